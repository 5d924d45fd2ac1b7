/*
 * Shows the call-history list on the home tab and turns its entries into new calls, alerts,
 * contacts or groups. onCreate posts mScreenCreateRunnable, which builds the widgets, reads the
 * self presence and registers the observers and broadcast receivers that onDestroy later removes.
 * A redial can start from a list tap, the context menu, the hard PTT key, the wired headset hook
 * or a Bluetooth accessory broadcast; each path looks up the contact and may stop at an alert
 * dialog first. Dialogs are created by id in onCreateDialog, and mCurDlgId records the one last
 * shown so that its buttons and onDestroy can remove it.
 */
package com.evtara.ptt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.evtara.ptt.adapter.ConversationListViewAdapter;
import com.evtara.ptt.adapter.DialogAdapter;
import com.evtara.ptt.adapter.PresenceDialogAdapter;
import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.DialogEventDispatcher;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.interfaces.ICallListener;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.interfaces.IContactsObserver;
import com.evtara.ptt.interfaces.IGroupsObserver;
import com.evtara.ptt.interfaces.ISelfPresenceObserver;
import com.evtara.ptt.misc.DialogAdapterData;
import com.evtara.ptt.misc.PresenceDialogAdapterData;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.AppNotificationMgr;
import com.evtara.ptt.util.CellularCallUtil;
import com.evtara.ptt.util.DateUtil;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.PoCAlertQueue;
import com.evtara.ptt.util.SharedContactsCache;
import com.evtara.ptt.util.UIEventStateMachine;
import com.evtara.ptt.util.WakeUpAsyncTask;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumCallDirection;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumTraversal;
import com.fenmezo.api.interfaces.IAvailabilityViewChange;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocCallEntry;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.ITransportManager;
import com.fenmezo.util.accessory.AccessoryBluetoothServer;
import com.fenmezo.util.accessory.AccessoryUtils;

import java.util.Locale;
import java.util.Vector;

/**
 * Implements ICallListener through handlePrivateCall and handleQuickBadge, which the list adapter
 * calls after registerCallListener in onResume. It implements IAvailabilityViewChange through
 * handleAvailabilityView, registered with AppNotificationMgr in onCreate.
 */
public class HomeActivity extends ListActivity implements ICallListener,IAvailabilityViewChange{

	/**
	 * Created lazily on the first onResume, so it is null before then; refreshList, the menu code
	 * and the delete dialogs all check for null before using it.
	 */
	private ConversationListViewAdapter mAdapter = null;
	/**
	 * Last known self presence. initWidgets, onResume, mScreenCreateRunnable and the presence
	 * observer all refresh it, and the presence dialog compares a choice against it so that
	 * choosing the current state sends no request.
	 */
	private EnumPresence mCurPresence = EnumPresence.ENUM_PRESENCE_OFFLINE;
	/**
	 * Id of the dialog most recently shown through showDialog, recorded in onPrepareDialog; -1
	 * means none. The dialog buttons and onDestroy pass it to removeDialog and then reset it to
	 * -1.
	 */
	private int mCurDlgId = -1;
	private View mAvabilityStatusBar = null;
	/**
	 * Adapter for the add favorite/contact/group chooser; rebuilt on each click because its rows
	 * depend on the self subscription.
	 */
	private ListAdapter mDialoglistAdapter = null;
	private ListAdapter mCallDialoglistAdapter = null;
	/**
	 * Rebuilt on each click of the availability bar so that the checked row matches mPresenceState
	 * at that moment.
	 */
	private ListAdapter mPresenceDialoglistAdapter = null;
	private DialogAdapterData[] mAdapterData = null;
	private PresenceDialogAdapterData[] mPresenceDialogAdapterData = null;
	private DialogAdapterData[] mCallAdapterData = null;
	/**
	 * Handed from the presence choice listener to mPresenceDlgRunnable, which cancels it 10 ms
	 * later and clears it.
	 */
	private DialogInterface mPresenceDlg = null;
	private TextView mTitleHeader = null;
	/**
	 * Integer mirror of mCurPresence that the presence dialog uses to mark its checked row.
	 * OFFLINE (-1) equals neither row index, so an offline user sees no row checked.
	 */
	private static final int AVAILABLE = 0;
	private static final int DND = 1;
	private static final int OFFLINE = -1;
	private int mPresenceState = AVAILABLE;
	private Display mDisplay = null;
	/**
	 * The history entry picked by the last context-menu action. The delete-thread confirmation
	 * button reads its thread id later, so this must be set before ID_DLG_DELETE_THREAD is shown.
	 */
	private IPocCallEntry callEntry = null;
	/**
	 * Title for the call and alert dialogs. Callers set it from the contact or group name before
	 * calling showDialog, because onCreateDialog reads it when it builds the dialog.
	 */
	private String mName = "";
	private DisplayMetrics mMetrics;
	private TextView mNoItems;

	/**
	 * Dialog ids passed to showDialog. Each one has a case in onCreateDialog, and all but the
	 * group and progress ids are built by showCustomOptionDialog.
	 */
	private static final int ID_DLG_DELETE_THREAD = 32;
	private static final int ID_DLG_DELETEALL_HISTORY = 33;
	private static final int ID_DLG_CONTACT_ADD_SUCCESS = 34;
	private static final int ID_DLG_GROUP_ADD_SUCCESS = 35;
	private static final int ID_CALL_ALERT_FOR_NON_POC = 36;
	private static final int ID_CALL_ALERT_FOR_DND = 37;
	private static final int ID_DLG_CANT_MAKE_CALL_ALERT = 38;
	private static final int ID_CALL_CORPORATE_ALERT = 39;
	private static final int ID_DLG_ALERT_SELF_PRESENCE_DND = 40;
	private static final int ID_DLG_CANT_MAKE_PERSONAL_ALERT = 41;
	private static final int ID_DLG_GROUP_NOT_AVAILABLE = 4643;
	private static final int ID_DLG_ERROR_IPA_FAILED = 53;
	private static final int ID_DLG_SUCCESS_IPA_SENT = 64;
	private static final int ID_DLG_IPA_SENT_STATUS = 0x43;

	private View mSearchView = null;
	private EditText mSearchText = null;
	private ImageView mSearchImage = null;
	private boolean mIsSearchEnabled = false;
	/**
	 * Request codes for startActivityForResult; onActivityResult matches them but takes no action
	 * for either.
	 */
	private static final int REQUEST_CODE_ADD_NEW_CONTACT = 4625;
	private static final int REQUEST_CODE_ADD_NEW_GROUP = 4626;
	private ImageView mPresenceIcon = null;
	private TextView mTextView = null;
	private LinearLayout mActionBar = null;

	/**
	 * Both accessory flags are set from GlobalSettingsAgent in mScreenCreateRunnable. The wired
	 * flag decides whether the headset hook key is handled in onKeyDown and onKeyUp.
	 */
	private boolean mIsFenmezoAccessorySupportEnabled = false;
	private boolean mIsFenmezoWiredAccessorySupportEnabled = false;
	private AccessoryBluetoothServer mAccessorybtHandler = null;
	private BluetoothAdapter mBtAdapter = null;
	/**
	 * True between onCreate/onResume and onPause. The accessory receiver ignores commands while it
	 * is false, so a PTT press from a Bluetooth cover does nothing while another screen is in
	 * front.
	 */
	private boolean mHomeActivityForeground = false;

	/**
	 * Chooses the text of the delete-thread confirmation: private calls and personal alerts get
	 * the per-call message, every other type gets the per-group message.
	 */
	private EnumCallType mCallTypeForDelete = EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
	private static String TAG = "com.evtara.ptt.HomeActivity";
	private AlertDialog mAlertDialog = null;
	/**
	 * Headset hook timing. downTime is taken on the first key-down after a key-up (isUpCome), and
	 * onKeyUp subtracts it from upTime to tell a short press from a long hold.
	 */
	private long downTime = 0;
	private long upTime = 0;
	private boolean keyDown = false;
	private boolean isUpCome = true;
	/**
	 * Kept so that the accessory receiver can close an open context menu or options menu before it
	 * acts on a PTT command.
	 */
	private ContextMenu mContextMenu = null;
	private Menu mMenu = null;
	
	
	/**
	 * Registered for "poc.history.updated" in mScreenCreateRunnable and removed in onDestroy; each
	 * broadcast reloads the list through refreshList.
	 */
	private BroadcastReceiver mUpdateHistoryReceiver = new BroadcastReceiver()
	{

		public void onReceive(Context context, Intent intent)
		{
			try
			{
				String action = intent.getAction();
				if (action.equals("poc.history.updated"))
				{
					Logger.d(TAG, "--------mUpdateHistoryReceiver-----Action: "+ action);
					refreshList();
				}
			}
			catch (Exception e)
			{
				// Any failure is only logged; a bad intent leaves the list as it was.
				Logger.d(TAG, e);
			}
		}

	};

	/**
	 * Caps the search text at 30 characters; extra typed or pasted characters are cut off.
	 */
	private InputFilter mSearchTextLengthFilter = new InputFilter.LengthFilter(30);

	/**
	 * Drops any input that contains a line break.
	 */
	private InputFilter mSearchTextFilter = new InputFilter() {
		// Returning "" replaces the whole inserted range with nothing, so pasting "ab\ncd" inserts
		// nothing at all rather than "abcd". Returning source unchanged keeps input that has no
		// line break.
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			for (int i = start; i < end; i++) {
				if (source.charAt(i) == '\n') {
					source = "";
					break;
				}
			}
			return source;
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(TAG,"---------onCreate()--------");
		setContentView(R.layout.home_list_layout);
		registerForContextMenu(getListView());
		mMetrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
		Handler screenCreateHandler = new Handler();
		screenCreateHandler.post(mScreenCreateRunnable);
		// Registering here lets handleAvailabilityView be called as soon as the activity exists,
		// before the widgets are built; availHandler checks for null views.
		AppNotificationMgr.registerAvialabityViewChange(this);
		mHomeActivityForeground = true;
		String lang = Locale.getDefault().toString();
		Logger.d(TAG, "---System locale is = " + lang);
		// Keeps the app in French or English. Locale.toString gives values such as "fr_CA" or
		// "de_DE": "fr_CA" passes the prefix test and is kept, while "de_DE" fails both tests and
		// is replaced by English.
		if( (false == lang.startsWith("fr")) && (false == lang.startsWith("en")))
		{
			Locale locale = new Locale("EN");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			// Updating the application resources, not only this activity's, makes later getString
			// calls anywhere in the app resolve in the forced locale.
			getApplication().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
			Logger.d(TAG, "---App locale changed. New is = " + locale);
		}
	}
	/**
	 * Creates the views in this screen.
	 */
	private void initWidgets() {
		try {
			mSearchView = findViewById(R.id.search_view);
			mSearchText = (EditText) mSearchView.findViewById(R.id.search_editview);
			mSearchText.addTextChangedListener(mSearchTextWatcher);
			mSearchText.setFilters(new InputFilter[] {mSearchTextFilter, mSearchTextLengthFilter});
			mSearchImage = (ImageView) mSearchView.findViewById(R.id.search_imageview);
			mSearchImage.setImageResource(R.drawable.btn_search);
			mNoItems = (TextView) findViewById(android.R.id.empty);
			mActionBar = (LinearLayout) findViewById(R.id.home_action_bar);
			if(mActionBar != null)
			{
				mActionBar.setVisibility(View.VISIBLE);
			}
			ImageButton pttCallButton = (ImageButton) findViewById(R.id.ptt_call);
			ImageButton senAlertButton = (ImageButton) findViewById(R.id.ipa_alert);
			ImageButton directDialButton = (ImageButton) findViewById(R.id.dial_pad);
			ImageButton addConatctGroupFavButton = (ImageButton) findViewById(R.id.creategroup);
			mTitleHeader = (TextView) findViewById(R.id.conv_header_text);
			mTitleHeader.setText(R.string.str_history_bar_title);
			mAvabilityStatusBar = findViewById(R.id.availablity_status_bar);
			mPresenceIcon = (ImageView) findViewById(R.id.presence_icon);
			mTextView = (TextView) findViewById(R.id.avaliablity_state_text);
			mTextView.setTextColor(Color.WHITE);
			// initiating the Call Dialog data.
			try {

				// The order of these three rows is the contract with the call chooser below: which
				// 0 starts a private call, 1 a pre-arranged group call and 2 an ad hoc group call.
				mCallAdapterData = new DialogAdapterData[3];
				mCallAdapterData[0] = new DialogAdapterData(
						getString(R.string.str_action_ppt_call_title),
						getString(R.string.str_action_ppt_call_smy),
						getResources()
						.getDrawable(
								android.R.drawable.ic_menu_add));
				mCallAdapterData[1] = new DialogAdapterData(
						getString(R.string.str_action_grp_call_title),
						getString(R.string.str_action_grp_call_smy),
						getResources()
						 .getDrawable(
								R.drawable.add_group_off));
				mCallAdapterData[2] = new DialogAdapterData(
						getString(R.string.str_adhoc_grp_call),
						getString(R.string.str_action_adhoc_grp_call_smy),
						getResources()
						.getDrawable(
								R.drawable.add_group_off));
				
				mCallDialoglistAdapter = new DialogAdapter(
						this, mCallAdapterData);
				
			} catch (Exception e) {
				Logger.d(TAG, e);
			}
			// Read the current self presence
			IPocEngineManager pocEngineManager = (IPocEngineManager)
				AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
			// If the engine interface is unavailable, mCurPresence keeps its offline default and
			// the status bar shows offline.
			if (pocEngineManager != null) 
			{
				mCurPresence = pocEngineManager.getSelfPresence();
			}
			// Any presence other than available or DND, including unknown values, is shown as
			// offline and stored as OFFLINE.
			if (mCurPresence == EnumPresence.ENUM_PRESENCE_AVAILABLE) {
				if (mPresenceIcon != null) {
					mPresenceIcon
					.setImageResource(R.drawable.presence_available);
				}
				if(mTextView != null)
				{
					mTextView.setText(getString(R.string.str_presence_available));
				}
				mPresenceState = AVAILABLE;
			}
			else if(mCurPresence == EnumPresence.ENUM_PRESENCE_DND)
			{
				if (mPresenceIcon != null) {
					mPresenceIcon
					.setImageResource(R.drawable.presence_dnd);
				}
				if(mTextView != null)
				{
					mTextView.setText(getString(R.string.str_presence_dnd));
				}
				mPresenceState = DND;
			}
			else
			{
				if (mPresenceIcon != null) {
					mPresenceIcon
					.setImageResource(R.drawable.presence_offline);
				}
				if(mTextView != null)
				{
					mTextView.setText(getString(R.string.str_presence_offline));
				}
				mPresenceState = OFFLINE;
			}

			//set listener on the status bar.
			mAvabilityStatusBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// Row 0 is available and row 1 is DND; the listener below relies on these
						// positions. The boolean passed to each row marks the current state as
						// checked.
						mPresenceDialogAdapterData = new PresenceDialogAdapterData[2];
						mPresenceDialogAdapterData[0] = new PresenceDialogAdapterData(
								getResources().getDrawable(R.drawable.presence_available),
								getString(R.string.str_presence_available), mPresenceState == AVAILABLE);
						mPresenceDialogAdapterData[1] = new PresenceDialogAdapterData(
								getResources().getDrawable(R.drawable.presence_dnd),
								getString(R.string.str_presence_dnd), mPresenceState == DND);
						mPresenceDialoglistAdapter = new PresenceDialogAdapter(HomeActivity.this, mPresenceDialogAdapterData);
					} catch (Exception e) {
						// no need to handle exception here
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(
							HomeActivity.this);
					builder.setTitle(getString(R.string.str_presence_dlg_title));
					// Passing -1 lets the adapter data, not the builder, decide which row looks
					// checked.
					builder.setSingleChoiceItems(mPresenceDialoglistAdapter, -1,
							new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							switch (which) {
							case 0:
								// A request is sent only when the state really changes. The icon
								// and text are not changed here; they change when the presence
								// observer reports success.
								if (mCurPresence != EnumPresence.ENUM_PRESENCE_AVAILABLE) {
									// Update the Self Presence
									SetSelfPresenceTask task = new SetSelfPresenceTask();
									// The engine call runs in doInBackground, off the main thread.
									task.execute(EnumPresence.ENUM_PRESENCE_AVAILABLE);
								}
								break;

							case 1:
								if (mCurPresence != EnumPresence.ENUM_PRESENCE_DND) 
								{
									// Update the Self Presence
									SetSelfPresenceTask task = new SetSelfPresenceTask();
									task.execute(EnumPresence.ENUM_PRESENCE_DND);
								}
								break;

							default:
								break;
							}
							mPresenceDlg = dialog;
							Handler myHandler = new Handler();
							// The dialog was already dismissed above; the delayed runnable then
							// cancels the same reference and clears mPresenceDlg.
							myHandler.postDelayed(mPresenceDlgRunnable, 10);
						}
					});

					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
			});
			
			//set listener for PTT call
			pttCallButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try
					{
						// Donor-radio clients may not start calls, alerts, dials or additions from
						// this screen; each action button shows the same toast for them instead.
						if(GlobalSettingsAgent.getSingletonObject().getClientType()== EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
						{
							DialogController.getSingletonObject().displayToast(R.string.str_pdr_client_op_not_allowed);
						}
						else
						{
					try {
						AlertDialog.Builder cDialog = new AlertDialog.Builder(
								HomeActivity.this);
						cDialog.setSingleChoiceItems(mCallDialoglistAdapter, -1,
								new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {

								// mAlertDialog is the dialog created below from this builder, so
								// both calls close the same chooser.
								mAlertDialog.dismiss();
								dialog.dismiss();
								
								if (which == 0)
								{
									 // Launch  private call Activity intent
									Intent intent = new Intent(HomeActivity.this, CallTypeSelectionActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									// Each branch starts the same activity and differs only in the
									// boolean extra that tells it which call type to set up.
									intent.putExtra("poc.private.call", true);
									startActivity(intent);
								}
								else if (which == 1)
								{
									// Launch pre-arranged group call activity intent
									Intent intent = new Intent(HomeActivity.this, CallTypeSelectionActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									intent.putExtra("poc.group.call", true);
									startActivity(intent);
								}
								else if(which == 2)
								{
									// Launch Adhoc group call activity intent
									Intent intent = new Intent(HomeActivity.this, CallTypeSelectionActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									intent.putExtra("poc.adhoc.group.call", true);
									startActivity(intent);
								}
							}
						});
						// The old reference is dropped before a new chooser is created; the old
						// dialog is not dismissed here.
						if(mAlertDialog != null)
						{
							mAlertDialog = null;
						}
						mAlertDialog = cDialog.create();
						mAlertDialog.show();

					} catch (Exception e) {
						Logger.d(TAG, e);
					}
								
					
					
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});

			//set listener for sending alert
			senAlertButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try
					{
						if(GlobalSettingsAgent.getSingletonObject().getClientType()== EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
						{
							DialogController.getSingletonObject().displayToast(R.string.str_pdr_client_op_not_allowed);
						}
						else
						{
							Intent intent = new Intent(HomeActivity.this,ContactsWizardActivity.class);
							// NEW_TASK is set together with the "singlechoice" extra, which asks
							// the contacts wizard for a single pick that the alert is sent to.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("singlechoice", true);
							startActivity(intent);
						}
					}
					catch(Exception e)
					{
						Logger.d(TAG, e);
					}
					
				}
			});

			//Set listener for direct dial
			directDialButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					
					if(GlobalSettingsAgent.getSingletonObject().getClientType()== EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
					{
						DialogController.getSingletonObject().displayToast(R.string.str_pdr_client_op_not_allowed);
					}
					else
					{
						Intent intent = new Intent(HomeActivity.this,DialsActivity.class);
						// REORDER_TO_FRONT brings an existing DialsActivity forward instead of
						// stacking a second copy.
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
					}
				}
			});

			//Set listener for adding favorite/contact/group
			addConatctGroupFavButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try
					{
						if(GlobalSettingsAgent.getSingletonObject().getClientType()== EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
						{
							DialogController.getSingletonObject().displayToast(R.string.str_pdr_client_op_not_allowed);
						}
						else
						{
					// Corporate subscribers get only the favorites row, so which can only be 0 for
					// them; other subscribers also get add-contact (1) and add-group (2).
					if (GlobalSettingsAgent.getSingletonObject()
							.getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
						mAdapterData = null;
						mAdapterData = new DialogAdapterData[3];
						mAdapterData[0] = new DialogAdapterData(
								HomeActivity.this
								.getString(R.string.str_home_favorite_title),
								HomeActivity.this
								.getString(R.string.str_home_favorite_summary),
								HomeActivity.this.getResources().getDrawable(
										R.drawable.add_favorite));
						mAdapterData[1] = new DialogAdapterData(
								HomeActivity.this
								.getString(R.string.str_home_ptt_title),
								HomeActivity.this
								.getString(R.string.str_home_ptt_summary),
								HomeActivity.this.getResources().getDrawable(
										android.R.drawable.ic_menu_add));
						mAdapterData[2] = new DialogAdapterData(
								HomeActivity.this
								.getString(R.string.str_home_group_title),
								HomeActivity.this
								.getString(R.string.str_home_group_summary),
								HomeActivity.this.getResources().getDrawable(
										R.drawable.add_group_off));
					} else {
						mAdapterData = null;
						mAdapterData = new DialogAdapterData[1];
						mAdapterData[0] = new DialogAdapterData(
								HomeActivity.this
								.getString(R.string.str_home_favorite_title),
								HomeActivity.this
								.getString(R.string.str_home_favorite_summary),
								HomeActivity.this.getResources().getDrawable(
										R.drawable.add_favorite));
					}
					mDialoglistAdapter = null;
					mDialoglistAdapter = new DialogAdapter(HomeActivity.this,
							mAdapterData);
					try {
						AlertDialog.Builder gDialog = new AlertDialog.Builder(
								HomeActivity.this);
						gDialog.setSingleChoiceItems(mDialoglistAdapter, -1,
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {

										mAlertDialog.dismiss();
										dialog.dismiss();
										if (which == 0) {
											try {
												// Row 0 opens the contact wizard and row 1 the group
												// wizard; both ask for entries that are not yet
												// favorites.
												final CharSequence[] items = {
														getString(R.string.str_option_Contact),
														getString(R.string.str_option_Group) };
												AlertDialog.Builder favoriteDialog = new AlertDialog.Builder(
														HomeActivity.this);
												favoriteDialog
												.setTitle(R.string.str_home_favorite_title);
												favoriteDialog.setItems(items,
														new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int optionItem) {
														if (optionItem == 0) {
															launchFavoriteContactWizard();
														} else if (optionItem == 1) {
															launchFavoriteGroupWizard();
														}
													}
												});
												favoriteDialog.create().show();
											} catch (Exception e) {
												e.printStackTrace();
											}
										} else if (which == 1) {
											launchContactPickerSubActivity();
										} else if (which == 2) {
											launchCreateGroupActivity();
										}
									}
								});
						if(mAlertDialog != null)
						{
							mAlertDialog = null;
						}
						mAlertDialog = gDialog.create();
						mAlertDialog.show();

					} catch (Exception e) {
						Logger.d(TAG, e);
					}
						}
					}
					catch(Exception e)
					{
						Logger.d(TAG, e);
					}
					
				}
			});

			// Search starts hidden, which also makes the action bar visible and hides the
			// keyboard.
			if(mSearchView != null)
			{			
				enableSearchView(false);
			}
			
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/**
	 * Enable the Search View
	 */
	private void enableSearchView(boolean isEnable) {
		mIsSearchEnabled = isEnable;
		if (isEnable == false) {
			if (mSearchView != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				boolean success = imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
				Logger.d(TAG, "------------------------- hideSoftInputFromWindow ------------------------" + success);
				mSearchView.setVisibility(View.GONE);
			}
			if(mActionBar != null)
			{
				mActionBar.setVisibility(View.VISIBLE);
			}
		} else 
		{
			if(mActionBar != null)
			{
				mActionBar.setVisibility(View.GONE);
			}
			if (mSearchText != null) {
				mSearchText.setText("");
			}
			if (mSearchView != null) {
				mSearchView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * When destroyed, dismiss all popupwindows.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d(TAG,"---------onDestroy()-----------");
		try {
			if (mCurDlgId != -1) {
				removeDialog(mCurDlgId);
				mCurDlgId = -1;
			}
			if ((mAlertDialog != null) && (mAlertDialog.isShowing()))
            {
           	 mAlertDialog.dismiss();
           	 mAlertDialog = null;
            }
			UIController.getSingletonObject().unregisterSelfPresenceObserver();
			// unregisterReceiver throws IllegalArgumentException for a receiver that was never
			// registered; the catch below then ends the cleanup, so the later steps do not run.
			unregisterReceiver(mUpdateHistoryReceiver);
			if (mColorSettingListener != null) {
				unregisterReceiver(mColorSettingListener);
				mColorSettingListener = null;
			}
			if (mContactObserver != null) {
				UIController.getSingletonObject().unregisterObserver(mContactObserver);
			}			
		} catch (Exception e) {
			Logger.d(TAG,e);
		}
	}

	/**
	 * Launches a dialog to choose from phone contacts or add manually
	 * for the contact addition.
	 */
	private void launchContactPickerSubActivity() {
		try {
			 final CharSequence[] items = {getString(R.string.str_native_contact),getString(R.string.str_manual_input)};
             AlertDialog.Builder addConatctDialog = new AlertDialog.Builder(this);
             addConatctDialog.setTitle(getString(R.string.str_add_contact_title));
             addConatctDialog.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// The item index follows the order of items: the native contact entry
						// first, manual input second.
						if(item == 0) {
							//Launch The Native Contact List.
							launchNativeConatactList();
						} else if (item == 1) {
							// Manual Input 
							launchManualContactAdd();
						}
			    	}
			});
			addConatctDialog.create().show();
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Uses the menu id item_id_add_favorite as the request code; onActivityResult has no case for
	 * it, so only the superclass sees the result.
	 */
	private void launchFavoriteContactWizard() {
		Intent intent = new Intent(getApplicationContext(),ContactsWizardActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("NON_FAVORITES", true);
		startActivityForResult(intent, R.id.item_id_add_favorite);
	}
	
	/**
	 * Launches the systems contact list. 
	 */
	private void launchNativeConatactList() {
		Context cxt = getApplicationContext();
		final Intent intent = new Intent(cxt,NativeContactPicker.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// SINGLE_TOP reuses an instance of the picker that is already on top instead of starting a
		// second one.
		startActivityForResult(intent,REQUEST_CODE_ADD_NEW_CONTACT);
	}
	
	/**
	 * Launch to add a contact manually.
	 */
	private void launchManualContactAdd() {
		final Context cxt = getApplicationContext();
		final Intent intent = new Intent(cxt,CreateContactActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(intent, REQUEST_CODE_ADD_NEW_CONTACT);
	}
	
	private void launchFavoriteGroupWizard()
	{
		Intent intent = new Intent(getApplicationContext(),GroupsWizardActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("NON_FAVORITES", true);
		startActivityForResult(intent, R.id.item_id_add_favorite);
	}

	/**
	 * Each resume hides the keyboard, creates the list adapter on first use, sets the empty-list
	 * text and, when logged in, re-reads the self presence, since it may have changed while the
	 * screen was hidden.
	 */
	@Override
	public void onResume() {
		try {
			super.onResume();
			Logger.d(TAG,"------------------------- onResume ------------------------");
			mHomeActivityForeground = true;
			if(mSearchView != null)
			{
				mSearchView.getWindowToken();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides a keyboard left open from search on another screen; the returned flag is
				// only logged.
				boolean success = imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
				Logger.d(TAG, "------------------------- hideSoftInputFromWindow ------------------------" + success);
			}

			if (mAdapter == null) {
				try {
					// The screen density from onCreate is passed to the adapter, presumably for
					// sizing its rows.
					mAdapter = new ConversationListViewAdapter(this, mMetrics.density);
					// onResume already runs on the main thread, so runOnUiThread runs this body at
					// once. The adapter is set and this activity registered as its call listener
					// before the empty check.
					HomeActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							HomeActivity.this.setListAdapter(mAdapter);
							mAdapter.registerCallListener(HomeActivity.this);
							// mNoItems is android.R.id.empty, the view ListActivity shows when the
							// list has no rows; this gives it the "no history" text.
							if ((mAdapter.getCount() == 0) && (mNoItems != null)) {
								mNoItems.setText(R.string.str_no_history_home);
							}
						}
					});
				} catch (Exception excep) {
					excep.printStackTrace();
				}
			} 
			else if (mAdapter != null) {
				try {
					HomeActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							if ((mAdapter.getCount() == 0) && (mNoItems != null)) {
								mNoItems.setText(R.string.str_no_history_home);
							}
						}
					});
				} catch (Exception excep) {
					excep.printStackTrace();
				}
			}
			// Presence is read only in the logged-in state; in any other state the status bar
			// keeps whatever it showed before.
			if (UIEventStateMachine.getSingletonInstance().getState() == UIEventStateMachine.STATE_LOGGED_IN) {
				IPocEngineManager pocEngineManager = (IPocEngineManager)
				AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
				mCurPresence=pocEngineManager.getSelfPresence();
				Logger.d(TAG,"----------------- Onresume ----------mCurPresence is " +mCurPresence.toString());
				if (mCurPresence == EnumPresence.ENUM_PRESENCE_AVAILABLE)
				{
					Logger.d(TAG,"Current Presence = Available");
					if (mPresenceIcon != null) {
						mPresenceIcon.setImageResource(R.drawable.presence_available);
					}
					if(mTextView != null)
					{
						mTextView.setText(getString(R.string.str_presence_available));
					}
					mPresenceState = AVAILABLE;
				} 
				else if(mCurPresence == EnumPresence.ENUM_PRESENCE_DND) 
				{
					Logger.d(TAG,"Current Presence = DND");
					if (mPresenceIcon != null) {
						mPresenceIcon.setImageResource(R.drawable.presence_dnd);
					}
					if(mTextView != null)
					{
						mTextView.setText(getString(R.string.str_presence_dnd));
					}
					mPresenceState = DND;
				} 
				else
				{
					Logger.d(TAG,"Current Presence = Offline");
					if (mPresenceIcon != null) {
						mPresenceIcon.setImageResource(R.drawable.presence_offline);
					}
					if(mTextView != null)
					{
						mTextView.setText(getString(R.string.str_presence_offline));
					}
					mPresenceState = OFFLINE;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks the activity as no longer in the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mHomeActivityForeground = false;
		Logger.d(TAG,"------- onPause ------");
	}

	/**
	 * Monitor the hardware keypad.
	 * 
	 * @param keyCode
	 * @param event
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean consumed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_HEADSETHOOK:
			try {
				if ((GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO) && (mIsFenmezoWiredAccessorySupportEnabled == true)) {
					upTime = DateUtil.getTimeInMiliSeconds();
					long timeDelay = upTime - downTime;
					Logger.d(TAG,"-----------------timeDelay is"+ timeDelay);
					// Both branches together cover every delay, so keyDown is set on each pass.
					if (timeDelay <= IConstants.ACCESSORY_PRESS_VALUE) {
						keyDown = true;
					}
					else if(timeDelay > IConstants.ACCESSORY_PRESS_VALUE) {
						keyDown = false;
					}
					// reset
					upTime = 0;
					downTime = 0;
					isUpCome = true;
					if (keyDown == true) {
						Logger.d(TAG,"-----------------Press so Dail A Call----");
						onPttKeyDown(IConstants.ACCESSORY_TYPE_HEADSET);
					}
					else {
						Logger.d(TAG,"-----------------Release so do nothing----");
					}
					// The key is consumed only for non-donor clients with wired accessory support;
					// in every other case it falls through to the default handling.
					consumed = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
		return consumed;
	}

	/**
	 * Monitor the hardware keypad.
	 * 
	 * @param keyCode
	 * @param event
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		try {
			// Map device specific PTT key codes to 228
			 if(keyCode == IConstants.JB_KEYCODE_PTT_HARD_KEY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				 keyCode=IConstants.KEYCODE_PTT_HARD_KEY;
			} else if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT && (DroidApiManager.getInstance().getModel().contains("rg210") || DroidApiManager.getInstance().getModel().contains("RG210"))) {
				keyCode = IConstants.KEYCODE_PTT_HARD_KEY;
			}

			// The search key toggles the search bar. Closing it calls refreshList so that the full
			// unfiltered history shows again.
			if (keyCode == KeyEvent.KEYCODE_SEARCH) {
				if (mIsSearchEnabled == false) {
					enableSearchView(true);
				} else {
					enableSearchView(false);
					refreshList();
				}
				// In landscape with search open, the empty-list text gets 190 px of top padding;
				// in every other case the padding is cleared and the text centered.
				if(
						((getResources().getConfiguration().orientation) == Configuration.ORIENTATION_LANDSCAPE)
						&& (mIsSearchEnabled == true)
				)
				{	
					if(mNoItems != null)
					{
						mNoItems.setPadding(0, 190, 0, 0);
					}
				}
				else
				{
					mNoItems.setPadding(0, 0, 0, 0);
					mNoItems.setGravity(Gravity.CENTER);
				}
			} else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				// Back closes an open search and is consumed; with search closed it returns false,
				// so the activity handles back normally.
				if (mIsSearchEnabled == true) {
					enableSearchView(false);
					refreshList();
					consumed = true;
				}
			}			
			else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK)
			{
				if ((GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
						&& (mIsFenmezoWiredAccessorySupportEnabled == true))
				{
					// Auto-repeat sends key-down events while the hook is held; isUpCome makes
					// only the first one record downTime.
					if(isUpCome)
					{
						downTime = DateUtil.getTimeInMiliSeconds(); 
						isUpCome = false;
					}
					consumed = true;
				}
			}
			else if (keyCode == IConstants.KEYCODE_PTT_HARD_KEY) {
				if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
				{
					// When user press & hold hard PTT make sure Call Activity is launched only once.
					if (event.getRepeatCount() == 0)
					{
						Logger.d(TAG,"------- Going to Launch Call Activity ------");
						onPttKeyDown(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
						GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = true;
					}
				}
				// The PTT key is consumed even for donor-radio clients, so the system never acts
				// on it on this screen.
				consumed = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return consumed;
	}

	/**
	 * Starts a redial only when no call activity is marked as running, so a press while a call
	 * screen is up does nothing. The returned true is not used by its callers.
	 */
	private boolean onPttKeyDown(int accesoryType)
	{
		Logger.d(TAG,"----------onPttKeyDown()------");
		if(GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED == false)
		{
			launchCallActivity(accesoryType);	
		}
		return true;
	}

	/**
	 * Launches the call activity for the latest call history entry.
	 */
	private void launchCallActivity(int accessoryType) {
		try {
			ICallsManager callsManager = (ICallsManager)
			AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
			if(callsManager != null)
			{    
				ICollection CallHistory=callsManager.getCallhistory(EnumCallType.ENUM_ANY_CALL_TYPE);					
				if(CallHistory != null)
				{
					IPocCallEntry callEntry = (IPocCallEntry)CallHistory.getItemAt(0);
					if (callEntry != null)
					{
						EnumCallType callType = callEntry.getCallType();
						EnumCallDirection callDir = callEntry.getCallDirection();
						if (callType == EnumCallType.ENUM_ADHOC_GROUP_CALL) 
						{
							ActivityLauncher.launchActivityForAdhocCall(this,callEntry.getParticipantIds(),callEntry.getParticipants(), accessoryType);
						} 
						else if (callType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL || callType == EnumCallType.ENUM_INSTANT_PERSONAL_ALERT) 
						{
							String contactUri;
							String contactName;
							// For a dialled call the other party is the called party; for any
							// other direction it is the originator.
							if (callDir == EnumCallDirection.ENUM_DIALLED) 
							{
								contactUri = callEntry.getCalledPartyId();
								contactName = callEntry.getCalledParty();
							} 
							else 
							{
								contactUri = callEntry.getOriginatorId();
								contactName = callEntry.getOriginator();
							}
							// A missing or empty name falls back to the phone number, which may
							// itself be null.
							if (contactName == null || contactName.equals("")) 
							{
								contactName = callEntry.getPhoneNumber();
							}
							if (contactUri == null) 
							{
								Logger.d(TAG,"--- contactUri = null ----");
							} 
							else 
							{
								EnumEntrySubscription subscriptionType = GlobalSettingsAgent.getSingletonObject()
								.getSelfSubscription();
								ICacheManager cacheManager=(ICacheManager)
								AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
								// A contact not in the cache skips every presence and subscription
								// check and is called directly.
								IPoCContact objContact=cacheManager.getContact(callEntry.getThreadId());

								if (objContact != null) 
								{
									mName=objContact.getName();
									// Presence checks run only when the contact is not available.
									// An invalid subscription is tested first, so a non-PoC user
									// gets the non-PoC alert whatever presence it has. DND and
									// offline then get their own alerts, and any other presence
									// falls through to the call.
									if(objContact.getPresence() != EnumPresence.ENUM_PRESENCE_AVAILABLE)
									{
										if(objContact.getSubscriptionType() == EnumEntrySubscription.ENUM_INVALID)
										{
											// Need to alert for non-PoC user
											showDialog(ID_CALL_ALERT_FOR_NON_POC);
											return;
										}
										else if(objContact.getPresence() == EnumPresence.ENUM_PRESENCE_DND)
										{
											// Need to alert for DND
											showDialog(ID_CALL_ALERT_FOR_DND);
											return;
										}
										else if(objContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
										{
											// Need to alert for offline
											showDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
											return;
										}
									}
									// A public subscriber may not call a corporate contact, even
									// one that is available.
									if( subscriptionType == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION && 
											objContact.getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
									{
										// Need to alert for corporate contact
										showDialog(ID_CALL_CORPORATE_ALERT);
										return;
									}
								}
								ActivityLauncher.launchActivityForPrivateCallFromHistory(getApplicationContext(),contactUri, contactName, accessoryType);
							}
						} 
						else if (callType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) 
						{
							String groupName = callEntry.getGroupname();
							String groupId = callEntry.getGroupId();
							if (groupName == null) 
							{
								// A missing group name becomes "Unknown"; a missing group id
								// blocks the call instead.
								groupName = "Unknown";
							}
							try 
							{

								if (groupId != null) 
								{
									ActivityLauncher.launchActivityForPreArrangedGroupCall(this, groupId, groupName, accessoryType);
								} 
								else 
								{
									showDialog(ID_DLG_GROUP_NOT_AVAILABLE);
									Logger.d(TAG,"-----------Group Id: Null----------");
								}
							} catch (Exception e) {
								Logger.d(TAG,e) ;
							}
						}
					}
				} 
			}
		} catch (Exception e) {
			Logger.e(TAG, "Error", e);
		}
	}

	/**
	 * No need for search listener.
	 */
	public boolean onSearchRequested() {
		return false;
	}

	/**
	 * Cancels the presence dialog.
	 */
	private Runnable mPresenceDlgRunnable = new Runnable() {
		public void run() {
			try {
				if (mPresenceDlg != null) {
					mPresenceDlg.cancel();

				}
				mPresenceDlg = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		try {
			mCurDlgId = id;
		} catch (Exception e) {
			Logger.d(TAG,e);
		}
	}

	/**
	 * Shows the progress dialog when send alert sent.
	 * 
	 * @param id
	 * @return
	 */
	private Dialog showProgressDialog(int id) {

		String tempMessage = "";
		String tempTitle = "";
		CustomDialog cDlg = new CustomDialog(HomeActivity.this);
		cDlg.setCancelable(false);
		switch (id) {

		case ID_DLG_IPA_SENT_STATUS:
			tempMessage = getString(R.string.str_ipa_sending);
			tempTitle = getString(R.string.str_notification_ipa_title);
			cDlg.setDialogParameter(161912, tempTitle, tempMessage, null);
			return cDlg;


		default:
			return null;
		}
	}

	/**
	 * Creates the dialogs shown by this screen.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		try {
			switch (id) {
			case ID_DLG_DELETE_THREAD:
				dialog = showCustomOptionDialog(ID_DLG_DELETE_THREAD);
				return dialog;
			case ID_DLG_DELETEALL_HISTORY:
				dialog = showCustomOptionDialog(ID_DLG_DELETEALL_HISTORY);
				return dialog;
			case ID_DLG_CONTACT_ADD_SUCCESS:
				dialog = showCustomOptionDialog(ID_DLG_CONTACT_ADD_SUCCESS);
				return dialog;
			case ID_DLG_GROUP_ADD_SUCCESS:
				dialog = showCustomOptionDialog(ID_DLG_GROUP_ADD_SUCCESS);
				return dialog;
			case ID_CALL_ALERT_FOR_NON_POC:
				dialog = showCustomOptionDialog(ID_CALL_ALERT_FOR_NON_POC);
				return dialog;
			case ID_CALL_ALERT_FOR_DND:
				dialog = showCustomOptionDialog(ID_CALL_ALERT_FOR_DND);
				return dialog;
			case ID_DLG_CANT_MAKE_CALL_ALERT:
				dialog = showCustomOptionDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
				return dialog;
			case ID_CALL_CORPORATE_ALERT:
				dialog = showCustomOptionDialog(ID_CALL_CORPORATE_ALERT);
				return dialog;
			case ID_DLG_ALERT_SELF_PRESENCE_DND:
				dialog = showCustomOptionDialog(ID_DLG_ALERT_SELF_PRESENCE_DND);
				return dialog;
			case ID_DLG_CANT_MAKE_PERSONAL_ALERT:
				dialog = showCustomOptionDialog(ID_DLG_CANT_MAKE_PERSONAL_ALERT);
				return dialog;
			case ID_DLG_GROUP_NOT_AVAILABLE:
				try {
					// The group dialog comes from showAlertDialog and the progress dialog from
					// showProgressDialog; every other known id comes from showCustomOptionDialog,
					// and an unknown id yields null.
					dialog = showAlertDialog(ID_DLG_GROUP_NOT_AVAILABLE);
				} catch (Exception e) {
					Logger.d(TAG, e);
				}
				return dialog;
			case ID_DLG_ERROR_IPA_FAILED:
				dialog = showCustomOptionDialog(ID_DLG_ERROR_IPA_FAILED);
				return dialog;
			case ID_DLG_IPA_SENT_STATUS:
				try {
					dialog = showProgressDialog(ID_DLG_IPA_SENT_STATUS);
				} catch (Exception e) {
					// no dialog is shown then
				}
				return dialog;
			case ID_DLG_SUCCESS_IPA_SENT:
				dialog = showCustomOptionDialog(ID_DLG_SUCCESS_IPA_SENT);
				return dialog;

			default:
				return dialog;
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Returning true lets the menu open; its items are added in onPrepareOptionsMenu each time
		// it is shown.
		return true;
	}

	/**
	 * Rebuilds the options menu each time it is shown.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		boolean isSuccess = false;
		try 
		{
			menu.removeGroup(0);
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.home_screen_menu, menu);
			if((mAdapter == null) || (mAdapter.getCount() == 0))
			{
				menu.findItem(R.id.item_id_delete_all).setEnabled(false);
			}
			if (mIsSearchEnabled == true) 
			{
				menu.findItem(R.id.item_id_delete_all).setVisible(false);
			}
			// Kept so that onOptionsItemSelected and the accessory receiver can close the menu.
			mMenu = menu;
			isSuccess = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return isSuccess;
	}


	/**
	 * When a menuitem is selected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			switch (item.getItemId()) 
			{
			case R.id.item_id_delete_all:
				if ( mAdapter != null && mAdapter.getCount() > 0)
				{
					showDialog(ID_DLG_DELETEALL_HISTORY);
				}
				break;
			case R.id.item_id_settings:
				ActivityLauncher.launchSettingsActivity(this);
				break;
			
			case R.id.item_id_help:
				try 
				{
					Logger.d(TAG, " --- help clicked");
					ActivityLauncher.launchActivityForHelpContent(this);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				break;
			case R.id.item_id_search_history:
				int newConfig=getResources().getConfiguration().orientation;
				if (mIsSearchEnabled == false) {
					enableSearchView(true);
					
				} else {
					enableSearchView(false);
					refreshList();
				}
				if(
						(newConfig == Configuration.ORIENTATION_LANDSCAPE)
						&& (mIsSearchEnabled == true)
				)
				{	
					if(mNoItems != null)
					{
						mNoItems.setPadding(0, 190, 0, 0);
					}
				}
				else
				{
					mNoItems.setPadding(0, 0, 0, 0);
					mNoItems.setGravity(Gravity.CENTER);
				}
				
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try
		{
			if((mMenu != null) && (mMenu.hasVisibleItems() == true))
			{	
				mMenu.close();
				mMenu = null;
			}
		}
		catch(Exception e)
		{
			Logger.e(TAG,"--------Error while closing menu------",e);
		}
		return false;
	}

	/**
	 * Posts the reload to the main thread so broadcast receivers and dialog callbacks can call it.
	 * It scrolls to the top and notifies the adapter; while searching it re-applies the current
	 * query, so a new history entry that does not match stays hidden.
	 */
	private void refreshList() {
		HomeActivity.this.runOnUiThread(new Runnable() {
			public void run() {
				if (mAdapter != null) {
					if (mIsSearchEnabled == false) {
						getListView().setSelection(0);
						mAdapter.notifyDataSetChanged();
						mAdapter.notifyDataSetInvalidated();
						if (mAdapter.getCount() == 0 && mNoItems != null) {
							mNoItems.setText(getString(R.string.str_no_history_home));
						}
					} else {
						getListView().setSelection(0);
						mAdapter.notifyDataSetChanged();
						mAdapter.notifyDataSetInvalidated();
						String filterStr = mSearchText.getText().toString();
						// applyFilter returns the number of matching entries; 0 switches the empty
						// text to the no-match message.
						int count = mAdapter.applyFilter(filterStr);
						if (count == 0 && mNoItems != null) {
							mNoItems.setText(getString(R.string.str_no_match));
						}
					}
				}
			}
		});
	}
	

	/**
	 * Monitors the onCreateContext menu.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = null;
		try {
			try {
				info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
			
			// If the cast above failed, info is null and this line throws; the outer catch then
			// leaves the menu empty.
			IPocCallEntry callEntry = (IPocCallEntry)getListAdapter().getItem(info.position);
			EnumCallType callType = callEntry.getCallType();
			ICacheManager cacheMgr =(ICacheManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
			IPoCContact poCContact = cacheMgr.getContact(callEntry.getThreadId());
			// Adding Header,call,send alert, view, delete menu group for non-adhoc call history
			if ((callType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL) || (callType == EnumCallType.ENUM_INSTANT_PERSONAL_ALERT))
			{
				// Add Menu Header title

				String title = "";

				if (callEntry.getCallDirection() == EnumCallDirection.ENUM_DIALLED)
				{
					title = callEntry.getCalledParty();
				} else
				{
					title = callEntry.getOriginator();
				}
				// A null party name falls back to the phone number; the header is left unset if
				// both are null.
				if(title == null)
				{
					title = callEntry.getPhoneNumber();
				}
				if(title != null)
				{
					menu.setHeaderTitle(title);
				}

				// Add Menu Items
				menu.add(0, R.id.item_id_call, 1, R.string.menu_call);
				menu.add(0, R.id.item_id_alert, 2, R.string.menu_send_alert);
				menu.add(0, R.id.item_id_view_details, 3, R.string.menu_view);
				menu.add(0, R.id.item_id_delete, 4, R.string.menu_delete);
				// Id 22 is the cellular-call item; onContextItemSelected handles it in case 22 and
				// the donor-radio block below removes it.
				menu.add(0, 22, 5, R.string.menu_call_cellular);
				// Add Contact menu for non-favorite contacts.
				if ( (poCContact  == null) &&
						GlobalSettingsAgent.getSingletonObject().getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
				{
					menu.add(0, R.id.item_id_add_contact, 6, R.string.menu_add_contact);
				}

			}
			else if (callType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL)
			{
				// Add Menu Header title
				menu.setHeaderTitle(callEntry.getGroupname());
				// Add Menu Items
				menu.add(0, R.id.item_id_call, 1, R.string.menu_call);
				menu.add(0, R.id.item_id_view_details, 2, R.string.menu_view);
				menu.add(0, R.id.item_id_delete, 3, R.string.menu_delete);
			}
			// Adding Header,call, new group ,view, delete menu group for adhoc call history.
			else if (callType == EnumCallType.ENUM_ADHOC_GROUP_CALL)
			{

				menu.setHeaderTitle(getParticipantsNames(callEntry.getParticipants()));
				// Add Menu Items
				menu.add(0, R.id.item_id_call, 1, R.string.menu_call);

				menu.add(0, R.id.item_id_view_details, 2, R.string.menu_view);
				menu.add(0, R.id.item_id_delete, 3, R.string.menu_delete);
				// Add as new group menu for adhoc call history threads.
				if( (poCContact  == null)
						&& GlobalSettingsAgent.getSingletonObject()
						.getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
				{
					menu.add(0, R.id.item_id_new_group, 4,
							R.string.str_add_as_grp);
				}

			}// End of Adhoc
			// Donor-radio clients keep only view-type items. removeItem does nothing for an id
			// that is not in the menu, so one list serves every call type.
			if(GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
			{
				menu.removeItem(R.id.item_id_call);
				menu.removeItem(R.id.item_id_alert);
				menu.removeItem(R.id.item_id_delete);
				menu.removeItem(22);
				menu.removeItem(R.id.item_id_add_contact);
				menu.removeItem(R.id.item_id_new_group);
			}
			mContextMenu = menu;
			new WakeUpAsyncTask().execute(new EnumTraversal[]{EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Monitors the content menu on click.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		super.onContextItemSelected(item);

		try {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

			int objPos = info.position;
			if(mAdapter != null)
			{
				callEntry = (IPocCallEntry)mAdapter.getItem(objPos);
			}

			Logger.d("onContextItemSelected"," --- objPos = " + objPos);

			switch (item.getItemId())
			{
			case 22:
				// A null phone number only logs; otherwise the number is dialled through the
				// cellular network helper.
				final String teleUri  = callEntry.getPhoneNumber();
				if (teleUri != null)
				{
					runOnUiThread(new Runnable() {

	    				@Override
	    				public void run() 
	    				{
	    					CellularCallUtil.makeCellularCall(teleUri, HomeActivity.this);
	    					
	    				}
	    			});
					
				}
				else
				{
					Logger.d(TAG, "-------Tele URI is NULL-------");
				}
				break;
			case R.id.item_id_call:

				if (callEntry != null)
				{
					EnumCallType callType = callEntry.getCallType();
					EnumCallDirection callDir = callEntry.getCallDirection();
					// Same redial rules as launchCallActivity, except that the call screen is told
					// the call did not come from an accessory.
					if (callType == EnumCallType.ENUM_ADHOC_GROUP_CALL) 
					{
						ActivityLauncher.launchActivityForAdhocCall(this,callEntry.getParticipantIds(),callEntry.getParticipants(), IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
					} else if (callType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL || callType == EnumCallType.ENUM_INSTANT_PERSONAL_ALERT)
					{
						String contactUri;
						String contactName;
						if (callDir == EnumCallDirection.ENUM_DIALLED) 
						{
							contactUri = callEntry.getCalledPartyId();
							contactName = callEntry.getCalledParty();
						} else 
						{
							contactUri = callEntry.getOriginatorId();
							contactName = callEntry.getOriginator();
						}
						if (contactName == null || contactName.equals(""))
						{
							contactName = callEntry.getPhoneNumber();
						}
						if (contactUri == null) 
						{
							Logger.d(TAG,"--- contactUri = null ----");
						} else
						{
							EnumEntrySubscription subscriptionType = GlobalSettingsAgent.getSingletonObject()
							.getSelfSubscription();
							ICacheManager cacheManager=(ICacheManager)AppInterfaceFactory
							.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
							IPoCContact objContact=cacheManager.getContact(callEntry.getThreadId());
							if (objContact != null) {
								mName=objContact.getName();
								if(objContact.getPresence() != EnumPresence.ENUM_PRESENCE_AVAILABLE)
								{
									if(objContact.getSubscriptionType() == EnumEntrySubscription.ENUM_INVALID)
									{
										// Need to alert for non-PoC user
										showDialog(ID_CALL_ALERT_FOR_NON_POC);
										// Returning false here ends the handler early, after the
										// alert is shown, without starting the call.
										return false;
									}
									else if(objContact.getPresence() == EnumPresence.ENUM_PRESENCE_DND)
									{
										// Need to alert for DND
										showDialog(ID_CALL_ALERT_FOR_DND);
										return false;
									}
									else if(objContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
									{
										// Need to alert for offline
										showDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
										return false;
									}
								}
								if( subscriptionType == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION && 
										objContact.getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
								{
									// Need to alert for corporate contact
									showDialog(ID_CALL_CORPORATE_ALERT);
									return false;
								}
							}
							ActivityLauncher.launchActivityForPrivateCallFromHistory(getApplicationContext(),contactUri, contactName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
						}
					} 
					else if (callType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL)
					{
						String groupName = callEntry.getGroupname();
						String groupId = callEntry.getGroupId();
						if (groupName == null) 
						{
							groupName = "Unknown";
						}
						try {
							ICallsManager callsManager= (ICallsManager)AppInterfaceFactory
							.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
							// The call is launched only when the calls interface is available;
							// without it nothing happens and nothing is shown.
							if (callsManager != null)
							{
								if (groupId != null)
								{
									ActivityLauncher.launchActivityForPreArrangedGroupCall(this, groupId,
											groupName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
								} else 
								{
									showDialog(ID_DLG_GROUP_NOT_AVAILABLE);
									Logger.d(TAG,"-----------Group Id: Null----------");
								}

							}
						} catch (Exception e) {
							Logger.d(TAG,e);
						}
					}
				}
				break;
			case R.id.item_id_add_contact:
				// Disable add contact if corp subscription return.
				if (GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == 
					EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
				{
					break;
				}	
				
				if (callEntry != null)
				{
				String number = callEntry.getThreadId();
				String name = null;
				if (callEntry.getCallDirection() == EnumCallDirection.ENUM_DIALLED)
				{
					name = callEntry.getCalledParty();
				} else 
				{
					name = callEntry.getOriginator();
				}
				// To remove tel string.
				number = number.replace("tel:", "");
				launchCreateContactActivity(number, name);
				}
				break;
			case R.id.item_id_alert:
				if (callEntry == null)
				{
					break;
				}

				EnumCallType callType = callEntry.getCallType();
				callEntry.getCallDirection();
				if((callType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL) || (callType == EnumCallType.ENUM_INSTANT_PERSONAL_ALERT))
				{

					// The thread id, not the phone number, is the address the alert is sent to and
					// the key for the contact lookup.
					final String telUri = callEntry.getThreadId();
					if (telUri != null)
					{
						IPocEngineManager pocEngineManager = (IPocEngineManager)
						AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
						if (pocEngineManager != null)
						{
							EnumPresence presence = pocEngineManager.getSelfPresence();
							// A user in DND may not send alerts; the error dialog is shown and
							// nothing is sent.
							if(presence == EnumPresence.ENUM_PRESENCE_DND)
							{
								// Do not send the alert
								showDialog(ID_DLG_ALERT_SELF_PRESENCE_DND);
								break;
							}
						}	
						ICacheManager cacheManager=(ICacheManager)
						AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
						IPoCContact objContact=cacheManager.getContact(telUri);
						// Only a cached contact known to be offline blocks the alert; unknown
						// contacts are tried anyway.
						if(objContact != null && objContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
						{
							mName=objContact.getName();
							showDialog(ID_DLG_CANT_MAKE_PERSONAL_ALERT);
							break;
						}
						// Upon success of the API (Asynchronous) result , the dialog is dismissed.
						runOnUiThread(new Runnable() {

							public void run() 
							{
								showDialog(ID_DLG_IPA_SENT_STATUS);
							}

						});
						new Thread(){
							public void run() 
							{
								try
								{
									// Starts as failure, so a missing calls interface is reported
									// to the user as a failed alert.
									EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
									ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory
									.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);

									if(callsMgr != null)
									{
										errType = callsMgr.sendInstantPersonalAlert(telUri);
									}
									if(errType != EnumErrorType.ENUM_SUCCESS)
									{	
										runOnUiThread(new Runnable()
										{
											public void run()
											{
												HomeActivity.this.removeDialog(ID_DLG_IPA_SENT_STATUS);
												Logger.d(TAG, "--------------------- sendAlert:removeDialog ------------- ENUM_FAILURE");
												DialogController.getSingletonObject().displayToast(R.string.str_ipa_fail);
											}
										});
									}
								}catch(Exception e){
									e.printStackTrace();
								} 


							}
						}.start();
					}
				}
				break;
			case R.id.item_id_new_group:
				// Disable new group if corp subscription return.
				if (GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == 
					EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
				{
					break;
				}	
				// Re-reads the row from the list adapter, which also replaces the shared callEntry
				// field.
				callEntry = (IPocCallEntry)getListAdapter().getItem(info.position);
				if (callEntry != null)
				{
					String participants[] = callEntry.getParticipantIds();
					if (participants != null)
					{
						ICacheManager cacheMgr = (ICacheManager) 
							AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
						Vector<IPoCContact> contacts = new Vector<IPoCContact>();
						IPoCContact participant = null;
						// Participants missing from the contact cache are skipped, so only known
						// contacts are preselected.
						for (int i = 0; i < participants.length; i++)
						{
							participant = cacheMgr.getContact(participants[i]);
							if (participant != null)
							{
								contacts.add(participant);
							}
						}
						// Fetch contacts from cache and share.
						ICollection contactsCollection = cacheMgr.getCache(1);
						SharedContactsCache sharedCache = SharedContactsCache.getSingletonInstance();
						sharedCache.clear();
						sharedCache.setUnifiedContactList(contactsCollection);
						sharedCache.markEntriesAsSelected(contacts);
						Intent intent = new Intent(getApplicationContext(),CreateGroupActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivityForResult(intent,REQUEST_CODE_ADD_NEW_GROUP);
					}
				}

				break;
			case R.id.item_id_view_details:
				callEntry = (IPocCallEntry)getListAdapter().getItem(info.position);
				// Opens the detail screen keyed by thread id. Outgoing ad hoc calls pass both
				// participant names and ids; incoming ones and all other types pass a single
				// thread name.
				Intent callDetailRecord = new Intent(this, CallDetailRecordActivity.class);
				callDetailRecord.putExtra("thread.id", callEntry.getThreadId());
				if (callEntry.getCallType() == EnumCallType.ENUM_ADHOC_GROUP_CALL) //to devide form singele and adhoc grp call
				{
					if (callEntry.getCallDirection() == EnumCallDirection.ENUM_DIALLED) 
					{
						callDetailRecord.putExtra("adhoc.thread.names",callEntry.getParticipants());
						callDetailRecord.putExtra("adhoc.thread.id",callEntry.getParticipantIds());
					} else {
						callDetailRecord.putExtra("thread.name",callEntry.getOriginator());
					}
				} else {
					if (callEntry.getCallDirection() == EnumCallDirection.ENUM_DIALLED) 
					{
						callDetailRecord.putExtra("thread.name", callEntry.getCalledParty());
					} else {
						callDetailRecord.putExtra("thread.name",callEntry.getOriginator());
					}
				}
				callDetailRecord.putExtra("thread.call.type",
						callEntry.getCallType().toString());
				startActivity(callDetailRecord);
				break;
			case R.id.item_id_delete:
				if (callEntry != null)
				{
					// The entry's type picks the confirmation text; the thread id is read from
					// callEntry when the user confirms.
					mCallTypeForDelete = callEntry.getCallType();
				}
				showDialog(ID_DLG_DELETE_THREAD);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Launches the create contact activity.
	 */
	private void launchCreateContactActivity(String number, String name) {
		if (number != null) {
			Intent intent = new Intent(this, CreateContactActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("CONTACT_NUMBER", number);
			intent.putExtra("CONTACT_NAME", name);
			startActivityForResult(intent, REQUEST_CODE_ADD_NEW_CONTACT);
		}
	}

	/**
	 * Launches the create group activity.
	 */
	private void launchCreateGroupActivity()
	{
		try
		{
			Context cxt = getApplicationContext();
			final Intent intent = new Intent(cxt,CreateGroupActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			ICacheManager cacheManager = (ICacheManager)
				AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
						EnumAppInterface.ENUM_CACHE_INTERFACE);
			if(cacheManager != null)
			{
				ICollection collection = cacheManager.getCache(1);
				SharedContactsCache sharedCache = SharedContactsCache.getSingletonInstance();
				sharedCache.clear();
				sharedCache.setUnifiedContactList(collection);
			}
			startActivityForResult(intent,REQUEST_CODE_ADD_NEW_GROUP);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns an alert dialog.
	 * 
	 * @param _id
	 * @return
	 */
	private Dialog showAlertDialog(int _id) {
		CustomDialog dlg = new CustomDialog(this);
		switch (_id) {
		case ID_DLG_GROUP_NOT_AVAILABLE:
			String title = getResources().getString(R.string.str_error);
			String msg = getResources().getString(
					R.string.str_group_not_exist);
			dlg.setDialogParameter(161878, title, msg, null);
			dlg.setDismissButton(
					new CustomDialog.DismissButtonOnClickListner() {

						public void onClickDismissButton(CustomDialog d,
								Object context) {
							removeDialog(ID_DLG_GROUP_NOT_AVAILABLE);
							mCurDlgId = -1;
						}
			}, null);
			return dlg;

		default:
			return null;
		}
	}

	/**
	 * Shows custom option dialog based on the request..
	 * 
	 * @param _id
	 * @return
	 */
	private Dialog showCustomOptionDialog(int _id) {
		try {
			String title = "";
			String dlgMsg = "";
			CustomDialog dlg = null;
			switch (_id) {
			case ID_DLG_DELETE_THREAD:
				dlg = new CustomDialog(this);
				title = getString(R.string.str_confirm);
				// Any type other than a private call or personal alert uses the group-history
				// wording.
				if ((mCallTypeForDelete != EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL)
						&& (mCallTypeForDelete != EnumCallType.ENUM_INSTANT_PERSONAL_ALERT))
				{
					dlgMsg = getString(R.string.str_clr_per_group_history);

				} else {
					dlgMsg = getString(R.string.str_clr_per_call_history);
				}
				dlg.setDialogParameter(161929, title, dlgMsg, null);

				dlg.setOptionButton(
						getResources().getString(R.string.str_alert_button_title),
						null, new CustomDialog.OptionButtonOnClickListner() {
							public void onClickOptionButton(
									CustomDialog dialog, Object context) {

								try {

									if (mAdapter != null) 
									{
										ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory
										.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
										EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
										if (callsMgr != null) 
										{
											// Deletes the thread of the entry chosen in the
											// context menu; a null thread id leaves errType at
											// failure and shows no toast.
											String threadId = callEntry.getThreadId();
											if (threadId != null)
											{
												errType = callsMgr.deleteCallHistoryThread(threadId);
											} else
											{
												Logger.d(TAG,"----- Thread Id = null ------");
											}

										}

										if (errType == EnumErrorType.ENUM_SUCCESS) 
										{
											DialogController.getSingletonObject().displayToast(R.string.str_thread_deleted);
										}
										dialog.cancel();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

								// The tracked dialog is removed after the delete attempt, whether
								// it succeeded or threw.
								if (mCurDlgId != -1) {

									removeDialog(mCurDlgId);

								}
								mCurDlgId = -1;
								dialog.cancel();
							}
						});
				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {
							public void onClickDismissButton(
									CustomDialog dialog, Object context) {
								if (mCurDlgId != -1) {

									removeDialog(mCurDlgId);

								}
								mCurDlgId = -1;
								dialog.cancel();
							}
						}, null);
				return dlg;

			case ID_DLG_DELETEALL_HISTORY:
				dlg = new CustomDialog(this);
				title = getString(R.string.str_confirm);
				dlgMsg = getString(R.string.str_clr_all_history);

				dlg.setDialogParameter(161929, title, dlgMsg, null);

				dlg.setOptionButton(
						getResources().getString(R.string.str_alert_button_title),
						null, new CustomDialog.OptionButtonOnClickListner() {
							public void onClickOptionButton(
									CustomDialog dialog, Object context) {

								try {

									if (mAdapter != null) 
									{

										ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory
										.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
										EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
										if (callsMgr != null)
										{
											// Deletes the whole history; refreshList below runs
											// only on success, so a failed delete leaves the list
											// unchanged.
											errType = callsMgr.deleteCallHistory();
										} 

										if (errType == EnumErrorType.ENUM_SUCCESS) {

											DialogController.getSingletonObject().displayToast(R.string.str_thread_deleted);
											refreshList();
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

								if (mCurDlgId != -1) {

									removeDialog(mCurDlgId);

								}
								mCurDlgId = -1;
								dialog.cancel();
							}
						});
				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {
							public void onClickDismissButton(
									CustomDialog dialog, Object context) {
								if (mCurDlgId != -1) {

									removeDialog(mCurDlgId);

								}
								mCurDlgId = -1;
								dialog.cancel();
							}
						}, null);

				return dlg;

			case ID_DLG_CONTACT_ADD_SUCCESS:
				// The title is the contact name stored in mName just before the dialog is shown.
				title = mName;
				dlgMsg = "\t\t"
						+ getResources().getString(
								R.string.str_contact_add_success);
				dlg = new CustomDialog(this);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							public void onClickDismissButton(
									CustomDialog dialog, Object context) {
								removeDialog(ID_DLG_CONTACT_ADD_SUCCESS);
								mCurDlgId = -1;

							}
						}, null);
				return dlg;
			case ID_DLG_GROUP_ADD_SUCCESS:
				title = mName;
				dlgMsg = "\t\t"
						+ getResources().getString(
								R.string.str_group_add_success);
				dlg = new CustomDialog(this);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {
							public void onClickDismissButton(
									CustomDialog dialog, Object context) {

								removeDialog(ID_DLG_GROUP_ADD_SUCCESS);
								mCurDlgId = -1;
							}
						}, null);
				return dlg;
			case ID_CALL_ALERT_FOR_NON_POC:
				// A device tone is played as the dialog is built; because dismissal removes the
				// dialog, the tone plays again each time it is shown.
				DroidApiManager.getInstance().playTone(3);
				title = mName;
				dlgMsg = getString(R.string.str_call_non_poc_subscriber);
				dlg = new CustomDialog(this);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(
						getString(R.string.str_ok),
						null, new CustomDialog.OptionButtonOnClickListner() {
							
							public void onClickOptionButton(
									CustomDialog dialog, Object context) {
								// _id is captured by the handler; removing by id rather than by
								// mCurDlgId removes this dialog even if another dialog was shown
								// since.
								removeDialog(_id);
								mCurDlgId = -1;
							}
						});

				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							public void onClickDismissButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						},null);
				return dlg;
			case ID_CALL_ALERT_FOR_DND:
				title = mName;
				DroidApiManager.getInstance().playTone(3);
				dlgMsg = getString(R.string.str_call_for_DND_user);
				dlg = new CustomDialog(this);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(
						getString(R.string.str_ok),
						null, new CustomDialog.OptionButtonOnClickListner() {

							public void onClickOptionButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						});

				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							public void onClickDismissButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						},null);
				return dlg;
				
			case ID_DLG_CANT_MAKE_CALL_ALERT:
				title = mName;
				DroidApiManager.getInstance().playTone(3);
				dlgMsg = getString(R.string.str_call_unavailable_user);
				dlg = new CustomDialog(this);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(
						getString(R.string.str_ok),
						null, new CustomDialog.OptionButtonOnClickListner() {
							
							public void onClickOptionButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						});

				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							public void onClickDismissButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						},null);
				return dlg;
			case ID_CALL_CORPORATE_ALERT:
				// Unlike the other call alerts, the corporate alert builds its dialog without
				// playing a tone.
				title = mName;
				dlgMsg = getString(R.string.str_public_user_call_corporate);
				dlg = new CustomDialog(this);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(
						getString(R.string.str_ok),
						null, new CustomDialog.OptionButtonOnClickListner() {
							
							public void onClickOptionButton(
									CustomDialog dialog, Object context) {
								
								removeDialog(_id);
								mCurDlgId = -1;
							}
						});

				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							public void onClickDismissButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						},null);
				return dlg;
			case ID_DLG_CANT_MAKE_PERSONAL_ALERT:
				DroidApiManager.getInstance().playTone(3);
				title = mName;
				dlgMsg = getString(R.string.str_send_alert_for_offline_user);
				dlg = new CustomDialog(this);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(
						getString(R.string.str_ok),
						null, new CustomDialog.OptionButtonOnClickListner() {
							
							public void onClickOptionButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						});

				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							public void onClickDismissButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						},null);
				return dlg;
			case ID_DLG_ALERT_SELF_PRESENCE_DND:
				DroidApiManager.getInstance().playTone(3);
				// Unlike the other alerts, this one uses the generic error title, since it
				// concerns the user and not a contact.
				title = getString(R.string.str_error);
				dlgMsg = getString(R.string.str_send_alert_from_DND_user);
				dlg = new CustomDialog(this);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setOptionButton(
						getString(R.string.str_ok),
						null, new CustomDialog.OptionButtonOnClickListner() {
							
							public void onClickOptionButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						});

				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							public void onClickDismissButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						},null);
				return dlg;
			case ID_DLG_ERROR_IPA_FAILED:
				title = getString(R.string.str_error);
				dlgMsg = getResources().getString(
						R.string.str_ipa_fail);
				dlg = new CustomDialog(this);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							public void onClickDismissButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						},null);
				return dlg;
			case ID_DLG_SUCCESS_IPA_SENT:
				title = getResources().getString(
						R.string.str_notification_ipa_title);
				dlgMsg = getResources().getString(
						R.string.str_ipa_success);
				dlg = new CustomDialog(this);
				dlg.setDialogParameter(161929, title, dlgMsg, null);
				dlg.setDismissButton(
						new CustomDialog.DismissButtonOnClickListner() {

							public void onClickDismissButton(
									CustomDialog dialog, Object context) {
								removeDialog(_id);
								mCurDlgId = -1;
							}
						},null);
				return dlg;
			default:
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Returns the result activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case REQUEST_CODE_ADD_NEW_CONTACT:

				break;

			case REQUEST_CODE_ADD_NEW_GROUP:

				break;
			}
		}
		else if(resultCode == RESULT_CANCELED)
		{
			switch (requestCode)
			{
			case REQUEST_CODE_ADD_NEW_CONTACT:

				break;
			case REQUEST_CODE_ADD_NEW_GROUP:

				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns the properly instantiates call activity from the history item.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		if( GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
		{
			IPocCallEntry callEntry = (IPocCallEntry) getListAdapter().getItem(position);
			if(callEntry != null)
			{
				EnumCallType callType = callEntry.getCallType();
				EnumCallDirection callDir = callEntry.getCallDirection();
				if (callType == EnumCallType.ENUM_ADHOC_GROUP_CALL) 
				{
					ActivityLauncher.launchActivityForAdhocCall( this, callEntry.getParticipantIds(), callEntry.getParticipants(), IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
				} 
				else if(callType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL || callType == EnumCallType.ENUM_INSTANT_PERSONAL_ALERT)
				{
					String contactUri;
					String contactName;
					if (callDir == EnumCallDirection.ENUM_DIALLED) 
					{
						contactUri = callEntry.getCalledPartyId();
						contactName = callEntry.getCalledParty();
					}
					else
					{
						contactUri = callEntry.getOriginatorId();
						contactName = callEntry.getOriginator();
					}
					if(contactName == null)
					{
						contactName = callEntry.getPhoneNumber();
					}
					if (contactName == null) 
					{
						contactName = "Unknown";
					}
					if (contactUri == null) 
					{
						Logger.d(TAG,"--- contactUri = null ----");
					}
					else
					{
						EnumEntrySubscription subscriptionType = GlobalSettingsAgent.getSingletonObject()
						.getSelfSubscription();
						ICacheManager cacheManager=(ICacheManager)
						AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
						// The contact is looked up by thread id; a contact missing from the cache
						// skips every check and is called directly.
						IPoCContact objContact=cacheManager.getContact(callEntry.getThreadId());
						if(objContact != null)
						{
							mName=objContact.getName();
							if(objContact.getPresence() != EnumPresence.ENUM_PRESENCE_AVAILABLE)
							{
								if(objContact.getSubscriptionType() == EnumEntrySubscription.ENUM_INVALID)
								{
									// Need to alert for non-PoC user
									showDialog(ID_CALL_ALERT_FOR_NON_POC);
									return;
								}
								else if(objContact.getPresence() == EnumPresence.ENUM_PRESENCE_DND)
								{
									// Need to alert for DND
									showDialog(ID_CALL_ALERT_FOR_DND);
									return;
								}
								else if(objContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
								{
									// Need to alert for offline
									showDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
									return;
								}
							}
							if( subscriptionType == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION && 
									objContact.getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
							{
								// Need to alert for corporate contact
								showDialog(ID_CALL_CORPORATE_ALERT);
								return;
							}
						}
						ActivityLauncher.launchActivityForPrivateCallFromHistory(getApplicationContext(),contactUri, contactName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
					}
				} 
				else if (callType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL)
				{
					String groupName = callEntry.getGroupname();
					String groupId = callEntry.getGroupId();
					if(groupName == null)
					{
						groupName = "Unknown";
					}
					if(groupId != null)
					{
						ActivityLauncher.launchActivityForPreArrangedGroupCall( this, groupId, groupName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
					}
					else
					{ 
						showDialog(ID_DLG_GROUP_NOT_AVAILABLE);
						Logger.d(TAG, "-----------Group Id: Null----------");
					}
				}
			}
		}
	}

	/**
	 * Joins the participant names with commas.
	 * 
	 * @param name
	 * @return
	 */
	private String getParticipantsNames(String name[]) {
		try {
			// The capacity is only a starting size for the builder; it grows as names are
			// appended.
			StringBuilder participantsBuilder = new StringBuilder(name.length);
			if (name != null) {
				final int size = name.length;
				for (int i = 0; i < size; i++) {
					participantsBuilder.append(name[i]);
					if (i != size - 1) {
						participantsBuilder.append(",");
					}
				}

				return participantsBuilder.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getString(R.string.str_adhoc_grp_call);
	}

	@Override
	public void handlePrivateCall(int contactPosition) 
	{
		IPocCallEntry callEntry = (IPocCallEntry)getListAdapter().getItem(contactPosition);
		Intent callDetailRecord = new Intent(this, CallDetailRecordActivity.class);
		callDetailRecord.putExtra("thread.id", callEntry.getThreadId());
		//to devide form singele and adhoc grp call
		if (callEntry.getCallType() == EnumCallType.ENUM_ADHOC_GROUP_CALL) 
		{
			if (callEntry.getCallDirection() == EnumCallDirection.ENUM_DIALLED) 
			{
				callDetailRecord.putExtra("adhoc.thread.names",callEntry.getParticipants());
				callDetailRecord.putExtra("adhoc.thread.id",callEntry.getParticipantIds());
			} 
			else 
			{
				callDetailRecord.putExtra("thread.name",callEntry.getOriginator());
			}
		} 
		else 
		{
			if (callEntry.getCallDirection() == EnumCallDirection.ENUM_DIALLED)
			{
				callDetailRecord.putExtra("thread.name", callEntry.getCalledParty());
			} 
			else
			{
				callDetailRecord.putExtra("thread.name",callEntry.getOriginator());
			}
		}
		callDetailRecord.putExtra("thread.call.type",callEntry.getCallType().toString());
		
		startActivity(callDetailRecord);
	}

	@Override
	public void handleQuickBadge(int selectedBadge, int contactPosition) {

	}	

	@Override
	public void handleAvailabilityView() {
		availHandler.sendEmptyMessage(0);
	}
	
	/**
	 * Search listener.
	 */
	private TextWatcher mSearchTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {

				int filteredCount = 0;
				String filterStr = null;
				try {
					// A null search field is caught here; filterStr then stays null and is passed
					// to applyFilter as is.
					filterStr = mSearchText.getText().toString();
				} catch (NullPointerException ne) {
					ne.printStackTrace();
				}
				filteredCount = mAdapter.applyFilter(filterStr);
				if (filteredCount == 0) {
					mNoItems.setText(getString(R.string.str_no_match));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

		}
	};	

	/**
	 * Self presenence listener
	 */
	private ISelfPresenceObserver mSelfPresenceObserver = new ISelfPresenceObserver() {

		@Override
		public void onSelfPresenceChanged(final EnumPresence presence, final EnumErrorType errType, boolean IsUserInititied) {
			HomeActivity.this.runOnUiThread(new Runnable() {
				public void run()
				{
					try 
					{
						if(errType == EnumErrorType.ENUM_SUCCESS)
						{
							if (presence == EnumPresence.ENUM_PRESENCE_DND) {
								if (mPresenceIcon != null) {
									mPresenceIcon.setImageResource(R.drawable.presence_dnd);
								}
								if(mTextView != null)
								{
									mTextView.setText(getString(R.string.str_presence_dnd));
								}
								mPresenceState = DND;
								mCurPresence = presence;
							}
							else if (presence == EnumPresence.ENUM_PRESENCE_AVAILABLE) 
							{
								if (mPresenceIcon != null) {
									mPresenceIcon.setImageResource(R.drawable.presence_available);
								}
								if(mTextView != null)
								{
									mTextView.setText(getString(R.string.str_presence_available));
								}
								mPresenceState = AVAILABLE;
								mCurPresence = presence;
							}
							else
							{
								if (mPresenceIcon != null) {
									mPresenceIcon.setImageResource(R.drawable.presence_offline);
								}
								if(mTextView != null)
								{
									mTextView.setText(getString(R.string.str_presence_offline));
								}
								mPresenceState = OFFLINE;
								mCurPresence = presence;
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

			});
			Logger.d(TAG,"------Setting Self Presence onSelfPresenceChanged to "+presence.toString()+"mCurPresence is"+mCurPresence.toString());
			// Shown even when errType reports failure; IsUserInititied is passed on to the
			// notification manager.
			AppNotificationMgr.showPresenceNotification(getApplicationContext(), presence, IsUserInititied);
		}
	};

	/**
	 * Task to set the presence.
	 */
	public class SetSelfPresenceTask extends AsyncTask<EnumPresence, Void, Void> {

		@Override
		protected Void doInBackground(EnumPresence... params) {
			try
			{
				// Update the Self Presence
				Logger.d(TAG, "-------- Set Self Presence Type : "   + params[0]);
				IPocEngineManager pocEngineMgr = (IPocEngineManager)AppInterfaceFactory
				.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
				if (pocEngineMgr != null) 
				{
					EnumErrorType errType = pocEngineMgr.setSelfPresence(params[0]);
					Logger.d(TAG, "-------- Set Self Presence Error Type : "   + errType.toString());
					if( errType != EnumErrorType.ENUM_SUCCESS)
					{
						try
						{
							if(errType == EnumErrorType.ENUM_NETWORK_ERROR)
							{
								DialogController.getSingletonObject().displayToast(getString(R.string.str_nw_unavailable));
							}
							else if(errType != EnumErrorType.ENUM_SUCCESS)
							{
								DialogController.getSingletonObject().displayToast(getString(R.string.str_presence_update_failed));
							}
						}
						catch(Exception e)
						{
							Logger.d(TAG,e);
						}
					}
				}
			}
			catch(Exception e)
			{
				Logger.d(TAG,e);
			}
			return null;
		}
	}

	/**
	 * Refreshes the list when the color setting changes.
	 */
	private BroadcastReceiver mColorSettingListener = new BroadcastReceiver() {	    
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			try
			{
				final String action = intent.getAction();
				if (action != null)
				{
					if(action.equals("color.changed") && mAdapter != null)
					{
						mAdapter.notifyDataSetInvalidated();
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}   
	};

	/**
	 * Runs once, posted from onCreate. initWidgets runs first so the presence views exist before
	 * they are set. Then it registers the presence and contact/group observers and the broadcast
	 * receivers, and reads the accessory settings.
	 */
	private Runnable mScreenCreateRunnable = new Runnable() {
		@Override
		public void run() 
		{
			Logger.d(TAG,"----------mScreenCreateRunnable ---------------");
			HomeActivity.this.initWidgets();
			UIController.getSingletonObject().registerSelfPresenceObserver(mSelfPresenceObserver);
			IPocEngineManager pocEngineManager = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
			if(pocEngineManager != null)
			{
				 EnumPresence curPresence = pocEngineManager.getSelfPresence();
				 // The notification shows the startup presence; false marks it as not set by the
				 // user.
				 AppNotificationMgr.showPresenceNotification(getApplicationContext(), curPresence,false);
				 if(curPresence == EnumPresence.ENUM_PRESENCE_DND)
				 {
						if (mPresenceIcon != null) {
							mPresenceIcon
							.setImageResource(R.drawable.presence_dnd);
						}
						if(mTextView != null)
						{
							mTextView.setText(getString(R.string.str_presence_dnd));
						}
						mPresenceState = DND;
						mCurPresence = curPresence;
				 }
				 else if(curPresence == EnumPresence.ENUM_PRESENCE_AVAILABLE)
				 {
						if (mPresenceIcon != null) {
							mPresenceIcon
							.setImageResource(R.drawable.presence_available);
						}
						if(mTextView != null)
						{
							mTextView.setText(getString(R.string.str_presence_available));
						}
						mPresenceState = AVAILABLE;
						mCurPresence = curPresence;
				 }
				 else
				 {
						if (mPresenceIcon != null) {
							mPresenceIcon
							.setImageResource(R.drawable.presence_offline);
						}
						if(mTextView != null)
						{
							mTextView.setText(getString(R.string.str_presence_offline));
						}
						mPresenceState = OFFLINE; 
						mCurPresence = curPresence;
				 }
				 Logger.d(TAG,"------OnCreate Setting Self Presence onSelfPresenceChanged to "+curPresence.toString()+"mCurPresence is"+mCurPresence.toString());
			}

			// register for update
			UIController.getSingletonObject().registerObserver(mContactObserver);
			// Only the contact observer is removed in onDestroy; the groups observer stays
			// registered with UIController.
			UIController.getSingletonObject().registerObserver(mGroupsObserver);
			// register for history update
			HomeActivity.this.registerReceiver(mUpdateHistoryReceiver, new IntentFilter("poc.history.updated"));
			//register for clear selection
			if(mClearSelectionEventActionListener != null)
			{
				IntentFilter filter = new IntentFilter();
				filter.addAction("tab.change.home");
				HomeActivity.this.registerReceiver(mClearSelectionEventActionListener, filter);
			}

			if(mColorSettingListener != null)
			{
				IntentFilter filter = new IntentFilter();
				filter.addAction("color.changed");
				HomeActivity.this.registerReceiver(mColorSettingListener, filter);
			}
			
			// The setting is an int flag; only the value 1 enables Bluetooth accessory handling,
			// and any other value disables it.
			if (GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1) {
				mIsFenmezoAccessorySupportEnabled = true;
					Logger.d(TAG, "-----------mIsFenmezoAccessorySupportEnabled enabled");

					try {
						mHomeActivityForeground = true;

						mAccessorybtHandler =AccessoryBluetoothServer.getSingletonInstance(getApplicationContext());
						mBtAdapter = BluetoothAdapter.getDefaultAdapter();
						Logger.d(TAG, "Got BluetoothAdapter instance "	+ mBtAdapter);
						// Device does not support Bluetooth
						if (mBtAdapter == null) {
							Logger.e(TAG, "Device does not support Bluetooth!");
						}
						
						//Register braodcast receive listener
						if (mFenmezoAccessoryCmdReceiver != null) {
							// Register receivers for registered actions
							IntentFilter AccessoryCmdFilter = new IntentFilter();
							AccessoryCmdFilter.addAction("poc.event.ptt_key_down");
							AccessoryCmdFilter.addAction("poc.event.ptt_key_up");
							AccessoryCmdFilter.addAction("poc.event.ptt_end_call");
							AccessoryCmdFilter.addAction("poc.event.ptt_call_setup");
							AccessoryCmdFilter.addAction("poc.event.ptt_jog_dial_down");
							AccessoryCmdFilter.addAction("poc.event.ptt_jog_dial_up");
							
							// RECEIVER_NOT_EXPORTED limits the accessory PTT actions to broadcasts
							// from this app, so other apps cannot trigger calls through it.
							ContextCompat.registerReceiver(HomeActivity.this,
									mFenmezoAccessoryCmdReceiver,
									AccessoryCmdFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
							Logger.d(TAG, "Broadcast Receiver"
									+ " for incoming BT command"
									+ " is registered.");
						}
					} catch (Exception e) {
						Logger.d(TAG, e);
					}
			} else {
				mIsFenmezoAccessorySupportEnabled = false;
				Logger.d(TAG, "-----------mIsFenmezoAccessorySupportEnabled disabled");
			}
			
			// Only the value 1 enables the wired headset hook handling in onKeyDown and onKeyUp.
			if (GlobalSettingsAgent.getSingletonObject().IsFenmezoWiredAccessorySupportEnabled() == 1) {
					mIsFenmezoWiredAccessorySupportEnabled = true;
					Logger.d(TAG, "-----------mIsFenmezoWiredAccessorySupportEnabled enabled");
			} else {
				mIsFenmezoWiredAccessorySupportEnabled = false;
				Logger.d(TAG, "-----------mIsFenmezoWiredAccessorySupportEnabled disabled");
			}
		}
	};

	/**
	 * Monitor receiver for Bluetooth Device
	 */	
	private BroadcastReceiver mFenmezoAccessoryCmdReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if ((GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() == 0)
						&& (GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED == false) && (mHomeActivityForeground == true)) {
					final String action = intent.getAction();
					if((mMenu != null) && (mMenu.hasVisibleItems() == true))
					{
						mMenu.close();
						mMenu = null;
						ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						transportManager.sendAck(AccessoryUtils.getInstance().getEnumAck(action), EnumEventAckStatus.ENUM_EVENT_FAILURE);
						Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck " + AccessoryUtils.getInstance().getEnumAck(action) +  "EnumEventAckStatus " + EnumEventAckStatus.ENUM_EVENT_FAILURE);									
						
					}
					else if((mContextMenu != null) && (mContextMenu.hasVisibleItems() == true))
					{
						mContextMenu.close();
						mContextMenu = null;
						ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						transportManager.sendAck(AccessoryUtils.getInstance().getEnumAck(action), EnumEventAckStatus.ENUM_EVENT_FAILURE);
						Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck " + AccessoryUtils.getInstance().getEnumAck(action) +  "EnumEventAckStatus " + EnumEventAckStatus.ENUM_EVENT_FAILURE);									
					}
					else
					{
						// isLaunchCallActivityAllowed gates the key-down; when it is false, the
						// key-down gets no acknowledgement.
						if (action != null	&& action.equals("poc.event.ptt_key_down") && GlobalSettingsAgent.getSingletonObject().isLaunchCallActivityAllowed() == true) {
							// With no pending alerts the last history entry is redialled and
							// success acknowledged; pending alerts get a manual-input
							// acknowledgement instead.
							if(PoCAlertQueue.getSingletonObject().size() == 0 )
							{
								Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: ACTION_PTT_KEY_DOWN mFenmezoAccessoryCmdReceiver");
								launchCallActivity(IConstants.ACCESSORY_TYPE_BT_COVER);
								Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: Sending acknowledgement for: ACTION_PTT_KEY_DOWN");
								ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
								transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK, EnumEventAckStatus.ENUM_EVENT_SUCCESS);
								Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck " + EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK +  "EnumEventAckStatus " + EnumEventAckStatus.ENUM_EVENT_SUCCESS);									

							}
							else if(PoCAlertQueue.getSingletonObject().size() != 0 )
							{
									// MANUAL_INPUT
									ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
									transportManager.sendAck(AccessoryUtils.getInstance().getEnumAck(action), EnumEventAckStatus.ENUM_MANUAL_INPUT);
									Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck " + AccessoryUtils.getInstance().getEnumAck(action) +  "EnumEventAckStatus " + EnumEventAckStatus.ENUM_MANUAL_INPUT);									
							}
							else
							{
								// UI_NOT_READY

								ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
								transportManager.sendAck(AccessoryUtils.getInstance().getEnumAck(action), EnumEventAckStatus.ENUM_UI_NOT_READY);
								Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck " + AccessoryUtils.getInstance().getEnumAck(action) + "EnumEventAckStatus " + EnumEventAckStatus.ENUM_UI_NOT_READY);
								
							}	
						}
					}
				}
			} catch (Exception e) {
				// EVENT_FAILURE

				ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
				// Any exception is acknowledged as a failed PTT key-down, whatever action the
				// broadcast carried.
				transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK, EnumEventAckStatus.ENUM_EVENT_FAILURE);
				Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck " + EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK + "EnumEventAckStatus " + EnumEventAckStatus.ENUM_EVENT_FAILURE );
				e.printStackTrace();
			}
		}
	};
	/**
	 * Clear selection after a search.
	 */
	private BroadcastReceiver mClearSelectionEventActionListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			try {

				if (mIsSearchEnabled) {
					Thread searchThread = new Thread() {
						@Override
						public void run() {

							HomeActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									enableSearchView(false);
									// No filter is re-applied, so the adapter keeps whatever
									// filter it has until refreshList or new search text changes
									// it.
									mAdapter.notifyDataSetChanged();
									mAdapter.notifyDataSetInvalidated();

								}
							});
						}
					};
					searchThread.start();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Shows the offline presence state when the availability view changes.
	 */
	private Handler availHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (mPresenceIcon != null) {
				mPresenceIcon
				.setImageResource(R.drawable.presence_offline);
			}
			if(mTextView != null)
			{
				mTextView.setText(getString(R.string.str_presence_offline));
			}
			mPresenceState = OFFLINE;

		}

	};
	
	/**
	 * Acts only on add-contact results and IPA results, and only when the home tab (index 0) is
	 * selected; the other callbacks are left empty.
	 */
	private IContactsObserver mContactObserver = 
		new IContactsObserver()
	{
		@Override
		public void contactDeleteResponse(Vector contactsIDList, EnumErrorType errType)
		{
		}
		
		@Override
		public void contactAddResponse(Vector contactList, EnumErrorType errType) 
		{
			try 
		{
				Logger.d(TAG,"-- Home Activity;contactAddResponse() -------------");
				// The flag is never changed, so a successful add always shows the toast.
				boolean isRefreshReqd = true;
				if (GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() == 0) 
				{
					Logger.d(TAG,"-- In Home Tab -------------");
					if (errType == EnumErrorType.ENUM_SUCCESS) {
						// With several contacts added, mName takes the first one's name.
						if (contactList.size() > 0) {
							IPoCContact pocContact = (IPoCContact) contactList.elementAt(0);
							mName = pocContact.getName();
						}
						// Success and failure are announced by broadcast; the failure carries the
						// error type as text under "poc.error_type".
						Intent intent = new Intent("poc.add_contact.success");
						sendBroadcast(intent);
						if (isRefreshReqd) {
							DialogController.getSingletonObject().displayToast(R.string.str_contact_add_success);
						}
					} else {
						Intent intent = new Intent("poc.add_contact.failed");
						intent.putExtra("poc.error_type", "" + errType);
						sendBroadcast(intent);
					}
				}
			} catch (Exception e) {
				Logger.d(TAG,e);
			}
		}
		
		@Override
		public void contactRenamedResponse(IPoCContact pocContact, String prevName, EnumErrorType errType)
		{
		}
		@Override
		public void ipaSentCallBack(EnumErrorType errType) {
			if (GlobalSettingsAgent.getSingletonObject().getCurrentTabIndex() == 0) 
			{
				Logger.d(TAG,"--------------------- ipaSentCallBack ------------- "+errType.toString());
				if(errType == EnumErrorType.ENUM_SUCCESS){
				    // Remove the previous dialog
					HomeActivity.this.removeDialog(ID_DLG_IPA_SENT_STATUS);
					DialogController.getSingletonObject().displayToast(R.string.str_ipa_success);
					Logger.d(TAG,"--------------------- ipaSentCallBack removeDialog ------------- "+errType.toString());

				}else{
					HomeActivity.this.removeDialog(ID_DLG_IPA_SENT_STATUS);
					DialogController.getSingletonObject().displayToast(R.string.str_ipa_fail);
					Logger.d(TAG,"--------------------- ipaSentCallBack removeDialog ------------- "+errType.toString());

				}
			}
		}

		@Override
		public void TempMethodForPresenceRelatedRefresh()
		{
		}
		
	};
	
	/**
	 * Only groupAddResponse does anything, and only on the home tab; the other callbacks are
	 * empty.
	 */
	private IGroupsObserver mGroupsObserver = new IGroupsObserver()
	{
		@Override
		public void groupAddResponse(IPocGroup pocGroup, EnumErrorType errType) 
		{
			try 
			{
				if (GlobalSettingsAgent.getSingletonObject()
						.getCurrentTabIndex() == 0) 
				{
					Logger.d(TAG,"-- HomeActivity;groupAddResponse() -------------");
					if (errType == EnumErrorType.ENUM_SUCCESS) 
					{
						if (pocGroup != null)
						{
							Intent intent = new Intent("poc.add_group.success");
							sendBroadcast(intent);
							mName = pocGroup.getName();
							DialogController.getSingletonObject().displayToast(R.string.str_group_add_success);
						}
					} 
					else 
					{
						// On failure the current dialog is closed before the failure broadcast, so
						// a pending add-group dialog does not stay open.
						DialogEventDispatcher.getSingletonObject().cancelCurrentDlg();
						Intent intent = new Intent("poc.add_group.failed");
						String errStr = "" + errType;
						Logger.d(TAG,"---- Error STR = " + errStr);
						intent.putExtra("poc.error_type",errStr);
						sendBroadcast(intent);
					}

				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		@Override
		public void groupDeleteResponse(String groupId, EnumErrorType errType)
		{
			
		}
		@Override
		public void groupUpdateResponse(IPocGroup pocGroup, EnumErrorType errType)
		{
			
		}
		@Override
		public void TempMethodForPresenceRelatedRefresh() {
			
		}
		@Override
		public void groupMemberUpdateResponse(IPocGroup pocGroup, EnumErrorType errType) {
			
		}
	};
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
				&& (mIsSearchEnabled == true)) {
			if (mNoItems != null) {
				mNoItems.setPadding(0, 190, 0, 0);
			}
		} else {
			if (mNoItems != null) {
				mNoItems.setPadding(0, 0, 0, 0);
				mNoItems.setGravity(Gravity.CENTER);
			}
		}
	}
}
