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

    JSONObject createRegroup2(JSONObject jsonObject);

    JSONObject updateRegroup2(JSONObject jsonObject);

    JSONObject deleteRegroup2(JSONObject reGroupObj);

    JSONArray getCampInfo();

    String getCampedGroupId();

    ResultCode setCampedGroup(String groupId);

    ResultCode removeCampedGroup(String groupId);

    CampingState getCampingState();

    ResultCode setCampingState(CampingState state);

    int getMaxMembersLimit();

    JSONArray getChannelGroupList();

    void setSelectedFreq2(JSONObject jsonObject);

    HashMap getPriorityGroupsMap();

    String getTgscModeState();

    ResultCode getStatus();
}
