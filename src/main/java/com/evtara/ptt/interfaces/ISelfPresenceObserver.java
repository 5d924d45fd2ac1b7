/*
 * Single callback for the user's own presence, with error status and whether it changed.
 */
package com.evtara.ptt.interfaces;

import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;

public interface ISelfPresenceObserver {
	public void onSelfPresenceChanged(EnumPresence presence, 
									  EnumErrorType error, boolean isPresenceStausChanged);
}
