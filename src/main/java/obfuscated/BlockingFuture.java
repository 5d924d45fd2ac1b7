/*
 * Job that lets one thread block until the job completes, pumping the given event queue while it
 * waits. awaitResult runs on waitingThread: it processes queued events, parks for the time the
 * queue reports, and returns the final state or throws its failure cause. afterCompletion wakes
 * the parked thread when completion happens on another thread.
 */
package obfuscated;

import java.util.concurrent.locks.LockSupport;

public final class BlockingFuture extends CoroutineJobBase {
    public final Thread waitingThread;
    public final EventLoopQueue timeoutSource;

    public BlockingFuture(ExecutionContext parentContext, Thread thread, EventLoopQueue timeoutSource) {
        super(parentContext, true, true);
        this.waitingThread = thread;
        this.timeoutSource = timeoutSource;
    }

    public final Object awaitResult() {
        try {
            TimeSourceAccess.current();
            FailedResult failure;
            try {
                EventLoopQueue timeoutSource = this.timeoutSource;
                failure = null;
                if (timeoutSource != null) {
                    // The use count raised here is lowered in the finally below, whether the loop
                    // exits normally or throws.
                    EventLoopQueue.incrementUseCountDefault(timeoutSource, false, 1, null);
                }
                try {
                    while (true) {
                        EventLoopQueue timeoutSource2 = this.timeoutSource;
                        // Without a queue the thread parks with no time limit and relies on the
                        // unpark in afterCompletion.
                        long parkNanos = timeoutSource2 != null ? timeoutSource2.processNextEvent() : Long.MAX_VALUE;
                        if (isCompleted()) {
                            break;
                        }
                        TimeSourceAccess.current();
                        LockSupport.parkNanos(this, parkNanos);
                        // An interrupt cancels the job but does not leave the loop; waiting goes
                        // on until the cancellation completes the job.
                        if (Thread.interrupted()) {
                            cancelCoroutine(new InterruptedException());
                        }
                    }
                } finally {
                    EventLoopQueue timeoutSource3 = this.timeoutSource;
                    if (timeoutSource3 != null) {
                        EventLoopQueue.decrementUseCountDefault(timeoutSource3, false, 1, null);
                    }
                }
            } finally {
                TimeSourceAccess.current();
            }
            Object state = JobStateSupport.unboxState(getState());
            if (state instanceof FailedResult) {
                failure = (FailedResult) state;
            }
            if (failure != null) {
                throw failure.cause;
            }
            return state;
        } catch (Throwable thrown) {
            // rethrowUnchecked throws by itself, so this throw never uses a return value, and
            // checked failures pass through unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public boolean isScopedCoroutine() {
        return true;
    }

    @Override
    public void afterCompletion(Object obj) {
        // On the waiting thread itself no unpark is needed, because the loop checks isCompleted
        // before parking.
        if (!ObjectChecks.areEqual(Thread.currentThread(), this.waitingThread)) {
            Thread thread = this.waitingThread;
            TimeSourceAccess.current();
            LockSupport.unpark(thread);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
