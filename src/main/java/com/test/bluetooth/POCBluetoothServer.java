package com.test.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evtara.ptt.CallActivity;
import com.evtara.ptt.MainTabActivity;
import com.evtara.ptt.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class POCBluetoothServer implements IBtCmdAcknoledgementObeserver
{
	// Debugging
	private static final String TAG = "com.test.bluetoothPOCBluetoothHandler";

	// Name for the SDP record when creating server socket
	private static final String NAME = "BtPTTCallInterface";
	// Unique UUID for this application
	private static final UUID MY_UUID = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
	private static Context mContext = null;
	
	public static final String ACTION_PRIVATE_CALL = "poc.btevent.private_call";
	public static final String ACTION_GROUP_CALL = "poc.btevent.group_call";
	public static final String ACTION_FLOOR_REQUESTED = "poc.btevent.floor_requested";
	public static final String ACTION_FLOOR_RELEASE = "poc.btevent.floor_release";
	public static final String ACTION_END_CALL = "poc.btevent.end_call";
	
	// Constants that indicate the current connection state
	public static final int STATE_NONE = 0; // we're doing nothing
	public static final int STATE_LISTEN = 1; // now listening for incoming connections
	public static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
	public static final int STATE_CONNECTED = 3; // now connected to a remote device
	public static final int INVALID_EVENT = -1;

	// Event type sent from Bluetooth capable POC Device 
	public static final int PRIVATE_CALL = 3;
	public static final int GROUP_CALL = 4;
	public static final int FLOOR_GRANTED = 5;
	public static final int FLOOR_RELEASE = 6;
	public static final int END_CALL  = 7;
	
	// request type sent from POC Application application to  Bluetooth 
	public static final int TALK_PERMIT = 8;
	public static final int FIRST_PACKET_RECEIVED = 9;
	public static final int TALK_BUSRT_END = 10;
	
	// event ACK return status
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;
	public static final int NO_CONTACT = 2;
	public static final int NO_GROUP = 3;
	
	// Member fields
	private BluetoothAdapter mAdapter;	
	private AcceptThread mAcceptThread;
	private ConnectedThread mConnectedThread;
	private int mState;
	public int mDelay=0; 
	private POCBtMessageHandler mBtMsgHandler = null;

	// Construction of Singleton Pattern POCBluetoothServer 
	private static final POCBluetoothServer BT_SERVER = new POCBluetoothServer();
	
	private POCBluetoothServer() 
	{
		Logger.d(TAG, "POCBluetoothHandler()");
		
		// Get Bluetooth device adapter
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mAdapter == null)
			Logger.e(TAG, "POCBluetoothHandler(): Bluetooth Not Supported!",mAdapter);
		
		mState = STATE_NONE;
		
		// Get the message handler instance
		mBtMsgHandler = POCBtMessageHandler.getBtMsgHandlerInstance();
	}

	public static POCBluetoothServer getSingletonInstance(Context context) 
	{
		Logger.d(TAG, "getSingletonInstance()");
		mContext = context;
		
		return BT_SERVER;
	}
	
	public static POCBluetoothServer getSingletonInstance() 
	{
		Logger.d(TAG, "getSingletonInstance()");
		if (mContext == null) 
		{
			Logger.d(TAG, "getSingletonInstance(): mContext is null");
			return null;
		}
		
		// Return singleton instance
		return BT_SERVER;
	}
	
	/**
	 * Set the current state of the connection
	 * 
	 * @param state
	 *            An integer defining the current connection state
	 */
	private synchronized void setState(int state) 
	{
		Logger.d(TAG, "setState() " + mState + " -> " + state);
		switch (state) 
		{
		case STATE_NONE:
			Logger.d(TAG, "setState: BT SERVER NOT YET STARTED");
			break;
		case STATE_LISTEN:
			Logger.d(TAG, "setState: LISTENING FOR INCOMMING CONNECTION");
			break;
		case STATE_CONNECTING:
			Logger.d(TAG, "setState: INITIATING OUTGOING CONNECTION");
			break;
		case STATE_CONNECTED:
			Logger.d(TAG, "setState: CONNECTED TO REMOTE DEVICE");
			break;
		default:
			Logger.d(TAG, "setState: UNDEFINED");
			break;
		}
		
		mState = state;
	}

	/**
	 * Return the current connection state.
	 */
	public synchronized int getState() 
	{
		return mState;
	}

	
	/*
	 * Start the connection server. Both end point devices start listening for incoming connections
	 */
	public synchronized void myStart() 
	{
		Logger.d(TAG, "start(): ");
	
		// register BtCmdAcknoledgementObeserver
		CallActivity.registerBtCmdAckObserver(this);
		MainTabActivity.registerBtCmdAckObserver(this);
		
		// Cancel any thread currently running a connection
		if(mConnectedThread != null) {mConnectedThread.cancel(); mConnectedThread = null;}

		// Start the thread to listen on a BluetoothServerSocket
		if(mAcceptThread == null) 
		{
			mAcceptThread = new AcceptThread();
			mAcceptThread.start();
		}
		
		setState(STATE_LISTEN);
	}

	
	/**
	 * Start the ConnectedThread to begin managing a Bluetooth connection
	 * 
	 * @param socket
	 *            The BluetoothSocket on which the connection was made
	 * @param device
	 *            The BluetoothDevice that has been connected
	 */
	public synchronized void connected(BluetoothSocket socket,
			BluetoothDevice device) 
	{
		Logger.d(TAG, "connected(...)");

		// Cancel any thread currently running a connection
		if (mConnectedThread != null) {	mConnectedThread.cancel(); mConnectedThread = null;}

		// Cancel the accept thread because we only want to connect to one device
		if (mAcceptThread != null) {mAcceptThread.cancel();	mAcceptThread = null;	}

		// Start the thread to manage the connection and perform transmissions
		mConnectedThread = new ConnectedThread(socket);
		mConnectedThread.start();

		setState(STATE_CONNECTED);
	}

	/**
	 * Stop all threads
	 */
	public synchronized void stop() 
	{
		Logger.d(TAG, "stop(): BT server");
		
		if (mConnectedThread != null) {mConnectedThread.cancel(); mConnectedThread = null;}
		if (mAcceptThread != null) {mAcceptThread.cancel();mAcceptThread = null;	}
		
		setState(STATE_NONE);
		
		Logger.d(TAG, "CallActivity.unRegisterBtCmdAckObserver()");
		CallActivity.unRegisterBtCmdAckObserver();
		Logger.d(TAG, "MainTabActivity.unRegisterBtCmdAckObserver()");
		MainTabActivity.unRegisterBtCmdAckObserver();
	}

	/**
	 * Write to the ConnectedThread in an unsynchronized manner
	 * 
	 * @param out
	 *            The bytes to write
	 * @see ConnectedThread#write(byte[])
	 */
	public void write(byte[] out)
	{
		Logger.d(TAG, "write()"+new String(out));
		// Create temporary object
		ConnectedThread r;
		// Synchronize a copy of the ConnectedThread
		synchronized (this) 
		{
			if(mState != STATE_CONNECTED) return;
			r = mConnectedThread;
		}
		// Perform the write unsynchronized
		r.write(out);
	}

	/**
	 * Indicate that the connection attempt failed.
	 */
	private void connectionFailed() 
	{
		Logger.d(TAG, "connectionFailed()");
		
		setState(STATE_LISTEN);
	}

	/**
	 * Indicate that the connection was lost.
	 */
	private void connectionLost() 
	{
		Logger.d(TAG, "connectionLost()");
		
		setState(STATE_LISTEN);
	}

	/**
	 * This thread runs while listening for incoming connections. It behaves
	 * like a server-side client. It runs until a connection is accepted
	 * (or until cancelled).
	 */
	private class AcceptThread extends Thread 
	{
		// The local server socket
		private final BluetoothServerSocket mmServerSocket;

		public AcceptThread() 
		{
			Logger.d(TAG, "AcceptThread(): Create a new listening server socket");
			BluetoothServerSocket tmp = null;
			try 
			{
				// Check if the API version is greater than gingerbrad; both branches listen on the
				//secure (authenticated and encrypted) socket, so a remote device must be paired
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) 
				{
				    Logger.d(TAG, "--------Using secure BT connection-------" );
					// MY_UUID is the app's UUID string, also used by the client code
					tmp = mAdapter.listenUsingRfcommWithServiceRecord(NAME, MY_UUID);
				}
				else 
				{
					 Logger.d(TAG, "--------Using secure BT connection-------" );
					//MY_UUID is the app's UUID string, also used by the client code
					tmp = mAdapter.listenUsingRfcommWithServiceRecord(NAME, MY_UUID);
				}
			} catch (IOException e) 
			{
				Logger.e(TAG, "listen() failed", e);
			}
			if (tmp == null) 
			{
				Logger.d(TAG, "mmServerSocket is null");
			}
			mmServerSocket = tmp;
		}

		public void run() 
		{
			Logger.d(TAG, "BEGIN mAcceptThread" + this);
			
			setName("AcceptThread");
			BluetoothSocket socket = null;

			// Listen to the server socket if we're not connected
			while (mState != STATE_CONNECTED) 
			{
				try 
				{
					// This is a blocking call and will only return on a
					// successful connection or an exception
					Logger.d(TAG, "Establishing BT connection" + this);
					socket = mmServerSocket.accept();
				} catch (IOException e) 
				{
					Logger.e(TAG, "accept() failed", e);
					synchronized (POCBluetoothServer.this)
					{
						if (mAcceptThread == this)
						{
							POCBluetoothServer.this.myStart();
						}
					}
					break;
				}
				catch (NullPointerException ne) 
				{
					Logger.e(TAG, "server socket is null", ne);
					POCBluetoothServer.this.myStart();
					break;
				}
				catch (Exception exc) 
				{
					exc.printStackTrace();
					POCBluetoothServer.this.myStart();
					break;
				}
				
				// If a connection was accepted
				if (socket != null) 
				{
					Logger.d(TAG, "BT Connection established" + this);
					synchronized (POCBluetoothServer.this) 
					{
						switch (mState) 
						{
						case STATE_LISTEN:
						case STATE_CONNECTING:
							// Situation normal. Start the connected thread.
							 Logger.d(TAG, "Starting connected thread");
							connected(socket, socket.getRemoteDevice());
							break;
						case STATE_NONE:
						case STATE_CONNECTED:
							// Either not ready or already connected. Terminate new socket.
							try {
								socket.close();
								 Logger.d(TAG, "New unwanted socket closed");
							} catch (IOException e) {
								Logger.e(TAG, "Could not close unwanted socket", e);
							}
							break;
						}
					}
				}
			}
			
			Logger.i(TAG, "END mAcceptThread");
		}

		public void cancel() 
		{
			try 
			{
				if (mmServerSocket != null) mmServerSocket.close();
				Logger.d(TAG, "cancel(): Currently connected server socket closed" 	+ this);
			} catch (IOException e) { Logger.e(TAG, "close() of server failed", e); }
		}

	}

	/**
	 * This thread runs connection with a device. It handles all
	 * incoming and outgoing transmissions.
	 */
	private class ConnectedThread extends Thread 
	{
		private final BluetoothSocket mmSocket;
		private final InputStream mmInStream;
		private final OutputStream mmOutStream;

		public ConnectedThread(BluetoothSocket socket) 
		{
			Logger.d(TAG, "create ConnectedThread");
			mmSocket = socket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;

			// Get the BluetoothSocket input and output streams
			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				Logger.e(TAG, "temp sockets not created", e);
			}

			mmInStream = tmpIn;
			mmOutStream = tmpOut;
		}

		public void run() 
		{
			int bytesCount;

			Logger.i(TAG, "BEGIN mConnectedThread");
			// Keep listening to the InputStream while connected
			while (true) 
			{
				try 
				{
					// Fresh buffer for every message
					byte[] buffer = new byte[100];
					// Read from the InputStream
					bytesCount = mmInStream.read(buffer);
					// make byte array to string
					String str = new String(buffer);
					
					// send this string to parser to parser & get the action type
					mBtMsgHandler.messageParser(str,bytesCount);
					String actionType = mBtMsgHandler.getEventType();
					
					if(actionType != null)
					{
						Intent intent = new Intent();;
						
						// Construct and send the intent with action type
						intent.setAction(actionType);
						mContext.sendBroadcast(intent);
					}
					
					
				} 
				catch (IOException e) 
				{
					Logger.e(TAG, "disconnected", e);
					synchronized (POCBluetoothServer.this)
					{
						if (mConnectedThread != this) break;
						POCBluetoothServer.this.connectionLost();
						// Start the service over to restart listening mode
						POCBluetoothServer.this.myStart();
					}
					break;
				}
				catch (Exception exc) 
				{
					exc.printStackTrace();
					// Start the service over to restart listening mode
					POCBluetoothServer.this.myStart();
					break;
				}
			}
			
		}

		/**
		 * Write to the connected OutStream.
		 * 
		 * @param buffer
		 *            The bytes to write
		 */
		public void write(byte[] buffer) 
		{
			try 
			{
				mmOutStream.write(buffer);

				mmOutStream.flush();
			} 
			catch (IOException e) 
			{
				Logger.e(TAG, "Exception during write/flush",e);
			}
		}

		public void cancel() 
		{
			try 
			{
				mmSocket.close();
			} 
			catch (IOException e) { Logger.e(TAG, "close() of connect socket failed",e); }
		}
	}

	//////////////////////////////////////////////////////////////////////
	@Override
	public void onSendAck(EnumBtEventAck ackType, EnumBtEventAckStatus status) 
	{
		String ackMsg = new String("");
		
		if(getState() != STATE_CONNECTED )
			return ;
		
		// EA=<Action> ;
		switch (ackType) 
		{
		case ENUM_PRIVATE_CALL_ACK:
			ackMsg = "EA=3";  // 3 for PRIVATE_CALL
			break;
		case ENUM_GROUP_CALL_ACK:
			ackMsg = "EA=4"; // 4 for GROUP_CALL
			break;
		case ENUM_FLOOR_REQUESTED_ACK:
			ackMsg = "EA=5"; // 5 for PTT_KEY_DOWN
			break;
		case ENUM_FLOOR_RELEASE_ACK:
			ackMsg = "EA=6"; // 6 for PTT_KEY_UP
			break;
		case ENUM_END_CALL_ACK:
			ackMsg = "EA=7"; // 7 for END_CALL
			break;
		default:
			ackMsg = "EA=";
		}
		
		// SI=<Session Id> ; VI =<Version Id> ; e.g. SI=2;VI=3;
		ackMsg = ackMsg + ";" + "SI=" + mBtMsgHandler.getSessionIdentifier() + ";"+"VI="+mBtMsgHandler.getVersionIdentifier();
		
		// SC =<status> ; e.g. SC=1;
		switch (status) 
		{
		case ENUM_BTEVENT_SUCCESS:
			ackMsg = ackMsg + ";" + "SC" + "=0";
			break;
		case ENUM_BTEVENT_FAILURE:
			ackMsg = ackMsg + ";" + "SC" + "=1";
			break;
		case ENUM_NO_CONTACT_PRESENT:
			ackMsg = ackMsg + ";" + "SC" + "=2";
			break;
		case ENUM_NO_GROUP_PRESENT:
			ackMsg = ackMsg + ";" + "SC" + "=3";
			break;
		default:
			ackMsg = ackMsg + ";" + "SC" + "=";
			Logger.e(TAG, "Invalid Acknowledgement parameters recieved! " );
			break;
		}
		
		 ackMsg = ackMsg + ";" ;
		 
		if(ackMsg.length() > 0)
		{
		  byte[] send = ackMsg.getBytes();
		  write(send);
		
		  Logger.d(TAG, "Acknowledgement is sent: " + ackMsg );
		}
	}
	
	@Override
	public void onSendRequest(EnumBtEventRequests requestType) 
	{
		 String strRequest = new String("");
		 
		 if(getState() != STATE_CONNECTED )
			 return ;
		 
		 // ET=<Event> ;
				switch (requestType) 
				{
				case ENUM_TALK_PERMIT_REQ:
					strRequest = "ET=8;"; 
					strRequest = strRequest + "SI=" + mBtMsgHandler.getSessionIdentifier()+";"+"VI="+ mBtMsgHandler.getVersionIdentifier();
					break;
				case ENUM_FIRST_PACKET_RECEIVED_REQ:
					strRequest = "ET=9;"; 
					strRequest = strRequest + "SI="+ mBtMsgHandler.getSessionIdentifier()+";"+"VI="+mBtMsgHandler.getVersionIdentifier();
					break;
				case ENUM_TALK_BUSRT_END_REQ:
					strRequest = "ET=10;";
					strRequest = strRequest + "SI="+ mBtMsgHandler.getSessionIdentifier() +";"+"VI="+ mBtMsgHandler.getVersionIdentifier();
					break;
				default:
					Logger.e(TAG, "Invalid request parameters recieved! " );
				}

				 strRequest = strRequest + ";" ;
				 
				if(strRequest.length() > 0)
				{
				  byte[] send = strRequest.getBytes();
				  write(send);
				
				  Logger.d(TAG, "Request message is sent: " + strRequest );
				}
	
	}
	//////////////////////////////////////////////////////////////////////

}
