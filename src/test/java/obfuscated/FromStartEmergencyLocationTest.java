package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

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
 * The device has a fix (the server's periodic location reporting took it) when the page declares an emergency on a group through the alert plugin, and the start
 * carries that fix to the engine. Once the engine has delivered it, the emergency location request
 * runs, and the device's next fix goes to the engine as the emergency's location update. The
 * engine gives each as the subscriber's location, to a query of the group's member locations.
 * When the engine's data session drops, the emergency location request is cancelled. A dispatcher's remote cancel of the user's emergency then ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FromStartPageListenersTest.PageScripts.class)
public class FromStartEmergencyLocationTest {

    /** The SIM's number: the engine stand-in's subscriber. */
    private static final String SELF = System.getProperty("cde.standin.msisdn", "15550100000");

    @Test
    public void locationFixesOfAnEmergencyReachTheEngineAndARemoteCancelEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(SELF);
        FromStartPageListenersTest.PageScripts.scripts.clear();
        StartupActivity activity = FromStart.login();
        FromStartPageListenersTest.PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete(");
        FromStart.idleUntil(() -> UIController.getInstance().syncDone, 10);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        Object publishFixes = ReflectionHelpers.getField(APIAgent.getInstance(), "mLocationListener");
        FromStart.idleUntil(() -> locations.getLocationUpdateListeners().contains(publishFixes), 200);
        assertTrue(locations.getLocationUpdateListeners().contains(publishFixes));
        String groupId = FromStart.groups().createGroup(FromStart.newGroup("Yard crew"));
        assertNotNull(groupId);
        EngineStandIn.provisionLocationConfig(300, 60);
        FromStart.idleUntil(() -> LocationTriggerManager.initialPeriodicLocationReq != null, 10);
        FromStart.gpsFix(48.8584, 2.2945);
        FromStart.idleUntil(() -> FromStart.triggerIndication() != 0, 10);

        CordovaWebView appView = ReflectionHelpers.getField(activity, "appView");
        appView.getPluginManager().exec("PoCAlertPlugin", "sendEmergencyAlert", "cb-emrg",
                "[{\"targetId\":\"" + groupId + "\",\"targetType\":0,\"emrgAlertType\":1}]");
        KN_Location_Info atStart = awaitPublished(groupId, "48.8584");
        assertEquals("48.8584", atStart.getLatitude());
        assertEquals("2.2945", atStart.getLongitude());
        // the emergency location request has started listening (on its own thread)
        EmrgCallsManager emergency = EmrgCallsManager.InstanceHolder.getInstance();
        FromStart.idleUntil(() -> EmrgCallsManager.isEmergencyState() && EmrgCallsManager.locationRequested
                && emergency.locationTask != null, 10);

        FromStart.gpsFix();

        KN_Location_Info published = awaitPublished(groupId, "52.52");
        assertEquals("52.52", published.getLatitude());
        assertEquals("13.405", published.getLongitude());

        // The engine's data session drops: the emergency location request stops listening for fixes.
        assertTrue(locations.getLocationUpdateListeners().contains(emergency.locationTask));
        EngineStandIn.raiseDataSessionStatus(KN_DATA_SESSION_STATUS.KN_DATA_SESSION_DOWN);
        FromStart.idleUntil(() -> !locations.getLocationUpdateListeners().contains(emergency.locationTask), 10);
        assertFalse(locations.getLocationUpdateListeners().contains(emergency.locationTask));

        // the login's session step keeps the user's number (the SIM's) on its own thread
        FromStart.idleUntil(() -> SELF.equals(AppSettings.getInstance().getMsisdn()), 10);
        EngineStandIn.raiseRemoteEmergencyCancel("tel:+15550188", groupId);
        FromStart.idleUntil(() -> !EmrgCallsManager.isEmergencyState(), 10);
        assertFalse(EmrgCallsManager.isEmergencyState());
        assertNull(EmrgCallsManager.selfEmergencyInfo);
    }

    /** The subscriber's location, as the engine gives it to a query of the group's member locations. */
    private static KN_Location_Info awaitPublished(String groupId, String latitude) throws InterruptedException {
        KN_MemberLocInfo_Array asked = new KN_MemberLocInfo_Array(1);
        KN_MemberLocInfo self = new KN_MemberLocInfo();
        KN_MemberIdentity identity = new KN_MemberIdentity();
        identity.setUri("tel:+" + SELF);
        self.setMemberIdentity(identity);
        asked.setitem(0, self);
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        FromStart.idleUntil(() -> {
            CdeApi.KN_GetGrpMemberLocationInfo(groupId, 1, asked.cast(), err);
            return latitude.equals(asked.getitem(0).getStLocationInfo().getLatitude());
        }, 10);
        assertEquals(KN_ERROR.KN_SUCCESS.swigValue(), CdeApi.get_enum_KN_ERROR(err));
        return asked.getitem(0).getStLocationInfo();
    }
}
