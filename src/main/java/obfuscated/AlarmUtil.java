package obfuscated;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The broadcast of an app timer: AlarmReceiver gets it with the timer id as "timer_id" and hands
 * it to AlertController.onTimerExpired.
 */
public class AlarmUtil {

    public static final String EXTRA_TIMER_ID = "timer_id";
    public static final String ACTION_TIMER = "ptt.timer.alarm";

    static PendingIntent timerIntent(Context context, long timerId, int flags) {
        Intent intent = new Intent(ACTION_TIMER);
        intent.setClassName(context, "com.evtara.ptt.receivers.AlarmReceiver");
        intent.putExtra(EXTRA_TIMER_ID, timerId);
        return PendingIntent.getBroadcast(context, (int) timerId, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Drops the timer's broadcast, so a delivery already on its way cannot fire it. */
    public static void cancelTimer(long timerId) {
        Context context = DroidApiManager.getContext();
        if (context == null) {
            return;
        }
        PendingIntent pi = timerIntent(context, timerId, PendingIntent.FLAG_NO_CREATE);
        if (pi != null) {
            pi.cancel();
        }
    }
}
