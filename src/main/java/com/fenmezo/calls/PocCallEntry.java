/*
 * Holds one entry of call history for the PoC API, storing each value in fields inherited from
 * PocCallEntryHolder. String setters ignore null, so an earlier value survives a null argument,
 * and they store a fresh String copy. Participant names and IDs are kept only for ad hoc group
 * calls: the constructor creates their two Vectors for that call type alone, so for any other type
 * adds are dropped and the getters return null.
 */
package com.fenmezo.calls;

import com.fenmezo.api.EnumCallDirection;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.interfaces.IPocCallEntry;
import com.fenmezo.internal.PocCallEntryHolder;

import java.util.Vector;

public class PocCallEntry extends PocCallEntryHolder implements IPocCallEntry {

	/**
	 * Both lists stay null unless the entry was built for an ad hoc group call; names and IDs are
	 * kept in separate lists.
	 */
	private Vector mParticipants = null;
	private Vector mParticipantIds = null;

	/**
	 * The call type has no setter, so whether participant lists exist is decided once here; an
	 * entry built with any other type records no participants for its whole life.
	 */
	public PocCallEntry (EnumCallType callType) {
		super ();
		mCallType = callType;
		
		if (mCallType == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
			mParticipants = new Vector();
			mParticipantIds = new Vector();
		}
	}

	/**
	 * Null is ignored rather than clearing the ID; the other String setters below follow the same
	 * rule.
	 */
	public void setCallId (String id) {
		if (id != null) {
			mCallId = new String (id);
		}
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getCallId()
	 */
	public String getCallId() {
		return mCallId;
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getCallType()
	 */
	public EnumCallType getCallType() {
		return mCallType;
	}

	public void setGroupname(String grpName) {
		if (grpName != null) {
			mGroupname = new String (grpName);
		}
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getGroupname()
	 */
	public String getGroupname() {
		return mGroupname;
	}

	public void setGroupId(String grpId) {
		if (grpId != null) {
			mGroupId = new String (grpId);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getGroupId()
	 */
	public String getGroupId() {
		return mGroupId;
	}


	public void setOriginator(String originator) {
		if (originator != null) {
			mOriginator = new String (originator);
		}
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getOriginator()
	 */
	public String getOriginator() {
		return mOriginator;
	}

	/**
	 * The ID goes into the inherited URI field, which getOriginatorId reads back.
	 */
	public void setOriginatorId (String id) {
		if (id != null) {
			mOriginatorUri = new String (id);
		}
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getOriginatorId()
	 */
	public String getOriginatorId() {
		return mOriginatorUri;
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getParticipants()
	 */
	public String[] getParticipants() {

		// Copies the Vector into a new array in insertion order, so later adds don't change an
		// array already returned. Null means either no list (not an ad hoc group call) or an empty
		// one, and callers can't tell these apart. E.g. after adding "A" then "B" the result is
		// {"A","B"}.
		try {
			String participant = null;
			
			if (mParticipants == null) {
				return null;
			}

			if (mParticipants.size() == 0) {
				return null;
			}

			String[] participants = new String[mParticipants.size()];
			
			for (int i = 0; i < participants.length; i++) {
				participant = (String) mParticipants.elementAt(i);
				participants[i] = participant;
			}
		
			return participants;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Same copying and null rules as getParticipants, applied to the ID list.
	 */
	public String[] getParticipantIds() {

		try {
			String participantId = null;
			
			if (mParticipantIds == null) {
				return null;
			}

			if (mParticipantIds.size() == 0) {
				return null;
			}

			String[] participantIds = new String[mParticipantIds.size()];
			
			for (int i = 0; i < participantIds.length; i++) {
				participantId = (String) mParticipantIds.elementAt(i);
				participantIds[i] = participantId;
			}
		
			return participantIds;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	public void setUniversalTimestamp (String timeStamp) {
		if (timeStamp != null) {
			mTimestamp = new String (timeStamp);
		}
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getUniversalTimestamp()
	 */
	public String getUniversalTimestamp() {
		return mTimestamp;
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getCallDirection()
	 */
	public EnumCallDirection getCallDirection() {
		return mCallDirection;
	}

	public void setCallDirection(EnumCallDirection dir) {
		mCallDirection = dir;
	}

	public void setCalledParty(String calledParty) {
		if (calledParty != null) {
			this.mCalledParty = new String (calledParty);
		}
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getCalledParty()
	 */
	public String getCalledParty() {
		return mCalledParty;
	}

	/**
	 * Stored in the inherited URI field that getCalledPartyId returns.
	 */
	public void setCalledPartyId(String id) {
		if (id != null) {
			mCalledPartyUri = new String (id);
		}
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getCalledPartyId()
	 */
	public String getCalledPartyId() {
		return mCalledPartyUri;
	}

	public void setPhoneNumber(String number) {
		if (number != null) {
			mPhoneNumber = new String (number);
		}
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getPhoneNumber()
	 */
	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	public void setThreadId (String id) {
		if (id != null) {
			mThreadId = new String (id);
		}
	}

	/**
	 * Appends without checking for duplicates, so a name added twice appears twice; null names,
	 * and entries without a list, are skipped silently.
	 */
	public void addParticipant(String participant) {
		try {
			if (mParticipants != null) {
				if (participant != null) {
				mParticipants.add(participant);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing links an ID to a name; the two lists grow independently, so their lengths can
	 * differ.
	 */
	public void addParticipantId(String id) {
		try {
			if (mParticipantIds != null) {
				if (id != null) {
				mParticipantIds.add(id);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPocCallEntry#getThreadId()
	 */
	public String getThreadId() {
		return mThreadId;
	}
}
