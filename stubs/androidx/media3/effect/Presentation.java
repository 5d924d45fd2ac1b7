package androidx.media3.effect;

/**
 * Stand-in for Media3's Presentation effect (androidx.media3:media3-effect, not served): the output
 * frame size and how the picture is laid out in it.
 */
public final class Presentation {
    public final int width;
    public final int height;
    public final int layout;

    private Presentation(int width, int height, int layout) {
        this.width = width;
        this.height = height;
        this.layout = layout;
    }

    public static Presentation createForWidthAndHeight(int width, int height, int layout) {
        return new Presentation(width, height, layout);
    }
}
