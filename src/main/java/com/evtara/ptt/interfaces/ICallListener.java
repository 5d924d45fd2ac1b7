/*
 * Row callbacks: show a quick badge of a given type, or place a private call.
 */
package com.evtara.ptt.interfaces;

public interface ICallListener {
	public void handleQuickBadge(int selectedPosition, int typeToShow);
	public void handlePrivateCall(int selectedPosition);
}
