package com.fenmezo.api.interfaces;

import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumColor;

/**
 * Common view shared by contacts, groups and group members in the address book. getType tells
 * callers which of these an entry is before they cast it to IPoCContact, IPocGroup or
 * IPocGroupMember.
 */
public interface IPoCAddressBookEntry {
    String getName();

    String getId();

    byte[] getAvatar();

    EnumAddressBookEntryType getType(); // return type of the entry i.e. contact or group

    EnumColor getColor (); // return color depending on the entry type. At least for groups.

    boolean isFavourite(); // return if the entry is marked as favorite

    void setType(EnumAddressBookEntryType entry);

}
