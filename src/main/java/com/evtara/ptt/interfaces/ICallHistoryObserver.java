/*
 * Single no-argument callback telling an observer the call history changed.
 */
package com.evtara.ptt.interfaces;

public interface ICallHistoryObserver {
	public void onCallHistoryUpdated();
}
