package com.vmware.missionlocker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the AIDL interface of VMware Mission Locker's identity service, a binder into
 * another vendor's app that can't be had here. A local binder of this type is used as is; any
 * other binder gets a client that reports not logged in and keeps no callbacks.
 */
public interface IDMValidationIdentityClient extends IInterface {

    boolean isClientLoggedIn() throws RemoteException;

    void registerIdentityCallback(IIDMValidationIdentityCallback callback) throws RemoteException;

    void unregisterIdentityCallback(IIDMValidationIdentityCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IDMValidationIdentityClient {
        static final String DESCRIPTOR = "com.vmware.missionlocker.IDMValidationIdentityClient";

        public static IDMValidationIdentityClient asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDMValidationIdentityClient) {
                return (IDMValidationIdentityClient) local;
            }
            return new NotLoggedIn(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The identity service is not on this device: nobody is logged in. */
    final class NotLoggedIn implements IDMValidationIdentityClient {
        private final IBinder remote;

        NotLoggedIn(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public boolean isClientLoggedIn() {
            return false;
        }

        @Override
        public void registerIdentityCallback(IIDMValidationIdentityCallback callback) {
        }

        @Override
        public void unregisterIdentityCallback(IIDMValidationIdentityCallback callback) {
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
