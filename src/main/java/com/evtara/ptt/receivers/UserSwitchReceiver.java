/*
 * Keeps the app and native layer in step with the device user moving to the background or
 * foreground. On ACTION_USER_BACKGROUND it clears the foreground flag and, unless AppStateManager
 * reports state 5, calls AlertController.endActiveCall and sends native event 1. On
 * ACTION_USER_FOREGROUND it sets the flag and, in state 2, sends native event 23 and enables
 * alerts. Native events are sent from short-lived threads so onReceive returns without waiting.
 */
package com.evtara.ptt.receivers;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.fenmezo.jni.JNIBridge;

import obfuscated.AlertManager;
import obfuscated.DebugLog;
import obfuscated.AppForegroundState;
import obfuscated.AppStateManager;
import obfuscated.AlertController;
import obfuscated.Capabilities;

/**
 * OnReceived callbacks for UserSwtichReceiver class
 */
public class UserSwitchReceiver extends BroadcastReceiver
{
    Handler  handler = null;
    Context context = null;

    /**
     * UserSwitchReceiver
     * @param context application context
     */
    public UserSwitchReceiver(Context context)
    {
        this.context = context;
    }

    /**
     * Informs the app and the native layer when the device user is switched to the background or foreground.
     * @param context application context
     * @param intent
     */
    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // When user switching is unsupported the broadcast is ignored entirely, including the
        // foreground flag.
        if(Capabilities.isUserSwitchSupported())
        {
            DebugLog.log("UserSwitchReceiver","------------------onReceive() Event-------------");
            boolean bUserOff = intent.getAction().equals(Intent.ACTION_USER_BACKGROUND);
            // An action that is neither leaves both booleans false and nothing else happens.
            boolean bUserOn = intent.getAction().equals(Intent.ACTION_USER_FOREGROUND);
            DebugLog.log("UserSwitchReceiver","------------------onReceive() Event---> User sent to foreground: "+bUserOn);
            DebugLog.log("UserSwitchReceiver","------------------onReceive() Event---> User sent to background: "+bUserOff);

            if(bUserOff)
            {
                AppForegroundState.getInstance().setForeground(false);
                // Since 5 differs from 2, this holds exactly when the state is 5; then only the
                // foreground flag changes.
                if (AppStateManager.getInstance().getState() != 2 && AppStateManager.getInstance().getState() == 5)
                {
                    return;
                }

                // The call is ended before the native event thread starts.
                AlertController.endActiveCall();

                new  Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Thread.currentThread().setName("JNI EVENT OUTGOING CALL Thread");
                        JNIBridge.receivedEvent(1, -1L);
                    }
                }).start();
            }
             else  if(bUserOn)
            {
                AppForegroundState.getInstance().setForeground(true);
                // Holds exactly when the state is 2. The state is read again below, so the alert
                // step follows the value at that moment.
                if (AppStateManager.getInstance().getState() == 2 && AppStateManager.getInstance().getState() != 5)
                {
                    new  Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Thread.currentThread().setName("JNI EVENT GSM CALL DISCONNECTED Thread");
                            JNIBridge.receivedEvent(23, -1L);
                        }
                    }).start();
                }

                if (AppStateManager.getInstance().getState() == 2 && AppStateManager.getInstance().getState() != 5)
                {
                    AlertManager.getInstance().setAlertEnabled(true);
                }
            }
        }
    }
}
