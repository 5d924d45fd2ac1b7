package obfuscated;

/**
 * The web UI's screen traversals that ClientApiBridge reports through IUIBridge.
 */
public enum TraversalType {
    ENUM_CALLABLE_SCREEN_TRAVERSAL,
    ENUM_TAB_TRAVERSAL,
    ENUM_CALLABLE_CONTACT_SELECTED
}
