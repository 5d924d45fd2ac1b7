package com.fenmezo.couchbase;

import com.couchbase.lite.Database;
import com.couchbase.lite.Manager;

/**
 * Holds the app's Couchbase Lite manager and its message database. CouchbaseAuthSSLManager installs
 * its HTTP client factory (with the database's persistent cookie store) into this manager. Both stay
 * null until the Couchbase Lite Android database is opened, which needs Android's SQLite storage
 * engine and cannot open on the JVM.
 */
public class CouchBaseLiteManager {

    public static Manager cblManager = null;

    public static Database database2 = null;

    private static CouchBaseLiteManager instance = null;

    private CouchBaseLiteManager() {
    }

    public static synchronized CouchBaseLiteManager getInstance() {
        if (instance == null) {
            instance = new CouchBaseLiteManager();
        }
        return instance;
    }
}
