/*
 * This is the callback contract the server implements so that acknowledgements and requests reach
 * the Bluetooth device.
 */
package com.test.bluetooth;

public interface IBtCmdAcknoledgementObeserver 
{
	 void onSendAck(EnumBtEventAck eventType, EnumBtEventAckStatus status);
	
	 void onSendRequest(EnumBtEventRequests requestType);
	
	
}
