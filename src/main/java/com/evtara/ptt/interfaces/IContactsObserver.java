/*
 * Receives results of contact operations: deletes and adds report a Vector of contacts with an
 * EnumErrorType, renames report the contact and new name, plus IPA send status and a presence
 * refresh hook.
 */
package com.evtara.ptt.interfaces;

import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.interfaces.IPoCContact;

import java.util.Vector;

public interface IContactsObserver {

	public void contactDeleteResponse(Vector contacts, EnumErrorType status);

	public void contactRenamedResponse(IPoCContact contact, String name, EnumErrorType status);

	public void contactAddResponse(Vector contacts, EnumErrorType status);

	public void ipaSentCallBack(EnumErrorType status);

	public void TempMethodForPresenceRelatedRefresh();
}
