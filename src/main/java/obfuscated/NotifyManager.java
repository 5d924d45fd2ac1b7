package obfuscated;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the engine's custom configuration (kn_up_custom.xml, shipped in the assets) into the agent
 * session folder (CustomXmlCopier.copyCustomXmlIfNeeded).
 */
public class NotifyManager {
    private static NotifyManager instance;

    public static synchronized NotifyManager getInstance() {
        if (instance == null) {
            instance = new NotifyManager();
        }
        return instance;
    }

    public void copyCustomXml(Context context) {
        File target = new File(DroidApiManager.getInstance().getAgentSession(), "kn_up_custom.xml");
        try (InputStream in = context.getAssets().open("kn_up_custom.xml");
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogHelper.logFormatted(CustomXmlCopier.LOG_TAG, "copyCustomXml failed: " + e.getMessage());
        }
    }
}
