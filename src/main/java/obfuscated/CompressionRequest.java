package obfuscated;

import org.json.JSONObject;

/** One video to compress: source, target file, the encoder settings, and the attachment it is for. */
public class CompressionRequest {
    private String inputPath;
    private String outputPath;
    private int width;
    private int height;
    private int bitRate;
    private int frameRate;
    private int rotation;
    private long duration;
    private String mimeType;
    private int keyFrameInterval;
    private JSONObject attachmentInfo;

    public String getInputPath() {
        return inputPath;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getKeyFrameInterval() {
        return keyFrameInterval;
    }

    public void setKeyFrameInterval(int keyFrameInterval) {
        this.keyFrameInterval = keyFrameInterval;
    }

    public JSONObject getAttachmentInfo() {
        return attachmentInfo;
    }

    public void setAttachmentInfo(JSONObject attachmentInfo) {
        this.attachmentInfo = attachmentInfo;
    }
}
