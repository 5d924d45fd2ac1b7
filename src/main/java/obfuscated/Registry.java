package obfuscated;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

/** Holds the current {@link RegistryImpl} and replaces it atomically with updated copies. */
public final class Registry {
  public static Registry instance = new Registry();

  /**
   * Readers take a snapshot with get() and never lock. Writers replace the whole RegistryImpl, so
   * a reader never sees a half-applied change.
   */
  public final AtomicReference<RegistryImpl> registry =
      new AtomicReference<>(RegistryImpl.newBuilder().build());

  public static Registry getInstance() {
    return instance;
  }

  public Class getPrimitiveClass(final Class primitiveClass) throws GeneralSecurityException {
    return registry.get().getPrimitiveClass(primitiveClass);
  }

  public Object getPrimitive(
      final Key key, final Class primitiveClass) throws GeneralSecurityException {
    return registry.get().getPrimitive(key, primitiveClass);
  }

  /**
   * Synchronized so concurrent registrations each copy the latest snapshot and none is lost. If
   * the builder throws, the previous registry stays in place.
   */
  public synchronized void registerKeyManager(KeyManager manager)
      throws GeneralSecurityException {
    // Build a modified copy of the current RegistryImpl instead of changing it in place.
    RegistryImpl updated = RegistryImpl.builderFrom(registry.get()).addKeyManager(manager).build();
    registry.set(updated);
  }

  public synchronized void registerPrimitiveWrapper(PrimitiveWrapper wrapper)
      throws GeneralSecurityException {
    // Build a modified copy of the current RegistryImpl instead of changing it in place.
    RegistryImpl updated = RegistryImpl.builderFrom(registry.get()).addWrapper(wrapper).build();
    registry.set(updated);
  }

  public Object getPrimitiveFromKey(
      final PrimitiveSet primitives, final Class primitiveClass) throws GeneralSecurityException {
    return registry.get().getPrimitiveFromKey(primitives, primitiveClass);
  }
}
