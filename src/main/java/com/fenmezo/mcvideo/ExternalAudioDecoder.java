/*
 * Decodes compressed audio frames with an asynchronous Android MediaCodec decoder and hands the
 * PCM output to ExternalAudio. Callers first supply metadata and codec-specific data, then push
 * frames; the first frame lazily builds and starts the decoder. Incoming frames and free decoder
 * input slots wait in two queues, and decode() pairs them whenever either side grows. Every public
 * method and every callback locks the same instance monitor, so the queues and the decoder fields
 * are only touched while that lock is held.
 */
package com.fenmezo.mcvideo;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.kn.jni.KN_EXT_AUDIO_TYPE;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Queue;

import obfuscated.LogHelper;

public class ExternalAudioDecoder {
    private static final String TAG = "ExternalAudioDecoder";

    /**
     * Created lazily by getInstance() and then reused by every caller.
     */
    private static ExternalAudioDecoder mInstance;

    private boolean mIsRunning;
    private int mChannels;
    private int mSampleRate;
    private boolean mIsStereoLeft;
    private String mCodecType;
    private ByteBuffer mCsd;
    private MediaCodec mMediaDecoder;

    /**
     * Frames in arrival order that are still waiting for a free decoder input buffer.
     */
    private final Queue<ByteBuffer> mFrameBufferQueue = new ArrayDeque<>();
    /**
     * Input buffer indices the decoder has offered but that have not been filled yet.
     */
    private final Queue<Integer> mInputBufferQueue = new ArrayDeque<>();

    private ExternalAudioDecoder() {}

    public static ExternalAudioDecoder getInstance() {
        if (mInstance == null) {
            mInstance = new ExternalAudioDecoder();
        }
        return mInstance;
    }

    public synchronized void onFrameReceived(byte[] data) {
        LogHelper.logDebug(TAG, "onFrameReceived: " + data.length);
        // Nothing happens if the decoder is already running. If metadata or codec data is missing,
        // or creation fails, mIsRunning stays false and this frame is dropped instead of being
        // queued.
        start();
        if (!mIsRunning)
            return;

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        mFrameBufferQueue.add(byteBuffer);
        decode();
    }

    public synchronized void setCodecData(byte[] csd) {
        LogHelper.logDebug(TAG, "setCodecData: " + csd.length);
        // Configuration is frozen while a decoder is running, so new codec data only takes effect
        // after stop() or an error.
        if (mIsRunning)
            return;

        mCsd = ByteBuffer.wrap(csd);
    }

    public synchronized void setMetaData(String codecName, int channels, int sampleRate) {
        LogHelper.logDebug(TAG, "setMetaData");
        if (mIsRunning)
            return;

        mChannels = channels;
        mSampleRate = sampleRate;
        // Only names containing "AAC" set a MIME type. For any other name mCodecType keeps its old
        // value, so start() refuses to run if no AAC name was ever given.
        if (codecName.contains("AAC")) {
            mCodecType = MediaFormat.MIMETYPE_AUDIO_AAC;
            mIsStereoLeft = codecName.contains(("LEFT"));
        }
        else {
            LogHelper.logDebug(TAG, "setMetaData: Unexpected codec" + codecName);
        }
    }

    public synchronized void stop() {
        if (!mIsRunning)
            return;

        LogHelper.logDebug(TAG, "stop");
        mIsRunning = false;

        mMediaDecoder.stop();
        mMediaDecoder.release();
        mMediaDecoder = null;
        mFrameBufferQueue.clear();
        mInputBufferQueue.clear();

        // Everything is cleared here, unlike in onError, so both setMetaData and setCodecData have
        // to be called again before the next frame can restart decoding.
        mCodecType = null;
        mChannels = 0;
        mSampleRate = 0;
        mCsd = null;
        mIsStereoLeft = false;
    }

    /**
     * Consumes at most one index and one frame per call, oldest first. It runs only when a frame
     * or an index arrives, so a backlog of several frames drains one frame for each new input
     * buffer.
     */
    private void decode() {
        if (mInputBufferQueue.isEmpty() || mFrameBufferQueue.isEmpty())
            return;

        int index = mInputBufferQueue.remove();
        ByteBuffer byteBuffer = mMediaDecoder.getInputBuffer(index);
        ByteBuffer packet = mFrameBufferQueue.remove();
        if (byteBuffer == null || packet == null)
            return;

        LogHelper.logDebug(TAG, "decode");

        //If read data is bigger than available space in byteBuffer, BufferOverflowException is thrown here
        int packetLength = packet.remaining();
        byteBuffer.put(packet);
        // Each packet is queued with presentation time 0 and no flags.
        mMediaDecoder.queueInputBuffer(index, 0, packetLength, 0 , 0);
    }

    private void start() {
        if (mIsRunning)
            return;

        if(mCodecType == null || mCsd == null){
            LogHelper.logError(TAG, "start: invalid configuration");
            return;
        }

        LogHelper.logDebug(TAG, "start");
        try {
            mMediaDecoder = MediaCodec.createDecoderByType(mCodecType);
            // The format is built from the stored metadata and codec data, which start() has just
            // checked for a codec type and codec data.
            mMediaDecoder.configure(getDecoderFormat(), null, null, 0);
            mMediaDecoder.setCallback(new CodecCallback());
            mMediaDecoder.start();
            mIsRunning = true;
        } catch (IOException | RuntimeException e) {
            LogHelper.logError(TAG, "start failed: " + e);
            // configure or start can throw after the codec already exists, so that codec is
            // released here and the next frame retries from scratch.
            if (mMediaDecoder != null) {
                mMediaDecoder.release();
                mMediaDecoder = null;
            }
        }
    }

    private MediaFormat getDecoderFormat() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mCodecType);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, mChannels);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, mSampleRate);

        // "csd-0" is the MediaFormat key for the first codec-specific data buffer, which for AAC
        // carries the stream configuration.
        format.setByteBuffer("csd-0", mCsd);

        return format;
    }

    public class CodecCallback extends MediaCodec.Callback {

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            LogHelper.logError(TAG, "onError: " + e);
            synchronized (ExternalAudioDecoder.this) {
                // The codec check ignores errors reported by a decoder that has already been
                // replaced.
                if (!mIsRunning || codec != mMediaDecoder)
                    return;
                // Configuration is kept, so the next frame brings up a new decoder.
                mIsRunning = false;
                mMediaDecoder.release();
                mMediaDecoder = null;
                mFrameBufferQueue.clear();
                mInputBufferQueue.clear();
            }
        }

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            synchronized (ExternalAudioDecoder.this) {
                if (!mIsRunning)
                    return;
                LogHelper.logDebug(TAG, "onInputBufferAvailable: " + index);

                mInputBufferQueue.add(index);
                decode();
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            synchronized (ExternalAudioDecoder.this) {
                if (!mIsRunning)
                    return;

                ByteBuffer byteBuffer = codec.getOutputBuffer(index);
                if (byteBuffer != null) {
                    LogHelper.logDebug(TAG, "onOutputBufferAvailable: size " + byteBuffer.remaining());
                    // Bytes are read from a duplicate, so the codec buffer's own position does not
                    // move before it is released. frameSize always equals the copied array's
                    // length.
                    ByteBuffer original = byteBuffer.duplicate();
                    byte frameData[] = new byte[byteBuffer.remaining()];
                    int frameSize = byteBuffer.remaining();
                    original.get(frameData);
                    ExternalAudio.putFrame(frameData, frameSize);
                }
                // The buffer goes back to the decoder even when getOutputBuffer returned null, so
                // output slots are not held.
                codec.releaseOutputBuffer(index, false);
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            synchronized (ExternalAudioDecoder.this) {
                if (!mIsRunning)
                    return;

                KN_EXT_AUDIO_TYPE type = KN_EXT_AUDIO_TYPE.KN_EXT_AUDIO_UNDEFINED;
                // The decoder's output values replace the metadata values, so ExternalAudio is
                // configured with what the decoder actually produces.
                mChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                mSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                LogHelper.logDebug(TAG, String.format("onOutputFormatChanged: %s channels %s sample rate %s",
                        format.getString(MediaFormat.KEY_MIME), mChannels, mSampleRate));
                // Only 1 or 2 channels map to a type. For example, a 6-channel output leaves the
                // type UNDEFINED, and ExternalAudio.configure is not called.
                if (mChannels == 1) {
                    type =  KN_EXT_AUDIO_TYPE.KN_EXT_AUDIO_PCM_MONO;
                } else if (mChannels == 2) {
                    if (mIsStereoLeft)
                        type =  KN_EXT_AUDIO_TYPE.KN_EXT_AUDIO_PCM_STEREO_LEFT;
                    else
                        type =  KN_EXT_AUDIO_TYPE.KN_EXT_AUDIO_PCM_STEREO;
                }

                if (type != KN_EXT_AUDIO_TYPE.KN_EXT_AUDIO_UNDEFINED) {
                    ExternalAudio.configure(mSampleRate, type.swigValue());
                }
            }
        }
    }

}
