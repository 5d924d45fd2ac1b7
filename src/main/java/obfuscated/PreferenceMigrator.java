/*
 * Merges many named SharedPreferences files into one preferences file named after the package with
 * the suffix "_encrypted_pref", then deletes the other preference XML files. migrateAllPreferences
 * opens each source in turn and passes it to copyPreferences, which writes into one shared editor.
 * copyPreferences chooses the typed put call by finding the key in the static key arrays. After
 * every source is copied, deleteStalePreferences removes each file in shared_prefs except the
 * target and two fixed names. sha256Hex is a separate helper that hex-encodes a SHA-256 digest.
 */
package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class PreferenceMigrator {


	/**
	 * Keys whose values are copied with putString. Some keys appear more than once; this changes
	 * nothing because lookups only test membership. The string list is checked first, so a key
	 * that also appears in another array is still copied as a string.
	 */
	public static String[] stringKeys={"imsi", "tgsc.mode.state",
			"last_latitude", "last_latitude_degrees",
			"last_longitude" , "last_longitude_degrees",
			"SHUTDOWN_CODE",
			"EULA_VERSION",
			"mcc", "mnc",
			"lac", "cell_id",
			"autoLogPublish",
			"home.mcc", "home.mnc",
			"home.sid", "home.nid",
			"device_Type",
			"root.detect.macro", "screenshot.not.allowed.macro",
			"secretCode",
			"newDomainValue",
			"com.fenmezo.encrypted.db.key",
			"active_client",
			"last_latitude", "last_latitude_degrees",
			"last_longitude", "last_longitude_degrees",
			"com.fenmezo.ui.autolog.publisher.email.address",
			"com.fenmezo.ui.autolog.publisher.email.password",
			"autoLogPublish",
			"autoLogPublish",
			"mcc", "mnc",
			"lac", "cell_id",
			"home.mcc", "home.mnc",
			"home.sid", "home.nid",
			"device_Type",
			"root.detect.macro", "screenshot.not.allowed.macro",
			"secretCode",
			"userprofile",
			"ipv4startrange",
			"com.fenmezo.activefs",
			"subsciber.type","msisdn",
			"com.fenmezo.sso.idmType",
			"com.fenmezo.sso.authStatus",
			"com.fenmezo.sso.lastConfigHashVal",
			"generic_settings","fingerprintdetails",
			"alertrepeat","scanModeSelectedGroupId",
			"contactssorting",
			"historyssorting",
			"privacymode","privacymode",
			DefaultSettings.STRING_PREFERENCE_KEY,
			"alertrepeat",
			"ipa_toneplay_mode","emrg_alert_toneplay_mode","mca_toneplay_mode",
			"networkTones","networkTones","networkTonesTimer",
			"contactssorting","historyssorting","historyssorting","historyssorting",
			"str_alert_tone_sel_key","selectedRingPath","selectedRingPathMsg","str_msg_tone_sel_key","str_geofence_tone_sel_key",
			"ptt_key_db_id_1","ptt_key_db_id_2","ptt_key_db_id_3",
			"ptt_key_db_id_4","ptt_key_db_id_5",
			"ptt_key_db_id_6","quick_key_db_id",
			"call_priority","call_priority","ptt_key_user_assign","call_audio_band",
			"call_audio_channel","audio_profile","accessory_compatibility",
			"setSearchBy",
			"statusMessageRecipient",
			"statusMessagePreference",
			"channelAnnouncement_mode",
			"channelAnnouncement_mode",
			"mca_toneplay_mode",
			"quick_key_db_id",
			"channelAnnouncement_mode",
			"channelAnnouncement_mode",
			"setSearchBy",
			"statusMessageRecipient",
			"statusMessagePreference",
			"selectedRingPathMsg",
			"selectedRingPath",
			"str_alert_tone_sel_key",
			"str_msg_tone_sel_key",
			"str_geofence_tone_sel_key",
			"emergencyalertteluri",
			"emergencyalertteluri",
			"emergencyalertteluri",
			"accessory_compatibility",
			"call_priority",
			"ptt_key_user_assign",
			"audio_profile",
			"webview_version",
			"ipa_toneplay_mode",
			"mca_toneplay_mode",
			"bwc_selection",
			"com.fenmezo.bwc.DEVICE_ADDRESS",
			"com.fenmezo.bwc.HOTSPOT_BSSID",
			"set_Current_Language",
			"defaultSpeedDial",
			"networkTones",
			"networkTonesTimer",
			"call_audio_band",
			"call_audio_channel",
			"channelAnnouncement_mode",
			"discrete_mdn",
			"rememberLastCallData",
			"quick_key_db_id",
			"logger_path",
			"emrg_alert_toneplay_mode",
			"selectedChannelId",
			"selectedZoneId",
			"loanworker_config",
			"PERSON_DOWN_CONFIG"
	};

	/**
	 * Keys copied as int. A stored String is parsed into an int first.
	 */
	public static String[] intKeys={"ntpdiff","ptt_calls_notification_channel","count","bg_volume_level",
			"app_speaker_volume","app_earpeice_volume","battery_status",
			"application.version.number", "PT", "log.level",
			"audio.mode ", "audio.source", "audio.stream","engMapType",
			"application.client.type", "ims.restriction.enabled","wifi.activation.allowed","sdCapacity",
			"user.optIn", "logintype",
			"audiointeractionmode", "count",
			"audioEnhanceMode",  "smAlertMode",  "smDisplayType",
			"audiointeractionmode", "smAlertMode",
			"smDisplayType",  "client.upgrade.status",  "audioEnhanceMode",
			"smAlertMode",  "smDisplayType", "activeUser",
			"ictVolumeLevel", "acra.lastVersionNr"
	};

	/**
	 * Keys copied as float. A stored String is parsed into a float first.
	 */
	public static String[] floatKeys={"application.version.name","last_accuracy"};

	/**
	 * Keys copied as boolean. A stored String is parsed into a boolean first.
	 */
	public static String[] booleanKeys={"isLocationPermissionDenied", "isLocationPermissionDenied",
			"logger.enable" ,"console.enable" ,"LAUNCHED",
			"AppLaunchUsingLauncherApk" ,
			"speakerstate" ,
			"extraspeakerstate","IS_CUSTOM_FILE_ENCRYPTED" ,"app_init",
			"android.bluetooth.headset.extra.STATE","bluetoothA2DPkey","MANUAL_LOGOUT" ,
			"MANUAL_LOGIN" ,"client_deactivated","client.upgrade.dialog.value","fakelte",
			"EnableDisableLauncherApk" ,"fake.roaming",
			"audio.debug","cstd.tool.preference",
			"fake.crosscarrier","web.content.debug","video.debug.info",
			"profiledonotshow","com.fenmezo.couch.db.key", "com.fenmezo.use.asym.key",
			"com.fenmezo.use.asym.key.status", "com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", "com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_DEAVTIVATED"
			,"usewifikey","tutorial.launched","ISAVATARDESIGNCHANGED",
			"OCACTIVATED", "CFSSTATEFLAG", "drxfs_on_fwupgrade",
			"isPrivateUserLogin", "isNetworkRequestRequired", "mcpttuserbit", "is_generic_settings_changed",
			"isLocationDialogShown", "mlockerenable", "bluetoothcontrolkey",
			"vibrate",
			"audiblealert",
			"messageAudioAlertEnabled","geoFenceAudioAlertEnabled",
			"notifmissedcall",
			"groupicon",
			"groupcolor",
			"autostart","autodownload","autoanswervideo",
			"unconfirmedVideoPull",
			"isVolKeyAsPttKeyEnable","notificationipa",
			"incoming","grantAcquired","free",
			"release","errorbusy","isHideOfflineContact",
			"call_reconnect_tone","lock_screen_state","batterysaver",
			"isVibrateCall",
			"quickCntToggleEnabled",
			"camerasupported",
			"ble_disconnect_play_state",
			"scantalkbackMode","usewifikey",
			"screenlockenabled",
			"keyistgsenabled",
			"xcap.activation.status",
			"screenlockenabled",
			"backgroundCallMode","toneplayenabled","bgcdialogenabled",
			"vmfsupportenabled", "vmfTonePlay", "isExplicitLink",
			"is_rotary_knobData_sent", "rememberLastCallEnable",
			"isShiftManagerLoggedOut", "cfgdatastate", "certdatastate",
			"PERSON_DOWN_MODE", "loanworker_mode"
	};

	/**
	 * Keys copied as long. A stored String is parsed into a long first.
	 */
	public static  String[] longKeys={"last_latlng_time","updatedtime","geolocationinterval",
			"keyisactivefs1enabled"};

	/**
	 * Hashes the UTF-8 bytes of the input with SHA-256 and returns 64 lowercase hex characters,
	 * two for each of the 32 digest bytes.
	 */
	public static String sha256Hex(String toHash) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.reset();
		byte[] buffer = toHash.getBytes("UTF-8");
		md.update(buffer);
		byte[] digest = md.digest();

		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			// Masking with 0xFF makes a signed byte unsigned before conversion. For example, -1
			// becomes 255 and then "ff", and 10 becomes "a", which the next step pads to "0a".
			String h = Integer.toHexString(0xFF & digest[i]);
			if (h.length() == 1) {
				hexString.append('0');
			}
			hexString.append(h);
		}
		String hashed_txt=hexString.toString();
		// The full hash is written to the log.
		LogHelper.logFormatted("SecurityUtil","Hashed String ="+hashed_txt);
		return hashed_txt;
	}

	/**
	 * Copies every entry of the source into the given editor and returns that same editor without
	 * applying it, so the caller must call apply or commit. Each type branch has its own empty
	 * catch. A value that cannot be cast or parsed is skipped quietly, and the loop moves on to
	 * the next key.
	 */
	public static SharedPreferences.Editor copyPreferences(SharedPreferences s_p, SharedPreferences.Editor d_p)
	{
		LogHelper.logFormatted("SecurityUtil","<------Entry Copy sharedpreference------>");
		int element_count=0;
		// The arrays are wrapped in lists so that contains can be used. Each lookup scans the
		// whole list.
		List<String> stringKeyList=new ArrayList<String>(Arrays.asList(stringKeys));
		List<String> intKeyList=new ArrayList<String>(Arrays.asList(intKeys));
		List<String> longKeyList=new ArrayList<String>(Arrays.asList(longKeys));
		List<String> floatKeyList=new ArrayList<String>(Arrays.asList(floatKeys));
		List<String> booleanKeyList=new ArrayList<String>(Arrays.asList(booleanKeys));
		try
		{
			// If anything outside the per-key catches throws, the outer catch ends the loop early.
			// Entries already put stay in the editor, and the editor is still returned.
			Map<String,?> keys = s_p.getAll();

			for(Map.Entry<String,?> entry : keys.entrySet()){
				Object value = entry.getValue();
				String key= entry.getKey();
				if(stringKeyList.contains(key))
				{
					try {
						// A non-String value makes the cast throw ClassCastException, which is
						// swallowed, so that key is not copied.
						d_p.putString(key, (String) value);
					}catch (Exception exp){

					}
				}
				else if(intKeyList.contains(key))
				{
					try {
						if (value instanceof String) {
							// A text value such as "12" becomes 12. Text such as "abc" throws
							// NumberFormatException, and the key is skipped.
							d_p.putInt(key, Integer.parseInt((String) value));
						} else {
							// Casting Object to int unboxes through Integer, so a stored Long or
							// Float throws and the key is skipped.
							d_p.putInt(key, (int) value);
						}
					}catch(Exception e){
						//Do nothing
					}
				}
				else if(longKeyList.contains(key))
				{
					try {
						if (value instanceof String) {
							d_p.putLong(key, Long.parseLong((String) value));
						} else {
							// The cast needs a boxed Long; a stored Integer throws
							// ClassCastException here and is dropped.
							d_p.putLong(key, (long) value);
						}
					}catch(Exception e){
						//Do nothing
					}
				}
				else if(floatKeyList.contains(key))
				{
					try {
						if (value instanceof String) {
							d_p.putFloat(key, Float.parseFloat((String) value));
						} else {
							// The cast needs a boxed Float; any other boxed type throws and the
							// key is skipped.
							d_p.putFloat(key, (float) value);
						}
					}catch(Exception e){
						//Do nothing
					}
				}
				else if(booleanKeyList.contains(key))
				{
					try {
						if (value instanceof String) {
							// Boolean.parseBoolean never throws. It gives true only for "true" in
							// any letter case, and false for every other string.
							d_p.putBoolean(key, Boolean.parseBoolean((String) value));
						} else {
							d_p.putBoolean(key, (boolean) value);
						}
					}catch(Exception exp){

					}
				}
				else
				{
					// Keys in none of the lists are copied only when the value is a String.
					// Numbers, booleans and string sets fail the cast and are dropped.
					try {
						d_p.putString(key, (String) value);
					}catch(Exception e){
						//Do nothing
					}
				}

				LogHelper.logFormatted("SecurityUtil","key being copied "+key);
				// The count includes every entry visited, even those whose put failed, so it can
				// be higher than the number of values written.
				element_count++;
			}
		}
		catch (Exception exp)
		{
			//Do nothing
		}
		LogHelper.logFormatted("SecurityUtil","<---------Exit Copy sharedpreference------>"+"total elements copied:"+element_count);
		return d_p;
	}

	/**
	 * Copies every listed source file into the target file and then deletes the other preference
	 * files. Because every source writes through one editor, a key found in several sources ends
	 * up with the value from the last source in list order.
	 */
	public static void migrateAllPreferences(Context context)
	{
		LogHelper.logFormatted("SecurityUtil","<------Copying all the previous Sharedpreference into new one----->");
		// Names listed twice are simply copied twice, and the second pass rewrites the same
		// values. A name with no file on disk yields an empty preferences object and adds nothing.
		String[] pref_list = {"MANUAL_LOGOUT","MANUAL_LOGIN","LAUNCHED",
				"SECRET","bluetoothcontrolkey","com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED",
				"imsi","IS_CUSTOM_FILE_ENCRYPTED","ISAVATARDESIGNCHANGED",
				"sd.shared.pref" , "drxfs_on_fwupgrade","SETTINGS","ISAVATARDESIGNCHANGED",
				"TUTORIAL","auto_start_on_power_on", "sdCapacity",
				"ipv4startrange","ipv4endrange",
				"TUTORIAL",
				"client.upgrade.data", "client.upgrade.data",context.getPackageName()+"_preferences",
				context.getPackageName()+"_preferences_new"
		};

		String new_encrypted_prf=context.getPackageName()+"_encrypted_pref";
		SharedPreferences.Editor new_editor=PrefsHelper.getPreferences(context,new_encrypted_prf).edit();

		for(String pref_name:pref_list)
		{
			SharedPreferences pref=null;
			// Only the "_preferences_new" file is opened through PrefsHelper.openPreferences; all
			// other names use the platform getSharedPreferences in private mode.
			if(pref_name.equalsIgnoreCase(context.getPackageName()+"_preferences_new"))
			{
				pref=PrefsHelper.openPreferences(context,pref_name,true);
			}
			else
			{
				pref=context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
			}
			copyPreferences(pref, new_editor);
			// apply is called after each source. It updates the in-memory state at once and writes
			// to disk asynchronously.
			new_editor.apply();
		}

		// Deletion runs only after all sources are copied. It keeps the target file plus the two
		// named files and deletes every other file in shared_prefs, including the sources just
		// read.
		deleteStalePreferences(context,new_encrypted_prf,"stub.app.shared.pref","com.google.android.gms.appid");

		// The remaining files in shared_prefs are listed only so that their count can be logged.
		File f = new File(context.getFilesDir().getParent()+"/shared_prefs/");
		String[] z = f.list();
		if(z!=null) {
			LogHelper.logFormatted("afterClearAllPref", "Child length" + z.length);
		}
		SharedPreferences  new_pref  = PrefsHelper.getPreferences(context, new_encrypted_prf) ;
		Map<String,?> keys = new_pref.getAll();
		for(Map.Entry<String,?> entry : keys.entrySet()){
			Object value = entry.getValue();
			String key= entry.getKey();
		}
	}

	/**
	 * Deletes every file in the app's shared_prefs directory whose name is not exactly, with case
	 * counting, one of the three given names plus ".xml". For example, with package "a.b",
	 * "a.b_encrypted_pref.xml" is kept and "a.b_preferences.xml" is deleted.
	 */
	public static void deleteStalePreferences(Context context,String enc_shared_prf_name,String stub_shared_prf_name,String gms_shared_prf_name)
	{
		try {
			// The shared_prefs directory is found as a sibling of the files directory, under the
			// same parent.
			File dir = new File(context.getFilesDir().getParent()+"/shared_prefs/");
			String[] children = dir.list();
			LogHelper.logFormatted("SecurityUtil","<------Clearing not required Sharedpreference----->");
			// If the directory is missing, list returns null and reading its length throws
			// NullPointerException, which the catch below logs.
			for (int i = 0; i < children.length; i++) {
				if(!(children[i].equals(enc_shared_prf_name+".xml"))&&
						!(children[i].equals(stub_shared_prf_name+".xml"))&&
						!(children[i].equals(gms_shared_prf_name+".xml")))
				{
					// The boolean returned by delete is ignored, so a file that fails to delete is
					// neither reported nor retried.
					new File(dir, children[i]).delete();
				}
			}
		}
		catch(Exception e)
		{
			LogHelper.logFormatted("SecurityUtil","Exception"+e.getMessage());
		}
	}
}
