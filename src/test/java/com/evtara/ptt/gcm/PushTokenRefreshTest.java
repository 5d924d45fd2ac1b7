package com.evtara.ptt.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evtara.ptt.FromStart;
import com.evtara.ptt.StartupActivity;
import com.google.android.gms.iid.InstanceID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the program's start to a push token refresh: Instance ID tells the app's listener service
 * that the token must be fetched again; the service hands on to RegistrationIntentService, which
 * fetches the token and, since the app runs its page in the web view, gives it to the page with
 * the device's IMEI.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenRefreshTest {
    @Test
    public void refreshedTokenReachesThePage() throws Exception {
        StartupActivity activity = FromStart.login();
        Application app = RuntimeEnvironment.getApplication();
        // Instance ID's refresh intent, as the system delivers it to the listener service.
        Robolectric.buildService(FenmezoInstanceIDListenerService.class,
                new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);
        Intent registration;
        do {
            registration = shadowOf(app).getNextStartedService();
            assertNotNull("RegistrationIntentService was not started", registration);
        } while (!new ComponentName(app, RegistrationIntentService.class).equals(registration.getComponent()));
        assertEquals("refresh", registration.getStringExtra("value"));
        Robolectric.buildService(RegistrationIntentService.class, registration).create().startCommand(0, 1);

        WebView page = webView(activity.getWindow().getDecorView());
        assertNotNull(page);
        FromStart.idleUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("setGCMInfo"), 10);
        String token = InstanceID.getInstance(app).getToken("", "GCM", null);
        String script = shadowOf(page).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:AppSettingsCB.setGCMInfo([{"));
        assertTrue(script, script.contains("\"deviceToken\":\"" + token + "\""));
        assertTrue(script, script.contains("\"deviceType\":\"android\""));
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences_new", Context.MODE_PRIVATE)
                .getBoolean("gcmRegistered", false));
    }

    /** The page's web view in the activity's window. */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
