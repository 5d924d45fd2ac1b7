package obfuscated;

/**
 * The call screen as the controller drives it on small-screen and watch devices
 * (PttManager.getCallScreenListener()).
 */
public interface CallScreenListener {

    /** A call-screen event code (the controller sends 0 and, on watches, 20 for an incoming call). */
    void onEvent(int event);

    void onVideoCallIncoming();

    void showVideoCallScreen();
}
