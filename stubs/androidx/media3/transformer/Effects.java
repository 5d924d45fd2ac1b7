package androidx.media3.transformer;

import java.util.List;

/**
 * Stand-in for Media3 Transformer's Effects (androidx.media3:media3-transformer, not served): the
 * audio processors and video effects applied to an item.
 */
public final class Effects {
    public final List<?> audioProcessors;
    public final List<?> videoEffects;

    public Effects(List<?> audioProcessors, List<?> videoEffects) {
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }
}
