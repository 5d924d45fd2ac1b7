package com.fenmezo.mcvideo.edesix.client.data;

/**
 * The live stream's metadata message (CompanionAppWebClient fills it): the message version, and
 * for the video and the audio stream whether one is present, its stream index and codec, the
 * video's size and MIME codec, the audio's channels and sample rate.
 */
public class CompanionAppLiveStreamMeta {
    public int version;

    public boolean videoSet;
    public int videoIdx;
    public String videoCodec;
    public String videoMimeCodec;
    public int videoWidth;
    public int videoHeight;

    public boolean audioSet;
    public int audioIdx;
    public String audioCodec;
    public int audioChannels;
    public int audioSampleRate;
}
