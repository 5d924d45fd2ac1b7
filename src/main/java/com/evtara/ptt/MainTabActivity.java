/*
 * Hosts the app's four-tab main screen and acts as the central listener that turns engine,
 * network, alert and accessory events into dialogs, call screens and broadcasts. onCreate
 * registers the network and authentication observers, the alert queue observer and optional
 * receivers, then builds the tabs. onResume registers the Bluetooth command receivers and replays
 * any dialog that was requested while the activity was paused. Dialog requests go through
 * showUserDialog, which records the ID in mActiveDlgId and shows it at once unless mIsPaused is
 * set. Alert state is shared through mIsPocAlertShown and the PoCAlertQueue singleton, and
 * onDestroy unregisters what onCreate and onResume registered.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.DialogEventDispatcher;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.dataholder.PoCAlert;
import com.evtara.ptt.db.ImageColorDBHelper;
import com.evtara.ptt.interfaces.IAuthObserver;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.interfaces.IMainTabActivity;
import com.evtara.ptt.receivers.AuthEventReceiver;
import com.evtara.ptt.receivers.NotificationIntentReceiver;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.AppNotificationMgr;
import com.evtara.ptt.util.DateUtil;
import com.evtara.ptt.util.GetCustomValues;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.POCMisc;
import com.evtara.ptt.util.PoCAlertQueue;
import com.evtara.ptt.util.UIEventStateMachine;
import com.evtara.ptt.util.WakeUpAsyncTask;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumAppEvent;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumConfigType;
import com.fenmezo.api.EnumEngineState;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumNetworkState;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumTraversal;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IContactsManager;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IGroupsManager;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.platform.INetworkDataStateObserver;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.ITransportManager;
import com.fenmezo.util.accessory.AccessoryBluetoothServer;
import com.fenmezo.util.accessory.AccessoryUtils;
import com.test.bluetooth.EnumBtEventAck;
import com.test.bluetooth.EnumBtEventAckStatus;
import com.test.bluetooth.IBtCmdAcknoledgementObeserver;
import com.test.bluetooth.POCBluetoothServer;

/**
 * The tab container activity that other screens reach through
 * GlobalSettingsAgent.setTabActivityReference. It stays at the bottom of ActivityStack, so the
 * unwinding loops in the observers stop when they reach it. Most event handlers reach the UI
 * through showUserDialog and onCreateDialog.
 */
public class MainTabActivity extends TabActivity implements IMainTabActivity {

    /**
     * Tab positions in the order onCreate adds the tab specs: home, contacts, groups, favourites.
     * The tab change listener and setCurrentTab compare against the same values written as
     * literals 0 to 3, so reordering the tabs means changing those literals too.
     */
    private final static int HOMETAB = 0;
    private final static int CONTACTSTAB = 1;
    private final static int GROUPSTAB = 2;

    private final static int FAVOTITESTAB = 3;

    // Dialog identifiers
    private static final int ID_DLG_NETWORK_DOWN = 1;
    /**
     * The alert dialog is built from the head of PoCAlertQueue each time it is created. Because
     * Activity caches one dialog per ID, every path that consumes an alert calls removeDialog for
     * this ID, so the next showDialog rebuilds it from the new head. These values must stay
     * distinct, because each one picks its own branch in onCreateDialog.
     */
    private static final int ID_DLG_POC_ALERT = 2;
    private static final int ID_DLG_DEACTIVATED = 3;
    private static final int ID_DLG_DEPROVISIONED = 4;
    private static final int ID_DLG_ROAMING_DISABLED = 5;
    private static final int ID_DLG_SYNC_IN_PROGRESS = 6;
    /**
     * Shown when the data connection returns and on login retry events. The
     * all-registrations-success and app-logged-in events remove it, and they clear mActiveDlgId
     * first if it still holds this ID, so onResume cannot replay a dialog that is no longer
     * wanted.
     */
    private static final int ID_DLG_LOGIN_RETRY_PROGRESS = 7;
    private static final int ID_SERVER_INITIATED_FEATURE_SET = 8;
    private static final int ID_DLG_CORPORATE_SUBSCRIPTION = 9;
    private static final int ID_DLG_P_TO_CP_SUBSCRIPTION = 16;
    private static final int ID_DLG_CONFIG_CHANGE = 17;
    /**
     * Shown after the user confirms the configuration change dialog and before reLogin is called.
     * The app-logged-in event removes it.
     */
    private static final int ID_DLG_RELOGIN_PROGRESS = 18;
    private static final int ID_DLG_CLIENT_TYPE_CHANGED = 19;
    private static final int ID_DLG_CREDENTIALS_CHANGED = 20;
    private static final int ID_DLG_MSISDN_CHANGED = 21;
    private static final int ID_DLG_PUBLIC_SUBSCRIPTION = 22;
    /**
     * The countdown dialog opened by the wait button of the network-down dialog. The wait-timer
     * expiry and no-IP-changed network events remove it.
     */
    private static final int ID_DLG_NETWORK_WAIT = 23;
    private static final int ID_DLG_C_TO_CP_SUBSCRIPTION = 24;
    /**
     * Error dialog shown by the headset command receiver when the cache collection it reads holds
     * no group.
     */
    private static final int ID_DLG_PDR_GROUP_NOT_EXIST = 313;

    /**
     * Only compared against requestCode in onActivityResult, which logs whether Bluetooth was
     * turned on.
     */
    private static final int REQUEST_ENABLE_BT = 74648;

    /**
     * Tags for the four tab specs. Index order matches the position constants and the order in
     * which onCreate adds the tabs.
     */
    private static final String[] TABS = { "Home", "Contacts",
            "Groups", "Favourites" };

    private static String TAG = "com.evtara.ptt.MainTabActivity";

    /**
     * Assigned from getTabHost in onCreate. It is public and can still be null before onCreate has
     * run, which is why setCurrentTab checks it.
     */
    public TabHost mTabs = null;
    String mTabAfterBootUp = null;
    /**
     * Holds the configured default start page, which onCreate reads once and passes to
     * setCurrentTab.
     */
    private int mCurrentTab = 0;
    /**
     * Set when a login retry starts, when data reconnects or when the no-IP-changed event arrives.
     * The force-sync-ended event uses it to call trackAppEvent for data init when no sync was
     * begun, and ContactsGroupsRefreshTask clears it after sending that event itself. This way
     * data init is reported once after a network interruption.
     */
    private boolean mIsTrackAppEventCall = false;
    /**
     * The PoCAlertQueue singleton, which onCreate wires to the application context, to
     * mAlertObserver and to UIController as the alert receiver.
     */
    private PoCAlertQueue mIPAQueue = null;
    /**
     * True while an alert dialog is on screen or about to be posted. It keeps a second alert
     * dialog from being stacked on the first. Several methods reset it to false when the queue is
     * empty, so a stale true cannot block future alerts.
     */
    private boolean mIsPocAlertShown = false;
    /**
     * Timing state for the wired headset hook key in the alert dialog. downTime is taken on the
     * first ACTION_DOWN after an up (isUpCome guards that), upTime on ACTION_UP, and keyDown
     * records whether the hold was short enough to count as a press.
     */
    private long downTime = 0L;
    private long upTime = 0L;
    private boolean keyDown = false;
    private boolean isUpCome = true;
    /**
     * True from onPause until the end of onResume. While it is true, showUserDialog only records
     * the dialog ID, and the alert observer leaves new alerts queued for onResume.
     */
    private boolean mIsPaused = false;
    /**
     * Set in onPause and cleared once an alert dialog or tone has been presented. Several callers
     * pass it to displayPendingAlerts as the showDialog flag, so the alert dialog is re-presented
     * after the app has been in the background, while a foreground app only gets the tone.
     */
    private boolean mIsAppBackground = false;
    /**
     * Set when the server-initiated feature set event arrives while a CallActivity is on top of
     * the stack, so the event is not lost during the call.
     */
    private boolean mServerInitiatedFeatureSet = false;
    /**
     * True between the force-sync-begun and force-sync-ended events. It is written only through
     * updateSyncFlag and decides whether the sync-ended event starts a contacts and groups
     * refresh.
     */
    private boolean mSyncBegun = false;
    /**
     * The dialog ID requested through showUserDialog that has not been shown yet, or -1 for none.
     * onResume replays it, and handlers that remove a dialog reset it first so a dismissed dialog
     * is not shown again on the next resume.
     */
    private int mActiveDlgId = -1;

    /**
     * Read once in onCreate from GlobalSettingsAgent. It decides whether mBtHandler is created and
     * whether onResume and onDestroy register and unregister mBtPttCmdReceiver.
     */
    private boolean mIsMetricoSupportEnabled = false;

    /**
     * Read once in onCreate. It decides whether mAccessorybtHandler is created and whether the
     * accessory command receiver is registered in onResume and unregistered in onDestroy. The
     * wired flag on the next line only enables the headset hook handling in the alert dialog.
     */
    private boolean mIsFenmezoAccessorySupportEnabled = false;
    private boolean mIsFenmezoWiredAccessorySupportEnabled = false;
    /**
     * Set when the data-disconnected event arrives without a manual logout. While it is true, the
     * app-logged-in event does not switch the UI state to logged in. All-registrations-success and
     * the no-IP-changed event clear it.
     */
    private boolean mHasNetworkWentDown = false;

    /**
     * Static, so a single registration is shared by every instance of the activity. The Bluetooth
     * receivers send failure acknowledgements through it and only log when it is null.
     */
    private static IBtCmdAcknoledgementObeserver mBtCmdAckObserver = null;

    // Handles the headset command that starts a PDR group call
    private BroadcastReceiver mHeadsetCommandReceiver = new BroadcastReceiver()
    {
        // Registered in onCreate, and only for the inter-op donor radio client type. It reads the
        // group from the cache interface and starts a pre-arranged group call with it.
        @Override
        public void onReceive(Context context,
                Intent intent)
        {
            // The action is compared without regard to case, so a sender that uses different
            // letter case still triggers the call.
            if (intent
                    .getAction()
                    .equalsIgnoreCase("com.evtara.ptt.ACTION_LAUNCH_PDR_GROUP_CALL"))
            {
                Logger.d(
                        TAG,
                        "---------PDR: Launching group call-----");
                try
                {
                    // Launch the group call screen with the first pdr group
                    ICacheManager cache = (ICacheManager) AppInterfaceFactory
                            .getSingletonFactory()
                            .getInterfaceObject(
                                    EnumAppInterface.ENUM_CACHE_INTERFACE);
                    // An empty collection leads to the error dialog and an early return, so
                    // getItemAt(0) below is only reached when at least one item exists.
                    if (cache.getCache(
                            2)
                            .size() <= 0)
                    {
                        // found no group. show dialog
                        // and stop processing.
                        try
                        {
                            // Removing first throws away any cached copy, so onCreateDialog builds
                            // the dialog again. Any exception from the removal is logged and does
                            // not stop the dialog from being shown.
                            removeDialog(ID_DLG_PDR_GROUP_NOT_EXIST);
                        }
                        catch (Exception ex)
                        {
                            Logger.d(TAG, ex);
                        }
                        showUserDialog(ID_DLG_PDR_GROUP_NOT_EXIST);
                        return;
                    }

                    // No selection is passed in with the command, so index 0 is the group used.
                    int groupNo = 0;
                    // no provision to select group,
                    // hence, consider the first group
                    // among the pdr group list.
                    IPocGroup pocGroup = (IPocGroup) cache
                            .getCache(
                                    2)
                            .getItemAt(groupNo);

                    // Don't launch another CallActivity
                    // while one is on top.
                    if (ActivityStack
                            .getSingletonInstance()
                            .top() instanceof CallActivity)
                    {
                        Logger.d(TAG, "---------CallActivity is on Top: Ignoring launch of call activity-----");
                    }
                    else
                    {
                        // Uses the application context because this runs inside a receiver
                        // callback. The accessory type marks the call as not started from an
                        // accessory, even though a headset command triggered it.
                        ActivityLauncher
                                .launchActivityForPreArrangedGroupCall(
                                        getApplicationContext(),
                                        pocGroup.getId(),
                                        pocGroup.getName(),
                                        IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
                    }
                }
                catch (Exception e)
                {
                    // Any failure, including a null cache interface or a failed cast, is only
                    // logged. No dialog and no acknowledgement follow.
                    Logger.d(TAG, e);
                }
            }
        }
    };

    // receiver for POC Notification
    private NotificationIntentReceiver mNotificationBroadcastReceiver = null;

    /**
     * Called by PoCAlertQueue whenever an alert arrives. It is synchronized on the anonymous
     * observer object, so two deliveries cannot both pass the shown-flag check and post two
     * dialogs.
     */
    private PoCAlertQueue.IAlertObserver mAlertObserver = new PoCAlertQueue.IAlertObserver()
    {
        @Override
        public synchronized void receivedAlert(
                EnumAlertType alertType)
        {
            try
            {
                // If the queue has already been drained while the flag is still set, the stale
                // flag is cleared first, so the new alert is not wrongly suppressed.
                if (PoCAlertQueue
                        .getSingletonObject()
                        .size() == 0
                        && mIsPocAlertShown)
                {
                    mIsPocAlertShown = false;
                }
                Logger.d(
                        TAG,
                        "*** alert Recvd ****Is Activity Paused = "
                                + mIsPaused
                                + " ;Is Alert shown = "
                                + mIsPocAlertShown);
                // Only personal alerts and the two missed-call types open the dialog, and only
                // while the activity is resumed and no alert dialog is already up. Alerts that
                // fail this check stay in the queue, and onResume shows them later through
                // mDisplayPOCAlert.
                if ((alertType == EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT
                        || alertType == EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED
                        || alertType == EnumAlertType.ENUM_MISSED_CALL_ALERT)
                        && !mIsPaused
                        && !mIsPocAlertShown)
                {
                    // The flag is set before the work is posted, so a second alert arriving before
                    // the runnable runs sees a dialog as already shown.
                    mIsPocAlertShown = true;
                    // The dialog has to be shown
                    // on the UI thread
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showUserDialog(ID_DLG_POC_ALERT);
                        }
                    });
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /** Authentication observer. */
    private IAuthObserver mAuthObserver = new IAuthObserver() {
        
        /**
         * Authentication events notification.
         * 
         * @param aAuthState
         *            Authentication event received.
         */
        @Override
        public void authEngineState(final EnumEngineState aAuthState) {

            // Each engine state maps to a screen action. Some branches wrap their work in
            // runOnUiThread, which runs it at once when already on the UI thread and queues it
            // otherwise. Others unwind the stack or call showUserDialog directly on the calling
            // thread; showUserDialog does its own posting.
            switch (aAuthState) {

                // Unwinds ActivityStack from the top. Every activity above this one gets
                // RESULT_UNKNOWN, is finished and popped. When the loop reaches this activity, it
                // broadcasts the fallback action, unregisters itself and finishes. If this
                // activity is not on the stack, the loop simply empties it.
                case ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER: {
                    Logger.d(TAG,"-------------- ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER ----------");  

                    AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                    /* Finish every activity above this one. */
                    while (ActivityStack.getSingletonInstance().top() != null) {

                        Activity activity = ActivityStack.getSingletonInstance().top();
                        if ((activity instanceof MainTabActivity)) {
                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            Intent intent = new Intent("action_fallback_to_contacting_server");
                            MainTabActivity.this.sendBroadcast(intent);
                            // Unregistering before finish stops any further engine state from
                            // reaching an activity that is shutting down.
                            AuthEventReceiver.unregisterObserver(mAuthObserver);
                            finish();
                            break;

                        } else {

                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            activity.setResult(IConstants.RESULT_UNKNOWN);
                            activity.finish();
                            ActivityStack.getSingletonInstance().pop();

                        }
                    }
                    break;
                }

                // The dialog changes inside run must happen on the UI thread, so the whole
                // reaction to full registration success is posted.
                case ENUM_ALL_REG_SUCCESS: {
                    try {

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                
                                /** Reset the login retry dialog id */
                                if (mActiveDlgId == ID_DLG_LOGIN_RETRY_PROGRESS) {
                                    mActiveDlgId = -1;
                                }
                                /* Dismiss dialog when engine gives All Registration Success event. */
                                removeDialog(ID_DLG_LOGIN_RETRY_PROGRESS);
                                
                                // Registration succeeded, so the network is treated as back. This
                                // lets later app-logged-in events update the UI state again.
                                if(mHasNetworkWentDown) {
                                    mHasNetworkWentDown = false;
                                }
                                
                                // Passing mIsAppBackground means the alert dialog is re-opened
                                // only if the app was backgrounded. Otherwise only the tone of an
                                // already-shown alert may be replayed.
                                displayPendingAlerts(mIsAppBackground);

                                // Any alerts still queued get their notification refreshed and the
                                // alert tone played once more, because they may have arrived while
                                // the connection was down.
                                if (PoCAlertQueue.getSingletonObject().size() > 0) {
                                    PoCAlertQueue.getSingletonObject().refreshIpaNotification();
                                    UIController.getSingletonObject().playIPAAlertTone();
                                }
                                Logger.d(TAG, "-------------- ENUM_ALL_REG_SUCCESS ----------");   
                                UIEventStateMachine.getSingletonInstance()
                                        .setState(UIEventStateMachine.STATE_LOGGED_IN);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                // When no CallActivity is on top, every activity above this one is finished and
                // popped, and the loop stops at this activity without finishing it. Only then is
                // the dialog shown. During a call only mServerInitiatedFeatureSet is recorded.
                case ENUM_STATE_SERVER_INITIATED_FEATURE_SET: {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Logger.d(TAG, " ---- ENUM_STATE_SERVER_INITIATED_FEATURE_SET ---");
                            if (!(ActivityStack.getSingletonInstance().top() instanceof CallActivity)) {

                                while (ActivityStack.getSingletonInstance().top() != null) {
                                    
                                    Activity activity = ActivityStack.getSingletonInstance().top();
                                    if ((activity instanceof MainTabActivity)) {

                                        Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                        break;

                                    } else {

                                        Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                        activity.setResult(IConstants.RESULT_UNKNOWN);
                                        activity.finish();
                                        ActivityStack.getSingletonInstance().pop();
                                    }
                                }
                                try {
                                    
                                    // Waits two seconds after unwinding and before the dialog is
                                    // shown. An interruption is logged and the dialog is still
                                    // shown.
                                    Thread.sleep(2000);
                                }
                                catch (InterruptedException ie) {
                                    Logger.d(TAG, ie);
                                }
                                /* Show the server initiated feature set dialog. */
                                if (aAuthState == EnumEngineState.ENUM_STATE_SERVER_INITIATED_FEATURE_SET) {
                                    showDialog(ID_SERVER_INITIATED_FEATURE_SET);
                                }

                            } else {
                                /* A call is in progress: remember the event for later. */
                                mServerInitiatedFeatureSet = true;
                            }
                        }
                    });
                    break;
                }
                // Same unwinding as the fallback case. The broadcast also carries the state name
                // under the event.type extra, so whoever receives the activation.prompt action can
                // tell which event caused it.
                case ENUM_STATE_ACTIVATION_PROMPT: {
                    Logger.d(TAG, "----- ENUM_STATE_ACTIVATION_PROMPT -----");
                    AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                    while (ActivityStack.getSingletonInstance().top() != null) {

                        Activity activity = ActivityStack.getSingletonInstance().top();
                        if ((activity instanceof MainTabActivity)) {
                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            Intent intent = new Intent("activation.prompt");
                            intent.putExtra("event.type",
                                    EnumEngineState.ENUM_STATE_ACTIVATION_PROMPT.toString());
                            MainTabActivity.this.sendBroadcast(intent);
                            AuthEventReceiver.unregisterObserver(mAuthObserver);
                            finish();
                            break;

                        } else {

                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            activity.setResult(IConstants.RESULT_UNKNOWN);
                            activity.finish();
                            ActivityStack.getSingletonInstance().pop();

                        }
                    }
                    break;
                }

                // The six subscription transitions map to four dialogs by their target. Moves to
                // public (from corporate-public or from corporate) share the public dialog, and
                // moves to corporate (from corporate-public or from public) share the corporate
                // dialog. Moves into corporate-public have their own dialogs, one from public and
                // one from corporate. All of them only inform the user and close with the dismiss
                // button.
                case ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION -----");
                    showUserDialog(ID_DLG_PUBLIC_SUBSCRIPTION);
                    break;
                }

                case ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION -----");
                    showUserDialog(ID_DLG_P_TO_CP_SUBSCRIPTION);
                    break;
                }

                case ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION -----");
                    showUserDialog(ID_DLG_C_TO_CP_SUBSCRIPTION);
                    break;
                }

                case ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION -----");
                    showUserDialog(ID_DLG_CORPORATE_SUBSCRIPTION);
                    break;
                }

                case ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION -----");
                    showUserDialog(ID_DLG_PUBLIC_SUBSCRIPTION);
                    break;
                }

                case ENUM_STATE_P_TO_C_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_P_TO_C_SUBSCRIPTION_TRANSITION -----");
                    showUserDialog(ID_DLG_CORPORATE_SUBSCRIPTION);
                    break;
                }

                // The configuration change dialog is shown without unwinding the stack. Its OK
                // button starts the relogin sequence built in onCreateDialog.
                case ENUM_STATE_CONFIG_CHANGE: {

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            try {
                                Logger.d(TAG, "--------- ENUM_STATE_CONFIG_CHANGE --------");
                                showUserDialog(ID_DLG_CONFIG_CHANGE);
                            }
                            catch (Exception e) {
                                Logger.d(TAG, e);
                            }
                        }
                    });
                    break;

                }

                /* Handling forced LOGOUT event. */
                case ENUM_STATE_APP_LOGGED_OUT:
                // Logged-out and stopped are handled the same way. If SettingsActivity is on top,
                // it first gets a logout.success broadcast. Then notifications are cleared, the
                // dialog tracked by DialogEventDispatcher is cancelled, app.stop is broadcast and
                // this activity finishes. The network observer also calls this branch directly
                // when a manual logout leads to a data disconnect.
                case ENUM_STATE_APP_STOPPED: {
                
                    Activity activity = ActivityStack.getSingletonInstance().top();
                    if ((activity != null) && (activity instanceof SettingsActivity)) {
                        
                        Intent intent = new Intent("logout.success");
                        MainTabActivity.this.sendBroadcast(intent);
                    }
                    
                    AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                    DialogEventDispatcher.getSingletonObject().cancelCurrentDlg();
                    final Intent intent = new Intent("app.stop");
                    MainTabActivity.this.sendBroadcast(intent);
                    finish();
                    break;
                }

                case ENUM_STATE_DEACTIVATED:
                case ENUM_STATE_DEPROVISIONED: {
                    
                    // Copied into a final local so the posted runnable can branch on it after this
                    // method has returned.
                    final EnumEngineState engineState = aAuthState;
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {

                            Logger.d(TAG, " ---- Deactivation or Deprovisioned ---");
                            AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                            // Stops the platform broadcasts before the final dialog, so network
                            // events cannot open further dialogs on top of it.
                            DroidApiManager.getInstance().unregisterFromBroadcasts();
                            
                            // Unwinds the stack down to this activity but keeps it, because the
                            // dialog is shown here.
                            while (ActivityStack.getSingletonInstance().top() != null) {
                                
                                Activity activity = ActivityStack.getSingletonInstance().top();
                                if (!(activity instanceof MainTabActivity)) {

                                    Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                    activity.setResult(IConstants.RESULT_UNKNOWN);
                                    activity.finish();
                                    ActivityStack.getSingletonInstance().pop();

                                } else {
                                    Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                    break;
                                }
                            }
                            
                            switch (engineState) {
                                
                                case ENUM_STATE_DEACTIVATED: {
                                    
                                    // Auto start is turned off and handleAutoStart is run with the
                                    // new value, so the app does not start again by itself after a
                                    // deactivation.
                                    GlobalSettingsAgent.getSingletonObject().setAutoStart(false);
                                    GlobalSettingsAgent.getSingletonObject().handleAutoStart();
                                    DroidApiManager.getInstance().playTone(3L);
                                    showUserDialog(ID_DLG_DEACTIVATED);
                                    break;
                                }
                                
                                case ENUM_STATE_DEPROVISIONED: {

                                    // Deprovisioning also wipes the preferences back to their XML
                                    // defaults and clears the LAUNCHED flag before handleAutoStart
                                    // runs. That order means handleAutoStart sees the reset
                                    // settings.
                                    restoreDefaultValues();
                                    GlobalSettingsAgent.getSingletonObject().setAutoStart(false);
                                    resetLaunchFlag();
                                    GlobalSettingsAgent.getSingletonObject().handleAutoStart();
                                    DroidApiManager.getInstance().playTone(3L);
                                    showUserDialog(ID_DLG_DEPROVISIONED);
                                    break;
                                }
                                
                                case ENUM_STATE_ROAMING_DISABLED: {
                                    
                                    DroidApiManager.getInstance().playTone(3L);
                                    showUserDialog(ID_DLG_ROAMING_DISABLED);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    });
                    break;
                }

                // Finishes every activity above this one, then broadcasts event.roaming_disabled
                // and finishes this activity too. The roaming dialog is only shown through the
                // deactivated and deprovisioned branch, and the roaming-enabled event removes it.
                case ENUM_STATE_ROAMING_DISABLED: {

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Logger.d(TAG, " ---- ENUM_STATE_ROAMING_DISABLED ---");
                            AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                            while (ActivityStack.getSingletonInstance().top() != null) {

                                Activity activity = ActivityStack.getSingletonInstance().top();
                                if (!(activity instanceof MainTabActivity)) {

                                    Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                    activity.setResult(IConstants.RESULT_UNKNOWN);

                                    activity.finish();
                                    ActivityStack.getSingletonInstance().pop();

                                } else {

                                    Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                    final Intent intent = new Intent("event.roaming_disabled");
                                    MainTabActivity.this.sendBroadcast(intent);
                                    finish();
                                    break;

                                }
                            }
                        }
                    });
                    break;
                }
                // Roaming came back, so the roaming dialog is removed if it exists. A failure to
                // remove it is only logged.
                case ENUM_STATE_ROAMING_ENABLED: {
                    
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {

                            try {
                                /* Dismiss the roaming disabled dialog. */
                                removeDialog(ID_DLG_ROAMING_DISABLED);
                            }
                            catch (Exception e) {
                                Logger.d(TAG, e);
                            }
                        }
                    });
                    break;
                }

                // The UI state is read only to log it. The posted work sets mIsTrackAppEventCall,
                // so the sync-ended event reports data init, then unwinds the stack down to this
                // activity and shows the login retry dialog.
                case ENUM_LOGIN_RETRY_PROGRESS: {
                    
                    int UiState = UIEventStateMachine.getSingletonInstance().getState();
                    Logger.d(TAG, "------ UI State: " + UiState);
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {

                            try {
                                Logger.d(TAG, " ------- ENUM_LOGIN_RETRY_PROGRESS -------");
                                mIsTrackAppEventCall = true;
                                while (ActivityStack.getSingletonInstance().top() != null) {

                                    Activity activity = ActivityStack.getSingletonInstance().top();
                                    if ((activity instanceof MainTabActivity)) {

                                        Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                        break;

                                    } else {

                                        Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                        activity.setResult(IConstants.RESULT_UNKNOWN);
                                        activity.finish();
                                        ActivityStack.getSingletonInstance().pop();
                                    }
                                }

                                Logger.d(TAG, "--------- showDialog:ID_DLG_LOGIN_RETRY_PROGRESS --------");
                                showUserDialog(ID_DLG_LOGIN_RETRY_PROGRESS);
                            }
                            catch (Exception e) {
                                Logger.d(TAG, e);
                            }

                        }
                    });
                    break;
                }
                
                // If the network is still marked down, nothing changes, so a login that was
                // reported during an outage does not hide the network-down state. Otherwise the UI
                // state becomes logged in, both progress dialogs are removed (their pending IDs
                // are cleared first) and queued alerts are presented.
                case ENUM_STATE_APP_LOGGED_IN: {
                    
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {

                            try {
                                Logger.d(TAG, "--------- N/W State -------- :" + mHasNetworkWentDown);
                                if(!mHasNetworkWentDown) {
                                    UIEventStateMachine.getSingletonInstance()
                                            .setState(UIEventStateMachine.STATE_LOGGED_IN);
                                    if (mActiveDlgId == ID_DLG_LOGIN_RETRY_PROGRESS) {
                                        mActiveDlgId = -1;
                                    }
                                    removeDialog(ID_DLG_LOGIN_RETRY_PROGRESS);
                                    
                                    if(mActiveDlgId == ID_DLG_RELOGIN_PROGRESS) {
                                        mActiveDlgId = -1;
                                    }
                                    removeDialog(ID_DLG_RELOGIN_PROGRESS);
                                    displayPendingAlerts(mIsAppBackground);
                                }
                            }
                            catch (Exception e) {
                                Logger.d(TAG, e);
                            }
                        }
                    });
                    break;
                }
                // Credentials, client type and MSISDN changes all unwind the stack and then show
                // their dialog while this activity is on top. Each dialog's OK button broadcasts
                // app.stop and finishes, so the app exits after the user acknowledges.
                case ENUM_STATE_CREDENTIALS_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_CREDENTIALS_TRANSITION -----");

                    while (ActivityStack.getSingletonInstance().top() != null) {

                        Activity activity = ActivityStack.getSingletonInstance().top();
                        if ((activity instanceof MainTabActivity)) {

                            showUserDialog(ID_DLG_CREDENTIALS_CHANGED);
                            break;

                        } else {
                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            activity.setResult(IConstants.RESULT_UNKNOWN);
                            activity.finish();
                            ActivityStack.getSingletonInstance().pop();

                        }
                    }
                    break;
                }
                case ENUM_STATE_CLIENT_TYPE_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_CLIENT_TYPE_TRANSITION -----");

                    while (ActivityStack.getSingletonInstance().top() != null) {

                        Activity activity = ActivityStack.getSingletonInstance().top();
                        if ((activity instanceof MainTabActivity)) {

                            showUserDialog(ID_DLG_CLIENT_TYPE_CHANGED);
                            break;

                        } else {

                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            activity.setResult(IConstants.RESULT_UNKNOWN);
                            activity.finish();
                            ActivityStack.getSingletonInstance().pop();

                        }
                    }
                    break;
                }
                case ENUM_STATE_MSISDN_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_MSISDN_TRANSITION -----");
                    while (ActivityStack.getSingletonInstance().top() != null) {

                        Activity activity = ActivityStack.getSingletonInstance().top();
                        if ((activity instanceof MainTabActivity)) {

                            showUserDialog(ID_DLG_MSISDN_CHANGED);
                            break;

                        } else {

                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            activity.setResult(IConstants.RESULT_UNKNOWN);
                            activity.finish();
                            ActivityStack.getSingletonInstance().pop();

                        }
                    }
                    break;
                }
                // The flag is set before the broadcast and the dialog, so the sync-ended event
                // that follows knows a sync was running and starts the refresh.
                case ENUM_STATE_FORCE_SYNC_BEGUN: {
                    try {
                        Logger.d(TAG, "-------MainTabActivity: Force Sync Begun -----");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateSyncFlag(true);
                                Intent syncBegunIntent = new Intent("force_sync_begun");
                                MainTabActivity.this.sendBroadcast(syncBegunIntent);
                                showUserDialog(ID_DLG_SYNC_IN_PROGRESS);
                            }
                        });
                    }
                    catch (Exception e) {
                        Logger.d(TAG, e);
                    }
                    break;
                }

                // Any pending sync dialog ID is dropped. If a sync was running, the flag is
                // cleared and ContactsGroupsRefreshTask runs; its onPostExecute removes the sync
                // dialog and reports data init. If no sync was running but a network recovery is
                // pending, data init is reported here instead, so it is reported once either way.
                case ENUM_STATE_FORCE_SYNC_ENDED:
                {
                    try
                    {
                        Logger.d(TAG, "------- MainTabActivity: "
                                + "Force Sync Ended -----" + mSyncBegun + "----And mIsTrackAppEventCall is ----"+ mIsTrackAppEventCall);

                        if (mActiveDlgId == ID_DLG_SYNC_IN_PROGRESS) {
                            mActiveDlgId = -1;
                        }
                        if(mSyncBegun) {
                            updateSyncFlag(false);
                            new ContactsGroupsRefreshTask().execute();
                        } else if(mIsTrackAppEventCall) {
                            UIController.getSingletonObject().trackAppEvent(EnumAppEvent.ENUM_EVENT_APP_DATA_INIT);
                            mIsTrackAppEventCall = false;
                            Logger.d(TAG, "-------Track App Event after Network Down No Sync Begin -----");
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.d(TAG, e);
                    }
                    break;
                }
                
                // A failed sync broadcasts force_sync_end just like a completed one, so listeners
                // can leave their sync state, but no refresh is run. The sync dialog is removed
                // and queued alerts are presented.
                case ENUM_STATE_FORCE_SYNC_FAILED:
                {
                    try {

                        Logger.d(TAG, "-------MainTabActivity: Force Sync Failed, Network is Down -----");
                        if (mActiveDlgId == ID_DLG_SYNC_IN_PROGRESS) {
                            mActiveDlgId = -1;
                        }
                        Intent syncEndIntent = new Intent("force_sync_end");
                        MainTabActivity.this.sendBroadcast(syncEndIntent);
                        removeDialog(ID_DLG_SYNC_IN_PROGRESS);
                        displayPendingAlerts(mIsAppBackground);
                    }
                    catch (Exception e)
                    {
                        Logger.d(TAG, e);
                    }
                    break;
                }
                default:
                    break;

            }

        }
    };

    /**
     * Runs appStop on an AsyncTask worker thread, so the engine shutdown does not run on the
     * caller's thread. It does nothing if the engine interface cannot be obtained.
     */
    private class LogoutTask extends AsyncTask<Void, Void, Void> {
        protected Void doInBackground(Void... params) {
            Logger.d(TAG, "-------- Inside Logout Task ----------");
            IPocEngineManager engineManager = (IPocEngineManager) AppInterfaceFactory
                    .getSingletonFactory().getInterfaceObject(
                            EnumAppInterface.ENUM_CDE_INTERFACE);

            if (engineManager != null) {
                engineManager.appStop();
            }
            return null;
        }

    }
    /**
     * Registered with UIController in onCreate. onReceive is synchronized on the observer object,
     * so network events are handled one at a time.
     */
    private INetworkDataStateObserver mNetworkDataStateObserver = new INetworkDataStateObserver() {     

        public synchronized void onReceive(EnumNetworkState nwkstate) {
            

            switch (nwkstate) {

            // When the wait countdown ends, the wait dialog is removed. The pending ID is cleared
            // only if it is the wait dialog.
            case ENUM_WAIT_TIMER_EXPIRY:
                if(mActiveDlgId == ID_DLG_NETWORK_WAIT)
                    mActiveDlgId = -1;
                removeDialog(ID_DLG_NETWORK_WAIT);
                Logger.d(TAG, "--- ENUM_WAIT_TIMER_EXPIRY Removed Network wait Dialog ---");
                break;

            // Both network dialogs are removed, the network is marked as up again and data init is
            // flagged for the next sync-ended event. Any queued alerts get their notification and
            // tone again.
            case EVENT_NO_IP_CHANGED:

                if(mActiveDlgId == ID_DLG_NETWORK_DOWN)
                    mActiveDlgId = -1;              
                removeDialog(ID_DLG_NETWORK_WAIT);
                removeDialog(ID_DLG_NETWORK_DOWN);
                Logger.d(TAG, "--- EVENT_NO_IP_CHANGED Removed Network Dialog ---");
                mIsTrackAppEventCall = true;
                mHasNetworkWentDown = false;
                if(PoCAlertQueue.getSingletonObject().size() > 0) {
                    //Update IPA notification to status bar.
                    Logger.d(TAG, "Alerts left in queue...showing alerts_when no ip change");
                    PoCAlertQueue.getSingletonObject().refreshIpaNotification();
                    UIController.getSingletonObject().playIPAAlertTone();                   
                }

                break;

            // Both network dialogs are replaced by the login retry dialog, which
            // all-registrations-success or app-logged-in later removes.
            case ENUM_DATA_CONNECTED:

                if (mActiveDlgId == ID_DLG_NETWORK_DOWN)
                    mActiveDlgId = -1;
                removeDialog(ID_DLG_NETWORK_WAIT);
                removeDialog(ID_DLG_NETWORK_DOWN);
                showUserDialog(ID_DLG_LOGIN_RETRY_PROGRESS);
                mIsTrackAppEventCall = true;

                break;

            case ENUM_DATA_DISCONNECTED:

                Logger.d(TAG, "----- ENUM_DATA_DISCONNECTED -----");
                // A disconnect caused by a manual logout is passed to the auth observer as a
                // logged-out event, so the app exits through that branch. The null check covers
                // the time after onDestroy has cleared the observer.
                if (GlobalSettingsAgent.IS_MANUAL_LOGOUT_TRIGGERED) {
                    Logger.d(TAG,"---- Manual Log out was Triggered; Exit from App ------");
                    if (mAuthObserver != null)
                        mAuthObserver.authEngineState(EnumEngineState.ENUM_STATE_APP_LOGGED_OUT);
                } else {
                    /* No IP*/

                    mHasNetworkWentDown = true;
                    // The call alert notification is cleared and the presence notification is
                    // switched to offline before the stack is unwound.
                    AppNotificationMgr.clearCallAlertNotification(getApplicationContext());

                    AppNotificationMgr.showPresenceNotification(MainTabActivity.this, EnumPresence.ENUM_PRESENCE_OFFLINE, false);

                    // Finishes and pops every activity above this one. When this activity is
                    // reached, the thread waits one second and then requests the network-down
                    // dialog. If the activity is paused at that point, showUserDialog only stores
                    // the ID, and onResume shows it with a 500 ms delay.
                    while (ActivityStack.getSingletonInstance().top() != null) {
                        Activity activity = ActivityStack.getSingletonInstance().top();
                        if ((activity instanceof MainTabActivity)) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }   
                            showUserDialog(ID_DLG_NETWORK_DOWN);
                            break;
                        }
                        Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                        activity.setResult(IConstants.RESULT_UNKNOWN);
                        activity.finish();
                        ActivityStack.getSingletonInstance().pop(); 
                    }
                }                   

                break;

            // On device power-off, every notification is cleared and appStop is started on
            // LogoutTask, then the calling thread sleeps for five seconds. Any exception,
            // including an interrupted sleep, is printed and ignored.
            case ENUM_SYSTEM_POWEROFF:
                Logger.d(TAG, "--- ENUM_SYSTEM_POWEROFF ---");
                try {
                    AppNotificationMgr.clearAllNotifications(getApplicationContext());
                    //Voluntary logout from engine.
                    new LogoutTask().execute();
                    Logger.d(TAG, "--- ENUM_SYSTEM_POWEROFF ---");
                    Thread.sleep(5000);
                }catch(Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
            }
        }
    };
    /**
     * Set on the TabHost in onCreate, after all four tabs are added.
     */
    private TabHost.OnTabChangeListener mTabChangedListener = new TabHost.OnTabChangeListener() {   

        public void onTabChanged(String tabId) {
            try {
                Logger.d(getClass().getName(), "--- onTabChanged: " + tabId + "-----" + GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED);

                // This is the index stored before the change, so each broadcast below names the
                // tab being left, not the one being entered.
                int prevTabIndex = GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex();

                if (prevTabIndex == 1) {
                    Intent intent = new Intent("tab.change.contacts");
                    getApplicationContext().sendBroadcast(intent);                  
                }
                else if (prevTabIndex == 3) {
                    Intent intent = new Intent("tab.change.favorites");
                    getApplicationContext().sendBroadcast(intent);  

                }
                else if (prevTabIndex == 2) {
                    Intent intent = new Intent("tab.change.groups");
                    getApplicationContext().sendBroadcast(intent);  

                }
                else if (prevTabIndex == 0) {
                    Intent intent = new Intent("tab.change.home");
                    getApplicationContext().sendBroadcast(intent);  
                }

                // The two traversal records go to the engine on a new thread, so the tab switch
                // does not wait for them.
                Thread traversalThd = new Thread() {
                    public void run() {

                        IPocEngineManager engineManager = ((IPocEngineManager) AppInterfaceFactory
                                .getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE));
                        if (engineManager!=null) {
                            engineManager.recordActivityTraversal(EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);
                            engineManager.recordActivityTraversal(EnumTraversal.ENUM_TAB_TRAVERSAL);
                        }
                    }
                };
                traversalThd.start();
                //Disable call activity launch when the home tab was reached by a hard PTT key press.
                if (mTabs.getCurrentTab() == 0 && GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED) {
                    GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
                    GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
                }
                // Storing the new index here makes it the previous index for the next tab change,
                // which is what the broadcasts above rely on.
                GlobalSettingsAgent.getSingletonObject().setCurrentTabIndex(mTabs.getCurrentTab());

            } catch(Exception e) {
                e.printStackTrace();
            }

        }
    };

        /**
         * Only used as a Runnable: onResume posts it to a Handler created on the main thread, so
         * run executes there and the inner runOnUiThread runs at once. It presents queued alerts
         * when no dialog replay is pending on resume.
         */
        Thread mDisplayPOCAlert = new Thread() {
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Logger.d(TAG ,"---mDisplayPOCAlertCalled displayPendingAlerts-------- mIsAppBackground ? "+mIsAppBackground );
                                displayPendingAlerts(mIsAppBackground);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (Exception ex) {
                    Logger.d(TAG , ex);
                }
            }
        };

        /**
         * Posted by onResume when mActiveDlgId holds a dialog that was requested while paused. It
         * shows that dialog, handles the tone for the alert dialog and then clears the ID so the
         * same dialog is not replayed on a later resume.
         */
        Thread mDialogDisplayThread = new Thread() {
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Logger.d(TAG , "------- Active ID of Dialog -----" + mActiveDlgId);

                                if(mActiveDlgId != -1)
                                    showDialog(mActiveDlgId);
                                Logger.d(TAG , "------- mDialogDisplayThread:Displayed Dialog of ID :--------" + mActiveDlgId);

                                // mIsPaused is false by the time this runs, because onResume
                                // clears it before the posted message is handled. The tone plays
                                // only if none has been played, no GSM call is active and the head
                                // alert is a personal or a missed-call alert.
                                if((mActiveDlgId == ID_DLG_POC_ALERT) && (!mIsPaused) )
                                {
                                    mIsAppBackground = false;
                                    mIsPocAlertShown = true;
                                    if(!POCMisc.getInstance().isTonePlayed() && !POCMisc.getInstance().isDeviceOnGSMCall()) {
                                        PoCAlert poCAlert = PoCAlertQueue.getSingletonObject().getFirstElement();
                                        EnumAlertType alerttype = poCAlert.getType();           
                                        if(alerttype == EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT)
                                            UIController.getSingletonObject().playIPAAlertTone();                       
                                        else if(alerttype == EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED)
                                            UIController.getSingletonObject().playMissedAlertTone();

                                        Logger.d(TAG , "---mDialogDisplayThread:Displayed POC ALERT DIALOG with Playing a tone --- mIsPocAlertShown is ---"+mIsPocAlertShown);
                                    }
                                }
                                Logger.d(TAG , "---mDialogDisplayThread mIsPocAlertShown is ---"+mIsPocAlertShown);
                                mActiveDlgId = -1;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (Exception ex) {
                    Logger.d(TAG , ex);
                }
            }
        };        

        // bluetooth
        POCBluetoothServer mBtHandler=null;
        /**
         * Created in onCreate from a singleton when the accessory flag is set. onResume starts it
         * when its state reads 0 and the adapter is enabled, and onDestroy stops it.
         */
        AccessoryBluetoothServer mAccessorybtHandler=null;
        /**
         * Assigned in onCreate by either Bluetooth branch and null if the device has no adapter.
         * onStart and onResume read it.
         */
        BluetoothAdapter mBtAdapter = null ;

        /**
         * Handles the two Bluetooth commands on new threads, because the lookups go through the
         * engine interfaces. Neither command carries a target, so the first stored contact or
         * group is used. Failures are acknowledged through the static mBtCmdAckObserver when one
         * is registered.
         */
        BroadcastReceiver mBtPttCmdReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String action= intent.getAction();

                    if (action.equals("poc.btevent.private_call")) {    
                        Thread thd = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    IContactsManager privateCallContacts = (IContactsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CONTACTS_INTERFACE);
                                    ICollection contactsCollection = null;
                                    if(privateCallContacts != null)
                                        contactsCollection = privateCallContacts.getStoredContacts();
                                    if(contactsCollection != null) {
                                        // Only the first stored contact is tried. The call starts
                                        // only if that contact's presence is available and it has
                                        // a URI.
                                        IPoCContact obj = (IPoCContact)contactsCollection.getItemAt(0);
                                        if(obj.getPresence()==EnumPresence.ENUM_PRESENCE_AVAILABLE){
                                            String contactId = obj.getTelUri();
                                            String contactName = obj.getName();
                                            if (contactId!=null) {
                                                ActivityLauncher.launchActivityForPrivateCall(MainTabActivity.this, contactId,contactName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);                               
                                            }
                                            else {      
                                                Logger.d(TAG, "BT: Contact Id is null; Failed!");
                                                if (mBtCmdAckObserver!=null) {
                                                    Logger.d(TAG, "Sending acknowledgement for : PRIVATE_CALL");
                                                    mBtCmdAckObserver.onSendAck(EnumBtEventAck.ENUM_PRIVATE_CALL_ACK, EnumBtEventAckStatus.ENUM_BTEVENT_FAILURE);
                                                }
                                                else {
                                                    Logger.d(TAG, "Could not send acknowledgment: mBtCmdAckObserver is "+mBtCmdAckObserver);
                                                }
                                            }
                                        }
                                        else {      
                                            Logger.d(TAG, "BT: Contact Id is Offline; Failed!");
                                            if (mBtCmdAckObserver!=null) {
                                                Logger.d(TAG, "Sending acknowledgement for : PRIVATE_CALL");
                                                mBtCmdAckObserver.onSendAck(EnumBtEventAck.ENUM_PRIVATE_CALL_ACK, EnumBtEventAckStatus.ENUM_BTEVENT_FAILURE);
                                            }
                                            else {
                                                Logger.d(TAG, "Could not send acknowledgment: mBtCmdAckObserver is "+mBtCmdAckObserver);
                                            }
                                        }

                                    }
                                    else if ((contactsCollection == null)|| (contactsCollection.size() == 0))
                                    {
                                        Logger.d(TAG, "BT: No contact available; Failed!");
                                        if (mBtCmdAckObserver!=null) {
                                            Logger.d(TAG, "Sending acknowledgement for : PRIVATE_CALL");
                                            mBtCmdAckObserver.onSendAck(EnumBtEventAck.ENUM_PRIVATE_CALL_ACK, EnumBtEventAckStatus.ENUM_NO_CONTACT_PRESENT);
                                        }
                                        else {
                                            Logger.d(TAG, "Could not send acknowledgment: mBtCmdAckObserver is "+mBtCmdAckObserver);
                                        }
                                    }   
                                }

                                catch(Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                        thd.start();

                    }
                    // Handled with a separate if, not else-if, but one intent has a single action,
                    // so at most one of the two branches runs.
                    if (action.equals("poc.btevent.group_call")) {                      
                        Thread thd = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    IGroupsManager groupsManager = (IGroupsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE);
                                    ICollection groupsCollection = null;
                                    if (groupsManager != null) 
                                        groupsCollection = groupsManager.getStoredGroups();
                                    if(groupsCollection != null) {
                                        //Do enter the group.
                                        IPocGroup obj = (IPocGroup)groupsCollection.getItemAt(0);
                                        String grpId =obj.getId();
                                        if (grpId!=null) {
                                            String groupName = obj.getName();
                                            ActivityLauncher.launchActivityForPreArrangedGroupCall(MainTabActivity.this, grpId,groupName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
                                        }
                                        else {
                                            Logger.d(TAG, "BT: Group Id is null; Failed!");
                                            if (mBtCmdAckObserver!=null) {
                                                Logger.d(TAG, "Sending acknowledgement for : GROUP_CALL");
                                                mBtCmdAckObserver.onSendAck(EnumBtEventAck.ENUM_GROUP_CALL_ACK, EnumBtEventAckStatus.ENUM_BTEVENT_FAILURE);                                             
                                            }
                                            else {
                                                Logger.d(TAG, "Could not send acknowledgment: mBtCmdAckObserver is "+mBtCmdAckObserver);
                                            }
                                        }
                                    }
                                    else if ((groupsCollection == null)|| (groupsCollection.size() == 0))
                                    {
                                        Logger.d(TAG, "BT: No group available; Failed!");
                                        if (mBtCmdAckObserver!=null) {
                                            Logger.d(TAG, "Sending acknowledgement for : GROUP_CALL");
                                            mBtCmdAckObserver.onSendAck(EnumBtEventAck.ENUM_GROUP_CALL_ACK, EnumBtEventAckStatus.ENUM_NO_GROUP_PRESENT);
                                        }
                                        else {
                                            Logger.d(TAG, "Could not send acknowledgment: mBtCmdAckObserver is "+mBtCmdAckObserver);
                                        }
                                    }   
                                }

                                catch(Exception ex) {
                                    ex.printStackTrace();
                                }
                            }});
                        thd.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                    
    }
        };

    /*
     * 
     *  This BroadCastReceiver will handle all the requests received from bluetooth device in an asynchronous way.
     *  Once executed, an acknowledgement will be sent back to bluetooth device in EnumEventAckStatus.ENUM_EVENT_SUCCESS 
     *  or EnumEventAckStatus.ENUM_EVENT_FAILURE packet.
     * 
     */ 
    BroadcastReceiver mFenmezoAccessoryCmdReceiver = new BroadcastReceiver()
    {

        // The ordered-broadcast receiver for accessory commands, registered in onResume. Every
        // handled command answers the accessory with sendAck on the transport interface, using
        // SUCCESS, FAILURE or NOT_APPLICABLE.
        @Override
        public void onReceive(Context context, Intent intent)
        {   
            /*
             *  Check contents to get the Action type of the intent API call and proceed further based on the action
             */
            
            try{
                String action = intent.getAction();

                // Commands are handled in full only when no call screen is up and the alert queue
                // is empty. While alerts are queued, the else-if branch below acts only on a PTT
                // key down and answers everything else with NOT_APPLICABLE. While a call screen is
                // up, nothing is handled.
                if (action != null && !GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED && (PoCAlertQueue.getSingletonObject().size() == 0)) {
                    
                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Action "+action);

                    /*
                     * 
                     * Outgoing call setup: private, pre-arranged group or ad hoc group call
                     * 
                     */
                    if (action.equals("poc.event.ptt_call_setup")) {
                        if (!GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED) {                       
                            // Call type 0 -> Private call, 1 -> Pre-arranged group call, 2 -> Ad hoc group call
                            int mCallType = intent.getIntExtra("accessory_key_call_type", 0);
                            try {
                                if (mCallType == 0) 
                                {

                                    // A URI extra wins over the index. The URI is formatted by the
                                    // engine before the cache lookup, while the index is passed to
                                    // getContactAt as given, with 0 as the default.
                                    int mIndexValue = intent.getIntExtra("accessory_key_index", 0);
                                    String mTelUri = intent.getStringExtra("accessory_key_uri");
                                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: mTelUri "+mTelUri);
                                    
                                    ICacheManager cacheManager = (ICacheManager)AppInterfaceFactory.getSingletonFactory()
                                            .getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
                                    
                                    if (cacheManager != null)
                                    {
                                        IPoCContact obj = null;
                                        if(mTelUri != null)
                                        {
                                            IPocEngineManager pocEngineManager = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                                            String formattedNumber = pocEngineManager.getFormattedPhoneNumber(mTelUri);
                                            obj = cacheManager.getContact(formattedNumber);
                                        }
                                        else
                                            obj = cacheManager.getContactAt(mIndexValue);
                                        if (obj != null) {
                                            String contactId = obj.getTelUri();
                                            String contactName = obj.getName();
                                            EnumPresence pres = obj.getPresence();
                                            // The private call needs all three: a URI on the
                                            // contact, available presence and no call already on
                                            // the device. Any other case gets the FAILURE
                                            // acknowledgement.
                                            if (contactId != null && pres == EnumPresence.ENUM_PRESENCE_AVAILABLE &&
                                                    !(DroidApiManager.getInstance().isDeviceOnCall())) {
                                                // CallActivity is started directly with NEW_TASK,
                                                // because the application context is not an
                                                // activity. The BT_COMMAND extra tells the call
                                                // screen that an accessory command started it.
                                                Intent callIntent = new Intent(getApplicationContext(), CallActivity.class);
                                                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                callIntent.putExtra("OUTGOING_CALL", true);
                                                callIntent.putExtra("CALL_TYPE", EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL.toString());
                                                callIntent.putExtra("SIP_ADDRESS", contactId);
                                                callIntent.putExtra("CALLEE", contactName);
                                                callIntent.putExtra("BT_COMMAND", "poc.event.ptt_call_setup");                 
                                                getApplicationContext().startActivity(callIntent);

                                                // SUCCESS is sent right after startActivity, so it
                                                // only confirms that the call screen was launched,
                                                // not that the call connected.
                                                ITransportManager transportManager =
                                                        (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                                EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                                transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                                        EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                                                Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK
                                                        +"EnumEventAckStatus "+EnumEventAckStatus.ENUM_EVENT_SUCCESS);
                                            }
                                            else
                                            {
                                                Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: BT: Contact Id is null; Failed!");

                                                ITransportManager transportManager =
                                                        (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                                EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                                transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                                        EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                                Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK
                                                        +"EnumEventAckStatus "+EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                            }
                                        } else {

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: BT: No contact available; Failed!");

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for : PRIVATE_CALL");

                                            ITransportManager transportManager =
                                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                                    EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK
                                                    +"EnumEventAckStatus "+EnumEventAckStatus.ENUM_EVENT_FAILURE);
                                        }
                                    }// If cache is null, return error message
                                    // A missing cache interface is reported as a separate failure.
                                    // It cannot overlap with the branch above, because that branch
                                    // requires the cache to be present.
                                    if (cacheManager == null){

                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: BT: No contact available; Failed!");

                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for : PRIVATE_CALL");

                                        ITransportManager transportManager =
                                                (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                        EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                        transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                                EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK
                                                +"EnumEventAckStatus "+EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                    }
                                } else if (mCallType == 1) {
                                    int mIndexValue = intent.getIntExtra("accessory_key_index", 0);
                                    String mTelUri = intent.getStringExtra("accessory_key_uri");
                                    
                                    ICacheManager cacheManager = (ICacheManager)AppInterfaceFactory.getSingletonFactory()
                                            .getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);

                                    if (cacheManager != null)
                                    {
                                        // Group calls are looked up by index only. The call needs
                                        // a group ID and no call already on the device.
                                        IPocGroup obj = cacheManager.getGroupAt(mIndexValue);

                                        if (obj != null) {
                                            String grpId = obj.getId();
                                            if (grpId != null && !DroidApiManager.getInstance().isDeviceOnCall()) {
                                                String groupName = obj.getName();
                                                Intent callIntent = new Intent(getApplicationContext(), CallActivity.class);
                                                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                callIntent.putExtra("OUTGOING_CALL", true);
                                                callIntent.putExtra("CALL_TYPE", EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL.toString());
                                                callIntent.putExtra("SIP_ADDRESS", grpId);
                                                callIntent.putExtra("CALLEE", groupName);
                                                callIntent.putExtra("BT_COMMAND", "poc.event.ptt_call_setup");                 
                                                getApplicationContext().startActivity(callIntent);

                                                ITransportManager transportManager =
                                                        (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                                EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                                transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                                        EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                                                Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK
                                                        +"EnumEventAckStatus "+EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                                            }
                                            else
                                            {
                                                Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: BT: Group Id is null; Failed!");

                                                ITransportManager transportManager =
                                                        (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                                EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                                transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                                        EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                                Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK
                                                        +"EnumEventAckStatus "+EnumEventAckStatus.ENUM_EVENT_FAILURE);
                                            }
                                        } else {

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: BT: No group available; Failed!");

                                            ITransportManager transportManager =
                                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                                    EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK
                                                    +"EnumEventAckStatus "+EnumEventAckStatus.ENUM_EVENT_FAILURE);
                                        }
                                    }
                                    if (cacheManager == null){
                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: BT: No group available; Failed!");

                                        ITransportManager transportManager =
                                                (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                        EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                        transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                                EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK
                                                +"EnumEventAckStatus "+EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                    }

                                } else if (mCallType == 2) {

                                    // Ad hoc calls carry arrays, either URIs or indexes. The URI
                                    // array is looked up in one getContact call, while indexes are
                                    // looked up one at a time.
                                    int[] indexValue = intent.getIntArrayExtra("accessory_key_index");
                                    String[] telUri = intent.getStringArrayExtra("accessory_key_uri");
                                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: mTelUri "+telUri);

                                    ICacheManager cacheManager = (ICacheManager)AppInterfaceFactory.getSingletonFactory()
                                            .getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);

                                    int length = 0;
                                    boolean isValid = false;

                                    if (cacheManager != null)
                                    {
                                        String[] uri;
                                        String[] name;
                                        if(telUri != null)
                                        {
                                            length = telUri.length;

                                            uri = new String[length];
                                            name = new String[length];

                                            IPoCContact[] obj = new IPoCContact[length];

                                            // The cache result replaces the array allocated on the
                                            // line above, and the loop below indexes it with the
                                            // length of the URI array.
                                            obj = cacheManager.getContact(telUri);

                                            // isValid becomes true if at least one participant has
                                            // a URI, available presence and no device call. For
                                            // example, with three URIs of which only the second is
                                            // available, the call is still launched, and all three
                                            // positions are passed in TEL_URIS and
                                            // ADHOC_CALL_PARTICIPANTS.
                                            for(int i=0; i<length; i++)
                                            {
                                                if(obj != null) {
                                                    uri[i] = obj[i].getTelUri();
                                                    name[i] = obj[i].getName();
                                                    EnumPresence pres = obj[i].getPresence();
                                                    if (uri[i] != null && pres == EnumPresence.ENUM_PRESENCE_AVAILABLE &&
                                                            !(DroidApiManager.getInstance().isDeviceOnCall())) {
                                                        isValid = true;
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            length = indexValue.length;

                                            uri = new String[length];
                                            name = new String[length];

                                            // For the index form, a missing contact leaves its
                                            // slot in uri and name as null but does not stop the
                                            // loop.
                                            for(int i=0; i<length; i++)
                                            {
                                                IPoCContact obj = cacheManager.getContactAt(indexValue[i]);
                                                if(obj != null) {
                                                    uri[i] = obj.getTelUri();
                                                    name[i] = obj.getName();
                                                    EnumPresence pres = obj.getPresence();
                                                    if (uri[i] != null && pres == EnumPresence.ENUM_PRESENCE_AVAILABLE &&
                                                            !(DroidApiManager.getInstance().isDeviceOnCall())) {
                                                        isValid = true;
                                                    }
                                                }
                                            }
                                        }
                                        // No qualifying participant means FAILURE and an early
                                        // return, so the launch branch below is never reached.
                                        if (!isValid) {
                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: BT: Contact Id is null; Failed!");

                                            ITransportManager transportManager =
                                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                                    EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK+
                                                    "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);
                                            return;

                                        } else if(isValid && !DroidApiManager.getInstance().isDeviceOnCall()){

                                            // The device-call check is repeated just before
                                            // launching, because that state can change between the
                                            // loop and this point.
                                            Intent adhocIntent = new Intent(MainTabActivity.this, CallActivity.class);
                                            adhocIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            adhocIntent.putExtra("OUTGOING_CALL", true);
                                            adhocIntent.putExtra("CALL_TYPE", EnumCallType.ENUM_ADHOC_GROUP_CALL.toString());
                                            adhocIntent.putExtra("TEL_URIS", uri);
                                            adhocIntent.putExtra("ADHOC_CALL_PARTICIPANTS", name);
                                            adhocIntent.putExtra("BT_COMMAND", "poc.event.ptt_call_setup"); 
                                            getApplicationContext().startActivity(adhocIntent);

                                            ITransportManager transportManager =
                                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                                    EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK+
                                                    "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_SUCCESS);
                                        }
                                    }// If cache is null, return error message
                                    else if (cacheManager == null){

                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: BT: No contact available; Failed!");

                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for : PRIVATE_CALL");

                                        ITransportManager transportManager =
                                                (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                        EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                        transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                                EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK+
                                                "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);
                                    }

                                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: BT: Call Type "+mCallType);

                                } else {

                                    // Only call types 0, 1 and 2 are handled. Any other value is
                                    // answered with FAILURE.
                                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: BT: Invalid Call Type "+mCallType);

                                    ITransportManager transportManager =
                                            (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                    EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                    transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                            EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK+
                                            "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                }
                            }catch(Exception ex){
                                ex.printStackTrace();
                            }
                        } else {

                            ITransportManager transportManager =
                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK,
                                    EnumEventAckStatus.ENUM_EVENT_FAILURE);

                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK+
                                    "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);

                        }
                    } 
                    /*
                     * 
                     * Set Current User State to DND
                     * 
                     */
                    else if (action.equals("poc.event.presence_dnd")) {

                        // The presence request runs on a new thread. Only ENUM_SUCCESS is
                        // acknowledged as success; any other error type sends FAILURE and a toast
                        // that names a network error separately from other failures.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- Set Self Presence Type : ");

                                    IPocEngineManager pocEngineMgr =
                                            (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);

                                    if(pocEngineMgr != null)
                                    {
                                        EnumErrorType errType = pocEngineMgr.setSelfPresence(EnumPresence.ENUM_PRESENCE_DND);

                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- Set Self Presence Error Type : "+errType.toString());

                                        if(errType != EnumErrorType.ENUM_SUCCESS){

                                            Logger.d(TAG," Fenmezo Accessory Cmd Receiver: -------- Set Self Presence ENUM_EVENT_PRESENCE_DND_ACK  : ENUM_EVENT_FAILURE");

                                            ITransportManager transportManager =
                                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_PRESENCE_DND_ACK,
                                                    EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PRESENCE_DND_ACK+
                                                    "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                            try {

                                                if (errType == EnumErrorType.ENUM_NETWORK_ERROR)
                                                {
                                                    DialogController.getSingletonObject().displayToast(getString(R.string.str_nw_unavailable));
                                                }
                                                else
                                                {
                                                    DialogController.getSingletonObject().displayToast(getString(R.string.str_presence_update_failed));
                                                }

                                            }catch(Exception ex){
                                                Logger.d(TAG, ex);
                                            }
                                        }
                                        else
                                        {

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- Set Self Presence ENUM_EVENT_PRESENCE_DND_ACK  : ENUM_EVENT_SUCCESS");

                                            ITransportManager transportManager =
                                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_PRESENCE_DND_ACK,
                                                    EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PRESENCE_DND_ACK+
                                                    "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                                        }
                                    }
                                } catch (Exception ex) {
                                    Logger.d(TAG, ex);
                                }
                            }
                        }).start();
                    }
                    /*
                     * 
                     * Set Current User status to Available
                     * 
                     */

                    else if (action.equals("poc.event.presence_available")) {

                        // Same flow as the busy-presence branch above, but it sets available
                        // presence and uses the AVAILABLE acknowledgement.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- Set Self Presence Type : ");

                                    IPocEngineManager pocEngineMgr =
                                            (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                                    if(pocEngineMgr != null)
                                    {
                                        EnumErrorType errType = pocEngineMgr.setSelfPresence(EnumPresence.ENUM_PRESENCE_AVAILABLE);

                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- Set Self Presence Error Type : "+errType.toString());
                                        
                                        if(errType != EnumErrorType.ENUM_SUCCESS){
                                            
                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- Set Self Presence ENUM_EVENT_PRESENCE_AVAILABLE_ACK  : ENUM_EVENT_FAILURE");

                                            ITransportManager transportManager =
                                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_PRESENCE_AVAILABLE_ACK,
                                                    EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PRESENCE_AVAILABLE_ACK+
                                                    "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                            try {

                                                if (errType == EnumErrorType.ENUM_NETWORK_ERROR)
                                                {
                                                    DialogController.getSingletonObject().displayToast(getString(R.string.str_nw_unavailable));
                                                }
                                                else
                                                {
                                                    DialogController.getSingletonObject().displayToast(getString(R.string.str_presence_update_failed));
                                                }

                                            }catch(Exception ex){
                                                Logger.d(TAG, ex);
                                            }
                                        }
                                        else
                                        {
                                            
                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- Set Self Presence ENUM_EVENT_PRESENCE_AVAILABLE_ACK  : ENUM_EVENT_SUCCESS");
                                            
                                            ITransportManager transportManager =
                                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_PRESENCE_AVAILABLE_ACK,
                                                    EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PRESENCE_AVAILABLE_ACK+
                                                    "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                                        }
                                    }
                                } catch (Exception ex) {
                                    Logger.d(TAG, ex);
                                }
                            }
                        }).start();
                    } 
                    /*
                     * 
                     * Send Instant Personal Alert
                     * 
                     */
                    else if (action.equals("poc.event.send_ipa")) {

                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: --------ACCESSORY_ACTION_SEND_IPA : ");
                        // The contact is found as in the private call branch: a formatted URI if
                        // present, otherwise the index.
                        int mIndexValue = intent.getIntExtra("accessory_key_index", 0);
                        String mTelUri = intent.getStringExtra("accessory_key_uri");
                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: ---------mTelUri--------"+mTelUri);
                        
                        IPocEngineManager pocEngineManager = (IPocEngineManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);

                        ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);

                        if (cacheManager != null) {

                            IPoCContact contactObj;
                            if(mTelUri != null)
                            {
                                String formattedNumber = pocEngineManager.getFormattedPhoneNumber(mTelUri);
                                contactObj = cacheManager.getContact(formattedNumber);
                            }
                            else{
                                contactObj = cacheManager.getContactAt(mIndexValue);
                            }
                            final IPoCContact obj = contactObj;

                            if(obj != null)
                            {
                                if(pocEngineManager != null){
                                    EnumPresence presence = pocEngineManager.getSelfPresence();
                                    // The personal alert is refused while the user's own presence
                                    // is DND. A toast and a FAILURE acknowledgement are sent, and
                                    // the receiver returns.
                                    if(presence == EnumPresence.ENUM_PRESENCE_DND)
                                    {
                                        DialogController.getSingletonObject().displayToast(R.string.str_presence_dnd);

                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for : ENUM_EVENT_SEND_IPA_ACK");

                                        ITransportManager transportManager =
                                                (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                        EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                        transportManager.sendAck(EnumEventAck.ENUM_EVENT_SEND_IPA_ACK,
                                                EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_SEND_IPA_ACK+
                                                "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);
                                        return;

                                    }
                                }
                                // An offline target is refused in the same way. Any other presence
                                // goes on to the send.
                                if (obj.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE) {

                                    DialogController.getSingletonObject().displayToast(R.string.str_presence_offline);

                                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for : ENUM_EVENT_SEND_IPA_ACK");

                                    ITransportManager transportManager =
                                            (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                    EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                    transportManager.sendAck(EnumEventAck.ENUM_EVENT_SEND_IPA_ACK,
                                            EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_SEND_IPA_ACK+
                                            "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);



                                } else {

                                    // The send runs on a new thread. errType starts as
                                    // ENUM_FAILURE, so a missing calls interface also ends in the
                                    // failure path.
                                    Thread thread = new Thread() {
                                        public void run() 
                                        {
                                            try {

                                                EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
                                                String telUri = obj.getTelUri();

                                                ICallsManager callsMgr = (ICallsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);

                                                if (callsMgr != null) {
                                                    errType = callsMgr.sendInstantPersonalAlert(telUri);
                                                }

                                                if(errType == EnumErrorType.ENUM_SUCCESS){

                                                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for : ENUM_EVENT_SEND_IPA_ACK");

                                                    ITransportManager transportManager =
                                                            (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                                    EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                                    transportManager.sendAck(EnumEventAck.ENUM_EVENT_SEND_IPA_ACK,
                                                            EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                                                    Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_SEND_IPA_ACK+
                                                            "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                                                }else{
                                                    // The failure path is posted to the UI thread
                                                    // because it ends with a toast. The success
                                                    // acknowledgement is sent straight from the worker
                                                    // thread.
                                                    runOnUiThread(new Runnable() {
                                                        public void run() {

                                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -- sendAlert:removeDialog -- ENUM_FAILURE");

                                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for : ENUM_EVENT_SEND_IPA_ACK");

                                                            ITransportManager transportManager =
                                                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_SEND_IPA_ACK,
                                                                    EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_SEND_IPA_ACK+
                                                                    "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                                            DialogController.getSingletonObject().displayToast(R.string.str_ipa_fail);
                                                        }
                                                    });
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                    thread.start();
                                }
                            }else{ // If contact is null, return error
                                Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for : ENUM_EVENT_SEND_IPA_ACK");

                                ITransportManager transportManager =
                                        (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                transportManager.sendAck(EnumEventAck.ENUM_EVENT_SEND_IPA_ACK,
                                        EnumEventAckStatus.ENUM_EVENT_FAILURE);

                                Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_SEND_IPA_ACK+
                                        "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);
                            }
                        }else if (cacheManager == null){ // If cache is null, return error

                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: BT: No contact available; Failed!");

                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for : ENUM_EVENT_SEND_IPA_ACK");

                            ITransportManager transportManager =
                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_SEND_IPA_ACK,
                                    EnumEventAckStatus.ENUM_EVENT_FAILURE);

                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_SEND_IPA_ACK+
                                    "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);

                        }

                        
                    }
                    /*
                     * 
                     * Logout from application
                     * 
                     */

                    else if (action.equals("poc.event.logout")) {

                        try {
                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- Logout Request : ");

                            // Logout runs on LogoutTask, and SUCCESS is acknowledged right away,
                            // before the engine has stopped.
                            new LogoutTask().execute();

                            ITransportManager transportManager =
                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_LOGOUT_ACK,
                                    EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_LOGOUT_ACK+
                                    "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                            CustomDialog dlg = new CustomDialog(MainTabActivity.this);
                            String message = getString(R.string.str_logging_out);

                            dlg.setDialogParameter(161912, null, message, null);

                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- Logout Request ENUM_EVENT_LOGOUT_ACK  : ENUM_EVENT_SUCCESS");

                        } catch (Exception ex) {
                            Logger.d(TAG, ex);

                        }
                    }
                    /*
                     * 
                     * Emergency request: not handled, acknowledged as failed
                     * 
                     */

                    else if (action.equals("poc.event.ptt_emergency")) {
                        // The emergency command only shows a toast and is acknowledged with
                        // FAILURE.
                        try {
                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- ACCESSORY_ACTION_PTT_EMERGENCY : ");

                            DialogController.getSingletonObject().displayToast("ACCESSORY_ACTION_PTT_EMERGENCY");

                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- ENUM_EVENT_EMERGENCY_ACK  : ENUM_EVENT_FAILURE");

                            ITransportManager transportManager =
                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                            transportManager.sendAck(EnumEventAck.ENUM_EVENT_EMERGENCY_ACK,
                                    EnumEventAckStatus.ENUM_EVENT_FAILURE);

                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_EMERGENCY_ACK+
                                    "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_FAILURE);

                        } catch (Exception ex) {
                            Logger.d(TAG, ex);

                        }
                    }
                } else if (action != null && !GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED && (PoCAlertQueue.getSingletonObject().size() != 0)) {

                    // With alerts queued, a PTT key down answers the alert at the head of the
                    // queue when a call screen launch is allowed. abortBroadcast stops the ordered
                    // broadcast from reaching lower-priority receivers.
                    if (action.equals("poc.event.ptt_key_down")) {

                        Logger.d(TAG,"----------- PTT ACCESSORY_ACTION_PTT_KEY_DOWN Key Pressed on POC ALERT----- ");
                        PoCAlert alert = PoCAlertQueue.getSingletonObject().getFirstElement();
                        if (GlobalSettingsAgent.getSingletonObject().isLaunchCallActivityAllowed()) {

                            if (alert != null) {
                                abortBroadcast();
                                alert.getType();
                                EnumCallType callType = alert.getCallType();
                                /*
                                 * Call wake timer
                                 */
                                WakeUpAsyncTask wakeUpTask = new WakeUpAsyncTask();
                                wakeUpTask.execute(new EnumTraversal[]{EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL});
                                // The alert dialog is removed and the head is popped before the
                                // call starts. The notification is refreshed for the remaining
                                // alerts, or cleared if none are left.
                                removeDialog(ID_DLG_POC_ALERT);

                                PoCAlertQueue.getSingletonObject().popFront();

                                if ( PoCAlertQueue.getSingletonObject().size() > 0) {
                                    PoCAlertQueue.getSingletonObject().refreshIpaNotification();
                                } else {
                                    AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                                    UIController.getSingletonObject().onAlertViewed();
                                }
                                mIsPocAlertShown = false;
                                // The call type of the alert picks the launcher. Ad hoc alerts use
                                // the private call launcher with the alert's URI and name. All
                                // three pass the BT cover accessory type.
                                if (callType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL) {
                                    ActivityLauncher.launchActivityForPrivateCall(getApplicationContext(), alert.getTelUri(), alert.getName(), IConstants.ACCESSORY_TYPE_BT_COVER);

                                } else if (callType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
                                    ActivityLauncher.launchActivityForPreArrangedGroupCall(getApplicationContext(), alert.getTelUri(), alert.getDisplayName(), IConstants.ACCESSORY_TYPE_BT_COVER);
                                } else if (callType == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
                                    ActivityLauncher.launchActivityForPrivateCall(getApplicationContext(), alert.getTelUri(), alert.getName(), IConstants.ACCESSORY_TYPE_BT_COVER);
                                }

                                Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -------- ACCESSORY_ACTION_PTT_KEY_DOWN  : ENUM_EVENT_SUCCESS");

                                ITransportManager transportManager =
                                        (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                                EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                                transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,
                                        EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                                Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck "+EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK+
                                        "EnumEventAckStatus"+EnumEventAckStatus.ENUM_EVENT_SUCCESS);

                            }
                        } else {
                            // If call screen launches are currently blocked, the key press is
                            // consumed and answered with NOT_APPLICABLE. AccessoryUtils maps the
                            // action string to its acknowledgement type.
                            abortBroadcast();

                            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -----  : "+AccessoryUtils.getInstance().getEnumAck(action));

                            /*
                             *  Launching the call screen is not allowed now, so the request is acknowledged as not applicable
                             */
                            ITransportManager transportManager =
                                    (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                            EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                            transportManager.sendAck(AccessoryUtils.getInstance().getEnumAck(action),
                                    EnumEventAckStatus.ENUM_NOT_APPLICABLE);

                        }

                    }
                    else{

                        // Any other accessory command that arrives while alerts are queued is
                        // answered with NOT_APPLICABLE and does nothing else.
                        Logger.d(TAG,"Sending acknowledgement for: "+AccessoryUtils.getInstance().getEnumAck(action));

                        /*
                         *  Other requests are acknowledged as not applicable while an alert is pending
                         */
                        ITransportManager transportManager =
                                (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                                        EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

                        transportManager.sendAck(AccessoryUtils.getInstance().getEnumAck(action),
                                EnumEventAckStatus.ENUM_NOT_APPLICABLE);
                    }
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }       
    };
    /**
     * Synchronized on the activity, so updates to mSyncBegun coming from the sync-begun runnable
     * and the sync-ended handler do not interleave.
     */
    private synchronized void updateSyncFlag (boolean sync){
        mSyncBegun = sync;
    }

    // Stores incoming PoC pager messages in the SMS inbox and shows a notification for them.
    private BroadcastReceiver mPocPagerMsgListener = new BroadcastReceiver() {
        // Registered in onCreate only when pager mode is on.
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d(TAG, "------ mPocPagerMsgListener->onReceive() -------"); //$NON-NLS-1$
            String action = intent.getAction();
            if (action != null && action.equals("action_poc_pager_msg_received")) { //$NON-NLS-1$
                try {
                    // Pager mode is checked again at receive time, so a message that arrives after
                    // pager mode was switched off is dropped.
                    if (1 == GlobalSettingsAgent.getSingletonObject().isPagerModeEnabled()) {
                        String sender = intent.getExtras().getString("poc_pager_sender_id"); //$NON-NLS-1$
                        String msg = intent.getExtras().getString("poc_pager_msg_id"); //$NON-NLS-1$
                        // Both sender and message must be non-null and not blank after trimming.
                        // Otherwise nothing is stored and no notification is shown.
                        if (sender != null && msg != null
                                && sender.trim().length() > 0 && msg.trim().length() > 0) {
                            ContentValues values = new ContentValues();
                            values.put("date", System.currentTimeMillis()); //$NON-NLS-1$
                            values.put("address", sender); //$NON-NLS-1$
                            values.put("body", msg); //$NON-NLS-1$
                            // The message is written into the platform SMS inbox provider with the
                            // current time, so it appears with the device's messages. Any failure
                            // is logged with a fixed text and the notification is skipped.
                            MainTabActivity.this.getContentResolver().insert(Uri.parse("content://sms/inbox"), values); //$NON-NLS-1$
                            AppNotificationMgr.showSmsNotification(MainTabActivity.this, sender, msg);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "Error in mPocPagerMsgListener->onReceive()"); //$NON-NLS-1$
                }
            }
        }
    };
                
    @Override
    public void onCreate(Bundle savedInstanceState)
    {   
        // The whole setup is inside one try block. An exception part-way through is logged and the
        // rest of onCreate is skipped, which leaves any later observers and tabs unset.
        try
        {
            Logger.d(TAG, "--- onCreate ---"); //$NON-NLS-1$
            Logger.d(TAG, "-------- Binding MainTabActivity to Service --------"); //$NON-NLS-1$
            super.onCreate(savedInstanceState);
            

            // The network observer is registered before the layout is set, so network events reach
            // this activity from the start.
            UIController.getSingletonObject().registerObserver(mNetworkDataStateObserver);
            setContentView(R.layout.tab_layout);
                
                //Metrico Support enabled or not
                if (0 == GlobalSettingsAgent.getSingletonObject().IsMetricoTestSupportEnabled())
                {
                    mIsMetricoSupportEnabled = false;
                    Logger.d(TAG,"-----------MOS disabled");
                }
                else
                {
                    mIsMetricoSupportEnabled = true;
                    Logger.d(TAG,"-----------MOS enabled");
                }
                                
                Context cxt = getApplicationContext();
                
                // The stack is cleared and this activity pushed, so it sits at the bottom. The
                // unwinding loops in the observers depend on that: they stop when they reach it.
                ActivityStack.getSingletonInstance().clear();
            ActivityStack.getSingletonInstance().push( this );
            
                        //Initiate metrico support
                        if (mIsMetricoSupportEnabled) {
                            try{
                                mBtHandler = POCBluetoothServer.getSingletonInstance(getApplicationContext());
                        Logger.d(TAG,"Got POCBluetoothServer instance "+mBtHandler);
                        
                                mBtHandler.mDelay = getResources().getInteger(R.integer.bt_source_ack_delay);
                                mBtAdapter = BluetoothAdapter.getDefaultAdapter();
                        Logger.d(TAG,"Got BluetoothAdapter instance "+mBtAdapter);
                        
                                if (mBtAdapter == null) {
                                    // Device does not support Bluetooth
                                    Logger.e(TAG, "Device does not support Bluetooth!" ); //$NON-NLS-1$
                                }
                            }catch (Exception e) {
                                Logger.d(TAG,e);
                            }
                        }//end if Metrico Enabled

                        //PoC pager message Listener
                        if ( mPocPagerMsgListener != null
                              && 1 == GlobalSettingsAgent.getSingletonObject().isPagerModeEnabled()) {
                            Logger.d(TAG, "----- Registering poc Pager Listener ----");
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("action_poc_pager_msg_received"); //$NON-NLS-1$
                        ContextCompat.registerReceiver( this, mPocPagerMsgListener, filter, ContextCompat.RECEIVER_NOT_EXPORTED );                            
                                
                        }//end if
                
                        if (0 == GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled())
                        {
                            mIsFenmezoAccessorySupportEnabled = false;
                            Logger.d(TAG,"-----------Fenmezo Accessory disabled");
                        }
                        else
                        {
                            mIsFenmezoAccessorySupportEnabled = true;
                            Logger.d(TAG,"-----------Fenmezo Accessory enabled");
                        }

                        // The accessory server is set up like the other Bluetooth server, and it
                        // replaces mBtAdapter with the same default adapter.
                        if (mIsFenmezoAccessorySupportEnabled) {
                                try{
                                    mAccessorybtHandler = AccessoryBluetoothServer.getSingletonInstance(getApplicationContext());
                                    Logger.d(TAG,"Got AccessoryBluetoothServer instance "+mAccessorybtHandler);

                                    mAccessorybtHandler.mDelay = getResources().getInteger(R.integer.bt_source_ack_delay);
                                    mBtAdapter = BluetoothAdapter.getDefaultAdapter();
                                    Logger.d(TAG,"Got BluetoothAdapter instance "+mBtAdapter);

                                    if (mBtAdapter == null) {
                                        // Device does not support Bluetooth
                                        Logger.e(TAG, "Device does not support Bluetooth!" ); //$NON-NLS-1$
                                    }
                                }catch (Exception e) {
                                    Logger.d(TAG,e);
                            }
                        }//end if Fenmezo Accessory Enabled
                        
                        // This flag only affects the headset hook handling in the alert dialog's
                        // key observer.
                        if (0 == GlobalSettingsAgent.getSingletonObject().IsFenmezoWiredAccessorySupportEnabled())
                        {
                            mIsFenmezoWiredAccessorySupportEnabled = false;
                            Logger.d(TAG,"-----------mIsFenmezoWiredAccessorySupportEnabled disabled");
                        }
                        else
                        {
                            mIsFenmezoWiredAccessorySupportEnabled = true;
                            Logger.d(TAG,"-----------mIsFenmezoWiredAccessorySupportEnabled enabled");
                        }

                        // Show the tutorials after the very first login
                        SharedPreferences sp = getSharedPreferences("TUTORIAL", Context.MODE_PRIVATE);
                        // The tutorial, the first-run tone and the activation toast happen once.
                        // The flag is stored after the launch attempt, whether or not the launch
                        // threw.
                        if (!sp.getBoolean("tutorial.launched", false))
                        {
                            try {
                                String customerName = GetCustomValues.getInstance().getStrDefaultValue
                                (5, this);
                                // Two of the customer name values use one tutorial launcher, and
                                // every other value, including the one with its own comment, uses
                                // the standard tutorial launcher. A null name throws, the
                                // exception is printed, and the flag is still written below.
                                if (customerName.equals("BELL"))
                                {
                                    ActivityLauncher.launchActivityForViewingBellTutorials(this);
                                }
                                else if(customerName.equals("ATT"))
                                {
                                    ActivityLauncher.launchActivityForViewingBellTutorials(this);
                                }
                                else if(customerName.equals("FENMEZO"))
                                {
                                    //If customer is Fenmezo then launch Fenmezo tutorial activity.
                                    ActivityLauncher.launchActivityForViewingTutorials(this);
                                }
                                else
                                {
                                    ActivityLauncher.launchActivityForViewingTutorials(this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //Mark the tutorial as launched so that it is not shown again.
                            sp.edit().putBoolean("tutorial.launched", true).commit();
                            
                            //Play the tone from a separate thread unless a GSM call is in progress.
                            new Thread() {
                                // Tone 2 is played on a new thread and skipped while a GSM call is
                                // active.
                                public void run() { 
                                        
                                   
                                      if(POCMisc.getInstance().isDeviceOnGSMCall() == false)
                                      {
                                        DroidApiManager.getInstance().playTone( 2L/*Tone Id*/ ); 
                                        
                                      }
                                 
                                }    
                              }.start() ; 
                              
                            DialogController.getSingletonObject().displayToast(getString(R.string.str_activation_success)); 

                        }

            IntentFilter filter = new IntentFilter();
            filter.addAction("poc.ipa"); //$NON-NLS-1$
            filter.addAction("poc.presence.available"); //$NON-NLS-1$
            filter.addAction("poc.presence.busy"); //$NON-NLS-1$
            filter.addAction("poc.network_down"); //$NON-NLS-1$

            // Set the application context for static database access.
            ImageColorDBHelper.setContext(cxt);
            // The singletons get the application context rather than the activity, so their
            // context stays valid after this activity is destroyed.
            DialogController.getSingletonObject().setContext(cxt);
            UIController.getSingletonObject().setApplicationContext(cxt);
            GlobalSettingsAgent.getSingletonObject().setAppContext(cxt);

            //Initialize IPA Queue.
            mIPAQueue = PoCAlertQueue.getSingletonObject();
            // The queue gets the application context and this activity's observer, then
            // UIController registers it to receive alerts. From then on each new alert reaches
            // mAlertObserver.
            mIPAQueue.setAppContext(cxt);
            mIPAQueue.setAlertObserver(mAlertObserver);

            //register for all service alerts from the application context
            UIController.getSingletonObject().registerAlertReceiver(mIPAQueue);

            // The tabs are added in the order home, contacts, groups, favourites, and that order
            // fixes the indexes used by the listener and setCurrentTab. Each content intent uses
            // SINGLE_TOP, and each indicator is a layout inflated for that tab.
            mTabs = getTabHost();
            TabHost.TabSpec homeSpec = mTabs.newTabSpec(TABS[0]);
            Intent intent = new Intent().setClass(this, HomeActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            homeSpec.setContent(intent);
            View indicator = LayoutInflater.from(this).inflate(
                    R.layout.tab_home, null, true);

            homeSpec.setIndicator(indicator);
            mTabs.addTab(homeSpec);
            TabHost.TabSpec contactsSpec = mTabs.newTabSpec(TABS[1]);
            intent = new Intent().setClass(this, ContactsListActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            contactsSpec.setContent(intent);
            indicator = LayoutInflater.from(this).inflate(R.layout.tab_contacts, null, true);

            contactsSpec.setIndicator(indicator);
            mTabs.addTab(contactsSpec);

            TabHost.TabSpec groupsSpec = mTabs.newTabSpec(TABS[2]);
            intent = new Intent().setClass(this, GroupsActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            groupsSpec.setContent(intent);
            indicator = LayoutInflater.from(this).inflate(R.layout.tab_groups, null, true);

            groupsSpec.setIndicator(indicator);
            mTabs.addTab(groupsSpec);

            TabHost.TabSpec recenstSpec = mTabs.newTabSpec(TABS[3]);
            intent = new Intent().setClass(this, FavoritesActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            recenstSpec.setContent(intent);
            indicator = LayoutInflater.from(this).inflate(
                    R.layout.tab_fav, null, true);

            recenstSpec.setIndicator(indicator);
            mTabs.addTab(recenstSpec);
            // The listener is attached after all tabs exist, so adding tabs does not send tab
            // change broadcasts.
            mTabs.setOnTabChangedListener(mTabChangedListener);

            // The stored default start page goes through setCurrentTab, which clamps it to 0 to 3
            // and records it in GlobalSettingsAgent.
            mCurrentTab = GlobalSettingsAgent.getSingletonObject().getDefaultStartPage();
            setCurrentTab( mCurrentTab);
            GlobalSettingsAgent.getSingletonObject().setCurrentTabIndex( 0 );
            
            //Required for helping the activities which want to interact with tabs.
            GlobalSettingsAgent.getSingletonObject().setTabActivityReference(this);

            //Register receiver for the Auth Events.
            AuthEventReceiver.registerObserver(mAuthObserver);

            if (GlobalSettingsAgent.getSingletonObject().getClientType() ==  EnumClientType.ENUM_INTER_OP_DONOR_RADIO) 
            {
                IntentFilter groupcallfilter = new IntentFilter("com.evtara.ptt.ACTION_LAUNCH_PDR_GROUP_CALL"); //$NON-NLS-1$

                if( mHeadsetCommandReceiver != null) 
                {
                    // This receiver is exported, unlike the others, so a sender outside the app
                    // can start the group call. Its registration condition is repeated in
                    // onDestroy.
                    ContextCompat.registerReceiver( this, mHeadsetCommandReceiver, groupcallfilter, ContextCompat.RECEIVER_EXPORTED );
                }
            }
        }
        catch (Exception e)
        {
            Logger.d(TAG, e);
        }
    }
     /**
      * Applies one typeface to every TextView under a container, descending into nested
      * ViewGroups. For example, a layout holding a TextView and a row with two TextViews gets all
      * three set. A null container or font returns at once.
      */
     public static final void setAppFont(ViewGroup mContainer, Typeface mFont) 
     {
         if (mContainer == null || mFont == null) return;

         final int mCount = mContainer.getChildCount();

          // Loop through all of the children.
         for (int i = 0; i < mCount; ++i) 
         {
             final View mChild = mContainer.getChildAt(i);
             if (mChild instanceof TextView) 
             {
                 // Set the font if it is a TextView.
                 ((TextView) mChild).setTypeface(mFont);
             } 
             else if (mChild instanceof ViewGroup) 
             {
                 // Recursively attempt another ViewGroup.
                 setAppFont((ViewGroup) mChild, mFont);
             }
         }
     }
    /**
     * Runs after onCreate. Passing true opens the alert dialog for any alerts queued before the
     * activity existed, then refreshes their notification and plays the tone.
     */
    protected void onPostCreate(Bundle icicle) {
        super.onPostCreate(icicle);
        displayPendingAlerts(true);
        if(PoCAlertQueue.getSingletonObject().size()>0){
            PoCAlertQueue.getSingletonObject().refreshIpaNotification();
            UIController.getSingletonObject().playIPAAlertTone();
        }
    }
    /**
     * Marking the activity paused makes showUserDialog only record requests. Marking it
     * backgrounded lets the next displayPendingAlerts call show the dialog again.
     */
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
        mIsAppBackground = true;
        Logger.d(TAG,"----------------onPause-----------------"+ " IsAppInBackgroud"+ mIsAppBackground);
        


    }

    /**
     * Resume registers the Bluetooth receivers, starts the servers if needed and then either
     * replays a recorded dialog or presents queued alerts. mIsPaused is cleared only at the end,
     * and the posted work runs after this method returns, so it sees the activity as not paused.
     */
    protected void onResume() 
    {
        super.onResume();
        Logger.d(TAG, "--- onResume ---"); //$NON-NLS-1$
        Logger.d(TAG,"--- isPaused = " + mIsPaused + " mActiveDlgId =" + mActiveDlgId); //$NON-NLS-1$ //$NON-NLS-2$

        // The wake-up task reports a callable-screen traversal each time the activity resumes.
        new WakeUpAsyncTask().execute(EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);

        if (mIsMetricoSupportEnabled) {
                    try{
                        IntentFilter btIntentsFilter = new IntentFilter();
                        
                        btIntentsFilter.addAction("poc.btevent.private_call"); //$NON-NLS-1$
                        btIntentsFilter.addAction("poc.btevent.group_call"); //$NON-NLS-1$
                        ContextCompat.registerReceiver(this, mBtPttCmdReceiver, btIntentsFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                
                        Logger.d(TAG,"Broadcast Receiver for incoming BT command is registered.");
            // A server is started only when the adapter is on and getState returns 0. Otherwise
            // the adapter is only logged as disabled.
            if (mBtAdapter.isEnabled() && mBtHandler != null) { 
                if(mBtHandler.getState() == 0) {
                                    mBtHandler.myStart();       
                }
            } else {
                Logger.e(TAG, "Bluetooth is disabled!" ); //$NON-NLS-1$  
            } //End if the mBtAdapter is enabled
                    } catch (Exception e) {
                        Logger.d(TAG,e);
                    }
                } //End if Metrico is enabled

        if (mIsFenmezoAccessorySupportEnabled) {
                    try{
                        IntentFilter accessoryIntentsFilter = new IntentFilter();
                        // Eleven actions are registered. Key up, jog dial and end call have no
                        // handler of their own in the receiver, so they only get a response while
                        // alerts are queued.
                        accessoryIntentsFilter.addAction("poc.event.ptt_call_setup"); //$NON-NLS-1$
                        accessoryIntentsFilter.addAction("poc.event.send_ipa"); //$NON-NLS-1$
                        accessoryIntentsFilter.addAction("poc.event.presence_dnd"); //$NON-NLS-1$
                        accessoryIntentsFilter.addAction("poc.event.presence_available"); //$NON-NLS-1$
                        accessoryIntentsFilter.addAction("poc.event.logout"); //$NON-NLS-1$
                        accessoryIntentsFilter.addAction("poc.event.ptt_emergency"); //$NON-NLS-1$
                        accessoryIntentsFilter.addAction("poc.event.ptt_key_down"); //$NON-NLS-1$
                        accessoryIntentsFilter.addAction("poc.event.ptt_key_up"); //$NON-NLS-1$
                        accessoryIntentsFilter.addAction("poc.event.ptt_jog_dial_down"); //$NON-NLS-1$
                        accessoryIntentsFilter.addAction("poc.event.ptt_jog_dial_up"); //$NON-NLS-1$
                        accessoryIntentsFilter.addAction("poc.event.ptt_end_call"); //$NON-NLS-1$
                        ContextCompat.registerReceiver(this, mFenmezoAccessoryCmdReceiver, accessoryIntentsFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                
                        Logger.d(TAG,"Broadcast Receiver for incoming Fenmezo Accessory BT command.");
            if (mBtAdapter.isEnabled() && mAccessorybtHandler != null) { 
                if(mAccessorybtHandler.getState() == 0) {
                                    mAccessorybtHandler.myStart();      
                }
            } else {
                Logger.e(TAG, "Bluetooth is disabled!" ); //$NON-NLS-1$  
            } //End if the mBtAdapter is enabled
                    } catch (Exception e) {
                        Logger.d(TAG,e);
                    }
                } //End if Fenmezo Accessory is enabled
                                
        // A dialog requested while paused is replayed through mDialogDisplayThread. The
        // network-down dialog waits 500 ms and the others are posted with no delay.
        if (mActiveDlgId != -1 ) { 
            try {
                Handler mHandler = new Handler();

                // Network down dialog is shown with a delay
                if (mActiveDlgId == ID_DLG_NETWORK_DOWN ) {
                    Logger.d(TAG, "----- inside OnResume(). Displaying network down dailog with delay - 500 ------- mActiveDlgId = " + mActiveDlgId); //$NON-NLS-1$
                    mHandler.postDelayed(mDialogDisplayThread,500);                 } 
                else if ( mActiveDlgId != -1) {
                    boolean isSuccess = mHandler.postDelayed(mDialogDisplayThread,0);
                    Logger.d(TAG, "---------------In onResume Is Dialog Successfully placed into message queue ? " + isSuccess + "Dialog id " + mActiveDlgId); //$NON-NLS-1$ //$NON-NLS-2$

                }
                } catch ( Exception e) {
                    e.printStackTrace();
            }           
        } else {

            try {
                Handler mHandler = new Handler();
                mHandler.postDelayed(mDisplayPOCAlert,0);
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }
        mIsPaused = false;
        Logger.d(TAG, "---OnResume: FinishisPaused-- " + mIsPaused ); //$NON-NLS-1$
    }

    /**
     * Chooses between opening the alert dialog and replaying only its tone. With alerts queued,
     * showDialog true and no dialog up, it opens the dialog. With a dialog already up, no tone
     * played and no GSM call, it plays the tone of the head alert and clears mIsAppBackground.
     * With an empty queue, it only clears a stale shown flag.
     */
    private void displayPendingAlerts(boolean showDialog){
        //If there are no pending alerts, then clear the alert shown flags.
        if((PoCAlertQueue.getSingletonObject().size()==0)&& mIsPocAlertShown){
            mIsPocAlertShown = false;
        }
        Logger.d(TAG,"---displayPendingAlerts: showDialog -- " + showDialog //$NON-NLS-1$
                + " IsAlertShown? " + mIsPocAlertShown //$NON-NLS-1$
                + " PoCAlertQueue size:" + PoCAlertQueue.getSingletonObject().size());//$NON-NLS-1$


        if((PoCAlertQueue.getSingletonObject().size()>0)&&showDialog&&!mIsPocAlertShown){
            Logger.d(TAG,"---displayPendingAlerts():Called ShowUserDialog ----- "); //$NON-NLS-1$
            showUserDialog(ID_DLG_POC_ALERT);
        }else if(!POCMisc.getInstance().isTonePlayed()&&mIsPocAlertShown && !POCMisc.getInstance().isDeviceOnGSMCall()){
            //The alert is already shown, so only play the tone of the first queued alert.
            Logger.d(TAG,"---displayPendingAlerts(): Playing only tone as Already Alert shownIsAlertShown :" + mIsPocAlertShown ); //$NON-NLS-1$
            PoCAlert poCAlert = PoCAlertQueue.getSingletonObject().getFirstElement();
            EnumAlertType alertType = poCAlert.getType();
            if(alertType == EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT){
                UIController.getSingletonObject().playIPAAlertTone();
            }else if(alertType == EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED){
                UIController.getSingletonObject().playMissedAlertTone();
            }
            mIsAppBackground = false;
        }
    }
    
    /**
     * Unregisters the auth observer first and clears the reference, so the network observer's
     * manual logout path sees null. Then each receiver and server is released under the same flag
     * it was registered with. Every step is inside one try, so an earlier failure skips the rest.
     */
    public void onDestroy() 
    {
        try
        {
            super.onDestroy();
            
            AuthEventReceiver.unregisterObserver(mAuthObserver);
    
            mAuthObserver = null;
            
            if (mNotificationBroadcastReceiver != null) 
            {
                getApplicationContext().unregisterReceiver(mNotificationBroadcastReceiver);
            }

                        // The Bluetooth receiver reference is nulled after unregistering, so the
                        // null check skips it if this code runs again.
                        if (mIsMetricoSupportEnabled) {
                if (null != mBtPttCmdReceiver) {
                            unregisterReceiver(mBtPttCmdReceiver);
                Logger.d(TAG, "Broadcast Receiver for incoming BT command is unregistered." ); //$NON-NLS-1$  
            mBtPttCmdReceiver = null;
            }
                            if(mBtHandler != null){
                                mBtHandler.stop();
                            }
                        } //End if the Metrico support is enabled
                        
                        if( mPocPagerMsgListener != null) {
                            // The listener is only registered when pager mode is enabled.
                            try {
                                unregisterReceiver(mPocPagerMsgListener);
                            } catch (IllegalArgumentException e) {
                                Logger.d(TAG, "poc Pager Listener was not registered"); //$NON-NLS-1$
                            }
                        }

            // Clearing the stack drops the references it still holds to finished activities.
            ActivityStack.getSingletonInstance().clear();

            if( ( GlobalSettingsAgent.getSingletonObject().getClientType() ==  EnumClientType.ENUM_INTER_OP_DONOR_RADIO ) &&
                    ( mHeadsetCommandReceiver != null ) )
            {
                unregisterReceiver( mHeadsetCommandReceiver );
            }
            // Clear any pending IPA notification from the tray.
            AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                        
            // The accessory receiver and server are released in their own try, so a failure here
            // is logged with its stack trace and does not reach the outer catch.
            if (mIsFenmezoAccessorySupportEnabled) 
            {
                            try
                            {
                                if (null != mFenmezoAccessoryCmdReceiver) {
                                    unregisterReceiver(mFenmezoAccessoryCmdReceiver);
                                    Logger.d(TAG, "Broadcast Receiver for incoming BT command is unregistered." ); //$NON-NLS-1$  
                                    mFenmezoAccessoryCmdReceiver = null;
            }
                                if(mAccessorybtHandler != null){
                                    mAccessorybtHandler.stop();
                            }
                            }
                            catch (Exception e)
                            {
                                Logger.e(TAG, "Error!", e); //$NON-NLS-1$ 
                            }
            }                        
          Logger.d(TAG, " ---- onDestroy -----"); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Clears every default shared preference, then setDefaultValues with readAgain true writes the
     * defaults from the XML file again, even if they had been applied before.
     */
    private void restoreDefaultValues()
    {
        try
        {
            //Clears the existing preferences
            PreferenceManager.getDefaultSharedPreferences(this).edit().clear().commit();
            //Takes the defaults from the xml and updates the sharedpreferences
            PreferenceManager.setDefaultValues(this, R.xml.preferences, true);
            Logger.d(TAG, "---- restoreDefaultValues : -------- set to Default Values done----------"); //$NON-NLS-1$
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    

    /**
     * Dialog creation Function
     **/
    @Override
    protected Dialog onCreateDialog(int id) {
        // Activity calls this the first time showDialog is used for an ID and caches the result
        // until removeDialog. Handlers that need fresh content call removeDialog first. Returning
        // null, as on any exception or an unknown ID, leaves no dialog to show.
        CustomDialog dlg = null;
        switch (id) {
        case ID_DLG_NETWORK_DOWN:
            try {
                // A return of 0 from isPresenceRobustnessDisabled means robustness is on. That
                // picks the constructor with the extra argument, relabels the first button, and
                // adds the wait button.
                boolean robustnessEnabled = GlobalSettingsAgent.getSingletonObject().isPresenceRobustnessDisabled()==0;
                if(robustnessEnabled){
                    dlg = new CustomDialog(this,1);
                }else{
                    dlg = new CustomDialog(this);
                }
                dlg.setCancelable(false);
                // The tone plays when the dialog is built, so a cached dialog shown again plays no
                // tone.
                DroidApiManager.getInstance().playTone(3L);
                String message = getString(R.string.str_no_data_conn);
                String title = getString(R.string.str_confirm);
                dlg.setDialogParameter(161929,
                        title, message, null);
                String buttonText = robustnessEnabled ? getString(R.string.str_button_exit) : getString(R.string.str_ok);
                dlg.setOptionButton(buttonText, null,
                        new CustomDialog.OptionButtonOnClickListner() {

                            @Override
                            public void onClickOptionButton(
                                    CustomDialog dialog, Object object) {

                                // The button sends a home intent, which puts the app behind the
                                // launcher without closing this dialog or the activity.
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_MAIN);
                                i.addCategory(Intent.CATEGORY_HOME);
                                startActivity(i);

                            }

                        });
                
                if(robustnessEnabled){
                    int timerValue = 0;
                    IPocEngineManager cdeInterface = (IPocEngineManager) AppInterfaceFactory
                            .getSingletonFactory().getInterfaceObject(
                                    EnumAppInterface.ENUM_CDE_INTERFACE);
                    if (cdeInterface != null) {
                        timerValue = cdeInterface
                                .getConfigInfo(EnumConfigType.ENUM_NETWORK_DOWN_WAIT_TIMER_INFO);
                    }
                    
                    String str_button_wait = getString(R.string.str_button_wait);
                    // The label shows the engine's timer value divided by 60 with integer
                    // division; a value of 300 shows 5 and a value of 90 shows 1.
                    str_button_wait = str_button_wait.replace("%d", timerValue/60 + "");
                    dlg.setOptionButton2(str_button_wait, null,
                            new CustomDialog.OptionButtonOnClickListner() {

                                @Override
                                public void onClickOptionButton(
                                        CustomDialog dialog, Object object) {
                                    // The wait choice is reported to the engine before the
                                    // countdown dialog opens.
                                    UIController.getSingletonObject().trackAppEvent(EnumAppEvent.ENUM_EVENT_APP_NTWK_WAIT);
                                    showDialog(ID_DLG_NETWORK_WAIT);
                                }
                            });
                }
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        case ID_DLG_POC_ALERT:
            try {
                Logger.d(TAG,"-----------onCreateDialog----- About to display Dailog --------- DialogID ---- " + id);
                // The dialog always reflects the head of the queue at build time. An empty queue
                // returns null, so nothing is shown.
                PoCAlert popAlert = PoCAlertQueue.getSingletonObject().getFirstElement();

                if (popAlert == null) {
                    return null;
                }

                int tableRow = 161878;
                String title = "";
                String displayName = popAlert.getDisplayName();
                String callerName = popAlert.getName();
                EnumAlertType alertType = popAlert.getType();
                EnumCallType alertCallType = popAlert.getCallType();
                // The title starts as the caller name. A missed pre-arranged group call replaces
                // it with the group display name; for example a group named Dispatch gives a title
                // of Dispatch followed by the missed-alert text.
                title = callerName + ": ";
                String message = "";
                
                if (alertType == EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT) {
                    title = title + getString(R.string.str_call_alert);
                    message = getString(R.string.str_call_alert_msg);
                    // The caller name replaces every %s in the message template.
                    message = message.replace("%s", callerName);
                } else if (alertType == EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED
                        || alertType == EnumAlertType.ENUM_MISSED_CALL_ALERT) {
                    title = title + getString(R.string.str_missed_alert);
                    if (alertCallType == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
                        message = getString(R.string.str_missed_adhoc_group_alert_msg);
                    } else if (alertCallType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
                        title = displayName + ": "+ getString(R.string.str_missed_alert);
                        message = getString(R.string.str_missed_group_alert_msg);
                    } else {
                        message = getString(R.string.str_missed_private_call_alert_msg);
                    }
                    message = message.replace("%s", callerName);
                }

                // The wake-up task reports a callable-screen traversal when the alert dialog is
                // built.
                new WakeUpAsyncTask().execute(EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setTitleAlignment(3);
                dlg.setMessageAlignment(3);
                dlg.setDialogParameter(tableRow, title, message,
                        popAlert.getIPATimeStamp());
                
                // Dismiss pops the head, updates or clears the notification and removes this
                // cached dialog. If alerts remain, it shows the dialog again, and that rebuilds it
                // from the new head. For example, with three alerts queued, three dismissals walk
                // through all of them.
                dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
                    @Override
                    public void onClickDismissButton(CustomDialog dialog,Object object) {
                        PoCAlertQueue.getSingletonObject().popFront();
                        if(PoCAlertQueue.getSingletonObject().size() > 0)
                        {
                            PoCAlertQueue.getSingletonObject().refreshIpaNotification();
                        }               
                        else
                        {
                            AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                            UIController.getSingletonObject().onAlertViewed();
                        }
                        
                        removeDialog(ID_DLG_POC_ALERT);
                        mIsPocAlertShown = false;
                        Logger.d(TAG,"------------- DismissButtonOnClickListner: mIsPocAlertShown"+ mIsPocAlertShown);
                        if (PoCAlertQueue.getSingletonObject().size() > 0)  {
                            mIsPocAlertShown = true;
                            showUserDialog(ID_DLG_POC_ALERT);
                            Logger.d(TAG,"------------- DismissButtonOnClickListner : mIsPocAlertShown"+ mIsPocAlertShown + "Size : " + PoCAlertQueue.getSingletonObject().size());                             
                        }
                    }
                }, popAlert);
                
                // The call button consumes the alert the same way as dismiss but does not show the
                // next alert. It starts a call of the alert's type with the not-from-accessory
                // marker.
                dlg.setOptionButton(getString(R.string.str_call),popAlert, 
                                        new CustomDialog.OptionButtonOnClickListner() {
                            @Override
                            public void onClickOptionButton(CustomDialog dialog,Object object) {
                                
                                removeDialog(ID_DLG_POC_ALERT);
                                PoCAlertQueue.getSingletonObject().popFront();
                                
                                if(PoCAlertQueue.getSingletonObject().size() > 0){
                                    PoCAlertQueue.getSingletonObject().refreshIpaNotification();
                                }                   
                                else
                                {
                                    AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                                    UIController.getSingletonObject().onAlertViewed();
                                }
                                
                                mIsPocAlertShown = false;
                                Logger.d(TAG,"------------- AlertDialogCallButtonOnClickListner : mIsPocAlertShown"
                                                                    + mIsPocAlertShown);
                                if (alertCallType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL) {
                                    Logger.d(TAG,"----------Trying to Call From Dialog---"+ popAlert.getTelUri());
                                    ActivityLauncher.launchActivityForPrivateCall(
                                            getApplicationContext(),
                                            popAlert.getTelUri(),
                                            popAlert.getName(),
                                            IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
                                } else if (alertCallType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
                                    ActivityLauncher.launchActivityForPreArrangedGroupCall(
                                            getApplicationContext(),
                                            popAlert.getTelUri(),
                                            popAlert.getDisplayName(),
                                            IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
                                } else if (alertCallType == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
                                    ActivityLauncher.launchActivityForPrivateCall(
                                            getApplicationContext(),
                                            popAlert.getTelUri(),
                                            popAlert.getName(),
                                            IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
                                }
                            } // onClickOptionButton
                        });
                
                // Key events reach this observer while the alert dialog has focus. It handles hard
                // PTT keys and the wired headset hook key.
                dlg.setKeyEventObserver(new CustomDialog.KeyEventObserver() {
                      
                    @Override
                    public void onKey(int keyCode, int event,
                            int repeatCount) {
                        
                        // Device specific PTT keys are treated as key code 228
                        if ((keyCode == IConstants.JB_KEYCODE_PTT_HARD_KEY) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) )
                        {
                            // On matching builds the newer PTT key code is remapped, so one check
                            // below covers both codes.
                            keyCode = IConstants.KEYCODE_PTT_HARD_KEY;
                        }
                        else if ((keyCode == KeyEvent.KEYCODE_SOFT_LEFT) && (DroidApiManager.getInstance().getModel().contains("rg210")
                                || DroidApiManager.getInstance().getModel().contains("RG210"))) 
                        {
                            // On device models whose name contains the tested string, the left
                            // soft key also acts as PTT.
                            keyCode = IConstants.KEYCODE_PTT_HARD_KEY;
                        }

                        
                        // Only the first down event, with repeat count 0, acts, so holding the key
                        // does not trigger several calls.
                        if ((keyCode == IConstants.KEYCODE_PTT_HARD_KEY || keyCode == KeyEvent.KEYCODE_SOFT_LEFT) && (event == KeyEvent.ACTION_DOWN) && (repeatCount == 0))
                        {
                            if(!GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED)
                            { 
                            Logger.d(TAG,"----------- PTT (CAMANCHE) Key Pressed on POC ALERT----- ");
                            new WakeUpAsyncTask().execute(EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);

                            removeDialog(ID_DLG_POC_ALERT);
                            // Set so the tab change listener can block another call screen launch
                            // when the home tab is reached by this key press.
                            GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = true;
                            PoCAlertQueue.getSingletonObject().popFront();
                            
                            if(PoCAlertQueue.getSingletonObject().size() > 0){
                                PoCAlertQueue.getSingletonObject().refreshIpaNotification();
                            }                   
                            else
                            {
                                AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                                UIController.getSingletonObject().onAlertViewed();
                            }
                            
                            mIsPocAlertShown = false;
                            if (alertCallType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL) {
                                ActivityLauncher.launchActivityForPrivateCall(getApplicationContext(), popAlert.getTelUri(),
                                                                                            popAlert.getName(), IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
                            } else if (alertCallType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
                                ActivityLauncher.launchActivityForPreArrangedGroupCall(getApplicationContext(), popAlert.getTelUri(),
                                                                                                popAlert.getDisplayName(), IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
                            } else if (alertCallType == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
                                ActivityLauncher.launchActivityForPrivateCall(getApplicationContext(), popAlert.getTelUri(),
                                                                                            popAlert.getName(), IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
                            }
                          } // if CALL activity not launched
                         else
                         { // If Call activity is already launched
                             // If a call screen is already launched, the alert stays in the queue
                             // and only a generic failure toast is shown.
                             DialogController.getSingletonObject().displayToast(R.string.str_generic_call_failure);
                         }
                        }
                        else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK && event == KeyEvent.ACTION_DOWN)
                        {
                            if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
                            {
                                // The hook is ignored for the inter-op donor radio client type.
                                // isUpCome ensures only the first down after a release sets
                                // downTime, so repeated down events keep the original start.
                                if (mIsFenmezoWiredAccessorySupportEnabled && isUpCome)
                                {
                                    downTime = DateUtil.getTimeInMiliSeconds();
                                    isUpCome = false;
                                }
                                Logger.d(TAG,"----------------- KEYCODE_HEADSETHOOK ACTION_DOWN  is" + downTime);
                            }
                        }
                        else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK && event == KeyEvent.ACTION_UP
                                && GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO
                                && mIsFenmezoWiredAccessorySupportEnabled)
                        {
                            // A hold no longer than ACCESSORY_PRESS_VALUE counts as a press and
                            // answers the alert. For example, if the constant were 500, a down at
                            // 1000 and an up at 1300 give 300, which is a press, while an up at
                            // 1800 gives 800, which only releases.
                            upTime = DateUtil.getTimeInMiliSeconds();
                            Logger.d(TAG,"----------------- KEYCODE_HEADSETHOOK ACTION_UP  is" + upTime);
                            long timeDelay = upTime - downTime;
                            Logger.d(TAG,"-----------------timeDelay is" + timeDelay);
                            if (timeDelay <= IConstants.ACCESSORY_PRESS_VALUE) {
                                keyDown = true;
                            } else if (timeDelay > IConstants.ACCESSORY_PRESS_VALUE) {
                                keyDown = false;
                            }
                            // Re-arms down tracking for the next press.
                            isUpCome = true;
                            if (keyDown)
                            {
                                Logger.d(TAG,"-----------------Press so Dail A Call----");
                                Logger.d(TAG,"----------- PTT KEYCODE_HEADSETHOOK Key Pressed on POC ALERT----- ");
                                new WakeUpAsyncTask().execute(EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);
                                removeDialog(ID_DLG_POC_ALERT);
                                PoCAlertQueue.getSingletonObject().popFront();
                                if(PoCAlertQueue.getSingletonObject().size() > 0){
                                    PoCAlertQueue.getSingletonObject().refreshIpaNotification();
                                }
                                else
                                {
                                    AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                                    UIController.getSingletonObject().onAlertViewed();
                                }
                                mIsPocAlertShown = false;
                                if (alertCallType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL) {
                                    ActivityLauncher.launchActivityForPrivateCall(getApplicationContext(), popAlert.getTelUri(),
                                                                                                popAlert.getName(), IConstants.ACCESSORY_TYPE_HEADSET);
                                } else if (alertCallType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
                                    ActivityLauncher.launchActivityForPreArrangedGroupCall(getApplicationContext(), popAlert.getTelUri(),
                                                                                                    popAlert.getDisplayName(), IConstants.ACCESSORY_TYPE_HEADSET);
                                } else if (alertCallType == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
                                    ActivityLauncher.launchActivityForPrivateCall(getApplicationContext(), popAlert.getTelUri(),
                                                                                                popAlert.getName(), IConstants.ACCESSORY_TYPE_HEADSET);
                                }
                                // The timing state is reset after a call launch, so the next press
                                // measures from zero.
                                keyDown = false;
                                upTime = 0L;
                                downTime = 0L;
                            }
                            else
                            {
                                Logger.d(TAG,"-----------------Release so do nothing----");
                            }
                        }
                    
                      
                }});
                
                Logger.d(TAG,"-----------onCreateDialog POC ALERT Exiting ----- ");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            break;

        case ID_DLG_DEACTIVATED:
            try {
                Logger.d(TAG,"-----------onCreateDialog----- About to display Dailog --------- DialogID ---- "+ id);
                String message = "";
                // The message depends on whether the user's own subscription is public. The exit
                // button and the dismiss button do the same thing: clear every notification,
                // remove the dialog, broadcast app.stop and finish.
                if(GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION){
                    message = getString(R.string.str_ptt_service_disabled_public_subscriber);
                }else{
                    message = getString(R.string.str_ptt_service_disabled_corp_subscriber);
                };
                String title = getString(R.string.str_service_suspended);
                String buttonText = getString(R.string.str_button_exit);
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161929,
                        title, message, null);
                dlg.setOptionButton(buttonText, null,
                        new CustomDialog.OptionButtonOnClickListner() {

                            @Override
                            public void onClickOptionButton(
                                    CustomDialog dialog, Object object) {
                                
                                AppNotificationMgr.clearAllNotifications(getApplicationContext());
                                removeDialog(ID_DLG_DEACTIVATED);
                                Intent closeIntent=new Intent("app.stop");
                                sendBroadcast(closeIntent);
                                finish();

                            }

                        });
                dlg.setDismissButton(
                        new CustomDialog.DismissButtonOnClickListner() {

                            @Override
                            public void onClickDismissButton(
                                    CustomDialog dialog, Object object) {
                                
                                AppNotificationMgr.clearAllNotifications(getApplicationContext());
                                removeDialog(ID_DLG_DEACTIVATED);
                                Intent closeIntent=new Intent("app.stop");
                                sendBroadcast(closeIntent);
                                finish();
                            }
                        }, null);
                DroidApiManager.getInstance().playTone(3L);
                Logger.d(TAG,"-----------onCreateDialog----- Displayed Dailog --------- DialogID ---- "+ id);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        // Same exit behaviour as the deactivated dialog, but with a fixed message. The
        // deprovisioned branch of the auth observer has already restored defaults before this is
        // shown.
        case ID_DLG_DEPROVISIONED:
            try {
                Logger.d(TAG,"-----------onCreateDialog----- About to display Dailog --------- DialogID ---- "+ id);
                String message = getString(R.string.str_account_deprovisioned);
                String title = getString(R.string.str_not_subscribed);
                String buttonText = getString(R.string.str_button_exit);
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161929,
                        title, message, null);
                dlg.setOptionButton(buttonText, null,
                        new CustomDialog.OptionButtonOnClickListner() {

                            @Override
                            public void onClickOptionButton(
                                    CustomDialog dialog, Object object) {
                                
                                AppNotificationMgr.clearAllNotifications(getApplicationContext());
                                removeDialog(ID_DLG_DEPROVISIONED);
                                Intent closeIntent=new Intent("app.stop");
                                sendBroadcast(closeIntent);
                                finish();

                            }

                        });
                dlg.setDismissButton(
                        new CustomDialog.DismissButtonOnClickListner() {

                            @Override
                            public void onClickDismissButton(
                                    CustomDialog dialog, Object object) {
                                
                                AppNotificationMgr.clearAllNotifications(getApplicationContext());
                                removeDialog(ID_DLG_DEPROVISIONED);
                                Intent closeIntent=new Intent("app.stop");
                                sendBroadcast(closeIntent);
                                finish();
                            }
                        }, null);
                DroidApiManager.getInstance().playTone(3L);
                Logger.d(TAG,"-----------onCreateDialog----- Displayed Dailog --------- DialogID ---- "+ id);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        // OK broadcasts app.stop and finishes. Because the dialog cannot be cancelled, it stays
        // until pressed or until the roaming-enabled event removes it.
        case ID_DLG_ROAMING_DISABLED:
            try {
                Logger.d(TAG,"-----------onCreateDialog----- About to display Dailog --------- DialogID ---- "+ id);
                String message = getString(R.string.str_roming_disabled);
                String title = getString(R.string.str_info);
                String buttonText = getString(R.string.str_ok);
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161929,
                        title, message, null);
                dlg.setOptionButton(buttonText, null,
                        new CustomDialog.OptionButtonOnClickListner() {

                            @Override
                            public void onClickOptionButton(
                                    CustomDialog dialog, Object object) {
                                try{
                                    removeDialog(ID_DLG_ROAMING_DISABLED);
                                    Intent closeIntent=new Intent("app.stop");
                                    sendBroadcast(closeIntent);
                                    finish();
                                    
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }

                        });
                Logger.d(TAG,"-----------onCreateDialog----- Displayed Dailog --------- DialogID ---- "+ id);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        // No buttons and not cancellable. Only ContactsGroupsRefreshTask or the sync-failed event
        // removes it.
        case ID_DLG_SYNC_IN_PROGRESS:
            try {
                Logger.d(TAG,"-----------onCreateDialog----- About to display Dailog --------- DialogID ---- "+ id);
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                String message = getString(R.string.str_sync_progress);
                dlg.setDialogParameter(161912,
                        null, message, null);
                Logger.d(TAG,"-----------onCreateDialog----- Displayed Dailog --------- DialogID ---- "+ id);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        // Also not cancellable and without buttons. It stays until registration success or the
        // app-logged-in event removes it.
        case ID_DLG_LOGIN_RETRY_PROGRESS:
            try {
                Logger.d(TAG,"-----------onCreateDialog----- About to display Dailog --------- DialogID ---- "+ id);
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                String message = getString(R.string.str_contacting_server);
                String title = getString(R.string.str_info);
                dlg.setDialogParameter(161912,
                        title, message, null);
                Logger.d(TAG,"-----------onCreateDialog----- Displayed Dailog --------- DialogID ---- "+ id);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            
        case ID_SERVER_INITIATED_FEATURE_SET:
            try{
                String message="SERVER_INITIATED_FEATURE_SET";
                String title="SERVER_INITIATED_FEATURE_SET";
                String buttonText="Re-Login";
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161929,title,message, null);
                dlg.setOptionButton(buttonText, null, new CustomDialog.OptionButtonOnClickListner() {

                    @Override
                    public void onClickOptionButton(CustomDialog dialog, Object object) {
                    }
                });
                break;
                
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            
        // The subscription notices are plain information dialogs. Each one's dismiss button only
        // removes its own cached dialog, so the next transition builds it again.
        case ID_DLG_CORPORATE_SUBSCRIPTION:
            try {

                String title = getString(R.string.str_information);
                String message = getString(R.string.str_corp_transition_message);

                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161878,
                        title, message, null);

                dlg.setDismissButton(
                        new CustomDialog.DismissButtonOnClickListner() {

                            @Override
                            public void onClickDismissButton(
                                    CustomDialog dialog, Object object) {
                                removeDialog(ID_DLG_CORPORATE_SUBSCRIPTION);
                            }
                        }, null);

                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        case ID_DLG_PUBLIC_SUBSCRIPTION:

            try {

                String title = getString(R.string.str_information);
                String message = getString(R.string.str_public_transition_message);

                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161878,
                        title, message, null);

                dlg.setDismissButton(
                        new CustomDialog.DismissButtonOnClickListner() {

                            @Override
                            public void onClickDismissButton(
                                    CustomDialog dialog, Object object) {
                                removeDialog(ID_DLG_PUBLIC_SUBSCRIPTION);
                            }
                        }, null);

                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        case ID_DLG_C_TO_CP_SUBSCRIPTION:
            try {

                String title = getString(R.string.str_information);
                String message = getString(R.string.str_c_to_cp_transition_message);

                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161878,
                        title, message, null);

                dlg.setDismissButton(
                        new CustomDialog.DismissButtonOnClickListner() {

                            @Override
                            public void onClickDismissButton(
                                    CustomDialog dialog, Object object) {
                                removeDialog(ID_DLG_C_TO_CP_SUBSCRIPTION);
                            }
                        }, null);

                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        case ID_DLG_P_TO_CP_SUBSCRIPTION:
            try {

                String title = getString(R.string.str_information);
                String message = getString(R.string.str_p_to_cp_transition_message);

                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161878,
                        title, message, null);

                dlg.setDismissButton(
                        new CustomDialog.DismissButtonOnClickListner() {

                            @Override
                            public void onClickDismissButton(
                                    CustomDialog dialog, Object object) {
                                removeDialog(ID_DLG_P_TO_CP_SUBSCRIPTION);
                            }
                        }, null);

                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            
        // OK sets the UI state to logout in progress, replaces this dialog with the relogin
        // progress dialog and then asks UIController to log in again. The progress dialog is
        // requested before reLogin, so the app-logged-in event has a dialog to remove.
        case ID_DLG_CONFIG_CHANGE:

            try {
                String title = getString(R.string.str_information);
                String message = "Config Change";
                String buttonText = getString(R.string.str_ok);
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161878,
                        title, message, null);
                dlg.setOptionButton(buttonText, null,
                        new CustomDialog.OptionButtonOnClickListner() {

                            @Override
                            public void onClickOptionButton(
                                    CustomDialog dialog, Object object) {
                                try {
                                    UIEventStateMachine.getSingletonInstance()
                                            .setState(UIEventStateMachine.STATE_LOGOUT_PROGRESS);
                                    removeDialog(ID_DLG_CONFIG_CHANGE);
                                    showUserDialog(ID_DLG_RELOGIN_PROGRESS);
                                    UIController.getSingletonObject().reLogin();

                                } catch (Exception e) {
                                    Logger.d(TAG, e);
                                }
                            }

                        });
                break;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        // Not cancellable and without buttons. Only the app-logged-in event removes it.
        case ID_DLG_RELOGIN_PROGRESS:

            try {

                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                String message = "Relogin in Progress";
                dlg.setDialogParameter(161912,
                        null, message, null);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            
        // Client type, credentials and MSISDN dialogs share one shape. OK removes the dialog,
        // broadcasts app.stop and finishes the activity.
        case ID_DLG_CLIENT_TYPE_CHANGED:
            try {
                String title = getString(R.string.str_information);
                String message = getString(R.string.str_usr_client_type_change);
                String buttonText = getString(R.string.str_ok);
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161878, title, message, null);
                dlg.setOptionButton(buttonText, null,
                        new CustomDialog.OptionButtonOnClickListner() {
    
                            @Override
                            public void onClickOptionButton(
                                    CustomDialog dialog, Object object) {
                                try{
                                    removeDialog(ID_DLG_CLIENT_TYPE_CHANGED);
                                    Intent closeIntent=new Intent("app.stop");
                                    sendBroadcast(closeIntent);
                                    finish();
                                    
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
    
                        });
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            
        case ID_DLG_CREDENTIALS_CHANGED:
            try {
                String title = getString(R.string.str_information);
                String message = getString(R.string.str_usr_credentials_change);
                String buttonText = getString(R.string.str_ok);
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161878, title, message, null);
                dlg.setOptionButton(buttonText, null,
                        new CustomDialog.OptionButtonOnClickListner() {
    
                            @Override
                            public void onClickOptionButton(
                                    CustomDialog dialog, Object object) {
                                try{
                                    removeDialog(ID_DLG_CREDENTIALS_CHANGED);
                                    Intent closeIntent=new Intent("app.stop");
                                    sendBroadcast(closeIntent);
                                    finish();
                                    
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
    
                        });
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            
        case ID_DLG_MSISDN_CHANGED:
            try {
                String title = getString(R.string.str_information);
                String message = getString(R.string.str_usr_msisdn_change);
                String buttonText = getString(R.string.str_ok);
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161878, title, message, null);
                dlg.setOptionButton(buttonText, null,
                        new CustomDialog.OptionButtonOnClickListner() {
    
                            @Override
                            public void onClickOptionButton(
                                    CustomDialog dialog, Object object) {
                                try{
                                    removeDialog(ID_DLG_MSISDN_CHANGED);
                                    Intent closeIntent=new Intent("app.stop");
                                    sendBroadcast(closeIntent);
                                    finish();
                                    
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
    
                        });
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        
        case ID_DLG_NETWORK_WAIT:
            try {
                
                // The timer value comes from the engine configuration and is 0 when the interface
                // is missing. It is passed to the dialog constructor and used to fill in the
                // remaining count.
                int timerValue = 0;
                IPocEngineManager cdeInterface = (IPocEngineManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                if (cdeInterface != null) {
                    timerValue = cdeInterface.getConfigInfo(EnumConfigType.ENUM_NETWORK_DOWN_WAIT_TIMER_INFO);
                }
                
                dlg = new CustomDialog(this, timerValue);
                dlg.setCancelable(false);
                
                final int timrValue = timerValue;
                final String mesg = getString(R.string.str_wait_timer_string);
                String message = mesg.replace("%d", timerValue + "");
                dlg.setDialogParameter(161912, "Please wait", message, null);
                final CustomDialog waitDialog = dlg;
                // The dialog calls back with the elapsed value. The callback posts the update to
                // the UI thread and writes the remaining count into the message template.
                dlg.setProgressBar(new CustomDialog.onProgressBarUpdateCB() {
                    @Override
                    public void setProgressValue(final int value) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // mesg keeps the "%d" placeholder, so work on a copy
                                String msg = mesg;
                                // Remaining counts below ten get a leading zero. With a timer of
                                // 120, a value of 115 shows 05 and a value of 100 shows 20.
                                if(timrValue - value < 10)
                                    msg = msg.replace("%d",String.valueOf("0"+(timrValue - value)));
                                else
                                    msg = msg.replace("%d",String.valueOf((timrValue - value)));
                                waitDialog.setProgress(value);
                                waitDialog.setDialogMessageContents(msg, 161912);
                            };
                        });
                    }
                });
                break;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        // OK and dismiss both only remove the dialog, so the next headset command that finds no
        // group builds it again.
        case ID_DLG_PDR_GROUP_NOT_EXIST:
            try {
                Logger.d(TAG,"-----------onCreateDialog----- About to display Dailog --------- DialogID ---- "+ id);
                String title = getString(R.string.str_error);
                String buttonText = getString(R.string.str_ok);
                String dlgMessage = getString(R.string.str_group_not_exist);
                dlg = new CustomDialog(this);
                dlg.setCancelable(false);
                dlg.setDialogParameter(161929,title, dlgMessage, null);
                dlg.setOptionButton(buttonText, null,
                        new CustomDialog.OptionButtonOnClickListner() {

                            @Override
                            public void onClickOptionButton(CustomDialog dialog, Object object) {
                                try{
                                    removeDialog(ID_DLG_PDR_GROUP_NOT_EXIST);
                                }catch(Exception e){
                                    Logger.d(TAG, e);
                                }
                            }

                        });
                
                dlg.setDismissButton(
                        new CustomDialog.DismissButtonOnClickListner() {

                            @Override
                            public void onClickDismissButton(
                                    CustomDialog dialog, Object object) {
                                try{
                                    removeDialog(ID_DLG_PDR_GROUP_NOT_EXIST);
                                }catch(Exception e){
                                    Logger.d(TAG, e);
                                }
                            }
                        }, null);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            
        default:
            return null;
        }
        return dlg;
    }

    /**
     * Records the ID first, so a request made while paused survives until onResume replays it.
     * When resumed, the show is posted to the UI thread. The posted code reads mActiveDlgId when
     * it runs, so a later request made before then wins. After the show, a new thread handles the
     * alert flags and tone and resets the ID to -1.
     */
    private void showUserDialog(int dlgID) {
        
        try 
        {
            Logger.d(TAG, "---------------In showUserDialog ID is " + dlgID + " and mActiveDlgId is "+ mActiveDlgId);
            mActiveDlgId = dlgID;
            if(mIsPaused == false)
                  {
                    runOnUiThread(new Runnable() {
                      public void run() {
                        try     
                        {
                          if (mActiveDlgId != -1) 
                          {
                            {
                              Logger.d(TAG, "------- Activity not paused so showing dialog :--------"+ mActiveDlgId);
                              showDialog(mActiveDlgId);
                              
                              Thread thNew  = new Thread()
                              {
                                public void run()
                                {
                                  if(mActiveDlgId == ID_DLG_POC_ALERT)
                                  {
                                    if (mIsPaused == false)
                                    {
                                      mIsAppBackground = false;
                                      
                                      mIsPocAlertShown = true;
                                      Logger.i(TAG, "---Tone :" + POCMisc.getInstance().isTonePlayed() + " PTT ACTIVE :" 
                                                               + POCMisc.getInstance().getActiveCall() + " GSM ACTIVE :"
                                                               +POCMisc.getInstance().isDeviceOnGSMCall());
                                      
                                      // The alert tone needs all three: no tone played yet, no
                                      // active PTT call and no GSM call. Only personal and
                                      // missed-call alerts have a tone here.
                                      if(POCMisc.getInstance().isTonePlayed()==false && POCMisc.getInstance().getActiveCall() == false && 
                                         POCMisc.getInstance().isDeviceOnGSMCall() == false)
                                      {     
                                            PoCAlert poCAlert = PoCAlertQueue.getSingletonObject().getFirstElement();
                                            EnumAlertType alertType = poCAlert.getType();
                                            
                                            if (alertType ==EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT)
                                            {
                                              UIController.getSingletonObject().playIPAAlertTone();
                                            }
                                            else if (alertType == EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED)
                                            {
                                              UIController.getSingletonObject().playMissedAlertTone();
                                            }
                                            Logger.d(TAG, "---mDialogDisplayThread:Displayed POC ALERT DIALOG with Playing a tone --- " +
                                                "mIsPocAlertShown is" +"---" + mIsPocAlertShown);
                                      }
                                    }
                                  }
                                  
                                  Logger.d(TAG, "---showUserDialog mIsPocAlertShown is "
                                      + "---" + mIsPocAlertShown);
                                  // Clearing the ID after showing stops onResume from replaying a
                                  // dialog that is already on screen.
                                  mActiveDlgId = -1;
                                }
                              };
                              
                              thNew.start();
                            }
                          }                                                                                            
                        } 
                        catch (Exception e) 
                        {
                          e.printStackTrace();
                        }
                      }
                    });
                  }
                  
            } catch (Exception e) 
            {
                e.printStackTrace();
            }
      
    }

    

    /**
     * Back sends the whole task to the background instead of finishing the tab host. Every key
     * returns false, and super is not called, so the base class handling does not run.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        Logger.d(TAG, "--- onKeyDown ----");
        switch (keycode) {
        case KeyEvent.KEYCODE_BACK:
            moveTaskToBack(true);
            break;
        }
        return false;
    }

    /**
     * Writes false for the LAUNCHED key in its own private preferences file. The deprovisioned
     * branch calls this after restoring defaults.
     */
    private void resetLaunchFlag() {
        SharedPreferences prefs = getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("LAUNCHED", false).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.d(getClass().getName(), "----onSaveInstanceState()----");
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Logger.d(getClass().getName(), "----onConfigurationChanged()----");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.d(getClass().getName(), "----onRestoreInstanceState()----");
    }

    /**
     * Sends the task to the back without finishing it, the same as the back key.
     */
    public void moveAppToBackground() {
        moveTaskToBack(true);
    }

    /**
     * Does nothing until onCreate has set mTabs. Out-of-range indexes are clamped: -2 becomes 0
     * and 7 becomes 3. The result is shown and stored in GlobalSettingsAgent.
     */
    public void setCurrentTab(int tabIndex) {
        if (null != mTabs) {
            // Clamp the index to the available tabs
            if (tabIndex < 0)
                tabIndex = 0;
            else if (tabIndex > 3)
                tabIndex = 3;
            mTabs.setCurrentTab(tabIndex);
            
            GlobalSettingsAgent.getSingletonObject().setCurrentTabIndex(tabIndex);
            
            
        }
    }

    public void bringActivityToForeground(Activity activity) {
        try {
            Logger.d(TAG, "--- bringActivityToForeground ---");
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Only one observer is kept, and a new registration replaces the old one. The Bluetooth
     * receiver sends failure acknowledgements to it.
     */
    public static void registerBtCmdAckObserver(IBtCmdAcknoledgementObeserver obj) {
        Logger.d(TAG, "Registering acknowledgement observer" + obj);
        mBtCmdAckObserver = obj;
    }

    /**
     * After this call the Bluetooth receiver only logs failures instead of acknowledging them.
     */
    public static void unRegisterBtCmdAckObserver() {
        Logger.d(TAG, "Unregistering acknowledgement observer");
        mBtCmdAckObserver = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Only logs the adapter state. A disabled adapter is logged as an error; any other
            // case, including an enabled adapter, takes the second log line.
            if (mBtAdapter != null && !mBtAdapter.isEnabled()) {
                Logger.e(TAG, "Bluetooth is disabled!");
            } else {
                Logger.d(TAG, "----------mBtAdapter = null------");
            }
        } catch (Exception e) {
            Logger.d(TAG, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult " + resultCode);
        switch (requestCode) {
        case REQUEST_ENABLE_BT:
            if (resultCode == Activity.RESULT_OK) {
                Logger.d(TAG, "BT is enabled");
            } else {
                Logger.d(TAG, "BT not enabled");
            }
            break;
        }
    }

    /**
     * Runs after a forced sync ends. The background step calls each manager's getters for
     * contacts, groups and favourites without keeping the results. The UI step then broadcasts a
     * redraw and closes the sync state.
     */
    private class ContactsGroupsRefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            Logger.d(TAG, "-------- Inside ContactsGroupsRefreshTask ---------- mSyncBegun" + mSyncBegun);
            // Refresh contacts and groups
            IContactsManager contactsMgr = (IContactsManager) AppInterfaceFactory.getSingletonFactory()
                    .getInterfaceObject(EnumAppInterface.ENUM_CONTACTS_INTERFACE);
            if (contactsMgr != null) {
                contactsMgr.getStoredContacts();
            }

            IGroupsManager groupsMgr = (IGroupsManager) AppInterfaceFactory.getSingletonFactory()
                    .getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE);
            if (groupsMgr != null) {
                groupsMgr.getStoredGroups();
            }
            
            IFavoritesManager favoritesMgr = (IFavoritesManager) AppInterfaceFactory.getSingletonFactory()
            .getInterfaceObject(EnumAppInterface.ENUM_FAVORITES_INTERFACE);
            if (favoritesMgr != null) {
                Logger.d(TAG, "---- Refreshing Fav Contacts ----");
                favoritesMgr.getFavoritesContacts();
                Logger.d(TAG, "---- Refreshing Fav Groups ----");
                favoritesMgr.getFavoritesGroups();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the UI thread. Contacts and groups are redrawn through an
            // ordered broadcast, force_sync_end is broadcast, the sync dialog is removed and its
            // pending ID cleared.
            super.onPostExecute(result);

            Logger.d(TAG, "-------- Sending Redraw Broadcast ----------");
            Intent intent = new Intent();
            intent.setAction("poc.redraw_contacts_groups");
            sendOrderedBroadcast(intent, null);

            try {
                Logger.d(TAG, "-------- Inside runOnUiThread ----------");
                Intent intSyncEnded = new Intent("force_sync_end");
                sendBroadcast(intSyncEnded);

                if (mActiveDlgId == ID_DLG_SYNC_IN_PROGRESS) {
                    mActiveDlgId = -1;
                }

                removeDialog(ID_DLG_SYNC_IN_PROGRESS);

                // With alerts queued, true opens the alert dialog even if the app is in the
                // foreground. Otherwise the background flag decides as usual.
                if (PoCAlertQueue.getSingletonObject().size() > 0) {
                    displayPendingAlerts(true);
                } else {
                    displayPendingAlerts(mIsAppBackground);
                }

                UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGGED_IN);

            } catch (Exception e) {
                Logger.d(TAG, e);
            }

            // Data init is reported here and the tracking flag is cleared, so the sync-ended
            // handler does not report it a second time.
            UIController.getSingletonObject().trackAppEvent(
                    EnumAppEvent.ENUM_EVENT_APP_DATA_INIT);
            mIsTrackAppEventCall = false;

            Logger.d(TAG, "-------- Refresh Done and mSyncBegun is " + mSyncBegun);
        }
    }


}
