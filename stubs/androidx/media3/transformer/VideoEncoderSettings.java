package androidx.media3.transformer;

/**
 * Stand-in for Media3 Transformer's VideoEncoderSettings (androidx.media3:media3-transformer, not
 * served): the requested video bitrate.
 */
public final class VideoEncoderSettings {
    /** An unset value: the encoder picks its own. */
    public static final int NO_VALUE = -1;

    public final int bitrate;

    private VideoEncoderSettings(int bitrate) {
        this.bitrate = bitrate;
    }

    public static final class Builder {
        private int bitrate = NO_VALUE;

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public VideoEncoderSettings build() {
            return new VideoEncoderSettings(bitrate);
        }
    }
}
