/*
 * Offers native console and file logging switches, plus writeLog, which queues messages on
 * LogHelper.pltWriter.
 */
package com.fenmezo.sqlit3;

import obfuscated.LogHelper;

import org.jetbrains.annotations.NotNull;

public final class SqliteLogger {
    @NotNull
    public static final SqliteLogger INSTANCE = new SqliteLogger();
    
    private SqliteLogger() {
    }
    
    public final native void setLogToConsole(short logLevel);
    
    public final native void setLogToFile(short logLevel);
    
    /**
     * Empty messages, or a null pltWriter, are dropped, and any exception is swallowed, so
     * writeLog never throws.
     */
    public static final void writeLog(@NotNull String logMsg) {
        try {
            if (LogHelper.pltWriter != null && logMsg.length() > 0) {
                LogHelper.pltWriter.enqueueLogMessage(logMsg);
            }
        } catch (Exception e) {
            // logging failures are ignored
        }
        
    }
}
