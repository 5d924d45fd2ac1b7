package obfuscated;

import com.kn.jni.KN_MCVDEO_PRIV_ANSWER_MODE;
import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS;
import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS_REASON;

/**
 * Takes the controller's video call events (VideoCallHandler implements it).
 */
public interface CallHandler {
  void handleIncomingVideoCall2(String originator, String displayName, String groupId, long videoCallId,
                                CallType callType, String participants, KN_MCVDEO_PRIV_ANSWER_MODE answerMode);

  void onVideoTransmissionStatus(long callId, ConnectionType connectionType,
                                 KN_VIDEO_TRANSMISSION_STATUS txStatus,
                                 KN_VIDEO_TRANSMISSION_STATUS_REASON reason,
                                 UserState userInfo, int requestId, String message);
}
