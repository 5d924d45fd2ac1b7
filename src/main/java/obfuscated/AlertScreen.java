package obfuscated;

/** The alert screen; tells whether it is on display. */
public class AlertScreen {
    /** Set by the alert screen while it is visible. */
    public static volatile boolean isVisible;
}
