/*
 * Parses device lines of the form ET=n;SI=n;VI=n; and keeps the results as shared state for the
 * Bluetooth server. messageParser must run first. getEventType, getSessionIdentifier and
 * getVersionIdentifier then return whatever the last call stored, and SI and VI start at 1. A
 * valid ET number becomes one of the server's action strings and an unknown one becomes NONE. A
 * rejected line sets the event type to null but keeps any field stored before the failure.
 */
package com.test.bluetooth;

import com.evtara.ptt.util.Logger;

public class POCBtMessageHandler
{
	// Debugging
	private static final String TAG = "com.test.bluetooth.POCBtMessageHandler";
	/**
	 * This single instance is created when the class loads and returned by
	 * getBtMsgHandlerInstance.
	 */
	private static final POCBtMessageHandler BT_MSG_HANDLER = new POCBtMessageHandler();
	
	/**
	 * This holds an action string, NONE, or null after a rejected line. ConnectedThread reads it
	 * after each parse.
	 */
	private  String mEventType = "NONE";
	// Session Identifier
	private int mSessionIdentifier = 1;
	private int mVersionIdentifier = 1;

	private POCBtMessageHandler() 
	{
		
	}
	
	public static POCBtMessageHandler getBtMsgHandlerInstance() 
	{
		Logger.i(TAG, "in getBtMsgHandlerInstance():  " + BT_MSG_HANDLER);
		
		return BT_MSG_HANDLER;
	}
	// parse the message recieved from Bt conn and set the event type 
	public int messageParser(String text, int pos) 
	{
		 // The method returns 0 on success or null input, and -1 on rejection. For example, in
		 // ET=3;SI=2;VI=3; the semicolons sit at 4, 9 and 14, which gives ET 3, SI 2 and VI 3.
		 Logger.i(TAG, "in messageParser(): input message is "+ text);
		
		 int smcIndex = -1; //return value for invalid command
		 // message is empty then return
		 if(text == null)
		    return 0;
		 
		// format is ET=<Action> ;<SI=<Session Id> ; VI =<Version Id> ; e.g. ET=3;SI=2;VI=3;
		 
		int indexOf1st,indexOf2nd,indexOf3rd;
		
		// When a semicolon is missing, indexOf gives -1 and the next search starts from 0. The
		// check below rejects any line that lacks a second and third semicolon.
		indexOf1st = text.indexOf(';');  // end of ET=
		indexOf2nd = text.indexOf(';',indexOf1st+1); // end of SI=
		indexOf3rd = text.indexOf(';',indexOf2nd+1); // end of VI=
		
		// take out SI= and VI= from text   
		   // check if the string contains ET=, SI= and VI=, otherwise return invalid command.
		   try {
		   // These contains checks accept the markers anywhere in the line, so the positional
		   // substring checks below are what enforce the field order.
		   if(text.contains("ET=") && text.contains("SI=") && text.contains("VI=") && indexOf2nd >= 0 && indexOf3rd >= 0)
		   {
			   String marker = text.substring(0, 3);
			   if(!marker.equals("ET="))
			   {
				   Logger.e(TAG,"in messageParser(): <ET=>Invalid command received! " + text );
				   mEventType = null;
				   return smcIndex;
			   }
			   else
			   {
				   // extract event type 
				   String strEventType = text.substring(3, indexOf1st);
				   // A non-numeric ET, SI or VI value throws NumberFormatException, which is
				   // caught below as a rejection. The event type is set here before SI and VI are
				   // checked, and it is cleared to null if either of them fails.
				   int evntTypeInt = Integer.parseInt(strEventType);
				   // set event type
				   setEventType(evntTypeInt);
			   }
			   
			   // check string contains " SI=" word
			   marker = text.substring(indexOf1st + 1, indexOf1st + 4);
			   // The SI marker must directly follow the first semicolon, so a line with a space
			   // after that semicolon is rejected.
			   if(!marker.equals("SI="))
			   {
				   Logger.e(TAG,"in messageParser(): <SI=>Invalid command received! " + text );
				   mEventType = null;
				   return smcIndex;
			   }
			   else
			   {
				   String strSmc = text.substring(indexOf1st+4, indexOf2nd);
				   // The session number is stored immediately, so a line later rejected at VI
				   // still changes the SI used in outgoing lines.
				   mSessionIdentifier = Integer.parseInt(strSmc);
			   }
			   
			   // check string contains " VI=" word
			   marker = text.substring(indexOf2nd + 1, indexOf2nd + 4);
			   if(!marker.equals("VI="))
			   {
				   Logger.e(TAG,"in messageParser(): <VI=> Invalid command received! " + text );
				   mEventType = null;
				   return smcIndex;
			   }
			   else
			   {
				   String strSmc = text.substring(indexOf2nd+4, indexOf3rd);
				   // parseInt is the only limit on this value, so any int, including a negative
				   // one, is accepted and echoed back.
				   mVersionIdentifier = Integer.parseInt(strSmc);
			   }
			   
		   }
		   else
		   {
			   Logger.e(TAG,"in messageParser(): Invalid command received! " + text );
			   mEventType = null;
			   return smcIndex;
		   }
		   } catch (NumberFormatException e) {
			   Logger.e(TAG,"in messageParser(): Invalid command received! " + text );
			   mEventType = null;
			   return smcIndex;
		   }
		 
		return 0;
	}
	
	public int getSessionIdentifier()
	{
		Logger.d(TAG, "in getSessionIdentifier(): SI = " + mSessionIdentifier);
		return mSessionIdentifier;
	}
	
	public int getVersionIdentifier()
	{
		Logger.d(TAG, "in getVersionIdentifier(): VI = " + mVersionIdentifier);
		return mVersionIdentifier;
	}
	
	// set gernal event type 
	private void setEventType(int eventType)
	{
		 // ET 3 to 7 map onto the server's action strings, and FLOOR_GRANTED (5) maps to the
		 // floor-requested action. Any other number stores NONE rather than null, so the caller
		 // still broadcasts it.
		 String strEvent;
		
		 Logger.d(TAG, "in setEventType(): Recived ET = " + eventType);
		 
		 switch(eventType)
		{
		   	case POCBluetoothServer.PRIVATE_CALL:
		   		Logger.d(TAG, "in setEventType(): Setting ET = Private call");
		   		strEvent = POCBluetoothServer.ACTION_PRIVATE_CALL;
			 break;
		   	case POCBluetoothServer.GROUP_CALL:
		   		Logger.d(TAG, "in setEventType(): Setting ET = Group call");
		   		strEvent = POCBluetoothServer.ACTION_GROUP_CALL;
		   		break;
		   	case POCBluetoothServer.FLOOR_GRANTED:
				Logger.d(TAG, "in setEventType(): Setting ET = PTT Key Down");
				strEvent = POCBluetoothServer.ACTION_FLOOR_REQUESTED;
				break;
		   	case POCBluetoothServer.FLOOR_RELEASE:
				Logger.d(TAG, "in setEventType(): Setting ET = PTT Key Up");
				strEvent = POCBluetoothServer.ACTION_FLOOR_RELEASE;
				break;
		   	case POCBluetoothServer.END_CALL:
				Logger.d(TAG, "in setEventType(): Setting ET = End call");
				strEvent = POCBluetoothServer.ACTION_END_CALL;
				break;
			 default:
				 	Logger.e(TAG, "in setEventType(): Invalid Event type!" + eventType);
					strEvent = "NONE";
		 }
		
		 // event type string format is e.g poc.btevent.private_call, or NONE
		 mEventType = strEvent;
	}
	// return Event type
	public  String getEventType() 
	{
		 // The value is never reset between calls, so a parse of null input leaves the previous
		 // event in place.
		 Logger.d(TAG, "in getEventType(): Event type = " + mEventType);
		 return mEventType;
	}
	

}
