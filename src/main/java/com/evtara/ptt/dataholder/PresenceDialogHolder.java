/*
 * Holds the presence icon, status text and radio choice views of one row; every field starts null
 * and there is no behavior.
 */
package com.evtara.ptt.dataholder;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public class PresenceDialogHolder {
	
	public ImageView mPresenceIcon = null;
	public TextView mStatusText = null;
	public RadioButton mChoice = null;
}
