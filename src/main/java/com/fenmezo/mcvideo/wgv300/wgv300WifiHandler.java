package com.fenmezo.mcvideo.wgv300;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

import com.fenmezo.mcvideo.ExternalCamera;
import com.fenmezo.mcvideo.ExternalCameraConnectivityManager;

import obfuscated.AppInitManager;
import obfuscated.DroidApiManager;
import obfuscated.LogHelper;

/**
 * Joins and leaves the V-300 body camera's own Wi-Fi hotspot. wgv300BleHandler reads the hotspot's
 * SSID and password over BLE and asks for the join once the camera reports its hotspot on; the
 * network is requested from ConnectivityManager with a WifiNetworkSpecifier (a local network
 * without internet), and its ups and downs are reported to the connectivity manager as the
 * camera's network state. wgv300 binds the RTSP stream to the joined network (getNetwork) and
 * asks isWiFiEnabled for the reason of a disconnect.
 */
public class wgv300WifiHandler {
    private static final String TAG = "wgv300WifiHandler";

    // Static, as wgv300 reads the joined network without a handler at hand.
    private static Network sNetwork;

    private final ExternalCameraConnectivityManager mExternalCameraConnectivityManager;
    private String mWifiSSID;
    private String mWifiPasswd;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    public wgv300WifiHandler(ExternalCameraConnectivityManager pExternalCameraConnectivityManager) {
        mExternalCameraConnectivityManager = pExternalCameraConnectivityManager;
    }

    public static boolean isWiFiEnabled() {
        WifiManager wifiManager = (WifiManager) DroidApiManager.getContext()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** The camera's network while joined, else null. */
    public static Network getNetwork() {
        return sNetwork;
    }

    public void setWifiSSID(String wifiSSID) {
        mWifiSSID = wifiSSID;
    }

    public void setWifiPasswd(String wifiPasswd) {
        mWifiPasswd = wifiPasswd;
    }

    public boolean isCredentialsAvailable() {
        return mWifiSSID != null && mWifiPasswd != null;
    }

    public void resetCredentials() {
        mWifiSSID = null;
        mWifiPasswd = null;
    }

    private ExternalCamera.Reason disconnectReason() {
        return isWiFiEnabled() ? ExternalCamera.Reason.UNKNOWN : ExternalCamera.Reason.WIFI_DISABLED;
    }

    /**
     * Requests the camera's hotspot network; a request already open is kept, and a network already
     * joined is reported again. With Wi-Fi off nothing is requested.
     */
    public synchronized void connectToHotspot(String deviceAddress) {
        LogHelper.logFormatted(TAG, "connectToHotspot: camera " + deviceAddress + ", SSID " + mWifiSSID);
        if (mNetworkCallback != null) {
            if (sNetwork != null) {
                mExternalCameraConnectivityManager.networkStatusChanged(ExternalCamera.ConnectionState.CONNECTED);
            }
            return;
        }
        if (!isWiFiEnabled()) {
            mExternalCameraConnectivityManager.networkStatusChanged(
                    ExternalCamera.ConnectionState.DISCONNECTED, ExternalCamera.Reason.WIFI_DISABLED);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            LogHelper.logWarning(TAG, "Joining a camera network needs Android 10");
            mExternalCameraConnectivityManager.networkStatusChanged(
                    ExternalCamera.ConnectionState.DISCONNECTED, ExternalCamera.Reason.WIFI_UNAVAILABLE);
            return;
        }

        WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                .setSsid(mWifiSSID)
                .setWpa2Passphrase(mWifiPasswd)
                .build();
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build();
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                LogHelper.logFormatted(TAG, "Camera network available");
                sNetwork = network;
                mExternalCameraConnectivityManager.networkStatusChanged(ExternalCamera.ConnectionState.CONNECTED);
            }

            @Override
            public void onLost(Network network) {
                LogHelper.logFormatted(TAG, "Camera network lost");
                sNetwork = null;
                mExternalCameraConnectivityManager.networkStatusChanged(
                        ExternalCamera.ConnectionState.DISCONNECTED, disconnectReason());
            }

            @Override
            public void onUnavailable() {
                // The request is released by the system; a later join files a new one.
                LogHelper.logWarning(TAG, "Camera network unavailable");
                synchronized (wgv300WifiHandler.this) {
                    mNetworkCallback = null;
                }
                mExternalCameraConnectivityManager.networkStatusChanged(
                        ExternalCamera.ConnectionState.DISCONNECTED, ExternalCamera.Reason.WIFI_UNAVAILABLE);
            }
        };
        mExternalCameraConnectivityManager.networkStatusChanged(ExternalCamera.ConnectionState.CONNECTING);
        connectivityManager().requestNetwork(request, mNetworkCallback);
    }

    /** Releases the camera's network, if requested, and reports it down. */
    public synchronized void disconnectFromHotspot() {
        LogHelper.logFormatted(TAG, "disconnectFromHotspot");
        if (mNetworkCallback != null) {
            connectivityManager().unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        sNetwork = null;
        mExternalCameraConnectivityManager.networkStatusChanged(
                ExternalCamera.ConnectionState.DISCONNECTED, disconnectReason());
    }

    private static ConnectivityManager connectivityManager() {
        return (ConnectivityManager) AppInitManager.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
