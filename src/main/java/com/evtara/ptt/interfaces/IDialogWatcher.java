package com.evtara.ptt.interfaces;

/**
 * An interface to be notified when a dialog is cancelled
 * 
 */
public interface IDialogWatcher {
	/**
	 * Method that is called when the dialog box is cancelled
	 * 
	 * @param dialogId
	 *            dialog number
	 */
	public void dialogCancelled(int dialogId);
}
