package obfuscated;

import android.content.Context;

/** The active feature set as the server last sent it. */
public class FeatureSetStore {
    private static FeatureSetStore instance;

    public static synchronized FeatureSetStore getInstance() {
        if (instance == null) {
            instance = new FeatureSetStore();
        }
        return instance;
    }

    private volatile String activeFeatureSet;

    public void setActiveFeatureSet(String featureSet) {
        activeFeatureSet = featureSet;
        Context context = AppContext.getContext();
        if (context != null) {
            context.getSharedPreferences("feature_set", Context.MODE_PRIVATE).edit().putString("active", featureSet).apply();
        }
    }
}
