package com.fenmezo.mcvideo.edesix.client;

/**
 * The result of a live stream connection request: NONE when it went through, NOT_CONNECTED when
 * the companion app has no network link to the camera, REQUEST_FAILED when the request failed.
 */
public enum CompanionAppError {
    NONE,
    NOT_CONNECTED,
    REQUEST_FAILED
}
