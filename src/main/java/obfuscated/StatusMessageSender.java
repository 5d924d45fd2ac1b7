package obfuscated;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.unsigned_intp;

/**
 * Hands a status message to the engine (EmrgCallsManager.sendStatusMessage). The engine reports
 * its delivery later through KN_OnStatusMessageDeliveryStatusCB with the request id returned here.
 */
public class StatusMessageSender {
    private static StatusMessageSender instance;

    public static synchronized StatusMessageSender getInstance() {
        if (instance == null) {
            instance = new StatusMessageSender();
        }
        return instance;
    }

    /** Returns the engine's request id, or -1 when the engine refused the message. */
    public long send(StatusMessage statusMessage) {
        SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
        unsigned_intp requestId = new unsigned_intp();
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_CDE_TAG, "CALLED KN_SendStatusMessage");
        CdeApi.KN_SendStatusMessage(statusMessage.toStatusMessageInfo(), requestId.cast(), errorCode);
        KN_ERROR error = KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(errorCode));
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_CDE_TAG, LogHelper.CDE_PLT_TAG, "RETURNED KN_SendStatusMessage--> errorCode:" + error);
        return error == KN_ERROR.KN_SUCCESS ? requestId.value() : -1L;
    }
}
