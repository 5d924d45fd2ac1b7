package obfuscated;

/**
 * What happened to a fence: entered and exited (the Play services transition codes 1 and 2),
 * deleted, or all deleted. getValue() is sent to the web UI as the fence status.
 */
public enum GeofenceTransitionType {
    GEOFENCE_TRANSITION_ENTER(1),
    GEOFENCE_TRANSITION_EXIT(2),
    GEOFENCE_TRANSITION_DELETE(3),
    GEOFENCE_TRANSITION_DELETE_ALL(4);

    private final int value;

    GeofenceTransitionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
