/*
 * Shows the app's settings screen and acts on taps on its entries: restoring defaults, showing
 * usage counts, opening a tutorial, the about box, avatar and color display toggles, and logout. A
 * nickname edit is filtered as it is typed, then sent to the engine on a worker thread while a
 * progress dialog blocks the screen. The outcome comes back as a broadcast, which closes the
 * dialog and refreshes the summary. Dialogs are built lazily in onCreateDialog by integer id, and
 * a dialog requested while the activity is paused waits in mActiveDlgId until onResume. Receivers
 * registered in onCreate are unregistered in onDestroy, and repeated options-menu opens reveal a
 * password prompt for an engineering screen.
 */
package com.evtara.ptt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.DialogEventDispatcher;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.interfaces.IDialogWatcher;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.CustomFileXMLHandler;
import com.evtara.ptt.util.GetCustomValues;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.StrUtils;
import com.evtara.ptt.widgets.CustomDialog;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_EngineBuildInfo;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IPocEngineManager;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Preference screen for the user settings: nickname, group display options,
 * usage information, restore defaults, tutorial, about and logout.
 */
public class SettingsActivity extends PreferenceActivity implements
        Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    /*---------------------  Constants Declaration -------------------------*/
    private static final String TAG = "com.evtara.ptt.SettingsActivity"; //$NON-NLS-1$

    /**
     * Shown from onPreferenceChange while a new nickname is being applied, and built
     * non-cancelable in onCreateDialog. Either "selfname" broadcast or an engine ENUM_FAILURE
     * result removes it.
     */
    private final int ID_DLG_SELF_NAME = 1; // Progressbar

    /**
     * Confirmation built by showCustomOptionDialog. Its option button leads into the same logout
     * sequence as the AlertDialog in onPreferenceClick.
     */
    private static final int ID_DLG_CONFIRMATION_LOGOUT = 2; // Logout Dialog

    /**
     * Built by showCustomOptionDialog from getUsageSummary. Its dismiss button removes it instead
     * of cancelling it, so the counts are worked out again the next time it opens.
     */
    private static final int ID_DLG_USAGE_INFO = 3; // Info about Groups
                                                    // and Contacts

    private static final int ID_DLG_LOG_OUT = 4; // Logout Progress Dialog

    /**
     * Code entry dialog whose Update button opens TempPrefs only when the typed text equals the
     * menu password from GlobalSettingsAgent.
     */
    private static final int ID_DLG_SECRETE_MENU = 5; // Secrete menu Dialog

    /**
     * Requested through showUserDialog when "force_sync_begun" arrives and removed on
     * "force_sync_end".
     */
    private static final int ID_DLG_SYNC_IN_PROGRESS = 6; // Sync in progress
                                                          // dialog

    /*---------------------  Global Variable Declarations -------------------*/
    private int mFakeCallEngScreen = -1;

    /*---------------------  Component Declarations -------------------------*/
    /* Preferences */
    private EditText customDialog_EditText;
    /**
     * Set each time onCreateDialog builds ID_DLG_SECRETE_MENU. The Update click listener reads the
     * paired EditText field.
     */
    private Button customDialog_Update;

    /**
     * Usage information entry, which opens ID_DLG_USAGE_INFO when tapped.
     */
    private Preference mUsageInfoPreference = null; // Usage information

    /**
     * Entry that asks for confirmation and then wipes the default shared preferences through
     * restoreDefaultValues.
     */
    private Preference mRestoreSettings = null; // Restore Settings

    /**
     * The nickname entry. Its text and summary change only through the receivers and _doInit,
     * never by direct persistence, because onPreferenceChange always returns false.
     */
    private EditTextPreference mNickName = null; // Nick Name edit text

    /**
     * Tapping this entry (and the color entry below) broadcasts "avatar.changed" or
     * "color.changed" so other components can react to the new value.
     */
    private CheckBoxPreference mAvatarPreference = null; // Avatar CheckBox

    private CheckBoxPreference mColorPreference = null; // Color CheckBox

    /**
     * Entry that opens a dialog with the engine and UI build versions.
     */
    private Preference mAboutPreference = null; // About Info

    /**
     * Entry that starts the logout confirmation flow.
     */
    private Preference mLogoutPrefernce = null; // Logout Preference

    /**
     * Entry that opens either a tutorial URL in a browser or the in-app tutorial activity,
     * depending on the customer value.
     */
    private Preference mTutorial = null;

    /**
     * Holds the id of a dialog waiting to be shown, or -1 when none. onResume and the runnable in
     * showUserDialog read it, and the force-sync end handler clears it.
     */
    private int mActiveDlgId = -1; // Holds Last dialog Id when Activity is Paused

    /**
     * Read by showUserDialog to decide between showing at once and leaving the id for onResume.
     */
    private boolean mIsPaused = false; // After Activity is Paused set this value to true

    /**
     * Caps the nickname field at 30 characters as it is typed. This matches the 30-character limit
     * onPreferenceChange checks again.
     */
    private InputFilter mDisplayNameFilter = new InputFilter.LengthFilter(30);

    /** Filter that rejects line breaks and heart symbols in the nickname. */
    private InputFilter mNickNameFilter = new InputFilter() {
        // Runs on every insertion into the nickname field. If any inserted character is a line
        // feed or one of the two heart code points, the whole inserted chunk is replaced by an
        // empty string. For example, pasting "Bob\nX" inserts nothing at all, not "BobX".
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Only the inserted range start..end is scanned; text already in dest is not
                // checked again.
                for (int i = start; i < end; i++) {
                    // Do not allow Carriage Return or heart symbols.
                    if (source.charAt(i) == '\n' || source.charAt(i) == 0x2661
                            || source.charAt(i) == 0x2665) {
                        return ""; //$NON-NLS-1$
                    }
                }
                // Returning the source accepts the insertion unchanged, so the following length
                // filter then sees the original text.
                return source;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after an exception. A null result tells the framework to keep the
            // source as typed.
            return null;
        }
    };

    /*-------------------------  Listener  ----------------------------------*/
    private BroadcastReceiver mSelfNameChangeReceiver = new BroadcastReceiver() {
        // Handles the results of a nickname change and changes in subscription type. It runs on
        // the main thread, so it can touch dialogs and preferences directly.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action != null) {
                if (action.equals("selfname")) {
                    // Closes the "updating name" progress dialog before the preference is
                    // refreshed with the name the engine accepted.
                    SettingsActivity.this.removeDialog(ID_DLG_SELF_NAME);

                    if (mNickName != null) {
                        // Update Nickname Change
                        final String nickName = GlobalSettingsAgent
                                .getSingletonObject().getNickName();
                        // The new name is read back from GlobalSettingsAgent rather than from the
                        // edit box, so the screen shows whatever value was actually stored.
                        mNickName.setSummary(getString(R.string.str_your_username_txt) + " " + nickName);
                        mNickName.setText(nickName);
                        // Show Toast for name update
                        DialogController.getSingletonObject().displayToast(
                                getString(R.string.str_nickname_update_success));
                    }
                } else if (action.equals("selfname.failed")) {
                    // On failure only the progress dialog is closed; the nickname entry keeps its
                    // previous text and summary.
                    SettingsActivity.this.removeDialog(ID_DLG_SELF_NAME);
                } else if (action.equals("subscriprion_type_chagne")) {
                    // The extra has the same key as the action and defaults to 1 when missing.
                    // Only the value 0 disables nickname editing, and any other value enables it.
                    int subStype = intent.getIntExtra(
                            "subscriprion_type_chagne", 1);
                    if (subStype == 0) {
                        mNickName.setEnabled(false);
                    } else {
                        mNickName.setEnabled(true);
                    }
                }
            }
        }
    };

    /**
     * Tracks a forced sync. A progress dialog is shown while it runs, and the nickname is
     * refreshed when it ends because the sync may have changed it.
     */
    private BroadcastReceiver mForceSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            final String action = intent.getAction();
            if (action != null) {
                if (action.equals("force_sync_begun")) {
                    // Goes through showUserDialog so that a sync which starts while the screen is
                    // paused shows its dialog only after onResume.
                    showUserDialog(ID_DLG_SYNC_IN_PROGRESS);
                } else if (action.equals("force_sync_end")) {
                    final String nickName = GlobalSettingsAgent
                            .getSingletonObject().getNickName();
                    // An empty or null nickname leaves the current summary and text as they are.
                    if (nickName != null && !nickName.equals("") //$NON-NLS-1$
                            && nickName.length() > 0) {
                        if (mNickName != null) {
                            mNickName.setSummary(getString(R.string.str_your_username_txt) + " " + nickName);
                            mNickName.setText(nickName);
                        }
                    }
                    // Clears a sync dialog that is still waiting for onResume, so a sync that has
                    // already ended does not show a stale progress dialog later.
                    if (mActiveDlgId == ID_DLG_SYNC_IN_PROGRESS) {
                        mActiveDlgId = -1;
                    }
                    // removeDialog also drops the cached instance, so the next sync builds a new
                    // dialog.
                    SettingsActivity.this.removeDialog(ID_DLG_SYNC_IN_PROGRESS);
                }
            }
        }
    };

    /**
     * The logout task's completion signal. The progress dialog opened by the logout flow is
     * removed and the screen closes.
     */
    private BroadcastReceiver mLogoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action != null) {
                if (action.equals("logout.success")) {
                    SettingsActivity.this.removeDialog(ID_DLG_LOG_OUT);
                    SettingsActivity.this.finish();
                }
            }
        }
    };

    /**
     * Registered with DialogEventDispatcher for ID_DLG_LOG_OUT in logOut. When that id is reported
     * as cancelled, the matching managed dialog is removed.
     */
    private IDialogWatcher mDlgWatcher = new IDialogWatcher() {
        @Override
        public void dialogCancelled(int dlgId) {
            SettingsActivity.this.removeDialog(dlgId);
        }
    };

    /*------------------------  Methods/Functions ---------------------------*/

    /**
     * Show required dialog if SettingsActivity is visible, otherwise it is
     * shown in onResume.
     * @param dlgId
     */
    private void showUserDialog(final int dlgId) {
        // The id is stored before the pause check, so a paused activity still remembers which
        // dialog to show when it resumes.
        try {
            // Make sure we show the dialogs onResume.
            mActiveDlgId = dlgId;
            if (mIsPaused == false) {
                // Posts the show to the UI thread so that callers on any thread can request a
                // dialog.
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Checked again inside the runnable because onResume or the sync-end
                            // receiver may already have shown or cleared the dialog before the
                            // runnable runs.
                            if (mActiveDlgId != -1) {
                                showDialog(mActiveDlgId);
                                mActiveDlgId = -1; // Reset Active dlg Id, so we do not rise on dlg again on orientation change.
                                Logger.d(TAG, "------Showed Dialog ---"); //$NON-NLS-1$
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

    /**
     * Activity class constructor.
     */
    public SettingsActivity() {
    }

    /**
     * Order matters: the XML screen must be inflated before _doInit can find preferences, and
     * _doInit must have set mNickName before the receivers that update it are registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Track this activity on the activity stack
        ActivityStack.getSingletonInstance().push(this);

        // Load Preferences From the Resources
        addPreferencesFromResource(R.xml.preferences);

        // Initialize all components
        _doInit();

        // The logout receiver is registered inside this same block and is unregistered on its own
        // in onDestroy.
        if (this.mSelfNameChangeReceiver != null) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("selfname");
            filter.addAction("selfname.failed");
            filter.addAction("subscriprion_type_chagne");
            registerReceiver(mSelfNameChangeReceiver, filter);
            final IntentFilter filter1 = new IntentFilter();
            filter1.addAction("logout.success");
            registerReceiver(mLogoutReceiver, filter1);
        }

        if (mForceSyncReceiver != null) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("force_sync_begun");
            filter.addAction("force_sync_end");
            registerReceiver(mForceSyncReceiver, filter);
        }
    }

    /**
     * Method to initialise all component and Preferences. Should be called
     * whenever preferences are overwritten.
     */
    private void _doInit() {
        // Every step is inside one try, so an exception stops the remaining setup. For example, if
        // one key lookup returns null, the next setOnPreferenceClickListener throws and later
        // entries get no listener.
        try {
            // The same local variable is reused to attach this activity as the click listener for
            // each entry in turn.
            Preference pref = null;

            // Look up the preferences
            mUsageInfoPreference = (Preference) findPreference(getString(R.string.str_freespace_settings_key));
            mRestoreSettings = (Preference) findPreference(getString(R.string.str_restore_settings_key));
            mNickName = (EditTextPreference) findPreference(getString(R.string.str_nickname_settings_key));
            mAboutPreference = (Preference) findPreference(getString(R.string.str_about_key));
            mLogoutPrefernce = (Preference) findPreference(getString(R.string.str_logout_key));
            mAvatarPreference = (CheckBoxPreference) findPreference(getString(R.string.str_group_icon_settings_key));
            mColorPreference = (CheckBoxPreference) findPreference(getString(R.string.str_group_color_settings_key));
            mTutorial = (Preference) findPreference(getString(R.string.str_tutorial_settings_key));

            /* Add Preferences */
            // Tutorial:
            pref = mTutorial;
            pref.setOnPreferenceClickListener(this);

            // Restore Settings :
            pref = mRestoreSettings;
            pref.setOnPreferenceClickListener(this);

            // About :
            pref = mAboutPreference;
            pref.setOnPreferenceClickListener(this);

            // Logout
            pref = mLogoutPrefernce;
            pref.setOnPreferenceClickListener(this);

            // Avatar
            pref = mAvatarPreference;
            pref.setOnPreferenceClickListener(this);

            // Color
            pref = mColorPreference;
            pref.setOnPreferenceClickListener(this);

            // Usage Information
            pref = mUsageInfoPreference;
            pref.setOnPreferenceClickListener(this);

            // Get subscription
            EnumEntrySubscription subscriptionType = GlobalSettingsAgent
                    .getSingletonObject().getSelfSubscription();
            // A corporate subscription makes the nickname read-only. The
            // "subscriprion_type_chagne" broadcast can later toggle it again.
            if (subscriptionType == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
                mNickName.setEnabled(false);
            }

            mNickName.setOnPreferenceChangeListener(this);
            final String nickName = GlobalSettingsAgent.getSingletonObject()
                    .getNickName();

            /*
             * Handle Self name change
             */
            if (mNickName != null) {
                // Installed on the dialog's EditText, so the filters act on each keystroke before
                // onPreferenceChange sees the final value.
                mNickName.getEditText().setFilters(
                        new InputFilter[] { mNickNameFilter, mDisplayNameFilter });
                mNickName.setPositiveButtonText(R.string.str_ok);
                mNickName.setNegativeButtonText(R.string.str_button_cancel);
            }

            // Without a stored nickname the XML default summary and text stay in place.
            if (nickName != null && !nickName.equals("") //$NON-NLS-1$
                    && nickName.length() > 0) {
                if (mNickName != null) {
                    mNickName.setSummary(getString(R.string.str_your_username_txt) + " " + nickName);
                    mNickName.setText(nickName);
                }
            }

            // Both broadcasts go out on every init, including after restoring defaults, so
            // listeners pick up the current avatar and color values.
            doInitAvatarPrefs();
            doInitColorPrefs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates Avatar setting preference.
     */
    private void doInitAvatarPrefs() {
        // Carries no extras; receivers must read the setting themselves.
        Intent broadcast = new Intent("avatar.changed");
        sendBroadcast(broadcast);
    }

    /**
     * Updates Color setting preference.
     */
    private void doInitColorPrefs() {
        Intent broadcast = new Intent("color.changed");
        sendBroadcast(broadcast);
    }

    /**
     * Returns a summary of used and maximum contacts, groups and favorites.
     * @return
     */
    private String getUsageSummary() {
        // Each line starts empty. If anything below throws, the lines not yet built stay empty and
        // the method still returns the four lines joined with line breaks.
        String contactsLine = ""; //$NON-NLS-1$
        String groupsLine = ""; //$NON-NLS-1$
        String favContactsLine = ""; //$NON-NLS-1$
        String favGroupsLine = ""; //$NON-NLS-1$

        int used_No_of_Contacts = 0;
        int used_No_of_Groups = 0;
        int used_No_of_Fav_Contacts = 0;
        int used_No_of_Fav_Groups = 0;

        try {
            final EnumEntrySubscription selfSubscription = GlobalSettingsAgent
                    .getSingletonObject().getSelfSubscription();

            final IPocEngineManager pocEngineManager = (IPocEngineManager) AppInterfaceFactory
                    .getSingletonFactory().getInterfaceObject(
                            EnumAppInterface.ENUM_CDE_INTERFACE);
            // The group limit depends on the subscription type, while the contact limit comes from
            // the engine without any subscription argument.
            final int MAX_CONFIGURED_GROUPS = pocEngineManager
                    .getMaxGroupsCount(selfSubscription); // Max Groups
            final int MAX_CONFIGURED_CONTACTS = pocEngineManager
                    .getMaxContactsCount(); // Max Contacts

            ICacheManager cacheMgr = (ICacheManager) AppInterfaceFactory
                    .getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
            // With no cache manager, the used counts stay 0 and the lines show zero usage against
            // the limits.
            if (cacheMgr != null) {
                // Cache 2 is counted as groups and cache 1 as contacts; each count is the size of
                // that cache.
                used_No_of_Groups = cacheMgr
                        .getCache(2).size(); // Used
                                             // Groups.
                used_No_of_Contacts = cacheMgr.getCache(
                        1).size(); // Used
                                   // Contacts
            }

            IFavoritesManager favMgr = (IFavoritesManager) AppInterfaceFactory
                    .getSingletonFactory().getInterfaceObject(
                            EnumAppInterface.ENUM_FAVORITES_INTERFACE);
            if (favMgr != null) {
                used_No_of_Fav_Contacts = favMgr.getFavoritesContacts().size();
                used_No_of_Fav_Groups = favMgr.getFavoritesGroups().size();
            }

            // For example, 12 contacts out of a limit of 100 gives the label, then ": 12 / 100".
            // The favorite lines show a count only, with no limit.
            contactsLine = getResources().getString(R.string.str_filter_contacts) + ": " + //$NON-NLS-1$
                    used_No_of_Contacts + " / " + MAX_CONFIGURED_CONTACTS; //$NON-NLS-1$
            groupsLine = getResources().getString(R.string.str_filter_groups) + ": " + //$NON-NLS-1$
                    used_No_of_Groups + " / " + MAX_CONFIGURED_GROUPS; //$NON-NLS-1$
            favContactsLine = getResources().getString(R.string.str_fav_contacts) + ": " + //$NON-NLS-1$
                    used_No_of_Fav_Contacts;
            favGroupsLine = getResources().getString(R.string.str_fav_groups) + ": " + //$NON-NLS-1$
                    used_No_of_Fav_Groups;
        } catch (Exception e) {
            Logger.e(TAG, "Error while calculationg usage information!", e); //$NON-NLS-1$
        }

        // The dialog shows the four lines stacked in this fixed order: contacts, groups, favorite
        // contacts, favorite groups.
        return contactsLine + "\n" + groupsLine + "\n" + favContactsLine + "\n" + favGroupsLine; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    /**
     * Pops the activity from the stack and unregisters the receivers.
     */
    @Override
    public void onDestroy() {
        // Everything after the super call is in a try so that a failed unregister does not stop
        // the flag cleanup or crash the teardown.
        super.onDestroy();
        try {
            Logger.d(TAG, " --- oDestroy() ---"); //$NON-NLS-1$
            // Matches the push in onCreate, keeping ActivityStack balanced with this activity's
            // lifetime.
            ActivityStack.getSingletonInstance().pop();

            // Each receiver is set to null after it is unregistered, so these blocks never
            // unregister the same receiver twice.
            if (this.mSelfNameChangeReceiver != null) {
                unregisterReceiver(mSelfNameChangeReceiver);
                this.mSelfNameChangeReceiver = null;
            }

            if (this.mLogoutReceiver != null) {
                unregisterReceiver(mLogoutReceiver);
                this.mLogoutReceiver = null;
            }

            if (this.mForceSyncReceiver != null) {
                unregisterReceiver(mForceSyncReceiver);
                this.mForceSyncReceiver = null;
            }
            // If a hardware PTT key press is still flagged when the screen closes, launching the
            // call activity is disallowed and the flag is cleared.
            if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED) {
                GlobalSettingsAgent.getSingletonObject()
                        .setIsLaunchCallActivityAllowed(false);
                GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Engine version.
     * @return
     */
    private String getEngineVersion() {
        // Asks the native engine for its build information through the JNI bindings. The error
        // object only feeds the debug log.
        String retStr = null;
        SWIGTYPE_p__KN_ERROR errObj = CdeApi.new_KN_ERROR();
        KN_EngineBuildInfo buildInfo = new KN_EngineBuildInfo();
        CdeApi.KN_GetEngineBuildInfo(buildInfo, errObj);
        Logger.d(TAG, "--- KN_GetEngineBuildInfo: ---" + CdeApi.get_enum_KN_ERROR(errObj)); //$NON-NLS-1$
        // Joins the three numbers with dots, for example major 3, minor 2, patch 15 gives
        // "3.2.15".
        retStr = buildInfo.getMajorVersion() + "." //$NON-NLS-1$
                + buildInfo.getMinorVersion() + "." + buildInfo.getPatchNum(); //$NON-NLS-1$
        return retStr;
    }

    /**
     * One listener serves every entry and tells them apart by comparing object identity with the
     * fields set in _doInit. It always returns false.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // An unmanaged AlertDialog is used here, so it is not cached by id and is rebuilt on every
        // tap.
        if (preference == mRestoreSettings) {
            try {
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setTitle(getString(R.string.str_restore_dialog_title));
                b.setMessage(getString(R.string.str_restore_summary_confirmation_msg));
                b.setPositiveButton(getString(R.string.str_button_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs on the UI thread, which restoreDefaultValues needs because
                                // it rebuilds the preference screen.
                                SettingsActivity.this.restoreDefaultValues();
                            }
                        });

                b.setNegativeButton(getString(R.string.str_button_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                AlertDialog aDialog = b.create();
                aDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (preference == mLogoutPrefernce) {
            try {
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setTitle(getString(R.string.str_logout_title));
                b.setMessage(getString(R.string.str_logout_confirm));

                b.setPositiveButton(getString(R.string.str_button_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the managed confirmation dialog in case it was also
                                // shown, then shows the logout progress dialog before any logout
                                // work starts.
                                removeDialog(ID_DLG_CONFIRMATION_LOGOUT);
                                SettingsActivity.this.showDialog(ID_DLG_LOG_OUT);
                                SharedPreferences sharedPreferences = SettingsActivity.this
                                        .getSharedPreferences(
                                                "ENGPSW",
                                                Context.MODE_PRIVATE);
                                // Writes false under the "ENGPSW" key in its own private
                                // preference file before logging out.
                                sharedPreferences.edit().putBoolean("ENGPSW", false).commit();
                                logOut();
                            }
                        });

                b.setNegativeButton(getString(R.string.str_button_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                AlertDialog aDialog = b.create();
                aDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (preference == mAboutPreference) {
            try {
                CustomDialog aboutDialog = new CustomDialog(this);
                aboutDialog.setCancelable(true);
                // For example, engine version "3.2.15" and a build tag "b42" give
                // "CDE-3.2.15_UI-b42".
                String aboutSummary = "CDE-" + getEngineVersion() + "_" + //$NON-NLS-1$ //$NON-NLS-2$
                        "UI-" + getString(R.string.app_build_version_tag); //$NON-NLS-1$
                Logger.d(TAG, aboutSummary);
                // The placeholder is replaced as plain text instead of with String.format, so the
                // resource string needs a literal "%d" where the version goes.
                aboutSummary = getString(R.string.str_about_summary).replace("%d", aboutSummary); //$NON-NLS-1$
                aboutDialog.setDialogParameter(161878, getString(R.string.str_about_title), aboutSummary, null);

                // Set Dialog Dismiss Button;
                aboutDialog.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
                    @Override
                    public void onClickDismissButton(CustomDialog dialog, Object object) {
                        dialog.cancel();
                    }
                }, null);
                aboutDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (preference == mAvatarPreference) {
            // The CheckBoxPreference has already stored the new value by the time this click runs,
            // so this broadcast only tells others to reload it.
            Intent broadcast = new Intent("avatar.changed");
            sendBroadcast(broadcast);
        } else if (preference == mColorPreference) {
            Intent broadcast = new Intent("color.changed");
            sendBroadcast(broadcast);
        } else if (preference == mUsageInfoPreference) {
            // A managed dialog, so its content is created once in onCreateDialog and reused until
            // the dismiss button removes it.
            showDialog(ID_DLG_USAGE_INFO); // Usage Information
        } else if (preference == mTutorial) {
            try {
                Resources res = this.getResources();
                /** Indicate which tutorials or about links are to be displayed */
                String customerName = GetCustomValues.getInstance().getStrDefaultValue(5, SettingsActivity.this);
                if (customerName.equals("BELL")) {
                    String url = res.getString(R.string.bell_tutorial_url);
                    ActivityLauncher.launchTutorialBrowser(this, url);
                } else if (customerName.equals("ATT")) {
                    String url = res.getString(R.string.att_tutorial_url);
                    ActivityLauncher.launchTutorialBrowser(this, url);
                } else if (customerName.equals("FENMEZO")) {
                    ActivityLauncher.launchActivityForViewingTutorials(this);
                } else {
                    ActivityLauncher.launchActivityForViewingTutorials(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Do not allow default click to happen.
        return false;
    }

    /**
     * Re-reads a customization XML file from the app's private files directory on a new thread, so
     * the parse does not block the UI. Its effects depend on CustomFileXMLHandler.
     */
    private void parseCustomFileXML() {
        try {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // A missing file makes openFileInput throw, and the catch below only logs
                        // the error.
                        InputStream inputStream = getApplicationContext()
                                .openFileInput(
                                        "kn_up_custom_fenmezo.xml");
                        SAXParserFactory spf = SAXParserFactory.newInstance();
                        SAXParser saxParser = spf.newSAXParser();
                        XMLReader xmlReader = saxParser.getXMLReader();
                        CustomFileXMLHandler xmlHandler = new CustomFileXMLHandler();
                        xmlReader.setContentHandler(xmlHandler);
                        if (inputStream != null) {
                            InputSource input = new InputSource(inputStream);
                            xmlReader.parse(input);
                        }
                        // Closed after parsing so the file handle is not held once the SAX pass
                        // finishes.
                        inputStream.close();
                    } catch (Exception e) {
                        Logger.e(TAG, "Error!", e); //$NON-NLS-1$
                    }
                }
            }).start();
        } catch (Exception e) {
            Logger.e(TAG, "Error!", e); //$NON-NLS-1$
        }
    }

    /**
     * Resets every value in the default shared preferences, then rebuilds the screen from XML so
     * each entry shows its default again.
     */
    private void restoreDefaultValues() {
        try {
            // Clear the default shared preferences
            PreferenceManager.getDefaultSharedPreferences(this).edit().clear()
                    .commit();
            // The old screen is detached first because addPreferencesFromResource alone would add
            // the inflated entries on top of the existing ones.
            setPreferenceScreen(null);
            addPreferencesFromResource(R.xml.preferences);

            CdeApi.new_KN_ERROR();
            // The parse runs on its own thread, so _doInit below may finish before the
            // customization values are reloaded.
            parseCustomFileXML();
            // De-Initialize settings components and re-initialize it again
            _doInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns false, so the EditTextPreference never stores the typed value itself. The
     * text and summary change only when the "selfname" broadcast confirms the update.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        try {
            if (preference.equals(mNickName)) {

                /*
                 * Update nickname if the new name fits in 30 characters and
                 * is not blank.
                 */
                final String nickName = (String) newValue;
                // Longer input is ignored without a message. The length filter normally stops
                // input before it gets past 30 characters.
                if (nickName.length() <= 30) {
                    if (!StrUtils.containsAllWhiteSpace(nickName)
                            && !nickName.equals("")) { //$NON-NLS-1$

                        // Shown before the worker thread starts, so the progress dialog is up
                        // while the engine call is pending.
                        showDialog(ID_DLG_SELF_NAME);

                        // The engine call runs off the main thread. Success is reported through
                        // the "selfname" broadcast, while failure is handled right here.
                        Thread t = new Thread() {
                            @Override
                            public void run() {
                                // Prepare Call to Engine
                                final IPocEngineManager pocEngineMgr = (IPocEngineManager) AppInterfaceFactory
                                        .getSingletonFactory().getInterfaceObject(
                                                EnumAppInterface.ENUM_CDE_INTERFACE);
                                if (nickName != null && nickName.length() > 0) {

                                    final EnumErrorType errType = pocEngineMgr
                                            .setSelfName(nickName);

                                    // Only an explicit ENUM_FAILURE closes the dialog here. Any
                                    // other result leaves it open until a broadcast arrives.
                                    if (errType == EnumErrorType.ENUM_FAILURE) {
                                        SettingsActivity.this
                                                .removeDialog(ID_DLG_SELF_NAME);
                                    }

                                }
                            }
                        };

                        t.start();
                    } else {
                        DialogController.getSingletonObject().displayToast(
                                getString(R.string.str_empty_name));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Called by showDialog the first time each id is shown. The result is cached by id until
     * removeDialog, and for an unknown id null is returned.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            case ID_DLG_SELF_NAME:
                // Change self Name
                CustomDialog cDlg = new CustomDialog(this);
                cDlg.setCancelable(false);
                final String title = getString(R.string.str_self_name);
                final String message = getString(R.string.str_self_name_update);
                // Title and message come from resources, and no buttons are added, so only code
                // can close this dialog.
                cDlg.setDialogParameter(161912, title, message, null);
                dialog = cDlg;
                break;

            case ID_DLG_CONFIRMATION_LOGOUT:
                // Logout Dialog
                dialog = null;
                try {
                    // Any exception while building the dialog is caught and leaves null, which
                    // makes showDialog fail to show anything.
                    dialog = showCustomOptionDialog(ID_DLG_CONFIRMATION_LOGOUT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case ID_DLG_USAGE_INFO:
                // Usage Information Dialog
                dialog = null;
                try {
                    dialog = showCustomOptionDialog(ID_DLG_USAGE_INFO);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case ID_DLG_LOG_OUT:
                // Show Progress dialog while preparing Logout.
                dialog = null;
                try {
                    dialog = showProgressDialog(ID_DLG_LOG_OUT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case ID_DLG_SECRETE_MENU:

                /*
                 * Code entry dialog that opens the engineering preferences
                 * when the menu password matches.
                 */

                dialog = new Dialog(this);
                dialog.setContentView(R.layout.custom_text_input_dialog);
                dialog.setTitle("Enter Code");
                customDialog_EditText = (EditText) dialog.findViewById(R.id.dialogedittext);
                customDialog_Update = (Button) dialog.findViewById(R.id.dialogupdate);

                customDialog_Update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A mismatched code leaves the dialog open with no message, so the user
                        // can try again.
                        if (!customDialog_EditText.getText().toString()
                                .equals(GlobalSettingsAgent.getSingletonObject().getMenuPassword()))
                            return;

                        removeDialog(ID_DLG_SECRETE_MENU);
                        Intent intent = new Intent(getApplicationContext(),
                                TempPrefs.class);
                        // FLAG_ACTIVITY_NEW_TASK is set because the intent is built on the
                        // application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                break;

            case ID_DLG_SYNC_IN_PROGRESS:
                // Show progress dialog if sync take place.
                dialog = null;
                try {
                    dialog = showProgressDialog(ID_DLG_SYNC_IN_PROGRESS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

        return dialog;
    }

    /**
     * Method to return dialog created by identifier
     * @param _id
     * @return
     */
    private Dialog showProgressDialog(int _id) {
        // Both progress variants are non-cancelable. They close only through removeDialog from the
        // matching broadcast handler or the logout dialog watcher.
        CustomDialog cDlg = new CustomDialog(this);
        cDlg.setCancelable(false);
        String message = null;
        switch (_id) {
            case ID_DLG_LOG_OUT:
                message = getString(R.string.str_logging_out);
                // Logging Out
                cDlg.setDialogParameter(161912, null, message, null);
                break;

            case ID_DLG_SYNC_IN_PROGRESS:
                // Sync in progress
                message = getString(R.string.str_sync_progress);
                cDlg.setDialogParameter(161912, null, message, null);
                break;

            default:
                // An unknown id yields null instead of an empty dialog.
                cDlg = null;
                break;
        }
        return cDlg;
    }

    /**
     * Method to display Dialog identified by Dialog ID.
     * @param _id
     * @return
     */
    private Dialog showCustomOptionDialog(int _id) {
        // The try has an empty catch, so on any exception this returns null or whatever was set
        // before the failure.
        Dialog dlgRetVal = null;

        try {
            CustomDialog dlg = new CustomDialog(this);
            switch (_id) {
                case ID_DLG_CONFIRMATION_LOGOUT: {
                    // Logout confirmation Dialog
                    final String title = getString(R.string.str_confirm);
                    final String dlgMsg = getString(R.string.str_logout_confirm);
                    dlg.setDialogParameter(161929, title, dlgMsg, null);

                    // Set Option button
                    dlg.setOptionButton(getResources().getString(R.string.str_alert_button_title), null,
                            new CustomDialog.OptionButtonOnClickListner() {
                                @Override
                                public void onClickOptionButton(CustomDialog dialog, Object object) {
                                    // Removed before showing the progress dialog so that the
                                    // confirmation is not cached and shown again on a later call.
                                    removeDialog(ID_DLG_CONFIRMATION_LOGOUT);
                                    SettingsActivity.this
                                            .showDialog(ID_DLG_LOG_OUT);

                                    SharedPreferences sharedPreferences = SettingsActivity.this
                                            .getSharedPreferences(
                                                    "ENGPSW",
                                                    Context.MODE_PRIVATE);
                                    // Same key and value as in the AlertDialog logout path in
                                    // onPreferenceClick, so both confirmations leave the same
                                    // state.
                                    sharedPreferences.edit().putBoolean("ENGPSW", false).commit();
                                    logOut();
                                }
                            });

                    dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
                        @Override
                        public void onClickDismissButton(CustomDialog dialog, Object object) {
                            dialog.cancel();
                        }
                    }, null);

                    dlgRetVal = dlg;
                    break;
                }
                case ID_DLG_USAGE_INFO: {
                    final String title = getString(R.string.str_usageinfo_title);
                    final String dlgMsg = getUsageSummary();
                    // Message alignment is set before the parameters because the usage text is
                    // several lines long.
                    dlg.setMessageAlignment(3);
                    dlg.setDialogParameter(161878, title, dlgMsg, null);
                    dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
                        @Override
                        public void onClickDismissButton(CustomDialog dialog, Object object) {
                            SettingsActivity.this
                                    .removeDialog(ID_DLG_USAGE_INFO);
                        }
                    }, null);

                    dlgRetVal = dlg;
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
        }
        return dlgRetVal;
    }

    /**
     * Marks the logout as user-triggered, hooks the progress dialog to the dispatcher, records the
     * manual login flag, and then stops the app in the background.
     */
    private void logOut() {
        try {

            // Set first, so any code reacting to the shutdown can tell a manual logout from other
            // disconnects.
            GlobalSettingsAgent.IS_MANUAL_LOGOUT_TRIGGERED = true;
            // Lets the dispatcher report ID_DLG_LOG_OUT as cancelled, which mDlgWatcher answers by
            // removing the progress dialog.
            DialogEventDispatcher.getSingletonObject().dispatchToMe(
                    mDlgWatcher, ID_DLG_LOG_OUT);
            Logger.d(TAG,
                    "-------- Using Logout Async Task ----------");
            try {
                // A failure writing this flag is only logged and does not stop the logout.
                SharedPreferences manualLoginPreferences = this.getSharedPreferences(
                        "MANUAL_LOGIN",
                        Context.MODE_PRIVATE);
                manualLoginPreferences.edit().putBoolean("MANUAL_LOGIN", true).commit();
            } catch (Exception e) {
                Logger.d(TAG, e);
            }
            (new LogoutTask()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompts for the menu password with a masked phone-style keypad. A match opens TempPrefs and
     * a mismatch shows a toast.
     */
    public void showEngMenuScreen() {
        AlertDialog.Builder alert = new AlertDialog.Builder(
                this);

        alert.setTitle(getString(R.string.str_confirm));
        alert.setMessage(getString(R.string.str_enter_password));

        alert.setCancelable(false);

        // Set an EditText view to get user input
        final EditText input = new EditText(this);
        // A phone input type with password masking gives a numeric pad while hiding the digits as
        // they are entered.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        alert.setView(input);

        alert.setPositiveButton(getString(R.string.str_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        final String value = input.getText().toString();
                        if (value.equals(GlobalSettingsAgent.getSingletonObject()
                                .getMenuPassword())) {
                            // The launch runs on a separate thread, and the intent uses the
                            // application context with FLAG_ACTIVITY_NEW_TASK.
                            Thread copyThread = new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    Intent intent = new Intent(
                                            getApplicationContext(), TempPrefs.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                            copyThread.start();
                        } else
                            DialogController.getSingletonObject().displayToast(
                                    getString(R.string.str_enter_valid_password));
                    }
                }
                );

        alert.setNegativeButton(getString(R.string.str_button_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                }
                );

        alert.show();
    }

    /**
     * Counts options-menu preparations as a hidden gesture. Starting from -1, the check runs
     * before the increment, so the eleventh call shows the prompt. After the reset the counter
     * ends at 0, so ten more calls bring the prompt back.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Logger.d(TAG, "------ onPrepareOptionsMenu() -----" //$NON-NLS-1$
                + mFakeCallEngScreen);
        try {
            // Handle for Eng Screen
            if (mFakeCallEngScreen == 9) { // Means 10th Fake Menu Click
                mFakeCallEngScreen = -1;
                showEngMenuScreen();
            }

            // Incremented on every call, including the one that showed the prompt, so the counter
            // goes from -1 back to 0 at that point.
            mFakeCallEngScreen++;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen restarts the hidden counter, so the menu opens must all happen in one
        // visible session.
        mFakeCallEngScreen = -1;
        mIsPaused = true; // Dialogs should be rise only onResume
    }

    /**
     * Clears the paused flag before checking for a pending dialog, so showUserDialog calls from
     * here on show their dialogs right away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsPaused = false;

        // If some dialog is waiting because app was paused, show it
        try {
            if (mActiveDlgId != -1) {
                // Shows any dialog requested while paused, such as the sync progress dialog.
                showDialog(mActiveDlgId);
                mActiveDlgId = -1; // Make sure this dlg is not shown on orientation change
                Logger.d(TAG, "------Showed Dialog in onResume()---"); //$NON-NLS-1$
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back finishes the activity directly. super.onKeyDown is not called, and false is returned
     * for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * --------------------------------------------------------------------
     * Async Task to Destroy and close all resources.
     * --------------------------------------------------------------------
     */
    private class LogoutTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs appStop on the AsyncTask worker thread so the UI can keep showing the logout
         * progress dialog. Completion is signalled by the "logout.success" broadcast, not by
         * onPostExecute.
         */
        @Override
        protected Void doInBackground(Void... params) {
            Logger.d(TAG,
                    "-------- Inside Logout Task:Settings Activity ----------");
            UIController.getSingletonObject().appStop();
            return null;
        }
    }

}
