package obfuscated;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.evtara.ptt.FromStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowBuild;

/**
 * What the web UI controller hands the page when registration succeeds, from the program's start,
 * to the step's end: the subscriber's own URI, the engine's PDS configuration, the user's presence
 * as the engine holds it and, on a radio with announcements (RG500), the channel announcement mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = FromStartWebCallsTest.PageScripts.class)
@LazyApplication(LazyLoad.ON)
public class FromStartEngineConfigTest {

    @Test
    public void registrationGivesThePageItsEngineAnswersToTheStepsEnd() throws Exception {
        ShadowBuild.setModel("RG500");
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("+15550100000");
        FromStart.login();
        String pds = "CdeLifeCycleCB.setPDSConfigInfo({\"isPDSEnabled\":1,\"minCharForPDS\":3,\"maxPageSize\":50})";
        String announcement = "CallStatusCB.setAnnouncementMode(3)";
        FromStart.idleUntil(() -> FromStartWebCallsTest.PageScripts.has(announcement), 20);

        assertTrue(FromStartWebCallsTest.PageScripts.has("PdsCB.setSipUri('tel:+15550100000')"));
        assertTrue(FromStartWebCallsTest.PageScripts.has(pds));
        assertTrue(FromStartWebCallsTest.PageScripts.has("CdeLifeCycleCB.setServerStateValue(1)"));
        assertTrue(FromStartWebCallsTest.PageScripts.has(announcement));
    }
}
