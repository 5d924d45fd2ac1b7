/*
 * Handles geofence transition broadcasts by moving the decoding off the receiving thread and onto
 * a small pool of background threads. Each GeofencingEvent is checked for an error first. For
 * enter and exit transitions, the triggering location and the request id of each triggering fence
 * are recorded with GeoFenceTracker. The entry and exit ids are then reported together in one
 * informFenceAlert call. An event carries one transition, so at most one of the two lists is
 * filled; for any other transition both lists are empty but still reported.
 */
package com.fenmezo.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.Geofence;
import obfuscated.GeoFenceTracker;
import obfuscated.LogHelper;

public class GeofenceReceiver extends BroadcastReceiver {
    /**
     * Two threads are shared by every receiver instance, so at most two events are decoded at the
     * same time. They are daemon threads so that they never keep the JVM alive on their own.
     */
    private static final ExecutorService SHARED_EXECUTOR = Executors.newFixedThreadPool(2,  new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = Executors.defaultThreadFactory().newThread(r);
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * The executor is public and non-final, so one instance can be given a different executor; by
     * default it uses the shared pool.
     */
    public ExecutorService executor = SHARED_EXECUTOR;

    /**
     * The caller's thread only logs and queues a task; the event is parsed later on an executor
     * thread, which is why the intent is final. The catch covers only the logging and the
     * submission, such as a rejected task; exceptions thrown inside run() happen on the worker
     * thread and are not seen here.
     */
    public final void processGeoFenceAlerts(final Intent intent) {
        try {
            LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, GeofenceReceiver.class.getName(), LogHelper.PLT_TAG, "Entry handleFirmwareGeoFenceAlerts");

            executor.execute(new Runnable() {
                @Override
                public void run() {

                    List<Geofence>triggeringFences;
                    Location location;
                    ArrayList<String> entryFencesList = new ArrayList<String>();
                    ArrayList<String> exitFenceList = new ArrayList<String>();

                    GeofencingEvent event = GeofencingEvent.fromIntent(intent);
                    // An error event returns before any tracker call, so neither the location nor
                    // informFenceAlert is updated for it.
                    if (event.hasError()) {
                        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.SYSTEM_PLT_TAG, "Geo fence event error : " + GeofenceStatusCodes.getStatusCodeString(event.getErrorCode()));
                        return;
                    }
                    int transition = event.getGeofenceTransition();
                    LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, GeofenceReceiver.class.getName(), LogHelper.SYSTEM_PLT_TAG, "Geo fence event happened : " + transition);
                    // 1 = entry, 2 = exit
                    if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        location = event.getTriggeringLocation();
                        // The triggering location is stored even when it is null, so an event
                        // without a location replaces any earlier value with null.
                        GeoFenceTracker.getInstance().setReceiverLocation(location);
                        if (location != null)
                            LogHelper.logFormatted(GeofenceReceiver.class.getName(), "entry location : " + location.getLatitude() + ", " + location.getLongitude());
                        else
                            LogHelper.logFormatted(GeofenceReceiver.class.getName(), "Geo fence entry location not found");

                        triggeringFences = event.getTriggeringGeofences();
                        for (Geofence item : triggeringFences) {
                        	// Each fence is updated one by one before the batch report; a request
                        	// id that appears twice is updated twice and listed twice.
                        	GeoFenceTracker.getInstance().updateFenceEvent(1, item.getRequestId());
                            entryFencesList.add(item.getRequestId());
                        }
                    }
                    else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                        location = event.getTriggeringLocation();
                        GeoFenceTracker.getInstance().setReceiverLocation(location);
                        if (location != null)
                            LogHelper.logFormatted(GeofenceReceiver.class.getName(), "exit location : " + location.getLatitude() + ", " + location.getLongitude());
                        else
                            LogHelper.logFormatted(GeofenceReceiver.class.getName(), "Geo fence exit location not found");

                        triggeringFences = event.getTriggeringGeofences();
                        for (Geofence item : triggeringFences) {
                        	GeoFenceTracker.getInstance().updateFenceEvent(2, item.getRequestId());
                            exitFenceList.add(item.getRequestId());
                        }
                    }
                    else {
                        // A dwell transition (value 4) ends up here and leaves both lists empty.
                        LogHelper.logFormattedP3(GeofenceReceiver.class.getName(), "Geo fence transition neither entry nor exit.");
                    }

                    LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, GeofenceReceiver.class.getName(), LogHelper.PLT_TAG, "CALLED informFenceAlert");
                    // This runs for every event that is not an error, including the unmatched
                    // branch, so the tracker may receive two empty lists.
                    GeoFenceTracker.getInstance().informFenceAlert(entryFencesList, exitFenceList);
                }
            });
        }
        catch (Exception ex) {
            LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.SYSTEM_PLT_TAG, "processGeoFenceAlerts : " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.SYSTEM_PLT_TAG, "Geo fence onReceive called: processGeoFenceAlerts");
        // onReceive only queues the work and returns; the event is processed later on the pool.
        processGeoFenceAlerts(intent);
    }

}
