package com.evtara.ptt.receivers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import obfuscated.WiredHeadsetEvent;
import obfuscated.WiredHeadsetEventListener;

/** A headset plug broadcast, as the system sends it, reaches the listener set on the receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WiredHeadsetplugRecieverTest {

    @Test
    public void plugAndUnplugAreSeenByTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        final List<WiredHeadsetEvent> seen = new ArrayList<>();
        WiredHeadsetplugReciever receiver = WiredHeadsetplugReciever.getInstance();
        receiver.setListener(new WiredHeadsetEventListener() {
            @Override
            public void onHeadsetEvent(WiredHeadsetEvent event) {
                seen.add(event);
            }
        });
        try {
            receiver.onReceive(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
            receiver.onReceive(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        } finally {
            receiver.clearListener();
        }
        assertEquals(2, seen.size());
        assertEquals(WiredHeadsetEvent.ENUM_WIRED_HEADSET_CONNECTED, seen.get(0));
        assertEquals(WiredHeadsetEvent.ENUM_WIRED_HEADSET_DISCONNECTED, seen.get(1));
    }
}
