/*
 * Backs an expandable list in which each group (IPocGroup) is a parent row and its members are
 * child rows. filterGroupEntries copies a source collection (passed in, or fetched from the
 * favorites or cache interface) into the sorted vector mGroups, and the anonymous
 * mGroupsCollection wraps that vector for every position lookup. initIndexer then maps each first
 * letter to its first position so getGroupView can show section headers. Rows decode avatars into
 * soft-reference caches keyed by position, so those caches must be cleared whenever positions
 * change. Selections live in a SelectionGrabber toggled by the group checkboxes; the overridden
 * notifyDataSetChanged reloads everything and discards selections, while redraw only refreshes the
 * views.
 */
package com.evtara.ptt.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.SparseArray;
import android.util.TypedValue;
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
import com.evtara.ptt.dataholder.ChildViewHolder;
import com.evtara.ptt.dataholder.ParentViewHolder;
import com.evtara.ptt.interfaces.EnumListElementType;
import com.evtara.ptt.interfaces.IAdapterListener;
import com.evtara.ptt.util.GenericComparator;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.ImageUtils;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.SelectionGrabber;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumColor;
import com.fenmezo.api.EnumPrivilegeType;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IIterator;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.api.interfaces.IPocGroupMember;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * @class descripion Group List Adapter.
 */
public class GroupSearchAdapter extends BaseExpandableListAdapter {

	private final static String TAG = "com.evtara.ptt.adapter.GroupSearchAdapter";

	// Indexer Arrays
	public HashMap<String, Integer> mSectionsIndexer;
	/**
	 * Sorted first letters of the group names, rebuilt together with mSectionsIndexer by
	 * initIndexer; for the names Alpha, Apex and Bravo it holds A and B.
	 */
	String[] mSections;

	/**
	 * When false, getGroupView hides every section header instead of consulting mSectionsIndexer.
	 */
	private boolean mIsIndexerEnabled = true;

	private LayoutInflater mInflater = null;

	private Context mContext = null;

	// Paint object
	private TextPaint mTextPaint = new TextPaint();

	/**
	 * Filtered, sorted groups currently shown. filterGroupEntries refills it in place and
	 * mGroupsCollection reads it, so the positions used by the views, the bitmap caches and the
	 * indexer all index into this vector.
	 */
	private Vector mGroups = null;

	private String mAdapterType = null;

	/**
	 * Decoded member avatars keyed by groupPosition * 100 + childPosition; for example, group 3
	 * child 7 uses key 307. Soft references let the garbage collector reclaim bitmaps under memory
	 * pressure, after which getChildView decodes them again.
	 */
	public SparseArray<SoftReference<Bitmap>> mBitmapCacheChild = null;

	/**
	 * Decoded group avatars keyed by group position, which is why filtering and reloading clear
	 * this cache.
	 */
	public SparseArray<SoftReference<Bitmap>> mBitmapCacheGroup = null;

	// Contains all the groups
	private ICollection mAllGroups = null;

	/**
	 * When false, getGroupView hides the checkbox and leaves its width out of the space reserved
	 * beside the member summary.
	 */
	private boolean mIsCheckBoxRequired = true;

	/**
	 * When false, getChildrenCount reports 0 and getGroupView renders every group as collapsed.
	 */
	private boolean mIsGroupExpandable = true;

	/**
	 * Receives the selection count after each checkbox toggle, and a count of 0 whenever a group
	 * row is drawn while nothing is selected.
	 */
	private IAdapterListener mAdapterListener = null;

	/**
	 * Title-description view of the most recently inflated group row. getGroupMembers measures
	 * names with its paint, so a group row must have been inflated before a collapsed summary is
	 * built; getGroupView guarantees this because it assigns the field before calling
	 * getGroupMembers.
	 */
	private TextView mDummyParticiapantView = null;

	// Number of members(of the group) included in the title description(next to
	// group title), initialized to zero.
	private int mIncludedMembers = 0;
	// Width in dips reserved next to the group member names.
	private int width = 98;

	/**
	 * Pixel equivalent of width, computed from the display metrics in each constructor; at density
	 * 2.0 the 98 dips become 196 pixels.
	 */
	private float px = 0;

	/**
	 * Chooses the source that notifyDataSetChanged reloads from: the favorites manager when true,
	 * otherwise the cache.
	 */
	private boolean mIsFavorites = false;

	/**
	 * When false, a checkbox click clears all other selections first, which gives single-choice
	 * behaviour.
	 */
	private boolean mIsMultipleSelection = false;

	/* Sorted and filtered group list. */
	private ICollection mGroupsCollection = new ICollection() {

		public int size() {
			return mGroups != null ? mGroups.size() : 0;
		}

		public IIterator iterator() {
			return null;
		}

		public boolean isEmpty() {
			return mGroups != null ? mGroups.isEmpty() : false;
		}

		// Out-of-range and negative indexes yield null rather than throwing, and callers such as
		// getGroup and initIndexer treat null as a missing entry.
		public Object getItemAt(int index) {
			return (mGroups != null) && (index >= 0 && index < mGroups.size()) ? mGroups
					.get(index)
					: null;
		}

		public boolean contains(Object obj) {
			return mGroups != null ? mGroups.contains(obj) : false;
		}
	};

	// Helper member to track user's selections and deselections
	private SelectionGrabber mSelectionGrabber = null;

	/* Screen density used to scale the width of a single character. */
	private float mScreenDensity;

	/**
	 * Constructs an adapter for the given groups.
	 * 
	 * @Param Context Context of the Adapter.
	 * @Param groupsCollection groups to show.
	 * @Param isFavorite if Favorite of the group(true/false)
	 * @Param density screen density.
	 */
	public GroupSearchAdapter(Context cxt, ICollection groupsCollection,
			boolean isFavorite, float density) {
		// All steps share one try block, so an exception part-way through leaves the remaining
		// steps undone and is only printed.
		try {
			mGroups = new Vector();
			mIsFavorites = isFavorite;
			mContext = cxt;
			mInflater = LayoutInflater.from(cxt);
			mScreenDensity = density;
			Resources r = this.mContext.getResources();
			// Converts the 98-dip reservation to pixels once; getGroupView adds the checkbox and
			// photo widths to it per row.
			px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
					r.getDisplayMetrics());
			mSelectionGrabber = new SelectionGrabber(
					EnumListElementType.ENUM_ELEMENT_IS_GROUP);
			mBitmapCacheGroup = new SparseArray<SoftReference<Bitmap>>();
			mBitmapCacheChild = new SparseArray<SoftReference<Bitmap>>();
			// The given collection is the source only until notifyDataSetChanged runs, which
			// replaces it with favorites or cache groups according to mIsFavorites.
			mAllGroups = groupsCollection;
			// A null filter copies every non-null group into mGroups and sorts it. The indexer
			// must be built afterwards because it reads those sorted positions.
			filterGroupEntries(null);
			initIndexer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is the constructor of the {@link GroupSearchAdapter} Class.
	 * 
	 * @Param Context Context of the Adapter.
	 * @param isSingleChoice
	 *            adapter type.
	 * @param density
	 *            screen density.
	 */
	public GroupSearchAdapter(Context cxt, String isSingleChoice, float density) {
		try {
			mGroups = new Vector();
			mAdapterType = isSingleChoice;
			mContext = cxt;
			mInflater = LayoutInflater.from(cxt);
			mScreenDensity = density;
			Resources r = this.mContext.getResources();
			px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
					r.getDisplayMetrics());
			mSelectionGrabber = new SelectionGrabber(
					EnumListElementType.ENUM_ELEMENT_IS_GROUP);
			mBitmapCacheGroup = new SparseArray<SoftReference<Bitmap>>();
			mBitmapCacheChild = new SparseArray<SoftReference<Bitmap>>();
			// This constructor takes all groups from the cache and shows the filtered view.
			mAllGroups = ((ICacheManager) AppInterfaceFactory
					.getSingletonFactory().getInterfaceObject(
							EnumAppInterface.ENUM_CACHE_INTERFACE))
					.getCache(2);
			// mIsFavorites stays false here, so later reloads also come from the cache.
			filterGroupEntries(null);
			initIndexer();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the source by isFav: either the favorites manager's groups or the same cache
	 * collection the other constructors use. A null favorites manager leaves mAllGroups null;
	 * filterGroupEntries then fails inside its own catch and the list starts empty.
	 */
	public GroupSearchAdapter(Context cxt, boolean isFav, float density) {
		try {
			mGroups = new Vector();
			mContext = cxt;
			mInflater = LayoutInflater.from(cxt);
			mScreenDensity = density;
			mIsCheckBoxRequired = true;
			mSelectionGrabber = new SelectionGrabber(
					EnumListElementType.ENUM_ELEMENT_IS_GROUP);
			mBitmapCacheChild = new SparseArray<SoftReference<Bitmap>>();
			mBitmapCacheGroup = new SparseArray<SoftReference<Bitmap>>();
			mIsFavorites = isFav;
			Resources r = this.mContext.getResources();
			px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
					r.getDisplayMetrics());
			if (isFav) {
				IFavoritesManager favoritesMgr = (IFavoritesManager) AppInterfaceFactory
						.getSingletonFactory()
						.getInterfaceObject(
								EnumAppInterface.ENUM_FAVORITES_INTERFACE);
				if (favoritesMgr != null) {
					mAllGroups = favoritesMgr.getFavoritesGroups();
				}
			} else {
				mAllGroups = ((ICacheManager) AppInterfaceFactory
						.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_CACHE_INTERFACE))
						.getCache(2);
			}
			filterGroupEntries(null);
			initIndexer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to handle the Expandable Group.
	 * 
	 * @param isExpandable
	 *            .
	 */

	public void isGroupExpandable(boolean isExpandable) {
		mIsGroupExpandable = isExpandable;
	}

	/**
	 * This method is used to set the CheckBox Visibility of the group item to
	 * true/false.
	 * 
	 * @param isVisible
	 *            .
	 */

	public void setCheckboxVisibility(boolean isVisible) {
		// Read on every getGroupView call, so a change shows on the next redraw.
		mIsCheckBoxRequired = isVisible;
	}

	/**
	 * this method is setting the value of mIsMultipleSelection.
	 * 
	 * @param isMultipleSelection
	 * */

	public void setMultipleSelectionFlag(boolean isMultipleSelection) {
		mIsMultipleSelection = isMultipleSelection;
	}

	/**
	 * This method is used to count the number of groups.
	 */
	public int getCount() {
		return this.mGroupsCollection == null ? 0 : this.mGroupsCollection
				.size();
	}

	/**
	 * Used after filtering. It clears the position-keyed bitmaps and rebuilds the letter index
	 * from the current mGroups, without touching selections or the source collection.
	 */
	public void resetBmpCacheAndIndexes() {

		try {
			this.clearBitmapCache();
			this.mSectionsIndexer = null;
			this.mSections = null;
			this.initIndexer();
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/**
	 * Calls the base notification directly. This bypasses the override below, which would reload
	 * the groups and replace the SelectionGrabber, so current selections and any filter survive
	 * the refresh.
	 */
	public void redraw() {
		super.notifyDataSetChanged();
	}

	/**
	 * @param groupPosition
	 *            .
	 */
	@Override
	public void onGroupCollapsed(int groupPosition) {
	}

	/**
	 * @param groupPosition
	 *            .
	 */

	@Override
	public void onGroupExpanded(int groupPosition) {
	}

	/**
	 * This method is used to initialize the indexer.
	 */
	private void initIndexer() {
		try {
			// A fresh map each time, so letters from a previous filter never linger.
			this.mSectionsIndexer = new HashMap<String, Integer>();
			if (this.mGroupsCollection != null) {
				int size = this.mGroupsCollection.size();
				if (size == 0) {
					return;
				}
				// Walking backwards lets each put overwrite a letter's entry with a smaller index,
				// so every letter ends mapped to its first position. With Alpha, Apex and Bravo at
				// 0, 1 and 2, B maps to 2 and A ends at 0.
				for (int i = (size - 1); i >= 0; i--) {
					IPocGroup obj = (IPocGroup) this.mGroupsCollection
							.getItemAt(i);
					if (obj != null) {
						String contactName = obj.getName();
						if (contactName == null) {
							// Groups without a name share the single-space key, matching the key
							// getGroupView derives for them.
							this.mSectionsIndexer.put(" ", i);
						} else {
							// Keys are upper-cased so that alpha and Apex fall under one header;
							// getGroupView upper-cases its lookup the same way.
							this.mSectionsIndexer.put(contactName.substring(0,
									1).toUpperCase(), i);
						}
					}
				}
				Set<String> keys = mSectionsIndexer.keySet();
				Iterator<String> it = keys.iterator();
				ArrayList<String> keyList = new ArrayList<String>();
				while (it.hasNext()) {
					String key = it.next();
					keyList.add(key);
				}
				// Sorts the array list
				Collections.sort(keyList);
				mSections = new String[keyList.size()];
				keyList.toArray((String[]) mSections);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to provide the number of groups selected.
	 * 
	 */
	public int getNumberOfSelectedMembers() {
		// Counts selected groups; the result is 0 when there is no grabber or no selection.
		Vector selContacts = null;
		if (this.mSelectionGrabber != null) {
			selContacts = this.mSelectionGrabber.getSelectedEntries();
		}
		return selContacts != null ? selContacts.size() : 0;
	}

	/**
	 * This method is used to mark the group with the same id as the given
	 * group as selected.
	 * 
	 * @param group
	 *            group to select.
	 * @param isSingleSeletion
	 *            clears the previous selections when true.
	 */
	public void markItemsAsSelected(IPocGroup group, boolean isSingleSeletion) {
		try {
			// Clearing first turns this into a replace rather than an add.
			if (isSingleSeletion) {
				this.mSelectionGrabber.clearSelections();
			}
			if (group != null) {
				IPocGroup pocGroup = group;
				String telUri = pocGroup.getId();
				if (telUri != null) {
					// Only groups in the current filtered list can match, so a group hidden by a
					// filter is not selected. The loop stops at the first id match, and isSelected
					// prevents a duplicate entry.
					for (int j = 0; j < this.mGroupsCollection.size(); j++) {
						IPocGroup objGroup = (IPocGroup) this.mGroupsCollection
								.getItemAt(j);
						if (objGroup != null) {
							String uri = objGroup.getId();
							if ((uri != null) && (telUri.equals(uri))) {
								if (!this.mSelectionGrabber
										.isSelected(objGroup)) {
									this.mSelectionGrabber.addSelection(objGroup);
								}
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to register the adapter listener.
	 * 
	 * @param aListener
	 */
	public void registerAdapterListener(IAdapterListener aListener) {
		this.mAdapterListener = aListener;
	}

	/**
	 * This method is used to filter Group Entries.
	 * 
	 * @param filterStr
	 * @return number of matching groups
	 */
	private int filterGroupEntries(String filterStr) {
		try {
			// mGroups is cleared in place, so an exception such as a null mAllGroups leaves it
			// holding only what was added before the failure.
			this.mGroups.clear();
			if (filterStr != null) {
				// Both the filter and the names are lower-cased, so matching is a case-insensitive
				// substring test: the filter ops keeps Field Ops and OPS North.
				filterStr = filterStr.toLowerCase();
			}
			for (int i = 0; i < this.mAllGroups.size(); i++) {
				IPocGroup pocGroup = (IPocGroup) this.mAllGroups.getItemAt(i);
				if (pocGroup != null) {
					if (filterStr == null) {
						// Without a filter every group is kept; null entries from the source are
						// dropped in both cases.
						this.mGroups.add(pocGroup);
					} else {
						String groupName = pocGroup.getName();
						// A group with no name never matches a filter.
						if ((groupName != null)
								&& (groupName.toLowerCase()
										.contains(filterStr))) {
							this.mGroups.add(pocGroup);
						}
					}
				}
			}
			// Sorting here fixes the order that positions, indexer letters and cached bitmaps all
			// depend on.
			if (this.mGroups.size() > 0) {
				Collections
						.sort(
								this.mGroups,
								new GenericComparator(
										GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.mGroups.size();
	}

	/**
	 * This method is used to Reset the ListObject according to the filter.
	 * 
	 */
	public int applyFilter(String filterStr) {
		int filteredCount = 0;
		// A null filter changes nothing and returns 0. An empty string keeps every named group,
		// because every string contains the empty string.
		if (filterStr == null) {
		} else {
			try {
				filteredCount = filterGroupEntries(filterStr);
				// Caches and indexes are rebuilt after filtering because all of them are keyed by
				// position.
				this.resetBmpCacheAndIndexes();
				// notifyDataSetInvalidated is not overridden, so unlike notifyDataSetChanged it
				// keeps the filtered list and the selections.
				this.notifyDataSetInvalidated();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return filteredCount;
	}

	/**
	 * This method is used to Get Selected Entries.
	 * 
	 * @return Vector of selected GroupEntries
	 */
	public Vector getSelectedEntries() {
		return this.mSelectionGrabber != null ? this.mSelectionGrabber
				.getSelectedEntries() : null;
	}

	/**
	 * This method is used to clear all the selections.
	 */

	public void clearSelections() {
		if (this.mSelectionGrabber != null) {
			this.mSelectionGrabber.clearSelections();
		}
	}

	/**
	 * This method is used to Get child.
	 * 
	 * @return group member of the given group and child position.
	 */
	@Override
	public IPocGroupMember getChild(int groupPosition, int childPosition) {
		try {
			// Returns null for an out-of-range group, a null group or a group without a member
			// collection; the child index is passed as given to the member collection's getItemAt.
			if (mGroupsCollection != null) {
				int grpSize = this.mGroupsCollection.size();
				if ((grpSize > 0) && (groupPosition < grpSize)) {
					IPocGroup group = (IPocGroup) this.mGroupsCollection
							.getItemAt(groupPosition);
					if (group != null) {
						ICollection children = group.getMembers();
						if (children != null) {
							return (IPocGroupMember) (children
									.getItemAt(childPosition));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This method is used to Get ChildId.
	 * 
	 * @return child Position
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * This method is used to Get ChildView.
	 * 
	 * @return child view
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		try {
			ChildViewHolder holder;
			// A recycled row keeps its holder as its tag. A new row hides the checkbox and the
			// presence icon, and member rows never make the checkbox visible again.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.child_row, null);
				holder = new ChildViewHolder();

				// Child layout
				holder.mChildLayout = convertView.findViewById(R.id.child_row);

				// Child tile
				holder.mText = (TextView) convertView.findViewById(R.id.childname);
				holder.mPresenceIcon = (ImageView) convertView
						.findViewById(R.id.presence_status);

				// Child MDN type
				holder.mMdnType = (TextView) convertView.findViewById(R.id.mdn_type);

				holder.mMemberMdnType = (TextView) convertView
						.findViewById(R.id.member_mdn_type);

				// CheckBox
				holder.mCheckBox = (CheckBox) convertView
						.findViewById(R.id.child_check_box);

				// Group contact photo
				holder.mGroupChildphoto = (ImageView) convertView
						.findViewById(R.id.group_photo);
				holder.mCheckBox.setVisibility(View.GONE);
				holder.mPresenceIcon.setVisibility(View.INVISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}

			// The background defaults to the member selector, or the bottom selector for the last
			// child; the colour switch below may replace it.
			int resourceId = R.drawable.contact_mdn_selector;
			if (isLastChild) {
				resourceId = R.drawable.contact_bottom_selector;
			}

			holder.mChildLayout.setBackgroundResource(resourceId);
			// Photo and presence icon are reset before binding because a recycled row may still
			// show a previous member's avatar or icon.
			holder.mGroupChildphoto.setImageResource(R.drawable.blank);
			holder.mPresenceIcon.setVisibility(View.INVISIBLE);
			try {
				IPocGroupMember member = getChild(groupPosition, childPosition);
				if (member != null) {
					String memberName = member.getName();
					String memberId = member.getId();
					String NANPNumber = member.getNANPNumber();
					Logger
							.d(TAG, "---- Group member Name: --- " + memberName
									+ "User Previlege is --------- "
									+ member.getMemberPrivilegeType());

					// Inter-op and supervisor members get their own icon; any other privilege
					// leaves the icon invisible from the reset above.
					if (member.getMemberPrivilegeType() == EnumPrivilegeType.ENUM_PRIVILEGE_INTER_OP) {
						holder.mPresenceIcon.setVisibility(View.VISIBLE);
						holder.mPresenceIcon.setImageResource(R.drawable.pdr_icon);
					} else if (member.getMemberPrivilegeType() == EnumPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR) {
						holder.mPresenceIcon.setVisibility(View.VISIBLE);
						holder.mPresenceIcon.setImageResource(R.drawable.supervisor);
					}
					// A null name or number leaves the text of the recycled row unchanged.
					if (memberName != null) {
						holder.mText.setText(memberName);
					}

					if (NANPNumber != null) {
						holder.mMemberMdnType.setText(NANPNumber);
					}
					if (GlobalSettingsAgent.getSingletonObject()
							.isGroupIconEnabled()) {
						Bitmap photo = null;
						// Looks up the avatar under the combined key, for example 307 for group 3
						// child 7; a reclaimed soft reference yields null just like a missing
						// entry.
						SoftReference<Bitmap> ref = mBitmapCacheChild
								.get((groupPosition * 100) + childPosition);
						if (ref != null) {
							photo = ref.get();
						}
						if (photo == null) {
							// On a miss the avatar bytes are decoded and cached. An
							// OutOfMemoryError during decoding falls back to the default contact
							// photo and caches nothing.
							byte[] groupimageinbytes = member.getAvatar();
							if (groupimageinbytes != null) {
								try {
									photo = ImageUtils
											.getImageBitmap(groupimageinbytes);
									this.mBitmapCacheChild.put(
											(groupPosition * 100)
													+ childPosition,
											new SoftReference<Bitmap>(photo));
								} catch (OutOfMemoryError e) {
									photo = null;
								}
							}
						}
						if (photo != null) {
							holder.mGroupChildphoto.setImageBitmap(photo);
						} else {
							holder.mGroupChildphoto
									.setImageResource(R.drawable.contact_photo);
						}
					} else {
						holder.mGroupChildphoto.setVisibility(View.GONE);
					}
				}
				holder.mMdnType.setVisibility(View.GONE);
				holder.mCheckBox.setTag(R.integer.str_adapterTag1, new Integer(
						groupPosition));
				holder.mCheckBox.setTag(R.integer.str_adapterTag2, new Integer(
						childPosition));

				IPocGroup pocGroup = (IPocGroup) getGroup(groupPosition);
				if (pocGroup != null) {
					EnumColor color = pocGroup.getColor();

					if (GlobalSettingsAgent.getSingletonObject()
							.isGroupColorEnabled()) {
						// Group colour picks the member background only when the global colour
						// setting is on; an unlisted colour falls back to the same selectors
						// chosen above.
						switch (color) {
							case ENUM_BLUE:
								if (isLastChild) {
									resourceId = R.drawable.group_last_member_blue;
								} else {
									resourceId = R.drawable.group_member_blue;
								}
								break;
							case ENUM_GREEN:
								if (isLastChild) {
									resourceId = R.drawable.group_last_member_green;
								} else {
									resourceId = R.drawable.group_member_green;
								}
								break;
							case ENUM_BROWN:
								if (isLastChild) {
									resourceId = R.drawable.group_last_member_brown;
								} else {
									resourceId = R.drawable.group_member_brown;
								}
								break;
							case ENUM_PURPLE:
								if (isLastChild) {
									resourceId = R.drawable.group_last_member_purple;
								} else {
									resourceId = R.drawable.group_member_purple;
								}
								break;
							default:
								if (isLastChild) {
									resourceId = R.drawable.contact_bottom_selector;
								} else {
									resourceId = R.drawable.contact_mdn_selector;
								}
								break;
						}
					}
					holder.mChildLayout.setBackgroundResource(resourceId);
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * This method is used to Get ChildrenCount.
	 * 
	 * @return count of children.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		try {
			// Expansion being off yields 0 children, which keeps the list from showing member
			// rows.
			if (this.mIsGroupExpandable && (mGroupsCollection != null)) {
				int grpSize = this.mGroupsCollection.size();
				if ((grpSize > 0) && (groupPosition < grpSize)) {
					IPocGroup group = (IPocGroup) this.getGroup(groupPosition);
					if (group != null) {
						ICollection children = group.getMembers();
						if (children != null) {
							return children.size();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * This method is used to Get Group.
	 * 
	 * @return group at the particular positon.
	 */
	@Override
	public IPocGroup getGroup(int groupPosition) {
		// Returns null when the list is empty or the position is out of range.
		if ((mGroupsCollection != null) && (this.mGroupsCollection.size() > 0)) {
			Object object = this.mGroupsCollection.getItemAt(groupPosition);
			if (object != null) {
				return (IPocGroup) object;
			}
		}
		return null;
	}

	/**
	 * This method is used to Get group count.
	 * 
	 * @return group count.
	 */
	@Override
	public int getGroupCount() {
		return this.mGroupsCollection != null ? this.mGroupsCollection.size()
				: 0;
	}

	/**
	 * This method is used to Get group Id.
	 * 
	 * @return groupId.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return (this.mGroupsCollection != null)
				&& (this.mGroupsCollection.size() > 0) ? groupPosition : 0;
	}

	/**
	 * This method is used to Get group View.
	 * 
	 * @return group view.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ParentViewHolder holder;
		// Views are looked up once per inflated row and kept in the holder; later calls reuse them
		// through the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.group_row, null);
			holder = new ParentViewHolder();

			// Group layout
			holder.mGroupLayout = convertView.findViewById(R.id.group_row);

			// Indexer
			holder.mSectionHeader = convertView.findViewById(R.id.header);
			holder.mSectionText = (TextView) holder.mSectionHeader
					.findViewById(R.id.header_text);

			// Group tile
			holder.mText = (TextView) convertView.findViewById(R.id.groupname);
			holder.mPhoto = (ImageView) convertView.findViewById(R.id.photo);
			holder.mTitleDesc = (TextView) convertView
					.findViewById(R.id.tiledescription);
			// Captured for getGroupMembers, which needs the paint of a real TextView to measure
			// names.
			mDummyParticiapantView = holder.mTitleDesc;
			holder.mCheckBox = (CheckBox) convertView
					.findViewById(R.id.group_check_box);
			holder.mPresenceIcon = (ImageView) convertView
					.findViewById(R.id.presence_status);
			holder.mSupervisorIcon = (ImageView) convertView
					.findViewById(R.id.supervisor_status);
			holder.mPresenceIcon.setVisibility(View.GONE);
			holder.mSupervisorIcon.setVisibility(View.GONE);

			// The listener is attached only once, when the row is inflated. It reads the position
			// from the tag set at bind time, so a recycled row acts on whichever group it
			// currently shows.
			holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (mSelectionGrabber != null) {
						int pos = (Integer) v.getTag();
						boolean isGroupExpand = (Boolean) v
								.getTag(R.string.str_is_group_expand);
						Object obj = mGroupsCollection.getItemAt(pos);
						// Selection state is read before any clearing. In single-choice mode,
						// clicking the already-selected group therefore ends with nothing
						// selected: clearSelections empties the list, and removeSelection then has
						// nothing left to remove.
						boolean isSelected = mSelectionGrabber.isSelected(obj);

						if (!mIsMultipleSelection) {
							// clear the previous selection
							mSelectionGrabber.clearSelections();
							// redraw refreshes the other rows' checkboxes without going through
							// the reloading override, which would discard the grabber.
							redraw();
						}

						if (isSelected) {
							mSelectionGrabber.removeSelection(obj);
						} else {
							mSelectionGrabber.addSelection(obj);
						}
						if (mAdapterListener != null) {
							int size = mSelectionGrabber
									.getNumberOfSelectedEntries();
							mAdapterListener.handleEvent(size);
							// The listener gets the position and the state from before the click,
							// so true means the group has just been deselected.
							mAdapterListener.handleExpandOrCollapse(pos,
									isSelected);

						}
					}
				}
			});// checkBox ClickListener End point

			convertView.setTag(holder);
		} else {
			holder = (ParentViewHolder) convertView.getTag();
		}
		float groupMemberNameSize = 0;
		int di = 0;
		// The space reserved beside the summary is px, plus the checkbox width when it is shown,
		// plus the photo width below when icons are on. Before the first layout getWidth returns
		// 0, so the view is measured instead.
		if (!mIsCheckBoxRequired) {
			holder.mCheckBox.setVisibility(View.GONE);
			groupMemberNameSize = px;
		} else {
			di = holder.mCheckBox.getWidth();
			if (di == 0) {
				holder.mCheckBox.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				groupMemberNameSize = px
						+ holder.mCheckBox.getMeasuredWidth();
			} else {
				groupMemberNameSize = px + di;
			}
		}

		holder.mPhoto.setImageResource(R.drawable.blank);
		// The background is reset to the default selector before binding, so a recycled row drops
		// its previous colour.
		int colorResId = R.drawable.contact_selector;
		holder.mGroupLayout.setBackgroundResource(colorResId);

		try {
			if (mGroupsCollection != null) {
				IPocGroup group = (IPocGroup) this.mGroupsCollection
						.getItemAt(groupPosition);
				if (group != null) {
					String groupName = group.getName();
					ICollection iCollection = group.getMembers();

					Display display = ((WindowManager) mContext
							.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
					if (GlobalSettingsAgent.getSingletonObject()
							.isGroupIconEnabled()) {
						int group_icon_width = holder.mPhoto.getWidth();
						if (group_icon_width == 0) {
							holder.mPhoto.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							groupMemberNameSize = groupMemberNameSize
									+ holder.mPhoto.getMeasuredWidth();
						} else {
							groupMemberNameSize = groupMemberNameSize
									+ group_icon_width;
						}
					}
					if (group.getPrivilegeType() == EnumPrivilegeType.ENUM_PRIVILEGE_INTER_OP) {
						holder.mPresenceIcon.setVisibility(View.VISIBLE);
						holder.mPresenceIcon.setImageResource(R.drawable.pdr_icon);
					} else if (group.getPrivilegeType() == EnumPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR) {
						holder.mPresenceIcon.setVisibility(View.VISIBLE);
						holder.mPresenceIcon.setImageResource(R.drawable.supervisor);
					} else {
						holder.mPresenceIcon.setVisibility(View.GONE);
					}

					// screen width minus the space taken by checkbox and icon
					float sizeOfText = holder.mTitleDesc.getTextSize();
					// Width left for member names. With a 720-pixel display, px of 196, a 64-pixel
					// checkbox and a 96-pixel photo, it is 720 - 356 = 364 pixels.
					float widthHere = display.getWidth() - groupMemberNameSize;
					Logger
							.d(TAG, "---- Group Name: --- " + groupName
									+ "User Previlege is --------- "
									+ group.getPrivilegeType());

					if (groupName != null) { // Group tile
						holder.mText.setText(groupName);
					}

					if (GlobalSettingsAgent.getSingletonObject()
							.isGroupIconEnabled()) { // group icon

						Bitmap photo = null;
						SoftReference<Bitmap> ref = mBitmapCacheGroup
								.get(groupPosition);
						if (ref != null) {
							photo = ref.get();
						}
						// Same cache-or-decode path as the member avatars, keyed by group position
						// alone; an OutOfMemoryError leaves the default photo.
						if (photo == null) {
							byte[] groupimageinbytes = group.getAvatar();
							if (groupimageinbytes != null) {
								try {
									photo = ImageUtils
											.getImageBitmap(groupimageinbytes);
									this.mBitmapCacheGroup.put(groupPosition,
											new SoftReference<Bitmap>(photo));
								} catch (OutOfMemoryError e) {
									photo = null;
								}
							}
						}
						if (photo != null) {
							holder.mPhoto.setImageBitmap(photo);
						} else {
							holder.mPhoto
									.setImageResource(R.drawable.contact_photo);
						}
					} else {
						holder.mPhoto.setVisibility(View.GONE);
					}

					// Forcing collapsed when expansion is off keeps the summary text and the
					// collapse backgrounds even if the list reports the group as expanded.
					if (mIsGroupExpandable == false) {
						isExpanded = false;
					}
					if (!isExpanded) {
						// getGroupMembers sets mIncludedMembers as a side effect, and the suffix
						// below reads it right after. With 5 members of which 2 fit, the text
						// becomes A, B (+3).
						String grpMembersName = this.getGroupMembers(
								iCollection, sizeOfText, widthHere);
						if ((iCollection.size() - mIncludedMembers) > 0) {
							grpMembersName = grpMembersName
									+ " (+"
									+ (iCollection.size() - mIncludedMembers)
									+ ")";
						}
						holder.mTitleDesc.setText(grpMembersName);
					} else {
						// An expanded group shows the all-members label with the total count
						// instead of names.
						String grpMembers = mContext
								.getString(R.string.str_all_members);
						grpMembers = grpMembers
								+ " ("
								+ iCollection.size() + ")";
						holder.mTitleDesc.setText(grpMembers);
					}

					// Group Indexing
					String key;
					// The key is derived exactly as in initIndexer. A header shows only on the
					// first group of its letter: if Alpha is at 0 and Apex at 1, A maps to 0, so
					// Apex hides its header.
					if (groupName == null) {
						key = " ";
					} else {
						key = groupName.substring(0, 1);
					}
					if (mIsIndexerEnabled) {
						try {
							int section = this.mSectionsIndexer
									.get(key.toUpperCase()).intValue();
							if (groupPosition == section) {
								holder.mSectionHeader.setVisibility(View.VISIBLE);
								holder.mSectionText.setText(key);
							} else {
								holder.mSectionHeader.setVisibility(View.GONE);
							}
						} catch (NullPointerException ne) {
							Logger.d(TAG, ne);
						}
					} else {
						holder.mSectionHeader.setVisibility(View.GONE);
					}

					// Group color
					EnumColor color = group.getColor();
					if (GlobalSettingsAgent.getSingletonObject()
							.isGroupColorEnabled()) {
						switch (color) {
							case ENUM_BLUE:
								if (isExpanded) {
									colorResId = R.drawable.group_expand_blue;
								} else {
									colorResId = R.drawable.group_collapse_blue;
								}
								break;
							case ENUM_GREEN:
								if (isExpanded) {
									colorResId = R.drawable.group_expand_green;
								} else {
									colorResId = R.drawable.group_collapse_green;
								}
								break;
							case ENUM_BROWN:
								if (isExpanded) {
									colorResId = R.drawable.group_expand_brown;
								} else {
									colorResId = R.drawable.group_collapse_brown;
								}
								break;
							case ENUM_PURPLE:
								if (isExpanded) {
									colorResId = R.drawable.group_expand_purple;
								} else {
									colorResId = R.drawable.group_collapse_purple;
								}
								break;
							default:
								if (isExpanded) {
									colorResId = R.drawable.contact_expand_selector;
								} else {
									colorResId = R.drawable.contact_selector;
								}
						}
					}
					holder.mGroupLayout.setBackgroundResource(colorResId);
					// The expand state and the position are stored on the checkbox for its click
					// listener to read.
					holder.mCheckBox.setTag(R.string.str_is_group_expand,
							isExpanded);
					holder.mCheckBox.setTag(new Integer(groupPosition));
					// The checkbox state is taken from the grabber on every bind, so recycled rows
					// never carry a stale check.
					if (this.mSelectionGrabber != null) {
						Object obj = this.mGroupsCollection
								.getItemAt(groupPosition);
						boolean isSelected = mSelectionGrabber.isSelected(obj);
						holder.mCheckBox.setChecked(isSelected);
					}
					// A count of 0 is reported each time a row is drawn while nothing is selected.
					if ((mSelectionGrabber != null)
							&& ((mSelectionGrabber.getNumberOfSelectedEntries() == 0))) {
						mAdapterListener.handleEvent(0);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/*
	 * Builds the comma separated member names that fit into the given width.
	 */
	private String getGroupMembers(ICollection collection, float sizeOfText,
			float screenWidth) {
		try {
			StringBuilder groupMemNames = new StringBuilder();
			// The measurements below use the captured title view's paint, so widths match the font
			// that draws the summary.
			Paint textPaint = this.mDummyParticiapantView.getPaint();
			int size = collection.size();
			Rect bounds = new Rect();
			String delimeter = ", ";
			textPaint.getTextBounds(delimeter, 0, delimeter.length(), bounds);
			int delimeter_width = bounds.width();

			textPaint.getTextBounds("W", 0, "W".length(), bounds);
			int sizeOfSingleChar = bounds.width();

			// Width of a W converted to dips, used as an upper bound on character width; for
			// example, 20 pixels at density 2.0 gives 10.
			float singleCharDensityValue = sizeOfSingleChar / mScreenDensity;
			// Room for a suffix of up to three digits is reserved before any names are placed.
			String count = " (+999)";
			textPaint.getTextBounds(count, 0, count.length(), bounds);
			int count_width = bounds.width();

			float availableWidth = screenWidth - count_width;
			int memberNameWidth;
			for (int i = 0; i < size; i++) {
				String memeberName = ((IPocGroupMember) collection
						.getItemAt(i)).getName();
				int length = memeberName != null ? memeberName.length() : 0;
				memberNameWidth = 0;
				if (memeberName != null) {
					textPaint.getTextBounds(memeberName, 0, length, bounds);
					int widthOfFirstName = bounds.width();
					// Rough count of characters that fit, using integer division: 304 / 10 gives
					// 30. If the cast per-character value is 0, the division throws and the catch
					// returns the generic members text.
					int subStringvalue = (int) availableWidth
							/ (int) singleCharDensityValue;

					// A name at least as wide as the remaining space is added only when it is the
					// first member, cut to two characters short of the fit count plus an ellipsis.
					// For example, a 40-character name with a fit count of 30 keeps 28 characters.
					// Later names that do not fit are skipped.
					if (widthOfFirstName >= availableWidth) {
						if (i == 0) {
							if (length < subStringvalue) {
								memeberName = memeberName.substring(0, length);
							} else {
								memeberName = memeberName.substring(0,
										subStringvalue - 2);
							}

							memeberName = memeberName
									+ mContext
											.getString(R.string.str_dots_ellipsize);
							groupMemNames.append(memeberName);
							groupMemNames.append(", ");
							// Records how many members made it into the text, for the (+N) suffix
							// in getGroupView.
							mIncludedMembers = i + 1;
						}
					} else {
						groupMemNames.append(memeberName);
						groupMemNames.append(", ");
						mIncludedMembers = i + 1;
					}
					memberNameWidth = widthOfFirstName;
				}
				// Each added name consumes its width plus the delimiter. With 304 available and
				// widths 120, 100 and 90 with a 10-pixel delimiter, 174 and then 64 remain; the
				// third name is skipped, and because 90 exceeds 64 the loop stops.
				if (memberNameWidth > availableWidth) {
					break;
				} else {
					availableWidth = availableWidth - memberNameWidth
							- delimeter_width;
				}
			}
			String trimName = groupMemNames.toString();
			if (!trimName.equals("")) {
				// Drops the trailing delimiter left by the last appended name.
				return trimName.substring(0, trimName.length() - 2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Fallback label when no name was appended or an exception occurred.
		return mContext.getString(R.string.str_grp_members);
	}

	/**
	 * This method is used to reload the groups and reset the selections, the
	 * Bitmap cache and Indexes.
	 */
	@Override
	public void notifyDataSetChanged() {
		try {
			// Reloads the source from favorites or cache according to mIsFavorites, replacing any
			// collection passed to the first constructor.
			this.mAllGroups = null;
			this.mSelectionGrabber = null;
			// A new grabber discards all selections on every reload.
			this.mSelectionGrabber = new SelectionGrabber(
					EnumListElementType.ENUM_ELEMENT_IS_GROUP);
			if (this.mIsFavorites) {
				IFavoritesManager favoritesMgr = (IFavoritesManager) AppInterfaceFactory
						.getSingletonFactory()
						.getInterfaceObject(
								EnumAppInterface.ENUM_FAVORITES_INTERFACE);
				if (favoritesMgr != null) {
					this.mAllGroups = favoritesMgr.getFavoritesGroups();
				}
			} else {
				this.mAllGroups = ((ICacheManager) AppInterfaceFactory
						.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_CACHE_INTERFACE))
						.getCache(2);
			}
			// Filtering with null also drops any filter applied through applyFilter.
			filterGroupEntries(null);
			this.clearBitmapCache();
			this.mSectionsIndexer = null;
			this.mSections = null;
			this.initIndexer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The base notification runs even if the reload failed, so the views still refresh.
		super.notifyDataSetChanged();
	}

	/**
	 * This method is used to clear the group and child bitmap caches.
	 */
	public void clearBitmapCache() {
		// Both caches are cleared only when both exist.
		if ((this.mBitmapCacheChild != null) && (this.mBitmapCacheGroup != null)) {
			this.mBitmapCacheChild.clear();
			this.mBitmapCacheGroup.clear();
		}
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * This method is used to check the child selectable.
	 */

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * This method is used to enable or disable the section headers.
	 */

	public void setIndexerEnable(boolean isIndexerEnable) {
		this.mIsIndexerEnabled = isIndexerEnable;
	}

	/**
	 * Returns the first position whose group id equals id, or 0 when none matches, which is
	 * indistinguishable from a match on the first row.
	 */
	public int getGroupPos(String id) {
		if (mGroupsCollection != null) {
			int size = mGroupsCollection.size();
			for (int i = 0; i < size; i++) {
				IPocGroup existingGroup = (IPocGroup) mGroupsCollection
						.getItemAt(i);
				if (existingGroup.getId().equals(id)) {
					return i;
				}
			}
		}
		return 0;
	}
}
