package com.evtara.ptt.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

/**
 * Holds one process-wide partial wake lock; the screen, wake and wifi lock fields are never used
 * here.
 */
public class ScreenKeepAliveAgent {

    private static PowerManager.WakeLock mScreenLock = null;
    private static PowerManager.WakeLock mWakeLock = null;
	
    private static PowerManager.WakeLock mPartialWakeLock = null;
    
	private static WifiManager.WifiLock wifiLock;

	private static String TAG = ScreenKeepAliveAgent.class.getName();
    	
	/**
	 * This method is called to grab a partial wake lock, if not already held.
	 */
    public static synchronized void grabScreenLocks(Context cxt) {
    	
    	try {
    		// Runs before the null check, so a null context throws and is logged even when the
    		// lock is already held.
    		PowerManager pm = (PowerManager) cxt.getSystemService(Context.POWER_SERVICE);
    		
    		// Repeated grabs do not stack; only the first one acquires.
    		if (mPartialWakeLock == null)
    		{
	    		// A partial wake lock keeps the CPU running.
	    			 mPartialWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | 
	    		     PowerManager.ON_AFTER_RELEASE, TAG);
	    		
	    			mPartialWakeLock.acquire();
    		}
    	} catch(Exception e) {
    		
    		Logger.d(TAG, e);
    	}
		
	}
    
    /**
     * This method is called to release the partial wake lock
     */
    public static synchronized void releaseScreenLocks(Context cxt) {
    	
    	try {
    		
    		// The field is cleared only after a successful release, so a lock that is not held
    		// keeps its reference and later grabs do nothing.
    		if(mPartialWakeLock != null && mPartialWakeLock.isHeld()) {
    			
    			mPartialWakeLock.release();
    			mPartialWakeLock = null;
    		}
    	} catch(Exception e) {
    		
    		Logger.d(TAG, e);
    	}
    	
    }
}
