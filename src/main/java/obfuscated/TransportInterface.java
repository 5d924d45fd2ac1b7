package obfuscated;

/**
 * The link to a connected accessory (registered under ENUM_TRANSPORT_INTERFACE), as
 * com.fenmezo.util.accesory.interfaces.ITransportManager: requests to the accessory and acks for
 * its events.
 */
public interface TransportInterface {
    void sendRequest(EventRequest request);

    void sendAck(AccessoryEventType eventType, AccessoryEventStatus status);
}
