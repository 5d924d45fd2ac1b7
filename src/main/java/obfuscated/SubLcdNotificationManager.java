/*
 * Drives a secondary sub-LCD screen and its annunciator tray from call, presence and history
 * state. The call type, display name, talker name, soft-key labels, error text and history list
 * live in static fields: setters fill them, and notifySubLcdDisplay or notifyHistory reads them
 * into a Notification with a custom view and an extras bundle. Every call to the display goes
 * through reflection on the object returned by GeneralUtilAccessor.getActiveTarget(). Each call
 * looks up a method by name and exact parameter types and unboxes its Integer or Boolean result.
 * Caught reflection errors become -1 or false instead of propagating. The debug feature flag makes
 * the posting, waking, icon and history methods return early, but cancel calls still run.
 */
package obfuscated;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members, so it is used through the class name alone. The static fields are
 * shared by every caller, and any method may read them as another caller's setters left them.
 */
public abstract class SubLcdNotificationManager {

    /**
     * Starts as the empty string, unlike the other text fields, which start as null. This lets the
     * string checks in notifySubLcdDisplay, such as isEmpty and equalsIgnoreCase, run before any
     * setter has been called.
     */
    public static String callType = "";
    public static String displayName;
    public static String lskText;
    public static String rskText;
    public static String errorMsg;
    public static String talkerName;
    /**
     * Raw list of names built by loadHistoryList. clearHistoryList empties this same object in
     * place, so a caller still holding the reference from getHistoryList sees it become empty.
     */
    public static ArrayList historyList;
    /**
     * Id that notifySubLcdDisplay last handled. It is not updated when an ambient call stops id 1
     * from being posted.
     */
    public static int lastNotificationId;

    public static String getCallType() {
        return callType;
    }

    public static void setCallType(String callType) {
        // The value is logged inside parentheses so that an empty call type shows up as () in the
        // log.
        AppLogger.info("SecondaryDisplayNotificationManager", "setCallType Tag-NAME:(" + callType + ")");
        SubLcdNotificationManager.callType = callType;
    }

    public static String getDisplayName() {
        return displayName;
    }

    public static void setDisplayName(String groupName) {
        SubLcdNotificationManager.displayName = groupName;
    }

    /**
     * Synchronized on the class, so callers on different threads take turns fetching the tracked
     * context.
     */
    public static synchronized Context getAppContext() {
        return ActivityTracker.getInstance().getContext();
    }

    public static String getLskText() {
        return lskText;
    }

    public static void setLskText(String lskText) {
        SubLcdNotificationManager.lskText = lskText;
    }

    public static String getRskText() {
        return rskText;
    }

    public static void setRskText(String rskText) {
        SubLcdNotificationManager.rskText = rskText;
    }

    public static String getErrorMsg() {
        return errorMsg;
    }

    public static void setErrorMsg(String errorMsg) {
        SubLcdNotificationManager.errorMsg = errorMsg;
    }

    /**
     * Asks the active target for getExtLockState through reflection. Returns true only when that
     * call yields Boolean true. Returns false when no target exists, when the method is not
     * declared on the target's own class, or when the call fails with one of the caught reflection
     * errors.
     */
    public static boolean isExtLocked()  {
        AppLogger.info("SecondaryDisplayNotificationManager", "getExtLockState");
        if (GeneralUtilAccessor.getActiveTarget() == null) {
            return false;
        }
        Method method = null;
        Object ret = null;
        try {
            // getDeclaredMethod sees only methods declared on the target's runtime class itself,
            // not inherited ones. A method that exists only in a superclass therefore ends in the
            // NoSuchMethodException branch. A null parameter-type array selects the no-argument
            // form.
            method = GeneralUtilAccessor.getActiveTarget().getClass().getDeclaredMethod("getExtLockState", null);
            if (method != null) {
                ret = method.invoke(GeneralUtilAccessor.getActiveTarget(), null);
                if (((Boolean) ret).booleanValue() == true) {
                    AppLogger.info("SecondaryDisplayNotificationManager", "getExtLockState true");
                    return true;
                }
            } else {
                AppLogger.info("SecondaryDisplayNotificationManager", "getExtLockState is null");
            }
        } catch (NoSuchMethodException e) {
            AppLogger.info("SecondaryDisplayNotificationManager", "NoSuchMethodException getExtLockState");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same reflective pattern as isExtLocked, for isExternalSoftKeySupported. notifyHistoryList
     * uses the answer to pick which notify overload to call, and a false here, including from a
     * failed lookup, selects the three-argument form.
     */
    public static boolean hasExternalSoftKey() {
        AppLogger.info("SecondaryDisplayNotificationManager", "isExternalSoftKeySupported");
        if (GeneralUtilAccessor.getActiveTarget() == null) {
            return false;
        }
        Method method = null;
        Object ret = null;
        try {
            method = GeneralUtilAccessor.getActiveTarget().getClass().getDeclaredMethod("isExternalSoftKeySupported", null);
            if (method != null) {
                ret = method.invoke(GeneralUtilAccessor.getActiveTarget(), null);
                if (((Boolean) ret).booleanValue() == true) {
                    AppLogger.info("SecondaryDisplayNotificationManager", "isExternalSoftKeySupported true");
                    return true;
                }

            } else {
                AppLogger.info("SecondaryDisplayNotificationManager", "isExternalSoftKeySupported is null");
            }
        } catch (NoSuchMethodException e) {
            AppLogger.info("SecondaryDisplayNotificationManager", "NoSuchMethodException isExternalSoftKeySupported");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static ArrayList getHistoryList() {
        return historyList;
    }

    public static void setHistoryList(ArrayList historyList) {
        SubLcdNotificationManager.historyList = historyList;
    }

    /**
     * Returns the target's Integer unchanged, or -1 when there is no target or a caught reflection
     * error occurs. A -1 returned by the target itself therefore cannot be told apart from a
     * failure.
     */
    public static int getSelectedIndex() {
        AppLogger.info("SecondaryDisplayNotificationManager", "Entering into getSelectedIndex method");
        int status = -1;
        try {
            if (GeneralUtilAccessor.getActiveTarget() != null) {
                Method getSelectedIndex = GeneralUtilAccessor.getActiveTarget().getClass().getDeclaredMethod("getSelectedIndex", null);
                if (getSelectedIndex != null) {
                    status = ((Integer) getSelectedIndex.invoke(GeneralUtilAccessor.getActiveTarget(), null)).intValue();
                } else {
                    AppLogger.info("SecondaryDisplayNotificationManager", "couldn't able to find getSelectedIndex method");
                }
            }
        } catch (NoSuchMethodException nse) {
            AppLogger.error("SecondaryDisplayNotificationManager", "NoSuchMethodException = " + nse.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalAccessException = " + iae.toString());
        } catch (IllegalArgumentException iaeg) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalArgumentException = " + iaeg.toString());
        } catch (InvocationTargetException ite) {
            AppLogger.error("SecondaryDisplayNotificationManager", "InvocationTargetException = " + ite.toString());
        }
        AppLogger.info("SecondaryDisplayNotificationManager", "Exiting from getSelectedIndex method with API status : " + status);
        return status;
    }


    public static int getLastNotificationId() {
        return lastNotificationId;
    }

    public static void setLastNotificationId(int lastNotificationId) {
        SubLcdNotificationManager.lastNotificationId = lastNotificationId;
    }

    /**
     * Posts the current call details to the sub-LCD as notification {@code subId}.
     */
    public static int notifySubLcdDisplay(int subId) {

        // With the debug flag on, nothing is built or posted and -1 is returned.
        if (FeatureFlags.isDebugEnabled()) {
            return -1;
        }
        int status = -1;
        LanguageManager.getSettings().refresh();
        // Captured once, before any posting, so that the id 4 error view and its bundle both show
        // this same text.
        String error = errorMsg;
        try {
            // The view's text fields are filled here, before the id 1 adjustments further down.
            // Those adjustments therefore reach only the extras bundle, not the visible view.
            final RemoteViews remoteView = new RemoteViews(getAppContext().getPackageName(), LayoutResources.notification);
            remoteView.setTextViewText(IdResources.callType, getCallType());
            remoteView.setTextViewText(IdResources.displayName, getDisplayName());
            remoteView.setTextViewText(IdResources.talkerName, getTalkerName());
            Notification notification = new Notification();
            notification.when = System.currentTimeMillis();
            Notification.Builder builder = new Notification.Builder(getAppContext());
            // The builder is kept so that the id 4 case can rebuild the notification with the
            // error layout.
            Notification mNotification = builder.setCustomContentView(remoteView).build();
            Bundle bundle = new Bundle();
            bundle.putString("displayName", getDisplayName());
            bundle.putString("talkerName", getTalkerName());
            bundle.putInt("subId", subId);
            // Stays -1 if reading the call info throws, because the decrement is then skipped. If
            // there is no call info it ends at -2 after the decrement. A negative value matches no
            // enum ordinal, so the emergency branch below is skipped in both cases.
            int calltype = -1;
            try {
                JSONObject callInfo = AppPreferences.getCallSettings().getCallInfoJson();
                if (callInfo != null) {
                    calltype = callInfo.getInt("suppServCallType");
                }
                AppLogger.info("SecondaryDisplayNotificationManager", "calltype " + calltype);
                // The stored call type is one higher than the SupplServCallType ordinal it is
                // compared with below. For example, a stored value of 3 compares with ordinal 2.
                calltype = calltype - 1;
                AppLogger.info("SecondaryDisplayNotificationManager", "CCFGeneralUtilAccessor.getCancelReason() : " +
                        GeneralUtilAccessor.getCallId());
            } catch (Exception e) {
                AppLogger.info("SecondaryDisplayNotificationManager", "Exception while printing the call type");
            }
            // For id 1, when the call type is neither the emergency text nor contains the video
            // text, the left soft key is cleared. The right soft key becomes end-call unless an
            // emergency alert is active or the call type is the emergency-alert text, in which
            // case it keeps its previous label.
            if (subId == 1 && !getCallType().equalsIgnoreCase(getAppContext().getString(StringResources.str_emergency)) && !getCallType().contains(getAppContext().getString(StringResources.str_ptx_video))) {
                if (!AppPreferences.isEmergencyAlertActive() && !getCallType().equalsIgnoreCase((getAppContext().getString(StringResources.str_emerg_alert)))) {
                    setRskText(getAppContext().getString(StringResources.str_sub_lcd_end_call));
                }
                setLskText("");
            }
            // Runs after the soft-key block on purpose. When the stored call type matches the
            // emergency ordinal and a call id of 0 or more exists, it overrides the call type and
            // blanks both keys that the earlier block may have set.
            if ((subId == 1) && (calltype == SupplServCallType.ENUM_SUPPL_SERV_CALL_TYPE_EMERGENCY.ordinal()) && (GeneralUtilAccessor.getCallId() > -1)) {
                AppLogger.info("SecondaryDisplayNotificationManager", "Setting Call Type as Urgent alert");
                setCallType(getAppContext().getString(StringResources.str_emergency));
                setRskText("");
                setLskText("");

            }
            // Fills the call type only when it is still empty, so a type set above or by a caller
            // is kept for video calls too.
            if (subId == 1 && getCallType().isEmpty()
                    && AppPreferences.getCallSettings().isVideoCall()) {
                setCallType(getAppContext().getString(StringResources.str_video_call));
            }
            // These keys are written after all the id 1 adjustments, so the extras carry the final
            // call type and soft-key texts.
            bundle.putString("callType", getCallType());
            bundle.putString("RSKText", getRskText());
            bundle.putString("LSKText", getLskText());
            // Assigning extras replaces whatever bundle the builder attached with this one.
            mNotification.extras = bundle;
            // Ids 2, 3 and 5 post the same notification under their own id. An id other than 1 to
            // 5 posts nothing and returns -1, but is still stored as the last id.
            if (subId != 1) {
                switch (subId) {
                    case 2:
                        status = postNotification(2, mNotification);
                        break;
                    case 3:
                        status = postNotification(3, mNotification);
                        break;
                    case 4:
                        // Id 4 swaps in the error layout and a fresh bundle. That bundle carries
                        // only the error text and the two soft-key texts, with no call type, names
                        // or subId.
                        RemoteViews remoteViewError = new RemoteViews(getAppContext().getPackageName(), LayoutResources.sublcderror);
                        remoteViewError.setTextViewText(IdResources.error, error);
                        mNotification = builder.setCustomContentView(remoteViewError).build();
                        bundle = new Bundle();
                        bundle.putString("errorMsg", error);
                        bundle.putString("RSKText", getRskText());
                        bundle.putString("LSKText", getLskText());
                        mNotification.extras = bundle;
                        status = postNotification(4, mNotification);
                        break;
                    case 5:
                        status = postNotification(5, mNotification);
                        break;
                }
                setLastNotificationId(subId);
                return status;
            }
            // Id 1 is posted, and the display woken, only when no ambient call is active.
            // Otherwise the method logs and falls through with -1, leaving the last id unchanged.
            if (!AppPreferences.isAmbientCallActive()) {
                status = postNotification(1, mNotification);
                // Wakes the display after the posting attempt, whatever status that attempt
                // returned.
                wakeSubLcd(true);
                setLastNotificationId(subId);
                return status;
            }
            AppLogger.info("SecondaryDisplayNotificationManager", "returning from notifySubLcdDisplay as ambient call in progress");
        } catch (Exception e) {
            // Any exception here, including one from resources, the builder or a null call type,
            // is logged, and the method returns the current status instead of throwing.
            AppLogger.error("SecondaryDisplayNotificationManager", e.toString());
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Calls the target's notify(int, Notification) and returns its Integer result. The result is
     * -1 in debug mode, with no target, or after a caught reflection error. The call type and soft
     * keys it logs come from the static fields, not from the notification passed in.
     */
    public static int postNotification(int notificationId, Notification n) {
        int status = -1;
        AppLogger.info("SecondaryDisplayNotificationManager", "Entering into postNotification method");
        try {
            AppLogger.info("SecondaryDisplayNotificationManager", "getCallType()--Tag-NAME:(" + getCallType() + ")");
            AppLogger.info("SecondaryDisplayNotificationManager", "ELSKText()--" + getLskText());
            AppLogger.info("SecondaryDisplayNotificationManager", "ERSKText()--" + getRskText());
            if (FeatureFlags.isDebugEnabled()) {
                return status;
            }
            if (GeneralUtilAccessor.getActiveTarget() != null) {
                // Integer.TYPE matches a primitive int parameter only. A notify declared with an
                // Integer parameter would not be found and would end in NoSuchMethodException.
                Method subdisplay = GeneralUtilAccessor.getActiveTarget().getClass().getDeclaredMethod("notify", new Class[]{Integer.TYPE, Notification.class});
                if (subdisplay != null) {
                    // The int id is boxed for the reflective call, and the Integer result is
                    // unboxed; invoke wraps any exception the target throws in
                    // InvocationTargetException.
                    status = ((Integer) subdisplay.invoke(GeneralUtilAccessor.getActiveTarget(), notificationId, n)).intValue();
                } else {
                    AppLogger.info("SecondaryDisplayNotificationManager", "couldn't able to find postNotification method");
                }
            } else {
                AppLogger.error("SecondaryDisplayNotificationManager", "couldn't able to find subLCDManager class");
            }
        } catch (NoSuchMethodException nse) {
            AppLogger.error("SecondaryDisplayNotificationManager", "NoSuchMethodException = " + nse.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalAccessException = " + iae.toString());
        } catch (IllegalArgumentException iaeg) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalArgumentException = " + iaeg.toString());
        } catch (InvocationTargetException ite) {
            AppLogger.error("SecondaryDisplayNotificationManager", "InvocationTargetException = " + ite.toString());
        }
        AppLogger.info("SecondaryDisplayNotificationManager", "Exiting from  postNotification method with API status : " + status);
        return status;
    }

    /**
     * Posts a tray notification through the target's notifyIconToAnnunciatorTray(int,
     * Notification), using the same lookup and error handling as postNotification. Id 6 is the one
     * that updatePresenceIcon posts and clearAnnunciatorIcon removes.
     */
    public static int notifyIconToAnnunciatorTray(int id, Notification notification) {

        int status = -1;
        AppLogger.info("SecondaryDisplayNotificationManager", "Entering into notifyIconToAnnunciatorTray method");
        if (FeatureFlags.isDebugEnabled()) {
            return status;
        }
        try {
            if (GeneralUtilAccessor.getActiveTarget() != null) {
                Method subdisplay = GeneralUtilAccessor.getActiveTarget().getClass().getDeclaredMethod("notifyIconToAnnunciatorTray", new Class[]{Integer.TYPE, Notification.class});
                if (subdisplay != null) {
                    status = ((Integer) subdisplay.invoke(GeneralUtilAccessor.getActiveTarget(), new Object[]{id, notification})).intValue();
                } else {
                    AppLogger.info("SecondaryDisplayNotificationManager", "couldn't able to find " +
                            "notifyIconToAnnunciatorTray method");
                }
            } else {
                AppLogger.error("SecondaryDisplayNotificationManager", "couldn't able to find subLCDManager class");
            }
        } catch (NoSuchMethodException nse) {
            AppLogger.error("SecondaryDisplayNotificationManager", "NoSuchMethodException = " + nse.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalAccessException = " + iae.toString());
        } catch (IllegalArgumentException iaeg) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalArgumentException = " + iaeg.toString());
        } catch (InvocationTargetException ite) {
            AppLogger.error("SecondaryDisplayNotificationManager", "InvocationTargetException = " + ite.toString());
        }
        AppLogger.info("SecondaryDisplayNotificationManager",
                "Exiting from notifyIconToAnnunciatorTray method with API status : " + status);
        return status;
    }

    public static void clearHistoryList() {
        // The null check covers the case where no list has been loaded or set yet.
        if (historyList != null) {
            historyList.clear();
        }
    }

    /**
     * Empties the previous list in place, then builds a new list holding each entry's name. An
     * entry that is not an object or has no name throws JSONException, which prints the trace and
     * skips that entry only. For example, [{"name":"A"},{"id":1},{"name":"B"}] yields [A, B]. An
     * empty array yields an empty list, not null.
     */
    public static void loadHistoryList(JSONArray historyArray) {

        ArrayList dispText = new ArrayList();
        // Clearing first means that a list handed to setHistoryList earlier is emptied, even
        // though the new list then replaces it in the field.
        clearHistoryList();
        for (int i = 0; i < historyArray.length(); i++) {
            try {
                JSONObject jsonObject = historyArray.getJSONObject(i);
                dispText.add(jsonObject.getString("name"));
                if (!FeatureFlags.isKeyguardEnabled()) {
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setHistoryList(dispText);
    }

    /**
     * Picks the notify overload by soft-key support. With support, a four-argument notify also
     * receives a bundle with subId 3 and the current soft-key texts. Without it, the
     * three-argument notify gets only the id, the list and the header. Returns -1 in debug mode,
     * with no target, or after a caught reflection error.
     */
    public static int notifyHistoryList(int historyNotificationID, ArrayList historyList, String header) {
        AppLogger.info("SecondaryDisplayNotificationManager", "Entering into historyListNotification method");
        int status = -1;

        if (FeatureFlags.isDebugEnabled()) {
            return status;
        }
        try {
            if (GeneralUtilAccessor.getActiveTarget() != null) {
                // hasExternalSoftKey fetches the target again and returns false on its own
                // failures, which routes the call to the three-argument form.
                if (hasExternalSoftKey()) {
                    AppLogger.info("SecondaryDisplayNotificationManager", "isExternalSoftKeySupported true");
                    Method subdisplay = GeneralUtilAccessor.getActiveTarget().getClass().getDeclaredMethod("notify", new Class[]{Integer.TYPE,
                            ArrayList.class, String.class, Bundle.class});
                    Bundle bundle = new Bundle();
                    // The bundle's subId is fixed at 3, whatever historyNotificationID the caller
                    // passes.
                    bundle.putInt("subId", 3);
                    bundle.putString("RSKText", getRskText());
                    bundle.putString("LSKText", getLskText());
                    if (subdisplay != null) {
                        AppLogger.info("SecondaryDisplayNotificationManager", "calling bundle history class");
                        status = ((Integer) subdisplay.invoke(GeneralUtilAccessor.getActiveTarget(), new Object[]{
                                historyNotificationID, historyList, header, bundle})).intValue();
                    } else {
                        AppLogger.info("SecondaryDisplayNotificationManager", "couldn't able to find " +
                                "historyListNotification method");
                    }
                } else {

                    Method subdisplay = GeneralUtilAccessor.getActiveTarget().getClass().getDeclaredMethod("notify", new Class[]{Integer.TYPE,
                            ArrayList.class, String.class});
                    if (subdisplay != null) {
                        status = ((Integer) subdisplay.invoke(GeneralUtilAccessor.getActiveTarget(), new Object[]{
                                historyNotificationID, historyList, header})).intValue();
                    } else {
                        AppLogger.info("SecondaryDisplayNotificationManager", "couldn't able to find " +
                                "historyListNotification method");

                    }
                }
            } else {
                AppLogger.error("SecondaryDisplayNotificationManager", "couldn't able to find subLCDManager class");
            }
        } catch (NoSuchMethodException nse) {
            AppLogger.error("SecondaryDisplayNotificationManager", "NoSuchMethodException = " + nse.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalAccessException = " + iae.toString());
        } catch (IllegalArgumentException iaeg) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalArgumentException = " + iaeg.toString());
        } catch (InvocationTargetException ite) {
            AppLogger.error("SecondaryDisplayNotificationManager", "InvocationTargetException = " + ite.toString());
        }
        AppLogger.info("SecondaryDisplayNotificationManager", "Exiting from historyListNotification method with API status : " + status);
        return status;
    }

    /**
     * Cancels id 3, the id under which both history lists and the empty-history screen are posted.
     * cancelSubLcdNotification has no case for that id.
     */
    public static void clearNotification() {
        cancelNotification(3);
    }

    /**
     * Calls the target's cancel(int) and returns its result, or -1 on a missing target or a caught
     * reflection error. Unlike the posting methods, it does not check the debug flag, so the
     * cancel reaches the target whenever one exists.
     */
    public static int cancelNotification(int notificationId) {

        int status = -1;
        AppLogger.info("SecondaryDisplayNotificationManager", "Entering into cancel Notification method -- " + notificationId);
        try {
            if (GeneralUtilAccessor.getActiveTarget() != null) {
                Method cancel = GeneralUtilAccessor.getActiveTarget().getClass().getDeclaredMethod("cancel", new Class[]{Integer.TYPE});
                if (cancel != null) {
                    status = ((Integer) cancel.invoke(GeneralUtilAccessor.getActiveTarget(), new Object[]{notificationId})).intValue();
                } else {
                    AppLogger.info("SecondaryDisplayNotificationManager", "couldn't able to find cancel method");
                }
            } else {
                AppLogger.error("SecondaryDisplayNotificationManager", "couldn't able to find subLCDManager Object");
            }
        } catch (NoSuchMethodException nse) {
            AppLogger.error("SecondaryDisplayNotificationManager", "NoSuchMethodException = " + nse.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalAccessException = " + iae.toString());
        } catch (IllegalArgumentException iaeg) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalArgumentException = " + iaeg.toString());
        } catch (InvocationTargetException ite) {
            AppLogger.error("SecondaryDisplayNotificationManager", "InvocationTargetException = " + ite.toString());
        }
        AppLogger.info("SecondaryDisplayNotificationManager", "Exiting from cancel Notification method with API status : " + status);
        return status;

    }

    /**
     * Removes a tray icon through the target's cancelAnnunciatorIconFromTray(int), with the same
     * -1 rules as cancelNotification and no debug check.
     */
    public static int removeAnnunciatorIcon(int iconId) {

        int status = -1;
        try {
            AppLogger.info("SecondaryDisplayNotificationManager", "Entering into cancelAnnunciatorIconFromTray method");
            if (GeneralUtilAccessor.getActiveTarget() != null) {
                Method cancel = GeneralUtilAccessor.getActiveTarget().getClass().getDeclaredMethod("cancelAnnunciatorIconFromTray",
                        new Class[]{Integer.TYPE});
                if (cancel != null) {
                    status = ((Integer) cancel.invoke(GeneralUtilAccessor.getActiveTarget(), new Object[]{iconId})).intValue();
                } else {
                    AppLogger.info("SecondaryDisplayNotificationManager", "couldn't able to find " +
                            "cancelAnnunciatorIconFromTray method");
                }
            } else {
                AppLogger.error("SecondaryDisplayNotificationManager", "couldn't able to find subLCDManager class");
            }
        } catch (NoSuchMethodException nse) {
            AppLogger.error("SecondaryDisplayNotificationManager", "NoSuchMethodException = " + nse.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalAccessException = " + iae.toString());
        } catch (IllegalArgumentException iaeg) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalArgumentException = " + iaeg.toString());
        } catch (InvocationTargetException ite) {
            AppLogger.error("SecondaryDisplayNotificationManager", "InvocationTargetException = " + ite.toString());
        }
        AppLogger.info("SecondaryDisplayNotificationManager",
                "Exiting from cancelAnnunciatorIconFromTray method with API status : " + status);
        return status;
    }

    /**
     * Calls the target's no-argument cancelAll. A missing target returns -1 without a log line,
     * and resetSubLcd reads that -1 as failure.
     */
    public static int cancelAllNotifications() {
        AppLogger.info("SecondaryDisplayNotificationManager", "Entering into cancelAll method");
        int status = -1;
        try {
            if (GeneralUtilAccessor.getActiveTarget() != null) {
                Method cancelAll = GeneralUtilAccessor.getActiveTarget().getClass().getDeclaredMethod("cancelAll", null);
                if (cancelAll != null) {
                    status = ((Integer) cancelAll.invoke(GeneralUtilAccessor.getActiveTarget(), null)).intValue();
                } else {
                    AppLogger.info("SecondaryDisplayNotificationManager", "couldn't able to find cancelAll method");
                }
            }
        } catch (NoSuchMethodException nse) {
            AppLogger.error("SecondaryDisplayNotificationManager", "NoSuchMethodException = " + nse.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalAccessException = " + iae.toString());
        } catch (IllegalArgumentException iaeg) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalArgumentException = " + iaeg.toString());
        } catch (InvocationTargetException ite) {
            AppLogger.error("SecondaryDisplayNotificationManager", "InvocationTargetException = " + ite.toString());
        }
        AppLogger.info("SecondaryDisplayNotificationManager", "Exiting from cancelAll method with API status : " + status);
        return status;
    }

    /**
     * Passes the flag straight to the target's wakeUpSecDisplay(boolean). Boolean.TYPE matches
     * only a primitive boolean parameter. This class passes true after posting id 1, and false
     * when cancelling id 1 or resetting.
     */
    public static int wakeSubLcd(boolean wakeEnable) {
        AppLogger.info("SecondaryDisplayNotificationManager", "Entering into wakeUpSecDisplay method");
        int status = -1;
        try {
            if (FeatureFlags.isDebugEnabled()) {
                return status;
            }
            if (GeneralUtilAccessor.getActiveTarget() != null) {
                Method wakesubdisplay = GeneralUtilAccessor.getActiveTarget().getClass().getDeclaredMethod("wakeUpSecDisplay", new Class[]{Boolean.TYPE});
                if (wakesubdisplay != null) {
                    status = ((Integer) wakesubdisplay.invoke(GeneralUtilAccessor.getActiveTarget(), new Object[]{wakeEnable})).intValue();
                } else {
                    AppLogger.info("SecondaryDisplayNotificationManager",
                            "couldn't able to find wakeUpSecDisplay method");
                }
            } else {
                AppLogger.error("SecondaryDisplayNotificationManager", "couldn't able to find subLCDManager class");
            }
        } catch (NoSuchMethodException nse) {
            AppLogger.error("SecondaryDisplayNotificationManager", "NoSuchMethodException = " + nse.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalAccessException = " + iae.toString());
        } catch (IllegalArgumentException iaeg) {
            AppLogger.error("SecondaryDisplayNotificationManager", "IllegalArgumentException = " + iaeg.toString());
        } catch (InvocationTargetException ite) {
            AppLogger.error("SecondaryDisplayNotificationManager", "InvocationTargetException = " + ite.toString());
        }
        AppLogger.info("SecondaryDisplayNotificationManager", "Exiting form wakeUpSecDisplay method with API status : " + status);
        return status;
    }

    /**
     * The parameter hides the static field of the same name, so the field is neither read nor
     * changed here. Ids 1, 2, 4 and 5 are cancelled, and id 1 also passes false to wakeSubLcd. Id
     * 3 or any other id cancels nothing and leaves status at -1.
     */
    public static void cancelSubLcdNotification(int lastNotificationId) {
        AppLogger.info("SecondaryDisplayNotificationManager", "cancel sublcd notification called with notification " + lastNotificationId);
        int status = -1;
        switch (lastNotificationId) {
            case 1:
                status = cancelNotification(1);
                wakeSubLcd(false);
                break;
            case 2:
                status = cancelNotification(2);
                break;
            case 4:
                status = cancelNotification(4);
                break;
            case 5:
                status = cancelNotification(5);
                break;
        }
        // The cancelled flag is set to false on every call, whether or not anything was cancelled.
        AppPreferences.setNotificationCancelled(false);
        AppLogger.info("SecondaryDisplayNotificationManager", "....cancel Notification Api returns..." + status);

        // The call texts are blanked only when no notification is pending, so a pending one keeps
        // them for its next post. The soft-key texts and the error text are not touched here.
        if (!AppPreferences.isNotificationPending()) {
            setCallType("");
            setDisplayName("");
            setTalkerName("");
        }

    }

    public static void clearAnnunciatorIcon() {
        AppLogger.info("SecondaryDisplayNotificationManager", "...Clearing sub-LCD annunciator icon...");
        // Id 6 matches the id under which updatePresenceIcon posts the presence icon.
        removeAnnunciatorIcon(6);
    }


    /**
     * Turns a presence state into a tray icon and posts it under id 6. A null argument falls back
     * to the CDE interface's state, and if that interface is missing or also gives null, the
     * offline icon is posted. For available and DND, a presence status above 0 picks the pending
     * icon instead: DND with status 2 gives the pending icon, while DND with status 0 gives the
     * DND icon. Every other state gives the offline icon.
     */
    public static void updatePresenceIcon(PresenceState nPresence) {

        if (FeatureFlags.isDebugEnabled()) {
            return;
        }
        if (null == nPresence) {
            AppLogger.info("SecondaryDisplayNotificationManager", "...presence got null checking with CDE...");
            if (null != GeneralUtilAccessor.getCdeInterface()) {
                nPresence = GeneralUtilAccessor.getCdeInterface().getPresenceState();
            }
        }
        // Read once, before the switch, so both branches compare against the same value.
        final int status = GeneralUtilAccessor.getPresenceStatus();
        Notification.Builder builder = new Notification.Builder(SubLcdNotificationManager.getAppContext());
        AppLogger.info("SecondaryDisplayNotificationManager", "...Presence of the PTT APP posting to Sub-LCD..." + nPresence);
        if (null == nPresence) {
            // Icons are looked up by name at run time. getIdentifier returns 0 when the package
            // has no drawable with that name.
            builder.setSmallIcon(ActivityTracker.getInstance().getContext().getResources().getIdentifier(
                    "annunciator_self_presence_offline", "drawable", ActivityTracker.getInstance().getContext().getPackageName()));
            notifyIconToAnnunciatorTray(6, builder.build());
            return;
        }
        switch (nPresence) {

            case ENUM_PRESENCE_AVAILABLE:
                if (status > 0) {
                    builder.setSmallIcon(ActivityTracker.getInstance().getContext().getResources().getIdentifier(
                            "annunciator_presence_sb_pending", "drawable", ActivityTracker.getInstance().getContext().getPackageName()));
                } else {
                    builder.setSmallIcon(ActivityTracker.getInstance().getContext().getResources().getIdentifier(
                            "annunciator_self_presence_available", "drawable", ActivityTracker.getInstance().getContext().getPackageName()));
                }
                break;
            case ENUM_PRESENCE_DND:
                if (status > 0) {
                    builder.setSmallIcon(ActivityTracker.getInstance().getContext().getResources().getIdentifier(
                            "annunciator_presence_sb_pending", "drawable", ActivityTracker.getInstance().getContext().getPackageName()));
                } else {
                    builder.setSmallIcon(ActivityTracker.getInstance().getContext().getResources().getIdentifier(
                            "annunciator_self_presence_dnd", "drawable", ActivityTracker.getInstance().getContext().getPackageName()));
                }
                break;
            default:
                builder.setSmallIcon(ActivityTracker.getInstance().getContext().getResources().getIdentifier(
                        "annunciator_self_presence_offline", "drawable", ActivityTracker.getInstance().getContext().getPackageName()));
                break;
        }
        // Only the available, DND and default branches reach this post; the null case has already
        // posted and returned.
        notifyIconToAnnunciatorTray(6, builder.build());
    }

    /**
     * Blanks the call type, talker and both soft keys, puts the busy message in the display name,
     * then posts as id 5. The fields must be set before the post because notifySubLcdDisplay reads
     * them from the static state.
     */
    public static void showPttBusyScreen() {
        if (FeatureFlags.isDebugEnabled()) {
            return;
        }

        setCallType("");
        setDisplayName(ActivityTracker.getInstance().getContext().getString(StringResources.str_ptt_busy_msg));
        setTalkerName("");
        setLskText("");
        setRskText("");
        notifySubLcdDisplay(5);
    }


    /**
     * Same sequence as showPttBusyScreen, but shows the phone-locked text and sets the dismiss
     * label on the right soft key before posting as id 5.
     */
    public static void showPhoneLockedScreen() {
        if (FeatureFlags.isDebugEnabled()) {
            return;
        }

        setCallType("");
        setDisplayName(ActivityTracker.getInstance().getContext().getString(StringResources.str_phone_locked));
        setTalkerName("");
        setRskText(ActivityTracker.getInstance().getContext().getString(StringResources.str_system_alert_dismiss));
        setLskText("");
        notifySubLcdDisplay(5);
    }

    /**
     * The log line runs before the debug check, so it appears in debug mode too. A null list does
     * nothing. A non-empty list is posted as id 3 through notifyHistoryList with a dismiss right
     * key. An empty list instead posts a plain screen through notifySubLcdDisplay.
     */
    public static void notifyHistory() {
        ArrayList<String> mHistory = new ArrayList<String>();
        AppLogger.info("SecondaryDisplayNotificationManager", "..Sorted Histort data.." +
                GeneralUtilAccessor.joinStringList(getHistoryList()));
        if (FeatureFlags.isDebugEnabled()) {
            return;
        }
        if (getHistoryList() != null) {
            if (getHistoryList().size() > 0) {
                setRskText(ActivityTracker.getInstance().getContext().getString(StringResources.str_system_alert_dismiss));
                setLskText("");
                int status = -1;
                // With keyguard on, the header is the default title; with it off, the header is
                // the landing page's title.
                if (FeatureFlags.isKeyguardEnabled()) {
                    status = notifyHistoryList(3, getHistoryList(), AppPreferences.getDefaultTitle());
                } else {
                    LandingPage landingpage = AppPreferences.getLandingPage();
                    String groupname = GeneralUtilAccessor.getLandingPageTitle(landingpage);
                    status = notifyHistoryList(3, getHistoryList(), groupname);
                }
                AppLogger.info("SecondaryDisplayNotificationManager", "History Notification SUB-LCD status " + status);
            } else {
                // Empty list: with keyguard on, the display name becomes the no-group text and the
                // tracked group id is reset to the default. With keyguard off, the landing-page
                // title is used only when the action type is the landing page; otherwise the
                // previous display name stays.
                setRskText("");
                setLskText("");
                setCallType("");
                if (FeatureFlags.isKeyguardEnabled()) {
                    setDisplayName(ActivityTracker.getInstance().getContext().getString(StringResources.str_no_grp_assigned));
                    ActivityTracker.getInstance().setGroupId(Constants.getDefaultGroupId());
                } else {
                    if (AppPreferences.getCallSettings().getActionType() == ActionTypeHelper.resolveActionType(ActionTypeHelper.ENUM_PTT_ACTION_LANDING_PAGE)) {
                        setDisplayName(GeneralUtilAccessor.getLandingPageTitle(AppPreferences.getLandingPage()));
                    }
                }
                setTalkerName("");
                // Posted as id 3, so the id 1 soft-key and call-type adjustments in
                // notifySubLcdDisplay do not apply.
                notifySubLcdDisplay(3);
            }
        }


    }

    /**
     * Cancels all notifications and passes false to wakeSubLcd. The visible flag is cleared only
     * when cancelAll reports 0 or more, so a -1 from a missing target or a caught error leaves the
     * flag set.
     */
    public static void resetSubLcd() {
        int status = cancelAllNotifications();
        wakeSubLcd(false);
        if (status >= 0) {
            AppPreferences.setSubLcdVisible(false);
        }
    }

    public static String getTalkerName() {
        return talkerName;
    }

    public static void setTalkerName(String ptt_id) {
        // Blank or null names are stored as given; cancelSubLcdNotification and the show methods
        // reset this field to the empty string.
        talkerName = ptt_id;
    }
}
