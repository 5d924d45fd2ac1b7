/*
 * Holds one intent action string; interface fields are implicitly public static final.
 */
package com.evtara.ptt.util;

public interface CustomIntentActions {

	String ACTION_PASS_GROUP_INSTANCE = "passing_group_instance";
	

}
