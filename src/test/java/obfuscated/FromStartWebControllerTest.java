package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.evtara.ptt.FromStart;
import com.evtara.ptt.PTTApplicationService;
import com.evtara.ptt.StartupActivity;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.util.UIEventStateMachine;
import com.fenmezo.api.EnumEngineState;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_LOCATION_TRIGGER_IDS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The web UI controller from the program's start on a device without network: the page hears the
 * app is not initialised; when the network comes back the engine starts, and the controller
 * follows init, the activation prompt and the login, telling the page of each. Logged in, the
 * engine's location configuration starts the periodic location reports, which reach the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = FromStartWebCallsTest.PageScripts.class)
public class FromStartWebControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Mobile data comes up, as FromStart has it, and the system tells the network callbacks. */
    private void networkUp() {
        ConnectivityManager cm = FromStart.mobileDataUp();
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
    }

    /** Waits until the web controller has handled the engine's events so far (its event thread, then its sync executor). */
    private static void webControllerSettled() throws Exception {
        CountDownLatch events = new CountDownLatch(1);
        AudioController.getInstance().uiHandler.post(events::countDown);
        assertTrue(events.await(10, TimeUnit.SECONDS));
        AudioController.getInstance().presenceUpdateThreadPool.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void controllerFollowsTheEngineFromAStartWithoutNetwork() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("15550100000");

        // The launcher starts the app while the device has no network: the engine waits.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        Robolectric.buildService(PTTApplicationService.class, shadowOf(activity).getNextStartedService())
                .create().startCommand(0, 1);
        FromStart.idleUntil(() -> FromStartWebCallsTest.PageScripts.has("onAppNotInitialized"), 30);
        assertTrue(FromStartWebCallsTest.PageScripts.has("onAppNotInitialized"));
        assertEquals(EnumEngineState.ENUM_STATE_APP_UNITIALIZED, FromStart.engineState());

        // The network comes back: the engine starts and asks for activation; the page hears both.
        networkUp();
        FromStart.idleUntil(() -> FromStart.engineState() == EnumEngineState.ENUM_STATE_ACTIVATION_PROMPT, 60);
        FromStart.idleUntil(() -> FromStartWebCallsTest.PageScripts.has("CdeLifeCycleCB.appActivationInProgressCB()"), 10);
        assertTrue(FromStartWebCallsTest.PageScripts.has("CdeLifeCycleCB.appInitProgressCB()"));
        assertTrue(FromStartWebCallsTest.PageScripts.has("CdeLifeCycleCB.appActivationInProgressCB()"));
        assertEquals(16, CallStatus.getInstance().getState());

        // The user accepts activation; the engine logs in and syncs: the controller follows.
        UIController.getSingletonObject().activateService();
        FromStart.idleUntil(() -> AppPreferences.getInstance().isLoggedIn()
                && UIEventStateMachine.getSingletonInstance().getState() == 5, 30);
        webControllerSettled();
        assertEquals(2, CallStatus.getInstance().getState());
        assertTrue(FromStartWebCallsTest.PageScripts.has("CdeLifeCycleCB.onLoginSuccess("));
        assertEquals(2, RegistrationState.getInstance().getState());
        assertTrue(AppPreferences.getInstance().isLoggedIn());
        assertEquals("15550100000", AppSettings.getInstance().getSelfMdn());
        assertEquals(AppContext.LOGGED_IN, AppContext.getInstance().getLoginState());

        // The engine's location configuration: with the next fix, a periodic location report
        // reaches the engine as its location trigger indication.
        assertEquals(0, FromStart.triggerIndication());
        EngineStandIn.provisionLocationConfig(300, 60);
        FromStart.idleUntil(() -> LocationTriggerManager.initialPeriodicLocationReq != null, 10);
        FromStart.gpsFix();
        int periodic = 1 << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT.swigValue();
        FromStart.idleUntil(() -> FromStart.triggerIndication() == periodic, 10);
        assertEquals(periodic, FromStart.triggerIndication());
    }
}
