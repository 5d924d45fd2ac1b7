package obfuscated;

import org.json.JSONArray;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface ContactCallback {
  void onContactsAdded(JSONArray jsonArray);
  void onContactsDeleted(JSONArray jsonArray);
  void onContactEdited(JSONArray jsonArray);
}
