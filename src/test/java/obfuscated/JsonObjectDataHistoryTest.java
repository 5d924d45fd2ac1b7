package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenmezo.calls.CallsManager;
import com.kn.jni.CdeApi;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The call history job: ServiceInitializer registers the calls service, a private call placed and
 * ended through the engine shows up in the history the UI gets (JsonObjectData.getHistoryJson),
 * with its one call as detail, and the export clears the engine's history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JsonObjectDataHistoryTest {

    @After
    public void tearDown() {
        ServiceRegistry.getInstance().unregister(ServiceType.ENUM_CALLS_INTERFACE);
    }

    @Test
    public void endedCallIsExportedOnceAsHistory() throws Exception {
        ServiceInitializer.registerServices(ServiceRegistry.getInstance());
        AudioFocusPolicy.getInstance().applyDeviceFeatures();
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        CdeApi.KN_InitEngine(err);
        CdeApi.KN_ActivateService(err);
        CdeApi.KN_Login(err);
        CallsManager calls = CallsManager.getSingletonObject();
        calls.deleteCallHistory();

        String callId = calls.makePrivateCall("tel:+15550177");
        calls.endCall(callId);

        JSONArray history = JsonObjectData.getHistoryJson();
        assertEquals(1, history.length());
        JSONObject record = history.getJSONObject(0);
        assertEquals("tel:+15550177", record.getString("threadId"));
        assertEquals("tel:+15550177", record.getString("calledPartyId"));
        assertEquals(CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL.getValue(), record.getInt("calltype"));
        assertEquals(CallEvent.ENUM_DIALLED.getValue(), record.getInt("callDirection"));
        JSONArray details = record.getJSONArray("details");
        assertEquals(1, details.length());
        assertEquals("tel:+15550177", details.getJSONObject(0).getString("threadId"));

        assertTrue(JsonObjectData.getHistoryJson().length() == 0);

        // Calls on two threads: each record carries only its own thread's call as detail.
        calls.endCall(calls.makePrivateCall("tel:+15550178"));
        calls.endCall(calls.makePrivateCall("tel:+15550179"));
        history = JsonObjectData.getHistoryJson();
        assertEquals(2, history.length());
        for (int i = 0; i < history.length(); i++) {
            record = history.getJSONObject(i);
            details = record.getJSONArray("details");
            assertEquals(record.toString(), 1, details.length());
            assertEquals(record.getString("threadId"), details.getJSONObject(0).getString("threadId"));
        }
    }
}
