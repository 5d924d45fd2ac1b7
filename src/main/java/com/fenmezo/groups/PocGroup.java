/*
 * Models an address-book group entry: id, name, favourite flag, subscription type, privilege and a
 * member collection created in the constructor. Avatar and colour are not stored here but looked
 * up in ImageColorDBHelper on every call, keyed by the group id and the group entry type, so they
 * depend on setGroupId having been called. The member operations only delegate to the collection,
 * and removeAllMembers and sort print and swallow any exception the collection throws.
 */
package com.fenmezo.groups;

import com.evtara.ptt.db.ImageColorDBHelper;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumColor;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumPrivilegeType;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.api.interfaces.IPocGroupMember;
import com.fenmezo.internal.PoCAddressBookEntryDataHolder;

import java.io.Serializable;

public class PocGroup extends PoCAddressBookEntryDataHolder implements IPocGroup, Serializable
{
	/**
	 * Built in the constructor; the null checks in the member methods still leave them as no-ops
	 * if this is ever null.
	 */
	private GroupMembersCollection mMembersCollection =null;
	
	
	/**
	 * Defaults apply until setSubscriptionType or setGroupPrivilegeType replace them; both setters
	 * accept null.
	 */
	protected EnumEntrySubscription mSubscriptionType = EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION;
	protected EnumPrivilegeType mGroupPrivilege  = EnumPrivilegeType.ENUM_PRIVILEGE_NORMAL;

	public PocGroup ()
	{
		// Marks the entry as a group; setType can still overwrite this later.
		mType = EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP;
		mMembersCollection = new GroupMembersCollection();
	}
	public void addMember(IPocGroupMember member)
	{
		if(mMembersCollection!=null)
			mMembersCollection.add(member);
	}
	@Override
	public void setFavourite(boolean value) {
		mIsFavourite = value;
	}
	@Override
	public void setName(String name) {
		// A null name is ignored, so the previous name (initially null) is kept.
		if(name!=null)
			mName = new String(name);
	}

	public void setGroupId(String id) {
		// Null is ignored; this id is the key that getAvatar and getColor pass to the database
		// helper.
		if(id!=null)
			mId = new String(id);
	}

	@Override
	public ICollection getMembers() {
		return mMembersCollection;
	}

	@Override
	public byte[] getAvatar() {

		// Queried on every call, so the result follows the database at call time rather than a
		// cached value.
		return ImageColorDBHelper.getSingletonObject().getAvatar(mId, EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP);
	}

	@Override
	public EnumColor getColor() {

		return ImageColorDBHelper.getSingletonObject().getColor(mId, EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP);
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

	public void setSubscriptionType(EnumEntrySubscription type)
	{
		mSubscriptionType = type;
	}

	@Override
	public EnumEntrySubscription getSubscriptionType() {
		return mSubscriptionType ;
	}

	public void setGroupPrivilegeType(EnumPrivilegeType type)
	{
		mGroupPrivilege = type;
	}

	@Override
	public EnumPrivilegeType getPrivilegeType() {
		return mGroupPrivilege;
	}
	public void removeAllMembers() 
	{
		try
		{
			// Clearing is delegated to the collection's iterator reset; any exception it raises is
			// printed and dropped.
			if(mMembersCollection!=null)
				mMembersCollection.iterator().reset();

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void sort() 
	{
		try
		{
			if(mMembersCollection!=null)
				mMembersCollection.sort();

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
}
