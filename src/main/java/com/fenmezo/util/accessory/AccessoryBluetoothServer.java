package com.fenmezo.util.accessory;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import com.evtara.ptt.util.Logger;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.EnumEventRequests;
import com.fenmezo.util.accesory.interfaces.EnumTransportInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth (RFCOMM) transport of the accessory protocol: listens for the accessory, answers its
 * Init itself (the link is then the Bluetooth interface), hands every other event message to
 * AccessoryIntentService the way the IPC path does ("kod.accessory" with "kodevent"), and writes
 * acks and requests built by MessageHandler.
 * States: 0 not started, 1 listening, 2 connecting, 3 connected.
 */
@SuppressLint("MissingPermission")
public class AccessoryBluetoothServer {
	private static final String TAG = "com.fenmezo.util.accessory.AccessoryBluetoothServer";

	private static final String NAME = "FenmezoAccessory";
	private static final UUID APP_UUID = UUID.fromString("40ef2fa0-befc-11e3-90ef-0002a5d5c51b");

	private BluetoothAdapter mAdapter;
	private AcceptThread mAcceptThread;
	private ConnectedThread mConnectedThread;
	private int mState;
	/** Delay in ms before an ack is written to the accessory (set from R.integer.bt_source_ack_delay). */
	public int mDelay = 0;

	private static Context mContext = null;
	private static final AccessoryBluetoothServer BT_SERVER = new AccessoryBluetoothServer();

	private AccessoryBluetoothServer() {
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mAdapter == null)
			Logger.d(TAG, "AccessoryBluetoothServer(): Bluetooth Not Supported!");
		mState = 0;
	}

	public static AccessoryBluetoothServer getSingletonInstance(Context context) {
		mContext = context;
		return BT_SERVER;
	}

	private synchronized void setState(int state) {
		Logger.d(TAG, "setState() " + mState + " -> " + state);
		mState = state;
	}

	public synchronized int getState() {
		return mState;
	}

	/** Starts listening for the accessory. */
	public synchronized void myStart() {
		Logger.d(TAG, "myStart()");
		if (mConnectedThread != null) {mConnectedThread.cancel(); mConnectedThread = null;}
		if (mAcceptThread == null) {
			mAcceptThread = new AcceptThread();
			mAcceptThread.start();
		}
		setState(1);
	}

	private synchronized void connected(BluetoothSocket socket) {
		Logger.d(TAG, "connected()");
		if (mConnectedThread != null) {mConnectedThread.cancel(); mConnectedThread = null;}
		if (mAcceptThread != null) {mAcceptThread.cancel(); mAcceptThread = null;}
		mConnectedThread = new ConnectedThread(socket);
		mConnectedThread.start();
		setState(3);
	}

	/** Stops all threads. */
	public synchronized void stop() {
		Logger.d(TAG, "stop()");
		if (mConnectedThread != null) {mConnectedThread.cancel(); mConnectedThread = null;}
		if (mAcceptThread != null) {mAcceptThread.cancel(); mAcceptThread = null;}
		setState(0);
	}

	/** Back to the not-started state (0), so that the next myStart listens afresh. */
	public void reset() {
		stop();
	}

	public void writeAck(EnumEventAck id, EnumEventAckStatus status) {
		String ack = MessageHandler.getMsgHandlerInstance().onSendAck(id, status);
		if (ack == null || ack.length() == 0) {
			Logger.d(TAG, "writeAck(): no ack built for " + id);
			return;
		}
		if (mDelay > 0) {
			try {
				Thread.sleep(mDelay);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		write(ack.getBytes());
	}

	public void writeRequest(EnumEventRequests request) {
		String msg = MessageHandler.getMsgHandlerInstance().onSendRequest(request);
		if (msg == null || msg.length() == 0) {
			Logger.d(TAG, "writeRequest(): no request built for " + request);
			return;
		}
		write(msg.getBytes());
	}

	private void write(byte[] out) {
		ConnectedThread r;
		synchronized (this) {
			if (mState != 3) return;
			r = mConnectedThread;
		}
		r.write(out);
	}

	/** One message read from the accessory. */
	private void onMessage(String msg, int len) {
		MessageHandler handler = MessageHandler.getMsgHandlerInstance();
		if (handler.messageParser(msg, len) != 0) {
			Logger.d(TAG, "onMessage(): message not parsed");
			return;
		}
		String eventType = handler.getEventType();
		if ("poc.event.Init".equals(eventType)) {
			handler.setInterfaceType(EnumTransportInterface.ENUM_BT_INTERFACE);
			boolean valid = handler.getAccessoryType() != null && handler.getModelName() != null
					&& handler.getFeatureCapabilities() != -1 && handler.getFeaturesRequested() != -1;
			writeAck(EnumEventAck.ENUM_EVENT_INIT_ACK,
					valid ? EnumEventAckStatus.ENUM_EVENT_SUCCESS : EnumEventAckStatus.ENUM_EVENT_FAILURE);
			AccessoryUtils.getInstance().setcontext(mContext);
			if (valid)
				AccessoryUtils.getInstance().btIpcInit(true);
		} else if (mContext != null) {
			Intent intent = new Intent(mContext, AccessoryIntentService.class);
			intent.setAction("kod.accessory");
			intent.putExtra("kodevent", msg.substring(0, len));
			mContext.startService(intent);
		}
	}

	private class AcceptThread extends Thread {
		private final BluetoothServerSocket mmServerSocket;

		AcceptThread() {
			BluetoothServerSocket tmp = null;
			try {
				if (mAdapter != null)
					tmp = mAdapter.listenUsingRfcommWithServiceRecord(NAME, APP_UUID);
			} catch (IOException e) {
				Logger.d(TAG, "listen() failed " + e);
			}
			mmServerSocket = tmp;
		}

		public void run() {
			setName("AccessoryAcceptThread");
			while (mmServerSocket != null && mState != 3) {
				BluetoothSocket socket;
				try {
					socket = mmServerSocket.accept();
				} catch (IOException e) {
					Logger.d(TAG, "accept() failed " + e);
					synchronized (AccessoryBluetoothServer.this) {
						if (mAcceptThread == this) {
							cancel();
							mAcceptThread = null;
						}
					}
					break;
				}
				if (socket != null) {
					connected(socket);
				}
			}
		}

		void cancel() {
			try {
				if (mmServerSocket != null)
					mmServerSocket.close();
			} catch (IOException e) {
				Logger.d(TAG, "close() of server failed " + e);
			}
		}
	}

	private class ConnectedThread extends Thread {
		private final BluetoothSocket mmSocket;
		private final InputStream mmInStream;
		private final OutputStream mmOutStream;

		ConnectedThread(BluetoothSocket socket) {
			mmSocket = socket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;
			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				Logger.d(TAG, "temp sockets not created " + e);
			}
			mmInStream = tmpIn;
			mmOutStream = tmpOut;
		}

		public void run() {
			byte[] buffer = new byte[1024];
			while (true) {
				try {
					int count = mmInStream.read(buffer);
					if (count < 0)
						throw new IOException("end of stream");
					onMessage(new String(buffer, 0, count), count);
				} catch (Exception e) {
					Logger.d(TAG, "disconnected " + e);
					synchronized (AccessoryBluetoothServer.this) {
						if (mConnectedThread == this) {
							setState(1);
							AccessoryBluetoothServer.this.myStart();
						}
					}
					break;
				}
			}
		}

		void write(byte[] buffer) {
			try {
				mmOutStream.write(buffer);
			} catch (IOException e) {
				Logger.d(TAG, "write() failed " + e);
			}
		}

		void cancel() {
			try {
				mmSocket.close();
			} catch (IOException e) {
				Logger.d(TAG, "close() of connect socket failed " + e);
			}
		}
	}
}
