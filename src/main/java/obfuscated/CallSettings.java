package obfuscated;

import org.json.JSONObject;

/**
 * What the secondary display knows of the current call (AppPreferences.getCallSettings): the call
 * object the page last passed for it (CallService.setSubLcdCallType), whether it is a video call,
 * and the action configured for the PTT key.
 */
public class CallSettings {
    private JSONObject callInfo;

    public JSONObject getCallInfoJson() {
        return callInfo;
    }

    public void setCallInfoJson(JSONObject callInfo) {
        this.callInfo = callInfo;
    }

    public boolean isVideoCall() {
        return GlobalSettingsAgent.isVideoCallActive;
    }

    /** The PTT key action's code (ActionTypeHelper's numbering); 0, normal, when none is set. */
    public int getActionType() {
        return GlobalSettingsAgent.pttKeyAction == null ? 0 : GlobalSettingsAgent.pttKeyAction.ordinal();
    }
}
