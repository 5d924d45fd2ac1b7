package obfuscated;

/** Screen events of the app that LifeCycleDelegator reports to the engine (APIAgent.informAppStateToCDE2). */
public enum CdeAppEvent {
    ENUM_EVENT_APP_SCREEN_OFF,
    ENUM_EVENT_APP_SCREEN_ON
}
