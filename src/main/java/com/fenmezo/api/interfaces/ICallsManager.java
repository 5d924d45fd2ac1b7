package com.fenmezo.api.interfaces;

import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumErrorType;

/**
 * 
 * It's the central instance to handle all call related functionality.
 */
public interface ICallsManager {

    /**
     * Retrieve last known available Network error codes.
     * 
     * @return the last known or Specific End point generated call related network error codes as integer.
     */
    int getLastKnownErrorCode();

    /**
     * Retrieves the number of members allowed to join a quick Group.
     * 
     * @return the number of members allowed to join a quick Group.
     */
    int getMaxNoOfAllowedParticipantsForQuickGroupCall();

    /**
     * 
     * Make a quick group call.
     * 
     * @param participantIds
     *            an array of strings representing the list of participants.
     * @return
     *         a <code>String</code> representing the call Id uniquely identifying the call that was generated.
     */

    String makeAdhocGroupCall(String[] participantIds);

    /**
     * 
     * Make a private call to the participant of the selected recent call entry
     * 
     * @param threadId
     *            as String representing the destination threadId.
     * @param destNumber
     *            as String representing the destination number.
     * 
     * @return a <code>String</code> representing the call Id uniquely identifying the call that was generated.
     */
    String makePrivateCallFromHistory(String threadId, String destNumber);

    /**
     * 
     * To retrieve the call history.
     * 
     * @param callType
     *            the type of call history records to retrieve.
     * @return a collection of {@link IPocCallEntry} objects corresponding to each call performed.
     */
    ICollection getCallhistory(EnumCallType callType);

    /**
     * 
     * To retrieve inidividual call history detail records based on thread id.
     * 
     * @param threadId
     *            the thread id as string for individual call history records.
     * @return a Collection of {@link IPocCallDetailRecord} objects corresponding to call
     *         history record entry having the thread id.
     * 
     */
    ICollection getCallDetailRecords(String threadId);

    /**
     * 
     * To delete whole call history list.
     * 
     * @return EnumErrorType on success
     *         FENMEZO_RESULT_SUCCESSFUL
     *         FENMEZO_RESULT_FAIL
     */
    EnumErrorType deleteCallHistory();

    /**
     * 
     * Deletes the corresponding call history record from the list of call history based on thread id.
     * 
     * @param threadId
     *            a String representing the unique id of call history record.
     * @return EnumErrorType on success
     *         FENMEZO_RESULT_SUCCESSFUL
     *         FENMEZO_RESULT_FAIL
     */
    EnumErrorType deleteCallHistoryThread(String threadId);

    /**
     * 
     * Delete the individual entry from the recent history list
     * 
     * @param threadId
     *            a String representing the unique id of particular call history record.
     * @param timestamp
     *            a long representing the universal time stamp of the particular record.
     * @return EnumErrorType on success
     *         FENMEZO_RESULT_SUCCESSFUL
     *         FENMEZO_RESULT_FAIL
     */
    EnumErrorType deleteThreadRecord(String threadId, long timestamp);

    /**
     * 
     * Initiate a private call.
     * 
     * User shall provide either the user's tel URI or with NANPNumber.
     * 
     * @param destinationNumber
     *            as String representing the destination number. It could be in NANP format or in tel uri format
     * 
     * @return a String representing the unique identifer for making call requests.
     * 
     */

    String makePrivateCall(String destinationNumber);

    /**
     * 
     * Make a Pre-arranged group call.
     * 
     * @param PTIGroupID
     *            as string representing the unique id of the Pre arranged group
     * @param aliasName
     *            the alias name of the P.o.C group to be called.
     * 
     * @return a <code>String</code> representing the unique identification Id uniquely identifying the call that was generated.
     */

    String makePreArrangedGroupCall(String PTIGroupID, String aliasName);

    /**
     * 
     * To send an instant personal alert.
     * 
     * @param phoneNumber
     *            number to which the alert will be sent.
     * @return EnumErrorType on success FENMEZO_RESULT_SUCCESSFUL
     *         FENMEZO_RESULT_FAIL
     */

    EnumErrorType sendInstantPersonalAlert(String phoneNumber);

    /**
     * Requests the floor for the user.
     * 
     * @param talkSessionId
     *            unique identifier associated with the call request as string.
     * @return EnumErrorType Access Network specific error code.
     *         FENMEZO_RESULT_SUCCESSFUL
     *         FENMEZO_RESULT_FAIL
     *         FENMEZO_RESULT_INVALID_PARAM
     */
    EnumErrorType acquireFloor(String talkSessionId);

    /**
     * Requests the user to surrender the floor.
     * 
     * @param talkSessionId
     *            unique identifier associated with the call request as string.
     * @return EnumErrorType Access Network specific error code.
     *         FENMEZO_RESULT_SUCCESSFUL
     *         FENMEZO_RESULT_FAIL
     *         FENMEZO_RESULT_INVALID_PARAM
     */
    EnumErrorType releaseFloor(String talkSessionId);

    /**
     * The user will be disconnected from the call.
     * 
     * @param talksessionId
     *            unique identifier associated with the call request as string.
     * @return EnumErrorType Access Network specific error code.
     *         FENMEZO_RESULT_SUCCESSFUL
     *         FENMEZO_RESULT_FAIL
     *         FENMEZO_RESULT_INVALID_PARAM
     */
    EnumErrorType endCall(String talksessionId);

    /**
     * Reports whether the current call was placed by this user rather than received. The value is
     * whatever setOutgoingCall last stored, so it says nothing about a call until a setter call
     * has been made for it.
     */
    boolean isOutgoingCall();

    /**
     * Records the direction of the current call so that later handling can tell an outgoing call
     * from an incoming one. Callers are expected to set it before the call starts, because
     * isOutgoingCall only returns the last stored value.
     */
    void setOutgoingCall(boolean isOutgoingCall);
}
