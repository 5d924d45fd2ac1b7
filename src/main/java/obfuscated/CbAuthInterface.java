package obfuscated;

/**
 * The Couchbase authentication service (ServiceType.ENUM_CBAUTH_INTERFACE): the TLS set-up of
 * Couchbase Lite's HTTP client and the digest authentication of the session.
 */
public interface CbAuthInterface {
    boolean initializeCbSSL();

    boolean doDigestAuthentication();
}
