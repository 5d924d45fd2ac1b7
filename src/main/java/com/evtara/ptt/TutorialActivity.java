/*
 * Shows a paged tutorial in a ViewFlipper and slides between pages while a counter tracks the
 * current page. Next advances until the counter reaches mNumberOfTutorialPages and swaps itself
 * for the Cancel button on the final step. Back steps back, or closes the tutorial from the first
 * page. onCreate fades the content in, wires up the buttons and, for a corporate subscription,
 * swaps in corporate texts for the contacts and groups pages. onDestroy pops the ActivityStack
 * entry pushed in onCreate and clears the hard PTT key flag.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.fenmezo.api.EnumEntrySubscription;

public class TutorialActivity extends Activity {

	public final static String TAG = "TutorialActivity";

	private ViewFlipper mFlipper;

	/**
	 * Upper bound for mNextButtonTrace, so Next can advance three times, from index 0 to 3.
	 */
	private static final int mNumberOfTutorialPages = 3;

	private static final int mNextButtonTraceInitial = 0;
	/**
	 * Zero-based index of the page shown in the flipper. Back and Next change it together with
	 * each showPrevious and showNext call, so the two stay in step.
	 */
	private int mNextButtonTrace = mNextButtonTraceInitial;
	
	private Button mCancelTutorial;
	private Button mBackTutorial;
	private Button mNextTutorial;
	private Button mExitTutorial;
	
	private TextView mContactsTutorialText = null;
	private TextView mGroupsTutorialText = null;

	/* Interface definitions */
	private View.OnClickListener mCancelTutorialListener = new View.OnClickListener() {

		public void onClick(View v) {
			TutorialActivity.this.finish();
			Logger.d(TAG, "--- mCancelTutorialListener ----");
		}
	};

	private View.OnClickListener mBackTutorialListener = new View.OnClickListener() {

		public void onClick(View v) {

			// On any page past the first, Back restores the Next button that the final page hid,
			// hides Cancel and slides right. On index 0 it closes the tutorial instead.
			if (mNextButtonTrace > 0) {

				mCancelTutorial.setVisibility(View.GONE);
				mNextTutorial.setVisibility(View.VISIBLE);
				mNextTutorial.setEnabled(true);
				mNextButtonTrace--;

				mFlipper.clearAnimation();
				mFlipper.setOutAnimation(TutorialActivity.this
						.getApplicationContext(), R.anim.push_right_out);
				mFlipper.setInAnimation(TutorialActivity.this
						.getApplicationContext(), R.anim.push_right_in);
				mFlipper.showPrevious();
			} else {
				finish();
			}
		}
	};

	private View.OnClickListener mNextTutorialListener = new View.OnClickListener() {

		public void onClick(View v) {

			// Trace: pressing Next on index 2 hides Next and shows Cancel, then the block below
			// moves to index 3. That final page can only be left with Cancel or Back.
			if (mNextButtonTrace == mNumberOfTutorialPages - 1) {
				mNextTutorial.setVisibility(View.GONE);
				mCancelTutorial.setVisibility(View.VISIBLE);
			}

			if (mNextButtonTrace < mNumberOfTutorialPages) {
				mBackTutorial.setEnabled(true);
				mNextButtonTrace++;

				mFlipper.clearAnimation();
				mFlipper.setInAnimation(TutorialActivity.this
						.getApplicationContext(), R.anim.push_left_in);
				mFlipper.setOutAnimation(TutorialActivity.this
						.getApplicationContext(), R.anim.push_left_out);
				mFlipper.showNext();
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			break;
		}
		// Returns false for every key, so Back finishes the activity and still leaves the event
		// unconsumed.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(TAG, "*** onCreate ****");

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tutorial_generic);

		ActivityStack.getSingletonInstance().push(this);

		mFlipper = (ViewFlipper) findViewById(R.id.tutorial_flipper);

		AlphaAnimation anim = (AlphaAnimation) AnimationUtils.loadAnimation(
				this, R.anim.fade_in);
		findViewById(R.id.content_container).startAnimation(anim);

		mCancelTutorial = (Button) findViewById(R.id.cancel_tutorial_id);
		// Cancel stays hidden until the Next listener reaches the final page.
		mCancelTutorial.setVisibility(View.GONE);
		mCancelTutorial.setOnClickListener(mCancelTutorialListener);

		mBackTutorial = (Button) findViewById(R.id.back_tutorial_id);
		mBackTutorial.setOnClickListener(mBackTutorialListener);
		mBackTutorial.setEnabled(true);

		mNextTutorial = (Button) findViewById(R.id.next_tutorial_id);
		mNextTutorial.setOnClickListener(mNextTutorialListener);
		
		mContactsTutorialText = (TextView) findViewById(R.id.tutorial_id_2);
		mGroupsTutorialText = (TextView) findViewById(R.id.tutorial_id_3);
		
		if (GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) 
		{
			if(mContactsTutorialText != null)	mContactsTutorialText.setText(R.string.str_corp_contacts_tutorial_text);
			mGroupsTutorialText.setText(R.string.str_corp_groups_tutorial_text);
							
		}


	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	protected void onDestroy() {
		
		super.onDestroy();
		Logger.d(TAG, "--- onDestroy ----");
		ActivityStack.getSingletonInstance().pop();
		
		// When the static hard PTT key flag is set at destruction, launching the call activity is
		// disallowed and the flag is reset, so it no longer applies after this.
		if(GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED)
		{	
			GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
			GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
		}	
	}

}
