package com.evtara.ptt;

import android.app.Activity;
import android.app.TabActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TabHost;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.dataholder.PoCAlert;
import com.evtara.ptt.interfaces.IMainTabActivity;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.AppNotificationMgr;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.POCMisc;
import com.evtara.ptt.util.PoCAlertQueue;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumEngineState;
import com.fenmezo.api.EnumNetworkState;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumTraversal;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IContactsManager;
import com.fenmezo.api.interfaces.IGroupsManager;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.platform.INetworkDataStateObserver;
import com.fenmezo.util.accessory.AccessoryBluetoothServer;
import com.test.bluetooth.EnumBtEventAck;
import com.test.bluetooth.EnumBtEventAckStatus;
import com.test.bluetooth.IBtCmdAcknoledgementObeserver;
import com.test.bluetooth.POCBluetoothServer;

public class MainTabActivity extends TabActivity implements IMainTabActivity {
	/**
	 * Static, so one acknowledgement observer is shared by all instances. Every failure path
	 * checks it for null and logs instead of acknowledging.
	 */
	private static IBtCmdAcknoledgementObeserver mBtCmdAckObserver = null ; 

	private boolean mIsTrackAppEventCall = false;

	private static String TAG = "com.evtara.ptt.MainTabActivity";

	private boolean mIsPocAlertShown = false;
	private boolean mIsPaused = false;
	private boolean mIsAppBackground = false;
	private int mActiveDlgId = -1;
	private boolean mHasNetworkWentDown = false;

	/**
	 * Stops the engine off the UI thread. If no engine interface is available, it does nothing.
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
	private INetworkDataStateObserver mNetworkDataStateObserver = new INetworkDataStateObserver() {    	

		public synchronized void onReceive(EnumNetworkState nwkstate) {
			

			switch (nwkstate) {

			case ENUM_WAIT_TIMER_EXPIRY:
				// Clear the pending dialog id only when it refers to the dialog being removed, so
				// mDialogDisplayThread does not show it again later; other pending ids are left
				// intact.
				if(mActiveDlgId == 23)
					mActiveDlgId = -1;
				removeDialog(23);
				Logger.d(TAG, "--- ENUM_WAIT_TIMER_EXPIRY Removed Network wait Dialog ---");
				break;

			case EVENT_NO_IP_CHANGED:

				// Same rule as above for dialog 1. Dialog 23 is removed regardless of which id is
				// pending.
				if(mActiveDlgId == 1)
					mActiveDlgId = -1;				
				removeDialog(23);
				removeDialog(1);
				Logger.d(TAG, "--- EVENT_NO_IP_CHANGED Removed Network Dialog ---");
				mIsTrackAppEventCall = true;
				mHasNetworkWentDown = false;
				// Alerts still queued after network recovery get their status bar notification
				// refreshed and the IPA tone replayed.
				if(PoCAlertQueue.getSingletonObject().size() > 0) {
					//Update IPA notification to status bar.
					Logger.d(TAG, "Alerts left in queue...showing alerts_when no ip change");
					PoCAlertQueue.getSingletonObject().refreshIpaNotification();
					UIController.getSingletonObject().playIPAAlertTone();					
				}

				break;

			case ENUM_DATA_CONNECTED:

				if (mActiveDlgId == 1)
					mActiveDlgId = -1;
				removeDialog(23);
				removeDialog(1);
				// Data coming back closes both network dialogs and then shows dialog 7.
				showUserDialog(7);
				mIsTrackAppEventCall = true;

				break;

			case ENUM_DATA_DISCONNECTED:

				Logger.d(TAG, "----- ENUM_DATA_DISCONNECTED -----");
				// A manual logout also causes a data disconnect. In that case the auth observer is
				// told the app logged out instead of showing the no-network UI.
				if (GlobalSettingsAgent.IS_MANUAL_LOGOUT_TRIGGERED) {
					Logger.d(TAG,"---- Manual Log out was Triggered; Exit from App ------");
					if (mAuthObserver != null)
						mAuthObserver.authEngineState(EnumEngineState.ENUM_STATE_APP_LOGGED_OUT);
				} else {
					/* No IP*/

					mHasNetworkWentDown = true;
					AppNotificationMgr.clearCallAlertNotification(getApplicationContext());

					AppNotificationMgr.showPresenceNotification(MainTabActivity.this, EnumPresence.ENUM_PRESENCE_OFFLINE, false);

					// Unwind the activity stack from the top, finishing and popping every activity
					// above the first MainTabActivity found. Each one gets result code 547, and
					// the loop stops at that MainTabActivity, which stays alive to show dialog 1.
					// If no MainTabActivity is on the stack, the stack is emptied and no dialog is
					// shown.
					while (ActivityStack.getSingletonInstance().top() != null) {
						Activity activity = ActivityStack.getSingletonInstance().top();
						if ((activity instanceof MainTabActivity)) {
							try {
								// Waits one second on the observer's thread before showing the
								// no-network dialog, after the activities above have been asked to
								// finish.
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}	
							showUserDialog(1);
							break;
						}
						Logger.d(TAG, "---- Activity = " + activity.getClass().getName());
						activity.setResult(547);
						activity.finish();
						ActivityStack.getSingletonInstance().pop();	
					}
				}					

				break;

			case ENUM_SYSTEM_POWEROFF:
				Logger.d(TAG, "--- ENUM_SYSTEM_POWEROFF ---");
				try {
					// Notifications are cleared first, then logout runs on an AsyncTask. This
					// callback then blocks for five seconds while appStop runs.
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

	public TabHost mTabs = null;
	private TabHost.OnTabChangeListener mTabChangedListener = new TabHost.OnTabChangeListener() {	

		public void onTabChanged(String tabId) {
			try {
				Logger.d(getClass().getName(), "--- onTabChanged: " + tabId + "-----" + GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED);

				// This reads the index stored by the previous change, since setCurrentTabIndex
				// runs only at the end. The broadcast therefore tells the tab being left (0 home,
				// 1 contacts, 2 groups, 3 favorites) that focus moved away.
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

				// Traversal recording goes to the engine on a separate thread so the tab switch
				// does not wait on it. Both traversal types are recorded on every change.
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
				GlobalSettingsAgent.getSingletonObject().setCurrentTabIndex(mTabs.getCurrentTab());

			} catch(Exception e) {
				e.printStackTrace();
			}

		}
	};

		/**
		 * Only posts displayPendingAlerts to the UI thread with the background flag as read at
		 * that moment.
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

		Thread mDialogDisplayThread = new Thread() {
			public void run() {
				try {
					runOnUiThread(new Runnable() {
						public void run() {
							try {
								Logger.d(TAG , "------- Active ID of Dialog -----" + mActiveDlgId);

								// Replays the dialog recorded in mActiveDlgId, then resets it to
								// -1 at the end, so each recorded dialog is shown at most once per
								// run of this thread.
								if(mActiveDlgId != -1)
									showDialog(mActiveDlgId);
								Logger.d(TAG , "------- mDialogDisplayThread:Displayed Dialog of ID :--------" + mActiveDlgId);

								// Dialog 2 while not paused marks the alert as shown in the
								// foreground. The tone follows the type of the first queued alert,
								// and is skipped if a tone was already played or a GSM call is
								// active.
								if((mActiveDlgId == 2) && (!mIsPaused) )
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
		AccessoryBluetoothServer mAccessorybtHandler=null;
		BluetoothAdapter mBtAdapter = null ;

		BroadcastReceiver mBtPttCmdReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {
					String action= intent.getAction();

					// The two action checks are independent ifs. Each command does its engine
					// lookups on its own worker thread so the receiver returns quickly.
					if (action.equals("poc.btevent.private_call")) {	
						Thread thd = new Thread(new Runnable() {
							public void run() {
								try {
									IContactsManager privateCallContacts = (IContactsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CONTACTS_INTERFACE);
									ICollection contactsCollection = null;
									if(privateCallContacts != null)
										contactsCollection = privateCallContacts.getStoredContacts();
									if(contactsCollection != null) {
										// Only the first stored contact is used. It must be
										// available before a private call is launched; otherwise a
										// failure ack is sent.
										IPoCContact obj = (IPoCContact)contactsCollection.getItemAt(0);
										if(obj.getPresence()==EnumPresence.ENUM_PRESENCE_AVAILABLE){
											String contactId = obj.getTelUri();
											String contactName = obj.getName();
											if (contactId!=null) {
												ActivityLauncher.launchActivityForPrivateCall(MainTabActivity.this, contactId,contactName, 3003);								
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
											ActivityLauncher.launchActivityForPreArrangedGroupCall(MainTabActivity.this, grpId,groupName, 3003);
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
}
