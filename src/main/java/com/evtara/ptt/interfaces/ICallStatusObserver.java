/*
 * Reports call progress to an observer: status, floor status, disconnect reason and user type for
 * a call id, the current talker by MDN, and an incoming PTT call.
 */
package com.evtara.ptt.interfaces;

import com.fenmezo.api.EnumCallDisconnectReason;
import com.fenmezo.api.EnumCallStatus;
import com.fenmezo.api.EnumFloorStatus;
import com.fenmezo.api.EnumUserType;

public interface ICallStatusObserver {

	public void onCallStatusChange(long callId, EnumCallStatus status,
			EnumFloorStatus status2, EnumCallDisconnectReason callDisconnectReason, EnumUserType userType);

	public void onTalkerChanged(long callId, String mdn);
	
	public void onReceivePTTCall();
}
