package com.fenmezo.couchbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.fenmezo.jsplugin.PluginBridgeHost;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** The media plugin's file jobs, started as the web view's bridge starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PtxMediaPluginTest {
    private static final byte[] PNG_HEADER = {(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D};

    private PluginBridgeHost host;

    @Before
    public void setUp() {
        host = new PluginBridgeHost();
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
    }

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    private File write(File dir, String name, byte[] data) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private JSONObject validate(File file, String callbackId) throws Exception {
        JSONObject attachment = new JSONObject()
                .put("storageType", "PTX_STORAGE_SDCARD")
                .put("fileName", file.getName())
                .put("filePath", file.getParent() + "/");
        host.exec("PtxMediaPlugin", "validateAttachment", callbackId, new JSONArray().put(attachment).toString());
        PluginResult result = host.awaitResult(callbackId, 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        return new JSONArray(result.getMessage()).getJSONObject(0);
    }

    @Test
    public void validateAttachmentChecksTheFileHeaderAgainstItsExtension() throws Exception {
        File dir = host.activity.getFilesDir();
        File real = write(dir, "photo.png", PNG_HEADER);
        File fake = write(dir, "fake.png", "just some text".getBytes("UTF-8"));

        assertTrue(validate(real, "cb-real").getBoolean("isValid"));
        assertFalse(validate(fake, "cb-fake").getBoolean("isValid"));
    }

    @Test
    public void removeTempMediaFileDeletesOnlyTheAppsOwnFiles() throws Exception {
        File own = write(host.activity.getFilesDir(), "IMG-1.jpg", new byte[]{1, 2, 3});
        File outside = write(host.activity.getExternalCacheDir(), "IMG-2.jpg", new byte[]{1, 2, 3});

        for (File file : new File[]{own, outside}) {
            JSONObject attachment = new JSONObject()
                    .put("fileName", file.getName())
                    .put("filePath", file.getParent() + "/")
                    .put("attachmentType", "image");
            host.exec("PtxMediaPlugin", "removeTempMediaFile", "cb-" + file.getName(), new JSONArray().put(attachment).toString());
        }

        assertFalse(own.exists());
        assertTrue(outside.exists());
    }

    @Test
    public void startPlayingAudioAnswersAnErrorWhenTheFileCannotBePlayed() throws Exception {
        JSONObject audio = new JSONObject()
                .put("filePath", host.activity.getFilesDir().getAbsolutePath() + "/")
                .put("fileName", "missing.aac");
        JSONObject player = new JSONObject().put("isNativePlayerReq", false);
        host.exec("PtxMediaPlugin", "startPlayingAudio", "cb-play", new JSONArray().put(audio).put(player).toString());

        PluginResult result = host.awaitResult("cb-play", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
    }

    @Test
    public void documentReaderGetsTheFileThroughTheAppsFileProvider() throws Exception {
        File document = write(host.activity.getFilesDir(), "notes.pdf", "%PDF-1.4".getBytes("UTF-8"));

        host.exec("PtxMediaPlugin", "launchDocumentReader", "cb-doc", new JSONArray().put(document.getAbsolutePath()).toString());

        Intent viewer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // A file: URI handed to another app throws on current platforms; the viewer gets a content: URI it may read.
        assertEquals("content", viewer.getData().getScheme());
        try (InputStream in = host.activity.getContentResolver().openInputStream(viewer.getData())) {
            assertEquals('%', in.read());
        }
    }
}
