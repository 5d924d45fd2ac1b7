package obfuscated;

/**
 * Video play position updates: the position, the duration and the percentage played.
 */
public interface ProgressListener {
    void onProgress(double position, int duration, float percent);
}
