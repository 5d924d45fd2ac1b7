/*
 * Shows toast messages from any thread by posting them to a Handler bound to the thread that first
 * built the shared instance. Callers set a Context with setContext, then call displayToast with a
 * resource id or a string; both go through postMessage, which queues work that stores the text in
 * mMessage and runs mDisplayToastRunnable on the handler's thread.
 */
package com.evtara.ptt.controller;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.evtara.ptt.util.Logger;

public class DialogController {
	private static final String TAG = "com.evtara.ptt.controller.DialogController";

	/**
	 * Created lazily by getSingletonObject; the thread of that first call owns the toast handler.
	 */
	private static DialogController mSelf = null;
	private Context mContext = null;
	private Handler mToastHandler = null;
	/**
	 * Written and read only inside runnables that run on the handler thread.
	 */
	private String mMessage = null;

	/**
	 * new Handler() binds to the calling thread's Looper; on a thread without one the exception is
	 * logged and mToastHandler stays null.
	 */
	private DialogController() {
		try {
			mToastHandler = new Handler();
		} catch (Exception e) {
			Logger.e(TAG, "Error while creating handler", e);
		}
	}

	public static DialogController getSingletonObject() {
		if (mSelf == null) {
			mSelf = new DialogController();
		}
		return mSelf;
	}

	public void setContext(Context cxt) {
		mContext = cxt;
	}

	// to display toast.
	private Runnable mDisplayToastRunnable = new Runnable() {

		// Does nothing without a context or a message, and logs any error instead of throwing it.
		public void run() {
			try {
				if (mContext != null) {
					Logger.d(TAG, "message to be displayed as toast: "
							+ mMessage);
					if (mMessage != null) {
						int duration = Toast.LENGTH_LONG;
						Toast toast = Toast.makeText(mContext, mMessage,
								duration);
						toast.show();
					}
				}
			} catch (Exception e) {
				Logger.e(TAG, "Error while displaying Toast!", e);
			}
		}
	};

	/**
	 * The text is captured per post and copied into mMessage only when the runnable runs, so
	 * several queued posts each show their own text, in order.
	 */
	private void postMessage(final String message) {
		mToastHandler.post(new Runnable() {
			public void run() {
				mMessage = message;
				mDisplayToastRunnable.run();
			}
		});
	}

	/**
	 * The resource id is resolved against the context at call time, so setContext must come first;
	 * without a context nothing is posted.
	 */
	public synchronized void displayToast(int resourceId) {

		try {
			if (mContext != null) {
				postMessage(mContext.getString(resourceId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void displayToast(String msg) {

		try {
			if (msg != null) {
				postMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
