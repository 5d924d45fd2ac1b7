package obfuscated;

/** Network constants of the engine binding. */
public final class NetConstants {

    /** The address reported when an interface has no IPv4 address (the unspecified address). */
    public static String defaultIpAddress = "0.0.0.0";

    private NetConstants() {
    }
}
