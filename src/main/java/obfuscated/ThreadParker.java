package obfuscated;

import java.util.concurrent.locks.LockSupport;

public abstract class ThreadParker {
    // Caps the wait at Integer.MAX_VALUE seconds
    public static void parkNanos(Object blocker, long nanos) {
        // The cap is 2,147,483,647.999999999 seconds; longer requests are clamped to it.
        LockSupport.parkNanos(blocker, Math.min(nanos, 2147483647999999999L));
    }
}
