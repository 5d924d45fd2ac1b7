/*
 * Receives results of group operations, each with an EnumErrorType: delete by group id, and
 * update, add and member update with the group, plus a presence refresh hook.
 */
package com.evtara.ptt.interfaces;

import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.interfaces.IPocGroup;

public interface IGroupsObserver {

	public void groupDeleteResponse(String groid, EnumErrorType status);

	public void groupUpdateResponse(IPocGroup group, EnumErrorType status);

	public void groupAddResponse(IPocGroup group, EnumErrorType status);
	
	public void groupMemberUpdateResponse(IPocGroup group, EnumErrorType status);
	
	public void TempMethodForPresenceRelatedRefresh();
}
