package obfuscated;

/**
 * A member of a group as the group screens build it (GroupsManager.createMemberModel): name,
 * number, tel URI and privilege.
 */
public interface GroupMember {
    void setName(String name);

    void setNumber(String number);

    void setUri(String uri);

    void setPrivilegeType(MemberPrivilegeType privilegeType);

    MemberPrivilegeType getPrivilegeType();

    String getName();

    /** The member's number (the MDN). */
    String getId();

    String getUri();
}
