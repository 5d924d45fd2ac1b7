package com.fenmezo.api.interfaces;

import com.fenmezo.api.EnumCallDirection;
import com.fenmezo.api.EnumCallType;

/**
 * This interface contains details of the recent call history entries. e.g Type of call (Private or PreArranged) etc.
 */
public interface IPocCallEntry {

    /**
     * call type is returned.
     *
     * @return {@link EnumCallType}
     */
    EnumCallType getCallType();

    /**
     * call Direction is returned.
     *
     * @return EnumCallDirection
     */
    EnumCallDirection getCallDirection();

    /**
     * time stamp is returned.
     *
     * @return timeStamp as string
     */
    String getUniversalTimestamp();

    /**
     * thread Id is returned.
     *
     * @return threadID as string
     */
    String getThreadId();

    /**
     * call id is returned.
     *
     * @return callId as string
     */
    String getCallId();

    /**
     * phone number is returned.
     *
     * @return phone number as string
     */
    String getPhoneNumber();

    /**
     * Call Originator address is returned.
     *
     * @return Originator Uri as string
     */
    String getOriginator();

    /**
     * Call Originator Id is returned.
     *
     * @return Originator Id as string
     */
    String getOriginatorId();

    /**
     * call participants is returned.
     *
     * @return participants string array
     */
    String[] getParticipants();

    /**
     * call participants id is returned.
     *
     * @return participants id
     */
    String[] getParticipantIds();

    /**
     * group id is returned.
     *
     * @return groupId as string
     */
    String getGroupId();

    /**
     * group name is returned.
     *
     * @return group name as string
     */
    String getGroupname();

    /**
     * Called party is returned
     *
     * @return called party as string
     */
    String getCalledParty();

    /**
     * Called party Id is returned.
     *
     * @return called party Id as string
     */
    String getCalledPartyId();
}
