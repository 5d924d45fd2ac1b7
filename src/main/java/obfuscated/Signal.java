/*
 * Acts as a flag that threads block on until another thread raises it: signal sets it and wakes
 * all waiters, the await methods return once it is set, and clearSignal lowers it again so the
 * object can be reused. All access to the flag goes through this object's monitor.
 */
package obfuscated;

public class Signal {
    public final Clock clock;
    public boolean signaled;

    public Signal() {
        this(Clock.SYSTEM);
    }

    public Signal(Clock clock) {
        this.clock = clock;
    }

    public synchronized void await() throws InterruptedException {
        // The loop rechecks the flag after each wakeup, so a spurious wakeup or a clearSignal that
        // ran first sends the thread back to waiting.
        while (!signaled) {
            wait();
        }
    }

    public synchronized void awaitUninterruptibly() {
        boolean interrupted = false;
        while (!signaled) {
            try {
                wait();
            } catch (InterruptedException e) {
                // Interrupts are remembered and waiting continues; the interrupt status is
                // restored only after the flag is seen set.
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized boolean clearSignal() {
        boolean wasSignaled = signaled;
        signaled = false;
        return wasSignaled;
    }

    public synchronized boolean isSignaled() {
        return signaled;
    }

    public boolean signal() {
        synchronized (this) {
            if (!signaled) {
                signaled = true;
                notifyAll();
                // Only the call that changes the flag from false to true returns true; later calls
                // return false until it is cleared.
                return true;
            }
        }
        return false;
    }
}
