/*
 * Holds a lazily created singleton of this class, while its two static accessors return the shared
 * CouchBaseLiteManager and CouchbaseAuthSSLManager instances directly, without needing
 * getInstance.
 */
package com.fenmezo.MultimediaOpearations;

import com.fenmezo.couchbase.CouchBaseLiteManager;
import com.fenmezo.couchbase.CouchbaseAuthSSLManager;

public class CouchHandler  {

    private CouchHandler() {
    }

    private static CouchHandler instance;

    public static CouchBaseLiteManager couchBaseInstance() {
        return CouchBaseLiteManager.getInstance();
    }

    public static CouchbaseAuthSSLManager couchbaseAuthInstance() {
        return CouchbaseAuthSSLManager.getInstance();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CouchHandler getInstance() {
        if (instance == null) {
            instance = new CouchHandler();
        }
        return instance;
    }
}
