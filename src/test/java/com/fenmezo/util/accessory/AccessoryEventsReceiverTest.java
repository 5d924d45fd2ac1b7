package com.fenmezo.util.accessory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An accessory event broadcast ("kod.accessory") is handed to AccessoryIntentService with its message. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccessoryEventsReceiverTest {

    @Test
    public void accessoryEventStartsTheIntentService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("kod.accessory").putExtra("kodevent", "poc.event.ptt_key_down");
        new AccessoryEventsReceiver().onReceive(app, event);

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(AccessoryIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals("kod.accessory", started.getAction());
        assertEquals("poc.event.ptt_key_down", started.getStringExtra("kodevent"));
    }
}
