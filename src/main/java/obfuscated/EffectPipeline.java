/*
 * Builds video frame processors for effects and compositions. The constructor hands every argument
 * to the superclass unchanged and in the same order. The nested Factory takes the same nine
 * arguments and returns a new instance built from them, so both paths configure an object the same
 * way. The overridden h() then assembles a DefaultFrameProcessor from values the superclass
 * supplies.
 */
package obfuscated;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public final class EffectPipeline extends androidx.media3.effect.k implements FrameProcessorFactory {

  public EffectPipeline(
      Context context,
      ColorInfo inputColorInfo,
      ColorInfo outputColorInfo,
      VideoEffects videoEffects,
      VideoGraph.VideoGraphFactory videoGraphFactory,
      Executor videoFramesProcessingExecutor,
      VideoCompositorSettings videoCompositorSettings,
      List compositionEffects,
      long initialTimestampOffsetUs) {
    super(
        context,
        inputColorInfo,
        outputColorInfo,
        videoEffects,
        videoGraphFactory,
        videoFramesProcessingExecutor,
        videoCompositorSettings,
        compositionEffects,
        initialTimestampOffsetUs);
  }

  /**
   * Factory for {@link EffectPipeline} instances.
   *
   * <p>Has a public no-argument constructor.
   */
  public static final class Factory implements FrameProcessorFactory.Builder {
    /** Creates a {@link EffectPipeline} instance. */
    @Override
    public EffectPipeline create(
        Context context,
        ColorInfo inputColorInfo,
        ColorInfo outputColorInfo,
        VideoEffects videoEffects,
        VideoGraph.VideoGraphFactory videoGraphFactory,
        Executor videoFramesProcessingExecutor,
        VideoCompositorSettings videoCompositorSettings,
        List compositionEffects,
        long initialTimestampOffsetUs) {
      // Returns a fresh instance on each call; nothing is cached or shared between calls.
      return new EffectPipeline(
          context,
          inputColorInfo,
          outputColorInfo,
          videoEffects,
          videoGraphFactory,
          videoFramesProcessingExecutor,
          videoCompositorSettings,
          compositionEffects,
          initialTimestampOffsetUs);
    }
  }

  @Override
  public FrameProcessor h() throws VideoFrameProcessingException {
    // The value of D() is read once and used only as the argument to v(); the third constructor
    // argument is always null here.
    int inputType = D();
    return new DefaultFrameProcessor(
        v(inputType), u(), null, t());
  }
}
