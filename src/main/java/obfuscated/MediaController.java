package obfuscated;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface MediaController {
  void setDeviceOnGsmCall(boolean flag);
  void setEmergencyMode(boolean flag);
  void setAnnouncementMode(int code);
  void stop();
  void updateSpeakerIcon(boolean flag);
  void setAudioRoute(int code);
  void setAudioEnhanceMode(int code);
}
