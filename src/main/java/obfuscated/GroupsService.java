package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The groups service as the client registers it (ServiceType.ENUM_GROUPS_INTERFACE); GroupsManager
 * implements it: groups and regroups, camping on a group, channels and their limits.
 */
public interface GroupsService {
    String createGroup(GroupModel newGrp);

    ResultCode updateGroup(GroupModel newGrp, String oldGroupId);

    ResultCode deleteGroup(String groupID);

    void getGroupInfo2(String groupId, boolean bLocationPush);

    JSONObject createRegroup(JSONObject jsonObject);

    JSONObject updateRegroup(JSONObject jsonObject);

    JSONObject deleteRegroup(JSONObject reGroupObj);

    JSONArray getCampInfo();

    String getCampedGroupId();

    ResultCode setCampedGroup(String groupId);

    ResultCode removeCampedGroup(String groupId);

    CampingState getCampingState();

    ResultCode setCampingState(CampingState state);

    int getMaxMembersLimit();

    JSONArray getChannelGroupList();

    void setSelectedFreq(JSONObject jsonObject);

    HashMap getPriorityGroupsMap();

    String getTgscModeState();

    ResultCode getStatus();

    /** All groups, one JSON object each, as the engine lists them. */
    JSONArray getGroups();

    // The names the controller and the settings use for the members above.

    default String createGroupRemote(GroupModel newGrp) {
        return createGroup(newGrp);
    }

    default ResultCode getLastError() {
        return getStatus();
    }

    default ResultCode updateGroupName(GroupModel newGrp, String oldGroupId) {
        return updateGroup(newGrp, oldGroupId);
    }

    default JSONObject createGroupFromJson(JSONObject jsonObject) {
        return createRegroup(jsonObject);
    }

    default JSONObject updateGroupFromJson(JSONObject jsonObject) {
        return updateRegroup(jsonObject);
    }

    default JSONObject deleteGroupFromJson(JSONObject reGroupObj) {
        return deleteRegroup(reGroupObj);
    }

    default ResultCode joinGroup(String groupId) {
        return setCampedGroup(groupId);
    }

    default ResultCode removeGroup(String groupId) {
        return removeCampedGroup(groupId);
    }

    default String getTalkGroupId() {
        return getCampedGroupId();
    }

    default ResultCode requestCampingState(CampingState state) {
        return setCampingState(state);
    }

    default JSONArray getCampInfoList() {
        return getCampInfo();
    }

    default JSONArray getChannelList() {
        return getChannelGroupList();
    }

    /** Scan (TGSC) mode is on while its stored state is "1" (getTgscModeState stores "0" when off). */
    default boolean isScanModeEnabled() {
        return "1".equals(getTgscModeState());
    }

    default int getMaxPublicGroupMembers() {
        return getMaxMembersLimit();
    }
}
