package obfuscated;

/**
 * The video call screen's stream control as the controller reaches it around GSM calls
 * (PttManager.getVideoHandler()).
 */
public interface VideoHandler {

    void pauseVideoCall();

    void resumeVideoCall();
}
