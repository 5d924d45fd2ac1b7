package obfuscated;

/**
 * A position sample: time starts at -1 and the coordinates and accuracy at 0 until they are set.
 */
public class GeoFenceLocationData {
	public double latitude = 0;
	public double longitude = 0;
	public long time = -1;
	public float accuracy = 0;
	
	public float getAccuracy() {
		return accuracy;
	}

		/**
     * Sets the latitude.
     * @param latitude latitude value
     */
    public void setLatitude(double latitude) {
		LogHelper.log("GeoFenceLocationData", "setLatitude : " + latitude);
        this.latitude = latitude;
    }

    /**
     * Sets the accuracy.
     * @param accuracy accuracy value
     */
    public void setAccuracy(float accuracy) {
		LogHelper.log("GeoFenceLocationData", "setAccuracy : " + accuracy);
        this.accuracy = accuracy;
    }

    /**
     * Sets the time.
     * @param time time value
     */
    public void setTime(long time) {
    	LogHelper.log("GeoFenceLocationData", "setTime : " + time);
        this.time = time;
    }

    public double getLatitude() {
    	return latitude;
    }

    /**
     * Sets the longitude.
     * @param longitude longitude value.
     */
    public void setLongitude(double longitude) {
    	LogHelper.log("GeoFenceLocationData", "setLongitude : " + longitude);
        this.longitude = longitude;
    }
    
    public double getLongitude() {
    	return longitude;
    }
}
