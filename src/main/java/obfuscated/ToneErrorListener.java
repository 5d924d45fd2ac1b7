/*
 * Cleans up after a MediaPlayer error during tone playback. It clears the playback and GPS flags,
 * unmutes the microphone if it is muted, and drops the newest entry from the agent's state list.
 */
package obfuscated;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Error Listener
 *
 */
public class ToneErrorListener implements MediaPlayer.OnErrorListener {
	
	public final PlayToneTask playToneTask;
	public final AudioManager audioManager;
	
	public ToneErrorListener(PlayToneTask playToneTask, AudioManager audioManager) {
		this.playToneTask = playToneTask;
		this.audioManager = audioManager;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogHelper.logFormatted("com.fenmezo.platform.APIAgent", 
				"playToneTask thread onError isGCMTonePlayInprogress: " + APIAgent.isGCMTonePlayInprogress);
		
		GlobalSettingsAgent.playbackInProgress = false;
		APIAgent.gpsEnabled = false;
		
		if(audioManager.isMicrophoneMute()) {
			LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "Microphone is unmuted..");
			audioManager.setMicrophoneMute(false);
		}
		
		// Removes only the last element, and only from a non-null, non-empty list. For example,
		// with size 3, index 2 is removed.
		if (APIAgent.getStateList(playToneTask.apiAgent) != null &&
				APIAgent.getStateList(playToneTask.apiAgent).size() > 0)  APIAgent.getStateList(playToneTask.apiAgent).remove(APIAgent.getStateList(playToneTask.apiAgent).size() - 1);
		// Returning false reports the error as unhandled, so MediaPlayer then calls its
		// OnCompletionListener, which runs the full completion cleanup.
		return false;
	}
}
