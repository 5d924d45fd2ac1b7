package obfuscated;

/**
 * The service registry as the service-side code reaches it (ServiceLocator.getInstance() or
 * ServiceLocator.Companion.getInstance()). There is one instance; ServiceRegistry.getInstance()
 * returns it too, so a service registered through either name is found through both.
 */
public class ServiceLocator extends ServiceRegistry {

    /** The person-down detection service that the settings plugin starts and stops. */
    private static final String PERSON_DOWN_SERVICE = "com.fenmezo.persondownloneworker.PersonDownDetectionService";

    public static final Companion Companion = new Companion();

    private static ServiceLocator sInstance;

    private ServiceLocator() {
    }

    public static synchronized ServiceLocator getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceLocator();
        }
        return sInstance;
    }

    public static final class Companion {
        private Companion() {
        }

        public ServiceLocator getInstance() {
            return ServiceLocator.getInstance();
        }
    }

    public Class<?> getPersonDownServiceClass() {
        try {
            return Class.forName(PERSON_DOWN_SERVICE);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(PERSON_DOWN_SERVICE + " is not in the build", e);
        }
    }
}
