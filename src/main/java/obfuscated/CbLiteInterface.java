package obfuscated;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * The Couchbase Lite facade registered under ServiceType.ENUM_CBLITE_INTERFACE (the same object
 * that is reached as ManagerInterface): database opening, replication with the sync gateway,
 * online/offline state and the history migrations.
 */
public interface CbLiteInterface extends ManagerInterface {

    void initCouchBaseLite();

    /** The database-open task, null when no open was started. */
    Object getopenDataBaseObj();

    /** Counted down when the database open has finished. */
    CountDownLatch mopenDataBase();

    void goOnline();

    void goOffline();

    void startPTTPullReplication();

    void startPTTPushReplication();

    void resetSyncGatewayTimeValue();

    /** The heartbeat timer (seconds) to use while the Couchbase path is active. */
    int getDefaultCBLHBTTimer();

    void migrateCsdToMcdataOnLogin(String mdn, boolean force);

    void doCdePttHistoryMigration(boolean migrate);

    /** The migration documents of the given kind ("pttHistory"), empty when there are none. */
    ArrayList getAllMigrationDocuments(String kind);

    void getAllPTTConflictDocs();

    void getAllReplicationStatus();

    void stopLocalServer();

    /** The push token of this device, kept for the sync gateway's notifications. */
    void setGcmToken(String token);

    /** Writes the platform callbacks recorded so far to the dump (debug menu). */
    void dumpPltCallbacks();

    /** Flushes the dump to its file. */
    void flushDump();
}
