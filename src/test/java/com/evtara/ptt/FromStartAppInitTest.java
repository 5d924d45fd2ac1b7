package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.evtara.ptt.receivers.AppAutostartMgr;
import com.fenmezo.jsplugin.PluginBridgeHost;
import com.fenmezo.mcvideo.ExternalCamera;
import com.fenmezo.mcvideo.wgv300.wgv300;
import com.fenmezo.ui.util.logger.LogFileWriter;
import com.kn.jni.JNIBridgeNatives;

import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import obfuscated.FromStartPageListenersTest.PageScripts;
import obfuscated.LogHelper;

/**
 * The start-up work of the app's initialisers (PocApplication.onCreate), each seen from the
 * program's start in the job that needs it: the log file, the engine's Java bridge, text to speech,
 * the app context and the boot receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class FromStartAppInitTest {

    private PluginBridgeHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        PageScripts.scripts.clear();
        host = new PluginBridgeHost(FromStart.login());
        app = RuntimeEnvironment.getApplication();
    }

    /** Whether the app's log files (LogHelper's UI and platform logs) hold the text, waiting for their writers. */
    static boolean logHas(String text) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (LogFileWriter writer : new LogFileWriter[] {LogHelper.uiWriter, LogHelper.pltWriter}) {
                try {
                    if (writer != null && new String(Files.readAllBytes(writer.getLogFile().toPath()),
                            StandardCharsets.UTF_8).contains(text)) {
                        return true;
                    }
                } catch (IOException ignored) {
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void pageLogLineLandsInTheLogFile() throws Exception {
        host.exec("GenericPlugin", "webUILogs", "cb-log", "[[{\"logStr\":\"page opened the contacts tab\"}]]");

        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-log", 5000).getStatus());
        assertTrue(logHas("page opened the contacts tab"));
    }

    @Test
    public void preAlarmCancelAnswersOk() throws Exception {
        host.exec("PoCAlertPlugin", "cancelOnPreAlarmDialog", "cb-pre", "[{\"isResetAlarm\":true,\"detectionEvent\":1}]");

        PluginResult result = host.awaitResult("cb-pre", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
    }

    @Test
    public void roamingMccMncReachTheEngine() throws Exception {
        TestRoaming roaming = Robolectric.buildActivity(TestRoaming.class, new Intent(app, TestRoaming.class))
                .setup().get();
        ((EditText) roaming.findViewById(R.id.mcc_field)).setText("310");
        ((EditText) roaming.findViewById(R.id.mnc_field)).setText("260");

        roaming.findViewById(R.id.applyButton).performClick();

        FromStart.idleUntil(() -> JNIBridgeNatives.servingNetwork().getMcc() == 310 && "2".equals(JNIBridgeNatives.servingCellId()), 5);
        assertEquals(310, JNIBridgeNatives.servingNetwork().getMcc());
        assertEquals(260, JNIBridgeNatives.servingNetwork().getMnc());
        assertEquals(1, JNIBridgeNatives.servingNetwork().getLac());
        assertEquals("2", JNIBridgeNatives.servingCellId());
    }

    /** Choosing the V-300 makes the camera, which starts its Bluetooth scan (following the adapter's state). */
    @Test
    public void choosingTheV300BodyCameraCreatesIt() throws Exception {
        int followers = bluetoothStateReceivers();

        host.exec("SettingsMgrPlugin", "saveSettings", "cb-bwc", "[{\"BwcSelection\":\"2\"}]");

        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-bwc", 5000).getStatus());
        FromStart.idleUntil(() -> bluetoothStateReceivers() > followers, 5);
        assertTrue(ExternalCamera.getInstance() instanceof wgv300);
        assertEquals(followers + 1, bluetoothStateReceivers());
    }

    /**
     * A normal start and login leave the boot receiver enabled for the system (the manifest
     * declares it disabled), with the registration and the page's autostart switch stored where
     * the boot reads them (AppAutostartMgrTest).
     */
    @Test
    public void loginEnablesTheBootReceiver() throws Exception {
        PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete");
        // The program enables the receiver just after it hands the page onRegistrationComplete.
        ComponentName receiver = new ComponentName(app, AppAutostartMgr.class);
        FromStart.idleUntil(() -> app.getPackageManager().getComponentEnabledSetting(receiver)
                == PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 10);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(receiver));

        host.exec("SettingsMgrPlugin", "saveSettings", "cb-as", "[{\"autostartenabled\":false}]");
        host.awaitResult("cb-as", 5000);
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences_new", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("registered", false));
        assertFalse(prefs.getBoolean("autostart", true));
    }

    /**
     * A logged-in handset subscriber: the restart alarm (in the background), then the mobile
     * network connects. The IMSI check passes while logged in, so the service is started again and
     * the registration stays stored.
     */
    @Test
    public void restartRelaunchesTheServiceWhenTheNetworkConnects() throws Exception {
        PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete");
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences_new", Context.MODE_PRIVATE);
        // the login and the registration are stored on the program's event thread
        FromStart.idleUntil(() -> prefs.getBoolean("loggedIn", false) && prefs.getBoolean("registered", false), 10);

        FromStart.restartAlarmThenNetwork();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, PTTApplicationService.class), started == null ? null : started.getComponent());
        assertTrue(prefs.getBoolean("registered", false));
    }

    private int bluetoothStateReceivers() {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            n += w.getIntentFilter().hasAction(BluetoothAdapter.ACTION_STATE_CHANGED) ? 1 : 0;
        }
        return n;
    }
}
