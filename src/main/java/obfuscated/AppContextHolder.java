package obfuscated;

import android.content.Context;

import com.evtara.ptt.PocApplication;

/**
 * The application context for code that has none at hand.
 */
public class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getAppContext() {
        return PocApplication.appContext;
    }
}
