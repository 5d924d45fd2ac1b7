/*
 * Rebuilds a SleepSegmentEvent from a Parcel for Android's Parcelable machinery: createFromParcel
 * reads a header-bounded block field by field and passes five values to the SleepSegmentEvent
 * constructor, and newArray makes the typed array. Fields missing from the parcel keep their zero
 * defaults.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.SleepSegmentEvent;

public final class SleepSegmentEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops, and the loop reads until the parcel position
        // reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long startTimeMillis = 0L;
        long endTimeMillis = 0L;
        int status = 0;
        int timeSegmentLengthMillis = 0;
        int setupDurationMillis = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids 1 to 5 fill the five constructor values; a repeated id overwrites the earlier
            // value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    startTimeMillis = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 2:
                    endTimeMillis = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 3:
                    status = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 4:
                    timeSegmentLengthMillis = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 5:
                    setupDurationMillis = SafeParcelReader.readInt(parcel, header);
                    continue;
                default:
                    // Unknown ids are skipped, so parcels with extra fields still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SleepSegmentEvent(startTimeMillis, endTimeMillis, status, timeSegmentLengthMillis, setupDurationMillis);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SleepSegmentEvent[size];
    }
}
