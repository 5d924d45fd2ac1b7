/*
 * Plain protected field holder for a call entry; each string starts null, the direction starts
 * unknown, and the call type has no default, so it stays null until set. Timestamp and thread id
 * are held as strings here.
 */
package com.fenmezo.internal;

import com.fenmezo.api.EnumCallDirection;
import com.fenmezo.api.EnumCallType;

public class PocCallEntryHolder 
{
	protected EnumCallType mCallType;
	protected String mOriginatorUri = null;
	protected String mCallId = null;
	protected String mTimestamp = null;
	protected String mOriginator = null;
	protected String mCalledParty = null;
	protected String mCalledPartyUri = null; 
	protected String mGroupname = null;
	protected String mGroupId = null;
	protected EnumCallDirection mCallDirection = EnumCallDirection.ENUM_DIR_UNKNOWN;
	protected String mPhoneNumber = null;
	protected String mThreadId = null;
}
