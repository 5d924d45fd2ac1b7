/*
 * Rebuilds a Scope from a Parcel. The object header gives the end position, and tagged fields are
 * read until the parcel reaches it: field 1 is the int version and field 2 the string. Fields not
 * present keep 0 and null.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        String versionString = null;
        int objectHeader = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < objectHeader) {
            int headerValue = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(headerValue)) {
                case 1:
                    version = ParcelReader.readInt(parcel, headerValue);
                    break;
                case 2:
                    versionString = ParcelReader.readString(parcel, headerValue);
                    break;
                default:
                    // Skipping unknown field ids lets a parcel carrying extra fields still be
                    // read.
                    ParcelReader.skipUnknownField(parcel, headerValue);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position given by the header.
        ParcelReader.finishObjectHeader(parcel, objectHeader);
        return new Scope(version, versionString);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives Parcelable array reads a Scope array of the requested size.
        return new Scope[i];
    }
}
