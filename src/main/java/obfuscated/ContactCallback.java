package obfuscated;

import org.json.JSONArray;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface ContactCallback {
  void onContactsAdded(JSONArray jsonArray);
  void onContactsDeleted(JSONArray jsonArray);
  void onContactEdited(JSONArray jsonArray);
  void onAddContactFailed(int code);
  void onDeleteContactsFailed(int code);
  void onEditContactFailed(int code);
}
