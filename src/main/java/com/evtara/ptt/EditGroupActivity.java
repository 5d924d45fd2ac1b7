/*
 * Shows one group's details or lets the user edit it. The group arrives serialized in the
 * "DATA_OBJECT" intent extra. The screen stacks header views (name, settings, member-count label
 * and an optional add-members row) above an expandable member list backed by EditGroupAdapter.
 * Save copies the adapter's selected members, favourite flag, avatar and colour onto the group on
 * a worker thread and hands it to UIController. The outcome arrives as broadcasts that close the
 * progress dialog and finish the activity. Dialogs are built on demand in onCreateDialog and can
 * wait in mActiveDlgId while paused. PTT keys, the headset hook and accessory broadcasts launch a
 * group call.
 */
package com.evtara.ptt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.evtara.ptt.adapter.EditGroupAdapter;
import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.DialogEventDispatcher;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.interfaces.EnumFavoriteType;
import com.evtara.ptt.interfaces.IAdapterListener;
import com.evtara.ptt.interfaces.IConstants;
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
import com.evtara.ptt.util.SharedContactsCache;
import com.evtara.ptt.util.StrUtils;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumColor;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IGroupsManager;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.api.interfaces.IPocGroupMember;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.ITransportManager;
import com.fenmezo.util.accessory.AccessoryBluetoothServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

public class EditGroupActivity extends ExpandableListActivity implements IAdapterListener {
	private static final String TAG = "com.evtara.ptt.EditGroupActivity";

	/**
	 * Every ID_DLG_* and ID_PROGRESS_* value is a key passed to showDialog and removeDialog and
	 * switched on in onCreateDialog. The values must therefore stay distinct across the whole set,
	 * even though they are declared out of numeric order.
	 */
	private static final int ID_DLG_DELETE_GROUP_PROGRESS = 3;
	// progress dialog id for updating group
	private static final int ID_DLG_UPDATING_GRP = 1;
	// dialog ids
	private static final int ID_DLG_GROUP_DELETE = 2;
	private static final int ID_DLG_GROUP_FAV_DELETE = 4;
	private static final int ID_DLG_ERROR_GROUP_DELETE_FAILED = 5;
	private static final int ID_DLG_ERROR_GROUP_NAME_EXIST = 48;
	private static final int ID_DLG_ERROR_GROUP_UPDATE_FAILED = 56;
	private static final int ID_DLG_ERROR_MAX_MEMBER_LIMIT_CROSSED = 51;
	private static final int ID_DLG_NETWORK_UNAVAILABLE = 52;
	private static final int ID_DLG_GROUP_MEMBER_RENAME = 7;
	private static final int ID_DLG_SYNC_IN_PROGRESS = 9;
	private static final int ID_PROGRESS_DLG_GROUP_MEMBER_RENAME = 8;
	private static final int ID_DLG_MAX_FAVORITE_REACHED = 16;

	/**
	 * The request codes below are matched in onActivityResult to tell the colour picker, the
	 * add-members wizard and the icon picker apart. They must differ from each other.
	 */
	private static final int PICK_GROUP_COLOR = 1197364;

	private static final int REQUEST_CODE_ADDMEMBERS = 1197365;

	private static final int PICK_GROUP_ICON = 5515139;

	private boolean isHeadSetUsed = false;

	/**
	 * Stays null, and initLayoutView passes it to setGroupIndicator, so the list draws no expand
	 * or collapse arrow next to member rows.
	 */
	private Drawable mGroupIndicator = null;

	private View mGrpNameViewLayout = null;

	private View mGrpSettingsViewLayout = null;
	private View mAddMembersView = null;
	private TextView mModifyMembers = null;
	private EditText mGrpNameView = null;
	private View mAddMemebersText = null;

	private Button mFavoriteButton = null;
	private ImageView mGrpAvatarView = null;
	private ImageView mColorSelectorView = null;
	private Button mSaveButton = null;
	private Button mCancelButton = null;
	private Button mBackButton = null;
	/**
	 * Holds the group name as first loaded into the editor, read in onCreate right after
	 * initLayoutView fills the field. Save compares against it to detect a rename and passes it to
	 * updateGroup.
	 */
	private String mOldGrpName = null;

	private boolean mIsFenmezoAccessorySupportEnabled = false;
	private boolean mIsFenmezoWiredAccessorySupportEnabled = false;
	private AccessoryBluetoothServer mAccessorybtHandler = null;
	private BluetoothAdapter mBtAdapter = null;
	private IPocGroup mGroup = null;
	private boolean mIsFavorite = false;
	/**
	 * Holds the avatar image bytes. They start as the group's stored avatar and are replaced by
	 * PNG bytes when an icon is picked. Save pushes them to ImageColorCacheHelper.
	 */
	private byte[] mPickedImage = null;
	/**
	 * Starts as black, is overwritten with the group's colour in onCreate and is changed by the
	 * colour picker result.
	 */
	private EnumColor mColorTypeSelection = EnumColor.ENUM_BLACK;

	private EditGroupAdapter mAdapter = null;
	/**
	 * A copy of the group's members, built in onCreate and handed to the EditGroupAdapter
	 * constructor both there and in editGroup. The back button and onDestroy clear it.
	 */
	private Vector mSelectedGroupMembers = null;

	/**
	 * A dialog id waiting to be shown; -1 means none. showUserDialog sets it. The UI runnable or
	 * mDlgDisplayThread consumes it and resets it to -1.
	 */
	private int mActiveDlgId = -1;
	private boolean mIsPaused = false;

	/**
	 * True when the screen was opened read-only through the VIEW_DETAILS extra. The Edit menu item
	 * sets it to false. It decides which controls are enabled, which headers are added and how the
	 * PTT keys behave.
	 */
	private boolean isForViewDetails = false;
	/**
	 * Chooses which message the plain delete confirmation shows. showCustomOptionDialog resets it
	 * to false once it has used it.
	 */
	private boolean isMenuDeleteSelected = false;
	private ICollection mGroupsCollection = null;
	private String orginalGroupName = null;

	/**
	 * Position in the adapter of the member row tapped for renaming; -1 means none. It is set
	 * before the rename dialog is requested and reset to -1 once the rename broadcast arrives.
	 */
	private int mGroupMemberPosition = -1;

	/**
	 * Limits the member-rename field to 30 characters.
	 */
	private InputFilter.LengthFilter mGrpMemberNameLength = new InputFilter.LengthFilter(30);

	/**
	 * The replacement member built by the rename worker thread. The success receiver reads it to
	 * update the adapter row, and both rename broadcasts set it back to null.
	 */
	private IPocGroupMember mPocGroupMember = null;

	/**
	 * Timing state for the wired headset hook button. downTime is stamped on the first key-down of
	 * a press, and upTime is stamped on key-up. isUpCome blocks further stamps until the key is
	 * released, so auto-repeated key-downs do not move downTime.
	 */
	private long downTime = 0;
	private long upTime = 0;
	private boolean keyDown = false;
	private boolean isUpCome = true;

	// Register broadcast event listener for group updates
	private BroadcastReceiver mGroupOperationsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Handles the outcome broadcasts for group update, group delete and member rename.
			// Every path first removes the matching progress dialog. A success finishes with
			// RESULT_OK, and a failure shows an error dialog or toast and leaves the screen open.
			try {
				String action = intent.getAction();
				// Only the update-failed branch below reads the error type. Success broadcasts may
				// carry no such extra.
				String errType = intent.getStringExtra("poc.error_type");
				Logger.d(TAG, "--- Group Update response = " + action + " ---");
				// RESULT_OK tells the calling screen that the group changed. The progress dialog
				// is removed before finish so it does not outlive the window.
				if (action.equals("poc.update_group.success")) {
					removeDialog(ID_DLG_UPDATING_GRP);
					EditGroupActivity.this.setResult(RESULT_OK);
					finish();
				} else if (action.equals("poc.update_group.failed")) {
					removeDialog(ID_DLG_UPDATING_GRP);
					// The error type string is matched against the enum names. A duplicate name,
					// the member limit and a network error each get their own dialog, and any
					// other value falls through to the generic update-failed dialog.
					if (errType.equals(EnumErrorType.ENUM_ENTRY_ALREADY_EXISTS.toString())) {
						showDialog(ID_DLG_ERROR_GROUP_NAME_EXIST);
					} else if (errType.equals(EnumErrorType.ENUM_GRP_MAX_MEMBERS_LIMIT_REACHED.toString())) {
						showDialog(ID_DLG_ERROR_MAX_MEMBER_LIMIT_CROSSED);
					} else if (errType.equals(EnumErrorType.ENUM_NETWORK_ERROR.toString())) {
						showDialog(ID_DLG_NETWORK_UNAVAILABLE);
					}

					else {
						showDialog(ID_DLG_ERROR_GROUP_UPDATE_FAILED);
					}
				} else if (action.equals("poc.delete_group.failed")) {
					removeDialog(ID_DLG_DELETE_GROUP_PROGRESS);
					showDialog(ID_DLG_ERROR_GROUP_DELETE_FAILED);
				} else if (action.equals("poc.delete_group.success")) {
					removeDialog(ID_DLG_DELETE_GROUP_PROGRESS);
					EditGroupActivity.this.setResult(RESULT_OK);
					finish();
				} else if (action.equals("poc.group_member_update.success")) {
					// Runs on the UI thread because it changes the adapter and the Save button. It
					// replaces the row at mGroupMemberPosition with mPocGroupMember, which the
					// rename thread set before sending its request. It then resets both fields so
					// a later rename starts clean.
					runOnUiThread(new Runnable() {
						public void run() {
							if (mAdapter != null) {
								mAdapter
										.updateContactList(mPocGroupMember, mGroupMemberPosition);
								mAdapter.notifyDataSetChanged();
								mAdapter.notifyDataSetInvalidated();
								removeDialog(ID_PROGRESS_DLG_GROUP_MEMBER_RENAME);
								mGroupMemberPosition = -1;
								mPocGroupMember = null;
								mSaveButton.setEnabled(true);
								DialogController.getSingletonObject().displayToast(
										R.string.str_member_name_update_success);
							}
						}
					});
				} else if (action.equals("poc.group_member_update.fail")) {
					// On failure the adapter keeps the old name. Only the progress dialog and the
					// pending rename state are cleared.
					removeDialog(ID_PROGRESS_DLG_GROUP_MEMBER_RENAME);
					mGroupMemberPosition = -1;
					mPocGroupMember = null;
					DialogController.getSingletonObject().displayToast(
							R.string.str_member_name_update_fail);
				}
			} catch (Exception e) {
				Logger.e(TAG, "==== Error in reciever : " + "mReceiver ====", e);
			}
		}

	};

	// Register broadcast event listener for force sync events
	private BroadcastReceiver mForceSyncReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			// A sync start is routed through showUserDialog, so its progress dialog waits while
			// the activity is paused. A sync end first drops the sync id if it is still pending,
			// so onResume will not show a stale dialog, and then removes any dialog already shown.
			String action = intent.getAction();
			if (action != null) {
				if (action.equals("force_sync_begun")) {
					showUserDialog(ID_DLG_SYNC_IN_PROGRESS);
				} else if (action.equals("force_sync_end")) {
					if (mActiveDlgId == ID_DLG_SYNC_IN_PROGRESS) {
						mActiveDlgId = -1;
					}
					removeDialog(ID_DLG_SYNC_IN_PROGRESS);
				}
			}
		}
	};

	private ExpandableListView.OnGroupClickListener mGroupClickListener = new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// Without a group the subscription stays ENUM_INVALID, so only the user's own
			// subscription and client type decide whether renaming is allowed.
			EnumEntrySubscription grpSubscriptionType = EnumEntrySubscription.ENUM_INVALID;
			if (mGroup != null) {
				grpSubscriptionType = mGroup.getSubscriptionType();
			}
			// Renaming is offered only when neither the user nor the group has a corporate
			// subscription and the client is not a donor radio. Returning true consumes the click
			// so the row does not expand. Returning false leaves the list's default handling in
			// place.
			if ((GlobalSettingsAgent.getSingletonObject().getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
					&& (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
					&& (grpSubscriptionType != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)) {
				if (mGrpNameView != null) {
					mGrpNameView.clearFocus();
				}

				// The position must be stored before showDialog, because onCreateDialog reads it
				// to find the member being renamed.
				mGroupMemberPosition = groupPosition;
				showDialog(ID_DLG_GROUP_MEMBER_RENAME);
				return true;
			} else {
				return false;
			}
		}
	};

	/**
	 * Records the id first, so a dialog requested while paused is kept and shown later by onResume
	 * through mDlgDisplayThread. When not paused, the UI runnable checks the id again, because
	 * force_sync_end may clear it before the runnable runs.
	 */
	private void showUserDialog(int dlgId) {
		try {
			mActiveDlgId = dlgId;
			if (!mIsPaused) {
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							if (mActiveDlgId != -1) {
								showDialog(mActiveDlgId);
								mActiveDlgId = -1;
								Logger.d(TAG, "------Showed Dialog ---");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.d(getClass().getName(), " ------ onCreate() ----------");
		super.onCreate(savedInstanceState);

		// Sync the global shared contact list
		ICacheManager cacheMgr = (ICacheManager) AppInterfaceFactory.getSingletonFactory()
				.getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
		// Cache 1 is stored as the shared unified contact list. The add-members flow marks entries
		// in SharedContactsCache and onActivityResult reads the selection back from the same
		// cache.
		if (cacheMgr != null) {
			ICollection collection = cacheMgr.getCache(1);
			SharedContactsCache sharedCache = SharedContactsCache.getSingletonInstance();
			sharedCache.setUnifiedContactList(collection);
		}

		setContentView(R.layout.view_edit_group_list);
		// Both registrations are undone in onDestroy by popping the stack and nulling the
		// reference.
		ActivityStack.getSingletonInstance().push(this);
		ActivityReference.EDIT_GROUP_ACTIVITY = this;

		if (getIntent() != null) {
			// Must be read before initLayoutView, which enables or disables the controls based on
			// this flag.
			isForViewDetails = getIntent().getBooleanExtra("VIEW_DETAILS", false);
		}

		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(30);

		// Register broadcast event listener for group updates events
		if (mGroupOperationsReceiver != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("poc.update_group.success");
			filter.addAction("poc.update_group.failed");
			filter.addAction("poc.delete_group.failed");
			filter.addAction("poc.delete_group.success");
			filter.addAction("poc.group_member_update.success");
			filter.addAction("poc.group_member_update.fail");
			// Each receiver registered here is unregistered in onDestroy.
			registerReceiver(mGroupOperationsReceiver, filter);
		}

		// Register broadcast event listener for force sync events
		if (mForceSyncReceiver != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("force_sync_begun");
			filter.addAction("force_sync_end");
			registerReceiver(mForceSyncReceiver, filter);
		}
		// Register broadcast receiver for incoming PTT call event
		try {
			// mIncomingPttCallReceiver is declared near the end of the class, but as an instance
			// field initializer it is already assigned before onCreate runs.
			if (mIncomingPttCallReceiver != null) {
				IntentFilter filter = new IntentFilter();
				filter.addAction("kn.fenmezo.action.incoming.ptt.call");
				registerReceiver(mIncomingPttCallReceiver, filter);
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		try {
			// Rebuilds the group with Java deserialization from the byte array extra. If this
			// fails, mGroup stays null and only the log records it. Later steps in onCreate, such
			// as the subscription check before adding the add-members header, call mGroup
			// directly, so this extra is effectively required.
			byte[] objectBytearray = getIntent().getByteArrayExtra("DATA_OBJECT");
			mGroup = (IPocGroup) (new ObjectInputStream(new ByteArrayInputStream(objectBytearray)))
					.readObject();
		} catch (Exception e) {
			Logger.e(TAG, "Error while fetching group object from ByteArray", e);
		}

		if (mGroup != null) {
			orginalGroupName = mGroup.getName();
		}
		// Must run before any use of the name field, buttons or header views, since it inflates
		// and finds them all.
		initLayoutView();

		if (mGrpNameView != null) {
			// Read after initLayoutView has filled the field with the group name, so this is the
			// loaded name and not an empty string.
			mOldGrpName = mGrpNameView.getText().toString();
		}
		// Needs mGrpAvatarView, which initLayoutView has just assigned.
		initDefaultAvatarBytes();
		if (null != mGroup) {
			// The favourite button's selected state and background must match the stored flag,
			// because the click handler toggles from that starting point.
			mColorTypeSelection = mGroup.getColor();

			mIsFavorite = mGroup.isFavourite();
			mFavoriteButton.setSelected(mIsFavorite);
			if (mIsFavorite) {
				mFavoriteButton.setBackgroundResource(R.drawable.fav_on);
			} else {
				mFavoriteButton.setBackgroundResource(R.drawable.fav_off);
			}
		}

		// Add icons for the group
		mGrpAvatarView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Hides the soft keyboard from whichever view has focus before opening the icon
				// picker. The picked image comes back in onActivityResult under PICK_GROUP_ICON.
				View currentView = getCurrentFocus();
				if (currentView != null) {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(currentView.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				Intent intent = new Intent(EditGroupActivity.this, IconOrPhoto.class);
				startActivityForResult(intent, PICK_GROUP_ICON);
			}
		});

		// Add the color for the group
		mColorSelectorView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The colour picker returns an int extra "color", which onActivityResult maps to
				// an EnumColor.
				View currentView = getCurrentFocus();
				if (currentView != null) {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(currentView.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				Intent intent = new Intent(EditGroupActivity.this, ColorSelection.class);
				startActivityForResult(intent, PICK_GROUP_COLOR);
			}
		});

		// Add the Group in Favorite
		mFavoriteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The limit applies only when turning the favourite on; turning it off is always
				// allowed. For example, with a maximum of 10 and 10 favourites already, a
				// non-favourite group gets the max-favourites dialog, while a favourite group
				// toggles off. The change stays local until Save.
				IFavoritesManager favoritesManager = (IFavoritesManager) AppInterfaceFactory
						.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_FAVORITES_INTERFACE);
				int existingFavrtCount = favoritesManager.getFavoritesGroups().size();
				IPocEngineManager pocEngineManager = (IPocEngineManager) AppInterfaceFactory
						.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_CDE_INTERFACE);
				int maxAllwdFavrt = pocEngineManager
						.getMaxFavoriteCount(EnumFavoriteType.ENUM_FAVOURITE_GROUP);
				if (!mIsFavorite && existingFavrtCount >= maxAllwdFavrt) {
					// Max favorites reached, inform the user
					showDialog(EditGroupActivity.ID_DLG_MAX_FAVORITE_REACHED);
				} else {
					mIsFavorite = !mIsFavorite;
					mSaveButton.setEnabled(true);
					mFavoriteButton.setSelected(mIsFavorite);
					if (mIsFavorite) {
						mFavoriteButton.setBackgroundResource(R.drawable.fav_on);
					} else {
						mFavoriteButton.setBackgroundResource(R.drawable.fav_off);
					}
				}
			}
		});

		mSaveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				IGroupsManager groupsManager = (IGroupsManager) AppInterfaceFactory
						.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_GROUPS_INTERFACE);
				int maxLimit = 0;
				// maxLimit stays 0 when there is no group, so any selected member then exceeds it.
				// Corporate groups use their own member limit.
				if (mGroup != null) {
					if (mGroup.getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
						maxLimit = groupsManager.getMaxMembersLimitForCorporate();
					} else {
						maxLimit = groupsManager.getMaxMembersLimit();
					}
				}
				int members_size = mAdapter.getSelectedEntries().size();
				String grpName = mGrpNameView.getText().toString();

				// For example, with a limit of 20 and 21 selected members, the toast shows the
				// limit text with "%d" replaced by "20" and nothing is saved.
				if (members_size > maxLimit) {
					String errStr = getString(R.string.str_grp_members_max_limit_reached);
					errStr = errStr.replace("%d", "" + maxLimit);
					DialogController.getSingletonObject().displayToast(errStr);
				} else {
					boolean hasGroupNameChanged = false;
					// The comparison ignores case, so changing "Team" to "team" is not a rename
					// and skips the duplicate-name check.
					if (!mOldGrpName.equalsIgnoreCase(grpName)) {
						hasGroupNameChanged = true;
					}
					if (hasGroupNameChanged) {
						// When another group already has the new name, renameGroup picks the first
						// free "name(n)" variant instead of rejecting the save.
						boolean exist = isGroupNameAlreadyExist(grpName);
						if (exist) {
							grpName = renameGroup(grpName);
						}
					}

					final String modifiedName = grpName;
					try {
						// The progress dialog is shown on the UI thread before the worker starts.
						// The receiver removes it when the update success or failure broadcast
						// arrives.
						showDialog(ID_DLG_UPDATING_GRP);
						Thread thread = new Thread() {
							@Override
							public void run() {
								try {
									if (mGroup != null) {
										ImageColorCacheHelper cacheHelper = ImageColorCacheHelper
												.getSingletonObject();
										// update Group
										Vector grpMembers = mAdapter.getSelectedEntries();
										// The member list is replaced entirely by the adapter's
										// current selection, so members unchecked in the list are
										// dropped from the group.
										mGroup.removeAllMembers();
										for (int i = 0; i < grpMembers.size(); i++) {
											mGroup.addMember((IPocGroupMember) grpMembers.get(i));
										}
										mGroup.setFavourite(mIsFavorite);
										// The avatar and colour are set on the shared
										// ImageColorCacheHelper singleton right before
										// updateGroup, not on mGroup itself.
										cacheHelper.setAvatar(mPickedImage);
										cacheHelper.setColor(mColorTypeSelection);

										mGroup.setName(modifiedName);
										mGroup.sort();
										// The old name is passed along with the changed group
										// object.
										UIController.getSingletonObject().updateGroup(mGroup,
												mOldGrpName);
									} else {
										Logger.d(TAG,
												"=================mGroup is null!==================");
									}
								} catch (NullPointerException ne) {
									Logger.e(TAG, "Error occured while updating group!", ne);
								}

							}
						};
						thread.start();
					} catch (Exception e) {

						Logger.e(TAG, "==== Error occured while updating group! ====", e);
					}
				}
			}
		});

		mBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The shared member vector is cleared and RESULT_CANCELED is set, so the caller
				// sees no change.
				if (mSelectedGroupMembers != null) {
					mSelectedGroupMembers.clear();
				}
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		// set Add Group members view text
		mModifyMembers.setText(R.string.str_add_members);

		mAddMembersView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Uses >= so the wizard cannot open once the group is full. For example, with a
				// limit of 20 and 20 members it only toasts. This check always uses the
				// non-corporate limit.
				int members_size = mAdapter.getSelectedEntries().size();
				IGroupsManager groupsManager = (IGroupsManager) AppInterfaceFactory
						.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_GROUPS_INTERFACE);
				int maxLimit = groupsManager.getMaxMembersLimit();
				if (members_size >= maxLimit) {
					String errStr = getString(R.string.str_grp_members_max_limit_reached);
					errStr = errStr.replace("%d", "" + maxLimit);
					DialogController.getSingletonObject().displayToast(errStr);
				} else {
					Intent intent = new Intent(EditGroupActivity.this,
							ContactsWizardActivity.class);
					// The wizard receives the current member count and is started with SINGLE_TOP.
					intent.putExtra("FROM_EDITGROUPACTIVITY", true);
					intent.putExtra("group.member.size", members_size);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					if (mAdapter != null) {
						// Marks the current members as selected in SharedContactsCache, so the
						// wizard starts from them. onActivityResult later reads the full selection
						// back with getContacts(true).
						intent.putExtra("SHARED_COLLECTION", "SHARED_COLLECTION");
						SharedContactsCache sharedCache = SharedContactsCache
								.getSingletonInstance();
						sharedCache.markEntriesAsSelected(mAdapter.getAllContacts());
					}
					startActivityForResult(intent, REQUEST_CODE_ADDMEMBERS);
				}
			}
		});

		// Add header views for group name and settings
		mGrpNameViewLayout.setFocusable(true);
		// The name header takes focus first, so the list does not start focused on a member row.
		mGrpNameViewLayout.requestFocus();
		mGrpNameViewLayout.setVisibility(View.VISIBLE);
		mGrpSettingsViewLayout.setVisibility(View.VISIBLE);
		getExpandableListView().setHeaderDividersEnabled(false);
		// Headers are added in the order name, settings, member-count label and then the
		// add-members row. They are added before setListAdapter, which the platform list view
		// requires on older releases.
		getExpandableListView().addHeaderView(mGrpNameViewLayout);
		getExpandableListView().addHeaderView(mGrpSettingsViewLayout);
		getExpandableListView().addHeaderView(mAddMemebersText);
		// Save starts disabled, and any edit (name, favourite, colour, icon, members) enables it.
		mSaveButton.setEnabled(false);
		// The add-members row is added only in edit mode and only for non-corporate groups.
		if (!isForViewDetails
				&& !EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION.equals(mGroup
						.getSubscriptionType())) {
			getExpandableListView().addHeaderView(mAddMembersView);
		}
		getExpandableListView().setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
		// Add ListView of group members
		try {
			if (mGroup != null) {
				// Copies the group's members into a fresh Vector for the adapter. For example, 3
				// members give the str_members text followed by " (3)". The adapter and its
				// listener are created only on this first pass.
				ICollection members = mGroup.getMembers();
				int membersCount = members.size();
				String strMemCount = getString(R.string.str_members);
				strMemCount += " (" + membersCount + ")";
				mTxtGroupMemCount.setText(strMemCount);

				mSelectedGroupMembers = new Vector();
				for (int i = 0; i < membersCount; i++) {
					mSelectedGroupMembers.add(members.getItemAt(i));
				}
				if (mAdapter == null) {
					mAdapter = new EditGroupAdapter(this, mSelectedGroupMembers, mGroup,
							isForViewDetails);
					mAdapter.registerAdapterListener(this);
					setListAdapter(mAdapter);
				}
			} else {
				Logger.d(TAG, "=========mGroup is null===============");
			}
		} catch (Exception e) {
			Logger.e(TAG, "Error while initialing Edit group adapter!", e);
		}

		// Check for Fenmezo accessory support
		if (GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1) {
			mIsFenmezoAccessorySupportEnabled = true;
			Logger.d(TAG, "-----------mIsFenmezoAccessorySupportEnabled enabled");
		} else {
			mIsFenmezoAccessorySupportEnabled = false;
			Logger.d(TAG, "-----------mIsFenmezoAccessorySupportEnabled disabled");

		}

		if (mIsFenmezoAccessorySupportEnabled) {
			try {
				// Get the BT server instance
				mAccessorybtHandler = AccessoryBluetoothServer
						.getSingletonInstance(getApplicationContext());
				// getDefaultAdapter returns null on devices without Bluetooth. That case is only
				// logged, and the command receiver is still registered.
				mBtAdapter = BluetoothAdapter.getDefaultAdapter();
				Logger.d(TAG, "Got BluetoothAdapter instance " + mBtAdapter);
				if (mBtAdapter == null) {
					Logger.e(TAG, "Device does not support Bluetooth!");
				}
				// Register broadcast receiver for incoming BT command
				if (mFenmezoAccessoryCmdReceiver != null) {
					IntentFilter AccessoryCmdFilter = new IntentFilter();
					AccessoryCmdFilter.addAction("poc.event.ptt_key_down");
					// RECEIVER_NOT_EXPORTED keeps the PTT key-down command receiver from getting
					// broadcasts sent by other apps.
					ContextCompat.registerReceiver(this, mFenmezoAccessoryCmdReceiver, AccessoryCmdFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
					Logger.d(TAG, "Broadcast Receiver for incoming BT command is registered.");
				}
			} catch (Exception e) {
				Logger.d(TAG, e);
			}
		}
		// Wired accessory support enable
		if (GlobalSettingsAgent.getSingletonObject().IsFenmezoWiredAccessorySupportEnabled() == 1) {
			mIsFenmezoWiredAccessorySupportEnabled = true;
			Logger.d(TAG, "-----------mIsFenmezoWiredAccessorySupportEnabled enabled");
		} else {
			mIsFenmezoWiredAccessorySupportEnabled = false;
			Logger.d(TAG, "-----------mIsFenmezoWiredAccessorySupportEnabled disabled");
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt on every call. removeGroup(0) clears the previous items so they are
		// not added twice. In edit mode ret stays false and no menu is shown.
		boolean ret = false;
		try {
			menu.removeGroup(0);
			if (isForViewDetails) {
				menu.add(0, R.id.item_id_call, 0, R.string.str_call).setIcon(
						R.drawable.voice_call_red);
				menu.add(0, R.id.item_id_edit_group, 0, R.string.str_menu_edit_group).setIcon(
						R.drawable.ic_menu_edit).setEnabled(true);
				EnumEntrySubscription subscription = EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION;
				EnumEntrySubscription grpSubscriptionType = mGroup.getSubscriptionType();
				// Corporate groups never get a Delete item.
				if (!grpSubscriptionType.equals(EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)) {
					menu.add(0, R.id.item_id_delete, 0, R.string.str_delete).setIcon(
							android.R.drawable.ic_menu_delete).setEnabled(true);
				}

				// For a donor-radio client all three items are removed again, but ret is still
				// true.
				if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
					menu.removeItem(R.id.item_id_call);
					menu.removeItem(R.id.item_id_edit_group);
					menu.removeItem(R.id.item_id_delete);

				}
				ret = true;
			}

		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		Logger.d(getClass().getName(), "Menu Item: " + item.getTitle());
		switch (item.getItemId()) {
			case R.id.item_id_call:
				launchCallActivity(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
				break;
			case R.id.item_id_delete:
				// Tells the plain delete dialog to use the menu-specific message. A favourite
				// group gets the favourite confirmation instead.
				isMenuDeleteSelected = true;
				if (mIsFavorite) {
					showDialog(ID_DLG_GROUP_FAV_DELETE);
				} else {
					showDialog(ID_DLG_GROUP_DELETE);
				}
				break;
			case R.id.item_id_edit_group:
				// Cleared before editGroup, which builds its adapter with this flag and uses it to
				// decide whether to add the add-members row.
				isForViewDetails = false;
				mAdapter.registerAdapterListener(this);
				editGroup();
				break;
			default:
				break;
		}
		// Always returns false, even for handled items.
		return false;
	}

	private void initLayoutView() {
		getExpandableListView().setGroupIndicator(mGroupIndicator);
		mGrpNameViewLayout = (getLayoutInflater().inflate(R.layout.group_name_view, null));
		mGrpNameView = (EditText) mGrpNameViewLayout.findViewById(R.id.data);
		mGrpNameView.setBackgroundResource(android.R.drawable.editbox_background);
		mGrpSettingsViewLayout = (getLayoutInflater().inflate(R.layout.group_settings_view, null));
		mFavoriteButton = (Button) mGrpSettingsViewLayout.findViewById(R.id.btn_favorite);
		mGrpAvatarView = (ImageView) mGrpSettingsViewLayout.findViewById(R.id.groupimage);
		mColorSelectorView = (ImageView) mGrpSettingsViewLayout.findViewById(R.id.selectColor);
		// The edit footer is hidden for donor-radio clients and hidden again below in view-details
		// mode.
		lay_footer = (LinearLayout) findViewById(R.id.view_edit_footer);

		if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
			lay_footer.setVisibility(View.GONE);
		} else {
			lay_footer.setVisibility(View.VISIBLE);
		}

		// The call button in the view-details footer starts a group call that is not marked as
		// coming from an accessory.
		final Button mCallButton = (Button) findViewById(R.id.call_Opt_Button);
		mCallButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				launchCallActivity(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
			}
		});
		mSaveButton = (Button) findViewById(R.id.saveButton);
		mBackButton = (Button) findViewById(R.id.backButton);
		mCancelButton = (Button) findViewById(R.id.discardButton);
		mAddMembersView = (getLayoutInflater().inflate(R.layout.add_group_members, null));
		mModifyMembers = (TextView) mAddMembersView.findViewById(R.id.text_add_group_members);

		// The call footer starts hidden and is shown only in view-details mode for clients that
		// are not donor radios.
		callFooterLayout = (LinearLayout) findViewById(R.id.footer_call_option);
		mAddMemebersText = (getLayoutInflater().inflate(R.layout.add_group_members_text, null));
		callFooterLayout.setVisibility(View.GONE);
		mTxtGroupMemCount = (TextView) mAddMemebersText.findViewById(R.id.membersLabel);

		try {

			// Read-only mode disables every editing control and hides the add-members row and the
			// edit footer.
			if (isForViewDetails) {
				mFavoriteButton.setEnabled(false);
				mGrpAvatarView.setEnabled(false);
				mColorSelectorView.setEnabled(false);
				mGrpNameView.setEnabled(false);
				mGrpNameView.setFocusableInTouchMode(false);
				mGrpNameView.setTextColor(Color.WHITE);
				mGrpNameView.setBackgroundColor(android.R.style.Theme_Translucent);

				mAddMembersView.setVisibility(View.GONE);
				lay_footer.setVisibility(View.GONE);

				if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
					callFooterLayout.setVisibility(View.GONE);
				} else {
					callFooterLayout.setVisibility(View.VISIBLE);
				}

			} else {
				// In edit mode, tapping a member opens the rename dialog, and the name watcher
				// drives the Save button. The cancel button is not used.
				getExpandableListView().setOnGroupClickListener(mGroupClickListener);
				mCancelButton.setVisibility(View.GONE);
				mGrpNameView.addTextChangedListener(mNameWatcher);
				mGrpNameView.setFocusableInTouchMode(true);
				// For corporate groups the name is locked and members cannot be added, even in
				// edit mode.
				if (EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION.equals(mGroup
						.getSubscriptionType())) {
					mGrpNameView.setEnabled(false);
					mGrpNameView.setFocusableInTouchMode(false);
					mGrpNameView.setTextColor(Color.WHITE);
					mGrpNameView.setBackgroundColor(android.R.style.Theme_Translucent);

					mAddMembersView.setVisibility(View.GONE);
				}
			}

			// In edit mode the watcher is already attached, so this setText runs it. mAdapter is
			// still null at this point, so Save is disabled.
			mGrpNameView.setText(mGroup.getName());

		} catch (Exception e) {
			Logger.e(TAG, "====Error while initializing Layout view====", e);
		}

		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	private void editGroup() {
		try {
			// Headers are removed and the adapter detached so they can be added again ahead of a
			// new adapter. This keeps the headers-before-adapter order and lets the add-members
			// row appear now that the flag is false.
			getExpandableListView().removeHeaderView(mGrpNameViewLayout);
			getExpandableListView().removeHeaderView(mGrpSettingsViewLayout);
			getExpandableListView().removeHeaderView(mAddMemebersText);
			getExpandableListView().removeHeaderView(mAddMembersView);
			setListAdapter(null);
			mAdapter = null;

			if (mAdapter == null) {
				// The new adapter is built with isForViewDetails already false, so it shows the
				// editable layout over the same member vector.
				mAdapter = new EditGroupAdapter(this, mSelectedGroupMembers, mGroup,
						isForViewDetails);
				mAdapter.registerAdapterListener(this);
			}
			getExpandableListView().addHeaderView(mGrpNameViewLayout);
			getExpandableListView().addHeaderView(mGrpSettingsViewLayout);
			getExpandableListView().addHeaderView(mAddMemebersText);
			// The view-details path in initLayoutView never installed the rename click listener or
			// the name watcher, so both are attached here.
			getExpandableListView().setOnGroupClickListener(mGroupClickListener);
			if (!isForViewDetails
					&& !EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION.equals(mGroup
							.getSubscriptionType())) {
				getExpandableListView().addHeaderView(mAddMembersView);
			}
			setListAdapter(mAdapter);

			mCancelButton.setVisibility(View.GONE);
			mGrpAvatarView.setEnabled(true);
			mColorSelectorView.setEnabled(true);
			mFavoriteButton.setEnabled(true);
			mAddMembersView.setVisibility(View.VISIBLE);
			mGrpNameView.setEnabled(true);
			mGrpNameView.setFocusableInTouchMode(true);
			// Restores the editable look that view-details mode replaced with white text and a
			// plain background.
			mGrpNameView.setTextColor(Color.BLACK);
			mGrpNameView.setBackgroundResource(android.R.drawable.editbox_background);
			mGrpNameView.addTextChangedListener(mNameWatcher);
			lay_footer.setVisibility(View.VISIBLE);

			callFooterLayout.setVisibility(View.GONE);

			// The corporate lock is applied after everything was enabled above, so it overrides
			// those settings.
			if (EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION.equals(mGroup
					.getSubscriptionType())) {
				mGrpNameView.setEnabled(false);
				mGrpNameView.setFocusableInTouchMode(false);
				mGrpNameView.setTextColor(Color.WHITE);
				mGrpNameView.setBackgroundColor(android.R.style.Theme_Translucent);

				mAddMembersView.setVisibility(View.GONE);
			}

			if (!EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION.equals(mGroup
					.getSubscriptionType())) {
				// Member checkboxes are shown only for non-corporate groups. The two notify calls
				// make the list redraw with them.
				mAdapter.setCheckboxVisibility(true);
				mAdapter.notifyDataSetChanged();
				mAdapter.notifyDataSetInvalidated();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * These footer and label views are assigned in initLayoutView and used by the mode switches
	 * and the member-count updates.
	 */
	LinearLayout callFooterLayout = null;
	LinearLayout lay_footer = null;
	TextView mTxtGroupMemCount = null;

	private void launchCallActivity(final int accessoryType) {
		try {
			// The group id serves as the call URI. A null name falls back to the id, so the call
			// screen always has a label.
			String name = mGroup.getName(), telUri = mGroup.getId();
			if (name == null) {
				name = mGroup.getId();
			}
			ActivityLauncher.launchActivityForPreArrangedGroupCall(EditGroupActivity.this, telUri,
					name, accessoryType);
			isHeadSetUsed = false;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		Logger.d(getClass().getName(), " ------ onResume ----------");
		try {
			// A pending dialog id is posted with a 120 ms delay through a Handler on the main
			// thread. mDlgDisplayThread is used here only as a Runnable and is never started.
			// mIsPaused is cleared afterward, so showUserDialog calls from now on display at once.
			Handler handler = new Handler();
			if (mActiveDlgId != -1) {
				boolean isSuccess;
				isSuccess = handler.postDelayed(mDlgDisplayThread, 120);
				Logger.d(TAG, "---------------In onResume Is Dialog Successfully placed into"
						+ " message queue ? " + isSuccess);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mIsPaused = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		Logger.d(getClass().getName(), " ------ onPause ----------");
		super.onPause();
		// While this flag is set, showUserDialog only records the id.
		mIsPaused = true;
	}

	// TextWatcher for group name edit view
	private TextWatcher mNameWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Save is enabled only when the adapter has at least one selected member and the name
			// is non-empty and not all whitespace. For example, "   " disables it. Going over
			// max_group_name_length only shows a toast; the text is not cut here.
			try {
				Logger.d(TAG, "--- onTextChanged --- ");
				if ((mAdapter != null) && (mAdapter.getSelectedEntries().size() >= 1)
						&& (s.length() > 0) && !StrUtils.containsAllWhiteSpace(s.toString())) {
					mSaveButton.setEnabled(true);
				} else {
					mSaveButton.setEnabled(false);
				}
				if (s.length() > getResources().getInteger(
						R.integer.max_group_name_length)) {
					String msg = getString(R.string.str_max_grp_name);
					Toast.makeText(EditGroupActivity.this, msg, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e(TAG, "==== onTextChanged() ====", e);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Turns a contact from the shared cache into a new group member. The contact id becomes the
	 * number, and a NANP-formatted copy of it is stored separately. The presence and tel URI are
	 * copied over.
	 */
	private IPocGroupMember getPocGroupMember(Object newMember) {
		IGroupsManager grpManager = (IGroupsManager) AppInterfaceFactory.getSingletonFactory()
				.getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE);

		IPocGroupMember member = grpManager.getNewPocGroupMemberInstance();
		if (grpManager != null) {
			member.setType(EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP_MEMBER);
			IPoCContact contact = (IPoCContact) newMember;
			String number = contact.getId();
			member.setName(contact.getName());
			member.setNumber(number);
			number = MDNUtil.getInstance().NANPformating(number);
			member.setNANPNumber(number);
			member.setStatus(contact.getPresence());
			member.setTelUri(contact.getTelUri());
		}
		return member;
	}

	private void initDefaultAvatarBytes() {
		try {
			// Setting group avatar
			mPickedImage = mGroup.getAvatar();
			if (mPickedImage != null) {
				Bitmap avatar = null;
				try {
					avatar = ImageUtils.getImageBitmap(mPickedImage);
				} catch (OutOfMemoryError e) {
					Logger.e(TAG, "==== Error while getting ImageBitmap! ====", e);
				}

				if (avatar != null) {
					mGrpAvatarView.setImageBitmap(avatar);
				} else {
					mGrpAvatarView.setImageResource(R.drawable.contact_photo);
				}
			} else {
				mGrpAvatarView.setImageResource(R.drawable.contact_photo);
			}
		} catch (Exception e) {
			Logger.e(TAG, "==== Erro while initializing group avatar view ====", e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(TAG, "===========onActivityResult()================");
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers are ignored, so the colour, icon and members stay as they were.
		if ((resultCode == RESULT_OK) && (resultCode == RESULT_OK)) {
			try {
				switch (requestCode) {
					case PICK_GROUP_COLOR:
						mSaveButton.setEnabled(true);
						int colorSelected = data.getExtras().getInt("color");
						// Maps the picker's index to a colour. For example, 3 gives GREEN and 4
						// gives PURPLE. An unknown index such as 7 falls back to BLACK.
						switch (colorSelected) {
							case 0:
								mColorTypeSelection = EnumColor.ENUM_BLACK;
								break;
							case 3:
								mColorTypeSelection = EnumColor.ENUM_GREEN;
								break;
							case 1:
								mColorTypeSelection = EnumColor.ENUM_BLUE;
								break;
							case 2:
								mColorTypeSelection = EnumColor.ENUM_BROWN;
								break;
							case 4:
								mColorTypeSelection = EnumColor.ENUM_PURPLE;
								break;
							default:
								mColorTypeSelection = EnumColor.ENUM_BLACK;
						}
						break;
					case PICK_GROUP_ICON:
						Bitmap bitmap = null;
						if (data.getParcelableExtra("data") != null) {
							mSaveButton.setEnabled(true);
							bitmap = (Bitmap) data
									.getParcelableExtra("data");

							// The picked bitmap is first rounded by initCurveImage and then
							// compressed to PNG. PNG is lossless and ignores the quality value of
							// 100.
							bitmap = ImageUtils.initCurveImage(bitmap, this);
							if (bitmap != null) {
								// The buffer's starting capacity is 4 bytes per pixel. For
								// example, a 96x96 image gives 36864 bytes; the stream grows if
								// needed.
								int size = bitmap.getWidth() * bitmap.getHeight() * 4;
								ByteArrayOutputStream out = new ByteArrayOutputStream(size);
								bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
								try {
									out.flush();
									out.close();
								} catch (Exception e) {
									Logger.e(TAG,
											"==== while flushing ByteArrayOutputStream ====",
											e);
								}
								mPickedImage = out.toByteArray();
							}
							// The avatar is decoded back from the stored bytes, so the preview
							// matches what Save will write. If initCurveImage returned null, the
							// previous bytes are shown again.
							bitmap = BitmapFactory.decodeByteArray(mPickedImage, 0,
									mPickedImage.length);
							mGrpAvatarView.setImageBitmap(bitmap);
						}
						break;

					case REQUEST_CODE_ADDMEMBERS:
						// Every contact left selected in the wizard is converted to a group
						// member, and together they replace the adapter's contact list. The label
						// then shows the adapter's active member count.
						ICollection collection = SharedContactsCache.getSingletonInstance()
								.getContacts(true);

						Vector selectedMembers = new Vector();

						if (collection != null) {
							for (int i = 0; i < collection.size(); i++) {
								Object newMember = collection.getItemAt(i);
								IPocGroupMember pocGroupMember = getPocGroupMember(newMember);
								selectedMembers.add(pocGroupMember);
							}
						}
						if ((selectedMembers != null) && (mAdapter != null)) {
							if (!mSaveButton.isEnabled()) {
								mSaveButton.setEnabled(true);
							}
							mAdapter.setContacts(selectedMembers);
							mAdapter.notifyDataSetChanged();
							mAdapter.notifyDataSetInvalidated();
							int membersCount = mAdapter.getActiveMembers();
							String strMemCount = getString(R.string.str_members);
							strMemCount += " (" + membersCount + ")";
							mTxtGroupMemCount.setText(strMemCount);

						}
						break;
				}
			} catch (Exception e) {
				Logger.e(TAG, "===========onActivityResult()================", e);
			}
		}
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		super.onKeyLongPress(keyCode, event);
		// Long presses are always reported as handled.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The superclass result is ignored; only this method's result is returned.
		super.onKeyDown(keyCode, event);
		try {
			// map device-specific PTT keys to key code 228
			if ((keyCode == IConstants.JB_KEYCODE_PTT_HARD_KEY) && (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)) {
				keyCode = IConstants.KEYCODE_PTT_HARD_KEY;
			} else if ((keyCode == KeyEvent.KEYCODE_SOFT_LEFT)
					&& ((DroidApiManager.getInstance().getModel().contains("rg210")) || (DroidApiManager
							.getInstance().getModel().contains("RG210")))) {
				keyCode = IConstants.KEYCODE_PTT_HARD_KEY;// RG210
			}
			switch (keyCode) {
				// Back finishes without calling setResult, so the caller gets the default
				// RESULT_CANCELED.
				case KeyEvent.KEYCODE_BACK:
					Logger.d(TAG, "------- Back Pressed : Calling Finish() -------");
					finish();
					result = true;
					break;

				case KeyEvent.KEYCODE_HEADSETHOOK:
					// The headset hook is handled only for clients that are not donor radios and
					// only when wired accessory support is on. In view-details mode it records the
					// press start once per press; in edit mode it is just consumed.
					if ((GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
							&& (mIsFenmezoWiredAccessorySupportEnabled)) {
						if (isForViewDetails) {
							if (isUpCome) {
								downTime = DateUtil.getTimeInMiliSeconds();
								isUpCome = false;
							}
							result = true;
						} else {
							result = true;
						}
					}
					break;

				case IConstants.KEYCODE_PTT_HARD_KEY:

					// In edit mode the PTT key is consumed without a call. In view mode only the
					// first key-down (repeat count 0) starts a call, so holding the key does not
					// launch repeated calls. The hard-key flag set here is cleared in handleEvent
					// or onDestroy.
					if (!isForViewDetails) {
						result = true;
					} else {
						if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
							if (event.getRepeatCount() == 0) {
								onPttKeyDown(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
								GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = true;
							}
						}

						result = true;
					}
					break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_HEADSETHOOK:

				try {
					if ((GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
							&& (mIsFenmezoWiredAccessorySupportEnabled)) {
						// A release within ACCESSORY_PRESS_VALUE of the recorded press counts as a
						// short press and dials. Since only view-details mode stamps downTime, in
						// edit mode downTime is normally 0. That makes the delay about the full
						// current time value, so nothing is dialled.
						upTime = DateUtil.getTimeInMiliSeconds();
						long timeDelay = upTime - downTime;
						Logger.d(TAG, "-----------------timeDelay is" + timeDelay);
						if (timeDelay <= IConstants.ACCESSORY_PRESS_VALUE) {
							keyDown = true;
						} else if (timeDelay > IConstants.ACCESSORY_PRESS_VALUE) {
							keyDown = false;
						}
						isUpCome = true;
						if (keyDown) {
							// Press
							Logger.d(TAG, "-----------------Press so Dail A Call----");
							onPttKeyDown(IConstants.ACCESSORY_TYPE_HEADSET);
							keyDown = false;
							// Both timestamps are zeroed after a dial, so a later release without
							// a new press cannot dial again.
							upTime = 0;
							downTime = 0;
							result = true;

						} else {
							Logger.d(TAG, "-----------------Release so do nothing----");
							result = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

		}
		return result;
	}

	private boolean onPttKeyDown(final int accessoryType) {
		Logger.d(TAG, "----------onPttKeyDown()------");
		// No new call is started while a call activity is already showing. The method returns true
		// in all cases.
		if (!GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED) {
			launchCallActivity(accessoryType);
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// The platform calls this once per id and then caches the dialog until removeDialog. The
		// code here calls removeDialog after each use, so the next showDialog rebuilds the dialog
		// with current data such as the member being renamed.
		switch (id) {
			case ID_DLG_UPDATING_GRP:
				return showProgressDialog(ID_DLG_UPDATING_GRP);
			case ID_DLG_GROUP_DELETE:
				return showCustomOptionDialog(ID_DLG_GROUP_DELETE);
			case ID_DLG_GROUP_FAV_DELETE:
				return showCustomOptionDialog(ID_DLG_GROUP_FAV_DELETE);
			case ID_DLG_DELETE_GROUP_PROGRESS:
				return showProgressDialog(ID_DLG_DELETE_GROUP_PROGRESS);
			case ID_DLG_ERROR_GROUP_DELETE_FAILED:
				return showCustomOptionDialog(ID_DLG_ERROR_GROUP_DELETE_FAILED);
			case ID_DLG_ERROR_GROUP_NAME_EXIST:
				return showCustomOptionDialog(ID_DLG_ERROR_GROUP_NAME_EXIST);
			case ID_DLG_ERROR_GROUP_UPDATE_FAILED:
				return showCustomOptionDialog(ID_DLG_ERROR_GROUP_UPDATE_FAILED);
			case ID_DLG_ERROR_MAX_MEMBER_LIMIT_CROSSED:
				return showCustomOptionDialog(ID_DLG_ERROR_MAX_MEMBER_LIMIT_CROSSED);
			case ID_DLG_NETWORK_UNAVAILABLE:
				return showCustomOptionDialog(ID_DLG_NETWORK_UNAVAILABLE);
			case ID_DLG_GROUP_MEMBER_RENAME:
				Dialog dialog = null;
				try {
					// With no member position recorded there is nothing to rename, so no dialog is
					// created.
					if (mGroupMemberPosition == -1) {
						return null;
					}
					if (mAdapter != null) {
						Object groupMember = mAdapter.getGroup(mGroupMemberPosition);
						final IPocGroupMember pocGroupMember = (IPocGroupMember) groupMember;
						AlertDialog.Builder dialogBuilder;
						dialogBuilder = new AlertDialog.Builder(this);
						final EditText rename_field = new EditText(this);
						rename_field.setFilters(new InputFilter[] { mGrpMemberNameLength });
						// Swallows the search key while the rename dialog is open and lets all
						// other keys through.
						dialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								return (keyCode == KeyEvent.KEYCODE_SEARCH);
							}
						});
						if (pocGroupMember != null) {
							rename_field.setText(pocGroupMember.getName());
						}
						// Places the cursor after the current name so typing appends to it.
						rename_field.setSelection(rename_field.getText().toString().length());
						dialogBuilder
								.setTitle(getString(R.string.str_member_rename_title))
								.setView(rename_field)
								.setCancelable(true)
								.setPositiveButton(getString(R.string.str_ok),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int whichButton) {
												dialog.cancel();
												final String name = rename_field.getText().toString();
												// An empty or all-whitespace name only shows an
												// error toast. A name equal to the current one
												// closes the dialog without a request. Any other
												// name switches to the progress dialog and starts
												// the worker thread.
												if ((name != null) && (name.length() != 0)) {
													if (StrUtils.containsAllWhiteSpace(name)) {
														removeDialog(ID_DLG_GROUP_MEMBER_RENAME);
														DialogController
																.getSingletonObject()
																.displayToast(
																		getString(R.string.str_invalid_member_name));
														rename_field.setText("");
													} else if (pocGroupMember.getName()
															.equals(name)) {
														removeDialog(ID_DLG_GROUP_MEMBER_RENAME);
													} else {
														runOnUiThread(new Runnable() {
															public void run() {
																removeDialog(ID_DLG_GROUP_MEMBER_RENAME);
																showDialog(ID_PROGRESS_DLG_GROUP_MEMBER_RENAME);
															}
														});
														Thread thread = new Thread() {
															@Override
															public void run() {
																// The worker builds a replacement member with the
																// new name but the old member's id, presence and tel
																// URI. It then rebuilds the group from the adapter's
																// selection and sends the new name through
																// UIController. The result comes back as a
																// group_member_update broadcast.
																if ((mGroup != null)
																		&& (groupMember != null)) {
																	IGroupsManager grpManager = (IGroupsManager) AppInterfaceFactory
																			.getSingletonFactory()
																			.getInterfaceObject(
																					EnumAppInterface.ENUM_GROUPS_INTERFACE);
																	IPocGroupMember member = grpManager
																			.getNewPocGroupMemberInstance();
																	if (grpManager != null) {
																		String number = pocGroupMember
																				.getId();
																		member
																				.setType(EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP_MEMBER);
																		member.setName(name);
																		member.setNumber(number);
																		number = MDNUtil
																				.getInstance()
																				.NANPformating(
																						number);
																		member.setNANPNumber(number);
																		member.setStatus(pocGroupMember
																				.getPresence());
																		member
																				.setTelUri(pocGroupMember
																						.getTelUri());
																	}
																	// Stored before the request is sent, so the success
																	// receiver can put this member into the adapter row.
																	mPocGroupMember = member;
																	if (mAdapter != null) {
																		mGroup
																				.removeAllMembers();
																		Vector selectedEntries = mAdapter
																				.getSelectedEntries();
																		int size = selectedEntries
																				.size();
																		for (int i = 0; i < size; i++) {
																			IPocGroupMember gMember = (IPocGroupMember) selectedEntries
																					.get(i);
																			// Members are matched by id. For example, with
																			// selected members A, B and C and B renamed, the
																			// group gets A and C and then the new B at the end.
																			if (!gMember
																					.getId()
																					.equals(
																							mPocGroupMember
																									.getId())) {
																				mGroup
																						.addMember(gMember);
																			}
																		}
																	}
																	mGroup
																			.addMember(mPocGroupMember);
																	UIController
																			.getSingletonObject()
																			.setMemberName(
																					mGroup,
																					pocGroupMember
																							.getTelUri(),
																					name);
																	rename_field.setText("");
																} else {
																	Logger
																			.d(
																					TAG,
																					"=================mGroup is null!==================");
																	// Without a group or member the request is skipped
																	// and both rename dialogs are removed.
																	try {
																		removeDialog(ID_DLG_GROUP_MEMBER_RENAME);
																		removeDialog(ID_PROGRESS_DLG_GROUP_MEMBER_RENAME);
																	} catch (Exception e) {
																		Logger.d(TAG, e);
																	}
																}
															}
														};
														thread.start();
													}
												} else {
													removeDialog(ID_DLG_GROUP_MEMBER_RENAME);
													DialogController.getSingletonObject()
															.displayToast(
																	getString(R.string.str_empty_member_name_err));
												}
											}
										}).setNegativeButton(getString(R.string.str_button_cancel),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												// Cancelling removes the dialog rather than only
												// dismissing it, so the next rename builds a fresh
												// one.
												removeDialog(ID_DLG_GROUP_MEMBER_RENAME);
												rename_field.setText("");
											}
										});
						dialog = dialogBuilder.create();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return dialog;
			case ID_PROGRESS_DLG_GROUP_MEMBER_RENAME:
				try {
					return showProgressDialog(ID_PROGRESS_DLG_GROUP_MEMBER_RENAME);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A failure here falls through to the null return at the end.
				break;
			case ID_DLG_SYNC_IN_PROGRESS:
				try {
					return showProgressDialog(ID_DLG_SYNC_IN_PROGRESS);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case EditGroupActivity.ID_DLG_MAX_FAVORITE_REACHED:
				try {
					return showCustomOptionDialog(EditGroupActivity.ID_DLG_MAX_FAVORITE_REACHED);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
		}
		return null;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		Logger.d(getClass().getName(), "--- onDestroy() ---");
		try {
			// Undoes the onCreate work: the stack entry, the activity reference, the member vector
			// and the three receivers. Each receiver field is set to null after it is
			// unregistered.
			super.onDestroy();
			DialogEventDispatcher.getSingletonObject().cancelCurrentDlg();
			ActivityReference.EDIT_GROUP_ACTIVITY = null;
			ActivityStack.getSingletonInstance().pop();
			if (mSelectedGroupMembers != null) {
				mSelectedGroupMembers.clear();
			}
			mSelectedGroupMembers = null;
			if (mGroupOperationsReceiver != null) {
				unregisterReceiver(mGroupOperationsReceiver);
			}
			mGroupOperationsReceiver = null;
			if (mForceSyncReceiver != null) {
				unregisterReceiver(mForceSyncReceiver);
				mForceSyncReceiver = null;
			}
			if (mIncomingPttCallReceiver != null) {
				unregisterReceiver(mIncomingPttCallReceiver);
				mIncomingPttCallReceiver = null;
			}
			// If a hard PTT press is still flagged when the screen closes, call launching is
			// disallowed and the flag is cleared.
			if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED) {
				GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
				GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
			}
		} catch (Exception e) {
			Logger.e(TAG, "==== Error at onDestroy() ====", e);
		}
	}

	@Override
	public void handleEvent(int size) {
		if (size == 0) {
			mSaveButton.setEnabled(false);
			if (mIsFavorite) {
				showDialog(ID_DLG_GROUP_FAV_DELETE);
			} else {
				showDialog(ID_DLG_GROUP_DELETE);
			}
		} else {
			if (mAdapter != null) {
				int count = mAdapter.getActiveMembers();
				String strMemCount = getString(R.string.str_members);
				strMemCount += " (" + count + ")";
				mTxtGroupMemCount.setText(strMemCount);
			}
			// The same Save rule as the name watcher: at least one member, and a name that is
			// non-empty and not all whitespace.
			if ((size >= 1)
					&& (mGrpNameView.getText().length() > 0)
					&& !StrUtils.containsAllWhiteSpace(mGrpNameView.getText()
							.toString())) {
				mSaveButton.setEnabled(true);
			} else {
				mSaveButton.setEnabled(false);
			}

			if ((mAdapter != null)
					&& (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED)) {
				// A non-empty selection clears a pending hard PTT press and disallows call
				// launching.
				if (mAdapter.getSelectedEntries().size() > 0) {
					GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
					GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
				}
			}

		}
	}

	@Override
	public void handleExpandOrCollapse(int groupPosition, boolean isExpand) {

	}

	private Dialog showProgressDialog(int _id) {

		try {
			// Progress dialogs cannot be cancelled by the user. They close only when their
			// broadcast handler or lifecycle code removes them.
			CustomDialog cDlg = new CustomDialog(this);
			cDlg.setCancelable(false);
			String title;
			String message;
			switch (_id) {
				case ID_DLG_UPDATING_GRP:
					// The update progress title is the name currently typed, which may differ from
					// the stored group name.
					title = mGrpNameView.getText().toString();
					message = getString(R.string.str_grp_update);
					cDlg.setDialogParameter(161912, title, message,
							null);
					return cDlg;
				case ID_DLG_DELETE_GROUP_PROGRESS:
					title = mGroup.getName();
					message = getString(R.string.str_deleting_group);
					cDlg.setDialogParameter(161912, title, message,
							null);
					return cDlg;
				case ID_PROGRESS_DLG_GROUP_MEMBER_RENAME:
					message = getString(R.string.str_member_rename_update);
					cDlg.setDialogParameter(161912, null, message, null);
					return cDlg;

				case ID_DLG_SYNC_IN_PROGRESS:
					message = getString(R.string.str_sync_progress);
					cDlg.setDialogParameter(161912, null, message, null);
					return cDlg;

			}
		} catch (Exception e) {
			Logger.e(TAG, "====Error at showProgressDialog()====", e);
		}
		return null;
	}

	protected boolean isGroupNameAlreadyExist(String groupName) {
		boolean exist = false;
		// Stores cache 2 as the groups list in mGroupsCollection and scans it from the last entry.
		// The first case-insensitive name match decides the result. The method returns true only
		// when that match belongs to a different group id, so the group's own name never counts as
		// taken.
		mGroupsCollection = ((ICacheManager) AppInterfaceFactory.getSingletonFactory()
				.getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE))
				.getCache(2);
		int size = mGroupsCollection.size();
		if (mGroupsCollection == null) {
			return exist;
		}
		int i;
		IPocGroup obj;
		String existingGroupName;
		if (mGroupsCollection.size() != 0) {
			for (i = size - 1; i >= 0; i--) {
				obj = (IPocGroup) mGroupsCollection.getItemAt(i);
				existingGroupName = obj.getName();
				if (existingGroupName != null) {
					if (existingGroupName.equalsIgnoreCase(groupName)) {
						if (!mGroup.getId().equals(obj.getId())) {
							exist = true;
						}
						return exist;
					}
				}
			}
			return exist;
		}
		return exist;
	}

	private String renameGroup(String grpName) {
		// Tries "name(1)", "name(2)", and so on, up to the maximum group count for the user's
		// subscription, and returns the first free one. For example, with "Team" and "Team(1)"
		// taken, it returns "Team(2)". If the engine is missing or every candidate is taken, the
		// name is returned unchanged.
		if (grpName == null) {
			return grpName;
		}

		EnumEntrySubscription selfSubscription = GlobalSettingsAgent.getSingletonObject()
				.getSelfSubscription();
		int maxLimit = 0;
		IPocEngineManager pocEngineManager = (IPocEngineManager) AppInterfaceFactory
				.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);

		if (pocEngineManager != null) {
			maxLimit = pocEngineManager.getMaxGroupsCount(selfSubscription);
		} else {
			return grpName;
		}

		for (int i = 0; i < maxLimit; i++) {
			if (!isGroupNameAlreadyExist(grpName + "(" + (i + 1) + ")")) {
				grpName = grpName + "(" + (i + 1) + ")";
				return grpName;
			}
		}
		return grpName;
	}

	private Dialog showCustomOptionDialog(final int _id) {
		// The two delete confirmations both start the same flow: remove the dialog, register
		// mDlgWatcher with the dispatcher, show the delete progress dialog and delete on a worker
		// thread. The delete broadcasts then finish the screen or show the failure dialog. The
		// error dialogs remove themselves on dismiss, so they are rebuilt each time.
		try {
			final CustomDialog dlg = new CustomDialog(this);
			String title;
			String dlgMsg;
			switch (_id) {
				case ID_DLG_GROUP_DELETE:
					title = getString(R.string.str_confirm);
					// The menu message is used once and the flag is reset, so a later deletion
					// triggered by deselecting every member shows the standard message.
					if (!isMenuDeleteSelected) {
						dlgMsg = getString(R.string.str_dialog_group_delete_confirm);
					} else {
						dlgMsg = getString(R.string.str_group_delete_msg);
						isMenuDeleteSelected = false;
					}
					dlg.setDialogParameter(161929, title, dlgMsg,
							null);
					dlg.setOptionButton(getResources()
							.getString(R.string.str_alert_button_title), null,
							new CustomDialog.OptionButtonOnClickListner() {
								public void onClickOptionButton(CustomDialog dialog, Object object) {
									try {
										removeDialog(_id);
										// Registers mDlgWatcher under the delete dialog id.
										// onDestroy calls cancelCurrentDlg on the same dispatcher.
										DialogEventDispatcher.getSingletonObject().dispatchToMe(
												mDlgWatcher, ID_DLG_GROUP_DELETE);
										showDialog(ID_DLG_DELETE_GROUP_PROGRESS);
										Thread thread = new Thread() {
											@Override
											public void run() {
												UIController.getSingletonObject()
														.delete(mGroup);
											}
										};
										thread.start();
									} catch (Exception e) {
										Logger
												.e(TAG, "====Error at showCustomOptionDialog()====",
														e);
									}
									dialog.cancel();
								}
							});
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
						public void onClickDismissButton(CustomDialog dialog, Object object) {
							dialog.cancel();
						}
					}, null);
					return dlg;
				case ID_DLG_GROUP_FAV_DELETE:
					title = getString(R.string.str_confirm);
					dlgMsg = getString(R.string.str_group_delete_fav_msg);
					if (mGroup != null) {
						// Puts the group name into the favourite-delete message. Without a group,
						// "%s" becomes an empty string.
						dlgMsg = dlgMsg.replace("%s",
								mGroup.getName());
					} else {
						dlgMsg = dlgMsg.replace("%s",
								"");
					}
					dlg.setDialogParameter(161929, title, dlgMsg,
							null);
					dlg.setOptionButton(getResources()
							.getString(R.string.str_alert_button_title), null,
							new CustomDialog.OptionButtonOnClickListner() {
								public void onClickOptionButton(CustomDialog dialog, Object object) {
									try {
										removeDialog(_id);
										DialogEventDispatcher.getSingletonObject().dispatchToMe(
												mDlgWatcher, ID_DLG_GROUP_DELETE);
										showDialog(ID_DLG_DELETE_GROUP_PROGRESS);
										Thread thread = new Thread() {
											@Override
											public void run() {
												UIController.getSingletonObject()
														.delete(mGroup);
											}
										};
										thread.start();
									} catch (Exception e) {
										Logger
												.e(TAG, "====Error at showCustomOptionDialog()====",
														e);
									}
									dialog.cancel();
								}
							});
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
						public void onClickDismissButton(CustomDialog dialog, Object object) {
							dialog.cancel();
						}
					}, null);
					return dlg;
				case ID_DLG_ERROR_GROUP_DELETE_FAILED:
					title = getString(R.string.str_error);
					dlgMsg = getResources().getString(R.string.str_group_delete_failed);
					dlg.setDialogParameter(161929, title, dlgMsg, null);
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
						public void onClickDismissButton(CustomDialog dialog, Object object) {
							removeDialog(_id);
						}
					}, null);
					return dlg;
				case ID_DLG_ERROR_GROUP_NAME_EXIST:
					title = getString(R.string.str_error);
					dlgMsg = getResources().getString(R.string.str_duplicate_grp_name);
					dlg.setDialogParameter(161929, title, dlgMsg, null);
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
						public void onClickDismissButton(CustomDialog dialog, Object object) {
							removeDialog(_id);
						}
					}, null);
					return dlg;
				case ID_DLG_ERROR_GROUP_UPDATE_FAILED:
					title = getString(R.string.str_error);
					dlgMsg = getResources().getString(R.string.str_group_update_failed);
					dlg.setDialogParameter(161929, title, dlgMsg, null);
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
						public void onClickDismissButton(CustomDialog dialog, Object object) {
							removeDialog(_id);
						}
					}, null);
					return dlg;
				case ID_DLG_ERROR_MAX_MEMBER_LIMIT_CROSSED:
					title = getString(R.string.str_error);
					IGroupsManager groupsManager = (IGroupsManager) AppInterfaceFactory
							.getSingletonFactory().getInterfaceObject(
									EnumAppInterface.ENUM_GROUPS_INTERFACE);
					// The message always uses the non-corporate member limit, even for a corporate
					// group.
					int maxLimit = groupsManager.getMaxMembersLimit();
					String errStr = getString(R.string.str_grp_members_max_limit_reached);
					errStr = errStr.replace("%d", "" + maxLimit);
					dlgMsg = errStr;
					dlg.setDialogParameter(161929, title, dlgMsg, null);
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
						public void onClickDismissButton(CustomDialog dialog, Object object) {
							removeDialog(_id);
						}
					}, null);
					return dlg;
				case ID_DLG_NETWORK_UNAVAILABLE:
					title = getString(R.string.str_error);
					dlgMsg = getResources().getString(R.string.str_nw_unavailable);
					dlg.setDialogParameter(161929, title, dlgMsg, null);
					dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
						public void onClickDismissButton(CustomDialog dialog, Object object) {
							removeDialog(_id);
						}
					}, null);
					return dlg;
				case ID_DLG_MAX_FAVORITE_REACHED:
					title = getString(R.string.str_information);
					dlgMsg = getString(R.string.str_max_group_favourite_reached);

					dlg.setDialogParameter(161929, title, dlgMsg, null);
					dlg.setOptionButton(getString(R.string.str_ok), null,
							new CustomDialog.OptionButtonOnClickListner() {
								public void onClickOptionButton(CustomDialog dialog, Object object) {
									removeDialog(_id);
								}
							});
					return dlg;
			}
		} catch (Exception e) {
			Logger.e(TAG, "==== Error at showCustomOptionDialog() ====", e);
		}
		return null;
	}

	// event listener for dialogs
	private IDialogWatcher mDlgWatcher = new IDialogWatcher() {
		@Override
		public void dialogCancelled(int dlgId) {
			try {
				// Removes whichever dialog id the dispatcher reports as cancelled, so a later
				// showDialog rebuilds it.
				removeDialog(dlgId);
			} catch (Exception e) {
				Logger.e(TAG, "==== dialogCancelled() ====", e);
			}
		}
	};

	// Thread to display dialog
	Thread mDlgDisplayThread = new Thread() {
		@Override
		public void run() {
			// Used only as a Runnable that onResume posts to a main-thread Handler; it is never
			// started as a thread. Unlike the runnable in showUserDialog, it resets mActiveDlgId
			// even when nothing was pending.
			try {
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							if (mActiveDlgId != -1) {
								showDialog(mActiveDlgId);
							}
							mActiveDlgId = -1;
							Logger.d(TAG, "------Showed Dialog ---");
						} catch (Exception e) {
							e.printStackTrace();

						}
					}
				});
			} catch (Exception e) {
				Logger.d(TAG, e);
			}
		}
	};

	// Register broadcast receiver for FENMEZO CMD RECEIVER
	private BroadcastReceiver mFenmezoAccessoryCmdReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Check whether the call activity is already launched
				if (!GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED) {
					String action = intent.getAction();
					// Handle incoming accessory PTT key down command
					if (action != null) {
						if (action.equals("poc.event.ptt_key_down")) {
							// In edit mode the key-down gets a failure acknowledgement. In
							// view-details mode it launches a call marked as coming from the
							// Bluetooth cover and then acknowledges success.
							if (!isForViewDetails) {
								ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
										.getSingletonFactory().getInterfaceObject(
												EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
								transportManager
										.sendAck(
												EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,
												EnumEventAckStatus.ENUM_EVENT_FAILURE);
								Logger
										.d(
												TAG,
												"Fenmezo Accessory Cmd Receiver: EnumEventAck "
														+ EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK
														+ "EnumEventAckStatus "
														+ EnumEventAckStatus.ENUM_EVENT_FAILURE);

							} else {
								Logger.d(TAG,
										"Fenmezo Accessory Cmd Receiver: ACTION_FLOOR_REQUESTED mFenmezoAccessoryCmdReceiver");
								launchCallActivity(IConstants.ACCESSORY_TYPE_BT_COVER);
								Logger.d(TAG,
										"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for: ACTION_PTT_KEY_DOWN");

								ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
										.getSingletonFactory().getInterfaceObject(
												EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
								transportManager
										.sendAck(
												EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,
												EnumEventAckStatus.ENUM_EVENT_SUCCESS);

								Logger
										.d(
												TAG,
												"Fenmezo Accessory Cmd Receiver: EnumEventAck "
														+ EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK
														+ "EnumEventAckStatus "
														+ EnumEventAckStatus.ENUM_EVENT_SUCCESS);

							}
						}
					}
				}

			} catch (Exception e) {
				// Any exception still sends a failure acknowledgement, so the accessory always
				// gets an answer once handling has started.
				ITransportManager transportManager = (ITransportManager) AppInterfaceFactory
						.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
				transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK,
						EnumEventAckStatus.ENUM_EVENT_FAILURE);

				Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventAck "
						+ EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK + "EnumEventAckStatus "
						+ EnumEventAckStatus.ENUM_EVENT_FAILURE);
				e.printStackTrace();
			}
		}
	};

	// Register broadcast receiver for incoming PTT call
	private BroadcastReceiver mIncomingPttCallReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null) {
				try {
					if (action.equals("kn.fenmezo.action.incoming.ptt.call")) {
						// An incoming PTT call removes every dialog that may be showing and then
						// finishes with RESULT_OK. Edits that have not been saved are not applied.
						removeDialog(ID_DLG_UPDATING_GRP);
						removeDialog(ID_DLG_GROUP_DELETE);
						removeDialog(ID_DLG_DELETE_GROUP_PROGRESS);
						removeDialog(ID_DLG_ERROR_GROUP_NAME_EXIST);
						removeDialog(ID_DLG_ERROR_GROUP_UPDATE_FAILED);
						removeDialog(ID_DLG_ERROR_MAX_MEMBER_LIMIT_CROSSED);
						removeDialog(ID_DLG_GROUP_FAV_DELETE);
						Logger.d(TAG, "------------ finishing activity on incoming PTT call ------------");
						EditGroupActivity.this.setResult(RESULT_OK);
						finish();
					}
				} catch (Exception e) {
					// dialog might not have been created
					Logger.d(TAG,
							"-----------May be some of dialog ID is not associated with current dialog---------");
					Logger.d(TAG, e);
				}
			}
		}
	};
}
