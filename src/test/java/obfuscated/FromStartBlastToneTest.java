package obfuscated;

import static obfuscated.FromStartAlertEventsTest.fenceTimerExpires;
import static obfuscated.FromStartAlertEventsTest.gpsFixAt;
import static obfuscated.FromStartAlertEventsTest.pageArgument;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.evtara.ptt.FromStart;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_FEATURE_SET_BITS;
import com.kn.jni.KN_FENCE_SERVICE_E;
import com.kn.jni.KN_LOCATION_TRIGGER_IDS;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the program's start, on a server that grants the blast tone and not the 3GPP fence: a
 * blast fence the device is inside sounds the blast tone until the device leaves it (a process of
 * its own, since the engine stand-in keeps its fences for the process's life).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = FromStartPageListenersTest.PageScripts.class)
public class FromStartBlastToneTest {

    private static final String CROSS = "javascript:PdsCB.sendFenceCrossEvent(";

    @Test
    public void aBlastFenceSoundsTheBlastToneWhileTheDeviceIsInside() throws Exception {
        StringBuilder features = new StringBuilder(EngineStandIn.GRANTED_FEATURES);
        features.setCharAt(features.length() - 1 - KN_FEATURE_SET_BITS.FEATURE_3GPP_GEO_FENCE.swigValue(), '0');
        features.setCharAt(features.length() - 1 - KN_FEATURE_SET_BITS.FEATURE_BLAST_TONE_MEMBER.swigValue(), '1');
        EngineStandIn.provisionFeatureSet(features.toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FromStart.login();
        FromStartPageListenersTest.PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete(");
        FromStart.gpsFix();

        EngineStandIn.provisionFence("horn", "tel:+15550188", "52.52", "13.405", 100, KN_FENCE_SERVICE_E.KN_FENCE_SERVICE_BLAST);
        EngineStandIn.provisionLocationConfig((1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_ENTRY.swigValue())
                | (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_EXIT.swigValue()), 300, 60);

        JSONObject entry = new JSONObject(pageArgument(CROSS));
        assertEquals(GeofenceTransitionType.GEOFENCE_TRANSITION_ENTER.getValue(), entry.getInt("status"));
        BlastToneManager tone = BlastToneManager.getInstance();
        assertEquals("[horn]", ReflectionHelpers.getField(tone, "activeTriggerIds").toString());
        assertTrue(ReflectionHelpers.<Boolean>getField(tone, "playing"));

        // the device moves 2 km south, out of the fence: the next check stops the tone
        FromStartPageListenersTest.PageScripts.scripts.clear();
        gpsFixAt(52.50);
        fenceTimerExpires();
        JSONObject exit = new JSONObject(pageArgument(CROSS));
        assertEquals(GeofenceTransitionType.GEOFENCE_TRANSITION_EXIT.getValue(), exit.getInt("status"));
        assertEquals("[]", ReflectionHelpers.getField(tone, "activeTriggerIds").toString());
        assertFalse(ReflectionHelpers.<Boolean>getField(tone, "playing"));
    }
}
