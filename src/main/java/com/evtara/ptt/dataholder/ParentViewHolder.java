/*
 * Plain container of public view references for one row, including a section header view with its
 * text and a group layout. It has no behavior, and every field stays null until assigned.
 */
package com.evtara.ptt.dataholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ParentViewHolder {
	
	public TextView mText;
	public TextView mTitleDesc;
	public View mSectionHeader;
	public TextView mSectionText;
	public View mGroupLayout;
	public ImageView mPhoto;
	public ImageView mPresenceIcon;
	public ImageView mSupervisorIcon;
	public CheckBox mCheckBox;
}
