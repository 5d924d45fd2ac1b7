package obfuscated;

/**
 * Empty abstract base type with no members.
 */
public abstract class CryptoBase {
}
