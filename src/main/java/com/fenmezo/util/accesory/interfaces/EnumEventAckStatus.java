/*
 * Outcome values that accompany an acknowledgement, as passed to ITransportManager.sendAck.
 */
package com.fenmezo.util.accesory.interfaces;

public enum EnumEventAckStatus
{
    ENUM_EVENT_SUCCESS,
    ENUM_EVENT_FAILURE,
    ENUM_MANUAL_INPUT,
    ENUM_UI_NOT_READY,
    ENUM_NOT_APPLICABLE
}
