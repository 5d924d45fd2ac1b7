/*
 * Shows a chosen video in a VideoView with a two-thumb range bar for picking a start and end,
 * shows its size and duration, and hands the result on for sending. setVideoURI reads file info
 * and loads the video, and the first prepare callback after it sizes the view, caps the right
 * thumb so the selection's estimated size fits maxFileSize, and, when trimming applies, starts
 * calculateTrimValues on a worker thread that writes trimmedFile and snaps the thumbs to the
 * bounds it returns. Thumb moves update the millisecond positions, and releasing a thumb starts a
 * new trim. ProgressHandler polls playback into the listeners, which pause at endPosition. Save
 * goes through onSaveButtonClicked2 and checkTrimmingConditions2, which send either the original
 * or the trimmed file.
 */
package com.fenmezo.videotrimmer;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.evtara.ptt.PocApplication;
import com.evtara.ptt.StartupActivity;
import com.googlecode.mp4parser.authoring.Track;
import com.fenmezo.videotrimmer.view.CustomProgressBar;
import com.fenmezo.videotrimmer.view.CustomRangeSeekBar;
import com.fenmezo.videotrimmer.view.TimeLine;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import obfuscated.ActivityCallback;
import obfuscated.ActivityEventListener;
import obfuscated.ActivityTracker;
import obfuscated.AppLogger;
import obfuscated.AppPreferences;
import obfuscated.AppState;
import obfuscated.AudioPlayer;
import obfuscated.AudioPlaybackController;
import obfuscated.BackgroundTasks;
import obfuscated.CallManager;
import obfuscated.DoubleValueListener;
import obfuscated.DrawableIds;
import obfuscated.GeneralUtilAccessor;
import obfuscated.IdResources;
import obfuscated.JsCallbackBridge;
import obfuscated.LayoutResources;
import obfuscated.MediaPreviewManager;
import obfuscated.PermissionChecker;
import obfuscated.ProgressListener;
import obfuscated.SettingsApiDelegator;
import obfuscated.StringResources;
import obfuscated.UiThreadExecutor;
import obfuscated.VideoTrimUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all playback and selection state in public fields shared by the UI thread and the trim
 * thread. Positions and values are milliseconds of video time. Range bar thumb values are
 * percentages of duration.
 */
public class VideoTrimmer extends FrameLayout {

    private static final String TAG = "VideoTrimmer";

    /**
     * Shortest selection in milliseconds. checkTrimmingConditions2 widens shorter selections up to
     * this length before sending.
     */
    private static final int MIN_TIME_FRAME = 1000;
    /**
     * Message code posted to ProgressHandler when playback starts, and removed from its queue when
     * playback is paused.
     */
    private static final int SHOW_PROGRESS = 2;

    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes.
     */
    private static final int MAX_SIZE = (5 * 1024 * 1024);

    /**
     * Limit used at startup and whenever setMaxFileSize receives zero or a negative size.
     */
    private static final long defaultMaxFileSize = (MAX_SIZE);

    public SeekBar seekBar;
    public RelativeLayout trimLayout;
    public TimeLine timeLine;
    public CustomProgressBar progressBar;
    public CustomRangeSeekBar rangeSeekBar;
    public RelativeLayout surfaceLayout;
    public RelativeLayout buttonLayout;
    public RelativeLayout parentLayout;
    public VideoView videoView;
    public ImageView playImage;
    public ImageView pauseImage;
    public ImageView callWidgetImage;
    public TextView fileSizeText;
    public TextView selectionText;
    public TextView receiverNameText;

    public MediaPlayer mediaPlayer;
    public RelativeLayout bottomLayout;
    public RelativeLayout playLayout;
    public RelativeLayout cancelLayout;
    public RelativeLayout saveLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout sizeLayout;
    public Uri videoUri;
    /**
     * Static, so the path of the most recent trim output is shared by every instance. Set by
     * initializeFiles.
     */
    public static String trimFilePath;
    public File originalFile;
    public File trimmedFile;
    public String destinationPath;
    public long originalFileSize;
    /**
     * Raw list filled by getTracks. onVideoPrepared reads its elements as mp4parser Track objects
     * and passes it to the trim call.
     */
    public List tracks;
    public Button cancelButton;
    public Button saveButton;
    public Button retakeButton;

    public ActivityEventListener trimListener;
    public View durationLayout;

    public TextView durationText;
    public long maxFileSize;
    /**
     * Numeric part of the last formatFileSize result. Its unit is KB or MB depending on which
     * branch was taken, and the unit is not stored.
     */
    public float fileSize = 0;
    /**
     * Duration read from file metadata by readDurationOf, in milliseconds. It is 0 when the
     * metadata could not be read.
     */
    public long fileDuration;

    /**
     * Playback length in milliseconds, taken from the VideoView and possibly replaced by a track
     * duration. It stays 0 until the first setup in onVideoPrepared, and that 0 makes
     * notifyProgressUpdate and setProgressBarPosition do nothing.
     */
    public float duration = 0f;
    /**
     * Stored in milliseconds by setMaxDuration.
     */
    public int maxDuration;

    /**
     * Positions are the selection bounds used for seeking and the end check; setThumbPosition
     * truncates them to whole milliseconds. Values keep the unrounded thumb results and feed
     * calculateEndValue, initRange and updateVideoInfo.
     */
    public double startPosition = 0, endPosition = 0;
    public double startValue = 0, endValue = 0;
    // Position to resume
    public double currentPlayTime;
    /**
     * endPosition minus startPosition, recomputed whenever either bound changes through the thumbs
     * or a trim result.
     */
    public double selectedDuration;
    /**
     * Volatile so a running trim thread sees that a newer thread has replaced it when it compares
     * itself with this field.
     */
    public volatile Thread calculateThread;
    /**
     * Set just before a running trim thread is interrupted and cleared by every trim thread as it
     * finishes. Only its log lines read it here.
     */
    public boolean isThreadInterrupted = false;
    /**
     * When true, the next play first seeks back to startPosition. Set after playback reaches
     * endPosition and cleared by the next play.
     */
    public boolean resetSeekBar = true;
    /**
     * Created with the view, so progress messages can be posted as soon as playback starts.
     */
    public ProgressHandler handler = new ProgressHandler(this);
    /**
     * The order is fixed by initListeners: index 0 forwards to updateVideoProgress and index 1 is
     * the progress bar. notifyProgressUpdate(false) depends on this order.
     */
    public List listeners;
    public ActivityCallback videoListener;
    public boolean isFromCamera;
    public boolean trimError = false;
    /**
     * Set by setVideoURI and cleared by onVideoPrepared. The layout, range and trim setup
     * therefore run once per new URI, while later prepare callbacks only restore the play
     * position.
     */
    public boolean isPendingSetup = false;

    public VideoTrimmer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout and wires all listeners. The VideoView has no source until setVideoURI
     * is called.
     */
    public VideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Periodically notifies the progress listeners while the video is playing
     */
    public static class ProgressHandler extends Handler {

        /**
         * Weak, so messages still queued on the main looper do not keep a discarded trimmer in
         * memory.
         */
        public final WeakReference trimmerRef;

        public ProgressHandler(VideoTrimmer trimmer) {
            trimmerRef = new WeakReference<>(trimmer);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns null once the trimmer has been collected. No message is then reposted and
            // polling ends.
            VideoTrimmer trimmer = (VideoTrimmer) trimmerRef.get();
            if (trimmer != null && trimmer.videoView != null) {
                trimmer.notifyProgressUpdate(true);
                if (trimmer.videoView.isPlaying()) {
                    // Reposts with no delay, so progress is polled on each pass of the main looper
                    // until the first message that finds the video no longer playing.
                    sendEmptyMessageDelayed(0, 0);
                }
            }
        }
    }

    /**
     * Set Seek bar progress with position
     *
     * @param position int
     */
    private void setProgressBarPosition(int position) {
        // Skipped until onVideoPrepared has set a duration, which also avoids dividing by zero.
        if (duration > 0) {
            // Converts milliseconds to a percentage of duration and then to range bar position
            // units. Example: position 3000 of duration 12000 gives 25, and toPosition(25) is the
            // seek bar progress.
            var pos = rangeSeekBar.toPosition(position * 100 / duration);
            AppLogger.log(TAG, "position : " + position + ", pos : " + pos);
            seekBar.setProgress(pos);
        }
    }

    /**
     * Set Seek bar progress with position
     *
     * @param position double
     */
    private void setProgressBarPosition(double position) {
        // Rounds to the nearest millisecond, so 2999.6 becomes 3000.
        setProgressBarPosition((int) Math.round(position));
    }

    /**
     * Set selected duration
     *
     * @param pos value
     */
    private void setTimeVideo(double pos) {
        // onVideoPrepared calls this with 0 to show the start, and updateVideoProgress calls it
        // with each polled position.
        String seconds = VideoTrimUtil.formatTimeStamp(pos);
        String msg = String.format("%s %s", seconds, "sec");
        durationText.setText(msg);
    }

    /**
     * Recalculates the trim positions from the thumbs on a background thread
     */
    public final void calculateTrimValues(int current_thumb, boolean isSeek) {
        try {
            // Every call creates a new thread and overwrites calculateThread. Older threads keep
            // running but fail the identity check below, so only the newest one can apply its
            // result.
            calculateThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("CalculateTrimValues Thread");
                    AppLogger.log(TAG, "AdjustThumbsOnCalculation started...");
                    AppLogger.log(TAG, "AdjustThumbsOnCalculation mStartPosition : " + startPosition + ", mEndPosition : " + endPosition + ", current_thumb : " + current_thumb + ", threadInterrupted : " + isThreadInterrupted);
                    // Thumb percentages become milliseconds. Example: 25% of 12000 ms is 3000 ms.
                    startPosition = rangeSeekBar.getThumbs().get(0).getValue() * duration / 100;
                    endPosition = rangeSeekBar.getThumbs().get(1).getValue() * duration / 100;
                    AppLogger.log(TAG, "AdjustThumbsOnCalculation mStartPosition : " + startPosition + ", mEndPosition : " + endPosition + ", current_thumb : " + current_thumb + ", threadInterrupted : " + isThreadInterrupted);
                    // trimVideo takes seconds, so the millisecond positions are divided by 1000.
                    // A newer drag during the call is only seen by the check after the call.
                    Pair resultVideoCompressDuration = VideoTrimUtil.trimWithinSizeLimit(originalFile, trimmedFile, tracks,
                            startPosition / 1000, endPosition / 1000, current_thumb, isSeek, rangeSeekBar.isSeekBarChanged(), rangeSeekBar.getThumbs().get(0).getValue(),
                            rangeSeekBar.getThumbs().get(1).getValue());
                    // Cleared after each trim, so the next call passes false unless the range bar
                    // marks a new change.
                    rangeSeekBar.setSeekBarChanged(false);
                    // A result is ignored if a newer drag replaced this thread while trimVideo
                    // was running. Only the latest thread updates the positions and labels.
                    if (resultVideoCompressDuration != null && Thread.currentThread() == calculateThread) {
                        AppLogger.log(TAG, "start : " + resultVideoCompressDuration.first + ", end : " + resultVideoCompressDuration.second);
                        // The bounds come back in seconds and are turned back into milliseconds.
                        // Example: 2.5 becomes 2500.
                        startPosition = (double) resultVideoCompressDuration.first * 1000;
                        startValue = startPosition;
                        endPosition = (double) resultVideoCompressDuration.second * 1000;
                        endValue = endPosition;
                        AppLogger.log(TAG, "mStartPosition : " + startPosition + ", mEndPosition : " + endPosition);
                        // A result of 0 to 0 marks a failed trim. The view then shows the original
                        // file and drops the trim controls.
                        if (startPosition == 0 && endPosition == 0) {
                            AppLogger.log(TAG, "trim error occured");
                            // Zeroed so loadFileInfo re-reads the original size and duration
                            // instead of returning early.
                            originalFileSize = 0;
                            // Makes checkTrimmingConditions2 send the original file on the next
                            // save.
                            trimError = true;
                            AppLogger.log(TAG, "trim error occured adjusting the size and duration before ");
                            StartupActivity activity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
                            // This code runs on the trim thread, so the view changes are posted to
                            // the UI thread.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    AppLogger.log(TAG, "trim error occured adjusting the size and duration");
                                    // With the bottom layout gone, later saves and prepare
                                    // callbacks follow the untrimmed path.
                                    bottomLayout.setVisibility(View.GONE);
                                    loadFileInfo();
                                    String fileDurationStr = VideoTrimUtil.getInstance().formatDuration(fileDuration);
                                    fileSizeText.setText(fileDurationStr);
                                    activity.hideCompressionPD();
                                    AppLogger.log(TAG, "trim error occured adjusting the size and duration complete");
                                }
                            });
                            // Assigned on the trim thread right after posting, so it does not wait
                            // for the UI runnable to run.
                            endPosition = (int) fileDuration;
                            return;
                        } else {
                            // Snaps both thumbs to the returned bounds as percentages. The
                            // positions are then read back from the thumbs, so they match what the
                            // range bar accepted. Example: 2000 to 9000 ms of 12000 gives 16.67%
                            // and 75%.
                            rangeSeekBar.setThumbValue(1, endValue * 100 / duration);
                            rangeSeekBar.setThumbValue(0, startValue * 100 / duration);
                            startPosition = rangeSeekBar.getThumbs().get(0).getValue() * duration / 100;
                            endPosition = rangeSeekBar.getThumbs().get(1).getValue() * duration / 100;
                            if (mediaPlayer != null) {
                                // Drops any resume point, so playback restarts from the new start.
                                currentPlayTime = 0;
                                try {
                                    // The player can be in a state where seeking throws
                                    // IllegalStateException. That case is logged and the seek is
                                    // skipped.
                                    mediaPlayer.seekTo(Math.round(startPosition), MediaPlayer.SEEK_CLOSEST);
                                } catch (IllegalStateException e) {
                                    AppLogger.log(TAG, "error in Adjust thumb Media player seek : " + e.getMessage());
                                }
                            }
                            selectedDuration = endPosition - startPosition;
                            AppLogger.log(TAG, "Testing_positions mStartPosition : " + startPosition + " left_pos : " + rangeSeekBar.getThumbs().get(0).getPosition() + " left_val : " + rangeSeekBar.getThumbs().get(0).getValue() + ", duration : " + duration);
                            AppLogger.log(TAG, "Testing_positions mEndPosition : " + endPosition + "right_pos : " + rangeSeekBar.getThumbs().get(1).getPosition() + " right_val : " + rangeSeekBar.getThumbs().get(1).getValue());
                            // Shows the duration and size of the file just written. Runs on this
                            // worker thread and posts its view changes itself.
                            updateVideoInfo();
                            AppLogger.log(TAG, "AdjustThumbsOnCalculation ended...");
                        }
                    } else {
                        AppLogger.log(TAG, "Not updated the video info");
                    }
                    // Reset by each finishing thread, including one whose result was discarded.
                    isThreadInterrupted = false;
                }
            });
            calculateThread.start();
        } catch (Exception e) {
            AppLogger.log(TAG, "Exception : " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Reads the original file size and duration once and shows the size
     */
    public final void loadFileInfo() {
        // Runs only while originalFileSize is 0. Callers zero it first to force a fresh read.
        if (originalFileSize == 0) {
            File file = new File(videoUri.getPath());
            originalFileSize = file.length();
            fileDuration = readDurationOf(file);
            // Bytes become KB. Example: 3,145,728 bytes is 3072 KB, which is above 500, so "3.0"
            // and the MB label are shown; 409,600 bytes stays in KB as "400.0".
            float fileSizeInKB = ((float) originalFileSize / 1024);
            AppLogger.log(TAG, "mOriginalFileSize : " + originalFileSize);
            AppLogger.log(TAG, "fileSizeInKB : " + fileSizeInKB);
            if (fileSizeInKB > 500) {
                float fileSizeInMB = (fileSizeInKB / 1024);
                AppLogger.log(TAG, "fileSizeInMB : " + fileSizeInMB);
                selectionText.setText(String.format("%.1f " + getResources().getString(StringResources.str_mb), fileSizeInMB));
            } else {
                selectionText.setText(String.format("%.1f " + getResources().getString(StringResources.str_kb), fileSizeInKB));
            }
        }
    }

    /**
     * Estimates how much of the video fits in maxFileSize, assuming size grows linearly with time,
     * and places the right thumb and the range bar threshold there. Needs duration and
     * originalFileSize set. Example: a 20 MB file of 60000 ms with a 5 MB limit gives size 5 ×
     * 60000 / 20 = 15000 ms, so the thumb and threshold go to 25%.
     */
    public final void calculateEndValue() {
        AppLogger.log(TAG, "calculateTheEndValue() mOriginalFileSize : " + originalFileSize + ", mDuration : " + duration + ", mMaxFileSize : " + maxFileSize);
        startValue = 0;
        if (originalFileSize > maxFileSize) {
            float newMaxFileSize = maxFileSize;
            AppLogger.log(TAG, "calculateTheEndValue() newMaxFileSize : " + newMaxFileSize);
            // originalFileSize is above maxFileSize in this branch, so the divisor is never zero
            // here.
            float size = newMaxFileSize * duration / originalFileSize;
            AppLogger.log(TAG, "calculateTheEndValue() size : " + size);
            AppLogger.log(TAG, "calculateTheEndValue() mStartValue : " + startValue);
            endValue = Double.sum(size, startValue);
            AppLogger.log(TAG, "calculateTheEndValue() endValue : " + endValue);
            rangeSeekBar.setThumbValue(1, endValue * 100 / duration);
            rangeSeekBar.setVideoThreshold(endValue * 100 / duration);
            AppLogger.log(TAG, "calculateTheEndValue() setVideoThreshold : " + endValue * 100 / duration);
        } else {
            // A threshold of 0 when the whole file already fits the limit.
            rangeSeekBar.setVideoThreshold(0);
            AppLogger.log(TAG, "calculateTheEndValue() setVideoThreshold : " + 0);
            AppLogger.log(TAG, "calculateTheEndValue() Setting endValue to max duration");
            endValue = duration;
        }
    }

    /**
     * Decides what is sent on save. A full-range selection or an earlier trim failure sends the
     * original URI. An original of at most 2 MiB also sends it. Otherwise playback pauses, a
     * selection under MIN_TIME_FRAME is widened, and trimmedFile is opened on a background task.
     */
    public final void checkTrimmingConditions2(StartupActivity activity) {
        try {
            AppLogger.log(TAG, "-------Calling checkTrimmingConditions()------");
            File file = new File(videoUri.getPath());
            // "Full range" means the start is at or before 0 and the end is at or after duration.
            // trimError is consumed here, so it affects only one save.
            if ((startPosition <= 0 && endPosition >= duration) || trimError) {
                if (trimError)
                    trimError = false;
                if (activity != null) {
                    AppLogger.log(TAG, "-------Calling checkTrimmingConditions() mIsFromCamera ------" + isFromCamera);
                    activity.sendVideo(videoUri, isFromCamera);
                } else {
                    AppLogger.log(TAG, "-------checkTrimmingConditions StartupActivity is null------");
                }
            } else if (file.length() <= 2 * 1024 * 1024) {
                AppLogger.log(TAG, "compressed file size is less than 2 MB");
                activity.sendVideo(videoUri, isFromCamera);
            } else {
                // Shows the play icon and pauses before the trimmed file is handed on.
                playImage.setVisibility(View.VISIBLE);
                pauseImage.setVisibility(View.GONE);
                videoView.pause();
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(getContext(), videoUri);
                    // The metadata duration is in milliseconds. A missing value makes parseLong
                    // throw, and the inner catch logs it, so no trim work starts.
                    long vidDuration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    // Widens a selection shorter than one second, first at the end and otherwise
                    // at the start. Example: start 5000 and end 5400 give 400 ms, 600 short. In a
                    // 10000 ms video, 4600 ms remain after the end, so the end becomes 6000.
                    if (selectedDuration < MIN_TIME_FRAME) {
                        if (vidDuration - endPosition > (MIN_TIME_FRAME - selectedDuration)) {
                            endPosition = endPosition + (MIN_TIME_FRAME - selectedDuration);
                        } else if (startPosition > (MIN_TIME_FRAME - selectedDuration)) {
                            startPosition = startPosition - (MIN_TIME_FRAME - selectedDuration);
                        }
                    }
                    if (trimListener != null) {
                        trimListener.onTrimStarted();
                    }

                    // Opens trimmedFile off the UI thread. A failure goes to the default
                    // uncaught-exception handler instead of being logged.
                    BackgroundTasks.execute(new BackgroundTasks.BackgroundTask("", 0, "") {
                        @Override
                        public void doWork() {
                            try {
                                AppLogger.log(TAG, "-------Calling checkTrimmingConditions() else mIsFromCamera------" + isFromCamera);
                                AppLogger.log(TAG, "-------Calling checkTrimmingConditions() mStartPosition------" + startPosition + " --------mEndPosition --------" + endPosition + " --------mDuration--------" + duration);
                                VideoTrimUtil.getInstance().openFileUri(trimmedFile, isFromCamera);
                            } catch (Exception e) {
                                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                            }
                        }
                    });
                } catch (Exception e) {
                    AppLogger.log(TAG, "-------checkTrimmingConditions() exception------" + e.getMessage());
                }
            }
        } catch (Exception e) {
            AppLogger.log(TAG, "checkTrimmingConditions Exception : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Clears the size-exceeded flag and cancels pending background and UI-thread work through the
     * two executors.
     */
    public void resetState() {
        AppPreferences.getInstance().setFileSizeExceeded(false);
        BackgroundTasks.cancel("", true);
        UiThreadExecutor.cancel("");
    }

    /**
     * Returns display text first and the bare number as a string second. Below 1 MiB the value is
     * in KB, otherwise in MB. Example: 1,572,864 bytes gives "1.5" with the MB label, and "1.5".
     * The second element comes from String.valueOf, so Float.parseFloat in updateVideoInfo can
     * read it whatever the format locale.
     */
    public final Pair formatFileSize(long size) {
        if (size < 1024 * 1024) {
            float fileSizeInKB = (size / 1024f);
            return new Pair(String.format("%.1f " + getResources().getString(StringResources.str_kb), fileSizeInKB), String.valueOf(fileSizeInKB));
        } else {
            float fileSizeInMB = ((size / 1024f) / 1024f);
            return new Pair(String.format("%.1f " + getResources().getString(StringResources.str_mb), fileSizeInMB), String.valueOf(fileSizeInMB));
        }
    }

    /**
     * Hides the save button and size, and shows the loading area. showVideoLayout does the
     * reverse.
     */
    public final void showLoadingLayout() {
        saveLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        sizeLayout.setVisibility(View.GONE);
    }

    /**
     * Inflates the layout and looks up the views before initListeners, which attaches to many of
     * them. maxFileSize gets its default before any video is loaded.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutResources.time_line_view, this, true);
        parentLayout = findViewById(IdResources.rl_parent_view);
        playLayout = findViewById(IdResources.iv_play_layout);

        cancelLayout = findViewById(IdResources.btn_cancel_layout);
        saveLayout = findViewById(IdResources.btn_save_layout);

        seekBar = findViewById(IdResources.seekbar);
        seekBar.setEnabled(false);
        progressBar = findViewById(IdResources.custom_progressbar_view);
        trimLayout = findViewById(IdResources.trim_layout);
        rangeSeekBar = findViewById(IdResources.custom_range_seekbar_view);
        surfaceLayout = findViewById(IdResources.rl_surface_view);
        buttonLayout = findViewById(IdResources.ll_btn_layout);
        bottomLayout = findViewById(IdResources.rl_bottom);
        sizeLayout = findViewById(IdResources.size_layout);
        loadingLayout = findViewById(IdResources.loading_layout);

        receiverNameText = findViewById(IdResources.video_preview_receiver_name);
        callWidgetImage = findViewById(IdResources.video_preview_call_widget);
        callWidgetImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPreviewManager.getInstance().setCallWidgetClicked(true);
                JsCallbackBridge.getInstance().onWidgetClicked();
            }
        });
        // Shows the stored user's name when present. A JSONException is rethrown unchecked and
        // aborts construction.
        try {
            if (CallManager.getInstance().getData().currentUserInfo.has("name"))
                receiverNameText.setText(CallManager.getInstance().getData().currentUserInfo.getString("name"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        isFromCamera = false;
        // Trim controls show only when the boost flag is on. setIsFromCamera and loadVideoFromJson
        // decide this again for the loaded video.
        if (GeneralUtilAccessor.isBoostEnabled()) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        videoView = findViewById(IdResources.video_view);
        playImage = findViewById(IdResources.iv_video_play);
        pauseImage = findViewById(IdResources.iv_video_pause);
        durationLayout = findViewById(IdResources.rl_time_duration_layout);
        fileSizeText = findViewById(IdResources.tv_file_size);
        selectionText = findViewById(IdResources.tv_time_selection);
        durationText = findViewById(IdResources.tv_trimmed_video_duration);
        timeLine = findViewById(IdResources.timeline_view);
        cancelButton = findViewById(IdResources.btn_cancel);
        saveButton = findViewById(IdResources.btn_save);
        retakeButton = findViewById(IdResources.btn_video_retake);
        retakeButton.setVisibility(View.GONE);

        maxFileSize = defaultMaxFileSize;

        initListeners();

        adjustSeekBarMargins();
        // Shows the loading area until compression is reported complete.
        if (AppPreferences.getInstance().isCompressionCompleted()) {
            saveLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            sizeLayout.setVisibility(View.VISIBLE);
        } else {
            saveLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            sizeLayout.setVisibility(View.GONE);
        }

        // Posted, so the sizes are read after layout. Excludes the bottom quarter of surfaceLayout
        // from system gestures. Example: a height of 1600 gives a strip from 1200 to 1600.
        videoView.post(() -> {
            Rect exclusionRect = new Rect(0, surfaceLayout.getHeight() - surfaceLayout.getHeight() / 4, surfaceLayout.getWidth(), surfaceLayout.getHeight());
            List<Rect> exclusionRects = new ArrayList<Rect>();
            exclusionRects.add(exclusionRect);
            AppLogger.log(TAG, "exclusionRect : " + exclusionRect.left + ", " + exclusionRect.top + ", " + exclusionRect.right + ", " + exclusionRect.bottom);
            ((StartupActivity) ActivityTracker.getInstance().getCurrentActivity()).getWindow().setSystemGestureExclusionRects(exclusionRects);
        });
    }

    /**
     * Builds destinationPath + "Trim_yyyyMMdd_HHmmss.mp4". The path is joined without a separator,
     * so destinationPath must end with one. Any exception is only logged, and the file fields may
     * stay unset.
     */
    public final void initializeFiles() {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String trimVideoFileName = "Trim_" + timeStamp + ".mp4";
            trimFilePath = destinationPath + trimVideoFileName;
            trimmedFile = new File(trimFilePath);
            trimmedFile.getParentFile().mkdirs();
            AppLogger.log(TAG, "inside initializeFiles API trim video file name " + trimVideoFileName + " trimFilePath " + trimFilePath);
            originalFile = new File(videoUri.getPath());
        } catch (Exception e) {
            AppLogger.log(TAG, "initializeFiles Exception : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Allowed when registered and not on hold, or whenever video calls are supported.
     */
    public final boolean isCallWidgetAllowed() {
        return (AppPreferences.isRegistered() && !AppPreferences.isCallOnHold()) || AppPreferences.isVideoCallSupported();
    }

    /**
     * True only when the stored video JSON has a fileName containing ".mp4", the original is over
     * 2 MiB and longer than 3000 ms. Example: a 3 MB, 4000 ms file passes and a 1.9 MB one does
     * not. The size and duration come from loadFileInfo, so it returns false while they are still
     * 0.
     */
    public final boolean isMp4Video() {
        boolean isMp4File = false;
        // This array is built only for the log line below.
        JSONArray videoJSONObject = new JSONArray();
        videoJSONObject.put(AppPreferences.getInstance().getVideoJson());
        AppLogger.log(TAG, "getVideoJSONObject :" + GeneralUtilAccessor.copyJsonArray(videoJSONObject));
        if (AppPreferences.getInstance().getVideoJson() != null) {
            try {
                String fileName = AppPreferences.getInstance().getVideoJson().getString("fileName");
                AppLogger.log(TAG, "fileName :" + fileName);
                isMp4File = (fileName.contains(".mp4") && originalFileSize > 2 * 1024 * 1024 && fileDuration > 3000) ? true : false;
                AppLogger.log(TAG, "isMp4File :" + isMp4File);
            } catch (JSONException e) {
                AppLogger.log(TAG, "JSONException :" + e.getMessage());
                e.printStackTrace();
            }
        }
        return isMp4File;
    }

    public int getSaveLayoutVisibility() {
        return saveLayout.getVisibility();
    }

    public boolean isBottomLayoutVisible() {
        return bottomLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Notify the listeners about the progress
     *
     * @param internal if true, notify all listeners, otherwise only the progress bar
     */
    public final void notifyProgressUpdate(boolean internal) {
        // Nothing is reported before onVideoPrepared has set a duration.
        if (duration == 0) return;

        int position = videoView.getCurrentPosition();
        AppLogger.log(TAG, "notifyProgressUpdate : position " + position);

        // Position is never reported before the selected start position
        if (position < startPosition) {
            position = (int) startPosition;
        }

        // With internal false, only index 1, the progress bar, is told. The percentage is float
        // math. Example: 3000 of 12000 gives 25.0.
        if (!internal) {
            ((ProgressListener) listeners.get(1)).onProgress(position, (int) duration, (position * 100) / duration);
            return;
        }

        for (ProgressListener listener : (List<ProgressListener>) listeners) {
            listener.onProgress(position, (int) duration, (position * 100) / duration);
        }
    }

    /**
     * Cancel trimming
     */
    public void onCancelButtonClicked() {

        // Cancels the preview. It restores the call video view if needed, clears the selection
        // flags, swaps in queued user info, stops playback, restores app state, releases preview
        // audio unless in silent mode, and clears pending gallery data or dismisses the camera
        // video. The listener is told last.
        if (AppPreferences.getInstance().isVideoCallActive()) {
            ((StartupActivity) ActivityTracker.getInstance().getCurrentActivity()).hideVideoView(false);
        }

        AppPreferences.getInstance().setVideoSelected(false);
        AppPreferences.getInstance().setFileSizeExceeded(false);
        AppPreferences.getInstance().setVideoPreviewVisible(false);
        AppPreferences.getInstance().setVideoSending(false);

        // A non-empty newUserInfo replaces currentUserInfo.
        if (CallManager.getInstance().getData().newUserInfo.length() > 0) {
            CallManager.getInstance().getData().currentUserInfo = CallManager.getInstance().getData().newUserInfo;
        }
        videoView.stopPlayback();
        AppState.restore(AppState.getCurrent());
        AppPreferences.setTrimmerOpen(false);
        // Preview and audio resources are released only when silent mode is off.
        if (!AppPreferences.isSilentMode()) {
            MediaPreviewManager.getInstance().releaseResources();
            AudioPlayer.getInstance().stopPlaying();
        }
        if (!isFromCamera) {
            AppLogger.log(TAG, "onCancelButtonClicked gallery option");
            if (AppPreferences.getInstance().hasPendingGalleryVideo()) {
                AppPreferences.getInstance().clearPendingGalleryVideo();
            }
            AppPreferences.getInstance().resetVideoInfo();
        } else {
            AppLogger.log(TAG, "onCancelButtonClicked camera option");
            MediaPreviewManager.getInstance().dismissVideo();
        }
        if (trimListener != null) {
            trimListener.onCancel(isFromCamera, false);
        }
    }

    /**
     * When video compression completed continue with the save flow,
     * unless a call is ongoing
     */
    public void onCompressionCompleted2() {
        AppLogger.log(TAG, "onCompressionCompleted()");
        // Continues only when no PTT or video call is active, or when sending during a call is
        // allowed. It passes false, so when the trim controls are hidden, save reloads the video
        // from the stored JSON instead of sending data to the UI.
        if ((!(AppPreferences.getInstance().isPttCallActive() || AppPreferences.getInstance().isVideoCallActive()) || AppPreferences.getInstance().isSendDuringCallAllowed())) {
            onSaveButtonClicked2(false);
        } else {
            AppLogger.log(TAG, "onCompressionCompleted but not showing the views as the call is ongoing.");
        }
    }

    /**
     * Toggle play and pause of the video when no call is in progress
     */
    public void onPlayImageViewClicked2() {
        AppLogger.log(TAG, "onPlayImageViewClicked() entered : ");
        // Playback is blocked during an unheld PTT call, an active or ringing GSM call, or a video
        // call. The toast is chosen in that order of priority.
        if (((AppPreferences.getInstance().isPttCallActive() && !AppPreferences.isCallOnHold())
                || AppPreferences.getInstance().isGsmCallActive()
                || AppPreferences.getInstance().isGsmCallRinging()
                || AppPreferences.getInstance().isVideoCallActive())) {
            if ((AppPreferences.getInstance().isPttCallActive() && !AppPreferences.isCallOnHold())) {
                Toast.makeText(getContext(), getResources().getString(StringResources.str_ptt_call_in_progress), Toast.LENGTH_SHORT).show();
                AppLogger.log(TAG, "Ptt Call is in progress");
            } else if (AppPreferences.getInstance().isVideoCallActive()) {
                Toast.makeText(getContext(), getResources().getString(StringResources.str_video_call_in_progress), Toast.LENGTH_SHORT).show();
                AppLogger.log(TAG, "Video Call is in progress");

            } else if (AppPreferences.getInstance().isGsmCallActive() || AppPreferences.getInstance().isGsmCallRinging()) {
                Toast.makeText(getContext(), getResources().getString(StringResources.str_unable_to_play_during_gsm), Toast.LENGTH_SHORT).show();
                AppLogger.log(TAG, "GSM Call is in progress");
            } else {
                AppLogger.log(TAG, "Call is in progress");
            }
        } else {
            if (videoView.isPlaying()) {
                playImage.setVisibility(View.VISIBLE);
                pauseImage.setVisibility(View.GONE);
                handler.removeMessages(SHOW_PROGRESS);
                videoView.pause();
            } else {
                playImage.setVisibility(View.GONE);
                pauseImage.setVisibility(View.VISIBLE);
                AppLogger.log(TAG, "onClickVideoPlayPause() mStartPosition : " + startPosition);
                AppLogger.log(TAG, "onClickVideoPlayPause() mEndPosition : " + endPosition);
                AppLogger.log(TAG, "onClickVideoPlayPause() mStartValue : " + startValue);
                AppLogger.log(TAG, "onClickVideoPlayPause() mEndValue : " + endValue);
                AppLogger.log(TAG, "onClickVideoPlayPause() mResetSeekBar : " + resetSeekBar);
                // After playback has stopped at the end, the next play starts from the selection
                // start.
                if (resetSeekBar) {
                    resetSeekBar = false;
                    seekVideoTo(startPosition);
                }
                // Polling is started just before playback, so the first update comes right away.
                handler.sendEmptyMessage(SHOW_PROGRESS);
                videoView.start();
            }
        }
        // The description names the action a tap will do next: play while the play icon shows,
        // otherwise pause.
        if (videoView != null) {
            if (playImage.getVisibility() == View.VISIBLE) videoView.setContentDescription(getResources().getString(StringResources.aria_play_video));
            else videoView.setContentDescription(getResources().getString(StringResources.aria_pause_video));
        }
    }

    /**
     * Retake: stops playback, restores app state, dismisses the preview, then tells the listener.
     */
    public final void stopAndDismiss() {
        videoView.stopPlayback();
        AppState.restore(AppState.getCurrent());
        MediaPreviewManager.getInstance().dismissVideo();
        if (trimListener != null) {
            trimListener.onRetake();
        }
    }

    /**
     * When user click on save button from view the start and end position to
     * trim the selected video
     */
    public void onSaveButtonClicked2(boolean senVideoDataToUIAfterCompression) {
        // Camera videos go straight to checkTrimmingConditions2. For gallery videos with
        // compression done: with trim controls visible, it checks the trim; with them hidden and
        // the flag set, it sends data to the UI; otherwise it reloads from the stored JSON.
        // Without compression: if the flag is set and the JSON says compression is impossible, it
        // checks the trim; otherwise it reports a compression error. Exceptions are only printed.
        try {
            AppPreferences.getInstance().setFileSizeExceeded(false);
            StartupActivity activity = ((StartupActivity) ActivityTracker.getInstance().getCurrentActivity());

            if (AppPreferences.getInstance().isVideoCallActive()) {
                activity.hideVideoView(false);
            }
            if (isFromCamera) {
                checkTrimmingConditions2(activity);
                return;
            } else if (AppPreferences.getInstance().isCompressionCompleted()) {
                AppLogger.log(TAG, "-------onSaveButtonClicked()------");
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    if (activity != null) {
                        AppLogger.log(TAG, "-------Calling onSaveButtonClicked() mIsFromCamera ------" + isFromCamera);
                        checkTrimmingConditions2(activity);
                        return;
                    } else {
                        AppLogger.log(TAG, "-------StartupActivity is null------");
                    }
                } else if (bottomLayout.getVisibility() == View.GONE && senVideoDataToUIAfterCompression) {
                    if (activity != null) {
                        AppLogger.log(TAG, "-------Calling onSaveButtonClicked() senVideoDataToUIAfterCompression ------" + isFromCamera);
                        activity.sendVideoDataToUi(isFromCamera);
                        return;
                    } else {
                        AppLogger.log(TAG, "-------StartupActivity in senVideoDataToUIAfterCompression is null------");
                    }
                } else {
                    if (trimListener != null) {
                        loadVideoFromJson();
                    }
                    return;
                }
            } else {
                AppLogger.log(TAG, "-------onSaveButtonClicked() displayCompressionErrorMessage------");
                // Reads "isCompressionPossible" from the stored JSON, so that object must exist
                // here.
                if (senVideoDataToUIAfterCompression && !AppPreferences.getInstance().getVideoJson().getBoolean("isCompressionPossible")) {
                    checkTrimmingConditions2(activity);
                    return;
                } else {
                    if (trimListener != null) {
                        trimListener.onCompressionError();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback when the thumb position is changed
     *
     * @param thumb thumb index
     * @param value thumb value
     */
    public final void setThumbPosition(int thumb, double value) {
        // Thumb position will always be 0 for first
        // and 1 for second
        switch (thumb) {
            // Left thumb: the percentage becomes milliseconds and the preview seeks to the new
            // start. Example: 12.5% of 8000 ms is 1000. Only startPosition is truncated to an int.
            case 0: // left thumb
                startValue = duration * value / 100l;
                startPosition = (int) (duration * value / 100l);
                seekVideoTo(startPosition);
                break;
            // The right thumb updates the end without seeking.
            case 1: // right thumb
                endValue = duration * value / 100l;
                endPosition = (int) (duration * value / 100l);
                break;
        }
        AppLogger.log(TAG, "mStartPosition : " + startPosition + ", mStartValue : " + startValue + ", mEndPosition : " + endPosition + ", mEndValue : " + endValue);
        // Recomputed after either thumb moves, and used by checkTrimmingConditions2.
        selectedDuration = endPosition - startPosition;
    }

    /**
     * Handle seek bar stop operation
     */
    public final void onSeekStop() {
        // Called when a thumb is released. It stops polling and playback so the preview does not
        // run past a changing range.
        handler.removeMessages(SHOW_PROGRESS);
        videoView.pause();
        playImage.setVisibility(View.VISIBLE);
        pauseImage.setVisibility(View.GONE);
    }

    /**
     * Callback when video playing completes
     */
    public final void onVideoCompleted() {
        AppLogger.log(TAG, "onVideoCompleted");
        // With the resume point cleared, a later prepare seeks to startPosition.
        currentPlayTime = 0;
        seekVideoTo(startPosition);
        playImage.setVisibility(View.VISIBLE);
        pauseImage.setVisibility(View.GONE);
    }

    /**
     * Callback when video is ready to play
     *
     * @param mp MediaPlayer
     */
    public final void onVideoPrepared(MediaPlayer mp) {
        // Runs on every prepare. The first part restores the play position; the sizing, range and
        // trim setup run only once after setVideoURI because of isPendingSetup.
        try {
            mediaPlayer = mp;
            float videoProportion;
            int screenWidth;
            int screenHeight;
            AppLogger.log(TAG, "onVideoPrepared currentPlayTime : " + currentPlayTime);

            // Resumes at the saved point, otherwise 1 ms after the start.
            if (currentPlayTime != 0) mp.seekTo(Math.round(currentPlayTime), MediaPlayer.SEEK_CLOSEST);
            else mp.seekTo(Math.round(startPosition + 1f), MediaPlayer.SEEK_CLOSEST);

            // The seek bar moves only after the seek completes, to the same point that was sought.
            mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    AppLogger.log(TAG, "onVideoPrepared currentPlayTime onSeekComplete");
                    if (currentPlayTime != 0) {
                        setProgressBarPosition(currentPlayTime);
                    } else {
                        setProgressBarPosition(startPosition);
                    }
                }
            });

            playImage.setVisibility(View.VISIBLE);
            pauseImage.setVisibility(View.GONE);

            if (isPendingSetup) {
                isPendingSetup = false;
                // Fits the video inside surfaceLayout while keeping its aspect ratio. Example:
                // 1920×1080 gives 1.778; a 1080×1920 surface gives 0.5625, so the width is 1080
                // and the height 1080 / 1.778 ≈ 607.
                videoProportion = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
                screenWidth = surfaceLayout.getWidth();
                screenHeight = surfaceLayout.getHeight();
                float widthFactor = (float) screenWidth;
                float heightFactor = (float) screenHeight;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                if (videoProportion > widthFactor / heightFactor) {
                    lp.width = screenWidth;
                    lp.height = (int) ((float) screenWidth / videoProportion);
                } else {
                    lp.width = (int) ((float) screenHeight * videoProportion);
                    lp.height = screenHeight;
                }
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                videoView.setLayoutParams(lp);
                // Read after prepare, in milliseconds. calculateEndValue and initRange depend on
                // it.
                duration = videoView.getDuration();
                seekBar.setMax((int) rangeSeekBar.maxPosition);
                // Set call widget visibility
                if (isCallWidgetAllowed() && SettingsApiDelegator.getInstance().getCallWidget()) {
                    callWidgetImage.setVisibility(View.VISIBLE);
                } else {
                    callWidgetImage.setVisibility(View.INVISIBLE);
                }

                // calculateEndValue must run first, because initRange reads the endValue it sets.
                calculateEndValue();
                initRange();
                setTimeVideo(0);
                if (videoListener != null) videoListener.onVideoLoaded();
                // Without trim controls, the file info is re-read and the full duration is shown.
                if (bottomLayout.getVisibility() == View.GONE) {
                    originalFileSize = 0;
                    fileDuration = 0;
                    loadFileInfo();
                    String formattedDuration = VideoTrimUtil.getInstance().formatDuration((long) duration);
                    fileSizeText.setText(formattedDuration);
                }
                // isMp4Video needs originalFileSize and fileDuration from loadFileInfo, which
                // setVideoURI ran earlier.
                if (GeneralUtilAccessor.isBoostEnabled() && isMp4Video() && bottomLayout.getVisibility() == View.VISIBLE) {
                    initializeFiles();
                    getTracks();
                    // Each track with sync samples overwrites duration with its length, scaled by
                    // 1000 and truncated to an int, so the last such track wins.
                    for (Track track : (List<Track>) tracks) {
                        if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                            duration = (int) (MediaPreviewManager.getInstance().getTrackDuration(track) * 1000);
                            AppLogger.log(TAG, "onVideoPrepared mDuration : " + duration);
                        }
                    }
                    // First trim uses thumb 0 and no seek, starting from the thumbs placed by
                    // calculateEndValue.
                    calculateTrimValues(0, false);
                } else {
                    // The compression dialog is closed here because no trim thread will close it.
                    AppLogger.log(TAG, "Trimming is not supported.");
                    ((StartupActivity) ActivityTracker.getInstance().getCurrentActivity()).hideCompressionPD();
                }
            }
        } catch (Exception e) {
            AppLogger.log(TAG, "onVideoPrepared exception : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless playing, so calling it on a paused video leaves the icons unchanged.
     */
    public void pauseVideoPlay() {
        if (videoView != null && videoView.isPlaying()) {
            AppLogger.log(TAG, "pauseVideoPlay");
            playImage.setVisibility(View.VISIBLE);
            pauseImage.setVisibility(View.GONE);
            handler.removeMessages(SHOW_PROGRESS);
            videoView.pause();
        }
    }

    /**
     * Read duration of file using MediaMetadataRetriever
     *
     * @param file File
     * @return Long
     */
    public final long readDurationOf(File file) {
        // Returns 0 when the duration key is missing or any step throws. Otherwise it returns
        // milliseconds.
        long duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(ActivityTracker.getContext(), Uri.fromFile(file));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (time != null) {
                duration = Long.parseLong(time);
            }
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Load the tracks of the selected video
     */
    public void getTracks() throws IOException {
        // IOException propagates, and onVideoPrepared's catch ends its setup.
        File video = new File(videoUri.getPath());
        tracks = VideoTrimUtil.readTracks(video);
    }

    /**
     * Initialize start and end positions of selection
     */
    public final void initRange() {
        // The selection starts at 0. With trim controls visible, the end is the capped endValue,
        // or the whole duration when it is 0. With them hidden, the end is always the whole
        // duration.
        startPosition = 0;
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            if (endValue == 0) {
                endPosition = (int) duration;
            } else {
                endPosition = (int) endValue;
            }
        } else {
            endPosition = (int) duration;
        }
        seekVideoTo(startPosition);
        selectedDuration = (int) duration;
        rangeSeekBar.resetThumbs();
    }

    /**
     * Registers the two progress listeners in a fixed order, wires the buttons, taps, player
     * errors, range bar callbacks and player callbacks.
     */
    public final void initListeners() {
        listeners = new ArrayList<>();
        listeners.add(new ProgressListener() {
            @Override
            public void onProgress(double pos, int count, float size) {
                updateVideoProgress(pos);
            }
        });
        listeners.add(progressBar);

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so repeated taps cannot run cancel twice.
                cancelButton.setClickable(false);
                onCancelButtonClicked();
                // Called after onCancelButtonClicked has already sent onCancel to the same
                // listener.
                trimListener.onCancelClicked();
            }
        });

        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                saveButton.setClickable(false);
                // True lets save send data to the UI when the trim controls are hidden.
                onSaveButtonClicked2(true);
            }
        });

        retakeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                retakeButton.setClickable(false);
                stopAndDismiss();
            }
        });

        // Waits for a confirmed single tap, so a double tap does not toggle playback.
        var gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onPlayImageViewClicked2();
                return true;
            }
        });
        // On a playback error with a listener set, it sends data to the UI and interrupts the
        // video handling thread. It clears stored video info, deletes the cached copy only when
        // its path lies in the temp folder, drops the map entry and clears the flags. Returning
        // false lets the player's default error handling continue, which ends in the completion
        // callback.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (trimListener != null) {
                    try {
                        AppLogger.log(TAG, "setOnErrorListener occured Something went wrong ");
                        StartupActivity activity = ((StartupActivity) ActivityTracker.getInstance().getCurrentActivity());
                        activity.sendVideoDataToUi(false);
                        CallManager.getInstance().getData().interruptHandleVideoThread();
                        AppPreferences.getInstance().resetVideoInfo();
                        HashMap<String, String> orgPathWithName = CallManager.getInstance().getData().orgPathWithName;
                        String key = AppPreferences.getInstance().getVideoKey();
                        if (orgPathWithName.containsKey(key)) {
                            String path = orgPathWithName.get(key);
                            if (path != null) {
                                File vid_Mp4File = new File(path);
                                AppLogger.log(TAG, " vid_File=>  " + path + "vid_Mp4File.exists() " + vid_Mp4File.exists());
                                // Limited to the temp folder, so a file outside it is never
                                // deleted here.
                                if (vid_Mp4File.exists() && vid_Mp4File.getAbsolutePath().contains(AudioPlaybackController.getTempFolder())) {
                                    AppLogger.log(TAG, " isVidFileDeleted=>  " + vid_Mp4File.delete() + " vidPathWithName size " + orgPathWithName.size());
                                }
                            }
                            orgPathWithName.remove(key);
                            AppLogger.log(TAG, " vidPathWithName size " + orgPathWithName.size());
                        }
                        AppPreferences.getInstance().setVideoSelected(false);
                        AppPreferences.getInstance().setFileSizeExceeded(false);
                        AppPreferences.getInstance().setVideoPreviewVisible(false);
                        AppPreferences.getInstance().setVideoSending(false);
                        AppState.restore(AppState.getCurrent());
                        AppPreferences.setTrimmerOpen(false);
                    } catch (Exception e) {
                        AppLogger.log(TAG, "setOnErrorListener Exception occured " + e.getMessage());
                    }
                }
                return false;
            }
        });

        // Consumes every touch on the surface. The gesture detector decides whether it was a tap.
        surfaceLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
        // onValueE arrives as a thumb moves and updates the positions. onValueD arrives on
        // release, stops playback and starts a new trim when isSeek is true.
        rangeSeekBar.addListener(new DoubleValueListener() {
            @Override
            public void onValueA(int thumb, double value) {

            }

            @Override
            public void onValueC(int thumb, double value) {
            }

            @Override
            public void onValueD(int thumb, double value, boolean isSeek) {
                AppLogger.log(TAG, "onSeekStop");
                onSeekStop();
                if (isSeek) {
                    try {
                        // Sets the flag before interrupting. The running trim, no longer
                        // calculateThread, then discards its result even if trimVideo never checks
                        // the thread's interrupt state. A new thread always replaces the old one.
                        if (calculateThread != null && calculateThread.isAlive()) {
                            isThreadInterrupted = true;
                            calculateThread.interrupt();
                            AppLogger.log(TAG, "thread interrupted");
                            calculateThread = null;
                        }
                    } catch (Exception e) {
                        AppLogger.log(TAG, "executor Exception : " + e.getMessage());
                        e.printStackTrace();
                    }
                    calculateTrimValues(thumb, isSeek);
                }
            }

            @Override
            public void onValueE(int thumb, double value) {
                setThumbPosition(thumb, value);
            }
        });
        // The progress bar also follows the range bar directly.
        rangeSeekBar.addListener(progressBar);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Adjust the size of the video
                // so it fits on the screen
                onVideoPrepared(mp);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Seeks back to the start so the preview is ready to replay.
                onVideoCompleted();
            }
        });
    }

    /**
     * Zeroes the margins of the seek bar, timeline and progress bar so all three share the same
     * horizontal extent.
     */
    public final void adjustSeekBarMargins() {
        int thumb_width = rangeSeekBar.getThumbs().get(0).getWidth();
        int seekbar_thumb_width = seekBar.getThumb().getMinimumWidth();
        // Reset margins of seek bar, timeline and progress bar
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        seekBar.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) timeLine.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        timeLine.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        progressBar.setLayoutParams(lp);
    }

    public final void showVideoLayout() {
        // Shows the save button and size and hides the loading area.
        saveLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        sizeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Set selected button background
     *
     * @param clickedId int
     */
    public void setSelectedButton(int clickedId) {
        // Clears all three backgrounds first, so at most one is highlighted. 1 is play, 2 cancel,
        // 3 save, and any other value leaves none highlighted.
        try {
            // Setting default background to all buttons
            playLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, android.R.color.transparent));
            cancelLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, android.R.color.transparent));
            saveLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, android.R.color.transparent));

            if (clickedId == 1) {
                playLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, DrawableIds.white_square));
            } else if (clickedId == 2) {
                cancelLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, DrawableIds.white_square));
            } else if (clickedId == 3) {
                saveLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, DrawableIds.white_square));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup visibility of call widget
     *
     * @param visible
     */
    public void setCallWidgetVisible(boolean visible) {
        // Showing the widget pauses playback first.
        if (visible) {
            pauseVideoPlay();
            callWidgetImage.setVisibility(View.VISIBLE);
        } else {
            callWidgetImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on the trim thread after a trim. The limit check estimates size as the original size
     * scaled by the output's share of the duration, but the label shows trimmedFile's actual
     * length. Example: a 20 MB original with 15000 of 60000 ms gives 5 MB, which meets a 5 MiB
     * limit because the test is >=. The views change on the UI thread.
     */
    public final void updateVideoInfo() {
        try {
            StartupActivity activity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
            // Falls back to the full duration when no end was set.
            if (endValue == 0 || endValue == 0.0d) {
                endValue = duration;
            }
            AppLogger.log(TAG, "updateVideoInfo mStartValue : " + startValue);
            AppLogger.log(TAG, "updateVideoInfo mEndValue : " + endValue);
            long estimatedDuration = readDurationOf(trimmedFile);
            AppLogger.log(TAG, "updateVideoInfo estimatedDuration : " + estimatedDuration);
            // estimatedDuration divided by the float duration gives a fraction, which scales the
            // original size.
            long estimatedSize = (int) (originalFileSize * (estimatedDuration / duration));
            AppLogger.log(TAG, "updateVideoInfo estimatedSize : " + estimatedSize);
            AppPreferences.getInstance().setFileSizeExceeded(estimatedSize >= maxFileSize);

            Pair resultSize = formatFileSize(trimmedFile.length());
            String formattedFileSize = (String) resultSize.first;
            AppLogger.log(TAG, "updateVideoInfo formattedFileSize : " + trimmedFile.length());
            fileSize = Float.parseFloat((String) resultSize.second);
            AppLogger.log(TAG, "updateVideoInfo mFileSize : " + fileSize);
            String fileDuration = VideoTrimUtil.getInstance().formatDuration(estimatedDuration);
            String videoTimeSize = String.format(Locale.US, "%s, ~%s", fileDuration, formattedFileSize);
            AppLogger.log(TAG, "updateVideoInfo estimatedDuration : " + estimatedDuration);
            AppLogger.log(TAG, "updateVideoInfo videoTimeSize : " + videoTimeSize);
            // Posted, because this method is called from the trim thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fileSizeText.setText(fileDuration);
                    selectionText.setText(formattedFileSize);
                    activity.hideCompressionPD();
                }
            });

        } catch (Exception e) {
            AppLogger.log(TAG, "updateVideoInfo Exception : " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Handle to update the time
     *
     * @param time playback position
     */
    public final void updateVideoProgress(double time) {
        // Reached through listener index 0 from ProgressHandler on the main thread.
        AppLogger.log(TAG, "updateVideoProgress time : " + time + ", mEndPosition : " + endPosition);
        if (videoView == null) {
            return;
        }
        // Reaching the end pauses playback, clears the resume point and sets resetSeekBar so the
        // next play starts from the start.
        if (time >= endPosition) {
            // Clear position
            currentPlayTime = 0;
            handler.removeMessages(SHOW_PROGRESS);
            videoView.pause();
            playImage.setVisibility(View.VISIBLE);
            pauseImage.setVisibility(View.GONE);
            resetSeekBar = true;
            return;
        }
        // 0 is not stored, because 0 means no resume point.
        if (time != 0) currentPlayTime = time;
        if (seekBar != null) {
            setProgressBarPosition(time);
        }
        setTimeVideo(time);
    }

    /**
     * Seek the given value of time in the video
     *
     * @param time - double
     */
    public final void seekVideoTo(double time) {
        // Does nothing before the first prepare stores mediaPlayer. SEEK_CLOSEST aims for the
        // exact frame rather than the nearest sync frame.
        AppLogger.log(TAG, "updateVideoViewSeek : value" + time + ", currentTime : " + currentPlayTime);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.seekTo(Math.round(time), MediaPlayer.SEEK_CLOSEST);
            } catch (IllegalStateException e) {
                AppLogger.log(TAG, "error in updateVideoViewSeek Media player seek : " + e.getMessage());
            }
        }
    }

    /**
     * Reloads the video named in the stored JSON: the path is filePath plus fileName. Trim
     * controls show only when boost is on and the JSON reports over 2 MiB and over 3000 ms. Size
     * and duration are zeroed so setVideoURI re-reads them. setVideoURI only starts loading, and
     * calculateEndValue runs in the later prepare callback, so the limit set just after it still
     * applies.
     */
    public void loadVideoFromJson() {
        JSONObject videoJSONObject = AppPreferences.getInstance().getVideoJson();
        if (videoJSONObject != null && videoJSONObject.length() > 0) {
            try {
                String videoPath = videoJSONObject.getString("filePath") + videoJSONObject.getString("fileName");
                AppLogger.log(TAG, "Video file path : " + videoPath);
                originalFileSize = 0;
                fileDuration = 0l;
                if (GeneralUtilAccessor.isBoostEnabled() && videoJSONObject.getLong("fileSize") > 2 * 1024 * 1024 && videoJSONObject.getLong("duration") > 3000) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
                showVideoLayout();
                setVideoInfoVisibility(true);
                setVideoURI(Uri.parse(videoPath));
                setMaxFileSize(AppPreferences.getInstance().getMaxVideoFileSize());
            } catch (JSONException e) {
                e.printStackTrace();
                AppLogger.log(TAG, "JSONException in getting video filepath : " + e.getMessage());
            }
        } else {
            AppLogger.log(TAG, "Video json object is null");
        }
    }

    /**
     * Setter for path variable
     *
     * @param path
     */
    public void setDestinationPath(final String path) {
        destinationPath = path;
        AppLogger.log(TAG, "Setting destination path : " + destinationPath);
    }

    /**
     * Setter for mFromCamera - Document / Camera Option
     *
     * @param mFromCamera
     */
    public void setIsFromCamera(boolean mFromCamera) {
        // Camera videos show trim controls when boost is on and isMp4Video passes. Gallery videos
        // do the same only when compression is possible and completed; if still compressing they
        // show loading, and if compression is impossible they get no trim controls. isMp4Video
        // reads originalFileSize, so this gives false for trimming if called before setVideoURI.
        try {
            AppLogger.log(TAG, "Setting isFromCamera : " + mFromCamera);
            AppLogger.log(TAG, "setIsFromCamera isCompressionCompleted : " + AppPreferences.getInstance().isCompressionCompleted());
            isFromCamera = mFromCamera;
            if (!isFromCamera) {
                if (AppPreferences.getInstance().getVideoJson() != null && AppPreferences.getInstance().getVideoJson().getBoolean("isCompressionPossible")) {
                    if (AppPreferences.getInstance().isCompressionCompleted()) {
                        if (GeneralUtilAccessor.isBoostEnabled() && isMp4Video()) {
                            bottomLayout.setVisibility(View.VISIBLE);
                        } else {
                            bottomLayout.setVisibility(View.GONE);
                        }
                        showVideoLayout();
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                        showLoadingLayout();
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                    showVideoLayout();
                }
            } else {
                if (GeneralUtilAccessor.isBoostEnabled() && isMp4Video()) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
                showVideoLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set maximum duration of the trimmed video
     *
     * @param seconds int
     */
    public void setMaxDuration(int seconds) {
        // Seconds to milliseconds: 30 becomes 30000.
        maxDuration = seconds * 1000;
    }

    /**
     * Set max file size of the trimmed video, default 5 Mb
     *
     * @param size max file size in bytes
     */
    public void setMaxFileSize(long size) {
        AppLogger.log(TAG, "Setting max file size : " + size);
        // Zero or a negative size falls back to the default limit.
        if (size > 0) {
            maxFileSize = size;
        } else {
            maxFileSize = defaultMaxFileSize;
        }
    }

    /**
     * Set visibility of selected file info view
     *
     * @param visibility
     */
    public void setVideoInfoVisibility(boolean visibility) {
        // Shows or hides the duration and size area.
        durationLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Set callback that will be triggered whenever video loading completes
     *
     * @param videoListener ActivityCallback
     */
    public void setVideoListener(ActivityCallback videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Set callback for Done/Cancel selection
     *
     * @param videoTrimmingListener
     */
    public void setVideoTrimListener(final ActivityEventListener videoTrimmingListener) {
        trimListener = videoTrimmingListener;
    }

    /**
     * Set the video Uri to trim
     *
     * @param videoURI
     */
    public void setVideoURI(final Uri videoURI) {
        // Stores the URI before loadFileInfo reads its path. isPendingSetup is set before the
        // VideoView is given the source, so the prepare callback does the full setup for this
        // video.
        AppLogger.log(TAG, "Setting Video URI setVideoURI : " + videoURI);
        videoUri = videoURI;
        loadFileInfo();

        isPendingSetup = true;

        videoView.setVideoURI(videoUri);
        videoView.requestFocus();

        timeLine.setVideo(videoUri);
    }

}
