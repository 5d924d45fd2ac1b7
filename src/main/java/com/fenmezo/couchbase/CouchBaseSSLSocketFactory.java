/*
 * SSL socket factory subclass whose protected constructor passes a null underlying factory to its
 * parent.
 */
package com.fenmezo.couchbase;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class CouchBaseSSLSocketFactory extends SSLSocketFactory {

    protected CouchBaseSSLSocketFactory() {
        super((javax.net.ssl.SSLSocketFactory) null);

    }
}
