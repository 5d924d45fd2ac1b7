package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtara.ptt.StartupActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After registerAll(), the engine's results that DataSender forwards reach the web page as script. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebUiCallbacksTest {

    /** The web view host; the script WebViewBridge hands to its loadUrl is recorded. */
    public static class RecordingHost extends StartupActivity {
        final List<String> scripts = new ArrayList<>();

        @Override
        public void loadUrl(String url) {
            scripts.add(url);
        }
    }

    @Test
    public void dataSenderErrorCodeReachesThePage() {
        RecordingHost host = Robolectric.buildActivity(RecordingHost.class).get();
        ActivityTracker.getInstance().onActivityResumed(host);

        WebUiCallbacks.registerAll();
        DataSender.getInstance().onErrorCode(7);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("javascript:CdeLifeCycleCB.onErrorCode(7)"), host.scripts);
    }
}
