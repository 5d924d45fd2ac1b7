/*
 * Transport kinds an ITransportManager reports, with a separate invalid value.
 */
package com.fenmezo.util.accesory.interfaces;

public enum EnumTransportInterface
{
    ENUM_BT_INTERFACE,
    ENUM_IPC_INTERFACE,
    ENUM_INVALID_INTERFACE
}
