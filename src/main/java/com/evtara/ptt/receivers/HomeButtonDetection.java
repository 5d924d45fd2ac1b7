/*
 * Watches ACTION_CLOSE_SYSTEM_DIALOGS and calls HomeKeyHandler.onHomePressed only when the reason
 * extra is homekey; any other reason is logged and ignored.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.AppLogger;
import obfuscated.HomeKeyHandler;

public class HomeButtonDetection extends BroadcastReceiver {

    /**
     * Only homeKeyReason is compared against the intent's reason below.
     */
    public final String reasonExtraKey="reason";
    public final String globalActionsReason="globalactions";
    public final String recentAppsReason="recentapps";
    public final String homeKeyReason="homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.log("HomeButtonDetection","Home button pressed event");
        String action=intent.getAction();
        String message="action:"+action;
        AppLogger.log("HomeButtonDetection",message);

        if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
            String reason=intent.getStringExtra(reasonExtraKey);
            // A broadcast without a reason extra is logged and then ignored.
            if(reason!=null){
                String reasonMessage="reason:"+reason;
                AppLogger.log("HomeButtonDetection",reasonMessage);

                if(reason.equals(homeKeyReason)){
                    AppLogger.log("HomeButtonDetection","Home button pressed");
                    HomeKeyHandler.getInstance().onHomePressed();
                }

            }
        }
    }
}
