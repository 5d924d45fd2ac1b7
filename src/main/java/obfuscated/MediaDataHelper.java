package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The PTX media data the web UI hands to the platform (PTXMgmtPlugin): media saved to the gallery,
 * the maps statistics it keeps, and the NTP time difference it set earlier, read back to it.
 */
public class MediaDataHelper {

    private static final String TAG = "MediaDataHelper";
    private static final String MAPS_STATS_KEY = "mapsStatsData";

    private static MediaDataHelper instance;

    public static synchronized MediaDataHelper getInstance() {
        if (instance == null) {
            instance = new MediaDataHelper();
        }
        return instance;
    }

    // The same store PTXMgmtPlugin's setNtpDiff writes to.
    private static SharedPreferences getStore() {
        Context context = ActivityTracker.getContext();
        return GeneralUtilAccessor.getSharedPreferences(context, context.getPackageName() + "_preferences_new");
    }

    public void saveToGallery(JSONArray args) {
        MultimediaOperations.getInstance().saveToGallery(args);
    }

    public void setMapsStatsData(JSONObject stats) {
        getStore().edit().putString(MAPS_STATS_KEY, stats.toString()).apply();
    }

    /**
     * Answers the web UI with the stored NTP difference (0 when none was set).
     */
    public void getNtpDiff(JSONArray args) {
        int ntpDiff = getStore().getInt(Constants.getNtpDiffKey(), 0);
        AppLogger.log(TAG, "getNtpDiff > " + ntpDiff);
        WebViewBridge.getInstance().loadUrl("javascript:PTXMgmtCB.onNtpDiff(" + ntpDiff + ")");
    }
}
