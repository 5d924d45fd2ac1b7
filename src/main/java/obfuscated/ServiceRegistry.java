package obfuscated;

import java.util.EnumMap;
import java.util.Map;

/**
 * Hands out one shared service object per ServiceType. Services are put in with register (see
 * ServiceInitializer); a key with nothing registered gives null. ServiceLocator is the same
 * registry: getInstance returns the one ServiceLocator instance.
 */
public class ServiceRegistry {

    private final Map<ServiceType, Object> mServices = new EnumMap<ServiceType, Object>(ServiceType.class);

    /** Handlers kept under a ConfigKeys key (native contacts, SSO). */
    private final Map<ConfigKeys, Object> mConfigHandlers = new EnumMap<ConfigKeys, Object>(ConfigKeys.class);

    protected ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return ServiceLocator.getInstance();
    }

    public static ServiceRegistry getRegistry() {
        return getInstance();
    }

    public static ServiceRegistry getServiceLocator() {
        return getInstance();
    }

    /** Registers the service for a key, replacing any earlier one. */
    public synchronized void register(ServiceType type, Object service) {
        if (service == null) {
            mServices.remove(type);
        } else {
            mServices.put(type, service);
        }
    }

    public synchronized void unregister(ServiceType type) {
        mServices.remove(type);
    }

    public synchronized Object getService(ServiceType type) {
        return type == null ? null : mServices.get(type);
    }

    public Object get(ServiceType type) {
        return getService(type);
    }

    public Object getService(ComponentKey key) {
        return key == null ? null : getService(key.toServiceType());
    }

    public Object get(ComponentKey key) {
        return getService(key);
    }

    public Object getComponent(ComponentKey key) {
        return getService(key);
    }

    public Object get(InterfaceId id) {
        return id == null ? null : getService(id.toServiceType());
    }

    public Object getInterface(InterfaceId id) {
        return get(id);
    }

    public Object getInterface(InterfaceType type) {
        return type == null ? null : getService(type.toServiceType());
    }

    /** Registers the handler for a ConfigKeys key, replacing any earlier one. */
    public synchronized void register(ConfigKeys key, Object handler) {
        if (handler == null) {
            mConfigHandlers.remove(key);
        } else {
            mConfigHandlers.put(key, handler);
        }
    }

    public synchronized Object get(ConfigKeys key) {
        return key == null ? null : mConfigHandlers.get(key);
    }

    public Object getValue(ConfigKeys key) {
        return get(key);
    }
}
