package com.fenmezo.mcvideo.edesix.client;

/**
 * What the body-camera companion app reports through CompanionAppClient: battery level, camera
 * (device) link, network link, operator, recording state and the link to the companion service.
 */
public interface CompanionAppClientListener {

    void batteryStatusChanged(int level);

    void deviceStatusChanged(boolean isConnected);

    void networkStatusChanged(boolean isConnected);

    void operatorChanged(String operatorId);

    void recordingStatusChanged(boolean isRecording);

    void serviceStatusChanged(boolean isConnected);
}
