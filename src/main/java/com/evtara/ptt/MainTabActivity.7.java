package com.evtara.ptt;

import android.app.Activity;
import android.app.TabActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabHost;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.dataholder.PoCAlert;
import com.evtara.ptt.interfaces.IMainTabActivity;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.POCMisc;
import com.evtara.ptt.util.PoCAlertQueue;
import com.evtara.ptt.util.UIEventStateMachine;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumAppEvent;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.interfaces.IContactsManager;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IGroupsManager;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.test.bluetooth.IBtCmdAcknoledgementObeserver;

/**
 * Main tabbed screen. Shows dialogs on request, keeps the selected tab index in global settings,
 * and runs the background refresh and logout tasks.
 */
public class MainTabActivity extends TabActivity implements IMainTabActivity {

  private static String TAG = MainTabActivity.class.getName();

  public TabHost mTabs = null;
  private boolean mIsTrackAppEventCall = false;
  private boolean mIsPocAlertShown = false;
  private boolean mIsPaused = false;
  private boolean mIsAppBackground = false;
  private boolean mSyncBegun = false;
  private int mActiveDlgId = -1;

  BluetoothAdapter mBtAdapter = null;

  private static IBtCmdAcknoledgementObeserver mBtCmdAckObserver = null;

  private void showUserDialog(int dlgID) {
    
		try 
		{
			Logger.d(TAG, "---------------In showUserDialog ID is " + dlgID + " and mActiveDlgId is "+ mActiveDlgId);
			// The id is stored even while paused, so whichever request comes last overwrites any
			// earlier one that has not been shown yet.
			mActiveDlgId = dlgID;
			if(mIsPaused == false)
			      {
			        runOnUiThread(new Runnable() {
			          public void run() {
			            try 	
			            {
			              // The runnable reads the field when it runs rather than the dlgID
			              // argument, so a later request or a reset to -1 made in the meantime
			              // takes effect here.
			              if (mActiveDlgId != -1) 
			              {
			                {
			                  Logger.d(TAG, "------- Activity not paused so showing dialog :--------"+ mActiveDlgId);
			                  showDialog(mActiveDlgId);
			                  
			                  // The worker thread does the alert-tone checks off the UI thread. It
			                  // reads mActiveDlgId again when it starts, which can differ from the
			                  // id just passed to showDialog.
			                  Thread thNew  = new Thread()
			                  {
			                    public void run()
			                    {
			                      if(mActiveDlgId == 2)
			                      {
			                        // Paused is checked a second time because the activity may
			                        // have paused between the post and this thread starting.
			                        if (mIsPaused == false)
			                        {
			                          mIsAppBackground = false;
			                          
			                          mIsPocAlertShown = true;
			                          Logger.i(TAG, "---Tone :" + POCMisc.getInstance().isTonePlayed() + " PTT ACTIVE :" 
			                                                   + POCMisc.getInstance().getActiveCall() + " GSM ACTIVE :"
			                                                   +POCMisc.getInstance().isDeviceOnGSMCall());
			                          
			                          // A tone plays only when none has played yet, no PTT call is
			                          // active and the device is not on a GSM call.
			                          if(POCMisc.getInstance().isTonePlayed()==false && POCMisc.getInstance().getActiveCall() == false && 
			                             POCMisc.getInstance().isDeviceOnGSMCall() == false)
			                          {     
			                                // This reads the head of the alert queue. The code
			                                // assumes the queue is not empty when dialog 2 is
			                                // requested.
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
			                      // Resetting to -1 marks the request as handled, and the next
			                      // showUserDialog call sets it again.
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

  

  @Override
  public boolean onKeyDown(int keycode, KeyEvent e) {
    Logger.d(TAG, "--- onKeyDown ----");
    switch (keycode) {
    case KeyEvent.KEYCODE_BACK:
      // Back moves the whole task to the background instead of finishing the activity, so the tabs
      // stay alive. Returning false still lets other keys fall through.
      moveTaskToBack(true);
      break;
    }
    return false;
  }

  private void resetLaunchFlag() {
    SharedPreferences prefs = getSharedPreferences("LAUNCHED", 0);
    // commit() writes synchronously, so the cleared flag is saved before this method returns.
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

  public void moveAppToBackground() {
    moveTaskToBack(true);
  }

  public void setCurrentTab(int tabIndex) {
    if (null != mTabs) {
      // Clamp the index to the available tabs
      if (tabIndex < 0)
        tabIndex = 0;
      else if (tabIndex > 3)
        tabIndex = 3;
      mTabs.setCurrentTab(tabIndex);
      
      // The clamped index is what gets saved, so the stored value always matches the tab actually
      // shown.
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

  private class LogoutTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... params) {
      Logger.d(TAG, "-------- Inside Logout Task ----------");
      IPocEngineManager cdeMgr = (IPocEngineManager) AppInterfaceFactory.getSingletonFactory()
        .getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
      // If the engine interface is not available, logout does nothing.
      if (cdeMgr != null)
        cdeMgr.appStop();
      return null;
    }
  }

  public static void registerBtCmdAckObserver(IBtCmdAcknoledgementObeserver obj) {
    Logger.d(TAG, "Registering acknowledgement observer" + obj);
    mBtCmdAckObserver = obj;
  }

  public static void unRegisterBtCmdAckObserver() {
    Logger.d(TAG, "Unregistering acknowledgement observer");
    mBtCmdAckObserver = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    try {
      // Only the disabled case is logged as an error. When the adapter is null, the else branch
      // runs and logs it as null.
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
    // This request code has to match the one used when asking the user to enable Bluetooth. The
    // result is only logged.
    case 74648:
      if (resultCode == Activity.RESULT_OK) {
        Logger.d(TAG, "BT is enabled");
      } else {
        Logger.d(TAG, "BT not enabled");
      }
      break;
    }
  }

  private class ContactsGroupsRefreshTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... params) {
      Logger.d(TAG, "-------- Inside ContactsGroupsRefreshTask ---------- mSyncBegun" + mSyncBegun);
      // Refresh contacts and groups
      IContactsManager contactsMgr = (IContactsManager) AppInterfaceFactory.getSingletonFactory()
          .getInterfaceObject(EnumAppInterface.ENUM_CONTACTS_INTERFACE);
      // Each manager is looked up separately and skipped if null, so one missing interface does
      // not stop the others from refreshing.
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
      super.onPostExecute(result);

      Logger.d(TAG, "-------- Sending Redraw Broadcast ----------");
      Intent intent = new Intent();
      intent.setAction("poc.redraw_contacts_groups");
      // The redraw broadcast goes out only after all stored data has been loaded in
      // doInBackground.
      sendOrderedBroadcast(intent, null);

      try {
        Logger.d(TAG, "-------- Inside runOnUiThread ----------");
        Intent intSyncEnded = new Intent("force_sync_end");
        sendBroadcast(intSyncEnded);

        // The active id is cleared only if it still refers to dialog 6, so a different pending
        // dialog is left alone.
        if (mActiveDlgId == 6) {
          mActiveDlgId = -1;
        }

        removeDialog(6);

        // Pending alerts are always shown when the queue is not empty. Otherwise the background
        // flag is passed through.
        if (PoCAlertQueue.getSingletonObject().size() > 0) {
          displayPendingAlerts(true);
        } else {
          displayPendingAlerts(mIsAppBackground);
        }

        UIEventStateMachine.getSingletonInstance().setState(2);

      } catch (Exception e) {
        Logger.d(TAG, e);
      }

      // This runs outside the try block, so the data-init event is tracked and the flag cleared
      // even when the dialog or broadcast steps throw.
      UIController.getSingletonObject().trackAppEvent(
          EnumAppEvent.ENUM_EVENT_APP_DATA_INIT);
      mIsTrackAppEventCall = false;

      Logger.d(TAG, "-------- Refresh Done and mSyncBegun is " + mSyncBegun);
    }
  }

}
