package obfuscated;

import android.view.Surface;

/** Output settings: target surface, frame size and orientation. */
public final class OutputSettings {

  public final Surface surface;

  public final int width;

  public final int height;

  public final int orientationDegrees;

  /**
   * Creates output settings.
   *
   * @param surface The {@link Surface} to receive frames.
   * @param width The width in pixels of frames.
   * @param height The height in pixels of frames.
   * @param orientationDegrees The orientation of the image. Must be one of 0, 90, 180, or 270.
   */
  public OutputSettings(Surface surface, int width, int height, int orientationDegrees) {
    // Any other angle, such as -90 or 360, is rejected at construction.
    Assertions.checkArgument(
        orientationDegrees == 0
            || orientationDegrees == 90
            || orientationDegrees == 180
            || orientationDegrees == 270,
        "orientationDegrees must be 0, 90, 180, or 270");
    this.surface = surface;
    this.width = width;
    this.height = height;
    this.orientationDegrees = orientationDegrees;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof OutputSettings)) {
      return false;
    }

    OutputSettings that = (OutputSettings)(o);
    // surface must be non-null, since it is dereferenced here and in hashCode.
    return this.width == that.width
        && this.height == that.height
        && this.orientationDegrees == that.orientationDegrees
        && this.surface.equals(that.surface);
  }

  @Override
  public int hashCode() {
    // The hash is ((s*31 + width)*31 + height)*31 + orientationDegrees. For example, a surface
    // hash of 1 with 640x480 at 90 gives ((31+640)*31+480)*31+90 = 659801.
    int result = surface.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + orientationDegrees;
    return result;
  }
}
