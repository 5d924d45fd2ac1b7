package com.fenmezo.ui.util.logger;

import android.content.Context;

import com.fenmezo.sqlit3.SqliteDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.SecretKey;

import obfuscated.DroidApiManager;
import obfuscated.LogHelper;
import obfuscated.PrefsHelper;

/**
 * State shared by the log writers: the stop flag their loops check (isEnabled), the AES key of
 * encrypted logs, the kind of the current log files and the clock used for log archive names.
 * LogSettings (also reachable as Companion) hands out the one instance.
 */
public class LogFileManager {
    public static final LogFileManager instance = new LogFileManager();
    public static final LogSettings Companion = new LogSettings();

    private volatile boolean enabled = false;
    private volatile SecretKey aesKey = null;

    public static LogFileManager getInstance() {
        return instance;
    }

    public static final class LogSettings {
        public static LogFileManager getInstance() {
            return instance;
        }

        public LogFileManager getLogger() {
            return instance;
        }
    }

    /** True once the writers are told to stop their loops (at shutdown). */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean stop) {
        enabled = stop;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(millis));
    }

    /** Remembers whether the current log files are encrypted, for the next start. */
    public void saveLogFileExt(LogFileExtType type) {
        Context context = DroidApiManager.getContext();
        if (context != null) {
            PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new").edit()
                    .putString("log_file_ext", type.name()).apply();
        }
    }

    /** The key of encrypted logs, or null until deriveAesKey has run. */
    public SecretKey getAesKey() {
        return aesKey;
    }

    /** Derives the log key from the password stored with the log metadata. */
    public void deriveAesKey(SqliteDatabaseHelper.Metadata metaData) {
        if (metaData == null || metaData.getKey() == null || metaData.getKey().isEmpty()) {
            LogHelper.logFormatted("LogFileManager", "deriveAesKey: no key in the log metadata");
            return;
        }
        aesKey = ProfileLoader.companion.getInstance().deriveKey(metaData.getKey());
    }
}
