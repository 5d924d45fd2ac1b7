package obfuscated;

/**
 * Unchecked exception that carries another Throwable as its cause.
 */
public class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable throwable) {
        super(throwable);
    }
}
