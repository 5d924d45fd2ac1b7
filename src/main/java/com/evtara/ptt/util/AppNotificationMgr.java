/*
 * Builds and posts the app's status-bar notifications for self presence, for incoming personal or
 * missed-call alerts and for pager messages, and cancels them again. Every method is static, and
 * all but the listener registration are synchronized on the class, so posting and clearing never
 * interleave. Each kind of notification has a fixed id, and posting first cancels that id and then
 * notifies under it, so at most one notification per id is visible. Presence updates that are
 * neither busy nor available also call a listener registered earlier through
 * registerAvialabityViewChange. Failures inside the posting code are caught and printed rather
 * than thrown.
 */
package com.evtara.ptt.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.PowerManager;

import com.evtara.ptt.R;
import com.evtara.ptt.StartupActivity;
import com.evtara.ptt.interfaces.IConstants;
import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.interfaces.IAvailabilityViewChange;

public class AppNotificationMgr {
    /**
     * Notification ids: a post under an id replaces whatever is shown with it, and cancel with the
     * same id removes it.
     */
    private static final int IPA_NOTIFY_ID = 35;
    private static final int PRESENCE_NOTIFY_ID = 34;
    private static final int PRESENCE_NOTIFY_ID_4_3 = 38;
    private static boolean mIsPresencePending = false;
    private static final int DATA_STATE_ID = 36;
    /**
     * Single listener called when presence changes to a value other than busy or available; null
     * means nobody is called.
     */
    private static IAvailabilityViewChange mAvailabilityViewChange = null;

    /**
     * Shows the self-presence notification under id 34. The offline icon and text are the
     * defaults, busy and available override them, and any other value keeps the offline look. The
     * presence must be non-null, because its toString runs before the try block.
     */
    public synchronized static void showPresenceNotification(Context context, EnumPresence aEnumPresence,
            boolean aIsUserInitited) {
        Logger.d("AppNotificationMgr", "------Setting Self Presence onSelfPresenceChanged to "
                + aEnumPresence.toString());
        Logger.d("AppNotificationMgr", "------IsUserInitited " + aIsUserInitited);

        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Drops the previous presence notification so only the new state is shown.
            notificationManager.cancel(PRESENCE_NOTIFY_ID);

            PendingIntent contentIntent;
            int icon = R.drawable.presence_nb_offline; // icon from resources
            CharSequence contentText = context.getString(R.string.str_presence_offline); // expanded message text
            CharSequence tickerText = context.getString(R.string.str_presence_offline); // ticker-text

            if (aEnumPresence == EnumPresence.ENUM_PRESENCE_DND) {
                icon = R.drawable.presence_nb_dnd;
                contentText = context.getString(R.string.str_notif_presence_busy);
                tickerText = context.getString(R.string.str_notif_presence_busy);
                Intent notificationIntent = new Intent(context, StartupActivity.class);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            else if (aEnumPresence == EnumPresence.ENUM_PRESENCE_AVAILABLE) {
                icon = R.drawable.presence_nb_available;
                tickerText = context.getString(R.string.str_presence_available);
                contentText = context.getString(R.string.str_presence_available);
                Intent notificationIntent = new Intent(context, StartupActivity.class);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            else {
                // Reached for offline and any other value that is not busy or available; the
                // listener runs before the notification is built, on the caller's thread and while
                // the class lock is held.
                if (mAvailabilityViewChange != null) {
                    mAvailabilityViewChange.handleAvailabilityView();
                }
                // All three branches build the same launcher intent, so tapping the notification
                // brings StartupActivity's task forward or starts it, whatever the state; request
                // code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every post.
                Intent notificationIntent = new Intent(context, StartupActivity.class);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            long when = System.currentTimeMillis();
            CharSequence contentTitle = context.getString(R.string.str_presence_dlg_title); // expanded message title
            Notification notification = new Notification(icon, tickerText, when);
            // Available, busy and offline not chosen by the user give a sticky notification:
            // ongoing, not removed by Clear, and insistent, so its alert repeats until it is
            // cancelled or the shade is opened.
            if ((aEnumPresence == EnumPresence.ENUM_PRESENCE_AVAILABLE)
                    || (aEnumPresence == EnumPresence.ENUM_PRESENCE_DND)
                    || ((aEnumPresence == EnumPresence.ENUM_PRESENCE_OFFLINE) && (aIsUserInitited == false))) {
                notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_INSISTENT
                        | Notification.FLAG_NO_CLEAR;
            }
            else if ((aEnumPresence == EnumPresence.ENUM_PRESENCE_OFFLINE) && (aIsUserInitited == true)) {

                // Offline chosen by the user instead sets every bit of defaults, the same as
                // DEFAULT_ALL, so sound, vibration and lights fire once and the notification stays
                // clearable; any other value gets neither flags nor defaults.
                notification.defaults = 0xFFFFFFFF;
            }
            // Fills the expanded view the pre-Builder way; the title is the same for every state.
            notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

            notificationManager.notify(PRESENCE_NOTIFY_ID, notification);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Same steps as showPresenceNotification, but posted and cancelled under id 38, so the two
     * presence notifications are independent of each other.
     */
    public synchronized static void showPresenceNotificationForAPI18(Context context, EnumPresence aEnumPresence,
            boolean aIsUserInitited) {
        Logger.d("AppNotificationMgr", "------showPresenceNotificationForAPI18:Setting Self Presence onSelfPresenceChanged to "
                + aEnumPresence.toString());
        Logger.d("AppNotificationMgr", "------showPresenceNotificationForAPI18:IsUserInitited " + aIsUserInitited);

        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Cancels only its own id; a notification posted under id 34 stays.
            notificationManager.cancel(PRESENCE_NOTIFY_ID_4_3);

            PendingIntent contentIntent;
            int icon = R.drawable.presence_nb_offline; // icon from resources
            CharSequence contentText = context.getString(R.string.str_presence_offline); // expanded message text
            CharSequence tickerText = context.getString(R.string.str_presence_offline); // ticker-text

            if (aEnumPresence == EnumPresence.ENUM_PRESENCE_DND) {
                icon = R.drawable.presence_nb_dnd;
                contentText = context.getString(R.string.str_notif_presence_busy);
                tickerText = context.getString(R.string.str_notif_presence_busy);
                Intent notificationIntent = new Intent(context, StartupActivity.class);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            else if (aEnumPresence == EnumPresence.ENUM_PRESENCE_AVAILABLE) {
                icon = R.drawable.presence_nb_available;
                tickerText = context.getString(R.string.str_presence_available);
                contentText = context.getString(R.string.str_presence_available);
                Intent notificationIntent = new Intent(context, StartupActivity.class);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            else {
                if (mAvailabilityViewChange != null) {
                    mAvailabilityViewChange.handleAvailabilityView();
                }
                Intent notificationIntent = new Intent(context, StartupActivity.class);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            long when = System.currentTimeMillis();
            CharSequence contentTitle = context.getString(R.string.str_presence_dlg_title); // expanded message title
            Notification notification = new Notification(icon, tickerText, when);
            if ((aEnumPresence == EnumPresence.ENUM_PRESENCE_AVAILABLE)
                    || (aEnumPresence == EnumPresence.ENUM_PRESENCE_DND)
                    || ((aEnumPresence == EnumPresence.ENUM_PRESENCE_OFFLINE) && (aIsUserInitited == false))) {
                notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_INSISTENT
                        | Notification.FLAG_NO_CLEAR;
            }
            else if ((aEnumPresence == EnumPresence.ENUM_PRESENCE_OFFLINE) && (aIsUserInitited == true)) {

                notification.defaults = 0xFFFFFFFF;
            }
            notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

            notificationManager.notify(PRESENCE_NOTIFY_ID_4_3, notification);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the alert notification under id 35 for an instant personal alert or a missed call.
     * aAdditionalInfo follows a label in both ticker and content text, aShowTicker decides whether
     * a ticker is shown, and the screen is then woken for 20 seconds.
     */
    public synchronized static void showIPANotification(Context aContext, String aTelURI, String aAdditionalInfo,
            EnumAlertType aCallAlertType, boolean aShowTicker) {
        Logger.d("AppNotificationMgr", "------showIPANotification()  " + aCallAlertType.toString());
        try {
            NotificationManager notificationManager = (NotificationManager) aContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(IPA_NOTIFY_ID);

            // The number of queued alerts becomes the notification's number badge, e.g. three
            // queued alerts show 3.
            int mNoOfMessages = PoCAlertQueue.getSingletonObject().size();
            PendingIntent contentIntent;

            // The content text always uses the received-alert label; only the ticker and title
            // change with the alert type.
            CharSequence contentText = aContext.getString(R.string.str_recived_ipa) + ": " + aAdditionalInfo;
            CharSequence contentTitle = null;
            long when = System.currentTimeMillis();
            CharSequence tickerText = aContext.getString(R.string.str_IPA_from) + ": " + aAdditionalInfo;
            contentTitle = aContext.getString(R.string.str_ipa); // expanded message title
            // Repeats the values set just above; alert types other than the three listed keep the
            // personal-alert ticker and title.
            if (aCallAlertType == EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT) {
                tickerText = aContext.getString(R.string.str_IPA_from) + ": " + aAdditionalInfo;
                contentTitle = aContext.getString(R.string.str_ipa); // expanded message title
            }
            else if (aCallAlertType == EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED) {
                tickerText = aContext.getString(R.string.str_missed_call_from) + ": " + aAdditionalInfo;
                contentTitle = aContext.getString(R.string.str_missed_alert); // expanded message title
            }
            else if (aCallAlertType == EnumAlertType.ENUM_MISSED_CALL_ALERT) {
                tickerText = aContext.getString(R.string.str_missed_call_from) + ": " + aAdditionalInfo;
                contentTitle = aContext.getString(R.string.str_missed_alert); // expanded message title
            }

            // The same drawable is the small icon and, on the Builder path, the decoded large
            // icon.
            int icon = R.drawable.presence_sb_pending; // icon from resources

            Intent notificationIntent = new Intent(aContext, StartupActivity.class);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            contentIntent = PendingIntent.getActivity(aContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification;
            Class<?> builderClass = null;
            Notification.Builder builder;
            // Looks up Notification.Builder by name to learn whether the platform has it; a failed
            // lookup leaves builderClass null and selects the legacy path.
            try {
                builderClass = Class.forName("android.app.Notification$Builder");
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // On the legacy path the notification is posted only when aTelURI is non-null; with
            // null nothing is shown and the screen is not woken. The Builder path below ignores
            // aTelURI.
            if (builderClass == null) {
                if (aTelURI != null) {
                    if (aShowTicker) {
                        // With a ticker the legacy notification is also insistent, so its alert
                        // repeats until cancelled or the shade is opened; without one it is posted
                        // with a null ticker.
                        notification = new Notification(icon, tickerText, when); // ticker-text
                        notification.flags |= Notification.FLAG_INSISTENT;
                        notification.setLatestEventInfo(aContext, contentTitle, contentText, contentIntent);
                    }
                    else {
                        notification = new Notification(icon, null, System.currentTimeMillis());
                        notification.setLatestEventInfo(aContext, contentTitle, contentText, contentIntent);
                    }
                    notification.number = mNoOfMessages;
                    notificationManager.notify(IPA_NOTIFY_ID, notification);
                    // A screen-bright wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on,
                    // and the timed acquire lets it go after TIME_UNTIL_SCREEN_ON (20000 ms) with
                    // no explicit release; each call creates its own lock.
                    PowerManager pm = (PowerManager) aContext.getSystemService(Context.POWER_SERVICE);
                    PowerManager.WakeLock pw = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                            "com.evtara.ptt.util.AppNotificationMgr");
                    if (!pw.isHeld()) {
                        pw.acquire(TIME_UNTIL_SCREEN_ON);
                    }
                    return;
                }
            }
            else {
                // Builder path: unlike the legacy path it uses only the lights default and sets no
                // insistent flag.
                builder = new Notification.Builder(aContext);
                Bitmap icoNew = BitmapFactory.decodeResource(aContext.getResources(), icon);
                builder.setLargeIcon(icoNew);
                builder.setContentText(contentText);
                builder.setContentTitle(contentTitle);
                builder.setWhen(System.currentTimeMillis());
                builder.setSmallIcon(icon);
                if (aShowTicker) {
                    builder.setTicker(tickerText);
                }
                else {
                    // A null ticker adds the alert without scrolling text.
                    builder.setTicker(null);
                }
                builder.setNumber(mNoOfMessages);
                builder.setContentIntent(contentIntent);
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
                // getNotification is the older name for build and turns the builder into the
                // Notification.
                notification = builder.getNotification();
                notificationManager.notify(IPA_NOTIFY_ID, notification);
                // acquire the wake lock to turn the screen on when receiving the alert
                PowerManager pm = (PowerManager) aContext.getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock pw = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "com.evtara.ptt.util.AppNotificationMgr");
                if (!pw.isHeld()) {
                    pw.acquire(TIME_UNTIL_SCREEN_ON);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // Time the screen is kept on after an alert is received (20 sec)
    private static final long TIME_UNTIL_SCREEN_ON = 20000;

    /**
     * Removes only the alert notification (id 35); presence and pager notifications stay.
     */
    public synchronized static void clearCallAlertNotification(Context aContext) {
        try {
            NotificationManager notificationManager = (NotificationManager) aContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(IPA_NOTIFY_ID);
            Logger.d("AppNotificationMgr", "---- clearCallAlertNotification ---- Cleared -------");

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the alert notification and the presence notification with id 34; the id-38 presence
     * notification and the pager notification are left.
     */
    public synchronized static void clearAllNotifications(Context aContext) {
        try {
            NotificationManager notificationManager = (NotificationManager) aContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(IPA_NOTIFY_ID);
            notificationManager.cancel(PRESENCE_NOTIFY_ID);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one listener in a static field, replacing any earlier one; passing null stops the
     * callbacks. It is not synchronized, unlike the methods that read it.
     */
    public static void registerAvialabityViewChange(IAvailabilityViewChange obj) {
        mAvailabilityViewChange = obj;
    }

    /**
     * Shows a text message with the sender as title and the text as ticker and content; posting
     * cancels the previous one, so only the latest message is shown.
     */
    public synchronized static void showSmsNotification(Context context, String fromNumber, String msg) {
        try {

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(IConstants.PAGER_MSG_NOTIFY_ID);

            int icon = android.R.drawable.ic_dialog_email; // icon from resources
            CharSequence contentText = msg; // expanded message text
            CharSequence contentTitle = fromNumber; // expanded message title
            CharSequence tickerText = msg; // ticker-text

            // Create a new Notification
            Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
            // Auto-cancel removes the notification when the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            Intent smsIntent;
            smsIntent = new Intent(Intent.ACTION_MAIN);
            // The SMS/MMS directory MIME type makes the tap open the device's messaging app rather
            // than this app.
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            smsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notification.setLatestEventInfo(context, contentTitle, contentText, PendingIntent.getActivity(context, 0,
                    smsIntent, 0));
            // DEFAULT_ALL plays sound, vibrates and flashes lights once per message.
            notification.defaults = Notification.DEFAULT_ALL;

            notificationManager.notify(IConstants.PAGER_MSG_NOTIFY_ID, notification);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
