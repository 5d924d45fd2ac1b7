/*
 * Finds the one installed service that exposes the identity-client interface, checks its signing
 * certificate against configured SHA-256 fingerprints, and binds to it. Once connected, it
 * registers a callback only if the remote client reports a logged-in user; otherwise it shows a
 * toast and, two seconds later, unbinds and exits the app. The callback copies login tokens into
 * global settings and reacts to remote logout. Shared static flags record whether the service is
 * unavailable and whether startup came from this validation path. The callback stub must exist
 * before the login check runs.
 */
package com.fenmezo.platform;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import com.vmware.missionlocker.IDMValidationIdentityClient;
import com.vmware.missionlocker.IIDMValidationIdentityCallback;

import java.security.MessageDigest;
import java.util.List;

import obfuscated.AppManager;
import obfuscated.DroidApiManager;
import obfuscated.FeatureFlags3;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.SettingsManager;
import obfuscated.UIController;

public class IDMValidationMgr {
    private static IDMValidationMgr instance = null;
    /**
     * Binder proxy for the remote client. It is set on each connect and cleared on disconnect, so
     * other methods must null-check it.
     */
    protected IDMValidationIdentityClient idmValidationIdentityClient = null;
    protected IIDMValidationIdentityCallback iidmValidationIdentityCallback = null;
    /**
     * Rebuilt on every connection, and registered with the remote client only when it reports a
     * logged-in user.
     */
    protected IIDMValidationIdentityCallback.Stub idmidentityCallBack = null;
    String TAG = "IDMValidationMgr";

    private IDMValidationMgr() {
    }

    /**
     * Created lazily on the first call; every later call returns that same object.
     */
    public static IDMValidationMgr getInstance() {
        if (instance == null) {
            instance = new IDMValidationMgr();
        }
        return instance;
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogHelper.log(TAG, "MLocker Service Connected");
            try {
                // This stub is built before the login check at the end of this method, because
                // that check registers it; built later, registration would receive null.
                idmidentityCallBack = new IIDMValidationIdentityCallback.Stub() {
                    @Override
                    public void onLoginWithToken(String mlockerToken) {
                        LogHelper.log(TAG, "Mlocker app onLoginWithToken received token");
                        // A delivered token proves the service works, so the unavailable flag is
                        // cleared before the token is stored for the rest of the app.
                        FeatureFlags3.idmServiceUnavailable = false;
                        GlobalSettingsAgent.getInstance().setLoginToken(mlockerToken);
                    }

                    @Override
                    public void onLogout() throws RemoteException {
                        LogHelper.log(TAG, "MLocker app logout callback called");
                        // The login state read here is only logged. The app is moved to state 0,
                        // and then this same stub is unregistered so no further callbacks arrive
                        // on it.
                        boolean ismLockerClientLoggedIn = idmValidationIdentityClient.isClientLoggedIn();
                        LogHelper.log(TAG, "MLocker clientLoggedIn" + ismLockerClientLoggedIn);
                        UIController.getInstance().handleStateChange(0);
                        idmValidationIdentityClient.unregisterIdentityCallback(idmidentityCallBack);
                    }
                };

                // Wraps the raw binder so remote calls go through the interface; any of them can
                // throw RemoteException.
                idmValidationIdentityClient = IDMValidationIdentityClient.Stub.asInterface(service);

                LogHelper.log(TAG, "MLocker IDMValidationIdentityClient stub binder successfully" + idmValidationIdentityClient);

                boolean ismLockerClientLoggedIn = idmValidationIdentityClient.isClientLoggedIn();

                LogHelper.log(TAG, "MLocker clientLoggedIn" + ismLockerClientLoggedIn);

                // The returned value is ignored here, because the method itself registers the
                // callback or schedules the exit.
                isMissionLockerClientLoggedIn();

            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                LogHelper.log(TAG, "Mlocker callback exception" + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogHelper.log(TAG, "MLocker Service Disconnected");
            // Disabling support in settings lets the rest of the app stop relying on the service
            // until a new connection succeeds.
            SettingsManager.getInstance().setMLockerSupportEnabled(false);
            // The connection object is kept so a later unbindService or a reconnect can reuse it.
            idmValidationIdentityClient = null;
            iidmValidationIdentityCallback = null;
        }
    };

    /**
     * Returns true and registers the callback when the remote client is logged in. It returns
     * false with no side effects when no client is bound. Otherwise it returns false after
     * scheduling the unbind and exit.
     */
    private boolean isMissionLockerClientLoggedIn() {
        boolean ismissioLockerClientLoggedIn = false;
        try {
            LogHelper.log(TAG, " idmValidationIdentityClient" + idmValidationIdentityClient);
            if (idmValidationIdentityClient != null) {
                ismissioLockerClientLoggedIn = idmValidationIdentityClient.isClientLoggedIn();
                LogHelper.log(TAG, " ismissioLockerClientLoggedIn" + ismissioLockerClientLoggedIn);
                if (ismissioLockerClientLoggedIn) {
                    // Marks that the app's start request came through this validation path.
                    GlobalSettingsAgent.startReqFromIdmValidation = true;
                    idmValidationIdentityClient.registerIdentityCallback(idmidentityCallBack);

                    LogHelper.log(TAG, "mStartReqFromIDMValidation" + GlobalSettingsAgent.startReqFromIdmValidation);

                } else {

                    Toast.makeText(DroidApiManager.getContext(), "Mission locker app is not logged in", Toast.LENGTH_LONG).show();
                    // A Handler built without a Looper uses the calling thread's Looper; called
                    // from onServiceConnected, that is the main thread.
                    Handler Idmhandler = new Handler();
                    // The 2000 ms delay keeps the toast visible before the connection is unbound
                    // and the app exits.
                    Idmhandler.postDelayed(new Runnable() {

                        public void run() {
                            LogHelper.log(TAG, "ismissioLockerClientLoggedIn unbind service is called ");
                            DroidApiManager.getContext().unbindService(mServiceConnection);
                            AppManager.getInstance().exitApp(false);
                        }
                    }, 2000);
                }
                LogHelper.log(TAG, "ismissioLockerClientLoggedIn" + ismissioLockerClientLoggedIn);
                return ismissioLockerClientLoggedIn;

            }

            return false;
        } catch (Exception e) {
            LogHelper.log(TAG, "Exception" + e.getMessage());
            // Returns whatever was read before the failure, e.g. true if the login check succeeded
            // but registerIdentityCallback threw.
            return ismissioLockerClientLoggedIn;

        }
    }

    /**
     * Binding is asynchronous: this only starts the bind, and the result arrives later in
     * mServiceConnection.
     */
    public void initConnection() {
        try {
            LogHelper.log(TAG, "start initConnection with MLocker");
            // The interface's fully qualified class name serves as the intent action that the
            // remote service declares.
            Intent intent = new Intent(IDMValidationIdentityClient.class.getName());
            List<ResolveInfo> matchingServices = DroidApiManager.getContext().getPackageManager().queryIntentServices(intent, 0);
            LogHelper.log(TAG, "MLocker matching services" + matchingServices.size());
            // Use the first service we can find - there should be only one bound service in the system
            if (matchingServices.size() == 0 || matchingServices.size() > 1) {
                FeatureFlags3.idmServiceUnavailable = true;
                GlobalSettingsAgent.startReqFromIdmValidation = false;
            } else {
                ServiceInfo serviceInfo = matchingServices.get(0).serviceInfo;
                if (!isServiceSignatureKnown(serviceInfo)) {
                    LogHelper.log(TAG, "MLocker service signature does not match");
                    FeatureFlags3.idmServiceUnavailable = true;
                    GlobalSettingsAgent.startReqFromIdmValidation = false;
                } else {
                    FeatureFlags3.idmServiceUnavailable = false;
                    // A copy of the implicit intent is pinned to the single resolved component, so
                    // the bind targets exactly the package whose signature was just checked.
                    Intent explicitServiceIntent = new Intent(intent);

                    ComponentName componentName = new ComponentName(serviceInfo.applicationInfo.packageName, serviceInfo.name);
                    explicitServiceIntent.setComponent(componentName);
                    // BIND_AUTO_CREATE starts the service if it is not already running.
                    DroidApiManager.getContext().bindService(explicitServiceIntent, mServiceConnection, DroidApiManager.getContext().BIND_AUTO_CREATE);
                }
            }

        } catch (Exception e) {
            LogHelper.log(TAG, "Exception MLoker service " + e.getMessage());
        }
    }

    /**
     * Runs the same resolve and signature checks as initConnection, but without binding or
     * changing any flags. A null result list throws inside the try and yields false.
     */
    public boolean isIdmServiceAvailable() {
        try {
            LogHelper.log(TAG, "Checking isIdmserviceAvilable with MLocker");
            Intent intent = new Intent(IDMValidationIdentityClient.class.getName());
            List<ResolveInfo> matchingServices = DroidApiManager.getContext().getPackageManager().queryIntentServices(intent, 0);
            LogHelper.log(TAG, "MLocker matching services: " + (matchingServices != null ? matchingServices.size() : 0));
            // Available only when exactly one matching service exists
            return !(matchingServices.size() == 0 || matchingServices.size() > 1)
                    && isServiceSignatureKnown(matchingServices.get(0).serviceInfo);
        } catch (Exception e) {
            LogHelper.log(TAG, "Exception occure cheking IDM service ");
        }
        return false;
    }

    /**
     * Succeeds when any signing certificate of the service's package hashes to one of the
     * configured fingerprints.
     */
    private boolean isServiceSignatureKnown(ServiceInfo serviceInfo) {
        try {
            PackageInfo packageInfo = DroidApiManager.getContext().getPackageManager()
                    .getPackageInfo(serviceInfo.packageName, PackageManager.GET_SIGNATURES);
            List<String> fingerPrints = LcmsGlobalConfiguration.getInstance().getMobileApiAppFingerPrints();
            if (packageInfo == null || packageInfo.signatures == null || fingerPrints == null) {
                return false;
            }
            for (Signature signature : packageInfo.signatures) {
                // Each certificate's encoded bytes are hashed separately with SHA-256, giving 32
                // bytes.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                StringBuilder fingerPrint = new StringBuilder();
                for (int i = 0; i < digest.length; i++) {
                    if (i > 0) {
                        fingerPrint.append(':');
                    }
                    // Masking turns a signed byte such as -1 into 255, and %02x renders it as
                    // lowercase "ff". The bytes 0x0a and 0xff therefore become "0a:ff", and a full
                    // digest gives 32 colon-separated pairs.
                    fingerPrint.append(String.format("%02x", digest[i] & 0xff));
                }
                if (fingerPrints.contains(fingerPrint.toString())) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogHelper.log(TAG, "Exception checking MLocker signature " + e.getMessage());
        }
        // Reached when no certificate matches or any lookup throws; both count as unknown.
        return false;
    }
}
