/*
 * Keeps an in-memory cache of address-book contacts and groups in two Vectors, behind a single
 * lazily created instance. Type code 1 selects contacts and 2 selects groups; other codes are
 * ignored by the mutators and give null from getCache. add, delete, refreshCache and the update
 * methods change the Vectors directly, and add and update re-sort afterwards. getCache and the
 * lookup methods read through two live ICollection views, each with one shared iterator that
 * iterator() rewinds. Most methods catch exceptions and log or print them instead of throwing, so
 * a failure partway through leaves earlier changes in place.
 */
package com.fenmezo.cache;

import com.evtara.ptt.util.GenericComparator;
import com.evtara.ptt.util.ImageColorCacheHelper;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.MDNUtil;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IIterator;
import com.fenmezo.api.interfaces.IPoCAddressBookEntry;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.api.interfaces.IPocGroupMember;
import com.fenmezo.contacts.PocContact;
import com.fenmezo.groups.PocGroup;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

public class CacheManager implements ICacheManager {
    private static final String TAG = "com.fenmezo.cache.CacheManager";

    /**
     * Filled on the first call to getSingletonInstance; every later call returns this same object.
     */
    private static CacheManager mSelf = null;
    /**
     * refreshCache replaces this Vector with a new one, so a reference to the old Vector stops
     * following the cache; the collection views do follow it because they read the field on each
     * call.
     */
    private Vector mContacts = null;
    private Vector mGroups = null;
    /**
     * Live view over mContacts rather than a copy; mPosition is the single read position used by
     * its iterator, shared by every caller.
     */
    private ICollection mContactsCollection = new ICollection() {
        private int mPosition = 0;
        private IIterator mIterator = new IIterator() {

            @Override
            public void reset() {
                // Resetting this iterator moves the read position back to the first item.
                mPosition = 0;
            }
            
            @Override
            public boolean hasNext() {
                // A null list reports no further items instead of throwing.
                return ((mContacts != null) ? mPosition < mContacts.size() : false);
            }
            
            @Override
            public Object getNext() {
                // Post-increment returns the item at the current position and then advances, so
                // the first two calls after iterator() give items 0 and 1.
                return ((mContacts != null) ? mContacts.elementAt(mPosition++) : null);
            }
        };

        @Override
        public boolean contains(Object obj) {
            return ((mContacts != null) ? mContacts.contains(obj) : false);
        }

        @Override
        public Object getItemAt(int position) {
            return ((mContacts != null) ? mContacts.elementAt(position) : null);
        }

        @Override
        public boolean isEmpty() {
            return ((mContacts != null) ? mContacts.isEmpty() : false);
        }

        @Override
        public IIterator iterator() {
            // Rewinds the shared position and hands back the same iterator object each time, so
            // two loops running at once move one common position.
            mPosition = 0;
            return mIterator;
        }

        @Override
        public int size() {
            return ((mContacts != null) ? mContacts.size() : 0);
        }
    };
    
    /**
     * Same view as the contacts collection, but reading mGroups.
     */
    private ICollection mGroupsCollection = new ICollection() {
        private int mPosition = 0;
        private IIterator mIterator = new IIterator() {

            @Override
            public void reset() {
                // Resetting this iterator moves the read position back to the first item.
                mPosition = 0;
            }
            
            @Override
            public boolean hasNext() {
                return ((mGroups != null) ? mPosition < mGroups.size() : false);
            }
            
            @Override
            public Object getNext() {
                return ((mGroups != null) ? mGroups.elementAt(mPosition++) : null);
            }
        };

        @Override
        public boolean contains(Object obj) {
            return ((mGroups != null) ? mGroups.contains(obj) : false);
        }

        @Override
        public Object getItemAt(int position) {
            return ((mGroups != null) ? mGroups.elementAt(position) : null);
        }

        @Override
        public boolean isEmpty() {
            return ((mGroups != null) ? mGroups.isEmpty() : false);
        }

        @Override
        public IIterator iterator() {
            // Rewinds the one shared group read position before returning the same iterator.
            mPosition = 0;
            return mIterator;
        }

        @Override
        public int size() {
            return ((mGroups != null) ? mGroups.size() : 0);
        }
    };
    /**
     * Both lists start empty rather than null.
     */
    private CacheManager() {
        mContacts = new Vector();
        mGroups = new Vector();
    }

    /**
     * Creates the instance on first use and returns the stored one afterwards.
     */
    public static CacheManager getSingletonInstance() {
        if (mSelf == null) {
            mSelf = new CacheManager();
        }

        return mSelf;
    }

    // Cache types: 1 = contacts, 2 = groups
    @Override
    public void add(Vector contacts, int contacttype) {
        // A null or empty input Vector changes nothing, and type codes other than 1 or 2 are
        // ignored.
        try {
            if ((contacts != null) && (contacts.size() != 0)) {
                if (contacttype == 2) {
                    Logger.d(TAG, "---- Adding to Groups Cache -----");

                    if (mGroups != null) {
                        IPocGroup grp = null;
                        for (int k = 0; k < contacts.size(); k++) {
                            // Each element is cast to IPocGroup; an element of another type throws
                            // here, is caught below, and leaves the groups appended so far in the
                            // list without the sort.
                            grp = (IPocGroup) (contacts.elementAt(k));
                            mGroups.add(grp);

                        }
                        // The whole list is re-sorted after appending, so adding 3 groups to 10
                        // cached ones sorts all 13 with the address-book-entry comparator.
                        Collections.sort(mGroups,
                                new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));
                    }

                } else if (contacttype == 1) {
                    Logger.d(TAG, "---- Adding to Contacts Cache -----");

                    if (mContacts != null) {
                        IPoCContact contact = null;
                        for (int k = 0; k < contacts.size(); k++) {
                            contact = (IPoCContact) (contacts.elementAt(k));
                            contact.getId();
                            mContacts.add(contact);
                        }

                        // Re-sorts the full contact list with the same comparator as groups.
                        Collections.sort(mContacts,
                                new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));
                    }
                }
            }
        } catch (Exception err) {
            Logger.d(TAG, err);
        }
    }

    @Override
    public void delete(Vector contacts, int contacttype) {
        // For contacts the input holds contact objects matched by getId; for groups it holds plain
        // ID strings, so the two codes expect differently typed Vectors.
        try {
            if (contacts != null) {
                if (contacttype == 1) {
                    IPoCContact contact = null;

                    int currentIDsize = contacts.size();

                    for (int k = 0; k < currentIDsize; k++) {
                        contact = (IPoCContact) contacts.elementAt(k);

                        // Scans the cache for the first entry with the same ID; the break after
                        // remove means at most one cached entry goes per input item, and the loop
                        // stops before the removal shifts later indexes.
                        for (int i = 0; i < mContacts.size(); i++) {
                            PocContact pocContact = (PocContact) mContacts.elementAt(i);
                            if ((pocContact != null) && (pocContact.getId().equals(contact.getId()))) {
                                mContacts.remove(i);
                                Logger.d(TAG, "---- Removed to Contacts Cache -----");
                                break;
                            }
                        }
                    }
                } else if (contacttype == 2) {
                    String currentGroupID = null;
                    int currentGroupIDSize = contacts.size();

                    PocGroup grpListItem = null;

                    for (int i = 0; i < currentGroupIDSize; i++) {
                        for (int j = 0; j < mGroups.size(); j++) {
                            grpListItem = (PocGroup) mGroups.elementAt(j);
                            // Null IDs in the input are skipped rather than matched.
                            currentGroupID = (String) contacts.elementAt(i);

                            if (currentGroupID != null) {
                                if (currentGroupID.equals(grpListItem.getId())) {
                                    mGroups.remove(j);
                                    Logger.d(TAG, "---- Removed to Groups Cache -----");
                                    break;
                                }
                            }
                        }// for
                    }// for
                }
            }
        } catch (Exception err) {
            // Failures here go to the stack trace rather than through Logger.
            err.printStackTrace();
        }
    }

    @Override
    public ICollection getCache(int contacttype) {
        // Returns the live views, so later add, delete or refresh calls show through them without
        // calling getCache again.
        if (contacttype == 1) {
            Logger.d(TAG, "-----getCache() CACHE_FOR_CONTACTS SIZE ---" + mContactsCollection.size());
            return mContactsCollection;
        } else if (contacttype == 2) {
            Logger.d(TAG, "-----getCache() CACHE_FOR_GROUPS SIZE ---" + mGroupsCollection.size());
            return mGroupsCollection;
        } else {
            return null;
        }
    }

    @Override
    public void refreshCache(Vector newcontacts, int contacttype) {
        if (contacttype == 1) {
            try {
                // A fresh Vector is built from the caller's items, so the caller's Vector is not
                // held; a null argument leaves the cache empty, and no sort runs, so the input
                // order is kept.
                mContacts = new Vector();
                if(newcontacts != null) {
                    Iterator listitr = newcontacts.iterator();

                    while (listitr.hasNext()) {
                        mContacts.add(listitr.next());
                    }
                }

            } catch (Exception e) {
                Logger.d(TAG, e);
            }
        } else if (contacttype == 2) {
            try {
                mGroups = new Vector();
                if(newcontacts != null) {
                    Iterator listitr = newcontacts.iterator();

                    while (listitr.hasNext()) {
                        mGroups.add(listitr.next());
                    }
                }
            } catch (Exception e) {
                Logger.d(TAG, e);
            }
        }
    }

    @Override
    public void update(String telURI, IPoCAddressBookEntry updataEntry, int contactType) {
        // Nothing happens when the URI or the entry is null.
        if ((updataEntry != null) && (telURI != null)) {
            if (contactType == 1) {
                try {
                    // The incoming entry must be a PocContact; cached contacts are matched on
                    // their tel URI, not on their ID.
                    PocContact pContact = (PocContact) updataEntry;
                    ImageColorCacheHelper.getSingletonObject();
                    PocContact pocListItem = null;
                    int contactCount = mContacts.size();
                    for (int i = 0; i < contactCount; i++) {
                        pocListItem = (PocContact) mContacts.elementAt(i);
                        String telUri = pocListItem.getTelUri();
                        if ((telUri != null) && (telUri.equals(telURI))) {
                            pocListItem.setFavourite(pContact.isFavourite());
                            pocListItem.setName(pContact.getName());
                            String number = pContact.getId();
                            pocListItem.setNumber(number);
                            // The number is stored twice: as given by the entry's getId, and in
                            // the form returned by MDNUtil's NANPformating.
                            number = MDNUtil.getInstance().NANPformating(number);
                            pocListItem.setNANPNumber(number);
                            pocListItem.setPresence(pContact.getPresence());
                            pocListItem.setSubscriptionType(pContact.getSubscriptionType());
                            // Only the first contact with this tel URI is updated.
                            break;
                        }
                    }
                    Logger.d(TAG, "---- Updating Contacts Cache -----");
                    // Re-sorts because the new name can change the entry's place; this runs even
                    // when no contact matched.
                    Collections.sort(mContacts,
                            new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (contactType == 2) {
                try {
                    PocGroup pGroup = (PocGroup) updataEntry;
                    PocGroup pocListItem = null;
                    int groupCount = mGroups.size();
                    
                    for (int i = 0; i < groupCount; i++) {
                        pocListItem = (PocGroup) mGroups.elementAt(i);
                        String cachedGroupId = pocListItem.getId();
                        // For groups the telURI argument is compared with the cached group ID.
                        if ((cachedGroupId != null) && (cachedGroupId.equals(telURI))) {
                            pocListItem.setFavourite(pGroup.isFavourite());
                            pocListItem.setName(pGroup.getName());
                            pocListItem.setSubscriptionType(pGroup.getSubscriptionType());

                            // Members are copied one by one by position from the incoming group,
                            // and only when the cached group does not equal it; otherwise the
                            // existing member list stays.
                            if (!pocListItem.equals(pGroup)) {
                                pocListItem.removeAllMembers();
                                IPocGroupMember grpMember = null;
                                ICollection memberCollection = pGroup.getMembers();

                                for (int k = 0; k < memberCollection.size(); k++) {
                                    grpMember = (IPocGroupMember) memberCollection.getItemAt(k);
                                    pocListItem.addMember(grpMember);
                                }
                            }
                            break;
                        }
                    }
                    Logger.d(TAG, "---- Updating Groups Cache -----");
                    Collections.sort(mGroups,
                            new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));

                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setIsFavoriteAttribute(int contactType, boolean isFavorite, String URI) {
        // Contacts are found by tel URI and groups by ID; only the first match changes, and no
        // re-sort follows.
        if (URI != null) {
            if (contactType == 1) {
                try {
                    PocContact contact = null;
                    int size = mContacts.size();
                    for (int i = 0; i < size; i++) {
                        contact = (PocContact) mContacts.elementAt(i);
                        String telURI = contact.getTelUri();
                        if ((telURI != null) && (telURI.equals(URI))) {
                            contact.setFavourite(isFavorite);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (contactType == 2) {
                try {
                    PocGroup grp = null;
                    int size = mGroups.size();
                    for (int i = 0; i < size; i++) {
                        grp = (PocGroup) mGroups.elementAt(i);
                        String grpId = grp.getId();
                        if ((grpId != null) && (grpId.equals(URI))) {
                            grp.setFavourite(isFavorite);
                            break;
                        }
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        }
    }

    @Override
    public IPoCContact getContact(String URI) {
        // Returns the first cached contact whose tel URI equals the argument, or null.
        if (URI == null || mContacts == null) {
            return null;
        }
        try {
            IPoCContact contact = null;

            int size = mContacts.size();
            for (int i = 0; i < size; i++) {
                contact = (IPoCContact) mContacts.elementAt(i);
                // A cached contact with a null tel URI throws here; the catch below logs it and
                // the method returns null.
                if (contact.getTelUri().equals(URI)) {
                    return contact;
                }
            }

        } catch (Exception e) {
            Logger.d(TAG, e);
        }
        return null;
    }

    @Override
    public IPocGroup getGroup(String GroupID) {
    	
    	if (GroupID == null || mGroups == null)
    		return null;
    	
    	try {
    		
            IPocGroup grp = null;
            int size = mGroups.size();
            
            for (int i = 0; i < size; i++) {
            	
                grp = (IPocGroup) mGroups.elementAt(i);
                
                // A cached group with a null ID throws here and ends the search with null.
                if (grp.getId().equals(GroupID)) {
                    return grp;
                }
            }
        } catch (Exception e) {
        	
            Logger.d(TAG, e);
        }
    	
        return null;
    }

    @Override
    public void updateGroupMemberName(String GroupID, IPoCAddressBookEntry updataEntry, String memberUri, String memberName) {
        // Replaces the member list of the group with this ID using the members of updataEntry,
        // then sorts that group's members; the order of the group list itself is not re-sorted.
        if ((updataEntry != null) && (GroupID != null)) {
            try {
            	
                PocGroup pGroup = (PocGroup) updataEntry;
                PocGroup pocListItem = null;
                int groupCount = mGroups.size();
                
                for (int i = 0; i < groupCount; i++) {
                    pocListItem = (PocGroup) mGroups.elementAt(i);
                    String cachedGroupId = pocListItem.getId();
                    
                    if ((cachedGroupId != null) && (cachedGroupId.equals(GroupID))) {
                    	
                        if (pocListItem.equals(pGroup) == false) {
                            pocListItem.removeAllMembers();
                            IPocGroupMember grpMember = null;
                            ICollection memberCollection = pGroup.getMembers();

                            for (int k = 0; k < memberCollection.size(); k++) {
                                grpMember = (IPocGroupMember) memberCollection.getItemAt(k);
                                pocListItem.addMember(grpMember);
                            }
                        }

                        // The member sort runs whether or not the members were replaced.
                        pocListItem.sort();
                        break;
                    }
                }
                Logger.d(TAG, "---- Updating Groups Cache -----");
                
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

	@Override   
	public IPoCContact getContactAt(int position) {
    	try {
			
    		if(mContactsCollection == null) {
				return null;
				
			} else {
				
		    	int iSize = mContactsCollection.size();
				// Position -1 or above the size returns null at once; any other index that
				// getItemAt rejects throws, is caught, and also yields null.
				if(position == -1 || position > iSize)
					return null;
				
				return iSize > 0 ? (IPoCContact) mContactsCollection.getItemAt(position) : null;
			}
			
		} catch(Exception err) {
			
			err.printStackTrace();
		}
		
		return null;
	}

	@Override
	public IPoCContact[] getContact(String[] arrURI) {
    	try {
			IPoCContact[] arrPoCContacts = null;
			
			if(mContactsCollection == null || arrURI == null || arrURI.length == 0) {
				return null;
				
			} else {
				
				int noOfUri = arrURI.length;
				int size = mContactsCollection.size();
				// The result array runs parallel to the input, so slot i holds the contact for
				// arrURI[i].
				arrPoCContacts = new IPoCContact[noOfUri];

				for (int i = 0; i < noOfUri; i++) {
					for (int j = 0; j < size; j++) {
						IPoCContact contact = (IPoCContact) mContactsCollection.getItemAt(j);
						// The first contact whose tel URI matches fills the slot; for input "a"
						// and "x" where only "a" is cached, the result is that contact followed by
						// null.
						if(contact.getTelUri().equals(arrURI[i])) {
							arrPoCContacts[i] = contact;
							
							break;
						}
					}
				}
	    	}
	    	
			return arrPoCContacts;
			
		} catch(Exception err) {
			err.printStackTrace();
			
			return null;
		}
	}
	
	@Override
	public IPocGroup getGroupAt(int position) {
	
				try {   
					
					if(mGroupsCollection == null) {
						return null;
					} else {

						int iSize = mGroupsCollection.size();
						// Uses the same bounds rule as getContactAt, applied to the group view.
						if(position == -1 || position > iSize)
							return null;
						
						return iSize > 0 ? (IPocGroup) mGroupsCollection.getItemAt(position) : null;
					}
					
				} catch(Exception err) {
					
					err.printStackTrace();
				}
	    	
				return null;
			}
	}
