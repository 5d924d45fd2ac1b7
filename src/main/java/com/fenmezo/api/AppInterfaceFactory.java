/*
 * Builds a single, lazily created registry that fetches each manager object once and hands it out
 * by enum key. The first getSingletonFactory call runs the private constructor, which fetches the
 * groups, contacts, favorites, calls, CDE lifecycle, cache and transport managers and stores each
 * in mInterfaces under its EnumAppInterface key. getInterfaceObject reads that map, and
 * getCollection asks the contacts or groups manager for its collection.
 */
package com.fenmezo.api;

import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.cache.CacheManager;
import com.fenmezo.calls.CallsManager;
import com.fenmezo.cde.CdeLifecycleManager;
import com.fenmezo.contacts.ContactsManager;
import com.fenmezo.favorites.FavoritesManager;
import com.fenmezo.groups.GroupsManager;
import com.fenmezo.util.accesory.interfaces.ITransportManager;
import com.fenmezo.util.accessory.transport.TransportManager;

import java.util.HashMap;

public class AppInterfaceFactory {

    /**
     * Stays null until the first getSingletonFactory call; every later call returns this same
     * instance.
     */
    private static AppInterfaceFactory mSelf = null;
    /**
     * Kept as a concrete type so getCollection can call getGroupsCollection without a cast.
     */
    private GroupsManager mGroupsManager = null;
    private ContactsManager mContactsManager = null;
    private IFavoritesManager mFavoritesManager = null;
    private ICallsManager mCallsManager = null;
    private IPocEngineManager mCDELifecycleManager = null;
	private ICacheManager mCacheManager = null;
	private ITransportManager mTransportManager = null;

    /**
     * The constructor fills one entry for each of the seven EnumAppInterface constants, and values
     * come back as Object for the caller to cast.
     */
    HashMap<EnumAppInterface, Object> mInterfaces = new HashMap<EnumAppInterface, Object>();

    private AppInterfaceFactory() {

        /* Create the interface singleton objects for all the interfaces */
        mGroupsManager = GroupsManager.getSingletonObject();
        mInterfaces.put(EnumAppInterface.ENUM_GROUPS_INTERFACE, mGroupsManager);

        mContactsManager = ContactsManager.getSingletonObject();
        mInterfaces.put(EnumAppInterface.ENUM_CONTACTS_INTERFACE, mContactsManager);

        mFavoritesManager = FavoritesManager.getSingletonObject();
        mInterfaces.put(EnumAppInterface.ENUM_FAVORITES_INTERFACE, mFavoritesManager);
        
        mCallsManager = CallsManager.getSingletonObject();
        mInterfaces.put(EnumAppInterface.ENUM_CALLS_INTERFACE, mCallsManager);

        mCDELifecycleManager = CdeLifecycleManager.getSingletonObject();
        mInterfaces.put(EnumAppInterface.ENUM_CDE_INTERFACE, mCDELifecycleManager);
        
        mCacheManager=CacheManager.getSingletonInstance();
        mInterfaces.put(EnumAppInterface.ENUM_CACHE_INTERFACE, mCacheManager);
        
        mTransportManager=TransportManager.getSingletonObject();
        mInterfaces.put(EnumAppInterface.ENUM_TRANSPORT_INTERFACE, mTransportManager);
    }

    public static AppInterfaceFactory getSingletonFactory() {

        if (mSelf == null)
            mSelf = new AppInterfaceFactory();

        return mSelf;
    }

    /**
     * Returns the stored object, for example an ICallsManager for ENUM_CALLS_INTERFACE; a null key
     * gives null because no null key is stored.
     */
    public Object getInterfaceObject(EnumAppInterface intfType) {

        Object intf = null;

        if (mInterfaces != null)
            intf = mInterfaces.get(intfType);

        return intf;
    }

    /**
     * ENUM_CONVERSATIONS_COLLECTION falls to the default branch and returns null, and a null
     * collectionType makes the switch throw NullPointerException.
     */
    public ICollection getCollection(EnumCollection collectionType) {

        ICollection collection = null;

        switch (collectionType) {
            case ENUM_CONTACTS_COLLECTION:
                // If the manager getter returned null, the result stays null rather than throwing.
                if (mContactsManager != null)
                    collection = mContactsManager.getContactsCollection();
                break;

            case ENUM_GROUPS_COLLECTION:
                if (mGroupsManager != null)
                    collection = mGroupsManager.getGroupsCollection();
                break;

            default:
                break;
        }

        return collection;
    }

}
