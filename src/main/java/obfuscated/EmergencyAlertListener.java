package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the alert manager (PocAlertManager) tells its listeners about emergency alerts, status
 * messages, personal alerts and alert tones; EmergencyAlertBridge passes each on to the page.
 */
public interface EmergencyAlertListener {
    void onEmergencyConfig(JSONObject status);
    void onEmergencyAlertReceived(JSONObject status);
    void onEmergencyAlertAppMode(boolean isEmgAlertAppMode);
    void onAllEmergencyAlerts(JSONArray allAlerts);
    void onEmergencyRejoin(JSONObject rejoinData);
    void onStatusMessageConfigInfoChange(JSONObject statusMsgConfigInfo);
    void onStatusMessageDeliveryStatus(JSONObject statusMsgDelStatus);
    void onIpaSuccess();
    void onIpaFailure(int errCode);
    void onEmergencyAlertAckReceived(JSONObject status);
    void onAlertToneData(JSONArray status);
    void onEmergencyAlertStatus(JSONObject status);
    void onIpaDismissalTimer(int alertDismissDuration);
    void onMessageAlertToneData(JSONArray status);
    void onGeoFenceAlertToneData(JSONArray status);
    void onEmergencyCallResult(EmergencyCallResult res);
    void displayPreAlarmDialog(JSONObject emrgDetails);
    void displayPocAlert(JSONObject emergencyAlert);
    void onAlertTonePlayed(boolean status);
}
