package obfuscated;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Reads a video's metadata and works out the settings it is compressed to: the size from
 * MultimediaOperations' ladder (854x480 and below, portrait kept), a bit rate of about 0.1 bit per
 * pixel per frame, at most 30 frames per second, a key frame every second.
 */
public class VideoCompressionInfo {
    private static final String TAG = "VideoCompressionInfo";
    public static final int MAX_FRAME_RATE = 30;
    public static final int KEY_FRAME_INTERVAL_S = 1;

    private String filePath;
    private int width;
    private int height;
    private int bitRate;
    private int frameRate;
    private int rotation;
    private long duration;
    private String mimeType;

    /**
     * Reads the file at path and fills in the target settings. True when the video is larger
     * than its target: more pixels than the target size or a higher bit rate than the target's.
     * A file whose metadata can't be read is not compressed.
     */
    public boolean needsCompression(String path) {
        filePath = path;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int sourceWidth = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int sourceHeight = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int sourceBitRate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            duration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            int sourceFrameRate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE));
            frameRate = sourceFrameRate > 0 && sourceFrameRate < MAX_FRAME_RATE ? sourceFrameRate : MAX_FRAME_RATE;

            int[] target = MultimediaOperations.getInstance().computeTargetSize(sourceWidth, sourceHeight, rotation);
            width = target[0];
            height = target[1];
            bitRate = (int) (width * (long) height * frameRate / 10);
            LogHelper.log(TAG, "source " + sourceWidth + "x" + sourceHeight + " @" + sourceBitRate
                    + " target " + width + "x" + height + " @" + bitRate + " file " + new File(path).length());
            if (width == 0 || height == 0) {
                return false;
            }
            return (long) sourceWidth * sourceHeight > (long) width * height || sourceBitRate > bitRate;
        } catch (Exception e) {
            LogHelper.log(TAG, "needsCompression: cannot read " + path + ": " + e.getMessage());
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getRotation() {
        return rotation;
    }

    public long getDuration() {
        return duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getKeyFrameInterval() {
        return KEY_FRAME_INTERVAL_S;
    }
}
