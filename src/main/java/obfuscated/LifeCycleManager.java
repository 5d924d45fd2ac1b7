package obfuscated;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Keeps the lifecycle callbacks registered by their constructors (WebCallbackDispatcher); one
 * registration per addCallback call. The controller's lifecycle events (through WebUiCallbacks)
 * are handed to each of them.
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

    public void dispatch(Consumer<LifeCycleCallback> event) {
        for (LifeCycleCallback callback : callbacks) {
            event.accept(callback);
        }
    }
}
