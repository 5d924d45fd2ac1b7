package obfuscated;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings plugin's requests go through SettingsApiDelegator to the stored settings. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsApiDelegatorTest {

    @Before
    public void setUp() {
        SettingsManager.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void contactSortTypeSetByThePluginIsReadBackAfterARestart() {
        SettingsApiDelegator.getInstance().setContactSortType("2");

        // A restart builds the settings objects again over the same preferences file.
        SettingsManager.instance = null;
        SettingsApiDelegator.instance = null;

        assertEquals(2, SettingsApiDelegator.getInstance().getContactSortType());
    }
}
