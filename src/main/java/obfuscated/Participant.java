package obfuscated;

import com.kn.jni.KN_ParticipantInfo;
import com.kn.jni.KN_STATUSMESSAGE_PARTICIPANT_TYPE;

/**
 * A party of a status message (StatusMessage): the group it goes to, or the user it came from,
 * with its participant type.
 */
public class Participant {
    private final String id;
    private final KN_STATUSMESSAGE_PARTICIPANT_TYPE participantType;

    public Participant(String id, KN_STATUSMESSAGE_PARTICIPANT_TYPE participantType) {
        this.id = id;
        this.participantType = participantType;
    }

    public Participant(Participant other) {
        this(other.id, other.participantType);
    }

    public KN_STATUSMESSAGE_PARTICIPANT_TYPE getParticipantType() {
        return participantType;
    }

    /** The engine's form of a recipient: a group participant is named by its group id. */
    public KN_ParticipantInfo getParticipantInfo() {
        KN_ParticipantInfo info = new KN_ParticipantInfo();
        if (participantType == KN_STATUSMESSAGE_PARTICIPANT_TYPE.KN_STATUSMESSAGE_PARTICIPANT_TYPE_GROUP) {
            info.setGroupID(id);
        } else {
            info.setContactID(id);
        }
        return info;
    }

    /** The engine's form of the sender: always a contact. */
    public KN_ParticipantInfo getOriginatorInfo() {
        KN_ParticipantInfo info = new KN_ParticipantInfo();
        info.setContactID(id);
        return info;
    }
}
