/*
 * Static slots shared app-wide, each holding one Activity reference, all starting null.
 */
package com.evtara.ptt.util;

import android.app.Activity;

public class ActivityReference {
    public static Activity NATIVE_CONTACT_PICKER_ACTIVITY = null;
    public static Activity CREATE_GROUP_ACTIVITY = null;
    public static Activity CREATE_CONTACT_ACTIVITY = null;
    public static Activity EDIT_GROUP_ACTIVITY = null;

}
