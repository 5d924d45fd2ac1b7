package obfuscated;

import android.app.Activity;
import android.content.Intent;

/** Opens and tracks the app screens that live outside the page. */
public class ScreenNavigator {
    private static ScreenNavigator instance;

    /** Kotlin-style companion: the controller reaches the single instance through it. */
    public static final class Companion {
        public static synchronized ScreenNavigator getInstance() {
            if (instance == null) {
                instance = new ScreenNavigator();
            }
            return instance;
        }
    }

    /** A screen opened by the navigator. */
    public interface Screen {
        void close();
    }

    private volatile Screen activeScreen;

    public Screen getActiveScreen() {
        return activeScreen;
    }

    /** Opens the PTX preview over the current activity. */
    public void launchPtxPreview() {
        final Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent("com.evtara.ptt.action.PTX_PREVIEW").setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, 0);
            activeScreen = new Screen() {
                @Override
                public void close() {
                    activity.finishActivity(0);
                    activeScreen = null;
                }
            };
        }
    }
}
