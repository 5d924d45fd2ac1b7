package obfuscated;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evtara.ptt.receivers.TimerExpiryReceiver;

/**
 * On-demand logging runs until an alarm fires TimerExpiryReceiver with "action.timer.expired" and
 * "data.ondemand". This class looks at and cancels that alarm, and hands finished log archives
 * to the secret-option mail sender.
 */
public class OnDemandLogger {
    private static final String ACTION_TIMER_EXPIRED = "action.timer.expired";
    private static final String EXTRA_TIMER_EXPIRED = "extra.timer.expired";
    private static final String DATA_ON_DEMAND = "data.ondemand";

    private static PendingIntent timerIntent(Context context, int flags) {
        Intent intent = new Intent(context, TimerExpiryReceiver.class);
        intent.setAction(ACTION_TIMER_EXPIRED);
        intent.putExtra(EXTRA_TIMER_EXPIRED, DATA_ON_DEMAND);
        return PendingIntent.getBroadcast(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /** True while the on-demand logging alarm is set. */
    public static boolean isTimerActive() {
        Context context = DroidApiManager.getContext();
        return context != null && timerIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static void cancelTimer() {
        Context context = DroidApiManager.getContext();
        if (context == null) {
            return;
        }
        PendingIntent pending = timerIntent(context, PendingIntent.FLAG_NO_CREATE);
        if (pending != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(pending);
            }
            pending.cancel();
        }
    }

    /** Ends on-demand logging: the alarm goes and the switch is turned off. */
    public static void closeAll() {
        cancelTimer();
        AppSettings.onDemandLoggingEnabled = false;
    }

    /** Mails the archive zipName from the folder path. */
    public static void publishLogs(String path, String zipName) {
        PttOptionManager.getInstance().sendMail(zipName);
    }
}
