package obfuscated;

import com.fenmezo.api.EnumErrorType;
import com.fenmezo.calls.CallsManager;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the call bridge (CallBridge): the web view's callback bridges register here, and calls
 * the UI ends are ended in the engine through com.fenmezo.calls.CallsManager, with the outcome
 * reported to the registered bridges.
 */
public class CallManager2 {

    private static final String TAG = "com.fenmezo.ui.CallManager";

    private final boolean useBridge;
    private final CopyOnWriteArrayList<JsCallbackBridge> listeners = new CopyOnWriteArrayList<>();

    public CallManager2(boolean useBridge) {
        this.useBridge = useBridge;
    }

    /**
     * The shared call bridge.
     */
    public static CallManager2 getInstance() {
        return CallBridge.getInstance();
    }

    public void addListener(JsCallbackBridge listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Ends the call named by "callId"; the bridges hear the outcome through onEndCallCompleted.
     */
    public void endCall(JSONObject endCallInfo) {
        long callId = endCallInfo.optLong("callId", -1L);
        LogHelper.logFormatted(TAG, "endCall callId=" + callId + " reason=" + endCallInfo.optInt("endCallReason"));
        ResultCode result = ResultCode.ENUM_FAILURE;
        if (callId != -1L) {
            EnumErrorType error = CallsManager.getSingletonObject().endCall(Long.toString(callId));
            if (error == EnumErrorType.ENUM_SUCCESS) {
                result = ResultCode.ENUM_SUCCESS;
            }
        }
        if (useBridge) {
            for (JsCallbackBridge listener : listeners) {
                listener.onEndCallCompleted(result);
            }
        }
    }
}
