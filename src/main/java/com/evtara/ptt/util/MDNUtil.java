/*
 * Formats phone numbers for display, using a country code and an international prefix read once
 * from the engine's dial plan when the shared instance is first created. getInstance must run
 * first, because until it does NANPformating returns its input unchanged.
 */
package com.evtara.ptt.util;

import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.interfaces.IPocEngineManager;

public class MDNUtil {

   	private static String mCountryCode = null;
   	private static String mInternationalPrefix = null;
   	
   	private static MDNUtil mdnUtil;
   	
   	private MDNUtil() {
   		
   	}
   	
   	public static synchronized MDNUtil getInstance() {
   		
   		if (mdnUtil == null) {
   			mdnUtil = new MDNUtil();
   			// The dial plan is read only here, on first creation: entry 0 is the country code and
   			// entry 1 the international prefix. A null array leaves both null for the life of the
   			// process.
   			final IPocEngineManager engine = (IPocEngineManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
   	   		String dialPlanArray[] = engine.getCDEDialPlan();
   	   		if (dialPlanArray != null) {
   	   			mCountryCode = dialPlanArray[0];
   	   			mInternationalPrefix = dialPlanArray[1];
   	   		}
   		}
   		
   		return mdnUtil;
   	}
   	
    public String NANPformating(String name) {
        String ret = null;
        
        try {
            // With no dial plan the input is returned as is, even when it is null. Past this
            // check, a null name throws, the exception is caught and the method returns null.
            if (mCountryCode == null || mInternationalPrefix == null) {
                Logger.d("POCMisc", "----- May be CDE Plan is null ----");
                return name;
            }
            if (name.startsWith("+")) {
                name = name.substring(1);  // Remove the "+" sign.
                // Example with a country code of "1": "+15551234567" loses the "+" and the "1",
                // leaving ten digits, and becomes "555-123-4567". Any other length returns the
                // country code plus the rest, with no "+".
                if (name.startsWith(mCountryCode)) {
                    name = name.substring(mCountryCode.length());
                    if (name.length() == 10) {
                        name = name.substring(0,3)+"-"+name.substring(3,6)+"-"+name.substring(6,10);
                        ret = name;
                    } else {
                        ret = mCountryCode+name;
                    }
                } else {
                    ret = "+"+name;
                }
            } else {
                // The country code is tried before the international prefix, so a number starting
                // with both is formatted as a national number.
                if (name.startsWith(mCountryCode)) {
                    name = name.substring(mCountryCode.length());
                    if (name.length() == 10) {
                        name = name.substring(0,3)+"-"+name.substring(3,6)+"-"+name.substring(6,10);
                        ret = name;
                    } else {
                        ret = mCountryCode+name;
                    }
                } else if (name.startsWith(mInternationalPrefix)) {
                    ret = name;
                } else {
                    // Ten digits with neither prefix gain a leading "+", so "5551234567" becomes
                    // "+5551234567".
                    if (name.length() == 10) { // We check if the scanned
                                               // number is a local number or
                                               // not
                        // If it is a local number, we add + infront of it.
                        ret = "+"+name;
                    } else {
                        ret = name;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    
        return ret;
    }
}
