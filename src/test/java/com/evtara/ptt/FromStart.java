package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.receivers.AppRestartAlarmReceivcer;
import com.evtara.ptt.receivers.NetworkListenerService;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.interfaces.IGroupsManager;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.api.interfaces.IPocGroupMember;
import com.fenmezo.api.EnumEngineState;
import com.fenmezo.cde.CdeLifecycleManager;
import com.kn.jni.KN_GENERIC_API_ID;

import obfuscated.AppState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test support: the program's start as the README's start command runs it, on a device whose
 * mobile data is up. The launcher StartupActivity starts PTTApplicationService, which brings up
 * the engine; when the engine asks for activation the user accepts it, as the activation prompt
 * offers, and the engine logs in.
 */
public final class FromStart {

    private FromStart() {
    }

    /** Mobile data is up, with internet; returns the connectivity manager. */
    public static ConnectivityManager mobileDataUp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_HIPRI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    type, 0, true, NetworkInfo.State.CONNECTED));
        }
        return cm;
    }

    /** Runs the start to "logged in" and returns the running StartupActivity. */
    public static StartupActivity login() throws InterruptedException {
        mobileDataUp();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        Intent service = shadowOf(activity).getNextStartedService();
        Robolectric.buildService(PTTApplicationService.class, service).create().startCommand(0, 1);

        idleUntil(() -> engineState() == EnumEngineState.ENUM_STATE_ACTIVATION_PROMPT, 60);
        UIController.getSingletonObject().activateService();
        // This start's own login ends in its registration, which the program stores in this app's
        // preferences (a new file with each test's app). The engine state alone can be the login an
        // earlier test's start left in this JVM: the program brings the engine up once per process.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences_new", Context.MODE_PRIVATE);
        idleUntil(() -> engineState() == EnumEngineState.ENUM_STATE_APP_LOGGED_IN && prefs.getBoolean("registered", false), 30);
        assertEquals(EnumEngineState.ENUM_STATE_APP_LOGGED_IN, engineState());
        return activity;
    }

    /**
     * With every permission the app asks for granted, the restart alarm fires with the app in the
     * background, the platform runs the network listener it starts, and the mobile network
     * connects. The services and activities started before are passed over.
     */
    public static void restartAlarmThenNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.CALL_PHONE);
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(app, AppRestartAlarmReceivcer.class).setAction("com.evtara.ptt.action.restart_app")
                .putExtra("bringapptoforgound", false));
        ShadowLooper.idleMainLooper();
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (NetworkListenerService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(NetworkListenerService.class, started).create().startCommand(0, 1);
            }
        }
        shadowOf(app).clearStartedServices();
        shadowOf(app).clearNextStartedActivities();
        mobileDataUp();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    public static IGroupsManager groups() {
        return (IGroupsManager) AppInterfaceFactory.getSingletonFactory()
                .getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE);
    }

    /** A pre-arranged group with Noor (tel:+15550188) as its member, as the group screen builds it. */
    public static IPocGroup newGroup(String name) {
        IPocGroup group = groups().getNewPocGroupInstance();
        group.setType(EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP);
        group.setName(name);
        IPocGroupMember member = groups().getNewPocGroupMemberInstance();
        member.setName("Noor");
        member.setNumber("15550188");
        member.setTelUri("tel:+15550188");
        group.addMember(member);
        return group;
    }

    public static EnumEngineState engineState() {
        return CdeLifecycleManager.getSingletonObject().getEngineState();
    }

    /** The location trigger indication the engine holds, as the app asks the engine for it. */
    public static int triggerIndication() {
        Object value = AppState.getInstance().getConfigValue(KN_GENERIC_API_ID.KN_GENERIC_API_ID_LOC_TRIGGER_INDICATION.swigValue());
        return value == null ? 0 : ((Number) value).intValue();
    }

    /** Location services report a GPS fix at 52.52, 13.405 (8 m), taken now. */
    public static void gpsFix() {
        gpsFix(52.52, 13.405);
    }

    /** Location services report a GPS fix at the place (8 m), taken now. */
    public static void gpsFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
    }

    /** The first view of the type in the view's tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (and the engine's threads) until the condition holds or time runs out. */
    public static void idleUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
    }
}
