package obfuscated;

import org.json.JSONArray;

/**
 * The secret (engineering) options as the secret-option plugin reaches them. The options, the mail
 * settings and the log copies are kept by PttOptionManager; this class passes each request on to
 * it, and pauses the log writers while the log files are collected.
 */
public class ConfigProvider {
    private static ConfigProvider instance = null;

    public static synchronized ConfigProvider getInstance() {
        if (instance == null) {
            instance = new ConfigProvider();
        }
        return instance;
    }

    private static PttOptionManager options() {
        return PttOptionManager.getInstance();
    }

    /** Stops the log writers from touching their files while the files are zipped. */
    public void lockFiles() {
        if (LogHelper.pltWriter != null) {
            LogHelper.pltWriter.pauseLogging();
        }
        if (LogHelper.cdeLogWriter != null) {
            LogHelper.cdeLogWriter.pauseLogging();
        }
        if (LogHelper.uiWriter != null) {
            LogHelper.uiWriter.pauseLogging();
        }
    }

    public void unlockFiles() {
        if (LogHelper.pltWriter != null) {
            LogHelper.pltWriter.resumeLogging();
        }
        if (LogHelper.cdeLogWriter != null) {
            LogHelper.cdeLogWriter.resumeLogging();
        }
        if (LogHelper.uiWriter != null) {
            LogHelper.uiWriter.resumeLogging();
        }
    }

    public void copyLogsToSdcard() {
        options().copyPttLogs();
    }

    /** Takes over a custom configuration file placed for the app, when there is one. */
    public void copyConfigFromSdcard() {
        CustomXmlCopier.getInstance().copyCustomXmlIfNeeded();
    }

    public JSONArray getDefaultData() {
        return options().getSecretSettingsData();
    }

    public String getMailId() {
        return options().getEmailId();
    }

    public String getMailPassword() {
        return options().getEmailPassword();
    }

    public void saveMailConfig(String mailId, String password) {
        options().saveMailConfig(mailId, password);
    }

    public void sendMail(String body) {
        options().sendMail(body);
    }

    public void publishLog(String state) {
        options().setAutoLogPublisherState(state);
    }

    public void changeConfiguration(String smsAddress, String url, String wifiUrl) {
        options().changeConfiguration(smsAddress, url, wifiUrl);
    }

    public void setMccMnc(String mcc, String mnc, String lac, String cellId) {
        options().setMccMnc(mcc, mnc, lac, cellId);
    }

    public void setCrossCarrierInfo(String mcc, String mnc, String sid, String nid, String deviceType) {
        options().setCrossCarrierInfo(mcc, mnc, sid, nid, deviceType);
    }

    public void setFakeCrossCarrier(boolean enable) {
        options().setCrossCarrierSettingsEnabled(enable);
    }

    public void setFakeMenuSettings(boolean enable) {
        options().setRoamingEnabled(enable);
    }

    public void setFakeLte(boolean enable) {
        options().setFakeLte(enable);
    }

    public void setAudioDebug(boolean enable) {
        options().setIsAudioDebugging(enable);
    }

    public void setAudioMode(int mode) {
        options().setAudioModePref(mode);
    }

    public void setAudioSource(int source) {
        options().setAudioSourcePref(source);
    }

    public void setAudioStream(int stream) {
        options().setAudioStreamPref(stream);
    }

    public void setCstdToolSupport(boolean enable) {
        options().setCstdToolSupportPreference(enable);
    }

    public void setLauncherEnabled(boolean enable) {
        options().setLauncherApkEnabled(enable);
    }

    public void setLogEnable(boolean enable) {
        options().setLoggerFlag(enable);
    }

    public void setLoggerEnabled(boolean enable) {
        options().setLoggerEnabled(enable);
    }

    public void setLogLevel(int level) {
        options().setLogLevel(level);
    }

    public void setLogPrintConsole(boolean enable) {
        options().setPrintLogToConsoleEnabled(enable);
    }

    /** Writing the log to its files follows this switch at once. */
    public void setLogPrintLogfile(boolean enable) {
        GlobalSettingsAgent.fileLoggingEnabled = enable;
    }

    /** The IMS restriction level goes into the settings and the custom configuration file. */
    public void setImsRestriction(int level) {
        options().editCustomFile(level);
    }

    public boolean isPrimaryAlertEnabled() {
        return AppSettings.primaryAlertEnabled;
    }

    public boolean isSecondaryAlertEnabled() {
        return AppSettings.secondaryAlertEnabled;
    }
}
