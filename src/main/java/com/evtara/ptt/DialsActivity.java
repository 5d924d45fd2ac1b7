/*
 * Provides a dial pad screen for placing private push-to-talk calls. The keypad edits a number
 * field, and each change to that field filters a contact list that is read from the cache on a
 * worker thread while a progress dialog is shown. A call can start from the call button, the hard
 * PTT key, a short press of a wired headset button, or a Bluetooth accessory broadcast. All of
 * these go through launchCallActivity, which checks the number, matches it to a cached contact,
 * and blocks callees who are busy or offline before handing off to ActivityLauncher. onCreate
 * registers the contacts observer and the accessory receiver and pushes onto ActivityStack, and
 * onDestroy undoes each of these.
 */
package com.evtara.ptt;

import android.app.Dialog;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.evtara.ptt.adapter.DialListAdapter;
import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.interfaces.IContactsObserver;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.DateUtil;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.StrUtils;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.ITransportManager;
import com.fenmezo.util.accessory.AccessoryBluetoothServer;

import java.util.Vector;

public class DialsActivity extends ListActivity implements View.OnClickListener, View.OnLongClickListener
{
	/**
	 * Log tag; it holds the fully qualified class name.
	 */
	private static String TAG = DialsActivity.class.getName();
	
	/**
	 * Dialog ids for showDialog/onCreateDialog. Each one also decides, in showAlertDialog or
	 * showProgressDialog, which text and tone the dialog gets.
	 */
	private static final int ID_LOADING_PLS_WAIT			= 34;
	private static final int ID_DLG_CALLEE_PRESENCE_DND		= 4660;
	private static final int ID_DLG_CALLEE_PRESENCE_OFFLINE	= 4661;
	private static final int ID_DLG_CALLEE_PRESENCE_INVALID	= 4662;
	/**
	 * Request code used when the settings screen opened from the star key is started, and checked
	 * again in onActivityResult.
	 */
	private static final int REQUEST_CODE_FOR_ENG_ACT		= 2;
	
	private EditText 		mNumberField 					= null;
	private ImageButton 	mClearNumber 					= null;
	private ImageButton 	mCallButton						= null;
	private ImageButton 	mButtonZero						= null;
	private ImageButton 	mButtonOne						= null;
	private ImageButton 	mButtonTwo						= null;
	private ImageButton 	mButtonThree					= null;
	private ImageButton 	mButtonFour						= null;
	private ImageButton 	mButtonFive						= null;
	private ImageButton 	mButtonSix						= null;
	private ImageButton 	mButtonSeven					= null;
	private ImageButton 	mButtonEight					= null;
	private ImageButton 	mButtonNine						= null;
	private ImageButton 	mButtonStar						= null;
	private ImageButton 	mButtonHash						= null;

	/**
	 * Title for the presence alert dialogs. launchCallActivity sets it before it calls showDialog.
	 */
	private String			mContactName 					= "";

	// Dials
	private DialListAdapter mDialListAdapter 							= null;

	/**
	 * Headset-hook press timing, in milliseconds. It is set in onKeyDown and read in onKeyUp to
	 * tell a short press from a long one.
	 */
	private long downTime						= 0;
	private long upTime 						= 0;
	/**
	 * Set in onKeyUp when the last press was short enough to start a call, then cleared once the
	 * call is started.
	 */
	private boolean keyDown 					= false;
	/**
	 * True while no headset-hook press is in progress. Only the first down event of a press
	 * records downTime, so repeated down events while the key is held do not move the start time.
	 */
	private boolean isUpCome 					= true;
	/**
	 * Cached from GlobalSettingsAgent in onCreate. A value of 1 turns on the Bluetooth accessory
	 * receiver, and a value of 1 for the wired flag turns on headset-hook handling.
	 */
	private boolean mIsFenmezoAccessorySupportEnabled 			= false;
	private boolean mIsFenmezoWiredAccessorySupportEnabled       = false;


	private AccessoryBluetoothServer mAccessorybtHandler 		= null;
	private BluetoothAdapter mBtAdapter 				= null;

	/**
	 * Contact collection from the cache. The loader thread fills it, and launchCallActivity
	 * searches it.
	 */
	private ICollection mAllContacts						= null;

	//*********************************************************************************************
	//	UI Component Event Handlers and Listeners
	//*********************************************************************************************

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The layout must be set before any findViewById call below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialer_digit);

		Logger.d(TAG,"--- onCreate() ---");

		// The number field is filled only through the on-screen keypad, so the soft keyboard stays
		// hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Matched by the pop in onDestroy.
		ActivityStack.getSingletonInstance().push(DialsActivity.this);

		//init stuff for numpad.
		mNumberField = (EditText) findViewById(R.id.digitsText);
		// A tap on the field hides any soft keyboard that would cover the keypad.
		mNumberField.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mNumberField.getWindowToken(), 0);
			}
		});

		mClearNumber = (ImageButton) findViewById(R.id.deleteButton);
		mCallButton = (ImageButton) findViewById(R.id.callButton);
		mButtonZero = (ImageButton) findViewById(R.id.button0);
		mButtonOne = (ImageButton) findViewById(R.id.button1);
		mButtonTwo = (ImageButton) findViewById(R.id.button2);
		mButtonThree = (ImageButton) findViewById(R.id.button3);
		mButtonFour = (ImageButton) findViewById(R.id.button4);
		mButtonFive = (ImageButton) findViewById(R.id.button5);
		mButtonSix = (ImageButton) findViewById(R.id.button6);
		mButtonSeven = (ImageButton) findViewById(R.id.button7);
		mButtonEight = (ImageButton) findViewById(R.id.button8);
		mButtonNine = (ImageButton) findViewById(R.id.button9);
		mButtonStar = (ImageButton) findViewById(R.id.buttonstar);
		mButtonHash = (ImageButton) findViewById(R.id.buttonhash);

		// Each edit of the field, by the keypad or by a list tap, refilters the contact list.
		mNumberField.addTextChangedListener(mSearchTextWatcher);

		mClearNumber.setOnClickListener(this);
		mClearNumber.setOnLongClickListener(this);
		// Only the delete and zero buttons have long-press actions: clear all, and insert "+".
		mButtonZero.setOnLongClickListener(this);
		mCallButton.setOnClickListener(this);
		mButtonZero.setOnClickListener(this);
		mButtonOne.setOnClickListener(this);
		mButtonTwo.setOnClickListener(this);
		mButtonThree.setOnClickListener(this);
		mButtonFour.setOnClickListener(this);
		mButtonFive.setOnClickListener(this);
		mButtonSix.setOnClickListener(this);
		mButtonSeven.setOnClickListener(this);
		mButtonEight.setOnClickListener(this);
		mButtonNine.setOnClickListener(this);
		mButtonStar.setOnClickListener(this);
		mButtonHash.setOnClickListener(this);


		// The setting is an int flag, and only the value 1 counts as enabled.
		if(GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1)
		{
			mIsFenmezoAccessorySupportEnabled = true;
			Logger.d(TAG, "-----------mIsFenmezoAccessorySupportEnabled enabled");
		}
		else
		{
			mIsFenmezoAccessorySupportEnabled = false;
			Logger.d(TAG, "-----------mIsFenmezoAccessorySupportEnabled disabled");
		}

		// Setup failures here are logged and dropped, so the screen still works without the
		// accessory.
		if(mIsFenmezoAccessorySupportEnabled){
			try {
				mAccessorybtHandler = AccessoryBluetoothServer.getSingletonInstance(getApplicationContext());

				// Initialize the local Bluetooth adapter
				mBtAdapter = BluetoothAdapter.getDefaultAdapter();
				Logger.d(TAG, "Got BluetoothAdapter instance " + mBtAdapter);

				// If the adapter is null, then Bluetooth is not supported
				if (mBtAdapter == null) {
					Logger.e(TAG, "Device does not support Bluetooth!");
				}

				//	Register receiver for getting commands from Fenmezo Accessory
				if (mFenmezoAccessoryCmdReceiver != null) {
					// Only the PTT key-down action is received. It is handled by
					// mFenmezoAccessoryCmdReceiver.
					IntentFilter AccessoryCmdFilter = new IntentFilter();

					AccessoryCmdFilter.addAction("poc.event.ptt_key_down");

					// The receiver is not exported, so it only gets broadcasts from this app.
					// onDestroy unregisters it, but only while the same flag is set.
					ContextCompat.registerReceiver(this, mFenmezoAccessoryCmdReceiver, AccessoryCmdFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
					Logger.d(TAG, "Broadcast Receiver for incoming BT command is registered.");
				}

			} catch (Exception e) {
				Logger.d(TAG, e);
			}

		}

		if(GlobalSettingsAgent.getSingletonObject().IsFenmezoWiredAccessorySupportEnabled() == 1)
		{
			mIsFenmezoWiredAccessorySupportEnabled = true;
			Logger.d(TAG, "-----------mIsFenmezoWiredAccessorySupportEnabled enabled");

		}
		else {
			mIsFenmezoWiredAccessorySupportEnabled = false;
			Logger.d(TAG, "-----------mIsFenmezoWiredAccessorySupportEnabled disabled");
		}

		getListView();

		// The observer's presence callback redraws the list. It is unregistered in onDestroy.
		UIController.getSingletonObject().registerObserver(mContactsObserver);

		try{
			// Stays on screen until the loader thread has attached the adapter.
			showDialog(ID_LOADING_PLS_WAIT);

			// Load the contacts off the UI thread, then attach the adapter
			Thread thread  = new Thread(){
				public void run(){

					// The cache lookup runs off the UI thread. If the cache manager is null,
					// mAllContacts stays null.
					ICacheManager cacheManager = (ICacheManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
					if(cacheManager != null){
						mAllContacts = cacheManager.getCache(1);
					}
					// The adapter is created only once, even if the loader runs again.
					if(mDialListAdapter == null)
					{
						mDialListAdapter = new DialListAdapter(mAllContacts,DialsActivity.this);
					}

					// Setting the adapter and removing the dialog touch views, so they must run on
					// the UI thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							setListAdapter(mDialListAdapter);
							removeDialog(ID_LOADING_PLS_WAIT);
						}
					});
				}
			};

			thread.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Shared start path for the hard PTT key and the headset hook. It does nothing when a call
	 * activity is already running, and it always reports the event as handled.
	 */
	private boolean onPttKeyDown(int accessoryType) {

		Logger.d(TAG, "----------onPttKeyDown()------"+accessoryType);

		if(!GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED)
			launchCallActivity(accessoryType);

		return true;
	}
	/**
	 * Consumes every long press, so the base class takes no long-press action.
	 */
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		super.onKeyLongPress(keyCode, event);

		return true;
	}

	/**
	 * The hard PTT key and the Bluetooth accessory key both start a call. BACK closes the screen.
	 * A headset-hook press starts the timer that onKeyUp uses.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// super runs first, and its return value is ignored. The result comes only from retValue.
		super.onKeyDown(keyCode, event);
		boolean retValue = false;
		try
		{

			/* **********************************************/
			/* Map device specific keys to the hard PTT key */
			if(keyCode == IConstants.JB_KEYCODE_PTT_HARD_KEY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				// On Jelly Bean and later, the device PTT key code is remapped so that it reaches
				// the same case as the standard PTT code.
				keyCode = IConstants.KEYCODE_PTT_HARD_KEY;
			}
			else if(keyCode == KeyEvent.KEYCODE_SOFT_RIGHT && (DroidApiManager.getInstance().getModel().contains("rg210") || DroidApiManager.getInstance().getModel().contains("RG210"))){
				// On the RG210 model, the right soft key acts as PTT.
				keyCode = IConstants.KEYCODE_PTT_HARD_KEY;
			}
			/* **********************************************/

			switch (keyCode)
			{
			// The PTT key is always consumed. A call starts only on the first down event (repeat
			// count 0), so holding the key does not relaunch the call. Interop donor radio clients
			// are skipped.
			case IConstants.KEYCODE_PTT_HARD_KEY:

				// The pressed flag set here is read in onDestroy, which then blocks further
				// call-activity launches.
				if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO && event.getRepeatCount() == 0){
					onPttKeyDown(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
					GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = true;
				}

				retValue = true;
				break;

			// DEL is not consumed, so retValue stays false.
			case KeyEvent.KEYCODE_DEL:

				break;


			// Consumed only when wired accessory support is on and the client is not a donor
			// radio. Otherwise it falls through as unhandled.
			case KeyEvent.KEYCODE_HEADSETHOOK:
				if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO && mIsFenmezoWiredAccessorySupportEnabled)
				{
					// Records the press start only once per press. onKeyUp sets isUpCome back to
					// true.
					if(isUpCome == true)
					{
						downTime = DateUtil.getTimeInMiliSeconds();
						isUpCome = false;
					}
					retValue = true;
				}
				break;

			// finish() runs after super.onKeyDown, and true tells the system the key is handled.
			case KeyEvent.KEYCODE_BACK:
				Logger.d(TAG,"------- Back Pressed : Calling Finish() -------");
				finish();
				retValue = true;
				break;

			default:
				break;
			}
		}
		catch (Exception e) {e.printStackTrace();}
		return retValue;
	}

	/**
	 * Completes the headset-hook timing begun in onKeyDown. For example, a down at time t and an
	 * up 150 ms later give timeDelay 150, and a call starts only if 150 is not more than
	 * ACCESSORY_PRESS_VALUE. A longer hold is consumed without action.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean retValue = false;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_HEADSETHOOK:

			try
			{
				// The same guard as onKeyDown, so a press that was not timed there is not acted on
				// here.
				if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO && mIsFenmezoWiredAccessorySupportEnabled)
				{
					upTime = DateUtil.getTimeInMiliSeconds();

					long timeDelay = upTime - downTime;

					Logger.d(TAG,"-----------------timeDelay is"+timeDelay);

					if(timeDelay <= IConstants.ACCESSORY_PRESS_VALUE){
						keyDown = true;
					}else if (timeDelay > IConstants.ACCESSORY_PRESS_VALUE){
						keyDown = false;
					}

					// Resets the press state so the next down event records a new start time.
					isUpCome = true;

					// The call starts on key release, not key press, because only the release
					// shows how long the key was held.
					if(keyDown)
					{
						Logger.d(TAG,"-----------------Press so Dail A Call----");
						onPttKeyDown(IConstants.ACCESSORY_TYPE_HEADSET);
						keyDown = false;
						upTime=0;
						downTime=0;
						retValue = true;
					}
					else
					{
						Logger.d(TAG,"-----------------Release so do nothing----");
						retValue = true;
					}
				}
			}
			catch (Exception e) {e.printStackTrace();}


			break;
		default:
			break;
		}
		return retValue;
	}

	/**
	 * Called by Activity.showDialog on the first request for an id. It returns null for unknown
	 * ids or when building the dialog throws.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		try{
			switch(id){

			case ID_LOADING_PLS_WAIT:
				return showProgressDialog(ID_LOADING_PLS_WAIT);

			case ID_DLG_CALLEE_PRESENCE_DND:
				return showAlertDialog(ID_DLG_CALLEE_PRESENCE_DND);

			case ID_DLG_CALLEE_PRESENCE_OFFLINE:
				return showAlertDialog(ID_DLG_CALLEE_PRESENCE_OFFLINE);

			case ID_DLG_CALLEE_PRESENCE_INVALID:
				return showAlertDialog(ID_DLG_CALLEE_PRESENCE_INVALID);

			default:
			}
		}
		catch(Exception e){
			Logger.e(TAG, "Error while creating dialog", e);
		}
		return null;
	}

	//*********************************************************************************************
	//	Private Methods
	//*********************************************************************************************
	private Dialog showAlertDialog(int _id){
		// The dialog can only be closed with its dismiss button.
		CustomDialog alertDlg = new CustomDialog(this);
		alertDlg.setCancelable(false);

		// Uses mContactName as it is when the dialog is built. Removing the dialog on dismiss
		// makes the next showDialog build it again with the current name.
		String title = mContactName;
		String message = "";

		switch(_id){
		case ID_DLG_CALLEE_PRESENCE_DND:
			DroidApiManager.getInstance().playTone(3L);
			message = this.getResources().getString(R.string.str_call_for_DND_user);
			alertDlg.setDialogParameter(161878, title, message, null);
			alertDlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner(){
				@Override
				public void onClickDismissButton(CustomDialog dialog, Object object) {
					// removeDialog, rather than dismiss, drops the cached instance so the title is
					// not stale next time.
					removeDialog(ID_DLG_CALLEE_PRESENCE_DND);
				}}, null);
			break;

		case ID_DLG_CALLEE_PRESENCE_OFFLINE:
			DroidApiManager.getInstance().playTone(3L);
			message = this.getResources().getString(R.string.str_call_unavailable_user);
			alertDlg.setDialogParameter(161878, title, message, null);
			alertDlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner(){
				@Override
				public void onClickDismissButton(CustomDialog dialog, Object object) {
					removeDialog(ID_DLG_CALLEE_PRESENCE_OFFLINE);
				}}, null);
			break;

		case ID_DLG_CALLEE_PRESENCE_INVALID:
			DroidApiManager.getInstance().playTone(3L);
			message = this.getResources().getString(R.string.str_call_unavailable_user);
			alertDlg.setDialogParameter(161878, title, message, null);
			alertDlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner(){
				@Override
				public void onClickDismissButton(CustomDialog dialog, Object object) {
					removeDialog(ID_DLG_CALLEE_PRESENCE_INVALID);
				}}, null);
			break;


		default:
			// Unknown ids give null. onCreateDialog passes that null back to showDialog.
			alertDlg = null;
			break;
		}

		return alertDlg;
	}

	/**
	 * Builds the non-cancelable loading dialog for ID_LOADING_PLS_WAIT. Any other id gives null.
	 */
	private Dialog showProgressDialog(int _id){
		CustomDialog cDlg = new CustomDialog(this);
		cDlg.setCancelable(false);

		switch(_id){
		case ID_LOADING_PLS_WAIT:
			String message = getString(R.string.str_loading_pls_wait);
			cDlg.setDialogParameter(161912, null, message, null);
			break;

		default:
			cDlg = null;
			break;
		}
		return cDlg;
	}

	//*********************************************************************************************
	//	Events Handlers
	//*********************************************************************************************

	@Override
	protected void onListItemClick (ListView l, View v, int position, long id)
	{
		// Fills the number field with the tapped contact's id so that it can be dialed.
		super.onListItemClick(l, v, position, id);

		try{
			if(mDialListAdapter != null)
			{
				// The position indexes the adapter's current, filtered items.
				IPoCContact poCContact = (IPoCContact)mDialListAdapter.getItem(position);

				// The field is cleared before the new text is set. Either change runs the text
				// watcher, which refilters the list by the new id.
				mNumberField.getEditableText().clear();
				mNumberField.setText(poCContact.getId());
				// Puts the caret at the end, so that later keypad input appends.
				mNumberField.setSelection(mNumberField.length());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Undoes the registrations and the stack push made in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		Logger.d(TAG,"--- onDestroy() ---");

		// The observer is nulled after it is unregistered, so a second pass through here skips it.
		if(mContactsObserver != null)
		{
			UIController.getSingletonObject().unregisterObserver(mContactsObserver);
		}

		mContactsObserver = null;
		// Unregistered under the same flag that controlled registration in onCreate, so an
		// unregistered receiver is never removed.
		if(mIsFenmezoAccessorySupportEnabled)	// unregister receiver for Fenmezo Accessory
		{
			if (mFenmezoAccessoryCmdReceiver != null)
			{
				this.unregisterReceiver(mFenmezoAccessoryCmdReceiver);
				mFenmezoAccessoryCmdReceiver = null;
			}
		}

		// If the hard PTT key started a call from this screen, call-activity launches are turned
		// off and the flag is cleared.
		if(GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED)
		{
			GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
			GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
		}
		ActivityStack.getSingletonInstance().pop();
	}

	/**
	 * Handles all keypad, delete and call button clicks. Each is matched by identity against the
	 * stored button references.
	 */
	@Override
	public void onClick(View v) {
		try{
			int cur_pos;
			if (mClearNumber == (ImageButton) v)
			{
				if (mNumberField != null && (mNumberField.length() > 0))
				{
					try
					{
						// Takes the character before the caret. With the caret at 3 in "12345",
						// start and end are both 2, so "3" is removed. With the caret at 0, start
						// is -1, delete throws, and the catch below swallows it.
						int start = mNumberField.getSelectionStart() - 1;
						int end = mNumberField.getSelectionEnd() - 1;
						if (start == end) {
							mNumberField.getEditableText().delete(start, (start + 1));
						} else {
							mNumberField.getEditableText().delete(start, end);
						}

					} catch (IndexOutOfBoundsException ie)
					{
						ie.printStackTrace();
					}
				}
			}

			else if(mButtonZero == (ImageButton)v){
				// Digits are inserted at the selection end, so typing can happen in the middle of
				// the number.
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "0");
			}
			else if(mButtonOne == (ImageButton)v){
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "1");
			}
			else if(mButtonTwo == (ImageButton)v){
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "2");
			}
			else if(mButtonThree == (ImageButton)v){
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "3");
			}
			else if(mButtonFour == (ImageButton)v){
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "4");
			}
			else if(mButtonFive == (ImageButton)v){
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "5");
			}
			else if(mButtonSix == (ImageButton)v){
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "6");
			}
			else if(mButtonSeven == (ImageButton)v){
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "7");
			}
			else if(mButtonEight == (ImageButton)v){
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "8");
			}
			else if(mButtonNine == (ImageButton)v){
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "9");
			}
			else if(mButtonStar == (ImageButton)v){
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "*");
				// After each "*", the whole field is compared with the configured menu password,
				// and a match opens TempPrefs.
				String number = mNumberField.getText().toString();

				// Typing the menu password opens the engineering settings
				if(number.equals(GlobalSettingsAgent.getSingletonObject().getMenuPassword()))
				{
					try{
						Intent intent = new Intent(this, TempPrefs.class);
						// SINGLE_TOP reuses a TempPrefs already on top instead of stacking a
						// second one.
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivityForResult(intent, REQUEST_CODE_FOR_ENG_ACT);
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			else if(mButtonHash == (ImageButton)v){
				cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "#");
			}
			else if (mCallButton == (ImageButton) v) {
				launchCallActivity(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
			}
		}
		catch(Exception e){
			Logger.d(TAG,e);
		}
	}

	/**
	 * Checks the number in this order: empty, length, characters. A failure shows a toast and
	 * stops. If the number passes, it is formatted by the engine and matched to a contact, and DND
	 * or offline callees get an alert instead of a call. Otherwise ActivityLauncher starts the
	 * private call.
	 */
	private void launchCallActivity(int accessoryType)
	{
		String number = mNumberField.getText().toString();
		if ((number == null) || (number.length() == 0))
		{
			Toast.makeText(DialsActivity.this,getString(R.string.str_enter_num_before_call),Toast.LENGTH_LONG).show();
		}
		else
		{
			if(!StrUtils.isValidLength(number))
			{
				DialogController.getSingletonObject().displayToast(R.string.str_invalid_number_size);
			}
			else if(!StrUtils.isValidCallNumber(number))
			{
				DialogController.getSingletonObject().displayToast(R.string.str_invalid_number_special_char);
			}
			else
			{
				String contactName = null;
				String telUri = null;
				// The formatted form of the number is compared with contact tel URIs and is used
				// as the target when no contact matches.
				IPocEngineManager pocEngineManager = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
				String formattedNumber = pocEngineManager.getFormattedPhoneNumber(number);

				if(number != null)
				{
					IPoCContact pocContact = null;

					// The first contact whose id equals the typed number, or whose tel URI equals
					// the formatted number, wins. Contacts with a null id are skipped.
					for(int i = 0; i < mAllContacts.size(); i++){
						pocContact = (IPoCContact)mAllContacts.getItemAt(i);

						String phoneNumber = pocContact.getId();
						String uri = pocContact.getTelUri();

						if(phoneNumber != null){
							if(phoneNumber.equals(number)){
								contactName = pocContact.getName();
								telUri = pocContact.getTelUri();
								break;
							}
							else if(uri.equals(formattedNumber)){
								contactName = pocContact.getName();
								telUri = pocContact.getTelUri();
								break;
							}
						}
					}
					// telUri is set only on a match, so pocContact here is the matched contact and
					// not just the last one looped over.
					if(telUri != null){
						EnumPresence presence = pocContact.getPresence();

						// A contact with no name is shown by the number that was typed.
						if(contactName == null){
							mContactName = number;
						}
						else{
							mContactName = contactName;
						}

						// Busy or offline callees get an alert with a tone, and no call is placed.
						if(presence == EnumPresence.ENUM_PRESENCE_DND)
						{
							showDialog(ID_DLG_CALLEE_PRESENCE_DND);
							return;
						}
						else if(presence == EnumPresence.ENUM_PRESENCE_OFFLINE)
						{
							showDialog(ID_DLG_CALLEE_PRESENCE_OFFLINE);
							return;
						}
					}

					// No contact matched, so the call goes to the engine-formatted number, with
					// the number that was typed as its label.
					if(telUri == null){
						telUri = formattedNumber;
						mContactName = number;
					}
					ActivityLauncher.launchActivityForPrivateCall(this,telUri,mContactName,accessoryType);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Logger.d(TAG,"--- onActivityResult() ---");
		switch(requestCode){
		case REQUEST_CODE_FOR_ENG_ACT:
		{
			Logger.d(TAG,"--- requestCode() REQUEST_CODE_FOR_ENG_ACT---" + REQUEST_CODE_FOR_ENG_ACT);
			// The settings screen can ask this screen to close by returning ENG_ACT_DESTROY.
			if(resultCode == IConstants.ENG_ACT_DESTROY){
				finish();
			}
		}
		break;
		}
	}


	/**
	 * Returning false turns off the search key on this screen.
	 */
	@Override
	public boolean onSearchRequested() {
		return false;
	}


	/**
	 * Returning true consumes the long press, so no onClick fires for the same touch.
	 * Long-pressing delete clears the field, and long-pressing zero inserts "+".
	 */
	@Override
	public boolean onLongClick(View v) {
		try{
			if(mClearNumber == (ImageButton)v){
				mNumberField.getEditableText().clear();
			}
			else if(mButtonZero == (ImageButton)v){
				int cur_pos = mNumberField.getSelectionEnd();
				mNumberField.getEditableText().insert(cur_pos, "+");
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}


	//*********************************************************************************************
	//	Private Fields
	//*********************************************************************************************
	private TextWatcher mSearchTextWatcher = new TextWatcher() {

		// Refilters the contact list on each change, using the whole field text.
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{

				String filterStr = null;
				try {
					filterStr = mNumberField.getText().toString();
					// A single leading "+" is dropped for filtering. For example, "+4412" filters
					// as "4412", but "+1+2" keeps both signs because its last "+" is not at index
					// 0.
					if (filterStr.contains("+") && filterStr.startsWith("+") && filterStr.lastIndexOf("+") == 0) {
						filterStr = filterStr.replace("+", "");
					}
				} catch (NullPointerException ne) {
					ne.printStackTrace();
				}

				// Before the loader thread creates the adapter, this call throws, and the catch
				// below drops it, so the list is not filtered until the adapter exists.
				mDialListAdapter.applyFilter(filterStr);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}

		@Override
		public void afterTextChanged(Editable s) {}
	};

	/**
	 * Of all the contact callbacks, only the presence refresh does anything. The others return
	 * without action.
	 */
	private IContactsObserver mContactsObserver = new IContactsObserver() {
		@Override
		public void ipaSentCallBack(EnumErrorType errorType) {
			return;
		}

		@Override
		public void contactRenamedResponse(IPoCContact pocContact,
				String telUri, EnumErrorType errType) {
			return;
		}

		@Override
		public void contactDeleteResponse(Vector contactList, EnumErrorType errType) {
			return;
		}

		@Override
		public void contactAddResponse(Vector contactList, EnumErrorType errType) {
			return;
		}

		@Override
		public void TempMethodForPresenceRelatedRefresh() {
			try{
				// Presence callbacks may arrive off the UI thread, so the redraw is posted to it.
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						if(mDialListAdapter != null)
						{
							mDialListAdapter.redraw();
						}
					}
				});
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	};

	/**
	 * The BroadcastReceiver that listens for Commands coming from Fenmezo Accessory
	 */
	private BroadcastReceiver mFenmezoAccessoryCmdReceiver = new BroadcastReceiver()
	{
		// Handles a PTT key-down from the Bluetooth accessory. It starts a call and acknowledges
		// the event to the accessory transport.
		@Override
		public void onReceive(Context context, Intent intent)
		{
			try
			{
				// If a call activity is already running, the broadcast is ignored and no
				// acknowledgement is sent.
				if (!GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED)
				{
					String action = intent.getAction();
					if(action != null && action.equals("poc.event.ptt_key_down"))
					{
						Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: ACTION_FLOOR_REQUESTED mFenmezoAccessoryCmdReceiver");
						// A success acknowledgement is sent even when launchCallActivity only
						// shows a toast or an alert, because that method reports no result.
						launchCallActivity(IConstants.ACCESSORY_TYPE_BT_COVER);
						Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for: ACTION_PTT_KEY_DOWN");
						ITransportManager transportManager = (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK, EnumEventAckStatus.ENUM_EVENT_SUCCESS);
						Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck " + EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK+"EnumEventAckStatus "+EnumEventAckStatus.ENUM_EVENT_SUCCESS);
					}

				}

			}
			catch (Exception e)
			{
				// If any step throws, the accessory gets a failure acknowledgement in place of
				// success.
				ITransportManager transportManager = (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
				transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,EnumEventAckStatus.ENUM_EVENT_FAILURE);
				Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck " + EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK+"EnumEventAckStatus "+EnumEventAckStatus.ENUM_EVENT_FAILURE);
				e.printStackTrace();
			}
		}
	};
}
