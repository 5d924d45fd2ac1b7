/*
 * Drives a camera2 device for three jobs: a live preview, MP4 recording through MediaRecorder, and
 * single JPEG stills delivered by an ImageReader. openCamera picks a camera and its sizes, then
 * opens it asynchronously; mStateCallback starts the preview, startRecordingVideo rebuilds the
 * session with the recorder surface, and takePicture leads to captureStillPicture, whose image
 * reaches ImageSaver, which writes it and closes the camera. The static
 * GlobalSettingsAgent.useCaptureFile flag switches between the photo session (preview plus image
 * reader, watched by mCaptureCallback) and the video session (preview only). State is shared
 * through mutable fields such as mCameraDevice, mPreviewSession, mPreviewRequestBuilder and
 * mFlashMode, and a one-permit semaphore orders opening against closing. Camera callbacks run on
 * the handler from startBackgroundThread, so that thread must be started before openCamera.
 */
package obfuscated;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Serves as one shared recorder reached through getInstance; most fields are public and are
 * touched both by camera callbacks on the background handler and by calls from the UI thread, and
 * only opening and closing are serialised, by mCameraOpenCloseLock.
 */
public class Camera2VideoRecorder {

    /**
     * Camera state: Showing camera preview.
     */
    private static final int STATE_PREVIEW = 0;
    /**
     * Steps of the still-capture state machine in mCaptureCallback.processResult:
     * runPrecaptureSequence moves to WAITING_PRECAPTURE, processResult advances through
     * WAITING_NON_PRECAPTURE to PICTURE_TAKEN, and unlockFocus returns to PREVIEW.
     */
    private static final int STATE_WAITING_LOCK = 1;
    private static final int STATE_WAITING_PRECAPTURE = 2;
    private static final int STATE_WAITING_NON_PRECAPTURE = 3;
    private static final int STATE_PICTURE_TAKEN = 4;
    /**
     * Sensor mounting angles that setUpMediaRecorder2 switches on to pick a rotation table; any
     * other angle leaves the recorder's orientation hint unset.
     */
    private static final int SENSOR_ORIENTATION_DEFAULT_DEGREES = 90;
    private static final int SENSOR_ORIENTATION_INVERSE_DEGREES = 270;
    /**
     * Maps display rotation to the recorder orientation hint for a sensor mounted at 90 degrees;
     * getJpegOrientation also reads it. Example: ROTATION_0 gives 90 and ROTATION_90 gives 0.
     */
    public static final SparseIntArray DEFAULT_ORIENTATIONS = new SparseIntArray();
    /**
     * Same mapping for a sensor mounted at 270 degrees, each entry 180 away from
     * DEFAULT_ORIENTATIONS: ROTATION_0 gives 270.
     */
    public static final SparseIntArray INVERSE_ORIENTATIONS = new SparseIntArray();
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    public static Camera2VideoRecorder instance;
    /**
     * Tag for the {@link Log}.
     */
    public static String TAG = "Video_Recording";
    /**
     * Set in setUpMediaRecorder2 to the output file just configured for the recorder, so it names
     * the newest recording.
     */
    public static File lastVideoFile;
    /**
     * Static, so shared by every instance; it becomes true only after mMediaRecorder.start()
     * succeeds and is cleared on stop, on any start failure and when the size cap is reached.
     * stopRecordingVideo calls stop() only while it is true.
     */
    public static boolean mIsRecordingVideo = false;

    static {
        // Values are the degrees passed to setOrientationHint for each Surface rotation constant.
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_0, 90);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_90, 0);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_180, 270);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_270, 180);

        INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, 270);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, 90);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0);
    }

    /**
     * Settings object that keeps the selected camera id between opens; openCamera reads it to skip
     * the lens search and stores the id it opens.
     */
    public GlobalSettingsAgent mSettings = GlobalSettingsAgent.getInstance();
    public boolean mEnabled = true;
    /**
     * Guards opening and closing of the camera.
     */
    public Semaphore mCameraOpenCloseLock = new Semaphore(1);
    /**
     * Need to track the camera id that front, and back
     */
    public boolean mUseBackCamera = false;
    /**
     * Upper bound for the preview size.
     */
    public SmartSize mDefaultPreviewSize = new SmartSize(1920, 1080);
    /**
     * Photo output target: takePicture assigns it before each capture and mImageAvailableListener
     * reads it when the JPEG arrives, so it must be set before the image reaches the reader.
     */
    public File mFile;
    /**
     * Non-null from onOpened until closeCamera, onDisconnected or handleCameraError; startPreview,
     * updatePreview and captureStillPicture return early when it is null.
     */
    public CameraDevice mCameraDevice;
    /**
     * Thread and handler made by startBackgroundThread; camera opening, most session callbacks,
     * image callbacks and ImageSaver runs are delivered here.
     */
    public HandlerThread mBackgroundThread;
    public Handler mBackgroundHandler;
    /**
     * Single-image JPEG reader created in openCamera; its surface is the still-capture target in
     * the photo session.
     */
    public ImageReader mImageReader;
    /**
     * Absolute path of the current MP4, regenerated by generateVideoFilePath on every recorder
     * setup.
     */
    public String mNextVideoAbsolutePath;
    /**
     * One builder shared by preview, recording and precapture: startPreview and
     * startRecordingVideo replace it, while takePicture, toggleFlash, runPrecaptureSequence and
     * unlockFocus edit the current one in place, so keys set by one step persist into every later
     * request built from it.
     */
    public CaptureRequest.Builder mPreviewRequestBuilder;
    /**
     * Last built photo-preview request, rebuilt whenever flash keys change so the repeating
     * request picks them up.
     */
    public CaptureRequest mPreviewRequest;
    /**
     * Current step of the capture state machine; processResult reads and advances it,
     * runPrecaptureSequence and unlockFocus set it directly.
     */
    public int mState = STATE_PREVIEW;
    /**
     * Recorder size from chooseVideoSize; it is also the aspect-ratio target for chooseOptimalSize
     * and the JPEG reader size outside video-active mode.
     */
    public Size mVideoSize;
    /**
     * Created in openCamera or setUpMediaRecorder2 and set to null after reset or release, so the
     * next setup builds a fresh one.
     */
    public MediaRecorder mMediaRecorder;
    /**
     * Characteristics of the camera chosen in openCamera; isFlashSupported and toggleFlash read
     * it, so they need openCamera to have run.
     */
    public CameraCharacteristics mCharacteristics;
    /**
     * Callbacks for manager.openCamera; onOpened and onDisconnected return the permit directly and
     * onError returns it through handleCameraError.
     */
    public CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            LogHelper.log(TAG, "mStateCallback onOpened : " + cameraDevice);

            // This method is called when the camera is opened.  We start camera preview here.
            mCameraDevice = cameraDevice;

            // The preview session is requested before the permit is released, so a closeCamera
            // blocked on the lock cannot close the device while that request is being made.
            startPreview();
            mCameraOpenCloseLock.release();
            LifecycleApiBridge.Companion.getInstance().configureTransform(0, 0, true);
            ((Activity) DroidApiManager.getInstance().getAgentContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread because it changes the view; mPreviewSize was set in
                    // openCamera before the device was opened.
                    LifecycleApiBridge.Companion.getInstance().setAspectRatio(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                }
            });
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            LogHelper.log(TAG, "mStateCallback onDisconnected");
            mCameraOpenCloseLock.release();
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            LogHelper.log(TAG, "mStateCallback onErrorerror code " + error);
            try {
                // Error handling sits in its own try so an exception from it is only logged and
                // never escapes into the framework callback.
                handleCameraError(cameraDevice, error);
            } catch (Exception exception) {
                LogHelper.log(TAG, "Exception onError" + exception.getMessage());
            }
        }
    };
    /**
     * User flash choice stored as one of three CONTROL_AE_MODE constants: OFF, ON or
     * ON_AUTO_FLASH. applyFlashToRequest turns it into request keys and applyFlashMode into a
     * button label; any other value makes both throw IllegalStateException.
     */
    public int mFlashMode = CameraMetadata.CONTROL_AE_MODE_OFF;
    @Nullable
    public Integer mSensorOrientation;

    /**
     * Preview buffer size chosen in openCamera; it is also the recorder size in video-active mode
     * or on the RG440 and IS440 models.
     */
    public Size mPreviewSize;
    /**
     * Active capture session, null after closePreviewSession; takePicture, toggleFlash and the
     * capture helpers call it directly.
     */
    public CameraCaptureSession mPreviewSession;
    public Surface mPreviewSurface;
    public int mRetryCount = 0;
    public int mMaxRetries = 3;
    public int mMaxPrecaptureRetries = 2;

    //it will be used at capture time
    public int mCaptureTimeAeState;
    /**
     * Latest CONTROL_AE_STATE seen by mCaptureCallback, null until the first result; takePicture
     * copies it into mCaptureTimeAeState so later steps use one fixed value.
     */
    public Integer mAeState;

    /**
     * The first call constructs the recorder; every later call returns that same object.
     */
    public static Camera2VideoRecorder getInstance() {
        if (instance == null) {
            instance = new Camera2VideoRecorder();
        }
        return instance;
    }

    /**
     * Picks the first 4:3 size that is at most 1080 wide, otherwise the last one.
     */
    public static Size chooseVideoSize(Size[] choices) {
        // Integer test for 4:3: height*4/3 must equal the width exactly. Example: 1024x768 gives
        // 768*4/3 = 1024 and 1024 <= 1080, so it is taken; 1440x1080 matches the ratio but is
        // wider than 1080 and is skipped. The first match in array order wins, not the largest.
        for (Size size : choices) {
            if (size.getWidth() == size.getHeight() * 4 / 3 && size.getWidth() <= 1080) {
                return size;
            }
        }
        LogHelper.log(TAG, "Couldn't find any suitable video size");
        // The fallback is the last array entry whatever its ratio; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        return choices[choices.length - 1];
    }

    /**
     * Picks the smallest size with the given aspect ratio that is at least the given width and height.
     */
    public static Size chooseOptimalSize(Size[] choices, int width, int height, Size aspectRatio) {
        // Keeps sizes whose height equals width*ratioHeight/ratioWidth in integer arithmetic and
        // that cover both requested sides. Example with ratio 640x480 and a 800x600 request:
        // 1024x768 passes (1024*480/640 = 768), as does 1280x960, and Collections.min by area
        // returns 1024x768.
        List<Size> bigEnough = new ArrayList<>();
        int ratioWidth = aspectRatio.getWidth();
        int ratioHeight = aspectRatio.getHeight();
        for (Size option : choices) {
            if (option.getHeight() == option.getWidth() * ratioHeight / ratioWidth && option.getWidth() >= width
                    && option.getHeight() >= height) {
                bigEnough.add(option);
            }
        }
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new CompareSizesByArea());
        }
        Log.e(TAG, "Couldn't find any suitable preview size");
        // With no match the first offered size is returned, ignoring ratio and minimum; an empty
        // array throws here.
        return choices[0];
    }

    /**
     * Deletes the last output: the photo file when useCaptureFile is set, otherwise the recording
     * at mNextVideoAbsolutePath. A null file or path raises NullPointerException, which the catch
     * logs.
     */
    public void deleteFile() {
        try {
            if(GlobalSettingsAgent.useCaptureFile) {
                if (mFile.exists()) {
                    boolean isFileDeleted = mFile.delete();
                    LogHelper.log(TAG, "isFileDeleted=>  " + isFileDeleted);
                } else {
                    LogHelper.log(TAG, "deleteFile => File is not exist");
                }
            } else {
                File file = new File(mNextVideoAbsolutePath);
                if (file.exists()) {
                    boolean isFileDeleted = file.delete();
                    LogHelper.log(TAG, "isFileDeleted=>  " + isFileDeleted);
                } else {
                    LogHelper.log(TAG, "deleteFile => File is not exist");
                }
            }
        } catch (Exception exception) {
            LogHelper.log(TAG, "error in deleteFile " + exception.getMessage());
        }
    }

    /**
     * Sets up member variables related to camera.
     */
    public void openCamera(int width, int height) {
        // Chooses a camera, reads its characteristics, picks video, preview and JPEG sizes, then
        // opens the device asynchronously. The permit taken here stays held until mStateCallback
        // answers; the early returns and the caught access and null-pointer exceptions release it,
        // while the timeout and interrupt paths never held one.
        try {
            LogHelper.log(TAG, "Inside openCamera");

            CameraManager manager = (CameraManager) DroidApiManager.getContext().getSystemService(Context.CAMERA_SERVICE);

            // Waits up to 2500 ms for the permit; the timeout's RuntimeException is not one of the
            // caught types, so it reaches the caller.
            if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                LogHelper.log(TAG, "Time out exception.");
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }

            String cameraId = null;
            CallUiHandler callUiHandler = LifecycleApiBridge.Companion.getInstance().getCameraView();

            // A saved id is reused as it is and only its facing is read to update the UI and
            // mUseBackCamera; the lens search below runs only when no id has been saved.
            if (mSettings.getSelectedCameraId() != null) {
                // use the previously selected camera id
                cameraId = mSettings.getSelectedCameraId();

                mCharacteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = mCharacteristics.get(CameraCharacteristics.LENS_FACING);
                // LENS_FACING is compared after unboxing. A null value throws
                // NullPointerException, which the catch below logs before releasing the permit.
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    if (callUiHandler != null)
                        callUiHandler.setCameraFacing(true);
                    mUseBackCamera = false;
                } else {
                    if (callUiHandler != null)
                        callUiHandler.setCameraFacing(false);
                    mUseBackCamera = true;
                }
            } else {
                // Without a saved id the loop looks for the facing opposite to mUseBackCamera and
                // then flips the flag to match. Example: with the flag false it stops at the first
                // back lens and sets it true. If no lens matches, cameraId ends as the last id in
                // the list. The UI facing hint is set on every pass, before the lens is checked.
                for (int i = 0; i < manager.getCameraIdList().length; i++) {
                    cameraId = manager.getCameraIdList()[i];
                    mCharacteristics = manager.getCameraCharacteristics(cameraId);
                    Integer facing = mCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    if (facing == null) {
                        LogHelper.log(TAG, "Lens facing is null");
                        // Returning here skips openCamera entirely, so the permit taken above is
                        // released first.
                        mCameraOpenCloseLock.release();
                        return;
                    }
                    if (mUseBackCamera) {
                        if (callUiHandler != null) {
                            callUiHandler.setCameraFacing(true);
                        }
                        if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                            LogHelper.log(TAG, "Front camera opened.");
                            mUseBackCamera = false;
                            break;
                        } else
                            LogHelper.log(TAG, "Not opening front camera");
                    } else {
                        if (callUiHandler != null) {
                            callUiHandler.setCameraFacing(false);
                        }
                        if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                            LogHelper.log(TAG, "Back camera opened.");
                            mUseBackCamera = true;
                            break;
                        } else
                            LogHelper.log(TAG, "Not opening back camera");
                    }
                }
            }

            // Zoom limit and flash support are pushed to the UI before sizes are chosen, both read
            // from the chosen camera's characteristics.
            Float maxZoom = mCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            LogHelper.log(TAG, "zoom values : " + "maxZoom" + maxZoom);
            if (maxZoom != null) {
                LifecycleApiBridge.Companion.getInstance().setMaximumZoomLevel(maxZoom);
            } else
                LogHelper.log(TAG, "Error while reading zooming from characterstics.");
            //getting flash info
            LifecycleApiBridge.Companion.getInstance().updateFlashIcon(isFlashSupported());

            StreamConfigurationMap map = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Stored for setUpMediaRecorder2 and getJpegOrientation, which both unbox it.
            mSensorOrientation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

            // The permit is released before throwing because this RuntimeException is not among
            // the caught types below.
            if (map == null) {
                LogHelper.log(TAG, "StreamConfigurationMap is null");
                mCameraOpenCloseLock.release();
                throw new RuntimeException("Cannot get available preview/video sizes");
            }

            // Video size comes from the sizes MediaRecorder can take; the preview then follows
            // either its 4:3 ratio or the display-based smart size.
            mVideoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder.class));

            // Outside video-active mode, and not on the RG440 or IS440 models, the preview keeps
            // the video ratio and covers the view's width and height; otherwise chooseSmartSize
            // works from the display. setUpMediaRecorder2 and startRecordingVideo test the same
            // condition, so recorder size and buffer size follow the same branch.
            if (!LifeCycleDelegator.getInstance().isVideoActive() && !DeviceSpecificConfiguration.getDeviceModel().equals("RG440") && !DeviceSpecificConfiguration.getDeviceModel().equals("IS440")) {
                mPreviewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), width, height, mVideoSize);
            } else {
                mPreviewSize = chooseSmartSize(((Activity) DroidApiManager.getInstance().getAgentContext()).getWindowManager().getDefaultDisplay(), mCharacteristics, SurfaceTexture.class, null);
            }

            LogHelper.log(TAG, "preview width : " + mPreviewSize.getWidth() + ", height : " + mPreviewSize.getHeight());
            LogHelper.log(TAG, "mVideoSize width : " + mVideoSize.getWidth() + ", height : " + mVideoSize.getHeight());
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) DroidApiManager.getInstance().getAgentContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            LogHelper.log(TAG, "screen width : " + displayMetrics.widthPixels + ", height : " + displayMetrics.heightPixels);
            // Required to set mImageReader to capture photo
            if (LifeCycleDelegator.getInstance().isVideoActive()) {
                // With maxImages 1 a new image can be acquired only after ImageSaver closes the
                // previous one; video-active mode uses a fixed 1920x1080 reader.
                mImageReader = ImageReader.newInstance(1920, 1080, ImageFormat.JPEG, /*maxImages*/1);
            } else {
                mImageReader = ImageReader.newInstance(mVideoSize.getWidth(), mVideoSize.getHeight(), ImageFormat.JPEG, /*maxImages*/1);
            }

            // Image callbacks go to the background handler, which startBackgroundThread must
            // already have created.
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, mBackgroundHandler);

            LifecycleApiBridge.Companion.getInstance().configureTransform(width, height,false);
            // A fresh recorder for each open; closeCamera releases it.
            mMediaRecorder = new MediaRecorder();

            // Saving the id sends later opens down the saved-id branch, so the facing search runs
            // again only if the saved id is cleared.
            mSettings.setSelectedCameraId(cameraId);

            // Opening completes asynchronously on the background handler; the permit stays taken
            // until mStateCallback releases it.
            manager.openCamera(cameraId, mStateCallback, mBackgroundHandler);

        } catch (CameraAccessException exception) {
            LogHelper.log(TAG, "openCamera CameraAccessException : " + exception.getMessage());
            mCameraOpenCloseLock.release();
        } catch (NullPointerException exception) {
            LogHelper.log(TAG, "openCamera NullPointerException : " + exception.getMessage());
            mCameraOpenCloseLock.release();
        } catch (InterruptedException exception) {
            LogHelper.log(TAG, "openCamera InterruptedException : " + exception.getMessage());
            // Interruption can happen only while waiting in tryAcquire, before any permit is held,
            // so nothing is released here.
            throw new RuntimeException("Interrupted while trying to lock camera opening.");
        }
    }

    /**
     * Tears down after a camera failure: returns the permit, closes the device, drops the reader
     * and recorder references, stops the background thread and passes the error code to the camera
     * UI. Two separate try blocks keep a failure in the first half from skipping the thread stop
     * and the UI notice.
     */
    public void handleCameraError(CameraDevice cameraDevice, int error) {
        try {
            mCameraOpenCloseLock.release();
            cameraDevice.close();
            mCameraDevice = null;
            mImageReader = null;
            mMediaRecorder = null;
        } catch (Exception exception) {
            LogHelper.log(TAG, "Exception in closeCameraOnError" + exception.getMessage());
        }
        try {
            stopBackgroundThread();
            CallUiHandler callUiHandler = LifecycleApiBridge.Companion.getInstance().getCameraView();
            if (callUiHandler != null) {
                callUiHandler.onCameraError(error);
            }
        } catch (Exception exception) {
            LogHelper.log(TAG, "Exception in closeInAppCameraOnError" + exception.getMessage());
        }
    }

    public Size chooseSmartSize(Display display, CameraCharacteristics characteristics, Class targetClass, Integer format) {

        // The bound starts as the display's real pixel size and becomes mDefaultPreviewSize when
        // either side reaches it. Example: a 2400x1080 screen has long side 2400 >= 1920, so the
        // bound becomes 1920x1080. Only the API 33 fallback at the end reads the bound.
        SmartSize maxSize = getDisplaySmartSize(display);

        if (SmartSize.getLongSide(maxSize) >= SmartSize.getLongSide(mDefaultPreviewSize) || SmartSize.getShortSide(maxSize) >= SmartSize.getShortSide(mDefaultPreviewSize)) {
            maxSize = mDefaultPreviewSize;
        }

        StreamConfigurationMap streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        // assert lines run only when Java assertions are enabled; otherwise support is not checked
        // here.
        if (format == null) {
            assert (StreamConfigurationMap.isOutputSupportedFor(targetClass));
        } else {
            assert (streamConfigurationMap.isOutputSupportedFor(format));
        }

        // Sizes come from the target class when format is null, else from the format, sorted by
        // ascending area, so the loop below returns the smallest size that passes a ratio test.
        List<SmartSize> allSizes = format == null ? Arrays.stream(streamConfigurationMap.getOutputSizes(targetClass)).
                map(size -> new SmartSize(size.getWidth(), size.getHeight())).
                sorted(Comparator.comparingInt(o -> SmartSize.getSize(o).getHeight() * SmartSize.getSize(o).getWidth())).
                collect(Collectors.toList())
                : Arrays.stream(streamConfigurationMap.getOutputSizes(format)).
                map(size -> new SmartSize(size.getWidth(), size.getHeight())).
                sorted(Comparator.comparingInt(o -> SmartSize.getSize(o).getHeight() * SmartSize.getSize(o).getWidth())).
                collect(Collectors.toList());

        LogHelper.log(TAG, "validSizes:" + allSizes);

        for (SmartSize size : allSizes) {
            // Ratio tests divide each side by its ratio term; 16, 18 and 19 use integer division
            // and 18.5 and 19.5 use double division. Example: 1280x720 gives 80 == 80 for 16:9,
            // and 2160x1080 fails 16:9 (135 vs 120) but passes 18:9 (120 == 120). Each size is
            // tried against every ratio in order before the next larger size.
            if (!DeviceSpecificConfiguration.isNonStandardScreen()) {
                //WidthxHeight
                if (DeviceSpecificConfiguration.isAspectRatioLimited()) {
                    // Aspect-ratio-limited devices accept only 16:9, and both sides must exceed
                    // 256.
                    if (SmartSize.getSize(size).getWidth() / 16 == SmartSize.getSize(size).getHeight() / 9 && (SmartSize.getSize(size).getWidth() <= 1280 || SmartSize.getSize(size).getHeight() <= 1920) && SmartSize.getSize(size).getWidth() > 256 && SmartSize.getSize(size).getHeight() > 256) {  //16:9
                        LogHelper.log(TAG, "chooseOptimalSize:" + size + "-16:9");
                        return SmartSize.getSize(size);
                    }
                } else {
                    // Standard screens take 16:9 from widths above 256, otherwise the wider ratios
                    // 18, 18.5, 19 and 19.5 to 9 in that order.
                    if (SmartSize.getSize(size).getWidth() / 16 == SmartSize.getSize(size).getHeight() / 9 && (SmartSize.getSize(size).getWidth() <= 1280 || SmartSize.getSize(size).getHeight() <= 1920) && SmartSize.getSize(size).getWidth() > 256) {  //16:9
                        LogHelper.log(TAG, "chooseOptimalSize:" + size + "-16:9");
                        return SmartSize.getSize(size);
                    } else if (SmartSize.getSize(size).getWidth() / 18 == SmartSize.getSize(size).getHeight() / 9 && (SmartSize.getSize(size).getWidth() <= 3840 || SmartSize.getSize(size).getHeight() <= 2160)) {  //18:9
                        LogHelper.log(TAG, "chooseOptimalSize:" + size + "-18:9");
                        return SmartSize.getSize(size);
                    } else if (SmartSize.getSize(size).getWidth() / 18.5 == SmartSize.getSize(size).getHeight() / 9.0 && (SmartSize.getSize(size).getWidth() <= 3840 || SmartSize.getSize(size).getHeight() <= 2160)) {  //18.5:9
                        LogHelper.log(TAG, "chooseOptimalSize:" + size + "-18.5:9");
                        return SmartSize.getSize(size);
                    } else if (SmartSize.getSize(size).getWidth() / 19 == SmartSize.getSize(size).getHeight() / 9 && (SmartSize.getSize(size).getWidth() <= 3840 || SmartSize.getSize(size).getHeight() <= 2160)) {  //19:9
                        LogHelper.log(TAG, "chooseOptimalSize:" + size + "-19:9");
                        return SmartSize.getSize(size);
                    } else if (SmartSize.getSize(size).getWidth() / 19.5 == SmartSize.getSize(size).getHeight() / 9.0 && (SmartSize.getSize(size).getWidth() <= 3840 || SmartSize.getSize(size).getHeight() <= 2160)) {  //19.5:9
                        LogHelper.log(TAG, "chooseOptimalSize:" + size + "-19.5:9");
                        return SmartSize.getSize(size);
                    }
                }
            } else {
                // Non-standard screens raise the 16:9 minimum width to above 640 and then try the
                // same wider ratios.
                if (SmartSize.getSize(size).getWidth() / 16 == SmartSize.getSize(size).getHeight() / 9 && (SmartSize.getSize(size).getWidth() <= 1280 || SmartSize.getSize(size).getHeight() <= 1920) && SmartSize.getSize(size).getWidth() > 640) {  //16:9
                    LogHelper.log(TAG, "chooseOptimalSize:" + size + "-16:9");
                    return SmartSize.getSize(size);
                } else if (SmartSize.getSize(size).getWidth() / 18 == SmartSize.getSize(size).getHeight() / 9 && (SmartSize.getSize(size).getWidth() <= 3840 || SmartSize.getSize(size).getHeight() <= 2160)) {  //18:9
                    LogHelper.log(TAG, "chooseOptimalSize:" + size + "-18:9");
                    return SmartSize.getSize(size);
                } else if (SmartSize.getSize(size).getWidth() / 18.5 == SmartSize.getSize(size).getHeight() / 9.0 && (SmartSize.getSize(size).getWidth() <= 3840 || SmartSize.getSize(size).getHeight() <= 2160)) {  //18.5:9
                    LogHelper.log(TAG, "chooseOptimalSize:" + size + "-18.5:9");
                    return SmartSize.getSize(size);
                } else if (SmartSize.getSize(size).getWidth() / 19 == SmartSize.getSize(size).getHeight() / 9 && (SmartSize.getSize(size).getWidth() <= 3840 || SmartSize.getSize(size).getHeight() <= 2160)) {  //19:9
                    LogHelper.log(TAG, "chooseOptimalSize:" + size + "-19:9");
                    return SmartSize.getSize(size);
                } else if (SmartSize.getSize(size).getWidth() / 19.5 == SmartSize.getSize(size).getHeight() / 9.0 && (SmartSize.getSize(size).getWidth() <= 3840 || SmartSize.getSize(size).getHeight() <= 2160)) {  //19.5:9
                    LogHelper.log(TAG, "chooseOptimalSize:" + size + "-19.5:9");
                    return SmartSize.getSize(size);
                }
            }
        }
        // With no ratio match, API 33 and later take the smallest size whose long and short sides
        // both fit the bound, and get() throws NoSuchElementException when none fits. Earlier APIs
        // return 1920x1080 without checking it against the camera's list.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            LogHelper.log(TAG, "not matched any resolution entering >t block");
            // Copied into a local because a lambda may capture only effectively final variables
            // and maxSize is reassigned above.
            SmartSize limit = maxSize;
            return SmartSize.getSize(allSizes.stream().filter(o -> SmartSize.getLongSide(o) <= SmartSize.getLongSide(limit) && SmartSize.getShortSide(o) <= SmartSize.getShortSide(limit)).findFirst().get());
        } else {
            LogHelper.log(TAG, "not matched any resolution returning default");
            return new Size(1920, 1080);
        }
    }

    /**
     * getRealSize reports the full display in pixels for its current orientation, including areas
     * used by system bars.
     */
    public SmartSize getDisplaySmartSize(Display display) {
        Point outPoint = new Point();
        display.getRealSize(outPoint);
        return new SmartSize(outPoint.x, outPoint.y);
    }

    /**
     * Pairs a Size with its longer and shorter side so sizes compare the same way in either
     * orientation; the static getters only read those fields.
     */
    public class SmartSize {
        public Size mSize;
        public int mLongSide;
        public int mShortSide;

        /**
         * Example: 1080x1920 stores mLongSide 1920 and mShortSide 1080, the same as 1920x1080.
         */
        public SmartSize(int width, int height) {
            mSize = new Size(width, height);
            mLongSide = Math.max(mSize.getWidth(), mSize.getHeight());
            mShortSide = Math.min(mSize.getWidth(), mSize.getHeight());
        }

        public static int getShortSide(SmartSize smartSize) {
            return smartSize.mShortSide;
        }

        public static int getLongSide(SmartSize smartSize) {
            return smartSize.mLongSide;
        }

        public static Size getSize(SmartSize smartSize) {
            return smartSize.mSize;
        }

        /**
         * Prints the long side first, so 1080x1920 appears as SmartSize(1920x1080).
         */
        @Override
        public String toString() {
            return "SmartSize(" + mLongSide + "x" + mShortSide + ")";
        }
    }

    /**
     * Compares two {@code Size}s based on their areas.
     */
    public static class CompareSizesByArea implements Comparator<Size> {

        /**
         * Returns -1, 0 or 1 from the sign of the area difference; chooseOptimalSize uses it with
         * Collections.min to find the smallest area.
         */
        @Override
        public int compare(Size size1, Size size2) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) size1.getWidth() * size1.getHeight() - (long) size2.getWidth() * size2.getHeight());
        }
    }

    /**
     * True when any of four app preference checks asks for the legacy path; startRecordingVideo
     * then does not start the recorder and runs its failure steps instead.
     */
    public final boolean shouldUseLegacyFlow() {
        return (AppPreferences.getInstance().isLegacyCameraDevice() && !AppPreferences.isModernCameraSupported()) || AppPreferences.isCompatibilityMode() || AppPreferences.getInstance().isLegacyFlowForced() || AppPreferences.getInstance().isDeviceRestricted();
    }

    /**
     * saving image to file
     */
    public final ImageReader.OnImageAvailableListener mImageAvailableListener = new ImageReader.OnImageAvailableListener() {

        // Called on the background handler when a JPEG is ready; the image and the current mFile
        // go to an ImageSaver posted on the same handler. If acquiring or posting throws, the
        // exception is printed and nothing is saved.
        @Override
        public void onImageAvailable(ImageReader reader) {
            try {
                mBackgroundHandler.post(new ImageSaver(reader.acquireNextImage(), mFile));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    /**
     * Photo mode returns the capture file's path or null; video mode returns
     * mNextVideoAbsolutePath, which stays null until the first recorder setup.
     */
    public String getVideoFilePath() {
        if (GlobalSettingsAgent.useCaptureFile){
            if(mFile != null)
                return mFile.getAbsolutePath();
            else
                return null;
        }
        return mNextVideoAbsolutePath;
    }

    /**
     * Repeated calls do nothing once the session field is null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void closePreviewSession() {
        LogHelper.log(TAG, "closePreviewSession mPreviewSession : " + mPreviewSession);
        if (mPreviewSession != null) {
            LogHelper.log(TAG, "closePreviewSession");
            mPreviewSession.close();
            mPreviewSession = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void setUpMediaRecorder2() {
        // Configures and prepares the recorder for one recording. MediaRecorder needs this order:
        // sources, then output format, then file, encoders and sizes, then prepare. Any exception
        // is only printed and logged, so startRecordingVideo carries on and its own catch handles
        // what follows.
        try {
            LogHelper.log(TAG, "Setup Media recorder");
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            }
            // set the new camera2 recorder functions
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            generateVideoFilePath();
            LogHelper.log(TAG, "setUpMediaRecorder() mNextVideoAbsolutePath : " + mNextVideoAbsolutePath);
            // lastVideoFile and the output file both take the path just generated, so each setup
            // writes a new file.
            lastVideoFile = new File(mNextVideoAbsolutePath);
            mMediaRecorder.setOutputFile(mNextVideoAbsolutePath);
            // Video at 1,000,000 bits per second and 30 frames per second; audio below is AAC at
            // 128,000 bits per second sampled at 22,050 Hz.
            mMediaRecorder.setVideoEncodingBitRate(1000000);
            mMediaRecorder.setVideoFrameRate(30);

            // Size follows the same branch as the preview choice in openCamera: the preview size
            // in video-active mode or on RG440 and IS440, else the 4:3 video size.
            if (LifeCycleDelegator.getInstance().isVideoActive() || DeviceSpecificConfiguration.getDeviceModel().equals("RG440") || DeviceSpecificConfiguration.getDeviceModel().equals("IS440")) {
                mMediaRecorder.setVideoSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            } else {
                mMediaRecorder.setVideoSize(mVideoSize.getWidth(), mVideoSize.getHeight());
            }
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setAudioEncodingBitRate(128000);
            mMediaRecorder.setAudioSamplingRate(22050);
            // The size cap applies only on devices without touch support; its value comes from
            // settings, and reaching it fires the info listener below.
            if (!DeviceSpecificConfiguration.isTouchScreenSupported()) {
                LogHelper.log(TAG, "Setting maximum file size");
                mMediaRecorder.setMaxFileSize(GlobalSettingsAgent.getInstance().getMaxFileSize());
            } else {
                LogHelper.log(TAG, "Not Setting maximum file size");
            }
            // The hint combines sensor mounting angle with current display rotation. Example:
            // sensor 90 and ROTATION_90 give 0; sensor 270 and ROTATION_0 give 270. The switch
            // unboxes mSensorOrientation, so a null value throws into the catch below before
            // prepare runs.
            int rotation = ((Activity) DroidApiManager.getInstance().getAgentContext()).getWindowManager().getDefaultDisplay().getRotation();

            switch (mSensorOrientation) {
                case SENSOR_ORIENTATION_DEFAULT_DEGREES:
                    mMediaRecorder.setOrientationHint(DEFAULT_ORIENTATIONS.get(rotation));
                    break;
                case SENSOR_ORIENTATION_INVERSE_DEGREES:
                    mMediaRecorder.setOrientationHint(INVERSE_ORIENTATIONS.get(rotation));
                    break;
            }
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
                    switch (what) {
                        // On reaching the size cap the flag is cleared first and stopping is then
                        // handed to the bridge.
                        case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                            try {
                                LogHelper.log(TAG, "Maximum size reached :" + mMediaRecorder);
                                mIsRecordingVideo = false;
                                LifecycleApiBridge.Companion.getInstance().stopVideoRecording();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // prepare must follow every setter; getSurface in startRecordingVideo needs a prepared
            // recorder.
            mMediaRecorder.prepare();
        } catch (Exception exception) {
            exception.printStackTrace();
            LogHelper.log(TAG, "Exception in setUpMediaRecorder : " + exception.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void generateVideoFilePath() {
        // The file name is the current time in milliseconds plus .mp4 inside the capture
        // directory; two calls within the same millisecond produce the same path.
        mNextVideoAbsolutePath = new File(GlobalSettingsAgent.getCaptureDirectory(), System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // set last media file for preview
        GlobalSettingsAgent.getInstance().setLastPath(mNextVideoAbsolutePath);
    }

    /**
     * Starts a background thread and its {@link Handler}.
     */
    public void startBackgroundThread() {
        // Must run before openCamera, because the handler made here is passed to
        // manager.openCamera, the image listener and session callbacks; each call creates a new
        // thread and overwrites both fields.
        LogHelper.log(TAG, "startBackgroundThread entry");
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();

        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        LogHelper.log(TAG, "startBackgroundThread exit");
    }

    /**
     * Stops the background thread and its {@link Handler}.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void stopBackgroundThread() {
        // quitSafely lets messages already due run and then ends the looper without waiting for
        // the thread; the fields are cleared at once, so a later startBackgroundThread starts a
        // separate thread.
        try {
            LogHelper.log(TAG, "stopBackgroundThread entry");
            if (mBackgroundThread != null)
                mBackgroundThread.quitSafely();
            mBackgroundThread = null;
            mBackgroundHandler = null;
            LogHelper.log(TAG, "stopBackgroundThread exit");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Starts video recording into the media recorder surface alongside the preview.
     */
    public void startRecordingVideo() {
        // Order matters: the preview session is closed, the recorder is prepared so its surface
        // exists, then a record-template request targets both preview and recorder surfaces and a
        // session is created with those two. The recorder itself starts only in onConfigured.
        try {
            closePreviewSession();
            setUpMediaRecorder2();
            SurfaceTexture texture = LifecycleApiBridge.Companion.getInstance().getPreviewSurfaceTexture();
            assert texture != null;
            // Buffer size mirrors the branch in openCamera so the preview stream matches the size
            // the recorder was configured for.
            if (!LifeCycleDelegator.getInstance().isVideoActive() && !DeviceSpecificConfiguration.getDeviceModel().equals("RG440") && !DeviceSpecificConfiguration.getDeviceModel().equals("IS440")) {
                texture.setDefaultBufferSize(mVideoSize.getWidth(), mVideoSize.getHeight());
            } else {
                texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            }
            // A new builder replaces the preview one, so flash and zoom are applied again to it
            // below.
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            List<Surface> surfaces = new ArrayList<>();

            // Set up Surface for the camera preview
            Surface previewSurface = new Surface(texture);
            surfaces.add(previewSurface);
            mPreviewRequestBuilder.addTarget(previewSurface);

            // Set up Surface for the MediaRecorder
            Surface recorderSurface = mMediaRecorder.getSurface();
            surfaces.add(recorderSurface);
            mPreviewRequestBuilder.addTarget(recorderSurface);

            // Zoom is copied onto the recording request only in video-active mode and not on
            // models whose name contains E7110.
            if (LifeCycleDelegator.getInstance().isVideoActive() && !DeviceSpecificConfiguration.getDeviceModel().contains("E7110")) {
                LogHelper.log(TAG, "setting zoom on video record start");
                LifecycleApiBridge.Companion.getInstance().applyZoomToCapture(mPreviewRequestBuilder);
            } else {
                LogHelper.log(TAG, "Not setting zoom on video record start");
            }
            // With the ON setting this keeps the torch lit for the whole recording; OFF writes
            // FLASH_MODE_OFF.
            applyFlashToRequest(mPreviewRequestBuilder, false);

            mCameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                    // The repeating request starts streaming to both surfaces before the recorder
                    // starts; passing false leaves the view state alone.
                    mPreviewSession = cameraCaptureSession;
                    updatePreview(false);
                    ((Activity) DroidApiManager.getInstance().getAgentContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Start and state updates run on the UI thread; unless the legacy
                                // flow applies, the flag goes true and the screen is kept on,
                                // otherwise the failure steps below run.
                                if (!shouldUseLegacyFlow()) {
                                    mMediaRecorder.start();
                                    mIsRecordingVideo = true;
                                    CallMonitor.getInstance().recordState(3);
                                    LogHelper.log(TAG, "video recording started");
                                    LifecycleApiBridge.Companion.getInstance().updateRecordingStatus(true);
                                    AppInitManager.getInstance().keepScreenOn();
                                    return;
                                }
                                CallMonitor.getInstance().recordState(5);
                                mIsRecordingVideo = false;
                                AppInitManager.getInstance().clearScreenOn();
                                LifecycleApiBridge.Companion.getInstance().updateRecordingStatus(false);
                                LifecycleApiBridge.Companion.getInstance().onVideoRecordFailed();
                                // The recorder is reset and dropped so the next
                                // startRecordingVideo builds and prepares a new one through
                                // setUpMediaRecorder2.
                                if (mMediaRecorder != null) {
                                    // stop() on a recorder that never started throws
                                    // IllegalStateException, which is caught and logged here.
                                    try {
                                        mMediaRecorder.stop();
                                    } catch (RuntimeException stopException) {
                                        LogHelper.log(TAG, "recorder stop failed : " + stopException.getMessage());
                                    }
                                    mMediaRecorder.reset();
                                    mMediaRecorder = null;
                                }
                            } catch (Exception exception) {
                                // A failed start takes the same steps as the legacy branch: flags
                                // cleared, UI told, recorder reset and discarded.
                                exception.printStackTrace();
                                LogHelper.log(TAG, "failed to start video record : " + exception.getMessage());
                                CallMonitor.getInstance().recordState(5);
                                mIsRecordingVideo = false;
                                AppInitManager.getInstance().clearScreenOn();
                                LifecycleApiBridge.Companion.getInstance().updateRecordingStatus(false);
                                LifecycleApiBridge.Companion.getInstance().onVideoRecordFailed();
                                if (mMediaRecorder != null) {
                                    try {
                                        mMediaRecorder.stop();
                                    } catch (RuntimeException stopException) {
                                        LogHelper.log(TAG, "recorder stop failed : " + stopException.getMessage());
                                    }
                                    mMediaRecorder.reset();
                                    mMediaRecorder = null;
                                }
                            }
                        }
                    });
                }

                // Only logged: the old preview session is already closed and no failure is
                // reported, so the flags stay as they were.
                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                    LogHelper.log(TAG, "Start recording video onConfigureFailed");
                }
            }, mBackgroundHandler);
        } catch (CameraAccessException exception) {
            exception.printStackTrace();
            reportRecordingFailed();
        } catch (Exception exception) {
            exception.printStackTrace();
            reportRecordingFailed();
        }
    }

    /**
     * Shared failure path for exceptions while setting up a recording: clears the flag, informs
     * the UI and restarts the preview, since startRecordingVideo closed the preview session at its
     * start.
     */
    private void reportRecordingFailed() {
        CallMonitor.getInstance().recordState(5);
        mIsRecordingVideo = false;
        LifecycleApiBridge.Companion.getInstance().updateRecordingStatus(false);
        LifecycleApiBridge.Companion.getInstance().onVideoRecordFailed();
        startPreview();
    }

    /**
     * Update the camera preview. {@link #startPreview()} needs to be called in advance.
     */
    public final void updatePreview(boolean updateView) {
        // Reissues the repeating request from mPreviewRequestBuilder on mPreviewSession, both of
        // which startPreview or startRecordingVideo must have set. No capture callback is
        // attached, so this request does not update mAeState.
        LogHelper.log(TAG, "updatePreview");
        if (null == mCameraDevice) {
            LogHelper.log(TAG, "updatePreview camera device null");
            return;
        }
        try {
            setUpCaptureRequestBuilder(mPreviewRequestBuilder);
            mPreviewSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, mBackgroundHandler);
            // startPreview's video path passes true to tell the bridge the camera is open; the
            // recording path passes false.
            if (updateView) LifecycleApiBridge.Companion.getInstance().updateCameraOpened();
            else LogHelper.log(TAG, "Not updating the view.");
        } catch (CameraAccessException exception) {
            LogHelper.log(TAG, "updatePreview exception : " + exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * CONTROL_MODE_AUTO lets the device run its own 3A routines; other keys on the builder are
     * left untouched.
     */
    public final void setUpCaptureRequestBuilder(@NonNull CaptureRequest.Builder builder) {
        LogHelper.log(TAG, "setUpCaptureRequestBuilder");
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
    }

    /**
     * Start the camera preview.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void startPreview() {
        // Builds a preview-template request on a new Surface from the bridge's texture and creates
        // a session. Photo mode adds the image reader surface and tracks results through
        // mCaptureCallback; video mode has only the preview surface and goes through
        // updatePreview. Returns early when the device, preview size or bridge is not ready.
        LogHelper.log(TAG, "Inside start preview");
        if (null == mCameraDevice || null == mPreviewSize || !LifecycleApiBridge.Companion.getInstance().isCameraPreviewReady()) {
            LogHelper.log(TAG, "startPreview return");
            return;
        }
        try {
            // Close if mPreviewSession open.
            if (!GlobalSettingsAgent.useCaptureFile)
                closePreviewSession();

            SurfaceTexture texture = LifecycleApiBridge.Companion.getInstance().getPreviewSurfaceTexture();
            assert texture != null;

            // We configure the size of default buffer to be the size of camera preview we want.

            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());

            // This is the output Surface we need to start preview.
            if (mCameraDevice != null) {
                // A new builder each time, so triggers left by runPrecaptureSequence or
                // unlockFocus on the old one are dropped.
                mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

                mPreviewSurface = new Surface(texture);
                // Set up Surface for the camera preview
                mPreviewRequestBuilder.addTarget(mPreviewSurface);
                // The photo session's callbacks get a null handler, so they run on the looper of
                // the thread that called startPreview rather than the background thread.
                if (GlobalSettingsAgent.useCaptureFile) {
                    LogHelper.log(TAG, "Inside startPreview for photo mCameraDevice : " + mCameraDevice);
                    // Here, we create a CameraCaptureSession for camera preview.
                    mCameraDevice.createCaptureSession(Arrays.asList(mPreviewSurface, mImageReader.getSurface()), new CameraCaptureSession.StateCallback() {

                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                            LogHelper.log(TAG, "Start photo preview onConfigured");
                            // The camera is already closed
                            if (null == mCameraDevice) {
                                LogHelper.log(TAG, "Start preview camera device is null");
                                return;
                            }
                            try {
                                // When the session is ready, we start displaying the preview.
                                mPreviewSession = cameraCaptureSession;

                                // Continuous-picture autofocus on the repeating preview;
                                // captureStillPicture sets the same mode on the still.
                                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

                                // Only the auto mode is written here; OFF and ON keep the
                                // template's exposure keys until takePicture applies them.
                                if (mFlashMode == CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH) {

                                    applyFlashToRequest(mPreviewRequestBuilder, true);
                                }

                                mPreviewRequest = mPreviewRequestBuilder.build();
                                // mCaptureCallback receives every preview result, keeping mAeState
                                // current for takePicture's auto-flash decision.
                                mPreviewSession.setRepeatingRequest(mPreviewRequest, mCaptureCallback, mBackgroundHandler);
                                LifecycleApiBridge.Companion.getInstance().updateCameraOpened();
                                LogHelper.log(TAG, "Exiting onConfigured");
                            } catch (CameraAccessException exception) {
                                LogHelper.log(TAG, "Exception in createCaptureSession onConfigured : " + exception.getMessage());
                                exception.printStackTrace();
                            } catch (NullPointerException | IllegalStateException e) {
                                LogHelper.log(TAG, "Exception in createCaptureSession onConfigured: " + e.getMessage());
                                // A null or closed session or builder in this callback is treated
                                // as a camera failure and goes through the full teardown with code
                                // 1001.
                                handleCameraError(mCameraDevice, 1001);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onConfigureFailed(
                                @NonNull CameraCaptureSession cameraCaptureSession) {
                            LogHelper.log(TAG, "createCaptureSession onConfigureFailed");
                        }
                    }, null);
                } else {
                    // The video preview keeps only the preview surface; its callbacks run on the
                    // background handler.
                    mCameraDevice.createCaptureSession(Collections.singletonList(mPreviewSurface), new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                            LogHelper.log(TAG, "Start video preview onConfigured");
                            mPreviewSession = cameraCaptureSession;
                            updatePreview(true);
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                            LogHelper.log(TAG, "Start video preview onConfigureFailed");
                        }
                    }, mBackgroundHandler);
                }
            }
        } catch (CameraAccessException exception) {
            LogHelper.log(TAG, "start preview exception : " + exception.getMessage());
            exception.printStackTrace();
            // Access failures while building the preview tear the camera down with code 4 and
            // inform the UI.
            handleCameraError(mCameraDevice, 4);
        }
    }

    /**
     * Initiate a still image capture.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void takePicture() {
        // Prepares flash, creates the photo file and calls captureStillPicture directly, without
        // going through the precapture state machine. With no session it only makes the record
        // options visible again.
        try {
            LogHelper.log(TAG, "takePicture entry AE_STATE : " + mAeState);

            // Fixes the auto-exposure state at the moment of the press so captureStillPicture
            // decides torch use from the same value.
            if (mAeState != null) {
                mCaptureTimeAeState = mAeState;
            }
            if (mPreviewSession != null) {
                // For OFF and ON the flash keys are written to the preview request and reissued
                // before capture; for AUTO the device's auto-flash exposure stays in charge unless
                // it reports that flash is required.
                if (mFlashMode != CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH) {
                    applyFlashToRequest(mPreviewRequestBuilder, true);
                    mPreviewRequest = mPreviewRequestBuilder.build();
                    mPreviewSession.setRepeatingRequest(mPreviewRequest, mCaptureCallback, mBackgroundHandler);
                }

                LogHelper.log(TAG, "takePicture mFlash : " + mFlashMode + ", captureTimeAEState : " + mCaptureTimeAeState);

                // Auto mode with AE reporting FLASH_REQUIRED forces AE on and the torch on in the
                // repeating request before the still is taken.
                if (mFlashMode == CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH && mCaptureTimeAeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED) {
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
                    mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
                    mPreviewRequest = mPreviewRequestBuilder.build();
                    mPreviewSession.setRepeatingRequest(mPreviewRequest, mCaptureCallback, mBackgroundHandler);
                }

                // The file must be in mFile before captureStillPicture, because the image listener
                // reads mFile when the JPEG arrives.
                mFile = GlobalSettingsAgent.createCaptureFile(0);
                GlobalSettingsAgent.getInstance().setLastPath(mFile.getAbsolutePath());
                captureStillPicture();
            } else {
                LogHelper.log(TAG, "takePicture mPreviewSession is null");
                LifecycleApiBridge.Companion.getInstance().updateRecordOptionsVisibility(View.VISIBLE);
            }

            LogHelper.log(TAG, "takePicture exit");
        } catch (Exception exception) {
            exception.printStackTrace();
            LogHelper.log(TAG, "takePicture exception : " + exception.getMessage());
        }
    }

    /**
     * Example: ROTATION_0 maps to 90, so a 90-degree sensor gives (270 + 90 + 90) % 360 = 90 and a
     * 270-degree sensor gives (270 + 90 + 270) % 360 = 270. Only DEFAULT_ORIENTATIONS is used
     * here, whatever the sensor angle.
     */
    public final int getJpegOrientation(int rotation) {
        return (270 + DEFAULT_ORIENTATIONS.get(rotation) + mSensorOrientation) % 360;
    }

    /**
     * Used for the AUTO setting; FLASH_MODE is left as it was.
     */
    public final void setAutoFlash(CaptureRequest.Builder requestBuilder) {
        requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
    }

    /**
     * Turns mFlashMode into request keys: OFF keeps auto exposure on with FLASH_MODE_OFF, ON keeps
     * auto exposure on with FLASH_MODE_TORCH so the light stays lit, and AUTO hands the decision
     * to auto-flash exposure.
     */
    public void applyFlashToRequest(CaptureRequest.Builder captureRequestBuilder, boolean forPicture) {
        switch (mFlashMode) {
            case CameraMetadata.CONTROL_AE_MODE_OFF:
                LogHelper.log(TAG, "set flash off");
                captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CameraMetadata.CONTROL_AE_MODE_ON);
                captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case CameraMetadata.CONTROL_AE_MODE_ON:
                LogHelper.log(TAG, "set flash on");
                if (GlobalSettingsAgent.useCaptureFile) {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CameraMetadata.CONTROL_AE_MODE_ON);
                    captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                } else {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
                    captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                }
                break;
            case CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH:
                LogHelper.log(TAG, "set flash auto");
                setAutoFlash(captureRequestBuilder);
                break;
            // Any other mFlashMode throws; takePicture and startRecordingVideo catch it.
            default:
                throw new IllegalStateException("Unexpected value: " + mFlashMode);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void stopRecordingVideo() {
        // Stops the recorder only while recording is flagged, then resets and drops it so the next
        // recording sets up a new one. If stop throws, the reset is skipped, the flag is still
        // cleared and the recorder reference is kept.
        try {
            LogHelper.log(TAG, "stopRecordingVideo : mIsRecordingVideo" + mIsRecordingVideo);
            AppInitManager.getInstance().clearScreenOn();
            // The stop is marked in settings before the recorder is touched, so it is recorded
            // even when stop throws.
            GlobalSettingsAgent.getInstance().setRecordingStopped(true);

            if (mIsRecordingVideo) {
                // Stop recording
                mMediaRecorder.stop();
            }

            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
                mMediaRecorder = null;
            }
            mIsRecordingVideo = false;
        } catch (Exception exception) {
            LogHelper.log(TAG, "Exception while stopRecordingVideo : " + exception.getMessage());
            mIsRecordingVideo = false;
        }
    }


    public void toggleFlash() {

        // Photo mode cycles OFF, ON, AUTO and back to OFF; video mode swaps OFF and ON and leaves
        // AUTO as it is with a log. Example: ON becomes AUTO in photo mode but OFF in video mode.
        try {

            LogHelper.log(TAG, "current flash value : " + mFlashMode);
            // A null array of AE modes throws NullPointerException here, caught at the end, before
            // the mode changes.
            int[] mFlashModes = mCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
            LogHelper.log(TAG, "flash modes : " + mFlashModes.length);
            if (GlobalSettingsAgent.useCaptureFile) {
                switch (mFlashMode) {
                    case CameraMetadata.CONTROL_AE_MODE_OFF:
                        mFlashMode = CameraMetadata.CONTROL_AE_MODE_ON;
                        break;
                    case CameraMetadata.CONTROL_AE_MODE_ON:
                        mFlashMode = CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH;
                        break;
                    case CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH:
                        mFlashMode = CameraMetadata.CONTROL_AE_MODE_OFF;
                        break;
                }
            } else {
                switch (mFlashMode) {
                    case CameraMetadata.CONTROL_AE_MODE_OFF:
                        mFlashMode = CameraMetadata.CONTROL_AE_MODE_ON;
                        break;
                    case CameraMetadata.CONTROL_AE_MODE_ON:
                        mFlashMode = CameraMetadata.CONTROL_AE_MODE_OFF;
                        break;
                    default:
                        LogHelper.log(TAG, "flash setting is invalid");
                        break;
                }
            }

            // The button label is updated first; in photo mode the repeating request is then
            // rebuilt, with flash keys rewritten only for AUTO.
            applyFlashMode();

            if (GlobalSettingsAgent.useCaptureFile) {
                if (mFlashMode == CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH) {
                    applyFlashToRequest(mPreviewRequestBuilder, true);
                }
                mPreviewRequest = mPreviewRequestBuilder.build();
                mPreviewSession.setRepeatingRequest(mPreviewRequest, mCaptureCallback, mBackgroundHandler);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Maps mFlashMode to the flash button label; unexpected values throw IllegalStateException,
     * which toggleFlash catches.
     */
    public void applyFlashMode() {
        switch (mFlashMode) {
            case CameraMetadata.CONTROL_AE_MODE_OFF:
                LifecycleApiBridge.Companion.getInstance().updateFlashButton("OFF");
                break;
            case CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH:
                // Auto flash is automatically selected by the camera
                LifecycleApiBridge.Companion.getInstance().updateFlashButton("AUTO");
                break;

            case CameraMetadata.CONTROL_AE_MODE_ON:
                //To turn on the flash in manual flash mode
                LifecycleApiBridge.Companion.getInstance().updateFlashButton("ON");
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mFlashMode);
        }
    }

    /**
     * Whether the current camera device supports Flash or not.
     */
    public boolean isFlashSupported() {
        // A missing FLASH_INFO_AVAILABLE entry counts as no flash.
        Boolean isSupported = mCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        return isSupported != null && isSupported;
    }

    /**
     * Collapses ON and AUTO to ON and leaves OFF as it is. Example: AUTO becomes ON.
     */
    public void setDefaultFlashValue() {
        LogHelper.log(TAG, "setDefaultFlashValue");
        if (mFlashMode == CaptureRequest.CONTROL_AE_MODE_ON || mFlashMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
            mFlashMode = CaptureRequest.CONTROL_AE_MODE_ON;
    }

    /**
     * Writes a captured JPEG image to a file and closes the camera afterwards.
     */
    public class ImageSaver implements Runnable {

        /**
         * The JPEG image
         */
        public final Image mImage;
        /**
         * The file we save the image into.
         */
        public final File mFile;

        public ImageSaver(Image image, File file) {
            mImage = image;
            mFile = file;
        }

        @Override
        public void run() {
            // Runs on the background handler: copies plane 0 of the JPEG into a byte array, closes
            // the image so the one-slot reader can take another, then writes the bytes to the
            // file.
            LogHelper.log(TAG, "ImageSaver called :");
            ByteBuffer buffer = mImage.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            mImage.close();
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(mFile);
                output.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block runs even when writing fails: focus triggers are cancelled,
                // the camera is closed with the facing flag reset, and the bridge still receives
                // the file path. The stream is closed only after all that.
                Camera2VideoRecorder.this.unlockFocus();
                Camera2VideoRecorder.this.closeCamera(true);
                CallMonitor.getInstance().recordState(4);
                LifecycleApiBridge.Companion.getInstance().sendImage(mFile.getAbsolutePath(), true);
                if (null != output) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Receives partial and total results from the photo preview and precapture requests; both go
     * to processResult, so a state change can fire on a partial result before its frame completes.
     */
    public CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        public final void processResult(CaptureResult partialResult) {

            try {
                // Every result refreshes mAeState whatever the current state, for takePicture to
                // read.
                mAeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
            } catch (Exception exception) {
                LogHelper.log(TAG, "mCaptureCallback exception: " + exception.getMessage());
                exception.printStackTrace();
            }

            switch (mState) {
                case STATE_PREVIEW: {
                    // We have nothing to do when the camera preview is working normally.
                    break;
                }
                // Waiting for focus: a null AF state captures at once; a locked focus captures at
                // once if exposure is converged or unknown and otherwise starts precapture; an
                // inactive AF also starts precapture. Any other AF state waits for the next
                // result.
                case STATE_WAITING_LOCK: {
                    Integer afState = partialResult.get(CaptureResult.CONTROL_AF_STATE);
                    Integer aeStateOnEntry = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                    LogHelper.log(TAG, "afState: " + afState);
                    LogHelper.log(TAG, "localAeState: " + aeStateOnEntry);

                    if (afState == null) {
                        mState = STATE_PICTURE_TAKEN;
                        captureStillPicture();
                    } else if (CaptureRequest.CONTROL_AF_STATE_FOCUSED_LOCKED == afState || CaptureRequest.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {

                        Integer aeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                        LogHelper.log(TAG, "aeState in STATE_WAITING_LOCK: " + aeState);
                        if (aeState == null || aeState == CaptureRequest.CONTROL_AE_STATE_CONVERGED) {
                            mState = STATE_PICTURE_TAKEN;
                            captureStillPicture();
                        } else {
                            runPrecaptureSequence();
                        }

                    } else if (CaptureRequest.CONTROL_AF_STATE_INACTIVE == afState) {
                        runPrecaptureSequence();
                    }
                    LogHelper.log(TAG, "STATE_WAITING_LOCK");
                    break;
                }
                // PRECAPTURE or FLASH_REQUIRED, or no AE state, means the sequence is under way,
                // so the next step waits for it to end; CONVERGED goes straight to capture.
                case STATE_WAITING_PRECAPTURE: {
                    Integer aeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                    Integer afState = partialResult.get(CaptureResult.CONTROL_AF_STATE);

                    LogHelper.log(TAG, "aeState in STATE_WAITING_PRECAPTURE: " + aeState + ", afState : " + afState);
                    if (aeState == null || aeState == CaptureRequest.CONTROL_AE_STATE_PRECAPTURE || aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED) {
                        mState = STATE_WAITING_NON_PRECAPTURE;
                    } else if (aeState == CaptureRequest.CONTROL_AE_STATE_CONVERGED) {
                        mState = STATE_PICTURE_TAKEN;
                        captureStillPicture();
                    }

                    LogHelper.log(TAG, "STATE_WAITING_PRECAPTURE");
                    break;
                }
                // Once AE leaves PRECAPTURE the still is taken. Example: results with AE states
                // PRECAPTURE then CONVERGED move WAITING_PRECAPTURE to WAITING_NON_PRECAPTURE and
                // then to PICTURE_TAKEN with one capture.
                case STATE_WAITING_NON_PRECAPTURE: {
                    Integer aeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                    LogHelper.log(TAG, "aeState in STATE_WAITING_NON_PRECAPTURE: " + aeState);

                    if (aeState == null || aeState != CaptureRequest.CONTROL_AE_STATE_PRECAPTURE) {
                        mState = STATE_PICTURE_TAKEN;
                        captureStillPicture();
                    }
                    LogHelper.log(TAG, "STATE_WAITING_NON_PRECAPTURE");

                    break;
                }
            }
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            processResult(partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            processResult(result);
        }
    };

    /**
     * Unlock the focus. This method should be called when still image capture sequence is
     * finished.
     */
    public final void unlockFocus() {
        // Writes cancel triggers into the shared builder and resets the state to PREVIEW; no
        // request is submitted here, so the cancels reach the camera only when the builder is next
        // built and sent.
        try {

            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL);


            // After this, the camera will go back to the normal state of preview.
            mState = STATE_PREVIEW;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Run the precapture sequence for capturing a still image. Called from {@link #mCaptureCallback}.
     */
    public final void runPrecaptureSequence() {
        // Sends one request with the precapture trigger on mPreviewSession; the state is set
        // before capture so its results are read as WAITING_PRECAPTURE. The trigger stays on the
        // shared builder until unlockFocus writes the cancel value.
        try {
            LogHelper.log(TAG, "runPrecaptureSequence entry");
            // This is how to tell the camera to trigger.
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            // Tell #mCaptureCallback to wait for the precapture sequence to be set.
            mState = STATE_WAITING_PRECAPTURE;
            mPreviewSession.capture(mPreviewRequestBuilder.build(), mCaptureCallback, mBackgroundHandler);
            LogHelper.log(TAG, "runPrecaptureSequence exit");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Capture a still picture.
     */
    public final void captureStillPicture() {
        // Builds a still-capture request aimed at the image reader, stops the repeating preview
        // and submits it once. The JPEG arrives through mImageAvailableListener; the callback
        // below only logs.
        try {
            LogHelper.log(TAG, "captureStillPicture entry mFlash : " + mFlashMode);

            // Blocks the calling thread for one second whenever flash is ON or AUTO, before any
            // request is built; when reached from processResult that thread is the background
            // handler's.
            if (mFlashMode != CameraMetadata.CONTROL_AE_MODE_OFF) {
                Thread.sleep(1000);
            }
            if (null == mCameraDevice) {
                LogHelper.log(TAG, "mCameraDevice is null");
                return;
            }
            // This is the CaptureRequest.Builder that we use to take a picture.
            final CaptureRequest.Builder captureStillBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureStillBuilder.addTarget(mImageReader.getSurface());

            captureStillBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            // OFF and ON get their flash keys here; AUTO keeps the template's exposure keys unless
            // AE was FLASH_REQUIRED at takePicture time, in which case the torch is forced below.
            if (mFlashMode != CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH) {
                applyFlashToRequest(captureStillBuilder, false);
            }

            LogHelper.log(TAG, "captureStillPicture mFlash : " + mFlashMode + ", captureTimeAEState : " + mCaptureTimeAeState);

            if (mFlashMode == CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH && mCaptureTimeAeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED) {
                captureStillBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
                captureStillBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            }

            // Zoom from the bridge goes onto every still, whereas recording skips it outside
            // video-active mode.
            LifecycleApiBridge.Companion.getInstance().applyZoomToCapture(captureStillBuilder);
            // Orientation
            int rotation = ((Activity) DroidApiManager.getInstance().getAgentContext()).getWindowManager().getDefaultDisplay().getRotation();
            // JPEG orientation comes from the current display rotation and the sensor angle, as
            // worked out in getJpegOrientation.
            captureStillBuilder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation(rotation));

            CameraCaptureSession.CaptureCallback CaptureCallback = new CameraCaptureSession.CaptureCallback() {

                @Override
                public void onCaptureStarted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, long timestamp, long frameNumber) {
                    super.onCaptureStarted(session, request, timestamp, frameNumber);
                    LogHelper.log(TAG, "capture started");
                }

                @Override
                public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
                    super.onCaptureProgressed(session, request, partialResult);
                    LogHelper.log(TAG, "capture progressed");
                }

                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    if (mFile != null)
                        LogHelper.log(TAG, "onCaptureCompleted  : " + mFile.toString());
                    else
                        LogHelper.log(TAG, "onCaptureCompleted mFile is null.");
                }

                @Override
                public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
                    super.onCaptureFailed(session, request, failure);
                    LogHelper.log(TAG, "capture failed");
                }

                @Override
                public void onCaptureSequenceCompleted(@NonNull CameraCaptureSession session, int sequenceId, long frameNumber) {
                    super.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
                    LogHelper.log(TAG, "onCaptureSequenceCompleted");
                }

                @Override
                public void onCaptureSequenceAborted(@NonNull CameraCaptureSession session, int sequenceId) {
                    super.onCaptureSequenceAborted(session, sequenceId);
                    LogHelper.log(TAG, "onCaptureSequenceAborted");
                }

                @Override
                public void onCaptureBufferLost(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull Surface target, long frameNumber) {
                    super.onCaptureBufferLost(session, request, target, frameNumber);
                    LogHelper.log(TAG, "onCaptureBufferLost");
                }
            };

            // Repeating requests stop before the single capture and are not restarted here;
            // ImageSaver then closes the camera.
            mPreviewSession.stopRepeating();
            mPreviewSession.capture(captureStillBuilder.build(), CaptureCallback, mBackgroundHandler);

        } catch (Exception exception) {
            LogHelper.log(TAG, "CameraAccessException : " + exception.getMessage());
            exception.printStackTrace();
        }
        LogHelper.log(TAG, "captureStillPicture exit");
    }

    /**
     * Null until openCamera has chosen a size.
     */
    public Size getPreviewSize() {
        return mPreviewSize;
    }

    /**
     * Closes the preview session, the camera device, the media recorder and the image reader.
     */
    public void closeCamera(boolean needToResetCameraFlag) {
        // Blocks on the semaphore, so it waits for an open that has not yet reached
        // mStateCallback, then closes session, device, recorder and image reader in that order and
        // clears each field. Passing true also resets mUseBackCamera, which steers the lens search
        // in openCamera when no id is saved.
        try {
            LogHelper.log(TAG, "closeCamera needToResetCameraFlag : " + needToResetCameraFlag);
            LifecycleApiBridge.Companion.getInstance().onCameraClosing();
            if (needToResetCameraFlag) // After capturing picture
                mUseBackCamera = false; // when closing the camera reset to default back camera.

            // Unlike openCamera's tryAcquire, acquire waits with no time limit.
            mCameraOpenCloseLock.acquire();
            closePreviewSession();
            if (null != mCameraDevice) {
                LogHelper.log(TAG, "close mCameraDevice");
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (null != mMediaRecorder) {
                LogHelper.log(TAG, "release mMediaRecorder");
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            if (null != mImageReader) {
                LogHelper.log(TAG, "close mImageReader");
                mImageReader.close();
                mImageReader = null;
            }
        } catch (InterruptedException exception) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.");
        } finally {
            // The permit is returned in finally, so an exception while closing still frees the
            // lock for the next openCamera.
            mCameraOpenCloseLock.release();
        }
    }
}
