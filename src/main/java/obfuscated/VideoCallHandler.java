/*
 * Drives outgoing, incoming and ongoing video calls between the app's UI and call controller on
 * one side and the native call engine, reached through CdeApi, on the other. An outgoing call runs
 * makeVideoCall2 or makeVideoCallWithParticipants, then a start*VideoCall method that records
 * AppState.outgoingVideoCallData, then initiateVideoCall2, which may first ask a connected
 * external camera, then applyCallResult and processCallSuccess. Native status callbacks enter
 * through onVideoTransmissionStatus and are dispatched by the synchronized updateVideoCallStatus,
 * which mirrors transmissionStatus into CallStateManager and tears down call, camera and menu
 * state on disconnect. Most media requests first check CallStateManager's transmission status and
 * report native failures to the call controller as JSON carrying the videoCallId.
 */
package obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_MCVDEO_PRIV_ANSWER_MODE;
import com.kn.jni.KN_MCVDEO_TX_ORIENTATION;
import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS;
import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS_REASON;
import com.kn.jni.KN_VIDEO_WINDOW_TYPE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.WindowHandle;
import com.fenmezo.jni.KodCameraInterface;
import com.fenmezo.mcvideo.ExternalCamera;
import com.fenmezo.mcvideo.KodCamera2;
import com.fenmezo.mcvideo.edesix.EdesixCamera;
import com.fenmezo.mcvideo.videosource.VideoSource;
import com.fenmezo.mcvideo.videosource.VideoSourceList;
import com.fenmezo.mcvideo.videosource.VideoSourceManager;
import com.fenmezo.mcvideo.wgv300.wgv300;

import java.util.concurrent.Executors;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallHandler as a shared object reached through getInstance; the constructor is
 * public, so other instances can still be built. Almost all call state lives in public fields, and
 * the static *For helpers near the end let the anonymous callbacks reach it.
 */
public class VideoCallHandler implements CallHandler {
    /**
     * Created lazily by the first getInstance call and kept for the process lifetime; nothing here
     * ever clears it.
     */
    public static VideoCallHandler instance;
    /**
     * Set when BwcFsUpdater fails to update and cleared when it succeeds; updateBwcFs(false) only
     * retries while this is true.
     */
    public boolean bwcUpdatePending;
    /**
     * Current native call id, or -1 when there is none. It is written by processCallSuccess,
     * onVideoTransmissionStatus and handleIncomingVideoCall2, reset by resetAppRestartData, and
     * cast to int for the native calls that take an int id.
     */
    public long callId = -1L;
    public CallStatusListener callStatusListener;
    public Context context = null;
    /**
     * Holds the last result returned by endCall; it starts as failure so that a read before any
     * endCall does not report success.
     */
    public ResultCode endCallResult = ResultCode.ENUM_FAILURE;
    /**
     * Kept in a final field so that removeCallbacks in the disconnect path can match the exact
     * object it posted earlier and leave at most one tone pending.
     */
    public final Runnable endCallToneRunnable;
    /**
     * Registered by registerGsmCallListener for the incoming-cellular-call and cellular-call-ended
     * actions.
     */
    public final BroadcastReceiver gsmCallReceiver;
    public Handler mainHandler;
    /**
     * Touched only by setVideoMicMuted and getVideoMicMuted; muteUnMuteVideoMic keeps its state in
     * CallStateManager and leaves this field alone.
     */
    public boolean videoMicMuted;
    /**
     * Set through setVideoSurface; the disconnect path unsets its surface view and nulls it.
     * unsetPreviewIfTransmitting dereferences it, so it must be set before a transmitting preview
     * is unset.
     */
    public KodCamera2 videoSurface = null;
    /**
     * Starts as Undefined, so the first setUserSelectedExtCamera call with any other value gets
     * past its equality check.
     */
    public ExternalCameraType userSelectedExtCamera = ExternalCameraType.Undefined;
    /**
     * Flipped by the CameraManager availability callback through setCameraUnavailableFor. While
     * true, makeVideoCall2, makeVideoCallWithParticipants and requestStartMediaTransmission report
     * a camera-unavailable disconnect instead of going on.
     */
    public boolean cameraUnavailable = false;
    /**
     * Compared with the APIAgent audio profile before an incoming pull request vibrates.
     */
    public static String silentAudioMode = "Silent";
    /**
     * Local copy of the native transmission state; each update here is pushed to CallStateManager,
     * and the media request methods read it from there. The disconnect path resets it to UNKNOWN.
     */
    public KN_VIDEO_TRANSMISSION_STATUS transmissionStatus = KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_UNKNOWN;
    /**
     * Set through setCamera and nulled on disconnect. restartCameraPreview and
     * setPreviewOrientation call it without a null check, so a camera must be set first.
     */
    public KodCameraInterface camera = null;
    /**
     * Built lazily by switchCamera only when more than two sources exist; the disconnect path
     * dismisses it and drops it, so each call starts with a fresh menu.
     */
    public VideoSourceList videoSourceList = null;
    public final String tag = "VideoCallHandler";

    /**
     * Returns the shared handler and builds it on the first call; the constructor needs APIAgent's
     * activity context, so the first call must come after that context exists.
     */
    public static VideoCallHandler getInstance() {
        if (instance == null) instance = new VideoCallHandler();
        return instance;
    }

    /**
     * Wires the handler into the app: it registers itself with AudioController as the video call
     * status observer, takes the activity context from APIAgent, and on most devices watches
     * camera availability. The context must be non-null, because getSystemService is called on it
     * directly.
     */
    public VideoCallHandler() {
        this.videoMicMuted = false;
        this.bwcUpdatePending = false;
        // Tied to the main looper, so the end-call tone runs on the main thread whichever thread
        // delivers the disconnect.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Plays in-call tone 25 and catches any exception, so a failing tone cannot disturb the
        // main thread that runs it.
        this.endCallToneRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    LogHelper.logFormatted("VideoCallHandler", "---- handlerEndCallTone thread ------");
                    DroidApiManager.getInstance().playInCallTones(25L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.gsmCallReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    intent.getAction();
                } catch (Exception e) {
                    LogHelper.logStackTrace("VideoCallHandler", e);
                }
            }
        };
        // Registering here means AudioController can deliver video call status to this handler as
        // soon as it exists.
        AudioController.getInstance().setVideoCallStatusObserver(this);
        this.context = APIAgent.getOrCreateInstance().getActivityContext();
        // The availability callback is skipped when the device model string contains one
        // particular token or when camera-manager support is off; in that case cameraUnavailable
        // stays false for good. The callback Handler is built with new Handler(), which uses the
        // current thread's looper, so the constructor must run on a looper thread.
        if (!Build.MODEL.contains("sq80x") && FeatureFlags3.cameraManagerSupported) {
            ((CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE)).registerAvailabilityCallback(new CameraManager.AvailabilityCallback() {
                @Override
                public void onCameraAvailable(String cameraId) {
                    super.onCameraAvailable(cameraId);
                    LogHelper.logFormatted("VideoCallHandler", "onCameraAvailable: " + cameraId);
                    // Every camera id feeds the same flag, so the last event wins: if one camera
                    // becomes unavailable and then another becomes available, the flag ends up
                    // false.
                    VideoCallHandler.setCameraUnavailableFor(VideoCallHandler.this, false);
                }

                @Override
                public void onCameraUnavailable(String cameraId) {
                    super.onCameraUnavailable(cameraId);
                    LogHelper.logFormatted("VideoCallHandler", "onCameraUnavailable: " + cameraId);
                    // Any camera reported unavailable blocks new calls and transmission starts
                    // until some camera is reported available again.
                    VideoCallHandler.setCameraUnavailableFor(VideoCallHandler.this, true);
                }
            }, new Handler());
        } else {
            LogHelper.logFormatted("VideoCallHandler", "Not Calling CameraManger Services for Taurus and Vangogh");
        }
    }

    public void setVideoMicMuted(boolean videoMicMuted) {
        this.videoMicMuted = videoMicMuted;
    }

    /**
     * Writes a one-entry outgoingVideoCallData with empty mdn and originator and the ad-hoc group
     * type, then starts the call through initiateVideoCall2. A JSON failure is only printed and
     * the call is still tried, in which case applyCallResult may find partial or null data.
     */
    public final void startAdhocGroupVideoCall(final String[] members, final int callMode, final String displayName) {
        try {
            AppState.outgoingVideoCallData = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("displayName", displayName);
            jsonObject.put("mdn", "");
            jsonObject.put("originatorName", "");
            jsonObject.put("callType", JsonObjectData.VideoCallType.ENUM_VIDEO_CALL_TYPE_ADHOC_GROUP_VIDEO.getValue());
            AppState.outgoingVideoCallData.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The CallStarter defers the plugin call, so the external camera can decide first whether
        // the call goes through it; the Boolean it passes becomes the externalCamera argument.
        initiateVideoCall2(new CallStarter() {
            @Override
            public String start2(Boolean externalCamera) {
                return VideoCallHandler.getCallInterfaceFor(VideoCallHandler.this).startAdhocGroupCall(members, callMode, externalCamera);
            }
        });
    }

    /**
     * Same as startAdhocGroupVideoCall, but the stored entry also carries the participants array.
     * The plugin call itself gets only members, callMode and the camera flag.
     */
    public final void startAdhocGroupVideoCallWithParticipants(final String[] members, final int callMode, final String displayName, final JSONArray participants) {
        try {
            AppState.outgoingVideoCallData = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("displayName", displayName);
            jsonObject.put("mdn", "");
            jsonObject.put("originatorName", "");
            jsonObject.put("callType", JsonObjectData.VideoCallType.ENUM_VIDEO_CALL_TYPE_ADHOC_GROUP_VIDEO.getValue());
            jsonObject.put("participants", participants);
            AppState.outgoingVideoCallData.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initiateVideoCall2(new CallStarter() {
            @Override
            public String start2(Boolean externalCamera) {
                return VideoCallHandler.getCallInterfaceFor(VideoCallHandler.this).startAdhocGroupCall(members, callMode, externalCamera);
            }
        });
    }

    /**
     * If an external camera exists and its service state is CONNECTED, the camera is handed a
     * Predicate and later calls test with a Boolean that says whether the call goes through it.
     * Otherwise the call starts at once on the current thread with externalCamera false.
     */
    public final void initiateVideoCall2(final CallStarter callStarter) {
        if (ExternalCamera.getInstance() != null && ExternalCamera.getInstance().getServiceState() == ExternalCamera.ConnectionState.CONNECTED) {
            // The external camera decides whether the call starts through it.
            ExternalCamera.getInstance().initiateVideoCall(new Predicate() {
                // test casts its Object to Boolean, so the external camera must pass a Boolean;
                // anything else throws ClassCastException.
                public boolean onCallResult(Boolean externalCamera) {
                    return VideoCallHandler.applyCallResultFor(VideoCallHandler.this, callStarter, externalCamera);
                }

                @Override
                public boolean test(Object result) {
                    return onCallResult((Boolean) result);
                }
            });
        } else {
            applyCallResult(callStarter, false);
        }
    }

    /**
     * Returns false and reports a disconnect when the starter gives a null id or
     * outgoingVideoCallData is missing; getCallError supplies the native error, which
     * handleCallError turns into a reason before it resets the call data. On success it stores the
     * id in the first data entry, runs processCallSuccess, and for a device-camera call makes
     * "Back Camera" the active source.
     */
    public final boolean applyCallResult(CallStarter callStarter, boolean externalCamera) {
        JSONArray jsonArray;
        String startedCallId = callStarter.start2(externalCamera);
        if (startedCallId == null || (jsonArray = AppState.outgoingVideoCallData) == null) {
            handleCallError(getCallInterface().getCallError());
            return false;
        }
        try {
            // Index 0 is the single entry that the start*VideoCall methods put; other code reads
            // the call id back from here.
            jsonArray.getJSONObject(0).put("videoCallId", startedCallId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        processCallSuccess(startedCallId);
        if (!externalCamera) {
            // This name must match the ids VideoSourceManager uses and the literal that
            // mapCameraNameToIndex maps to index 0.
            VideoSourceManager.getInstance().setActiveSource("Back Camera");
        }
        return true;
    }

    /**
     * Needs camera to be set by setCamera; it is null before the first call and again after every
     * disconnect.
     */
    public void restartCameraPreview() {
        this.camera.restartPreview();
    }

    /**
     * Same precondition as restartCameraPreview: camera must have been set.
     */
    public void setPreviewOrientation() {
        this.camera.setPreviewOrientation();
    }

    /**
     * Restarts capture only when all three hold: a video call is active, this side is transmitting
     * (TX_STARTED), and the app is in the foreground. The preview is restarted before the camera
     * itself, and any exception is logged rather than rethrown.
     */
    public void startCameraOnForeground() {
        try {
            if (CallStateManager.getInstance().isInVideoCall() && CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED && AppState.appInForeground) {
                LogHelper.logFormatted("VideoCallHandler", "App came to foreground. Start the camera");
                KodCameraInterface kodCameraInterface = this.camera;
                if (kodCameraInterface != null) {
                    kodCameraInterface.restartPreview();
                    this.camera.restartCamera();
                }
            }
        } catch (Exception e) {
            LogHelper.logFormatted("VideoCallHandler", "Exception in startCamera:" + e.getMessage());
        }
    }

    /**
     * Marks the stream paused before asking the engine to pause, so resumeVideoCall knows a resume
     * is owed. It does nothing outside a video call, and the call id is cast to int for the native
     * call.
     */
    public void pauseVideoOnAppBackground() {
        if (CallStateManager.getInstance().isInVideoCall()) {
            LogHelper.logFormatted("VideoCallHandler", "App went to background. Requesting for stopping stream.");
            LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_REQUEST, "CALLED stopStreamOnPause");
            CallStateManager.getInstance().setStreamPaused(true);
            CdeApi.KN_PauseVideoOnAppBG((int) this.callId);
        }
    }

    /**
     * Only logs; nothing stops the camera here, even though the log text says so.
     */
    public void logAppBackground() {
        if (CallStateManager.getInstance().isInVideoCall() && CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED) {
            LogHelper.logFormatted("VideoCallHandler", "App went to background. Stop the camera");
        }
    }

    /**
     * Sends the resume request unconditionally for the current callId; resumeVideoCall is the
     * gated entry point that checks the paused flag first.
     */
    public void requestStreamResume() {
        LogHelper.logFormatted("VideoCallHandler", "App came to foreground. Requesting for stream resume.");
        LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_REQUEST, "CALLED stopStreamOnPause");
        CdeApi.KN_ResumeVideoOnAppFG((int) this.callId);
    }

    /** Resumes the stream that pauseVideoOnAppBackground paused, while the video call lasts. */
    public void resumeVideoCall() {
        if (CallStateManager.getInstance().isInVideoCall() && CallStateManager.getInstance().isStreamPaused()) {
            // Clearing the flag before the request means a second call finds it false and sends no
            // duplicate resume.
            CallStateManager.getInstance().setStreamPaused(false);
            requestStreamResume();
        }
    }

    /** Shows the video screen for the outgoing call the controller just reported. */
    public void showOutgoingVideoCall() {
        // When no call UI handler is registered, nothing is shown and no error is raised.
        CallUiHandler callUiHandler = UiRegistry.Companion.getInstance().getCallUiHandler();
        if (callUiHandler != null) {
            callUiHandler.showVideoScreen();
        }
    }

    /**
     * Readies this handler for an incoming video call before it is handed on: an open source menu
     * closes, and a cellular call during the video call is noticed.
     */
    public void prepareIncomingCall() {
        dismissVideoSourceMenu();
        registerGsmCallListener();
    }

    /**
     * Picks the next camera from the number of available sources. With fewer than two it logs and
     * returns; with exactly two it switches straight to the inactive one; with more than two it
     * toggles a selection menu, showing it if hidden and dismissing it if shown. For example, with
     * back and front cameras and the back one active, the inactive front camera maps to index 1
     * and is sent to the engine.
     */
    public void switchCamera(final int videoCallId) {
        int availableSourceCount = VideoSourceManager.getInstance().getAvailableSourceCount();
        if (availableSourceCount < 2) {
            LogHelper.logFormatted("VideoCallHandler", "switchCamera(): No other available camera (cameraCount=%d)", availableSourceCount);
            return;
        }
        if (availableSourceCount == 2) {
            VideoSource inactiveSource = VideoSourceManager.getInstance().getInactiveSource();
            if (inactiveSource != null) {
                String id = inactiveSource.getId();
                LogHelper.logFormatted("VideoCallHandler", "switchCamera(): auto selected camera %s", id);
                // The native switch runs on its own thread, and the active source is updated right
                // away without waiting for that switch to finish.
                switchCameraIndex(videoCallId, mapCameraNameToIndex(id));
                VideoSourceManager.getInstance().setActiveSource(id);
            }
            return;
        }
        if (this.videoSourceList == null) {
            // Uses the activity context taken in the constructor; the list survives until the
            // disconnect path drops it.
            this.videoSourceList = new VideoSourceList(this.context);
        }
        if (!this.videoSourceList.isPresented()) {
            // The anchor is cast to ViewGroup and getCallUiHandler is dereferenced without a null
            // check, so a call UI handler must be registered before the menu can appear.
            this.videoSourceList.presentVideoSourceSelectionMenu((ViewGroup) UiRegistry.Companion.getInstance().getCallUiHandler().getVideoSourceAnchor(), new VideoSourceList.VideoSourceListSelection() {
                @Override
                public void onVideoSourceSelected(String sourceId) {
                    LogHelper.logFormatted("VideoCallHandler", "switchCamera(): user selected camera %s", sourceId);
                    VideoSource currentActiveSource = VideoSourceManager.getInstance().getCurrentActiveSource();
                    // Choosing the source that is already active only closes the menu; nothing is
                    // sent to the engine.
                    if (currentActiveSource != null && sourceId == currentActiveSource.getId()) {
                        VideoCallHandler.getVideoSourceListFor(VideoCallHandler.this).dismissVideoSourceSelectionMenu();
                        return;
                    }
                    VideoCallHandler.switchCameraIndexFor(VideoCallHandler.this, videoCallId, VideoCallHandler.getCameraIndex(sourceId));
                    VideoSourceManager.getInstance().setActiveSource(sourceId);
                    // The menu closes 100 ms after a selection, on the main looper, whichever
                    // thread delivered the selection.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VideoCallHandler.getVideoSourceListFor(VideoCallHandler.this).dismissVideoSourceSelectionMenu();
                        }
                    }, 100L);
                }
            });
        } else {
            this.videoSourceList.dismissVideoSourceSelectionMenu();
        }
    }

    /**
     * Sends the same end-media request as requestEndMediaTransmission, but only while the status
     * is RX_STARTED rather than TX_STARTED. Long.decode accepts decimal, 0x or # hex and
     * leading-zero octal, so "0x1A" gives 26 and "010" gives 8. A string it cannot parse throws
     * NumberFormatException, which is caught and printed.
     */
    public void supervisorOverride(String videoCallId) {
        try {
            LogHelper.logFormatted("VideoCallHandler", "supervisorOverrride - Long.decode(callId) : " + Long.decode(videoCallId));
            if (CallStateManager.getInstance().getTransmissionStatus() != KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_STARTED) {
                LogHelper.logFormatted("VideoCallHandler", "RX not started. Ignoring the request");
                return;
            }
            if (videoCallId != null) {
                // A fresh native error holder is made for each request and read back with
                // get_enum_KN_ERROR after the call.
                SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.CALL_EVENT, LogHelper.TYPE_REQUEST, "CALLED requestEndMediaTransmission");
                CdeApi.KN_EndMediaTransmissionReq(Long.decode(videoCallId).longValue(), error);
                int errorCode = CdeApi.get_enum_KN_ERROR(error);
                LogHelper.logFormatted("VideoCallHandler", "requestEndMediaTransmission: " + errorCode);
                if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("videoCallId", videoCallId);
                    LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_FAILURE, LogHelper.TYPE_RESPONSE, "RETURNED requestEndMediaTransmission--> errorCode:" + errorCode);
                    // On failure the controller gets only the videoCallId; success is just logged,
                    // and the status change itself comes later through the native callback.
                    AudioController.getInstance().getCallController().onMediaTransmissionFailed(jsonObject);
                    return;
                }
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_RESPONSE, "RETURNED requestEndMediaTransmission--> errorCode:" + errorCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the ENUM_CALLS_INTERFACE service and casts it to CallHistory, while
     * getCallInterface casts the same service to CallsPlugin, so that service must implement both.
     * The id is passed as a decimal string; the result is stored in endCallResult and also
     * returned.
     */
    public ResultCode endCall(long videoCallId) {
        ResultCode endCallById = ((CallHistory) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE)).endCallById(Long.toString(videoCallId));
        this.endCallResult = endCallById;
        if (endCallById == ResultCode.ENUM_SUCCESS) {
            LogHelper.logFormatted("VideoCallHandler", "End call error code is SUCCESS.");
            LogHelper.logLogAla(LogHelper.CALL_EVENT, LogHelper.RESULT_INFO, LogHelper.TYPE_RESPONSE, "----- End call error code is SUCCESS.");
        } else {
            LogHelper.logFormatted("VideoCallHandler", "End call error code is FAILURE.");
            LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_FAILURE, LogHelper.TYPE_RESPONSE, "----- End call error code is FAILURE.");
        }
        return this.endCallResult;
    }

    /**
     * Closes the source menu only if one exists and is showing; with no menu it does nothing.
     */
    public void dismissVideoSourceMenu() {
        VideoSourceList videoSourceList = this.videoSourceList;
        if (videoSourceList != null && videoSourceList.isPresented()) {
            this.videoSourceList.dismissVideoSourceSelectionMenu();
        }
    }

    /**
     * Forwards to the external camera when one exists; otherwise it does nothing.
     */
    public void dismissPendingVideoCall2() {
        if (ExternalCamera.getInstance() != null) ExternalCamera.getInstance().dismissPendingVideoCall();
    }

    /**
     * Does the same as dismissVideoSourceMenu: it closes the menu only if one exists and is
     * showing.
     */
    public void hideVideoSourceMenu() {
        VideoSourceList videoSourceList = this.videoSourceList;
        if (videoSourceList != null && videoSourceList.isPresented()) {
            this.videoSourceList.dismissVideoSourceSelectionMenu();
        }
    }

    /**
     * Sends the display rotation to the engine while this side is transmitting. Rotation 1 maps to
     * portrait, 9 to upside-down portrait, 0 to landscape left and 8 to landscape right; a
     * rotation of -1 sends nothing. Any other value leaves the orientation UNKNOWN, and that sends
     * nothing either, as does a callId of -1. For example, rotation 9 with callId 5 sends
     * PORTRAIT_UPSIDEDOWN for call 5.
     */
    public void updateVideoTxOrientation() {
        LogHelper.logFormatted("VideoCallHandler", "Entering upDateVideoTXOrientation");
        KN_MCVDEO_TX_ORIENTATION orientation = KN_MCVDEO_TX_ORIENTATION.KN_MCVDEO_TX_ORIENTATION_UNKNOWN;
        if (CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED) {
            APIAgent.getOrCreateInstance();
            int displayRotation = APIAgent.getDisplayRotation();
            if (displayRotation != -1) {
                if (displayRotation == 1) {
                    orientation = KN_MCVDEO_TX_ORIENTATION.KN_MCVDEO_TX_ORIENTATION_PORTRAIT;
                } else if (displayRotation == 9) {
                    orientation = KN_MCVDEO_TX_ORIENTATION.KN_MCVDEO_TX_ORIENTATION_PORTRAIT_UPSIDEDOWN;
                } else if (displayRotation == 0) {
                    orientation = KN_MCVDEO_TX_ORIENTATION.KN_MCVDEO_TX_ORIENTATION_LANDSCAPE_LEFT;
                } else if (displayRotation == 8) {
                    orientation = KN_MCVDEO_TX_ORIENTATION.KN_MCVDEO_TX_ORIENTATION_LANDSCAPE_RIGHT;
                }
                long currentCallId = this.callId;
                if (currentCallId == -1 || orientation == KN_MCVDEO_TX_ORIENTATION.KN_MCVDEO_TX_ORIENTATION_UNKNOWN) {
                    return;
                }
                try {
                    // The engine takes an int id, so callId is narrowed here; an exception from
                    // the native layer is printed and the orientation is not retried.
                    CdeApi.KN_VideoCallSetTXOrientation((int) currentCallId, orientation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The mode is narrowed to short for the engine and saved in SettingsManager only when the
     * engine reports success, so the stored setting matches what the engine accepted. On failure
     * only logs are written.
     */
    public void setDualAudioModeForSameTalker(int audioMode) {
        try {
            LogHelper.logFormatted("VideoCallHandler", "Entering setDualAudioModeForSameTalker. Audio mode:" + audioMode);
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            CdeApi.KN_DualAudioForSameTalker((short) audioMode, error);
            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            LogHelper.logFormatted("VideoCallHandler", "KN_DualAudioForSameTalker: " + errorCode);
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_RESPONSE, "RETURNED KN_DualAudioForSameTalker--> errorCode:" + errorCode);
                SettingsManager.getInstance().setDualAudioModeForSameTalker(audioMode);
            } else {
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_FAILURE, LogHelper.TYPE_RESPONSE, "RETURNED KN_DualAudioForSameTalker--> errorCode:" + errorCode);
                LogHelper.logFormatted("VideoCallHandler", "Failed to set the DualAudioMode for Same talker" + errorCode);
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_FAILURE, LogHelper.TYPE_RESPONSE, "RETURNED KN_DualAudioForSameTalker--> errorCode:" + errorCode);
            }
        } catch (Exception e) {
            LogHelper.logFormatted("VideoCallHandler", "Exception while setting the audio mode" + e.getMessage());
        }
    }

    /**
     * Clears the per-call data kept in AppState and CallStateManager (data for app restart, start
     * time, lock, speaker, mute, share, video-allowed and paused flags, video defaults,
     * surface-hide request) and sets callId to -1. handleCallError and the disconnect path both
     * rely on it to leave a clean idle state.
     */
    public final void resetAppRestartData() {
        LogHelper.logFormatted("VideoCallHandler", "Inside ResetAppRestartData");
        AppState.incomingVideoCallData = null;
        AppState.outgoingVideoCallData = null;
        AppState.videoCallStartTime = 0L;
        CallStateManager.getInstance().setLocked(false);
        CallStateManager.getInstance().setSpeakerStatus(0);
        CallStateManager.getInstance().setMuteStatus(0);
        CallStateManager.getInstance().setShareRequested(false);
        CallStateManager.getInstance().setVideoAllowed(false);
        CallStateManager.getInstance().setStreamPaused(false);
        CallStateManager.getInstance().resetVideoDefaults();
        CallStateManager.getInstance().setHideSurfaceViewRequested(false);
        this.callId = -1L;
    }

    /**
     * Called from processCallSuccess and prepareIncomingCall, so each new call registers the same
     * receiver again through BroadcastUtil. Any exception is printed and logged, and the call goes
     * on.
     */
    public void registerGsmCallListener() {
        LogHelper.logFormatted("VideoCallHandler", "registerGsmCallListener()");
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.fenmezo.ui.action.incoming_cellular_call");
            intentFilter.addAction("com.fenmezo.ui.action.cellular_call_ended");
            BroadcastUtil.register(this.context, this.gsmCallReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.logFormatted("VideoCallHandler", "unRegisterGsmCallListener() >> Error! " + e.getMessage());
        }
    }

    /**
     * Works only while this side is transmitting (TX_STARTED); otherwise the request is ignored.
     * The mode is inverted into the native status: mode 0 gives status 1, and any other mode gives
     * 0. The status is written to CallStateManager before the error check, so it is recorded on
     * both outcomes. The success JSON also carries muteStatus, while the failure JSON carries only
     * the id.
     */
    public void muteUnMuteVideoMic(int muteMode, String videoCallId) {
        final int muteStatus;
        try {
            // Long.decode runs before the status check, so an id that cannot be parsed ends in the
            // catch block even when transmission has not started.
            LogHelper.logFormatted("VideoCallHandler", "muteUnMuteVideoMic - callId: %d, mutemode:%d : ", Long.decode(videoCallId), muteMode);
            if (CallStateManager.getInstance().getTransmissionStatus() != KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED) {
                LogHelper.logFormatted("VideoCallHandler", "TX not started. Ignoring the request");
                return;
            }
            if (videoCallId != null) {
                if (muteMode == 0) {
                    muteStatus = 1;
                } else {
                    muteStatus = 0;
                }
                SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.CALL_EVENT, LogHelper.TYPE_REQUEST, "CALLED muteUnMuteVideoMic");
                CdeApi.KN_MuteMicForVideo(Long.decode(videoCallId).longValue(), (short) muteStatus, error);
                int errorCode = CdeApi.get_enum_KN_ERROR(error);
                LogHelper.logFormatted("VideoCallHandler", "muteUnMuteVideoMic: " + errorCode);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("videoCallId", videoCallId);
                CallStateManager.getInstance().setMuteStatus(muteStatus);
                if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS) {
                    LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_FAILURE, LogHelper.TYPE_RESPONSE, "RETURNED muteUnMuteVideoMic--> errorCode:" + errorCode);
                    AudioController.getInstance().getCallController().onMuteFailed(jsonObject);
                    return;
                }
                jsonObject.put("muteStatus", muteStatus);
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_RESPONSE, "RETURNED muteUnMuteVideoMic--> errorCode:" + errorCode);
                AudioController.getInstance().getCallController().onMuteSucceeded(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as muteUnMuteVideoMic, but it needs RX_STARTED because it acts on received
     * audio. Mode 0 gives speaker status 1 and any other mode gives 0; that status is stored in
     * CallStateManager whatever the engine returns, and it is added to the JSON only on success.
     */
    public void pauseSpeakerForVideo(int pauseMode, String videoCallId) {
        final int speakerStatus;
        try {
            LogHelper.logFormatted("VideoCallHandler", "pauseSpeakerForVideo - callId: %d, pause mode:%d : ", Long.decode(videoCallId), pauseMode);
            if (CallStateManager.getInstance().getTransmissionStatus() != KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_STARTED) {
                LogHelper.logFormatted("VideoCallHandler", "RX not started. Ignoring the request");
                return;
            }
            if (videoCallId == null) {
                LogHelper.logFormatted("VideoCallHandler", "pauseSpeakerForVideo - videoCallId is null. returning");
                return;
            }
            if (pauseMode == 0) {
                speakerStatus = 1;
            } else {
                speakerStatus = 0;
            }
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.CALL_EVENT, LogHelper.TYPE_REQUEST, "CALLED PauseSpeakerForVideo");
            CdeApi.KN_PauseSpeakerForVideo(Long.decode(videoCallId).longValue(), (short) speakerStatus, error);
            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            LogHelper.logFormatted("VideoCallHandler", "PauseSpeakerForVideo: " + errorCode);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("videoCallId", videoCallId);
            CallStateManager.getInstance().setSpeakerStatus(speakerStatus);
            if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS) {
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_FAILURE, LogHelper.TYPE_RESPONSE, "pauseSpeakerForVideo" + errorCode);
                AudioController.getInstance().getCallController().onPauseSpeakerFailed(jsonObject);
                return;
            }
            jsonObject.put("speakerStatus", speakerStatus);
            LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_RESPONSE, "pauseSpeakerForVideo" + errorCode);
            AudioController.getInstance().getCallController().onPauseSpeakerSucceeded(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the preview surface only during a transmitting video call; videoSurface must be set
     * then.
     */
    public void unsetPreviewIfTransmitting() {
        if (CallStateManager.getInstance().isInVideoCall() && CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED) {
            this.videoSurface.unsetSurfaceView();
        }
    }

    /**
     * Mode 0 starts sending and mode 1 ends it; any other mode is only logged.
     */
    public void toggleMediaStream(int streamMode, String videoCallId) {
        LogHelper.logFormatted("VideoCallHandler", "startStopStream. Stream mode %d, videocallId %s", streamMode, videoCallId);
        if (streamMode == 0) {
            requestStartMediaTransmission(videoCallId);
        } else if (streamMode == 1) {
            requestEndMediaTransmission(videoCallId);
        }
    }

    public boolean getVideoMicMuted() {
        return this.videoMicMuted;
    }

    /**
     * Allowed only while TX_STARTED, so a request that comes before transmission starts or after
     * it ends is ignored. Success is only logged; the UI learns of the change through the later
     * native status callback.
     */
    public void requestEndMediaTransmission(String videoCallId) {
        try {
            LogHelper.logFormatted("VideoCallHandler", "requestEndMediaTransmission - Long.decode(callId) : " + Long.decode(videoCallId));
            if (CallStateManager.getInstance().getTransmissionStatus() != KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED) {
                LogHelper.logFormatted("VideoCallHandler", "TX not started. Ignoring the request");
                return;
            }
            if (videoCallId != null) {
                SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.CALL_EVENT, LogHelper.TYPE_REQUEST, "CALLED requestEndMediaTransmission");
                CdeApi.KN_EndMediaTransmissionReq(Long.decode(videoCallId).longValue(), error);
                int errorCode = CdeApi.get_enum_KN_ERROR(error);
                LogHelper.logFormatted("VideoCallHandler", "requestEndMediaTransmission: " + errorCode);
                if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("videoCallId", videoCallId);
                    LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_FAILURE, LogHelper.TYPE_RESPONSE, "RETURNED requestEndMediaTransmission--> errorCode:" + errorCode);
                    AudioController.getInstance().getCallController().onMediaTransmissionFailed(jsonObject);
                    return;
                }
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_RESPONSE, "RETURNED requestEndMediaTransmission--> errorCode:" + errorCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the camera is unavailable, it reports a camera-unavailable disconnect and ends the
     * call, using the stored callId rather than the id argument. When the status is already
     * TX_STARTED, a repeated request is ignored. Otherwise it asks the engine to start, and only a
     * failure is reported to the controller.
     */
    public void requestStartMediaTransmission(String videoCallId) {
        try {
            LogHelper.logFormatted("VideoCallHandler", "requestStartMediaTransmission - Long.decode(callId) : " + Long.decode(videoCallId));
            if (this.cameraUnavailable) {
                notifyVideoCallDisconnectToUI2(this.callId, DisconnectReason.DISCONNECT_REASON_CAMRERA_UNAVAILABLE.getValue());
                endCall(this.callId);
                return;
            }
            if (CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED) {
                LogHelper.logFormatted("VideoCallHandler", "TX already started. Ignoring the request");
                return;
            }
            if (videoCallId != null) {
                SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.CALL_EVENT, LogHelper.TYPE_REQUEST, "CALLED requestStartMediaTransmission");
                CdeApi.KN_StartMediaTransmissionReq(Long.decode(videoCallId).longValue(), error);
                int errorCode = CdeApi.get_enum_KN_ERROR(error);
                LogHelper.logFormatted("VideoCallHandler", "requestStartMediaTransmission: " + errorCode);
                if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("videoCallId", videoCallId);
                    LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_FAILURE, LogHelper.TYPE_RESPONSE, "RETURNED requestStartMediaTransmission--> errorCode:" + errorCode);
                    AudioController.getInstance().getCallController().onMediaTransmissionFailed(jsonObject);
                    return;
                }
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_RESPONSE, "RETURNED requestStartMediaTransmission--> errorCode:" + errorCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the receive request with no transmission-state check and no failure callback; the
     * error code is only logged. A null id does nothing.
     */
    public void requestReceiveMediaTransmission(String videoCallId) {
        if (videoCallId != null) {
            try {
                SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
                LogHelper.logFormatted("VideoCallHandler", "requestReceiveMediaTransmission - Long.decode(callId) : " + Long.decode(videoCallId));
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.CALL_EVENT, LogHelper.TYPE_REQUEST, "CALLED requestReceiveMediaTransmission");
                CdeApi.KN_ReceiveMediaTransmission(Long.decode(videoCallId).longValue(), error);
                int errorCode = CdeApi.get_enum_KN_ERROR(error);
                LogHelper.logFormattedP3("VideoCallHandler", "requestReceiveMediaTransmission: " + errorCode);
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_RESPONSE, "RETURNED requestReceiveMediaTransmission--> errorCode:" + errorCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the part of the number after the first character with code 43, or the whole number if
     * that character is absent, in the call data; the plugin still gets the unchanged mdn. groupId
     * is stored as empty for a private call.
     */
    public final void startPrivateVideoCall(final String mdn, final String displayName, final int callMode) {
        try {
            int plusIndex = mdn.indexOf(43);
            AppState.outgoingVideoCallData = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("displayName", displayName);
            if (plusIndex != -1) {
                jsonObject.put("mdn", mdn.substring(plusIndex + 1));
            } else {
                jsonObject.put("mdn", mdn);
            }
            jsonObject.put("originatorName", "");
            jsonObject.put("callType", JsonObjectData.VideoCallType.ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO.getValue());
            jsonObject.put("groupId", "");
            AppState.outgoingVideoCallData.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initiateVideoCall2(new CallStarter() {
            @Override
            public String start2(Boolean externalCamera) {
                return VideoCallHandler.getCallInterfaceFor(VideoCallHandler.this).startPrivateCall(mdn, displayName, callMode, externalCamera);
            }
        });
    }

    /**
     * Stores the group id with empty mdn and originator and the group video type, then starts
     * through the same external-camera-aware path as the other call types.
     */
    public final void startGroupVideoCall(final String groupId, final String displayName, final int callMode) {
        try {
            AppState.outgoingVideoCallData = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("displayName", displayName);
            jsonObject.put("mdn", "");
            jsonObject.put("originatorName", "");
            jsonObject.put("callType", JsonObjectData.VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue());
            jsonObject.put("groupId", groupId);
            AppState.outgoingVideoCallData.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initiateVideoCall2(new CallStarter() {
            @Override
            public String start2(Boolean externalCamera) {
                return VideoCallHandler.getCallInterfaceFor(VideoCallHandler.this).startGroupCall(groupId, displayName, callMode, externalCamera);
            }
        });
    }

    /**
     * Turns a source id into the camera index given to KN_SwitchCamera: the "Back Camera" literal
     * gives 0, the "Front Camera" literal gives 1, and any other string gives 2.
     */
    public static int mapCameraNameToIndex(String cameraName) {
        if (cameraName == "Back Camera") {
            return 0;
        }
        if (cameraName == "Front Camera") {
            return 1;
        }
        return 2;
    }

    /**
     * Casts the shared ENUM_CALLS_INTERFACE service to CallsPlugin; endCall and the disconnect
     * path cast the same service to CallHistory.
     */
    public final CallsPlugin getCallInterface() {
        return (CallsPlugin) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE);
    }

    /**
     * Maps the engine's start error to a disconnect reason for the UI, notifies with the current
     * callId, which is still -1 when no call id was ever set, and then resets the call data. For
     * example, KN_NETWORK_ERROR gives the temporary-failure reason, and any error not listed gives
     * UNKNOWN. Switching on a null enum throws NullPointerException.
     */
    public final void handleCallError(KN_ERROR knError) {
        int reason;
        switch (knError) {
            case KN_MEMBER_DND:
                reason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_DND_USER.getValue();
                break;
            case KN_MEMBER_OFFLINE:
                reason = DisconnectReason.DISCONNECT_REASON_CALL_TO_AN_OFFLINE_USER.getValue();
                break;
            case KN_CANNOT_CALL_TO_SELF_MDN:
                reason = DisconnectReason.DISCONNECT_REASON_CANNOT_CALL_TO_SELF.getValue();
                break;
            case KN_NETWORK_ERROR:
                reason = DisconnectReason.DISCONNECT_REASON_TEMPORARY_FAILURE.getValue();
                break;
            case KN_INVALID_MEMBER:
            case KN_INVALID_SIZE:
                // Both an invalid member and an invalid size are reported as a call to a
                // non-Fenmezo user.
                reason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_NON_FENMEZO_USER.getValue();
                break;
            case KN_HIGHER_PRIORITY_CALL_PENDING:
                reason = DisconnectReason.DISCONNECT_REASON_HIGH_PRIORITY_CALL_INCOMING.getValue();
                break;
            default:
                reason = DisconnectReason.DISCONNECT_REASON_UNKNOWN.getValue();
                break;
        }
        notifyVideoCallDisconnectToUI2(this.callId, reason);
        resetAppRestartData();
    }

    /**
     * When the camera is unavailable, it posts a camera-unavailable disconnect from a new thread
     * and returns without starting anything. Otherwise it tells the call UI a call is starting and
     * runs the start on a new single-thread executor. There callType 1 starts a private call with
     * target as the number, 2 starts a group call with target as the group id, 3 starts an ad-hoc
     * call with members, and any other value is only logged.
     */
    public void makeVideoCall2(final int callType, final String[] members, final String target, final String displayName, final int callMode) {
        LogHelper.logFormatted("VideoCallHandler", "Entering makeVideoCall");
        if (this.cameraUnavailable) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VideoCallHandler handler = VideoCallHandler.this;
                    handler.notifyVideoCallDisconnectToUI2(VideoCallHandler.getCallIdFor(handler), DisconnectReason.DISCONNECT_REASON_CAMRERA_UNAVAILABLE.getValue());
                    LogHelper.logLogAla(LogHelper.CALL_EVENT, LogHelper.RESULT_FAILURE, LogHelper.TYPE_NOTIFICATION, "CAMERA_UNAVAILABLE.");
                }
            }).start();
            return;
        }
        if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
            UiRegistry.Companion.getInstance().getCallUiHandler().onVideoCallStarting();
        }
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LogHelper.logFormatted("VideoCallHandler", "MakeCall Thread Priority:" + Thread.currentThread().getPriority());
                // The sub display shows the outgoing call only when the device has one, it is
                // active, it is not suppressed and a display object is registered.
                if (FeatureFlags3.hasSubLcd && AppState.subLcdActive && !FeatureFlags3.subLcdSuppressed && UiRegistry.Companion.getInstance().getSubLcdDisplay() != null) {
                    UiRegistry.Companion.getInstance().getSubLcdDisplay().showOutgoingCall(callType, displayName);
                }
                // Trace for callType 2: it is not 1, so the outer branch is taken; it is not
                // not-2, so the inner branch is skipped and control reaches the group call start.
                // Only 1 reaches the private call start at the bottom.
                int requestedCallType = callType;
                if (requestedCallType != 1) {
                    if (requestedCallType != 2) {
                        if (requestedCallType == 3) {
                            VideoCallHandler.startAdhocVideoCallFor(VideoCallHandler.this, members, callMode, displayName);
                            return;
                        } else {
                            LogHelper.logFormatted("VideoCallHandler", "makeVideoCall() >> Invalid call type value!");
                            return;
                        }
                    }
                    VideoCallHandler.startGroupVideoCallFor(VideoCallHandler.this, target, displayName, callMode);
                    return;
                }
                VideoCallHandler.startPrivateVideoCallFor(VideoCallHandler.this, target, displayName, callMode);
            }
        });
    }

    /**
     * Variant for ad-hoc calls that carry a participants array. It has the same camera-unavailable
     * short cut and UI notice as makeVideoCall2, but inside the executor only callType 3 starts a
     * call; every other type is only logged.
     */
    public void makeVideoCallWithParticipants(final int callType, final String[] members, String target, final String displayName, final int callMode, final JSONArray participants) {
        if (this.cameraUnavailable) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VideoCallHandler handler = VideoCallHandler.this;
                    handler.notifyVideoCallDisconnectToUI2(VideoCallHandler.getCallIdFor(handler), DisconnectReason.DISCONNECT_REASON_CAMRERA_UNAVAILABLE.getValue());
                    LogHelper.logLogAla(LogHelper.CALL_EVENT, LogHelper.RESULT_FAILURE, LogHelper.TYPE_NOTIFICATION, "CAMERA_UNAVAILABLE.");
                }
            }).start();
            return;
        }
        if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
            UiRegistry.Companion.getInstance().getCallUiHandler().onVideoCallStarting();
        }
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LogHelper.logFormatted("VideoCallHandler", "MakeCall Thread Priority:" + Thread.currentThread().getPriority());
                if (FeatureFlags3.hasSubLcd && AppState.subLcdActive && !FeatureFlags3.subLcdSuppressed && UiRegistry.Companion.getInstance().getSubLcdDisplay() != null) {
                    UiRegistry.Companion.getInstance().getSubLcdDisplay().showOutgoingCall(callType, displayName);
                }
                if (callType != 3) {
                    LogHelper.logFormatted("VideoCallHandler", "makeVideoCall() >> Invalid call type value!");
                } else {
                    VideoCallHandler.startAdhocGroupVideoCallWithParticipantsFor(VideoCallHandler.this, members, callMode, displayName, participants);
                }
            }
        });
    }

    /**
     * Sends the controller a disconnect JSON with the call id and reason. isCameraBlocked is true
     * only for the camera-unavailable reason, and isFPOActive copies APIAgent's fake power-off
     * flag. On one device family the shared camera orientation is reset to unknown, the same as in
     * the native disconnect path. Only a JSON error is caught.
     */
    public void notifyVideoCallDisconnectToUI2(long videoCallId, int reason) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("videoCallId", videoCallId);
            jsonObject.put("reason", reason);
            jsonObject.put("isCameraBlocked", false);
            if (reason == DisconnectReason.DISCONNECT_REASON_CAMRERA_UNAVAILABLE.getValue()) {
                jsonObject.put("isCameraBlocked", true);
            }
            jsonObject.put("isFPOActive", APIAgent.fakePowerOffMode);
            if (DeviceSpecificConfiguration.isRealWearDevice()) {
                KodCamera2.currentOrientation = CameraOrientation.ENUM_UNKNOWN;
                LogHelper.logFormatted("VideoCallHandler", "Setting Orientation to unknown for realwear device");
            }
            AudioController.getInstance().getCallController().onVideoCallDisconnected(jsonObject);
        } catch (JSONException e) {
            LogHelper.logFormatted("VideoCallHandler", "notifyVideoCallDisconnectToUI() Exception !!!" + e.getMessage());
        }
    }

    /**
     * A null id does nothing. Otherwise the id is decoded into callId, the controller is told the
     * call was initiated, and the cellular-call listener is registered for the new call. A bad id
     * throws NumberFormatException to the caller, because the decode sits outside the try.
     */
    public final void processCallSuccess(String videoCallId) {
        LogHelper.logFormatted("VideoCallHandler", "processCallSuccess : " + videoCallId);
        if (videoCallId != null) {
            this.callId = Long.decode(videoCallId).longValue();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("videoCallId", this.callId);
                AudioController.getInstance().getCallController().onVideoCallInitiated(jsonObject);
            } catch (Exception e) {
                LogHelper.logFormatted("VideoCallHandler", "processCallSuccess() Exception !!!" + e.getMessage());
            }
            registerGsmCallListener();
        }
    }

    /**
     * Picks the receive stream id while the status is RX_INIT or RX_STARTED, the send stream id
     * while it is TX_STARTED, and 0 in any other state, such as UNKNOWN after a disconnect.
     */
    public int getCurrentStreamId() {
        if (CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_INIT || CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_STARTED) {
            return CallStateManager.getInstance().getRxStreamId();
        }
        if (CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED) {
            return CallStateManager.getInstance().getTxStreamId();
        }
        return 0;
    }

    /**
     * Same state-to-stream selection as getCurrentStreamId, but it reads CallStateManager's legacy
     * stream ids.
     */
    public int getCurrentStreamIdLegacy() {
        if (CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_INIT || CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_STARTED) {
            return CallStateManager.getInstance().getRxStreamIdLegacy();
        }
        if (CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED) {
            return CallStateManager.getInstance().getTxStreamIdLegacy();
        }
        return 0;
    }

    /**
     * Entry point for native status callbacks. It stores callId first so the handlers below see
     * the reporting call, then runs the synchronized update, and only afterwards tells the
     * optional listener, with the id boxed to Long. A disconnect resets callId to -1 inside the
     * update, but the listener still gets the id from the argument.
     */
    @Override
    public void onVideoTransmissionStatus(long videoCallId, ConnectionType connectionType, KN_VIDEO_TRANSMISSION_STATUS status, KN_VIDEO_TRANSMISSION_STATUS_REASON reason, UserState userState, int reasonCode, String talkerName) {
        this.callId = videoCallId;
        LogHelper.logFormatted("VideoCallHandler", "---- onVideoCallStatusChange: " + videoCallId + " ---- callStatus:" + connectionType.getValue());
        LogHelper.logLogAla(LogHelper.CALL_EVENT, LogHelper.RESULT_INFO, LogHelper.TYPE_RESPONSE, "---- onVideoCallStatusChange: " + videoCallId + " ---- callStatus:" + connectionType.getValue());
        updateVideoCallStatus(videoCallId, connectionType, status, reason, userState, reasonCode, talkerName);
        CallStatusListener listener = this.callStatusListener;
        if (listener != null) {
            listener.onCallStatusChanged(videoCallId, connectionType);
        }
    }

    /**
     * Synchronized on the handler, so two native callbacks cannot interleave their state changes
     * here. It dispatches on connectionType: CONNECTED, DISCONNECTED, DIALING, RINGING,
     * FLOOR_CHANGE, RECONNECTING_CALL and CONNECTION_RESTORED each have a branch, and any other
     * type only builds the id JSON. JSON errors and other exceptions are logged and never rethrown
     * to the native caller.
     */
    public final synchronized void updateVideoCallStatus(long videoCallId, ConnectionType connectionType, KN_VIDEO_TRANSMISSION_STATUS status, KN_VIDEO_TRANSMISSION_STATUS_REASON reason, UserState userState, int reasonCode, String talkerName) {
        try {
            LogHelper.logFormatted("VideoCallHandler", "Entering updateVideoCallStatus");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("videoCallId", videoCallId);
            if (connectionType == ConnectionType.ENUM_CONNECTED) {
                // The start time is taken when the call connects; resetAppRestartData sets it back
                // to 0.
                AppState.videoCallStartTime = System.currentTimeMillis();
                jsonObject.put("cameraId", 0);
                jsonObject.put("userType", userState.getValue());
                CallStateManager.getInstance().setActiveCall(true);
                AudioController.getInstance().getCallController().onVideoCallConnected(jsonObject);
                // If web content was being shared, the shared WebView is handed to the call UI
                // again for the connected call.
                if (AppState.getInstance().isWebContentShared()) {
                    WebView webView = UiRegistry.Companion.getInstance().getSharedWebView();
                    if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                        UiRegistry.Companion.getInstance().getCallUiHandler().shareWebView(webView);
                    }
                }
            } else if (connectionType == ConnectionType.ENUM_DISCONNECTED) {
                // With the ambient screen locked, a PTX preview is only marked pending; the
                // unlocked branch below may also show it.
                if (FeatureFlags3.ptxVideoEnabled && AmbientManager.getInstance().isLocked() && CallMonitor.getInstance().getState() == 4) {
                    AppState.getInstance().setPtxPreviewPending(true);
                }
                // With the ambient screen unlocked, PTX video enabled, monitor state 4 and no PTT
                // call or session, the preview is marked pending. It is shown only if the PTX
                // screen was closed by this call, and that flag is cleared so the preview is shown
                // at most once. A finished preview is shown directly; otherwise the trimming
                // screen or a loading dialog is shown.
                if (!AmbientManager.getInstance().isLocked() && FeatureFlags3.ptxVideoEnabled && CallMonitor.getInstance().getState() == 4 && !AppState.inPttCall && !AppState.hasActivePttSession()) {
                    LogHelper.logFormatted("VideoCallHandler", "isProcessingDoneBeforePreview :" + AppState.getInstance().isProcessingDoneBeforePreview() + ", ptxClosedOnActiveCall :" + AppState.ptxClosedOnActiveCall);
                    AppState.getInstance().setPtxPreviewPending(true);
                    if (AppState.ptxClosedOnActiveCall) {
                        AppState.ptxClosedOnActiveCall = false;
                        if (AppState.getInstance().isProcessingDoneBeforePreview()) {
                            LogHelper.logFormatted("VideoCallHandler", "Processing Is Done Before Preview");
                            // Tablet layouts get the inline preview with video details, and other
                            // layouts get the full-screen preview with only the path.
                            if (ScreenPolicy.isTabletLayout()) {
                                UiRegistry.Companion.getInstance().showVideoPreview(AppState.getInstance().getVideoPath(), AppState.getInstance().getVideoDetails());
                            } else {
                                UiRegistry.Companion.getInstance().showFullScreenVideoPreview(AppState.getInstance().getVideoPath());
                            }
                        } else {
                            LogHelper.logFormatted("VideoCallHandler", "Processing Is Not Completed Before Preview");
                            if (AppState.getInstance().isTrimmingRequired()) {
                                LogHelper.logFormatted("VideoCallHandler", "Processing Is Not Completed, showing trimming screen");
                                UiRegistry.Companion.getInstance().showTrimmingScreen();
                            } else {
                                LogHelper.logFormatted("VideoCallHandler", "Processing Is Not Completed, showing loading video dialog");
                                UiRegistry.Companion.getInstance().getCallUiHandler().showLoadingVideoDialog();
                            }
                        }
                    }
                }
                String lastTalkerName = null;
                // With last-call info enabled, the summary on AudioController.lock is first
                // cleared, along with the UI summary, and then possibly rebuilt below from the PTT
                // call that is still running.
                if (FeatureFlags3.lastCallInfoEnabled) {
                    CallType callType = CallType.ENUM_INVALID_CALL_TYPE;
                    AudioController.lock.setCallType(callType);
                    AudioController.lock.setCallerName(null);
                    CallEvent callEvent = CallEvent.ENUM_DIR_UNKNOWN;
                    AudioController.lock.setDirection(callEvent);
                    if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                        UiRegistry.Companion.getInstance().getCallUiHandler().clearCallSummary();
                    }
                    APIAgent.getOrCreateInstance().notifyStatus(679927L);
                    AppState.getInstance();
                    ClientType clientType = AppState.getClientType();
                    // && binds tighter than ||, so the summary is hidden unless a radio-handset or
                    // cross-carrier radio client has an active PTT session, or a handset or
                    // cross-carrier client has an active PTT call. Even then it is hidden when the
                    // screen is locked and CallStatus is ready. For example, a handset client with
                    // an active PTT call and the screen unlocked gets the summary.
                    if ((clientType != ClientType.ENUM_PTT_RADIO_HANDSET && clientType != ClientType.ENUM_PTT_RADIO_CROSS_CARRIER || !AppState.hasActivePttSession())
                            && (clientType != ClientType.ENUM_HANDSET_CLIENT && clientType != ClientType.ENUM_CROSS_CARRIER_CLIENT || !CallStateManager.getInstance().isPttCallActive())
                            || APIAgent.getOrCreateInstance().isScreenLocked() && CallStatus.getInstance().isReady()) {
                        AppState.setCallSummaryShown(false);
                    } else {
                        String callerName;
                        int callTypeValue;
                        // Chooses the summary source: pttCallData during a PTT session, otherwise
                        // receivedCallData first and dialledCallData second. When none exists the
                        // name is null and the type is -1, which leaves the call type INVALID.
                        if (!AppState.hasActivePttSession()) {
                            JSONArray receivedCallData = AppState.receivedCallData;
                            if (receivedCallData != null) {
                                callerName = receivedCallData.getJSONObject(0).getString("displayName");
                                callTypeValue = AppState.receivedCallData.getJSONObject(0).getInt("callType");
                                AudioController.lock.setDirection(CallEvent.ENUM_RECEIVED);
                            } else {
                                JSONArray dialledCallData = AppState.dialledCallData;
                                if (dialledCallData == null) {
                                    callerName = null;
                                    callTypeValue = -1;
                                } else {
                                    callerName = dialledCallData.getJSONObject(0).getString("displayName");
                                    callTypeValue = AppState.dialledCallData.getJSONObject(0).getInt("callType");
                                    AudioController.lock.setDirection(CallEvent.ENUM_DIALLED);
                                }
                            }
                        } else {
                            JSONObject pttCallData = AppState.pttCallData;
                            if (pttCallData != null) {
                                callerName = pttCallData.getString("displayName");
                                callTypeValue = AppState.pttCallData.getInt("callType");
                                callEvent = CallEvent.ENUM_RECEIVED;
                            } else {
                                callerName = null;
                                callTypeValue = -1;
                            }
                        }
                        // Call type 1 maps to a private call, 2 to a pre-arranged group call and 3
                        // to an ad-hoc group call; any other value keeps ENUM_INVALID_CALL_TYPE.
                        if (callTypeValue == 1) {
                            callType = CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
                        } else if (callTypeValue == 2) {
                            callType = CallType.ENUM_PRE_ARRANGED_GROUP_CALL;
                        } else if (callTypeValue == 3) {
                            callType = CallType.ENUM_ADHOC_GROUP_CALL;
                        }
                        AudioController.lock.setCallType(callType);
                        AudioController.lock.setCallerName(callerName);
                        AudioController.lock.setDirection(callEvent);
                        if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                            UiRegistry.Companion.getInstance().getCallUiHandler().showCallSummary();
                        }
                    }
                }
                // The busy tone is switched off only when no PTT call is active or pending.
                if (!CallStateManager.getInstance().isPttCallActive() && !CallStateManager.getInstance().hasPendingPttCall()) {
                    APIAgent.busyToneEnabled = false;
                }
                // Disconnect JSON for the controller: the native reason code, the transmission
                // status and reason as SWIG values, and the fake power-off flag.
                jsonObject.put("reason", reasonCode);
                jsonObject.put("transmissionStatus", status.swigValue());
                jsonObject.put("transmissionReason", reason.swigValue());
                jsonObject.put("isFPOActive", APIAgent.fakePowerOffMode);
                LogHelper.logFormatted("VideoCallHandler", "videoCallDisconnected: " + jsonObject.toString());
                if (DeviceSpecificConfiguration.isRealWearDevice()) {
                    KodCamera2.currentOrientation = CameraOrientation.ENUM_UNKNOWN;
                    LogHelper.logFormatted("VideoCallHandler", "Setting Orientation to unknown for realwear device");
                }
                AudioController.getInstance().getCallController().onVideoCallDisconnected(jsonObject);
                if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                    UiRegistry.Companion.getInstance().getCallUiHandler().onVideoCallDisconnected();
                }
                CallHistory callHistory = (CallHistory) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE);
                // The end-of-call tone plays only outside PTT and only when the calls service
                // still lists calls.
                if (!AppState.inPttCall && !AppState.hasActivePttSession() && !callHistory.isEmpty()) {
                    DroidApiManager.getInstance().playInCallTones(-1L);
                }
                CallStateManager.getInstance().setActiveCall(false);
                AppState.videoRinging = false;
                // The loudness manager goes back to the idle call type only when enhanced audio or
                // audio mode switching is in use.
                if (((AudioLoudnessMgr.InstanceHolder) null).getInstance().getEnhanceAudioSupported() || FeatureFlags3.audioModeSwitchEnabled) {
                    ((AudioLoudnessMgr.InstanceHolder) null).getInstance().setPttCallStatus(AudioLoudnessMgr.idleCallType);
                }
                CallStateManager.getInstance().setHideSurfaceViewRequested(false);
                // The surface is unset before its reference is dropped, and camera and menu state
                // are cleared, so nothing from this call leaks into the next one.
                KodCamera2 videoSurfaceHolder = this.videoSurface;
                if (videoSurfaceHolder != null) {
                    videoSurfaceHolder.unsetSurfaceView();
                    this.videoSurface = null;
                }
                this.camera = null;
                VideoSourceList videoSourceList = this.videoSourceList;
                if (videoSourceList != null) {
                    if (videoSourceList.isPresented()) {
                        this.videoSourceList.dismissVideoSourceSelectionMenu();
                    }
                    this.videoSourceList = null;
                }
                // Every new call starts from "Back Camera", the same name applyCallResult uses for
                // a device-camera call.
                VideoSourceManager.getInstance().setActiveSource("Back Camera");
                // Resetting the status to UNKNOWN makes the mute, speaker and end-media requests
                // reject until a new floor change sets a transmitting state.
                this.transmissionStatus = KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_UNKNOWN;
                CallStateManager.getInstance().setTransmissionStatus(this.transmissionStatus);
                CallStateManager.getInstance().setVideoWindowSet(false);
                if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                    UiRegistry.Companion.getInstance().getCallUiHandler().resetVideoUi();
                }
                // This sets callId to -1, so code that runs after this point in the branch, and
                // later requests, no longer see the ended call's id.
                resetAppRestartData();
                // If a PTT call is still active, the sub display switches back to a PTT view that
                // shows the last talker, taken first from received and then from dialled call
                // data. If neither exists, the name is null.
                if (FeatureFlags3.hasSubLcd && AppState.subLcdActive && !FeatureFlags3.subLcdSuppressed && UiRegistry.Companion.getInstance().getSubLcdDisplay() != null) {
                    UiRegistry.Companion.getInstance().getSubLcdDisplay().setCallState(1);
                    if (CallStateManager.getInstance().isPttCallActive()) {
                        JSONArray receivedCallData = AppState.receivedCallData;
                        if (receivedCallData != null) {
                            lastTalkerName = receivedCallData.getJSONObject(0).getString("displayName");
                        } else {
                            JSONArray dialledCallData = AppState.dialledCallData;
                            if (dialledCallData != null) {
                                lastTalkerName = dialledCallData.getJSONObject(0).getString("displayName");
                            }
                        }
                        UiRegistry.Companion.getInstance().getSubLcdDisplay().setSoftKeyLabel(DroidApiManager.getContext().getString(StringResources.str_sub_lcd_end_call));
                        UiRegistry.Companion.getInstance().getSubLcdDisplay().setSubtitle("");
                        UiRegistry.Companion.getInstance().getSubLcdDisplay().setTitle(DroidApiManager.getContext().getString(StringResources.str_ptt_call));
                        UiRegistry.Companion.getInstance().getSubLcdDisplay().setTalkerLabel(DroidApiManager.getContext().getString(StringResources.str_idl_talker_name));
                        UiRegistry.Companion.getInstance().getSubLcdDisplay().setTalkerName(lastTalkerName);
                        UiRegistry.Companion.getInstance().getSubLcdDisplay().updateDisplay(1);
                    }
                }
                // The disconnect error appears when the screen is unlocked, or when the video
                // screen is visible and the ambient screen is unlocked. Reason codes 486 and 487
                // never show it, and it needs an error notifier to be registered.
                if ((!APIAgent.getOrCreateInstance().isScreenLocked() || CallStateManager.getInstance().isVideoScreenVisible() && !AmbientManager.getInstance().isLocked() || AmbientManager.getInstance().isLocked() && !APIAgent.getOrCreateInstance().isScreenLocked()) && reasonCode != 486 && reasonCode != 487 && UiRegistry.Companion.getInstance().getErrorNotifier() != null) {
                    UiRegistry.Companion.getInstance().getErrorNotifier().onError(PttErrorType.ENUM_VIDEO_CALL_DISCONNECTED);
                }
                // For one specific package and reason codes 200, 411 or 480, the end-call tone is
                // scheduled 300 ms later on the main thread. Removing any pending copy first
                // leaves at most one tone queued.
                if (this.context.getPackageName().equals("com.blink.ptt") && (reasonCode == 200 || reasonCode == 411 || reasonCode == 480)) {
                    this.mainHandler.removeCallbacks(this.endCallToneRunnable);
                    this.mainHandler.postDelayed(this.endCallToneRunnable, 300L);
                    LogHelper.logFormatted("VideoCallHandler", "handler video EndCallTone  played for examplecorp with 500ms post delay ");
                }
                // The PTX indicator stays visible only if the monitor state is not -1, PTX video
                // and auto-open are enabled, and a PTT call is active with none pending; in every
                // other case it is hidden.
                if (CallMonitor.getInstance().getState() != -1 && FeatureFlags3.ptxVideoEnabled && SettingsManager.getInstance().isPtxAutoOpenEnabled() && CallStateManager.getInstance().isPttCallActive() && !CallStateManager.getInstance().hasPendingPttCall()) {
                    UiRegistry.Companion.getInstance().setPtxIndicatorVisible(true);
                } else {
                    UiRegistry.Companion.getInstance().setPtxIndicatorVisible(false);
                }
            } else if (connectionType == ConnectionType.ENUM_DIALING) {
                // When dialing, the video-ringing flag is set and the ringing status for the JSON
                // layer is cleared; RINGING below does the opposite.
                AppState.videoRinging = true;
                CallStateManager.getInstance().setCallState(ActiveCallType.CALL_TYPE_VIDEO_RINGING, true);
                JsonObjectData.setVideoCallRingingStatus(false);
                if (((AudioLoudnessMgr.InstanceHolder) null).getInstance().getEnhanceAudioSupported() || DeviceSpecificConfiguration.usesVideoAudioMode()) {
                    ((AudioLoudnessMgr.InstanceHolder) null).getInstance().setPttCallStatus(AudioLoudnessMgr.videoCallType);
                }
            } else if (connectionType == ConnectionType.ENUM_RINGING) {
                AppState.videoRinging = false;
                JsonObjectData.setVideoCallRingingStatus(true);
                if (((AudioLoudnessMgr.InstanceHolder) null).getInstance().getEnhanceAudioSupported() || DeviceSpecificConfiguration.usesVideoAudioMode()) {
                    ((AudioLoudnessMgr.InstanceHolder) null).getInstance().setPttCallStatus(AudioLoudnessMgr.videoCallType);
                }
                // Only RINGING tells the controller and marks the call active; DIALING changes
                // only local state.
                AudioController.getInstance().getCallController().onVideoCallRinging(jsonObject);
                CallStateManager.getInstance().setActiveCall(true);
            } else if (connectionType == ConnectionType.ENUM_FLOOR_CHANGE) {
                // On a floor change the controller gets the new status first, and then
                // CallStateManager gets the previous local transmissionStatus; the per-status
                // branches below replace it. A null talker name is sent as "".
                LogHelper.logFormatted("VideoCallHandler", "ENUM_FLOOR_CHANGE: " + status.swigValue());
                jsonObject.put("userType", userState.getValue());
                jsonObject.put("transmissionStatus", status.swigValue());
                jsonObject.put("transmissionReason", reason.swigValue());
                jsonObject.put("callStatus", connectionType.getValue());
                String talkerInfo = "";
                if (talkerName != null) {
                    talkerInfo = talkerName;
                }
                jsonObject.put("talkerInfo", talkerInfo);
                LogHelper.logFormatted("VideoCallHandler", "------ KN_OnVideoCallStatusChangeCB updateVideoTransmissionStatus data %s--talker name is %s------------", jsonObject.toString(), talkerName);
                AudioController.getInstance().getCallController().onVideoTransmissionStatusChanged(jsonObject);
                CallStateManager.getInstance().setTransmissionStatus(this.transmissionStatus);
                JsonObjectData.setVideoTalkerInfo(talkerInfo);
                // Starting to send sets the status. The preview starts only if a camera was set
                // and a call UI exists; a pending share request shows the video screen once and is
                // cleared; supporting devices also send the TX orientation.
                if (status == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED) {
                    LogHelper.logFormatted("VideoCallHandler", "TX started set the preview");
                    this.transmissionStatus = status;
                    CallStateManager.getInstance().setTransmissionStatus(this.transmissionStatus);
                    if (this.camera != null && UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                        CallUiHandler callUiHandler = UiRegistry.Companion.getInstance().getCallUiHandler();
                        callUiHandler.setVideoWindowType(VideoWindowType.ENUM_VIDEO_WINDOW_PREVIEW);
                        callUiHandler.startVideoPreview();
                    }
                    if (CallStateManager.getInstance().isShareRequested()) {
                        if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                            UiRegistry.Companion.getInstance().getCallUiHandler().showVideoScreen();
                        }
                        CallStateManager.getInstance().setShareRequested(false);
                    }
                    if (DeviceSpecificConfiguration.supportsTxOrientation()) {
                        updateVideoTxOrientation();
                    }
                } else if (status == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_STARTED || status == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_INIT) {
                    LogHelper.logFormatted("VideoCallHandler", "RX started set the active call flag");
                    CallStateManager.getInstance().setActiveCall(true);
                    this.transmissionStatus = status;
                    CallStateManager.getInstance().setTransmissionStatus(this.transmissionStatus);
                    if (!CallStateManager.getInstance().isVideoAllowed()) {
                        if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                            UiRegistry.Companion.getInstance().getCallUiHandler().setVideoWindowType(VideoWindowType.ENUM_VIDEO_WINDOW_RENDER);
                        }
                        CallStateManager.getInstance().setVideoAllowed(true);
                    }
                    if (status == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_INIT) {
                        if (!CallStateManager.getInstance().isVideoViewShown() && UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                            UiRegistry.Companion.getInstance().getCallUiHandler().showVideoScreen();
                        }
                        if (CallStateManager.getInstance().isShareRequested()) {
                            if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                                UiRegistry.Companion.getInstance().getCallUiHandler().showVideoScreen();
                            }
                            CallStateManager.getInstance().setShareRequested(false);
                        }
                    }
                } else if (status == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_ENDED || status == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_ENDED || status == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_FLOOR_REVOKE) {
                    LogHelper.logFormatted("VideoCallHandler", "RX/TX Ended or KN_TRANSMISSION_FLOOR_REVOKE happened.");
                    this.transmissionStatus = status;
                    CallStateManager.getInstance().setTransmissionStatus(this.transmissionStatus);
                    if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                        UiRegistry.Companion.getInstance().getCallUiHandler().onTransmissionEnded();
                    }
                    if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                        UiRegistry.Companion.getInstance().getCallUiHandler().setStreamStopped(true);
                    }
                    AppManager.getInstance().releaseVideoSession();
                    CallStateManager.getInstance().setVideoAllowed(false);
                } else if (status == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_VIDEO_CALL_RECONNECTING) {
                    LogHelper.logFormatted("VideoCallHandler", "KN_TRANSMISSION_VIDEO_CALL_RECONNECTING.");
                    this.transmissionStatus = status;
                    CallStateManager.getInstance().setTransmissionStatus(this.transmissionStatus);
                    if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                        UiRegistry.Companion.getInstance().getCallUiHandler().setStreamStopped(true);
                    }
                    AppManager.getInstance().releaseVideoSession();
                    CallStateManager.getInstance().setVideoAllowed(false);
                    CallStateManager.getInstance().setShareRequested(true);
                    if (SettingsManager.getInstance().isReconnectToneEnabled()
                            && (DeviceSpecificConfiguration.usesReconnectToneRoute() && CallStateManager.getInstance().isReconnectToneRouteReady()
                            || !DeviceSpecificConfiguration.usesReconnectToneRoute() && !CallStateManager.getInstance().isReconnectToneMuted())) {
                        DeviceSpecificConfiguration.prepareReconnectTone();
                        DroidApiManager.getInstance().playInCallTones(4L);
                        AppState.reconnectTonePlayed = true;
                    }
                    try {
                        JSONObject reconnectData = new JSONObject();
                        reconnectData.put("videoCallId", videoCallId);
                        reconnectData.toString();
                    } catch (Exception e) {
                        LogHelper.logFormatted("VideoCallHandler", "Exception in reconnectingVideoCallCB " + e.getMessage());
                    }
                } else if (status == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_VIDEO_CALL_SESSION_REFRESH_IND) {
                    LogHelper.logFormatted("VideoCallHandler", "KN_TRANSMISSION_VIDEO_CALL_SESSION_REFRESH_IND");
                    this.transmissionStatus = status;
                    CallStateManager.getInstance().setTransmissionStatus(this.transmissionStatus);
                    CallStateManager.getInstance().setVideoWindowSet(false);
                } else if (status == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_STOPPING_TX) {
                    this.transmissionStatus = status;
                    CallStateManager.getInstance().setTransmissionStatus(this.transmissionStatus);
                    if (UiRegistry.Companion.getInstance().getCallUiHandler() != null) {
                        UiRegistry.Companion.getInstance().getCallUiHandler().setStreamStopped(true);
                    }
                }
            } else if (connectionType == ConnectionType.ENUM_RECONNECTING_CALL) {
                try {
                    JSONObject reconnectData = new JSONObject();
                    reconnectData.put("callId", videoCallId);
                    reconnectData.put("suppServCallType", "");
                    AudioController.getInstance().getActivityNotifier().onReconnectingCall(reconnectData);
                } catch (Exception e) {
                    LogHelper.logFormatted("VideoCallHandler", "Exception in reconnectingCallCB " + e.getMessage());
                }
            } else if (connectionType == ConnectionType.ENUM_CONNECTION_RESTORED) {
                try {
                    JSONObject reconnectData = new JSONObject();
                    reconnectData.put("callId", videoCallId);
                    if (FeatureFlags3.bearerInfoEnabled) {
                        reconnectData.put("bearerType", CallStateManager.getInstance().computeActiveBearer());
                    }
                    reconnectData.put("suppServCallType", "");
                    AudioController.getInstance().getActivityNotifier().onReconnectingComplete(reconnectData);
                } catch (Exception e) {
                    LogHelper.logFormatted("VideoCallHandler", "Exception in reconnectingCompleteCB " + e.getMessage());
                }
            }
        } catch (JSONException e) {
            LogHelper.logFormatted("VideoCallHandler", "---" + e.getMessage());
        } catch (Exception e) {
            LogHelper.logFormatted("VideoCallHandler", "Exception " + e.getMessage());
        }
        LogHelper.logFormatted("VideoCallHandler", "------ Exiting updateVideoCallStatus -----");
    }

    public long getCallId() {
        return this.callId;
    }

    /**
     * Only with camera-manager support: the SurfaceView's surface is handed to the engine as the
     * render window of the current call, and CallStateManager is marked, which a later session
     * refresh clears. Without that support nothing happens and the flag is left unchanged.
     */
    public void setVideoWindow(SurfaceView surfaceView) {
        if (FeatureFlags3.cameraManagerSupported) {
            LogHelper.logFormatted("VideoCallHandler", "Passing the SurfaceView handler to CDE. KN_setVideoWindow.");
            WindowHandle windowHandle = new WindowHandle();
            windowHandle.setWindow(surfaceView.getHolder().getSurface());
            CdeApi.KN_setVideoWindow((int) this.callId, KN_VIDEO_WINDOW_TYPE.MC_VIDEO_WINDOW_TYPE_RENDER, windowHandle);
            CallStateManager.getInstance().setVideoWindowSet(true);
        }
    }

    /**
     * The accept request runs on its own thread, and the engine is told whether a connected
     * external camera will provide video. A native failure is logged and returns silently. Success
     * records the start time, marks the call active, notifies the controller, updates the sub
     * display and, for answer mode 0, shows the video screen.
     */
    public void acceptVideoCall(final String videoCallId, final int answerMode) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
                    LogHelper.logFormatted("VideoCallHandler", "CDE onVideoCallAccepted - Long.decode(callId) : " + Long.decode(videoCallId));
                    LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.CALL_EVENT, LogHelper.TYPE_REQUEST, "CALLED onVideoCallAccepted");
                    // The last argument is 1 when an external camera exists and its connection
                    // state is CONNECTED, and 0 otherwise.
                    CdeApi.KN_AcceptVideoCall(Long.decode(videoCallId).longValue(), error, (ExternalCamera.getInstance() != null && ExternalCamera.getInstance().getConnectionState() == ExternalCamera.ConnectionState.CONNECTED) ? (short) 1 : (short) 0);
                    int errorCode = CdeApi.get_enum_KN_ERROR(error);
                    LogHelper.logFormattedP3("VideoCallHandler", "KN_AcceptVideoCall: " + errorCode);
                    LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_RESPONSE, "RETURNED onVideoCallAccepted--> errorCode:" + errorCode);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("videoCallId", videoCallId);
                    if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS) {
                        LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_FAILURE, LogHelper.TYPE_RESPONSE, "RETURNED onVideoCallAccepted--> errorCode:" + errorCode);
                        return;
                    }
                    AppState.videoCallStartTime = System.currentTimeMillis();
                    CallStateManager.getInstance().setActiveCall(true);
                    // Accepted status is recorded only with last-call info enabled and the screen
                    // unlocked.
                    if (FeatureFlags3.lastCallInfoEnabled && !APIAgent.getOrCreateInstance().isScreenLocked()) {
                        CallStateManager.getInstance().setVideoCallAccepted(true);
                    }
                    LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_RESPONSE, "RETURNED onVideoCallAccepted--> errorCode:" + errorCode);
                    AudioController.getInstance().getCallController().onVideoCallAccepted(jsonObject);
                    if (FeatureFlags3.hasSubLcd && AppState.subLcdActive && UiRegistry.Companion.getInstance().getSubLcdDisplay() != null) {
                        UiRegistry.Companion.getInstance().getSubLcdDisplay().setSoftKeyLabel(DroidApiManager.getContext().getString(StringResources.str_sub_lcd_end_call));
                        UiRegistry.Companion.getInstance().getSubLcdDisplay().setSubtitle("");
                        UiRegistry.Companion.getInstance().getSubLcdDisplay().updateDisplay(1);
                    }
                    if (answerMode != 0 || UiRegistry.Companion.getInstance().getCallUiHandler() == null) {
                        return;
                    }
                    UiRegistry.Companion.getInstance().getCallUiHandler().showVideoScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Answer mode 0, or no external camera whose network state is CONNECTED, starts the accept
        // at once. Otherwise the thread goes to the external camera, which decides when to run it.
        if (answerMode == 0 || ExternalCamera.getInstance() == null || ExternalCamera.getInstance().getNetworkState() != ExternalCamera.ConnectionState.CONNECTED) {
            thread.start();
        } else {
            ExternalCamera.getInstance().acceptIncomingPullRequest(thread);
        }
    }

    /**
     * Rejects by decoded id; the result is only logged and no state is changed here. A null id
     * does nothing.
     */
    public void declineVideoCall(String videoCallId) {
        if (videoCallId != null) {
            try {
                SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
                LogHelper.logFormatted("VideoCallHandler", "CDE onVideoCallDeclined - Long.decode(callId) : " + Long.decode(videoCallId));
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.CALL_EVENT, LogHelper.TYPE_REQUEST, "CALLED onVideoCallDeclined");
                CdeApi.KN_RejectVideoCall(Long.decode(videoCallId).longValue(), error);
                int errorCode = CdeApi.get_enum_KN_ERROR(error);
                LogHelper.logFormattedP3("VideoCallHandler", "onVideoCallDeclined: " + errorCode);
                LogHelper.logLogAla(LogHelper.SOURCE_CLIENT, LogHelper.RESULT_SUCCESS, LogHelper.TYPE_RESPONSE, "RETURNED onVideoCallDeclined--> errorCode:" + errorCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears pending calls, stores the pull-request JSON and, if it was built, marks video
     * ringing, stops the audio recorder, sets the loudness mode and notifies the controller.
     * Unlike handleIncomingVideoCall2, it leaves callId unchanged. The sub display and the
     * external camera, given true for a pull request, are told whether or not the JSON was built.
     */
    public void handleIncomingVideoPullRequest(String originator, String displayName, String groupId, long videoCallId, CallType callType, String participants, KN_MCVDEO_PRIV_ANSWER_MODE answerMode) {
        LogHelper.logFormatted("VideoCallHandler", "Enering handleIncomingVideoPullRequest");
        CallsHandler.getCallsManager().clearCalls();
        if ((AppState.incomingVideoCallData = JsonObjectData.getVideoCallJsonStored(originator, displayName, groupId, videoCallId, callType, participants, answerMode)) != null) {
            AppState.videoRinging = true;
            CallStateManager.getInstance().setCallState(ActiveCallType.CALL_TYPE_VIDEO_RINGING, true);
            if (AppState.videoRinging) {
                AudioController.getInstance().stopAudioRecorder();
                AppState.audioRecorderActive = false;
            }
            if (((AudioLoudnessMgr.InstanceHolder) null).getInstance().getEnhanceAudioSupported() || DeviceSpecificConfiguration.usesVideoAudioMode()) {
                ((AudioLoudnessMgr.InstanceHolder) null).getInstance().setPttCallStatus(AudioLoudnessMgr.videoCallType);
            }
            LogHelper.logLogAla(LogHelper.SOURCE_RECEIVER, LogHelper.EVENT_RECEIVED, LogHelper.TYPE_NOTIFICATION, "CALLED RECEIVER_VIDEO_PULL_REQUEST");
            AudioController.getInstance().getCallController().onIncomingVideoPullRequest(AppState.incomingVideoCallData);
            // Vibrates for 1000 ms when vibration is enabled and either the audio profile is not
            // the silent mode or the orientation mode is 2.
            if (SettingsManager.getInstance().isVibrateEnabled() && (!APIAgent.getOrCreateInstance().getAudioProfile().equals(silentAudioMode) || AppState.getInstance().getOrientationMode() == 2)) {
                DroidApiManager.getInstance().vibrate(1000);
            }
        }
        if (FeatureFlags3.hasSubLcd && AppState.subLcdActive && !FeatureFlags3.subLcdSuppressed && UiRegistry.Companion.getInstance().getSubLcdDisplay() != null) {
            UiRegistry.Companion.getInstance().getSubLcdDisplay().showIncomingPullRequest(originator);
        }
        if (ExternalCamera.getInstance() != null) {
            ExternalCamera.getInstance().handleIncomingVideoCall(videoCallId, true);
        }
    }

    @Override
    public void handleIncomingVideoCall2(String originator, String displayName, String groupId, long videoCallId, CallType callType, String participants, KN_MCVDEO_PRIV_ANSWER_MODE answerMode) {
        CallsHandler.getCallsManager().clearCalls();
        AppState.incomingVideoCallReceived = true;
        JSONArray incomingCallData = AppState.incomingVideoCallData = JsonObjectData.getIncomingVideoCallJson(originator, displayName, groupId, videoCallId, callType, participants, answerMode);
        this.callId = videoCallId;
        if (incomingCallData != null) {
            AppState.videoRinging = true;
            CallStateManager.getInstance().setCallState(ActiveCallType.CALL_TYPE_VIDEO_RINGING, true);
            if (AppState.videoRinging) {
                AudioController.getInstance().stopAudioRecorder();
                AppState.audioRecorderActive = false;
            }
            if (((AudioLoudnessMgr.InstanceHolder) null).getInstance().getEnhanceAudioSupported() || DeviceSpecificConfiguration.usesVideoAudioMode()) {
                ((AudioLoudnessMgr.InstanceHolder) null).getInstance().setPttCallStatus(AudioLoudnessMgr.videoCallType);
            }
            LogHelper.logLogAla(LogHelper.SOURCE_RECEIVER, LogHelper.EVENT_RECEIVED, LogHelper.TYPE_NOTIFICATION, "CALLED RECEIVER_VIDEO_CALL_INCOMING. callId:" + this.callId);
            AudioController.getInstance().getCallController().onIncomingVideoCall(AppState.incomingVideoCallData);
        }
        if (FeatureFlags3.hasSubLcd && AppState.subLcdActive && !FeatureFlags3.subLcdSuppressed && UiRegistry.Companion.getInstance().getSubLcdDisplay() != null) {
            UiRegistry.Companion.getInstance().getSubLcdDisplay().showIncomingCall(callType, originator);
        }
        if (ExternalCamera.getInstance() != null) {
            ExternalCamera.getInstance().handleIncomingVideoCall(videoCallId, false);
        }
    }

    /**
     * Its value is used by the preview and restart methods and by the TX_STARTED preview check;
     * the disconnect path nulls it.
     */
    public void setCamera(KodCameraInterface kodCameraInterface) {
        this.camera = kodCameraInterface;
    }

    /**
     * Sends 1 or 0 to the engine and only logs the resulting error code; nothing is stored
     * locally.
     */
    public void setVideoStatsEnabled(boolean enabled) {
        try {
            LogHelper.logFormatted("VideoCallHandler", "Entering setVideoStatsEnabled. :" + enabled);
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            CdeApi.KN_EnableStatsForVideoCall((short) (enabled ? 1 : 0), error);
            LogHelper.logFormatted("VideoCallHandler", "setVideoStatsEnabled. error code: " + CdeApi.get_enum_KN_ERROR(error));
        } catch (Exception e) {
            LogHelper.logFormatted("VideoCallHandler", "Exception while setting the audio mode" + e.getMessage());
        }
    }

    /**
     * Updates only when forced or when an earlier update failed. A failure leaves the flag set so
     * a later unforced call retries, and a success clears it. For example, force false with
     * nothing pending returns at once.
     */
    public void updateBwcFs(boolean force) {
        if (!force && !this.bwcUpdatePending) {
            return;
        }
        if (!BwcFsUpdater.getInstance().update()) {
            LogHelper.logFormatted("VideoCallHandler", "BWC FS failed to update");
            this.bwcUpdatePending = true;
            return;
        }
        LogHelper.logFormatted("VideoCallHandler", "BWC FS successfully updated");
        this.bwcUpdatePending = false;
    }

    // Static helpers used by the anonymous callbacks to reach this handler.
    public static void startAdhocGroupVideoCallWithParticipantsFor(VideoCallHandler handler, String[] members, int callMode, String displayName, JSONArray participants) {
        handler.startAdhocGroupVideoCallWithParticipants(members, callMode, displayName, participants);
    }

    public static void startAdhocVideoCallFor(VideoCallHandler handler, String[] members, int callMode, String displayName) {
        handler.startAdhocGroupVideoCall(members, callMode, displayName);
    }

    public static void startGroupVideoCallFor(VideoCallHandler handler, String groupId, String displayName, int callMode) {
        handler.startGroupVideoCall(groupId, displayName, callMode);
    }

    public static void startPrivateVideoCallFor(VideoCallHandler handler, String mdn, String displayName, int callMode) {
        handler.startPrivateVideoCall(mdn, displayName, callMode);
    }

    public static boolean applyCallResultFor(VideoCallHandler handler, CallStarter callStarter, boolean externalCamera) {
        return handler.applyCallResult(callStarter, externalCamera);
    }

    /**
     * Returns the value it was given, not the earlier flag.
     */
    public static boolean setCameraUnavailableFor(VideoCallHandler handler, boolean cameraUnavailable) {
        handler.cameraUnavailable = cameraUnavailable;
        return cameraUnavailable;
    }

    public static CallsPlugin getCallInterfaceFor(VideoCallHandler handler) {
        return handler.getCallInterface();
    }

    /**
     * Reads the field directly, so it returns -1 when no call is set.
     */
    public static long getCallIdFor(VideoCallHandler handler) {
        return handler.callId;
    }

    public static VideoSourceList getVideoSourceListFor(VideoCallHandler handler) {
        return handler.videoSourceList;
    }

    public static int getCameraIndex(String cameraName) {
        return mapCameraNameToIndex(cameraName);
    }

    public static Context getContextFor(VideoCallHandler handler) {
        return handler.context;
    }

    public static void switchCameraIndexFor(VideoCallHandler handler, int videoCallId, int cameraIndex) {
        handler.switchCameraIndex(videoCallId, cameraIndex);
    }

    /**
     * Ignores a repeated selection. A switch to or from None forces a BWC FS update first, for
     * example Undefined to None; a switch between two other types does not. On a new thread, None
     * releases the current external camera, while the two listed types each build a new camera
     * object; any other value builds nothing.
     */
    public void setUserSelectedExtCamera(final ExternalCameraType externalCameraType) {
        LogHelper.logFormatted("VideoCallHandler", "setUserSelectedExtCam: " + externalCameraType);
        if (this.userSelectedExtCamera != externalCameraType) {
            if (this.userSelectedExtCamera == ExternalCameraType.None || externalCameraType == ExternalCameraType.None) {
                updateBwcFs(true);
            }
            this.userSelectedExtCamera = externalCameraType;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (externalCameraType == ExternalCameraType.None) {
                        if (ExternalCamera.getInstance() != null) {
                            ExternalCamera.getInstance().release();
                        }
                    } else if (externalCameraType == ExternalCameraType.Edesix) {
                        new EdesixCamera(VideoCallHandler.getContextFor(VideoCallHandler.this));
                    } else if (externalCameraType == ExternalCameraType.WatchGuard) {
                        new wgv300();
                    }
                }
            }).start();
        }
    }

    /**
     * The native switch runs on a new thread and is fire-and-forget; no result or error comes back
     * to the caller.
     */
    public final void switchCameraIndex(final int videoCallId, final int cameraIndex) {
        Runnable switchTask = new Runnable() {
            @Override
            public void run() {
                CdeApi.KN_SwitchCamera(videoCallId, cameraIndex);
            }
        };
        new Thread(switchTask).start();
    }

    /**
     * Setting null is allowed, but unsetPreviewIfTransmitting then fails during transmission.
     */
    public void setVideoSurface(KodCamera2 videoSurfaceHolder) {
        this.videoSurface = videoSurfaceHolder;
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null turns notification off.
     */
    public void setCallStatusListener(CallStatusListener callStatusListener) {
        this.callStatusListener = callStatusListener;
    }

    /**
     * start2 returns the new call id as a string that Long.decode can read, or null on failure;
     * applyCallResult treats null as a failed start.
     */
    public interface CallStarter {
        String start2(Boolean externalCamera);
    }

    /**
     * Called after updateVideoCallStatus has run, with the boxed id and the connection type of the
     * native event.
     */
    public interface CallStatusListener {
        void onCallStatusChanged(Long videoCallId, ConnectionType connectionType);
    }

}
