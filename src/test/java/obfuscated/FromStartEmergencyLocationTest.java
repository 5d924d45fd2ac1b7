package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.evtara.ptt.FromStart;
import com.evtara.ptt.StartupActivity;
import com.fenmezo.platform.APIAgent;
import com.kn.jni.CdeApi;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_DATA_SESSION_STATUS;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberLocInfo;
import com.kn.jni.KN_MemberLocInfo_Array;
import com.kn.jni.KN_Location_Info;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;

import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the program's start, with the server granting location publish: registration leaves the
 * location update timer on, which asks location services for fixes at the engine's publish interval.
 * The page then declares an emergency on a group through the alert plugin;
 * once the engine has delivered it, the emergency location request runs, and the device's next fix
 * goes to the engine as the emergency's location update. The engine then gives that location as
 * the subscriber's, to a query of the group's member locations. When the engine's data session
 * drops, the emergency location request is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FromStartPageListenersTest.PageScripts.class)
public class FromStartEmergencyLocationTest {

    @Test
    public void locationFixOfAnEmergencyReachesTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FromStartPageListenersTest.PageScripts.scripts.clear();
        StartupActivity activity = FromStart.login();
        FromStartPageListenersTest.PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete(");
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        Object publishFixes = ReflectionHelpers.getField(APIAgent.getInstance(), "mLocationListener");
        FromStart.idleUntil(() -> locations.getLocationUpdateListeners().contains(publishFixes), 200);
        assertTrue(locations.getLocationUpdateListeners().contains(publishFixes));
        String groupId = FromStart.groups().createGroup(FromStart.newGroup("Yard crew"));
        assertNotNull(groupId);

        CordovaWebView appView = ReflectionHelpers.getField(activity, "appView");
        appView.getPluginManager().exec("PoCAlertPlugin", "sendEmergencyAlert", "cb-emrg",
                "[{\"targetId\":\"" + groupId + "\",\"targetType\":0,\"emrgAlertType\":1}]");
        EmrgCallsManager emergency = EmrgCallsManager.InstanceHolder.getInstance();
        FromStart.idleUntil(() -> EmrgCallsManager.isEmergencyState() && emergency.locationTask != null, 10);

        FromStart.gpsFix();

        KN_MemberLocInfo_Array asked = new KN_MemberLocInfo_Array(1);
        KN_MemberLocInfo self = new KN_MemberLocInfo();
        KN_MemberIdentity identity = new KN_MemberIdentity();
        identity.setUri("tel:+" + System.getProperty("cde.standin.msisdn", "15550100000"));
        self.setMemberIdentity(identity);
        asked.setitem(0, self);
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        FromStart.idleUntil(() -> {
            CdeApi.KN_GetGrpMemberLocationInfo(groupId, 1, asked.cast(), err);
            return "52.52".equals(asked.getitem(0).getStLocationInfo().getLatitude());
        }, 10);
        assertEquals(KN_ERROR.KN_SUCCESS.swigValue(), CdeApi.get_enum_KN_ERROR(err));
        KN_Location_Info published = asked.getitem(0).getStLocationInfo();
        assertEquals("52.52", published.getLatitude());
        assertEquals("13.405", published.getLongitude());

        // The engine's data session drops: the emergency location request stops listening for fixes.
        assertTrue(locations.getLocationUpdateListeners().contains(emergency.locationTask));
        EngineStandIn.raiseDataSessionStatus(KN_DATA_SESSION_STATUS.KN_DATA_SESSION_DOWN);
        FromStart.idleUntil(() -> !locations.getLocationUpdateListeners().contains(emergency.locationTask), 10);
        assertFalse(locations.getLocationUpdateListeners().contains(emergency.locationTask));
    }
}
