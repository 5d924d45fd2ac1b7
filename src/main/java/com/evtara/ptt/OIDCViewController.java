/*
 * Hosts a sign-in web page in a WebView shared through LifeCycleDelegator, starting from the
 * request URI passed in the launching intent and mirroring that URI, the redirect URI and the auth
 * message id into AppPreferences. The inner OidcWebViewClient sees each navigation. On login pages
 * it shows a remember-user checkbox. A URL whose path holds the redirect marker goes through
 * handleUri and finishAuthorization, which hand the authorization code either to AppPreferences or
 * straight to native code. Network and SSL failures replace the page with about:blank and an
 * overlaid message. Back presses close the screen, fall back to implicit login, or start an
 * implicit device login on a worker thread, depending on feature flags, preferences and the
 * current URL.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.kn.jni.KN_DEV_LOGIN_TYPE;
import com.fenmezo.cde.CdeLifecycleManager;
import com.fenmezo.jni.JNIBridge;

import java.util.Set;

import obfuscated.LifeCycleDelegator;
import obfuscated.FeatureFlags;
import obfuscated.ColorResources;
import obfuscated.ClientType;
import obfuscated.Constants;
import obfuscated.StringResources;
import obfuscated.GeneralUtilAccessor;
import obfuscated.ServiceType;
import obfuscated.StyleResources;
import obfuscated.ActivityTracker;
import obfuscated.AppPreferences;
import obfuscated.CdeInterface;
import obfuscated.ServiceRegistry;
import obfuscated.LanguageManager;
import obfuscated.WebCallbackDispatcher;
import obfuscated.AuthSessionAgent;
import obfuscated.IdResources;
import obfuscated.AppLogger;
import obfuscated.LayoutResources;

/**
 * Activity whose fields are shared by the lifecycle methods, the inner WebView client, the speech
 * receiver and the back handlers, all of which run on the main thread.
 */
public class OIDCViewController extends AppCompatActivity{

    public WebView webView ;
    /**
     * Taken from the "redirectUri" intent extra; it stays null if the extra is missing and is
     * reset to an empty string in onDestroy.
     */
    public String redirectUri = "";
    /**
     * Read from the "AUTH_MSG_ID" extra, defaulting to -1 when absent, and sent with the code in
     * finishAuthorization.
     */
    public long authMsgId = 0;
    public boolean initialized = false;
    public Context appContext;
    /**
     * Updated on every intercepted navigation, so back handling and hasResetCredentialsUrl judge
     * the page the user is on now.
     */
    public String currentUri;
    /**
     * Keeps the first request URI so reloadPage always restarts the flow from its beginning,
     * whatever page the user reached.
     */
    public String originalUri;
    /**
     * Counts taps on refreshLayoutEng. onResume resets it to zero, so the ten taps that enable the
     * engineering menu must all happen within one resumed session.
     */
    public int engMenuCounter = 0;
    public ImageButton backButton;
    public Button actionButton = null;
    public FrameLayout webViewLayout = null;
    public RelativeLayout speechRefreshLayout = null;
    public RelativeLayout refreshLayout;
    public ImageButton refreshButton = null;
    public TextView refreshLabel = null;
    public LinearLayout refreshLayoutEng;
    public ProgressBar progressBar ;
    public TextView errorText ;
    public OnBackPressedCallback onBackPressedCallback;
    public LinearLayout rememberUserLayout;
    public CheckBox rememberUserCheckBox;
    public TextView rememberText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the try block, so the delegator is told even when the setup below throws.
        LifeCycleDelegator.getInstance().onOidcViewCreated();
        try {
            // The callback is registered only on API 36 and later; below that, no callback exists,
            // so back presses reach the onBackPressed override directly.
            if (Build.VERSION.SDK_INT >= 36) { //API 36
                registerBackCallback();
            }
            // The flags are loaded before anything below reads them.
            FeatureFlags.load();
            // FLAG_SECURE keeps the window contents out of screenshots and off non-secure
            // displays.
            if (FeatureFlags.isSecureScreenEnabled()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
            // Both branches apply the same theme; only the primary package also colours the status
            // bar.
            if(this.getPackageName().equals(Constants.getPrimaryPackageName())) {
                setTheme(StyleResources.PTTCustomTheme2);
                getWindow().setStatusBarColor(getResources().getColor(ColorResources.status_bar_color, getTheme()));
            }else {
                setTheme(StyleResources.PTTCustomTheme2);
            }
            // The layout must be inflated before any findViewById call below, or those lookups
            // return null.
            setContentView(LayoutResources.activity_oidc);

            //Register the reciever
            if (GeneralUtilAccessor.isRealWearDevice()) {
                // Up to TIRAMISU (API 33) the two-argument form is used; newer versions require an
                // explicit export flag, and RECEIVER_EXPORTED lets the broadcast arrive from
                // another app.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(speechReceiver, new IntentFilter("com.realwear.wearhf.intent.action.SPEECH_EVENT"));
                } else {
                    registerReceiver(speechReceiver, new IntentFilter("com.realwear.wearhf.intent.action.SPEECH_EVENT"), RECEIVER_EXPORTED);
                }
            }
            if(GeneralUtilAccessor.isRealWearDevice()) {
                speechRefreshLayout = (RelativeLayout) findViewById(IdResources.refresh_layout);
                // The content description carries hf_ command tokens plus the word Refresh, which
                // the speech service reads to offer a voice command on this layout.
                speechRefreshLayout.setContentDescription("hf_add_commands:hf_no_number|hf_make_clickable|hf_use_description|Refresh");
            }
            //Check whether CDE initialization is done.
            if (!AppPreferences.getSingletonObject().isCdeInitDone()) {
                // Without CDE initialisation, the stored request URI is cleared and the activity
                // closes before any WebView work. onDestroy still runs afterwards and unregisters
                // the receiver registered above.
                AppPreferences.setOidcRequestUri("");
                AppLogger.debug("OIDCViewController", "CDE init is not done...");
                finish();
                return;
            }
            AppLogger.debug("OIDCViewController", "OnCreate:" +this);
            // Unlocked orientation lets the system rotate freely. The reverse-landscape check runs
            // second, so it wins when both conditions hold.
            if(GeneralUtilAccessor.isOrientationUnlocked(getApplicationContext())) {
                AppLogger.debug("OIDCViewController", "----orientation set to portrait-----");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            if(GeneralUtilAccessor.isReverseLandscape()){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
            refreshButton = (ImageButton) findViewById(IdResources.refresh_btn);
            refreshLayout = (RelativeLayout) findViewById(IdResources.refresh_layout);
            // On these devices the image refresh button is hidden and replaced by a text label
            // aligned to the right, so there is visible text matching the spoken command.
            if(GeneralUtilAccessor.isRealWearDevice()) {
                refreshLabel = new TextView(this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                refreshLabel.setPadding(10, 0, 10, 0);
                refreshLabel.setLayoutParams(layoutParams);
                refreshLabel.setTextSize(20.0f);
                refreshLabel.setTextColor(Color.WHITE);
                refreshLabel.setText(getApplicationContext().getString(StringResources.str_refresh));
                refreshLabel.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.GONE);
                refreshLayout.addView(refreshLabel, layoutParams);
            }else {
                refreshButton.setVisibility(View.VISIBLE);
            }
            webViewLayout = (FrameLayout) findViewById(IdResources.webview_layout);
            // From API 35 the top layout is told to fit system windows, so its content is padded
            // clear of the status and navigation bars.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // Api 35: vanilla ice cream
                View topLayout = findViewById(IdResources.oidc_top_layout);
                topLayout.setFitsSystemWindows(true);
            }
            // The WebView is one shared instance rather than one per activity, so it may still be
            // attached to the layout of an earlier OIDCViewController.
            webView = LifeCycleDelegator.getInstance().getWebView();
            backButton = (ImageButton) findViewById(IdResources.back_btn);
            // The soft back button appears only under the same flag and login-mode condition that
            // makes handleBackNavigation fall back to implicit login, and only if soft back is not
            // hidden.
            if (FeatureFlags.isImplicitFallbackEnabled() && LanguageManager.getInstance().getLoginMode() == 2 &&
                    !GeneralUtilAccessor.isSoftBackHidden()) {
                backButton.setVisibility(View.VISIBLE);
            }else {
                backButton.setVisibility(View.GONE);
            }

            // A View may have only one parent, and addView throws IllegalStateException otherwise.
            // The old parent is therefore emptied first; removeAllViews drops every child of that
            // parent, not only the WebView.
            if (webView.getParent() != null) {
                AppLogger.debug("OIDCViewController", "webview has parent. removing the same");
                ((ViewGroup) webView.getParent()).removeAllViews();
            }
            //Find and Add WebView to layout.
            FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The match-parent WebView goes in first, so the error text and spinner added later
            // draw on top of it, centred.
            webViewParams.gravity = Gravity.CENTER; // Center the WebView within the FrameLayout
            webView.setLayoutParams(webViewParams);
            webViewLayout.addView(webView);
            //Add error text view
            errorText = new TextView(this);
            // The error label starts invisible; loadPage hides it, and the error handlers show it
            // with a message.
            FrameLayout.LayoutParams errorLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            errorText.setLayoutParams(errorLayoutParams);
            errorText.setVisibility(View.INVISIBLE);
            errorText.setTextSize(20.0f);
            errorText.setTextColor(Color.GRAY);
            webViewLayout.addView(errorText);
            //Find checkbox layout
            rememberUserLayout = (LinearLayout) findViewById(IdResources.remember_user_layout);
            //Add spinner to layout
            progressBar = new ProgressBar(this);
            // The spinner is visible by default and is hidden by onPageFinished or by any of the
            // error paths.
            FrameLayout.LayoutParams spinnerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            progressBar.setLayoutParams(spinnerLayoutParams);
            webViewLayout.addView(progressBar);

            refreshLayoutEng = (LinearLayout) findViewById(IdResources.refresh_layout_eng);

            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            appContext = getApplicationContext();
            // A missing string extra yields null. The request URI is stored in preferences and
            // passed to loadPage as it is.
            Intent intent = getIntent();
            if (intent != null) {
                authMsgId = getIntent().getLongExtra("AUTH_MSG_ID", -1);
                redirectUri = getIntent().getStringExtra("redirectUri");
                String requestUri = getIntent().getStringExtra("reqUriString");
                currentUri = requestUri;
                originalUri = requestUri;
                AppPreferences.setOidcRequestUri(requestUri);
                AppPreferences.setOidcRedirectUri(redirectUri);
                AppPreferences.setOidcAuthMsgId(authMsgId);
                // loadPage posts the actual loadUrl, so client callbacks that touch
                // rememberUserCheckBox run only after onCreate has returned and the checkbox
                // lookup below has completed.
                loadPage(currentUri);
                rememberUserCheckBox = (CheckBox) findViewById(IdResources.save);
                if (GeneralUtilAccessor.isRealWearDevice()) {
                    rememberUserCheckBox.setContentDescription("hf_add_commands:hf_no_number|hf_use_description|Remember user");
                }
                rememberText=findViewById(IdResources.remember_text);
                rememberUserCheckBox.setFocusable(true);
                // Both pending flags are cleared once this screen has taken over the request.
                AppPreferences.setOidcLoginPending(false);
                AppPreferences.getSingletonObject().setOidcAuthPending(false);
                webView.requestFocus();
            }

            // Hidden tap counter. Each tap increments the count and persists it, and on exactly
            // the tenth tap the engineering menu is enabled and the screen closes. Later taps in
            // the same session never equal 10 again.
            refreshLayoutEng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    engMenuCounter++;
                    AppPreferences.setEngMenuCounter(engMenuCounter);
                    AppLogger.debug("OIDCViewController","engMenuCounter = "+engMenuCounter);
                    if(engMenuCounter == 10) {
                        AppPreferences.setEngMenuEnabled(true);
                        finish();
                    }
                }
            });
        }catch(Exception e) {
            // Any setup failure is only logged, and the activity stays open with whatever views
            // were set up before the exception.
            AppLogger.debug("OIDCViewController", "Exception in onCreate" + e.getMessage());
        }
    }


    public static void hideKeyboard(Activity activity) {
        // hideSoftInputFromWindow needs a window token, which is taken from the focused view or
        // from a fresh View when nothing has focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Teardown unregisters the speech receiver, marks the screen inactive and detaches the shared
     * WebView so a later activity can attach it. It also clears session cookies so the next
     * sign-in does not reuse this session, and resets the request fields.
     */
    public void onDestroy() {
        super.onDestroy();
        AppLogger.debug("OIDCViewController", "OIDC onDestroy:" +this);
        if(GeneralUtilAccessor.isRealWearDevice()) {
            if (speechReceiver != null)
                unregisterReceiver(speechReceiver);
        }
        AppPreferences.setOidcScreenActive(false);

        try {
            ActivityTracker.getInstance().onOidcViewClosed();
            // Only this layout gives up the WebView; the object itself remains with
            // LifeCycleDelegator, and only this activity's reference is set to null.
            if (webView != null) {
                webViewLayout.removeView(webView);
                // removeSessionCookies works asynchronously, and its boolean result is ignored by
                // the empty callback.
                CookieManager cookieManager = CookieManager.getInstance();
                // Remove session cookies
                cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        // The result is not used.
                    }
                });
                currentUri = "";
                redirectUri = "";
                originalUri = "";
                authMsgId = 0;
                webView.removeAllViews();
                webView = null;
            }
            if (progressBar != null) {
                webViewLayout.removeView(progressBar);
                progressBar = null;
            }

            if (errorText != null) {
                webViewLayout.removeView(errorText);
                errorText = null;
            }

            // The callback is removed from the dispatcher and its reference is set to null. Any
            // exception in this block is swallowed, so teardown never throws.
            if (onBackPressedCallback != null) {
                onBackPressedCallback.remove();
                onBackPressedCallback = null;
            }
        } catch (Exception e) {
        }
    }
    /**
     * The active flag is false while paused and true while resumed, so other components can tell
     * whether the sign-in page is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("OIDCViewController", "OIDC onPause():" +this);
        AppPreferences.setOidcScreenActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug("OIDCViewController", "OnResume. GlobalSettingsAgent.isAppStartFromBootup = " +AppPreferences.isAppStartFromBootup()+" "+this);
        AppPreferences.setOidcScreenActive(true);
        // Resetting the counter on every resume means taps from an earlier visit never count
        // toward the ten.
        engMenuCounter = 0;
        AppPreferences.setEngMenuCounter(engMenuCounter);
        // After a boot-time start, the first resume sends the task to the background unless the
        // interop type is ENUM_INTER_OP_DONOR_RADIO. The flag is then cleared, so this happens
        // only once.
        if (AppPreferences.isAppStartFromBootup()) {
            if(AppPreferences.getSingletonObject().getInterOpType()!= ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                AppLogger.debug("OIDCViewController", "MoveTasktoBack() ");
                moveTaskToBack(true);
            }
            AppPreferences.setAppStartFromBootup(false);
        }
    }

    /**
     * Enables JavaScript, installs a fresh OidcWebViewClient and posts loadUrl to run on a later
     * pass of the main loop. It hides the error text and shows the spinner at once, which needs
     * errorText and progressBar already created, as onCreate does before its first call.
     */
    public final void loadPage(String reqUri) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new OidcWebViewClient());
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(reqUri);
            }
        });
        errorText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        AppLogger.debug("OIDCViewController", "Loaded Url");
    }

    public final boolean handleUri(String uri) {
        if (uri.split("\\?", 2)[0].contains("com.fenmezo.authredirecturi")) {
            // When offline, the redirect is swallowed, the page is blanked and the network message
            // is shown. The code in the URL is not processed, and the screen stays open for a
            // refresh.
            if(!AppPreferences.getSingletonObject().isNetworkAvailable()) {
                webView.loadUrl("about:blank");
                errorText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                errorText.setText(getApplicationContext().getString(StringResources.str_nw_down_msg_oidc));
                AppLogger.debug("OIDCViewController", "handleUri Handled error");
                return true;
            }
            // The code is handed on before finish, so preferences and the native call are updated
            // while this activity still holds authMsgId and the checkbox state.
            finishAuthorization(uri);
            AppLogger.debug("OIDCViewController", "finishAuthorization Completed");
            finish();
            return true;
        } else {
            return false;
        }

    }
    /**
     * Both shouldOverrideUrlLoading overloads follow the same steps: show the spinner, record
     * currentUri, show and untick the remember-user row on the two login paths or hide it
     * elsewhere, then let handleUri consume the redirect. The String overload serves older
     * WebViews and the request overload newer ones.
     */
    public class OidcWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            errorText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            currentUri = url;
            // Unticking on each navigation to a login page means the user must tick remember user
            // again after any such navigation.
            if(currentUri.contains("login-actions/authenticate?") || currentUri.contains("openid-connect/auth?")) {
                rememberUserLayout.setVisibility(View.VISIBLE);
                rememberUserCheckBox.setChecked(false);
            }else{
                rememberUserLayout.setVisibility(View.GONE);
            }
            // Through short-circuiting, the default behaviour is consulted only when handleUri did
            // not consume the URL.
            return handleUri(url) || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            errorText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            currentUri = request.getUrl().toString();
            if(request.getUrl().toString().contains("login-actions/authenticate?") || currentUri.contains("openid-connect/auth?")) {
                rememberUserLayout.setVisibility(View.VISIBLE);
                rememberUserCheckBox.setChecked(false);
            }else{
                rememberUserLayout.setVisibility(View.GONE);
            }
            return handleUri(request.getUrl().toString()) || super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Errors from subframes and subresources are ignored. Main-frame errors fall into two
         * groups: connectivity-style descriptions show the network-down text, and name,
         * empty-response, SSL-interference or reset errors show the general error. Any other
         * description leaves the page as the WebView rendered it.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            try {
                AppLogger.debug("OIDCViewController", "onReceivedError 2 = " + error.getDescription().toString());
                if (!request.isForMainFrame()) {
                    return;
                }
                // Matching is by substring of the description text, so any description containing
                // one of these codes is caught.
                if (error.getDescription().toString().contains("ERR_INTERNET_DISCONNECTED") || error.getDescription().toString().contains("ERR_CONNECTION_TIMED_OUT")
                        || error.getDescription().toString().contains("ERR_FAILED") || error.getDescription().toString().contains("ERR_ADDRESS_UNREACHABLE")) {
                    webView.loadUrl("about:blank");
                    errorText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorText.setText(getApplicationContext().getString(StringResources.str_nw_down_msg_oidc));
                } else if (error.getDescription().toString().contains("ERR_NAME_NOT_RESOLVED") || error.getDescription().toString().contains("ERR_EMPTY_RESPONSE") ||
                        error.getDescription().toString().contains("ERR_SSL_VERSION_INTERFERENCE") || error.getDescription().toString().contains("ERR_CONNECTION_RESET")) {
                    webView.loadUrl("about:blank");
                    errorText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorText.setText(getApplicationContext().getString(StringResources.str_oidc_err));
                }
            }catch(Exception e) {
                AppLogger.debug("OIDCViewController", "Exception in onReceivedError" + e.getMessage());
            }
        }

        /**
         * Older callback form with the same two message groups, matched on the description string.
         * Because the request-based overload does not call super, WebView versions that deliver
         * that overload do not reach this one.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                AppLogger.debug("OIDCViewController", "onReceivedError =" + errorCode + "---description =" + description);
                if (description.contains("ERR_INTERNET_DISCONNECTED") || description.contains("ERR_CONNECTION_TIMED_OUT")
                        || description.contains("ERR_FAILED") || description.contains("ERR_ADDRESS_UNREACHABLE")) {
                    webView.loadUrl("about:blank");
                    errorText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorText.setText(getApplicationContext().getString(StringResources.str_nw_down_msg_oidc));
                    AppLogger.debug("OIDCViewController", "onReceivedError Handled");
                } else if (description.contains("ERR_NAME_NOT_RESOLVED") || description.contains("ERR_EMPTY_RESPONSE") ||
                        description.contains("ERR_CONNECTION_RESET")) {
                    webView.loadUrl("about:blank");
                    errorText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorText.setText(getApplicationContext().getString(StringResources.str_oidc_err));
                }
            }catch(Exception e ){
                AppLogger.debug("OIDCViewController", "Exception in onReceivedError" + e.getMessage());
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load. The page is then blanked and
            // the general error shown, so certificate problems never proceed.
            super.onReceivedSslError(view, handler, error);
            webView.loadUrl("about:blank");
            errorText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            AppLogger.debug("OIDCViewController", "SSL_ERROR_Received");
            errorText.setText(getApplicationContext().getString(StringResources.str_oidc_err));
        }

        /**
         * Runs for every resource the page loads, so the injection repeats many times per page.
         * The script guards itself: the style element is added only when its id is absent, and
         * clientInfo is set only when window.mcptt exists and lacks it.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            AppLogger.debug("OIDCViewController", "onLoadResource Start");
            // The soft keyboard is forced hidden on each resource load, both through the window
            // mode here and through hideKeyboard below.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six hex digits; for
            // example, 0xFF1A2B3C becomes "#1A2B3C" for both CSS variables.
            int colorValue = ContextCompat.getColor(OIDCViewController.this, ColorResources.oidc_layout_color);
            String jsCode = "javascript:(function() {" +
                    "var styleId = document.getElementById('mcpttClientThemeId');" +
                    "if (!styleId) {" +
                    "var style = document.createElement('style');" +
                    "style.id = 'mcpttClientThemeId';" +
                    "style.type = 'text/css';" +
                    "style.innerHTML = ':root {" +
                    "--theme_color: " + String.format("#%06X", (0xFFFFFF & colorValue))+";" +
                    "--btnbg_color: " + String.format("#%06X", (0xFFFFFF & colorValue))+";" +
                    "}';" +
                    "document.head.appendChild(style);" +
                    "}" +
                    // Check for window.mcptt and clientInfo
                    "if (window.mcptt && !mcptt.clientInfo) {" +  // Check if mcptt exists and if clientInfo is not set
                    "mcptt.clientInfo = {" +
                    "version: '" + ActivityTracker.getInstance().getClientVersion() + "'," +
                    "operator: '" + ActivityTracker.getInstance().getOperatorName() + "'" +
                    "}" +
                    "}" +
                    "})()";
            // A javascript: URL passed to loadUrl runs the script in the current page instead of
            // navigating.
            view.loadUrl(jsCode);
            hideKeyboard(OIDCViewController.this);
            AppLogger.debug("OIDCViewController", "onLoadResource End");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppLogger.debug("OIDCViewController", "onPageFinished()");
            // The null check covers a callback arriving after onDestroy has released the spinner.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // The remember-user row is decided again from the final URL, so a page reached without
            // passing through shouldOverrideUrlLoading still gets the right row state.
            if (url.contains("login-actions/authenticate?") || url.contains("openid-connect/auth?")) {
                rememberUserLayout.setVisibility(View.VISIBLE);
                rememberUserCheckBox.setChecked(false);
            } else {
                rememberUserLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses the redirect URI and acts only when both state and code are present. For
     * "…?state=abc&code=xyz", the code is "xyz". If either is missing, nothing is stored or sent,
     * although handleUri still closes the screen.
     */
    public final void finishAuthorization(String uri) {
        Uri authorizedUri = Uri.parse(uri);
        Set<String> authParams = authorizedUri.getQueryParameterNames();
        // The state value is only logged here; the branch continues only if a code is also
        // present.
        if(authParams.contains("state")) {
            String state = authorizedUri.getQueryParameter("state");
            AppLogger.debug("OIDCViewController", "State: " + state);
            if(authParams.contains("code")) {
                String authCode = authorizedUri.getQueryParameter("code");

                // The stored request URI is cleared in both branches once a code has arrived.
                AppPreferences.setOidcRequestUri("");
                // When ticked, the code and message id are saved and the dispatcher is notified.
                // When unticked, the saved redirect URI and message id are cleared and the code
                // goes directly to native code with this instance's authMsgId.
                if (rememberUserCheckBox.isChecked()) {
                    AppPreferences.setOidcAuthCode(authCode);
                    AppPreferences.setOidcAuthMsgId(authMsgId);
                    WebCallbackDispatcher.getInstance().onAuthCodeSaved();
                } else {
                    AppPreferences.setOidcRedirectUri("");
                    AppPreferences.setOidcAuthMsgId(0);
                    JNIBridge.receivedEventString(43, authCode, "", authMsgId);
                }
            }
        }
        AppLogger.debug("OIDCViewController", "Exit finishAuthorization = ");
    }


    /**
     * Takes a View to match the click-handler form and goes straight to handleBackNavigation,
     * skipping the reset-credentials check in handleBack.
     */
    public void backPressed(View v) {
        AppLogger.debug("OIDCViewController", "Soft Back Key Pressed");
        handleBackNavigation();
    }

    /**
     * Always reloads originalUri, not currentUri, and first sets the remember-user row from that
     * URI. It does nothing when the intent had no request URI. The view argument is unused, so the
     * speech receiver passes null.
     */
    public void reloadPage(View view) {
        AppLogger.info("OIDCViewController", " reloadPage reqUriString = "+currentUri);

        if(originalUri != null){
        if(originalUri.contains("login-actions/authenticate?")|| originalUri.contains("openid-connect/auth?")) {
            rememberUserLayout.setVisibility(View.VISIBLE);
            rememberUserCheckBox.setChecked(false);
        }else {
            rememberUserLayout.setVisibility(View.GONE);
        }
        loadPage(originalUri);
    }
    }

    /**
     * Registered only when isRealWearDevice is true. The spoken "Refresh" reloads the first page
     * and "Remember user" flips the checkbox; both are compared case-insensitively.
     */
    public BroadcastReceiver speechReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AppLogger.debug("OIDCViewController", "RW voice command - action received--" + action);
            if (action.equals("com.realwear.wearhf.intent.action.SPEECH_EVENT")) {
                String command = intent.getStringExtra("command");
                AppLogger.debug("OIDCViewController", "RW voice command - command received--" + command);
                // A speech event without a "command" extra makes command null, and
                // equalsIgnoreCase then throws inside onReceive.
                if (command.equalsIgnoreCase("Refresh")) {
                    //Reload the login page.
                    reloadPage(null);

                } else if(command.equalsIgnoreCase("Remember user")) {
                    if(rememberUserCheckBox.isChecked()) {
                        rememberUserCheckBox.setChecked(false);
                    } else {
                        rememberUserCheckBox.setChecked(true);
                    }
                }
            }
        }
    };

    /**
     * True only while the current page is a reset-credentials page; a null currentUri gives false.
     */
    public final boolean hasResetCredentialsUrl()
    {
        if( currentUri!= null && currentUri.contains("login-actions/reset-credentials"))
        {
            return true;
        }
        return false;

    }

    /**
     * Without a registered callback, back arrives here. A reset-credentials page gets the default
     * behaviour of closing the activity, and any other page uses handleBackNavigation.
     */
    public void onBackPressed() {
        AppLogger.debug("OIDCViewController", "Back key pressed");
        handleBack();
    }

    public final void handleBack() {
        if (hasResetCredentialsUrl()) {
            super.onBackPressed();
        } else {
            handleBackNavigation();
        }
    }



    /**
     * The null check makes repeated calls register only one callback, tied to this activity's
     * lifecycle.
     */
    public final void registerBackCallback() {
        if (onBackPressedCallback == null) {
            onBackPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    AppLogger.debug("OIDCViewController", "Back key pressed (OnBackPressedCallback)");
                    if (hasResetCredentialsUrl()) {
                        // On a reset-credentials page the callback first removes itself.
                        // handleBack then calls super.onBackPressed, and the dispatcher, now
                        // without this callback, applies the default close instead of calling back
                        // into it again.
                        remove(); // remove the callback to allow default behavior.
                    }
                    handleBack();
                }
            };
            getOnBackPressedDispatcher().addCallback(this,
                    onBackPressedCallback);
        }
    }

    /**
     * There are three outcomes. With the fallback flag and login mode 2, implicit login is
     * requested and the screen closes. When implicit login is allowed and the current page is a
     * login page, the login is aborted, an implicit device login starts and the screen closes.
     * Otherwise onOidcViewClosed and logging run and the activity stays open.
     */
    public final void handleBackNavigation() {
        // Flags are reloaded on every back press, so a change since onCreate takes effect.
        FeatureFlags.load();
        if (FeatureFlags.isImplicitFallbackEnabled() && LanguageManager.getInstance().getLoginMode() == 2) {
            AppLogger.debug("OIDCViewController", "----- onBackPressed() -----. Fallback to implicit");
            AppPreferences.setOidcRequestUri("");
            WebCallbackDispatcher.getInstance().notifyFallBackToImplicitLogin();
            finish();
            return;
        }
        AppLogger.debug("OIDCViewController", "----- onBackPressed() -----");
        ActivityTracker.getInstance().onOidcViewClosed();

        AppLogger.debug("OIDCViewController", "----APIAgent.getInstance().getClientType() -----" + CdeLifecycleManager.getSingletonObject().getClientType());
        AppLogger.debug("OIDCViewController", "---- getDeviceState() -----" + ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getDeviceState());
        AppLogger.debug("OIDCViewController", "----GlobalSettingsAgent.getSingletonObject().getCarrier() -----" + AppPreferences.getSingletonObject().getCarrier());

        // Clearing the request URI, redirect URI and message id prevents the abandoned sign-in
        // request from being picked up again.
        if (AppPreferences.getSingletonObject().isImplicitLoginAllowed()) {

            if(currentUri !=null &&( currentUri.contains("login-actions/authenticate?") || currentUri.contains("openid-connect/auth?"))) {

                AppLogger.debug("OIDCViewController", "Exiting WebView");
                AuthSessionAgent.getInstance().abortLogin();
                LanguageManager.getInstance().setLoginActive(false);

                AppPreferences.setOidcRequestUri("");
                AppPreferences.setOidcRedirectUri("");
                AppPreferences.setOidcAuthMsgId(0);
                AppLogger.debug("OIDCViewController", "--- KN_DEV_LOGIN_IMPLICIT ---");

                // startDeviceLogin runs off the main thread on a named thread, and finish below
                // does not wait for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Thread.currentThread().setName("KN_DEV_LOGIN_IMPLICIT");
                        ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).startDeviceLogin(KN_DEV_LOGIN_TYPE.KN_DEV_LOGIN_IMPLICIT, false);
                    }
                }).start();
                AppLogger.debug("OIDCViewController", "---  KN_DEV_LOGIN_IMPLICIT thread Started---");

                finish();
            }
        }

    }



}
