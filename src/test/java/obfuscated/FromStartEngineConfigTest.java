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

/**
 * The engine's answers that the web UI controller hands the page when registration succeeds, from
 * the program's start: the subscriber's own URI and the engine's PDS configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = FromStartWebCallsTest.PageScripts.class)
public class FromStartEngineConfigTest {

    @Test
    public void registrationGivesThePageTheOwnUriAndThePdsConfiguration() throws Exception {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("+15550100000");
        FromStart.login();
        String pds = "CdeLifeCycleCB.setPDSConfigInfo({\"isPDSEnabled\":1,\"minCharForPDS\":3,\"maxPageSize\":50})";
        FromStart.idleUntil(() -> FromStartWebCallsTest.PageScripts.has(pds), 20);

        assertTrue(FromStartWebCallsTest.PageScripts.has("PdsCB.setSipUri('tel:+15550100000')"));
        assertTrue(FromStartWebCallsTest.PageScripts.has(pds));
    }
}
