/*
 * Declares callbacks that deliver JSON results (arrays, objects, strings, string pairs) and list
 * events on top of BaseResultListener, whose methods implementers must also provide.
 */
package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonResultListener extends BaseResultListener {
    void setIntValue(String key, int value);
    void onArrayReceived(JSONArray array);
    void onObjectReceived(JSONObject object);
    void onFinished();
    void onStringReceived(String value);
    void onArrayUpdated(JSONArray array);
    void onListAdded(JSONArray array);
    /**
     * The four item callbacks carry a ResultCode rather than JSON, and onEventData pairs a
     * JSONObject with its EventSource.
     */
    void onItemAdded(ResultCode resultCode);
    void onItemChanged(ResultCode resultCode);
    void onItemRemoved(ResultCode resultCode);
    void onItemMoved(ResultCode resultCode);
    void onReset();
    void onEventData(EventSource event, JSONObject object);
    void onPairReceived(String first, String second);
    void onListReplaced(JSONArray array);
    void onClear();
    void onListLoaded(JSONArray array);
    void onListSynced(JSONArray array);
}
