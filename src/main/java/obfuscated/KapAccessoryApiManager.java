/*
 * Queues Bluetooth and mobile-API events to the JNI bridge and routes outgoing messages to USB, a
 * broadcast intent or the Bluetooth server. Inbound events enter through onReceiveBtEvent or
 * enqueueBtEvent, which tag event types 3 and 4 with their transport, append them to eventQueue
 * and start a JniEventThread if none is running; that worker drains the queue into
 * JNIBridge.receivedBtEvent one event at a time. eventQueue and jniThread are shared between
 * callers and the worker and are guarded by the manager's monitor. setAppContext must run before
 * initiateBtConnection or releaseBtConnection can do any work, and the BT server is started and
 * stopped on short-lived background threads.
 */
package obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.fenmezo.jni.JNIBridge;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class KapAccessoryApiManager {
	/**
	 * Fixed value returned by every connection call whatever the outcome; the shown code never
	 * changes it.
	 */
	private static String handle = "12345";
	/**
	 * Static so the static getAppContext can read it; stays null until setAppContext is called,
	 * and while null the Bluetooth server is never started or stopped.
	 */
	private static Context appContext = null;
	/**
	 * Created lazily under the manager's lock in enqueueBtEvent and consumed only by
	 * JniEventThread.
	 */
	private LinkedBlockingQueue<JniBridgeBtEvent> eventQueue;
	/**
	 * Non-null while a worker owns the queue; every write happens under the manager's monitor, so
	 * at most one worker is registered at a time.
	 */
	private JniEventThread jniThread = null;
	private JniBridgeBtEvent currentEvent = null;
	/**
	 * A single worker thread runs the sends one at a time in the order sendBtMessage submitted
	 * them.
	 */
	private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Assigned once by the static initializer at the end of the class, so getInstance never
	 * returns null.
	 */
	private static final KapAccessoryApiManager INSTANCE;

	public enum Transport {
		BT,
		USB,
		APP2APP
	}

	public static KapAccessoryApiManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the handle at once; the server start runs on a new thread, so the return value says
	 * nothing about whether Bluetooth came up.
	 */
	public String initiateBtConnection(final int connectionMode) {
		LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
				"----- initiateBtRfcommConnection() >> Connection Mode = " + connectionMode + "-----");

		// On devices whose model string contains this marker, no server is started at all.
		if (Build.MODEL.contains("MSLB-MKZ")) {
			LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- initiateBtRfcommConnection() >> Not starting for MKNZ");
			return handle;
		}

		// Only mode 1 with a context set starts anything; any other mode also takes the else
		// branch and logs the null-context warning.
		if (connectionMode == 1 && null != appContext) {
			try {
				final Thread btKapServerThread = new Thread(new Runnable() {
					@Override
					public void run() {
						Thread.currentThread().setName("initiateBtRfcommConnection Thread");
						try {
							// Gives this thread its own message queue so objects created on it
							// that need a Looper can be built; loop() is not called here.
							Looper.prepare();
							KapAccessoryBluetoothServer kapBTServer = KapAccessoryBluetoothServer.getInstance();
							BluetoothAdapter mBtAdapter = BluetoothHeadsetHandler.getInstance(KapAccessoryApiManager.getAppContext())
									.getBluetoothAdapter();
							LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
									"----- initiateBtRfcommConnection()-------- mBtAdapter.isEnabled() : "
											+ mBtAdapter.isEnabled());
							// Transport types 1 and 3 are served by the Bluetooth KAP server.
							if ((null != kapBTServer) && (GlobalSettingsAgent.transportType == 1
									|| GlobalSettingsAgent.transportType == 3) &&
									(kapBTServer.getConnectionState() != 0)) {
								// A server already past state 0 for transport 1 or 3 only has its
								// connection timer restarted, skipping the reset, delay and
								// restart below.
								LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
										"----- startKapBTServer() setSocketConnectionTimer since state"
												+ " kap is on STATE_LISTEN state");
								kapBTServer.startConnectionTimer();
								return;
							}
							// The reset happens before the delay, so the server is idle while the
							// device-specific wait runs.
							if (mBtAdapter.isEnabled() && (null != kapBTServer)) {
								kapBTServer.reset2();
							}
							// A zero or negative delay skips the sleep.
							final long initDelay = DeviceSpecificConfiguration.getInitBtRfCommDelay();
							if (initDelay > 0) {
								Thread.sleep(initDelay);
							}

							// The adapter is checked again after the sleep because Bluetooth may
							// have been switched off meanwhile.
							if ((!mBtAdapter.isEnabled()) || (null == kapBTServer)) {
								LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
										"----- initiateBtRfcommConnection() >> Warning!"
												+ " Bluetooth is disabled --------");
								return;
							}

							if (GlobalSettingsAgent.transportType == 1
									|| GlobalSettingsAgent.transportType == 3) {
								// For any other transport type the thread ends without starting a
								// server.
								kapBTServer.startServer();
							}
						} catch (Exception e) {
							LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
									"----- initiateBtRfcommConnection() >> Error! while "
											+ "starting KAP BT sever -----" + e.getMessage());
							// Forcing state 0 on failure keeps the next call from taking the
							// timer-only early return above.
							KapAccessoryBluetoothServer.getInstance().setConnectionState(0);
							e.printStackTrace();
						}
					}
				});
				btKapServerThread.setName("initBtRfComm");
				btKapServerThread.start();

			} catch (Exception e) {
				LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
						"----- initiateBtRfcommConnection() >> Error! -----" + e.getMessage());
				e.printStackTrace();
			}
		} else {
			LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- initiateBtRfcommConnection() >> Warning! Context is NULL;  Handle = " + handle
							+ "-------");

			return handle;
		}

		LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
				"----- initiateBtRfcommConnection() >> Handle = " + handle + "-------");
		return handle;
	}

	/**
	 * Bluetooth entry point: the event is queued tagged as Transport.BT.
	 */
	public void onReceiveBtEvent(int event, String data, int datalen) {
		enqueueBtEvent(event, data, datalen, Transport.BT);
	}

	/**
	 * Filters, tags and queues one event, then makes sure a worker is running to hand it to
	 * JNIBridge.
	 */
	public void enqueueBtEvent(int event, String data, int datalen, Transport source) {
		LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
				"----- onReceiveKapEvent() ----");

		try {
			// When the MOC client is supported, events 3 and 4 are dropped unless getCurrentMcc
			// accepts their data.
			if (GlobalSettingsAgent.getApiAgent().isMOCClientSupported()) {
				if ((event == 4 || event == 3)
						&& !GlobalSettingsAgent.getApiAgent().getCurrentMcc(data)) {
					LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
							"returning without handling as this is MOC client");
					return;
				}
			}

			// Holding the monitor makes queue creation, insertion and the worker check atomic with
			// the worker's own clearing of jniThread.
			synchronized (this) {
				if (null == eventQueue) {
					eventQueue = new LinkedBlockingQueue<>();
				}

				// Insert the transport tag before the first carriage return
				if (event == 3 || event == 4) {
					// For example, source USB and data "A\rB" give the prefix "EE=USB;\r" (8
					// chars), data "AEE=USB;\rB" and datalen raised by 8.
					String prefix = "EE=" + source + ";\r";
					data = data.replaceFirst("\r", prefix);
					datalen += prefix.length();
				}
				// Each call builds a fresh event; currentEvent only ever refers to the most
				// recently queued one.
				currentEvent = new JniBridgeBtEvent();
				LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
						"JNIBridgeBtEvent before setting the jNIBridgeBtEvent object eventType " + event +
								" message " + data + " messageSize " + datalen);

				currentEvent.setEventType(event);
				currentEvent.setMessage(data);
				currentEvent.setMessageSize(datalen);

				LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
						"JNIBridgeBtEvent jNIBridgeBtEvent object eventType " + currentEvent.getEventType() +
								" message " + currentEvent.getMessage() + " messageSize " +
								currentEvent.getMessageSize() + " EventProcessedStatus ");

				try {
					eventQueue.add(currentEvent);
					LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
							"jniBridgeBtEventsArrayDeque added an element and size of " +
									"jniBridgeBtEventsArrayDeque is " + eventQueue.size());
				} catch (Exception e) {
					e.printStackTrace();
					LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
							"exception while jniBtEventQueue.add(jniBridgeBtEvent)" +
									" getMessage " + e.getMessage());

				}

				// A worker is started only when none is registered; an existing worker picks the
				// new event up in its drain loop.
				if (!eventQueue.isEmpty()
						&& null == jniThread) {
					LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
							"calling jniKapThread.start since jniBridgeBtEventsArrayDeque" +
									" size: " + eventQueue.size());
					LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
							"instantiating jniKapThread since jniBridgeBtEventsArrayDeque" +
									" size: " + eventQueue.size());
					jniThread = new JniEventThread();
					jniThread.start();
				}
			}
		} catch (Exception e) {
			LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- onReceiveKapEvent() >> Error!----" + e.getMessage());
			e.printStackTrace();

			// In the fallback path a worker is started under the lock, only when none is set.
			if (null != eventQueue && !eventQueue.isEmpty()) {
				LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
						"calling jniKapThread.start since jniBridgeBtEventsArrayDeque size:"
								+ " " + eventQueue.size());
				synchronized (this) {
					if (null == jniThread) {
						LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
								"instantiating jniKapThread onReceiveKapEvent() " +
										">> Error!----" + e.getMessage());
						jniThread = new JniEventThread();
						jniThread.start();
					}
				}
			}
		}
	}

	/**
	 * Writes the static context shared by all callers, including the background threads started by
	 * the connection methods.
	 */
	public void setAppContext(Context context) {
		appContext = context;
	}

	/**
	 * The handle is only logged; stopping the server happens on a new thread, so this returns
	 * before the server is stopped.
	 */
	public void releaseBtConnection(final String aHandle) {
		LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
				"----- releaseBtRfcommConnection() >> Handle = " + aHandle + " ----");

		try {
			final Thread btKapServerReleaseThread = new Thread(new Runnable() {
				@Override
				public void run() {
					Thread.currentThread().setName("releaseBtRfcommConnection Thread");
					try {
						if (null != getAppContext()) {
							KapAccessoryBluetoothServer kapBTServer = KapAccessoryBluetoothServer.getInstance();
							kapBTServer.stopServer();
						} else {
							LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
									"----- releaseBtRfcommConnection() >> Warning!"
											+ " Context is NULL ----");
						}
					} catch (Exception e) {
						LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
								"----- releaseBtRfcommConnection() >> Error! while stoping KAP BT server----" + e.getMessage());
						e.printStackTrace();
					}
				}
			});
			btKapServerReleaseThread.setName("releaseRfComm");
			btKapServerReleaseThread.start();

		} catch (Exception e) {
			LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- releaseBtRfcommConnection() >> Error! ----" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Routes by content: a USB tag, or getImei2 returning true, goes to MobileApiSender; an
	 * APP2APP tag goes out as a broadcast; anything else is written to the Bluetooth server.
	 */
	public void sendBtMessage(String aHandle, final String message, int msgLength) {
		LogHelper.logExtended(LogHelper.CATEGORY, LogHelper.COMPONENT, LogHelper.SUBCOMPONENT,
				"----- sendBtKapMasg(): = Tag-NAME:( " + message + " )");
		try {
			sendExecutor.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// This path checks DroidApiManager's context, not appContext, so it works
						// without setAppContext.
						if (null != DroidApiManager.getContext()) {
							if (message.contains("EE=USB;")
									|| GlobalSettingsAgent.getApiAgent().getImei2()) {
								GlobalSettingsAgent.getApiAgent().updateNonCallAppState(true);
								MobileApiSender mobileApiSender = MobileApiSender.getInstance(DroidApiManager.getContext());
								mobileApiSender.sendMessage(message);
							} else if (message.contains("EE=APP2APP;")) {
								// Write INTENT
								Intent mobileApiIntent = new Intent();
								// With this flag, an undelivered earlier broadcast matching this
								// intent is replaced rather than queued; extras do not count for
								// matching, so rapid messages can overwrite one another.
								mobileApiIntent.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
								mobileApiIntent.setAction("com.mcx.intent.action.mobileapinotify");
								mobileApiIntent.putExtra("PTTNotifyData", message);
								DroidApiManager.getContext().sendBroadcast(mobileApiIntent);
								LogHelper.logExtended(LogHelper.CATEGORY, LogHelper.COMPONENT, LogHelper.SUBCOMPONENT,
										"sendBroadcast for msg:Tag-NAME:( " + message + " ) Completed");
							} else {
								KapAccessoryBluetoothServer kapBTServer = KapAccessoryBluetoothServer.getInstance();
								kapBTServer.write(message);
							}
						} else {
							LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
									"----- sendBtKapMasg() >> " +
											"Warning! Context is NULL----");
						}
					} catch (Exception e) {
						LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
								"----- sendBtKapMasg() >> Error! while writing KAP message ----"
										+ e.getMessage());
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- sendBtKapMasg() >> Error! ----" + e.getMessage());
			e.printStackTrace();
		}
	}

	public String getHandle() {
		return handle;
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Tags events 3 and 4 like enqueueBtEvent but calls JNIBridge directly on the caller's thread,
	 * skipping the queue, the worker and the MOC filter.
	 */
	public void onReceiveKapEventMobileApi(int event, String data, int datalen, Transport source) {
		LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
				"----- onReceiveKapEventMobileApi() ---- eventType: " + event);

		try {
			if (event == 3 || event == 4) {
				// Insert the transport tag before the first carriage return
				String prefix = "EE=" + source + ";\r";
				data = data.replaceFirst("\r", prefix);
				datalen += prefix.length();
			}
			JNIBridge.receivedBtEvent(event, data, datalen);
		} catch (Exception e) {
			LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
					"----- onReceiveKapEvent() >> Error!----" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Reports a connected state by synthesizing event 2 with empty data and length 1, either when
	 * headset mode is on and the adapter is STATE_ON, or when the headset state is CONNECTED.
	 */
	public void onLoginSendBtConnectedState() {
		LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
				"----- onLoginSendBtConnectedState() ----");

		try {
			if (GlobalSettingsAgent.isBluetoothHeadsetEnabled()) {
				BluetoothAdapter adapter = BluetoothHeadsetHandler.getInstance(appContext)
						.getBluetoothAdapter();

				if (null == adapter) {
					LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
							"----- onReceiveBtEvent(): Bluetooth adapter instance in NULL ----");
				} else {
					if (adapter.getState() == BluetoothAdapter.STATE_ON) {
						GlobalSettingsAgent.getApiAgent().setBluetoothConnected(true);
						onReceiveBtEvent(2, "", 1);
					}
				}
			} else {
				if (DroidApiManager.getInstance().getBluetoothHeadsetState2() ==
						BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) {
					GlobalSettingsAgent.getApiAgent().setBluetoothConnected(true);
					onReceiveBtEvent(2, "", 1);
				}
			}
		} catch (Exception e) {
			LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager", "----- onReceiveBtEvent() >> Error!----" + e.getMessage());
			e.printStackTrace();
		}
	}

	static {
		INSTANCE = new KapAccessoryApiManager();
	}

	/**
	 * Holds one queued event's type, text and length until the worker passes them to JNIBridge.
	 */
	private class JniBridgeBtEvent {
		private int eventType;
		private String message;
		private int messageSize = 0;

		public int getEventType() {
			return this.eventType;
		}

		public void setEventType(int eventType) {
			this.eventType = eventType;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getMessage() {
			return this.message;
		}

		public void setMessageSize(int messageSize) {
			this.messageSize = messageSize;
		}

		public int getMessageSize() {
			return this.messageSize;
		}

		private JniBridgeBtEvent() {
		}
	}

	/**
	 * Drains eventQueue into JNIBridge until empty, then unregisters itself or hands over to a
	 * fresh worker.
	 */
	private class JniEventThread extends Thread {
		private JniEventThread() {
		}

		@Override
		public void run() {
			super.run();

			this.setName("JniKapThread");

			try {
				// Peek, process, then poll keeps the event at the head while native code handles
				// it, so a failing event is still there for the catch block to remove.
				while (!eventQueue.isEmpty()) {
					// This locks the worker object, not the manager, so it does not exclude
					// concurrent enqueueBtEvent calls.
					synchronized (this) {
						LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
								" jniBridgeBtEventsQueue isEmpty ? " + eventQueue.isEmpty());
						JniBridgeBtEvent peekBtEvent = eventQueue.peek();
						LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
								"JNIBridgeBtEvent peekJniKapEventsQueue eventType " +
										peekBtEvent.getEventType() + " message " + peekBtEvent.getMessage() +
										" messageSize " + peekBtEvent.getMessageSize() + " EventProcessedStatus ");
						JNIBridge.receivedBtEvent(peekBtEvent.getEventType(), peekBtEvent.getMessage(),
								peekBtEvent.getMessageSize());
						JniBridgeBtEvent pollBtEvent = eventQueue.poll();
						LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
								"JNIBridgeBtEvent pollJniBridgeBtEventsArrayDeque eventType " +
										pollBtEvent.getEventType() + " message " + pollBtEvent.getMessage() +
										" messageSize " + pollBtEvent.getMessageSize() + " EventProcessedStatus ");
					}
				}

				LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
						"jniBridgeBtEventsQueue.isEmpty() " + eventQueue.isEmpty());
				LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
						"calling jniKapThread.interrupt and nullifying it");
				// Only sets this thread's own interrupt flag; the thread still runs the block
				// below and then ends.
				Thread.currentThread().interrupt();
				// Clearing this field lets the next enqueue start a new worker. It is written
				// under the manager's lock, and a new worker starts if events arrived meanwhile.
				synchronized (KapAccessoryApiManager.this) {
					jniThread = null;
					if (!eventQueue.isEmpty()) {
						jniThread = new JniEventThread();
						jniThread.start();
					}
				}

			} catch (Exception e) {
				LogHelper.log("com.fenmezo.kap.accessory.KapAccessoryApiManager",
						"exception at JniKapThread " + Thread.getAllStackTraces());
				synchronized (KapAccessoryApiManager.this) {
					// Only the registered worker clears state; no replacement starts here, so
					// leftover events wait for the next enqueue.
					if (jniThread == this) {
						// The event that failed stays at the head; it is dropped so the next
						// worker does not fail on it again.
						eventQueue.poll();
						jniThread = null;
					}
				}
			}
		}
	}
}
