package obfuscated;

import java.util.HashMap;
import java.util.Map;

/** Parsed configuration values; reset when the configuration changes. */
public class ConfigParser {
    private static ConfigParser instance;

    public static synchronized ConfigParser getInstance() {
        if (instance == null) {
            instance = new ConfigParser();
        }
        return instance;
    }

    private final Map<String, Object> values = new HashMap<>();

    public synchronized void reset() {
        values.clear();
    }
}
