package androidx.media3.transformer;

/**
 * Stand-in for Media3 Transformer's ExportException (androidx.media3:media3-transformer, not
 * served): why an export failed.
 */
public final class ExportException extends Exception {
    public static final int ERROR_CODE_ENCODING_FORMAT_UNSUPPORTED = 4003;

    public final int errorCode;

    ExportException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
