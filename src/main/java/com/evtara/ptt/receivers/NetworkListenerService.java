/*
 * Waits until a usable data network is connected and then brings up the PTT side of the app,
 * either by opening StartupActivity or by starting PTTApplicationService. onStartCommand either
 * launches at once through startServiceOnAvailable, when the "LaunchApp" extra is true, or
 * registers networkReceiver for connectivity broadcasts on the application context kept in
 * appContext. When the receiver finds a qualifying network in the CONNECTED state, it unregisters
 * itself, reloads AppSettings, picks the launch path from the client mode and stops the service.
 * Outside donor-radio mode, checkImsiChange acts as a gate: PTTApplicationService is started only
 * when it returns false.
 */
package com.evtara.ptt.receivers;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;

import com.evtara.ptt.StartupActivity;
import com.evtara.ptt.PTTApplicationService;

import java.util.ArrayList;
import java.util.List;

import obfuscated.AlertManager;
import obfuscated.AppFlags;
import obfuscated.ApnConfigLoader;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.AppForegroundState;
import obfuscated.ClientType;
import obfuscated.PresenceState;
import obfuscated.AlertController;
import obfuscated.Capabilities;
import obfuscated.BluetoothHeadsetManager;

public class NetworkListenerService extends Service {
    private static final String TAG = "com.evtara.ptt.receivers.NetworkListenerService";
    /**
     * Set on every onStartCommand call; until then unregisterNetworkReceiver does nothing, because
     * it skips the call while this is null.
     */
    private Context appContext = null;


    // Broadcast Receiver used locally within app to receive notification of state
    // change from network.
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every exception raised in the handler is caught and printed here, so a failure while
            // handling one broadcast never escapes onReceive.
            try {
                final String action = intent.getAction();

                // A broadcast without an action is ignored; any action other than
                // CONNECTIVITY_ACTION is only logged below.
                if (null == action) {
                    return;
                }

                DebugLog.debug(TAG, "-- Action = " + action);
                final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo[] ni = null;


                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // Scans every network the platform reports, in the order returned; the first
                    // entry that passes its type's rule and is CONNECTED triggers the launch.
                    ni = cm.getAllNetworkInfo();
                    // Set to true as soon as one network triggers a launch; it is tested after the
                    // switch to leave the loop, so one broadcast launches at most once.
                    boolean startService = false;
                    for (int i = 0; i < ni.length; i++) {
                        DebugLog.debug(TAG, "-- NetworkInfo.TYPE---------" + ni[i].getType());
                        DebugLog.debug(TAG, "-- NetworkInfo.STATE---------" + ni[i].getState());
                        // Per-type rules: mobile counts only for non-IMS clients, Wi-Fi only when
                        // isUseWifiEnabled, HIPRI always, case 11 only for IMS clients and case 12
                        // only when either CBS flag is set; any other type is skipped.
                        switch (ni[i].getType()) {
                            case ConnectivityManager.TYPE_MOBILE:
                                // Only interested in when we become connected
                                NetworkInfo.State networkState = ni[i].getState();
                                DebugLog.debug(TAG, "-- TYPE_MOBILE NetworkInfo.State---------" + networkState);
                                if (!Capabilities.isImsClient() && ni[i].getState() == NetworkInfo.State.CONNECTED) {
                                    try {// Unregister Network Receivers
                                        // Unregistering first stops later connectivity broadcasts
                                        // from starting a second launch while this one runs.
                                        unregisterNetworkReceiver();
                                        startService = true;
                                        try {// Load settings
                                            // Settings are reloaded before getClientMode and
                                            // checkImsiChange read them.
                                            AppSettings.getInstance().loadSettings(getApplicationContext());
                                            // Donor-radio clients get StartupActivity and skip the
                                            // IMSI gate entirely.
                                            if(AppSettings.getInstance().getClientMode() == ClientType.ENUM_INTER_OP_DONOR_RADIO){
                                                launchStartupActivity();
                                            } else {
                                                if (!checkImsiChange()) {
                                                    launchService();
                                                }
                                            }
                                            // The service exists only for one launch attempt; it
                                            // stops right after handing off.
                                            stopSelf();
                                        } catch (Exception ignored) {
                                            DebugLog.debug(TAG, ignored.toString());
                                        }
                                    } catch (Exception ignored) {
                                        DebugLog.debug(TAG, ignored.toString());
                                    }

                                }
                                break;
                            case ConnectivityManager.TYPE_WIFI:
                                // This flag is read before loadSettings runs, so it uses whatever
                                // AppSettings held at broadcast time.
                                if (AppSettings.getInstance().isUseWifiEnabled()) {
                                    NetworkInfo.State wifiState = ni[i].getState();
                                    DebugLog.debug(TAG, "-- TYPE_WIFI NetworkInfo.State---------" + wifiState);
                                    if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
                                        try {
                                            // Unregister Network Receivers
                                            unregisterNetworkReceiver();
                                            startService = true;
                                            try {
                                                // Load settings
                                                AppSettings.getInstance().loadSettings(getApplicationContext());
                                                if(AppSettings.getInstance().getClientMode() == ClientType.ENUM_INTER_OP_DONOR_RADIO){
                                                    DebugLog.debug(TAG, "-- PRD Client So No Background Start---------");
                                                    launchStartupActivity();
                                                } else {
                                                    DebugLog.debug(TAG, "-- Before Launch---------");
                                                    if (!checkImsiChange()) {
                                                        launchService();
                                                    }
                                                }
                                                stopSelf();
                                            } catch (Exception ignored) {
                                                DebugLog.debug(TAG, ignored.toString());
                                            }
                                        } catch (Exception ignored) {
                                            DebugLog.debug(TAG, ignored.toString());
                                        }

                                    }
                                } else {
                                    DebugLog.debug(TAG, "----------Use wifi Diabled-----");
                                }
                                break;
                            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                                NetworkInfo.State hipriState = ni[i].getState();
                                DebugLog.debug(TAG, "-- TYPE_MOBILE_HIPRI NetworkInfo.State---------" + hipriState);
                                // Unlike the mobile and IMS branches, HIPRI has no client-type
                                // condition; any connected HIPRI network triggers the launch.
                                if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
                                    try {// Unregister Network Receivers
                                        unregisterNetworkReceiver();
                                        startService = true;
                                        try {// Load settings
                                            AppSettings.getInstance().loadSettings(getApplicationContext());
                                            if(AppSettings.getInstance().getClientMode() == ClientType.ENUM_INTER_OP_DONOR_RADIO){
                                                launchStartupActivity();
                                            } else {
                                                if (!checkImsiChange()) {
                                                    launchService();
                                                }
                                            }
                                            stopSelf();
                                        } catch (Exception ignored) {
                                            DebugLog.debug(TAG, ignored.toString());
                                        }
                                    } catch (Exception ignored) {
                                        DebugLog.debug(TAG, ignored.toString());
                                    }
                                }
                                break;
                            case 11://For Mobile IMS
                                NetworkInfo.State networkState12 = ni[i].getState();
                                DebugLog.debug(TAG, "-- TYPE_MOBILE_IMS NetworkInfo.State---------" + networkState12);
                                // The inverse of the mobile branch's condition, so a given client
                                // reacts to only one of the two.
                                if (Capabilities.isImsClient()) {
                                    if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
                                        try {// Unregister Network Receivers
                                            unregisterNetworkReceiver();
                                            startService = true;
                                            try {// Load settings
                                                AppSettings.getInstance().loadSettings(getApplicationContext());
                                                if(AppSettings.getInstance().getClientMode() == ClientType.ENUM_INTER_OP_DONOR_RADIO){
                                                    launchStartupActivity();
                                                } else {
                                                    if (!checkImsiChange()) {
                                                        launchService();
                                                    }
                                                }
                                                stopSelf();
                                            } catch (Exception ignored) {
                                                DebugLog.debug(TAG, ignored.toString());
                                            }
                                        } catch (Exception ignored) {
                                            DebugLog.debug(TAG, ignored.toString());
                                        }
                                    }
                                } else {
                                    DebugLog.debug(TAG, "----------- Not a IMS client do nothing on TYPE_MOBILE_IMS change ---------------------");
                                }
                                break;

                            case 12://For Mobile CBS
                                NetworkInfo.State networkState13 = ni[i].getState();
                                DebugLog.debug(TAG, "-- TYPE_MOBILE_CBS NetworkInfo.State---------" + networkState13);
                                // Either flag alone is enough; both are read as fields on the
                                // current settings instance, again before loadSettings.
                                if (AppSettings.getInstance().cbsNetworkEnabled || AppSettings.getInstance().cbsNetworkAlternateEnabled) {
                                    if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
                                        try {// Unregister Network Receivers
                                            unregisterNetworkReceiver();
                                            startService = true;
                                            try {// Load settings
                                                AppSettings.getInstance().loadSettings(getApplicationContext());
                                                if(AppSettings.getInstance().getClientMode() == ClientType.ENUM_INTER_OP_DONOR_RADIO){
                                                    launchStartupActivity();
                                                } else {
                                                    if (!checkImsiChange()) {
                                                        launchService();
                                                    }
                                                }
                                                stopSelf();
                                            } catch (Exception ignored) {
                                                DebugLog.debug(TAG, ignored.toString());
                                            }
                                        } catch (Exception ignored) {
                                            DebugLog.debug(TAG, ignored.toString());
                                        }
                                    }
                                } else {
                                    DebugLog.debug(TAG, "------------ Not CBS network enabled client --------------");
                                }
                                break;
                        }
                        // Without this break a later connected entry would unregister again and
                        // launch a second time.
                        if (startService == true) {
                            DebugLog.debug(TAG, "---- Breaking From Loop ---");
                            break;
                        }
                    }
                    DebugLog.debug(TAG, "---- After Loop -------");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.debug(TAG, "---------onCreate--------------");
    }

    //Check for IMSI change
    private boolean checkImsiChange() {
        // Returns true to block starting the service. On Android M and later, when
        // isBlockingPermissionEnabled reports a missing permission, it marks presence offline if
        // currently online and blocks straight away.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isBlockingPermissionEnabled()) {
            if (AppSettings.getInstance().isOnline()) {
                ApnConfigLoader.setPresence(getApplicationContext(), PresenceState.ENUM_PRESENCE_OFFLINE, true);
            }
            DebugLog.debug(TAG, "--Returning as blocking permissions are not enabled--");
            return true;
        }
        // The stored IMSI comes from the private "imsi" preferences; when nothing is stored it is
        // the empty string.
        String imsifromlocal = getSharedPreferences("imsi",
                Context.MODE_PRIVATE).getString("imsi", "");
        DebugLog.debug(TAG, "IMSI from Local Prefs = " + imsifromlocal);

        // The subscriber info is refreshed before reading, so the platform IMSI compared below is
        // current.
        BluetoothHeadsetManager.getInstance().refreshSubscriberInfo();
        String imsi = BluetoothHeadsetManager.getInstance().getImsi();

        DebugLog.debug(TAG, "IMSI from Platform = " + imsi);

        final boolean isOnline = AppSettings.getInstance().isOnline();
        // Being online in service state 4 lets the start proceed without any IMSI comparison.
        if (BluetoothHeadsetManager.getInstance().isServiceState(4)) {
            if (isOnline) {
                return false;
            }
        }

        // Likewise, an online client with a keep-alive pending is allowed to start.
        if (isOnline && AppSettings.getInstance().isKeepAlivePending()) {
            return false;
        }

        // A matching IMSI with SIM state 0 allows the start. For example, stored "A" and platform
        // "A" at SIM state 0 give false here.
        if (imsifromlocal.equals(imsi) && BluetoothHeadsetManager.getInstance().getSimState() == 0) {

            return false;
        }
        // Otherwise the start is blocked when the platform IMSI is non-empty and differs, when SIM
        // state is 0, or when offline. Example: stored "A", platform "B", online and no keep-alive
        // pending gives true, and registration is cleared.
        if ((imsi != null && !imsi.equals("") && !imsifromlocal.equals(imsi))
                || BluetoothHeadsetManager.getInstance().getSimState() == 0 || !isOnline) {
            // First run exception: with nothing stored and the client online, a new IMSI is not
            // treated as a change, e.g. stored "" and platform "B" gives false.
            if (imsifromlocal.equals("") && isOnline) {
                // No IMSI stored locally yet
                return false;
            }
            DebugLog.debug(TAG, "IMSI Change Detected ");
            // Clearing registration makes the blocked case leave the client unregistered instead
            // of keeping the old subscriber's state.
            AppSettings.getInstance().setRegistered(false);
            return true;
        }
        return false;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean isAppLaunch = false;
        if (null != intent) {
            // Only a true "LaunchApp" extra takes the immediate path; a null intent, as on a
            // sticky restart, falls back to waiting for connectivity.
            isAppLaunch = intent.getBooleanExtra("LaunchApp", false);
        }
        DebugLog.debug(TAG, "-- Entering onStartCommand()-- startId" + startId + "isAppLaunch" + isAppLaunch);

        appContext = getApplicationContext();

        if (isAppLaunch) {
            // This path never registers networkReceiver, so a later unregister from this instance
            // would hit an unregistered receiver.
            startServiceOnAvailable();
        } else {
            IntentFilter filter = new IntentFilter();

            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on the application context, which is the same context
            // unregisterNetworkReceiver uses through appContext, so the pair must stay on one
            // context.
            appContext.registerReceiver(networkReceiver, filter);

            DebugLog.debug(TAG, "-- Exiting onStartCommand()-- ");

        }
        // Returns the default Service start mode, so the service's restart behaviour is the
        // framework default.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Unregisters the network receiver.
     */
    public void unregisterNetworkReceiver() {

        // Unregistering a receiver that is not registered throws IllegalArgumentException. That
        // can happen after the LaunchApp path or on a repeated call, and it is caught and printed
        // so callers continue to launch.
        if (null != appContext) {
            try {
                appContext.unregisterReceiver(networkReceiver);
                DebugLog.debug(TAG, "-----Receiver UnRegistered ------");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * launch startup activity
     */
    private void launchStartupActivity() {
        // On devices whose model string contains "iX101D1", launching waits 15 seconds on the
        // calling thread first. Calls from onReceive and onStartCommand run on the main thread.
        if (Build.MODEL.contains("iX101D1")) {
            try {
                DebugLog.debug(TAG, "launchService Xslate sleep start");
                Thread.sleep(15000);
                DebugLog.debug(TAG, "launchService Xslate sleep end");
            } catch (Exception e) {
                DebugLog.debug(TAG, "launchService Thread exception" + e.getMessage());
                e.printStackTrace();
            }
        }
        DebugLog.debug(TAG, "launchService Xslate StartupActivity");
        Intent intent = new Intent(getApplicationContext(), StartupActivity.class);
        // NEW_TASK is required to start an activity from a Service context; without it
        // startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // MAIN and LAUNCHER make the intent match the app's entry launch, as if it were opened
        // from the home screen.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        getApplicationContext().startActivity(intent);
        // The startup alert appears only when the app flag enables it and AlertController reports
        // no alert already shown, which avoids a second alert.
        if (AppFlags.alertOnStartupLaunch && !AlertController.getInstance().isAlertShown()) {
            AlertManager.getInstance().showAlert(1);
        }
        DebugLog.debug(TAG, "-- After Launch---------");
    }

    /**
     * launch PTT service
     */
    private void launchService() {
        if (Build.MODEL.contains("iX101D1")) {
            try {
                DebugLog.debug(TAG, "launchService Xslate sleep start");
                Thread.sleep(15000);
                DebugLog.debug(TAG, "launchService Xslate sleep end");
            } catch (Exception e) {
                DebugLog.debug(TAG, "launchService Thread exception" + e.getMessage());
                e.printStackTrace();
            }
        }
        DebugLog.debug(TAG, "launchService Xslate launchService");
        Intent intent = new Intent(getApplicationContext(), PTTApplicationService.class);
        // On Android O and later, a background startService can throw IllegalStateException, so an
        // online client uses startForegroundService; the platform then expects
        // PTTApplicationService to call startForeground within a short time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && AppSettings.getInstance().isOnline()) {
            getApplicationContext().startForegroundService(intent);
        } else {
            getApplicationContext().startService(intent);
        }
        DebugLog.debug(TAG, "-- After Launch---------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.debug(TAG, "---------onDestroy--------------");
    }


    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    /**
     * Returns true only when every permission checked below is granted, or when checking throws;
     * it returns false if any one is missing. checkSelfPermission needs API 23, and the only
     * caller in this file runs it just on Android M and later.
     */
    public boolean isBlockingPermissionEnabled() {
        try {
            List<String> permissionsRequired = new ArrayList<>();

            // SEND_SMS is required unless the app flag excludes it; WRITE_EXTERNAL_STORAGE below
            // is required only when its flag is set.
            if(!AppFlags.smsPermissionExcluded &&
                checkSelfPermission(Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED){
                permissionsRequired.add(Manifest.permission.SEND_SMS);
            }

            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {

                permissionsRequired.add(Manifest.permission.RECORD_AUDIO);
            }

            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                permissionsRequired.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {

                permissionsRequired.add(Manifest.permission.READ_PHONE_STATE);
            }

            if(AppFlags.storagePermissionRequired && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                permissionsRequired.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if(checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
                permissionsRequired.add(Manifest.permission.READ_CONTACTS);
            }

            // Contacts-write, accounts, call and coarse location are checked only on Android O and
            // later, so older devices pass without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    permissionsRequired.add(Manifest.permission.WRITE_CONTACTS);
                }
                if (checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                    permissionsRequired.add(Manifest.permission.GET_ACCOUNTS);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsRequired.add(Manifest.permission.CALL_PHONE);
                }
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permissionsRequired.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }

            // Background location is checked only on Android Q and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permissionsRequired.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
            }

            // The list is used only for its size; an empty list means nothing is missing.
            String[] permissions = permissionsRequired.toArray(new String[permissionsRequired.size()]);
            if (permissions.length != 0){
                DebugLog.debug(TAG, "isBlockingPermissionEnabled() :- false");
                return false;
            }
            else {
                DebugLog.debug(TAG, "isBlockingPermissionEnabled() :- true");
                return true;
            }
        }catch(Exception e){
            DebugLog.debug(TAG, e.getMessage());
            return true;
        }
    }

    private void startServiceOnAvailable(){
        try {
            // Serves the LaunchApp path: if PTTApplicationService is already reported as started,
            // for example because a connectivity launch happened first, it only stops itself.
            DebugLog.debug(TAG, "----Entering startServiceOnAvailable Is PTTApplicationService started ?----" + AppForegroundState.getInstance().isServiceStarted());
            if(AppForegroundState.getInstance().isServiceStarted()){
                //Service already started
                DebugLog.debug(TAG, "----Returning as app launched already after connectivity action received----");
                stopSelf();
            } else {
                // Load settings
                AppSettings.getInstance().loadSettings(appContext);
                if(AppSettings.getInstance().getClientMode() == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                    launchStartupActivity();
                } else {
                    if (!checkImsiChange()) {
                        launchService();
                    }
                }
                DebugLog.debug(TAG, "----Exiting startServiceOnAvailable----");
                stopSelf();
            }
        } catch (Exception ignored) {
            DebugLog.debug(TAG, ignored.toString());
        }
    }
}
