/*
 * Rebuilds a zzdb object from a parcel by reading a header that gives the object's end position,
 * then reading tagged fields until that position. Field ids 1 to 6 fill the constructor arguments
 * in order, other ids go to skipUnknownField, and any field absent from the parcel keeps its zero
 * or null default.
 */
package obfuscated;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzdb;

public final class PendingIntentCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int g = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        PendingIntent pendingIntent = null;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < g) {
            int y = ParcelReader.readHeader(parcel);
            // A field id may appear more than once; the last occurrence wins because each case
            // simply overwrites its variable.
            switch (ParcelReader.getFieldId(y)) {
                case 1:
                    i = ParcelReader.readInt(parcel, y);
                    break;
                case 2:
                    iBinder = ParcelReader.readIBinder(parcel, y);
                    break;
                case 3:
                    iBinder2 = ParcelReader.readIBinder(parcel, y);
                    break;
                case 4:
                    pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, y, PendingIntent.CREATOR);
                    break;
                case 5:
                    str = ParcelReader.createString(parcel, y);
                    break;
                case 6:
                    str2 = ParcelReader.createString(parcel, y);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, y);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, g);
        return new zzdb(i, iBinder, iBinder2, pendingIntent, str, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of nulls of the requested length, as the Parcelable.Creator contract
        // expects of newArray.
        return new zzdb[i];
    }
}
