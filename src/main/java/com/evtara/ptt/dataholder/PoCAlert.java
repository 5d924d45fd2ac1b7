/*
 * Record of one alert: tel URI, names, alert type, call type, and the moment of construction
 * rendered three ways through DateUtil. The constructor reads the clock once, so the universal
 * stamp, clock time and day stamp all describe the same instant. getClockTime joins the day and
 * clock text, and getIPATimeStamp parses the universal stamp back and formats it again.
 */
package com.evtara.ptt.dataholder;

import android.content.Context;

import com.evtara.ptt.util.DateUtil;
import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumCallType;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PoCAlert {

	private String mTelUri = null;

	private String mName = null;

	private String mDisplayName = null;

	private String mTimeStamp = null;

	private String mClockTime = null;

	private String mDayStamp = null;

	/**
	 * Always replaced by the constructor argument, even when that argument is null.
	 */
	private EnumAlertType mAlertType = EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT;

	private EnumCallType mCallType = EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;

	private long mCurrentTimeInMillis = 0L;

	public PoCAlert(String displayName, String telURI, String name,
			EnumAlertType alertType, EnumCallType callType, Context context) {

		try {
			mTelUri = telURI;
			mName = name;
			mDisplayName = displayName;
			mAlertType = alertType;
			mCallType = callType;

			// The clock is read once here, so every stamp below is derived from this same value.
			mCurrentTimeInMillis = System.currentTimeMillis();

			mTimeStamp = DateUtil.getUniversalTimeStamp(mCurrentTimeInMillis);

			mClockTime = DateUtil.getClockTime(mCurrentTimeInMillis);

			// The context is used only here, for the day stamp, and is not kept.
			mDayStamp = DateUtil.getDayStamp(
					new Date(mCurrentTimeInMillis),
					context);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getTelUri() {
		return mTelUri;
	}

	public String getName() {
		return mName;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public EnumAlertType getType() {
		return mAlertType;
	}

	public EnumCallType getCallType() {
		return mCallType;
	}

	public String getUniversalTimeStamp() {
		return mTimeStamp;
	}

	public String getClockTime() {
		return mDayStamp + ", " + mClockTime;
	}

	public String getIPATimeStamp() {
		Date date = DateUtil.getTimeStampParsed(mTimeStamp);
		// Gives an abbreviated month, a two-digit day, a comma, a four-digit year and 12-hour time
		// with an AM/PM marker, all in the default locale.
		return new SimpleDateFormat("MMM dd',' yyyy hh:mm a").format(date);
	}

}
