package obfuscated;

/**
 * Loads the app's service modules at application start: the services are put into the service
 * registry (see ServiceInitializer), so they can be looked up before the main service runs.
 */
public final class ModuleLoader {

    private ModuleLoader() {
    }

    public static void init() {
        ServiceInitializer.getInstance();
    }
}
