package obfuscated;

import static obfuscated.Assertions.checkNotNull;

/**
 * Drives the playback position from the enabled renderer's own clock when that clock is usable,
 * and from a free-running standalone clock otherwise. The standalone clock is kept aligned with
 * the renderer clock, so a switch in either direction continues from the same position and
 * playback parameters.
 */
public final class MediaClockSwitcher implements MediaClock {

    /** A listener for changes to the media clock's playback parameters. */
    public interface PlaybackParamsListener {

        /**
         * Called when the media clock changes its {@link PlaybackParameters}.
         *
         * @param newPlaybackParameters The playback parameters of the media clock.
         */
        void onPlaybackParametersChanged(PlaybackParameters newPlaybackParameters);
    }

    public final PlaybackParamsListener listener;
    public final StandaloneMediaClock standaloneClock;

    /**
     * Records whether playback is meant to run. syncClocks reads it to decide whether to restart
     * the standalone clock.
     */
    public boolean started;
    /**
     * Invariant: whenever this is false, rendererClock is non-null. It only becomes false in
     * syncClocks after a non-null check, and it is set back to true whenever rendererClock is
     * cleared.
     */
    public boolean isUsingStandalone;
    public MediaClock rendererClock;
    public Renderer renderer;

    public MediaClockSwitcher(PlaybackParamsListener listener, Clock clock) {
        this.listener = listener;
        this.standaloneClock = new StandaloneMediaClock(clock);
        this.isUsingStandalone = true;
    }

    @Override
    public long getPositionUs() {
        return isUsingStandalone
                ? standaloneClock.getPositionUs()
                : checkNotNull(rendererClock).getPositionUs();
    }

    @Override
    public boolean isEnded() {
        if (isUsingStandalone) {
            return standaloneClock.isEnded();
        }
        return checkNotNull(rendererClock).isEnded();
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        MediaClock currentMediaClock = rendererClock;
        if (currentMediaClock != null) {
            currentMediaClock.setPlaybackParameters(playbackParameters);
            // The parameters are read back rather than reusing the argument, because the renderer
            // clock may not apply the request exactly. The standalone clock then holds what the
            // renderer clock actually reports.
            playbackParameters = rendererClock.getPlaybackParameters();
        }
        standaloneClock.setPlaybackParameters(playbackParameters);
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        // A renderer clock, when present, is authoritative for parameters even while the
        // standalone clock drives the position.
        return rendererClock != null
                ? rendererClock.getPlaybackParameters()
                : standaloneClock.getPlaybackParameters();
    }

    /** Stops using the renderer's media clock if the given renderer is the current one. */
    public void onRendererDisabled(Renderer currentRenderer) {
        // Disabling any other renderer leaves the current renderer clock in place.
        if (currentRenderer == renderer) {
            rendererClock = null;
            renderer = null;
            isUsingStandalone = true;
        }
    }

    /** Takes over the media clock of the given renderer, if it provides one. */
    public void onRendererEnabled(Renderer renderer) throws PlaybackException {
        MediaClock rendererMediaClock = renderer.getMediaClock();
        // Re-enabling the renderer that already owns the clock does nothing. Only a second,
        // different clock is rejected.
        if (rendererMediaClock != null && rendererMediaClock != rendererClock) {
            if (rendererClock != null) {
                throw PlaybackException.createForRenderer(
                        new IllegalStateException("Multiple renderer media clocks enabled."),
                        1000);
            }
            this.rendererClock = rendererMediaClock;
            this.renderer = renderer;
            // The new clock inherits the current parameters, so taking it over does not change
            // playback speed.
            rendererMediaClock.setPlaybackParameters(standaloneClock.getPlaybackParameters());
        }
    }

    /**
     * Sets the position of the switcher and its standalone media clock.
     *
     * @param positionUs A position in microseconds.
     */
    public void resetPosition(long positionUs) {
        standaloneClock.resetPosition(positionUs);
    }

    /**
     * Determines on whether the renderer clock can be used, or if the standalone clock should be
     * used, then starts/stops the respective clocks.
     *
     * @param isReadingAhead Whether the playback is in the process of reading ahead.
     * @return A microseconds value from the current clock.
     */
    public long getSynchronizedPositionUs(boolean isReadingAhead) {
        syncClocks(isReadingAhead);
        return getPositionUs();
    }

    /**
     * Switches between the standalone and the renderer clock. The renderer clock is only used once
     * it has caught up with the standalone clock; while it is used, the standalone clock follows its
     * position and playback parameters.
     */
    public void syncClocks(boolean isReadingAhead) {
        // A true result means the standalone clock must drive the position. It is restarted if
        // playback is started, because it may have been stopped while waiting for the renderer
        // clock.
        if (shouldUseRendererClock(isReadingAhead)) {
            isUsingStandalone = true;
            if (started) {
                standaloneClock.start();
            }
            return;
        }
        MediaClock rendererClock = checkNotNull(this.rendererClock);
        long rendererClockPositionUs = rendererClock.getPositionUs();
        if (isUsingStandalone) {
            // A renderer clock behind the standalone one would make the position jump backwards,
            // so the standalone clock is frozen until the renderer catches up. For example, with
            // the standalone clock at 2,000,000 µs and the renderer at 1,950,000 µs, 2,000,000 µs
            // is reported until the renderer reaches it.
            if (rendererClockPositionUs < standaloneClock.getPositionUs()) {
                standaloneClock.stop();
                return;
            }
            isUsingStandalone = false;
            // Undoes a stop made by an earlier call while waiting for the renderer clock.
            if (started) {
                standaloneClock.start();
            }
        }

        // The standalone clock shadows the renderer clock, so a later fallback resumes from the
        // renderer's last position.
        standaloneClock.resetPosition(rendererClockPositionUs);
        PlaybackParameters rendererClockPlaybackParameters = rendererClock.getPlaybackParameters();
        // The listener hears only real changes, not every sync.
        if (!rendererClockPlaybackParameters.equals(standaloneClock.getPlaybackParameters())) {
            standaloneClock.setPlaybackParameters(rendererClockPlaybackParameters);
            listener.onPlaybackParametersChanged(rendererClockPlaybackParameters);
        }
    }

    /**
     * Returns whether the standalone clock has to be used instead of the renderer clock: when no
     * renderer is set, the renderer has ended, or it is not ready while reading ahead or after
     * having read its stream to the end.
     */
    public boolean shouldUseRendererClock(boolean isReadingAhead) {
        // Use the standalone clock if the renderer is not set, or has ended.
        Renderer renderer = this.renderer;
        if (renderer == null || renderer.isEnded()) {
            return true;
        }
        // Use the standalone clock if the renderer is not ready and is reading ahead or has read its stream to the end.
        if (!renderer.isReady() && (isReadingAhead || renderer.hasReadStreamToEnd())) {
            return true;
        }
        // Otherwise, use the renderer clock.
        return false;
    }

    /**
     * started records intent separately from the standalone clock's state, since syncClocks may
     * stop that clock while waiting for the renderer.
     */
    public void start() {
        started = true;
        standaloneClock.start();
    }

    public void stop() {
        started = false;
        standaloneClock.stop();
    }
}
