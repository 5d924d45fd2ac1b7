package obfuscated;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface AppSettingsCallback {
  void setAudioSetting(int code);
  void setCallActive(boolean flag);
  void setAnnouncementMode(int code);
}
