package obfuscated;

import org.json.JSONArray;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface ContactDataSink {
  void onContactsSynced(JSONArray jsonArray);
}
