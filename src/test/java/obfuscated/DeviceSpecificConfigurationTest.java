package obfuscated;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenmezo.platform.LcmsDeviceSpecificConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** A device parameter the LCMS server sent wins over the model check; the others keep it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceSpecificConfigurationTest {

    @After
    public void tearDown() {
        FeatureFlags3.portingViaLcms = false;
        LcmsDeviceSpecificConfiguration.getInstance().jsonLcmDeviceDataMapper("{}");
    }

    @Test
    public void lcmsParameterOverridesTheModelCheckOnlyForKeysItSent() {
        ActivityTracker.getInstance().setContext(RuntimeEnvironment.getApplication());
        ShadowBuild.setModel("BBB100-1");
        FeatureFlags3.portingViaLcms = true;

        LcmsDeviceSpecificConfiguration.getInstance().jsonLcmDeviceDataMapper("{\"imgUrifrmFileProv\":false}");

        assertFalse(DeviceSpecificConfiguration.isImageUriFromFileProvider());
        assertTrue(DeviceSpecificConfiguration.isClearAndNImgFileRequired());
    }
}
