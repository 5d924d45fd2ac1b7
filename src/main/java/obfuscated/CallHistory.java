package obfuscated;

import com.kn.jni.KN_CallDetail;

/**
 * The calls service as the call screens use it (registered under ENUM_CALLS_INTERFACE): ends and
 * logs calls and tells how many history entries there are.
 */
public interface CallHistory {
    ResultCode logCall(KN_CallDetail callDetail);

    ResultCode endCall(KN_CallDetail callDetail);

    ResultCode endCallById(String callId);

    int getMaxAdhocMembers();

    boolean isEmpty();

    int getCount();
}
