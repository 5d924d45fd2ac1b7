/*
 * Handles self-presence change events by logging the new presence and showing a presence
 * notification through AppNotificationMgr with the stored context.
 */
package com.fenmezo.bootup;

import android.content.Context;

import com.evtara.ptt.interfaces.ISelfPresenceObserver;
import com.evtara.ptt.util.AppNotificationMgr;
import com.evtara.ptt.util.Logger;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;

public class SelfPresenceObserver implements ISelfPresenceObserver {

    private String TAG = "SelfPresenceObserver";
    /**
     * Stays null until setContext is called, and is passed on unchanged, so an event arriving
     * earlier gives the notifier a null context.
     */
    private Context mContext = null;

    /**
     * Gives the observer the context used for showing notifications.
     *
     * @param context
     */

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onSelfPresenceChanged(EnumPresence presence, EnumErrorType errType, boolean IsUserInitited) {
        // Calling toString here requires a non-null presence.
        Logger.d(TAG, "---------RECEIVED_SELF_PRESENCE_CHANGED -> " + presence.toString());
        AppNotificationMgr.showPresenceNotification(mContext, presence, IsUserInitited);
    }

};
