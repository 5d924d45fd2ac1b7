/*
 * Starts the app's screens from any Context through static helpers. Every helper adds
 * FLAG_ACTIVITY_NEW_TASK and catches and prints any exception, so a failed launch never reaches
 * the caller. The four call helpers first check DroidApiManager and, if the device is already on a
 * call, show a toast instead of opening CallActivity. All methods are static synchronized, so
 * launches are serialized on the class lock.
 */
package com.evtara.ptt.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evtara.ptt.BellTutorialActivity;
import com.evtara.ptt.CallActivity;
import com.evtara.ptt.CreateContactActivity;
import com.evtara.ptt.HelpContentActivity;
import com.evtara.ptt.R;
import com.evtara.ptt.SettingsActivity;
import com.evtara.ptt.TutorialActivity;
import com.evtara.ptt.controller.DialogController;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.platform.DroidApiManager;

public class ActivityLauncher {

    /**
     * Private constructor prevents instances, since only the static helpers are used.
     */
    private ActivityLauncher() {
    }

    /**
     * Launches an outgoing one-to-one private call, naming the callee and the accessory flag the
     * caller supplies.
     */
    public static synchronized void launchActivityForPrivateCall(final Context cxt,
            final String outgoingSipCallAddress, final String outgoingCallName,final int launchedUsingAccessory) {
        try {
            DroidApiManager droidApiManager = DroidApiManager.getInstance();
            if (!droidApiManager.isDeviceOnCall()) {
                final Intent intent = new Intent(cxt, CallActivity.class);
                // Needed because cxt may be a non-Activity context such as a service or receiver,
                // where starting an activity without a new task fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Extras are keyed by plain strings; renaming any key here has to be matched
                // wherever these extras are read.
                intent.putExtra("OUTGOING_CALL", true);
                intent.putExtra("CALL_TYPE",
                        EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL.toString());
                intent.putExtra("SIP_ADDRESS", outgoingSipCallAddress);
                intent.putExtra("CALLEE", outgoingCallName);
                intent.putExtra("call_launched_using_accessory", launchedUsingAccessory);
                cxt.startActivity(intent);
            } else {
                DialogController.getSingletonObject().displayToast(R.string.str_gsm_call_in_progress);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as launchActivityForPrivateCall, except that call.from.history is set to true.
     */
    public static synchronized void launchActivityForPrivateCallFromHistory(final Context cxt,
            final String outgoingSipCallAddress, final String outgoingCallName, final int launchedUsingAccessory) {
        try {
            DroidApiManager droidApiManager = DroidApiManager.getInstance();
            if (!droidApiManager.isDeviceOnCall()) {
                final Intent intent = new Intent(cxt, CallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("OUTGOING_CALL", true);
                intent.putExtra("CALL_TYPE",
                        EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL.toString());
                intent.putExtra("SIP_ADDRESS", outgoingSipCallAddress);
                intent.putExtra("CALLEE", outgoingCallName);
                intent.putExtra("call.from.history", true);
                intent.putExtra("call_launched_using_accessory", launchedUsingAccessory);
                cxt.startActivity(intent);
            } else {
                DialogController.getSingletonObject().displayToast(R.string.str_gsm_call_in_progress);
            }
            
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Group calls reuse the CALLEE key for the group name and differ only in the CALL_TYPE value.
     */
    public static synchronized void launchActivityForPreArrangedGroupCall(final Context cxt,
            final String outgoingSipCallAddress, final String groupName, final int launchedUsingAccessory) {
        try {
            if (!DroidApiManager.getInstance().isDeviceOnCall()) {
                final Intent intent = new Intent(cxt, CallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("OUTGOING_CALL", true);
                intent.putExtra("CALL_TYPE",
                        EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL.toString());
                intent.putExtra("SIP_ADDRESS", outgoingSipCallAddress);
                intent.putExtra("CALLEE", groupName);
                intent.putExtra("call_launched_using_accessory", launchedUsingAccessory);
                cxt.startActivity(intent);
            } else {
                DialogController.getSingletonObject().displayToast(R.string.str_gsm_call_in_progress);
            }
            
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ad hoc calls carry two parallel arrays instead of a single SIP address; their lengths are
     * not checked against each other here.
     */
    public static synchronized void launchActivityForAdhocCall(final Context cxt,
            final String [] toneURIS, String[] adHOCParticipantsArray,final int launchedUsingAccessory) {
        try {
            if (!DroidApiManager.getInstance().isDeviceOnCall()) {
                final Intent intent = new Intent(cxt, CallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("OUTGOING_CALL", true);
                intent.putExtra("CALL_TYPE",
                        EnumCallType.ENUM_ADHOC_GROUP_CALL.toString());
                intent.putExtra("TEL_URIS", toneURIS);
                intent.putExtra("ADHOC_CALL_PARTICIPANTS", adHOCParticipantsArray);
                intent.putExtra("call_launched_using_accessory", launchedUsingAccessory);
                cxt.startActivity(intent);
            } else {
                DialogController.getSingletonObject().displayToast(R.string.str_gsm_call_in_progress);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the call helpers, this starts its screen with no on-call check.
     */
    public static synchronized void launchSettingsActivity(final Context cxt) {
        try {
            final Intent intent = new Intent(cxt, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cxt.startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each contact field into an extra; the two booleans are forwarded as separate
     * VIEW_DETAILS and IS_VIEW_DETAILS flags.
     */
    public static synchronized void launchActivityForViewingContactDetails(final Context cxt,
            final IPoCContact pocContactObj, final boolean isViewdetails, final boolean viewDetails) {
        try {
            final Intent intent = new Intent(cxt, CreateContactActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("VIEW_DETAILS", isViewdetails);
            intent.putExtra("IS_VIEW_DETAILS", viewDetails);
            intent.putExtra("CONTACT_NAME", pocContactObj.getName());
            intent.putExtra("CONTACT_NUMBER", pocContactObj.getId());
            intent.putExtra("DISPALY_CONTACT_NUMBER", pocContactObj.getNANPNumber());
            intent.putExtra("AVATAR", pocContactObj.getAvatar());
            // A null color or subscription type throws here; the catch then swallows it and no
            // activity starts.
            intent.putExtra("COLOR", pocContactObj.getColor().toString());
            intent.putExtra("FAVORITE", pocContactObj.isFavourite());
            intent.putExtra("TEL_URI", pocContactObj.getTelUri());
            intent.putExtra("SUBSCRIPTION_TYPE", pocContactObj.getSubscriptionType().toString());
            cxt.startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    public static synchronized void launchActivityForViewingBellTutorials(final Context cxt) {
        try {
            final Intent intent = new Intent(cxt, BellTutorialActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cxt.startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void launchActivityForViewingTutorials(final Context cxt) {
        try {
            final Intent intent = new Intent(cxt, TutorialActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cxt.startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the given string as a URI in whatever app handles ACTION_VIEW.
     */
    public static synchronized void launchTutorialBrowser(final Context cxt,
            final String browserAction) {
        try {
            // A null action is ignored without any feedback.
            if (null != browserAction) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(browserAction));
                // If no installed app can handle the URI, startActivity throws and the catch only
                // prints it.
                cxt.startActivity(intent);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the help content screen with no on-call check.
     */
    public static synchronized void launchActivityForHelpContent(final Context cxt) {
        try {
            final Intent intent = new Intent(cxt, HelpContentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cxt.startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }
}
