package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;

import com.kn.jni.EngineStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import obfuscated.AppPreferences;
import obfuscated.AppSettings;
import obfuscated.AppStateManager;
import obfuscated.CallManager;
import obfuscated.FromStartPageListenersTest;
import obfuscated.PttEventDispatcher;

/**
 * Calls and keys that come from outside the app, from the program's start: a call to an external
 * number from the phone's dialler, the camera button as a PTT key, and a Mobile API request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FromStartPageListenersTest.PageScripts.class)
public class CallsFromOutsideFromStartTest {

    @Test
    public void externalCallReachesThePageWithTheWholeNumber() throws InterruptedException {
        FromStart.login();
        // The controller records the login as it follows the engine; then the call passes the
        // activity's logged-in check.
        FromStart.idleUntil(() -> AppPreferences.getInstance().isLoggedIn(), 10);
        Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:2025550188"));
        Robolectric.buildActivity(LaunchCallActivityFromExternal.class, dial).create();

        String script = FromStartPageListenersTest.PageScripts.await("javascript:PdsCB.handleCallEvent(");
        assertTrue(script, script.contains("\"telURI\":\"12025550188\""));
    }

    @Test
    public void cameraButtonReachesTheKeyHandling() throws InterruptedException {
        FromStart.login();
        Application app = RuntimeEnvironment.getApplication();
        PttEventDispatcher keys = PttEventDispatcher.getInstance();

        // The camera button is a PTT press of 200 ms: the key handling holds the key down, then up.
        app.sendBroadcast(new Intent("android.intent.action.CAMERA_BUTTON"));
        ShadowLooper.idleMainLooper();
        assertTrue(keys.actionDown);
        FromStart.idleUntil(() -> !keys.actionDown, 2);
        assertFalse(keys.actionDown);
    }

    @Test
    public void mobileApiRequestReachesItsHandling() throws Exception {
        FromStartPageListenersTest.PageScripts.scripts.clear();
        // The server's client configuration lists the allowed sender: its package and the SHA-256
        // fingerprint of its signing certificate.
        Signature signature = new Signature(new byte[] {0x30, 0x01, 0x02, 0x03});
        EngineStandIn.provisionClientConfig(new JSONObject().put("mobileApiFingerPrintsPackages", new JSONObject()
                .put("com.example.dispatch", CallManager.digestHex(signature.toByteArray(), "SHA256"))).toString());
        FromStart.login();
        FromStartPageListenersTest.PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete(");
        // The receiver handles a request at once once the app is logged in (state 2, after the sync).
        FromStart.idleUntil(() -> obfuscated.UIController.getInstance().syncDone && AppStateManager.getInstance().getState() == 2, 10);
        Application app = RuntimeEnvironment.getApplication();
        // Two installed apps with the same signing key; only com.example.dispatch is on the list.
        Intent allowed = mobileApiRequest(app, "com.example.dispatch", signature, "ET=101;CT=0;UR=tel:+2025550188");
        Intent refused = mobileApiRequest(app, "com.example.other", signature, "ET=101;CT=0;UR=tel:+2025550199");

        // The manifest's receiver takes the request and brings the app up; the app is logged in,
        // so the request is handled at once (not stamped as offline activity).
        long offlineActivity = AppSettings.getInstance().lastActivityTime;
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own activities
        }
        app.sendBroadcast(allowed);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the request was not taken", started);
        assertEquals(StartupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(offlineActivity, AppSettings.getInstance().lastActivityTime);
        assertEquals("ET=101;CT=0;UR=tel:+2025550188", CallManager.getInstance().getCallerId());

        // An app not on the list is refused: its request is not handled.
        app.sendBroadcast(refused);
        ShadowLooper.idleMainLooper();
        assertEquals("ET=101;CT=0;UR=tel:+2025550188", CallManager.getInstance().getCallerId());
    }

    /** A Mobile API request from an installed app signed with the given key. */
    private static Intent mobileApiRequest(Application app, String packageName, Signature signature, String pttData) {
        PackageInfo sender = new PackageInfo();
        sender.packageName = packageName;
        sender.signingInfo = new SigningInfo();
        shadowOf(sender.signingInfo).setSignatures(new Signature[] {signature});
        shadowOf(app.getPackageManager()).installPackage(sender);
        PendingIntent secure = PendingIntent.getBroadcast(app, 0, new Intent(packageName), PendingIntent.FLAG_IMMUTABLE);
        shadowOf(secure).setCreatorPackage(packageName);
        return new Intent("com.mcx.intent.action.mobileapi").putExtra("PTTData", pttData).putExtra("secureintent", secure);
    }
}
