package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evtara.ptt.util.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the program's start to a group call: the app logs in, a group is made through the groups
 * interface, the group call is launched as the Groups screen launches it, and the call screen
 * takes the floor. An accessory's PTT key-up broadcast releases the floor; key-down takes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartGroupCallTest {
    @Test
    public void groupCallFromStartFollowsThePttKey() throws InterruptedException {
        FromStart.login();
        Application app = RuntimeEnvironment.getApplication();

        String groupId = FromStart.groups().createGroup(FromStart.newGroup("Yard crew"));
        assertNotNull(groupId);

        ActivityLauncher.launchActivityForPreArrangedGroupCall(app, groupId, "Yard crew", 3002);
        Intent callIntent = shadowOf(app).getNextStartedActivity();
        CallActivity call = Robolectric.buildActivity(CallActivity.class, callIntent).setup().get();
        TextView status = call.findViewById(R.id.call_status_text);
        TextView talker = call.findViewById(R.id.call_talker_name);

        FromStart.idleUntil(() -> talker.getText().toString().equals(app.getString(R.string.str_floor_granted)), 10);
        assertEquals(app.getString(R.string.str_call_status_connected), status.getText().toString());
        assertEquals(app.getString(R.string.str_floor_granted), talker.getText().toString());

        app.sendBroadcast(new Intent("poc.event.ptt_key_up"));
        FromStart.idleUntil(() -> talker.getText().toString().equals(app.getString(R.string.str_floor_idle)), 10);
        assertEquals(app.getString(R.string.str_floor_idle), talker.getText().toString());

        app.sendBroadcast(new Intent("poc.event.ptt_key_down"));
        FromStart.idleUntil(() -> talker.getText().toString().equals(app.getString(R.string.str_floor_granted)), 10);
        assertEquals(app.getString(R.string.str_floor_granted), talker.getText().toString());
    }
}
