package obfuscated;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Background work of the video trimmer. A task carries an id (for cancel), a delay in ms and a
 * serial name; tasks with the same serial name run one after the other, the rest run at once on the
 * pool. cancel(id, mayInterrupt) cancels the queued and running tasks of that id.
 */
public final class BackgroundTasks {

    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(
            2 * Runtime.getRuntime().availableProcessors());
    private static final List<BackgroundTask> TASKS = new ArrayList<BackgroundTask>();

    private BackgroundTasks() {
    }

    public abstract static class BackgroundTask implements Runnable {
        private final String id;
        private final long delayMs;
        private final String serial;
        private Future<?> future;
        private boolean running;

        protected BackgroundTask(String id, long delayMs, String serial) {
            this.id = id == null ? "" : id;
            this.delayMs = delayMs;
            this.serial = serial == null || serial.isEmpty() ? null : serial;
        }

        /** The work of the task, run on a pool thread. */
        public abstract void doWork();

        @Override
        public void run() {
            synchronized (BackgroundTasks.class) {
                if (future != null && future.isCancelled()) {
                    return;
                }
                running = true;
            }
            try {
                doWork();
            } finally {
                finished(this);
            }
        }
    }

    public static synchronized void execute(BackgroundTask task) {
        TASKS.add(task);
        if (task.serial == null || !hasRunningSerial(task.serial, task)) {
            start(task);
        }
    }

    private static boolean hasRunningSerial(String serial, BackgroundTask except) {
        for (BackgroundTask t : TASKS) {
            if (t != except && serial.equals(t.serial) && (t.running || t.future != null)) {
                return true;
            }
        }
        return false;
    }

    private static void start(BackgroundTask task) {
        task.future = task.delayMs > 0
                ? EXECUTOR.schedule(task, task.delayMs, TimeUnit.MILLISECONDS)
                : EXECUTOR.submit(task);
    }

    private static synchronized void finished(BackgroundTask task) {
        TASKS.remove(task);
        task.running = false;
        if (task.serial != null) {
            for (BackgroundTask next : TASKS) {
                if (task.serial.equals(next.serial) && next.future == null) {
                    start(next);
                    break;
                }
            }
        }
    }

    /** Cancels every task of this id; running ones are interrupted only if mayInterrupt. */
    public static synchronized void cancel(String id, boolean mayInterrupt) {
        for (Iterator<BackgroundTask> it = TASKS.iterator(); it.hasNext(); ) {
            BackgroundTask task = it.next();
            if (task.id.equals(id)) {
                if (task.future != null) {
                    if (!task.running || mayInterrupt) {
                        task.future.cancel(mayInterrupt);
                        it.remove();
                        if (!task.running) {
                            finished(task);
                        }
                    }
                } else {
                    it.remove();
                }
            }
        }
    }
}
