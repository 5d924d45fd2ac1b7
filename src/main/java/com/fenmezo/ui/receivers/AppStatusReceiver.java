/*
 * On a package-replaced broadcast, relaunches the startup activity in a new task. If overlays are
 * disabled and the app is not in the foreground, it also notifies the camera view of
 * LifecycleApiBridge with app state 1. Nothing runs when FeatureFlags3.restartDisabled is set.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.ApiAgent;
import obfuscated.LogHelper;
import obfuscated.GlobalSettingsAgent;
import obfuscated.FeatureFlags3;
import obfuscated.LifecycleApiBridge;

public class AppStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.log("com.fenmezo.ui.receivers.AppStatusReceiver", "Intent: " + intent.getAction());
        if (!FeatureFlags3.restartDisabled) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED))
            {
                Intent LaunchIntent = new Intent(context, GlobalSettingsAgent.getStartupActivityClass());
                LaunchIntent.setAction(Intent.ACTION_MAIN);
                LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.getApplicationContext().startActivity(LaunchIntent);

                // overlayDisabled is the value AppAutostartMgr sets at boot from the overlay
                // permission.
                if (FeatureFlags3.overlayDisabled && !ApiAgent.getOrCreateInstance().isPocAppOnForeground() && LifecycleApiBridge.InstanceHolder.getInstance().getCameraView() != null)
                    LifecycleApiBridge.InstanceHolder.getInstance().getCameraView().notifyAppState(1);
            }
        }
    }
}
