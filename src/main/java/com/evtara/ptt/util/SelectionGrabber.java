/*
 * Tracks selected list items of one element type in a map keyed by each object's hashCode. Adding
 * an item already present does nothing, and removal needs only an object with the same hash. The
 * type fixed at construction decides whether the group-only methods act and how getSelectedEntries
 * builds its result.
 */
package com.evtara.ptt.util;

import com.evtara.ptt.interfaces.EnumListElementType;
import com.fenmezo.api.interfaces.IPocGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class SelectionGrabber {

	private HashMap mHashMap = null;
	
	private EnumListElementType mType;
	
	public SelectionGrabber(EnumListElementType type) {
		
		mHashMap = new HashMap();
		
		mType = type;
	}
	
	public void addSelection(Object object) {
		
		try
		{
			if(object != null)
			{
				if(mHashMap != null)
				{
					if( !isSelected(object))
					{
						// Two distinct objects with equal hash codes share one key, so the second
						// one is not added.
						mHashMap.put(object.hashCode(), object);
					}
				}
			}
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Acts only for the group type. Unlike addSelection it has no null check, so a null argument
	 * throws to the caller.
	 */
	public void addNewGroup(Object object)
	{
		if(mType == EnumListElementType.ENUM_ELEMENT_IS_GROUP)
		{
			if( !isSelected(object))
			{
				mHashMap.put(object.hashCode(), object);
			}
		}
	}
	public void removeSelection(Object object) {
		
		if(mHashMap != null && object != null)
		{
			try {
				
				mHashMap.remove(object.hashCode());
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public Vector getSelectedEntries() {
		try
		{
			Iterator iter;
			Vector grpsList;
			if(mType == EnumListElementType.ENUM_ELEMENT_IS_CONTACT)
			{
				if(mHashMap != null)
				{
					 // Entries come out in HashMap iteration order, not in the order they were
					 // selected.
					 iter = mHashMap.values().iterator();
					grpsList = new Vector();
					while (iter.hasNext()) {
		        	grpsList.add(iter.next());
		        }
					return grpsList;
				}
			}
			else if(mType == EnumListElementType.ENUM_ELEMENT_IS_GROUP) {
				
		        iter = mHashMap.values().iterator();
				grpsList = new Vector();
		        while (iter.hasNext()) {
		        	// A value that is not an IPocGroup throws here, and the method then returns
		        	// null. Any type other than contact or group also returns null.
		        	IPocGroup group = (IPocGroup)iter.next();
		        	grpsList.add(group);
		        }
		        return (grpsList);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public int getNumberOfSelectedEntries() {
		
		return (mHashMap != null ? mHashMap.size() : 0);
	}
	
	public boolean isGroupPresent(Object group) {
		boolean isGroupPresent = false;
		try
		{
			if(mType == EnumListElementType.ENUM_ELEMENT_IS_GROUP) {
				// The lookup is by hash code alone, so any object with an equal hash counts as
				// present.
				IPocGroup obj = (IPocGroup)mHashMap.get(group.hashCode());
				if(obj != null)
				{
					isGroupPresent = true;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return isGroupPresent;
	}
	
	public boolean isSelected(Object object) {
		
		boolean isSelected = false;
		
		if(object != null)
		{
			try {
				
				if(mHashMap != null)
					isSelected = mHashMap.containsKey(object.hashCode());
				
			}catch(Exception e) {
				
				e.printStackTrace();
			}
		}
		return isSelected;
	}
	
	public void clearSelections() {
		
		if(mHashMap != null) {
			
			mHashMap.clear();
		}
	}
}
