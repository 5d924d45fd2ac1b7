package obfuscated;

/**
 * One member of a group as the engine reports it (GroupsManager.getGroupFromCde) or the page
 * sends it: identity, privilege, client type, and the presence, colour and avatar shown for it.
 */
public class MemberModel implements GroupMember {
    private String name;
    private String number;
    private String uri;
    private String contactId;
    private MemberPrivilegeType privilegeType = MemberPrivilegeType.ENUM_PRIVILEGE_INVALID;
    private int clientType;
    private PresenceState presence = PresenceState.ENUM_PRESENCE_OFFLINE;
    private int color;
    private long avatar;

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhoneNumber(String phoneNumber) {
        setNumber(phoneNumber);
    }

    @Override
    public String getId() {
        return number;
    }

    @Override
    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public String getTelUri() {
        return uri;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public void setPrivilegeType(MemberPrivilegeType privilegeType) {
        this.privilegeType = privilegeType;
    }

    @Override
    public MemberPrivilegeType getPrivilegeType() {
        return privilegeType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getClientType() {
        return clientType;
    }

    public PresenceState getPresence() {
        return presence;
    }

    public int getColor() {
        return color;
    }

    public long getAvatar() {
        return avatar;
    }
}
