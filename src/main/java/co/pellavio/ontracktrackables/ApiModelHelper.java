package co.pellavio.ontracktrackables;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import co.pellavio.ontracktrackables.managers.ApplicationManager;

/**
 * Keeps calls to newer platform APIs out of callers, so callers can choose by SDK level before
 * reaching them.
 */
@RequiresApi(Build.VERSION_CODES.O)
public final class ApiModelHelper {

  private ApiModelHelper() {}

  /**
   * Return object from get system service.
   * @param manager from calling.
   * @param service to be returned.
   * @return Object from the service.
   */
  public static Object getSystemService(@NonNull ApplicationManager manager,
      @NonNull Class service) {

    return manager.getSystemService(service);
  }

  /**
   * Return intent from register receiver.
   * @param activity from calling.
   * @param broadcastReceiver to be registered.
   * @param filter to be filtered.
   * @param flags from flags.
   * @return Intent.
   */
  public static Intent registerReceiver(@NonNull MainActivity activity, @NonNull BroadcastReceiver
      broadcastReceiver, @NonNull IntentFilter filter, int flags) {

    // The flags overload of registerReceiver is used only when the caller has checked the SDK
    // level; MainActivity calls it from API 33 with RECEIVER_EXPORTED.
    return activity.registerReceiver(broadcastReceiver, filter, flags);
  }

  /**
   * Return Component from starting a new foreground service.
   * @param activity from calling.
   * @param serviceIntent with the service to be started.
   * @return ComponentName.
   */
  @RequiresApi(Build.VERSION_CODES.O) public static ComponentName startForegroundService(
      @NonNull FragmentActivity activity, @NonNull Intent serviceIntent) {

    return activity.startForegroundService(serviceIntent);
  }

  /**
   * Return Notification channel to be created.
   * @param channelId to be used.
   * @param channelName to be used.
   * @param importance level to be used.
   * @return NotificationChannel.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  public static NotificationChannel createNotificationChannel(@NonNull String channelId,
      @NonNull CharSequence channelName, int importance) {
    return new NotificationChannel(channelId, channelName, importance);
  }

  /**
   * Return Notification channel group to be created.
   * @param groupId to be used.
   * @param groupName to be used.
   * @return NotificationChannelGroup.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  public static NotificationChannelGroup createNotificationChannelGroup(
      @NonNull String groupId, @NonNull CharSequence groupName) {
    return new NotificationChannelGroup(groupId, groupName);
  }
}
