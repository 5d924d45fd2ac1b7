/*
 * Application events: data initialization, waiting for network, and an invalid marker.
 */
package com.fenmezo.api;

public enum EnumAppEvent {     
      ENUM_EVENT_APP_DATA_INIT, 
      ENUM_EVENT_APP_NTWK_WAIT,
      ENUM_INVALID_EVENT
}
