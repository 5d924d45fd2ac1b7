package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.evtara.ptt.FromStart;
import com.fenmezo.jsplugin.PluginBridgeHost;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * From the program's start, the plugins' jobs whose answer comes back through the page listeners
 * that the start installs: each answer is the script the page is handed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = FromStartPageListenersTest.PageScripts.class)
public class FromStartPageListenersTest {

    /** The page's web view; every script it is handed is kept. */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        public static final List<String> scripts = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            scripts.add(url);
            super.loadUrl(url);
        }

        /** Runs the app until a script starting with prefix reaches the page; returns it. */
        public static String await(String prefix) throws InterruptedException {
            FromStart.idleUntil(() -> find(prefix) != null, 10);
            String script = find(prefix);
            assertNotNull("no page script " + prefix + " in " + scripts, script);
            return script;
        }

        private static String find(String prefix) {
            for (String script : scripts) {
                if (script.startsWith(prefix)) {
                    return script;
                }
            }
            return null;
        }
    }

    private PluginBridgeHost host;

    @Before
    public void setUp() throws Exception {
        host = new PluginBridgeHost(FromStart.login());
        PageScripts.scripts.clear();
    }

    @Test
    public void ptxClipPlayedToItsEndTellsThePage() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.amr");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        JSONArray args = new JSONArray().put(new JSONObject().put("filePath", clip.getParent() + "/").put("fileName", "clip.amr"))
                .put(new JSONObject().put("isNativePlayerReq", false));

        host.exec("PtxMediaPlugin", "startPlayingAudio", "cb-play", args.toString());
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-play", 5000).getStatus());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("javascript:PTXMgmtCB.onStopPlayingAudioSuccess()", PageScripts.await("javascript:PTXMgmtCB.onStopPlayingAudio"));
        // The player is free for the next clip.
        assertTrue(AudioPlayer.getInstance().startPlaying(clip.getPath()));
    }

    @Test
    public void attachmentSavedToTheGalleryIsConfirmedToThePage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        JSONObject attachment = new JSONObject().put("filePath", photo.getParent() + "/").put("fileName", "photo.jpg")
                .put("attachmentType", "image");

        host.exec("PTXMgmtPlugin", "saveToGallery", "cb-save", new JSONArray().put(attachment).toString());

        assertEquals("javascript:PTXMgmtCB.showMessage(1008)", PageScripts.await("javascript:PTXMgmtCB.show"));
        ContentValues saved = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("photo.jpg", saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void speedDialDataAnswersTheStoredSpeedDials() throws Exception {
        host.exec("SettingsMgrPlugin", "speedDialData", "cb-sdc", "[[{\"speed_dial_code\":1,\"speed_dial_teluri\":\"tel:+15550188\"}]]");
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-sdc", 5000).getStatus());

        host.exec("SettingsMgrPlugin", "getSpeedDialData", "cb-sd", "[]");

        assertEquals("javascript:PdsCB.updateSpeedDialData([{\"channelIndex\":\"speedDialOne\",\"teluri\":\"tel:+15550188\"}])",
                PageScripts.await("javascript:PdsCB.updateSpeedDialData"));
    }

    @Test
    public void userServiceStateOutcomeReachesTheUserCheckCallbacks() throws Exception {
        KN_MemberIdentity_Array add = new KN_MemberIdentity_Array(1);
        KN_MemberIdentity uma = new KN_MemberIdentity();
        uma.setName("Uma");
        uma.setPhoneNumber("15550121");
        add.setitem(0, uma);
        CdeApi.KN_AddMembers("11111111111", 1, add.cast(), CdeApi.new_KN_ERROR());
        String uri = add.getitem(0).getUri();
        JSONObject request = new JSONObject().put("uri", uri).put("state", true);

        host.exec("UserCheckPlugin", "setTargetUserState", "cb-state", new JSONArray().put(request).toString());

        JSONObject outcome = new JSONObject(PageScripts.await("javascript: UserCheckMgmtCB.onSetTUStateSuccessCB(")
                .replaceFirst("^javascript: UserCheckMgmtCB.onSetTUStateSuccessCB\\((.*)\\)$", "$1"));
        assertEquals(uri, outcome.getString("id"));
        assertEquals(KN_ERROR.KN_SUCCESS.swigValue(), outcome.getInt("error"));
    }

    @Test
    public void crossCarrierInfoSetInTheEngineeringMenuIsConfirmedToThePage() throws Exception {
        JSONObject info = new JSONObject().put("homemcc", "310").put("homemnc", "410").put("homesid", "1")
                .put("homenid", "2").put("deviceType", "phone");

        host.exec("SecretOptionPlugin", "setCrossCarrierInfo", "cb-cc", new JSONArray().put(new JSONArray().put(info)).toString());

        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-cc", 5000).getStatus());
        assertEquals("javascript:AppDebgMnuCB.onSuccessSetCrossCarrierInfo(\"\")",
                PageScripts.await("javascript:AppDebgMnuCB."));
    }

    @Test
    public void tutorialThatNoAppCanOpenRequestsNoFloor() throws Exception {
        // No app on the device views the tutorial's address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        host.exec("SettingsMgrPlugin", "showTutorial", "cb-tut", "[[{\"tutorialLink\":\"https://example.com/ptt-tutorial.pdf\"}]]");

        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-tut", 5000).getStatus());
        ShadowLooper.idleMainLooper();
        assertFalse(PageScripts.scripts.toString(), PageScripts.find("javascript:CdeLifeCycleCB.acquireFloor") != null);
    }
}
