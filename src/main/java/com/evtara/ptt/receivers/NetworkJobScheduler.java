/*
 * Runs as a JobService that, when its job fires, decides how to bring the push-to-talk client up
 * in the background. onStartJob first requires every runtime permission the client uses to be
 * granted. It then initialises AppSettings and branches on client mode: ENUM_INTER_OP_DONOR_RADIO
 * opens StartupActivity, while any other mode runs the IMSI check and starts PTTApplicationService
 * only when no change is reported. Both launch paths pause fifteen seconds on devices whose model
 * string contains "iX101D1" before acting. checkImsiChange compares an IMSI saved in the "imsi"
 * preferences with the one BluetoothHeadsetManager reports, and clears activation when it decides
 * the SIM changed.
 */
package com.evtara.ptt.receivers;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.evtara.ptt.StartupActivity;
import com.evtara.ptt.PTTApplicationService;

import java.util.ArrayList;
import java.util.List;

import obfuscated.AlertManager;
import obfuscated.AppFlags;
import obfuscated.AppSettings;
import obfuscated.ClientType;
import obfuscated.AlertController;
import obfuscated.BluetoothHeadsetManager;
import obfuscated.DebugLog;

public class NetworkJobScheduler extends JobService {


    /**
     * Called only from onStartJob for the ENUM_INTER_OP_DONOR_RADIO client mode; on a matching
     * model the sleep holds onStartJob for the full fifteen seconds before the activity is
     * started.
     */
    private void launchStartupActivity() {

        if (Build.MODEL.contains("iX101D1")) {

            try {
                DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "launchService Xslate sleep start");
                Thread.sleep(15000);
                DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "launchService Xslate sleep end");
            } catch (Exception e) {
                DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "launchService Thread exception" + e.getMessage());
                e.printStackTrace();
            }

        }

        DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "launchService Xslate StartupActivity");
        Intent intent = new Intent(getApplicationContext(), StartupActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an activity; without it the platform rejects the start.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        getApplicationContext().startActivity(intent);
        // The alert is raised only when the feature flag is on and AlertController reports none
        // already showing, so repeated job runs do not add a second one.
        if (AppFlags.startupAlertEnabled && !AlertController.getInstance().isAlertShown()) {
            AlertManager.getInstance().showAlert(1);
        }

        DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "-- After Launch---------");

    }

    /**
     * Called from onStartJob only after checkImsiChange has reported no change, with the same
     * fifteen-second pause on matching models.
     */
    private void startPttService() {

        if (Build.MODEL.contains("iX101D1")) {

            try {
                DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "launchService Xslate sleep start");
                Thread.sleep(15000);
                DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "launchService Xslate sleep end");
            } catch (Exception e) {
                DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "launchService Thread exception" + e.getMessage());
                e.printStackTrace();
            }
        }

        DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "launchService Xslate PTTApplicationService");
        JobScheduler scheduler = (JobScheduler) getApplicationContext()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // cancelAll removes every job this app has scheduled, this one included, so pending runs
        // are dropped once the service is being started.
        scheduler.cancelAll();
        Intent intent = new Intent(getApplicationContext(), PTTApplicationService.class);
        // A foreground start is used only on API 26 and later when the client is activated;
        // otherwise startService is issued, e.g. an unactivated client on API 28 goes through
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && AppSettings.getInstance().isActivated()) {
            getApplicationContext().startForegroundService(intent);
        } else {
            getApplicationContext().startService(intent);
        }
        DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "-- After Launch---------");

    }


    /**
     * Returns true only when every permission checked below is already granted; it only reports
     * and never requests any. Any exception is logged and counts as not granted.
     */
    private boolean checkPermissionGranted() {



        try {
            DebugLog.log("NetworkJobScheduler", "---Entering checkPermissionGranted()----");

            String[] permissionsToRequest;
            List<String> requestList = new ArrayList<>();

            // SEND_SMS is required only while SMS is not disabled, and WRITE_EXTERNAL_STORAGE
            // below only while external storage is enabled.
            if (!AppFlags.smsDisabled) {

                if (checkSelfPermission(android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                    requestList.add(android.Manifest.permission.SEND_SMS);
                }
            }

            if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(android.Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(android.Manifest.permission.READ_PHONE_STATE);
            }
            if (AppFlags.externalStorageEnabled && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(android.Manifest.permission.READ_CONTACTS);
            }
            // These four permissions are checked only on API 26 and later, so an older device
            // passes with them missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (checkSelfPermission(android.Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    requestList.add(android.Manifest.permission.WRITE_CONTACTS);
                }
                if (checkSelfPermission(android.Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                    requestList.add(android.Manifest.permission.GET_ACCOUNTS);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestList.add(android.Manifest.permission.CALL_PHONE);
                }
                if (checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestList.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }

            permissionsToRequest = requestList.toArray(new String[requestList.size()]);

            // Any missing permission makes the result false, e.g. with only RECORD_AUDIO denied
            // the array has length 1 and onStartJob stops before touching settings.
            if (permissionsToRequest.length != 0) {
                DebugLog.log("NetworkJobScheduler", "---checkPermissionGranted():requestPermissions called----");
                return false;
            }
            DebugLog.log("NetworkJobScheduler", "---checkPermissionGranted():requestforIgnoreOptimization()----");
            return true;
        } catch (Exception ie) {
            DebugLog.log("NetworkJobScheduler", ie.getMessage());
        }

        DebugLog.log("NetworkJobScheduler", "---Exiting checkPermissionGranted()----");
        return false;
    }


    /**
     * Returns true, after clearing the activated flag, when it decides the SIM has changed; false
     * lets onStartJob start the service. Early exits below return false, in order, for an
     * activated client with flag 4 set, an activated but suspended client, and matching IMSIs with
     * SIM status 0.
     */
    private boolean checkImsiChange() {

        // The stored IMSI defaults to an empty string when none has been saved, which the branch
        // below uses to keep an activated client from being reset.
        SharedPreferences imsiPrefs = getSharedPreferences("imsi", MODE_PRIVATE);
        String imsiFromPrefs = imsiPrefs.getString("imsi", "");
        DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "IMSI from Local Prefs = " + imsiFromPrefs);
        BluetoothHeadsetManager.getInstance().updateImsi();
        String imsiFromPlatform = BluetoothHeadsetManager.getInstance().getImsi();
        DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "IMSI from Platform = " + imsiFromPlatform);

        boolean activated = AppSettings.getInstance().isActivated();
        if (BluetoothHeadsetManager.getInstance().isFlagSet(4)
                && activated) {
            return false;
        }

        if (activated
                && AppSettings.getInstance().isSuspended()) {
            return false;
        }

        if (imsiFromPrefs.equals(imsiFromPlatform)
                && BluetoothHeadsetManager.getInstance().getSimStatus() == 0) {
            return false;
        }

        // A change is assumed when the platform IMSI is non-empty and differs from the stored one,
        // when SIM status is 0, or when the client is not activated. Worked case: stored "A",
        // platform "B", activated and not suspended gives true. An unactivated client returns true
        // unless the IMSIs match with SIM status 0.
        if ((imsiFromPlatform != null && !imsiFromPlatform.equals("")
                && !imsiFromPrefs.equals(imsiFromPlatform))
                || BluetoothHeadsetManager.getInstance().getSimStatus() == 0
                || !activated) {
            // IMSI changed
            if (imsiFromPrefs.equals("") && activated) {
                // An empty stored IMSI leaves an activated client untouched even though the
                // condition above held.
                return false;
            }
        } else {
            // Reached when the platform IMSI is empty or equal to the stored one, SIM status is
            // non-zero and the client is activated, so no change is reported.
            return false;
        }
        DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "IMSI Change Detected ");
        // Only this path writes activation, and onStartJob then skips startPttService for this
        // run.
        AppSettings.getInstance().setActivated(false);
        return true;
    }

    /**
     * Returning false at the end tells JobScheduler this run's work is done; the early true return
     * when permissions are missing tells it the job is still in progress.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "onStartJob..." + jobParameters.toString());

        if (!checkPermissionGranted()) {
            return true;
        }
        // AppSettings is initialised only after the permission check passes, and before
        // getClientMode, checkImsiChange and startPttService read it.
        AppSettings.getInstance().init(getApplicationContext());

        if (AppSettings.getInstance().getClientMode() == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
            DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "-- PRD Client So No Background Start---------");
            launchStartupActivity();

        } else {
            DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "-- Before Launch---------");

            // The service is started only when checkImsiChange returns false; a detected change
            // leaves it stopped with activation cleared.
            if (!checkImsiChange()) {
                startPttService();
            }
        }

        return false;
    }

    /**
     * Returning false asks JobScheduler not to reschedule the job when the system stops it early.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {

        DebugLog.log("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "-- onStopJob()---------");
        return false;
    }
}
