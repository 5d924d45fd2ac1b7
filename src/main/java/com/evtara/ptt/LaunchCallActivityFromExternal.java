/*
 * Handles an incoming intent in one of two ways. With the launch action from an allowed creator
 * package, it re-broadcasts the PTTData extra and closes. Otherwise it treats the intent's data
 * URI as a call target, but only if the user is logged in and no active, non-held call exists. The
 * number comes either from a contacts row of the profile MIME type (when ConfigFlags is enabled)
 * or from the URI text. The number is stripped of formatting and, for other non-null types,
 * validated. It is then sent through ChannelSender as a one-element JSON array of telURI,
 * isAddrBook and accessoryType. Failures show alerts through GeneralUtilAccessor.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.WindowManager;

import obfuscated.CallManager;
import obfuscated.ChannelSender;
import obfuscated.CdeInterface;
import obfuscated.ConfigFlags;
import obfuscated.Constants;
import obfuscated.FeatureFlags;
import obfuscated.GeneralUtilAccessor;
import obfuscated.AppLogger;
import obfuscated.AppPreferences;
import obfuscated.ServiceRegistry;
import obfuscated.ServiceType;
import obfuscated.LayoutResources;
import obfuscated.StringResources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity is used to launch a call from an external application such as the native address book.
 */
@SuppressWarnings("deprecation")
public class LaunchCallActivityFromExternal extends Activity {

    /**
     * Set from getIntent() on the call path; its data URI supplies the number.
     */
    public Intent launchIntent = null;
    public String pendingNumber = null;
    /**
     * Content type of the data URI from the ContentResolver; when it is null, the three validation
     * checks below are all skipped.
     */
    public String mimeType = "";
    private static final String LOG_TAG = "com.fenmezo.ui.LaunchCallActivityFromExternal";
    /**
     * The dialog cannot be cancelled, so its OK button is the only way out, and that button
     * finishes the activity.
     */
    public final void showDirectDialDialog() {

        String title = this.getString(StringResources.str_information);
        String message = this.getString(StringResources.str_usr_client_direct_dial);
        String okText = this.getString(StringResources.str_ok);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(false);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(okText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        finish();
                    }
                });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FeatureFlags.isAutoStartEnabled()){
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(View.inflate(PocApplication.appContext, LayoutResources.main, null));
        AppLogger.log(LOG_TAG, "----- onCreate -----");

        Intent intent = getIntent();
        // Forward PTT data only when the sending package is allowed
        if (intent.getAction()!=null){
        // The allow check uses the creator package of this PendingIntent, not any plain extra;
        // with no PendingIntent, callingPkg stays null and isCallerAllowed decides how null is
        // treated.
        PendingIntent pendingIntent = intent.getParcelableExtra("secureintent");
        String callingPkg = null;
        if(pendingIntent!=null) {
            callingPkg = pendingIntent.getCreatorPackage();
        }
        // When the action matches but the caller is not allowed, control falls through to the
        // call-launch path below.
        if(intent.getAction().equals(Constants.getLaunchAction()) && AppPreferences.getInstance().isCallerAllowed(callingPkg)) {
            String pttData =intent.getStringExtra("PTTData");
            AppLogger.log(LOG_TAG, "----- onCreate PTTData-----" + pttData);
            if(pttData!=null && !pttData.equals("")){
                Intent broadcast = new Intent();
                // A newer undelivered broadcast of this kind replaces an older pending one instead
                // of queueing behind it.
                broadcast.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
                broadcast.setAction(Constants.getLaunchAction());
                broadcast.putExtra("PTTData", intent.getStringExtra("PTTData"));
                broadcast.putExtra("secureintent", pendingIntent);
                sendBroadcast(broadcast);

                // The event is logged only when no user is logged in, no call is pending, and the
                // data contains that marker.
                if(!AppPreferences.getInstance().isLoggedIn() && !AppPreferences.getInstance().isPendingCall()
                        && pttData.contains("ET=144")){
                    AppLogger.log(LOG_TAG,"Logging called");
                    CallManager.getInstance().logEvent(this,Constants.getLogEvent());
                }
            }
            // Finishes without showing UI even when PTTData is empty.
            finish();
            return;
        }
        }

        // to set the Portrait Mode on the Call Screen, If Context is not ready.
        try {
            // Runs before the login check, so the portrait orientation applies to the dialog too.
            if (!GeneralUtilAccessor.isContextReady(getApplicationContext())) {
                AppLogger.log(LOG_TAG, "----orientation set to portrait-----");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            boolean isLoggedIn = AppPreferences.getInstance().isLoggedIn();

            if (isLoggedIn == false) {

                AppLogger.log(LOG_TAG, "----- Application is not logged-in. Exterenal Call.");
                showDirectDialDialog();
                return;
            } else {

                // Use this activity as the context for new alert dialogs.
                GeneralUtilAccessor.setWtContext(this);

                AppLogger.log(LOG_TAG, "----- Trying to Lauch Call Activity from External App ----- & IS_CALL_ACTIVITY_LAUNCHED = "
                        + AppPreferences.isCallActivityLaunched());

                // A && (!A || !B) reduces to A && !B: a launched call activity blocks the new call
                // unless that call is on hold. A held call lets a new call through.
                if (AppPreferences.isCallActivityLaunched() && (!AppPreferences.isCallActivityLaunched() ||
                        !AppPreferences.isOnHold())) {

                    AppLogger.log(LOG_TAG, "----- Already In Call -----");

                    GeneralUtilAccessor.dismissAlert(StringResources.str_already_in_call);

                    finish();
                    return;

                } else {

                    launchIntent = getIntent();

                    if(launchIntent == null) {

                        AppLogger.log(LOG_TAG, "----- mIntent is null----- = ");
                        return;
                    }

                    // Get the URI from the Intent
                    Uri data = launchIntent.getData();

                    // Check the data is not null
                    if (data != null) {
                        // Get the string value from the Data
                        String number = null;

                        // The number starts as the whole URI text. For example, "tel:(12)34-56"
                        // becomes "123456" after the replacements below.
                        number = data.toString();

                        ContentResolver cr = getContentResolver();
                        mimeType = cr.getType(data);
                        AppLogger.log(LOG_TAG,"----- mime type of URI ----- = " +mimeType);
                        ConfigFlags.initialize();
                        // initialize() runs before isEnabled is read, both here and again on the
                        // send path.
                        if(ConfigFlags.isEnabled) {
                            if (mimeType != null && mimeType.equals("vnd.android.cursor.item/com.fenmezo.ptt.profile")) {
                                // Only content URIs from the contacts authority are queried;
                                // anything else returns before finish().
                                if (!ContentResolver.SCHEME_CONTENT.equals(data.getScheme())
                                        || !ContactsContract.AUTHORITY.equals(data.getAuthority())) {
                                    AppLogger.log(LOG_TAG, "-----Received URI is not a contacts entry");
                                    return;
                                }
                                Cursor cursor = cr.query(data, null, null, null, null);
                                // Only the first row is used. With no row, number stays the raw
                                // URI text and goes through the same stripping.
                                if (cursor.moveToNext()) {
                                    String num = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.DATA2));
                                    if (num == null) {
                                        AppLogger.log(LOG_TAG, "-----Received number is null");
                                        return;
                                    }
                                    number = AppPreferences.getInstance().normalizeNumber(num);
                                }
                                AppLogger.log(LOG_TAG, "-----Received number from Native address book ----- = " + number);
                            }
                        }
                        // The order matters: parentheses become spaces so that the space removal
                        // drops them, and "%2B" is the URL-encoded plus.
                        number = number.replace("tel:", "");

                        number = number.replace('(', ' ');
                        number = number.replace(')', ' ');
                        number = number.replace(" ", "");
                        number = number.replace("%20", "");
                        number = number.replace("-", "");
                        number = number.replace("+", "");
                        number = number.replace("%2B", "");

                        AppLogger.log(LOG_TAG, "----- number ----- = " + number);
                        // If number is NULL or Empty String announce ,
                        // need not  to proceed further
                        if (mimeType!=null && !mimeType.equals("vnd.android.cursor.item/com.fenmezo.ptt.profile")) {
                            if (number == null
                                    || number.length() == 0) {
                                GeneralUtilAccessor.dismissAlert(StringResources.str_invalid_number);
                                finish();
                                return;
                            }
                        }

                        if (mimeType!=null && !mimeType.equals("vnd.android.cursor.item/com.fenmezo.ptt.profile")) {
                            if (!GeneralUtilAccessor.isValidUri(number)) {
                                GeneralUtilAccessor.dismissAlert(StringResources.str_invalid_number);
                                finish();
                                return;
                            }
                        }

                        if (mimeType!=null && !mimeType.equals("vnd.android.cursor.item/com.fenmezo.ptt.profile")) {
                            if (!GeneralUtilAccessor.isValidPhoneNumber(number)) {
                                GeneralUtilAccessor.dismissAlert(StringResources.str_invalid_number);
                                finish();
                                return;
                            }
                        }
                        // Falls back to the dial string path unless sent as an address book call
                        boolean sentFromAddressBook = false;
                        if (mimeType != null && mimeType.equals("vnd.android.cursor.item/com.fenmezo.ptt.profile")) {
                            ConfigFlags.initialize();
                            if (ConfigFlags.isEnabled) {
                                JSONArray jsonArr = null;
                                AppLogger.log(LOG_TAG, "-----calling callFromNativeAddressBook with number ----- = " + number);
                                try {
                                    jsonArr = new JSONArray();
                                    JSONObject obj = new JSONObject();
                                    obj.put("telURI", number);
                                    obj.put("isAddrBook", true);
                                    obj.put("accessoryType", Constants.getAccessoryType());
                                    jsonArr.put(obj);
                                    AppLogger.log(LOG_TAG, " JSON array data = " + jsonArr);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // If a put throws, the array created above is still sent, holding
                                // whatever was added before the failure.
                                ChannelSender.getInstance().send("" + jsonArr.toString());
                                sentFromAddressBook = true;
                            }
                        }
                        // Also taken for the profile type when ConfigFlags is disabled.
                        if (!sentFromAddressBook) {

                            // Get the Cde Interface
                            CdeInterface cdeInterface = (CdeInterface) ServiceRegistry
                                    .getInstance().getService(
                                            ServiceType.ENUM_CDE_INTERFACE);

                            String validatedNumber = cdeInterface
                                    .toDialString(number);
                            JSONArray jsonArr = null;
                            try {
                                jsonArr = new JSONArray();
                                JSONObject obj = new JSONObject();
                                // Drops the first five characters of the dial string. A shorter
                                // result throws StringIndexOutOfBoundsException, which the outer
                                // catch turns into the call-failure alert.
                                obj.put("telURI", validatedNumber.substring(5));
                                obj.put("isAddrBook", false);
                                obj.put("accessoryType", Constants.getAccessoryType());
                                jsonArr.put(obj);
                                AppLogger.log(LOG_TAG, " JSON array data = " + jsonArr);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ChannelSender.getInstance().send("" + jsonArr.toString());
                        }
                    } else {
                        AppLogger.log(LOG_TAG, "----- Error While Fetching Intend Data -----");
                        // The dialog context is set again here because this branch can be reached
                        // without the earlier setWtContext having shown anything.
                        GeneralUtilAccessor.setWtContext(this);
                        GeneralUtilAccessor.dismissAlert(StringResources.str_call_failure);
                    }
                }
            }
        }
        catch (Exception e) {

            // Any exception on the whole launch path lands here, not only a missing URI; the
            // activity still finishes below.
            AppLogger.log(LOG_TAG, "----- mIntent.getData() is null -----");
            GeneralUtilAccessor.setWtContext(this);
            GeneralUtilAccessor.dismissAlert(StringResources.str_call_failure);
            e.printStackTrace();
        }
        // Reached after a send, the no-data alert, or an exception; the early returns above skip
        // it.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.log(LOG_TAG,"----- onDestroy -----");
    }
}
