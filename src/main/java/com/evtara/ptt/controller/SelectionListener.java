/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.evtara.ptt.controller;

public interface SelectionListener {
	public void actionAgainstElementSelection();
}
