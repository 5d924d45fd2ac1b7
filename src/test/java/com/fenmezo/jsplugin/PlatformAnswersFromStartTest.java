package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.evtara.ptt.FromStart;
import com.evtara.ptt.R;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import obfuscated.CdeInterface;
import obfuscated.DroidApiManager;
import obfuscated.FromStartPageListenersTest.PageScripts;
import obfuscated.PttEventDispatcher;
import obfuscated.ServiceRegistry;
import obfuscated.ServiceType;
import obfuscated.UIController;

/**
 * What the page asks the platform for, from the program's start, as the web view's bridge asks:
 * the app's versions, the SIM's home network, keeping the session's bearer up after a call, and
 * the device's emergency mode, which the PTT key handling then reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class PlatformAnswersFromStartTest {

    @Test
    public void pageGetsVersionsHomeNetworkKeepAliveAndEmergencyMode() throws Exception {
        PageScripts.scripts.clear();
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());
        PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete(");
        // the sync that follows sets the bearer and the emergency mode itself: let it end first
        FromStart.idleUntil(() -> UIController.getInstance().syncDone, 10);
        Application app = RuntimeEnvironment.getApplication();

        host.exec("GenericPlugin", "getAppVersion", "cb-version", "[]");
        PluginResult result = host.awaitResult("cb-version", 5000);
        JSONObject versions = new JSONObject(result.getMessage());
        assertEquals(app.getString(R.string.app_cvs_version_tag), versions.getString("version"));
        assertEquals(app.getString(R.string.app_platform_version_tag), versions.getString("platform"));
        assertEquals(app.getString(R.string.app_android_cbl_tag), versions.getString("cblversion"));
        String engine = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getVersion();
        assertNotNull(engine);
        assertEquals(engine, versions.getString("engine"));

        // A SIM of MCC 310, MNC 260.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("310260");
        host.exec("GenericPlugin", "homeMCC", "cb-mcc", "[]");
        assertEquals("310", host.awaitResult("cb-mcc", 5000).getStrMessage());
        host.exec("GenericPlugin", "homeMNC", "cb-mnc", "[]");
        assertEquals("260", host.awaitResult("cb-mnc", 5000).getStrMessage());

        // The engine's bearer went to Wi-Fi, so the high-priority mobile request was let go (as the
        // controller does on the Wi-Fi bearer); after a call on mobile data the page keeps the
        // session alive: the cellular network is requested again.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        DroidApiManager.getInstance().onWifiBearer();
        int requests = shadowOf(cm).getNetworkCallbacks().size();
        host.exec("GenericPlugin", "sendKeepAlive", "cb-keep", "[]");
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-keep", 5000).getStatus());
        assertEquals(requests + 1, shadowOf(cm).getNetworkCallbacks().size());

        // The page puts the device in emergency mode: a PTT key press is handled as on a locked
        // screen.
        host.exec("GenericPlugin", "setDeviceEmrgMode", "cb-emrg", new JSONArray().put(true).toString());
        app.sendBroadcast(new Intent("android.intent.action.CAMERA_BUTTON"));
        ShadowLooper.idleMainLooper();
        assertTrue(PttEventDispatcher.getInstance().screenLocked);
    }
}
