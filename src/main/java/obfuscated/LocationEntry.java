package obfuscated;

/**
 * Last known location and device status of a user in emergency, kept per tel URI by the alert
 * queue. Location values are kept as the engine reports them (strings).
 */
public class LocationEntry {

	private String telUri;
	private String targetId;
	private int batteryAvailability;
	private int cellSignalStrength;
	private int wifiSignalStrength;
	private boolean batteryCharging;
	private String cellId;
	private String horizontalAccuracy;
	private String verticalAccuracy;
	private String lac;
	private String latitude;
	private String longitude;
	private String mcc;
	private String mnc;
	private String timeStamp;
	private String altitude;
	private long localTime = System.currentTimeMillis();

	public String getTelUri() { return telUri; }
	public void setTelUri(String telUri) { this.telUri = telUri; }

	public String getTargetId() { return targetId; }
	public void setTargetId(String targetId) { this.targetId = targetId; }

	public int getBatteryLevel() { return batteryAvailability; }
	public int getBatteryAvailability() { return batteryAvailability; }
	public void setBatteryAvailability(int batteryAvailability) { this.batteryAvailability = batteryAvailability; }

	public int getCellSignal() { return cellSignalStrength; }
	public int getCellSignalStrength() { return cellSignalStrength; }
	public void setCellSignalStrength(int cellSignalStrength) { this.cellSignalStrength = cellSignalStrength; }

	public int getWifiSignal() { return wifiSignalStrength; }
	public int getWifiSignalStrength() { return wifiSignalStrength; }
	public void setWifiSignalStrength(int wifiSignalStrength) { this.wifiSignalStrength = wifiSignalStrength; }

	public boolean getBatteryStatus() { return batteryCharging; }
	public boolean isBatteryCharging() { return batteryCharging; }
	public void setBatteryCharging(boolean batteryCharging) { this.batteryCharging = batteryCharging; }

	public String getCellId() { return cellId; }
	public void setCellId(String cellId) { this.cellId = cellId; }

	public String getHorizontalAccuracy() { return horizontalAccuracy; }
	public void setHorizontalAccuracy(String horizontalAccuracy) { this.horizontalAccuracy = horizontalAccuracy; }

	public String getVerticalAccuracy() { return verticalAccuracy; }
	public void setVerticalAccuracy(String verticalAccuracy) { this.verticalAccuracy = verticalAccuracy; }

	public String getLac() { return lac; }
	public void setLac(String lac) { this.lac = lac; }

	public String getLatitude() { return latitude; }
	public void setLatitude(String latitude) { this.latitude = latitude; }

	public String getLongitude() { return longitude; }
	public void setLongitude(String longitude) { this.longitude = longitude; }

	public String getMcc() { return mcc; }
	public void setMcc(String mcc) { this.mcc = mcc; }

	public String getMnc() { return mnc; }
	public void setMnc(String mnc) { this.mnc = mnc; }

	public String getTime() { return timeStamp; }
	public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }

	public String getAltitude() { return altitude; }
	public void setAltitude(String altitude) { this.altitude = altitude; }

	public long getLocalTime() { return localTime; }
	public void setLocalTime(long localTime) { this.localTime = localTime; }
}
