/*
 * Subscription kinds for an entry: public, corporate, both, or invalid.
 */
package com.fenmezo.api;

public enum EnumEntrySubscription {
    ENUM_PUBLIC_SUBSCRIPTION,
    ENUM_CORPORATE_SUBSCRIPTION,
    ENUM_PUBLIC_CORPORATE_SUBSCRIPTION,
    ENUM_INVALID
}
