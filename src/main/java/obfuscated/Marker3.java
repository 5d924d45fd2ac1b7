package obfuscated;

/**
 * Empty marker implementation with no state or behavior.
 */
public final class Marker3 implements Marker {}
