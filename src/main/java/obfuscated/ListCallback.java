package obfuscated;

import org.json.JSONArray;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface ListCallback {
  void setItems(JSONArray jsonArray);
  void setSyncedItems(JSONArray jsonArray);
  void setEnabled(boolean flag);
}
