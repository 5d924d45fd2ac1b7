package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The app timers (alert repeat 679910, location 679917-679919) as AlarmManager alarms. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlarmSchedulerTest {

    @Test
    public void timerFiresAlarmReceiverWithItsIdAndCancelRemovesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.getInstance().setContext(app);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadowAm = shadowOf(am);

        AlarmScheduler.getInstance().setAlarm(app, 20000L, 679910L);
        AlarmScheduler.getInstance().setAlarm(app, 60000L, 679917L);

        ShadowAlarmManager.ScheduledAlarm next = shadowAm.peekNextScheduledAlarm();
        assertNotNull(next);
        Intent fired = shadowOf(next.operation).getSavedIntent();
        assertEquals("com.evtara.ptt.receivers.AlarmReceiver", fired.getComponent().getClassName());
        assertEquals(679910L, fired.getLongExtra("timer_id", 0));
        assertEquals(2, shadowAm.getScheduledAlarms().size());

        AlarmScheduler.getInstance().cancelAlarm(679910L);
        AlarmScheduler.getInstance().cancelAlarm(679917L);
        assertNull(shadowAm.peekNextScheduledAlarm());
    }
}
