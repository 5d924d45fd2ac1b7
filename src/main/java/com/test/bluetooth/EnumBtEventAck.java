/*
 * Each constant is turned by onSendAck into an EA code equal to the event number it acknowledges.
 */
package com.test.bluetooth;

/*
 * Enum to list the acknowledgment events sent by POC Application to Programmable PTT device.
 */
public enum EnumBtEventAck 
{
	ENUM_PRIVATE_CALL_ACK,
	ENUM_GROUP_CALL_ACK,
	ENUM_FLOOR_RELEASE_ACK,
	ENUM_FLOOR_REQUESTED_ACK,
	ENUM_END_CALL_ACK
}
