package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import obfuscated.FeatureFlags3;
import obfuscated.PttLedSettings;

/**
 * The LED display's PTT settings menu on a radio client, from the program's start: the display
 * sends the option key presses as PTT_LED_OPTIONS_INFO broadcasts, and the menus are built from the
 * assets DummyPttSettings1stLvl.json (first level), DummyPttChAnn.json (channel announcement),
 * DummyPttNwTn.json (network tones) and DummyPttTnRpt.json (tone repeat).
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartLedMenuTest {
    private static Intent keyPress(String optionId) {
        return new Intent("com.mcx.intent.action.PTT_LED_OPTIONS_INFO")
                .putExtra("msi.intent.extra.option.id", optionId)
                .putExtra("msi.intent.extra.key", "SELECT");
    }

    private static List<String> names(JSONArray values) throws Exception {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < values.length(); i++) {
            names.add(values.getJSONObject(i).getString("name"));
        }
        return names;
    }

    private static boolean wifiValue(PttLedSettings menus) {
        try {
            JSONArray values = menus.ptt1stLvlListFromDummyFile.getJSONArray("values");
            for (int i = 0; i < values.length(); i++) {
                if ("Wi-Fi".equals(values.getJSONObject(i).getString("name"))) {
                    return values.getJSONObject(i).getBoolean("value");
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no Wi-Fi entry");
    }

    @Test
    public void pttSettingsMenusComeFromTheirAssets() throws Exception {
        FeatureFlags3.isRadioClient = true;
        FromStart.login();
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(keyPress("PTT_ID"));
        FromStart.idleUntil(() -> PttLedSettings.instance2 != null
                && PttLedSettings.instance2.ptt1stLvlListFromDummyFile != null, 5);
        PttLedSettings menus = PttLedSettings.instance2;
        assertNotNull(menus.ptt1stLvlListFromDummyFile);
        assertEquals("PTT Settings", menus.ptt1stLvlListFromDummyFile.getString("line1"));
        List<String> firstLevel = names(menus.ptt1stLvlListFromDummyFile.getJSONArray("values"));
        assertTrue(firstLevel.toString(), firstLevel.contains("Channel Announcement"));
        assertTrue(firstLevel.toString(), firstLevel.contains("Tone Repeat"));

        // Selecting Wi-Fi flips the value its own entry shows.
        boolean wifiShown = wifiValue(menus);
        app.sendBroadcast(keyPress("WIFI_ID"));
        FromStart.idleUntil(() -> wifiValue(menus) != wifiShown, 5);
        assertEquals(!wifiShown, wifiValue(menus));

        app.sendBroadcast(keyPress("ANN_ID"));
        FromStart.idleUntil(() -> menus.ptt_Ch != null, 5);
        assertNotNull(menus.ptt_Ch);
        assertEquals("Channel Announcement", menus.ptt_Ch.getString("line1"));
        assertEquals("[Off, Tone, Name, Tone and name]", names(menus.ptt_Ch.getJSONArray("values")).toString());
        assertTrue(menus.chAnnIdVal, menus.chAnnIdVal.startsWith("ANN_"));

        app.sendBroadcast(keyPress("NT_ID"));
        app.sendBroadcast(keyPress("TR_ID"));
        FromStart.idleUntil(() -> menus.ptt_Nt != null && menus.ptt_Tr != null, 5);
        assertEquals("Network Tones", menus.ptt_Nt.getString("line1"));
        assertEquals("Tone Repeat", menus.ptt_Tr.getString("line1"));
    }
}
