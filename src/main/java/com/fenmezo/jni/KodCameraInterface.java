package com.fenmezo.jni;

import android.view.SurfaceView;

import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS;

import obfuscated.CameraController;
import obfuscated.LogHelper;
import obfuscated.ServiceType;
import obfuscated.CallStateManager;
import obfuscated.ServiceRegistry;
import obfuscated.LifecycleApiBridge;

/**
 * {@code KodCameraInterface} serves as a JNI bridge between native camera logic and Java/Kotlin service layers.
 * <p>
 * Supports:
 * - Standard camera and external camera service types
 * - Frame processing via native methods
 * - Preview control and resolution adjustment
 */

public class KodCameraInterface {
    /**
     * Stays null when the registry has no service of the requested type. Start and Stop check for
     * this; the other methods call it directly and would throw NullPointerException.
     */
    public CameraController camera = null;
    public final String logTag = "KodCameraInterface";

    /**
     * Initializes the camera interface with specified parameters and sets up the SurfaceView.
     */
    public KodCameraInterface(
            int cameraId,
            int width,
            int height,
            int previewFormat,
            int photoFormat,
            long userData,
            SurfaceView surfaceView
    ) {
        // The format arguments are passed in a different order from the labels: photoFormat fills
        // the fps slot and previewFormat fills the format slot.
        LogHelper.log(logTag, "Entering constructor of KodCameraInterface width is %d and height is %d and fps is %d and format is %d", width, height, photoFormat, previewFormat);

        ServiceType serviceType;

        // A camera id of 99 selects the external camera service; every other id selects the
        // standard one.
        if (cameraId == 99)
            serviceType = ServiceType.ENUM_EXT_CAMERA_INTERFACE;
        else
            serviceType = ServiceType.ENUM_CAMERA_INTERFACE;

        ServiceRegistry serviceObject = ServiceRegistry.getInstance(); // Singleton

        camera = (CameraController) serviceObject.getService(serviceType);

        // Returning early leaves the object built with no camera attached.
        if (camera == null) {
            LogHelper.log(logTag, "KodCamera object not found");
            return;
        }

        // Registers this instance before the data is passed on, so the controller can call back
        // into it.
        camera.setKodCameraInterfaceInstance(this);

        // Use the parameters received directly from the JNI layer
        camera.setCameraSpecificData(cameraId, width, height, previewFormat, photoFormat, userData, surfaceView);
    }

    /**
     * JNI method to push individual frames to the native layer.
     */
    public native void PushFrame(byte[] data, int size, long userData);

    /**
     * JNI method to push frames in passthrough mode.
     */
    public native void PushFramePassthrough(byte[] data, int size, long userData);

    public static int onDecoderResolutionChange(int width, int height) {
        LogHelper.log("KodCameraInterface", "Entering onDecoderResolutionChange. width and height is %d and %d", width, height);

        // The height goes to the video offset and the width to the video quality.
        CallStateManager.getInstance().setVideoOffset(height);
        CallStateManager.getInstance().setVideoQuality(width);

        // Refresh the camera view while receiving video, since the resolution is now known
        if (CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_INIT || CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_RX_STARTED)
            if (LifecycleApiBridge.Companion.getInstance().getCameraView() != null)
                LifecycleApiBridge.Companion.getInstance().getCameraView().refresh();


        // Always reports 1, whatever the transmission state.
        return 1;
    }

    /**
     * Starts the camera, only if the video call is active.
     */
    public int Start() {
        LogHelper.log(logTag, "Inside start");

        // Returns 0 without touching the camera or the view when no video call is active.
        if (!CallStateManager.getInstance().isVideoCallActive()) {
            LogHelper.log(logTag, "Video call is not active.. So returning");
            return 0;
        }

        int result = 0;
        try {
            if (camera != null)
                result = camera.Start();
        } catch (Exception e) {
            LogHelper.log(logTag, "Exception in Strat:" + e.getMessage());
        }

        // The view is refreshed even when starting threw or camera is null.
        if (LifecycleApiBridge.Companion.getInstance().getCameraView() != null)
            LifecycleApiBridge.Companion.getInstance().getCameraView().refresh();

        return result;
    }

    /**
     * Stops the camera.
     */
    public void Stop() {
        LogHelper.log(logTag, "Entering stop camera");

        if (camera != null)
            camera.Stop();
    }

    /**
     * Switches camera device and updates UI if needed.
     */
    public int SwitchDevice(int deviceId) {
        // The method returns 0 both on failure and when the controller itself returns 0.
        int result = 0;

        try {
            result = camera.SwitchDevice(deviceId);

            if (LifecycleApiBridge.Companion.getInstance().getCameraView() != null)
                LifecycleApiBridge.Companion.getInstance().getCameraView().refresh();
        } catch (Exception e) {
            LogHelper.log(logTag, "Exception in SwitchDevice: %s", e.getMessage());
            // A null camera ends up here as a NullPointerException and is reported as 0.
            return 0;
        }

        return result;
    }

    /**
     * Restarts the entire camera instance.
     */
    public void restartCamera() {
        camera.restartCamera();
    }

    /**
     * Restarts just the camera preview.
     */
    public void restartPreview() {
        camera.restartPreview();
    }

    /**
     * Returns the underlying camera class name.
     */
    public String getCameraClassName() {
        return camera.getClass().getSimpleName();
    }

    /**
     * Applies camera parameters and updates UI if needed.
     */
    public int setParameters(int previewFormat, int photoFormat, int photoWidth, int photoHeight) {
        // The format arguments are shifted against the labels: "width" prints photoFormat,
        // "height" photoWidth and "fps" photoHeight.
        LogHelper.log(logTag, "Entering setParameters width is %d and height is %d and fps is %d", photoFormat, photoWidth, photoHeight);

        // Not wrapped in a try block, so exceptions from the controller reach the caller.
        int result = camera.setParameters(previewFormat, photoFormat, photoWidth, photoHeight);

        if (LifecycleApiBridge.Companion.getInstance().getCameraView() != null)
            LifecycleApiBridge.Companion.getInstance().getCameraView().refresh();

        return result;
    }

    /**
     * Sets the camera display orientation.
     */
    public void setPreviewOrientation() {
        camera.setDisplayOrientation();
    }

    /**
     * Unsets currently assigned SurfaceView from the camera.
     */
    public void unsetSurfaceView() {
        camera.unsetSurfaceView();
    }

    /**
     * Callback for preview frames; forwards raw frame data to native layer.
     *
     * @param pData  Byte array containing the raw frame data.
     * @param pSize  Size of the raw frame data.
     * @param pData2 Timestamp associated with the frame.
     */
    public void onPreviewFrame(byte[] pData, int pSize, long pData2) {
        // Hands the frame to native code through PushFrame, never through the passthrough method.
        // The third argument is sent as the native userData.
        PushFrame(pData, pSize, pData2);
    }
}
