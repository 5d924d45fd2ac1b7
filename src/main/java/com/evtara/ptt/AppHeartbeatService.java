/*
 * Watches, on this IntentService's worker thread, for an earlier process of the app ending because
 * of WebView, and restarts PTTApplicationService when it did. onHandleIntent reads the watched PID
 * from the "PID" extra, registers HBReceiver for the response action, then hands off to
 * monitorWebviewExit, which never returns. Each round clears the static alive flag, broadcasts a
 * heartbeat and sleeps 20 seconds. If alive is still false after the sleep, the round checks the
 * exit history. onDestroy unregisters the receiver and kills the whole process.
 */
package com.evtara.ptt;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.evtara.ptt.receivers.HBReceiver;

import java.util.List;

public class AppHeartbeatService extends IntentService {

    private static final String TAG = "AppHeartbeatService";

    /**
     * Only ever set false in this class, so a true value seen after the 20-second wait must have
     * been set from outside it.
     */
    public static boolean alive;
    /**
     * Null means not registered, so unregisterHbReceiver acts at most once per registration.
     */
    public HBReceiver hbReceiver;

    public AppHeartbeatService() {
        super("AppHeartbeatService");
    }

    /**
     * The loop has no exit, so only an exception ends it: ClassNotFoundException from
     * Class.forName escapes to onHandleIntent and ends monitoring.
     */
    public void monitorWebviewExit(int myPID) throws ClassNotFoundException {
        boolean webviewVersion;
        while (true) {
            webviewVersion = false;
            //starting to check if the heartbeat receiver alive or not.
            alive = false;
            sendHeartbeat();

            Log.d(TAG, "before sleep isAlive =" + alive);
            try {
                Log.d(TAG, "Sleep started =");
                // An interrupt only cuts the wait short, and the round goes on to check alive.
                Thread.sleep(20000);
                Log.d(TAG, "Sleep ended =");
            } catch (InterruptedException ie) {
                Log.d(TAG, "InterruptedException");
            }

            //Sleeped for 20 seconds now we can resume to process sent heartbeat
            Log.d(TAG, "Waking up after sleep isAlive =" + alive);
            if (!alive) {
                Log.d(TAG, "am.getHistoricalProcessExitReasons= " + myPID);
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // A null package means the caller's own package, and maxNum 0 returns every record
                // for the given PID.
                List<ApplicationExitInfo> historicalProcessExitReasons = am.getHistoricalProcessExitReasons(null, myPID, 0);
                for (ApplicationExitInfo info : historicalProcessExitReasons) {
                    Log.d(TAG, String.format("Exit reason: %d, description: %s", info.getReason(), info.getDescription()));
                    Log.d(TAG, String.format("Exit PID: %d", info.getPid()));
                    Log.d(TAG, "Prev PID:" + myPID);

                    try {
                        // webviewVersion is only ever set true within a round, so one matching
                        // record is enough, and both the text and the PID must match.
                        if (info.getDescription() != null && info.getDescription().contains("com.google.android.webview") && info.getPid() == myPID) {
                            Log.d(TAG, "Prev PID=exitPID:" + myPID);
                            webviewVersion = true;
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "---------------- Exception reason is null here not webview ---------" + e.getMessage());
                    }

                }
                Log.d(TAG, "webviewVersion =" + webviewVersion);
                //starting the PTT service
                if (webviewVersion) {
                    Context context = getApplicationContext();
                    // The class name is built from the runtime package name, so for package p it
                    // loads p.PTTApplicationService.
                    Class<?> cls = Class.forName(context.getPackageName() + ".PTTApplicationService");
                    // Runs on every round that matches, not only once, since nothing stops the
                    // loop after a start.
                    context.startService(new Intent(context, cls));
                    Log.d(TAG, "WebviewVersion true hence starting the PTT application service.");
                }
            }
        }
    }

    public void sendHeartbeat() {
        try {
            sendBroadcast(new Intent("com.heartbeat.exchange"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterHbReceiver() {

        if(hbReceiver!=null){

            Log.d(TAG,"----- UnRegistering hbReceiver ----");

            unregisterReceiver(hbReceiver);
            hbReceiver=null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG,"OnDestroy-AppHeartbeatService ");

        unregisterHbReceiver();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Log.d(TAG, "Inside onHandleIntent of MyService");
        // Stays 0 when extras are absent; the NullPointerException from null extras is swallowed
        // by the empty catch.
        int myPID=0;
        try{
            if(!intent.getExtras().isEmpty()){
                myPID= intent.getExtras().getInt("PID");
                Log.d(TAG, "myPID" + myPID);
            }
        }catch (Exception ex){}

        int myServicePID = android.os.Process.myPid();
        Log.d(TAG, "myServicePID =" + myServicePID);

        IntentFilter f = new IntentFilter("com.heartbeat.exchange.resp");
        hbReceiver = new HBReceiver();
        // Newer releases require an export flag for receivers of non-system broadcasts;
        // RECEIVER_EXPORTED lets responses from other apps arrive.
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.TIRAMISU) {

            registerReceiver(hbReceiver,f);
        } else {

            registerReceiver(hbReceiver,f,Context.RECEIVER_EXPORTED);
        }
        try {
            // Blocks this worker thread indefinitely, so later intents queued to this service wait
            // behind it.
            monitorWebviewExit(myPID);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
