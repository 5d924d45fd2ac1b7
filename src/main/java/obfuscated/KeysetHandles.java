/*
 * Turns the string into a tr0 via two static factory calls.
 */
package obfuscated;

import java.security.GeneralSecurityException;

public abstract class KeysetHandles {
    public static tr0 getKeysetHandle(String str) throws GeneralSecurityException {
        return tr0.a(i61.b().a(str));
    }
}
