/*
 * Connects the app's group features to the native CdeApi layer. Each method builds SWIG-wrapped
 * input structures and makes one or more native calls that report through a KN_ERROR pointer. It
 * then checks that code against KN_SUCCESS and turns the results into org.json objects, model
 * objects or ResultCode values. Group listing runs through fetchAndFillGroupsVector, which counts
 * groups, fetches them in bulk and then fetches members per group, sending normal groups to the
 * caller's array and regroups to a separate list for the camp listener. The shared mutable state
 * is the status field, written by createGroup, createTgscList and updateTgscList and read through
 * getStatus, plus priorityGroupsMap, filled by getChannelGroupList.
 */
package obfuscated;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_CALL_PERMISSION_TYPE;
import com.kn.jni.KN_CAMPING_STATE;
import com.kn.jni.KN_CallPermissionInfo;
import com.kn.jni.KN_CampInfo;
import com.kn.jni.KN_Channel_Group_Info;
import com.kn.jni.KN_Channel_Group_Info_Array;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_GROUP_PRIVILEGE;
import com.kn.jni.KN_GRP_ATTR_TYPE;
import com.kn.jni.KN_GRP_FILTER_TYPE;
import com.kn.jni.KN_GRP_TYPE;
import com.kn.jni.KN_GenericString;
import com.kn.jni.KN_GroupFreqChangeInfo;
import com.kn.jni.KN_GroupInfo;
import com.kn.jni.KN_GroupInfo_Array;
import com.kn.jni.KN_Location_Info;
import com.kn.jni.KN_MEMBER_PRIVILEGE;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.KN_MemberInfo;
import com.kn.jni.KN_MemberInfo_Array;
import com.kn.jni.KN_OPERATION_TYPE;
import com.kn.jni.KN_REGROUP_TYPE;
import com.kn.jni.KN_Regroup_RequestInfo;
import com.kn.jni.KN_Regroup_ResponseInfo;
import com.kn.jni.KN_Regroup_Response_Info_Array;
import com.kn.jni.KN_StatusMessageValue_Array;
import com.kn.jni.KN_TGSc_Group_Info;
import com.kn.jni.KN_TGSc_Group_Info_Array;
import com.kn.jni.SWIGTYPE_p_KN_CAMPING_STATE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;
import com.kn.jni.unsigned_intp;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupsManager implements GroupsService
{
  /**
   * Holds the single instance created on the first getInstance call; the field is public and
   * non-final, so any code can replace it.
   */
  public static GroupsManager instance = null;
  /**
   * Holds the outcome of the last createGroup or createTgscList call and is read back through
   * getStatus. updateTgscList only resets it to success. It is one shared field, so a later call
   * on the same instance overwrites an earlier outcome.
   */
  public ResultCode status = ResultCode.ENUM_SUCCESS;
  public final String logTag = "com.fenmezo.groups.GroupsManager";
  /**
   * Maps group id to channel priority. It is created on the first getChannelGroupList run that
   * returns entries and added to on each later run without being cleared. It stays null until
   * then.
   */
  public HashMap priorityGroupsMap;
  
  /**
   * synchronized, so two threads racing on the first call cannot each construct their own
   * instance.
   */
  public static synchronized GroupsManager getInstance(){
    if(instance == null){
      instance = new GroupsManager();
    }
    return instance;
  }
  
  /**
   * Copies the three permission enums of callPermInfo into one JSON object as ordinals (enum
   * positions, not SWIG values) and wraps that object in a one-element array. This is the shape
   * stored under call_permissions by the group, regroup and model builders.
   */
  public JSONArray populateCallPermission(KN_CallPermissionInfo callPermInfo){
    
    LogHelper.logFormatted(logTag,"Entering populateCallPermission ");
    JSONArray jsonArray = null;
    try{
      jsonArray = new JSONArray();
      JSONObject jsonObject = new JSONObject(); 
      jsonObject.put("initiate", callPermInfo.getECallInitiatePermVal().ordinal());
      jsonObject.put("receive", callPermInfo.getECallReceivePermVal().ordinal());
      jsonObject.put("incall", callPermInfo.getEInCallPermVal().ordinal());
      jsonArray.put(jsonObject);
    }catch(JSONException e){
      e.printStackTrace();
    }
    LogHelper.logFormatted(logTag,"Exiting populateCallPermission "+jsonArray.toString());
    
    return jsonArray;
  }
  /**
   * Asks the native layer for the participant URIs of one regroup. uiNumOfReGroupMembers sets the
   * output array size, so it should be the count reported for that regroup;
   * fetchAndFillRegroupInfo passes the participant count it just read. The array is returned
   * whatever the error code, holding the placeholders if the call failed. Null comes back only
   * when an exception is thrown.
   */
  public final JSONArray getAllRegroupParticipants(String sReGroupUri, long uiNumOfReGroupMembers){
    LogHelper.logFormatted(logTag,"getAllRegroupParticipants: "+uiNumOfReGroupMembers);
    JSONArray regroupMemberArray = null;
    String[] saParticipantURIs = null;
    
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      // The long count is narrowed to int for the array size. Every slot gets an empty string, so
      // the native call receives a fully populated array rather than nulls.
      saParticipantURIs = new String[(int)uiNumOfReGroupMembers];
      for(int idx=0; idx< uiNumOfReGroupMembers; idx++){
        saParticipantURIs[idx] = new String();
      }
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED getAllRegroupParticipants");
      CdeApi.KN_Regroup_GetAllRegroupParticipants(sReGroupUri, saParticipantURIs, uiNumOfReGroupMembers, errorCode);
      LogHelper.logFormatted(logTag,"getAllRegroupParticipants: Error code: " + CdeApi.get_enum_KN_ERROR(errorCode));
      if (CdeApi.get_enum_KN_ERROR(errorCode) == KN_ERROR.KN_SUCCESS.swigValue()){
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED getAllRegroupParticipants--> errorCode: "+ CdeApi.get_enum_KN_ERROR(errorCode));
      }
      else{
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.ERR_TAG,LogHelper.CDE_PLT_TAG,"RETURNED getAllRegroupParticipants--> errorCode: "+ CdeApi.get_enum_KN_ERROR(errorCode));
      }
      LogHelper.logFormatted(logTag, "------ getAllRegroupParticipants saParticipantURIs-------"+saParticipantURIs.length);
      // Wraps the filled array as it stands; a count of zero gives an empty JSON array.
      regroupMemberArray = new JSONArray(saParticipantURIs);
    }
    catch(Exception e){
      e.printStackTrace();
    }
    return regroupMemberArray;
  }
  /**
   * Fills groupCollection with one JSON object per group of the given filter and returns nothing,
   * so results reach the caller only through that array. The steps are: count groups, bulk-fetch
   * group headers, then for each group read its size, fetch members when needed, and emit a
   * regroup entry to a local list or a group entry to groupCollection. Only JSONException is
   * caught. Other runtime exceptions leave the method, and entries appended before a failure stay
   * in groupCollection.
   */
  public final void fetchAndFillGroupsVector(KN_GRP_FILTER_TYPE kn_group_filter_type, JSONArray groupCollection){
    int numberOfGroups;
    String groupId = null;
    JSONArray regroupJsonArray = null;
    try{
      LogHelper.logFormatted(logTag,"---- fetchAndFillGroupsVector: " + JsonUtil.format(groupCollection));
      // Read once before the loop. When true, each group's stored color and avatar go through the
      // migration block in the color-database section below.
      boolean isUpgrade = GlobalSettingsAgent.getInstance().isUpgrade();
      regroupJsonArray = new JSONArray();
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      // The count is taken before the camped-group step, but the zero check comes after it. So the
      // camped group id is refreshed even when this filter has no groups.
      numberOfGroups = getNumberOfGroups(kn_group_filter_type);
      if(GlobalSettingsAgent.talkGroupFeatureEnabled ){
    	  // Only the corporate pre-arranged pass updates the camped group id. getStoredGroups2
    	  // runs that pass second, after the plain pre-arranged one.
    	  if(kn_group_filter_type == KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_CORPORATE_PRE_ARRANGED){
    		  groupId = getCampedGroupId();
    		  if(groupId==null){
    			  // A null id is stored as an empty string, so setCampedGroupId is never handed
    			  // null.
    			  groupId="";
    		  }
    		  LogHelper.logFormatted(logTag,"---- GOT CAMPED GROUP ID IS: " + groupId);
    		  GlobalSettingsAgent.getInstance().setCampedGroupId(groupId);
    	  }
      } else{
    	  LogHelper.logFormatted(logTag,"---- TALK GROUP FEATURE DISABLED  ----");
      }
      if(numberOfGroups == 0){
        LogHelper.logFormatted(logTag, "No Groups Present for the requested Group Type");
        return;
      }
      // Each slot gets a fresh KN_GroupInfo before the bulk call. The group fields are then read
      // back from these same objects through getitem.
      KN_GroupInfo_Array groupInfoforAll = new KN_GroupInfo_Array(numberOfGroups);
      for(int i=0; i< numberOfGroups; i++){
        groupInfoforAll.setitem(i, new KN_GroupInfo());
      }
      
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED KN_GetAllGroupsInfo");        
      CdeApi.KN_GetAllGroupsInfo(kn_group_filter_type,numberOfGroups,groupInfoforAll.cast(),errorCode);

      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormattedP3(logTag, "KN_GetAllGroupsInfo: " + error);
      
      // A failed bulk fetch ends the method with groupCollection untouched and no regroup callback
      // sent.
      if(KN_ERROR.swigToEnum(error) != KN_ERROR.KN_SUCCESS){
        LogHelper.logFormatted(logTag, "Error in fetching groups " +
                               KN_ERROR.swigToEnum(error));
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.ERR_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_GetAllGroupsInfo --> errorCode: "+error);                    
        return;
      }
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_GetAllGroupsInfo --> errorCode: "+error);

      LogHelper.logFormatted(logTag, "KN_GetGroupInfo: numberOfGroups " + numberOfGroups);

      KN_GroupInfo group;
      // member buffer shared by all groups, grown when a group has more members
      int maxNrOfMembers = 250;
      // Example: with group sizes 100, 300 and 50, the buffer is 250 slots, then 300, and the
      // 50-member group reuses the 300-slot buffer because it never shrinks. KN_GetGroupInfo is
      // told numberOfMembers, not the buffer length.
      KN_MemberInfo_Array memberInfoArray = new KN_MemberInfo_Array(maxNrOfMembers);
      for(int i=0; i< maxNrOfMembers; i++){
        memberInfoArray.setitem(i, new KN_MemberInfo());
      }
      String groupid = null;
      for(int i=0; i< numberOfGroups;i++){
        group = groupInfoforAll.getitem(i);
        groupid =  group.getGroupId();
        int mcxGroupValue = group.getMCXGroupValue();
        // Only an MCX value of exactly 1 marks a large group; every other value is handled as a
        // normal-sized group.
        boolean isLargeGroup = (mcxGroupValue == 1)?true:false;
        // Makes one native size query per group. Its result is used even when the native call
        // reported an error; an exception inside it gives 0, which then counts as an empty group.
        int numberOfMembers = getGroupSize(groupid);
        LogHelper.logFormatted(logTag, "KN_GetGroupInfo: isLargeGroup "+ mcxGroupValue + "member count is:"+numberOfMembers);
        
        if(numberOfMembers > maxNrOfMembers){
          maxNrOfMembers = numberOfMembers;
          memberInfoArray = new KN_MemberInfo_Array(maxNrOfMembers);
          for(int j=0; j< maxNrOfMembers; j++){
            memberInfoArray.setitem(j, new KN_MemberInfo());
          }
          LogHelper.logFormatted(logTag, "KN_GetGroupInfo: numberOfMembers > maxNrOfMembers. Updated MemberInfo_array with latest size "
                                 + "numberOfMembers :" + numberOfMembers + "maxNrOfMembers :" + maxNrOfMembers);
        }
        boolean groupEmpty = false;
        if(numberOfMembers == 0){

          LogHelper.logFormatted(logTag, "KN_GetGroupInfo: Empty group is allowed");
          groupEmpty = true;
        }
        
        // Large and empty groups skip the per-group member fetch. Their fields come only from the
        // bulk KN_GetAllGroupsInfo result, and no member slots are read for them.
        if(isLargeGroup || groupEmpty) {
          LogHelper.logFormatted(logTag, "It is a VLG. Not fetching the group members details ");
        } else{
          if(numberOfMembers == 0){
            continue;
          }
          // Refreshes the same group object in place and fills the first numberOfMembers slots of
          // the shared buffer. It passes 0 for the location flag that getGroupInfo2 sets from
          // bLocationPush, so no member location is read on this path.
          CdeApi.KN_GetGroupInfo(group.getGroupId(),group,numberOfMembers,memberInfoArray.cast(),(short)0,errorCode);
          error = CdeApi.get_enum_KN_ERROR(errorCode);
          LogHelper.logFormattedP3(logTag, "KN_GetGroupInfo: " + error);
          // A group whose member fetch fails is dropped from both outputs rather than emitted with
          // stale buffer slots.
          if(KN_ERROR.swigToEnum(error) != KN_ERROR.KN_SUCCESS){
            continue;

          }
        }

        // Regroups of either type become entries in the local regroup list sent to the camp
        // listener at the end. They are never added to groupCollection.
        if (group.getAttrType() == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_GROUP_REGROUP || group.getAttrType() == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_USER_REGROUP)
        {


          int regroupOperationType;
          LogHelper.logFormatted(logTag, "regroup objects here, not giving the data to UI has part of groupCollection");
          JSONObject regroupObject = new JSONObject();
          //Set the regroup ID
          regroupObject.put("regroupUri", groupid);
          // Setting the owner uri which create this regroup
          regroupObject.put("ownerURI", group.getABDGOwnerUri());

          //Set the regroup Type
          if(group.getAttrType() == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_GROUP_REGROUP )
            regroupObject.put("regroupType", RegroupType.ENUM_REGROUP_TYPE_GROUP.getValue());
          else if (group.getAttrType() == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_USER_REGROUP)
            regroupObject.put("regroupType", RegroupType.ENUM_REGROUP_TYPE_USER.getValue());
          
          //Set regroup display name and its language
          regroupObject.put("displayName", group.getGroupName());
          if(group.getDisplayNameLang()!=null&&!group.getDisplayNameLang().equals(""))
          {
          regroupObject.put("displayNameLang", group.getDisplayNameLang());
          }          
          //Set Participant Members details
          int numberOfParticipants = numberOfMembers;
          // Sized by the member count; slots whose identity or URI is null stay null.
          String[] participantArray = new String[numberOfParticipants];
          //Set the regroup operation type
          regroupOperationType= RegroupOperationType.ENUM_OPTYPE_REGROUP_CREATE.getValue();
          // Regroups found through the group list are always reported with the create operation
          // type. fetchAndFillRegroupInfo, by contrast, maps the native operation.
          regroupObject.put("regroupOpType", regroupOperationType);
          

          // For a large regroup this loop does not run. participantURIs then holds numberOfMembers
          // null slots, while participantURICount still reports numberOfMembers.
          for(int j=0; !isLargeGroup && j< numberOfParticipants; j++){

            KN_MemberInfo member = memberInfoArray.getitem(j);
            KN_MemberIdentity memberIdentity = member.getMemberIdentity();
            if(memberIdentity==null)continue;
            String uri = memberIdentity.getUri();
            if(uri != null)
              participantArray[j]= memberIdentity.getUri();
          }
          regroupObject.put("participantURIs",new JSONArray(participantArray));
          //participantURICount
          regroupObject.put("participantURICount", numberOfParticipants);

          // service bits: index 0 MCVIDEO, 1 MCDATA, 2 MCPTT
          JSONObject serviceBitJsonObject = new JSONObject();
          // Needs a binary string of at least three characters. For "101", MCVIDEO is 1, MCDATA 0
          // and MCPTT 1. A shorter string makes charAt throw an exception that is not a
          // JSONException, so it passes out of this method.
          String binary = CallStateManager.getInstance().serviceBitToBinary((int)group.getUiServiseBit());
          serviceBitJsonObject.put("MCPTT", Integer.parseInt(String.valueOf(binary.charAt(2))));
          serviceBitJsonObject.put("MCDATA", Integer.parseInt(String.valueOf(binary.charAt(1))));
          serviceBitJsonObject.put("MCVIDEO", Integer.parseInt(String.valueOf(binary.charAt(0))));
          regroupObject.put("services", serviceBitJsonObject);
          LogHelper.logFormatted(logTag, "----- regroupObject" + regroupObject);
          regroupJsonArray.put(regroupObject);
        }else
        {
          LogHelper.logFormatted(logTag, "----- group objects here");
          JSONObject groupJson = new JSONObject();
          String groupName = group.getGroupName();
          groupJson.put("groupName", group.getGroupName());

          groupJson.put("id", groupid);
          // isFavorite makes its own native call for each group.
          groupJson.put("favorite", isFavorite(groupid));
          // convertSubscriptionType gives the plain pre-arranged value only for that filter. ALL
          // and corporate both come out as the corporate value.
          groupJson.put("subscriptionType", convertSubscriptionType(kn_group_filter_type));
          // The privilege bitset is converted to a reversed binary string here. It is converted
          // again for the bit test below, once per call.
          groupJson.put("privilegeType", CallStateManager.getInstance().getReversedBinaryString(group.getGroupPrivilegeBitSet()));
          groupJson.put("ABDGOwnerUri",group.getABDGOwnerUri());
          groupJson.put("largeGroup",group.getMCXGroupValue());
          groupJson.put("extCorpGroup",group.getBIsExtCorpGroup());
          // Checks the sixth character of the reversed privilege string, first requiring a length
          // of at least six so charAt stays in range. The result only chooses which log line is
          // written.
          if(CallStateManager.getInstance().getReversedBinaryString(group.getGroupPrivilegeBitSet()).length()>=6&&Character.toString(CallStateManager.getInstance().getReversedBinaryString(group.getGroupPrivilegeBitSet()).charAt(5)).equals("1"))
          {
        	  LogHelper.logFormatted(logTag,"Astro Conventional Group Privilege bit is true");
          }else
          {
        	  LogHelper.logFormatted(logTag,"Astro Conventional Group Privilege bit is False");
          }  
          LogHelper.logFormatted(logTag,"First :: group.getGroupPrivilegeBitSet() is:=== " +group.getGroupPrivilegeBitSet());
          groupJson.put("isLocationWatcher",group.getBIsLocWatcher());

          LogHelper.logFormatted(logTag, "----- groupName is ----Tag-NAME:(" + groupName+")"+"--isLocationWatcher----"+group.getBIsLocWatcher());
          //Set Member for the Group
          JSONArray groupJsonArray = new JSONArray();
          groupJsonArray.put(groupJson);
          LogHelper.logFormatted(logTag, "----- jsonGroup" + JsonUtil.format(groupJsonArray));

          // Color and avatar are added only when the feature flag is set and a ColorDatabase
          // service is registered. Otherwise the group JSON has neither key.
          if (FeatureFlags3.colorDbFeatureEnabled) {
            ColorDatabase colorDbHelper = (ColorDatabase) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_DB_HELPER);
            if (colorDbHelper != null) {
              // on upgrade, migrate the previously stored avatar and color
              if(isUpgrade) {
                // On upgrade, the old avatar bytes and color name are read first, then the old
                // entry is deleted, and a new entry is stored from the saved values.
                byte[] byteImage = colorDbHelper.getAvataronUpgrade(groupid);

                String colorSelected = colorDbHelper.getColorOnUpgrade(groupid);
                int color = 0;
                colorDbHelper.deleteImageColorEntry(groupid);

                if(colorSelected == null){
                  colorSelected = "";
                }
                // Color names map to stored numbers: black or empty gives 0, blue 1, brown 2,
                // green 6, purple 8. Any other name keeps the initial 0.
                if(colorSelected.equals(ColorEnum.ENUM_BLACK.toString()) || colorSelected.equals("")){
                  color = 0;
                }else if(colorSelected.equals(ColorEnum.ENUM_BLUE.toString())){
                  color = 1;
                }
                else if(colorSelected.equals(ColorEnum.ENUM_BROWN.toString())){
                  color = 2;
                }
                else if(colorSelected.equals(ColorEnum.ENUM_GREEN.toString())){
                  color = 6;
                }
                else if(colorSelected.equals(ColorEnum.ENUM_PURPLE.toString())){
                  color = 8;
                }


                Bitmap bitmap = null;
                if(byteImage!=null) {
                  bitmap = CallStateManager.getInstance().decodeBitmap(byteImage);
                }
                // The current time in milliseconds becomes both the avatar id and the name passed
                // to saveBitmap. The existence check below looks for that id plus .png in the
                // private path, and its result is only logged.
                long avatar = System.currentTimeMillis();
                // Whenever a bitmap was decoded, it is saved and stored with the mapped color.
                // With no bitmap but a non-empty color name, the color is stored with avatar id 0.
                // With neither, nothing is stored, and the old entry is already gone.
                if (bitmap != null && (!colorSelected.equals("") || colorSelected.equals(""))) {
                  AppPreferences.getInstance().saveBitmap(bitmap, avatar+"");

                  colorDbHelper.storeImageAndColor(groupid, avatar, color);

                } else if(bitmap == null&&!colorSelected.equals("")){

                  colorDbHelper.storeImageAndColor(groupid, Long.parseLong("0"), color);

                }
                String path= GlobalSettingsAgent.getInstance().getPrivatePath()+avatar+".png";
                if(new File(path).exists())
                {
                  LogHelper.logFormatted(logTag, "----- Image is private path----");
                }else
                {
                  LogHelper.logFormatted(logTag, "----- No Image is private path----");
                }
              }
              // Read after any migration, so the values just stored are the ones placed in the
              // JSON.
              groupJson.put("color", colorDbHelper.getColor(groupid));
              groupJson.put("avatar", String.valueOf(colorDbHelper.getAvatar(groupid)));
            }
          }
          // memb is the native member count, which includes members skipped below for a null
          // identity or URI.
          groupJson.put("memb",numberOfMembers);
          int grpAttrType = GroupAttrType.ENUM_GRP_ATTR_NORMAL.ordinal();
          // Without the server's ABDG feature, every group is reported with the normal attribute type.
          if(GlobalSettingsAgent.adbgFeatureEnabled)
          {
            LogHelper.logFormatted(logTag, "IS_ADBG_FEATURE_ENABLED enabled ");
            grpAttrType = convertGroupAttrType(group.getAttrType());
            LogHelper.logFormatted(logTag, "grpAttrType : "+grpAttrType);

            groupJson.put("groupAttrType", grpAttrType);
            // The first ABDG group seen sets the global abdgGroupFound flag; nothing in this
            // method clears it again.
            if(grpAttrType ==GroupAttrType.ENUM_GRP_ATTR_ABDG.getValue())
            {

              if(!GlobalSettingsAgent.abdgGroupFound){
                GlobalSettingsAgent.abdgGroupFound = true;
              }
            }

            LogHelper.logFormatted(logTag, "-----BGC Group Name Info----Tag-NAME:(" + groupName+")"+ "grpAttrType : "+ grpAttrType +"numberOfMembers : " + numberOfMembers );
          }
          else
          {
            LogHelper.logFormatted(logTag, "grpAttrType : "+grpAttrType);
            groupJson.put("groupAttrType", grpAttrType);
          }
          groupJson.put("isStatusMessageAllowed", group.getBStatusMessageAllowed());
          
          JSONArray memberJsonArray = new JSONArray();
          // Resets and recomputes the same empty flag used for the fetch decision above. With 0
          // members the members array stays empty.
          groupEmpty = false;
          if(numberOfMembers == 0){

            LogHelper.logFormatted(logTag, "KN_GetGroupInfo: Empty group is allowed");
            groupEmpty = true;
          }
          
          // Members are listed only for normal and regroup attribute types, and only for groups
          // not marked large. Broadcast, ABDG, invalid and large groups get an empty members
          // array.
          if((grpAttrType == GroupAttrType.ENUM_GRP_ATTR_NORMAL.getValue()||grpAttrType ==GroupAttrType.ENUM_GRP_ATTR_USER_REGROUP.getValue()||grpAttrType ==GroupAttrType.ENUM_GRP_ATTR_GROUP_REGROUP.getValue()) &&
              !isLargeGroup){
            if(!groupEmpty){
              for(int j=0; j<numberOfMembers;j++){
                JSONObject memberJson = null;
                KN_MemberInfo member = memberInfoArray.getitem(j);
                KN_MemberIdentity memberIdentity = member.getMemberIdentity();
                // Slots with no identity or no URI are left out, so the members array can be
                // shorter than memb.
                if(memberIdentity==null)continue;
                String uri = memberIdentity.getUri();
                String phoneNumber = memberIdentity.getPhoneNumber();
                if(uri != null){
                  memberJson = new JSONObject();
                  memberJson.put("subsName", memberIdentity.getName());
                  memberJson.put("mdn", phoneNumber);
                  memberJson.put("privilegeType", convertMemberPrivilege(member.getMPrivilege()));
                  // clientType is the enum ordinal, not its SWIG value, as with the
                  // call-permission fields.
                  memberJson.put("clientType", member.getClientType().ordinal());
                  memberJsonArray.put(memberJson);
                }
              }
            }
          }
          groupJson.put("members", memberJsonArray);
          groupJson.put("call_permissions",populateCallPermission(group.getSCallPermInfo()));
          LogHelper.logFormatted(logTag,"group.getGroupPrivilegeBitSet() is:=== " +group.getGroupPrivilegeBitSet());
          groupCollection.put(groupJson);
        }
      }

      LogHelper.logFormatted(logTag, "---- mGroupsJsonArray: " + JsonUtil.format(groupCollection));
      LogHelper.logFormatted(logTag, "regroupJsonArray => " + regroupJsonArray);
      // The regroup list goes to the camp listener only when the feature flag is on and at least
      // one regroup was found. It is never returned to the caller.
      if(FeatureFlags3.regroupListEnabled && regroupJsonArray.length() != 0){
        UIController.getInstance().getCampListener().onRegroupListUpdate(regroupJsonArray);
      }
    }catch(JSONException e){
      LogHelper.logFormatted(logTag, "---- JSONException: " + e.getMessage());
      e.printStackTrace();
    }    
  }
  
  /**
   * Appends one JSON object per stored regroup of the given type to regroupJsonArray. It counts
   * first, preallocates response structures, fetches all regroups in one native call, then
   * converts each entry. Group regroups also get services, permissions, flags, privilege and a
   * participant list, the list coming from a second native call per entry. All exceptions are
   * caught and logged, and whatever was appended before the failure stays.
   */
  public final void fetchAndFillRegroupInfo(KN_REGROUP_TYPE kn_regroup_type,JSONArray regroupJsonArray){
    int numberOfRegroups = 0;
    JSONObject regroupObject;
    LogHelper.logFormatted(logTag, "fetchAndFillRegroupInfo regroupJsonArray => " + regroupJsonArray);
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      numberOfRegroups = getNumberOfRegroups(kn_regroup_type);
      LogHelper.logFormatted(logTag, " fetchAndFillRegroupInfo numberOfRegroups fetched => " + numberOfRegroups +
                             " kn_regroup_type => "+ kn_regroup_type.swigValue() );
      // Zero regroups, including a zero count after a failed count call, returns with the caller's
      // array unchanged.
      if(numberOfRegroups == 0){
        LogHelper.logFormatted(logTag, "fetchAndFillRegroupInfo No Groups Present for the requested Group Type");
        return;
      }
      
      KN_Regroup_Response_Info_Array kn_regroup_info_array = new KN_Regroup_Response_Info_Array(numberOfRegroups);
      for(int i=0;i<numberOfRegroups;i++){
        KN_Regroup_ResponseInfo knRegroupResponseInfo = new KN_Regroup_ResponseInfo();
        // Each response gets a display-name holder with buffer length and size 50 and a
        // 50-character placeholder string before the bulk call. Afterwards, getPbuf is read as the
        // display name.
        KN_GenericString genericDisplayname = new KN_GenericString();
        genericDisplayname.setBufLen(50);
        genericDisplayname.setBufSize(50);
        String Pbuf="00000000000000000000000000000000000000000000000000";
        genericDisplayname.setPbuf(Pbuf);
        knRegroupResponseInfo.setPDisplayName(genericDisplayname);
        kn_regroup_info_array.setitem(i, knRegroupResponseInfo);
      }
      
      KN_Regroup_ResponseInfo regroupObjInfoArray;
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED KN_GetAllReGroupsInfo");
      CdeApi.KN_Regroup_GetAllReGroupsInfo(kn_regroup_type, kn_regroup_info_array.cast(), numberOfRegroups, errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      
      // On a failed bulk fetch nothing is appended.
      if(KN_ERROR.swigToEnum(error) != KN_ERROR.KN_SUCCESS){
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.ERR_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_GetAllRegroupsInfo --> errorCode: "+error);                    
        return;
      }
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_GetAllRegroupsInfo --> errorCode: "+error);

      String sDisplayNameLang = null;
      KN_OPERATION_TYPE eRegroupOperationtype;
      regroupObject = null;
      for(int i=0;i<numberOfRegroups;i++){
        regroupObject = new JSONObject();
        regroupObjInfoArray = kn_regroup_info_array.getitem(i);
        String sRegroupURI = regroupObjInfoArray.getSRegroupURI();
        regroupObject.put("regroupUri", sRegroupURI);
        regroupObject.put("ownerURI", regroupObjInfoArray.getSOwnerURI());
        // A native regroup type other than user or group leaves regroupType out of the object.
        if(regroupObjInfoArray.getERegroupType() == KN_REGROUP_TYPE.KN_REGROUP_TYPE_USER ){
          regroupObject.put("regroupType", RegroupType.ENUM_REGROUP_TYPE_USER.getValue());
        }
        else if(regroupObjInfoArray.getERegroupType() == KN_REGROUP_TYPE.KN_REGROUP_TYPE_GROUP ){
          regroupObject.put("regroupType", RegroupType.ENUM_REGROUP_TYPE_GROUP.getValue());
        }
        KN_GenericString genericDisplayNameValue = regroupObjInfoArray.getPDisplayName();
        if(genericDisplayNameValue != null)
        {
          regroupObject.put("displayName", genericDisplayNameValue.getPbuf());
        }
        sDisplayNameLang = regroupObjInfoArray.getSDisplayNameLang();
        if(sDisplayNameLang!=null&&!sDisplayNameLang.equals(""))
        {
          regroupObject.put("displayNameLang", sDisplayNameLang);
          
        }
        eRegroupOperationtype = regroupObjInfoArray.getERegroupOperationtype();
        
        // Create, update and delete map to their own operation values; any other native operation
        // is reported as create.
        if(eRegroupOperationtype == KN_OPERATION_TYPE.KN_OPTYPE_REGROUP_CREATE){
          regroupObject.put("regroupOpType", RegroupOperationType.ENUM_OPTYPE_REGROUP_CREATE.getValue());
        } else if (eRegroupOperationtype == KN_OPERATION_TYPE.KN_OPTYPE_REGROUP_UPDATE){
          regroupObject.put("regroupOpType", RegroupOperationType.ENUM_OPTYPE_REGROUP_UPDATE.getValue());
        } else if (eRegroupOperationtype == KN_OPERATION_TYPE.KN_OPTYPE_REGROUP_DELETE){
          regroupObject.put("regroupOpType", RegroupOperationType.ENUM_OPTYPE_REGROUP_DELETE.getValue());
        } else {
            regroupObject.put("regroupOpType", RegroupOperationType.ENUM_OPTYPE_REGROUP_CREATE.getValue());
        }
        
        long uiParticipantURICount = regroupObjInfoArray.getUiParticipantURICount();
        regroupObject.put("participantURICount", regroupObjInfoArray.getUiParticipantURICount());

          // Only group regroups get the extra fields. User regroups carry just the common ones and
          // have no participantURIs key.
          if(regroupObjInfoArray.getERegroupType()==KN_REGROUP_TYPE.KN_REGROUP_TYPE_GROUP){
          // service bits: index 0 MCVIDEO, 1 MCDATA, 2 MCPTT
          JSONObject serviceBitJsonObject = new JSONObject();
          int iServiceBit = (int)regroupObjInfoArray.getUiServiseBit();
          String binary = CallStateManager.getInstance().serviceBitToBinary(iServiceBit);
          int mcPtt = Integer.parseInt(String.valueOf(binary.charAt(2)));
          serviceBitJsonObject.put("MCPTT", mcPtt);
          int mcData = Integer.parseInt(String.valueOf(binary.charAt(1)));
          serviceBitJsonObject.put("MCDATA", mcData);
          int mcVideo = Integer.parseInt(String.valueOf(binary.charAt(0)));
          serviceBitJsonObject.put("MCVIDEO", mcVideo);
          regroupObject.put("services", serviceBitJsonObject);

          // Permissions and privilege conversion go through the instance registered as the groups
          // service, not through this one. If that service is not a GroupsManager, the cast
          // throws, the outer handler catches it, and this entry is not appended.
          GroupsManager groupsManager = (GroupsManager)ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
          regroupObject.put("call_permissions",groupsManager.populateCallPermission(regroupObjInfoArray.getSCallPermInfo()));
          regroupObject.put("isLocationWatcher",regroupObjInfoArray.getBIsLocWatcher());
          // The native flag is numeric; any nonzero value becomes true.
          boolean bStatusMessageAllowed = regroupObjInfoArray.getBStatusMessageAllowed() != 0;
          regroupObject.put("isStatusMessageAllowed", bStatusMessageAllowed);
          regroupObject.put("isBroadcaster", regroupObjInfoArray.getBIsBroadcaster());
          int groupPrivilege = groupsManager.convertGroupPrivilege(regroupObjInfoArray.getEMemberPrivilege());
          regroupObject.put("groupPrivilege", groupPrivilege);

          regroupObject.put("isSupervisorOverride", regroupObjInfoArray.getBIsSupervisorOverride());
          // The participant count just read sets the output size for the participant query. A null
          // result, which comes from an exception inside that query, leaves participantURIs out of
          // the object.
          JSONArray regroupMemberArray = getAllRegroupParticipants(sRegroupURI,uiParticipantURICount);
          if(regroupMemberArray!=null){
            regroupObject.put("participantURIs", regroupMemberArray);
          }
        }
        JSONArray temp = new JSONArray();
        temp.put(regroupObject);
        LogHelper.logFormatted(logTag, "------ fetchAndFillRegroupInfo regroupObject-------"+JsonUtil.format(temp));
        regroupJsonArray.put(regroupObject);
      }
      JSONArray temp = new JSONArray();
      temp.put(regroupJsonArray);
      LogHelper.logFormatted(logTag, "------ fetchAndFillRegroupInfo regroupJsonArray-------"+JsonUtil.format(temp));
    }catch(Exception e){
      LogHelper.logFormatted(logTag, "------ fetchAndFillRegroupInfo Exception-------"+e.getMessage());
    }
  }
  
  /**
   * Tells the UI that a camp-info request failed. A null object reports failure with error code
   * 1000; otherwise the UI is told only when statusCode is false. An object missing statusCode or
   * errorCode makes the getter throw, which is caught, so no callback is made. This is what
   * happens when setCampInfo hits an exception before storing errorCode.
   */
  public final void sendSetCampInfoFailureCb(JSONObject statusObj) {
    int errorCode;
    boolean statusCode;
    
    try{
      LogHelper.logFormatted(logTag, "sendSetCampInfoFailureCB called");
      if(statusObj == null) {
        LogHelper.logFormatted(logTag, "sendSetCampInfoFailureCB statusObj NULL");
        UIController.getInstance().onSetCampInfo(false, 1000, 0);
      }else
      {
        statusCode = statusObj.getBoolean("statusCode");
        errorCode = statusObj.getInt("errorCode");
        LogHelper.logFormatted(logTag, "statusCode ="+statusCode+" errorCode ="+errorCode);
        if(!statusCode){
          UIController.getInstance().onSetCampInfo(statusCode, errorCode, 0) ;
        }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
  }
  
  /**
   * Adds groups to an existing scan list. The input must have scanListID, groupsInfo (objects with
   * groupID and a numeric priority) and groupCount. groupCount sets both the native array size and
   * the loop bound, so a count larger than groupsInfo makes getJSONObject throw and the method
   * returns ENUM_FAILURE.
   */
  public ResultCode addGroupsToTgscList(JSONObject addGroupsJson){
    KN_TGSc_Group_Info tempTgsInfo = null;
    JSONArray groupsInfo = null;
    JSONObject groupsJsonObject = null;
    
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      int error;
      String scanListId = addGroupsJson.getString("scanListID");
      groupsInfo = addGroupsJson.getJSONArray("groupsInfo");
      int groupCount = addGroupsJson.getInt("groupCount");
      
      KN_TGSc_Group_Info_Array groupsInfoArray = new KN_TGSc_Group_Info_Array(groupCount);
      for(int i=0;i<groupCount;i++){
        tempTgsInfo = new KN_TGSc_Group_Info();
        groupsJsonObject = groupsInfo.getJSONObject(i);
        String groupId = groupsJsonObject.getString("groupID");
        long priority = groupsJsonObject.getLong("priority");
        tempTgsInfo.setGrpID(groupId);
        tempTgsInfo.setPriority(priority);
        groupsInfoArray.setitem(i, tempTgsInfo);
      }
      LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED KN_AddGroupsToTGScList");      
      CdeApi.KN_AddGroupsToTGScList(scanListId, groupCount, groupsInfoArray.cast(), errorCode);
      error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "--- KN_AddGroupsToTGScList error code:" + error);
      LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_UI_TAG,"RETURNED ->KN_AddGroupsToTGScList "+error);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
        return ResultCode.ENUM_SUCCESS;     
    }catch(Exception e){
      e.printStackTrace();
    }
    return ResultCode.ENUM_FAILURE;
  }
  
  /**
   * Returns the count written by the native call even when the error code is not success, since
   * the code is only logged. 0 comes back only when an exception is thrown.
   */
  public final int getNumberOfGroups(KN_GRP_FILTER_TYPE kn_group_filter_type){
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      intp iNumORGroups = new intp();      
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED getNumberOfGroups");
      CdeApi.KN_GetNumOfGroups(kn_group_filter_type,iNumORGroups.cast(), errorCode);
      LogHelper.logFormatted(logTag, "getNumberOfGroups: Error code: " + CdeApi.get_enum_KN_ERROR(errorCode));
      if (CdeApi.get_enum_KN_ERROR(errorCode) == KN_ERROR.KN_SUCCESS.swigValue())
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED getNumberOfGroups--> errorCode: "+ CdeApi.get_enum_KN_ERROR(errorCode));
      else
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.ERR_TAG,LogHelper.CDE_PLT_TAG,"RETURNED getNumberOfGroups--> errorCode: "+ CdeApi.get_enum_KN_ERROR(errorCode));
      LogHelper.logFormatted(logTag, "Groups Count: " + iNumORGroups.value());
      return iNumORGroups.value();         
    } catch(Exception e){
      e.printStackTrace();
    }
    return 0;
  }

  
  /**
   * Looks up a display name for participantUri through KN_GetGroupName with a 60-byte buffer. The
   * returned length selects the bytes to decode with the platform default charset. Returns null on
   * a native error or an exception.
   */
  public String getParticipantName(String participantUri){
    String memberName = null;
    try {
      SWIGTYPE_p__KN_ERROR pknError = CdeApi.new_KN_ERROR();
      new KN_MemberInfo();


      short nMemberNameBufferSize = 60;
      byte [] pMemberNameBuffer = new byte[60];
      intp nMemberNameLength = new intp();
      CdeApi.KN_GetGroupName(participantUri,nMemberNameBufferSize,pMemberNameBuffer,nMemberNameLength.cast(),pknError);
      int errorCode = CdeApi.get_enum_KN_ERROR(pknError);
      LogHelper.logFormatted(logTag, "---- KN_GetMemberInfo : " + errorCode);
      if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
        memberName = new String(pMemberNameBuffer, 0,  nMemberNameLength.value());
        LogHelper.logFormatted(logTag, "---- Name of the Participant: Tag-NAME:(" + memberName+")");
        return memberName;
      }
      return null;
    } catch(Exception e){
      LogHelper.logFormatted(logTag, "Error in getAdhocPariciapantsName() : " + e.getMessage());
    }
    return memberName;
  }

  
  /**
   * Follows the same pattern as getNumberOfGroups: the native count is returned even on an error
   * code, and 0 only on an exception. Callers treat 0 as an empty group.
   */
  public int getGroupSize(String groupId){
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      intp iGroupSize = new intp();      
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED getGroupSize");
      CdeApi.KN_GetNumOfGroupMembers(groupId, iGroupSize.cast(), errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag,"KN_GetNumOfGroupMembers: "+error);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED getGroupSize--> errorCode: "+ error);
      else
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.ERR_TAG,LogHelper.CDE_PLT_TAG,"RETURNED getGroupSize--> errorCode: "+ error);
      LogHelper.logFormatted(logTag, "Members Count: " + iGroupSize.value());
      return iGroupSize.value();         
    } catch(Exception e){
      e.printStackTrace();
    }
    return 0;
  }
  
  /**
   * Creates a scan list from the first element of TgscList and returns the new list id, or null
   * with status set to ENUM_FAILURE. groupCount sizes the native array while the loop runs over
   * groupsInfo's length, so the two are expected to agree. Priorities are strings parsed with
   * Long.decode, so "16", "0x10" and "020" all give 16.
   */
  public String createTgscList(JSONArray TgscList){
    status = ResultCode.ENUM_SUCCESS;
    try{
      int error;
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      short isActive;
      String tgscListName = TgscList.getJSONObject(0).getString("scanListName");

      int iCount = TgscList.getJSONObject(0).getInt("groupCount");
      JSONArray jsonGrpInfo = TgscList.getJSONObject(0).getJSONArray("groupsInfo");
      if (TgscList.getJSONObject(0).getBoolean("isActive"))
        isActive = 1;
      else
        isActive = 0;

      KN_TGSc_Group_Info_Array pTgscGrpInfo = new KN_TGSc_Group_Info_Array(iCount);
      KN_TGSc_Group_Info currGroupData;
      for (int i = 0; i < jsonGrpInfo.length(); i++) {
        currGroupData = new KN_TGSc_Group_Info();
        JSONObject currGrp = (JSONObject) jsonGrpInfo.get(i);
        String grpID = currGrp.getString("groupID");
        String priority = currGrp.getString("priority");
        currGroupData.setGrpID(grpID);
        currGroupData.setPriority(Long.decode(priority));
        pTgscGrpInfo.setitem(i, currGroupData);
      }
      // The native call writes the new id into this 200-byte buffer and its length into
      // nTScListIDLength. Only that many bytes are decoded.
      byte[] pTScListID = new byte[200];
      intp nTScListIDLength = new intp();
      LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED KN_CreateNewTGScList");      
      CdeApi.KN_CreateNewTGScList(tgscListName, iCount, pTgscGrpInfo.cast(), pTScListID, nTScListIDLength.cast(), isActive, errorCode);

      error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_CreateNewTGScList --> errorCode:"+error);
      KN_ERROR nError = KN_ERROR.swigToEnum(error);
      LogHelper.logFormatted(logTag, "createTGScList error code: " + nError);
      if (nError == KN_ERROR.KN_SUCCESS) {
        String tgscListID = new String(pTScListID, 0, nTScListIDLength.value());
        LogHelper.logFormatted(logTag, "TGSc List With ID: " + tgscListID );
        return tgscListID;
      }
    }catch(Exception e){
      e.printStackTrace();
    }
    status = ResultCode.ENUM_FAILURE;
    return null;
  }
  /**
   * Builds a regroup-shaped JSON object for one group id from its group info and members. A group
   * size of 0 gives a status object instead, holding regroupUri and the failure code. A native
   * error, signalled by the thrown exception below, gives null.
   */
  public JSONObject getRegroupInfo2(String groupId){


    JSONObject regroupObject = null;
    try{
      LogHelper.logFormatted(logTag, "getRegroupInfo() grpId: " + groupId);

      //fetch regroup members details


      KN_MemberInfo_Array memberInfoArray;
      // Starts at 250 slots and is replaced with a buffer of the member count when that is larger,
      // as in the group-list path.
      int maxNrOfMembers = 250;
      memberInfoArray= new KN_MemberInfo_Array(maxNrOfMembers);
      for(int i=0; i< maxNrOfMembers; i++){
        memberInfoArray.setitem(i, new KN_MemberInfo());
      }
      KN_GroupInfo group = new KN_GroupInfo();

      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      short bIsLocationPublishMems = 0;
      int numberOfMembers = getGroupSize(groupId);
      JSONObject statusObj = new JSONObject();
      LogHelper.logFormatted(logTag, "numberOfMembers : " + numberOfMembers );
      if(numberOfMembers == 0){
        statusObj.put("regroupUri", groupId);
        statusObj.put("status", KN_ERROR.KN_FAILURE.swigValue());
        return statusObj;
      }

      if(numberOfMembers > maxNrOfMembers){
        maxNrOfMembers = numberOfMembers;
        memberInfoArray = new KN_MemberInfo_Array(maxNrOfMembers);
        for(int i=0; i< maxNrOfMembers; i++){
          memberInfoArray.setitem(i, new KN_MemberInfo());
        }
      }
      CdeApi.KN_GetGroupInfo(groupId,group,numberOfMembers,memberInfoArray.cast(),bIsLocationPublishMems,errorCode);
      LogHelper.logFormatted(logTag, "KN_GetGroupInfo: " + CdeApi.get_enum_KN_ERROR(errorCode));
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS){
        regroupObject = new JSONObject();
        String sRegroupDisplayName;
        KN_GRP_ATTR_TYPE eRegroupType = null;

        String sDisplayNameLang = null;


        sRegroupDisplayName = group.getGroupName();
        eRegroupType = group.getAttrType();

        sDisplayNameLang = group.getDisplayNameLang();


        regroupObject.put("regroupUri", group.getGroupId());
        regroupObject.put("ownerURI", group.getABDGOwnerUri());
        // regroupType comes from convertGroupAttrType. A regroup attribute gives its RegroupType
        // value; other attributes give GroupAttrType values or the invalid value.
        int regroupType = convertGroupAttrType(eRegroupType);
        regroupObject.put("regroupType", regroupType);

        // Missing names and languages become empty strings, so both keys are always present. The
        // group-list path, by contrast, omits an empty language.
        if(sRegroupDisplayName != null && !sRegroupDisplayName.equals(""))
          regroupObject.put("displayName", group.getGroupName());
        else
          regroupObject.put("displayName", "");

        if(sDisplayNameLang!=null&&!sDisplayNameLang.equals(""))
        {
          regroupObject.put("displayNameLang", sDisplayNameLang);
        }else
        {
          regroupObject.put("displayNameLang", "");

        }

        int regroupOperationType=-1;
        // Always reported as a create operation, whatever the group's state.
        regroupOperationType=RegroupOperationType.ENUM_OPTYPE_REGROUP_CREATE.getValue();
        regroupObject.put("regroupOpType", regroupOperationType);


        int numberOfParticipants = numberOfMembers;
        String[] participantArray = new String[numberOfParticipants];
        for(int i=0; i< numberOfParticipants; i++){

          KN_MemberInfo member = memberInfoArray.getitem(i);
          KN_MemberIdentity memberIdentity = member.getMemberIdentity();
          if(memberIdentity.getUri() != null)
            participantArray[i]=memberIdentity.getUri();
        }
        regroupObject.put("participantURIs",new JSONArray(participantArray));
        regroupObject.put("participantURICount", numberOfParticipants);
      }else{
        // a failed lookup is reported through the exception handler below
        throw new NullPointerException();
      }
    }catch(Exception e){
      LogHelper.logFormatted(logTag, "Exception from getRegroupInfo:" + e.getMessage());
      e.printStackTrace();
    }
    return regroupObject;
  }
  /**
   * Deletes a scan list by id and returns ENUM_SUCCESS only when the native call succeeds.
   */
  public ResultCode deleteTgscList(String scanListId){
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED KN_DeleteTGScList");      
      CdeApi.KN_DeleteTGScList(scanListId, errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_DeleteTGScList --> errorCode:"+ error);
      LogHelper.logFormatted(logTag, "KN_DeleteTGScList error code: " + error);
      KN_ERROR nError = KN_ERROR.swigToEnum(error);
      if (nError == KN_ERROR.KN_SUCCESS) 
        return ResultCode.ENUM_SUCCESS;
    }catch(Exception e) {
      e.printStackTrace();
    }
    return ResultCode.ENUM_FAILURE;
  }
  
  /**
   * Fetches the permissions for groupId and shapes them like populateCallPermission's output. The
   * permission-type argument is the ordinal of the MAX constant. Returns null on a native error or
   * a JSONException; other exceptions are not caught here.
   */
  public JSONArray getCallPermission(String groupId){
    LogHelper.logFormatted(logTag,"Entering getCallPermission"+groupId);
    JSONArray callPermArray = null;
    try{
      int nCallPermType=KN_CALL_PERMISSION_TYPE.KN_CALL_PERMISSION_TYPE_MAX.ordinal();
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      KN_CallPermissionInfo pCallPermissions = new KN_CallPermissionInfo();
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED KN_GetSubscriberGroupCallPermission");
      CdeApi.KN_GetSubscriberGroupCallPermission(groupId,pCallPermissions,nCallPermType,errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_GetSubscriberGroupCallPermission--> errorCode:"+error);      
      KN_ERROR nError = KN_ERROR.swigToEnum(error);
      if(nError == KN_ERROR.KN_SUCCESS){
        callPermArray = new JSONArray();
        JSONObject callPermObject = new JSONObject();
        callPermObject.put("initiate", pCallPermissions.getECallInitiatePermVal().ordinal());
        callPermObject.put("receive", pCallPermissions.getECallReceivePermVal().ordinal());
        callPermObject.put("incall", pCallPermissions.getEInCallPermVal().ordinal());        
        callPermArray.put(callPermObject);
      }else{
        LogHelper.logFormatted(logTag, "KN_GetSubscriberGroupCallPermission error code: " + nError);
      }      
    } catch(JSONException e){
      LogHelper.logFormatted(logTag,"Exception getCallPermission ");
    }
    LogHelper.logFormatted(logTag,"Exiting getCallPermission "+callPermArray);
    return callPermArray;
  }
  
  /**
   * Has no exception handler of its own. A native error gives 0, which getChannelGroupList treats
   * as an empty list. The unsigned count is narrowed to int.
   */
  public int getChannelGroupCount(){
    SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
    unsigned_intp uiNumOfUserChannelGroups=new unsigned_intp();
    CdeApi.KN_GetChannelGroupCount(uiNumOfUserChannelGroups.cast(),errorCode);
    KN_ERROR error = KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(errorCode));
    if(error == KN_ERROR.KN_SUCCESS){
      LogHelper.logFormatted(logTag, "---------CDE Returned getChannelGrpCount  " + uiNumOfUserChannelGroups.value());
      return (int)uiNumOfUserChannelGroups.value();
    }
    return 0;
  }
  /**
   * Returns an object with groupId and an smValue array of converted status messages. A count of 0
   * or less, including the -1 that getGroupStatusMessageCount returns on failure, gives an empty
   * object with no groupId. A failed fetch gives groupId with an empty smValue.
   */
  public JSONObject getGroupStatusMessageValues2(String groupId) {


    JSONObject objStatusMsgValues=new JSONObject();
    LogHelper.logFormatted(logTag,"-----getGroupStatusMessageValues() -----");
    JSONArray smValueArr=new JSONArray();
    int iStatusMsgCount = 0;
    KN_StatusMessageValue_Array pStatusMessageValueArray;
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      iStatusMsgCount = getGroupStatusMessageCount(groupId);
      if(iStatusMsgCount <= 0){
        LogHelper.logFormatted(logTag, "----- getGroupStatusMessageValues Count from CDE is 0 return ---");
        return objStatusMsgValues;
      }

      pStatusMessageValueArray= new KN_StatusMessageValue_Array(iStatusMsgCount);
      for(int i=0; i< iStatusMsgCount; i++){
        // Each slot is prefilled by buildStatusMessageValue before the native fetch writes into
        // it.
        pStatusMessageValueArray.setitem(i, CallStateManager.getInstance().buildStatusMessageValue(false));
      }
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED KN_GetGroupStatusMessageValues");      
      CdeApi.KN_GetGroupStatusMessageValues(groupId,iStatusMsgCount,pStatusMessageValueArray.cast(),errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag,"-----getGroupStatusMessageValues() Error Code = " + error);
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_GetGroupStatusMessageValues--> errorCode:"+error);      
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS){
        for(int i = 0;i<iStatusMsgCount;i++){
          JSONObject sJSONMessage = JsonObjectData.getStatusMessageJson(pStatusMessageValueArray.getitem(i));
          smValueArr.put(sJSONMessage);
        }
      }
      objStatusMsgValues.put("groupId", groupId);
      objStatusMsgValues.put("smValue", smValueArr);
    }catch(Exception e){
      LogHelper.logFormatted(logTag,"-----getGroupStatusMessageValues() Exception " + e);
    }
    return objStatusMsgValues;
  }
  /**
   * Lists every group through the ALL filter. Normal groups come back in the array; regroups among
   * them are sent to the camp listener instead.
   */
  @Override
  public JSONArray getGroups() {
    JSONArray groups = new JSONArray();
    fetchAndFillGroupsVector(KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_ALL, groups);
    return groups;
  }

  /**
   * Factories for empty model objects; createMemberModel hands back a MemberModel through the
   * GroupMember type.
   */
  public GroupModel createGroupModel(){ return new GroupModel(); }
  public GroupMember createMemberModel(){ return new MemberModel(); }
  
  /**
   * Returns -1 on a native error or any exception, which getGroupStatusMessageValues2 treats as
   * having no messages.
   */
  public int getGroupStatusMessageCount(String groupId) {
    try {
      unsigned_intp sm_count = new unsigned_intp();
      SWIGTYPE_p__KN_ERROR errorCode =  CdeApi.new_KN_ERROR();
      CdeApi.KN_GetNumOfGroupStatusMessages(groupId, sm_count.cast(), errorCode);
      int result = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "---- getNumOfGroupStatusMessages : " + result);
      if (KN_ERROR.swigToEnum(result) == KN_ERROR.KN_SUCCESS) {
        LogHelper.logFormatted(logTag, "---------getNumOfGroupStatusMessages count " + sm_count.value() );
        return (int)sm_count.value();
      }
    } catch (Exception e) {

    }
    return -1;
  }

  /**
   * Returns the stored group-type regroups in a new array. An empty array means there were none or
   * the fetch failed inside fetchAndFillRegroupInfo.
   */
  public JSONArray getStoredGroupRegroups() {
    JSONArray regroupObject = null;
    try{

      LogHelper.logFormatted(logTag, "getStoredGroupRegroups ");
      regroupObject = new JSONArray();
      fetchAndFillRegroupInfo(KN_REGROUP_TYPE.KN_REGROUP_TYPE_GROUP,regroupObject);
    }catch(Exception e){
      LogHelper.logFormattedP3(logTag, "getStoredGroupRegroups Exception: " + e.getMessage());
    }

    return regroupObject;
  }
  /**
   * Merges the plain pre-arranged and the corporate pre-arranged groups into one array, in that
   * order. The second pass also refreshes the camped group id when the talk-group feature is on.
   */
  public JSONArray getStoredGroups2() {


    JSONArray temp = null;
    try{
      LogHelper.logFormatted(logTag, "------ IGroupsManager:getStoredGroups() ------");
      temp = new JSONArray();
      fetchAndFillGroupsVector(KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_PRE_ARRANGED,temp);
      fetchAndFillGroupsVector(KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_CORPORATE_PRE_ARRANGED,temp);
    }catch(Exception e){
      e.printStackTrace();
    }
    return temp;
  }

  /**
   * User-type counterpart of getStoredGroupRegroups; its entries carry only the common regroup
   * fields.
   */
  public JSONArray getStoredUserRegroups() {

    JSONArray regroupObject = null;

    try{
      LogHelper.logFormatted(logTag, "getStoredUserRegroups ");
      regroupObject = new JSONArray();

      fetchAndFillRegroupInfo(KN_REGROUP_TYPE.KN_REGROUP_TYPE_USER,regroupObject);
    }catch(Exception e){
      LogHelper.logFormattedP3(logTag, "getStoredUserRegroups Exception: " + e.getMessage());
    }

    return regroupObject;
  }
  /**
   * Any native value of 1 or more counts as on. A native error or an exception gives false.
   */
  public boolean isTgscModeOn() {
    boolean bTgscMode = false;
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      short isActive = 0;
      LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED KN_GetTGScMode");      
      isActive = CdeApi.KN_GetTGScMode(errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "--- KN_GetTGScMode error code:" + error);
      if(KN_ERROR.swigToEnum(error) != KN_ERROR.KN_SUCCESS){
        LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.ERR_TAG,LogHelper.CDE_UI_TAG,"RETURNED -> KN_GetTGScMode ErrorCode : " + error);
        bTgscMode = false;
      }else{
        LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_UI_TAG,"RETURNED -> KN_GetTGScMode : " + error);
        bTgscMode = (isActive>=1)?true:false;
      }
    }catch(Exception e){
      e.printStackTrace();
    }
    return bTgscMode;
  }
  /**
   * The error holder is created inline and never read, so the returned value is used whatever the
   * error code. Only values of 1 or more mean favorite.
   */
  public boolean isFavorite(String groupId){

    boolean isGroupFav = false;
    try{
      int grpFavVal = CdeApi.KN_IsFavorite(groupId,CdeApi.new_KN_ERROR());
      if(grpFavVal >= 1)
        isGroupFav = true;
    }catch(Exception e){
      e.printStackTrace();
    }
    return isGroupFav;
  }

  /**
   * The input must have scanListID, groupIDs (objects with a groupID key) and groupCount.
   * groupCount sizes the id array while the loop runs over groupIDs' length. More entries than
   * groupCount throw and the method returns ENUM_FAILURE; fewer leave null ids at the end of the
   * array.
   */
  public ResultCode removeGroupsFromTgscList(JSONObject groupInfoIDsJson) {

    String[] groupIDs;
    try{
      int error;
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      String scanListId = groupInfoIDsJson.getString("scanListID");
      JSONArray groupInfo = groupInfoIDsJson.getJSONArray("groupIDs");
      int iCount = groupInfoIDsJson.getInt("groupCount");
      groupIDs= new String[iCount];
      for(int i=0;i<groupInfo.length();i++){
        groupIDs[i] = groupInfo.getJSONObject(i).getString("groupID");
      }
      LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED KN_RemoveGroupsFromTGScList");      
      CdeApi.KN_RemoveGroupsFromTGScList(scanListId, iCount, groupIDs, errorCode);
      error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "--- KN_RemoveGroupsFromTGScList error code:" + error);
      LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_UI_TAG,"RETURNED ->KN_RemoveGroupsFromTGScList "+error);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
        return ResultCode.ENUM_SUCCESS;         
    } catch(Exception e){
      e.printStackTrace();
    }

    return ResultCode.ENUM_FAILURE;
  }
  /**
   * Sets the camp group id, mode flag and waiting-period flag, and returns an object with
   * errorCode and statusCode. On success it returns at once. On a native failure or an exception
   * it also calls sendSetCampInfoFailureCb, which notifies the UI when statusCode is false.
   */
  public JSONObject setCampInfo(String groupId,boolean bGroupMode,boolean isWaitingPeriod) {
    short waitingPeriod = 0;
    JSONObject statObj = new JSONObject();
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      int error;
      short sBGroupMode = (short) (bGroupMode ? 1 : 0);
      LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED KN_SetCampInfo" + sBGroupMode);       
      KN_CampInfo campInfo = new KN_CampInfo();
      campInfo.setGroupId(groupId);
      campInfo.setModeEnabled(sBGroupMode);
      waitingPeriod = (short) (isWaitingPeriod ? 1 : 0);
      campInfo.setWaitingPeriod(waitingPeriod);
      CdeApi.KN_SetCampInfo(campInfo,errorCode);
      error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "--- KN_SetCampInfo error code:" + error);
      statObj.put("errorCode",error);
      LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_UI_TAG,"RETURNED KN_SetCampInfo"+error);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS){
        statObj.put("statusCode",true);
        return statObj;
      }
      statObj.put("statusCode",false);
    }catch(Exception e){ 
      LogHelper.logFormatted(logTag,"--- KN_SetCampInfo Exception "+e.getMessage());
    }
    sendSetCampInfoFailureCb(statObj);
    return statObj;
  }
  /**
   * Stores the mode string under tgsc.mode.state in the same preferences file that
   * getTgscModeState reads. commit writes synchronously, and its result is only logged.
   */
  public void storeTgscModeState(String tgscModeValue) {
    SharedPreferences prefs = PrefsHelper.getPrefs(DroidApiManager.getContext(), DroidApiManager.getContext().getPackageName()+"_preferences_new");
    boolean isCommited=false;
    SharedPreferences.Editor editor = prefs.edit().putString("tgsc.mode.state",tgscModeValue);
    isCommited = editor.commit();
    if(isCommited){
      LogHelper.logFormatted(logTag,"setStoreTGSCModeState() >> TGSC mode state stored successfully.");
    }else{
      LogHelper.logFormattedV4(logTag,"setStoreTGSCModeState() >> Failed to store TGSC mode state.");
    }
  }
  
  /**
   * Sends a regroup update built from the JSON and returns an object with regroupUri and status,
   * the native error code as a string. The count fields are parsed from their own keys, apart from
   * the arrays, so they are passed as given even if they differ from the array lengths. Any
   * regroupType other than the user value is sent as a group regroup.
   */
  @Override
  public JSONObject  updateRegroup(JSONObject jsonObject){

    JSONObject statusObj = new JSONObject();
    try{
      LogHelper.logFormatted(logTag, "-----updateRegroup ----- jsonObject " + jsonObject);
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

      JSONArray participantURIs = null;
      JSONArray removeURIs;
      KN_Regroup_RequestInfo updateRequestInfo = new KN_Regroup_RequestInfo();
      // A missing reGroupUri throws here and again inside the handler, so the returned object is
      // then empty.
      String reGroupUri = jsonObject.getString("reGroupUri");
      if(jsonObject.has("displayName")){
        String dispVal = jsonObject.getString("displayName");
        updateRequestInfo.setPDisplayName(CallStateManager.toGenericString(dispVal));
      }

      if(jsonObject.has("displayNameLang")){
        updateRequestInfo.setSDisplayNameLang(jsonObject.getString("displayNameLang"));

      }

      // participantURIs and removeURIs are both required. A missing key throws and the handler
      // reports the failure code.
      participantURIs= jsonObject.getJSONArray("participantURIs");
      String[] participantURIsArray=new String[participantURIs.length()];
      for(int i=0;i<participantURIs.length();i++)
      {
        // optString gives the string form of a non-string element and an empty string for a null
        // one.
        participantURIsArray[i]=participantURIs.optString(i);
        LogHelper.logFormatted(logTag, "-----updateRegroup ----- reGroupUriArr " + participantURIsArray[i]);
      }


      // getString also accepts a JSON number and returns its text, so 3 and "3" both parse to 3
      // here.
      long participantURICount=Long.parseLong(jsonObject.getString("participantURICount"));

      removeURIs =  jsonObject.getJSONArray("removeURIs");
      String[] removeUriArr=new String[removeURIs.length()];
      for(int i=0;i<removeURIs.length();i++)
      {
        removeUriArr[i]=removeURIs.optString(i);
        LogHelper.logFormatted(logTag, "-----updateRegroup ----- removeUriArr " + removeUriArr[i]);
      }
      long removeURICount=Long.parseLong(jsonObject.getString("removeURICount"));

      int regroupType=Integer.parseInt(jsonObject.getString("regroupType"));
      if(regroupType==RegroupType.ENUM_REGROUP_TYPE_USER.getValue())
      {
        updateRequestInfo.setERegroupType(KN_REGROUP_TYPE.KN_REGROUP_TYPE_USER);
      }
      else
      {
        updateRequestInfo.setERegroupType(KN_REGROUP_TYPE.KN_REGROUP_TYPE_GROUP);
      }
      updateRequestInfo.setUiParticipantURICount(participantURICount);

      updateRequestInfo.setUiRemoveURICount(removeURICount);

      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.PLT_CDE_TAG," updateRegroup :");
      CdeApi.KN_Regroup_Update(reGroupUri, updateRequestInfo, errorCode, participantURIsArray, removeUriArr);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "-----updateRegroup() errorCode " + error);

      statusObj.put("regroupUri", reGroupUri);
      statusObj.put("status", String.valueOf(error));

    }catch(Exception e){

      LogHelper.logFormatted(logTag, "-----updateRegroup() Exception " + e);
      try {
    	  statusObj.put("regroupUri",jsonObject.getString("reGroupUri"));
    	  statusObj.put("status", String.valueOf(KN_ERROR.KN_FAILURE.swigValue()));
      } catch (JSONException jsonException) {
    	  jsonException.printStackTrace();
      }
    }

    return statusObj;
  }

  /**
   * On a native error, the UI failure handler is invoked before ENUM_FAILURE is returned. An
   * exception returns ENUM_FAILURE without that call.
   */
  public ResultCode setTgscMode(boolean bTgscMode) {
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      short sBTgscMode = (short) (bTgscMode ? 1 : 0);
      LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED KN_SetTGScMode" + sBTgscMode);
      CdeApi.KN_SetTGScMode(sBTgscMode, errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "--- setTGScMode error code:" + error);
      LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_UI_TAG,"RETURNED KN_SetTGScMode"+error);      
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
        return ResultCode.ENUM_SUCCESS;
      else
        UIController.getInstance().handleTgscModeFailure(); 
    } catch(Exception e){
      e.printStackTrace();
    }

    return ResultCode.ENUM_FAILURE;
  }
  /**
   * Returns a one-element array with mode, defaultgrpId and groupName, or null on a native error.
   * mode is true only when the native value is exactly 1.
   */
  @Override
  public JSONArray getCampInfo() {
    JSONArray jsonArr=null;
    try
    {
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED KN_GetCampInfo");
      KN_CampInfo campInfo = new KN_CampInfo();
      CdeApi.KN_GetCampInfo(campInfo, errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "--- KN_GetCampInfo error code:" + error);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS){
        LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_UI_TAG,"RETURNED KN_GetCampInfo "+error);
        short sAvailableGrpMode = campInfo.getModeEnabled();
        boolean bAvailableGrpMode = (sAvailableGrpMode==1)?true:false;
        jsonArr = new JSONArray();
        JSONObject jsonGrp = new JSONObject();
        jsonGrp.put("mode", bAvailableGrpMode);
        jsonGrp.put("defaultgrpId",campInfo.getGroupId());
        jsonGrp.put("groupName",campInfo.getGroupName());
        jsonArr.put(jsonGrp);
      }else{
        LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.ERR_TAG,LogHelper.CDE_UI_TAG,"RETURNED KN_GetCampInfo ErrorCode ---> "+error);
        return null;
      }
    } catch(Exception e){
      LogHelper.logFormatted(logTag,"--- KN_SetCampInfo Exception "+e.getMessage());
    }
    return jsonArr;
  }
  /**
   * Takes the same input shape as addGroupsToTgscList, except that priority is a string parsed
   * with Long.decode. groupCount bounds the loop, so it cannot exceed groupsInfo's length without
   * the method failing.
   */
  public ResultCode updateGroupsInTgscList(JSONObject updateGroupsJson) {
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      String scanListId = updateGroupsJson.getString("scanListID");
      JSONArray groupsInfo = updateGroupsJson.getJSONArray("groupsInfo");
      int groupCount = updateGroupsJson.getInt("groupCount");
      KN_TGSc_Group_Info_Array groupInfoArr = new KN_TGSc_Group_Info_Array(groupCount);
      for(int i=0;i<groupCount;i++){
        KN_TGSc_Group_Info temp = new KN_TGSc_Group_Info();
        String grpID = groupsInfo.getJSONObject(i).getString("groupID");
        String priority = groupsInfo.getJSONObject(i).getString("priority");
        temp.setGrpID(grpID);
        temp.setPriority(Long.decode(priority));
        groupInfoArr.setitem(i, temp);
      }
      LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED KN_UpdateGroupsInTGScList");      
      CdeApi.KN_UpdateGroupsInTGScList(scanListId, groupCount, groupInfoArr.cast(), errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "--- KN_UpdateGroupsInTGScList error code:" + error);
      LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_UI_TAG,"RETURNED -->KN_UpdateGroupsInTGScList "+error);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
        return ResultCode.ENUM_SUCCESS;
    }catch(Exception e){
      e.printStackTrace();
    }
    return ResultCode.ENUM_FAILURE;
  }
  /**
   * Reports the member limit for self-created pre-arranged groups, the type that createGroup
   * creates. 0 means the limit could not be read.
   */
  @Override
  public int getMaxMembersLimit() {
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      intp maxMemberLimit = new intp();
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED getMaxMembersLimit");
      CdeApi.KN_GetMaxGroupMembersLimit(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP, maxMemberLimit.cast(), errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED getMaxMembersLimit--> errorCode:"+error);
      LogHelper.logFormatted(logTag, "--- KN_GetMaxGroupMembersLimit error code:" + error);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
        return maxMemberLimit.value();
    }catch(Exception e){
      e.printStackTrace();
    }
    return 0;
  }
  /**
   * Reads groupCount from the first element, and the list id, name, active flag and groups from
   * its nested scanListData. It resets status to ENUM_SUCCESS but does not set it on failure,
   * unlike createTgscList; the ResultCode return carries the outcome.
   */
  public ResultCode updateTgscList(JSONArray TgscList) {
    status = ResultCode.ENUM_SUCCESS;
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      short isActive;
      int error;

      JSONObject TGSCObj = TgscList.getJSONObject(0);
      int iCount = TGSCObj.getInt("groupCount");
      JSONObject TGSCInfo = TGSCObj.getJSONObject("scanListData");
      String sTGSCListID = TGSCInfo.getString("scanListID");
      String sTGSCListName = TGSCInfo.getString("scanListName");
      JSONArray jsonGrpInfo = TGSCInfo.getJSONArray("groupsInfo");
      if (TGSCInfo.getBoolean("isActive"))
        isActive = 1;
      else
        isActive = 0;


      // Sized by groupCount while the loop below follows groupsInfo's length.
      KN_TGSc_Group_Info_Array pTgscGrpInfo= new KN_TGSc_Group_Info_Array(iCount);

      KN_TGSc_Group_Info currGroupData;

      for (int i = 0; i < jsonGrpInfo.length(); i++) {
        currGroupData = new KN_TGSc_Group_Info();
        JSONObject currGrp = (JSONObject) jsonGrpInfo.get(i);
        String grpID = currGrp.getString("groupID");
        String priority = currGrp.getString("priority");
        currGroupData.setGrpID(grpID);
        currGroupData.setPriority(Long.decode(priority));
        pTgscGrpInfo.setitem(i, currGroupData);
      }
      LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED KN_UpdateTGScList");      
      CdeApi.KN_UpdateTGScList(sTGSCListName, iCount, pTgscGrpInfo.cast(), sTGSCListID, isActive, errorCode);
      error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_UpdateTGScList --> errorCode:"+error);
      KN_ERROR nError =  KN_ERROR.swigToEnum(error);
      LogHelper.logFormatted(logTag,"KN_UpdateTGScList error code: "+nError);
      if(nError == KN_ERROR.KN_SUCCESS)
        return ResultCode.ENUM_SUCCESS;
    } catch (Exception e){
      e.printStackTrace();
    }

    return ResultCode.ENUM_FAILURE;
  }
  /**
   * Returns the channel groups as JSON and records each priority in priorityGroupsMap. Afterwards,
   * if the globally selected channel group is not in the list, it is looked up directly. The
   * global id is then cleared unless that group was found with the ABDG attribute. Errors give an
   * empty array, or the entries built before an exception.
   */
  @Override
  public JSONArray getChannelGroupList() {
    LogHelper.logFormatted(logTag, "-----getChannelGrpList() -----");
    JSONArray channelGrpArr = new JSONArray();
    boolean isChannelPresentInChannelGrpList = false;
    int iChannelGrpCount = 0;
    KN_Channel_Group_Info_Array pListOfUserChannelGroups;
    KN_Channel_Group_Info channelGrpInfo;
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      iChannelGrpCount = getChannelGroupCount();
      if(iChannelGrpCount == 0){
        LogHelper.logFormatted(logTag, "----- Channel Count from CDE is 0 return ---");
        return channelGrpArr;
      }
      pListOfUserChannelGroups = new KN_Channel_Group_Info_Array(iChannelGrpCount);
      for(int j=0; j<iChannelGrpCount;j++){
        channelGrpInfo = new KN_Channel_Group_Info();
        // Every field is preset to an empty string or 0 before the native fill.
        channelGrpInfo.setChannelIndex("");
        channelGrpInfo.setGrpID("");
        channelGrpInfo.setPriority(0L);
        channelGrpInfo.setAvatarID("");
        channelGrpInfo.setGroupName("");
        channelGrpInfo.setZoneName("");
        channelGrpInfo.setZoneID("");
        pListOfUserChannelGroups.setitem(j, channelGrpInfo);
      }
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED KN_GetChannelGroupList");
      CdeApi.KN_GetChannelGroupList(pListOfUserChannelGroups.cast(), iChannelGrpCount, errorCode);              
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag,"-----KN_GetChannelGroupList() Error Code = " + error);
      if(KN_ERROR.swigToEnum(error) != KN_ERROR.KN_SUCCESS){	
        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.ERR_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_GetChannelGroupList--> errorCode: "+error);
        return channelGrpArr;
      }
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_GetChannelGroupList--> errorCode: "+error);
      for(int i=0; i<iChannelGrpCount; i++)
      {
        JSONObject channelGrpObj = new JSONObject();
        String channelIndex = pListOfUserChannelGroups.getitem(i).getChannelIndex(); 
        String groupId = pListOfUserChannelGroups.getitem(i).getGrpID();
        long priority = pListOfUserChannelGroups.getitem(i).getPriority();

        String avatarID = pListOfUserChannelGroups.getitem(i).getAvatarID();
        String grpName = pListOfUserChannelGroups.getitem(i).getGroupName();
        String zoneID = pListOfUserChannelGroups.getitem(i).getZoneID();
        String zoneName = pListOfUserChannelGroups.getitem(i).getZoneName();

        channelGrpObj.put("channelIndex", channelIndex);
        channelGrpObj.put("grpID", groupId);
        channelGrpObj.put("priority", priority);
        channelGrpObj.put("avatarID", avatarID);
        channelGrpObj.put("grpName", grpName);
        channelGrpObj.put("zoneID", zoneID);
        channelGrpObj.put("zoneName", zoneName);

        LogHelper.logFormatted(logTag,"KN_GetChannelGroupList()"+"channelIndex: "+channelIndex+" grpID: "+groupId+" priority: "+priority+" avatarID: "+avatarID+" "+ "grpName: Tag-NAME:(" +grpName+")"+ " zoneID: "+zoneID+" zoneName: "+zoneName);
        // Every channel's priority is put into the map, replacing an earlier value for the same
        // id. Entries from earlier calls that are no longer listed stay.
        if(channelGrpObj.has("priority")){
          if(priorityGroupsMap == null){
            priorityGroupsMap = new HashMap<String, Long>();
          }
          priorityGroupsMap.put(groupId, priority);
        }
        channelGrpArr.put(channelGrpObj);

        // Compares against the global selected channel id; a match anywhere in the list skips the
        // removal check below.
        if(groupId.contentEquals(GlobalSettingsAgent.channelGroupId) )
          isChannelPresentInChannelGrpList = true;
      }
      if(!isChannelPresentInChannelGrpList){
        // getGroupFromCde returns null for a group with no members, so a missing or empty channel
        // group clears the global id.
        GroupModel channelModel = getGroupFromCde(GlobalSettingsAgent.channelGroupId);
        if(channelModel == null || channelModel.getAttrType() != GroupAttrType.ENUM_GRP_ATTR_ABDG){
          LogHelper.logFormatted(logTag,"KN_GetChannelGroupList()"+ "+ channel got removed");
          GlobalSettingsAgent.channelGroupId="";

          return channelGrpArr; 
        }

      }

    } catch(Exception e){
      LogHelper.logFormatted(logTag,"-----KN_GetChannelGroupList() Exception ");
    }
    return channelGrpArr;
  }
  
  // UpdateGroup
  @Override
  public ResultCode updateGroup(GroupModel newGrp, String oldGroupId){
    // Replaces the name and members of newGrp's group, sending each member's id as its phone
    // number. Error codes map to ENUM_ENTRY_ALREADY_EXISTS, to ENUM_GRP_MAX_MEMBERS_LIMIT_REACHED
    // for the member-limit and invalid-count codes, or to ENUM_FAILURE. The status field is not
    // touched.
    try {
      if(newGrp==null){ return ResultCode.ENUM_FAILURE;}
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      MemberList memberList = newGrp.getMembers();
      int numberOfMembers = memberList.size();
      LogHelper.logFormatted(logTag,"------Update Group Members Size is "+numberOfMembers);
      String groupName = newGrp.getName();
      KN_MemberIdentity_Array pMembers = new KN_MemberIdentity_Array(numberOfMembers);

      GroupMember member;
      // iterate thru the java list and populate the MemberIdentity array
      for(int i=0; i<numberOfMembers; i++){
        member = (GroupMember) memberList.get(i);
        KN_MemberIdentity mi = new KN_MemberIdentity();
        mi.setName(member.getName());
        mi.setPhoneNumber(member.getId());
        mi.setUri(member.getUri());
        pMembers.setitem(i, mi);
      }

      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED updateGroupInfo");
      CdeApi.KN_UpdateGroup(newGrp.getId(), groupName, numberOfMembers, pMembers.cast(), errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "--- KN_UpdateGroup error code:" + error);
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED updateGroupInfo--> errorCode:"+error);      
      KN_ERROR nError = KN_ERROR.swigToEnum(error);
      if(nError == KN_ERROR.KN_SUCCESS){
        return ResultCode.ENUM_SUCCESS;
      }else{
        if (nError == KN_ERROR.KN_GROUP_ALREADY_EXISTS) {
          return ResultCode.ENUM_ENTRY_ALREADY_EXISTS;
        }
        else if (nError == KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED || nError == KN_ERROR.KN_INVALID_COUNT) {
          return ResultCode.ENUM_GRP_MAX_MEMBERS_LIMIT_REACHED;
        }
      } 
    } catch(Exception e){
      e.printStackTrace();
    }
    return ResultCode.ENUM_FAILURE;
  }
  
  /**
   * Reads the camped id into a 200-byte buffer and decodes only the reported length. Returns an
   * empty string, never null, on an error or exception.
   */
  @Override
  public String getCampedGroupId(){
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      byte[] groupId =new byte[200];
      intp groupIdLength =new intp();
      CdeApi.KN_GetCampedGroupId(200,groupId, groupIdLength.cast(), errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormattedP3(logTag, "KN_GetCampedGroupId: " + error);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS){
        int lengthId = groupIdLength.value();
        String Group_ID=new String(groupId,0,lengthId);
        LogHelper.logFormattedP3(logTag, "KN_GetCampedGroupId: Group_ID" + Group_ID);
        return Group_ID;
      }
    }catch(Exception e ){
      LogHelper.logStackTrace(logTag,e);
    }
    return "";
  }
  @Override
  public ResultCode setCampedGroup(String groupId){
    try{
      // A null id fails at once, without any native call.
      if(groupId == null){
        return ResultCode.ENUM_FAILURE;
      }
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED setCampedGroup");      
      CdeApi.KN_SetCampedGroup(groupId, errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "--- KN_SetCampedGroup error code:" + error);
      LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_UI_TAG,"RETURNED "+error);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS){
        return ResultCode.ENUM_SUCCESS;
      }
    }catch(Exception e){
      e.printStackTrace();
    }
    return ResultCode.ENUM_FAILURE;
  }
  // CreateGroup
  @Override
  public String createGroup(GroupModel newGrp){    
    // Creates a self-created pre-arranged group, returns its new id and also sets it on newGrp. On
    // failure it returns null and leaves the reason in status: member limit or invalid count,
    // group limit, already exists, or ENUM_FAILURE for any other case.
    String tGroupId = null;
    status = ResultCode.ENUM_SUCCESS;
    if(newGrp == null)
      return null;
    try{
      MemberList memberList = newGrp.getMembers();
      int numberOfMembers = memberList.size();
      String groupName = newGrp.getName();
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

      KN_MemberIdentity_Array pMembers = new KN_MemberIdentity_Array(numberOfMembers);
      GroupMember member;
      // iterate thru the java list and populate the MemberIdentity array
      for(int i=0; i<numberOfMembers; i++){
          
        member = (GroupMember) memberList.get(i);
        KN_MemberIdentity mi = new KN_MemberIdentity();
        mi.setName(member.getName());
        mi.setPhoneNumber(member.getId());
        mi.setUri(member.getUri());                
        pMembers.setitem(i, mi);
      }

      // The native call writes the new id into this 200-byte buffer and its length into
      // nGroupIDLength.
      byte [] groupId = new byte[200];
      intp nGroupIDLength = new intp();
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED createGroup");      
      KN_GRP_TYPE eGroupType = KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP;

      CdeApi.KN_CreateGroup(eGroupType, groupName, numberOfMembers, pMembers.cast() ,groupId, nGroupIDLength.cast(),errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED createGroup--> errorCode:"+error);      
      KN_ERROR nError = KN_ERROR.swigToEnum(error);
      LogHelper.logFormatted(logTag,"KN_CreateGroup error code: "+nError);

      if(nError == KN_ERROR.KN_SUCCESS){
        // Only the reported length is decoded, not the whole buffer.
        tGroupId = new String(groupId, 0, nGroupIDLength.value());
        LogHelper.logFormatted(logTag,"Group Created With ID: " + tGroupId);
        newGrp.setId(tGroupId);
        return tGroupId;
      } else {
        if (nError == KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED || nError == KN_ERROR.KN_INVALID_COUNT) {
          status = ResultCode.ENUM_GRP_MAX_MEMBERS_LIMIT_REACHED;
          return null;
        }
        else if (nError == KN_ERROR.KN_MAX_GROUPS_EXCEEDED) {
          status = ResultCode.ENUM_MAX_GROUPS_LIMIT_REACHED;
          return null;
        }
        else if (nError == KN_ERROR.KN_GROUP_ALREADY_EXISTS) {
          status = ResultCode.ENUM_ENTRY_ALREADY_EXISTS;
          return null;
        }
      }
    }catch(Exception e){
      e.printStackTrace();
    }
    status = ResultCode.ENUM_FAILURE;
    return null;
  }
  
  /**
   * OFF is only the starting value. A native error gives INVALID; on success, the native ON state
   * gives ON and any other state gives OFF. No exception handler is present.
   */
  @Override
  public CampingState getCampingState(){
    CampingState campState = CampingState.ENUM_CAMPING_STATE_OFF; //Camping off by default.
    SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
    SWIGTYPE_p_KN_CAMPING_STATE eCampingState =  CdeApi.new_KN_CAMPING_STATE();
    
    CdeApi.KN_GetCampingState(eCampingState, errorCode);
    LogHelper.logFormatted(logTag,"KN_GetCampingState:"+CdeApi.get_enum_KN_ERROR(errorCode));
    if ( KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(errorCode)) == KN_ERROR.KN_SUCCESS ) {
      KN_CAMPING_STATE cState = KN_CAMPING_STATE.swigToEnum(CdeApi.get_enum_KN_CAMPING_STATE(eCampingState));
      campState = (KN_CAMPING_STATE.KN_CAMPING_STATE_ON == cState) ? CampingState.ENUM_CAMPING_STATE_ON : CampingState.ENUM_CAMPING_STATE_OFF;
      LogHelper.logFormatted(logTag,"campingState:"+campState);
    }
    else {
       campState = CampingState.ENUM_CAMPING_STATE_INVALID;
    }
    return campState;
  }
  
  /**
   * Deletes the regroup named by reGroupUri and returns an object with regroupUri and status, the
   * error code as a string. On an exception, status is the failure code.
   */
  @Override
  public JSONObject deleteRegroup(JSONObject reGroupObj){

    JSONObject statusObj = new JSONObject();
    try{
      LogHelper.logFormatted(logTag, "-----deleteRegroup ----- jsonObject " + reGroupObj);
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

      String reGroupUri = reGroupObj.getString("reGroupUri");
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.PLT_CDE_TAG," DeleteRegroup :");
      CdeApi.KN_Regroup_Delete(reGroupUri, errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logFormatted(logTag, "-----deleteRegroup() errorCode " + error);
      statusObj.put("regroupUri", reGroupUri);
      statusObj.put("status", String.valueOf(error));

    }catch(Exception e){

      LogHelper.logFormatted(logTag, "-----deleteRegroup() Exception " + e);
      try {
    	  statusObj.put("regroupUri",reGroupObj.getString("reGroupUri"));
    	  statusObj.put("status", String.valueOf(KN_ERROR.KN_FAILURE.swigValue()));
      } catch (JSONException jsonException) {
    	  jsonException.printStackTrace();
      }
    }

    return statusObj;
  }
  /**
   * Sends a frequency id and group URI to the native layer. A null object does nothing, and the
   * result is only logged.
   */
  @Override
  public  void setSelectedFreq(JSONObject jsonObject) {
	  LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG," setSelectedFreq :"+jsonObject); 

	  SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
		    try{
		      if(jsonObject!=null){

				    	KN_GroupFreqChangeInfo kn_group = new KN_GroupFreqChangeInfo();
			    		
			    		int freqId=jsonObject.getInt("freqId");
			    		String groupUri=jsonObject.getString("groupUri");
			    		kn_group.setIFreqID(freqId);
			    		kn_group.setFsGroupUri(groupUri);
			    		CdeApi.KN_Update_Group_AstroConv_Freq(kn_group,errorCode);
			    		int error = CdeApi.get_enum_KN_ERROR(errorCode);
		    		      LogHelper.logFormatted(logTag, "-----setSelectedFreq() errorCode " + error);
		    		      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED KN_GetGroupStatusMessageValues--> errorCode:"+error); 

		   }

		    } catch(JSONException e){
		    	LogHelper.logFormatted(logTag,"JSONException: setSelectedFreq..."+e.getMessage());
				e.printStackTrace();
			} catch(Exception e){
		    	LogHelper.logFormatted(logTag,"Exception: setSelectedFreq..."+e.getMessage());
				e.printStackTrace();
			}
		
		
	}
  /**
   * Returns nothing: an object with status, plus data on success, is passed to the camp listener's
   * onGroupInfo. A group size of 0 returns without any callback. bLocationPush both sets the
   * native location flag and adds a locationInfo object to each listed member.
   */
  @Override
  public void getGroupInfo2(String groupId, boolean bLocationPush) {

	    try{
	      LogHelper.logFormatted(logTag, "getGroupInfo() grpId: " + groupId);
	      JSONObject groupInfo = new JSONObject();

	      KN_MemberInfo_Array pMembers;
	      // Uses the same 250-slot starting buffer as the other member fetches, replaced with one
	      // of the member count when that is larger.
	      int maxNrOfMembers = 250;
	      pMembers = new KN_MemberInfo_Array(maxNrOfMembers);
	      for(int i=0; i< maxNrOfMembers; i++){
	        pMembers.setitem(i, new KN_MemberInfo());
	      }

	      KN_GroupInfo groupObject = new KN_GroupInfo();

	      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
	      // The flag passed to KN_GetGroupInfo; when true, location fields are also read from each
	      // member below.
	      short bIsLocationPublishMems = (short) (bLocationPush ? 1 : 0);
	      int numberOfMembers = getGroupSize(groupId);
	      LogHelper.logFormatted(logTag, "numberOfMembers : " + numberOfMembers );
	      if( numberOfMembers == 0){
	        return;
	      }

	      if(numberOfMembers > maxNrOfMembers){
	        maxNrOfMembers = numberOfMembers;
	        pMembers = new KN_MemberInfo_Array(maxNrOfMembers);
	        for(int i=0; i< maxNrOfMembers; i++){
	          pMembers.setitem(i, new KN_MemberInfo());
	        }
	      }
	      CdeApi.KN_GetGroupInfo(groupId,groupObject,numberOfMembers,pMembers.cast(),bIsLocationPublishMems,errorCode);
	      LogHelper.logFormatted(logTag, "KN_GetGroupInfo: " + CdeApi.get_enum_KN_ERROR(errorCode));
	      int error = CdeApi.get_enum_KN_ERROR(errorCode);
	      KN_ERROR kn_data = KN_ERROR.swigToEnum(error);


	      if(kn_data == KN_ERROR.KN_SUCCESS){

	        groupInfo.put("status", kn_data.swigValue());

	        JSONObject groupDetails = new JSONObject();


	        String groupName = groupObject.getGroupName();

	        // A null or empty name leaves groupName out of the details.
	        if(groupName != null && !groupName.equals(""))
	         
	          groupDetails.put("groupName", groupObject.getGroupName());
	        String sDisplayNameLang = groupObject.getDisplayNameLang();
	        if(sDisplayNameLang!=null&&!sDisplayNameLang.equals(""))
	        {
	          groupDetails.put("displayNameLang", sDisplayNameLang);
	        }
	        groupDetails.put("id", groupId);
	        groupDetails.put("favorite", isFavorite(groupId));
	        // The ALL filter converts to the corporate pre-arranged value, so every group fetched
	        // here reports that subscription type.
	        int subscriptionType = convertSubscriptionType(KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_ALL);
	        groupDetails.put("subscriptionType", subscriptionType);
	        groupDetails.put("privilegeType", CallStateManager.getInstance().getReversedBinaryString(groupObject.getGroupPrivilegeBitSet()));
	        groupDetails.put("ABDGOwnerUri",groupObject.getABDGOwnerUri());
	        groupDetails.put("largeGroup",groupObject.getMCXGroupValue());
	        groupDetails.put("extCorpGroup",groupObject.getBIsExtCorpGroup());
	        groupDetails.put("isLocationWatcher",groupObject.getBIsLocWatcher());
	        LogHelper.logFormatted(logTag, "----- groupName is ----Tag-NAME:(" + groupName+")"+"--isLocationWatcher----"+groupObject.getBIsLocWatcher());
	        if (FeatureFlags3.colorDbFeatureEnabled) {
	          ColorDatabase colorDbHelper = (ColorDatabase) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_DB_HELPER);
	          if (colorDbHelper != null) {
	            groupDetails.put("color", colorDbHelper.getColor(groupId));
	            groupDetails.put("avatar", String.valueOf(colorDbHelper.getAvatar(groupId)));
	          }
	        }
	        groupDetails.put("memb",numberOfMembers);
	        // Without the feature flag, groupAttrType is not written to the details at all. The
	        // list path, by contrast, writes the default.
	        int grpAttrType = GroupAttrType.ENUM_GRP_ATTR_NORMAL.ordinal();
	        if(GlobalSettingsAgent.adbgFeatureEnabled)
	        {
	        	LogHelper.logFormatted(logTag, "IS_ADBG_FEATURE_ENABLED enabled ");
	        	grpAttrType = convertGroupAttrType(groupObject.getAttrType());
	        	LogHelper.logFormatted(logTag, "grpAttrType : "+grpAttrType);
	        	
	        	groupDetails.put("groupAttrType", grpAttrType);
	        	
	        	LogHelper.logFormatted(logTag, "-----BGC Group Name Info----Tag-NAME:(" + groupName+")"+"---grpAttrType : "+ grpAttrType +"---numberOfMembers : " + numberOfMembers );
	        }

	        JSONArray jsonArray = new JSONArray();

	        // Only normal groups list members. With the server's ABDG feature, the value comes
	        // from convertGroupAttrType.
	        if(grpAttrType == GroupAttrType.ENUM_GRP_ATTR_NORMAL.getValue()){
	          for(int i=0; i<numberOfMembers;i++){
	        	  JSONObject json = null;
	            KN_MemberInfo member = pMembers.getitem(i);

	            KN_MemberIdentity memberIdentity = member.getMemberIdentity();
	            if(memberIdentity==null)continue;
	            String uri = memberIdentity.getUri();
	            String phoneNumber = memberIdentity.getPhoneNumber();
	            if(uri != null){
	              json = new JSONObject();
	              json.put("subsName", memberIdentity.getName());
	              json.put("mdn", phoneNumber);
	              json.put("privilegeType", convertMemberPrivilege(member.getMPrivilege()));
	              json.put("clientType", member.getClientType().ordinal());

	              // Copies every location field as it stands into locationInfo; no units or
	              // validity checks are applied.
	              if(bLocationPush==true)
	              {
	                LogHelper.logFormatted(logTag, "Start fetching location info from cde");
	                JSONObject locationInfo = new JSONObject();
	                KN_Location_Info stLocationInfo = member.getStLocationInfo();
	                locationInfo.put("dataInfo", stLocationInfo.getDataInfo());
	                locationInfo.put("latitude", stLocationInfo.getLatitude());
	                locationInfo.put("longitude", stLocationInfo.getLongitude());
	                locationInfo.put("altitude", stLocationInfo.getAltitude());
	                locationInfo.put("accuracy", stLocationInfo.getAccuracy());
	                locationInfo.put("timeStamp", stLocationInfo.getTimeStamp());
	                locationInfo.put("battery", stLocationInfo.getBattery());
	                locationInfo.put("vAccuracy", stLocationInfo.getVAccuracy());
	                locationInfo.put("distFromLastFix", stLocationInfo.getDistFromLastFix());
	                locationInfo.put("gpsTSFromLastFix", stLocationInfo.getGpsTSFromLastFix());
	                locationInfo.put("hDirection", stLocationInfo.getHDirection());
	                locationInfo.put("hSpeed", stLocationInfo.getHSpeed());
	                locationInfo.put("locationType", stLocationInfo.getLocationType());
	                locationInfo.put("gpsStatus", stLocationInfo.getGpsStatus());
	                locationInfo.put("avgVelocity", stLocationInfo.getAvgVelocity());
	                locationInfo.put("deviceType", stLocationInfo.getDeviceType());
	                locationInfo.put("noOfVisibleSatellites", stLocationInfo.getNoOfVisibleSatellites());
	                locationInfo.put("noOfUsedSatellites", stLocationInfo.getNoOfUsedSatellites());
	                locationInfo.put("confidence", stLocationInfo.getConfidence());
	                locationInfo.put("ctonDensity", stLocationInfo.getCtonDensity());
	                locationInfo.put("dop", stLocationInfo.getDop());
	                json.put("locationInfo", locationInfo);
	              }
	              jsonArray.put(json);
	            }
	          }
	        }
	        groupDetails.put("members", jsonArray);
	        groupDetails.put("call_permissions",populateCallPermission(groupObject.getSCallPermInfo()));
	        groupInfo.put("data", groupDetails);
	      }else{
	        // A failed fetch still reaches the listener, carrying only the status code.
	        groupInfo.put("status", kn_data.swigValue());
	      }

	      JSONArray groupInfoJsonArray = new JSONArray();
	      groupInfoJsonArray.put(groupInfo);
	      LogHelper.logFormatted(logTag, "GroupMgrCB.onGroupInfoCB ="+ JsonUtil.format(groupInfoJsonArray) );
	      UIController.getInstance().getCampListener().onGroupInfo(groupInfo);

	    }catch(Exception e){
	      LogHelper.logFormatted(logTag, "Exception from getGroupInfo:" + e.getMessage());
	      e.printStackTrace();

	    }
		
	}
  
  /**
   * A null id fails without any native call. Otherwise the result is ENUM_SUCCESS only when the
   * native removal succeeds.
   */
  @Override
  public ResultCode removeCampedGroup(String groupId){
    try {
      if(groupId == null){
        return ResultCode.ENUM_FAILURE;
      }
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED removeCampedGroup");      
      CdeApi.KN_RemoveCampedGroup(groupId,errorCode);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);

      LogHelper.logFormatted(logTag, "--- removeCampedGroup error code:" + error);
      LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_UI_TAG,"RETURNED "+error);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS){
        return ResultCode.ENUM_SUCCESS;
      }
    }catch(Exception e){
      e.printStackTrace();
    }
    return ResultCode.ENUM_FAILURE;
  }
  // DeleteGroup
  @Override
  public ResultCode deleteGroup(String groupID) {
    // Deletes a group by id; success depends only on the native error code, and the status field
    // is not updated.
    try{
      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED deleteGroup");      
      CdeApi.KN_DeleteGroup(groupID, errorCode);

      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED deleteGroup--> errorCode:"+error);      
      LogHelper.logFormatted(logTag, "KN_DeleteGroup error code: " + error);
      KN_ERROR nError = KN_ERROR.swigToEnum(error);
      if(nError == KN_ERROR.KN_SUCCESS){
        return ResultCode.ENUM_SUCCESS;
      }
    }catch(Exception e){
      e.printStackTrace();
    }
    return ResultCode.ENUM_FAILURE;
  }
  /**
   * Creates a regroup and returns an object with regroupUri and status. The URI comes back in a
   * 200-byte buffer. displayNameLang is sent only together with displayName. On any error,
   * regroupUri is an empty string.
   */
  @Override
  public JSONObject createRegroup(JSONObject jsonObject){

    JSONObject statusObj = new JSONObject();
    try{
      JSONArray sr=new JSONArray();
      sr.put(jsonObject);
      LogHelper.logFormatted(logTag, "-----createRegroup ----- jsonObject " + JsonUtil.format(sr));

      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

      unsigned_intp nRegroupUriLength=new unsigned_intp();
      // Preset to 200 to match the regroupUri buffer before the call. Afterwards it is read as the
      // URI length.
      nRegroupUriLength.assign(200L);
      byte[] regroupUri=new byte[200];
     
      JSONArray participantURIs = null;
      String regroupId = null;
      KN_Regroup_RequestInfo createReGroupRequestInfo = new KN_Regroup_RequestInfo();

      if(jsonObject.has("displayName"))
      {
        String dispVal = jsonObject.getString("displayName");
        createReGroupRequestInfo.setPDisplayName(CallStateManager.toGenericString(dispVal));
      }
      if(jsonObject.has("displayName")&&jsonObject.has("displayNameLang"))
      {
        createReGroupRequestInfo.setSDisplayNameLang(jsonObject.getString("displayNameLang"));
      }
      String regroupTypeValue = jsonObject.getString("regroupType");
      participantURIs =  jsonObject.getJSONArray("participantURIs");
      String[] participantURIsArray=new String[participantURIs.length()];
      for(int i=0;i<participantURIs.length();i++)
      {
        participantURIsArray[i]=participantURIs.optString(i);
      }
      long participantURICount=Long.parseLong(jsonObject.getString("participantURICount"));
      int regroupType=Integer.parseInt(regroupTypeValue);
      if(regroupType==RegroupType.ENUM_REGROUP_TYPE_USER.getValue())
      {
        createReGroupRequestInfo.setERegroupType(KN_REGROUP_TYPE.KN_REGROUP_TYPE_USER);
      }
      else
      {
    	
        createReGroupRequestInfo.setERegroupType(KN_REGROUP_TYPE.KN_REGROUP_TYPE_GROUP);
      }
      
      createReGroupRequestInfo.setUiParticipantURICount(participantURICount);

      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.PLT_CDE_TAG," createReGroup :");
      CdeApi.KN_Regroup_Create(createReGroupRequestInfo, regroupUri,nRegroupUriLength.cast(),errorCode,participantURIsArray);
      int error = CdeApi.get_enum_KN_ERROR(errorCode);
      long regroupUriLength=nRegroupUriLength.value();
      // Decoded before the error check; the text is put in the result only when the call
      // succeeded.
      regroupId = new String(regroupUri, 0, (int)regroupUriLength);
      
      LogHelper.logFormatted(logTag, "ReGroup Created With ID: " + regroupId);
      LogHelper.logFormatted(logTag, "-----createRegroup() errorCode " + error);
      if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS){
        statusObj.put("regroupUri", regroupId);
      }else{
        statusObj.put("regroupUri", "");
      }
      statusObj.put("status", String.valueOf(error));

    }catch(Exception e){

      LogHelper.logFormatted(logTag, "-----createRegroup() Exception " + e);
      try {
		statusObj.put("regroupUri","");
		 statusObj.put("status", String.valueOf(KN_ERROR.KN_FAILURE.swigValue()));
	} catch (JSONException jsonException) {
		jsonException.printStackTrace();
	}
    }

    return statusObj;
  }
	/**
	 * Returns the live map, or null before any getChannelGroupList run has stored an entry.
	 */
	@Override
	public HashMap getPriorityGroupsMap() {
		LogHelper.logFormatted(logTag,"getPriorityGrpsMap()... ");
		return priorityGroupsMap;
	}
	/**
	 * Returns "0" when storeTgscModeState has not stored a mode.
	 */
	@Override
	public String getTgscModeState() {
		SharedPreferences prefs = PrefsHelper.getPrefs(DroidApiManager.getContext(), DroidApiManager.getContext().getPackageName()+"_preferences_new");
		return prefs.getString("tgsc.mode.state","0");
	}
	/**
	 * A state other than ON or OFF is sent as the native INVALID state.
	 */
	@Override
	public ResultCode setCampingState(CampingState state) {
	  try {
	    LogHelper.logFormatted(logTag,"--- setCampingState Start:" + state);
	    KN_CAMPING_STATE eCampingState = KN_CAMPING_STATE.KN_CAMPING_STATE_INVALID;
	    SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
	    
	    if(state == CampingState.ENUM_CAMPING_STATE_ON) {
	      eCampingState = KN_CAMPING_STATE.KN_CAMPING_STATE_ON;
	    } 
	    else if(state == CampingState.ENUM_CAMPING_STATE_OFF) {
	      eCampingState = KN_CAMPING_STATE.KN_CAMPING_STATE_OFF;
	    }
	    
	    LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,LogHelper.PLUGIN_UI_TAG,LogHelper.UI_CDE_TAG,"CALLED setCampingState");      
	    CdeApi.KN_SetCampingState(eCampingState, errorCode);
	    int error = CdeApi.get_enum_KN_ERROR(errorCode);
	    LogHelper.logFormatted(logTag,"--- setCampingState error code:" + error);
	    LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_UI_TAG,"RETURNED "+error);
	    if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
	      return ResultCode.ENUM_SUCCESS;
	  }
	  catch(Exception e) {
	    e.printStackTrace();
	  }
	  return ResultCode.ENUM_FAILURE;
	}
	/**
	 * Reflects the last call that wrote status on this instance.
	 */
	@Override
	public ResultCode getStatus() {
		return status;
	}
	/**
	 * Maps the four known native group privileges to GroupPrivilegeType values; anything else,
	 * null included, gives the invalid value.
	 */
	public int convertGroupPrivilege(KN_GROUP_PRIVILEGE groupPrivilege){
	    
	    int groupPrivilegeConc = GroupPrivilegeType.ENUM_PRIVILEGE_INVALID.getValue();
	    
	    if(groupPrivilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_NORMAL){
	      groupPrivilegeConc = GroupPrivilegeType.ENUM_PRIVILEGE_NORMAL.getValue();
	    }else if(groupPrivilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_SUPERVISOR){
	      groupPrivilegeConc = GroupPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR.getValue();
	    }else if(groupPrivilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_DISPATCHER){
	      groupPrivilegeConc = GroupPrivilegeType.ENUM_PRIVILEGE_DISPATCHER.getValue();
	    }else if(groupPrivilege == KN_GROUP_PRIVILEGE.KN_GRP_PRI_INTER_OP){
	      groupPrivilegeConc = GroupPrivilegeType.ENUM_PRIVILEGE_INTER_OP.getValue();
	    }
	    
	    return groupPrivilegeConc;
	}
	/**
	 * Normal, broadcast and ABDG map to GroupAttrType values, while the two regroup attributes map
	 * to RegroupType values, so callers compare against both enums. Anything else gives the
	 * invalid value.
	 */
	public final int convertGroupAttrType(KN_GRP_ATTR_TYPE groupAttrType){
	    
	    int groupAttrTypeToGet = GroupAttrType.ENUM_GRP_ATTR_INVALID.getValue();
	    
	    if(groupAttrType == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_NORMAL){
	      groupAttrTypeToGet = GroupAttrType.ENUM_GRP_ATTR_NORMAL.getValue();
	    }else if(groupAttrType == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_BROADCAST){
	      groupAttrTypeToGet = GroupAttrType.ENUM_GRP_ATTR_BROADCAST.getValue();
	    }else if(groupAttrType == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_ABDG){
	      groupAttrTypeToGet = GroupAttrType.ENUM_GRP_ATTR_ABDG.getValue();
	    }else if(groupAttrType == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_USER_REGROUP){
	      groupAttrTypeToGet = RegroupType.ENUM_REGROUP_TYPE_USER.getValue();
	    }else if(groupAttrType == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_GROUP_REGROUP){
	      groupAttrTypeToGet = RegroupType.ENUM_REGROUP_TYPE_GROUP.getValue();
	    }
	    
	    return groupAttrTypeToGet;
	}
	/**
	 * Only the plain pre-arranged filter yields ENUM_GROUP_FILTER_PRE_ARRANGED. Every other
	 * filter, ALL included, yields the corporate value.
	 */
	public final int convertSubscriptionType(KN_GRP_FILTER_TYPE subscriptionType){
	    
	    int subscriptionTypeToGet = GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED.getValue();
	    
	    if(subscriptionType == KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_PRE_ARRANGED){
	      subscriptionTypeToGet = GroupFilterType.ENUM_GROUP_FILTER_PRE_ARRANGED.getValue();
	    }
	    
	    return subscriptionTypeToGet;
	}
	/**
	 * Same shape as convertGroupPrivilege, applied to member privileges; unlisted values give the
	 * invalid value.
	 */
	public final int convertMemberPrivilege(KN_MEMBER_PRIVILEGE memberPrivilege)
	{
	    int memberPrivilegeToGet = MemberPrivilegeType.ENUM_PRIVILEGE_INVALID.getValue();
	    
	    if(memberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_NORMAL){
	      memberPrivilegeToGet = MemberPrivilegeType.ENUM_PRIVILEGE_NORMAL.getValue();
	    }else if(memberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_SUPERVISOR){
	      memberPrivilegeToGet = MemberPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR.getValue();
	    }else if(memberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_DISPATCHER){
	      memberPrivilegeToGet = MemberPrivilegeType.ENUM_PRIVILEGE_DISPATCHER.getValue();
	    }else if(memberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_INTER_OP){
	      memberPrivilegeToGet = MemberPrivilegeType.ENUM_PRIVILEGE_INTER_OP.getValue();
	    }
	    
	    return memberPrivilegeToGet;
	}
	/**
	 * Returns the native count even when the error code is not success. 0 comes back only on an
	 * exception.
	 */
	public final int getNumberOfRegroups(KN_REGROUP_TYPE knRegroupType) {
	    try{
	      SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();
	      intp iNumOfRegroups = new intp();
	      LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED getNumberOfReGroups");
	      CdeApi.KN_Regroup_GetNumOfReGroups(knRegroupType,iNumOfRegroups.cast(),errorCode);
	      LogHelper.logFormatted(logTag, "getNumberOfReGroups: Error code: " + CdeApi.get_enum_KN_ERROR(errorCode));

	      if (CdeApi.get_enum_KN_ERROR(errorCode) == KN_ERROR.KN_SUCCESS.swigValue()){
	        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED getNumberOfReGroups--> errorCode: "+ CdeApi.get_enum_KN_ERROR(errorCode));
	      }
	      else{
	        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.ERR_TAG,LogHelper.CDE_PLT_TAG,"RETURNED getNumberOfREGroups--> errorCode: "+ CdeApi.get_enum_KN_ERROR(errorCode));
	      }
	      LogHelper.logFormatted(logTag, "Groups Count: " + iNumOfRegroups.value());
	      return iNumOfRegroups.value();         
	    } catch(Exception e){
	      e.printStackTrace();
	    }
	    return 0;
	  }
	/**
	 * Builds a GroupModel with members for id. It returns null when the size is below 1, a filled
	 * model on success, and an empty new GroupModel after a native error or exception. So null is
	 * not the only failure result.
	 */
	public GroupModel getGroupFromCde(String id) {
	      	LogHelper.logFormatted(logTag,"-----getGroupFromCDE() >>  groupId = "+id+"-----");
	      	try{
	        	GroupModel groupModel = new GroupModel();
	        	SWIGTYPE_p__KN_ERROR pknError = CdeApi.new_KN_ERROR();
	        	KN_GroupInfo pGrpInfo = new KN_GroupInfo();

	        	KN_MemberInfo_Array pMembers;
	        	int numMembers = getGroupSize(id);
	        	if(numMembers < 1) 
	        		return null;

	        	// Sized exactly to the member count, without the 250-slot minimum used elsewhere.
	        	pMembers = new KN_MemberInfo_Array(numMembers);
	        	for(int i=0; i< numMembers; i++){
	        		pMembers.setitem(i, new KN_MemberInfo());
	        	}        
	        	LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_PLT_TAG,LogHelper.PLT_CDE_TAG,"CALLED getGroupFromCDE");      
	        	CdeApi.KN_GetGroupInfo(id,pGrpInfo,numMembers,pMembers.cast(),(short)0,pknError);
	        	int errorCode = CdeApi.get_enum_KN_ERROR(pknError);
	        	LogHelper.logFormatted(logTag,"-----getGroupFromCDE():KN_GetGroupInfo >> Error Code = " + errorCode);
	        	LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG,LogHelper.PLUGIN_CDE_TAG,LogHelper.CDE_PLT_TAG,"RETURNED getGroupFromCDE--> errorCode:"+errorCode); 
	        	if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
	        		String grpName = pGrpInfo.getGroupName();
	        		boolean isFav = isFavorite(id);
	        		String grpId = pGrpInfo.getGroupId();
	        		groupModel.setName(grpName);
	        		groupModel.setFavorite(isFav);
	        		groupModel.setId(grpId);
	        		groupModel.setMcxGroupValue(pGrpInfo.getMCXGroupValue());
	        		groupModel.setLocationWatcher(pGrpInfo.getBIsLocWatcher());
	        		LogHelper.logFormatted(logTag, "-----isLocationWatcher----"+pGrpInfo.getBIsLocWatcher());
	        		groupModel.setStatusMessageAllowed(pGrpInfo.getBStatusMessageAllowed());
	        		KN_GROUP_PRIVILEGE eGrpPrivilege = null;
	        		KN_GRP_TYPE eGroupType = pGrpInfo.getGroupType();

	        		LogHelper.logFormatted(logTag,"-----getGroupFromCDE() >> grpPrivi = " + eGrpPrivilege + "; grp name = Tag-NAME:(" + grpName +
	        				"); is favorite = " + isFav + "; grp Id = " + grpId +"----- ");

	        		// Regroup attribute types fall through to default and leave the model's
	        		// attribute type unset.
	        		switch (pGrpInfo.getAttrType()) {
	        		case KN_GRP_ATTR_NORMAL:
	        			groupModel.setAttrType(GroupAttrType.ENUM_GRP_ATTR_NORMAL);
	        			break;
	        		case KN_GRP_ATTR_BROADCAST:
	        			groupModel.setAttrType(GroupAttrType.ENUM_GRP_ATTR_BROADCAST);
	        			break;
	        		case KN_GRP_ATTR_ABDG:
	        			groupModel.setAttrType(GroupAttrType.ENUM_GRP_ATTR_ABDG);
	        			break;
	        		case KN_GRP_ATTR_INVALID:
	        			groupModel.setAttrType(GroupAttrType.ENUM_GRP_ATTR_INVALID);
	        			break;
	        		default:
	        			break;	        			
	        		}        		
	        		// Group types other than corporate or self-created pre-arranged leave the
	        		// filter type unset.
	        		if (eGroupType == KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP) {
	        			groupModel.setFilterType(GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED);
	        		}
	        		else if (eGroupType == KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP) {
	        			groupModel.setFilterType(GroupFilterType.ENUM_GROUP_FILTER_PRE_ARRANGED);
	        		}	        		
	        		groupModel.setPrivilegeBitSet(pGrpInfo.getGroupPrivilegeBitSet());	        		
	        		groupModel.setOwnerUri(pGrpInfo.getABDGOwnerUri());
	        		groupModel.setCallPermissions(populateCallPermission(pGrpInfo.getSCallPermInfo()));
                            
	        		String uri = null;
	        		KN_MEMBER_PRIVILEGE eMemberPrivilege;

	        		KN_MemberInfo member;
	        		KN_MemberIdentity memberIdentity;
	        		String phoneNumber;
	        		for(int i=0; i<numMembers; i++){
	        			member = pMembers.getitem(i);
	        			memberIdentity = member.getMemberIdentity();
	        			if(memberIdentity == null)
	        				continue;
	        			uri = memberIdentity.getUri();	        			
	        			phoneNumber = memberIdentity.getPhoneNumber();
	        			if(uri != null){
	        				eMemberPrivilege = member.getMPrivilege();
	        				MemberModel memberModel;
	        				try{
	        					memberModel = new MemberModel();
	        					memberModel.setName(memberIdentity.getName());
	        					memberModel.setPhoneNumber(phoneNumber);
	        					memberModel.setUri(uri);	        					
	        					// Each member's phone number is resolved to a contact id here.
	        					memberModel.setContactId(ContactResolver.getInstance().resolve(phoneNumber));
                                // The privileges map one to one; an unlisted value leaves the
                                // member's privilege unset.
                                if(eMemberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_INVALID){
                                    memberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_INVALID);
                                }else if(eMemberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_NORMAL){
                                    memberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_NORMAL);
                                }else if(eMemberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_SUPERVISOR){
                                    memberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR);
                                }else if(eMemberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_DISPATCHER){
                                    memberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_DISPATCHER);
                                }else if(eMemberPrivilege == KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_INTER_OP){
                                    memberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_INTER_OP);
                                }
	        					memberModel.setClientType(member.getClientType().ordinal());	        					
	        					groupModel.addMember(memberModel);	        					
	        				}
	        				catch(NullPointerException npe){
	        					npe.printStackTrace();
	        				}
	        			}
	        		}
	        		return groupModel;
	        	}
	        }
	        catch(Exception e){
	        	e.printStackTrace();
	        }
	        // Reached after a native error or an exception.
	        return new GroupModel();
	      }
}
