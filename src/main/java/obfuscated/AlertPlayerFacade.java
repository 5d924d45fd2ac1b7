/*
 * Gathers alert, tone and generic-API entry points into one object reached through
 * InstanceHolder.INSTANCE. Each method forwards to other singletons such as APIAgent,
 * CallStateManager, UIController, EmrgCallsManager and the CDE interface from ServiceRegistry.
 * Generic API calls and fetches each run on a new thread, so the caller is not blocked.
 * playAlertTone checks call state first, then picks one of two tones by alert type and sometimes
 * delays it. The tone-played flag in CallStateManager is shared: setSharedMode writes it and
 * isActive reads it.
 */
package obfuscated;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.kn.jni.KN_GENERIC_API_ID;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlertPlayerFacade {

    public AlertPlayerFacade(){

    }

    /**
     * Holds one eagerly created instance, built when InstanceHolder is first initialized;
     * getInstance always returns that same object.
     */
    public static abstract class InstanceHolder
    {
        public static final AlertPlayerFacade INSTANCE = new AlertPlayerFacade();

        public static AlertPlayerFacade getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Forwards both flags unchanged to APIAgent.onAlertDialogRemoved. getOrCreateInstance creates
     * the agent on first use, and any exception is logged rather than passed to the caller.
     */
    public void updateAudioRoute(boolean attachMode, boolean forceRefresh) {
        try{
            APIAgent.getOrCreateInstance().onAlertDialogRemoved(attachMode,forceRefresh);
        }catch (Exception e){
            LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls", "---" +e.getMessage());
        }
    }

    /**
     * Runs the request on a fresh thread, so the call returns at once and failures show only in
     * the logs. An enable-shared-mode apiId also clears the private user login setting before the
     * JSON goes to the CDE interface.
     */
    public void callGenericApi(final JSONObject json) {

        try {
            Thread genericThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.UI_PLT_TAG,"GENRIC_API_CALL");
                        LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls", "GENRIC_API_CALL");
                        // A null json skips this check but is still passed to handleGenericApi. A
                        // missing apiId makes getInt throw, which the catch below logs, so
                        // handleGenericApi is not reached.
                        if(json!=null && json.getInt("apiId") == KN_GENERIC_API_ID.KN_GENERIC_API_ID_ENABLE_SHARED_MODE.swigValue()){
                            GlobalSettingsAgent.getInstance().setPrivateUserLogin(false);
                        }
                        // The service is looked up on every call rather than cached; a lookup or
                        // cast failure is caught and logged.
                        final CdeInterface cdeinterface1 = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
                        cdeinterface1.handleGenericApi(json);
                    } catch (Exception e) {
                        LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls", "GENRIC_API_CALL Exception: " + e);
                    }
                }
            });
            genericThread.start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void sendText(String text) {
        try {
            // Text is sent only when a media callback is registered; with none it is dropped
            // silently.
            if(PttManager.getInstance().getMediaCallbackRef()!=null)
                PttManager.getInstance().getMediaCallbackRef().sendText(text);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the same threading as callGenericApi but asks the CDE interface to fetch, passing true
     * as the second argument. It does no shared-mode handling.
     */
    public void fetchGenericApi(final JSONObject json) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.currentThread().setName("GENRIC_API_FETCH_Thread");
                    LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.UI_PLT_TAG,"GENRIC_API_CALL");
                    LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls", "GENRIC_API_FETCH");
                    final CdeInterface cdeinterface1 = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
                    cdeinterface1.fetchFromCde(json,true);
                } catch (Exception e) {
                    LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls", "GENRIC_API_CALL Exception: " + e);
                }
            }
        };
        Thread t= new Thread(r);
        t.start();
    }

    /**
     * Reports CallStateManager's tone-played flag, the same flag setSharedMode writes.
     */
    public boolean isActive() {
        return CallStateManager.getInstance().isTonePlayed();
    }

    /**
     * True while the device is on a GSM call, one of the states in which playAlertTone plays
     * nothing.
     */
    public boolean isTalking() {
        return CallStateManager.getInstance().isDeviceOnGsmCall();
    }

    /**
     * Nothing plays unless every guard below passes. Types 1 and ENUM_ALERT_TYPE_SM use the IPA
     * alert tone, types 3 and 5 use the missed alert tone, and any other type is only logged.
     * Exceptions are printed and swallowed.
     */
    public void playAlertTone(final int alertType) {
        try {
            // Requires no active call, or an ambient call if one is active. It also needs no GSM
            // call, no PTX recording, a CallMonitor state other than 3 and no video call. For
            // example, an active ambient call with everything else clear still plays.
            if ((!CallStateManager.getInstance().isActiveCall()|| CallStateManager.getInstance().isAmbientCallActive2()) && !CallStateManager.getInstance().isDeviceOnGsmCall() &&
                    !CallStateManager.getInstance().isPtxRecordingStarted() && CallMonitor.getInstance().getState()!= 3
                    && !CallStateManager.getInstance().isVideoCallActive()) {
                if (alertType == 1
                        || AlertType.ENUM_ALERT_TYPE_SM.getValue() == alertType) {
                    LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls", "PLAY_ALERT_TONE Type :: " + alertType);
                    LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls", "isEmergencyTonePlayInprogress "+APIAgent.emergencyTonePlaying);
                    // While the emergency tone plays, the IPA tone is posted to the main thread
                    // 1500 ms later instead of overlapping it. The flag is not checked again when
                    // that post runs; otherwise the tone plays at once on the calling thread.
                    if(APIAgent.emergencyTonePlaying){
                        LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls", "Play tone after 1.5 secs when emergency tone play is in progress");
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UIController.getInstance().playIpaAlertTone();
                            }
                        }, 1500);
                    }else{
                        UIController.getInstance().playIpaAlertTone();
                    }

                } else if (alertType == 3 || alertType == 5) {
                    LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls", "PLAY_ALERT_TONE Type :: " + alertType);
                    // With the device-specific alert-tone setting on, playback goes through
                    // toneTimer, so the missed tone plays from its onFinish after about 50 ms.
                    if (DeviceSpecificConfiguration.isAlertToneEnabled()) {
                        toneTimer.start();
                    } else {
                        if(FeatureFlags3.alertFeatureEnabled && DeviceSpecificConfiguration.isBtAudioRouted()) {
                            // Bluetooth audio: play the tone after a short delay
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("Play Tone Thread");
                                    try {
                                        // Sleeping on its own thread keeps playAlertTone from
                                        // blocking for 900 ms. If interrupted, the sleep ends
                                        // early and the tone still plays.
                                        Thread.sleep(900);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    UIController.getInstance().playMissedAlertTone();
                                }
                            }).start();

                        }else{
                            // Without the feature flag or Bluetooth routing, the missed tone plays
                            // immediately on the calling thread.
                            UIController.getInstance().playMissedAlertTone();
                        }

                    }

                } else {
                    LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls", "PLAY_ALERT_TONE NO Match found");
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
	}

    /**
     * A single 50 ms countdown whose onTick does nothing, so start() acts as a 50 ms delay before
     * the missed alert tone. The field is shared by every playAlertTone call on this instance.
     */
    public final CountDownTimer toneTimer = new CountDownTimer(50, 50) {
        @Override
        public void onTick(long millisUntilFinished) {}

        @Override
        public void onFinish() {
            LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls","mPlayTone --------- onFinish ---------");
            UIController.getInstance().playMissedAlertTone();

        }
    };

    /**
     * Clears APIAgent's tone-play state, then resets its audio routing; this uses getInstance, not
     * getOrCreateInstance.
     */
    public void resetState() {
        APIAgent.resetTonePlay();
        APIAgent.getInstance().resetAudioRouting3();
    }

    /**
     * Passes the JSON straight to EmrgCallsManager to send an emergency alert; exceptions are not
     * caught here.
     */
    public void saveData(JSONObject json) {
        EmrgCallsManager.InstanceHolder.getInstance().processSendEmergencyAlert(json);
    }

    /**
     * Same pattern as updateAudioRoute but calls APIAgent.handlePttAlert; failures are logged with
     * their message only.
     */
    public void handlePttAlter(boolean attachMode, boolean forceRefresh) {
		
		try{
            APIAgent.getOrCreateInstance().handlePttAlert(attachMode,forceRefresh);
        }catch (Exception e){
            LogHelper.logMessage("com.sylenor.apis.PoCAlertImpls", "---" +e.getMessage());
        }
		
    }

    /**
     * Returns whatever sendStatusMessage gives for the array, with no local handling of the value
     * or of exceptions.
     */
    public long storeBatch(JSONArray json) {
        return EmrgCallsManager.InstanceHolder.getInstance().sendStatusMessage(json);
    }

    /**
     * Hands the ButtonHandler to UIController's setCallMonitor; this class keeps no reference to
     * it.
     */
    public void registerListener(ButtonHandler buttonHandler) {
        UIController.getInstance().setCallMonitor(buttonHandler);
    }

    /**
     * Writes CallStateManager's tone-played flag, the one isActive reads; exceptions are printed
     * and swallowed.
     */
    public void setSharedMode(boolean b) {
        try {
            CallStateManager.getInstance().setTonePlayed(b);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
