package com.evtara.ptt.util;

import android.content.Context;

import com.evtara.ptt.dataholder.PoCAlert;
import com.evtara.ptt.interfaces.IPocAlertReceiver;
import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumCallType;

import java.util.Vector;

/**
 * This class has queue of incoming alerts that are to be reported to the
 * applicaiton. The queue is filled in by the PoC engine. This class also has
 * the code which communicates the PoC engine indications to the application.
 * This class is re-entrant and Singleton.
 */

public class PoCAlertQueue implements IPocAlertReceiver {

    /**
     * Queues an incoming alert and then notifies the observer; a null observer only skips the
     * notification.
     */
    @Override
    public synchronized void onReceive(String displayName, String telUri, String name, final EnumAlertType alertType,
                    EnumCallType callType) {
        /**
         * this method is called by PoC engine whenever it receives an incoming
         * IPA. The alert is queued and the observer, if any, is notified.
         */
        try {
            // Always true after construction, because the constructor creates the vector.
            if (mPersonalAlertsQueue != null) {
                // Uses whatever context was last set; it is null if setAppContext has not been
                // called yet.
                PoCAlert alert = new PoCAlert(displayName, telUri, name, alertType, callType, mContext);

                mPersonalAlertsQueue.add(alert);
                if (mAlertObserver != null) {
                    mAlertObserver.receivedAlert(alertType);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the first alert from the queue.
     */
    public synchronized void popFront() {
        // Does nothing on an empty queue.
        try {
            if (mPersonalAlertsQueue != null) {
                int size = mPersonalAlertsQueue.size();

                if (size > 0) {
                    mPersonalAlertsQueue.remove(0);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method return the first element of the IPA queue.
     * 
     * @return The first alert of the [PoC] queue.
     */
    public synchronized PoCAlert getFirstElement() {

        try {
            if (mPersonalAlertsQueue == null) {
                return null;
            }

            int size = mPersonalAlertsQueue.size();

            if (size > 0) {
                // Peeks at the oldest alert without removing it; popFront removes it.
                return (PoCAlert)mPersonalAlertsQueue.elementAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This method returns the number of alerts in the [PoC] incoming alerts
     * queue.
     * 
     * @return The number of alerts in the [PoC] incoming alerts queue.
     */
    public synchronized int size() {
        return (mPersonalAlertsQueue != null ? mPersonalAlertsQueue.size() : 0);
    }

    /**
     * This method is used to refresh to keep the notification bar of the last
     * alert present in the PoC queue.
     */
    public synchronized void refreshIpaNotification() {
        // The notification shows the newest alert, the last element, while popFront consumes from
        // the front.
        try {

            if (mPersonalAlertsQueue != null) {
                int size = mPersonalAlertsQueue.size();

                if (size == 0) {
                    // An empty queue clears the notification.
                    AppNotificationMgr.clearCallAlertNotification(mContext);
                } else {
                    PoCAlert alert = (PoCAlert)mPersonalAlertsQueue.elementAt(size - 1); // Returns
                    // the
                    // last
                    // alert.
                    AppNotificationMgr.clearCallAlertNotification(mContext);
                    String tx_indentity = alert.getName();

                    if (tx_indentity == null) {
                        // Null name and URI become empty strings before being shown.
                        tx_indentity = "";
                    }

                    String telUri = alert.getTelUri();

                    if (telUri == null) {
                        telUri = "";
                    }

                    if (alert.getType() == EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED
                                    || alert.getType() == EnumAlertType.ENUM_MISSED_CALL_ALERT) {
                        // Missed group calls show the group's display name.
                        if (alert.getCallType() == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
                            // For missed pre-arranged group calls, the display name replaces the
                            // name only when it is not null.
                            String tx_indentity1 = alert.getDisplayName();

                            if (tx_indentity1 != null) {
                                tx_indentity = tx_indentity1;
                            }
                        }
                        // Both branches make the same call; they differ only in how tx_indentity
                        // was chosen.
                        AppNotificationMgr.showIPANotification(mContext, telUri, tx_indentity, alert.getType(), false);
                    } else {
                        AppNotificationMgr.showIPANotification(mContext, telUri, tx_indentity, alert.getType(), false);
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface IAlertObserver {

        public void receivedAlert(EnumAlertType alertType);
    };

    private Vector mPersonalAlertsQueue = null;
    private Context mContext = null;
    private IAlertObserver mAlertObserver = null;

    /**
     * Private so instances come only from getSingletonObject.
     */
    private PoCAlertQueue() {
        mPersonalAlertsQueue = new Vector();
    }

    /**
     * Returns the singleton object of the class.
     * 
     * @return The singleton object of the class.
     */
    public static synchronized PoCAlertQueue getSingletonObject() {
        if (mSelf == null) {
            mSelf = new PoCAlertQueue();
        }

        return mSelf;
    }

    /**
     * Sets the IAlertObserver of the queue. whenever an alert is added to the
     * queue, the alertObserver would be notified.
     * 
     * @param alertObserver
     *            IAlertObserver.
     */
    public synchronized void setAlertObserver(IAlertObserver alertObserver) {
        mAlertObserver = alertObserver;
    }

    /**
     * Sets the application context in PoC Alert façade. This is required by PoC
     * Alerts to display notification which are one of the resources of the
     * application.
     * 
     * @param ctx
     *            The application context passed into the façade.
     */
    public synchronized void setAppContext(Context ctx) {
        mContext = ctx;
    }

    // Singleton instance
    private static PoCAlertQueue mSelf = null;

    /**
     * This functions is called when there is a case of alert being received
     * when there is no communications Activity available to act on the alerts
     * received.
     */
    public void onReceiveOfAlertButNoReciever(String displayName, String telUri, String name, EnumAlertType alertType,
                    EnumCallType callType) {
        try {
            if (mPersonalAlertsQueue != null) {
                PoCAlert alert = new PoCAlert(displayName, telUri, name, alertType, callType, mContext); // Adds
                // the
                // alert
                // into
                // the
                // PoC
                // Alert's
                // Personal
                // Queue.
                mPersonalAlertsQueue.add(alert);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A public method to clear all its Reference to the alerts in the IPA Queue
     */
    public synchronized void clearIPAQueue() {
        if (mPersonalAlertsQueue != null) {
            mPersonalAlertsQueue.clear();
        }
        // The log dereferences the queue outside the null check.
        Logger.d("PoCAlertQueue", "-------------mPersonalAlertsQueue.clear()-----Size --- "
                        + mPersonalAlertsQueue.size());
    }
}
