package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evtara.ptt.util.ActivityLauncher;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_CALL_TYPE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * From the program's start to a group call: the app logs in, a group is made through the groups
 * interface, the group call is launched as the Groups screen launches it, and the call screen
 * takes the floor. An accessory's PTT key-up broadcast releases the floor; key-down takes it again.
 * A private call then comes in: its call screen replaces the group call's, and the accessory's
 * end-call broadcast ends it and closes its screen.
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
        ActivityController<CallActivity> callScreen = Robolectric.buildActivity(CallActivity.class, callIntent).setup();
        CallActivity call = callScreen.get();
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

        // A private call comes in: the group call's screen closes and the new call's screen opens,
        // as the platform does it, before the old screen is destroyed.
        EngineStandIn.raiseIncomingCall(KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL, "tel:+15550188", "Noor", null);
        FromStart.idleUntil(call::isFinishing, 10);
        assertTrue(call.isFinishing());
        Intent incomingIntent = shadowOf(app).getNextStartedActivity();
        while (incomingIntent != null && !incomingIntent.getBooleanExtra("INCOMING_CALL", false)) {
            incomingIntent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(incomingIntent);
        CallActivity incoming = Robolectric.buildActivity(CallActivity.class, incomingIntent).setup().get();
        callScreen.pause().stop().destroy();

        // The accessory's end-call key ends the private call; its screen closes when the call ends.
        app.sendBroadcast(new Intent("poc.event.ptt_end_call"));
        FromStart.idleUntil(incoming::isFinishing, 10);
        assertTrue(incoming.isFinishing());
    }
}
