package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;

import com.evtara.ptt.FromStart;
import com.evtara.ptt.StartupActivity;
import com.evtara.ptt.interfaces.IConstants;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumOperation;
import com.fenmezo.jsplugin.PluginBridgeHost;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_CLIENT_TYPE;
import com.kn.jni.KN_DATA_SESSION_STATUS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * From the program's start: a subscriber the server provisions as a donor radio (PDR) client is
 * set up as one once the page has the app's state (the PTT key handling reads it as a donor radio,
 * and the headset's PDR group-call command calls the first of its groups; its restart relaunch opens
 * the startup screen rather than starting the service); while the network is
 * lost, its tone repeats at the network loss timer the page sets, until the network is back. When
 * the engine's data session drops after the login and is then reset, the page hears the network is
 * down and then restored, and the activated subscriber's login is retried.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FromStartPageListenersTest.PageScripts.class)
public class DonorRadioAndNetworkLossFromStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void donorRadioClientTakesTheHeadsetsGroupCallCommand() throws Exception {
        EngineStandIn.provisionClientType(KN_CLIENT_TYPE.KN_PDR_CLIENT);
        FromStart.login();
        FromStart.groups().createGroup(FromStart.newGroup("Yard crew"));
        // The page asks for the app's state: the controller takes the engine's inter-op mode.
        LifecycleApiBridge.InstanceHolder.getInstance().refreshSession();
        FromStart.idleUntil(() -> GlobalSettingsAgent.getInstance().getRadioClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO, 10);
        assertEquals(ClientType.ENUM_INTER_OP_DONOR_RADIO, GlobalSettingsAgent.getInstance().getRadioClientType());

        // The next registration success sets the donor radio up.
        CdeService.getInstance().operationStatus(EnumOperation.ENUM_OPERATION_ALL_REG_SUCCESS, EnumErrorType.ENUM_SUCCESS);
        FromStart.idleUntil(() -> !shadowOf(app).getReceiversForIntent(new Intent(IConstants.ACTION_LAUNCH_PDR_GROUP_CALL)).isEmpty(), 10);
        app.sendBroadcast(new Intent(IConstants.ACTION_LAUNCH_PDR_GROUP_CALL));
        FromStart.idleUntil(() -> CallsHandler.getInstance().getCurrentCallId() != -1L, 10);
        assertEquals("Yard crew", CallsHandler.activeGroupName);

        // Its restart, when the mobile network connects, opens the startup screen; no service is started.
        FromStart.restartAlarmThenNetwork();
        assertEquals(StartupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(app).getAllStartedServices().isEmpty());
    }

    @Test
    public void networkLossToneRepeatsAtTheLossTimerUntilTheNetworkIsBack() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());
        // The tone players' routing, which the page's start data sets up (buildInitData).
        APIAgent.getOrCreateInstance().initReceivers();
        // The page turns the network tones on and sets the loss timer to 10 s.
        host.exec("SettingsMgrPlugin", "networkTones", "cb-nt", "[\"1\"]");
        host.awaitResult("cb-nt", 5000);
        host.exec("SettingsMgrPlugin", "networkTonesTimer", "cb-lt", "[\"1\"]");
        host.awaitResult("cb-lt", 5000);

        AudioController controller = AudioController.getInstance();
        ShadowLooper playback = shadowOf(APIAgent.getOrCreateInstance().getPlaybackLooper());
        // The engine's transport is lost with no call up: the loss tone plays.
        controller.onOperationStatus(OperationType.ENUM_OPERATION_TRANSPORT_INPROGRESS, ResultCode.ENUM_SUCCESS);
        playback.idle();
        assertPlayedAfter(playback, Duration.ZERO);
        assertPlayedAfter(playback, Duration.ofSeconds(10));

        // The page sets the timer to 30 s while the network is still lost.
        host.exec("SettingsMgrPlugin", "networkTonesTimer", "cb-lt2", "[\"2\"]");
        host.awaitResult("cb-lt2", 5000);
        assertPlayedAfter(playback, Duration.ofSeconds(30));

        // The network is back: its tone plays, and the loss tone no longer repeats.
        controller.onOperationStatus(OperationType.ENUM_OPERATION_TRANSPORT_SUCCESS, ResultCode.ENUM_SUCCESS);
        playback.idle();
        assertPlayedAfter(playback, Duration.ZERO);
        playback.idleFor(Duration.ofSeconds(60));
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(APIAgent.getMediaPlayer()).getState());
    }

    @Test
    public void networkDownAndBackAfterTheLoginReachThePage() throws Exception {
        FromStartPageListenersTest.PageScripts.scripts.clear();
        FromStart.login();
        FromStartPageListenersTest.PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete(");
        FromStartPageListenersTest.PageScripts.scripts.clear();

        // The engine's data session drops: the page hears the network is down.
        EngineStandIn.raiseDataSessionStatus(KN_DATA_SESSION_STATUS.KN_DATA_SESSION_DOWN);
        FromStartPageListenersTest.PageScripts.await("javascript:NetworkCB.onNetworkDown(");

        // The data session is reset, the network is back: the page hears it is restored, and the
        // activated subscriber's login is retried rather than activation shown in progress.
        EngineStandIn.raiseDataSessionStatus(KN_DATA_SESSION_STATUS.KN_DATA_SESSION_RESET);
        FromStartPageListenersTest.PageScripts.await("javascript:NetworkCB.onNetworkRestored()");
        FromStartPageListenersTest.PageScripts.await("javascript: CdeLifeCycleCB.retryLoginCB()");
        assertFalse(FromStartPageListenersTest.PageScripts.scripts.contains("javascript: CdeLifeCycleCB.appActivationInProgressCB()"));
    }

    /** A tone starts the shared player once the time has passed, and not a second before. */
    private static void assertPlayedAfter(ShadowLooper playback, Duration time) {
        MediaPlayer player = APIAgent.getMediaPlayer();
        if (!time.isZero()) {
            playback.idleFor(time.minusSeconds(1));
            assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
            playback.idleFor(Duration.ofSeconds(1));
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        player.stop();
    }
}
