package obfuscated;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

/**
 * Keeps the device location fresh while the client runs: a location request is kept going and
 * renewed on each "uc.location.update.alarm.receive" alarm, which is re-armed every interval.
 */
public class LocationTracker {

    private static final String TAG = "LocationTracker";
    public static final String ACTION_UPDATE = "uc.location.update.alarm.receive";
    private static final long UPDATE_INTERVAL_MS = 5 * 60 * 1000L;

    private static LocationTracker instance;

    private Context context;
    private LocationFixRequest request;

    public static synchronized LocationTracker getInstance() {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }

    public synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        if (request == null) {
            request = new LocationFixRequest(LocationFixRequest.LocationRequestType.INSTANCE_APIAGENT);
            request.start();
        }
        scheduleNext();
    }

    /** The update alarm fired: the location request is renewed and the next alarm armed. */
    public synchronized void update() {
        if (context == null || request == null) {
            Log.w(TAG, "update before init");
            return;
        }
        request.update(0);
        scheduleNext();
    }

    public synchronized void release() {
        if (request != null) {
            request.stop();
            request = null;
        }
        if (context != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(updateIntent());
        }
    }

    private PendingIntent updateIntent() {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.setClassName(context, "com.evtara.ptt.receivers.LocationUpdateAlarmReceiver");
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void scheduleNext() {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + UPDATE_INTERVAL_MS, updateIntent());
    }
}
