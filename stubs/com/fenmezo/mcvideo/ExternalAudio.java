package com.fenmezo.mcvideo;

import java.util.ArrayDeque;

/**
 * STAND-IN for the engine's external-audio input (a native sink in the engine library, which
 * can't be had): ExternalAudioDecoder configures it with the decoded stream's sample rate and
 * channel type (a KN_EXT_AUDIO_TYPE value) and hands it each decoded PCM frame. This keeps the
 * configuration and the frames, up to a few seconds of them, oldest dropped first, as the engine's
 * jitter buffer would before sending them on the call.
 */
public final class ExternalAudio {
    /** Frames kept; at 20 ms a frame this is about five seconds. */
    public static final int MAX_FRAMES = 250;

    static int sampleRate;
    static int type;
    static final ArrayDeque<byte[]> frames = new ArrayDeque<>();

    private ExternalAudio() {
    }

    public static synchronized void configure(int rate, int audioType) {
        sampleRate = rate;
        type = audioType;
        frames.clear();
    }

    /** Takes the first size bytes of data as one frame. */
    public static synchronized void putFrame(byte[] data, int size) {
        byte[] frame = new byte[size];
        System.arraycopy(data, 0, frame, 0, size);
        if (frames.size() == MAX_FRAMES) {
            frames.poll();
        }
        frames.add(frame);
    }
}
