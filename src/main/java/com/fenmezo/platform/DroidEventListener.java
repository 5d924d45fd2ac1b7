/*
 * Callback contract through which the platform agent reports device events, each as an int code
 * with a long id, together with the codes it uses.
 */
package com.fenmezo.platform;

public interface DroidEventListener 
{

    /**
     * DroidApiManager compares these codes by value, so each must stay distinct.
     */
    int EVENT_API_AGENT_INITIALIZED = -1;

    int EVENT_INCOMING_CALL = 0; 
    
    int EVENT_OUTGOING_CALL = 1;
    
    int EVENT_POWER_OFF = 2;
    
    int EVENT_POWER_ON = 3;
    
    int EVENT_AIRPLANE_MODE_OFF = 4;
    
    int EVENT_AIRPLANE_MODE_ON = 5;

    /**
     * DroidApiManager never forwards code 6 itself; it sends EVENT_NETWORK_UP with the client
     * address instead.
     */
    int EVENT_DATA_CONNECTED = 6,EVENT_NETWORK_UP=29;
    int EVENT_DATA_DISCONNECTED = 7,EVENT_NETWORK_DOWN=28;
    int EVENT_DATA_SUSPENDED  = 8;

    int EVENT_STATE_OUT_OF_SERVICE = 9;
    int EVENT_STATE_IN_SERVICE = 10;
    int EVENT_STATE_RADIO_POWERED_OFF = 11;

    int EVENT_NETWORK_ROAMING = 12;
    int EVENT_NETWORK_HOME = 13;
    int EVENT_RINGER_MODE_CHANGED = 14;
    int EVENT_BATTERY_LOW = 15;
    int EVENT_CAMERA_BUTTON_PRESSED = 16;
    int EVENT_SMS_DELIVERED = 17;
    int EVENT_SMS_NOT_DELIVERED = 18;
    int EVENT_BATTERY_OKAY = 19;

    int EVENT_RINGER_MODE_NORMAL = 20;
    int EVENT_RINGER_MODE_SILENT = 21;
    int EVENT_RINGER_MODE_VIBRATE = 22;
    
    int EVENT_GSM_CALL_DISCONNECTED = 23;
    
    /**
     * Codes 24 and 25 notify the earpiece observer before being forwarded.
     */
    int EVENT_EAR_PIECE_DISCONNECTED = 24;
    int EVENT_EAR_PIECE_CONNECTED = 25;
    
    int  EVENT_IPADDRESS_CHANGED = 26,EVENT_NO_IP_CHANGED=27;
    
    int EVENT_LOGS_ENABLED    = 30;
    
    int EVENT_LOGS_DISABLED   = 31;

    /**
     * Codes 32 and 33 notify the Bluetooth headset observer before being forwarded.
     */
    int EVENT_BLUETOOTH_HEADSET_CONNECTED=32;
    int EVENT_BLUETOOTH_HEADSET_DISCONNECTED=33;
    

    
    /**
     * The meaning of id depends on the event; for the generic path DroidApiManager passes it to
     * the native layer unchanged.
     */
    public void onReceiveEvent(int eventType, long id);
}
