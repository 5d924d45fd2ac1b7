/*
 * Routes acknowledgements and requests to a connected accessory over whichever transport the
 * message handler reports at call time. Bluetooth sends go through the shared Bluetooth server.
 * IPC sends start AccessoryAckService with an action string and the enum constant's name as
 * extras. One lazily created instance holds the application context, so setApplicationContext must
 * run before any send, because both paths use that context. The overloads taking the app-side
 * event types convert them by constant name and delegate to the enum-based methods.
 */
package com.fenmezo.util.accessory.transport;

import android.content.Context;
import android.content.Intent;

import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.EnumEventRequests;
import com.fenmezo.util.accesory.interfaces.EnumTransportInterface;
import com.fenmezo.util.accesory.interfaces.ITransportManager;
import com.fenmezo.util.accessory.AccessoryAckService;
import com.fenmezo.util.accessory.AccessoryBluetoothServer;
import com.fenmezo.util.accessory.AccessoryUtils;
import com.fenmezo.util.accessory.MessageHandler;

import obfuscated.AccessoryEventStatus;
import obfuscated.AccessoryEventType;
import obfuscated.EventRequest;
import obfuscated.TransportInterface;

public class TransportManager implements ITransportManager, TransportInterface {

	/**
	 * Reassigned from the server's own singleton accessor on every Bluetooth send, so it only
	 * remembers the last instance fetched.
	 */
	private static AccessoryBluetoothServer mAccessoryBluetoothServer = null;
	private static TransportManager mTransportManager = null;
	private Context mContext = null;

	private TransportManager() {

	}

	public void setApplicationContext(Context context) {
		mContext = context;
	}

	/**
	 * Synchronized so that two threads racing on the first call cannot each create an instance.
	 */
	public static synchronized TransportManager getSingletonObject() {
		if (mTransportManager == null)
			mTransportManager = new TransportManager();
		return mTransportManager;
	}

	@Override
	public void sendAck(EnumEventAck id, EnumEventAckStatus acknowledgement) {
		// The interface type is read fresh on each call, so a change in the message handler
		// applies to the next ack. Any other value sends nothing.
		switch (getTransportInterfaceType()) {
		case ENUM_BT_INTERFACE:
			mAccessoryBluetoothServer = AccessoryBluetoothServer.getSingletonInstance(mContext);
			mAccessoryBluetoothServer.writeAck(id, acknowledgement);
			break;
		case ENUM_IPC_INTERFACE:
			Intent intent = new Intent(mContext, AccessoryAckService.class);
			intent.setAction("accessory_ack");
			intent.putExtra("accessory_event", id
					.toString());
			intent.putExtra(
					"accessory_event_status",
					acknowledgement.toString());
			mContext.startService(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void sendRequest(EnumEventRequests request) {
		// The context is handed to AccessoryUtils first so the init-state check below has one.
		AccessoryUtils.getInstance().setcontext(mContext);
		// Unlike acks, requests are dropped without notice until AccessoryUtils reports
		// Bluetooth/IPC initialisation as done.
		if (!AccessoryUtils.getInstance().getBtIpcInitState()) {
			return;
		} else {
			switch (getTransportInterfaceType()) {
			case ENUM_BT_INTERFACE:
				mAccessoryBluetoothServer = AccessoryBluetoothServer
						.getSingletonInstance(mContext);
				mAccessoryBluetoothServer.writeRequest(request);
				break;
			case ENUM_IPC_INTERFACE:
				Intent intent = new Intent(mContext, AccessoryAckService.class);
				intent.setAction("poc_notification");
				intent.putExtra("poc_notification_type",
						request.toString());
				mContext.startService(intent);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public EnumTransportInterface getTransportInterfaceType() {
		return MessageHandler.getMsgHandlerInstance().getInterfaceType();
	}

	/**
	 * The same request under the app's name for it (the constants match by name).
	 */
	@Override
	public void sendRequest(EventRequest request) {
		// A constant with no same-named EnumEventRequests makes valueOf throw
		// IllegalArgumentException before anything is sent.
		sendRequest(EnumEventRequests.valueOf(request.name()));
	}

	@Override
	public void sendAck(AccessoryEventType eventType, AccessoryEventStatus status) {
		// Both values map by name. A name missing from either target enum throws
		// IllegalArgumentException and no ack goes out.
		sendAck(EnumEventAck.valueOf(eventType.name()), EnumEventAckStatus.valueOf(status.name()));
	}
}
