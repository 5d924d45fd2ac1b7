package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The groups job as the page's plugins reach it: GroupsApiDelegator hands a request through
 * GroupsBackend to GroupsManager and the engine; a group's call permissions come back for a group
 * the engine keeps and not for one it doesn't.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GroupsApiDelegatorTest {

    @Test
    public void callPermissionsOfAnEngineGroupReachThePlugin() {
        GroupModel group = new GroupModel();
        group.setName("Delegator crew");
        MemberModel member = new MemberModel();
        member.setName("Ann");
        member.setPhoneNumber("15550131");
        group.addMember(member);
        String groupId = GroupsManager.getInstance().createGroup(group);
        assertNotNull(groupId);

        GroupsApiDelegator delegator = GroupsApiDelegator.getInstance();
        JSONArray permissions = delegator.getCallPermission(groupId);
        assertEquals(1, permissions.length());
        assertNull(delegator.getCallPermission("no-such-group"));
    }
}
