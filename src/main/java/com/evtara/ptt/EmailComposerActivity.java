/*
 * Turns the shared auto-log-publisher settings layout into a composer for a manual log publish. It
 * does this by hiding the email settings section, showing the message body section and relabelling
 * the button and title. Send reads the body on a new thread and starts
 * AutoLogPublisherIntentService with the action "manual_log_publish" and the body as an extra. The
 * activity pushes itself onto the shared ActivityStack when created and pops it when destroyed.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.logger.AutoLogPublisherIntentService;

/**Screen for composing a message body and starting a manual log publish.*/
public class EmailComposerActivity extends Activity {
	private static final String TAG = "com.evtara.ptt.EmailComposerActivity";
	private Button mSendEmail = null;
	private Button mCancel = null;
	private EditText mMsgBody = null;
	private TextView mTitle = null;
	private View mEmailSettingsLayout = null;
	private View mMsgBodyLayout = null;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode)
		{
			// Back closes the screen, and returning false leaves the key unconsumed.
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
		}
		
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			setContentView(R.layout.auto_log_publisher_settings_screen);
			// Each instance is pushed here and popped in onDestroy, which keeps the shared stack
			// balanced.
			ActivityStack.getSingletonInstance().push(this);
			
			mSendEmail = (Button)findViewById(R.id.save_autopublisher_email);
			mCancel = (Button)findViewById(R.id.cancel_autopublisher_email);
			mMsgBody = (EditText)findViewById(R.id.autopublisher_email_msg_body);
			mTitle = (TextView) findViewById(R.id.auto_logpublisher_screen_title);
			mEmailSettingsLayout = findViewById(R.id.log_publish_email_settings_layout);
			mMsgBodyLayout = findViewById(R.id.log_publish_msg_body_layout);
			
			mSendEmail.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					try
					{
						if(mMsgBody != null)
						{
							try
							{
								// The toast and finish() below run right after this thread starts,
								// without waiting for the service to start or to send anything.
								new Thread(
									new Runnable()
									{
										public void run() 
										{
											String msgBody = mMsgBody.getText().toString();
											// An empty body is replaced with placeholder text, so
											// the service always receives some text under the
											// extra key.
											if(msgBody == null || msgBody.equals(""))
												msgBody = "No message Body!";
											
											Intent intent = new Intent(EmailComposerActivity.this.getApplicationContext(),
													AutoLogPublisherIntentService.class);
											
											intent.setAction("manual_log_publish");
											
											// The body travels as a string extra under this exact
											// key, together with the action that selects the
											// manual publish path.
											intent.putExtra("log_publish.massege_body", msgBody);
												
											startService(intent);
										}
									}
								).start();
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
							
							DialogController.getSingletonObject().displayToast("Email sent!");
							finish();
						}
						else
						{
							DialogController.getSingletonObject().displayToast("Error");
						}
					}
					catch(Exception e)
					{
						Logger.e(TAG, "Error!", e);
					}
				}	
			});
			
			mCancel.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					finish();
				}	
			});
		}
		catch(Exception e)
		{
			Logger.e(TAG, "Error!", e);
		}
		
		// These lines sit outside the try block. They adapt the shared layout by relabelling the
		// button, retitling the screen, hiding the email settings section and showing the body
		// editor.
		mSendEmail.setText("  Send  ");
		mTitle.setText("Manual Log Publish");
		mEmailSettingsLayout.setVisibility(View.GONE);
		mMsgBodyLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		try
		{
			Logger.d(TAG, " -------- onDestroy() ---------");
			// Matches the push in onCreate.
			ActivityStack.getSingletonInstance().pop();
	   }
		catch(Exception e)
		{
			Logger.e(TAG, "Error!", e);
	   }
	}
}
