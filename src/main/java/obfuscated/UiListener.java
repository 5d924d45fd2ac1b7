package obfuscated;

import org.json.JSONObject;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface UiListener {
  void showPreAlarm(JSONObject jsonObject);
}
