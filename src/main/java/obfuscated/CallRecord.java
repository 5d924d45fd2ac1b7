package obfuscated;

import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.IPoCContact;
import com.kn.jni.KN_CALL_HIST_CALL_PARTICIPANTS_TYPE;
import com.kn.jni.KN_CALL_HIST_REC_DIR;
import com.kn.jni.KN_CALL_HIST_REC_FLAGS;
import com.kn.jni.KN_CALL_HIST_REC_TYPE;
import com.kn.jni.KN_CallHistCallParticipants;
import com.kn.jni.KN_CallHistRec;
import com.kn.jni.KN_CallHistRecDetails;
import com.kn.jni.KN_StatusMessageValue;

/**
 * One call history thread as the calls service hands it out (CallsService.getCallRecords): the
 * latest call of the thread as the engine reports it (KN_GetAllCallHistThreads). The fields follow
 * com.fenmezo.calls.PocCallEntry: who called whom by direction, and the participants of an ad hoc
 * call.
 */
public class CallRecord {

    private final String callId;
    private final String threadId;
    private final String sessionId;
    private final long timestamp;
    private final CallType callType;
    private final CallEvent direction;
    private String originator;
    private String originatorId;
    private String calledParty;
    private String calledPartyId;
    private String phoneNumber;
    private String groupName;
    /** The id of the status message the record carries (0 for a call). */
    private final int smValue;
    private String[] participantNames;
    private String[] participantIds;

    public CallRecord(KN_CallHistRecDetails details) {
        KN_CallHistRec rec = details.getCallRec();
        KN_CallHistCallParticipants participants = details.getParticipants();
        KN_CALL_HIST_CALL_PARTICIPANTS_TYPE partType = participants == null ? null : participants.getType();
        callId = Long.toString(rec.getId());
        threadId = rec.getThreadId();
        // The engine gives the record time in seconds.
        timestamp = rec.getTimeStamp() * 1000L;
        callType = typeOf(rec, partType);
        direction = directionOf(rec, callType);
        KN_StatusMessageValue statusMessage = rec.getStatusMessageValue();
        smValue = statusMessage == null ? 0 : statusMessage.getStatusMsgID();
        // Group and ad hoc threads are sessions of the group; a private thread is its contact.
        sessionId = (participants != null && partType != KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_PVT
                && participants.getU().getGroupId() != null) ? participants.getU().getGroupId() : threadId;

        String name = participants == null ? null : participants.getDisplayName();
        if (direction == CallEvent.ENUM_RECEIVED || direction == CallEvent.ENUM_MISSED) {
            // Without a display name the number of the thread stands in for the originator.
            originator = (name == null || name.equals("")) && threadId != null ? threadId.replace("tel:", "") : name;
            originatorId = threadId;
            if (callType == CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL || callType == CallType.ENUM_INSTANT_PERSONAL_ALERT) {
                phoneNumber = threadId == null ? null : threadId.replace("tel:+", "");
            } else if (callType == CallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
                groupName = name;
            }
        } else if (direction == CallEvent.ENUM_DIALLED) {
            calledPartyId = threadId;
            calledParty = name;
            if (callType == CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL || callType == CallType.ENUM_INSTANT_PERSONAL_ALERT) {
                phoneNumber = threadId;
            } else if (callType == CallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
                groupName = name;
            } else if (callType == CallType.ENUM_ADHOC_GROUP_CALL && participants != null) {
                setAdhocParticipants(participants.getU().getAdhocCallParticipantIds());
            }
        }
    }

    /**
     * The call type of an engine record: alerts and ad hoc calls by the record type, private calls
     * by their participants, the rest are group calls.
     */
    static CallType typeOf(KN_CallHistRec rec, KN_CALL_HIST_CALL_PARTICIPANTS_TYPE partType) {
        KN_CALL_HIST_REC_TYPE recType = rec.getRecordType();
        if (recType == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_IPA) {
            return CallType.ENUM_INSTANT_PERSONAL_ALERT;
        }
        if (recType == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_ADHOC_CALL) {
            return CallType.ENUM_ADHOC_GROUP_CALL;
        }
        if (partType == KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_PVT) {
            return CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
        }
        return CallType.ENUM_PRE_ARRANGED_GROUP_CALL;
    }

    /**
     * An incoming call is missed only when its flag says so; alerts carry no flag.
     */
    static CallEvent directionOf(KN_CallHistRec rec, CallType callType) {
        KN_CALL_HIST_REC_DIR recDir = rec.getCallDir();
        if (recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT) {
            return CallEvent.ENUM_DIALLED;
        }
        if (recDir != KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN) {
            return CallEvent.ENUM_MISSED;
        }
        KN_CALL_HIST_REC_FLAGS flags = null;
        if (callType != CallType.ENUM_INSTANT_PERSONAL_ALERT) {
            try {
                flags = rec.getFlags();
            } catch (IllegalArgumentException e) {
                // no record flag
            }
        }
        return flags == KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_MISSED ? CallEvent.ENUM_MISSED : CallEvent.ENUM_RECEIVED;
    }

    /** Each participant is named from the contact cache, else by its number. */
    private void setAdhocParticipants(String[] uris) {
        if (uris == null || uris.length == 0) {
            return;
        }
        ICacheManager cacheMgr = (ICacheManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
        participantIds = uris.clone();
        participantNames = new String[uris.length];
        for (int i = 0; i < uris.length; i++) {
            IPoCContact contact = (cacheMgr == null || uris[i] == null) ? null : cacheMgr.getContact(uris[i]);
            String contactName = contact == null ? null : contact.getName();
            if (contactName == null) {
                contactName = uris[i] == null ? "" : uris[i];
            }
            participantNames[i] = contactName.replace("tel:", "");
        }
    }

    public String getCallId() {
        return callId;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getSessionId() {
        return sessionId;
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

    public String getOriginatorId() {
        return originatorId;
    }

    public String getCalledParty() {
        return calledParty;
    }

    public String getCalledPartyId() {
        return calledPartyId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getSmValue() {
        return smValue;
    }

    public String[] getParticipantNames() {
        return participantNames;
    }

    public String[] getParticipantIds() {
        return participantIds;
    }
}
