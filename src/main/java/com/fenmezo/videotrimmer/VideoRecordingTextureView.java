package com.fenmezo.videotrimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.evtara.ptt.StartupActivity;

import obfuscated.ActivityTracker;
import obfuscated.AppLogger;
import obfuscated.LifeCycleDelegator;

/**
 * TextureView for the camera preview. While video is active, its height follows the stored aspect
 * ratio, and every measure pass reports the resulting height to StartupActivity.
 */
public class VideoRecordingTextureView extends TextureView {

    public final String logTag = "VideoRecordingTextureView";
    public int requestedWidth = 0;
    public int requestedHeight = 0;
    public float aspectRatio = 0;

    public VideoRecordingTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecordingTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     * If video is not active, width and height are only stored.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        // Only while video is active is the ratio updated. Otherwise the size is just stored and
        // aspectRatio keeps its old value. A height of 0 gives an infinite or NaN ratio.
        if (LifeCycleDelegator.getInstance().isVideoActive()) {
            AppLogger.log(logTag, "setAspectRatio  received: w " + width + ", h" + height);
            aspectRatio = (float) width / (float) height;
        } else {
            requestedWidth = width;
            requestedHeight = height;
        }
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);

        int measuredHeight = 0;
        if (LifeCycleDelegator.getInstance().isVideoActive()) {
            AppLogger.log(logTag, "onMeasure received : w " + specWidth + ", h" + specHeight);
            // A ratio of 0 means no ratio has been set, so the view takes the full spec size.
            if (aspectRatio == 0) {
                setMeasuredDimension(specWidth, specHeight);
            } else {
                int aspectWidth;
                int aspectHeight;
                // In portrait the ratio is inverted. With a ratio of 16/9 and a spec of 1080x1920,
                // actualRatio is 0.5625, so the height is 1080 / 0.5625 = 1920.
                float actualRatio = specWidth <= specHeight ? 1 / aspectRatio : aspectRatio;
                AppLogger.log(logTag, "onMeasure dimensions set1 actualRatio" + actualRatio + " and aspectRatio" + aspectRatio + "width" + specWidth + "and height" + specHeight);
                float widthRatio = (float) specWidth;
                float heightRatio = specHeight * actualRatio;
                aspectWidth = specWidth;
                // Width always fills the spec and height is derived from it, so the height may be
                // larger than specHeight.
                aspectHeight = (int) ((float) specWidth / actualRatio);
                AppLogger.log(logTag, "Measured dimensions set: w " + specWidth + ", h" + aspectHeight);
                setMeasuredDimension(aspectWidth, aspectHeight);
                measuredHeight = aspectHeight;
            }
        }
        // The cast assumes the current activity is a StartupActivity. measuredHeight stays 0
        // unless a ratio-based size was just set.
        StartupActivity startupActivity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
        if (startupActivity != null) {
            startupActivity.updateBottomLayoutSize(measuredHeight);
        }
    }
}
