package obfuscated;

import android.content.Context;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface PresenceHandler {
  void clearPresence(Context context);
  void stopPresence(Context context);
}
