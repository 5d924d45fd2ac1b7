/*
 * Gives a call detail record get and set access to fields it inherits from
 * PocCallDetailRecordHolder, with no logic of its own. The call duration and call time map onto
 * the inherited thread duration and thread time fields, while direction, type, thread ID and
 * originator use like-named fields; every setter stores its argument as given, null included.
 */
package com.fenmezo.calls;

import com.fenmezo.api.EnumCallDirection;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.interfaces.IPocCallDetailRecord;
import com.fenmezo.internal.PocCallDetailRecordHolder;

public class PocCallDetailRecord extends PocCallDetailRecordHolder implements IPocCallDetailRecord {

	private void PocCallDetailRecordHolder() {
	}

	public EnumCallDirection getCallDirection () {
		return mCallDirection;
	}

	public void setCallDirection(EnumCallDirection callDirection) {
		mCallDirection = callDirection;
	}

	public long getCallDuration () {
		return mThreadDuration;
	}
	
	public void setCallDuration(long timeDuration) {
		mThreadDuration = timeDuration;
	}

	public long getCallTime () {
		return mThreadTime;
	}

	public void setCallTime(long callTime) {
		mThreadTime = callTime;
	}

	public EnumCallType getCallType () {
		return mCallType;
	}

	public void setCallType(EnumCallType callType) {
		mCallType = callType;
	}

	public long getThreadID () {
		return mThreadID;
	}

	public void setThreadID(long threadID) {
		mThreadID = threadID;
	}

	public String getOriginator () {
		return mCallOriginator;
	}

	public void setOriginator(String originatorName) {
		mCallOriginator = originatorName;
	}
}
