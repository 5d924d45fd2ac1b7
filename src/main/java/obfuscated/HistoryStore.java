package obfuscated;

import org.json.JSONArray;

/** Call history kept for the UI. */
public class HistoryStore {
    private static HistoryStore instance;

    public static synchronized HistoryStore getInstance() {
        if (instance == null) {
            instance = new HistoryStore();
        }
        return instance;
    }

    private final JSONArray history = new JSONArray();

    public synchronized void clear() {
        while (history.length() > 0) {
            history.remove(0);
        }
    }
}
