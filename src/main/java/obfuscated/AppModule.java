package obfuscated;

/**
 * Type of the controller's appModule field, which nothing registers or calls yet.
 */
public interface AppModule {
}
