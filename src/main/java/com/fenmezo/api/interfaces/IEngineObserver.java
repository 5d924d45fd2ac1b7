package com.fenmezo.api.interfaces;

import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumCallDisconnectReason;
import com.fenmezo.api.EnumCallStatus;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumCollection;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumFloorStatus;
import com.fenmezo.api.EnumOperation;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumUserType;

/**
 * Callback interface through which the engine pushes presence, call, floor, alert and sync events
 * to the application. The incoming, outgoing, status and talker callbacks are documented as non
 * blockable, so an implementation should return quickly. Any lengthy work should be handed off
 * elsewhere. Calls are tied together by a numeric talkSessionId, while ICallsManager takes the
 * session id as a String. Callers converting between the two must keep the same value.
 */
public interface IEngineObserver {

	/**
	 * This interface method will be called by system engine upon state change of self presence.
	 * @param newPresence
	 * 			telling self presence as enum EnumPresence
	 * @param isUserInitited
	 * 			Self Presence set by user or a server initiated one.
	 * 			True if initiated by client.
	 * 			False if the presence is delivered by server status query / presence notification.
	 */
	void onSelfPresenceChange(EnumPresence newPresence,
			boolean isUserInitited);


	/**
	 * This interface method will be called by system engine upon completion of any of {@link EnumOperation} initiated through API calls
	 * This is used for return any general error from Network 
	 * @param OpearationType
	 * 			Operation on which response from system engine being received.
	 * 			Operation Types defined as EnumOperation
	 * @param errorType
	 * 			Success or failure/type. Helps error to return 
	 * 			API can fill the error according to error types defined.
	 */
	void operationStatus (EnumOperation OpearationType , EnumErrorType errorType );

	/**
	 * This interface method will be called by system engine for incoming calls
	 * this will be a non blockable.
	 * 
	 * @param originator name
	 * @param originatorId
	 * @param calledPartyName
	 *            if any
	 * @param talkSessionId
	 *            Call id
	 * @param callType
	 *            fenmezo call type
	 * @param calledPartyId
	 *            if any
	 * @return void
	 */
	void incomingCall(String originator, String originatorId, String calledPartyName, long talkSessionId,
			EnumCallType callType, String calledPartyId);

	/**
	 * This interface method will be called by system engine for outgoing calls
	 * this will be a non blockable.
	 * 
	 * @param calledParty
	 *            name
	 * @param calledPartyId
	 * @param talkSessionId
	 *            Call id
	 * @return void
	 */
	void outgoingCall(final String calledParty, final String calledPartyId, final long talkSessionId);

	/**
	 * This interface method will be called by system engine upon call status change
	 * this will be a non blockable.
	 * 
	 * @param talkSessionId
	 * @param callCompleteStatus
	 * @param floorStatus
	 * @param disconnectReason
	 * @param participantType
	 * @return void
	 */
	void onCallStatusChange (long talkSessionId, EnumCallStatus callCompleteStatus,
			EnumFloorStatus floorStatus, EnumCallDisconnectReason disconnectReason,
			EnumUserType participantType);
	
	/**
	 * This interface method will be called by system engine
	 * upon talker id change
	 * this will be a non blockable.
	 * 
	 * @param talkSessionId unique identifier associated with the call.
	 * @param talkerId of the participant currently in control of the floor.
	 * 
	 * @return void
	 *     No response is received.
	 * 
	 */
	public void onTalkerChanged(long talkSessionId, String talkerId);

	/**
	 * This interface method will be called by system engine upon receiving a pager message
	 *
	 */
	void pocPagerMsgInfo(String originator, String message);

	/**
	 * This interface method will be called by system engine upon receiving an alert
	 *
	 */
	void pocAlertFrom(String originatorNum, String groupId, String origName,
			EnumAlertType alertType,  EnumCallType callType);

	/**
	 * This interface method will be called by system engine
	 * upon completion of server sync operation
	 * 
	 * @param newItem
	 *      collection of POCContact/POCGroup entries.
	 * @param enCollection
	 *      An enum denoting the type of collection.
	 */
	void refreshCollection(ICollection newItem, EnumCollection enCollection);
}
