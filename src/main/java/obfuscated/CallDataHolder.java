package obfuscated;

import java.io.Serializable;

/**
 * The current call's caller name, type and direction, as put into the "callData" intent extra and
 * read back when the "open PTT" notification is built. A fresh holder stands for the first launch
 * with no call.
 */
public class CallDataHolder implements Serializable {
    private static final long serialVersionUID = 1L;

    private String callerName;
    private CallType callType = CallType.ENUM_INVALID_CALL_TYPE;
    private CallEvent callEvent = CallEvent.ENUM_FIRST_LAUNCH;

    public String getCallerName() {
        return callerName;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public CallType getCallType() {
        return callType;
    }

    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    public CallEvent getCallEvent() {
        return callEvent;
    }

    public void setDirection(CallEvent callEvent) {
        this.callEvent = callEvent;
    }
}
