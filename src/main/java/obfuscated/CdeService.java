package obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.evtara.ptt.interfaces.EnumFavoriteType;
import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumAppEvent;
import com.fenmezo.api.EnumCallDisconnectReason;
import com.fenmezo.api.EnumCallStatus;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumCollection;
import com.fenmezo.api.EnumFloorStatus;
import com.fenmezo.api.EnumOperation;
import com.fenmezo.api.EnumUserType;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IEngineObserver;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumEngineState;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumSubscriptionStatus;
import com.fenmezo.api.EnumTraversal;
import com.fenmezo.cde.CdeLifecycleManager;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_DataMessageDispositionInfo;
import com.kn.jni.KN_DataMessageInfo;
import com.kn.jni.KN_DataMessagePayload;
import com.kn.jni.KN_DataMessagePayloadContents;
import com.kn.jni.KN_DataMessagePayloadPtr_Array;
import com.kn.jni.KN_DocumentList;
import com.kn.jni.KN_DocumentNew_Array;
import com.kn.jni.KN_FD_SESSION_DISPOSITION_NOTIFICATION;
import com.kn.jni.KN_FileMetadataInfo;
import com.kn.jni.KN_GENERIC_API_ID;
import com.kn.jni.KN_GENERIC_DATA_TYPE;
import com.kn.jni.KN_GenericArgStructure;
import com.kn.jni.KN_GenericArgStructure_Array;
import com.kn.jni.KN_GenericString;
import com.kn.jni.KN_GenericString_Array;
import com.kn.jni.KN_Generic_JSON;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.KN_PDS_ConfigInfo;
import com.kn.jni.KN_APP_STATE;
import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_CONFIG_INFO_TYPE;
import com.kn.jni.KN_DEV_LOGIN_TYPE;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_SHUTDOWN_REASON;
import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.intp;
import com.kn.jni.unsigned_intp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The engine (CDE) service registered under ServiceType.ENUM_CDE_INTERFACE (ServiceInitializer).
 * Lifecycle, login, presence, limits and dial plan go to CdeLifecycleManager, which holds the
 * engine callbacks; the rest goes straight to com.kn.jni.CdeApi: the generic API (KN_GenericAPI),
 * the configuration blocks (KN_GetConfigInfo, JSON blocks in a KN_Generic_JSON) and the MCData
 * messages (short data, file distribution, receipts, the inbox's documents). A request the engine
 * refuses answers its error code ({"errorCode": n}); what the binding has no call for answers null
 * (ResultCode.ENUM_FAILURE where a code is asked for), the callers' "engine gave nothing" case.
 */
public class CdeService extends AppContext implements CdeInterface, LoginManager, CdeToneInterface, IUIBridge, IEngineObserver {

    private static final String TAG = "CdeService";

    private static CdeService sInstance;

    private final CdeLifecycleManager mLifecycle;
    private AudioController mController;
    private volatile int mLoginType = -1;
    private volatile KN_APP_STATE mAppState = KN_APP_STATE.KN_APP_STATE_INVALID;
    private volatile ResultCode mLastResult = ResultCode.ENUM_SUCCESS;
    private volatile boolean mDynamicTonePlayMode;

    public static synchronized CdeService getInstance() {
        if (sInstance == null) {
            sInstance = new CdeService(CdeLifecycleManager.getSingletonObject());
        }
        return sInstance;
    }

    CdeService(CdeLifecycleManager lifecycle) {
        mLifecycle = lifecycle;
    }

    /** The engine's error as a result code of the same name (ENUM_FAILURE where none matches). */
    private ResultCode toResult(EnumErrorType error) {
        ResultCode result;
        try {
            result = ResultCode.valueOf(error.name());
        } catch (IllegalArgumentException e) {
            result = ResultCode.ENUM_FAILURE;
        }
        mLastResult = result;
        return result;
    }

    private static boolean ok(SWIGTYPE_p__KN_ERROR err) {
        return KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(err)) == KN_ERROR.KN_SUCCESS;
    }

    private static JSONObject notServed(String what) {
        Log.w(TAG, what + ": the engine binding has no call for this");
        return null;
    }

    /** The callers' error form: the engine's error code. */
    private static JSONObject errorForm(int code) {
        try {
            return new JSONObject().put("errorCode", code);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** One of the engine's JSON configuration blocks; the error form when it has none of that type. */
    private static JSONObject jsonConfig(KN_CONFIG_INFO_TYPE type) {
        KN_Generic_JSON block = new KN_Generic_JSON();
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        CdeApi.KN_GetConfigInfo(type, new SWIGTYPE_p_void(KN_Generic_JSON.getCPtr(block), false), err);
        try {
            return ok(err) ? new JSONObject(block.getAJson()) : errorForm(CdeApi.get_enum_KN_ERROR(err));
        } catch (JSONException e) {
            return errorForm(KN_ERROR.KN_FAILURE.swigValue());
        }
    }

    // Start, login and logout.

    public ResultCode initializeApp() {
        return toResult(mLifecycle.appInit());
    }

    public void startApp() {
        toResult(mLifecycle.appStart());
    }

    public void stopInterface() {
        toResult(mLifecycle.appStop());
    }

    public void shutdown(KN_SHUTDOWN_REASON reason) {
        Log.d(TAG, "shutdown: " + reason);
        toResult(mLifecycle.appShutdown());
    }

    /** The controller hears the engine's events from here (IEngineObserver below). */
    public void setController(AudioController controller) {
        mController = controller;
        mLifecycle.setUiEngineObserver(this);
    }

    public void sendAppEvent(EventCode event) {
        switch (event) {
            case ENUM_EVENT_APP_DATA_INIT:
                mLifecycle.trackAppEvent(EnumAppEvent.ENUM_EVENT_APP_DATA_INIT);
                break;
            case ENUM_EVENT_APP_NTWK_WAIT:
                mLifecycle.trackAppEvent(EnumAppEvent.ENUM_EVENT_APP_NTWK_WAIT);
                break;
            default:
                // The engine tracks only data-init and network-wait.
                Log.d(TAG, "sendAppEvent: " + event + " is not tracked by the engine");
                break;
        }
    }

    public void sendEvent(EventCode event) {
        sendAppEvent(event);
    }

    public void refreshCde() {
        reconnect();
    }

    public void refreshClientIpAddress() {
        reconnect();
    }

    private void reconnect() {
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        CdeApi.KN_ReConnect(err);
        mLastResult = ok(err) ? ResultCode.ENUM_SUCCESS : ResultCode.ENUM_FAILURE;
    }

    public void login(KN_DEV_LOGIN_TYPE loginType, boolean explicit) {
        mLoginType = loginType.swigValue();
        setExplicitLogin(explicit);
        toResult(mLifecycle.appLogin());
    }

    public void loginWithType(KN_DEV_LOGIN_TYPE loginType, boolean explicit) {
        login(loginType, explicit);
    }

    public void startDeviceLogin(KN_DEV_LOGIN_TYPE loginType, boolean explicit) {
        login(loginType, explicit);
    }

    public void relogin() {
        mLifecycle.reLogin();
    }

    public ResultCode performLogin() {
        return toResult(mLifecycle.appLogin());
    }

    public ResultCode performUserLogin() {
        return performLogin();
    }

    public ResultCode performKnUserLogin() {
        return performLogin();
    }

    public ResultCode performLogout() {
        return toResult(mLifecycle.appStop());
    }

    public ResultCode authenticateUser() {
        return toResult(mLifecycle.activateService());
    }

    /** Activation with the code the user or the device management gave: the engine takes the code first. */
    public ResultCode activate(String activationCode) {
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        CdeApi.KN_SetActivationCode(activationCode, err);
        if (!ok(err)) {
            return toResult(EnumErrorType.ENUM_FAILURE);
        }
        return toResult(mLifecycle.activateService());
    }

    public ResultCode getActivationResult() {
        EnumEngineState state = mLifecycle.getEngineState();
        if (state == EnumEngineState.ENUM_ACTIVATION_SUCCESS || state == EnumEngineState.ENUM_STATE_APP_LOGGED_IN) {
            return ResultCode.ENUM_SUCCESS;
        }
        if (state == EnumEngineState.ENUM_STATE_ACTIVATION_SMS_FAILED) {
            return ResultCode.ENUM_ACTIVATION_SMS_DELIVERY_FAILED;
        }
        if (state == EnumEngineState.ENUM_STATE_INVALID_PTT_SUBSCRIBER) {
            return ResultCode.ENUM_INVALID_PTT_SUBSCRIBER;
        }
        return ResultCode.ENUM_FAILURE;
    }

    public int getLoginType() {
        return mLoginType;
    }

    public void setAppState(KN_APP_STATE appState) {
        mAppState = appState;
    }

    public void updateState(JSONObject state) {
        if (state == null) {
            // Nothing handed in: take the state from the engine again.
            mLifecycle.checkSubscriptionStatus();
        }
    }

    public ResultCode submitRequest(CdeRequest request, boolean compress) {
        notServed("submitRequest");
        return ResultCode.ENUM_FAILURE;
    }

    // LoginManager.

    /** The subscriber's number as the settings hold it; null while none is stored. */
    public String getEndUserMdn() {
        String mdn = AppSettings.getInstance().getMsisdn();
        return mdn == null || mdn.isEmpty() ? null : mdn;
    }

    @Override
    public int getEngineState() {
        return mLifecycle.getEngineState().ordinal();
    }

    public void startAutoLogin() {
        toResult(mLifecycle.appStart());
    }

    public void syncPendingData() {
        sendAppEvent(EventCode.ENUM_EVENT_APP_DATA_INIT);
    }

    public void cancel() {
        toResult(mLifecycle.appStop());
    }

    // CdeToneInterface.

    public ResultCode setDynamicTonePlayMode(boolean dynamic) {
        mDynamicTonePlayMode = dynamic;
        return ResultCode.ENUM_SUCCESS;
    }

    // Engine and device state.

    public int getStatus() {
        return mLifecycle.getEngineState() == EnumEngineState.ENUM_STATE_APP_LOGGED_IN ? 1 : 0;
    }

    /** LOGGED_IN while the engine is logged in. */
    @Override
    public int getLoginState() {
        return getStatus() == 1 ? LOGGED_IN : super.getLoginState();
    }

    /** The code of the engine's last answer (ResultCode). */
    public int getErrorType() {
        return mLastResult.getCode();
    }

    /** Why the engine last refused: the code of its last answer. */
    public int getCallDeniedReason() {
        return mLastResult.getCode();
    }

    public DeviceState getDeviceState() {
        EnumSubscriptionStatus status = mLifecycle.checkSubscriptionStatus();
        if (status == EnumSubscriptionStatus.ENUM_SUBSCRIPTION_ENABLED) {
            return DeviceState.ENUM_DEV_STATE_ACTIVATED;
        }
        if (status == EnumSubscriptionStatus.ENUM_SUBSCRIPTION_SIM_SWAP) {
            return DeviceState.ENUM_DEV_STATE_SIM_SWAP;
        }
        return DeviceState.ENUM_DEV_STATE_NOT_ACTIVATED;
    }

    public SubscriptionState getSubscriptionState() {
        EnumSubscriptionStatus status = mLifecycle.checkSubscriptionStatus();
        if (status == EnumSubscriptionStatus.ENUM_SUBSCRIPTION_ENABLED) {
            return SubscriptionState.ENUM_SUBSCRIPTION_ENABLED;
        }
        if (status == EnumSubscriptionStatus.ENUM_SUBSCRIPTION_SIM_SWAP) {
            return SubscriptionState.ENUM_SUBSCRIPTION_SIM_SWAP;
        }
        return SubscriptionState.ENUM_SUBSCRIPTION_NOT_CONFIGURED;
    }

    public JSONObject getSubscriptionInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("subscriptionstatus", mLifecycle.checkSubscriptionStatus().name());
            info.put("subscriptiontype", getSubscriptionType().getValue());
            info.put("clienttype", getInterOpMode().getClientType());
        } catch (JSONException e) {
            Log.e(TAG, "getSubscriptionInfo", e);
        }
        return info;
    }

    public PresenceState getPresenceState() {
        switch (mLifecycle.getSelfPresence()) {
            case ENUM_PRESENCE_AVAILABLE:
                return PresenceState.ENUM_PRESENCE_AVAILABLE;
            case ENUM_PRESENCE_DND:
                return PresenceState.ENUM_PRESENCE_DND;
            case ENUM_PRESENCE_PENDING:
                return PresenceState.ENUM_PRESENCE_PENDING;
            default:
                return PresenceState.ENUM_PRESENCE_OFFLINE;
        }
    }

    public PresenceState getSelfPresence() {
        return getPresenceState();
    }

    public ResultCode setSelfPresence(PresenceState presence, boolean notifyServer) {
        EnumPresence value = presence == PresenceState.ENUM_PRESENCE_DND
                ? EnumPresence.ENUM_PRESENCE_DND : EnumPresence.ENUM_PRESENCE_AVAILABLE;
        return toResult(mLifecycle.setSelfPresence(value));
    }

    public ServiceType getServiceType() {
        return ServiceType.ENUM_CDE_INTERFACE;
    }

    public ClientType getInterOpMode() {
        EnumClientType type = mLifecycle.getClientType();
        if (type == EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
            return ClientType.ENUM_INTER_OP_DONOR_RADIO;
        }
        return ClientType.ENUM_HANDSET_CLIENT;
    }

    public BearerType getBearerType() {
        Context context = getContext();
        if (context == null) {
            return BearerType.ENUM_NETWORK_BEARER_INVALID;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        if (caps == null) {
            return BearerType.ENUM_NETWORK_BEARER_INVALID;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return BearerType.ENUM_NETWORK_BEARER_WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return BearerType.ENUM_NETWORK_BEARER_3G;
        }
        return BearerType.ENUM_NETWORK_BEARER_OTHERS;
    }

    public BearerType getNetworkBearer() {
        return getBearerType();
    }

    public boolean isIpv4FallbackSupported() {
        return false;
    }

    public boolean isSelfNameBlocked() {
        return false;
    }

    public String getVersion() {
        com.kn.jni.KN_EngineBuildInfo build = new com.kn.jni.KN_EngineBuildInfo();
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        CdeApi.KN_GetEngineBuildInfo(build, err);
        if (!ok(err)) {
            return null;
        }
        return build.getMajorVersion() + "." + build.getMinorVersion() + "." + build.getPatchNum();
    }

    /** The subscriber's own URI: the SIM's number as the engine formats it (toDialString); "" while none is known. */
    public String getSipUri() {
        String mdn = AppSettings.getInstance().getSelfMdn();
        return mdn == null || mdn.isEmpty() ? "" : toDialString(mdn);
    }

    public String getLogPath() {
        Context context = getContext();
        return context == null ? null : context.getFilesDir().getAbsolutePath();
    }

    /** The feature set the server grants, as the engine holds it (KN_FEATURE_SET_BITS, bit 0 last); null before login. */
    public String getFeatureBits() {
        return mLifecycle.getActiveFeatureSet();
    }

    public String getActiveFeatureSet() {
        return getFeatureBits();
    }

    public String getDisplayNameInCde() {
        return mLifecycle.getSelfName();
    }

    public ResultCode setDisplayNameInCde(String displayName) {
        return toResult(mLifecycle.setSelfName(displayName));
    }

    /** The number as a dial string, a tel URI ("tel:+12025550188"), which the callers cut after "tel:+". */
    public String toDialString(String number) {
        return "tel:" + mLifecycle.getFormattedPhoneNumber(number);
    }

    public String getDialPlan() {
        String[] plan = mLifecycle.getCDEDialPlan();
        if (plan == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("cc", plan[0]);
            json.put("idc", plan[1]);
            json.put("ndc", plan[2]);
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    public int setPrivacyOptStatus(int privacyOptStatus) {
        notServed("setPrivacyOptStatus");
        return ResultCode.ENUM_FAILURE.getCode();
    }

    public int[] getContactLimits() {
        return new int[] {mLifecycle.getMaxContactsCount(),
                mLifecycle.getMaxFavoriteCount(EnumFavoriteType.ENUM_FAVOURITE_CONTACT)};
    }

    public int getFavoriteLimit(FavouriteType favouriteType) {
        return mLifecycle.getMaxFavoriteCount(favouriteType == FavouriteType.ENUM_FAVOURITE_GROUP
                ? EnumFavoriteType.ENUM_FAVOURITE_GROUP : EnumFavoriteType.ENUM_FAVOURITE_CONTACT);
    }

    public int getGroupLimit(SubscriptionType subscriptionType) {
        EnumEntrySubscription sub;
        switch (subscriptionType) {
            case ENUM_PUBLIC_SUBSCRIPTION:
            case ENUM_SUBCRIPTION_TYPE_PUBLIC:
                sub = EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION;
                break;
            case ENUM_CORPORATE_SUBSCRIPTION:
            case ENUM_SUBCRIPTION_TYPE_CORPORATE:
                sub = EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION;
                break;
            case ENUM_PUBLIC_CORPORATE_SUBSCRIPTION:
                sub = EnumEntrySubscription.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION;
                break;
            default:
                sub = EnumEntrySubscription.ENUM_INVALID;
                break;
        }
        return mLifecycle.getMaxGroupsCount(sub);
    }

    public SubscriptionType getSubscriptionType() {
        switch (mLifecycle.getSelfSubscription()) {
            case ENUM_PUBLIC_SUBSCRIPTION:
                return SubscriptionType.ENUM_PUBLIC_SUBSCRIPTION;
            case ENUM_CORPORATE_SUBSCRIPTION:
                return SubscriptionType.ENUM_CORPORATE_SUBSCRIPTION;
            case ENUM_PUBLIC_CORPORATE_SUBSCRIPTION:
                return SubscriptionType.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION;
            default:
                return SubscriptionType.ENUM_INVALID;
        }
    }

    /** One int of the engine's configuration, 0 when the engine has none. */
    public int getConfigValue(ConfigKey key) {
        KN_CONFIG_INFO_TYPE type = key == ConfigKey.ENUM_HOOK_SIGNALING_CONFIG_INFO
                ? KN_CONFIG_INFO_TYPE.KN_CONFIG_HOOK_SIGNALLING_INFO
                : KN_CONFIG_INFO_TYPE.KN_IPA_ALERT_TIMER_CONFIG_INFO;
        intp value = new intp();
        try {
            SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
            CdeApi.KN_GetConfigInfo(type, new SWIGTYPE_p_void(intp.getCPtr(value), false), err);
            return ok(err) ? value.value() : 0;
        } finally {
            value.delete();
        }
    }

    public int getCdeIntValue(ConfigKey key) {
        return getConfigValue(key);
    }

    // Configuration blocks.

    public JSONObject getCdeInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("version", getVersion());
            info.put("enginestate", getEngineState());
            info.put("clienttype", getInterOpMode().getClientType());
        } catch (JSONException e) {
            Log.e(TAG, "getCdeInfo", e);
        }
        return info;
    }

    /** The engine information (getCdeInfo) as text, for the bridge's health reports. */
    @Override
    public String getCdeInfoString() {
        return getCdeInfo().toString();
    }

    /** One value of the engine information, null when it has none under that key. */
    @Override
    public String getCdeValueFor(String key) {
        JSONObject info = getCdeInfo();
        return info.has(key) ? info.optString(key) : null;
    }

    public JSONObject getNetworkConfig() {
        JSONObject config = new JSONObject();
        try {
            config.put("networkdownwaittimer",
                    mLifecycle.getConfigInfo(com.fenmezo.api.EnumConfigType.ENUM_NETWORK_DOWN_WAIT_TIMER_INFO));
            config.put("bearer", getBearerType().ordinal());
            // the message sizes: multimedia messages (PTX) and file distribution (in KB)
            JSONObject ptx = jsonConfig(KN_CONFIG_INFO_TYPE.KN_PTX_CONFIG_INFO);
            config.put("minVoiceMsgFBKLen", ptx.opt("minVoiceMsgFBKLen"));
            config.put("mmMsgSizeCell", ptx.opt("mmMsgSizeCell"));
            config.put("mmMsgSizeWiFi", ptx.opt("mmMsgSizeWiFi"));
            config.put("maxFDFileSize", jsonConfig(KN_CONFIG_INFO_TYPE.KN_CONFIG_INFO_TYPE_FD).optLong("maxFDFileSize"));
        } catch (JSONException e) {
            Log.e(TAG, "getNetworkConfig", e);
        }
        return config;
    }

    /** The status-message usage limits (maxUsrDefinedMsg). */
    public JSONObject getUsageConfig() {
        return jsonConfig(KN_CONFIG_INFO_TYPE.KN_CONFIG_INFO_TYPE_SM);
    }

    public JSONObject getCdeConfig() {
        return notServed("getCdeConfig");
    }

    public JSONObject getAtgConfig() {
        return notServed("getAtgConfig");
    }

    public JSONObject getCqiConfig() {
        return notServed("getCqiConfig");
    }

    /** The engine's PDS configuration (KN_PDS_ConfigInfo) under its fields' names; the error form when it has none. */
    public JSONObject getPdsConfig() {
        KN_PDS_ConfigInfo pds = new KN_PDS_ConfigInfo();
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_PDS_CONFIG_INFO, new SWIGTYPE_p_void(KN_PDS_ConfigInfo.getCPtr(pds), false), err);
        try {
            return !ok(err) ? errorForm(CdeApi.get_enum_KN_ERROR(err)) : new JSONObject().put("isPDSEnabled", pds.getIsPDSEnabled())
                    .put("minCharForPDS", pds.getMinCharForPDS()).put("maxPageSize", pds.getMaxPageSize());
        } catch (JSONException e) {
            return errorForm(KN_ERROR.KN_FAILURE.swigValue());
        }
    }

    public JSONObject getUadConfig() {
        return notServed("getUadConfig");
    }

    public JSONObject getEmrgConfigInfo() {
        return jsonConfig(KN_CONFIG_INFO_TYPE.KN_EMERGENCY_CONFIG_INFO);
    }

    public JSONArray getTgscLists() {
        notServed("getTgscLists");
        return null;
    }

    public JSONArray getExtraList() {
        notServed("getExtraList");
        return null;
    }

    // Generic JSON API and status reports.

    public JSONObject callGenericApi(JSONObject apiObject) {
        return callGenericApi(apiObject, false);
    }

    /**
     * One call of the engine's generic API: {"apiId", "argCount", "argType" (KN_GENERIC_DATA_TYPE
     * per argument), "argData" ([{"value"}], or {"length", "count"} for string buffers the engine
     * fills)}. Answers the engine's JSON ({"apiId", "value"}) with its "errorCode". The engine
     * answers at once, so async only tells that the caller does not wait for the answer.
     */
    public JSONObject callGenericApi(JSONObject apiObject, boolean async) {
        int apiId = apiObject == null ? KN_GENERIC_API_ID.KN_GENERIC_API_ID_INVALID.swigValue() : apiObject.optInt("apiId", -1);
        try {
            int count = apiObject.optInt("argCount", 0);
            KN_GenericArgStructure_Array args = new KN_GenericArgStructure_Array(Math.max(count, 1));
            List<Object> held = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                KN_GenericArgStructure arg = genericArg(apiObject.getJSONArray("argType").getInt(i),
                        apiObject.getJSONArray("argData").getJSONObject(i), held);
                args.setitem(i, arg);
                held.add(arg);
            }
            KN_Generic_JSON result = new KN_Generic_JSON();
            SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
            CdeApi.KN_GenericAPI(KN_GENERIC_API_ID.swigToEnum(apiId), count, args.cast(), result, err);
            JSONObject answer = ok(err) ? new JSONObject(result.getAJson()) : new JSONObject().put("apiId", apiId);
            // the string buffers the engine filled are read back in place of the request's sizes
            JSONArray filledArgs = new JSONArray();
            for (Object buffers : held) {
                if (buffers instanceof KN_GenericString[]) {
                    JSONArray filled = new JSONArray();
                    for (KN_GenericString string : (KN_GenericString[]) buffers) {
                        filled.put(string.getPbuf());
                    }
                    filledArgs.put(filled);
                }
            }
            if (filledArgs.length() > 0) {
                answer.put("argData", filledArgs);
            }
            return answer.put("errorCode", CdeApi.get_enum_KN_ERROR(err));
        } catch (JSONException | RuntimeException e) {
            Log.w(TAG, "callGenericApi " + apiId + ": " + e);
            return errorForm(KN_ERROR.KN_FAILURE.swigValue());
        }
    }

    /** One argument: its value in an int cell (bool/int/uint), or a string array. */
    private static KN_GenericArgStructure genericArg(int type, JSONObject data, List<Object> held) throws JSONException {
        KN_GenericArgStructure arg = new KN_GenericArgStructure();
        arg.setDataType(type);
        long cell;
        if (type == KN_GENERIC_DATA_TYPE.KN_GENERIC_DATA_TYPE_GEN_STRING_ARRAY.swigValue()) {
            JSONArray values = data.optJSONArray("value");
            JSONArray sizes = data.optJSONArray("count");
            int n = values != null ? values.length() : data.optInt("length");
            KN_GenericString_Array strings = new KN_GenericString_Array(n);
            KN_GenericString[] items = new KN_GenericString[n];
            for (int i = 0; i < n; i++) {
                KN_GenericString string = items[i] = new KN_GenericString();
                String value = values != null ? values.optString(i) : "";
                int size = sizes != null ? sizes.optInt(i, value.length()) : value.length();
                // with no value the engine fills the buffer, so it holds as many bytes as the size it is told
                string.setPbuf(values != null ? value : new String(new char[Math.max(size - 1, 0)]).replace('\0', ' '));
                string.setBufLen(value.length());
                string.setBufSize(size);
                strings.setitem(i, string);
            }
            arg.setGenericStringArrayLen(n);
            held.add(strings);
            held.add(items);
            cell = KN_GenericString_Array.getCPtr(strings);
        } else if (type == KN_GENERIC_DATA_TYPE.KN_GENERIC_DATA_TYPE_UINT_P.swigValue()) {
            unsigned_intp value = new unsigned_intp();
            value.assign(data.getLong("value"));
            held.add(value);
            cell = unsigned_intp.getCPtr(value);
        } else {
            intp value = new intp();
            Object given = data.get("value");
            value.assign(given instanceof Boolean ? ((Boolean) given ? 1 : 0) : data.getInt("value"));
            held.add(value);
            cell = intp.getCPtr(value);
        }
        arg.setData(new SWIGTYPE_p_void(cell, false));
        return arg;
    }

    public void sendGenericApi(JSONObject apiObject) {
        callGenericApi(apiObject, true);
    }

    public void sendGenericApi(JSONObject apiObject, boolean async) {
        callGenericApi(apiObject, async);
    }

    /** The page's generic call (PoCAlertPlugin genericApiCall): the engine's answer goes back to the page. */
    public void handleGenericApi(JSONObject apiObject) {
        answerPage(apiObject, callGenericApi(apiObject, true));
    }

    /** The page's generic fetch (PoCAlertPlugin genericApiFetch): the engine's answer goes back to the page. */
    public void fetchFromCde(JSONObject request, boolean async) {
        answerPage(request, callGenericApi(request, async));
    }

    /**
     * The plugin sends no result for the page's generic calls, so the answer reaches the page's
     * GenericApi as the platform's notifications do (SMKeyIntentReceiver): the request it answers
     * as the event, and the engine's answer.
     */
    private static void answerPage(JSONObject request, JSONObject answer) {
        WebViewBridge.getInstance().loadJavascript("javascript: GenericApi.handlePlatformNotification(" + request + "," + answer + ")");
    }

    public void processGcmPayload(JSONObject payload) {
        // A push wakes the engine: reconnect so it fetches what the server holds.
        reconnect();
    }

    /** The settings go to the engine as its settings info, as JNIBridge sends the engineering menu's. */
    public void sendSettingsInfo(JSONArray settingsInfo) {
        try {
            callGenericApi(new JSONObject()
                    .put("apiId", KN_GENERIC_API_ID.KN_GENERIC_API_ID_UPDATE_ENGG_MENU_SETTINGS_INFO.swigValue())
                    .put("argCount", 1)
                    .put("argType", new JSONArray().put(KN_GENERIC_DATA_TYPE.KN_GENERIC_DATA_TYPE_GEN_STRING_ARRAY.swigValue()))
                    .put("argData", new JSONArray().put(new JSONObject().put("value", new JSONArray().put(settingsInfo)))), true);
        } catch (JSONException e) {
            Log.w(TAG, "sendSettingsInfo", e);
        }
    }

    public void tabScreenTraversal(int screen) {
        EnumTraversal[] values = EnumTraversal.values();
        if (screen >= 0 && screen < values.length) {
            mLifecycle.recordActivityTraversal(values[screen]);
        }
    }

    /** The web UI's screen traversals (ClientApiBridge): the tab or the callable screen came into focus. */
    public void sendTraversal(TraversalType traversalType) {
        mLifecycle.recordActivityTraversal(traversalType == TraversalType.ENUM_TAB_TRAVERSAL
                ? EnumTraversal.ENUM_TAB_TRAVERSAL : EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);
    }

    /**
     * A contact picked on the callable screen is a user action on that screen; the engine's
     * tracking call takes the screen, not the picked contacts.
     */
    public void sendTraversalWithData(TraversalType traversalType, JSONArray data) {
        sendTraversal(traversalType);
    }

    /** Adds the engine's call settings (IPA alert timer, hook signalling) to the settings data. */
    public void putCallInfo(JSONObject info) {
        try {
            info.put("ipaAlertTimer", getConfigValue(ConfigKey.ENUM_IPA_ALERT_TIMER_CONFIG_INFO));
            info.put("hookSignaling", getConfigValue(ConfigKey.ENUM_HOOK_SIGNALING_CONFIG_INFO));
        } catch (JSONException e) {
            Log.w(TAG, "putCallInfo", e);
        }
    }

    /** Adds the engine information (getCdeInfo) to the settings data. */
    public void putCdeStatus(JSONObject info) {
        putAll(getCdeInfo(), info);
    }

    /** Adds the engine's status-message configuration to the settings data. */
    public void putStatusMessageInfo(JSONObject info) {
        putAll(jsonConfig(KN_CONFIG_INFO_TYPE.KN_CONFIG_INFO_TYPE_SM), info);
    }

    private static void putAll(JSONObject from, JSONObject to) {
        for (java.util.Iterator<String> keys = from.keys(); keys.hasNext();) {
            String key = keys.next();
            try {
                to.put(key, from.get(key));
            } catch (JSONException e) {
                Log.w(TAG, "putAll " + key, e);
            }
        }
    }

    // Messaging (MessagingApi).

    /**
     * A short data message, {"msgInfo", "payload": [{"pData"} or text]}; without a payload, a
     * receipt for the message its msgInfo (or the request itself) names by "sMessageID", with
     * "eFDDispNotf". Answers the message's ids ("uiDataMessageID", "sMessageID",
     * "sConversationID") with the engine's "errorCode"; a refused message only the error code.
     */
    public JSONObject sendMessage(JSONObject message) {
        if (message.has("apiId")) {
            // a generic API call in its JSON form (GeoFenceTracker's location trigger indication)
            return callGenericApi(message, true);
        }
        try {
            List<Object> held = new ArrayList<>();
            JSONObject msgInfo = message.has("msgInfo") ? message.getJSONObject("msgInfo") : message;
            KN_DataMessageInfo info = dataMessageInfo(msgInfo, msgInfo.optJSONArray("recipients"), false, held);
            SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
            JSONArray payload = message.optJSONArray("payload");
            if (payload == null) {
                KN_DataMessageDispositionInfo receipt = new KN_DataMessageDispositionInfo();
                receipt.setStDispNotSessionInfo(info);
                receipt.setEFDDispNotf(KN_FD_SESSION_DISPOSITION_NOTIFICATION.swigToEnum(message.optInt("eFDDispNotf", 0)));
                CdeApi.KN_SendDataMessageDisposition(receipt, err);
                return errorForm(CdeApi.get_enum_KN_ERROR(err));
            }
            KN_DataMessagePayloadPtr_Array items = new KN_DataMessagePayloadPtr_Array(Math.max(payload.length(), 1));
            for (int i = 0; i < payload.length(); i++) {
                Object entry = payload.get(i);
                byte[] data = (entry instanceof JSONObject ? ((JSONObject) entry).optString("pData") : String.valueOf(entry))
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8);
                KN_DataMessagePayload item = new KN_DataMessagePayload();
                item.setStringPData(data, data.length);
                item.setUiLength(data.length);
                items.setitem(i, item);
                held.add(item);
            }
            KN_DataMessagePayloadContents contents = new KN_DataMessagePayloadContents();
            contents.setUiNumPayload(payload.length());
            contents.setStPayload(items.cast());
            unsigned_intp id = new unsigned_intp();
            CdeApi.KN_SendShortDataMessage(info, contents, id.cast(), err);
            held.add(items);
            return sent(info, id, err);
        } catch (JSONException | RuntimeException e) {
            Log.w(TAG, "sendMessage", e);
            return errorForm(KN_ERROR.KN_FAILURE.swigValue());
        }
    }

    /**
     * A (un)subscription to a member's location, {"uri", "subscribe"}; the server's answer comes
     * back as the operation status ENUM_OPERATION_LOCATION_SUBSCRIPTION_REQUEST.
     */
    public void subscribeLocation(JSONObject request) {
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        CdeApi.KN_LocationSubscriptionRequest(request.optString("uri"), (short) (request.optBoolean("subscribe") ? 1 : 0), err);
        Log.d(TAG, "KN_LocationSubscriptionRequest: " + CdeApi.get_enum_KN_ERROR(err));
    }

    /**
     * The message's header: its terminating party (a member or group) or its recipients, subject,
     * group indicator and session ids, under the names of KN_DataMessageInfo's fields.
     */
    private static KN_DataMessageInfo dataMessageInfo(JSONObject msgInfo, JSONArray recipients, boolean group,
            List<Object> held) {
        KN_DataMessageInfo info = new KN_DataMessageInfo();
        info.setPTerminatorPartyId(msgInfo.optString("pTerminatorPartyId"));
        info.setSubject(msgInfo.optString("subject"));
        info.setPIsDgroup((short) (group || msgInfo.optInt("eDataMsgGrpIndType") == EDataMsgGroupIndicatorType.GROUP.ordinal() ? 1 : 0));
        info.getStSessionInfo().setSConversationID(msgInfo.optString("sConversationID"));
        info.getStSessionInfo().setSMessageID(msgInfo.optString("sMessageID"));
        info.getStSessionInfo().setSInReplyToMessageID(msgInfo.optString("sInReplyToMessageID"));
        if (recipients != null && recipients.length() > 0) {
            KN_MemberIdentity_Array members = new KN_MemberIdentity_Array(recipients.length());
            for (int i = 0; i < recipients.length(); i++) {
                KN_MemberIdentity member = new KN_MemberIdentity();
                member.setUri(recipients.optString(i));
                members.setitem(i, member);
                held.add(member);
            }
            held.add(members);
            info.setPMemberIdentities(new KN_MemberIdentity(KN_MemberIdentity_Array.getCPtr(members), false));
            info.setMemIdCount(recipients.length());
        }
        return info;
    }

    /** The answer to a sent message: its ids when the engine took it, and the engine's error code. */
    private static JSONObject sent(KN_DataMessageInfo info, unsigned_intp id, SWIGTYPE_p__KN_ERROR err) throws JSONException {
        JSONObject answer = errorForm(CdeApi.get_enum_KN_ERROR(err));
        if (ok(err)) {
            answer.put("uiDataMessageID", id.value())
                    .put("sMessageID", info.getStSessionInfo().getSMessageID())
                    .put("sConversationID", info.getStSessionInfo().getSConversationID());
        }
        return answer;
    }

    /** The messages the engine holds (its inbox), each as its document: {"messages", "count"}. */
    public JSONObject getMessages(JSONObject request) {
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        intp count = new intp();
        CdeApi.KN_GetNumOfInboxDocuments(count.cast(), err);
        if (!ok(err)) {
            return errorForm(CdeApi.get_enum_KN_ERROR(err));
        }
        KN_DocumentNew_Array documents = new KN_DocumentNew_Array(Math.max(count.value(), 1));
        KN_DocumentList list = new KN_DocumentList();
        list.setDocuments(documents.cast());
        list.setCount(count.value());
        CdeApi.KN_GetInboxDocuments(count.value(), list, err);
        if (!ok(err)) {
            return errorForm(CdeApi.get_enum_KN_ERROR(err));
        }
        try {
            JSONArray messages = new JSONArray();
            for (int i = 0; i < list.getCount(); i++) {
                messages.put(new JSONObject(documents.getitem(i).getDocument()));
            }
            return errorForm(CdeApi.get_enum_KN_ERROR(err)).put("messages", messages).put("count", messages.length());
        } catch (JSONException e) {
            return errorForm(KN_ERROR.KN_FAILURE.swigValue());
        }
    }

    public JSONObject deleteMessage(JSONObject request) {
        return notServed("deleteMessage");
    }

    public JSONObject getMessageHistory(JSONObject request) {
        return notServed("getMessageHistory");
    }

    public JSONObject getContacts(JSONObject request) {
        return notServed("getContacts");
    }

    public JSONObject updateContact(JSONObject request) {
        return notServed("updateContact");
    }

    public JSONObject getGroups(JSONObject request) {
        return notServed("getGroups");
    }

    public JSONObject createGroup(JSONObject group, JSONArray members) {
        return notServed("createGroup");
    }

    public JSONObject getSettings(JSONObject request) {
        return notServed("getSettings");
    }

    public JSONObject setSettings(JSONObject request) {
        return notServed("setSettings");
    }

    public JSONObject getStatus(JSONObject request) {
        return notServed("getStatus");
    }

    public JSONObject getProfile(JSONObject request) {
        return notServed("getProfile");
    }

    public JSONObject getSession(JSONObject request) {
        return notServed("getSession");
    }

    public JSONObject getNotifications(JSONObject request) {
        return notServed("getNotifications");
    }

    /** The file-distribution configuration (the page's FDS config). */
    public JSONObject getConfigInfo() {
        return jsonConfig(KN_CONFIG_INFO_TYPE.KN_CONFIG_INFO_TYPE_FD);
    }

    public JSONObject getSdsMessageConfigInfo() {
        return jsonConfig(KN_CONFIG_INFO_TYPE.KN_SDS_CONFIG_INFO);
    }

    // MCData file distribution.
    public JSONObject sendFileMessage(JSONObject messageInfo, JSONObject fileObj, RecipientType recipientType, ReceiptType receiptType, JSONArray receiverList, EDataMsgGroupIndicatorType groupIndicator) {
        return sendFileMessageWithAttachment(messageInfo, fileObj, null, recipientType, receiptType, receiverList, groupIndicator);
    }

    /**
     * The file (and its thumbnail, if any) goes to the receivers: the members listed, or for a group
     * the group the list names. Answers as sendMessage does.
     */
    public JSONObject sendFileMessageWithAttachment(JSONObject messageInfo, JSONObject fileObj, JSONObject attachmentObj, RecipientType recipientType, ReceiptType receiptType, JSONArray receiverList, EDataMsgGroupIndicatorType groupIndicator) {
        try {
            List<Object> held = new ArrayList<>();
            boolean group = recipientType == RecipientType.GROUP || groupIndicator == EDataMsgGroupIndicatorType.GROUP;
            JSONObject msgInfo = new JSONObject(messageInfo.toString());
            if (group) {
                msgInfo.put("pTerminatorPartyId", receiverList.optString(0));
            }
            KN_DataMessageInfo info = dataMessageInfo(msgInfo, group ? null : receiverList, group, held);
            SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
            unsigned_intp id = new unsigned_intp();
            CdeApi.KN_StartFileDistribution(info, fileMetadata(fileObj), attachmentObj == null ? null : fileMetadata(attachmentObj),
                    id.cast(), err);
            held.clear();
            return sent(info, id, err);
        } catch (JSONException | RuntimeException e) {
            Log.w(TAG, "sendFileMessage", e);
            return errorForm(KN_ERROR.KN_FAILURE.swigValue());
        }
    }

    private static KN_FileMetadataInfo fileMetadata(JSONObject fileObj) {
        KN_FileMetadataInfo file = new KN_FileMetadataInfo();
        file.setChFileName(fileObj.optString("fileName"));
        file.setChFilePath(fileObj.optString("filePath"));
        file.setChFileType(fileObj.optString("fileType"));
        file.setUiFileSize(new File(fileObj.optString("filePath") + fileObj.optString("fileName")).length());
        return file;
    }

    // IEngineObserver: the engine's events, after the native controller has heard them, handed to
    // the controller on its event thread, in order, in its own types (the values of the same names).

    private static <E extends Enum<E>> E same(Class<E> type, Enum<?> value, E otherwise) {
        try {
            return Enum.valueOf(type, value.name());
        } catch (IllegalArgumentException | NullPointerException e) {
            return otherwise;
        }
    }

    /** One event's failure is logged; the controller's event thread goes on with the next. */
    private void toController(final Runnable event) {
        AudioController controller = mController;
        if (controller != null) {
            controller.uiHandler.post(() -> {
                try {
                    event.run();
                } catch (RuntimeException e) {
                    Log.e(TAG, "engine event not handled", e);
                }
            });
        }
    }

    @Override
    public void operationStatus(EnumOperation operation, EnumErrorType error) {
        // The native controller takes the start and login steps these two ask for, for both.
        final OperationType type = same(OperationType.class, operation, null);
        if (type != null && type != OperationType.ENUM_OPERATION_APP_START && type != OperationType.ENUM_OPERATION_APP_LOGIN) {
            final ResultCode result = same(ResultCode.class, error, ResultCode.ENUM_FAILURE);
            toController(() -> mController.onOperationStatus(type, result));
        }
    }

    @Override
    public void incomingCall(final String originator, final String originatorId, final String calledPartyName,
            final long talkSessionId, EnumCallType callType, final String calledPartyId) {
        final CallType type = same(CallType.class, callType, CallType.ENUM_INVALID_CALL_TYPE);
        toController(() -> {
            KN_CallSupplInfo supplInfo = new KN_CallSupplInfo();
            supplInfo.setESuppServCallType(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_NONE);
            mController.onCallIncoming(originator, originatorId, calledPartyName, talkSessionId, type, calledPartyId,
                    supplInfo, (short) 0);
        });
    }

    @Override
    public void onCallStatusChange(final long talkSessionId, EnumCallStatus callStatus, EnumFloorStatus floorStatus,
            EnumCallDisconnectReason disconnectReason, EnumUserType participantType) {
        final ConnectionType connection = same(ConnectionType.class, callStatus, ConnectionType.ENUM_UNKNOWN);
        final FloorStatus floor = same(FloorStatus.class, floorStatus, FloorStatus.ENUM_UNKNOWN);
        final DisconnectReason reason = same(DisconnectReason.class, disconnectReason, DisconnectReason.DISCONNECT_REASON_UNKNOWN);
        final UserState user = same(UserState.class, participantType, UserState.ENUM_USER_INVALID);
        toController(() -> mController.onCallStatusChange(talkSessionId, connection, floor, reason, user, null, (short) 0));
    }

    // Not handed on, as the native controller handles them: its presence notification and its
    // alerts (tone, queue, notification) would be made again by the controller's onPresenceChanged
    // and handleAlert; the controller has no pager or talker handler; list changes come as
    // operation statuses above, and its list handlers would ask the engine for the lists again.

    @Override
    public void onSelfPresenceChange(EnumPresence newPresence, boolean isUserInitited) {
    }

    @Override
    public void outgoingCall(String calledParty, String calledPartyId, long talkSessionId) {
    }

    @Override
    public void onTalkerChanged(long talkSessionId, String talkerId) {
    }

    @Override
    public void pocPagerMsgInfo(String originator, String message) {
    }

    @Override
    public void pocAlertFrom(String originatorNum, String groupId, String origName, EnumAlertType alertType,
            EnumCallType callType) {
    }

    @Override
    public void refreshCollection(ICollection newItem, EnumCollection enCollection) {
    }
}
