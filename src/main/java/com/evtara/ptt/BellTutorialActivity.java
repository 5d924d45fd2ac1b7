/*
 * Shows a title-less tutorial prompt with two tappable layouts: one closes the screen, the other
 * opens a tutorial and then closes it. launchTutorial reads the customer name setting through
 * GetCustomValues and opens either a browser URL from string resources or the in-app tutorial
 * screen. The activity is pushed onto ActivityStack when created and popped when destroyed.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.GetCustomValues;
import com.evtara.ptt.util.Logger;

public class BellTutorialActivity extends Activity {
	
	private LinearLayout mCancelTutorial;
	private LinearLayout mViewTutorial;
	
	public static final String TAG = "BellTutorialActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(TAG, "*** onCreate ****");
		// Must come before setContentView, since window features cannot be requested after content
		// is set.
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tutorial);

		ActivityStack.getSingletonInstance().push(this);
		
		mCancelTutorial = (LinearLayout)findViewById(R.id.skip_tut_layout);
		mViewTutorial = (LinearLayout)findViewById(R.id.view_web_layout);
		
		mViewTutorial.setOnClickListener(mViewTutorialListener);
		mCancelTutorial.setOnClickListener(mCancelTutorialListener);
	}
	
	private View.OnClickListener mCancelTutorialListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) 
		{
			finish();
			
			Logger.d(TAG, "--- mCancelTutorialListener ----");

		}
	};
	
	
	private View.OnClickListener mViewTutorialListener = new View.OnClickListener() {

		@Override
		public void onClick(View v)
		{
			Logger.d(TAG, "--- mViewTutorialListener ----");
			launchTutorial();
			// The tutorial is started first, from this activity, and only then does this screen
			// finish.
			finish();

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		// Returning false leaves every key event unconsumed, including back after finish.
		return false;
	}
	
	public void launchTutorial()
	{
		try
		{
			// 5 is the key of the customer name setting
			String customFile = GetCustomValues.getInstance().getStrDefaultValue(5, this);
			Resources res = getResources();

			// Only the exact values "BELL" and "ATT" use a browser URL. "FENMEZO" and any other
			// value open the in-app tutorial screen.
			if(customFile.equals("BELL"))
			{
				String url = res.getString(R.string.bell_tutorial_url);	
				ActivityLauncher.launchTutorialBrowser(this, url);
			}
			else if(customFile.equals("ATT"))
			{
				String url = res.getString(R.string.att_tutorial_url);
				ActivityLauncher.launchTutorialBrowser(this, url);
			}
			else if(customFile.equals("FENMEZO"))
			{
				ActivityLauncher.launchActivityForViewingTutorials(this);
			}
			else
			{
				ActivityLauncher.launchActivityForViewingTutorials(this);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Logger.d(TAG, "--- onDestroy ----");


		ActivityStack.getSingletonInstance().pop();
	}
}
