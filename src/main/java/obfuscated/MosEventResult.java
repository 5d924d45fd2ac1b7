package obfuscated;

/**
 * Outcome of a call event reported for voice-quality (MOS) tracking.
 */
public enum MosEventResult {
    MOS_EVENT_SUCCESS;
}
