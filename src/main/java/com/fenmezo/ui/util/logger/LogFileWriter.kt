/*
 * Buffers log lines in a queue and writes them from one coroutine to an appending file, either as
 * plain text or as length-prefixed encrypted records. When the file grows past a size limit, it
 * asks a callback to rotate the file. Producers call enqueueLogMessage from any thread, and the
 * coroutine started in init takes messages one at a time, writes and flushes each one, then checks
 * the file length. Writing starts paused, so resumeLogging must be called before anything reaches
 * the file. The pause flag, the isRotating flag and the output stream are the state shared between
 * callers and the coroutine, while renameLogFiles and renamePendingLogFiles do the rotation by
 * closing, renaming and reopening the stream.
 */
package com.fenmezo.ui.util.logger

import android.util.Log

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.BufferOverflowException
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

import javax.crypto.Cipher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import obfuscated.NVersionConst
import obfuscated.RotationCallback
import obfuscated.logFormatted
import obfuscated.logFormattedC4
import obfuscated.logFormattedP3
import obfuscated.logFormattedV4

/**
 * maxFileSize defaults to 2 * 1024 * 1024 = 2,097,152 bytes. Rotation is requested once the file
 * on disk reaches or passes that size, so a file can end larger than the limit by up to one
 * record.
 */
class LogFileWriter(
    val logFile: File,
    private val maxFileSize: Long = 2 * 1024 * 1024L,
    private val rotationCallback: RotationCallback,
    coroutineScope: CoroutineScope
) {
    /**
     * Holds the fully qualified class name and is used as the tag for every log line written here.
     */
    private val TAG = LogFileWriter::class.java.name

    /**
     * Carries message bytes from producer threads to the single writer coroutine. Messages sent
     * while paused wait here, and clear() discards them when the loop exits on a stop signal.
     */
    private val loggerQueue = LinkedBlockingQueue<ByteArray>()
    /**
     * When true, the writer loops poll instead of taking messages, so nothing is removed from the
     * queue.
     */
    private val isPaused = AtomicBoolean(false)
    /**
     * Stays null until openLogFileOutputStream succeeds. Both write paths skip the write when it
     * is null instead of failing.
     */
    var fileOutputStream: BufferedOutputStream? = null
    /**
     * Reused for every encrypted record that fits in 6 * 1024 = 6144 bytes, which avoids an
     * allocation per message. Only writeEncryptedLogToFile touches it, and that runs only on the
     * writer coroutine.
     */
    private var sharedWriteBuffer = ByteBuffer.allocate(6 * 1024)

    /**
     * The writer loop sets this only through compareAndSet(false, true) just before calling
     * onRotate, so one callback is issued per rotation. Until something calls isRotating(false),
     * no further rotation is requested, however large the file grows.
     */
    val isRotating = AtomicBoolean(false)

    /**
     * The order of these steps matters. Pausing first keeps the new coroutine from taking messages
     * until resumeLogging is called, and opening the stream before launch gives the first write a
     * stream to use.
     */
    init {
        pauseLogging()
        openLogFileOutputStream()
        // Inside launch, this is the new coroutine's own scope, so scope.isActive in the loops
        // follows that coroutine's cancellation.
        coroutineScope.launch { processLogQueue(this) }
    }

    /**
     * The rotation side calls this with false once rotation is done, which re-arms the
     * single-trigger guard in the writer loops.
     */
    fun isRotating(rotating: Boolean) {
        isRotating.set(rotating)
    }

    /**
     * Flushes buffered bytes before closing so nothing pending in the BufferedOutputStream is
     * lost. Failures are logged and swallowed, so the rename methods carry on either way.
     */
    fun closeLogFileOutputStream() {
        try {
            fileOutputStream?.run {
                flush()
                close()
            }
        } catch (e: Exception) {
            Log.d(TAG, "TEST_LOGS closeLogFileOutputStream() Exception: ${e.message}")
            logFormatted(TAG, "closeLogFileOutputStream() Exception: ${e.message}")
        }
    }

    /**
     * Adds a newline only when it is missing: "abc" becomes the 4 bytes of "abc\n", and "abc\n" is
     * kept as is. Kotlin's toByteArray encodes in UTF-8, and in encrypted mode the newline is
     * encrypted together with the text.
     */
    fun enqueueLogMessage(message: String) {
        try {
            loggerQueue.offer(
                (if (!message.endsWith("\n")) "$message\n" else message)
                    .toByteArray()
            )
        } catch (e: Exception) {
            logFormattedP3(TAG, "enqueueLogMessage() Exception: ${e.message}")
        }
    }

    /**
     * Opens in append mode, which keeps existing content and creates the file if it is missing.
     * This is why reopening after a rename starts a fresh, empty file.
     */
    fun openLogFileOutputStream() {
        try {
            logFile?.let {
                fileOutputStream = BufferedOutputStream(FileOutputStream(logFile, true))
            }
        } catch (e: Exception) {
            Log.d(TAG, "TEST_LOGS openLogFileOutputStream() Exception: ${e.message}")
            logFormatted(TAG, "openLogFileOutputStream() Exception: ${e.message}")
        }
    }

    fun pauseLogging() = isPaused.set(true)

    /**
     * This rotation always keeps the latest backup. For "app.log", any existing "app_old.log" is
     * deleted, the current file is renamed to "app_old.log", and a new "app.log" is opened. The
     * stream is closed first so its buffered bytes land in the file before the rename.
     */
    fun renameLogFiles() {
        closeLogFileOutputStream()
        val oldLogFile = File(logFile.parent, "${logFile.nameWithoutExtension}_old.${logFile.extension}")
        if (oldLogFile.exists()) oldLogFile.delete()
        logFile.renameTo(oldLogFile)
        openLogFileOutputStream()
    }

    /**
     * This variant never overwrites an existing backup. If "app_old.log" already exists, nothing
     * is renamed and the reopened stream appends to the same current file.
     */
    fun renamePendingLogFiles() {
        closeLogFileOutputStream()
        val oldLogFile = File(logFile.parent, "${logFile.nameWithoutExtension}_old.${logFile.extension}")
        if (!oldLogFile.exists()) logFile.renameTo(oldLogFile)
        openLogFileOutputStream()
    }

    /**
     * Lets the writer loops leave their 20 ms polling and start taking queued messages.
     */
    fun resumeLogging() = isPaused.set(false)

    /**
     * Processes log messages from a queue, encrypts them, and writes them to a log file.
     *
     * This function runs as a coroutine and performs the following tasks:
     * 1. Processes log messages from a queue at a regular interval.
     * 2. Checks if logging should stop and if it is paused. If paused, it waits and retries.
     * 3. Encrypts each log message using the provided cipher.
     * 4. Writes the encrypted message to a log file if encryption is successful.
     * 5. Checks if the log file size exceeds a maximum limit.
     *      If it does, triggers a log file rotation callback.
     * 6. Continues processing until the coroutine is cancelled or the stop flag is set.
     * 7. Handles potential exceptions during encryption and file writing.
     *
     * @param scope CoroutineScope The coroutine scope within which this function runs.
     */
    private suspend fun processEncryptLog(
        scope: CoroutineScope
    ) {
        logFormatted(
            TAG,
            "processEncryptLog() coroutine started within scope: $scope."
        )
        // The cipher and fixed IV are created once here and reused for every message this
        // coroutine writes.
        try {
            // --- Initialization of the main encryption mode ---
            val (cipher, fixedIv) = CryptoProfileHelper.getInstance().createCipherPair()

            // Initial Pre-check: If essential fixed IV is missing for modes that require it,
            // this is a severe configuration problem. Avoid processing encryption.
            if ((cipher.algorithm.contains("GCM") || cipher.algorithm.contains("CBC")) && fixedIv == null) {
                // The mode check matches substrings of the transformation name, such as
                // "AES/GCM/NoPadding". Returning here ends the coroutine, so nothing drains the
                // queue for the rest of this writer's life.
                logFormattedP3(
                    TAG,
                    "CRITICAL CONFIG ERROR: Fixed AlgorithmParameterSpec (IV) is null, " +
                        "but cipher mode ('${cipher.algorithm}') likely requires it. " +
                        "Encryption may fail or be insecure. Halting encryption processing for this logger instance."
                )
                return // Exit the processEncryptLog function
            }
            // --- End of Initialization ---

            val checkIntervalMs = 20L
            // Each pass of the outer loop handles at most one message: it either exits, drops the
            // message, or writes it and checks the file size.
            while (scope.isActive) { // Use passed scope's active status
                // While paused, the loop polls every 20 ms with delay. Because delay suspends
                // instead of blocking, cancellation is seen here promptly.
                while (isPaused.get()) {
                    // If paused, check if we should exit the entire coroutine
                    if (!scope.isActive || LogFileManager.getInstance().isEnabled()) {
                        // The loop exits when the scope is no longer active or when
                        // LogFileManager.isEnabled() returns true. Pending messages are dropped
                        // because no other code drains the queue.
                        logFormattedC4(
                            TAG,
                            "Exiting processEncryptLog loop WHILE PAUSED: Stop signaled " +
                                "(scope active: ${scope.isActive}, shouldStopFlag: ${LogFileManager.getInstance().isEnabled()})."
                        )
                        loggerQueue.clear()
                        return // Exit the processEncryptLog function
                    }
                    try {
                        kotlinx.coroutines.delay(checkIntervalMs) // Use kotlinx.coroutines.delay
                    } catch (ce: CancellationException) {
                        logFormattedC4(TAG, "Delay during pause was cancelled. Exiting processEncryptLog loop.", ce)
                        // Rethrowing passes the cancellation to the outer handler, which logs it
                        // and propagates it to the job.
                        throw ce // Re-throw to ensure proper cancellation propagation
                    }
                }

                // Check AGAIN before potentially blocking on loggerQueue.take()
                // This handles the case where the stop signal (shouldStopFlag or scope cancellation)
                // happens when the queue is empty and we are about to block.
                if (!scope.isActive || LogFileManager.getInstance().isEnabled()) {
                    // This second check is needed because take() below blocks the thread and is
                    // not a suspension point. Once inside take(), neither cancellation nor the
                    // flag is noticed until a message arrives or the thread is interrupted.
                    logFormattedC4(
                        TAG,
                        "Exiting processEncryptLog loop: Stop signaled before taking from queue " +
                            "(scope active: ${scope.isActive}, shouldStopFlag: ${LogFileManager.getInstance().isEnabled()})."
                    )
                    loggerQueue.clear()
                    return // Exit the processEncryptLog function
                }

                try {
                    // Take the next log message from the loggerQueue.
                    val messageBytes = loggerQueue.take()

                    // The try expression yields either the ciphertext or null. A null message is
                    // dropped and never retried.
                    val encryptedMessageBytes: ByteArray? = try {
                        // Retrieve the active AES key.
                        val secretKey = LogFileManager.getInstance().getAesKey()
                        if (secretKey == null) {
                            logFormattedP3(TAG, "Active secret key is null. Cannot encrypt log message. Skipping this entry.")
                            // This continue targets the outer while loop, so the message already
                            // taken is lost and the size check is skipped for this pass.
                            continue
                        }

                        // Initialize the cipher for encryption with the active key and the fixed IV
                        cipher.init(Cipher.ENCRYPT_MODE, secretKey, fixedIv)
                        // The cipher is re-initialised with the key fetched for this message, so a
                        // key change in LogFileManager applies from the next message on. doFinal
                        // returns the complete ciphertext, including any padding or tag the mode
                        // adds.
                        cipher.doFinal(messageBytes)
                    } catch (encryptionException: Exception) {
                        logFormattedP3(
                            TAG,
                            "Encryption failed for a log message. Skipping this entry. Error: ${encryptionException.message}",
                            encryptionException
                        )
                        null
                    }

                    // The size check below runs even when encryption failed and nothing was
                    // written on this pass.
                    encryptedMessageBytes?.let {
                        // writeEncryptedLogToFile sets the encrypted flag and length, then writes to file
                        writeEncryptedLogToFile(it)
                    }

                    // Log file rotation logic
                    if (logFile.exists() && logFile.length() >= maxFileSize) {
                        // Use the isRotating flag to ensure only one rotation callback is triggered
                        // for the continuous queue processing mode.
                        if (this.isRotating.compareAndSet(false, true)) {
                            // File length is read from disk after each flushed write. With the
                            // default limit, a file at 2,097,100 bytes that receives a 105-byte
                            // record reaches 2,097,205 bytes and triggers one callback.
                            logFormattedC4(TAG, "Log file rotation triggered: File '${logFile.name}' reached size ${logFile.length()} (max: $maxFileSize bytes).")
                            // onRotate runs on this coroutine, so the next message is not taken
                            // until the callback returns.
                            rotationCallback.onRotate()
                        }
                    }
                } catch (interruptedException: InterruptedException) {
                    logFormattedV4(
                        TAG,
                        "Thread interrupted while waiting to take log message from queue. " +
                            "Assuming cancellation and exiting processEncryptLog loop.",
                        interruptedException
                    )
                    // Sets the interrupt flag again, because throwing InterruptedException cleared
                    // it, so later code on this thread still sees the interruption.
                    Thread.currentThread().interrupt()
                    loggerQueue.clear() // Clear remaining messages as we are exiting due to interruption
                    return // Exit the processEncryptLog function
                }
            }
        } catch (ce: CancellationException) {
            logFormattedC4(TAG, "processEncryptLog() coroutine was cancelled.", ce)
            throw ce // Re-throw to propagate cancellation
        } catch (ex: Exception) {
            // Any other exception ends the loop for good without rethrowing. The coroutine then
            // completes normally and the queue stops draining.
            logFormattedP3(TAG, "processEncryptLog() encountered an unhandled exception: ${ex.message}", ex)
        } finally {
            logFormattedC4(
                TAG,
                "processEncryptLog() coroutine finishing or finished. Scope active: ${scope.isActive}."
            )
        }
    }

    private suspend fun processLogQueue(scope: CoroutineScope) {
        Log.d(TAG, "TEST_LOGS inside processLogQueue")
        // The mode is chosen once when the coroutine starts. A later change to the flag does not
        // switch between the plain and encrypted loops.
        if (NVersionConst.isEncryptionEnabled) processEncryptLog(scope)
        else processPlainLog(scope)
    }

    /**
     * Processes plain (unencrypted) log messages from a queue and writes them to a file.
     *
     * This function runs as a coroutine and performs the following tasks:
     * 1. Processes log messages from `loggerQueue` in a loop.
     * 2. Checks if logging should stop and if it is paused. If paused, it waits and retries after a short delay.
     * 3. Retrieves a message from the queue using `loggerQueue.take()`. This is a blocking call.
     * 4. Writes the raw message bytes to `fileOutputStream`.
     * 5. Checks if the log file size exceeds `maxFileSize` and triggers rotation via `rotationCallback`
     *    if so (guarded by `isRotating` to prevent multiple triggers).
     * 6. Continues processing until the coroutine is cancelled or `shouldStopFlag` is set.
     * 7. The delay while `isPaused` is set uses `kotlinx.coroutines.delay`.
     *    If `take()` blocks, it relies on thread interruption.
     *
     * @param scope The CoroutineScope within which this function runs.
     *
     * @throws CancellationException if the coroutine is cancelled.
     */
    private suspend fun processPlainLog(scope: CoroutineScope) {
        // Follows the same pause, stop-check, take and rotate sequence as the encrypted loop, but
        // with no cipher setup that could end it early.
        logFormatted(TAG, "processPlainLog coroutine started within scope: $scope.")
        try {
            while (scope.isActive) {
                while (isPaused.get()) {
                    // If paused, check if we should exit the entire coroutine
                    if (!scope.isActive || LogFileManager.getInstance().isEnabled()) {
                        logFormatted(
                            TAG,
                            "Exiting processPlainLog loop WHILE PAUSED: Stop signaled " +
                                "(scope active: ${scope.isActive}, shouldStopFlag: ${LogFileManager.getInstance().isEnabled()})."
                        )
                        loggerQueue.clear()
                        return // Exit the processPlainLog function
                    }
                    try {
                        // This is the same 20 ms suspending poll as the encrypted path, so
                        // cancellation during a pause surfaces here.
                        delay(20) // Use kotlinx.coroutines.delay
                    } catch (ce: CancellationException) {
                        logFormattedC4(TAG, "Delay during plain log pause was cancelled. Exiting processPlainLog loop.", ce)
                        throw ce // Re-throw
                    }
                }

                // Check again before potentially blocking on loggerQueue.take()
                if (!scope.isActive || LogFileManager.getInstance().isEnabled()) {
                    logFormatted(
                        TAG,
                        "Exiting processPlainLog loop: Stop signaled before taking from queue " +
                            "(scope active: ${scope.isActive}, shouldStopFlag: ${LogFileManager.getInstance().isEnabled()})."
                    )
                    loggerQueue.clear()
                    return // Exit the processPlainLog function
                }

                try {
                    // Blocks until a message is available
                    val messageBytes = loggerQueue.take()
                    // Plain mode writes the UTF-8 bytes exactly as queued, so the file is a
                    // readable series of newline-terminated lines with no framing.
                    writePlainLogToFile(messageBytes)

                    // Log file rotation logic
                    if (logFile.exists() && logFile.length() >= maxFileSize) {
                        // The same compareAndSet guard as the encrypted path, so only one onRotate
                        // call happens until isRotating(false) is called.
                        if (this.isRotating.compareAndSet(false, true)) {
                            logFormattedC4(TAG, "Plain log: Rollover triggered for file '${logFile.name}' due to size ${logFile.length()} (max: $maxFileSize bytes).")
                            rotationCallback.onRotate()
                        }

                    }

                } catch (e: InterruptedException) {
                    logFormattedV4(TAG, "Plain log: Thread interrupted while waiting to take log message from queue. Assuming cancellation and exiting processPlainLog loop.", e)
                    Thread.currentThread().interrupt()
                    loggerQueue.clear()
                    // Using break instead of return still runs the finally block and ends the
                    // coroutine, so the outcome matches the encrypted path.
                    break // Exit loop
                }
            }
        } catch (ce: CancellationException) {
            // Log the cancellation as it's a lifecycle event.
            logFormattedC4(TAG, "processPlainLog() coroutine was cancelled.", ce)
            throw ce
        } catch (ex: Exception) {
            // Log other unexpected errors.
            logFormattedP3(TAG, "processPlainLog() encountered an unhandled exception: ${ex.message}", ex)
        } finally {
            logFormattedC4(TAG, "processPlainLog() coroutine finishing or finished. Scope active: ${scope.isActive}.")
        }
    }


    /**
     * Writes a log message to the log file with encryption indicator and length prefix.
     *
     * This function takes an array of bytes representing an encrypted log message,
     * prepends an encryption indicator byte and the length of the message,
     * and writes the entire data to a file using a shared ByteBuffer
     * (or a temporary one if the message does not fit).
     *
     * @param bytes The byte array containing the encrypted log message.
     */
    private fun writeEncryptedLogToFile(bytes: ByteArray) {
        // Each record is one flag byte, a 4-byte length and the ciphertext, so a 100-byte
        // ciphertext gives 105 bytes. ByteBuffer writes the int big-endian, so a reader takes the
        // flag, then the big-endian length, then that many bytes.
        val totalRequiredLength = Byte.SIZE_BYTES + Int.SIZE_BYTES + bytes.size

        // The shared buffer holds 6144 bytes, so ciphertexts of up to 6139 bytes use it and those
        // of 6140 bytes or more take the allocating path.
        if (totalRequiredLength > sharedWriteBuffer.capacity()) {
            // The shared buffer is too small: write the message with a temporary ByteBuffer,
            // at the cost of a memory allocation.
            try {
                val temporaryHeaderBuffer = ByteBuffer.allocate(totalRequiredLength)
                temporaryHeaderBuffer.put(1.toByte())
                temporaryHeaderBuffer.putInt(bytes.size)
                temporaryHeaderBuffer.put(bytes)
                // The temporary array is exactly totalRequiredLength bytes long and completely
                // filled, so the whole array is written.
                fileOutputStream?.write(temporaryHeaderBuffer.array())
                fileOutputStream?.flush()
                return // Exit after processing this oversized message
            } catch (e: Exception) {
                // On failure the record is lost and there is no retry.
                Log.e(TAG, "Error writing oversized log with temporary buffer: ${e.message}", e)
            }
        } else {
            // Use the sharedWriteBuffer
            try {
                (sharedWriteBuffer as Buffer).clear() // Reset position and limit

                // Header
                sharedWriteBuffer.put(1.toByte()) // Indicate encrypted content
                // Because clear() reset the position to 0, position() after the puts equals the
                // record length. Only bytes up to that point are written, so leftovers from an
                // earlier, longer record never reach the file.
                sharedWriteBuffer.putInt(bytes.size) // Length of the encrypted log message

                // Message to be written
                sharedWriteBuffer.put(bytes)

                // Write the contents of sharedWriteBuffer to the file
                fileOutputStream?.write(sharedWriteBuffer.array(), 0, sharedWriteBuffer.position())
                // Flushing every record pushes it to the file at once, which keeps
                // logFile.length() accurate for the rotation check that follows.
                fileOutputStream?.flush()
            } catch (e: BufferOverflowException) {
                // This catch block should ideally not be hit due to the proactive capacity check above.
                Log.e(TAG, "BufferOverflowException with sharedWriteBuffer. This is unexpected. Log possibly lost.", e)
            } catch (e: IOException) {
                // Write errors are logged only to the platform log and the record is dropped.
                Log.e(TAG, "IOException in writeEncryptedLogToFile: ${e.message}", e)
            } catch (e: Exception) {
                Log.e(TAG, "Generic Exception in writeEncryptedLogToFile: ${e.message}", e)
            }
        }
    }

    /**
     * Writes a plain (unencrypted) log message to the file.
     * This is a helper for processPlainLog.
     */
    private fun writePlainLogToFile(messageBytes: ByteArray) {
        try {
            // A null stream means the open failed or has not happened yet, so the message is
            // logged as unwritable and dropped.
            if (fileOutputStream == null) {
                logFormattedV4(TAG, "writePlainLogToFile: fileOutputStream is null. Cannot write log.")
                return
            }
            // Directly write the message bytes.
            fileOutputStream?.write(messageBytes)
            // The flush reason matches the encrypted path: each line reaches the file before the
            // size check reads its length.
            fileOutputStream?.flush()
        } catch (e: IOException) {
            logFormattedP3(TAG, "IOException in writePlainLogToFile: ${e.message}", e)
        } catch (e: Exception) {
            logFormattedP3(TAG, "Exception in writePlainLogToFile: ${e.message}", e)
        }
    }

}
