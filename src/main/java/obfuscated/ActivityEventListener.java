package obfuscated;

/**
 * The video trimmer's user actions and outcome: trimming started, cancel (from the camera or not),
 * retake, the cancel button, and a failed compression.
 */
public interface ActivityEventListener {
    void onTrimStarted();

    void onCancel(boolean isFromCamera, boolean isTrimmed);

    void onRetake();

    void onCancelClicked();

    void onCompressionError();
}
