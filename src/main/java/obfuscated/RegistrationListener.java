package obfuscated;

/**
 * Type of the controller's registrationListener field, which nothing registers or calls yet.
 */
public interface RegistrationListener {
}
