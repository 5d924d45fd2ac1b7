package com.fenmezo.ui.util.logger;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import obfuscated.LogHelper;
import obfuscated.RotationCallback;

/**
 * Owns one LogFileWriter per log file name in the log folder. All writers share a background
 * coroutine scope and the size limit; a writer whose file is full rotates it and reports the
 * rollover to LogHelper, which queues the old file for publishing.
 */
public class LoggerManager implements RotationCallback {
    private final File logDir;
    private final long maxFileSize;
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    private final Map<String, LogFileWriter> loggers = new LinkedHashMap<>();

    public LoggerManager(File logDir, long maxFileSize) {
        this.logDir = logDir;
        this.maxFileSize = maxFileSize;
        if (!logDir.exists() && !logDir.mkdirs()) {
            LogHelper.logFormatted("LoggerManager", "cannot create " + logDir);
        }
    }

    /** The writer of the named file, made on first use. */
    public synchronized LogFileWriter getLogger(String fileName) {
        LogFileWriter writer = loggers.get(fileName);
        if (writer == null) {
            writer = new LogFileWriter(new File(logDir, fileName), maxFileSize, this, scope);
            loggers.put(fileName, writer);
        }
        return writer;
    }

    public synchronized Map<String, LogFileWriter> getLoggers() {
        return loggers;
    }

    /**
     * After an app upgrade the files of the previous version are kept aside as the "_old" files,
     * so that the new writers start on fresh files.
     */
    public void handleUpgrade(Context context, LoggerManager manager) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogHelper.logFormatted("LoggerManager", "handleUpgrade: " + e.getMessage());
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences(
                context.getPackageName() + "_preferences_new", Context.MODE_PRIVATE);
        String logged = prefs.getString("log_app_version", "");
        if (version != null && !version.equals(logged)) {
            for (LogFileWriter writer : manager.getLoggers().values()) {
                writer.renamePendingLogFiles();
            }
            prefs.edit().putString("log_app_version", version).apply();
        }
    }

    /** Rolls every log file over now: each current file becomes its "_old" file. */
    public void rollOverLog() {
        for (LogFileWriter writer : getLoggers().values()) {
            writer.renameLogFiles();
        }
    }

    /**
     * A writer whose file is full has set its rotating flag: its file becomes the "_old" file,
     * the flag is cleared and the old file is queued for publishing (UI log or app log).
     */
    @Override
    public void onRotate() {
        for (Map.Entry<String, LogFileWriter> entry : getLoggers().entrySet()) {
            LogFileWriter writer = entry.getValue();
            if (writer.isRotating().get()) {
                writer.renameLogFiles();
                writer.isRotating(false);
                boolean uiLog = entry.getKey().equals(LogHelper.uiTxtLogName) || entry.getKey().equals(LogHelper.uiEncLogName);
                LogHelper.onLogRollOver(uiLog ? "ui_log_rollover" : "cde_log_rollover");
            }
        }
    }
}
