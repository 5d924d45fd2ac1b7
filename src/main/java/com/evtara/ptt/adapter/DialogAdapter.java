package com.evtara.ptt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtara.ptt.R;
import com.evtara.ptt.dataholder.DialogHolder;
import com.evtara.ptt.misc.DialogAdapterData;

/******************************************************************************
* File Name     : DialogAdapter.java
*
* Description   : help adapter class for popup dialog adapter.
******************************************************************************/
public class DialogAdapter extends ArrayAdapter
{
    // Resource id of custom layout
    private static final int  RESOURCE_ID = R.layout.dialog_adapter_layout;

    //Layout inflater
    private LayoutInflater mLayoutInflater	= null;

    /**
    * Constructor of DialogAdapter
    *
    * @param Context context
    * @param DialogAdapterData objects[]
    */
    public DialogAdapter(Context context, DialogAdapterData objects[] )
    {
        // The same layout id is given to ArrayAdapter and used for inflation below, so both refer
        // to one row layout.
        super(context, RESOURCE_ID, objects);
        mLayoutInflater = LayoutInflater.from(context);
    }

   /**
   * This is to get the current view.
   *
   * @param int position :  position of the element.
   * @param View convertView : Previous view.
   * @param ViewGroup parent : View group.
   */
   @Override
   public View getView(final int position, View convertView, ViewGroup parent)
   {
       try{
		   DialogHolder dialogHolder	= null;
		   DialogAdapterData obj 		= null;

		   // A new row is inflated only when there is no view to recycle; the holder saves the
		   // lookups on later binds.
		   if(convertView == null){
				convertView = mLayoutInflater.inflate(RESOURCE_ID, null);
				dialogHolder = new DialogHolder();
				dialogHolder.mTitle	 = (TextView)convertView.findViewById(R.id.title);
				dialogHolder.mSummary = (TextView)convertView.findViewById(R.id.summary);
				dialogHolder.mImage	  = (ImageView)convertView.findViewById(R.id.image);
				convertView.setTag(dialogHolder);
		   }else{
				dialogHolder  =  (DialogHolder)convertView.getTag();
		   }

		   // Items are read back from the array handed to the constructor, so each one must be a
		   // DialogAdapterData.
		   obj = (DialogAdapterData)getItem(position);

		   // A null entry leaves the recycled row showing its previous content.
		   if(null != obj) {
			   dialogHolder.mTitle.setText(obj.getTitle());		
			   dialogHolder.mSummary.setText(obj.getSummary());		
			   dialogHolder.mImage.setBackgroundDrawable(obj.getImage());			
       	   }
       }
       catch(Exception e) {
    	   e.printStackTrace();
       }

       return convertView;
   }
}
