/*
 * Collection kinds for AppInterfaceFactory.getCollection, where only contacts and groups yield a
 * result.
 */
package com.fenmezo.api;

public enum EnumCollection {
        ENUM_CONTACTS_COLLECTION,
        ENUM_GROUPS_COLLECTION,
        ENUM_CONVERSATIONS_COLLECTION
}
