package com.evtara.ptt.receivers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import obfuscated.GlobalSettingsAgent;

/**
 * A PTT key broadcast of a device is handed on to the PTT key handling, which takes the actions
 * of its table (android.intent.action.PTT.down) and leaves other actions alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PttKeyIntentReceiverTest {

    @After
    public void reset() {
        GlobalSettingsAgent.pttKeyPressed = false;
    }

    @Test
    public void pttDownIsTakenAndUnknownActionIsNot() {
        Application app = RuntimeEnvironment.getApplication();
        PttKeyIntentReceiver receiver = new PttKeyIntentReceiver();

        receiver.onReceive(app, new Intent("com.example.NOT_A_PTT_KEY")
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN)));
        assertFalse(GlobalSettingsAgent.pttKeyPressed);

        receiver.onReceive(app, new Intent("android.intent.action.PTT.down")
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN)));
        assertTrue(GlobalSettingsAgent.pttKeyPressed);
    }
}
