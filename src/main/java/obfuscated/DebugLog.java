package obfuscated;

import android.content.Context;

/**
 * Static logging facade of the receivers and services. Every call ends in LogHelper, which writes
 * to the platform log file: plain messages through logFormatted, the four-part trace and event
 * lines (module, component, level, message) through the ALA writer.
 */
public class DebugLog {
    public static final String TRACE_MODULE = LogHelper.CPLT_TAG;
    public static final String TRACE_COMPONENT = LogHelper.PLUGIN_PLT_TAG;
    public static final String TRACE_CALLED = "CALLED";
    public static final String TRACE_RETURNED = "RETURNED";
    public static final String CATEGORY = LogHelper.CPLT_TAG;
    public static final String SUBCATEGORY = LogHelper.PLUGIN_PLT_TAG;
    public static final String LEVEL = LogHelper.PLT_UI_TAG;
    public static final String defaultTarget = LogHelper.CPLT_TAG;
    public static final String defaultModule = LogHelper.PLUGIN_PLT_TAG;
    public static final String defaultLevel = LogHelper.PLT_UI_TAG;
    public static final String categoryUi = LogHelper.CUI_TAG;
    public static final String categoryCallback = LogHelper.PLUGIN_UI_TAG;
    public static final String levelInfo = LogHelper.UI_PLT_TAG;
    public static final String eventModule = LogHelper.CPLT_TAG;
    public static final String eventComponent = LogHelper.SYSTEM_PLT_TAG;
    public static final String eventLevel = LogHelper.PLT_UI_TAG;
    public static final String traceModule = LogHelper.CPLT_TAG;
    public static final String traceTag = LogHelper.PLUGIN_PLT_TAG;
    public static final String traceLevel = LogHelper.PLT_UI_TAG;

    /** Starts the file loggers with the app's storage path and context. */
    public static void init(String storagePath, Context context) {
        LogHelper.init(storagePath, context);
    }

    public static void log(String tag, String message) {
        LogHelper.logFormatted(tag, message);
    }

    /** The message is a format only when args are given (see LogHelper.logFormatted). */
    public static void log(String tag, String format, Object... args) {
        LogHelper.logFormatted(tag, format, args);
    }

    public static void log(String tag, Exception e) {
        LogHelper.logStackTrace(tag, e);
    }

    /** Four-part line: module, component, level, message. */
    public static void log(String module, String component, String level, String message) {
        LogHelper.logAlaIfEnabled(module, component, level, message);
    }

    public static void trace(String module, String component, String level, String message) {
        LogHelper.logAlaIfEnabled(module, component, level, message);
    }

    public static void logEvent(String module, String component, String level, String message) {
        LogHelper.logAlaIfEnabled(module, component, level, message);
    }

    public static void debug(String tag, String message) {
        LogHelper.logDebug(tag, message);
    }

    public static void info(String tag, String format, Object... args) {
        LogHelper.logInfo(tag, format, args);
    }

    public static void logInfo(String tag, String message) {
        LogHelper.logInfo(tag, message);
    }

    public static void warn(String tag, String message) {
        LogHelper.logWarn(tag, message);
    }

    public static void logWarning(String tag, String message) {
        LogHelper.logWarn(tag, message);
    }

    public static void error(String tag, String message) {
        LogHelper.logFormatted(LogHelper.ERR_TAG, tag + ": " + message);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logError(String tag, String message, Exception e) {
        error(tag, message);
        LogHelper.logStackTrace(tag, e);
    }

    public static void logError(String tag, Exception e) {
        LogHelper.logStackTrace(tag, e);
    }

    public static void logException(String tag, String message, Exception e) {
        logError(tag, message, e);
    }

    public static void logException(String tag, Exception e) {
        LogHelper.logStackTrace(tag, e);
    }
}
