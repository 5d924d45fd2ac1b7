package obfuscated;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

/** One registry under four key names: a service registered for a ServiceType is found by them all. */
public class ServiceRegistryTest {

    @After
    public void tearDown() {
        ServiceRegistry.getInstance().unregister(ServiceType.ENUM_CDE_INTERFACE);
    }

    @Test
    public void serviceRegisteredOnceIsFoundThroughEveryKeyAndAccessor() {
        Object cde = new Object();
        ServiceRegistry.getInstance().register(ServiceType.ENUM_CDE_INTERFACE, cde);

        assertSame(cde, ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE));
        assertSame(cde, ServiceRegistry.getRegistry().get(ServiceType.ENUM_CDE_INTERFACE));
        assertSame(cde, ServiceLocator.getInstance().get(ComponentKey.ENUM_CDE_INTERFACE));
        assertSame(cde, ServiceLocator.Companion.getInstance().getService(ComponentKey.ENUM_CDE_INTERFACE));
        assertSame(cde, ServiceLocator.getInstance().getInterface(InterfaceId.ENUM_CDE_INTERFACE));
        assertSame(cde, ServiceRegistry.getServiceLocator().getInterface(InterfaceType.ENUM_CDE_INTERFACE));
        assertNull(ServiceRegistry.getInstance().getService(ServiceType.ENUM_ON_EEI_EVENT_INTERFACE));
    }
}
