package obfuscated;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface AppSettingsCallback {
  void setAudioSetting(int code);
  void setCallActive(boolean flag);
  void setAnnouncementMode(int code);
}
