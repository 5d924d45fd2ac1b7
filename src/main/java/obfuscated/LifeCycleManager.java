package obfuscated;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the lifecycle callbacks registered by their constructors (WebCallbackDispatcher); one
 * registration per addCallback call.
 */
public class LifeCycleManager {
    private static LifeCycleManager instance;
    private final List<LifeCycleCallback> callbacks = new CopyOnWriteArrayList<>();

    public static synchronized LifeCycleManager getInstance() {
        if (instance == null) {
            instance = new LifeCycleManager();
        }
        return instance;
    }

    public void addCallback(LifeCycleCallback callback) {
        callbacks.add(callback);
    }
}
