/*
 * Tracks which PTT key sources are present and reports the greatest one. Add and remove keep a
 * Vector of distinct sources. Each change queues a background task, but only while CallManager
 * reports the mode as set. The task picks the greatest source by natural ordering and builds a
 * JSON object with its priority, a connected flag and optional rocker details. It then hands that
 * object to the repeat alarm handler, if one exists.
 */
package obfuscated;

import java.util.Collections;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyManager {
    private static final String TAG = "com.fenmezo.ui.util.PttKeyFeatureUtils";
    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    public static KeyManager instance;
    public final Vector pttKeyTypes = new Vector();

    public static KeyManager getInstance() {
        if (instance == null)
            instance = new KeyManager();

        return instance;
    }

    public void addPttKeyType(PttKeySource pttKeySource, boolean isPttWearEvent) {
        try {
            // Duplicates are ignored, so each source is stored once and a single remove drops it
            // entirely.
            if (!pttKeyTypes.contains(pttKeySource)) {
                pttKeyTypes.add(pttKeySource);
            }

            updatePttKeySupport(isPttWearEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updatePttKeySupport(final boolean isPttWearEvent) {
        // When the mode is not set, add and remove still change the set, but no report is sent.
        if (!CallManager.getInstance().isPkaModeSet()) {
            return;
        }
        try {
            // The task reads pttKeyTypes when it runs, not when it is queued, so it reports the
            // set as it stands at that moment.
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    LogHelper.logFormatted(TAG, "PTT key support Types :" + pttKeyTypes.toString());
                    PttKeySource highPriorityPttKeyType = null;
                    // Stays 0 when the set is empty; otherwise it becomes the priority of the
                    // greatest source.
                    int keySupportedType = 0;
                    if (!pttKeyTypes.isEmpty()) {
                        highPriorityPttKeyType = (PttKeySource) Collections.max(pttKeyTypes);
                        if (highPriorityPttKeyType != null) {
                            keySupportedType = highPriorityPttKeyType.getPriority();
                        }
                    }
                    LogHelper.logFormatted(TAG, "High priority in Available PTT keys  " + highPriorityPttKeyType);
                    // Any of the four Bluetooth or wired-headset sources forces true; otherwise
                    // the caller's flag is used.
                    boolean isConnected = isPttWearEvent;
                    if (pttKeyTypes.contains(PttKeySource.ENUM_PTT_KEY_BLE)
                            || pttKeyTypes.contains(PttKeySource.ENUM_PTT_KEY_BTRSM)
                            || pttKeyTypes.contains(PttKeySource.ENUM_PTT_KEY_BTRSM_MULTIFUNCTION)
                            || pttKeyTypes.contains(PttKeySource.ENUM_PTT_KEY_WIRED_HEADSET)) {
                        isConnected = true;
                    }
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("keySupportType", keySupportedType);
                        jsonObj.put("isConnected", isConnected);
                        // Rocker details are added only on devices that lack rocker intent support
                        // but support accessory rocker keys.
                        if (!DeviceSpecificConfiguration.isPTTRockerIntentSupportedDevice() && DeviceSpecificConfiguration.isBtAccessoryRockerKeySupported()) {
                            jsonObj.put("rockerSupportedDevice", true);
                            jsonObj.put("connectedDevice", GlobalSettingsAgent.getInstance().getBtAccessoryName());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogHelper.logFormatted(TAG, "jsonObj =  " + jsonObj.toString());
                    if (UIController.getInstance().getRepeatAlarmHandler() != null) {
                        UIController.getInstance().getRepeatAlarmHandler().onKeySupportUpdated(jsonObj);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removePttKeyType(PttKeySource pttKeySource, boolean isPttWearEvent) {
        pttKeyTypes.remove(pttKeySource);
        LogHelper.logFormatted(TAG, "unSetPttKeySupportType Removed  " + pttKeySource);
        updatePttKeySupport(isPttWearEvent);
    }


}
