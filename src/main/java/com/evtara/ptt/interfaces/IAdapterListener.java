/*
 * Adapter row callbacks: a row chosen, or a row expanded or collapsed.
 */
package com.evtara.ptt.interfaces;

public interface IAdapterListener {
	public void handleEvent(int selectedPosition);
	public void handleExpandOrCollapse(int selectedPosition, boolean isSelected);
}
