package obfuscated;

/** State shared between the controller's threads; the controller keeps one instance. */
public class SharedState {
}
