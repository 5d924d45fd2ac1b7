/*
 * Alert kinds, covering instant personal alerts and missed or ended call alerts.
 */
package com.fenmezo.api;

public enum EnumAlertType {
    ENUM_INSTANT_PERSONAL_ALERT,
    ENUM_MISSED_CALL_ALERT,
    ENUM_CALL_ALERT_TYPE_MISSED,
    ENUM_CALL_ALERT_TYPE_END,
}
