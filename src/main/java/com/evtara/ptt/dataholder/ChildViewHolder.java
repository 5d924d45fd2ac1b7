/*
 * Plain container of public view references for one row: a layout, a check box, three images and
 * three texts. It has no behavior, and every field stays null until assigned.
 */
package com.evtara.ptt.dataholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ChildViewHolder {
	
	public View mChildLayout;
	public CheckBox mCheckBox;
	public ImageView mIcon;
	public ImageView mPresenceIcon;
	public ImageView mGroupChildphoto;
	public TextView mText;
	public TextView mMdnType;
	public TextView mMemberMdnType;
}
