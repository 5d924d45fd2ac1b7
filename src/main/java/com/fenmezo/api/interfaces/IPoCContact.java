package com.fenmezo.api.interfaces;

import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumPrivilegeType;

/**
 * 
 * "POC Subscriber Identifier"
 *
 * The remote user identifier, which specifies the target address to connect
 * when launching a POC call.
 * 
 * This interface is used to access contact information and and set information
 * about the contact like its availability status and its unique identifier.
 */
public interface IPoCContact extends IPoCAddressBookEntry {

    /**
     * Return presence of the contact
     *
     * @return
     *         the availability status of the contact.
     */
    EnumPresence getPresence();

    /**
     * Set presence of the contact
     *
     * @param presence
     *            to be set of the for contact.
     */
    void setPresence(EnumPresence presence);

    /**
     * Get the unique identifier of the contact in nanpFormat.
     *
     * @returns the NANP format identifier of a contact.
     */
    String getNANPNumber(); // NANP format number of the contact

    /**
     * Set the unique identifier of the contact in NANP format.
     *
     * @param NANPNumber
     *            nanpFormat identifier.
     */
    void setNANPNumber(String NANPNumber); // set contact number in NANP format

    /**
     * Get a the unique identifier of the contact = telUri.
     *
     * @returns the telUri identifier of a contact.
     */
    String getTelUri();

    /**
     * set the unique identifier of the contact = telUri.
     *
     * @param telUri
     *            unique identifier of the contact.
     */
    void setTelUri(String telUri);

    /**
     * set the contact as a POC Favorite contact.
     *
     * @param isFavorite
     */
    void setFavourite(boolean isFavorite);

    /**
     * set the name information of the contact
     *
     * @param contactName
     *            of the contact.
     */
    void setName(String contactName);

    /**
     * set the unique contactNumber of the contact. Would be either of NANPformat or telUri.
     *
     * @param contactNumber
     *            of the contact.
     */
    void setNumber(String contactNumber);

    /**
     * Get the subscription type of contact
     *
     * @return
     *         {@link EnumEntrySubscription}
     */
    EnumEntrySubscription getSubscriptionType();

    /**
     * Contact's privilege type for a group, self user is part of.
     *
     * @return EnumPrivilegeType
     */
    EnumPrivilegeType getMemberPrivilegeType();
}
