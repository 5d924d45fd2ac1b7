package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.evtara.ptt.FromStart;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_UI_COMPONENT;

import obfuscated.FromStartPageListenersTest;
import obfuscated.SubLcdNotificationManager;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * From the program's start, what the page and the phone send reaches the code that waits for it:
 * the page's screen traversals reach the engine and its talker the sub display; the phone's own
 * call and a location fix reach the alert plugin and the page, and its location subscriptions the
 * engine, whose answers reach the page. (A new push token: PushTokenRefreshTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = FromStartPageListenersTest.PageScripts.class)
public class FromStartPageReceiversTest {

    private static PluginResult run(PluginBridgeHost host, String service, String action, String args)
            throws Exception {
        host.exec(service, action, action, args);
        PluginResult result = host.awaitResult(action, 5000);
        assertNotNull(action, result);
        assertEquals(action, PluginResult.Status.OK.ordinal(), result.getStatus());
        return result;
    }

    @Test
    public void pageAndPhoneEventsReachTheirReceivers() throws Exception {
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());

        // the page's screen traversals
        run(host, "GenericPlugin", "tabTraversal", "[]");
        assertEquals(KN_UI_COMPONENT.KN_UI_APP.swigValue(), EngineStandIn.uiComponentInFocus());
        run(host, "GenericPlugin", "callScreenTraversal", "[]");
        assertEquals(KN_UI_COMPONENT.KN_UI_CALLABLE_SCREEN.swigValue(), EngineStandIn.uiComponentInFocus());
        run(host, "GenericPlugin", "tabTraversal", "[]");
        // (the answer run waits for is the first tabTraversal's: wait for this one to reach the engine)
        FromStart.idleUntil(() -> EngineStandIn.uiComponentInFocus() == KN_UI_COMPONENT.KN_UI_APP.swigValue(), 10);
        run(host, "GenericPlugin", "callableContactSelected", "[[{\"uri\":\"tel:+15550188\"}]]");
        assertEquals(KN_UI_COMPONENT.KN_UI_CALLABLE_SCREEN.swigValue(), EngineStandIn.uiComponentInFocus());

        // the page's talker
        run(host, "GenericPlugin", "saveInfoAtPLT", "[{\"talkerInfo\":\"Noor\"}]");
        assertEquals("Noor", SubLcdNotificationManager.getTalkerName());

        // the phone's own call
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(Boolean.TRUE.toString(), run(host, "PoCAlertPlugin", "isGsmCallActive", "[]").getMessage());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);

        // a periodic location fix: the launcher hosts the page, which takes the fixes
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        host.exec("GeoLocationPlugin", "startPeriodicLocationUpdates", "cb-loc",
                new JSONArray().put(new JSONObject().put("interval", "1")).toString());
        FromStart.gpsFix();
        String script = FromStartPageListenersTest.PageScripts.await("javascript:GeoLocationCB.publishLocation([{");
        assertTrue(script, script.contains("\"Latitude\":52.52") && script.contains("\"Longitude\":13.405"));

        // the page's location subscriptions: the engine accepts a group's member, refuses a stranger
        FromStart.groups().createGroup(FromStart.newGroup("Yard crew"));
        host.exec("GeoLocationPlugin", "locationSubscribe", "cb-sub", "[{\"uri\":\"tel:+15550188\",\"subscribe\":true}]");
        FromStartPageListenersTest.PageScripts.await("javascript:GeoLocationCB.onLocationSubscriptionStatus({\"status\":\"success\"})");
        host.exec("GeoLocationPlugin", "locationSubscribe", "cb-sub2", "[{\"uri\":\"tel:+15550199\",\"subscribe\":true}]");
        FromStartPageListenersTest.PageScripts.await("javascript:GeoLocationCB.onLocationSubscriptionStatus({\"status\":\"failure\"})");
    }
}
