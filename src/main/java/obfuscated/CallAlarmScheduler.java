package obfuscated;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtara.ptt.PocApplication;
import com.fenmezo.calls.CallsManager;

/**
 * Keeps the next call alarm (the time a ringing or dialing tone is replayed, -1 when none) armed
 * in AlarmManager; when it fires, no alarm is pending any more. Also sends instant personal alerts
 * for the accessory keys.
 */
public class CallAlarmScheduler {

    private static final String TAG = "com.fenmezo.ui.util.AlarmScheduler";
    private static final String ALARM_TAG = "ptt.call.alarm";

    private static CallAlarmScheduler instance = null;

    private long nextAlarmTime = -1L;
    /** The call controller the UI controller registers, kept for the alarm's call events. */
    private CallController callController;
    private final AlarmManager.OnAlarmListener alarmListener = new AlarmManager.OnAlarmListener() {
        @Override
        public void onAlarm() {
            synchronized (CallAlarmScheduler.this) {
                nextAlarmTime = -1L;
            }
        }
    };

    private CallAlarmScheduler() {
    }

    public static synchronized CallAlarmScheduler getInstance() {
        if (instance == null) {
            instance = new CallAlarmScheduler();
        }
        return instance;
    }

    private static AlarmManager alarmManager() {
        Context context = PocApplication.appContext;
        return context == null ? null : (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public synchronized long getNextAlarmTime() {
        if (nextAlarmTime != -1L && nextAlarmTime <= System.currentTimeMillis()) {
            nextAlarmTime = -1L;
        }
        return nextAlarmTime;
    }

    /**
     * Arms the alarm for the given wall-clock time; a time of -1 or in the past arms nothing.
     */
    public synchronized void scheduleAlarm(long triggerAtMillis) {
        AlarmManager am = alarmManager();
        if (am != null) {
            am.cancel(alarmListener);
        }
        if (triggerAtMillis <= System.currentTimeMillis()) {
            nextAlarmTime = -1L;
            return;
        }
        nextAlarmTime = triggerAtMillis;
        if (am != null) {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, ALARM_TAG, alarmListener,
                    new Handler(Looper.getMainLooper()));
        }
    }

    public synchronized void resetAlarms() {
        AlarmManager am = alarmManager();
        if (am != null) {
            am.cancel(alarmListener);
        }
        nextAlarmTime = -1L;
    }

    public synchronized void registerCallController(CallController controller) {
        callController = controller;
    }

    /**
     * Sends an instant personal alert to the given uri through the engine.
     */
    public void sendIpa(String uri, int source) {
        LogHelper.logFormatted(TAG, "sendIpa uri=" + uri + " source=" + source);
        CallsManager.getSingletonObject().sendInstantPersonalAlert(uri);
    }
}
