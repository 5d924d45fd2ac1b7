/*
 * Wraps a single FrameProcessor for one video stream and relays its callbacks to a
 * VideoGraph.Listener on the given executor. The constructor only stores configuration; initialize
 * must be called once before getFrameProcessor, and it creates the processor and applies any
 * OutputSettings set earlier. The inner Listener enforces end-of-stream order, reporting frames or
 * a second end after the first end as errors, and sets ended and outputEnded on the graph. release
 * frees the processor and permanently blocks another initialize.
 */
package obfuscated;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

/** A {@link VideoGraph} that handles one input stream. */
public abstract class SingleInputVideoGraph implements VideoGraph {
  private final Context context;
  private final VideoGraph.Listener listener;
  private final Executor listenerExecutor;
  private final VideoEffects videoEffects;
  private final FrameProcessor.Factory frameProcessorFactory;
  private final ColorInfo inputColorInfo;
  private final ColorInfo outputColorInfo;
  private final boolean useHdr;
  private final DebugViewProvider debugViewProvider;
  private final long initialTimestampUs;

  /**
   * Null before initialize and after release.
   */
  private FrameProcessor frameProcessor;
  /**
   * Set by the listener on the first end signal; later frames or end signals are turned into
   * errors.
   */
  private boolean ended;
  private boolean released;
  /**
   * Volatile because the listener's callback thread writes it while isOutputEnded may be polled
   * from another thread.
   */
  private volatile boolean outputEnded;

  /**
   * Kept so settings given before initialize are applied when the processor is created.
   */
  private OutputSettings outputSettings;

  /**
   * Creates an instance.
   *
   * <p>{@code videoCompositorSettings} must be {@link VideoCompositorSettings#DEFAULT}.
   */
  public SingleInputVideoGraph(
      Context context,
      FrameProcessor.Factory frameProcessorFactory,
      ColorInfo inputColorInfo,
      ColorInfo outputColorInfo,
      VideoGraph.Listener listener,
      VideoEffects videoEffects,
      Executor listenerExecutor,
      VideoCompositorSettings videoCompositorSettings,
      boolean useHdr,
      DebugViewProvider debugViewProvider,
      long initialTimestampUs) {
    // Throws IllegalArgumentException for any settings other than DEFAULT, since there is only one
    // input to composite.
    Assertions.checkArgument(
        VideoCompositorSettings.DEFAULT.equals(videoCompositorSettings),
        "SingleInputVideoGraph does not use VideoCompositor, and therefore cannot apply"
            + " VideoCompositorSettings");

    this.context = context;
    this.frameProcessorFactory = frameProcessorFactory;
    this.inputColorInfo = inputColorInfo;
    this.outputColorInfo = outputColorInfo;
    this.listener = listener;
    this.videoEffects = videoEffects;
    this.listenerExecutor = listenerExecutor;
    this.useHdr = useHdr;
    this.debugViewProvider = debugViewProvider;
    this.initialTimestampUs = initialTimestampUs;
  }

  @Override
  public void setOutputSettings(OutputSettings settings) {
    // Stored even when a processor exists, so the value is not lost if none has been created yet.
    outputSettings = settings;
    if (frameProcessor != null) {
      frameProcessor.setOutputSettings(settings);
    }
  }

  @Override
  public void flush() {
  }

  @Override
  public boolean isOutputEnded() {
    return outputEnded;
  }

  public long getInitialTimestampUs() {
    return initialTimestampUs;
  }

  public ColorInfo getInputColorInfo() {
    return inputColorInfo;
  }

  public DebugViewProvider getDebugViewProvider() {
    return debugViewProvider;
  }

  /**
   * There is only one processor, so the index argument is not consulted; throws if initialize has
   * not run or release has.
   */
  public FrameProcessor getFrameProcessor(int unused) {
    return Assertions.checkNotNull(frameProcessor);
  }

  public int initialize() throws VideoFrameProcessingException {
    // Throws IllegalStateException on a second call or after release.
    Assertions.checkState(frameProcessor == null && !released);
    frameProcessor =
        frameProcessorFactory.create(
            context,
            videoEffects,
            outputColorInfo,
            useHdr,
            FrameProcessorOptions.getDefault(),
            new Listener(this));

    if (outputSettings != null) {
      frameProcessor.setOutputSettings(outputSettings);
    }

    // The single input is always reported as 0.
    return 0;
  }

  @Override
  public void release() {
    // Repeat calls do nothing; released stays true, so a later initialize fails its state check.
    if (released) {
      return;
    }
    if (frameProcessor != null) {
      frameProcessor.release();
      frameProcessor = null;
    }
    released = true;
  }

  /**
   * Forwards processor callbacks to the graph's listener through listenerExecutor, so the listener
   * never runs on the processor's thread directly.
   */
  public class Listener implements FrameProcessor.Listener {
    private final SingleInputVideoGraph graph;

    // Timestamp of the most recent output frame, reported to the listener when the stream ends.
    private long lastFrameTimestampUs;

    public Listener(SingleInputVideoGraph graph) {
      this.graph = graph;
    }

    @Override
    public void onInputFormatChanged(int sampleCount, List items, Format format) {}

    @Override
    public void onOutputSizeChanged(int height, int i) {
      listenerExecutor.execute(() -> listener.onOutputSizeChanged(height, i));
    }

    @Override
    public void onOutputFrameAvailable(long timestampUs) {
      // A frame after the end is converted into an error and not forwarded.
      if (graph.ended) {
        onError(
            new VideoFrameProcessingException(
                "onOutputFrameAvailableForRendering() received after onEnded()"));
        return;
      }
      // If no frame ever arrives, onEnded reports the default 0.
      lastFrameTimestampUs = timestampUs;
      listenerExecutor.execute(()-> listener.onOutputFrameAvailable(timestampUs));
    }

    @Override
    public void onError(VideoFrameProcessingException frameProcessingException) {
      listenerExecutor.execute(() -> listener.onError(frameProcessingException));
    }

    @Override
    public void onEnded2() {
      // A second end signal is reported as an error instead of notifying the listener twice.
      if (graph.ended) {
        onError(new VideoFrameProcessingException("onEnded() received multiple times"));
        return;
      }
      graph.ended = true;
      // Set before the executor task is queued, so isOutputEnded is already true when the listener
      // hears of the end.
      graph.outputEnded = true;
      listenerExecutor.execute(()-> listener.onEnded(lastFrameTimestampUs));
    }
  }

}
