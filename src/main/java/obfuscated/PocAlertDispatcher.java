package obfuscated;

import org.json.JSONObject;

/**
 * Routes alert requests to the current device-state handler; requests are dropped when alerts are
 * disabled.
 */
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
    // The controller is taken once, at construction.
    appEngine = UIController.getInstance();
  }

  public void sendEmergencyAlert(JSONObject req) {
    if (ClientFeatureFlags.alertsDisabled) return;

    // With no device state the request is dropped without notice; when one exists it is cast to
    // the alert request handler.
    if (null != appEngine.getDeviceState()) {
      ((EmergencyAlertRequestHandler) appEngine.getDeviceState()).sendEmergencyAlert(req);
    }
  }

  public void sendAlertAck(JSONObject req) {
    if (ClientFeatureFlags.alertsDisabled) return;

    if (null != appEngine.getDeviceState()) {
      ((EmergencyAlertRequestHandler) appEngine.getDeviceState()).sendAlertAck(req);
    }
  }

  public void sendAlertStatus(JSONObject req) {
    if (ClientFeatureFlags.alertsDisabled) return;

    if (null != appEngine.getDeviceState()) {
      ((EmergencyAlertRequestHandler) appEngine.getDeviceState()).sendAlertStatus(req);
    }
  }

  public void sendConfig(JSONObject req) {
    if (ClientFeatureFlags.alertsDisabled) return;

    if (null != appEngine.getDeviceState()) {
      ((EmergencyAlertRequestHandler) appEngine.getDeviceState()).sendConfig(req);
    }
  }
}
