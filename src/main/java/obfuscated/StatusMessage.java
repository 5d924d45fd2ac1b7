/*
 * Holds one status message: its originating participant, a list of participants, an id, a
 * timestamp and a value. Most getters delegate to the id or value objects and return null, -1 or
 * the INVALID type when those parts are absent. The copy constructor gives the copy its own
 * participant objects but shares the id and value. toStatusMessageInfo turns the message into a
 * KN_StatusMessageInfo.
 */
package obfuscated;

import com.kn.jni.KN_STATUSMESSAGE_PARTICIPANT_TYPE;
import com.kn.jni.KN_STATUSMESSAGE_TYPE;
import com.kn.jni.KN_StatusMessageIDs;
import com.kn.jni.KN_StatusMessageInfo;

import java.util.Iterator;
import java.util.LinkedList;

public class StatusMessage {

    public Participant participant;//each StatusMessage contains a participant from which it originates
    public LinkedList participants;//StatusMessage may contain a list of participants
    public StatusMessageId statusId;
    /**
     * Passed unchanged to setEvent_timeStamp in toStatusMessageInfo; 0 when built by the
     * two-argument constructor.
     */
    public long timestamp;

    public StatusMessageValue statusValue;

    public StatusMessage(Participant participant, LinkedList participants, StatusMessageId statusId, long timestamp, StatusMessageValue statusValue) {
        super();
        this.participant = participant;
        this.participants = participants;
        this.statusId = statusId;
        this.timestamp = timestamp;
        this.statusValue = statusValue;
    }

    /**
     * Builds a new Participant from each stored one, but shares statusId and statusValue with smi.
     * smi.participants must not be null, or the loop throws.
     */
    public StatusMessage(StatusMessage smi) {
        this(new Participant(smi.participant), null, smi.statusId, smi.timestamp, smi.statusValue);
        // The list starts as null and is then rebuilt, so the copy never shares the source's list.
        this.participants = new LinkedList();
        for (Iterator i = smi.participants.iterator(); i.hasNext(); ) {
            this.participants.add(new Participant((Participant) i.next()));
        }
    }

    /**
     * Leaves participant and statusId null and the timestamp 0, so id getters return null until
     * setId runs.
     */
    public StatusMessage(LinkedList participants, StatusMessageValue statusValue) {
        this(null, participants, null, 0, statusValue);
    }

    public String getIdString() {
        return statusId != null ? statusId.getIdString() : null;
    }

    /**
     * Creates the id on first use and otherwise updates it in place; an id shared through the copy
     * constructor changes for both messages.
     */
    public void setId( KN_StatusMessageIDs id ) {
        if( statusId == null )
            statusId = new StatusMessageId( id );
        else
            statusId.setIds( id );
    }

    /**
     * Unlike setId, this does nothing while statusId is null.
     */
    public void setIdName( String name ) {
        if( statusId != null )
            statusId.setName( name );
    }

    public GeoLocation getLocation() {
        return statusValue != null ? statusValue.getLocation() : null;
    }

    public void setLocation(GeoLocation geoLocation) {
        if (statusValue != null) {
            statusValue.setLocation(geoLocation);
        }
    }

    public String getValueString() {
        return statusValue != null ? statusValue.getValueString() : null;
    }

    public void setIdDescription(String desc) {
        if (statusId != null) {
            statusId.setDescription(desc);
        }
    }

    public void setIdOwner(String owner) {
        if (statusId != null) {
            statusId.setOwner(owner);
        }
    }

    public String getValueLabel() {
        return statusValue != null ? statusValue.getLabel() : null;
    }

    public String getIdOwner() {
        return statusId != null ? statusId.getOwner() : null;
    }

    public Participant getParticipant() {
        // Each call builds a new Participant from the stored one.
        return (participant != null) ? new Participant(participant) : null;
    }
    public LinkedList getParticipants() {
        // LinkedList.clone is shallow, so the Participant objects in the list are shared;
        // participants must not be null.
        return (LinkedList) participants.clone();
    }

    public String getIdLabel() {
        return statusId != null ? statusId.getLabel() : null;
    }

    public String getValueText() {
        return statusValue != null ? statusValue.getText() : null;
    }

    /**
     * -1 marks a missing value.
     */
    public int getValueCode() {
        return (statusValue != null) ? statusValue.getCode() : -1;
    }
    public KN_STATUSMESSAGE_TYPE getMessageType()
    {
        KN_STATUSMESSAGE_TYPE type = KN_STATUSMESSAGE_TYPE.KN_STATUSMESSAGE_TYPE_INVALID;
        if( statusValue  != null )
        {
            return statusValue.getType();
        }
        return type;
    }
    public long getTimestamp()
    {
        return timestamp;
    }
    /**
     * Requires a non-null, non-empty participants list: getParticipants throws on null, and get(0)
     * throws on an empty list. The first participant's type is copied only when it is not INVALID.
     * Originator, id, value and location are set only when present, and the timestamp is always
     * set.
     */
    public KN_StatusMessageInfo toStatusMessageInfo()
    {
        KN_StatusMessageInfo smInfo = new KN_StatusMessageInfo();
        if( getParticipants() != null && getParticipants().get(0) != null )
        {
            smInfo.setSmParticipantInfo(((Participant)getParticipants().get(0)).getParticipantInfo() );
            if( ((Participant)getParticipants().get(0)).getParticipantType() != KN_STATUSMESSAGE_PARTICIPANT_TYPE.KN_STATUSMESSAGE_PARTICIPANT_TYPE_INVALID )
            {
                smInfo.setSmParticipantType(((Participant)getParticipants().get(0)).getParticipantType() );
            }
        }
        if( getParticipant()  != null )
        {
            smInfo.setOriginator(getParticipant().getOriginatorInfo());
        }
        if( statusId != null )
        {
            smInfo.setSmID( statusId.getSmIds() );
        }
        if( statusValue  != null )
        {
            smInfo.setSmValue( statusValue.getSmValue() );
        }
        // The location comes from statusValue, so it is null whenever the value is missing.
        if( getLocation() != null )
        {
            smInfo.setSmLocationInfo(getLocation().getLocationInfo());
        }
        smInfo.setEvent_timeStamp(getTimestamp());
        
        return smInfo;
    }
}
