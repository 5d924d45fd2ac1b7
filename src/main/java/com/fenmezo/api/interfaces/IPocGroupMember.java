/*
 * Describes one group member as an address-book entry with tel URI and NANP identifiers, presence
 * and privilege type; presence is read with getPresence but written with setStatus.
 */
package com.fenmezo.api.interfaces;

import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumPrivilegeType;

public interface IPocGroupMember extends IPoCAddressBookEntry {

    String getTelUri();

    void setTelUri(String telUri);

    String getNANPNumber();

    void setNANPNumber(String nanpNumber);

    EnumPresence getPresence();

    void setName(String name);

    void setNumber(String number);

    void setStatus(EnumPresence status);

    /**
     * @return the member's privilege type in the group
     */
    EnumPrivilegeType getMemberPrivilegeType();
}
