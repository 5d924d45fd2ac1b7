package com.fenmezo.ui.receivers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evtara.ptt.PTTApplicationService;
import com.evtara.ptt.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Provisioning by the device management client on a fresh device: the app is launched (the
 * launcher StartupActivity starts PTTApplicationService, which registers the page's callbacks) and,
 * before it has been activated, the client's PTT_CONFIGURATION_INFO broadcast arrives. Before the
 * configuration is reported, the engine's custom configuration kn_up_custom.xml is put from the
 * assets into the agent session folder (the app's files).
 */
@RunWith(RobolectricTestRunner.class)
public class AwsDmReceiverTest {
    @Test
    public void provisioningPutsTheBundledCustomConfigurationInTheSessionFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File session = new File(app.getFilesDir(), "kn_up_custom.xml");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        Robolectric.buildService(PTTApplicationService.class, shadowOf(activity).getNextStartedService()).create();
        ShadowLooper.idleMainLooper();

        app.sendBroadcast(new Intent("com.mcx.intent.action.PTT_CONFIGURATION_INFO")
                .putExtra("EXTRA_SERVICE_URL", "https://ptt.example.org/"));
        ShadowLooper.idleMainLooper();

        assertTrue(session.exists());
        byte[] bundled;
        try (InputStream in = app.getAssets().open("kn_up_custom.xml")) {
            bundled = in.readAllBytes();
        }
        assertArrayEquals(bundled, Files.readAllBytes(session.toPath()));
    }
}
