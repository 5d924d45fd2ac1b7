package obfuscated;

import com.kn.jni.KN_ERROR;

/**
 * The video-call part of the calls service (ServiceType.ENUM_CALLS_INTERFACE) as VideoCallHandler
 * starts calls through it: each start gives the engine's call id, or null on failure, after which
 * getCallError tells why.
 */
public interface CallsPlugin {

    String startAdhocGroupCall(String[] members, int callMode, Boolean externalCamera);

    String startPrivateCall(String mdn, String displayName, int callMode, Boolean externalCamera);

    String startGroupCall(String groupId, String displayName, int callMode, Boolean externalCamera);

    KN_ERROR getCallError();
}
