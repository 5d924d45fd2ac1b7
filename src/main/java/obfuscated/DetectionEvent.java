package obfuscated;

/**
 * Lone-worker and person-down events that raise the pre-alarm; the web UI sends back the
 * ordinal as "detectionEvent".
 */
public enum DetectionEvent {
   ENUM_EVENT_LONE_WORKER_INACTIVITY,
   ENUM_EVENT_PERSON_DOWN_INACTIVITY,
   ENUM_EVENT_FREE_FALL,
   ENUM_EVENT_ANGLE_ALERT
}
