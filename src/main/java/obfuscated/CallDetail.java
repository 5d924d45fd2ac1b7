package obfuscated;

import com.kn.jni.KN_CALL_HIST_CALL_PARTICIPANTS_TYPE;
import com.kn.jni.KN_CallHistRec;

/**
 * One call of a history thread as the calls service hands it out (CallsService.getCallDetails):
 * the engine's threaded call record (KN_GetCallHistThreadedCallRecs), as
 * com.fenmezo.calls.PocCallDetailRecord holds it. Type and direction are read as for the thread
 * (CallRecord).
 */
public class CallDetail {

    private final String threadId;
    private final long duration;
    private final long timestamp;
    private final CallType callType;
    private final CallEvent direction;
    private final String originator;
    /** The engine's history record (KN_CallHistRec) brings no delivery report, so none is kept yet. */
    private DeliveryReport deliveryReport;

    /**
     * @param partType the participants type of the thread the record belongs to
     */
    public CallDetail(KN_CallHistRec rec, KN_CALL_HIST_CALL_PARTICIPANTS_TYPE partType) {
        threadId = rec.getThreadId();
        duration = rec.getDurationInSecs();
        // The engine gives the record time in seconds.
        timestamp = rec.getTimeStamp() * 1000L;
        callType = CallRecord.typeOf(rec, partType);
        direction = CallRecord.directionOf(rec, callType);
        originator = rec.getCallerName();
    }

    public String getThreadId() {
        return threadId;
    }

    /** Duration of the call in seconds. */
    public long getDuration() {
        return duration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CallType getCallType() {
        return callType;
    }

    public CallEvent getDirection() {
        return direction;
    }

    public String getOriginator() {
        return originator;
    }

    /** Only broadcast calls carry a report of how many members the call reached. */
    public boolean hasDeliveryReport() {
        return deliveryReport != null;
    }

    public DeliveryReport getDeliveryReport() {
        return deliveryReport;
    }
}
