package com.evtara.ptt;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;

import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.dataholder.PoCAlert;
import com.evtara.ptt.interfaces.IMainTabActivity;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.AppNotificationMgr;
import com.evtara.ptt.util.DateUtil;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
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
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumTraversal;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.platform.DroidApiManager;

public class MainTabActivity extends TabActivity implements
		IMainTabActivity {


	private boolean mIsPocAlertShown 						= false;
	private static String TAG 								= "com.evtara.ptt."
																	+ MainTabActivity.class.getSimpleName();
	
    /**
     *  State used to tell a short headset hook press from a long one on the alert dialog.
     */
	private long downTime           							= 0;
	private long upTime             							= 0;       
	private boolean keyDown         							= false;
	private boolean isUpCome        							= true;
	private boolean mIsFenmezoWiredAccessorySupportEnabled     = false;

	

	/**
	 * Dialog creation Function
	 **/
	@Override
	protected Dialog onCreateDialog(int id) {
		CustomDialog dlg = null;
		switch (id) {
		case 1:
			try {
				// The shown setting returns 0 for the branch that gets the second constructor
				// argument, a wait button and a network-down wait timer. Any other value gives a
				// single OK button.
				boolean robustnessEnabled = GlobalSettingsAgent.getSingletonObject().isPresenceRobustnessDisabled()==0;
				if(robustnessEnabled){
					dlg = new CustomDialog(this,1);
				}else{
					dlg = new CustomDialog(this);
				}
				dlg.setCancelable(false);
				DroidApiManager.getInstance().playTone(3L);
				String message = getString(R.string.str_no_data_conn);
				String title = getString(R.string.str_confirm);
				dlg.setDialogParameter(161929,
						title, message, null);
				// The option button always sends the user to the home screen. It never dismisses
				// this dialog, so the dialog stays until removed elsewhere.
				String buttonText = robustnessEnabled ? getString(R.string.str_button_exit) : getString(R.string.str_ok);
				dlg.setOptionButton(buttonText, null,
						new CustomDialog.OptionButtonOnClickListner() {

							@Override
							public void onClickOptionButton(
									CustomDialog dialog, Object object) {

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
					// The timer value is divided by 60 with integer division, so 300 shows "5" and
					// any value under 60 shows "0". The raw value is passed to dialog 23, which
					// counts it down.
					str_button_wait = str_button_wait.replace("%d", timerValue/60 + "");
					dlg.setOptionButton2(str_button_wait, null,
							new CustomDialog.OptionButtonOnClickListner() {

								@Override
								public void onClickOptionButton(
										CustomDialog dialog, Object object) {
									UIController.getSingletonObject().trackAppEvent(EnumAppEvent.ENUM_EVENT_APP_NTWK_WAIT);
									// This replaces the choice dialog with the countdown dialog
									// built under id 23.
									showDialog(23);
								}
							});
				}
				break;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		case 2:
			try {
				Logger.d(TAG,"-----------onCreateDialog----- About to display Dailog --------- DialogID ---- " + id);
				// The dialog shows the head of the shared alert queue. Every button path pops that
				// same head before showing the next one.
				PoCAlert popAlert = PoCAlertQueue.getSingletonObject().getFirstElement();

				// With an empty queue no dialog is built, and returning null makes showDialog fail
				// for this id.
				if (popAlert == null) {
					return null;
				}

				int tableRow = 161878;
				String title = "";
				String displayName = popAlert.getDisplayName();
				String callerName = popAlert.getName();
				EnumAlertType alertType = popAlert.getType();
				EnumCallType alertCallType = popAlert.getCallType();
				// The title starts with the caller name. Pre-arranged group alerts replace it with
				// the display name instead. For any alert type other than the three checked here,
				// the message stays empty.
				title = callerName + ": ";
				String message = "";
				
				if (alertType == EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT) {
					title = title + getString(R.string.str_call_alert);
					message = getString(R.string.str_call_alert_msg);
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

				new WakeUpAsyncTask().execute(EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);
				dlg = new CustomDialog(this);
				dlg.setCancelable(false);
				dlg.setTitleAlignment(3);
				dlg.setMessageAlignment(3);
				dlg.setDialogParameter(tableRow, title, message,
						popAlert.getIPATimeStamp());
				
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
					@Override
					public void onClickDismissButton(CustomDialog dialog,Object object) {
						// The head is popped before the queue is checked, so the size below counts
						// only the alerts still waiting. The notification is refreshed while
						// alerts remain and cleared with the last one.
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
						
						// Managed dialogs are cached by id. Removing id 2 forces onCreateDialog to
						// run again and read the new queue head, instead of reshowing this alert.
						removeDialog(2);
						mIsPocAlertShown = false;
						Logger.d(TAG,"------------- DismissButtonOnClickListner: mIsPocAlertShown"+ mIsPocAlertShown);
						if (PoCAlertQueue.getSingletonObject().size() > 0) 	{
							// The flag is set back to true before reshowing, so only one alert
							// dialog is marked as shown while the queue drains one alert per
							// dialog.
							mIsPocAlertShown = true;
							showUserDialog(2);
							Logger.d(TAG,"------------- DismissButtonOnClickListner : mIsPocAlertShown"+ mIsPocAlertShown + "Size : " + PoCAlertQueue.getSingletonObject().size());								
						}
					}
				}, popAlert);
				
				dlg.setOptionButton(getString(R.string.str_call),popAlert, 
										new CustomDialog.OptionButtonOnClickListner() {
							@Override
							public void onClickOptionButton(CustomDialog dialog,Object object) {
								
								// Accepting the call consumes the alert the same way dismissing
								// does. The call is launched only after the queue and notification
								// are updated. Call types other than the three checked consume the
								// alert without launching anything.
								removeDialog(2);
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
											3003);
								} else if (alertCallType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
									ActivityLauncher.launchActivityForPreArrangedGroupCall(
											getApplicationContext(),
											popAlert.getTelUri(),
											popAlert.getDisplayName(),
											3003);
								} else if (alertCallType == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
									ActivityLauncher.launchActivityForPrivateCall(
											getApplicationContext(),
											popAlert.getTelUri(),
											popAlert.getName(),
											3003);
								}
							} // onClickOptionButton
						});
				
				dlg.setKeyEventObserver(new CustomDialog.KeyEventObserver() {
				      
				    @Override
					public void onKey(int keyCode, int event,
							int repeatCount) {
				    	
				    	// Device specific PTT keys are treated as key code 228
				    	if ((keyCode == 237) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) )
				    	{
				    		keyCode = 228;
				    	}
				    	else if ((keyCode == 1) && (DroidApiManager.getInstance().getModel().contains("rg210")
				    			|| DroidApiManager.getInstance().getModel().contains("RG210"))) 
				    	{
				    		keyCode = 228;
				        }

				    	
				    	// Only the first key-down is acted on (event 0, repeat 0). Holding the key
				    	// produces repeats, and those must not pop further alerts.
				    	if ((keyCode == 228 || keyCode == 1) && (event == 0) && (repeatCount == 0))
				    	{
				    		// A call activity that is already running blocks a second launch. The
				    		// user gets a failure toast, and the alert stays in the queue.
				    		if(!GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED)
				    		{ 
				    		Logger.d(TAG,"----------- PTT (CAMANCHE) Key Pressed on POC ALERT----- ");
							new WakeUpAsyncTask().execute(EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);

							removeDialog(2);
							// The flag is raised before the call launches, so the flag is already
							// set when the call screen starts.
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
																							popAlert.getName(),	3003);
							} else if (alertCallType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
								ActivityLauncher.launchActivityForPreArrangedGroupCall(getApplicationContext(), popAlert.getTelUri(),
																								popAlert.getDisplayName(), 3003);
							} else if (alertCallType == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
								ActivityLauncher.launchActivityForPrivateCall(getApplicationContext(), popAlert.getTelUri(),
																							popAlert.getName(),	3003);
							}
				    	  }	// if CALL activity not launched
				    	 else
				    	 { // If Call activity is already launched
				    		 DialogController.getSingletonObject().displayToast(R.string.str_generic_call_failure);
				    	 }
				    	}
				    	else if (keyCode == 79 && event == 0)
				    	{
				    		if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
				    		{
				    			// downTime is recorded only when the previous press has been
				    			// released (isUpCome). Extra key-down events during a hold then
				    			// cannot move the start time forward.
				    			if (mIsFenmezoWiredAccessorySupportEnabled && isUpCome)
				    			{
				    				downTime = DateUtil.getTimeInMiliSeconds();
				    				isUpCome = false;
				    			}
				    			Logger.d(TAG,"----------------- KEYCODE_HEADSETHOOK ACTION_DOWN  is" + downTime);
				    		}
				    	}
				    	else if (keyCode == 79 && event == 1
				    			&& GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO
				    			&& mIsFenmezoWiredAccessorySupportEnabled)
				    	{
				    		upTime = DateUtil.getTimeInMiliSeconds();
				    		Logger.d(TAG,"----------------- KEYCODE_HEADSETHOOK ACTION_UP  is" + upTime);
				    		// A press of 200 ms or less counts as a tap and places the call. For
				    		// example, a down at 1000 and an up at 1150 give 150, so the call is
				    		// placed. An up at 1300 gives 300, so nothing happens.
				    		long timeDelay = upTime - downTime;
				    		Logger.d(TAG,"-----------------timeDelay is" + timeDelay);
				    		if (timeDelay <= 200L) {
				    			keyDown = true;
				    		} else if (timeDelay > 200L) {
				    			keyDown = false;
				    		}
				    		// The release re-arms the next key-down whether or not a call was
				    		// placed.
				    		isUpCome = true;
				    		if (keyDown)
				    		{
				    			Logger.d(TAG,"-----------------Press so Dail A Call----");
				    			Logger.d(TAG,"----------- PTT KEYCODE_HEADSETHOOK Key Pressed on POC ALERT----- ");
				    			new WakeUpAsyncTask().execute(EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);
				    			removeDialog(2);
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
				    				// Calls started from the headset hook pass 3001. The on-screen
				    				// button and the PTT key pass 3003.
				    				ActivityLauncher.launchActivityForPrivateCall(getApplicationContext(), popAlert.getTelUri(),
				    																			popAlert.getName(), 3001);
				    			} else if (alertCallType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
				    				ActivityLauncher.launchActivityForPreArrangedGroupCall(getApplicationContext(), popAlert.getTelUri(),
				    																				popAlert.getDisplayName(), 3001);
				    			} else if (alertCallType == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
				    				ActivityLauncher.launchActivityForPrivateCall(getApplicationContext(), popAlert.getTelUri(),
				    																			popAlert.getName(), 3001);
				    			}
				    			// The timing state is cleared after a call so that the next press
				    			// starts from zero.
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

		case 3:
			try {
				Logger.d(TAG,"-----------onCreateDialog----- About to display Dailog --------- DialogID ---- "+ id);
				String message = "";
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
								
								// The exit steps run in this order: clear notifications, drop the
								// cached dialog, broadcast "app.stop", then finish. The dismiss
								// button below runs the identical sequence, so both ways out close
								// the app.
								AppNotificationMgr.clearAllNotifications(getApplicationContext());
								removeDialog(3);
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
								removeDialog(3);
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
		case 4:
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
								
								// The exit sequence is the same as for dialog 3, and it is
								// repeated in the dismiss handler below.
								AppNotificationMgr.clearAllNotifications(getApplicationContext());
								removeDialog(4);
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
								removeDialog(4);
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
		case 5:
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
									// The roaming dialog has no dismiss button, so OK is its only
									// way out, and OK also closes the app.
									removeDialog(5);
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
		case 6:
			try {
				Logger.d(TAG,"-----------onCreateDialog----- About to display Dailog --------- DialogID ---- "+ id);
				dlg = new CustomDialog(this);
				dlg.setCancelable(false);
				String message = getString(R.string.str_sync_progress);
				// Progress dialogs 6 and 7 have no buttons and cannot be cancelled, so the code
				// that showed them must remove them.
				dlg.setDialogParameter(161912,
						null, message, null);
				Logger.d(TAG,"-----------onCreateDialog----- Displayed Dailog --------- DialogID ---- "+ id);
				break;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		case 7:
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
			
		case 8:
			try{
				String message="SERVER_INITIATED_FEATURE_SET";
				String title="SERVER_INITIATED_FEATURE_SET";
				String buttonText="Re-Login";
				dlg = new CustomDialog(this);
				dlg.setCancelable(false);
				dlg.setDialogParameter(161929,title,message, null);
				dlg.setOptionButton(buttonText, null, new CustomDialog.OptionButtonOnClickListner() {

					// The handler is empty, so pressing Re-Login does not close this dialog.
					@Override
					public void onClickOptionButton(CustomDialog dialog, Object object) {
					}
				});
				break;
				
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			
		case 9:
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
								// Each transition notice removes only itself, because nothing else
								// follows it.
								removeDialog(9);
							}
						}, null);

				break;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		case 22:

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
								removeDialog(22);
							}
						}, null);

				break;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		case 24:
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
								removeDialog(24);
							}
						}, null);

				break;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		case 16:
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
								removeDialog(16);
							}
						}, null);

				break;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			
		case 17:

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
									// The state is set and the progress dialog 18 is shown before
									// reLogin is called, so the progress UI is already up while
									// re-login runs.
									UIEventStateMachine.getSingletonInstance()
											.setState(9);
									removeDialog(17);
									showUserDialog(18);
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

		case 18:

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
			
		case 19:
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
									removeDialog(19);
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
			
		case 20:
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
									removeDialog(20);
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
			
		case 21:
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
									removeDialog(21);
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
		
		case 23:
			try {
				
				int timerValue = 0;
				IPocEngineManager cdeInterface = (IPocEngineManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
				if (cdeInterface != null) {
					timerValue = cdeInterface.getConfigInfo(EnumConfigType.ENUM_NETWORK_DOWN_WAIT_TIMER_INFO);
				}
				
				// The timer value goes to the dialog constructor as well as to the countdown text
				// below.
				dlg = new CustomDialog(this, timerValue);
				dlg.setCancelable(false);
				
				final int timrValue = timerValue;
				final String mesg = getString(R.string.str_wait_timer_string);
				String message = mesg.replace("%d", timerValue + "");
				dlg.setDialogParameter(161912, "Please wait", message, null);
				final CustomDialog dialog1 = dlg;
				dlg.setProgressBar(new CustomDialog.onProgressBarUpdateCB() {
					@Override
					public void setProgressValue(final int value) {
						// Progress callbacks may arrive off the UI thread, so the dialog is
						// updated only through runOnUiThread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// mesg keeps the "%d" placeholder, so work on a copy
								String msg = mesg;
								// The remaining seconds are zero-padded below 10. For example,
								// timer 60 and progress 55 show "05", while progress 30 shows
								// "30".
								if(timrValue - value < 10)
									msg = msg.replace("%d",String.valueOf("0"+(timrValue - value)));
								else
									msg = msg.replace("%d",String.valueOf((timrValue - value)));
								dialog1.setProgress(value);
								dialog1.setDialogMessageContents(msg, 161912);
							};
						});
					}
				});
				break;

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		case 313:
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
									removeDialog(313);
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
									removeDialog(313);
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
		// Every case that builds its dialog without error breaks here. Unknown ids and any
		// exception during building return null instead.
		return dlg;
	}
}
