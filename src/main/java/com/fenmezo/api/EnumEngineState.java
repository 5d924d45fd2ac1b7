package com.fenmezo.api;

/**
 * Lifecycle states reported by the engine. Constants keep their declared order, so adding one in
 * the middle shifts the ordinal of every later constant. The states cover start-up and
 * initialisation, activation, login and logout, force sync, shutdown, roaming and cellular data
 * limits, network loss, data reset, and the transitions between public, corporate and combined
 * subscriptions. The subscription transition states pair with the
 * ENUM_OPERATION_TYPE_*_SUBSCRIPTION_TRANSITION operations. Several names here, such as
 * ENUM_UNKNOWN and ENUM_CELLULAR_NETWORK_DISABLED, also appear in other enums. Java keeps them
 * apart by enum type, so a switch must use the constant from the right type.
 */
public enum EnumEngineState { 
     /*Indicates the POC Engine is uninitialized*/
    ENUM_STATE_APP_UNITIALIZED,
    /*Indicates the App is initialized for the first time*/
    ENUM_STATE_APP_INITIALIZED,
    /*Indicates the App has been Sucessfully logged in to the POC Network*/
    ENUM_STATE_APP_LOGGED_IN,
    /*Indicates the App is waiting for the Client to activate the service*/
    ENUM_STATE_ACTIVATION_PROMPT,
    /*Indicates the App is logged out from the POC Network*/
    ENUM_STATE_APP_LOGGED_OUT,
    /*Indicates the App Activation SMS is failed to send to the primary POC Engine*/
    ENUM_STATE_ACTIVATION_SMS_FAILED,
    /*Indicates the App is the not Valid Fenmezo Subscriber*/
    ENUM_STATE_INVALID_PTT_SUBSCRIBER,
    /*Indicates the App Activation Request is failed send to the POC Engine*/
    ENUM_STATE_ACTIVATION_FAILED,
    /*Indicates the App Login Request is failed to send to POC Engine*/
    ENUM_STATE_LOGIN_FAILED,
    /*Indicates the App has Sucessfully intiated the Force sync to the POC Engine*/
    ENUM_STATE_FORCE_SYNC_BEGUN,
    /*Indicates the App has failed to intiate the Force sync to the POC Engine*/
    ENUM_STATE_FORCE_SYNC_FAILED,
    /*Indicates the App has Sucessfully Synced to the POC Engine*/
    ENUM_STATE_FORCE_SYNC_ENDED,
    /*Indicates the App Requires a manual login*/
    ENUM_STATE_MANUAL_LOGIN_REQUIRED,
    /*Indicates the App is in the process of initialization with POC Engine*/
    ENUM_STATE_APP_INIT_PROGRESS,
    /*Indicates the App is in the process of startup with POC Engine*/
    ENUM_STATE_APP_START_PROGRESS,
    /*Indicates the App is in the process of activation with POC Engine*/
    ENUM_STATE_ACTIVATION_IN_PROGRESS,
    /*Indicates the App is sending the Login request to the POC Engine*/
    ENUM_STATE_APP_LOGIN_IN_PROGRESS,
    /*Indicates the App is sending the Log out request to the POC Engine*/
    ENUM_STATE_APP_LOGIN_OUT_PROGRESS,
    /*Indicates the App is about to shutdown from the POC Network*/
    ENUM_STATE_APP_SHUTDOWN,
    /*Indicates the App has stopped from the POC Network*/
    ENUM_STATE_APP_STOPPED,
    
    
    
    /*Indicates the App Activation Request is  send to the POC Engine*/
    ENUM_ACTIVATION_SUCCESS,
    /*Indicates the App Service is deactivated*/
    ENUM_STATE_DEACTIVATED,
    /*Indicates the App Service is deprovisioned*/
    ENUM_STATE_DEPROVISIONED,    
    /*Indicates the App should disable cellular data network access while roaming*/
    ENUM_STATE_ROAMING_DISABLED,
    /*Indicates the App is allowed to enable cellular data network while roaming*/
    ENUM_STATE_ROAMING_ENABLED,    
    /*Indicates the App should disable cellular data access*/
    ENUM_CELLULAR_NETWORK_DISABLED,    
    /*Data network is down*/    
    ENUM_NETWORK_DOWN,
    /*Login is being retried*/
    ENUM_LOGIN_RETRY_PROGRESS,
    /*Indicates the App initialization has failed*/
    ENUM_STATE_APP_INIT_FAILED,
    /*Indicates the App is in the process of reset data*/
    ENUM_STATE_DATA_RESET,
    /*The app state is not known*/
    ENUM_UNKNOWN,
    /*Falling back to contacting the server*/
    ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER,
    /*All registartion success */
    ENUM_ALL_REG_SUCCESS,
    /*Feature Set from Server */
    ENUM_STATE_SERVER_INITIATED_FEATURE_SET,
    /* device not supported. */
    ENUM_STATE_DEVICE_NOT_SUPPORTED,
    /* C To P Subscription Transition */
    ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION,
    /* CP To P Subscription Transition */
    ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION,
    /* CP To C Subscription Transition */
    ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION,
    /* P To C Subscription Transition */
    ENUM_STATE_P_TO_C_SUBSCRIPTION_TRANSITION,
    /* P To CP Subscription Transition */
    ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION,
    /* C To CP Subscription Transition */
    ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION,
    /* Config Version Changed */
    ENUM_STATE_CONFIG_CHANGE,
    /* Client Type Info Changed */
    ENUM_STATE_CLIENT_TYPE_TRANSITION,
    /* Credential Info Changed */
    ENUM_STATE_CREDENTIALS_TRANSITION,
    /* MSISDN Info Changed */
    ENUM_STATE_MSISDN_TRANSITION

}
