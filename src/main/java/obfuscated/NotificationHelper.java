package obfuscated;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.evtara.ptt.R;

import org.json.JSONObject;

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
    public static final int GROUP_CALL_WAIT_NOTIFY_ID = 37;
    public static final int CALL_NOTIFY_ID = 38;
    public static final int OVERLAY_NOTIFY_ID = 39;
    /** The pre-alarm slot, the one the alert plugin clears when the pre-alarm dialog is cancelled. */
    public static final int PRE_ALARM_NOTIFY_ID = 10000003;
    /** The incoming video call slot, the one the video call plugin clears on accept/decline. */
    public static final int VIDEO_CALL_NOTIFY_ID = 50;
    /** The text message slot: the count entry over the messages, or the one message entry. */
    public static final int PTX_NOTIFY_ID = 421;
    private static final String PTX_GROUP = "ptx_messages";

    /** Local broadcasts of the events the screens listen for. */
    public static final String ACTION_GROUP_EVENT = "com.evtara.ptt.GROUP_EVENT";
    public static final String ACTION_SCREEN_CHANGED = "com.evtara.ptt.SCREEN_CHANGED";

    /** NotificationCompat's builder, as the service builds the presence entry with it. */
    public static class NotificationBuilder extends NotificationCompat.Builder {
        public NotificationBuilder(Context context, String channelId) {
            super(context, channelId);
        }
    }

    private static NotificationHelper instance;

    /** Ids of the entries the web UI and the controller post; above the fixed slots. */
    private static int nextNotificationId = 100;

    private Context context;
    private PresenceState presence;
    private boolean userInitiated;
    private int currentScreenId = -1;
    private boolean ptxEnabled = true;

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

    /** The launcher activity, as tapping an entry opens it. */
    private static Intent launcherIntent(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(ctx, "com.evtara.ptt.StartupActivity");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    private PendingIntent openAppIntent(Context ctx) {
        return PendingIntent.getActivity(ctx, 0, launcherIntent(ctx), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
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

    /**
     * The entry shown while a group call waits to be set up; an incoming group call clears it
     * (show false).
     */
    public void setGroupCallWaitNotification(Context ctx, boolean show) {
        if (!show) {
            manager(ctx).cancel(GROUP_CALL_WAIT_NOTIFY_ID);
            return;
        }
        NotificationBuilder builder = new NotificationBuilder(ctx, getChannelId());
        builder.setSmallIcon(R.drawable.second_group_missed);
        builder.setContentTitle(ctx.getString(R.string.str_group_call));
        builder.setContentText(ctx.getString(R.string.str_please_wait));
        builder.setOngoing(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(openAppIntent(ctx));
        manager(ctx).notify(GROUP_CALL_WAIT_NOTIFY_ID, builder.build());
    }

    /**
     * The entry for a ringing call while no call screen shows: the caller of the call data handed
     * on through GeneralUtilAccessor.setCallData. In background call mode it opens the app full
     * screen, as the call screen would.
     */
    public void showCallNotification(Context ctx, boolean backgroundMode) {
        CallDataHolder data = GeneralUtilAccessor.getCallData();
        String caller = data != null && data.getCallerName() != null ? data.getCallerName() : "";
        int title = data != null && data.getCallType() == CallType.ENUM_PRE_ARRANGED_GROUP_CALL
                ? R.string.str_group_call : R.string.str_noti_incomingcall;
        NotificationBuilder builder = new NotificationBuilder(ctx, getChannelId());
        builder.setSmallIcon(android.R.drawable.sym_call_incoming);
        builder.setContentTitle(ctx.getString(title));
        builder.setContentText(caller);
        builder.setCategory(NotificationCompat.CATEGORY_CALL);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        PendingIntent intent = openAppIntent(ctx);
        builder.setContentIntent(intent);
        if (backgroundMode) {
            builder.setFullScreenIntent(intent, true);
        }
        manager(ctx).notify(CALL_NOTIFY_ID, builder.build());
    }

    /** The self presence changed; the entry shows it (notificationDisplay as for updatePresence). */
    public void notifyPresence(Context ctx, PresenceState state, boolean notificationDisplay) {
        updatePresence(ctx, state, notificationDisplay);
    }

    /** On logout the alert entries go and the presence entry shows offline, as the user chose. */
    public void notifyLogout(Context ctx) {
        dismissNotifications(ctx);
        updatePresence(ctx, PresenceState.ENUM_PRESENCE_OFFLINE, true);
    }

    /**
     * Posts an entry for the web UI or the controller and returns its id (the id a later dismiss
     * cancels). A timestamp of 0 or less shows the current time; heads-up entries alert with
     * sound and vibration; the intent data (action, actionParam, actionData) goes with the
     * launcher intent; a positive duration removes the entry after that many milliseconds.
     */
    public int showNotification(int iconId, String title, String content, long timeStamp, boolean headsUp,
            Bundle intentData, long autoRemoveDuration, String userPresence) {
        Context ctx = context != null ? context : DroidApiManager.getContext();
        int id;
        synchronized (NotificationHelper.class) {
            id = nextNotificationId++;
        }
        NotificationBuilder builder = entry(ctx, id, title, content, headsUp, intentData);
        if (iconId != 0) {
            builder.setSmallIcon(iconId);
        }
        builder.setWhen(timeStamp > 0 ? timeStamp : System.currentTimeMillis());
        if (autoRemoveDuration > 0) {
            builder.setTimeoutAfter(autoRemoveDuration);
        }
        Bundle extras = new Bundle();
        extras.putString("userPresence", userPresence);
        builder.addExtras(extras);
        manager(ctx).notify(id, builder.build());
        return id;
    }

    /**
     * The entry for an alert the controller shows (the returned id is kept as the alert's state);
     * the same as showNotification.
     */
    public int addNotification(int iconId, String title, String content, long timeStamp, boolean headsUp,
            Bundle intentData, long autoRemoveDuration, String userPresence) {
        return showNotification(iconId, title, content, timeStamp, headsUp, intentData, autoRemoveDuration,
                userPresence);
    }

    /** The context to post with once the app's context is ready; the channel is made then. */
    public void onContextReady(Context ctx) {
        context = ctx.getApplicationContext();
        getChannelId();
    }

    /** A presence change the controller reports (offline on logout); shown as the presence entry. */
    public void onPresenceChange(Context ctx, PresenceState state, boolean isUserInitiated) {
        updatePresence(ctx, state, isUserInitiated);
    }

    /** The session ended (login failed): its alert entries go. */
    public void clearSession(Context ctx) {
        dismissNotifications(ctx);
    }

    /** Every entry of the client goes, the presence entry too (logout, user change). */
    public void resetAllStates(Context ctx) {
        manager(ctx).cancelAll();
        presence = null;
    }

    /** Removes the alert and emergency entries; the presence entry stays. */
    @Override
    public void dismissNotifications(Context ctx) {
        NotificationManager nm = manager(ctx);
        nm.cancel(ALERT_NOTIFY_ID);
        nm.cancel(EMERGENCY_NOTIFY_ID);
    }

    /** With tracking on, the call entries of the ended session go as well as its alerts. */
    @Override
    public void clearSessionData(Context ctx) {
        NotificationManager nm = manager(ctx);
        nm.cancel(CALL_NOTIFY_ID);
        nm.cancel(GROUP_CALL_WAIT_NOTIFY_ID);
        nm.cancel(OVERLAY_NOTIFY_ID);
    }

    /** Cleans the local database (the Couchbase facade's cleanUp), as the logout asks. */
    @Override
    public void resetDatabase(Context ctx) {
        Object service = ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
        if (service instanceof ManagerInterface) {
            ((ManagerInterface) service).cleanUp();
        }
    }

    /** Cleans the local database; with reopen set it is opened again for the next user. */
    @Override
    public void reset(Context ctx, boolean reopen) {
        resetDatabase(ctx);
        Object service = ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
        if (reopen && service instanceof CbLiteInterface) {
            ((CbLiteInterface) service).initCouchBaseLite();
        }
    }

    /** Hands a group event to the screens inside the app (local broadcast with the event JSON). */
    @Override
    public void onGroupEvent(JSONObject eventData) {
        Context ctx = context != null ? context : DroidApiManager.getContext();
        if (ctx == null || eventData == null) {
            return;
        }
        Intent intent = new Intent(ACTION_GROUP_EVENT);
        intent.putExtra("eventData", eventData.toString());
        BroadcastSender.sendLocalBroadcast(ctx, intent);
    }

    /** Keeps the screen the UI shows and tells the app's receivers of the change. */
    @Override
    public void dispatchEvent(int screenId) {
        currentScreenId = screenId;
        Context ctx = context != null ? context : DroidApiManager.getContext();
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(ACTION_SCREEN_CHANGED);
        intent.putExtra("screenId", screenId);
        BroadcastSender.sendLocalBroadcast(ctx, intent);
    }

    public int getCurrentScreenId() {
        return currentScreenId;
    }

    /**
     * The overlay permission is missing: in background call mode an entry asks for it (tapping it
     * opens the overlay settings of the app); otherwise that entry goes.
     */
    @Override
    public void setOverlayMode(Context ctx, boolean isBackgroundCallMode) {
        NotificationManager nm = manager(ctx);
        if (!isBackgroundCallMode) {
            nm.cancel(OVERLAY_NOTIFY_ID);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                android.net.Uri.parse("package:" + ctx.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationBuilder builder = new NotificationBuilder(ctx, getChannelId());
        builder.setSmallIcon(R.drawable.self_presence_available);
        builder.setContentTitle(ctx.getString(R.string.str_app_name));
        builder.setContentText(ctx.getString(R.string.str_approve_permission));
        builder.setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getActivity(ctx, OVERLAY_NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        nm.notify(OVERLAY_NOTIFY_ID, builder.build());
    }

    /** An entry that opens the launcher activity with the given intent data (see showNotification). */
    private NotificationBuilder entry(Context ctx, int id, String title, String text, boolean headsUp,
            Bundle intentData) {
        Intent intent = launcherIntent(ctx);
        if (intentData != null) {
            intent.putExtras(intentData);
        }
        intent.putExtra("notificationId", id);
        NotificationBuilder builder = new NotificationBuilder(ctx, getChannelId());
        builder.setSmallIcon(R.drawable.self_presence_available);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getActivity(ctx, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (headsUp) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        return builder;
    }

    private static Bundle actionData(String action, String actionParam, String actionData) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("actionParam", actionParam);
        bundle.putString("actionData", actionData);
        return bundle;
    }

    /** A member of the group crossed a fence: the entry names member, fence and instruction. */
    @Override
    public void showGroupGeoFenceNotification(Context ctx, String crossedMdn, String crossedContactName,
            String geoFenceName, String msgId, String instruction, String action, String appName, String groupId) {
        showGeoFence(ctx, crossedMdn, crossedContactName, geoFenceName, msgId, instruction, action, appName, groupId);
    }

    @Override
    public void showGeoFenceNotification(Context ctx, String crossedMdn, String crossedContactName,
            String geoFenceName, String msgId, String instruction, String action, String appName) {
        showGeoFence(ctx, crossedMdn, crossedContactName, geoFenceName, msgId, instruction, action, appName,
                crossedMdn);
    }

    /** The fence-crossing entry; tapping it opens the app with the fence event for actionParam. */
    private void showGeoFence(Context ctx, String crossedMdn, String crossedContactName, String geoFenceName,
            String msgId, String instruction, String action, String appName, String actionParam) {
        String who = crossedContactName != null && crossedContactName.length() > 0 ? crossedContactName : crossedMdn;
        NotificationBuilder builder = entry(ctx, msgId.hashCode(), appName, who + " - " + geoFenceName + ": " + action,
                true, actionData("geoFence", actionParam, msgId));
        builder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(who + " - " + geoFenceName + ": " + action + "\n" + instruction));
        manager(ctx).notify(msgId.hashCode(), builder.build());
    }

    /**
     * The incoming video call entry (slot 50): accept and decline open the app with that answer
     * for the call; AppNotificationMgr.clearIncomingVideoCallAlertNotification removes it.
     */
    @Override
    public void showVideoCallNotification(Context ctx, String title, String subtitle, long videoCallId, int callType,
            String callTypeString, String accept, String decline) {
        int id = VIDEO_CALL_NOTIFY_ID;
        NotificationBuilder builder = entry(ctx, id, title, subtitle, true,
                actionData("videoCall", String.valueOf(callType), String.valueOf(videoCallId)));
        builder.setSubText(callTypeString);
        builder.setCategory(NotificationCompat.CATEGORY_CALL);
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.addAction(0, accept, answerIntent(ctx, id, "acceptVideoCall", callType, videoCallId));
        builder.addAction(0, decline, answerIntent(ctx, id + 1, "declineVideoCall", callType, videoCallId));
        manager(ctx).notify(id, builder.build());
    }

    private PendingIntent answerIntent(Context ctx, int requestCode, String action, int callType, long videoCallId) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(ctx, "com.evtara.ptt.StartupActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtras(actionData(action, String.valueOf(callType), String.valueOf(videoCallId)));
        intent.putExtra("notificationId", VIDEO_CALL_NOTIFY_ID);
        return PendingIntent.getActivity(ctx, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void setPtxState(Context ctx, boolean enabled) {
        ptxEnabled = enabled;
        if (!enabled) {
            clearPtxCountNotification(ctx);
        }
    }

    public boolean isPtxEnabled() {
        return ptxEnabled;
    }

    /**
     * One message entry under its own id (the message reference id is its tag in
     * AppNotificationMgr); with more than one message counted, a count entry sums them up.
     */
    @Override
    public void showPtxNotification(Context ctx, String title, boolean isMetaSyncRequired, AlertType alertType,
            boolean headsUp, String text, String threadId, PtxMessageType messageType, int notificationId,
            String msgRefId) {
        if (!ptxEnabled) {
            return;
        }
        String content = text;
        if (isMetaSyncRequired) {
            content = ctx.getString(R.string.str_ptx_single_msg);
        } else if (messageType == PtxMessageType.PTX_IMAGE) {
            content = ctx.getString(R.string.str_ptx_image);
        } else if (messageType == PtxMessageType.PTX_AUDIO) {
            content = ctx.getString(R.string.str_ptx_audio);
        } else if (messageType == PtxMessageType.PTX_VIDEO) {
            content = ctx.getString(R.string.str_ptx_video);
        } else if (messageType == PtxMessageType.PTX_LOCATION) {
            content = ctx.getString(R.string.str_ptx_location);
        } else if (messageType == PtxMessageType.PTX_FILE) {
            content = ctx.getString(R.string.str_ptx_file);
        }
        NotificationBuilder builder = entry(ctx, notificationId, title, content, headsUp,
                actionData("ptx", threadId, msgRefId));
        builder.setGroup(PTX_GROUP);
        manager(ctx).notify(notificationId, builder.build());
        int count = AppPreferences.getPtxCounter().getPtxCount();
        if (count > 1) {
            NotificationBuilder summary = entry(ctx, PTX_NOTIFY_ID, ctx.getString(R.string.str_app_name),
                    count + " " + ctx.getString(R.string.str_ptx_multiple_msgs), false, actionData("ptx", "", ""));
            summary.setGroup(PTX_GROUP);
            summary.setGroupSummary(true);
            summary.setNumber(count);
            manager(ctx).notify(PTX_NOTIFY_ID, summary.build());
        }
    }

    /** Outside secure mode a message shows in the one message slot. */
    @Override
    public void showIpaNotification(Context ctx, String title, String appName, AlertType alertType, boolean headsUp,
            String text) {
        NotificationBuilder builder = entry(ctx, PTX_NOTIFY_ID, title != null ? title : appName, text, headsUp,
                actionData("ptx", "", ""));
        builder.setSubText(appName);
        manager(ctx).notify(PTX_NOTIFY_ID, builder.build());
    }

    @Override
    public void showPreAlarmNotification(JSONObject stringToDisplay) {
        Context ctx = context != null ? context : DroidApiManager.getContext();
        NotificationBuilder builder = entry(ctx, PRE_ALARM_NOTIFY_ID, stringToDisplay.optString("title"),
                stringToDisplay.optString("subtitle"), true, actionData("preAlarm", "", ""));
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        manager(ctx).notify(PRE_ALARM_NOTIFY_ID, builder.build());
    }

    @Override
    public void clearPtxCountNotification(Context ctx) {
        NotificationManager nm = manager(ctx);
        synchronized (AppNotificationMgr.class) {
            for (Integer id : AppNotificationMgr.getNotificationTags().keySet()) {
                nm.cancel(id);
            }
            AppNotificationMgr.getNotificationTags().clear();
        }
        nm.cancel(PTX_NOTIFY_ID);
    }

    @Override
    public void clearPtxNotification(Context ctx) {
        manager(ctx).cancel(PTX_NOTIFY_ID);
    }
}
