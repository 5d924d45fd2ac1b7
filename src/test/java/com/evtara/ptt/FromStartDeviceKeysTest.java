package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

import com.fenmezo.jsplugin.PluginBridgeHost;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_CALL_TYPE;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;

import obfuscated.CallStateManager;
import obfuscated.FromStartPageListenersTest.PageScripts;

/**
 * The device's own keys from the program's start, on a device that has them: the app is created
 * on that model, so its start decides the client's features from the device.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = PageScripts.class)
public class FromStartDeviceKeysTest {

    private PluginBridgeHost host;

    private Application startOn(String model) throws InterruptedException {
        ShadowBuild.setModel(model);
        PageScripts.scripts.clear();
        host = new PluginBridgeHost(FromStart.login());
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void sosKeyRaisesTheEmergencyAlertAndTheClearKeyEndsIt() throws Exception {
        Application app = startOn("RG720");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        app.sendBroadcast(new Intent("com.fenmezo.intent.action.KEYCODE_SOS"));
        FromStart.idleUntil(() -> emergencyAlarmSet(alarms), 5);
        assertTrue(emergencyAlarmSet(alarms));

        app.sendBroadcast(new Intent("com.motorolasolutions.intent.action.ACTION_EMERGENCY_CLEAR"));
        FromStart.idleUntil(() -> !emergencyAlarmSet(alarms), 5);
        PageScripts.await("javascript:CdeLifeCycleCB.getEmergencyAlertStatus(false)");
        assertFalse(emergencyAlarmSet(alarms));
    }

    /** The emergency alert's timer, among the others the start sets (login success sets one). */
    private static boolean emergencyAlarmSet(ShadowAlarmManager alarms) {
        return alarms.getScheduledAlarms().stream().anyMatch(a ->
                "emergencyalert.alarm.receive".equals(shadowOf(a.operation).getSavedIntent().getAction()));
    }

    @Test
    public void speedDialKeyDialsTheNumberThePageStored() throws Exception {
        Application app = startOn("E4710");
        host.exec("SettingsMgrPlugin", "speedDialData", "cb-sdc", "[[{\"speed_dial_code\":2,\"speed_dial_teluri\":\"tel:+15550188\"}]]");
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-sdc", 5000).getStatus());

        app.sendBroadcast(new Intent("com.fenmezo.intent.action.speed_dial").putExtra("KEY_CODE", "2"));

        assertEquals("javascript:AppSettingsCB.makeSpeedDialDataCB([{\"channelIndex\":\"speedDialTwo\",\"teluri\":\"tel:+15550188\"}])",
                PageScripts.await("javascript:AppSettingsCB.makeSpeedDialDataCB"));
    }

    @Test
    public void rockerChannelNextStepsThePageToTheNextChannel() throws Exception {
        Application app = startOn("RG725");

        app.sendBroadcast(new Intent("android.intent.action.PTT.CHANNEL.next"));

        PageScripts.await("javascript: PlatformSpec.rockerFunctionKeyPress('NEXT',true)");
    }

    /**
     * Headset PTT is a client feature: with the app in front and a call up, the headset key's press
     * and release reach the call's floor handling, which asks the page for the floor and lets it go.
     */
    @Test
    public void headsetKeyTakesAndReleasesTheCallsFloor() throws Exception {
        Application app = startOn(Build.MODEL);
        EngineStandIn.raiseIncomingCall(KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL, "tel:+15550188", "Noor", null);
        FromStart.idleUntil(() -> CallStateManager.getInstance().isActiveCall(), 10);

        PageScripts.scripts.clear();
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)), null);
        PageScripts.await("javascript:ActivityCB.updateList(");

        PageScripts.scripts.clear();
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)), null);
        PageScripts.await("javascript:ActivityCB.clearList(");
    }
}
