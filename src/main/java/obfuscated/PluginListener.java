package obfuscated;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface PluginListener {

}
