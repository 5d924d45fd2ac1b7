/*
 * Builds the JSON menus for the push-to-talk settings shown through LedDisplayController and
 * applies the user's choices to them. populateFirstLevel loads the first-level list from an asset,
 * fills in the scan and Wi-Fi values from SettingsManager, drops entries that are not offered, and
 * passes the list to applyDeviceOptions. updateSelection loads and caches the list for channel
 * announcement, network tones or tracking report, marks the entry at the stored setting's index as
 * "current", and keeps that entry's id. The matching select method then moves the mark, sends the
 * chosen index to the presence manager and calls exit(1). The select methods read the cached list
 * and the kept id, so updateSelection must run first for the same list; toggleSelection likewise
 * needs populateFirstLevel to have loaded the first-level list.
 */
package obfuscated;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PttLedSettings extends LedDisplayController {
    public static PttLedSettings instance2 = null;
    /**
     * Last scan state written into the Scan entry; toggleSelection flips it and stores it back.
     */
    public boolean scanID = false;
    /**
     * Last Wi-Fi state written into the Wi-Fi entry; toggleSelection flips it.
     */
    public boolean wifi = false;
    /**
     * First-level list as loaded and edited by populateFirstLevel; toggleSelection edits this same
     * object later.
     */
    public JSONObject ptt1stLvlListFromDummyFile = null;
    /**
     * Each second-level list is loaded once in updateSelection and reused afterwards, so its edits
     * carry over between calls.
     */
    public JSONObject ptt_Ch = null;
    public JSONObject ptt_Nt = null;
    public JSONObject ptt_Tr = null;
    /**
     * Each int holds a stored setting used as an index into its list, and each String holds the id
     * of the entry marked "current" there.
     */
    public int currentChannelID = 0;
    public String chAnnIdVal = null;
    public int currentNetworkTonesID = 0;
    public String ntValue = null;
    public int trcurrentValue = 0;
    public String trValue = null;
    public SettingsManager pttSettings = null;
    public GroupsBackend config = null;


    /**
     * Lazily creates the shared instance on first call; the null check is unsynchronized. Like
     * LedDisplayController.getInstance, it sets the context that loadJsonFromAsset reads.
     */
    public static PttLedSettings getInstance2() {
        if (instance2 == null) {
            instance2 = new PttLedSettings();
            appContext = DroidApiManager.getContext();
        }
        return instance2;
    }

    public PttLedSettings() {
        LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "PTTLedSettings()");
        // pttSettings supplies every stored value that this class reads and writes.
        pttSettings = SettingsManager.getInstance();

        config = GroupsBackend.Builder.getInstance();
    }

    /**
     * The entries are located by fixed positions (Scan at 0, Wi-Fi at 4 or 3, Switch Profile at 5
     * or 4), so the asset order and these indices must change together.
     */
    public void populateFirstLevel(Context context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, JSONException {
        LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "onPTTOptionsSelect()");
        // The "com.example.pushtotalk" package loads a separate asset; every other package loads
        // the default one.
        if (context.getPackageName().equals("com.example.pushtotalk")) {
            ptt1stLvlListFromDummyFile = loadJsonFromAsset("DummyPttSettings1stLvl_kpn_schiphol.json");
        } else {
            ptt1stLvlListFromDummyFile = loadJsonFromAsset("DummyPttSettings1stLvl.json");
        }

        JSONArray valuesFromPtt1stLvlList = ptt1stLvlListFromDummyFile.getJSONArray("values");

        // With the scan feature in mode 1 the Scan entry stays at index 0 and Wi-Fi sits at index
        // 4; both get their "value" from the stored settings.
        if (GlobalSettingsAgent.scanFeatureEnabled && GlobalSettingsAgent.scanFeatureMode == 1) {
            JSONObject json_scan = valuesFromPtt1stLvlList.getJSONObject(0);

            scanID = pttSettings.isScanModeEnabled();
            LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "scanID() to display" + scanID);
            if (json_scan.has("value")) {
                json_scan.remove("value");
            }
            json_scan.put("value", scanID);
            valuesFromPtt1stLvlList.put(0, json_scan);
            LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "valuesFromPtt1stLvlList()" + valuesFromPtt1stLvlList);
            JSONObject json_wifi = valuesFromPtt1stLvlList.getJSONObject(4);
            if (json_wifi.has("value")) {
                json_wifi.remove("value");
            }

            wifi = pttSettings.isSessionActive();
            json_wifi.put("value", wifi);
            valuesFromPtt1stLvlList.put(4, json_wifi);
        } else {
            // Removing the Scan entry at index 0 moves each later entry down by one, so the Wi-Fi
            // entry read at 4 in the branch above is read at 3 here.
            JSONObject json_scan = valuesFromPtt1stLvlList.getJSONObject(0);
            if (json_scan.has("name") && json_scan.getString("name").equalsIgnoreCase("Scan")) {
                valuesFromPtt1stLvlList.remove(0);
            }
            // The Wi-Fi value comes from pttSettings.isSessionActive(), the same source as in the
            // scan branch.
            JSONObject json_wifi = valuesFromPtt1stLvlList.getJSONObject(3);
            if (json_wifi.has("value")) {
                json_wifi.remove("value");
            }
            wifi = pttSettings.isSessionActive();
            json_wifi.put("value", wifi);
            valuesFromPtt1stLvlList.put(3, json_wifi);
        }
        // Hide the Switch Profile entry when profile switching is not available
        if (!GlobalSettingsAgent.getInstance().isProfileSwitchEnabled() || !ProfileSwitchConfig.available || !GlobalSettingsAgent.getInstance().profileSwitchAllowed) {
            // Index 5 is checked first, then 4, because removing Scan above moves Switch Profile
            // down by one; an entry is removed only if its name matches.
            JSONObject json_profile = valuesFromPtt1stLvlList.getJSONObject(5);
            if (json_profile.has("name") && json_profile.getString("name").equalsIgnoreCase("Switch Profile")) {
                valuesFromPtt1stLvlList.remove(5);
            } else {
                json_profile = valuesFromPtt1stLvlList.getJSONObject(4);
                if (json_profile.has("name") && json_profile.getString("name").equalsIgnoreCase("Switch Profile")) {
                    valuesFromPtt1stLvlList.remove(4);
                }
            }

        }
        // The array was edited in place; removing and putting it back stores the same array again
        // under "values".
        ptt1stLvlListFromDummyFile.remove("values");
        ptt1stLvlListFromDummyFile.put("values", valuesFromPtt1stLvlList);

        // The finished first-level list is handed to applyDeviceOptions only after every edit
        // above is done.
        applyDeviceOptions(ptt1stLvlListFromDummyFile);
    }

    /**
     * Moves the "current" mark in the cached channel list from the stored mode's index to the
     * chosen entry and reports the chosen index to presence.
     */
    public void selectChannel(String secondLvlSettingID) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, JSONException {
        LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "onPttChSelection() secondLvlSettingID: " + secondLvlSettingID);
        // chAnnIdVal is set by updateSelection("ANN_ID"); picking the entry that is already
        // current only calls exit(1), with no change and no presence update.
        if (chAnnIdVal.equals(secondLvlSettingID)) {
            LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "onPttChSelection() current and selected Ch ID are same");
            exit(1);
            return;
        }
        // The index returned by fetchIndexFromZoneId is both the list position to mark and the
        // value sent as "chnlAnnouncement".
        int reloadChangeCH = fetchIndexFromZoneId(secondLvlSettingID);
        JSONArray valuesFromChLvlList = null;
        JSONObject sendChAnnToPresence = new JSONObject();

        valuesFromChLvlList = ptt_Ch.getJSONArray("values");
        // The stored mode is read again here and used as the index of the entry that loses its
        // mark.
        currentChannelID = pttSettings.getChannelAnnouncementMode();
        // With stored mode 0 and chosen index 2: at i=0 entry 0 loses "current", and at i=2 entry
        // 2 gains it, its id goes into chAnnIdVal and {"chnlAnnouncement":2} is sent. If the
        // chosen index is outside the list, nothing is marked and nothing is sent.
        for (int i = 0; i < valuesFromChLvlList.length(); i++) {
            if (currentChannelID == i) {
                JSONObject json_channel_currentVal = valuesFromChLvlList.getJSONObject(currentChannelID);
                if (json_channel_currentVal.has("current")) {
                    json_channel_currentVal.remove("current");
                }
                valuesFromChLvlList.put(currentChannelID, json_channel_currentVal);
            }
            if (reloadChangeCH == i) {
                JSONObject json_channel_SelectedVal = valuesFromChLvlList.getJSONObject(reloadChangeCH);
                if (!json_channel_SelectedVal.has("current")) {
                    json_channel_SelectedVal.put("current", true);
                }
                chAnnIdVal = json_channel_SelectedVal.getString("id");
                valuesFromChLvlList.put(reloadChangeCH, json_channel_SelectedVal);
                sendChAnnToPresence.put("chnlAnnouncement", reloadChangeCH);
                UIController.getInstance().getPresenceManager().updatePresence(sendChAnnToPresence);
            }
        }

        // The list is stored back under "values"; exit(1) then runs on both the changed and the
        // unchanged path.
        ptt_Ch.remove("values");
        ptt_Ch.put("values", valuesFromChLvlList);
        exit(1);
    }

    /**
     * Same steps as selectChannel, on ptt_Nt with ntValue as the kept id, the network tones state
     * as the old index, and the chosen index sent as "networkTones".
     */
    public void selectNetworkTone(String secondLvlSettingID) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, JSONException {
        LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "onPttNtSelection() secondLvlSettingID: " + secondLvlSettingID);
        // ntValue is set by updateSelection("NT_ID"), which must run before this.
        if (ntValue.equals(secondLvlSettingID)) {
            LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "onPttNtSelection() current and selected Nt ID are same");
            exit(1);
            return;
        }
        int reloadChangedNT = fetchIndexFromZoneId(secondLvlSettingID);
        JSONArray valuesFromNtLvlList = null;
        JSONObject sendChNWToPresence = new JSONObject();

        valuesFromNtLvlList = ptt_Nt.getJSONArray("values");
        currentNetworkTonesID = pttSettings.getNetworkTonesState();
        for (int i = 0; i < valuesFromNtLvlList.length(); i++) {
            if (currentNetworkTonesID == i) {
                JSONObject json_channel_currentVal = valuesFromNtLvlList.getJSONObject(currentNetworkTonesID);
                if (json_channel_currentVal.has("current")) {
                    json_channel_currentVal.remove("current");
                }
                valuesFromNtLvlList.put(currentNetworkTonesID, json_channel_currentVal);
            }
            if (reloadChangedNT == i) {
                JSONObject json_channel_SelectedVal = valuesFromNtLvlList.getJSONObject(reloadChangedNT);
                if (!json_channel_SelectedVal.has("current")) {
                    json_channel_SelectedVal.put("current", true);
                }
                ntValue = json_channel_SelectedVal.getString("id");
                valuesFromNtLvlList.put(reloadChangedNT, json_channel_SelectedVal);
                sendChNWToPresence.put("networkTones", reloadChangedNT);
                UIController.getInstance().getPresenceManager().updatePresence(sendChNWToPresence);

            }

        }

        ptt_Nt.remove("values");
        ptt_Nt.put("values", valuesFromNtLvlList);
        exit(1);
    }

    /**
     * Same steps as selectChannel, on ptt_Tr with trValue as the kept id, the network loss timer
     * id as the old index, and the chosen index sent as "networkTonesTimer".
     */
    public void selectTrackingReport(String secondLvlSettingID) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, JSONException {
        LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "onPttTrSelection() secondLvlSettingID: " + secondLvlSettingID);
        if (trValue.equals(secondLvlSettingID)) {
            LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "onPttTrSelection() current and selected Tr ID are same");
            exit(1);
            return;
        }
        int reloadChangedTRValue = fetchIndexFromZoneId(secondLvlSettingID);
        JSONArray valuesFromTrLvlList = null;
        JSONObject sendTrReportPresence = new JSONObject();

        valuesFromTrLvlList = ptt_Tr.getJSONArray("values");
        // The stored timer id serves directly as the index of the entry that loses its "current"
        // mark.
        trcurrentValue = pttSettings.getNetworkLossTimerId();
        for (int i = 0; i < valuesFromTrLvlList.length(); i++) {
            if (trcurrentValue == i) {
                JSONObject json_channel_currentVal = valuesFromTrLvlList.getJSONObject(trcurrentValue);
                if (json_channel_currentVal.has("current")) {
                    json_channel_currentVal.remove("current");
                }
                valuesFromTrLvlList.put(trcurrentValue, json_channel_currentVal);
            }
            if (reloadChangedTRValue == i) {
                JSONObject json_channel_SelectedVal = valuesFromTrLvlList.getJSONObject(reloadChangedTRValue);
                if (!json_channel_SelectedVal.has("current")) {
                    json_channel_SelectedVal.put("current", true);
                }
                trValue = json_channel_SelectedVal.getString("id");
                valuesFromTrLvlList.put(reloadChangedTRValue, json_channel_SelectedVal);
                sendTrReportPresence.put("networkTonesTimer", reloadChangedTRValue);
                UIController.getInstance().getPresenceManager().updatePresence(sendTrReportPresence);

            }

        }

        ptt_Tr.remove("values");
        ptt_Tr.put("values", valuesFromTrLvlList);
        exit(1);
    }


    /**
     * Ids are matched ignoring case; each known id draws one text value, and any other id draws
     * nothing.
     */
    public void updateSelectionText(String secondLvlSettingID) throws JSONException {
        LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "onPttSelectionText() secondLvlSettingID " + secondLvlSettingID);
        if (secondLvlSettingID.equalsIgnoreCase("Name_ID")) {
            drawMsgText(secondLvlSettingID, SettingsManager.getInstance().getDisplayName(), "", true, 3);
        } else if (secondLvlSettingID.equalsIgnoreCase("Number_ID")) {
            drawMsgText(secondLvlSettingID, GlobalSettingsAgent.getInstance().getSelfMobileNumber(), "", true, 3);
        } else if (secondLvlSettingID.equalsIgnoreCase("About_ID")) {
            drawMsgText(secondLvlSettingID, String.valueOf(APIAgent.getOrCreateInstance().getAppVersion()), "", true, 3);
        }

    }

    /**
     * Reads and edits the first-level list cached by populateFirstLevel, so that method must have
     * run first.
     */
    public void toggleSelection(String secondLvlSettingID) throws JSONException {
        LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "onPttSelectionToggle() secondLvlSettingID " + secondLvlSettingID);
        JSONArray valuesFromPtt1stLvlList = null;
        valuesFromPtt1stLvlList = ptt1stLvlListFromDummyFile.getJSONArray("values");
        JSONObject send2Presence = new JSONObject();

        if (secondLvlSettingID.equalsIgnoreCase("Scan_ID")) {

            // In scan mode 1 the new state is sent to presence, written to pttSettings and copied
            // into the Scan entry at index 0.
            if (GlobalSettingsAgent.scanFeatureEnabled && GlobalSettingsAgent.scanFeatureMode == 1) {
                scanID = !scanID;
                send2Presence.put("scanMode", scanID);
                LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "scanID after toggle" + scanID);
                pttSettings.setScanModeEnabled(scanID);
                UIController.getInstance().getPresenceManager().updatePresence(send2Presence);

                JSONObject json_scan = valuesFromPtt1stLvlList.getJSONObject(0);
                if (json_scan.has("value")) {
                    json_scan.remove("value");
                }
                json_scan.put("value", scanID);
                valuesFromPtt1stLvlList.put(0, json_scan);
                LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", " ptt1stLvlListFromDummyFile selection" + valuesFromPtt1stLvlList);
            } else {
                // Without scan mode 1, entry 0 is removed only if it is still named Scan; once
                // populateFirstLevel has removed it, nothing changes here.
                JSONObject json_scan = valuesFromPtt1stLvlList.getJSONObject(0);
                if (json_scan.has("name") && json_scan.getString("name").equalsIgnoreCase("Scan")) {
                    valuesFromPtt1stLvlList.remove(0);
                }
            }
        } else if (secondLvlSettingID.equalsIgnoreCase("WIFI_ID")) {
            // The flipped Wi-Fi value goes to presence and into the list only; unlike scan, it is
            // not written through pttSettings here.
            wifi = !wifi;
            send2Presence.put("usewifienabled", wifi);
            UIController.getInstance().getPresenceManager().updatePresence(send2Presence);
            // Wi-Fi is at index 4 while the Scan entry is shown and at 3 once populateFirstLevel removed it.
            int wifiIndex = (GlobalSettingsAgent.scanFeatureEnabled && GlobalSettingsAgent.scanFeatureMode == 1) ? 4 : 3;
            JSONObject json_wifi = valuesFromPtt1stLvlList.getJSONObject(wifiIndex);
            if (json_wifi.has("value")) {
                json_wifi.remove("value");
            }
            json_wifi.put("value", wifi);
            valuesFromPtt1stLvlList.put(wifiIndex, json_wifi);
        }
        // Any id other than Scan_ID or WIFI_ID leaves the list as it was and stores it back
        // unchanged.
        ptt1stLvlListFromDummyFile.remove("values");
        ptt1stLvlListFromDummyFile.put("values", valuesFromPtt1stLvlList);
    }

    /**
     * Handles ANN_ID, NT_ID and TR_ID in the same way (case is ignored); any other id does
     * nothing.
     */
    public void updateSelection(String secondLvlSettingID) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, JSONException {
        LogHelper.logFormatted("com.fenmezo.platform.PTTLedSettings", "onPttSelectionUpdate() secondLvlSettingID " + secondLvlSettingID);
        JSONArray valuesFromChLvlList = null;
        if (secondLvlSettingID.equalsIgnoreCase("ANN_ID")) {

            // The asset is read only once; later calls reuse the edited object, which is why the
            // first loop clears stale "current" marks.
            if (ptt_Ch == null) {
                ptt_Ch = loadJsonFromAsset("DummyPttChAnn.json");
            }
            currentChannelID = pttSettings.getChannelAnnouncementMode();
            valuesFromChLvlList = ptt_Ch.getJSONArray("values");
            // Clearing every mark first leaves at most one entry marked once the next loop runs.
            for (int i = 0; i < valuesFromChLvlList.length(); i++) {
                JSONObject json_channel_currentVal = valuesFromChLvlList.getJSONObject(i);
                if (json_channel_currentVal.has("current")) {
                    json_channel_currentVal.remove("current");
                }
                valuesFromChLvlList.put(i, json_channel_currentVal);
            }
            // With stored mode 1 and three entries: entry 1 gets "current" and its id goes into
            // chAnnIdVal. A mode at or past the list length marks nothing and leaves chAnnIdVal as
            // it was.
            for (int i = 0; i < valuesFromChLvlList.length(); i++) {

                if (currentChannelID == i) {
                    JSONObject json_channel_SelectedVal = valuesFromChLvlList.getJSONObject(currentChannelID);
                    if (!json_channel_SelectedVal.has("current")) {
                        json_channel_SelectedVal.put("current", true);
                    }
                    chAnnIdVal = json_channel_SelectedVal.getString("id");
                    valuesFromChLvlList.put(currentChannelID, json_channel_SelectedVal);
                    break;
                }
            }
            ptt_Ch.remove("values");
            ptt_Ch.put("values", valuesFromChLvlList);
            // The list goes to applyDeviceOptions only after the mark and the kept id are both
            // set.
            applyDeviceOptions(ptt_Ch);
        } else if (secondLvlSettingID.equalsIgnoreCase("NT_ID")) {
            // Same steps as the ANN_ID branch, for network tones, keeping the marked entry's id in
            // ntValue.
            if (ptt_Nt == null) {
                ptt_Nt = loadJsonFromAsset("DummyPttNwTn.json");
            }
            currentNetworkTonesID = pttSettings.getNetworkTonesState();
            valuesFromChLvlList = ptt_Nt.getJSONArray("values");
            for (int i = 0; i < valuesFromChLvlList.length(); i++) {
                JSONObject json_NT_currentVal = valuesFromChLvlList.getJSONObject(i);
                if (json_NT_currentVal.has("current")) {
                    json_NT_currentVal.remove("current");
                }
                valuesFromChLvlList.put(i, json_NT_currentVal);
            }
            for (int i = 0; i < valuesFromChLvlList.length(); i++) {
                if (currentNetworkTonesID == i) {
                    JSONObject json_NT_SelectedVal = valuesFromChLvlList.getJSONObject(currentNetworkTonesID);
                    if (!json_NT_SelectedVal.has("current")) {
                        json_NT_SelectedVal.put("current", true);
                    }
                    ntValue = json_NT_SelectedVal.getString("id");
                    valuesFromChLvlList.put(currentNetworkTonesID, json_NT_SelectedVal);
                    break;
                }
            }
            ptt_Nt.remove("values");
            ptt_Nt.put("values", valuesFromChLvlList);
            applyDeviceOptions(ptt_Nt);
        } else if (secondLvlSettingID.equalsIgnoreCase("TR_ID")) {
            // Same steps as the ANN_ID branch, for the tracking report, keeping the marked entry's
            // id in trValue.
            if (ptt_Tr == null) {
                ptt_Tr = loadJsonFromAsset("DummyPttTnRpt.json");
            }
            trcurrentValue = pttSettings.getNetworkLossTimerId();
            valuesFromChLvlList = ptt_Tr.getJSONArray("values");
            for (int i = 0; i < valuesFromChLvlList.length(); i++) {
                JSONObject json_Tr_CurrentVal = valuesFromChLvlList.getJSONObject(i);
                if (json_Tr_CurrentVal.has("current")) {
                    json_Tr_CurrentVal.remove("current");
                }
                valuesFromChLvlList.put(i, json_Tr_CurrentVal);
            }
            for (int i = 0; i < valuesFromChLvlList.length(); i++) {
                if (trcurrentValue == i) {
                    JSONObject json_channel_SelectedVal = valuesFromChLvlList.getJSONObject(trcurrentValue);
                    if (!json_channel_SelectedVal.has("current")) {
                        json_channel_SelectedVal.put("current", true);
                    }
                    trValue = json_channel_SelectedVal.getString("id");
                    valuesFromChLvlList.put(trcurrentValue, json_channel_SelectedVal);
                    break;
                }
            }
            ptt_Tr.remove("values");
            ptt_Tr.put("values", valuesFromChLvlList);
            applyDeviceOptions(ptt_Tr);
        }
    }

}
