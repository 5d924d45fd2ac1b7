package com.fenmezo.groups;

import com.evtara.ptt.util.GenericComparator;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IIterator;

import java.io.Serializable;
import java.util.Collections;
import java.util.NoSuchElementException;
import java.util.Vector;

public class GroupMembersCollection implements ICollection, Serializable
{
    private Vector							mMembers	= null;
    private MembersIterator					mIterator	= null;

    /**
     * Default Constructor
     */
    public GroupMembersCollection()
    {
        mMembers = new Vector();
        mIterator = new MembersIterator();
    }

    /**
     * Check for membership given a generic object (compared using equals()
     * method)
     * 
     * @param obj
     *            (Object)
     * @return (boolean) true if the object is a member
     */
    public boolean contains(Object obj)
    {
        return mMembers.contains(obj);
    }

    /**
     * Get member at a given index.
     * 
     * @param index
     *            (int) index of member
     * @return (Object) Member at the index specified.
     */
    public Object getItemAt(int index)
    {
		int nsize = mMembers.size();
		// A negative index is not caught here, so elementAt throws instead of returning null; only
		// an index at or past the size gives null.
		return (nsize > 0 && index < nsize) ? mMembers.elementAt(index) : null;
    }

    /**
     * Check is the collection has any members
     * 
     * @return (boolean)
     */
    public boolean isEmpty()
    {
        return mMembers.isEmpty();
    }

    /**
     * Get iterator of the collection, positioned at the first member
     * 
     * @return (IIterator)
     */
    public IIterator iterator()
    {
        // Every call hands back a new iterator with its own cursor, so two loops over one
        // collection at once, or a nested loop, do not disturb each other.
        return new MembersIterator();
    }

    /**
     * Get collection size
     * 
     * @return (int)
     */
    public int size()
    {
        return mMembers.size();
    }

    /**
     * To add an item to the Collection.
     * 
     * @param obj
     *            (Object) generic member
     */
    public void add(Object obj)
    {
        mMembers.add(obj);
    }

    /**
     * Sort the collection. Internally uses the GenericComparator(class);
     * any failure while sorting is ignored.
     */
    public void sort()
    {
		try
		{
			if (mMembers != null)
			{
				// The comparator is always built for address book entries, so members of another
				// type may make the sort throw, and that failure is swallowed, leaving the order
				// as it was.
				Collections.sort(mMembers,
						new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));
		}
		}
		catch (Exception ex)
		{

        }
    }

    //----------------------------------------------Inner Class for Members
    // List Iterator-----------------//
    private class MembersIterator implements IIterator, Serializable
    {
        // position of the next member to return
        private int mCursor = 0;

        /**
         * get next object in the collection
         */
        public Object getNext()
        {
            if (mCursor >= mMembers.size())
            {
                throw new NoSuchElementException();
            }
            // The cursor moves only after the member is read, so with 3 members it returns indexes
            // 0, 1 and 2, then throws.
            return mMembers.elementAt(mCursor++);
        }

        /**
         * check if collection has a next object
         */
        public boolean hasNext()
        {
            return mCursor < mMembers.size();
        }

        /**
         * reset the iterator, which also removes all objects
         * from the local vector.
         */
        public void reset()
        {
            // Reset empties the collection itself, not just the iterator, so after reset() size()
            // is 0 and every member is gone.
            mMembers.clear();
            mCursor = 0;
        }
    }
}
