/*
 * Turns text frames from a push-to-talk accessory into stored fields, and builds the reply strings
 * sent back over the same text protocol. A frame is a semicolon-separated list of NAME=VALUE
 * pairs. messageParser splits it, and msgEventType routes each pair by its two-letter name into
 * one field of the single shared instance. The getters expose those fields, and some of them
 * reshape the value according to the last call type (CT). onSendAck and onSendRequest read the
 * session, version and transaction identifiers left by the most recent parse, so a frame must be
 * parsed before a reply to it is built. Fields keep their value until a later frame overwrites
 * them, except the URI list, which any frame lacking "UR" clears.
 */
package com.fenmezo.util.accessory;

import android.os.Build;

import com.evtara.ptt.util.Logger;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_EngineBuildInfo;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.EnumEventRequests;
import com.fenmezo.util.accesory.interfaces.EnumTransportInterface;

/**
 * <p>
 * Singleton clas to extract values from the string protocol and to send the
 * event acknowledgement/request messages over same protocol.
 * </p>
 * 
 */
public class MessageHandler
{
	/**
	 * Log tag passed to every Logger call in this class.
	 */
	private static final String TAG = "com.fenmezo.util.accessory";

	/**
	 * Lazily created single instance; it stays null until the first getMsgHandlerInstance call.
	 */
	private static MessageHandler MSG_HANDLER = null;

	// ET
	private String mEventType = "NONE";

	// EA
	private String mAckType = "NONE";

	// SI
	private int mSessionIdentifier = INVALID_EVENT;

	// VI
	private int mVersionIdentifier = INVALID_EVENT;

	// TI
	private int mTransactionIdentifier = INVALID_EVENT;

	// AT
	private String mAccessoryType = null;

	// MN
	private String mModelName = null;

	// FC
	private long mFeatureCapabilities = INVALID_EVENT;

	// FR
	private long mFeaturesRequested = INVALID_EVENT;

	// CT
	private int mCallType = 0;

	// IN
	private String mIndex = null;

	private int[] mAdhocIndex = null;

	// Destination URI
	private String mURIList = null;

	private int[] mURIAdhocList = null;

	// Client version
	private String mClientversion = null;

	/**
	 * Status codes written after SC= in acknowledgements; onSendAck picks one from
	 * EnumEventAckStatus, from 0 for success through 4 for not applicable.
	 */
	private static final int SUCCESS = 0;

	private static final int FAILED = 1;

	private static final int MANUAL = 2;

	private static final int UI_NOT_READY = 3;

	private static final int NOT_APPLICABLE = 4;

	/**
	 * Starting value of the numeric identifier and feature fields before any frame sets them;
	 * passed to setEventType it falls to the default branch and yields NONE.
	 */
	private static final int INVALID_EVENT = -1;

	// Spec event: Acknowledgement by Driver
	private static final int INIT = 100;

	/**
	 * Codes 100 to 113 arrive from the accessory in ET; setEventType maps them to poc.event names,
	 * and onSendAck echoes the same number after EA=.
	 */
	private static final int PTT_CALL_SETUP = 101;

	private static final int PTT_KEY_DOWN = 102;

	private static final int PTT_KEY_UP = 103;

	private static final int PTT_END_CALL = 104;

	private static final int SEND_IPA = 105;

	private static final int JOG_DIAL_UP = 106;

	private static final int JOG_DIAL_DOWN = 107;

	private static final int EMERGENCY = 108;

	private static final int SPEAKER_ON = 109;

	private static final int SPEAKER_OFF = 110;

	private static final int PRESENCE_DND = 111;

	private static final int PRESENCE_AVAILABLE = 112;

	private static final int LOGOUT = 113;

	// Spec event - Unsolicited from PoCE
	private static final int REGISTER_SUCCESS = 201;

	/**
	 * Codes 201 to 213 go the other way: onSendRequest writes them after ET=, and setAckType maps
	 * them to poc.ack names.
	 */
	private static final int REGISTER_FAILED = 202;

	private static final int INCOMING_CALL = 203;

	private static final int IPA_RECEIVED = 204;

	private static final int TALK_PERMITTED = 205;

	private static final int FIRST_AUDIO_PACKET = 206;

	private static final int TALK_BURST_ENDED = 207;

	private static final int CALL_ENDED = 208;

	private static final int VOLUME_UP = 209;

	private static final int VOLUME_DOWN = 210;

	private static final int WAKEUP = 211;

	private static final int SLEEP = 212;

	private static final int ACCESSORY_QUERY = 213;

	/**
	 * Accessory type codes read from AT; only 1, 2 and 3 are turned into names by
	 * setAccessoryType.
	 */
	private static final int CASE = 1;

	private static final int TOOLS = 2;

	private static final int RSM = 3;

	/**
	 * Starts as the invalid interface and changes only through setInterfaceType.
	 */
	private EnumTransportInterface mTransportInterface = EnumTransportInterface.ENUM_INVALID_INTERFACE;

	/**
	 * Private, so getMsgHandlerInstance is the only way to get an instance.
	 */
	private MessageHandler()
	{
	}

	/**
	 * Synchronized so that two threads calling at once cannot both see null and build two
	 * instances; only creation is guarded, while parsing and the getters are not synchronized.
	 */
	public static synchronized MessageHandler getMsgHandlerInstance()
	{
		if (MSG_HANDLER == null)
		{
			MSG_HANDLER = new MessageHandler();
		}

		return MSG_HANDLER;
	}

	/**
	 * Splits pMsg on semicolons, then each piece on '='. Only pieces that split into exactly two
	 * parts reach msgEventType. pMsgLen is not read, the result is always 0, and a null message
	 * leaves all state unchanged. For "ET=102;SI=7;TI=3" this sets the event type to
	 * poc.event.ptt_key_down, SI to 7 and TI to 3.
	 */
	public int messageParser(String pMsg, int pMsgLen)
	{
		if (null != pMsg)
		{
			/*
			 * Remove the white space/tabs around a string.
			 */
			pMsg = pMsg.trim();

			// Without this, getURIList and getAdhocURIList would return the destination of an
			// earlier frame; the test is a plain substring check over the whole trimmed text.
			if (!pMsg.contains("UR"))
			{
				mURIList = null;
			}

			/*
			 * To tokenize the MessageBuffer to get the ParamName and
			 * corresponding ParamValue.
			 */
			String[] parsedFrame = pMsg.split(";");
			// Pieces are handled left to right, so a key repeated within one frame keeps its last
			// value.
			for (int i = 0; i < parsedFrame.length; i++)
			{
				if ((parsedFrame[i] != null) || (parsedFrame[i] != " "))
				{
					String[] msgData = parsedFrame[i].split("=");
					// "MN=" lands in the else branch, because split drops the trailing empty value
					// and leaves one part; "A=b=c" lands there too, with three parts.
					if (msgData.length == 2)
					{
						String mParamvalue = msgData[0];// Parsed parameter
														// name.
						String mEventTypeValue = msgData[1];// Parsed parameter
															// value

						msgEventType(mParamvalue, mEventTypeValue);
					}
					else
					{
						Logger.i(TAG, "Ignoring invalid MsgData");
					}
				}
			}
		}

		return 0;
	}

	/**
	 * Routes one NAME=VALUE pair to its field, comparing names case-sensitively; unknown names are
	 * only logged. Numeric keys use Integer.parseInt or Long.parseLong, which throw
	 * NumberFormatException on text such as "12a". That exception propagates out of messageParser,
	 * so pairs later in the same frame are not applied.
	 */
	private void msgEventType(String pParamvalue, String pEventTypeValue)
	{
		Logger.i(TAG, "getEventType(): pParamvalue " + pParamvalue + " pEventTypeValue "
				+ pEventTypeValue);

		if (pParamvalue.equals("ET"))
		{
			// The event type is kept as a poc.event name, not as its number.
			setEventType(Integer.parseInt(pEventTypeValue));
		}
		else if (pParamvalue.equals("VI"))
		{
			mVersionIdentifier = Integer.parseInt(pEventTypeValue);
		}
		else if (pParamvalue.equals("SI"))
		{
			mSessionIdentifier = Integer.parseInt(pEventTypeValue);
		}
		else if (pParamvalue.equals("TI"))
		{
			mTransactionIdentifier = Integer.parseInt(pEventTypeValue);
		}
		else if (pParamvalue.equals("EA"))
		{
			// An EA pair resets the event type to NONE through the default branch; its value is
			// not read.
			setEventType(INVALID_EVENT);
		}
		else if (pParamvalue.equals("AT"))
		{
			// AT values other than 1, 2 or 3 leave the earlier accessory type, or null, in place.
			setAccessoryType(Integer.parseInt(pEventTypeValue));
		}
		else if (pParamvalue.equals("MN"))
		{
			mModelName = pEventTypeValue;
		}
		else if (pParamvalue.equals("FC"))
		{
			// FC goes through Integer.parseInt and is widened to the long field, so an FC value
			// outside the int range throws; FR below is parsed as a long.
			mFeatureCapabilities = Integer.parseInt(pEventTypeValue);
		}
		else if (pParamvalue.equals("FR"))
		{
			mFeaturesRequested = Long.parseLong(pEventTypeValue);
		}
		else if (pParamvalue.equals("CT"))
		{
			mCallType = Integer.parseInt(pEventTypeValue);
		}
		else if (pParamvalue.equals("IN"))
		{
			// IN is stored as raw text; getIndex and getAdhocGroupCallIndex split it on commas
			// when read.
			mIndex = pEventTypeValue;
		}
		else if (pParamvalue.equals("UR"))
		{
			// UR is stored as raw comma-separated text; getURIList and getAdhocURIList split it
			// when read.
			mURIList = pEventTypeValue;
		}
		else if (pParamvalue.equals("CV"))
		{
			mClientversion = pEventTypeValue;
		}
		else
		{
			Logger.i(TAG, "No Match found");
		}
	}

	/**
	 * Maps an event code to its poc.event name; any code outside 100 to 113, including -1, gives
	 * NONE.
	 */
	private void setEventType(int eventType)
	{
		switch (eventType)
		{
			case INIT:
				Logger.d(TAG, "in setEventType(): Setting ET = PTT Key Down");
				mEventType = "poc.event.Init";
				break;

			case PTT_CALL_SETUP:
				Logger.d(TAG, "in setEventType(): Setting ET = PTT Call Setup");
				mEventType = "poc.event.ptt_call_setup";
				break;

			case PTT_KEY_DOWN:
				Logger.d(TAG, "in setEventType(): Setting ET = PTT Key Down");
				mEventType = "poc.event.ptt_key_down";
				break;

			case PTT_KEY_UP:
				Logger.d(TAG, "in setEventType(): Setting ET = PTT Key Up");
				mEventType = "poc.event.ptt_key_up";
				break;

			case PTT_END_CALL:
				Logger.d(TAG, "in setEventType(): Setting ET = End call");
				mEventType = "poc.event.ptt_end_call";
				break;

			case SEND_IPA:
				Logger.d(TAG, "in setEventType(): Setting ET = End call");
				mEventType = "poc.event.send_ipa";
				break;

			case JOG_DIAL_UP:
				Logger.d(TAG, "in setEventType(): Setting ET = JOG DIAL UP");
				mEventType = "poc.event.ptt_jog_dial_up";
				break;

			case JOG_DIAL_DOWN:
				Logger.d(TAG, "in setEventType(): Setting ET = JOG DIAL DOWN");
				mEventType = "poc.event.ptt_jog_dial_down";
				break;

			case EMERGENCY:
				Logger.d(TAG, "in setEventType(): Setting ET = EMERGENCY");
				mEventType = "poc.event.ptt_emergency";
				break;

			case SPEAKER_ON:
				Logger.d(TAG, "in setEventType(): Setting ET = EMERGENCY");
				mEventType = "poc.event.speaker_on";
				break;

			case SPEAKER_OFF:
				Logger.d(TAG, "in setEventType(): Setting ET = EMERGENCY");
				mEventType = "poc.event.speaker_off";
				break;

			case PRESENCE_DND:
				Logger.d(TAG, "in setEventType(): Setting ET = EMERGENCY");
				mEventType = "poc.event.presence_dnd";
				break;

			case PRESENCE_AVAILABLE:
				Logger.d(TAG, "in setEventType(): Setting ET = EMERGENCY");
				mEventType = "poc.event.presence_available";
				break;

			case LOGOUT:
				Logger.d(TAG, "in setEventType(): Setting ET = EMERGENCY");
				mEventType = "poc.event.logout";
				break;

			default:
				mEventType = "NONE";
				break;
		}
	}

	// EA
	private void setAckType(int AckType)
	{
		Logger.d(TAG, "in setAckType(): Recived EA = " + AckType);

		// Maps an acknowledgement code from 201 to 213 to a poc.ack name; any other code logs an
		// error and gives NONE.
		switch (AckType)
		{
			// Unsolicitated event
			case REGISTER_SUCCESS:
				Logger.d(TAG, "in setAckType(): Setting EA = REGISTER_SUCCESS");
				mAckType = "poc.ack.register_success";
				break;

			case REGISTER_FAILED:
				Logger.d(TAG, "in setAckType(): Setting EA = REGISTER_FAILED");
				mAckType = "poc.ack.register_failed";
				break;

			case INCOMING_CALL:
				Logger.d(TAG, "in setAckType(): Setting EA = INCOMING_CALL");
				mAckType = "poc.ack,incoming_call";
				break;

			case IPA_RECEIVED:
				Logger.d(TAG, "in setAckType(): Setting EA = IPA_RECEIVED");
				mAckType = "poc.ack.ipa_received";
				break;

			case TALK_PERMITTED:
				Logger.d(TAG, "in setAckType(): Setting EA = TALK_PERMITTED");
				mAckType = "poc.ack.talk_permitted";
				break;

			case FIRST_AUDIO_PACKET:
				Logger.d(TAG, "in setAckType(): Setting EA = FIRST_AUDIO_PACKETl");
				mAckType = "poc.ack.first_audio_packet";
				break;

			case TALK_BURST_ENDED:
				Logger.d(TAG, "in setAckType(): Setting EA = TALK_BURST_ENDED");
				mAckType = "poc.ack.talk_burst_ended";
				break;

			case CALL_ENDED:
				Logger.d(TAG, "in setAckType(): Setting EA = CALL_ENDED");
				mAckType = "poc.ack.call_ended";
				break;

			// May be unsolicited
			case VOLUME_UP:
				Logger.d(TAG, "in setAckType(): Setting EA = VOLUME_UP");
				mAckType = "poc.ack.volume_up";
				break;

			case VOLUME_DOWN:
				Logger.d(TAG, "in setAckType(): Setting EA = VOLUME_DOWN");
				mAckType = "poc.ack.volume_down";
				break;

			case WAKEUP:
				Logger.d(TAG, "in setAckType(): Setting EA = WAKEUP");
				mAckType = "poc.ack.wakeup";
				break;

			case SLEEP:
				Logger.d(TAG, "in setAckType(): Setting EA = SLEEP");
				mAckType = "poc.ack.sleep";
				break;

			case ACCESSORY_QUERY:
				Logger.d(TAG, "in setAckType(): Setting EA = ACCESSORY_QUERY");
				mAckType = "poc.ack.accessory_query";
				break;

			default:
				Logger.e(TAG, "in setAckType(): Invalid Event type!" + AckType);
				mAckType = "NONE";
				break;
		}
	}

	/**
	 * Returns "NONE" until a frame with a known ET code has been parsed.
	 */
	public String getEventType()
	{
		return mEventType;
	}

	public String getAckType()
	{
		Logger.d(TAG, "in getEventType(): Event type = " + mAckType);
		return mAckType;
	}

	/**
	 * Returns -1 until a frame carrying SI has been parsed; onSendAck and onSendRequest echo this
	 * value.
	 */
	public int getSessionIdentifier()
	{
		Logger.d(TAG, "in getSessionIdentifier(): SI = " + mSessionIdentifier);
		return mSessionIdentifier;
	}

	public int getVersionIdentifier()
	{
		Logger.d(TAG, "in getVersionIdentifier(): VI = " + mVersionIdentifier);
		return mVersionIdentifier;
	}

	public int getTransactionIdentifier()
	{
		Logger.d(TAG, "in getTransactionIdentifier(): TI = " + mTransactionIdentifier);
		return mTransactionIdentifier;
	}

	// AT
	private void setAccessoryType(int pAccessoryType)
	{
		Logger.i(TAG, "Accessory Type -- pAccessoryType " + pAccessoryType);
		// Any other code leaves the field at its previous value, which is null if no valid AT has
		// arrived.
		switch (pAccessoryType)
		{
			case CASE:
				mAccessoryType = "CASE";
				break;

			case TOOLS:
				mAccessoryType = "TOOLS";
				break;

			case RSM:
				mAccessoryType = "RSM";
				break;

			default:
				break;
		}
	}

	public String getAccessoryType()
	{
		Logger.d(TAG, "in getAccessoryType(): AT = " + mAccessoryType);
		return mAccessoryType;
	}

	// MN
	public String getModelName()
	{
		Logger.d(TAG, "in getModelName(): MN = " + mModelName);
		return mModelName;
	}

	// FC
	public long getFeatureCapabilities()
	{
		Logger.d(TAG, "in getFeatureCapabilities(): FC = " + mFeatureCapabilities);
		return mFeatureCapabilities;
	}

	// FR
	public long getFeaturesRequested()
	{
		Logger.d(TAG, "in getFeaturesRequested(): FC = " + mFeaturesRequested);
		return mFeaturesRequested;
	}

	// FR
	public boolean IsFeaturesRequested(EnumEventRequests pFeatureRequested)
	{
		boolean isSet;

		Logger.d(TAG, "in IsFeaturesRequested(): FR = " + mFeaturesRequested);

		// Each request type is tied to one bit of the FR mask, from bit 1 for register success up
		// to bit 13 for accessory query; bit 0 is not tested. With FR=6 (binary 110), register
		// success and register failed count as requested and nothing else does. Before any FR
		// arrives the mask is -1, which has every bit set, so every request counts as requested.
		switch (pFeatureRequested)
		{
			case ENUM_EVENT_REGISTER_SUCCESS_REQ:
				isSet = checkBit(mFeaturesRequested, 1);
				break;

			case ENUM_EVENT_REGISTER_FAILED_REQ:
				isSet = checkBit(mFeaturesRequested, 2);
				break;

			case ENUM_EVENT_INCOMING_CALL_REQ:
				isSet = checkBit(mFeaturesRequested, 3);
				break;

			case ENUM_EVENT_IPA_RECEIVED_REQ:
				isSet = checkBit(mFeaturesRequested, 4);
				break;

			case ENUM_EVENT_TALK_PERMITTED_REQ:
				isSet = checkBit(mFeaturesRequested, 5);
				break;

			case ENUM_EVENT_FIRST_AUDIO_PACKET_REQ:
				isSet = checkBit(mFeaturesRequested, 6);
				break;

			case ENUM_EVENT_TALK_BURST_ENDED_REQ:
				isSet = checkBit(mFeaturesRequested, 7);
				break;

			case ENUM_EVENT_CALL_ENDED_REQ:
				isSet = checkBit(mFeaturesRequested, 8);
				break;

			case ENUM_EVENT_VOLUME_UP_REQ:
				isSet = checkBit(mFeaturesRequested, 9);
				break;

			case ENUM_EVENT_VOLUME_DOWN_REQ:
				isSet = checkBit(mFeaturesRequested, 10);
				break;

			case ENUM_EVENT_WAKEUP_REQ:
				isSet = checkBit(mFeaturesRequested, 11);
				break;

			case ENUM_EVENT_SLEEP_REQ:
				isSet = checkBit(mFeaturesRequested, 12);
				break;

			case ENUM_EVENT_ACCESSORY_QUERY_REQ:
				isSet = checkBit(mFeaturesRequested, 13);
				break;

			default:
				Logger.e(TAG, "Invalid request parameters recieved! ");
				isSet = false;
				break;
		}

		return isSet;
	}

	/**
	 * Shifts a long 1, so positions 0 to 63 each test a distinct bit; Java masks a long shift
	 * count to six bits, so position 64 tests bit 0 again. Example: checkBit(8, 3) computes 8 & 8,
	 * which is non-zero, so it returns true.
	 */
	public static boolean checkBit(long pRequestedFeature, int pPosition)
	{
		return ((pRequestedFeature & (1L << pPosition)) != 0);
	}

	// CT
	public int getCallType()
	{
		Logger.d(TAG, "in getCallType(): CT = " + mCallType);
		return mCallType;
	}

	// IN
	public int getIndex()
	{
		// Stays 0 when no IN has arrived or the call type is not 0 or 1.
		int indexNumber = 0;

		Logger.d(TAG, "in getIndex(): IN = " + mIndex);

		if (null != mIndex)
		{
			String[] indexValue = mIndex.split(",");

			// Only the first comma-separated entry is used for these call types: IN=4,9 with CT=1
			// gives 4. A non-numeric first entry makes parseInt throw.
			if ((getCallType() == 0)
					|| (getCallType() == 1))
			{
				indexNumber = Integer.parseInt(indexValue[0]);
			}
		}

		return indexNumber;
	}

	/**
	 * Copies the three listed interfaces into the field; any other constant leaves the current
	 * interface unchanged.
	 */
	public void setInterfaceType(EnumTransportInterface type)
	{
		switch (type)
		{
			case ENUM_BT_INTERFACE:
				mTransportInterface = EnumTransportInterface.ENUM_BT_INTERFACE;
				break;

			case ENUM_IPC_INTERFACE:
				mTransportInterface = EnumTransportInterface.ENUM_IPC_INTERFACE;
				break;

			case ENUM_INVALID_INTERFACE:
				mTransportInterface = EnumTransportInterface.ENUM_INVALID_INTERFACE;
				break;

			default:
				break;
		}
	}

	public EnumTransportInterface getInterfaceType()
	{
		return mTransportInterface;
	}

	// IN
	public int[] getAdhocGroupCallIndex()
	{
		int[] indexNumber;

		Logger.d(TAG, "in getIndex(): IN = " + mIndex);

		if (null != mIndex)
		{
			String[] indexValue = mIndex.split(",");

			// Only call type 2 yields an array, and every entry must be numeric or parseInt
			// throws: IN=4,9 gives {4, 9}. A null result means no IN has arrived or the call type
			// is different.
			if (getCallType() == 2)
			{
				indexNumber = new int[indexValue.length];

				for (int i = 0; i < indexValue.length; i++)
				{
					indexNumber[i] = Integer.parseInt(indexValue[i]);
				}
				return indexNumber;
			}
		}
		return null;
	}

	// UR
	public String[] getAdhocURIList()
	{
		String[] indexNumber;

		Logger.d(TAG, "in getURIList(): URI = " + mURIList);

		if (null != mURIList)
		{
			String[] indexValue = mURIList.split(",");

			// Builds a fresh array of the comma-separated URIs for call type 2, for example UR=a,b
			// gives {a, b}; any other call type, or no UR, gives null.
			if (getCallType() == 2)
			{
				indexNumber = new String[indexValue.length];

				for (int i = 0; i < indexValue.length; i++)
				{
					indexNumber[i] = indexValue[i];
				}

				return indexNumber;
			}
		}
		return null;
	}

	// URI
	public String getURIList()
	{
		Logger.d(TAG, "in getURIList(): URI = " + mURIList);

		if (null != mURIList)
		{
			String[] indexValue = mURIList.split(",");

			// For call types 0 and 1, only the first URI is returned, so UR=a,b gives a. Call type
			// 2 is served by getAdhocURIList, and here it gets null.
			if ((getCallType() == 0)
					|| (getCallType() == 1))
			{
				return indexValue[0];
			}
		}
		return null;
	}

	public String getClientVersion()
	{
		Logger.d(TAG, "in getClientVersion(): CV = " + mClientversion);
		return mClientversion;
	}

	private String getEngineVersion()
	{
		// Asks the native engine for its build information and formats it as major.minor.patch,
		// for example 3.1.7. The error code is only logged, not checked, before the fields are
		// read.
		SWIGTYPE_p__KN_ERROR ErrorCode = CdeApi.new_KN_ERROR();
		KN_EngineBuildInfo mKN_EngineBuildInfo = new KN_EngineBuildInfo();

		CdeApi.KN_GetEngineBuildInfo(mKN_EngineBuildInfo, ErrorCode);
		Logger.d(TAG, "--- KN_GetEngineBuildInfo: ---"
				+ CdeApi.get_enum_KN_ERROR(ErrorCode));

		String buildVersion = mKN_EngineBuildInfo.getMajorVersion() + "."
				+ mKN_EngineBuildInfo.getMinorVersion() + "." + mKN_EngineBuildInfo.getPatchNum();

		return buildVersion;
	}

	// EA Set the Values
	public String onSendAck(EnumEventAck pEventType, EnumEventAckStatus pEventStatus)
	{
		Logger.i(TAG, "onSendAck()- EnumBtEventAck " + pEventType.name()
				+ "EnumBtEventAckStatus" + pEventStatus.name());

		String acknowledgment = "EA=";
		String eventTypeString = new String("");

		switch (pEventType)
		{
			// The INIT acknowledgement also carries a CV pair, joining the engine version, the
			// app's UI build version and the Android release. So the event part reads like
			// "100;CV=CDE-3.1.7_UI-..._Android_Version-...".
			case ENUM_EVENT_INIT_ACK:
				String UI = DroidApiManager.getInstance().getBuildVersion();
				String CDE = getEngineVersion();
				String Android_Version = Build.VERSION.RELEASE;

				String mClientVersion = "CDE-" + CDE + "_UI-" + UI + "_Android_Version-"
						+ Android_Version;

				eventTypeString = INIT + ";CV=" + mClientVersion;
				break;

			case ENUM_EVENT_PTT_CALL_SETUP_ACK:
				eventTypeString = Integer.toString(PTT_CALL_SETUP);
				break;

			case ENUM_EVENT_PTT_KEY_DOWN_ACK:
				eventTypeString = Integer.toString(PTT_KEY_DOWN);
				break;

			case ENUM_EVENT_PTT_KEY_UP_ACK:
				eventTypeString = Integer.toString(PTT_KEY_UP);
				break;

			case ENUM_EVENT_PTT_END_CALL_ACK:
				eventTypeString = Integer.toString(PTT_END_CALL);
				break;

			case ENUM_EVENT_SEND_IPA_ACK:
				eventTypeString = Integer.toString(SEND_IPA);
				break;

			case ENUM_EVENT_JOG_DIAL_UP_ACK:
				eventTypeString = Integer.toString(JOG_DIAL_UP);
				break;

			case ENUM_EVENT_JOG_DIAL_DOWN_ACK:
				eventTypeString = Integer.toString(JOG_DIAL_DOWN);
				break;

			case ENUM_EVENT_EMERGENCY_ACK:
				eventTypeString = Integer.toString(EMERGENCY);
				break;

			case ENUM_EVENT_SPEAKER_ON_ACK:
				eventTypeString = Integer.toString(SPEAKER_ON);
				break;

			case ENUM_EVENT_SPEAKER_OFF_ACK:
				eventTypeString = Integer.toString(SPEAKER_OFF);
				break;

			case ENUM_EVENT_PRESENCE_DND_ACK:
				eventTypeString = Integer.toString(PRESENCE_DND);
				break;

			case ENUM_EVENT_PRESENCE_AVAILABLE_ACK:
				eventTypeString = Integer.toString(PRESENCE_AVAILABLE);
				break;

			case ENUM_EVENT_LOGOUT_ACK:
				eventTypeString = Integer.toString(LOGOUT);
				break;

			// An unlisted acknowledgement type leaves the event part empty, which produces
			// "EA=;SI=...".
			default:
				break;
		}

		// The identifiers come from the last parsed frame: with SI=7, VI=1 and TI=3, a key-down
		// acknowledgement so far reads EA=102;SI=7;VI=1;TI=3.
		acknowledgment = acknowledgment + eventTypeString + ";SI=" + getSessionIdentifier() + ";VI="
				+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();

		// An unlisted status writes "SC=" with no number and logs an error.
		switch (pEventStatus)
		{
			case ENUM_EVENT_SUCCESS:
				acknowledgment = acknowledgment + ";SC=" + SUCCESS;
				break;

			case ENUM_EVENT_FAILURE:
				acknowledgment = acknowledgment + ";SC=" + FAILED;
				break;

			case ENUM_MANUAL_INPUT:
				acknowledgment = acknowledgment + ";SC=" + MANUAL;
				break;

			case ENUM_UI_NOT_READY:
				acknowledgment = acknowledgment + ";SC=" + UI_NOT_READY;
				break;

			case ENUM_NOT_APPLICABLE:
				acknowledgment = acknowledgment + ";SC=" + NOT_APPLICABLE;
				break;

			default:
				acknowledgment = acknowledgment + ";SC=";
				Logger.e(TAG, "Invalid Acknowledgement parameters recieved! ");
				break;
		}

		// Every acknowledgement ends with ';' and a carriage return, for example
		// EA=102;SI=7;VI=1;TI=3;SC=0;\r for a successful key-down.
		acknowledgment = acknowledgment + ";\r";

		return acknowledgment;
	}

	// ET Set the values

	public String onSendRequest(EnumEventRequests pRequestType)
	{
		Logger.i(TAG, "onSendRequest()- Request Type : " + pRequestType.name());

		String request = new String("");

		// A null result means the accessory's FR mask did not ask for this event, so nothing is
		// built to send.
		if (!IsFeaturesRequested(pRequestType))
		{
			request = null;
		}
		else
		{
			switch (pRequestType)
			{
				case ENUM_EVENT_REGISTER_SUCCESS_REQ:
					request = "ET=" + REGISTER_SUCCESS + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_REGISTER_FAILED_REQ:
					request = "ET=" + REGISTER_FAILED + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_INCOMING_CALL_REQ:
					request = "ET=" + INCOMING_CALL + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_IPA_RECEIVED_REQ:
					request = "ET=" + IPA_RECEIVED + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_TALK_PERMITTED_REQ:
					request = "ET=" + TALK_PERMITTED + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_FIRST_AUDIO_PACKET_REQ:
					request = "ET=" + FIRST_AUDIO_PACKET + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_TALK_BURST_ENDED_REQ:
					request = "ET=" + TALK_BURST_ENDED + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_CALL_ENDED_REQ:
					request = "ET=" + CALL_ENDED + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_VOLUME_UP_REQ:
					request = "ET=" + VOLUME_UP + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_VOLUME_DOWN_REQ:
					request = "ET=" + VOLUME_DOWN + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_WAKEUP_REQ:
					request = "ET=" + WAKEUP + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_SLEEP_REQ:
					request = "ET=" + SLEEP + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				case ENUM_EVENT_ACCESSORY_QUERY_REQ:
					request = "ET=" + ACCESSORY_QUERY + ";SI=" + getSessionIdentifier() + ";VI="
							+ getVersionIdentifier() + ";TI=" + getTransactionIdentifier();
					break;

				default:
					Logger.e(TAG, "Invalid request parameters recieved! ");
					break;
			}

			// Requests end the same way as acknowledgements: talk permitted with SI=7, VI=1 and
			// TI=3 gives ET=205;SI=7;VI=1;TI=3;\r.
			request = request + ";\r";
		}

		return request;
	}

}//ENd of Class MessageHandler
