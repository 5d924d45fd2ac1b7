/*
 * Holds the state of one accessory link. parseData splits an incoming message into key=value
 * events, and setField stores each value in the public fields, with setEventType and
 * setAccessoryType turning numeric codes into action and type strings. The stored session, version
 * and transaction identifiers are then sent back by buildAck and buildRequest, and each message
 * ends with ";\r". buildRequest builds a message only if the remote side set the matching bit of
 * featuresRequested, which it checks through isFeatureRequested and isBitSet. The index and URI
 * accessors read their comma lists according to callType, and one shared instance comes from
 * getInstance.
 */
package obfuscated;

public class AccessoryManager {

	// fields are set from the events parsed in parseData
	public int sessionId;                            // session identifier, echoed back in acknowledgements and requests
	public int versionId;                            // version identifier, echoed back in acknowledgements and requests
	public int transactionId;                      // transaction identifier, echoed back in acknowledgements and requests
	public String accessoryType;                      // "CASE", "TOOLS" or empty, set from the accessory type code
	public String modelName;                    // accessory model is a string.
	public long featureCapabilities; // feature capabilities as received
	public long featuresRequested;            // bit mask of the requests the remote side wants to receive
	public int callType;                  // call type; 0 or 1 use the first entry, 2 uses the whole list
	public String indexList;                 // comma-separated list of call indexes
	public String uriList;                 // comma-separated list of call URIs
	public String extraValue;               // extra value received with the event
	public IpcInterfaceType connectionType;            // Type of interface connection. (BT/IPC).
	/**
	 * Created lazily by getInstance, but the constructor is public, so other instances can still
	 * be made.
	 */
	public static  AccessoryManager instance;

	/**
	 * Starts as "NONE", the same value setEventType falls back to for unknown codes, so getAction
	 * reports NONE until a known event code arrives.
	 */
	public String action = "NONE";
	public final String placeholderName = "NONE";

	/**
	 * -1 marks identifiers and masks that have not been received yet. featuresRequested = -1 has
	 * every bit set in two's complement, so isFeatureRequested answers true for every listed
	 * request until a real mask is parsed.
	 */
	public AccessoryManager ( )
	{
		sessionId = -1;
		versionId = -1;
		transactionId = -1;
		accessoryType = null;
		modelName = null;
		featureCapabilities = -1;
		featuresRequested = -1;
		callType = 0;
		indexList = null;
		uriList = null;
		extraValue = null;
		connectionType = IpcInterfaceType.ENUM_INVALID_INTERFACE;
	}

	/**
	 * Tests one bit of the mask, and the 1L literal keeps the shift in 64-bit arithmetic so
	 * positions up to 63 work. Example: mask 10 (binary 1010) gives true for positions 1 and 3 and
	 * false for 0 and 2.
	 */
	public static boolean isBitSet(long pFeaturesRequested, int pPosition) {
		return (pFeaturesRequested & (1L << pPosition)) != 0;
	}

	/**
	 * Synchronized so that two threads making the first call cannot create two instances.
	 */
	public static synchronized AccessoryManager getInstance()  {
		if (null == instance) {
			instance = new AccessoryManager();
		}
		return instance;
	}

	/**
	 * Returns 0 in every case, including null input, so the outcome shows up only in the fields
	 * that setField changes.
	 */
	public int parseData (   String pMsgData, int   pLength   ){

		if (pMsgData != null)
		{
			if(!pMsgData.contains("")){
				uriList = null;
			}
			// Events are separated by ';'. Example: "a=1;b=2" yields two events, and because
			// Java's split drops trailing empty pieces, a final ';' adds none.
			String [] events = pMsgData.split(";");

			for(int i = 0; i < events.length; i++){
				// Only an entry that is exactly one space is skipped. An empty piece between two
				// ';' reaches the split below and is logged as bad.
				if(events[i] == null || events[i].equals(" ")){
					continue;
				}
				// A pair must split into exactly two parts. "k=v" passes, while "k=" (the trailing
				// empty part is dropped) and "k=v=w" (three parts) are logged and ignored.
				String[] keyValue = events[i].split("=");
				// index 0 is the key, index 1 the value
				if(keyValue.length == 2){
					// setField can throw NumberFormatException when a numeric key has non-numeric
					// text. Nothing catches it here, so the rest of the message is left unparsed.
					setField(keyValue[0],keyValue[1]);
				}
				else{
					LogHelper.logMessage(TAG, "MsgData is not good");
				}
			}
		}
		return 0;
	}

	public String getAccessoryType ( ) {
		LogHelper.logInfo(
				TAG, "in getAccessoryType(): AT = " + accessoryType);
		return accessoryType;
	}

	/**
	 * For ENUM_EVENT_INIT_ACK the agent user from DroidApiManager goes first, and every other
	 * request type adds nothing in the first switch. The session, version and transaction
	 * identifiers follow, using the last parsed values or -1 if none arrived.
	 */
	public String buildAck(AccessoryEventType pRequest,
						   AccessoryEventStatus pAckStatus) {
		LogHelper.logMessage(TAG, pRequest.name() + "EnumBtEventAckStatus"
				+ pAckStatus.name());

		String message = new String();
		String params = new String();
		switch (pRequest) {
			case ENUM_EVENT_INIT_ACK:
				params += ""
						+ DroidApiManager.getInstance().getAgentUser();
				break;

			case ENUM_EVENT_PTT_CALL_SETUP_ACK:
				break;

			case ENUM_EVENT_PTT_KEY_DOWN_ACK:
				break;

			case ENUM_EVENT_PTT_KEY_UP_ACK:
				break;

			case ENUM_EVENT_PTT_END_CALL_ACK:
				break;

			case ENUM_EVENT_SEND_IPA_ACK:
				break;

			case ENUM_EVENT_JOG_DIAL_UP_ACK:
				break;

			case ENUM_EVENT_JOG_DIAL_DOWN_ACK:
				break;

			case ENUM_EVENT_EMERGENCY_ACK:
				break;

			case ENUM_EVENT_SPEAKER_ON_ACK:
				break;

			case ENUM_EVENT_SPEAKER_OFF_ACK:
				break;

			case ENUM_EVENT_PRESENCE_DND_ACK:
				break;

			case ENUM_EVENT_PRESENCE_AVAILABLE_ACK:
				break;

			case ENUM_EVENT_LOGOUT_ACK:
				break;

			default:
				break;
		}
		params += "" + getSessionIdentifier() + ""
				+ getVersionIdentifier() + ""
				+ getTransactionIdentifier();
		// populate last section based on status
		switch (pAckStatus) {
			case ENUM_EVENT_SUCCESS:
				params += "";
				break;

			case ENUM_EVENT_FAILURE:
				params += "";
				break;

			// An unknown status is logged as a warning, but the message is still built and
			// returned.
			default:
				params += "";
				LogHelper.logWarning(TAG, "Invalid Acknowledgement parameters recieved! ");
				break;
		}

		message += params + ";\r";
		return message;
	}

	/**
	 * Maps accessory type codes 1, 2 and 3 to type strings. Any other code returns early and keeps
	 * the previous accessoryType, which is null until a known code arrives.
	 */
	public final void setAccessoryType ( int pAccessoryType   ){
		LogHelper.logMessage(TAG, "Accessory Type -- pAccessoryType "
				+ pAccessoryType);
		switch (pAccessoryType) {
			case 1:
				this.accessoryType = "CASE";
				break;
			case 2:
				this.accessoryType = "TOOLS";
				break;
			case 3:
				this.accessoryType = "";
				break;
			default:
				return;
		}
	}

	/**
	 * Compares key with each key constant in order and acts only on the first match, so the order
	 * of the chain decides which branch wins, and an unmatched key is only logged. Numeric values
	 * go through Integer.parseInt or Long.parseLong, which throw NumberFormatException on text
	 * such as " 5" or "abc". A null key throws NullPointerException at the first equals.
	 */
	public final void setField(String key, String value) {
		LogHelper.logMessage(TAG, "getEventType(): pParamvalue " + key + " pEventTypeValue " + value);

		if (key.equals(""))
			setEventType(Integer.parseInt(value));

		else if (key.equals(""))
			this.versionId = Integer.parseInt(value);

		else if (key.equals(""))
			this.sessionId = Integer.parseInt(value);

		else if (key.equals(""))
			this.transactionId = Integer.parseInt(value);

		else if (key.equals(""))
			setEventType(-1);

		else if (key.equals(""))
			setAccessoryType(Integer.parseInt(value));

		else if (key.equals(""))
			this.modelName = value;

		else if (key.equals(""))
			this.featureCapabilities = Integer.parseInt(value);

		else if (key.equals(""))
			this.featuresRequested = Long.parseLong(value);

		else if (key.equals(""))
			this.callType = Integer.parseInt(value);

		else if (key.equals(""))
			this.indexList = value;

		else if (key.equals(""))
			this.uriList = value;

		else if (key.equals(""))
			this.extraValue = value;

		else
			LogHelper.logMessage(TAG, "No Match found");
	}

	/**
	 * Copies one of the three constants into connectionType. A null argument makes the switch
	 * throw NullPointerException, and the default branch leaves the field unchanged.
	 */
	public void setInterfaceType(IpcInterfaceType pInterfaceType) {
		switch (pInterfaceType) {
			case ENUM_BT_INTERFACE:
				this.connectionType = IpcInterfaceType.ENUM_BT_INTERFACE;
				return;
			case ENUM_IPC_INTERFACE:
				this.connectionType = IpcInterfaceType.ENUM_IPC_INTERFACE;
				return;
			case ENUM_INVALID_INTERFACE:
				this.connectionType = IpcInterfaceType.ENUM_INVALID_INTERFACE;
				return;
			default:
				return;
		}
	}

	/**
	 * Maps each request to a fixed bit of featuresRequested, from bit 1 for
	 * ENUM_EVENT_REGISTER_SUCCESS_REQ up to bit 13 for ENUM_EVENT_ACCESSORY_QUERY_REQ, and bit 0
	 * is never consulted. Example: mask 8 (bit 3) makes only ENUM_EVENT_INCOMING_CALL_REQ true.
	 * Requests not in the list return false.
	 */
	public boolean isFeatureRequested(EventRequest pRequest) {

		LogHelper.logInfo(TAG,
				"in IsFeaturesRequested(): FR = " + featuresRequested);
		switch (pRequest) {
			case ENUM_EVENT_REGISTER_SUCCESS_REQ:
				return isBitSet(featuresRequested, 1);
			case ENUM_EVENT_REGISTER_FAILED_REQ:
				return isBitSet(featuresRequested, 2);
			case ENUM_EVENT_INCOMING_CALL_REQ:
				return isBitSet(featuresRequested, 3);
			case ENUM_EVENT_IPA_RECEIVED_REQ:
				return isBitSet(featuresRequested, 4);
			case ENUM_EVENT_TALK_PERMITTED_REQ:
				return isBitSet(featuresRequested, 5);
			case ENUM_EVENT_FIRST_AUDIO_PACKET_REQ:
				return isBitSet(featuresRequested, 6);
			case ENUM_EVENT_TALK_BURST_ENDED_REQ:
				return isBitSet(featuresRequested, 7);
			case ENUM_EVENT_CALL_ENDED_REQ:
				return isBitSet(featuresRequested, 8);
			case ENUM_EVENT_VOLUME_UP_REQ:
				return isBitSet(featuresRequested, 9);
			case ENUM_EVENT_VOLUME_DOWN_REQ:
				return isBitSet(featuresRequested, 10);
			case ENUM_EVENT_WAKEUP_REQ:
				return isBitSet(featuresRequested, 11);
			case ENUM_EVENT_SLEEP_REQ:
				return isBitSet(featuresRequested, 12);
			case ENUM_EVENT_ACCESSORY_QUERY_REQ:
				return isBitSet(featuresRequested, 13);
			default:
				LogHelper.logWarning(TAG,
						"Invalid request parameters recieved! ");
				return false;
		}
	}

	/**
	 * Every listed request produces the same session, version and transaction sequence ending in
	 * ";\r", so the message itself does not say which request it answers.
	 */
	public String buildRequest(EventRequest pRequest) {
		LogHelper.logMessage(TAG, "onSendRequest()- Request Type : "
				+ pRequest.name());
		String message = new String();
		// A null return means the remote side did not ask for this request, so callers must check
		// for null before sending.
		if (isFeatureRequested(pRequest) == false) {
			return null;
		}
		String params = new String();

		switch (pRequest) {
			case ENUM_EVENT_REGISTER_SUCCESS_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_REGISTER_FAILED_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_INCOMING_CALL_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_IPA_RECEIVED_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_TALK_PERMITTED_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_FIRST_AUDIO_PACKET_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_TALK_BURST_ENDED_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_CALL_ENDED_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_VOLUME_UP_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_VOLUME_DOWN_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_WAKEUP_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_SLEEP_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			case ENUM_EVENT_ACCESSORY_QUERY_REQ:
				params += "" + getSessionIdentifier() + ""
						+ getVersionIdentifier() + ""
						+ getTransactionIdentifier();
				break;

			default:
				LogHelper.logWarning(
						TAG,
						"Invalid request parameters recieved! ");
				break;
		}
		message += params + ";\r";
		return message;
	}


	/**
	 * Turns an event code into the action string that getAction returns. Codes 100 to 113 each
	 * have their own case, and every other code, including the -1 that setField can pass, resets
	 * action to "NONE".
	 */
	public final void setEventType(int pEventType) {
		switch (pEventType) {
			case 100:
				LogHelper.logInfo(TAG, "in setEventType(): Setting ET = PTT Key Down");
				action = "poc.kap.action.Init";
				return;
			case 101:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = PTT Call Setup");
				action = "poc.kap.action.ptt_call_setup";
				return;
			case 102:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = PTT Key Down");
				action = "";
				return;

			case 103:
				LogHelper.logInfo(TAG, "in setEventType(): Setting ET = PTT Key Up");
				action = "";
				return;
			case 104:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = End call");
				action = "";
				return;

			case 105:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = End call");
				action = "";
				return;

			case 106:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = JOG DIAL UP");
				action = "";
				return;

			case 107:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = JOG DIAL DOWN");
				action = "";
				return;

			case 108:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = EMERGENCY");
				action = "poc.kap.action.ptt_emergency";
				return;

			case 109:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = EMERGENCY");
				action = "poc.kap.action.speaker_on";
				return;

			case 110:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = EMERGENCY");
				action = "poc.kap.action.speaker_off";
				return;

			case 111:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = EMERGENCY");
				action = "poc.kap.action.presence_dnd";
				return;

			case 112:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = EMERGENCY");
				action = "poc.kap.action.presence_available";
				return;

			case 113:
				LogHelper.logInfo(TAG,
						"in setEventType(): Setting ET = EMERGENCY");
				action = "poc.kap.action.logout";
				return;

			default:
				action = "NONE";
				return;
		}
	}

	/**
	 * Works only for callType 2: it splits indexList on commas and parses each piece, so "3,5,8"
	 * gives {3, 5, 8}. Any other call type, or a null list, returns null. Integer.parseInt does
	 * not trim, so "3, 5" throws NumberFormatException.
	 */
	public int[] getIndexes(){
		LogHelper.logInfo(TAG, "in getIndex(): IN = "
				+ indexList);
		if(indexList != null)
		{
			String[] value = indexList.split(",");
			int[] intValue = new int[value.length];
			if(getCallType() == 2)
			{
				for(int i = 0; i < value.length; i++)
				{
					intValue[i] = Integer.parseInt(value[i]);
				}
				return  intValue;
			}
		}
		return null;
	}

	/**
	 * Follows the same rule as getIndexes. For callType 2 it returns the comma-split pieces as a
	 * new array, so "a,b" gives {"a", "b"}, and other call types or a null list give null.
	 */
	public String[] getUriArray(){
		LogHelper.logInfo(TAG, "in getURIList(): URI = "
				+ uriList);
		if(uriList != null)
		{
			String[] value = uriList.split(",");
			String[] uriValue = new String[value.length];
			if(getCallType() == 2)
			{
				for(int i = 0; i < value.length; i++)
				{
					uriValue[i] = value[i];
				}
				return  uriValue;
			}
		}
		return null;
	}



	public int getCallType() {
		LogHelper.logInfo(TAG, "in getCallType(): CT = " + callType);
		return callType;
	}

	public String getAction() {
		return action;
	}


	public long getFeatureCapabilities() {
		LogHelper.logInfo(TAG,
				"in getFeatureCapabilities(): FC = " + featureCapabilities);
		return featureCapabilities;
	}

	public long getFeaturesRequested() {
		LogHelper.logInfo(TAG, "in getFeaturesRequested(): FC = "
				+ featuresRequested);
		return featuresRequested;
	}

	/**
	 * Counterpart of getIndexes for call types 0 and 1: it returns the first comma-separated entry
	 * as an int, so "7,9" gives 7. Otherwise it returns 0, which callers cannot tell apart from a
	 * real index 0.
	 */
	public int getFirstIndex(){
		LogHelper.logInfo(TAG, "in getIndex(): IN = "
				+ indexList);

		if(indexList != null)
		{
			String[] value = indexList.split(",");

			if(getCallType() == 0 || getCallType() == 1){
				return  (Integer.parseInt(value[0]));
			}
		}
		return  0;
	}

	public IpcInterfaceType getInterfaceType() {
		return connectionType;
	}

	public String getModelName() {
		LogHelper.logInfo(TAG, "in getModelName(): MN = " + modelName);
		return modelName;
	}

	public int getSessionIdentifier() {
		LogHelper.logInfo(TAG, "in getSessionIdentifier(): SI = "
				+ sessionId);
		return sessionId;
	}

	public int getTransactionIdentifier() {
		LogHelper.logInfo(TAG,
				"in getTransactionIdentifier(): TI = " + transactionId);
		return transactionId;
	}

	/**
	 * Returns the first URI for call types 0 and 1, so "x,y" gives "x". Other call types and a
	 * null list give null.
	 */
	public String getFirstUri(){
		LogHelper.logInfo(TAG, "in getURIList(): URI = "
				+ uriList);
		if(uriList != null)
		{
			String[] value = uriList.split(",");
			if(getCallType() == 0 || getCallType() == 1){
				return (value[0]);
			}
		}
		return null;
	}

	public int getVersionIdentifier() {
		LogHelper.logInfo(TAG,
				"in getVersionIdentifier(): VI = " + versionId);
		return versionId;
	}

	/**
	 * The log tag shared by every message this class writes.
	 */
	private static final String TAG = "com.fenmezo.kap.accessory.accessory";
}
