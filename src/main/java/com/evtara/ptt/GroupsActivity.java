/*
 * Shows the user's pre-arranged PoC groups in an expandable list and lets them select, search,
 * call, view, edit or delete a group, then reports the results of group operations back to the
 * screen. Most setup is deferred: onCreate posts mScreenCreateRunnable, which wires the views,
 * registers the broadcast receivers and mGroupsObserver, and starts LoadGroups to build the
 * GroupSearchAdapter on the UI thread. Selection state lives in the adapter, and handleEvent, its
 * callback, keeps the call button in step with it. Deletion is split across calls: mobjTemp and
 * mSize are set first, a confirmation dialog starts the delete on a worker thread, and
 * groupDeleteResponse later removes the progress dialog or shows an error. Calls can start from a
 * touch, a menu, the hardware PTT key, a timed wired-headset press or an accessory broadcast, and
 * all of these except a row tap and the context-menu Call item go through launchCallActivity.
 */
package com.evtara.ptt;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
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

import com.evtara.ptt.adapter.GroupSearchAdapter;
import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.DialogEventDispatcher;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.interfaces.IAdapterListener;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.interfaces.IGroupsObserver;
import com.evtara.ptt.util.ActivityLauncher;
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
import com.fenmezo.api.EnumTraversal;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IPoCAddressBookEntry;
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

/**
 * This class is an implementation of ExpandableListActivity class which is
 * responsible for displaying the list of groups available and be able to
 * communicate with all the group members of any selected group prearranged
 * group.
 * 
 *          <code><pre>
 * CLASS:
 *  Extends ExpandableListActivity 
 *  
 * RESPONSIBILITIES:
 *  Display the list of pre-arranged groups to the user and allow to select the group to 
 *  communicate
 * 
 * COLABORATORS:
 *  None.
 * 
 * USAGE:
 *  See each method.
 * </pre></code>
 */
public class GroupsActivity extends FixedExpandableListActivity
		implements View.OnTouchListener,
        IAdapterListener {

	/** Constant for identifying the TAG name for logging purpose */
	private static String TAG = GroupsActivity.class.getName();

	/** Constant for identifying the dialog id when fenmezo sync in progress */
	private static final int ID_SYNC_IN_PROGRESS = 2;

	/** Constant for identifying the dialog id when loading screen pls wait */
	private static final int ID_LOADING_PLS_WAIT = 1;

	/**
	 * Constant for identifying the selected pre-arranged group to be deleted
	 */
	private static final int ID_DLG_DELETE_GROUP = 4;

	/** Constant for identifying the error message if group deleting failed */
	private static final int ID_DLG_ERROR_GROUP_DELETE_FAILED = 5;

	/**
	 * Constant for identifying the confirmation message when user deleting a
	 * group(s)
	 */
	private static final int ID_DLG_CTX_DELETE_CONFIRMATION_ALERT = 8;

	/** Constant for identifying confirmation alert dailog */
	private static final int ID_DLG_MENU_DELETE_CONFIRMATION_ALERT = 9;

	/**
	 * Constant for identifying the progress dialog shown while a group member
	 * is renamed
	 */
	private static final int ID_PROGRESS_DLG_GROUP_MEMBER_RENAME = 3;

	/**
	 * Constant for identifying the dailog id when CDR(group conversation)list
	 * is empty and displays history not found dailog
	 */
	private static final int ID_DLG_HISTORY_NOT_FOUND = 16;

	/**
	 * Constant for identifying the dailog id when network is unavailable
	 * displays the dailog saying network is unavailable.
	 */
	private static final int ID_DLG_NETWORK_UNAVAILABLE = 17;

	/**
	 * Time of the current headset-hook press, taken in onKeyDown and subtracted from upTime in
	 * onKeyUp to tell a short press from a long one.
	 */
	private long downTime = 0;
	/**
	 * Time the headset hook was released; it is reset to 0 together with downTime after a short
	 * press dials a call.
	 */
	private long upTime = 0;
	/**
	 * Set in onKeyUp when the press lasted no longer than IConstants.ACCESSORY_PRESS_VALUE; it
	 * decides whether the release starts a call and is cleared right after.
	 */
	private boolean keyDown = false;
	/**
	 * True while no hook press is being timed, so auto-repeated key-down events for a held key
	 * keep the first downTime instead of moving it forward; onKeyUp sets it back to true.
	 */
	private boolean isUpCome = true;

	/** Object for refreshing the pre-arranged group */
	private GroupSearchAdapter mGroupsAdapter = null;
	
	/** Variable for accessing the group position */
	private int mGroupPosition = -1;

	/** Object for access display Metrics */
	private DisplayMetrics mDisplayMetrics;

	/** Object for accessing the group search view for searching the group */
	private View mSearchView = null;

	/** Variable for accessing the TextView class and no items displaying */
	private TextView mNoItems;

	/**
	 * Variable for accessing the currently active display dialog in groups tab
	 */
	private int mCurrentDlgID = -1;

	/**
	 * Variable for accessing the accessoriy support enabled for the application
	 * or not for BT
	 */
	private boolean mIsFenmezoAccessorySupportEnabled = false;

	/**
	 * Variable for accessing the accessoriy support enabled for the application
	 * or not for wired accessory
	 */
	private boolean mIsFenmezoWiredAccessorySupportEnabled = false;

	/** Object for accessing the Preressed Pre-Arrange Group */
	private IPoCAddressBookEntry mobjTemp = null;

	/** variable used to get the size for deleting the group selections */
	private int mSize = 0;

	/** Object for accessing the preArranged group call */
	private Button mCallButton = null;

	/**
	 * Object for accessing the EditView class for searching pre-arranged group
	 */
	private EditText mSearchText = null;

	/** Object for accessing the Button class for searching */
	private ImageView mSearchImage = null;

	/** Object for accessing the layout footer LinearLayout for cloud search */
	private LinearLayout mLayFooter = null;

	/** Variable for accessing the enabling the search for the group */
	private boolean mIsSearchEnabled = false;

	/** Object for handling the accessory for BT device */
	private AccessoryBluetoothServer mAccessorybtHandler = null;

	/** Object for handling the Bluetooth adapter */
	private BluetoothAdapter mBtAdapter = null;

	/** Variable for accessing the external hardware HeadSet */
	private boolean isHeadSetUsed = false;

	/**
	 * InputFilter class used as helper to limit the length of input for search
	 * for pre-arrage d-group
	 */
	private InputFilter mSearchTextLengthFilter = new InputFilter.LengthFilter(
			30);

	/** Object for accessing the ContextMenu information */
	private ContextMenu mContextMenu = null;

	/**
	 * Object for accessing the android.view class for accessing the Menu items
	 */
	private Menu mMenu = null;

	/** Object for accessing the Dailog box information */
	private Dialog mCurrentDialogInstance = null;

	/**
	 * Executes the handler/events to run on separate thread for screen create
	 */
	private Runnable mScreenCreateRunnable = new Runnable() {
		// Runs on the UI thread once onCreate has returned. It finds the views, sets up the search
		// filters, registers every receiver and the groups observer, reads the accessory settings,
		// and then hands the adapter build to LoadGroups.
		@Override
		public void run() {

			// The loading dialog stays up until LoadGroups has set the list adapter and removed
			// it.
			showDialog(ID_LOADING_PLS_WAIT);

			mNoItems = (TextView) findViewById(android.R.id.empty);
			mLayFooter = (LinearLayout) findViewById(R.id.footer_call_option);
			mSearchView = findViewById(R.id.search_view);
			mSearchText = (EditText) mSearchView
					.findViewById(R.id.search_editview);
			// Each edit of the search field filters the adapter through mSearchTextWatcher.
			mSearchText.addTextChangedListener(mSearchTextWatcher);
			// The newline filter runs first, so pasted multi-line text is dropped before the
			// 30-character length limit is applied.
			mSearchText.setFilters(new InputFilter[] { mSearchTextFilter,
					mSearchTextLengthFilter });

			mSearchImage = (ImageView) mSearchView
					.findViewById(R.id.search_imageview);
			mSearchImage.setImageResource(R.drawable.btn_search);

			mCallButton = (Button) findViewById(R.id.call_Opt_Button);
			// The button starts disabled and is turned on only by handleEvent or onResume once the
			// adapter reports at least one selected group.
			mCallButton.setEnabled(false);
			mCallButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A footer-button press dials the selected group as a plain touch action, not
					// an accessory one.
					launchCallActivity(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
				}
			});

			// Make the call button invisible for donor radio clients.
			if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
				// Donor-radio clients lose the whole footer, so they have no call button at all.
				mLayFooter.setVisibility(View.GONE);
			}

			// A cache color hint of 0 keeps the list from drawing a solid background behind rows
			// while it scrolls.
			getExpandableListView().setCacheColorHint(0);
			getExpandableListView().setFastScrollEnabled(true);
			// Removing the default group indicator leaves expand and collapse to the adapter
			// through handleExpandOrCollapse.
			getExpandableListView().setGroupIndicator(null);

			// Every touch-down on the list runs WakeUpTask through onTouch, which returns false so
			// the list still handles the touch itself.
			getExpandableListView().setOnTouchListener(GroupsActivity.this);
			// Tapping a group row calls that group at once instead of expanding it.
			getExpandableListView().setOnGroupClickListener(
					onGroupClickListener);
			// The display density is read here because LoadGroups passes it to the adapter
			// constructor, so this must happen before the task runs.
			mDisplayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

			// Register Favorites Action Listener
			if (mFavoritesActionListener != null) {
				// The favourite added and removed actions only trigger a re-notify of the adapter
				// so the favourite markers redraw.
				IntentFilter filter = new IntentFilter();
				filter.addAction("poc.group.fav_deleted");
				filter.addAction("poc.group.fav_added");
				registerReceiver(mFavoritesActionListener, filter);
			}

			// Register Avatar Change Listener
			if (mAvatarSettingListener != null) {
				// Avatar and color changes are handled by re-setting the same adapter on the list.
				IntentFilter filter = new IntentFilter();
				filter.addAction("avatar.changed");
				filter.addAction("color.changed");
				registerReceiver(mAvatarSettingListener, filter);
			}

			// Register Redraw Contacts Groups list Listener
			if (mRedrawRequestListener != null) {
				// The first redraw action rebuilds the list and collapses every group, and the
				// second also shows the sync-progress dialog while it runs.
				IntentFilter filter = new IntentFilter();
				filter.addAction("poc.redraw_contacts_groups");
				filter.addAction("poc.redraw_groups");
				registerReceiver(mRedrawRequestListener, filter);
				
				mRedrawRequestListener.setOrderedHint(true);				
			}

			// Clear previous selections while moving between tabs
			if (mClearSelectionEventActionListener != null) {
				// Switching to this tab clears any leftover selection and closes an open search.
				IntentFilter filter = new IntentFilter();
				filter.addAction("tab.change.groups");
				registerReceiver(mClearSelectionEventActionListener, filter);
			}

			// Only the value 1 turns on Bluetooth accessory support; every other value leaves it
			// off.
			if (GlobalSettingsAgent.getSingletonObject()
					.IsFenmezoAccessorySupportEnabled() == 1) {
				mIsFenmezoAccessorySupportEnabled = true;
				Logger.d(TAG,
						"-----------mIsFenmezoAccessorySupportEnabled enabled");
			} else {
				mIsFenmezoAccessorySupportEnabled = false;
				Logger.d(TAG,
						"-----------mIsFenmezoAccessorySupportEnabled disabled");
			}

			if (mIsFenmezoAccessorySupportEnabled) {
				// Any exception thrown while getting the Bluetooth server or adapter skips the
				// rest of this block, so the accessory command receiver is then never registered.
				try {
					mAccessorybtHandler = AccessoryBluetoothServer
							.getSingletonInstance(getApplicationContext());
					mBtAdapter = BluetoothAdapter.getDefaultAdapter();
					Logger.d(TAG, "Got BluetoothAdapter instance "
							+ mBtAdapter);
					// A device without Bluetooth is only logged; the command receiver below is
					// still registered.
					if (mBtAdapter == null) {
						Logger.e(TAG,
								"Device does not support Bluetooth!");
					}

					if (mFenmezoAccessoryCmdReceiver != null) {
						IntentFilter AccessoryCmdFilter = new IntentFilter();
						AccessoryCmdFilter
								.addAction("poc.event.ptt_key_down");
						AccessoryCmdFilter
								.addAction("poc.event.ptt_key_up");
						AccessoryCmdFilter
								.addAction("poc.event.ptt_end_call");
						AccessoryCmdFilter
								.addAction("poc.event.ptt_jog_dial_down");
						AccessoryCmdFilter
								.addAction("poc.event.ptt_jog_dial_up");
						// Registering as not exported means only broadcasts sent from inside this
						// app reach the accessory command receiver.
						ContextCompat.registerReceiver(GroupsActivity.this, mFenmezoAccessoryCmdReceiver,
								AccessoryCmdFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
						Logger.d(TAG,
								"Broadcast Receiver for incoming BT command is registered.");
					}
				} catch (Exception e) {
					Logger.d(TAG, e);
				}
			}

			// Wired-accessory support follows the same rule: only the value 1 enables the
			// headset-hook handling in onKeyDown and onKeyUp.
			if (GlobalSettingsAgent.getSingletonObject()
					.IsFenmezoWiredAccessorySupportEnabled() == 1) {
				mIsFenmezoWiredAccessorySupportEnabled = true;
				Logger.d(TAG,
						"-----------mIsFenmezoWiredAccessorySupportEnabled enabled");
			} else {
				mIsFenmezoWiredAccessorySupportEnabled = false;
				Logger.d(TAG,
						"-----------mIsFenmezoWiredAccessorySupportEnabled disabled");
			}

			// The observer is registered before the adapter exists, which is why every observer
			// callback checks mGroupsAdapter for null.
			UIController.getSingletonObject().registerObserver(mGroupsObserver);

			// The task's work is posted back to this UI thread, so it cannot run until this
			// runnable has finished.
			new LoadGroups().execute();

			if (mSearchView != null) {
				// Because LoadGroups has not run yet, mGroupsAdapter is still null here, so
				// enableSearchView only hides the search view and shows the footer without
				// collapsing any group.
				enableSearchView(false);
			}
		}
	};

	/**
	 * Builds the groups adapter. The background step does no work of its own and only posts the
	 * build to the UI thread, because the adapter and list view must be touched from there.
	 */
	private class LoadGroups extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The adapter receives this activity, the flag false and the screen density
					// captured in mScreenCreateRunnable.
					mGroupsAdapter = new GroupSearchAdapter(
									GroupsActivity.this, false,
									mDisplayMetrics.density);
							setListAdapter(mGroupsAdapter);
							// Registering as listener makes the adapter call handleEvent and
							// handleExpandOrCollapse when the user selects or expands a row.
							mGroupsAdapter
									.registerAdapterListener(GroupsActivity.this);
							Logger.d(getClass().getName(),
									"---- run() -----"
											+ mGroupsAdapter.getCount());
							// An empty list shows a message that depends on the user's own
							// subscription: corporate users get the corporate no-groups text, all
							// others get the plain one.
							if (mGroupsAdapter != null
									&& mGroupsAdapter.getCount() == 0) {
								if (GlobalSettingsAgent.getSingletonObject()
										.getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
									mNoItems.setText(R.string.str_no_groups);
								} else {
									mNoItems.setText(R.string.str_no_corp_groups);
								}
							}
							// The loading dialog is removed whether or not any groups were found.
							removeDialog(ID_LOADING_PLS_WAIT);
					
				}
			});
			
			return null;
		}
		
	}
			
			
	/**
	 * Inflates the layout and registers the context menu, then defers the rest of the setup to
	 * mScreenCreateRunnable. It also forces the app's locale to English unless the system locale
	 * is French or English.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(getClass().getName(), "---- " + "onCreate()" + " -----");
		setContentView(R.layout.groups_list);
		// Register the context menu
		registerForContextMenu(getExpandableListView());

		// Posting to a Handler created on the main thread runs the setup after onCreate returns,
		// on the same thread.
		Handler screenCreateHandler = new Handler();
		screenCreateHandler.post(mScreenCreateRunnable);

		// Locale.toString gives values such as "fr_FR" or "en_US", so a prefix test covers every
		// region of those two languages; "de_DE", for example, falls through to English.
		String lang = Locale.getDefault().toString();
		Logger.d(TAG, "---System locale is = " + lang);
		if (!lang.startsWith("fr") && !lang.startsWith("en")) {
			// Locale lowercases the language code, so "EN" becomes "en".
			Locale locale = new Locale("EN");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			// The update is applied to the application's resources, so strings loaded through them
			// from now on use English.
			getApplication()
					.getResources()
					.updateConfiguration(config,
							getBaseContext().getResources()
									.getDisplayMetrics());
			Logger.d(TAG, "---App locale changed. New is = " + locale);
		}

	}

	/**
	 * Called as part of the activity lifecycle when an activity is going into
	 * the background, but has not (yet) been killed.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Resetting the jog-dial position means the next dial-down after returning selects the
		// first group, because -1 + 1 = 0.
		mGroupPosition = -1;
		Logger.d(TAG,
				"----------------" + "onPause" + "----------------");
	}

	/**
	 * This will be called when a context menu for a view (in our case, an
	 * ExpandableListView) is about to be shown.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		try {
			// Reads the packed position of the long-pressed row to find its group index and
			// whether it is a group row or a child row.
			ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;

			int objPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);

			int positionType = ExpandableListView.getPackedPositionType(info.packedPosition);

			String title = "";
			EnumEntrySubscription subscription = EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION;
			// Get the object for which this context menu is to be created
			IPocGroup obj = mGroupsAdapter.getGroup(objPos);

			// Menu items are added only for group rows; for a child row no items are added, but
			// the donor-radio removal and the mContextMenu store below still run.
			if (positionType == android.widget.ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
				// Returning here leaves mContextMenu unchanged, so the accessory receiver will not
				// see this menu.
				if (obj == null) {
					return;
				}
				EnumEntrySubscription subscriptionType = obj
						.getSubscriptionType();

				String name = obj.getName();

				// If name is not set, set it to empty string
				if (name == null) {
					name = "";
				}

				// Create title
				title = name;
				// Set the title of the menu
				menu.setHeaderTitle(title);

				// Add the "Call" option in the context menu
				menu.add(0, 9, 0, R.string.str_call_group);

				// Add the "Delete" options only for non-Corporate group item
				if (subscriptionType != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
					// Corporate groups get no Delete item. Item id 16 is what
					// onContextItemSelected maps to the delete confirmation.
					menu.add(0, 16, 0, R.string.str_delete_group);
				}

				// Ids 21, 20 and 17 map to edit, recent-call history and view details in
				// onContextItemSelected.
				menu.add(0, 21, 0, R.string.str_menu_edit_group);
				
				menu.add(0, 20, 0, R.string.menu_view);
				menu.add(0, 17, 0, R.string.str_view_group_details);
			}
			// Make the call, delete and edit options invisible for donor radio.
			if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
				// Menu.removeItem does nothing when no item has that id, so this is harmless for
				// child rows and corporate groups that never got these items.
				menu.removeItem(9);
				menu.removeItem(16);
				menu.removeItem(21);

			}

			// Kept so the accessory receiver can close an open context menu and reject the
			// accessory command with a failure acknowledgement.
			mContextMenu = menu;
			Logger.d(TAG, " --- onCreateContextMenu  ---- ");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** This will be called when a context menu item is selected. */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Resolves the long-pressed group into mobjTemp first, because the delete confirmation and
		// history dialogs read mobjTemp rather than the menu item. Each handled item then launches
		// its screen or dialog and clears the selection. Every path returns false, which lets the
		// platform continue its normal context-menu processing.
		try {
			ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item
					.getMenuInfo();
			int objPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			// An exception while reading the menu info is only printed, so mobjTemp keeps whatever
			// value it had before.
			mobjTemp = mGroupsAdapter.getGroup(objPos);
		} catch (Exception e) {
			e.printStackTrace();
		}

		IPoCAddressBookEntry obj = mobjTemp;
		switch (item.getItemId()) {
		case 9: // Call Option
			// Check entry type
			if (obj.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP) {
				String grpId = obj.getId();

				if (grpId != null) {
					String groupName = obj.getName();
					ActivityLauncher.launchActivityForPreArrangedGroupCall(
							this, grpId, groupName,
							IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);

					// Selections are cleared only after a call was actually launched.
					clearGroupSelections();
				}
			}
			break;

		case 16: // Delete Option
			// The confirmation reads mSize, which is not set here; it keeps its last value, and
			// after a dismiss or on first use it is 0, which the dialog treats as a single group.
			showDialog(ID_DLG_CTX_DELETE_CONFIRMATION_ALERT);
			break;

		case 17: // Preview Option
			try {
				ExpandableListView.ExpandableListContextMenuInfo itemInfo = (ExpandableListView.ExpandableListContextMenuInfo) item
						.getMenuInfo();

				// Determine what position was touched
				long position = itemInfo.packedPosition;
				int groupPosition = ExpandableListView
						.getPackedPositionGroup(position);

				// Determine object that represents that row
				Intent intent = new Intent(this, EditGroupActivity.class);
				// If serialization throws an IOException, objBytes stays null and the details
				// screen is still started with a null DATA_OBJECT extra.
				byte[] objBytes = null;
				try {
					objBytes = getBytes((IPocGroup) mAdapter.getGroup(groupPosition))
							.toByteArray();
				} catch (IOException e) {
					e.printStackTrace();
				}
				intent.putExtra("DATA_OBJECT", objBytes);
				intent.putExtra("VIEW_DETAILS", true);
				// While a hardware PTT press is pending, call launching is turned off before the
				// details screen opens, so the press does not start a call from there.
				if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED) {
					GlobalSettingsAgent.getSingletonObject()
							.setIsLaunchCallActivityAllowed(false);
				}
				startActivity(intent);
				clearGroupSelections();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			
		case 20: // view recent call option
			{
				ExpandableListView.ExpandableListContextMenuInfo itemInfo = (ExpandableListView.ExpandableListContextMenuInfo) item
						.getMenuInfo();

				// Determine what position was touched
				long position = itemInfo.packedPosition;
				int groupPosition = ExpandableListView
						.getPackedPositionGroup(position);

				// The group is read again from mAdapter by the menu position rather than taken
				// from mobjTemp.
				IPocGroup groupDetails = (IPocGroup) mAdapter
						.getGroup(groupPosition);

				if (groupDetails == null) {
					// With no group at that position the selection returns without opening
					// anything or clearing selections.
					return false;
				}

				ICallsManager callsManager = (ICallsManager) AppInterfaceFactory
						.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_CALLS_INTERFACE);

				ICollection mCallDetailRecordCollection = callsManager
						.getCallDetailRecords(groupDetails.getId());

				// History opens only when the calls manager has at least one call detail record
				// for this group id; otherwise a history-not-found dialog titled from mobjTemp is
				// shown.
				if (mCallDetailRecordCollection.size() > 0) {
					Intent callDetailRecord = new Intent(this,
							CallDetailRecordActivity.class);
	
					// threadId - object id or group id
					callDetailRecord.putExtra("thread.id",
							groupDetails.getId());
	
					// threadName- name of same type
					callDetailRecord.putExtra("thread.name",
							groupDetails.getName());
	
					// The call type is passed as the enum's string form so the receiving activity
					// can tell a pre-arranged group call thread from other thread types.
					callDetailRecord.putExtra("thread.call.type",
							EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL.toString());
					startActivity(callDetailRecord);
					clearGroupSelections();
				} else {
					showDialog(ID_DLG_HISTORY_NOT_FOUND);
				}

			}
			break;

		case 21: // Edit Group
			try {
				// Same flow as view details, but VIEW_DETAILS is false so the screen opens for
				// editing, and there is no pending-PTT check.
				ExpandableListView.ExpandableListContextMenuInfo itemInfo = (ExpandableListView.ExpandableListContextMenuInfo) item
						.getMenuInfo();

				// Determine what position was touched
				long position = itemInfo.packedPosition;
				int groupPosition = ExpandableListView
						.getPackedPositionGroup(position);

				// Determine object that represents that row
				Intent intent = new Intent(this, EditGroupActivity.class);
				byte[] objBytes = null;
				try {
					objBytes = getBytes((IPocGroup) mAdapter.getGroup(groupPosition))
							.toByteArray();
				} catch (IOException e) {
					e.printStackTrace();
				}

				intent.putExtra("DATA_OBJECT", objBytes);
				intent.putExtra("VIEW_DETAILS", false);
				startActivity(intent);
				clearGroupSelections();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

		return false;
	}

	/** Called when the options menu for an activity is about to be shown */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the menu be shown; its items are built fresh in onPrepareOptionsMenu
		// each time it opens.
		return true;
	}

	/** Called when the options menu for an activity is about to be shown */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		try {
			// Items inflated without a group id belong to group 0, so removing it first keeps each
			// showing from adding another copy of the inflated items.
			menu.removeGroup(0);
			getMenuInflater().inflate(R.menu.groups_menu, menu);

			EnumEntrySubscription subscriptionType = GlobalSettingsAgent
					.getSingletonObject().getSelfSubscription();
			Logger.d(TAG, "SUBSRIPTION TYPE" + subscriptionType);

			// Make delete/edit item disabled by default
			menu.findItem(R.id.item_id_delete).setEnabled(false);
			menu.findItem(R.id.item_id_edit_group).setEnabled(false);
			menu.findItem(R.id.item_id_view_grp_conver).setEnabled(false);

			// Hide the "Clear All" option
			menu.removeItem(R.id.item_id_clear_all);

			// Hide the options that are not supported for "Corporate
			// Subscription"
			if (subscriptionType == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
				// Corporate users cannot delete groups or create new ones, so these items are
				// removed outright instead of being disabled.
				menu.removeItem(R.id.item_id_delete);
				menu.removeItem(R.id.item_id_new_group);
			}
			// Get the entry selected by the user

			if (mGroupsAdapter != null) {
				// disable call option
				if (mGroupsAdapter.getSelectedEntries().size() == 0) {
					// With nothing selected the Call item stays visible but disabled.
					menu.findItem(R.id.item_id_call)
							.setEnabled(false);
				}

				// Number of selected groups
				int size = mGroupsAdapter.getSelectedEntries().size();

				// View details and group conversation need exactly one selected group; for
				// example, two selected groups leave both disabled.
				if (size == 1) {
					// show view details
					menu.findItem(R.id.item_id_view_details).setEnabled(true);
					menu.findItem(R.id.item_id_view_grp_conver).setEnabled(true);
				} else {
					// hide view details
					menu.findItem(R.id.item_id_view_details).setEnabled(false);
					menu.findItem(R.id.item_id_view_grp_conver).setEnabled(false);
				}

				if (size == 1) {
					IPocGroup pocGroup = (IPocGroup) mGroupsAdapter
							.getSelectedEntries().elementAt(0);
					// A corporate group's Delete item is removed; any other single selection
					// enables it, while Edit is enabled in both cases.
					if (pocGroup.getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
						// remove delete for corporate groups
						menu.removeItem(R.id.item_id_delete);
					} else {
						menu.findItem(R.id.item_id_delete).setEnabled(true);

					}
					menu.findItem(R.id.item_id_edit_group).setEnabled(true);
				}
			}

			// Donor-radio clients lose every item that changes groups, starts a call or searches,
			// whatever the selection.
			if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
				menu.removeItem(R.id.item_id_call);
				menu.removeItem(R.id.item_id_new_group);
				menu.removeItem(R.id.item_id_delete);
				menu.removeItem(R.id.item_id_edit_group);
				menu.removeItem(R.id.item_id_search);

			}
			// Kept so onOptionsItemSelected and the accessory receiver can close the menu later.
			mMenu = menu;
		} catch (Exception e) {
			e.printStackTrace();
			// Returning false on any error keeps the options menu from being shown.
			return false;
		}
		return true;
	}

	/** Invoked when an item in the menu is selected. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Runs the action for the chosen menu item, then closes the options menu if it still shows
		// items. Every path returns false.
		Logger.d(getClass().getName(), "Menu Item: " + item.getTitle());

		switch (item.getItemId()) {
		case R.id.item_id_call:
			// Dials the selected group; with nothing selected launchCallActivity returns without
			// doing anything.
			launchCallActivity(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
			break;

		case R.id.item_id_settings:
			ActivityLauncher.launchSettingsActivity(GroupsActivity.this);
			clearGroupSelections();
			break;

		case R.id.item_id_help:
			try {
				Logger.d(TAG, " --- help clicked");
				ActivityLauncher.launchActivityForHelpContent(this);
			} catch (Exception e) {
				e.printStackTrace();
			}

			clearGroupSelections();
			break;

		case R.id.item_id_search:

			// The search item toggles the search bar, and closing it also refreshes the list and
			// the empty-list text.
			if (!mIsSearchEnabled) {
				enableSearchView(true);
			} else {
				// enableSearchView(false) has just cleared mIsSearchEnabled, so the empty-list
				// text chosen below is a no-groups message.
				enableSearchView(false);

				if (mGroupsAdapter != null) {
					mGroupsAdapter.notifyDataSetChanged();
					mGroupsAdapter.notifyDataSetInvalidated();
					if (mGroupsAdapter != null
							&& mGroupsAdapter.getCount() == 0) {
						if (GlobalSettingsAgent.getSingletonObject()
								.getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
							if (!mIsSearchEnabled) {
								mNoItems.setText(R.string.str_no_groups);
							} else {
								mNoItems.setText(R.string.str_no_match);
							}
						} else {
							if (!mIsSearchEnabled) {
								mNoItems.setText(R.string.str_no_corp_groups);
							} else {
								mNoItems.setText(R.string.str_no_match);
							}
						}
					}
				}
			}

			break;

		case R.id.item_id_new_group:
			launchCreateGroupActivity();
			clearGroupSelections();
			break;

		case R.id.item_id_view_details:
			// A pending hardware PTT press is prevented from launching a call from the details
			// screen.
			if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED) {
				GlobalSettingsAgent.getSingletonObject()
						.setIsLaunchCallActivityAllowed(false);
			}
			launchEditGroupActivity(true);
			break;

		case R.id.item_id_clear_all:
			clearGroupSelections();
			// Returns straight away, so the menu-closing step at the end of this method is skipped
			// for this item.
			return false;

		case R.id.item_id_delete:
			// Only shows the confirmation; the delete itself starts from the dialog's option
			// button.
			deleteGroups();
			break;
			
		case R.id.item_id_view_grp_conver:
			{
			// Reads the first selected entry, which onPrepareOptionsMenu allows only when exactly
			// one group is selected.
			Vector tempGroupData = mGroupsAdapter.getSelectedEntries();
			IPocGroup groupDetails = (IPocGroup) tempGroupData.elementAt(0);
			
			if(groupDetails != null){
				// Stored so the history-not-found dialog can use the group's name as its title.
				mobjTemp = groupDetails;
				
				ICallsManager callsManager = (ICallsManager) AppInterfaceFactory
						.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_CALLS_INTERFACE);
		
				ICollection mCallDetailRecordCollection = callsManager
						.getCallDetailRecords(groupDetails.getId());
		
				if (mCallDetailRecordCollection.size() > 0) {
					Intent callDetailRecord = new Intent(this,
							CallDetailRecordActivity.class);
	
					// threadId - object id or group id
					callDetailRecord.putExtra("thread.id",
							groupDetails.getId());
	
					// threadName- name of same type
					callDetailRecord.putExtra("thread.name",
							groupDetails.getName());
	
					callDetailRecord.putExtra("thread.call.type",
							EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL.toString());
					startActivity(callDetailRecord);
					
					clearGroupSelections();
				} else {
					showDialog(ID_DLG_HISTORY_NOT_FOUND);
				}
			} else {
				// A null entry returns without opening anything or closing the menu.
				return false;
			}
			break;
		}
			
			
		case R.id.item_id_edit_group:
			launchEditGroupActivity(false);
			break;

		default:
			break;
		}

		// Closing and clearing mMenu here stops the accessory receiver from later treating the
		// menu as open and rejecting commands.
		try {
			if (mMenu != null && mMenu.hasVisibleItems()) {
				mMenu.close();
				mMenu = null;
			}
		} catch (Exception e) {
			Logger.e(TAG, "--------Error while closing menu------",
					e);
		}

		return false;
	}

	/**
	 * Method is responsible for launching the edit group screen for the
	 * selected pre-arranged group.
	 * 
	 * @param isToViewDetails
	 *            - true to open the screen in view details mode
	 */
	private void launchEditGroupActivity(boolean isToViewDetails) {

		// Serializes the first selected group into the DATA_OBJECT extra and opens
		// EditGroupActivity in view or edit mode. Selections are cleared on both success and
		// failure, since the final clear runs after the try block.
		try {
			// Get the entry selected by the user
			IPocGroup pocGroup = (IPocGroup) mGroupsAdapter
					.getSelectedEntries().elementAt(0);
			// Determine object that represents that row
			Intent intent = new Intent(this, EditGroupActivity.class);
			byte[] objBytes = null;
			try {
				// A failed serialization leaves objBytes null, and the screen still opens with
				// that null extra.
				objBytes = getBytes(pocGroup).toByteArray();
			} catch (IOException e) {
				e.printStackTrace();
			}
			intent.putExtra("DATA_OBJECT", objBytes);
			intent.putExtra("VIEW_DETAILS", isToViewDetails);
			startActivity(intent);
			clearGroupSelections();
		} catch (Exception e) {
			e.printStackTrace();
		}

		clearGroupSelections();
	}

	/**
	 * Method is responsible for launching pre-arranged group call screen based
	 * on the selected group.
	 * 
	 * @param accessoryType
	 *            - Integer type of accessory selected
	 */
	private void launchCallActivity(int accessoryType) {

		try {
			// Calls the selected group. If several are selected, the loop keeps overwriting the id
			// and name, so only the last one is dialled; for example, with [A, B] selected, B is
			// called.
			Vector selectedContacts = mGroupsAdapter.getSelectedEntries();

			if (selectedContacts == null) {
				return;
			}

			// If no contacts are selected, return without call
			if (selectedContacts.size() == 0) {
				return;
			}

			String telUri = null;
			String name = null;

			// Iterate over contacts
			for (int i = 0; i < selectedContacts.size(); i++) {
				IPocGroup pocGroup = (IPocGroup) selectedContacts.get(i);
				name = pocGroup.getName();
				telUri = pocGroup.getId();
				// A group with no name is labelled by its id on the call screen.
				if (name == null)
					name = pocGroup.getId();
			}

			ActivityLauncher.launchActivityForPreArrangedGroupCall(this, telUri,
					name, accessoryType);
			// The selection is cleared only after the call screen has been asked to launch.
			clearGroupSelections();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method is responsible for launching create pre-arranged group creation
	 * screen.
	 */
	private void launchCreateGroupActivity() {
		try {
			// The create-group screen is started from the application context with SINGLE_TOP and
			// a flag saying it came from this screen.
			Context cxt = getApplicationContext();
			Intent intent = new Intent(cxt, CreateGroupActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("IS_FROM_GROUPS_ACTIVITY", true);

			// Get contact collection from cache
			ICollection contactsCollection = null;

			ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory
					.getSingletonFactory().getInterfaceObject(
							EnumAppInterface.ENUM_CACHE_INTERFACE);
			if (cacheManager != null) {
				// The contact collection comes from the cache manager under key 1; if the manager
				// is missing, the collection stays null.
				contactsCollection = cacheManager
						.getCache(1);
			}

			SharedContactsCache sharedCache = SharedContactsCache
					.getSingletonInstance();
			// The shared cache is cleared before the new list is set, so the create screen never
			// sees contacts left from an earlier use.
			sharedCache.clear();
			sharedCache.setUnifiedContactList(contactsCollection);

			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to create progress dialog
	 * 
	 * @param _id
	 *            - id for progress dialog
	 * @return - progress dailog to show to user
	 */
	private Dialog showProgressDialog(final int _id) {
		// Builds the non-cancelable progress dialog for the given id and records it as
		// mCurrentDialogInstance, which the accessory receiver checks to refuse jog-dial moves
		// while a dialog is showing. Unknown ids return null.
		CustomDialog cDlg = new CustomDialog(this);
		mCurrentDialogInstance = cDlg;
		cDlg.setCancelable(false);
		String title = "";
		String message = "";
		switch (_id) {
		case ID_LOADING_PLS_WAIT:
			message = getString(R.string.str_loading_pls_wait);
			cDlg.setDialogParameter(
					161912, null,
					message, null);
			break;

		case ID_SYNC_IN_PROGRESS:
			message = getString(R.string.str_sync_progress);
			cDlg.setDialogParameter(
					161912, null,
					message, null);
			break;

		case ID_PROGRESS_DLG_GROUP_MEMBER_RENAME:
			message = getString(R.string.str_member_rename_update);
			cDlg.setDialogParameter(
					161912, null,
					message, null);
			break;

		case ID_DLG_DELETE_GROUP:

			// The title depends on the type stored in mobjTemp. A contact uses its name for a
			// count of 0 or 1 and otherwise the count, so mSize 3 gives "3 Contacts", while a
			// group always uses its name.
			if (mobjTemp != null) {
				if (mobjTemp.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT) {
					if (mSize == 0 || mSize == 1) {
						title = mobjTemp.getName();
					} else {
						title = mSize + " Contacts";
					}
					message = getString(R.string.str_deleting_contacts);
				} else if (mobjTemp.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP) {
					title = mobjTemp.getName();
					message = getString(R.string.str_deleting_group);
				}
			}
			cDlg.setDialogParameter(
					161912, title,
					message, null);
			break;

		default:
			// Unknown ids yield null, and onCreateDialog passes that null back to the platform.
			cDlg = null;
			break;
		}
		return cDlg;
	}

	/**
	 * This method is used to create option based dialog
	 * 
	 * @param _id
	 *            - id for searching the dailog type
	 * @return - option dailog to show to user
	 */
	private Dialog showCustomOptionDialog(final int _id) {
		// Builds the confirmation and error dialogs that have buttons. The delete confirmation
		// reads mobjTemp and mSize, which deleteGroups or the context menu set before showing it.
		// Any exception is printed and null is returned.
		try {
			CustomDialog dlg = new CustomDialog(this);
			mCurrentDialogInstance = dlg;
			String title = "";
			String dlgMsg = "";

			switch (_id) {
			case ID_DLG_MENU_DELETE_CONFIRMATION_ALERT:
			case ID_DLG_CTX_DELETE_CONFIRMATION_ALERT:
				if (mobjTemp != null) {
					// mSize 0 or 1 titles the dialog with the entry's name; any larger count
					// gives, for example, "2 Contacts".
					if (mSize == 0 || mSize == 1) {
						title = mobjTemp.getName();
					} else {
						title = mSize + " Contacts";
					}
					if (mobjTemp.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP) {
						// A favourite group gets a message warning about the favourite, with "%s"
						// replaced by the title; other groups get the plain delete message.
						if (mobjTemp.isFavourite()) {
							String strMessage = getResources().getString(
									R.string.str_group_delete_fav_msg);
							strMessage = strMessage.replace("%s", title);
							dlgMsg = strMessage;
						} else {
							dlgMsg = getResources().getString(
									R.string.str_group_delete_msg);
						}
					}
				}

				dlg.setDialogParameter(
						161929,
						title, dlgMsg, null);
				// Confirming removes this dialog, shows the delete-progress dialog for groups, and
				// records mCurrentDlgID so groupDeleteResponse knows that progress dialog is
				// showing.
				dlg.setOptionButton(
						getResources().getString(
								R.string.str_alert_button_title), null,
						new CustomDialog.OptionButtonOnClickListner() {

							@Override
							public void onClickOptionButton(
									CustomDialog source, Object parameter) {
								removeDialog(_id);
								if (mobjTemp.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP) {
									mCurrentDlgID = ID_DLG_DELETE_GROUP;
									showDialog(ID_DLG_DELETE_GROUP);
								}

								// The delete call is made only when mSize is 0 or 1.
								if (mSize == 0 || mSize == 1) {
									// The delete runs on a new worker thread; groupDeleteResponse,
									// registered with the same UIController, is where a delete
									// outcome is handled.
									Thread thread = new Thread() {
										public void run() {
											UIController.getSingletonObject()
													.delete(mobjTemp);
										};
									};
									thread.start();
								}
							}
						});

				dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {

					@Override
					public void onClickDismissButton(CustomDialog source,
							Object parameter) {
						// Cancelling resets every piece of shared delete state, so a later
						// confirmation starts from mSize 0 and no stored entry.
						mCurrentDlgID = -1;
						removeDialog(_id);
						mobjTemp = null;
						mSize = 0;
					}
				}, null);
				// The confirmation can be closed only through its two buttons.
				dlg.setCancelable(false);
				return dlg;

			case ID_DLG_ERROR_GROUP_DELETE_FAILED:
				title = getString(R.string.str_error);
				dlgMsg = getResources().getString(
						R.string.str_group_delete_failed);
				dlg.setDialogParameter(
						161929, title,
						dlgMsg, null);
				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							@Override
							public void onClickDismissButton(
									CustomDialog source, Object parameter) {
								removeDialog(_id);
							}
						}, null);

				return dlg;

			// The title falls back to the generic error string when no entry is stored in
			// mobjTemp.
			case ID_DLG_HISTORY_NOT_FOUND:
				if (mobjTemp != null) {
					title = mobjTemp.getName();
				} else {
					title = getString(R.string.str_error);
				}
				dlgMsg = getResources().getString(
						R.string.str_grp_history_not_found);
				dlg.setDialogParameter(
						161929, title,
						dlgMsg, null);
				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							@Override
							public void onClickDismissButton(
									CustomDialog source, Object parameter) {
								removeDialog(_id);

							}
						}, null);
				return dlg;

			case ID_DLG_NETWORK_UNAVAILABLE:
				title = getString(R.string.str_error);
				dlgMsg = getResources().getString(
						R.string.str_nw_unavailable);
				dlg.setDialogParameter(
						161929, title,
						dlgMsg, null);
				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							@Override
							public void onClickDismissButton(
									CustomDialog source, Object parameter) {
								removeDialog(_id);

							}
						}, null);
				return dlg;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached for unknown ids or after an exception, so the caller gets no dialog.
		return null;
	}

	/** Create the appropriate alert dialog based on the ID */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Maps each dialog id to a builder. showDialog calls this only the first time for an id,
		// so the code pairs every dialog with removeDialog, forcing a rebuild that picks up the
		// current mobjTemp and mSize each time.
		Dialog dialog;
		switch (id) {
		case ID_LOADING_PLS_WAIT:
			dialog = null;
			try {
				dialog = showProgressDialog(ID_LOADING_PLS_WAIT);
			} catch (Exception e) {

			}
			break;

		case ID_SYNC_IN_PROGRESS:
			dialog = null;
			try {
				dialog = showProgressDialog(ID_SYNC_IN_PROGRESS);
			} catch (Exception e) {

			}
			break;

		case ID_PROGRESS_DLG_GROUP_MEMBER_RENAME:
			dialog = null;
			// Recording the rename progress id lets groupUpdateResponse remove the dialog when the
			// update result arrives, whether it succeeds or fails.
			mCurrentDlgID = ID_PROGRESS_DLG_GROUP_MEMBER_RENAME;
			try {
				dialog = showProgressDialog(ID_PROGRESS_DLG_GROUP_MEMBER_RENAME);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case ID_DLG_DELETE_GROUP:
			dialog = null;
			try {
				dialog = showProgressDialog(ID_DLG_DELETE_GROUP);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case ID_DLG_ERROR_GROUP_DELETE_FAILED:
			Logger.d(TAG,
					"-- onCreateDialog()"
							+ "----- About to display Dailog Id ---" + id);

			dialog = null;
			try {
				dialog = showCustomOptionDialog(ID_DLG_ERROR_GROUP_DELETE_FAILED);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Logger.d(TAG,
					"-- onCreateDialog()"
							+ "----- Dispalyed Dailog Id ---" + id);
			break;

		case ID_DLG_CTX_DELETE_CONFIRMATION_ALERT:
			Logger.d(TAG,
					"-- onCreateDialog()"
							+ "----- About to display Dailog Id ---" + id);

			dialog = null;
			try {
				dialog = showCustomOptionDialog(ID_DLG_CTX_DELETE_CONFIRMATION_ALERT);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Logger.d(TAG,
					"-- onCreateDialog()"
							+ "----- Displayed Dailog Id ---" + id);
			break;

		case ID_DLG_MENU_DELETE_CONFIRMATION_ALERT:
			Logger.d(TAG,
					"-- onCreateDialog()"
							+ "----- About to display Dailog Id ---" + id);

			dialog = null;
			try {
				dialog = showCustomOptionDialog(ID_DLG_MENU_DELETE_CONFIRMATION_ALERT);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Logger.d(TAG,
					"-- onCreateDialog()"
							+ "----- Displayed Dailog Id ---" + id);
			break;

		case ID_DLG_HISTORY_NOT_FOUND:
			dialog = null;
			try {
				dialog = showCustomOptionDialog(ID_DLG_HISTORY_NOT_FOUND);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case ID_DLG_NETWORK_UNAVAILABLE:
			Logger.d(TAG,
					"-- onCreateDialog()"
							+ "----- About to display Dailog Id ---" + id);

			dialog = null;
			try {
				dialog = showCustomOptionDialog(ID_DLG_NETWORK_UNAVAILABLE);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Logger.d(TAG,
					"-- onCreateDialog()"
							+ "----- Displayed Dailog Id ---" + id);
			break;

		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Handles a short-press user interaction with a single item. 
	 * The expandable list view or linked ListView will call this method when the user 
	 * clicks on one child item.
	 */
	private ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

		// A tap on a group row calls that group directly. Returning true consumes the click, so
		// the row never expands on a tap, and for donor-radio clients the tap does nothing.
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {

			if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
				// The row's entry is read from mAdapter, and only a non-null group entry with a
				// non-null id is dialled.
				IPoCAddressBookEntry obj = (IPoCAddressBookEntry) mAdapter
						.getGroup(groupPosition);
				// Initialize the accessory type
				int accessoryType = IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY;

				// Check entry type and launch call accordingly
				if (obj != null
						&& obj.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP) {
					String grpId = obj.getId();

					if (grpId != null) {
						String groupName = obj.getName();
						ActivityLauncher
								.launchActivityForPreArrangedGroupCall(
										GroupsActivity.this, grpId, groupName,
										accessoryType);
					}
				}
			}

			return true;
		}

	};

	/** Event observer for pre-arrange group list corresponding group updated */
	private IGroupsObserver mGroupsObserver = new IGroupsObserver() {

		/**
		 * Implementation of this method which is there in the interface
		 * IGroupObserver
		 * 
		 * @param pocGroup
		 *            POC group
		 * @param errType
		 *            POC error type
		 */
		@Override
		public void groupAddResponse(IPocGroup pocGroup, EnumErrorType errType) {
			// Handles the result of adding a group. The list is refreshed whatever tab is showing,
			// but broadcasts and toasts go out only when the current tab index is 2.
			try {
				boolean isRefreshReqd = true;
				if ((GlobalSettingsAgent.getSingletonObject()
						.getCurrentTabIndex()) != 2) {
					isRefreshReqd = false;
				}
				Logger.d(TAG, "-- " + "GroupsActivity;groupAddResponse()"
						+ " -------------");
				if (errType == EnumErrorType.ENUM_SUCCESS) {

					// On success a null group returns before anything is refreshed or broadcast.
					if (pocGroup == null) {
						return;
					}

					final String groupId = pocGroup.getId();

					if (isRefreshReqd) {
						Intent intent = new Intent("poc.add_group.success");
						sendBroadcast(intent);
					}

					// The list refresh is posted to the UI thread because this callback may arrive
					// on another thread; runOnUiThread runs it at once when already on the UI
					// thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mGroupsAdapter != null) {
								mGroupsAdapter.notifyDataSetChanged();
								mGroupsAdapter.notifyDataSetInvalidated();
								if (groupId != null) {
									// The list scrolls to the new group's position as reported by
									// the adapter.
									int pos = mGroupsAdapter
											.getGroupPos(groupId);
									getExpandableListView()
											.setSelection(pos);
								}
							}
						}
					});
					if (isRefreshReqd) {
						DialogController.getSingletonObject().displayToast(
								R.string.str_group_add_success);
					}
				} else if (isRefreshReqd) {
					// A failure closes the current dialog and broadcasts the error as text; for
					// example, ENUM_FAILURE is sent as "ENUM_FAILURE", and a null errType as
					// "null".
					DialogEventDispatcher.getSingletonObject()
							.cancelCurrentDlg();
					Intent intent = new Intent("poc.add_group.failed");
					String errStr = "" + errType;
					Logger.d(TAG, "---- Error STR = " + errStr);

					intent.putExtra("poc.error_type", errStr);
					sendBroadcast(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Implementation of this method which is there in the interface
		 * IGroupObserver
		 * 
		 * @param pocGroup
		 *            POC group
		 * @param errType
		 *            POC error type
		 */
		@Override
		public void groupUpdateResponse(IPocGroup pocGroup,
				EnumErrorType errType) {

			// A null group is ignored entirely, including the dialog cleanup below.
			if (pocGroup != null) {
				try {
					final String groupId = pocGroup.getId();
					Logger.d(TAG, "-- " + "GroupsActivity;groupUpdateResponse()"
							+ " -------------");
					if (errType == EnumErrorType.ENUM_SUCCESS) {
						runOnUiThread(new Runnable() {
							public void run() {
								if (mGroupsAdapter != null) {
									// A successful update clears the selections before refreshing
									// and then scrolls to the updated group.
									mGroupsAdapter.clearSelections();
									mGroupsAdapter.notifyDataSetChanged();
									mGroupsAdapter.notifyDataSetInvalidated();
									if (groupId != null) {
										int pos = mGroupsAdapter
												.getGroupPos(groupId);
										getExpandableListView().setSelection(pos);
									}
								}
								// Any tracked dialog causes the rename progress dialog to be
								// removed, and the tracked id is reset to -1.
								if (mCurrentDlgID != -1) {
									removeDialog(ID_PROGRESS_DLG_GROUP_MEMBER_RENAME);
									mCurrentDlgID = -1;
								}
							}
						});

						// The history broadcast, the success broadcast, the favourite sync and the
						// toast all happen only when the current tab index is 2.
						if (GlobalSettingsAgent.getSingletonObject()
								.getCurrentTabIndex() == 2) {
							// notify the history view of the new conversation
							// thread added
							Intent updateHistoryIntent = new Intent(
									"poc.history.updated");
							sendBroadcast(updateHistoryIntent);

							Intent intent = new Intent("poc.update_group.success");
							sendBroadcast(intent);

							// The favourite flag is copied into the favorites manager: true adds
							// the group id as a group favourite, and false removes it.
							boolean isFav = pocGroup.isFavourite();
							IFavoritesManager favMgr = (IFavoritesManager) AppInterfaceFactory
									.getSingletonFactory().getInterfaceObject(
											EnumAppInterface.ENUM_FAVORITES_INTERFACE);
							if (isFav) {
								favMgr.addFavorite(groupId,
										IFavoritesManager.EnumFavType.EnumFavIsGroup);
							} else {
								favMgr.removeFavorite(groupId,
										IFavoritesManager.EnumFavType.EnumFavIsGroup);
							}

							DialogController.getSingletonObject().displayToast(
									R.string.str_group_update_success);
						}
					} else {
						// The progress dialog is removed on failure too, so it never stays up
						// after any response.
						runOnUiThread(new Runnable() {
							public void run() {
								if (mCurrentDlgID != -1) {
									removeDialog(ID_PROGRESS_DLG_GROUP_MEMBER_RENAME);
									mCurrentDlgID = -1;
								}
							}
						});

						if (GlobalSettingsAgent.getSingletonObject()
								.getCurrentTabIndex() == 2) {
							Intent intent = new Intent(
									"poc.update_group.failed");
							intent.putExtra("poc.error_type", errType
									.toString());
							sendBroadcast(intent);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		/**
		 * Implementation of this method which is there in the interface
		 * IGroupObserver
		 * 
		 * @param groupId
		 *            id of the deleted group
		 * @param errType
		 *            POC error type
		 */
		@Override
		public void groupDeleteResponse(String groupId, EnumErrorType errType) {

			// Handles the result of deleting a group. It closes the progress dialog and refreshes
			// the list, and on failure shows the matching error dialog. Feedback that the user
			// sees is given only when the current tab index is 2, but the list is refreshed on
			// success from any tab.
			try {
				Logger.d(TAG, "-- " + "GroupsActivity;groupDeleteResponse()"
						+ " -------------");

				boolean isRefreshReqd = true;

				if ((GlobalSettingsAgent.getSingletonObject()
						.getCurrentTabIndex()) != 2) {
					isRefreshReqd = false;
				}

				if (errType == EnumErrorType.ENUM_SUCCESS) {
					if (groupId == null) {
						return;
					}
					if (isRefreshReqd) {
						Intent intent = new Intent(
								"poc.delete_group.success");
						sendBroadcast(intent);
					}
					// A final copy is needed for the value to be captured by the anonymous
					// Runnable.
					final boolean isTemp = isRefreshReqd;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (isTemp) {
								try {
									// The progress dialog and the stored entry are cleared before
									// the list refresh, so a later dialog never shows the deleted
									// group.
									removeDialog(ID_DLG_DELETE_GROUP);
									mobjTemp = null;
									if (mCurrentDlgID != -1) {
										if (mCurrentDlgID == ID_DLG_DELETE_GROUP) {
											mCurrentDlgID = -1;
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							if (mGroupsAdapter != null) {
								mGroupsAdapter.clearSelections();
								mGroupsAdapter.notifyDataSetChanged();
								mGroupsAdapter.notifyDataSetInvalidated();

								int grpCount = mGroupsAdapter.getGroupCount();
								// Every group is collapsed because positions move after a delete,
								// and an expanded state could otherwise land on a different group.
								for (int i = 0; i < grpCount; i++) {
									getExpandableListView().collapseGroup(i);
								}
							}
						}
					});

					if (isRefreshReqd) {
						DialogController.getSingletonObject().displayToast(
								R.string.str_group_delete_success);
					}

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A null adapter also counts as empty here, unlike the other empty
							// checks in this class.
							if (mGroupsAdapter == null
									|| mGroupsAdapter.getCount() == 0) {
								if (GlobalSettingsAgent.getSingletonObject()
										.getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
									mNoItems.setText(R.string.str_no_groups);
								} else {
									mNoItems.setText(R.string.str_no_corp_groups);
								}
							}
						}
					});
				} else {
					// Delete failures are ignored completely when the current tab index is not 2.
					if (!isRefreshReqd) {
						return;
					}
					Intent intent = new Intent(
							"poc.delete_group.failed");
					sendBroadcast(intent);
					// Display error message to user
					final boolean isTemp = isRefreshReqd;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

									if (isTemp) {
										try {
											removeDialog(ID_DLG_DELETE_GROUP);
											mobjTemp = null;
											if (mCurrentDlgID != -1) {
												if (mCurrentDlgID == ID_DLG_DELETE_GROUP) {
													// A network error shows the network-unavailable
													// dialog and any other failure shows the generic
													// delete-failed dialog, but only when the
													// delete-progress dialog was the one being tracked.
													if(errType== EnumErrorType.ENUM_NETWORK_ERROR){
														Logger.d(TAG,"-- " + "GroupsActivity;groupDeleteResponse()"
																+ "----- Displaying ID_DLG_NETWORK_UNAVAILABLE Dailog" + " -------------");
														
														showDialog(ID_DLG_NETWORK_UNAVAILABLE);
													}else{
														Logger.d(TAG,"-- "
																+ "GroupsActivity;groupDeleteResponse()"
																+ " ----- Displaying ID_DLG_ERROR_GROUP_DELETE_FAILED Dailog"+ " -------------");
														showDialog(ID_DLG_ERROR_GROUP_DELETE_FAILED);
													}
													mCurrentDlgID = -1;
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
						}
					});
				}

				// Both bitmap caches are emptied after a success or a reported failure, though not
				// after the early returns above.
				if (mGroupsAdapter != null) {
					// Clear Caches
					mGroupsAdapter.mBitmapCacheChild.clear();
					mGroupsAdapter.mBitmapCacheGroup.clear();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Implementation of this method which is there in the interface
		 * IGroupObserver
		 */
		@Override
		public void TempMethodForPresenceRelatedRefresh() {
			// Presence changes only ask the adapter to redraw; no selection or dialog state
			// changes.
			runOnUiThread(new Runnable() {
				public void run() {
					if (mGroupsAdapter != null) {
						mGroupsAdapter.redraw();
					}
				}
			});

		}

		@Override
		public void groupMemberUpdateResponse(IPocGroup pocGroup,
				EnumErrorType errType) {
			// The list is refreshed on success from any tab, but result broadcasts are sent only
			// when the current tab index is 2. Error types other than success and failure send no
			// broadcast.
			boolean isRefreshReqd = false;
			// Notify the result only when the groups tab is shown
			if (GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() == 2)
				isRefreshReqd = true;

			if (errType == EnumErrorType.ENUM_SUCCESS) {
				runOnUiThread(new Runnable() {
					public void run() {
						if (mGroupsAdapter != null) {
							mGroupsAdapter.notifyDataSetChanged();
							mGroupsAdapter.redraw();
						}
					}
				});
			}

			if (isRefreshReqd) {
				if (errType == EnumErrorType.ENUM_FAILURE) {
					Intent intent = new Intent(
							"poc.group_member_update.fail");
					sendBroadcast(intent);
				} else if (errType == EnumErrorType.ENUM_SUCCESS) {
					Intent intent = new Intent(
							"poc.group_member_update.success");
					sendBroadcast(intent);
				}
			}

		}
	};

	/** Event listener used to detect gesture while searching the group. */
	private TextWatcher mSearchTextWatcher = new TextWatcher() {

		// Filters on the full text of the field rather than on the changed part. The adapter
		// returns how many groups match, and 0 shows the no-match text.
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			try {
				String filterStr = null;
				try {
					filterStr = mSearchText.getText().toString();
				} catch (NullPointerException ne) {
					ne.printStackTrace();
				}

				if (mGroupsAdapter.applyFilter(filterStr) == 0) {
					mNoItems.setText(getString(R.string.str_no_match));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}// end of method onTextChanged()

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}; // end of TextWatcher object

	/**
	 * InputFilter class used to restricted the multi line entry while search
	 * for pre-arrage d-group
	 */
	private InputFilter mSearchTextFilter = new InputFilter() {
		// Rejects any insertion that contains a newline: the whole insertion is replaced with an
		// empty string, so pasting "ab\ncd" inserts nothing, while text without a newline is
		// returned unchanged.
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			for (int i = start; i < end; i++) {
				if (source.charAt(i) == '\n') {
					source = "";
					break;
				}
			}
			return source;
		}
	}; // end of InputFilter

	/**
	 * Method is implemented to handle the event where User touch on the screen
	 */
	public boolean onTouch(View arg0, MotionEvent event) {
		// Starts a new WakeUpTask on every touch-down. It returns false so the list still receives
		// the touch.
		try {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Logger.d(TAG, " --- onTouch(); Action Down  ---- ");

				new WakeUpTask().execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}// end of method onTouch()

	/**
	 * Method is responsible for handling the broadcast between views while
	 * switching from one tab /view to anoather view
	 */
	private BroadcastReceiver mClearSelectionEventActionListener = new BroadcastReceiver() {
		// Runs on each tab-change broadcast, but does work only when something is selected or the
		// search bar is open.
		public void onReceive(Context context, Intent intent) {
			try {
				if (mGroupsAdapter != null) {
					// Refresh only if there are selections or search is active
					if (mGroupsAdapter.getSelectedEntries().size() > 0
							|| mIsSearchEnabled) {
						// The worker thread does nothing except post the reset back to the UI
						// thread, where the button, the adapter and the views may be touched.
						Thread thread = new Thread() {
							public void run() {
								runOnUiThread(new Runnable() {
									public void run() {
										// The call button is disabled together with clearing the
										// selections, since no group is selected afterwards.
										mCallButton.setEnabled(false);

										mGroupsAdapter.clearSelections();
										mGroupsAdapter.notifyDataSetChanged();
										mGroupsAdapter.notifyDataSetInvalidated();

										enableSearchView(false);
									}
								});
							}
						};
						thread.start();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Method is responsible for handling the broadcast between views while
	 * switching from one tab /view to anoather view
	 */
	private BroadcastReceiver mRedrawRequestListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Both actions clear selections, reset the adapter's bitmap cache and indexes, and
				// refresh the list. The first also collapses every group, and the second wraps its
				// work in the sync-progress dialog.
				String action = intent.getAction();

				if (action != null) {
					if (action
							.equals("poc.redraw_contacts_groups")) {
						Logger.d(
								TAG,
										"----- GroupsActivty: mRedrawRequestListener: onReceive: ACTION_REDRAW_CONTACTS_GROUPS_LIST -------");

						runOnUiThread(new Runnable() {
							public void run() {

								Logger.d(TAG,
										" ----- Redrawing Groups List -------");
								if (mGroupsAdapter != null) {
									mGroupsAdapter.clearSelections();
									mGroupsAdapter.resetBmpCacheAndIndexes();
									mGroupsAdapter.notifyDataSetChanged();
									mGroupsAdapter.notifyDataSetInvalidated();
									int grpCount = mGroupsAdapter
											.getGroupCount();
									for (int i = 0; i < grpCount; i++) {
										getExpandableListView()
												.collapseGroup(i);
									}
								}
								if (mGroupsAdapter != null
										&& mGroupsAdapter.getCount() == 0) {
									if (GlobalSettingsAgent
											.getSingletonObject()
											.getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
										mNoItems.setText(R.string.str_no_groups);
									} else {
										mNoItems.setText(R.string.str_no_corp_groups);
									}
								}
							}
						});

					} else if (action
							.equals("poc.redraw_groups")) {
						Logger.d(TAG,
								" ----- GroupsActivty: mRedrawRequestListener: onReceive: ACTION_REDRAW_GROUPS_LIST -------");
						
						runOnUiThread(new Runnable() {
							public void run() {
								// The sync dialog is shown and removed inside the same UI
								// runnable, around the adapter reset.
								showDialog(ID_SYNC_IN_PROGRESS);
								Logger.d(TAG,
										" ----- Redrawing Groups List -------");
								if (mGroupsAdapter != null) {
									mGroupsAdapter.clearSelections();
									mGroupsAdapter.resetBmpCacheAndIndexes();
									mGroupsAdapter.notifyDataSetChanged();
									mGroupsAdapter.notifyDataSetInvalidated();

									if (mGroupsAdapter.getCount() == 0) {
										if (GlobalSettingsAgent
												.getSingletonObject()
												.getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
											mNoItems.setText(R.string.str_no_groups);
										} else {
											mNoItems.setText(R.string.str_no_corp_groups);
										}
									}
								}

								removeDialog(ID_SYNC_IN_PROGRESS);
							}
						});
					}
				}
			} catch (Exception e) {
				Logger.d(TAG, e);
			}
		}
	};

	/**
	 * Method is responsible for handling the broadcast between views while
	 * switching from one tab /view to anoather view.
	 */
	private BroadcastReceiver mFavoritesActionListener = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Either favourite action only re-notifies the adapter so the rows redraw with the
				// new favourite state.
				String action = intent.getAction();

				if (action != null) {
					if (action
							.equals("poc.group.fav_added")
							|| action
									.equals("poc.group.fav_deleted")) {

						runOnUiThread(new Runnable() {
							public void run() {
								if (mGroupsAdapter != null) {
									mGroupsAdapter.notifyDataSetChanged();
									mGroupsAdapter.notifyDataSetInvalidated();
								}
							}
						});

					}
				}
			} catch (Exception e) {
				Logger.d(TAG, e);
			}
		}
	};

	/**
	 * Method is responsible for handling the broadcast between views while
	 * switching from one tab /view to another view.
	 */
	private BroadcastReceiver mAvatarSettingListener = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();

				if (action != null) {
					if ((action.equals("avatar.changed")) ||
							(action.equals("color.changed"))){

						if (mGroupsAdapter != null) {
							// Setting the same adapter again makes the list rebuild every row, so
							// changed avatars and colors show.
							setListAdapter(mGroupsAdapter);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Prepares a delete of the current selection. The first selected group goes into mobjTemp and
	 * the selection count into mSize, both read by the confirmation dialog; for example, three
	 * selected groups give mSize 3.
	 */
	private void deleteGroups() {
		try {
			Vector selectedGroups = mGroupsAdapter.getSelectedEntries();

			if (selectedGroups == null) {
				return;
			}

			// If no groups are selected, return without deleting
			if (selectedGroups.size() == 0) {
				return;
			}

			IPocGroup selectedGrp = (IPocGroup) selectedGroups.elementAt(0);
			mobjTemp = selectedGrp;
			mSize = selectedGroups.size();

			// An empty or null selection returns before this, so the confirmation is never shown
			// without an entry.
			showDialog(ID_DLG_MENU_DELETE_CONFIRMATION_ALERT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method is responsible for handling the PTT key down event which is device
	 * specifc.
	 * 
	 * @param accessoryType
	 *            - Integer type of accessory selected
	 * @return - boolean value saying that the event is handled or not.
	 */
	private boolean onPttKeyDown(int accessoryType) {
		// Starts a call only when no call screen is already flagged as launched, and always
		// reports the key as handled.
		Logger.d(TAG, "----------" + "onPttKeyDown()" + "------");
		if (!GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED) {
			launchCallActivity(accessoryType);
		}
		return true;
	}

	/**
	 * Method is responsible for handling the long press on device key based on
	 * event.
	 * 
	 * @param keyCode
	 *            - Integer keyCode
	 * @param event
	 *            - KeyEvent object
	 * @return - boolean value saying that the event is handled or not.
	 */
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// The base class still runs, but returning true marks every long press as handled by this
		// screen.
		super.onKeyLongPress(keyCode, event);
		return true;
	} // end of method onKeyLongPress()

	/**
	 * Method is responsible for handling the key press on device based on key
	 * event.
	 * 
	 * @param keyCode
	 *            - Integer keyCode
	 * @param event
	 *            - KeyEvent object
	 * @return - boolean value saying that the event is handled or not.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Remaps device-specific keys to the PTT key code, then handles back, search, headset hook
		// and PTT. It returns true only for the cases it captures, and any exception leaves the
		// key unhandled.
		boolean eventCaptured = false;

		try {
			// Map device specific keys to the PTT key code
			if (keyCode == IConstants.JB_KEYCODE_PTT_HARD_KEY
					&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				keyCode = IConstants.KEYCODE_PTT_HARD_KEY;
			} else if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT
					&& (DroidApiManager.getInstance().getModel()
							.contains("rg210") || DroidApiManager
							.getInstance().getModel()
							.contains("RG210"))) {
				keyCode = IConstants.KEYCODE_PTT_HARD_KEY;
			}

			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back is consumed only to close an open search; otherwise false is returned for
				// back.
				if (mIsSearchEnabled) {
					enableSearchView(false);

					if (mGroupsAdapter != null) {
						mGroupsAdapter.notifyDataSetChanged();
						mGroupsAdapter.notifyDataSetInvalidated();
						mCallButton.setEnabled(false);
						if (mGroupsAdapter.getCount() == 0) {
							if (GlobalSettingsAgent.getSingletonObject()
									.getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
								mNoItems.setText(R.string.str_no_groups);
							} else {
								mNoItems.setText(R.string.str_no_corp_groups);
							}
						}
					}
					eventCaptured = true;
				}

				break;

			case KeyEvent.KEYCODE_HEADSETHOOK:

				if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
					// Record the press time if a wired accessory is enabled
					if (mIsFenmezoWiredAccessorySupportEnabled) {
						// Only the first key-down of a press stores downTime, so auto-repeats
						// while the key is held do not shorten the measured duration.
						if (isUpCome) {
							downTime = DateUtil.getTimeInMiliSeconds();
							isUpCome = false;
						}
						eventCaptured = true;
					}
				}
				break;

			case KeyEvent.KEYCODE_SEARCH:
				if (!mIsSearchEnabled) {
					enableSearchView(true);
				} else {
					enableSearchView(false);
					if (mGroupsAdapter != null) {
						mGroupsAdapter.notifyDataSetChanged();
						mGroupsAdapter.notifyDataSetInvalidated();

						if (mGroupsAdapter.getCount() == 0) {
							if (GlobalSettingsAgent.getSingletonObject()
									.getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
								mNoItems.setText(R.string.str_no_groups);
							} else {
								mNoItems.setText(R.string.str_no_corp_groups);
							}
						}
					}
				}
				// Search is always consumed, whether it opens or closes the search bar.
				eventCaptured = true;
				break;

			case IConstants.KEYCODE_PTT_HARD_KEY:
				if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
					// Start a call on the first PTT key press
					if (event.getRepeatCount() == 0) {
						onPttKeyDown(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
						// The flag is set after the launch attempt; handleEvent and the details
						// launches read it and then turn off call launching.
						GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = true;
					}
				}
				// The PTT key is consumed even for donor-radio clients, which get no call.
				eventCaptured = true;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return eventCaptured;
	}// end of method onKeyDown()

	/** Implementation for KEYCODE_HEADSETHOOK. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Starts a call on a short headset-hook press, if wired accessory support is enabled and
		// the client is not a donor radio. Other keys are left unhandled.
		boolean eventCaptured = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_HEADSETHOOK:

			try {
				if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
					// Start call procedures if headset is enabled
					if (mIsFenmezoWiredAccessorySupportEnabled) {
						upTime = DateUtil.getTimeInMiliSeconds();
						long timeDelay = upTime - downTime;
						Logger.d(TAG,
								"-----------------"
										+ "timeDelay is" + timeDelay);
						// A press is short when its duration is at most ACCESSORY_PRESS_VALUE. For
						// example, down at 1000 ms and up at 1250 ms gives 250, which dials only
						// if that constant is at least 250.
						if (timeDelay <= IConstants.ACCESSORY_PRESS_VALUE) {
							keyDown = true;
						} else if (timeDelay > IConstants.ACCESSORY_PRESS_VALUE) {
							keyDown = false;
						}
						// Set on every release so the next press records a fresh downTime.
						isUpCome = true;
						if (keyDown) {
							Logger.d(TAG,
									"-----------------Press so Dail A Call----");
							onPttKeyDown(IConstants.ACCESSORY_TYPE_HEADSET);
							keyDown = false;
							upTime = 0;
							downTime = 0;
						} else {
							Logger.d(TAG,
									"-----------------Release so do nothing----");
						}
						eventCaptured = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return eventCaptured;
	}// end of method onKeyUp()

	/**
	 * Method is responsible for enabling/disabling the search view containing
	 * group item.
	 * 
	 * @param isEnable
	 *            - Boolean value of the item
	 */
	private void enableSearchView(boolean isEnable) {
		// Sets the search state and collapses every group. Closing hides the keyboard and the
		// search view and shows the footer again, except for donor-radio clients. Opening empties
		// the search text, which runs the filter with an empty string, and clears selections.
		mIsSearchEnabled = isEnable;
		if (mGroupsAdapter != null) {
			int grpCount = mGroupsAdapter.getGroupCount();
			for (int i = 0; i < grpCount; i++) {
				getExpandableListView().collapseGroup(i);
			}
		}

		if (!isEnable) {
			if (mSearchView != null) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard must be hidden before the view goes away, while the view's window
				// token is still usable.
				boolean success = inputMethodManager
						.hideSoftInputFromWindow(mSearchView.getWindowToken(),
								0);
				Logger.d(TAG,
						"------------------------- "
								+ "hideSoftInputFromWindow"
								+ " ------------------------"
								+ success);
				mSearchView.setVisibility(View.GONE);
			}

			if (mLayFooter != null) {
				mLayFooter.setVisibility(View.VISIBLE);
			}

			// Make the call button invisible for donor radio clients.
			if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
				mLayFooter.setVisibility(View.GONE);
			}

		} else {
			if (mSearchText != null)
				mSearchText.setText("");

			clearGroupSelections();

			if (mSearchView != null) {
				mSearchView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Method is responsible for clearing the group selections.
	 */
	private void clearGroupSelections() {
		// Clears the adapter's selections, redraws it and disables the call button. It does
		// nothing before the adapter exists, and any exception is only logged.
		try {
			if (mGroupsAdapter != null) {
				mGroupsAdapter.clearSelections();
				mGroupsAdapter.redraw();
				mCallButton.setEnabled(false);
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/** obtain the conersion value of group object */
	public ByteArrayOutputStream getBytes(IPocGroup obj) throws IOException {
		// Uses Java serialization, so the group's runtime class must be Serializable; otherwise
		// writeObject throws NotSerializableException, an IOException that callers catch, leaving
		// the bytes null.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(obj);
		oos.flush();
		oos.close();
		return bos;
	}

	/**
	 * Called by the adapter when the selection changes. It keeps the call button in step with the
	 * selection and collapses every group. If a hardware PTT press is pending and a group is now
	 * selected, it turns off call launching and clears the pending flag.
	 */
	@Override
	public void handleEvent(int size) {
		if (mGroupsAdapter.getSelectedEntries().size() > 0) {
			mCallButton.setEnabled(true);
		} else {
			mCallButton.setEnabled(false);
		}
		// collapse the expanded rows
		for (int i = 0; i < getExpandableListAdapter()
				.getGroupCount(); i++){
			getExpandableListView().collapseGroup(i);
		}

		Logger.d(TAG,
				"--------handleEvent ----------GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESS is--"
						+ GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED);

		if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED
				&& mGroupsAdapter.getSelectedEntries().size() > 0) {
			GlobalSettingsAgent.getSingletonObject()
					.setIsLaunchCallActivityAllowed(false);
			GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
		}
	}

	/**
	 * resume the activity with foreground mode to know when the activity moves
	 * from background
	 */
	@Override
	public void onResume() {
		// Hides any soft keyboard left over from the search field and re-enables the call button
		// when groups are still selected. It also sets the empty-list text for the current search
		// state.
		super.onResume();

		Logger.d(TAG,
				"----------------" + "onResume" + "----------------");

		try {
			if (mSearchView != null) {
				mSearchView.getWindowToken();
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				boolean success = inputMethodManager
						.hideSoftInputFromWindow(mSearchView.getWindowToken(),
								0);
				Logger.d(TAG,
						"------------------------- "
								+ "hideSoftInputFromWindow"
								+ " ------------------------"
								+ success);
			}

			if (mGroupsAdapter != null) {
				if (mGroupsAdapter.getSelectedEntries().size() > 0) {
					// The button is only turned on here and never turned off; it stays disabled
					// otherwise from earlier resets.
					mCallButton.setEnabled(true);
				}

				if (mGroupsAdapter != null && mGroupsAdapter.getCount() == 0) {
					if (GlobalSettingsAgent.getSingletonObject()
							.getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
						if (!mIsSearchEnabled) {
							mNoItems.setText(R.string.str_no_groups);
						} else {
							mNoItems.setText(R.string.str_no_match);
						}
					} else {
						if (!mIsSearchEnabled) {
							mNoItems.setText(R.string.str_no_corp_groups);
						} else {
							mNoItems.setText(R.string.str_no_match);
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.e(TAG,
					"===Error while refreshing contact/group adapter!===",
					e);
		}
	}// end of method onResume()

	@Override
	public void onDestroy() {
		// Each receiver is unregistered once and then set to null, so a second call skips it.
		super.onDestroy();
		Logger.d(TAG, "--- onDestroy() ----");

		if (mFavoritesActionListener != null) {
			unregisterReceiver(mFavoritesActionListener);
			mFavoritesActionListener = null;
		}

		if (mAvatarSettingListener != null) {
			unregisterReceiver(mAvatarSettingListener);
			mAvatarSettingListener = null;
		}

		if (mRedrawRequestListener != null) {
			unregisterReceiver(mRedrawRequestListener);
			mRedrawRequestListener = null;
		}

		if (mClearSelectionEventActionListener != null) {
			unregisterReceiver(mClearSelectionEventActionListener);
			mClearSelectionEventActionListener = null;
		}

		if (mIsFenmezoAccessorySupportEnabled) {
			// The accessory receiver is unregistered only when accessory support was enabled, the
			// same condition under which it was registered.
			if (mFenmezoAccessoryCmdReceiver != null) {
				unregisterReceiver(mFenmezoAccessoryCmdReceiver);
				mFenmezoAccessoryCmdReceiver = null;
			}
		}
	}

	@Override
	public void handleExpandOrCollapse(int groupPosition,
			boolean isExpand) {
		// Toggles the row for the adapter: false expands the group and true collapses it.
		if (!isExpand) {
			getExpandableListView().expandGroup(groupPosition);
		} else {
			getExpandableListView().collapseGroup(groupPosition);
		}
	}

	/**
	 * BroadcastReceiver for reciving Accessory specific commands.
	 */
	private BroadcastReceiver mFenmezoAccessoryCmdReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Handles accessory commands in priority order. An open options menu or context menu
			// is closed and the command gets a failure acknowledgement. Otherwise commands are
			// acted on only when the current tab index is 2, no call screen is flagged as launched
			// and the alert queue is empty; in any other state no acknowledgement is sent at all.
			String actionType = intent.getAction();
			try {
				if (mMenu != null && mMenu.hasVisibleItems()) {
					mMenu.close();
					mMenu = null;
					ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
							.getSingletonFactory().getInterfaceObject(
									EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
					transportManager.sendAck(AccessoryUtils.getInstance()
							.getEnumAck(actionType),
							EnumEventAckStatus.ENUM_EVENT_FAILURE);
					Logger.d(
									TAG,
											"Fenmezo Accessory Cmd Receiver: EnumEventAck " 
											+ AccessoryUtils
											.getInstance().getEnumAck(
													actionType)
											+ "EnumEventAckStatus "
											+ EnumEventAckStatus.ENUM_EVENT_FAILURE);
				} else if (mContextMenu != null
						&& mContextMenu.hasVisibleItems()) {
					mContextMenu.close();
					mContextMenu = null;
					ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
							.getSingletonFactory().getInterfaceObject(
									EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
					transportManager.sendAck(AccessoryUtils.getInstance()
							.getEnumAck(actionType),
							EnumEventAckStatus.ENUM_EVENT_FAILURE);
					Logger.d(
									TAG,
											"Fenmezo Accessory Cmd Receiver: EnumEventAck " 
											+ AccessoryUtils
											.getInstance().getEnumAck(
													actionType)
											+ "EnumEventAckStatus "
											+ EnumEventAckStatus.ENUM_EVENT_FAILURE);
				} else if (GlobalSettingsAgent.getSingletonObject()
						.getCurrentTabIndex() == 2
						&& GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED == false
						&& PoCAlertQueue.getSingletonObject().size() == 0) {
					if (actionType != null) {
						if (actionType
								.equals("poc.event.ptt_key_down")
								&& GlobalSettingsAgent.getSingletonObject()
										.isLaunchCallActivityAllowed()) {

							// Key-down calls only when the adapter reports at least one selected
							// member, and a success acknowledgement is sent after the launch.
							if (mGroupsAdapter.getNumberOfSelectedMembers() != 0) {
								Logger.d(
												TAG,
														"Fenmezo Accessory Cmd Receiver: ACTION_PTT_KEY_DOWN mFenmezoAccessoryCmdReceiver");
								launchCallActivity(IConstants.ACCESSORY_TYPE_BT_COVER);

								Logger.d(
												TAG,
														"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for: ACTION_PTT_KEY_DOWN");

								ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
										.getSingletonFactory()
										.getInterfaceObject(
												EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
								transportManager
										.sendAck(
												EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,
												EnumEventAckStatus.ENUM_EVENT_SUCCESS);
								Logger.d(
												TAG,
														"Fenmezo Accessory Cmd Receiver: EnumEventAck " 
														+ EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK 
														+ "EnumEventAckStatus "  
														+ EnumEventAckStatus.ENUM_EVENT_SUCCESS);
							} else {
								Logger.d(TAG,
										"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for: ACTION_PTT_KEY_DOWN");
								ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
										.getSingletonFactory()
										.getInterfaceObject(
												EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
								transportManager
										.sendAck(
												EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,
												EnumEventAckStatus.ENUM_EVENT_FAILURE);
								Logger.d(
												TAG,
														"Fenmezo Accessory Cmd Receiver: EnumEventAck " 
														+ EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK 
														+ "EnumEventAckStatus " 
														+ EnumEventAckStatus.ENUM_EVENT_FAILURE);
							}

						} else if (actionType
								.equals("poc.event.ptt_jog_dial_down")) {
							// While a dialog built by this screen is showing, jog-dial moves are
							// refused with a failure acknowledgement.
							if (mCurrentDialogInstance != null
									&& mCurrentDialogInstance.isShowing()) {
								ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
										.getSingletonFactory()
										.getInterfaceObject(
												EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
								transportManager
										.sendAck(
												EnumEventAck.ENUM_EVENT_JOG_DIAL_DOWN_ACK,
												EnumEventAckStatus.ENUM_EVENT_FAILURE);
							} else {
								Logger.d(
												TAG,
														"ACCESSORY_ACTION_PTT_JOG_DIAL_DOWN mFenmezoAccessoryCmdReceiver");
								// Moves the selection down by one and stops at the last group; for
								// example, with 5 groups, -1 becomes 0 and 4 stays 4.
								mGroupPosition = mGroupPosition + 1;
								if (mGroupPosition >= (getExpandableListAdapter()
										.getGroupCount() - 1)) {
									mGroupPosition = getExpandableListAdapter()
											.getGroupCount() - 1;
								}
								// The group at the new position is marked as selected, and the
								// list is invalidated so the mark shows.
								mGroupsAdapter.markItemsAsSelected(
										mGroupsAdapter.getGroup(mGroupPosition),
										true);
								mGroupsAdapter.notifyDataSetInvalidated();

								getExpandableListView().setSelectedGroup(mGroupPosition);
								Logger.d(TAG,
										"Sending acknowledgement for: ACTION_PTT_JOG_DIAL_DOWN");
								ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
										.getSingletonFactory()
										.getInterfaceObject(
												EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
								transportManager
										.sendAck(
												EnumEventAck.ENUM_EVENT_JOG_DIAL_DOWN_ACK,
												EnumEventAckStatus.ENUM_EVENT_SUCCESS);
							}
						} else if (actionType
								.equals("poc.event.ptt_jog_dial_up")) {
							if (mCurrentDialogInstance != null
									&& mCurrentDialogInstance.isShowing()) {
								ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
										.getSingletonFactory()
										.getInterfaceObject(
												EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
								transportManager
										.sendAck(
												EnumEventAck.ENUM_EVENT_JOG_DIAL_UP_ACK,
												EnumEventAckStatus.ENUM_EVENT_FAILURE);
							} else {
								Logger.d(
												TAG,
														"ACCESSORY_ACTION_PTT_JOG_DIAL_UP mFenmezoAccessoryCmdReceiver");
								// Moves the selection up by one. A position still at or past the
								// end moves back 2 more, and the result is never below 0; for
								// example, with 3 groups, 4 gives 3 and then 1, and -1 gives 0.
								mGroupPosition = mGroupPosition - 1;
								if (mGroupPosition >= getExpandableListAdapter()
										.getGroupCount()) {
									mGroupPosition -= 2;
								}
								if (mGroupPosition < 0) {
									mGroupPosition = 0;
								}
								mGroupsAdapter.markItemsAsSelected(
										mGroupsAdapter.getGroup(mGroupPosition),
										true);
								mGroupsAdapter.notifyDataSetInvalidated();

								getExpandableListView().setSelectedGroup(mGroupPosition);
								Logger.d(TAG,
										"Sending acknowledgement for: ACTION_PTT_JOG_DIAL_UP");
								ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
										.getSingletonFactory()
										.getInterfaceObject(
												EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
								transportManager
										.sendAck(
												EnumEventAck.ENUM_EVENT_JOG_DIAL_UP_ACK,
												EnumEventAckStatus.ENUM_EVENT_SUCCESS);
							}
						} else if (actionType
								.equals("poc.event.ptt_key_up")) {
							// Key-up and end-call need no action here, so they are acknowledged as
							// not applicable.
							Logger.d(
											TAG,
													"Sending acknowledgement for: " 
													+ AccessoryUtils.getInstance().getEnumAck(actionType));
							ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
									.getSingletonFactory().getInterfaceObject(
											EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
							transportManager.sendAck(AccessoryUtils
									.getInstance().getEnumAck(actionType),
									EnumEventAckStatus.ENUM_NOT_APPLICABLE);
						} else if (actionType
								.equals("poc.event.ptt_end_call")) {
							Logger.d(
											TAG,
													"Sending acknowledgement for: "  
													+ AccessoryUtils.getInstance().getEnumAck(actionType));
							ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
									.getSingletonFactory().getInterfaceObject(
											EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
							transportManager.sendAck(AccessoryUtils
									.getInstance().getEnumAck(actionType),
									EnumEventAckStatus.ENUM_NOT_APPLICABLE);
						}
					}
				}
			} catch (Exception e) {
				// Any exception is reported as a failed PTT key-down acknowledgement, whatever
				// action was received.
				ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
						.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
				transportManager.sendAck(
						EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,
						EnumEventAckStatus.ENUM_EVENT_FAILURE);
				Logger.d(
								TAG,
										"Fenmezo Accessory Cmd Receiver: EnumEventAck " 
										+ EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK 
										+ "EnumEventAckStatus " 
										+ EnumEventAckStatus.ENUM_EVENT_FAILURE);
				e.printStackTrace();
			}
		}
	};

	/**
	 * <code><pre>
	 * CLASS:
	 *  extends AsyncTask<Void, Void, Void>
	 * 
	 * RESPONSIBILITIES:
	 * Used to Wake-Up system resources when a user is pressed on a touch screen.
	 *  
	 * COLABORATORS:
	 *  None. 
	 * 
	 * USAGE:
	 *  See each method.
	 * </pre></code>
	 */
	private class WakeUpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Tells the engine manager off the UI thread that the user touched a callable screen;
		 * nothing is sent when the manager is unavailable.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			Logger.d(TAG, "-------- Wake Up Resources ----------");
			IPocEngineManager pocEngineMgr = (IPocEngineManager) AppInterfaceFactory
					.getSingletonFactory().getInterfaceObject(
							EnumAppInterface.ENUM_CDE_INTERFACE);

			if (pocEngineMgr != null) {
				pocEngineMgr
						.recordActivityTraversal(EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL);
			}
			return null;
		}// end of method doInBackground()

	}// end of class WakeUpTask
}// end of class GroupsActivity
