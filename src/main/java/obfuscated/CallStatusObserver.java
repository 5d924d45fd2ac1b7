package obfuscated;

import com.kn.jni.KN_CallSupplInfo;

import org.json.JSONObject;

/**
 * The controller calls it with call status events; the side that registers it implements it.
 */
public interface CallStatusObserver {
  void onCallRinging(JSONObject jsonObject);
  void onCallStatusChange(long id, ConnectionType connectionType, FloorStatus floorStatus, DisconnectReason disconnectReason, UserState userState, KN_CallSupplInfo kN_CallSupplInfo, short flags);
  void onCallMessage(long id, String value, String value2, String value3, int code, KN_CallSupplInfo kN_CallSupplInfo);
  void onCallInfo(long id, KN_CallSupplInfo kN_CallSupplInfo);
}
