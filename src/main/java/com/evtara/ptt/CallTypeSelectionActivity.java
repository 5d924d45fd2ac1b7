/*
 * Shows a searchable picker for starting a push-to-talk call and launches the chosen call screen.
 * The launching intent's boolean extras pick one of three modes: a single contact (private call),
 * a single group, or several checked contacts (ad hoc group call). Tapping a row launches a
 * private or group call at once after presence and subscription checks. In ad hoc mode the checked
 * contacts are gathered and launched from the Call button, a hardware PTT key, a short
 * headset-hook press or a Bluetooth accessory broadcast. Problems are reported through id-keyed
 * dialogs built in onCreateDialog, and shared PTT flags in GlobalSettingsAgent are reset on
 * selection and on destroy.
 */
package com.evtara.ptt;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.evtara.ptt.adapter.ContactSearchAdapter;
import com.evtara.ptt.adapter.GroupSearchAdapter;
import com.evtara.ptt.interfaces.IAdapterListener;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.DateUtil;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.UIMessenger;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumCollection;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.IPoCAddressBookEntry;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.ITransportManager;
import com.fenmezo.util.accessory.AccessoryBluetoothServer;

import java.util.Vector;

/**
 * Also implements IAdapterListener so the contact adapter in ad hoc mode can report selection
 * changes through handleEvent.
 */
public class CallTypeSelectionActivity extends FixedExpandableListActivity implements IAdapterListener
{
  /**
   * Log tag passed to every Logger call in this class.
   */
  private static String TAG = "com.evtara.ptt.CallTypeSelectionActivity";

  /**
   * Filled from the default display in onCreate; only its density is used, when building the group
   * adapter.
   */
  private DisplayMetrics mDisplayMetrics;

  private TextView mNoItems;
  /**
   * Name of the most recently tapped contact, used as the title of the presence alert dialogs. It
   * is set before showDialog is called, so the dialog built afterwards picks it up.
   */
  private String mName = "";

  /**
   * Dialog ids passed to showDialog and matched in onCreateDialog and showCustomOptionDialog, so
   * each must be distinct from the others.
   */
  private static final int ID_DLG_CANT_MAKE_CALL_ALERT = 4;
  private static final int ID_CALL_ALERT_FOR_DND = 35;
  private static final int ID_CALL_ALERT_FOR_NON_POC = 36;
  private static final int ID_CALL_CORPORATE_ALERT = 37;
  private static final int ID_DLG_CANT_MAX_ADHOC_CALL_ALERT = 38;
  private static final int ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT = 9094;

  /**
   * Headset-hook press timing in milliseconds: downTime is stamped on the first key-down, upTime
   * on key-up, and their difference tells a short press from a long one.
   */
  private long downTime = 0;
  private long upTime = 0;
  /**
   * Set in onKeyUp when the last press counted as short; it is consumed and reset straight away.
   */
  private boolean keyDown = false;
  /**
   * True while no headset-hook press is in progress. It stops repeated key-down events from moving
   * downTime forward while the key is held.
   */
  private boolean isUpCome = true;

  private ContactSearchAdapter mContactSearchAdapter = null;
  private GroupSearchAdapter mGroupSearchAdapter = null;

  /**
   * Last row tapped in the list, kept across the click handler's branches.
   */
  private IPoCAddressBookEntry mClickedItem = null;

  /**
   * Identifies which adapter and behaviour are active; chosen once in onCreate from the intent
   * extras.
   */
  private enum EnumCurrentSearchAdapter
  {
    EGroupCallAdapter, EPrivateCallAdapter, EAdhocGroupCallAdapter
  };

  /**
   * Defaults to private mode, so handlers that branch on this value follow the contact path when
   * no matching extra was found.
   */
  private EnumCurrentSearchAdapter mCurrentCallTypeAdapter = EnumCurrentSearchAdapter.EPrivateCallAdapter;

  private View mSearchView = null;
  private EditText mSearchText = null;
  private ImageView mSearchImage = null;

  private View mButtonLayoutView = null;

  private Button mCallButton = null;
  private Button mBackButton = null;

  private TableLayout mFilterButtonBar = null;

  private Resources mResources = null;

  private TextView mHeaderView = null;

  // Fenmezo accessory support
  private boolean mIsFenmezoAccessorySupportEnabled = false;
  /**
   * Read from GlobalSettingsAgent in ad hoc mode only; enables short-press detection on the
   * headset hook key.
   */
  private boolean mIsFenmezoWiredAccessorySupportEnabled = false;
  private AccessoryBluetoothServer mAccessorybtHandler = null;
  private BluetoothAdapter mBtAdapter = null;

  /**
   * Re-filters the active adapter on every edit of the search box and updates the empty-list text.
   */
  private TextWatcher mSearchTextWatcher = new TextWatcher()
  {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
      // The outer try keeps a failure in filtering from propagating out of the text-change
      // callback.
      try
      {
        String filterStr = null;

        // filterStr stays null if the search field is missing; that null is still passed to
        // applyFilter.
        try
        {
          filterStr = mSearchText.getText().toString();
        }catch(NullPointerException ne)
        {
          ne.printStackTrace();
        }


        // Only group mode uses the group adapter; private and ad hoc modes both filter the contact
        // adapter.
        if (mCurrentCallTypeAdapter == EnumCurrentSearchAdapter.EGroupCallAdapter)
        {
          if (mGroupSearchAdapter.applyFilter(filterStr) == 0)
          {
            mNoItems.setText(CallTypeSelectionActivity.this.getString(R.string.str_no_match));
          }
        }
        else
        {
          if (mContactSearchAdapter.applyFilter(filterStr) == 0)
          {
            mNoItems.setText(CallTypeSelectionActivity.this.getString(R.string.str_no_match));
          }
        }

        // An empty query overrides the no-match text set above, so a list that is empty before any
        // filtering shows the no-contacts or no-groups text instead.
        if (filterStr.length() == 0)
        {
          if (mCurrentCallTypeAdapter == EnumCurrentSearchAdapter.EGroupCallAdapter)
          {
            mNoItems.setText(CallTypeSelectionActivity.this.getString(R.string.str_no_groups_available));
          }
          else
          {
            mNoItems.setText(CallTypeSelectionActivity.this.getString(R.string.str_no_contacts_available));
          }
        }
      }catch(Exception e){
        e.printStackTrace();
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void afterTextChanged(Editable editable)
    {

    }
  };

  /**
   * Required by IAdapterListener; expand and collapse events need no action here.
   */
  @Override
  public void handleExpandOrCollapse(int groupPosition, boolean isExpand)
  {
  }

  /**
   * Handles a tap on a list row. In private mode it checks the contact's presence and subscription
   * before launching a one-to-one call; in group and ad hoc modes it takes the row from the group
   * adapter and launches a pre-arranged group call.
   */
  private ExpandableListView.OnGroupClickListener mOnItemClickListener = new ExpandableListView.OnGroupClickListener()
  {

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
      try
      {
        // The user's own subscription, compared below with the contact's to decide whether a call
        // may be placed.
        EnumEntrySubscription subscriptionType = GlobalSettingsAgent.getSingletonObject().getSelfSubscription();

        if (mCurrentCallTypeAdapter == EnumCurrentSearchAdapter.EPrivateCallAdapter)
        {
          // The row is read from the contact adapter only in private mode; every other mode reads
          // it from the group adapter in the else branch.
          mClickedItem = mContactSearchAdapter.getGroup(groupPosition);

          IPoCAddressBookEntry obj = mClickedItem;

          if (obj != null && obj.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT)
          {
            mName = obj.getName();

            // Any presence other than available is checked case by case: an invalid subscription,
            // do-not-disturb and offline each show their own alert and stop. Other non-available
            // states fall through and the call is still attempted.
            if (((IPoCContact) obj).getPresence() != EnumPresence.ENUM_PRESENCE_AVAILABLE)
            {
              if (((IPoCContact) obj).getSubscriptionType() == EnumEntrySubscription.ENUM_INVALID)
              {
                showDialog(ID_CALL_ALERT_FOR_NON_POC);
                return false;
              }
              else if (((IPoCContact) obj).getPresence() == EnumPresence.ENUM_PRESENCE_DND)
              {
                showDialog(ID_CALL_ALERT_FOR_DND);
                return false;
              }
              else if (((IPoCContact) obj).getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
              {
                showDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
                return false;
              }
            }

            // The call goes ahead unless the user has a public subscription and the contact a
            // corporate one; in that single combination nothing is launched and no dialog is
            // shown.
            if (subscriptionType != EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION
                    || ((IPoCContact) obj).getSubscriptionType() != EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
            {
              String contactId = ((IPoCContact) obj).getTelUri();

              String contactName = obj.getName();

              if (contactId != null)
              {
                ActivityLauncher.launchActivityForPrivateCall(CallTypeSelectionActivity.this,
                        contactId, contactName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);

                // This branch already runs only in private mode, so the contact selections are the
                // ones cleared.
                if (mCurrentCallTypeAdapter == EnumCurrentSearchAdapter.EPrivateCallAdapter)
                {
                  clearContactSelections();
                }
                else
                {
                  clearGroupSelections();
                }
              }
            }
          }
        }// For Private Call
        else
        {
          // Used whenever the mode is not private, so in ad hoc mode this needs
          // mGroupSearchAdapter to exist.
          mClickedItem = mGroupSearchAdapter.getGroup(groupPosition);

          IPoCAddressBookEntry obj = mClickedItem;

          // Only group-type entries start a call; taps on other entry types are ignored.
          if (mClickedItem != null && obj.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP)
          {
            String grpId = obj.getId();

            if (grpId != null)
            {
              String groupName = obj.getName();

              ActivityLauncher.launchActivityForPreArrangedGroupCall(CallTypeSelectionActivity.this, grpId,
                      groupName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);

              // Clears the contact adapter in private or ad hoc mode and the group adapter in
              // group mode; clearing an adapter that was never created does nothing because both
              // clear methods check for null.
              if (mCurrentCallTypeAdapter == EnumCurrentSearchAdapter.EPrivateCallAdapter
                      || mCurrentCallTypeAdapter == EnumCurrentSearchAdapter.EAdhocGroupCallAdapter)
              {
                clearContactSelections();
              }
              else
              {
                clearGroupSelections();
              }
            }
          }
        }
      }catch(Exception e){
        Logger.d(TAG,e);
      }
      // Returning false lets ExpandableListView carry on with its default handling of the group
      // click.
      return false;
    }
  };

  /**
   * Builds an ad hoc call from every checked contact when the Call button is pressed.
   */
  private View.OnClickListener mCallButtonListener = new View.OnClickListener()
  {

    @Override
    public void onClick(View v)
    {
      try
      {
        Logger.d(TAG, "----------Call Button Pressed-------------");

        if (mContactSearchAdapter != null)
        {
          Vector<IPoCContact> selectedContacts = mContactSearchAdapter.getSelectedEntries();

          if (selectedContacts != null)
          {
            ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
            int maxAdhocLimit = callsMgr.getMaxNoOfAllowedParticipantsForQuickGroupCall();

            // The limit comes from the calls manager each time. For example, with a limit of 5,
            // six checked contacts show the maximum-participants alert and nothing is launched,
            // and the selections are kept.
            if (selectedContacts.size() > maxAdhocLimit)
            {
              showDialog(ID_DLG_CANT_MAX_ADHOC_CALL_ALERT);
            }
            else
            {
              // names and uris are parallel arrays: index i of each describes the same selected
              // contact.
              String[] names = new String[selectedContacts.size()];
              String[] uris = new String[selectedContacts.size()];

              boolean isAvailableContactFound = false;

              for (int i = 0; i < selectedContacts.size(); i++)
              {
                IPoCContact pocContact = selectedContacts.get(i);

                // One available contact is enough to allow the call; the rest are still included
                // whatever their presence.
                if(pocContact.getPresence() == EnumPresence.ENUM_PRESENCE_AVAILABLE) isAvailableContactFound = true;

                String name = pocContact.getName();
                String telUri = pocContact.getTelUri();

                // A contact without a name is listed by its id instead, so names never holds a
                // null from a missing name.
                if (name == null)
                {
                  name = pocContact.getId();
                }

                names[i] = name;
                uris[i] = telUri;
              }

              // If no selected contact is available, the error dialog is shown instead of
              // launching a call.
              if(isAvailableContactFound)
              {
                ActivityLauncher.launchActivityForAdhocCall(CallTypeSelectionActivity.this, uris, names, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
              }
              else
              {
                showDialog(ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT);
              }

              // Runs after both the launch and the no-available-contact alert, so the checkboxes
              // and the Call button state reset either way; the over-limit path above skips it.
              clearContactSelections();
            }
          }
        }

      }catch(Exception e){
        Logger.d(TAG,e);
      }
    }
  };

  /**
   * Closes the picker from the footer Back button.
   */
  private View.OnClickListener mBackButtonListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
    {
      try
      {
        Logger.d(TAG, "----------Back Button Pressed-------------");

        // The selected entries are read here but not used.
        if (mCurrentCallTypeAdapter == EnumCurrentSearchAdapter.EAdhocGroupCallAdapter)
        {
          mContactSearchAdapter.getSelectedEntries();
        }
        // The result set and finish requested inside the try are followed by the result set after
        // the catch, which replaces it.
        setResult(RESULT_OK);
        finish();
      }catch(Exception e){
        Logger.d(TAG,e);
      }
      setResult(RESULT_CANCELED);

      finish();
    }
  };

  /**
   * Rejects any inserted text that contains a newline, so the search box stays on one line.
   * Pasting "ab\ncd" inserts nothing, while "abcd" goes in unchanged.
   */
  private InputFilter mSearchTextFilter = new InputFilter()
  {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
      for (int i = start; i < end; ++i)
      {
        // One newline anywhere in the inserted range discards the whole range, not just the
        // newline.
        if (source.charAt(i) == '\n')
        {
          source = "";
          break;
        }
      }
      // Returns either the untouched source, which keeps the edit as typed, or an empty string,
      // which cancels the insertion.
      return source;
    }
  };

  /**
   * Builds the layout, then reads the intent extras to pick the mode, its header and empty text,
   * adapter and listeners. If more than one extra is true, private beats group and group beats ad
   * hoc; if none is true, no adapter or click listener is set.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    boolean isFav = false;

    Logger.d(TAG, "onCreate()");

    super.onCreate(savedInstanceState);
    // Keeps the soft keyboard hidden when the screen opens, even though the search box can take
    // focus.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setContentView(R.layout.contact_list);
    // Pushed here and popped in onDestroy, so the shared activity stack tracks this screen while
    // it exists.
    ActivityStack.getSingletonInstance().push(this);
    mDisplayMetrics = new DisplayMetrics();

    // The density read here is passed to the group adapter below, so the metrics must be filled
    // before the adapter is built.
    getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

    try
    {
      initAllWidgets();

      // Both collections are requested before any adapter is created; their return values are not
      // used here.
      AppInterfaceFactory.getSingletonFactory().getCollection(EnumCollection.ENUM_CONTACTS_COLLECTION);

      AppInterfaceFactory.getSingletonFactory().getCollection(EnumCollection.ENUM_GROUPS_COLLECTION);

      Intent intent = getIntent();

      Bundle bundle = intent.getExtras();

      // Each mode is chosen by a boolean extra; a missing key counts as false.
      if (bundle.getBoolean("poc.private.call", false) == true)
      {
        Logger.d(TAG, "-----------Call Type: Private Call-------------");

        mHeaderView.setText(getString(R.string.str_select_contact));
        mNoItems.setText(getString(R.string.str_no_contacts_available));

        // Private mode uses a contact list without checkboxes, so a tap launches a call instead of
        // toggling a selection.
        mContactSearchAdapter = new ContactSearchAdapter(this, isFav, false);

        if (mContactSearchAdapter != null)
        {
          setListAdapter(mContactSearchAdapter);
          mContactSearchAdapter.setCheckboxVisibility(false);
        }

        mCurrentCallTypeAdapter = EnumCurrentSearchAdapter.EPrivateCallAdapter;

        getExpandableListView().setOnGroupClickListener(mOnItemClickListener);

      }// For Private Call
      else if (bundle.getBoolean("poc.group.call", false) == true)
      {
        Logger.d(TAG, "-----------Call Type: Group Call-------------");

        mHeaderView.setText(getString(R.string.str_select_group));
        mNoItems.setText(getString(R.string.str_no_groups_available));

        // The group adapter takes the display density from mDisplayMetrics.
        mGroupSearchAdapter = new GroupSearchAdapter(this, isFav, mDisplayMetrics.density);

        if (mGroupSearchAdapter != null)
        {
          setListAdapter(mGroupSearchAdapter);
          mGroupSearchAdapter.setCheckboxVisibility(false);
          // Groups are shown as plain rows that cannot expand, so a tap goes straight to the group
          // click listener.
          mGroupSearchAdapter.isGroupExpandable(false);
        }

        mCurrentCallTypeAdapter = EnumCurrentSearchAdapter.EGroupCallAdapter;

        getExpandableListView().setOnGroupClickListener(mOnItemClickListener);
      }// For Group Call
      else if (bundle.getBoolean("poc.adhoc.group.call", false) == true)
      {
        Logger.d(TAG, "-----------Call Type: Adhoc Group Call-------------");

        mHeaderView.setText(getString(R.string.str_contacts_list_screen));
        mNoItems.setText(getString(R.string.str_no_contacts_available));

        // Ad hoc mode reuses the contact adapter with checkboxes shown, so a tap toggles a
        // selection and calls are started by the Call button or a PTT source.
        mContactSearchAdapter = new ContactSearchAdapter(this, isFav, false);
        // Registering this activity as listener is what routes selection counts into handleEvent;
        // only ad hoc mode registers, so only here does the Call button get enabled.
        mContactSearchAdapter.registerAdapterListener(this);

        if (mContactSearchAdapter != null)
        {
          setListAdapter(mContactSearchAdapter);
          mContactSearchAdapter.setCheckboxVisibility(true);
        }

        mCurrentCallTypeAdapter = EnumCurrentSearchAdapter.EAdhocGroupCallAdapter;

        // The setting is stored as an int, and only the value 1 turns accessory support on.
        if(1 == GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled())
        {
          mIsFenmezoAccessorySupportEnabled = true;
          Logger.d(TAG, "-----------mIsFenmezoAccessorySupportEnabled enabled");
        }
        else
        {
          mIsFenmezoAccessorySupportEnabled = false;
          Logger.d(TAG, "-----------mIsFenmezoAccessorySupportEnabled disabled");
        }

        if(mIsFenmezoAccessorySupportEnabled)
        {
          try
          {
            // The Bluetooth accessory server singleton is created with the application context.
            mAccessorybtHandler  = AccessoryBluetoothServer.getSingletonInstance(getApplicationContext());

            mBtAdapter = BluetoothAdapter.getDefaultAdapter();

            Logger.d(TAG, "Got BluetoothAdapter instance " + mBtAdapter);

            // A missing adapter is only logged; the receiver is still registered below.
            if (mBtAdapter == null)
            {
              Logger.e(TAG, "Device does not support Bluetooth!");
            }

            if(mFenmezoAccessoryCmdReceiver != null)
            {
              // The receiver only listens for the PTT key down action. It is registered as not
              // exported, so only this app's broadcasts reach it.
              IntentFilter AccessoryCmdFilter = new IntentFilter();
              AccessoryCmdFilter.addAction("poc.event.ptt_key_down");

              ContextCompat.registerReceiver(this, mFenmezoAccessoryCmdReceiver, AccessoryCmdFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
              Logger.d(TAG,"Broadcast Receiver for incoming BT command is registered.");
            }
          }
          catch (Exception e)
          {
            Logger.d(TAG,e);
          }
        }

        // Like the Bluetooth setting, only the value 1 enables wired headset-hook handling used in
        // onKeyDown and onKeyUp.
        if(1 == GlobalSettingsAgent.getSingletonObject().IsFenmezoWiredAccessorySupportEnabled())
        {
          mIsFenmezoWiredAccessorySupportEnabled = true;
          Logger.d(TAG, "-----------mIsFenmezoWiredAccessorySupportEnabled enabled");
        }
        else
        {
          mIsFenmezoWiredAccessorySupportEnabled = false;
          Logger.d(TAG, "-----------mIsFenmezoWiredAccessorySupportEnabled disabled");
        }
      }// For Adhoc Group Call

      // These list settings apply to all three modes and run after the mode-specific setup.
      getExpandableListView().setFastScrollEnabled(true);
      getExpandableListView().setGroupIndicator(null);
      // Registers the list for context menus.
      registerForContextMenu(getExpandableListView());

    }catch(Exception e){
      Logger.d(TAG,e);
    }

  }

  @Override
  public void onPause()
  {
    super.onPause();

    Logger.d(TAG,"--- onPause ----");
  }

  @Override
  public void onResume()
  {
    super.onResume();

    Logger.d(TAG,"--- onResume ----");
  }

  /**
   * Clears selections, drops the adapters, unregisters the search listener and pops the activity
   * stack, and also resets the shared PTT flag if a hardware press is still pending.
   */
  @Override
  public void onDestroy()
  {
    // Selections are cleared before the adapters are nulled, because both clear methods do nothing
    // once their adapter is null.
    clearContactSelections();
    clearGroupSelections();

    mContactSearchAdapter = null;
    mGroupSearchAdapter = null;

    super.onDestroy();
    // Called after super.onDestroy, so the search listener is dropped only once the framework
    // teardown has finished.
    UIMessenger.unregisterCurrentSearchListener();

    // Matches the push done in onCreate.
    ActivityStack.getSingletonInstance().pop();

    // A hardware PTT press that did not lead to a completed selection is reset here so it does not
    // carry over, and call launching is turned off.
    if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED)
    {
      GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
      GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
    }

    Logger.d(TAG,"--- onDestroy ----");
  }

  /**
   * Starts an ad hoc call from the checked contacts for a PTT source, tagging it with
   * accessoryType so the call screen knows where the press came from. Unlike the Call button, it
   * does nothing unless more than one contact is checked.
   */
  private void launchCallScreen(int accessoryType)
  {
    try
    {
      Logger.d(TAG, "----------launchCallScreen()-------------");

      if (mContactSearchAdapter != null)
      {
        Vector<IPoCContact> selectedContacts = mContactSearchAdapter.getSelectedEntries();

        if (selectedContacts != null)
        {
          // A single checked contact, or none, is ignored here: with one contact no dialog is
          // shown and nothing is launched.
          if(selectedContacts.size() > 1)
          {
            ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
            int maxAdhocLimit = callsMgr.getMaxNoOfAllowedParticipantsForQuickGroupCall();

            // The same participant limit as the Call button path; exceeding it shows the alert and
            // keeps the selections.
            if (selectedContacts.size() > maxAdhocLimit)
            {
              showDialog(ID_DLG_CANT_MAX_ADHOC_CALL_ALERT);
            }
            else
            {
              String[] names = new String[selectedContacts.size()];
              String[] uris = new String[selectedContacts.size()];

              boolean isAvailableContactFound = false;

              for (int i = 0; i < selectedContacts.size(); i++)
              {
                IPoCContact pocContact = selectedContacts.get(i);

                if(pocContact.getPresence() == EnumPresence.ENUM_PRESENCE_AVAILABLE) isAvailableContactFound = true;

                String name = pocContact.getName();
                String telUri = pocContact.getTelUri();

                if (name == null)
                {
                  name = pocContact.getId();
                }

                names[i] = name;
                uris[i] = telUri;
              }

              // The accessoryType given by the caller is passed through to the call screen, unlike
              // the Call button, which always uses the not-from-accessory type.
              if(isAvailableContactFound)
              {
                ActivityLauncher.launchActivityForAdhocCall(CallTypeSelectionActivity.this, uris, names, accessoryType);
              }
              else
              {
                showDialog(ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT);
              }

              // Selections reset after either the launch or the no-available-contact alert.
              clearContactSelections();
            }
          }
        }
      }
    }catch(Exception e){
      Logger.d(TAG,e);
    }
  }

  /**
   * Shared entry for hardware PTT, headset and similar presses; always returns true so callers
   * treat the key as consumed.
   */
  private boolean onPttKeyDown(int accessoryType)
  {
    Logger.d(TAG,"----------onPttKeyDown()------");

    // Skipped while the global flag says a call screen is already up, so a second press does not
    // start another call.
    if (!GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED)
    {
      launchCallScreen(accessoryType);
    }

    return true;
  }

  /**
   * Maps device-specific keys onto the PTT key code, then handles PTT, headset hook and Back.
   * Other keys return false.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean keyHandled = false;

    // Device-specific PTT keys are mapped to 228
    if (keyCode == IConstants.JB_KEYCODE_PTT_HARD_KEY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
    {
      keyCode = IConstants.KEYCODE_PTT_HARD_KEY;

    }else if(keyCode == KeyEvent.KEYCODE_SOFT_LEFT && (DroidApiManager.getInstance().getModel().contains("rg210")
                                                     || DroidApiManager.getInstance().getModel().contains("RG210")))
    {
      keyCode = IConstants.KEYCODE_PTT_HARD_KEY;
    }

    // The switch sees the remapped keyCode, so the two device keys above reach the PTT case.
    switch (keyCode)
    {
    case IConstants.KEYCODE_PTT_HARD_KEY:
      // Donor-radio clients skip call launching, but the key is still reported as handled below.
      if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
      {
        // Only the first down event of a press acts; auto-repeat events while the key is held are
        // ignored.
        if ( event.getRepeatCount() == 0 )
        {
          onPttKeyDown(IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
          GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = true;
        }
      }
      // Set for every client type, so the PTT key never falls through to default handling here.
      keyHandled = true;
      break;

    // Only the key-down time is recorded here; the decision to call is made in onKeyUp from the
    // press length.
    case KeyEvent.KEYCODE_HEADSETHOOK:
      if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
      {
        if(mIsFenmezoWiredAccessorySupportEnabled)
        {
          // isUpCome is false while the key is held, so downTime keeps the time of the first down
          // event.
          if(isUpCome)
          {
            downTime = DateUtil.getTimeInMiliSeconds();
            isUpCome = false;
          }
          keyHandled = true;
        }
      }
      break;

    // Back closes the screen in every mode; keyHandled stays false, so the method still returns
    // false.
    case KeyEvent.KEYCODE_BACK:

      try
      {
        if (mCurrentCallTypeAdapter == EnumCurrentSearchAdapter.EPrivateCallAdapter)
        {
          mContactSearchAdapter.getSelectedEntries();
        }
        else
        {
          mGroupSearchAdapter.getSelectedEntries();
        }
      }catch(Exception e){
        Logger.d(TAG,e);
      }

      // The result is OK whichever mode is active.
      setResult(RESULT_OK);
      finish();
      break;
    }

    return keyHandled;
  }

  /**
   * Completes the headset-hook press started in onKeyDown: measures how long it was held and
   * places a call only for a short press.
   */
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    boolean keyHandled = false;

    switch (keyCode)
    {
    case KeyEvent.KEYCODE_HEADSETHOOK:
      try
      {
        if (GlobalSettingsAgent.getSingletonObject().getClientType() != EnumClientType.ENUM_INTER_OP_DONOR_RADIO)
        {
          if(mIsFenmezoWiredAccessorySupportEnabled)
          {
            // For example, a down at 1000 ms and an up at 1300 ms give a timeDelay of 300, which
            // counts as short only if it does not exceed ACCESSORY_PRESS_VALUE.
            upTime = DateUtil.getTimeInMiliSeconds();
            long timeDelay = upTime - downTime;

            Logger.d(TAG, "-----------------timeDelay is" + timeDelay);

            // A short press places the call
            if (timeDelay <= IConstants.ACCESSORY_PRESS_VALUE)
            {
              // The two branches cover every value, so keyDown always reflects the latest press.
              keyDown = true;
            }
            else if (timeDelay > IConstants.ACCESSORY_PRESS_VALUE)
            {
              keyDown = false;
            }

            // Re-armed on every release, so the next key-down records a new downTime.
            isUpCome = true;
            if(keyDown)
            {
              Logger.d(TAG,"-----------------Press so Dail A Call----");
              onPttKeyDown(IConstants.ACCESSORY_TYPE_HEADSET);
              // Resets the timing fields after a call attempt so the next press is measured from
              // scratch.
              keyDown = false;
              upTime = 0;
              downTime = 0;
            }
            else
            {
              Logger.d(TAG,"-----------------Release so do nothing----");
            }
            keyHandled = true;
          }
        }
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      break;
    }

    return keyHandled;
  }

  /**
   * Looks up and configures the header, search box, empty-text view, filter bar and footer
   * buttons. It runs before the mode is chosen, so mode-specific text is set later in onCreate.
   */
  private void initAllWidgets()
  {
    try
    {
      findViewById(R.id.header_view).setVisibility(View.VISIBLE);
      mHeaderView = (TextView) findViewById(R.id.wizard_header_text);

      mResources = getResources();

      mSearchView = findViewById(R.id.search_view);
      mSearchText = (EditText) mSearchView.findViewById(R.id.search_editview);
      mSearchText.addTextChangedListener(mSearchTextWatcher);
      // The newline filter runs before the 30-character length limit.
      mSearchText.setFilters(new InputFilter[] { mSearchTextFilter, mSearchTextLengthFilter });
      mSearchImage = (ImageView) mSearchView.findViewById(R.id.search_imageview);

      mSearchImage.setImageResource(R.drawable.btn_search);

      mSearchView.setVisibility(View.VISIBLE);

      mNoItems = (TextView) findViewById(android.R.id.empty);

      mNoItems.setText(getString(R.string.str_no_contacts_available));

      mFilterButtonBar = (TableLayout) findViewById(R.id.filter_button_bar);

      // The filter button bar is hidden in every mode.
      mFilterButtonBar.setVisibility(View.GONE);

      mButtonLayoutView = findViewById(R.id.footer_view_layout);
      mButtonLayoutView.setVisibility(View.VISIBLE);

      mBackButton = (Button) findViewById(R.id.call_type_back_button);
      mCallButton = (Button) findViewById(R.id.call_type_call_button);

      mBackButton.setOnClickListener(mBackButtonListener);

      // Starts disabled; in ad hoc mode handleEvent enables it once more than one contact is
      // selected.
      mCallButton.setEnabled(false);
      mCallButton.setOnClickListener(mCallButtonListener);

      Intent intent = getIntent();
      Bundle bundle = intent.getExtras();

      // In private and group modes a tap starts the call, so the Call button is hidden but still
      // takes its space in the layout.
      if (bundle.getBoolean("poc.private.call", false) == true
              || bundle.getBoolean("poc.group.call", false) == true)
      {
        mCallButton.setVisibility(View.INVISIBLE);
      }
    }catch(NullPointerException ne){
        ne.printStackTrace();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Field initializers run before onCreate, so this filter exists by the time initAllWidgets uses
   * it even though it is declared afterwards.
   */
  private InputFilter mSearchTextLengthFilter = new InputFilter.LengthFilter(30);

  /**
   * Receives a selection count from the adapter, and from clearContactSelections with 0. Two or
   * more enable the Call button; 0 or 1 disable it. A pending hardware PTT press is reset once the
   * active adapter has a selection.
   */
  @Override
  public void handleEvent(int size)
  {
    // For example, a size of 1 keeps the button disabled, because an ad hoc call needs at least
    // two participants.
    if (size > 1)
    {
      mCallButton.setEnabled(true);
    }
    else
    {
      mCallButton.setEnabled(false);
    }

    try
    {
      Logger.d(TAG, "--------handleEvent ----------GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESS is--" + GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED);

      // Each mode checks its own adapter's selection; the flag reset and the launch block happen
      // only when the hardware PTT flag is set and something is selected.
      if (mCurrentCallTypeAdapter == EnumCurrentSearchAdapter.EPrivateCallAdapter)
      {
        if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED && mContactSearchAdapter.getSelectedEntries().size() > 0)
        {
          GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
          GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
        }
      }
      else if (mCurrentCallTypeAdapter == EnumCurrentSearchAdapter.EGroupCallAdapter)
      {
        if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED && mGroupSearchAdapter.getSelectedEntries().size() > 0)
        {
          GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
          GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
        }
      }
      else
      // Adhoc group call
      {
        if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED && mContactSearchAdapter.getSelectedEntries().size() > 0)
        {
          GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
          GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
        }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Clears the contact adapter's checkboxes and refreshes the list; it does nothing if the adapter
   * was never created or already dropped.
   */
  private void clearContactSelections()
  {
    try
    {
      if (mContactSearchAdapter != null)
      {
        // Called before the selections are cleared: the Call button is disabled, and a pending
        // hardware PTT flag is still reset if entries were selected.
        handleEvent(0);
        mContactSearchAdapter.clearSelections();
        mContactSearchAdapter.notifyDataSetInvalidated();
      }

    }catch(Exception e){
      Logger.d(TAG,e);
    }
  }

  /**
   * Group counterpart of clearContactSelections; it does not call handleEvent, so the Call button
   * state is left as it is.
   */
  private void clearGroupSelections()
  {
    try
    {
      if (mGroupSearchAdapter != null)
      {
        mGroupSearchAdapter.clearSelections();
        mGroupSearchAdapter.notifyDataSetInvalidated();
      }
    }catch(Exception e){
      Logger.d(TAG,e);
    }
  }

  /**
   * Called by showDialog the first time each id is shown, and again after removeDialog. Each known
   * id delegates to showCustomOptionDialog.
   */
  @Override
  protected Dialog onCreateDialog(final int _id)
  {
    Dialog dialog = null;

    switch (_id)
    {
    case ID_DLG_CANT_MAKE_CALL_ALERT: // Offline
      try
      {
        dialog = showCustomOptionDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
      }catch(Exception e){
        e.printStackTrace();
      }

      break;

    case ID_CALL_ALERT_FOR_NON_POC:
      try
      {
        dialog = showCustomOptionDialog(ID_CALL_ALERT_FOR_NON_POC);
      }catch(Exception e){
        e.printStackTrace();
      }
      break;

    case ID_CALL_ALERT_FOR_DND:
      try{
        dialog = showCustomOptionDialog(ID_CALL_ALERT_FOR_DND);
      }catch(Exception e){
        e.printStackTrace();
      }
      break;

    case ID_CALL_CORPORATE_ALERT:
      try{
        dialog = showCustomOptionDialog(ID_CALL_CORPORATE_ALERT);
      }catch(Exception e){
        e.printStackTrace();
      }
      break;

    case ID_DLG_CANT_MAX_ADHOC_CALL_ALERT:
        try{
          dialog = showCustomOptionDialog(ID_DLG_CANT_MAX_ADHOC_CALL_ALERT);
        }catch(Exception e){
          e.printStackTrace();
        }
        break;

    case ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT:
        try{
          dialog = showCustomOptionDialog(ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT);
        }catch(Exception e){
          e.printStackTrace();
        }
        break;
    }

    // Stays null for any id not listed above, or if building the dialog threw.
    return dialog;
  }

  /**
   * Builds the alert for one dialog id with a title, message and an OK button. Both OK and dismiss
   * call removeDialog, so the next showDialog for the same id rebuilds the dialog with the current
   * mName instead of reusing the cached one.
   */
  private Dialog showCustomOptionDialog(final int _id)
  {
    final CustomDialog dlg;

    try
    {
      dlg = new CustomDialog(this);
      String title = "";
      String dlgMsg = "";

      switch (_id)
      {
      case ID_DLG_CANT_MAKE_CALL_ALERT: // Offline
        // Plays a tone before the offline alert; the DND and both ad hoc alerts do the same.
        DroidApiManager.getInstance().playTone(3);

        title = mName;
        dlgMsg = getString(R.string.str_call_unavailable_user);

        // Every alert uses the same three-button layout, with only the title and message changing.
        dlg.setDialogParameter(R.layout.custom_three_button_layout_style, title, dlgMsg, null);

        dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
        {
          @Override
          public void onClickOptionButton(CustomDialog dialog, Object object)
          {
            // Removing instead of dismissing discards the cached dialog, so its title is rebuilt
            // the next time.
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

        return dlg;

      case ID_CALL_ALERT_FOR_NON_POC:
        title = mName;
        dlgMsg = getString(R.string.str_call_non_poc_subscriber);

        dlg.setDialogParameter(R.layout.custom_three_button_layout_style, title, dlgMsg, null);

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
        return dlg;

      case ID_CALL_ALERT_FOR_DND:
        DroidApiManager.getInstance().playTone(3);

        title = mName;
        dlgMsg = getString(R.string.str_call_for_DND_user);
        dlg.setDialogParameter(R.layout.custom_three_button_layout_style, title, dlgMsg, null);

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
        return dlg;

      case ID_CALL_CORPORATE_ALERT:
        title = mName;
        dlgMsg = getString(R.string.str_public_user_call_corporate);
        dlg.setDialogParameter(R.layout.custom_three_button_layout_style, title, dlgMsg, null);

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
        return dlg;

      case ID_DLG_CANT_MAX_ADHOC_CALL_ALERT:
        DroidApiManager.getInstance().playTone(3);

        // The limit is fetched again so the message matches the check that triggered it.
        ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
        int maxAdhocLimit = callsMgr.getMaxNoOfAllowedParticipantsForQuickGroupCall();

        title = getString(R.string.str_error);
        dlgMsg = getString(R.string.str_max_adhoc);
        // Every "%d" in the string becomes the limit; with a limit of 10, "up to %d" becomes "up
        // to 10".
        dlgMsg = dlgMsg.replace("%d", ""+maxAdhocLimit);

        dlg.setDialogParameter(R.layout.custom_three_button_layout_style, title, dlgMsg, null);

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

        return dlg;

      case ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT:
        DroidApiManager.getInstance().playTone(3);

        DroidApiManager.getInstance().playTone(3);

        title = getString(R.string.str_error);
        dlgMsg = getString(R.string.str_adhoc_call_err_msg);

        dlg.setDialogParameter(R.layout.custom_three_button_layout_style, title, dlgMsg, null);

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

        return dlg;
      }
    } catch (Exception e) {
        e.printStackTrace();
    }

      // Reached for an unknown id or after an exception, so onCreateDialog gets null.
      return null;
  }

  // PTT button key press - BroadcastReceiver
  private BroadcastReceiver mFenmezoAccessoryCmdReceiver = new BroadcastReceiver()
  {
    // Runs on the main thread when the app broadcasts the PTT key-down action, and tries to start
    // an ad hoc call tagged as coming from the Bluetooth cover.
    @Override
    public void onReceive(Context context, Intent intent)
    {
      try
      {
        // Ignored while a call screen is already up, and in that case no acknowledgement is sent.
        if(!GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED)
        {
          String action = intent.getAction();

          // PTT command received
          if (action != null && action.equals("poc.event.ptt_key_down"))
          {
            Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: ACTION_PTT_KEY_DOWN mFenmezoAccessoryCmdReceiver");

            // launchCallScreen catches its own exceptions and may only show a dialog or do
            // nothing, so the success ack below is sent whatever it did.
            launchCallScreen(IConstants.ACCESSORY_TYPE_BT_COVER);

            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: Sending acknowledgement for: ACTION_PTT_KEY_DOWN");

            // The transport manager is looked up on every broadcast instead of being cached.
            ITransportManager transportManager = (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

            transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK, EnumEventAckStatus.ENUM_EVENT_SUCCESS);

            Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck " + EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK + "EnumEventAckStatus " + EnumEventAckStatus.ENUM_EVENT_SUCCESS);
          }
        }
      }

      catch (Exception e)
      {
        // A failure before the ack, such as a missing action handler or transport, is reported
        // back to the accessory as a failed PTT key-down.
        ITransportManager transportManager = (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);

        transportManager.sendAck(EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK, EnumEventAckStatus.ENUM_EVENT_FAILURE);

        Logger.d(TAG,"Fenmezo Accessory Cmd Receiver: EnumEventAck " + EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK + "EnumEventAckStatus " + EnumEventAckStatus.ENUM_EVENT_FAILURE);

        e.printStackTrace();
      }
    }// end onReceive()
  };// end mFenmezoAccessoryCmdReceiver

}
