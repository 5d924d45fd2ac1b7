package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Instance ID's InstanceID (play-services-iid, a shut-down service that Maven
 * Central does not serve). No token server can be reached, so getToken issues a random token per
 * sender and scope on this device and keeps it, in the preferences file Instance ID used, until
 * deleteInstanceID revokes them all.
 */
public class InstanceID {
    static final String PREFS = "com.google.android.gms.appid";

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || scope == null) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String key = "token|" + authorizedEntity + "|" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(key, token).commit();
        }
        return token;
    }

    public synchronized void deleteInstanceID() throws IOException {
        prefs.edit().clear().commit();
    }
}
