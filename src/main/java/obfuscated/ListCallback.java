package obfuscated;

import org.json.JSONArray;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface ListCallback {
  void setItems(JSONArray jsonArray);
  void setSyncedItems(JSONArray jsonArray);
  void setEnabled(boolean flag);
}
