package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenmezo.api.EnumEngineState;
import com.fenmezo.cde.CdeLifecycleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The program's start, as the README's start command runs it: the manifest's Application, the
 * launcher StartupActivity, which starts PTTApplicationService, whose network timer brings up the
 * engine through CdeLifecycleManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsMainServiceWhichReachesEngineInit() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PocApplication);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(PTTApplicationService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(PTTApplicationService.class, service).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        assertNotEquals(EnumEngineState.ENUM_STATE_APP_UNITIALIZED,
                CdeLifecycleManager.getSingletonObject().getEngineState());
    }
}
