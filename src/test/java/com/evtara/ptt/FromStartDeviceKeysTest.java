package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.fenmezo.jsplugin.PluginBridgeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;

/**
 * The device's own keys from the program's start, on a device that has them: the app is created
 * on that model, so its start decides the client's features from the device.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FromStartDeviceKeysTest {

    private PluginBridgeHost host;

    private Application startOn(String model) throws InterruptedException {
        ShadowBuild.setModel(model);
        host = new PluginBridgeHost(FromStart.login());
        return RuntimeEnvironment.getApplication();
    }

    private String page() {
        return shadowOf((WebView) host.webView()).getLastLoadedUrl();
    }

    @Test
    public void sosKeyRaisesTheEmergencyAlertAndTheClearKeyEndsIt() throws Exception {
        Application app = startOn("RG720");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        app.sendBroadcast(new Intent("com.fenmezo.intent.action.KEYCODE_SOS"));
        FromStart.idleUntil(() -> alarms.peekNextScheduledAlarm() != null, 5);
        assertNotNull(alarms.peekNextScheduledAlarm());
        assertEquals("emergencyalert.alarm.receive",
                shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getAction());

        app.sendBroadcast(new Intent("com.motorolasolutions.intent.action.ACTION_EMERGENCY_CLEAR"));
        FromStart.idleUntil(() -> alarms.peekNextScheduledAlarm() == null, 5);
        assertEquals("javascript:CdeLifeCycleCB.getEmergencyAlertStatus(false)", page());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void speedDialKeyGoesToThePage() throws Exception {
        Application app = startOn("E4710");

        app.sendBroadcast(new Intent("com.fenmezo.intent.action.speed_dial").putExtra("KEY_CODE", "2"));

        FromStart.idleUntil(() -> page().contains("makeSpeedDialDataCB"), 5);
        assertEquals("javascript:AppSettingsCB.makeSpeedDialDataCB([{\"channelIndex\":\"speedDialTwo\",\"teluri\":\"\"}])",
                page());
    }

    /**
     * The rocker's channel-next passes the radio-client gate; what follows (the page's
     * rockerFunctionKeyPress) waits for the page's main tab, which the web UI's controller shows.
     */
    @Test
    public void rockerChannelNextPassesTheRadioClientGate() throws Exception {
        Application app = startOn("RG725");

        app.sendBroadcast(new Intent("android.intent.action.PTT.CHANNEL.next"));

        assertTrue(FromStartAppInitTest.logHas("-------PTTRockerIntentReceiver android.intent.action.PTT.CHANNEL.next"));
        assertFalse(FromStartAppInitTest.logHas("isRadioClientfalse Hence not handling"));
    }
}
