package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenmezo.jni.JNIBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The engine asks the bridge for its servers' addresses; names resolve, unknown ones give null. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EngineHostLookupTest {

    @Test
    public void engineHostNameResolvesToItsAddress() {
        new JNIBridge();

        assertEquals("127.0.0.1", JNIBridge.getHostName("localhost", 0));
        assertNull(JNIBridge.getHostName("no-such-host.invalid", 0));
    }
}
