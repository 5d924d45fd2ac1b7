package obfuscated;

/**
 * Argument checks that fail fast on a missing argument.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
