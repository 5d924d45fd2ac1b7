/*
 * Binder interface for a callback, with a Stub that turns an IBinder into this interface.
 * asInterface returns null for a null binder. It returns the local object when the binder is in
 * this process and implements the interface, and otherwise a Proxy2 wrapping the remote binder.
 */
package obfuscated;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {

    public static abstract class Stub extends Binder implements UnusedAppRestrictionsCallback {
        public static UnusedAppRestrictionsCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof UnusedAppRestrictionsCallback)) {
                return new Proxy2(iBinder);
            }
            return (UnusedAppRestrictionsCallback) queryLocalInterface;
        }

        /**
         * Holds the binder and returns it from asBinder; the interface declares no other calls.
         */
        public static class Proxy2 implements UnusedAppRestrictionsCallback {
            public IBinder binder;

            public Proxy2(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
