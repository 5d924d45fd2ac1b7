/*
 * Keeps one process-wide list of KMS clients and returns the first client, in list order, whose
 * supports check accepts a URI.
 */
package obfuscated;

import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages a static list of KMS clients.
 */
public abstract class KmsClientRegistry {
  public final static CopyOnWriteArrayList<KmsClient> kmsClients = new CopyOnWriteArrayList<>();

  public static KmsClient getClient(String uri) throws GeneralSecurityException {
    for (KmsClient client : kmsClients) {
      if (client.supports(uri)) {
        return client;
      }
    }
    // Reached when the list is empty or no client matches, so callers get a checked exception
    // rather than null.
    throw new GeneralSecurityException("No KMS client does support: " + uri);
  }
}
