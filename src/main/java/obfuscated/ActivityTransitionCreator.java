/*
 * Rebuilds an ActivityTransition from a SafeParcel-encoded Parcel. It reads the object header to
 * learn where the object ends. It then walks each field header up to that point, taking field 1 as
 * the activity type, taking field 2 as the transition type and skipping any other field.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityTransition;

public final class ActivityTransitionCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ActivityTransition[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int position = SafeParcelReader.validateObjectHeader(source);
        int detectedActivityType = 0;
        int transitionType = 0;
        // A field absent from the parcel leaves its value at 0, and an unknown field id is skipped
        // instead of failing.
        while (source.dataPosition() < position) {
            int magic = SafeParcelReader.readHeader(source);
            int field = SafeParcelReader.getFieldId(magic);
            if (field == 1) {
                detectedActivityType = SafeParcelReader.readInt(source, magic);
            } else if (field != 2) {
                SafeParcelReader.skipUnknownField(source, magic);
            } else {
                transitionType = SafeParcelReader.readInt(source, magic);
            }
        }
        SafeParcelReader.ensureAtEnd(source, position);
        return new ActivityTransition(detectedActivityType, transitionType);
    }
}
