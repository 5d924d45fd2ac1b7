package com.evtara.ptt.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evtara.ptt.FromStart;
import com.google.android.gms.iid.InstanceID;

import obfuscated.FromStartPageListenersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * From the program's start to a push token refresh: Instance ID tells the app's listener service
 * that the token must be fetched again; the service hands on to RegistrationIntentService, which
 * fetches the token and, since the app runs its page in the web view, gives it to the page with
 * the device's IMEI.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FromStartPageListenersTest.PageScripts.class)
public class PushTokenRefreshTest {
    @Test
    public void refreshedTokenReachesThePage() throws Exception {
        FromStart.login();
        FromStartPageListenersTest.PageScripts.scripts.clear();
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

        String script = FromStartPageListenersTest.PageScripts.await("javascript:AppSettingsCB.setGCMInfo([{");
        String token = InstanceID.getInstance(app).getToken("", "GCM", null);
        assertTrue(script, script.contains("\"deviceToken\":\"" + token + "\""));
        assertTrue(script, script.contains("\"deviceType\":\"android\""));
        // the service marks the registration on its own thread just after it handed the page the script
        FromStart.idleUntil(() -> app.getSharedPreferences(app.getPackageName() + "_preferences_new", Context.MODE_PRIVATE)
                .getBoolean("gcmRegistered", false), 10);
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences_new", Context.MODE_PRIVATE)
                .getBoolean("gcmRegistered", false));
    }
}
