/*
 * Forwards lifecycle, settings, profile, history and activation events from the native side to the
 * web page by building a "javascript:" URL per event and passing it to
 * WebViewBridge.runJavascript. One lazily created instance registers itself with LifeCycleManager
 * when constructed, which is how the callbacks reach it. Payloads are spliced in as text: JSON
 * arrays and objects through their toString, ints and booleans as bare literals, and the date-time
 * and active-FS strings through escapeJs inside single quotes. A few events act natively instead
 * of scripting the page, such as refreshing the locale or exiting on a rooted device.
 * onOperationStatus fans a single status call out to many page handlers chosen by operation type
 * and result code.
 */
package obfuscated;

import com.evtara.ptt.StartupActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bridges lifecycle callbacks into the web UI. Each callback is turned into a "javascript:" URL
 * that names a page-side handler and is run through WebViewBridge. Handler names and argument
 * shapes must match the page script exactly, because a mismatch fails only on the page side.
 */
public class WebCallbackDispatcher implements LifeCycleCallback {

    /**
     * Holds the shared dispatcher; in the code shown, only getInstance assigns it, the first time
     * it finds the field null.
     */
    public static WebCallbackDispatcher instance = null;
    /**
     * Bridge reference captured once in the constructor; most handlers go through it, while a few
     * call WebViewBridge.getInstance() at each call instead.
     */
    public WebViewBridge webView;

    public WebCallbackDispatcher() {
        webView = null;

        // Registration happens inside the constructor, so building the object is enough to
        // subscribe it. Because the constructor is public, each direct new call passes another
        // instance to addCallback; getInstance builds only one.
        LifeCycleManager.getInstance().addCallback(this);
        webView = WebViewBridge.getInstance();
    }

    /**
     * Creation is lazy and uses no locking: the first caller constructs, and therefore registers,
     * the dispatcher, and later callers get the same object.
     */
    public static WebCallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new WebCallbackDispatcher();
        }
        return instance;
    }

    /** Called at application start, so the dispatcher is registered before the first event. */
    public static void init() {
        getInstance();
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    static String escapeJs(String value) {
        // A null value comes back as null; a caller that wraps the result in quotes, as
        // onDateTimeSettingsChange does, then sends the four-character text 'null' to the page
        // because string concatenation prints null that way.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again; for example it's becomes it\'s, and a\b becomes a\\b. U+2028 and U+2029
        // are escaped because JavaScript treats them as line terminators, which would break a
        // single-quoted literal.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    @Override
    public void onAppDebugMenuData(JSONArray jsonArray) {
        // JSONArray.toString yields JSON text that is also a JavaScript array literal, so an array
        // holding 1 and "a" produces setAppDebgMnuData([1,"a"]) and the page receives a real
        // array, not a string. A null array becomes the literal null through concatenation.
        String str = "javascript:AppDebgMnuCB.setAppDebgMnuData(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onSuccessUsageInfo(JSONArray jsonArray) {
        String str = "javascript:AppSetting.onSuccessUsageInfo(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onUpdateActiveFs1(JSONArray jsonArray) {
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_INFO, AppLogger.CATEGORY, "CALLED updateActiveFS1");
        String str = "javascript: AppSettingsCB.updateActiveFS1CB(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onSuccessFetchAULists(JSONArray jsonArray) {
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_INFO, AppLogger.CATEGORY, "CALLED onSuccessFetchAULists");
        String str = "javascript:ContactMgrCB.onSuccessFetchDynamicAUList(" + jsonArray + ")";
        webView.runJavascript(str);
        // The debug line includes the whole script, so the full contents of the fetched list end
        // up in the log.
        AppLogger.debug("LifeCycleCB", "onSuccessFetchAULists " + str);
    }

    @Override
    public void onSubscriptionType(int i) {
        // The int is appended as a numeric literal, so a value of 2 calls subscriptionTypeCB(2) on
        // the page.
        String str = "javascript:CdeLifeCycleCB.subscriptionTypeCB(" + i + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onUserProfileDeleted() {
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_INFO, AppLogger.CATEGORY, "CALLED userProfileDeleted");
        webView.runJavascript("javascript: CdeLifeCycleCB.userProfileDeleted()");
    }

    @Override
    public void onAccessTokenInfo(AccessTokenRequestType requestType) {
        AppLogger.debug("LifeCycleCB", "onAccessTokenInfoCallback");
        // Reports the configured SSO interface value to Analytics; this handler sends nothing to
        // the page.
        Analytics.report(ServiceLocator.getInstance().getValue(ConfigKeys.ENUM_SSO_INTERFACE));
        if (requestType != AccessTokenRequestType.ENUM_GET_ACCESS_TOKEN) {
            AccessTokenRequestType fallbackType = AccessTokenRequestType.ENUM_UNKNOWN;
        }
    }

    @Override
    public void onAppInitSuccess(JSONArray jsonArray) {
        String str = "javascript: CdeLifeCycleCB.onAppInitSuccessCB(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onDisplayNameFailure() {
        webView.runJavascript("javascript:AppSettingsCB.displayNameFailureCB()");
    }

    @Override
    public void onDateTimeSettingsChange(int i, String str) {
        // The int goes in bare and the string is escaped and single-quoted; with i = 1 and a
        // string of dd/MM the page runs onDateTimeSettingsChange(1,'dd/MM').
        String script = "javascript:AppSettingsCB.onDateTimeSettingsChange(" + i + ",'" + escapeJs(str) + "')";
        webView.runJavascript(script);
    }

    @Override
    public void onRadioServiceUpdate(JSONArray jsonArray) {
        String str = "javascript: PlatformSpec.onRadioServiceUpdate(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onDisplayNameSuccess(JSONObject json) {
        // JSONObject.toString gives an object literal such as {"name":"x"}, which the page
        // receives as an object.
        String str = "javascript:AppSettingsCB.displayNameSuccessCB(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onDateTimeFormatChange(JSONObject json) {
        String str = "javascript:PlatformSpec.onDateTimeFormatChange(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onSuccessSetCrossCarrierInfo() {
        webView.runJavascript("javascript:AppDebgMnuCB.onSuccessSetCrossCarrierInfo(\"\")");
    }

    public void notifyLocaleChange() {
        // Takes no payload; the page handler is invoked with no arguments.
        webView.runJavascript("javascript:CdeLifeCycleCB.onLocaleChange()");
    }

    public void notifyOrientationChange(JSONObject json) {
        String str = "javascript:CdeLifeCycleCB.onOrientationChange(" + json + ")";
        webView.runJavascript(str);
    }

    public void notifyFallBackToImplicitLogin() {
        webView.runJavascript("javascript:CdeLifeCycleCB.fallBackToImplicitLogin()");
    }

    @Override
    public void onSyncEnd() {
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_INFO, AppLogger.CATEGORY, "CALLED onSyncEndCallback");
        // Calls the same page handler as onSyncEndWithResult but with no argument, so
        // forceSyncEndedCB on the page must accept being called both with and without a result
        // object.
        webView.runJavascript("javascript: CdeLifeCycleCB.forceSyncEndedCB()");
    }

    @Override
    public void onSyncEndWithResult(JSONObject json) {
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_INFO, AppLogger.CATEGORY, "CALLED onSyncEndCallback " + json);
        // The JSON result is also written to the info log before being passed to the page.
        String str = "javascript: CdeLifeCycleCB.forceSyncEndedCB(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onModifiedSettingsData(JSONArray jsonArray) {
        String str = "javascript:AppSettingsCB.setModifiedSettingsData(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    public void notifySaveSettings(JSONArray jsonArray) {
        // Delivers a settings array to the page's save handler; it is a public method invoked on
        // the instance rather than reached through an @Override callback.
        String str = "javascript: AppSettingsCB.onSaveSettingsCB(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onSettingsData(JSONArray jsonArray) {
        String str = "javascript:AppSettingsCB.setSettingsData(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onDrxModeChange(boolean enabled) {
        // A boolean concatenates as true or false, which the page reads as a JavaScript boolean
        // literal.
        String str = "javascript:AppSettingsCB.drxChangeModeCB(" + enabled + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onSelfNameBlockingStatus(boolean enabled) {
        String str = "javascript:AppSettingsCB.selfNameBlockingStatusCB(" + enabled + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onSetActiveFs(String str) {
        // The string is escaped and single-quoted, so a value containing a quote such as a'b
        // reaches the page as 'a\'b' and stays one argument.
        String script = "javascript: CdeLifeCycleCB.setActiveFSCB('" + escapeJs(str) + "')";
        webView.runJavascript(script);
    }

    @Override
    public void onTouchSupport(boolean enabled) {
        String str = "javascript: PlatformSpec.setTouchSupport(" + enabled + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onUpdateSelectedProfileInfo(JSONObject json) {
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_INFO, AppLogger.CATEGORY, "CALLED onUpdateSelectedProfileInfo");
        // The profile object is spliced in as an object literal for the page handler.
        String str = "javascript: CdeLifeCycleCB.onUpdateSelectedProfileInfo(" + json + ")";
        // This looks up WebViewBridge at call time instead of using the field cached in the
        // constructor.
        WebViewBridge.getInstance().runJavascript(str);
    }

    @Override
    public void onSelfPresenceChange(PresenceState presenceState) {
        // The page receives whatever presenceState.getValue() returns, appended as text rather
        // than the enum constant's name.
        String str = "javascript:CdeLifeCycleCB.selfPresenceChangeCB(" + presenceState.getValue() + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onSelfMdn(String str) {
        String script = "javascript: ContactMgrCB.selfMdn(" + str + ")";
        webView.runJavascript(script);
    }

    @Override
    public void onUpdateSingleHistoryThreadRecords(JSONArray jsonArray) {
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_INFO, AppLogger.CATEGORY, "CALLED updateSingleHistoryThreadRecordsIOSCB");
        // Log text and page handler name both carry the IOSCB suffix; the page script must define
        // updateSingleHistoryThreadRecordsIOSCB under HistoryMgrCB for this to reach it.
        String str = "javascript:HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onUpdateHistoryThreadRecords(JSONArray jsonArray) {
        String str = "javascript:HistoryMgrCB.updateHistoryThreadRecordsCB(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onSuccessFetchProfileLists(JSONArray jsonArray) {
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_INFO, AppLogger.CATEGORY, "CALLED onSuccessFetchProfileLists");
        String str = "javascript:CdeLifeCycleCB.onSuccessFetchProfileLists(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onHandleDialogsFromLed(JSONObject json) {
        String str = "javascript:CdeLifeCycleCB.handleDialogsFromLED(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onGetUiTagsVersion() {
        webView.runJavascript("javascript: PlatformSpec.getUITagsVersion()");
    }

    @Override
    public void onLedSettingsChange(JSONObject json) {
        String str = "javascript:AppSettingsCB.onLedSettingsChangeCb(" + json + ")";
        // Looks the bridge up at call time, as onUpdateSelectedProfileInfo does, rather than using
        // the cached field.
        WebViewBridge.getInstance().runJavascript(str);
    }

    @Override
    public void onSubscriptionEnabled(JSONObject json) {
        String str = "javascript:CdeLifeCycleCB.subscriptionEnabledCB(" + json + ")";
        webView.runJavascript(str);
    }

    public void notifyRememberUser() {
        webView.runJavascript("javascript:CdeLifeCycleCB.onRememberUser()");
    }

    public void onAuthCodeSaved() {
        webView.runJavascript("javascript:CdeLifeCycleCB.onAuthCodeSaved()");
    }

    @Override
    public void onSuccessCancelProfile() {
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_INFO, AppLogger.CATEGORY, "CALLED onSuccessCancelProfile");
        webView.runJavascript("javascript:CdeLifeCycleCB.onSuccessCancelProfile()");
    }

    @Override
    public void onLocaleUpdate() {
        // The cast assumes the current activity is a StartupActivity: null skips the locale
        // update, but any other activity type throws ClassCastException before the null check
        // runs.
        StartupActivity startupActivity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
        if (startupActivity != null) {
            startupActivity.updateAppLocale();
        }
    }

    @Override
    public void onSubConfClientTypeChange(int i) {
        String str = "javascript: CdeLifeCycleCB.subConfClientTypeChgCB(" + i + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onCqiDisplayConfig(JSONObject json) {
        String str = "javascript:CdeLifeCycleCB.onCQIDisplayConfigCB(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onReconnectingCqi(JSONArray jsonArray) {
        String str = "javascript:PocAlertCB.reconnectingCqiCB(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onCallEnhancementConfig(JSONObject json) {
        String str = "javascript: CdeLifeCycleCB.setCallEnhancementConfig(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onActivationPrompt(ActivationMode activationMode) {
        String str = null;
        // The Analytics report depends only on the idle feature flag and happens before the mode
        // is examined.
        if (FeatureFlags.isIdleEnabled()) {
            Analytics.report(ServiceLocator.getInstance().getValue(ConfigKeys.ENUM_SSO_INTERFACE));
        }
        // Each mode maps to a fixed quoted keyword for the single page handler; for example
        // ACTIVATION_OVER_WIFI_ONLY produces activationPromptCB('wifionly') and
        // ACTIVATION_OVER_AUTO produces activationPromptCB('auto').
        switch (activationMode) {
            case ACTIVATION_OVER_OFF_CARRIER:
                str = "javascript: CdeLifeCycleCB.activationPromptCB('offcarrier')";
                break;
            case ACTIVATION_OVER_OFF_CARRIER_SMS:
                str = "javascript: CdeLifeCycleCB.activationPromptCB('offcarriersms')";
                break;
            case ACTIVATION_OVER_WIFI:
                str = "javascript: CdeLifeCycleCB.activationPromptCB('wifi')";
                break;
            case ACTIVATION_OVER_WIFI_ONLY:
                str = "javascript: CdeLifeCycleCB.activationPromptCB('wifionly')";
                break;
            case ACTIVATION_OVER_AUTO:
                str = "javascript: CdeLifeCycleCB.activationPromptCB('auto')";
                break;
        }
        webView.runJavascript(str);
    }

    @Override
    public void onFailureFetchAULists(int i) {
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_ERROR, AppLogger.CATEGORY, "CALLED onFailureFetchAULists" + i);
        String str = "javascript:ContactMgrCB.onFailureFetchDynamicAUList(" + i + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onOperationStatus(OperationType operationType, ResultCode resultCode, JSONObject json) {
        // Every case ends in return, so at most one page handler runs per status; the operation
        // type picks the branch and the result code only matters for activation, init and login
        // failure.
        switch (operationType) {
            case ENUM_OPERATION_APP_SERVICE_DEPROVISIONED:
                webView.runJavascript("javascript: CdeLifeCycleCB.activationSubscriberDeprovisionedCB()");
                return;
            case ENUM_OPERATION_APP_SERVICE_DEACTIVATED:
                // The JSON detail is passed through as an object literal; the other service cases
                // here send no arguments.
                String str = "javascript: CdeLifeCycleCB.activationSubscriberDeactivedCB(" + json + ")";
                webView.runJavascript(str);
                return;
            case ENUM_OPERATION_APP_SERVICE_ACTIVATE:
                // Result codes are checked in order; SMS delivery failure and any code not listed
                // both end in activationFailureCB. For example ENUM_INVALID_PTT_SUBSCRIBER calls
                // activationInvalidSubscriberCB, and ENUM_VERSION_NOT_SUPPORTED shares
                // versionNotSupportedCB with the login-failed branch.
                if (resultCode == ResultCode.ENUM_ACTIVATION_SMS_DELIVERY_FAILED) {
                    AppLogger.debug("LifeCycleCB", "--- Normal SMS failed -----");
                    webView.runJavascript("javascript: CdeLifeCycleCB.activationFailureCB()");
                    return;
                } else if (resultCode == ResultCode.ENUM_INVALID_PTT_SUBSCRIBER) {
                    webView.runJavascript("javascript: CdeLifeCycleCB.activationInvalidSubscriberCB()");
                    return;
                } else if (resultCode == ResultCode.ENUM_DEVICE_NOT_SUPPORTED) {
                    webView.runJavascript("javascript: CdeLifeCycleCB.activationDeviceNotSupportedCB()");
                    return;
                } else if (resultCode == ResultCode.ENUM_VERSION_NOT_SUPPORTED) {
                    webView.runJavascript("javascript: CdeLifeCycleCB.versionNotSupportedCB()");
                    return;
                } else {
                    webView.runJavascript("javascript: CdeLifeCycleCB.activationFailureCB()");
                    return;
                }
            case ENUM_OPERATION_APP_INIT:
                // Only two init result codes reach the page; every other code, success included,
                // returns without running any script.
                if (resultCode == ResultCode.ENUM_CELLULAR_NETWORK_DISABLED) {
                    webView.runJavascript("javascript: CdeLifeCycleCB.cellularNetworkDownCB()");
                    return;
                } else if (resultCode == ResultCode.ENUM_FAILURE) {
                    webView.runJavascript("javascript: CdeLifeCycleCB.appInitFailureCB()");
                    return;
                } else {
                    return;
                }
            case ENUM_OPERATION_PARTIAL_SERVICE:
                webView.runJavascript("javascript:PocAlertCB.transportPartialServiceCB()");
                return;
            case ENUM_OPERATION_LOGIN_FAILED:
                // The version check comes first, so for ENUM_VERSION_NOT_SUPPORTED the test-mode
                // flag and native alert are skipped and loginFailedCB is not called.
                if (resultCode == ResultCode.ENUM_VERSION_NOT_SUPPORTED) {
                    webView.runJavascript("javascript: CdeLifeCycleCB.versionNotSupportedCB()");
                    return;
                }
                // In test mode a login failure is also recorded in AppPreferences and shown as a
                // native alert with a localized message; the page still gets loginFailedCB
                // afterwards.
                if (FeatureFlags.isTestMode()) {
                    AppPreferences.getInstance().setLoginFailed(true);
                    ActivityTracker.getInstance().showAlert("", ActivityTracker.getContext().getString(StringResources.str_login_view_msgs), "", "", false);
                }
                // The JSON detail is spliced in as an object literal; a null json becomes
                // loginFailedCB(null).
                String loginFailedScript = "javascript: CdeLifeCycleCB.loginFailedCB(" + json + ")";
                webView.runJavascript(loginFailedScript);
                return;
            case ENUM_OPERATION_LOGIN_IN_PROGRESS:
                webView.runJavascript("javascript: CdeLifeCycleCB.loginRetryProgressCB()");
                return;
            case ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED:
                webView.runJavascript("javascript: CdeLifeCycleCB.clientTypeChangeCB()");
                return;
            case ENUM_CALLBACK_ROAMING_DISABLED:
                webView.runJavascript("javascript: CdeLifeCycleCB.roamingCB()");
                return;
            case ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED:
                webView.runJavascript("javascript: CdeLifeCycleCB.credentialChangedCB()");
                return;
            // Operation types not listed are ignored and nothing is sent to the page.
            default:
                return;
        }
    }

    @Override
    public void onAppInitProgress() {
        webView.runJavascript("javascript: CdeLifeCycleCB.appInitProgressCB()");
    }

    @Override
    public void onFeaturesAccessibility(JSONArray jsonArray) {
        String str = "javascript: CdeLifeCycleCB.setFeaturesAccessibility(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onDeviceConfigInfo(JSONObject json) {
        String str = "javascript: CdeLifeCycleCB.getDeviceConfigInfoCB(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onAppActivationInProgress() {
        webView.runJavascript("javascript: CdeLifeCycleCB.appActivationInProgressCB()");
    }

    @Override
    public void onRootedDevice() {
        // Same cast rule as onLocaleUpdate; when the current activity is a StartupActivity, the
        // app exits through its dialog with the rooted-device reason, and the page is not
        // scripted.
        StartupActivity startupActivity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
        if (startupActivity != null) {
            startupActivity.exitAppWithDialog(ExitReason.ENUM_APP_EXIT_ROOTED_DEVICE);
        }
    }

    @Override
    public void onFailureCopyConfig() {
        webView.runJavascript("javascript:AppDebgMnuCB.onFailureCopyConfigCB()");
    }

    @Override
    public void onCallToDefaultScreen(JSONObject json) {
        String str = "javascript: CdeLifeCycleCB.callToDefaultScreen(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onActivationSubscriberMdnChange(JSONObject json) {
        String str = "javascript: CdeLifeCycleCB.activationSubscriberMDNChangeCB(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onSelfPresenceFailed() {
        webView.runJavascript("javascript:CdeLifeCycleCB.selfPresenceFailedCB()");
    }

    @Override
    public void onBrowserNotFound() {
        webView.runJavascript("javascript: AppSettingsCB.browserNotFound()");
    }

    @Override
    public void onPdsConfigInfo(JSONObject json) {
        String str = "javascript: CdeLifeCycleCB.setPDSConfigInfo(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onSuccessSetProfile(JSONObject json) {
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_INFO, AppLogger.CATEGORY, "CALLED onSuccessSetProfile");
        String str = "javascript: CdeLifeCycleCB.onSuccessSetProfile(" + json + ")";
        webView.runJavascript(str);
    }

    /**
     * Does nothing: this event is not forwarded to the page.
     */
    @Override
    public void onLifeCycleEvent() {
    }

    @Override
    public void onUpdatedCurrentScreenStateFromLed(JSONObject json) {
        String str = "javascript:PlatformSpec.updatedCurrentScreenStateFromLed(" + json + ")";
        // Uses the bridge looked up at call time instead of the cached field.
        WebViewBridge.getInstance().runJavascript(str);
    }

    /**
     * Does nothing; service results arrive here without reaching the page.
     */
    @Override
    public void onServiceResult(ResultCode resultCode) {
    }

    @Override
    public void onUpdateAccessToken(JSONObject json) {
        String str = "javascript: CdeLifeCycleCB.updateAccessToken(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onManualLoginRequired() {
        webView.runJavascript("javascript: CdeLifeCycleCB.manualLoginReqCB()");
    }

    @Override
    public void onPublicSubsTransition() {
        webView.runJavascript("javascript: CdeLifeCycleCB.PublicSubsTransitionCB()");
    }

    @Override
    public void onConfigChange() {
        webView.runJavascript("javascript: CdeLifeCycleCB.configChangeCB()");
    }

    @Override
    public void onCancelProfileForLed() {
        // Like the other LED handlers here, it fetches the bridge at call time rather than through
        // the cached field.
        WebViewBridge.getInstance().runJavascript("javascript:CdeLifeCycleCB.cancelProfileForLed()");
    }

    @Override
    public void onCorporatePublicSubsTransition() {
        webView.runJavascript("javascript: CdeLifeCycleCB.CorporatePublicSubsTransitionCB()");
    }

    @Override
    public void onForceLogoutRequest() {
        webView.runJavascript("javascript: CdeLifeCycleCB.forceLogoutReqCB()");
    }

    @Override
    public void onFailureFetchProfileLists(int i) {
        // The error code is logged at error level and then passed to the page as a numeric
        // literal, e.g. 5 becomes onFailureFetchProfileLists(5).
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_ERROR, AppLogger.CATEGORY, "CALLED onFailureFetchProfileLists-->errorCode" + i);
        String str = "javascript:CdeLifeCycleCB.onFailureFetchProfileLists(" + i + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onAppVersion(JSONObject json) {
        String str = "javascript:AppSettingsCB.setAppVersion(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onGetProfileListForLed() {
        WebViewBridge.getInstance().runJavascript("javascript:CdeLifeCycleCB.getProfileListForLed()");
    }

    @Override
    public void onRetryLogin() {
        webView.runJavascript("javascript: CdeLifeCycleCB.retryLoginCB()");
    }

    @Override
    public void onSelectedProfileForLed(JSONObject json) {
        String str = "javascript:CdeLifeCycleCB.selectedProfileForLed(" + json + ")";
        // Passes the selected profile object to the page through the bridge fetched at call time.
        WebViewBridge.getInstance().runJavascript(str);
    }

    @Override
    public void onSubConfigInfo(JSONArray jsonArray) {
        String str = "javascript: CdeLifeCycleCB.subConfigInfoCB(" + jsonArray + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onShowOptPrivacyDialog(int i) {
        String str = "javascript:CdeLifeCycleCB.showOptPrivacyDlg(" + i + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onAppNotInitialized() {
        // The app init state is read when the callback fires and appended as text, so the page
        // sees the state at that moment.
        String str = "javascript: CdeLifeCycleCB.onAppNotInitializedCB(" + Constants.getAppInitState() + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onPrivacyOptResult(int i) {
        String str = "javascript:CdeLifeCycleCB.onPrivacyOptResCB(" + i + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onClientUpgradeNotification(JSONObject json) {
        String str = "javascript: CdeLifeCycleCB.onClientUpgradeNotificationCB(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onUserConfigData(JSONObject json) {
        String str = "javascript:CdeLifeCycleCB.setUserConfigData(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onFailureSetProfile(int i) {
        // Logs the error code, then forwards it unchanged as the handler's single numeric
        // argument.
        AppLogger.log(AppLogger.MODULE, AppLogger.LEVEL_ERROR, AppLogger.CATEGORY, "CALLED onFailureSetProfile-->errorCode" + i);
        String str = "javascript:CdeLifeCycleCB.onFailureSetProfile(" + i + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onActivationCode(JSONObject json) {
        // The activation code object is handed to the page as an object literal.
        String str = "javascript:CdeLifeCycleCB.setActivationCode(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onDataReset() {
        webView.runJavascript("javascript: CdeLifeCycleCB.dataResetCB()");
    }

    @Override
    public void onUnsupportedClientType(JSONObject json) {
        // The JSON describing the unsupported client type is passed through unchanged for the page
        // to display or act on.
        String str = "javascript: CdeLifeCycleCB.unsupportedClientTypeCB(" + json + ")";
        webView.runJavascript(str);
    }

    @Override
    public void onCorporateSubsTransition() {
        webView.runJavascript("javascript: CdeLifeCycleCB.CorporateSubsTransitionCB()");
    }
}
