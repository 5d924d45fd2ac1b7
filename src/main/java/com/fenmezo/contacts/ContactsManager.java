/*
 * Bridges the PoC contact API to a native contact store reached through CdeApi: one shared
 * instance keeps a Vector of PocContact objects that a live ICollection view and a single reusable
 * iterator both read. getStoredContacts rebuilds that Vector from the native store, converting
 * member type, presence and privilege into API enums, then sorts it and hands it to CacheManager.
 * addContacts, deleteContacts and updateContactInfo act on the native store under one fixed group
 * ID and leave the Vector alone, so their effect shows only after the next getStoredContacts.
 * Native KN_ERROR codes are mapped to EnumErrorType; exceptions are printed, not thrown.
 */
package com.fenmezo.contacts;

import com.evtara.ptt.util.GenericComparator;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.MDNUtil;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_MEMBER_PRIVILEGE;
import com.kn.jni.KN_MEMBER_TYPE;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.KN_MemberInfo;
import com.kn.jni.KN_MemberInfo_Array;
import com.kn.jni.KN_PRESENCE_STATUS;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumPrivilegeType;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IContactsManager;
import com.fenmezo.api.interfaces.IIterator;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.cache.CacheManager;

import java.util.Collections;
import java.util.Vector;

/*****************************************************************/
/*
/*			  ContactsManager.java
/*
/* This Singleton class implements the IContactsManager interface
/* provided in the PoC API.
/*
/*
/*****************************************************************/

public class ContactsManager implements IContactsManager {

	private static ContactsManager mSelf = null;
	/**
	 * The one list behind both mContactsCollection and mContactsIterator; getStoredContacts clears
	 * and refills it in place, so views handed out earlier see the new contents.
	 */
	private Vector mContacts = null;
	private ICollection mContactsCollection = null;
	private ContactsIterator mContactsIterator = null;
	private final static String TAG = "com.fenmezo.contacts.ContactsManager";
	/**
	 * Group ID passed to every native add, delete, rename and member-info call in this class.
	 */
	private final static String CONTACT_GROUP_ID = "11111111111";
	
	/**
	 * Private so getSingletonObject is the only way to get an instance; the iterator is made after
	 * the collection, which works because iterator() only reads that field when it is called.
	 */
	private ContactsManager() {
		mContacts = new Vector();

		mContactsCollection = new ICollection() {
			public boolean contains(Object obj) {return mContacts.contains(obj);}
			// Returns null when the list is empty or the index is at or past the end, e.g. with
			// three contacts index 3 gives null instead of throwing.
			public Object getItemAt (int index) {
				Object obj = null;

				int size = mContacts.size();

				if (size > 0) {
					if (index < size) {
						obj = mContacts.get (index);
					}
				}
				
				return obj;
			}

			public boolean isEmpty() {
				return mContacts.isEmpty();
			}

			public IIterator iterator() {
				// Every call returns the same iterator object, rewound to the start.
				mContactsIterator.reset();
				return mContactsIterator;
			}

			public int size() {
				return mContacts.size();
			}
		};
		mContactsIterator = new ContactsIterator(); 
	}
	
	/**
	 * Synchronized so two threads calling at once can't each create an instance.
	 */
	public static synchronized ContactsManager getSingletonObject () {
		if (mSelf == null) {
			mSelf = new ContactsManager();
		}

		return mSelf;
	}
	
	public ICollection getContactsCollection () {
		return mContactsCollection;
	}

    /**
     * Reads the count through a native int pointer; the status is logged but not checked, and any
     * exception yields 0, which getStoredContacts treats as an empty store.
     */
    private int getNumberOfCdeContacts ()
    {
    	int numberOfContacts = 0;
    	try {
    		SWIGTYPE_p__KN_ERROR status = CdeApi.new_KN_ERROR ();
    		intp intPtr = new intp();

    		CdeApi.KN_GetNumOfContactMembers (intPtr.cast(), status);
    		Logger.e (TAG, "KN_GetNumOfContactMembers: " + CdeApi.get_enum_KN_ERROR(status));
    		Logger.e (TAG, "Contacts Count: " + intPtr.value());
    		numberOfContacts = intPtr.value();
    	} catch (Exception e) {
			e.printStackTrace();
    	}
    	return numberOfContacts;
	}
	

    /**
     * Builds a native member array from each contact's name and ID (the ID becomes the phone
     * number) and adds it in one call; on success it copies back each URI and asks the store for
     * the stored phone number, saving it raw and NANP-formatted on the contact. Elements must be
     * PocContact; anything else throws ClassCastException, which ends as ENUM_FAILURE.
     */
    public EnumErrorType addContacts (Vector contacts) {
		KN_MemberIdentity member;
    	try {
			if (contacts == null) {
				return EnumErrorType.ENUM_FAILURE;
			}

			if (contacts.size() == 0) {
				return EnumErrorType.ENUM_FAILURE;
			}

			int numberOfContacts = contacts.size();
			KN_MemberIdentity_Array membersArray = new KN_MemberIdentity_Array(numberOfContacts);
	    	for (int i = 0; i < numberOfContacts; i++) {
	    		PocContact contact = (PocContact) contacts.elementAt(i);
	    		member = new KN_MemberIdentity ();
	    		member.setName(contact.getName());
	    		member.setPhoneNumber(contact.getId());
	    		membersArray.setitem(i, member);
	    	}
			
    		// This status object is reused for each KN_GetMemberInfo call below, so its value is
    		// read right after each call.
    		SWIGTYPE_p__KN_ERROR status = CdeApi.new_KN_ERROR ();
            CdeApi.KN_AddMembers (CONTACT_GROUP_ID, numberOfContacts, membersArray.cast(), status);
            int errorCode = CdeApi.get_enum_KN_ERROR(status);
            Logger.e (TAG, "KN_AddMembers: " +errorCode );
            KN_ERROR addMemberError = KN_ERROR.swigToEnum(errorCode);
            // Four native errors have their own API codes; any other code falls through to
            // ENUM_FAILURE at the end.
            if (addMemberError ==KN_ERROR.KN_SUCCESS)
            {
            	for (int i=0;i<numberOfContacts;++i)
	    		{
	    			PocContact contact = (PocContact) contacts.elementAt(i);
	    			// The URI comes from the same array element passed to KN_AddMembers, so it is
	    			// whatever the native call left there.
	    			KN_MemberIdentity identity = membersArray.getitem(i);
	    			if (identity != null)
	    			{
	    				String uri = identity.getUri();
	    				contact.setTelUri(uri);
	    				// A failure here only skips the number refresh for this one contact; the
	    				// loop goes on and the add still reports success.
	    				try
	    				{
	    					KN_MemberInfo memberInfo 			= new KN_MemberInfo ();
	    					CdeApi.KN_GetMemberInfo (CONTACT_GROUP_ID, uri, memberInfo, status);
	    					errorCode = CdeApi.get_enum_KN_ERROR(status);
	    		            Logger.e (TAG, "---- KN_GetMemberInfo : " +errorCode );
	    		            KN_ERROR getMemberError = KN_ERROR.swigToEnum(errorCode);
	    		            if (getMemberError == KN_ERROR.KN_SUCCESS)
	    		            {
	    		            	KN_MemberIdentity memberIdentity 	= memberInfo.getMemberIdentity();
	    		            	String phoneNumber 					= memberIdentity.getPhoneNumber();
	    		            	if (phoneNumber!=null)
	    		            	{
	    		            		Logger.d(TAG, "---- CDE Returned Number = " + phoneNumber);
	    		            		contact.setNumber(phoneNumber);
	    		            		phoneNumber = MDNUtil.getInstance().NANPformating(phoneNumber);
	    		            		contact.setNANPNumber(phoneNumber);
	    		            	}
	    		            }
	    				}
	    				catch (Exception ie)
	    				{
	    					ie.printStackTrace();
	    				}
	    			}
	    		}
	    		return EnumErrorType.ENUM_SUCCESS;
            }
            else if (addMemberError == KN_ERROR.KN_MEMBER_ALREADY_EXISTS)
            {
            	return EnumErrorType.ENUM_ENTRY_ALREADY_EXISTS;
            }
            else if (addMemberError == KN_ERROR.KN_CANNOT_ADD_SELF_URI)
            {
            	return EnumErrorType.ENUM_CANNOT_ADD_SELF;
            }
            else if (addMemberError == KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED)
            {
            	return EnumErrorType.ENUM_MAX_CONTACT_LIMIT_REACHED;
            }
            else if (addMemberError == KN_ERROR.KN_INVALID_NUMBER_SIZE)
            {
            	return EnumErrorType.ENUM_INVALID_NUMBER_SIZE;
            }
    	}
		catch (Exception e) {
			e.printStackTrace();
		}

		return EnumErrorType.ENUM_FAILURE;
    }


    /**
     * Synchronized so two rebuilds can't interleave on the shared list. Clears the list, sizes a
     * native array from the store's count and converts each returned entry that has a non-empty
     * phone number into a PocContact. The list is then sorted and pushed to CacheManager; the
     * returned collection is the same live view every time.
     */
    public synchronized ICollection getStoredContacts ()
    {
    	try {
    		Logger.d (TAG, "------ IContactsManager:getStoredContacts() ------");

    		if (mContacts != null) {
    			mContacts.clear();
    		}

    		PocContact obj = null;
    		KN_ERROR readMemberINfoError = null;
    		SWIGTYPE_p__KN_ERROR swigContactsError = CdeApi.new_KN_ERROR ();
    		int errorCode;
    		int numberOfCdeContacts = getNumberOfCdeContacts();
    		// With a zero count the cache is still refreshed, with the now empty list, before
    		// returning.
    		if (numberOfCdeContacts == 0 && mContacts!= null)
    		{
    			Logger.d (TAG, "------ No Contacts Present ------");
    			CacheManager.getSingletonInstance().refreshCache(mContacts, 1);
    			return mContactsCollection;
    		}
    		KN_MemberInfo_Array contacts_array = new KN_MemberInfo_Array(numberOfCdeContacts);

    		// The slots are filled with fresh objects before the native call, and results are then
    		// read back from these same objects.
    		for(int loop_i=0;loop_i<numberOfCdeContacts;++loop_i)
    		{
    			KN_MemberInfo contactData = new KN_MemberInfo ();
    			contacts_array.setitem(loop_i, contactData);
    		}

    		CdeApi.KN_GetAllContactsInfo (numberOfCdeContacts, contacts_array.cast(), swigContactsError );
    		errorCode = CdeApi.get_enum_KN_ERROR(swigContactsError);

    		Logger.e (TAG, "KN_GetAllContactsInfo Error code: " + errorCode);

    		readMemberINfoError = KN_ERROR.swigToEnum(errorCode);

    		// If the bulk read fails no contact is added, but the code below still sorts and
    		// caches the empty list.
    		if (readMemberINfoError == KN_ERROR.KN_SUCCESS)
    		{

    			for (int i=0;i<numberOfCdeContacts; ++i)
    			{
    				// A NullPointerException from one entry, e.g. a null identity or name, drops
    				// only that entry.
    				try {
    					KN_MemberInfo contactData = contacts_array.getitem(i);

    					KN_MEMBER_TYPE memberType = contactData.getMembertype();

    					KN_MemberIdentity memberIdentity = contactData.getMemberIdentity();
    					String number = memberIdentity.getPhoneNumber();
    					String phoneUri = memberIdentity.getUri();

    					if (number!=null && number.length() >0) {
    						Logger.d (TAG, "CDE: Contact Number: " + number);

    						obj = new PocContact ();
							obj.setNumber (number);
							number = MDNUtil.getInstance().NANPformating(number);
							obj.setNANPNumber (number);
							obj.setTelUri(phoneUri);

							byte[] nameByte = memberIdentity.getName().getBytes();
							String contactName = new String(nameByte);
							obj.setName(contactName);

							boolean favoriteStatus;
							// One native favourite lookup per contact, so a store of n contacts
							// makes n extra calls.
							favoriteStatus = isFavorite(phoneUri);
							obj.setFavourite(favoriteStatus);

							Logger.d (TAG, "---- KN_MEMBER_TYPE:  " + memberType.toString());

							// A member type outside these four leaves the subscription type unset
							// by this code.
							if (memberType ==KN_MEMBER_TYPE.KN_MEMBER_TYPE_CORPORATE)
							{
								obj.setSubscriptionType(EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION);
							}
							else if (memberType ==KN_MEMBER_TYPE.KN_MEMBER_TYPE_PUBLIC)
							{
								obj.setSubscriptionType(EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION);
							}
							else if (memberType ==KN_MEMBER_TYPE.KN_MEMBER_TYPE_PUBLIC_CORPORATE)
							{
								obj.setSubscriptionType(EnumEntrySubscription.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION);
							}
							else if (memberType == KN_MEMBER_TYPE.KN_MEMBER_TYPE_INVALID)
							{
								obj.setSubscriptionType(EnumEntrySubscription.ENUM_INVALID);
							}

							KN_PRESENCE_STATUS presenceStatus = contactData.getMembericontype();
							Logger.e (TAG, "Member uri " +number+"\t"+ presenceStatus);

							// Any status other than available or do-not-disturb maps to offline.
							if (presenceStatus== KN_PRESENCE_STATUS.KN_ICON_AVAILABLE)
							{
								obj.setPresence(EnumPresence.ENUM_PRESENCE_AVAILABLE);
							}
							else if (presenceStatus== KN_PRESENCE_STATUS.KN_ICON_DND)
							{
								obj.setPresence(EnumPresence.ENUM_PRESENCE_DND);
							}
							else
							{
								obj.setPresence(EnumPresence.ENUM_PRESENCE_OFFLINE);
							}

							KN_MEMBER_PRIVILEGE memberPrivilege = contactData.getMPrivilege();
							Logger.e (TAG, "memberPrivilege" + memberPrivilege);

							if (memberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_INVALID)
							{
								obj.setMemberPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_INVALID);
							}
							else if (memberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_NORMAL)
							{
								obj.setMemberPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_NORMAL);
							}
							else if (memberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_SUPERVISOR)
							{
								obj.setMemberPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR);
							}
							else if (memberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_DISPATCHER)
							{
								obj.setMemberPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_DISPATCHER);
							}

							if (mContacts!=null)
							{
								mContacts.add(obj);
							}
    					} //end if (number!= null
    				} catch (NullPointerException ne) {
    					ne.printStackTrace();
    				}//end try
    			}// end for loop
    		}//end if error ==success
    		// Sorted with the address-book comparator so callers and the cache see an ordered
    		// list.
    		if (mContacts!= null) {
    			Collections.sort(mContacts,new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));
    		}
			CacheManager.getSingletonInstance().refreshCache(mContacts, 1);
    	} catch (Exception e) {
			e.printStackTrace();
    	}

    	return mContactsCollection;
    }

    /**
     * Deletes by tel URI, so each element must be an IPoCContact whose URI was set, e.g. by
     * addContacts or getStoredContacts. Only the native store changes; the shared list keeps the
     * deleted contacts until the next getStoredContacts.
     */
    public EnumErrorType deleteContacts (Vector contacts) {

    	if (contacts == null) {
    		return EnumErrorType.ENUM_FAILURE;
    	}

    	if (contacts.size() == 0) {
    		return EnumErrorType.ENUM_FAILURE;
    	}

    	try {
        	IPoCContact tmp = null;
	    	String[] contactIds = new String[contacts.size()];
	    	for (int i = 0; i < contactIds.length; i++) {
	    		tmp = (IPoCContact) contacts.elementAt(i);
	    		contactIds[i] = tmp.getTelUri();
	    	}

    		SWIGTYPE_p__KN_ERROR status = CdeApi.new_KN_ERROR ();
			CdeApi.KN_DeleteMembers (CONTACT_GROUP_ID, contactIds.length, contactIds, status);
			int errorCode = CdeApi.get_enum_KN_ERROR(status);
			Logger.e (TAG, "KN_DeleteContacts Error code: " +errorCode );
			KN_ERROR deleteContactsError = KN_ERROR.swigToEnum(errorCode);
			if (deleteContactsError == KN_ERROR.KN_SUCCESS) {
        		return EnumErrorType.ENUM_SUCCESS;
        	} else {
        		return EnumErrorType.ENUM_FAILURE;
        	}
    	} catch (Exception e) {
			e.printStackTrace();
    	}

    	return EnumErrorType.ENUM_FAILURE;
    }

    /**
     * Renames the member whose tel URI is given; a null name or URI is rejected before any native
     * call.
     */
    public EnumErrorType updateContactInfo (String name, String telUri) {
    	try {
    		if (telUri == null) {
    			return EnumErrorType.ENUM_FAILURE;
    		}

    		if (name == null) {
    			return EnumErrorType.ENUM_FAILURE;
    		}

    		SWIGTYPE_p__KN_ERROR status = CdeApi.new_KN_ERROR ();
            CdeApi.KN_SetMemberName (CONTACT_GROUP_ID, telUri, name, status);
            int errorCode = CdeApi.get_enum_KN_ERROR(status);
            Logger.e (TAG, "KN_SetMemberName Error code: " +errorCode );
            KN_ERROR setMemberNameError = KN_ERROR.swigToEnum (errorCode);
            if (setMemberNameError == KN_ERROR.KN_SUCCESS) {
        		return EnumErrorType.ENUM_SUCCESS;
        	} else {
        		return EnumErrorType.ENUM_FAILURE;
        	}
    	} catch (Exception e) {
			e.printStackTrace();
    	}

    	return EnumErrorType.ENUM_FAILURE;
    }

    /**
     * Sets the entry type so the new object is marked as a contact; nothing is stored until it is
     * passed to addContacts.
     */
    public IPoCContact getNewPocContactInstance () {
		IPoCContact obj = new PocContact ();
		obj.setType (EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT);
    	return obj;
    }

    /**
     * Any native result of 1 or more counts as favourite; exceptions and results of 0 or below
     * give false.
     */
    public boolean isFavorite (String contactTelUri) {
    	try {
    	SWIGTYPE_p__KN_ERROR status = CdeApi.new_KN_ERROR ();
        short favStatus = CdeApi.KN_IsFavorite (contactTelUri, status);
        if (favStatus >=1) {
        	return true;
        }
    	} catch (Exception e) {
			e.printStackTrace();
    	}
    	return false;
    }

    /**
     * Walks the shared list by index; getNext advances the position and hasNext reports whether
     * elements remain past it.
     */
    private class ContactsIterator implements IIterator
    {
		/**
		 * Shared by every caller of iterator(), so two walks at once move the same position.
		 */
		private int mIndex = 0;

		/**
		 * The index is bumped before get runs, so calling past the end throws
		 * ArrayIndexOutOfBoundsException and still moves the position; check hasNext first.
		 */
		public Object getNext() {
			return mContacts.get(mIndex++);
		}

		public boolean hasNext() {
			return mIndex < mContacts.size();
		}

		/**
		 * Reset moves the iterator position back to the start of the shared contact list.
		 */
		public void reset() {
			mIndex = 0;
		}
    }
}
