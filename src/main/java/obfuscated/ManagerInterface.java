package obfuscated;

/**
 * The Couchbase Lite manager as the controller, the policy and the location code reach it under
 * ServiceType.ENUM_CBLITE_INTERFACE: its database housekeeping and its location documents.
 */
public interface ManagerInterface {

    /** Runs one of the manager's numbered actions (3 after login and config changes, 4 from the options). */
    void takeActionInCbManager(int action);

    /** Deletes the local databases. */
    void cleanUp();

    /** Stores a "latitude,longitude" fix as a location document. */
    void saveLocationDocument(String latLong);

    /** The sync gateway's time as last reported to the manager. */
    String getCbSyncGatewayTime();
}
