/*
 * Holds one shared list of contacts and a parallel list of Boolean selection flags, where flag i
 * belongs to contact i. setUnifiedContactList rebuilds both lists with every flag false. The mark
 * methods change the flags of matching contacts, and getContacts returns a snapshot of the
 * contacts whose flag equals the requested value. Every instance method synchronizes on the single
 * shared instance.
 */
package com.evtara.ptt.util;

import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IIterator;
import com.fenmezo.api.interfaces.IPoCAddressBookEntry;

import java.util.Vector;

public class SharedContactsCache {

	private static SharedContactsCache mSelf = null;
	private Vector mAllContacts = null, mSelectionFlags = null;
	private static final String TAG = "com.evtara.ptt.uti.SharedContactsCache";
	
	private SharedContactsCache() {
		mAllContacts = new Vector();
		mSelectionFlags = new Vector();
	}
	
	public static synchronized SharedContactsCache getSingletonInstance() {
		
		if(mSelf == null) {
			mSelf = new SharedContactsCache();
		}
		return mSelf;
	}

	public synchronized void setUnifiedContactList(ICollection contacts)
	{
		try
		{
			// Both vectors are cleared together so that the index pairing holds. A null collection
			// leaves the cache empty.
			mAllContacts.clear();
			mSelectionFlags.clear();
			if(contacts != null)
			{
				for(int c = 0; c < contacts.size(); c++) {
					mAllContacts.add(contacts.getItemAt(c));
					mSelectionFlags.add(false);
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public synchronized void markAsSelected(Vector selections)
	{
		if(selections != null)
		{
			try
			{
				for(int s = 0; s < selections.size(); s++)
				{
					Object obj = selections.get(s);
					// indexOf matches by equals and finds only the first occurrence, so later
					// duplicates keep their flag.
					int pos = mAllContacts.indexOf(obj);
		
					if(pos >= 0)
					{
						// Inserting after pos and then removing pos replaces one flag in place:
						// flags [F,F,F] with pos 1 become [F,F,T,F], then [F,T,F].
						mSelectionFlags.add(pos+1, true);
						mSelectionFlags.remove(pos);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	public synchronized void markEntriesAsSelected(Vector selections)
	{
		if(selections != null)
		{
			try
			{
				for(int s = 0; s < selections.size(); s++)
				{
					IPoCAddressBookEntry selectedEntry = (IPoCAddressBookEntry)selections.get(s);
					for(int j =0; j < mAllContacts.size(); j++)
					{
						IPoCAddressBookEntry contactEntry = (IPoCAddressBookEntry)mAllContacts.get(j);
						// Entries match by id rather than by equals, and only the first contact
						// with that id is marked. An exception ends the loop, but flags already
						// set stay set.
						if(selectedEntry.getId().equals(contactEntry.getId()))
						{
							mSelectionFlags.add(j+1, true);
							mSelectionFlags.remove(j);
							break;
						}
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public synchronized void markAsUnselected(Vector selections)
	{
		if(selections != null)
		{
			try
			{
				for(int s = 0; s < selections.size(); s++)
				{
					Object obj = selections.get(s);
					int pos = mAllContacts.indexOf(obj);
		
					if(pos >= 0)
					{
						mSelectionFlags.add(pos+1, false);
						mSelectionFlags.remove(pos);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public synchronized ICollection getContacts(boolean selected)
	{
		ICollection collection = null;

		try {
			
			Vector	selectedContacts;
			
			selectedContacts = new Vector();
			
			for(int c = 0; c < mAllContacts.size(); c++) {
				// Relies on each contact having a flag at the same index, which
				// setUnifiedContactList ensures.
				boolean isSelected = ((Boolean)mSelectionFlags.get(c)).booleanValue();
				
				if(isSelected == selected) {
					selectedContacts.add(mAllContacts.get(c));
				}
			}
			
			// The collection reads a vector built here, so later marks do not change it. Its
			// iterator returns null and out-of-range indexes give null. If building fails, the
			// method returns null.
			collection = new ICollection() {
				
				@Override
				public IIterator iterator() {
					
					return null;
				}
				
				@Override
				public Object getItemAt(int index) {
					
					if(index >= 0 && index < selectedContacts.size()) {
						return selectedContacts.get(index);
					}

					return null;
				}
				
				@Override
				public boolean isEmpty() {
					
					return selectedContacts.isEmpty();
				}
				
				@Override
				public int size() {
					
					return selectedContacts.size();
				}
				
				@Override
				public boolean contains(Object object) {
					
					return selectedContacts.contains(object);
				}
			};

		} catch(Exception e) {
			
			e.printStackTrace();
		}

		return collection;
	}
	
	public synchronized void clear()
	{
		try
		{
			mAllContacts.clear();
			mSelectionFlags.clear();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
