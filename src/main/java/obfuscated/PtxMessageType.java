package obfuscated;

/**
 * The kind of a PTX message, as its notification shows it.
 */
public enum PtxMessageType {
    PTX_TEXT,
    PTX_IMAGE,
    PTX_AUDIO,
    PTX_VIDEO,
    PTX_LOCATION,
    PTX_FILE
}
