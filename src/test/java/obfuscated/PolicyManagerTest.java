package obfuscated;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings screen saves its values as one JSON object through PolicyManager.saveSettings. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PolicyManagerTest {

    @Before
    public void setUp() {
        SettingsManager.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void settingsSavedFromTheScreenAreStored() throws Exception {
        JSONObject settings = new JSONObject();
        settings.put("hideofflinecontactenabled", true);
        settings.put("messageAudioAlertEnabled", false);

        PolicyManager.InstanceHolder.getInstance().saveSettings(settings);

        SettingsManager stored = SettingsManager.getInstance();
        assertTrue(stored.isHideOfflineContactEnabled());
        assertFalse(stored.isGcmAudioAlertEnabled(SettingKey.ENUM_SETTINGS_MESSAGE_ALERT));
    }
}
