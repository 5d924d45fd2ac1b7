/*
 * Runs on an AsyncTask background thread, fetches the engine manager from the interface factory
 * and records the first traversal argument as activity, skipping the call when no manager is
 * returned.
 */
package com.evtara.ptt.util;

import android.os.AsyncTask;

import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumTraversal;
import com.fenmezo.api.interfaces.IPocEngineManager;

public class WakeUpAsyncTask extends
AsyncTask<EnumTraversal, Void, Void> {

public static final String TAG = "com.evtara.ptt.util.WakeUpTask";

@Override
protected Void doInBackground(EnumTraversal... params) {
	try {
		// With no arguments, params[0] throws here and the catch below only logs it.
		Logger.d(TAG, "-------- Wake Up Resources -------/Traversal type : "+params[0]);
		IPocEngineManager mPocEngineMgr = (IPocEngineManager) AppInterfaceFactory
				.getSingletonFactory().getInterfaceObject(
						EnumAppInterface.ENUM_CDE_INTERFACE);
		if (mPocEngineMgr != null) {
			mPocEngineMgr.recordActivityTraversal(params[0]);
		}
	} catch (Exception e) {
		Logger.d(TAG, e);
	}
		return null;
	}
}
