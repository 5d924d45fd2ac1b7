package obfuscated;

import com.fenmezo.api.EnumErrorType;
import com.kn.jni.KN_CallDetail;

/**
 * The calls service as the history and accessory code use it (registered under
 * ENUM_CALLS_INTERFACE): call history records, the type of the current call, ending calls.
 * com.fenmezo.calls.CallsManager implements it on the engine's call history.
 */
public interface CallsService {
    MemberList getCallRecords();

    MemberList getCallRecordsByType(CallType callType);

    MemberList getCallDetails();

    MemberList getCallDetailsByThread(String threadId);

    void clearHistory();

    int getCurrentCallType();

    ResultCode endCall(KN_CallDetail callDetail);

    EnumErrorType endCall(String callId);
}
