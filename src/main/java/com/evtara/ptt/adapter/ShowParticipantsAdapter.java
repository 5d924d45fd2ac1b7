/*
 * Shows the participants of an ad hoc call as the group rows of an expandable list that has no
 * child rows. The constructor turns each participant address into a contact, using the cache
 * manager or else a new contact built from the address, then sorts them. It then builds a map from
 * each upper-cased first letter to the first position holding it, plus a sorted array of those
 * letters. The ICollection wrapper over the vector is what the group methods and getGroupView
 * read, and getGroupView uses the letter map to show a section header only on the first row of
 * each initial.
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
import com.evtara.ptt.util.GenericComparator;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.ImageUtils;
import com.evtara.ptt.util.Logger;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumColor;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumPrivilegeType;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IContactsManager;
import com.fenmezo.api.interfaces.IIterator;
import com.fenmezo.api.interfaces.IPoCContact;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class ShowParticipantsAdapter extends BaseExpandableListAdapter
{
	private static final String TAG="ShowParticipantsAdapter";

	private LayoutInflater mInflater = null;
	/**
	 * Decoded avatar bitmaps keyed by group position; soft references let the collector reclaim
	 * them, and a cleared entry is decoded again on the next bind.
	 */
	public SparseArray<SoftReference<Bitmap>> mBitmapCacheContact = null;

	/**
	 * Participant contacts in display order; every group position indexes into this vector.
	 */
	private Vector mParticipants = new Vector();
	private String[] mAdhocThreads=null;
	private Context mContext=null;
	/**
	 * Sorted distinct section letters; stays null when there are no participants.
	 */
	String[] mSections;

	/**
	 * Each key is an upper-cased first letter, or " " for an unnamed contact, mapped to the lowest
	 * position whose name starts with it.
	 */
	public HashMap<String, Integer> mSectionsIndexer; // Map index boundary to contact start position.
	/**
	 * The order matters: initIndexer reads the positions of the already sorted participants, so
	 * fillParticipants must run first.
	 */
	public ShowParticipantsAdapter(String[] adhocTheards, Context context)
	{
		mAdhocThreads=adhocTheards;
		mContext=context;
		mInflater = LayoutInflater.from(mContext);
		mBitmapCacheContact = new SparseArray<SoftReference<Bitmap>>();
		fillParticipants();
		initIndexer();
	}
	
	/**
	 * Null-guarded ICollection view over mParticipants; on a null vector, size reports 0 and
	 * isEmpty reports false.
	 */
	private ICollection mAllParticipants = new ICollection() {

		private IIterator mIterator=new IIterator() {
			@Override
			public Object getNext() {
				return (mParticipants != null) ? mParticipants.iterator().next() : null;
			}

			@Override
			public boolean hasNext() {
				return (mParticipants != null) ? mParticipants.iterator().hasNext() : false;
			}

			// Empties the participant vector itself, not just an iteration cursor.
			@Override
			public void reset() {
				if(mParticipants != null)
					mParticipants.clear();
				
			}
		};
		@Override
		public IIterator iterator() {
			return mIterator;
		}

		@Override
		public boolean isEmpty() {
			return (mParticipants != null) ? mParticipants.isEmpty() : false;
		}

		@Override
		public Object getItemAt(int index) {
			return (mParticipants != null) ? mParticipants.get(index) : null;
		}

		@Override
		public boolean contains(Object obj) {
			return (mParticipants != null) ? mParticipants.contains(obj) : false;
		}

		@Override
		public int size() {
			return (mParticipants != null) ? mParticipants.size() : 0;
		}
	};
	
	/**
	 * The rebuild starts with a new map, so indexes from earlier calls are dropped.
	 */
	private void initIndexer() {
		try
		{
			mSectionsIndexer = new HashMap<String, Integer>();
			if(mAllParticipants!=null)
			{
				int size=mAllParticipants.size();
				if(size!=0)
				{
					// The walk runs from the last position down to 0, so each later put overwrites
					// the key and the lowest position wins; with names Ann, Ben, Bob the key B
					// gets 2 and then 1.
					for(int pos = size-1; pos >= 0; pos--) {
						IPoCContact obj=(IPoCContact)mAllParticipants.getItemAt(pos);
		                String contactName = obj.getName();
		                
		                if (contactName == null) {
		                	mSectionsIndexer.put(" ", pos);
		                }
		                else {
		                	// An empty name makes substring throw; the outer catch then stops the
		                	// loop, leaving the map and sections partly built.
		                	mSectionsIndexer.put(contactName.substring(0, 1).toUpperCase(), pos);   
		                }
		            }
					Set<String> keys = mSectionsIndexer.keySet(); // set of letters   Ex: [N, K, L, M, J, A, B, C]
					Iterator<String> it = keys.iterator();
					ArrayList<String> keyList = new ArrayList<String>();
					while (it.hasNext()) {
						String key = it.next();
			        	keyList.add(key);
			        }
					// A blank key, used for unnamed contacts, sorts ahead of the letters.
					Collections.sort(keyList); //   [A, B, C, J, K, L, M, N]
					mSections = new String[keyList.size()]; // create the section array.
					keyList.toArray(mSections);
				}
			}
		}
		
		catch(Exception e)
		{
			// Any failure here is only printed, so the adapter still builds with whatever index
			// was filled.
			e.printStackTrace();
		}
	}
	/*
	 * This will fill the vector(mParticipants) with the
	 * phonebook entry number to build adhoc call
	 */
	private void fillParticipants(){
				
		if(mAdhocThreads != null){
			
			// Addresses that are null are skipped, so the vector can be shorter than this count.
			int participantCount = mAdhocThreads.length;
			 ICacheManager cacheMgr = (ICacheManager)AppInterfaceFactory.getSingletonFactory()
				.getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
			for(int i=0;i<participantCount;i++){
				if(mAdhocThreads[i] != null){
					try{
					// A cached contact is used as it is, with its real name, presence, avatar and
					// color.
					IPoCContact pocContact = cacheMgr.getContact(mAdhocThreads[i]);
					if(pocContact != null){
						mParticipants.add(pocContact);
					}
					else
					{
						IContactsManager contactsMgr = 
				            (IContactsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
				                                 EnumAppInterface.ENUM_CONTACTS_INTERFACE);
						
						IPoCContact placeholderContact = contactsMgr.getNewPocContactInstance();
						// For a missing contact, the address minus any "tel:" prefix becomes both
						// name and number; "tel:1001" gives "1001".
						String participantName = new String(mAdhocThreads[i]).replace("tel:", "");
						
						placeholderContact.setName(participantName);
						placeholderContact.setNumber(participantName);

						mParticipants.add(placeholderContact);
					}
				}
				catch(NullPointerException ne)
				{
					// Only this entry is dropped; the loop goes on with the next address.
					ne.printStackTrace();
				}
			}
		}
		// The sort runs only when an address array was given; getGroupView and initIndexer rely on
		// the vector being in this order.
		Collections.sort(mParticipants, new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));	
		}	
	}
	
	/**
	 * Rows have no children, so all child methods return empty values.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public IPoCContact getGroup(int groupPosition) {
		
		// Positions out of range are not checked here; getItemAt passes them to Vector.get.
		return (mAllParticipants != null && mAllParticipants.size() > 0) ? (IPoCContact) mAllParticipants.getItemAt(groupPosition) : null;
	}

	@Override
	public int getGroupCount() {
		return (mAllParticipants != null) ? mAllParticipants.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		 // The ID is the position itself, which is why hasStableIds returns false.
		 return (mAllParticipants != null && mAllParticipants.size() > 0) ? groupPosition : 0;
		
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		
		try
		{
		ParentViewHolder holder;
		
	    // New rows inflate the layout once and keep their child views in a ParentViewHolder tag,
	    // so recycled rows skip the findViewById lookups.
	    if (convertView == null) 
	    {
	        convertView = mInflater.inflate(R.layout.group_row, null);
	        holder = new ParentViewHolder();
	        holder.mGroupLayout = convertView.findViewById(R.id.group_row);
	        holder.mSectionHeader = convertView.findViewById(R.id.header);
	        holder.mSectionText = (TextView) holder.mSectionHeader.findViewById(R.id.header_text);
	        holder.mText = (TextView) convertView.findViewById(R.id.groupname);
	        holder.mPhoto = (ImageView) convertView.findViewById(R.id.photo);
	        holder.mPresenceIcon = (ImageView) convertView.findViewById(R.id.presence_status);
	        holder.mTitleDesc = (TextView) convertView.findViewById(R.id.tiledescription);
	        holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.group_check_box); 
	        holder.mSupervisorIcon = (ImageView) convertView.findViewById(R.id.supervisor_status);
	        
	        convertView.setTag(holder);
	    } 
	    else 
	    {
	        holder = (ParentViewHolder) convertView.getTag();
	        
	    }

	    // Defaults are reset before binding because a recycled row still shows the previous
	    // contact's photo, presence and background.
	    holder.mPhoto.setImageResource(R.drawable.blank);
	    holder.mPresenceIcon.setImageResource(R.drawable.presence_offline);
	    int colorResId = R.drawable.contact_selector;
        holder.mGroupLayout.setBackgroundResource(colorResId);
        holder.mCheckBox.setVisibility(View.GONE);

	    if(mAllParticipants!=null)
        {
	    	try
	    	{
	    		IPoCContact obj=(IPoCContact)mAllParticipants.getItemAt(groupPosition);
	    		String contactName   = obj.getName();
	    		String contactNumber = obj.getId();
	    		String NANAPNumber = obj.getNANPNumber();
	    		Logger.d(TAG, "---- Contact Number: --- " + contactNumber + "User Previlege is --------- " + obj.getMemberPrivilegeType()); 
	            if(obj.getMemberPrivilegeType() == EnumPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR)
	            {
	            	holder.mSupervisorIcon.setVisibility(View.VISIBLE);
	            }
	            else
	            {
	            	holder.mSupervisorIcon.setVisibility(View.GONE);
	            }
	    		if(NANAPNumber!=null)
	    		{
		            holder.mTitleDesc.setText(NANAPNumber);
	    		}
	    		
	    		if(contactName  !=null)
	    		{
	    			holder.mText.setText(contactName);
	    		}

	    		if(GlobalSettingsAgent.getSingletonObject().isGroupIconEnabled())
	    		{
	    			Bitmap photo =null;
	    			// The cache key is the row position, so the cached bitmap stays valid only
	    			// while the order of the vector stays fixed.
	    			SoftReference<Bitmap> ref = mBitmapCacheContact.get(groupPosition);
	    			if(ref != null){
	    			    photo = ref.get();
	    			}
	    			if (photo == null) {
	    			    byte[] groupimageinbytes = obj.getAvatar();
	    			    if(groupimageinbytes != null)
	    			    {
	    			        try {
	    			        	photo = ImageUtils.getImageBitmap(groupimageinbytes);
	    			        	mBitmapCacheContact.put(groupPosition, new SoftReference<Bitmap>(photo));
	    			        }
	    			        catch(OutOfMemoryError e){
	    			            photo = null;
	    			        }
	    			    }
	    			}
	    			if(photo != null)
	    			{
	    				holder.mPhoto.setImageBitmap(photo);
	    			}
	    			else
	    			{
	    				holder.mPhoto.setImageResource(R.drawable.contact_photo);
	    			}

	    			
	    		}
	    		else
	    		{
	    			holder.mPhoto.setVisibility(View.GONE);
	    			
	    		}
	    	
	    		//Buddy section handling
	    		
            	String section;
            	
            	if (contactName == null) {
            		section = " ";
            	}
            	else {
            		section = contactName.substring(0, 1);
            	}
            	
                try
                {
                	// The header shows only when this row is the first position for its initial;
                	// with Ann, Ben, Bob at 0..2, Ben gets a B header and Bob does not. An initial
                	// missing from the map throws, and the catch logs it and leaves the header
                	// visibility unchanged.
                	int headvalue = mSectionsIndexer.get(section.toUpperCase()).intValue();
    	
                	if (groupPosition == headvalue)
                    {
                       holder.mSectionHeader.setVisibility(View.VISIBLE);
                       holder.mSectionText.setText(section.toUpperCase());
                    }
                	else
                	{
                		holder.mSectionHeader.setVisibility(View.GONE);
                	}
                }
                catch(Exception e)
                {
                	Logger.d(TAG, e);
                }
                
                
	    		// Presence other than available or DND, including null, shows the offline icon.
	    		EnumPresence presence= obj.getPresence();
	            
	    		if (presence == EnumPresence.ENUM_PRESENCE_AVAILABLE) {
	    			
	    			holder.mPresenceIcon.setImageResource(R.drawable.presence_available);
	    	    	
	    		} else if (presence == EnumPresence.ENUM_PRESENCE_DND) {
	    	    	
	    			holder.mPresenceIcon.setImageResource(R.drawable.presence_dnd);
	    		} else{
		    	    	
	    			holder.mPresenceIcon.setImageResource(R.drawable.presence_offline);
	    		}
	    		
	    		//Handle group bar color
	            EnumColor color = obj.getColor();
	    		// With group colors turned off, the row keeps the default selector background set
	    		// above.
	    		if(GlobalSettingsAgent.getSingletonObject().isGroupColorEnabled())
	            {
	                switch(color){
	                case ENUM_GREEN:
	                    colorResId = R.drawable.group_collapse_green;
	                    break;
	                case ENUM_PURPLE:
	                    colorResId = R.drawable.group_collapse_purple;
	                    break;
	                case ENUM_BROWN:
	                    colorResId = R.drawable.group_collapse_brown;
	                    break;
	                case ENUM_BLUE:
	                    colorResId = R.drawable.group_collapse_blue;
	                    break;
	                default:
	                    colorResId = R.drawable.contact_selector;
	                    break;
	                }
	            }
	            holder.mGroupLayout.setBackgroundResource(colorResId);
	    	}
	    	catch(NullPointerException e)
	    	{
	    		// A contact missing at this position ends the binding early, and the row keeps the
	    		// defaults set above.
	    		e.printStackTrace();
	    	}
	    }
	    // Both views carry the row position so code that gets one of them back can find the
	    // matching participant.
	    holder.mCheckBox.setTag(new Integer(groupPosition));
	    holder.mPhoto.setTag(new Integer(groupPosition));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	    
		return convertView;
		
	}

	@Override
	public boolean hasStableIds() {
		
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {		
			return false;
	}
}
