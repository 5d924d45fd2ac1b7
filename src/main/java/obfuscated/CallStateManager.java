package obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.kn.jni.KN_STATUSMESSAGE_TYPE;
import com.kn.jni.KN_StatusMessageValue;

import org.json.JSONObject;

/**
 * The call-state holder (the class CallManager logs as POCMisc) under the name most callers use.
 * It is the same object as CallManager.getInstance(): CallManager creates this subclass, so both
 * names read and write one set of flags. The members here are the ones callers reach under this
 * name; most of them are the CallManager members they stand for.
 */
public class CallStateManager extends CallManager {

    private static final String TAG = "com.fenmezo.ui.util.POCMisc";

    public boolean callActiveFlag = false;
    public boolean pendingAck = false;
    public boolean ptxBusy = false;
    public boolean tgsGroupActive = false;
    public boolean videoCallAccepted = false;
    public boolean locked = false;
    public int muteStatus = 0;
    public int speakerStatus = 0;
    public int color = 0;
    public long avatar = 0L;
    public String callBufferImage = null;

    public static synchronized CallStateManager getInstance() {
        return (CallStateManager) CallManager.getInstance();
    }

    /**
     * Stamps the time of a PTT key-down, the same stamp updateTimeStamp records for the key
     * receivers.
     */
    public static void onPttKeyDown() {
        updateTimeStamp();
    }

    public boolean isAmbientCallActive2() {
        return isAmbientCallActive();
    }

    public boolean isRemoteAmbientCallActive2() {
        return isRemoteAmbientCallActive();
    }

    public boolean isAmbientCallType(int callType) {
        return isAmbientCallTu(callType);
    }

    public void setCallState(ActiveCallType callType, boolean isCallActive) {
        setActiveCallType(callType, isCallActive);
    }

    public KN_StatusMessageValue buildStatusMessageValue(boolean withFormText) {
        return createStatusMessageValue(withFormText);
    }

    public int statusMessageTypeToInt(KN_STATUSMESSAGE_TYPE type) {
        return getStatusMessageType(type);
    }

    public String computeActiveBearer() {
        return getActiveBearer();
    }

    public void setActiveBearer(String activeBearer) {
        setActiveBearerName(activeBearer);
    }

    public JSONObject getRingingCallData() {
        return getRingingCallObject();
    }

    public void logPerfIfGroupCall() {
        logGroupCallPerf();
    }

    public boolean isNwkRoaming() {
        return isNwkRoamingStateEnabled();
    }

    public boolean isStreamFlagSet() {
        return streamFlag;
    }

    public boolean isTalkGroupsEnabled() {
        return isMcxActive();
    }

    public boolean isTonePlayedFromBt() {
        return isInitEventFromBt();
    }

    public void setPreferredNetwork(Network network) {
        setDefaultNetwork(network);
    }

    public boolean isGsmCallActive() {
        return isDeviceOnGsmCall();
    }

    public boolean isDeviceOnCall() {
        return isDeviceOnGsmCall();
    }

    public boolean isCallOnHold() {
        return callHeld;
    }

    public boolean isInVideoCall() {
        return isVideoCallActive();
    }

    /**
     * True while a PTT voice call is up (activeCall), whatever the video leg does.
     */
    public boolean isPttCallActive() {
        return activeCall;
    }

    public void setPttPressed(boolean pressed) {
        setPttState(pressed ? 1 : 0);
    }

    /**
     * True while the current combined call type includes an emergency call.
     */
    public boolean isEmergencyMode() {
        ActiveCallType type = getCurrentActiveCallType();
        return type == ActiveCallType.CALL_TYPE_EMERGENCY || type == ActiveCallType.CALL_TYPE_EMERGENCY_VIDEO
                || type == ActiveCallType.CALL_TYPE_EMERGENCY_VIDEO_BEAM;
    }

    /**
     * An outgoing call is being set up while its call data is stored and no call is up yet.
     */
    public boolean isCallInitiating() {
        return hasOutgoingCall() && !activeCall;
    }

    public boolean hasOutgoingCall() {
        return getCallObject() != null;
    }

    public boolean hasPendingPttCall() {
        return incomingCallObject != null && incomingCallObject.length() > 0;
    }

    /**
     * A call waits for an answer: one is ringing or queued as incoming and none is up.
     */
    public boolean isCallPending() {
        return !activeCall && (ringingCallObject != null || hasPendingPttCall());
    }

    /**
     * An alert is in progress while setAlertType holds a non-zero alert code.
     */
    public boolean isAlertActive() {
        return getAlertType() != 0;
    }

    public boolean isAnnouncementInProgress() {
        return GlobalSettingsAgent.ttobj != null && GlobalSettingsAgent.ttobj.isSpeaking();
    }

    public boolean isAuthorizedUserEnabled() {
        return GlobalSettingsAgent.userCheckEnabled;
    }

    public boolean isUadEnabled() {
        return FeatureFlags3.uadFeatureEnabled;
    }

    public boolean isContactSyncPending() {
        return isContactsUpdated();
    }

    public void setContactSyncPending(boolean pending) {
        setContactsUpdated(pending);
    }

    public boolean isGroupSyncPending() {
        return isGroupUpdated();
    }

    public void setGroupSyncPending(boolean pending) {
        setGroupUpdated(pending);
    }

    public boolean isCallActiveFlag() {
        return callActiveFlag;
    }

    public void setCallActiveFlag(boolean callActiveFlag) {
        this.callActiveFlag = callActiveFlag;
    }

    /**
     * Whether the active default network is Wi-Fi, from ConnectivityManager.
     */
    public boolean isDeviceOnWifi() {
        Context context = DroidApiManager.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network active = cm.getActiveNetwork();
        NetworkCapabilities caps = active == null ? null : cm.getNetworkCapabilities(active);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * A mobile-network change does not move the bearer while Wi-Fi carries the traffic.
     */
    public boolean isNetworkChangeIgnored() {
        return isDeviceOnWifi();
    }

    public void setMuteStatus(int muteStatus) {
        this.muteStatus = muteStatus;
    }

    public boolean isMuted() {
        return muteStatus != 0;
    }

    public void setSpeakerStatus(int speakerStatus) {
        this.speakerStatus = speakerStatus;
    }

    public boolean isSpeakerOn() {
        return speakerStatus != 0;
    }

    public boolean isReconnectToneMuted() {
        return isMuted();
    }

    /**
     * The reconnect tone has a route when a Bluetooth headset or the speaker carries the audio.
     */
    public boolean isReconnectToneRouteReady() {
        return isBluetoothConnected() || isSpeakerOn();
    }

    public void setVideoWindowSet(boolean windowSet) {
        setWindowShared(windowSet);
    }

    public boolean isVideoViewShown() {
        return isWindowShared();
    }

    public boolean isVideoScreenVisible() {
        return isWindowShared() && !isHideSurfaceViewRequested();
    }

    public boolean isMinimizedView() {
        return isHideSurfaceViewRequested();
    }

    /**
     * The video window is centred across the surface.
     */
    public int getVideoLeft() {
        int left = (getSurfaceWidth() - getVideoWidth()) / 2;
        return Math.max(left, 0);
    }

    public int getVideoTop() {
        return getVideoOffset();
    }

    /**
     * Stream ids of the video legs: the receive leg is the even id and the transmit leg the odd
     * one after it, numbered from the state counter of the current call; the legacy ids count
     * from 1.
     */
    public int getRxStreamId() {
        return getStateCounter() * 2;
    }

    public int getTxStreamId() {
        return getStateCounter() * 2 + 1;
    }

    public int getRxStreamIdLegacy() {
        return 1;
    }

    public int getTxStreamIdLegacy() {
        return 2;
    }

    public void setVideoCallAccepted(boolean videoCallAccepted) {
        this.videoCallAccepted = videoCallAccepted;
        if (videoCallAccepted) {
            setVideoCallActive(true);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPendingAck(boolean pendingAck) {
        this.pendingAck = pendingAck;
    }

    public void setPtxBusy(boolean ptxBusy) {
        this.ptxBusy = ptxBusy;
    }

    public void setTgsGroupActive(boolean tgsGroupActive) {
        this.tgsGroupActive = tgsGroupActive;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setAvatar(long avatar) {
        this.avatar = avatar;
    }

    /**
     * Keeps the image name to go with the next call; the newest one replaces an older one.
     */
    public void sendToCallBuffer(String img) {
        LogHelper.logFormatted(TAG, "sendToCallBuffer: " + img);
        this.callBufferImage = img;
    }
}
