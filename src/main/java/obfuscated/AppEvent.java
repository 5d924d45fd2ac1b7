package obfuscated;

/**
 * App events the controller tracks (trackAppEvent); each one posts its message to the UI handler.
 */
public enum AppEvent {
    ENUM_EVENT_APP_UI_READY,
    ENUM_EVENT_APP_DATA_INIT,
    ENUM_EVENT_APP_NTWK_WAIT
}
