/*
 * Singleton that sends emergency-alert requests to the current device state and forwards geofence
 * events to the web page. The UIController is captured once, at construction.
 */
package obfuscated;

import org.json.JSONObject;

public class PocAlertDispatcher {

  public static PocAlertDispatcher instance = null;

  public UIController appEngine = null;

  public static PocAlertDispatcher getInstance() {
    if (instance == null) {
      instance = new PocAlertDispatcher();
    }

    return instance;
  }

  public PocAlertDispatcher() {
    appEngine = UIController.getInstance();
  }

  public void sendEmergencyAlert(JSONObject req) {
    // Each send method returns early while alerts are disabled and does nothing when there is no
    // device state. Otherwise the device state is cast to EmergencyAlertRequestHandler, so a state
    // of another type throws ClassCastException.
    if (appEngine.alertDisabled) return;

    if (null != appEngine.getDeviceState()) {
      ((EmergencyAlertRequestHandler) appEngine.getDeviceState()).sendEmergencyAlert(req);
    }
  }

  public void sendAlertAck(JSONObject req) {
    if (appEngine.alertDisabled) return;

    if (null != appEngine.getDeviceState()) {
      ((EmergencyAlertRequestHandler) appEngine.getDeviceState()).sendAlertAck(req);
    }
  }

  public void sendAlertStatus(JSONObject req) {
    if (appEngine.alertDisabled) return;

    if (null != appEngine.getDeviceState()) {
      ((EmergencyAlertRequestHandler) appEngine.getDeviceState()).sendAlertStatus(req);
    }
  }

  public void sendConfig(JSONObject req) {
    if (appEngine.alertDisabled) return;

    if (null != appEngine.getDeviceState()) {
      ((EmergencyAlertRequestHandler) appEngine.getDeviceState()).sendConfig(req);
    }
  }

  // Geofence events go to the page's PdsCB callbacks through the web view, as PdsErrorSink's do.

  public void onFenceLifeCycleCallback(JSONObject fenceInfo) {
    toPage("onFenceLifeCycleCallback", fenceInfo);
  }

  public void sendFenceCrossEvent(JSONObject fenceEvent) {
    toPage("sendFenceCrossEvent", fenceEvent);
  }

  public void onGeoFenceConfigInfo(JSONObject configInfo) {
    toPage("onGeoFenceConfigInfo", configInfo);
  }

  private void toPage(String callback, JSONObject arg) {
    // The JSON argument is concatenated through toString, for example
    // PdsCB.sendFenceCrossEvent({"id":"f1"}); a null argument becomes the text null.
    WebViewBridge.getInstance().runJavascript("javascript:PdsCB." + callback + "(" + arg + ")");
  }
}
