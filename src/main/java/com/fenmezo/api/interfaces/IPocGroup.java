/*
 * Extends the address-book entry with a member collection that is filled by addMember and emptied
 * by removeAllMembers, plus privilege and subscription types and setters for name and favourite
 * flag.
 */
package com.fenmezo.api.interfaces;

import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumPrivilegeType;

public interface IPocGroup extends IPoCAddressBookEntry {

    ICollection getMembers();

    void addMember(IPocGroupMember member);

    /**
     * Sorts the group members.
     */
    void sort();

    void removeAllMembers();

    EnumPrivilegeType getPrivilegeType();

    EnumEntrySubscription getSubscriptionType();

    void setFavourite(boolean isFav);

    void setName(String groupName);

}
