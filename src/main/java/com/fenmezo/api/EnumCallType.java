/*
 * Call categories, with an invalid value and a catch-all for any call type.
 */
package com.fenmezo.api;

public enum EnumCallType {
    ENUM_ONE_TO_ONE_PRIVATE_CALL,
    ENUM_PRE_ARRANGED_GROUP_CALL,
    ENUM_ADHOC_GROUP_CALL,
    ENUM_CONFERENCE_CALL,
    ENUM_INSTANT_PERSONAL_ALERT,
    ENUM_INVALID_CALL_TYPE,      
	ENUM_ANY_CALL_TYPE

}
