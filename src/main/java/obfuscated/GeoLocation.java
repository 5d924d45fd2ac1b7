package obfuscated;

import android.location.Location;
import com.kn.jni.KN_LocationInfo;

/** Where a status message was sent from (StatusMessageValue.getLocation), in the engine's form. */
public class GeoLocation {
    private final Location location;

    public GeoLocation(Location location) {
        this.location = location;
    }

    public KN_LocationInfo getLocationInfo() {
        KN_LocationInfo info = new KN_LocationInfo();
        info.setLatitude(String.valueOf(location.getLatitude()));
        info.setLongitude(String.valueOf(location.getLongitude()));
        info.setHoriztlAccuracy(String.valueOf(location.getAccuracy()));
        info.setAltitude(String.valueOf(location.getAltitude()));
        info.setTimeStamp(String.valueOf(location.getTime()));
        return info;
    }
}
