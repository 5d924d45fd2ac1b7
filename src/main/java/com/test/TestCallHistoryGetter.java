/*
 * Fetches call history of every call type by looking up the calls manager in the shared interface
 * factory and returning its collection as is.
 */
package com.test;

import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.ICollection;

public class TestCallHistoryGetter {
	
	public static ICollection getCallhistory() {
		ICallsManager callsManager = (ICallsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
		return callsManager.getCallhistory(EnumCallType.ENUM_ANY_CALL_TYPE);
	}
}
