/*
 * A lazily created singleton that mirrors pre-arranged groups from the CdeApi SWIG layer into one
 * in-memory Vector of PocGroup objects, and sends create, update, delete and member-rename
 * requests back to that layer. getStoredGroups clears the vector, fills it for two filter types
 * through fetchAndFillGroupsVector, sorts it and hands it to the cache. The exposed ICollection
 * and its single shared iterator read that same vector directly. Each native call allocates a
 * fresh error holder, makes the call, then converts the stored code with KN_ERROR.swigToEnum.
 * createGroup leaves its failure reason in a field that getCreateGroupError reads afterwards, so
 * the two must be called in that order.
 */
package com.fenmezo.groups;

import com.evtara.ptt.util.GenericComparator;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.MDNUtil;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_GROUP_PRIVILEGE;
import com.kn.jni.KN_GRP_FILTER_TYPE;
import com.kn.jni.KN_GRP_TYPE;
import com.kn.jni.KN_GroupInfo;
import com.kn.jni.KN_GroupInfo_Array;
import com.kn.jni.KN_MEMBER_PRIVILEGE;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.KN_MemberInfo;
import com.kn.jni.KN_MemberInfo_Array;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPrivilegeType;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IGroupsManager;
import com.fenmezo.api.interfaces.IIterator;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.api.interfaces.IPocGroupMember;
import com.fenmezo.cache.CacheManager;

import java.util.Collections;
import java.util.Vector;

public class GroupsManager implements IGroupsManager
{
	private static final String TAG = "com.fenmezo.groups.GroupsManager";
	/**
	 * Set only by getSingletonObject, on its first call.
	 */
	private static GroupsManager 	mSelf = null; 
	/**
	 * The one backing list behind mGroupsCollection and GroupsIterator; getStoredGroups empties
	 * and refills it in place, so both views see the new contents without being rebuilt.
	 */
	private Vector                 	mGroups = null;
	/**
	 * Reset to ENUM_SUCCESS at the start of each createGroup and overwritten on failure; it holds
	 * only the outcome of the most recent creation.
	 */
	private EnumErrorType			mCreateGroupErrType = EnumErrorType.ENUM_SUCCESS;
	
	/**
	 * A live view over mGroups that holds no copy of its own; its methods are not synchronized, so
	 * they can observe the vector while getStoredGroups is refilling it.
	 */
	private ICollection             mGroupsCollection = new ICollection() {
		public boolean contains(Object element) {
			if (mGroups.size() > 0) {
				return mGroups.contains(element);
			} else {
				return false;
			}
		}

		public Object getItemAt(int aIndex) {
			int grpSize = mGroups.size();
			// An index at or past the end returns null instead of throwing; for example, with 3
			// groups, index 3 returns null.
			if ((grpSize > 0) && (aIndex < grpSize)) {
				return mGroups.elementAt(aIndex);
			} else {
				return null;
			}
		}

		public boolean isEmpty() {
			return mGroups.isEmpty();
		}

		// The same iterator object is returned on every call, so callers share one cursor and must
		// call reset() before each walk.
		public IIterator iterator() {
			return mGroupsIterator;
		}

		public int size() {
			return mGroups.size();
		}		
	};
	
	/**
	 * Assigned in the constructor, after the field initializer above has run; this works because
	 * the anonymous collection reads the field only when iterator() is called.
	 */
	private GroupsIterator          mGroupsIterator = null;
	
	private GroupsManager () {
		mGroups = new Vector();
		mGroupsIterator = new GroupsIterator ();
	}


	/**
	 * This method instantiates and returns an object of GroupsManager 
	 * class as a singleton object.
	 * 
	 * @return GroupsManager instance
	 */
	public static synchronized GroupsManager getSingletonObject() 
	{  
		// The method is synchronized on the class, so two threads making the first call at the
		// same time still get one instance.
		if (mSelf == null) 
		{ 
			mSelf = new GroupsManager (); 
		}
		return mSelf; 
	}
	
	
	/*
	 * This method returns a reference object of groups collection managed
	 * by the groups manager object.
	 */
	public synchronized ICollection getGroupsCollection() 
	{
		return mGroupsCollection;
	}

	/**
	 * Returns 0 if the native call throws; the returned error code is only logged, so on a failing
	 * code the count is whatever value the intp holds.
	 */
	private int getNumberOfGroups(KN_GRP_FILTER_TYPE aFilterType)
	{
		int groupCount = 0;
		try {
			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			intp  numberofgrps = new intp();
			CdeApi.KN_GetNumOfGroups(aFilterType, numberofgrps.cast(), error);
			Logger.d(TAG, "getNumberOfGroups: Error code: " + CdeApi.get_enum_KN_ERROR(error));
			Logger.d(TAG, "Groups Count: " + numberofgrps.value());
			groupCount = numberofgrps.value();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return groupCount;
	}
	
	/**
	 * Same pattern as getNumberOfGroups: the error code is logged but not checked, and 0 is
	 * returned when an exception is raised.
	 */
	private int getGroupSize(String aGroupId)
	{
		int groupSize = 0;
		try {
			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			intp   numofgrpmembers = new intp();
			CdeApi.KN_GetNumOfGroupMembers(aGroupId, numofgrpmembers.cast(), error);
			Logger.e(TAG, "KN_GetNumOfGroupMembers: " + CdeApi.get_enum_KN_ERROR(error));
			Logger.e(TAG, "Members Count: " + numofgrpmembers.value());
			groupSize = numofgrpmembers.value();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return groupSize;
	}
	
	/*
	 * This method returns a reference object of groups collection stored
	 * in the handset database.
	 */
	public synchronized ICollection getStoredGroups() 
	{
		try {
			Logger.d(TAG, "------ IGroupsManager:getStoredGroups() ------");
			if (mGroups != null) {
				mGroups.clear();
			}
			// Public groups are fetched first and corporate groups second, but the sort below
			// reorders the combined list.
			fetchAndFillGroupsVector (KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_PRE_ARRANGED);
			fetchAndFillGroupsVector (KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_CORPORATE_PRE_ARRANGED);

			if (mGroups != null) {
				// Both kinds of group are sorted together with the comparator configured for
				// address-book entries.
				Collections.sort(mGroups, new GenericComparator(GenericComparator.EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY));
			}
			// Refresh cache with fetched groups.
			CacheManager.getSingletonInstance().refreshCache(mGroups, 2);

		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		// Returned even after an exception, in which case the vector may hold only the groups
		// added before the failure.
		return mGroupsCollection;
	}

	/**
	 * Any native result of 1 or more counts as favourite; an exception gives false, and the error
	 * holder is never read.
	 */
	public boolean isFavorite(String aGroupId)
	{
		short isFavor = 0;
		try {
			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			isFavor = CdeApi.KN_IsFavorite(aGroupId, error);
			if(isFavor >= 1)
				return true;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Follows the native layer's fill-in protocol: get the count, pre-fill an array with that many
	 * empty KN_GroupInfo objects, fetch them all, then for each group get its member count and
	 * fill a pre-filled member array. A group is skipped without a trace if its member count is 0
	 * or KN_GetGroupInfo fails.
	 */
	private void fetchAndFillGroupsVector (KN_GRP_FILTER_TYPE aGrpFilterType)
	{
		KN_ERROR knError = null;
		try{
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			int groupCount = getNumberOfGroups(aGrpFilterType);
			if(groupCount != 0)
			{

				// The native call writes into caller-supplied objects, so every slot is given an
				// empty KN_GroupInfo before the call, and groupCount is passed as the capacity.
				KN_GroupInfo_Array groupsinfo = new KN_GroupInfo_Array(groupCount);
				KN_GroupInfo groupinfo = null;

				for (int i = 0; i < groupCount; i++)
				{
					groupinfo = new KN_GroupInfo();
					groupsinfo.setitem(i, groupinfo);
				}

				CdeApi.KN_GetAllGroupsInfo(aGrpFilterType, groupCount, groupsinfo.cast(), err);
				int errCode = CdeApi.get_enum_KN_ERROR(err);
				Logger.e(TAG, "KN_GetAllGroupsInfo: " + errCode);

				if((KN_ERROR.swigToEnum(errCode)) == KN_ERROR.KN_SUCCESS)
				{
					KN_MemberInfo_Array grpMemberArray[] = new KN_MemberInfo_Array[groupCount];

					for (int l = 0; l < groupCount; l++)
					{
						KN_GroupInfo grpinfo = groupsinfo.getitem(l);
						String groupId = grpinfo.getGroupId();
						// A group that reports 0 members is left out entirely rather than being
						// added with no members.
						int groupSize = getGroupSize(groupId);
						if (groupSize != 0)
						{
							Logger.d(TAG, "groupId: "+groupId);
							// Privilege as reported by the group list, read before the group info refresh
							KN_GROUP_PRIVILEGE grpPrivilege = grpinfo.getGroupPrivilege();

							KN_MemberInfo_Array info = new KN_MemberInfo_Array(groupSize);
							for (int i = 0; i < groupSize; i++) {
								KN_MemberInfo membInfo = new KN_MemberInfo();
								info.setitem(i, membInfo);
							}
							grpMemberArray[l] = info;

							// The group's own info object is passed back to be refreshed, and the
							// error holder reused from the list call now holds this call's result.
							CdeApi.KN_GetGroupInfo(grpinfo.getGroupId(), grpinfo, groupSize, info.cast(), (short)0, err);
							
							Logger.d(TAG, "--------grpPrivilege:---------  "+grpPrivilege.toString() + "for Group Name :" + grpinfo.getGroupName() );
							Logger.e(TAG, "KN_GetGroupInfo: "+CdeApi.get_enum_KN_ERROR(err));
							knError = KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(err));
							if(knError == KN_ERROR.KN_SUCCESS)
							{
								PocGroup pocGroup = new PocGroup ();
								pocGroup.setName(grpinfo.getGroupName());
								// isFavorite makes one more native call for each group.
								pocGroup.setFavourite(isFavorite(groupId));
								pocGroup.setGroupId(groupId);

								if (aGrpFilterType == KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_CORPORATE_PRE_ARRANGED) // corporate subscription
								{
									pocGroup.setSubscriptionType(EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION);
								}
								else if (aGrpFilterType == KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_PRE_ARRANGED) // public subscription
								{
									pocGroup.setSubscriptionType(EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION);
								}

								// A privilege outside these five values leaves the group's
								// privilege type unset.
								if (grpPrivilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_INVALID)
								{
									pocGroup.setGroupPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_INVALID);
								}
								else if (grpPrivilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_NORMAL)
								{
									pocGroup.setGroupPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_NORMAL);
								}
								else if (grpPrivilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_SUPERVISOR)
								{
									pocGroup.setGroupPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR);
								}
								else if (grpPrivilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_DISPATCHER)
								{
									pocGroup.setGroupPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_DISPATCHER);
								}
								else if (grpPrivilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_INTER_OP)
								{
									pocGroup.setGroupPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_INTER_OP);
								}

								for (int i = 0; i < groupSize; i++)
								{
									KN_MemberInfo grpMember = info.getitem(i);
									KN_MemberIdentity identity  = grpMember.getMemberIdentity ();

									String telUri = null;
									String mobileNum = null;
									if (identity != null) {
										telUri = identity.getUri ();
										mobileNum = identity.getPhoneNumber();
									}
									// A member with no identity or no URI is left out of the
									// group.
									if(telUri != null)
									{
										KN_MEMBER_PRIVILEGE grpMemberPrivilege = grpMember.getMPrivilege();
										try
										{
											PocGroupMember pocGroupMember = new PocGroupMember ();
											byte originatorNameInBytes[] = identity.getName().getBytes();
											String originatorNameInStr = new String(originatorNameInBytes);
											pocGroupMember.setName(originatorNameInStr);

											pocGroupMember.setNumber(mobileNum);
											pocGroupMember.setTelUri(telUri);

											// setNumber above keeps the raw number, and only the
											// NANP field receives the formatted value.
											mobileNum = MDNUtil.getInstance().NANPformating(mobileNum);
											pocGroupMember.setNANPNumber(mobileNum);
											
											if (grpMemberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_INVALID)
											{
												pocGroupMember.setMemberPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_INVALID);
											}
											else if (grpMemberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_NORMAL)
											{
												pocGroupMember.setMemberPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_NORMAL);
											}
											else if (grpMemberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_SUPERVISOR)
											{
												pocGroupMember.setMemberPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR);
											}
											else if (grpMemberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_DISPATCHER)
											{
												pocGroupMember.setMemberPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_DISPATCHER);
											}
											else if (grpMemberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_INTER_OP)
											{
												pocGroupMember.setMemberPrivilegeType(EnumPrivilegeType.ENUM_PRIVILEGE_INTER_OP);
											}		

											pocGroup.addMember(pocGroupMember);
										} 
										catch (NullPointerException e) {
											e.printStackTrace();
										}
									}	
								}
								if (mGroups != null) 
								{
									// Members are sorted before the group is stored, so every
									// group in mGroups has its members in sorted order.
									pocGroup.sort();
									mGroups.add(pocGroup);
								}
							}						 
						}
					}
				}
			}
		}
		catch ( Exception e) {
			e.printStackTrace();
		}
	}


	/*
	 *  This method creates a self-created pre-arranged group and stores
	 *  the new group id in the given group.
	 */
	public String createGroup(IPocGroup aPocGroup) 
	{
		// Returns the new group id, or null when creation fails; in the failure case the reason is
		// left in mCreateGroupErrType.
		String grpId = null;
		mCreateGroupErrType = EnumErrorType.ENUM_SUCCESS;
		KN_ERROR knError = null;
		if (aPocGroup == null) 
		{
			return null;
		}

		try
		{
			ICollection pocGroupMembers = aPocGroup.getMembers(); 
			int size = pocGroupMembers.size();
			String grpName = aPocGroup.getName();
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();

			KN_MemberIdentity_Array groupMemberInfo = new KN_MemberIdentity_Array(size);	    	
			for (int i = 0; i < size; i++)
			{
				// The member's phone number is taken from getId(), and its URI from getTelUri().
				IPocGroupMember member = (IPocGroupMember) pocGroupMembers.getItemAt(i); 
				KN_MemberIdentity groupMember= new KN_MemberIdentity();	
				groupMember.setName(member.getName());	
				groupMember.setPhoneNumber(member.getId());
				groupMember.setUri(member.getTelUri());
				groupMemberInfo.setitem(i, groupMember);
			}

			// The native call writes the id bytes into this 200-byte buffer and their count into
			// groupLength; if groupLength is 12, the id is decoded from the first 12 bytes.
			byte[] groupId = new byte[200]; 
			intp groupLength = new intp();

			CdeApi.KN_CreateGroup(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP, grpName, size, groupMemberInfo.cast(), groupId, groupLength.cast(), err);

			int errCode = CdeApi.get_enum_KN_ERROR(err);
			knError = KN_ERROR.swigToEnum(errCode);
			Logger.d(TAG, "KN_CreateGroup error code: "+ knError);
			if(knError == KN_ERROR.KN_SUCCESS)
			{
				if(groupId.length > 0)
				{
					// fetch and store group id as string
					grpId = new String (groupId, 0, groupLength.value ());
					// The next line casts the group to PocGroup, so any other IPocGroup
					// implementation throws ClassCastException; that is caught below, and the
					// result becomes null with ENUM_FAILURE.
					Logger.d(TAG, "Group Created With ID: " + grpId); 
					((PocGroup)aPocGroup).setGroupId(grpId);
				}
			}
			else if(knError == KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED ||
					knError == KN_ERROR.KN_INVALID_COUNT)
			{
				// Two native codes map to the same application error; this branch returns early,
				// so the ENUM_FAILURE fallback below does not overwrite it.
				mCreateGroupErrType = EnumErrorType.ENUM_GRP_MAX_MEMBERS_LIMIT_REACHED;
				grpId = null;
				return grpId;
			}
			else if(knError == KN_ERROR.KN_MAX_GROUPS_EXCEEDED)
			{
				mCreateGroupErrType = EnumErrorType.ENUM_MAX_GROUPS_LIMIT_REACHED;
				grpId = null;
				return grpId;
			}
			else if(knError == KN_ERROR.KN_GROUP_ALREADY_EXISTS)
			{
				mCreateGroupErrType = EnumErrorType.ENUM_ENTRY_ALREADY_EXISTS;
				grpId = null;
				return grpId;
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			grpId = null;
		}
		// Reached with a null id after an exception or an error code that none of the branches
		// above handles; both cases are reported as ENUM_FAILURE.
		if(grpId == null){
			mCreateGroupErrType = EnumErrorType.ENUM_FAILURE;
		}
		return grpId;
	}


	/*
	 * This method removes a group and its content from the group collection.
	 */
	public EnumErrorType deleteGroup(String aGrpId) 
	{
		// Only the native store is changed; mGroups still holds the deleted group until
		// getStoredGroups is called again.
		try
		{
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			CdeApi.KN_DeleteGroup(aGrpId, err);
			int errCode = CdeApi.get_enum_KN_ERROR(err);
			Logger.d(TAG, "KN_DeleteGroup error code: "+ errCode);
			if((KN_ERROR.swigToEnum(errCode)) == KN_ERROR.KN_SUCCESS)
				return EnumErrorType.ENUM_SUCCESS;
		}catch(Exception e){
			e.printStackTrace();
		}
		return EnumErrorType.ENUM_FAILURE;
	}


	/*
	 * This method updates the existing information of a poc group.
	 */
	public EnumErrorType updateGroupInfo(IPocGroup aPocGroup, String aOldGrpName) 
	{
		// Builds the member array the same way createGroup does, but targets the existing group by
		// aPocGroup.getId(); aOldGrpName is not used.
		KN_ERROR knError = null;
		try{
			if (aPocGroup == null) 
			{
				return EnumErrorType.ENUM_FAILURE;
			}
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();

			ICollection pocGroupMembers = aPocGroup.getMembers(); 
			int size = pocGroupMembers.size();
			Logger.d(TAG, "------Update Group Members Size is "+ size);

			String grpName = aPocGroup.getName();
			KN_MemberIdentity_Array groupMemberInfo = new KN_MemberIdentity_Array(size);
			for (int i = 0; i < size; i++)
			{
				IPocGroupMember member = (IPocGroupMember) pocGroupMembers.getItemAt(i); 
				KN_MemberIdentity groupMember= new KN_MemberIdentity();	
				groupMember.setName(member.getName());	
				groupMember.setPhoneNumber(member.getId());
				groupMember.setUri(member.getTelUri());
				groupMemberInfo.setitem(i, groupMember);
			}

			CdeApi.KN_UpdateGroup(aPocGroup.getId(), grpName, size, groupMemberInfo.cast(), err);
			int errCode = CdeApi.get_enum_KN_ERROR(err);
			Logger.d(TAG, "--- KN_UpdateGroup error code:" + errCode);
			knError = KN_ERROR.swigToEnum(errCode);
			if(knError == KN_ERROR.KN_SUCCESS)
			{
				return EnumErrorType.ENUM_SUCCESS;
			}
			else if(knError == KN_ERROR.KN_GROUP_ALREADY_EXISTS)
			{
				return EnumErrorType.ENUM_ENTRY_ALREADY_EXISTS;
			}
			else if(knError == KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED ||
					knError == KN_ERROR.KN_INVALID_COUNT)
			{
				return EnumErrorType.ENUM_GRP_MAX_MEMBERS_LIMIT_REACHED;
			}
		} 
		catch (Exception e){
			e.printStackTrace();
		}
		// Error codes with no mapping, and exceptions, both end up here.
		return EnumErrorType.ENUM_FAILURE;
	}


	/*
	 * This method returns the error type of the last group creation.
	 */
	public EnumErrorType getCreateGroupError() {
		// Meaningful only right after createGroup; the field is shared and unsynchronized, so a
		// later createGroup call replaces it.
		return mCreateGroupErrType;
	}
	
	/*
	 * This method returns the maximum limit of number of users that can be
	 * added to a poc group.
	 */
	public int getMaxMembersLimit() 
	{
		// A return of 0 means either the native call failed or it reported a limit of 0.
		int maxLimit = 0;
		try{

			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			intp limit = new intp();
			CdeApi.KN_GetMaxGroupMembersLimit(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP, limit.cast(), err);
			int errCode = CdeApi.get_enum_KN_ERROR(err);
			Logger.d(TAG, "--- KN_GetMaxGroupMembersLimit error code:" + errCode);
			if((KN_ERROR.swigToEnum(errCode)) == KN_ERROR.KN_SUCCESS)
			{
				maxLimit = limit.value();
			}

		} catch(Exception e){
			e.printStackTrace();
		}
		return maxLimit;
	}
	
	
	/**
	 * Same as getMaxMembersLimit, but for the corporate group type.
	 */
	public int getMaxMembersLimitForCorporate() 
	{
		int maxLimit = 0;
		try{

			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			intp limit = new intp();
			CdeApi.KN_GetMaxGroupMembersLimit(KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP, limit.cast(), err);
			int errCode = CdeApi.get_enum_KN_ERROR(err);
			Logger.d(TAG, "--- "  + "getMaxMembersLimitForCorporate" + ":error code:" + errCode);
			if((KN_ERROR.swigToEnum(errCode)) == KN_ERROR.KN_SUCCESS)
			{
				maxLimit = limit.value();
			}

		} catch(Exception e){
			e.printStackTrace();
		}
		return maxLimit;
	}

	/**
	 * This method returns new instance of IPocGroup object.
	 * 
	 * @return IPocGroup instance
	 */
	public IPocGroup getNewPocGroupInstance()
	{
		// The entry type is set here so the new object is marked as a group for address-book
		// handling.
		IPocGroup obj= new PocGroup();
		obj.setType(EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP);
		return obj;
	}

	
	/**
	 * This method returns new instance of IPocGroupMember object.
	 * 
	 * @return IPocGroupMember instance
	 */
	public IPocGroupMember getNewPocGroupMemberInstance()
	{
		IPocGroupMember obj= new PocGroupMember();
		obj.setType(EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP_MEMBER);
		return obj;
	}

	
	/**
	 * This method set the name of the group member
	 * 
	 * @return result of the operation
	 */
	public EnumErrorType setMemberName(IPocGroup pocGroup, String tel_uri, String name)
	{
		EnumErrorType result= EnumErrorType.ENUM_FAILURE;
		try
		{
			// A null argument fails at once, without a native call.
			if (pocGroup == null || tel_uri == null || name == null)
				return EnumErrorType.ENUM_FAILURE;

			String grpId = pocGroup.getId();

			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			
			// Only the native store is updated; the member objects held in mGroups keep their old
			// names until the next fetch.
			CdeApi.KN_SetMemberName(grpId, tel_uri, name, err);
			int errCode = CdeApi.get_enum_KN_ERROR(err);
			Logger.d(TAG, "--- KN_SetMemberName error code:" + errCode);
			if((KN_ERROR.swigToEnum(errCode)) == KN_ERROR.KN_SUCCESS)
				result = EnumErrorType.ENUM_SUCCESS;
		
		}catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * A cursor over the live mGroups vector; refilling the vector does not move mIndex, so reset()
	 * is needed before walking it again.
	 */
	private class GroupsIterator implements IIterator 
	{
		private int mIndex = 0;

		public GroupsIterator () {
			
		}
		
		public Object getNext() 
		{
			// No bounds check is made here; calling this after hasNext() returns false throws
			// ArrayIndexOutOfBoundsException from the Vector.
			return mGroups.elementAt(mIndex++);
		}
		
		public boolean hasNext() 
		{
			return mIndex < mGroups.size();
		}

		public void reset() {
			mIndex = 0;
		}
	}
}
