/*
 * Filters incoming push messages by app state, then routes each one by its "encrypt_payload"
 * field. A "no_encrypt" message has its "cust_payload" parsed and handled here. An encrypted one
 * is repackaged and handed to the CdeInterface. A message with no type falls back to its raw
 * "data" JSON string. Both handlers drop messages whose "dest_mdn" differs from the stored self
 * MDN. They then pass notification types to the web page as a JavaScript call, or publish the
 * current location on a new thread for on-demand location requests.
 */
package com.evtara.ptt.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.evtara.ptt.PocApplication;

import obfuscated.ApnConfigLoader;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.AppForegroundState;
import obfuscated.AppStateManager;
import obfuscated.WebViewBridge;
import obfuscated.ServiceLocator;
import obfuscated.AlertType;
import obfuscated.InterfaceId;
import obfuscated.GeolocationService;
import obfuscated.PtxMessageType;
import obfuscated.CdeInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives GCM messages and dispatches their payloads.
 */
public class FenmezoGcmListenerService extends GcmListenerService {
	
    /**
     * Shared log tag for every method in this class.
     */
    private final String TAG = "FenmezoGcmListenerService";
    private final boolean enabled = true;

    /**
     * Called from GcmListenerService on notifications. Checks the payload 
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {

    	// This catch also covers parsing failures, such as a "cust_payload" that is not valid
    	// JSON, so the message is logged and dropped rather than thrown out of the callback.
    	try {

    		if (data == null ) {
    			DebugLog.log(TAG,"Received:data null",new Object[0]);
    			return;
    		}

    		DebugLog.log(TAG,"onMessageReceived: " + data.toString(),
    				new Object[0]);

    		DebugLog.log(TAG,"onMessageReceived:from " + from, new Object[0]);

    		String typeKey = "type";
    		String encrypt_payload = "encrypt_payload";
    		// payLoadObject is filled only for "no_encrypt"; for a typed message with a missing or
    		// unknown encrypt_payload value it stays null, and handleParsedMessage returns at its
    		// null check.
    		String payloadString = null;
    		JSONObject payLoadObject = null;

    		/*
    		 * When the app is not active and the state is 2, the PTX message
    		 * is only shown as a notification.
    		 */

    		if (!AppStateManager.getInstance().isActive() && AppStateManager.getInstance().getState() == 2) {
    			// The payload's contents are never read on this path; the notification uses the
    			// stored PTX text and a fixed message.
    			PtxMessageType stringResources = null;
    			ApnConfigLoader.showNotification(PocApplication.appContext,
    					AppSettings.getInstance().getPtxText(PocApplication.appContext), false,
    					AlertType.ENUM_PTX_MSG, true,
    					"You may have new message", "",
    					stringResources.PTX_TEXT);
    			return;
    		}

    		/*
    		 * Messages received while logged out are ignored.
    		 */
    		if (!AppStateManager.getInstance().isActive()) {
    			// Reached only when inactive in any state but 2; such a message is kept only once
    			// a login has started, while an active app skips this check.
    			if (!AppForegroundState.getInstance().isLoginStarted()) {
    				DebugLog.log(TAG,"onMessageReceived: Do nothing: message recevied on logout",new Object[0]);
    				return;
    			}
    		}

    		// handle the unencrypted and the encrypted payloads
    		payloadString = data.getString(encrypt_payload);

    		DebugLog.log(TAG,"encrypt payload " + payloadString,
    				new Object[0]);
    		String TYPE1 = data.getString(typeKey);

    		// The null check guards the call, and equalsIgnoreCase means "NO_ENCRYPT" matches as
    		// well.
    		if (payloadString != null && payloadString.equalsIgnoreCase("no_encrypt")) {
    			DebugLog.log(TAG,"-Payload is not encrypted",
    					new Object[0]);
    			String pyaloadB = "cust_payload";
    			String pyaload = data.getString(pyaloadB);
    			payLoadObject = new JSONObject(pyaload);
    		}
    		// else with encryption
    		else if (payloadString != null && (payloadString.equalsIgnoreCase("HA1_aes-256-cbc") || payloadString.equalsIgnoreCase("PBKDF2_aes-256-cbc"))) {
    			DebugLog.log(TAG,"Payload is encrypted",
    					new Object[0]);
    			try {
    				// The three Bundle fields are copied into JSON because processGcmPayload takes
    				// a JSONObject; a missing key gives null, and org.json's put with a null value
    				// leaves that key out.
    				JSONObject jsonObject = new JSONObject();
    				jsonObject.put("cust_payload",
    						data.getString("cust_payload"));
    				jsonObject.put(typeKey, data.getString(typeKey));
    				jsonObject.put(encrypt_payload,
    						data.getString(encrypt_payload));
    				CdeInterface cdeInterface = (CdeInterface) ServiceLocator
    						.getInstance().getInterface(InterfaceId.ENUM_CDE_INTERFACE);
    				cdeInterface.processGcmPayload(jsonObject);
    			} catch (Exception e) {
    				DebugLog.log(TAG,"Exception: " + e.getMessage(),
    						new Object[0]);
    			}
    			// Encrypted messages end here whatever the outcome, so they never reach the type
    			// dispatch below.
    			return;
    		}

    		// With a type the parsed payload is used; without one, the Bundle's "data" string is
    		// treated as the whole message.
    		if (TYPE1 != null) {
    			DebugLog.log(TAG,"--------------Received type: " + TYPE1,new Object[0]);
    			handleParsedMessage(TYPE1, payLoadObject);
    		} else {
    			String rawMessage = data.getString("data");
    			handleRawMessage(rawMessage);
    		}
    	} catch (Exception e) {
    		DebugLog.log(TAG,"onMessageReceived Exception :" + e.getMessage(), new Object[0]);
    	}
    }
    
    /*
     * This function process only unencrypted GCM messages
     */
    private void handleParsedMessage(String type, JSONObject payLoadObject) {

    	try {

    		JSONObject parsePayload = null;

    		if (payLoadObject == null) {
    			DebugLog.log(TAG,"--------------payLoadObject is NULL",new Object[0]);
    			return;
    		}

			/**
    		 * Validating MDN and dropping packets if not a valid subscriber.
			 */
    		String mdn = "dest_mdn";

    		// getString throws JSONException when "dest_mdn" is absent; the catch below takes it,
    		// so a payload without a destination is dropped.
    		String selfMdn = payLoadObject.getString(mdn);

    		DebugLog.log(TAG,"--------------selfMdn: " + selfMdn,new Object[0]);

    		// The comparison is exact: a dest_mdn of "111" against a stored "222" drops the
    		// message, and so does any formatting difference.
    		if ((selfMdn != null) && (!selfMdn.equals(AppSettings.getInstance().getSelfMdn()))) {

    			DebugLog.log(TAG,"--------------Not a valid GCM to this subscriber--------",new Object[0]);
    			return;
    		}

    		if (type != null && (type.equals("ptx_notify_req")
    				|| type.equals("exdm_notify_req") || type
    				.equals("geo_fence_cross_notify_req"))) {

    			// Only the type, the value stored under the key named by that type, and dest_mdn
    			// are forwarded, e.g.
    			// {"type":"ptx_notify_req","ptx_notify_req":value,"dest_mdn":mdn}; other payload
    			// fields are left behind.
    			parsePayload = new JSONObject();

    			parsePayload.put("type", type);

    			parsePayload.put(type, payLoadObject.getString(type));

    			parsePayload.put("dest_mdn", payLoadObject.getString(mdn));

    			DebugLog.log(TAG,"Received GCM payload" + parsePayload.toString(), new Object[0]);

    			// JSONObject.toString produces an object literal, so the page function receives a
    			// real object argument.
    			String js = "javascript: GcmNotificationsCB.gcmPushNotify("
    					+ parsePayload + ")";

    			WebViewBridge.getInstance().executeJavascript(js);
    		} else if (type != null && type.equals("geo_on_demand_loc_req")) {
				// The lookup runs on its own thread so this callback returns without waiting; any
				// other type falls through and is ignored.
				new Thread(
						new Runnable() {
							@Override
							public void run() {
								GeolocationService geolocationInterface
										= (GeolocationService) ServiceLocator.getInstance()
										.getInterface(InterfaceId.ENUM_GEOLOCATION_INTERFACE);
								geolocationInterface.publishCurrentLocationToUI();
							}
						}
				).start();
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Called from onMessageReceived when the message has no type; the raw
     * message is passed to the UI.
     */
    public void handleRawMessage(String rawMessage) {
    	org.json.JSONObject obj = null;
    	String type = null;

    	try {

    		// A null raw message returns without a log line.
    		if (rawMessage != null) {
    			obj = new org.json.JSONObject(rawMessage);
    			// getString throws when "type" is missing, and that is caught below, so type is
    			// non-null after this line.
    			type = obj.getString("type");
    		} else
    			return;

    		/**
    		 * Validating MDN and dropping packets if not a valid subscriber.
    		 */
    		String mdn = "dest_mdn";

    		// Same subscriber check as in handleParsedMessage, applied to the raw object.
    		String selfMdn = obj.getString(mdn);

    		DebugLog.log(TAG,"--------------selfMdn: " + selfMdn,new Object[0]);

    		if ((selfMdn != null) && (!selfMdn.equals(AppSettings.getInstance().getSelfMdn()))) {
    			DebugLog.log(TAG,"--------------Not a valid GCM to this subscriber--------",new Object[0]);
    			return;
    		}

    		if (type != null && type.equals("ptx_notify_req"))
    		{

    			// Unlike handleParsedMessage, the whole raw object goes to the page, including any
    			// extra fields.
    			String js = "javascript: GcmNotificationsCB.gcmPushNotify("
    					+ obj + ")";

    			WebViewBridge.getInstance().executeJavascript(js);
    		} else if (type.equals("geo_on_demand_loc_req")) {
				new Thread(
						new Runnable() {
							@Override
							public void run() {
								GeolocationService geolocationInterface = (GeolocationService)
										ServiceLocator.getInstance().getInterface(InterfaceId.ENUM_GEOLOCATION_INTERFACE);
								geolocationInterface.publishCurrentLocationToUI();
							}
						}
				).start();
    		} else if (type.equals("geo_fence_cross_notify_req")) {
    			// Geofence crossings use the same page callback as PTX notifications.
    			String js = "javascript: GcmNotificationsCB.gcmPushNotify("
    					+ obj + ")";
    			WebViewBridge.getInstance().executeJavascript(js);
    		}

    	} catch (JSONException e) {
    		// Only JSONException is caught here; when called from onMessageReceived, other
    		// exceptions reach its catch.
    		DebugLog.log(TAG, e.getMessage(),new Object[0]);
    	}

    }
}
