/*
 * Shows a flat list of contacts from the collection given at construction whose id contains a
 * typed string. applyFilter rebuilds the mContacts vector by scanning the whole collection and
 * then notifies the list. getCount, getItem and getView read only that filtered vector, so the
 * list stays empty until applyFilter runs with a non-empty string. getView reuses rows through a
 * ParentViewHolder kept in the view tag, hides the header, checkbox and photo, and picks the
 * presence icon from each contact's presence.
 */
package com.evtara.ptt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtara.ptt.R;
import com.evtara.ptt.dataholder.ParentViewHolder;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IPoCContact;

import java.util.Vector;

/******************************************************************************
 * File Name   : DialListAdapter.java
 *
 * Description : This is the customized adapter for creating a list of 
 *               contacts filtered by mdn.
 ******************************************************************************/

public class DialListAdapter extends BaseAdapter {

    /**
     * Filtered subset the adapter exposes; it starts empty, so getCount is 0 before the first
     * filter.
     */
    private Vector<IPoCContact> mContacts = new Vector<IPoCContact>();

    /**
     * Source contacts, read again on every filter and not modified here; each item is cast to
     * IPoCContact.
     */
    private ICollection mContactsCollection = null;

    private LayoutInflater mLayoutInflater = null;

    /**
     * Constructor
     * @param contacts
     * @param aContext
     */
    public DialListAdapter(ICollection contacts, Context aContext) {
        mContactsCollection = contacts;
        mLayoutInflater = LayoutInflater.from(aContext);
    }

    /**
     * This API will apply the filter on the list. 
     * @param textFilter filter mdn string.
     */
    public void applyFilter(String textFilter) {
        try {
            // A null filter returns before clearing or notifying, so the previous filtered rows
            // stay on screen.
            if(textFilter == null) return;

            filterContacts(textFilter);
            // Changed is signalled so the list shows the rebuilt filtered set.
            super.notifyDataSetChanged();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method will filter the contact according to mdn.
     * @param filterMdn
     */
    private void filterContacts(String filterMdn) {
        try {
            // Clearing first makes each call replace the result instead of appending to it.
            mContacts.clear();
            for(int i =0;i<mContactsCollection.size();i++) {
                IPoCContact poCContact = (IPoCContact)mContactsCollection.getItemAt(i);

                // Matching is a substring test on the id: filter "55" keeps id "4155550100". An
                // empty filter keeps nothing, so applyFilter("") empties the list.
                if(!filterMdn.equals("") && (poCContact.getId().contains(filterMdn))) {
                    mContacts.add(poCContact);
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method will redraw the page.
     */
    public void redraw() {
        // Notifies without refiltering, so rows already matched are rebound and reread their
        // presence, but contacts newly added to the collection appear only after applyFilter.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mContacts.size();
    }

    @Override
    public Object getItem(int position) {
        return mContacts.elementAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * This method will get the next view for representation in list.
     * @param position : item position in the list.
     * @param aView : View to be replaced.
     * @param parent : parent group
     */
    public View getView(int position,View aView,ViewGroup parent){

        View converView = aView;
        ParentViewHolder pHolder;
        try{

            // Inflation and view lookups happen only for a new row; recycled rows reuse the holder
            // stored as the tag.
            if(aView == null){
                converView = mLayoutInflater.inflate(R.layout.group_row,null);

                pHolder = new ParentViewHolder();
                pHolder.mGroupLayout 	= converView.findViewById(R.id.group_row);
                pHolder.mSectionHeader		= converView.findViewById(R.id.header);
                pHolder.mSectionText		= (TextView) converView.findViewById(R.id.header_text);
                pHolder.mPhoto              = (ImageView)converView.findViewById(R.id.photo);
                pHolder.mCheckBox           = (CheckBox)converView.findViewById( R.id.group_check_box);
                pHolder.mPresenceIcon 		= (ImageView)converView.findViewById(R.id.presence_status);
                pHolder.mText 				= (TextView) converView.findViewById(R.id.groupname);
                pHolder.mTitleDesc			= (TextView) converView.findViewById(R.id.tiledescription);

                converView.setTag(pHolder);	
            }else{
                pHolder = (ParentViewHolder) converView.getTag();
            }

            // These resets run on every bind, and the icon defaults to offline, so a recycled row
            // never keeps the previous contact's icon.
            pHolder.mSectionHeader.setVisibility(View.GONE);
            pHolder.mSectionText.setVisibility(View.GONE);
            pHolder.mCheckBox.setVisibility(View.GONE);
            pHolder.mPhoto.setVisibility(View.GONE);
            pHolder.mPresenceIcon.setImageResource(R.drawable.presence_offline);

            // Padding values are in pixels and shift the icon and text left to fill the space of
            // the hidden photo.
            pHolder.mPresenceIcon.setPadding(15, 10, 0, 0);
            pHolder.mText.setPadding(45, 0, 0, 0);
            pHolder.mTitleDesc.setPadding(45, 2, 0, 0);

            if((mContacts != null) && (mContacts.size() > 0))
            {
                try{
                    // A position past the end throws here; it is caught, and the row keeps the
                    // offline icon and whatever text it last held.
                    IPoCContact poCContact = mContacts.elementAt(position);
                    if(poCContact != null){
                        pHolder.mText.setText(poCContact.getName());
                        pHolder.mTitleDesc.setText(poCContact.getId());

                        EnumPresence presence = poCContact.getPresence();
                        // Available and do-not-disturb get their own icons; every other presence
                        // value shows offline.
                        if(presence == EnumPresence.ENUM_PRESENCE_AVAILABLE)
                        {	
                            pHolder.mPresenceIcon.setImageResource(R.drawable.presence_available);
                        }else if(presence == EnumPresence.ENUM_PRESENCE_DND){
                            pHolder.mPresenceIcon.setImageResource(R.drawable.presence_dnd);
                        }else{
                            pHolder.mPresenceIcon.setImageResource(R.drawable.presence_offline);
                        }
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }	
            }	
        }catch(Exception e){
            e.printStackTrace();
        }
        return converView;
    }

}
