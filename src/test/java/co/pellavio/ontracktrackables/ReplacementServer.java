package co.pellavio.ontracktrackables;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.pellavio.ontracktrackables.managers.RetrofitManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Starts the replacement web server (stubs/server/webserver.py) for one test and points the app at
 * it through the ontrack.server setting.
 */
public class ReplacementServer extends ExternalResource {

    private Process process;
    private String url;

    @Override
    protected void before() throws IOException {
        // Retrofit delivers callbacks on the main looper only where it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
        // No time server answers here: TrueTime stays uninitialised.
        System.setProperty("truetime.host", "127.0.0.1:9");
        process = new ProcessBuilder("python3", "stubs/server/webserver.py", "0").redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        url = line.substring(line.indexOf("http"));
        System.setProperty(RetrofitManager.SERVER_PROPERTY, url);
    }

    @Override
    protected void after() {
        process.destroy();
        System.clearProperty(RetrofitManager.SERVER_PROPERTY);
    }

    /** The server's whole state, as its control endpoint gives it. */
    public JsonObject state() throws IOException {
        return JsonParser.parseString(call("control/state", "{}")).getAsJsonObject();
    }

    /** The status the server holds for a trackable of a route schedule. */
    public int status(int routeScheduleId, String code) throws IOException {
        for (com.google.gson.JsonElement entry : state().getAsJsonObject("route_schedules").getAsJsonObject(String.valueOf(routeScheduleId)).getAsJsonArray("trackables")) {
            if (entry.getAsJsonObject().get("code").getAsString().equals(code)) {
                return entry.getAsJsonObject().has("status") ? entry.getAsJsonObject().get("status").getAsInt() : 0;
            }
        }
        throw new AssertionError("no trackable " + code);
    }

    public void outage(boolean on) throws IOException {
        call("control/outage", "{\"on\": " + on + "}");
    }

    /** Every answer waits a second from now on, so the user can leave a screen before it comes. */
    public void slow() throws IOException {
        call("control/delay", "{\"ms\": 1000}");
    }

    /** Lets the late answers reach the app on the main looper; the server answers at once again. */
    public void answered() throws Exception {
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        call("control/delay", "{\"ms\": 0}");
    }

    public String call(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder body = new StringBuilder();
            for (String line; (line = in.readLine()) != null; ) body.append(line);
            return body.toString();
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
