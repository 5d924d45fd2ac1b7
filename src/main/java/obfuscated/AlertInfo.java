/*
 * Holds one alert's data (alert and call type, ids, sender alias, group, a state code, timestamp
 * and message) and reports its state to the alert listener registered with LifecycleApiBridge. The
 * full constructor picks the timestamp. Missed-call alerts may take a pending time stored in
 * GlobalSettingsAgent, which the constructor then clears; all other alerts use the current clock.
 * Callers set state and message afterwards through the setters and call publish to push the state
 * out.
 */
package obfuscated;

import android.content.Context;

import org.json.JSONObject;

public class AlertInfo {

  public AlertType alertType = AlertType.ENUM_INSTANT_PERSONAL_ALERT;
  public String id = null;
  public String sender = null;
  public String alias = null;
  public String groupId = null;
  public CallType callType = CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
  public int state;
  public long timeMillis = 0;
  public String formattedTime = null;
  public String message = null;

  public AlertInfo() {
    // Both constructors start with state -1, and it stays that way until setState runs.
    state = -1;
  }

  public AlertInfo(String opponent, String groupId, String callId, String fromId, AlertType alert, CallType callType, Context context) {
    // These values stand only if the try block fails before the assignments. An exception is
    // printed and the object keeps whatever was set before it; for example, formattedTime stays
    // null if formatting throws.
    this.callType = CallType.ENUM_INVALID_CALL_TYPE;
    timeMillis = 0;
    state = -1;

    try {

      this.id = callId;
      this.sender = fromId;
      this.alias = opponent;
      this.alertType = alert;
      this.callType = callType;
      this.groupId = groupId;

      if (alertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED
          || alertType == AlertType.ENUM_MISSED_CALL_ALERT) {
        // The stored time is used only when the setting does not force the current time, no GSM
        // call is in progress and a time is pending. It is zeroed right after, so a second missed
        // alert falls back to the clock.
        if (!GlobalSettingsAgent.useCurrentTimeForMissedCalls && !(CallStateManager.getInstance().isDeviceOnGsmCall())
            && GlobalSettingsAgent.pendingMissedCallTime != 0) {
          timeMillis = GlobalSettingsAgent.pendingMissedCallTime;
          LogHelper.log("POCAlert", "mCurrentTimeInMillis else=" + timeMillis);
          GlobalSettingsAgent.pendingMissedCallTime = 0;
        } else {
          timeMillis = System.currentTimeMillis();
          LogHelper.log("POCAlert", "mCurrentTimeInMillis=" + timeMillis);
        }
      } else {
        timeMillis = System.currentTimeMillis();
      }

      formattedTime = TimeFormatter.format(timeMillis);

    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  public CallType getCallType() {
    return callType;
  }

  public String getDisplayName() {
    return alias;
  }

  public String getSender() {
    return sender;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public String getSubtitle() {
    return null;
  }

  public String getDetail() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setAlertType(AlertType alertType) {
    this.alertType = alertType;
  }

  public void setCallType(CallType callType) {
    this.callType = callType;
  }

  public String getGroupId() {
    return groupId;
  }

  public long getTimeMillis() {
    return timeMillis;
  }

  public String getId() {
    return id;
  }

  public AlertType getAlertType() {
    return alertType;
  }

  public JSONObject getPayload() {
    return null;
  }

  public synchronized void publish() {
    // Only the state code is forwarded, and only when a listener is registered; with none, the
    // call does nothing.
    if (null != LifecycleApiBridge.InstanceHolder.getInstance().getAlertListener()) {
      LifecycleApiBridge.InstanceHolder.getInstance().getAlertListener().onAlertStateChanged(getState());
    }
  }
}
