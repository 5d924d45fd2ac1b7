package com.fenmezo.couchbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.webkit.WebView;

import com.fenmezo.jsplugin.PluginBridgeHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The location plugin's jobs on a device whose location is on and granted to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GeoLocationPluginTest {

    private PluginBridgeHost host;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        host = new PluginBridgeHost();
    }

    @Test
    public void locationServicesStatusTellsThePageLocationIsOn() {
        host.exec("GeoLocationPlugin", "locationServicesStatus", "cb-status", "[]");

        assertEquals("javascript:GeoLocationCB.onSuccessLocationServices()",
                shadowOf((WebView) host.webView()).getLastLoadedUrl());
    }

    @Test
    public void periodicLocationUpdatesAreRequestedAtTheGivenInterval() throws Exception {
        JSONObject request = new JSONObject().put("interval", "30");

        host.exec("GeoLocationPlugin", "startPeriodicLocationUpdates", "cb-periodic", new JSONArray().put(request).toString());

        assertEquals(30000L, shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        // A fresh start is taken as a handled action, so no invalid-action error comes back.
        assertNull(host.awaitResult("cb-periodic", 1000));

        // Stopping them is a handled action too.
        host.exec("GeoLocationPlugin", "stopPeriodicLocationUpdates", "cb-stop", "[]");
        assertNull(host.awaitResult("cb-stop", 1000));
    }
}
