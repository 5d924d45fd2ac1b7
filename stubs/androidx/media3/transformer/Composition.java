package androidx.media3.transformer;

/**
 * Stand-in for Media3 Transformer's Composition (androidx.media3:media3-transformer, not served):
 * what an export was asked to produce, here the one edited item.
 */
public final class Composition {
    public final EditedMediaItem item;

    Composition(EditedMediaItem item) {
        this.item = item;
    }
}
