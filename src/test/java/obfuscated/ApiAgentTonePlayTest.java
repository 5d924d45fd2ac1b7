package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A tone the app asks the agent for (APIAgent.playTone, as the emergency key receiver and the
 * settings' tone preview do) is played: PlayToneTask runs on the playback thread and starts the
 * shared player on the tone's asset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ApiAgentTonePlayTest {

    @Test
    public void askedToneStartsThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.getInstance().setContext(app);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        APIAgent agent = APIAgent.getOrCreateInstance();
        agent.initReceivers();

        agent.playTone(2L, false);
        shadowOf(agent.getPlaybackLooper()).idle();

        MediaPlayer player = APIAgent.getMediaPlayer();
        assertNotNull("no player made for the tone", player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }
}
