package obfuscated;

import com.kn.jni.KN_LocationInfo;
import com.kn.jni.KN_UserCheckInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Builds JSON for the page from engine data. */
public final class UiJsonHelper {
    private UiJsonHelper() {
    }

    /** A user-check INFO alert from the given sender, with the device status it carries. */
    public static JSONObject buildUserCheckJson(String sender, KN_UserCheckInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("sender", sender);
            json.put("reqInfoBit", info.getReqInfoBit());
            json.put("cellSignalStrength", info.getICellSignalStrength());
            json.put("wifiSignalStrength", info.getIWifiSignalStrength());
            json.put("batteryAvailability", info.getIBatteryAvailability());
            json.put("batteryCharging", info.getBBatteryCharging() != 0);
            json.put("emergencyStatus", info.getBEmergencyStatus() != 0);
            KN_LocationInfo location = info.getStLocationInfo();
            if (location != null) {
                json.put("cellId", location.getCellId());
            }
        } catch (JSONException e) {
            LogHelper.error("UiJsonHelper", e.getMessage());
        }
        return json;
    }

    /** The groups of the channel list of the groups service. */
    public static JSONArray buildExtraGroupList() {
        GroupsService groups = (GroupsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
        JSONArray list = groups != null ? groups.getChannelGroupList() : null;
        return list != null ? list : new JSONArray();
    }
}
