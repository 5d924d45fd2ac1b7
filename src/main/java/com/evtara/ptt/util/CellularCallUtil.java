/*
 * Turns a number or tel URI into a "tel:+" URI and dials it directly through ACTION_CALL.
 */
package com.evtara.ptt.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CellularCallUtil {

    private static final String TAG = CellularCallUtil.class.getName();

    private CellularCallUtil() {

    }

    /**
     * Returns true once the call intent starts; any exception, such as from a null number or a
     * refused call permission, is logged and gives false.
     */
    public static synchronized boolean makeCellularCall(String number, Context activityContext) {
        boolean lRetVal = false;
        try {
            Logger.d(TAG, "---------raw tel uri: " + number + "------------");
            String formated_uri = getFormatedTeleURI(number);
            if (formated_uri != null) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse(formated_uri));
                activityContext.startActivity(callIntent);
            }
            lRetVal = true;
        }
        catch (Exception ex) {
            Logger.d(TAG, ex);
        }
        return lRetVal;
    }

    public static String getFormatedTeleURI(String aTeleURI) {
        // Strips every "tel:" and "+" and then prefixes "tel:+", so "tel:+15550100" and "15550100"
        // both become "tel:+15550100".
        aTeleURI = "tel:+" + aTeleURI.replace("tel:", "").replace("+", "");
        Logger.d(TAG, "Celluar Call TelURI: " + aTeleURI);
        return aTeleURI;
    }

}
