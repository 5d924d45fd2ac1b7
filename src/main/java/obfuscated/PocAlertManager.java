package obfuscated;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The alert side of the page (PoCAlertPlugin): dismissing alerts, the alert tone and its played
 * flag, toasts; and the listeners (EmergencyAlertBridge) that pass alert events to the page.
 */
public class PocAlertManager {
    private static PocAlertManager instance;
    private final CopyOnWriteArrayList<EmergencyAlertListener> listeners = new CopyOnWriteArrayList<>();
    /** Taken with the manager, on the plugin's (main) thread: the facade's tone timer needs its looper. */
    private final AlertPlayerFacade facade = AlertPlayerFacade.InstanceHolder.getInstance();

    public static synchronized PocAlertManager getInstance() {
        if (instance == null) {
            instance = new PocAlertManager();
        }
        return instance;
    }

    public void addListener(EmergencyAlertListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // The engine's emergency events (EmrgCallsManager, through the controller's emergency
    // listener), handed to each listener under its own name.

    public void onEmergencyConfig(JSONObject config) {
        for (EmergencyAlertListener listener : listeners) {
            listener.onEmergencyConfig(config);
        }
    }

    public void onEmergencyAlert(JSONObject alert) {
        for (EmergencyAlertListener listener : listeners) {
            listener.onEmergencyAlertReceived(alert);
        }
    }

    public void onEmergencyAlertAck(JSONObject ack) {
        for (EmergencyAlertListener listener : listeners) {
            listener.onEmergencyAlertAckReceived(ack);
        }
    }

    public void onAlertDeliveryStatus(JSONObject status) {
        for (EmergencyAlertListener listener : listeners) {
            listener.onEmergencyAlertStatus(status);
        }
    }

    public void onEmergencyRejoinInfo(JSONObject rejoin) {
        for (EmergencyAlertListener listener : listeners) {
            listener.onEmergencyRejoin(rejoin);
        }
    }

    public void onAllAlertInfo(JSONArray alerts) {
        for (EmergencyAlertListener listener : listeners) {
            listener.onAllEmergencyAlerts(alerts);
        }
    }

    /** A failed emergency call update: the result carries the engine's code as errorCode. */
    public void onUpdateEmrgCallResult(int errorCode) {
        EmergencyCallResult result = new EmergencyCallResult(new JSONObject(Collections.singletonMap("errorCode", errorCode)));
        for (EmergencyAlertListener listener : listeners) {
            listener.onEmergencyCallResult(result);
        }
    }

    /** A new alert may play its tone again. */
    public void resetAlertState() {
        CallStatus.getInstance().setAlertTonePlayed(false);
    }

    /** The page closed a PTX alert: its tone stops when it played one, and the alert leaves the queue. */
    public void ptxAlertDismissed(boolean isTone, boolean isLock) {
        if (isTone) {
            AudioController.getInstance().stopAlertTone();
        }
        AlertManager.getInstance().stopAlert();
        if (isLock) {
            AppPreferences.setTonePlayed(false);
        }
    }

    /** The page closed the shown alert; one that turned into a call keeps its tone state. */
    public void alertDismissed(boolean isCall, boolean isTone) {
        AudioController.getInstance().dismissAlert();
        if (!isCall || isTone) {
            CallStatus.getInstance().setAlertTonePlayed(false);
        }
    }

    public void setAlertTonePlayed(boolean played) {
        CallStatus.getInstance().setAlertTonePlayed(played);
    }

    public boolean isAlertTonePlayed() {
        return CallStatus.getInstance().isAlertTonePlayed();
    }

    public void playAlertTone(int alertType) {
        AlertPlayerFacade.InstanceHolder.getInstance().playAlertTone(alertType);
        CallStatus.getInstance().setAlertTonePlayed(true);
    }

    public boolean isGsmCallActive() {
        return CallStateManager.getInstance().isGsmCallActive();
    }

    public void displayToastMsg(final String message) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(DroidApiManager.getContext(), message, Toast.LENGTH_SHORT).show());
    }

    // The page's engine requests, handed to the alert API implementation (AlertPlayerFacade).

    /** A generic engine request; CdeService hands the engine's answer to the page. */
    public void genericApiCall(JSONObject request) {
        AlertPlayerFacade.InstanceHolder.getInstance().callGenericApi(request);
    }

    /** A generic fetch from the engine; CdeService hands the engine's answer to the page. */
    public void genericApiFetch(JSONObject request) {
        AlertPlayerFacade.InstanceHolder.getInstance().fetchGenericApi(request);
    }

    /** Sends (starts or cancels) the emergency alert the page describes ("emrgAlertType" ...). */
    public void sendEmergencyAlert(JSONObject emergencyAlert) {
        facade.saveData(emergencyAlert);
    }

    /** Sends the status message of args[0]; the message id, or -1 when it could not be sent. */
    public long sendStatusMessage(JSONArray statusMessage) {
        return facade.storeBatch(statusMessage);
    }
}
