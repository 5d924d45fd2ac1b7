package com.evtara.ptt;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.dataholder.PoCAlert;
import com.evtara.ptt.interfaces.IMainTabActivity;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.AppNotificationMgr;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.PoCAlertQueue;
import com.evtara.ptt.util.WakeUpAsyncTask;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumTraversal;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.ITransportManager;
import com.fenmezo.util.accessory.AccessoryUtils;

public class MainTabActivity extends TabActivity implements IMainTabActivity {
	private static String TAG = "com.evtara.ptt.MainTabActivity";
	private boolean mIsPocAlertShown = false;

	private class LogoutTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
        	Logger.d(TAG, "-------- Inside Logout Task ----------");
        	IPocEngineManager engineManager =
        			(IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);

        	if (engineManager != null) {
        		engineManager.appStop();
        	}

            return null;
        }
	}

	/*
	 * 
	 *  This BroadCastReceiver will handle all the requests received from bluetooth device in an asynchronous way.
	 *  Once executed, an acknowledgement will be sent back to bluetooth device in EnumEventAckStatus.ENUM_EVENT_SUCCESS 
	 *  or EnumEventAckStatus.ENUM_EVENT_FAILURE packet.
	 * 
	 */	
	BroadcastReceiver mFenmezoAccessoryCmdReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{	
			/*
			 *  Check contents to get the Action type of the intent API call and proceed further based on the action
			 */
			
			try{
				String action = intent.getAction();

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
											if (contactId != null && pres == EnumPresence.ENUM_PRESENCE_AVAILABLE &&
													!(DroidApiManager.getInstance().isDeviceOnCall())) {
												Intent intent1 = new Intent(getApplicationContext(), CallActivity.class);
												intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												intent1.putExtra("OUTGOING_CALL", true);
												intent1.putExtra("CALL_TYPE", EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL.toString());
												intent1.putExtra("SIP_ADDRESS", contactId);
												intent1.putExtra("CALLEE", contactName);
												intent1.putExtra("BT_COMMAND", "poc.event.ptt_call_setup");					
												getApplicationContext().startActivity(intent1);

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
										IPocGroup obj = cacheManager.getGroupAt(mIndexValue);

										if (obj != null) {
											String grpId = obj.getId();
											if (grpId != null && !DroidApiManager.getInstance().isDeviceOnCall()) {
												String groupName = obj.getName();
												Intent intent2 = new Intent(getApplicationContext(), CallActivity.class);
												intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												intent2.putExtra("OUTGOING_CALL", true);
												intent2.putExtra("CALL_TYPE", EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL.toString());
												intent2.putExtra("SIP_ADDRESS", grpId);
												intent2.putExtra("CALLEE", groupName);
												intent2.putExtra("BT_COMMAND", "poc.event.ptt_call_setup");					
												getApplicationContext().startActivity(intent2);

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

											obj = cacheManager.getContact(telUri);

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
								removeDialog(2);

								PoCAlertQueue.getSingletonObject().popFront();

								if ( PoCAlertQueue.getSingletonObject().size() > 0) {
									PoCAlertQueue.getSingletonObject().refreshIpaNotification();
								} else if ( PoCAlertQueue.getSingletonObject().size() == 1) {
									AppNotificationMgr.clearCallAlertNotification(getApplicationContext());
									UIController.getSingletonObject().onAlertViewed();
								}
								mIsPocAlertShown = false;
								if (callType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL) {
									ActivityLauncher.launchActivityForPrivateCall(getApplicationContext(), alert.getTelUri(), alert.getName(), 3002);

								} else if (callType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
									ActivityLauncher.launchActivityForPreArrangedGroupCall(getApplicationContext(), alert.getTelUri(), alert.getDisplayName(), 3002);
								} else if (callType == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
									ActivityLauncher.launchActivityForPrivateCall(getApplicationContext(), alert.getTelUri(), alert.getName(), 3002);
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
							abortBroadcast();

							Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: -----  : "+AccessoryUtils.getInstance().getEnumAck(action));

							/*
							 * 	Launching the call screen is not allowed now, so the request is acknowledged as not applicable
							 */
							ITransportManager transportManager =
									(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
											EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

							transportManager.sendAck(AccessoryUtils.getInstance().getEnumAck(action),
									EnumEventAckStatus.ENUM_NOT_APPLICABLE);

						}

					}
					else{

						Logger.d(TAG,"Sending acknowledgement for: "+AccessoryUtils.getInstance().getEnumAck(action));

						/*
						 * 	Other requests are acknowledged as not applicable while an alert is pending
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
	
}
