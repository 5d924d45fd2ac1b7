/*
 * Singleton that plays an audio file and records microphone audio to a file, tying both to Android
 * audio focus. Playback starts in startPlaying and ends through stopPlaying, onCompletion or a
 * focus loss seen by focusListener. Each of those paths releases the MediaPlayer and clears
 * player, so the next startPlaying is accepted. Recording runs startRecording and then
 * stopRecording2, with CallStateManager's PTX recording flag marking the session. Audio routing,
 * screen-on state and focus are set up at start and undone at stop.
 */
package obfuscated;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

  /**
   * Created lazily by getInstance and then shared by every caller.
   */
  public static AudioPlayer instance = null;
  public final String logTag = "AudioPlayer";
  public final String tag = "AudioPlayer";
  /**
   * True from a granted startPlaying until playback stops; together with player it blocks a second
   * start.
   */
  public boolean playerStarted = false;

  /**
   * Output path of the current recording, returned by stopRecording2 when the stop succeeds.
   */
  public String recordingPath = null;
  public float volume = -1;
  public MediaRecorder recorder = null;
  public MediaPlayer player = null;
  /**
   * Reset to 0 after each successful start.
   */
  public int startPosition = 0;
  /**
   * Any of the three loss codes falls through to stopPlaying, so even a duckable loss stops
   * playback instead of lowering its volume. A gain is only logged and other codes are ignored.
   */
  public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
    @Override
    public void onAudioFocusChange(int focusChange) {
      LogHelper.log("AudioPlayer", "--------- onAudioFocusChange focusChange:" + focusChange);
      switch (focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:
          LogHelper.log("AudioPlayer", "--------- AUDIOFOCUS_GAIN -------");
          break;

        case AudioManager.AUDIOFOCUS_LOSS:
          // Lost focus for an unbounded amount of time
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
          // Lost focus for a short time
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
          // Lost focus for a short time,
          // but it's ok to keep playing at attenuated level
          LogHelper.log(
              "AudioPlayer",
              "--------- onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK | AUDIOFOCUS_LOSS_TRANSIENT | " +
                  "AUDIOFOCUS_LOSS "
          );
          stopPlaying();
          break;
      }
    }
  };

  /**
   * The first call creates the instance; later calls return the same one.
   */
  public static AudioPlayer getInstance() {
    if (instance == null) {
      instance = new AudioPlayer();
    }
    return instance;
  }

  /**
   * The argument is passed as the focus duration hint, not as the stream; the request is always
   * for STREAM_MUSIC, and focusListener receives later changes. The AudioManager result code is
   * returned unchanged, and callers compare it with AUDIOFOCUS_REQUEST_GRANTED.
   */
  public int requestAudioFocus2(int audioStream) {
    LogHelper.log("AudioPlayer", "--------- getAudioFocus : " + audioStream);
    AudioManager audioManager = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);

    int  result = audioManager.requestAudioFocus(focusListener,
      // Use the music stream.
      AudioManager.STREAM_MUSIC,
      audioStream);

    LogHelper.log("AudioPlayer", "--------- requestAudioFocus : " + result);

    return result;
  }

  public void abandonAudioFocus() {

    int result = 0;
    AudioManager audioManager = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);

    // Abandons focus only for focusListener, the listener that requestAudioFocus2 registers.
    if (focusListener != null) {
      result = audioManager.abandonAudioFocus(focusListener);
    }

    LogHelper.log("AudioPlayer", "--------- abandonAudioFocus : " + result);
  }

  public boolean startPlaying(String filePath) {

    LogHelper.log("AudioPlayer", "-----------startPlaying Start : " + playerStarted + "localPlayer: " + player);

    boolean status = false;

    // A player already exists or is still playing
    if (player != null || playerStarted == true) {
      LogHelper.log("AudioPlayer", "-------startPlaying bad state---------");

      // Refusing here keeps an earlier MediaPlayer from being replaced while it still holds its
      // resources; the caller must stop playback first.
      return false;
    }

    try {
      player = new MediaPlayer();

      player.setDataSource(filePath);

      // prepare blocks until the file is ready, so a missing or unreadable file throws here and
      // lands in the catch below.
      player.prepare();

      player.setOnCompletionListener(this);

      setStartPosition(startPosition);

      // If focus is refused, the prepared player is released and cleared.
      int result = requestAudioFocus2(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

      // Playback and the PTX preview flag begin only once focus is granted; the flag is cleared
      // again by onCompletion or by the catch below.
      if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        player.start();
        CallStateManager.getInstance().setPtxPreviewStarted(true);
        status = true;
        playerStarted = true;
        startPosition = 0;
      } else {
        player.release();
        player = null;
      }
    } catch (Exception e) {
      // Any failure in setup or start lands here; the player is released and cleared.
      if (player != null) {
        player.release();
        player = null;
      }
      playerStarted = false;
      CallStateManager.getInstance().setPtxPreviewStarted(false);
      LogHelper.log("AudioPlayer", "-------startPlaying Exception:" + PTXUtils.getStackTraceString(e));
    }

    return status;
  }

  public void setStartPosition(int startPos) {
  }

  // Start Recording audio
  synchronized public boolean startRecording(String filePath) {
    // The flag is read before it is set to true, so a second call during a recording sees true and
    // returns true at once without touching the recorder. Because the method is synchronized, two
    // callers cannot both read false.
    boolean recordingStarted = CallStateManager.getInstance().isPtxRecordingStarted();
    LogHelper.log("AudioPlayer", "--------- startRecording called ---------" + recordingStarted);

    boolean status = false;
    CallStateManager.getInstance().setPtxRecordingStarted(true);

    if (recordingStarted) {
      LogHelper.log("AudioPlayer", "Recording already started. Ignore this request");

      return true;
    }

    // When the greeting tone is off, routing for recording is set up here. The failure paths undo
    // it only in this case, while stopRecording2 always resets routing.
    boolean playGreetingTone = SettingsManager.getInstance().isTonePlayEnabled();
    if (!playGreetingTone) {
      LogHelper.log("AudioPlayer", "startRecording >> audioRoutingForRecord");
      PocCallAudioRouting.getInstance(
          DroidApiManager.getContext()
      ).audioRoutingForRecord();
    }
    // A device-specific delay, in the milliseconds Thread.sleep takes, blocks the calling thread
    // before the recorder is created; 0 skips it.
    long delay = DeviceSpecificConfiguration.getRecordingStartDelay();
    if (delay != 0) {
      try {
        LogHelper.log("AudioPlayer", "VMF sleep start");
        Thread.sleep(delay);
      } catch (Exception e) {
        e.printStackTrace();
      }
      LogHelper.log("AudioPlayer", "VMF sleep end");
    }
    try {
      // The screen is kept on for the recording and cleared again on each failure path below.
      AppManager.getInstance().keepScreenOn();

      recorder = new MediaRecorder();

      int result = requestAudioFocus2(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

      // A refused focus request raises the failure alert, clears the flag and returns false.
      if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        LogHelper.log("AudioPlayer", "--------- AUDIOFOCUS_REQUEST_GRANTED Not granted ----------");

        // The failure alert depends on the active bearer. A name equal to voicemsgfallback,
        // ignoring case, selects the voice-message failure callback; any other name selects the
        // generic start failure.
        if (CallStateManager.getInstance().getActiveBearerName().equalsIgnoreCase("voicemsgfallback")) {
          UIController.getInstance().getAlertManager().onVoiceMessageRecordFailure(9037);
        } else {
          UIController.getInstance().getAlertManager().onStartRecordingAudioFailure(9013);
        }

        AppManager.getInstance().clearScreenOn();

        CallStateManager.getInstance().setPtxRecordingStarted(false);

        if (!playGreetingTone) {
          PocCallAudioRouting.getInstance(
              DroidApiManager.getContext()
          ).resetAudioRouting();
        }

        recorder.release();
        recorder = null;
        return false;
      }

      // MediaRecorder requires the source before the output format and the format before the
      // encoder, with everything set before prepare and start. These settings give AAC at 64
      // kbit/s, sampled at 16 kHz, in an MPEG-4 file.
      recordingPath = filePath; // saving global path
      recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

      recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

      recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

      recorder.setAudioEncodingBitRate(64000);

      recorder.setAudioSamplingRate(16000);

      recorder.setOutputFile(recordingPath);

      recorder.prepare();

      recorder.start();

      status = true;
    } catch (Exception e) {
      // Any exception from recorder creation through start reports the same bearer-dependent
      // failure and undoes routing and screen-on state. It also clears the recording flag so a
      // later call can start again.
      if (CallStateManager.getInstance().getActiveBearerName().equalsIgnoreCase("voicemsgfallback")) {
        UIController.getInstance().getAlertManager().onVoiceMessageRecordFailure(9037);
      } else {
        UIController.getInstance().getAlertManager().onStartRecordingAudioFailure(9013);
      }
      LogHelper.log("AudioPlayer", "-------startRecording Exception:" + PTXUtils.getStackTraceString(e));
      if (!playGreetingTone) {
        LogHelper.log("AudioPlayer", "startRecording Exception >> resetAudioRouting");
        PocCallAudioRouting.getInstance(
            DroidApiManager.getContext()
        ).resetAudioRouting();
      }
      recorder = null;

      AppManager.getInstance().clearScreenOn();

      CallStateManager.getInstance().setPtxRecordingStarted(false);
    }
    return status;
  }

  /**
   * Stop Playing audio if started
   */
  public void stopPlaying() {
    LogHelper.log("AudioPlayer", "-----------stopPlaying Start : " + playerStarted + "localPlayer: " + player);
    try {

      // Both conditions must hold; otherwise nothing is stopped and only an error line is logged.
      if (playerStarted && player != null) {
        player.stop();
        player.seekTo(0);

        // Focus is given up before the flag clears and the player is released, leaving player null
        // for the next startPlaying.
        abandonAudioFocus();

        playerStarted = false;

        LogHelper.log("AudioPlayer", "-----------stopPlaying End");
        player.release();
        player = null;
      } else {
        LogHelper.log("AudioPlayer", "AudioPlayer Error: stopPlaying() called during invalid isPlayerStarted: " + playerStarted);
      }
    } catch (Exception e) {
      // The flag is cleared even when stopping throws.
      playerStarted = false;
      LogHelper.log("AudioPlayer", "StopPlaying Exception:" + PTXUtils.getStackTraceString(e));
    }

  }

  /**
   * Stop recording audio and send it to UI
   */
  public String stopRecording2() {
    String path = null;
    LogHelper.log("AudioPlayer", "stopRecording() >> Stopping audio recording:" + CallStateManager.getInstance().isPtxRecordingStarted());
    // The MultimediaOperations audio player is cleared first, then the thread waits 100 ms before
    // stopping the recorder.
    MultimediaOperations.getInstance().setAudioPlayer(null);
    try {
      Thread.sleep(100);
      // The path is returned only when a recorder exists and the recording flag is set; otherwise
      // the result is null, but the cleanup below still runs.
      if (recorder != null && CallStateManager.getInstance().isPtxRecordingStarted()) {

        recorder.stop();
        path = recordingPath;
      }
    } catch (Exception e) {
      // A failed stop reports the failure alert and returns null; the finally block still runs
      // before that return.
      UIController.getInstance().getAlertManager().onStopRecordingAudioFailure(9013);
      LogHelper.log("AudioPlayer", "stopRecording() >> Exception!  onStopRecordingAudioFailure to UI" + e.getMessage());
      LogHelper.log("AudioPlayer", "stopRecording() >> Exception! " + PTXUtils.getStackTraceString(e));
      return null;
    } finally {
      // Cleanup runs on every exit: the recorder is reset and released, routing is reset, focus is
      // abandoned and the flag is cleared.
      if (recorder != null) {
        LogHelper.log("AudioPlayer", "stopRecording() >>  Resetting Media recorder and releasing resources.");
        recorder.reset();
        recorder.release();
        recorder = null;
      }

      LogHelper.log("AudioPlayer", "stopRecording >> resetAudioRouting");
      PocCallAudioRouting.getInstance(
          DroidApiManager.getContext()
      ).resetAudioRouting();

      abandonAudioFocus();

      CallStateManager.getInstance().setPtxRecordingStarted(false);

      // The screen stays on when the global setting asks for it or a video call is active.
      if (!GlobalSettingsAgent.keepScreenOnAfterRecording && !CallStateManager.getInstance().isVideoCallActive()) {
        AppManager.getInstance().clearScreenOn();
      }
    }
    return path;
  }

  @Override
  public void onCompletion(MediaPlayer completedPlayer) {
    LogHelper.log("AudioPlayer", "-------on completion is calling OnStopPlayingAudioSuccess to UI ");
    // When playback ends on its own, the UI is told, focus is given up, and the finished player is
    // released with the started and preview flags cleared.
    UIController.getInstance().getAlertManager().onStopPlayingAudioSuccess();
    abandonAudioFocus();
    playerStarted = false;
    completedPlayer.release();
    player = null;
    CallStateManager.getInstance().setPtxPreviewStarted(false);
  }

  @Override
  public boolean onError(MediaPlayer failedPlayer, int what, int extra) {
    // Returning false tells MediaPlayer the error was not handled here.
    player.stop();
    player.release();
    player = null;
    return false;
  }
}
