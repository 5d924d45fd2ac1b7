package obfuscated;

import android.os.Process;

/**
 * The wrapped task always runs at the default priority, whatever the calling thread's priority was
 * before.
 */
public final class ThreadPriorityRunnable implements Runnable {

    public final Runnable target;

    /**
     * Wraps a Runnable target and runs it with the default thread priority.
     * The priority argument is ignored.
     *
     * @param target
     * @param priority
     */
    public ThreadPriorityRunnable(final Runnable target, final int priority) {
        this.target = target;
    }

    @Override
    public final void run() {
        // This resets the calling thread's priority to default, and the priority passed to the
        // constructor is not used.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        target.run();
    }
}
