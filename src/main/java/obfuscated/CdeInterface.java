package obfuscated;

import com.kn.jni.KN_APP_STATE;
import com.kn.jni.KN_DEV_LOGIN_TYPE;
import com.kn.jni.KN_SHUTDOWN_REASON;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The engine (CDE) service as the controllers reach it through the service registry under
 * ENUM_CDE_INTERFACE: app start and login, activation, engine and device state, the engine's
 * configuration blocks (as JSON), the generic JSON API, and the messaging calls MessagingApi
 * forwards.
 */
public interface CdeInterface {

    // Start, login and logout.
    ResultCode initializeApp();

    void startApp();

    void stopInterface();

    void shutdown(KN_SHUTDOWN_REASON reason);

    void setController(AudioController controller);

    void sendAppEvent(EventCode event);

    void refreshCde();

    void refreshClientIpAddress();

    void login(KN_DEV_LOGIN_TYPE loginType, boolean explicit);

    void loginWithType(KN_DEV_LOGIN_TYPE loginType, boolean explicit);

    void startDeviceLogin(KN_DEV_LOGIN_TYPE loginType, boolean explicit);

    void relogin();

    ResultCode performLogin();

    ResultCode performUserLogin();

    ResultCode performKnUserLogin();

    ResultCode performLogout();

    ResultCode authenticateUser();

    ResultCode activate(String activationCode);

    ResultCode getActivationResult();

    int getLoginType();

    void setAppState(KN_APP_STATE appState);

    // Engine and device state.
    int getEngineState();

    int getStatus();

    int getErrorType();

    int getCallDeniedReason();

    DeviceState getDeviceState();

    PresenceState getPresenceState();

    ResultCode setSelfPresence(PresenceState presence, boolean notifyServer);

    ServiceType getServiceType();

    BearerType getBearerType();

    BearerType getNetworkBearer();

    boolean isIpv4FallbackSupported();

    boolean isSelfNameBlocked();

    String getVersion();

    String getSipUri();

    String getLogPath();

    String getFeatureBits();

    String getActiveFeatureSet();

    String getDisplayNameInCde();

    ResultCode setDisplayNameInCde(String displayName);

    String toDialString(String number);

    String getDialPlan();

    int setPrivacyOptStatus(int privacyOptStatus);

    int[] getContactLimits();

    int getFavoriteLimit(FavouriteType favouriteType);
    int getGroupLimit(SubscriptionType subscriptionType);
    SubscriptionType getSubscriptionType();

    SubscriptionState getSubscriptionState();

    JSONObject getSubscriptionInfo();

    ClientType getInterOpMode();

    /** Whether the subscriber shows as available. */
    PresenceState getSelfPresence();

    int getConfigValue(ConfigKey key);

    int getCdeIntValue(ConfigKey key);

    void sendEvent(EventCode event);

    ResultCode submitRequest(CdeRequest request, boolean compress);

    void updateState(JSONObject state);

    // Configuration blocks.
    JSONObject getCdeInfo();

    JSONObject getNetworkConfig();

    JSONObject getUsageConfig();

    JSONObject getCdeConfig();

    JSONObject getAtgConfig();

    JSONObject getCqiConfig();

    JSONObject getPdsConfig();

    JSONObject getUadConfig();

    JSONObject getEmrgConfigInfo();

    JSONArray getTgscLists();

    JSONArray getExtraList();

    // Generic JSON API and status reports.
    JSONObject callGenericApi(JSONObject apiObject);

    JSONObject callGenericApi(JSONObject apiObject, boolean async);

    void sendGenericApi(JSONObject apiObject);

    void sendGenericApi(JSONObject apiObject, boolean async);

    void handleGenericApi(JSONObject apiObject);

    void fetchFromCde(JSONObject request, boolean async);

    void processGcmPayload(JSONObject payload);

    void sendSettingsInfo(JSONArray settingsInfo);

    void tabScreenTraversal(int screen);

    void putCallInfo(JSONObject info);

    void putCdeStatus(JSONObject info);

    void putStatusMessageInfo(JSONObject info);

    // Messaging (MessagingApi).
    JSONObject sendMessage(JSONObject message);

    void subscribeLocation(JSONObject request);

    JSONObject getMessages(JSONObject request);

    JSONObject deleteMessage(JSONObject request);

    JSONObject getMessageHistory(JSONObject request);

    JSONObject getContacts(JSONObject request);

    JSONObject updateContact(JSONObject request);

    JSONObject getGroups(JSONObject request);

    JSONObject createGroup(JSONObject group, JSONArray members);

    JSONObject getSettings(JSONObject request);

    JSONObject setSettings(JSONObject request);

    JSONObject getStatus(JSONObject request);

    JSONObject getProfile(JSONObject request);

    JSONObject getSession(JSONObject request);

    JSONObject getNotifications(JSONObject request);

    JSONObject getConfigInfo();

    JSONObject getSdsMessageConfigInfo();

    JSONObject sendFileMessage(JSONObject messageInfo, JSONObject fileObj, RecipientType recipientType, ReceiptType receiptType, JSONArray receiverList, EDataMsgGroupIndicatorType groupIndicator);

    JSONObject sendFileMessageWithAttachment(JSONObject messageInfo, JSONObject fileObj, JSONObject attachmentObj, RecipientType recipientType, ReceiptType receiptType, JSONArray receiverList, EDataMsgGroupIndicatorType groupIndicator);
}
