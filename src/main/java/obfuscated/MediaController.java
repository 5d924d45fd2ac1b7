package obfuscated;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface MediaController {
  void setDeviceOnGsmCall(boolean flag);
  void setEmergencyMode(boolean flag);
  void setAnnouncementMode(int code);
  void stop();
  void updateSpeakerIcon(boolean flag);
  void setAudioRoute(int code);
  void setAudioEnhanceMode(int code);
  void setAudioProfile(String profile);
}
