package obfuscated;

/**
 * Told by the video trimmer when its video has loaded.
 */
public interface ActivityCallback {
    void onVideoLoaded();
}
