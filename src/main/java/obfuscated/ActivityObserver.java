package obfuscated;

import org.json.JSONArray;

/**
 * The image preview's user actions, each with the previewed images.
 */
public interface ActivityObserver {
    void onCancel(JSONArray imageDataArray);

    void onSend(boolean isFromCamera, JSONArray imageDataArray);

    void onRetake(JSONArray imageDataArray);
}
