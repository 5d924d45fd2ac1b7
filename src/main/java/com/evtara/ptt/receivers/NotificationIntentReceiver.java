/*
 * Brings the app back to the front whenever a broadcast with a non-null action arrives. The action
 * is only logged, so every action is handled the same way: the tab activity given at construction
 * is asked to foreground whatever activity sits on top of the shared ActivityStack. Any exception
 * is printed and swallowed.
 */
package com.evtara.ptt.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtara.ptt.interfaces.IMainTabActivity;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.Logger;

public class NotificationIntentReceiver extends BroadcastReceiver {

    public final static String TAG = "com.evtara.ptt.receivers.NotificationIntentReceiver";
    private Context mContext = null;
    private IMainTabActivity mMainTabActivity = null;

    public NotificationIntentReceiver(final Context cxt,final IMainTabActivity tabActivity) {
        mContext = cxt;
        this.mMainTabActivity = tabActivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            String action = intent.getAction();
            if (null != action) {
                Logger.d(TAG, " --- " + action + " --- ");
                // Without a tab activity only the log line runs. top() returns null on an empty
                // stack, and that null is passed on unchanged.
                if (mMainTabActivity != null) {
                    Activity currentActivity = ActivityStack.getSingletonInstance().top();
                    mMainTabActivity.bringActivityToForeground(currentActivity);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
