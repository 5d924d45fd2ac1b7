package com.evtara.ptt;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import com.evtara.ptt.controller.DialogEventDispatcher;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.interfaces.IAuthObserver;
import com.evtara.ptt.interfaces.IMainTabActivity;
import com.evtara.ptt.receivers.AuthEventReceiver;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.AppNotificationMgr;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.PoCAlertQueue;
import com.evtara.ptt.util.UIEventStateMachine;
import com.fenmezo.api.EnumAppEvent;
import com.fenmezo.api.EnumEngineState;
import com.fenmezo.platform.DroidApiManager;

/**
 * Main tab activity of the application.
 */
public class MainTabActivity extends TabActivity implements IMainTabActivity {

    /**
     * Log tag made from the fully qualified class name.
     */
    private static String TAG = MainTabActivity.class.getName();
    private boolean mIsTrackAppEventCall = false;
    private boolean mIsAppBackground = false;
    private boolean mServerInitiatedFeatureSet = false;
    private boolean mSyncBegun = false;
    /**
     * -1 means no tracked dialog; the handlers below clear it only when it matches the dialog
     * being dismissed.
     */
    private int mActiveDlgId = -1;
    private boolean mHasNetworkWentDown = false;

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

            // The engine calls this observer from outside the UI thread; cases that touch dialogs
            // or UI state post their work with runOnUiThread, while the others act directly on the
            // calling thread.
            switch (aAuthState) {

                case ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER: {
                    Logger.d(TAG,"-------------- ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER ----------");  

                    AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                    /* Finish every activity above this one. */
                    while (ActivityStack.getSingletonInstance().top() != null) {

                        // The loop relies on pop() to shrink the stack on each pass that is not
                        // MainTabActivity; it ends when this activity reaches the top or the stack
                        // is empty.
                        Activity activity = ActivityStack.getSingletonInstance().top();
                        if ((activity instanceof MainTabActivity)) {
                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            Intent intent = new Intent("action_fallback_to_contacting_server");
                            MainTabActivity.this.sendBroadcast(intent);
                            // The observer is removed before finish() so no further engine event
                            // reaches an activity that is closing.
                            AuthEventReceiver.unregisterObserver(mAuthObserver);
                            // This finishes the MainTabActivity itself; the broadcast just sent
                            // tells other receivers why.
                            finish();
                            break;

                        } else {

                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            // Result code 547 is set on every activity unwound by these loops, so
                            // a caller waiting in onActivityResult sees the same code whichever
                            // engine event caused it.
                            activity.setResult(547);
                            activity.finish();
                            // The activity is popped right after finish(), so the next top() call
                            // returns the activity below it.
                            ActivityStack.getSingletonInstance().pop();

                        }
                    }
                    break;
                }

                case ENUM_ALL_REG_SUCCESS: {
                    try {

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                
                                /** Reset the login retry dialog id */
                                if (mActiveDlgId == 7) {
                                    mActiveDlgId = -1;
                                }
                                /* Dismiss dialog when engine gives All Registration Success event. */
                                removeDialog(7);
                                
                                if(mHasNetworkWentDown) {
                                    // Clearing the flag here lets later ENUM_STATE_APP_LOGGED_IN
                                    // events update the UI state again.
                                    mHasNetworkWentDown = false;
                                }
                                
                                displayPendingAlerts(mIsAppBackground);

                                // The alert tone and IPA notification refresh happen only when
                                // alerts are still queued after the pending ones are shown.
                                if (PoCAlertQueue.getSingletonObject().size() > 0) {
                                    PoCAlertQueue.getSingletonObject().refreshIpaNotification();
                                    UIController.getSingletonObject().playIPAAlertTone();
                                }
                                Logger.d(TAG, "-------------- ENUM_ALL_REG_SUCCESS ----------");   
                                // The same UI state value 2 is set by ENUM_STATE_APP_LOGGED_IN
                                // when the network has not gone down.
                                UIEventStateMachine.getSingletonInstance()
                                        .setState(2);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case ENUM_STATE_SERVER_INITIATED_FEATURE_SET: {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Logger.d(TAG, " ---- ENUM_STATE_SERVER_INITIATED_FEATURE_SET ---");
                            // Only when the top activity is not a CallActivity is the stack
                            // unwound; a live call screen is never finished by this event.
                            if (!(ActivityStack.getSingletonInstance().top() instanceof CallActivity)) {

                                while (ActivityStack.getSingletonInstance().top() != null) {
                                    
                                    Activity activity = ActivityStack.getSingletonInstance().top();
                                    if ((activity instanceof MainTabActivity)) {

                                        Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                        break;

                                    } else {

                                        Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                        activity.setResult(547);
                                        activity.finish();
                                        ActivityStack.getSingletonInstance().pop();
                                    }
                                }
                                try {
                                    
                                    // The pause runs on the UI thread after the finish() calls on
                                    // the activities above this one, and before dialog 8 is shown.
                                    Thread.sleep(2000);
                                }
                                catch (InterruptedException ie) {
                                    Logger.d(TAG, ie);
                                }
                                /* Show the server initiated feature set dialog. */
                                if (aAuthState == EnumEngineState.ENUM_STATE_SERVER_INITIATED_FEATURE_SET) {
                                    showDialog(8);
                                }

                            } else {
                                /* A call is in progress: remember the event for later. */
                                mServerInitiatedFeatureSet = true;
                            }
                        }
                    });
                    break;
                }
                case ENUM_STATE_ACTIVATION_PROMPT: {
                    Logger.d(TAG, "----- ENUM_STATE_ACTIVATION_PROMPT -----");
                    AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                    while (ActivityStack.getSingletonInstance().top() != null) {

                        Activity activity = ActivityStack.getSingletonInstance().top();
                        if ((activity instanceof MainTabActivity)) {
                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            // The event name goes out as the "event.type" extra so the receiver
                            // can tell which engine state sent the prompt.
                            Intent intent = new Intent("activation.prompt");
                            intent.putExtra("event.type",
                                    EnumEngineState.ENUM_STATE_ACTIVATION_PROMPT.toString());
                            MainTabActivity.this.sendBroadcast(intent);
                            // The observer is removed before finishing so later engine events do
                            // not reach this closing activity.
                            AuthEventReceiver.unregisterObserver(mAuthObserver);
                            finish();
                            break;

                        } else {

                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            activity.setResult(547);
                            activity.finish();
                            ActivityStack.getSingletonInstance().pop();

                        }
                    }
                    break;
                }

                case ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION -----");
                    // The CP-to-P and C-to-P transitions share dialog 22, and the CP-to-C and
                    // P-to-C transitions share dialog 9.
                    showUserDialog(22);
                    break;
                }

                case ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION -----");
                    showUserDialog(16);
                    break;
                }

                case ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION -----");
                    showUserDialog(24);
                    break;
                }

                case ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION -----");
                    showUserDialog(9);
                    break;
                }

                case ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION -----");
                    showUserDialog(22);
                    break;
                }

                case ENUM_STATE_P_TO_C_SUBSCRIPTION_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_P_TO_C_SUBSCRIPTION_TRANSITION -----");
                    showUserDialog(9);
                    break;
                }

                case ENUM_STATE_CONFIG_CHANGE: {

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            try {
                                Logger.d(TAG, "--------- ENUM_STATE_CONFIG_CHANGE --------");
                                // Any exception from showing the dialog is logged so it does not
                                // escape the posted Runnable.
                                showUserDialog(17);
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
                case ENUM_STATE_APP_STOPPED: {
                
                    Activity activity = ActivityStack.getSingletonInstance().top();
                    // The "logout.success" broadcast goes out only when SettingsActivity is on
                    // top; the instanceof test is false for null as well.
                    if ((activity != null) && (activity instanceof SettingsActivity)) {
                        
                        Intent intent = new Intent("logout.success");
                        MainTabActivity.this.sendBroadcast(intent);
                    }
                    
                    AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                    // Any open dialog is cancelled before "app.stop" goes out and this activity
                    // finishes.
                    DialogEventDispatcher.getSingletonObject().cancelCurrentDlg();
                    // Both the forced logout and the app-stopped state end here with the same
                    // broadcast and finish().
                    final Intent intent = new Intent("app.stop");
                    MainTabActivity.this.sendBroadcast(intent);
                    finish();
                    break;
                }

                case ENUM_STATE_DEACTIVATED:
                case ENUM_STATE_DEPROVISIONED: {
                    
                    // A final copy so the Runnable, which runs later on the UI thread, can switch
                    // on the state.
                    final EnumEngineState engineState = aAuthState;
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {

                            Logger.d(TAG, " ---- Deactivation or Deprovisioned ---");
                            AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                            // Broadcast registrations are dropped before the stack is unwound and
                            // the dialog is shown.
                            DroidApiManager.getInstance().unregisterFromBroadcasts();
                            
                            while (ActivityStack.getSingletonInstance().top() != null) {
                                
                                Activity activity = ActivityStack.getSingletonInstance().top();
                                // Unlike the fallback and activation loops, this one keeps
                                // MainTabActivity open so the dialog below can be shown on it.
                                if (!(activity instanceof MainTabActivity)) {

                                    Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                    activity.setResult(547);
                                    activity.finish();
                                    ActivityStack.getSingletonInstance().pop();

                                } else {
                                    Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                    break;
                                }
                            }
                            
                            switch (engineState) {
                                
                                case ENUM_STATE_DEACTIVATED: {
                                    
                                    GlobalSettingsAgent.getSingletonObject().setAutoStart(false);
                                    GlobalSettingsAgent.getSingletonObject().handleAutoStart();
                                    DroidApiManager.getInstance().playTone(3L);
                                    showUserDialog(3);
                                    break;
                                }
                                
                                case ENUM_STATE_DEPROVISIONED: {

                                    // Deprovisioning also restores default values and resets the
                                    // launch flag; deactivation only turns off auto start.
                                    restoreDefaultValues();
                                    // Auto start is set to false before handleAutoStart() so that
                                    // the handler acts on the new value.
                                    GlobalSettingsAgent.getSingletonObject().setAutoStart(false);
                                    resetLaunchFlag();
                                    GlobalSettingsAgent.getSingletonObject().handleAutoStart();
                                    DroidApiManager.getInstance().playTone(3L);
                                    showUserDialog(4);
                                    break;
                                }
                                
                                case ENUM_STATE_ROAMING_DISABLED: {
                                    
                                    DroidApiManager.getInstance().playTone(3L);
                                    showUserDialog(5);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    });
                    break;
                }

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
                                    activity.setResult(547);

                                    activity.finish();
                                    ActivityStack.getSingletonInstance().pop();

                                } else {

                                    Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                    // The broadcast goes out before this activity finishes so
                                    // receivers learn that roaming was disabled.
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
                case ENUM_STATE_ROAMING_ENABLED: {
                    
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {

                            try {
                                /* Dismiss the roaming disabled dialog. */
                                removeDialog(5);
                            }
                            catch (Exception e) {
                                Logger.d(TAG, e);
                            }
                        }
                    });
                    break;
                }

                case ENUM_LOGIN_RETRY_PROGRESS: {
                    
                    // The state is read on the engine thread before the UI work is posted, and is
                    // used only for logging.
                    int UiState = UIEventStateMachine.getSingletonInstance().getState();
                    Logger.d(TAG, "------ UI State: " + UiState);
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {

                            try {
                                Logger.d(TAG, " ------- ENUM_LOGIN_RETRY_PROGRESS -------");
                                // This flag lets a later ENUM_STATE_FORCE_SYNC_ENDED with no sync
                                // begun send ENUM_EVENT_APP_DATA_INIT once.
                                mIsTrackAppEventCall = true;
                                while (ActivityStack.getSingletonInstance().top() != null) {

                                    Activity activity = ActivityStack.getSingletonInstance().top();
                                    if ((activity instanceof MainTabActivity)) {

                                        Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                        break;

                                    } else {

                                        Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                                        activity.setResult(547);
                                        activity.finish();
                                        ActivityStack.getSingletonInstance().pop();
                                    }
                                }

                                Logger.d(TAG, "--------- showDialog:ID_DLG_LOGIN_RETRY_PROGRESS --------");
                                showUserDialog(7);
                            }
                            catch (Exception e) {
                                Logger.d(TAG, e);
                            }

                        }
                    });
                    break;
                }
                
                case ENUM_STATE_APP_LOGGED_IN: {
                    
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {

                            try {
                                Logger.d(TAG, "--------- N/W State -------- :" + mHasNetworkWentDown);
                                // While mHasNetworkWentDown is set, this event changes nothing;
                                // ENUM_ALL_REG_SUCCESS is what clears the flag.
                                if(!mHasNetworkWentDown) {
                                    UIEventStateMachine.getSingletonInstance()
                                            .setState(2);
                                    // mActiveDlgId is cleared only when it names the dialog being
                                    // removed, so a different active dialog keeps its id.
                                    if (mActiveDlgId == 7) {
                                        mActiveDlgId = -1;
                                    }
                                    removeDialog(7);
                                    
                                    if(mActiveDlgId == 18) {
                                        mActiveDlgId = -1;
                                    }
                                    removeDialog(18);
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
                case ENUM_STATE_CREDENTIALS_TRANSITION: {
                    Logger.d(TAG, "----- ENUM_STATE_CREDENTIALS_TRANSITION -----");

                    while (ActivityStack.getSingletonInstance().top() != null) {

                        Activity activity = ActivityStack.getSingletonInstance().top();
                        if ((activity instanceof MainTabActivity)) {

                            // The dialog is shown only once MainTabActivity is on top; if the
                            // stack empties first, no dialog is shown.
                            showUserDialog(20);
                            break;

                        } else {
                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            activity.setResult(547);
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

                            showUserDialog(19);
                            break;

                        } else {

                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            activity.setResult(547);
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

                            showUserDialog(21);
                            break;

                        } else {

                            Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
                            activity.setResult(547);
                            activity.finish();
                            ActivityStack.getSingletonInstance().pop();

                        }
                    }
                    break;
                }
                case ENUM_STATE_FORCE_SYNC_BEGUN: {
                    try {
                        Logger.d(TAG, "-------MainTabActivity: Force Sync Begun -----");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The sync flag is set before the broadcast so a later
                                // ENUM_STATE_FORCE_SYNC_ENDED sees that a sync began.
                                updateSyncFlag(true);
                                Intent syncBegunIntent = new Intent("force_sync_begun");
                                MainTabActivity.this.sendBroadcast(syncBegunIntent);
                                showUserDialog(6);
                            }
                        });
                    }
                    catch (Exception e) {
                        Logger.d(TAG, e);
                    }
                    break;
                }

                case ENUM_STATE_FORCE_SYNC_ENDED:
                {
                    try
                    {
                        // Unlike the begun case, this runs on the engine thread and does not
                        // dismiss dialog 6 here.
                        Logger.d(TAG, "------- MainTabActivity: "
                                + "Force Sync Ended -----" + mSyncBegun + "----And mIsTrackAppEventCall is ----"+ mIsTrackAppEventCall);

                        if (mActiveDlgId == 6) {
                            mActiveDlgId = -1;
                        }
                        // A sync this activity saw begin takes priority; its end clears the flag
                        // and refreshes contacts and groups in the background.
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
                
                case ENUM_STATE_FORCE_SYNC_FAILED:
                {
                    try {

                        Logger.d(TAG, "-------MainTabActivity: Force Sync Failed, Network is Down -----");
                        // The tracked dialog id is cleared before dialog 6 is removed, and pending
                        // alerts are shown after the end broadcast.
                        if (mActiveDlgId == 6) {
                            mActiveDlgId = -1;
                        }
                        // Failure sends the same "force_sync_end" broadcast that receivers can use
                        // to leave the sync state.
                        Intent syncEndIntent = new Intent("force_sync_end");
                        MainTabActivity.this.sendBroadcast(syncEndIntent);
                        removeDialog(6);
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

}
