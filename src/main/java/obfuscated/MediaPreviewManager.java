package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.googlecode.mp4parser.authoring.Track;

import java.util.List;

/**
 * State of the media preview shown over the web view (the video trimmer and the image preview):
 * whether the user left it through the call widget, and whether a picked item may still be
 * previewed. Also grants the camera apps access to the file a capture is written to, and reads a
 * track's length for the trimmer.
 */
public class MediaPreviewManager {
    private static final String TAG = "MediaPreviewManager";
    public static MediaPreviewManager instance;

    /** The call widget on the preview was tapped; the call screen takes over from the preview. */
    public boolean callWidgetClicked = false;
    /** False while a picked gallery item is being handled, so a second pick is not previewed. */
    public boolean enabled = true;

    public static synchronized MediaPreviewManager getInstance() {
        if (instance == null) {
            instance = new MediaPreviewManager();
        }
        return instance;
    }

    /**
     * Lets every app that answers an image or video capture write to and read from uri, so the
     * camera app can store its result in the app's FileProvider file.
     */
    public static void grantPermission(Uri uri) {
        Context context = AppContext2.getContext();
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        for (String action : new String[]{DeviceSpecificConfiguration.getImageCaptureAction(), MediaStore.ACTION_VIDEO_CAPTURE}) {
            List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo app : apps) {
                context.grantUriPermission(app.activityInfo.packageName, uri, flags);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCallWidgetClicked(boolean clicked) {
        callWidgetClicked = clicked;
    }

    /** The preview was closed (cancel or retake): back to the state before it opened. */
    public void reset() {
        callWidgetClicked = false;
        enabled = true;
    }

    /** A recorded video is dropped from the trimmer: its compression stops and the state resets. */
    public void dismissVideo() {
        AppLogger.log(TAG, "dismissVideo");
        MultimediaOperations.getInstance().stopVideoCompression2();
        reset();
    }

    /** The trimmer is cancelled: the compression of its video stops and playback is released. */
    public void releaseResources() {
        AppLogger.log(TAG, "releaseResources");
        MultimediaOperations.getInstance().cancelCompression();
        AudioPlayer.getInstance().stopPlaying();
    }

    /** The track's length in seconds: the sum of its sample durations over its time scale. */
    public double getTrackDuration(Track track) {
        long units = 0;
        for (long sampleDuration : track.getSampleDurations()) {
            units += sampleDuration;
        }
        return (double) units / track.getTrackMetaData().getTimescale();
    }
}
