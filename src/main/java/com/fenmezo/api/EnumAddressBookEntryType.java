/*
 * Kinds of address book entry: a contact, a group, or a group member.
 */
package com.fenmezo.api;

public enum EnumAddressBookEntryType {
    ENUM_ADDR_BOOK_CONTACT,
    ENUM_ADDR_BOOK_GROUP,
    ENUM_ADDR_BOOK_GROUP_MEMBER
}
