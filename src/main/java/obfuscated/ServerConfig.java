package obfuscated;

/** Configuration the server sends for calls and announcements. */
public final class ServerConfig {
    static volatile boolean pendingOutgoingCall;
    static volatile int audioSetting;
    static volatile boolean announcementSupported;

    private ServerConfig() {
    }

    public static boolean hasPendingOutgoingCall() {
        return pendingOutgoingCall;
    }

    public static int getAudioSetting() {
        return audioSetting;
    }

    public static boolean isAnnouncementSupported() {
        return announcementSupported;
    }
}
