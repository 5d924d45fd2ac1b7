package obfuscated;

import org.json.JSONArray;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface ContactDataSink {
  void onContactsSynced(JSONArray jsonArray);
}
