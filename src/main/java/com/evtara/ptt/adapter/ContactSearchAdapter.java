/*
 * Shows a sorted, filterable list of contacts as the groups of an expandable list with no child
 * rows, and tracks which contacts the user has checked. A source collection is copied into a
 * filtered, sorted Vector, and every list method reads that Vector through an ICollection view;
 * the source is the cache manager's contact cache, the favorites manager's contacts, or a
 * collection passed in. After each refill, initIndexer rebuilds the map from first letter to first
 * position, which drives the section headers. The avatar cache is keyed by position, so it must be
 * cleared whenever positions shift. getGroupView binds each row, and its checkbox and photo
 * listeners feed a SelectionGrabber, an IAdapterListener and an ICallListener.
 */
package com.evtara.ptt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtara.ptt.R;
import com.evtara.ptt.dataholder.ParentViewHolder;
import com.evtara.ptt.interfaces.EnumListElementType;
import com.evtara.ptt.interfaces.IAdapterListener;
import com.evtara.ptt.interfaces.ICallListener;
import com.evtara.ptt.util.GenericComparator;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.ImageUtils;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.SelectionGrabber;
import com.evtara.ptt.widgets.ActionItem;
import com.evtara.ptt.widgets.QuickAction;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumColor;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumPrivilegeType;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IIterator;
import com.fenmezo.api.interfaces.IPoCContact;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * One of the adapter to show all contacts under contacts tab
 * 
 */
public class ContactSearchAdapter extends BaseExpandableListAdapter {
    /**
     * Tag passed to Logger when getGroupView logs contact details or a failed section lookup.
     */
    private final String TAG = "com.evtara.ptt.adapter.ContactSearchAdapter";

    private TextView mDummyParticiapantView = null;// description view of the last inflated row

    private LayoutInflater mInflater = null;

    /**
     * Each key ends up mapped to the lowest position whose name starts with it. initIndexer
     * rebuilds it after every refill, and getGroupView compares against it to decide which row
     * shows a header.
     */
    public HashMap<String, Integer> mSectionsIndexer;// hashmap which stores starting alphabet name -> its index in the
                                                     // list

    private boolean mIsIndexerEnabled = true;// boolean value to decide whether indexer should be displayed or not

    private Context mContext = null;

    /**
     * Position of the row whose photo was tapped last, set by the photo click listener. It is
     * passed with the chosen popup action to ICallListener.handleQuickBadge and stays -1 until the
     * first tap.
     */
    int selectedBadgeIndex = -1;

    /**
     * Keyed by group position rather than by contact, so it is cleared whenever the filtered list
     * is rebuilt. Soft references let the VM reclaim bitmaps under memory pressure, after which
     * getGroupView decodes the avatar again.
     */
    public SparseArray<SoftReference<Bitmap>> mBitmapCacheContact = null;// bitmap cache for storing images in contact
                                                                         // list

    private Vector mContacts = null;

    /**
     * Overwritten with 205 or 130 when a row is inflated, depending on whether group icons are
     * enabled, so the initial 140 only holds before any row exists.
     */
    public int groupMemberNameSize = 140;// subtracted from the screen width to get the space for the participant name

    private boolean mIsCheckBoxRequired = true;// to decide checkbox should be shown or not

    private IAdapterListener mAdapterListener = null;// listener notified with the selection count on each checkbox
                                                     // click(selection/deselection)

    private ICallListener mCallListener = null;// call listener

    /**
     * Also decides where notifyDataSetChanged refetches the source from: the favorites manager
     * when true, the cache manager otherwise, even if a collection was passed to the constructor.
     */
    private boolean mIsFavorites = false;// decides collection which adapter is handling, in this case it is favorites

    /**
     * Only the exact value "singlechoice" changes checkbox behavior; null or any other value
     * allows several selections.
     */
    private String mAdapterType = null;// selection mode of the adapter, e.g. "singlechoice"

    /**
     * Action ids given to the popup items and forwarded unchanged to
     * ICallListener.handleQuickBadge.
     */
    private static final int ID_PTT = 1;

    private static final int ID_CALL = 2;

    private static final int ID_SMS = 3;

    /**
     * List methods go through this view rather than through mContacts directly, so each refill of
     * mContacts shows up without the view being rebuilt.
     */
    private ICollection mContactsCollection = new ICollection() {// view over the filtered contacts

        /** {@inheritDoc} */
        public int size() {
            return mContacts != null ? mContacts.size() : 0;
        }

        /** {@inheritDoc} */
        public boolean contains(Object element) {
            return mContacts != null ? mContacts.contains(element) : false;
        }

        /** {@inheritDoc} */
        public IIterator iterator() {
            return null;
        }

        /** {@inheritDoc} */
        public Object getItemAt(int index) {
            // A position outside the current filtered size throws, as Vector.get does.
            return mContacts != null ? mContacts.get(index) : null;
        }

        /** {@inheritDoc} */
        public boolean isEmpty() {
            return mContacts != null ? mContacts.isEmpty() : false;
        }
    };

    /**
     * Source for every refill; when it is null the filtered list stays empty.
     */
    private ICollection mAllContacts = null;// collection to fetch all data of this particular adapter

    /**
     * notifyDataSetChanged replaces it with a fresh instance, which drops every selection.
     */
    private SelectionGrabber mSelectionGrabber = null;// selectionGrabber object to store selected entries of
                                                      // participants

    /**
     * @param cxt
     *            context of the call
     * @param isSingleChoice
     *            adapter type; "singlechoice" allows only one selected entry
     */
    public ContactSearchAdapter(Context cxt, String isSingleChoice) {
        // Any exception is printed and swallowed, so construction never fails but the adapter may
        // be left with an empty list.
        try {
            mContacts = new Vector();
            // Stored as given; it only has an effect in the checkbox listener, when it equals
            // "singlechoice".
            mAdapterType = isSingleChoice;
            mContext = cxt;

            mInflater = LayoutInflater.from(cxt);
            mSelectionGrabber = new SelectionGrabber(EnumListElementType.ENUM_ELEMENT_IS_CONTACT);
            mBitmapCacheContact = new SparseArray<SoftReference<Bitmap>>();// initializing the contact image cache

            ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                    EnumAppInterface.ENUM_CACHE_INTERFACE);

            // Without a cache manager mAllContacts stays null and the list is empty.
            if (cacheManager != null) {
                mAllContacts = cacheManager.getCache(1);
            }

            /*
             * passing null fills the filtered entries with all contacts
             */
            filterContactEntries(null);

            // Must run after filtering, because the indexer reads positions from the filtered
            // list.
            initIndexer();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     *
     * @param cxt
     * @param isFavorite
     * @param contactsCollection
     */
    public ContactSearchAdapter(Context cxt, boolean isFavorite, ICollection contactsCollection) {
        // The supplied collection is used only until notifyDataSetChanged, which refetches from
        // the favorites or cache manager according to isFavorite.
        try {
            mContacts = new Vector();
            mIsFavorites = isFavorite;

            mContext = cxt;

            mInflater = LayoutInflater.from(cxt);
            mSelectionGrabber = new SelectionGrabber(EnumListElementType.ENUM_ELEMENT_IS_CONTACT);
            mAllContacts = contactsCollection;
            mBitmapCacheContact = new SparseArray<SoftReference<Bitmap>>();// initializing the contact image cache

            /*
             * passing null fills the filtered entries with all contacts
             */
            filterContactEntries(null);

            initIndexer();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * sets initial check box visibility
     * 
     * @param isVisible
     */
    public void setCheckboxVisibility(boolean isVisible) {
        // Read on every bind in getGroupView; false hides the checkbox.
        mIsCheckBoxRequired = isVisible;
    }

    /**
     * Chooses the source from the favorites manager or the cache manager. The photo popup is built
     * only when isContactBadge is true; otherwise a photo tap records the position but shows
     * nothing.
     */
    public ContactSearchAdapter(Context cxt, boolean isFav, boolean isContactBadge) {
        try {
            mContext = cxt;
            mInflater = LayoutInflater.from(cxt);
            mContacts = new Vector();
            mIsCheckBoxRequired = true;
            mIsFavorites = isFav;
            mSelectionGrabber = new SelectionGrabber(EnumListElementType.ENUM_ELEMENT_IS_CONTACT);
            mBitmapCacheContact = new SparseArray<SoftReference<Bitmap>>();
            // based on whether it is this adapter being used for favorites or other tab
            // fill mALLentries of this array
            if (mIsFavorites) {
                IFavoritesManager favoritesMgr = (IFavoritesManager) AppInterfaceFactory.getSingletonFactory()
                        .getInterfaceObject(EnumAppInterface.ENUM_FAVORITES_INTERFACE);
                if (favoritesMgr != null) {
                    mAllContacts = favoritesMgr.getFavoritesContacts();
                }

            } else {
                // If the cache manager is unavailable this call throws, and the catch below then
                // skips filtering, indexing and popup creation.
                mAllContacts = ((ICacheManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                        EnumAppInterface.ENUM_CACHE_INTERFACE)).getCache(1);
            }

            /*
             * passing null fills the filtered entries with all contacts
             */
            filterContactEntries(null);

            initIndexer();

            /*
             * create a QuickBadge which is nothing but when image is clicked a popup opens up displaying
             * different actions possible against that contact which is to be called ,send message etc..
             */
            if (isContactBadge) {
                createQuickBadge();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collapsing and expanding both forward the position to handlePrivateCall. Since groups have
     * no children, either toggle behaves as a tap that asks for a private call to that contact.
     */
    public void onGroupCollapsed(int groupPosition) {

        if (mCallListener != null) {
            mCallListener.handlePrivateCall(groupPosition);
        }
    }

    /**
     * call is proceesed when group view is expanded. This is called when user selects the group/contact for private
     * call
     * 
     * @param groupPosition
     */

    public void onGroupExpanded(int groupPosition) {

        if (mCallListener != null) {

            mCallListener.handlePrivateCall(groupPosition);
        }
    }

    /**
     * Creates an popupmenu when clicked against particular contact or group image
     */

    private void createQuickBadge() {

        // Built once per adapter, and it lives as long as the adapter does; the photo listener in
        // getGroupView shows it anchored on the tapped photo.
        mQuickAction = new QuickAction(mContext);

        ActionItem badge1 = new ActionItem(ID_PTT, "", mContext.getResources().getDrawable(R.drawable.logo));
        ActionItem badge2 = new ActionItem(ID_CALL, "", mContext.getResources()
                .getDrawable(R.drawable.quick_badge_call));
        ActionItem badge3 = new ActionItem(ID_SMS, "", mContext.getResources().getDrawable(
                android.R.drawable.sym_action_email));

        mQuickAction.addActionItem(badge1);
        mQuickAction.addActionItem(badge2);
        mQuickAction.addActionItem(badge3);

        // setup the action item click listener
        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction quickAction, int pos, int actionId) {

                // Each branch passes the tapped row's position from selectedBadgeIndex, not the
                // popup item index pos.
                if (actionId == ID_CALL) {

                    if (mCallListener != null) {
                        mCallListener.handleQuickBadge(ID_CALL, selectedBadgeIndex);
                    }
                } else if (actionId == ID_PTT) {

                    if (mCallListener != null) {
                        mCallListener.handleQuickBadge(ID_PTT, selectedBadgeIndex);
                    }

                } else if (actionId == ID_SMS) {
                    if (mCallListener != null) {
                        mCallListener.handleQuickBadge(ID_SMS, selectedBadgeIndex);
                    }
                }
            }

        });

        // setup on dismiss listener
        mQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    /**
     * Null unless createQuickBadge ran; the photo click listener checks it before showing the
     * popup.
     */
    QuickAction mQuickAction = null;

    /**
     * creates a hashmap where alphabet is key and index(the alphabet position in list) is the value
     */

    private void initIndexer() {

        String[] sections = null;

        try {

            int prevIndex;

            // Rebuilt from scratch on each call, so letters from an earlier filter do not linger.
            mSectionsIndexer = new HashMap<String, Integer>();

            if (mContactsCollection != null) {

                int size = mContactsCollection.size();

                // For an empty list the map stays empty and mSections is not assigned, so it keeps
                // its previous value.
                if (size != 0) {

                    // Walking from the last position to the first means each put overwrites the
                    // key with a smaller index, so every letter ends at its first row. Example:
                    // Adam, Alice, Bob gives B->2, then A->1, then A->0, leaving {A=0, B=2}.
                    for (prevIndex = size - 1; prevIndex >= 0; prevIndex--) {

                        IPoCContact obj = (IPoCContact) mContactsCollection.getItemAt(prevIndex);

                        String contactName = obj.getName();

                        if (contactName == null) {
                            // Contacts with no name share the single-space section.
                            mSectionsIndexer.put(" ", prevIndex);
                        } else {
                            // Upper-casing the first character merges names starting with 'a' and
                            // 'A' into one section; getGroupView upper-cases the same way when it
                            // looks a letter up.
                            mSectionsIndexer.put(contactName.substring(0, 1).toUpperCase(), prevIndex);
                        }

                    }

                    Set<String> set = mSectionsIndexer.keySet();
                    Iterator<String> it = set.iterator();
                    ArrayList<String> keyList = new ArrayList<String>();

                    while (it.hasNext()) {
                        String key = it.next();
                        keyList.add(key);
                    }

                    // mSections holds the distinct keys in natural string order, so the space
                    // section comes before the letters, e.g. {" ", "A", "B"}.
                    Collections.sort(keyList);

                    sections = new String[keyList.size()];

                    keyList.toArray(sections);

                    mSections = sections;

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * filter the entries
     * 
     * @param filterStr
     * @return size of filtered entries
     */

    private int filterContactEntries(String filterStr) {

        try {

            String contactName, contactNumber;

            // Cleared first, so each call starts again from the source and results never pile up.
            mContacts.clear();

            IPoCContact pocContact;

            if (filterStr != null) {
                // Only the filter and the name are lower-cased; the id is compared as stored.
                // Example: "Jo" becomes "jo" and matches "John" by name, or any id containing
                // "jo".
                filterStr = filterStr.toLowerCase();
            }

            if (mAllContacts != null) {
                for (int i = 0; i < mAllContacts.size(); i++) {

                    pocContact = (IPoCContact) mAllContacts.getItemAt(i);

                    if (filterStr == null) {
                        mContacts.add(pocContact);
                    } else {

                        contactName = pocContact.getName();
                        contactNumber = pocContact.getId();

                        // With a filter, contacts with a null name are left out even if their id
                        // matches; with no filter they are kept.
                        if (contactName != null) {
                            contactName = contactName.toLowerCase();

                            if (contactName.contains(filterStr) || contactNumber.contains(filterStr)) {
                                mContacts.add(pocContact);
                            }

                        }

                    }

                }

                /* sorting the vector in order to show all entries sorted in alphabetical order */
                if (mContacts.size() > 0) {
                    // The sort fixes the positions that the indexer, the bitmap cache and the
                    // checkbox tags all rely on.
                    Collections.sort(mContacts, new GenericComparator(
                            GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mContacts.size();
    }

    public void notifyDataSetChanged() {

        // Unlike redraw, this refetches the source, discards selections and any active filter,
        // clears bitmaps and reindexes before telling the view. super is called even if the refill
        // threw, so the view redraws with whatever state is left.
        try {
            mAllContacts = null;
            mSelectionGrabber = null;
            // With a fresh grabber every checkbox reads unchecked on the next bind, and the
            // selection count drops to 0.
            mSelectionGrabber = new SelectionGrabber(EnumListElementType.ENUM_ELEMENT_IS_CONTACT);
            // based on whether it is this adapter being used for favorites or other tab
            // fill mALLentries of this array
            if (mIsFavorites) {
                IFavoritesManager favoritesMgr = (IFavoritesManager) AppInterfaceFactory.getSingletonFactory()
                        .getInterfaceObject(EnumAppInterface.ENUM_FAVORITES_INTERFACE);
                if (favoritesMgr != null) {
                    mAllContacts = favoritesMgr.getFavoritesContacts();
                }

            } else {
                mAllContacts = ((ICacheManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
                        EnumAppInterface.ENUM_CACHE_INTERFACE)).getCache(1);
            }

            // A null filter brings back the whole source.
            filterContactEntries(null);

            // Positions may now point to different contacts, so avatars cached by position must be
            // dropped.
            clearBitmapCache();
            initIndexer();

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.notifyDataSetChanged();
    }

    /**
     * clear the images
     */

    public void clearBitmapCache() {
        if (mBitmapCacheContact != null) {
            mBitmapCacheContact.clear();
        }
    }

    /**
     * @return mContactsCollection - the filtered contacts
     */

    public ICollection getCollection() {
        return mContactsCollection;
    }

    /**
     * @return number of selected entries
     */

    public int getNumberOfSelectedEntries() {
        return mSelectionGrabber != null ? mSelectionGrabber.getNumberOfSelectedEntries() : 0;
    }

    /**
     * redraw the view again
     */

    public void redraw() {
        // Only repaints rows from the current state without refetching; used after selection
        // changes.
        super.notifyDataSetChanged();
    }

    /**
     * @param filterStr
     *            filter string
     * @return size of filtered entries
     */
    public int applyFilter(String filterStr) {
        int filteredCount = 0;

        // A null filter is ignored: the list is left as it is and 0 is returned.
        if (filterStr == null) {
        } else {
            try {
                filteredCount = filterContactEntries(filterStr);

                // Must follow filtering, because positions changed and the position-keyed bitmaps
                // and section indexes are stale.
                resetBmpCacheAndIndexes();

                // Calls notifyDataSetInvalidated rather than the overridden notifyDataSetChanged,
                // which would refetch the source and drop the filter just applied.
                notifyDataSetInvalidated();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return filteredCount;
    }

    /**
     * clear the image cache and hashmap again
     */

    public void resetBmpCacheAndIndexes() {
        // Exceptions here are swallowed without being printed.
        try {

            if (mBitmapCacheContact != null) {
                mBitmapCacheContact.clear();
            }

            // Both are cleared first, so a failed rebuild leaves no indexer instead of one for the
            // old positions.
            mSectionsIndexer = null;
            mSections = null;
            initIndexer();
        } catch (Exception e) {

        }
    }

    /**
     * @return number of selected members
     */
    public int getNumberOfSelectedMembers() {
        Vector selContacts = null;

        // Counts through the selected-entry Vector; returns 0 when there is no grabber or it
        // returns null.
        if (mSelectionGrabber != null) {
            selContacts = mSelectionGrabber.getSelectedEntries();
        }

        return (selContacts != null) ? selContacts.size() : 0;
    }

    /**
     * clear selections
     */
    public void clearSelections() {
        if (mSelectionGrabber != null) {
            mSelectionGrabber.clearSelections();
        }
    }

    /**
     * @return list of selected entries
     */
    public Vector getSelectedEntries() {
        // Returns null when there is no grabber.
        return (mSelectionGrabber != null) ? mSelectionGrabber.getSelectedEntries() : null;
    }

    /** {@inheritDoc} */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Groups have no children because getChildrenCount returns 0, so the list view has no
        // reason to ask for child data or child views.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public IPoCContact getGroup(int groupPosition) {
        // Returns null for an empty list; otherwise a position out of range throws from the
        // Vector.
        return (mContactsCollection != null && mContactsCollection.size() > 0) ? (IPoCContact) mContactsCollection
                .getItemAt(groupPosition) : null;
    }

    /** {@inheritDoc} */
    @Override
    public int getGroupCount() {
        // Drives the row count of the list; getCount returns the same value.
        return mContactsCollection != null ? mContactsCollection.size() : 0;
    }

    /** {@inheritDoc} */
    @Override
    public long getGroupId(int groupPosition) {
        // Simple group ids for easy mapping.

        return (mContactsCollection != null && mContactsCollection.size() > 0) ? groupPosition : 0;
    }

    /**
     * @param telUri
     * @return position of the contact with the given tel uri in the list, or 0 if not found
     */

    public int getGroupPos(String telUri) {
        // Linear search by tel URI over the filtered list. It returns 0 when nothing matches,
        // which looks the same as a match at position 0.
        int graoupPos = 0;

        if (mContactsCollection != null) {

            int size = mContactsCollection.size();

            for (int i = 0; i < size; i++) {

                IPoCContact existingContact = (IPoCContact) mContactsCollection.getItemAt(i);

                if (existingContact.getTelUri().equals(telUri)) {
                    graoupPos = i;
                    break;
                }
            }
        }

        return graoupPos;
    }

    /**
     * Screen density in dpi, read again each time a row is inflated.
     */
    int mScreenDensity;

    /**
     * Display width divided by density, minus groupMemberNameSize. Both operands of the division
     * are int, so the quotient is truncated before it becomes a float.
     */
    float widthHere;

    /** {@inheritDoc} */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Rows are recycled, so every bind resets the photo, presence icon and background before
        // applying this contact's values.
        ParentViewHolder holder;

        try {
            // Listeners are attached only when a row is inflated. They read the current position
            // from view tags set on every bind, so a recycled row acts on the contact it now
            // shows.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.group_row, null);

                holder = new ParentViewHolder();
                holder.mGroupLayout = convertView.findViewById(R.id.group_row);
                holder.mSectionHeader = convertView.findViewById(R.id.header);
                holder.mSectionText = (TextView) holder.mSectionHeader.findViewById(R.id.header_text);
                holder.mText = (TextView) convertView.findViewById(R.id.groupname);
                holder.mPhoto = (ImageView) convertView.findViewById(R.id.photo);
                holder.mPresenceIcon = (ImageView) convertView.findViewById(R.id.presence_status);
                holder.mTitleDesc = (TextView) convertView.findViewById(R.id.tiledescription);
                holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.group_check_box);
                holder.mSupervisorIcon = (ImageView) convertView.findViewById(R.id.supervisor_status);

                mDummyParticiapantView = holder.mTitleDesc;

                holder.mPhoto.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        // The tag is the Integer position set further down on every bind.
                        selectedBadgeIndex = (Integer) v.getTag();

                        if (mQuickAction != null) {
                            mQuickAction.show(v);
                        }

                    }

                });

                // The reserved width depends on whether avatars are shown.
                if (GlobalSettingsAgent.getSingletonObject().isGroupIconEnabled()) {

                    groupMemberNameSize = 205;
                } else {

                    groupMemberNameSize = 130;
                }

                mScreenDensity = mContext.getResources().getDisplayMetrics().densityDpi;

                holder.mTitleDesc.getTextSize();

                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();

                widthHere = display.getWidth() / mScreenDensity;

                widthHere -= groupMemberNameSize;

                holder.mCheckBox.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (mSelectionGrabber == null) {
                            return;
                        }

                        int pos = (Integer) v.getTag();

                        Object obj = mContactsCollection.getItemAt(pos);
                        // isSelected is read before any single-choice clear, so tapping the entry
                        // that is already selected removes it and leaves none selected. Example: A
                        // is selected and B is tapped: clear, B was unselected, add B. Tap B
                        // again: clear, B was selected, remove B.
                        boolean isSelected = mSelectionGrabber.isSelected(obj);

                        if (mAdapterType != null && mAdapterType.equals("singlechoice")) {

                            mSelectionGrabber.clearSelections();
                            // Repaints so that other rows' checkboxes show the cleared state.
                            redraw();

                        }

                        if (isSelected) {

                            mSelectionGrabber.removeSelection(obj);
                        } else {
                            mSelectionGrabber.addSelection(obj);
                        }

                        // The listener receives the total selected count after the toggle, not the
                        // change.
                        if (mAdapterListener != null) {
                            int selCount = mSelectionGrabber.getNumberOfSelectedEntries();
                            mAdapterListener.handleEvent(selCount);
                        }

                    }
                });

                convertView.setTag(holder);
            } else {
                holder = (ParentViewHolder) convertView.getTag();
            }

            // These defaults reset a recycled row before contact data is applied.
            holder.mPhoto.setImageResource(R.drawable.blank);

            holder.mPresenceIcon.setImageResource(R.drawable.presence_offline);
            int groupVal = R.drawable.contact_selector;
            holder.mGroupLayout.setBackgroundResource(groupVal);

            // Only hides; nothing in this method makes the checkbox visible again.
            if (!mIsCheckBoxRequired) {
                holder.mCheckBox.setVisibility(View.GONE);
            }

            if (mContactsCollection != null) {

                try {

                    // A NullPointerException from the contact's fields is caught just around this
                    // block, so the tags and checked state below are still updated.
                    IPoCContact obj = (IPoCContact) mContactsCollection.getItemAt(groupPosition);

                    String contactName = obj.getName();
                    String contactNumber = obj.getId();
                    String NANAPNumber = obj.getNANPNumber();

                    Logger.d(TAG, "---- Contact Number: --- " + contactNumber + "User Previlege is --------- "
                            + obj.getMemberPrivilegeType());

                    if (obj.getMemberPrivilegeType() == EnumPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR) {
                        holder.mSupervisorIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.mSupervisorIcon.setVisibility(View.GONE);
                    }

                    // The description line shows the NANP-formatted number rather than the id.
                    if (NANAPNumber != null) {
                        holder.mTitleDesc.setText(NANAPNumber);
                    }

                    if (contactName != null) {
                        holder.mText.setText(contactName);
                    }

                    // The avatar is looked up by position in the soft cache first. On a miss it is
                    // decoded from the contact's bytes and cached under the same position.
                    if (GlobalSettingsAgent.getSingletonObject().isGroupIconEnabled()) {
                        Bitmap photo = null;

                        SoftReference<Bitmap> sref = mBitmapCacheContact.get(groupPosition);

                        if (sref != null) {
                            photo = sref.get();
                        }

                        if (photo == null) {

                            byte[] groupimageinbytes = obj.getAvatar();

                            if (groupimageinbytes != null) {

                                try {

                                    photo = ImageUtils.getImageBitmap(groupimageinbytes);

                                    mBitmapCacheContact.put(groupPosition, new SoftReference<Bitmap>(photo));

                                } catch (OutOfMemoryError e) {
                                    // Running out of memory while decoding is caught, and the row
                                    // falls back to the generic contact photo.
                                    photo = null;
                                }
                            }
                        }

                        if (photo != null) {
                            holder.mPhoto.setImageBitmap(photo);
                        } else {
                            holder.mPhoto.setImageResource(R.drawable.contact_photo);
                        }

                    } else {
                        holder.mPhoto.setVisibility(View.GONE);
                    }

                    // create sectionHeader and display them for groups starting with the same word
                    String section;

                    if (contactName == null) {
                        section = " ";
                    } else {
                        section = contactName.substring(0, 1);
                    }

                    // A header appears only on the row whose position equals the first index
                    // stored for its letter. Example with {A=0, B=2}: Adam at 0 and Bob at 2 show
                    // headers, Alice at 1 does not.
                    if (mIsIndexerEnabled) {
                        try {
                            int sectionPos = mSectionsIndexer.get(section.toUpperCase());

                            if (groupPosition == sectionPos) {
                                holder.mSectionHeader.setVisibility(View.VISIBLE);
                                holder.mSectionText.setText(section.toUpperCase());
                            } else {
                                holder.mSectionHeader.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // If the lookup throws, it is logged and header visibility is not
                            // changed for this bind.
                            Logger.d(TAG, e);
                        }
                    } else {
                        holder.mSectionHeader.setVisibility(View.GONE);
                    }

                    // update the presence icon fr the group
                    EnumPresence presence = obj.getPresence();

                    // Any presence other than available or DND is shown as offline.
                    if (presence == EnumPresence.ENUM_PRESENCE_AVAILABLE) {
                        holder.mPresenceIcon.setImageResource(R.drawable.presence_available);
                    } else if (presence == EnumPresence.ENUM_PRESENCE_DND) {
                        holder.mPresenceIcon.setImageResource(R.drawable.presence_dnd);
                    } else {
                        holder.mPresenceIcon.setImageResource(R.drawable.presence_offline);
                    }

                    // update the color of the group
                    EnumColor color = obj.getColor();

                    // With group colors off, the background stays the default contact_selector set
                    // above; unlisted colors also fall back to it.
                    if (GlobalSettingsAgent.getSingletonObject().isGroupColorEnabled()) {

                        switch (color) {
                        case ENUM_GREEN:
                            groupVal = R.drawable.group_collapse_green;
                            break;

                        case ENUM_PURPLE:
                            groupVal = R.drawable.group_collapse_purple;
                            break;

                        case ENUM_BROWN:
                            groupVal = R.drawable.group_collapse_brown;
                            break;

                        case ENUM_BLUE:
                            groupVal = R.drawable.group_collapse_blue;
                            break;

                        default:
                            groupVal = R.drawable.contact_selector;
                            break;
                        }
                    }

                    holder.mGroupLayout.setBackgroundResource(groupVal);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            /* update the checkbox status as per the user selection */
            holder.mCheckBox.setTag(new Integer(groupPosition));// checkbox current group reference is stored to get the
                                                                // corresponding group id when clicked
            holder.mPhoto.setTag(new Integer(groupPosition));// image current group reference is stored to get the
                                                             // corresponding group id when clicked

            if (mSelectionGrabber != null) {
                // The checked state is recomputed on every bind, so a recycled row never keeps
                // another contact's check.
                Object obj = mContactsCollection.getItemAt(groupPosition);

                boolean isSelected = mSelectionGrabber.isSelected(obj);

                holder.mCheckBox.setChecked(isSelected);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * method called when fav tab calls this adapter to display the selections
     * 
     * @param contact
     * @param isSingleSeletion
     */
    public void markItemsAsSelected(IPoCContact contact, boolean isSingleSeletion) {

        try {

            if (isSingleSeletion) {

                // With single selection, earlier selections are cleared even if contact is null or
                // no match is found.
                mSelectionGrabber.clearSelections();
            }

            if (contact != null) {

                IPoCContact pocContact = contact;

                String telUri = pocContact.getTelUri();

                if (telUri != null) {

                    // Searches the full source, not the filtered list. It stores the matching
                    // source instance rather than the argument, and stops at the first tel URI
                    // match.
                    for (int i = 0; i < mAllContacts.size(); i++) {

                        IPoCContact objContact = (IPoCContact) mAllContacts.getItemAt(i);
                        String uri = objContact.getTelUri();

                        if (uri != null && telUri.equals(uri)) {

                            if (!mSelectionGrabber.isSelected(objContact)) {
                                mSelectionGrabber.addSelection(objContact);
                            }

                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasStableIds() {
        // Ids come from getGroupId, which returns the position itself.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    /**
     * @param aListener
     */
    public void registerAdapterListener(IAdapterListener aListener) {

        // Notified by the checkbox listener with the total selected count after each toggle.
        mAdapterListener = aListener;
    }

    /**
     * @param aListener
     */
    public void registerCallListener(ICallListener aListener) {
        // Receives private-call requests on group expand or collapse, and quick-badge actions from
        // the photo popup.
        mCallListener = aListener;
    }

    /**
     * Returns number of members
     * 
     * @return
     */
    public int getCount() {

        return mContactsCollection != null ? mContactsCollection.size() : 0;
    }

    // Section header list
    String[] mSections;

    // set the indexer enable status
    public void setIndexerEnable(boolean isIndexerEnable) {
        // When false, getGroupView hides every section header; the map is still built.
        this.mIsIndexerEnabled = isIndexerEnable;
    }

    public void unregisterCallListener() {
        // Afterwards, expand, collapse and popup actions reach no listener and are ignored.
        mCallListener = null;

    }
}
