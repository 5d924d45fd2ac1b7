package com.vmware.missionlocker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the AIDL callback of VMware Mission Locker's identity service (another vendor's
 * app, not to be had here): the service calls it with a login token or on logout.
 */
public interface IIDMValidationIdentityCallback extends IInterface {

    void onLoginWithToken(String token) throws RemoteException;

    void onLogout() throws RemoteException;

    abstract class Stub extends Binder implements IIDMValidationIdentityCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
