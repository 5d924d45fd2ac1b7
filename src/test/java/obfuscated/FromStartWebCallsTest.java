package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.evtara.ptt.CallActivity;
import com.evtara.ptt.FromStart;
import com.evtara.ptt.PttCallService;
import com.evtara.ptt.StartupActivity;
import com.fenmezo.calls.CallsManager;
import com.fenmezo.jsplugin.PluginBridgeHost;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_CALL_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Calls from the program's start, as the web UI controller follows them beside the native one:
 * incoming private and group calls from the engine open the call screen (and the call service);
 * a video call the page places reports connect, floor and end to the page, and while it is up the
 * end key reaches the page (not during a cellular call); with a call up, a PTT key broadcast
 * reaches the call's floor handling, a headset plugged in moves the call's audio, an activity
 * restart hands the reloaded page the call again and the accessory's end-call command ends it;
 * with the page's Bluetooth on, a Bluetooth headset connected takes the next call's audio; an
 * answered call that has ended leaves no call pending; a cellular call that rings puts the audio in
 * ringtone mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = FromStartWebCallsTest.PageScripts.class)
public class FromStartWebCallsTest {

    /** Records every script the page is handed (WebViewBridge ends in the web view's loadUrl). */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        static final List<String> loaded = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loaded.add(url);
            super.loadUrl(url);
        }

        static boolean has(String part) {
            synchronized (loaded) {
                for (String script : loaded) {
                    if (script.contains(part)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** The key code of a device PTT key (KEYCODE_PTT, hidden in the SDK). */
    private static final int PTT_KEY = 228;

    private final Application app = RuntimeEnvironment.getApplication();

    /** The engine's caller ends the call, as the server would (the app's own end call). */
    private void endCall(long callId) throws InterruptedException {
        CallsManager.getSingletonObject().endCall(Long.toString(callId));
        FromStart.idleUntil(() -> !CallStateManager.getInstance().isActiveCall(), 10);
    }

    private Intent nextCallScreen() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (CallActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void callsFollowTheEngine() throws Exception {
        PageScripts.loaded.clear();
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());
        FromStart.idleUntil(() -> PageScripts.has("javascript:CdeLifeCycleCB.onRegistrationComplete(") && UIController.getInstance().syncDone, 30);
        FromStart.idleUntil(() -> CallStatus.getInstance().getState() == 5, 10);
        String groupId = FromStart.groups().createGroup(FromStart.newGroup("Yard crew"));

        // An incoming private call: the call screen opens, the call service starts, the call is up.
        long privateCall = EngineStandIn.raiseIncomingCall(KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL, "tel:+15550188", "Noor", null);
        FromStart.idleUntil(() -> CallStateManager.getInstance().isActiveCall(), 10);
        Intent screen = nextCallScreen();
        assertNotNull(screen);
        assertEquals(privateCall, screen.getLongExtra("INCOMING_CALL_ID", -1));
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !PttCallService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull(service);

        // With the call up, a PTT key-down and key-up reach the call's floor handling.
        app.sendBroadcast(new Intent("com.fenmezo.intent.action.PTT_BUTTON")
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, PTT_KEY)));
        app.sendBroadcast(new Intent("com.fenmezo.intent.action.PTT_BUTTON")
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, PTT_KEY)));
        FromStart.idleUntil(() -> PageScripts.has(".clearList("), 5);
        assertTrue(PageScripts.has(".updateList("));
        assertTrue(PageScripts.has(".clearList("));

        // The user turns the speaker off; a wired headset plugged in then takes the call's audio.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        PocCallAudioRouting.getInstance(app).setSpeakerphoneOn(false);
        shadowOf(audio).addAvailableCommunicationDevice(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build(), false);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        FromStart.idleUntil(() -> audio.getCommunicationDevice() != null, 5);
        assertEquals(AudioDeviceInfo.TYPE_WIRED_HEADSET, audio.getCommunicationDevice().getType());

        // The activity restarts during the call: the reloaded page asks to resume and is handed the
        // call again. The controller takes the call on its own thread; the page told the call
        // connected marks that it holds the call's data and the call is active.
        FromStart.idleUntil(() -> PageScripts.has("CallStatusCB.callConnected({\"callId\":" + privateCall + ","), 10);
        PageScripts.loaded.clear();
        Robolectric.buildActivity(StartupActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        LifecycleApiBridge.InstanceHolder.getInstance().resumeSession();
        String replayed = "CallStatusCB.onCallStatus([{\"displayName\":\"Noor\",\"mdn\":\"15550188\",\"originatorName\":\"Noor\",\"callId\":" + privateCall + ",";
        FromStart.idleUntil(() -> PageScripts.has(replayed), 5);
        assertTrue(PageScripts.has(replayed));

        // The accessory's end-call key (ET=104) reaches the engine, which tells the app: the page
        // is handed its end-call key and ends the call through the call bridge, as the page does.
        EngineStandIn.raiseAccessoryPacket("ET=104;SI=1;VI=2;\r");
        FromStart.idleUntil(() -> PageScripts.has("ActivityCB.onEndCallKey()"), 10);
        assertTrue(PageScripts.has("ActivityCB.onEndCallKey()"));
        CallBridgeBase.getInstance().endCall(new JSONObject().put("callId", privateCall));
        FromStart.idleUntil(() -> !CallStateManager.getInstance().isActiveCall(), 10);
        assertFalse(CallStateManager.getInstance().isActiveCall());
        // Answered and ended, the call leaves nothing pending.
        assertFalse(CallStateManager.getInstance().isCallPending());

        // The page turns Bluetooth on and a Bluetooth headset connects: the next call's audio goes
        // to the headset (its voice connection opened through the headset profile).
        host.exec("SettingsMgrPlugin", "saveSettings", "cb-bt", "[{\"bluetoothenabled\":true}]");
        host.awaitResult("cb-bt", 5000);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(headset).addConnectedDevice(device);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        FromStart.idleUntil(() -> DroidApiManager.getInstance().btConnected, 5);

        // An incoming group call opens the call screen for the group.
        long groupCall = EngineStandIn.raiseIncomingCall(KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL, "tel:+15550188", "Noor", groupId);
        FromStart.idleUntil(() -> CallStateManager.getInstance().isActiveCall(), 10);
        screen = nextCallScreen();
        assertNotNull(screen);
        assertEquals(groupCall, screen.getLongExtra("INCOMING_CALL_ID", -1));
        assertEquals(groupId, screen.getStringExtra("incoming.group.id"));
        FromStart.idleUntil(() -> headset.isAudioConnected(device), 5);
        assertTrue(headset.isAudioConnected(device));
        endCall(groupCall);

        // A video call the page places: connect, floor and end of that call reach the page.
        host.exec("VideoCallHandlerPlugin", "makePrivateVideoCall", "cb-video",
                new JSONArray().put(new JSONObject().put("mdn", "+15550131").put("displayName", "Vic")).toString());
        JSONObject outgoing = AppState.outgoingVideoCallData.getJSONObject(0);
        FromStart.idleUntil(() -> outgoing.has("videoCallId"), 5);
        String call = "({\"callId\":" + outgoing.getString("videoCallId") + ",";
        FromStart.idleUntil(() -> PageScripts.has("CallStatusCB.updateFloorStatus" + call), 10);
        assertTrue(PageScripts.has("CallStatusCB.callConnected" + call));
        assertTrue(PageScripts.has("CallStatusCB.updateFloorStatus" + call));

        // With the page's call up, the end key hands the page its end-key script; during a
        // cellular call the key is the phone's and the page is handed nothing.
        app.sendBroadcast(new Intent("com.fenmezo.intent.action.END_KEY"));
        FromStart.idleUntil(() -> PageScripts.has("EndKey.endKey()"), 5);
        assertTrue(PageScripts.has("EndKey.endKey()"));
        PageScripts.loaded.clear();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        app.sendBroadcast(new Intent("com.fenmezo.intent.action.END_KEY"));
        FromStart.idleUntil(() -> false, 1);
        assertTrue(CallStateManager.getInstance().isActiveCall());
        assertFalse(PageScripts.has("EndKey.endKey()"));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);

        host.exec("VideoCallHandlerPlugin", "endVideoCall", "cb-end",
                new JSONArray().put(new JSONObject().put("callId", outgoing.getString("videoCallId"))).toString());
        FromStart.idleUntil(() -> PageScripts.has("CallStatusCB.callDisconnected" + call), 10);
        assertTrue(PageScripts.has("CallStatusCB.callDisconnected" + call));
    }

    @Test
    public void ringingCellularCallPutsTheAudioInRingtoneMode() throws Exception {
        FromStart.login();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "15550177");
        FromStart.idleUntil(() -> audio.getMode() == AudioManager.MODE_RINGTONE, 5);
        assertEquals(AudioManager.MODE_RINGTONE, audio.getMode());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
    }
}
