package obfuscated;

/**
 * Receiver of 3XX EEI events, registered in ServiceRegistry under
 * ServiceType.ENUM_ON_EEI_EVENT_INTERFACE. CallManager hands it the raw event string; without a
 * registered listener the event takes the generic path.
 */
public interface EeiEventListener {
    void onEEIEvent(String event);
}
