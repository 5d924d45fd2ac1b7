package obfuscated;

/**
 * The location reporting configuration the engine sends: which triggers are on, and for the
 * emergency and non-emergency cases whether they apply, the periodicity and GPS timeout (seconds),
 * the travelled distance (metres), the battery level (percent) and the staleness time.
 */
public class TriggerConfig {

    /** GPS timeout used when the engine gives none, in seconds. */
    public static final long DEFAULT_GPS_TIMEOUT = 60;

    public boolean emergApplicable;
    public boolean nonEmergApplicable;
    private boolean travelledDistanceEnabled;
    private boolean emergActivatedEnabled;
    private boolean emergClearedEnabled;
    private boolean emergGroupCallEnabled;
    private boolean emergPrivateCallEnabled;
    private boolean nonEmergGroupCallEnabled;
    private boolean nonEmergPrivateCallEnabled;
    private boolean periodicEnabled;
    private boolean operationalStatusEnabled;
    private boolean initialLoginEnabled;
    private boolean batteryLowEnabled;
    private boolean fenceEntry;
    private boolean fenceExit;
    private long emergTravelDistance;
    private long emergGpsTimeout;
    private long emergBatteryLevel;
    private long emergPeriodicity;
    private long nonEmergTravelDistance;
    private long nonEmergGpsTimeout;
    private long nonEmergBatteryLevel;
    private long nonEmergPeriodicity;
    private long emergStalenessTime;
    private long nonEmergStaleness;

    public boolean isEmergConfigApplicable() { return emergApplicable; }
    public void setEmergApplicable(boolean value) { emergApplicable = value; }
    public boolean isNonEmergConfigApplicable() { return nonEmergApplicable; }
    public void setNonEmergApplicable(boolean value) { nonEmergApplicable = value; }
    public boolean isTravelledDistanceEnabled() { return travelledDistanceEnabled; }
    public void setTravelledDistanceEnabled(boolean value) { travelledDistanceEnabled = value; }
    public boolean isEmergActivatedEnabled() { return emergActivatedEnabled; }
    public void setEmergActivatedEnabled(boolean value) { emergActivatedEnabled = value; }
    public boolean isEmergClearedEnabled() { return emergClearedEnabled; }
    public void setEmergClearedEnabled(boolean value) { emergClearedEnabled = value; }
    public boolean isEmergGroupCallEnabled() { return emergGroupCallEnabled; }
    public void setEmergGroupCallEnabled(boolean value) { emergGroupCallEnabled = value; }
    public boolean isEmergPrivateCallEnabled() { return emergPrivateCallEnabled; }
    public void setEmergPrivateCallEnabled(boolean value) { emergPrivateCallEnabled = value; }
    public boolean isNonEmergGroupCallEnabled() { return nonEmergGroupCallEnabled; }
    public void setNonEmergGroupCallEnabled(boolean value) { nonEmergGroupCallEnabled = value; }
    public boolean isNonEmergPrivateCallEnabled() { return nonEmergPrivateCallEnabled; }
    public void setNonEmergPrivateCallEnabled(boolean value) { nonEmergPrivateCallEnabled = value; }
    public boolean isPeriodicEnabled() { return periodicEnabled; }
    public void setPeriodicEnabled(boolean value) { periodicEnabled = value; }
    public boolean isOperationalStatusEnabled() { return operationalStatusEnabled; }
    public void setOperationalStatusEnabled(boolean value) { operationalStatusEnabled = value; }
    public boolean isInitialLoginEnabled() { return initialLoginEnabled; }
    public void setInitialLoginEnabled(boolean value) { initialLoginEnabled = value; }
    public boolean isBatteryLowEnabled() { return batteryLowEnabled; }
    public void setBatteryLowEnabled(boolean value) { batteryLowEnabled = value; }
    public boolean isEntryEnabled() { return fenceEntry; }
    public void setFenceEntry(boolean value) { fenceEntry = value; }
    public boolean isExitEnabled() { return fenceExit; }
    public void setFenceExit(boolean value) { fenceExit = value; }
    public long getEmergTravelDistance() { return emergTravelDistance; }
    public void setEmergTravelDistance(long value) { emergTravelDistance = value; }
    public long getEmergGpsTimeout() { return emergGpsTimeout; }
    public void setEmergGpsTimeout(long value) { emergGpsTimeout = value; }
    public long getEmergBatteryLevel() { return emergBatteryLevel; }
    public void setEmergBatteryLevel(long value) { emergBatteryLevel = value; }
    public long getEmergPeriodicity() { return emergPeriodicity; }
    public void setEmergPeriodicity(long value) { emergPeriodicity = value; }
    public long getNonEmergTravelDistance() { return nonEmergTravelDistance; }
    public void setNonEmergTravelDistance(long value) { nonEmergTravelDistance = value; }
    public long getNonEmergGpsTimeout() { return nonEmergGpsTimeout; }
    public void setNonEmergGpsTimeout(long value) { nonEmergGpsTimeout = value; }
    public long getNonEmergBatteryLevel() { return nonEmergBatteryLevel; }
    public void setNonEmergBatteryLevel(long value) { nonEmergBatteryLevel = value; }
    public long getNonEmergPeriodicity() { return nonEmergPeriodicity; }
    public void setNonEmergPeriodicity(long value) { nonEmergPeriodicity = value; }
    public void setEmergStalenessTime(long value) { emergStalenessTime = value; }
    public void setNonEmergStaleness(long value) { nonEmergStaleness = value; }

    /**
     * The configuration before the engine's values are applied: no trigger on, the default GPS
     * timeout and the platform's low-battery level for both cases.
     */
    public TriggerConfig getDefaultConfig() {
        TriggerConfig defaults = new TriggerConfig();
        defaults.emergGpsTimeout = DEFAULT_GPS_TIMEOUT;
        defaults.nonEmergGpsTimeout = DEFAULT_GPS_TIMEOUT;
        defaults.emergBatteryLevel = LocationTriggerManager.getDefaultBatteryLevel();
        defaults.nonEmergBatteryLevel = defaults.emergBatteryLevel;
        return defaults;
    }

    /** Takes over every value of the given configuration. */
    public void applyDefaults(TriggerConfig defaults) {
        emergApplicable = defaults.emergApplicable;
        nonEmergApplicable = defaults.nonEmergApplicable;
        travelledDistanceEnabled = defaults.travelledDistanceEnabled;
        emergActivatedEnabled = defaults.emergActivatedEnabled;
        emergClearedEnabled = defaults.emergClearedEnabled;
        emergGroupCallEnabled = defaults.emergGroupCallEnabled;
        emergPrivateCallEnabled = defaults.emergPrivateCallEnabled;
        nonEmergGroupCallEnabled = defaults.nonEmergGroupCallEnabled;
        nonEmergPrivateCallEnabled = defaults.nonEmergPrivateCallEnabled;
        periodicEnabled = defaults.periodicEnabled;
        operationalStatusEnabled = defaults.operationalStatusEnabled;
        initialLoginEnabled = defaults.initialLoginEnabled;
        batteryLowEnabled = defaults.batteryLowEnabled;
        fenceEntry = defaults.fenceEntry;
        fenceExit = defaults.fenceExit;
        emergTravelDistance = defaults.emergTravelDistance;
        emergGpsTimeout = defaults.emergGpsTimeout;
        emergBatteryLevel = defaults.emergBatteryLevel;
        emergPeriodicity = defaults.emergPeriodicity;
        nonEmergTravelDistance = defaults.nonEmergTravelDistance;
        nonEmergGpsTimeout = defaults.nonEmergGpsTimeout;
        nonEmergBatteryLevel = defaults.nonEmergBatteryLevel;
        nonEmergPeriodicity = defaults.nonEmergPeriodicity;
        emergStalenessTime = defaults.emergStalenessTime;
        nonEmergStaleness = defaults.nonEmergStaleness;
    }
}
