/*
 * Keeps a cache of fences received from the engine, keyed by trigger id, and tracks whether the
 * device is inside or outside each one. On GPS phones, new or changed fences go to the Play
 * Services geofencing client with a shared broadcast PendingIntent, and a fused location callback
 * keeps the latest fix. On other phones, a LocationFixRequest supplies positions,
 * calculateEntryExitList compares distances with radii, and a one-minute timer repeats the check.
 * processGeoFenceInfo queues pending fences in rcvdFenceList; addGeoFence or validateLatLng then
 * handles them, and informCdeFenceCreationResult reports failures and clears the queue. A
 * replaceable CountDownLatch orders background checks, timer runs and result reports, and entry or
 * exit changes go to BlastToneManager, the PDS helper and the engine.
 */
package obfuscated;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.kn.jni.KN_FEATURE_SET_BITS;
import com.kn.jni.KN_FENCE_SERVICE_E;
import com.kn.jni.KN_Fence_ConfigInfo;
import com.kn.jni.KN_GENERIC_API_ID;
import com.kn.jni.KN_LOCATION_TRIGGER_IDS;
import com.fenmezo.geofence.GeofenceReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are public and are changed from Play Services completion listeners, the fused callback,
 * the Timer thread and executor threads. Only processGeoFenceInfo and addGeoFence are
 * synchronized, so any new method that touches the shared lists must keep the same order of steps
 * as the existing ones.
 */
public class GeoFenceTracker {
    private static final String TAG = "com.fenmezo.geofence.GeoFenceManager";

    /**
     * Every fence currently known, keyed by trigger id. When it becomes empty, each teardown path
     * stops the location source: fused updates and the PendingIntent on GPS phones, and the wake
     * lock, timer and reporter elsewhere.
     */
    public HashMap<String, GeofenceInfo> fenceCache = new HashMap<>();
    /**
     * Written by addGeoFence and its listeners and read by informCdeFenceCreationResult. When
     * true, every pending fence counts as registered. When false, every pending fence is reported
     * as failed.
     */
    public boolean geofenceAdded = false;
    /**
     * Fences received since the last result report that still need registering or validating. Its
     * entries are the same objects stored in fenceCache, which is what lets removeFenceFromMap
     * remove them by reference.
     */
    public ArrayList<GeofenceInfo> rcvdFenceList = new ArrayList<>();
    public CountDownLatch initLatch = new CountDownLatch(1);

    /**
     * The callback and the request are both built by prepareFusedLocationData.
     * requestFusedLocationUpdates needs both of them to be non-null.
     */
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;

    /**
     * The timer and the task are set together by startGeoFenceTimer and nulled together by
     * cancelGeoFenceTimer.
     */
    public Timer timer = null;
    public TimerTask timerTask = null;

    /**
     * Created on first use by getInstance and then reused for every later call.
     */
    public static GeoFenceTracker instance;

    /**
     * Trigger ids that failed the coordinate check or the Geofence builder. They are merged into
     * the failure report and then cleared.
     */
    public ArrayList<String> failedFenceIds = new ArrayList<>();

    /**
     * The feature-phone position source. getGeoFenceLocationData also uses it to format location
     * data. cancelFeaturePhoneLocationUpdates nulls it.
     */
    public LocationFixRequest locationReporting = null;
    /**
     * Cached so that registration and removeAllGeoFences use the same PendingIntent. It is reset
     * to null whenever the cache empties on a GPS phone.
     */
    public PendingIntent pendingIntent = null;
    /**
     * Null until setLatch runs for the first time, and waiters skip waiting while it is null. Each
     * setLatch replaces it with a fresh count-1 latch, and unsetLatch counts down whichever latch
     * is current.
     */
    public CountDownLatch latch = null;
    public static GeoFenceTracker getInstance() {
        if (instance == null) {
            instance = new GeoFenceTracker();
        }
        return instance;
    }

    /**
     * Returns its argument so the call can be used inline. It is called only from the fused
     * location callback.
     */
    private Location setFusedLocation(Location location) {
        this.fusedLocation = location;
        return location;
    }


    /**
     * geofencingClient is set by initGeoFenceApis. A non-null fusedLocationClient means updates
     * have been requested. receiverLocation, when set, takes priority over fusedLocation in
     * getGeoFenceLocationData.
     */
    public GeofencingClient geofencingClient;
    public FusedLocationProviderClient fusedLocationClient;
    public Location fusedLocation;
    public Location receiverLocation;
    /**
     * Drops every pending fence from the cache. It is used after the registration retry in
     * addGeoFence has also failed.
     */
    private void refreshFenceCache() {
        updateFenceCache();
    }

    private GeofencingClient getGeofencingClient() {

        return this.geofencingClient;
    }

    private Location getFusedLocation() {

        return this.fusedLocation;
    }

    /**
     * Raw-typed accessor used by the timer task to test whether the cache is empty.
     */
    private HashMap fenceCacheOf() {
        return this.fenceCache;
    }

    /**
     * Only drops the references to the client, the request and the callback. Registered geofences
     * and any active fused updates are left in place. After this call, requestFusedLocationUpdates
     * does nothing until initGeoFenceApis rebuilds the request and the callback.
     */
    public void deInitGeoFenceApis() {
        LogHelper.logMessage(TAG, "Entry deInitGeoFenceApis");
        try {
            if (this.geofencingClient != null) {
                this.geofencingClient = null;
            } else {
                LogHelper.logMessage(TAG, "mGeofencingClient is null");
            }
            if (this.locationRequest != null) {
                this.locationRequest = null;
            } else {
                LogHelper.logMessage(TAG, "locationRequest is null");
            }
            if (this.locationCallback != null) {
                this.locationCallback = null;
            } else {
                LogHelper.logMessage(TAG, "mCallback is null");
            }
        }catch (Exception e){
            LogHelper.logMessage(TAG, "deInitGeoFenceApis : " + e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logMessage(TAG, "Exit deInitGeoFenceApis");
    }
    public HashMap getFenceCache() {
        return fenceCache;
    }
    public CountDownLatch getLatch(){
        return latch;
    }
    /** The fence location data under the name the engine bridge uses. */
    public String getGeoFenceData() {
        return getGeoFenceLocationData();
    }

    /**
     * Picks the best position available. On GPS phones the order is receiverLocation, then
     * fusedLocation, then the reporter's own getData. Other phones always use getData. Returns an
     * empty string if any step throws.
     */
    public String getGeoFenceLocationData(){
        String locationData = "";
        try {
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "---Entering getGeoFenceLocationData()---");
            // Created lazily without an update interval. On GPS phones it may serve only as a
            // formatter, through toLocationData.
            if(locationReporting == null)
                locationReporting =  new LocationFixRequest(LocationFixRequest.LocationRequestType.INSTANCE_GEO_FENCE_LOCATION);

            if (GlobalSettingsAgent.getInstance().isGpsPhone()) {
                if (this.receiverLocation != null) {
                    LogHelper.logMessage(TAG, "Giving geoFenceReceiverLocation");
                    locationData = this.locationReporting.toLocationData(this.receiverLocation);

                } else if (this.fusedLocation != null) {
                    LogHelper.logMessage(TAG, "Giving fusedLocation");
                    locationData = this.locationReporting.toLocationData(this.fusedLocation);
                } else {
                    LogHelper.logMessage(TAG, "Giving last known location");
                    locationData = this.locationReporting.getData();
                }
            } else {
                locationData = this.locationReporting.getData();
            }
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "---Exiting getGeoFenceLocationData()---");
        }catch (Exception e){
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "---Exception in getGeoFenceLocationData()---"+e.getMessage());
        }
        return locationData;
    }
    /**
     * Returns the cached intent when there is one. Otherwise it builds a broadcast to
     * GeofenceReceiver with request code 0 and FLAG_UPDATE_CURRENT, so rebuilding it yields an
     * intent that matches the one already registered. If building throws, the result can be null.
     */
    public final PendingIntent getGeofencePendingIntent() {

        LogHelper.logMessage(TAG, "Entry getGeofencePendingIntent");
        if (this.pendingIntent != null) {
            return pendingIntent;
        }
        try {
            Intent intent = new Intent(APIAgent.getOrCreateInstance().getAppContext(), GeofenceReceiver.class);
            // From Android 12 (API 31) a PendingIntent must state its mutability. It is made
            // mutable so that Play Services can add the geofencing event extras to the broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(APIAgent.getOrCreateInstance().getAppContext(), 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(APIAgent.getOrCreateInstance().getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }catch (Exception e){
            LogHelper.logMessage(TAG, "getGeofencePendingIntent : " + e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logMessage(TAG, "Exit getGeofencePendingIntent");
        return pendingIntent;
    }
    /**
     * Builds and sends the result of the last registration or validation pass, then decides
     * whether location tracking should continue. Example: failedFenceIds holds [A], rcvdFenceList
     * holds [A, B] and geofenceAdded is false. The failure list becomes [A, B], because A is not
     * added twice, and that list is sent as FENCE_FAILED. When geofenceAdded is true, only the ids
     * that already failed the builder are sent.
     */
    public void informCdeFenceCreationResult() {
        try {
            // A copy is taken because failedFenceIds is cleared below while this list still has to
            // be sent.
            ArrayList failedFencesList = new ArrayList(failedFenceIds);
            ArrayList successList = new ArrayList();
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE,TAG, LogHelper.PLT, "Entry informCdeFenceCreationResult");
            if (this.geofenceAdded) {
                for (GeofenceInfo geofenceInfo : this.rcvdFenceList) {
                    successList.add(geofenceInfo.getTriggerId());
                }
            } else {
                for (GeofenceInfo geofenceInfo : this.rcvdFenceList) {
                    if (!failedFencesList.contains(geofenceInfo.getTriggerId())) {
                        failedFencesList.add(geofenceInfo.getTriggerId());
                    } else {
                        LogHelper.logMessage(TAG, "fence id already existed in failedFenceList");
                    }
                }
            }
            // The pending state is cleared and the latch is released before anything is sent. This
            // lets a waiting background check or timer run proceed even if sending throws.
            failedFenceIds.clear();
            rcvdFenceList.clear();
            unsetLatch("informFenceResult");
            int successListSize = successList.size();
            int failedListSize = failedFencesList.size();
            if (failedListSize > 0) {
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT, "CALLED processFenceTriggers");
                sendTriggerIndication(KN_GENERIC_API_ID.KN_GENERIC_API_ID_LOC_TRIGGER_INDICATION, KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_FAILED, failedFencesList);
            }
            // An empty cache means nothing is left to track, so the location source for this phone
            // type is shut down.
            if (this.fenceCache.size() <= 0) {
                LogHelper.logMessage(TAG, "Removing location updates as fence cache is empty");
                if (GlobalSettingsAgent.getInstance().isGpsPhone()) {
                    removeFusedLocationUpdates();
                    pendingIntent = null;
                } else {
                    LogHelper.logMessage(TAG,"FP code executed 2");
                    UIController.getInstance().releaseGeoFenceWakeLock();
                    cancelGeoFenceTimer();
                    cancelFeaturePhoneLocationUpdates();
                }
            } else {
                LogHelper.logMessage(TAG, "Fence cache is not empty size : " + this.fenceCache.size());
                // Checks positions against the remaining fences at once, without re-arming the
                // timer, because noLatch is false.
                checkFencesInBackground(false);
            }
        }catch (Exception e){
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "informCdeFenceCreationResult : " + e.getMessage());
            e.printStackTrace();
        }
        LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE,TAG, LogHelper.PLT, "Exit informCdeFenceCreationResult");
    }

    /**
     * Can be called more than once. The client and the fused request and callback are created only
     * when missing.
     */
    public void initGeoFenceApis() {
        LogHelper.logMessage(TAG, "Entry iniGeoFenceApis");
        try {
            if (this.geofencingClient == null) {
                this.geofencingClient = LocationServices.getGeofencingClient(APIAgent.getOrCreateInstance().getAppContext());
            } else {
                LogHelper.logMessage(TAG, "mGeofencingClient is not null");
            }
            prepareFusedLocationData();

        }catch (Exception e){
            LogHelper.logMessage(TAG,"iniGeoFenceApis : "+e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logMessage(TAG, "Exit iniGeoFenceApis");

    }

    /**
     * The request and the callback are built once and kept until deInitGeoFenceApis nulls them.
     * The callback only records the last fused location, which getGeoFenceLocationData then
     * prefers when no receiver location is set.
     */
    public final void prepareFusedLocationData() {

        LogHelper.logMessage(TAG, "Entry prepareFusedLocationData");
        try {
            if (this.locationRequest == null) {
                // Asks for updates about every 3000 ms, but accepts them as often as every 2000
                // ms, at high accuracy.
                locationRequest = LocationRequest.create().setInterval(3000L).setFastestInterval(2000L)
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            } else {
                LogHelper.logMessage(TAG, "locationRequest is not null");
            }
            if (this.locationCallback == null) {
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationAvailability(LocationAvailability locationAvailability) {
                        LogHelper.logMessage(TAG, "locationAvailability is " + locationAvailability.isLocationAvailable());
                        super.onLocationAvailability(locationAvailability);
                    }

                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        // If no result arrives, fusedLocation is left at its last value.
                        if (locationResult == null) {
                            LogHelper.logMessage(TAG, "locationResult null");
                            return;
                        }
                        if (locationResult.getLastLocation() != null) {
                            setFusedLocation(locationResult.getLastLocation());
                            LogHelper.logMessage(TAG, "fused location lat : " + getFusedLocation().getLatitude() + ", lng : " + getFusedLocation().getLongitude());
                        } else {
                            LogHelper.logMessage(TAG, "fused last location is null.");
                        }

                    }
                };

            } else {
                LogHelper.logMessage(TAG, "mCallback is not null");
            }
        }catch (Exception e){
            LogHelper.logMessage(TAG,"prepareFusedLocationData : "+e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logMessage(TAG, "Exit prepareFusedLocationData");
    }

    /**
     * Nulling the client here is what allows requestFusedLocationUpdates to register again later.
     * The same callback object is used both to add and to remove the updates.
     */
    public void removeFusedLocationUpdates() {
        LogHelper.logMessage(TAG, "Entry removeFusedLocationUpdates");
        try {
            if (this.fusedLocationClient != null) {
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT_SYSTEM_TAG, "CALLED removeLocationUpdates");
                fusedLocationClient.removeLocationUpdates(locationCallback);
                fusedLocationClient = null;
            } else {
                LogHelper.logMessage(TAG, "mFusedLocationClient is null");
            }
        }catch (Exception e){
            LogHelper.logMessage(TAG,"removeFusedLocationUpdates : "+e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logMessage(TAG, "Exit removeFusedLocationUpdates");
    }

    /**
     * A non-null fusedLocationClient is the flag for "updates already requested", so repeated
     * calls do not add a second registration. Updates are delivered on the playback looper's
     * thread. If requesting throws, the client is reset so that a later call tries again.
     */
    public void requestFusedLocationUpdates() {
        LogHelper.logMessage(TAG, "Entry requestFusedLocationUpdates");
        try {
            if (fusedLocationClient == null) {
                if (locationRequest != null && locationCallback != null) {
                    LogHelper.logMessage(TAG, "mFusedLocationClient is null, so initialize again and request location");
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(APIAgent
                            .getOrCreateInstance().getAppContext());
                    LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT_SYSTEM_TAG, "CALLED requestLocationUpdates");
                    fusedLocationClient.requestLocationUpdates(
                            locationRequest,
                            locationCallback,
                            APIAgent.getOrCreateInstance().getPlaybackLooper()
                    );
                } else {
                    // Reached when the request or the callback is null, for example before
                    // initGeoFenceApis or after deInitGeoFenceApis.
                    LogHelper.logMessage(TAG, "Neither locationRequest nor mCallback is null");
                }
            } else {
                LogHelper.logMessage(TAG, "mFusedLocationClient is not null, so not doing request location updates.");
            }
        }catch (Exception e){
            fusedLocationClient=null;
            LogHelper.logMessage(TAG,"requestFusedLocationUpdates : "+e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logMessage(TAG, "Exit requestFusedLocationUpdates");
    }
    /**
     * Creates the reporter with a 10000 ms update interval only when none exists. A reporter that
     * already exists, including one made lazily by getGeoFenceLocationData, is kept as it is, and
     * the interval is not set on it.
     */
    public void requestFeaturePhoneLocationUpdates() {

        if(locationReporting == null) {
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT_SYSTEM_TAG, "Request location updates for feature phone");
            locationReporting = new LocationFixRequest(LocationFixRequest.LocationRequestType.INSTANCE_GEO_FENCE_LOCATION);
            locationReporting.setUpdateInterval(10000);
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "Request location updates for feature phone end");
        }else{
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "objGeoFenceLocationReporting is not null");
        }
    }
    /**
     * Schedules a single run 60000 ms (one minute) from now. No new timer is started while either
     * field is still set, so the timer must be cancelled through cancelGeoFenceTimer before it
     * can be re-armed.
     */
    public void startGeoFenceTimer() {
        try {
            // A new Timer is made whenever either field is null. Scheduling is skipped only when
            // both fields are set.
            if (timer == null || timerTask == null) {
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT_SYSTEM_TAG, "------startGeoFenceTimer------");
                long delay =  60000;

                // Each Timer runs its own thread. The task runs once, after the delay, on that
                // thread.
                timer = new Timer();
                timerTask = new GeoFenceTimerTask();

                timer.schedule(timerTask, delay);
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "-----startGeoFenceTimer scheduled for :- " + delay);
            } else {
                LogHelper.logMessage(TAG, "-----GeoFenceTimer already scheduled-----");
            }
        } catch (Exception e) {
            LogHelper.logMessage(TAG, "---Exception in starting GeoFenceTimer()---");
        }

    }

    /**
     * Removes every pending trigger id from the cache but leaves rcvdFenceList untouched.
     * informCdeFenceCreationResult can therefore still report those ids before it clears the list.
     */
    public final void updateFenceCache() {

        LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "Entry updateFenceCache rcvdFenceList : " + rcvdFenceList.size());

        try {
            for (GeofenceInfo geofenceInfo : this.rcvdFenceList) {

                fenceCache.remove(geofenceInfo.getTriggerId());

            }
        }catch (Exception e){
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "updateFenceCache : " + e.getMessage());
            e.printStackTrace();
        }
        LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "exit updateFenceCache "+fenceCache.size());
    }

    /**
     * Checks each pending fence with isLocationUsable, which also requires the app to be in the
     * foreground and to hold a location permission. Example: pending A at latitude 45 and B at
     * latitude 95. B goes into failedFenceIds and leaves the cache. Because the list is non-empty,
     * geofenceAdded is set false, and the report then lists every pending id, A included.
     */
    public void validateLatLng() {
        for (GeofenceInfo geofenceInfo : this.rcvdFenceList) {
            if (!isLocationUsable(geofenceInfo.getLatitude(), geofenceInfo.getLongitude())) {
                LogHelper.logMessage(TAG, "Lat || Lng is not proper or location disabled");
                failedFenceIds.add(geofenceInfo.getTriggerId());
                fenceCache.remove(geofenceInfo.getTriggerId());

            } else {
                LogHelper.logMessage(TAG, "Fence Lat Lng is proper.");
            }
        }

        // When nothing failed, the pending state is cleared and the latch is released here
        // directly, because informCdeFenceCreationResult is not called on this path.
        if (failedFenceIds.size() > 0) {
            this.geofenceAdded = false;
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT, "CALLED informFenceResult");
            informCdeFenceCreationResult();
        } else {
            LogHelper.logMessage(TAG, "validateLatLng->geoFenceInfoNotProper size is 0");
            failedFenceIds.clear();
            rcvdFenceList.clear();
            unsetLatch("validateLatLng");
            // This path uses the feature-phone teardown: it releases the wake lock, cancels the
            // timer and stops the reporter.
            if (this.fenceCache.size() <= 0) {
                LogHelper.logMessage(TAG, "Removing location updates as fence cache is empty");
                UIController.getInstance().releaseGeoFenceWakeLock();
                cancelGeoFenceTimer();
                cancelFeaturePhoneLocationUpdates();
            } else {
                LogHelper.logMessage(TAG, "Fence cache is not empty size : " + this.fenceCache.size());
                checkFencesInBackground(false);
            }
        }
    }
    // removes the registered fences while keeping the cache, then re-adds all cached fences on GPS phones
    public void addGeoFencesOnGpsSettingOn() {
        try {
            LogHelper.logMessage(TAG, "Entry addGeoFencesOnGPSSettingON fenceConfigInfoMap size : " + fenceCache.size());
            // The argument true unregisters through the PendingIntent and clears the pending
            // lists, while keeping the cache and the location updates. The cached fences can then
            // be registered again from that cache.
            removeAllGeoFences(true);
            failedFenceIds.clear();
            rcvdFenceList.clear();
            if (fenceCache.size() > 0) {
                if (GlobalSettingsAgent.getInstance().isGpsPhone()) {
                    // copy Map to List<GeofenceInfo> so that addGeoFence can take it as a param
                    for (Map.Entry<String, GeofenceInfo> e : fenceCache.entrySet()) {
                        rcvdFenceList.add(e.getValue());
                    }
                    if (rcvdFenceList.size() > 0) {
                        addGeoFence(rcvdFenceList);
                    }
                } else {
                    LogHelper.logMessage(TAG, "GPS phone");
                }
            } else {
                LogHelper.logMessage(TAG, "GPS Setting is ON, fenceInfoCache is zero");
            }

            LogHelper.logMessage(TAG, "Exit addGeoFencesOnGPSSettingON rcvdFenceList : " + rcvdFenceList.size());
        }catch (Exception e){
            LogHelper.logMessage(TAG, "addGeoFencesOnGPSSettingON : "+ e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * When feature bit is changed from enabled to disable, need to remove all fences whichever corresponds to changed fence type
     *
     * @param type - Fence Type
     */
    public void updateCacheOnFeatureBitChanges(int type) {
        try {

            LogHelper.logMessage(TAG, "Type : " + type);
            ArrayList<String> triggerIds = new ArrayList<String>();
            // Only the GEO and BLAST service values select fences. Any other type leaves
            // triggerIds empty, and nothing changes.
            if (type == KN_FENCE_SERVICE_E.KN_FENCE_SERVICE_GEO.swigValue()) {
                for (Map.Entry<String, GeofenceInfo> e : fenceCache.entrySet()) {
                    if (e.getValue().getFenceService() == KN_FENCE_SERVICE_E.KN_FENCE_SERVICE_GEO.swigValue()) {
                        LogHelper.logMessage(TAG, "3gpp fence");
                        triggerIds.add(e.getValue().getTriggerId());
                    } else {
                        LogHelper.logMessage(TAG, "Not a 3gpp fence");
                    }
                }
            } else if (type == KN_FENCE_SERVICE_E.KN_FENCE_SERVICE_BLAST.swigValue()) {
                for (Map.Entry<String, GeofenceInfo> e : fenceCache.entrySet()) {
                    if (e.getValue().getFenceService() == KN_FENCE_SERVICE_E.KN_FENCE_SERVICE_BLAST.swigValue()) {
                        LogHelper.logMessage(TAG, "blast fence");
                        triggerIds.add(e.getValue().getTriggerId());
                    } else {
                        LogHelper.logMessage(TAG, "Not a blast fence");
                    }
                }
            } else {
                LogHelper.logMessage(TAG, "Not a valid type");
            }
            if (triggerIds.size() > 0) {
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT, "CALLED updateBlastToneEntryList");
                // BlastToneManager is told to delete these ids before they leave the cache.
                BlastToneManager.getInstance().updateBlastToneEntryList(GeofenceTransitionType.GEOFENCE_TRANSITION_DELETE, triggerIds);
                if (GlobalSettingsAgent.getInstance().isGpsPhone() && this.geofencingClient!=null) {
                    // The removal request runs asynchronously. The cache is edited at once below,
                    // without waiting for its result, which is only logged.
                    this.geofencingClient.removeGeofences(triggerIds).addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {

                            if (task.isSuccessful()) {
                                LogHelper.logMessage(TAG, "fence remove is success");
                            } else {
                                LogHelper.logMessage(TAG, "fence remove is failed");
                                Exception exception = task.getException();
                                if (exception instanceof ApiException) {
                                    int statusCode = ((ApiException) exception).getStatusCode();

                                    LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Error Code : " + statusCode);
                                } else {
                                    LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Unexpected error, not matching existing error codes");
                                }
                            }
                        }
                    });
                    for (String triggerId : triggerIds) {
                        LogHelper.logMessage(TAG, "updateCacheOnFeatureBitChanges remove id : " + triggerId);
                        fenceCache.remove(triggerId);
                    }
                    if (this.fenceCache.size() <= 0) {
                        LogHelper.logMessage(TAG, "Removing location updates as fence cache is empty");
                        removeFusedLocationUpdates();
                        pendingIntent = null;
                    } else {
                        LogHelper.logMessage(TAG, "Fence cache is not empty size : " + this.fenceCache.size());
                    }
                } else {
                    // Reached on phones without GPS, or when the geofencing client is null. The
                    // cache is edited the same way, and the teardown is the feature-phone one.
                    for (String triggerId : triggerIds) {
                        LogHelper.logMessage(TAG, "updateCacheOnFeatureBitChanges remove id : " + triggerId);
                        fenceCache.remove(triggerId);
                    }
                    if (this.fenceCache.size() <= 0) {
                        LogHelper.logMessage(TAG, "Removing location updates as fence cache is empty");
                        UIController.getInstance().releaseGeoFenceWakeLock();
                        cancelGeoFenceTimer();
                        cancelFeaturePhoneLocationUpdates();
                    } else {
                        LogHelper.logMessage(TAG, "Fence cache is not empty size : " + this.fenceCache.size());
                    }
                }
            } else {
                LogHelper.logMessage(TAG, "triggerIds list size is 0");
            }
        } catch (Exception e) {
            LogHelper.logMessage(TAG, "updateCacheOnFeatureBitChanges : " + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Stores the latest transition on the cached object. calculateEntryExitList uses 1 for inside
     * and 2 for outside. Putting the same key again is not a structural change to the HashMap, so
     * this is allowed while that method iterates the entry set. Unknown ids are ignored.
     */
    public void updateFenceEvent(int eventType, String fenceId) {
        try{
            LogHelper.logMessage(TAG, "Entry updateFenceEvent eventType :" + eventType + ", triggerId : " + fenceId);
            GeofenceInfo fenceInfo = fenceCache.get(fenceId);
            if (fenceInfo != null) {
                fenceInfo.setEventType(eventType);
                fenceCache.put(fenceId, fenceInfo);
            } else {
                LogHelper.logMessage(TAG, "updateFenceEvent : fence info not exist in cache");
            }
        }catch (Exception e){
            LogHelper.logMessage(TAG,"updateFenceEvent : " + e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logMessage(TAG, "Exit updateFenceEvent");
    }

    /**
     * A non-null value here takes priority over the fused fix in getGeoFenceLocationData. Setting
     * null restores the fused fix or the reporter data.
     */
    public void setReceiverLocation(Location location) {
        LogHelper.logMessage(TAG, "Setting receiver location to global variable");
        this.receiverLocation = location;
    }
    /*
     * processGeoFenceInfo() -> Individual Fence Info for add fence or update fence
     * if Owner is same as self, then ignore the message
     * else, add the fenceInfo to fenceCache or replace the existing entry in fenceCache
     */

    public synchronized void processGeoFenceInfo(KN_Fence_ConfigInfo knFenceConfigInfo) {

        LogHelper.logMessage(TAG, "Entry processGeoFenceInfo");
        try {
            // Fences owned by this subscriber, meaning the owner string equals "tel:+" followed by
            // the stored MSISDN, are not tracked.
            if (knFenceConfigInfo.getFenceOwner().equals("tel:+" + GlobalSettingsAgent.getInstance().getMsisdn())) {
                LogHelper.logMessage(TAG, "Fence owner is same as self.");
            } else {
                LogHelper.logMessage(TAG, "Fence owner is not same as self.");
                GeofenceInfo gInfo = new GeofenceInfo();
                gInfo.setFenceOp(knFenceConfigInfo.getFenceOP().swigValue());
                gInfo.setFenceService(knFenceConfigInfo.getFenceService().swigValue());
                gInfo.setFenceMode(knFenceConfigInfo.getFenceMode().swigValue());
                gInfo.setRadius(knFenceConfigInfo.getFenceRadius());
                // parseDouble throws on a non-numeric coordinate. The catch below then drops the
                // whole fence, before it reaches the cache.
                gInfo.setLatitude(Double.parseDouble(knFenceConfigInfo.getFenceLat()));
                gInfo.setLongitude(Double.parseDouble(knFenceConfigInfo.getFenceLong()));
                gInfo.setOffsetAngle(knFenceConfigInfo.getFenceOffsetAngle());
                gInfo.setIncludedAngle(knFenceConfigInfo.getFenceIncludedAngle());
                gInfo.setComputeInterval(knFenceConfigInfo.getFenceComputeInterval());
                // The engine's period values are scaled by 1000 as longs, so 3600 becomes
                // 3,600,000. Geofence.Builder treats that remaining value as an expiration in
                // milliseconds.
                gInfo.setPeriod(knFenceConfigInfo.getFencePeriod() * 1000L);
                gInfo.setRemainingPeriod(knFenceConfigInfo.getFenceRemainingPeriod() * 1000L);
                gInfo.setToneId(knFenceConfigInfo.getToneID());
                gInfo.setToneType(knFenceConfigInfo.getToneType().swigValue());
                gInfo.setTriggerId(knFenceConfigInfo.getTriggerID());
                gInfo.setFenceOwner(knFenceConfigInfo.getFenceOwner());
                gInfo.setGroupId(knFenceConfigInfo.getGrpID());

                LogHelper.logMessage(TAG, "trigger id : " + gInfo.getTriggerId()
                        + ", lat : " + gInfo.getLatitude()
                        + ", lng : " + gInfo.getLongitude()
                        + ", duration : " + gInfo.getDuration()
                        + ", remaining period : " + gInfo.getRemainingPeriod()
                        + ", radius : " + gInfo.getRadius()
                        + ", toneId : " + gInfo.getToneId()
                        + ", toneType : " + gInfo.getToneType());

                // For a known id, the previous event type is carried over, so an update does not
                // make the next distance check report entry or exit again.
                if (this.fenceCache.containsKey(gInfo.getTriggerId())) {
                    LogHelper.logMessage(TAG, "Existing fence");
                    GeofenceInfo existingFence = fenceCache.get(gInfo.getTriggerId());
                    if (existingFence != null) {
                        gInfo.setEventType(existingFence.getEventType());
                        // The fence is queued for registration again only when latitude,
                        // longitude, radius or duration changes. The doubles are compared exactly.
                        // A change to tone or owner alone only updates the cache.
                        if (!((existingFence.getLatitude() == gInfo.getLatitude())
                                && (existingFence.getLongitude() == gInfo.getLongitude())
                                && (existingFence.getRadius() == gInfo.getRadius())
                                && (existingFence.getDuration() == gInfo.getDuration()))) {
                            LogHelper.logMessage(TAG, "Adding to the firmware list as values are different");
                            this.rcvdFenceList.add(gInfo);
                        } else {
                            LogHelper.logMessage(TAG, "Update received, but no changes in lat,lng,radius and period.");
                        }
                        // The cache entry is always replaced with the new object, whether or not
                        // it was queued.
                        fenceCache.put(knFenceConfigInfo.getTriggerID(), gInfo);
                        ArrayList<String> triggerIds = new ArrayList<String>();
                        triggerIds.add(existingFence.getTriggerId());
                        // For a BLAST fence, a change of tone id or tone type is pushed as ENTER,
                        // and only while the device is inside that fence. Any fence whose new
                        // service is not BLAST gets a DELETE for its tone entry.
                        if (gInfo.getFenceService() == KN_FENCE_SERVICE_E.KN_FENCE_SERVICE_BLAST.swigValue()) {
                            if (!((existingFence.getToneId().equals(gInfo.getToneId())) && (existingFence.getToneType() == gInfo.getToneType()))) {
                                LogHelper.logMessage(TAG, "Updating tone as tone changes observed.");
                                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT, "CALLED updateBlastToneEntryList event : " + gInfo.getEventType());
                                if (gInfo.getEventType() == GeofenceTransitionType.GEOFENCE_TRANSITION_ENTER.getValue()) {
                                    BlastToneManager.getInstance().updateBlastToneEntryList(GeofenceTransitionType.GEOFENCE_TRANSITION_ENTER, triggerIds);
                                } else {
                                    LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT, "Tone update received, But Event is not entry. Not calling updateBlastToneEntryList.");
                                }
                            } else {
                                LogHelper.logMessage(TAG, "Update received, but no changes in tone.");
                            }
                        } else {
                            LogHelper.logMessage(TAG, "Fence service changes observed: existedFence service Type: " + " " + existingFence.getFenceService() + "UpdatedFence service Type: " + gInfo.getFenceService());
                            BlastToneManager.getInstance().updateBlastToneEntryList(GeofenceTransitionType.GEOFENCE_TRANSITION_DELETE, triggerIds);
                        }
                    } else {
                        LogHelper.logMessage(TAG, "Existing fence is null.");
                    }
                } else {
                    LogHelper.logMessage(TAG, "New fence");
                    // New fences are queued and cached straight away, so they take part in
                    // distance checks even before registration reports back.
                    this.rcvdFenceList.add(gInfo);
                    fenceCache.put(knFenceConfigInfo.getTriggerID(), gInfo);
                }
            }
        }catch (Exception e){
            LogHelper.logMessage(TAG, "Add fence to map and to firmware : " + e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logMessage(TAG, "Exit processGeoFenceInfo");

    }
    public void sendTriggerIndication(KN_GENERIC_API_ID apiID, KN_LOCATION_TRIGGER_IDS triggerType, ArrayList triggerList) {
        try{
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "----- onUpdateFenceTriggerIDS() >> -----");
            // Only trigger indications are built. Any other API id sends nothing.
            switch (apiID) {
                case KN_GENERIC_API_ID_LOC_TRIGGER_INDICATION:
                    JSONObject newObject = new JSONObject();
                    JSONArray argTypearray = new JSONArray();
                    JSONArray argDataArray = new JSONArray();

                    // One type entry for each argument, in the same order as argData, to match
                    // argCount 2.
                    argTypearray.put(2);
                    argTypearray.put(3);

                    //Add First method argument triggerType (sent as a bit flag)
                    JSONObject triggerArg = new JSONObject();
                    // The trigger type is sent as a single bit chosen by the enum's declaration
                    // order. For example, ordinal 2 is sent as 4. Reordering that enum changes
                    // every value sent.
                    triggerArg.put("value", 1 << triggerType.ordinal());
                    argDataArray.put(triggerArg);

                    //Add second method argument triggerList
                    JSONObject triggerListArg = new JSONObject();
                    // The collection is wrapped as a JSON array, and its length is sent alongside
                    // it.
                    JSONArray jsonArray = new JSONArray(triggerList);
                    triggerListArg.put("length", jsonArray.length());
                    triggerListArg.put("value", jsonArray);
                    argDataArray.put(triggerListArg);

                    newObject.put("apiId", apiID.swigValue());
                    newObject.put("argCount", 2);
                    newObject.put("argType", argTypearray);
                    newObject.put("argData", argDataArray);

                    LogHelper.logMessage(TAG, "----- onUpdateFenceTriggerIDS() JSON Object" + newObject.toString());
                    ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).sendMessage(newObject);
                    break;

                default:
                    break;
            }
        }catch(Exception e){
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "onUpdateFenceTriggerIDS() Error!"+e.getMessage());
        }

    }
    /**
     * Does nothing when no latch exists. Counting down a latch that is already at zero has no
     * further effect.
     */
    public void unsetLatch(String messageSource){
        LogHelper.logMessage(TAG, "GeoFence Latch Un set by: " + messageSource);
        if(latch != null){
            latch.countDown();
        }
    }
    /**
     * Handles entries first, then exits. Each non-empty list is sent to BlastToneManager, to the
     * PDS helper as {"triggerIds":[...],"status":value}, and to the engine as a trigger
     * indication. Every element must be a String. A cast failure is caught, and the steps that
     * remain are skipped.
     */
    public void informFenceAlert(ArrayList entryAlertTriggerIds, ArrayList exitAlertTriggerIds) {
        try {
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "Entry list : " + entryAlertTriggerIds+", Exit list : "+exitAlertTriggerIds);
            if (entryAlertTriggerIds.size() > 0) {
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "CALLED updateBlastToneEntryList");
                BlastToneManager.getInstance().updateBlastToneEntryList(GeofenceTransitionType.GEOFENCE_TRANSITION_ENTER, entryAlertTriggerIds);
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "CALLED processFenceTriggers");
                JSONObject fenceEntryJson = new JSONObject();
                JSONArray entryFenceArray = new JSONArray();

                for (Object entryAlertTriggerId : entryAlertTriggerIds)
                    entryFenceArray.put((String) entryAlertTriggerId);

                fenceEntryJson.put("triggerIds",entryFenceArray);
                fenceEntryJson.put("status",GeofenceTransitionType.GEOFENCE_TRANSITION_ENTER.getValue());
                LogHelper.logMessage(TAG, "fence cross : "+fenceEntryJson);
                UIController.getInstance().getPdsHelper().sendFenceCrossEvent(fenceEntryJson);
                sendTriggerIndication(KN_GENERIC_API_ID.KN_GENERIC_API_ID_LOC_TRIGGER_INDICATION, KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_ENTRY, entryAlertTriggerIds);
            } else {
                LogHelper.logMessage(TAG, "Entry list is empty");
            }
            if (exitAlertTriggerIds.size() > 0) {
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "CALLED updateBlastToneEntryList");
                BlastToneManager.getInstance().updateBlastToneEntryList(GeofenceTransitionType.GEOFENCE_TRANSITION_EXIT, exitAlertTriggerIds);
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "CALLED processFenceTriggers");
                JSONObject fenceExitJson = new JSONObject();
                JSONArray exitFenceArray = new JSONArray();

                for (Object exitAlertTriggerId : exitAlertTriggerIds)
                    exitFenceArray.put((String) exitAlertTriggerId);

                fenceExitJson.put("triggerIds",exitFenceArray);
                fenceExitJson.put("status",GeofenceTransitionType.GEOFENCE_TRANSITION_EXIT.getValue());
                LogHelper.logMessage(TAG, "fence cross : "+fenceExitJson);
                UIController.getInstance().getPdsHelper().sendFenceCrossEvent(fenceExitJson);
                sendTriggerIndication(KN_GENERIC_API_ID.KN_GENERIC_API_ID_LOC_TRIGGER_INDICATION,KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_EXIT,exitAlertTriggerIds);
            } else {
                LogHelper.logMessage(TAG, "Exit list is empty");
            }
        }catch (Exception e){
            LogHelper.logMessage(TAG,"informFenceAlert exception : "+e.getMessage());
        }
    }
    /**
     * For each cached fence, takes the current position from the first entry of the reporter's
     * map, with latitude as the key and longitude as the value. Only changes of state are
     * reported. Example with radius 100: at distance 80 with event 0, the fence goes on the entry
     * list and is marked 1. Another pass at 80 adds nothing. A pass at 150 puts it on the exit
     * list and marks it 2.
     */
    public void calculateEntryExitList(boolean noLatch){
        Map.Entry<String, GeofenceInfo> fenceInfoCache;
        ArrayList entryList = new ArrayList();
        ArrayList exitList = new ArrayList();
        try {
            if (fenceCache != null && !fenceCache.isEmpty()) {
                Iterator itr = fenceCache.entrySet().iterator();
                while (itr.hasNext()) {
                    fenceInfoCache = (Map.Entry<String, GeofenceInfo>) itr.next();
                    GeofenceInfo fenceObj = fenceInfoCache.getValue();
                    double latitude = 0;
                    double longitude = 0;
                    // The map is fetched again for each fence. When there is no reporter or no
                    // fix, that fence is skipped, and its state stays as it was.
                    Map hm = locationReporting != null ? locationReporting.getLocationMap(noLatch) : null;
                    if (locationReporting != null && hm != null && !hm.isEmpty()) {
                        Iterator<Map.Entry<Double, Double>> entryIterator = hm.entrySet().iterator();
                        Map.Entry<Double, Double> entry = entryIterator.next();
                        latitude = entry.getKey();
                        longitude = entry.getValue();
                        LogHelper.logMessage(TAG, "currentLatitude : " + latitude + " currentLongitude : " + longitude);
                        int distance = locationReporting.computeDistance(latitude, longitude, fenceObj.getLatitude(), fenceObj.getLongitude());

                        String triggerId = fenceInfoCache.getKey();
                        LogHelper.logMessage(TAG, "triggerId : " + triggerId);
                        // The boundary counts as inside. A distance exactly equal to the radius is
                        // an entry.
                        if (distance <= fenceObj.getRadius()) {
                            LogHelper.logMessage(TAG, "Entry Trigger Id : " + triggerId);
                            if (fenceObj.getEventType() != 1) {
                                LogHelper.logMessage(TAG, "Adding to Entry List : " + triggerId);
                                entryList.add(triggerId);
                                updateFenceEvent(1, triggerId);
                            } else {
                                LogHelper.logMessage(TAG, "Already in the entry list");
                            }
                        } else {
                            LogHelper.logMessage(TAG, "Exit Trigger Id : " + triggerId);
                            if (fenceObj.getEventType() != 2) {
                                LogHelper.logMessage(TAG, "Adding to Exit List : " + triggerId);
                                exitList.add(triggerId);
                                updateFenceEvent(2, triggerId);
                            } else {
                                LogHelper.logMessage(TAG, "Already in the exit list");
                            }
                        }
                    } else {
                        LogHelper.logMessage(TAG, "currentLatitude & current Longitude is null");
                    }
                }
                informFenceAlert(entryList, exitList);
            } else {
                // An empty cache sends no alerts and stops every feature-phone location resource.
                UIController.getInstance().releaseGeoFenceWakeLock();
                cancelFeaturePhoneLocationUpdates();
                cancelGeoFenceTimer();
                return;
            }
        }catch (Exception e){
            LogHelper.logMessage(TAG,"Exception while calculating entry and exit list details");
        }

    }

    /**
     * Needs all three checks to pass: coordinates within range, the app in the foreground, and
     * either fine or coarse location permission. Otherwise it returns false, even for valid
     * coordinates.
     */
    public boolean isLocationUsable(double latitude, double longitude) {
        boolean locationUsable;
        boolean permissionGranted = false;
        locationUsable = isLatLngInRange(latitude, longitude);
        if (locationUsable) {
            locationUsable = ActivityTracker.getInstance().isForeground();
            if (locationUsable) {

                if(

                        PermissionHelper.checkPermission(ActivityTracker.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED
                                || PermissionHelper.checkPermission(ActivityTracker.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED
                ) {
                    permissionGranted = true;
                } else {
                    permissionGranted = false;
                }
            }
        }
        return locationUsable && permissionGranted;
    }

    /**
     * Builds one Geofence for each pending fence and registers them all in a single request. The
     * boolean reflects geofenceAdded at the moment of return. The real outcome arrives later in
     * the completion listener, which sets the flag and calls informCdeFenceCreationResult.
     */
    public synchronized boolean addGeoFence(ArrayList<GeofenceInfo> rcvdFenceList) {

        LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE,TAG, LogHelper.PLT, "Entry addGeoFence");
        ArrayList geofenceArrayList = new ArrayList();
        this.geofenceAdded = false; // initial value is false;
        try {
            if (geofencingClient != null) {
                for (GeofenceInfo fenceInfo : rcvdFenceList) {
                    try {
                        LogHelper.logMessage(TAG, "trigger id : " + fenceInfo.getTriggerId()
                                + ", lat : " + fenceInfo.getLatitude()
                                + ", lng : " + fenceInfo.getLongitude()
                                + ", remaining period : " + fenceInfo.getRemainingPeriod()
                                + ", radius : " + fenceInfo.getRadius());
                        // The trigger id becomes the request id, so removeGeofences can remove by
                        // id. The expiration comes from the remaining period in milliseconds, and
                        // both entry and exit transitions are watched.
                        Geofence fenceSpec = new Geofence.Builder()
                                .setRequestId(fenceInfo.getTriggerId())
                                .setCircularRegion(
                                        fenceInfo.getLatitude(),
                                        fenceInfo.getLongitude(),
                                        fenceInfo.getRadius()
                                )
                                .setExpirationDuration(fenceInfo.getRemainingPeriod())
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                                .build();
                        geofenceArrayList.add(fenceSpec);
                    } catch (Exception e) {
                        //Taking care of exception occurs while fence object creation and making changes to all failed Fences
                        failedFenceIds.add(fenceInfo.getTriggerId());
                        fenceCache.remove(fenceInfo.getTriggerId());
                        LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Fence data is not proper : " + fenceInfo.getTriggerId());
                        LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Fence builder failed : " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                LogHelper.logMessage(TAG, "geofenceArrayList size : " + geofenceArrayList.size());
                if (geofenceArrayList.size() > 0) {
                    GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
                    // Both an initial enter and an initial exit trigger are asked for. A device that
                    // is already inside or outside a fence is notified right after registration.
                    builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER | GeofencingRequest.INITIAL_TRIGGER_EXIT);
                    builder.addGeofences(geofenceArrayList);
                    // The same cached PendingIntent is used here, so removeAllGeoFences can later
                    // remove every fence through it.
                    PendingIntent pendingIntent = getGeofencePendingIntent();
                    LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT_SYSTEM_TAG, "CALLED addGeofences");
                    geofencingClient.addGeofences(builder.build(), pendingIntent).addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {


                            if (task.isSuccessful()) {

                                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.SYSTEM_PLT, "Add Fence success : ");
                                geofenceAdded = true;
                                informCdeFenceCreationResult();
                            } else {
                                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Add Fence failed : Doing fence retry as fence creation failed.");
                                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT_SYSTEM_TAG, "CALLED addGeofences");
                                // A failed registration is retried exactly once with a freshly
                                // built request. If the retry also fails, refreshFenceCache drops
                                // every pending fence from the cache, and all of them are reported
                                // as failed.
                                getGeofencingClient().addGeofences(builder.build(), pendingIntent).addOnCompleteListener(new OnCompleteListener() {
                                    @Override
                                    public void onComplete(Task task) {
                                        if (task.isSuccessful()) {
                                            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.SYSTEM_PLT, "Add Fence success : ");
                                            geofenceAdded = true;
                                            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "CALLED informFenceResult");
                                            informCdeFenceCreationResult();
                                        } else {
                                            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Add Fence failed : ");
                                            Exception exception = task.getException();
                                            if (exception instanceof ApiException) {
                                                int statusCode = ((ApiException) exception).getStatusCode();

                                                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Error Code : " + statusCode);
                                            } else {
                                                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Unexpected error, not matching existing error codes");
                                            }
                                            geofenceAdded = false;
                                            refreshFenceCache();
                                            informCdeFenceCreationResult();
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Every fence failed in the builder, so the result is reported at once as
                    // failed.
                    LogHelper.logMessage(TAG, "geofenceArrayList is empty.");
                    this.geofenceAdded = false;
                    informCdeFenceCreationResult();
                }
            } else {
                // With no client, nothing is reported, rcvdFenceList keeps its entries and the
                // latch is not counted down.
                LogHelper.logMessage(TAG, "mGeofencingClient is null");
            }
        } catch (Exception e) {
            LogHelper.logMessage(TAG, "addGeoFence : " + e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logMessage(TAG, "Exit addGeoFence");
        return geofenceAdded;
    }

    // call the add or update Fence API with the rcvdFenceList as param

    public void callFirmwareApi() {
        // Registers the pending fences when there are any. When there are none and the cache is
        // also empty, fused updates stop and the PendingIntent is dropped. The coordinate check in
        // validateLatLng is not applied here.
        LogHelper.logMessage(TAG, "Entry callFirmwareAPI fence data : " + rcvdFenceList.size());
        try{
        if (this.rcvdFenceList.size() > 0) {
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT, "CALLED addGeoFence");
            addGeoFence(this.rcvdFenceList);
        } else {
            LogHelper.logMessage(TAG, "callAddGeoFenceAPI->rcvdFenceList size is 0");
            // if fenceCache is empty then stop the fused location updates
            if (fenceCache.size() <= 0) {
                LogHelper.logMessage(TAG, "Removing location updates as fence cache is empty");
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT, "CALLED removeFusedLocationUpdates");
                removeFusedLocationUpdates();
                pendingIntent = null;
            } else {
                LogHelper.logMessage(TAG, "Fence cache is not empty size : " + fenceCache.size());
            }
        }
        }catch (Exception e){
            LogHelper.logMessage(TAG,"callFirmwareAPI : "+e.getMessage());
            e.printStackTrace();
        }

        LogHelper.logMessage(TAG, "Exit callFirmwareAPI");
    }


    /**
     * Removes one fence from the cache, from the pending queue and from BlastToneManager. On GPS
     * phones with a client, it also asks Play Services to remove it by request id, asynchronously.
     * An id that is not cached still triggers the DELETE to BlastToneManager.
     */
    public void removeFenceFromMap(String triggerId) {
        LogHelper.logMessage(TAG, "Entry removeFenceFromMap, triggerId : " + triggerId);
        try {
            ArrayList ids = new ArrayList();
            ids.add(triggerId);
            if (GlobalSettingsAgent.getInstance().isGpsPhone() && this.geofencingClient!=null) {
                this.geofencingClient.removeGeofences(ids).addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        if (task.isSuccessful()) {
                            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.SYSTEM_PLT, "fence remove is success");
                        } else {
                            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.SYSTEM_PLT, "fence remove is failed");
                            Exception exception = task.getException();
                            if (exception instanceof ApiException) {
                                int statusCode = ((ApiException) exception).getStatusCode();
                                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Error Code : " + statusCode);
                            } else {
                                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Unexpected error, not matching existing error codes");
                            }
                        }
                    }
                });
                GeofenceInfo fence = fenceCache.get(triggerId);
                if(fence != null){
                    // Removes by object reference. This works because the queue and the cache hold
                    // the same GeofenceInfo instance.
                    this.rcvdFenceList.remove(fence);
                }
                else{
                    LogHelper.logMessage(TAG, "fence is not exist in rcvdList");
                }
                fenceCache.remove(triggerId);
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT, "CALLED updateBlastToneEntryList");
                BlastToneManager.getInstance().updateBlastToneEntryList(GeofenceTransitionType.GEOFENCE_TRANSITION_DELETE, ids);
                if (fenceCache.size() <= 0) {
                    removeFusedLocationUpdates();
                    pendingIntent = null;
                } else {
                    LogHelper.logMessage(TAG, "Fence cache is not empty.");
                }
            } else {
                GeofenceInfo fence = fenceCache.get(triggerId);
                if(fence != null){
                    this.rcvdFenceList.remove(fence);
                }
                else{
                    LogHelper.logMessage(TAG, "fence is not exist in rcvdList");
                }
                fenceCache.remove(triggerId);
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT, "CALLED updateBlastToneEntryList");
                BlastToneManager.getInstance().updateBlastToneEntryList(GeofenceTransitionType.GEOFENCE_TRANSITION_DELETE, ids);
                if (fenceCache.size() <= 0) {
                    UIController.getInstance().releaseGeoFenceWakeLock();
                    cancelGeoFenceTimer();
                    cancelFeaturePhoneLocationUpdates();
                } else {
                    LogHelper.logMessage(TAG, "Fence cache is not empty.");
                }
                LogHelper.logMessage(TAG, "removeGeoFence mGeofencingClient is null or not GMS phone");
            }
            LogHelper.logMessage(TAG, "fence Cache size after remove : " + fenceCache.size());
        } catch (Exception e) {
            LogHelper.logMessage(TAG, "removeGeoFence : " + e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logMessage(TAG, "Exit removeFenceFromMap ");
    }


    /**
     * Runs one check on a new single-thread executor. It waits on the current latch, installs a
     * new one, computes entries and exits, re-arms the timer when noLatch is true, and then
     * releases the latch. The timer task is the caller that passes true, which creates the
     * one-minute polling cycle.
     */
    public void checkFencesInBackground(final boolean noLatch){

        final ExecutorService geoFenceThreadExecutorService = Executors.newSingleThreadExecutor();
        geoFenceThreadExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("GEO_FENCE_THREAD_EXEC");
                try {
                    // Waits until the previous holder has counted down the latch. That holder is
                    // an earlier check or a fence result report.
                    if(latch!=null) {
                        latch.await();
                    }
                } catch (Exception e) {
                    LogHelper.logMessage(TAG, "Exception latch:" + e.getMessage());
                }

                setLatch("GEO_FENCE_THREAD_EXEC");
                calculateEntryExitList(noLatch);
                if(noLatch){
                    startGeoFenceTimer();

                }
                unsetLatch("geoFenceThreadExecutorService");
            }

        }
        );
    }

    /**
     * An inner class, so that each run can reach the tracker's fields. Each run either stops
     * tracking or continues the polling cycle.
     */
    public class GeoFenceTimerTask extends TimerTask {
        @Override
        public void run() {
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "--- On GeoFenceTimerTask Expired calling onGeoFenceTimerExpiry() ---");

            // Tracking stops when both fence features are disabled.
            if (!GlobalSettingsAgent.getInstance().is3GppGeoFenceEnabled() && !GlobalSettingsAgent.getInstance().isBlastToneEnabled()) {
                LogHelper.logMessage(TAG, "--- 3GPP or BlastTone Feature are not enabled ---");
                UIController.getInstance().releaseGeoFenceWakeLock();
                cancelGeoFenceTimer();
                cancelFeaturePhoneLocationUpdates();
            }
            // if fence Details is empty stop the timer
            else if (fenceCacheOf() != null && fenceCacheOf().isEmpty()) {
                LogHelper.logMessage(TAG, "--- Fence Details are empty ---");
                UIController.getInstance().releaseGeoFenceWakeLock();
                cancelGeoFenceTimer();
                cancelFeaturePhoneLocationUpdates();
            } else {
                LogHelper.logMessage(TAG, "Timer Expired");
                try {
                    // Waits for any running check or result report before it starts the next
                    // check.
                    if(latch!=null) {
                        latch.await();
                    }
                } catch (Exception e) {
                    LogHelper.logMessage(TAG, "Exception latch:" + e.getMessage());
                }
                // Both timer fields are cleared first, so that startGeoFenceTimer in the check
                // below can schedule the next run. Calling Timer.cancel from inside a running task
                // lets this run finish.
                cancelGeoFenceTimer();
                LogHelper.logMessage(TAG, "Timer Expired Called geoFenceThreadExecutorService API");
                checkFencesInBackground(true);
            }
        }

    }

    public boolean isLatLngInRange(double lat, double lng) {
        // The bounds are inclusive. A latitude of 90.0 passes, while 90.1 or -180.5 fail.
        if (lat < -90.0 || lat > 90.0 ||
                lng < -180.0 || lng > 180.0)
            return false;
        else
            return true;
    }
    /**
     * Stops the reporter and drops it. This also makes getGeoFenceLocationData create a new one
     * when it is next called.
     */
    public void cancelFeaturePhoneLocationUpdates() {
        if (locationReporting != null) {
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "cancel location updates for feature phones");
            locationReporting.stop();
            locationReporting = null;
        } else {
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT, "objGeoFenceLocationReporting is null cannot cancel location updates for feature phones");
        }
    }
    /**
     * The old latch is replaced without being counted down, so any thread still waiting on it
     * depends on some other countDown.
     */
    public void setLatch(String messageSource) {
        LogHelper.logMessage(TAG, "GeoFence Latch Set by: " + messageSource);
        latch = new CountDownLatch(1);
    }

    /**
     * When gpsSettingChanged is true, only the registrations and the pending lists are cleared,
     * and the cache and the location updates are kept for re-adding. When it is false, the cache
     * is emptied too, BlastToneManager gets DELETE_ALL with a null list, and the location source
     * is stopped.
     */
    public void removeAllGeoFences(boolean gpsSettingChanged) {
        LogHelper.logMessage(TAG, "Entry removeAllGeoFences, gpsSetting : " + gpsSettingChanged);
        try {
            if (GlobalSettingsAgent.getInstance().isGpsPhone() && geofencingClient != null) {
                PendingIntent pendingIntent = getGeofencePendingIntent();
                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT_SYSTEM_TAG, "CALLED removeGeofences");
                // Removing through the PendingIntent unregisters every fence that was registered
                // with it, in one call.
                geofencingClient.removeGeofences(pendingIntent).addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {

                        if (task.isSuccessful()) {
                            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.SYSTEM_PLT, "fence remove is success");
                        } else {
                            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.SYSTEM_PLT, "fence remove is failed");
                            Exception exception = task.getException();
                            if (exception instanceof ApiException) {
                                int statusCode = ((ApiException) exception).getStatusCode();
                                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Error Code : " + statusCode);
                            } else {
                                LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT, "Unexpected error, not matching existing error codes");
                            }
                        }
                    }
                });
                LogHelper.logMessage(TAG, "clearing cache");
                failedFenceIds.clear();
                rcvdFenceList.clear();
                if (!gpsSettingChanged) {
                    LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT, "CALLED updateBlastToneEntryList");
                    BlastToneManager.getInstance().updateBlastToneEntryList(GeofenceTransitionType.GEOFENCE_TRANSITION_DELETE_ALL, null);
                    fenceCache.clear();
                    removeFusedLocationUpdates();
                    this.pendingIntent= null;

                } else {
                    LogHelper.logMessage(TAG, "Not clearing cache and remove location updates");
                }
            } else {
                failedFenceIds.clear();
                rcvdFenceList.clear();
                if (!gpsSettingChanged) {
                    LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.REFERENCE, LogHelper.PLT, "CALLED updateBlastToneEntryList");
                    BlastToneManager.getInstance().updateBlastToneEntryList(GeofenceTransitionType.GEOFENCE_TRANSITION_DELETE_ALL, null);
                    fenceCache.clear();
                    UIController.getInstance().releaseGeoFenceWakeLock();
                    cancelGeoFenceTimer();
                    cancelFeaturePhoneLocationUpdates();
                } else {
                    LogHelper.logMessage(TAG, "Not clearing cache and remove location updates");
                }

            }
        } catch (Exception e) {
            LogHelper.logMessage(TAG, "removeAllGeoFences : " + e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logMessage(TAG, "Exit removeAllGeoFences");
    }


    /**
     * Clears both fields so that startGeoFenceTimer can schedule again. A cancelled Timer cannot
     * take new tasks, which is why a new one is built each time.
     */
    public void cancelGeoFenceTimer() {

        LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, TAG, LogHelper.PLT_SYSTEM_TAG, "-------------called cancelGeoFenceTimer() -----------");

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        APIAgent.getOrCreateInstance().getBatteryLevel();
    }

    /**
     * Reads two feature flags from a string of bit characters. Reversing the string makes the bit
     * at position n equal to character n counted from the right. For example, "100" becomes "001",
     * so position 2 reads "1". Only a change from enabled to disabled purges the cached fences of
     * that service. On GPS phones the fence APIs are then set up or torn down.
     */
    public void onFeatureSetChanged(String activeFS1String) {
        GlobalSettingsAgent globalSettingsData = GlobalSettingsAgent.getInstance();
        if (!FeatureFlags3.fence3gppFeature && !FeatureFlags3.blastToneFeature) {
            LogHelper.logMessage(TAG, "ENUM_SERVER_INITIATED_FEATURE_SET neither 3gpp nor blast enabled");
        } else if (activeFS1String == null || activeFS1String.equalsIgnoreCase("0") || activeFS1String.equalsIgnoreCase("")) {
            LogHelper.logMessage(TAG, "activeFS1String is not proper : " + activeFS1String);
        } else {
            String fs2Value = "";
            // There is no try here, so a string shorter than a bit position makes charAt throw to
            // the caller, after the length checks above have passed.
            fs2Value = new StringBuilder(activeFS1String).reverse().toString();
            LogHelper.logMessage(TAG, "After reverse" + fs2Value);
            boolean checkFor3GppFenceEnabledOrNot = globalSettingsData.is3GppGeoFenceEnabled();
            globalSettingsData.setGeoFence3gppEnabled(Character.toString(fs2Value.charAt(KN_FEATURE_SET_BITS.FEATURE_3GPP_GEO_FENCE.swigValue())).equals("1"));
            boolean checkFor3GppFence = globalSettingsData.is3GppGeoFenceEnabled();
            boolean checkForBlastToneFeatureEnabledOrNot = globalSettingsData.isBlastToneEnabled();
            globalSettingsData.setBlastToneEnabled(Character.toString(fs2Value.charAt(KN_FEATURE_SET_BITS.FEATURE_BLAST_TONE_MEMBER.swigValue())).equals("1"));
            boolean checkFoBlastTone = globalSettingsData.isBlastToneEnabled();
            if ((checkFor3GppFenceEnabledOrNot && !checkFor3GppFence)) {
                LogHelper.logMessage(TAG, "Change in 3gpp fence feature bit");
                updateCacheOnFeatureBitChanges(KN_FENCE_SERVICE_E.KN_FENCE_SERVICE_GEO.swigValue());
            } else {
                LogHelper.logMessage(TAG, "Not calling updateCacheOnFeatureBitChanges");
            }
            if ((checkForBlastToneFeatureEnabledOrNot && !checkFoBlastTone)) {
                LogHelper.logMessage(TAG, "Change in 3gpp fence feature bit");
                updateCacheOnFeatureBitChanges(KN_FENCE_SERVICE_E.KN_FENCE_SERVICE_BLAST.swigValue());
            } else {
                LogHelper.logMessage(TAG, "Not calling updateCacheOnFeatureBitChanges");
            }
            if (globalSettingsData.isGpsPhone()) {
                if (globalSettingsData.is3GppGeoFenceEnabled() || globalSettingsData.isBlastToneEnabled()) {
                    initGeoFenceApis();
                } else {
                    deInitGeoFenceApis();
                }
            } else {
                LogHelper.logMessage(TAG, "Not a GPS phone");
            }
        }
    }
    public void checkPlayServices(){
        LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE,TAG,LogHelper.PLT,"--------checkPlayServices------");
        try {
            GoogleApiAvailability playServicesChecker = GoogleApiAvailability.getInstance();
            int result = playServicesChecker.isGooglePlayServicesAvailable(DroidApiManager.getContext());
            // 0 is the Play Services success code. Any other result marks the services as
            // unavailable.
            if (result == 0) {
                GlobalSettingsAgent.getInstance().setPlayServicesAvailable(true);
            } else {
                GlobalSettingsAgent.getInstance().setPlayServicesAvailable(false);
            }
        }catch (Exception e){
            LogHelper.dLogMessage(LogHelper.COMPLEETE_REFERENCE, LogHelper.ERR, LogHelper.SYSTEM_PLT,"--------Exception handled------" +e.getMessage());
            e.printStackTrace();
        }
    }
}
