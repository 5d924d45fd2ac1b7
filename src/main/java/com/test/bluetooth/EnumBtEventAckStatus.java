/*
 * These are acknowledgement outcomes, which onSendAck writes as SC codes 2, 3, 0 and 1, in the
 * order declared.
 */
package com.test.bluetooth;

public enum EnumBtEventAckStatus 
{
	ENUM_NO_CONTACT_PRESENT,
	ENUM_NO_GROUP_PRESENT,
	ENUM_BTEVENT_SUCCESS,
	ENUM_BTEVENT_FAILURE
}
