/*
 * Shows the user's PoC contacts in an expandable list and starts actions on the selected entries:
 * private or ad-hoc PTT calls, instant personal alerts, cellular calls and SMS, deletion, history,
 * details and group creation. Setup runs in a runnable posted from onCreate. That runnable
 * registers broadcast receivers and UIController observers, wires the widgets and starts
 * LoadContacts, which builds the ContactSearchAdapter. Selection changes reach the activity
 * through IAdapterListener and ICallListener callbacks that enable or disable the call and alert
 * buttons. Engine responses arrive on mContactsObserver and mGroupsObserver, which marshal list
 * refreshes to the UI thread. A hard PTT key, a wired headset hook or a Bluetooth accessory
 * broadcast can all drive launchCallScreen. Dialogs are managed by ID through showDialog,
 * onCreateDialog and removeDialog.
 */
package com.evtara.ptt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.evtara.ptt.adapter.ContactSearchAdapter;
import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.DialogEventDispatcher;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.db.ImageColorDBHelper;
import com.evtara.ptt.interfaces.IAdapterListener;
import com.evtara.ptt.interfaces.ICallListener;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.interfaces.IContactsObserver;
import com.evtara.ptt.interfaces.IDialogWatcher;
import com.evtara.ptt.interfaces.IGroupsObserver;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.CellularCallUtil;
import com.evtara.ptt.util.DateUtil;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.PoCAlertQueue;
import com.evtara.ptt.util.SharedContactsCache;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumTraversal;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IGroupsManager;
import com.fenmezo.api.interfaces.IPoCAddressBookEntry;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.ITransportManager;
import com.fenmezo.util.accessory.AccessoryBluetoothServer;
import com.fenmezo.util.accessory.AccessoryUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Locale;
import java.util.Vector;

public class ContactsListActivity extends FixedExpandableListActivity implements View.OnTouchListener, IAdapterListener, ICallListener
{
	/**
	 * Dialog IDs passed to showDialog and resolved in onCreateDialog. The activity caches one
	 * dialog instance per ID until removeDialog is called, so every ID must be distinct. Each
	 * dismiss handler below removes its dialog so the next showDialog rebuilds it with the current
	 * mName.
	 */
	private static final int ID_DLG_CANT_MAX_ADHOC_CALL_ALERT = 80;
	private static final int ID_SYNC_IN_PROGRESS = 39; 
	private static final int ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT = 38;
	private static final int ID_CALL_CORPORATE_ALERT = 37;
	private static final int ID_CALL_ALERT_FOR_NON_POC = 36;
	private static final int ID_CALL_ALERT_FOR_DND = 35;
	private static final int ID_LOADING_PLS_WAIT = 34;
	private static final int ID_DLG_CONTACT_ADD_SUCCESS = 7;
	private static final int ID_DLG_GROUP_ADD_SUCCESS = 8;
	private static final int ID_DLG_CANT_MAKE_PERSONAL_ALERT = 9;
	private static final int ID_DLG_CANT_MAKE_CALL_ALERT = 4;
	private static final int ID_DLG_DELETE_CONTACT = 1;	

	private static final int ID_DLG_CTX_DELETE_CONFIRMATION_ALERT = 5;
	private static final int ID_DLG_MENU_DELETE_CONFIRMATION_ALERT = 6;
	private static final int ID_DLG_ALERT_SELF_PRESENCE_DND = 40;
	private static final int ID_DLG_SUCCESS_CONTACT_DELETED = 54;
	private static final int ID_DLG_ERROR_CONTACT_DELETE_FAILED = 41;
	private static final int ID_DLG_SUCCESS_CONTACT_UPDATED = 55;
	private static final int ID_DLG_ERROR_IPA_FAILED = 53;
	private static final int ID_DLG_SUCCESS_IPA_SENT = 64;
	private static final int ID_DLG_HISTORY_NOT_FOUND = 65;
	private static final int ID_DLG_NETWORK_UNAVAILABLE = 66;
	private static final int ID_DLG_IPA_SENT_STATUS = 67;

	private static String TAG = "com.evtara.ptt.ContactsListActivity";
	/**
	 * Request codes for startActivityForResult. onActivityResult acts only on
	 * REQUEST_CONNECT_DEVICE_SECURE. The contact and group request codes reach no case there, so
	 * results from those screens come back through the observers instead.
	 */
	private static final int REQUEST_ENABLE_BT = 3;
	private static final int REQUEST_CODE_ADD_NEW_GROUP = 4677;

	private static final int REQUEST_CODE_ADD_NEW_CONTACT = 4679;
	private static final int REQUEST_CODE_UPDATE_CONTACT = 4680;
	private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
	private static final int REQUEST_CONNECT_DEVICE_INSECURE = 2;

	/**
	 * Created on the UI thread by LoadContacts. It stays null until that task's runnable has run,
	 * which is why nearly every method checks it first.
	 */
	private ContactSearchAdapter mContactsAdapter = null;
	/**
	 * Timing state for the wired headset hook key. downTime is stamped on the first key-down after
	 * an up, upTime on key-up, and their difference decides whether a press counts as a call
	 * trigger.
	 */
	private long downTime = 0;

	private long upTime = 0;
	private boolean keyDown = false;
	/**
	 * True while no headset key-down is pending. Key repeats therefore do not restamp downTime
	 * while the key is held.
	 */
	private boolean isUpCome = true;
	/**
	 * Jog-dial cursor into the list's groups. -1 means no entry has been reached yet. onStop
	 * resets it, so the next jog-down after returning starts at group 0.
	 */
	private int mContactPosition = -1;

	Button mCallButton = null;
	Button mAlertButton = null;
	public static BluetoothDevice BTdevice;

	private AccessoryBluetoothServer mAccessorybtHandler = null;
	private BluetoothAdapter mBtAdapter = null;
	private boolean mIsFenmezoAccessorySupportEnabled = false;
	private boolean mIsFenmezoWiredAccessorySupportEnabled = false;

	/**
	 * Entry targeted by the last context-menu action or delete request. The delete confirmation
	 * and progress dialogs, the history-not-found title and the cellular-call case all read it. A
	 * cancelled delete or a delete response sets it back to null.
	 */
	private IPoCAddressBookEntry mobjTemp = null;
	/**
	 * Selection snapshot taken by deleteContacts. A bulk delete on a worker thread uses it once
	 * the user confirms.
	 */
	private Vector mTempSelectedEntries = null;
	/**
	 * Number of entries queued for deletion. Values 0 and 1 select the single-entry title and
	 * delete path; larger values show "N Contacts" and call deleteContacts.
	 */
	private int mSize = 0;
	private String mName = null;
	/**
	 * Set to ID_DLG_DELETE_CONTACT when a delete starts from this screen. contactDeleteResponse
	 * shows an error dialog only while it still holds that value, then resets it to -1.
	 */
	private int mCurrentDlgId = -1;
	/**
	 * Last context menu and options menu built. The accessory receiver closes them and rejects the
	 * command while either is visible.
	 */
	private ContextMenu mContextMenu = null;
	private Menu mMenu = null;
	/**
	 * Most recently built custom dialog. Jog-dial commands are refused while it is showing, so
	 * list navigation cannot happen behind a modal dialog.
	 */
	private Dialog mCurrentDialogInstance = null;
	private DisplayMetrics mDisplayMetrics;

	/**
	 * Refreshes list rows when a favourite is added or removed elsewhere, for example after
	 * contactRenamedResponse re-keys a favourite. Registered in mScreenCreateRunnable and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver mFavoritesActionListener = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			try
			{
				final String action = intent.getAction();
				if (action != null && (action.equals("poc.contact.fav_added") || action.equals("poc.contact.fav_deleted")))
				{
					// The adapter notifications are posted to the UI thread, so list changes
					// happen only on the thread that owns the view.
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							if (mContactsAdapter != null)
							{
								mContactsAdapter.notifyDataSetChanged();
								mContactsAdapter.notifyDataSetInvalidated();
							}
						}
					});
				}
			}
			catch (Exception e)
			{
				Logger.d(TAG, e);
			}
		}
	};

	/**
	 * Reapplies the adapter when the avatar or colour setting changes. Resetting the list adapter
	 * makes the list rebuild every row view, so the new avatar or colour appears.
	 */
	private BroadcastReceiver mAvatarSettingListener = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			try
			{
				 final String action = intent.getAction();
				 if (action != null && (action.equals("avatar.changed") || action.equals("color.changed")) )
				 {
					// The adapter is reset only while the contacts adapter is active; in any other
					// mode the broadcast is ignored.
					if (mCurrentAdapter == EnumCurrentAdapter.EnumContactsAdapter)
					{
						if (mContactsAdapter != null)
							setListAdapter(mContactsAdapter);
					}
				 }
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};


	/**
	 * Handles a full redraw request for contacts. Selections are dropped and the adapter's bitmap
	 * cache and indexes are rebuilt before the data is invalidated. The empty-list text is then
	 * set according to whether the user's own subscription is corporate.
	 */
	private BroadcastReceiver mRedrawRequestListener = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			try
			{
				final String action = intent.getAction();
				if (action != null)
				{
					if (action.equals("poc.redraw_contacts_groups"))
					{
						Logger.d(TAG, " ----- ExpandableList: mRedrawRequestListener: onReceive: ACTION_REDRAW_CONTACTS_GROUPS_LIST -------");
						runOnUiThread(new Runnable()
						{
							public void run()
							{
								Logger.d(TAG, " ----- Redrawing Contacts List -------");
								if (mContactsAdapter != null)
								{
									// Clearing selections first keeps a selected index from
									// pointing at a row that moved during the rebuild.
									mContactsAdapter.clearSelections();
									mContactsAdapter.resetBmpCacheAndIndexes();
									mContactsAdapter.notifyDataSetChanged();
									mContactsAdapter.notifyDataSetInvalidated();
									if(mContactsAdapter.getCount() == 0)
									{
										if(GlobalSettingsAgent.getSingletonObject().getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION )
										{
											mNoItems.setText(R.string.str_no_contacts);
										}
										else
										{
											mNoItems.setText(R.string.str_no_corp_contacts);
										}
									}	
								}
							}
						});
					} 
					else if (action.equals("poc.redraw_groups"))
					{
						// A groups-only redraw request is logged and causes no change to this
						// contacts list.
						Logger.d(TAG, " ----- ExpandableList: mRedrawRequestListener: onReceive: ACTION_REDRAW_GROUPS_LIST -------");
					}
				}
			}
			catch (Exception e)
			{
				Logger.d(TAG, e);
			}
		}
	};

	/**
	 * The list's empty view, found by android.R.id.empty in mScreenCreateRunnable. Receivers and
	 * observers write to it when the adapter count is 0.
	 */
	private TextView mNoItems;

	/**
	 * Removes the managed dialog for a cancelled ID, so a later showDialog builds a fresh one.
	 */
	private IDialogWatcher mDlgWatcher = new IDialogWatcher()
	{
		public void dialogCancelled(int dlgId)
		{
			removeDialog(dlgId);
		}
	};

	/**
	 * Which adapter the list currently shows. Several handlers act only while it is
	 * EnumContactsAdapter.
	 */
	private enum EnumCurrentAdapter
	{
		EnumContactsAdapter, EnumGroupsAdapter
	};

	private EnumCurrentAdapter mCurrentAdapter = EnumCurrentAdapter.EnumContactsAdapter;

	/**
	 * Switches the list to the requested adapter when it differs from the current one. Only the
	 * contacts branch assigns the adapter and updates mCurrentAdapter. Asking for
	 * EnumGroupsAdapter therefore changes nothing.
	 */
	public void setAdapter(final EnumCurrentAdapter type)
	{
		if (mCurrentAdapter != type)
		{
			try
			{
				if (type == EnumCurrentAdapter.EnumContactsAdapter)
				{
					if (null != mContactsAdapter)
					{
						setListAdapter(mContactsAdapter);
					}
					mCurrentAdapter = EnumCurrentAdapter.EnumContactsAdapter;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Inflates the layout and registers the list for context menus. The remaining setup is posted
	 * as mScreenCreateRunnable on a Handler bound to the main looper. That runnable runs only
	 * after onCreate returns, so it finds the window ready for getWindowManager and showDialog.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Logger.d(this.getClass().getName(), "---- onCreate() -----");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_list_layout);

		registerForContextMenu(getExpandableListView());
		
		Handler screenCreateHandler = new Handler();
		screenCreateHandler.post(mScreenCreateRunnable);

		String lang = Locale.getDefault().toString();
		Logger.d(TAG, "---System locale is = " + lang);
		// Any system locale that does not start with "fr" or "en" is replaced by English for the
		// application's resources. For example, "de_DE" becomes "en", while "fr_CA" and "en_GB"
		// are kept. This runs before the posted runnable, so the strings that runnable loads
		// already use the new configuration.
		if(!lang.startsWith("fr") && !lang.startsWith("en"))
		{
			Locale locale = new Locale("EN"); 
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getApplication().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());	
			Logger.d(TAG, "---App locale changed. New is = " + locale);
		}
	}
	
	/**
	 * Sends an instant personal alert to the first selected contact. The alert button is enabled
	 * only for a single selection, so that is normally the only entry. The user's own DND presence
	 * blocks sending with an error dialog, and an offline target gets the can't-alert dialog.
	 * Otherwise a progress dialog is shown and the network call runs on a new thread.
	 */
	private void sendAlert()
	{
		
		try {
			if(null != mContactsAdapter)
			{
				Vector tempEntries = mContactsAdapter.getSelectedEntries();
				// The user's own presence is checked before the target's. A user in DND cannot
				// send an alert even to an available contact.
				IPocEngineManager pocEngineManager = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
				if(pocEngineManager != null  )
				{
					EnumPresence presence = pocEngineManager.getSelfPresence();
					if(presence == EnumPresence.ENUM_PRESENCE_DND)
					{
						showDialog(ID_DLG_ALERT_SELF_PRESENCE_DND);
						return;
					}
				}
				// Stored in mName so that later dialogs, such as the offline alert or the IPA
				// status, can use the contact's name as their title.
				final IPoCContact poCContact = (IPoCContact) tempEntries.elementAt(0);
				
				mName = poCContact.getName();
				if(poCContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
				{
					showDialog(ID_DLG_CANT_MAKE_PERSONAL_ALERT);
				}
				else
				{
					runOnUiThread(new Runnable() {
						public void run() {
							showDialog(ID_DLG_IPA_SENT_STATUS);
						}
					});
					
					// sendInstantPersonalAlert runs on a worker thread to keep it off the UI
					// thread. On success, the progress dialog stays up until ipaSentCallBack
					// removes it. On a non-success result, or when no calls manager is found, the
					// code here removes it at once and shows a failure toast.
					new Thread() {
						public void run( )
						{
							try
							{
								EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
								String telUri = poCContact.getTelUri();
								ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);				
								if(null != callsMgr)
								{
									errType = callsMgr.sendInstantPersonalAlert(telUri);
								}
								
								if(errType != EnumErrorType.ENUM_SUCCESS)
								{
									runOnUiThread(new Runnable() 
									{
										public void run() 
										{
											removeDialog(ID_DLG_IPA_SENT_STATUS);
											Logger.d(TAG, "--------------------- sendAlert:removeDialog ------------- ENUM_FAILURE");
											DialogController.getSingletonObject().displayToast(R.string.str_ipa_fail);
										}
									});
								}
							}
							catch (Exception e) 
							{
								e.printStackTrace();
							}
						}
					}.start();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

             

	/**
	 * Re-registers this activity as the adapter's call listener, which onPause removed. It also
	 * recomputes the button states from the current selection. The end result: the call button is
	 * enabled for two or more selections, or for one contact that is not offline. The alert button
	 * is enabled only for exactly one contact that is not offline. Finally it resets the
	 * empty-list text.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		Logger.d(TAG, "--- onResume() ---");
		try
		{
			// Hides the soft keyboard, so returning to the screen with the search field visible
			// does not pop the keyboard up.
			if(mSearchView!=null)
			{
				mSearchView.getWindowToken();
				
			     InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			     boolean success = inputMethodManager.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0); 
			     Logger.d(TAG, "------------------------- hideSoftInputFromWindow ------------------------" + success);
			}			
				  
			if (null != mContactsAdapter)
			{
				mContactsAdapter.registerCallListener(this);
				// First pass: call for any selection, alert for exactly one. The passes below
				// refine this by presence, so the last assignment to each button decides its
				// state.
				if(mContactsAdapter.getSelectedEntries().size()>0)
				{
					mCallButton.setEnabled(true);
				}
				else
				{
					mCallButton.setEnabled(false);
				}
				if(mContactsAdapter.getSelectedEntries().size()==1)
				{
					mAlertButton.setEnabled(true);
				}
				else
				{
					mAlertButton.setEnabled(false);
				}
				if(null != mContactsAdapter)
				{

					// Second pass: a single offline contact disables the call button. Zero
					// selections disable it, and two or more enable it whatever the presence of
					// each contact.
					if(mContactsAdapter.getNumberOfSelectedEntries() == 1)
					{

						IPoCContact poCContact = (IPoCContact) mContactsAdapter.getSelectedEntries().elementAt(0);
						if(poCContact.getPresence() != EnumPresence.ENUM_PRESENCE_OFFLINE)
						{
							mCallButton.setEnabled(true);
						}
						else
						{
							mCallButton.setEnabled(false);
						}


					}
					else if(mContactsAdapter.getNumberOfSelectedEntries() < 1)
					{
						mCallButton.setEnabled(false);
					}
					else if(mContactsAdapter.getNumberOfSelectedEntries() > 1)
					{
						mCallButton.setEnabled(true);
					}
					if(null != mContactsAdapter)
					{

						if(mContactsAdapter.getNumberOfSelectedEntries() == 1)
						{

							IPoCContact poCContact = (IPoCContact) mContactsAdapter.getSelectedEntries().elementAt(0);
							if(poCContact.getPresence() != EnumPresence.ENUM_PRESENCE_OFFLINE)
							{
								mAlertButton.setEnabled(true);
							}
							else
							{
								mAlertButton.setEnabled(false);
							}


						}
						else
						{
							mAlertButton.setEnabled(false);
						}
					}
					Logger.d(TAG, "--------handleEvent ----------GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESS is--"+GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED);
					// A hard PTT press that already produced a selection is consumed here.
					// setIsLaunchCallActivityAllowed(false) is applied and the flag is cleared, so
					// a later accessory PTT key-down, which checks isLaunchCallActivityAllowed,
					// does not launch a call from the same press.
					if(GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED  && mContactsAdapter.getNumberOfSelectedEntries()>0 )
					{
						GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
						GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
					}
				}
				if(mContactsAdapter!=null)
				{
					// With an empty list, the text depends on both the subscription and the search
					// state. When search is active the text is "no match" instead of "no
					// contacts".
					if(mContactsAdapter.getCount() == 0)
					{
						if(GlobalSettingsAgent.getSingletonObject().getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION )
						{
							if(!mIsSearchEnabled)
							{
								mNoItems.setText(R.string.str_no_contacts);
							}
							else
							{
								mNoItems.setText(R.string.str_no_match);
							}
						}
						else
						{
							if(!mIsSearchEnabled)
							{
								mNoItems.setText(R.string.str_no_corp_contacts);
							}
							else
							{
								mNoItems.setText(R.string.str_no_match);
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			Logger.e(TAG, "===Error while refreshing contact/group adapter!===", e);
		}
	}

	/**
	 * Resetting the jog cursor means jog navigation restarts from the top after the screen has
	 * been left.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		mContactPosition = -1;
	}

	/**
	 * Unregisters the adapter's call listener while the activity is not in the foreground;
	 * onResume registers it again.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		if (null != mContactsAdapter)
		{
			mContactsAdapter.unregisterCallListener();
		}
	}

	/**
	 * Unregisters the receivers and the contacts observer set up in mScreenCreateRunnable. Each
	 * receiver field is nulled after unregistering, so the null guards skip it on a second pass.
	 * The accessory receiver is only unregistered when accessory support was enabled, matching the
	 * condition under which it was registered.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Logger.d(TAG, "--- onDestroy() ----");
		if (mFavoritesActionListener != null)
		{
			unregisterReceiver(mFavoritesActionListener);
			mFavoritesActionListener = null;
		}
		if (mAvatarSettingListener != null)
		{
			unregisterReceiver(mAvatarSettingListener);
			mAvatarSettingListener = null;
		}
		if (mRedrawRequestListener != null)
		{
			unregisterReceiver(mRedrawRequestListener);
			mRedrawRequestListener = null;
		}
		if (mIsFenmezoAccessorySupportEnabled)
		{
			if (mFenmezoAccessoryCmdReceiver != null)
			{
				unregisterReceiver(mFenmezoAccessoryCmdReceiver);
				mFenmezoAccessoryCmdReceiver = null;
			}

		}
		
		if(mContactsObserver != null)
		{
			UIController.getSingletonObject().unregisterObserver(mContactsObserver);
		}
	}

	/**
	 * Launches the call screen for the current selection unless a call activity is already up,
	 * which keeps repeated PTT events from stacking call screens. It returns true so callers can
	 * report the key as consumed.
	 */
	private boolean onPttKeyDown(int accesoryType)
	{
		Logger.d(TAG, "----------onPttKeyDown()------");
		if (GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED == false)
		{
			launchCallScreen(accesoryType);
		}
		return true;
	}
	
	/**
	 * Long presses are always reported as consumed after the default handling runs.
	 */
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		super.onKeyLongPress(keyCode, event);
		return true;
	}

	/**
	 * Maps device-specific PTT key codes onto the common PTT code, then handles the search, back,
	 * PTT and headset-hook keys. Returns true only for keys it acted on. Exceptions are caught and
	 * the key is reported as not handled.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event)
	{
		boolean handled = false;
		int newKeyCode = keyCode;
		try
		{
			// Device specific PTT keys are treated as the PTT key (228)
			if(keyCode == IConstants.JB_KEYCODE_PTT_HARD_KEY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) 
				newKeyCode = IConstants.KEYCODE_PTT_HARD_KEY;
			else if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT && ((DroidApiManager.getInstance().getModel().contains("rg210")) || (DroidApiManager.getInstance().getModel().contains("RG210"))))
			{
				newKeyCode = IConstants.KEYCODE_PTT_HARD_KEY;	
			}
			switch (newKeyCode)
			{
			// The search key toggles the filter bar. Closing it also invalidates the adapter so
			// rows hidden by the filter are drawn again.
			case KeyEvent.KEYCODE_SEARCH:
				if (!mIsSearchEnabled)
				{
					enableSearchView(true);
				}
				else
				{
					enableSearchView(false);
					if (mContactsAdapter != null)
					{
						mContactsAdapter.notifyDataSetChanged();
						mContactsAdapter.notifyDataSetInvalidated();
					}
				}
				handled = true;
				break;

			// Back only closes an open search bar, and selections are visually reset with both
			// buttons disabled. With search closed, handled stays false.
			case KeyEvent.KEYCODE_BACK:
				if (mIsSearchEnabled)
				{
					enableSearchView(false);
					if (null != mContactsAdapter)
					{
						mContactsAdapter.notifyDataSetChanged();
						mContactsAdapter.notifyDataSetInvalidated();
						mCallButton.setEnabled(false);
						mAlertButton.setEnabled(false);
					}
					handled = true;
				}
				break;
				
			// The interop donor radio client ignores the PTT key. For other clients only the first
			// event of a press, with repeat count 0, launches the call. Auto-repeats while the key
			// is held are swallowed. IS_HARD_PTT_KEY_PRESSED records the press for handleEvent and
			// onResume.
			case IConstants.KEYCODE_PTT_HARD_KEY:
				if(GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
				{
					if(event.getRepeatCount() == 0)
					{
						onPttKeyDown(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
						GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = true;
					}							
				}
				handled = true;
				break;
			// With wired accessory support on, the key-down only stamps the press start. Whether
			// to call is decided in onKeyUp from the press duration.
			case KeyEvent.KEYCODE_HEADSETHOOK:
				if(GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO &&
						mIsFenmezoWiredAccessorySupportEnabled)
				{
					if (isUpCome )
					{
						downTime = DateUtil.getTimeInMiliSeconds();
						isUpCome = false;
					}
					handled = true;
				}
				break;
			default:
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return handled;
	}

	/**
	 * Measures a wired headset-hook press and treats a short press as a PTT trigger. Example: down
	 * stamped at 1000 ms and up at 1200 ms give a 200 ms delay. If that is at or below
	 * IConstants.ACCESSORY_PRESS_VALUE, the call screen opens with the headset accessory type; a
	 * longer hold does nothing. The key is reported handled in both cases.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_HEADSETHOOK:
			try
			{
				if(GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO &&
						mIsFenmezoWiredAccessorySupportEnabled)
				{

					upTime = DateUtil.getTimeInMiliSeconds();
					long timeDelay = upTime - downTime;
					Logger.d(TAG,"-----------------timeDelay is" + timeDelay);
					if(timeDelay <= IConstants.ACCESSORY_PRESS_VALUE)
					{
						keyDown = true;
					}
					else if(timeDelay > IConstants.ACCESSORY_PRESS_VALUE)
					{
						keyDown = false;
					}		


					// Resetting the timestamps and isUpCome lets the next key-down start a fresh
					// measurement.
					upTime = 0;
					downTime = 0;
					isUpCome = true;
					if(keyDown)
					{
						Logger.d(TAG,"-----------------Press so Dail A Call----");
						onPttKeyDown(IConstants.ACCESSORY_TYPE_HEADSET);
						keyDown = false;
						handled = true;
					}
					else
					{
						Logger.d(TAG,"-----------------Release so do nothing----");
						handled = true;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();	
			}
			break;
		}
		return handled;
	}

	/**
	 * Search bar widgets. mIsSearchEnabled tells the back key, onResume and the tab-change
	 * receiver whether a filter is currently applied.
	 */
	private EditText mSearchText = null;
	private ImageView mSearchImage = null;
	boolean mIsSearchEnabled = false;
	/**
	 * Search input is capped at 30 characters. mSearchTextFilter is applied alongside it and
	 * rejects newlines.
	 */
	private InputFilter mSearchTextLengthFilter = new InputFilter.LengthFilter(30);
	private View mSearchView = null;
	LinearLayout mLayFooter = null;

	/**
	 * Shows or hides the search bar. Hiding it dismisses the keyboard and restores the call/alert
	 * footer, which stays hidden for the interop donor radio client. It also sets the "no
	 * contacts" text when the list is empty. Showing it clears the query and any selection first,
	 * so the filter starts from an empty string and no stale selection survives the filtering.
	 */
	private void enableSearchView(boolean isEnable)
	{
		mIsSearchEnabled = isEnable;
		if (!isEnable)
		{
			if (null != mSearchView)
			{
			     InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			     boolean success = inputMethodManager.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0); 
			     Logger.d(TAG, "------------------------- hideSoftInputFromWindow ------------------------" + success);
				mSearchView.setVisibility(View.GONE);
			}
			if(GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
			{
				mLayFooter.setVisibility(View.GONE);
			}
			else
			{
				mLayFooter.setVisibility(View.VISIBLE);
			}
			if(null != mContactsAdapter)
			{
				if(mContactsAdapter.getCount() == 0)
				{
					mNoItems.setText(R.string.str_no_contacts);
				}
			}
		}
		else
		{
			// Setting the text fires mSearchTextWatcher, so the adapter filter is reapplied with
			// an empty query before the bar appears.
			mSearchText.setText("");
			clearContactSelections();
			if (null != mSearchView)
			{
				mSearchView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Looks up the footer, search bar and buttons and attaches their listeners. Both buttons start
	 * disabled; handleEvent and onResume enable them from the selection. It must run before any of
	 * those methods touch mCallButton or mAlertButton.
	 */
	private void initAllWidgets()
	{
		try
		{
			mLayFooter = (LinearLayout) findViewById(R.id.footer_call_Alert_option);
			mSearchView = findViewById(R.id.search_view);
			mSearchText = (EditText) mSearchView.findViewById(R.id.search_editview);
			mSearchText.addTextChangedListener(mSearchTextWatcher);
			// The newline filter comes before the 30-character length filter, so a chunk
			// containing a newline is dropped before its length is counted.
			mSearchText.setFilters(new InputFilter[] { mSearchTextFilter, mSearchTextLengthFilter });
			mSearchImage = (ImageView) mSearchView.findViewById(R.id.search_imageview);
			mSearchImage.setImageResource(R.drawable.btn_search);

			mCallButton = (Button) findViewById(R.id.callButton);
			mCallButton.setEnabled(false);
			mCallButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					launchCallScreen(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
				}
			});

			mAlertButton = (Button) findViewById(R.id.alertButton);
			mAlertButton.setEnabled(false);
			mAlertButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					sendAlert();
				}
			});
			
			// Interop donor radio clients get no call or alert footer, matching the PTT key and
			// menu restrictions elsewhere.
			if(GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
			{
				mLayFooter.setVisibility(View.GONE);	
			}
		}
		catch (NullPointerException ne)
		{
			ne.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Places a call to the current selection. One contact goes through presence and subscription
	 * checks to a private call. Several contacts become an ad-hoc call, capped by the engine's
	 * participant limit. With nothing selected it returns quietly. accessoryType is passed through
	 * to the launched call activity.
	 */
	private void launchCallScreen(int accessoryType)
	{
		try
		{
			Vector selectedContacts = mContactsAdapter.getSelectedEntries();
			// For a single contact, the checks run only when presence is not AVAILABLE, in this
			// order: an invalid subscription shows the non-PoC alert, DND shows the DND alert, and
			// offline shows the can't-call alert. A presence outside those three passes through to
			// the call.
			if (selectedContacts.size() == 1)
			{
				IPoCContact pocContact = (IPoCContact) selectedContacts.elementAt(0);
				mName = pocContact.getName();
				if (pocContact.getPresence() != EnumPresence.ENUM_PRESENCE_AVAILABLE)
				{
					if (pocContact.getSubscriptionType() == EnumEntrySubscription.ENUM_INVALID)
					{
						showDialog(ID_CALL_ALERT_FOR_NON_POC);
						return;
					}
					if (pocContact.getPresence() == EnumPresence.ENUM_PRESENCE_DND)
					{
						showDialog(ID_CALL_ALERT_FOR_DND);
						return;
					}
					if (pocContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
					{
						showDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
						return;
					}

				}
				// A user on a public subscription cannot call a corporate contact. Every other
				// combination, including corporate to public, proceeds to the call.
				if (GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION
						&& pocContact.getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
				{
					showDialog(ID_CALL_CORPORATE_ALERT);
				}
				else
				{
					String name = pocContact.getName();
					String telUri = pocContact.getTelUri();
					// Falls back to the contact's ID when it has no display name, so the call
					// screen always gets a label.
					if (name == null)
					{
						name = pocContact.getId();
					}
					ActivityLauncher.launchActivityForPrivateCall(this, telUri, name, accessoryType);
					// Selections are cleared after launching, so returning from the call does not
					// leave the contact highlighted.
					if (mCurrentAdapter == EnumCurrentAdapter.EnumContactsAdapter)
					{
						clearContactSelections();
					}
				}
			}
			else
			{
				// An empty selection returns here before the calls manager is queried. This is
				// reached when the PTT key or call menu fires with nothing selected.
				if (selectedContacts == null || selectedContacts.size() == 0)
				{
					return;
				}
				ICallsManager callsMgr = (ICallsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
				// Example: with a limit of 4, selecting 5 contacts shows the max-participants
				// dialog and places no call.
				int maxAdhocLimit = callsMgr.getMaxNoOfAllowedParticipantsForQuickGroupCall();

				if (selectedContacts.size() > maxAdhocLimit)
				{
					showDialog(ID_DLG_CANT_MAX_ADHOC_CALL_ALERT);

				}
				else
				{
					// Builds parallel name and URI arrays, with index i of each describing the
					// same contact. A contact without a name contributes its ID, as in the
					// single-call path.
					final String[] names = new String[selectedContacts.size()];
					final String[] uris = new String[selectedContacts.size()];
					IPoCContact pocContact = null;
					boolean isAvailableContactFound = false;
					for (int i = 0; i < selectedContacts.size(); i++)
					{
						pocContact = (IPoCContact) selectedContacts.get(i);
						if (pocContact.getPresence() == EnumPresence.ENUM_PRESENCE_AVAILABLE)
						{
							isAvailableContactFound = true;
						}
						String name = pocContact.getName();
						String telUri = pocContact.getTelUri();
						if (name == null)
						{
							name = pocContact.getId();
						}
						names[i] = name;
						uris[i] = telUri;
					}
					// An ad-hoc call is launched if at least one participant is AVAILABLE. For
					// example, three contacts with one available launch the call, while three
					// offline contacts show the can't-make-adhoc dialog.
					if (isAvailableContactFound)
					{
						ActivityLauncher.launchActivityForAdhocCall(this, uris, names, accessoryType);
					}
					else
					{
						showDialog(ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT);
					}
					// After any within-limit ad-hoc attempt, a failure acknowledgement for the PTT
					// key-down is sent to the transport manager and the selection is cleared,
					// whether or not the call launched.
					ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
					transportManager.sendAck( EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,EnumEventAckStatus.ENUM_EVENT_FAILURE );
					clearContactSelections();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds a managed dialog for the given ID. Sync, loading, delete and IPA-status IDs use the
	 * non-cancelable progress style; the rest use showCustomOptionDialog. An exception or an
	 * unknown ID yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog pDialog = null;
		switch (id)
		{
		case ID_DLG_ALERT_SELF_PRESENCE_DND:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_ALERT_SELF_PRESENCE_DND);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			break;

		case ID_SYNC_IN_PROGRESS:
			try
			{
				pDialog = showProgressDialog(ID_SYNC_IN_PROGRESS);
			}
			catch (Exception e)
			{
			}
			break;
			
		case ID_CALL_ALERT_FOR_NON_POC:
			try
			{
				pDialog = showCustomOptionDialog(ID_CALL_ALERT_FOR_NON_POC);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
			
		case ID_CALL_ALERT_FOR_DND:
			try
			{
				pDialog = showCustomOptionDialog(ID_CALL_ALERT_FOR_DND);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
			
		case ID_LOADING_PLS_WAIT:
			try
			{
				pDialog = showProgressDialog(ID_LOADING_PLS_WAIT);
			}
			catch (Exception e)
			{
			}
			break;
			
		case ID_DLG_CANT_MAKE_CALL_ALERT:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;

		case ID_DLG_DELETE_CONTACT:
			try
			{
				pDialog = showProgressDialog(ID_DLG_DELETE_CONTACT);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_MENU_DELETE_CONFIRMATION_ALERT:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_MENU_DELETE_CONFIRMATION_ALERT);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_GROUP_ADD_SUCCESS:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_GROUP_ADD_SUCCESS);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_CONTACT_ADD_SUCCESS:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_CONTACT_ADD_SUCCESS);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_CANT_MAKE_PERSONAL_ALERT:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_CANT_MAKE_PERSONAL_ALERT);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;

		case ID_DLG_CTX_DELETE_CONFIRMATION_ALERT:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_CTX_DELETE_CONFIRMATION_ALERT);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;		
		case ID_CALL_CORPORATE_ALERT:
			try
			{
				pDialog = showCustomOptionDialog(ID_CALL_CORPORATE_ALERT);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_CANT_MAX_ADHOC_CALL_ALERT:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_CANT_MAX_ADHOC_CALL_ALERT);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_ERROR_CONTACT_DELETE_FAILED:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_ERROR_CONTACT_DELETE_FAILED);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_SUCCESS_CONTACT_DELETED:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_SUCCESS_CONTACT_DELETED);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_SUCCESS_CONTACT_UPDATED:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_SUCCESS_CONTACT_UPDATED);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_SUCCESS_IPA_SENT:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_SUCCESS_IPA_SENT);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_ERROR_IPA_FAILED:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_ERROR_IPA_FAILED);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case ID_DLG_HISTORY_NOT_FOUND:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_HISTORY_NOT_FOUND);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
			
		case ID_DLG_NETWORK_UNAVAILABLE:
			try
			{
				pDialog = showCustomOptionDialog(ID_DLG_NETWORK_UNAVAILABLE);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
			
		case ID_DLG_IPA_SENT_STATUS:
			try
			{
				pDialog = showProgressDialog(ID_DLG_IPA_SENT_STATUS);
			}
			catch (Exception e)
			{
			}
			break;
			
		}
		return pDialog;
	}

	/**
	 * Builds the long-press menu for the contact at the pressed group position, titled with its
	 * name or, failing that, its ID. Alert is offered only for contacts that are not offline, and
	 * delete only for contacts without a corporate subscription. Interop donor radio clients lose
	 * every action item and keep only details and history.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		try
		{
			ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
			// Only the group part of the packed position is used, because each contact is a group
			// row in this expandable list.
			int objPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			int childPosition = ExpandableListView.getPackedPositionType(info.packedPosition);
			EnumEntrySubscription subscription = EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION;
			IPoCContact obj = (IPoCContact) mContactsAdapter.getGroup(objPos);
			if (obj != null)
			{
				EnumEntrySubscription subscriptionType = obj.getSubscriptionType();
				String title = obj.getName();
				if (title == null)
					title = obj.getId();

				menu.setHeaderTitle(title);
				// Item ids: 1 call, 2 alert, 22 cellular call, 3 delete, 4 details, 21 edit, 20 history
				menu.add(Menu.NONE, 1, Menu.NONE, R.string.str_call_contact);
				if (obj.getPresence() != EnumPresence.ENUM_PRESENCE_OFFLINE)
				{
					menu.add(Menu.NONE, 2, Menu.NONE, R.string.str_send_personal_alert);
				}
				menu.add(Menu.NONE, 22, Menu.NONE, R.string.menu_call_cellular);

				if (subscriptionType != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
				{
					menu.add(Menu.NONE, 3, Menu.NONE, R.string.str_delete_contact);
				}
				menu.add(Menu.NONE, 4, Menu.NONE, R.string.str_view_contact_details);
				menu.add(Menu.NONE, 21, Menu.NONE, R.string.str_menu_edit_contact);
				menu.add(Menu.NONE, 20, Menu.NONE, R.string.menu_view);

				if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
				{
					menu.removeItem(1);
					menu.removeItem(2);
					menu.removeItem(22);
					menu.removeItem(3);
					menu.removeItem(21);
				}

				Logger.d(TAG, " --- onCreateContextMenu  ---- ");
				// Kept so the accessory receiver can close this menu and refuse a command while it
				// is open.
				mContextMenu = menu;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs the chosen context-menu action against the long-pressed contact, which is stored in
	 * mobjTemp for the dialogs it may open. The call, alert and details cases apply the same rules
	 * as launchCallScreen, sendAlert and the options menu. It returns false in every case.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		Logger.d(this.getClass().getName(), "Menu Item: " + item.getTitle());
		try
		{
			ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();

			int objPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			// The pressed contact is saved in mobjTemp before the switch, because the delete
			// confirmation dialog reads it later, after this method has returned.
			mobjTemp = (IPoCContact) mContactsAdapter.getGroup(objPos);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		final IPoCAddressBookEntry obj = mobjTemp;
		if (obj != null)
		{
			mName = obj.getName();
		}

		// The user's own subscription, used below for the public-to-corporate call restriction.
		EnumEntrySubscription subscriptionType = GlobalSettingsAgent.getSingletonObject().getSelfSubscription();
		switch (item.getItemId())
		{
		case 1:
			if (obj.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT)
			{

				if (((IPoCContact) obj).getPresence() != EnumPresence.ENUM_PRESENCE_AVAILABLE)
				{
					if (((IPoCContact) obj).getSubscriptionType() == EnumEntrySubscription.ENUM_INVALID)
					{
						showDialog(ID_CALL_ALERT_FOR_NON_POC);
						break;
					}
					if (((IPoCContact) obj).getPresence() == EnumPresence.ENUM_PRESENCE_DND)
					{
						showDialog(ID_CALL_ALERT_FOR_DND);
						break;
					}
					if (((IPoCContact) obj).getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
					{
						showDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
						break;
					}

				}
				if (subscriptionType == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION
						&& ((IPoCContact) obj).getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
				{
					showDialog(ID_CALL_CORPORATE_ALERT);
				}
				else
				{
					String contactId = ((IPoCContact) obj).getTelUri();
					String contactName = obj.getName();
					if (contactId != null)
					{
						ActivityLauncher.launchActivityForPrivateCall(this, contactId, contactName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
						clearContactSelections();
					}
				}
			}

			break;

		// Edit opens the contact details screen in editing mode: the last argument is false,
		// whereas the details entry (4) passes true.
		case 21:
			ActivityLauncher.launchActivityForViewingContactDetails(this, (IPoCContact) obj, true, false);
			clearContactSelections();
			break;

		// Personal alert from the context menu, following the same checks and threading as
		// sendAlert but targeting the long-pressed contact instead of the selection.
		case 2:
			try
			{
				IPocEngineManager pocEngineManager = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
				if(pocEngineManager != null )
				{
					EnumPresence presence = pocEngineManager.getSelfPresence();
					if(presence == EnumPresence.ENUM_PRESENCE_DND)
					{
						showDialog(ID_DLG_ALERT_SELF_PRESENCE_DND);
						break;
					}
				}
				if(((IPoCContact) obj).getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
				{
					showDialog(ID_DLG_CANT_MAKE_PERSONAL_ALERT);
					break;
				}
				
				runOnUiThread(new Runnable() {
					public void run() {
						showDialog(ID_DLG_IPA_SENT_STATUS);
					}
				});
				
				new Thread() {
					public void run( )
					{
						try
						{
							EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
							String telUri = ((IPoCContact)obj).getTelUri();
							ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);				
							if(null != callsMgr)
							{
								errType = callsMgr.sendInstantPersonalAlert(telUri);
							}
							
							if(errType != EnumErrorType.ENUM_SUCCESS)
							{
								runOnUiThread(new Runnable() 
								{
									public void run() 
									{
										removeDialog(ID_DLG_IPA_SENT_STATUS);
										Logger.d(TAG, "--------------------- sendAlert:removeDialog ------------- ENUM_FAILURE");
										DialogController.getSingletonObject().displayToast(R.string.str_ipa_fail);
									}
								});
							}
						}
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
				}.start();
			}
			catch (Exception ie)
			{
				ie.printStackTrace();
			}
			
			break;

		// Only opens the confirmation. The actual delete starts in that dialog's confirm handler,
		// which reads mobjTemp set above. mSize is not set here, so a value of 0 leads to the
		// single-entry path.
		case 3:
			showDialog(ID_DLG_CTX_DELETE_CONFIRMATION_ALERT);
			break;

		// Opens the call history screen when the engine holds at least one call detail record for
		// the contact's tel URI; otherwise it shows the history-not-found dialog.
		case 20:
			long position = ((ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo()).packedPosition;

			int groupPosition = ExpandableListView.getPackedPositionGroup(position);
			IPoCContact contatsObj = mContactsAdapter.getGroup(groupPosition);
			if (contatsObj == null)
				break;
			ICallsManager callsManager = (ICallsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
			if (callsManager.getCallDetailRecords(contatsObj.getTelUri()).size() > 0)
			{
				Intent callDetailRecord = new Intent(this, CallDetailRecordActivity.class);
				callDetailRecord.putExtra("thread.id", contatsObj.getTelUri());
				callDetailRecord.putExtra("thread.name", contatsObj.getName());
				callDetailRecord.putExtra("thread.call.type", EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL.toString());
				startActivity(callDetailRecord);
				clearContactSelections();
			}
			else
			{
				showDialog(ID_DLG_HISTORY_NOT_FOUND);
			}
			break;

		// Cellular call uses the entry's ID rather than its tel URI as the number passed to
		// CellularCallUtil.
		case 22:
			final String teleUri = mobjTemp.getId();
			if (teleUri != null)
			{
				runOnUiThread(new Runnable(){
					public void run()
					{
						CellularCallUtil.makeCellularCall(teleUri,ContactsListActivity.this);
					}
				});
			}
			else
			{
				Logger.d(TAG, "-------Tele URI is NULL-------");
			}
			break;

		// A pending hard PTT press is turned into setIsLaunchCallActivityAllowed(false) before the
		// details screen opens, so that press does not start a call afterwards.
		case 4:
			{
				if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED)
				{
					GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
				}
				ActivityLauncher.launchActivityForViewingContactDetails(this, (IPoCContact) obj, true, true);
				clearContactSelections();
			}
			break;
		}
		return false;
	}

	/**
	 * The real menu is built on each display in onPrepareOptionsMenu; returning true here only
	 * lets the menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	/**
	 * Rebuilds the options menu each time it opens, so item availability follows the current
	 * selection, subscription and client type. Returns true to show it; if a lookup throws, the
	 * exception is caught and false is returned.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		try
		{
			boolean result = true;
			// Clears the previous inflation before inflating again, so repeated openings do not
			// add duplicate items.
			menu.removeGroup(0);
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.contacts_menu, menu);
			
			EnumEntrySubscription subscriptionType = GlobalSettingsAgent.getSingletonObject().getSelfSubscription();
			Logger.d(TAG, "-------SUBSRIPTION TYPE --------" + subscriptionType);

			menu.findItem(R.id.item_id_delete).setEnabled(false);

			menu.findItem(R.id.item_id_edit_contact).setEnabled(false);
			// Users with a corporate subscription cannot delete, add contacts or create groups
			// from this menu.
			if (subscriptionType == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
			{
				menu.removeItem(R.id.item_id_delete);
				menu.removeItem(R.id.item_id_add_contact);
				menu.removeItem(R.id.item_id_new_group);
			}

			if (null != mContactsAdapter)
			{
				// With nothing selected, call is disabled and "clear all" is removed, since there
				// is nothing to clear.
				if (mContactsAdapter.getNumberOfSelectedEntries() < 1)
				{
					menu.findItem(R.id.item_id_call).setEnabled(false);
					menu.removeItem(R.id.item_id_clear_all);
				}
			}
			
			if(null != mContactsAdapter)
			{
				int size = mContactsAdapter.getNumberOfSelectedEntries();
				// History, details, alert and edit need exactly one selection. For example, 2
				// selected or 0 selected disables all four, while 1 selected enables edit and, for
				// a non-corporate contact, delete.
				if(size > 1 || size == 0)
				{
					menu.findItem(R.id.item_id_view_grp_conver).setEnabled(false);
					menu.findItem(R.id.item_id_view_details).setEnabled(false);
					menu.findItem(R.id.item_id_alert).setEnabled(false);
					menu.findItem(R.id.item_id_edit_contact).setEnabled(false);
				}
				if(size == 1)
				{
					IPoCContact poCContact = (IPoCContact) mContactsAdapter.getSelectedEntries().elementAt(0);
					if(poCContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
					{
						menu.findItem(R.id.item_id_alert).setEnabled(false);
					}
					if (poCContact.getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
					{
						menu.removeItem(R.id.item_id_delete);
					}
					else
					{
						menu.findItem(R.id.item_id_delete).setEnabled(true);
					}
					menu.findItem(R.id.item_id_edit_contact).setEnabled(true);
				}
			}
			
			// Interop donor radio clients keep only the items not removed here, such as settings
			// and help.
			if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
			{
				menu.removeItem(R.id.item_id_add_contact);
				menu.removeItem(R.id.item_id_new_group);
				menu.removeItem(R.id.item_id_call);
				menu.removeItem(R.id.item_id_alert);
				menu.removeItem(R.id.item_id_delete);
				menu.removeItem(R.id.item_id_edit_contact);
				menu.removeItem(R.id.item_id_search);
				menu.removeItem(R.id.item_id_view_details);
				menu.removeItem(R.id.item_id_view_grp_conver);
			}
			
			mMenu = menu;

			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Drops every selection, redraws the list and disables both footer buttons. Several call and
	 * navigation paths use it to leave a clean state behind them.
	 */
	private void clearContactSelections()
	{
		try
		{
			if (mContactsAdapter != null)
			{
				mContactsAdapter.clearSelections();
				mContactsAdapter.redraw();
				if(mCallButton != null)
				{
					mCallButton.setEnabled(false);
				}
				if(mAlertButton != null)
				{
					mAlertButton.setEnabled(false);
				}
			}
		}
		catch (Exception e)
		{
			Logger.d(TAG, e);
		}
	}

	/**
	 * Dispatches options-menu picks, then closes the menu if it is still visible and forgets it,
	 * so the accessory receiver no longer treats it as open. "Clear all" returns before that step.
	 * It returns false in every case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Logger.d(this.getClass().getName(), "Menu Item: " + item.getTitle());
		switch (item.getItemId())
		{
		
		case R.id.item_id_call:	
			launchCallScreen(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
			break;
			
		case R.id.item_id_add_contact:
			launchContactPickerSubActivity();
			clearContactSelections();
			break;
			
		case R.id.item_id_alert:
			sendAlert();
			break;
			
		case R.id.item_id_settings:
			ActivityLauncher.launchSettingsActivity(this);
			clearContactSelections();
			break;

		case R.id.item_id_help:
			try
			{
				Logger.d(TAG, " --- help clicked");
				ActivityLauncher.launchActivityForHelpContent(this);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			clearContactSelections();
			break;
			
		case R.id.item_id_search:
			if (!mIsSearchEnabled)
			{
				enableSearchView(true);
			}
			else
			{
				enableSearchView(false);
				if(null != mContactsAdapter)
				{
					mContactsAdapter.notifyDataSetChanged();
					mContactsAdapter.notifyDataSetInvalidated();
				}
				
			}
			break;
			
		case R.id.item_id_new_group:
			launchCreateGroupActivity();
			break;
			
		case R.id.item_id_view_details:
			try
			{
				if(mContactsAdapter != null)
				{
					if(GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED)
					{
						GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
					}
					IPoCContact poCContact = (IPoCContact) mContactsAdapter.getSelectedEntries().elementAt(0);
					ActivityLauncher.launchActivityForViewingContactDetails(this, poCContact, true, true);
				}
				clearContactSelections();
			}
			catch (Exception e)
			{
				Logger.d(TAG, e);
			}
			break;
			
		case R.id.item_id_edit_contact:
			try
			{
				if(mContactsAdapter != null)
				{
					IPoCContact poCContact = (IPoCContact) mContactsAdapter.getSelectedEntries().elementAt(0);
					ActivityLauncher.launchActivityForViewingContactDetails(this, poCContact, true, false);
				}
				clearContactSelections();
			}
			catch (Exception e)
			{
				Logger.d(TAG, e);
			}			
			break;
			
		case R.id.item_id_clear_all:
			clearContactSelections();
			return false;

		case R.id.item_id_delete:

			deleteContacts();
			break;
			
		// Same history lookup as context-menu item 20, but for the first selected contact. That
		// contact is stored in mobjTemp so the history-not-found dialog can show its name as
		// title.
		case R.id.item_id_view_grp_conver:
			{
				Vector entries = mContactsAdapter.getSelectedEntries();
				final IPoCContact poCContact = (IPoCContact) entries.elementAt(0);
				if (poCContact == null)
					return false;
				mobjTemp = poCContact;
			
				ICallsManager callsManager = (ICallsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
				ICollection mCallDetailRecordCollection = callsManager.getCallDetailRecords(poCContact.getTelUri());
				if (mCallDetailRecordCollection.size() > 0)
				{
					Intent callDetailRecord = new Intent(this, CallDetailRecordActivity.class);
					callDetailRecord.putExtra("thread.id", poCContact.getTelUri());
					callDetailRecord.putExtra("thread.name", poCContact.getName());
					callDetailRecord.putExtra("thread.call.type", EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL.toString());
					startActivity(callDetailRecord);
					clearContactSelections();
				}
				else
				{
					showDialog(ID_DLG_HISTORY_NOT_FOUND);
				}
				break;
			}
		}
		
		try
		{
			if(null != mMenu)
			{
				if(mMenu.hasVisibleItems())
				{
					mMenu.close();
					mMenu = null;
				}
			}
		}
		catch (Exception e) {
			Logger.e(TAG, "--------Error while closing menu------", e);
		}
		return false;
	}
	
	  /**
	   * Only the secure Bluetooth device request is processed: OK hands the data to connectDevice,
	   * and cancel shows a failure toast. Every other request and result combination is ignored
	   * apart from logging.
	   */
	  @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	    {
	        try
	        {
	        	Logger.d(TAG, "--- onActivityResult: Request Code = "+requestCode);
	        	if(resultCode == RESULT_OK)
	        	{
	        		Logger.d(TAG, "--- onActivityResult: RESULT_OK ---");
	        		switch(requestCode)
	        		{
	        			
	        		case REQUEST_CONNECT_DEVICE_SECURE:
	        			connectDevice(data, true);
	        			break;

	        		}
	        	}
	        	else if(resultCode == RESULT_CANCELED)
	        	{
	        		switch(requestCode)
	        		{

	        		case REQUEST_CONNECT_DEVICE_SECURE:
	        			DialogController.getSingletonObject().displayToast("Bluetooth Connection Not Successfull");
	        			break;
	        		case R.id.item_id_new_group:
	        			Logger.d(TAG, "onActivityResult: RESULT_CANCELED");
	        			break;

	        		}
	        	}
	        }
	        catch(Exception e)
	        {
	        	e.printStackTrace();
	        }

	    }

	private void connectDevice(Intent data, boolean secure) {
	}

	/**
	 * Opens the native contact picker. The new contact is reported back through contactAddResponse
	 * on the contacts observer rather than through onActivityResult.
	 */
	private void launchNativeConatactList()
	{
		Context cxt = getApplicationContext();
		Intent intent = new Intent(cxt, NativeContactPicker.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(intent, REQUEST_CODE_ADD_NEW_CONTACT);
	}

	/**
	 * Opens the manual contact entry screen, using the same request code and the same
	 * observer-based result path as the native picker.
	 */
	private void launchManualContactAdd()
	{

		Context cxt = getApplicationContext();
		Intent intent = new Intent(cxt, CreateContactActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(intent, REQUEST_CODE_ADD_NEW_CONTACT);
	}

	/**
	 * Offers a two-item chooser: index 0 opens the native picker and index 1 manual entry. The
	 * dialog is dismissed before each launch, so it does not remain on top on return.
	 */
	private void launchContactPickerSubActivity()
	{
		try
		{
			final CharSequence[] items = { getString(R.string.str_native_contact), getString(R.string.str_manual_input) };

			AlertDialog.Builder addConatctDialog = new AlertDialog.Builder(this);
			addConatctDialog.setTitle(getString(R.string.str_add_contact_title));
			addConatctDialog.setItems(items, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					if (which == 0)
					{
						dialog.dismiss();
						launchNativeConatactList();

					}
					else if (which == 1)
					{
						dialog.dismiss();
						launchManualContactAdd();
					}
				}
			});
			addConatctDialog.create().show();
		}
		catch (Exception e)
		{
			try
			{
				e.printStackTrace();
			}
			catch (Exception printException)
			{
				printException.printStackTrace();
			}
		}
	}

	/**
	 * Stages the current selection for deletion. The first entry, the count and the whole vector
	 * are stored, and the confirmation dialog is shown; its confirm handler performs the delete.
	 * With nothing selected, or when the contacts adapter is not current, it does nothing.
	 */
	private void deleteContacts()
	{
		try
		{
			if (null != mContactsAdapter && mCurrentAdapter == EnumCurrentAdapter.EnumContactsAdapter)
			{
				UIController.getSingletonObject();
				Vector selectedContacts = mContactsAdapter.getSelectedEntries();
				if (selectedContacts == null || selectedContacts.size() == 0)
				{
					return;
				}
				mobjTemp = (IPoCContact) selectedContacts.elementAt(0);
				mSize = selectedContacts.size();
				mTempSelectedEntries = selectedContacts;

				showDialog(ID_DLG_MENU_DELETE_CONFIRMATION_ALERT);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
	/**
	 * Opens group creation with the current selection pre-marked, unless the selection exceeds the
	 * engine's member limit. Example: with a limit of 10, selecting 12 shows a toast whose "%d" is
	 * replaced by "10", and nothing is launched.
	 */
	private void launchCreateGroupActivity()
	{
		try
		{
			Context cxt = getApplicationContext();
			Intent intent = new Intent(cxt, CreateGroupActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("FROM_EXPANDABLELIST", true);

			IGroupsManager groupsManager = (IGroupsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE);
			int maxLimit = groupsManager.getMaxMembersLimit();

			if (null != mContactsAdapter)
			{
				if (mContactsAdapter.getSelectedEntries().size() > maxLimit)
				{
					String errStr = getString(R.string.str_grp_members_max_limit_reached);
					errStr = errStr.replace("%d", ("" + maxLimit));
					DialogController.getSingletonObject().displayToast(errStr);
					return;
				}
				// The shared cache is cleared before being refilled with the full contact
				// collection and the selected entries. The group screen thus sees exactly this
				// list's state, not what a previous launch left behind.
				ICollection collection = mContactsAdapter.getCollection();
				SharedContactsCache sharedCache = SharedContactsCache.getSingletonInstance();
				sharedCache.clear();
				sharedCache.setUnifiedContactList(collection);
				sharedCache.markEntriesAsSelected(mContactsAdapter.getSelectedEntries());
			}

			startActivityForResult(intent, REQUEST_CODE_ADD_NEW_GROUP);
			
			clearContactSelections();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the custom option dialog for an ID and records it in mCurrentDialogInstance. Title
	 * and message come from mName, mobjTemp and mSize as they stand at build time. Both the OK and
	 * dismiss buttons call removeDialog, so each later showDialog rebuilds the dialog with fresh
	 * values. An unknown ID or an exception yields null.
	 */
	private Dialog showCustomOptionDialog(final int _id)
	{
		try
		{
			CustomDialog dlg = new CustomDialog(this);
			mCurrentDialogInstance = dlg;
			String title = "";
			String dlgMsg = "";
			switch (_id)
			{
			case ID_CALL_ALERT_FOR_NON_POC:
				DroidApiManager.getInstance().playTone(3L);
				title = mName;
				dlgMsg = getString(R.string.str_call_non_poc_subscriber);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				});
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;

			case ID_CALL_ALERT_FOR_DND:
				DroidApiManager.getInstance().playTone(3L);
				title = mName;
				dlgMsg = getString(R.string.str_call_for_DND_user);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				});
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;

			case ID_CALL_CORPORATE_ALERT:
				DroidApiManager.getInstance().playTone(3L);
				title = mName;
				dlgMsg = getString(R.string.str_public_user_call_corporate);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				});
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;

			case ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT:
				DroidApiManager.getInstance().playTone(3L);
				title = getString(R.string.str_error);
				dlgMsg = getString(R.string.str_adhoc_call_err_msg);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				});
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;

			// The participant limit is read again here, so the message shows the same number that
			// launchCallScreen compared against. For example, a limit of 4 turns "%d" into "4".
			case ID_DLG_CANT_MAX_ADHOC_CALL_ALERT:
				DroidApiManager.getInstance().playTone(3L);
				ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
				int maxAdhocLimit = callsMgr.getMaxNoOfAllowedParticipantsForQuickGroupCall();
				title = getString(R.string.str_error);
				dlgMsg = getString(R.string.str_max_adhoc);
				dlgMsg = dlgMsg.replace("%d", ("" + maxAdhocLimit));
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				});
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;
			// The menu and context-menu delete confirmations share one dialog. The title is the
			// entry's name for a count of 0 or 1, otherwise the count, for example "3 Contacts".
			// For a favourite the message has "%s" replaced by that title.
			case ID_DLG_MENU_DELETE_CONFIRMATION_ALERT:
			case ID_DLG_CTX_DELETE_CONFIRMATION_ALERT:
				if (mobjTemp != null)
				{
					if (mSize == 0 || mSize == 1)
					{
						title = mobjTemp.getName();
					}
					else
					{
						title = mSize + " Contacts";
					}
					if (mobjTemp.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT)
					{
						if (mobjTemp.isFavourite())
						{
							String strMessage = getResources().getString(R.string.str_cntct_delete_fav_msg);
							strMessage = strMessage.replace("%s", title);
							dlgMsg = strMessage;
						}
						else
						{
							dlgMsg = getResources().getString(R.string.str_cntct_delete_msg);
						}
					}
				}
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getResources().getString(R.string.str_alert_button_title), null, new CustomDialog.OptionButtonOnClickListner()
				{
					// On confirm, the delete progress dialog is shown and mCurrentDlgId is marked,
					// so contactDeleteResponse knows the request came from here. The delete itself
					// runs on a worker thread: a single delete for a count of 0 or 1, a bulk
					// delete of the stashed vector for larger counts.
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
						if (mobjTemp.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT)
						{
							mCurrentDlgId = ID_DLG_DELETE_CONTACT;
							showDialog(ID_DLG_DELETE_CONTACT);
						}
						if (mSize == 0 || mSize == 1)
						{
							Thread thread = new Thread()
							{
								public void run()
								{
									UIController.getSingletonObject().delete(mobjTemp);
								}
							};
							thread.start();
						}
						else if (mSize > 1 && mobjTemp.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT)
						{
							Thread thread = new Thread()
							{
								public void run()
								{
									UIController.getSingletonObject().deleteContacts(mTempSelectedEntries);
								}
							};
							thread.start();
						}
					}
				});
				// Cancelling discards the staged deletion, so a later confirmation cannot act on
				// stale entries.
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
						mobjTemp = null;
						mTempSelectedEntries = null;
						mSize = 0;
					}
				}, null);
				// Not cancelable, so the user must pick confirm or dismiss and the staged fields
				// are always resolved by one of the two handlers.
				dlg.setCancelable(false);
				return dlg;

			// Success dialogs for contact add and update invalidate the adapter on dismissal, so
			// the list shows the change even if no other refresh arrived.
			case ID_DLG_CONTACT_ADD_SUCCESS:
				title = mName;
				dlgMsg = getResources().getString(R.string.str_contact_add_success);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
						if (mCurrentAdapter == EnumCurrentAdapter.EnumContactsAdapter)
						{
							if (mContactsAdapter != null)
							{
								mContactsAdapter.notifyDataSetChanged();
								mContactsAdapter.notifyDataSetInvalidated();
							}
						}
					}
				}, null);
				return dlg;

			case ID_DLG_CANT_MAKE_PERSONAL_ALERT:
				DroidApiManager.getInstance().playTone(3L);
				title = mName;
				dlgMsg = getString(R.string.str_send_alert_for_offline_user);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				});
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;

			case ID_DLG_CANT_MAKE_CALL_ALERT:
				DroidApiManager.getInstance().playTone(3L);
				title = mName;
				dlgMsg = getString(R.string.str_call_unavailable_user);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				});
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;
			case ID_DLG_ALERT_SELF_PRESENCE_DND:
				DroidApiManager.getInstance().playTone(3L);
				title = getString(R.string.str_error);
				dlgMsg = getString(R.string.str_send_alert_from_DND_user);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				});
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;
				
			// The title is the contact's name when mobjTemp is set, otherwise a generic error
			// title.
			case ID_DLG_HISTORY_NOT_FOUND:
				{
					if(mobjTemp != null)
					{
						title = mobjTemp.getName();
					}
					else
					{
						title = getString(R.string.str_error);
					}
					dlgMsg = getResources().getString(R.string.str_contact_history_not_found);
					dlg.setDialogParameter(161929, title, dlgMsg, null);
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
					{
						public void onClickDismissButton(CustomDialog dialog, Object object)
						{
							removeDialog(_id);
						}
					}, null);
					return dlg;
				}
			case ID_DLG_NETWORK_UNAVAILABLE:
				title = getString(R.string.str_error);
				dlgMsg = getResources().getString(R.string.str_nw_unavailable);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;
			case ID_DLG_SUCCESS_IPA_SENT:
				title = mName;
				dlgMsg = getResources().getString(R.string.str_ipa_success);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;
				
			case ID_DLG_ERROR_IPA_FAILED:
				title = getString(R.string.str_error);
				dlgMsg = getResources().getString(R.string.str_ipa_fail);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;
				
			case ID_DLG_SUCCESS_CONTACT_DELETED:
				title = mName;
				dlgMsg = getResources().getString(R.string.str_contact_delete_success);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;
				
			case ID_DLG_ERROR_CONTACT_DELETE_FAILED:
				title = getString(R.string.str_error);
				dlgMsg = getResources().getString(R.string.str_contact_delete_failed);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				}, null);
				return dlg;
				
			case ID_DLG_SUCCESS_CONTACT_UPDATED:
				title = mName;
				dlgMsg = getResources().getString(R.string.str_contact_edit_success);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
						if (mCurrentAdapter == EnumCurrentAdapter.EnumContactsAdapter)
						{
							if (mContactsAdapter != null)
							{
								mContactsAdapter.notifyDataSetChanged();
								mContactsAdapter.notifyDataSetInvalidated();
							}
						}
					}
				}, null);
				return dlg;

			default:
				return null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a non-cancelable progress dialog for the IPA-sending, contact-delete, loading and
	 * sync IDs; any other ID returns null. The delete variant uses the same name or count title
	 * rule as the confirmation dialog.
	 */
	private Dialog showProgressDialog(int _id)
	{
		Dialog dlg = null;
		CustomDialog cDlg = new CustomDialog(this);
		mCurrentDialogInstance = cDlg;
		cDlg.setCancelable(false);
		String title = "", message = "";
		switch (_id)
		{
		case ID_DLG_IPA_SENT_STATUS:
			message = getString(R.string.str_ipa_sending);
			title = getString(R.string.str_notification_ipa_title);
			cDlg.setDialogParameter(161912, title, message, null);
			return cDlg;

		case ID_DLG_DELETE_CONTACT:
			if (mobjTemp != null)
			{
				if ((mobjTemp.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT))
				{
					if (mSize == 0 || mSize == 1)
					{
						title = mobjTemp.getName();
					}
					else
					{
						title = mSize + " Contacts";
					}
					message = getString(R.string.str_deleting_contacts);
				}
			}
			cDlg.setDialogParameter(161912, title, message, null);
			return cDlg;
		case ID_LOADING_PLS_WAIT:			
			message = getString(R.string.str_loading_pls_wait);
			cDlg.setDialogParameter(161912, null, message, null);
			return cDlg;
		case ID_SYNC_IN_PROGRESS:			
			message = getString(R.string.str_sync_progress);
			cDlg.setDialogParameter(161912, null, message, null);
			return cDlg;
		}
		return dlg;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		try
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				Logger.d(TAG, " --- onTouch(); Action Down  ---- ");
				new WakeUpTask().execute();
			}			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returning false leaves the touch to the list itself, so scrolling and taps still work.
		// The ACTION_DOWN branch only records activity on a background task.
		return false;
	}

	/**
	 * Serializes a group with Java object serialization into an in-memory stream. A group that is
	 * not Serializable throws NotSerializableException to the caller.
	 */
	public ByteArrayOutputStream getBytes(IPocGroup obj) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(obj);
		oos.flush();
		oos.close();
		return bos;
	}

	/**
	 * Creates the contacts adapter and attaches it to the list. The background method only posts a
	 * runnable, so the adapter is constructed on the UI thread that owns the list view.
	 */
	private class LoadContacts extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			// The call listener is registered before the adapter is set and the adapter listener
			// after. Both point back at this activity, so selection changes reach handleEvent and
			// the call handlers from the start.
			runOnUiThread(new Runnable()
			{

				public void run()
				{
					mContactsAdapter = new ContactSearchAdapter(ContactsListActivity.this, false, true);
					mContactsAdapter.registerCallListener(ContactsListActivity.this);
					setListAdapter(mContactsAdapter);
					mContactsAdapter.registerAdapterListener(ContactsListActivity.this);
					Logger.d(getClass().getName(), "---- run() -----" + mContactsAdapter.getCount());
					
					if(mContactsAdapter!=null)
					{
						if(mContactsAdapter.getCount() == 0)
						{
							if(GlobalSettingsAgent.getSingletonObject().getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION )
							{
								mNoItems.setText(R.string.str_no_contacts);
							}
							else
							{
								mNoItems.setText(R.string.str_no_corp_contacts);
							}
						}	
					}
					// The loading dialog shown at the start of mScreenCreateRunnable closes once
					// the adapter is in place.
					removeDialog(ID_LOADING_PLS_WAIT);
				}
			});
			return null;
		}
	}

	/**
	 * Deferred screen setup run once on the main looper after onCreate. The order matters. The
	 * loading dialog is shown first and LoadContacts later removes it. Receivers and observers are
	 * registered before the adapter exists, so they null-check it. mNoItems is found before
	 * observers and the adapter can write to it. The widgets exist before anything enables the
	 * buttons.
	 */
	private Runnable mScreenCreateRunnable = new Runnable()
	{
		public void run()
		{		
			showDialog(ID_LOADING_PLS_WAIT);
			mDisplayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);	
			if (mFavoritesActionListener != null)
			{
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("poc.contact.fav_added");
				intentFilter.addAction("poc.contact.fav_deleted");
				registerReceiver(mFavoritesActionListener, intentFilter);
			}
			
			if (mAvatarSettingListener != null)
			{
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("avatar.changed");
				intentFilter.addAction("color.changed");
				registerReceiver(mAvatarSettingListener, intentFilter);
			}
			if (mRedrawRequestListener != null)
			{
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("poc.redraw_contacts_groups");
				intentFilter.addAction("poc.redraw_groups");
				registerReceiver(mRedrawRequestListener, intentFilter);
				// Marks the redraw receiver as expecting ordered broadcasts.
				mRedrawRequestListener.setOrderedHint(true);
			}
			if (mClearSelectionEventActionListener != null)
			{
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("tab.change.contacts");
				registerReceiver(mClearSelectionEventActionListener, intentFilter);
			}		
			
			// Accessory support is on only when the settings agent returns 1; any other value
			// disables it. The flag also gates unregistering the accessory receiver in onDestroy.
			if (GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1)
			{
				mIsFenmezoAccessorySupportEnabled = true;
				Logger.d(TAG, "-----------mIsFenmezoAccessorySupportEnabled enabled");

			}
			else
			{
				mIsFenmezoAccessorySupportEnabled = false;
				Logger.d(TAG, "-----------mIsFenmezoAccessorySupportEnabled disabled");

			}
			if (mIsFenmezoAccessorySupportEnabled)
			{
				try
				{

					mAccessorybtHandler = AccessoryBluetoothServer.getSingletonInstance(getApplicationContext());
					mBtAdapter = BluetoothAdapter.getDefaultAdapter();
					Logger.d(TAG, "Got BluetoothAdapter instance " + mBtAdapter);
					
					if (mBtAdapter == null)
					{
						Logger.e(TAG, "Device does not support Bluetooth!");
					}
					// Accessory PTT, end-call and jog-dial commands arrive as broadcasts. The
					// receiver is registered as not exported, so only broadcasts from this app are
					// delivered to it.
					if (null != mFenmezoAccessoryCmdReceiver)
					{
						IntentFilter AccessoryCmdFilter = new IntentFilter();
						AccessoryCmdFilter.addAction("poc.event.ptt_key_down");
						AccessoryCmdFilter.addAction("poc.event.ptt_key_up");
						AccessoryCmdFilter.addAction("poc.event.ptt_end_call");
						AccessoryCmdFilter.addAction("poc.event.ptt_jog_dial_down");
						AccessoryCmdFilter.addAction("poc.event.ptt_jog_dial_up");

						ContextCompat.registerReceiver(ContactsListActivity.this, mFenmezoAccessoryCmdReceiver, AccessoryCmdFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
						Logger.d(TAG, "Broadcast Receiver for incoming BT command is registered.");
					}

				}
				catch (Exception e)
				{
					Logger.d(TAG,e );
				}
			}
			
			if (GlobalSettingsAgent.getSingletonObject().IsFenmezoWiredAccessorySupportEnabled() == 1)
			{
				mIsFenmezoWiredAccessorySupportEnabled = true;
				Logger.d(TAG, "-----------mIsFenmezoWiredAccessorySupportEnabled enabled");

			}
			else
			{
				mIsFenmezoWiredAccessorySupportEnabled = false;
				Logger.d(TAG, "-----------mIsFenmezoWiredAccessorySupportEnabled disabled");

			}

			// The contacts observer is registered here and unregistered in onDestroy.
			mNoItems = (TextView) findViewById(android.R.id.empty);
			UIController.getSingletonObject().registerObserver(mContactsObserver);
			UIController.getSingletonObject().registerObserver(mGroupsObserver);
			initAllWidgets();
			
			// Runs after the widgets exist, because its UI runnable writes to mNoItems and the
			// adapter listener toggles the buttons.
			new LoadContacts().execute();
			getExpandableListView().setCacheColorHint(0);
			getExpandableListView().setFastScrollEnabled(true);
			getExpandableListView().setGroupIndicator(null);
			getExpandableListView().setOnTouchListener(ContactsListActivity.this);
			if (mSearchView != null)
			{
				enableSearchView(false);
			}
			
		}
	};


	/**
	 * Receives contact engine callbacks, usually off the UI thread, so each list change is posted
	 * with runOnUiThread. Most broadcasts and toasts are sent only when the settings agent's
	 * current tab index is 1.
	 */
	private IContactsObserver mContactsObserver = new IContactsObserver()
	{
		
		// Presence changes only need the rows redrawn, and only while the contacts adapter is
		// current.
		public void TempMethodForPresenceRelatedRefresh()
		{
			if (mCurrentAdapter == EnumCurrentAdapter.EnumContactsAdapter)
			{
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						if (mContactsAdapter != null)
						{
							mContactsAdapter.redraw();
						}
					}
				});
			}
		}
		
		// Handles a contact edit result. On success while on tab 1, the favourite state is
		// re-applied under the contact's old ID, and a fav_added or fav_deleted broadcast lets
		// mFavoritesActionListener refresh. The list is then cleared of selections and scrolled to
		// the entry found by that old ID. The history-updated and edit-success broadcasts and the
		// toast follow whatever the tab. On failure on tab 1, an edit-failed broadcast carries the
		// error type as text.
		public void contactRenamedResponse(final IPoCContact contact, final String oldId, final EnumErrorType errType) 
		{
			try 
			{
				boolean isRefreshReqd = true;
				if(GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() != 1)
				{
					isRefreshReqd = false;
				}
				if(errType == EnumErrorType.ENUM_SUCCESS)
				{
					if(isRefreshReqd)
					{
						if(contact != null && oldId != null)
						{
							boolean isFav = contact.isFavourite();
							IFavoritesManager favMgr = (IFavoritesManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_FAVORITES_INTERFACE);
							if(isFav)
							{
								favMgr.addFavorite(oldId, IFavoritesManager.EnumFavType.EnumFavIsContact);
								Intent intent = new Intent("poc.contact.fav_added");
								sendBroadcast(intent);
							}
							else 
							{
								favMgr.removeFavorite(oldId, IFavoritesManager.EnumFavType.EnumFavIsContact);
								Intent intent = new Intent("poc.contact.fav_deleted");
								sendBroadcast(intent);
							}
						}
					}
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							if (mContactsAdapter != null)
							{
								mContactsAdapter.clearSelections();
								mContactsAdapter.notifyDataSetChanged();
								mContactsAdapter.notifyDataSetInvalidated();
								
								// The scroll target is looked up by the old ID after invalidation,
								// using the adapter's position for that ID.
								if(oldId != null)
								{
									int pos = mContactsAdapter.getGroupPos(oldId);
									getExpandableListView().setSelection(pos);
								}
							}
						}
					});
					Intent updateHistoryIntent = new Intent("poc.history.updated");
					sendBroadcast(updateHistoryIntent);
					Intent intent = new Intent("poc.edit_contact.success");
					sendBroadcast(intent);
					DialogController.getSingletonObject().displayToast(R.string.str_contact_edit_success);
				}
				else
				{
					if(isRefreshReqd)
					{
						Intent intent = new Intent("poc.edit_contact.failed");
						String errStr = "" + errType;
						intent.putExtra("poc.error_type", errStr);
						sendBroadcast(intent);
					}
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}	
		}
		
		// Handles a delete result. On success with a non-null list, the delete progress dialog and
		// staged delete fields are cleared when on tab 1, then selections are dropped and the list
		// refreshed. The empty-list text is set if nothing remains. On failure on tab 1, a failure
		// broadcast is sent and the progress dialog removed. Then the network-unavailable or
		// generic delete-failed dialog is shown if this screen started the delete.
		public void contactDeleteResponse(final Vector contactList, final EnumErrorType errType) 
		{
			try
			{
				Logger.d(TAG, "--- contactDeleteResponse ---");
				
				boolean isRefreshReqd = true;
				if(GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() != 1)
				{
					isRefreshReqd = false;
				}
				if (errType == EnumErrorType.ENUM_SUCCESS)
				{			
					if (contactList != null)
					{						
						String telUri = null;
						if(isRefreshReqd)
						{							
							Intent intent = new Intent("poc.delete_contact.success");
							sendBroadcast(intent);
							
							ImageColorDBHelper dbHelper = ImageColorDBHelper.getSingletonObject();
							IPoCContact contact;
							for (int i = 0; i < contactList.size(); i++)
							{
								contact = (IPoCContact) contactList.elementAt(i);
								if (contact != null)
								{
									telUri = contact.getTelUri();
								}	
							}
						}
						// Copied into a final local so the posted runnable can read the tab
						// decision made on the callback thread.
						final boolean isTemp = isRefreshReqd;
						runOnUiThread(new Runnable()
						{
							public void run()
							{
								if(isTemp)
								{
									try
									{
										removeDialog(ID_DLG_DELETE_CONTACT);
										Logger.d(TAG, "--- contactDeleteResponse Removed Deleteing Dialog---");
										mobjTemp = null;
										mTempSelectedEntries = null;
										mSize = 0;
										// Clears the marker only if this screen started the
										// delete, so a later failure response does not show an
										// error dialog for a delete it did not start.
										if (mCurrentDlgId != -1 && mCurrentDlgId == ID_DLG_DELETE_CONTACT)
										{
											mCurrentDlgId = -1;
										}
									} catch(Exception e) {
										e.printStackTrace();
									}
								}
								if (mContactsAdapter != null)
								{
									mContactsAdapter.clearSelections();
									mContactsAdapter.notifyDataSetChanged();
									mContactsAdapter.notifyDataSetInvalidated();
								}
							}
						});	
						if(isRefreshReqd)
							DialogController.getSingletonObject().displayToast(R.string.str_contact_delete_success);
						runOnUiThread(new Runnable()
						{
							public void run()
							{
								if(null != mContactsAdapter)
								{
									if(mContactsAdapter.getCount() == 0)
									{
										if(GlobalSettingsAgent.getSingletonObject().getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION )
										{
											mNoItems.setText(R.string.str_no_contacts);
										}
										else
										{
											mNoItems.setText(R.string.str_no_corp_contacts);
										}
									}	
								}
							}	
						});		
					}
				}
				else
				{	
					if(isRefreshReqd)
					{
						Intent intent = new Intent("poc.delete_contact.failed");
						String errStr = "" + errType;
						intent.putExtra("poc.error_type", errStr);
						sendBroadcast(intent);
						runOnUiThread(new Runnable()
						{
							public void run()
							{
								try
								{
									removeDialog(ID_DLG_DELETE_CONTACT);
									mobjTemp = null;
									mTempSelectedEntries = null;
									mSize = 0;
									// Example: a delete started from the confirmation dialog that
									// fails with ENUM_NETWORK_ERROR shows the network-unavailable
									// dialog; any other error type shows the generic delete-failed
									// dialog.
									if (mCurrentDlgId != -1 && mCurrentDlgId == ID_DLG_DELETE_CONTACT)
									{
										if(errType == EnumErrorType.ENUM_NETWORK_ERROR)
										{
											showDialog(ID_DLG_NETWORK_UNAVAILABLE);
										}
										else
										{
											showDialog(ID_DLG_ERROR_CONTACT_DELETE_FAILED);
										}
										mCurrentDlgId = -1;
									}
								} 
								catch (Exception ie)
								{
									ie.printStackTrace();
								}
							}
						});
					}	
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// Handles an add result. The first returned contact's name goes into mName for the success
		// dialog, and the list scrolls to that contact by tel URI. The success or failure
		// broadcasts and the toast go out only on tab 1; the list refresh is posted whatever the
		// tab.
		public void contactAddResponse(final Vector contactList, final EnumErrorType errType)
		{
			try
			{				
				Logger.d(TAG, "-- ExpandableList;contactAddResponse() -------------");
				if (errType == EnumErrorType.ENUM_SUCCESS)
				{	
					IPoCContact pocContact = null;
					if ( contactList.size() > 0)
					{					
						pocContact = (IPoCContact) contactList.elementAt(0);
						mName = pocContact.getName();
					}
					final String telUri = pocContact.getTelUri();
					if(GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() == 1)
					{
						Logger.d(TAG, "-- In Conntacts Tab -------------");		
						Intent intent = new Intent("poc.add_contact.success");
						sendBroadcast(intent);
						DialogController.getSingletonObject().displayToast(R.string.str_contact_add_success);
					}	
					
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							if (mContactsAdapter != null)
							{
								mContactsAdapter.notifyDataSetChanged();
								mContactsAdapter.notifyDataSetInvalidated();
								if(telUri!=null)
								{
									int pos = mContactsAdapter.getGroupPos(telUri);
									getExpandableListView().setSelection(pos);
								}
							}
						}
					});
				}
				else 
				{	
					if(GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() == 1)
					{
						Intent intent = new Intent("poc.add_contact.failed");
						String errStr = "" + errType;
						Logger.d(TAG, "---- Error STR = "+errStr);
						intent.putExtra("poc.error_type", errStr);
						sendBroadcast(intent);
					}	
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// Completes a personal alert started by sendAlert or the context menu. It acts only on tab
		// 1. Success clears the selection, disables both buttons and shows a success toast; any
		// other result shows a failure toast. Both remove the IPA progress dialog.
		public void ipaSentCallBack(EnumErrorType errorType) 
		{
			if(GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() == 1)
			{
				Logger.d(TAG, "--------------------- ipaSentCallBack ------------- "+errorType.toString());
				if(errorType == EnumErrorType.ENUM_SUCCESS)
				{
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							if (mContactsAdapter != null)
							{
								mContactsAdapter.clearSelections();
								mContactsAdapter.redraw();
								mSize = 0;
							}
							mAlertButton.setEnabled(false);
							mCallButton.setEnabled(false);
						}
					});
					removeDialog(ID_DLG_IPA_SENT_STATUS);
					DialogController.getSingletonObject().displayToast(R.string.str_ipa_success);
					Logger.d(TAG, "--------------------- ipaSentCallBack removeDialog ------------- "+errorType.toString());
				}
				else
				{
					removeDialog(ID_DLG_IPA_SENT_STATUS);
					DialogController.getSingletonObject().displayToast(R.string.str_ipa_fail);
					Logger.d(TAG, "--------------------- ipaSentCallBack removeDialog ------------- "+errorType.toString());
				}
			}
		}
			
	};
	
	/**
	 * Receives group engine callbacks. Only groupAddResponse acts: on tab 1 it broadcasts the
	 * outcome and shows a success toast, or cancels the current dialog before the failure
	 * broadcast. The other callbacks are empty.
	 */
	private IGroupsObserver mGroupsObserver = new IGroupsObserver()
	{		
		public void groupAddResponse(final IPocGroup pocGroup, final EnumErrorType errType) {
			try {
				boolean isRefreshReqd = true;
				if(GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() != 1)
				{
					isRefreshReqd = false;
				}
				Logger.d(TAG, "-- GroupsActivity;groupAddResponse() -------------");
				if(errType == EnumErrorType.ENUM_SUCCESS)
				{
					if(pocGroup != null)
					{
						if(isRefreshReqd)
						{
							Intent intent = new Intent("poc.add_group.success");
							sendBroadcast(intent);
						}
						if(isRefreshReqd)
							DialogController.getSingletonObject().displayToast(R.string.str_group_add_success);
					}
				}
				else
				{
					if(isRefreshReqd)
					{
						DialogEventDispatcher.getSingletonObject().cancelCurrentDlg();
						Intent intent = new Intent("poc.add_group.failed");
						String errStr = "" + errType;
						Logger.d(TAG, "---- Error STR = "+errStr);
						intent.putExtra("poc.error_type", errStr);
						sendBroadcast(intent);
					}	
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void groupUpdateResponse(IPocGroup pocGroup, EnumErrorType errType) {
		}
		
		public void groupMemberUpdateResponse(final IPocGroup pocGroup, final EnumErrorType errType) {
		}
		
		public void groupDeleteResponse(String pocGroupId, EnumErrorType errType) {
		}
		public void TempMethodForPresenceRelatedRefresh(){
		}
	};
	

    /**
     * Registered for the "tab.change.contacts" broadcast. If anything is selected or the search
     * bar is open, it closes search and clears the selection, so this tab shows the full list on
     * return. The work is posted from a new thread to the UI thread.
     */
    private BroadcastReceiver mClearSelectionEventActionListener = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			try
			{
				if (null != mContactsAdapter && (mContactsAdapter.getSelectedEntries().size() > 0 || mIsSearchEnabled))
				{
					Thread thread  = new Thread()
					{
						public void run()
						{
							runOnUiThread(new Runnable()
							{
								public void run()
								{
									enableSearchView(false);
									mContactsAdapter.clearSelections();
									mContactsAdapter.notifyDataSetChanged();
									mContactsAdapter.notifyDataSetInvalidated();
								}
							});
						}
					};
					thread.start();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	/**
	 * Returning false suppresses the system search UI; the search key is handled in onKeyDown,
	 * which toggles the in-list search bar.
	 */
	@Override
	public boolean onSearchRequested()
	{
		return false;
	}
	/**
	 * Reapplies the adapter filter on every text change. applyFilter returns the number of
	 * matches; when it is 0 the empty view reads "no match".
	 */
	private TextWatcher mSearchTextWatcher = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try
			{
				String filterStr = null;
				try
				{
					filterStr = mSearchText.getText().toString();
				}
				catch (NullPointerException ne)
				{
					ne.printStackTrace();
				}

				if (0 == mContactsAdapter.applyFilter(filterStr))
				{
					mNoItems.setText(getString(R.string.str_no_match));
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		public void afterTextChanged(Editable s)
		{
		}
	};
	/**
	 * Rejects any inserted chunk containing a newline by returning an empty replacement, so the
	 * single-line query cannot receive Enter. For example, pasting "ab\ncd" inserts nothing.
	 * Chunks without a newline are returned unchanged, which accepts them as typed.
	 */
	private InputFilter mSearchTextFilter = new InputFilter()
	{
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{

			for (int i = start; i < end; i++)
			{
				if (source.charAt(i) == '\n')
				{
					source = "";
					break;
				}
			}

			return source;
		}
	};	


	private  BluetoothAdapter mBluetoothAdapter = null;

	/**
	 * Reports a callable-screen traversal to the PoC engine on a background thread. onTouch starts
	 * it on each ACTION_DOWN.
	 */
	private class WakeUpTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			Logger.d(TAG,"-------- Wake Up Resources ----------");
			IPocEngineManager pocEngineMgr = (IPocEngineManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
			if (pocEngineMgr != null)
			{
				pocEngineMgr.recordActivityTraversal(EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);
			}
			return null;
		}
	}
	
	/**
	 * Handles accessory commands and answers each with an acknowledgement through the transport
	 * manager. Checks run in order. An open options menu or context menu is closed and the command
	 * refused with a failure ack. Off the contacts tab, or with a call screen up, the command is
	 * ignored without an ack. A non-empty alert queue gets a manual-input ack. Only after all that
	 * is the action itself dispatched.
	 */
	private BroadcastReceiver mFenmezoAccessoryCmdReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			final String actionType = intent.getAction();
			
			try
			{
				if (mMenu != null)
				{
					if (mMenu.hasVisibleItems())
					{
						mMenu.close();
						mMenu = null;
						ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						transportManager.sendAck(AccessoryUtils.getInstance().getEnumAck(actionType), EnumEventAckStatus.ENUM_EVENT_FAILURE);
						Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck "+ AccessoryUtils.getInstance().getEnumAck(actionType) + "EnumEventAckStatus "+ EnumEventAckStatus.ENUM_EVENT_FAILURE);
						return;
					}
				}

				if (mContextMenu != null)
				{
					if (mContextMenu.hasVisibleItems())
					{
						mContextMenu.close();
						mContextMenu = null;
						ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						transportManager.sendAck(AccessoryUtils.getInstance().getEnumAck(actionType), EnumEventAckStatus.ENUM_EVENT_FAILURE);
						Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck "+ AccessoryUtils.getInstance().getEnumAck(actionType) + "EnumEventAckStatus "+ EnumEventAckStatus.ENUM_EVENT_FAILURE);
						return;
					}
				}


				// The outer test groups the three blocking conditions. The inner branches separate
				// ignoring the command silently from acknowledging it with manual-input status.
				if (GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() != 1 || GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED == true || PoCAlertQueue.getSingletonObject().size() != 0)
				{
					if (GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() != 1 || GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED == true )
					{
						return;
					}
					else if( PoCAlertQueue.getSingletonObject().size() != 0)
					{
						Logger.d(TAG, "Sending acknowledgement for: "+ AccessoryUtils.getInstance().getEnumAck(actionType));
						ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						transportManager.sendAck(AccessoryUtils.getInstance().getEnumAck(actionType), EnumEventAckStatus.ENUM_MANUAL_INPUT);
						return;
					}
				}
				
				if (actionType != null)
				{
					// A PTT key-down is acted on only while launching a call activity is allowed,
					// which is false after a hard PTT press has been consumed. The call screen is
					// launched either way. The ack is success when something was selected and
					// failure otherwise; launchCallScreen returns without calling when nothing is
					// selected.
					if (actionType.equals("poc.event.ptt_key_down") && GlobalSettingsAgent.getSingletonObject().isLaunchCallActivityAllowed() )
					{
						
						if (mContactsAdapter.getNumberOfSelectedEntries() != 0)
						{
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: ACTION_FLOOR_REQUESTED mFenmezoAccessoryCmdReceiver");
							launchCallScreen(IConstants.ACCESSORY_TYPE_BT_COVER);
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: Sending acknowledgement for: ACTION_PTT_KEY_DOWN");
							ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
							transportManager.sendAck( EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,EnumEventAckStatus.ENUM_EVENT_SUCCESS );
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck " + EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK + "EnumEventAckStatus " + EnumEventAckStatus.ENUM_EVENT_SUCCESS);

						}
						else
						{
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: ACTION_FLOOR_REQUESTED mFenmezoAccessoryCmdReceiver");
							launchCallScreen(IConstants.ACCESSORY_TYPE_BT_COVER);
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: Sending acknowledgement for: ACTION_PTT_KEY_DOWN");
							ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
							transportManager.sendAck( EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,EnumEventAckStatus.ENUM_EVENT_FAILURE );
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck " + EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK + "EnumEventAckStatus " + EnumEventAckStatus.ENUM_EVENT_FAILURE);
						}
						
					}
					else if (actionType.equals("poc.event.ptt_jog_dial_down"))
					{
						// Jog-dial moves are refused with a failure ack while a custom dialog is
						// showing.
						if (mCurrentDialogInstance != null && mCurrentDialogInstance.isShowing())
						{
							ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
							transportManager.sendAck(EnumEventAck.ENUM_EVENT_JOG_DIAL_DOWN_ACK, EnumEventAckStatus.ENUM_EVENT_FAILURE);
							return;
						}
						Logger.d(TAG, "ACCESSORY_ACTION_PTT_JOG_DIAL_DOWN mFenmezoAccessoryCmdReceiver");
						

				    	// Moves the cursor down one group and stops at the last one. Example with
				    	// 5 groups: the cursor goes from -1 to 0, then 1, 2, 3, 4, and further
				    	// presses keep it at 4. The reached contact is marked selected and
				    	// focused.
				    	mContactPosition = mContactPosition+1;
				    	if (mContactPosition >= getExpandableListAdapter().getGroupCount() - 1)
				    	{
							mContactPosition = getExpandableListAdapter().getGroupCount() - 1;
						}
				    	
				    	mContactsAdapter.markItemsAsSelected(mContactsAdapter.getGroup(mContactPosition),true);
				    	mContactsAdapter.notifyDataSetInvalidated();
				    	getExpandableListView().setSelectedGroup(mContactPosition);
						
						Logger.d(TAG, "Sending acknowledgement for: ACTION_PTT_JOG_DIAL_DOWN");
						ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						transportManager.sendAck( EnumEventAck.ENUM_EVENT_JOG_DIAL_DOWN_ACK,EnumEventAckStatus.ENUM_EVENT_SUCCESS );
						
					}
					else if (actionType.equals("poc.event.ptt_jog_dial_up"))
					{
						if (mCurrentDialogInstance != null && mCurrentDialogInstance.isShowing())
						{
							ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
							transportManager.sendAck(EnumEventAck.ENUM_EVENT_JOG_DIAL_UP_ACK, EnumEventAckStatus.ENUM_EVENT_FAILURE);
							return;
						}
						Logger.d(TAG, "ACCESSORY_ACTION_PTT_JOG_DIAL_UP mFenmezoAccessoryCmdReceiver");
						
				    	// Moves the cursor up one group and stops at 0. If the step still leaves
				    	// it at or past the group count, for example after the list shrank, it
				    	// drops a further 2. Example with 5 groups: 3 becomes 2; -1 after onStop
				    	// becomes -2 and is clamped to 0.
				    	mContactPosition = mContactPosition-1;
				    	if (mContactPosition >= getExpandableListAdapter().getGroupCount())
				    	{
							mContactPosition = mContactPosition-2;
						}
				    	if (mContactPosition < 0)
						{
				    		mContactPosition = 0;
						}
				    	mContactsAdapter.markItemsAsSelected(mContactsAdapter.getGroup(mContactPosition),true);
				    	mContactsAdapter.notifyDataSetInvalidated();
				    	getExpandableListView().setSelectedGroup(mContactPosition);
						
						Logger.d(TAG, "Sending acknowledgement for: ACTION_PTT_JOG_DIAL_UP");
						ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						transportManager.sendAck( EnumEventAck.ENUM_EVENT_JOG_DIAL_UP_ACK,EnumEventAckStatus.ENUM_EVENT_SUCCESS );
						
					}
					else if (actionType.equals("poc.event.ptt_key_up"))
					{
						Logger.d(TAG, "Sending acknowledgement for: " + AccessoryUtils.getInstance().getEnumAck(actionType));
						ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						transportManager.sendAck( AccessoryUtils.getInstance().getEnumAck(actionType),EnumEventAckStatus.ENUM_NOT_APPLICABLE );
					}
					else if (actionType.equals("poc.event.ptt_end_call"))
					{
						Logger.d(TAG, "Sending acknowledgement for: " + AccessoryUtils.getInstance().getEnumAck(actionType));
						ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						transportManager.sendAck( AccessoryUtils.getInstance().getEnumAck(actionType),EnumEventAckStatus.ENUM_NOT_APPLICABLE );
					}

				}

			}
			catch (Exception e)
			{
				// Any exception is answered with a failure ack for the PTT key-down event,
				// whatever the command was.
				ITransportManager transportManager =(ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
				transportManager.sendAck( EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,EnumEventAckStatus.ENUM_EVENT_FAILURE );
				Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck " + EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK + "EnumEventAckStatus " + EnumEventAckStatus.ENUM_EVENT_FAILURE);
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Adapter callback for selection changes. It applies the same button rules as onResume: call
	 * needs two or more selections or one contact that is not offline, and alert needs exactly one
	 * contact that is not offline. It also consumes a pending hard PTT press once a selection
	 * exists.
	 */
	@Override
	public void handleEvent(int size) 
	{
		if(null != mContactsAdapter)
		{

			if(mContactsAdapter.getNumberOfSelectedEntries() == 1)
			{
				Vector tempEntries = mContactsAdapter.getSelectedEntries();
				IPoCContact poCContact = (IPoCContact) tempEntries.elementAt(0);
				if(poCContact.getPresence() != EnumPresence.ENUM_PRESENCE_OFFLINE)
				{
					mCallButton.setEnabled(true);
				}
				else
				{
					mCallButton.setEnabled(false);
				}
				
				
			}
			else if(mContactsAdapter.getNumberOfSelectedEntries() < 1)
			{
				mCallButton.setEnabled(false);
			}
			else if(mContactsAdapter.getNumberOfSelectedEntries() > 1)
			{
				mCallButton.setEnabled(true);
			}
			if(null != mContactsAdapter)
			{

				if(mContactsAdapter.getNumberOfSelectedEntries() == 1)
				{
					Vector tempEntries = mContactsAdapter.getSelectedEntries();
					IPoCContact poCContact = (IPoCContact) tempEntries.elementAt(0);
					if(poCContact.getPresence() != EnumPresence.ENUM_PRESENCE_OFFLINE)
					{
						mAlertButton.setEnabled(true);
					}
					else
					{
						mAlertButton.setEnabled(false);
					}


				}
				else
				{
					mAlertButton.setEnabled(false);
				}
			}
			Logger.d(TAG, "--------handleEvent ----------GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESS is--"+GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED);
			// A hard PTT press that produced a selection blocks the next accessory-triggered call
			// launch and is then cleared, so the flag counts once per press.
			if(GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED  && mContactsAdapter.getNumberOfSelectedEntries()>0 )
			{
				GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
				GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
			}
		}
		
	}

	/**
	 * Places a private call to the contact at a list position, for example from a row's call
	 * control. It uses the same presence and subscription checks as launchCallScreen. Interop
	 * donor radio clients are ignored.
	 */
	@Override
	public void handlePrivateCall(int contactPosition)
	{
		try
		{
			if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
			{
				IPoCAddressBookEntry selectedObj = mContactsAdapter.getGroup(contactPosition);
				if (selectedObj.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT)
				{
					IPoCContact pocContact = (IPoCContact)selectedObj;
					mName = pocContact.getName();
					// Without a display name, the tel URI minus its "tel:+" prefix becomes the
					// dialog title, so "tel:+123" shows as "123".
					if (mName == null || mName.equals(""))
						mName = pocContact.getTelUri().replace("tel:+", "");

					if( pocContact.getPresence() != EnumPresence.ENUM_PRESENCE_AVAILABLE )
					{
						if( pocContact.getSubscriptionType() == EnumEntrySubscription.ENUM_INVALID)
						{
							showDialog(ID_CALL_ALERT_FOR_NON_POC);
							return;
						}
						if( pocContact.getPresence() == EnumPresence.ENUM_PRESENCE_DND ) 
						{
							showDialog(ID_CALL_ALERT_FOR_DND);
							return;
						}
						if( pocContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE )
						{
							showDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
							return;
						}
					}

					EnumEntrySubscription subscriptionType = GlobalSettingsAgent.getSingletonObject().getSelfSubscription(); 
					if(subscriptionType == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION && ((IPoCContact)selectedObj).getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
					{
						showDialog(ID_CALL_CORPORATE_ALERT);
					}
					else
					{
						String contactId = ((IPoCContact)selectedObj).getTelUri();
						String contactName = selectedObj.getName();
						if (contactId != null)
						{
							ActivityLauncher.launchActivityForPrivateCall(this, contactId, contactName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
							clearContactSelections();
						}
					}
				}
			}


		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs a quick-badge action on the contact at a position. Badge 1 is a PoC private call with
	 * the usual checks, badge 2 a cellular call and badge 3 an SMS. Interop donor radio clients
	 * get a not-allowed toast instead.
	 */
	@Override
	public void handleQuickBadge(int selectedBadge,int contactPosition) 
	{
		if(GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
		{
			DialogController.getSingletonObject().displayToast(R.string.str_pdr_client_op_not_allowed);
		}
		else
		{
			if (selectedBadge == 1) 
			{
				try
				{
					IPoCAddressBookEntry selectedObj = mContactsAdapter.getGroup(contactPosition);

					final IPoCContact pocContact = (IPoCContact) selectedObj;
					mName = pocContact.getName();
					if (selectedObj.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT)
					{
						if (pocContact.getPresence() != EnumPresence.ENUM_PRESENCE_AVAILABLE)
						{
							if (((IPoCContact) selectedObj).getSubscriptionType() == EnumEntrySubscription.ENUM_INVALID)
							{
								showDialog(ID_CALL_ALERT_FOR_NON_POC);
								return;
							}
							if (pocContact.getPresence() == EnumPresence.ENUM_PRESENCE_DND)
							{
								showDialog(ID_CALL_ALERT_FOR_DND);
								return;
							}
							if (pocContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
							{
								showDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
								return;
							}
						}
						EnumEntrySubscription subscriptionType = GlobalSettingsAgent.getSingletonObject().getSelfSubscription();
						if(subscriptionType == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION && pocContact.getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
						{
							showDialog(ID_CALL_CORPORATE_ALERT);
						}
						else
						{
							String contactId = pocContact.getTelUri();
							String contactName = pocContact.getName();
							if (contactId != null)
							{
								ActivityLauncher.launchActivityForPrivateCall(this, contactId, contactName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
								clearContactSelections();
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (selectedBadge == 2) 
			{

				// Badge 2 dials the entry's ID through CellularCallUtil, the same number source as
				// context-menu item 22.
				final String teleUri = mContactsAdapter.getGroup(contactPosition).getId();
				if (teleUri != null)
				{
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							CellularCallUtil.makeCellularCall(teleUri,ContactsListActivity.this);
						}
					});
				}
				else
				{
					Logger.d(TAG, "-------Tele URI is NULL-------");
				}

			}
			else if (selectedBadge == 3) 
			{
				// Badge 3 opens the system SMS app with an "sms:" URI built from the entry's ID.
				// FLAG_ACTIVITY_NEW_TASK starts it in its own task.
				final String teleUri = mContactsAdapter.getGroup(contactPosition).getId();
				Intent smsIntent = new Intent();
				smsIntent.setAction(Intent.ACTION_VIEW);
				smsIntent.setData(Uri.parse("sms:" + teleUri)); 
				smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(smsIntent);
			}
		}	
	}

	@Override
	public void handleExpandOrCollapse(int groupPosition, boolean isExpand) {

	}

}
