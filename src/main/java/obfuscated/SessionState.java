package obfuscated;

/** Session switches of the PTT session and of the app launch. */
public class SessionState {
    public static boolean launchAllowed = false;
    public static boolean pttSessionActive = false;

}
