package obfuscated;

/**
 * The name of the device account the native contacts are synced under, once it is known.
 */
public class AccountNameHolder {
    public static String accountName;
}
