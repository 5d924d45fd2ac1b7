package obfuscated;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Arms the app's timers (alert repeat, location periodic and GPS timeouts) as AlarmManager alarms
 * that wake the device; each fires AlarmReceiver with its timer id. geoFenceActive is set while a
 * geofence transition is handled, so no other wake lock is taken for it.
 */
public class AlarmScheduler {

    private static final String TAG = "AlarmScheduler";

    public static boolean geoFenceActive = false;

    private static AlarmScheduler instance;

    public static synchronized AlarmScheduler getInstance() {
        if (instance == null) {
            instance = new AlarmScheduler();
        }
        return instance;
    }

    /** Arms timer timerId to fire delayMs from now; an earlier alarm of the same id is replaced. */
    public void setAlarm(Context context, long delayMs, long timerId) {
        if (context == null) {
            Log.w(TAG, "setAlarm " + timerId + ": no context");
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs,
                AlarmUtil.timerIntent(context, timerId, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void cancelAlarm(long timerId) {
        Context context = DroidApiManager.getContext();
        if (context == null) {
            return;
        }
        PendingIntent pi = AlarmUtil.timerIntent(context, timerId, PendingIntent.FLAG_NO_CREATE);
        if (pi != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
        }
    }
}
