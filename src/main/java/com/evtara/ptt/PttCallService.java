/*
 * Runs as a started service that turns each start command into a full-screen incoming-call
 * notification and moves itself to the foreground with it. onStartCommand extracts a call id and
 * caller text from the intent and passes them to showPttCallNotification. That method builds a
 * launch intent for StartupActivity, makes sure a silent high-importance notification channel
 * exists, and calls startForeground with a fixed notification id. The channel id carries a numeric
 * suffix kept in default shared preferences, so a channel the user has downgraded is replaced
 * under a new id. onDestroy resets call state through the lifecycle delegator.
 */
package com.evtara.ptt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import obfuscated.ActivityTracker;
import obfuscated.AppLogger;
import obfuscated.AppPreferences;
import obfuscated.Constants;
import obfuscated.DrawableIds;
import obfuscated.GeneralUtilAccessor;
import obfuscated.LifeCycleDelegator;
import obfuscated.SettingsManager;

public class PttCallService extends Service {

    public static String logTag = "PttCallService";
    /**
     * Fixed id, so each startForeground call replaces the same notification instead of adding
     * another.
     */
    public static int notificationId = 100;

    public PttCallService() {
    }

    public void showPttCallNotification(int groupPttId, String callerInfo) {
        try {
            AppLogger.log(logTag, "showPttCallNotification start launch: " + groupPttId);
            Context ac = ActivityTracker.getInstance().getAppContext();
            // The activity class is looked up by name at runtime; if it is missing,
            // ClassNotFoundException goes to the catch below and no notification is posted.
            Class startupActivity = Class.forName(getApplicationContext().getPackageName() + ".StartupActivity");
            Intent newIntent = new Intent(ac, startupActivity );
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            newIntent.putExtra(Constants.getPttCallIdKey(), groupPttId);
            // Without overlay permission and with SettingsManager enabled, app_fg_state is set to
            // bg_to_fg1; in every other case app_bg_state is set to bg_to_fg.
            if (!Settings.canDrawOverlays(PocApplication.context) && SettingsManager.getInstance().isEnabled()) {
                newIntent.putExtra("app_fg_state", "bg_to_fg1");
            } else {
                newIntent.putExtra("app_bg_state", "bg_to_fg");
            }

            PendingIntent pendingIntent = null;
            // From API 31 (S) a PendingIntent must declare its mutability, so FLAG_MUTABLE is
            // added there. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
            // overwrites its extras on each call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            }
            else
                pendingIntent = PendingIntent.getActivity(this, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            SharedPreferences preferencesnew = PreferenceManager.getDefaultSharedPreferences(ActivityTracker.getInstance().getAppContext());
            // The suffix defaults to 0, so first use checks channel pttincoming_calls0.
            int chIndex = preferencesnew.getInt("ptt_calls_notification_channel", 0);
            AppLogger.log(logTag, "chIndex: " + chIndex);
            boolean createChan = true;
            NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // See if the old channel exists...
            NotificationChannel oldChan = mgr.getNotificationChannel("pttincoming_calls" + chIndex);
            AppLogger.log(logTag, "oldChan: " + oldChan);
            if (null != oldChan) {
                // Example: the stored index is 0 and the user lowered pttincoming_calls0 below
                // high. That channel is deleted, the index becomes 1 and is saved, and
                // pttincoming_calls1 is created below. An app cannot raise the importance of an
                // existing channel, which is why a new id is needed.
                if (oldChan.getImportance() < NotificationManager.IMPORTANCE_HIGH) {
                    // importance too low: delete the old channel and move to a new index
                    mgr.deleteNotificationChannel("pttincoming_calls"+chIndex);
                    chIndex += 1;
                    preferencesnew.edit().putInt("ptt_calls_notification_channel", chIndex).apply();
                    AppLogger.log(logTag, "oldChan chanIndex increased to : " + chIndex);
                } else {
                    // This one works, we don't need to make a new one.
                    createChan = false;
                }
            }
            AppLogger.log(logTag, "NotificationChannel create : " + createChan);
            if (createChan) {
                NotificationChannel pttChannel = new NotificationChannel(
                        "pttincoming_calls" + chIndex, // ID
                        "PttIncoming", // user visible name
                        NotificationManager.IMPORTANCE_HIGH);
                // These settings keep the channel silent; Android fixes them once the channel
                // exists, so changing them has no effect on an already created id.
                pttChannel.setDescription("no sound");

                pttChannel.setSound(null, null);
                pttChannel.enableVibration(false);

                pttChannel.enableLights(false);
                mgr.createNotificationChannel(pttChannel);
                AppLogger.log(logTag, "Created Channel: " + pttChannel);
            }

            Context context = ActivityTracker.getInstance().getAppContext();
            // Must use the same suffixed id that was checked or created above, or the notification
            // would target a different channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "pttincoming_calls" + chIndex);
            builder.setContentTitle(AppPreferences.getInstance().getPresenceTitle(ActivityTracker.getInstance().getAppContext()));
            builder.setContentText(callerInfo);
            builder.setSmallIcon(DrawableIds.presence_sb_pending);
            // Priority matters only before notification channels existed; from API 26 the
            // channel's importance decides.
            builder.setPriority(android.app.Notification.PRIORITY_MAX);
            builder.setCategory(Notification.CATEGORY_CALL);
            builder.setFullScreenIntent(pendingIntent, true);
            Notification notification = builder.build();
            // Any exception in this block, including one from startForeground, is logged and
            // swallowed, so the method always reaches the end log.
            startForeground(notificationId, notification);
        } catch (Exception ex) {
            AppLogger.log(logTag, "showPttCallNotification Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
        AppLogger.log(logTag, "showPttCallNotification end");
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.log(logTag, "onBind");
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }

    @Override
    public void onCreate() {
        AppLogger.log(logTag, "onCreate: " + this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        AppLogger.log(logTag, "onDestroy: " + this);

        LifeCycleDelegator.getInstance().resetCallState();
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.log(logTag, "onStartCommand flags: " + flags + "startId: " + startId);
        AppLogger.log(logTag, "pttCallService: " + this);
        // first becomes the call id and second the caller text shown as the notification's content
        // text.
        Pair<Integer, String> pairvalue = GeneralUtilAccessor.buildOpenPttPair(intent);
        showPttCallNotification(pairvalue.first, pairvalue.second);
        return super.onStartCommand(intent, flags, startId);
    }
}
