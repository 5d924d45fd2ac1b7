package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.evtara.ptt.util.logger.AutoLogPublisherIntentService;
import com.fenmezo.jsplugin.PluginBridgeHost;
import com.fenmezo.persondownloneworker.PersonDownDetectionService;

import obfuscated.AppState;
import obfuscated.EmrgCallsManager;
import obfuscated.FromStartPageListenersTest;
import obfuscated.GlobalSettingsAgent;
import obfuscated.SettingsManager;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.URLName;

/**
 * Values that one job writes and another reads, from the program's start: the engineering page's
 * Wi-Fi activation and the settings page's confirm pop-ups and use of Wi-Fi read back as set, the video views of an
 * ad hoc video call, the log mail sent from the address the log publisher's settings screen
 * stored, and the person-down pre-alarm of the feature and emergency configuration the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartStoredValuesTest {

    @Test
    public void pageSettingsReadBackAsSetAndAnAdHocVideoCallIsPlaced() throws Exception {
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());

        host.exec("SecretOptionPlugin", "allowWifiActivation", "cb-wifi", "[true]");
        host.exec("SecretOptionPlugin", "getSecretDefaultData", "cb-secret", "[]");
        assertTrue(new JSONArray(host.awaitResult("cb-secret", 5000).getMessage()).getJSONObject(0)
                .getBoolean("allowWifiActivation"));

        host.exec("SettingsMgrPlugin", "bgcdialogenabled", "cb-bgc", "[false]");
        host.exec("SettingsMgrPlugin", "vmfsupportenabled", "cb-vmf", "[true]");
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-bgc", 5000).getStatus());
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-vmf", 5000).getStatus());
        assertEquals(false, SettingsManager.getInstance().isBgcDialogEnabled());
        assertEquals(true, SettingsManager.getInstance().isVmfSupportEnabled());

        // No video call: the page may not bring up the video views.
        String show = "[{\"show\":true}]";
        host.exec("VideoCallHandlerPlugin", "setPlatformView", "cb-view", show);
        assertEquals(PluginResult.Status.ERROR.ordinal(), host.awaitResult("cb-view", 5000).getStatus());

        JSONObject call = new JSONObject().put("displayName", "Yard crew")
                .put("members", new JSONArray().put("tel:+15550188").put("tel:+15550199"));
        host.exec("VideoCallHandlerPlugin", "makeAdhocVideoCall", "cb-adhoc",
                new JSONArray().put(new JSONArray().put(call)).toString());
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-adhoc", 5000).getStatus());
        JSONObject outgoing = AppState.outgoingVideoCallData.getJSONObject(0);
        assertEquals("Yard crew", outgoing.getString("displayName"));
        FromStart.idleUntil(() -> outgoing.has("videoCallId"), 5);
        assertTrue(Long.parseLong(outgoing.getString("videoCallId")) > 0);
        host.exec("VideoCallHandlerPlugin", "setPlatformView", "cb-view2", show);
        assertNull(host.awaitResult("cb-view2", 1000));

        // The page turns "use Wi-Fi" on; the settings it reads back say so.
        host.exec("SettingsMgrPlugin", "usewifienabled", "cb-usewifi", "[true]");
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-usewifi", 5000).getStatus());
        host.exec("SettingsMgrPlugin", "getSettingsData", "cb-settings", "[]");
        assertTrue(new JSONArray(host.awaitResult("cb-settings", 5000).getMessage()).getJSONObject(0)
                .getBoolean("usewifienabled"));
    }

    @Test
    public void manualLogPublishMailsTheZippedLogsFromTheStoredAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("15550100000");
        FromStart.login();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "ui_log.txt"))) {
            out.write("log line\n".getBytes("UTF-8"));
        }

        // The log publisher's settings screen stores the mail account.
        AutoLogPublisherSettingsActivity settings = Robolectric.buildActivity(AutoLogPublisherSettingsActivity.class).setup().get();
        ((EditText) settings.findViewById(R.id.autopublisher_new_email_id)).setText("crew.logs@example.org");
        ((EditText) settings.findViewById(R.id.autopublisher_new_email_passwd)).setText("s3cret-pass");
        settings.findViewById(R.id.save_autopublisher_email).performClick();

        // Manual log publish from the engineering menu's composer.
        EmailComposerActivity composer = Robolectric.buildActivity(EmailComposerActivity.class).setup().get();
        ((EditText) composer.findViewById(R.id.autopublisher_email_msg_body)).setText("after the call drop");
        composer.findViewById(R.id.save_autopublisher_email).performClick();
        ComponentName publisher = new ComponentName(app, AutoLogPublisherIntentService.class);
        Intent[] request = new Intent[1];
        FromStart.idleUntil(() -> {
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (publisher.equals(started.getComponent())) {
                    request[0] = started;
                }
            }
            return request[0] != null;
        }, 10);
        assertNotNull(request[0]);
        Robolectric.buildService(AutoLogPublisherIntentService.class, request[0]).create().startCommand(0, 1);

        FromStart.idleUntil(() -> System.getProperty(Outbox.SENT) != null, 20);
        String[] sent = String.valueOf(System.getProperty(Outbox.SENT)).split("\n");
        assertEquals("crew.logs@example.org", sent[0]);
        assertEquals("crew.logs@example.org", sent[1]);
        assertTrue(sent[2], sent[2].startsWith("Manual Log Publish/MSIDN:15550100000/"));
        assertTrue(sent[3], sent[3].startsWith("AL_") && sent[3].endsWith(".zip"));
    }

    @Test
    @Config(shadows = FromStartPageListenersTest.PageScripts.class)
    public void personDownLyingStillOrHeldTiltedPastItsTimeRaisesThePreAlarm() throws Exception {
        PluginBridgeHost host = personDownOnAfterLogin();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The server's features turned person-down on, and the program loaded the engine's
        // emergency configuration: the user may declare an emergency of their own.
        assertTrue(GlobalSettingsAgent.getInstance().isPersonDownEnabled());
        FromStart.idleUntil(() -> EmrgCallsManager.getState() == 1, 10);
        assertEquals(1, EmrgCallsManager.getState());
        FromStartPageListenersTest.PageScripts.await("javascript: CdeLifeCycleCB.onEmergencyConfigCB({\"selfEmrgInitFlag\":1");

        // The phone lies still (gravity only) for more than 3 s.
        String inactivity = "javascript:PocAlertCB.showPreAlarm({\"detectionEvent\":1})";
        sendUntil(sensors, accelerometer(sensors, 0f, 0.5f, 9.8f), () -> FromStartPageListenersTest.PageScripts.scripts.contains(inactivity));
        FromStartPageListenersTest.PageScripts.await(inactivity);

        // The page closes the pre-alarm; the phone is turned to 60 degrees and held there, shaking
        // a little at first, then still for longer than the tilt takes to settle (2 s).
        host.exec("PoCAlertPlugin", "cancelOnPreAlarmDialog", "cb-cancel", "[{\"isResetAlarm\":true,\"detectionEvent\":1}]");
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-cancel", 5000).getStatus());
        long tilted = System.currentTimeMillis();
        sendUntil(sensors, accelerometer(sensors, 0f, -10.2f, 5.88f), () -> System.currentTimeMillis() - tilted > 1500);
        FromStart.idleUntil(() -> System.currentTimeMillis() - tilted > 2300, 10);
        shadowOf(sensors).sendSensorEventToListeners(accelerometer(sensors, 0f, -8.5f, 4.9f));
        FromStartPageListenersTest.PageScripts.await("javascript:PocAlertCB.showPreAlarm({\"detectionEvent\":3})");
    }

    /**
     * From the program's start to the page's registration callback; the page then turns person-down
     * on (a pre-alert after 3 s without movement, at 45 degrees of tilt) and the detection service
     * runs on the phone's accelerometer and compass, which points north.
     */
    static PluginBridgeHost personDownOnAfterLogin() throws Exception {
        // A new process: the settings handle the program loads once (initPreferences) is not the
        // one an earlier test's app left in this JVM.
        SettingsManager.preferences = null;
        FromStartPageListenersTest.PageScripts.scripts.clear();
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());
        FromStartPageListenersTest.PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete(");

        JSONObject config = new JSONObject().put("preAlertTimeTilt", 10).put("preAlertTimeNoMovement", 3)
                .put("angleAlertValue", 45).put("isFreeFallSupported", false);
        host.exec("SettingsMgrPlugin", "setPublicSafetyConfig", "cb-pdc",
                new JSONArray().put(new JSONObject().put("type", 0).put("data", config)).toString());
        host.exec("SettingsMgrPlugin", "setPublicSafetyMode", "cb-pdm", "[{\"type\":0,\"data\":true}]");
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-pdm", 5000).getStatus());
        ComponentName detection = new ComponentName(app, PersonDownDetectionService.class);
        Intent start = null;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (detection.equals(started.getComponent())) {
                start = started;
            }
        }
        assertNotNull(start);
        Robolectric.buildService(PersonDownDetectionService.class, start).create().startCommand(0, 1);
        SensorEvent north = SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD))
                .setValues(new float[] {0f, 20f, -40f}).setTimestamp(1).build();
        shadowOf(sensors).sendSensorEventToListeners(north);
        return host;
    }

    static SensorEvent accelerometer(SensorManager sensors, float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, z}).setTimestamp(1).build();
    }

    /** Sends the sensor reading while the app runs, until the condition holds. */
    static void sendUntil(SensorManager sensors, SensorEvent event, BooleanSupplier until) throws InterruptedException {
        FromStart.idleUntil(() -> {
            shadowOf(sensors).sendSensorEventToListeners(event);
            return until.getAsBoolean();
        }, 60);
    }

    /**
     * The mail server's side of SMTP, named for the smtp protocol in the test resources'
     * META-INF/javamail.providers: it takes the message the app's Mail class sends and notes its
     * sender, recipient, subject and attachment in a system property.
     */
    public static final class Outbox extends Transport {
        static final String SENT = "fromstart.mail.sent";

        public Outbox(Session session, URLName urlName) {
            super(session, urlName);
        }

        @Override
        protected boolean protocolConnect(String host, int port, String user, String password) {
            return user != null && password != null;
        }

        @Override
        public void sendMessage(Message message, Address[] addresses) {
            try {
                Multipart parts = (Multipart) message.getContent();
                System.setProperty(SENT, message.getFrom()[0] + "\n" + addresses[0] + "\n" + message.getSubject()
                        + "\n" + parts.getBodyPart(parts.getCount() - 1).getFileName());
            } catch (Exception e) {
                System.setProperty(SENT, e.toString());
            }
        }
    }
}
