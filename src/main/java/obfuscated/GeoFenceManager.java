/*
 * Singleton ListenerRegistry, created with multiple subscriptions allowed, that answers geofence
 * queries. Each call is logged and handed to the GeoFenceInfoProvider, and the provider's result
 * comes back unchanged.
 */
package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeoFenceManager extends ListenerRegistry {

  public static GeoFenceManager instance = null;
  /**
   * This field is static but assigned in the constructor, so it stays null until the first
   * getInstance call builds the manager. The query methods depend on it.
   */
  public static GeoFenceInfoProvider fenceInfoProvider = null;

  public GeoFenceManager(boolean isMultipleSubscriptionAllowed) {
    super(isMultipleSubscriptionAllowed);
    fenceInfoProvider = GeoFenceInfoProvider.Companion.getInstance();
  }

  /**
   * Synchronized, so concurrent first calls create a single instance.
   */
  public static synchronized GeoFenceManager getInstance() {
    if (instance == null) {
      instance = new GeoFenceManager(true);
    }

    return instance;
  }

  public JSONObject getAllFenceInfo() {
    LogHelper.logModule(
        LogHelper.CEXTLIB_TAG,
        LogHelper.PLUGIN_EXTLIB_TAG,
        LogHelper.EXTLIB_PLT_TAG,
        "CALLED getAllFenceInfo"
    );

    return fenceInfoProvider.getAllFenceInfo();
  }

  public JSONObject getFenceInfo(String fenceId) {
    LogHelper.logModule(
        LogHelper.CEXTLIB_TAG,
        LogHelper.PLUGIN_EXTLIB_TAG,
        LogHelper.EXTLIB_PLT_TAG,
        "CALLED getFenceInfo"
    );

    return fenceInfoProvider.getFenceInfo(fenceId);
  }

  public JSONObject getGrpMemberLocationInfo(String grpId, JSONArray mbrInfo) {
    LogHelper.logModule(
        LogHelper.CEXTLIB_TAG,
        LogHelper.PLUGIN_EXTLIB_TAG,
        LogHelper.EXTLIB_PLT_TAG,
        "CALLED getGrpMemberLocationInfo"
    );

    return fenceInfoProvider.getGrpMemberLocationInfo(grpId, mbrInfo);
  }

  public int getNumOfFences() {
    LogHelper.logModule(
        LogHelper.CEXTLIB_TAG,
        LogHelper.PLUGIN_EXTLIB_TAG,
        LogHelper.EXTLIB_PLT_TAG,
        "CALLED getNumOfFences"
    );

    return fenceInfoProvider.getNumOfFences();
  }

  /**
   * The request array is forwarded as given, and the provider's JSON reply is returned.
   */
  public JSONObject sendGeoFenceRequest(JSONArray request) {
    LogHelper.logModule(
        LogHelper.CEXTLIB_TAG,
        LogHelper.PLUGIN_EXTLIB_TAG,
        LogHelper.EXTLIB_PLT_TAG,
        "CALLED sendGeoFenceRequest"
    );

    return fenceInfoProvider.sendGeoFenceRequest(request);
  }
}
