package obfuscated;

/** The rotary knob accessory. */
public class RotaryKnob {
    private static RotaryKnob instance;

    /** Kotlin-style companion: the controller reaches the single instance through it. */
    public static final class Companion {
        public static synchronized RotaryKnob getInstance() {
            if (instance == null) {
                instance = new RotaryKnob();
            }
            return instance;
        }
    }

    public boolean isConnected() {
        return AppState.knobEnabled && APIAgent.getInstance().getRotaryKnobState() != null;
    }

    /** The knob properties go to the page with the knob state. */
    public void requestProperties() {
        Object state = APIAgent.getInstance().getRotaryKnobState();
        WebViewBridge.getInstance().runJavascript("javascript:RotaryKnobCB.onProperties(" + (state == null ? "null" : "'" + state + "'") + ")");
    }
}
