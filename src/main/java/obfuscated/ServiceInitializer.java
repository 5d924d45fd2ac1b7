package obfuscated;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Fills the service registry at service start (PTTApplicationService.onCreate: "Init service").
 * Each registry key is bound to the singleton of the class that implements it. The classes are
 * named here and found by name, so the registry holds the services that are in the build; a key
 * whose class is missing stays empty (ServiceRegistry.getService then gives null).
 */
public class ServiceInitializer {

    private static final String TAG = "ServiceInitializer";

    /** Registry key, implementing class, its static factory method. */
    private static final Object[][] SERVICES = {
            {ServiceType.ENUM_CDE_INTERFACE, "obfuscated.CdeService", "getInstance"},
            {ServiceType.ENUM_GROUPS_INTERFACE, "obfuscated.GroupsManager", "getInstance"},
            {ServiceType.ENUM_CONTACTS_INTERFACE, "obfuscated.ContactsManager", "getInstance"},
            {ServiceType.ENUM_GEOLOCATION_INTERFACE, "com.fenmezo.geolocation.KnGeoLocationManager", "getInstance"},
            {ServiceType.ENUM_COLOR_DB_HELPER, "com.fenmezo.ui.db.ImageColorDBHelper", "getSingletonObject"},
            {ServiceType.ENUM_TRANSPORT_INTERFACE, "com.fenmezo.util.accessory.transport.TransportManager", "getSingletonObject"},
            {ServiceType.ENUM_CAMERA_INTERFACE, "com.fenmezo.mcvideo.KodCamera2", "getInstance"},
            {ServiceType.ENUM_CALLS_INTERFACE, "com.fenmezo.calls.CallsManager", "getSingletonObject"},
            {ServiceType.ENUM_CBLITE_INTERFACE, "com.fenmezo.couchbase.CouchBaseLiteManager", "getInstance"},
    };

    private static ServiceInitializer sInstance;

    private ServiceInitializer() {
        registerServices(ServiceRegistry.getInstance());
    }

    public static synchronized ServiceInitializer getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceInitializer();
        }
        return sInstance;
    }

    static void registerServices(ServiceRegistry registry) {
        for (Object[] entry : SERVICES) {
            ServiceType type = (ServiceType) entry[0];
            if (registry.getService(type) != null) {
                continue;
            }
            try {
                Method factory = Class.forName((String) entry[1]).getMethod((String) entry[2]);
                registry.register(type, factory.invoke(null));
            } catch (ClassNotFoundException e) {
                Log.w(TAG, type + ": " + entry[1] + " is not in the build");
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.e(TAG, type + ": " + entry[1] + "." + entry[2] + " failed", e);
            }
        }
    }
}
