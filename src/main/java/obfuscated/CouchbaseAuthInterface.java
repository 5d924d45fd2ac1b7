package obfuscated;

/**
 * Service the controller looks up under ENUM_CBAUTH_INTERFACE; the calls below are the ones it
 * makes.
 */
public interface CouchbaseAuthInterface {
}
