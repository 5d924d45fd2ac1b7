/*
 * Backs an expandable list in which each contact is a childless group row showing name, number,
 * avatar and, on the first contact of each initial, a section header. Rows read from
 * mNativeContactsCollection, which starts as the constructor's collection. applyFilter swaps it
 * for a view over the contacts whose names contain the filter text, clears the avatar cache and
 * rebuilds the section indexer, because both are keyed by position. A checkbox per row selects one
 * contact at a time through a SelectionGrabber, and getSelectedEntries reads the result.
 */
package com.evtara.ptt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtara.ptt.R;
import com.evtara.ptt.dataholder.ParentViewHolder;
import com.evtara.ptt.interfaces.EnumListElementType;
import com.evtara.ptt.interfaces.INativeContact;
import com.evtara.ptt.util.ImageUtils;
import com.evtara.ptt.util.SelectionGrabber;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IIterator;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class NativeContactAdapter extends BaseExpandableListAdapter
{

	private LayoutInflater mInflater 	= null;
	public ICollection mNativeContactsCollection 	= null;
	/**
	 * Holds the constructor's collection reference and is never reassigned, so each filter runs
	 * over the full list rather than over the previous result.
	 */
	private ICollection mNativeContactsCollctnCopy 	= null;
	
	// Decoded avatars, cached per group position
	public SparseArray<SoftReference<Bitmap> > mBitmapCacheContact 	= null;
	/**
	 * Refilled by every filter; mSearchedContactsCollecn exposes it as an ICollection.
	 */
	private Vector<INativeContact> mSearchedContacts              	= new Vector<INativeContact>();
	/**
	 * Maps the uppercased first letter of a name (or " " for a null name) to the lowest position
	 * whose name starts with it.
	 */
	public HashMap<String, Integer> mSectionsIndexer					= null; 
	
	private Context mCxt = null;
	private SelectionGrabber mSelectionGrabber = null;
	 /**
	  * Sorted keys of mSectionsIndexer, rebuilt with it.
	  */
	 String[] mSections = null;

	/** Constructor */
	public NativeContactAdapter(Context cxt, ICollection nativeContactsCollection)
	{
		mCxt = cxt;
		mInflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSelectionGrabber = new SelectionGrabber( EnumListElementType. ENUM_ELEMENT_IS_CONTACT );

		mNativeContactsCollection 		= nativeContactsCollection;
		mNativeContactsCollctnCopy 		= nativeContactsCollection;
		mBitmapCacheContact = new SparseArray<SoftReference<Bitmap> >();
		// Must run before any row is bound, since getGroupView looks up each row's letter in
		// mSectionsIndexer.
		initIndexer();
	}
	
	// Initialize and prepare Indexer for Scrollbar section
    private void initIndexer()
    {
    	try
    	{
    		// Built from mNativeContactsCollection; rebuilt whenever a filter swaps the
    		// collection.
    		mSectionsIndexer = new HashMap<String, Integer>();    		
    		if( mNativeContactsCollection != null )
        	{
            	int size = mNativeContactsCollection.size();
            	
            	// An empty collection leaves the indexer empty and mSections with its earlier
            	// value, which is null before any filter.
            	if( size == 0 )
            		return;
            	
            	// Iterate backwards so each section maps to its first position
            	for( int i = size - 1; i >= 0 ; i--) 
        		{
        			INativeContact obj = (INativeContact) mNativeContactsCollection.getItemAt(i);
        			String contactName = obj.getName();
        			if( contactName == null )
        			{
        				mSectionsIndexer.put(" ", i);
        			}
        			else
        			{
        				// An empty name throws here; the catch below ends the build with the
        				// entries gathered so far and leaves mSections unchanged.
        				mSectionsIndexer.put(contactName.substring(0, 1).toUpperCase(), i);        				
        			}
        		    
        		}

                    Set<String> keys = mSectionsIndexer.keySet();

                    Iterator<String> it = keys.iterator();      
                    ArrayList<String> keyList = new ArrayList<String>();
                    
                    while (it.hasNext()) {
                    String key = it.next();
                    keyList.add(key);
                    
                    }
                    
                    // " " sorts before any letter, so the section for null names comes first.
                    Collections.sort(keyList);      
                    
                    mSections = new String[keyList.size()];
                    keyList.toArray(mSections);
        	}
    	}
		catch(Exception e)
    	{
			e.printStackTrace();
    	}
    }
    
	/** getChild */
	public Object getChild(int groupPosition, int childPosition) {
		// No group has children, so the child methods return empty values.
		return null;
	}

	/** getChildId */
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	/** getChildView */
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) 
	{		
		return null;

	}
	
	/** getChildrenCount */
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	/** getGroup */
	public INativeContact getGroup(int groupPosition) {
		
		return mNativeContactsCollection != null ? ( (INativeContact)mNativeContactsCollection.getItemAt(groupPosition) ) : null;
	}

	/** getGroupCount */
	public int getGroupCount() {
		return mNativeContactsCollection != null ? mNativeContactsCollection.size() : 0;
	}

	/** getGroupId */
	public long getGroupId(int groupPosition) {
		// The row position doubles as its id, and 0 is returned when the collection is empty.
		return mNativeContactsCollection != null && mNativeContactsCollection.size() > 0 ? groupPosition : 0;
	}

	/** getGroupView */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
	    try
	    {
    		ParentViewHolder holder = null;
    		// A holder is built once per inflated row and kept in its tag, so recycled rows skip
    		// the findViewById lookups.
    		if( convertView == null )
    	    {
    	    	convertView = mInflater.inflate(R.layout.group_row, null);
    	    	holder = new ParentViewHolder();
    	    	holder.mGroupLayout = convertView.findViewById(R.id.group_row);
    	    	holder.mSectionHeader = convertView.findViewById(R.id.header);
    	    	holder.mSectionText = (TextView)holder.mSectionHeader.findViewById(R.id.header_text);
    	    	holder.mText = (TextView) convertView.findViewById(R.id.groupname) ;
    	    	holder.mPhoto = (ImageView) convertView.findViewById(R.id.photo);
    	    	holder.mTitleDesc = (TextView) convertView.findViewById(R.id.tiledescription);
    	    	
    	    	holder.mCheckBox = (CheckBox)convertView.findViewById(R.id.group_check_box);
    	    	holder.mPresenceIcon = (ImageView) convertView.findViewById(R.id.presence_status);
    	    	holder.mPresenceIcon.setVisibility( View.GONE );
    	    	holder.mCheckBox.setVisibility(View.GONE);
    	    	
    	    	// Registered once per inflated row; the position comes from the tag set on every
    	    	// bind below, so a recycled row acts on the contact it currently shows.
    	    	holder.mCheckBox.setOnClickListener(new View.OnClickListener(){

    				@Override
    				public void onClick(View v) {
    				  try{
    					  if( mSelectionGrabber != null )
    					  {
    						  Integer pos 			= (Integer) v.getTag();
    						  Object item 			= mNativeContactsCollection.getItemAt(pos);
    						  boolean snapshot 		= mSelectionGrabber.isSelected(item);
    						  // A selected contact is deselected without a redraw; otherwise every
    						  // other selection is cleared first, so at most one contact is
    						  // selected, and notifyDataSetChanged redraws the other rows
    						  // unchecked.
    						  if( snapshot )
    						  {
    							  mSelectionGrabber.removeSelection(item);
    						  }
    						  else
    						  {
                              mSelectionGrabber.clearSelections();
                              mSelectionGrabber.addSelection(item);
                              notifyDataSetChanged();
    						  }
    					  }
    					}
    				    catch(NullPointerException ne){ne.printStackTrace();}
    				}
    	    	});
    	    	convertView.setTag(holder);
    	    }
    	    else
    	    {
    	    	holder = (ParentViewHolder) convertView.getTag();
    	    }
    		
    		// Reset first, so if binding throws below, a recycled row shows the blank image rather
    		// than the previous contact's photo.
    		holder.mPhoto.setImageResource(R.drawable.blank);
    		Bitmap photo = null;
    		
    		 try{
    			 INativeContact contact = getGroup(groupPosition);
        	     String contactName = contact.getName();
        	  	   final String contactNumber = contact.getNumber();
        	  	   
        	    	  // A null number or name leaves whatever text the recycled row already had.
        	    	  if(contactNumber != null)
        	    		holder.mTitleDesc.setText(contactNumber);
        	    	  
        	  	   if(contactName != null)
        	  		  holder.mText.setText(contactName);
        		
	        		// First look for a photo in the cache
	        		SoftReference<Bitmap> softReferenceBmp = mBitmapCacheContact.get( groupPosition );
	        		// The soft reference may have been cleared by the garbage collector, in which
	        		// case get() returns null and the avatar is decoded again.
	        		if( softReferenceBmp != null )
	        		  photo = softReferenceBmp.get();
	        		// Then look in the backing data
	        		if( photo == null)
	        		{
	                	byte[] groupimageinbytes = contact.getAvatar();
	        			if(groupimageinbytes != null)
	        			{
	        				try
	        			    {
	        					photo = ImageUtils.getImageBitmap( groupimageinbytes );
	        					// Cache is keyed by position; it is cleared whenever a filter
	        					// changes the order.
	        					mBitmapCacheContact.put(groupPosition, new SoftReference<Bitmap>(photo) );
	        				}
	        			    catch(OutOfMemoryError e)
	        			    {
	        			    	// When decoding runs out of memory, nothing is cached and the row
	        			    	// falls back to the default contact_photo.
	        			    	photo = null;
	        			    }
	        			}
	        		}
	        		if( photo != null )
        			{
    	    			    holder.mPhoto.setImageBitmap(photo);
        			}
    			    else
    			    {
    			    	holder.mPhoto.setImageResource(R.drawable.contact_photo);
    			    }
    			    
    			    // Settings for Sections where Scrollbar scroll will work
    			    
    			     String tempSection = (contactName == null) ? " " : contactName.substring(0, 1);
    			     
    			    // Unboxing throws NullPointerException if the letter has no entry; the catch
    			    // below then skips the header update.
    			    int currentSection = mSectionsIndexer.get(tempSection.toUpperCase());
    			    
    			    // Only the first row of each letter shows a header: with Adam(0) and Anna(1),
    			    // both look up A=0, so row 0 shows "A" and row 1 hides it.
    			    if (groupPosition == currentSection) {
    					holder.mSectionHeader.setVisibility(View.VISIBLE);
    					holder.mSectionText.setText(tempSection);
    			    	
    				} else {
    					holder.mSectionHeader.setVisibility(View.GONE);
    				}    			    
        		}
        		catch(NullPointerException ne){ne.printStackTrace();}

    			int drawResourceId = R.drawable.contact_selector;
			    holder.mGroupLayout.setBackgroundResource(drawResourceId);
			    // Refreshed on every bind so the click listener reads the current position.
			    holder.mCheckBox.setTag(new Integer( groupPosition ));
    			if( mSelectionGrabber != null )
				{
                 Object item = mNativeContactsCollection.getItemAt(groupPosition);
				  // The checkbox reflects the grabber's state for this exact item, so checks
				  // follow the contact across filters.
				  boolean snapshot = mSelectionGrabber.isSelected(item);
				  holder.mCheckBox.setChecked(snapshot);
				}
		}catch(Exception e){e.printStackTrace();}
	    return convertView;
	}	
		
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public Vector getSelectedEntries(){
		// Returns null only if no grabber exists, but the constructor always creates one.
		return mSelectionGrabber != null ? mSelectionGrabber.getSelectedEntries() : null;
	}
	
	public void applyFilter( String str )
	{
		// A null filter is ignored, so filterContactEntries' null branch is not reached from here;
		// an empty string matches every non-null name.
		if( str  != null )
		{
			try
			{
				filterContactEntries( str );
				// Invalidated rather than just changed, because positions now refer to a different
				// list.
				notifyDataSetInvalidated();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
	private void filterContactEntries(String str)
	{
		mSearchedContacts.clear();

		// Both sides are lowercased, so "an" matches "Anna" and "Dan".
		if( str != null )
			str = str.toLowerCase();

		if( mNativeContactsCollctnCopy != null )
		{
			for( int i = 0 ; i < mNativeContactsCollctnCopy.size() ; i++)
			{
				INativeContact aContact = (INativeContact) mNativeContactsCollctnCopy.getItemAt(i);
				// Either the filter string is null, so it fits in all or
				// it is not null, so it is time to get into the details
				// to see if the $str merits its selection.
				if (str == null)
				{
					mSearchedContacts.add(aContact);
				}
				else
				{
					String pstn = aContact.getName();
					// Contacts with a null name are excluded whenever a filter string is given.
					if ( pstn != null && pstn.toLowerCase().contains(str))
					{
						mSearchedContacts.add(aContact);
					}
				}
			}
		}
		// The indexer is rebuilt and the avatar cache cleared, since positions now refer to the
		// filtered order.
		mNativeContactsCollection = mSearchedContactsCollecn;
		mBitmapCacheContact.clear();
		initIndexer();
	}
    //Added for implementing ICollection with the mSearchedContacts
	private ICollection mSearchedContactsCollecn = new ICollection(){

		@Override
		public int size() {
			return mSearchedContacts.size();
		}

		@Override
		public IIterator iterator() {
			return null;// While Searching this method is not in use.
		}

		@Override
		public boolean isEmpty() {
			return mSearchedContacts.isEmpty();
		}

		@Override
		public Object getItemAt(int index) {
			return mSearchedContacts.elementAt(index);
		}

		@Override
		public boolean contains(Object obj) {
			return mSearchedContacts.contains(obj);
		}
	};
	
}
