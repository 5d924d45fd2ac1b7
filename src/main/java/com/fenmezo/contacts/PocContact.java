package com.fenmezo.contacts;

import com.evtara.ptt.db.ImageColorDBHelper;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumColor;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumPrivilegeType;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.internal.PoCAddressBookEntryDataHolder;
import com.test.TestPresenceGetter;

/**
 * Address book entry for a single contact; fields not declared here (mType, mName, mId, mNANP,
 * mTelUri, mIsFavourite) come from PoCAddressBookEntryDataHolder.
 */
public class PocContact extends PoCAddressBookEntryDataHolder implements IPoCContact {
	private EnumPresence mPresenceType = EnumPresence.ENUM_PRESENCE_OFFLINE;
	private EnumPrivilegeType mMemberPrivilege = EnumPrivilegeType.ENUM_PRIVILEGE_NORMAL;
	protected EnumEntrySubscription mSubscriptionType = EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION;
	
	/*
	 * Default Constructor, sets Type to ENUM_ADDR_BOOK_CONTACT
	 */
	public PocContact()
	{
		// Every contact starts as a contact entry; setType can later overwrite it, including with
		// null.
		mType = EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT;
	}
	
	/*
	 * Setter for favourite attribute
	 */
	public void setFavourite(boolean value)
	{
		mIsFavourite = value;

	}
	
	/*
	 * Setter for Name attribute
	 */
	public void setName(String name)
	{
		// A null name is ignored and the previous name is kept; a non-null one is stored as a new
		// String instance.
		if (name != null)
			this.mName = new String(name);
	}
	
	
	/*
	 * Setter for Id attribute, actually it sets the telephone number
	 */
	public void setNumber(String number)
	{
		// mId holds the telephone number, and getId returns that same number; null leaves the old
		// value in place.
		if (number != null)
			this.mId = new String(number);
	}
	
	/*
	 * Setter for NANP Number
	 */
	public void setNANPNumber(String number)
	{
		if (number != null)
			this.mNANP = new String(number);
	}

	/*
	 * Getter for avatar
	 */
	public byte[] getAvatar() {
		// The avatar is looked up by mTelUri, not by mId, so it stays null-keyed until setTelUri
		// has been called with a non-null value.
		return ImageColorDBHelper.getSingletonObject().getAvatar(this.mTelUri, EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT);
	}

	/*
	 * Getter for color
	 */
	public EnumColor getColor() {
		// The color is keyed on mTelUri like the avatar, so both depend on setTelUri having run
		// first.
		return ImageColorDBHelper.getSingletonObject().getColor(this.mTelUri, EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT);
	}
	
	/*
	 * Getter for Id attribute
	 */
	public String getId()
	{
		return this.mId;
	}
	
	
	/*
	 * Getter for Name attribute
	 */
	public String getName()
	{
		return this.mName;
	}

	
	/*
	 * Getter for favourite attribute
	 */
	public boolean isFavourite()
	{
		return this.mIsFavourite;
	}

	
	/*
	 * Getter for type attribute
	 */
	public EnumAddressBookEntryType getType()
	{
		return this.mType;		
	}
	
	
	
	/*
	 * Setter for type attribute
	 */
	public void setType(EnumAddressBookEntryType type)
	{
		this.mType = type;
	}


	/*
	 * Setter for Presence attribute
	 */
	public void setPresence(EnumPresence presence) {
		mPresenceType = presence;
	}


	@Override
	public EnumPresence getPresence() {
		// Presence is read from TestPresenceGetter by tel URI, so the value stored by setPresence
		// is never returned here.
		return TestPresenceGetter.getPresence(this.mTelUri);
	}


	/*
	 * Getter for telUri attribute
	 */
	public String getTelUri()
	{
		return mTelUri;
	}


	public void setTelUri(String telUri)
	{
		// A null tel URI is ignored, so once set the URI cannot be cleared through this setter.
		if (telUri != null)
			mTelUri = new String(telUri);
	}

	/*
	 * setter for Subscription type
	 */
	public void setSubscriptionType(EnumEntrySubscription type)
	{
		mSubscriptionType = type;
	}
	
	/*
	 * Getter for subscription type attribute
	 */
	public EnumEntrySubscription getSubscriptionType() {
		return mSubscriptionType;
	}

	/*
	 * setter for Member Privilege Type
	 */
	public void setMemberPrivilegeType(EnumPrivilegeType type) {
		this.mMemberPrivilege = type;
	}
	/*
	 * (non-Javadoc)
	 * @see com.fenmezo.api.interfaces.IPoCContact#getMemberPrivilegeType()
	 */
	@Override
	public EnumPrivilegeType getMemberPrivilegeType() {
		return this.mMemberPrivilege;
	}

	@Override
	public String getNANPNumber() {
		return mNANP;
	}

		
}
