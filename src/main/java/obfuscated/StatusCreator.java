/*
 * Rebuilds a Status from a parcel laid out as a block of tagged fields. It reads the block's end,
 * then loops until that end, reading each field's header and dispatching on its id. The ids are 1
 * for the status code, 2 for the message, 3 for the pending intent, 4 for the connection result
 * and 1000 for the version code. Unknown ids are skipped, and fields never seen keep 0 or null.
 */
package obfuscated;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new Status[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readEndPosition(parcel);
    int versionCode = 0;
    int statusCode = 0;
    String statusMessage = null;
    PendingIntent pendingIntent = null;
    ConnectionResult connectionResult = null;
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      // Fields may arrive in any order; a repeated id overwrites the earlier value.
      switch (ParcelReader.readFieldId(header)) {
        case 1:
          statusCode = ParcelReader.readInt(parcel, header);
          break;
        case 2:
          statusMessage = ParcelReader.readString(parcel, header);
          break;
        case 3:
          pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 4:
          connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
          break;
        case 1000:
          versionCode = ParcelReader.readInt(parcel, header);
          break;
        default:
          ParcelReader.skipField(parcel, header);
      }
    }
    ParcelReader.finishBlock(parcel, end);
    return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
  }
}
