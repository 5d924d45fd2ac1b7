/*
 * Keeps the app's engineering and debug options in one shared preferences file, and runs the log
 * export that copies app files to shared storage. Most setters write a key to that file and then
 * push the value to GlobalSettingsAgent, UIController, AppManager or native code through
 * JNIBridge; most getters read it back with a fixed default. The export starts in
 * copyPttFilesToSdcard and runs on a background thread. That thread rolls the log over, scans the
 * files directory with checkFiles (which can first make _DC copies of the databases for
 * decryption), writes each chosen file into MediaStore under Documents/PTT, copies the MCD_INBOX
 * copies, and then posts to the main thread to refresh the UI and delete the _DC copies. Call
 * setContext before using the instance: only some getters fall back to the application context
 * when context is null.
 */
package obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Xml;
import android.widget.Toast;

import com.kn.jni.KN_GENERIC_API_ID;
import com.fenmezo.jni.JNIBridge;
import com.evtara.ptt.util.logger.AutoLogPublisherIntentService;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * Besides the preferences file, the only state is the cached credentials and the file lists and
 * directories that checkFiles fills and the export loop reads. A second instance would share the
 * stored options but not those lists.
 */
public class PttOptionManager
{

	/**
	 * Created lazily by getInstance. The field is public and writable, so code that assigns it
	 * replaces the shared instance for every later caller.
	 */
	public static PttOptionManager instance;

	/**
	 * Holds the last address passed to setEmailId. getEmailId and getSecretSettingsData use it as
	 * the default when the preference key is absent. It is static, so every instance sees the same
	 * value.
	 */
	public static String emailId;

	/**
	 * Holds the last password passed to setEmailPassword. The password getters use it as their
	 * default in the same way as emailId.
	 */
	public static String emailPassword;

	/**
	 * Methods that do not check for null throw here, usually inside a try that only logs the
	 * error. The getters that do check replace a null value with the application context and keep
	 * it.
	 */
	public Context context = null;
	/**
	 * Holds "subdirectory/file" entries that checkFiles takes from subdirectories whose path
	 * contains "ptx". At copy time each entry is joined to ptxDir. Each export run clears it
	 * first, because checkFiles only appends.
	 */
	public final Vector ptxFiles = new Vector();
	/**
	 * Holds "subdirectory/file" entries for every other subdirectory file that checkFiles finds.
	 * At copy time each entry is joined to otherDir.
	 */
	public final Vector otherFiles = new Vector();
	/**
	 * Holds bare names of regular files in the files directory that pass the checkFiles filters.
	 * copyFile later reads each one back from that directory.
	 */
	public final Vector topFiles = new Vector();

	// Keeps track of decrypted Custom DB's which are generated during
	// app engineering mode.
	public Vector decryptedFiles = new Vector();

	/**
	 * Stays null until checkFiles meets a file in a non-ptx subdirectory. It then holds the files
	 * directory that contains that subdirectory.
	 */
	public String otherDir = null;
	/**
	 * Stays null until checkFiles meets a file whose path contains "ptx". It then holds the files
	 * directory that contains that file's subdirectory.
	 */
	public String ptxDir = null;
	public String roamingSid = null;
	public String roamingNid = null;
	public String deviceTypeValue = null;
	/**
	 * The email and auto-log methods store the preferences object here each time they open it. All
	 * other methods open the file again instead of reading this field.
	 */
	public SharedPreferences prefs = null;

	/**
	 * Joined as "<package name>_preferences_new" to name the one preferences file that every
	 * method here reads and writes.
	 */
	public static final String PREFS_NAME = "preferences_new";
	private static final String ROAMING_ENABLED = "fake.roaming";
	private static final String LOGGER_ENABLED = "logger.enable";
	private static final String CONSOLE_ENABLED = "console.enable";
	private static final String SCREEN_SHOT_NOT_ALLOWED = "screenshot.not.allowed.macro";
	private static final String SecretCode = "secretCode";
	private static final String CATOCode = "catoCode";
	private static final String ROOT_DETECT_MACRO = "root.detect.macro";
	private static final String AUDIO_DEBUG = "audio.debug";
	/**
	 * This key ends with a space. Existing audio modes are stored under this exact string, so
	 * removing the space would hide them and the getters would return the device default.
	 */
	private static final String AUDIO_MODE = "audio.mode ";
	private static final String AUDIO_SOURCE= "audio.source";
	private static final String AUDIO_STREAM = "audio.stream";
	private static final String MCC = "mcc";
	private static final String MNC = "mnc";
	private static final String LAC = "lac";
	private static final String CELLID = "cell_id";
	private static final String LOG_LEVEL = "log.level";
	private static final String ENABLE_EMAIL_ID = "com.fenmezo.ui.autolog.publisher.email.address";
	private static final String ENABLE_EMAIL_PWD = "com.fenmezo.ui.autolog.publisher.email.password";
	/**
	 * The value is stored as a string, and getAutoLogPublishState parses it to an int.
	 */
	private static final String AUTO_LOG_STATE = "autoLogPublish";

	public static final String CSTD_TOOL_ENABLED = "cstd.tool.preference";
	private static final String CROSS_CARRIER_ENABLED = "fake.crosscarrier";
	private static final String CROSS_CARRIER_MCC = "home.mcc";
	private static final String CROSS_CARRIER_MNC = "home.mnc";
	private static final String CROSS_CARRIER_SID = "home.sid";
	private static final String CROSS_CARRIER_NID = "home.nid";
	private static final String DEVICE_TYPE = "device_Type";
	/**
	 * setFakeLte only ever writes false under this key, and neither isFakeLteEnabled nor
	 * getSecretSettingsData reports it as true.
	 */
	private static final String FAKE_LTE_ENABLED = "fakelte";
	/**
	 * The value is read as an int, and getSecretSettingsData reports true only when it is 1.
	 */
	private static final String ALLOW_WIFI_ACTIVATION_ENABLED = "wifi.activation.allowed";
	public static final String EnablePTTPhoneCallScreen = "EnableDisableLauncherApk";
	private static final String ENG_MAP_TYPE = "engMapType";
	private static final String VIDEO_DEBUG_INFO = "video.debug.info";
	private static final String WEB_CONTENT_DEBUG = "web.content.debug";


	/**
	 * The method is not synchronized. Two threads that call it before the first assignment can
	 * each build an instance, and the field keeps whichever was assigned last.
	 */
	public static PttOptionManager getInstance()
	{
		if (instance == null)
		{
			instance = new PttOptionManager();
		}
		return instance;
	}

	/**
	 * Call this before any method that uses context without a null check, such as getMapType,
	 * setPrintLogToConsoleEnabled, setMccMnc or the copy routines.
	 */
	public void setContext(Context context)
	{
		this.context = context;
	}


	/**
	 * deletePrivateZips catches its own scan errors, so this catch only sees failures from the
	 * contact-service call that deletePrivateZips makes at its end.
	 */
	public void deletePrivateZipFiles()
	{
		try
		{
			deletePrivateZips();

		}
		catch (Exception e)
		{

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----" + e.getMessage());
		}

	}

	/**
	 * The boolean result of copyPttFilesToSdcard is discarded here, so callers cannot tell whether
	 * the copy was scheduled.
	 */
	public void copyPttLogs()
	{
		try
		{
			copyPttFilesToSdcard();
		}
		catch (Exception e)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----" + e.getMessage());
		}
	}


	/**
	 * The flag is stored as the string "true" or "false", because getRootDetectMacro and
	 * getSecretSettingsData read it with getString. Using commit puts the value on disk before
	 * setRootDetectMacro asks for a restart.
	 */
	public void setRootDetectMacroPref(boolean isEnabled)
	{

		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ setRootDetectMacroPref() called --------");
		SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);

		SharedPreferences.Editor editor = settings.edit();
		String isSetSuccess;

		if (isEnabled)
		{
			isSetSuccess = editor.putString(ROOT_DETECT_MACRO, "true").commit() ? "true" : "false";
		}
		else
		{
			isSetSuccess = editor.putString(ROOT_DETECT_MACRO, "false").commit() ? "true" : "false";
		}

		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr",
			"------ setRootDetectMacroPref(): set isEnabled = " + isEnabled + "; Is shared pref commit success? " + isSetSuccess + "--------");


	}

	/**
	 * Returns "true", "false" or "uninitialized". The last one comes back when the key was never
	 * written or when the read throws. getSecretSettingsData treats every value except "false" as
	 * enabled, so "uninitialized" counts as on.
	 */
	public String getRootDetectMacro()
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ getRootDetectMacro() called --------");
		String rootDetectMacro = "uninitialized";
		try
		{
			if (context == null)
			{
				context = DroidApiManager.getAppContext();
			}

			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			rootDetectMacro = settings.getString(ROOT_DETECT_MACRO, "uninitialized");

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ getRootDetectMacro() rootDetectMacro =" + rootDetectMacro);
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}

		return rootDetectMacro;
	}

	/**
	 * Returns the stored string, or "uninitialized". getSecretSettingsData reports
	 * screenShotEnabled as true only for "false", so "uninitialized" shows as not enabled.
	 */
	public String getScreenShotNotAllowedMacro()
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ getScreenShotNotAllowedMacro() called --------");

		String isScreenShotNotAllowedMacro = "uninitialized";
		try
		{
			if (context == null)
			{
				context = DroidApiManager.getAppContext();
			}

			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			isScreenShotNotAllowedMacro = settings.getString(SCREEN_SHOT_NOT_ALLOWED, "uninitialized");

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr",
				"------ getScreenShotNotAllowedMacro() isScreenShotNotAllowedMacro =" + isScreenShotNotAllowedMacro);
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}

		return isScreenShotNotAllowedMacro;
	}

	/**
	 * Returns the stored boolean. It returns false when the key is missing, and also when context
	 * is null, because the read then throws and is caught.
	 */
	public Boolean getCATOCode()
	{
		Boolean rootDetectMacro = Boolean.FALSE;
		try
		{
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			return settings.getBoolean(CATOCode, false);

		}
		catch (Exception e)
		{

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- getCATOCode Failed -----");
		}

		return rootDetectMacro;
	}

	/**
	 * The value is written with a synchronous commit before AppManager restarts the app, so the
	 * new process reads the updated value.
	 */
	public void setRootDetectMacro(boolean shouldEnable)
	{

		setRootDetectMacroPref(shouldEnable);
		AppManager.getInstance().restartApp(true, 3000);

	}

	/**
	 * Follows the same order as setRootDetectMacro: store with commit, then request the restart.
	 */
	public void setScreenShotNotAllowedMacro(boolean shouldEnable)
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ setScreenShotNotAllowedMacro() called --------");
		setScreenShotNotAllowedMacroPref(shouldEnable);
		AppManager.getInstance().restartApp(true, 3000);
	}

	/**
	 * Uses the same string-valued storage as setRootDetectMacroPref, under the screenshot key. Its
	 * log lines carry the root-detect method name, so search for that name when tracing this
	 * method.
	 */
	public void setScreenShotNotAllowedMacroPref(boolean isEnabled)
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ setRootDetectMacroPref() called --------");
		SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);

		SharedPreferences.Editor editor = settings.edit();
		String isSetSuccess;

		if (isEnabled)
		{
			isSetSuccess = editor.putString(SCREEN_SHOT_NOT_ALLOWED, "true").commit() ? "true" : "false";
		}
		else
		{
			isSetSuccess = editor.putString(SCREEN_SHOT_NOT_ALLOWED, "false").commit() ? "true" : "false";
		}

		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr",
			"------ setRootDetectMacroPref(): set isEnabled = " + isEnabled + "; Is shared pref commit success? " + isSetSuccess + "--------");


	}

	/**
	 * Does nothing when context is null. apply updates the in-memory map at once and writes to
	 * disk later, so getAudioSourcePref sees the new value right away.
	 */
	public void setAudioSourcePref(int type)
	{
		if (context != null)
		{
			try
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setAudioSourcePref -------- " + type);
				SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(AUDIO_SOURCE, type).apply();
			}
			catch (Exception e)
			{

				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setAudioSourcePref failed -----");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike getMapType, this method checks context. It has no try, so a failure inside
	 * PrefsHelper reaches the caller.
	 */
	public void setMapType(int type)
	{

		if (context != null)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setMapType -------- " + type);
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(ENG_MAP_TYPE, type).apply();
		}
	}

	/**
	 * Returns 0 when no type has been stored. It does not check for a null context, so calling it
	 * before setContext throws to the caller.
	 */
	public int getMapType()
	{
		SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
		int type = settings.getInt(ENG_MAP_TYPE, 0);
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- getMapType -------- " + type);
		return type;
	}

	/**
	 * Turning debugging off also writes the device default mode, source and stream through
	 * resetAudioParams, so earlier overrides do not outlive debug mode. Turning it on keeps the
	 * stored overrides.
	 */
	public void setIsAudioDebugging(boolean isEnabled)
	{
		if (context != null)
		{
			try
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setIsAudioDebugging -------- " + isEnabled);
				SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean(AUDIO_DEBUG, isEnabled).apply();
				if (!isEnabled)
				{
					resetAudioParams();
				}
			}
			catch (Exception e)
			{

				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setIsAudioDebugging failed -----");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any failure, including a null context, is reported as false.
	 */
	public boolean isAudioDebuggingEnabled()
	{
		boolean isAudioDebugEnabled;
		try
		{
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			isAudioDebugEnabled = settings.getBoolean(AUDIO_DEBUG, false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			isAudioDebugEnabled = false;
		}

		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "isAudioDebuggingEnabled() >> Is audio debug mode active? " + isAudioDebugEnabled);
		return isAudioDebugEnabled;
	}

	/**
	 * Same pattern as setAudioSourcePref, under the audio mode key (the one with the trailing
	 * space).
	 */
	public void setAudioModePref(int type)
	{
		if (context != null)
		{
			try
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setAudioModePref -------- " + type);
				SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(AUDIO_MODE, type).apply();
			}
			catch (Exception e)
			{

				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setAudioModePref failed -----");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same pattern as setAudioSourcePref, under the audio stream key.
	 */
	public void setAudioStreamPref(int type)
	{
		if (context != null)
		{
			try
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setAudioStreamPref -------- " + type);
				SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(AUDIO_STREAM, type).apply();
			}
			catch (Exception e)
			{

				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setAudioStreamPref failed -----");
				e.printStackTrace();
			}
		}
	}

	public void setFakeLte(boolean isEnabled)
	{
		if (context != null)
		{
			try
			{
				SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
				// The stored value is always false, whatever is requested.
				boolean success = settings.edit().putBoolean(FAKE_LTE_ENABLED, false).commit();
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setFakeLTE : -------- set Value is---------- " + isEnabled + "Comment is " + success);
			}
			catch (Exception e)
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setMissCallAlertEnabled failed -----");
				e.printStackTrace();
			}
		}
	}

	/**
	 * A missing key gives 0. A stored string that is not a number also gives 0, because parseInt
	 * throws and the catch falls through to the last return. For example, "2" gives 2 and "on"
	 * gives 0.
	 */
	public int getAutoLogPublishState()
	{
		try
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "getAutoLogPublishState()");
			if (context == null)
			{
				context = DroidApiManager.getAppContext();
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "getAutoLogPublishState() >> Context is null");
			}

			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);

			String autoPublishState = settings.getString(AUTO_LOG_STATE, "0");
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "getAutoLogPublishState() >> autoLogPublishState = " + autoPublishState);
			return Integer.parseInt(autoPublishState);
		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "getAutoLogPublishState() >> Exception while retrieving auto log shared pref", e);
			e.printStackTrace();
		}

		return 0;


	}

	/**
	 * The device-specific default is used only when the key is absent. If reading throws, the
	 * result is 0, not that default. The source and stream getters below behave the same way.
	 */
	public int getAudioModePref()
	{
		int audioMode = 0;
		try
		{
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			audioMode = settings.getInt(AUDIO_MODE, DeviceSpecificConfiguration.getDefaultAudioMode());
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", " --------- getAudioModePref ??? ---------  " + audioMode);
		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------------- getAudioModePref(): Exception while retrieving shared preference", e);
		}
		return audioMode;
	}

	public int getAudioSourcePref()
	{
		int audioSource = 0;
		try
		{
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			audioSource = settings.getInt(AUDIO_SOURCE, DeviceSpecificConfiguration.getDefaultAudioSource());
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- getAudioSourcePref -------- " + audioSource);
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}
		return audioSource;
	}


	public int getAudioStreamPref()
	{
		int audioStream = 0;
		try
		{
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			audioStream = settings.getInt(AUDIO_STREAM, DeviceSpecificConfiguration.getDefaultAudioStream());
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- getAudioStreamPref -------- " + audioStream);
		}
		catch (Exception e)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- getAudioStreamPref failed -----");
			e.printStackTrace();
		}
		return audioStream;
	}

	/**
	 * The string is stored as given, with no check that it parses. getAutoLogPublishState later
	 * turns unparseable text into 0, and getSecretSettingsData returns an empty array for it.
	 */
	public void setAutoLogPublisherState(String LOGSTATE)
	{
		try
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "setAutoLogPublisherState()");
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			prefs = settings;
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(AUTO_LOG_STATE, LOGSTATE);
			if (editor.commit())
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "setAutoLogPublisherState() >> Auto log publisher state successfully added to Shared preference");
			}
			else
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "setAutoLogPublisherState() >> Shared preference failed to add Auto log publisher state");
			}
		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "setAutoLogPublisherState() >> Exception in settings auto log publish pref", e);
		}

	}

	/**
	 * The static field is updated before the preference write, so getEmailId's fallback returns
	 * the new address even if commit fails.
	 */
	public void setEmailId(String emailId)
	{
		try
		{
			PttOptionManager.emailId = emailId;
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			prefs = settings;
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(ENABLE_EMAIL_ID, emailId);
			if (editor.commit())
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "setEMAIL_ID() >> Email Id successfully added to Shared preference");
			}
			else
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "setEMAIL_ID() >> Shared preference failed to add Email Id");
			}
		}
		catch (Exception e)
		{

			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "setEMAIL_ID() >> Exception while setting email Id", e);
		}


	}

	/**
	 * The stored value wins, and the static field is only the default. Any exception, including a
	 * null context, gives null.
	 */
	public String getEmailId()
	{
		String myEmailID = null;
		LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "getEMAIL_ID()");
		try
		{
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			prefs = settings;
			myEmailID = settings.getString(ENABLE_EMAIL_ID, emailId);
			return myEmailID;
		}
		catch (Exception e)
		{

			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "getEMAIL_ID() >> Error while retrieving shared preference ", e);
		}
		return null;
	}

	/**
	 * The static field is set first, as in setEmailId, so the in-memory fallback changes even when
	 * commit fails.
	 */
	public void setEmailPassword(String passwd)
	{
		try
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "setEMAIL_PASSWD()");
			emailPassword = passwd;
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			prefs = settings;
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(ENABLE_EMAIL_PWD, passwd);
			if (editor.commit())
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "setEMAIL_PASSWD() >> Email password successfully added to Shared preference");
			}
			else
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "setEMAIL_PASSWD() >> Shared preference failed to add Email password");
			}
		}
		catch (Exception e)
		{

			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "setEMAIL_PASSWD() >> Exception while setting email id preference", e);
		}

	}

	/**
	 * Works like getEmailId: the stored password wins, the static field is the default, and any
	 * exception gives null.
	 */
	public String getEmailPassword()
	{
		String mypassword = null;
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "getEMAIL_PASSWD()");
		try
		{
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			prefs = settings;
			mypassword = settings.getString(ENABLE_EMAIL_PWD, emailPassword);
			return mypassword;
		}
		catch (Exception e)
		{

			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "getEMAIL_PASSWD() >> Exception while retrieving shared preference", e);
		}

		return null;
	}

	/**
	 * Nothing is saved unless both values are non-null. The address is committed before the
	 * password, so if the second write fails only the address is updated.
	 */
	public void saveMailConfig(String email, String passwd)
	{
		try
		{
			LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "-------------saveMailConfig()-------------");
			if ((email != null) && (passwd != null))
			{
				setEmailId(email.toString());
				setEmailPassword(passwd.toString());
			}
		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "Error!", e);
		}
	}

	/**
	 * Only MEDIA_MOUNTED counts as available. A read-only mount returns false.
	 */
	public static boolean isExternalStorageAvailable()
	{
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Logs one header line, then one line per live thread. The row format ends with %-15d for
	 * priority, so the arguments must stay in the order name, state, priority, daemon.
	 */
	public void dumpThreads()
	{
		Set<Thread> set = Thread.getAllStackTraces().keySet();
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "Thread dump---: %-15s \t %-15s \t %-15s \t %s\n", "Name", "State", "Priority", "isDaemon");

		for (Thread thread : set)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "Thread dump---: %-15s \t %-15s \t %-15d \t %s\n", thread.getName(), thread.getState(), thread.getPriority(), thread.isDaemon());
		}
	}

	/**
	 * Returns true as soon as the background copy has been scheduled, not when it finishes.
	 * updateUIOfCopyPttFiles signals the end of the copy. A SecurityException shows a toast and
	 * returns false.
	 */
	public boolean copyPttFilesToSdcard()
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-----copyPttFilesToSDcard()-------");
		try
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "TEST_LOGS Log Rollover Triggered for copy PTT logs");
			if (isExternalStorageAvailable())
			{
				this.copyPttFilesInBackground();
				return true;
			}

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------copyPttFilesToSDcard(): SD card not available------");
			return false;
		}
		catch (SecurityException securityException)
		{
			Toast.makeText(context, "Write_External_Storage Permission in settings is disabled",
				Toast.LENGTH_SHORT).show();
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "copyPTTLogs SecurityException"
				+ securityException.toString());
			securityException.printStackTrace();
		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------copyPttFilesToSDcard(): Error------", e);
		}

		return false;
	}

	/**
	 * Each call creates its own single-thread executor. Two overlapping calls therefore run in
	 * parallel and both use topFiles, otherFiles, ptxFiles, otherDir and ptxDir.
	 */
	public final void copyPttFilesInBackground()
	{

		Executors.newSingleThreadExecutor().execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// The log is rolled over first so that the current log is a closed file when
					// checkFiles scans the directory.
					LogHelper.loggerManager.rollOverLog();


					// These null checks always pass because the fields are final and initialized.
					// The clear calls matter because checkFiles only appends, and entries from an
					// earlier run would otherwise be copied twice.
					if (topFiles != null)
					{
						topFiles.clear();

					}
					if (otherFiles != null)
					{
						otherFiles.clear();

					}
					if (ptxFiles != null)
					{
						ptxFiles.clear();

					}
					dumpThreads();

					// Old shared zips are removed before the scan. checkFiles may also create the
					// _DC database copies that the copy loop below reads.
					deleteOldZips();
					checkFiles();

					// The check runs once. If a zip is being built, the thread sleeps 300 ms a
					// single time and continues whether or not the zip has finished.
					if (CallManager.getInstance().isZipCreatingInBg())
					{

						try
						{
							Thread.sleep(300);
							LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr",
								"Copy logs and also zip is happening parallel");
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}

					String folderName = DroidApiManager.getInstance().getAgentVersion() + "/PTT/";

					// deleteFolder removes the previous export folder and its contents. The plain
					// delete below can remove only an empty directory, so it acts only on a folder
					// left empty.
					deleteExistPttFolder(folderName);


					File dir = new File(folderName);
					if (dir.exists())
					{
						LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): The directory is already exists; deleting the Directory ------");

						if (!dir.delete())
						{
							LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): Unable to delete directory ------");
						}
					}

					// When storage is restricted the folder is not created. copyFile still writes
					// through MediaStore, so topFiles are exported either way.
					if (!GlobalSettingsAgent.getInstance().isStorageRestricted())
					{
						LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): creating new  directory PTT------" + dir.mkdirs());
					}

					if (!dir.isDirectory())
					{
						LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): Directory may not exist------");
					}
					int size = topFiles.size();
					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------- CopyPttFilesInBackground(): Number of Files = " + size + "-------");
					for (int i = 0; i < size; ++i)
					{
						// The destination name drops the _DC marker from the three decrypted
						// databases. For example, a name containing "logfile_metadata_Info_DC.db"
						// becomes "logfile_metadata_Info.db". copyFile repeats the same mapping
						// from the source name for the MediaStore display name.
						String DestfileName = (String) topFiles.elementAt(i);
						if (((String) topFiles.elementAt(i)).contains("fenmezoMasterP2T_DC.db"))
						{
							DestfileName = "fenmezoMasterP2T.db";
						}
						if (((String) topFiles.elementAt(i)).contains("fenmezoP2T_DC.db"))
						{
							DestfileName = "fenmezoP2T.db";
						}
						if (((String) topFiles.elementAt(i)).contains("logfile_metadata_Info_DC.db"))
						{
							DestfileName = "logfile_metadata_Info.db";
						}
						LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- CopyPttFilesInBackground(): Copying File <" + i + ">, File Name = " + folderName + DestfileName + "------");
						// topFiles entries are bare names, and copyFile reads each one from the
						// app files directory.
						copyFile(context, (String) topFiles.elementAt(i), folderName + DestfileName);
					}



					// checkFiles fills otherFiles and ptxFiles only when FeatureFlags3.isCbClient
					// is set.
					if (FeatureFlags3.isCbClient
						|| GlobalSettingsAgent.getInstance().isCbPttEnabled())
					{
						int sizecbPtt = otherFiles.size();
						int sizecbPtx = ptxFiles.size();
						if (sizecbPtt > 0)
						{
							// This folder path, like the ptx one below, is only created or deleted
							// on the file system. The MediaStore location comes from
							// copyFilesToSdcard itself.
							String cbPttFolderName = DroidApiManager.getInstance().getAgentVersion() + "/PTT/cbPTT/";
							File cbPttDir = new File(cbPttFolderName);
							if (cbPttDir.exists())
							{
								LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): The directory is already exists; deleting the Directory ------");

								if (!cbPttDir.delete())
								{
									LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): Unable to delete directory ------");
								}
							}

							if (!GlobalSettingsAgent.getInstance().isStorageRestricted())
							{
								LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): creating new  directory cbPTT ------" + cbPttDir.mkdirs());
							}

							for (int i = 0; i < sizecbPtt; ++i)
							{
								LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- CopyPttFilesInBackground(): Copying File <" + i + ">, File Name = " + folderName + (String) otherFiles.elementAt(i) + "------");
								// otherDir is the files directory and each entry keeps its
								// subdirectory, so joining them with "/" gives the full source
								// path.
								copyFilesToSdcard(otherDir + "/"
									+ (String) otherFiles.elementAt(i), cbPttFolderName + (String) otherFiles.elementAt(i), "PTT/cbPTT");
							}
						}
						if (sizecbPtx > 0)
						{
							String cbPtxFolderName = DroidApiManager.getInstance().getAgentVersion() + "/PTT/cbPTX/";
							File cbPtxDir = new File(cbPtxFolderName);
							if (cbPtxDir.exists())
							{
								LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): The directory is already exists; deleting the Directory ------");

								if (!cbPtxDir.delete())
								{
									LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): Unable to delete directory ------");
								}
							}
							if (!GlobalSettingsAgent.getInstance().isStorageRestricted())
							{
								LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): creating new  directory cbPTX ------" + cbPtxDir.mkdirs());
							}

							for (int i = 0; i < sizecbPtx; ++i)
							{
								LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- CopyPttFilesInBackground(): Copying File <" + i + ">, File Name = " + folderName + (String) ptxFiles.elementAt(i) + "------");
								// Resolved against ptxDir in the same way as the non-ptx entries
								// above.
								copyFilesToSdcard(ptxDir + "/"
									+ (String) ptxFiles.elementAt(i), cbPtxFolderName + (String) ptxFiles.elementAt(i), "PTT/cbPTX");
							}
						}
					}
					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): Copying of files Completed ------ ");
				}
				catch (Exception e)
				{
					LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesInBackground(): error in copying files ------" + e);
				}


				// Both calls sit outside the try, so the MCD export and the UI refresh still run
				// when the main copy threw.
				copyMCDFiles();
				updateUIOfCopyPttFiles();

			}
		});

	}

	/**
	 * Call this only after the three vectors are cleared. When CallStatus asks for it,
	 * decryptMCDFiles first writes the _DC database copies, so they exist before the scan. If the
	 * files directory cannot be listed, the null array throws, the catch logs it, and the vectors
	 * stay partly filled.
	 */
	public final void checkFiles()
	{
		if (CallStatus.getInstance().shouldDecryptMcdFiles())
		{
			decryptMCDFiles();
		}
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------checkFiles()------");
		try
		{
			File[] children = new File(context.getFilesDir().getAbsolutePath()).listFiles();

			for (int i = 0; i < children.length; i++)
			{
				File child = children[i];

				String absFile = child.getAbsolutePath();
				// A decrypted copy has _DC before ".db", so it does not contain the plain database
				// names tested below and ends up in topFiles. The two plain names are always
				// skipped, and the metadata database is skipped only when GlobalSettingsAgent
				// excludes it.
				String fileName = absFile.substring(absFile.lastIndexOf("/") + 1);

				if (fileName == null)
				{
					continue;
				}
				else if (fileName.contains(".amr") || fileName.contains(".wav") || fileName.contains(".opus"))
				{
					continue;
				}
				else if ((fileName.contains("fenmezoP2T.db") || fileName.contains("fenmezoMasterP2T.db")) || (fileName.contains("logfile_metadata_Info.db") && GlobalSettingsAgent.getInstance().isMetadataDbExcluded()))
				{
					continue;
				}
				else if (fileName.contains(".aes"))
				{
					continue;
				}
				else if (fileName.contains(".txt"))
				{
					continue;
				}
				else if (child.isFile())
				{

					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-----checkFiles(): File NAME: " + fileName + "------");

					topFiles.add(fileName);
				}
				else if (child.isDirectory() && FeatureFlags3.isCbClient)
				{

					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-----checkFiles(): isDirectory " + fileName + "------");
					File sub_dir = new File(absFile);
					File[] childrenInner = sub_dir.listFiles();

					// If a subdirectory cannot be listed, the null array throws here and ends the
					// whole scan.
					for (int j = 0; j < childrenInner.length; j++)
					{

						File child_inner = childrenInner[j];
						String absInnerFile = child_inner.getAbsolutePath();
						String innerFileName = absInnerFile.substring(absInnerFile.lastIndexOf("/") + 1);

						if (child_inner.isFile())
						{
							// "ptx" is matched anywhere in the absolute path, directory names
							// included. The files directory becomes ptxDir.
							if (absInnerFile.contains("ptx"))
							{
								ptxDir = sub_dir.getParent();
								ptxFiles.add(fileName + "/" + innerFileName);
							}
							else
							{
								// otherDir and ptxDir hold the files directory, and each entry
								// keeps its own subdirectory name, so every file resolves to the
								// directory it was found in.
								otherDir = sub_dir.getParent();
								otherFiles.add(fileName + "/" + innerFileName);
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "Exception in checkFiles : " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * A path is deleted only if its file name contains _DC, so a plain database path can never be
	 * removed here. The list is cleared even when a delete fails.
	 */
	public void deleteDecryptedFiles()
	{
		try
		{
			for (Object _obj : decryptedFiles)
			{
				String _filePath = (String) _obj;

				File _file = new File(_filePath);

				if (_file.exists() && _file.getName().contains("_DC"))
				{
					_file.delete();
				}
			}

			decryptedFiles.clear();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posted to the main looper because it refreshes the UI. The _DC copies are deleted last,
	 * after the background run has finished copyMCDFiles, so they stay available for the whole
	 * export.
	 */
	public final void updateUIOfCopyPttFiles()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------updateUIOfCopyPttFiles------");
				UIController.getInstance().getContactService().refreshUi();

				UIController.getInstance().sendLogCollectionState(true);


				deleteDecryptedFiles();


			}
		});

	}

	/**
	 * The MediaStore entry takes its name from src alone and goes under Documents/PTT/PTT_ plus
	 * PttStorage.folderTag, with an empty MIME type. The two MCD databases lose their marker: for
	 * example, "metastore_DC.db" is published as "metastore.db".
	 */
	public void copyFilesToSdcard(String src, String dest, String relativepath)
	{
		File sourceFile = new File(src);
		Uri destFileUri = null;
		Context appContext = DroidApiManager.getAppContext();

		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "--- copyFilesToSdcard() Inside Android Q block ---" + sourceFile);

		try
		{

			ContentValues values = new ContentValues();
			String filename = sourceFile.getName();
			if (filename.equals("metastore_DC.db"))
			{
				filename = "metastore.db";
			}
			else if (filename.equals("documentstore_DC.db"))
			{
				filename = "documentstore.db";
			}
			values.put(MediaStore.MediaColumns.TITLE, filename);
			values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
			values.put(MediaStore.MediaColumns.MIME_TYPE, "");
			values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Documents/PTT/PTT_" + PttStorage.folderTag);
			ContentResolver resolver = appContext.getContentResolver();
			// If insert returns null, the log call below throws and the catch logs it, so no bytes
			// are written.
			destFileUri = resolver.insert(MediaStore.Files.getContentUri("external"), values);

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "copyFilesToSdcard() --- Writing ---" + destFileUri.toString());
			writeToExternalStorage(destFileUri, sourceFile);

		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------copyFile()-----", e);
		}

	}

	/**
	 * Stores the boolean under the key that getCATOCode and getSecretSettingsData read. A null
	 * value fails when it is unboxed for putBoolean, and the catch logs it.
	 */
	public void setCATOCode(Boolean value)
	{
		if (context != null)
		{
			try
			{

				SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean(CATOCode, value);
				boolean success = editor.commit();
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setSecretCode : -------- set Value is---------- " + value + "Comment is " + success);
			}
			catch (Exception e)
			{

				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setSecretCode Failed -----");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Publishes only files whose names contain _DC, which are the copies made by
	 * createDecryptMCDDbFiles. It looks in MCD_INBOX and in each direct subdirectory.
	 */
	public final void copyMCDFiles()
	{
		try
		{

			String absoluteDir = context.getFilesDir().getAbsolutePath() + "/MCD_INBOX";
			File mcdDir = new File(absoluteDir);
			File[] children = mcdDir.listFiles();

			// prepareDirectory returns null only when storage is restricted, so this condition
			// always holds. What it adds is creating the export directory when storage is not
			// restricted.
			if (GlobalSettingsAgent.getInstance().isStorageRestricted()
				|| prepareDirectory(DroidApiManager.getInstance().getAgentVersion() + "/PTT/" + "MCD_INBOX/") != null)
			{
				if (children == null)
				{
					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "No files found in MCD_INBOX directory");
					return;
				}

				for (int i = 0; i < children.length; i++)
				{
					File child = children[i];
					String absFile = child.getAbsolutePath();

					if (child.isDirectory())
					{
						LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-----copyMCDFiles(): isDirectory " + child.getName() + "------");
						// Stays empty when storage is restricted, and then the destination path
						// becomes "/" plus the file name.
						String destManageMCDDir = "";
						if (!GlobalSettingsAgent.getInstance().isStorageRestricted())
						{
							destManageMCDDir = prepareDirectory(DroidApiManager.getInstance().getAgentVersion() + "/PTT/" + "MCD_INBOX/" + child.getName());
						}

						File sub_dir = new File(absFile);
						File[] childrenInner = sub_dir.listFiles();

						// If a subdirectory cannot be listed, the null array throws and the catch
						// ends the whole MCD copy.
						for (int j = 0; j < childrenInner.length; j++)
						{
							File child_inner = childrenInner[j];
							String absInnerFile = child_inner.getAbsolutePath();
							String innerFileName = absInnerFile.substring(absInnerFile.lastIndexOf("/") + 1);
							// The documentstore rename here matches the one in copyFilesToSdcard,
							// which takes the display name from the source file.
							if (child_inner.isFile() && innerFileName.contains("_DC"))
							{
								if (innerFileName.equals("documentstore_DC.db"))
								{
									innerFileName = "documentstore.db";
								}
								copyFilesToSdcard(absInnerFile, destManageMCDDir + "/"
									+ innerFileName, "PTT/" + "MCD_INBOX/" + child.getName());
							}
						}
					}
					else if (child.isFile())
					{

						String inner_fileName = absFile.substring(absFile.lastIndexOf("/") + 1);

						if (inner_fileName.contains("_DC"))
						{
							if (inner_fileName.equals("metastore_DC.db"))
							{
								inner_fileName = "metastore.db";
							}
							// Top-level MCD files go to the MCD_INBOX export folder with the
							// metastore marker removed, using the same mapping as
							// copyFilesToSdcard.
							copyFilesToSdcard(absFile, DroidApiManager.getInstance().getAgentVersion() + "/PTT/MCD_INBOX/" + inner_fileName, "PTT/" + "MCD_INBOX/");
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------ copyMCDFiles() error in copying files ------" + e);

		}
	}

	/**
	 * Gathers the three top-level databases, then every file in MCD_INBOX and in its direct
	 * subdirectories, and hands them all to createDecryptMCDDbFiles. The three top-level paths are
	 * added without checking, so if one is missing the copy stops there and returns false.
	 */
	public void decryptMCDFiles()
	{
		LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "decryptMCDFiles()");
		try
		{
			Vector dbFiles = new Vector();
			File filesDir = new File(context.getFilesDir().getAbsolutePath());
			dbFiles.add(filesDir.getPath() + "/fenmezoMasterP2T.db");
			dbFiles.add(filesDir.getPath() + "/fenmezoP2T.db");
			dbFiles.add(filesDir.getPath() + "/logfile_metadata_Info.db");
			File[] children = new File(context.getFilesDir().getAbsolutePath() + "/MCD_INBOX").listFiles();

			// This condition always holds, as in copyMCDFiles. Its effect is creating the export
			// directory when storage is not restricted.
			if (GlobalSettingsAgent.getInstance().isStorageRestricted()
				|| prepareDirectory(DroidApiManager.getInstance().getAgentVersion() + "/PTT/MCD_INBOX/") != null)
			{
				if (children != null)
				{
					for (int i = 0; i < children.length; i++)
					{
						File child = children[i];
						String absFile = child.getAbsolutePath();
						if (child.isDirectory())
						{
							LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-----decryptMCDFiles(): isDirectory " + child.getName() + "------");
							File[] childrenInner = new File(absFile).listFiles();
							for (int j = 0; j < childrenInner.length; j++)
							{
								File child_inner = childrenInner[j];
								String absInnerFile = child_inner.getAbsolutePath();
								if (child_inner.isFile())
								{
									dbFiles.add(absInnerFile);
								}
							}
						}
						else if (child.isFile())
						{
							// The files in MCD_INBOX are listed without filtering, so _DC copies
							// left from an earlier run are copied again, with a second marker
							// added.
							dbFiles.add(child.getAbsolutePath());
						}
					}
				}
				else
				{
					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "No files found in MCD_INBOX directory");
				}

				// Three paths are always present at this point, so this test always passes.
				if (dbFiles.size() > 0)
				{
					createDecryptMCDDbFiles(dbFiles);
				}
			}
		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------ decryptMCDFiles() error in copying files ------" + e);
		}
	}

	/**
	 * Returns the absolute path after creating the directory, or null when storage is restricted,
	 * in which case nothing is created. File.delete removes only an empty directory, so a
	 * non-empty one stays and mkdirs leaves it as it is.
	 */
	public final String prepareDirectory(String _folderName)
	{
		File dir = new File(_folderName);
		if (dir.exists())
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFilesdoInBackground(): The directory is already exists; deleting the Directory ------");
			if (!dir.delete())
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFiles.doInBackground(): Unable to delete directory ------");
			}
		}

		if (!GlobalSettingsAgent.getInstance().isStorageRestricted())
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ CopyPttFiles.doInBackground(): creating new  directory cbPTT ------");
			dir.mkdirs();
			return dir.getAbsolutePath();
		}
		else
		{
			return null;
		}

	}

	/**
	 * The display name is the source file name, with the _DC marker removed for the three
	 * decrypted databases. The bytes are read from <files directory>/<name of src>, so any
	 * directory part of src has no effect on what is read.
	 */
	public final void copyFile(Context context, String src, String dest)
	{
		// This preset covers the metadata branch below, which sets the display name but does not
		// reassign this variable.
		String DestfileName = "logfile_metadata_Info.db";
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-------copyFile()-----");

		File sourceFile = new File(src);
		String filename = sourceFile.getName();
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "--- copyFile() Inside Android Q block ---");
		try
		{

			ContentValues values = new ContentValues();
			if (filename.contains("fenmezoMasterP2T_DC.db"))
			{
				values.put(MediaStore.MediaColumns.TITLE, "fenmezoMasterP2T.db");
				values.put(MediaStore.MediaColumns.DISPLAY_NAME, "fenmezoMasterP2T.db");
				DestfileName = "fenmezoMasterP2T.db";
			}
			else if (filename.contains("fenmezoP2T_DC.db"))
			{
				values.put(MediaStore.MediaColumns.TITLE, "fenmezoP2T.db");
				values.put(MediaStore.MediaColumns.DISPLAY_NAME, "fenmezoP2T.db");
				DestfileName = "fenmezoP2T.db";
			}
			else if (filename.contains("logfile_metadata_Info_DC.db"))
			{
				values.put(MediaStore.MediaColumns.TITLE, "logfile_metadata_Info.db");
				values.put(MediaStore.MediaColumns.DISPLAY_NAME, "logfile_metadata_Info.db");
			}
			else
			{
				values.put(MediaStore.MediaColumns.TITLE, filename);
				values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
				DestfileName = filename;
			}
			values.put(MediaStore.MediaColumns.MIME_TYPE, "");
			values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Documents/PTT/PTT_" + PttStorage.folderTag);
			String modelName = Build.MODEL;
			// On one device model, matched through Build.MODEL, any existing record with the same
			// display name is deleted before the insert.
			if (modelName.equals("sq80x"))
			{
				boolean result = PttOptionManager.deleteMediaStoreRecord(context, DestfileName);
				if (result)
				{
					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "Deleted existing record, now lets insert");
				}
				else
				{
					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "Record does not exist lets insert");
				}
			}
			ContentResolver resolver = context.getContentResolver();
			Uri destFileUri = resolver.insert(MediaStore.Files.getContentUri("external"), values);

			if (destFileUri == null)
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "Still something went wrong need to debug");
			}
			else
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "--- Writing ---" + destFileUri.toString());
			}

			// The source is rebuilt from the files directory and the bare name, which fits the
			// bare names that checkFiles stores in topFiles.
			File dir = DroidApiManager.getAppContext().getFilesDir();
			String path = dir.toString() + "/" + filename;
			File mSourceFile = new File(path);
			writeToExternalStorage(destFileUri, mSourceFile);

		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------copyFile()-----", e);
		}
	}

	/**
	 * Returns true when a matching URI was found and delete did not throw, even if no row was
	 * removed. Returns false when no record matched or when delete threw.
	 */
	public static boolean deleteMediaStoreRecord(Context context, String fileName)
	{
		Uri destfileUri = getUriFromDisplayName(context, fileName);
		if (destfileUri != null)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "URI which we are trying to delete" + destfileUri.toString());
			ContentResolver resolver = context.getContentResolver();
			String where = MediaStore.DownloadColumns.DISPLAY_NAME + "=?";
			String[] selectionArgs = new String[]{fileName};

			try
			{
				int result = resolver.delete(destfileUri, where, selectionArgs);
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "Number of rows deleted:" + result);
				return true;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "No URI from getUriFromDisplayName, returning false");
		return false;
	}

	/**
	 * Returns the external files collection URI followed by "/" and the _ID of the first matching
	 * row, for example "<collection>/42". Returns null when the query returns no cursor or no
	 * rows.
	 */
	public static Uri getUriFromDisplayName(Context context, String display_name)
	{
		final String[] fetchid = new String[]{MediaStore.Downloads._ID};
		ContentResolver contentResolver = context.getContentResolver();
		// LIKE treats '_' as a single-character wildcard, so a name such as "fenmezoP2T.db" can
		// match similarly spelled records. Only the first row is used.
		Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
			fetchid,
			MediaStore.DownloadColumns.DISPLAY_NAME + " LIKE ?",
			new String[]{display_name}, null);


		if (cursor == null)
		{
			return null;
		}
		cursor.moveToFirst();
		// moveToFirst is called before the count check, so an empty cursor skips the read, and the
		// cursor is closed on both paths.
		if (cursor.getCount() > 0)
		{
			long fileid = cursor.getLong(cursor.getColumnIndex(fetchid[0]));
			cursor.close();
			return Uri.parse(MediaStore.Files.getContentUri("external").toString() + "/" + fileid);
		}
		cursor.close();
		return null;

	}

	/**
	 * Opens the destination for writing and copies in 1024-byte chunks until read returns -1. It
	 * returns quietly when no descriptor is returned. On success the try closes the streams; on
	 * failure the catch closes whichever were opened and only logs any error from closing.
	 */
	public final void writeToExternalStorage(Uri destFileUri, File sourceFile)
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-------writeToExternalStorage()----- sourceFile: " + sourceFile.toString());
		OutputStream out = null;
		InputStream in = null;
		ParcelFileDescriptor descriptor = null;
		try
		{
			descriptor = DroidApiManager.getAppContext().getContentResolver().openFileDescriptor(destFileUri, "w");
			if (descriptor == null)
			{
				return;
			}
			FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
			in = new FileInputStream(sourceFile);
			out = new FileOutputStream(fileDescriptor);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, read);
			}
			in.close();
			out.close();
			descriptor.close();
		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------writeToExternalStorage()-----", e.getMessage());
			try
			{
				if (in != null)
				{
					in.close();
				}
				if (out != null)
				{
					out.close();
				}
				if (descriptor != null)
				{
					descriptor.close();
				}
			}
			catch (IOException closeException)
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "Exception on closing stream" + closeException.getMessage());
			}
		}
	}

	/**
	 * Copies each listed file to a file in the same directory with _DC inserted before its
	 * extension, and records every copy in decryptedFiles. At the end it passes the full _DC
	 * databases to native decryption through CallManager. The first missing source returns false
	 * before anything is sent, and the copies made so far stay on disk and in decryptedFiles until
	 * deleteDecryptedFiles runs.
	 */
	public boolean createDecryptMCDDbFiles(Vector copyfiles)
	{
		LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "createDecryptMCDDbFiles()");
		Vector list = new Vector();
		int len = copyfiles.size();
		for (int i = 0; i < len; i++)
		{

			String sourceFileName = null;
			String src_dir_name = null;
			// Extract the filename from complete source file path
			sourceFileName = ((String) copyfiles.elementAt(i)).substring(((String) copyfiles.elementAt(i)).lastIndexOf("/") + 1);
			// Extract the parent directory name from complete source file path
			src_dir_name = ((String) copyfiles.elementAt(i)).substring(0, ((String) copyfiles.elementAt(i)).lastIndexOf("/"));

			String encryptedDBFileName = null;

			// For example, "documentstore.db-wal" has 20 characters; dropping the last 7
			// (".db-wal") leaves "documentstore", which gives "documentstore_DC.db-wal". The else
			// branch drops 3 characters whatever they are, so "metastore.db" becomes
			// "metastore_DC.db".
			if (sourceFileName.contains("documentstore.db-shm") || sourceFileName.contains("metastore.db-shm"))
			{
				encryptedDBFileName = sourceFileName.substring(0, sourceFileName.length() - (3 + 4)) + "_DC"
					+ ".db-shm";
			}
			else if (sourceFileName.contains("documentstore.db-wal") || sourceFileName.contains("metastore.db-wal"))
			{
				encryptedDBFileName = sourceFileName.substring(0, sourceFileName.length() - (3 + 4)) + "_DC"
					+ ".db-wal";
			}
			else
			{
				// File name of _DC db, i.e. to be stored in mediastore.
				encryptedDBFileName = sourceFileName.substring(0, sourceFileName.length() - 3) + "_DC" + ".db";
			}
			String srcFileName = (String) copyfiles.elementAt(i);
			// The copy is placed in the same directory as its source.
			String destFileName = src_dir_name + "/" + encryptedDBFileName;
			// Remember every _DC file so it can be deleted after the copy.
			decryptedFiles.add(destFileName);

			// shm and wal files are copied but not sent for decryption.
			if (!(sourceFileName.contains("documentstore.db-wal") || sourceFileName.contains("documentstore.db-shm")
				|| sourceFileName.contains("metastore.db-wal") || sourceFileName.contains("metastore.db-shm")))
			{
				list.add(destFileName);
			}
			FileInputStream fi = null;
			FileOutputStream fo = null;
			try
			{

				File destFile = new File(destFileName);
				if (destFile.exists())
				{
					destFile.delete();
				}
				File source = new File(srcFileName);
				// Returning here also skips sendMcdFilesForDecrypt for the whole batch, including
				// files that were already copied.
				if (!source.exists())
				{
					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "Error! DB file not exist" + srcFileName);
					return false;
				}

				fi = new FileInputStream(srcFileName);
				fo = new FileOutputStream(destFileName);
				byte[] buffer = new byte[1024];
				int read = 0;
				while ((read = fi.read(buffer)) != -1)
				{
					fo.write(buffer, 0, read);
				}
				fi.close();
				if (new File(destFileName).exists())
				{

					fo.flush();
					fo.close();
				}
				else
				{
					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "sqliteDbDecryption()>> Backup DB file creation issue!:" + encryptedDBFileName);
					return false;
				}
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				// The finally block closes both streams again on every path. Closing a stream that
				// is already closed has no effect.
				if (fi != null)
				{
					try
					{
						fi.close();
					}
					catch (IOException e)
					{
						LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "Exception on closing stream" + e.getMessage());
					}
				}
				if (fo != null)
				{
					try
					{
						fo.close();
					}
					catch (IOException e)
					{
						LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "Exception on closing stream" + e.getMessage());
					}
				}
			}
		}
		// Only paths in list are sent: full _DC databases, without the -wal and -shm files. They
		// go with the decrypt-database id taken from the generated enum.
		CallManager.getInstance().sendMcdFilesForDecrypt(KN_GENERIC_API_ID.KN_GENERIC_API_ID_DEC_DB.swigValue(), list);
		return true;
	}

	/**
	 * deleteFolder removes the previous export folder and everything in it. Errors are only
	 * logged, and the export continues.
	 */
	public final void deleteExistPttFolder(String destDirName)
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-------DeleteExistPTTFolder-----");
		File dir = new File(destDirName);
		try
		{
			if (dir.exists())
			{
				GlobalSettingsAgent.getInstance().deleteFolder(dir);
			}
		}
		catch (Exception e)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "DeleteExistPTTFolder() Exception! " + e.getMessage());
		}
	}

	/**
	 * All three device defaults are written in one commit, so they are stored together or not at
	 * all.
	 */
	public void resetAudioParams()
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------------- reSetAudioParams() -----------");
		if (context != null)
		{
			try
			{
				SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(AUDIO_MODE, DeviceSpecificConfiguration.getDefaultAudioMode());
				editor.putInt(AUDIO_SOURCE, DeviceSpecificConfiguration.getDefaultAudioSource());
				editor.putInt(AUDIO_STREAM, DeviceSpecificConfiguration.getDefaultAudioStream());
				boolean success = editor.commit();
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------------- reSetAudioParams() : Reset Done ?-----------" + success);
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets the engineering options in one commit but keeps the stored email address, password
	 * and auto-log state, which are read through their getters before the write. The log level is
	 * reset to 3, the value setLogLevel treats as debug, but the in-memory log flags are not
	 * changed here. Returns the commit result, or false when context is null or an exception
	 * occurs.
	 */
	public boolean setDefaultSecretValues2()
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "setDefaultSecretValues()");

		if (context != null)
		{
			try
			{
				boolean success = false;
				SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean(ROAMING_ENABLED, false);
				editor.putBoolean(LOGGER_ENABLED, GlobalSettingsAgent.IS_LOGGER_ENABLED);
				editor.putBoolean(CONSOLE_ENABLED, GlobalSettingsAgent.IS_PRINT_LOG_TO_CONSOLE_ENABLED);
				editor.putString(ENABLE_EMAIL_ID, getEmailId());
				editor.putString(ENABLE_EMAIL_PWD, getEmailPassword());
				editor.putInt(LOG_LEVEL, 3);
				editor.putString(AUTO_LOG_STATE, String.valueOf(getAutoLogPublishState()));
				editor.putString(MCC, "");
				editor.putString(MNC, "");
				editor.putString(LAC, "");
				editor.putString(CELLID, "");
				editor.putBoolean(CSTD_TOOL_ENABLED, false);
				editor.putBoolean(AUDIO_DEBUG, false);
				editor.putInt(AUDIO_MODE, DeviceSpecificConfiguration.getDefaultAudioMode());
				editor.putInt(AUDIO_SOURCE, DeviceSpecificConfiguration.getDefaultAudioSource());
				editor.putInt(AUDIO_STREAM, DeviceSpecificConfiguration.getDefaultAudioStream());

				success = editor.commit();
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "setDefaultSecretValues() >> Is commit success? " + success);

				return success;
			}
			catch (Exception e)
			{
				LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "setDefaultSecretValues() >> Exception while setting default secret values");
			}
		}
		else
		{

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "setDefaultSecretValues() >> AppEngOptionMgr is NULL");
		}
		return false;
	}

	/**
	 * Rewrites the custom configuration XML from scratch. The old file is deleted and recreated,
	 * then filled with one pocdefaults element holding the SMS address, the cell URLs and the
	 * Wi-Fi URL. The INet URL fills both ims-url and inet-url, and every URL passes through
	 * getFormattedIpv6Address first.
	 */
	public void changeConfiguration(String smsAddress, String INetURL, String CDMAURL)
	{
		LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "-------------chageConfiguration()-------------");
		String YoctaFileName = DroidApiManager.getInstance().getAgentSession();
		// The file name is appended to the session string with no separator added.
		File UpdatedXMLFile = new File(YoctaFileName + "kn_up_custom.xml");

		try
		{
			if (UpdatedXMLFile.exists())
			{
				UpdatedXMLFile.delete();
			}
			UpdatedXMLFile.createNewFile();
		}
		catch (IOException e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "-------------chageConfiguration(): Exception in create new File", e);
		}

		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(UpdatedXMLFile);
		}
		catch (FileNotFoundException e)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", e.toString());
		}
		// If opening the stream failed, out is null. Then out.close throws inside the try at the
		// latest, and the catch logs the error.
		XmlSerializer serializer = Xml.newSerializer();
		try
		{
			serializer.setOutput(out, "UTF-8");
			serializer.startDocument(null, null);
			serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
			serializer.startTag(null, "pocdefaults");
			serializer.attribute(null, "id", "1");
			serializer.startTag(null, "server-smsaddr");
			serializer.text(smsAddress);
			serializer.endTag(null, "server-smsaddr");
			serializer.startTag(null, "server-url-cell");
			serializer.startTag(null, "ims-url");
			serializer.text(getFormattedIpv6Address(INetURL));
			serializer.endTag(null, "ims-url");
			serializer.startTag(null, "inet-url");
			serializer.text(getFormattedIpv6Address(INetURL));
			serializer.endTag(null, "inet-url");
			serializer.endTag(null, "server-url-cell");
			serializer.startTag(null, "server-url-wifi");
			serializer.text(getFormattedIpv6Address(CDMAURL));
			serializer.endTag(null, "server-url-wifi");
			serializer.endTag(null, "pocdefaults");
			serializer.endDocument();
			serializer.flush();
			out.close();
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-------------chageConfiguration(): configfaration replaced---------------");

		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "-------------chageConfiguration(): Exception occured in wroting", e);

		}
	}

	// Wraps the host part of an IPv6 URL in square brackets.
	public final String getFormattedIpv6Address(String url)
	{
		// A null URL throws here. In changeConfiguration that exception is caught and logged.
		char[] characters = url.toCharArray();
		int numOfColon = 0;
		for (char x : characters)
		{
			if (x == ':')
			{
				numOfColon++;
			}
		}

		if (numOfColon > 4)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-----getFormatedIPV6IpAddress() >> URL is a IPv6 Ip address -----");

			// URLs with only one bracket are logged and returned unchanged. A URL that has both
			// brackets falls through to the final return, also unchanged.
			if (url.contains("[") == false && url.contains("]") == false)
			{
				StringBuilder builder = new StringBuilder(url);
				builder.insert(builder.indexOf("//") + 2, '[');
				builder.insert(builder.lastIndexOf(":"), ']');

				return builder.toString();
			}
			else if (url.contains("[") == true && url.contains("]") == false)
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-----chageConfiguration() >> Warning!! Malformed Ip address -----");
				return url;
			}
			else if (url.contains("[") == false && url.contains("]") == true)
			{

				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-----chageConfiguration() >> Warning!! Malformed Ip address -----");
				return url;
			}

		}
		else
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-----getFormatedIPV6IpAddress() >> URL is not a IPv6 Ip address -----");
		}

		return url;

	}

	/**
	 * Builds a one-element JSONArray whose object holds every engineering option for display. Each
	 * value is read with the same default as its getter. Any exception before the final put
	 * returns an empty array, not a partial object.
	 */
	public JSONArray getSecretSettingsData()
	{

		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------------- getSecretSettingsData() -----------");
		JSONArray values = new JSONArray();

		JSONObject array = new JSONObject();
		try
		{
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);

			array.put("fakemenu", settings.getBoolean(ROAMING_ENABLED, false));
			array.put("enablePttLauncher", settings.getBoolean(EnablePTTPhoneCallScreen, false));
			array.put("loggerenable", settings.getBoolean(LOGGER_ENABLED, GlobalSettingsAgent.IS_LOGGER_ENABLED));
			// The console flag is overwritten with the global value before it is read. apply
			// updates the in-memory map at once, so logPrintConsole always equals
			// GlobalSettingsAgent.IS_PRINT_LOG_TO_CONSOLE_ENABLED.
			settings.edit().putBoolean(CONSOLE_ENABLED, GlobalSettingsAgent.IS_PRINT_LOG_TO_CONSOLE_ENABLED).apply();
			boolean logPrintConsole = settings.getBoolean(CONSOLE_ENABLED, GlobalSettingsAgent.IS_PRINT_LOG_TO_CONSOLE_ENABLED);
			array.put("logPrintConsole", logPrintConsole);

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr",
				"-------------TEST_LOGS getSecretSettingsData():"
					+ "isLoggerConsoleEnabled ---" + logPrintConsole
					+ " \n GlobalSettingsAgent.IS_PRINT_LOG_TO_CONSOLE_ENABLED"
					+ GlobalSettingsAgent.IS_PRINT_LOG_TO_CONSOLE_ENABLED);

			array.put("cstdtool", settings.getBoolean(CSTD_TOOL_ENABLED, false));
			array.put("emailId", settings.getString(ENABLE_EMAIL_ID, emailId));
			array.put("credntls", settings.getString(ENABLE_EMAIL_PWD, emailPassword));
			// If the stored state is not a number, parseInt throws and the method returns an empty
			// array.
			array.put("autolog", Integer.parseInt(settings.getString(AUTO_LOG_STATE, String.valueOf(getAutoLogPublishState()))));
			array.put("logLevel", settings.getInt(LOG_LEVEL, 3));
			array.put("mcc", settings.getString(MCC, ""));
			array.put("mnc", settings.getString(MNC, ""));
			array.put("lac", settings.getString(LAC, ""));
			array.put("cellid", settings.getString(CELLID, ""));
			array.put("fakeCrossCarrierSettings", settings.getBoolean(CROSS_CARRIER_ENABLED, false));
			array.put("homemcc", settings.getString(CROSS_CARRIER_MCC, ""));
			array.put("homemnc", settings.getString(CROSS_CARRIER_MNC, ""));
			array.put("homesid", settings.getString(CROSS_CARRIER_SID, ""));
			array.put("homenid", settings.getString(CROSS_CARRIER_NID, ""));
			array.put("deviceType", settings.getString(DEVICE_TYPE, ""));
			array.put("automationCATO", settings.getBoolean(CATOCode, false));

			array.put("configInfo", DroidApiManager.getInstance().getAgentSession() + "kn_up_custom.xml");

			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------------- getSecretSettingsData():fakeLte ---" + false);
			array.put("fakelte", false);
			// A stored 1 reports true. Any other number, or a missing key, reports false.
			array.put("allowWifiActivation", settings.getInt(ALLOW_WIFI_ACTIVATION_ENABLED, 0) == 1 ? true : false);
			array.put("mosenable", GlobalSettingsAgent.getInstance().getMosEnable() == 1 ? true : false);
			array.put("audioDebug", settings.getBoolean(AUDIO_DEBUG, false));
			array.put("audioMode", settings.getInt(AUDIO_MODE, DeviceSpecificConfiguration.getDefaultAudioMode()));
			array.put("audioSource", settings.getInt(AUDIO_SOURCE, DeviceSpecificConfiguration.getDefaultAudioSource()));
			array.put("audioStream", settings.getInt(AUDIO_STREAM, DeviceSpecificConfiguration.getDefaultAudioStream()));
			array.put("mapType", getInstance().getMapType());

			// Reading the video flag also pushes it into GlobalSettingsAgent, and the next line
			// pushes it again.
			boolean isEnabled = getInstance().isVideoStatsEnabled();
			GlobalSettingsAgent.getInstance().setVideoDebugInfo(isEnabled);

			array.put("videoStatsEnabled", isEnabled);
			array.put("webContentDebugEnabled", settings.getBoolean(WEB_CONTENT_DEBUG, isWebContentDebugEnabled()));

			// Root detection reports true for everything except "false" (ignoring case), including
			// "uninitialized". screenShotEnabled reads the not-allowed macro inversely: it is true
			// only when that macro is stored as "false". The getter calls used as defaults run
			// even when the key exists.
			array.put("rootDetectMacro", !settings.getString(ROOT_DETECT_MACRO, getRootDetectMacro()).equalsIgnoreCase("false") ? true : false);
			array.put("screenShotEnabled", settings.getString(SCREEN_SHOT_NOT_ALLOWED, getScreenShotNotAllowedMacro()).equalsIgnoreCase("false") ? true : false);

			values.put(array);
			return values;
		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------------- getSecretSettingsData(): Exception while fetching secret data", e);
		}
		return values;
	}

	/**
	 * Runs on a short-lived thread, so the method returns before the request is queued. A null or
	 * empty body becomes "No message Body!" before the manual publish request goes to the log
	 * publisher service.
	 */
	public void sendMail(final String body)
	{

		LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "-------------sendMail()-------------");
		try
		{
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					Thread.currentThread().setName("sendMail Thread");
					String messageBody = body;
					if (body != null)
					{
						if (body.equals(""))
						{
							messageBody = "No message Body!";
						}
					}
					else
					{
						messageBody = "No message Body!";
					}
					Intent broadCastIntent = new Intent(context.getApplicationContext(), AutoLogPublisherIntentService.class);
					broadCastIntent.setAction("manual_log_publish");
					broadCastIntent.putExtra("log_publish.massege_body", messageBody);
					AutoLogPublisherIntentService.enqueueLogPublish(context, broadCastIntent);
				}
			}).start();
		}
		catch (Exception e)
		{

		}

	}

	/**
	 * Queues a share request on the log publisher service from a new thread. Unlike sendMail, this
	 * request carries no message body.
	 */
	public void shareLogs()
	{
		LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "-------------ShareLogs()-------------");
		try
		{
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					Thread.currentThread().setName("ShareLogs Thread");

					Intent broadCastIntent = new Intent(context.getApplicationContext(), AutoLogPublisherIntentService.class);
					broadCastIntent.setAction("share_log");
					AutoLogPublisherIntentService.enqueueLogPublish(context, broadCastIntent);
				}
			}).start();
		}
		catch (Exception e)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "Exception in ShareLogs " + e.getMessage());
		}
	}

	/**
	 * Deletes at most one file per call: the loop stops at the first name containing both "SHARE"
	 * and ".zip". If PTT_LOGS is missing, listFiles returns null, which throws and is logged.
	 */
	public final void deleteOldZips()
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- DeleteOldZips() Entered-----");
		try
		{
			File zipsDir = new File(context.getFilesDir().getAbsolutePath() + "/PTT_LOGS");
			File[] children = zipsDir.listFiles();

			for (int i = 0; i < children.length; i++)
			{
				File Child = children[i];
				String absChild = Child.getAbsolutePath();
				String childName = absChild.substring(absChild.lastIndexOf("/") + 1);

				if (childName.contains("SHARE") && childName.contains(".zip"))
				{
					Child.delete();
					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- DeleteOldZips() >> deleted file-----" + childName);
					break;
				}
			}
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- DeleteOldZips() Exit-----");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- DeleteOldZips() >> Error! " + e.getMessage());
		}
	}

	/**
	 * Deletes every regular file in the files directory whose name contains "AL_" and ".zip". The
	 * contact-service deletion at the end runs even when the local scan failed.
	 */
	public final void deletePrivateZips()
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- DeletePrivateZips() Entered-----");
		try
		{
			File privateDir = new File(context.getFilesDir().getAbsolutePath());

			File[] children = privateDir.listFiles();

			for (File child : children)
			{
				if (child.isFile())
				{
					String childName = child.getName();
					if (childName.contains("AL_") && childName.contains(".zip"))
					{
						child.delete();
						LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- DeletePrivateZips() >> deleted file-----" + childName);
					}
				}
			}

		}
		catch (Exception e)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", e.toString());
		}
		UIController.getInstance().getContactService().deleteZipFiles();
	}

	/**
	 * Keeps only files whose names end with one of the five suffixes in the condition; every other
	 * regular file in the files directory is deleted. For clients with isCbClient, files in each
	 * subdirectory and one level below are deleted, but the directories themselves remain.
	 */
	public void deleteFiles()
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------deleteFiles() start------");
		try
		{
			for (File file : new File(context.getFilesDir().getAbsolutePath()).listFiles())
			{
				String absolutePath = file.getAbsolutePath();
				if (file.isFile())
				{
					String name = file.getName();
					LogHelper.logFormatted("deleteAllFiles: ", file.getName());
					if (!name.endsWith("logfile_metadata_Info.db") && !name.endsWith(".zip") && !name.endsWith(".txt")
						&& !name.endsWith(".aes") && !name.endsWith("fenmezoMasterP2T.db"))
					{
						file.delete();
					}
				}
				else if (file.isDirectory())
				{
					if (FeatureFlags3.isCbClient)
					{
						File[] childrenInner = new File(absolutePath).listFiles();
						LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-----checkFiles(): childrenInner size " + childrenInner.length);
						for (int i = 0; i < childrenInner.length; i++)
						{
							File child_inner = childrenInner[i];
							if (child_inner.isFile())
							{
								child_inner.delete();
							}
							else if (child_inner.isDirectory())
							{
								// If a nested directory cannot be listed, the null array throws
								// and the catch ends the whole deletion.
								for (File nestedFile : child_inner.listFiles())
								{
									nestedFile.delete();
								}
							}
						}
					}
				}
			}
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------deleteFiles() end------");
		}
		catch (Exception e)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", e.toString());
		}
	}

	/**
	 * GlobalSettingsAgent is updated first, so the in-memory restriction changes even if writing
	 * the XML fails. The method then parses the custom XML in the files directory, replaces the
	 * text of the first ims-restriction element and writes the document back over the same file.
	 * If that element is missing, item(0) returns null, setTextContent throws, and the file is
	 * left unchanged.
	 */
	public void editCustomFile(int changedGAC_Id)
	{

		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-------editCustomFile():kn_up_custom_fenmezo-----value from UI" + changedGAC_Id);

		try
		{

			GlobalSettingsAgent.getInstance().setImsRestrictionValue(changedGAC_Id);
			String YoctaFileName = context.getFilesDir().getAbsolutePath();
			File UpdatedXMLFile = new File(YoctaFileName + "/" + "kn_up_custom_fenmezo.xml");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = null;

			doc = builder.parse(UpdatedXMLFile);

			Node ims_restriction = doc.getElementsByTagName("ims-restriction").item(0);
			ims_restriction.setTextContent("" + changedGAC_Id);
			// write the content into xml file
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty("indent", "yes");
			Result output = new StreamResult(UpdatedXMLFile);
			Source input = new DOMSource(doc);
			transformer.transform(input, output);
		}
		catch (Exception e)
		{

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "-------editCustomFile():kn_up_custom_fenmezo-----", e);
			e.printStackTrace();
		}

	}

	/**
	 * The string is stored as given, with commit. Nothing happens when context is null.
	 */
	public void setSecretCode(String value)
	{
		if (context != null)
		{
			try
			{

				SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(SecretCode, value);
				boolean success = editor.commit();
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setSecretCode : -------- value set ---------- Comment is " + success);
			}
			catch (Exception e)
			{

				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---- setSecretCode Failed -----");
				e.printStackTrace();
			}
		}


	}

	/**
	 * Changes only the in-memory flag. Nothing is stored.
	 */
	public void setLoggerFlag(boolean shouldEnable)
	{
		GlobalSettingsAgent.IS_LOGGER_ENABLED = shouldEnable;
	}

	/**
	 * Stores the flag first. The two in-memory logger flags are set outside the try, so they
	 * change even when the write fails.
	 */
	public void setLoggerEnabled(boolean shouldEnable)
	{

		try
		{
			String isSetSuccess = "false";

			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			SharedPreferences.Editor editor = settings.edit();

			editor.putBoolean(LOGGER_ENABLED, shouldEnable);
			isSetSuccess = editor.commit() ? "true" : "false";
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ setLoggerEnabled(): set isEnabled = " + shouldEnable + "; Is shared pref commit success? " + isSetSuccess + "--------");
		}
		catch (Exception e)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------------ setLoggerEnabled(): Commit failed!-----");
		}


		GlobalSettingsAgent.IS_LOGGER_ENABLED = shouldEnable;
		GlobalSettingsAgent.IS_FILE_LOGGING_ENABLED = shouldEnable;

		// Runs only on the first enable, before the logger is ready. It initializes the logger
		// with the agent session path and writes a feature summary as the first entries of the new
		// session.
		if (shouldEnable && !LogHelper.isReady() && context != null)
		{

			LogHelper.init3(DroidApiManager.getInstance().getAgentSession(), context);
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---------------------------- New Log Session ------------------------");

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "---------------------------- AppEngOptionMgr init logs ------------------------");
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr",
				"----- Feature enabled details:\nbleSupported:true\nbtAccessorySupported:true\ncrossCarrierSupported:true\ndrxChangeSupported:false\nforceDataSupported:"
				+ FeatureFlags3.forceDataSupported
				+ "\nipV6Supported:true\nmobileApiSupported:true\npagerModeSupported:false\npdrTestClientSupported:false\nsmsOnlyActivationSupported:false\nuiStatsSupportedphase1:true\nuiStatsSupportedphase2:true\nvibrateCallSupported:true\nwifiIpV6Supported:true\nwiredAccessorySupported:true\nfipsSupported:true\nPocAppStateToCDE:true\nsecurityFeatureSupported:true\nlauncherConfigSupported:false\nimmediateReconnectSupported:true\nisCBClient:"
				+ FeatureFlags3.isCbClient + "\nsfBitSupported:true\nPMODealSupported: false\ncallPrioritySupported: " + FeatureFlags3.callPrioritySupported
				+ "\npttKeyUserAssignSupported: " + FeatureFlags3.pttKeyUserAssignSupported + "\naudioProfileSupported: " + FeatureFlags3.audioProfileSupported
				+ "\naccessoryCompatibilitySupported: " + FeatureFlags3.accessoryCompatibilitySupported + "\njavaTimersSupported: " + FeatureFlags3.javaTimersSupported
				+ "\nsubLCDSupported: " + FeatureFlags3.subLcdSupported
				+ "\ncellularIpv4Supported: true\npttKeyAssignmentSupported: false\nisWifiOnlyActivationSupported: false\nisPOCAccountSyncEnabled"
				+ FeatureFlags2.getInstance().pocAccountSyncEnabled + "\nisBackgroundModeSupportedtrue\ncallPermissiontrue\nisSimpleUI" + FeatureFlags3.isSimpleUi
				+ "\nisFetchConfigInfotrue\nlMRSubscriberIndentification:true\nisAppRestartFeatureSupported:true\ncblFipsSupported:"
				+ FeatureFlags3.cblFipsSupported + "\nRESTbasedCGP:false\nRESTbasedPTX:" + FeatureFlags3.restBasedPtx
				+ "\nisMovetoBackDelaySupported:\ntrue\nclientCertChange:\nfalse\nclientConfigChange:false\nisPLTPlayToneEnabled:true\nisTabletCCFeatureEnabled:true\nisIDENSwGwSupported:false\ntonePlayMode:true\noneTouchPttKeyAction:"
				+ FeatureFlags3.oneTouchPttKeyAction + "\nandroid_N_Supported:true\ndeeplinkingPhase2:false\nnonTouchSpeedDial:" + FeatureFlags3.nonTouchSpeedDial
				+ "\nisCODP3FeatureEnabledPhase3:true\nisCODFeatureEnabled:true\ndownloadMgrSupported:false\nvolumeSliderSupported:"
				+ FeatureFlags3.volumeSliderSupported + "\nptxSupported:" + FeatureFlags3.ptxSupported
				+ "\nisEulaUpdateSupported:true\nisConvergedClient:trueinstaDrxSupported:true\nInCallTones:" + FeatureFlags3.inCallTones
				+ "\nNetworkTones:true\n\nNativeDialerSpeedDialEnabled:" + FeatureFlags3.nativeDialerSpeedDialEnabled
				+ "\nenhanceLoudness:true\nipV4FilterSupported:false\nipV4FallbackSupported:false\nisCBSRoamingSupported:false\nisCBSAPNSupported:"
				+ FeatureFlags3.cbsApnSupported + "\nlanguageSupport:" + FeatureFlags3.languageSupport + "\nisPTXOverInet: false\nisStealthModeEnabled :" + FeatureFlags3.stealthModeEnabled
				+ "\nscanTalkBackSupport:true\nisUADFeatureEnabled" + FeatureFlags3.uadFeatureEnabled + "\nemrCallnAlertsSupported:" + FeatureFlags3.emrCallAndAlertsSupported
				+ "\nisStatusMessageEnabled:" + FeatureFlags3.statusMessageEnabled + "\nisPTXSIPPushMessageSupported:" + FeatureFlags3.ptxSipPushMessageSupported
				+ "\nisActivationViaCode:" + FeatureFlags3.activationViaCode + "\nisPortingViaLCMS:" + FeatureFlags3.portingViaLcms
				+ "\nplayIncallToneUsingSoundPool:" + FeatureFlags3.playInCallToneUsingSoundPool + "\nisNativeDialerSpeedDialEnabled:" + FeatureFlags3.nativeDialerSpeedDialEnabled
				+ "\njavaTimersSupported :" + FeatureFlags3.javaTimersSupported
				+ "isEnhancedStatusMessageSupportedtrueisLocReportingSupported :true\nisFileTypeValidationSupported:true\nisHookSignallingSupported: "
				+ FeatureFlags3.hookSignallingSupported + "\nisFullDuplexSupported: " + FeatureFlags3.fullDuplexSupported
				+ "\nisCopyZipSupported: false\nisMcPttBannerSupported: false\nisQuickCallSupported:" + FeatureFlags3.quickCallSupported);

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "--------------- Build Version UI--- " + context.getString(AppResources.app_platform_version_tag));

		}

		// UIController is told in every case, whether enabling or disabling.
		UIController.getInstance().setLogToFile(shouldEnable);


	}

	public JSONArray getSessionInfo()
	{
		return SessionHolder.getInstance().toJsonArray();
	}

	/**
	 * The default is the current in-memory flag, so the stored and in-memory values agree until
	 * the first write.
	 */
	public boolean isLoggerEnabled()
	{
		if (context == null)
		{
			context = DroidApiManager.getAppContext();
		}

		return PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME).getBoolean(LOGGER_ENABLED, GlobalSettingsAgent.IS_LOGGER_ENABLED);
	}

	public boolean isPrintLogToConsoleEnabled()
	{
		if (context == null)
		{
			context = DroidApiManager.getAppContext();
		}

		return PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME).getBoolean(CONSOLE_ENABLED, GlobalSettingsAgent.IS_PRINT_LOG_TO_CONSOLE_ENABLED);
	}

	public boolean isLauncherApkEnabled()
	{
		if (context == null)
		{
			context = DroidApiManager.getAppContext();
		}

		return PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME).getBoolean(EnablePTTPhoneCallScreen, false);
	}

	/**
	 * apply writes asynchronously. For isCbClient clients whose CB actions are not blocked, action
	 * 4 is then sent to the CB lite interface obtained from ServiceRegistry.
	 */
	public void setLauncherApkEnabled(boolean isEnabled)
	{
		if (context == null)
		{
			context = DroidApiManager.getAppContext();
		}
		SharedPreferences.Editor editor = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME).edit();
		editor.putBoolean(EnablePTTPhoneCallScreen, isEnabled);
		editor.apply();
		if (FeatureFlags3.isCbClient && !GlobalSettingsAgent.getInstance().isCbActionBlocked())
		{
			((CbLiteInterface) ServiceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE)).takeActionInCbManager(4);
		}
	}

	/**
	 * Does nothing when the CB lite interface is not registered.
	 */
	public static void fetchCbLiteStatus()
	{
		CbLiteInterface cbLite = (CbLiteInterface) ServiceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
		if (cbLite != null)
		{
			cbLite.getAllPTTConflictDocs();
			cbLite.getAllReplicationStatus();
		}
	}

	/**
	 * There are no null checks: a null context throws to the caller before the global flag or
	 * UIController is changed.
	 */
	public void setPrintLogToConsoleEnabled(boolean shouldEnable)
	{
		boolean isSetSuccess;

		SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean(CONSOLE_ENABLED, shouldEnable);
		isSetSuccess = editor.commit();
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ setPrintLogToConsoleEnabled(): set isEnabled = " + shouldEnable + "; Is shared pref commit success? " + isSetSuccess + "--------");

		GlobalSettingsAgent.IS_PRINT_LOG_TO_CONSOLE_ENABLED = shouldEnable;
		UIController.getInstance().setConsoleLogging(shouldEnable);

	}

	/**
	 * Defaults to false when the key was never written.
	 */
	public boolean isWebContentDebugEnabled()
	{
		if (context == null)
		{
			context = DroidApiManager.getAppContext();
		}
		SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);

		return prefs.getBoolean(WEB_CONTENT_DEBUG, false);
	}

	/**
	 * AppManager gets the new value even when commit fails.
	 */
	public void setWebContentDebugEnabled(boolean shouldEnable)
	{
		boolean isSetSuccess;
		SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean(WEB_CONTENT_DEBUG, shouldEnable);
		isSetSuccess = editor.commit();
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ setWebContentDebugEnabled(): set isEnabled = " + shouldEnable + "; Is shared pref commit success? " + isSetSuccess + "--------");

		AppManager.getInstance().setWebDebugEnabled(shouldEnable);
	}

	/**
	 * Exactly one of the two contact-service calls runs, so the receiver gets an answer even when
	 * there are no entries.
	 */
	public void sendLogs()
	{
		JSONArray log = GlobalSettingsAgent.getInstance().getPendingLogEntries();

		if (log.length() > 0)
		{
			UIController.getInstance().getContactService().pushLogs(log);
			return;
		}
		UIController.getInstance().getContactService().pushEmptyLogs();

	}


	/**
	 * The level is always stored. The in-memory flags and the native notification change only
	 * while console logging is on. Level 1 turns on all five flags, and levels 2 to 5 turn on only
	 * their own; for example, 4 leaves only the warn flag true. Values outside 1 to 5 are stored
	 * and change nothing else.
	 */
	public void setLogLevel(int logLevel)
	{

		try
		{

			String isSetSuccess = "false";

			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			SharedPreferences.Editor editor = settings.edit();

			editor.putInt(LOG_LEVEL, logLevel);

			isSetSuccess = editor.commit() ? "true" : "false";

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ logLevels(): Set type = " + logLevel + "; Is shared pref commit success? " + isSetSuccess + "--------");

		}
		catch (Exception e)
		{

			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------ logLevels()-----", e);
		}

		if (!GlobalSettingsAgent.IS_PRINT_LOG_TO_CONSOLE_ENABLED)
		{
			return;
		}

		if (logLevel == 1)
		{
			LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "------ logLevels(): Log level = LOG_LEVEL_VERBOSE -------------");

			GlobalSettingsAgent.IS_VERBOSE_LOG_ENABLED = true;
			GlobalSettingsAgent.IS_INFO_LOG_ENABLED = true;
			GlobalSettingsAgent.IS_DEBUG_LOG_ENABLED = true;
			GlobalSettingsAgent.IS_WARN_LOG_ENABLED = true;
			GlobalSettingsAgent.IS_ERROR_LOG_ENABLED = true;
			JNIBridge.receivedEvent(30, LogLevel.LOG_LEVEL_VERBOSE.getValue());
			GlobalSettingsAgent.CURRENT_LOG_LEVEL = 1;

		}
		else if (logLevel == 2)
		{
			LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "------ logLevels(): Log level = LOG_LEVEL_INFO -------------");
			GlobalSettingsAgent.IS_VERBOSE_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_INFO_LOG_ENABLED = true;
			GlobalSettingsAgent.IS_DEBUG_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_WARN_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_ERROR_LOG_ENABLED = false;
			JNIBridge.receivedEvent(30, LogLevel.LOG_LEVEL_INFO.getValue());

			GlobalSettingsAgent.CURRENT_LOG_LEVEL = 2;

		}
		else if (logLevel == 3)
		{
			LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "------ logLevels(): Log level = LOG_LEVEL_DEBUG -------------");

			GlobalSettingsAgent.IS_VERBOSE_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_INFO_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_DEBUG_LOG_ENABLED = true;
			GlobalSettingsAgent.IS_WARN_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_ERROR_LOG_ENABLED = false;
			JNIBridge.receivedEvent(30, LogLevel.LOG_LEVEL_DEBUG.getValue());

			GlobalSettingsAgent.CURRENT_LOG_LEVEL = 3;

		}
		else if (logLevel == 4)
		{
			LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "------ logLevels(): Log level = LOG_LEVEL_WARN -------------");
			GlobalSettingsAgent.IS_VERBOSE_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_INFO_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_DEBUG_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_WARN_LOG_ENABLED = true;
			GlobalSettingsAgent.IS_ERROR_LOG_ENABLED = false;
			JNIBridge.receivedEvent(30, LogLevel.LOG_LEVEL_WARN.getValue());

			GlobalSettingsAgent.CURRENT_LOG_LEVEL = 4;

		}
		else if (logLevel == 5)
		{
			LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "------ logLevels(): Log level = LOG_LEVEL_ERROR -------------");
			GlobalSettingsAgent.IS_VERBOSE_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_INFO_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_DEBUG_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_WARN_LOG_ENABLED = false;
			GlobalSettingsAgent.IS_ERROR_LOG_ENABLED = true;
			JNIBridge.receivedEvent(30, LogLevel.LOG_LEVEL_ERROR.getValue());

			GlobalSettingsAgent.CURRENT_LOG_LEVEL = 5;
			System.out.println("Error Level Selected");

		}
	}

	/**
	 * Stores the flag. Only after a successful commit does it start a thread that signals the
	 * accessory layer, and only when CallStatus reports call state 2.
	 */
	public void setCstdToolSupportPreference(final boolean isEnable)
	{

		try
		{
			if (context == null)
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- setCstdToolSupportPreference() >> Warning! Context is Null -----");
				return;
			}
			SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(CSTD_TOOL_ENABLED, isEnable);
			boolean isSuccess = editor.commit();

			if (isSuccess)
			{

				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- setCstdToolSupportPreference() >> CSTD pref successfully added. Value = " + isEnable + "-----");

				new Thread(() ->
				{
					Thread.currentThread().setName("setCstdToolSupportPreference Thread");
					if (CallStatus.getInstance().getCallState() == 2)
					{
						BluetoothAdapter mBluetoothAdapter = BluetoothHeadsetHandler.getInstance(context).getBluetoothAdapter();
						if (mBluetoothAdapter == null)
						{
							LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- onReceiveBtEvent() >> Bluetooth adapter instance in NULL ----");

							return;
						}
						// Each branch sends event value 0, waits 500 ms, then sends 1. Enabling
						// requires the Bluetooth adapter to be on, and disabling requires a
						// connected headset. In any other state nothing is sent.
						if (isEnable)
						{
							if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
							{

								KapAccessoryApiManager.getInstance().onReceiveBtEvent(2, "", 0);

								try
								{
									Thread.sleep(500);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
								KapAccessoryApiManager.getInstance().onReceiveBtEvent(2, "", 1);
							}
						}
						else
						{
							if (DroidApiManager.getInstance().getBluetoothHeadsetState() == BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
							{

								KapAccessoryApiManager.getInstance().onReceiveBtEvent(2, "", 0);

								try
								{
									Thread.sleep(500);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
								KapAccessoryApiManager.getInstance().onReceiveBtEvent(2, "", 1);

							}
						}
					}
				}).start();
			}
			else
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- setCstdToolSupportPreference() >> CSTD pref commit failed!-----");
			}
		}
		catch (Exception e)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "" + e.getMessage());
			e.printStackTrace();

		}
	}

	/**
	 * Returns false when context is null or the read fails.
	 */
	public boolean isCSTDToolSupportEnabled()
	{
		try
		{
			if (context == null)
			{
				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- isCSTDToolSupportEnabled() >> Warning! Context is Null -----");
				return false;
			}
			SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			boolean isEnable = prefs.getBoolean(CSTD_TOOL_ENABLED, false);
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- isCSTDToolSupportEnabled() >> Is Enabled = " + isEnable + " -----");
			return isEnable;
		}
		catch (Exception e)
		{
			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "" + e.getMessage());
			e.printStackTrace();

		}

		return false;
	}

	/**
	 * Runs on its own thread and returns at once. Enabling only stores the flag. Disabling clears
	 * the roaming MCC and MNC, sets them from DroidApiManager values and sends native code the
	 * same four-field, semicolon-separated event that setMccMnc sends.
	 */
	public void setRoamingEnabled(final boolean isEnable)
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------------ setRaomingEnabled() --------");

		new Thread(() ->
		{
			Thread.currentThread().setName("setRoamingEnabled Thread");
			if (context != null)
			{


				try
				{
					SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean(ROAMING_ENABLED, isEnable);
					boolean success = editor.commit();

					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------------ setRaomingEnabled(): -------- set Is enabled = " + isEnable + "  Is commit success? " + success);
					if (!isEnable)
					{

						GlobalSettingsAgent.getInstance().setRoamingMcc("");
						GlobalSettingsAgent.getInstance().setRoamingMnc("");

						GlobalSettingsAgent.getInstance().setRoamingMcc(DroidApiManager.getInstance().getAgentPath());
						GlobalSettingsAgent.getInstance().setRoamingMnc(DroidApiManager.getInstance().getAgentUuid());

						JNIBridge.receivedEventString(12, DroidApiManager.getInstance().getAgentPath() + ";" + DroidApiManager.getInstance().getAgentUuid() + ";" + DroidApiManager.getInstance().getAgentNonce() + ";" + DroidApiManager.getInstance().getAgentRealm(), "", -1L);

					}
				}
				catch (Exception e)
				{
					LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------------ setRaomingEnabled(): Exception while setting roaming enabled pref-----", e);
				}
			}
		}).start();
	}

	/**
	 * The values are stored with apply. They are copied to RoamingStore and GlobalSettingsAgent
	 * only when roaming sync is enabled, but the native event is always sent as
	 * "mcc;mnc;lac;cellId". A null context throws inside the thread, and nothing is stored or
	 * sent.
	 */
	public void setMccMnc(final String mcc, final String mnc, final String lac, final String cellId)
	{

		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- setMccMnc() >> Setting roaming preferences -----");

		new Thread(() ->
		{
			Thread.currentThread().setName("setMccMnc Thread");

			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(MCC, mcc)
					.putString(MNC, mnc)
					.putString(LAC, lac)
					.putString(CELLID, cellId)
					.apply();

			if (GlobalSettingsAgent.getInstance().isRoamingSyncEnabled())
			{
				RoamingStore.getInstance().setMcc(mcc);
				RoamingStore.getInstance().setMnc(mnc);
				GlobalSettingsAgent.getInstance().setRoamingMcc(mcc);
				GlobalSettingsAgent.getInstance().setRoamingMnc(mnc);
			}

			JNIBridge.receivedEventString(12, mcc + ";" + mnc + ";" + lac + ";" + cellId, "", -1L);

			LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- setMccMnc() >> Roaming prefs set as MCC = " + mcc + ", MNC = " + mnc + " -----");

		}).start();
	}


	/**
	 * Writes all five values with one apply. The presence manager's partial wake lock is released
	 * at the end of the thread, after the write has been queued.
	 */
	public void setCrossCarrierInfo(final String homeMcc, final String homeMnc, final String homeSid, final String homeNid, final String deviceType)
	{

		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- setCrossCarrierInfo() >> Setting cross carrier info preferences -----");
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				Thread.currentThread().setName("setCrossCarrierInfo Thread");
				SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(CROSS_CARRIER_MCC, homeMcc).putString(CROSS_CARRIER_MNC, homeMnc)
						.putString(CROSS_CARRIER_SID, homeSid).putString(CROSS_CARRIER_NID, homeNid)
						.putString(DEVICE_TYPE, deviceType).apply();

				LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- setCrossCarrierInfo() >> Cross Carrier info set as MCC = " + homeMcc + ", MNC = " + homeMnc + ", SID = " + homeSid + ", NID = " + homeNid + ", DeviceType = " + deviceType + " -----");

				UIController.getInstance().getPresenceManager().releasePartialWakeLock();

			}
		}).start();
	}


	/**
	 * Returns false when the key is missing or the read fails.
	 */
	public boolean isCrossCarrierSettingsEnabled()
	{
		boolean fakeCrossCarrierSettings = false;
		try
		{
			LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "------------- isCrossCarrierSettingsEnabled() -------------");
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			fakeCrossCarrierSettings = settings.getBoolean(CROSS_CARRIER_ENABLED, false);
		}
		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "-----------isFakeCrossCarrierSettingsEnabled(): Error in reading shared preference", e);
		}
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "--------- isFakeCrossCarrierSettingsEnabled : " + fakeCrossCarrierSettings);
		return fakeCrossCarrierSettings;
	}


	/**
	 * Runs on its own thread and returns before the write. Nothing is stored when context is null.
	 */
	public void setCrossCarrierSettingsEnabled(final boolean isEnable)
	{
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------------ setCrossCarrierSettingsEnabled() --------");

		new Thread(() ->
		{
			Thread.currentThread().setName("setCrossCarrierSetttingsEnabled Thread");
			if (context != null)
			{

				try
				{
					SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean(CROSS_CARRIER_ENABLED, isEnable);
					boolean success = editor.commit();

					LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------------ setCrossCarrierSettingsEnabled(): -------- set Is enabled = " + isEnable + "  Is commit success? " + success);
				}
				catch (Exception e)
				{
					LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "------------ setCrossCarrierSettingsEnabled(): Exception while setting cross carrier settings enabled pref-----", e);
				}
			}
		}).start();

	}

	/**
	 * @Description: isFakeRoamingSettingsEnabled() --> To get the
	 * isFakeRoamingSettingsEnabled info as boolean value (true/false)
	 */
	public synchronized boolean isFakeRoamingSettingsEnabled()
	{
		// Synchronized on the instance, like isFakeLteEnabled, so calls to these two methods never
		// overlap.
		boolean isFakeRoaming = false;
		try
		{
			LogHelper.logWarn("com.fenmezo.ui.util.AppEngOptionMgr", "------------- isFakeRoamingSettingsEnabled() -------------");
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			isFakeRoaming = settings.getBoolean(ROAMING_ENABLED, false);
		}


		catch (Exception e)
		{
			LogHelper.logError("com.fenmezo.ui.util.AppEngOptionMgr", "-----------FakeRoamingSettingsEnabled(): Error in reading shared preference", e);
		}
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------------- isFakeRoamingSettingsEnabled() -------------" + isFakeRoaming);
		return isFakeRoaming;
	}


	/**
	 * @Description: Reads the FakeLTE flag for logging; fake LTE is always
	 * reported as disabled.
	 */
	public synchronized boolean isFakeLteEnabled()
	{
		boolean isFakeLTEEnabled = false;
		try
		{
			SharedPreferences settings = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
			isFakeLTEEnabled = settings.getBoolean(FAKE_LTE_ENABLED, false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "----- isFakeLteEnabled() -----" + isFakeLTEEnabled);
		return false;
	}


	/**
	 * Reading the flag also pushes it into GlobalSettingsAgent, so every call refreshes that copy
	 * from the preferences file.
	 */
	public boolean isVideoStatsEnabled()
	{
		if (context == null)
		{
			context = DroidApiManager.getAppContext();
		}
		SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
		boolean videoDebugInfo = prefs.getBoolean(VIDEO_DEBUG_INFO, false);
		GlobalSettingsAgent.getInstance().setVideoDebugInfo(videoDebugInfo);
		return videoDebugInfo;
	}

	/**
	 * Only a successful commit passes the value on to GlobalSettingsAgent and VideoCallHandler. If
	 * commit fails, the stored and live states both keep their old value.
	 */
	public void setVideoStatsEnabled(boolean shouldEnable)
	{
		boolean isSetSuccess;
		SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_" + PREFS_NAME);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(VIDEO_DEBUG_INFO, shouldEnable);
		isSetSuccess = editor.commit();

		if (isSetSuccess)
		{
			GlobalSettingsAgent.getInstance().setVideoDebugInfo(shouldEnable);

			VideoCallHandler.getInstance().setVideoStatsEnabled(shouldEnable);
		}
		LogHelper.logFormatted("com.fenmezo.ui.util.AppEngOptionMgr", "------ setVideoStatsEnabled(): set isEnabled = " + shouldEnable + "; Is shared pref commit success? " + isSetSuccess + "--------");

	}
}
