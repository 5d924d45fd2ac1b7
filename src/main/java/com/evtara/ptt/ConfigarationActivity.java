/*
 * Lets the user enter an SMS address and a server URL and saves them as a small XML file named
 * kn_up_custom.xml in the storage directory reported by DroidApiManager. A save click checks that
 * both fields are filled, then starts a background thread that writes the file and finishes the
 * activity. The file has a pocdefaults element with id 1, holding a server-smsaddr element and a
 * server-url element. Cancel and the Back key close the screen without writing anything.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.os.Bundle;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evtara.ptt.util.Logger;
import com.fenmezo.platform.DroidApiManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class ConfigarationActivity extends Activity implements View.OnClickListener {
	private final String TAG = "com.evtara.ptt.ConfigarationActivity";
	private EditText mUrlText,mSmstext;
	private Button mSaveConfigaration,mCancelConfigaration;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_configaration);
		initwidgets();
	}
	/**This method is handling hardware keys*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
		{
			finish();
			break;
		}
		}
		// Returning false leaves the key unconsumed, so default handling also sees it, while
		// finish() has already closed the screen for Back.
		return false;
	}
	
	private void initwidgets(){

		mSmstext = (EditText)findViewById(R.id.sms_no_et);
		mUrlText  = (EditText)findViewById(R.id.url_et);
		mSaveConfigaration = (Button)findViewById(R.id.save_configaration);
		mSaveConfigaration.setOnClickListener(this);
		mCancelConfigaration = (Button)findViewById(R.id.cancel_configaration);
		mCancelConfigaration.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.save_configaration) {
			// Saving goes ahead only when both fields still hold text after trimming. If either
			// field is blank, the click does nothing and shows no message.
			if(mSmstext.getText().toString().trim().length() != 0 
					&& mUrlText.getText().toString().trim().length() != 0 )			
			{					
				// The file is written off the UI thread, and saveConfigaration calls finish()
				// itself once writing ends.
				new Thread(){
					public void run() {
						
						saveConfigaration();
					};
				}.start();								
			}
		}else if(v.getId() == R.id.cancel_configaration) {
			finish();
		}
	}

	private void saveConfigaration(){
		
		String path_to_file = DroidApiManager.getInstance().getStoragePath();
		// The file name is appended straight onto the storage path with no separator, so that path
		// has to end with one.
		File newxmlfile = new File(path_to_file+"kn_up_custom.xml");
		try{
			// Any existing file is deleted first, so the new document replaces the old contents
			// instead of adding to them.
			if(newxmlfile.exists())
			newxmlfile.delete();
			newxmlfile.createNewFile();
		}
		catch(IOException e)
		{
			Logger.d(TAG,"Exception in create new File(");

		}
		FileOutputStream fileos = null;        
		try{
			fileos = new FileOutputStream(newxmlfile);
		}
		catch(FileNotFoundException e)
		{
			Logger.d(TAG,e.toString());
		}
		XmlSerializer serializer = Xml.newSerializer();
		try {        
			serializer.setOutput(fileos, "UTF-8");        
			serializer.startDocument(null, null); 
			serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);      
			serializer.startTag(null, "pocdefaults");
			serializer.attribute(null, "id", "1");                

			//Write server-smsaddr block       
			serializer.startTag(null, "server-smsaddr");        
			// The untrimmed field text is written, even though the check above only required the
			// trimmed text to be non-empty.
			serializer.text(mSmstext.getText().toString());        
			serializer.endTag(null, "server-smsaddr");
			
			//Write server-url block
			serializer.startTag(null, "server-url");
			serializer.text(mUrlText.getText().toString());
			serializer.endTag(null, "server-url");


			serializer.endTag(null, "pocdefaults");        
			serializer.endDocument();        
			serializer.flush();        
			fileos.close();        
			Logger.d(TAG, "-----------configfaration replaced---------------");
		} catch (Exception e) {
			// A failure while writing is only logged, and finish() below still runs, so the screen
			// closes either way.
			Logger.d(TAG, "Exception occured in wroting");        
		}
		finish();

	}
}
