package com.fenmezo.api;

/**
 * Changes in the data connection, including whether the IP address changed when the network
 * returned.
 */
public enum EnumNetworkState {
    ENUM_DATA_CONNECTED,
    ENUM_DATA_DISCONNECTED,
    ENUM_SYSTEM_POWEROFF,
    /*Event when we have IP change event*/
    ENUM_IPADDRESS_CHANGED,
    /* Event when the network came back without an IP change */
    EVENT_NO_IP_CHANGED,
    ENUM_WAIT_TIMER_EXPIRY,
    ENUM_UNKNOWN
}
