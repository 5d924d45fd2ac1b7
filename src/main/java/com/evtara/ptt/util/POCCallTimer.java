/*
 * Counts elapsed call time on an Android Handler by reposting a task once a second and passing an
 * "mm:ss" or "hh:mm:ss" string to a listener. startTimer resets the counters and starts the chain;
 * stopTimer cancels it, resets the counters and returns the final string.
 */
package com.evtara.ptt.util;

import android.os.Handler;

import java.text.DecimalFormat;

public class POCCallTimer {
    private int mSecondsCounter = 0;
    private int mMinutesCounter = 0;
    private int mHourCounter = 0;
    
    private static final int ONE_SECOND = 1000;
    
    private TimerListener mTimerListener = null;
    
    private DecimalFormat mDecimalFormat = null;
    private Handler mHandler = null;
    
    
    private Runnable mUpdateTimeTask = new Runnable() {
         public void run() {
      	    // The time is reported before the counters advance, so the first run, posted with no
      	    // delay, shows "00:00". This needs a listener, which startTimer sets.
      	    mTimerListener.onScheduledTime(
      	    		(mHourCounter > 0 ?
      	    				mDecimalFormat.format(mHourCounter) + ":" +
      	    				mDecimalFormat.format(mMinutesCounter) + ":" +
      	    				mDecimalFormat.format(mSecondsCounter) :
      	    					mDecimalFormat.format(mMinutesCounter) + ":" +
      	    					mDecimalFormat.format(mSecondsCounter)));
      	  
        	 mSecondsCounter++;
        	 
        	 if(mSecondsCounter == 60) {
        		 
        		 mMinutesCounter++;
        		 
        		 mSecondsCounter = 0;
        	 }
        	 
        	 // Minutes are checked after seconds, so both can roll over in one tick: 59:59 becomes
        	 // 01:00:00.
        	 if(mMinutesCounter == 60) {
        		 
        		 mHourCounter++;
        		 
        		 mMinutesCounter = 0;
        	 }
        	    mHandler.postDelayed(this, ONE_SECOND);
           }
    };
    
    public POCCallTimer() {
    	
    	// The Handler binds to the creating thread's Looper, so the object must be built on a
    	// thread that has one, and ticks run on that thread.
    	mHandler = new Handler();

        // Two-digit fields for the displayed time.
        mDecimalFormat = new DecimalFormat("#00.###");
        mDecimalFormat.setDecimalSeparatorAlwaysShown(false);
    	
    }
   
    public void startTimer(TimerListener listener) {

    	mTimerListener = listener;
    	
    	mSecondsCounter = 0;
    	
    	mMinutesCounter = 0;
    	
    	mHourCounter = 0;
    	
		// Pending ticks are removed first so that a restart does not leave two chains running.
		mHandler.removeCallbacks(mUpdateTimeTask);
		
		mHandler.postDelayed(mUpdateTimeTask, 0);
    }
    
    public String stopTimer() {
    	
		mHandler.removeCallbacks(mUpdateTimeTask);
		
        // The counters have already moved past the last reported value, so after ticks showing
        // 00:00 and 00:01 this returns "00:02".
        String currentTime = (mHourCounter > 0 ?
	        mDecimalFormat.format(mHourCounter) + ":" +
	        mDecimalFormat.format(mMinutesCounter) + ":" +
	        mDecimalFormat.format(mSecondsCounter):
		        mDecimalFormat.format(mMinutesCounter) + ":" +
				mDecimalFormat.format(mSecondsCounter));

        mHourCounter = 0;
        
        mMinutesCounter = 0;
        
        mSecondsCounter = 0;
        
        return currentTime;
    }
    
    public interface TimerListener {
    	
    	public void onScheduledTime(String time);
    }
}
