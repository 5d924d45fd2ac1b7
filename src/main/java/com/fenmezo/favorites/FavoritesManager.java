/*
 * Keeps the favourite contacts and groups in step between the native CdeApi layer and the
 * CacheManager cache. addFavorite and removeFavorite send an entry to the native layer and, only
 * when it reports success, set or clear the favourite flag on the matching cache entry.
 * getFavoritesContacts and getFavoritesGroups rebuild a Vector from the cache by that flag, sort
 * it, and return a fixed ICollection view over it. Each view and its iterator are single shared
 * instances tied to this singleton's Vectors, so every rebuild resets the cursor that all callers
 * see.
 */
package com.fenmezo.favorites;

import com.evtara.ptt.util.GenericComparator;
import com.evtara.ptt.util.Logger;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_FAVORITE_TYPE;
import com.kn.jni.KN_FavoriteEntry;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IIterator;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.cache.CacheManager;

import java.util.Collections;
import java.util.Vector;

public class FavoritesManager implements IFavoritesManager {


	private static FavoritesManager mSelf = null;
	private static final String TAG = FavoritesManager.class.getName();
	public static final String CONTACT_GROUP_ID = "11111111111";
	
	private FavoritesManager()
	{
		
	}

	
	/**
	 * Synchronized so that concurrent first calls create only one instance; later calls return
	 * that same object.
	 */
	public synchronized static  FavoritesManager getSingletonObject() {
		if (mSelf == null)
			mSelf = new FavoritesManager();
		return mSelf;
	}
	
		

	
	/**
	 * Each Vector stays null until its first getFavorites call; the collection views and iterators
	 * treat null as having no items.
	 */
	private Vector mFavoritesContacts = null;
	private Vector mFavoritesGroups = null;
	
	
	
	
	/*
	 * Classes implementing IIterator and ICollection Interface,
	 * These will be used by other modules
	 */
	
	private IIterator mFavoritesContactsIterator = new IIterator()
	{
		// This cursor is shared by every caller of iterator(), and getFavoritesContacts resets it
		// to 0 on each rebuild.
		private int mIndex = 0;
	
		// reset rewinds to the first element of the backing Vector.
		public void reset() {
			mIndex = 0;
		}
	
		public boolean hasNext() {
			if (mFavoritesContacts != null)
				return mIndex < mFavoritesContacts.size();
			
			return false;
		}
	
		// Returns the current element and advances to the next one.
		public Object getNext() {
			// getNext does not check bounds, so callers must test hasNext first; reading past the
			// end makes Vector.get throw.
			if (mFavoritesContacts != null)
				return mFavoritesContacts.get(mIndex++);
			
			return null;
		}
	};
	
	
	private IIterator mFavoritesGroupsIterator = new IIterator()
	{
		private int mIndex = 0;
	
		public void reset() {
			mIndex = 0;
		}
	
		public boolean hasNext() {
			if (mFavoritesGroups != null)
				return mIndex < mFavoritesGroups.size();
			
			return false;
		}
	
		public Object getNext() {
			if (mFavoritesGroups != null)
				return mFavoritesGroups.get(mIndex++);
			
			return null;
		}
	};
	
	/**
	 * This view reads mFavoritesContacts live, so a caller holding it sees the latest rebuild
	 * without fetching it again.
	 */
	private ICollection mFavoritesContactsCollection = new ICollection()
	{
	
		public int size() {
			return mFavoritesContacts != null ? mFavoritesContacts.size(): 0;
		}
	
		public IIterator iterator() {
			return mFavoritesContactsIterator;
		}
	
		public boolean isEmpty() {
			return mFavoritesContacts != null ? mFavoritesContacts.isEmpty() : false;
		}
	
		public Object getItemAt(int index)
		{
			return mFavoritesContacts != null ? mFavoritesContacts.get(index) : null;
		}
	
		public boolean contains(Object obj) {
			return mFavoritesContacts != null ? mFavoritesContacts.contains(obj) : false;
		}	
	};
	
	
	private ICollection mFavoritesGroupsCollection = new ICollection()
	{
	
		public int size() {
			return mFavoritesGroups != null ? mFavoritesGroups.size(): 0;
		}
	
		public IIterator iterator() {
			return mFavoritesGroupsIterator;
		}
	
		public boolean isEmpty() {
			return mFavoritesGroups != null ? mFavoritesGroups.isEmpty() : false;
		}
	
		public Object getItemAt(int index)
		{
			return mFavoritesGroups != null ? mFavoritesGroups.get(index) : null;
		}
	
		public boolean contains(Object obj) {
			return mFavoritesGroups != null ? mFavoritesGroups.contains(obj) : false;
		}	
	};

	
	/*
	 * This method returns a Collection of all Favourite Contacts
	 * It creates the Vector from the address book entry cache for all
	 * those which have favourite flag set
	 */
	public ICollection getFavoritesContacts() {
		try
		{
			IPoCContact pocContact = null;
			if (mFavoritesContacts == null)
				mFavoritesContacts = new Vector();
			else
				mFavoritesContacts.clear();
			
			mFavoritesContacts.removeAllElements();
			mFavoritesContactsIterator.reset();
			
			// Cache 1 holds the contact entries, and each item is cast to IPoCContact. An item of
			// another type throws ClassCastException, which the catch below handles, leaving the
			// Vector partly filled and unsorted.
			ICollection entries = CacheManager.getSingletonInstance().getCache(1);
			int size = entries.size();
			for (int i = 0; i < size; i++)
			{
				pocContact = (IPoCContact)entries.getItemAt(i);
				if (pocContact.isFavourite())
					mFavoritesContacts.add(pocContact);
			}	
			// The order is whatever GenericComparator defines for address book entries.
			Collections.sort(mFavoritesContacts, new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));
		}
		catch (Exception e)
		{
			// On any failure the stack trace is printed, and the same collection is still returned
			// with whatever was added before the error.
			e.printStackTrace();
		}
		
		return mFavoritesContactsCollection;
	}
	
	
	/*
	 * Private Method to get the size of a Contact Group
	 */
	private int getSize(String gId)
	{			
		int numOfGrpMembers = 0;
		try
		{
			// kError is a native error handle that the call fills in; get_enum_KN_ERROR reads its
			// code back.
			SWIGTYPE_p__KN_ERROR kError = CdeApi.new_KN_ERROR();
			intp numofgrpmembers= new intp();
			CdeApi.KN_GetNumOfGroupMembers(gId, numofgrpmembers.cast(), kError);
			Logger.e(TAG , "KN_GetNumOfGroupMembers: " + CdeApi.get_enum_KN_ERROR(kError));
			Logger.e(TAG , "Members Count: " + numofgrpmembers.value());
			
			// The count is taken without checking kError; 0 comes back only when an exception is
			// thrown before this line.
			numOfGrpMembers = numofgrpmembers.value();
			
		}
		catch (java.lang.Exception ex)
		{
			ex.printStackTrace();
		}
		
		return numOfGrpMembers;
		
	}
	
	/*
	 * Method to add the Favorite Contact to MPoC Service
	 */
	@Override
	public EnumErrorType addFavorite(String favId, EnumFavType favType) {
		
		try
		{
			// A null id fails before any native call is made.
			if (favId == null)
				return EnumErrorType.ENUM_FAILURE;
			
			KN_FavoriteEntry favEntry  = new KN_FavoriteEntry();
			favEntry.setEntryId(favId);
			// Any favType other than EnumFavIsContact, including null, is sent as a group entry.
			if (favType == EnumFavType.EnumFavIsContact)
				favEntry.setEntryType(KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_CONTACT);
			else
				favEntry.setEntryType(KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_GROUP);
			
			SWIGTYPE_p__KN_ERROR kError = CdeApi.new_KN_ERROR();
			CdeApi.KN_AddToFavorites(favEntry, kError);
			
			int errorcode = CdeApi.get_enum_KN_ERROR(kError);
			Logger.e(TAG , "KN_AddToFavorites; Error code: " + errorcode + " " + favId + " " + favId.length());
			KN_ERROR error = KN_ERROR.swigToEnum(errorcode);
			// The cache flag is changed only after native success, so a rejected add leaves the
			// cache untouched. For example, a contact add that returns KN_SUCCESS sets the flag in
			// cache 1 and yields ENUM_SUCCESS, while KN_MAX_FAVORITE_GROUP_REACHED yields
			// ENUM_MAX_FAVORITE_GROUP_REACHED and changes nothing.
			if (error == KN_ERROR.KN_SUCCESS)
			{
				if (favType == EnumFavType.EnumFavIsContact)
					CacheManager.getSingletonInstance().setIsFavoriteAttribute(1,true, favId);
				else
					CacheManager.getSingletonInstance().setIsFavoriteAttribute(2,true, favId);
				return EnumErrorType.ENUM_SUCCESS;
			}
			else if (error == KN_ERROR.KN_MAX_FAVORITE_CONTACT_REACHED)
				return EnumErrorType.ENUM_MAX_FAVORITE_CONTACT_REACHED;
			else if (error == KN_ERROR.KN_MAX_FAVORITE_GROUP_REACHED)
				return EnumErrorType.ENUM_MAX_FAVORITE_GROUP_REACHED;
			else
				return EnumErrorType.ENUM_FAILURE;
			
		}
		catch (java.lang.Exception ex)
		{
			ex.printStackTrace();
		}
		
		return EnumErrorType.ENUM_FAILURE;
	}

	
	
	/*
	 * Method to remove the Favorite Contact from MPoC Service
	 */
	public EnumErrorType removeFavorite(String favId, EnumFavType favType)
	{
		try
		{
			if (favId == null)
				return EnumErrorType.ENUM_FAILURE;
			
			SWIGTYPE_p__KN_ERROR kError = CdeApi.new_KN_ERROR();
			// Only the id is sent to the native layer, and favType decides which cache's flag is
			// cleared afterwards. Unlike addFavorite, every non-success code maps to ENUM_FAILURE.
			CdeApi.KN_RemoveFromFavorites(favId, kError);
			
			int errorcode = CdeApi.get_enum_KN_ERROR(kError);
			Logger.e(TAG , "KN_RemoveFromFavorites; Error code: " + errorcode);
			KN_ERROR error = KN_ERROR.swigToEnum(errorcode);
			if (error == KN_ERROR.KN_SUCCESS)
			{
				if (favType == EnumFavType.EnumFavIsContact)
					CacheManager.getSingletonInstance().setIsFavoriteAttribute(1,false, favId);
				else
					CacheManager.getSingletonInstance().setIsFavoriteAttribute(2,false, favId);
				return EnumErrorType.ENUM_SUCCESS;
			}
			
		}
		catch (java.lang.Exception ex)
		{
			ex.printStackTrace();
		}
		
		return EnumErrorType.ENUM_FAILURE;
	}
	
	
	/*
	 * This method returns a Collection of all Favourite Groups
	 * It creates the Vector from the address book entry cache for all
	 * those which have favourite flag set
	 */
	public ICollection getFavoritesGroups() {
		try
		{
			IPocGroup pocGroup = null;
			if (mFavoritesGroups == null)
				mFavoritesGroups = new Vector();
			else
				mFavoritesGroups.clear();
			
			mFavoritesGroups.removeAllElements();
			mFavoritesGroupsIterator.reset();
			
			// Cache 2 holds the group entries, and each item is cast to IPocGroup. The rebuild
			// clears the Vector, refills it, sorts it, and resets the iterator, the same as for
			// contacts.
			ICollection entries = CacheManager.getSingletonInstance().getCache(2);
			int size = entries.size();
			for (int i = 0; i < size; i++)
			{
				pocGroup = (IPocGroup)entries.getItemAt(i);
				
				if (pocGroup.isFavourite())
					mFavoritesGroups.add(pocGroup);
			}
			Collections.sort(mFavoritesGroups, new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return mFavoritesGroupsCollection;
	}

	
}
