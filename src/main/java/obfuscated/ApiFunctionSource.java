/*
 * Frame effect given by an output size per input width and height and float values per effect
 * time; createEffect passes a list of only this object and an empty list to the shader factory.
 */
package obfuscated;

import android.content.Context;

public interface ApiFunctionSource extends FrameEffect {
  public FrameSize getSize(int width, int height);

  float[] getTimestamps(long effectTimeUs);

  @Override
  public default androidx.media3.effect.a createEffect(Context context, boolean useHdr)
          throws FrameProcessingException {
    return MatrixShaderFactory.create(context, ListHelper.singletonOf(this), ListHelper.empty(), useHdr);
  }
}
