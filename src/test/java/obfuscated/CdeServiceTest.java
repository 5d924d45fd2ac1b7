package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The engine facade as the program wires it: ServiceInitializer registers it under
 * ENUM_CDE_INTERFACE, the callers' lookups (CdeInterface, LoginManager) find the one object, and
 * its init goes through CdeLifecycleManager to the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CdeServiceTest {

    @After
    public void tearDown() {
        ServiceRegistry.getInstance().unregister(ServiceType.ENUM_CDE_INTERFACE);
    }

    @Test
    public void registeredFacadeIsFoundByCallersAndInitializesTheEngine() {
        ServiceInitializer.registerServices(ServiceRegistry.getInstance());

        Object service = ServiceLocator.getInstance().get(ComponentKey.ENUM_CDE_INTERFACE);
        assertTrue(service instanceof CdeInterface);
        assertTrue(service instanceof AppContext);
        assertSame(service, LoginManager.getInstance());

        CdeInterface cde = (CdeInterface) service;
        assertEquals(ResultCode.ENUM_SUCCESS, cde.initializeApp());
    }
}
