/*
 * Singleton listener that turns emergency-alert, status-message, alert-tone and IPA events into
 * JavaScript calls on the WebViewBridge page. Creating the instance registers it with
 * PocAlertManager and captures the web view once, so events arrive only after getInstance has run.
 * Every handler builds a javascript: URL that names a page callback and passes the event data as
 * its argument.
 */
package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmergencyAlertBridge implements EmergencyAlertListener {

  /**
   * Set by the first getInstance call; later calls return it.
   */
  public static EmergencyAlertBridge instance = null;
  public WebViewBridge webView = null;

  public EmergencyAlertBridge() {
    PocAlertManager.getInstance().addListener(this);
    webView = WebViewBridge.getInstance();
  }

  public static EmergencyAlertBridge getInstance() {
    if (instance == null) {
      instance = new EmergencyAlertBridge();
    }

    return instance;
  }

  @Override
  public void onEmergencyConfig(JSONObject status) {
    AppLogger.log(AppLogger.MODULE_TAG, AppLogger.PLUGIN_TAG, AppLogger.PLATFORM_TAG, "CALLED onEmergencyConfigCallback");

    // JSONObject and JSONArray arguments are concatenated through toString, so the page receives a
    // JSON literal such as {"id":1}. A null argument becomes the text null.
    String strCallback = "javascript: " + "CdeLifeCycleCB.onEmergencyConfigCB(" + status + ")";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void onEmergencyAlertReceived(JSONObject status) {
    String strCallback = "javascript: " + "PocAlertCB.onEmergencyAlertRecievedCB(" + status + ")";

    webView.executeJavascript(strCallback);
  }

  /**
   * Resource: CdeLifeCycleCB
   */
  @Override
  public void onEmergencyAlertAppMode(boolean isEmgAlertAppMode) {
    // Booleans and ints are concatenated as plain text, for example getEmergencyAlertStatus(true).
    String strCallback = "javascript:CdeLifeCycleCB.getEmergencyAlertStatus(" + isEmgAlertAppMode + ")";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void onAllEmergencyAlerts(JSONArray allAlerts) {
    String strCallback = "javascript:PocAlertCB.onEmergencyAllAlertCB(" + allAlerts + ")";

    webView.executeJavascript(strCallback);

  }

  @Override
  public void onEmergencyRejoin(JSONObject rejoinData) {
    String strCallback = "javascript: " + "CallStatusCB.onEmergencyRejoinCB(" + rejoinData + ")";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void onStatusMessageConfigInfoChange(JSONObject statusMsgConfigInfo) {
    String strCallback = "javascript:CdeLifeCycleCB.onStatusMessageConfigInfoChangeCB(" + statusMsgConfigInfo + ")";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void onStatusMessageDeliveryStatus(JSONObject statusMsgDelStatus) {
    // The page callback name must match the page exactly, including its leading capital O.
    String strCallback = "javascript:PocAlertCB.OnStatusMessageDeliveryStatusCB(" + statusMsgDelStatus + ")";

    webView.executeJavascript(strCallback);
  }

  /**
   * Resource: CallStatusCB
   */
  @Override
  public void onIpaSuccess() {
    // No argument is passed, so the page callback runs with an empty argument list.
    String strCallback = "javascript: " + "CallStatusCB.sendIpaSuccessCB()";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void onIpaFailure(int errCode) {
    String strCallback = "javascript: " + "CallStatusCB.sendIpaFailureCB(" + errCode + ")";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void onEmergencyAlertAckReceived(JSONObject status) {
    String strCallback = "javascript: " + "PocAlertCB.onEmrgAlertAckReceivedCB(" + status + ")";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void onAlertToneData(JSONArray status) {
    // Alert-tone lists for regular, message and geofence alerts go to three separate AppSettingsCB
    // setters.
    String strCallback = "javascript: " + "AppSettingsCB.setAlertToneData(" + status + ")";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void onEmergencyAlertStatus(JSONObject status) {
    String strCallback = "javascript: " + "PocAlertCB.sendEmrgAlertStatusCB(" + status + ")";

    webView.executeJavascript(strCallback);

  }

  @Override
  public void onIpaDismissalTimer(int alertDismissDuration) {
    // The dismissal duration goes to the page as a bare integer.
    String strCallback = "javascript: " + "AppSettingsCB.setIPADismissalTimerCB(" + alertDismissDuration + ")";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void onMessageAlertToneData(JSONArray status) {
    String strCallback = "javascript: " + "AppSettingsCB.setMessageAlertToneData(" + status + ")";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void onGeoFenceAlertToneData(JSONArray status) {
    String strCallback = "javascript: " + "AppSettingsCB.setGeoFenceAlertToneData(" + status + ")";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void onEmergencyCallResult(EmergencyCallResult res) {
    // Only the result data of the EmergencyCallResult is passed, concatenated the same way as the
    // JSON events.
    String strCallback = "javascript: " + "CallStatusCB.updateEmrgCallResCB(" + res.getResultData() + ")";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void displayPreAlarmDialog(JSONObject emrgDetails) {
    String strCallback = "javascript:" + "PocAlertCB.displayPreAlarmDialog(" + emrgDetails + ")";

    webView.executeJavascript(strCallback);
  }

  public void displayStoredAlertIfExist() {
    String strCallback = "javascript:PocAlert.displayStoredAlertIfExist()";

    webView.executeJavascript(strCallback);
  }

  @Override
  public void displayPocAlert(JSONObject emergencyAlert) {
    // displayPocAlert, setAlertTonePlayed and displayStoredAlertIfExist target the page's PocAlert
    // object, while the other handlers target PocAlertCB, CdeLifeCycleCB, CallStatusCB or
    // AppSettingsCB.
    String str = "javascript:PocAlert.displayPocAlert(" + emergencyAlert + ")";

    webView.executeJavascript(str);
  }

  @Override
  public void onAlertTonePlayed(boolean status) {
    String str = "javascript:PocAlert.setAlertTonePlayed(" + status + ")";

    webView.executeJavascript(str);
  }
}
