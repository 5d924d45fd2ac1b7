/*
 * Builds a new group from a name, an optional avatar, a color, a favorite flag and a member list
 * taken from the shared contacts cache. The list view stacks four header views (name field,
 * settings, member count label, add-members row) above an expandable list whose top-level rows are
 * the candidate members, each with a checkbox. The inner adapter keeps the checked state in a
 * SelectionGrabber and calls handleEvent back, so the Save button and the member count stay in
 * step with the selection. Saving builds an IPocGroup on a background thread and hands it to
 * UIController; the result comes back as a broadcast that either finishes with RESULT_OK or maps
 * the error type to an alert dialog. A dialog requested while the activity is paused is parked in
 * mActiveDlgId and shown from onResume.
 */
package com.evtara.ptt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.DialogEventDispatcher;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.dataholder.ParentViewHolder;
import com.evtara.ptt.interfaces.EnumFavoriteType;
import com.evtara.ptt.interfaces.EnumListElementType;
import com.evtara.ptt.interfaces.IAdapterListener;
import com.evtara.ptt.interfaces.IDialogWatcher;
import com.evtara.ptt.util.ActivityReference;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.GenericComparator;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.ImageColorCacheHelper;
import com.evtara.ptt.util.ImageUtils;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.MDNUtil;
import com.evtara.ptt.util.SelectionGrabber;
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
import com.fenmezo.api.interfaces.IContactsManager;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IGroupsManager;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.api.interfaces.IPocGroupMember;

import java.io.ByteArrayOutputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Vector;

/**
 * Acts as the adapter's IAdapterListener: every checkbox change in the member list ends in
 * handleEvent here, which re-evaluates whether Save may be enabled and rewrites the member count
 * label.
 */
public class CreateGroupActivity extends ExpandableListActivity implements
            IAdapterListener {
    private static final String TAG = "com.evtara.ptt.CreateGroupActivity";

    /**
     * Dialog ids go to showDialog and removeDialog and are switched on in onCreateDialog; they
     * only need to differ from one another, and their order has no meaning.
     */
    private static final int ID_DLG_CREATE_GROUP = 1;
    private static final int ID_DLG_ERROR_GROUP_NAME_EXIST = 2;
    private static final int ID_DLG_GROUP_ADDITION_FAILED = 3;
    private static final int ID_DLG_NETWORK_UNAVAILABLE = 4;
    private static final int ID_DLG_GROUP_MAX_LIMIT_FAILURE = 5;
    private static final int ID_DLG_GRP_MAX_MEMBERS_LIMIT_REACHED = 6;
    /**
     * The rename progress dialog and the rename input dialog have separate ids, so the input
     * dialog can be removed while the progress dialog is still showing.
     */
    private static final int ID_PROGRESS_DLG_GROUP_MEMBER_RENAME = 8;
    private static final int ID_DLG_GROUP_MEMBER_RENAME = 7;
    private static final int ID_DLG_MAX_FAVORITE_REACHED = 16;

    /**
     * Shown through showUserDialog rather than showDialog directly, because sync broadcasts can
     * arrive while the activity is paused.
     */
    private static final int ID_DLG_SYNC_IN_PROGRESS = 9;

    /**
     * Stays null; passing null to setGroupIndicator in onCreate stops the list from drawing expand
     * and collapse arrows on the member rows.
     */
    private Drawable mGroupIndicator = null;

    /**
     * Header view holding the group name EditText, inflated in onCreate and added as the first
     * list header.
     */
    private View mGrpNameViewLayout = null;

    /**
     * Header view with the favorite button, the avatar image and the color selector.
     */
    private View mGrpSettingsViewLayout = null;

    private View mAddMembersView = null;

    /**
     * Header view that holds the "members (n)" count label, which is refreshed whenever the
     * selection changes.
     */
    private View mAddMemebersText = null;

    /**
     * Label inside the add-members row; onCreate sets its text once.
     */
    private TextView mModifyMembers = null;

    /**
     * The name typed here feeds the Save enable check, the duplicate-name check and the title of
     * the create-group progress dialog.
     */
    private EditText mGrpNameView = null;

    private Button mFavoriteButton = null;

    /**
     * Tapping it opens IconOrPhoto; the bitmap that comes back is stored as PNG bytes in
     * mPickedImage and shown here.
     */
    private ImageView mGrpAvatarView = null;

    private ImageView mColorSelectorView = null;

    /**
     * Enabled only when at least one member is selected and the name is neither empty nor all
     * whitespace; onResume, handleEvent and the name watcher each apply this rule.
     */
    private Button mSaveButton = null;

    /**
     * Hidden in onCreate; the back button is the only way to leave the screen without saving.
     */
    private Button mCancelButton = null;

    private Button mBackButton = null;

    /**
     * Request codes for the three sub-activities; onActivityResult tells the results apart by
     * them, so they must stay distinct.
     */
    private static final int REQUEST_CODE_ADDMEMBERS = 0x73f;

    private static final int PICK_GROUP_ICON = 3;

    private static final int PICK_GROUP_COLOR = 4;

    /**
     * Text of the form "<members label> (n)", where n is the adapter's selected-entry count (its
     * total row count in onCreate, when every row is selected).
     */
    TextView mTxtGroupMemCount = null;

    /**
     * Filled in onCreate from the shared cache and then passed to the adapter without copying, so
     * it is also the adapter's contactList; clearing it on back or in onDestroy empties the
     * adapter's rows as well.
     */
    private Vector mSelectedContacts = null;

    private ContatctSelectionAdapter mAdapter = null;

    /**
     * Toggled by the favorite button and copied into the new group when Save runs.
     */
    private boolean mIsFavorite = false;

    /**
     * PNG bytes of the picked avatar, or null if the user never picked one; on Save they go to
     * ImageColorCacheHelper rather than onto the group object.
     */
    private byte[] mPickedImage = null;

    /**
     * Set from the index returned by ColorSelection (0 black, 1 blue, 2 brown, 3 green, 4 purple,
     * anything else black) and handed to ImageColorCacheHelper on Save.
     */
    private EnumColor mColorTypeSelection = EnumColor.ENUM_BLACK;

    /* to store bitmap image */
    public SparseArray<SoftReference<Bitmap>> mBitmapCacheGroup = null;

    /**
     * Row index of the member being renamed, or -1 when no rename is in progress; set on row click
     * before showDialog, read in onCreateDialog, and reset to -1 after a successful rename.
     */
    private int mGroupMemberPosition = -1;

    /**
     * Limits the rename field to 30 characters.
     */
    private InputFilter.LengthFilter mGrpMemberNameLength = new InputFilter.LengthFilter(
            30);

    /* dialog waiting to be shown once the activity is resumed */
    private int mActiveDlgId = -1;

    /**
     * True between onPause and onResume; while it is set, showUserDialog only records the id and
     * leaves the showing to onResume.
     */
    private boolean mIsPaused = false;

    /*
     * Existing groups, looked up when checking for duplicate group names
     */
    private ICollection mGroupsCollection = null;

    /**
     * Registered with DialogEventDispatcher for the create-group progress dialog; on cancel it
     * calls removeDialog, so the next showDialog with that id rebuilds the dialog through
     * onCreateDialog instead of reusing the old one.
     */
    private IDialogWatcher mDlgWatcher = new IDialogWatcher() {
        public void dialogCancelled(int dlgId) {
            try {
                removeDialog(dlgId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED, the
        // platform default. Every key, Back included, returns false.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            finish();
            break;
        }

        return false;
    }

    /**
     * Tapping a member row opens the rename dialog, except for corporate subscribers and for
     * donor-radio clients. In those cases the method returns false so the list handles the click
     * itself; the rows have no children, so expanding them shows nothing.
     */
    private ExpandableListView.OnGroupClickListener mGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        public boolean onGroupClick(ExpandableListView parent, View v,
                int groupPosition, long id) {
            if (GlobalSettingsAgent.getSingletonObject().getSelfSubscription() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
                if (GlobalSettingsAgent.getSingletonObject().getClientType() == EnumClientType.ENUM_INTER_OP_DONOR_RADIO) {
                    return false;
                }
                if (mGrpNameView != null) {
                    // Focus comes off the name field before the rename dialog opens, so the field
                    // does not keep focus under the dialog.
                    mGrpNameView.clearFocus();
                }
                // Must be stored before showDialog, because onCreateDialog reads this position to
                // pick the contact whose name is shown in the rename field.
                mGroupMemberPosition = groupPosition;
                showDialog(ID_DLG_GROUP_MEMBER_RENAME);
                // Returning true consumes the click, so the list does not also try to expand the
                // row.
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Receives the success and failure broadcasts of the add-group operation started by Save. In
     * both cases it first removes the create-group progress dialog; on failure it then opens one
     * alert chosen by the error type carried in the intent.
     */
    private BroadcastReceiver mGroupAddOpeartionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action != null) {
                    Logger.d(TAG,
                            "----------------mGroupAddOpeartionReceiver-------------"
                                    + action);
                    if (action.equals("poc.add_group.success")) {
                        // successful add group operation
                        removeDialog(ID_DLG_CREATE_GROUP);
                        // RESULT_OK tells the calling screen that a group was created; every other
                        // exit from this activity leaves the default RESULT_CANCELED.
                        CreateGroupActivity.this.setResult(RESULT_OK);
                        finish();
                    } else if (action.equals("poc.add_group.failed")) {
                        // add group operation failed
                        removeDialog(ID_DLG_CREATE_GROUP);
                        // ENUM_FAILURE is the fallback when the broadcast carries no error extra,
                        // and it leads to the generic "group add failed" alert.
                        EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
                        try {
                            String errStr = intent
                                    .getStringExtra("poc.error_type");
                            if (errStr != null) {
                                Logger.d(TAG, "---- Error STR = " + errStr);
                                // The extra is an enum constant name. A name that matches no
                                // constant makes valueOf throw IllegalArgumentException, which the
                                // NullPointerException catch does not cover, so the outer catch
                                // logs it and no alert is shown.
                                errType = EnumErrorType.valueOf(errStr);
                            }
                        } catch (NullPointerException ne) {
                            Logger.d(TAG, ne);
                        }

                        // check the error type
                        if (errType == EnumErrorType.ENUM_ENTRY_ALREADY_EXISTS) {
                            showDialog(ID_DLG_ERROR_GROUP_NAME_EXIST);
                        } else if (errType == EnumErrorType.ENUM_GRP_MAX_MEMBERS_LIMIT_REACHED) {
                            showDialog(ID_DLG_GRP_MAX_MEMBERS_LIMIT_REACHED);
                        } else if (errType == EnumErrorType.ENUM_MAX_GROUPS_LIMIT_REACHED) {
                            showDialog(ID_DLG_GROUP_MAX_LIMIT_FAILURE);
                        } else if (errType == EnumErrorType.ENUM_NETWORK_ERROR) {
                            showDialog(ID_DLG_NETWORK_UNAVAILABLE);
                        } else {
                            showDialog(ID_DLG_GROUP_ADDITION_FAILED);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.d(TAG, e);
            }
        }
    };

    /**
     * Shows a progress dialog while a forced sync runs and removes it when the sync ends.
     */
    private BroadcastReceiver mForceSyncReceiver = new BroadcastReceiver() {
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("force_sync_begun")) {
                    // Routed through showUserDialog, so a sync that starts while this screen is
                    // paused still shows its dialog once onResume runs.
                    showUserDialog(ID_DLG_SYNC_IN_PROGRESS);
                } else if (action.equals("force_sync_end")) {
                    // If the sync ends before the paused activity resumes, the pending id is
                    // cleared here so onResume does not show a progress dialog for a sync that is
                    // already over.
                    if (mActiveDlgId == ID_DLG_SYNC_IN_PROGRESS) {
                        mActiveDlgId = -1;
                    }
                    removeDialog(ID_DLG_SYNC_IN_PROGRESS);
                }
            }
        }
    };

    /**
     * Records dlgId as pending and, when the activity is not paused, shows it on the UI thread.
     * While paused it only records the id, and onResume posts mDlgDisplayThread to show it later.
     */
    private void showUserDialog(final int dlgId) {
        try {
            mActiveDlgId = dlgId;
            if (!mIsPaused) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // The id is checked again on the UI thread because a force_sync_end
                            // broadcast may have cleared it between posting and running.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "---------onCreate()-----------");
        super.onCreate(savedInstanceState);
        // Pushed onto the shared activity stack here and popped in onDestroy; the two calls must
        // stay paired.
        ActivityStack.getSingletonInstance().push(this);
        /* Register for the broadcast for group add operation success/failure */
        if (mGroupAddOpeartionReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("poc.add_group.success");
            filter.addAction("poc.add_group.failed");
            registerReceiver(mGroupAddOpeartionReceiver, filter);
        }
        if (mForceSyncReceiver != null) {
            IntentFilter ffilter = new IntentFilter();
            ffilter.addAction("force_sync_begun");
            ffilter.addAction("force_sync_end");
            registerReceiver(mForceSyncReceiver, ffilter);
        }

        try {
            if (mIncomingPttCallReceiver != null) {
                IntentFilter PttReceiverFilter = new IntentFilter();
                PttReceiverFilter
                        .addAction("kn.fenmezo.action.incoming.ptt.call");
                registerReceiver(mIncomingPttCallReceiver, PttReceiverFilter);
            }
        } catch (Exception e) {
            Logger.d(TAG, e);
        }
        // Global handle to this instance; set again in onResume and cleared in onDestroy.
        ActivityReference.CREATE_GROUP_ACTIVITY = this;
        // initialize the main activity layout
        setContentView(R.layout.view_edit_group_list);
        // The shared contacts cache supplies the starting member list; every contact it returns
        // becomes a row and starts out selected.
        ICollection collection = SharedContactsCache.getSingletonInstance()
                .getContacts(true);
        // Passing the null drawable hides the group expand indicator.
        getExpandableListView().setGroupIndicator(mGroupIndicator);
        mGrpNameViewLayout = getLayoutInflater().inflate(
                R.layout.group_name_view, null);
        mGrpNameView = (EditText) mGrpNameViewLayout
                .findViewById(R.id.data);
        // The name field gets the platform's edit-box background.
        mGrpNameView.setBackgroundResource(android.R.drawable.editbox_background);
        TextView mTitleView = (TextView) findViewById(R.id.wizard_header_text);
        mTitleView.setText(getString(R.string.str_new_group_details));

        mGrpSettingsViewLayout = getLayoutInflater().inflate(
                R.layout.group_settings_view, null);

        mFavoriteButton = (Button) mGrpSettingsViewLayout
                .findViewById(R.id.btn_favorite);
        mGrpAvatarView = (ImageView) mGrpSettingsViewLayout
                .findViewById(R.id.groupimage);
        mColorSelectorView = (ImageView) mGrpSettingsViewLayout
                .findViewById(R.id.selectColor);

        // The Save, Back and Discard buttons come from the activity layout, while the header
        // widgets come from the separately inflated header layouts above.
        mSaveButton = (Button) findViewById(R.id.saveButton);

        mBackButton = (Button) findViewById(R.id.backButton);

        mCancelButton = (Button) findViewById(R.id.discardButton);

        /* "Add Members" view part */
        mAddMembersView = getLayoutInflater().inflate(
                R.layout.add_group_members, null);

        mAddMemebersText = getLayoutInflater().inflate(
                R.layout.add_group_members_text, null);
        mModifyMembers = (TextView) mAddMembersView
                .findViewById(R.id.text_add_group_members);
        mTxtGroupMemCount = (TextView) mAddMemebersText
                .findViewById(R.id.membersLabel);

        // The discard button is hidden; Back handles cancelling.
        mCancelButton.setVisibility(View.GONE);
        mGrpNameView.addTextChangedListener(mNameWatcher);
        // The name field takes focus and the soft keyboard is asked to appear, so the user can
        // type the name right away.
        mGrpNameView.requestFocusFromTouch();
        InputMethodManager mgr = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        mgr.showSoftInput(mGrpNameView,
                InputMethodManager.SHOW_IMPLICIT);
        // on click on the group image
        mGrpAvatarView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                View currentView = CreateGroupActivity.this.getCurrentFocus();
                if (currentView != null) {
                    InputMethodManager inputManager = (InputMethodManager) CreateGroupActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(currentView
                            .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                Intent intent = new Intent(CreateGroupActivity.this,
                        IconOrPhoto.class);
                startActivityForResult(intent, PICK_GROUP_ICON);
            }

        });

        // Same keyboard handling as the avatar; the chosen color index comes back under
        // PICK_GROUP_COLOR.
        mColorSelectorView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                View currentView = CreateGroupActivity.this.getCurrentFocus();
                if (currentView != null) {
                    InputMethodManager inputManager = (InputMethodManager) CreateGroupActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(currentView
                            .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                Intent intent = new Intent(CreateGroupActivity.this,
                        ColorSelection.class);
                startActivityForResult(intent, PICK_GROUP_COLOR);
            }

        });

        // favorite
        mFavoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                IFavoritesManager favoritesManager = (IFavoritesManager) AppInterfaceFactory
                        .getSingletonFactory().getInterfaceObject(
                                EnumAppInterface.ENUM_FAVORITES_INTERFACE);
                int existingFavrtCount = favoritesManager.getFavoritesGroups()
                        .size();

                IPocEngineManager pocEngineManager = (IPocEngineManager) AppInterfaceFactory
                        .getSingletonFactory().getInterfaceObject(
                                EnumAppInterface.ENUM_CDE_INTERFACE);

                int maxAllwdFavrt = pocEngineManager
                        .getMaxFavoriteCount(EnumFavoriteType.ENUM_FAVOURITE_GROUP);

                if (existingFavrtCount >= maxAllwdFavrt) {
                    CreateGroupActivity.this
                            .showDialog(ID_DLG_MAX_FAVORITE_REACHED);
                } else {
                    mIsFavorite = !mIsFavorite;
                    mFavoriteButton.setSelected(mIsFavorite);

                    if (mIsFavorite) {
                        mFavoriteButton.setBackgroundResource(R.drawable.fav_on);
                    }

                    else {

                        mFavoriteButton
                                .setBackgroundResource(R.drawable.fav_off);
                    }
                }

            }
        });

        // Checks the member limit, resolves a duplicate name, shows the progress dialog, then
        // builds and submits the group on a worker thread. The progress dialog is removed when the
        // add-group broadcast arrives.
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // get the group manager interface
                final IGroupsManager groupsManager = (IGroupsManager) AppInterfaceFactory
                        .getSingletonFactory().getInterfaceObject(
                                EnumAppInterface.ENUM_GROUPS_INTERFACE);

                /* check the group members limit */
                int maxLimit = groupsManager.getMaxMembersLimit();
                // Counts only the checked rows, not every row in the list.
                int members_size = mAdapter.getSelectedEntries().size();

                // Save allows exactly the maximum: with a limit of 10, ten checked members pass
                // and eleven show the toast. The add-members row uses >= instead, because at ten
                // there is no room to add more.
                if (members_size > maxLimit) {
                    String errStr = getString(R.string.str_grp_members_max_limit_reached);
                    // The resource text carries a literal "%d" that is replaced as plain text
                    // rather than passed through String.format.
                    errStr = errStr.replace("%d", "" + maxLimit);
                    DialogController.getSingletonObject().displayToast(
                            errStr);
                } else if (groupsManager != null) {
                    String grpName = mGrpNameView.getText().toString();
                    // The duplicate check ignores case, so "Team" matches an existing "team";
                    // renameGroup then appends a numeric suffix such as "(1)".
                    if (isGroupNameAlreadyExist(grpName)) {
                        grpName = renameGroup(grpName);
                    }
                    final String modifiedName = grpName;
                    // Registering the watcher before showDialog ensures that cancelling the
                    // progress dialog removes it through mDlgWatcher.
                    DialogEventDispatcher.getSingletonObject().dispatchToMe(
                            mDlgWatcher, ID_DLG_CREATE_GROUP);
                    showDialog(ID_DLG_CREATE_GROUP);
                    // The group object is built off the UI thread, and UIController.createGroup is
                    // also called from this worker thread.
                    Thread thread = new Thread() {
                        public void run() {
                            ImageColorCacheHelper cacheHelper = ImageColorCacheHelper
                                    .getSingletonObject();
                            IPocGroup group = groupsManager
                                    .getNewPocGroupInstance();
                            group
                                    .setType(EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP);
                            group.setFavourite(mIsFavorite);
                            group.setName(modifiedName);
                            // The avatar and color go to the ImageColorCacheHelper singleton, not
                            // onto the IPocGroup, so they are set before createGroup is called.
                            cacheHelper.setAvatar(mPickedImage);
                            cacheHelper.setColor(mColorTypeSelection);
                            // The selection is read again on the worker thread, so it reflects the
                            // list as it stands when the thread runs.
                            Vector selectedMembers = mAdapter
                                    .getSelectedEntries();
                            if (selectedMembers != null) {
                                int membersCount = selectedMembers.size();

                                // createGroup is called only when at least one member is checked,
                                // which matches the rule that enables Save.
                                if (membersCount != 0) {
                                    // add the group members to group

                                    for (int i = 0; i < membersCount; i++) {
                                        IPocGroupMember member = groupsManager
                                                .getNewPocGroupMemberInstance();
                                        member
                                                .setType(EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP_MEMBER);
                                        IPoCContact contact = (IPoCContact) selectedMembers
                                                .elementAt(i);
                                        Logger.d(TAG, "------Contact URI ------"
                                                + contact.getTelUri());
                                        // The contact id is stored as the member's number, and its
                                        // NANP-formatted form is stored separately; the name and
                                        // tel URI are copied from the contact unchanged.
                                        String number = contact.getId();
                                        member.setName(contact.getName());
                                        member.setNumber(number);
                                        number = MDNUtil.getInstance()
                                                .NANPformating(number);
                                        member.setNANPNumber(number);
                                        member.setTelUri(contact.getTelUri());
                                        group.addMember(member);
                                    }
                                    // Members are sorted after all of them have been added and
                                    // before the group is submitted.
                                    group.sort();

                                    UIController.getSingletonObject()
                                            .createGroup(group);
                                }
                            }
                        }
                    };
                    thread.start();
                }
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // mSelectedContacts is the adapter's own list, so this clears the rows before
                // finishing.
                if (mSelectedContacts != null) {
                    mSelectedContacts.removeAllElements();
                }
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        mModifyMembers.setText(R.string.str_add_members);
        // Opens ContactsWizardActivity to pick more members, unless the checked count has already
        // reached the limit. The selection made in the wizard comes back through the shared cache
        // under REQUEST_CODE_ADDMEMBERS.
        mAddMembersView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                IGroupsManager groupsManager = (IGroupsManager) AppInterfaceFactory
                        .getSingletonFactory().getInterfaceObject(
                                EnumAppInterface.ENUM_GROUPS_INTERFACE);
                /* check the group members limit */
                int maxLimit = groupsManager.getMaxMembersLimit();
                int members_size = mAdapter.getSelectedEntries().size();
                // At the limit itself the wizard is not opened, since nothing more could be added;
                // Save, by contrast, accepts a count equal to the limit.
                if (members_size >= maxLimit) {
                    String errStr = getString(R.string.str_grp_members_max_limit_reached);
                    errStr = errStr.replace("%d", "" + maxLimit);
                    DialogController.getSingletonObject().displayToast(
                            errStr);
                } else {

                    Intent intent = new Intent(CreateGroupActivity.this,
                            ContactsWizardActivity.class);
                    // The extras tell the wizard which screen launched it and how many members are
                    // currently checked.
                    intent.putExtra("FROM_CREATEGROUPACTIVITY", true);
                    intent
                            .putExtra(
                                    "group.member.size",
                                    members_size);
                    // SINGLE_TOP reuses the wizard if it is already at the top of the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    if (mAdapter != null) {
                        intent.putExtra(
                                "SHARED_COLLECTION",
                                "SHARED_COLLECTION");
                        SharedContactsCache sharedCache = SharedContactsCache
                                .getSingletonInstance();
                        // Every contact in the adapter list, checked or not, is marked selected in
                        // the shared cache before the wizard starts.
                        sharedCache.markEntriesAsSelected(mAdapter
                                .getAllContacts());

                    }
                    startActivityForResult(intent, REQUEST_CODE_ADDMEMBERS);
                    mGrpNameView.clearFocus();
                }
            }
        });

        // The name header is made focusable and given focus so the screen opens on the name field.
        mGrpNameViewLayout.setFocusable(true);
        mGrpNameViewLayout.setFocusableInTouchMode(true);
        mGrpNameViewLayout.requestFocus();
        mGrpNameViewLayout.setVisibility(View.VISIBLE);
        mGrpSettingsViewLayout.setVisibility(View.VISIBLE);

        // disabling the header dividers
        getExpandableListView().setHeaderDividersEnabled(false);

        // Headers appear above the member rows in the order they are added here. They are added
        // before setListAdapter below, which older platform versions require for list headers.
        getExpandableListView().addHeaderView(mGrpNameViewLayout);

        getExpandableListView().addHeaderView(mGrpSettingsViewLayout);

        getExpandableListView().addHeaderView(mAddMemebersText);
        getExpandableListView().addHeaderView(mAddMembersView);
        // FOCUS_AFTER_DESCENDANTS lets widgets inside the list, such as the name EditText and the
        // row checkboxes, take focus before the list itself.
        getExpandableListView().setDescendantFocusability(
                ExpandableListView.FOCUS_AFTER_DESCENDANTS);
        getExpandableListView().setOnGroupClickListener(mGroupClickListener);

        try {

            // The cache items are copied into a fresh Vector, which becomes both mSelectedContacts
            // and the adapter's backing list.
            mSelectedContacts = new Vector();
            if (collection != null) {
                for (int i = 0; i < collection.size(); i++) {
                    mSelectedContacts.add(collection.getItemAt(i));
                }

            }
            // The mAdapter == null check ensures the adapter is created once, with every starting
            // contact selected by its constructor.
            if ((mSelectedContacts != null) && (mAdapter == null)) {
                mAdapter = new ContatctSelectionAdapter(this,
                        mSelectedContacts);
                mAdapter.registerAdapterListener(this);
                String strMemCount = null;
                // Here the total row count equals the selected count, because the constructor
                // selects every row; later updates use getActiveMembers instead, which counts only
                // checked rows.
                int membersCount = mAdapter.getGroupCount();

                strMemCount = getString(R.string.str_members);
                strMemCount += " (" + membersCount + ")";
                mTxtGroupMemCount.setText(strMemCount);
                setListAdapter(mAdapter);
            }

        } catch (Exception e) {
            Logger
                    .e(
                            TAG,
                            "Error in copying seleted contacts from SharedCache to Vector!",
                            e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.app.ExpandableListActivity#onConfigurationChanged(android.content
     * .res.Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Takes focus off the name field whenever the configuration changes.
        super.onConfigurationChanged(newConfig);
        if (mGrpNameView != null) {
            mGrpNameView.clearFocus();
        }

    }

    /*
     * * To check whether groupName entered by User already exists or not
     */
    protected boolean isGroupNameAlreadyExist(String groupName) {
        // The cache is fetched again on each call, so groups created since the last check are
        // included; every item in it is treated as an IPocGroup.
        mGroupsCollection = ((ICacheManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE)).getCache(2);
        int size = mGroupsCollection.size();
        if (mGroupsCollection != null && mGroupsCollection.size() != 0) {
            // Scans from the last item to the first and stops at the first case-insensitive match;
            // items with a null name are skipped.
            for (int i = size - 1; i >= 0; i--) {
                IPocGroup obj = (IPocGroup) mGroupsCollection.getItemAt(i);
                String existingGroupName = obj.getName();
                if (existingGroupName != null
                        && existingGroupName.equalsIgnoreCase(groupName)) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Appends the first free "(k)" suffix, with k running from 1 up to the subscription's maximum
     * group count. For example, if "Team" and "Team(1)" exist, "Team(2)" is returned. If every
     * suffix is taken or the engine manager is null, the name comes back unchanged.
     */
    private String renameGroup(String grpName) {
        if (grpName == null) {
            grpName = null;
        } else {

            EnumEntrySubscription selfSubscription = GlobalSettingsAgent
                    .getSingletonObject().getSelfSubscription();
            IPocEngineManager pocEngineManager = (IPocEngineManager) AppInterfaceFactory
                    .getSingletonFactory().getInterfaceObject(
                            EnumAppInterface.ENUM_CDE_INTERFACE);
            if (pocEngineManager != null) {
                int n = pocEngineManager.getMaxGroupsCount(selfSubscription);
                for (int j = 0; j < n; j++) {

                    // Each candidate goes through the same case-insensitive check, so "team(1)"
                    // also blocks "Team(1)".
                    if (!isGroupNameAlreadyExist(grpName + "(" + (j + 1) + ")")) {
                        grpName = grpName + "(" + (j + 1) + ")";
                        break;
                    }
                }
            }
        }
        return grpName;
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
        // Re-set here because this activity may have been covered by another screen that changed
        // the global reference.
        ActivityReference.CREATE_GROUP_ACTIVITY = this;

        try {
            // The Handler is created on the UI thread, so mDlgDisplayThread's run executes there
            // about 120 ms later; that run reads mActiveDlgId at that moment, not at posting time.
            Handler handler = new Handler();
            if (mActiveDlgId != -1) {
                boolean isSuccess = handler.postDelayed(mDlgDisplayThread, 120);
                Logger
                        .d(TAG,
                                "---------------In onResume Is Dialog Successfully placed into message queue ? "
                                        + isSuccess);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared after the pending dialog is scheduled; from here on showUserDialog shows dialogs
        // immediately.
        mIsPaused = false;
        // Save is re-evaluated on resume because the selection or the name may have changed while
        // another screen was in front.
        if ((mAdapter == null) || (mAdapter.getSelectedEntries().size() < 1)
                || (mGrpNameView.getText().length() <= 0)
                || (StrUtils.containsAllWhiteSpace(mGrpNameView.getText()
                        .toString()))) {
            mSaveButton.setEnabled(false);
        } else {
            mSaveButton.setEnabled(true);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        mIsPaused = true;

    }

    /**
     * Only RESULT_OK results are handled; a cancelled wizard, icon picker or color picker leaves
     * the current state as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                Intent data) {
        Logger.d(TAG, "===========onActivityResult()================");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

            case REQUEST_CODE_ADDMEMBERS:
                try {
                    // The wizard leaves its selection in the shared contacts cache, so the
                    // collection is read from there rather than from the result intent.
                    ICollection collection = SharedContactsCache
                            .getSingletonInstance().getContacts(true);
                    Vector selectedContacts = new Vector();
                    if (collection != null) {
                        for (int i = 0; i < collection.size(); i++) {
                            selectedContacts.add(collection.getItemAt(i));
                        }

                    }
                    if ((selectedContacts != null) && (mAdapter != null)) {
                        // setContacts only appends contacts not already in the list and selects
                        // them; contacts already listed stay, even when they are missing from the
                        // new collection.
                        mAdapter.setContacts(selectedContacts);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetInvalidated();
                        String strMemCount = null;
                        // The label shows the checked count, which can be lower than the row count
                        // once the user has unchecked rows.
                        int membersCount = mAdapter.getActiveMembers();
                        strMemCount = getString(R.string.str_members);
                        strMemCount += " (" + membersCount + ")";
                        mTxtGroupMemCount.setText(strMemCount);
                    }
                } catch (Exception e) {
                    Logger
                            .e(
                                    TAG,
                                    "===========onActivityResult()================",
                                    e);
                }
                break;
            case PICK_GROUP_ICON:
                try {
                    // The picker returns a Bitmap under the "data" extra; it is given a curved
                    // outline, stored as PNG bytes, and decoded again for display.
                    if (data.getParcelableExtra("data") != null) {
                        Bitmap selectedImage = (Bitmap) data
                                .getParcelableExtra("data");
                        selectedImage = ImageUtils.initCurveImage(selectedImage,
                                this);

                        if (selectedImage != null) {
                            // Four bytes per pixel is only the starting buffer capacity; for
                            // example, a 96 by 96 image reserves 36864 bytes, and the stream grows
                            // if the PNG needs more.
                            int size = selectedImage.getWidth()
                                    * selectedImage.getHeight() * 4;
                            ByteArrayOutputStream out = new ByteArrayOutputStream(
                                    size);
                            // Quality 100 is ignored for PNG, which is lossless.
                            selectedImage.compress(
                                    Bitmap.CompressFormat.PNG,
                                    100, out);
                            try {
                                out.flush();
                                out.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mPickedImage = out.toByteArray();
                        }

                        // If the curved image is null, mPickedImage keeps any earlier pick; when
                        // there was none, reading its length throws and the catch below logs the
                        // error, leaving the avatar unchanged.
                        selectedImage = BitmapFactory.decodeByteArray(
                                mPickedImage, 0, mPickedImage.length);
                        mGrpAvatarView.setImageBitmap(selectedImage);

                    }

                } catch (Exception e) {
                    Logger.e(TAG,
                            "===========onActivityResult()================",
                            e);
                }
                break;

            case PICK_GROUP_COLOR:
                try {
                    Bundle extras = data.getExtras();

                    // A missing "color" key yields 0, which maps to black; a result with no extras
                    // at all throws inside the try and leaves the color unchanged.
                    int colorIndex = extras.getInt("color");

                    switch (colorIndex) {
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

                } catch (Exception e) {
                    Logger.e(TAG,
                            "===========onActivityResult()================",
                            e);
                }
                break;
            }

        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        Logger.d(TAG, "---------onDestroy()-----------");

        super.onDestroy();
        try {

            // mSelectedContacts is the adapter's list, so clearing it also empties the adapter's
            // rows.
            if (mSelectedContacts != null) {
                mSelectedContacts.clear();
            }
            mSelectedContacts = null;

            // Each receiver is unregistered and set to null, pairing with its registration in
            // onCreate; an exception stops the remaining steps, and the catch logs it.
            if (mGroupAddOpeartionReceiver != null) {
                unregisterReceiver(mGroupAddOpeartionReceiver);
                mGroupAddOpeartionReceiver = null;
            }
            if (mIncomingPttCallReceiver != null) {
                unregisterReceiver(mIncomingPttCallReceiver);
                mIncomingPttCallReceiver = null;
            }
            if (mForceSyncReceiver != null) {
                unregisterReceiver(mForceSyncReceiver);
                mForceSyncReceiver = null;
            }
            // Cancels whatever dialog DialogEventDispatcher is tracking, such as the create-group
            // progress dialog registered by Save.
            DialogEventDispatcher.getSingletonObject().cancelCurrentDlg();
            // Pops the entry pushed in onCreate.
            ActivityStack.getSingletonInstance().pop();

            ActivityReference.CREATE_GROUP_ACTIVITY = null;

        } catch (Exception e) {
            Logger.d(TAG, e);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreateDialog(int)
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The platform calls this the first time showDialog is used for an id, and again only
        // after removeDialog. Each dialog here removes itself when closed, so the next show
        // rebuilds it with current state.
        Dialog dlg = null;
        try {

            switch (id) {
            case ID_DLG_CREATE_GROUP:
                // The create, rename-progress and sync ids all get a non-cancelable CustomDialog
                // from showProgressDialog.
                dlg = showProgressDialog(id);
                break;
            case ID_DLG_ERROR_GROUP_NAME_EXIST:
            case ID_DLG_GROUP_ADDITION_FAILED:
            case ID_DLG_GROUP_MAX_LIMIT_FAILURE:
            case ID_DLG_GRP_MAX_MEMBERS_LIMIT_REACHED:
            case ID_DLG_NETWORK_UNAVAILABLE:
                dlg = showAlertDialog(id);
                break;
            case ID_DLG_MAX_FAVORITE_REACHED:
                try {
                    dlg = showAlertDialog(id);
                } catch (Exception e) {
                    Logger.d(TAG, e);
                }
                break;
            case ID_PROGRESS_DLG_GROUP_MEMBER_RENAME:
            case ID_DLG_SYNC_IN_PROGRESS:
                dlg = showProgressDialog(id);
                break;

            case ID_DLG_GROUP_MEMBER_RENAME:
                /* Group member rename requirements */
                try {

                    // The rename dialog captures the contact and position at creation time, so
                    // every path out of it calls removeDialog. Without that, a later row click
                    // would reuse the dialog built for the earlier member.
                    if (mGroupMemberPosition == -1) {
                        return null;
                    }
                    final int id_alert = id;
                    if (mAdapter != null) {
                        final Object groupMember = mAdapter
                                .getGroup(mGroupMemberPosition);
                        final IPoCContact poCContact = (IPoCContact) groupMember;
                        AlertDialog.Builder dialog = new AlertDialog.Builder(
                                this);
                        // A plain EditText limited to 30 characters by mGrpMemberNameLength,
                        // prefilled with the member's current name.
                        final EditText rename_field = new EditText(this);
                        rename_field.setFilters(new InputFilter[] { mGrpMemberNameLength });
                        // prevent 'Search' key from dismissing dialog
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            public boolean onKey(DialogInterface dialog,
                                    int keyCode, KeyEvent event) {
                                return keyCode == KeyEvent.KEYCODE_SEARCH;
                            }
                        });
                        if (poCContact != null) {
                            rename_field.setText(poCContact.getName());
                        }
                        // Places the cursor at the end of the prefilled name.
                        rename_field.setSelection(rename_field.getText()
                                .toString().length());

                        dialog
                                .setTitle(getString(R.string.str_member_rename_title))
                                .setView(rename_field)
                                .setCancelable(true)
                                .setOnCancelListener(
                                        new DialogInterface.OnCancelListener() {
                                            public void onCancel(
                                                    DialogInterface dialog) {
                                                removeDialog(id_alert);
                                            }
                                        })
                                .setPositiveButton(
                                        getString(R.string.str_ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int whichButton) {
                                                dialog.dismiss();
                                                String name = rename_field
                                                        .getText().toString();
                                                // For an empty entry the dialog closes with a toast
                                                // and the member keeps its name.
                                                if ((name == null)
                                                        || (name.length() == 0)) {
                                                    removeDialog(id_alert);

                                                    DialogController
                                                            .getSingletonObject()
                                                            .displayToast(
                                                                    getString(R.string.str_empty_member_name_err));

                                                } else if (StrUtils
                                                        .containsAllWhiteSpace(name)) {
                                                    removeDialog(id_alert);
                                                    DialogController
                                                            .getSingletonObject()
                                                            .displayToast(
                                                                    getString(R.string.str_invalid_member_name));
                                                    rename_field.setText("");
                                                } else if (poCContact
                                                        .getName().equals(name)) {
                                                    removeDialog(id_alert);
                                                } else {
                                                    // The input dialog is swapped for the progress
                                                    // dialog on the UI thread before the worker thread
                                                    // starts.
                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            removeDialog(id_alert);
                                                            showDialog(ID_PROGRESS_DLG_GROUP_MEMBER_RENAME);
                                                        }
                                                    });

                                                    // Builds a fresh contact that copies the old
                                                    // member's id, NANP number, presence and tel URI,
                                                    // with only the name changed. The list update then
                                                    // runs back on the UI thread.
                                                    Thread poc_rename = new Thread() {
                                                        public void run() {
                                                            if (groupMember != null) {
                                                                // create member object
                                                                IContactsManager contactsMgr = (IContactsManager) AppInterfaceFactory
                                                                        .getSingletonFactory()
                                                                        .getInterfaceObject(
                                                                                EnumAppInterface.ENUM_CONTACTS_INTERFACE);
                                                                final IPoCContact member = contactsMgr
                                                                        .getNewPocContactInstance();
                                                                if (contactsMgr != null) {
                                                                    member
                                                                            .setType(EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT);
                                                                    String number = poCContact
                                                                            .getId();
                                                                    member
                                                                            .setName(name);
                                                                    member
                                                                            .setNumber(number);
                                                                    number = MDNUtil
                                                                            .getInstance()
                                                                            .NANPformating(
                                                                                    number);
                                                                    member
                                                                            .setNANPNumber(number);
                                                                    member
                                                                            .setPresence(poCContact
                                                                                    .getPresence());

                                                                    member
                                                                            .setTelUri(poCContact
                                                                                    .getTelUri());

                                                                }

                                                                // Update UI and remove the progress dialog
                                                                runOnUiThread(new Runnable() {
                                                                    public void run() {
                                                                        if (mAdapter != null) {

                                                                            // Replaces the row at the stored position with the
                                                                            // new contact, keeps it selected, and re-sorts the
                                                                            // list, so the renamed member may move to another
                                                                            // position.
                                                                            mAdapter
                                                                                    .updateContactList(
                                                                                            member,
                                                                                            mGroupMemberPosition);

                                                                            mAdapter
                                                                                    .notifyDataSetChanged();
                                                                            mAdapter
                                                                                    .notifyDataSetInvalidated();
                                                                            removeDialog(ID_PROGRESS_DLG_GROUP_MEMBER_RENAME);
                                                                            // Resetting the position to -1 marks that no rename
                                                                            // is pending, matching the check at the top of this
                                                                            // case.
                                                                            mGroupMemberPosition = -1;
                                                                            DialogController
                                                                                    .getSingletonObject()
                                                                                    .displayToast(
                                                                                            R.string.str_member_name_update_success);
                                                                        }
                                                                    }
                                                                });

                                                                // clear old text if any
                                                                rename_field
                                                                        .setText("");
                                                            } else {
                                                                // If the adapter held no object at that position,
                                                                // both rename dialogs are removed and nothing
                                                                // changes.
                                                                Logger
                                                                        .d(
                                                                                TAG,
                                                                                "=================mGroup is null!==================");
                                                                try {
                                                                    // remove dialogs if any
                                                                    removeDialog(id_alert);
                                                                    removeDialog(ID_PROGRESS_DLG_GROUP_MEMBER_RENAME);
                                                                } catch (Exception e) {
                                                                    Logger
                                                                            .d(
                                                                                    TAG,
                                                                                    e);
                                                                }
                                                            }
                                                        }
                                                    };
                                                    poc_rename.start();

                                                }
                                            }
                                        })
                                .setNegativeButton(
                                        getString(R.string.str_button_cancel),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                // Cancel removes the dialog so the next rename
                                                // starts fresh, and clears the field.
                                                removeDialog(id_alert);
                                                rename_field.setText("");
                                            }
                                        });
                        dlg = dialog.create();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dlg;
    }

    /**
     * Builds an error or info CustomDialog for the given id; its dismiss or OK handler calls
     * removeDialog, so showing the same id again rebuilds it. An id not listed here returns a
     * dialog with no text set.
     */
    private Dialog showAlertDialog(final int _id) {
        CustomDialog dlg = new CustomDialog(this);
        String dlgTitle = "";
        String dlgMsg = "";
        switch (_id) {
        case ID_DLG_ERROR_GROUP_NAME_EXIST:
            dlgTitle = getString(R.string.str_error);
            dlgMsg = getResources().getString(R.string.str_duplicate_grp_name);
            dlg.setDialogParameter(161929, dlgTitle,
                    dlgMsg, null);
            dlg.setDismissButton(
                    new CustomDialog.DismissButtonOnClickListner() {
                        public void onClickDismissButton(CustomDialog dialog,
                                Object object) {
                            removeDialog(_id);
                        }

                    }, null);
            break;

        case ID_DLG_GROUP_ADDITION_FAILED:
            dlgTitle = getString(R.string.str_error);
            dlgMsg = getResources().getString(R.string.str_group_add_failed);
            dlg.setDialogParameter(161929, dlgTitle,
                    dlgMsg, null);
            dlg.setDismissButton(
                    new CustomDialog.DismissButtonOnClickListner() {
                        public void onClickDismissButton(CustomDialog dialog,
                                Object object) {
                            removeDialog(_id);
                        }

                    }, null);
            break;

        case ID_DLG_GROUP_MAX_LIMIT_FAILURE:
            dlgTitle = getString(R.string.str_error);
            dlgMsg = getResources().getString(R.string.str_max_allowed_grps);
            dlg.setDialogParameter(161929, dlgTitle,
                    dlgMsg, null);
            dlg.setDismissButton(
                    new CustomDialog.DismissButtonOnClickListner() {
                        public void onClickDismissButton(CustomDialog dialog,
                                Object object) {
                            removeDialog(_id);
                        }

                    }, null);
            break;

        case ID_DLG_GRP_MAX_MEMBERS_LIMIT_REACHED:
            // get the group manager interface
            IGroupsManager groupsManager = (IGroupsManager) AppInterfaceFactory
                    .getSingletonFactory().getInterfaceObject(
                            EnumAppInterface.ENUM_GROUPS_INTERFACE);
            /* check the group members limit */
            int maxLimit = groupsManager.getMaxMembersLimit();

            String errStr = getString(R.string.str_grp_members_max_limit_reached);
            errStr = errStr.replace("%d", "" + maxLimit);
            dlgTitle = getString(R.string.str_error);
            dlgMsg = errStr;
            dlg.setDialogParameter(161929, dlgTitle,
                    dlgMsg, null);
            dlg.setDismissButton(
                    new CustomDialog.DismissButtonOnClickListner() {
                        public void onClickDismissButton(CustomDialog dialog,
                                Object object) {
                            removeDialog(_id);
                        }

                    }, null);
            break;
        case ID_DLG_NETWORK_UNAVAILABLE:
            dlgTitle = getString(R.string.str_error);
            dlgMsg = getResources().getString(R.string.str_nw_unavailable);
            dlg.setDialogParameter(161929, dlgTitle,
                    dlgMsg, null);
            dlg.setDismissButton(
                    new CustomDialog.DismissButtonOnClickListner() {
                        public void onClickDismissButton(CustomDialog dialog,
                                Object object) {
                            removeDialog(_id);
                        }

                    }, null);
            break;

        // Informational rather than an error; it has a single OK option button, which removes the
        // dialog.
        case ID_DLG_MAX_FAVORITE_REACHED:
            dlgTitle = getString(R.string.str_information);
            dlgMsg = getString(R.string.str_max_group_favourite_reached);
            dlg.setDialogParameter(161929, dlgTitle,
                    dlgMsg, null);
            dlg.setOptionButton(getString(R.string.str_ok), null,
                    new CustomDialog.OptionButtonOnClickListner() {
                        public void onClickOptionButton(CustomDialog dialog,
                                Object object) {
                            removeDialog(_id);
                        }
                    });
            break;
        }

        return dlg;
    }

    /**
     * Non-cancelable progress dialog for the create, rename and sync ids; any other id returns
     * null, which onCreateDialog passes back to the platform as is.
     */
    private Dialog showProgressDialog(int _id) {
        CustomDialog cDlg = new CustomDialog(this);
        cDlg.setCancelable(false);
        String dlgTitle = null;
        String dlgMessage = null;

        switch (_id) {
        case ID_DLG_CREATE_GROUP:
            // The title is the text in the name field when the dialog is first built, not the
            // suffixed name that renameGroup may produce.
            dlgTitle = mGrpNameView.getText().toString();
            dlgMessage = getString(R.string.str_grp_add);
            cDlg.setDialogParameter(161912, dlgTitle,
                    dlgMessage, null);
            break;
        case ID_PROGRESS_DLG_GROUP_MEMBER_RENAME:
            dlgMessage = getString(R.string.str_member_rename_update);
            cDlg.setDialogParameter(161912, null,
                    dlgMessage, null);
            break;
        case ID_DLG_SYNC_IN_PROGRESS:
            dlgMessage = getString(R.string.str_sync_progress);
            cDlg.setDialogParameter(161912, null,
                    dlgMessage, null);
            break;
        default:
            cDlg = null;
        }

        return cDlg;
    }

    /**
     * Called by the adapter after each checkbox change with the new checked count. Save needs a
     * count of at least 1 and a name that is neither empty nor all whitespace; for example, a
     * count of 0 with the name "Ops" disables it.
     */
    public void handleEvent(int size) {
        // the group can only be saved with a non-blank name and at least one member
        if ((size < 1) || (mGrpNameView.getText().length() <= 0)
                || (StrUtils.containsAllWhiteSpace(mGrpNameView.getText()
                        .toString()))) {
            mSaveButton.setEnabled(false);
        } else {
            mSaveButton.setEnabled(true);
        }
        // The label uses the adapter's own selected count rather than the size argument; both come
        // from the same SelectionGrabber.
        if (mAdapter != null) {
            String strMemCount = null;
            int count = mAdapter.getActiveMembers();
            strMemCount = getString(R.string.str_members);
            strMemCount += " (" + count + ")";
            mTxtGroupMemCount.setText(strMemCount);
        }
    }

    /**
     * Expansion events need no handling here, since member rows have no children.
     */
    public void handleExpandOrCollapse(int groupPosition, boolean isExpand) {
    };

    private TextWatcher mNameWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            // The warning appears on each change while the text exceeds the max_group_name_length
            // resource; the text itself is not trimmed here.
            if (s.length() > getResources().getInteger(
                    R.integer.max_group_name_length)) {
                String msg = CreateGroupActivity.this
                        .getString(R.string.str_max_grp_name);
                Toast.makeText(CreateGroupActivity.this, msg, Toast.LENGTH_LONG)
                        .show();
            }
            // The same enable rule as in handleEvent and onResume, applied to the new text and the
            // adapter's current selection.
            if ((mAdapter == null) || (mAdapter.getSelectedEntries().size() < 1)
                    || (s.toString().length() <= 0)
                    || (StrUtils.containsAllWhiteSpace(s.toString()))) {
                mSaveButton.setEnabled(false);
            } else {
                mSaveButton.setEnabled(true);
            }
        }
    };

    /**
     * Each contact is a top-level row with no children. The rows are the Vector passed in, and
     * which of them count as members is tracked separately in a SelectionGrabber. Unchecking a row
     * asks for confirmation first, and every selection change is reported to the registered
     * IAdapterListener with the new checked count.
     */
    public class ContatctSelectionAdapter extends BaseExpandableListAdapter {
        private Vector contactList = null;

        private LayoutInflater inflater = null;

        private SelectionGrabber selectionGrabber = null;

        private IAdapterListener adapterListener = null;

        private Context mContext = null;

        /**
         * The given Vector is kept as is, not copied, and every contact in it starts out selected.
         * The constructor also creates a new avatar cache on the enclosing activity's
         * mBitmapCacheGroup field.
         */
        public ContatctSelectionAdapter(Context context, Vector contactList) {
            this.contactList = contactList;

            mContext = context;

            this.inflater = LayoutInflater.from(context);
            this.selectionGrabber = new SelectionGrabber(
                    EnumListElementType.ENUM_ELEMENT_IS_CONTACT);
            if (contactList != null) {

                for (int i = 0; i < contactList.size(); i++) {
                    selectionGrabber.addSelection(contactList.get(i));

                }
            }

            mBitmapCacheGroup = new SparseArray<SoftReference<Bitmap>>();

        }

        /**
         * Merges by contains, which uses equals, so each incoming object is added and selected
         * only if the list does not already hold it. For example, a list [A, B] merged with [B, C]
         * becomes [A, B, C]. If either the incoming or the current list is null, the incoming one
         * simply replaces the current list.
         */
        public void setContacts(Vector contacts) {
            if ((contacts != null) && (contactList != null)) {
                for (int i = 0; i < contacts.size(); i++) {
                    Object obj = contacts.get(i);
                    if (!contactList.contains(obj)) {
                        contactList.add(obj);
                        selectionGrabber.addSelection(obj);
                    }
                }
            } else {
                contactList = contacts;
            }
        }

        /**
         * Replaces the entry at the given position with the renamed member,
         * keeps it selected and re-sorts the list.
         */
        public void updateContactList(Object newMember, int oldMemberPos) {
            try {
                if ((newMember != null) && (contactList != null)) {
                    // remove old entry
                    Object oldMember = contactList.get(oldMemberPos);
                    contactList.remove(oldMember);
                    selectionGrabber.removeSelection(oldMember);

                    // add new entry
                    contactList.add(oldMemberPos, newMember);
                    selectionGrabber.addSelection(newMember);
                    Collections
                            .sort(
                                    contactList,
                                    new GenericComparator(
                                            GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));

                }
            } catch (Exception e) {
                // Do nothing
            }
        }

        /**
         * The constructor always creates the grabber, so the null branch is not reached after
         * construction.
         */
        public Vector getSelectedEntries() {
            return selectionGrabber != null ? selectionGrabber
                    .getSelectedEntries() : null;
        }

        public int getActiveMembers() {
            return selectionGrabber != null ? selectionGrabber
                    .getNumberOfSelectedEntries() : 0;
        }

        /**
         * Returns the live backing list, so callers see, and can change, the adapter's rows.
         */
        public Vector getAllContacts() {
            return contactList;

        }

        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.ExpandableListAdapter#getChildView(int, int,
         * boolean, android.view.View, android.view.ViewGroup)
         */
        public View getChildView(int groupPosition, int childPosition,
                    boolean isLastChild, View convertView, ViewGroup parent) {
            return null;
        }

        /**
         * Zero children means expanding a row never shows anything beneath it.
         */
        public int getChildrenCount(int groupPosition) {
            return 0;
        }

        public Object getGroup(int groupPosition) {
            return contactList.get(groupPosition);
        }

        public int getGroupCount() {
            return contactList.size();
        }

        /**
         * Row ids equal row positions, so they change when the list is re-sorted after a rename.
         */
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Asks for confirmation before unchecking a member. Only the confirm button removes the
         * selection and reports the new count to the listener; the dismiss button leaves the
         * contact selected.
         */
        private void removeSelection(Object contact) {
            String dlgTitle = "";
            String dlgMsg = "";
            String buttonTitle;

            dlgTitle = mContext.getResources().getString(R.string.str_confirm);
            dlgMsg = mContext.getResources().getString(
                    R.string.str_remove_grp_member);
            buttonTitle = mContext.getResources().getString(
                    R.string.str_alert_button_title);

            CustomDialog dlg = new CustomDialog(mContext);
            dlg.setDialogParameter(161929, dlgTitle, dlgMsg,
                    null);
            dlg.setOptionButton(buttonTitle, contact,
                    new CustomDialog.OptionButtonOnClickListner() {
                        public void onClickOptionButton(CustomDialog dialog,
                                Object object) {
                            ContatctSelectionAdapter.this.selectionGrabber
                                    .removeSelection(object);
                            ContatctSelectionAdapter.this
                                    .notifyDataSetChanged();
                            if (ContatctSelectionAdapter.this.adapterListener != null) {
                                int size = ContatctSelectionAdapter.this.selectionGrabber
                                        .getNumberOfSelectedEntries();
                                adapterListener.handleEvent(size);
                            }
                            dialog.cancel();
                        }

                    });
            dlg.setDismissButton(
                    new CustomDialog.DismissButtonOnClickListner() {
                        public void onClickDismissButton(CustomDialog dialog,
                                Object object) {
                            dialog.cancel();
                        }
                    }, null);

            dlg.setCancelable(false);
            dlg.show();
        }

        /**
         * Reuses row views through a ParentViewHolder and binds name, NANP number, avatar,
         * background color and checkbox state for the contact at groupPosition.
         */
        public View getGroupView(final int groupPosition,
                    boolean isExpanded, View convertView, ViewGroup parent) {

            try {
                ParentViewHolder holder;
                // Per-view setup, including the checkbox listener, runs only when a row view is
                // inflated; recycled views keep their listener and get a new position tag further
                // down.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.group_row, null);

                    holder = new ParentViewHolder();
                    holder.mGroupLayout = convertView
                            .findViewById(R.id.group_row);
                    holder.mSectionHeader = convertView
                            .findViewById(R.id.header);
                    holder.mSectionText = (TextView) holder.mSectionHeader
                            .findViewById(R.id.header_text);
                    holder.mPresenceIcon = (ImageView) convertView
                            .findViewById(R.id.presence_status);
                    holder.mText = (TextView) convertView
                            .findViewById(R.id.groupname);
                    holder.mPhoto = (ImageView) convertView
                            .findViewById(R.id.photo);
                    holder.mTitleDesc = (TextView) convertView
                            .findViewById(R.id.tiledescription);
                    holder.mCheckBox = (CheckBox) convertView
                            .findViewById(R.id.group_check_box);
                    holder.mSectionHeader.setVisibility(View.GONE);
                    holder.mSectionText.setVisibility(View.GONE);
                    holder.mPresenceIcon.setVisibility(View.GONE);
                    holder.mCheckBox
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (selectionGrabber != null) {
                                        // The position comes from the tag set at the end of this
                                        // method, because one listener serves whichever row the
                                        // recycled view currently shows.
                                        int pos = ((Integer) v.getTag())
                                                .intValue();
                                        Object obj = contactList.get(pos);
                                        boolean isSelected = selectionGrabber
                                                .isSelected(obj);
                                        // Checking takes effect at once, while unchecking waits
                                        // for the confirmation dialog. The refresh below redraws
                                        // the checkbox from the grabber, so it shows as checked
                                        // again until the removal is confirmed.
                                        if (isSelected) {
                                            removeSelection(obj);
                                        } else {
                                            selectionGrabber.addSelection(obj);
                                        }
                                        ContatctSelectionAdapter.this
                                                .notifyDataSetChanged();
                                        if (adapterListener != null) {
                                            int size = selectionGrabber
                                                    .getNumberOfSelectedEntries();
                                            adapterListener.handleEvent(size);
                                        }
                                    }

                                }
                            });
                    convertView.setTag(holder);
                } else {
                    holder = (ParentViewHolder) convertView.getTag();
                   
                }

                // The photo is reset first because a recycled view may still show another
                // contact's avatar.
                holder.mPhoto.setImageResource(R.drawable.contact_photo);
                int colorResId = R.drawable.contact_selector;

                if (contactList != null) {
                    try {
                        final IPoCContact obj = (IPoCContact) contactList
                                .get(groupPosition);

                        String contactName = obj.getName();
                        obj.getId();
                        String NANPNumber = obj.getNANPNumber();
                        if (NANPNumber != null) {
                            holder.mTitleDesc.setText(NANPNumber);

                        }

                        if (contactName != null) {
                            holder.mText.setText(contactName);
                        }
                        Bitmap avatar = null;

                        // The avatar cache is keyed by row position; a cleared soft reference or a
                        // missing entry leads to the avatar bytes being decoded again.
                        SoftReference<Bitmap> ref = mBitmapCacheGroup
                                .get(groupPosition);
                        if (ref != null) {
                            avatar = ref.get();
                        }
                        if (avatar == null) {
                            // With group icons disabled, every row shows the default contact
                            // photo.
                            if (!GlobalSettingsAgent.getSingletonObject()
                                    .isGroupIconEnabled()) {
                                // display default icon for contacts
                                avatar = null;
                            } else {
                                byte[] image = obj.getAvatar();
                                if (image != null) {
                                    try {
                                        avatar = ImageUtils
                                                .getImageBitmap(image);
                                        mBitmapCacheGroup
                                                .put(
                                                        groupPosition,
                                                        new SoftReference<Bitmap>(
                                                                avatar));
                                    } catch (OutOfMemoryError e) {
                                        avatar = null;
                                    }
                                }
                            }
                        }
                        if (avatar != null) {
                            holder.mPhoto.setImageBitmap(avatar);

                        } else {
                            holder.mPhoto
                                    .setImageResource(R.drawable.contact_photo);

                        }

                        EnumColor color = obj.getColor();
                        // With group colors disabled, the background stays contact_selector; when
                        // they are enabled, each color picks an expanded or collapsed background,
                        // and black or any other color uses the contact selectors.
                        if (GlobalSettingsAgent.getSingletonObject()
                                .isGroupColorEnabled()) {
                            switch (color) {
                            case ENUM_GREEN:
                                if (isExpanded) {
                                    colorResId = R.drawable.group_expand_green;
                                } else {
                                    colorResId = R.drawable.group_collapse_green;
                                }
                                break;
                            case ENUM_PURPLE:
                                if (isExpanded) {
                                    colorResId = R.drawable.group_expand_purple;
                                } else {
                                    colorResId = R.drawable.group_collapse_purple;
                                }
                                break;
                            case ENUM_BROWN:
                                if (isExpanded) {
                                    colorResId = R.drawable.group_expand_brown;
                                } else {
                                    colorResId = R.drawable.group_collapse_brown;
                                }
                                break;
                            case ENUM_BLUE:

                                if (isExpanded) {
                                    colorResId = R.drawable.group_expand_blue;
                                } else {
                                    colorResId = R.drawable.group_collapse_blue;
                                }
                                break;
                            case ENUM_BLACK:
                            default:
                                if (isExpanded) {
                                    colorResId = R.drawable.contact_expand_selector;
                                } else {
                                    colorResId = R.drawable.contact_selector;
                                }
                                break;
                            }
                        }
                        holder.mGroupLayout.setBackgroundResource(colorResId);
                        if (contactName != null && contactName.length() > 0) {
                            contactName.substring(0, 1);

                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // The tag carries this row's position to the shared checkbox listener.
                holder.mCheckBox.setTag(new Integer(groupPosition));
                if (selectionGrabber != null) {
                    Object obj = contactList.get(groupPosition);
                    boolean isSelected = selectionGrabber.isSelected(obj);
                    // The checkbox is always redrawn from the grabber, so what it shows follows
                    // the selection state, not the last tap.
                    holder.mCheckBox.setChecked(isSelected);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        public void registerAdapterListener(IAdapterListener adapterLister) {
            this.adapterListener = adapterLister;
        }

        /**
         * Reports stable ids, although getGroupId returns the row position.
         */
        public boolean hasStableIds() {
            return true;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

    }

    /*
     * Shows the pending dialog, if any, on the UI thread.
     */
    Thread mDlgDisplayThread = new Thread() {public void run() {
                    // onResume posts this object to a Handler, so its run method executes on the
                    // UI thread's message loop; it is never started as a separate thread.
                    try {
                        runOnUiThread(new Runnable() {

                            public void run() {
                                try {
                                    if (mActiveDlgId != -1) {
                                        showDialog(mActiveDlgId);

                                    }
                                    // The pending id is cleared whether or not a dialog was shown.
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

    /**
     * On an incoming call broadcast, removes this screen's create and error dialogs and finishes
     * without setResult, so the caller receives RESULT_CANCELED.
     */
    private BroadcastReceiver mIncomingPttCallReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {

                try {

                    if (action.equals("kn.fenmezo.action.incoming.ptt.call")) {
                        removeDialog(ID_DLG_CREATE_GROUP);
                        removeDialog(ID_DLG_ERROR_GROUP_NAME_EXIST);
                        removeDialog(ID_DLG_ERROR_GROUP_NAME_EXIST);
                        removeDialog(ID_DLG_GROUP_ADDITION_FAILED);
                        removeDialog(ID_DLG_NETWORK_UNAVAILABLE);
                        removeDialog(ID_DLG_GROUP_MAX_LIMIT_FAILURE);
                        removeDialog(ID_DLG_GRP_MAX_MEMBERS_LIMIT_REACHED);

                        Logger
                                .d(
                                        TAG,
                                        "------------ finishing activity on incoming PTT call ------------");
                        finish();
                    }
                } catch (Exception e) {
                    Logger
                            .d(
                                    TAG,
                                    "-----------May be some of dialog ID is not associated with current dialog---------");
                    Logger.d(TAG, e);
                }
            }
        }
    };

}
