/*
 * Rebuilds a WakeLockEvent from a Parcel. Each field header gives an id, and the matching reader
 * fills one local variable. Unknown ids are skipped, so any value not present keeps its zero,
 * false or null default. After the loop, the locals are passed to the WakeLockEvent constructor in
 * that constructor's own argument order.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
      // end marks where this object's fields stop inside the parcel and bounds the loop below.
      int end = ParcelReader.validateHeader(parcel);
      int versionCode = 0;
      int eventType = 0;
      int wakeLockType = 0;
      int deviceState = 0;
      boolean acquiredWithTimeout = false;
      long timeMillis = 0L;
      long elapsedRealtime = 0L;
      long timeout = 0L;
      String wakeLockName = null;
      ArrayList callingPackages = null;
      String eventKey = null;
      String secondaryName = null;
      String hostPackage = null;
      String tag = null;
      float powerPercentage = 0.0F;
      // Reads until the data position reaches end. Fields may therefore arrive in any order, and a
      // repeated id overwrites the earlier value.
      while (parcel.dataPosition() < end) {
          int fieldHeader = ParcelReader.readHeader(parcel);
          switch (ParcelReader.getFieldId(fieldHeader)) {
              case 1:
                  versionCode = ParcelReader.readInt(parcel, fieldHeader);
                  break;
              case 2:
                  timeMillis = ParcelReader.readLong(parcel, fieldHeader);
                  break;
              case 3:
              // Ids 3, 7 and 9 are not read. They share the default branch and are skipped like
              // any unknown id.
              case 7:
              case 9:
              default:
                  ParcelReader.skipField(parcel, fieldHeader);
                  break;
              case 4:
                  wakeLockName = ParcelReader.readString(parcel, fieldHeader);
                  break;
              case 5:
                  wakeLockType = ParcelReader.readInt(parcel, fieldHeader);
                  break;
              case 6:
                  callingPackages = ParcelReader.readStringList(parcel, fieldHeader);
                  break;
              case 8:
                  elapsedRealtime = ParcelReader.readLong(parcel, fieldHeader);
                  break;
              case 10:
                  secondaryName = ParcelReader.readString(parcel, fieldHeader);
                  break;
              case 11:
                  eventType = ParcelReader.readInt(parcel, fieldHeader);
                  break;
              case 12:
                  eventKey = ParcelReader.readString(parcel, fieldHeader);
                  break;
              case 13:
                  hostPackage = ParcelReader.readString(parcel, fieldHeader);
                  break;
              case 14:
                  deviceState = ParcelReader.readInt(parcel, fieldHeader);
                  break;
              case 15:
                  powerPercentage = ParcelReader.readFloat(parcel, fieldHeader);
                  break;
              case 16:
                  timeout = ParcelReader.readLong(parcel, fieldHeader);
                  break;
              case 17:
                  tag = ParcelReader.readString(parcel, fieldHeader);
                  break;
              case 18:
                  // As the last case in the switch, it needs no break.
                  acquiredWithTimeout = ParcelReader.readBoolean(parcel, fieldHeader);
          }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      // The argument order differs from the id order: eventType from id 11 is third, and eventKey
      // from id 12 is seventh. Keep this call aligned with the constructor's parameters when
      // adding a field.
      return new WakeLockEvent(versionCode, timeMillis, eventType, wakeLockName, wakeLockType, callingPackages, eventKey, elapsedRealtime, deviceState, secondaryName, hostPackage, powerPercentage, timeout, tag, acquiredWithTimeout);
  }
  

  @Override
  public final Object[] newArray(int size) {
    return new WakeLockEvent[size];
  }
}
