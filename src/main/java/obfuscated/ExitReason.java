package obfuscated;

/** Why the app exits on its own; StartupActivity.exitAppWithDialog tells the user. */
public enum ExitReason {
    ENUM_APP_EXIT_ROOTED_DEVICE
}
