package obfuscated;

import android.content.Context;
import org.json.JSONException;
import org.json.JSONObject;

/** Requests and text for the connected KAP accessory (registration, request status, power-off, display text). */
public class AudioRoute {
    private static AudioRoute instance;

    public static synchronized AudioRoute getInstance() {
        if (instance == null) {
            instance = new AudioRoute();
        }
        return instance;
    }

    private volatile boolean powerOffPending;

    private void send(JSONObject message) {
        KapAccessoryBluetoothServer.getInstance().write(message.toString());
    }

    public void onRegistered() {
        try {
            send(new JSONObject().put("event", "registered"));
        } catch (JSONException e) {
            LogHelper.error("AudioRoute", e.getMessage());
        }
    }

    public void sendRequestStatus(JSONObject status) {
        send(status);
    }

    public boolean isPowerOffPending() {
        return powerOffPending;
    }

    public void setPowerOffFlag(boolean pending) {
        powerOffPending = pending;
    }

    public void powerOff() {
        try {
            send(new JSONObject().put("event", "powerOff"));
        } catch (JSONException e) {
            LogHelper.error("AudioRoute", e.getMessage());
        }
    }

    public void showText(String text) {
        try {
            send(new JSONObject().put("event", "showText").put("text", text));
        } catch (JSONException e) {
            LogHelper.error("AudioRoute", e.getMessage());
        }
    }

    public String getAmbientText() {
        return text("ambient_text", "Ambient");
    }

    public String getCallText() {
        return text("call_text", "Call");
    }

    public String getIdleText() {
        return text("idle_text", "Idle");
    }

    // The LED texts can be set in preferences; the defaults apply otherwise.
    private String text(String key, String fallback) {
        Context context = AppContext.getContext();
        return context == null ? fallback : context.getSharedPreferences("led_display", Context.MODE_PRIVATE).getString(key, fallback);
    }
}
