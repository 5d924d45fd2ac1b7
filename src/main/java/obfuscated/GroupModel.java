package obfuscated;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group as the engine reports it (GroupsManager.getGroupFromCde) or the page sends it to be
 * created or updated (UIController.parseJsonToPocGroup), with its members.
 */
public class GroupModel {
    private String id;
    private String name;
    private boolean favorite;
    private int mcxGroupValue;
    private boolean locationWatcher;
    private boolean statusMessageAllowed;
    private GroupAttrType attrType = GroupAttrType.ENUM_GRP_ATTR_NORMAL;
    private GroupFilterType filterType = GroupFilterType.ENUM_INVALID_FILTER_TYPE;
    private long privilegeBitSet;
    private String ownerUri;
    private JSONArray callPermissions;
    private int memberType;
    private final MemberList members = new MemberList();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The id the engine gave a newly created group. */
    public void setGroupId(String id) {
        setId(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setMcxGroupValue(int mcxGroupValue) {
        this.mcxGroupValue = mcxGroupValue;
    }

    /** The engine reports the flag as a short, non-zero meaning set. */
    public void setLocationWatcher(short locationWatcher) {
        this.locationWatcher = locationWatcher != 0;
    }

    public void setStatusMessageAllowed(short statusMessageAllowed) {
        this.statusMessageAllowed = statusMessageAllowed != 0;
    }

    public GroupAttrType getAttrType() {
        return attrType;
    }

    public void setAttrType(GroupAttrType attrType) {
        this.attrType = attrType;
    }

    public void setGroupAttrType(GroupAttrType attrType) {
        setAttrType(attrType);
    }

    /** The attribute type under the name the channel status uses. */
    public GroupAttrType getGroupType() {
        return attrType;
    }

    public GroupFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GroupFilterType filterType) {
        this.filterType = filterType;
    }

    /** The page calls the filter type the group's subscription type. */
    public GroupFilterType getSubscriptionType() {
        return filterType;
    }

    public void setSubscriptionType(GroupFilterType filterType) {
        setFilterType(filterType);
    }

    public void setPrivilegeBitSet(long privilegeBitSet) {
        this.privilegeBitSet = privilegeBitSet;
    }

    public void setOwnerUri(String ownerUri) {
        this.ownerUri = ownerUri;
    }

    public void setCallPermissions(JSONArray callPermissions) {
        this.callPermissions = callPermissions;
    }

    /** The member count the page gives for broadcast and corporate groups ("memb"). */
    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void addMember(GroupMember member) {
        members.add(member);
    }

    public MemberList getMembers() {
        return members;
    }

    /** The member count the page gave ("memb"), reported for broadcast and corporate groups. */
    public int getMemberCount() {
        return memberType;
    }

    public long getPrivilegeBits() {
        return privilegeBitSet;
    }

    public String getAbdgOwnerUri() {
        return ownerUri;
    }

    public JSONArray getCallPermissions() {
        return callPermissions;
    }

    /** An MCX group value of 1 marks a large group (as GroupsManager reads it). */
    public boolean isLargeGroup() {
        return mcxGroupValue == 1;
    }

    public boolean isLocationWatcher() {
        return locationWatcher;
    }

    public boolean isStatusMessageAllowed() {
        return statusMessageAllowed;
    }

    /** The group's colour and avatar are kept in the colour database under its id. */
    public int getColor() {
        ColorDatabase colorDb = (ColorDatabase) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_DB_HELPER);
        return colorDb == null ? 0 : colorDb.getColor(id);
    }

    public long getAvatar() {
        ColorDatabase colorDb = (ColorDatabase) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_DB_HELPER);
        return colorDb == null ? 0 : colorDb.getAvatar(id);
    }

    /** The group in the form the page's group callbacks take (as JsonObjectData builds groups). */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("groupName", name);
        json.put("id", id);
        json.put("favorite", favorite);
        json.put("subscriptionType", filterType.getValue());
        json.put("groupAttrType", attrType.getValue());
        json.put("mcxGroupValue", mcxGroupValue);
        json.put("privilegeBitSet", privilegeBitSet);
        json.put("ABDGOwnerUri", ownerUri);
        json.put("isLocationWatcher", locationWatcher);
        json.put("isStatusMessageAllowed", statusMessageAllowed);
        boolean countOnly = attrType == GroupAttrType.ENUM_GRP_ATTR_BROADCAST
                || filterType == GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED;
        json.put("memb", countOnly ? memberType : members.size());
        JSONArray membArray = new JSONArray();
        for (MemberIterator it = members.iterator(); it.hasNext();) {
            GroupMember member = (GroupMember) it.getNext();
            JSONObject mdlObj = new JSONObject();
            mdlObj.put("subsName", member.getName());
            mdlObj.put("mdn", member.getId());
            mdlObj.put("teluri", member.getUri());
            mdlObj.put("privilegeType", member.getPrivilegeType().getValue());
            membArray.put(mdlObj);
        }
        json.put("members", membArray);
        json.put("call_permissions", callPermissions);
        return json;
    }
}
