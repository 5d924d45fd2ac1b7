/*
 * Rebuilds a zan from a Parcel by walking its tagged fields up to the end offset read from the
 * header. Id 1 becomes the version, id 2 a list read with zal.CREATOR, and id 3 a class name; any
 * other id is skipped.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;

import java.util.ArrayList;

public final class ResponseFieldCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateHeader(parcel);
      int versionCode = 0;
      String className = null;
      ArrayList entries = null;
      // Field order in the parcel does not matter. A repeated id overwrites the earlier value, and
      // an absent id keeps its 0 or null.
      while (parcel.dataPosition() < end) {
          int fieldHeader = ParcelReader.readHeader(parcel);
          switch (ParcelReader.getFieldId(fieldHeader)) {
              case 1:
                  versionCode = ParcelReader.readInt(parcel, fieldHeader);
                  break;
              case 2:
                  entries = ParcelReader.readTypedList(parcel, fieldHeader, zal.CREATOR);
                  break;
              case 3:
                  className = ParcelReader.readString(parcel, fieldHeader);
                  break;
              default:
                  ParcelReader.skipField(parcel, fieldHeader);
          }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new zan(versionCode, entries, className);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zan[size];
  }
}
