package obfuscated;

/**
 * One contact as the contacts service takes and gives it (ContactsInterface.createEntry): name,
 * number (its id), tel URI, DTMF, subscription, and what the page shows for it.
 */
public class ContactEntry {
    private String name;
    private String number;
    private String telUri;
    private String dtmf;
    private boolean favorite;
    private boolean pbxContact;
    private SubscriptionType subscriptionType = SubscriptionType.ENUM_INVALID;
    private PresenceState presence = PresenceState.ENUM_PRESENCE_OFFLINE;
    private MemberPrivilegeType privilegeType = MemberPrivilegeType.ENUM_PRIVILEGE_INVALID;
    private int color;
    private long avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name the address book resolved for the number. */
    public void setDisplayName(String name) {
        setName(name);
    }

    /** The contact's number. */
    public String getId() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhoneNumber(String number) {
        setNumber(number);
    }

    public String getTelUri() {
        return telUri;
    }

    public String getUri() {
        return telUri;
    }

    public void setTelUri(String telUri) {
        this.telUri = telUri;
    }

    public void setUri(String telUri) {
        setTelUri(telUri);
    }

    public String getDtmf() {
        return dtmf;
    }

    public void setDtmf(String dtmf) {
        this.dtmf = dtmf;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isPbxContact() {
        return pbxContact;
    }

    public void setPbxContact(boolean pbxContact) {
        this.pbxContact = pbxContact;
    }

    public SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public PresenceState getPresence() {
        return presence;
    }

    public MemberPrivilegeType getPrivilegeType() {
        return privilegeType;
    }

    public int getColor() {
        return color;
    }

    public long getAvatar() {
        return avatar;
    }
}
