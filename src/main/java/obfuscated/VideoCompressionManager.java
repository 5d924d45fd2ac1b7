package obfuscated;

import android.os.Handler;

import androidx.media3.common.MediaItem;
import androidx.media3.effect.Presentation;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.DefaultEncoderFactory;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;
import androidx.media3.transformer.VideoEncoderSettings;
import com.google.common.collect.ImmutableList;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayDeque;

/**
 * The compression queue of the video attachments: one request at a time is transcoded to its
 * target size and bit rate (on the APIAgent looper, where MultimediaOperations runs its own
 * transcoding); when it ends, the attachment goes to the UI through MultimediaOperations, the
 * compressed file when it worked, else the original marked as a compression error.
 */
public class VideoCompressionManager {
    private static final String TAG = "VideoCompressionManager";
    public static VideoCompressionManager instance;

    public volatile boolean isCompressing = false;
    private final ArrayDeque<CompressionRequest> pending = new ArrayDeque<>();
    private CompressionRequest current;
    private Transformer transformer;

    public static synchronized VideoCompressionManager getInstance() {
        if (instance == null) {
            instance = new VideoCompressionManager();
        }
        return instance;
    }

    public synchronized void enqueue(CompressionRequest request) {
        LogHelper.log(TAG, "enqueue " + request.getInputPath() + " -> " + request.getOutputPath());
        pending.add(request);
        if (!isCompressing) {
            startNext();
        }
    }

    private synchronized void startNext() {
        final CompressionRequest request = pending.poll();
        if (request == null) {
            return;
        }
        current = request;
        isCompressing = true;
        new Handler(APIAgent.getOrCreateInstance().getLooper()).post(new Runnable() {
            @Override
            public void run() {
                transcode(request);
            }
        });
    }

    private void transcode(final CompressionRequest request) {
        try {
            EditedMediaItem item = new EditedMediaItem.Builder(MediaItem.fromUri(request.getInputPath()))
                    .setEffects(new Effects(ImmutableList.of(), ImmutableList.of(
                            Presentation.createForWidthAndHeight(request.getWidth(), request.getHeight(), 0))))
                    .build();
            Transformer started = new Transformer.Builder(DroidApiManager.getContext())
                    .addListener(new Transformer.Listener() {
                        @Override
                        public void onCompleted(Composition composition, ExportResult exportResult) {
                            onCompressionFinished(request, false, false);
                        }

                        @Override
                        public void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
                            LogHelper.log(TAG, "compression failed: " + exportException.getMessage());
                            onCompressionFinished(request, true, false);
                        }
                    })
                    .setEncoderFactory(new DefaultEncoderFactory.Builder(DroidApiManager.getContext())
                            .setRequestedVideoEncoderSettings(new VideoEncoderSettings.Builder().setBitrate(request.getBitRate()).build())
                            .build())
                    .build();
            synchronized (this) {
                if (current != request) {
                    return;
                }
                transformer = started;
            }
            started.start(item, request.getOutputPath());
        } catch (Exception e) {
            LogHelper.log(TAG, "transcode exception: " + e.getMessage());
            onCompressionFinished(request, true, false);
        }
    }

    /**
     * A compression ended. Without error the attachment is pointed at the compressed file;
     * either way it goes to the UI (isErrorInCompression and isIvideoFields as
     * MultimediaOperations.passAttachmentToUi takes them), then the next request starts.
     */
    public void onCompressionFinished(CompressionRequest request, boolean isErrorInCompression, boolean isIvideoFields) {
        synchronized (this) {
            if (current == request) {
                current = null;
                transformer = null;
            }
            isCompressing = false;
        }
        JSONObject attachment = request.getAttachmentInfo();
        try {
            if (!isErrorInCompression && attachment != null && request.getOutputPath() != null) {
                File output = new File(request.getOutputPath());
                attachment.put("filePath", output.getParent() + "/");
                attachment.put("fileName", output.getName());
                attachment.put("fileSize", output.length());
            }
        } catch (Exception e) {
            LogHelper.log(TAG, "onCompressionFinished: " + e.getMessage());
        }
        MultimediaOperations.getInstance().passAttachmentToUi(attachment, isErrorInCompression, isIvideoFields);
        startNext();
    }

    /** Drops the requests that have not started. */
    public synchronized void cancelAll() {
        LogHelper.log(TAG, "cancelAll pending " + pending.size());
        pending.clear();
    }

    /** Drops the pending requests and cancels the running one; nothing goes to the UI. */
    public void stop() {
        Transformer running;
        synchronized (this) {
            cancelAll();
            running = transformer;
            transformer = null;
            current = null;
            isCompressing = false;
        }
        if (running != null) {
            running.cancel();
        }
    }
}
