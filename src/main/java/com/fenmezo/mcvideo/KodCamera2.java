/*
 * Runs a camera2 capture pipeline for video calls and feeds its frames to a KodCameraInterface.
 * Start posts work to the UI thread that starts a background handler thread and opens the camera
 * numbered camIdx. The device callback then runs startPreview, which builds a record-template
 * session targeting the call view's texture and a YUV_420_888 ImageReader; each frame is repacked
 * to planar bytes and passed on with userData. A one-permit semaphore is taken when opening and
 * returned by the device callback, so closeCamera waits for any open in flight. param, camIdx,
 * userData and the frame consumer must be set before Start.
 */
package com.fenmezo.mcvideo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.Toast;

import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS;
import com.fenmezo.jni.KodCameraInterface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import obfuscated.APIAgent;
import obfuscated.CallStateManager;
import obfuscated.CameraController;
import obfuscated.CameraOrientation;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DroidApiManager;
import obfuscated.LifecycleApiBridge;
import obfuscated.LogHelper;
import obfuscated.TaskRunner;
import obfuscated.VideoCallHandler;
import obfuscated.VideoWindowType;

public class KodCamera2 implements CameraController {

    /**
     * Requested capture settings, filled by the full constructor, setParameters or
     * setCameraSpecificData; width and height size the frame reader and are the minimum for
     * preview size selection.
     */
    public class Param {

        /**
         * Stored as given; both ImageReader instances in this class are created as YUV_420_888
         * whatever this holds.
         */
        public int format;

        /**
         * Stored as given; the capture request pins the auto-exposure range to 30 to 30 instead.
         */
        public int fps1000;

        public int height;

        public int width;

    }

    /**
     * Orders sizes by pixel area so chooseOptimalSize can take the smallest qualifying one.
     */
    public static class SizeAreaComparator implements Comparator<Size> {

        public int compareArea(Size first, Size second) {
            // Areas are multiplied as long so large sizes cannot overflow int, and Long.signum
            // folds the difference to -1, 0 or 1. Example: 640x480 (307200) against 800x600
            // (480000) gives -1.
            return Long.signum((((long) first.getWidth()) * ((long) first.getHeight())) - (((long) second.getWidth())
                    * ((long) second.getHeight())));
        }

        @Override
        public int compare(Size first, Size second) {
            return compareArea(first, second);
        }

    }

    private static String TAG = KodCamera2.class.getName();

    private static final SparseIntArray ORIENTATIONS = new SparseIntArray(4);

    /**
     * Lazily created shared instance, returned by getInstance and cleared by setInstanceToNull.
     */
    private static KodCamera2 mKodCamera2;

    /**
     * Shared by all instances; starting at ENUM_UNKNOWN means the first setOrientationChange call
     * always counts as a change.
     */
    public static CameraOrientation currentOrientation = CameraOrientation.ENUM_UNKNOWN;

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /**
     * Angle passed to setOrientationChange when the texture is resized on devices flagged by
     * DeviceSpecificConfiguration; it is not assigned anywhere in this class.
     */
    public int cameraAngle;

    /**
     * Camera id as an integer; openCamera turns it into the string id CameraManager expects with
     * String.valueOf.
     */
    private int camIdx;

    /**
     * Non-null only between onOpened and a close, disconnect or error; several methods treat null
     * as no camera open.
     */
    private CameraDevice mCameraDevice;

    /**
     * Handler for mBackgroundThread; ImageReader frames and capture session callbacks are
     * delivered through it. It is null before Start and after Stop.
     */
    private Handler mBackgroundHandler;

    private HandlerThread mBackgroundThread;

    /**
     * Texture view of the active call view; refreshed from LifecycleApiBridge in openCamera,
     * startPreview, setVideoSize and setAspectRatio, and cleared by closeCamera and
     * unsetSurfaceView.
     */
    private AutoFitTextureView mTextureView;

    /**
     * Preview buffer size chosen in openCamera; startPreview refuses to build a session while it
     * is null.
     */
    private Size mPreviewSize;

    /**
     * Requested size, also used as the aspect ratio reference for chooseOptimalSize.
     */
    private Size mVideoSize;

    private CameraCaptureSession mPreviewSession;

    /**
     * Builder reused by updatePreview for the repeating request; closeCamera removes its targets
     * and drops it.
     */
    private CaptureRequest.Builder mPreviewBuilder;

    /**
     * One permit: openCamera takes it with a 2500 ms timeout, the device state callback or an
     * openCamera failure returns it, and closeCamera holds it while tearing down.
     */
    private Semaphore mCameraOpenCloseLock = new Semaphore(1);

    /**
     * Created with maxImages 1, so each frame must be closed before the next one can be acquired.
     */
    private ImageReader imageReader;

    private KodCameraInterface kodCameraInterface = null;

    /**
     * Opaque value passed back unchanged with every frame to onPreviewFrame.
     */
    private long userData;

    private Param param = null;

    /**
     * Two-second timer with one-second ticks, started by the close thread on flagged devices; when
     * it finishes it interrupts that thread and clears the field, so a closeCamera still blocked
     * on the semaphore gets an InterruptedException.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {

        public void onFinish() {
            LogHelper.debug(TAG, "CountDownTimer onFinish called ");
            if (thread != null) {
                thread.interrupt();
                thread = null;
                LogHelper.debug(TAG, "Stop thread ");
            }
        }

        public void onTick(long millisUntilFinished) {
            LogHelper.debug(TAG, " CountDownTimer onTick called ");
        }
    };

    /**
     * Close thread on flagged devices; while it is non-null Stop does not start another.
     */
    Thread thread = null;

    /**
     * Set by Start as soon as the open is posted, before the camera has actually opened, and
     * cleared first in Stop; the frame listener stops delivering once it is false.
     */
    private boolean isRunning = false;

    private SurfaceTexture surfaceTexture = null;

    /**
     * Retries camera work once the texture is ready; startPreview installs this listener when the
     * view is not yet available.
     */
    private TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            LogHelper.debug(TAG, "onSurfaceTextureAvailable");
            // A failed preview takes precedence: it is retried and the flag cleared. Otherwise,
            // when not running, the camera is opened at the requested size.
            if (!isRunning || isPreviewFailed) {
                if (isPreviewFailed) {
                    startPreview();
                    isPreviewFailed = false;
                } else {
                    // Needs param, which the no-argument constructor leaves null until
                    // setCameraSpecificData creates it.
                    openCamera(param.width, param.height);
                }
            }
        }

        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            LogHelper.debug(TAG, "onSurfaceTextureSizeChanged");
            // Records the new size for later setOrientationChange calls, then rebuilds the
            // transform: flagged devices derive the orientation from cameraAngle, others pass
            // ENUM_UNKNOWN, which for display rotations 0 and 180 leaves an identity matrix.
            if (isRunning && mTextureView != null) {
                mWidth = width;
                mHeight = height;
                if (DeviceSpecificConfiguration.isRealwearDevice()) {
                    setOrientationChange(cameraAngle);
                } else {
                    configureTransform(width, height, CameraOrientation.ENUM_UNKNOWN);
                }
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * Per-frame scratch fields reused by the image listener on the background thread.
     */
    Image.Plane Y = null;

    Image.Plane U = null;

    Image.Plane V = null;

    int Yb = 0;

    int Ub = 0;

    int Vb = 0;

    byte[] imageData = null;

    Image image = null;

    /**
     * Runs on mBackgroundHandler's thread for each frame written to the ImageReader.
     */
    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {

        public void onImageAvailable(ImageReader reader) {
            try {
                if (!isRunning) {
                    image.close();
                    image = null;
                    return;
                }

                // acquireLatestImage discards any older queued image, so a slow consumer skips
                // frames rather than falling behind; it returns null when nothing is queued.
                image = reader.acquireLatestImage();
                if (image != null) {

                    // A pixel stride of 2 on the U plane means interleaved chroma, which is
                    // repacked into separate U and V planes; otherwise each plane buffer is copied
                    // whole, back to back as Y, U, V, keeping any row padding the planes carry.
                    if (image.getPlanes()[1].getPixelStride() == 2) {
                        imageData = YUV_420SP_to_YUV_420P(image);
                    } else {
                        Y = image.getPlanes()[0];
                        U = image.getPlanes()[1];
                        V = image.getPlanes()[2];

                        Yb = Y.getBuffer().remaining();
                        Ub = U.getBuffer().remaining();
                        Vb = V.getBuffer().remaining();

                        imageData = new byte[Yb + Ub + Vb];

                        Y.getBuffer().get(imageData, 0, Yb);
                        U.getBuffer().get(imageData, Yb, Ub);
                        V.getBuffer().get(imageData, Yb + Ub, Vb);
                    }

                    // Checked again because Stop may run on another thread while the frame was
                    // being copied.
                    if (isRunning) {
                        // kodCameraInterface must have been set through
                        // setKodCameraInterfaceInstance before frames arrive; the length passed is
                        // the whole array.
                        kodCameraInterface.onPreviewFrame(imageData, imageData.length, userData);
                        imageData = null;
                    }

                    // Closing hands the image back to the reader so its single slot can receive
                    // the next frame.
                    image.close();
                    image = null;
                }
            } catch (Exception e) {
                // Any failure, including one thrown by the consumer, is logged and that frame is
                // not delivered.
                LogHelper.debug(TAG, "Exception:" + e.getMessage());
            }
        }
    };

    /**
     * Device callback passed to CameraManager.openCamera; each branch returns the permit that
     * openCamera took.
     */
    private CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {

        public void onDisconnected(CameraDevice camera) {
            LogHelper.debug(TAG, "onDisconnected:");
            // The permit goes back first so a waiting closeCamera can proceed; the device is then
            // closed and forgotten.
            mCameraOpenCloseLock.release();
            camera.close();
            mCameraDevice = null;
        }

        public void onError(CameraDevice camera, int error) {
            mCameraOpenCloseLock.release();
            camera.close();
            mCameraDevice = null;
            LogHelper.debug(TAG, "OnError:" + error);
        }

        public void onOpened(CameraDevice camera) {
            LogHelper.debug(TAG, "onOpened:");
            mCameraDevice = camera;
            // The preview is built while the permit is still held, so closeCamera cannot run until
            // startPreview returns.
            startPreview();
            mCameraOpenCloseLock.release();

            // If the call is no longer active once the camera opens, Stop runs on its own thread;
            // it needs the permit in closeCamera, which was released just above.
            if (!CallStateManager.getInstance().isVideoCallActive()) {
                new Thread(new Runnable() {

                    public void run() {
                        Thread.currentThread().setName("CloseCamThread");
                        LogHelper.debug(TAG, "Video call is not active. So closing the camera");
                        Stop();
                    }
                }).start();
            }
        }
    };

    /**
     * Used by getInstance; param stays null and camIdx 0 until setCameraSpecificData supplies
     * them, so setParameters and Start must come after that call.
     */
    private KodCamera2() {
        VideoCallHandler.getInstance().setVideoSurface(this);
        LogHelper.debug(TAG, "Entering constructor of KodCamera2.");
    }

    private KodCamera2(int camIdx, int width, int height, int format, int fps1000, long userData, SurfaceView surfaceview) {
        LogHelper.debug(TAG, "Entering constructor od KodCamera width is %d and height is %d and fps is %d", width, height, fps1000);
        this.camIdx = camIdx;
        this.userData = userData;
        this.param = new Param();
        this.param.width = width;
        this.param.height = height;
        this.param.format = format;
        this.param.fps1000 = fps1000;

        VideoCallHandler.getInstance().setVideoSurface(this);
        CallStateManager.getInstance().setVideoWidth(height);
        CallStateManager.getInstance().setVideoHeight(width);
        SetTextureView(null);
    }

    /**
     * When running, only restarts the preview so the current texture is picked up; otherwise a
     * non-null argument becomes mTextureView and a null one keeps the current view.
     */
    private void SetTextureView(AutoFitTextureView textureView) {

        if (isRunning) {
            startPreview();
            return;
        }

        if (textureView != null) {
            mTextureView = textureView;
            LogHelper.debug(TAG, "Using the surfaceview from CDE for preview");
        } else if (mTextureView != null) {
            LogHelper.debug(TAG, "Using the surfaceview from Platform for preview");
        }

        if (isRunning) {
            LogHelper.debug(TAG, "Calling start method");
            Start();
        }

        return;

    }

    /**
     * Scratch fields for YUV_420SP_to_YUV_420P, overwritten on every frame.
     */
    Image.Plane plane0 = null;
    Image.Plane plane1 = null;
    Image.Plane plane2 = null;
    int rowStride = 0;
    int pixelStride = 0;
    int yBufferPos = 0;

    // Converts the frame to planar layout: Y plane, then U plane, then V plane
    private byte[] YUV_420SP_to_YUV_420P(Image image) {
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();

        // Chroma is subsampled 2x2, so U and V each get a quarter of the luma size. Example:
        // 640x480 gives ySize 307200, uvSize 76800 and 460800 bytes in all.
        ySize = imageWidth * imageHeight;
        uvSize = ySize / 4;

        // A new array is allocated for every frame.
        yuv420p = new byte[ySize + uvSize * 2];

        plane0 = image.getPlanes()[0];
        plane1 = image.getPlanes()[1];
        plane2 = image.getPlanes()[2];

        int yLength = plane0.getBuffer().remaining();
        final int uLength = plane1.getBuffer().remaining();
        final int vLength = plane2.getBuffer().remaining();

        yBuffer = plane0.getBuffer();
        uBuffer = plane1.getBuffer();
        vBuffer = plane2.getBuffer();

        rowStride = plane0.getRowStride();

        int position;
        if (rowStride == imageWidth) {
            // Easy case: can copy directly
            yBuffer.get(yuv420p, 0, ySize);
            position = ySize;
        } else {
            // Need to copy row-by-row
            int yPos = 0;
            int sourcePos = 0;
            final int bufferSize = yBuffer.remaining();
            int width = imageWidth;
            // Source rows are padded to rowStride; each pass copies width bytes and then jumps a
            // full stride. Example: width 640 with rowStride 704 reads from offsets 0, 704, 1408
            // and packs the rows at 0, 640, 1280.
            while (sourcePos < bufferSize) {
                yBuffer.position(sourcePos);
                yBuffer.get(yuv420p, yPos, width);
                yPos += width;
                sourcePos += rowStride;
            }
            position = yPos;
        }

        // Chroma addressing takes the V plane's row and pixel strides and applies them to both U
        // and V, so the two planes must share a layout.
        rowStride = plane2.getRowStride();
        pixelStride = plane2.getPixelStride();

        if (pixelStride == 2 && rowStride == imageWidth && uBuffer.get(0) == vBuffer.get(1)) {
            // maybe V an U planes overlap as per NV21, which means vBuffer[1] is alias of uBuffer[0]
            byte savePixel = vBuffer.get(1);
            vBuffer.put(1, (byte) 0);
            vBuffer.put(1, savePixel);
        }

        int u_count = 0;
        // U samples start right after luma; for row i and column j the source index is i*rowStride
        // + j*pixelStride, so with rowStride 640 and pixelStride 2, i=1 and j=3 read byte 646.
        for (int i = 0; i < imageHeight / 2; i++) {
            for (int j = 0; j < imageWidth / 2; j++) {
                int vuPos = i * rowStride + j * pixelStride;
                // u plane
                yuv420p[position + u_count++] = uBuffer.get(vuPos);
            }
        }

        // V samples follow the full U plane at position + u_count, where u_count ends at
        // (imageHeight/2)*(imageWidth/2).
        int v_count = 0;
        for (int i = 0; i < imageHeight / 2; i++) {
            for (int j = 0; j < imageWidth / 2; j++) {
                int vuPos = i * rowStride + j * pixelStride;
                // v plane
                yuv420p[position + u_count + v_count++] = vBuffer.get(vuPos);
            }
        }

        return yuv420p;
    }

    /**
     * Shared scratch state of YUV_420SP_to_YUV_420P, kept between frames.
     */
    int imageWidth = 0;
    int imageHeight = 0;
    int ySize = 0;
    int uvSize = 0;
    byte[] yuv420p = null;
    ByteBuffer yBuffer = null;
    ByteBuffer uBuffer = null;
    ByteBuffer vBuffer = null;

    /**
     * Packs a frame as NV21: the full Y plane followed by interleaved chroma pairs, two bytes per
     * 2x2 block, so a 640x480 frame yields 307200 + 2*76800 = 460800 bytes.
     */
    private byte[] YUV_420_888toNV21(Image image) {

        int width = image.getWidth();
        int height = image.getHeight();
        int ySize = width * height;
        int uvSize = width * height / 4;

        byte[] nv21 = new byte[ySize + uvSize * 2];
        int position = 0;

        ByteBuffer yBuffer = image.getPlanes()[0].getBuffer(); // Y
        ByteBuffer uBuffer = image.getPlanes()[1].getBuffer(); // U
        ByteBuffer vBuffer = image.getPlanes()[2].getBuffer(); // V

        int rowStride = image.getPlanes()[0].getRowStride();

        if (rowStride == width) {
            yBuffer.get(nv21, position, ySize);
            position += ySize;
        } else {
            int yPosSrc = width - rowStride;
            int yPosDst = 0;
            for (int row = 0; row < height; row++) {
                yPosSrc += rowStride - width;
                yBuffer.position(yPosSrc);
                yBuffer.get(nv21, yPosDst, width);
                yPosDst += width;
            }
            position = yPosDst;
        }

        rowStride = image.getPlanes()[2].getRowStride();
        int pixelStride = image.getPlanes()[2].getPixelStride();

        if (pixelStride == 2 && rowStride == width && uBuffer.get(0) == vBuffer.get(1)) {
            // maybe V an U planes overlap as per NV21, which means vBuffer[1] is alias of uBuffer[0]
            byte savePixel = vBuffer.get(1);
            vBuffer.put(1, (byte) 0);
            if (uBuffer.get(0) == 0) {
                vBuffer.put(1, (byte) 0xFF);
                if (uBuffer.get(0) == 0xFF) {
                    vBuffer.put(1, savePixel);
                    vBuffer.get(nv21, ySize, uvSize);
                    LogHelper.debug(TAG, "YUV_420_888toNV21 block1");
                    return nv21;
                }
            }

            // unfortunately, the check failed. We must save U and V pixel by pixel
            vBuffer.put(1, savePixel);
        }

        // Chroma copy: for each 2x2 block the V sample is written before the U sample, giving the
        // VUVU order of NV21; both planes are read at the same index computed from the V plane's
        // strides.
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int vuPos = col * pixelStride + row * rowStride;
                nv21[position++] = vBuffer.get(vuPos);
                nv21[position++] = uBuffer.get(vuPos);
            }
        }
        LogHelper.debug(TAG, "YUV_420_888toNV21 block2");
        return nv21;
    }

    /**
     * Copies the whole Y buffer and then the whole V-plane buffer unchanged; the output length is
     * the sum of the two buffers' remaining bytes and the U plane is not read.
     */
    private byte[] YUV_420_888toNV21_1(Image image) {

        // Get the Y plane and the V plane
        ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
        ByteBuffer uvBuffer = image.getPlanes()[2].getBuffer();

        int ySize = yBuffer.remaining();
        int uvSize = uvBuffer.remaining();

        // Create a new array that will hold the NV21 data
        byte[] nv21 = new byte[ySize + uvSize];

        // Copy the Y values
        yBuffer.get(nv21, 0, ySize);

        // Copy the chroma values as they are
        uvBuffer.get(nv21, ySize, uvSize);

        return nv21;
    }

    /**
     * Keeps the sizes whose aspect ratio matches aspectRatio and that are at least minWidth by
     * minHeight, then returns the one with the smallest area. For example, with aspectRatio
     * 640x480, 800x600 passes because 800*480/640 = 600. The aspect test uses integer division.
     * If nothing matches, sizes[0] is returned.
     */
    private static Size chooseOptimalSize(Size[] sizes, int minWidth, int minHeight, Size aspectRatio) {
        List bigEnough = new ArrayList();
        int width = aspectRatio.getWidth();
        int height = aspectRatio.getHeight();

        for (Size option : sizes) {
            // Example of a miss: with aspectRatio 640x480, 1280x720 is rejected because
            // 1280*480/640 = 960, not 720.
            if (option.getHeight() == (option.getWidth() * height) / width && option.getWidth() >= minWidth && option.getHeight() >= minHeight) {
                bigEnough.add(option);
            }
        }

        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new SizeAreaComparator());
        }
        LogHelper.debug(TAG, "Couldn't find any suitable preview size");
        return sizes[0];
    }

    /**
     * Logs every size, then returns the first whose width equals height*4/3 under integer
     * division, such as 640x480 (480*4/3 = 640); with no match it returns the last entry, and an
     * empty array throws ArrayIndexOutOfBoundsException.
     */
    private static Size chooseVideoSize(Size[] sizes) {
        for (Size size : sizes) {
            LogHelper.debug(TAG, "media recorder size width and height " + size.getWidth() + " " + size.getHeight());
        }

        for (Size size : sizes) {
            if (size.getWidth() == (size.getHeight() * 4) / 3) {
                return size;
            }
        }
        LogHelper.debug(TAG, "Couldn't find any suitable video size");
        return sizes[sizes.length - 1];
    }

    /**
     * Blocks on the open/close permit so it cannot overlap an open whose callback has not run yet,
     * then releases session, device, reader and builder and drops the texture view; the permit is
     * returned in finally.
     */
    private void closeCamera() {
        LogHelper.debug(TAG, "Inside closeCamera");
        try {
            mCameraOpenCloseLock.acquire();
            closePreviewSession();
            if (null != mCameraDevice) {
                mCameraDevice.close();
                mCameraDevice = null;
            }

            if (null != imageReader) {
                imageReader.close();
                imageReader = null;
            }

            if (mPreviewBuilder != null) {
                mPreviewBuilder.removeTarget(imageReaderSurface);
                mPreviewBuilder.removeTarget(previewSurface);
                imageReaderSurface = null;
                previewSurface = null;
                mPreviewBuilder = null;

            }

            mTextureView = null;

        } catch (InterruptedException e) {
            LogHelper.debug(TAG, "InterruptedException in close camera => " + e);
        } catch (Exception e) {
            LogHelper.debug(TAG, "Exception in close camera => " + e);
        } finally {
            mCameraOpenCloseLock.release();
        }
        LogHelper.debug(TAG, "Exiting closeCamera");
    }

    private void closePreviewSession() {
        if (mPreviewSession != null) {
            mPreviewSession.close();
            mPreviewSession = null;
        }
    }

    /**
     * Builds the TextureView matrix from the display rotation. For 90 and 270 it maps the view
     * onto a buffer rectangle with the preview's width and height swapped, scales by the larger
     * view/preview ratio so the preview fills the view, and rotates by (rotation - 2) * 90
     * degrees: ROTATION_90 (1) gives -90, ROTATION_270 (3) gives 90. For 0 and 180 only ENUM_LEFT
     * adds a 180-degree turn.
     */
    private void configureTransform(int width, int height, CameraOrientation newOrientation) {
        try {
            if (APIAgent.getOrCreateInstance().getActivity() != null) {
                // The agent context must be an Activity for this cast; anything else throws and is
                // logged by the catch below.
                int rotation = ((Activity) DroidApiManager.getInstance().getAgentContext()).getWindowManager().getDefaultDisplay().getRotation();

                LogHelper.debug(TAG, "----rotation---" + rotation);
                Matrix matrix = new Matrix();
                RectF rectF = new RectF(0.0f, 0.0f, (float) width, (float) height);
                // mPreviewSize comes from openCamera; if it is still null this throws and the
                // catch below only logs it.
                RectF bufferRect = new RectF(0.0f, 0.0f, (float) mPreviewSize.getHeight(), (float) mPreviewSize.getWidth());
                float centerX = rectF.centerX();
                float centerY = rectF.centerY();
                if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
                    bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                    matrix.setRectToRect(rectF, bufferRect, Matrix.ScaleToFit.FILL);
                    // Example: a 1920x1080 view with a 1280x720 preview gives max(1080/720,
                    // 1920/1280) = 1.5.
                    float max = Math.max(((float) height) / ((float) mPreviewSize.getHeight()), ((float) width) / ((float) mPreviewSize.getWidth()));
                    matrix.postScale(max, max, centerX, centerY);
                    matrix.postRotate((float) ((rotation - 2) * 90), centerX, centerY);
                } else if (Surface.ROTATION_180 == rotation || rotation == Surface.ROTATION_0) {
                    if (newOrientation == CameraOrientation.ENUM_LEFT) {
                        LogHelper.debug(TAG, "Rotating 180 degree for realwear device if camera is at left");
                        matrix.postRotate(180, centerX, centerY);
                    }

                }

                if (mTextureView != null) {
                    mTextureView.setTransform(matrix);
                }
            }

        } catch (Exception e) {
            LogHelper.debug(TAG, "Exception in configureTransform" + e.getMessage());
        }
    }

    /**
     * Returns the shared instance, building it with the no-argument constructor, which registers
     * it with VideoCallHandler, on the first call or after setInstanceToNull.
     */
    public static KodCamera2 getInstance() {
        if (mKodCamera2 == null) {
            mKodCamera2 = new KodCamera2();
        }
        return mKodCamera2;
    }

    /**
     * Surfaces added to mPreviewBuilder, kept so closeCamera can remove them as targets.
     */
    Surface previewSurface = null;
    Surface imageReaderSurface = null;

    CameraCharacteristics characteristics = null;

    /**
     * Set when startPreview could not build a session because the device, texture or preview size
     * was not ready; onSurfaceTextureAvailable retries and clears it, and Stop clears it too.
     */
    boolean isPreviewFailed = false;

    /**
     * Does nothing without an activity. Otherwise it takes the permit, reads the camera's
     * characteristics, picks the preview size, sizes the call view, creates the frame reader and
     * asks CameraManager to open the device; on success the permit stays held until mStateCallback
     * returns it, and on failure it is returned here.
     */
    private void openCamera(int width, int height) {
        if (APIAgent.getOrCreateInstance().getActivity() != null) {
            LogHelper.debug(TAG, "Inside openCamera");
            CameraManager cameraManager = (CameraManager) APIAgent.getOrCreateInstance().getContext().getSystemService(Context.CAMERA_SERVICE);
            boolean lockAcquired = false;
            try {
                LogHelper.debug(TAG, "tryAcquire");
                // Waits up to 2500 ms; on timeout the RuntimeException below is caught by the
                // generic handler and only logged, with nothing released since lockAcquired is
                // still false.
                if (mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                    lockAcquired = true;
                    String str = String.valueOf(camIdx);
                    characteristics = cameraManager.getCameraCharacteristics(str);
                    StreamConfigurationMap streamConfigurationMap = characteristics
                            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (streamConfigurationMap == null) {
                        throw new RuntimeException("Cannot get available preview/video sizes");
                    }
                    mVideoSize = new Size(width, height);
                    // The requested size is both the minimum and the aspect reference, so only
                    // same-aspect output sizes at least that large qualify.
                    mPreviewSize = chooseOptimalSize(streamConfigurationMap.getOutputSizes(SurfaceTexture.class), width, height, mVideoSize);

                    int orientation = APIAgent.getOrCreateInstance().getActivity().getResources().getConfiguration().orientation;
                    if (LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView() != null) {
                        mTextureView = LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView().getTextureView();

                        // Landscape gives the view the preview's width:height; portrait gives it
                        // height:width.
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            mTextureView.setAspectRatio(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                        } else {
                            mTextureView.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
                        }

                    }

                    // maxImages 1 keeps at most one frame held; startPreview later builds another
                    // reader of the same kind at param's size.
                    imageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 1);
                    imageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);

                    // Above API level S, a layout pass of the call view's texture is requested on
                    // the UI thread after its aspect ratio changed.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S) {
                        TaskRunner.runOnUiThread(new Runnable() {

                            public void run() {    // Stuff that updates the UI
                                if (LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView() != null) {
                                    LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView().getTextureView().requestLayout();
                                    LogHelper.debug(TAG, "request layout1");
                                }
                            }
                        });
                    }

                    // With a null handler the state callback runs on the calling thread's looper;
                    // Start reaches here from the UI thread.
                    cameraManager.openCamera(str, mStateCallback, null);
                    return;
                }
                throw new RuntimeException("Time out waiting to lock camera opening.");
            } catch (CameraAccessException e) {
                if (lockAcquired) {
                    mCameraOpenCloseLock.release();
                }
                Toast.makeText(APIAgent.getOrCreateInstance().getActivity(), "Cannot access the camera.", Toast.LENGTH_SHORT).show();
                LogHelper.debug(TAG, "CameraAccessException" + e.getMessage());
            } catch (NullPointerException e) {
                if (lockAcquired) {
                    mCameraOpenCloseLock.release();
                }
                LogHelper.debug(TAG, "NullPointerException:" + e.getMessage());
            } catch (InterruptedException e) {
                LogHelper.debug(TAG, "InterruptedException" + e.getMessage());
                throw new RuntimeException("Interrupted while trying to lock camera opening.");
            } catch (Exception e) {
                if (lockAcquired) {
                    mCameraOpenCloseLock.release();
                }
                LogHelper.debug(TAG, "Exception" + e.getMessage());
            }
        }
    }

    /**
     * Auto control mode, applied to the builder on every updatePreview.
     */
    private void setUpCaptureRequestBuilder(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
    }

    /**
     * Must run before openCamera, as Start does, so the reader listener and session callbacks get
     * a handler.
     */
    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * Synchronized with updatePreview so a session rebuild and a repeating-request update on this
     * instance do not overlap.
     */
    private synchronized void startPreview() {

        if (LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView() != null) {
            mTextureView = LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView().getTextureView();
        }

        LogHelper.debug(TAG, "mCameraDevice=" + mCameraDevice);
        LogHelper.debug(TAG, "mTextureView=" + mTextureView);
        LogHelper.debug(TAG, "mPreviewSize=" + mPreviewSize);
        LogHelper.debug(TAG, "mTextureView.isAvailable()=" + (mTextureView != null && mTextureView.isAvailable()));

        // Any missing piece marks the preview failed. Above API level S, a texture that exists but
        // is not ready gets the listener so onSurfaceTextureAvailable can retry; at S and below it
        // returns with only the flag set.
        if (null == mCameraDevice || mTextureView == null || !mTextureView.isAvailable() || mPreviewSize == null) {
            isPreviewFailed = true;
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S) {

                if (null != mTextureView && !mTextureView.isAvailable()) {
                    mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
                }
                LogHelper.debug(TAG, "mSurfaceTextureListener");

            } else {
                return;
            }
        } else {
            if (mTextureView != null) {
                mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
            }

            LogHelper.debug(TAG, "Entering startPreview");

            try {

                // Any previous session is closed before a new one is configured on the same
                // device.
                closePreviewSession();
                List<Surface> surfaceList = new ArrayList<Surface>();
                Handler handler = new Handler(Looper.getMainLooper());
                this.mPreviewBuilder = this.mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);

                if (mTextureView != null) {

                    SurfaceTexture surfaceTexture = mTextureView.getSurfaceTexture();

                    LogHelper.debug(TAG, "preview sizes " + mPreviewSize.getHeight() + " " + mPreviewSize.getWidth());
                    // The texture buffer takes mPreviewSize, so the preview stream uses that
                    // resolution rather than the view's size.
                    surfaceTexture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                    previewSurface = new Surface(surfaceTexture);

                    mPreviewBuilder.addTarget(previewSurface);
                    surfaceList.add(previewSurface);

                }

                LogHelper.debug(TAG, "ImageReader.newInstance width and height %d, %d", param.width, param.height);
                // The frame reader uses param's size rather than mPreviewSize, so delivered frames
                // have the requested dimensions; it takes the field over from the reader
                // openCamera made.
                imageReader = ImageReader.newInstance(param.width, param.height, ImageFormat.YUV_420_888, 1);
                imageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
                imageReaderSurface = imageReader.getSurface();
                mPreviewBuilder.addTarget(imageReaderSurface);
                surfaceList.add(imageReaderSurface);
                // The auto-exposure range is pinned to exactly 30 fps regardless of param.fps1000.
                Range<Integer> fpsForCamera = new Range<Integer>(30, 30);

                this.mPreviewBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsForCamera);

                // Session callbacks run on mBackgroundHandler; onConfigured stores the session and
                // starts the repeating request, while a failed configuration is only logged.
                this.mCameraDevice.createCaptureSession(surfaceList, new CameraCaptureSession.StateCallback() {

                    @Override
                    public void onConfigureFailed(CameraCaptureSession session) {
                        LogHelper.debug(TAG, "onConfigureFailed");

                    }

                    @Override
                    public void onConfigured(CameraCaptureSession session) {
                        LogHelper.debug(TAG, "onConfigured");
                        mPreviewSession = session;
                        updatePreview();
                    }
                }, mBackgroundHandler);

            } catch (CameraAccessException e) {
                e.printStackTrace();
                LogHelper.debug(TAG, "CameraAccessException in startPreview" + e.getMessage());
                LogHelper.debug(TAG, "CameraAccessException in startPreview" + e.getStackTrace());

            } catch (Exception e) {
                LogHelper.debug(TAG, "Exception in startPreview" + e.getMessage());
                LogHelper.debug(TAG, "Exception in startPreview" + e.getStackTrace());
                e.printStackTrace();
            }
        }
    }

    /**
     * quit ends the looper without processing pending messages and without waiting for the thread;
     * both handler fields are cleared afterwards.
     */
    private void stopBackgroundThread() {
        try {
            LogHelper.debug(TAG, "Entering stopBackgroundThread");
            if (mBackgroundThread != null) {
                mBackgroundThread.quit();
            }
            mBackgroundThread = null;
            mBackgroundHandler = null;
        } catch (Exception e) {
            LogHelper.debug(TAG, "Exception in stopBackgroundThread:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until both the device and session exist; otherwise the builder is issued as a
     * repeating request so frames keep flowing to both targets.
     */
    private synchronized void updatePreview() {

        if (null == mCameraDevice || mPreviewSession == null) {
            return;
        }
        try {
            setUpCaptureRequestBuilder(mPreviewBuilder);
            mPreviewSession.setRepeatingRequest(mPreviewBuilder.build(), null, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            LogHelper.debug(TAG, "CameraAccessException in UpdatePreview:" + e.getMessage());
        } catch (Exception e) {
            LogHelper.debug(TAG, "Exception in UpdatePreview:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns -10 if already running, otherwise posts the open to the UI thread and returns 0 at
     * once; 0 only means the work was posted, and isRunning is true before the camera has opened.
     * The 100 ms sleep delays every call, including those from SwitchDevice.
     */
    public int Start() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogHelper.debug(TAG, "Inside start");
        if (isRunning) {
            LogHelper.debug(TAG, "Camera is already running. return");
            return -10;
        }
        try {
            TaskRunner.runOnUiThread(new Runnable() {

                public void run() {
                    startBackgroundThread();
                    LogHelper.debug(TAG, "Open camera with width and height %d, %d", param.width, param.height);
                    openCamera(param.width, param.height);
                }
            });
            isRunning = true;
            LogHelper.debug(TAG, "Camera opened successfully");
            return 0;

        } catch (Exception e) {
            LogHelper.debug(TAG, "IOException:" + e.getMessage());
            return -10;
        }
    }

    /**
     * Clears isRunning first so the frame listener stops delivering, then closes the camera and
     * quits the background thread; with no device open it returns right after clearing the flag.
     */
    public void Stop() {
        LogHelper.debug(TAG, "Entering stop camera");
        try {
            isRunning = false;
            if (mCameraDevice == null) {
                LogHelper.debug(TAG, "Camera instance is already cleaned up . returning");
                return;
            }

            // On devices flagged by DeviceSpecificConfiguration the close runs on its own thread
            // with the two-second timer set to interrupt it, and Stop goes on without waiting for
            // it.
            if (DeviceSpecificConfiguration.isSamsungS5Device()) {
                LogHelper.debug(TAG, "Inside Samsung S5 device ");
                if (thread == null) {
                    thread = new Thread() {

                        public void run() {
                            LogHelper.debug(TAG, "Inside thread => " + thread.getName());
                            countDownTimer.start();
                            closeCamera();
                        }
                    };
                    thread.start();
                    thread.setName("Samsung s5 camera close");
                }
            } else {
                closeCamera();
            }
            stopBackgroundThread();

            isPreviewFailed = false;

        } catch (Exception e) {
            LogHelper.debug(TAG, "Exception in stop camera");
        }

        LogHelper.debug(TAG, "Exiting stop camera");
    }

    /**
     * Stops, swaps the camera id and restarts only if it was running; when the restart reports an
     * error the previous id is restored and started again, but the first error code is returned.
     * When not running only camIdx changes and 0 is returned.
     */
    public int SwitchDevice(int index) {
        boolean wasRunning = isRunning;
        int priorIdx = camIdx;
        LogHelper.debug(TAG, "Switching camera device from %d to %d", priorIdx, index);
        int retVal = 0;
        if (wasRunning) {
            Stop();
        }
        camIdx = index;
        if (wasRunning) {
            retVal = Start();
            if (retVal != 0) {
                camIdx = priorIdx;
                Start();
            }
        }
        return retVal;
    }

    /**
     * Reopens only when no device is open and transmission has started, then switches the call
     * view to its preview window; unlike Start it does not start a background thread, so the
     * reader listener gets whatever mBackgroundHandler holds.
     */
    public void restartCamera() {
        if (mCameraDevice == null && CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED) {
            openCamera(param.width, param.height);
            if (LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView() != null) {
                LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView().setVideoWindow(VideoWindowType.ENUM_VIDEO_WINDOW_PREVIEW);
            }
        }
    }

    /**
     * Rebuilds the session on the open device; with no device it does nothing.
     */
    public void restartPreview() {
        LogHelper.debug(TAG, "Inside restartPreview");
        if (mCameraDevice != null) {
            startPreview();
        }
    }

    /**
     * Updates id, size and fps in the existing param and always returns 1; an open camera is not
     * reopened, but while running SetTextureView rebuilds the preview with a reader at the new
     * size.
     */
    public int setParameters(int index, int width, int height, int fps1000) {
        LogHelper.debug(TAG, "Entering setParameters");
        camIdx = index;
        param.width = width;
        param.height = height;
        param.fps1000 = fps1000;
        // CallStateManager gets the dimensions swapped: height as the video width and width as the
        // video height.
        CallStateManager.getInstance().setVideoWidth(height);
        CallStateManager.getInstance().setVideoHeight(width);
        SetTextureView(null);
        return 1;
    }

    public void setDisplayOrientation() {
        LogHelper.debug(TAG, "Entering setDisplayOrientation");
    }

    /**
     * mTextureView must be non-null afterwards, either from the call view or from an earlier
     * assignment.
     */
    public void setVideoSize(int width, int height) {
        if (LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView() != null) {
            mTextureView = LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView().getTextureView();

        }
        mTextureView.setVideoSize(width, height);
    }

    /**
     * Only records the size and resizes the call view; the open camera and the chosen preview size
     * stay as they are.
     */
    public void setAspectRatio(int width, int height) {
        LogHelper.debug(TAG, "Entering setAspectRatio width:%d, and height%d", width, height);
        mVideoSize = new Size(width, height);

        if (LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView() != null) {
            mTextureView = LifecycleApiBridge.InstanceHolder.getInstance().getVideoCallView().getTextureView();

            if (mTextureView != null) {
                mTextureView.setAspectRatio(width, height);
            }
        }

    }

    /**
     * Replaces param with a fresh object, so every field, including format taken from
     * cameraSpecificMode, comes from this call.
     */
    public void setCameraSpecificData(int index, int width, int height, int cameraSpecificMode, int fps1000, long cppCallerHandle, SurfaceView surfaceView) {
        camIdx = index;
        userData = cppCallerHandle;
        param = new Param();
        param.width = width;
        param.height = height;
        param.format = cameraSpecificMode;
        param.fps1000 = fps1000;
        VideoCallHandler.getInstance().setVideoSurface(this);
        CallStateManager.getInstance().setVideoWidth(height);
        CallStateManager.getInstance().setVideoHeight(width);
        SetTextureView(null);
    }

    /**
     * Only clears the static reference; this object and any open camera keep running until Stop.
     */
    public void setInstanceToNull() {
        if (mKodCamera2 != null) {
            mKodCamera2 = null;
        }
    }

    /**
     * Sets the frame consumer used by onImageAvailable, hands the same one to VideoCallHandler and
     * resets its video mic mute to false.
     */
    public void setKodCameraInterfaceInstance(KodCameraInterface kodCamera) {
        kodCameraInterface = kodCamera;
        VideoCallHandler.getInstance().setVideoMicMuted(false);
        VideoCallHandler.getInstance().setCamera(kodCameraInterface);
    }

    /**
     * Angles from 150 to 200 inclusive give ENUM_LEFT and all others ENUM_RIGHT, so 180 gives LEFT
     * and 90 or 210 gives RIGHT. A change still updates currentOrientation outside an active
     * transmitting call, so that orientation is not applied later.
     */
    public void setOrientationChange(int i) {
        CameraOrientation newOrientation = CameraOrientation.ENUM_UNKNOWN;
        if (i < 150 || i > 200) {
            newOrientation = CameraOrientation.ENUM_RIGHT;
        } else if (i >= 150 && i <= 200) {
            newOrientation = CameraOrientation.ENUM_LEFT;
        }

        LogHelper.debug(TAG, "newOrientation--" + newOrientation + " currentOrientation--" + currentOrientation + "angle -- " + i);
        if (currentOrientation != newOrientation) {
            currentOrientation = newOrientation;
            if (CallStateManager.getInstance().isVideoCallActive()
                    && CallStateManager.getInstance().getTransmissionStatus() == KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_TX_STARTED) {
                LogHelper.debug(TAG, "newOrientation calling configureTransform");
                // Uses the last size from onSurfaceTextureSizeChanged; both are 0 until that
                // callback has run.
                configureTransform(mWidth, mHeight, currentOrientation);
            }
        }
    }

    /**
     * Drops the view reference only; an existing session keeps its preview surface.
     */
    public void unsetSurfaceView() {
        mTextureView = null;

    }

    /**
     * Last texture size seen by onSurfaceTextureSizeChanged, read by setOrientationChange.
     */
    public int mWidth;

    public int mHeight;

}
