package obfuscated;

/**
 * Static logging facade of the UI, plugin and service code. Plain messages go to the platform log
 * file through LogHelper.logFormatted; the four-part lines (tag, source, level, message) of the
 * UI and plugin callbacks go through the ALA writer.
 */
public class AppLogger {
    public static final String MODULE = LogHelper.CUI_TAG;
    public static final String MODULE_TAG = LogHelper.CUI_TAG;
    public static final String TYPE = LogHelper.CUI_TAG;
    public static final String TYPE_UI = LogHelper.CUI_TAG;
    public static final String TYPE_DEBUG = LogHelper.CUI_TAG;
    public static final String CATEGORY = LogHelper.CUI_TAG;
    public static final String DEFAULT_CATEGORY = LogHelper.CUI_TAG;
    public static final String CATEGORY_DEFAULT = LogHelper.CUI_TAG;
    public static final String CATEGORY_APP = LogHelper.CUI_TAG;
    public static final String CATEGORY_CALL = LogHelper.CUI_TAG;
    public static final String CATEGORY_NAVIGATION = LogHelper.CUI_TAG;
    public static final String CATEGORY_USER_CHECK = LogHelper.CUI_TAG;
    public static final String CAT_GEN = LogHelper.CUI_TAG;
    public static final String SOURCE = LogHelper.PLUGIN_UI_TAG;
    public static final String SOURCE_PLUGIN = LogHelper.PLUGIN_UI_TAG;
    public static final String DEFAULT_SOURCE = LogHelper.PLUGIN_UI_TAG;
    public static final String SRC_JAVA = LogHelper.PLUGIN_UI_TAG;
    public static final String PLUGIN_TAG = LogHelper.PLUGIN_UI_TAG;
    public static final String LOG_CLASS_NAME = LogHelper.PLUGIN_UI_TAG;
    public static final String OP = LogHelper.PLUGIN_UI_TAG;
    public static final String LEVEL = LogHelper.UI_PLT_TAG;
    public static final String LEVEL_INFO = LogHelper.UI_PLT_TAG;
    public static final String DEFAULT_LEVEL = LogHelper.UI_PLT_TAG;
    public static final String SEVERITY_INFO = LogHelper.UI_PLT_TAG;
    public static final String LEVEL_SUPPORT = LogHelper.UI_PLT_TAG;
    public static final String SECONDARY_LEVEL = LogHelper.UI_PLT_TAG;
    public static final String PRIORITY = LogHelper.UI_PLT_TAG;
    public static final String PLATFORM_TAG = LogHelper.UI_PLT_TAG;
    public static final String LEVEL_ERROR = LogHelper.ERR_TAG;

    public static void log(String tag, String message) {
        LogHelper.logFormatted(tag, message);
    }

    public static void log(String tag, String message, Exception e) {
        LogHelper.logFormatted(tag, message);
        LogHelper.logStackTrace(tag, e);
    }

    /** Four-part line: tag, source, level, message. */
    public static void log(String tag, String source, String level, String message) {
        LogHelper.logAlaIfEnabled(tag, source, level, message);
    }

    public static void logEvent(String tag, String source, String level, String message) {
        LogHelper.logAlaIfEnabled(tag, source, level, message);
    }

    public static void logUiEvent(String tag, String source, String level, String message) {
        LogHelper.logAlaIfEnabled(tag, source, level, message);
    }

    public static void debug(String tag, String message) {
        LogHelper.logDebug(tag, message);
    }

    public static void info(String tag, String message) {
        LogHelper.logInfo(tag, message);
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

    public static void logException(String tag, Exception e) {
        LogHelper.logStackTrace(tag, e);
    }

    /** The log timestamps follow the device's new time zone. */
    public static void logTimeZone(String timeZoneId) {
        LogHelper.updateTimeZone(timeZoneId);
    }
}
