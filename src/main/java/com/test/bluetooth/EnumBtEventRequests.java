/*
 * These are device requests, which onSendRequest encodes as ET=8, ET=9 and ET=10.
 */
package com.test.bluetooth;

/*
 * Enum to list the requests sent by POC application to Programmable PTT device.
 */
public enum EnumBtEventRequests 
{
	ENUM_TALK_PERMIT_REQ,
	ENUM_FIRST_PACKET_RECEIVED_REQ,
	ENUM_TALK_BUSRT_END_REQ
}
