package com.evtara.ptt.util;

import android.os.Handler;
import android.os.Message;

public class UITimerWrapper {
	private static final String TAG = "com.evtara.ptt.util.UITimerWrapper";

	private static final int ID_START_LOC_TIMER = 1;
	/**
	 * Singleton instance of this class.
	 */
	private static UITimerWrapper mSelf = null;

	/**
	 * Timer listener.
	 */
	private TimerListener mTimerListener = null;

	/**
	 * Handler used for timer identifications.
	 */
	private Handler mHandler = null;

	/**
	 * Holds the delay after which the timer task runs.
	 */
	private long mUserData = 0;

	/**
	 * Holds the timer interval received from the server, in milliseconds.
	 */
	private long mTimeInMilliSecsFromServer = 0;

	/**
	 * Runnable class for timer task.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {

		@Override
		public void run() {
			if (mTimerListener != null) {
				mTimerListener.onScheduledTime(mTimeInMilliSecsFromServer);
			}
		}
	};

	/**
	 * Handler for posting messages.
	 */
	private Handler mPostHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ID_START_LOC_TIMER:
				if (mHandler == null) {
					/* Creating the timer handler. */
					mHandler = new Handler();
				}
				if (mHandler != null) {
					mHandler.postDelayed(mUpdateTimeTask, mUserData);
				}
			}
		}
	};

	/**
	 * Returns the singleton instance of this class.
	 * <P>
	 * <P>
	 * 
	 * @return Singleton instance of this class.
	 */
	public static synchronized UITimerWrapper getSingletonObject() {
		if (mSelf == null) {
			mSelf = new UITimerWrapper();
		}
		return mSelf;
	}

	/**
	 * Private constructor of this class. It is created only once when
	 * getSingletonObject() is called at first time.
	 */
	private UITimerWrapper() {

	}

	/**
	 * Function to start Timer with the specified listener.
	 * <P>
	 * <P>
	 * 
	 * @param timerListener
	 *            Timer listener.
	 * @param timeInSecs
	 *            Timer expiry time in Seconds.
	 */
	public void startTimer(TimerListener timerListener, long timeInSecs) {

		if (mPostHandler != null) {
			// Any pending start message and delayed task are cancelled first, so only one timer is
			// ever outstanding.
			mPostHandler.removeMessages(ID_START_LOC_TIMER);
		}
		if (mHandler != null) {
			mHandler.removeCallbacks(mUpdateTimeTask);
		}

		// Intervals below 20 seconds leave the timer stopped, since the earlier pending work was
		// already cancelled above.
		if (timeInSecs < 20) {
			Logger.d(TAG,
					"--------- Didn't started timer as interval was below 0-- :- "
							+ timeInSecs);
		} else {
			mTimerListener = timerListener;

			mTimeInMilliSecsFromServer = timeInSecs * 1000;

			// The task fires before the interval expires. 300 s fires after 180000 ms, leaving 120
			// s early. 120 s fires after 120000 - 80000 = 40000 ms. 60 s fires after 60000 - 20000
			// = 40000 ms. The integer division truncates: 100 s gives 100*2/3 = 66, so 34000 ms.
			if (timeInSecs >= 180) {
				mUserData = (timeInSecs * 1000) - 120000;
			} else if (timeInSecs >= 90 && timeInSecs <= 180) {
				mUserData = (timeInSecs * 1000) - (timeInSecs * 2 / 3 * 1000);
			} else if (timeInSecs >= 20 && timeInSecs <= 89) {
				mUserData = (timeInSecs * 1000) - (timeInSecs * 1 / 3 * 1000);
			}
			Logger.d(TAG, "--------- mUserData :- " + mUserData
					+ " --mTimeInMilliSecsFromServer-- "
					+ mTimeInMilliSecsFromServer);
			if (mPostHandler != null) {
				boolean isMsgAdded = mPostHandler
						.sendEmptyMessage(ID_START_LOC_TIMER);
				Logger.d(TAG, "--------- About to start timer-- :- "
						+ isMsgAdded);
			}
		}
	}

	/**
	 * Function to restart the Timer.
	 * 
	 * @param timeInMilliSecs
	 *            Timer expiry time in Milli Seconds.
	 */
	public void reStartTimer(long timeInMilliSecs) {
		// Unlike startTimer, this cancels nothing, so an already pending task can still run
		// alongside the new one.
		mUserData = timeInMilliSecs;
		if (mPostHandler != null) {
			mPostHandler.sendEmptyMessage(ID_START_LOC_TIMER);
		}
	}

	/**
	 * Function to stop timer.
	 * <P>
	 */
	public void stopTimer() {

		// Clearing the listener first means a task already dequeued calls nothing.
		mTimerListener = null;

		if (mPostHandler != null) {
			mPostHandler.removeMessages(ID_START_LOC_TIMER);
		}
		if (mHandler != null) {
			mHandler.removeCallbacks(mUpdateTimeTask);
		}
		Logger.d(TAG, "--------- exiting stop timerr-- :- ");
	}

	/**
	 * Interface to communicate timerly.
	 * <P>
	 * <P>
	 * <P>
	 * <P>
	 * 
	 * 
	 */
	public interface TimerListener {

		/**
		 * Callback that will be called when the specified timer expires.
		 * 
		 * @param millisecs
		 *            Timer interval in milliseconds.
		 * 
		 */
		void onScheduledTime(long millisecs);
	}
}
