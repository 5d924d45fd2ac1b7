/*
 * A single byte-array transform chosen by an integer mode, which may throw
 * GeneralSecurityException.
 */
package obfuscated;

import java.security.GeneralSecurityException;

public interface CipherOperation {
	byte[] process(byte[] input, int mode) throws GeneralSecurityException;
}
