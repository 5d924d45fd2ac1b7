/*
 * Models one member of a group: name, number, tel URI, NANP number, privilege and a stored
 * presence status. Avatar and colour are looked up by tel URI under the contact entry type, so a
 * member gets the image and colour stored for a contact with the same URI. getPresence is answered
 * by TestPresenceGetter from the tel URI, not from the value given to setStatus.
 */
package com.fenmezo.groups;

import com.evtara.ptt.db.ImageColorDBHelper;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumColor;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumPrivilegeType;
import com.fenmezo.api.interfaces.IPocGroupMember;
import com.fenmezo.internal.PoCAddressBookEntryDataHolder;
import com.test.TestPresenceGetter;

import java.io.Serializable;

public class PocGroupMember extends PoCAddressBookEntryDataHolder implements IPocGroupMember, Serializable
{

	private EnumPresence mPresenceType = EnumPresence.ENUM_PRESENCE_OFFLINE;

	private EnumPrivilegeType  mMemberPrivilege = EnumPrivilegeType.ENUM_PRIVILEGE_NORMAL;;

	public PocGroupMember ()
	{
		mType = EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP_MEMBER;
	}
	@Override
	public void setName(String name) {
		// Unlike the group setter there is no null check, and new String(null) throws
		// NullPointerException, so the name must not be null.
		mName = new String(name);
	}

	@Override
	public void setNumber(String number) {
		// The number becomes the entry id; the same non-null precondition as setName applies.
		mId = new String(number);
	}

	@Override
	public byte[] getAvatar() {
		// Keyed by mTelUri, so this depends on setTelUri having been called.
		return ImageColorDBHelper.getSingletonObject().getAvatar(mTelUri, EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT);
	}

	@Override
	public EnumColor getColor() {

		return ImageColorDBHelper.getSingletonObject().getColor(mTelUri, EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT);
	}

	@Override
	public String getId() {
		return mId;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public boolean isFavourite() {
		return mIsFavourite;
	}

	@Override
	public EnumAddressBookEntryType getType() {

		return mType;
	}

	public void setType(EnumAddressBookEntryType type) {
		mType = type;
	}


	@Override
	public EnumPresence getPresence() 
	{
		return TestPresenceGetter.getPresence(mTelUri);
	}

	@Override
	public void setStatus(EnumPresence presence) 
	{
		mPresenceType = presence;
	}

	@Override
	public String getTelUri() 
	{
		return mTelUri;
	}
	public void setTelUri(String telUri) {
		// Null is ignored and the previous URI is kept.
		if(telUri!=null)
			mTelUri = new String(telUri);
	}

	public void setMemberPrivilegeType(EnumPrivilegeType type)
	{
		mMemberPrivilege = type;
	}

	@Override
	public EnumPrivilegeType getMemberPrivilegeType() {
		return mMemberPrivilege;
	}
	@Override
	public String getNANPNumber() {
		return mNANP ;
	}
	@Override
	public void setNANPNumber(String number) {
		// Null is ignored; a non-null number is stored as given, without the copy the other
		// setters make.
		if(number!=null)
			mNANP = number;		
	}

}
