/*
 * Gathers the app's shared constants in one interface: string keys and action names that both ends
 * must spell the same, plus numeric codes for selectors, result codes, tones, accessories and key
 * events. Every field is implicitly public, static and final, so callers read them as compile-time
 * constants, except DEVICE_MODEL, which is read from the platform when the interface is
 * initialized. Several numeric groups reuse the same small values, so a number only has meaning
 * together with the group its name belongs to.
 */
package com.evtara.ptt.interfaces;

import android.os.Build;

/**
 * Silences unused-member warnings across every constant declared in this interface.
 */
@SuppressWarnings("unused")
public interface IConstants {

	/**
	 * The GET_* selector codes take the values 3, 4, 2 and 0; they are distinct, so one switch can
	 * hold them all, and a new code must avoid these values.
	 */
	public int GET_SD_CARD_STORAGE_SET = 3;

	public int GET_SD_CARD_STORAGE_PATH = 4;

	public int GET_COUNTRY_CONTACT_FORMAT_SET = 2;

	public int GET_COUNTRY_CODE = 0;
	/**
	 * Separate upper bounds for the two favourite kinds: 300 contacts and 50 groups.
	 */
	public static final int MAX_FAV_CONTACTS = 300;

	public static final int MAX_FAV_GROUPS = 50;

	/**
	 * An int code, 5, not one of the customer strings that follow, so it cannot be compared with
	 * them.
	 */
	public static final int CUSTOMER_NAME = 5;

	/**
	 * Customer identifiers are upper-case strings, so an equals comparison against them is
	 * case-sensitive.
	 */
	public static final String CUSTOMER_ATT = "ATT";

	public static final String CUSTOMER_BELL = "BELL";

	public static final String CUSTOMER_FENMEZO = "FENMEZO";

	public static final String BT_IPC_APP_INIT = "app_init";

	/**
	 * Shares the value 6 with MENU_PRESS_COUNT_NO_SEARCH_KEY below, so the two cannot be told
	 * apart by value.
	 */
	public static final int PRESENCE_ROBUSTNESS_SUPPORT = 6;

	public static final int MENU_PRESS_COUNT_NO_SEARCH_KEY = 6;

	/**
	 * The two ADHOC_*_ARR keys use dotted lower-case values, while ADHOC_CALL_PARTICIPANTS and
	 * CALL_TYPE use their own names as values; callers must go through the constants rather than
	 * retype the text.
	 */
	public static final String ADHOC_THREAD_IDS_ARR = "adhoc.thread.id";

	public static final String ADHOC_THREAD_NAMES_ARR = "adhoc.thread.names";

	public static final String ADHOC_CALL_PARTICIPANTS = "ADHOC_CALL_PARTICIPANTS";

	public static final String CALL_TYPE = "CALL_TYPE";

	// Menu
	public static final String DEFAULTPAGE = "defaultpage";
	/**
	 * Menu key values differ from their names (ALERTMODE is "audiblealert", BLUETOOTH_CNTRL is
	 * "bluetoothcontrolkey"), so anything stored is found by the value: renaming a constant keeps
	 * it reachable, changing a value does not.
	 */
	public static final String ALERTMODE = "audiblealert";
	public static final String ALERTREPEATMODE = "alertrepeat";
	public static final String BLUETOOTH_CNTRL = "bluetoothcontrolkey";
	/**
	 * The tab-change actions share the "tab.change." prefix and differ only in the last word, so a
	 * receiver matching one exact action ignores the others.
	 */
	public static final String ACTION_TAB_CHANGE_FAVORITEES = "tab.change.favorites";
	public static final String ACTION_TAB_CHANGE_HOME = "tab.change.home";
	public static final String ACTION_TAB_CHANGE_CONTACTS = "tab.change.contacts";
	public static final String ACTION_TAB_CHANGE_GROUPS = "tab.change.groups";
	/**
	 * Redraw actions use the "poc." prefix like most list and group events here.
	 */
	public static final String ACTION_REDRAW_CONTACTS_GROUPS_LIST = "poc.redraw_contacts_groups";
	public static final String ACTION_REDRAW_GROUPS_LIST = "poc.redraw_groups";

	/* Group Creation Actions */
	public static final String ACTION_GROUP_ADD_SUCCESS = "poc.add_group.success";
	/**
	 * Each add operation has a paired success and failure action, so a listener waiting on an add
	 * registers for both to learn the outcome.
	 */
	public static final String ACTION_CONTACT_ADD_SUCCESS = "poc.add_contact.success";
	public static final String ACTION_GROUP_ADD_FAILED = "poc.add_group.failed";
	public static final String ACTION_CONTACT_ADD_FAILED = "poc.add_contact.failed";
	/**
	 * Its value equals the constant's own name, unlike the dotted poc.* actions around it.
	 */
	public static final String ACTION_FROM_CREATEGROUPACTIVITY = "FROM_CREATEGROUPACTIVITY";
	
	// LIST ADAPTER ACTIONS
	public static final String ACTION_ADAPTER_TYPE = "singlechoice";
	/**
	 * Adapter mode values are "singlechoice" and "multichoice"; the single-choice one is
	 * ACTION_ADAPTER_TYPE, with no SINGLE in its name.
	 */
	public static final String ACTION_ADAPTER_MULTI_TYPE = "multichoice";
	
	/**
	 * Update and edit outcomes follow the same success and failure pairing as adds, with groups
	 * using "update" and contacts using "edit".
	 */
	public static final String ACTION_GROUP_UPDATE_SUCCESS = "poc.update_group.success";
	public static final String ACTION_CONTACT_EDIT_SUCCESS = "poc.edit_contact.success";
	public static final String ACTION_GROUP_UPDATE_FAILED = "poc.update_group.failed";
	public static final String ACTION_CONTACT_EDIT_FAILED = "poc.edit_contact.failed";

	/**
	 * Favourite changes come as added or deleted per kind, four actions in all, one pair for each
	 * EnumFavoriteType kind.
	 */
	public static final String ACTION_GROUP_FAVORITE_ADDED = "poc.group.fav_added";
	public static final String ACTION_CONTACT_FAVORITE_ADDED = "poc.contact.fav_added";
	public static final String ACTION_GROUP_FAVORITE_DELETED = "poc.group.fav_deleted";
	public static final String ACTION_CONTACT_FAVORITE_DELETED = "poc.contact.fav_deleted";

	/**
	 * This pair ends in "success" and "fail", not "failed" as the other failure actions do, so
	 * matching actions by suffix would miss it.
	 */
	public static final String ACTION_GROUP_MEMBER_UPDATE_SUCCESS = "poc.group_member_update.success";
	public static final String ACTION_GROUP_MEMBER_UPDATE_FAIL = "poc.group_member_update.fail";

	/* Group Delete Actions */
	public static final String ACTION_GROUP_DELETE_SUCCESS = "poc.delete_group.success";
	/**
	 * Delete outcomes mirror the add actions: one success and one failure action each for groups
	 * and contacts.
	 */
	public static final String ACTION_CONTACT_DELETE_SUCCESS = "poc.delete_contact.success";
	public static final String ACTION_GROUP_DELETE_FAILED = "poc.delete_group.failed";
	public static final String ACTION_CONTACT_DELETE_FAILED = "poc.delete_contact.failed";

	// Application actions
	public static final String ACTION_NW_DOWN = "poc.network_down";
	/**
	 * Application-level actions mix prefixes (poc., app., bare words), so each must be matched as
	 * the full string.
	 */
	public static final String ACTION_IPA_RECVD = "poc.ipa";
	public static final String ACTION_HISTORY_UPDATED = "poc.history.updated";
	public static final String ACTION_INCOMING_GSM_CALL = "app.incoming.gsm.call";
	public static final String ACTION_GSM_CALL_ENDED = "app.gsm.call.end";
	public static final String ACTION_APP_STOP = "app.stop";
	public static final String ACTION_NETWORK_CHANGE = "network.change";
	public static final String ACTION_LOGOUT_SUCCESS = "logout.success";
	/**
	 * Like every action here, this value is matched as written; editing its text breaks the link
	 * with receivers registered for the old text.
	 */
	public static final String ACTION_SUBSCRIPTION_TYPE_CHANGE = "subscriprion_type_chagne";
	public static final String ACTION_FALLBACK_TO_CONTACTING_SEVER = "action_fallback_to_contacting_server";
	/**
	 * The only application action here written with a dotted package-style prefix.
	 */
	public static final String ACTION_INCOMING_PTT_CALL = "kn.fenmezo.action.incoming.ptt.call";
	public static final String ACTION_INCOMING_GSM_CALL_END_POC_CALL = "action.incoming.gsm.call.end.poc.call";
	public static final String ACTION_ACTIVATION_PROMPT = "activation.prompt";
	
	// Data Roaming actions
	public static final String ACTION_ROAMING_ENABLED = "event.roaming_enabled";
	public static final String ACTION_ROAMING_DISABLED = "event.roaming_disabled";

	// Sync actions
	public static final String ACTION_SELF_NAME_CHANGE_SUCCESS = "selfname";
	public static final String ACTION_SELF_NAME_CHANGE_FAILED = "selfname.failed";
	public static final String ACTION_FORCE_SYNC_BEGUN = "force_sync_begun";
	public static final String ACTION_FORCE_SYNC_END = "force_sync_end";

	// Presence related Actions
	public static final String ACTION_PRESENCE_BUSY = "poc.presence.busy";
	public static final String ACTION_PRESENCE_AVAILABLE = "poc.presence.available";
	/**
	 * The _INITIAL variant differs only by suffix, so the two are separate actions despite the
	 * shared stem.
	 */
	public static final String ACTION_FIRST_TIME_NETWORK_UP = "app.first_time_network_up";
	public static final String ACTION_FIRST_TIME_NETWORK_UP_INITIAL = "app.first_time_network_up_initial";

	// headset Actions
	public static final String ACTION_BT_HEADSET_STATE_CHANGED = "android.bluetooth.headset.action.STATE_CHANGED";
	public static final String ACTION_ICS_BT_HEADSET_STATE_CHANGED = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";

	/**
	 * Result codes 546 to 549 are consecutive and distinct, so they can share one switch;
	 * NETWORK_ERROR uses the separate value 74515.
	 */
	public static final int RESULT_UNKNOWN = 547;
	public static final int RESULT_NETWORK_DOWN = 546;
	/**
	 * Fields without modifiers, like this one, are still public static final, as all interface
	 * fields are.
	 */
	int ENG_ACT_DESTROY = 549;
	int RESULT_IP_ADDR_CHANGED = 548;
	int NETWORK_ERROR = 74515;
	String ERROR_TYPE = "poc.error_type";

	int NOTIFICATION_FLAG = 270532608;

	/**
	 * Call extra keys: CALLER_NAME and CALLER_MDN use their names as values, INCOMING_CALL_TYPE
	 * and INCOMING_GROUP_ID use dotted values.
	 */
	String CALLER_NAME = "CALLER_NAME";
	String INCOMING_CALL_TYPE = "incall.type";
	String CALLER_MDN = "CALLER_MDN";
	String INCOMING_GROUP_ID = "incoming.group.id";

	/**
	 * Avatar and colour changes have their own actions, separate from the AVATAR and COLOR keys
	 * further down.
	 */
	String AVATAR_CHANGED_ACTION = "avatar.changed";
	String COLOR_CHANGED_ACTION = "color.changed";

	/**
	 * These are key names only; no address or password value is held in this interface.
	 */
	String AUTO_LOG_PUBLISH_EMAIL_ID = "com.evtara.ptt.autolog.publisher.email.address";
	String AUTO_LOG_PUBLISH_EMAIL_PASSWD = "com.evtara.ptt.autolog.publisher.email.password";
	String CDE_LOG_ROLLOVER = "cde_log_rollover";
	String UI_LOG_ROLLOVER = "ui_log_rollover";
	String MANUAL_LOG_PUBLISH = "manual_log_publish";
	String LOG_ROLLOVER_TYPE = "type.log.rollover";
	String LOG_PUBLISH_MSG_BODY = "log_publish.massege_body";
	String LAUNCH_USING_ACCESSORY = "call_launched_using_accessory";

	/**
	 * Three separate PTT key code values, 237, 228 and 1; a check has to compare against each one
	 * it accepts.
	 */
	int JB_KEYCODE_PTT_HARD_KEY = 237;
	int KEYCODE_PTT_HARD_KEY = 228;
	int KEYCODE_PTT_RG210_KEY = 1;

	/**
	 * Three distinct launch flag values; the ICS and ICS2 ones are different numbers, not aliases
	 * of the first.
	 */
	int HARD_PTT_KEY_LAUNCH_FLAG = 817889280;

	int HARD_PTT_KEY_LAUNCH_FLAG_ICS = 276824064;

	int HARD_PTT_KEY_LAUNCH_FLAG_ICS2 = 281018368;

	/**
	 * Cell location field names are all lower-case: mcc, mnc, cell_id and lac.
	 */
	String MCC_FIELD = "mcc";
	String MNC_FIELD = "mnc";
	String CELL_ID_FIELD = "cell_id";
	String LAC_FIELD = "lac";

	/**
	 * Bluetooth and wired headset states use separate keys, so the two states are stored apart.
	 */
	public static final String BT_HEADSET_STATE = "bluetooth.headset.state";

	public static final String WIRED_HEADSET_STATE = "wired.headset.state";

	public static final String ACTION_HEADSET_HOOK_DOWN = "action.headset.hook.down";

	public static final String ACTION_HEADSET_HOOK_UP = "action.headset.hook.up";

	public static final String ACTION_HEADT_HOOK_LAUNCH_CALL = "action.headset.hook.launch.call";

	public static final String ACTION_BLUETOOTH_CNTRL = "kn.action.bluetooth.pref.changed";

	/**
	 * Two overlapping sets: ID_PTT, ID_CALL and ID_SMS take 1, 2 and 3, and the tone ids take 1, 2
	 * and 3 too, with ID_SMS and ID_ERROR_TONE both 3; case labels from both sets in one switch
	 * would not compile.
	 */
	public static final int ID_PTT =1;
	public static final int ID_SMS=3;
	public static final int ID_CALL=2;
	public static final int ID_ERROR_TONE=3;
	public static final int ID_IPA_TONE=1;
	public static final int ID_SUCCESS_TONE =2;

	/**
	 * Accessory types are 3001, 3002 and 3003; ACCESSORY_PRESS_VALUE, 200, lies outside that
	 * range, so it cannot be mistaken for a type.
	 */
	public static final int ACCESSORY_TYPE_BT_COVER = 3002;
	public static final int ACCESSORY_TYPE_HEADSET = 3001;
	public static final int ACCESSORY_PRESS_VALUE = 200;
	public static final int ACCESSORY_TYPE_NOT_FROM_ACCESSORY = 3003;
	public static final String ACCESSARY_STATE_ACTION = "accessary_state_action";
	public static final String ACCESSARY_STATE_KEY = "accessary_state_key";
	/**
	 * EXTRA_ICS_BT_STATE has the same text as BluetoothProfile.EXTRA_STATE, while EXTRA_STATE is a
	 * different, headset-specific name, so the two are not interchangeable.
	 */
	public static final String EXTRA_STATE = "android.bluetooth.headset.extra.STATE";
	public static final String ACTION_HTC_POWER_ON = "android.intent.action.QUICKBOOT_POWERON";
	public static final String ACTION_HTC_POWER_OFF = "android.intent.action.QUICKBOOT_POWEROFF";
	public static final String EXTRA_ICS_BT_STATE = "android.bluetooth.profile.extra.STATE";

	/**
	 * MANUAL_LOGIN uses its own name as its value.
	 */
	String MANUAL_LOGIN = "MANUAL_LOGIN";
	// Dialog params
	String USER_NAME = "Your username is: ";
	String DEACTIVATED_CLIENT = "client_deactivated";

	public static final String POC_PAGER_MSG_ID = "poc_pager_msg_id";

	public static final String POC_PAGER_SENDER_ID = "poc_pager_sender_id";

	public static final String ACTION_POC_PAGER_MSG_RECEIVED = "action_poc_pager_msg_received";

	/**
	 * Disconnect reason values are full English phrases rather than short keys, so comparing
	 * against them depends on exact wording and case.
	 */
	public static final String DISCONNECT_REASON_UNKNOWN = "unknown Reason";

	public static final String DISCONNECT_REASON_NORMAL = "Call disconnected by User";

	public static final String DISCONNECT_REASON_CALL_TO_A_ZERO_MEMBER_GROUP = "you cannot make call for zero membered Group";

	public static final String DISCONNECT_USER_TEMPORARY_UNAVAILABLE = "user temporarily not Available";

	public static final String DISCONNECT_REASON_USER_DND = "user is DND";

	public static final String DISCONNECT_REASON_TEMPORARY_FAILURE = "temporary Failure";

	public static final String DISCONNECT_REASON_USER_BUSY = "Call disconnected, user is busy";

	public static final String DISCONNECT_REASON_USER_NOT_FOUND = "user not Available";

	public static final String NOTIFICATIONMISSEDCALLKEY = "notifmissedcall";
	public static final String NOTIFICATIONIPAKEY = "notificationipa";

	/**
	 * PDR actions carry the full com.evtara.ptt prefix.
	 */
	public static final String ACTION_CHANGE_PDR_FLOOR = "com.evtara.ptt.ACTION_CHANGE_PDR_FLOOR";
	public static final String ACTION_LAUNCH_PDR_GROUP_CALL = "com.evtara.ptt.ACTION_LAUNCH_PDR_GROUP_CALL";

	/**
	 * NICKNAME has a lower-case value while AVATAR and COLOR have upper-case ones; lookups must
	 * use the constants.
	 */
	public static final String NICKNAME = "nickname";
	public static final String AVATAR = "AVATAR";
	public static final String COLOR = "COLOR";

	public static final String ROAMING_PREFS = "roaming";
	public static final String FAKE_ROAMING_SETTINGS = "fake.roaming";
	public static final String IS_ROAMING_SET = "roaming.set";

	public static final String IMSI = "imsi";

	/**
	 * Same text as Settings.System.DEFAULT_NOTIFICATION_URI, so it resolves to the device's
	 * default notification sound.
	 */
	public static final String ERROR_TONE_URI = "content://settings/system/notification_sound";

	/* Help Activity Menu Options */
	public static final String TUTORIAL_LAUNCHED = "TUTORIAL";
	/**
	 * TUTORIAL_LAUNCHED holds "TUTORIAL" while IS_TUTORIAL_LAUNCHED holds a dotted key; the
	 * similar names hold unrelated values.
	 */
	public static final String IS_TUTORIAL_LAUNCHED = "tutorial.launched";

	public static final String EVENT_TYPE = "event.type";

	/* Shared preference Constants */
	public static final String SD_CARD = "sdcard";
	/**
	 * Storage location values: "sdcard" for SD_CARD and "private" for PRIVATE_PATH.
	 */
	public static final String PRIVATE_PATH = "private";

	public static final String FENMEZO_ACTION_CALL = "poc.private.call";
	public static final String FENMEZO_ACTION_GROUP_CALL = "poc.group.call";
	public static final String FENMEZO_ACTION_ADHOC_CALL = "poc.adhoc.group.call";

	/**
	 * AUTOSTART and AUTO_START_ON_POWER_ON are different strings, so they name two separate
	 * settings; VOLUME_LEVEL is "volumecntrl".
	 */
	public static final String AUTOSTART = "autostart";
	public static final String VIBRATE_MODE = "vibrate";
	public static final String SILENT_MODE = "silent";
	public static final String VOLUME_LEVEL = "volumecntrl";
	public static final String AUTO_START_ON_POWER_ON = "auto_start_on_power_on";

	public static final String IS_VIEW_DETAILS = "IS_VIEW_DETAILS";
	public static final String IS_FROM_GROUPS_ACTIVITY = "IS_FROM_GROUPS_ACTIVITY";

	public static final String APP_VERSION_NUMBER = "application.version.number";
	public static final String APP_CLIENT_TYPE = "application.client.type";
	
	public static final String SUBSCRIBER_TYPE = "subsciber.type";
	public static final String CALL_FROM_HISTORY = "call.from.history";
	public static final String THREAD_NAME = "thread.name";
	public static final String THREAD_ID = "thread.id";
	public static final String THREAD_CALL_TYPE = "thread.call.type";
	public static final String FAVORITE = "FAVORITE";
	
	

	public static final String DISPALY_CONTACT_NUMBER = "DISPALY_CONTACT_NUMBER";
	public static final String CONTACT_NUMBER = "CONTACT_NUMBER";
	
	public static final String CONTACT_NAME ="CONTACT_NAME";
	public static final String ORIGINATOR_NAME ="ORIGINATOR_NAME";
	
	//Accept refuse status
	public static final String INCOMING_CALL_ID = "INCOMING_CALL_ID";
	public static final String LAUNCHED = "LAUNCHED";
	public static final String INCOMING_CALL = "INCOMING_CALL";
	public static final String OUTGOING_CALL = "OUTGOING_CALL";

	
	/**
	 * Plural values "NON_FAVORITES" and "FAVORITES"; the singular FAVORITE above is the different
	 * string "FAVORITE".
	 */
	public static final String SHOW_NON_FAVORITES = "NON_FAVORITES";
	public static final String SHOW_FAVORITES = "FAVORITES";
	
	/**
	 * TEL_URIS and TEL_URI differ by one letter and are separate keys, one plural and one
	 * singular.
	 */
	public static final String TEL_URIS = "TEL_URIS";
	public static final String TEL_URI = "TEL_URI";
	
	public static final String IP_ADDRESS_ARRAY = "ip.address.array";
	public static final String IP_ADDRESS_TYPE = "ip.address.type";
	
	public static final String IP_ADDRESS_NAME = "ip.addres.update";

	/**
	 * If passed as a notification id, a later notify with 421 replaces the notification already
	 * shown instead of adding one.
	 */
	int PAGER_MSG_NOTIFY_ID = 421;

	public static final String SHARED_COLLECTION = "SHARED_COLLECTION";

	/**
	 * Not a compile-time constant: Build.MODEL is read when this interface is initialized, so
	 * callers get the running device's model and the value is not inlined into their classes.
	 */
	public static final String DEVICE_MODEL = Build.MODEL;

	/**
	 * These actions carry the full com.evtara.ptt prefix, unlike the shorter poc.* actions above.
	 */
	public static final String VOLUME_CHANGED_ACTION = "com.evtara.ptt.VOLUME_CHANGED_ACTION";
	public static final String SUBSCRIPTION_TYPE = "SUBSCRIPTION_TYPE";
	public static final String ACTION_LOGIN_AGAIN_IP_CHANGED = "com.evtara.ptt.LOGIN_AGAIN_IP_CHANGED";
	public static final String ACTION_REFRESH_HISTORY = "com.evtara.ptt.ACTION_REFRESH_HISTORY";
	
	/**
	 * These two keys use a separate "com.fenmezo.ptt" prefix, unlike the other com.evtara.ptt
	 * actions.
	 */
	public static final String KEY_IS_SUBSCRIPTION_ENABLED = "com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED";
	public static final String ACTIVATION_KEY_PRESSED = "com.fenmezo.ptt.ACTIVATION_KEY_PRESSED";
	
	//Shared Collection Constants
	public static final String IS_APP_FOREGROUND = "app.foreground";
	public static final String IS_APP_LAUNCHED = "app.launched";
	public static final String GROUP_NAME = "GROUP_NAME";
	public static final String CALLEE = "CALLEE";
	
	public static final String GROUP_MEMEBERS_SIZE = "group.member.size";
	
	public static final String VIEW_DETAILS = "VIEW_DETAILS";
	
	/**
	 * GROUPICON and GROUPCOLOR have lower-case values, distinct from the upper-case AVATAR and
	 * COLOR keys.
	 */
	public static final String GROUPICON = "groupicon";
	public static final String GROUPCOLOR = "groupcolor";
	
	public static final String SIP_ADDRESS = "SIP_ADDRESS";
}
