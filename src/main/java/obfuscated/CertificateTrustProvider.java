/*
 * Defines how an SSL socket factory is mapped to an X509 trust manager, with static fallbacks in
 * Defaults.
 */
package obfuscated;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public interface CertificateTrustProvider {

    boolean isTrustRequired();

    X509TrustManager trustManagerFor(SSLSocketFactory sslSocketFactory);

    boolean hasCustomTrustManager(SSLSocketFactory sslSocketFactory);

    /**
     * Default implementations for the interface methods.
     */
    abstract class Defaults {
        /**
         * Always returns false and ignores both arguments.
         */
        public static boolean hasCustomTrust(CertificateTrustProvider provider, SSLSocketFactory sslSocketFactory) {
            return false;
        }

        /**
         * Always returns null whatever arguments are passed.
         */
        public static X509TrustManager defaultTrustManager(CertificateTrustProvider provider, SSLSocketFactory sslSocketFactory) {
            return null;
        }
    }
}
