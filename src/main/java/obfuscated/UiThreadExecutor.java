package obfuscated;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Main-thread work of the video trimmer: schedule(id, task, delayMs) runs the task on the main
 * looper after the delay; cancel(id) drops every pending task of that id.
 */
public final class UiThreadExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadExecutor() {
    }

    public static void schedule(String id, Runnable task, long delayMs) {
        HANDLER.postAtTime(task, id == null ? "" : id, SystemClock.uptimeMillis() + Math.max(0L, delayMs));
    }

    public static void cancel(String id) {
        HANDLER.removeCallbacksAndMessages(id == null ? "" : id);
    }
}
