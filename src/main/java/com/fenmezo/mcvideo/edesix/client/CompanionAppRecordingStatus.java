package com.fenmezo.mcvideo.edesix.client;

/**
 * The camera's recording state as the companion app reports it; the id is the value of the
 * recording-status message (its position in this list). fromId gives NOT_RECORDING for an id
 * outside the list.
 */
public enum CompanionAppRecordingStatus {
    NOT_RECORDING,
    RECORDING;

    public static CompanionAppRecordingStatus fromId(int id) {
        for (CompanionAppRecordingStatus status : values()) {
            if (status.ordinal() == id) {
                return status;
            }
        }
        return NOT_RECORDING;
    }
}
