package obfuscated;

/**
 * One fence the engine configured (KN_Fence_ConfigInfo): its trigger id, owner and group, the
 * service (geo or blast), operation and mode, the circle (latitude, longitude, radius in metres),
 * angles and compute interval, the period and remaining period in milliseconds, the tone, and the
 * last transition seen for it (eventType).
 */
public class GeofenceInfo {

    private String triggerId;
    private String fenceOwner;
    private String groupId;
    private int fenceService;
    private int fenceOp;
    private int fenceMode;
    private double latitude;
    private double longitude;
    private long radius;
    private long offsetAngle;
    private long includedAngle;
    private long computeInterval;
    private long duration;
    private long remainingPeriod;
    private String toneId;
    private int toneType;
    private int eventType;

    public String getTriggerId() { return triggerId; }
    public void setTriggerId(String triggerId) { this.triggerId = triggerId; }

    public void setFenceOwner(String fenceOwner) { this.fenceOwner = fenceOwner; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public int getFenceService() { return fenceService; }
    public void setFenceService(int fenceService) { this.fenceService = fenceService; }

    public void setFenceOp(int fenceOp) { this.fenceOp = fenceOp; }

    public void setFenceMode(int fenceMode) { this.fenceMode = fenceMode; }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }

    public long getRadius() { return radius; }
    public void setRadius(long radius) { this.radius = radius; }

    public void setOffsetAngle(long offsetAngle) { this.offsetAngle = offsetAngle; }

    public void setIncludedAngle(long includedAngle) { this.includedAngle = includedAngle; }

    public void setComputeInterval(long computeInterval) { this.computeInterval = computeInterval; }

    /** The fence period in milliseconds; it is the fence's duration. */
    public void setPeriod(long periodMs) { this.duration = periodMs; }
    public long getDuration() { return duration; }

    public long getRemainingPeriod() { return remainingPeriod; }
    public void setRemainingPeriod(long remainingPeriod) { this.remainingPeriod = remainingPeriod; }

    public String getToneId() { return toneId; }
    public void setToneId(String toneId) { this.toneId = toneId; }

    public int getToneType() { return toneType; }
    public void setToneType(int toneType) { this.toneType = toneType; }

    public int getEventType() { return eventType; }
    public void setEventType(int eventType) { this.eventType = eventType; }
}
