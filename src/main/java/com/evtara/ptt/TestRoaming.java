/*
 * Lets the user enter a roaming MCC and MNC and saves them, with fixed LAC and cell ID values, in
 * the private "roaming" preferences. It also passes all four values to the native layer through
 * JNIBridge. onCreate registers the activity on the shared ActivityStack and fills the form from
 * preferences, and onDestroy pops it again. Pressing Apply checks the input, saves it and makes
 * the native call off the UI thread, then shows a toast and closes the activity.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.Logger;
import com.fenmezo.jni.JNIBridge;

/**
 * Test activity to send the Roaming MCC and MNC Strings to the native layer
 * 
 */
public class TestRoaming extends Activity 
{
	private final static String TAG = TestRoaming.class.getName();
	
	private EditText mMncField = null;
	private EditText mMccField = null;
	private EditText mLacField = null;
	private EditText mCellIdField = null;
	
	private Button mApplyRoamingSettings = null;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		switch(keyCode) 
		{
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;	
		default:
			break;
		}
		// Back finishes the activity, but false is returned for every key, so the event is never
		// reported as consumed.
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roaming_layout);

		Logger.d(TAG, " --- onCreate() ---");
		ActivityStack.getSingletonInstance().push(this);

		_doInit();
	}

	private void _doInit()
	{

		try
		{
			mMncField = (EditText) findViewById(R.id.mnc_field);
			mMccField = (EditText) findViewById(R.id.mcc_field);
			mLacField = (EditText) findViewById(R.id.lac_field);
			mCellIdField = (EditText) findViewById(R.id.cell_id_field);
			
		    mApplyRoamingSettings = (Button) findViewById(R.id.applyButton);
		    mApplyRoamingSettings.setOnClickListener(mApplyButtonClickListener);
		    
		    mMncField.setRawInputType(Configuration.KEYBOARD_12KEY);
		    mMccField.setRawInputType(Configuration.KEYBOARD_12KEY);
		    
		    SharedPreferences sharedPrefs = getSharedPreferences("roaming", MODE_PRIVATE);
		    String mcc = sharedPrefs.getString("mcc", "");
		    String mnc = sharedPrefs.getString("mnc", "");
		    // When nothing is saved yet, the form shows MCC and MNC empty, LAC 1 and cell ID 2.
		    // The LAC and cell ID fields are disabled below, so only MCC and MNC can be edited and
		    // the stored LAC and cell ID values are saved back unchanged.
		    String lac = sharedPrefs.getString("lac", "1");
		    String cellId = sharedPrefs.getString("cell_id", "2");
		    
		    mMccField.setText(mcc);
		    mMncField.setText(mnc);
		    mLacField.setText(lac);
		    mCellIdField.setText(cellId);
		    
		    mLacField.setEnabled(false);
		    mCellIdField.setEnabled(false);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	protected void onDestroy() {

		super.onDestroy();
		Logger.d(TAG,  " --- oDestroy() ---");
		ActivityStack.getSingletonInstance().pop();
	}

	/* Interface definitions */
	
	private View.OnClickListener mApplyButtonClickListener =  new View.OnClickListener() 
	{

		public void onClick(View v) 
		{
			try
			{
				Thread t = new Thread() 
				{
					public void run() 
					{
						// Input is rejected only when both MCC and MNC are empty. With MCC "310"
						// and MNC empty, the values are still saved and then sent as "310;;1;2".
						if(mMccField.getText().toString().length() == 0 && mMncField.getText().toString().length() == 0)
						{
							DialogController.getSingletonObject().displayToast("Please enter atleast one field");
			        	}
						else
						{
							// Save the settings in a file
							SharedPreferences sharedPrefs = getSharedPreferences("roaming", MODE_PRIVATE);
							SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();

							// commit writes synchronously on this worker thread before the native
							// call is started, so the next launch of the form reads these values
							// back.
							sharedPrefsEditor.putString("mcc", mMccField.getText().toString()).
							putString("mnc", mMncField.getText().toString()).
							putString("lac", mLacField.getText().toString()).
							putString("cell_id", mCellIdField.getText().toString()).commit();
						
							// The native call gets one string that joins MCC, MNC, LAC and cell ID
							// with semicolons, e.g. "310;260;1;2". The string is read from the
							// fields when this thread runs and is passed with an empty second
							// argument and -1.
							Thread roamingThread = new Thread(new Runnable() 
								{
								public void run() 
								{
									// 12: MNC/MCC access layer event
									JNIBridge.receivedEventString(12, mMccField.getText() + ";" + mMncField.getText() + ";" + mLacField.getText() + ";" + mCellIdField.getText(), "", -1L);
								}
							});
							roamingThread.start();
							DialogController.getSingletonObject().displayToast(TestRoaming.this.getString(R.string.str_mnc_mcc_set));
							
							finish();
						}
					}
				};
				t.start();
			} 
			catch(Exception e) 
			{
				e.printStackTrace();
			}
		}
	};

}
