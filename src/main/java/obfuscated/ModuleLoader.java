package obfuscated;

/**
 * Loads the app's service modules at application start: the services are put into the service
 * registry (see ServiceInitializer), so they can be looked up before the main service runs, and
 * the engine's Java bridge (JNIBridge) is made, so that the platform's events reach the engine.
 */
public final class ModuleLoader {

    private ModuleLoader() {
    }

    public static void init() {
        ServiceInitializer.getInstance();
        new com.fenmezo.jni.JNIBridge();
    }
}
