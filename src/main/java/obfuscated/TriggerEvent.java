package obfuscated;

import com.kn.jni.KN_LOCATION_TRIGGER_IDS;

/**
 * One location trigger waiting to be sent to the engine: its id (KN_LOCATION_TRIGGER_MAX until
 * set), when it was raised, its GPS timeout and whether it is the one the GPS timer runs for.
 */
public class TriggerEvent {

    private KN_LOCATION_TRIGGER_IDS triggerId = KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_MAX;
    private long timestamp;
    private long timeoutSeconds;
    private boolean active;
    private boolean emergency;

    public KN_LOCATION_TRIGGER_IDS getTriggerId() {
        return triggerId;
    }

    public void setTriggerId(KN_LOCATION_TRIGGER_IDS triggerId) {
        this.triggerId = triggerId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEmergency(boolean emergency) {
        this.emergency = emergency;
    }

    /** A trigger counts while it has an id; the MAX id means none. */
    public boolean isValid() {
        return triggerId != KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_MAX;
    }
}
