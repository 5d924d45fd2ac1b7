package obfuscated;

/**
 * An emergency alert in the alert queue: the common alert fields (id is the tel URI of the user
 * in emergency) plus the engine's emergency type, start and cancel reasons and the target.
 */
public class EmergencyAlert extends AlertInfo {

  public int emergencyType;
  public int startReason;
  public int cancelReason;
  public int targetType;
  public String targetId;

  public EmergencyAlert(String targetName, String userInEmrg, String name, AlertType alertType, CallType callType,
      int emergencyType, int startReason, int cancelReason, int targetType, String targetId, long timestamp) {
    super();
    this.alias = targetName;
    this.id = userInEmrg;
    this.sender = name;
    this.alertType = alertType;
    this.callType = callType;
    this.groupId = targetId;
    this.emergencyType = emergencyType;
    this.startReason = startReason;
    this.cancelReason = cancelReason;
    this.targetType = targetType;
    this.targetId = targetId;
    this.timeMillis = timestamp;
  }

  public int getEmergencyAlertType() {
    return emergencyType;
  }

  public int getEmergencyType() {
    return emergencyType;
  }

  public int getStartReason() {
    return startReason;
  }

  public int getCancelReason() {
    return cancelReason;
  }

  public int getTargetType() {
    return targetType;
  }

  public String getTargetId() {
    return targetId;
  }

  public long getTimestamp() {
    return timeMillis;
  }
}
