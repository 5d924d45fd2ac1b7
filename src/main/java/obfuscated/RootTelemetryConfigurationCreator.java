/*
 * Rebuilds a RootTelemetryConfiguration from a Parcel by reading tagged fields up to the object's
 * end position, then passes the collected values to its constructor.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any field missing from the parcel keeps these defaults of zero and false.
        int versionCode = 0;
        boolean enabled = false;
        boolean includeMethodCount = false;
        int samplingRateMillis = 0;
        int maxSampleCount = 0;

        // Reads the object header and returns the end position that bounds the loop below.
        int parcelEnd = ParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < parcelEnd) {
            int fieldHeader = ParcelReader.readHeader(parcel);
            // Each field carries its own header, whose id selects the target variable. Fields can
            // therefore arrive in any order, and a repeated id keeps the last value read.
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 2:
                    enabled = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 3:
                    includeMethodCount = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 4:
                    samplingRateMillis = ParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 5:
                    maxSampleCount = ParcelReader.readInt(parcel, fieldHeader);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so parcels that carry extra
                    // fields still parse.
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }

        // Confirms that the read position matches the end position returned by the header check.
        ParcelReader.ensureAtEnd(parcel, parcelEnd);

        return new RootTelemetryConfiguration(
                versionCode, enabled, includeMethodCount, samplingRateMillis, maxSampleCount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
