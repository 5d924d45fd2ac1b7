package obfuscated;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The tracker knows the resumed activity and whether the app is in the foreground. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ActivityTrackerTest {

    @Test
    public void resumedActivityIsCurrentUntilItStops() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.getInstance().initialize(app);
        assertSame(app, DroidApiManager.getContext());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ActivityTracker.getCurrentActivity());
        assertTrue(DroidApiManager.getInstance().isAppInForeground());

        controller.pause().stop();
        assertNull(ActivityTracker.getCurrentActivity());
        assertFalse(ActivityTracker.getInstance().isForeground());
    }
}
