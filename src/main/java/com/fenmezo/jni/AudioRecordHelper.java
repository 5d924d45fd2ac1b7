package com.fenmezo.jni;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import obfuscated.TaskRunner;
import obfuscated.LogHelper;

/**
 * Helper class for creating AudioRecord instances.
 *
 * Provides utility methods to:
 * - Calculate and cache the minimum buffer size.
 * - Create and initialize AudioRecord instances on an executor and wait for the result.
 * - Manage model-specific configurations (e.g., MSLB-MKZ devices).
 *
 */
public class AudioRecordHelper {


    /**
     * Process-wide and never reset. It grows whenever a later sample rate, channel or format needs
     * a larger minimum. Once raised to 6144 it never drops below that value.
     */
    public static int cachedMinBufferSize = 0; // Cache to avoid redundant min buffer checks
    private static String TAG= "AudioRecordHelper";

    /**
     * Fetches the minimum required buffer size for audio recording.
     *
     * @param sampleRate    Sample rate in Hz.
     * @param channelConfig Channel configuration (mono/stereo).
     * @param audioFormat   Audio format (e.g., PCM 16-bit).
     * @return Minimum buffer size in bytes, or 0 if invalid.
     */
    public static int getMinBufferSize(int sampleRate, int channelConfig, int audioFormat) {
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        // Both error codes are negative and are mapped to 0, which callers treat as "no usable
        // size".
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            LogHelper.warn(TAG, "getMinBufferSize failed with result: " + minBufferSize);
            return 0;
        } else {
            LogHelper.log(TAG, "Calculated min buffer size: " + minBufferSize);
            return minBufferSize;
        }
    }

    /**
     * Creates and initializes an AudioRecord instance with the specified parameters.
     *
     * Runs initialization on the {@link TaskRunner} executor and blocks until it finishes.
     *
     * @param audioSource The source of the audio (e.g., MIC, CAMCORDER).
     * @param sampleRate  The sample rate in Hz (e.g., 8000, 16000, 44100).
     * @param channel     The channel configuration (e.g., MONO, STEREO).
     * @param format      The audio format (e.g., PCM_16BIT).
     * @param buffSize    The requested buffer size in bytes (only logged; the cached minimum buffer size is used).
     * @return An initialized AudioRecord instance, or null if initialization failed.
     */
    @SuppressLint("MissingPermission")
    public static AudioRecord getAudioRecordObject(
            int audioSource, int sampleRate, int channel, int format, int buffSize) {

        // The creation task counts the latch down in its finally block, so this thread is released
        // whether the build succeeds, fails or throws.
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<AudioRecord> createdRecord = new AtomicReference<>(null);

        // Adjust audio source for specific device models
        final int adjustedAudioSource = Build.MODEL.contains("MSLB-MKZ") ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : audioSource;

        TaskRunner.TaskExecutor
                .getInstance()
                .execute(() -> {
                    try {
                        LogHelper.log(TAG,
                                "Creating AudioRecord with: audioSource=" + adjustedAudioSource + ", sampleRate=" + sampleRate + ", channelConfig=" + channel + ", audioFormat=" + format + ", bufferSize=" + buffSize);

                        // This check-then-set on a static field is not synchronized. Two executor
                        // tasks running at once could both compute the size.
                        int requiredMinBufferSize = getMinBufferSize(sampleRate, channel, format);
                        if (cachedMinBufferSize == 0 || cachedMinBufferSize < requiredMinBufferSize) {
                            cachedMinBufferSize = requiredMinBufferSize;
                        }

                        // A failed lookup leaves the cache at 0, so the next call tries the lookup
                        // again instead of remembering the failure.
                        if (cachedMinBufferSize <= 0) {
                            LogHelper.log(TAG, "Invalid minBufferSize: " + cachedMinBufferSize);
                            createdRecord.set(null);
                            return;
                        }

                        // A minimum of 4096 bytes or less is raised to 6144. Because the cache
                        // keeps the raised value, later calls skip this step.
                        if (cachedMinBufferSize <= 4096) {
                            cachedMinBufferSize = 6144;
                        }

                        AudioFormat audioFormat = new AudioFormat.Builder()
                                .setEncoding(format)
                                .setSampleRate(sampleRate)
                                .setChannelMask(channel)
                                .build();

                        AudioRecord newAudioRecord;
                        // Android R (API 30) is the lowest level this code uses the builder for,
                        // and it also marks the capture as privacy sensitive. Older levels use the
                        // constructor with the same values.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            newAudioRecord = new AudioRecord.Builder()
                                    .setAudioSource(adjustedAudioSource)
                                    .setAudioFormat(audioFormat)
                                    .setBufferSizeInBytes(cachedMinBufferSize)
                                    .setPrivacySensitive(true)
                                    .build();
                        } else {
                            newAudioRecord = new AudioRecord(adjustedAudioSource, sampleRate, channel, format, cachedMinBufferSize);
                        }

                        // A constructed AudioRecord can still be uninitialized. It is released
                        // here so the native recorder is not left held, and the result stays null.
                        if (newAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                            LogHelper.log(TAG, "AudioRecord successfully created.");
                            createdRecord.set(newAudioRecord);
                        } else {
                            LogHelper.log(TAG, "AudioRecord initialization failed.");
                            newAudioRecord.release();
                        }

                    } catch (Exception e) {
                        LogHelper.log(TAG, "Exception creating AudioRecord: " + e.getMessage());
                    } finally {
                        latch.countDown();
                    }
                });

        try {
            // Blocks with no timeout. If the executor never runs the task, this call never
            // returns.
            latch.await();
        } catch (InterruptedException e) {
            LogHelper.log(TAG, "Thread interrupted while creating AudioRecord: " + e.getMessage());
            Thread.currentThread().interrupt();
            // An interrupt discards the result and returns null. A record the task finishes
            // building later is not released here.
            createdRecord.set(null);
        }

        // Null means the buffer size was invalid, initialization failed, an exception was thrown
        // or the wait was interrupted.
        return createdRecord.get();
    }
}
