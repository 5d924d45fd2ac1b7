/*
 * A lazily created shared timer that schedules one-shot entries measured in seconds, keeps them in
 * a list keyed by handle, and can cancel one entry or all of them. Handles come from a counter
 * that increases with each start, and each entry calls stopTimer on itself when it fires, before
 * its callback runs.
 */
package com.test.timers;

import java.util.Timer;
import java.util.Vector;

public final class TimerWrapper {

	private static TimerWrapper self = null;
	private Vector iTimerList = null;
	private Timer iTimer = null;
	private int iHandleCount = 0;

	private TimerWrapper() {
		iTimer = new Timer();
		iTimerList = new Vector(5);
	}

	public static TimerWrapper getInstance() {
		if (self == null) {

			self = new TimerWrapper();
		}

		return self;
	}

	public synchronized void closeInstance() {
		for (int i = 0; i < iTimerList.size(); i++) {
			KnTimerEntry lObj = (KnTimerEntry) iTimerList.elementAt(i);
			lObj.cancel();
			iTimerList.removeElementAt(i);
			// Stepping the index back after a removal keeps it at 0, so every element is reached
			// while the list shrinks.
			i--;
		}
		iTimer.cancel();
		// After this, startTimer on this instance would throw NullPointerException; getInstance
		// makes a new one.
		iTimer = null;
		self = null;
	}

	public synchronized int startTimer(long atimeInSeconds, Object aData,
			TimerObserver aObserver) {

		if (atimeInSeconds <= 0) {
			return -1;
		}

		KnTimerEntry lObj = new KnTimerEntry();

		lObj.setObserver(aObserver);
		lObj.setUserData(aData);
		lObj.setHandle(iHandleCount);
		iHandleCount++;

		// Seconds become milliseconds here, so 3 gives a 3000 ms delay.
		iTimer.schedule(lObj, atimeInSeconds * 1000);
		iTimerList.addElement(lObj);

		return lObj.getHandle();
	}

	public synchronized int stopTimer(int aHandle) {

		for (int i = 0; i < iTimerList.size(); i++) {
			KnTimerEntry lObj = (KnTimerEntry) iTimerList.elementAt(i);
			if (lObj != null) {
				if (lObj.getHandle() == aHandle) {
					lObj.cancel();
					iTimerList.removeElementAt(i);
					break;
				}
			}
		}

		return 0;
	}

}
