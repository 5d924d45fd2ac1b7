/*
 * Parses JSON accessory commands relayed by AccessoryEventsReceiver and turns each one into a
 * local broadcast whose action is the command name the parser reports. AccessoryManager holds the
 * parsed message, and its getters (getAction, getCallType, getFirstIndex and the rest) are read
 * only after parseData returns 0. Until the app init state is 2 and Bluetooth IPC is initialised,
 * every command except init is answered with a failure ack on "kod.poc". The init command is never
 * rebroadcast: its fields are validated and an init ack is sent through the transport interface.
 * When that ack reports success, Bluetooth IPC is marked initialised, and that opens the gate for
 * later commands.
 */
package com.fenmezo.kap.accessory;

import android.app.IntentService;
import android.content.Intent;

import com.fenmezo.util.accessory.AccessoryUtils;

import obfuscated.AccessoryEventStatus;
import obfuscated.AccessoryEventType;
import obfuscated.AccessoryManager;
import obfuscated.AppInitState;
import obfuscated.BroadcastSender;
import obfuscated.ComponentKey;
import obfuscated.IpcInterfaceType;
import obfuscated.LogHelper;
import obfuscated.PocSessionManager;
import obfuscated.ServiceLocator;
import obfuscated.TransportInterface;

/**
 * An [IntentService] subclass that handles JSON encoded Accessory Events and forwards them as broadcasts.
 */
public class AccessoryIntentService extends IntentService {

    public final String logTag = "com.fenmezo.kap.accessory.AccessoryIntentService";

    public AccessoryIntentService() {
        super("AccessoryIntentService");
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
                // This runs for every intent that has an action, before the action is checked, so
                // the session manager holds this service as its context whatever happens next.
                PocSessionManager.getInstance().setContext(this);
                LogHelper.log(logTag, "------action------" + action );

                if (action.equals("kod.accessory")) {
                    try {
                        String json = intent.getStringExtra("kodevent");
                        // The JSON length is passed along with the text. A missing extra leaves
                        // json null, and the call then throws into the catch at the end. Any
                        // non-zero result drops the message with no ack and no broadcast.
                        int retVal = AccessoryManager.getInstance().parseData(json, json.length());

                        if(retVal == 0) {

                            String eventType = AccessoryManager.getInstance().getAction();


                            // Every command except init is refused unless the init state is 2 and
                            // Bluetooth IPC is initialised. Example: with state 1,
                            // "poc.kap.action.ptt_call_setup" gets a failure ack for its mapped
                            // event type on "kod.poc", and the return stops all further work. Init
                            // is exempt because its success path below is what sets the IPC flag.
                            if ((AppInitState.getInstance().getState() != 2
                                    || !AccessoryUtils.getInstance().getBtIpcInitState())
                                    && !eventType.equals("poc.kap.action.Init")) {

                                // The command name is mapped to its ack event type by the session
                                // manager, not by valueOf.
                                AccessoryEventType eventAck = PocSessionManager.getInstance().toEventType(eventType);
                                final String ack_json = AccessoryManager.getInstance().buildAck(eventAck, AccessoryEventStatus.ENUM_EVENT_FAILURE);
                                Intent pocIntent = new Intent("kod.poc");
                                pocIntent.putExtra("kodevent", ack_json);
                                BroadcastSender.send(getApplicationContext(), pocIntent);
                                return;
                            }

                            LogHelper.log(logTag, "------eventType------" + eventType);

                            if (eventType !=  null) {
                                // The parsed command name becomes the broadcast action, so
                                // receivers register for names such as "poc.kap.action.send_ipa";
                                // the extras added below depend on the command.
                                Intent pocIntent = new Intent(eventType);

                                if (eventType.equals("poc.kap.action.Init")) {
                                    // The IPC interface type is set before the init fields are
                                    // checked, so it stays set even when the ack below reports
                                    // failure.
                                    AccessoryManager.getInstance().setInterfaceType(IpcInterfaceType.ENUM_IPC_INTERFACE);

                                    // The four fields are checked in order, and the first problem
                                    // sends INIT_ACK with failure and ends the checks: a null
                                    // accessory type, a null model name, or -1 for either feature
                                    // value. Example: the type is present but the model is null,
                                    // so a failure is logged under mModelName and the capabilities
                                    // are never examined. Success is sent only when all four
                                    // checks pass.
                                    final String mAccessoryType = AccessoryManager.getInstance().getAccessoryType();
                                    final String mModelName = AccessoryManager.getInstance().getModelName();
                                    final long mFeatureCapabilities = AccessoryManager.getInstance().getFeatureCapabilities();
                                    final long mFeaturesRequested = AccessoryManager.getInstance().getFeaturesRequested();

                                    if(mAccessoryType == null) {
                                        // This ack goes out through the transport interface taken
                                        // from the service locator, not as a "kod.poc" broadcast
                                        // like the other acks in this service.
                                        TransportInterface mTransportInterface = (TransportInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_TRANSPORT_INTERFACE);
                                        AccessoryEventType mEventAck = AccessoryEventType.ENUM_EVENT_INIT_ACK;
                                        AccessoryEventStatus mEventStatus = AccessoryEventStatus.ENUM_EVENT_FAILURE;
                                        mTransportInterface.sendAck(mEventAck, mEventStatus);
                                        LogHelper.log(logTag,
                                                "Orbis Accessory Cmd Receiver: " + "mAccessoryType"
                                                        + mAccessoryType + "EnumEventAck " + mEventAck
                                                        + "EnumEventAckStatus" + mEventStatus );
                                    }
                                    else if(mModelName == null) {
                                        TransportInterface mTransportInterface = (TransportInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_TRANSPORT_INTERFACE);
                                        AccessoryEventType mEventAck = AccessoryEventType.ENUM_EVENT_INIT_ACK;
                                        AccessoryEventStatus mEventStatus = AccessoryEventStatus.ENUM_EVENT_FAILURE;
                                        mTransportInterface.sendAck(mEventAck, mEventStatus);
                                        LogHelper.log(logTag,
                                                "Orbis Accessory Cmd Receiver: " + "mModelName"
                                                        + mModelName + "EnumEventAck " + mEventAck
                                                        + "EnumEventAckStatus" + mEventStatus );
                                    }
                                    else if(mFeatureCapabilities == -1) {
                                        TransportInterface mTransportInterface = (TransportInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_TRANSPORT_INTERFACE);
                                        AccessoryEventType mEventAck = AccessoryEventType.ENUM_EVENT_INIT_ACK;
                                        AccessoryEventStatus mEventStatus = AccessoryEventStatus.ENUM_EVENT_FAILURE;
                                        mTransportInterface.sendAck(mEventAck, mEventStatus);
                                        LogHelper.log(logTag,
                                                "Orbis Accessory Cmd Receiver: " + "mFeatureCapabilities"
                                                        + mFeatureCapabilities + "EnumEventAck " + mEventAck
                                                        + "EnumEventAckStatus" + mEventStatus );
                                    }
                                    else if(mFeaturesRequested == -1) {
                                        TransportInterface mTransportInterface = (TransportInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_TRANSPORT_INTERFACE);
                                        AccessoryEventType mEventAck = AccessoryEventType.ENUM_EVENT_INIT_ACK;
                                        AccessoryEventStatus mEventStatus = AccessoryEventStatus.ENUM_EVENT_FAILURE;
                                        mTransportInterface.sendAck(mEventAck, mEventStatus);
                                        LogHelper.log(logTag,
                                                "Orbis Accessory Cmd Receiver: " + "mFeaturesRequested"
                                                        + mFeaturesRequested + "EnumEventAck " + mEventAck
                                                        + "EnumEventAckStatus" + mEventStatus );
                                    }
                                    else {
                                        TransportInterface mTransportInterface = (TransportInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_TRANSPORT_INTERFACE);
                                        AccessoryEventType mEventAck = AccessoryEventType.ENUM_EVENT_INIT_ACK;
                                        AccessoryEventStatus mEventStatus = AccessoryEventStatus.ENUM_EVENT_SUCCESS;
                                        mTransportInterface.sendAck(mEventAck, mEventStatus);
                                        LogHelper.log(logTag,
                                                "Orbis Accessory Cmd Receiver: " + "EnumEventAck "
                                                        + mEventAck + "EnumEventAckStatus" + mEventStatus );
                                        // This is the only place Bluetooth IPC is flagged as
                                        // initialised. With the flag set, the gate above passes
                                        // later commands once the init state is also 2.
                                        AccessoryUtils.getInstance().btIpcInit(true);
                                    }
                                }
                                else if (eventType.equals("poc.kap.action.ptt_call_setup")) {

                                    // Call types 0 and 1 carry the first index and URI. Type 2
                                    // carries the results of getIndexes and getUriArray. Any other
                                    // value adds no extras, not even the call type, and the
                                    // broadcast goes out with the action alone.
                                    final int callType = AccessoryManager.getInstance().getCallType();

                                    switch (callType) {
                                        case 0: {
                                            pocIntent.putExtra("accessory_key_index", AccessoryManager.getInstance().getFirstIndex());
                                            pocIntent.putExtra("accessory_key_call_type", callType);
                                            pocIntent.putExtra("accessory_key_uri", AccessoryManager.getInstance().getFirstUri());
                                            break;
                                        }
                                        case 1: {
                                            pocIntent.putExtra("accessory_key_index", AccessoryManager.getInstance().getFirstIndex());
                                            pocIntent.putExtra("accessory_key_call_type", callType);
                                            pocIntent.putExtra("accessory_key_uri", AccessoryManager.getInstance().getFirstUri());
                                            break;
                                        }
                                        case 2: {
                                            pocIntent.putExtra("accessory_key_index", AccessoryManager.getInstance().getIndexes());
                                            pocIntent.putExtra("accessory_key_call_type", callType);
                                            pocIntent.putExtra("accessory_key_uri", AccessoryManager.getInstance().getUriArray());
                                            break;
                                        }
                                    }
                                }
                                else if (eventType.equals("poc.kap.action.send_ipa")) {
                                    // send_ipa carries the first index and URI but no call type
                                    // extra.
                                    pocIntent.putExtra("accessory_key_index", AccessoryManager.getInstance().getFirstIndex());
                                    pocIntent.putExtra("accessory_key_uri", AccessoryManager.getInstance().getFirstUri());
                                }

                                // Init has already been answered through the transport interface,
                                // so only other commands are broadcast. Commands with no special
                                // case go out with no extras.
                                if(! eventType.equals("poc.kap.action.Init"))
                                    BroadcastSender.send(getApplicationContext(), pocIntent);
                            }
                            else {
                                AccessoryEventType eventAck = AccessoryEventType.valueOf(eventType);

                                final String ack_json = AccessoryManager.getInstance().buildAck(eventAck, AccessoryEventStatus.ENUM_EVENT_FAILURE);
                                Intent pocIntent = new Intent("kod.poc");
                                pocIntent.putExtra("kodevent", ack_json);
                                BroadcastSender.send(getApplicationContext(), pocIntent);
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception from parsing or a lookup is logged, and the intent is
                        // dropped without an ack.
                        LogHelper.log(logTag, ex.toString());
                    }
                }
            }
        }
    }
}
