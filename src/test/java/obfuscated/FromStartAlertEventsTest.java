package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.TelephonyManager;

import com.evtara.ptt.FromStart;
import com.fenmezo.geofence.GeofenceReceiver;
import com.fenmezo.jsplugin.PluginBridgeHost;
import com.google.android.gms.location.Geofence;
import com.kn.jni.CdeApi;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;
import com.kn.jni.KN_FEATURE_SET_BITS;
import com.kn.jni.KN_GENERIC_API_ID;
import com.kn.jni.KN_LOCATION_TRIGGER_IDS;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * From the program's start, alert and geofence events from the engine and the platform reach the
 * page callbacks, the engine's location trigger and the alert queue's notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = FromStartPageListenersTest.PageScripts.class)
public class FromStartAlertEventsTest {

    /** The SIM's number: the engine stand-in's subscriber. */
    private static final String SELF = System.getProperty("cde.standin.msisdn", "15550100000");

    private PluginBridgeHost host;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(SELF);
        EngineStandIn.provisionFeatureSet(EngineStandIn.GRANTED_FEATURES);
        host = new PluginBridgeHost(FromStart.login());
        FromStartPageListenersTest.PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete(");
        FromStartPageListenersTest.PageScripts.scripts.clear();
    }

    static String pageArgument(String prefix) throws InterruptedException {
        String script = FromStartPageListenersTest.PageScripts.await(prefix);
        return script.substring(prefix.length(), script.length() - 1);
    }

    /** The broadcast that location services send for a fence crossing. */
    private static Intent fenceCrossing(int transition, String fenceId) {
        Geofence fence = new Geofence.Builder().setRequestId(fenceId).setCircularRegion(52.52, 13.405, 100)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(transition).build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        parcel.recycle();
        return new Intent(RuntimeEnvironment.getApplication(), GeofenceReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", new Location("gps"));
    }

    /** The engine holds the crossing as its location trigger indication: the trigger's bit and the fence ids. */
    static void assertEngineTrigger(KN_LOCATION_TRIGGER_IDS trigger, String fenceId) throws InterruptedException {
        String expected = new JSONArray().put(1 << trigger.swigValue()).put(new JSONArray().put(fenceId)).toString();
        int indication = KN_GENERIC_API_ID.KN_GENERIC_API_ID_LOC_TRIGGER_INDICATION.swigValue();
        FromStart.idleUntil(() -> expected.equals(String.valueOf(AppState.getInstance().getConfigValue(indication))), 10);
        assertEquals(expected, String.valueOf(AppState.getInstance().getConfigValue(indication)));
    }

    /** Location services report a GPS fix at latitude, 13.405 (8 m), taken now. */
    static void gpsFixAt(double latitude) {
        FromStart.gpsFix(latitude, 13.405);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The armed fence timer expires (a java.util.Timer runs on real time, which Robolectric's clock
     * does not drive, so its task runs here in the timer's stead); returns the timer task armed next.
     */
    static TimerTask fenceTimerExpires() throws InterruptedException {
        GeoFenceTracker fences = GeoFenceTracker.getInstance();
        TimerTask armed = fences.timerTask;
        assertNotNull(armed);
        armed.run();
        FromStart.idleUntil(() -> fences.timerTask != null && fences.timerTask != armed, 10);
        return fences.timerTask;
    }

    @Test
    public void fenceEntryAndExitReachThePageAndTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(fenceCrossing(Geofence.GEOFENCE_TRANSITION_ENTER, "yard"));
        JSONObject entry = new JSONObject(pageArgument("javascript:PdsCB.sendFenceCrossEvent("));
        assertEngineTrigger(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_ENTRY, "yard");
        FromStartPageListenersTest.PageScripts.scripts.clear();
        app.sendBroadcast(fenceCrossing(Geofence.GEOFENCE_TRANSITION_EXIT, "yard"));
        JSONObject exit = new JSONObject(pageArgument("javascript:PdsCB.sendFenceCrossEvent("));

        assertEquals("[\"yard\"]", entry.getJSONArray("triggerIds").toString());
        assertEquals(GeofenceTransitionType.GEOFENCE_TRANSITION_ENTER.getValue(), entry.getInt("status"));
        assertEquals("[\"yard\"]", exit.getJSONArray("triggerIds").toString());
        assertEquals(GeofenceTransitionType.GEOFENCE_TRANSITION_EXIT.getValue(), exit.getInt("status"));
        assertEngineTrigger(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_EXIT, "yard");
    }

    @Test
    public void othersFencesAreCheckedEveryMinuteUntilTheServerWithdrawsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FromStart.gpsFix();

        // the server's location configuration carries two fences: the user's around the device, Bo's 1.1 km north
        EngineStandIn.provisionFence("own-yard", "tel:+" + SELF, "52.52", "13.405", 100);
        EngineStandIn.provisionFence("bo-yard", "tel:+15550188", "52.53", "13.405", 100);
        EngineStandIn.provisionLocationConfig((1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_ENTRY.swigValue())
                | (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_EXIT.swigValue()), 300, 60);

        // only Bo's fence is watched: the device is found outside it alone
        JSONObject exit = new JSONObject(pageArgument("javascript:PdsCB.sendFenceCrossEvent("));
        assertEquals("[\"bo-yard\"]", exit.getJSONArray("triggerIds").toString());
        assertEquals(GeofenceTransitionType.GEOFENCE_TRANSITION_EXIT.getValue(), exit.getInt("status"));

        // a minute on the check finds nothing new and is armed again; then the device moves into Bo's fence
        FromStartPageListenersTest.PageScripts.scripts.clear();
        assertNotNull(fenceTimerExpires());
        gpsFixAt(52.53);
        assertNotNull(fenceTimerExpires());
        JSONObject entry = new JSONObject(pageArgument("javascript:PdsCB.sendFenceCrossEvent("));
        assertEquals("[\"bo-yard\"]", entry.getJSONArray("triggerIds").toString());
        assertEquals(GeofenceTransitionType.GEOFENCE_TRANSITION_ENTER.getValue(), entry.getInt("status"));
        assertEngineTrigger(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_ENTRY, "bo-yard");
        // Bo's fence is a plain one and the blast tone is not granted: no blast tone sounds
        BlastToneManager tone = BlastToneManager.getInstance();
        assertEquals("[]", ReflectionHelpers.getField(tone, "activeTriggerIds").toString());
        assertFalse(ReflectionHelpers.<Boolean>getField(tone, "playing"));

        // the server withdraws the 3GPP fence: the page gets the new feature set, Bo's fence is dropped and the checks end
        StringBuilder features = new StringBuilder(EngineStandIn.GRANTED_FEATURES);
        features.setCharAt(features.length() - 1 - KN_FEATURE_SET_BITS.FEATURE_3GPP_GEO_FENCE.swigValue(), '0');
        EngineStandIn.raiseFeatureSet(features.toString());
        assertEquals(new JSONArray().put(new JSONObject().put("activefs1", features.toString())).toString(),
                pageArgument("javascript: AppSettingsCB.updateActiveFS1CB("));
        GeoFenceTracker fences = GeoFenceTracker.getInstance();
        FromStart.idleUntil(() -> fences.fenceCache.isEmpty() && fences.timerTask == null, 10);
        assertTrue(fences.fenceCache.isEmpty());
        assertNull(fences.timerTask);
    }

    @Test
    public void emergencyAlertDeliveryStatusReachesThePocAlertCallbacks() throws Exception {
        KN_MemberIdentity_Array contacts = new KN_MemberIdentity_Array(1);
        KN_MemberIdentity bo = new KN_MemberIdentity();
        bo.setName("Bo");
        bo.setPhoneNumber("15550188");
        contacts.setitem(0, bo);
        CdeApi.KN_AddMembers("11111111111", 1, contacts.cast(), CdeApi.new_KN_ERROR());
        JSONObject alert = new JSONObject().put("targetId", "tel:+15550188")
                .put("emrgAlertType", KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START.swigValue());

        host.exec("PoCAlertPlugin", "sendEmergencyAlert", "cb-emrg", new JSONArray().put(alert).toString());

        JSONObject status = new JSONObject(pageArgument("javascript: PocAlertCB.sendEmrgAlertStatusCB("));
        assertEquals(KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START.swigValue(), status.getInt("emrgAlertType"));
    }

    @Test
    public void dismissedAndCancelledAlertsLeaveTheNotificationOnTheOthers() throws Exception {
        String groupId = FromStart.groups().createGroup(FromStart.newGroup("Yard crew"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        EngineStandIn.raiseEmergencyAlert("tel:+15550188", "Noor", groupId, "52.52", "13.405");
        awaitNotification(nm, "Noor");
        EngineStandIn.raiseEmergencyAlert("tel:+15550177", "Ravi", groupId, "52.53", "13.406");
        awaitNotification(nm, "Ravi");

        // The page closes the shown alert (Ravi's): the notification goes back to Noor's.
        host.exec("PoCAlertPlugin", "alertDismissed", "cb-dismiss", "[]");
        awaitNotification(nm, "Noor");
        assertEquals(1, PoCAlertQueue.getInstance().size());

        // Ravi declares again; Noor ends her emergency: her alert leaves, Ravi's stays shown.
        EngineStandIn.raiseEmergencyAlert("tel:+15550177", "Ravi", groupId, "52.53", "13.406");
        awaitNotification(nm, "Ravi");
        Notification ravis = shadowOf(nm).getNotification(NotificationHelper.EMERGENCY_NOTIFY_ID);
        EngineStandIn.raiseEmergencyCancel("tel:+15550188", "Noor", groupId);
        // the engine's thread takes Noor's alert out, then dismisses the notification and posts the latest anew
        FromStart.idleUntil(() -> PoCAlertQueue.getInstance().size() == 1 && emergencyText(nm) != null
                && shadowOf(nm).getNotification(NotificationHelper.EMERGENCY_NOTIFY_ID) != ravis, 10);
        assertEquals("tel:+15550177", PoCAlertQueue.getInstance().peekLatestAlert().getId());
        assertEquals(1, PoCAlertQueue.getInstance().size());
        assertEquals("Ravi", emergencyText(nm));

        EngineStandIn.raiseEmergencyCancel("tel:+15550177", "Ravi", groupId);
        FromStart.idleUntil(() -> PoCAlertQueue.getInstance().size() == 0 && emergencyText(nm) == null, 10);
        assertNull(shadowOf(nm).getNotification(NotificationHelper.EMERGENCY_NOTIFY_ID));
    }

    private static String emergencyText(NotificationManager nm) {
        Notification shown = shadowOf(nm).getNotification(NotificationHelper.EMERGENCY_NOTIFY_ID);
        return shown == null ? null : shown.extras.getString(Notification.EXTRA_TEXT);
    }

    private static void awaitNotification(NotificationManager nm, String sender) throws InterruptedException {
        FromStart.idleUntil(() -> sender.equals(emergencyText(nm)), 10);
        assertEquals(sender, emergencyText(nm));
    }
}
