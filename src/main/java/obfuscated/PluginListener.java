package obfuscated;

/**
 * Type of the controller's pluginListener field, which nothing registers or calls yet.
 */
public interface PluginListener {
}
