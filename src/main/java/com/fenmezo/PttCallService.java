/*
 * Runs a foreground service whose only job is to show a high-priority, silent call notification
 * for push-to-talk calls. Each start command reads an optional launch flag and a CallData from the
 * intent and passes them to showPttCallNotification. That method picks the text from the call
 * direction, makes sure a silent high-importance channel exists on Android O and later, and puts
 * the service in the foreground. onDestroy clears the active call name and direction held in
 * AlertManager.instance and removes the notification. Binding is not supported, so the service is
 * driven only by start and stop calls.
 */
package com.fenmezo;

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
import android.support.v4.app.NotificationCompat;

import com.evtara.ptt.R;
import com.evtara.ptt.StartupActivity;

import obfuscated.CallData;
import obfuscated.AlertManager;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.AlertType;

public class PttCallService extends Service {
    private static String tag = "PttCallService";
    /**
     * Fixed ID passed to startForeground, so each new start replaces the same notification instead
     * of adding another one.
     */
    public static int notificationId = 100;

    @Override
    public IBinder onBind(final Intent intent) {
        DebugLog.log(tag, "onBind", new Object[0]);
        // Returning null means no client can bind; the service is controlled only through start
        // and stop.
        return null;
    }

    @Override
    public void onCreate() {
        DebugLog.log(tag, new StringBuilder().append("onCreate: ").append(this).toString(), new Object[0]);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        DebugLog.log(tag, new StringBuilder().append("onDestroy: ").append(this).toString(), new Object[0]);
        // Resetting the shared call name and direction here stops other code from seeing a call
        // that outlived this service.
        AlertManager.instance.setActiveCallName(null);
        AlertManager.instance.setCallDirection(AlertType.ENUM_DIR_UNKNOWN);
        super.onDestroy();
        // Passing true also removes the notification posted by showPttCallNotification.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        DebugLog.log(tag, new StringBuilder().append("onStartCommand flags: ").append(flags).append("startId: ").append(startId).toString(), new Object[0]);
        DebugLog.log(tag, new StringBuilder().append("pttCallService: ").append(this).toString(), new Object[0]);
        // These defaults apply when the system restarts the service with a null intent: launch
        // flag -1 and no call data, which gives the generic open-app text.
        int nAppLaunch = -1;
        CallData callData = null;
        if (null != intent) {
            nAppLaunch = intent.getIntExtra("flag_activity", -1);
            callData = (CallData) intent.getSerializableExtra("callData");
        }
        showPttCallNotification(nAppLaunch, callData);
        // Keeps the base Service restart behaviour instead of choosing a start mode here.
        return super.onStartCommand(intent, flags, startId);
    }

    public void showPttCallNotification(int nAppLaunch, CallData callData) {
        try {
            DebugLog.log(tag, new StringBuilder().append("showPttCallNotification start launch: ").append(nAppLaunch).toString(), new Object[0]);
            // Default text, kept when callData is null or its direction is none of the three
            // handled values.
            String message = PocApplication.appContext.getString(R.string.str_open_ptt);
            if (null != callData) {
                AlertType direction = callData.getDirection();
                if (direction == AlertType.ENUM_RECEIVED) {
                    message = new StringBuilder().append(PocApplication.appContext.getString(R.string.str_noti_incomingcall)).append(": ").append(callData.getDisplayName()).toString();
                } else if (direction == AlertType.ENUM_DIALLED) {
                    message = new StringBuilder().append(PocApplication.appContext.getString(R.string.str_noti_outgoingcall)).append(": ").append(callData.getDisplayName()).toString();
                } else if (direction == AlertType.ENUM_ALERT_ATTENTION) {
                    message = PocApplication.appContext.getString(R.string.str_att_need_touch_shw_app);
                }
            }
            // Tapping the notification, or its full-screen launch, opens StartupActivity with the
            // same launch flag that came with the start command.
            Intent notifIntent = new Intent(PocApplication.appContext, StartupActivity.class);
            notifIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            notifIntent.putExtra("flag_activity", nAppLaunch);
            // With request code 0 and FLAG_UPDATE_CURRENT, one PendingIntent is reused and its
            // extras are overwritten, so the newest flag_activity value is the one delivered.
            PendingIntent pIntent = PendingIntent.getActivity(this, 0, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            int chanIndex = 0;
            String channelIdStr = null;
            // Below Android O there are no channels: chanIndex stays 0, and NotificationCompat
            // ignores the channel ID given to the builder.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PocApplication.appContext);
                String key = "ptt_calls_notification_channel";
                // The stored index selects the current channel ID; for example, index 2 gives
                // pttincoming_calls2.
                chanIndex = prefs.getInt(key, 0);
                DebugLog.log(tag, new StringBuilder().append("chIndex: ").append(chanIndex).toString(), new Object[0]);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel oldChan = mNotificationManager.getNotificationChannel(new StringBuilder().append("pttincoming_calls").append(chanIndex).toString());
                DebugLog.log(tag, new StringBuilder().append("oldChan: ").append(oldChan).toString(), new Object[0]);
                boolean createNewChan = true;
                if (null != oldChan) {
                    // Android does not let an app raise the importance of an existing channel, so
                    // a channel lowered below HIGH is deleted and replaced under a new ID.
                    // Example: pttincoming_calls0 found at DEFAULT importance is deleted, the
                    // index becomes 1, and pttincoming_calls1 is created below.
                    if (oldChan.getImportance() >= NotificationManager.IMPORTANCE_HIGH) {
                        createNewChan = false;
                    } else {
                        mNotificationManager.deleteNotificationChannel(new StringBuilder().append("pttincoming_calls").append(chanIndex).toString());
                        chanIndex++;
                        // commit writes synchronously, so the new index is already stored by the
                        // time the channel that uses it is created.
                        prefs.edit().putInt(key, chanIndex).commit();
                        DebugLog.log(tag, new StringBuilder().append("oldChan chanIndex increased to : ").append(chanIndex).toString(), new Object[0]);
                    }
                }
                DebugLog.log(tag, new StringBuilder().append("NotificationChannel create : ").append(createNewChan).toString(), new Object[0]);
                if (createNewChan) {
                    channelIdStr = new StringBuilder().append("pttincoming_calls").append(chanIndex).toString();
                    CharSequence name = "PttIncoming";
                    String Description = "no sound";
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel(channelIdStr, name, importance);
                    mChannel.setDescription(Description);
                    // A null sound, with vibration and lights turned off, makes the channel
                    // silent, while HIGH importance still allows heads-up and full-screen display.
                    mChannel.setSound(null, null);
                    mChannel.enableVibration(false);
                    mChannel.enableLights(false);
                    mNotificationManager.createNotificationChannel(mChannel);
                    DebugLog.log(tag, new StringBuilder().append("Created Channel: ").append(mChannel).toString(), new Object[0]);
                }
            }
            // Builds the same ID from chanIndex, so on O and later it names either the kept
            // channel or the one just created.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(PocApplication.appContext, new StringBuilder().append("pttincoming_calls").append(chanIndex).toString());
            builder.setContentTitle(AppSettings.getInstance().getAppName(PocApplication.appContext));
            builder.setContentText(message);
            builder.setSmallIcon(R.drawable.presence_sb_pending);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setCategory(Notification.CATEGORY_CALL);
            // Together with the call category and maximum priority, the full-screen intent lets
            // the notification launch StartupActivity directly instead of only showing in the
            // shade.
            builder.setFullScreenIntent(pIntent, true);
            Notification notification = builder.getNotification();
            // Puts the service in the foreground with this notification; a later start replaces it
            // under the same ID.
            startForeground(notificationId, notification);
        } catch (Exception e) {
            // Any exception along the way is only logged, and the service then does not enter the
            // foreground.
            DebugLog.log(tag, new StringBuilder().append("showPttCallNotification Exception: ").append(e.getMessage()).toString(), new Object[0]);
        }
        DebugLog.log(tag, "showPttCallNotification end", new Object[0]);
    }
}
