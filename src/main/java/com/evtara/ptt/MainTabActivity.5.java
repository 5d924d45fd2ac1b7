package com.evtara.ptt;

import android.app.TabActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.dataholder.PoCAlert;
import com.evtara.ptt.db.ImageColorDBHelper;
import com.evtara.ptt.interfaces.IMainTabActivity;
import com.evtara.ptt.receivers.AuthEventReceiver;
import com.evtara.ptt.receivers.NotificationIntentReceiver;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.AppNotificationMgr;
import com.evtara.ptt.util.GetCustomValues;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.POCMisc;
import com.evtara.ptt.util.PoCAlertQueue;
import com.evtara.ptt.util.WakeUpAsyncTask;
import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumTraversal;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.util.accessory.AccessoryBluetoothServer;
import com.test.bluetooth.POCBluetoothServer;

public class MainTabActivity extends TabActivity implements IMainTabActivity
{
	private static String TAG = "com.evtara.ptt.MainTabActivity"; //$NON-NLS-1$
	private static final String TABS[] = new String[] {
			"Home", "Contacts", "Groups", "Favourites" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	public TabHost mTabs = null;
	private int mCurrentTab = 0;

        /** The global instance of the queue which holds the POCAlerts*/
    private PoCAlertQueue mIPAQueue = null;

	
	private boolean mIsPocAlertShown = false;
	private boolean mIsPaused = false;
	private boolean mIsAppBackground = false;
	private boolean mSyncBegun = false;
	private synchronized void updateSyncFlag (boolean sync){
		mSyncBegun = sync;
	}

	private int mActiveDlgId = -1;

	private boolean mIsMetricoSupportEnabled = false;
	private boolean mIsFenmezoAccessorySupportEnabled = false;
	private boolean mIsFenmezoWiredAccessorySupportEnabled = false;
	private NotificationIntentReceiver mNotificationBroadcastReceiver = null;
	POCBluetoothServer mBtHandler = null;
	AccessoryBluetoothServer mAccessorybtHandler = null;
	BluetoothAdapter mBtAdapter = null;

	// Stores incoming PoC pager messages in the SMS inbox and shows a notification for them.
	private BroadcastReceiver mPocPagerMsgListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.d(TAG, "------ mPocPagerMsgListener->onReceive() -------"); //$NON-NLS-1$
			String action = intent.getAction();
			if (action != null && action.equals("action_poc_pager_msg_received")) { //$NON-NLS-1$
				try {
					if (1 == GlobalSettingsAgent.getSingletonObject().isPagerModeEnabled()) {
						String sender = intent.getExtras().getString("poc_pager_sender_id"); //$NON-NLS-1$
						String msg = intent.getExtras().getString("poc_pager_msg_id"); //$NON-NLS-1$
						if (sender != null && msg != null
								&& sender.trim().length() > 0 && msg.trim().length() > 0) {
							ContentValues values = new ContentValues();
							values.put("date", Long.valueOf(System.currentTimeMillis())); //$NON-NLS-1$
							values.put("address", sender); //$NON-NLS-1$
							values.put("body", msg); //$NON-NLS-1$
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
		try
		{
			Logger.d(TAG, "--- onCreate ---"); //$NON-NLS-1$
			Logger.d(TAG, "-------- Binding MainTabActivity to Service --------"); //$NON-NLS-1$
			super.onCreate(savedInstanceState);
			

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
	                    registerReceiver( mPocPagerMsgListener, filter );                            
                                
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
                        if (!sp.getBoolean("tutorial.launched", false))
                        {
                            try {
                                String customerName = GetCustomValues.getInstance().getStrDefaultValue
                                (5, this);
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
			DialogController.getSingletonObject().setContext(cxt);
			UIController.getSingletonObject().setApplicationContext(cxt);

			//Initialize IPA Queue.
			mIPAQueue = PoCAlertQueue.getSingletonObject();
			mIPAQueue.setAppContext(cxt);
			mIPAQueue.setAlertObserver(mAlertObserver);

			//register for all service alerts from the application context
			UIController.getSingletonObject().registerAlertReceiver(mIPAQueue);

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
			mTabs.setOnTabChangedListener(mTabChangedListener);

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
					registerReceiver( mHeadsetCommandReceiver, groupcallfilter );
				}
			}
		}
		catch (Exception e)
		{
			Logger.d(TAG, e);
		}
	}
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
	protected void onPostCreate(Bundle icicle) {
		super.onPostCreate(icicle);
		displayPendingAlerts(true);
		if(PoCAlertQueue.getSingletonObject().size()>0){
			PoCAlertQueue.getSingletonObject().refreshIpaNotification();
			UIController.getSingletonObject().playIPAAlertTone();
		}
	}
	protected void onPause() {
		super.onPause();
		mIsPaused = true;
		mIsAppBackground = true;
		Logger.d(TAG,"----------------onPause-----------------"+ " IsAppInBackgroud"+ mIsAppBackground);
		


	}

	protected void onResume() 
	{
		super.onResume();
		Logger.d(TAG, "--- onResume ---"); //$NON-NLS-1$
		Logger.d(TAG,"--- isPaused = " + mIsPaused + " mActiveDlgId =" + mActiveDlgId); //$NON-NLS-1$ //$NON-NLS-2$

		new WakeUpAsyncTask().execute(EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);

		if (mIsMetricoSupportEnabled) {
                    try{
                        IntentFilter btIntentsFilter = new IntentFilter();
                        
                        btIntentsFilter.addAction("poc.btevent.private_call"); //$NON-NLS-1$
                        btIntentsFilter.addAction("poc.btevent.group_call"); //$NON-NLS-1$
                        registerReceiver(mBtPttCmdReceiver, btIntentsFilter);
		        
                        Logger.d(TAG,"Broadcast Receiver for incoming BT command is registered.");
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
                        registerReceiver(mFenmezoAccessoryCmdReceiver, accessoryIntentsFilter);
		        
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
                                
		if (mActiveDlgId != -1 ) { 
		  	try {
				Handler mHandler = new Handler();

				// Network down dialog is shown with a delay
				if (mActiveDlgId == 1 ) {
					Logger.d(TAG, "----- inside OnResume(). Displaying network down dailog with delay - 500 ------- mActiveDlgId = " + mActiveDlgId); //$NON-NLS-1$
					mHandler.postDelayed(mDialogDisplayThread,500);					} 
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
			showUserDialog(2);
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

			ActivityStack.getSingletonInstance().clear();

			if( ( GlobalSettingsAgent.getSingletonObject().getClientType() ==  EnumClientType.ENUM_INTER_OP_DONOR_RADIO ) &&
					( mHeadsetCommandReceiver != null ) )
			{
				unregisterReceiver( mHeadsetCommandReceiver );
			}
			// Clear any pending IPA notification from the tray.
			AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
                        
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
}
