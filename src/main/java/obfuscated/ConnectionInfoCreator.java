/*
 * Rebuilds a zzd from a parcel that holds an object header followed by fields tagged with ids.
 * createFromParcel reads fields up to the end position taken from the header, stores each one by
 * its id and skips ids it does not know. It then calls ensureAtEnd before building the result.
 * Fields absent from the parcel keep their defaults: zero for the ints, null for the strings and
 * the nested value, and an empty feature list.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.location.zzd;

import java.util.List;

public final class ConnectionInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position where this object's data stops, and the loop reads
        // no further than that.
        int end = ParcelReader.validateObjectHeader(parcel);
        List features = EmptyLists.empty();
        int firstId = 0;
        int secondId = 0;
        int thirdId = 0;
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        zzd nested = null;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    firstId = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondId = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    firstText = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    secondText = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    thirdId = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    thirdText = ParcelReader.createString(parcel, header);
                    break;
                case 7:
                    nested = (zzd) ParcelReader.createParcelable(parcel, header, zzd.CREATOR);
                    break;
                case 8:
                    features = ParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped over instead of failing, so a parcel carrying extra
                    // fields still parses.
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from the field-id order, since thirdText comes before
        // thirdId (id 5), so the arguments must stay in this order.
        return new zzd(firstId, secondId, firstText, secondText, thirdText, thirdId, features, nested);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzd[size];
    }

}
