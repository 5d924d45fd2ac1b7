package obfuscated;

import android.content.Context;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface PresenceHandler {
  void clearPresence(Context context);
  void stopPresence(Context context);
}
