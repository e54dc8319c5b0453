/*
 * Builds a JSON string that describes this device for the server. It uses a random UUID created
 * once and kept in shared preferences, the saved messaging token and build fields.
 */
package co.pellavio.ontracktrackables.managers;

import android.os.Build;

import com.jaredrummler.android.device.DeviceName;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceManager {

    private static final DeviceManager instance = new DeviceManager();

    private DeviceManager() {}

    public static DeviceManager getInstance() {
        return instance;
    }

    /**
     * On first call, a random UUID is created and stored, so later calls and restarts return the
     * same value until preferences are cleared.
     */
    private String getUUID() {
        if (SharedPreferencesManager.getSharedPreference("UUID") == null)
            SharedPreferencesManager.setSharedPreference("UUID", UUID.randomUUID().toString());
        return SharedPreferencesManager.getSharedPreference("UUID");
    }

    public String getDeviceInformation() throws JSONException {
        JSONObject deviceInformation = new JSONObject();
        // The "imei" field carries the stored random UUID, not a hardware identifier.
        deviceInformation.put("imei", getUUID());
        deviceInformation.put("name", DeviceName.getDeviceName());
        // An empty string is sent when no messaging token has been saved yet.
        deviceInformation.put("device_token", SharedPreferencesManager.getSharedPreference("DEVICE_TOKEN") == null ? "" : SharedPreferencesManager.getSharedPreference("DEVICE_TOKEN"));
        deviceInformation.put("brand", Build.MANUFACTURER);
        deviceInformation.put("model", Build.MODEL);
        deviceInformation.put("os", "Android");
        deviceInformation.put("version", Build.VERSION.RELEASE);
        deviceInformation.put("app_version", "1.3.7");
        return deviceInformation.toString();
    }

}
