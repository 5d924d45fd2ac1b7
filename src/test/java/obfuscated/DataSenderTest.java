package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** DataSender hands the engine's results to the view listener registered with the controller. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DataSenderTest {

    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ViewCallbackListener listener = (ViewCallbackListener) Proxy.newProxyInstance(
                ViewCallbackListener.class.getClassLoader(), new Class<?>[]{ViewCallbackListener.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "listener";
                    }
                    calls.add(method.getName());
                    return null;
                });
        AudioController.getInstance().setViewListener(listener);
    }

    @After
    public void tearDown() {
        FeatureFlags3.callbacksDisabled = false;
    }

    @Test
    public void syncEndTellsAFailedSyncApart() throws Exception {
        DataSender.getInstance().onSyncEnd(new JSONObject().put("isSyncFailed", true));
        DataSender.getInstance().onSyncEnd(new JSONObject());

        assertEquals(Arrays.asList("onSyncFailed", "onSyncEnd"), calls);
    }

    @Test
    public void gatedCallbacksAreDroppedWhileCallbacksAreSwitchedOff() {
        FeatureFlags3.callbacksDisabled = true;

        DataSender.getInstance().onErrorCode(5);

        assertTrue(calls.isEmpty());
    }
}
