package androidx.media3.effect;

/**
 * Stand-in for Media3's ScaleAndRotateTransformation effect (androidx.media3:media3-effect, not
 * served): scales each frame by x and y.
 */
public final class ScaleAndRotateTransformation {
    public final float scaleX;
    public final float scaleY;

    private ScaleAndRotateTransformation(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public static final class Builder {
        private float scaleX = 1f;
        private float scaleY = 1f;

        public Builder setScale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            return this;
        }

        public ScaleAndRotateTransformation build() {
            return new ScaleAndRotateTransformation(scaleX, scaleY);
        }
    }
}
