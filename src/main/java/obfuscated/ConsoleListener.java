package obfuscated;

/** An external console display that is told of incoming and ringing PTT calls. */
public interface ConsoleListener {

    void onIncomingCall(SupplServCallType supplServCallType, String groupCallId, String originator,
            CallType callType, boolean emergency);

    void onRingingCall(CallType callType, String originator);
}
