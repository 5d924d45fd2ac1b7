package obfuscated;

/**
 * Represents a graph of components for processing video frames.
 */
public interface VideoGraph {

  /** Attaches the given {@code OutputSettings} to the graph. */
  void attach(OutputSettings input);

  /**
   * Starts processing.
   *
   * @throws VideoFrameProcessingException if starting fails.
   */
  void start() throws VideoFrameProcessingException;

  /** Returns whether the graph is ready. */
  boolean isReady();

  /** Releases all resources. */
  void release();

  /** Receives events from a {@link VideoGraph}. */
  interface VideoGraphFactory {

    /**
     * Called when a {@link VideoFrameProcessingException} occurred.
     *
     * @param exception The exception that occurred.
     */
    void onError(VideoFrameProcessingException exception);

    /** Called when the output size changes. */
    void onSizeChanged(int width, int height);

    /** Called once the video frame producing ends. */
    void onEnded(long durationUs);

    /**
     * Called with a byte count of the {@link VideoGraph}.
     *
     * @param currentBytes The current byte count.
     */
    void onBytes(long currentBytes);
  }
}
