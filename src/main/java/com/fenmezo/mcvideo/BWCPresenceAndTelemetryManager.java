package com.fenmezo.mcvideo;

import org.json.JSONException;
import org.json.JSONObject;

import obfuscated.CdeInterface;
import obfuscated.LogHelper;
import obfuscated.ServiceRegistry;
import obfuscated.ServiceType;

/**
 * What the connected body-worn camera reports about itself and its officer (ExternalCamera), kept
 * and published through the engine's generic API: its presence with its capabilities, and its
 * telemetry (battery, memory, recording, video). A publish the engine doesn't take counts as Failed.
 */
public class BWCPresenceAndTelemetryManager {
    private static final String TAG = "BWCPresenceAndTelemetryManager";

    public enum PublishState {
        NotPublished,
        Published,
        Failed
    }

    public PublishState lastPresencePublishState = PublishState.NotPublished;

    private final JSONObject presence = new JSONObject();
    private final JSONObject telemetry = new JSONObject();

    private void put(JSONObject target, String key, Object value) {
        try {
            target.put(key, value);
        } catch (JSONException e) {
            LogHelper.logFormatted(TAG, "put " + key + ": " + e.getMessage());
        }
    }

    /** A new camera starts with nothing known about it. */
    public synchronized void clearCache() {
        for (JSONObject o : new JSONObject[] {presence, telemetry}) {
            java.util.Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                keys.next();
                keys.remove();
            }
        }
        lastPresencePublishState = PublishState.NotPublished;
    }

    public synchronized void updateDeviceId(String deviceId) {
        put(presence, "deviceId", deviceId);
    }

    public synchronized void setDeviceName(String deviceName) {
        put(presence, "deviceName", deviceName);
    }

    public synchronized void setMakeModel(String makeModel) {
        put(presence, "makeModel", makeModel);
    }

    public synchronized void setOfficerName(String officerName) {
        put(presence, "officerName", officerName);
    }

    public synchronized void setOfficerId(String officerId) {
        put(presence, "officerId", officerId);
    }

    public synchronized void setAgencyId(String agencyId) {
        put(presence, "agencyId", agencyId);
    }

    public synchronized void setPresenceState(BWCPresenceAndCapabilityInfo.PresenceStatus status) {
        put(presence, "presence", status.name());
    }

    public synchronized void setVideoDetails(String resolution, String codec) {
        put(presence, "resolution", resolution);
        put(presence, "codec", codec);
    }

    public synchronized void setBatteryLevel(int batteryLevel) {
        put(telemetry, "batteryLevel", batteryLevel);
    }

    public synchronized void setRemainingAvailableMemory(String remaining) {
        put(telemetry, "remainingMemory", remaining);
    }

    public synchronized void setRecordingStatus(BWCTelemetryInfo.RecordingState state) {
        put(telemetry, "recording", state.name());
    }

    public synchronized void publishPresence() {
        lastPresencePublishState = publish("bwcPresence", presence) ? PublishState.Published : PublishState.Failed;
    }

    public synchronized void publishTelemetry() {
        publish("bwcTelemetry", telemetry);
    }

    private boolean publish(String kind, JSONObject info) {
        CdeInterface cde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        if (cde == null) {
            return false;
        }
        JSONObject request = new JSONObject();
        put(request, "type", kind);
        put(request, "data", info);
        return cde.callGenericApi(request, true) != null;
    }
}
