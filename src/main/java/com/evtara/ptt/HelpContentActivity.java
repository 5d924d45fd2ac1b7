/*
 * Shows a full-screen help page with no title bar, built from a string resource that is rendered
 * as HTML; Back closes it.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.Logger;

public class HelpContentActivity extends Activity {

	public static final String TAG = "HelpContentActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Logger.d(TAG, "*** onCreate ****");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_content);

		// Pushed onto the shared activity stack; no matching pop appears in this class.
		ActivityStack.getSingletonInstance().push(this);

		TextView contentView = (TextView) findViewById(R.id.helpcontent);
		if (contentView != null) {
			try {

				// Each "|N|" marker becomes two HTML line breaks, so Html.fromHtml renders it as a
				// blank line between paragraphs.
				String getHTMLText = getString(R.string.str_help_content
						).replace("|N|", "<br/><br/>");
				contentView.setText(Html.fromHtml(getHTMLText));

			} catch (Exception ie) {
				ie.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return false;
			
		default:
			return false;
		}
	}
}
