package com.evtara.ptt.interfaces;

import java.util.Vector;

/**
 * isUserActivity tells whether the selection came from the user rather than from code.
 */
public interface ISearchListSelectionListener {
	/**
	 * Called when items of the search list are selected.
	 * @param searchedList
	 */
	public void onListItemsSelected(Vector searchedList, boolean isUserActivity);
}
