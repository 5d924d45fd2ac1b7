/*
 * Keeps the app's activities in a single lazily created stack in push order. top() reads the
 * newest entry, and pop() removes it but always keeps the bottom one. After a pop that leaves
 * entries, the IPA notification is refreshed.
 */
package com.evtara.ptt.util;

import android.app.Activity;

import java.util.Vector;

public class ActivityStack {
    private final static String TAG = "com.evtara.ptt.util.ActivityStack";
    private static ActivityStack mSelf = null;
    private Vector mStack;

    private ActivityStack() {
        mStack = new Vector();
    }

    @SuppressWarnings("unchecked")
    public synchronized static ActivityStack getSingletonInstance() {
        if (null == mSelf) {
            mSelf = new ActivityStack();
        }
        return mSelf;
    }

    @SuppressWarnings("unchecked")
    public void push(final Activity activity) {
        Logger.d(TAG, "----------Pushed Activity -----"
                + activity.getComponentName().getClassName());
        if (null != activity) {
            // Appends at the end, which is where top() reads and pop() removes.
            mStack.add(activity);
        }
    }

    public void pop() {
        try {
            Logger.d(TAG, "----------POP Activity Size Before POP-----" + mStack.size());

            // The bottom activity is never removed
            final int stackSize = mStack.size();
            // A stack of size 1 stays at 1; a stack of size 3 drops its newest entry and becomes
            // 2.
            if (stackSize > 1) {
                mStack.remove(stackSize - 1);
            }

            Logger.d(TAG, "----------POP Activity Size After POP -----" + mStack.size());

            if (mStack.size() > 0) {
                PoCAlertQueue.getSingletonObject().refreshIpaNotification();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public Activity top() {
        Activity objActivity = null;
        final int stackSize = mStack.size();
        // Returns null on an empty stack, so callers must handle null.
        if (stackSize > 0) {
            objActivity = (Activity) mStack.get(stackSize - 1);
        }
        return objActivity;
    }

    public int size() {
        return mStack.size();
    }

    /**
     * Unlike pop(), this removes the bottom activity too.
     */
    public void clear() {
        mStack.clear();
    }
}
