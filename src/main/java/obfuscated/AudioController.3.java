package obfuscated;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.provider.Settings;
import com.kn.jni.KN_APP_STATE;
import com.kn.jni.KN_CALL_TYPE;
import com.kn.jni.KN_CallDetail;
import com.kn.jni.KN_END_CALL_REASON_E;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_RingingInfo;
import com.fenmezo.jni.JNIBridge;
import com.fenmezo.ui.receivers.AlertRepeateReceiver;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioController implements ClientCallbacks {
    public static AudioController instance;
    public static int retryLimit = 5;
    public String[] uris;
    public JSONArray urlConfig;
    public final int mode;
    public Object lock;
    public boolean started;
    public NotificationCallback notificationCallback;
    public AlertManager alertManager;
    public boolean paused;
    public int retryCount;
    public PresenceListener presenceListener;
    public JSONArray pendingList;
    public JSONObject pendingRequest;
    public JSONArray pendingResults;
    public boolean busy;
    public boolean waiting;
    public Timer waitTimer;
    public final Vector eventQueue;
    public final Vector pendingEvents;
    public HashMap buttonStates;
    public String currentUri;
    public boolean allRegSuccess;
    public boolean loggedIn;
    public boolean inCall;
    public boolean uiReady;
    public final String packageName;
    public final int maxItems;
    public int state;
    public TimerHelper timerHelper;
    public HandlerThread handlerThread;
    public final CountDownTimer countDownTimer;
    public Handler handler;
    public final Runnable pendingRunnable;
    public final AlertRepository.Listener alertListener;
    public Timer retryTimer;
    public HashMap callMap;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    public PowerManager.WakeLock screenWakeLock;
    public final CountDownTimer idleTimer;
    public UiCallback uiCallback;
    public CallStateCallback callStateCallback;
    public MessagingCallback messagingCallback;
    public ProfileCallback profileCallback;
    public GroupsCallback groupsCallback;
    public ContactsCallback contactsCallback;
    public ListCallback listCallback;
    public LocationCallback locationCallback;
    public HistoryCallback historyCallback;
    public StatusCallback statusCallback;
    public MapCallback mapCallback;
    public DeviceCallback deviceCallback;
    public final String appVersion;
    public ViewCallback viewCallback;
    public DialogCallback dialogCallback;
    public AppSettingsCallback appSettingsCallback;
    public BrowserCallback browserCallback;
    public ChatCallback chatCallback;
    public LogCallback logCallback;
    public NetworkCallback networkCallback;

    /**
     * The task carries a data field but its run() only logs the expiry. Scheduling it has no
     * effect beyond that log line.
     */
    public class WaitTask extends TimerTask {
        public JSONArray data = null;

        public WaitTask() {}

        @Override
        public void run() {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "-----WaitTask expired ---------");
        }
    }

    /**
     * Replays the "all registrations succeeded" flow to the UI from the cached state.
     */
    public final void fakeAllRegSuccessToUI() {
        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "---------------------- fakeAllRegSuccessToUI() --------------");
        try {
            allRegSuccess = true;
            JSONObject object = new JSONObject();
            object.put("isFirstTimeActivation", !AppSettings.getInstance().isActivationDone());
            // A stored notification is replayed only when both the payload and a non-zero type are
            // present.
            if (AppSettings.pendingNotification != null && AppSettings.pendingNotificationType != 0) {
                handleNotification(AppSettings.pendingNotification, AppSettings.pendingNotificationType);
            }
            // "isNetworkDown" is true only for network states 6, 7 and 18. Any other state reports
            // the network as up.
            if (NetworkState.getInstance().getState() != 6 && NetworkState.getInstance().getState() != 7 && NetworkState.getInstance().getState() != 18) {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                        "---------------------- (isNetworkDown, false) --------------");
                object.put("isNetworkDown", false);
            } else {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                        "---------------------- (isNetworkDown, true) --------------");
                object.put("isNetworkDown", true);
            }
            SubscriptionState subscriptionState = ((CdeService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getSubscriptionState();
            SubscriptionState enabledState = SubscriptionState.ENUM_SUBSCRIPTION_ENABLED;
            // With an enabled subscription, the home data is pushed either after loading the
            // profile or before setting the stored profile, depending on the preload flag.
            // Otherwise it is pushed once at the later check. Both paths send it exactly once.
            if (subscriptionState == enabledState) {
                if (FeatureFlags.preloadProfile) {
                    ProfileManager.getInstance().loadProfile();
                    uiCallback.updateHomeData(DataStore.getInstance().getHomeData());
                } else {
                    uiCallback.updateHomeData(DataStore.getInstance().getHomeData());
                    JSONObject profile = new JSONObject();
                    profile.put("userprofile", AppSettings.getInstance().getUserProfile());
                    getInstance().getProfileHandler().setUserProfile(profile);
                }
            }
            updateSubscriptions();
            if (AppSettings.getInstance().hasPendingSync()) {
                startPendingSync();
            }
            if (subscriptionState != enabledState) {
                uiCallback.updateHomeData(DataStore.getInstance().getHomeData());
            }
            object.put("isActivityRestarted", AppSettings.activityRestarted);
            // Queued items are processed only when there are some and the network state is not 50.
            if (NetworkState.getInstance().getState() != 50 && AppSettings.getInstance().getQueuedItems().length() > 0) {
                processQueuedItems();
            } else {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Either State is user profile or list size is 0");
            }
            AppSettings.getInstance();
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Eula state : " + AppSettings.eulaAccepted);
            AppSettings.getInstance();
            // The default screen, the geofence enter transition and the defaultScreenShown flag
            // all depend on the EULA having been accepted and the default screen being allowed.
            if (AppSettings.eulaAccepted && AppSettings.getInstance().isDefaultScreenAllowed()) {
                uiCallback.showDefaultScreen(object);
                GeofenceManager.getInstance().onTransition(GeofenceTransition.GEOFENCE_TRANSITION_ENTER.getValue());
                AppSettings.defaultScreenShown = true;
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "calltoDeaultScreen_OnFakecalltoUI----->" + AppSettings.defaultScreenShown);
            } else {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Call to default screen is not called.");
            }
            if (urlConfig != null) {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Whitelisting styleUrl and BaseUrl");
                // Only the first entry of urlConfig is read. An empty array makes getJSONObject
                // throw a JSONException, which skips the rest of this try block, including the
                // browser URL config and finishRegistration().
                JSONObject jsonObject = urlConfig.getJSONObject(0);
                if (jsonObject.has("styleUrl")) {
                    String string = jsonObject.getString("styleUrl");
                    if (string != null && !string.isEmpty()) {
                        URL url = new URL(string);
                        // whitelist every subdomain of the host's parent domain
                        whitelistUrl("*://*" + url.getHost().substring(url.getHost().indexOf(46)) + "/*");
                        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Whitelisting styleUrl done.");
                    }
                }
                if (jsonObject.has("baseUrl")) {
                    String string = jsonObject.getString("baseUrl");
                    if (string != null && !string.isEmpty()) {
                        URL url = new URL(string);
                        whitelistUrl("*://*" + url.getHost().substring(url.getHost().indexOf(46)) + "/*");
                        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Whitelisting baseUrl done.");
                    }
                }
                getBrowserCallback().setUrlConfig(urlConfig);
            }
            if (AppSettings.activityRestarted) {
                restoreActivityState();
            }
            if (AppSettings.getInstance().isSyncEnabled()) {
                DataStore.getInstance().setSyncEnabled(true);
            }
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "fakeAllRegSuccessToUI(); presenceValue =  " + AppSettings.presenceValue);
            updatePresence();
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "App restart after recents :-" + AppSettings.activityRestarted);
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "ptxClosedOnActiveCall :-" + AppSettings.ptxClosedOnActiveCall);
            // The preview is launched only when the active call tracker is in state 4, the PTX
            // screen was not closed during that call, and the preview feature is on.
            if (ActiveCallTracker.getInstance().getState() == 4 && !AppSettings.ptxClosedOnActiveCall && FeatureFlags.ptxPreviewEnabled) {
                ScreenNavigator.Companion.getInstance().launchPtxPreview();
            } else {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Not launching ptx preview screen.");
            }
            updatePtxState();
            // The sync gateway time is reset before CbLite starts, and location updates begin
            // after it.
            if (FeatureFlags.cbLiteEnabled && AppSettings.getInstance().isSyncEnabled()) {
                ((CbLiteService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE)).resetSyncGatewayTimeValue();
                GeolocationService geolocationService = (GeolocationService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GEOLOCATION_INTERFACE);
                CbLiteManager.getInstance().start();
                AppLifecycle.getInstance().startLocationUpdates();
            }
            finishRegistration();
        } catch (JSONException | MalformedURLException e) {
            LogHelper.logError("com.fenmezo.ui.controller.UIController", "JSONException", e);
        }
        // These two assignments sit outside the try so the UI is always marked ready, even when
        // building the payload failed part way.
        RegistrationState.getInstance().setState(2);
        uiReady = true;
        // The pending outgoing call is only replayed when no call is in progress. It is raised on
        // its own thread so the native event is not delivered on the caller's thread.
        if (ServerConfig.hasPendingOutgoingCall() && !CallSession.getInstance().isInCall()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("EVENT OUTGOING CALL Thread");
                    JNIBridge.receivedEvent(1, -1L);
                }
            }).start();
        }
        // The list and profile pushes run on a worker thread, so they finish after this method
        // returns. Callers must not assume the groups, contacts or alerts have reached the UI when
        // fakeAllRegSuccessToUI() returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.currentThread().setName("UICTRLR Thread");
                    AppLifecycle.getInstance().initialize();
                    if (FeatureFlags.audioSettingsEnabled) {
                        int audioSetting = ServerConfig.getAudioSetting();
                        AudioController.this.appSettingsCallback.setAudioSetting(audioSetting);
                        AudioConfig.getInstance(AudioController.contextOf(AudioController.this)).apply();
                    }
                    // These arrays only hold lists between the fetch and the push. Each slot is
                    // set back to null after its list is handed to a callback so the worker stops
                    // referencing it.
                    JSONArray[] lists = new JSONArray[2];
                    JSONArray[] extraLists = new JSONArray[1];
                    GroupsService groupsService = (GroupsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
                    // The groups are fetched here but pushed later, after the country info, dial
                    // plan, settings and items have been sent. The UI therefore receives groups
                    // after the profile data.
                    lists[0] = groupsService.getGroups();
                    boolean cbLite = FeatureFlags.cbLiteEnabled;
                    if (cbLite) {
                        if (cbLite) {
                            AppSettings.getInstance().isSyncEnabled();
                            lists[1] = ContactsStore.getExtraContacts();
                        }
                    } else {
                        lists[1] = ContactsStore.getExtraContacts();
                    }
                    if (AppSettings.extraListsEnabled) {
                        boolean cbLiteForExtra = FeatureFlags.cbLiteEnabled;
                        if (cbLiteForExtra) {
                            if (cbLiteForExtra) {
                                AppSettings.getInstance().isSyncEnabled();
                                extraLists[0] = ((CdeService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getExtraList();
                            }
                        } else {
                            extraLists[0] = ((CdeService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getExtraList();
                        }
                    }
                    AppSettings.getInstance().setCachedList(null);
                    if (FeatureFlags.cbLiteEnabled) {
                        CbLiteService cbLiteService = (CbLiteService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
                        AppSettings.getInstance().isSyncEnabled();
                        cbLiteService.takeActionInCbManager(3);
                    }
                    InterOpMode interOpMode = ((CdeService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getInterOpMode();
                    AppSettings.getInstance().setInterOpMode(interOpMode);
                    if (interOpMode == InterOpMode.ENUM_INTER_OP_DONOR_RADIO) {
                        AppLifecycle.getInstance().enableInterOp();
                    }
                    JSONObject countryInfo = new JSONObject();
                    try {
                        countryInfo.put("countryCode", CountryInfo.getInstance().getCode());
                        countryInfo.put("countryIDD", CountryInfo.getInstance().getIdd());
                        countryInfo.put("countryNDD", CountryInfo.getInstance().getNdd());
                    } catch (JSONException ignored) {}
                    AudioController.this.profileCallback.setCountryInfo(countryInfo);
                    ServiceRegistry registry = ServiceRegistry.getInstance();
                    ServiceType cdeType = ServiceType.ENUM_CDE_INTERFACE;
                    String dialPlan = ((CdeService) registry.getService(cdeType)).getDialPlan();
                    AudioController.this.profileCallback.setDialPlan(dialPlan);
                    AudioController.pushSettings(AudioController.this);
                    JSONArray items = AppSettings.getInstance().getProfileItems();
                    AudioController.this.listCallback.setItems(items);
                    if (FeatureFlags.cbLiteEnabled || AppSettings.getInstance().isListSuppressed()) {
                        JSONArray syncedItems = AppSettings.getInstance().getProfileItems();
                        AudioController.this.listCallback.setSyncedItems(syncedItems);
                    }
                    if (FeatureFlags.ipaEnabled || FeatureFlags.speedDialEnabled) {
                        JSONArray speedDialData = DataStore.getInstance().getSpeedDialData();
                        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "---------speeDialData --------" + speedDialData);
                        AudioController.this.profileCallback.setSpeedDial(speedDialData);
                    }
                    String userIdentity = AppSettings.getInstance().getUserIdentity();
                    AudioController.this.uiCallback.setUserIdentity(userIdentity);
                    boolean cbLiteForGroups = FeatureFlags.cbLiteEnabled;
                    if (cbLiteForGroups) {
                        if (cbLiteForGroups) {
                            AppSettings.getInstance().isSyncEnabled();
                            AudioController.this.groupsCallback.setGroups(lists[0]);
                        }
                    } else {
                        AudioController.this.groupsCallback.setGroups(lists[0]);
                    }
                    // lists[0] is reused below for contacts, so it must be cleared after the
                    // groups push.
                    lists[0] = null;
                    boolean cbLiteForExtraContacts = FeatureFlags.cbLiteEnabled;
                    extraContacts: {
                        if (cbLiteForExtraContacts) {
                            if (!cbLiteForExtraContacts) {
                                break extraContacts;
                            }
                            AppSettings.getInstance().isSyncEnabled();
                        }
                        // When the list is suppressed the extra contacts are fetched but never
                        // sent. The slot is still cleared.
                        if (!AppSettings.getInstance().isListSuppressed()) {
                            AudioController.this.uiCallback.setExtraContacts(lists[1]);
                        }
                        lists[1] = null;
                    }
                    if (AppSettings.extraListsEnabled) {
                        AudioController.this.groupsCallback.setExtraList(extraLists[0]);
                    }
                    boolean cbLiteForContacts = FeatureFlags.cbLiteEnabled;
                    JSONArray contacts;
                    if (cbLiteForContacts) {
                        if (cbLiteForContacts) {
                            AppSettings.getInstance().isSyncEnabled();
                            contacts = lists[0] = ((ContactsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE)).getContacts();
                            AudioController.this.contactsCallback.setContacts(contacts);
                            lists[0] = null;
                        }
                    } else {
                        contacts = lists[0] = ((ContactsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE)).getContacts();
                        AudioController.this.contactsCallback.setContacts(contacts);
                        lists[0] = null;
                    }
                    LogHelper.logInfo("com.fenmezo.ui.controller.UIController", "TGSc Lists Synced");
                    if (FeatureFlags.statusListEnabled) {
                        JSONArray statusList = DataStore.getInstance().getStatusList();
                        AudioController.this.getStatusCallback().setStatusList(statusList);
                    }
                    if (FeatureFlags.ipaEnabled) {
                        int alertTimer = ((CdeService) ServiceRegistry.getInstance().getService(cdeType)).getConfigInt(ConfigKey.ENUM_IPA_ALERT_TIMER_CONFIG_INFO);
                        AudioController.this.setAlertTimer(alertTimer);
                        AudioController.pushAlerts(AudioController.this);
                        AudioController.this.refreshAlerts();
                        AudioController.this.refreshAlertList();
                        AudioController.this.scheduleRefresh(true, 1000, 0);
                    }
                    // For these network states the contacts are fetched and pushed a second time,
                    // so the UI has them when the app was restarted while the network was down.
                    if (NetworkState.getInstance().getState() == 6 || NetworkState.getInstance().getState() == 18) {
                        LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                                "---Fetching Contacts in case of application removed from recents in N/w down---");
                        JSONArray offlineContacts = lists[0] = ((ContactsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE)).getContacts();
                        AudioController.this.contactsCallback.setContacts(offlineContacts);
                        lists[0] = null;
                    }
                    if (CallSession.getInstance().needsRestore()) {
                        AudioController.this.restoreState();
                    }
                    if (AppSettings.getInstance().hasTracking() || AppSettings.getInstance().hasLiveTracking()) {
                        AudioController.this.updateLocation(false, false);
                    }
                    if (AppSettings.getInstance().hasTracking() || AppSettings.getInstance().hasLiveTracking()) {
                        AudioController.pushLocation(AudioController.this);
                    }
                    if (com.fenmezo.persondownloneworker.DownloadWorker.pendingRestart) {
                        com.fenmezo.persondownloneworker.DownloadWorker.pendingRestart = false;
                        com.fenmezo.persondownloneworker.DownloadWorker.Companion.getInstance().start(com.fenmezo.persondownloneworker.DownloadWorker.Companion.getInstance().request);
                    }
                    if (AppSettings.emergencyEnabled) {
                        EmergencyManager.Companion.getInstance().reset();
                        if (EmergencyManager.pendingState != null) {
                            EmergencyManager.Companion.getInstance().restore(EmergencyManager.pendingState);
                            // The saved emergency state is dropped only when it carries
                            // "isUserInEmrg" set to false. If the key is missing or true, the
                            // state is kept for a later restore.
                            if (EmergencyManager.pendingState.has("isUserInEmrg") ? !EmergencyManager.pendingState.getBoolean("isUserInEmrg") : false) {
                                EmergencyManager.pendingState = null;
                            }
                        }
                        EmergencyManager.Companion.getInstance().refresh();
                    }
                    JSONArray recentList = DataStore.getInstance().getRecentList();
                    AudioController.this.uiCallback.setRecentList(recentList);
                    AlertDispatcher.getInstance().dispatch(AppLifecycle.getInstance().getState());
                    if (AppSettings.secondaryListEnabled) {
                        JSONArray secondaryList = ContactsStore.getSecondaryList();
                        AudioController.this.groupsCallback.setSecondaryList(secondaryList);
                    }
                    if (FeatureFlags.ipaEnabled && FeatureFlags.alertServiceSupported && AppSettings.alertServiceEnabled && ((AlertService.Companion) null).getInstance().isActive()) {
                        ((AlertService.Companion) null).getInstance().activate();
                    }
                    JSONObject platformInfo = new JSONObject();
                    try {
                        platformInfo.put("platform", CbLiteManager.getInstance().getPlatform());
                        platformInfo.put("cblversion", CbLiteManager.getInstance().getCblVersion());
                        platformInfo.put("engine", CbLiteManager.getInstance().getEngine());
                        platformInfo.put("version", CbLiteManager.getInstance().getVersion());
                    } catch (JSONException ignored) {}
                    AudioController.this.uiCallback.setPlatformInfo(platformInfo);
                    PresenceState presence = ProfileManager.getInstance().getPresence();
                    AudioController.this.uiCallback.setPresence(presence.getValue());
                    lists[0] = null;
                    lists[1] = null;
                    if (CallSession.getInstance().isCallActive()) {
                        AudioController.this.appSettingsCallback.setCallActive(true);
                    }
                    if (AppSettings.extraListsEnabled) {
                        boolean cbLiteForPush = FeatureFlags.cbLiteEnabled;
                        if (cbLiteForPush) {
                            if (cbLiteForPush) {
                                AppSettings.getInstance().isSyncEnabled();
                                AudioController.pushExtraLists(AudioController.this);
                            }
                        } else {
                            AudioController.pushExtraLists(AudioController.this);
                        }
                        AudioController.pushAlerts(AudioController.this);
                    }
                    if (ServerConfig.isAnnouncementSupported()) {
                        int announcementMode = AppSettings.getInstance().getAnnouncementMode();
                        LogHelper.logInfo("com.fenmezo.ui.controller.UIController", "Announcement mode:" + announcementMode);
                        LogHelper.logInfo("com.fenmezo.ui.controller.UIController", "AppSettingsCB.setAnnouncementModeCB");
                        AudioController.this.appSettingsCallback.setAnnouncementMode(announcementMode);
                        LogHelper.logInfo("com.fenmezo.ui.controller.UIController", "AppSettingsCB.setAnnouncementModeCB done");
                    }
                    if (AppSettings.historyEnabled || AppSettings.archiveEnabled) {
                        AudioController.pushHistory(AudioController.this);
                    }
                    // Pending and updated groups go through the same updateGroups callback,
                    // pending first. Null or empty arrays are skipped.
                    JSONArray pendingGroups = groupsService.getPendingGroups();
                    if (pendingGroups != null && pendingGroups.length() != 0) {
                        AudioController.this.groupsCallback.updateGroups(pendingGroups);
                    }
                    JSONArray updatedGroups = groupsService.getUpdatedGroups();
                    if (updatedGroups != null && updatedGroups.length() != 0) {
                        AudioController.this.groupsCallback.updateGroups(updatedGroups);
                    }
                    // The lists are marked synced only after every push above has run. If an
                    // exception occurs earlier in this thread, that step is skipped and the
                    // exception is only logged.
                    AudioController.this.setListsSynced(true);
                    // The repository is pruned first and its size checked again, so a repeat alert
                    // is only shown if something survives the prune.
                    if (AlertRepository.getInstance().size() > 0) {
                        AlertRepository.getInstance().prune();
                        // && binds tighter than ||. An alert repeats when the mode is 2, or when
                        // the mode is 1 and the repeat count is non-zero.
                        if (AlertRepository.getInstance().size() > 0 && (AppSettings.getInstance().getAlertRepeatMode() == 2 || AppSettings.getInstance().getAlertRepeatMode() == 1 && AlertRepeateReceiver.repeatCount != 0)) {
                            AudioController.getInstance().showRepeatAlert(AlertRepository.getInstance().getNextAlert());
                        }
                    }
                } catch (Exception e) {
                    LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                            "---------- Exception ENUM_OPERATION_ALL_REG_SUCCESS----" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }).start();
        if (AppSettings.listsEnabledOnStart) {
            listCallback.setEnabled(true);
        }
        new Thread() {
            @Override
            public void run() {
                Thread.currentThread().setName("PocStateCDE Thread");
                KN_APP_STATE state = KN_APP_STATE.KN_APP_STATE_INVALID;
                // The native side is told whether the app is in the foreground or background
                // without a call. Nothing is sent when the CDE service is not registered.
                KN_APP_STATE appState = !AppLifecycle.getInstance().isForeground() ? KN_APP_STATE.KN_APP_NON_CALL_STATE_BACKGROUND
                        : KN_APP_STATE.KN_APP_NON_CALL_STATE_FOREGROUND;
                CdeService cdeService = (CdeService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
                if (cdeService != null) {
                    cdeService.setAppState(appState);
                }
            }
        }.start();
    }

    @Override
    public void onCallRinging(long callId, KN_RingingInfo info) {
        try {
            String displayName = info.getDisplayName();
            String callOriginator = info.getCallOriginator();
            KN_CALL_TYPE calltype = info.getCalltype();
            short isFullDuplexCall = info.getIsFullDuplexCall();
            CallRegistry.getInstance().setRingingCall(callId);
            // Call types other than the four mapped below stay ENUM_INVALID_CALL_TYPE and are
            // passed on unchanged.
            CallType uiCallType = CallType.ENUM_INVALID_CALL_TYPE;
            if (calltype == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL) {
                uiCallType = CallType.ENUM_ADHOC_GROUP_CALL;
            } else if (calltype == KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL) {
                uiCallType = CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
            } else if (calltype == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL) {
                uiCallType = CallType.ENUM_PRE_ARRANGED_GROUP_CALL;
            } else if (calltype == KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL) {
                uiCallType = CallType.ENUM_BROADCAST_GROUP_CALL;
            }
            SoundManager.getInstance().prepare();
            // The overlay permission is re-read on every ring and stored in the flag. When it has
            // been revoked while an overlay was shown or requested, the active screen is closed.
            boolean canDrawOverlays = Settings.canDrawOverlays(AppLifecycle.getContext());
            FeatureFlags.overlayDenied = !canDrawOverlays;
            if (!canDrawOverlays && (CallSession.getInstance().isOverlayShown() || AppSettings.overlayRequested) && ScreenNavigator.Companion.getInstance().getActiveScreen() != null) {
                ScreenNavigator.Companion.getInstance().getActiveScreen().close();
            }
            if (!FeatureFlags.audioFocusDisabled) {
                AudioFocusHelper.getInstance().requestFocus();
            }
            // The incoming call is shown only when no call is active and the registration state is
            // 2 or 5. Otherwise it is queued if queuing is enabled, or else ended.
            if (!CallSession.getInstance().isCallActive() && (RegistrationState.getInstance().getState() == 2 || RegistrationState.getInstance().getState() == 5)) {
                showIncomingCall(displayName, callOriginator, "", callId, uiCallType, "", null, true, isFullDuplexCall);
                return;
            }
            if (FeatureFlags.queueIncomingCalls) {
                queueIncomingCall(displayName, callOriginator, "", callId, uiCallType, "", null, true, isFullDuplexCall);
                return;
            }
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "-----INCOMING NOT OK,GSM UP or User Not Logged In----");
            int registrationState = RegistrationState.getInstance().getState();
            if (registrationState != 2) {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                        "------ State is not logged in; state =  " + registrationState + " ----");
            }
            // A call that can be neither shown nor queued is ended on a separate thread with the
            // normal reason and a release value of 0. Nothing is ended if the calls service is
            // missing.
            new Thread() {
                @Override
                public void run() {
                    Thread.currentThread().setName("endCall Thread");
                    CallsService callsService = (CallsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE);
                    if (callsService != null) {
                        KN_CallDetail detail = new KN_CallDetail();
                        detail.setCall_id(callId);
                        detail.setEndCallReason(KN_END_CALL_REASON_E.KN_END_CALL_REASON_NORMAL);
                        detail.setReleaseCall((short) 0);
                        callsService.endCall(detail);
                    }
                }
            }.start();
            return;
        } catch (Exception e) {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Exception in onCallRinging !!!!" + e.getMessage());
            return;
        }
    }

    /**
     * The same four CbLite fields are sent during registration. If one put fails, the object is
     * still sent with the fields added before it.
     */
    public void sendPlatformInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("platform", CbLiteManager.getInstance().getPlatform());
            object.put("cblversion", CbLiteManager.getInstance().getCblVersion());
            object.put("engine", CbLiteManager.getInstance().getEngine());
            object.put("version", CbLiteManager.getInstance().getVersion());
        } catch (JSONException e) {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "JSON Exception " + e.toString());
            e.printStackTrace();
        }
        uiCallback.setPlatformInfo(object);
    }

    public void setViewCallback(ViewCallback callback) {
        viewCallback = callback;
    }

    /**
     * The request is handled on a new thread, so the method returns before the service is called.
     * The log line below does not mean the state was applied.
     */
    public void setUserServiceState(JSONObject request) {
        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "------------- Entering setUserServiceState ------------");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("setUserServiceState");
                try {
                    boolean enabled = request.getBoolean("state");
                    String string = request.getString("uri");
                    // The user service control is looked up under the contacts interface type.
                    int result = ((UserServiceControl) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE)).setUserServiceState(string, enabled);
                    // Only a result other than success is reported back. A successful change
                    // produces no callback, and a missing "state" or "uri" key is only logged.
                    if (result != KN_ERROR.KN_SUCCESS.swigValue()) {
                        AudioController.this.onUserServiceStateError(result, string);
                        return;
                    }
                } catch (JSONException e) {
                    LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                            "-------------setUserServiceState------------" + e.getMessage());
                }
            }
        }).start();
        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "------------Exiting setUserServiceState------------");
    }

    /**
     * Every key except ENUM_ALL_KEYS starts in the released state. The programmable key also gets
     * keyCode 1. An existing entry for a key is replaced.
     */
    public void initializeBTDataContainer() {
        try {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "initializeBTDataContainer is called...");
            for (BtKey key : BtKey.values()) {
                JSONObject object = new JSONObject();
                if (key != BtKey.ENUM_ALL_KEYS) {
                    if (key == BtKey.ENUM_PROGRAMMABLE_KEY) {
                        object.put("state", BtKeyState.ENUM_KEY_RELEASED);
                        object.put("keyCode", 1);
                        buttonStates.put(key, object);
                    } else {
                        object.put("state", BtKeyState.ENUM_KEY_RELEASED);
                        buttonStates.put(key, object);
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logError("com.fenmezo.ui.controller.UIController",
                    "Exception in initializeBTDataContainer(): " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The failure is still reported with whatever fields were added if building the JSON fails
     * part way. Any other exception stops the callback and is only logged.
     */
    @Override
    public void onTGSCListOperationFailure(String operation) {
        try {
            JSONObject object = new JSONObject();
            try {
                object.put("opStatus", "FAILURE");
                object.put("opType", operation);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogHelper.logTo(LogHelper.CATEGORY_APP, LogHelper.CATEGORY_LISTS, LogHelper.LEVEL_INFO, "TGSc Operation Failure Callback");
            OperationType type = toOperationType(operation);
            groupsCallback.onOperationResult(type, object);
        } catch (Exception e) {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                    "------------onTGSCListOperationFailure------- " + e.getMessage());
        }
    }
}
