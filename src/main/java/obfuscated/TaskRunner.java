package obfuscated;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs work off or on the main thread: execute/exec/runTask on a shared background pool,
 * post/runOnUiThread/runOnMainThread on the main looper. Also gives the display size and density
 * that image and video code scale to.
 */
public final class TaskRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Display size in pixels; filled from the display metrics on first use of the class. */
    public static Point screenSize = new Point();

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenSize.set(metrics.widthPixels, metrics.heightPixels);
    }

    private TaskRunner() {
    }

    /** The shared background pool (daemon threads). */
    public static final class TaskExecutor {
        private static final TaskExecutor INSTANCE = new TaskExecutor();

        private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "TaskRunner");
                thread.setDaemon(true);
                return thread;
            }
        });

        private TaskExecutor() {
        }

        public static TaskExecutor getInstance() {
            return INSTANCE;
        }

        public void execute(Runnable task) {
            executor.execute(task);
        }
    }

    public static void execute(Runnable task) {
        TaskExecutor.getInstance().execute(task);
    }

    public static void exec(Runnable task) {
        execute(task);
    }

    public static void runTask(Runnable task) {
        execute(task);
    }

    /** Queues the task on the main thread. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Runs the task now when on the main thread, else queues it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    /** Display density (pixels per dp) of the device. */
    public static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
