package com.fenmezo.couchbase;

import android.content.SharedPreferences;
import android.util.Log;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Document;
import com.couchbase.lite.Manager;
import com.couchbase.lite.ManagerOptions;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryEnumerator;
import com.couchbase.lite.QueryRow;
import com.couchbase.lite.replicator.Replication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import obfuscated.AlertController;
import obfuscated.CbLiteInterface;
import obfuscated.CouchbaseConfig;
import obfuscated.DroidApiManager;

/**
 * Holds the app's Couchbase Lite manager and its message database ("pttdata"), registered under
 * ServiceType.ENUM_CBLITE_INTERFACE (ServiceInitializer). CouchbaseAuthSSLManager installs its HTTP
 * client factory (with the database's persistent cookie store) into this manager. The database is
 * replicated with the sync gateway at the user's PTT URL (CouchbaseConfig) and keeps the device's
 * push token and its location fixes as documents. Both stay null until the database is opened,
 * which needs Couchbase Lite's Android context and SQLite storage engine (couchbase-lite-android);
 * without them (on the JVM) the database does not open and the database work finds nothing to do.
 * The push token is kept in the preferences until the database can take it.
 */
public class CouchBaseLiteManager implements CbLiteInterface {

    private static final String TAG = "CouchBaseLiteManager";
    private static final String DB_NAME = "pttdata";
    private static final String PREFS = "couchbase_config";
    private static final String KEY_GCM_TOKEN = "gcmToken";
    private static final String KEY_CSD_MIGRATED = "csdMigrated";
    /** Heartbeat (seconds) while the Couchbase path runs: the hourly alarm the controller sets with it. */
    private static final int DEFAULT_CBL_HBT_TIMER = 3600;

    public static Manager cblManager = null;

    public static Database database = null;

    private static CouchBaseLiteManager instance = null;

    /** Opening, replication and document work run here in order, so a replication starts after the open. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cblite");
        t.setDaemon(true);
        return t;
    });
    private Future<?> openTask;
    private CountDownLatch openLatch = new CountDownLatch(0);
    private Replication pull;
    private Replication push;
    private volatile String syncGatewayTime;
    /** What the replicators reported to this manager since the last dump. */
    private final List<String> pltCallbacks = new ArrayList<String>();
    private final StringBuilder dump = new StringBuilder();

    private CouchBaseLiteManager() {
    }

    public static synchronized CouchBaseLiteManager getInstance() {
        if (instance == null) {
            instance = new CouchBaseLiteManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return DroidApiManager.getContext().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE);
    }

    // ---- database ----

    public synchronized void initCouchBaseLite() {
        if (openTask != null && !openTask.isDone()) {
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        openLatch = latch;
        openTask = worker.submit(new Runnable() {
            public void run() {
                try {
                    open();
                } finally {
                    latch.countDown();
                }
            }
        });
    }

    private void open() {
        try {
            if (cblManager == null) {
                com.couchbase.lite.Context context = (com.couchbase.lite.Context) Class
                        .forName("com.couchbase.lite.android.AndroidContext")
                        .getConstructor(android.content.Context.class).newInstance(DroidApiManager.getContext());
                cblManager = new Manager(context, new ManagerOptions());
            }
            database = cblManager.getDatabase(DB_NAME);
            String token = prefs().getString(KEY_GCM_TOKEN, null);
            if (token != null) {
                saveGcmDocument(token);
            }
        } catch (ReflectiveOperationException | IOException | CouchbaseLiteException | RuntimeException e) {
            Log.w(TAG, "the database did not open: " + e);
        }
    }

    public Object getopenDataBaseObj() {
        return openTask;
    }

    public CountDownLatch mopenDataBase() {
        return openLatch;
    }

    public void cleanUp() {
        worker.execute(new Runnable() {
            public void run() {
                stopReplications();
                Database db = database;
                database = null;
                if (db != null) {
                    try {
                        db.delete();
                    } catch (CouchbaseLiteException e) {
                        Log.w(TAG, "cleanUp: " + e);
                    }
                }
            }
        });
    }

    /** Stops replicating and closes the manager, as the service stops. */
    public void stopLocalServer() {
        worker.execute(new Runnable() {
            public void run() {
                stopReplications();
                if (cblManager != null) {
                    cblManager.close();
                }
                cblManager = null;
                database = null;
            }
        });
    }

    // ---- replication with the sync gateway ----

    public void startPTTPullReplication() {
        worker.execute(new Runnable() {
            public void run() {
                pull = replicate(pull, false);
            }
        });
    }

    public void startPTTPushReplication() {
        worker.execute(new Runnable() {
            public void run() {
                push = replicate(push, true);
            }
        });
    }

    private Replication replicate(Replication current, final boolean toGateway) {
        Database db = database;
        String url = CouchbaseConfig.getInstance().getPttUrl();
        if (db == null || url == null || (current != null && current.isRunning())) {
            return current;
        }
        try {
            Replication replication = toGateway ? db.createPushReplication(new URL(url)) : db.createPullReplication(new URL(url));
            replication.setContinuous(true);
            replication.addChangeListener(new Replication.ChangeListener() {
                public void changed(Replication.ChangeEvent event) {
                    synchronized (pltCallbacks) {
                        pltCallbacks.add((toGateway ? "push " : "pull ") + event);
                    }
                    if (!toGateway && event.getError() == null
                            && event.getStatus() == Replication.ReplicationStatus.REPLICATION_IDLE) {
                        syncGatewayTime = String.valueOf(System.currentTimeMillis());
                    }
                }
            });
            replication.start();
            return replication;
        } catch (IOException e) {
            Log.w(TAG, "no replication with " + url + ": " + e);
            return current;
        }
    }

    private void stopReplications() {
        for (Replication replication : new Replication[] {pull, push}) {
            if (replication != null) {
                replication.stop();
            }
        }
        pull = null;
        push = null;
    }

    public void goOnline() {
        worker.execute(new Runnable() {
            public void run() {
                for (Replication replication : new Replication[] {pull, push}) {
                    if (replication != null) {
                        replication.goOnline();
                    }
                }
            }
        });
    }

    public void goOffline() {
        worker.execute(new Runnable() {
            public void run() {
                for (Replication replication : new Replication[] {pull, push}) {
                    if (replication != null) {
                        replication.goOffline();
                    }
                }
            }
        });
    }

    /** 3 (after login and configuration changes) syncs both ways; 4 (an option changed) pushes. */
    public void takeActionInCbManager(int action) {
        if (action == 3) {
            startPTTPullReplication();
            startPTTPushReplication();
        } else if (action == 4) {
            startPTTPushReplication();
        } else {
            Log.d(TAG, "takeActionInCbManager: no action " + action);
        }
    }

    /** When the last pull from the sync gateway finished, in milliseconds; null after a reset. */
    public String getCbSyncGatewayTime() {
        return syncGatewayTime;
    }

    public void resetSyncGatewayTimeValue() {
        syncGatewayTime = null;
    }

    public int getDefaultCBLHBTTimer() {
        return DEFAULT_CBL_HBT_TIMER;
    }

    // ---- documents ----

    /** The push token goes to the device's document, which the push replication takes to the gateway. */
    public void setGcmToken(final String token) {
        prefs().edit().putString(KEY_GCM_TOKEN, token).commit();
        worker.execute(new Runnable() {
            public void run() {
                saveGcmDocument(token);
            }
        });
    }

    private void saveGcmDocument(String token) {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("type", "gcmInfo");
        properties.put("deviceToken", token);
        properties.put("imei", AlertController.getInstance().getImei());
        properties.put("deviceType", "android");
        put("gcmInfo", properties);
    }

    public void saveLocationDocument(String latLong) {
        final Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("type", "location");
        properties.put("latLong", latLong);
        properties.put("clientReportTime", System.currentTimeMillis());
        worker.execute(new Runnable() {
            public void run() {
                put(null, properties);
            }
        });
    }

    /** Writes the document (a new one when id is null) over its current revision. */
    private void put(String id, Map<String, Object> properties) {
        Database db = database;
        if (db == null) {
            return;
        }
        try {
            Document document = id == null ? db.createDocument() : db.getDocument(id);
            Map<String, Object> current = document.getProperties();
            if (current != null && current.get("_rev") != null) {
                properties.put("_rev", current.get("_rev"));
            }
            document.putProperties(properties);
        } catch (CouchbaseLiteException e) {
            Log.w(TAG, "document not saved: " + e);
        }
    }

    /** The rows of the database in the given mode, empty when it is not open. */
    private List<QueryRow> rows(Query.AllDocsMode mode) {
        List<QueryRow> rows = new ArrayList<QueryRow>();
        Database db = database;
        if (db != null) {
            try {
                Query query = db.createAllDocumentsQuery();
                query.setAllDocsMode(mode);
                for (QueryEnumerator it = query.run(); it.hasNext();) {
                    rows.add(it.next());
                }
            } catch (CouchbaseLiteException e) {
                Log.w(TAG, "query failed: " + e);
            }
        }
        return rows;
    }

    /** The documents the earlier client left of this kind (their "type") that are not migrated yet. */
    public ArrayList getAllMigrationDocuments(String kind) {
        ArrayList<Map<String, Object>> documents = new ArrayList<Map<String, Object>>();
        for (QueryRow row : rows(Query.AllDocsMode.ALL_DOCS)) {
            Map<String, Object> properties = row.getDocumentProperties();
            if (properties != null && kind.equals(properties.get("type")) && !Boolean.TRUE.equals(properties.get("migrated"))) {
                documents.add(properties);
            }
        }
        return documents;
    }

    /** With migrate the engine's PTT history documents are taken over as migrated; without, there is none. */
    public void doCdePttHistoryMigration(final boolean migrate) {
        if (!migrate) {
            return;
        }
        worker.execute(new Runnable() {
            public void run() {
                for (Map<String, Object> properties : (ArrayList<Map<String, Object>>) getAllMigrationDocuments("pttHistory")) {
                    Map<String, Object> migrated = new HashMap<String, Object>(properties);
                    migrated.put("migrated", true);
                    put((String) properties.get("_id"), migrated);
                }
            }
        });
    }

    /**
     * The user's client-specific ("csd") documents become MCData documents, once per number;
     * force runs it again and also takes the documents of other numbers.
     */
    public void migrateCsdToMcdataOnLogin(final String mdn, final boolean force) {
        final Set<String> done = new HashSet<String>(prefs().getStringSet(KEY_CSD_MIGRATED, new HashSet<String>()));
        if (!force && done.contains(mdn)) {
            return;
        }
        worker.execute(new Runnable() {
            public void run() {
                if (database == null) {
                    return;
                }
                for (Map<String, Object> properties : (ArrayList<Map<String, Object>>) getAllMigrationDocuments("csd")) {
                    if (force || String.valueOf(mdn).equals(properties.get("mdn"))) {
                        Map<String, Object> mcdata = new HashMap<String, Object>(properties);
                        mcdata.put("type", "mcdata");
                        put((String) properties.get("_id"), mcdata);
                    }
                }
                done.add(mdn);
                prefs().edit().putStringSet(KEY_CSD_MIGRATED, done).commit();
            }
        });
    }

    // ---- status for the engineering menu ----

    public void getAllPTTConflictDocs() {
        for (QueryRow row : rows(Query.AllDocsMode.ONLY_CONFLICTS)) {
            record("conflict " + row.getDocumentId() + " " + row.getConflictingRevisions().size() + " revisions");
        }
    }

    public void getAllReplicationStatus() {
        for (Replication replication : new Replication[] {pull, push}) {
            if (replication != null) {
                record((replication.isPull() ? "pull " : "push ") + replication.getStatus() + " "
                        + replication.getCompletedChangesCount() + "/" + replication.getChangesCount()
                        + (replication.getLastError() != null ? " " + replication.getLastError() : ""));
            }
        }
    }

    private void record(String line) {
        Log.d(TAG, line);
        synchronized (dump) {
            dump.append(line).append('\n');
        }
    }

    public void dumpPltCallbacks() {
        synchronized (pltCallbacks) {
            for (String line : pltCallbacks) {
                record(line);
            }
            pltCallbacks.clear();
        }
    }

    /** Appends the dump to cbl_dump.txt in the app's files and empties it. */
    public void flushDump() {
        synchronized (dump) {
            try (FileWriter out = new FileWriter(new File(DroidApiManager.getContext().getFilesDir(), "cbl_dump.txt"), true)) {
                out.write(dump.toString());
                dump.setLength(0);
            } catch (IOException e) {
                Log.w(TAG, "flushDump: " + e);
            }
        }
    }
}
