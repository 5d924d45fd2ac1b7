package obfuscated;

/**
 * Type of the controller's optionsListener field, which nothing registers or calls yet.
 */
public interface OptionsListener {
}
