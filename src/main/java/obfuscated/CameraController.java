package obfuscated;

import android.view.SurfaceView;

import com.fenmezo.jni.KodCameraInterface;

/**
 * A camera the engine's video path drives through KodCameraInterface (KodCamera2 is the Camera2
 * one): start and stop, switch device, formats and sizes, and the preview surface.
 */
public interface CameraController {
    void setKodCameraInterfaceInstance(KodCameraInterface kodCamera);

    void setCameraSpecificData(int index, int width, int height, int cameraSpecificMode, int fps1000,
            long cppCallerHandle, SurfaceView surfaceView);

    int setParameters(int index, int width, int height, int fps1000);

    void setDisplayOrientation();

    int Start();

    void Stop();

    int SwitchDevice(int index);

    void restartCamera();

    void restartPreview();

    void unsetSurfaceView();
}
