/*
 * Two connection states used to report an ear piece to observers.
 */
package com.fenmezo.platform;

public enum EnumEarPieceState
{
    ENUM_EAR_PEICE_CONNECTED,
    ENUM_EAR_PEICE_DISCONNECTED
}
