/*
 * Call states from ringing or dialing through connected to disconnected, plus unknown.
 */
package com.fenmezo.api;

public enum EnumCallStatus {
    ENUM_CONNECTED,
    ENUM_DISCONNECTED,
    ENUM_RINGING,
    ENUM_ANSWERING,
    ENUM_DIALING,
    ENUM_HANGINGUP,
    ENUM_UNKNOWN
}
