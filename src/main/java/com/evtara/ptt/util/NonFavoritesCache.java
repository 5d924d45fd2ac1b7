package com.evtara.ptt.util;

import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IIterator;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocGroup;

import java.util.Vector;

/**
 *NonFavoritesCache is used get non-favorite resources like Contacts & Groups from the cache saming engine 
 *NonFavoritesCache maintains a Vector of objects which has the non-favorites stored
 *the class has to be re-entrant, also a Singleton class.
 *Use getSingletonInstance() to get a single instance of this class
 */
public class NonFavoritesCache {

	
	//Singleton instance of this class
	private static NonFavoritesCache mSelf = null;
	
	//Vector that contains the Non-favourites.
	private Vector mObjects = new Vector();
	
	/**
	 * Collection object associated with NonFavoritesCache, the object is passed on to UI.
	 * UI uses this object only get the data from the cache. So the ICollection so created need not iterable
	 * An ICollection can be defined as a container that can hold a group of items, its a vector, etc.,
	 */
	private ICollection mCollection = new ICollection() {

		// The collection reads the vector of the instance that owns it; getNonFavorites returns
		// the collection of a separate instance holding a copy of the results.
		@Override
		public int size() {
			return mObjects.size();
		}
		
		@Override
		public IIterator iterator() {
			// Callers must use size and getItemAt; iterator always returns null.
			return null;
		}
		
		@Override
		public boolean isEmpty() {
			return mObjects.isEmpty();
		}
		
		@Override
		public Object getItemAt(int index) {
			// A negative index is not checked here and reaches Vector.get.
			if(index < mObjects.size()) {
				return mObjects.get(index);
			}
			else {
				return null;
			}
		}
		
		@Override
		public boolean contains(Object obj) {
			return mObjects.contains(obj);
		}
	};
	
	/**
	 * Default constructor.
	 */
	private NonFavoritesCache() {

	}

	
	/**
	 * A re-entrant, Singleton class creation is performed.
	 * @return instance of NonFavoritesCache class.
	 */
	public static synchronized NonFavoritesCache getSingletonInstance() {
		
		if(mSelf == null) {
			mSelf = new NonFavoritesCache();
		}
		
		return mSelf;
	}


	/**
	 * This method is used to get the non favourites of the type type.
	 * 
	 * The methods can be used to get the Non-Favourites of EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT
	 * and EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP type
	 * @param type type of the resource which whose Non-Favorites are needed.
	 * @return the non-favourite resources.
	 */
	
	public synchronized ICollection getNonFavorites(EnumAddressBookEntryType type) {
		// The vector is cleared before filling so repeated calls do not pile up duplicates. Any
		// other type, or a failure part way, returns a collection that is empty or partly filled.
		try {
			/**
			 * Since we are going to be fetching the data from the cache sampling engine,
			 * and the mObjects vector in NonFavoritesCache is reused, we should clear the vector upon getting a request
			 * for non-favorites, so that the vector will not have duplicate entries.
			 */
			mObjects.clear();	
			//if the type is contact
			if(type == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT) {
				
				//gets the address book collection from the sampling cache
				
				ICollection addressBook = ((ICacheManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE)).getCache(1);

				
				//loop through the collection
				for(int index = 0; index < addressBook.size(); index++) {
					//get the address book entry
					IPoCContact contact = (IPoCContact)addressBook.getItemAt(index);

					//if it is not Favorite, then add it to the NonFavorites cache
					if(!contact.isFavourite()) {
						// Cache 1 is read as contacts; each item is cast to IPoCContact, so any
						// other item type throws and ends the loop.
						mObjects.add(contact);
					}
				}
			}
			else if(type == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP) {
				
				//gets the Groups  from the sampling cache
				ICollection groups = ((ICacheManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE)).getCache(2);

				//loop through the groups collection
				for(int index = 0; index < groups.size(); index ++) {
					
					//get the individual groups from the collection
					IPocGroup group = (IPocGroup)groups.getItemAt(index);

					//if it is not Favourite, then add it to the NonFavoriteCache
					if(!group.isFavourite()) {
						// Cache 2 is read as groups; each item is cast to IPocGroup.
						mObjects.add(group);
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		NonFavoritesCache snapshot = new NonFavoritesCache();
		snapshot.mObjects.addAll(mObjects);
		return snapshot.mCollection;
	}
}
