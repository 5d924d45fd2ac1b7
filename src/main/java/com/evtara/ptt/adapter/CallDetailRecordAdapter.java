/*
 * Shows the call detail records of one conversation thread in a list view. The constructor asks
 * the calls manager singleton for the records of the given thread id, and initIndexer copies them
 * into an ArrayList that getCount, getItem and getView read. notifyDataSetChanged fetches the
 * records again for the stored thread id and rebuilds that list. getView fills a recycled or newly
 * inflated row. It picks the labels, icon and bubble by call type and direction, then may recolour
 * incoming bubbles from the cached group or contact colour. Two helpers shorten long originator
 * names and format the call duration as minutes and seconds.
 */
package com.evtara.ptt.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtara.ptt.R;
import com.evtara.ptt.util.DateUtil;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumCallDirection;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumColor;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocCallDetailRecord;
import com.fenmezo.api.interfaces.IPocGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CallDetailRecordAdapter extends BaseAdapter {

	/**
	 * Holds the child views of one inflated row, so findViewById runs only when a row is first
	 * inflated and not each time it is reused.
	 */
	static class ConvListHolder {
		TextView name_view;
		View bubble_view;
		TextView time_duration;
		ImageView event_image;
		RelativeLayout lay_text_view;
		TextView record_time;
		TextView txt_Calltype;
		View detail_main_view;

	}

	/**
	 * Copy of the collection's items, replaced by a new list on every initIndexer call; this is
	 * the only source getView reads.
	 */
	private ArrayList<IPocCallDetailRecord> mCallDetailList;
	private ICollection mCallDetailRecordCollection = null;

	private LayoutInflater mLayoutInflator = null;
	private Context mContext = null;
	private TextPaint mTextPaint = new TextPaint();
	private String orginatorName;
	private String mThreadId;
	/**
	 * Divisor passed in by the caller. getView divides the text size and display width by it
	 * before estimating whether a name fits.
	 */
	private float mMetrics;

	/**
	 * The id is kept in mThreadId so that later refreshes and colour lookups use the same thread.
	 */
	public CallDetailRecordAdapter(Context context, String id, String name,
			float threadMetrics) {

		ICallsManager callsManager = (ICallsManager) AppInterfaceFactory
				.getSingletonFactory().getInterfaceObject(
						EnumAppInterface.ENUM_CALLS_INTERFACE);
		// Unlike notifyDataSetChanged, this does not check the calls manager for null; a null
		// manager throws here and the adapter is not built.
		mCallDetailRecordCollection = callsManager.getCallDetailRecords(id);
		orginatorName = name;
		mThreadId = id;
		mMetrics = threadMetrics;
		mContext = context;
		initIndexer();
	}

	/**
	 * Builds the inflater and rebuilds the list from the current collection. Any exception is
	 * printed and swallowed. A null collection fails at size() after the new empty list exists, so
	 * the adapter then shows zero rows.
	 */
	private void initIndexer() {
		try {

			mLayoutInflator = LayoutInflater.from(mContext);
			mCallDetailList = new ArrayList<IPocCallDetailRecord>();
			for (int i = 0; i < mCallDetailRecordCollection.size(); ++i) {
				IPocCallDetailRecord pocCallDetailRecord = (IPocCallDetailRecord) (mCallDetailRecordCollection
						.getItemAt(i));
				mCallDetailList.add(pocCallDetailRecord);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// The list is null only if initIndexer failed before it created the list.
		return (mCallDetailList != null) ? mCallDetailList.size() : 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return (mCallDetailList != null) ? mCallDetailList.get(position) : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable across refreshes.
		return position;
	}

	/**
	 * This refreshes the collection for the same thread id and rebuilds the list, then calls the
	 * superclass method so attached views are notified. If the calls manager is
	 * null, the previous collection is copied again.
	 */
	public void notifyDataSetChanged() {
		try {
			ICallsManager callsManager = (ICallsManager) AppInterfaceFactory
					.getSingletonFactory().getInterfaceObject(
							EnumAppInterface.ENUM_CALLS_INTERFACE);
			if(callsManager!= null){
				mCallDetailRecordCollection = callsManager.getCallDetailRecords(mThreadId);
			}
			
			initIndexer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Observers are notified even when the refresh threw, in which case they see the old or
		// partly rebuilt list.
		super.notifyDataSetChanged();
	}

	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConvListHolder holder;
		if (convertView == null) {
			// A null parent means the row's layout params come from the layout's defaults, not
			// from the list.
			convertView = mLayoutInflator.inflate(R.layout.conv_list_leveltwo, null);
			holder = new ConvListHolder();
			holder.detail_main_view = convertView.findViewById(R.id.detail_main_view);
			holder.name_view = (TextView) convertView.findViewById(R.id.name_view);
			holder.event_image = (ImageView) convertView.findViewById(R.id.event_image);
			holder.time_duration = (TextView) convertView.findViewById(R.id.duration_view);
			holder.record_time = (TextView) convertView.findViewById(R.id.record_time);
			holder.bubble_view = convertView.findViewById(R.id.bubble_view);
			holder.lay_text_view = (RelativeLayout) convertView.findViewById(R.id.relative_text_view);
			holder.txt_Calltype = (TextView) convertView.findViewById(R.id.txt_callType);
			holder.detail_main_view.setTag(holder);
		} else {
			holder = (ConvListHolder) convertView.getTag();
		}

		// Positions come from the list view and fall within 0 to getCount() - 1.
		IPocCallDetailRecord pocCallDetailRecord = mCallDetailList.get(position);

		long callTime = pocCallDetailRecord.getCallTime();

		// The raw call time goes through DateUtil's universal timestamp and then its parser. The
		// resulting Date is formatted for display further down.
		Date date = DateUtil.getTimeStampParsed(DateUtil
				.getUniversalTimeStamp(callTime));
		
		String callDuration = getElapsedTimeHoursMinutesSecondsString(pocCallDetailRecord.getCallDuration());

		EnumCallDirection callDirection = pocCallDetailRecord.getCallDirection();
		
		EnumCallType callType = pocCallDetailRecord.getCallType();

		Display display = ((WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE)).getDefaultDisplay();
		// Both sizes are divided by mMetrics, so the fit estimate in getSizedName compares values
		// in the same units.
		float sizeOfText = holder.name_view.getTextSize() / mMetrics;
		// The 50 is taken off the scaled display width as margin before comparing name widths.
		float widthHere = display.getWidth() / mMetrics - 50;
		mTextPaint.setTextSize(holder.name_view.getTextSize() / mMetrics);
		String name;

		// The outer switch picks by call type and the inner one by direction. Any type or
		// direction not listed leaves the reused row showing whatever text and icons it held
		// before.
		switch (callType) {
		case ENUM_ONE_TO_ONE_PRIVATE_CALL:
			switch (callDirection) {
			case ENUM_DIALLED:
				holder.txt_Calltype.setText(mContext.getString(R.string.str_private_call));
				holder.time_duration.setVisibility(View.VISIBLE);
				holder.bubble_view.setBackgroundResource(R.drawable.outgoing_bubble);
				// Dialled rows always show the local user's label instead of a name.
				holder.name_view.setText(mContext.getString(R.string.str_you));
				holder.event_image.setImageResource(R.drawable.private_outgoing_selector);
				break;
			case ENUM_RECEIVED:
				holder.txt_Calltype.setText(mContext.getString(R.string.str_private_call));
				holder.time_duration.setVisibility(View.VISIBLE);
				holder.bubble_view.setBackgroundResource(R.drawable.incoming_bubble);
				name = pocCallDetailRecord.getOriginator();
				name = getSizedName(name, sizeOfText, widthHere);
				holder.name_view.setText(name);
				holder.event_image.setImageResource(R.drawable.private_incoming_selector);
				break;
			case ENUM_MISSED:
				holder.txt_Calltype.setText(mContext.getString(R.string.str_missed_prv_ptt_call));
				holder.time_duration.setVisibility(View.INVISIBLE);
				holder.bubble_view.setBackgroundResource(R.drawable.incoming_bubble);
				name = pocCallDetailRecord.getOriginator();
				name = getSizedName(name, sizeOfText, widthHere);
				holder.name_view.setText(name);
				holder.event_image.setImageResource(R.drawable.second_private_missed);
				break;
			}
			break;
		case ENUM_PRE_ARRANGED_GROUP_CALL:
			switch (callDirection) {
			case ENUM_DIALLED:
				holder.txt_Calltype.setText(mContext.getString(R.string.str_group_call));
				holder.time_duration.setVisibility(View.VISIBLE);
				holder.bubble_view.setBackgroundResource(R.drawable.outgoing_bubble);
				holder.name_view.setText(mContext.getString(R.string.str_you));
				holder.event_image.setImageResource(R.drawable.group_outgoing_selector);
				break;
			case ENUM_RECEIVED:
				holder.txt_Calltype.setText(mContext.getString(R.string.str_group_call));
				holder.time_duration.setVisibility(View.VISIBLE);
				holder.bubble_view.setBackgroundResource(R.drawable.incoming_bubble);
				name = pocCallDetailRecord.getOriginator();
				name = getSizedName(name, sizeOfText, widthHere);
				holder.name_view.setText(name);
				holder.event_image.setImageResource(R.drawable.group_incoming_selector);
				break;
			case ENUM_MISSED:
				holder.txt_Calltype.setText(mContext.getString(R.string.str_missed_group_call));
				holder.time_duration.setVisibility(View.INVISIBLE);
				holder.bubble_view.setBackgroundResource(R.drawable.incoming_bubble);
				name = pocCallDetailRecord.getOriginator();
				name = getSizedName(name, sizeOfText, widthHere);
				holder.name_view.setText(name);
				holder.event_image.setImageResource(R.drawable.second_group_missed);
				break;
			}
			break;
		// None of the inner branches set a type label. It is set once below for every direction,
		// and the duration is hidden in all three cases.
		case ENUM_INSTANT_PERSONAL_ALERT:
			switch (callDirection) {
			case ENUM_DIALLED:
				holder.bubble_view.setBackgroundResource(R.drawable.outgoing_bubble);
				holder.name_view.setText(mContext.getString(R.string.str_you));
				holder.event_image.setImageResource(R.drawable.ipa_outgoing_selector);
				holder.time_duration.setVisibility(View.INVISIBLE);
				break;
			case ENUM_RECEIVED:
				holder.bubble_view.setBackgroundResource(R.drawable.incoming_bubble);
				name = pocCallDetailRecord.getOriginator();
				name = getSizedName(name, sizeOfText, widthHere);
				holder.name_view.setText(name);
				holder.event_image.setImageResource(R.drawable.ipa_incoming_selector);
				holder.time_duration.setVisibility(View.INVISIBLE);
				break;
			case ENUM_MISSED:
				holder.bubble_view.setBackgroundResource(R.drawable.incoming_bubble);
				name = pocCallDetailRecord.getOriginator();
				name = getSizedName(name, sizeOfText, widthHere);
				holder.name_view.setText(name);
				holder.event_image.setImageResource(R.drawable.ipa_incoming_selector);
				holder.time_duration.setVisibility(View.INVISIBLE);
				break;
			}
			holder.txt_Calltype.setText(mContext.getString(R.string.str_instant_personal_alert));
			break;

		// Missed ad hoc calls reuse the missed private call label but show the group missed icon.
		case ENUM_ADHOC_GROUP_CALL:
			switch (callDirection) {
			case ENUM_DIALLED:
				holder.txt_Calltype.setText(mContext.getString(R.string.str_adhoc_grp_call));
				holder.time_duration.setVisibility(View.VISIBLE);
				holder.bubble_view.setBackgroundResource(R.drawable.outgoing_bubble);
				holder.name_view.setText(mContext.getString(R.string.str_you));
				holder.event_image.setImageResource(R.drawable.group_outgoing_selector);
				break;
			case ENUM_RECEIVED:
				holder.txt_Calltype.setText(mContext.getString(R.string.str_adhoc_grp_call));
				holder.time_duration.setVisibility(View.VISIBLE);
				holder.bubble_view.setBackgroundResource(R.drawable.incoming_bubble);
				name = pocCallDetailRecord.getOriginator();
				name = getSizedName(name, sizeOfText, widthHere);
				holder.name_view.setText(name);
				holder.event_image.setImageResource(R.drawable.group_incoming_selector);
				break;
			case ENUM_MISSED:
				holder.txt_Calltype.setText(mContext.getString(R.string.str_missed_prv_ptt_call));
				holder.time_duration.setVisibility(View.INVISIBLE);
				holder.bubble_view.setBackgroundResource(R.drawable.incoming_bubble);
				name = pocCallDetailRecord.getOriginator();
				name = getSizedName(name, sizeOfText, widthHere);
				holder.name_view.setText(name);
				holder.event_image.setImageResource(R.drawable.second_group_missed);
				break;
			}
			break;
		}
		
		// The colour override applies only to received or missed rows. Dialled rows and any other
		// direction get the outgoing bubble below.
		if (callDirection == EnumCallDirection.ENUM_RECEIVED
				|| callDirection == EnumCallDirection.ENUM_MISSED) {
			if (callType != EnumCallType.ENUM_ADHOC_GROUP_CALL) {
				EnumColor colorVal = null;
				ICacheManager cacheManager =(ICacheManager) AppInterfaceFactory
						.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_CACHE_INTERFACE);
				// Group colour is looked up with the thread id, so it takes the thread's group and
				// not the originator of the record.
				if (callType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {

					IPocGroup pocGroup = cacheManager.getGroup(mThreadId);
					if (pocGroup != null) {
						colorVal = pocGroup.getColor();
					}

				} else if ((callType == EnumCallType.ENUM_INSTANT_PERSONAL_ALERT)
						|| (callType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL)) {

					// Private calls and personal alerts look up the contact by the thread id. A
					// missing contact leaves colorVal null and the plain incoming bubble is used.
					IPoCContact pocContact = cacheManager
							.getContact(mThreadId);
					if (pocContact != null) {
						colorVal = pocContact.getColor();
					}
				}

				// A colour is used only when one was found and the global group colour setting is
				// on. Otherwise the plain incoming bubble is set again.
				if (colorVal != null
						&& GlobalSettingsAgent.getSingletonObject()
								.isGroupColorEnabled()) {
					
					switch (colorVal) {
					case ENUM_GREEN:
						holder.bubble_view
								.setBackgroundResource(R.drawable.incoming_bubble_green);
						break;
					case ENUM_PURPLE:
						holder.bubble_view
								.setBackgroundResource(R.drawable.incoming_bubble_purple);
						break;
					case ENUM_BROWN:
						holder.bubble_view
								.setBackgroundResource(R.drawable.incoming_bubble_brown);
						break;
					case ENUM_BLUE:
						holder.bubble_view
								.setBackgroundResource(R.drawable.incoming_bubble_blue);
						break;
					// Any colour without its own drawable falls back to the plain incoming bubble.
					default:
						holder.bubble_view
								.setBackgroundResource(R.drawable.incoming_bubble);
						break;
		
					}
				} else {
					holder.bubble_view
							.setBackgroundResource(R.drawable.incoming_bubble);
				}

			} else {
				// Received and missed ad hoc rows end with the outgoing bubble, replacing the
				// incoming one set in the switch above.
				holder.bubble_view
				.setBackgroundResource(R.drawable.outgoing_bubble);
			}

		} else {
			holder.bubble_view.setBackgroundResource(R.drawable.outgoing_bubble);
		}
		// The pattern gives a leading space, the full weekday name and a comma, then
		// month/day/year and 12-hour time with an AM/PM marker. It uses the default locale, and a
		// new formatter is built for each row.
		holder.record_time.setText((new SimpleDateFormat(" EEEE',' MM/dd/yyyy hh:mm a"))
				.format(date));

		
		// For missed rows the duration view was made invisible in the switch, so this text is set
		// but not shown.
		if(callDirection == EnumCallDirection.ENUM_MISSED){
			holder.time_duration.setText(R.string.str_missed_call);
		}else{		
			holder.time_duration.setText(mContext.getString(R.string.str_duration)
                    + ":" + callDuration);		
		}
	
		
		return convertView;
	}

	/**
	 * Estimates the width as character count times the truncated text size. For example, 30
	 * characters at size 14 give 420. If that exceeds widthHere, the name is cut to its first ten
	 * characters plus "...". A null name is returned unchanged.
	 */
	private String getSizedName(String name, float sizeOfText, float widthHere) {
		if(name!=null){
		int widthOfFirstName = name.length() * (int)sizeOfText;
		if(widthOfFirstName>widthHere) {
			name = name.substring(0, 10);
			name +="...";
		}
		}
		return name;
	}
	
	/**
	 * Takes the value modulo 60 for the seconds part and (value % 3600) / 60 for the minutes part.
	 * For example, 125 gives "2m:5s", 45 gives "45s", and 3725 also gives "2m:5s" because whole
	 * hours are dropped.
	 */
	public String getElapsedTimeHoursMinutesSecondsString(long timeInMilli) 
	{ 
		 long elapsedTime = timeInMilli; 
	     // This builds the pattern "%01d", a minimum width of one digit, so values are never zero
	     // padded.
	     String format = String.format("%%0%dd", 1);  
	     String seconds = String.format(format, elapsedTime % 60);  
	     String minutes = String.format(format, (elapsedTime % 3600) / 60); 
   
	     String time; 
	     // The check compares the formatted text, which is exactly "0" when there are no whole
	     // minutes. In that case only the seconds are shown.
	     if(minutes.equals("0"))  
	         time = seconds + "s";  
	     else 
	         time = minutes + "m:" + seconds + "s";  
	  	 return time;  
	   }
}
