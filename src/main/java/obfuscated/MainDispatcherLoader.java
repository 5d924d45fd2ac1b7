/*
 * Picks the main coroutine dispatcher once, during class initialization, from the factories that
 * ServiceLoader finds, and keeps it in a static field next to the singleton.
 */
package obfuscated;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * This is an internal object.
 */
public final class MainDispatcherLoader {


    public static final MainDispatcherLoader INSTANCE;

    public static final MainCoroutineDispatcher dispatcher;

    static {
        INSTANCE = new MainDispatcherLoader();
        bv1.f("kotlinx.coroutines.fast.service.loader", true);
        dispatcher = INSTANCE.loadDispatcher();
    }

    /**
     * The loaded factory with the highest getLoadPriority wins. Only a strictly greater priority
     * replaces the current pick, so ties keep the earliest factory: priorities 1, 3, 3 select the
     * first 3.
     */
    public final MainCoroutineDispatcher loadDispatcher() {
        try {
            List factories = lo1.i(jo1.a(ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));
            Iterator it = ((Iterable) factories).iterator();
            Object best;
            if (!it.hasNext()) {
                best = null;
            } else {
                best = it.next();
                if (it.hasNext()) {
                    // Pick the factory with the highest load priority.
                    int bestPriority = ((MainDispatcherFactory) best).getLoadPriority();
                    do {
                        Object next = it.next();
                        int priority = ((MainDispatcherFactory) next).getLoadPriority();
                        if (bestPriority < priority) {
                            best = next;
                            bestPriority = priority;
                        }
                    } while (it.hasNext());
                }
            }
            MainDispatcherFactory factory = (MainDispatcherFactory) best;
            if (factory != null) {
                // The full factory list goes along with the chosen factory.
                MainCoroutineDispatcher created = MainDispatchersKt.tryCreateDispatcher(factory, factories);
                if (created != null) {
                    return created;
                }
            }
            // Reached when no factory was found or tryCreateDispatcher returned null for the
            // chosen one.
            return MainDispatchersKt.createMissingDispatcher$default(null, null, 3, null);
        } catch (Throwable th) {
            // Any Throwable from loading or choosing a factory is passed to the missing-dispatcher
            // fallback instead of being rethrown here.
            return MainDispatchersKt.createMissingDispatcher$default(th, null, 2, null);
        }
    }
}
