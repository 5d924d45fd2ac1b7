/*
 * Wraps the native call engine (CdeApi) for placing calls, controlling the floor, sending instant
 * personal alerts and reading or clearing call history. Each engine call follows one pattern:
 * allocate an error holder and any out-parameter wrappers, call CdeApi, then map the native error
 * to a result enum. The history readers come in two sets. getCallhistory and getCallDetailRecords
 * refill the shared vectors mCalls and mCallsThread and return fixed collection views over them.
 * getCallRecords, getCallDetailsByThread and their callers build a new MemberList on each call.
 * The static last error code and outgoing-call flag are shared by every call-start method.
 */
package com.fenmezo.calls;

import com.evtara.ptt.util.DateUtil;
import com.evtara.ptt.util.GenericComparator;
import com.evtara.ptt.util.Logger;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_CALL_HIST_CALL_PARTICIPANTS_TYPE;
import com.kn.jni.KN_CALL_HIST_REC_DIR;
import com.kn.jni.KN_CALL_HIST_REC_FLAGS;
import com.kn.jni.KN_CALL_HIST_REC_TYPE;
import com.kn.jni.KN_CALL_TYPE;
import com.kn.jni.KN_CallHistCallParticipants;
import com.kn.jni.KN_CallHistRec;
import com.kn.jni.KN_CallHistRecDetails;
import com.kn.jni.KN_CallHistRecDetailsNew_Array;
import com.kn.jni.KN_CallHistRecNew_Array;
import com.kn.jni.KN_CallDetail;
import com.kn.jni.KN_CallInfo;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Struct_Array;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;
import com.kn.jni.unsigned_intp;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumCallDirection;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IIterator;
import com.fenmezo.api.interfaces.IPoCContact;

import obfuscated.CallDetail;
import obfuscated.CallHistory;
import obfuscated.CallManager;
import obfuscated.CallRecord;
import obfuscated.CallType;
import obfuscated.CallsInterface;
import obfuscated.CallsService;
import obfuscated.MemberIterator;
import obfuscated.MemberList;
import obfuscated.ResultCode;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/**
 * The Class CallsManager implemented the interface ICallsManager 
 * 
 * It is also the calls service of the client (CallsService, CallsInterface and CallHistory,
 * registered under ServiceType.ENUM_CALLS_INTERFACE): the same engine call history as
 * CallRecord/CallDetail.
 */
public class CallsManager implements ICallsManager, CallsService, CallsInterface, CallHistory, obfuscated.CallsPlugin {
	
	/** The Constant TAG. */
	private static final String TAG = "com.fenmezo.calls.CallsManager";
	
	/** mLastKnownErrorCode. */
	private static int mLastKnownErrorCode = 1000;
	
	/**
	 * Static flag shared by all callers. Each successful call start in this class sets it to true,
	 * and only setOutgoingCall changes it.
	 */
	private static boolean mIsOutgoingCall = false;
	
	
	/** The m Self. */
	private static CallsManager mSelf = null; /* for Singleton */
	
	/** The m Calls. */
	private Vector mCalls = new Vector(); 
	
	/** The m Calls thread. */
	private Vector mCallsThread = new Vector();

	/** The position of the call thread iterator. */
	private int mCallThreadPos = 0;

	/** The position of the calls iterator. */
	private int mCallsPos = 0;

	/** The m Call thread iterator. */
	private IIterator mCallThreadIterator = new IIterator(){
		// reset empties mCallsThread itself rather than rewinding. After it, hasNext is false
		// until getCallDetailRecords refills the vector. Rewinding happens only in
		// mCallDetailCollection.iterator().
		@Override
		public void reset() {
			if(mCallsThread != null){
				mCallsThread.clear();
			}
		}
		@Override
		public boolean hasNext() {
			boolean retValue = false;
			if(mCallsThread != null){
				// The cursor mCallThreadPos is a field of the outer object, so every holder of
				// this iterator moves the same position.
				retValue =  mCallThreadPos < mCallsThread.size();
			}			
			return retValue;
		}
		@Override
		public Object getNext() {
			Object objReturn = null;
			if(mCallsThread != null){
				// Post-increment advances the shared cursor. Calling getNext past the end makes
				// Vector.get throw ArrayIndexOutOfBoundsException.
				objReturn =  mCallsThread.get(mCallThreadPos++);
			}				
			return objReturn;
		}};
	
			
		/** The m Calls iterator. */
		private IIterator mCallsIterator = new IIterator(){
			// Like the thread iterator, reset clears the mCalls vector that getCallhistory filled,
			// not the cursor.
			@Override
			public void reset() {
				if(mCalls != null){
					mCalls.clear();
				}
			}
			@Override
			public boolean hasNext() {
				boolean retValue = false;
				if(mCalls != null){
					// mCallsPos is reset to 0 only by mCallsCollection.iterator(), so a second
					// walk must fetch the iterator again.
					retValue =  mCallsPos < mCalls.size();
				}			
				return retValue;
			}
			@Override
			public Object getNext() {
				Object objReturn = null;
				if(mCalls != null){
					// Returns elements in the order getCallhistory left after sorting. The cursor
					// moves by one per call.
					objReturn =  mCalls.get(mCallsPos++);
				}				
				return objReturn;
			}
		};
		
		/** The m Calls collection. */
		private ICollection mCallsCollection = new ICollection(){
			@Override
			public boolean contains(Object obj) {
				boolean retValue = false;
				if(mCalls != null){			
					retValue =  mCalls.contains(obj);
				}				
				return retValue;
			}
			@Override
			public IIterator iterator() {			
				// Rewinds the shared cursor and hands back the single iterator instance. Every
				// iteration, even a nested one, uses this same cursor.
				mCallsPos = 0;
				return mCallsIterator;
			}
			@Override
			public int size() {
				int retValue = 0;
				if(mCalls != null){					
					retValue =  mCalls.size();
				}				
				return retValue;
			}
			@Override
			public boolean isEmpty() {
				boolean retValue = false;
				if(mCalls != null){					
					retValue =  mCalls.isEmpty();
				}				
				return retValue;
			}
			@Override
			public Object getItemAt(int position) {
				Object obj = null;
				if(mCalls != null){					
					// Has no bounds check: an index outside 0..size()-1 makes Vector.get throw.
					obj =  mCalls.get(position);
				}
				return obj;
			}};
			
		/** The m call detail collection. */
	    private ICollection mCallDetailCollection = new ICollection(){
				@Override
				public boolean contains(Object obj) {
					boolean retValue = false;
					if(mCallsThread != null){			
						retValue =  mCallsThread.contains(obj);
					}				
					return retValue;
				}
				@Override
				public IIterator iterator() {			
					// Rewinds mCallThreadPos and returns the one shared detail iterator. The
					// contents are whatever the last getCallDetailRecords call stored.
					mCallThreadPos = 0;
					return mCallThreadIterator;
				}
				@Override
				public int size() {
					int retValue = 0;
					if(mCallsThread != null){					
						retValue =  mCallsThread.size();
					}
					return retValue;
				}
				@Override
				public boolean isEmpty() {
					boolean retValue = false;
					if(mCallsThread != null){					
						retValue =  mCallsThread.isEmpty();
					}					
					return retValue;
				}
				@Override
				public Object getItemAt(int position) {
					Object obj = null;
					if(mCallsThread != null){					
						obj =  mCallsThread.get(position);
					}					
					return obj;
				}};
	
	
	/**
	 * Constructor for CallsManager
	 *
	 */
	private CallsManager(){}
	
	
	/**
	 * Gets the singleton object i.e. the object of CallsManager.
	 * 
	 * @return the singleton object
	 */
	public static synchronized CallsManager getSingletonObject(){		
		// Creates the instance lazily. The method is static synchronized, so concurrent first
		// calls still produce one object.
		if(mSelf == null){
			mSelf = new CallsManager();								
		}		
		return mSelf;			
	}	
	
	/**
	 * Asks the engine how many history threads exist. The native error code is only logged, and
	 * the count is read from the out-parameter whatever the error. Any exception gives 0.
	 */
	private int getNumberOfCallHistoryEntries(){
		int callHistCount = 0;
		try{
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();
			
			intp noOfCallHistThreadsObj = new intp();
			
			// The count comes back through the intp wrapper, and the error through errorCodeObj.
			// Both must exist before the call.
			CdeApi.KN_GetNumOfCallHistThreads(noOfCallHistThreadsObj.cast(), errorCodeObj);
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);			
			Logger.d(TAG, "KN_GetNumOfCallHistThreads: Error code: " +error);
			int noOfCallHistThreads = noOfCallHistThreadsObj.value();
			Logger.d(TAG, "Call History Count: " +noOfCallHistThreads);
			callHistCount = noOfCallHistThreads;
								
		}catch(Exception e){
			e.printStackTrace();
		}
		return callHistCount;
	}
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#getCallhistory(com.fenmezo.api.EnumCallType)
	 */
	@Override
	public ICollection getCallhistory(EnumCallType callType) {
		
		try{
			// Clears the shared vector first, so the returned collection shows only this query.
			// The same mCallsCollection object is returned on every call, including the early
			// return on zero threads.
			mCalls.clear();
			int noOfCallHistThreads = getNumberOfCallHistoryEntries();
			
			if(noOfCallHistThreads == 0){
				//No call history records
				return mCallsCollection;
			}
			
			// The native array is pre-filled with empty detail objects, one per thread, so the
			// engine has a slot to write each thread's latest record into.
			KN_CallHistRecDetailsNew_Array callHistoryArrayObj = new KN_CallHistRecDetailsNew_Array(noOfCallHistThreads);
			for(int index = 0; index < noOfCallHistThreads; index++){
				KN_CallHistRecDetails callHistoryObj = new KN_CallHistRecDetails();
				callHistoryArrayObj.setitem(index ,callHistoryObj);
			}
		
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();
			// The error code is logged but not checked. The loop below reads the slots whatever
			// the engine reported.
			CdeApi.KN_GetAllCallHistThreads(noOfCallHistThreads, callHistoryArrayObj.cast(), errorCodeObj);
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			
			Logger.d(TAG, "KN_GetCallHistoryEntries Error code: " +error);
	        Logger.d(TAG, "**************** Details ****************");
							
			// Each slot is skipped when it is null, lacks a call record, is filtered out by type,
			// or has no direction. Only the rest become PocCallEntry objects.
			for(int index = 0; index < noOfCallHistThreads; index++){				
				KN_CallHistRecDetails callHistoryRecDetails = null;
				callHistoryRecDetails = callHistoryArrayObj.getitem(index);
				
				if(callHistoryRecDetails == null){
					Logger.d(TAG, "--- record = null ----");
					continue;
				}			
				KN_CallHistRec callHistRec = callHistoryRecDetails.getCallRec();	
				if(callHistRec == null){
					Logger.d(TAG, "--- callHistRec = null ----");
					continue;
				}							
				Logger.d(TAG, "--- Thread ID = " +callHistRec.getThreadId());
				
				/************************ Find the Call Type *************************************/					
				EnumCallType enumCallType = EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
                					
				// Record type is mapped as ADHOC to ENUM_ADHOC_GROUP_CALL, GROUP to
				// ENUM_PRE_ARRANGED_GROUP_CALL, and IPA to ENUM_INSTANT_PERSONAL_ALERT. Any other
				// type keeps the private-call default.
				KN_CALL_HIST_REC_TYPE recType = callHistRec.getRecordType();					
				if(recType == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_ADHOC_CALL){
					enumCallType = EnumCallType.ENUM_ADHOC_GROUP_CALL; 
				}
				else if(recType == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_GROUP_CALL){
					enumCallType = EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL; 
				}
				else if(recType == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_IPA){
					enumCallType = EnumCallType.ENUM_INSTANT_PERSONAL_ALERT;
				}
				/*************************************************************************************/
				
				//Filter based on Call Type
				if(!(callType == enumCallType || callType == EnumCallType.ENUM_ANY_CALL_TYPE)){
					// A thread is kept when its mapped type equals the requested one or the
					// request is ENUM_ANY_CALL_TYPE. For example, asking for ENUM_ADHOC_GROUP_CALL
					// drops a GROUP record.
					continue;
				}
				
				/************************ Find the Call Directiion *************************************/
				KN_CALL_HIST_REC_DIR recDir = callHistRec.getCallDir();
				
				// Without a direction the entry cannot be classed as missed, received or dialled,
				// so the whole record is skipped.
				if(recDir == null){
					Logger.d(TAG, "--- recDir = null ----");
					continue;
				}
				/**************************************************************************************/
				
				long callId = callHistRec.getId();//ID of the call
					
				// The engine timestamp is in seconds and goes to
				// DateUtil.getUniversalTimeStampForSecs below.
				long timeOfCall = callHistRec.getTimeStamp();
				
				// MISSED is the fallback. It stays when the direction is neither IN nor OUT, and
				// for IN records flagged as missed.
				EnumCallDirection callDir = EnumCallDirection.ENUM_MISSED;
				KN_CALL_HIST_REC_FLAGS recordFlag = null;
					
				
				//Find the Call Flag
				if(enumCallType != EnumCallType.ENUM_INSTANT_PERSONAL_ALERT){
					//IPA does not have a record FLAG
					try {
						// getFlags can throw IllegalArgumentException when the stored flag has no
						// matching enum constant. The catch leaves recordFlag null, which selects
						// the flagless branch below.
						recordFlag = callHistRec.getFlags();
					} 
					catch (IllegalArgumentException e) {					
						Logger.e(TAG, "--- IllegalArgumentException; No record Flag ---");
					}
				}
				
				
				// With a flag, IN plus MISSED gives ENUM_MISSED, IN with any other flag gives
				// ENUM_RECEIVED, and OUT gives ENUM_DIALLED. Without a flag, which is always so
				// for IPA, IN gives RECEIVED and OUT gives DIALLED. An incoming IPA therefore
				// always shows as received, never missed.
				if(recordFlag != null){
					if(recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN){
						if(recordFlag == KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_MISSED){
							callDir = EnumCallDirection.ENUM_MISSED;
						}
						else{
							callDir = EnumCallDirection.ENUM_RECEIVED;
						}
					}
					else if(recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT){
						callDir = EnumCallDirection.ENUM_DIALLED;
					}
				}
				else{
					if(recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN){					
						callDir = EnumCallDirection.ENUM_RECEIVED;
					}
					else if(recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT){
						callDir = EnumCallDirection.ENUM_DIALLED;
					}
				}
				
				// The entry is added to mCalls before its fields are set. The vector holds the
				// same reference, so the setters below still show in the list.
				PocCallEntry call = new PocCallEntry(enumCallType);
				mCalls.add(call);
				
				call.setCallId(Long.toString(callId));
				call.setCallDirection(callDir);
				
				// Converts the seconds value into the universal timestamp string that the entry
				// stores.
				String universalTimestamp = DateUtil.getUniversalTimeStampForSecs(timeOfCall);
				call.setUniversalTimestamp(universalTimestamp);
				
				call.setThreadId(callHistRec.getThreadId());
				String threadId = callHistRec.getThreadId();
				
				// Received and missed calls record who called. Dialled calls record whom was
				// called.
				if(callDir == EnumCallDirection.ENUM_RECEIVED || callDir == EnumCallDirection.ENUM_MISSED){
					
					KN_CallHistCallParticipants callHistCallParticipants = callHistoryRecDetails.getParticipants();
					// The display name is turned into bytes and back with the platform default
					// charset. The name must not be null, or the NullPointerException ends the
					// whole method through the outer catch.
					byte[] strBytes = callHistCallParticipants.getDisplayName().getBytes();
					String str = new String(strBytes);
					
					Logger.d(TAG, "-----Call History name is ------- " +str);
					
					// With no display name, the originator falls back to the thread id without its
					// "tel:" scheme. For example, "tel:+4912345" becomes "+4912345".
					if(str == null || str.equals("") ){
						Logger.d(TAG, "-- ENUM_RECEIVED; originator = null ----");
						
						String phoneNumber = call.getThreadId();//Originator Name is not available						
						
						if(phoneNumber != null){
							// Strip the tel: scheme from the thread id
							phoneNumber = phoneNumber.replace("tel:", "");
						}
						
						call.setOriginator(phoneNumber);
						
					}else{
						call.setOriginator(str);
					}
					
					call.setOriginatorId(threadId);
					
					if(enumCallType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL || enumCallType == EnumCallType.ENUM_INSTANT_PERSONAL_ALERT){				
						
						if(threadId != null){
							// The phone number removes "tel:+" as a whole, so "tel:+4912345" gives
							// "4912345". That differs from the originator, which keeps the plus
							// sign.
							threadId = threadId.replace("tel:+", "");
							call.setPhoneNumber(threadId);
						}
					}						
					else if(enumCallType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL){
						// For incoming pre-arranged group calls, the display name is used as the
						// group name and the thread id as the group id.
						if(str != null){
							Logger.d(TAG, "--- Pre-Group call ; originator -----" +str);
							call.setGroupname(str);
							call.setGroupId(call.getThreadId());
						}
						
					}						
				}
				else if(callDir == EnumCallDirection.ENUM_DIALLED){
				
					KN_CallHistCallParticipants callHistCallParticipants = callHistoryRecDetails.getParticipants();
					byte[] strBytes = callHistCallParticipants.getDisplayName().getBytes();
					String str = new String(strBytes);
					
					Logger.d(TAG, "-----Call History name is ------- " +str);
					
					// In the dialled branch the called-party id is the raw thread id and the name
					// is the display name, with no "tel:" stripping.
					call.setCalledPartyId(threadId);
					call.setCalledParty(str);
					
					if(enumCallType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL || enumCallType == EnumCallType.ENUM_INSTANT_PERSONAL_ALERT){						
						// For outgoing private calls and alerts, the phone number is the
						// unmodified thread id. In the incoming branch "tel:+" is stripped first.
						if(str != null){
							call.setPhoneNumber(threadId);							
						}
					}
					else if(enumCallType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL){
						if(str != null){
							Logger.d(TAG, "--- Pre-Group call ; Called Party -----" +str);
							call.setGroupname(str);
							call.setGroupId(threadId);
						}						
					}
					else if(enumCallType == EnumCallType.ENUM_ADHOC_GROUP_CALL){
						
						// Ad hoc participant URIs are only read for dialled ad hoc calls. Incoming
						// ad hoc entries get no participant list.
						String[] uri = callHistCallParticipants.getU().getAdhocCallParticipantIds();
						
						if(uri != null){
							int adhocParticipantSize = uri.length;
							
							// The cache manager is looked up once per record and used to turn each
							// URI into a contact name.
							ICacheManager cacheMgr = (ICacheManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
							
							for(int i=0; i < adhocParticipantSize; i++){
								if(uri[i] != null) {
									try {
										// The name comes from the cached contact, else the URI
										// itself, with "tel:" removed either way. For example, an
										// unknown "tel:+4912345" is listed as "+4912345".
										IPoCContact contact = cacheMgr.getContact(uri[i]);
										String contactName = null;
										if(contact != null) {
											contactName = contact.getName();
										}
										if(contactName == null) {
											contactName = new String(uri[i]);
										}
										contactName = contactName.replace("tel:", "");
										call.addParticipant(contactName);
									} catch (NullPointerException e) {
										e.printStackTrace();
									}
									// The id is added outside the try. A NullPointerException
									// while resolving the name drops only the name, while the id
									// list still gets the URI.
									call.addParticipantId(uri[i]);
								}
									
							}								

						}						
					}						
				}
			}
			
			// Sorts the entries with the conversation comparator. Because this happens after
			// filling, callers see sorted order and not engine order.
			if(mCalls.size() > 0){
				Collections.sort(mCalls,new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_CONVERSATION));
			}
		}catch(Exception e){
			// An exception stops filling but still returns the collection with whatever entries
			// were added so far.
			Logger.d(TAG,e);
		}
		
		return mCallsCollection;
	}
	
	/*
	 * 
	 * **************************************************************************************************
	 * 
	 * *************************************Call History ************************************************
	 * *********************************************************************************************
	 */

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#deleteCallHistory()
	 */
	@Override
	public EnumErrorType deleteCallHistory() {
		// Both filter arguments are null here. deleteCallHistoryThread passes a thread id and
		// deleteThreadRecord also a record id to the same native call.
		try {
			
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();	
			
			CdeApi.KN_ClearAllCallHistRecs(null, null, errorCodeObj);
			
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			Logger.e(TAG, "KN_ClearAllCallHistRecs: " +error);
			
			// Only KN_SUCCESS maps to success. Any other code, or an exception, falls through to
			// ENUM_FAILURE.
			KN_ERROR enumError = KN_ERROR.swigToEnum(error);
			if(enumError ==  KN_ERROR.KN_SUCCESS){
				return EnumErrorType.ENUM_SUCCESS;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return EnumErrorType.ENUM_FAILURE;
	}
	
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#deleteCallHistoryThread(java.lang.String)
	 */
	@Override
	public EnumErrorType deleteCallHistoryThread(final String threadId) {
		try {
			
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();			
			CdeApi.KN_ClearAllCallHistRecs(threadId, null, errorCodeObj);
			
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			Logger.e(TAG, "KN_ClearAllCallHistRecs: " +error);
			
			KN_ERROR enumError = KN_ERROR.swigToEnum(error);
			if(enumError ==  KN_ERROR.KN_SUCCESS){
				return EnumErrorType.ENUM_SUCCESS;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return EnumErrorType.ENUM_FAILURE;
	}
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#deleteThreadRecord(java.lang.String, long)
	 */
	@Override
	public EnumErrorType deleteThreadRecord(final String threadId, final long recordId) {
		
		try {
			
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();			
			// The record id goes in through an unsigned int pointer wrapper, because the native
			// function takes the id by pointer.
			unsigned_intp recId = new unsigned_intp();
			recId.assign(recordId);
			CdeApi.KN_ClearAllCallHistRecs(threadId, recId.cast(), errorCodeObj);
			
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			Logger.e(TAG, "KN_ClearAllCallHistRecs: " +error);
			
			KN_ERROR enumError = KN_ERROR.swigToEnum(error);
			if(enumError ==  KN_ERROR.KN_SUCCESS){
				return EnumErrorType.ENUM_SUCCESS;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return EnumErrorType.ENUM_FAILURE;
	}
	
	/**********************************************************************
	 * ****************************Call Related Methods*************************
	 ************************************************************************/
	
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#getLastKnownErrorCode()
	 */
	@Override
	public int getLastKnownErrorCode(){
	     // Returns 1000 after a successful or skipped start. Otherwise it returns the native error
	     // value stored by the last failed start.
	     Logger.d(TAG,"mLastKnownErrorCode = "+mLastKnownErrorCode);
		return mLastKnownErrorCode;
	}
	
	/*
	 * obfuscated.CallsPlugin: the video call starts as VideoCallHandler asks for them. The engine
	 * places them as calls of the same kind; the camera and mode stay with the video call handler.
	 */
	public String startPrivateCall(String mdn, String displayName, int callMode, Boolean externalCamera) {
		// The display name, call mode and external-camera flag are not used. Only the number
		// reaches makePrivateCall.
		return makePrivateCall(mdn);
	}

	public String startGroupCall(String groupId, String displayName, int callMode, Boolean externalCamera) {
		// Forwards the group id and display name. Call mode and camera are not passed.
		return makePreArrangedGroupCall(groupId, displayName);
	}

	public String startAdhocGroupCall(String[] members, int callMode, Boolean externalCamera) {
		// Only the member array is forwarded. The result is null when the array is null or empty.
		return makeAdhocGroupCall(members);
	}

	/** The engine's error for the last failed start (1000 stands for none). */
	public KN_ERROR getCallError() {
		// Maps the sentinel 1000 to KN_SUCCESS and any other stored code back to its KN_ERROR
		// constant.
		return mLastKnownErrorCode == 1000 ? KN_ERROR.KN_SUCCESS : KN_ERROR.swigToEnum(mLastKnownErrorCode);
	}

	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#makePreArrangedGroupCall(java.lang.String, java.lang.String)
	 */
	@Override
	public String makePreArrangedGroupCall(final String groupID, final String groupName){
				
		String callId = null;
		try {
			// The last error code is reset to 1000 before each attempt. After a failure it holds
			// the native error.
			mLastKnownErrorCode = 1000;
			
			// A null group id returns null without calling the engine. The error code stays 1000,
			// so getCallError reports success.
			if(groupID != null){
			KN_CallInfo info = new KN_CallInfo();
			info.setCalltype(KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL);
			info.setPCalledPartyId(groupID);
			// A pre-arranged call names its group by the called-party id, so an empty member
			// identity with count 0 is passed.
			info.setPMemberIdentity(new KN_MemberIdentity());
			info.setPMemCount(0);
			
			
			if(groupName == null){
				Logger.d(TAG, "------ Group Name is Null ------");
			}
			else{
				info.setDisplayName(groupName);	
			}						
			
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();	
			
			unsigned_intp callIDObj = new unsigned_intp();			
			// KN_MakeCall fills the native call id into callIDObj. That value is returned as a
			// decimal string, for example 42 becomes "42".
			CdeApi.KN_MakeCall(info,callIDObj.cast(), errorCodeObj);
			
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			Logger.e(TAG, "makePreArrangedGroupCall: " +error);			
			KN_ERROR enumError = KN_ERROR.swigToEnum(error);			
			if(enumError ==  KN_ERROR.KN_SUCCESS){
				// Only a successful start sets the outgoing flag. A failure leaves its previous
				// value.
				setOutgoingCall(true);
				callId = Long.toString(callIDObj.value());
			}else{
				// The failing native code is kept for getLastKnownErrorCode and getCallError. The
				// method itself returns null.
				mLastKnownErrorCode = error;
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return callId;		
	}
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#makePrivateCall(java.lang.String)
	 */
	@Override
	public String makePrivateCall(String contactId){
		int error ;	
		KN_ERROR enumError ;			
		String callId  = null;
		
		try {
			mLastKnownErrorCode = 1000;
			
			// A null contact id returns null with no engine call and leaves the error code at
			// 1000.
			if(contactId != null){
			Logger.d(TAG, "-----Trying to Call-----" +contactId);
			KN_CallInfo info = new KN_CallInfo();
			info.setCalltype(KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL);
			info.setPCalledPartyId(contactId);
			info.setPMemberIdentity(new KN_MemberIdentity());
			info.setPMemCount(0);
			
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();			
			unsigned_intp callIDObj = new unsigned_intp();		
			
			CdeApi.KN_MakeCall(info,callIDObj.cast(), errorCodeObj);
			
			 error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			 Logger.e(TAG, "KN_MakeCall: " +error);			
			 enumError = KN_ERROR.swigToEnum(error);		
			 
			if(enumError ==  KN_ERROR.KN_SUCCESS){
				setOutgoingCall(true);
				callId = Long.toString(callIDObj.value());
			}else{
				
				mLastKnownErrorCode = error;
			}			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return callId;		
	}
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#makeAdhocGroupCall(java.lang.String[])
	 */
	@Override
	public String makeAdhocGroupCall(final String[] adhocParticipants){
		KN_ERROR enumError ;	
		int error ;

		String strCallId = null;
		
		try {
			mLastKnownErrorCode = 1000;
			// A null or zero-length participant array returns null without calling the engine.
			if(adhocParticipants != null){
			if(adhocParticipants.length != 0){
					
			// Builds a native array with one member identity per participant, each carrying its
			// URI in input order.
			KN_MemberIdentity_Struct_Array adhocPartcipantsArrayObj = new KN_MemberIdentity_Struct_Array(adhocParticipants.length);
			
			for(int index = 0; index < adhocParticipants.length; index++){
				KN_MemberIdentity memberIdentity = new KN_MemberIdentity();
				memberIdentity.setUri(adhocParticipants[index]);
				adhocPartcipantsArrayObj.setitem(index ,memberIdentity);
			}							
			
			
			KN_CallInfo info = new KN_CallInfo();
			info.setCalltype(KN_CALL_TYPE.KN_ADHOC_GROUP_CALL);
			info.setPMemberIdentity(adhocPartcipantsArrayObj.cast());
			info.setPMemCount(adhocParticipants.length);
			
			
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();			
			unsigned_intp callIDObj = new unsigned_intp();			
			CdeApi.KN_MakeCall(info,callIDObj.cast(), errorCodeObj);			
			 error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			 
			 Logger.e(TAG, "KN_MakeCall: " +error);
			 // The code is stored before the success check, so the value stays non-1000 even after
			 // a successful ad hoc start.
			 mLastKnownErrorCode = error;
			 enumError = KN_ERROR.swigToEnum(error);
			 
			if(enumError ==  KN_ERROR.KN_SUCCESS){
				setOutgoingCall(true);
				strCallId = Long.toString(callIDObj.value());
			}else{
				mLastKnownErrorCode = error;
			}
			
			
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return strCallId;
	}

	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#acquireFloor(java.lang.String)
	 */
	@Override
	public EnumErrorType acquireFloor(String callId){
		try {
			
			if(callId == null){
				return EnumErrorType.ENUM_FAILURE;
			}
					
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();	
			
			// Long.decode accepts decimal, "0x" or "#" hex, and leading-zero octal, so "010"
			// becomes 8. Ids made by this class are plain decimal. A non-numeric id throws
			// NumberFormatException, which is caught and reported as ENUM_FAILURE.
			CdeApi.KN_AcquireFloor(Long.decode(callId), errorCodeObj);
			
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			Logger.e(TAG, "KN_AcquireFloor: " +error);
			
			KN_ERROR enumError = KN_ERROR.swigToEnum(error);			
			if(enumError ==  KN_ERROR.KN_SUCCESS){
				return EnumErrorType.ENUM_SUCCESS;
			}
			else if(enumError ==  KN_ERROR.KN_POC_TOO_FREQUENT_FLR_REQUESTS){
			   return EnumErrorType.ENUM_TOO_MANY_FLOOR_REQUESTS;
		    }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return EnumErrorType.ENUM_FAILURE;
	}
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#endCall(java.lang.String)
	 */
	@Override
	public EnumErrorType endCall(String callId){
		try {
			if(callId == null){
				return EnumErrorType.ENUM_FAILURE;
			}
			
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();		
			
			// The release argument is always 0 on this path. endCall(KN_CallDetail) passes the
			// detail's own value instead.
			short releaseCall = 0;
			CdeApi.KN_EndCall(Long.decode(callId), releaseCall, errorCodeObj);
			
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			Logger.e(TAG, "KN_EndCall: " +error);
			
			KN_ERROR enumError = KN_ERROR.swigToEnum(error);			
			if(enumError ==  KN_ERROR.KN_SUCCESS){
				return EnumErrorType.ENUM_SUCCESS;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return EnumErrorType.ENUM_FAILURE;
	}
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#releaseFloor(java.lang.String)
	 */
	@Override
	public EnumErrorType releaseFloor(String callId){
		try {
			if(callId == null){
				return EnumErrorType.ENUM_FAILURE;
			}
					
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();	
			
			// The id string is parsed with the same Long.decode rules as acquireFloor.
			CdeApi.KN_ReleaseFloor(Long.decode(callId), errorCodeObj);
			
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			Logger.e(TAG, "KN_ReleaseFloor: " +error);
			
			KN_ERROR enumError = KN_ERROR.swigToEnum(error);			
			if(enumError ==  KN_ERROR.KN_SUCCESS){
				return EnumErrorType.ENUM_SUCCESS;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return EnumErrorType.ENUM_FAILURE;
	}
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#sendInstantPersonalAlert(java.lang.String)
	 */
	@Override
	public EnumErrorType sendInstantPersonalAlert(String contactId){
		int error ;			
		
		try {
			
			
			// A null contact fails at once. Otherwise the alert id written to alertIdObj is only
			// logged and never returned.
			if(contactId == null){
				return EnumErrorType.ENUM_FAILURE;
			}
			
			
			
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();		
			unsigned_intp alertIdObj = new unsigned_intp();			
			
			CdeApi.KN_SendInstantPersonalAlert(contactId, alertIdObj.cast(), errorCodeObj);
			 
			error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			
			Logger.e(TAG, "------------------- KN_SendInstantPersonalAlert Error Code: " +error + "IPA Sent ID"+alertIdObj);
			
			KN_ERROR enumError = KN_ERROR.swigToEnum(error);			
			if(enumError ==  KN_ERROR.KN_SUCCESS){
				return EnumErrorType.ENUM_SUCCESS;
			}
			else if(enumError ==  KN_ERROR.KN_MEMBER_DND){
				return EnumErrorType.ENUM_MEMBER_DND;
			}
			else if(enumError ==  KN_ERROR.KN_MEMBER_OFFLINE){
				return EnumErrorType.ENUM_MEMBER_OFFLINE;
			}
					
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return EnumErrorType.ENUM_FAILURE;
	}
	
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#getCallDetailRecords(java.lang.String)
	 */
	@Override
	public ICollection getCallDetailRecords(String callThreadID){			
		
		try{
			
			// Clears the shared detail vector first. The same mCallDetailCollection is returned
			// each time and shows only this thread's records.
			mCallsThread.clear();
			
			Logger.d(TAG, "testKN_GetCallHistThreadedCallRecs: "+callThreadID);
			
			// The count comes from the static helper, which ignores the native error code. The
			// array is sized to that count.
			int noOfCallHistThreadedRecs = testKN_GetNumOfCallHistThreadedCallRecs(callThreadID);
			KN_CallHistRecNew_Array callHistoryArrayObj = new KN_CallHistRecNew_Array(noOfCallHistThreadedRecs);
			
			for(int index = 0; index < noOfCallHistThreadedRecs; index++){
				KN_CallHistRec callHistoryObj = new KN_CallHistRec();
				callHistoryArrayObj.setitem(index ,callHistoryObj);
			}
			
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();
			// The engine fills the pre-allocated KN_CallHistRec slots for the given thread. The
			// error code is logged but not checked before reading them.
			CdeApi.KN_GetCallHistThreadedCallRecs(callThreadID, noOfCallHistThreadedRecs, callHistoryArrayObj.cast(), errorCodeObj);			
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			
	        Logger.d(TAG, "KN_GetCallHistThreadedCallRecs Error code: " +error);
	       Logger.d(TAG, "**************** Details **************** Thread Count "+(noOfCallHistThreadedRecs));
	 
	    	
	        for(int index = 0; index < noOfCallHistThreadedRecs; index++){
	        	 KN_CallHistRec callHistoryRecDetails = null;
	        
	        	 callHistoryRecDetails = callHistoryArrayObj.getitem(index);
	        	
	        	 
				// Null slots and records without a direction are skipped. The others each yield
				// one PocCallDetailRecord.
				if(callHistoryRecDetails != null){							
					KN_CALL_HIST_REC_DIR recDir = callHistoryRecDetails.getCallDir();
					if(recDir == null){
						Logger.d(TAG, "--- recDir = null ----");
						continue;
					}				
					
					long secondLevelCallThreadId = callHistoryRecDetails.getId();
					
					// Added to the vector before it is filled. The setters below act on the same
					// object the vector holds.
					PocCallDetailRecord callDetailRecord = new PocCallDetailRecord();					
					mCallsThread.add(callDetailRecord);					
					
					
					// The originator is set only when the engine gives a caller name. Otherwise it
					// keeps whatever default PocCallDetailRecord has.
					String callerName = callHistoryRecDetails.getCallerName();
					if(callerName != null){
						callDetailRecord.setOriginator(callerName);
					}
					/* *********************Call Type ***********************/
					EnumCallType enumCallType = EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
					
					KN_CALL_HIST_REC_TYPE recType = callHistoryRecDetails.getRecordType();					
					if(recType == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_ADHOC_CALL){
						enumCallType = EnumCallType.ENUM_ADHOC_GROUP_CALL; 
					}
					else if(recType == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_GROUP_CALL){
						enumCallType = EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL; 
					}
					else if(recType == KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_IPA){
						enumCallType = EnumCallType.ENUM_INSTANT_PERSONAL_ALERT;
					}						
					
					/**************CallFlags **********/
					EnumCallDirection eachCallDir = EnumCallDirection.ENUM_MISSED;
					KN_CALL_HIST_REC_FLAGS recordFlag = null;
					if(enumCallType != EnumCallType.ENUM_INSTANT_PERSONAL_ALERT){
						//IPA does not have a record FLAG
						try {
							recordFlag = callHistoryRecDetails.getFlags();
						} 
						catch (IllegalArgumentException e) {					
							Logger.e(TAG, "--- IllegalArgumentException; No record Flag ---");
						}
					}
					
					if(recordFlag != null){
						if(recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN){
							if(recordFlag == KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_MISSED){
								eachCallDir = EnumCallDirection.ENUM_MISSED;
							}
							else{
								eachCallDir = EnumCallDirection.ENUM_RECEIVED;
							}
						}
						else if(recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT){
							eachCallDir = EnumCallDirection.ENUM_DIALLED;
						}
					}
					else{
						if(recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN){					
							eachCallDir = EnumCallDirection.ENUM_RECEIVED;
						}
						else if(recDir == KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT){
							eachCallDir = EnumCallDirection.ENUM_DIALLED;
						}
					}
					
					callDetailRecord.setCallDirection(eachCallDir);
					callDetailRecord.setCallType(enumCallType);				
					/*************************************/
					
					callDetailRecord.setCallDuration(callHistoryRecDetails.getDurationInSecs());
					// The engine time is in seconds and the record stores milliseconds. For
					// example, 1700 s is stored as 1700000.
					callDetailRecord.setCallTime(callHistoryRecDetails.getTimeStamp() * 1000L);
					// The record's own id is stored as its thread id, not the thread string passed
					// in.
					callDetailRecord.setThreadID(secondLevelCallThreadId);			
					
				}
			}
	    
        if (mCallsThread.size()>0){
			
			// Sorted with the call-records comparator, not the conversation one that
			// getCallhistory uses.
			Collections.sort(mCallsThread,new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_CALL_RECORDS));
		}
	   
						
		}catch(Exception e){
			Logger.d(TAG,e);
		}
		
		
		// Also returned after an exception, holding the records added up to that point.
		return mCallDetailCollection;
	}
	
	/**
	 * Test kn_ get num of call hist threaded call recs.
	 * 
	 * @param threadId the thread id
	 * 
	 * @return the int
	 */
	public static int testKN_GetNumOfCallHistThreadedCallRecs(String threadId){
		// Public static helper that both detail readers use. The native error is only logged, and
		// the out-parameter value is returned even when the query failed.
		SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
		intp number = new intp();
		CdeApi.KN_GetNumOfCallHistThreadedCallRecs(threadId, number.cast(), error);
		int getKN_GetNumOfCallHistThreadedCallRecs_status = CdeApi.get_enum_KN_ERROR(error);
		Logger.d(TAG, "KN_GetNumOfCallHistThreadedCallRecs: Error code: " +getKN_GetNumOfCallHistThreadedCallRecs_status);
		int noOfThreads = number.value();
		Logger.d(TAG, "Call Thread Count: " +noOfThreads);
		return noOfThreads;
	}
	
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#getMaxNoOfAllowedParticipantsForQuickGroupCall()
	 */
	@Override
	public int getMaxNoOfAllowedParticipantsForQuickGroupCall(){
		
		// Read straight from the engine on each call, with no caching.
		int allowedSize = CdeApi.KN_GetMaxAdhocGrpSizeValue();
	
		Logger.d(TAG, "--- KN_GetMaxAdhocGrpSizeValue: "+allowedSize);
		
		return allowedSize;
		
	}
	
	/* (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.ICallsManager#makePrivateCallFromHistory(java.lang.String, java.lang.String)
	 */
	@Override
	public String makePrivateCallFromHistory(String contactId, String Callername){
		// Same flow as makePrivateCall, except that a non-null caller name is also sent as the
		// call's display name.
		KN_ERROR enumError ;
		int error ;
		String callId  = null;
		
		try {
			mLastKnownErrorCode = 1000;
			if(contactId != null){
					
		
			KN_CallInfo info = new KN_CallInfo();
			info.setCalltype(KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL);
			info.setPCalledPartyId(contactId);
			info.setPMemberIdentity(new KN_MemberIdentity());
			info.setPMemCount(0);
			
			// A null caller name leaves the KN_CallInfo display name unset.
			if(Callername != null){
				info.setDisplayName(Callername);
			}
			
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();			
			unsigned_intp callIDObj = new unsigned_intp();				
			CdeApi.KN_MakeCall(info,callIDObj.cast(), errorCodeObj);
			
			 error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			 Logger.e(TAG, "KN_MakeCall: " +error);			
			 enumError = KN_ERROR.swigToEnum(error);			
			if(enumError ==  KN_ERROR.KN_SUCCESS){
				setOutgoingCall(true);
				callId = Long.toString(callIDObj.value());
			}else{
				mLastKnownErrorCode = error;
			}			
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return callId;		
	}

	@Override
	public boolean isOutgoingCall(){
		// The static value is shared by all instances and callers. It is logged on every read.
		Logger.d(TAG,"------------isOutgoingCall(): "+mIsOutgoingCall);
		return mIsOutgoingCall;
	}
	
	@Override
	public void setOutgoingCall(boolean value){
		// Public setter. It is also the only place in this class that turns the flag off.
		mIsOutgoingCall = value;
		Logger.d(TAG,"------------setOutgoingCall(): "+mIsOutgoingCall);
	}


	/*
	 * ********************************* Calls service (CallsService) *********************************
	 */

	/**
	 * The engine's call history threads, latest first, each as its latest call. A failed native
	 * query gives an empty list.
	 */
	@Override
	public MemberList getCallRecords() {
		// Returns a new list on each call and does not touch mCalls. Unlike getCallhistory, it
		// returns empty when the native thread query reports an error.
		MemberList records = new MemberList();
		try {
			int noOfCallHistThreads = getNumberOfCallHistoryEntries();
			if (noOfCallHistThreads == 0) {
				return records;
			}
			KN_CallHistRecDetailsNew_Array callHistoryArrayObj = new KN_CallHistRecDetailsNew_Array(noOfCallHistThreads);
			for (int index = 0; index < noOfCallHistThreads; index++) {
				callHistoryArrayObj.setitem(index, new KN_CallHistRecDetails());
			}
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();
			CdeApi.KN_GetAllCallHistThreads(noOfCallHistThreads, callHistoryArrayObj.cast(), errorCodeObj);
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			Logger.d(TAG, "KN_GetAllCallHistThreads Error code: " + error);
			// Any non-success code returns the empty list without reading the array.
			if (KN_ERROR.swigToEnum(error) != KN_ERROR.KN_SUCCESS) {
				return records;
			}
			for (int index = 0; index < noOfCallHistThreads; index++) {
				KN_CallHistRecDetails callHistoryRecDetails = callHistoryArrayObj.getitem(index);
				// Skips null slots, slots without a call record, and records without a direction.
				// These are the same cases getCallhistory skips.
				if (callHistoryRecDetails == null || callHistoryRecDetails.getCallRec() == null
						|| callHistoryRecDetails.getCallRec().getCallDir() == null) {
					continue;
				}
				// Each kept thread is wrapped whole in a CallRecord. Type and direction mapping
				// happen in that class, not here.
				records.add(new CallRecord(callHistoryRecDetails));
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		return records;
	}

	/** The history threads of one call type; ENUM_ANY_CALL_TYPE gives them all. */
	@Override
	public MemberList getCallRecordsByType(CallType callType) {
		MemberList records = new MemberList();
		// Re-queries the engine through getCallRecords and filters the fresh list.
		// ENUM_ANY_CALL_TYPE keeps every record.
		for (MemberIterator iterator = getCallRecords().iterator(); iterator.hasNext();) {
			CallRecord callRecord = (CallRecord) iterator.getNext();
			if (callType == CallType.ENUM_ANY_CALL_TYPE || callRecord.getCallType() == callType) {
				records.add(callRecord);
			}
		}
		return records;
	}

	/** Every call of every history thread, thread by thread. */
	@Override
	public MemberList getCallDetails() {
		MemberList details = new MemberList();
		for (MemberIterator iterator = getCallRecords().iterator(); iterator.hasNext();) {
			// Makes one thread query plus one detail query per thread, and appends the details in
			// thread order.
			details.addAll(getCallDetailsByThread(((CallRecord) iterator.getNext()).getThreadId()));
		}
		return details;
	}

	/**
	 * The calls of one history thread, latest first. The thread's participants tell private
	 * threads from group ones.
	 */
	@Override
	public MemberList getCallDetailsByThread(String threadId) {
		MemberList details = new MemberList();
		try {
			// A zero or negative count returns an empty list before any array is allocated.
			int noOfCallHistThreadedRecs = testKN_GetNumOfCallHistThreadedCallRecs(threadId);
			if (noOfCallHistThreadedRecs <= 0) {
				return details;
			}
			KN_CallHistCallParticipants participants = new KN_CallHistCallParticipants();
			SWIGTYPE_p__KN_ERROR participantsError = CdeApi.new_KN_ERROR();
			// When the participants query fails, partType stays null and CallDetail receives null
			// for every record of the thread.
			CdeApi.KN_GetCallHistThreadParticipants(threadId, participants, participantsError);
			KN_CALL_HIST_CALL_PARTICIPANTS_TYPE partType = null;
			if (KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(participantsError)) == KN_ERROR.KN_SUCCESS) {
				partType = participants.getType();
			}

			KN_CallHistRecNew_Array callHistoryArrayObj = new KN_CallHistRecNew_Array(noOfCallHistThreadedRecs);
			for (int index = 0; index < noOfCallHistThreadedRecs; index++) {
				callHistoryArrayObj.setitem(index, new KN_CallHistRec());
			}
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();
			CdeApi.KN_GetCallHistThreadedCallRecs(threadId, noOfCallHistThreadedRecs, callHistoryArrayObj.cast(), errorCodeObj);
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			Logger.d(TAG, "KN_GetCallHistThreadedCallRecs Error code: " + error);
			// A failed record query returns the empty list, even when the count was positive.
			if (KN_ERROR.swigToEnum(error) != KN_ERROR.KN_SUCCESS) {
				return details;
			}
			for (int index = 0; index < noOfCallHistThreadedRecs; index++) {
				KN_CallHistRec callHistRec = callHistoryArrayObj.getitem(index);
				// Records that are null or have no direction are left out, as in the other
				// readers.
				if (callHistRec != null && callHistRec.getCallDir() != null) {
					details.add(new CallDetail(callHistRec, partType));
				}
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		return details;
	}

	/** Clears all of the engine's call history. */
	@Override
	public void clearHistory() {
		// The result of deleteCallHistory is discarded, so a failed clear is not visible to this
		// caller.
		deleteCallHistory();
	}

	/** The combined kind of the calls that are up (ActiveCallType order); 0 when no call is up. */
	@Override
	public int getCurrentCallType() {
		// Returns the ordinal of the current active call type from CallManager, not a KN_CALL_TYPE
		// value.
		return CallManager.getInstance().getCurrentActiveCallType().ordinal();
	}

	/** Ends the call the detail names, releasing it as the detail says. */
	@Override
	public ResultCode endCall(KN_CallDetail callDetail) {
		try {
			SWIGTYPE_p__KN_ERROR errorCodeObj = CdeApi.new_KN_ERROR();
			// Passes the detail's own call id and release value straight to the engine, with no
			// string parsing.
			CdeApi.KN_EndCall(callDetail.getCall_id(), callDetail.getReleaseCall(), errorCodeObj);
			int error = CdeApi.get_enum_KN_ERROR(errorCodeObj);
			Logger.e(TAG, "KN_EndCall: " + error);
			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				return ResultCode.ENUM_SUCCESS;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ResultCode.ENUM_FAILURE;
	}

	/** Ends the call by its id (CallHistory). */
	@Override
	public ResultCode endCallById(String callId) {
		// Goes through the string endCall, so the id follows Long.decode parsing and always passes
		// release value 0.
		return endCall(callId) == EnumErrorType.ENUM_SUCCESS ? ResultCode.ENUM_SUCCESS : ResultCode.ENUM_FAILURE;
	}

	/** A call that is turned away is ended as a normal end, which the engine logs to history. */
	@Override
	public ResultCode logCall(KN_CallDetail callDetail) {
		// Ends the call through endCall(KN_CallDetail), using the detail's own release value.
		return endCall(callDetail);
	}

	@Override
	public int getMaxAdhocMembers() {
		// Same engine query as getMaxNoOfAllowedParticipantsForQuickGroupCall.
		return getMaxNoOfAllowedParticipantsForQuickGroupCall();
	}

	/** The number of the engine's call history threads. */
	@Override
	public int getHistoryCount() {
		return getNumberOfCallHistoryEntries();
	}

	@Override
	public int getCount() {
		// Each call asks the engine again, so the count can change between calls.
		return getNumberOfCallHistoryEntries();
	}

	@Override
	public boolean isEmpty() {
		// Empty means the engine reports zero threads. When the native query throws, the helper
		// returns 0, so this also returns true.
		return getNumberOfCallHistoryEntries() == 0;
	}
}
