/*
 * Single callback delivering an alert with source and destination MDNs, message text, alert type
 * and call type.
 */
package com.evtara.ptt.interfaces;

import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumCallType;

public interface IPocAlertReceiver {
	public void onReceive(String sourceMdnId,
			String destinationMdnId, String msg, EnumAlertType alertType, EnumCallType callType);
	
	
}
