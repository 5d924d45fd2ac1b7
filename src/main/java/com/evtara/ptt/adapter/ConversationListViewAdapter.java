/*
 * Adapts the call history into list rows and a section index for a list view. The constructor and
 * notifyDataSetChanged fetch the history from the calls manager, build a two-entry section index
 * in initIndexer, then refill the row list in filterContactEntries. getView binds each entry's
 * name, icon, summary, time label and colour background into a recycled row, and applyFilter
 * narrows the list by a case-insensitive name match. mDummyParticiapantView is shared state:
 * getView points it at the row being bound before resizeTextView or the three-argument
 * getParticipantsNames read it.
 */
package com.evtara.ptt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evtara.ptt.HomeActivity;
import com.evtara.ptt.R;
import com.evtara.ptt.interfaces.ICallListener;
import com.evtara.ptt.util.DateUtil;
import com.evtara.ptt.util.GenericComparator;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumCallDirection;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumColor;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocCallEntry;
import com.fenmezo.api.interfaces.IPocGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * This adapter deals only with the conversations of the call history.
 */
public class ConversationListViewAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Log tag used with Logger in getView when the time label is chosen.
     */
    private static final String TAG = "com.evtara.ptt.adapter.ConversationListViewAdapter";

    private LayoutInflater mLayoutInflator = null;

    /**
     * Call history of every call type; read by initIndexer and filterContactEntries and replaced
     * on each notifyDataSetChanged.
     */
    private ICollection mCallHistory = null;

    private Context mContext = null;

    /**
     * Backing list for getCount, getItem and getView; cleared and refilled in place by
     * filterContactEntries, so row positions refer to this list and not to the history.
     */
    private ArrayList<IPocCallEntry> mConversationList = null;

    /**
     * Maps a section label to its first row position; built by initIndexer and read by
     * getPositionForSection and getSectionForPosition.
     */
    private HashMap<String, Integer> mSectionsIndexer;

    /**
     * Section labels in HashMap key order, so the array order is not the order in which the keys
     * were put.
     */
    private String[] mSections;

    /**
     * Paint handed to TextUtils.commaEllipsize to measure ad-hoc participant text; it keeps its
     * default settings here.
     */
    private TextPaint mTextPaint = new TextPaint();

    /**
     * Participants text view of the row most recently bound in getView; resizeTextView styles it
     * and getParticipantsNames measures with its paint.
     */
    private TextView mDummyParticiapantView = null;

    /**
     * Receives the row position when a row's arrow is tapped; stays null until
     * registerCallListener is called.
     */
    private ICallListener mCallListener = null;

    /**
     * Density factor; pixel widths are divided by it to get the density-independent widths used
     * for the participant text.
     */
    private float mMetrics = 0.0f;

    /**
     * Width subtracted from the screen width, in the same divided units, to leave room for the
     * rest of the row beside the ad-hoc participant names.
     */
    private static final int groupMemberNameSize = 150;

    /**
     * The history must be fetched before initIndexer and filterContactEntries run, because both
     * read mCallHistory. If the calls manager is missing, the history stays null and
     * filterContactEntries leaves the list empty.
     */
    public ConversationListViewAdapter(Context context, float metrics) {
        try {
            mContext = context;
            mMetrics = metrics;
            mLayoutInflator = LayoutInflater.from(mContext);
            ICallsManager callsManager = (ICallsManager) AppInterfaceFactory.getSingletonFactory()
                    .getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
            if (callsManager != null) {
                mCallHistory = callsManager.getCallhistory(EnumCallType.ENUM_ANY_CALL_TYPE);
            }
            // After the index is built, filterContactEntries clears the list and refills it with
            // every history entry, sorted.
            initIndexer();
            filterContactEntries(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row list is recreated here as well, so the section keys are stored against an empty list
     * and both get position 0.
     */
    private void initIndexer() {
        try {
            mSectionsIndexer = new HashMap<String, Integer>();
            mConversationList = new ArrayList<IPocCallEntry>();
            // Section keys are added only when the adapter belongs to HomeActivity; in any other
            // context mSections ends up as an empty array.
            if (mContext instanceof HomeActivity) {
                ArrayList<IPocCallEntry> mTempConvList = new ArrayList<IPocCallEntry>();
                // take at most the first 20 entries of the call history
                for (int i = 0; i < mCallHistory.size() && i < 20; i++) {
                    IPocCallEntry pocCallEntry = (IPocCallEntry) mCallHistory.getItemAt(i);
                    mTempConvList.add(pocCallEntry);
                }

                // Both keys store a position of 0, because mConversationList was just created and
                // its size is still 0 when each key is put.
                mSectionsIndexer.put(mContext.getString(R.string.str_instant_personal_alert), 0);
                mSectionsIndexer.put(mContext.getString(R.string.str_recent_calls), mConversationList.size());

                // Appends the first history entries, at most 20, to the still-empty row list.
                mConversationList.addAll(mConversationList.size(), mTempConvList);
            }

            // Copies the map's keys into mSections so SectionIndexer can refer to a section by
            // array index.
            Set<String> sectionLetters = mSectionsIndexer.keySet();
            Iterator<String> it = sectionLetters.iterator();
            ArrayList<String> sectionList = new ArrayList<String>();
            while (it.hasNext()) {
                String s = it.next();
                sectionList.add(s);
            }
            mSections = new String[sectionList.size()];
            sectionList.toArray(mSections);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows so the list view can still ask for a count if setup
        // failed.
        return mConversationList != null ? mConversationList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions index into the filtered, sorted row list.
        return mConversationList != null ? mConversationList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position is also the id, so ids change whenever filtering or sorting reorders
        // the list.
        return position;
    }

    /**
     * Binds one call entry into a recycled or new row: section header, participant text, call
     * icon, summary, time label and colour background. Every value that varies by entry is set on
     * each call, because a recycled row still shows whatever the previous entry left in it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ConvListHolder holder = null;

        // A new row is inflated only when the list view has none to recycle; its child views are
        // looked up once and kept in a ConvListHolder stored as the tag of conv_main_view.
        if (convertView == null) {
            convertView = mLayoutInflator.inflate(R.layout.conv_list_levelone, null);
            holder = new ConvListHolder();
            holder.conv_list_main = convertView.findViewById(R.id.conv_main_view);
            // level one section
            holder.sectionHeader = holder.conv_list_main.findViewById(R.id.conv_section_header);
            holder.sectionText = (TextView) holder.sectionHeader.findViewById(R.id.conv_header_text);
            holder.level_one = holder.conv_list_main.findViewById(R.id.conv_levelone);
            holder.time = (TextView) convertView.findViewById(R.id.conv_time);
            holder.participants = (TextView) holder.level_one.findViewById(R.id.conv_title);
            // Both branches repoint the shared view at this row, so resizeTextView and
            // getParticipantsNames below act on the row being bound.
            mDummyParticiapantView = holder.participants;
            holder.unreadmsgcount = (TextView) convertView.findViewById(R.id.unreadmsg);
            holder.call_type_image = (ImageView) holder.level_one.findViewById(R.id.call_type_image);
            holder.conv_gsms_text = (TextView) holder.level_one.findViewById(R.id.conv_gsms_summary);
            holder.arrow_view = (ImageView) holder.level_one.findViewById(R.id.arrow_view);
            holder.conv_list_main.setTag(holder);
        } else {
            holder = (ConvListHolder) convertView.getTag();
            mDummyParticiapantView = holder.participants;
        }

        // The listener is replaced on every bind so that a recycled row reports its current
        // position and not the one it was first built for.
        holder.arrow_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCallListener != null) {
                    mCallListener.handlePrivateCall(position);
                }
            }
        });

        // Only the first two positions show a header: position 0 shows the most-recent title,
        // position 1 shows the history title, and all later rows hide it.
        if (position == 0) {
            holder.sectionHeader.setVisibility(View.VISIBLE);
            holder.sectionText.setText(R.string.str_most_recent);
        } else if (position == 1) {
            holder.sectionHeader.setVisibility(View.VISIBLE);
            holder.sectionText.setText(R.string.str_history_bar_title);
        } else {
            holder.sectionHeader.setVisibility(View.GONE);
        }

        /*
         * The call type image depends on the call type and direction
         * (incoming, outgoing, missed); missed calls are shown in red.
         */
        IPocCallEntry call = mConversationList.get(position);
        // Call type picks the outer case and direction picks the icon and text colour within it.
        EnumCallType type = call.getCallType();
        String universalTimestamp = call.getUniversalTimestamp();
        String indiviualCallName = call.getOriginator();
        String calledParty = call.getCalledParty();
        EnumCallDirection callDirection = call.getCallDirection();
        // get the date object to manipulate the date
        Date date = DateUtil.getTimeStampParsed(universalTimestamp);
        // Day-stamp label from DateUtil, compared further down against the today, yesterday and
        // this-week strings to choose the time format.
        String today = DateUtil.getDayStamp(date, mContext);
        // find the space remaining for group and ad-hoc call
        WindowManager wManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wManager.getDefaultDisplay();
        // Example: a 1080-pixel-wide display with mMetrics 3.0 gives 1080 / 3.0 - 150 = 210 as the
        // width given to the ad-hoc participant text.
        float sizeOfText = holder.participants.getTextSize();
        float widthHere = (display.getWidth() / mMetrics) - groupMemberNameSize;

        // Text colours are reset to white before the switch so that a row recycled from a missed
        // call does not stay red.
        holder.time.setTextColor(Color.parseColor("#FFFFFF"));
        holder.conv_gsms_text.setTextColor(Color.parseColor("#FFFFFF"));
        switch (type) {
            // For private calls, a dialled call shows the called party and the other directions
            // show the originator; a null or empty name falls back to the phone number.
            case ENUM_ONE_TO_ONE_PRIVATE_CALL:
                switch (callDirection) {
                    case ENUM_DIALLED:
                        holder.call_type_image.setImageResource(R.drawable.private_outgoing_selector);
                        // get the Called party name
                        if (calledParty == null) {
                            // Only this dialled branch strips a leading "tel:+" from the number,
                            // so "tel:+15551234" shows as "15551234".
                            holder.participants.setText(call.getPhoneNumber().replace("tel:+", ""));
                        } else if (calledParty.length() == 0) {
                            holder.participants.setText(call.getPhoneNumber().replace("tel:+", ""));
                        } else {
                            String displayName = calledParty;
                            resizeTextView();
                            holder.participants.setText(displayName);
                        }
                        break;

                    case ENUM_RECEIVED:
                        holder.call_type_image.setImageResource(R.drawable.private_incoming_selector);
                        // get the originator or caller name
                        if (indiviualCallName == null) {
                            holder.participants.setText((call.getPhoneNumber()));
                        } else if (indiviualCallName.length() == 0) {
                            holder.participants.setText(call.getPhoneNumber());
                        } else {
                            String displayName = indiviualCallName;
                            resizeTextView();
                            holder.participants.setText(displayName);
                        }
                        break;

                    // A missed private call turns both the time and the summary red and uses the
                    // missed-call icon.
                    case ENUM_MISSED:
                        // set the text and image to red color
                        holder.time.setTextColor(Color.parseColor("#D00101"));
                        holder.conv_gsms_text.setTextColor(Color.parseColor("#D00101"));
                        holder.call_type_image.setImageResource(R.drawable.second_private_missed);
                        if (indiviualCallName == null) {
                            holder.participants.setText(call.getPhoneNumber());
                        } else if (indiviualCallName.length() == 0) {
                            holder.participants.setText(call.getPhoneNumber());
                        } else {
                            String displayName = indiviualCallName;
                            resizeTextView();
                            holder.participants.setText(displayName);
                        }
                        break;
                    default:
                        break;
                }
                // set the title string
                holder.conv_gsms_text.setText(mContext.getString(R.string.str_private_call) + ",");
                break;

            // The icon set here is overwritten by the direction switch below when the direction is
            // dialled, received or missed.
            case ENUM_PRE_ARRANGED_GROUP_CALL:
                String groupName = call.getGroupname();
                resizeTextView();
                holder.participants.setText(groupName);
                holder.call_type_image.setImageResource(R.drawable.group_incoming_selector);
                holder.conv_gsms_text.setText(mContext.getString(R.string.str_group_call) + ",");
                switch (callDirection) {

                    case ENUM_DIALLED:
                        holder.call_type_image.setImageResource(R.drawable.group_outgoing_selector);
                        break;
                    case ENUM_RECEIVED:
                        holder.call_type_image.setImageResource(R.drawable.group_incoming_selector);
                        break;
                    case ENUM_MISSED:
                        holder.time.setTextColor(Color.parseColor("#D00101"));
                        // A missed group call gets its own summary text, which replaces the
                        // group-call summary set above.
                        holder.conv_gsms_text.setText(mContext.getString(R.string.str_missed_group_call) + ",");
                        holder.conv_gsms_text.setTextColor(Color.parseColor("#D00101"));
                        holder.call_type_image.setImageResource(R.drawable.second_group_missed);
                        break;
                    default:
                        break;
                }
                break;

            // An ad-hoc call shows its first participant plus a count of the others, shortened to
            // fit widthHere; on any exception the generic ad-hoc label is shown instead.
            case ENUM_ADHOC_GROUP_CALL:
                String memeberName = null;
                try {
                    memeberName = getParticipantsNames(call.getParticipants(), sizeOfText, widthHere);
                    // commaEllipsize fits the text into widthHere as measured by mTextPaint,
                    // replacing cut-off items with "(+1)" or "(+n)".
                    CharSequence text = TextUtils.commaEllipsize(memeberName, mTextPaint,
                    widthHere, "(+1)", "(+%d)");
                    memeberName = text.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    memeberName = mContext.getString(R.string.str_adhoc_grp_call);
                }
                holder.participants.setText(memeberName);
                holder.call_type_image.setImageResource(R.drawable.group_incoming_selector);
                holder.conv_gsms_text.setText(mContext.getString(R.string.str_adhoc_grp_call) + ",");
                switch (callDirection) {

                    case ENUM_DIALLED:
                        holder.call_type_image.setImageResource(R.drawable.group_outgoing_selector);
                        break;

                    case ENUM_RECEIVED:
                        holder.call_type_image.setImageResource(R.drawable.group_incoming_selector);
                        break;

                    case ENUM_MISSED:
                        holder.time.setTextColor(Color.parseColor("#D00101"));
                        holder.conv_gsms_text.setTextColor(Color.parseColor("#D00101"));
                        holder.call_type_image.setImageResource(R.drawable.second_group_missed);
                        break;
                    default:
                        break;
                }
                break;

            // For alerts, dialled shows the called party and received shows the originator, each
            // falling back to the phone number; a new alert shows the originator with no fallback.
            case ENUM_INSTANT_PERSONAL_ALERT:
                switch (callDirection) {
                    case ENUM_DIALLED:
                        if (calledParty == null) {
                            holder.participants.setText((call.getPhoneNumber()));
                        } else if (calledParty.length() == 0) {
                            holder.participants.setText(call.getPhoneNumber());
                        } else {
                            String displayName = calledParty;
                            resizeTextView();
                            holder.participants.setText(displayName);
                        }
                        holder.call_type_image.setImageResource(R.drawable.ipa_outgoing_selector);
                        break;

                    case ENUM_RECEIVED:
                        if (indiviualCallName == null) {
                            holder.participants.setText((call.getPhoneNumber()));
                        } else if (indiviualCallName.length() == 0) {
                            holder.participants.setText(call.getPhoneNumber());
                        } else {
                            String displayName = indiviualCallName;
                            resizeTextView();
                            holder.participants.setText(displayName);
                        }
                        holder.call_type_image.setImageResource(R.drawable.ipa_incoming_selector);
                        break;
                    case ENUM_ALERT_NEW:
                        String displayName = indiviualCallName;
                        resizeTextView();
                        holder.participants.setText(displayName);
                        holder.call_type_image.setImageResource(R.drawable.ipa_new);
                        break;
                    default:
                        break;
                }
                holder.conv_gsms_text.setText(mContext.getString(R.string.str_call_alert) + ",");
                break;
            // Any other call type shows the unknown-conversation text, and the icon and summary
            // keep whatever the recycled row had.
            default:
                holder.participants.setText(mContext.getString(R.string.str_unknown_conver));
                break;

        }

        // date modification
        Logger.d(TAG, "-----------> " + mContext.getString(R.string.str_today));
        // A timestamp that could not be parsed leaves the time label empty.
        if (date == null) {
            holder.time.setText("");
        } else if (today.equals(mContext.getString(R.string.str_today))) {
            holder.time.setText(new SimpleDateFormat("hh:mm a").format(date));
            Logger.d(TAG, "-----------> " + new SimpleDateFormat("hh:mm a").format(date));
        } else if (today.equals(mContext.getString(R.string.str_this_week))
                || today.equals(mContext.getString(R.string.str_yesterday))) {
            holder.time.setText(new SimpleDateFormat("EEEE").format(date));
            Logger.d(TAG, "-----------> " + new SimpleDateFormat("EEEE").format(date));
        } else {
            holder.time.setText(new SimpleDateFormat("MM/dd/yyyy").format(date));
            Logger.d(TAG, "-----------> " + new SimpleDateFormat("MM/dd/yyyy").format(date));
        }

        EnumColor enumColor = null;
        // Colour comes from the cache by the entry's thread id: pre-arranged groups use the group
        // colour, and private calls and alerts use the contact colour, while ad-hoc calls get none
        // and so take the default background.
        ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                EnumAppInterface.ENUM_CACHE_INTERFACE);
        if (type == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
            IPocGroup group = cacheManager.getGroup(call.getThreadId());
            if (group != null) {
                enumColor = group.getColor();
            }
        } else if (type == EnumCallType.ENUM_INSTANT_PERSONAL_ALERT
                || type == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL) {
            IPoCContact contact = cacheManager.getContact(call.getThreadId());
            if (contact != null) {
                enumColor = contact.getColor();
            }
        }

        // A coloured background is used only when a colour was found and the global group-colour
        // setting is on; every other case, including unlisted colours, falls back to the plain
        // selector.
        if (enumColor != null && GlobalSettingsAgent.getSingletonObject().isGroupColorEnabled()) {
            switch (enumColor) {
                case ENUM_GREEN:
                    holder.level_one.setBackgroundResource(R.drawable.history_contact_green_selector);
                    break;
                case ENUM_PURPLE:
                    holder.level_one.setBackgroundResource(R.drawable.history_contact_purple_selector);
                    break;
                case ENUM_BROWN:
                    holder.level_one.setBackgroundResource(R.drawable.history_contact_brown_selector);
                    break;
                case ENUM_BLUE:
                    holder.level_one.setBackgroundResource(R.drawable.history_contact_blue_selector);
                    break;
                default:
                    holder.level_one.setBackgroundResource(R.drawable.history_contact_selector);
                    break;
            }
        } else {
            // The background is always set, so a recycled row never keeps another entry's colour.
            holder.level_one.setBackgroundResource(R.drawable.history_contact_selector);
        }
        return convertView;
    }

    // builds "first name,(+n)", cutting the first name when it is wider than the screen
    private String getParticipantsNames(String[] participantsNameText, float sizeOfText, float screenWidth) {
        // Returns after the first participant, so only that name is measured and the rest are
        // reported as a count. Any exception returns the generic ad-hoc label.
        try {
            StringBuilder builder = new StringBuilder(participantsNameText.length);
            if (participantsNameText != null) {
                int size = participantsNameText.length;
                for (int i = 0; i < size; i++) {
                    String memeberName = participantsNameText[i];
                    int length = memeberName.length();
                    if (memeberName != null) {
                        Rect bounds = new Rect();
                        // Measures with the paint of the row currently being bound, so getView
                        // must set mDummyParticiapantView before calling this.
                        Paint textPaint = mDummyParticiapantView.getPaint();
                        textPaint.getTextBounds(memeberName, 0, memeberName.length(), bounds);
                        int widthOfFirstName = bounds.width();
                        // The width of "W" divided by mMetrics gives the per-character width used
                        // to work out how many characters fit.
                        textPaint.getTextBounds("W", 0, "W".length(), bounds);
                        int sizeOfSingleChar = bounds.width();
                        float singleCharDensityValue = sizeOfSingleChar / mMetrics;
                        // Example: screenWidth 210 and a "W" 30 pixels wide at mMetrics 3.0 give
                        // 30 / 3.0 = 10, and 210 / 10 = 21 characters.
                        int subStringvalue = (int) screenWidth / (int) singleCharDensityValue;
                        // When the first name is too wide, it is cut to subStringvalue characters,
                        // then "...," and the count of the other participants are appended.
                        if (widthOfFirstName > screenWidth) {
                            if (length < subStringvalue) {
                                memeberName = memeberName.substring(0, length);
                                builder.append(memeberName);
                            } else {
                                memeberName = memeberName.substring(0, subStringvalue);
                                builder.append(memeberName);
                            }
                            builder.append("...,");
                            int count = size - 1;
                            builder.append("(+" + count + ")");
                            return builder.toString();
                        } else {
                            // Example: participants {"Ann", "Bob", "Cy", "Dee"} with "Ann" fitting
                            // gives "Ann,(+3)".
                            builder.append(memeberName);
                            builder.append(",");
                            int count = size - 1;
                            builder.append("(+" + count + ")");
                            return builder.toString();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when there is no participant to use or an exception was caught.
        return mContext.getString(R.string.str_adhoc_grp_call);
    }

    /**
     * Rebuilds mConversationList from the full history and returns its new size. A null filter
     * keeps every entry; otherwise an entry is kept when its display name contains the filter,
     * ignoring case.
     */
    private int filterContactEntries(String mSearchFilter) {
        try {
            // Clearing first means each call starts from the full history, so filters do not
            // stack.
            mConversationList.clear();
            // Lower-casing the filter here, and each name at the comparison below, makes the match
            // case-insensitive: "ann" matches "Anna".
            if (mSearchFilter != null) {
                mSearchFilter = mSearchFilter.toLowerCase();
            }
            if (mCallHistory != null) {
                for (int i = 0; i < mCallHistory.size(); i++) {
                    IPocCallEntry pocCallEntry = (IPocCallEntry) mCallHistory.getItemAt(i);
                    if (mSearchFilter == null) {
                        mConversationList.add(pocCallEntry);
                    } else {
                        String name = null;
                        // The name matched is the one getView displays: the called party for
                        // dialled private calls and alerts, the originator for the other
                        // directions, the joined participants for ad-hoc calls, and the group name
                        // for all other types.
                        if (pocCallEntry.getCallType() == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL
                                || pocCallEntry.getCallType() == EnumCallType.ENUM_INSTANT_PERSONAL_ALERT) {
                            if (pocCallEntry.getCallDirection() == EnumCallDirection.ENUM_DIALLED) {
                                name = pocCallEntry.getCalledParty();
                            } else {
                                name = pocCallEntry.getOriginator();
                            }
                        } else {
                            if (pocCallEntry.getCallType() == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
                                name = getParticipantsNames(pocCallEntry.getParticipants());
                            } else {
                                name = pocCallEntry.getGroupname();
                            }
                        }
                        // Entries with no name are dropped whenever a filter is set.
                        if (name != null && name.toLowerCase().contains(mSearchFilter)) {
                            mConversationList.add(pocCallEntry);
                        }
                    }
                }
                // Sorting uses the conversation ordering of GenericComparator; it is skipped when
                // the list is empty.
                if (mConversationList.size() > 0) {
                    Collections.sort(mConversationList, new GenericComparator(
                            GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_CONVERSATION));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This size is what applyFilter returns to its caller.
        return mConversationList.size();
    }

    /**
     * Joins every participant with commas and no spaces, for filtering only; {"A", "B", "C"} gives
     * "A,B,C". Any exception returns the generic ad-hoc label.
     */
    private String getParticipantsNames(String[] participantsNameText) {
        try {
            int size = 0;
            StringBuilder builder = new StringBuilder(participantsNameText.length);
            if (participantsNameText != null) {
                size = participantsNameText.length;
                for (int i = 0; i < size; i++) {
                    builder.append(participantsNameText[i]);
                    // The comma is skipped after the last name so the result has no trailing
                    // separator.
                    if (i != size - 1) {
                        builder.append(",");
                    }
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContext.getString(R.string.str_adhoc_grp_call);
    }

    /**
     * Filters the rows by name and returns the number of matching rows. A null filter returns 0
     * and leaves both the list and the view unchanged.
     */
    public int applyFilter(String mSearchFilter) {
        int size = 0;
        if (mSearchFilter == null) {
            size = 0;
        } else {
            try {
                size = filterContactEntries(mSearchFilter);
                // notifyDataSetInvalidated is used because this class's notifyDataSetChanged
                // reloads the full history and would undo the filter.
                notifyDataSetInvalidated();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Caches the child views of one conversation row so getView does not look them up again on
     * each bind.
     */
    static class ConvListHolder {

        View conv_list_main;

        // level one Holder
        View level_one;

        // section view
        View sectionHeader;

        // section header texts
        TextView sectionText;

        TextView unreadmsgcount;

        TextView time;

        TextView participants;

        ImageView call_type_image;

        TextView conv_gsms_text;

        ImageView arrow_view;

    }

    /**
     * Holds the views of a message-bubble row: the text, sender name, time and separate outgoing
     * and incoming avatars.
     */
    static class ConvListTwoHolder {

        View main_id;

        View bubble;

        TextView msg;

        TextView name;

        TextView time;

        ImageView avatar_outgoing;

        ImageView avatar_incoming;

    }

    /**
     * make the participants text view single line, ellipsized at the end
     */
    private void resizeTextView() {
        // Makes the participants view single-line with the end cut off; it acts on the view of the
        // row getView is binding at that moment.
        try {
            if (mDummyParticiapantView != null) {
                mDummyParticiapantView.setEllipsize(TextUtils.TruncateAt.END);
                mDummyParticiapantView.setSingleLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the label at this section index and returns its stored position, which is 0 for
     * both keys put in initIndexer.
     */
    @Override
    public int getPositionForSection(int section) {
        return mSectionsIndexer.get(mSections[section]);
    }

    @Override
    public int getSectionForPosition(int position) {
        String timeStamp = mConversationList.get(position).getUniversalTimestamp();
        Date date = DateUtil.getTimeStampParsed(timeStamp);
        // The key is the day-stamp text from DateUtil. Only the two strings stored in initIndexer
        // are keys, so any other day stamp finds no entry and maps to section 0.
        Integer section = mSectionsIndexer.get(DateUtil.getDayStamp(date, mContext));
        return section != null ? section : 0;
    }

    /**
     * Same array used by getPositionForSection, so the section index the list view passes in
     * matches this array's order.
     */
    @Override
    public Object[] getSections() {
        return mSections;
    }

    /**
     * Rebuilds everything from the calls manager before notifying, so any filter set by
     * applyFilter is dropped and all history entries come back.
     */
    @Override
    public void notifyDataSetChanged() {
        try {
            // The old index is discarded first because initIndexer creates a new map and array
            // from scratch.
            mSections = null;
            mSectionsIndexer = null;
            ICallsManager callsManager = (ICallsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                    EnumAppInterface.ENUM_CALLS_INTERFACE);
            if (callsManager != null) {
                // A new history is fetched only when the calls manager is available; otherwise the
                // previous history is reused.
                mCallHistory = callsManager.getCallhistory(EnumCallType.ENUM_ANY_CALL_TYPE);
            }
            initIndexer();
            filterContactEntries(null);
            // The base notification runs last, after the list is refilled, so the list view reads
            // the new rows.
            super.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * register a call back listener
     * 
     * @param aListener
     */
    public void registerCallListener(ICallListener aListener) {
        // Replaces any earlier listener; the arrow click in getView reads this field when it is
        // tapped, so rows already bound also use the new listener.
        mCallListener = aListener;
    }

}
