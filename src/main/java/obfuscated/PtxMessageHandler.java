package obfuscated;

/**
 * What the page learns of push-to-x messages as PTXMgmtPlugin handles them
 * (ActivityTracker.getMessageHandler): a crossed geofence, a new message, a thread read or unread.
 */
public interface PtxMessageHandler {
    void notifyGeoFenceCrossed(String action);

    void notifyPtxMessage(PtxMessageType messageType, String title, String text);

    void updateThreadRead(String threadId, boolean unread);
}
