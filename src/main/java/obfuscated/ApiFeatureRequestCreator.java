/*
 * Rebuilds an ApiFeatureRequest from a Parcel written as a header followed by tagged fields,
 * reading until the end offset that the header gives.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String callingPackage = null;
        String sessionId = null;
        ArrayList features = null;
        boolean urgent = false;
        // Fields may come in any order and any of them may be missing. A parcel holding only field
        // 4 and then field 1 yields a request with that package and feature list, urgent false and
        // session id null. Unknown ids are skipped, and ensureAtEnd checks that reading stopped at
        // the end offset.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                features = ParcelReader.createTypedList(parcel, header, Feature.CREATOR);
            } else if (fieldId == 2) {
                urgent = ParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 3) {
                sessionId = ParcelReader.createString(parcel, header);
            } else if (fieldId != 4) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                callingPackage = ParcelReader.createString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ApiFeatureRequest(features, urgent, sessionId, callingPackage);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
