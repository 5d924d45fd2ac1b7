/*
 * Turns explicit requests into JSON messages and broadcasts each one on the "kod.poc" action under
 * the "kodevent" extra. An "accessory_ack" intent carries an event type name and a status name,
 * which are mapped to enum constants and passed to AccessoryManager.buildAck. A "poc_notification"
 * intent carries a request name, which is passed to buildRequest. Intents run one at a time on the
 * IntentService worker thread, and any failure while parsing or building is only logged.
 */
package com.fenmezo.kap.accessory;

import android.app.IntentService;
import android.content.Intent;

import obfuscated.AccessoryEventStatus;
import obfuscated.AccessoryEventType;
import obfuscated.AccessoryManager;
import obfuscated.BroadcastSender;
import obfuscated.EventRequest;
import obfuscated.LogHelper;

public class AccessoryAckService extends IntentService {

    public final String logTag = "com.fenmezo.kap.accessory.AccessoryAckService";

    /**
     * The name given to IntentService labels its worker thread.
     */
    public AccessoryAckService() {
        super("AccessoryAckService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.log(logTag, "------onDestroy()------");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();

            if (action != null) {

                if (action.equals("accessory_ack")) {
                    try {
                        String eventTypeName = intent.getStringExtra("accessory_event");
                        String eventStatusStr = intent.getStringExtra("accessory_event_status");
                        // valueOf needs the exact constant name, so a missing extra or a
                        // misspelled name throws; the catch below logs it and nothing is
                        // broadcast.
                        AccessoryEventType eventType = AccessoryEventType.valueOf((eventTypeName));
                        final AccessoryEventStatus eventStatus = AccessoryEventStatus.valueOf(eventStatusStr);
                        final String ack_json = AccessoryManager.getInstance().buildAck(eventType, eventStatus);

                        // When the builder returns null nothing is sent at all, so listeners on
                        // "kod.poc" never receive an empty message.
                        if (ack_json != null) {
                            Intent pocIntent = new Intent("kod.poc");
                            pocIntent.putExtra("kodevent", ack_json);
                            BroadcastSender.send(getApplicationContext(), pocIntent);
                        }
                    } catch (Exception ex) {
                        LogHelper.log(logTag, ex.toString());
                    }
                }
                else if (action.equals("poc_notification")) {
                    try {
                        String request = intent.getStringExtra("poc_notification_type");
                        EventRequest eventType = EventRequest.valueOf((request));
                        final String request_json = AccessoryManager.getInstance().buildRequest(eventType);

                        if (request_json != null) {
                            Intent pocIntent = new Intent("kod.poc");
                            pocIntent.putExtra("kodevent", request_json);
                            BroadcastSender.send(getApplicationContext(), pocIntent);
                        }
                    } catch (Exception ex) {
                        LogHelper.log(logTag, ex.toString());
                    }
                }
            }
        }
    }
}
