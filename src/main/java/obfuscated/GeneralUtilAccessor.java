/*
 * A static facade that many screens and services call instead of reaching the underlying
 * subsystems directly. Most methods forward to DeviceSpecificConfiguration for device and feature
 * flags, to VideoCallHandler, AlertManager and other singletons, or to the UI and media callbacks
 * held by LifecycleApiBridge. It also keeps shared state: the current call data, the current
 * emergency-alert session, and a list of notification tag/id pairs that can later be cancelled
 * together. setCallData must run before the callData getters, setCallSession before the session
 * getters, and setNotificationIDAndTag before cancelAllCallNotifications, or those calls find
 * nothing to work on.
 */
package obfuscated;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.BidiFormatter;
import android.util.Pair;
import android.view.SurfaceView;

import com.fenmezo.platform.MotoLexPTTDevices;
import com.fenmezo.pim.contacts.NativeContactHandler;
import com.evtara.ptt.receivers.WiredHeadsetplugReciever;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;

/**
 * Abstract and made only of static members, so callers use it through the class name and never
 * create an instance.
 */
public abstract class GeneralUtilAccessor {
    /**
     * Every notification recorded by setNotificationIDAndTag, kept for cancelAllCallNotifications;
     * the Vector's own monitor also serves as the lock when it is iterated. Entries are appended
     * and duplicates are kept; nothing in this class removes them.
     */
    public static final Vector<NotificationHolder> notificationHolders = new Vector<>();
    /**
     * Filled once, when the class is first loaded, from AppContext.getInstance(); later
     * reassignment by other code would replace it for all callers.
     */
    public static AppContext settings = AppContext.getInstance();
    /**
     * Shared current alert session, null until setCallSession runs; getCallId null-checks it, but
     * the other session getters dereference it directly.
     */
    public static EmergencyAlert callSession;
    /**
     * Shared current call details, null until setCallData runs; getCallerName, getCallType and
     * getCallDirection read it without a null check.
     */
    public static CallDataHolder callData;

    public static boolean isAppForeground() {
        return DeviceSpecificConfiguration.isAppForeground();
    }

    public static void showToast(String str) {
        DefaultSettings.show(str);
    }

    /**
     * Looks the CDE interface up in ServiceRegistry on every call and casts it; nothing is cached
     * here.
     */
    public static CdeInterface getCdeInterface() {
        return (CdeInterface) ServiceRegistry.getInstance().get(ServiceType.ENUM_CDE_INTERFACE);
    }

    /**
     * Starts login only while CallStatus reports it is not initialized, so calling it repeatedly
     * after initialization has no effect.
     */
    public static void startLogin(Context context) {
        if (!CallStatus.getInstance().isInitialized()) {
            GlobalSettingsAgent.getInstance().startLogin(context);
        }
    }

    public static boolean isPresenceEnabled() {
        return DeviceSpecificConfiguration.isPresenceEnabled();
    }

    /**
     * Uses the enum's valueOf, so the name must match a constant exactly; an unknown name throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static PresenceAlertType parseAlertType(String alertTypename) {
        return PresenceAlertType.valueOf(alertTypename);
    }

    public static AlertManager getPresenceManager() {
        return AlertManager.getInstance();
    }

    /**
     * Returns the size of AlertManager's queue, not a status code.
     */
    public static int getPresenceStatus() {
        return AlertManager.getInstance().getQueueSize();
    }

    /**
     * Empties every AlertManager queue; the manager singleton itself stays in place.
     */
    public static void releasePresenceManager() {
        AlertManager.getInstance().clearAllQueues();
    }

    public static SharedPreferences getSharedPreferences(Context context, String str) {
        return PrefsHelper.getSharedPreferences(context, str);
    }

    public static boolean isOnline() {
        return DeviceSpecificConfiguration.isOnline();
    }

    public static boolean isAutoAnswer() {
        return DeviceSpecificConfiguration.isAutoAnswer();
    }

    public static boolean isRegistered() {
        return DeviceSpecificConfiguration.isRegistered();
    }

    public static boolean isEmergencyEnabled() {
        return DeviceSpecificConfiguration.isEmergencyEnabled();
    }

    public static boolean isKeypadEnabled() {
        return DeviceSpecificConfiguration.isKeypadEnabled();
    }

    public static boolean isMuted() {
        return DeviceSpecificConfiguration.isMuted();
    }

    public static boolean isSlotActive(int i) {
        return DeviceSpecificConfiguration.isSlotActive(i);
    }

    /**
     * Returns the session's cancel reason when a session is set, and -1 when callSession is null,
     * so callers can test for -1 instead of catching a NullPointerException.
     */
    public static int getCallId() {
        if (getCallSession() != null) {
            return getCallSession().getCancelReason();
        }
        return -1;
    }

    /**
     * Throws NullPointerException if setCallData has not been called with a non-null holder.
     */
    public static String getCallerName() {
        return callData.getCallerName();
    }

    public static boolean isTimerRunning() {
        return DeviceSpecificConfiguration.isTimerRunning();
    }

    public static String getCurrentUserStatus() {
        return DeviceSpecificConfiguration.getCurrentUserStatus();
    }

    public static String getDeviceName() {
        return DeviceSpecificConfiguration.getDeviceName();
    }

    public static String getAppVersion() {
        return DeviceSpecificConfiguration.getAppVersion();
    }

    public static boolean isServiceRunning() {
        return DeviceSpecificConfiguration.isServiceRunning();
    }

    /**
     * Returns DeviceSpecificConfiguration's capture-video delay value.
     */
    public static int getMaxCallCount() {
        return DeviceSpecificConfiguration.getDelayReqForCaptureVideo();
    }

    /**
     * Returns DeviceSpecificConfiguration's default channel index.
     */
    public static int getActiveCallCount() {
        return DeviceSpecificConfiguration.getDefaultChannelIndex();
    }

    /**
     * Asks VideoCallHandler to update the video transmit orientation.
     */
    public static void stopVideoStream() {
        VideoCallHandler.getInstance().updateVideoTxOrientation();
    }

    public static boolean isVoiceMail() {
        return DeviceSpecificConfiguration.isVoiceMail();
    }

    /**
     * Answers with DeviceSpecificConfiguration.shouldAcquireOrReleaseFloorOnHeadset for the given
     * value.
     */
    public static boolean isCallIdValid(long j) {
        return DeviceSpecificConfiguration.shouldAcquireOrReleaseFloorOnHeadset(j);
    }

    /**
     * Replaces the shared call details for every caller; passing null makes the callData getters
     * throw afterwards.
     */
    public static void setCallData(CallDataHolder callDataHolder) {
        callData = callDataHolder;
    }

    public static CallDataHolder getCallData() {
        return callData;
    }

    public static boolean isHeadsetConnected() {
        return DeviceSpecificConfiguration.isHeadsetConnected();
    }

    public static boolean isDeviceCapable(Context context) {
        return DeviceSpecificConfiguration.isDeviceCapable(context);
    }

    public static boolean isCallActive() {
        return DeviceSpecificConfiguration.isCallActive();
    }

    public static boolean isContextReady(Context context) {
        return DeviceSpecificConfiguration.isContextReady(context);
    }

    public static boolean isUpgradeRequired() {
        return DeviceSpecificConfiguration.isUpgradeRequired();
    }

    public static boolean isDialerEnabled() {
        return DeviceSpecificConfiguration.isDialerEnabled();
    }

    public static boolean isFirstLaunch() {
        return DeviceSpecificConfiguration.isFirstLaunch();
    }

    public static boolean isSecureMode() {
        // Reached through a null reference of the holder type
        return ((AudioLoudnessMgr.InstanceHolder) null).getInstance().getEnhanceAudioSupported();
    }

    public static boolean isWifiConnected() {
        return DeviceSpecificConfiguration.isWifiConnected();
    }

    public static boolean isEmergencyCallActive() {
        return DeviceSpecificConfiguration.isEmergencyCallActive();
    }

    public static boolean isTabletMode() {
        return DeviceSpecificConfiguration.isTabletMode();
    }

    public static boolean isTouchEnabled() {
        return DeviceSpecificConfiguration.isTouchEnabled();
    }

    public static boolean isTelephonyReady() {
        return DeviceSpecificConfiguration.isTelephonyReady();
    }

    public static boolean isGpsEnabled() {
        return DeviceSpecificConfiguration.isGpsEnabled();
    }

    public static boolean isRecordingEnabled() {
        return DeviceSpecificConfiguration.isRecordingEnabled();
    }

    /**
     * Returns DeviceSpecificConfiguration's force-data device flag.
     */
    public static boolean isSmsEnabled() {
        return DeviceSpecificConfiguration.isForceDataDevice();
    }

    public static boolean isLocked() {
        return DeviceSpecificConfiguration.isLocked();
    }

    public static boolean isVideoCallAllowed() {
        return DeviceSpecificConfiguration.isVideoCallAllowed();
    }

    public static boolean isNetworkAvailable() {
        return DeviceSpecificConfiguration.isNetworkAvailable();
    }

    public static boolean isLocationEnabled() {
        return DeviceSpecificConfiguration.isLocationEnabled();
    }

    public static boolean isBackgroundAllowed() {
        return DeviceSpecificConfiguration.isBackgroundAllowed();
    }

    public static boolean isLoggedIn() {
        return DeviceSpecificConfiguration.isLoggedIn();
    }

    public static boolean isSyncEnabled() {
        return DeviceSpecificConfiguration.isSyncEnabled();
    }

    public static boolean isPttEnabled() {
        return DeviceSpecificConfiguration.isPttEnabled();
    }

    /**
     * Returns DeviceSpecificConfiguration's flag for FDS being disabled for the operator.
     */
    public static boolean isGroupCallEnabled() {
        return DeviceSpecificConfiguration.isFdsDisabledForOperator();
    }

    public static boolean isGroupAlertEnabled() {
        return DeviceSpecificConfiguration.isGroupAlertEnabled();
    }

    public static boolean isMissedCallAlertEnabled() {
        return DeviceSpecificConfiguration.isMissedCallAlertEnabled();
    }

    public static boolean isMapEnabled() {
        return DeviceSpecificConfiguration.isMapEnabled();
    }

    public static boolean isDualSimEnabled() {
        return DeviceSpecificConfiguration.isDualSimEnabled();
    }

    public static boolean isRoamingAllowed() {
        return DeviceSpecificConfiguration.isRoamingAllowed();
    }

    public static boolean isPowerSaveMode() {
        return DeviceSpecificConfiguration.isPowerSaveMode();
    }

    public static boolean isContactsEnabled() {
        return DeviceSpecificConfiguration.isContactsEnabled();
    }

    public static boolean isPrivateCallEnabled() {
        return DeviceSpecificConfiguration.isPrivateCallEnabled();
    }

    public static boolean isAudioRouted() {
        return DeviceSpecificConfiguration.isAudioRouted();
    }

    /**
     * Reads EmrgCallsManager's emergency state rather than a device setting.
     */
    public static boolean isDeviceSecure() {
        return EmrgCallsManager.isEmergencyState();
    }

    public static boolean isNightMode() {
        return DeviceSpecificConfiguration.isNightMode();
    }

    public static boolean isAlarmEnabled() {
        return DeviceSpecificConfiguration.isAlarmEnabled();
    }

    public static boolean isVibrateEnabled() {
        return DeviceSpecificConfiguration.isVibrateEnabled();
    }

    public static boolean isSpeakerEnabled() {
        return DeviceSpecificConfiguration.isSpeakerEnabled();
    }

    public static boolean isBoostEnabled() {
        return DeviceSpecificConfiguration.isBoostEnabled();
    }

    public static boolean isDarkTheme() {
        return DeviceSpecificConfiguration.isDarkTheme();
    }

    public static boolean isTrackingEnabled() {
        return DeviceSpecificConfiguration.isTrackingEnabled();
    }

    public static boolean isDataEnabled() {
        return DeviceSpecificConfiguration.isDataEnabled();
    }

    public static boolean isCameraEnabled() {
        return DeviceSpecificConfiguration.isCameraEnabled();
    }

    public static boolean isNotificationEnabled() {
        return DeviceSpecificConfiguration.isNotificationEnabled();
    }

    public static boolean isCallWaitingEnabled() {
        return DeviceSpecificConfiguration.isCallWaitingEnabled();
    }

    public static boolean isAdminMode() {
        return DeviceSpecificConfiguration.isAdminMode();
    }

    /**
     * Returns VideoCallHandler's current call id.
     */
    public static long getServerTime() {
        return VideoCallHandler.getInstance().getCallId();
    }

    /**
     * Fixed constants with no lookup; getLimitEighteen and getLimitEighteenAlt both return 18.
     */
    public static int getLimitOne() {
        return 1;
    }

    public static int getLimitThree() {
        return 3;
    }

    public static int getLimitEighteen() {
        return 18;
    }

    public static int getLimitEighteenAlt() {
        return 18;
    }

    public static int getLimitOneThousand() {
        return 1000;
    }

    public static int getLimitOneThousandOne() {
        return 1001;
    }

    /**
     * Checks dialability through DialNumbers.isDialable.
     */
    public static boolean isValidPhoneNumber(String str) {
        return DialNumbers.isDialable(str);
    }

    /**
     * Checks the string through DialNumbers.isValidPhoneNumber.
     */
    public static boolean isValidUri(String str) {
        return DialNumbers.isValidPhoneNumber(str);
    }

    /**
     * Nothing is stored: the status is passed straight to UIController as soon as this is called.
     */
    public static void registerCallback(OperationType operationType, ResultCode resultCode) {
        UIController.getInstance().onOperationStatus(operationType, resultCode);
    }

    public static String joinStringList(ArrayList arrayList) {
        return JsonUtil.join(arrayList);
    }

    public static JSONArray copyJsonArray(JSONArray jSONArray) {
        return JsonUtil.copy(jSONArray);
    }

    /**
     * Returns VideoCallHandler's video microphone mute flag.
     */
    public static boolean isVideoViewActive() {
        return VideoCallHandler.getInstance().getVideoMicMuted();
    }

    /**
     * Asks VideoCallHandler to resume the stream.
     */
    public static void stopVideoView() {
        VideoCallHandler.getInstance().requestStreamResume();
    }

    public static void attachVideoView(SurfaceView surfaceView) {
        VideoCallHandler.getInstance().setVideoWindow(surfaceView);
    }

    /**
     * Reads the event (received, dialled and so on) from the shared callData, so setCallData must
     * have run first.
     */
    public static CallEvent getCallType() {
        return callData.getCallEvent();
    }

    /**
     * Reads the call type from the shared callData; it needs setCallData first, just as
     * getCallType does.
     */
    public static CallType getCallDirection() {
        return callData.getCallType();
    }

    /**
     * Does nothing while no media callback is registered with LifecycleApiBridge.
     */
    public static void dismissAlert(int i) {
        if (LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef() != null) {
            LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef().dismiss(i);
        }
    }

    /**
     * Skipped when FeatureFlags3.disabled is set or no UI callback is registered; the same gate
     * guards stopCallAlertsSilently and setPresenceState.
     */
    public static void stopCallAlerts() {
        if (!FeatureFlags3.disabled && LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null) {
            LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().stopCallAlerts();
        }
    }

    /**
     * Same gate as stopCallAlerts, but calls the callback's silent stop.
     */
    public static void stopCallAlertsSilently() {
        if (!FeatureFlags3.disabled && LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null) {
            LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().stopSilently();
        }
    }

    /**
     * Picks one of three presence types, then the vector variant when vector icons are enabled.
     * For example, DND with vectors off gives ENUM_PRESENCE_DND, and with vectors on gives
     * ENUM_PRESENCE_DND_VECTOR; any state other than DND or AVAILABLE, null included, falls to the
     * offline pair.
     */
    public static PresenceAlertType getPresenceForState(PresenceState presenceState) {
        if (presenceState == PresenceState.ENUM_PRESENCE_DND) {
            return (!isVectorEnabled() ? PresenceAlertType.ENUM_PRESENCE_DND : PresenceAlertType.ENUM_PRESENCE_DND_VECTOR);
        } else if (presenceState == PresenceState.ENUM_PRESENCE_AVAILABLE) {
            return !isVectorEnabled() ? PresenceAlertType.ENUM_PRESENCE_AVAILABLE : PresenceAlertType.ENUM_PRESENCE_AVAILABLE_VECTOR;
        } else {
            return !isVectorEnabled() ? PresenceAlertType.ENUM_PRESENCE_OFFLINE : PresenceAlertType.ENUM_PRESENCE_OFFLINE_VECTOR;
        }
    }

    public static PresenceAlertType getOfflinePresence() {
        return PresenceAlertType.ENUM_PRESENCE_OFFLINE;
    }

    public static WiredHeadsetState getWiredHeadsetConnectedState() {
        return WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED;
    }

    /**
     * Maps only three alert types; every other type, null included, returns null, so callers must
     * handle a null result.
     */
    public static PresenceAlertType mapAlertToPresence(AlertType alertType) {
        if (alertType == AlertType.ENUM_INSTANT_PERSONAL_ALERT) {
            return PresenceAlertType.ENUM_INSTANT_PERSONAL_ALERT;
        }
        if (alertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED) {
            return PresenceAlertType.ENUM_CALL_ALERT_TYPE_MISSED;
        }
        if (alertType == AlertType.ENUM_MISSED_CALL_ALERT) {
            return PresenceAlertType.ENUM_MISSED_CALL_ALERT;
        }
        return null;
    }

    /**
     * Gives the same mapping as getPresenceForState, but as a switch; a null state throws
     * NullPointerException here instead of falling to offline.
     */
    public static PresenceAlertType mapPresenceToAlert(PresenceState presenceState) {
        switch (presenceState) {
            case ENUM_PRESENCE_DND:
                return !isVectorEnabled() ? PresenceAlertType.ENUM_PRESENCE_DND : PresenceAlertType.ENUM_PRESENCE_DND_VECTOR;
            case ENUM_PRESENCE_AVAILABLE:
                return !isVectorEnabled() ? PresenceAlertType.ENUM_PRESENCE_AVAILABLE : PresenceAlertType.ENUM_PRESENCE_AVAILABLE_VECTOR;
            default:
                return !isVectorEnabled() ? PresenceAlertType.ENUM_PRESENCE_OFFLINE : PresenceAlertType.ENUM_PRESENCE_OFFLINE_VECTOR;
        }
    }

    public static PresenceAlertType getAlertTypeSms() {
        return PresenceAlertType.ENUM_ALERT_TYPE_SMS;
    }

    public static PresenceAlertType getAlertTypeAbd() {
        return PresenceAlertType.ENUM_ALERT_TYPE_ABD;
    }

    public static PresenceAlertType getAlertTypeEmergency() {
        return PresenceAlertType.ENUM_ALERT_TYPE_EMERGENCY;
    }

    public static PresenceAlertType getAlertTypeGeofence() {
        return PresenceAlertType.ENUM_ALERT_TYPE_GEOFENCE;
    }

    /**
     * Returns AlertManager's count of queued alerts of that type.
     */
    public static int getAlertPriority(AlertType alertType) {
        return AlertManager.getInstance().getAlertCount(alertType);
    }

    public static void resetPttDevices() {
        LifecycleApiBridge.InstanceHolder.getInstance().startPttTimeout();
    }

    public static String getLocalizedString(String str) {
        return ContactResolver.getInstance().resolve(str);
    }

    public static MotoLexPTTDevices getPttDevices() {
        return MotoLexPTTDevices.getInstance();
    }

    /**
     * True when the PTT device singleton reports an active radio.
     */
    public static boolean isPttDeviceConnected() {
        return getPttDevices().isRadioActive();
    }

    public static int getPttSessionId() {
        return VideoCallHandler.getInstance().getCurrentStreamId();
    }

    /**
     * These session getters need setCallSession with a non-null session first; unlike getCallId
     * they have no fallback.
     */
    public static int getCallSessionState() {
        return getCallSession().getState();
    }

    public static String getCallSessionName() {
        return getCallSession().getSender();
    }

    public static String getCallSessionDescription() {
        return getCallSession().getDisplayName();
    }

    /**
     * Forwards the state to the UI callback only when the feature flag allows it and a callback is
     * registered.
     */
    public static void setPresenceState(PresenceState presenceState) {
        if (!FeatureFlags3.disabled && LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null) {
            LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().setPresence(presenceState);
        }
    }

    /**
     * Gives the observer to the wired-headset receiver singleton; stopHeadsetListener clears it
     * again.
     */
    public static void registerEarPieceObserver(IEarPieceSateObserver EPO) {
        WiredHeadsetplugReciever.getInstance().setListener(EPO);
    }

    /**
     * Returns null when no UI callback is registered, otherwise the callback's current payload.
     */
    public static Object getActiveTarget() {
        if (LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null) {
            return LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().getPayload();
        }
        return null;
    }

    public static void shutdownVideoCall() {
        ServiceManager.getInstance().shutdown();
    }

    public static PresenceAlertType getDefaultAlertType() {
        return DeviceSpecificConfiguration.getDefaultAlertType();
    }

    public static PresenceAlertType getPttMessageType() {
        return PresenceAlertType.ENUM_PTX_MSG;
    }

    public static boolean isCallbackPending() {
        return UIController.getInstance().isPendingCall();
    }

    /**
     * Returns the session's start reason and needs a session set, like the other session getters.
     */
    public static int getCallStateCode() {
        return getCallSession().getStartReason();
    }

    public static int getPttStatusCode() {
        return VideoCallHandler.getInstance().getCurrentStreamIdLegacy();
    }

    /**
     * Every case reads a string resource through the shared application context; any page not
     * listed, such as a new enum constant, falls back to the contacts title.
     */
    public static String getLandingPageTitle(LandingPage landingPage) {
        switch (landingPage) {
            case ENUM_LANDINGPAGE_CONTACT:
                return DroidApiManager.getContext().getString(StringResources.str_contacts);
            case ENUM_LANDINGPAGE_GROUP:
                return DroidApiManager.getContext().getString(StringResources.str_groups);
            case ENUM_LANDINGPAGE_HISTORY:
                return DroidApiManager.getContext().getString(StringResources.str_history);
            case ENUM_LANDINGPAGE_FAV_CNT:
                return DroidApiManager.getContext().getString(StringResources.str_fav_contacts);
            case ENUM_LANDINGPAGE_FAV_GRP:
                return DroidApiManager.getContext().getString(StringResources.str_fav_groups);
            default:
                return DroidApiManager.getContext().getString(StringResources.str_contacts);
        }
    }

    /**
     * Passes the context on only when a media callback is registered; otherwise the call does
     * nothing.
     */
    public static void setWtContext(Context context) {
        if (LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef() != null) {
            LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef().setContext(context);
        }
    }

    public static void updateDeviceVectors() {
        PlayToneManager.getInstance().releaseSoundResources();
    }

    public static void setCallSession(EmergencyAlert emergencyAlert) {
        callSession = emergencyAlert;
    }

    public static EmergencyAlert getCallSession() {
        return callSession;
    }

    /**
     * The registry may have no color database entry, so the context is only set when one is found.
     */
    public static void setColorDbContext(Context context) {
        ColorDatabase colorDatabase = (ColorDatabase) ServiceRegistry.getInstance().get(ServiceType.ENUM_COLOR_DB_HELPER);
        if (colorDatabase != null) {
            colorDatabase.setContext(context);
        }
    }

    /**
     * The stop runs later on TaskRunner, and the geolocation service is looked up when the task
     * runs, not when this method is called.
     */
    public static void stopLocationUpdates() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                ((GeolocationService) ServiceRegistry.getInstance().get(ServiceType.ENUM_GEOLOCATION_INTERFACE)).stopLocationUpdates();
            }
        });
    }

    public static void restartGeoService() {
        AlertController.getInstance().start();
    }

    public static void stopGeoService() {
        AlertController.getInstance().stop();
    }

    /**
     * Cancels one notification through DisplayStatus by id only; the recorded tag/id list is not
     * changed.
     */
    public static void cancelNotificationById(int notificationId) {
        DisplayStatus.getInstance().cancelNotification(notificationId);
    }

    public static boolean isVoiceCallEnabled() {
        return DeviceSpecificConfiguration.isVoiceCallEnabled();
    }

    public static void stopHeadsetListener() {
        WiredHeadsetplugReciever.getInstance().clearListener();
    }

    /**
     * Each call builds a new observer that turns headset state changes into an app broadcast.
     */
    public static IEarPieceSateObserver createEarPieceObserver() {

        return new IEarPieceSateObserver() {

            @Override
            public void onEarPieceStateChanged(WiredHeadsetState oWiredHeadsetConnectedState) {
                // Logs every change, null states included, before filtering.
                LogHelper.log("CCFGeneralUtilAccessor", "----- IEarPieceSateObserver:onReceive() >>  state: " + oWiredHeadsetConnectedState);
                // A null state sends nothing, so receivers always get a non-null extra.
                if (oWiredHeadsetConnectedState != null) {
                    // The state travels as its toString() text under the extra key, so receivers
                    // compare strings rather than enum values.
                    Intent intent = new Intent("com.fenmezo.ui.action.wired_accessary_state_changed");
                    intent.putExtra("com.fenmezo.ui.extra.wired_accessary_state_key", oWiredHeadsetConnectedState.toString());
                    BroadcastUtil.send(DroidApiManager.getContext(), intent);
                }
            }
        };
    }

    /**
     * Throws NullPointerException for a null type.
     */
    public static String presenceToString(PresenceAlertType presenceAlertType) {
        return presenceAlertType.toString();
    }

    public static int getSupportLevel() {
        return 43;
    }

    public static boolean isVectorEnabled() {
        return DeviceSpecificConfiguration.isVectorEnabled();
    }

    public static boolean isEnabledByConfig() {
        return DeviceSpecificConfiguration.isEnabledByConfig();
    }

    /**
     * Each call adds one holder, even for a tag/id pair that is already recorded; cancelling the
     * same pair twice is then repeated in cancelAllCallNotifications.
     */
    public static void setNotificationIDAndTag(String tag, int notificationId) {
        LogHelper.log("CCFGeneralUtilAccessor", "setNotificationIDAndTag ===== " + tag + " notificationId : " + notificationId);
        NotificationHolder notificationHolder = new NotificationHolder();
        notificationHolder.setTag(tag);
        notificationHolder.setId(notificationId);
        // Vector.add takes the vector's monitor, so this waits while cancelAllCallNotifications is
        // iterating.
        getNotificationHolders().add(notificationHolder);
    }

    /**
     * Static synchronized, so it also locks the class; the recorded holders are cancelled but left
     * in the list, so a later call cancels them again.
     */
    public static synchronized void cancelAllCallNotifications(NotificationManager notificationManager) {
        try {
            // Only the size is logged, and any exception thrown while logging is printed and does
            // not stop the cancelling.
            LogHelper.log("CCFGeneralUtilAccessor", "getVectorNotificationCountHolders().size() ===== " + getNotificationHolders().size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Vector's iterator is not synchronized by itself; holding the vector's monitor blocks
        // adds during the loop, which would otherwise make the iterator throw
        // ConcurrentModificationException.
        synchronized (getNotificationHolders()) {
            for (NotificationHolder next : getNotificationHolders()) {
                notificationManager.cancel(next.getTag(), next.getId());
            }
        }
    }

    // Checks the context, then always fails with a NullPointerException
    public static Notification buildNotificationWithTag(Object oContext, NotificationHelper.NotificationBuilder oNotificationBuilder, String tag) {
        ArgumentChecks.checkNotNull(oContext);
        parseAlertType(tag);
        throw null;
    }

    // Checks the context, then always fails with a NullPointerException
    public static Notification buildNotificationWithBuilder(Object oContext, Notification.Builder builder, String tag) {
        ArgumentChecks.checkNotNull(oContext);
        parseAlertType(tag);
        throw null;
    }

    // Checks the context, then always fails with a NullPointerException
    public static Notification buildNotificationWithPresence(Object oContext, NotificationHelper.NotificationBuilder oNotificationBuilder, PresenceAlertType presenceType2) {
        ArgumentChecks.checkNotNull(oContext);
        throw null;
    }

    /**
     * The returned listener keeps the given context and uses it each time the event fires.
     */
    public static AlertListener2 createPresenceCallback(final Context context) {
        return new AlertListener2() {
            @Override
            public void onEvent() {
                // Starts login only if CallStatus is not yet initialized, then refreshes the
                // camera view whether or not login started.
                GeneralUtilAccessor.startLogin(context);
                LifecycleApiBridge.InstanceHolder.getInstance().getCameraView().refresh();
            }
        };
    }

    public static Vector<NotificationHolder> getNotificationHolders() {
        return notificationHolders;
    }

    /**
     * Builds a pair of the intent's flag_activity extra and a notification title. For example, an
     * intent without extras gives flag -1 and the open-PTT title.
     */
    public static Pair buildOpenPttPair(Intent oIntent) {
        CallDataHolder callDetails = null;
        // Both defaults stay in place when the intent is null: flag -1 and no call details.
        int flagActivity = -1;
        if (oIntent != null) {
            flagActivity = oIntent.getIntExtra("flag_activity", -1);
            callDetails = (CallDataHolder) oIntent.getSerializableExtra("callData");
        }
        // The default title, kept unless a branch below replaces it.
        String title = DroidApiManager.getContext().getString(StringResources.str_open_ptt);
        // A received call is titled incoming video call for the three video call types and
        // incoming call for the rest, followed by the caller name.
        if (callDetails != null && callDetails.getCallEvent() == CallEvent.ENUM_RECEIVED) {
            if (callDetails.getCallType() == CallType.ENUM__GROUP_VIDEO_CALL || callDetails.getCallType() == CallType.ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL || callDetails.getCallType() == CallType.ENUM_PRIVATE_VIDEO_CALL) {
                // For a received private video call from caller 7001, the title is the
                // incoming-video-call string, then ":", then the wrapped name 7001; this branch
                // adds no space after the colon, while the other branches use ": ".
                title = DroidApiManager.getContext().getString(StringResources.str_noti_incomingvcall) + (":" + BidiFormatter.getInstance().unicodeWrap(callDetails.getCallerName()));
            } else {
                title = DroidApiManager.getContext().getString(StringResources.str_noti_incomingcall) + (": " + BidiFormatter.getInstance().unicodeWrap(callDetails.getCallerName()));
            }
        } else if (callDetails != null && callDetails.getCallEvent() == CallEvent.ENUM_DIALLED) {
            title = DroidApiManager.getContext().getString(StringResources.str_noti_outgoingcall) + (": " + BidiFormatter.getInstance().unicodeWrap(callDetails.getCallerName()));
        } else if (callDetails != null && (callDetails.getCallType() != CallType.ENUM_INVALID_CALL_TYPE || callDetails.getCallEvent() != CallEvent.ENUM_FIRST_LAUNCH)) {
            LogHelper.log("CCFGeneralUtilAccessor", "callDetails.getCallType() is null");
            // Any client type other than the handset client keeps the default open-PTT title.
            if (GlobalSettingsAgent.mocClientSupported() == ClientType.ENUM_HANDSET_CLIENT) {
                title = DroidApiManager.getContext().getString(StringResources.str_att_need_touch_shw_app);
            }
        } else if (callDetails != null) {
            title = DroidApiManager.getContext().getString(StringResources.str_open_ptt);
        }
        // The flag is autoboxed into the raw Pair; callers read first as an Integer and second as
        // a String.
        return new Pair(flagActivity, title);
    }

    // Names the callers use for the device checks of DeviceSpecificConfiguration.

    public static String getDeviceModel() {
        return DeviceSpecificConfiguration.getDeviceModel();
    }

    /** The model name callers match against device and tenant names (Build.MODEL). */
    public static String getUserName() {
        return DeviceSpecificConfiguration.getDeviceModel();
    }

    public static boolean isRealWearDevice() {
        return DeviceSpecificConfiguration.isRealwearDevice();
    }

    public static boolean isTouchSupported() {
        return DeviceSpecificConfiguration.isTouchScreenSupported();
    }

    public static boolean isTablet() {
        return DeviceSpecificConfiguration.isTablet();
    }

    public static boolean isActConfPopupShown() {
        return DeviceSpecificConfiguration.isActConfPopupShown();
    }

    public static boolean isCodeBasedActivationForNonUi() {
        return DeviceSpecificConfiguration.isCodeBasedActivationForNonUI();
    }

    public static boolean isAutoAcceptMsgBox() {
        return DeviceSpecificConfiguration.isAutoAcceptMsgBox();
    }

    public static boolean showOnlineContactsOnly() {
        return DeviceSpecificConfiguration.isShowOnlineContactsOnly();
    }

    public static boolean isRadioOnlyClient() {
        return DeviceSpecificConfiguration.isRadioOnlyClient();
    }

    public static boolean showTutorial() {
        return DeviceSpecificConfiguration.shouldShowTutorial();
    }

    public static boolean includeAbdgInRockerScroll() {
        return DeviceSpecificConfiguration.isIncludeABDGInRockerScroll();
    }

    public static boolean isHidePickerSupported() {
        return DeviceSpecificConfiguration.isHidePickerSupported();
    }

    public static boolean isOrientationSupported() {
        return DeviceSpecificConfiguration.isOrientationSupported();
    }

    public static boolean isForceExitApp() {
        return DeviceSpecificConfiguration.isForceExitApp();
    }

    public static boolean isForceExitOnLocaleChange() {
        return DeviceSpecificConfiguration.isForceExitOnLocaleChange();
    }

    public static boolean isEulaUpdateSupported() {
        return DeviceSpecificConfiguration.isEulaUpdateSupported();
    }

    public static boolean isBgcConfirmRequired() {
        return DeviceSpecificConfiguration.isBgcConfirmRequired();
    }

    /** Ending an ambient call is offered where the ambient-call audio check applies. */
    public static boolean isEndAmbCallAllowed() {
        return DeviceSpecificConfiguration.isCheckVoiceCallAudioRoutingAmbientCallActive();
    }

    public static boolean isBatteryOptimizationCheckRequired() {
        return DeviceSpecificConfiguration.isBatteryOptimisationSupported();
    }

    public static boolean useVectorIcons() {
        return DeviceSpecificConfiguration.isVectorEnabled();
    }

    public static boolean isCameraPermissionRequired(Context context) {
        return DeviceSpecificConfiguration.isCameraSupported(context);
    }

    public static boolean needsReadFlag() {
        return DeviceSpecificConfiguration.isImageUriFromFileProvider();
    }

    public static boolean needsSleep() {
        return DeviceSpecificConfiguration.isSleepingLogicRequired();
    }

    public static String getCaptureAction() {
        return DeviceSpecificConfiguration.getImageCaptureAction();
    }

    /** Touch devices zoom by pinching, so the zoom buttons stay hidden there. */
    public static boolean shouldHideZoomControls() {
        return DeviceSpecificConfiguration.isTouchScreenSupported();
    }

    public static boolean isOrientationUnlocked(Context context) {
        return DeviceSpecificConfiguration.isTabletForContext(context);
    }

    public static boolean isReverseLandscape() {
        return DeviceSpecificConfiguration.isT21GDevice();
    }

    /**
     * The inverse of touch-screen support: the soft back control is hidden exactly where touch is
     * not supported.
     */
    public static boolean isSoftBackHidden() {
        return !DeviceSpecificConfiguration.isTouchScreenSupported();
    }

    /**
     * Both login-type getters return the enum's numeric value rather than the enum constant.
     */
    public static int getLoginTypeSelf() {
        return LoginType.ENUM_LOGIN_TYPE_DEFAULT.getValue();
    }

    public static int getLoginTypeDevice() {
        return LoginType.ENUM_DEV_LOGIN_IMPLICIT.getValue();
    }

    /** Creates the client's notification channel (NotificationHelper makes it on first use). */
    public static void initNotificationChannels(Context context) {
        LogHelper.log("CCFGeneralUtilAccessor", "initNotificationChannels channel: " + NotificationHelper.getInstance().getChannelId());
    }

    /** The presence type of the service's own presence notification, offline until logged in. */
    public static PresenceAlertType getNotificationType() {
        return getPresenceForState(PresenceState.ENUM_PRESENCE_OFFLINE);
    }

    public static Notification applySmallIcon(Object oContext, NotificationHelper.NotificationBuilder oNotificationBuilder, PresenceAlertType presenceType) {
        return buildNotificationWithPresence(oContext, oNotificationBuilder, presenceType);
    }

    public static void releaseWakeLocks() {
        APIAgent.getOrCreateInstance().releaseWakeLock();
    }

    /** MCPTT users whose client uses the internet APN. */
    public static boolean isMcpttClient() {
        return DeviceSpecificConfiguration.usesInternetApn();
    }

    /** Native contacts are kept only where the sync account feature is on. */
    public static boolean isNativeContactsDisabled() {
        return !FeatureFlags.isSyncAccountEnabled();
    }

    /** Creates the native sync account through the registered native contact handler. */
    public static void addSyncAccount(Context context) {
        // The handler comes from ServiceLocator; if none is registered, nothing happens.
        NativeContactHandler nativeContactHandler = (NativeContactHandler) ServiceLocator.getInstance().get(ConfigKeys.ENUM_NATIVE_CONTACT_INTERFACE);
        if (nativeContactHandler != null) {
            // The context is handed over before the handler is asked to create the sync account.
            nativeContactHandler.setApplicationContext(context);
            nativeContactHandler.createNativeSyncAccount();
        }
    }

    /** Stops the secondary (background) service process before the main one exits. */
    public static void stopBackgroundServices() {
        LifecycleApiBridge.InstanceHolder.getInstance().stopSecondaryService("killAppService");
    }

    /** Devices with force data support check for data coverage before waiting on the network. */
    public static boolean isThreeGCoverageCheckEnabled() {
        return FeatureFlags3.forceDataSupported;
    }

    /**
     * Returns DeviceSpecificConfiguration.isOnline().
     */
    public static boolean hasThreeGCoverage() {
        return DeviceSpecificConfiguration.isOnline();
    }

    public static void moveAppToBackground() {
        // Uses whatever activity LifeCycleDelegator currently tracks; with none, nothing happens.
        android.app.Activity activity = LifeCycleDelegator.getInstance().getCurrentActivity();
        if (activity != null) {
            // Passing true moves the whole task back even when this activity is not the task's
            // root.
            activity.moveTaskToBack(true);
        }
    }
}
