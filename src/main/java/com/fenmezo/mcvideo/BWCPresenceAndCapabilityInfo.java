package com.fenmezo.mcvideo;

/** The presence a body-worn camera publishes (ExternalCamera.publishPresence). */
public class BWCPresenceAndCapabilityInfo {
    public enum PresenceStatus {
        ONLINE,
        OFFLINE
    }
}
