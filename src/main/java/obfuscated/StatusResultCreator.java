/*
 * Rebuilds a zai from a safe-parcel encoded Parcel. createFromParcel reads the object header to
 * learn where the object ends, then reads fields until that position. Field 1 is an int, field 2
 * is a nested zat, and any other field is skipped; newArray allocates typed arrays.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class StatusResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        zat response = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                response = (zat) SafeParcelReader.createParcelable(parcel, readHeader, zat.CREATOR);
            }
        }
        // Fails unless reading stopped exactly at the end position given by the object header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zai(i, response);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zai[size];
    }
}
