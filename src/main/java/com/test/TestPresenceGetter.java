/*
 * Maps a member's presence, read through the native member-info API, onto the app's three-valued
 * presence enum. A null URI or any exception during the lookup yields offline.
 */
package com.test;

import com.evtara.ptt.util.Logger;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_MemberInfo;
import com.kn.jni.KN_PRESENCE_STATUS;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.fenmezo.api.EnumPresence;

public class TestPresenceGetter {

	private static String TAG = "com.evtara.ptt.TestPresenceGetter";

	public static EnumPresence getPresence(String memberUri) {
		if (memberUri == null) {
			return EnumPresence.ENUM_PRESENCE_OFFLINE;
		}
		KN_PRESENCE_STATUS presence;
		try {

			// Every URI is looked up under this same fixed group ID.
			final String CONTACT_GROUP_ID = "11111111111";
			KN_MemberInfo memberInfo = new KN_MemberInfo();
			SWIGTYPE_p__KN_ERROR perror = CdeApi.new_KN_ERROR();

			CdeApi.KN_GetMemberInfo(CONTACT_GROUP_ID, memberUri, memberInfo,perror);

			presence = memberInfo.getMembericontype();
			Logger.e(TAG, "Member uri " + memberUri + "\t" + presence);

			// Available and DND carry over directly. Every other status becomes offline.
			return  (presence==KN_PRESENCE_STATUS.KN_ICON_AVAILABLE ) ? 
					EnumPresence.ENUM_PRESENCE_AVAILABLE :
					(presence==KN_PRESENCE_STATUS.KN_ICON_DND ) ?
							EnumPresence.ENUM_PRESENCE_DND :
							EnumPresence.ENUM_PRESENCE_OFFLINE;

		} catch (Exception e) {
			e.printStackTrace();
			return EnumPresence.ENUM_PRESENCE_OFFLINE;
		}
	}

}
