/*
 * Receives broadcast intents carrying accessory events and routes each one to the call controller
 * and the UI services. onReceive accepts only one custom action, reads the event type from a
 * string extra, and matches it against fixed event names. Most branches build a small JSON payload
 * tagged with accessoryType 3, hand it to a UI service, then call the matching MosCallController
 * method. The private call is the exception: it reports to the controller before touching the UI.
 * Any Exception thrown along the way is caught and logged, so it does not propagate out of the
 * receiver.
 */
package com.telralor.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.CallType;
import obfuscated.DroidApiManager;
import obfuscated.LogHelper;
import obfuscated.MosCallController;
import obfuscated.MosEventResult;
import obfuscated.UIController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MOSEventHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, final Intent intent) {

        // The action is checked first; a null action is logged and dropped before any extra is
        // read.
        String event = intent.getAction();
        if (event == null) {

            LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> event string is NULL; Aborting!----");
            return;
        }

        // The action is compared with equalsIgnoreCase, so it matches in any letter case. The
        // event type below is compared case-sensitively with equals.
        try {

            //Check if event uses our custom action; if so, process this event.
            if (event.equalsIgnoreCase("com.fenmezo.mos.event.actions")) {

                //Get event type from extras.
                String eventType = intent.getStringExtra("com.fenmezo.extra.mos.event.type");
                // A missing type extra ends handling here. A type that matches none of the names
                // below falls through to the final branch, which only logs.
                if (eventType == null) {

                    LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> extras string is NULL; Aborting!----");
                    return;
                }

                //Process event based on its type.
                if (eventType.equals("poc.btevent.private_call")) {

                    // The one-to-one private call is reported with a success result before the
                    // payload is built. That report stands even if building the JSON fails and the
                    // branch returns.
                    LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> PRIVATE_CALL----");

                    //Report the private call event.
                    MosCallController.getInstance().reportCallEvent(CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL, MosEventResult.MOS_EVENT_SUCCESS);

                    // The payload is a one-element array holding indexVal 0, callType 1 and
                    // accessoryType 3. The group-call and floor-request branches use the same
                    // shape with callType 2 and 0, all through handleCallEvent.
                    JSONArray mosJsonArray = new JSONArray();
                    JSONObject mosJsonObject = new JSONObject();

                    try {

                        mosJsonObject.put("indexVal", 0);
                        mosJsonObject.put("callType", 1);
                        mosJsonObject.put("accessoryType", 3);
                        mosJsonArray.put(mosJsonObject);

                    } catch (JSONException e) {

                        LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> Error! While creating JSONarray; " + e.getMessage());
                        e.printStackTrace();
                        // Returning here skips the UI update, while the controller report made
                        // above stays in place.
                        return;
                    }

                    //Update private call UI.
                    UIController.getInstance().getContactService().handleCallEvent(mosJsonArray);

                } else if (eventType.equals("poc.btevent.group_call")) {

                    LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> GROUP_CALL----");

                    JSONArray mosJsonArray = new JSONArray();
                    JSONObject mosJsonObject = new JSONObject();
                    try {

                        mosJsonObject.put("indexVal", 0);
                        mosJsonObject.put("callType", 2);
                        mosJsonObject.put("accessoryType", 3);
                        mosJsonArray.put(mosJsonObject);

                    } catch (JSONException e) {

                        LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> Error! While creating JSONarray; " + e.getMessage());
                        e.printStackTrace();
                        return;
                    }

                    //Update group call UI.
                    UIController.getInstance().getContactService().handleCallEvent(mosJsonArray);

                } else if (eventType.equals("poc.btevent.floor_release")) {

                    LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> FLOOR_RELEASE----");

                    // Floor release sends only accessoryType, with no index or call type. It goes
                    // to the call service's handleFloorRelease, and only then does the
                    // controller's onFloorRelease run.
                    JSONArray mosJsonArray = new JSONArray();
                    JSONObject mosJsonObject = new JSONObject();
                    try {

                        mosJsonObject.put("accessoryType", 3);
                        mosJsonArray.put(mosJsonObject);

                    } catch (JSONException e) {

                        LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> Error! While creating JSONarray; " + e.getMessage());
                        e.printStackTrace();
                        return;
                    }

                    //Update call UI.
                    UIController.getInstance().getCallService().handleFloorRelease(mosJsonArray);

                    //Perform floor release.
                    MosCallController.getInstance().onFloorRelease();

                } else if (eventType.equals("poc.btevent.floor_requested")) {

                    LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> FLOOR_REQUESTED----");

                    JSONArray mosJsonArray = new JSONArray();
                    JSONObject mosJsonObject = new JSONObject();
                    try {

                        // callType 0 is what separates the floor request from the private and
                        // group calls on the same handleCallEvent path. The controller's
                        // onFloorRequest runs after that UI call.
                        mosJsonObject.put("indexVal", 0);
                        mosJsonObject.put("callType", 0);
                        mosJsonObject.put("accessoryType", 3);
                        mosJsonArray.put(mosJsonObject);

                    } catch (JSONException e) {

                        LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> Error! While creating JSONarray; " + e.getMessage());
                        e.printStackTrace();
                        return;
                    }

                    //Update group call UI for floor request.
                    UIController.getInstance().getContactService().handleCallEvent(mosJsonArray);

                    //Perform floor request.
                    MosCallController.getInstance().onFloorRequest();

                } else if (eventType.equals("poc.btevent.end_call")) {

                    LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> END_CALL----");
                    // Ending a call touches only the contact service; no payload is built and the
                    // controller is not called.
                    UIController.getInstance().getContactService().endCall();

                }else if (eventType.equals("poc.btevent.network_round_trip")) {

                    LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> EVENT_NETWORK_ROUND_TRIP----TODO");

                    // Round-trip events carry no payload; they notify the call controller first
                    // and then DroidApiManager.
                    MosCallController.getInstance().onNetworkRoundTrip();

                    DroidApiManager.getInstance().handleBtNetworkRtt();

                }else if (eventType.equals("poc.btevent.select_first_ptx_contact")) {

                    LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> EVENT_SELECT_FIRST_PTX_CONTACT----TODO");

                    // This branch and the next two share one shape: a single JSONObject, not an
                    // array, holding a numeric eventType and eventData. The values are 19/1, 20/0
                    // and 24/0 respectively. Each object goes to the repeat-alarm handler before
                    // the controller method runs.
                    JSONObject eventObj = new JSONObject();
                    try {
                        eventObj.put("eventType", 19);
                        eventObj.put("eventData", 1);
                    }
                    catch (JSONException e) {

                        LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> Error! While creating JSONarray; " + e.getMessage());
                        e.printStackTrace();
                        // Returning here skips both the repeat-alarm handler and the controller
                        // call for this event.
                        return;
                    }

                    UIController.getInstance().getRepeatAlarmHandler().handleEvent(eventObj);

                    MosCallController.getInstance().onSelectFirstPtxContact();

                }else if (eventType.equals("poc.btevent.send_ptx_text")) {

                    LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> EVENT_SEND_PTX_TEXT----TODO");

                    JSONObject eventObj = new JSONObject();
                    try {
                        eventObj.put("eventType", 20);
                        eventObj.put("eventData", 0);
                    }
                    catch (JSONException e) {

                        LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> Error! While creating JSONarray; " + e.getMessage());
                        e.printStackTrace();
                        return;
                    }

                    UIController.getInstance().getRepeatAlarmHandler().handleEvent(eventObj);

                    MosCallController.getInstance().onSendPtxText();

                }else if (eventType.equals("poc.btevent.channel_switch_request")) {

                    LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> EVENT_CHANNEL_SWITCH_REQUEST----TODO");

                    JSONObject eventObj = new JSONObject();
                    try {
                        eventObj.put("eventType", 24);
                        eventObj.put("eventData", 0);
                    }
                    catch (JSONException e) {

                        LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> Error! While creating JSONarray; " + e.getMessage());
                        e.printStackTrace();
                        return;
                    }

                    UIController.getInstance().getRepeatAlarmHandler().handleEvent(eventObj);

                    MosCallController.getInstance().onChannelSwitchRequest();

                }else {

                    // Unknown types are only logged; no controller or UI call is made.
                    LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> Unknown event string; Aborting!----");
                }

            } else {

                // Any other action is logged and otherwise ignored.
                LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> MOS event has invalid extras; Aborting!----");
            }

        } catch (final Exception e) {

            // This catch covers exceptions from the controllers and services called above, so a
            // failure in one handler is logged instead of escaping onReceive.
            LogHelper.log("com.telralor.bluetooth.MOSEventHandler", "----- handleIncomingMosEvent() >> Error! While calling UI function; " + e.getMessage());
            e.printStackTrace();
        }
    }
}
