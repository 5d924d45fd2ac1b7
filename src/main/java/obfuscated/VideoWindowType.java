package obfuscated;

/**
 * What the video call window shows: the local camera preview or the received video.
 */
public enum VideoWindowType {
    ENUM_VIDEO_WINDOW_PREVIEW,
    ENUM_VIDEO_WINDOW_RENDER
}
