/*
 * A lazily created singleton that holds the Context supplied by the service. It persists the BT
 * IPC init flag under "app_init" in the default shared preferences and maps event type strings to
 * ack enums.
 */
package com.fenmezo.util.accessory;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evtara.ptt.util.Logger;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;

public class AccessoryUtils {

    private static final String TAG = "AccessoryUtils";

    private Context mContext;
    private SharedPreferences mSharedPrefs = null;
    /**
     * Holds the last value read, which becomes the default for the next read.
     */
    private Boolean event_init = false;

    private static AccessoryUtils mUtils;

    private AccessoryUtils() {
    }

    /**
     * Creates the instance on the first call, with no locking, and returns that same instance
     * afterwards.
     */
    public static AccessoryUtils getInstance() {
	if (mUtils == null) {
	    mUtils = new AccessoryUtils();
	}
	return mUtils;
    }

    /**
     * Must be called before btIpcInit or getBtIpcInitState, because both build the preferences
     * from mContext.
     */
    public void setcontext(Context context)
    {
    	mContext = context;
    }
    
    public void btIpcInit(boolean state) {
	mSharedPrefs = PreferenceManager
		.getDefaultSharedPreferences(mContext);
	SharedPreferences.Editor prefEditor = mSharedPrefs.edit();
	prefEditor.putBoolean("app_init", state);
	// commit writes synchronously and reports success; a failed write is only logged, and the
	// caller is not told.
	boolean commit = prefEditor.commit();
	if (commit) {
	    Logger.d(TAG, "------------BT IPC APP INIT STATE successfully added to Shared preference------------");
	} else {
	    Logger.d(TAG, "------------Shared preference failed to add EBT IPC APP INIT STATE-----------");
	}
    }

    public boolean getBtIpcInitState() {
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
	// If the key was never written, this returns the previous read's value, which starts as false.
	event_init = mSharedPrefs.getBoolean("app_init", event_init);
	return event_init;
    }
    
    public EnumEventAck getEnumAck(String str)
	{
    	// Unrecognised strings fall back to the Init ack. For example, "poc.event.foo" matches no
    	// branch and returns ENUM_EVENT_INIT_ACK.
    	EnumEventAck event = EnumEventAck.ENUM_EVENT_INIT_ACK;
		if (str.equals("poc.event.Init")) {
			event = EnumEventAck.ENUM_EVENT_INIT_ACK;
		}
		else if(str.equals("poc.event.ptt_call_setup")) {
			event = EnumEventAck.ENUM_EVENT_PTT_CALL_SETUP_ACK;
		}
		else if(str.equals("poc.event.ptt_end_call")) {
			event = EnumEventAck.ENUM_EVENT_PTT_END_CALL_ACK;
		}
		else if(str.equals("poc.event.ptt_key_down")) {
			event = EnumEventAck.ENUM_EVENT_PTT_KEY_DOWN_ACK;
		}
		else if(str.equals("poc.event.ptt_key_up")) {
			event = EnumEventAck.ENUM_EVENT_PTT_KEY_UP_ACK;
		}
		else if(str.equals("poc.event.send_ipa")) {
			event = EnumEventAck.ENUM_EVENT_SEND_IPA_ACK;
		}		
		else if(str.equals("poc.event.ptt_jog_dial_up")) {
			event = EnumEventAck.ENUM_EVENT_JOG_DIAL_UP_ACK;
		}
		else if(str.equals("poc.event.ptt_jog_dial_down")) {
			event = EnumEventAck.ENUM_EVENT_JOG_DIAL_DOWN_ACK;
		}
		else if(str.equals("poc.event.ptt_emergency")) {
			event = EnumEventAck.ENUM_EVENT_EMERGENCY_ACK;
		}
		else if(str.equals("poc.event.speaker_on")) {
			event = EnumEventAck.ENUM_EVENT_SPEAKER_ON_ACK;
		}
		else if(str.equals("poc.event.speaker_off")) {
			event = EnumEventAck.ENUM_EVENT_SPEAKER_OFF_ACK;
		}
		else if(str.equals("poc.event.presence_dnd")) {
			event = EnumEventAck.ENUM_EVENT_PRESENCE_DND_ACK;
		}
		else if(str.equals("poc.event.presence_available")) {
			event = EnumEventAck.ENUM_EVENT_PRESENCE_AVAILABLE_ACK;
		}
		else if(str.equals("poc.event.logout")) {
			event = EnumEventAck.ENUM_EVENT_LOGOUT_ACK;
		}
		return event;
	}
}
