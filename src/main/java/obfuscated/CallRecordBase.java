package obfuscated;

/**
 * Base record of a call, extended by concrete call records.
 */
public abstract class CallRecordBase
{
    /** Time of the call start */
    public long m_startTime;

    /** Time of the call end */
    public long m_endTime;

    /** Elapsed time of the call */
    public long m_elapsedTime;

    /** Direction of the call */
    public CallState m_direction;

    /** call type */
    public CallType m_callType;

    /** Phone number of the call */
    public String m_phoneNumber;

    /**
     * Default constructor.
     */
    public CallRecordBase()
    {
        // Every record starts with an unknown direction and a one-to-one private call type; the
        // phone number stays null until a concrete record sets it.
        m_direction = CallState.ENUM_DIR_UNKNOWN;
        m_callType = CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
        m_phoneNumber = null;
    }
};
