package com.evtara.ptt;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.fenmezo.jsplugin.PluginBridgeHost;

import obfuscated.FromStartPageListenersTest.PageScripts;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowBuild;

/** The speed dial the page stores is the one the device's speed-dial key hands back to it (on an E4710). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = PageScripts.class)
public class SpeedDialKeyFromStartTest {

    @Test
    public void speedDialKeyDialsTheNumberThePageStored() throws Exception {
        ShadowBuild.setModel("E4710");
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());
        Application app = RuntimeEnvironment.getApplication();
        host.exec("SettingsMgrPlugin", "speedDialData", "cb-sdc", "[[{\"speed_dial_code\":2,\"speed_dial_teluri\":\"tel:+15550188\"}]]");
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-sdc", 5000).getStatus());

        app.sendBroadcast(new Intent("com.fenmezo.intent.action.speed_dial").putExtra("KEY_CODE", "2"));

        assertEquals("javascript:AppSettingsCB.makeSpeedDialDataCB([{\"channelIndex\":\"speedDialTwo\",\"teluri\":\"tel:+15550188\"}])",
                PageScripts.await("javascript:AppSettingsCB.makeSpeedDialDataCB"));
    }
}
