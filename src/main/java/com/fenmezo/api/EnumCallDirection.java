package com.fenmezo.api;

/**
 * ENUM_DIR_UNKNOWN covers a call whose direction is not known.
 */
public enum EnumCallDirection {
    /* Received calls, dialled calls and missed calls */
    ENUM_RECEIVED,
    ENUM_DIALLED,
    ENUM_MISSED,
    ENUM_ALERT_NEW,
    ENUM_DIR_UNKNOWN
}
