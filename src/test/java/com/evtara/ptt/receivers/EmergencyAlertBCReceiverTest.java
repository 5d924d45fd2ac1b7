package com.evtara.ptt.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import obfuscated.ActivityTracker;
import obfuscated.AppFlags;
import obfuscated.AppSettings;

/** The SOS key broadcast raises the emergency alert and arms its five-minute timer. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EmergencyAlertBCReceiverTest {

    @After
    public void reset() {
        AppFlags.alertEnabled = false;
        AppSettings.emergencyActive = false;
    }

    @Test
    public void sosKeyRaisesEmergencyAlert() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.getInstance().initialize(app);
        AppFlags.alertEnabled = true;

        new EmergencyAlertBCReceiver().onReceive(app, new Intent("com.fenmezo.intent.action.KEYCODE_SOS"));

        assertTrue(AppSettings.emergencyActive);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("emergencyalert.alarm.receive", fired.getAction());
        assertEquals(EmergencyAlertAlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }
}
