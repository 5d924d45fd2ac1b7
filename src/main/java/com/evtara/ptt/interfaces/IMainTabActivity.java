/*
 * Lets other screens switch the main tab and move activities between background and foreground.
 */
package com.evtara.ptt.interfaces;

import android.app.Activity;

public interface IMainTabActivity {
	public void setCurrentTab(int tabNum);
	public void moveAppToBackground();
	public void bringActivityToForeground(Activity activity);
	
}
