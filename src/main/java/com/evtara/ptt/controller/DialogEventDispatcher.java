/*
 * Keeps one dialog watcher and its dialog id so the current dialog can be cancelled from
 * elsewhere. dispatchToMe replaces any earlier pair, and cancelCurrentDlg notifies the watcher
 * once, then resets to no watcher with id -1.
 */
package com.evtara.ptt.controller;

import com.evtara.ptt.interfaces.IDialogWatcher;

public class DialogEventDispatcher {
	private static DialogEventDispatcher mSelf = null;
	private IDialogWatcher mCurrentWatcher = null;
	private int mCurDlgId = -1;

	private DialogEventDispatcher() {
	}

	public static synchronized DialogEventDispatcher getSingletonObject() {

		if (mSelf == null) {
			mSelf = new DialogEventDispatcher();
		}
		return mSelf;
	}

	public synchronized void dispatchToMe(IDialogWatcher watcher,
			int currentDialog) {
		try {
			mCurrentWatcher = watcher;
			mCurDlgId = currentDialog;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A second call does nothing, because the watcher is cleared after it is notified.
	 */
	public synchronized void cancelCurrentDlg() {
		try {
			if (mCurrentWatcher != null) {
				mCurrentWatcher.dialogCancelled(mCurDlgId);
				mCurrentWatcher = null;
				mCurDlgId = -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
