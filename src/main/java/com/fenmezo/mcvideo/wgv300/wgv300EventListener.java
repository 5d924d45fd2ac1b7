package com.fenmezo.mcvideo.wgv300;

/**
 * What the V-300 body camera reports, over BLE (wgv300BleHandler) and from its details
 * (wgv300CameraDetails): agency, free memory, battery, serial number and firmware, officer,
 * recording state and make and model; onTelemetryUpdateCompleted follows a batch of updates.
 */
public interface wgv300EventListener {

    void agencyUpdated(String agencyInfo);

    void availableMemoryUpdated(String availableMemory);

    void batteryStatusUpdated(int batteryLevel);

    void deviceDetailsUpdated(String serialNumber, String firmwareVersion);

    void officerInfoUpdated(String officerInfo, String officerInfoDetail);

    void onTelemetryUpdateCompleted();

    void recordingStatusUpdated(boolean recordingStatus);

    void updateMakeAndModel(String makeAndModel);
}
