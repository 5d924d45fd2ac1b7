package com.fenmezo.api.interfaces;

import java.util.Vector;

/**
 * This interface will cache and manage contacts/groups list.
 * 
 */
public interface ICacheManager {
	/**
	 * cache contacts list.
	 */
	public static final int CACHE_FOR_CONTACTS = 1;
	/**
	 * cache groups list.
	 */
	public static final int CACHE_FOR_GROUPS = 2;

	/**
	 * 
	 * @param uniqueId
	 * @returns the reference to the corresponding POCContact, specified by
	 *          <code>uniqueId</code> from the contacts cached in and return and
	 *          it will return null if no match found.
	 */
	IPoCContact getContact(String uniqueId);

	/**
	 * 
	 * @param numbers
	 *            Array of String representing telephone number in NANP or Tel
	 *            URI format. It could be an array of 1.
	 * @returns the reference to POCContact array cached in and return and it
	 *          will return null if no match found.
	 */
	IPoCContact[] getContact(String[] numbers);

	/**
	 * 
	 * @param uniqueId
	 * @returns the reference to the corresponding PoCGroup from the groups
	 *          cached in, specified by <code>uniqueId</code> and it will return
	 *          null if no match found.
	 */
	IPocGroup getGroup(String uniqueId);

	/**
	 * refresh the local cache according to the new entries. Add/delete/update
	 * the local cache according to the entries passed in.
	 * 
	 * @param addressBookEntries
	 *            which is added/deleted/updated. It shall be either
	 *            IPoCContact or IPocGroup entries.
	 * @param operationType
	 *            CACHE_FOR_CONTACTS or CACHE_FOR_GROUPS
	 * 
	 */
	void refreshCache(Vector addressBookEntries, int operationType);

	/**
	 * update the local cache by replacing a particular entry of contacts/group
	 * with a new entry, so the cached old entry can be changed without
	 * reloading the whole address book.
	 * 
	 * @param uniqueIdOfTheChangedEntry
	 *            The uniqueId for corresponding contact/group.
	 * @param newEntry
	 *            The new IPoCAddressBookEntry which replace the older one.
	 * @param operationType
	 *            CACHE_FOR_CONTACTS for contacts change, or CACHE_FOR_GROUPS
	 *            for group name change or group member name change.
	 */
	void update(final String uniqueIdOfTheChangedEntry,
			final IPoCAddressBookEntry newEntry, final int operationType);

	/**
	 * update favorite attribute of local cache.
	 * 
	 * @param entryType
	 *            contact or group entry type
	 * 
	 * @param isFavorite
	 *            true if the entry is added to favorites, false if removed
	 * 
	 * @param n
	 *            NANPNumber for contact, or group Id for group. which helps to
	 *            find the corresponding contact or group in the stored cache.
	 */
	void setIsFavoriteAttribute(int entryType, boolean isFavorite, String n);

	/**
	 * update the local cache by changing the name of a member of the
	 * particular group, specified by <code>uniqueIdOfGroup</code>.
	 * 
	 * @param uniqueIdOfGroup
	 *            The uniqueId of the group , in which the member name is
	 *            changed/renamed.
	 * @param memberToBeUpdated
	 *            this obejct of IPoCAddressBookEntry represent the member
	 *            which is to be renamed.
	 * @param origName
	 *            The old name which is replaced by new name.
	 * @param newName
	 *            The new member name.
	 */
	void updateGroupMemberName(String uniqueIdOfGroup,
			IPoCAddressBookEntry memberToBeUpdated, String origName,
			String newName);

	/**
	 * add entries to the cache.
	 * 
	 * @param contacts
	 *            vector of IPoCAddressBookEntry type entries either contacts or
	 *            groups. It may be an array of one.
	 * @param operationType
	 *            The operation type CACHE_FOR_CONTACTS or CACHE_FOR_GROUPS
	 */
	void add(Vector contacts, int operationType);

	/**
	 * delete the entry or entries from the stored cache.
	 * 
	 * @param contacts
	 *            vector of contacts or groups list to be deleted from stored
	 *            cache.
	 * @param operationType
	 *            The operation type CACHE_FOR_CONTACTS or CACHE_FOR_GROUPS
	 */

	void delete(Vector contacts, int operationType);

	/**
	 * @returns a POCContact at location specified by index.
	 * @param index
	 *            The postion of the IPoCContact entry in the local cache. it
	 *            shall start from 0
	 * 
	 */

	public IPoCContact getContactAt(int index);

	/**
	 * 
	 * @returns POCGroup reference at index specified by index.
	 * @param index
	 *            The postion of the IPoCGroup entry in the local cache. it
	 *            shall start from 0
	 * 
	 */

	public IPocGroup getGroupAt(int index);

	/**
	 * 
	 * @param operationType
	 *            CACHE_FOR_CONTACTS or CACHE_FOR_GROUPS
	 * @returns the Collection having IPocContact or IPocGroup list, cached in
	 *          here.
	 */

	public ICollection getCache(int operationType);

};
