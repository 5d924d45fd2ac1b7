package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Settings live in the app's "_preferences_new" file, so they outlast the settings object. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GlobalSettingsAgentTest {

    private static SharedPreferences prefs(Application app) {
        return app.getSharedPreferences(app.getPackageName() + "_preferences_new", Context.MODE_PRIVATE);
    }

    @Test
    public void settingSetIsReadBackFromThePreferencesFile() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalSettingsAgent settings = GlobalSettingsAgent.getInstance();
        settings.updateAppContext(app);

        settings.setLoneWorkerEnabled(true);

        assertTrue(prefs(app).getBoolean("loneWorkerEnabled", false));
        assertTrue(settings.isLoneWorkerEnabled());
        settings.setLoneWorkerEnabled(false);
        assertFalse(settings.isLoneWorkerEnabled());
    }

    @Test
    public void numberKeptAsTextByTheSettingsScreenIsReadAsNumber() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalSettingsAgent settings = GlobalSettingsAgent.getInstance();
        settings.updateAppContext(app);

        prefs(app).edit().putString("mosTrackerState", "2").commit();

        assertEquals(2, settings.getMosTrackerState());
    }

    @Test
    public void useWifiChoiceIsReadBack() {
        GlobalSettingsAgent settings = GlobalSettingsAgent.getInstance();
        settings.updateAppContext(RuntimeEnvironment.getApplication());

        settings.setUseWifi(true);

        assertTrue(settings.isUseWifiEnabled());
    }

    @Test
    public void groupMigrationIsMarkedDone() {
        GlobalSettingsAgent settings = GlobalSettingsAgent.getInstance();
        settings.updateAppContext(RuntimeEnvironment.getApplication());

        settings.migrateCblGroups(new JSONArray());

        assertTrue(settings.isCblMigrationDone());
    }
}
