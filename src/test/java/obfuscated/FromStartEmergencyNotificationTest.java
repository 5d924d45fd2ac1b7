package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtara.ptt.FromStart;
import com.kn.jni.EngineStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the program's start: a member of one of the user's groups declares an emergency; the engine
 * passes the alert on and it joins the alert queue, named after the member, as the alert whose
 * notification the queue shows. (The notification itself is shown once the web UI controller's
 * registration has attached the queue's listener and context; nothing in the start does that yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartEmergencyNotificationTest {

    @Test
    public void incomingEmergencyAlertJoinsTheAlertQueue() throws Exception {
        FromStart.login();
        String groupId = FromStart.groups().createGroup(FromStart.newGroup("Yard crew"));
        assertNotNull(groupId);

        EngineStandIn.raiseEmergencyAlert("tel:+15550188", "Noor", groupId, "52.52", "13.405");
        FromStart.idleUntil(() -> PoCAlertQueue.getInstance().peekLatestAlert() != null, 10);

        AlertInfo latest = PoCAlertQueue.getInstance().peekLatestAlert();
        assertTrue(latest instanceof EmergencyAlert);
        assertEquals(AlertType.ENUM_ALERT_TYPE_EMERGENCY, latest.getAlertType());
        assertEquals("tel:+15550188", latest.getId());
        assertEquals("Noor", latest.getSender());
        assertEquals(groupId, ((EmergencyAlert) latest).getTargetId());
    }
}
