package com.evtara.ptt.pttkeyhandler;

import android.content.Context;
import android.content.Intent;

import com.evtara.ptt.StartupActivity;
import com.evtara.ptt.util.Logger;

/**
 * Handles PTT key events by bringing the app back to the foreground
 * through its launcher activity.
 */
public final class PTTKeyAppEventHandler {

    /** The TAG. */
    private final String TAG = "com.evtara.ptt.pttkeyhandler.PTTKeyAppEventHandler";


    /** The self inst. */
    private static PTTKeyAppEventHandler selfInst = null;

    /**
     * Instantiates a new pTT key app event handler.
     */
    private PTTKeyAppEventHandler() {

    }

    /**
     * Gets the singleton obj.
     * 
     * @return the singleton obj
     */
    public static PTTKeyAppEventHandler getSingletonObj() {
        // Created on the first call and returned on every later call. The instance holds no state
        // besides TAG.
        if (selfInst == null) {
            selfInst = new PTTKeyAppEventHandler();
        }
        return selfInst;
    }

    /**
     * Kn handle pTT key event.
     * 
     * @param aContext
     *            the a context
     */
    public void knHandlePTTKeyEvent(Context aContext) {
        Logger.d(TAG, "----------------------------Start of knHandlePTTKeyEvent() , restore the app state-------");

        // Launch the startup activity as the launcher would, restoring the existing task
        Intent launchApp = new Intent(aContext, StartupActivity.class);
        launchApp.setAction(Intent.ACTION_MAIN);
        launchApp.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because the start below goes through the application context, not an
        // activity. MAIN plus LAUNCHER plus RESET_TASK_IF_NEEDED makes this act like a launcher
        // tap. An existing task is brought forward instead of a new StartupActivity being stacked
        // on it.
        launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        aContext.getApplicationContext().startActivity(launchApp);

    }
}
