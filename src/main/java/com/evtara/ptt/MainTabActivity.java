package com.evtara.ptt;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import com.evtara.ptt.interfaces.IMainTabActivity;
import com.evtara.ptt.receivers.NotificationIntentReceiver;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.PoCAlertQueue;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.IPocGroup;
import com.test.bluetooth.IBtCmdAcknoledgementObeserver;

public class MainTabActivity extends TabActivity implements IMainTabActivity {

    private final static int HOMETAB = 0;
    private final static int CONTACTSTAB = 1;
    private final static int GROUPSTAB = 2;

    private final static int FAVOTITESTAB = 3;

    // Dialog identifiers
    private static final int ID_DLG_NETWORK_DOWN = 1;
    private static final int ID_DLG_POC_ALERT = 2;
    private static final int ID_DLG_DEACTIVATED = 3;
    private static final int ID_DLG_DEPROVISIONED = 4;
    private static final int ID_DLG_ROAMING_DISABLED = 5;
    private static final int ID_DLG_SYNC_IN_PROGRESS = 6;
    private static final int ID_DLG_LOGIN_RETRY_PROGRESS = 7;
    private static final int ID_SERVER_INITIATED_FEATURE_SET = 8;
    private static final int ID_DLG_CORPORATE_SUBSCRIPTION = 9;
    private static final int ID_DLG_P_TO_CP_SUBSCRIPTION = 16;
    private static final int ID_DLG_CONFIG_CHANGE = 17;
    private static final int ID_DLG_RELOGIN_PROGRESS = 18;
    private static final int ID_DLG_CLIENT_TYPE_CHANGED = 19;
    private static final int ID_DLG_CREDENTIALS_CHANGED = 20;
    private static final int ID_DLG_MSISDN_CHANGED = 21;
    private static final int ID_DLG_PUBLIC_SUBSCRIPTION = 22;
    private static final int ID_DLG_NETWORK_WAIT = 23;
    private static final int ID_DLG_C_TO_CP_SUBSCRIPTION = 24;
    private static final int ID_DLG_PDR_GROUP_NOT_EXIST = 313;

    /**
     * Request code for the Bluetooth enable request; it only has to be different from any other
     * request code this activity uses.
     */
    private static final int REQUEST_ENABLE_BT = 74648;

    private static final String[] TABS = { "Home", "Contacts",
            "Groups", "Favourites" };

    private static String TAG = "com.evtara.ptt.MainTabActivity";

    public TabHost mTabs = null;
    String mTabAfterBootUp = null;
    private int mCurrentTab = 0;
    private boolean mIsTrackAppEventCall = false;
    private PoCAlertQueue mIPAQueue = null;
    private boolean mIsPocAlertShown = false;
    private long downTime = 0L;
    private long upTime = 0L;
    private boolean keyDown = false;
    private boolean isUpCome = true;
    private boolean mIsPaused = false;
    private boolean mIsAppBackground = false;
    private boolean mServerInitiatedFeatureSet = false;
    private boolean mSyncBegun = false;
    private int mActiveDlgId = -1;

    private boolean mIsMetricoSupportEnabled = false;

    private boolean mIsFenmezoAccessorySupportEnabled = false;
    private boolean mIsFenmezoWiredAccessorySupportEnabled = false;
    private boolean mHasNetworkWentDown = false;

    /**
     * Static, so a single observer is shared across every instance of this activity.
     */
    private static IBtCmdAcknoledgementObeserver mBtCmdAckObserver = null;

    // Handles the headset command that starts a PDR group call
    private BroadcastReceiver mHeadsetCommandReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context,
                Intent intent)
        {
            // The action is matched without regard to case; getAction() returning null would throw
            // here, outside the try block below.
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
                    // Cache index 2 is treated as the PDR group list; an empty list shows the
                    // "group not exist" dialog and no call is started.
                    if (cache.getCache(
                            2)
                            .size() <= 0)
                    {
                        // found no group. show dialog
                        // and stop processing.
                        try
                        {
                            // Removing the dialog first makes the system rebuild it rather than
                            // reuse a cached instance; a failure here is only logged so the dialog
                            // is still shown.
                            removeDialog(ID_DLG_PDR_GROUP_NOT_EXIST);
                        }
                        catch (Exception ex)
                        {
                            Logger.d(TAG, ex);
                        }
                        showUserDialog(ID_DLG_PDR_GROUP_NOT_EXIST);
                        return;
                    }

                    // Only the first PDR group is ever used, since there is no way to choose
                    // another.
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
                        // The call screen is started from the application context, so it does not
                        // depend on this activity being in front.
                        ActivityLauncher
                                .launchActivityForPreArrangedGroupCall(
                                        getApplicationContext(),
                                        pocGroup.getId(),
                                        pocGroup.getName(),
                                        3003);
                    }
                }
                catch (Exception e)
                {
                    // Any failure while reading the cache or launching is logged and swallowed, so
                    // a bad headset command cannot crash the receiver.
                    Logger.d(TAG, e);
                }
            }
        }
    };

    // receiver for POC Notification
    private NotificationIntentReceiver mNotificationBroadcastReceiver = null;

    private PoCAlertQueue.IAlertObserver mAlertObserver = new PoCAlertQueue.IAlertObserver()
    {
        @Override
        public synchronized void receivedAlert(
                EnumAlertType alertType)
        {
            try
            {
                // An empty queue means the earlier alert has been dealt with, so the shown flag is
                // cleared to let the next alert open the dialog again.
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
                // Only personal alerts and missed-call alerts open a dialog, and only while the
                // activity is in front with no alert already showing.
                if ((alertType == EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT
                        || alertType == EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED
                        || alertType == EnumAlertType.ENUM_MISSED_CALL_ALERT)
                        && !mIsPaused
                        && !mIsPocAlertShown)
                {
                    // The flag is set before posting to the UI thread so that alerts arriving in
                    // the meantime do not post a second dialog.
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
                // Errors in handling an alert are printed and dropped, so the queue that calls
                // this observer keeps running.
                e.printStackTrace();
            }
        }
    };

}
