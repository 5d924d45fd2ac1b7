/*
 * Handles the restart_app broadcast, whose extras choose between bringing the UI forward and
 * restarting the background stack. The foreground path builds a launch intent for the package's
 * StartupActivity and hands it to the camera view of LifecycleApiBridge. The restart path repeats
 * the boot-time setup done by AppAutostartMgr, re-registers the agent and starts
 * NetworkListenerService.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtara.ptt.receivers.NetworkListenerService;
import android.os.BaseBundle;

import obfuscated.ApiAgent;
import obfuscated.LogHelper;
import obfuscated.GlobalSettingsAgent;
import obfuscated.DroidApiManager;
import obfuscated.FeatureFlags3;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.LifecycleApiBridge;
import obfuscated.CallStatus;

public class AppRestartAlarmReceivcer extends BroadcastReceiver {

    private static final String TAG = "com.fenmezo.ui.receivers.AppRestartAlarmReceivcer";

    /**
     * Does nothing when restartDisabled is set. Any failure, such as the StartupActivity class not
     * resolving, is logged and swallowed.
     */
    public final void launchAppFromBackground(Context ctx) {
        LogHelper.log(TAG, "-----------------Application in Backgroud Launching the app-------------");
        if (!FeatureFlags3.restartDisabled) {
            try {
                // The activity class name is the package name of DroidApiManager's context plus
                // ".StartupActivity", resolved by reflection.
                Intent intent = new Intent(ctx, Class.forName(DroidApiManager.getContext()
                        .getPackageName() + ".StartupActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(Intent.ACTION_MAIN);
                // A call state of -1 launches as the launcher entry with a task reset. Any other
                // state reuses the existing task and clears activities above the target. Each
                // setFlags replaces the flags set just above, so CLEAR_TOP alone is always
                // overwritten.
                if (CallStatus.getInstance().getState() == -1) {
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                // Without a camera view, the intent is built but never started.
                if (LifecycleApiBridge.InstanceHolder.getInstance().getCameraView() != null) {
                    LifecycleApiBridge.InstanceHolder.getInstance().getCameraView().startWithIntent(1, intent);
                }
            } catch (Exception e) {
                LogHelper.log(TAG, "-----------------Exception-------------" + e);
            }
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.log(TAG, "AppRestartAlarmReceivcer:onReceive() >> action = " + intent.getAction());
        try {
            String action = intent.getAction();
            // Broadcasts with no action or an empty extras bundle are ignored. A null bundle
            // throws here and is caught below.
            if (action == null || intent.getExtras().isEmpty()) {
                return;
            }

            BaseBundle extras = intent.getExtras();

            int currentPID = android.os.Process.myPid();
            int previousPID = extras.getInt("PID", 0);

            if (action.equals("com.fenmezo.ui.action.restart_app")) {
                // With bringapptoforgound true, only the UI is brought forward. If the flag is
                // absent or false, the full restart runs.
                if (extras.getBoolean("bringapptoforgound", false)) {
                    launchAppFromBackground(context);
                } else {
                    LogHelper.log(TAG, "AppRestartAlarmReceivcer:onReceive() >> Attempting to restart application");
                    DroidApiManager.getInstance().setAgentContext(context.getApplicationContext());
                    GlobalSettingsAgent.getInstance().setAppContext(context.getApplicationContext());
                    if (DeviceSpecificConfiguration.isForceDataDevice()) {
                        FeatureFlags3.forceDataSupported = false;
                        LogHelper.log(TAG, "------- forceDataSupported value set to " + FeatureFlags3.forceDataSupported);
                    }
                    else if (DeviceSpecificConfiguration.isFdsDisabledForOperator()) {
                        FeatureFlags3.forceDataSupported = false;
                        LogHelper.log(TAG, "------- forceDataSupported value set to " + FeatureFlags3.forceDataSupported);
                    }
                    // Same deferral rule as at boot: re-registration is skipped only when
                    // registration is deferred and Wi-Fi is connected. The service is started in
                    // either case.
                    if ((!GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred()) ||
                            ((GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred())
                                    && !DroidApiManager.getInstance().isWifiConnected())) {
                        DroidApiManager.getInstance().disconnectAgent();
                        LogHelper.log(TAG, "------- Called registerForAppAutoStart------");
                        ApiAgent.getOrCreateInstance().registerForAppAutoStart();
                    }
                    context.startService(new Intent(context, NetworkListenerService.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
