package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import obfuscated.SettingsManager;

import org.apache.cordova.PluginResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A setting the page writes through the settings plugin is read back through its get action. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsMgrPluginTest {

    private PluginBridgeHost host;

    @Before
    public void setUp() {
        host = new PluginBridgeHost();
        // The step of the app's start (PTTApplicationService.onCreate) that loads the settings file.
        SettingsManager.getInstance().initPreferences();
    }

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    private String isSpeakerEnabled(String callbackId) throws Exception {
        host.exec("SettingsMgrPlugin", "isSpeakerEnabled", callbackId, "[]");
        PluginResult result = host.awaitResult(callbackId, 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        return result.getMessage();
    }

    @Test
    public void speakerSettingIsStoredAndReadBack() throws Exception {
        boolean before = Boolean.parseBoolean(isSpeakerEnabled("cb-before"));

        host.exec("SettingsMgrPlugin", "speakerenabled", "cb-set", "[" + !before + "]");
        PluginResult set = host.awaitResult("cb-set", 5000);
        assertNotNull(set);
        assertEquals(PluginResult.Status.OK.ordinal(), set.getStatus());

        assertEquals(String.valueOf(!before), isSpeakerEnabled("cb-after"));
    }
}
