/*
 * Static helpers that format millisecond times as a compact yyyyMMdd'T'HHmmss'Z' stamp, a 12-hour
 * clock time, a D/M/YYYY date or a localized relative day label, and that parse the compact stamp
 * back to a Date. The stamp builder and the parser share one field layout and both use the default
 * time zone, so a stamp made here parses back to the same local time. Failures are caught and
 * turned into fallback values: a zeroed stamp, an empty string or null.
 */
package com.evtara.ptt.util;

import android.content.Context;

import com.evtara.ptt.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	private DateUtil() {

	}

	private static final String TAG = DateUtil.class.getName();

	/**
	 * Builds the stamp from Calendar fields in the default time zone, padding every field after
	 * the year to two digits. MONTH counts from 0, hence the +1. Month index 2 and hour 9, for
	 * example, become "03" and "09".
	 */
	public synchronized static String getUniversalTimeStamp(long aTimeInMiliSec) {
		String uTS = "";
		try {
			Calendar calender = Calendar.getInstance();
			calender.setTimeInMillis(aTimeInMiliSec);

			// year
			uTS = uTS + calender.get(Calendar.YEAR);

			// month
			int iMonth = (calender.get(Calendar.MONTH) + 1);

			if (iMonth < 10)
				uTS = uTS + "0" + iMonth;
			else
				uTS = uTS + iMonth;

			// day
			int iDay = calender.get(Calendar.DAY_OF_MONTH);

			if (iDay < 10)
				uTS = uTS + "0" + iDay;
			else
				uTS = uTS + iDay;

			uTS = uTS + "T";

			// hour
			int hour = calender.get(Calendar.HOUR_OF_DAY);
			if (hour < 10)
				uTS = uTS + "0" + hour;
			else
				uTS = uTS + hour;

			// mins
			int mins = calender.get(Calendar.MINUTE);
			if (mins < 10)
				uTS = uTS + "0" + mins;
			else
				uTS = uTS + mins;

			// secs
			int secs = calender.get(Calendar.SECOND);
			if (secs < 10)
				uTS = uTS + "0" + secs;
			else
				uTS = uTS + secs;
			uTS = uTS + "Z";
		} catch (Exception e) {
			e.printStackTrace();
			// Callers still get a stamp of the same shape, made of zeros.
			uTS = "00000000T000000Z";
		}
		return uTS;
	}

	/**
	 * Seconds are scaled to milliseconds, so 90 becomes 90000.
	 */
	public synchronized static String getUniversalTimeStampForSecs(long aTimeInSecs) {
		return getUniversalTimeStamp(aTimeInSecs * 1000);
	}

	public synchronized static String getClockTime(long aMilisecondTime) {
		String clockTime = "";
		try {
			Timestamp timeStamp = new Timestamp(aMilisecondTime);
			int hours = timeStamp.getHours();
			boolean am = true;
			// Maps the 0-23 hour to a 12-hour clock: 12 stays 12 PM, 13 becomes 1 PM and 0 becomes
			// 12 AM, so 13:05 gives "01:05 PM".
			if (hours >= 12 && hours <= 24) {
				am = false;
				if (hours > 12)
					hours = hours - 12;
			} else if (hours == 0) {
				hours = 12;
			}

			if (hours < 10)
				clockTime += "0";
			clockTime += hours;
			clockTime += ":";

			int minute = timeStamp.getMinutes();
			if (minute < 10)
				clockTime += "0";
			clockTime += minute;
			clockTime += " ";
			if (am)
				clockTime += "AM";
			else
				clockTime += "PM";

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure yields an empty string rather than a partial time.
			clockTime = "";
		}
		return clockTime;
	}

	/**
	 * Reverses getUniversalTimeStamp. A null or non-matching string returns null, so callers must
	 * check the result.
	 */
	public static Date getTimeStampParsed(String aTimeStamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
		Date date = null;
		try {
			date = sdf.parse(aTimeStamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static long getTimeInMiliSeconds() {
		Calendar lCDateTime = Calendar.getInstance();
		return lCDateTime.getTimeInMillis();
	}

	/**
	 * @return the day stamp as today,yesterday etc
	 */
	public synchronized static String getDayStamp(final Date aDate, Context aContext) {
		// A different year or month gives Older, the same day gives Today and one day back gives
		// Yesterday. From 2 to 13 days back the result is This Week, Last Week or Older, depending
		// on the message's weekday.
		String dayStamp = "";
		Calendar cal = Calendar.getInstance();
		cal.setTime(aDate);
		cal.getTimeZone();
		// Now is split into fields in the message calendar's time zone, so both dates are broken
		// down the same way.
		final Calendar nowCal = Calendar.getInstance(cal.getTimeZone());
		final Date now = new Date(System.currentTimeMillis());
		nowCal.setTime(now);

		// Only the calendar year and month are compared first, so a December message read the next
		// day in January is Older.
		final int yearDiff = nowCal.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
		if (0 == yearDiff) {
			final int monthDiff = nowCal.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
			switch (monthDiff) {
				case 0: // Within Current Month
					// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), and each case below tests
					// it to place the message in this week or the previous one.
					final int first_day_of_message = cal.get(Calendar.DAY_OF_WEEK);
					final int today_date = nowCal.get(Calendar.DAY_OF_MONTH);
					final int message_date = cal.get(Calendar.DAY_OF_MONTH);
					// A message dated later this month than today gives a negative value, which
					// falls to the default Older.
					final int diffDays = today_date - message_date;
					switch (diffDays) {
						case 0:
							// Same Day as today.
							dayStamp = aContext.getString(R.string.str_today);
							break;
						case 1:
							dayStamp = aContext.getString(R.string.str_yesterday);
							break;
						// A Friday message two days back means today is Sunday, giving Last Week.
						// A Thursday message two days back (today is Saturday) gives This Week.
						case 2: {
							// Two days before today
							if (Calendar.FRIDAY == first_day_of_message || Calendar.SATURDAY == first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							else {
								dayStamp = aContext.getString(R.string.str_this_week);
							}
							break;
						}
						case 3: {
							// Three days before today
							if (Calendar.THURSDAY == first_day_of_message ||
									Calendar.FRIDAY == first_day_of_message ||
									Calendar.SATURDAY == first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							else {
								dayStamp = aContext.getString(R.string.str_this_week);
							}
							break;
						}
						case 4: {
							// Four days before today
							if (Calendar.SUNDAY == first_day_of_message ||
									Calendar.MONDAY == first_day_of_message || Calendar.TUESDAY == first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_this_week);
							}
							else {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							break;
						}
						case 5: {
							// Five days before today
							if (Calendar.SUNDAY == first_day_of_message || Calendar.MONDAY == first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_this_week);
							}
							else {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							break;
						}
						case 6: {
							// Six days before today
							if (Calendar.SUNDAY == first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_this_week);
							}
							else {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							break;
						}
						// From seven days back, the choice is between Last Week and Older.
						case 7: {
							// Seven days before today
							if (Calendar.SUNDAY != first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							else {
								dayStamp = aContext.getString(R.string.str_older);
							}
							break;
						}
						case 8: {
							// Eight days before today
							if (Calendar.SATURDAY != first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							else {
								dayStamp = aContext.getString(R.string.str_older);
							}
							break;
						}
						case 9: {
							// Nine days before today
							if (Calendar.SATURDAY == first_day_of_message || Calendar.FRIDAY == first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_older);
							}
							else {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							break;
						}
						case 10: {
							// Ten days before today
							if (Calendar.SATURDAY == first_day_of_message || Calendar.FRIDAY == first_day_of_message ||
									Calendar.THURSDAY == first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_older);
							}
							else {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							break;
						}
						case 11: {
							// Eleven days before today
							if (Calendar.SUNDAY == first_day_of_message ||
									Calendar.MONDAY == first_day_of_message || Calendar.TUESDAY == first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							else {
								dayStamp = aContext.getString(R.string.str_older);
							}
							break;
						}
						case 12: {
							// Twelve days before today
							if (Calendar.SUNDAY == first_day_of_message || Calendar.MONDAY == first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							else {
								dayStamp = aContext.getString(R.string.str_older);
							}
							break;
						}
						case 13: {
							// Thirteen days before today
							if (Calendar.SUNDAY == first_day_of_message) {
								dayStamp = aContext.getString(R.string.str_last_week);
							}
							else {
								dayStamp = aContext.getString(R.string.str_older);
							}
							break;
						}
						// More than 13 days back is always Older.
						default: {
							dayStamp = aContext.getString(R.string.str_older);
						}
					}
					break;
				default: {
					// Older Messages
					dayStamp = aContext.getString(R.string.str_older);
					break;
				}
			}
		}
		else {
			// From Previous years as older
			dayStamp = aContext.getString(R.string.str_older);
		}
		return dayStamp;
	}

	/**
	 * It gives date as D/M/YYYY String format.
	 */
	public synchronized static String getDayMonthYear(Date aDate) {
		// The result has no zero padding and uses a 1-based month, so day 5 of month index 0 gives
		// "5/1/" followed by the year. A null date throws inside the try, and the method returns
		// an empty string.
		String value = "";
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(aDate);
			cal.getTimeZone();
			int iDay = cal.get(Calendar.DAY_OF_MONTH);
			int iMonth = cal.get(Calendar.MONTH);
			int iYear = cal.get(Calendar.YEAR);
			value = iDay + "/" + (iMonth + 1) + "/" + iYear;
		}
		catch (Exception e) {
			Logger.d(TAG, e);
		}
		return value;
	}

}
