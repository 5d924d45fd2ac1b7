package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.webkit.MimeTypeMap;

import com.kn.jni.KN_ERROR;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** A file distribution (MCData) the page starts: the file's type is checked before it is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class McdataMessagingPluginTest {

    @Test
    public void fileDistributionOfAFileThatIsNotItsTypeAnswersUnsupportedFileType() throws Exception {
        PluginBridgeHost host = new PluginBridgeHost();
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        File fake = new File(host.activity.getFilesDir(), "fake.png");
        try (FileOutputStream out = new FileOutputStream(fake)) {
            out.write("just some text".getBytes("UTF-8"));
        }
        JSONObject request = new JSONObject()
                .put("msgInfo", new JSONObject().put("conversationId", "c1"))
                .put("contentInfo", new JSONObject().put("fileName", fake.getName()).put("filePath", fake.getParent() + "/"))
                .put("recipientType", 0).put("receiptType", 0).put("eDataMsgGrpIndType", 0)
                .put("payload", new JSONArray().put("tel:+15550101"));

        host.exec("McdataMessagingPlugin", "startFileDistribution", "cb-fd", new JSONArray().put(request).toString());

        PluginResult result = host.awaitResult("cb-fd", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        assertEquals(KN_ERROR.KN_FD_UNSUPPORTED_FILE_TYPE.swigValue(),
                new JSONObject(result.getMessage()).getInt("errorCode"));
    }
}
