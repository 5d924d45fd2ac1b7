package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenmezo.api.EnumEngineState;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_LOCATION_TRIGGER_IDS;

import obfuscated.FromStartPageListenersTest;
import obfuscated.GeoFenceTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * From the program's start, with a 3GPP fence of the server's held: the user logs out from the
 * settings screen, the engine reports the app stopped and the logout clean-up removes all fences
 * (a process of its own: the logout stops the app).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FromStartPageListenersTest.PageScripts.class)
public class LogoutFromSettingsTest {
    @Test
    public void logoutRemovesAllFences() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FromStart.login();
        FromStartPageListenersTest.PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete(");
        FromStart.gpsFix();
        EngineStandIn.provisionFence("bo-yard", "tel:+15550188", "52.53", "13.405", 100);
        EngineStandIn.provisionLocationConfig((1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_ENTRY.swigValue())
                | (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_EXIT.swigValue()), 300, 60);
        FromStartPageListenersTest.PageScripts.await("javascript:PdsCB.sendFenceCrossEvent(");
        GeoFenceTracker fences = GeoFenceTracker.getInstance();
        FromStart.idleUntil(() -> fences.fenceCache.containsKey("bo-yard") && fences.timerTask != null, 10);
        assertEquals("[bo-yard]", fences.fenceCache.keySet().toString());
        assertNotNull(fences.timerTask);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == settings.findPreference(settings.getString(R.string.str_logout_key))) {
                list.performItemClick(rows.getView(i, null, list), i, rows.getItemId(i));
            }
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        FromStart.idleUntil(() -> fences.fenceCache.isEmpty() && fences.timerTask == null, 10);
        assertEquals(EnumEngineState.ENUM_STATE_APP_INITIALIZED, FromStart.engineState());
        assertTrue(fences.fenceCache.isEmpty());
        assertNull(fences.timerTask);
    }
}
