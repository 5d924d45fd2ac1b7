/*
 * Drives a contact screen that runs in one of three modes: adding a new contact, editing an
 * existing contact's name, avatar, colour and favourite flag, or a read-only details view with
 * call, alert and delete actions. onCreate picks the mode from the launching intent's extras, and
 * the Edit menu item can later switch the read-only view into edit mode in place. Saving and
 * deleting hand the work to UIController on worker threads, and the outcome comes back as
 * broadcasts that close the progress dialog and either finish with RESULT_OK or show an error
 * dialog. Dialogs are requested through showUserDialog, which holds a request in mActiveDlgId
 * while the activity is paused so that onResume can show it later. Key and accessory events start
 * a private call through launchCallActivity, but only in the read-only view.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.DialogEventDispatcher;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.interfaces.EnumFavoriteType;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.interfaces.IContactsObserver;
import com.evtara.ptt.interfaces.IDialogWatcher;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.ActivityReference;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.DateUtil;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.ImageColorCacheHelper;
import com.evtara.ptt.util.ImageUtils;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.MDNUtil;
import com.evtara.ptt.util.StrUtils;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumColor;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.IContactsManager;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.contacts.PocContact;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.ITransportManager;
import com.fenmezo.util.accessory.AccessoryBluetoothServer;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * Uses the platform's managed-dialog API: showDialog builds a dialog through onCreateDialog the
 * first time an id is requested and then reuses it, and removeDialog discards it so the next
 * request builds it again with fresh content.
 */
public class CreateContactActivity extends Activity {

	/**
	 * Ids for managed dialogs; onCreateDialog switches on them, so each must stay unique within
	 * this activity, because the platform keeps one cached dialog per id.
	 */
	private static final int ID_CALL_ALERT_FOR_DND = 16;

	private static final int ID_CALL_ALERT_FOR_NON_POC = 17;

	private static final int ID_CALL_CORPORATE_ALERT = 18;

	private static final int ID_DLG_CANT_MAKE_CALL_ALERT = 19;

	private static final int ID_DLG_MENU_DELETE_CONFIRMATION_ALERT = 20;

	private static final int ID_DLG_MAX_FAVORITE_REACHED = 35;

	private static final int ID_DLG_SUCCESS_IPA_SENT = 7;

	private static final int ID_DLG_ERROR_IPA_FAILED = 8;

	private static final int ID_DLG_ALERT_SELF_PRESENCE_DND = 9;

	private static String TAG = "com.evtara.ptt.CreateContactActivity";

	private static final int ID_DLG_CANT_MAKE_PERSONAL_ALERT = 6;

	private static final int ID_DLG_ERROR_CONTACT_DELETE_FAILED = 22;

	private static final int ID_DLG_IPA_SENT_STATUS = 24;

	private static final int ID_DLG_INVALID_NUMBER_SIZE = 25;

	private static final int ID_MAX_CONTACT_LIMIT_REACHED = 5;

	private static final int ID_DLG_ERROR_SELF_MDN = 2;

	private static final int ID_DLG_ERROR_CONTACT_EDIT_FAILED = 4;

	private static final int ID_DLG_ERROR_CONTACT_ADD_FAILED = 3;

	private static final int ID_DLG_ERROR_CONTACT_EXIST = 1;

	private static final int ID_DLG_DELETE_CONTACT = 21;

	private static final int ID_DLG_CREATE_CONTACT = 33;

	private static final int ID_DLG_SYNC_IN_PROGRESS = 32;

	private static final int ID_DLG_NETWORK_UNAVAILABLE = 23;

	private static final int ID_DLG_EDIT_CONTACT = 34;

	private ImageView mAvatarView = null;

	private ImageView mColorView = null;

	private ImageView mFavView = null;

	/**
	 * Favourite state shown by mFavView. The star listener toggles it, the "FAVORITE" extra sets
	 * it in view and edit mode, and the save thread copies it into the contact.
	 */
	private boolean mIsFavorite = false;

	private EditText mNameEditor = null;

	private EditText mNumberEditor = null;

	/**
	 * PNG bytes of the avatar, taken from the "AVATAR" extra or produced by onActivityResult for
	 * request code 1. Null means no avatar has been chosen, and the save thread passes it to
	 * ImageColorCacheHelper as it is.
	 */
	private byte[] mAvatar = null;

	private Button mSaveButton = null;

	private TextView mNumberView = null;

	private View mButtonBar = null;

	/**
	 * True once the screen is in edit mode, whether set in onCreate or by the Edit menu item.
	 * Several listeners check it before touching the save button, and while it is set the PTT key
	 * and accessory key-down are consumed without placing a call.
	 */
	private boolean mIsEditScreenEnabled = false;

	/**
	 * True only for the read-only details view. It is stored from the "IS_VIEW_DETAILS" extra and
	 * cleared by the Edit menu item, and the headset-hook press timing in onKeyDown and onKeyUp
	 * runs only while it is true.
	 */
	private boolean isForViewDetails = false;

	private LinearLayout mLayoutFooterViewOptions = null;

	/**
	 * Set in onCreate when GlobalSettingsAgent reports 1 for accessory support. When set, the
	 * Bluetooth accessory command receiver is registered.
	 */
	private boolean mIsFenmezoAccessorySupportEnabled = false;

	/**
	 * Set in onCreate when GlobalSettingsAgent reports 1 for wired accessory support. Headset-hook
	 * handling in onKeyDown and onKeyUp requires it.
	 */
	private boolean mIsFenmezoWiredAccessorySupportEnabled = false;

	private AccessoryBluetoothServer mAccessorybtHandler = null;

	private BluetoothAdapter mBtAdapter = null;

	/**
	 * Chooses the save path. When true, the number is read from the editor and addContacts is
	 * called; otherwise the intent's "CONTACT_NUMBER" is used and updateContactDetails is called.
	 * It also hides the options menu.
	 */
	private boolean mIsActivityForAddingNewContact = true;

	TextView mtxtTitle = null;

	/**
	 * Name received in "CONTACT_NAME" in view or edit mode. It becomes the title of several option
	 * dialogs and is passed to updateContactDetails as the current name. getStringExtra can leave
	 * it null when the extra is absent.
	 */
	String mContactName = "";

	private Button btn_Alert = null;

	/**
	 * Id of a dialog waiting to be shown, or -1 when none is waiting. showUserDialog writes it and
	 * the code that shows the dialog resets it. A second request made before the first is shown
	 * overwrites it, so only the latest request survives.
	 */
	private int mActiveDlgId = -1;

	/**
	 * Lets onResume tell its first run apart from later ones, so the save button is forced off in
	 * edit mode only once, after onCreate's prefill may have enabled it.
	 */
	private boolean isFromOnCreate = true;

	/**
	 * Set between onPause and the end of onResume. While it is true, showUserDialog only records
	 * the id and does not touch the window.
	 */
	private boolean mIsPaused = false;

	/**
	 * Clock readings, in the units of DateUtil.getTimeInMiliSeconds, for the headset-hook press
	 * and release. onKeyUp compares their difference with IConstants.ACCESSORY_PRESS_VALUE and
	 * then resets both to zero.
	 */
	private long downTime = 0l;

	private long upTime = 0l;

	/**
	 * Result of the press-length check in onKeyUp: true when the hook was released within the
	 * threshold. It is cleared again after the call is started.
	 */
	private boolean keyDown = false;

	/**
	 * True when no hook press is being timed. onKeyDown records downTime only while it is true and
	 * then clears it, so auto-repeated key-down events during a held press do not move the start
	 * time.
	 */
	private boolean isUpCome = true;

	/**
	 * Rejects any inserted text that contains a line feed. Returning "" replaces the whole
	 * inserted span with nothing, while returning the source keeps the input as typed. For
	 * example, pasting "Ann\nLee" inserts nothing at all, not "AnnLee".
	 */
	private InputFilter mContactNameFilter = new InputFilter()
	{

		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{

			try
			{

				for (int i = start; i < end; i++)
				{
					if (source.charAt(i) == 10)
					{ // 10 is ASCII code for line feed ("\n")
						source = "";
						break;
					}
				}
				return source;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			// Reached only after an exception. Under the InputFilter contract, null means the
			// original insertion is accepted unchanged.
			return null;
		}
	};

	/**
	 * Shows a non-cancelable progress dialog while a forced sync runs and removes it when the end
	 * broadcast arrives.
	 */
	private BroadcastReceiver mForceSyncReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context ctx, Intent intent)
		{

			String action = intent.getAction();

			if (action != null)
			{

				if (action.equals("force_sync_begun"))
				{

					showUserDialog(ID_DLG_SYNC_IN_PROGRESS);

				}
				else if (action.equals("force_sync_end"))
				{

					// Drops a sync dialog that was requested while the activity was paused, so
					// onResume does not show it after the sync has already ended.
					if (mActiveDlgId == ID_DLG_SYNC_IN_PROGRESS)
						mActiveDlgId = -1;

					removeDialog(ID_DLG_SYNC_IN_PROGRESS);

				}

			}

		}

	};

	/**
	 * Caps the name at 30 characters. setFilters applies it after the line-feed filter, so the
	 * limit counts only text that passed that filter.
	 */
	private InputFilter mContactNameLengthFilter = new InputFilter.LengthFilter(30);

	/**
	 * Receives the outcome broadcasts of the add, edit and delete requests started from this
	 * screen. It closes the matching progress dialog, and then either finishes with RESULT_OK so
	 * the caller can refresh or shows an error dialog chosen from the "poc.error_type" extra.
	 */
	private BroadcastReceiver mContactOperationStatusReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{

			try
			{

				String action = intent.getAction();

				if (action == null)
					return;

				Logger.d(TAG, "--- Contact Operation response = " + action + " ---");

				if (action.equals("poc.add_contact.success"))
				{

					// Only this branch is posted to the UI thread. The other branches run directly
					// inside onReceive, which for a receiver registered without a Handler already
					// runs on the main thread.
					runOnUiThread(new Runnable()
					{

						@Override
						public void run()
						{

							removeDialog(ID_DLG_CREATE_CONTACT);
							CreateContactActivity.this.setResult(Activity.RESULT_OK);
							finish();
						}
					});

				}
				else if (action.equals("poc.add_contact.failed"))
				{

					removeDialog(ID_DLG_CREATE_CONTACT);

					// ENUM_FAILURE stays in effect when the extra is absent, which leads to the
					// generic add-failed dialog. A name unknown to EnumErrorType makes valueOf
					// throw IllegalArgumentException; that is not a NullPointerException, so the
					// outer catch handles it and no error dialog is shown.
					EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
					try
					{

						String errStr = intent.getStringExtra("poc.error_type");

						if (errStr != null)
						{

							Logger.d(TAG, "---- Error STR = " + errStr);

							errType = EnumErrorType.valueOf(errStr);

						}
					}
					catch (NullPointerException ne)
					{

						Logger.d(TAG, ne);
					}

					// Each known error type maps to its own dialog. For example,
					// "ENUM_CANNOT_ADD_SELF" shows the self-number error, and anything not listed
					// shows the generic add-failed alert.
					if (errType == EnumErrorType.ENUM_ENTRY_ALREADY_EXISTS)
					{

						showUserDialog(ID_DLG_ERROR_CONTACT_EXIST);

					}
					else if (errType == EnumErrorType.ENUM_CANNOT_ADD_SELF)
					{

						showUserDialog(ID_DLG_ERROR_SELF_MDN);

					}
					else if (errType == EnumErrorType.ENUM_MAX_CONTACT_LIMIT_REACHED)
					{

						showUserDialog(ID_MAX_CONTACT_LIMIT_REACHED);

					}
					else if (errType == EnumErrorType.ENUM_NETWORK_ERROR)
					{

						showUserDialog(ID_DLG_NETWORK_UNAVAILABLE);

					}
					else if (errType == EnumErrorType.ENUM_INVALID_NUMBER_SIZE)
					{

						showUserDialog(ID_DLG_INVALID_NUMBER_SIZE);

					}
					else
					{

						showUserDialog(ID_DLG_ERROR_CONTACT_ADD_FAILED);

					}

				}
				else if (action.equals("poc.edit_contact.failed"))
				{

					EnumErrorType errType = EnumErrorType.ENUM_FAILURE;

					try
					{

						String errStr = intent.getStringExtra("poc.error_type");

						if (errStr != null)
						{

							Logger.d(TAG, "---- Error STR = " + errStr);

							errType = EnumErrorType.valueOf(errStr);

						}
					}
					catch (NullPointerException ne)
					{

						Logger.d(TAG, ne);
					}

					// Edit failures offer only two outcomes: the network dialog for
					// ENUM_NETWORK_ERROR, and the edit-failed alert for every other type,
					// including a missing extra.
					removeDialog(ID_DLG_EDIT_CONTACT);

					if (errType == EnumErrorType.ENUM_NETWORK_ERROR)
					{

						showUserDialog(ID_DLG_NETWORK_UNAVAILABLE);

					}
					else
					{

						showUserDialog(ID_DLG_ERROR_CONTACT_EDIT_FAILED);

					}

				}
				else if (action.equals("poc.edit_contact.success"))
				{

					// Success removes the progress dialog before finishing, so the cached dialog
					// does not outlive the activity's window.
					removeDialog(ID_DLG_EDIT_CONTACT);
					CreateContactActivity.this.setResult(Activity.RESULT_OK);
					finish();

				}
				else if (action.equals("poc.delete_contact.success"))
				{

					removeDialog(ID_DLG_DELETE_CONTACT);
					CreateContactActivity.this.setResult(Activity.RESULT_OK);
					finish();

				}
				else if (action.equals("poc.delete_contact.failed"))
				{

					// Delete failures use the same two-way split as edit failures: the network
					// dialog, or the delete-failed option dialog.
					removeDialog(ID_DLG_DELETE_CONTACT);

					EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
					try
					{

						String errStr = intent.getStringExtra("poc.error_type");

						if (errStr != null)
						{

							Logger.d(TAG, "---- Error STR = " + errStr);

							errType = EnumErrorType.valueOf(errStr);

						}
					}
					catch (NullPointerException ne)
					{

						Logger.d(TAG, ne);
					}

					if (errType == EnumErrorType.ENUM_NETWORK_ERROR)
					{

						showUserDialog(ID_DLG_NETWORK_UNAVAILABLE);

					}
					else
					{

						showUserDialog(ID_DLG_ERROR_CONTACT_DELETE_FAILED);

					}

				}

			}
			catch (Exception ex)
			{

				ex.printStackTrace();
			}

		}
	};

	/**
	 * Handed to DialogEventDispatcher together with the create-contact dialog id. When the
	 * dispatcher reports a cancellation, the cached dialog is discarded so a later request builds
	 * it again.
	 */
	private IDialogWatcher mDlgWatcher = new IDialogWatcher()
	{

		public void dialogCancelled(int dlgId)
		{

			try
			{
				removeDialog(dlgId);
			}
			catch (Exception ex)
			{

				ex.printStackTrace();
			}
		}

	};

	/**
	 * Keeps the save button in step with the name field. In add mode both fields must be non-empty
	 * and not entirely whitespace. In edit mode only the name matters, because the number cannot
	 * be changed. For example, a name of "   " disables saving in both modes.
	 */
	private TextWatcher mNameTextWatcher = new TextWatcher()
	{

		@Override
		public void afterTextChanged(Editable s)
		{

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

			Logger.d(TAG, " --- onTextChanged --- ");

			if (mSaveButton == null)
				return;

			int numberLen = 0, nameLen = 0;
			String name = "";

			try
			{

				if (mNumberEditor != null)
				{

					numberLen = mNumberEditor.getText().toString().length();
					// Despite its name, this local holds the number editor's text; it is what the
					// whitespace check below tests.
					name = mNumberEditor.getText().toString();
				}
				nameLen = s.length();
			}
			catch (NullPointerException e)
			{

				e.printStackTrace();
			}

			if (mIsActivityForAddingNewContact)
			{
				if (numberLen > 0 && nameLen > 0 && !StrUtils.containsAllWhiteSpace(s.toString())
						&& !StrUtils.containsAllWhiteSpace(name))
					mSaveButton.setEnabled(true);
				else
					mSaveButton.setEnabled(false);

			}
			else
			{
				if (nameLen > 0 && !StrUtils.containsAllWhiteSpace(s.toString()))
					mSaveButton.setEnabled(true);
				else
					mSaveButton.setEnabled(false);

			}

		}
	};

	/**
	 * onResume posts this object to a Handler as a plain Runnable, so its run executes on the main
	 * thread after the delay. The inner runOnUiThread then runs immediately, because it is already
	 * on that thread.
	 */
	Thread mDlgDisplayThread = new Thread()
	{

		@Override
		public void run()
		{

			try
			{

				runOnUiThread(new Runnable()
				{

					public void run()
					{

						try
						{

							if (mActiveDlgId != -1)
								showDialog(mActiveDlgId);

							// Reset after showing so that a later onResume does not show the same
							// dialog a second time.
							mActiveDlgId = -1;

							Logger.d(TAG, "------Showed Dialog ---");
						}
						catch (Exception ex)
						{

							ex.printStackTrace();
						}

					}
				});
			}
			catch (Exception e)
			{

				Logger.d(TAG, e);
			}

		}

	};

	/**
	 * Mirrors the name watcher for the number field. It does nothing outside add mode, where the
	 * number editor is hidden and saving depends on the name alone.
	 */
	private TextWatcher mNumberTextWatcher = new TextWatcher()
	{

		@Override
		public void afterTextChanged(Editable s)
		{

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

			// mSaveButton is assigned after the watchers are attached in onCreate, so text changes
			// before that point return here.
			if (mSaveButton == null || !mIsActivityForAddingNewContact)
				return;

			int numberLen = 0, nameLen = 0;
			String name = "";

			try
			{

				if (mNameEditor != null)
				{

					nameLen = mNameEditor.getText().toString().length();
					name = mNameEditor.getText().toString();
				}
				numberLen = s.length();
			}
			catch (NullPointerException e)
			{

				Logger.e(TAG, "Error!", e);
			}

			if (numberLen > 0 && nameLen > 0 && !StrUtils.containsAllWhiteSpace(s.toString())
					&& !StrUtils.containsAllWhiteSpace(name))
				mSaveButton.setEnabled(true);
			else
				mSaveButton.setEnabled(false);

		}
	};

	/**
	 * Contact colour chosen in the picker (request code 3) or read from the "COLOR" extra. It
	 * defaults to black and reaches the contact through ImageColorCacheHelper on save.
	 */
	private EnumColor mColorTypeSelection = EnumColor.ENUM_BLACK;

	/**
	 * Toggles the favourite flag. Only switching it on is checked against the engine's maximum;
	 * switching it off is always allowed. For example, with a maximum of 10 and 10 favourites,
	 * starring a new contact shows the limit dialog, while un-starring one that is already a
	 * favourite goes through.
	 */
	private OnClickListener mFavButtonClickListener = new OnClickListener()
	{

		public void onClick(View view)
		{

			// check whether no. of existing favorite contacts and having
			// reached to maximum limit
			IFavoritesManager favoritesManager = (IFavoritesManager) AppInterfaceFactory.getSingletonFactory()
					.getInterfaceObject(EnumAppInterface.ENUM_FAVORITES_INTERFACE);
			int existingFavrtCount = favoritesManager.getFavoritesContacts().size();

			IPocEngineManager pocEngineManager = (IPocEngineManager) AppInterfaceFactory.getSingletonFactory()
					.getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
			int maxAllwdFavrt = pocEngineManager.getMaxFavoriteCount(EnumFavoriteType.ENUM_FAVOURITE_CONTACT);

			if (!mIsFavorite && existingFavrtCount >= maxAllwdFavrt)
			{
				showDialog(ID_DLG_MAX_FAVORITE_REACHED);
				return;
			}

			// A favourite change counts as an edit, so saving becomes possible even if the name is
			// unchanged.
			if (mIsEditScreenEnabled)
				mSaveButton.setEnabled(true);

			mIsFavorite = (mIsFavorite == true) ? false : true;
			mFavView.setSelected(mIsFavorite);

		}
	};

	/**
	 * Opens the avatar picker with request code 1, which onActivityResult matches. In edit mode
	 * saving is disabled until the picker returns RESULT_OK, because that result handler enables
	 * it again.
	 */
	private OnClickListener mAvatarViewClickListener = new OnClickListener()
	{

		public void onClick(View view)
		{

			if (mIsEditScreenEnabled)
				mSaveButton.setEnabled(false);

			InputMethodManager inputManager = (InputMethodManager) CreateContactActivity.this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard before another activity takes the screen. getCurrentFocus
			// can return null when no view has focus.
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			Intent intent = new Intent(CreateContactActivity.this, IconOrPhoto.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivityForResult(intent, 1);
		}
	};

	/**
	 * Opens the colour picker with request code 3, and otherwise follows the same save-button and
	 * keyboard steps as the avatar listener.
	 */
	private OnClickListener mColorViewClickListener = new OnClickListener()
	{

		public void onClick(View view)
		{

			if (mIsEditScreenEnabled)
				mSaveButton.setEnabled(false);

			InputMethodManager inputManager = (InputMethodManager) CreateContactActivity.this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			Intent intent = new Intent(CreateContactActivity.this, ColorSelection.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivityForResult(intent, 3);
		}
	};

	/**
	 * Validates the input, shows the create or update progress dialog, then builds the contact on
	 * a worker thread. The outcome is not returned here: it arrives later through
	 * mContactOperationStatusReceiver.
	 */
	private OnClickListener mSaveButtonListener = new OnClickListener()
	{

		public void onClick(View view)
		{

			try
			{

				final String name = mNameEditor.getText().toString();

				String number;

				if (mIsActivityForAddingNewContact)
				{

					number = mNumberEditor.getText().toString();

					// The checks run in this order: length first, then allowed characters, then
					// formatting. A null from getFormattedNumber is reported with the same size
					// message as a length failure.
					if (!StrUtils.isValidLength(number))
					{

						DialogController.getSingletonObject().displayToast(R.string.str_invalid_number_size);
						return;

					}
					else if (!StrUtils.isValidNumber(number))
					{

						DialogController.getSingletonObject().displayToast(R.string.str_invalid_number_special_char);
						return;

					}
					number = StrUtils.getFormattedNumber(number);

					if (number == null)
					{
						DialogController.getSingletonObject().displayToast(R.string.str_invalid_number_size);
						return;
					}
				}
				else
				{

					// In edit mode the number is fixed. It comes from the launching intent, not
					// from the hidden number editor.
					number = getIntent().getStringExtra("CONTACT_NUMBER");

				}

				final String formattedNumber = number;
				// Each save computes both forms of the number: the validated one and a
				// NANP-formatted one. Both are stored on the contact.
				final String formattedNANPNumber = MDNUtil.getInstance().NANPformating(number);

				Logger.d(TAG, "------ Formatted Number ------" + formattedNumber);

				if (mIsActivityForAddingNewContact)
				{
					// The cancel watcher is registered before the dialog is requested, so a
					// cancellation reported for the create dialog removes it from the cache.
					DialogEventDispatcher.getSingletonObject().dispatchToMe(mDlgWatcher, ID_DLG_CREATE_CONTACT);
					showUserDialog(ID_DLG_CREATE_CONTACT);
				}
				else
				{
					showUserDialog(ID_DLG_EDIT_CONTACT);
				}


				// Builds the contact off the UI thread. The name, number and favourite flag are
				// set on the contact itself, while the avatar and colour are parked in the
				// ImageColorCacheHelper singleton. They are parked before addContacts or
				// updateContactDetails runs.
				Thread thread = new Thread()
				{

					public void run()
					{

						ImageColorCacheHelper cacheHelper = ImageColorCacheHelper.getSingletonObject();

						IContactsManager contactsMgr = (IContactsManager) AppInterfaceFactory.getSingletonFactory()
								.getInterfaceObject(EnumAppInterface.ENUM_CONTACTS_INTERFACE);

						IPoCContact contact = contactsMgr.getNewPocContactInstance();

						contact.setName(name);
						contact.setNumber(formattedNumber);
						contact.setNANPNumber(formattedNANPNumber);
						contact.setFavourite(mIsFavorite);
						cacheHelper.setAvatar(mAvatar);
						cacheHelper.setColor(mColorTypeSelection);

						if (mIsActivityForAddingNewContact)
						{

							// addContacts takes a list, so the single new contact is wrapped in a
							// one-element Vector.
							Vector contactList = new Vector();
							contactList.add(contact);

							UIController.getSingletonObject().addContacts(contactList);

						}
						else
						{

							// Public subscription is assumed unless the intent names another type.
							// If parsing or the cast to PocContact fails, the failure is logged
							// and the update still goes ahead.
							EnumEntrySubscription subType = EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION;

							try
							{

								String subTypeStr = getIntent().getStringExtra("SUBSCRIPTION_TYPE");

								if (subTypeStr != null)
									subType = EnumEntrySubscription.valueOf(subTypeStr);

								((PocContact) contact).setSubscriptionType(subType);

							}
							catch (Exception exp)
							{

								Logger.d(TAG, exp);
							}

							// "TEL_URI" identifies the existing entry, and mContactName is its
							// name before this edit.
							String telUri = getIntent().getStringExtra("TEL_URI");

							UIController.getSingletonObject().updateContactDetails(contact, telUri, mContactName);
						}

					}
				};

				thread.start();

			}
			catch (Exception e)
			{

				e.printStackTrace();
			}
		}
	};

	/**
	 * Leaves without saving, reporting RESULT_CANCELED, so the caller can skip refreshing.
	 */
	private OnClickListener mBackButtonListener = new OnClickListener()
	{

		public void onClick(View view)
		{

			setResult(Activity.RESULT_CANCELED);
			mSaveButton.setEnabled(false);

			finish();
		}
	};

	/**
	 * Registered with UIController only in the read-only view. Of its callbacks, only the
	 * personal-alert one acts.
	 */
	private IContactsObserver mContactsObserver = new IContactsObserver()
	{

		public void contactAddResponse(Vector contactList, EnumErrorType errorCode)
		{

		}

		public void contactRenamedResponse(IPoCContact pocContact, String newContactName, EnumErrorType errorCode)
		{

		}

		public void contactDeleteResponse(Vector contactList, EnumErrorType errorCode)
		{

		}

		public void TempMethodForPresenceRelatedRefresh()
		{

		}

		// Success and failure are handled the same way: the sending dialog is removed and the
		// alert button is enabled again. Only the log text differs.
		@Override
		public void ipaSentCallBack(EnumErrorType errorType)
		{
			Logger.d(TAG, "--------------------- ipaSentCallBack ------------- " + errorType.toString());
			if (errorType == EnumErrorType.ENUM_SUCCESS)
			{
				runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{

						removeDialog(ID_DLG_IPA_SENT_STATUS);

						Logger.d(TAG, "--------------------- ipaSentCallBack removeDialog ------------- ENUM_SUCCESS");
						btn_Alert.setEnabled(true);
					}
				});
			}
			else
			{
				runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{

						removeDialog(ID_DLG_IPA_SENT_STATUS);
						Logger.d(TAG, "--------------------- ipaSentCallBack removeDialog ------------- ENUM_FAILURE");
						btn_Alert.setEnabled(true);
					}
				});
			}

		}

	};

	/**
	 * On an incoming PTT call, removes every progress and error dialog this screen may hold, then
	 * closes the screen. Any exception from those removals is logged by the catch.
	 */
	private BroadcastReceiver mIncomingPttCallReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{

			String action = intent.getAction();
			if (action != null)
			{

				try
				{

					if (action.equals("kn.fenmezo.action.incoming.ptt.call"))
					{
						removeDialog(ID_DLG_CREATE_CONTACT);
						removeDialog(ID_DLG_EDIT_CONTACT);

						removeDialog(ID_DLG_ERROR_CONTACT_ADD_FAILED);
						removeDialog(ID_DLG_ERROR_CONTACT_EDIT_FAILED);
						removeDialog(ID_DLG_ERROR_CONTACT_EXIST);
						removeDialog(ID_DLG_ERROR_SELF_MDN);

						Logger.d(TAG, "------------ finishing activity on incoming PTT call ------------");
						finish();
					}

				}
				catch (Exception e)
				{

					Logger.d(TAG, "-----------May be some of dialog ID is not associated with current dialog---------");
					Logger.d(TAG, e);
				}
			}

		}
	};

	/**
	 * Handles a PTT key-down from an accessory and always answers with an acknowledgement. While a
	 * call activity is already launched, the event is ignored and no acknowledgement is sent. In
	 * add or edit mode the answer is failure. In the read-only view a call is attempted and
	 * success is acknowledged.
	 */
	private BroadcastReceiver mFenmezoAccessoryCmdReceiver = new BroadcastReceiver()
	{

		public void onReceive(Context context, Intent intent)
		{

			try
			{

				if (GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED == false)
				{
					String strRcvd = intent.getAction();
					if (strRcvd != null && strRcvd.equals("poc.event.ptt_key_down"))
					{
						if (mIsActivityForAddingNewContact || mIsEditScreenEnabled)
						{
							// Accessory is not supported for create new contact
							// or edit the contact in that case
							// in that case return acknowledgment
							// ENUM_EVENT_FAILURE
							ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
									.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
							transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,
									EnumEventAckStatus.ENUM_EVENT_FAILURE);
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck "
									+ EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK + "EnumEventAckStatus "
									+ EnumEventAckStatus.ENUM_EVENT_FAILURE);

						}
						else
						{
							Logger.d(TAG,
									"Fenmezo Accessory Cmd Receiver: ACTION_FLOOR_REQUESTED mFenmezoAccessoryCmdReceiver");
							// The success acknowledgement is sent after launchCallActivity
							// returns, including when that method only shows a blocking dialog.
							launchCallActivity(IConstants.ACCESSORY_TYPE_BT_COVER);

							// Send acknowledgement for Key Down
							Logger.d(TAG,
									"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for: ACTION_PTT_KEY_DOWN");
							ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
									.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
							transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,
									EnumEventAckStatus.ENUM_EVENT_SUCCESS);
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck "
									+ EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK + "EnumEventAckStatus "
									+ EnumEventAckStatus.ENUM_EVENT_SUCCESS);
						}
					}
				}
			}
			catch (Exception e)
			{

				// Any exception on the paths above is still answered, with a failure
				// acknowledgement.
				ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory()
						.getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
				transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK, EnumEventAckStatus.ENUM_EVENT_FAILURE);
				Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck " + EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK
						+ "EnumEventAckStatus " + EnumEventAckStatus.ENUM_EVENT_FAILURE);
				e.printStackTrace();
			}
		}
	};

	// call method on key down to make a call

	private boolean onPttKeyDown(int btRegKeyDown)
	{

		// Starts a call only while GlobalSettingsAgent shows no call activity already launched. It
		// returns true either way.
		Logger.d(TAG, "----------onPttKeyDown()------");

		if (GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED == false)
		{
			launchCallActivity(btRegKeyDown);
		}
		return true;

	}

	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{

		// Long presses are always reported as consumed, whatever super returns.
		super.onKeyLongPress(keyCode, event);
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		boolean isEventHandled = false;
		// super.onKeyDown runs first and its result is ignored; the return value comes only from
		// the cases below.
		super.onKeyDown(keyCode, event);

		try
		{

			// map device specific PTT key codes to the common PTT key code
			if (keyCode == IConstants.JB_KEYCODE_PTT_HARD_KEY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				keyCode = IConstants.KEYCODE_PTT_HARD_KEY;
			else if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT
					&& (DroidApiManager.getInstance().getModel().contains("rg210")
							|| DroidApiManager.getInstance().getModel().contains("RG210")))
			{
				// Maps a device-specific soft-left key to the common PTT code, but only on models
				// whose name contains "rg210" in lower or upper case. On other models the
				// soft-left key falls through the switch unhandled.
				keyCode = IConstants.KEYCODE_PTT_HARD_KEY;
			}

			switch (keyCode)
			{
			case KeyEvent.KEYCODE_BACK:
				Logger.d(TAG, "------- Back Pressed : Calling Finish() -------");
				// Back is handled here by finishing directly. The result already set stays as it
				// is, so the caller sees whatever setResult last stored.
				this.finish();
				isEventHandled = true;
				break;

			case KeyEvent.KEYCODE_HEADSETHOOK:
				// The headset hook is ignored for the inter-op donor radio client type and
				// whenever wired accessory support is off. In edit or add mode it is consumed
				// without timing a press.
				if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO
						&& this.mIsFenmezoWiredAccessorySupportEnabled)
				{
					if (isForViewDetails)
					{
						if (isUpCome)
						{
							// Records the press start only once per press, because isUpCome stays
							// false until onKeyUp resets it.
							downTime = DateUtil.getTimeInMiliSeconds();
							isUpCome = false;
						}
					}

					isEventHandled = true;

				}
				break;
				case IConstants.KEYCODE_PTT_HARD_KEY:
					// The PTT key places a call only in the read-only view. In add and edit mode
					// it is still consumed, so it has no other effect on the screen.
					if (!mIsActivityForAddingNewContact && !mIsEditScreenEnabled)
					{
						if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
						{

							// Only the first event of a held key starts a call; auto-repeats have
							// a repeat count above zero. The flag set next is consumed in
							// onDestroy.
							if (event.getRepeatCount() == 0)
							{
								onPttKeyDown(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
								GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = true;
							}

						}
						isEventHandled = true;
					}
					else
					{
						isEventHandled = true;
					}
					break;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return isEventHandled;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{

		// Releases other than the headset hook return false, so they are left to the platform.
		boolean isEventHandled = false;

		switch (keyCode)
		{
		case KeyEvent.KEYCODE_HEADSETHOOK:
			try
			{
				if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO
						&& this.mIsFenmezoWiredAccessorySupportEnabled)
				{
					if (isForViewDetails)
					{
						upTime = DateUtil.getTimeInMiliSeconds();
						// The press length decides the action. For example, a release 150 units
						// after the press gives timeDelay 150, which starts a call only if that is
						// at most IConstants.ACCESSORY_PRESS_VALUE; a longer hold does nothing.
						long timeDelay = upTime - downTime;

						Logger.d(TAG, "-----------------timeDelay is" + timeDelay);

						if (timeDelay <= IConstants.ACCESSORY_PRESS_VALUE)
						{
							keyDown = true;
						}
						else if (timeDelay > IConstants.ACCESSORY_PRESS_VALUE)
						{
							keyDown = false;
						}
						// Resetting the times and isUpCome prepares for the next press, which
						// onKeyDown will time from scratch.
						upTime = 0l;
						downTime = 0l;
						isUpCome = true;
						// now check if press event make a call
						if (keyDown)
						{
							Logger.d(TAG, "-----------------Press so Dail A Call----");
							onPttKeyDown(IConstants.ACCESSORY_TYPE_HEADSET);
							keyDown = false;
						}
						else
						{
							Logger.d(TAG, "-----------------Release so do nothing----");

						}
					}
					isEventHandled = true;

				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		}

		return isEventHandled;

	}

	/**
	 * Records the id first, so a request made while paused is not lost: onResume posts
	 * mDlgDisplayThread to show it. Otherwise the dialog is shown on the UI thread, so callers on
	 * worker threads and receivers can use this method.
	 */
	private void showUserDialog(int dlgId)
	{

		try
		{

			mActiveDlgId = dlgId;

			if (!mIsPaused)
			{

				runOnUiThread(new Runnable()
				{

					public void run()
					{

						try
						{

							// Checked again on the UI thread because another show path, or the
							// sync-end receiver, may have already consumed or cleared the id by
							// the time this runs.
							if (mActiveDlgId != -1)
							{

								showDialog(mActiveDlgId);
								mActiveDlgId = -1;

								Logger.d(TAG, "------Showed Dialog ---");

							}

						}
						catch (Exception ex)
						{

							ex.printStackTrace();
						}

					}
				});
			}
		}
		catch (Exception ex)
		{

			ex.printStackTrace();
		}

	}

	/**
	 * Results with any code other than RESULT_OK are ignored, so a cancelled picker leaves the
	 * avatar and colour as they were.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data)
	{

		switch (resultCode)
		{
		case Activity.RESULT_OK:

			if (requestCode == 1)
			{

				try
				{

					// The picked image arrives as a Bitmap in the "data" extra and is given curved
					// edges by ImageUtils. A missing extra or a null result skips the update.
					Bitmap yourSelectedImage = (Bitmap) data.getParcelableExtra("data");
					yourSelectedImage = ImageUtils.initCurveImage(yourSelectedImage, this);

					if (yourSelectedImage != null)
					{

						// The initial buffer capacity is the uncompressed size at four bytes per
						// pixel; for example, 96×96 gives 36,864 bytes. The buffer grows if PNG
						// output ever needs more.
						int size = yourSelectedImage.getWidth() * yourSelectedImage.getHeight() * 4;
						ByteArrayOutputStream out = new ByteArrayOutputStream(size);
						// PNG is lossless, so the quality argument has no effect on the result.
						yourSelectedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
						try
						{
							out.flush();
							out.close();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						byte[] pickedImage = out.toByteArray();
						// The preview is decoded from the stored bytes, so what is shown matches
						// exactly what will be saved.
						Bitmap photo = BitmapFactory.decodeByteArray(pickedImage, 0, pickedImage.length);

						mAvatar = pickedImage;
						mAvatarView.setImageBitmap(photo);
						mSaveButton.setEnabled(true);

					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
			if (requestCode == 3)
			{

				try
				{

					mSaveButton.setEnabled(true);
					// Maps the picker's index to a colour: 0 black, 1 blue, 2 brown, 3 green, 4
					// purple. Any other index falls back to black.
					switch (data.getExtras().getInt("color"))
					{
					case 0:
						mColorTypeSelection = EnumColor.ENUM_BLACK;
						break;
					case 1:
						mColorTypeSelection = EnumColor.ENUM_BLUE;
						break;
					case 2:
						mColorTypeSelection = EnumColor.ENUM_BROWN;
						break;
					case 3:
						mColorTypeSelection = EnumColor.ENUM_GREEN;
						break;
					case 4:
						mColorTypeSelection = EnumColor.ENUM_PURPLE;
						break;
					default:
						mColorTypeSelection = EnumColor.ENUM_BLACK;
						break;
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// A RESULT_OK for request code 2 closes this screen and passes RESULT_OK on to the
			// caller.
			if (requestCode == 2)
			{
				mtxtTitle.setText(getString(R.string.str_contact_details));
				setResult(Activity.RESULT_OK);
				finish();
			}
			break;

		case Activity.RESULT_CANCELED:

			break;

		default:
			break;
		}

	}

	/** Called when the activity is first created. */

	public void onCreate(Bundle savedInstanceState)
	{

		// Registers this instance in ActivityReference and on the ActivityStack; onDestroy pops
		// and clears both. It then registers the broadcast receivers, wires up the views, and
		// configures the chosen mode from the intent. A failure at any step is caught at the end,
		// which skips the remaining setup.
		super.onCreate(savedInstanceState);

		Logger.d(TAG, "------------- onCreate ----------");

		setContentView(R.layout.create_contact_activity_layout);

		ActivityReference.CREATE_CONTACT_ACTIVITY = this;

		ActivityStack.getSingletonInstance().push(this);

		try
		{

			// Listens for every add, edit and delete outcome, even though only one kind of request
			// is started in each mode.
			if (mContactOperationStatusReceiver != null)
			{

				IntentFilter filter = new IntentFilter();

				filter.addAction("poc.add_contact.success");
				filter.addAction("poc.add_contact.failed");

				filter.addAction("poc.edit_contact.failed");
				filter.addAction("poc.edit_contact.success");

				filter.addAction("poc.delete_contact.failed");
				filter.addAction("poc.delete_contact.success");

				registerReceiver(mContactOperationStatusReceiver, filter);
			}

			// Broadcast receiver that handles force sync events

			if (mForceSyncReceiver != null)
			{

				IntentFilter filter = new IntentFilter();

				filter.addAction("force_sync_begun");
				filter.addAction("force_sync_end");

				registerReceiver(mForceSyncReceiver, filter);

			}

			try
			{
				if (mIncomingPttCallReceiver != null)
				{

					IntentFilter filter = new IntentFilter();
					filter.addAction("kn.fenmezo.action.incoming.ptt.call");

					registerReceiver(mIncomingPttCallReceiver, filter);

				}
			}
			catch (Exception ekl)
			{

				Logger.d(TAG, ekl);
			}

			mtxtTitle = (TextView) findViewById(R.id.title_text_view);

			mAvatarView = (ImageView) findViewById(R.id.default_contact_icon_view);
			mAvatarView.setOnClickListener(mAvatarViewClickListener);

			mColorView = (ImageView) findViewById(R.id.choose_color_view);
			mColorView.setOnClickListener(mColorViewClickListener);

			mFavView = (ImageView) findViewById(R.id.favourite_icon_view);
			mFavView.setOnClickListener(mFavButtonClickListener);

			// text change listener needs to be set

			mNameEditor = (EditText) findViewById(R.id.edit_text_contact_name);
			mNameEditor.addTextChangedListener(mNameTextWatcher);
			// The line-feed filter runs before the length filter. Setting both here replaces any
			// filters the layout defined for this field.
			mNameEditor.setFilters(new InputFilter[]
			{ mContactNameFilter, mContactNameLengthFilter });

			mNumberEditor = (EditText) findViewById(R.id.edit_text_mobile_number);
			mNumberEditor.addTextChangedListener(mNumberTextWatcher);

			mButtonBar = findViewById(R.id.footer_buttonbar);

			mSaveButton = (Button) findViewById(R.id.save_button);
			mSaveButton.setOnClickListener(mSaveButtonListener);
			// Starts disabled. The text watchers or later mode setup enable it once there is
			// something valid to save.
			mSaveButton.setEnabled(false);

			Button backButton = (Button) findViewById(R.id.back_button);
			backButton.setOnClickListener(mBackButtonListener);

			View nameLayoutView = findViewById(R.id.enter_name_layout);
			nameLayoutView.setFocusable(true);
			nameLayoutView.setFocusableInTouchMode(true);
			// Gives the initial focus to the name layout, not the editor.
			nameLayoutView.requestFocus();

			mLayoutFooterViewOptions = (LinearLayout) findViewById(R.id.footer_view_options);
			mLayoutFooterViewOptions.setVisibility(View.GONE);

			Button btn_call = (Button) findViewById(R.id.callButton);
			btn_Alert = (Button) findViewById(R.id.alertButton);
			btn_Alert.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					btn_Alert.setEnabled(false);
					sendAlert();
				}
			});
			btn_call.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					launchCallActivity(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
				}
			});

			mNumberView = (TextView) findViewById(R.id.text_view_mobile_number);

			Intent myIntent = getIntent();
			// "VIEW_DETAILS" picks an existing contact over a new one. "IS_VIEW_DETAILS" then
			// picks read-only view (true) or edit (false), and only that second value is stored in
			// the field.
			boolean isForViewDetails = myIntent.getBooleanExtra("VIEW_DETAILS", false);

			boolean isDisplayScreenForView = myIntent.getBooleanExtra("IS_VIEW_DETAILS", false);

			this.isForViewDetails = isDisplayScreenForView;

			if (isForViewDetails)
			{

				// An existing contact can only be renamed and restyled, so the number is shown as
				// text and its editor is hidden.
				mIsActivityForAddingNewContact = false;

				if (!isDisplayScreenForView)
				{

					mtxtTitle.setText(getString(R.string.str_edit_contact_details));

					mIsEditScreenEnabled = true;

					mAvatarView.setEnabled(true);
					mColorView.setEnabled(true);
					mFavView.setEnabled(true);

					mButtonBar.setVisibility(View.VISIBLE);

					mNameEditor.setEnabled(true);
					mNameEditor.setTextColor(Color.BLACK);
					mNameEditor.setBackgroundResource(android.R.drawable.editbox_background);

					mNumberView.setVisibility(View.VISIBLE);
					mNumberEditor.setVisibility(View.GONE);

				}
				else
				{



					// The read-only view disables the name editor and the avatar, colour and
					// favourite controls, and hides the save bar. The call and alert footer is
					// shown unless the client type is the inter-op donor radio.
					mNameEditor.setEnabled(false);
					mNameEditor.setTextColor(Color.WHITE);
					mNameEditor.setBackgroundColor(android.R.style.Theme_Translucent);



					mButtonBar.setVisibility(View.INVISIBLE);

					mNumberEditor.setVisibility(View.GONE);
					mNumberView.setVisibility(View.VISIBLE);

					mSaveButton.setEnabled(true);

					mAvatarView.setEnabled(false);
					mColorView.setEnabled(false);
					mFavView.setEnabled(false);

					if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
						mLayoutFooterViewOptions.setVisibility(View.GONE);
					else
						mLayoutFooterViewOptions.setVisibility(View.VISIBLE);

					// Registered only in this branch, because personal alerts can be sent only
					// from the read-only view.
					UIController.getSingletonObject().registerObserver(mContactsObserver);

				}

				mContactName = myIntent.getStringExtra("CONTACT_NAME");

				if (mContactName != null)
				{
					mNameEditor.setText(mContactName);
				}

				String subTypeStr = myIntent.getStringExtra("SUBSCRIPTION_TYPE");

				if (subTypeStr != null)
				{

					Logger.d(TAG, "---- Contact Subscription = " + subTypeStr);

					// A corporate contact's name is shown in a plain TextView and its editor is
					// hidden, so the name cannot be edited.
					if (subTypeStr.equals(EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION.toString()))
					{

						TextView nameTextView = (TextView) findViewById(R.id.text_view_name);
						nameTextView.setVisibility(View.VISIBLE);

						if (mContactName != null)
						{
							nameTextView.setText(mContactName);
						}

						mNameEditor.setVisibility(View.GONE);

					}

				}

				String contactNumber = myIntent.getStringExtra("DISPALY_CONTACT_NUMBER");

				if (contactNumber != null)
				{
					mNumberView.setText(contactNumber);
				}

				byte[] avatar = myIntent.getByteArrayExtra("AVATAR");

				if (avatar != null)
				{

					mAvatar = avatar;

					if (mAvatar != null)
					{
						Bitmap photo = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
						mAvatarView.setImageBitmap(photo);
						// Edit mode can end up with saving enabled here, but the first onResume
						// disables it again.
						mSaveButton.setEnabled(true);
					}
				}
				else
				{
					mAvatarView.setImageResource(R.drawable.contact_photo);
				}

				mIsFavorite = myIntent.getBooleanExtra("FAVORITE", false);
				mFavView.setSelected(mIsFavorite);

				String colorString = myIntent.getStringExtra("COLOR");

				EnumColor color = EnumColor.ENUM_BLACK;

				// valueOf throws for a name that EnumColor does not define. The outer catch then
				// skips the rest of onCreate, including the accessory settings.
				if (colorString != null)
					color = EnumColor.valueOf(colorString);

				mColorTypeSelection = color;

			}
			else
			{

				mtxtTitle.setText(getString(R.string.str_new_contact_details));
				mIsActivityForAddingNewContact = true;

				mNumberView.setVisibility(View.GONE);
				mNumberEditor.setVisibility(View.VISIBLE);

				// Prefilled text passes through the watchers, so a prefilled name and number that
				// are both valid enable the save button straight away.
				String contactName = myIntent.getStringExtra("CONTACT_NAME");

				if (contactName != null)
				{
					mNameEditor.setText(contactName);
				}

				String contactNumber = myIntent.getStringExtra("CONTACT_NUMBER");

				if (contactNumber != null)
				{
					mNumberEditor.setText(contactNumber);
				}

				byte[] avatar = myIntent.getByteArrayExtra("AVATAR");

				if (avatar != null)
				{

					mAvatar = avatar;

					if (mAvatar != null)
					{

						Bitmap photo = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
						// Only in add mode is an incoming avatar given curved edges before
						// display; view and edit mode show it as received.
						photo = ImageUtils.initCurveImage(photo, this);
						mAvatarView.setImageBitmap(photo);

					}

				}
				else
				{
					mAvatarView.setBackgroundResource(R.drawable.contact_photo);
				}

			}

			// Accessory support counts as on only when the setting equals 1; any other value
			// leaves it off.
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

					// Get BlueTooth Adapter
					mBtAdapter = BluetoothAdapter.getDefaultAdapter();
					Logger.d(TAG, "Got BluetoothAdapter instance " + mBtAdapter);
					// A device without Bluetooth is only logged. The accessory command receiver is
					// still registered below.
					if (mBtAdapter == null)
					{
						Logger.e(TAG, "Device does not support Bluetooth!");
					}
					if (mFenmezoAccessoryCmdReceiver != null)
					{

						IntentFilter AccessoryCmdFilter = new IntentFilter();

						AccessoryCmdFilter.addAction("poc.event.ptt_key_down");

						// Registered as not exported, so only broadcasts from this app reach it.
						ContextCompat.registerReceiver(this, mFenmezoAccessoryCmdReceiver, AccessoryCmdFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
						Logger.d(TAG, "Broadcast Receiver for incoming BT command is registered.");
					}
				}
				catch (Exception ex)
				{
					Logger.d(TAG, ex);
				}
			}
			/*
			 * Code to enable Fenmezo Wired Accessory key event handling
			 */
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
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}

	}

	/**
	 * Checks run before anything is sent. If the user's own presence is DND, a dialog is shown.
	 * Without a "TEL_URI" the method returns with no dialog. An offline contact gets its own
	 * dialog. Only after these does the sending dialog appear and a worker thread send the alert.
	 */
	private void sendAlert()
	{

		try
		{

			Logger.d(TAG, "--------------------- sendAlert() Called -------");
			IPocEngineManager pocEngineManager = (IPocEngineManager) AppInterfaceFactory.getSingletonFactory()
					.getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);

			if (pocEngineManager != null)
			{

				EnumPresence presence = pocEngineManager.getSelfPresence();

				if (presence == EnumPresence.ENUM_PRESENCE_DND)
				{
					showUserDialog(ID_DLG_ALERT_SELF_PRESENCE_DND);
					return;
				}
			}

			ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.getSingletonFactory()
					.getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
			String contactNum = getIntent().getStringExtra("TEL_URI");

			if (contactNum == null || contactNum.equals(""))
				return;

			final IPoCContact objContact = cacheManager.getContact(contactNum);

			// A contact not found in the cache passes this check, and the alert is still
			// attempted.
			if (objContact != null && objContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
			{
				showUserDialog(ID_DLG_CANT_MAKE_PERSONAL_ALERT);
				return;
			}

			runOnUiThread(new Runnable()
			{

				@Override
				public void run()
				{

					showUserDialog(ID_DLG_IPA_SENT_STATUS);
				}
			});

			final String finalContactNumber = contactNum;
			Thread ipaSendingThread = new Thread()
			{

				@Override
				public void run()
				{

					ICallsManager callsMgr;

					try
					{

						EnumErrorType errType = EnumErrorType.ENUM_FAILURE;

						callsMgr = (ICallsManager) AppInterfaceFactory.getSingletonFactory()
								.getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);

						if (callsMgr != null)
							errType = callsMgr.sendInstantPersonalAlert(finalContactNumber);

						// On a failed send, this thread removes the sending dialog and re-enables
						// the button. On success, the dialog is left up for ipaSentCallBack to
						// remove.
						if (errType != EnumErrorType.ENUM_SUCCESS)
						{
							runOnUiThread(new Runnable()
							{

								@Override
								public void run()
								{

									removeDialog(ID_DLG_IPA_SENT_STATUS);
									Logger.d(TAG,
											"--------------------- sendAlert:removeDialog ------------- ENUM_FAILURE");
									DialogController.getSingletonObject().displayToast(R.string.str_ipa_fail);
									btn_Alert.setEnabled(true);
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
			ipaSendingThread.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void onPause()
	{

		super.onPause();
		Logger.d(TAG, "--- onPause() ---");

		// From now until the end of onResume, showUserDialog only records requested dialogs.
		mIsPaused = true;

	}

	public void onResume()
	{

		super.onResume();
		Logger.d(TAG, "--- onResume() Start---");
		try
		{

			// On the first resume in edit mode, saving is disabled, which undoes any enabling
			// caused by prefilled values in onCreate. Later resumes keep whatever state the user's
			// changes produced.
			if (isFromOnCreate)
			{
				if (mIsEditScreenEnabled)
					mSaveButton.setEnabled(false);
				isFromOnCreate = false;

			}
			Handler handler = new Handler();
			if (mActiveDlgId != -1)
			{

				// A dialog requested while paused is shown 120 ms after resuming. postDelayed
				// returns false if the message could not be queued, and the pending id then stays
				// set.
				boolean isSuccess = handler.postDelayed(mDlgDisplayThread, 120);

				Logger.d(TAG, "---------------In onResume Is Dialog Successfully placed into message queue ? " + isSuccess);

			}

		}
		catch (Exception e)
		{

			e.printStackTrace();
		}

		// The flag is cleared only after the pending dialog has been queued, so requests made
		// during onResume are still recorded rather than shown directly.
		mIsPaused = false;

		Logger.d(TAG, "--- onResume() End ---");

	}

	public void onDestroy()
	{

		try
		{

			super.onDestroy();

			Logger.d(TAG, "--- onDestroy() ---");

			try
			{

				// Each receiver field is set to null after unregistering, so the null checks skip
				// it on any repeat.
				if (mContactOperationStatusReceiver != null)
				{

					unregisterReceiver(mContactOperationStatusReceiver);
					mContactOperationStatusReceiver = null;

				}

				if (mForceSyncReceiver != null)
				{

					unregisterReceiver(mForceSyncReceiver);
					mForceSyncReceiver = null;

				}

				if (mIncomingPttCallReceiver != null)
				{
					unregisterReceiver(mIncomingPttCallReceiver);
					mIncomingPttCallReceiver = null;
				}

				// unregisterObserver is called even in modes where the observer was never
				// registered.
				if (mContactsObserver != null)
				{
					UIController.getSingletonObject().unregisterObserver(mContactsObserver);
				}

			}
			catch (Exception e)
			{

				e.printStackTrace();
			}

			ActivityStack.getSingletonInstance().pop();

			ActivityReference.CREATE_CONTACT_ACTIVITY = null;

			// If a hard PTT key started a call from this screen, GlobalSettingsAgent is told that
			// launching the call activity is no longer allowed, and the press flag is cleared.
			if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED)
			{
				GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
				GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
			}

		}
		catch (Exception e)
		{

			e.printStackTrace();
		}
	}

	/**
	 * Dispatches each id to one of three builders: progress dialogs, error alerts, and option
	 * dialogs. An id with no case leaves the result null.
	 */
	protected Dialog onCreateDialog(int id)
	{

		Dialog Alertdialog = null;

		try
		{
			switch (id)
			{
			case ID_DLG_NETWORK_UNAVAILABLE:
				Alertdialog = showCustomOptionDialog(id);
				break;

			case ID_DLG_SUCCESS_IPA_SENT:
				Alertdialog = showCustomOptionDialog(id);
				break;

			case ID_DLG_CANT_MAKE_PERSONAL_ALERT:
				Alertdialog = showCustomOptionDialog(id);
				break;

			case ID_DLG_CREATE_CONTACT:
				Alertdialog = showProgressDialog(id);
				break;

			case ID_DLG_EDIT_CONTACT:
				Alertdialog = showProgressDialog(id);
				break;

			case ID_DLG_ERROR_CONTACT_EXIST:
				Alertdialog = showAlertDialog(ID_DLG_ERROR_CONTACT_EXIST, R.string.str_duplicate_mdn);
				break;

			case ID_DLG_ERROR_CONTACT_ADD_FAILED:
				Alertdialog = showAlertDialog(ID_DLG_ERROR_CONTACT_ADD_FAILED, R.string.str_contact_add_failed);
				break;

			case ID_DLG_IPA_SENT_STATUS:
				Alertdialog = showProgressDialog(ID_DLG_IPA_SENT_STATUS);
				break;

			case ID_DLG_ERROR_IPA_FAILED:
				Alertdialog = showCustomOptionDialog(id);
				break;

			case ID_DLG_INVALID_NUMBER_SIZE:
				Alertdialog = showCustomOptionDialog(id);
				break;

			case ID_DLG_ERROR_CONTACT_EDIT_FAILED:
				Alertdialog = showAlertDialog(ID_DLG_ERROR_CONTACT_EDIT_FAILED, R.string.str_contact_edit_failed);
				break;

			case ID_MAX_CONTACT_LIMIT_REACHED:
				Alertdialog = showAlertDialog(ID_MAX_CONTACT_LIMIT_REACHED, R.string.str_max_allowed_contacts);
				break;

			case ID_DLG_ERROR_SELF_MDN:
				Alertdialog = showAlertDialog(ID_DLG_ERROR_SELF_MDN, R.string.str_self_mdn_error);
				break;

			case ID_DLG_ALERT_SELF_PRESENCE_DND:
				Alertdialog = showCustomOptionDialog(ID_DLG_ALERT_SELF_PRESENCE_DND);
				break;

			case ID_CALL_ALERT_FOR_DND:
				Alertdialog = showCustomOptionDialog(ID_CALL_ALERT_FOR_DND);
				break;

			case ID_CALL_ALERT_FOR_NON_POC:
				Alertdialog = showCustomOptionDialog(ID_CALL_ALERT_FOR_NON_POC);
				break;

			case ID_CALL_CORPORATE_ALERT:
				Alertdialog = showCustomOptionDialog(ID_CALL_CORPORATE_ALERT);
				break;

			case ID_DLG_CANT_MAKE_CALL_ALERT:
				Alertdialog = showCustomOptionDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
				break;

			case ID_DLG_MENU_DELETE_CONFIRMATION_ALERT:
				Alertdialog = showCustomOptionDialog(ID_DLG_MENU_DELETE_CONFIRMATION_ALERT);
				break;

			case ID_DLG_DELETE_CONTACT:
				{
					Alertdialog = showProgressDialog(id);

					break;
				}
			case ID_DLG_ERROR_CONTACT_DELETE_FAILED:
				{
					Alertdialog = showCustomOptionDialog(ID_DLG_ERROR_CONTACT_DELETE_FAILED);
					break;
				}
			case ID_DLG_SYNC_IN_PROGRESS:
				Alertdialog = showProgressDialog(ID_DLG_SYNC_IN_PROGRESS);
				break;

			case ID_DLG_MAX_FAVORITE_REACHED:
				Alertdialog = showCustomOptionDialog(ID_DLG_MAX_FAVORITE_REACHED);
				break;

			}
		}
		catch (Exception e)
		{
			// Failures for the favourite-limit dialog are logged, failures for the alert-sending
			// dialog are dropped silently, and all others print a stack trace.
			if (id == ID_DLG_MAX_FAVORITE_REACHED)
				Logger.d(TAG, e);
			else if (id != ID_DLG_IPA_SENT_STATUS)
				e.printStackTrace();
		}

		return Alertdialog;
	}

	/**
	 * Checks the contact's cached presence and subscription before calling. When presence is not
	 * available, a non-PoC contact is reported first, then DND, then offline; any other presence
	 * goes on to the corporate check. A contact missing from the cache throws, and the catch means
	 * nothing happens.
	 */
	private void launchCallActivity(int eventType)
	{

		try
		{

			String contactNum = getIntent().getStringExtra("TEL_URI");

			ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.getSingletonFactory()
					.getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
			IPoCContact objContact = cacheManager.getContact(contactNum);

			if (objContact.getPresence() != EnumPresence.ENUM_PRESENCE_AVAILABLE)
			{

				if (objContact.getSubscriptionType() == EnumEntrySubscription.ENUM_INVALID)
				{
					showUserDialog(ID_CALL_ALERT_FOR_NON_POC);
					return;
				}
				else if (objContact.getPresence() == EnumPresence.ENUM_PRESENCE_DND)
				{
					showUserDialog(ID_CALL_ALERT_FOR_DND);
					return;
				}
				else if (objContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
				{
					showUserDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
					return;
				}

			}

			// A user with a public subscription cannot call a corporate contact; the alert dialog
			// is shown instead.
			if ((GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION)
					&& objContact.getSubscriptionType().equals(EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION))
			{
				showUserDialog(ID_CALL_CORPORATE_ALERT);
				return;
			}

			String name = getIntent().getStringExtra("CONTACT_NAME");
			String telUri = getIntent().getStringExtra("TEL_URI");

			// The call activity receives the same "TEL_URI" and "CONTACT_NAME" extras this screen
			// was started with, plus the event type that tells it the key source.
			ActivityLauncher.launchActivityForPrivateCall(this, telUri, name, eventType);
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}

	}

	/**
	 * Builds the option dialogs. Every button callback calls removeDialog for the same id, so the
	 * next request rebuilds the dialog with current values such as mContactName. An id with no
	 * case returns null.
	 */
	private Dialog showCustomOptionDialog(final int _id)
	{

		try
		{
			CustomDialog dlg = new CustomDialog(this);

			String title = "", dlgMsg = "";

			switch (_id)
			{

			case ID_DLG_NETWORK_UNAVAILABLE:
				title = getString(R.string.str_error);
				dlgMsg = getResources().getString(R.string.str_nw_unavailable);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{

					@Override
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{

						removeDialog(_id);
					}
				}, null);
				break;
			case ID_DLG_INVALID_NUMBER_SIZE:
				title = getString(R.string.str_error);
				dlgMsg = getResources().getString(R.string.str_invalid_number_size);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{

					@Override
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{

						removeDialog(_id);
					}
				}, null);
				break;
			case ID_DLG_CANT_MAKE_PERSONAL_ALERT:
				{
					DroidApiManager.getInstance().playTone(3L);
					title = mContactName;
					dlgMsg = getString(R.string.str_send_alert_for_offline_user);
					dlg.setDialogParameter(161929, title, dlgMsg, null);
					// The buttons of alert-related dialogs also re-enable the alert button.
					// sendAlert showed them and returned while the alert button was still disabled
					// by its click.
					dlg.setOptionButton(getString(R.string.str_ok), null,
							new CustomDialog.OptionButtonOnClickListner()
							{

								@Override
								public void onClickOptionButton(CustomDialog dialog, Object object)
								{

									removeDialog(_id);
									btn_Alert.setEnabled(true);
								}
							});
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
					{

						@Override
						public void onClickDismissButton(CustomDialog dialog, Object object)
						{

							removeDialog(_id);
							btn_Alert.setEnabled(true);
						}
					}, null);
					break;
				}

			case ID_DLG_SUCCESS_IPA_SENT:
				{

					title = getResources().getString(R.string.str_notification_ipa_title);
					dlgMsg = getResources().getString(R.string.str_ipa_success);
					dlg.setDialogParameter(161878, title, dlgMsg, null);
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
					{

						@Override
						public void onClickDismissButton(CustomDialog dialog, Object object)
						{

							removeDialog(_id);
						}
					}, null);
					break;
				}

			case ID_DLG_ERROR_IPA_FAILED:
				{
					title = getString(R.string.str_error);
					dlgMsg = getResources().getString(R.string.str_ipa_fail);
					dlg.setDialogParameter(161878, title, dlgMsg, null);
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
					{

						@Override
						public void onClickDismissButton(CustomDialog dialog, Object object)
						{

							removeDialog(_id);
						}
					}, null);
					break;

				}

			case ID_DLG_ALERT_SELF_PRESENCE_DND:
				{
					DroidApiManager.getInstance().playTone(3L);
					title = "";
					dlgMsg = getString(R.string.str_send_alert_from_DND_user);
					dlg.setDialogParameter(161929, title, dlgMsg, null);
					dlg.setOptionButton(getString(R.string.str_ok), null,
							new CustomDialog.OptionButtonOnClickListner()
							{

								@Override
								public void onClickOptionButton(CustomDialog dialog, Object object)
								{

									removeDialog(_id);
									btn_Alert.setEnabled(true);
								}
							});
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
					{

						@Override
						public void onClickDismissButton(CustomDialog dialog, Object object)
						{

							removeDialog(_id);
							btn_Alert.setEnabled(true);
						}
					}, null);
					break;
				}

			case ID_CALL_ALERT_FOR_DND:
				{
					DroidApiManager.getInstance().playTone(3L);
					title = mContactName;
					dlgMsg = getString(R.string.str_call_for_DND_user);
					dlg.setDialogParameter(161929, title, dlgMsg, null);
					dlg.setOptionButton(getString(R.string.str_ok), null,
							new CustomDialog.OptionButtonOnClickListner()
							{

								@Override
								public void onClickOptionButton(CustomDialog dialog, Object object)
								{

									removeDialog(_id);
								}
							});
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
					{

						@Override
						public void onClickDismissButton(CustomDialog dialog, Object object)
						{

							removeDialog(_id);
						}
					}, null);

					break;
				}
			case ID_CALL_ALERT_FOR_NON_POC:
				DroidApiManager.getInstance().playTone(3L);
				title = mContactName;
				dlgMsg = getString(R.string.str_call_non_poc_subscriber);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{

					@Override
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{

						removeDialog(_id);
					}
				});
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{

					@Override
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{

						removeDialog(_id);
					}
				}, null);

				break;

			case ID_CALL_CORPORATE_ALERT:
				DroidApiManager.getInstance().playTone(3L);
				title = mContactName;
				dlgMsg = getString(R.string.str_public_user_call_corporate);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{

					@Override
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{

						removeDialog(_id);
					}
				});
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{

					@Override
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{

						removeDialog(_id);
					}
				}, null);
				break;

			case ID_DLG_CANT_MAKE_CALL_ALERT:
				DroidApiManager.getInstance().playTone(3L);
				title = mContactName;
				dlgMsg = getString(R.string.str_call_unavailable_user);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{

					@Override
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{

						removeDialog(_id);
					}
				});
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{

					@Override
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{

						removeDialog(_id);
					}
				}, null);
				break;

			// The message depends on whether the cached contact is a favourite; that variant puts
			// the name in place of "%s". The dialog cannot be cancelled, so it closes only through
			// its buttons.
			case ID_DLG_MENU_DELETE_CONFIRMATION_ALERT:
				title = mContactName;

				ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.getSingletonFactory()
						.getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);

				String contactNum = getIntent().getStringExtra("TEL_URI");

				final IPoCContact objContact = cacheManager.getContact(contactNum);
				if ((objContact != null && objContact.isFavourite()))
				{
					String strMessage = getResources().getString(R.string.str_cntct_delete_fav_msg)
							.replace("%s", title);
					dlgMsg = strMessage;
				}
				else
				{
					dlgMsg = getResources().getString(R.string.str_cntct_delete_msg);
				}

				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getResources().getString(R.string.str_alert_button_title), null,
						new CustomDialog.OptionButtonOnClickListner()
						{

							// Confirming removes this dialog, shows the deleting progress dialog,
							// and runs the delete on a worker thread. The delete broadcasts then
							// close the screen or report the failure.
							@Override
							public void onClickOptionButton(CustomDialog dialog, Object object)
							{

								removeDialog(_id);
								showUserDialog(ID_DLG_DELETE_CONTACT);

								Thread thread = new Thread()
								{

									public void run()
									{

										UIController.getSingletonObject().delete(objContact);
									}
								};

								thread.start();
							}
						});

				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{

					@Override
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{

						removeDialog(_id);
					}
				}, null);
				dlg.setCancelable(false);
				break;

			case ID_DLG_ERROR_CONTACT_DELETE_FAILED:
				title = getString(R.string.str_error);
				dlgMsg = getResources().getString(R.string.str_contact_delete_failed);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
				{

					@Override
					public void onClickDismissButton(CustomDialog dialog, Object object)
					{

						removeDialog(_id);
					}
				}, null);
				break;

			case ID_DLG_MAX_FAVORITE_REACHED:
				title = getString(R.string.str_information);
				dlgMsg = getString(R.string.str_max_contact_favourite_reached);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
				{
					public void onClickOptionButton(CustomDialog dialog, Object object)
					{
						removeDialog(_id);
					}
				});
				break;

			default:
				return null;
			}

			return dlg;

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds non-cancelable progress dialogs. The name title is read from the editor when the
	 * dialog is first built, and the cached dialog keeps that title until it is removed. An
	 * unknown id returns null.
	 */
	private Dialog showProgressDialog(int _id)
	{

		CustomDialog mDlg = new CustomDialog(this);
		mDlg.setCancelable(false);
		String message = "";
		String title = "";

		switch (_id)
		{

		case ID_DLG_CREATE_CONTACT:
			message = getString(R.string.str_adding_contact);

			title = mNameEditor.getText().toString();

			mDlg.setDialogParameter(161912, title, message, null);

			break;

		case ID_DLG_DELETE_CONTACT:
			message = getString(R.string.str_deleting_contacts);

			title = mNameEditor.getText().toString();

			mDlg.setDialogParameter(161912, title, message, null);

			break;

		case ID_DLG_EDIT_CONTACT:
			message = getString(R.string.str_updating_contact);

			title = mNameEditor.getText().toString();

			mDlg.setDialogParameter(161912, title, message, null);

			break;


		case ID_DLG_SYNC_IN_PROGRESS:

			message = getString(R.string.str_sync_progress);

			// The sync dialog has a null title, because a sync is not tied to this contact.
			mDlg.setDialogParameter(161912, null, message, null);

			break;

		case ID_DLG_IPA_SENT_STATUS:
			message = getString(R.string.str_ipa_sending);
			title = getString(R.string.str_notification_ipa_title);
			mDlg.setDialogParameter(161912, title, message, null);
			break;
		default:
			mDlg = null;
			break;

		}
		return mDlg;

	}

	/**
	 * Every alert uses the error title and the message from resId, and its dismiss button removes
	 * it from the cache. An id not listed below returns a dialog with no parameters set.
	 */
	private Dialog showAlertDialog(final int dialogId, int resId)
	{

		CustomDialog errorDlg = new CustomDialog(this);
		String title = getString(R.string.str_error);
		String dlgMsg = "";

		switch (dialogId)
		{

		case ID_DLG_ERROR_CONTACT_ADD_FAILED:
			dlgMsg = getResources().getString(resId);
			errorDlg.setDialogParameter(161929, title, dlgMsg, null);
			errorDlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
			{

				public void onClickDismissButton(CustomDialog dialog, Object object)
				{

					removeDialog(dialogId);
				}
			}, null);
			break;
		case ID_DLG_ERROR_CONTACT_EDIT_FAILED:
			dlgMsg = getResources().getString(resId);
			errorDlg.setDialogParameter(161929, title, dlgMsg, null);
			errorDlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
			{

				public void onClickDismissButton(CustomDialog dialog, Object object)
				{

					removeDialog(dialogId);
				}
			}, null);
			break;

		case ID_DLG_ERROR_CONTACT_EXIST:
			dlgMsg = getResources().getString(resId);
			errorDlg.setDialogParameter(161929, title, dlgMsg, null);
			errorDlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
			{

				public void onClickDismissButton(CustomDialog dialog, Object object)
				{

					removeDialog(dialogId);
				}
			}, null);
			break;

		case ID_DLG_ERROR_SELF_MDN:
			dlgMsg = getResources().getString(resId);
			errorDlg.setDialogParameter(161929, title, dlgMsg, null);
			errorDlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
			{

				public void onClickDismissButton(CustomDialog dialog, Object object)
				{

					removeDialog(dialogId);
				}
			}, null);
			break;

		case ID_MAX_CONTACT_LIMIT_REACHED:
			dlgMsg = getResources().getString(resId);
			errorDlg.setDialogParameter(161929, title, dlgMsg, null);
			errorDlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
			{

				public void onClickDismissButton(CustomDialog dialog, Object object)
				{

					removeDialog(dialogId);
				}
			}, null);
			break;
		
		}

		return errorDlg;

	}

	public boolean onCreateOptionsMenu(Menu menu)
	{

		// Returning true keeps the menu enabled. Its items are rebuilt on each opening by
		// onPrepareOptionsMenu.
		return true;

	}

	public boolean onPrepareOptionsMenu(Menu menu)
	{

		boolean status = false;

		try
		{

			// Clearing group 0 first stops items added on an earlier opening from appearing twice.
			menu.removeGroup(0);

			// Add and edit mode return false, which shows no menu.
			if (mIsActivityForAddingNewContact || mIsEditScreenEnabled)
				return false;

			menu.add(0, R.id.item_id_call, 0, R.string.str_call).setIcon(R.drawable.voice_call_red);

			menu.add(0, R.id.item_id_alert, 0, R.string.str_alert).setIcon(R.drawable.alert_off);

			if (getIntent() != null)
			{

				// Delete is left out for corporate contacts, and Edit is left out when the user's
				// own subscription is corporate. For the inter-op donor radio client, all four
				// items are removed after being added.
				String subscriptionType = getIntent().getStringExtra("SUBSCRIPTION_TYPE");

				/*
				 * for corporate contacts removing delete option from menu
				 * item.
				 */

				if (!subscriptionType.equals(EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION.toString()))
					menu.add(0, R.id.item_id_delete, 0, R.string.str_delete).setIcon(android.R.drawable.ic_menu_delete);

			}

			/*
			 * Corporate users are not given the edit option
			 */
			if (GlobalSettingsAgent.getSingletonObject().getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
				menu.add(0, R.string.str_edit, 0, R.string.str_edit).setIcon(R.drawable.ic_menu_edit);

			// Hide unsupported menu items for inter operable donor radios
			 
			if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
			{
				menu.removeItem(R.string.str_edit);
                menu.removeItem(R.id.item_id_delete);
                menu.removeItem(R.id.item_id_call);
                menu.removeItem(R.id.item_id_alert);
			}

			// true is returned only when the whole rebuild finished without an exception;
			// otherwise the menu is not shown.
			status = true;

		}
		catch (Exception e)
		{

			Logger.d(TAG, e);
		}

		return status;
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{

		try
		{

			switch (item.getItemId())
			{

			// Switches the read-only view into edit mode in place, using the same setup as
			// onCreate's edit branch. Clearing isForViewDetails stops headset-hook timing, and
			// saving stays disabled until a change is made.
			case R.string.str_edit:
				mLayoutFooterViewOptions.setVisibility(View.GONE);
				mtxtTitle.setText(getString(R.string.str_edit_contact_details));

				mIsEditScreenEnabled = true;

				mAvatarView.setEnabled(true);
				mColorView.setEnabled(true);
				mFavView.setEnabled(true);

				mButtonBar.setVisibility(View.VISIBLE);

				mNameEditor.setEnabled(true);
				mNameEditor.setTextColor(Color.BLACK);
				mNameEditor.setBackgroundResource(android.R.drawable.editbox_background);
				mSaveButton.setEnabled(false);
				isForViewDetails = false;
				break;

			case R.id.item_id_call:
				launchCallActivity(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
				break;

			case R.id.item_id_alert:
				// Unlike the footer alert button, this menu path does not disable the button
				// before sending.
				sendAlert();
				break;

			case R.id.item_id_delete:
				showUserDialog(ID_DLG_MENU_DELETE_CONFIRMATION_ALERT);
				break;

			default:
				break;

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// false is returned for every item, including handled ones.
		return false;
	}

	public synchronized int getCountryCode()
	{

		int countryCode = 0;
		try
		{
			IPocEngineManager engineMgr = (IPocEngineManager) AppInterfaceFactory.getSingletonFactory()
					.getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);

			// Returns the engine's country code. It returns 0 when the engine call throws,
			// including when no engine manager is available.
			countryCode = engineMgr.getCountryCode();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return countryCode;
	}
}
