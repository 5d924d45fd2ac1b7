/*
 * Screen listing the participants of the ad hoc threads whose IDs arrive in the intent, shown in
 * an expandable list backed by ShowParticipantsAdapter; the back button and back key close it.
 */
package com.evtara.ptt;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtara.ptt.adapter.ShowParticipantsAdapter;
import com.evtara.ptt.util.GlobalSettingsAgent;

public class ShowParticipantsActivity extends FixedExpandableListActivity {
	
	private ShowParticipantsAdapter mShowParticipantsAdapter = null;
	private String[] mAdhocThreadIDs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_participants);
		TextView mTitle = (TextView) findViewById(R.id.wizard_header_text);
		mTitle.setText("Participants List");
		
		Button backButton = (Button) findViewById(
		R.id.call_type_back_button);
		backButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
		});
		
		/* get the adhoc thread IDs from the intent */
		mAdhocThreadIDs = getIntent().getStringArrayExtra("adhoc.thread.id");
		/* create an object of the ShowParticipantsAdapter */
		mShowParticipantsAdapter = new ShowParticipantsAdapter(mAdhocThreadIDs,
		this);
		// A cache hint of 0 keeps the background visible while scrolling, and a null group
		// indicator removes the default expand arrow.
		getExpandableListView().setCacheColorHint(0);
		getExpandableListView().setFastScrollEnabled(true);
		getExpandableListView().setGroupIndicator(null);

	}

	/**
	 * Back finishes the activity, but every key returns false, so each event still reaches default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			finish();
			break;
		}
		default: {
		}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// When the static IS_HARD_PTT_KEY_PRESSED flag is set, closing this screen turns off
		// launching the call activity and resets the flag, so its effect applies once.
		if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED) {
			GlobalSettingsAgent.getSingletonObject()
					.setIsLaunchCallActivityAllowed(false);
			GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setListAdapter(mShowParticipantsAdapter);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
