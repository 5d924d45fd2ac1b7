package obfuscated;

/**
 * Receives alerts posted to a queue.
 */
public interface PluginHolder {
  void onReceive(AlertInfo alert);
}
