package com.fenmezo.api.interfaces;

import com.fenmezo.api.EnumErrorType;

import java.util.Vector;

/**
 * This interface is used to <br>
 * i) <b>Get changes of Address book done on client scope made in Contacts</b>.
 * Operations like add, delete, update could be made on Address book entry
 * ii) <b>Get a local list of Address book</b>
 * 
 */
public interface IContactsManager {


    /** Method called to get details of all contacts stored in local cache
     * @return List of all the stored contacts of the user
     */
    ICollection getStoredContacts();

    /**
     * 
     * New instance of interface used to access contact information and set information about the contact like its availability status and its unique identifier.
     *
     * @return
     *          new instance of the interface that is defined for contact.
     */
    IPoCContact getNewPocContactInstance();

    /**
     * Method to add contacts in the combined address book
     *
     * @param names
     *            Vector having object with name and number of the contacts saved in the address book
     * @return EnumErrorType
     *          indicating the status of contacts addition operation.
     */
    EnumErrorType addContacts(Vector names);

    /**
     * Method to delete contacts present in the combined address book
     *
     * @param names
     *            Vector passing name and number of the contacts to be deleted from combined address book
     * @return EnumErrorType
     *          indicating the status of contact deletion operation.
     */
    EnumErrorType deleteContacts(Vector names);

    /**
     * Method to check status for a favorite contact, present in the combined address book
     *
     * @param favoriteKey
     *            String number key for the contact
     * @return Boolean true if the contact is marked as favorite else false
     */
    boolean isFavorite(String favoriteKey);

    /**
     * Method to edit the details of contact in the combined address book
     * 
     * @param number
     *            number of the existing contact
     * @param name
     *            new name of the contact
     * @return EnumErrorType
     *          indicating the status of contact info updating operation.
     */
    EnumErrorType updateContactInfo(String number, String name);
}
