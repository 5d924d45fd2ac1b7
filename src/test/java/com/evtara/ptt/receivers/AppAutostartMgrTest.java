package com.evtara.ptt.receivers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evtara.ptt.PTTApplicationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * The device boots and the system hands BOOT_COMPLETED to the app's boot receiver, in a new
 * process: the app's main service starts only for a user whose registration was stored, and only
 * while the autostart setting is on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAutostartMgrTest {

    @Test
    public void bootStartsTheRegisteredAppOnlyWithAutostartOn() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences_new", Context.MODE_PRIVATE);

        // Never registered: nothing starts.
        assertFalse(bootStartsTheService(app));

        // Stored by the earlier session: the registration (GlobalSettingsAgent.setRegistered) and
        // the settings page's autostart switch (SettingsManager.setAutoStart), off.
        prefs.edit().putBoolean("registered", true).putBoolean("autostart", false).commit();
        assertFalse(bootStartsTheService(app));

        prefs.edit().putBoolean("autostart", true).commit();
        assertTrue(bootStartsTheService(app));
    }

    private static boolean bootStartsTheService(Application app) {
        new AppAutostartMgr().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ComponentName service = new ComponentName(app, PTTApplicationService.class);
        boolean started = false;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            started |= service.equals(intent.getComponent());
        }
        return started;
    }
}
