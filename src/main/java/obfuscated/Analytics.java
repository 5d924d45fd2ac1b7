package obfuscated;

import android.util.Log;

/** Records which service handled a lifecycle event (WebCallbackDispatcher reports the SSO interface). */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void report(Object value) {
        Log.i(TAG, "report: " + value);
    }
}
