package com.fenmezo.mcvideo.edesix.client;

import com.fenmezo.mcvideo.edesix.client.data.CompanionAppLiveStreamMeta;

import java.nio.ByteBuffer;

/**
 * The body camera's live stream as CompanionAppWebClient receives it over its web socket: the
 * connection's start, opening and close, the stream metadata, then the media frames.
 */
public interface CompanionAppLiveStreamListener {

    void connectionClosed();

    void connectionInitiated();

    void connectionOpened(CompanionAppLiveStreamController controller);

    void frameReceived(ByteBuffer buffer);

    void metadataReceived(CompanionAppLiveStreamMeta meta);
}
