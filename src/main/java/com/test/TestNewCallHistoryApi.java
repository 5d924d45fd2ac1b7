/*
 * Exercises the native call-history API through its JNI bindings and logs what comes back. Each
 * query creates a fresh error holder, calls CdeApi, then logs the resulting error code. The list
 * queries first ask for a count, then allocate a native array of that size filled with empty
 * records, and pass it in with the same count. run queries the records of ten thread IDs,
 * "threadid0" through "threadid9".
 */
package com.test;

import com.evtara.ptt.util.Logger;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_CallHistCallParticipants;
import com.kn.jni.KN_CallHistRec;
import com.kn.jni.KN_CallHistRecDetails;
import com.kn.jni.KN_CallHistRecDetailsNew_Array;
import com.kn.jni.KN_CallHistRecNew_Array;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;

public class TestNewCallHistoryApi {
    private static final String TAG = "com.test.TestNewCallHistoryApi";

    public static void run() {
	for (int i = 0; i < 10; i++)
	    testKN_GetCallHistThreadedCallRecs("threadid" + i);
    }

    public static int testKN_GetNumOfCallHistThreads() {

	SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();

	// count.cast() gives the native call a pointer to write the count into. value() reads it back
	// afterwards.
	intp count = new intp();
	CdeApi.KN_GetNumOfCallHistThreads(count.cast(), error);

	Logger.d(TAG, "KN_GetNumOfCallHistThreads: Error code: " + CdeApi.get_enum_KN_ERROR(error));
	Logger.d(TAG, "Call History Count: " + count.value());

	return count.value();

    }

    public static int testKN_GetNumOfCallHistThreadedCallRecs(final String threadID) {

	SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();

	intp count = new intp();
	// Same out-parameter pattern as the thread count, but scoped to one thread ID.
	CdeApi.KN_GetNumOfCallHistThreadedCallRecs(threadID, count.cast(), error);

	Logger.d(TAG, "KN_GetNumOfCallHistThreadedCallRecs: Error code: " + CdeApi.get_enum_KN_ERROR(error));
	Logger.d(TAG, "Call Thread Count: " + count.value());

	return count.value();

    }

    public static void testKN_GetAllCallHistThreads() {

	int total = testKN_GetNumOfCallHistThreads();

	// Each slot gets a new empty record before the array goes to native code. With a count of 0
	// the array is empty, and both loops do nothing.
	KN_CallHistRecDetailsNew_Array details = new KN_CallHistRecDetailsNew_Array(total);
	for (int i = 0; i < total; i++) {
	    KN_CallHistRecDetails detail = new KN_CallHistRecDetails();
	    details.setitem(i, detail);
	}

	SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
	// total tells the native side how many slots the array holds, so it must match the allocation
	// size above.
	CdeApi.KN_GetAllCallHistThreads(total, details.cast(), error);

	Logger.d(TAG, "KN_GetCallHistoryEntries Error code: " + CdeApi.get_enum_KN_ERROR(error));
	Logger.d(TAG, "**************** Details ****************");

	for (int i = 0; i < total; i++) {
	    KN_CallHistRecDetails detail = details.getitem(i);
	    // Guards each slot against null before its call record and participants are read.
	    if (detail != null) {
		Logger.d(TAG, "\t" + detail.getCallRec().getThreadId());

		KN_CallHistCallParticipants participants = detail.getParticipants();
		printParticipants(participants);
	    }

	}
    }

    public static void testKN_GetCallHistThreadedCallRecs(final String threadID) {
	Logger.d(TAG, "testKN_GetCallHistThreadedCallRecs: " + threadID);

	int total = testKN_GetNumOfCallHistThreadedCallRecs(threadID);

	// For a count of 3, three empty records are placed at indices 0 to 2 and then filled by the
	// call below.
	KN_CallHistRecNew_Array recArray = new KN_CallHistRecNew_Array(total);
	for (int i = 0; i < total; i++) {
	    KN_CallHistRec rec = new KN_CallHistRec();
	    recArray.setitem(i, rec);
	}

	SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
	CdeApi.KN_GetCallHistThreadedCallRecs(threadID, total, recArray.cast(), error);

	Logger.d(TAG, "KN_GetCallHistThreadedCallRecs Error code: " + CdeApi.get_enum_KN_ERROR(error));
	Logger.d(TAG, "**************** Details ****************");

	for (int i = 0; i < total; i++) {
	    KN_CallHistRec detail = recArray.getitem(i);
	    if (detail != null) {
		Logger.d(TAG, "\tRecodr Id: " + detail.getId());
	    }

	}
    }

    /**
     * An int argument selects this overload. A long argument selects the one further down.
     */
    public static void testKN_DeleteCallHistRec(final int recId) {
	Logger.d(TAG, "KN_DeleteCallHistRec: " + recId);

	SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();

	Logger.d(TAG, "KN_DeleteCallHistRec: Error code: " + CdeApi.get_enum_KN_ERROR(error));

    }

    public static void testKN_GetCallHistThreadParticipants(final String threadId) {
	KN_CallHistCallParticipants participants = new KN_CallHistCallParticipants();

	SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();

	// The participants object created above is passed in as the native call's output.
	CdeApi.KN_GetCallHistThreadParticipants(threadId, participants, error);

	Logger.d(TAG, "KN_GetCallHistThreadParticipants Error code: " + CdeApi.get_enum_KN_ERROR(error));

	printParticipants(participants);

    }

    private static void printParticipants(KN_CallHistCallParticipants participants) {
	Logger.d(TAG, "participants type = " + participants.getType());
	// Reads only the union member that matches the type: the contact ID for private, the group ID
	// for group, and the ID array for ad hoc. Any other type logs just the type.
	switch (participants.getType()) {
	case KN_CALL_HIST_REC_PVT:
	    Logger.d(TAG, "\t Group " + participants.getU().getContactId());
	    break;
	case KN_CALL_HIST_REC_GROUP:
	    Logger.d(TAG, "\t Group " + participants.getU().getGroupId());
	    break;
	case KN_CALL_HIST_REC_ADHOC:
	    Logger.d(TAG, "\t Ahdoc size: " + participants.getNumOfAdhocParticipants());
	    String[] ids = participants.getU().getAdhocCallParticipantIds();
	    for (String id : ids) {
		Logger.d(TAG, "\t " + id);
	    }
	    break;
	default:
	    break;
	}
    }

    /**
     * A long argument selects this overload over the int version above.
     */
    public static void testKN_DeleteCallHistRec(long id) {

	SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();

	Logger.d(TAG, "KN_DeleteCallHistRec Error code: " + CdeApi.get_enum_KN_ERROR(error));

    }

    public static void testKN_GetCallHistRecDetails(long id) {
	SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
	KN_CallHistRecDetails details = new KN_CallHistRecDetails();

	// Fills details for the record with this ID; the thread ID and participants are read from it
	// afterwards.
	CdeApi.KN_GetCallHistRecDetails(id, details, error);

	Logger.d(TAG, "KN_GetCallHistRecDetails Error code: " + CdeApi.get_enum_KN_ERROR(error));
	Logger.d(TAG, "\t" + details.getCallRec().getThreadId());

	KN_CallHistCallParticipants participants = details.getParticipants();
	printParticipants(participants);

    }

}
