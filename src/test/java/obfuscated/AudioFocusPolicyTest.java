package obfuscated;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** The PTT flags follow the model: a LEX L11 is the LEX device whose key intents are screened. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AudioFocusPolicyTest {

    @Test
    public void pttFlagsFollowTheDeviceModel() {
        ActivityTracker.getInstance().setContext(RuntimeEnvironment.getApplication());
        AudioFocusPolicy policy = new AudioFocusPolicy();

        ShadowBuild.setModel("LEX L11");
        policy.applyPttFlags();
        assertTrue(policy.isLexDevice());

        ShadowBuild.setModel("Pixel 7");
        policy.applyPttFlags();
        assertFalse(policy.isLexDevice());
    }
}
