package obfuscated;

/**
 * The app log (LogHelper) under the name the controller, tone and key code use; it adds the
 * module, event and category tags those callers pass and the performance-mark log.
 */
public abstract class UiLogHelper extends LogHelper {

    public static String JAVA_LAYER = "JAVA";
    public static String UI_MODULE = "UI";
    public static String CALLBACK_EVENT = "CALLBACK";
    public static String CONTACT_MODULE = "CONTACT";
    public static String CONTACT_EVENT = "CONTACT-EVENT";
    public static String POWER_TAG = "POWER";
    public static String WAKELOCK_TAG = "WAKELOCK";
    public static String ALA_CATEGORY = "ALA";
    public static String ALA_SUBCATEGORY = "ALA-SUB";
    public static String ALA_UI_TAG = "ALA-UI";
    public static String STATUS_LOG_TAG = "STATUS";
    public static String PERF_CATEGORY = "PERF";
    public static String PERF_COMPONENT = "UI";
    public static String PERF_EVENT = "EVENT";
    public static String UI_TAG = "UI";
    public static String VIDEO_TAG = "VIDEO";
    public static String CALL_LOG_TAG = "CALL";

    /**
     * A performance mark, logged under the KOD PERF tag with its category, component and event.
     */
    public static void logPerf(String category, String component, String event, String message) {
        logFormatted(KOD_PERF_TAG, category + "|" + component + "|" + event + ": " + message);
    }

    /**
     * Turns KPI log writing to adb on or off from the engine's KPI_LOGS configuration value: on
     * for true, a non-zero number, or the text "1" or "true".
     */
    public static void setKpiLogging(Object configValue) {
        boolean enable;
        if (configValue instanceof Boolean) {
            enable = (Boolean) configValue;
        } else if (configValue instanceof Number) {
            enable = ((Number) configValue).intValue() != 0;
        } else {
            String text = configValue == null ? "" : configValue.toString().trim();
            enable = text.equals("1") || text.equalsIgnoreCase("true");
        }
        setKpiLogWriteToAdb(enable);
    }
}
