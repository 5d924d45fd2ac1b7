/*
 * Declares a binder callback that receives a Status; the nested Stub decodes an incoming
 * transaction into a Status and passes it to onStatus, which implementers supply.
 */
package obfuscated;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onStatus(Status status);

    abstract class Stub extends BinderStub implements StatusCallback {
        public Stub() {
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }

        @Override
        public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
            // Only transaction code 1 is handled; any other code returns false so the caller can
            // treat it as unknown.
            if (code != 1) {
                return false;
            }
            Status status = (Status) ParcelHelper.readTypedObject(data, Status.CREATOR);
            ParcelHelper.checkFullyRead(data);
            onStatus(status);
            return true;
        }
    }
}
