/*
 * Engineering preference screen that exposes debug tools: fake roaming, logger on/off and log
 * level, log viewers, log publishing, and copying files between the app's private directory and
 * external storage. Preference clicks and changes are routed by comparing against the Preference
 * objects cached in onCreate, so those fields must be filled before any callback runs. Each copy
 * runs as a chain: the confirmation dialog starts a progress dialog and an AsyncTask, and the
 * task's onPostExecute removes the progress dialog and shows a toast. The private file list is
 * built once at creation. The mIsDestroyed flag is set in onDestroy and polled by the file-copy
 * task so it can stop between files.
 */
package com.evtara.ptt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.CustomFileXMLHandler;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.jni.JNIBridge;
import com.fenmezo.platform.DroidApiManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class TempPrefs extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Log tag built from the fully qualified package plus the simple class name, so log output can
     * be filtered by this screen.
     */
    private static final String TAG = "com.evtara.ptt." + TempPrefs.class.getSimpleName();
    private Preference mMccMnc = null;
    private Preference mCopyFiles = null;
    private Preference mCopyConfigFile = null;
    private Preference mLogLevelsPref = null;
    private Preference mViewPOCAppLogs = null;
    private Preference mViewPOCUILogs = null;
    private Preference mPublishLogReport = null;
    private Preference mConfigureLogPublisherEmail = null;
    private Preference mChangeConfigaration = null;
    private ListPreference mAutoLogPublishState = null;
    private CheckBoxPreference mFakeRoamingSettings = null;
    private CheckBoxPreference mToggleLoggerPref = null;

    /**
     * Written on the UI thread in onDestroy and read by CopyPttFiles on its worker thread before
     * each file copy and again in onPostExecute.
     */
    private boolean mIsDestroyed = false;
    /**
     * Names, without path, of the regular non-.amr files in the private files directory, collected
     * once by checkFiles during onCreate; CopyPttFiles copies exactly these entries.
     */
    private Vector<String> listOfFiles = new Vector<String>();

    /**
     * The config copy task returns one of these two strings, and onPostExecute compares against
     * them to choose the toast.
     */
    private static final String FILE_COPY_SUCCESS = "success";
    private static final String FILE_COPY_FAILED = "failed";

    /**
     * Managed-dialog ids: each confirmation id is followed by its progress-dialog id, and
     * onCreateDialog maps every id to a builder.
     */
    private static final int ID_COPY_LOGS_CONFIRMATION = 1;
    private static final int ID_COPY_CDE_LOGS = 2;

    private static final int ID_COPY_CONFIGFILE_TO_PRIVATE_PATH_CONFIRMATION = 3;
    private static final int ID_COPY_CONFIGFILE = 4;

    private static final int ID_DLG_LOG_LEVELS = 69;

    private static final int LOG_LEVEL_VERBOSE = 1;
    private static final int LOG_LEVEL_INFO = 2;
    private static final int LOG_LEVEL_DEBUG = 3;
    private static final int LOG_LEVEL_WARN = 4;
    private static final int LOG_LEVEL_ERROR = 5;

    private static final int NO_LOGS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, " --- onCreate() ---");
        ActivityStack.getSingletonInstance().push(this);
        addPreferencesFromResource(R.xml.tempprefs);
        mMccMnc = findPreference("set_mcc_mnc");
        mCopyFiles = findPreference("copy_from_private_path");
        mCopyConfigFile = findPreference("copy_from_sdcard");
        mChangeConfigaration = findPreference("key_change_configuration");
        mLogLevelsPref = findPreference("key_logger_levels");
        mViewPOCAppLogs = findPreference("key_view_poc_app_logs");
        mViewPOCUILogs = findPreference("key_view_poc_ui_logs");
        mPublishLogReport = findPreference("key_autopublish_now");
        mConfigureLogPublisherEmail = findPreference("key_autopublish_configure_email");
        mFakeRoamingSettings = (CheckBoxPreference) findPreference("fake_roaming_key");
        mFakeRoamingSettings.setOnPreferenceChangeListener(this);
        mToggleLoggerPref = (CheckBoxPreference) findPreference("key_toggle_logger");
        mToggleLoggerPref.setOnPreferenceChangeListener(this);
        mAutoLogPublishState = (ListPreference) findPreference(getString(R.string.key_auto_log_publisher));
        mAutoLogPublishState.setOnPreferenceChangeListener(this);

        // The checkbox and the log-level entry mirror the global logger flag, so the level picker
        // can only be opened while logging is on.
        if (GlobalSettingsAgent.getSingletonObject().isIS_LOGGER_ENABLED()) {
            mLogLevelsPref.setEnabled(true);
            mToggleLoggerPref.setDefaultValue(true);
            mToggleLoggerPref.setChecked(true);
        } else {
            mLogLevelsPref.setEnabled(false);
            mToggleLoggerPref.setDefaultValue(false);
            mToggleLoggerPref.setChecked(false);
        }

        checkFiles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, " --- oDestroy() ---");
        mIsDestroyed = true;
        ActivityStack.getSingletonInstance().pop();
        try {
            boolean cancelledPtt = new CopyPttFiles().cancel(true);
            boolean cancelledConfig = new CopyConfigFile().cancel(true);
            Logger.d(TAG, " --- removed ongoing dialogs ---" + cancelledPtt + cancelledConfig);
            // removeDialog discards the managed dialogs instead of only hiding them, so they are
            // not restored against a finished activity.
            removeDialog(ID_COPY_CDE_LOGS);
            removeDialog(ID_COPY_CONFIGFILE_TO_PRIVATE_PATH_CONFIRMATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        Logger.d(TAG, " --- onPreferenceTreeClick ---");
        if (preference == mMccMnc) {
            try {
                Intent intent = new Intent(this, TestRoaming.class);
                // REORDER_TO_FRONT brings an existing instance of the target activity forward
                // instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (preference == mCopyFiles) {
            if (isSdPresent()) {
                showDialog(ID_COPY_LOGS_CONFIRMATION);
            } else {
                DialogController.getSingletonObject().displayToast("SD-Card Busy or Not Available");
            }
        } else if (preference == mCopyConfigFile) {
            if (isSdPresent()) {
                showDialog(ID_COPY_CONFIGFILE_TO_PRIVATE_PATH_CONFIRMATION);
            } else {
                DialogController.getSingletonObject().displayToast("SD-Card Busy or Not Available");
            }
        } else if (preference == mChangeConfigaration) {
            Intent intent = new Intent(this, ConfigarationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (preference == mLogLevelsPref) {
            showDialog(ID_DLG_LOG_LEVELS);
        } else if (preference == mViewPOCAppLogs) {
            Logger.d(TAG, "---------Showing POC app logs---------");
            Intent intent = new Intent(this, SimpleTextFileReader.class);
            // Both log viewers open the same reader activity; only the intent action tells it
            // which log to show.
            intent.setAction("com.evtara.ptt.show_poc_app_logs");
            startActivity(intent);
        } else if (preference == mViewPOCUILogs) {
            Logger.d(TAG, "--------Showing UI logs----------");
            Intent intent = new Intent(this, SimpleTextFileReader.class);
            intent.setAction("com.evtara.ptt.show_ui_logs");
            startActivity(intent);
        } else if (preference == mConfigureLogPublisherEmail) {
            Intent intent = new Intent(this, AutoLogPublisherSettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

        } else if (preference == mPublishLogReport) {
            Intent intent = new Intent(this, EmailComposerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * Copies the three config files from /sdcard/PTT into the private files directory and returns
     * FILE_COPY_SUCCESS or FILE_COPY_FAILED; it runs on the CopyConfigFile worker thread. The
     * first loop is a precondition: if any of the three sources is missing, it fails before any
     * private file is touched. After that, a failure partway through leaves the files already
     * processed replaced.
     */
    private String copyConfigFilefromSDCARD() {
        String success = null;
        try {
            String configfile[] = {"/kn_up_custom.xml", "/kn_up_config.xml", "/kn_up_custom_fenmezo.xml",};

            for (int y = 0; y < configfile.length; y++) {
                if (!new File("/sdcard/PTT" + configfile[y]).isFile()) {
                    return FILE_COPY_FAILED;
                }
            }

            for (int x = 0; x < configfile.length; x++) {
                File flFile = new File(this.getFilesDir().getAbsolutePath() + configfile[x]);

                // Any existing private copy is deleted first, and the existence check after it
                // returns failed if the delete did not take effect, rather than writing over the
                // old file.
                if (flFile.isFile()) {
                    Logger.d(TAG, "============If "+configfile[x]+"file exit; delete it=========");
                    flFile.delete();
                }

                File lfile = new File(this.getFilesDir().getAbsolutePath() + configfile[x]);
                if (lfile.exists()) {
                    return FILE_COPY_FAILED;
                }

                Logger.d(TAG, "--- Writing from ---/sdcard/PTT" + configfile[x]);
                FileInputStream dataInputStream = new FileInputStream("/sdcard/PTT" + configfile[x]);
                OutputStream outFile = new FileOutputStream(lfile);
                // A one-byte buffer makes each read return 1 until end of stream returns -1, so
                // writing the whole buffer writes exactly the byte just read; a 3-byte file takes
                // three reads and three writes.
                byte[] buffer = new byte[1];

                int length;
                while ((length = dataInputStream.read(buffer)) > 0) {
                    outFile.write(buffer);
                }
                dataInputStream.close();
                outFile.flush();
                outFile.close();
            }
            success = FILE_COPY_SUCCESS;
        } catch (Exception ex) {
            // Any I/O exception closes the config progress dialog here and turns the result into
            // FILE_COPY_FAILED, so the caller always gets one of the two constants.
            removeDialog(ID_COPY_CONFIGFILE);
            Logger.d(TAG, ex);
            success = FILE_COPY_FAILED;
        }
        return success;
    }

    /**
     * Copies one file named by src, opened through openFileInput and so relative to the private
     * files directory, to the absolute path out. An existing target is deleted first; if it is
     * still present afterward the method returns without copying. Exceptions are only logged, so
     * one failing file does not stop the CopyPttFiles loop.
     */
    private void copyFile(Context cxt, String src, String out) {
        final int READ_BUFF_SIZE = 1024;
        try {
            File kopcCfgFile = new File(out);
            if (kopcCfgFile.exists())
                kopcCfgFile.delete();

            File lfile = new File(out);
            if (lfile.exists())
                return;

            Logger.d(TAG, "--- Writing ---" + src);
            InputStream dataInputStream = openFileInput(src);
            OutputStream databaseOutputStream = null;
            databaseOutputStream = new FileOutputStream(kopcCfgFile);

            byte[] buffer = new byte[READ_BUFF_SIZE];
            int length;

            Logger.d(TAG, "--- copyFile buffer size is " + READ_BUFF_SIZE + " bytes ---");
            // Only the bytes actually read are written, so the last partial buffer is not padded;
            // a 2500-byte file is written as 1024, 1024 and 452 bytes.
            while ((length = dataInputStream.read(buffer)) > 0) {
                databaseOutputStream.write(buffer, 0, length);
            }
            dataInputStream.close();
            databaseOutputStream.flush();
            databaseOutputStream.close();
        } catch (Exception e) {
            Logger.d(TAG, e);
        }
    }

    /**
     * Inflates the engineering menu, whose exit item is handled in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.engineering_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.state_exit: {
                // Returns ENG_ACT_DESTROY to the caller before finishing, which is the same result
                // the Back key produces.
                setResult(IConstants.ENG_ACT_DESTROY);
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back finishes with ENG_ACT_DESTROY; every other key returns false without reaching super, so
     * this activity does no other default key handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                setResult(IConstants.ENG_ACT_DESTROY);
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Called by showDialog for each managed id. Confirmation and log-level ids go to
     * showCustomOptionDialog and progress ids to showProgressDialog. An unknown id, or an
     * exception while building, returns null.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog pDialog = null;
        switch (id) {
            case ID_COPY_LOGS_CONFIRMATION: {
                try {
                    pDialog = showCustomOptionDialog(ID_COPY_LOGS_CONFIRMATION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case ID_COPY_CDE_LOGS: {
                try {
                    pDialog = showProgressDialog(ID_COPY_CDE_LOGS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case ID_COPY_CONFIGFILE_TO_PRIVATE_PATH_CONFIRMATION: {
                try {
                    pDialog = showCustomOptionDialog(ID_COPY_CONFIGFILE_TO_PRIVATE_PATH_CONFIRMATION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case ID_COPY_CONFIGFILE: {
                try {
                    pDialog = showProgressDialog(ID_COPY_CONFIGFILE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case ID_DLG_LOG_LEVELS: {
                try {
                    pDialog = showCustomOptionDialog(ID_DLG_LOG_LEVELS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            default:
                break;
        }
        return pDialog;
    }

    /**
     * Builds the copy progress dialog for a progress id and returns null for any other id. It is
     * non-cancelable so Back cannot hide it; only removeDialog in the copy task closes it.
     */
    private Dialog showProgressDialog(int _id) {
        CustomDialog cDlg = new CustomDialog(TempPrefs.this);
        cDlg.setCancelable(false);
        switch (_id) {
            case ID_COPY_CDE_LOGS: {
                cDlg.setCancelable(false);
                cDlg.setDialogParameter(
                        161912, "PTT files",
                        "Copying files & logs...", null);
            }
            break;

            case ID_COPY_CONFIGFILE: {
                cDlg.setCancelable(false);
                cDlg.setDialogParameter(
                        161912, "Config File",
                        "Copying Config File", null);
            }
            break;

            default:
                cDlg = null;
                break;
        }
        return cDlg;
    }

    /**
     * Fills listOfFiles with the names of regular files in the private files directory, skipping
     * any name that contains ".amr" and any subdirectory. The name is the text after the last "/",
     * so an entry at /data/.../files/kn_up_config.xml is stored as kn_up_config.xml. It runs once,
     * so files created after onCreate are not copied.
     */
    private void checkFiles() {
        File privateDirectory = new File(this.getFilesDir().getAbsolutePath());
        File[] children = privateDirectory.listFiles();
        for (File childNode : children) {
            String nodeWithPath = childNode.getAbsolutePath();
            int lastSlash = nodeWithPath.lastIndexOf("/");
            String fileName = nodeWithPath.substring(lastSlash + 1);

            if (fileName != null && !fileName.contains(".amr")) {
                if (childNode.isFile()) {
                    Logger.d(TAG, "----- File NAME---" + fileName);
                    listOfFiles.add(fileName);
                }
            }
        }
    }


    /**
     * Builds the confirmation dialogs and the log-level picker. For the two confirmations, the OK
     * button removes the confirmation, shows the matching progress dialog and starts the copy task
     * in that order, so the progress dialog is on screen before the task can remove it. Cancel
     * only cancels the dialog.
     */
    private Dialog showCustomOptionDialog(int _id) {
        Dialog cDlg = null;
        try {
            CustomDialog dlg = new CustomDialog(TempPrefs.this);
            String title;
            String dlgMsg;
            switch (_id) {
                case ID_COPY_LOGS_CONFIRMATION: {
                    title = getString(R.string.str_confirm);
                    dlgMsg = "Copy all PTT Files to SD-CARD?";
                    dlg.setDialogParameter(161929,
                            title, dlgMsg, null);
                    dlg.setOptionButton(getResources().getString(
                            R.string.str_alert_button_title), null,
                            new CustomDialog.OptionButtonOnClickListner() {
                                @Override
                                public void onClickOptionButton(CustomDialog dialog, Object object) {
                                    removeDialog(ID_COPY_LOGS_CONFIRMATION);
                                    showDialog(ID_COPY_CDE_LOGS);
                                    // A new task instance is started each time, because an
                                    // AsyncTask can only be executed once.
                                    new CopyPttFiles().execute();
                                }
                            });
                    dlg.setDismissButton(
                            new CustomDialog.DismissButtonOnClickListner() {
                                @Override
                                public void onClickDismissButton(CustomDialog dialog, Object object) {
                                    dialog.cancel();
                                }
                            }, null);
                    cDlg = dlg;
                }
                break;
                case ID_COPY_CONFIGFILE_TO_PRIVATE_PATH_CONFIRMATION: {
                    title = getString(R.string.str_confirm);
                    dlgMsg = "Copy config file from SD-CARD to private path?";
                    dlg.setDialogParameter(161929,
                            title, dlgMsg, null);
                    dlg.setOptionButton(getResources().getString(
                            R.string.str_alert_button_title), null,
                            new CustomDialog.OptionButtonOnClickListner() {
                                @Override
                                public void onClickOptionButton(CustomDialog dialog, Object object) {
                                    removeDialog(ID_COPY_CONFIGFILE_TO_PRIVATE_PATH_CONFIRMATION);
                                    showDialog(ID_COPY_CONFIGFILE);
                                    // The empty string argument reaches doInBackground as params,
                                    // which it does not read.
                                    new CopyConfigFile().execute("");
                                }
                            });
                    dlg.setDismissButton(
                            new CustomDialog.DismissButtonOnClickListner() {
                                @Override
                                public void onClickDismissButton(CustomDialog dialog, Object object) {
                                    dialog.cancel();
                                }
                            }, null);
                    cDlg = dlg;
                }
                break;


                case ID_DLG_LOG_LEVELS: {
                    // The list index is what gets stored in CURRENT_LOG_LEVEL, and the stored
                    // value preselects the matching entry the next time the picker opens.
                    final CharSequence[] logLevelList = {"Verbose", "Info", "Debug", "Warning", "Error"};
                    // For this id the AlertDialog is built and shown here directly; cDlg stays
                    // null, so onCreateDialog returns null for ID_DLG_LOG_LEVELS.
                    AlertDialog.Builder alt_bld = new AlertDialog.Builder(TempPrefs.this);
                    alt_bld.setTitle(R.string.str_log_levels_list);
                    int currentLogLevel = GlobalSettingsAgent.getSingletonObject().getCURRENT_LOG_LEVEL();
                    alt_bld.setSingleChoiceItems(logLevelList,
                            currentLogLevel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int item) {

                                    // A choice takes effect as soon as it is tapped. Verbose turns
                                    // on all five flags, while each other level turns on only its
                                    // own flag. The native event carries the index plus one; for
                                    // example, Debug is index 2, sets only IS_DEBUG_ENABLED, sends
                                    // 3L and stores 2.
                                    switch (item) {
                                        case 0:
                                            GlobalSettingsAgent.IS_VERBOSE_ENABLED = true;
                                            GlobalSettingsAgent.IS_INFO_ENABLED = true;
                                            GlobalSettingsAgent.IS_DEBUG_ENABLED = true;
                                            GlobalSettingsAgent.IS_WARNINGS_ENABLED = true;
                                            GlobalSettingsAgent.IS_ERROR_ENABLED = true;
                                            JNIBridge.receivedEvent(30, 1L);
                                            GlobalSettingsAgent.CURRENT_LOG_LEVEL = 0;
                                            Logger.v(TAG, "-------------Log level: Verbose enabled-------------");
                                            break;
                                        case 1:
                                            GlobalSettingsAgent.IS_VERBOSE_ENABLED = false;
                                            GlobalSettingsAgent.IS_INFO_ENABLED = true;
                                            GlobalSettingsAgent.IS_DEBUG_ENABLED = false;
                                            GlobalSettingsAgent.IS_WARNINGS_ENABLED = false;
                                            GlobalSettingsAgent.IS_ERROR_ENABLED = false;
                                            JNIBridge.receivedEvent(30, 2L);
                                            GlobalSettingsAgent.CURRENT_LOG_LEVEL = 1;
                                            Logger.i(TAG, "-------------Log level: Info enabled-------------");
                                            break;
                                        case 2:
                                            GlobalSettingsAgent.IS_VERBOSE_ENABLED = false;
                                            GlobalSettingsAgent.IS_INFO_ENABLED = false;
                                            GlobalSettingsAgent.IS_DEBUG_ENABLED = true;
                                            GlobalSettingsAgent.IS_WARNINGS_ENABLED = false;
                                            GlobalSettingsAgent.IS_ERROR_ENABLED = false;
                                            JNIBridge.receivedEvent(30, 3L);
                                            GlobalSettingsAgent.CURRENT_LOG_LEVEL = 2;
                                            Logger.d(TAG, "-------------Log level: Debug enabled-------------");
                                            break;
                                        case 3:
                                            GlobalSettingsAgent.IS_VERBOSE_ENABLED = false;
                                            GlobalSettingsAgent.IS_INFO_ENABLED = false;
                                            GlobalSettingsAgent.IS_DEBUG_ENABLED = false;
                                            GlobalSettingsAgent.IS_WARNINGS_ENABLED = true;
                                            GlobalSettingsAgent.IS_ERROR_ENABLED = false;
                                            JNIBridge.receivedEvent(30, 4L);
                                            GlobalSettingsAgent.CURRENT_LOG_LEVEL = 3;
                                            Logger.w(TAG, "-------------Log level: Warnnings enabled-------------");
                                            break;
                                        case 4:
                                            GlobalSettingsAgent.IS_VERBOSE_ENABLED = false;
                                            GlobalSettingsAgent.IS_INFO_ENABLED = false;
                                            GlobalSettingsAgent.IS_DEBUG_ENABLED = false;
                                            GlobalSettingsAgent.IS_WARNINGS_ENABLED = false;
                                            GlobalSettingsAgent.IS_ERROR_ENABLED = true;
                                            JNIBridge.receivedEvent(30, 5L);
                                            GlobalSettingsAgent.CURRENT_LOG_LEVEL = 4;
                                            Logger.e(TAG, "-------------Log level: Error enabled-------------");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                    // OK applies nothing itself, since the selection was already applied in the
                    // item listener; it only discards the dialog.
                    alt_bld.setPositiveButton(getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            removeDialog(ID_DLG_LOG_LEVELS);
                        }
                    });

                    AlertDialog listDlg = alt_bld.create();
                    listDlg.show();
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cDlg;
    }

    /**
     * True only when the state is exactly MEDIA_MOUNTED, so read-only or unmounted external
     * storage counts as absent.
     */
    public static boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Runs copyConfigFilefromSDCARD off the UI thread and reports the outcome with a toast after
     * the progress dialog is removed.
     */
    private class CopyConfigFile extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String message = null;
            try {
                message = copyConfigFilefromSDCARD();
            } catch (Exception e) {
                Logger.d(TAG, e);
            }
            return message;
        }

        @Override
        protected void onPostExecute(final String result) {
            try {
                super.onPostExecute(result);
                removeDialog(ID_COPY_CONFIGFILE);
                // result is compared through the constants, which copyConfigFilefromSDCARD returns
                // on its normal and exception paths; any exception here is caught and logged.
                if (result.equals(FILE_COPY_FAILED)) {
                    DialogController
                            .getSingletonObject()
                            .displayToast(
                                    "Cannot copy Files, Make sure you have kn_up_custom.xml/kn_up_config.xml file in sdcard");
                } else if (result.equals(FILE_COPY_SUCCESS)) {
                    DialogController
                            .getSingletonObject()
                            .displayToast(
                                    "Config File copied,Please check PTT folder in App's private path");
                }
            } catch (Exception e) {
                Logger.d(TAG, e);
            }
        }
    }

    /**
     * Copies every name in listOfFiles from the private directory into the directory named by the
     * sd_card_storage_path string resource. The destination is built by plain concatenation, so
     * that resource value must end with a path separator. mIsDestroyed is checked before the whole
     * run and before each file, so closing the screen stops the copy between files.
     */
    private class CopyPttFiles extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (!mIsDestroyed) {
                    String path_to_file = getString(R.string.sd_card_storage_path);
                    Context ctx = TempPrefs.this.getApplicationContext();
                    File dir = new File(path_to_file);
                    if (dir.exists()) { // If the Directory Exists, delete the
                        // Directory.
                        Logger.d(TAG, "================= If the Directory Exists, delete the Directory ==================");
                        dir.delete();
                    }
                    // mkdirs creates any missing parent directories of the target path before the
                    // first file is written.
                    dir.mkdirs();
                    int numOfFiles = listOfFiles.size();
                    for (int i = 0; i < numOfFiles; i++) {
                        if (mIsDestroyed) {
                            Logger.d(TAG, "---- Screen Destroyed -----");
                            return null;
                        }
                        Logger.d(TAG, "---- Copying File(" + i + "), File Name = " + path_to_file + listOfFiles.elementAt(i) + "------");
                        copyFile(ctx, listOfFiles.elementAt(i) + "", path_to_file + listOfFiles.elementAt(i));
                    }
                }
            } catch (Exception e) {
                removeDialog(ID_COPY_CDE_LOGS);
                Logger.d(TAG, e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            try {
                super.onPostExecute(result);
                // The progress dialog and toast are skipped when the activity was destroyed during
                // the copy, since onDestroy already removed the dialog.
                if (!mIsDestroyed) {
                    removeDialog(ID_COPY_CDE_LOGS);
                    DialogController.getSingletonObject().displayToast(
                            "All Files copied,Please check PTT folder in SD-Card");
                }
            } catch (Exception e) {
                Logger.d(TAG, e);
            }
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        try {
            if (preference == mFakeRoamingSettings) {
                Boolean isRoaming = (Boolean) newValue;
                SharedPreferences sharedPreferences = getSharedPreferences("FAKE_ROAMING", Context.MODE_PRIVATE);
                // commit writes synchronously on the UI thread, so the roaming flag is persisted
                // before this method returns.
                sharedPreferences.edit()
                        .putBoolean("fake.roaming", isRoaming).commit();
            } else if (preference == mToggleLoggerPref) {
                Boolean isLoggerEnabled = (Boolean) newValue;
                System.out.println("----------Is Logger enabled: " + isLoggerEnabled + "-----------");
                // One switch drives three global flags together, so console logging, file logging
                // and the overall logger are on or off as a group.
                GlobalSettingsAgent.IS_PRINT_LOG_TO_CONSOLE_ENABLED = isLoggerEnabled;
                GlobalSettingsAgent.IS_PRINT_LOG_TO_LOGFILE_ENABLED = isLoggerEnabled;
                GlobalSettingsAgent.IS_LOGGER_ENABLED = isLoggerEnabled;
                if (isLoggerEnabled) {
                    System.out.println("---------Logger is enabled---------");
                    // Enabling sends the same native event and value as the Verbose choice, but
                    // leaves CURRENT_LOG_LEVEL unchanged, so the picker's preselection can differ
                    // from what was sent.
                    JNIBridge.receivedEvent(30, 1L);
                    mLogLevelsPref.setEnabled(true);
                } else {
                    System.out.println("---------Logger is disabled---------");
                    JNIBridge.receivedEvent(31, 0L);
                    mLogLevelsPref.setEnabled(false);
                }
            } else if (preference == mAutoLogPublishState) {
                // The XML write runs on a new thread so file I/O stays off the UI thread; its
                // result and any failure are not reported back to this screen.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CustomFileXMLHandler.writeToXmlFile("kn_up_custom_fenmezo.xml",
                                DroidApiManager.getInstance().getStoragePath(),
                                "auto-log-publish-state",
                                newValue.toString());
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        return false;
    }
}
