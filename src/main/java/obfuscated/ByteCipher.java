package obfuscated;

import java.security.GeneralSecurityException;

/** Processes bytes with the keys set by {@link #setKeys(byte[], byte[])}. */
public interface ByteCipher {

  /** Sets the encryption keys using the specified {@code secretKey} and {@code ivParameter}. */
  void setKeys(byte[] secretKey, byte[] ivParameter) throws GeneralSecurityException;

  /** Applies processing and returns the result. */
  byte[] process(byte[] input) throws GeneralSecurityException;
}
