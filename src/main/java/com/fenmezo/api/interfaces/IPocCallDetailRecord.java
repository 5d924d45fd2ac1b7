package com.fenmezo.api.interfaces;

import com.fenmezo.api.EnumCallDirection;
import com.fenmezo.api.EnumCallType;

/**
 * This interface contains the details of a Call History Entry. e.g. Participant of the call and call type duration, from, to etc.
 */
public interface IPocCallDetailRecord {

    /**
     * Return the type of the call with the originator.
     *
     * @return The type of call.
     */
    EnumCallType getCallType();

    /**
     * The direction of the call
     *
     * @return <code>EnumCallDirection</code>
     *
     */
    EnumCallDirection getCallDirection();

    /**
     * The timestamp at which the call is observed.
     *
     * @return long value indicating the timestamp at which call was observed.
     */
    long getCallTime();

    /**
     * The duration for which a call is present.
     *
     * @return long value indicating call duration
     */
    long getCallDuration();

    /**
     * alias name.
     *
     * @return the theAlias
     */
    String getOriginator();

    /**
     * The thread id which is used for corresponding call
     *
     * @return long value indicating the corresponding calls Thread id
     */
    long getThreadID();

}
