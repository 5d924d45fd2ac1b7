/*
 * Turns a PTT_CONFIGURATION_INFO broadcast into a JSON configuration and applies it only while the
 * client is not yet activated. Each present URL or key extra becomes one JSON field, and empty
 * Wi-Fi URLs fall back to their cellular counterparts. A Wi-Fi/LTE setting goes separately to the
 * presence manager and policy settings. Depending on AppInitManager.initialized and the device
 * model, the JSON goes to CustomXmlCopier and the activation code to the UI controller or the LED
 * display. At the end isProcessing is cleared and a waiting DroidApiManager latch is counted down
 * once.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import obfuscated.LedDisplayController;
import obfuscated.PolicyManager;
import obfuscated.LogHelper;
import obfuscated.GlobalSettingsAgent;
import obfuscated.DroidApiManager;
import obfuscated.AppInitManager;
import obfuscated.UIController;
import obfuscated.ResultCode;
import obfuscated.CustomXmlCopier;
import obfuscated.OperationType;

import org.json.JSONException;
import org.json.JSONObject;

public class AwsDmReceiver extends BroadcastReceiver {
    /**
     * Static flag that this receiver only ever clears, after each configuration broadcast.
     */
    public static boolean isProcessing;

    /**
     * Filled from extras during a broadcast; an extra that is not sent leaves its field as it was.
     */
    public String activationCode = null, serviceUrl = null, serviceWifiUrl = null, oidcUrl = null, oidcWifiUrl = null;
    /**
     * Set to the CustomXmlCopier singleton on first use below.
     */
    public CustomXmlCopier dmConfigHandler = null;
    public JSONObject configJson = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.log("AwsDmReceiver", "Intent received: " + intent);
        if ("com.mcx.intent.action.PTT_CONFIGURATION_INFO".equals(intent.getAction())) {
            // A fresh object per broadcast, so fields that are not sent are absent rather than
            // carried over.
            configJson = new JSONObject();
            if (intent.hasExtra("EXTRA_ACTIVATION_CODE")) {
                activationCode = intent.getStringExtra("EXTRA_ACTIVATION_CODE");
                LogHelper.log("AwsDmReceiver", "Activation code received: [" + activationCode + "]");
            }

            try {

                // All puts share one try, so a JSONException skips the remaining extras. The
                // processing after the try still runs with the partial object.
                if (intent.hasExtra("EXTRA_SERVICE_URL")) {
                    serviceUrl = intent.getStringExtra("EXTRA_SERVICE_URL");
                    LogHelper.log("AwsDmReceiver", "EXTRA_SERVICE_URL" + serviceUrl);
                    configJson.put("inet-url", serviceUrl);
                }

                if (intent.hasExtra("EXTRA_SERVICE_WIFI_URL")) {
                    serviceWifiUrl = intent.getStringExtra("EXTRA_SERVICE_WIFI_URL");
                    // EXTRA_SERVICE_URL is read first, so an empty Wi-Fi URL takes the cellular
                    // one, or null if that extra was absent, in which case JSONObject.put with
                    // null leaves the key out.
                    if (serviceWifiUrl.isEmpty()) {
                        LogHelper.log("AwsDmReceiver", "No URL from DM Client store cellular url");
                        serviceWifiUrl = serviceUrl;
                    }
                    LogHelper.log("AwsDmReceiver", "EXTRA_SERVICE_WIFI_URL" +
                            serviceWifiUrl);
                    configJson.put("server-url-wifi", serviceWifiUrl);
                }

                if (intent.hasExtra("EXTRA_LCMS_URL")) {
                    LogHelper.log("AwsDmReceiver", "EXTRA_LCMS_URL" + intent.getStringExtra("EXTRA_LCMS_URL"));
                    configJson.put("lcm-server-url", intent.getStringExtra("EXTRA_LCMS_URL"));
                }

                if (intent.hasExtra("EXTRA_OIDC_URL")) {
                    oidcUrl = intent.getStringExtra("EXTRA_OIDC_URL");
                    LogHelper.log("AwsDmReceiver", "EXTRA_OIDC_URL" + oidcUrl);
                    configJson.put("inet-oidc-discovery-url", oidcUrl);
                }

                if (intent.hasExtra("EXTRA_OIDC_WIFI_URL")) {
                    oidcWifiUrl = intent.getStringExtra("EXTRA_OIDC_WIFI_URL");
                    // Same fallback as the service URL, here to the value taken from
                    // EXTRA_OIDC_URL.
                    if (oidcWifiUrl.isEmpty()) {
                        oidcWifiUrl = oidcUrl;
                    }
                    LogHelper.log("AwsDmReceiver", "EXTRA_OIDC_WIFI_URL" +
                            oidcWifiUrl);
                    configJson.put("wifi-oidc-discovery-url", oidcWifiUrl);
                }

                if (intent.hasExtra("EXTRA_CC_URL")) {
                    LogHelper.log("AwsDmReceiver", "EXTRA_CC_URL" + intent.getStringExtra("EXTRA_CC_URL"));
                    configJson.put("cc-uri", intent.getStringExtra("EXTRA_CC_URL"));
                }

                if (intent.hasExtra("EXTRA_CLIENT_SECRET")) {
                    LogHelper.log("AwsDmReceiver", "EXTRA_CLIENT_SECRET received");
                }

                // The auth key goes into the JSON but is never logged; only its presence or
                // absence is.
                if (intent.hasExtra("EXTRA_LCMS_AUTH_KEY")) {
                    LogHelper.log("AwsDmReceiver", "EXTRA_LCMS_AUTH_KEY received");
                    configJson.put("lcms-auth-key", intent.getStringExtra("EXTRA_LCMS_AUTH_KEY"));
                } else {
                    LogHelper.log("AwsDmReceiver", "Did not receive lcms auth key from DM Client");
                }

                if (intent.hasExtra("EXTRA_WIFI_LTE_SETTING")) {
                    // -1 is the default for a missing value and skips the block. Only 1 (Wi-Fi on)
                    // and 2 (Wi-Fi off) produce a setting.
                    int wifiLteSelected = intent.getIntExtra("EXTRA_WIFI_LTE_SETTING", -1);
                    if (wifiLteSelected != -1) {
                        JSONObject presenceCfg = new JSONObject();
                        // Only a valid setting that was stored is applied
                        boolean presenceCfgReady = true;
                        // Example: a value of 3 reaches default, leaves presenceCfgReady false,
                        // and nothing is saved.
                        switch (wifiLteSelected) {

                            case 1:
                                try {
                                    presenceCfg.put("usewifienabled", true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    presenceCfgReady = false;
                                }
                                break;
                            case 2:
                                try {
                                    presenceCfg.put("usewifienabled", false);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    presenceCfgReady = false;
                                }
                                break;
                            default:
                                presenceCfgReady = false;
                                break;
                        }
                        // The presence manager is updated before PolicyManager persists the same
                        // object.
                        if (presenceCfgReady) {
                            UIController.getInstance().getPresenceManager().updateFromJson(presenceCfg);
                            PolicyManager.InstanceHolder.getInstance().saveSettings(presenceCfg);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (dmConfigHandler == null) {
                dmConfigHandler = CustomXmlCopier.getInstance();
            }
            // Once the client is activated, the collected JSON and activation code are discarded.
            if (!GlobalSettingsAgent.getInstance().isActivated()) {
                // Before app init, the config is processed, and activation is requested only with
                // a non-empty code. Otherwise the UI is told the service is deprovisioned.
                if (!AppInitManager.initialized) {
                    dmConfigHandler.process(configJson, 0);
                    if (activationCode != null && !activationCode.isEmpty()) {
                        UIController.getInstance().requestActivation(activationCode);
                    } else {
                        LogHelper.log("AwsDmReceiver", "Client not provisioned");
                        UIController.getInstance().onOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_DEPROVISIONED, ResultCode.ENUM_SUCCESS);
                    }
                } else {
                    // After init, the sq80x model processes the config and uses the activation
                    // code as the LED zone id. Other models only send the code, without applying
                    // the config JSON.
                    if (Build.MODEL.contains("sq80x")) {
                        dmConfigHandler.process(configJson, 0);
                        LedDisplayController.getInstance().setZoneId(activationCode);
                    } else {
                        try {
                            UIController.getInstance().sendActivationCode(activationCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                LogHelper.log("AwsDmReceiver", "Client already activated nothing to do with DM Params");
            }
            // Cleared whether or not anything was applied.
            isProcessing = false;

            // Counts down only while the count is positive, releasing at most one step per
            // broadcast. With no latch set, nothing happens.
            if (DroidApiManager.getInstance().getLatch() != null) {
                LogHelper.log("AwsDmReceiver", "CountDownLatch Count:" + DroidApiManager.getInstance().getLatch().getCount());
                if (DroidApiManager.getInstance().getLatch().getCount() > 0) {
                    LogHelper.log("AwsDmReceiver", "CountDownLatch Count is greater than 0");
                    DroidApiManager.getInstance().getLatch().countDown();
                }

            }
        }
    }
}
