package com.fenmezo.mcvideo;

/** The telemetry a body-worn camera publishes (ExternalCamera.onRecordingStatusChanged). */
public class BWCTelemetryInfo {
    public enum RecordingState {
        RECORDING,
        NOT_RECORDING
    }
}
