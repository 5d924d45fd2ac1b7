package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.KN_SUPPL_SERVICE_STATE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;

import com.evtara.ptt.FromStart;

import obfuscated.AudioController;
import obfuscated.CallController;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The user-check plugin's actions reach the engine for a contact it knows. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserCheckPluginTest {

    private PluginBridgeHost host;
    private final List<String> ucResults = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        host = new PluginBridgeHost(FromStart.login());
        // The call controller that the user-check outcome is reported to.
        AudioController.getInstance().setCallController((CallController) Proxy.newProxyInstance(
                CallController.class.getClassLoader(), new Class<?>[] {CallController.class},
                (proxy, method, args) -> {
                    if (method.getName().startsWith("onFetchUcInfo")) {
                        ucResults.add(method.getName() + " " + args[0]);
                    }
                    return null;
                }));
    }

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    private static String request(String uri, String key, Object value) throws Exception {
        return new JSONArray().put(new JSONObject().put("uri", uri).put(key, value)).toString();
    }

    @Test
    public void serviceStateAndUserCheckReachTheEngineForAKnownContact() throws Exception {
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        KN_MemberIdentity_Array add = new KN_MemberIdentity_Array(1);
        KN_MemberIdentity uma = new KN_MemberIdentity();
        uma.setName("Uma");
        uma.setPhoneNumber("15550121");
        add.setitem(0, uma);
        CdeApi.KN_AddMembers("11111111111", 1, add.cast(), err);
        String uri = add.getitem(0).getUri();

        host.exec("UserCheckPlugin", "setTargetUserState", "cb-state", request(uri, "state", true));
        PluginResult state = host.awaitResult("cb-state", 5000);
        assertNotNull(state);
        assertEquals(PluginResult.Status.OK.ordinal(), state.getStatus());
        // What the engine stand-in holds for the contact (it has no getter for it).
        Field targets = Class.forName("com.kn.jni.EngineStandIn").getDeclaredField("targetService");
        targets.setAccessible(true);
        assertEquals(KN_SUPPL_SERVICE_STATE.KN_SUPPL_SERVICE_STATE_ENABLED, ((Map<?, ?>) targets.get(null)).get(uri));

        host.exec("UserCheckPlugin", "fetchUCInfo", "cb-uc", request(uri, "reqInfoBit", 3));
        PluginResult uc = host.awaitResult("cb-uc", 5000);
        assertNotNull(uc);
        assertEquals(PluginResult.Status.OK.ordinal(), uc.getStatus());

        host.exec("UserCheckPlugin", "fetchUCInfo", "cb-unknown", request("tel:+19990000", "reqInfoBit", 3));
        assertNotNull(host.awaitResult("cb-unknown", 5000));

        assertEquals("[onFetchUcInfoSuccess " + KN_ERROR.KN_SUCCESS.swigValue() + ", onFetchUcInfoFailure "
                + KN_ERROR.KN_INVALID_MEMBER.swigValue() + "]", ucResults.toString());
    }
}
