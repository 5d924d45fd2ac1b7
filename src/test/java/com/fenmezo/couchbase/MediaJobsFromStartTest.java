package com.fenmezo.couchbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.evtara.ptt.FromStart;
import com.evtara.ptt.StartupActivity;
import com.fenmezo.jsplugin.PluginBridgeHost;
import com.fenmezo.platform.PTTContentProvider;
import com.fenmezo.videotrimmer.VideoTrimmer;
import com.kn.jni.EngineStandIn;

import obfuscated.AudioPlayer;
import obfuscated.AppPreferences;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The page's media jobs from the program's start, through the media plugin of the running
 * StartupActivity: the attachment limit from the settings, a picked image and a captured video
 * handed back to the page, an over-limit video opened in the trimmer once the page uses the in-app
 * camera, a voice recording stopped with its file, the own location once the app may use it, a
 * file the page names saved to the gallery, and the creation time of the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsFromStartTest {
    private static final int LIMIT = 64 * 1024;

    @Test
    public void pickedImageAndCapturedVideoReachThePageAndAnOverLimitVideoOpensTheTrimmer() throws Exception {
        // The settings data read at login sets the message size limit from the server's file size
        // limit.
        EngineStandIn.provisionMaxFileSize(LIMIT / 1024);
        StartupActivity activity = FromStart.login();
        PluginBridgeHost host = new PluginBridgeHost(activity);
        FromStart.idleUntil(() -> AppPreferences.getInstance().getMaxAttachmentBytes() == LIMIT, 10);
        host.exec("PtxMediaPlugin", "getMaxAttachmentSizeAllowed", "cb-max", "[]");
        assertEquals(LIMIT, new JSONObject(host.awaitResult("cb-max", 5000).getMessage())
                .getInt("getMaxAttachmentSizeAllowed"));

        // An image picked in the gallery.
        host.exec("PtxMediaPlugin", "openImageGallery", "cb-pick", "[]");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File photo = write(new File(activity.getFilesDir(), "photo.jpg"), 0xFF, 0xD8, 0xFF, 0xE0, 2000);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        JSONObject image = attachment(host, "cb-pick");
        // the picking thread lets go of the picked file and the callback only after it has answered
        FromStart.idleUntil(() -> ReflectionHelpers.getField(ReflectionHelpers.<org.apache.cordova.CordovaWebView>getField(
                activity, "appView").getPluginManager().getPlugin("PtxMediaPlugin"), "currentPicturePath") == null, 10);
        assertEquals("image", image.getString("attachmentType"));
        assertEquals(2000 + 4, image.getLong("fileSize"));

        // A video recorded with the camera, within the limit.
        JSONObject video = capture(host, activity, "cb-video", 8000);
        assertEquals("video", video.getString("attachmentType"));
        assertEquals(8000 + 12, video.getLong("fileSize"));

        // The page opens the in-app camera; a recording over the limit opens the trimmer.
        host.exec("PtxMediaPlugin", "openInAppCamera", "cb-cam",
                new JSONArray().put(new JSONObject().put("uri", "tel:+15550188")).toString());
        captureOnly(host, activity, "cb-long", LIMIT + 1);
        FromStart.idleUntil(() -> FromStart.find(activity.getWindow().getDecorView(), VideoTrimmer.class) != null, 10);
        assertNotNull(FromStart.find(activity.getWindow().getDecorView(), VideoTrimmer.class));
    }

    @Test
    public void recordingStopsWithItsFile() throws Exception {
        EngineStandIn.provisionMaxFileSize(LIMIT / 1024);
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());
        FromStart.idleUntil(() -> AppPreferences.getInstance().getMaxAttachmentBytes() == LIMIT, 10);

        host.exec("PtxMediaPlugin", "startRecordingAudio", "cb-rec", "[{\"feature\":\"voicemsg\"}]");
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-rec", 10000).getStatus());
        // The microphone's recording, as the platform's recorder writes it.
        String path = ReflectionHelpers.getField(AudioPlayer.getInstance(), "recordingPath");
        write(new File(path), 0, 0, 0, 0, 3000);
        host.exec("PtxMediaPlugin", "stopRecordingAudio", "cb-stop", "[{\"discardVMF\":false}]");
        PluginResult stopped = host.awaitResult("cb-stop", 10000);
        assertEquals(stopped.getMessage(), PluginResult.Status.OK.ordinal(), stopped.getStatus());
        JSONObject recording = new JSONArray(stopped.getMessage()).getJSONObject(0);
        assertEquals(new File(path).getName(), recording.getString("fileName"));
        assertEquals(3004, recording.getLong("fileSize"));

        // The page plays a recording that is gone (the player cannot open it), then the one just
        // made, which the platform's player knows: the failed start leaves the next one working.
        String dir = new File(path).getParent() + "/";
        host.exec("PtxMediaPlugin", "startPlayingAudio", "cb-gone", new JSONArray()
                .put(new JSONObject().put("filePath", dir).put("fileName", "gone.m4a"))
                .put(new JSONObject().put("isNativePlayerReq", false)).toString());
        assertEquals(PluginResult.Status.ERROR.ordinal(), host.awaitResult("cb-gone", 5000).getStatus());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + recording.getString("fileName")),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        host.exec("PtxMediaPlugin", "startPlayingAudio", "cb-play", new JSONArray()
                .put(new JSONObject().put("filePath", dir).put("fileName", recording.getString("fileName")))
                .put(new JSONObject().put("isNativePlayerReq", false)).toString());
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-play", 5000).getStatus());
        host.exec("PtxMediaPlugin", "stopPlayingAudio", "cb-stopplay", "[]");
    }

    @Test
    public void locationGalleryAndDatabaseTimeFollowWhatTheProgramDecided() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long started = System.currentTimeMillis();
        // The platform creates the app's content provider, and so its database, when the process starts.
        Robolectric.setupContentProvider(PTTContentProvider.class, "com.fenmezo.platform.PTTContentProvider");
        StartupActivity activity = FromStart.login();
        PluginBridgeHost host = new PluginBridgeHost(activity);

        // Without the location permission the request only asks the platform for a fix; with it,
        // the location service is asked (no fix yet: error 0, and the page offers to turn on GPS).
        host.exec("PtxMediaPlugin", "getSelfCurrentLocation", "cb-loc", "[]");
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), host.awaitResult("cb-loc", 5000).getStatus());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.exec("PtxMediaPlugin", "getSelfCurrentLocation", "cb-loc2", "[]");
        PluginResult located = host.awaitResult("cb-loc2", 5000);
        assertEquals(PluginResult.Status.ERROR.ordinal(), located.getStatus());
        assertEquals("0", located.getMessage());

        // The page runs in the web view, so the file it names is saved to the gallery.
        File photo = write(new File(activity.getFilesDir(), "saved.jpg"), 0xFF, 0xD8, 0xFF, 0xE0, 500);
        host.exec("PTXMgmtPlugin", "saveToGallery", "cb-save", new JSONArray().put(new JSONObject()
                .put("filePath", photo.getParent() + "/").put("fileName", photo.getName())
                .put("attachmentType", "image/jpeg")).toString());
        FromStart.idleUntil(() -> scanned(app) != null, 10);
        assertNotNull(scanned(app));

        // The app's database was created at the start; the page reads its creation time (as a
        // float, to about two minutes).
        host.exec("PTXMgmtPlugin", "getDbCreateTime", "cb-db", "[]");
        double created = Double.parseDouble(host.awaitResult("cb-db", 5000).getMessage());
        assertEquals(started, created, 3 * 60 * 1000);
    }

    private static Intent scanned(Application app) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** Starts the camera's video capture and records a video of the given size into its file. */
    private static void captureOnly(PluginBridgeHost host, StartupActivity activity, String callbackId, int size)
            throws Exception {
        host.exec("PtxMediaPlugin", "captureVideo", callbackId, "[]");
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        PtxMediaPlugin plugin = (PtxMediaPlugin) ReflectionHelpers.<org.apache.cordova.CordovaWebView>getField(
                activity, "appView").getPluginManager().getPlugin("PtxMediaPlugin");
        File file = new File((String) ReflectionHelpers.getField(plugin, "currentPicturePath"));
        write(file, 0, 0, 0, 0x18, size);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(file)), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    private static JSONObject capture(PluginBridgeHost host, StartupActivity activity, String callbackId, int size)
            throws Exception {
        captureOnly(host, activity, callbackId, size);
        return attachment(host, callbackId);
    }

    /** The attachment the plugin handed to the page for callbackId (after any NO_RESULT). */
    private static JSONObject attachment(PluginBridgeHost host, String callbackId) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            for (PluginBridgeHost.Sent sent : host.sent()) {
                if (sent.callbackId.equals(callbackId) && sent.result.getStatus() != PluginResult.Status.NO_RESULT.ordinal()) {
                    assertEquals(sent.result.getMessage(), PluginResult.Status.OK.ordinal(), sent.result.getStatus());
                    return new JSONArray(sent.result.getMessage()).getJSONObject(0);
                }
            }
            FromStart.idleUntil(() -> false, 1);
        }
        throw new AssertionError("no answer for " + callbackId);
    }

    /** Writes a file that starts with the given magic and is filled to size bytes after it. */
    private static File write(File file, int b0, int b1, int b2, int b3, int size) throws Exception {
        byte[] data = new byte[size];
        Arrays.fill(data, (byte) 7);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) b0, (byte) b1, (byte) b2, (byte) b3});
            if (b3 == 0x18) {
                out.write("ftypisom".getBytes("US-ASCII"));
            }
            out.write(data);
        }
        return file;
    }
}
