package com.fenmezo.jni;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import obfuscated.TaskRunner;
import obfuscated.LogHelper;

public class AudioTrackHelper {

    private static final String TAG = "AudioTrackHelper"; // Logging tag

    /**
     * Computes the minimum buffer size required for the given audio configuration.
     *
     * @param sampleRate    Sampling rate in Hz
     * @param channelConfig Channel mask (e.g., mono/stereo)
     * @param audioFormat   Audio encoding format (e.g., PCM 16-bit)
     * @return Minimum buffer size in bytes, or 0 if invalid
     */
    public static int getMinBufferSize(int sampleRate, int channelConfig, int audioFormat) {
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        if (minBufferSize == AudioTrack.ERROR || minBufferSize == AudioTrack.ERROR_BAD_VALUE) {
            LogHelper.log(TAG, "getMinBufferSize failed with result: " + minBufferSize);
            return 0;
        }

        LogHelper.log(TAG, "Calculated min buffer size: " + minBufferSize);
        return minBufferSize;
    }

    /**
     * Creates an AudioTrack instance on the executor and waits for the result.
     *
     * @param playbackRate        Sampling rate
     * @param channelNumberConfig Channel mask
     * @param encoding            Audio encoding format
     * @param usageType           Audio attributes usage
     * @param contentType         Audio attributes content type
     * @param bufferSizeInBytes   Buffer size in bytes; the minimum buffer size is used if not positive
     * @param transferMode        AudioTrack transfer mode
     * @param setVolume           Whether to apply the gain as volume
     * @param gain                Gain in percent
     * @return Initialized AudioTrack instance, or null if failed
     */
    public static AudioTrack createAudioTrack(
            int playbackRate, int channelNumberConfig, int encoding, int usageType,
            int contentType, int bufferSizeInBytes, int transferMode, boolean setVolume, float gain) {

        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<AudioTrack> audioTrackRef = new AtomicReference<>(null);

        TaskRunner.TaskExecutor.getInstance().execute(() -> {
            try {
                LogHelper.log(TAG, "Creating AudioTrack with sampleRate=" + playbackRate +
                        ", channelMask=" + channelNumberConfig + ", encoding=" + encoding +
                        ", usageType=" + usageType + ", contentType=" + contentType +
                        ", bufferSize=" + bufferSizeInBytes + ", transferMode=" + transferMode +
                        ", setVolume=" + setVolume + ", gain=" + gain);

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(usageType)
                        .setContentType(contentType)
                        .build();

                AudioFormat audioFormat = new AudioFormat.Builder()
                        .setSampleRate(playbackRate)
                        .setEncoding(encoding)
                        .setChannelMask(channelNumberConfig)
                        .build();

                // A caller size of 0 or less falls back to the platform minimum. A positive size
                // is passed through unchanged.
                int bufferSize = bufferSizeInBytes <= 0 ? getMinBufferSize(playbackRate, channelNumberConfig, encoding) : bufferSizeInBytes;

                // Also catches a failed minimum lookup, which getMinBufferSize reports as 0.
                if (bufferSize <= 0) {
                    LogHelper.log(TAG, "Invalid or failed buffer size. Cannot create AudioTrack.");
                    audioTrackRef.set(null);
                    return;
                }

                AudioTrack audioTrack = new AudioTrack.Builder()
                        .setAudioAttributes(audioAttributes)
                        .setAudioFormat(audioFormat)
                        .setBufferSizeInBytes(bufferSize)
                        .setTransferMode(transferMode)
                        .build();

                // An unusable track is released before returning, so only an initialized track is
                // ever published.
                if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    LogHelper.log(TAG, "AudioTrack failed to initialize.");
                    audioTrack.release();
                    audioTrackRef.set(null);
                    return;
                }

                // Volume is applied before the track is published, so the caller never sees it at
                // the default level.
                if (setVolume) {
                    setVolumeFromGain(audioTrack, gain);
                }

                // Stored only after every check has passed. Every failure path leaves the
                // reference null.
                audioTrackRef.set(audioTrack);

            } catch (Exception e) {
                LogHelper.log(TAG, "Exception while creating AudioTrack: " + e.getMessage());
                audioTrackRef.set(null);
            } finally {
                latch.countDown();
            }
        });

        try {
            // No timeout. The countDown in the task's finally block is the only release.
            latch.await(); // Wait until the task finishes
        } catch (InterruptedException e) {
            LogHelper.log(TAG, "Interrupted while waiting for AudioTrack creation: " + e.getMessage());
            Thread.currentThread().interrupt();
            // Interrupt status is restored for the caller. A track built after this point is not
            // released here.
            audioTrackRef.set(null);
        }

        return audioTrackRef.get();
    }

    /**
     * Scales the maximum volume linearly: gain 50 with a maximum of 1.0 gives 0.5, gain 0 mutes.
     * Exceptions are logged and swallowed.
     */
    public static void setVolumeFromGain(AudioTrack audioTrack, float gain) {
        try {
            float maxVolume = AudioTrack.getMaxVolume();
            float finalVolume = maxVolume;

            // A gain outside 0..100 keeps the maximum volume
            if (gain >= 0 && gain <= 100) {
                // Float division keeps fractions: gain 25 gives 25 / 100.0 = 0.25 of the maximum.
                finalVolume = maxVolume * (gain / 100.0f);
            }

            audioTrack.setVolume(finalVolume);
            LogHelper.log(TAG, "Volume set to " + finalVolume + " based on " + gain + "% gain.");

        } catch (Exception e) {
            LogHelper.log(TAG, "Failed to set volume: " + e.getMessage());
        }
    }
}
