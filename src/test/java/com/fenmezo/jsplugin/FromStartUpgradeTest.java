package com.fenmezo.jsplugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evtara.ptt.FromStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * From the program's start: the page's upgrade button opens the app's store page, and does so
 * again when the user has backed out of it and taps the button once more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FromStartUpgradeTest {

    private static boolean storePageOpened(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getData() != null && next.getData().toString().startsWith("market://details?id=")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void everyUpgradeTapOpensTheStorePage() throws Exception {
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());
        Application app = RuntimeEnvironment.getApplication();
        for (String tap : new String[] {"cb-first", "cb-again"}) {
            shadowOf(app).clearNextStartedActivities();
            host.exec("SettingsMgrPlugin", "openUpgradeURL", tap,
                    "[[{\"downloadUrl\":\"https://updates.example.com/ptt.apk\"}]]");
            assertNotNull(host.awaitResult(tap, 5000));
            assertTrue(tap, storePageOpened(app));
        }
    }
}
