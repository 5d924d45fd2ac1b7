package com.fenmezo.mcvideo.edesix.client;

import obfuscated.WebSocketSession;

/**
 * Wraps a live stream web socket so callers can end the stream.
 */
public class CompanionAppLiveStreamController {

    private final WebSocketSession webSocket;

    public CompanionAppLiveStreamController(WebSocketSession session) {
        webSocket = session;
    }

    public void close() {
        // Closes with status 1000, the normal-closure code.
        webSocket.close(1000, "closed by client");
    }
}
