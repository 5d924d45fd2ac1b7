package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONArray;

/**
 * The screen the controllers drive during calls: the call and video-call screens and the in-app
 * camera with its previews. The activity that hosts them implements it and registers itself.
 */
public interface CallUiHandler {

    // Call screens.
    void showCallScreen(int mode);

    void refreshCallUi();

    void showCallSummary();

    void clearCallSummary();

    void launchWithFlag(Context context, int flag);

    void startWithIntent(int action, Intent intent);

    void performAction(int action);

    void notifyAppState(int state);

    void setState(int state);

    void setMode(int mode);

    void setDisplayMode(int mode);

    void refresh();

    /** Delay (ms) before the hosting activity is brought to the front; 0 brings it at once. */
    void setBringToFrontDelay(int delayMs);

    /** The PTT key state changed (1: pressed) while the app was in the background. */
    void notifyPttState(int state);

    void startup();

    void updateCallWidgetIcon(boolean callStarted);

    // Video calls.
    void onVideoCallStarting();

    void onVideoCallDisconnected();

    void onTransmissionEnded();

    void showVideoScreen();

    void showLoadingVideoDialog();

    void resetVideoUi();

    void setStreamStopped(boolean stopped);

    void setVideoWindowType(VideoWindowType windowType);

    void shareWebView(WebView webView);

    View getVideoSourceAnchor();

    void startVideoPreview();

    // In-app camera and previews.
    SurfaceTexture getSurfaceTexture();

    boolean isCameraPreviewReady();

    boolean isInAppCameraActive();

    void onCameraOpened();

    void onCameraError(int error);

    void setCameraFacing(boolean back);

    void setCameraPreviewVisible(boolean visible);

    void refreshCameraView();

    void closeInAppCamera();

    void configureTransform(int orientation, int previewHeight, boolean directionBack);

    void setAspectRatio(int width, int height);

    void setZoomLevel(int level);

    void setMaximumZoomLevel(float level);

    void resetZoomLevel();

    void applyZoomToCapture(CaptureRequest.Builder builder);

    void updateFlashButton(String flashMode);

    void updateFlashIcon(boolean flashOn);

    void updateRecordOptionsVisibility(int visibility);

    void updateVideoRecordButton(boolean enabled);

    void stopRecording();

    void onVideoRecordFailedToStart();

    void onVideoTrimCompleted(Uri videoUri, boolean isImage);

    void showPreviewScreen();

    void showCompressedVideoPreview(String path);

    void showCompressionCompleted();

    void displayImagePreview(String imagePath, JSONArray sourceIntent);

    void sendImage(String imagePath, boolean fromCamera);

    void removeVideoPreviewView(int type);

    void setVideoPreviewRemoved(boolean removed);
}
