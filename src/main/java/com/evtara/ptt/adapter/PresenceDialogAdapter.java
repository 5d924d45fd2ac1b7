/*
 * Fills a presence-choice dialog from an array of PresenceDialogAdapterData, showing each entry's
 * icon, status text and a radio button checked from its flag. Rows reuse recycled views through a
 * PresenceDialogHolder kept in each view's tag.
 */
package com.evtara.ptt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtara.ptt.R;
import com.evtara.ptt.dataholder.PresenceDialogHolder;
import com.evtara.ptt.misc.PresenceDialogAdapterData;

public class PresenceDialogAdapter extends ArrayAdapter
{
	private static final int RESOURCE_ID 	= R.layout.dialog_presence_adapter_row;
	private LayoutInflater mLayoutInflater	= null;

	public PresenceDialogAdapter(Context context,PresenceDialogAdapterData[] objects)
	{
		// The superclass keeps the array, so getItem(position) reads straight from it.
		super(context,RESOURCE_ID,objects);
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position,View convertView,ViewGroup parent)
	{
		
		try{
			
		PresenceDialogHolder dialogHolder 	= null;
		// Only newly inflated rows build a holder; recycled rows take theirs from the tag.
		if(convertView == null )
		{
			convertView = mLayoutInflater.inflate(RESOURCE_ID, null);
			
			dialogHolder            = new PresenceDialogHolder();
			dialogHolder.mPresenceIcon 	= (ImageView) convertView.findViewById(R.id.image);
			dialogHolder.mStatusText 	= (TextView) convertView.findViewById(R.id.title);
			dialogHolder.mChoice = (RadioButton) convertView.findViewById(R.id.presence_radio);
			
			convertView.setTag(dialogHolder);
		}
		else
		{
			dialogHolder = (PresenceDialogHolder) convertView.getTag();
		}
		
		PresenceDialogAdapterData dialogAData = (PresenceDialogAdapterData)getItem(position);
		
		// A null entry leaves the recycled row showing its previous contents.
		if( dialogAData != null )
		{
			dialogHolder.mPresenceIcon.setImageDrawable(dialogAData.getPresenceIcon());
			dialogHolder.mStatusText.setText(dialogAData.getStatusText());
			dialogHolder.mChoice.setChecked(dialogAData.getIsChecked());
		}
		
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// Returned even when binding threw, so a row that was partly bound is still shown.
		return convertView;
	}
}
