/*
 * Makes sure kn_up_custom.xml exists under the path returned by getAgentSession before reporting
 * an event. process first checks for the file and asks NotifyManager to copy it when the path
 * exists but the file does not. It then sends the JSON object and type through a new
 * EventReporter. The path's File is resolved once and cached in flagFile.
 */
package obfuscated;

import android.util.Log;

import java.io.File;

import org.json.JSONObject;

public class CustomXmlCopier {
    public static final String LOG_TAG = "com.fenmezo.ui.util.FrameworkRLSReader";
    public static CustomXmlCopier instance;
    public File flagFile = null;

    public static CustomXmlCopier getInstance() {
        if (instance == null) {
            instance = new CustomXmlCopier();
        }
        return instance;
    }

    public final void copyCustomXmlIfNeeded() {
        String keypath = null;
        if (flagFile == null) {
            keypath = DroidApiManager.getInstance().getAgentSession();
            flagFile = new File(keypath);
        }
        // When the session path is absent, nothing is copied and process still goes on to report
        // the event.
        if (flagFile.exists()) {
            File customXml = new File(flagFile.getPath() + "/kn_up_custom.xml");
            if (customXml.exists()) {
                LogHelper.logFormatted(LOG_TAG, "File exists set flag so that it does not get copied again");
                Log.d(LOG_TAG, "File exists set flag so that it does not get copied again");
                return;
            }
            LogHelper.logFormatted(LOG_TAG, "File does not exists so copy");
            Log.d(LOG_TAG, "File does not exists so c opy");
            NotifyManager.getInstance().copyCustomXml(DroidApiManager.getContext());
        }
    }

    public final void reportEvent( JSONObject jsonObject, int type ) {
        EventReporter reporter = new EventReporter();
        reporter.send(jsonObject, type);
    }

    public void process(JSONObject jsonObject, int type) {
        copyCustomXmlIfNeeded();
        reportEvent(jsonObject, type);
    }
}
