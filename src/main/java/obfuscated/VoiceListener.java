package obfuscated;

/**
 * Type of the controller's voiceListener field, which nothing registers or calls yet.
 */
public interface VoiceListener {
}
