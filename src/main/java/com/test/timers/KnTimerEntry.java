/*
 * A one-shot scheduled task which, when it fires, first has the shared wrapper remove its handle
 * from the active list and then passes its stored user data to its observer, if one is set.
 */
package com.test.timers;

import java.util.TimerTask;

class KnTimerEntry extends TimerTask {
	private TimerObserver iObserver = null;
	private Object iUserData = null;
	private int iHandle = -1;

	public KnTimerEntry() {
		iObserver = null;
		iUserData = null;
	}

	public void setHandle(int aHandle) {
		this.iHandle = aHandle;
	}

	public void setUserData(Object aUserData) {
		// Null data is ignored, so the field keeps its earlier value.
		if (aUserData != null) {
			this.iUserData = aUserData;
		}
	}

	public void setObserver(TimerObserver aObserver) {
		iObserver = aObserver;
	}

	public int getHandle() {
		return iHandle;
	}

	public Object getUserData() {
		return iUserData;
	}

	public TimerObserver getObserver() {
		return iObserver;
	}

	public void run() {

		// Drop this entry from the wrapper's list before notifying the observer
		TimerWrapper.getInstance().stopTimer(iHandle);

		if (iObserver != null) {
			iObserver.handleTimerExpiryCB(iUserData);
		}
	}
}
