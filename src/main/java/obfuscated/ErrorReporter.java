package obfuscated;

import android.util.Log;

/**
 * Reports crashes of the app: init installs an uncaught-exception handler that logs the failing
 * thread and exception, then passes them on to the handler that was installed before.
 */
public class ErrorReporter implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "ErrorReporter";

    private static ErrorReporter sInstance;

    private Thread.UncaughtExceptionHandler previousHandler;

    private ErrorReporter() {
    }

    public static synchronized ErrorReporter getInstance() {
        if (sInstance == null) {
            sInstance = new ErrorReporter();
        }
        return sInstance;
    }

    /** Installs the handler once; a second call keeps the first chain. */
    public synchronized void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName(), error);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, error);
        }
    }
}
