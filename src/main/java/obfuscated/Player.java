/*
 * Declares a player interface whose nested Builder collects configuration, mostly as Supplier
 * factories, and builds one player from it. The three constructors chain from the simplest to the
 * full one, which sets the defaults. Setters replace a single value or wrap a given object in a
 * Supplier. Every shown setter and build first checks buildCalled, so a builder builds once and
 * cannot be changed afterwards.
 */
package obfuscated;

import android.content.Context;
import android.os.Looper;

public interface Player extends BaseComponent {

  /** A factory for creating {@link Player} instances. */
  final class Builder {

    /**
     * Never null; the full constructor checks it.
     */
    public final Context context;

    public Clock clock;
    public boolean buildCalled;
    public Supplier renderersFactorySupplier;
    public Supplier mediaSourceFactorySupplier;
    public Supplier loadControlSupplier;
    public Supplier trackSelectorSupplier;
    public Supplier bandwidthMeterSupplier;
    public AnalyticsCollectorFactory analyticsCollectorFactory;
    public Looper looper;
    /**
     * No constructor sets this, nor pauseOnNoisy, the audio-focus flags, idleTimeoutMs and similar
     * fields, so they keep Java defaults (null, false, 0) unless assigned directly.
     */
    public Looper playbackLooper;
    public AudioAttributes audioAttributes;
    public long releaseTimeoutMs;
    public long detachSurfaceTimeoutMs;
    public long idleTimeoutMs;
    public long seekBackIncrementMs;
    public long seekForwardIncrementMs;
    public boolean useLazyPreparation;
    public boolean pauseOnNoisy;
    public boolean useAudioFocus;
    public boolean handleAudioFocus;
    public boolean handleAudioBecomingNoisy;
    public boolean skipSilence;
    public boolean dynamicSchedulingEnabled;
    public int wakeMode;
    public int videoScalingMode;
    public int videoChangeFrameRateStrategy;
    public boolean enableVideoPlayback;
    public SeekParameters seekParameters;
    public LiveSpeedControl liveSpeedControl;

    public Builder(Context context, RenderersFactory renderersFactory) {
      this(
          context,
          () -> renderersFactory,
          () -> new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory()));
      // The null check runs after delegation because this(...) must come first. The lambdas only
      // capture renderersFactory, so nothing reads it before the check.
      Assertions.checkNotNull(renderersFactory);
    }

    public Builder(
        Context context,
        Supplier renderersFactorySupplier,
        Supplier mediaSourceFactorySupplier) {
      // The default load control, track selector, bandwidth meter and analytics collector are
      // created only when their Supplier is invoked; the analytics factory receives the clock at
      // that point.
      this(
          context,
          renderersFactorySupplier,
          mediaSourceFactorySupplier,
          () -> new DefaultLoadControl(context),
          DefaultTrackSelector::new,
          () -> DefaultBandwidthMeter.getSingletonInstance(context),
          clock -> new DefaultAnalyticsCollector((Clock) clock));
    }

    public Builder(
        Context context,
        Supplier renderersFactorySupplier,
        Supplier mediaSourceFactorySupplier,
        Supplier loadControlSupplier,
        Supplier trackSelectorSupplier,
        Supplier bandwidthMeterSupplier,
        AnalyticsCollectorFactory analyticsCollectorFactory) {
      // Only context is null-checked; the Suppliers and the factory are stored as given.
      this.context = Assertions.checkNotNull(context);
      this.renderersFactorySupplier = renderersFactorySupplier;
      this.mediaSourceFactorySupplier = mediaSourceFactorySupplier;
      this.loadControlSupplier = loadControlSupplier;
      this.trackSelectorSupplier = trackSelectorSupplier;
      this.bandwidthMeterSupplier = bandwidthMeterSupplier;
      this.analyticsCollectorFactory = analyticsCollectorFactory;
      looper = Util.getCurrentOrMainLooper();
      audioAttributes = AudioAttributes.DEFAULT;
      wakeMode = 0;
      videoScalingMode = 1;
      videoChangeFrameRateStrategy = 0;
      enableVideoPlayback = true;
      seekParameters = SeekParameters.DEFAULT;
      // Seek increments default to 5000 ms back and 15000 ms forward; the release timeout is 500
      // ms and the surface-detach timeout 2000 ms.
      seekBackIncrementMs = 5000L;
      seekForwardIncrementMs = 15000L;
      liveSpeedControl = new DefaultLiveSpeedControl.Builder().build();
      clock = Clock.DEFAULT;
      releaseTimeoutMs = 500L;
      detachSurfaceTimeoutMs = 2000L;
      useLazyPreparation = true;
    }

    /** Builds the {@link Player}. Must only be called once per Builder instance. */
    public Player build() {
      // A second build call fails this state check.
      Assertions.checkState(!buildCalled);
      buildCalled = true;
      return new ExoPlayerImpl(this, /* wrappingPlayer= */ null);
    }

    public Player.Builder setClock(Clock clock) {
      Assertions.checkState(!buildCalled);
      this.clock = clock;
      return this;
    }

    public Player.Builder setTrackSelector(TrackSelector trackSelector) {
      Assertions.checkState(!buildCalled);
      Assertions.checkNotNull(trackSelector);
      // The given object is wrapped in a Supplier that returns that same instance on every call.
      this.trackSelectorSupplier = () -> trackSelector;
      return this;
    }

    public Player.Builder setLooper(Looper looper) {
      Assertions.checkState(!buildCalled);
      Assertions.checkNotNull(looper);
      this.looper = looper;
      return this;
    }

    public Player.Builder setMediaSourceFactory(MediaSource.Factory mediaSourceFactory) {
      Assertions.checkState(!buildCalled);
      Assertions.checkNotNull(mediaSourceFactory);
      this.mediaSourceFactorySupplier = () -> mediaSourceFactory;
      return this;
    }

    public Player.Builder setReleaseTimeoutMs(long releaseTimeoutMs) {
      Assertions.checkState(!buildCalled);
      this.releaseTimeoutMs = releaseTimeoutMs;
      return this;
    }

    public Player.Builder setLoadControl(LoadControl loadControl) {
      Assertions.checkState(!buildCalled);
      Assertions.checkNotNull(loadControl);
      this.loadControlSupplier = () -> loadControl;
      return this;
    }

    public Player.Builder setUseLazyPreparation(boolean useLazyPreparation) {
      Assertions.checkState(!buildCalled);
      this.useLazyPreparation = useLazyPreparation;
      return this;
    }
  }

  /**
   * Callback with a single method that receives the new loading state.
   */
  interface LoadingListener {

    void onLoadingChanged(boolean isLoading);
  }
}
