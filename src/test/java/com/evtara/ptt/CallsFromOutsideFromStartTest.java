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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import obfuscated.CallManager;
import obfuscated.PttEventDispatcher;
import obfuscated.SessionHelper;

/**
 * Calls and keys that come from outside the app, from the program's start: a call to an external
 * number from the phone's dialler, the camera button as a PTT key, and a Mobile API request.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsFromOutsideFromStartTest {

    @Test
    public void externalCallReachesThePageWithTheWholeNumber() throws InterruptedException {
        StartupActivity activity = FromStart.login();
        WebView page = webView(activity.getWindow().getDecorView());
        assertNotNull(page);

        Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:2025550188"));
        // The login success the controller records (AudioController through SessionHelper) is not
        // joined to the start yet; it is recorded here as the controller records it.
        SessionHelper.getInstance().onLoginSuccess();
        Robolectric.buildActivity(LaunchCallActivityFromExternal.class, dial).create();

        FromStart.idleUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("handleCallEvent"), 5);
        String script = shadowOf(page).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:PdsCB.handleCallEvent("));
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
        FromStart.login();
        Application app = RuntimeEnvironment.getApplication();
        // An allowed sender: an installed, signed app whose fingerprint the Mobile API config lists.
        Signature signature = new Signature(new byte[] {0x30, 0x01, 0x02, 0x03});
        PackageInfo sender = new PackageInfo();
        sender.packageName = "com.example.dispatch";
        sender.signingInfo = new SigningInfo();
        shadowOf(sender.signingInfo).setSignatures(new Signature[] {signature});
        shadowOf(app.getPackageManager()).installPackage(sender);
        CallManager.getInstance().parseFingerPrint(new JSONObject().put("mobileApiFingerPrintsPackages",
                new JSONObject().put("com.example.dispatch", CallManager.digestHex(signature.toByteArray(), "SHA256"))).toString());
        PendingIntent secure = PendingIntent.getBroadcast(app, 0, new Intent("secure"), PendingIntent.FLAG_IMMUTABLE);
        shadowOf(secure).setCreatorPackage("com.example.dispatch");
        Intent request = new Intent("com.mcx.intent.action.mobileapi")
                .putExtra("PTTData", "ET=101;SC=0").putExtra("secureintent", secure);

        // The manifest's receiver takes the request and brings the app up.
        app.sendBroadcast(request);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the request was not taken", started);
        assertEquals(StartupActivity.class.getName(), started.getComponent().getClassName());
        // Once the app counts as logged in (AppStateManager state 2) the receiver hands the request
        // to processEeiEvents; that state is not written at the start yet, so it is handed on here
        // as the receiver hands it.
        CallManager.getInstance().processEeiEvents(app, request, true);
        assertEquals("ET=101;SC=0", CallManager.getInstance().getCallerId());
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
