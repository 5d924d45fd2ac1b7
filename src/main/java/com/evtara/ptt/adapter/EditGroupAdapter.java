/*
 * Lists the members of one group as top-level rows of an expandable list that has no child rows,
 * and tracks the checked members in a SelectionGrabber. The constructor and setContacts copy
 * members into mGroupMembers and mark each as selected, so every member starts checked.
 * getGroupView binds a row, and its checkbox listener finds the member through the position stored
 * in the checkbox tag. Unchecking goes through removeSelection, which refuses when at most one
 * member is selected and otherwise asks for confirmation in a CustomDialog. After each change the
 * selected count goes to the registered IAdapterListener, and decoded avatars are cached by row
 * position as soft references.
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
import com.evtara.ptt.interfaces.IAdapterListener;
import com.evtara.ptt.util.GenericComparator;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.ImageUtils;
import com.evtara.ptt.util.SelectionGrabber;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.EnumColor;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.api.interfaces.IPocGroupMember;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Vector;

/******************************************************************************
 * File Name   : EditGroupAdapter.java
 *
 * Description : This class handles the various actions associated with the
 *               listing of group members.
 ******************************************************************************/
 
public class EditGroupAdapter extends BaseExpandableListAdapter 
{
	// store the list of elements
	private Vector 			mGroupMembers 		= null;
	private LayoutInflater 	mInflater 			= null;
	/**
	 * Soft references let the system reclaim bitmaps when memory is low. Keys are row positions,
	 * so the cache is cleared whenever the member order changes.
	 */
	private SparseArray<SoftReference<Bitmap>> mBitmapCacheGroup = null;
	/**
	 * Holds the checked members; getSelectedEntries and getActiveMembers read from it.
	 */
	private SelectionGrabber mSelGrabber 		= null;
	private IAdapterListener mAdapterListener 	= null;
	private Context 		mContext 			= null;
	private IPocGroup       mGroup		    	= null;
	/**
	 * When true, checkboxes are hidden. It starts from the previewScreen argument, and
	 * setCheckboxVisibility resets it to false.
	 */
	private boolean			isForViewGroups		= false;
	/**
	 * Rewritten on every bind to 205 or 130, depending on the icon setting, so 140 holds only
	 * until the first row is bound.
	 */
	public 	int 			groupMemberNameSize = 140;
	/**
	 * Only one of the three conditions in getGroupView that must all hold for a checkbox to show.
	 */
	private boolean 		mIsCheckBoxRequired = true;

    /**
     * @param Context
     * @param Vector contacts
     * @param IPocGroup group
     */
	public EditGroupAdapter(Context context,Vector contacts,IPocGroup group,boolean previewScreen)
	{
		mContext	= context;
		mGroup      = group;
		isForViewGroups    = previewScreen;

		mGroupMembers = new Vector();
		mInflater = LayoutInflater.from(context);
		mBitmapCacheGroup = new SparseArray<SoftReference<Bitmap>>();
		mSelGrabber = new SelectionGrabber(EnumListElementType.ENUM_ELEMENT_IS_CONTACT);
        
		// A null vector leaves the adapter empty; otherwise each member is added to both the list
		// and the selection.
		if(contacts != null)
		{
			for(int i=0;i<contacts.size();i++)
			{
				Object contact = contacts.get(i);
				mGroupMembers.add(contact);			
				mSelGrabber.addSelection(contact);							
			}
		}
	}

	/**
     * @param isCheckboxVisible
     */
	public void setCheckboxVisibility(boolean isCheckboxVisible) {
		// Also clears the preview flag, so passing true on a preview adapter shows checkboxes
		// unless the group has a corporate subscription.
		mIsCheckBoxRequired = isCheckboxVisible;
		isForViewGroups = false;
	}

	/**
     * @param contactList : Vector
     */
	public void setContacts(Vector contactList) {
		// Appends rather than replaces, marks each new member selected, and does not notify the
		// list; the rows change on the next notifyDataSetChanged.
		if(contactList != null)
		{
			if(mGroupMembers != null){
				for(int i=0;i<contactList.size();i++){
					Object contact = contactList.get(i);
					mGroupMembers.add(contact);			
					mSelGrabber.addSelection(contact);							
				}
			}
		}
		
	}

	/**
     * @param Object newContact
     * @param int oldContactIndex
     */
	public void updateContactList(Object newContact,int oldContactIndex) {
		// Any exception is swallowed. An out-of-range index throws at the get, before anything
		// changes, so the list stays as it was.
		try{
			if(newContact != null && mGroupMembers != null){
				// Removal is by object, so the first element equal to the old contact is the one
				// removed.
				Object oldContactObj = mGroupMembers.get(oldContactIndex);
				mGroupMembers.remove(oldContactObj);
				mSelGrabber.removeSelection(oldContactObj);

				// The new contact is marked selected whether or not the replaced one was.
				mGroupMembers.add(oldContactIndex,newContact);
				mSelGrabber.addSelection(newContact);
				// Sorting after the insert means the new contact may not stay at oldContactIndex.
				// Bitmaps cached by position are therefore dropped.
				Collections.sort(mGroupMembers, new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));
				mBitmapCacheGroup.clear();
			}
		}catch (Exception e) {}
	
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,	View convertView, ViewGroup parent)
	{
		// Rows have no children, because getChildrenCount returns 0.
		return null;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,	View convertView, ViewGroup parent)
	{
		// A position past the end gets no view.
		if(groupPosition >= mGroupMembers.size()) { return null; }

		ParentViewHolder parentViewHolder 	= null;
		IPocGroupMember groupMember 		= (IPocGroupMember)mGroupMembers.get(groupPosition);

		if(convertView == null) {
			parentViewHolder = new ParentViewHolder();
			convertView             = mInflater.inflate( R.layout.group_row, null);

			parentViewHolder.mGroupLayout	= convertView.findViewById(R.id.group_row);
			parentViewHolder.mSectionHeader	= convertView.findViewById(R.id.header);
			parentViewHolder.mSectionText	= (TextView) convertView.findViewById(R.id.header_text);
			parentViewHolder.mText 		 	= (TextView) convertView.findViewById(R.id.groupname);
			parentViewHolder.mPhoto			= (ImageView)convertView.findViewById(R.id.photo);
			parentViewHolder.mTitleDesc		= (TextView) convertView.findViewById(R.id.tiledescription);
			parentViewHolder.mPresenceIcon 	= (ImageView)convertView.findViewById(R.id.presence_status);
			parentViewHolder.mCheckBox      = (CheckBox)convertView.findViewById( R.id.group_check_box);
			
			parentViewHolder.mSectionHeader.setVisibility(View.GONE);
			parentViewHolder.mSectionText.setVisibility(View.GONE);
			// The presence icon is hidden once, at inflation, and this method never shows it
			// again.
			parentViewHolder.mPresenceIcon.setVisibility(View.GONE);
			
			// This early hiding is overridden on every bind by the visibility check further down.
			if(EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION.equals(mGroup.getSubscriptionType()) || isForViewGroups) {
				parentViewHolder.mCheckBox.setVisibility(View.GONE);
			}

			// The listener is attached once per inflated row. Because it reads the position from
			// the tag set at each bind, a recycled row toggles the member it currently shows.
			parentViewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View view) 
				{
					if(mSelGrabber != null)
					{
						int position = (Integer)view.getTag();
						Object contact = mGroupMembers.get(position);	
						boolean entryExits = mSelGrabber.isSelected(contact);
						
						// A checked member goes through removeSelection, which may ask for
						// confirmation; an unchecked one is selected at once.
						if(entryExits) {
							//contact available
							removeSelection(contact);
						}else{
							mSelGrabber.addSelection(contact);
						}
						// During a removal that waits on the dialog, the member is still selected,
						// so this redraw shows its box checked again until the user confirms.
						notifyDataSetChanged();

						if(mAdapterListener != null) {
							int size = mSelGrabber.getNumberOfSelectedEntries();
							mAdapterListener.handleEvent(size);
						}
					}
					
				}
			});
				
			convertView.setTag(parentViewHolder);
		}else{
			parentViewHolder = (ParentViewHolder) convertView.getTag();							
		}
		
		// Each bind sets the checkbox visibility, so a recycled row does not keep the last state.
		if(mIsCheckBoxRequired && !isForViewGroups && 
		   !EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION.equals(mGroup.getSubscriptionType())) {

			parentViewHolder.mCheckBox.setVisibility(View.VISIBLE);
		} else {
			parentViewHolder.mCheckBox.setVisibility(View.GONE);
		}
		
		// The name size is set here but not read anywhere in this class.
		if(GlobalSettingsAgent.getSingletonObject().isGroupIconEnabled()){
			groupMemberNameSize = 205;
		}else{
			groupMemberNameSize = 130;
		}

		if(groupMember.getName() != null){
			parentViewHolder.mText.setText(groupMember.getName());
		}

		parentViewHolder.mTitleDesc.setText(groupMember.getId());

		// With group colours on, the background comes from the member's colour; otherwise the
		// default selector is used.
		if(GlobalSettingsAgent.getSingletonObject().isGroupColorEnabled()){
			parentViewHolder.mGroupLayout.setBackgroundResource(getGroupColor(groupMember.getColor()));
		}else{   
			int defaultBackgroundIcon = R.drawable.contact_selector;
			
			parentViewHolder.mGroupLayout.setBackgroundResource(defaultBackgroundIcon);			
		}

		if(GlobalSettingsAgent.getSingletonObject().isGroupIconEnabled()){
			
			Bitmap bitmap = null;					
			// A cached entry may hold a cleared reference, so a null bitmap falls through to
			// decoding.
			SoftReference<Bitmap> softBitmap = mBitmapCacheGroup.get(groupPosition);
			
			if(softBitmap != null) {
				bitmap = softBitmap.get();
			}
				
			if(bitmap == null) {
					
				// If decoding throws OutOfMemoryError, nothing is cached, the default photo is
				// shown, and decoding is tried again on the next bind.
				byte[] iconBytes = groupMember.getAvatar();
				if(iconBytes != null){
					
					try
					{
						bitmap = ImageUtils.getImageBitmap(iconBytes);
						softBitmap = new SoftReference<Bitmap>(bitmap);
						mBitmapCacheGroup.put(groupPosition, softBitmap);						
					}
					catch (OutOfMemoryError e)
					{
						bitmap = null;
					}	
				}  
			}
			
			if(bitmap != null)
			{
				parentViewHolder.mPhoto.setImageBitmap(bitmap);
			}
			else
			{
				parentViewHolder.mPhoto.setImageResource(R.drawable.contact_photo);
			}
		}else{
			// This method never makes the photo visible again.
			parentViewHolder.mPhoto.setVisibility(View.GONE);
		}
		
		// Stores the position that the click listener reads back.
		parentViewHolder.mCheckBox.setTag(new Integer(groupPosition));

		// The checkbox reflects the selection for this member on every bind, so recycled rows show
		// the right state.
		if(mSelGrabber != null) {
			Object contact = mGroupMembers.get(groupPosition);	
			boolean entryExits = mSelGrabber.isSelected(contact);
			parentViewHolder.mCheckBox.setChecked(entryExits);
		}
		

        return convertView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int aPosition)
	{
		// Positions at or past the end give null.
		return (mGroupMembers != null && aPosition < mGroupMembers.size())?mGroupMembers.get(aPosition):null;
	}

	@Override
	public int getGroupCount()
	{
		return (mGroupMembers != null)?mGroupMembers.size():0;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// The id is just the row position.
		return groupPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return false;
	}

    /**
     * @param EnumPresence presenceStatus
     * @return int @drawableId
     */
	private int getGroupPresenceStatus(EnumPresence presenceStatus)
	{
		// Available and do-not-disturb map to their own drawables; every other value maps to
		// offline.
		int drawableId = R.drawable.presence_offline;
		
		if(presenceStatus == EnumPresence.ENUM_PRESENCE_AVAILABLE ) {
			drawableId = R.drawable.presence_available;
		}else if(presenceStatus == EnumPresence.ENUM_PRESENCE_DND ) {
			drawableId = R.drawable.presence_dnd;
		}
		return drawableId;
	}

    /**
     * @param EnumColor groupColor
     * @return int @drawableId
     */
	private int getGroupColor(EnumColor groupColor)
	{
        int drawableId;
		// Black and any colour not listed use contact_selector, the same drawable used when group
		// colours are off.
		switch(groupColor) {
			case ENUM_BROWN:  drawableId = R.drawable.group_collapse_brown;		break;
			case ENUM_BLUE:   drawableId = R.drawable.group_collapse_blue;		break;
			case ENUM_GREEN:  drawableId = R.drawable.group_collapse_green;		break;
			case ENUM_PURPLE: drawableId = R.drawable.group_collapse_purple;	break;
			case ENUM_BLACK:  
			default:		  drawableId = R.drawable.contact_selector;
		}
		
		return drawableId;
	}
	
	/**
	 * This will return the selected group members
	 * @return Vector
	 */
	public Vector getSelectedEntries(){
		return mSelGrabber!=null?mSelGrabber.getSelectedEntries():null;
	}
	
	
	/**
	 * This will return total number of active members
	 * @return int
	 */
	public int getActiveMembers(){
		return mSelGrabber!=null?mSelGrabber.getNumberOfSelectedEntries():0;
		
	}
	
	/**
	 * This will return total contact
	 * @return Vector
	 */
	public Vector getAllContacts(){
		// Returns the internal vector itself, so changes made by the caller change the rows this
		// adapter shows.
		return mGroupMembers;
	}

	/**
     * To remove members from selected contacts
     * @param contact
     */
    private void removeSelection(final Object contact) {
        // With at most one member selected, nothing is removed and the listener is told 0. For
        // example, with one member checked, tapping it leaves it selected but reports 0.
        final int numberOfSelectedEntries = this.mSelGrabber.getNumberOfSelectedEntries();
        if (numberOfSelectedEntries <= 1) {
            if (this.mAdapterListener != null) {
                this.mAdapterListener.handleEvent(0);
            }
            return;
        }
        final String dialogTitle = this.mContext.getResources().getString(R.string.str_confirm);
        final String message = this.mContext.getResources().getString(R.string.str_remove_grp_member);
        final String optionTitle = this.mContext.getResources().getString(R.string.str_alert_button_title);
        final CustomDialog dialog = new CustomDialog(this.mContext);
        dialog.setDialogParameter(161929, dialogTitle, message, null);
        // The contact travels as the dialog's payload and comes back as o, which is the object
        // removed.
        dialog.setOptionButton(optionTitle, contact, new CustomDialog.OptionButtonOnClickListner() {
            public void onClickOptionButton(CustomDialog customDialog, Object o) {
                EditGroupAdapter.this.mSelGrabber.removeSelection(o);
                EditGroupAdapter.this.notifyDataSetChanged();
                if (EditGroupAdapter.this.mAdapterListener != null) {
                    // Reports the count that remains selected after removal.
                    EditGroupAdapter.this.mAdapterListener.handleEvent(EditGroupAdapter.this.mSelGrabber.getNumberOfSelectedEntries());
                }
                customDialog.cancel();
            }
        });
        // Dismissing only closes the dialog, so the member stays selected and its box stays
        // checked.
        dialog.setDismissButton(new CustomDialog.DismissButtonOnClickListner() {
            public void onClickDismissButton(CustomDialog customDialog, Object o) {
                customDialog.cancel();
            }
        }, null);
        // Not cancelable, so only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * This is to register the client with Adapter listener.
     * @param IAdapterListener
     */
	public void registerAdapterListener(IAdapterListener adapterListner){
		// Only one listener is kept; registering again replaces the previous one.
		mAdapterListener = adapterListner;
	}

}
