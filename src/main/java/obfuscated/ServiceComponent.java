package obfuscated;

/**
 * Type of the controller's serviceComponent field, which nothing registers or calls yet.
 */
public interface ServiceComponent {
}
