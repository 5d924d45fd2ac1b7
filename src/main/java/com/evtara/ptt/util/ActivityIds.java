/*
 * Distinct integer constants, one per activity kind, shared through this interface.
 */
package com.evtara.ptt.util;

public interface ActivityIds {
	public final static int ID_ICON_OR_PHOTO_ACTIVITY = 1;
	public final static int ID_CREATE_CONTACT_ACTIVITY = 2;
	public final static int ID_COLOR_SELECTOR_ACTIVITY = 3;
}
