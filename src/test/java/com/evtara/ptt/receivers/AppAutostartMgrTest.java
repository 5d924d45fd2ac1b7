package com.evtara.ptt.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evtara.ptt.PTTApplicationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import obfuscated.AppPreferences;

/** BOOT_COMPLETED, as the system sends it after boot, starts the main service. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppAutostartMgrTest {

    @Test
    public void bootCompletedStartsMainService() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance().init(app);

        new AppAutostartMgr().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(PTTApplicationService.class.getName(), started.getComponent().getClassName());
    }
}
