/*
 * Shows a strip of thumbnails taken from a video across the view's width. When the width changes,
 * onSizeChanged calls extractFrames. extractFrames reads the video with MediaMetadataRetriever on
 * a background task, grabs one frame per frame-height slice of the width, and scales each to a
 * frameHeight square. postFrames then swaps the frames field on the UI thread and invalidates, and
 * onDraw lays the bitmaps out left to right. setVideo has to be called before the first size
 * change, because extraction reads videoUri at that point.
 */
package com.fenmezo.videotrimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import com.evtara.ptt.StartupActivity;

import obfuscated.ActivityTracker;
import obfuscated.AppLogger;
import obfuscated.AppPreferences;
import obfuscated.BackgroundTasks;
import obfuscated.DimenIds;
import obfuscated.UiThreadExecutor;

/**
 * This view holds the frames of the video (time line)
 */
public class TimeLine extends View {

    /**
     * Pixel height of each thumbnail, read from resources in the constructor. It also sets the
     * width of each slice and the minimum measured height.
     */
    public int frameHeight;
    /**
     * Thumbnails keyed by position 0..n-1. The whole set is replaced on the UI thread, and it is
     * null until the first extraction finishes.
     */
    public LongSparseArray frames;

    /**
     * The video whose frames are shown
     */
    public Uri videoUri;

    public TimeLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TimeLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readFrameHeight();
    }

    /**
     * Extracts frames spread evenly over the video, as many square frames of the
     * frame height as are needed to fill the given width, and stores them by index
     *
     * @param frameWidth width of the time line to fill
     */
    public final void extractFrames(final int frameWidth) {

        BackgroundTasks.execute(new BackgroundTasks.BackgroundTask("", 0L, "") {

            @Override
            public void doWork() {
                try{
                    final LongSparseArray thumbnailList = new LongSparseArray();

                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

                    AppLogger.log("TimeLine","getBitMap API " +
                            " mVideoPath --> " + videoUri +
                            " -- getContext()  --> " + getContext());

                    mediaMetadataRetriever.setDataSource(getContext(), videoUri);

                    // Retrieve media data use microsecond
                    long videoLengthInSecond = 0;
                    try {
                        // The duration metadata is in milliseconds, and multiplying by 1000 gives
                        // the microseconds that getFrameAtTime expects. If the value is missing or
                        // not a number, the length stays 0 and every frame is taken at time 0.
                        videoLengthInSecond = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
                    } catch (NumberFormatException nsf) {
                        nsf.printStackTrace();
                    }

                    int interval = frameHeight;
                    int frameHeight = TimeLine.this.frameHeight;
                    // Example: a width of 1000 with a frame height of 120 gives ceil(8.33) = 9
                    // frames. For a 45 s video (45,000,000 µs) they are spaced 5,000,000 µs apart,
                    // so the last one is taken at 40 s.
                    int frameNumber = (int) Math.ceil((float) frameWidth / interval);
                    long frameInterval  = videoLengthInSecond / frameNumber;

                    for (int timeStamps = 0; timeStamps < frameNumber; timeStamps++) {
                        long timeInFrame  = timeStamps * frameInterval;

                        // OPTION_CLOSEST_SYNC returns the nearest sync frame, so neighbouring
                        // thumbnails can show the same image when sync frames are far apart.
                        Bitmap frame = mediaMetadataRetriever.getFrameAtTime(timeInFrame, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        try{
                                // If getFrameAtTime returned null, scaling throws and is caught,
                                // and null is stored under that index; onDraw then skips it.
                                frame = Bitmap.createScaledBitmap(frame, interval, frameHeight, false);
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        thumbnailList.put(timeStamps, frame);
                    }

                    mediaMetadataRetriever.release();
                    // Handing off through postFrames means the frames field is written only on the
                    // UI thread, where onDraw reads it.
                    postFrames(thumbnailList);
                }catch(Throwable tr) {
                    // Any failure while reading the video ends extraction. The current activity,
                    // cast to StartupActivity, is then asked to show the stored preview data.
                    AppLogger.log("TimeLine", "getBitMap Exception" + tr.getMessage());
                    ((StartupActivity)ActivityTracker.getInstance().getCurrentActivity()).
                            showVideoOrImagePreview(AppPreferences.getInstance().getPreviewData(), false, false, null);
                }
            }
        });
    }

    public final void readFrameHeight() {
        frameHeight = getContext().getResources().getDimensionPixelOffset(DimenIds.frames_video_height);
    }

    /**
     * Hands the extracted frames to the UI thread and redraws the view
     *
     * @param newFrames frames keyed by their index
     */
    public final void postFrames(final LongSparseArray newFrames) {
        final LongSparseArray thumbnailList = newFrames;
        UiThreadExecutor.schedule("", new Runnable() {
            @Override
            public void run() {

                frames = thumbnailList;
                invalidate();
            }
        }, 0L);
    }

    /**
     * Draws all available frames on the canvas
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (frames != null) {
            canvas.save();
            int x = 0;
            for (int i = 0; i < frames.size(); i++) {
                // Bitmaps are drawn edge to edge at y = 0. A null slot leaves no gap, because x
                // only advances past bitmaps that were drawn.
                Bitmap bitmap = (Bitmap) frames.get(i);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, x, 0, null);
                    x += bitmap.getWidth();
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minimumWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        // Width comes from the parent's spec, falling back to padding plus the suggested minimum.
        // Height asks for at least padding plus frameHeight.
        int measuredWidth = resolveSizeAndState(minimumWidth, widthMeasureSpec, 1);
        int minimumHeight = getPaddingBottom() + getPaddingTop() + frameHeight;
        int measuredHeight = resolveSizeAndState(minimumHeight, heightMeasureSpec, 1);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Whenever the width of the view changes the frames are extracted again for the new width
     *
     * @param width new width
     * @param height new height
     * @param oldw old width
     * @param oldh old height
     */
    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // A change of height alone keeps the current frames. Each new width starts a fresh
        // extraction, and the last posted result is the one shown.
        if (width != oldw)
            extractFrames(width);
    }

    public void setVideo(Uri data) {
        videoUri = data;
    }
}
