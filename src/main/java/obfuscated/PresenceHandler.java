package obfuscated;

import android.content.Context;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface PresenceHandler {
  void clearPresence(Context context);
  void stopPresence(Context context);
  void resetPresence(Context context);
  void setPresence(Context context, PresenceState presenceState, boolean showNotification);
  void showWaNotification(Context context, boolean show);
}
