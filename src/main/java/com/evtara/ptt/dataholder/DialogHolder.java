/*
 * Holds the title, image and summary views of one row; every field starts null.
 */
package com.evtara.ptt.dataholder;

import android.widget.ImageView;
import android.widget.TextView;

public class DialogHolder {
	public TextView mTitle = null;
	public ImageView mImage = null;
	public TextView mSummary = null;
}
