package com.fenmezo.api.interfaces;

import com.fenmezo.api.EnumErrorType;

/**
 * This interface will help application to get favorite contacts or groups. Application using this
 * interface will able to get favorite contacts
 * /group coming from server in response to get favorite
 * / list change notifications from user's PoC server
 */
public interface IFavoritesManager {

    /**
     * Favorite Type
     * * It is used to differentiate between contacts or group
     *
     */
    enum EnumFavType {
        /**
         * Tells addFavorite and removeFavorite how to read the Id they are given. With
         * EnumFavIsContact it is a contact number, and with EnumFavIsGroup it is a group id.
         * Passing the wrong kind means the id is looked up in the wrong list.
         */
        EnumFavIsContact, EnumFavIsGroup
    }

    /**
     * Method to fetch the Favorite Contacts present in the Favorite List of user
     *
     * @return Collection collection of contacts in favorite list
     *         null if no contacts marked as favorite
     */
    ICollection getFavoritesContacts();

    /**
     * Method to fetch the Favorite Group present in the Favorite List of user
     * 
     * @return Collection collection of Groups marked as favorite
     *         null if no Groups marked as favorite
     */
    ICollection getFavoritesGroups();

    /**
     * Method to add a contact as favorite
     *
     * @param Id
     *            to be marked as favorite. ( may be elaborated as i.e. Opaque decoded telnumber or NANP string of the participant to be added into the favorites list.)
     * @param type
     *            contact or group
     * @return EnumErrorType adding favorite operation
     */

    EnumErrorType addFavorite(final String Id, final EnumFavType type);

    /**
     * Method to remove a contact as favorite
     * 
     * @param Id
     *            remove from favorite list ( may be elaborated as i.e. Opaque decoded telnumber or NANP string of the participant to be removed from the favorites list.)
     * @param type
     *            contact or group
     * @return EnumErrorType indicating the status of removing favorite operation
     */
    EnumErrorType removeFavorite(final String Id, final EnumFavType type);

}
