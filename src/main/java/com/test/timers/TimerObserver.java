/*
 * Callback run when a timer fires, receiving that timer's user data.
 */
package com.test.timers;

public interface TimerObserver {
	
	void handleTimerExpiryCB(Object obj);
	
}
