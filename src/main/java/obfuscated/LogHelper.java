/*
 * Central static logger: init stores the context and settings object, then initLoggerModule
 * derives encryption from whether the profile loaded. It then creates the LoggerManager and its
 * writers, opens the log metadata database and, only when that database is open, opens and resumes
 * every writer. Most of the thin aliases feed logFormatted, the level-gated methods or
 * logAlaIfEnabled. These end in the synchronized enqueueLog, enqueueUiLog or writeAlaLog, which
 * stamp each line with time and thread and pass it to pltWriter or uiWriter, and optionally to
 * logcat. writeCblLog is a separate path that prints to its own stream and rolls its file over by
 * size, while housekeeping methods zip the text logs, record zip files in the database, and mark
 * or close the writers. All of this shares public static fields, so init must run before anything
 * that reads appContext or appConfig.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenmezo.sqlit3.DataBaseQueriesUtils;
import com.fenmezo.sqlit3.SQLITE_RESULT_CODE;
import com.fenmezo.sqlit3.SqliteDatabaseHelper;
import com.evtara.ptt.util.logger.AutoLogPublisherIntentService;
import com.fenmezo.ui.util.logger.LogFileManager;
import com.fenmezo.ui.util.logger.LogFileExtType;
import com.fenmezo.ui.util.logger.LogFileWriter;
import com.fenmezo.ui.util.logger.LoggerManager;
import com.fenmezo.ui.util.logger.ProfileLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Used only through its static members; being abstract, it is never instantiated directly.
 */
public abstract class LogHelper {

    /**
     * Public and non-final, so any caller can reassign these tags; they are passed as the tag
     * argument of the logging methods.
     */
    public static String PLT_UI_TAG = "PLT-UI";
    public static String CDE_UI_TAG = "CDE-UI";
    public static String KOD_PERF_TAG = "KOD PERF";
    public static String CPLT_TAG = "CPLT";
    public static String PLUGIN_PLT_TAG = "PLUGIN-PLT";
    public static String PLT_TAG = "PLT";
    public static String CSK1_TAG = "CSK1";
    public static String CSK2_TAG = "CSK2";
    public static String UI_PLT_TAG = "UI-PLT";
    public static String PLT_EXTLIB_TAG = "PLT-EXTLIB";
    public static String EXTLIB_PLT_TAG = "EXTLIB-PLT";
    public static String PLT_SYSTEM_TAG = "PLT-SYSTEM";
    public static String SYSTEM_PLT_TAG = "SYSTEM-PLT";
    public static String PLT_OEM_TAG = "PLT-OEM";
    public static String ERR_TAG = "ERR";
    /**
     * isReady is true only when both outStream and errStream are non-null; writeCblLog checks
     * logPrintStream on its own.
     */
    public static PrintStream outStream = null;
    public static PrintStream logPrintStream = null;
    public static PrintStream errStream = null;
    // Log rollover threshold
    private static final long DEFAULT_MAX_LOGFILE_SIZE = 8 * 1024 * 1024;
    /**
     * writeCblLog rolls its file over once logFile grows past this many bytes, which is 8 * 1024 *
     * 1024 = 8,388,608 by default. Because the field is public and mutable, a caller can change it
     * between writes.
     */
    public static long max_logfile_size = DEFAULT_MAX_LOGFILE_SIZE;
    /**
     * logFile, logFileStream, logPrintStream and logDir must all be set together before
     * writeCblLog can write. During a rollover it replaces logFile and both streams and stores the
     * new ones back in these fields.
     */
    public static File logFile = null;
    public static File rolloverFile = null;
    public static FileOutputStream logFileStream = null;
    /**
     * writeCblLog joins this prefix and a file name by plain string concatenation, so the prefix
     * needs a trailing separator to name files inside the directory.
     */
    public static String logDir = null;
    /**
     * Set by init and read for the private files directory, string resources and the rollover
     * intents. Several methods use it without a null check, so init must run first.
     */
    public static Context appContext = null;

    /**
     * Encrypted and plain file names for each writer. initLoggerManager picks the .aes or the .txt
     * set from GlobalSettingsAgent.encryptionEnabled. zipPreviousFiles archives the .txt names,
     * and updateFilesOnEncryptionEnabled deletes them.
     */
    public static String uiEncLogName = "poc_ui_logs.aes";
    public static String uiTxtLogName = "poc_ui_logs.txt";
    public static String appEncLogName = "poc_app_logs.aes";
    public static String appTxtLogName = "poc_app_logs.txt";
    public static String pltEncLogName = "poc_plt_logs.aes";
    public static String pltTxtLogName = "poc_plt_logs.txt";
    /**
     * Current and rolled-over CBL file names. writeCblLog renames the first to the second, and
     * only the current one goes into the zip.
     */
    public static String cblLogName = "cbl_log.txt";
    public static String cblOldLogName = "cbl_log_old.txt";
    public static String CUI_TAG = "CUI";
    public static String CCDE_TAG = "CCDE";
    public static String CEXTLIB_TAG = "CEXTLIB";
    public static String PLUGIN_UI_TAG = "PLUGIN-UI";
    public static String PLUGIN_CDE_TAG = "PLUGIN-CDE";
    public static String PLUGIN_EXTLIB_TAG = "PLUGIN-EXTLIB";
    public static String UI_CDE_TAG = "UI-CDE";
    public static String CDE_PLT_TAG = "CDE-PLT";
    public static String PLT_CDE_TAG = "PLT-CDE";
    /**
     * Prefix of every file line: month/day and 24-hour time with milliseconds in square brackets,
     * then a space, in the US locale. Every method that formats with it while writing is static
     * synchronized, so they share the class lock. updateTimeZone changes its zone.
     */
    public static SimpleDateFormat timestampFormat = new SimpleDateFormat("[MM/dd HH:mm:ss:SSS] ", Locale.US);
    /**
     * Global settings object. init sets it, and logFormatted fills it on first use. The level
     * methods call it directly, and writeAlaLog does nothing while it is null.
     */
    public static GlobalSettingsAgent appConfig = null;

    /**
     * Created once by initLoggerManager and reset to null by stopLoggers, which lets the next
     * initialization build a new one.
     */
    public static LoggerManager loggerManager = null;
    /**
     * pltWriter takes the lines from enqueueLog and writeAlaLog, and uiWriter takes those from
     * enqueueUiLog. In this class cdeLogWriter is written only by closeLoggerThreads. A null
     * writer means file output for that path is skipped.
     */
    public static LogFileWriter pltWriter = null;
    public static LogFileWriter cdeLogWriter = null;
    public static LogFileWriter uiWriter = null;


    /**
     * Becomes true when initDatabase opens the metadata database and then stays true;
     * configureLoggers runs only while it is true.
     */
    public static boolean dbAccessible = false;



    /**
     * When true, lines tagged "[KOD_PERF]" in enqueueLog and "[HTML5KPILOG]" in enqueueUiLog also
     * go to logcat, even if logcatEnabled is false.
     */
    public static boolean kpiLogWriteToAdb = false;

    /**
     * Written by zipPreviousFiles and read by updateFilesOnEncryptionEnabled, so the zip must be
     * created before its database row is inserted.
     */
    public static String currentZipName = "";
    public static long zipTimestamp = 0L;

    /**
     * Order matters here. The encryption flag is fixed first because initLoggerManager picks file
     * names from it, and configureLoggers needs both the manager and an open database.
     */
    public static void initLoggerModule() {

        Log.d("Logger", "initializeLoggerModule() > Initializing Logger Module start");

        // Runs before the file-logging check, so it takes effect even when the method returns
        // early.
        LogFileManager.LogSettings.getInstance().setEnabled(false);

        // With file logging off, no writer, manager or database is set up, and the writing methods
        // then output to logcat at most.
        if(!GlobalSettingsAgent.fileLoggingEnabled) {

            Log.d("Logger", "initializeLoggerModule() > Log file writing is disabled");

            return;
        }

        boolean isProfileLoadFailed = true ;

        ProfileLoader profileLoader = ProfileLoader.companion.getInstance();

        if(profileLoader.isLoaded()) {

            isProfileLoadFailed = false;

        }

        // Encryption is on exactly when the profile loaded: a loaded profile gives .aes writers,
        // and a failed load gives plain .txt ones. The three flags are set to the same value here.
        GlobalSettingsAgent.encryptionEnabled = !isProfileLoadFailed;
        NVersionConst.isEncryptionEnabled = GlobalSettingsAgent.encryptionEnabled;
        GlobalSettingsAgent.isLogEncryptionEnabled = GlobalSettingsAgent.encryptionEnabled;

        Log.d("Logger", "initializeLoggerModule() > isProfileLoadFailed: " + isProfileLoadFailed +", IS_LOG_ENCRYPTION_ENABLED: " + GlobalSettingsAgent.encryptionEnabled + ", isLogDBAccessible: "+dbAccessible+" loggerManager: "+loggerManager);

        // initLoggerManager does nothing once a manager exists. On a repeat call the writers
        // therefore keep the file names chosen the first time, even if the encryption flag has
        // changed.
        initLoggerManager();

        initDatabase();

        // Without an open database the writers exist but are never opened or resumed here.
        if(dbAccessible)
            configureLoggers();

        Log.d("Logger", "initializeLoggerModule() > Initializing Logger Module end");
    }

    public static boolean isReady() {
        return (((outStream != null) && (errStream != null)));
    }

    /**
     * Registers archived logs and clears leftovers in the private files directory. Each regular
     * .zip file whose name contains currentZipName or CDE, PLT, UI or CBL gets a logfile_metadata
     * row built from its name, zipTimestamp and length. Directories are only logged, and the three
     * plain .txt log files are deleted. Other files are left alone, including .zip files matching
     * none of the names and the CBL text file.
     */
    public static void updateFilesOnEncryptionEnabled() {
        logFormatted("Logger", "Inside updateAllFilesToDBOnEncryptionEnabled");


        // Code for inserting zip files starting with currentZipName
        File privateDirectory = appContext.getFilesDir();
        // listFiles returns null when the directory cannot be read. Both the null and the empty
        // case take the final branch, which only logs.
        File[] files = privateDirectory.listFiles();
        logFormatted("Logger", "Files in private directory:" + Arrays.toString(files));


        if (files != null && files.length > 0) {
            for (File file : files) {


                // Matching is by substring. For example, a name starting AL_0_0_ from the current
                // zip matches currentZipName, and "PLT_2.zip" matches PLT. A name such as
                // "GUIDE.zip" also matches because it contains UI.
                if (file.isFile() && (file.getName().contains(currentZipName) || file.getName().contains("CDE") || file.getName().contains("PLT") || file.getName().contains("UI")|| file.getName().contains("CBL"))&& file.getName().endsWith(".zip")) {

                    String insertQ = DataBaseQueriesUtils.Companion.getInstance().createInsertQuery("logfile_metadata",file.getName(),"",0,false,0L,zipTimestamp,file.length(),0,"");

                    logFormatted("Logger", "insertQ: "+ insertQ);


                    // The insert result is only logged, and the loop moves on to the next file
                    // whatever it returns.
                    Object result = DataBaseQueriesUtils.Companion.getInstance().insertDataToDB(insertQ);

                    logFormatted("Logger", "result: "+ result+" for file: "+ file.getName());
                } else if (file.isDirectory()) {

                    logFormatted("Logger", "Directory: "+ file.getName());
                }

                // Leftover plain text logs are deleted
                else if ((file.getName().contains(appTxtLogName)|| file.getName().contains(pltTxtLogName)|| file.getName().contains(uiTxtLogName)) && file.getName().endsWith(".txt"))
                {
                    // A failed delete is only logged; the file stays and is handled again on any
                    // later call.
                    boolean deleted = file.delete();
                    if (deleted) {
                        logFormatted("Logger", "File deleted successfully: "+ file.getName());
                    } else {
                        logFormatted("Logger", "File not deleted: "+ file.getName());
                    }
                }
            }
        } else {

            logFormatted("Logger", "No files found in the private directory.");
        }
    }

    /**
     * Packs each of the app, platform, UI and CBL text logs that exists into a new zip in the
     * private files directory. Missing files are logged and skipped, and the source files are left
     * in place. currentZipName and zipTimestamp are updated before the zip is opened, so they
     * change even when writing fails.
     */
    public static void zipPreviousFiles() {

        logFormatted("Logger", "Inside zipPreviousFiles");
        File privateDirectory = new File(appContext.getFilesDir().getAbsolutePath());
        File zipFile;

        String[] fileNames = {appTxtLogName, pltTxtLogName, uiTxtLogName, cblLogName};
        // Create a file object for the ZIP file
        zipTimestamp = LogFileManager.LogSettings.getInstance().currentTimeMillis();
        // The name is AL_0_0_, then the formatted zipTimestamp, then .zip. A second call with the
        // same formatted time opens the same name and overwrites that zip.
        currentZipName = "AL_0_0_" + LogFileManager.LogSettings.getInstance().formatTimestamp(zipTimestamp) + ".zip";

        zipFile = new File(privateDirectory, currentZipName);

        // Create a FileOutputStream for the ZIP file
        try (FileOutputStream fos = new FileOutputStream(zipFile.getAbsolutePath());
             ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(fos))) {
            // Entries are added in array order: app, platform, UI, then CBL.
            for (String fileName : fileNames) {
                File fileToZip = new File(privateDirectory, fileName);
                if (fileToZip.exists() && fileToZip.isFile()) {
                    addFileToZip(fileToZip, zipOut);
                } else {

                    logFormatted("Logger", "File not found: "+ fileName);
                }
            }
            logFormatted("Logger", "Zip file created successfully: "+ zipFile.getAbsolutePath());
        } catch (IOException e) {

            // An IOException from any file ends the whole zip, so later files in the list are not
            // added; the error is logged, not thrown.
            logFormatted("Logger", "Error while creating zip file: "+ e.getMessage(), e);
        }
    }

    /**
     * Closes each writer's stream and drops the reference, after which enqueueLog, enqueueUiLog
     * and writeAlaLog skip file output. Nulling loggerManager lets initLoggerManager build a fresh
     * one. Call closeLoggerThreads first if the closing markers should be written, since it needs
     * the writers still set.
     */
    public static void stopLoggers() {
        logFormatted("Logger", "stopCoroutine: Stopping all the loggers");

        if(pltWriter != null) {

            pltWriter.closeLogFileOutputStream();

            pltWriter = null;

        }

        if(cdeLogWriter != null) {

            cdeLogWriter.closeLogFileOutputStream();

            cdeLogWriter = null;

        }

        if(uiWriter != null) {

            uiWriter.closeLogFileOutputStream();

            uiWriter = null;

        }

        loggerManager = null;
    }

    /**
     * Copies the file into zipOut as an entry named by the file's simple name, 4096 bytes at a
     * time; the caller owns zipOut and must close it. If reading fails, the entry is left open and
     * the IOException reaches the caller.
     */
    public static void addFileToZip(File fileToZip, ZipOutputStream zipOut) throws IOException {
        try (FileInputStream fis = new FileInputStream(fileToZip);
             BufferedInputStream bis = new BufferedInputStream(fis)) {
            ZipEntry zipEntry = new ZipEntry(fileToZip.getName());
            zipOut.putNextEntry(zipEntry);

            byte[] bytes = new byte[4096];
            int length;
            while ((length = bis.read(bytes)) != -1) {
                zipOut.write(bytes, 0, length);
            }
            zipOut.closeEntry();
        }
    }

    /**
     * Queues work for AutoLogPublisherIntentService, using the given text as the intent action.
     * Nothing is queued while getMosScoreFlag() is 1 or appContext is null. Mode 2 sends the plain
     * intent, and every other mode sends the same intent typed "Archive". Any exception, including
     * one from a null appConfig, is printed and swallowed.
     */
    public static void onLogRollOver(String logMessage) {

        logFormatted("Logger", "onLogRollOver: ");
        try {
            if (appConfig.getMosScoreFlag() == 1) {

                logFormatted("Logger", "------------Log Roll Over Aborted: MOS SCORE FLAG ENABLED-------");

                return;
            }
            int autoLogPublisherEnabled = appConfig.getAutoLogPublisherMode();

            logFormatted("Logger", "onLogRollOver: autoLogpublisher " + autoLogPublisherEnabled);
            if (autoLogPublisherEnabled == 2) {
                if (appContext != null) {
                    Intent zipService = new Intent(appContext, AutoLogPublisherIntentService.class);
                    zipService.setAction(logMessage);
                    AutoLogPublisherIntentService.enqueueLogPublish(appContext, zipService);
                }
            } else {
                logFormatted("Logger", "---------Auto Log rollover Publisher Disabled---------");
                if (appContext != null) {
                    Intent zipService = new Intent(appContext, AutoLogPublisherIntentService.class);
                    zipService.setAction(logMessage);
                    zipService.setType("Archive");
                    AutoLogPublisherIntentService.enqueueLogPublish(appContext, zipService);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * A null context leaves all state untouched. Otherwise appConfig is fetched before appContext
     * is stored, so both are in place when initLoggerModule reads them.
     */
    public static void init(String uiFontPscale, Context _context) {

        Log.d("Logger", "-----init()-----");

        if (_context == null) {

            Log.e("Logger", "-----init() Application context is null so returning-----");

            return;
        }
        appConfig = GlobalSettingsAgent.getInstance();

        appContext = _context;

        initLoggerModule();
    }

    /**
     * This lookup and the platform version lookup below both return an empty string until init has
     * stored a context.
     */
    public static String getCblTag() {
        String cblTag = "";
        if (appContext != null) {
            cblTag = appContext.getResources().getString(AppResources.app_android_cbl_tag);
        }
        return cblTag;
    }

    public static String getPlatformVersionTag() {
        String platformTag = "";
        if (appContext != null) {
            platformTag = appContext.getResources().getString(AppResources.app_platform_version_tag);
        }
        return platformTag;
    }

    /**
     * Writes a header line, the PLT, UI and CDE tags, the CBL tag when enabled, and a closing
     * header line. With true the lines go through logCbl to the UI writer. With false they go
     * through logFormatted to the platform writer and are dropped unless alaEnabled is set.
     */
    public static void printBanner(boolean isWrittenToFile) {
        StringBuilder uiTag = new StringBuilder("UI Tag: ").append(GlobalSettingsAgent.uiTag);
        StringBuilder pltTag = new StringBuilder("PLT Tag: ").append(getPlatformVersionTag());
        StringBuilder cdeTag = new StringBuilder("CDE Tag: ").append(GlobalSettingsAgent.cdeTag);
        if (isWrittenToFile) {
            String headerLine = "/*******************************************************************************/";
            logCbl("", headerLine);
            logCbl("", pltTag.toString());
            logCbl("", uiTag.toString());
            logCbl("", cdeTag.toString());
            if (FeatureFlags.cblTagEnabled) {
                logCbl("", new StringBuilder("CBL Tag:").append(getCblTag()).toString());
            }
            logCbl("", headerLine);
        } else {
            String headerLine = "/*******************************************************************************/";
            logFormatted("", headerLine);
            logFormatted("", pltTag.toString());
            logFormatted("", uiTag.toString());
            logFormatted("", cdeTag.toString());
            if (FeatureFlags.cblTagEnabled) {
                logFormatted("", new StringBuilder("CBL Tag:").append(getCblTag()).toString());
            }
            logFormatted("", headerLine);
        }
    }

    public static void configureLoggers(){

        Log.d("Logger", "configureLoggers() > Configuring Loggers");

        // loggerManager must already exist, which initLoggerModule arranges by calling
        // initLoggerManager first. Upgrade handling runs before the extension is saved and before
        // any stream opens.
        loggerManager.handleUpgrade(appContext, loggerManager);

        // Set log extension based on encryption settings
        LogFileExtType fileExtType = GlobalSettingsAgent.encryptionEnabled ? LogFileExtType.FILE_EXT_TYPE_ENC : LogFileExtType.FILE_EXT_TYPE_TXT;

        Log.d("Logger", "configureLoggers() > fileExtType: "+fileExtType);

        // The saved extension follows the same flag that chose the writer names, so it is .aes
        // when encryption is on. The two passes below run one after the other, so every stream is
        // opened before any writer resumes.
        LogFileManager.LogSettings.getInstance().saveLogFileExt(fileExtType);

        // Open all file output streams
        loggerManager.getLoggers().values().forEach(LogFileWriter::openLogFileOutputStream);

        // Resume logging for all writers
        loggerManager.getLoggers().values().forEach(LogFileWriter::resumeLogging);
    }

    /**
     * The open is attempted only until it succeeds once, while the initialize step repeats on
     * every call while the database is open.
     */
    public static void initDatabase(){
        Log.d("Logger", "initializeDB() > Initializing DB");

        if(!dbAccessible) {
            dbAccessible = (SqliteDatabaseHelper.Companion.getInstance().openLogfileMetadataInfoDataBase() == SQLITE_RESULT_CODE.SQLITE_OK);
        }

        if(dbAccessible) {

            SqliteDatabaseHelper.Companion.getInstance().initializeLogfileMetadataInfoDataBase();
        }
    }

    /**
     * Builds the manager only when none exists, using the storage path from AppInitManager.
     * pltWriter and cdeLogWriter are assigned in both branches. uiWriter stays null when
     * FeatureFlags.uiLogDisabled is set, so UI lines then reach logcat only.
     */
    public static void initLoggerManager(){
        Log.d("Logger", "initializeLoggerManager() > Initializing Logger Manager");

        if(loggerManager == null) {

            loggerManager= new LoggerManager(new File(AppInitManager.getInstance().getStoragePath()), 10485760L);

            if(GlobalSettingsAgent.encryptionEnabled) {


                pltWriter    = loggerManager.getLogger(pltEncLogName);

                if(!FeatureFlags.uiLogDisabled) {

                    uiWriter    = loggerManager.getLogger(uiEncLogName);
                }

                cdeLogWriter   = loggerManager.getLogger(appEncLogName);

            }

            else {

                pltWriter    = loggerManager.getLogger(pltTxtLogName);

                if(!FeatureFlags.uiLogDisabled) {

                    uiWriter    = loggerManager.getLogger(uiTxtLogName);
                }

                cdeLogWriter   = loggerManager.getLogger(appTxtLogName);

            }
        }
    }

    /**
     * A null id is ignored, and an unknown id makes TimeZone.getTimeZone fall back to GMT. The new
     * zone applies to every later line and to TIMESTAMP_FORMAT, which is the same object.
     */
    public static void updateTimeZone(String timeZoneId) {
        if (timeZoneId != null){
            timestampFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            logFormatted("Logger", "updateTimeZoneChange, timeZone is:=" + timeZoneId);
        }
    }

    /**
     * Goes to the UI writer through enqueueUiLog, not to the file that writeCblLog writes;
     * exceptions are printed and swallowed.
     */
    public static void logCbl(String tag, String logMessage) {
        try {
            enqueueUiLog(tag, logMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gated by alaEnabled rather than by a log level. The message goes through String.format only
     * when args are non-empty. So "50% done" with no args is written as is, while ("%d%%", 50)
     * becomes "50%". A bad format throws inside the try and is only printed.
     */
    public static void logFormatted(String tag, String format, Object... args) {
        try {
            if (appConfig == null) {
                appConfig = GlobalSettingsAgent.getInstance();
            }
            if (GlobalSettingsAgent.alaEnabled) {
                if (args != null && args.length > 0) {
                    enqueueLog(tag, String.format(format, args));
                } else {
                    enqueueLog(tag, format);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the whole stack trace as a single message under the tag, but only when alaEnabled is
     * set.
     */
    public static void logStackTrace(String tag, Throwable throwable) {
        try {
            if (GlobalSettingsAgent.alaEnabled) {
                enqueueLog(tag, Log.getStackTraceString(throwable));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every four-argument alias near the end of the class ends here, and nothing is written unless
     * alaEnabled is set.
     */
    public static void logAlaIfEnabled(String tag, String className, String logLevel, String logMessage) {
        try {
            if (GlobalSettingsAgent.alaEnabled) {
                writeAlaLog(tag, className, logLevel, logMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * logDebug, logInfo, logWarn and logVerbose share this shape and differ only in which
     * appConfig level check gates them. appConfig must be set first; while it is null the check
     * throws, the exception is printed and the line is dropped.
     */
    public static void logDebug(String tag, String format, Object... args) {
        try {
            if (appConfig.isDebugEnabled()) {
                if (args != null && args.length > 0) {
                    enqueueLog(tag, String.format(format, args));
                } else {
                    enqueueLog(tag, format);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logInfo(String tag, String format, Object... args) {
        try {
            if (appConfig.isInfoEnabled()) {
                if (args != null && args.length > 0) {
                    enqueueLog(tag, String.format(format, args));
                } else {
                    enqueueLog(tag, format);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logWarn(String tag, String format, Object... args) {
        try {
            if (appConfig.isWarnEnabled()) {
                if (args != null && args.length > 0) {
                    enqueueLog(tag, String.format(format, args));
                } else {
                    enqueueLog(tag, format);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logVerbose(String tag, String format, Object... args) {
        try {
            if (appConfig.isVerboseEnabled()) {
                if (args != null && args.length > 0) {
                    enqueueLog(tag, String.format(format, args));
                } else {
                    enqueueLog(tag, format);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as logFormatted, except that it does not fetch appConfig when that field is null.
     */
    public static void logAlaFormatted(String tag, String format, Object... args) {
        try {
            if (GlobalSettingsAgent.alaEnabled) {
                if (args != null && args.length > 0) {
                    enqueueLog(tag, String.format(format, args));
                } else {
                    enqueueLog(tag, format);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Static synchronized, so lines from different threads enter pltWriter one at a time in lock
     * order. The file line is the timestamp, [thread name][thread id], the tag, a space and the
     * message. For example, tag PLT and message start on thread main with id 1 give
     * "<timestamp>[main][1]PLT start". File output needs both pltWriter and fileLoggingEnabled,
     * and logcat output needs logcatEnabled or the kpiLogWriteToAdb override.
     */
    public static synchronized void enqueueLog(String tag, String logMessage){
        boolean adbLog=false;
        try {
            if(kpiLogWriteToAdb && tag.equals("[KOD_PERF]")) {
                adbLog=true;
            }
            if (pltWriter != null && GlobalSettingsAgent.fileLoggingEnabled) {

                Date date = new Date();
                String timestamp = timestampFormat.format(date);

                pltWriter.enqueueLogMessage(timestamp + "[" + Thread.currentThread().getName() + "][" + Thread.currentThread().getId() + "]" + tag + " " + logMessage);
            }

            if (GlobalSettingsAgent.logcatEnabled || adbLog) {
                Log.d(tag, logMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to uiWriter like enqueueLog does, but drops the tag prefix when the tag is null or
     * empty. The kpiLogWriteToAdb check sits inside the writer branch, so with no uiWriter an
     * "[HTML5KPILOG]" line is not forced to logcat. When the check does apply, both the file and
     * logcat see the tag renamed to "[HTML5LOG]".
     */
    public static synchronized void enqueueUiLog(String tag, String logMessage) {
        boolean adbLog = false;
        String modTag= tag;
        try {

            if (uiWriter != null && GlobalSettingsAgent.fileLoggingEnabled) {
                if(kpiLogWriteToAdb && tag.equals("[HTML5KPILOG]")) {
                    adbLog=true;
                    modTag="[HTML5LOG]";
                }


                String finalMessage = (modTag != null && modTag.length() > 0) ? modTag+" "+ logMessage : logMessage;

                Date date = new Date();
                String timestamp = timestampFormat.format(date);

                uiWriter.enqueueLogMessage(timestamp+"[" + Thread.currentThread().getName() + "][" + Thread.currentThread().getId() + "]" + finalMessage);

            }

            if (GlobalSettingsAgent.logcatEnabled || adbLog) {
                Log.d(modTag, logMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a line with a category marker and writes it to pltWriter; nothing happens at all
     * while appConfig is null.
     */
    public static synchronized void writeAlaLog(String tag, String classname, String logLevel, String logMessage) {
        if (appConfig != null) {
            // Category marker chosen from the class name
            String category = "<ALA_SIGNAL>";
            // The category is refined only inside this branch. When file output is skipped, logcat
            // receives the default marker and the class name as given.
            if (pltWriter != null && GlobalSettingsAgent.fileLoggingEnabled) {
                try {
                    // The checks run in order, and later ones overwrite earlier results. Listed
                    // class names give the info marker, BLANK gives a single space, and CSK1
                    // appends the CSK marker and renames the class to PLT_CSK. CSK2 replaces the
                    // marker, and ERR sets the error marker. Because the rename comes first, a
                    // class name like XCSK1ERR ends as PLT_CSK with <ALA_SIGNAL><ALA_CSK>, since
                    // PLT_CSK contains neither CSK2 nor ERR.
                    if (classname.trim().equals("com.fenmezo.platform.APIAgent")
                            || classname.trim().equals("com.fenmezo.platform.NetworkInfoHolder")
                            || classname.trim().equals("com.fenmezo.ui.util.CallManagerUtil")
                            || classname.trim().equals("com.sylenor.apis.GeoFenceMgmtAPIImpls")
                            || classname.trim().equals("com.fenmezo.geofence.GeoFenceManager")
                            || classname.trim().equals("com.fenmezo.geofence.GeofenceReceiver")
                            || classname.trim().equals("com.fenmezo.geofence.GeofenceBlastToneManager")
                            || classname.trim().equals("com.fenmezo.persondownloneworker.LoneWorkerHandler")) {
                        category = "<ALA_INFO>";
                        
                    }
                    if (classname.trim().contains("BLANK")) {
                        category = " ";
                       
                    }
                    if (classname.trim().contains("CSK1")) {
                        classname="PLT_CSK";
                        category= category + "<ALA_CSK>";
                        
                    }
                    if(classname.trim().contains("CSK2")) {
                        classname="PLT_CSK";
                        category= "<ALA_CSK>";
                        
                    }
                    if(classname.trim().contains("ERR")){
                        category="<ALA_ERROR>";
                    }
                    Date date = new Date();
                    String timestamp = timestampFormat.format(date);
                    // The line is the timestamp, [thread name][thread id], [tag], then the trimmed
                    // [class], the category, [level] and the message.
                    pltWriter.enqueueLogMessage(timestamp +"[" + Thread.currentThread().getName() + "]["  + Thread.currentThread().getId() + "][" + tag + "] [" + classname.trim() + "] " + category + " [" + logLevel + "] " + logMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (GlobalSettingsAgent.logcatEnabled) {
                Log.d("[" + tag + "]", "[" + classname.trim() + "] " + category + " [" + logLevel + "] " + logMessage);
            }
        }
    }
    public static void setKpiLogWriteToAdb(boolean enable) {
        logFormatted("Logger","-----------setKpiLogWriteToAdb------- " + enable);
        LogHelper.kpiLogWriteToAdb=enable;
    }

    /**
     * Only enqueues a closing marker on each writer that is still set, and closes no stream. Call
     * it before stopLoggers, which nulls the writers and would leave nothing to mark.
     */
    public static synchronized void closeLoggerThreads(){

        if(pltWriter != null) {

            Date date = new Date();
            String timestamp = timestampFormat.format(date);

            pltWriter.enqueueLogMessage(timestamp + "[" + Thread.currentThread().getName() + "][" + Thread.currentThread().getId() + "]PLT PLT Logger thread closed");



        }

        if(uiWriter != null) {
            Date date = new Date();
            String timestamp = timestampFormat.format(date);

            uiWriter.enqueueLogMessage(timestamp + "[" + Thread.currentThread().getName() + "][" + Thread.currentThread().getId() + "]UI UI Logger thread closed");


        }

        if(cdeLogWriter != null) {
            Date date = new Date();
            String timestamp = timestampFormat.format(date);

            cdeLogWriter.enqueueLogMessage(timestamp + "[" + Thread.currentThread().getName() + "][" + Thread.currentThread().getId() + "]CDE CDE Logger thread closed");


        }



    }

    /**
     * Writes straight to logPrintStream with its own rollover, independent of the LoggerManager
     * writers. The size check runs before the write, so the file can pass the limit by one line.
     * At exactly 8,388,608 bytes nothing happens; once a line pushes the file over, the next call
     * rolls it.
     */
    public static synchronized void writeCblLog(String tag, String logMessage) {

        try {
            if (logPrintStream != null && GlobalSettingsAgent.fileLoggingEnabled) {
                if (logFile.length() > max_logfile_size) {
                    // On rollover both streams close, any previous old file is deleted, and the
                    // current file is renamed to the old name. A fresh file is then opened in
                    // append mode under the current name. The publisher is notified and the banner
                    // printed, and with false that banner goes to the platform log, not into the
                    // new CBL file.
                    logFileStream.close();
                    logPrintStream.close();
                    rolloverFile = new File(logDir + cblOldLogName);
                    if (rolloverFile.exists()) {
                        rolloverFile.delete();
                    }
                    logFile.renameTo(new File(logDir + cblOldLogName));
                    logFile = new File(logDir + cblLogName);
                    logFileStream = new FileOutputStream(logFile, true);
                    logPrintStream = new PrintStream(logFileStream);
                    onLogRollOver("cbl_log_rollover");
                    printBanner(false);
                }
                Date date = new Date();
                String timestamp = timestampFormat.format(date);
                // The line is the timestamp, [thread id], a space, the tag, a colon and the
                // message. Each line is flushed right away rather than left in the stream's
                // buffer.
                logPrintStream.println(timestamp + "[" + Thread.currentThread().getId() + "] " + tag + ": " + logMessage);
                logPrintStream.flush();
            }
            if (GlobalSettingsAgent.logcatEnabled) {
                Log.d(tag, logMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // The names below are the ones the callers use for the tags above and for the same writers.
    public static String PLT = PLT_TAG;
    /**
     * Each alias copies its tag's value when the class initializes, so several names share one
     * value, and later changes to a tag do not reach them.
     */
    public static String SYSTEM_PLT = SYSTEM_PLT_TAG;
    public static String ERR = ERR_TAG;
    public static String COMPLEETE_REFERENCE = CPLT_TAG;
    public static String REFERENCE = CPLT_TAG;
    public static String LEVEL = PLT_UI_TAG;
    public static String MODULE = CUI_TAG;
    public static String CALL_TAG = PLUGIN_UI_TAG;
    public static String CATEGORY = CPLT_TAG;
    public static String COMPONENT = PLUGIN_PLT_TAG;
    public static String SUBCOMPONENT = PLT_SYSTEM_TAG;
    public static String SOURCE = CPLT_TAG;
    public static String SOURCE_CLIENT = CPLT_TAG;
    public static String SOURCE_RECEIVER = CPLT_TAG;
    public static String RESULT_SUCCESS = PLUGIN_PLT_TAG;
    public static String RESULT_FAILURE = PLUGIN_PLT_TAG;
    public static String RESULT_INFO = PLUGIN_PLT_TAG;
    public static String TYPE_REQUEST = PLT_UI_TAG;
    public static String TYPE_RESPONSE = UI_PLT_TAG;
    public static String TYPE_NOTIFICATION = PLT_UI_TAG;
    public static String CALL_EVENT = PLT_UI_TAG;
    public static String EVENT_RECEIVED = PLT_UI_TAG;
    public static String ALA_CATEGORY_STATE = CPLT_TAG;
    public static String ALA_SUBCATEGORY_STATE = PLUGIN_PLT_TAG;
    public static String ALA_LEVEL_STATE = PLT_UI_TAG;
    public static String ALA_CATEGORY_LOG = CPLT_TAG;
    public static String ALA_SUBCATEGORY_LOG = PLUGIN_PLT_TAG;
    public static String ALA_LEVEL_LOG = PLT_UI_TAG;
    public static String TRACE_CATEGORY = CPLT_TAG;
    public static String TRACE_COMPONENT = PLUGIN_PLT_TAG;
    public static String TRACE_CALLED = PLT_UI_TAG;
    public static String TRACE_STATUS = PLT_UI_TAG;
    public static String TRACE_ENTRY = PLT_UI_TAG;
    public static String KEY_LOG_CATEGORY = CPLT_TAG;
    public static String KEY_LOG_PREFIX = PLUGIN_PLT_TAG;
    public static String KEY_TRACE_MODULE = CPLT_TAG;
    public static String KEY_TRACE_MARKER = PLUGIN_PLT_TAG;
    public static String API_LOG_CATEGORY = CPLT_TAG;
    public static String API_LOG_TAG = CPLT_TAG;
    public static String API_LOG_PREFIX = PLUGIN_PLT_TAG;
    public static String API_TRACE_MODULE = CPLT_TAG;
    public static String API_TRACE_TAG = PLUGIN_PLT_TAG;
    public static String API_TRACE_MARKER = PLT_UI_TAG;
    public static String GEOFENCE_TAG = CEXTLIB_TAG;
    public static String FENCE_UI_TAG = EXTLIB_PLT_TAG;
    public static String LOG_PLUGIN_PLT = PLUGIN_PLT_TAG;
    public static String PLT_PTT_TAG = PLT_TAG;
    public static String PLATFORM_UI = PLT_UI_TAG;
    public static String PUSH_PLATFORM = PLT_TAG;
    public static String PUSH_PLATFORM_ALA = PLT_TAG;
    public static String PERF_TAG = KOD_PERF_TAG;
    public static String PERF_PREFIX = KOD_PERF_TAG;
    public static String MODULE_APP = CUI_TAG;
    public static String SUBMODULE_PTT = PLUGIN_UI_TAG;
    public static String LEVEL_DEBUG = PLT_UI_TAG;
    public static String LEVEL_INFO = PLT_UI_TAG;
    public static String CATEGORY_APP = CUI_TAG;
    public static String CATEGORY_LISTS = PLUGIN_UI_TAG;
    public static String platformModule = CPLT_TAG;
    public static String accessoryModule = CPLT_TAG;
    public static String jniComponent = PLUGIN_CDE_TAG;
    public static String bluetoothComponent = PLUGIN_PLT_TAG;
    public static String entryLevel = PLT_CDE_TAG;
    public static String exitLevel = CDE_PLT_TAG;
    public static String eventLevel = SYSTEM_PLT_TAG;
    /**
     * Refers to the same SimpleDateFormat as timestampFormat, so zone changes made by
     * updateTimeZone show here too; final fixes only the reference.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = timestampFormat;

    /**
     * The message is never treated as a format: with no args, logFormatted writes it literally.
     */
    public static void log(String tag, String message) {
        logFormatted(tag, message);
    }

    /** The message is a format only when args are given. */
    public static void log(String tag, String format, Object... args) {
        logFormatted(tag, format, args);
    }

    /** Four-part line: tag, class or component, level, message. */
    public static void log(String tag, String component, String level, String message) {
        logAlaIfEnabled(tag, component, level, message);
    }

    public static void logMessage(String tag, String message) {
        logFormatted(tag, message);
    }

    public static void logMessage(String tag, String format, Object... args) {
        logFormatted(tag, format, args);
    }

    /**
     * The P3, V4 and M4 variants that take only a message all behave like log(tag, message).
     */
    public static void logMessageP3(String tag, String message) {
        logFormatted(tag, message);
    }

    public static void logFormattedP3(String tag, String message) {
        logFormatted(tag, message);
    }

    /**
     * Routes through logWithDetail, so a Throwable detail adds a stack trace.
     */
    public static void logFormattedP3(String tag, String message, Object detail) {
        logWithDetail(tag, message, detail);
    }

    public static void logFormattedV4(String tag, String message) {
        logFormatted(tag, message);
    }

    public static void logFormattedM4(String tag, String message) {
        logFormatted(tag, message);
    }

    /** The detail is an exception (its stack trace is logged) or a text added to the message. */
    public static void logWithDetail(String tag, String message, Object detail) {
        // A null detail is not a Throwable, so it is appended as text; for example, message saved
        // with a null detail gives "saved null".
        if (detail instanceof Throwable) {
            logFormatted(tag, message);
            logStackTrace(tag, (Throwable) detail);
        } else {
            logFormatted(tag, message + " " + detail);
        }
    }

    public static void logMessageWithDetail(String tag, String message, Object detail) {
        logWithDetail(tag, message, detail);
    }

    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }

    public static void debug(String tag, String format, Object... args) {
        logDebug(tag, format, args);
    }

    public static void d(String tag, String message) {
        logDebug(tag, message);
    }

    public static void verbose(String tag, String message) {
        logVerbose(tag, message);
    }

    public static void info(String tag, String message) {
        logInfo(tag, message);
    }

    /**
     * The message depends on isInfoEnabled while the trace depends on alaEnabled, so either can
     * appear without the other.
     */
    public static void info(String tag, String message, Throwable throwable) {
        logInfo(tag, message);
        logStackTrace(tag, throwable);
    }

    public static void warn(String tag, String message) {
        logWarn(tag, message);
    }

    public static void logWarning(String tag, String message) {
        logWarn(tag, message);
    }

    /** Errors go to the platform log under their own tag, with ERR in the line. */
    public static void error(String tag, String message) {
        // Gated by alaEnabled like logFormatted. For example, tag Net and message timeout give a
        // line ending in "Net ERR timeout".
        logFormatted(tag, ERR_TAG + " " + message);
    }

    public static void error(String tag, Throwable throwable) {
        logStackTrace(tag, throwable);
    }

    /**
     * Message and detail are joined with one space before the ERR prefix is added, so "open" and
     * "denied" give "ERR open denied".
     */
    public static void error(String tag, String message, String detail) {
        error(tag, message + " " + detail);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    /**
     * Same split as logWithDetail, but the message line carries the ERR prefix.
     */
    public static void logError(String tag, String message, Object detail) {
        if (detail instanceof Throwable) {
            error(tag, message);
            logStackTrace(tag, (Throwable) detail);
        } else {
            error(tag, message + " " + detail);
        }
    }

    /**
     * e, exception and logException all log only the stack trace, with no message line.
     */
    public static void e(String tag, Throwable throwable) {
        logStackTrace(tag, throwable);
    }

    public static void exception(String tag, Throwable throwable) {
        logStackTrace(tag, throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        logStackTrace(tag, throwable);
    }

    /**
     * These four-argument aliases, down to logExtended, all forward their arguments unchanged to
     * logAlaIfEnabled.
     */
    public static void trace(String tag, String component, String level, String message) {
        logAlaIfEnabled(tag, component, level, message);
    }

    public static void event(String tag, String component, String level, String message) {
        logAlaIfEnabled(tag, component, level, message);
    }

    public static void dLogMessage(String tag, String component, String level, String message) {
        logAlaIfEnabled(tag, component, level, message);
    }

    public static void logAla(String tag, String component, String level, String message) {
        logAlaIfEnabled(tag, component, level, message);
    }

    public static void logLogAla(String tag, String component, String level, String message) {
        logAlaIfEnabled(tag, component, level, message);
    }

    public static void logFlow(String tag, String component, String level, String message) {
        logAlaIfEnabled(tag, component, level, message);
    }

    public static void logModule(String tag, String component, String level, String message) {
        logAlaIfEnabled(tag, component, level, message);
    }

    public static void logTagged(String tag, String component, String level, String message) {
        logAlaIfEnabled(tag, component, level, message);
    }

    public static void logTo(String tag, String component, String level, String message) {
        logAlaIfEnabled(tag, component, level, message);
    }

    public static void logExtended(String tag, String component, String level, String message) {
        logAlaIfEnabled(tag, component, level, message);
    }

    /**
     * Forwards both arguments to init unchanged.
     */
    public static void init3(String storagePath, Context context) {
        init(storagePath, context);
    }
}
