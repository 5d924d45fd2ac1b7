package obfuscated;

/**
 * Build switches of the log writers. isEncryptionEnabled follows the log encryption setting that
 * LogHelper.initLoggerModule decides (encrypted logs when the profile is loaded).
 */
public class NVersionConst {
    public static boolean isEncryptionEnabled = false;
}
