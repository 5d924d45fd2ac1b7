/*
 * Holds call-record fields for subclasses: direction starts unknown, type starts as a one-to-one
 * private call, and the three public thread values start at zero.
 */
package com.fenmezo.internal;

import com.fenmezo.api.EnumCallDirection;
import com.fenmezo.api.EnumCallType;

public class PocCallDetailRecordHolder 
{
	protected EnumCallDirection mCallDirection = EnumCallDirection.ENUM_DIR_UNKNOWN;
	protected EnumCallType mCallType = EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
	protected String mCallOriginator = null;
	public long mThreadTime;
	public long mThreadDuration;
	public long mThreadID;
}
