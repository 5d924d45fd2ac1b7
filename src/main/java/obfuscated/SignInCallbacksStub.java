/*
 * Binder stub for the sign-in callback interface named in the constructor, decoding incoming
 * transactions by code. Codes 3, 4, 6, 7 and 9 read their parcelables and check that no data is
 * left, but call nothing. Code 8 decodes a zak response and passes it to onSignInComplete, which
 * subclasses supply.
 */
package obfuscated;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 3) {
            ConnectionResult connectionResult = (ConnectionResult) ParcelHelper.createParcelable(data, ConnectionResult.CREATOR);
            zaa signInResult = (zaa) ParcelHelper.createParcelable(data, zaa.CREATOR);
            // Each enforceNoDataAvail call checks that the whole payload was consumed by the reads
            // before it.
            ParcelHelper.enforceNoDataAvail(data);
        } else if (code == 4) {
            Status status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
        } else if (code == 6) {
            Status status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
        } else if (code == 7) {
            Status status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.createParcelable(data, GoogleSignInAccount.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
        } else if (code == 8) {
            zak response = (zak) ParcelHelper.createParcelable(data, zak.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onSignInComplete(response);
        } else if (code != 9) {
            // Any other code returns false, leaving the transaction unhandled and writing nothing
            // to the reply.
            return false;
        } else {
            zag saveResult = (zag) ParcelHelper.createParcelable(data, zag.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
        }
        // Every handled code gets an empty no-exception reply and a true result.
        reply.writeNoException();
        return true;
    }
}
