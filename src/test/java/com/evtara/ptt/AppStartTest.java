package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.fenmezo.api.EnumEngineState;
import com.fenmezo.cde.CdeLifecycleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.TimeUnit;

import obfuscated.AppSettings;

/**
 * The program's start, as the README's start command runs it: the manifest's Application, the
 * launcher StartupActivity, which starts PTTApplicationService, whose network timer brings up the
 * engine through CdeLifecycleManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsMainServiceWhichReachesEngineInit() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PocApplication);
        // The device is online: the service's network timer goes on to the engine's init.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(PTTApplicationService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(PTTApplicationService.class, service).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The UI controller runs the engine's init on its own thread.
        for (int i = 0; i < 50 && CdeLifecycleManager.getSingletonObject().getEngineState() == EnumEngineState.ENUM_STATE_APP_UNITIALIZED; i++) {
            Thread.sleep(100);
        }

        assertNotEquals(EnumEngineState.ENUM_STATE_APP_UNITIALIZED,
                CdeLifecycleManager.getSingletonObject().getEngineState());
    }

    @Test
    public void mainServiceSeesTheHeadsetPlugEvent() {
        Robolectric.buildService(PTTApplicationService.class).create();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        ShadowLooper.idleMainLooper();

        assertEquals(2, AppSettings.headsetState);
    }
}
