/*
 * Receives PTT hardware key broadcasts and passes them on to PttEventDispatcher. Every broadcast
 * with a non-null action first counts as user activity: it resets the loan-worker alarm and the
 * person-down no-motion count. Only after that may a Lex device drop the intent, either because
 * its radio is active or because the app is initialized and the key is handled elsewhere.
 * Otherwise the call timestamp is updated, the PTT key override is set when audio is redirected,
 * and the intent is dispatched.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenmezo.persondownloneworker.PersonDownDetectionService;
import com.fenmezo.persondownloneworker.DownloadWorker;
import com.fenmezo.platform.MotoLexPTTDevices;

import obfuscated.AudioFocusPolicy;
import obfuscated.CallStateManager;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.PttEventDispatcher;
import obfuscated.SettingsManager;

/**
 * This is broadcast receiver of PTT Hardware key.
 *
 */
public class PttKeyIntentReceiver extends BroadcastReceiver {

    final public String logTag = "com.fenmezo.ui.receivers.PttKeyIntentReceiver";

    public int pendingNumber = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Broadcasts with a null action are ignored entirely.
            if(intent.getAction()!=null)                  {
                GlobalSettingsAgent gsObj = GlobalSettingsAgent.getInstance();
                // The activity resets run before the Lex checks, so a key press that is dropped
                // below still resets the timers.
                if (gsObj.isLoanWorkerActive() &&
                        SettingsManager.getInstance().isLoanWorkerModeEnabled()) {
                    DownloadWorker.PreAlarmWorkerHolder.getInstance().resetLocalAlarm();
                }
                if (gsObj.isPersonDownActive() &&
                        SettingsManager.getInstance().isPersonDownModeEnabled()) {
                    PersonDownDetectionService tempService = GlobalSettingsAgent.getInstance().getPersonDownService();
                    if (tempService != null) {
                        tempService.resetNoMotionCount();
                    }
                }

                // On a Lex device the intent is handled only while the radio is inactive and the
                // app is not yet initialized. After initialization, presses are handled outside
                // this receiver.
                if (AudioFocusPolicy.getInstance().isLexDevice()) {
                    if (MotoLexPTTDevices.getInstance().isRadioActive()) {
                        LogHelper.log(logTag, "For MOTO_LEX_L11 || MOTO_LEX_L11e, Radio Service ON... PTT key intent ignored");
                        return;
                    } else if (CallStateManager.getInstance().isAppInitialized()) {
                        LogHelper.log(logTag, "For MOTO_LEX_L11 || MOTO_LEX_L11e, PTT key handled using keyEvent Listener");
                        return;
                    }
                    LogHelper.log(logTag, "For Lex 11 devices, Need to handle PTT key Intent as MotoLexKeyEventHandler is not init yet");
                }

                LogHelper.logAlaIfEnabled(LogHelper.SYSTEM_PLT_TAG, logTag, LogHelper.PLT_PTT_TAG,
                        "------- onReceive inent.getAction=" + intent.getAction());

                // The timestamp is updated before dispatch, so the dispatcher sees the current
                // press time.
                CallStateManager.updateTimeStamp();

                // Override audio redirection, if applicable.
                if (AudioFocusPolicy.getInstance().isAudioRedirected()) {
                    // This receiver only ever sets the override to true; nothing here clears it.
                    GlobalSettingsAgent.setPttKeyOverride(true);
                }

                // Pass to the PTT event dispatcher
                PttEventDispatcher.getInstance().handlePttKeyEvent(context, intent, null, null);
            }
        } catch (Exception e) {
            // Any failure is logged with its exception, and the broadcast is dropped.
            LogHelper.logError(logTag, "Error!", e);
        }
    }
}
