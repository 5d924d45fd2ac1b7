package obfuscated;

import android.view.KeyEvent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Call manager entry points.
 * 
 */

public class CallBridge extends CallBridgeBase{

    /**
     * Lazily created shared instance; getInstance is synchronized, so only one bridge is built
     * even under concurrent first calls.
     */
    public static CallBridge m_Instance = null;
    public static CallService mCallService = null;
    public static ToneService mToneService = null;

    /**
     * Service singletons are captured into static fields here, so every wrapper below assumes an
     * instance was constructed first.
     */
    public CallBridge(boolean useBridge)
    {
        super(useBridge);
        mCallService = CallService.Companion.getInstance();
        mToneService = ToneService.Companion.getInstance();
    }

    public static synchronized CallBridge getInstance()
    {
        if (m_Instance == null)
        {
            // The shared instance is always built with useBridge set to true.
            m_Instance = new CallBridge(true);
        }
        return m_Instance;
    }

    /**
    * Acquire hot mic.
    */
    public void acquireHotMic(JSONObject posinfo)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED acquireHotMic");
        // wrapper around the class method that acquire hot mic
        mCallService.acquireHotMic(posinfo);
    }

    /**
     * Call ready screen launch.
     */
    public void callReadyScreenLaunch()
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED callReadyScreenLaunch");
        // wrapper around the class call ready screen launch
        mCallService.callReadyScreenLaunch();
    }

    /**
     * Sends the call record.
     */
    public void sendCallRecord(JSONArray sCallRecord)
    {
        // Goes straight to the audio controller's call controller and logs nothing, unlike most
        // wrappers here.
        AudioController.getInstance().getCallController().sendCallRecord(sCallRecord);
    }

    /**
     * Changes the volume.
     *
     * @param i volume level
     */
    public void changeVolume(int i)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED changeVolume");
        // wrapper around the class change volume.
        mCallService.changeVolume(i);
    }

    /**
     * Dispatch key event.
     *
     * @param event key event
     * @param addEvent flag to add event
     * @return true if the key event was handled
     */
    public boolean dispatchKeyEvent(KeyEvent event, boolean addEvent)
    {
        // Returns whatever the app manager reports, so true means the PTT key handling consumed
        // the event.
        return AppManager.getInstance().handlePttKeyEvent(event, addEvent);
    }

    /**
     * Notifies whether the call history is empty.
     */
    public void historyDataEmpty(boolean hasMissedCall) {
    	LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED historyDataEmpty");
    	mCallService.historyDataEmpty(hasMissedCall);
    }

    /**
     * Captures the incall DTMF data
     * @param dtmfChar - DTMF character
     */
    public void inCallDtmf(JSONObject dtmfChar)
    {
    	LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED inCallDtmp");
    	mCallService.inCallDtmf(dtmfChar);
    }

    /*
     * Makes a cellular call.
     */
    public void makeCellularCall(String phoneNumber) {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED makeCellularCall");
        mCallService.makeCellularCall(phoneNumber);
    }

    /**
     * Notifies moving to the call screen.
     */
    public void movingToCallScreen()
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED movingToCallScreen");
        mCallService.movingToCallScreen();
    }

    /**
     * set call Listener
     */
    public void setCallListener(AlertDialogHolder iCallBackObj) {
        // Resolves the service singleton on each call instead of reading the cached static field.
        CallService.Companion.getInstance().setCallListener(iCallBackObj);
    }

    /**
     * Set audio volume level.
     */
    public void setVolumeLevel(int audioMode) {
        // The audio mode is passed on as the argument of releaseFloor2, not applied as a volume by
        // this class.
        AppManager.getInstance().releaseFloor2(audioMode);
    }

    /**
    * Reset Call record instance.
    */
    public void resetCallInstance()
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED resetCallInstance");
        mCallService.resetCallInstance();
    }

    /**
     * Resets the tone play.
     */
    public void resetTonePlay(JSONArray tonePair)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED resetTonePlay");
        mToneService.resetTonePlay(tonePair);
        return;
    }

    /**
     * Reset video call instance.
     */
    public void resetVideoCallInstance()
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED resetVideoCallInstance");
        mToneService.resetVideoCallInstance();
    }

    /**
     * Sets the screen lock status.
     *
     * @param toVal screen lock status
     */
    public void setLockScreenEnabled(boolean toVal)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED setLockScreenEnabled");
        mCallService.setLockScreenEnabled(toVal);
    }

    /**
     * Sets the speed dial.
     *
     * @param phoneNumber phone number
     * @param name name
     * @param isFirst isFirst
     */
    public void setSpeedDial(String phoneNumber,String name,boolean isFirst)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED setSpeedDial");
        // wrapper around the class set speed dial.
        mCallService.setSpeedDial(phoneNumber,name,isFirst);
    }

    /**
     * Sets the sub LCD call type.
     */
    public void setSubLcdCallType(JSONObject callObject)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED setSubLcdCallType");
        mCallService.setSubLcdCallType(callObject);
    }

    /**
     * Sets the toggle speaker state.
     *
     * @param mode Audio / Video modes for toggle speaker
     * @param sToggleSpk toggle speaker state
     */
    public void setToggleSpeakerState(CallMode mode, JSONArray sToggleSpk)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED setToggleSpeakerState");
        // Audio mode goes to the call service and video mode to the tone service; any other mode
        // is ignored silently.
        switch (mode) {
            case ENUM_CALL_MODE_AUDIO:
                mCallService.setToggleSpeakerState(sToggleSpk);
                break;

            case ENUM_CALL_MODE_VIDEO:
                mToneService.setToggleSpeakerState(sToggleSpk);
                break;

            default:
                break;
        }
    }

    /**
     * Sets the VM notification.
     *
     * @param vmObj VM object
     */
    public void setVmNotification(JSONObject vmObj)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED setVmNotification");
        // wrapper around the class set vm notification.
        mCallService.setVmNotification(vmObj);
    }

    /**
     * Releases the call service resources.
     */
    public void releaseResources() {
        // Uses the service singleton directly, so it works even if no bridge has been constructed.
        CallService.Companion.getInstance().releaseResources();
    }

    /**
     * Syncs the call records.
     */
    public void syncCallRecord(JSONArray recodCall) {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED SynCallRecord");
        mCallService.syncCallRecord(recodCall);
    }

    /**
     * Set audio route.
     */
    public void setAudioRoute(boolean bIsReleased, int iRouting)
    {
        // Both arguments go to acquireFloor2 unchanged, in the same order.
        AppManager.getInstance().acquireFloor2(bIsReleased ,iRouting);
    }

    /**
     * Sets the video call parameters.
     */
    public void setVideoCallParams(JSONArray args)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED setVideoCallParams");
        mToneService.setVideoCallParams(args);
    }

    /**
     * Switches the video call's camera.
     */
    public void flipCamera(JSONArray args)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED flipCamera");
        mToneService.flipCamera(args);
    }

    /**
     * Accepts the incoming video call.
     */
    public void acceptVideoCall(JSONArray args)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED acceptVideoCall");
        mToneService.acceptVideoCall(args);
    }

    /**
     * Declines the incoming video call.
     */
    public void declineVideoCall(JSONArray args)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED declineVideoCall");
        mToneService.declineVideoCall(args);
    }

    /**
     * Shows or hides the video call's view.
     */
    public void setPlatformView(JSONArray args)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED setPlatformView");
        mToneService.setPlatformView(args);
    }

    /**
     * Requests the video transmission.
     */
    public void requestMediaTransmission(JSONArray args)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED requestMediaTransmission");
        mToneService.requestMediaTransmission(args);
    }

    /**
     * Starts or stops the video stream.
     */
    public void startStopStream(JSONArray args)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED startStopStream");
        mToneService.startStopStream(args);
    }

    /**
     * Mutes or unmutes the video call's microphone.
     */
    public void muteUnmuteMic(JSONArray args)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED muteUnmuteMic");
        mToneService.muteUnmuteMic(args);
    }

    /**
     * Switches the video call's speaker on or off.
     */
    public void onOffSpeaker(JSONArray args)
    {
        LogHelper.logTagged(LogHelper.LEVEL, LogHelper.MODULE, LogHelper.CALL_TAG,
                "CALLED onOffSpeaker");
        mToneService.onOffSpeaker(args);
    }
}
