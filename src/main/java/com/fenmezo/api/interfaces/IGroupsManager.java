package com.fenmezo.api.interfaces;

import com.fenmezo.api.EnumErrorType;

/**
 * This interface is used to
 * <br>
 * i) <b>Get changes of group info done on client scope</b>.
 * Operations like add,delete,delete member, update could be made on groups
 * ii) <b>Get a local list of groups</b> members info in a group.
 * 
 */
public interface IGroupsManager {

    /**
     *  It is used to differentiate the kinds of groups.
     * 
     */
    enum EGroupType {
        /**
         * Group Type is a pre arranged group and Administrator of this group is your self
         */
        ENUM_SELF_CREATED_PRE_ARRANGED_GROUP,
        /**
         * Group Type is a pre arranged group and Administrator of this group is  a corporate group administrator
         */
        ENUM_CORPORATE_PRE_ARRANGED_GROUP,
        /**
         * Group Type is a pre arranged group and Administrator of this group is  a downloaded group admin
         */
        ENUM_DOWLOADED_PRE_ARRANGED_GROUP,
        /**
         * Group Type is a pre arranged group and Administrator of this group is  a advertised group admin 
         */
        ENUM_ADVERTISED_PRE_ARRANGED_GROUP,
        /**
         * Group Type is a pre arranged group and group specific type is not identified
         */
        ENUM_PRE_ARRANGED_GROUP,
        /**
         * Group Type is a chat group and Administrator of this group is your self
         */
        ENUM_SELF_CREATED_CHAT_GROUP,
        /**
         * Group Type is a chat group and Downloaded self group
         */
        ENUM_DOWNLOADED_CHAT_GROUP,
        /**
         * Group Type is a chat group and Administrator of this group is  a advertised group admin
         */
        ENUM_ADVERTISED_CHAT_GROUP,
        /**
         * Group Type is a chat group and group specific type is not identified
         */
        ENUM_CHAT_GROUP,
        
        /**
         * Marks a group whose type could not be resolved to any of the pre arranged or chat kinds
         * above. Code that switches on EGroupType should handle it explicitly rather than treat it
         * as a usable group.
         */
        ENUM_INVALID_GROUP_TYPE
    }

    /**
     *  Get back to all the groups associated with self user, both of pre arranged and chat type.
     *
     * @return ICollection
     *          of stored groups
     */
    ICollection getStoredGroups();

    /**
     * Method to check status for a favorite group - present in the combined address book
     * @param favoriteKey
     * 			String key value for the group
     * @return boolean
     * 			true if group is marked as favorite else false
     */
    boolean isFavorite(String favoriteKey );

    /**
     * Provide details of a invalid creation request in Parameter validation
     *
     * @return EnumErrorType
     *         Error Types
     */
    EnumErrorType getCreateGroupError();

    /**
     * Get new Group information
     * @return IPocGroup 
     * 			Interface
     */
    IPocGroup getNewPocGroupInstance();

    /**
     *  Get new Member information
     * @return IPocGroupMember 
     * 			Interface
     */
    IPocGroupMember getNewPocGroupMemberInstance();

    /**
     * Method for creating group with participant list for the current user
     * @param group
     * 			group object containing group name and type of group
     * @return String 
     * 			Group id if creation is successful else null
     */
    String createGroup(final IPocGroup group);

    /**
     * Method for updating group information of the user
     * @param group
     * 			Group object containing group name
     * @param value
     * 			New name of the group
     * @return EnumErrorType
     * 			Operation added
     */
    EnumErrorType updateGroupInfo(IPocGroup group, String value);

    /**
     * Get the maximum number of members allowed in a group.
     * @return int
     * 			the maximum number of members.
     */
    int getMaxMembersLimit();

    /**
     * To provide the maximum allowed Member limit for a PTI group for a Corporate user.
     * 
     * @return integer  number of members allowed for a PTI group by corporate user.
     */
    int getMaxMembersLimitForCorporate();

    /** delete a Pre-Arranged / Chat group associated with self user.
     * @param groupId
     * 			unique identifier associated with the group to be deleted from the user list of groups.
     * @return EnumErrorType
     * 			Operation added
     */
    EnumErrorType deleteGroup(String groupId);

    /** set member information to a group of self user
     * @param group
     * 			Group object containing group name 
     * @param memberNum
     * 			String Member Number
     * @param setMemberName
     * 			New Name of the member.
     * @return EnumErrorType
     * 			Operation added
     */
    EnumErrorType setMemberName( IPocGroup group, String memberNum, String setMemberName);

}
