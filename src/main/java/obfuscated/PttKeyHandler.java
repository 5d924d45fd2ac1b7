package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * Entry point of the hardware PTT keys: key broadcasts, headset-hook presses and single-shot
 * buttons all go to PttEventDispatcher, which takes or releases the floor or starts a call.
 */
public class PttKeyHandler {

    private static final String TAG = "com.evtara.ptt.pttkeyhandler.PttKeyHandler";

    /**
     * Action under which PttEventDispatcher handles headset-hook presses.
     */
    private static final String ACTION_HEADSETHOOK_PTT = "com.fenmezo.intent.action.KEYCODE_HEADSETHOOK_PTT";

    private static PttKeyHandler instance = null;

    private PttKeyHandler() {
    }

    public static synchronized PttKeyHandler getInstance() {
        if (instance == null) {
            instance = new PttKeyHandler();
        }
        return instance;
    }

    /**
     * A PTT key broadcast; with no intent, the action and key event describe the key and are
     * handed on as the key intent the dispatcher reads them from.
     */
    public void handleKeyIntent(Context context, Intent intent, String action, KeyEvent keyEvent) {
        if (intent == null) {
            intent = new Intent(action).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
        }
        PttEventDispatcher.getInstance().handlePttKeyEvent(context, intent, action, keyEvent);
    }

    /**
     * A headset-hook press (1) or release (0), handled as the headset PTT key.
     */
    public void handleKeyPress(Context context, int keyState) {
        int action = keyState == 1 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
        handleKeyIntent(context, null, ACTION_HEADSETHOOK_PTT, new KeyEvent(action, KeyEvent.KEYCODE_HEADSETHOOK));
    }

    /**
     * A button that only reports the press (camera button, single-shot PTT broadcast): a key-down
     * now and the key-up after the given time in milliseconds.
     */
    public void handlePttKey(final Context context, int pressDurationMs) {
        handleKeyPress(context, 1);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                handleKeyPress(context, 0);
            }
        }, pressDurationMs);
    }

    /**
     * A key with no action assigned: a short negative tone tells the user nothing happens.
     */
    public void handleNoneButtonAction() {
        LogHelper.logFormatted(TAG, "handleNoneButtonAction: key has no action");
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
        toneGenerator.startTone(ToneGenerator.TONE_PROP_NACK, 200);
        new Handler(Looper.getMainLooper()).postDelayed(toneGenerator::release, 400L);
    }
}
