package obfuscated;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evtara.ptt.R;

/**
 * The client's status bar notifications: the self-presence entry (slot 34, the one the main
 * service runs in the foreground with) and the entries for queued alerts (slot 35) and for an
 * emergency alert (slot 36). All go to one channel; tapping one opens the launcher activity.
 * It is the NotificationHandler the alert queue reaches through LifecycleApiBridge.
 */
public class NotificationHelper implements NotificationHandler {

    public static final String CHANNEL_ID = "ptt_notifications";
    public static final int PRESENCE_NOTIFY_ID = 34;
    public static final int ALERT_NOTIFY_ID = 35;
    public static final int EMERGENCY_NOTIFY_ID = 36;

    /** NotificationCompat's builder, as the service builds the presence entry with it. */
    public static class NotificationBuilder extends NotificationCompat.Builder {
        public NotificationBuilder(Context context, String channelId) {
            super(context, channelId);
        }
    }

    private static NotificationHelper instance;

    private Context context;
    private PresenceState presence;
    private boolean userInitiated;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /** Shows the presence entry again with the last presence (after a new login). */
    public static void refresh() {
        NotificationHelper helper = getInstance();
        if (helper.context != null && helper.presence != null) {
            helper.updatePresence(helper.context, helper.presence, helper.userInitiated);
        }
    }

    /** The channel of the client's notifications, created on first use. */
    public String getChannelId() {
        Context ctx = context != null ? context : DroidApiManager.getContext();
        if (ctx != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        ctx.getString(R.string.str_presence_dlg_title), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return CHANNEL_ID;
    }

    private PendingIntent openAppIntent(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(ctx, "com.evtara.ptt.StartupActivity");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private NotificationManager manager(Context ctx) {
        return (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Shows the self presence: available, do not disturb, or offline for any other state. The
     * entry stays (ongoing) except for an offline the user chose.
     */
    public void updatePresence(Context ctx, PresenceState state, boolean isUserInitiated) {
        context = ctx.getApplicationContext();
        presence = state;
        userInitiated = isUserInitiated;
        int icon;
        int text;
        if (state == PresenceState.ENUM_PRESENCE_AVAILABLE) {
            icon = R.drawable.self_presence_available;
            text = R.string.str_presence_available;
        } else if (state == PresenceState.ENUM_PRESENCE_DND) {
            icon = R.drawable.self_presence_dnd;
            text = R.string.str_presence_dnd;
        } else {
            icon = R.drawable.self_presence_offline;
            text = R.string.str_presence_offline;
        }
        NotificationBuilder builder = new NotificationBuilder(ctx, getChannelId());
        builder.setGroup("presNotifyGrp");
        builder.setSmallIcon(icon);
        builder.setContentTitle(ctx.getString(R.string.str_presence_dlg_title));
        builder.setContentText(ctx.getString(text));
        builder.setTicker(ctx.getString(text));
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(openAppIntent(ctx));
        builder.setOngoing(!(state == PresenceState.ENUM_PRESENCE_OFFLINE && isUserInitiated));
        manager(ctx).notify(PRESENCE_NOTIFY_ID, builder.build());
    }

    @Override
    public void setPresenceState(Context ctx, PresenceState state, boolean isUserInitiated) {
        updatePresence(ctx, state, isUserInitiated);
    }

    public void cancelPresenceNotification(Context ctx) {
        manager(ctx).cancel(PRESENCE_NOTIFY_ID);
    }

    /**
     * The entry for a queued alert: missed calls show as such, any other alert as a personal
     * alert, with the sender as text.
     */
    @Override
    public void showAlertNotification(Context ctx, String id, String sender, AlertType alertType, boolean fromQuery,
            CallType callType) {
        int title;
        int icon;
        if (alertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED || alertType == AlertType.ENUM_MISSED_CALL_ALERT) {
            title = callType == CallType.ENUM_PRE_ARRANGED_GROUP_CALL ? R.string.str_missed_group_call : R.string.str_missed_call;
            icon = callType == CallType.ENUM_PRE_ARRANGED_GROUP_CALL ? R.drawable.second_group_missed : R.drawable.second_private_missed;
        } else {
            title = R.string.str_ipa;
            icon = R.drawable.alert_off;
        }
        NotificationBuilder builder = new NotificationBuilder(ctx, getChannelId());
        builder.setSmallIcon(icon);
        builder.setContentTitle(ctx.getString(title));
        builder.setContentText(sender);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setContentIntent(openAppIntent(ctx));
        if (!fromQuery) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        manager(ctx).notify(ALERT_NOTIFY_ID, builder.build());
    }

    /** The entry for the emergency alert handed on as the call session (its sender as text). */
    @Override
    public void showEmergencyNotification(Context ctx, boolean fromQuery) {
        EmergencyAlert alert = GeneralUtilAccessor.getCallSession();
        String text = "";
        if (alert != null) {
            text = alert.getSender() != null && alert.getSender().length() > 0 ? alert.getSender() : alert.getId();
        }
        NotificationBuilder builder = new NotificationBuilder(ctx, getChannelId());
        builder.setSmallIcon(android.R.drawable.stat_sys_warning);
        builder.setContentTitle(ctx.getString(R.string.str_emerg_alert));
        builder.setContentText(text);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        builder.setWhen(alert != null ? alert.getTimestamp() : System.currentTimeMillis());
        builder.setContentIntent(openAppIntent(ctx));
        if (!fromQuery) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        manager(ctx).notify(EMERGENCY_NOTIFY_ID, builder.build());
    }

    /** Removes the alert and emergency entries; the presence entry stays. */
    @Override
    public void dismissNotifications(Context ctx) {
        NotificationManager nm = manager(ctx);
        nm.cancel(ALERT_NOTIFY_ID);
        nm.cancel(EMERGENCY_NOTIFY_ID);
    }
}
