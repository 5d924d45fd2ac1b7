package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The emergency job as the page sends it: a start alert goes to the engine through
 * EmrgCallsManager; when the engine takes it the app keeps it as its own emergency, and when the
 * engine refuses it (not logged in) the own emergency is dropped again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EmrgCallsManagerTest {

    private static JSONObject start() throws Exception {
        JSONObject alert = new JSONObject();
        alert.put("targetId", "tel:+15550188");
        alert.put("emrgAlertType", KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START.swigValue());
        return alert;
    }

    @Test
    public void startAlertReachesTheEngineAndSetsTheOwnEmergency() throws Exception {
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        EmrgCallsManager manager = EmrgCallsManager.InstanceHolder.getInstance();

        CdeApi.KN_StopEngine(err);
        manager.processSendEmergencyAlert(start());
        assertNull(EmrgCallsManager.selfEmergencyInfo);

        CdeApi.KN_InitEngine(err);
        CdeApi.KN_ActivateService(err);
        CdeApi.KN_Login(err);
        JSONObject alert = start();
        manager.processSendEmergencyAlert(alert);
        assertSame(alert, EmrgCallsManager.selfEmergencyInfo);
        assertSame(alert, EmrgCallsManager.lastAlertInfo);
        assertEquals(0, manager.sendEmergencyAlertApi(start()).getInt("errorCode"));
    }
}
