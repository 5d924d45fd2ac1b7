/*
 * Generic outcome codes: success, failed, in progress, or invalid.
 */
package com.fenmezo.api;

public enum EnumStatus {
    ENUM_STATUS_SUCCESS,
    ENUM_STATUS_FAILED,
    ENUM_STATUS_IN_PROGRESS,
    ENUM_STATUS_INVALID
}
