/*
 * Turns speed-dial key broadcasts into a speed-dial lookup for the web app and may bring the app
 * forward. When either speed-dial flag is set, onReceive derives a digit string, either from the
 * key event's key code on devices whose model contains "RG" or from a "KEY_CODE" extra. It then
 * parses that string and reads the number stored under it in the app's preferences, and sends a
 * JSON array to makeSpeedDialDataCB. When the stored number is non-empty and the app is not in the
 * foreground, StartupActivity is started with a flag_activity extra chosen by the keyguard state.
 */
package com.evtara.ptt.receivers;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.evtara.ptt.StartupActivity;

import obfuscated.AppFlags;
import obfuscated.DebugLog;
import obfuscated.PrefsHelper;
import obfuscated.WebViewBridge;
import obfuscated.Capabilities;
import obfuscated.BluetoothHeadsetManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * This Class is Broadcast receiver to the Speed Dial Key Event Listener
 *
 *
 */
public class SpeedDialKeyBCReceiver extends BroadcastReceiver{

    private final String logTag = "com.evtara.ptt.receivers.SpeedDialKeyBCReceiver";

    /**
     * Only this action yields a digit; any other action leaves str null, so an empty array is sent
     * to the web app.
     */
    private final String speedDialAction = "com.fenmezo.intent.action.speed_dial";

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log(logTag, "-------SpeedDialKeyBCReceiver onReceive---------" + intent.getAction());
        try {

            // With both flags off the broadcast is ignored apart from the first log line.
            if (AppFlags.isSpeedDialEnabled || AppFlags.isSpeedDialKeyEnabled) {

                DebugLog.log(logTag, "-------SpeedDialKeyBCReceiver onReceive---------" + intent.getAction());
                if (intent.getAction() != null) {
                    String action = intent.getAction();
                    String str = null;
                    if (action.equals(speedDialAction)) {
                        // On these models the digit comes from the key event: KEYCODE_1 to
                        // KEYCODE_9 map to "1" to "9", and any other key leaves str null.
                        if (Capabilities.getDeviceModel().contains("RG")) {
                            // A broadcast without a key event makes getKeyCode throw, and the
                            // outer catch ends the call with a warning.
                            KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                            DebugLog.log(logTag, "keyEvent.getKeyCode() = " + keyEvent.getKeyCode());
                            switch (keyEvent.getKeyCode()) {
                                case KeyEvent.KEYCODE_1:
                                    str = "1";
                                    break;
                                case KeyEvent.KEYCODE_2:
                                    str = "2";
                                    break;
                                case KeyEvent.KEYCODE_3:
                                    str = "3";
                                    break;
                                case KeyEvent.KEYCODE_4:
                                    str = "4";
                                    break;
                                case KeyEvent.KEYCODE_5:
                                    str = "5";
                                    break;
                                case KeyEvent.KEYCODE_6:
                                    str = "6";
                                    break;
                                case KeyEvent.KEYCODE_7:
                                    str = "7";
                                    break;
                                case KeyEvent.KEYCODE_8:
                                    str = "8";
                                    break;
                                case KeyEvent.KEYCODE_9:
                                    str = "9";
                                    break;
                            }
                        } else {
                            Bundle b = intent.getExtras();
                            if (b != null && b.containsKey("KEY_CODE")) {
                                // String.valueOf accepts any extra type, so an Integer 223 becomes
                                // "223", which selects the SOS slot below.
                                str = String.valueOf(b.get("KEY_CODE"));
                            }
                            String logStr = "com.fenmezo.intent.action.speed_dial : " + str;
                            DebugLog.log(logTag, "str = " + logStr);
                        }

                    }
                    // The slot numbers live in the preferences file named after the package plus
                    // "_preferences_new".
                    SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

                    JSONArray jsonArray = new JSONArray();
                    if (str != null) {
                        // A non-numeric string makes parseInt throw NumberFormatException, which
                        // the outer catch turns into a warning.
                        int number = Integer.parseInt(str);
                        DebugLog.log(logTag, "Number pressed is = " + number);
                        switch (number) {
                            case 1:
                                // Slot 1 returns at once: nothing is sent to the web app and
                                // nothing is launched.
                                return;
                            case 2:
                                JSONObject jsonObject2 = new JSONObject();

                                // Each slot's number is read from the settings under its speed-dial
                                // code. An unset slot yields "", which still reaches the
                                // web app but blocks the launch.
                                String speedDialTwoRcvd = settings.getString("2", "");

                                jsonObject2.put("channelIndex", "speedDialTwo");
                                jsonObject2.put("teluri", speedDialTwoRcvd);
                                jsonArray.put(jsonObject2);

                                // Each case builds exactly one object, so the array holds one
                                // entry when a known slot matched and none otherwise.
                                break;
                            case 3:
                                JSONObject jsonObject3 = new JSONObject();

                                String speedDialThreeRcvd = settings.getString("3", "");

                                jsonObject3.put("channelIndex", "speedDialThree");
                                jsonObject3.put("teluri", speedDialThreeRcvd);
                                jsonArray.put(jsonObject3);

                                break;
                            case 4:
                                JSONObject jsonObject4 = new JSONObject();

                                String speedDialFourRcvd = settings.getString("4", "");

                                jsonObject4.put("channelIndex", "speedDialFour");
                                jsonObject4.put("teluri", speedDialFourRcvd);
                                jsonArray.put(jsonObject4);

                                break;
                            case 5:
                                JSONObject jsonObject5 = new JSONObject();

                                String speedDialFiveRcvd = settings.getString("5", "");

                                jsonObject5.put("channelIndex", "speedDialFive");
                                jsonObject5.put("teluri", speedDialFiveRcvd);
                                jsonArray.put(jsonObject5);

                                break;
                            case 6:
                                JSONObject jsonObject6 = new JSONObject();

                                String speedDialSixRcvd = settings.getString("6", "");

                                jsonObject6.put("channelIndex", "speedDialSix");
                                jsonObject6.put("teluri", speedDialSixRcvd);
                                jsonArray.put(jsonObject6);

                                break;
                            case 7:
                                JSONObject jsonObject7 = new JSONObject();

                                String speedDialSevenRcvd = settings.getString("7", "");

                                jsonObject7.put("channelIndex", "speedDialSeven");
                                jsonObject7.put("teluri", speedDialSevenRcvd);
                                jsonArray.put(jsonObject7);

                                break;
                            case 8:
                                JSONObject jsonObject8 = new JSONObject();

                                String speedDialEightRcvd = settings.getString("8", "");

                                jsonObject8.put("channelIndex", "speedDialEight");
                                jsonObject8.put("teluri", speedDialEightRcvd);
                                jsonArray.put(jsonObject8);

                                break;
                            case 9:
                                JSONObject jsonObject9 = new JSONObject();

                                String speedDialNineRcvd = settings.getString("9", "");

                                jsonObject9.put("channelIndex", "speedDialNine");
                                jsonObject9.put("teluri", speedDialNineRcvd);
                                jsonArray.put(jsonObject9);

                                break;
                            case 223:
                                JSONObject jsonObjectSOS = new JSONObject();

                                // Key 223 maps to the SOS slot, stored under the key "223".
                                String speedDialSOSRcvd = settings.getString("223", "");

                                jsonObjectSOS.put("channelIndex", "speedDialSOS");
                                jsonObjectSOS.put("teluri", speedDialSOSRcvd);
                                jsonArray.put(jsonObjectSOS);

                                break;
                        }
                    } else {
                        // With no digit the array stays empty, yet it is still sent to the web app
                        // below.
                        DebugLog.log(logTag, "Key Number Value is NULL!!!");
                    }

                    // For example, key 3 with a stored value v yields
                    // makeSpeedDialDataCB([{"channelIndex":"speedDialThree","teluri":"v"}]).
                    String speedDialData = "javascript:AppSettingsCB.makeSpeedDialDataCB(" + jsonArray + ")";
                    WebViewBridge.getInstance().loadJavascript(speedDialData);

                    // An empty array makes getJSONObject(0) throw, so the outer catch skips the
                    // launch; an unset slot reads "" and also skips it, as does an app already in
                    // the foreground.
                    if (!jsonArray.getJSONObject(0).getString("teluri").equals("") && !BluetoothHeadsetManager.getInstance().isAppInForeground()) {
                        DebugLog.log(logTag, "-----------------Application in Backgroud Launching the app-------------");
                        Intent i = new Intent(context, StartupActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.setAction(Intent.ACTION_MAIN);
                        // This second setFlags replaces the first, leaving NEW_TASK plus
                        // CLEAR_TOP, which an application-context start needs.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // flag_activity is 1 when the keyguard is locked and 21 otherwise.
                        boolean isBackToForegroundFromLock = isDeviceLocked(context);

                        if (isBackToForegroundFromLock) {
                            i.putExtra("flag_activity", 1);
                        } else {
                            i.putExtra("flag_activity", 21);
                        }

                        context.getApplicationContext().startActivity(i);
                    }
                }
            }
        } catch (Exception e) {
            // Every failure path ends here as a single warning, without the exception itself being
            // logged.
            DebugLog.logWarning(logTag, "Exception during SPEEDDIALkeys onReceive");
        }

    }

    // Check for the Device Lock condition
    private boolean isDeviceLocked(Context context) {
        // The keyguard state is read from the system at call time; the result is logged and
        // returned unchanged.
        boolean isLocked = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
        DebugLog.log(logTag, "----------------isDeviceLock ::---------------" + isLocked);
        return isLocked;
    }
}
