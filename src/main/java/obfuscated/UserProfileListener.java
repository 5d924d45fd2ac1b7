package obfuscated;

/**
 * Type of the controller's m_contactListener field, which nothing registers or calls yet.
 */
public interface UserProfileListener {
}
