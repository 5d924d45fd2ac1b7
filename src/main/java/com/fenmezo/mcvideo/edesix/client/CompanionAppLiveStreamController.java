/*
 * Holds the WebSocket of a live stream so the caller can end it with a normal close.
 */
package com.fenmezo.mcvideo.edesix.client;

import okhttp3.WebSocket;

public class CompanionAppLiveStreamController {

    private final WebSocket webSocket;

    public CompanionAppLiveStreamController(WebSocket session) {
        webSocket = session;
    }

    public void close() {
        // Code 1000 is the WebSocket normal-closure status.
        webSocket.close(1000, "closed by client");
    }
}
