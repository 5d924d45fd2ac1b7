/*
 * Turns camera-button broadcasts and the "pttDown" broadcast into a PTT key press handled by
 * PttKeyHandler. It steps aside when BluetoothHeadsetManager reports press-and-hold enabled.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.PttKeyHandler;
import obfuscated.DebugLog;
import obfuscated.BluetoothHeadsetManager;

public class PTTKeyBCReceiver extends BroadcastReceiver {
    private final String cameraButtonAction = "android.intent.action.CAMERA_BUTTON";
    private final String pttDownAction = "com.enqualcomm.s02.pttDown";
    private final String logTag = "com.evtara.ptt.receivers.PTTKeyBCReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
        // Calling equals on the constants means a null action simply fails both tests instead of
        // throwing.
        if (cameraButtonAction.equals(intent.getAction()) || pttDownAction.equals(intent.getAction())){
            try {
                // Skip when press and hold is handled elsewhere
                if (!BluetoothHeadsetManager.getInstance().isPressAndHoldEnabled()) {
                    DebugLog.debug(logTag,"-------PTTKeyBCReceiver onReceive---------" + intent.getAction());
                    PttKeyHandler.getInstance().handlePttKey(context, 200);
                }
            } catch(Exception e){
                DebugLog.error(logTag, "Exception during PTT key Press");
            }
        }
	}
}
