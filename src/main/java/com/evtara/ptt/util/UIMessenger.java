package com.evtara.ptt.util;

import com.evtara.ptt.interfaces.ISearchListSelectionListener;

/**
 * Class holds the currently registered search list selection listener.
 * 
 * 
 */
public class UIMessenger {

	/**
	 * Only one listener is held. Registering a new one replaces the previous one without any
	 * notice.
	 */
	private static ISearchListSelectionListener mSearchListListener = null;

	private UIMessenger() {
	}
	
	public static synchronized void registerSearchListener(
			ISearchListSelectionListener listener) {
		mSearchListListener = listener;
	}

	/**
	 * Unregisters the current search list selection listener.
	 * <P>
	 * <P>
	 */
	public static synchronized void unregisterCurrentSearchListener() {
		mSearchListListener = null;
	}

	public static synchronized ISearchListSelectionListener getReferenceOfSearchListSelectionListener() {
		return mSearchListListener;
	}

}
