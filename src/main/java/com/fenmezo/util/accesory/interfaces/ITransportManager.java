/*
 * Transport abstraction that reports its interface type and sends requests and acknowledgements.
 */
package com.fenmezo.util.accesory.interfaces;

public interface ITransportManager
{
    public EnumTransportInterface getTransportInterfaceType();
    
    public void sendRequest(EnumEventRequests request);
    
    public void sendAck(EnumEventAck ack,EnumEventAckStatus status);
}
