/*
 * Listens for connectivity-change broadcasts and records which kind of network is active, so that
 * callers can read isConnected and getState. The shared instance comes from getInstance. init must
 * supply a Context before startHandler registers the receiver, and stopHandler unregisters it.
 * Each broadcast runs updateState, which reads the active network from ConnectivityManager and
 * maps it to a NetworkState constant. Start and stop both set the state to MODE_INVALID until a
 * later broadcast replaces it.
 */
package com.test.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtara.ptt.util.Logger;

public class NetworkStatusHandler extends BroadcastReceiver {

    private static final String TAG = "com.test.NetworkStatusHandler";

    private static NetworkStatusHandler self = null;
 
    ConnectivityManager connManager;

    private boolean connected = false;

    /**
     * Holds one of the NetworkState constants. MODE_INVALID means either that no broadcast has
     * been handled since start or stop, or that the active network was neither Wi-Fi nor mobile.
     */
    private int state =
            NetworkState.MODE_INVALID;

    /** The application <code>Context</code> */
    private Context context = null;

    public static NetworkStatusHandler getInstance() {
        if (self == null) {
            self = new NetworkStatusHandler();
        }
        return self;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void startHandler() {
        Logger.d(TAG, "Starting Network Status Handler...");

        // Without a Context nothing is registered, and only a log line is written.
        if (context != null) {
            state = NetworkState.MODE_INVALID;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this, intentFilter);
        } else {
            Logger.d(TAG, "NetworkStatusHandler: Handler never initialised!!!");
        }
        
    }

    public void stopHandler() {
        try {
            Logger.d(TAG, "Stopping Network Status Handler...");
            if (context != null) {
                // If unregistering throws, for example because the receiver was never registered,
                // the exception is swallowed and the state reset below is skipped.
                context.unregisterReceiver(this);
            }
            state = NetworkState.MODE_INVALID;
        }
        catch (Exception e) {
        }

    }

    public boolean isInit() {
        return (context == null ? false : true);
    }

    public boolean isConnected() {
        return (connected);
    }

    public int getState() {
        return (state);
    }

    protected void setState(int state) {
        this.state = state;
    }

    /**
     * Finds the current active Network connections.
     */

    private void updateState() {
        if (context != null) {           
            int currState = NetworkState.MODE_INVALID;
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ani = connManager.getActiveNetworkInfo();
            // update state to no state if no active N/W connections
            if (ani != null) {
                // connected comes from the active network itself, so it can be false while the
                // type still maps to Wi-Fi or mobile.
                connected = ani.isConnected();
                // Types other than Wi-Fi and mobile match no case and leave currState at
                // MODE_INVALID.
                switch (ani.getType()) {
                    case ConnectivityManager.TYPE_WIFI: {
                        currState = NetworkState.MODE_WIFI;
                        Logger.d(TAG, "Connected to Wifi");
                        break;
                    }
                    case ConnectivityManager.TYPE_MOBILE: {
                        currState = NetworkState.MODE_MOBILE;
                        Logger.d(TAG, "Connected to Mobile Network");
                        break;
                    }
                }
            } else {
                Logger.d(TAG, "No Active connections");
                currState = NetworkState.MODE_NO_STATE;
                connected = false;
            }
            // state always ends up equal to currState; the comparison only limits the log line to
            // real changes.
            if (state != currState) {
                Logger.d(TAG, "Received Network Status Update...");

                state = currState;
            }
        }
    }

    /**
     * Updates state on higher side. Doesn't decides the preference over WiFi or
     * Mobile on multiple active connections.
     */
    @Override
    public void onReceive(Context context, Intent attachedIntent) {
        // The intent's extras are ignored, and the active network is read again from the system.
        updateState();
    }

    /**
     * This interface defines the various network states
     * 
     */

    public interface NetworkState {

        /**
         * These are plain int codes, and only these four values are stored in state.
         */
        public static final int MODE_WIFI = 0;

        public static final int MODE_MOBILE = 1;

        public static final int MODE_NO_STATE = 2;

        public static final int MODE_INVALID = 3;
    }
}
