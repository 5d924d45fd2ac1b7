package com.kn.jni;

/**
 * The engine's API: each function hands on to the native library through CdeApiJNI. Out-parameters
 * are pointer wrappers (intp/unsigned_intp casts, SWIGTYPE_p_*), byte buffers or struct wrappers;
 * every function but the pointer helpers reports its result code through a SWIGTYPE_p__KN_ERROR.
 */
public class CdeApi {

  public static void free(SWIGTYPE_p_void pData) {
    CdeApiJNI.free(SWIGTYPE_p_void.getCPtr(pData));
  }

  public static int get_enum_KN_AUTOLOGIN_STATE(SWIGTYPE_p_KN_AUTOLOGIN_STATE pautologinstate) {
    return CdeApiJNI.get_enum_KN_AUTOLOGIN_STATE(SWIGTYPE_p_KN_AUTOLOGIN_STATE.getCPtr(pautologinstate));
  }

  public static int get_enum_KN_CAMPING_STATE(SWIGTYPE_p_KN_CAMPING_STATE pcampingstate) {
    return CdeApiJNI.get_enum_KN_CAMPING_STATE(SWIGTYPE_p_KN_CAMPING_STATE.getCPtr(pcampingstate));
  }

  public static int get_enum_KN_CLIENT_TYPE(SWIGTYPE_p_KN_CLIENT_TYPE pclienttype) {
    return CdeApiJNI.get_enum_KN_CLIENT_TYPE(SWIGTYPE_p_KN_CLIENT_TYPE.getCPtr(pclienttype));
  }

  public static int get_enum_KN_ERROR(SWIGTYPE_p__KN_ERROR err) {
    return CdeApiJNI.get_enum_KN_ERROR(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static int get_enum_KN_PRESENCE_STATUS(SWIGTYPE_p_KN_PRESENCE_STATUS ppresencestatus) {
    return CdeApiJNI.get_enum_KN_PRESENCE_STATUS(SWIGTYPE_p_KN_PRESENCE_STATUS.getCPtr(ppresencestatus));
  }

  public static int get_enum_KN_SUBSCRIPTION_STATUS(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS psubscriptionstatus) {
    return CdeApiJNI.get_enum_KN_SUBSCRIPTION_STATUS(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS.getCPtr(psubscriptionstatus));
  }

  public static int get_enum_KN_SUBSCRIPTION_TYPE(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE psubscriptiontype) {
    return CdeApiJNI.get_enum_KN_SUBSCRIPTION_TYPE(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE.getCPtr(psubscriptiontype));
  }

  public static SWIGTYPE_p_KN_AUTOLOGIN_STATE new_KN_AUTOLOGIN_STATE() {
    long cPtr = CdeApiJNI.new_KN_AUTOLOGIN_STATE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_AUTOLOGIN_STATE(cPtr, false);
  }

  public static SWIGTYPE_p_KN_CAMPING_STATE new_KN_CAMPING_STATE() {
    long cPtr = CdeApiJNI.new_KN_CAMPING_STATE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_CAMPING_STATE(cPtr, false);
  }

  public static SWIGTYPE_p_KN_CLIENT_TYPE new_KN_CLIENT_TYPE() {
    long cPtr = CdeApiJNI.new_KN_CLIENT_TYPE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_CLIENT_TYPE(cPtr, false);
  }

  public static SWIGTYPE_p__KN_ERROR new_KN_ERROR() {
    long cPtr = CdeApiJNI.new_KN_ERROR();
    return (cPtr == 0) ? null : new SWIGTYPE_p__KN_ERROR(cPtr, false);
  }

  public static SWIGTYPE_p_KN_PRESENCE_STATUS new_KN_PRESENCE_STATUS() {
    long cPtr = CdeApiJNI.new_KN_PRESENCE_STATUS();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_PRESENCE_STATUS(cPtr, false);
  }

  public static SWIGTYPE_p_KN_SUBSCRIPTION_STATUS new_KN_SUBSCRIPTION_STATUS() {
    long cPtr = CdeApiJNI.new_KN_SUBSCRIPTION_STATUS();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_SUBSCRIPTION_STATUS(cPtr, false);
  }

  public static SWIGTYPE_p_KN_SUBSCRIPTION_TYPE new_KN_SUBSCRIPTION_TYPE() {
    long cPtr = CdeApiJNI.new_KN_SUBSCRIPTION_TYPE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_SUBSCRIPTION_TYPE(cPtr, false);
  }

  public static void KN_ClearAllCallHistRecs(String id, SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_ClearAllCallHistRecs(id, SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetAllCallHistThreads(int count, SWIGTYPE_p_p__KN_CallHistRecDetails pList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetAllCallHistThreads(count, SWIGTYPE_p_p__KN_CallHistRecDetails.getCPtr(pList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCallHistRecDetails(long handle, KN_CallHistRecDetails pCallHistRecDetails, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCallHistRecDetails(handle, KN_CallHistRecDetails.getCPtr(pCallHistRecDetails), pCallHistRecDetails, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCallHistThreadParticipants(String id, KN_CallHistCallParticipants pCallHistCallParticipants, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCallHistThreadParticipants(id, KN_CallHistCallParticipants.getCPtr(pCallHistCallParticipants), pCallHistCallParticipants, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCallHistThreadedCallRecs(String id, int count, SWIGTYPE_p_p__KN_CallHistRec pList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCallHistThreadedCallRecs(id, count, SWIGTYPE_p_p__KN_CallHistRec.getCPtr(pList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfCallHistThreadedCallRecs(String id, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfCallHistThreadedCallRecs(id, SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfCallHistThreads(SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfCallHistThreads(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_AcquireFloor(long handle, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_AcquireFloor(handle, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_EndCall(long handle, short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_EndCall(handle, flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_MakeCall(KN_CallInfo pCallInfo, SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_MakeCall(KN_CallInfo.getCPtr(pCallInfo), pCallInfo, SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_ReleaseFloor(long handle, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_ReleaseFloor(handle, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SendEmergencyAlert(String id, SWIGTYPE_p_unsigned_int pId, KN_EmergencyAlertInfo pEmergencyAlertInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SendEmergencyAlert(id, SWIGTYPE_p_unsigned_int.getCPtr(pId), KN_EmergencyAlertInfo.getCPtr(pEmergencyAlertInfo), pEmergencyAlertInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SendInstantPersonalAlert(String id, SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SendInstantPersonalAlert(id, SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SendUserCheckAlert(String id, SWIGTYPE_p_unsigned_int pId, KN_UserCheckInfo pUserCheckInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SendUserCheckAlert(id, SWIGTYPE_p_unsigned_int.getCPtr(pId), KN_UserCheckInfo.getCPtr(pUserCheckInfo), pUserCheckInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetDiscreteListeningState(String id, KN_SUPPL_SERVICE_STATE supplServiceState, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetDiscreteListeningState(id, supplServiceState.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetTargetUserServiceState(String id, KN_SUPPL_SERVICE_STATE supplServiceState, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetTargetUserServiceState(id, supplServiceState.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_UpdateCall(long handle, KN_CallSupplInfo pCallSupplInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_UpdateCall(handle, KN_CallSupplInfo.getCPtr(pCallSupplInfo), pCallSupplInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_AddMembers(String id, int count, SWIGTYPE_p_p__KN_MemberIdentity pList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_AddMembers(id, count, SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(pList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_DeleteMembers(String id, int count, String[] ids, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_DeleteMembers(id, count, ids, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetAllContactsInfo(int count, SWIGTYPE_p_p__KN_MemberInfo pList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetAllContactsInfo(count, SWIGTYPE_p_p__KN_MemberInfo.getCPtr(pList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetMemberInfo(String id1, String id2, KN_MemberInfo pMemberInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetMemberInfo(id1, id2, KN_MemberInfo.getCPtr(pMemberInfo), pMemberInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfContactMembers(SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfContactMembers(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetMemberName(String id1, String id2, String id3, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetMemberName(id1, id2, id3, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_ActivateService(SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_ActivateService(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_FetchAuthorizedUsers(SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_FetchAuthorizedUsers(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetAutoLoginState(SWIGTYPE_p_KN_AUTOLOGIN_STATE pautologinstate, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetAutoLoginState(SWIGTYPE_p_KN_AUTOLOGIN_STATE.getCPtr(pautologinstate), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCDEDialPlan(byte[] buffer1, int count1, SWIGTYPE_p_int pCount1, byte[] buffer2, int count2, SWIGTYPE_p_int pCount2, byte[] buffer3, int count3, SWIGTYPE_p_int pCount3, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCDEDialPlan(buffer1, count1, SWIGTYPE_p_int.getCPtr(pCount1), buffer2, count2, SWIGTYPE_p_int.getCPtr(pCount2), buffer3, count3, SWIGTYPE_p_int.getCPtr(pCount3), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetClientType(SWIGTYPE_p_KN_CLIENT_TYPE pclienttype, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetClientType(SWIGTYPE_p_KN_CLIENT_TYPE.getCPtr(pclienttype), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetConfigInfo(KN_CONFIG_INFO_TYPE configInfoType, SWIGTYPE_p_void pData, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetConfigInfo(configInfoType.swigValue(), SWIGTYPE_p_void.getCPtr(pData), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetEngineBuildInfo(KN_EngineBuildInfo pEngineBuildInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetEngineBuildInfo(KN_EngineBuildInfo.getCPtr(pEngineBuildInfo), pEngineBuildInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetLocationPublishInterval(SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetLocationPublishInterval(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSubscriptionStatus(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS psubscriptionstatus, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSubscriptionStatus(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS.getCPtr(psubscriptionstatus), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSubscriptionType(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE psubscriptiontype, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSubscriptionType(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE.getCPtr(psubscriptiontype), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetTUSMSAddress(byte[] buffer, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetTUSMSAddress(buffer, SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_InitEngine(SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_InitEngine(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Login(SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Login(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_ReConnect(SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_ReConnect(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetClientFeatureSet(String id, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetClientFeatureSet(id, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_ShutdownEngine(SWIGTYPE_p__KN_ERROR err, SWIGTYPE_p_void pData) {
    CdeApiJNI.KN_ShutdownEngine(SWIGTYPE_p__KN_ERROR.getCPtr(err), SWIGTYPE_p_void.getCPtr(pData));
  }

  public static void KN_StartEngine(SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_StartEngine(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_StopEngine(SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_StopEngine(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_TrackAppEvent(KN_APP_EVENT appEvent, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_TrackAppEvent(appEvent.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_TrackUserAction(KN_UI_COMPONENT uiComponent, KN_UI_EVENT uiEvent, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_TrackUserAction(uiComponent.swigValue(), uiEvent.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void kn_plt_set_log_to_console(short flag) {
    CdeApiJNI.kn_plt_set_log_to_console(flag);
  }

  public static void kn_plt_set_log_to_file(short flag) {
    CdeApiJNI.kn_plt_set_log_to_file(flag);
  }

  public static int kn_plt_vendor_getFactoryImpls(kn_plt_platform_interface pknpltplatforminterface, kn_plt_audio_device_interface pknpltaudiodeviceinterface) {
    return CdeApiJNI.kn_plt_vendor_getFactoryImpls(kn_plt_platform_interface.getCPtr(pknpltplatforminterface), pknpltplatforminterface, kn_plt_audio_device_interface.getCPtr(pknpltaudiodeviceinterface), pknpltaudiodeviceinterface);
  }

  public static int kn_plt_vendor_getHookImpls(kn_plt_vendor_hook_funcs pknpltvendorhookfuncs) {
    return CdeApiJNI.kn_plt_vendor_getHookImpls(kn_plt_vendor_hook_funcs.getCPtr(pknpltvendorhookfuncs), pknpltvendorhookfuncs);
  }

  public static void setCallback(Callback pCallback) {
    CdeApiJNI.setCallback(Callback.getCPtr(pCallback), pCallback);
  }

  public static void setVendorCallback(VendorCallback pVendorCallback) {
    CdeApiJNI.setVendorCallback(VendorCallback.getCPtr(pVendorCallback), pVendorCallback);
  }

  public static void KN_AddToFavorites(KN_FavoriteEntry pFavoriteEntry, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_AddToFavorites(KN_FavoriteEntry.getCPtr(pFavoriteEntry), pFavoriteEntry, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static short KN_IsFavorite(String id, SWIGTYPE_p__KN_ERROR err) {
    return CdeApiJNI.KN_IsFavorite(id, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_RemoveFromFavorites(String id, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_RemoveFromFavorites(id, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_AddGroupsToTGScList(String id, int count, SWIGTYPE_p_p_KN_TGSc_Group_Info pList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_AddGroupsToTGScList(id, count, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_CreateGroup(KN_GRP_TYPE grpType, String id, int count, SWIGTYPE_p_p__KN_MemberIdentity pList, byte[] buffer, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_CreateGroup(grpType.swigValue(), id, count, SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(pList), buffer, SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_CreateNewTGScList(String id, int count, SWIGTYPE_p_p_KN_TGSc_Group_Info pList, byte[] buffer, SWIGTYPE_p_int pCount, short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_CreateNewTGScList(id, count, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pList), buffer, SWIGTYPE_p_int.getCPtr(pCount), flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_DeleteGroup(String id, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_DeleteGroup(id, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_DeleteTGScList(String id, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_DeleteTGScList(id, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetAllGroupsInfo(KN_GRP_FILTER_TYPE grpFilterType, int count, SWIGTYPE_p_p__KN_GroupInfo pList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetAllGroupsInfo(grpFilterType.swigValue(), count, SWIGTYPE_p_p__KN_GroupInfo.getCPtr(pList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCampInfo(KN_CampInfo pCampInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCampInfo(KN_CampInfo.getCPtr(pCampInfo), pCampInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCampedGroupId(int count, byte[] buffer, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCampedGroupId(count, buffer, SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCampingState(SWIGTYPE_p_KN_CAMPING_STATE pcampingstate, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCampingState(SWIGTYPE_p_KN_CAMPING_STATE.getCPtr(pcampingstate), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetChannelGroupCount(SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetChannelGroupCount(SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetChannelGroupList(SWIGTYPE_p_p_KN_Channel_Group_Info pList, int count, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetChannelGroupList(SWIGTYPE_p_p_KN_Channel_Group_Info.getCPtr(pList), count, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetGroupInfo(String id, KN_GroupInfo pGroupInfo, int count, SWIGTYPE_p_p__KN_MemberInfo pList, short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetGroupInfo(id, KN_GroupInfo.getCPtr(pGroupInfo), pGroupInfo, count, SWIGTYPE_p_p__KN_MemberInfo.getCPtr(pList), flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetGroupName(String id, short flag, byte[] buffer, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetGroupName(id, flag, buffer, SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetGroupStatusMessageValues(String id, int count, SWIGTYPE_p_p__KN_StatusMessageValue pList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetGroupStatusMessageValues(id, count, SWIGTYPE_p_p__KN_StatusMessageValue.getCPtr(pList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfGroupMembers(String id, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfGroupMembers(id, SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfGroupStatusMessages(String id, SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfGroupStatusMessages(id, SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfGroups(KN_GRP_FILTER_TYPE grpFilterType, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfGroups(grpFilterType.swigValue(), SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSubscriberGroupCallPermission(String id, KN_CallPermissionInfo pCallPermissionInfo, int count, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSubscriberGroupCallPermission(id, KN_CallPermissionInfo.getCPtr(pCallPermissionInfo), pCallPermissionInfo, count, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static short KN_GetTGScMode(SWIGTYPE_p__KN_ERROR err) {
    return CdeApiJNI.KN_GetTGScMode(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Regroup_Create(KN_Regroup_RequestInfo pRegroupRequestInfo, byte[] buffer, SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err, String[] ids) {
    CdeApiJNI.KN_Regroup_Create(KN_Regroup_RequestInfo.getCPtr(pRegroupRequestInfo), pRegroupRequestInfo, buffer, SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err), ids);
  }

  public static void KN_Regroup_Delete(String id, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Regroup_Delete(id, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Regroup_GetAllReGroupsInfo(KN_REGROUP_TYPE regroupType, SWIGTYPE_p_p_KN_Regroup_ResponseInfo pList, int count, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Regroup_GetAllReGroupsInfo(regroupType.swigValue(), SWIGTYPE_p_p_KN_Regroup_ResponseInfo.getCPtr(pList), count, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Regroup_GetAllRegroupParticipants(String id, String[] ids, long handle, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Regroup_GetAllRegroupParticipants(id, ids, handle, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Regroup_GetNumOfReGroups(KN_REGROUP_TYPE regroupType, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Regroup_GetNumOfReGroups(regroupType.swigValue(), SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Regroup_Update(String id, KN_Regroup_RequestInfo pRegroupRequestInfo, SWIGTYPE_p__KN_ERROR err, String[] ids1, String[] ids2) {
    CdeApiJNI.KN_Regroup_Update(id, KN_Regroup_RequestInfo.getCPtr(pRegroupRequestInfo), pRegroupRequestInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err), ids1, ids2);
  }

  public static void KN_RemoveCampedGroup(String id, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_RemoveCampedGroup(id, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_RemoveGroupsFromTGScList(String id, int count, String[] ids, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_RemoveGroupsFromTGScList(id, count, ids, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetCampInfo(KN_CampInfo pCampInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetCampInfo(KN_CampInfo.getCPtr(pCampInfo), pCampInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetCampedGroup(String id, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetCampedGroup(id, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetCampingState(KN_CAMPING_STATE campingState, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetCampingState(campingState.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetTGScMode(short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetTGScMode(flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_UpdateGroup(String id1, String id2, int count, SWIGTYPE_p_p__KN_MemberIdentity pList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_UpdateGroup(id1, id2, count, SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(pList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_UpdateGroupsInTGScList(String id, int count, SWIGTYPE_p_p_KN_TGSc_Group_Info pList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_UpdateGroupsInTGScList(id, count, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_UpdateTGScList(String id1, int count, SWIGTYPE_p_p_KN_TGSc_Group_Info pList, String id2, short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_UpdateTGScList(id1, count, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pList), id2, flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Update_Group_AstroConv_Freq(KN_GroupFreqChangeInfo pGroupFreqChangeInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Update_Group_AstroConv_Freq(KN_GroupFreqChangeInfo.getCPtr(pGroupFreqChangeInfo), pGroupFreqChangeInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_FenceRequest(KN_Fence_Rec_Info pFenceRecInfo, KN_Fence_Info pFenceInfo, SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_FenceRequest(KN_Fence_Rec_Info.getCPtr(pFenceRecInfo), pFenceRecInfo, KN_Fence_Info.getCPtr(pFenceInfo), pFenceInfo, SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetAllFenceInfo(SWIGTYPE_p_int pCount, SWIGTYPE_p_p__KN_Fence_Info pList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetAllFenceInfo(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p_p__KN_Fence_Info.getCPtr(pList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetFenceInfo(String id, KN_Fence_Info pFenceInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetFenceInfo(id, KN_Fence_Info.getCPtr(pFenceInfo), pFenceInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetGrpMemberLocationInfo(String id, int count, SWIGTYPE_p_p__KN_MemberLocInfo pList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetGrpMemberLocationInfo(id, count, SWIGTYPE_p_p__KN_MemberLocInfo.getCPtr(pList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfFences(SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfFences(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Format_PhoneNumber(String id, short flag1, byte[] buffer, short flag2, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Format_PhoneNumber(id, flag1, buffer, flag2, SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static int KN_GetMaxAdhocGrpSizeValue() {
    return CdeApiJNI.KN_GetMaxAdhocGrpSizeValue();
  }

  public static void KN_GetMaxFavoriteCount(KN_FAVORITE_TYPE favoriteType, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetMaxFavoriteCount(favoriteType.swigValue(), SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetMaxGroupMembersLimit(KN_GRP_TYPE grpType, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetMaxGroupMembersLimit(grpType.swigValue(), SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetMaxGroupsLimit(KN_GRP_TYPE grpType, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetMaxGroupsLimit(grpType.swigValue(), SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetMaxNumOfContacts(SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetMaxNumOfContacts(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSubscriberName(byte[] buffer, int count, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSubscriberName(buffer, count, SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSubscriberPresenceStatus(SWIGTYPE_p_KN_PRESENCE_STATUS ppresencestatus, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSubscriberPresenceStatus(SWIGTYPE_p_KN_PRESENCE_STATUS.getCPtr(ppresencestatus), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetSubscriberAvailabilityStatus(KN_AVAILABILITY_STATUS availabilityStatus, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetSubscriberAvailabilityStatus(availabilityStatus.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetSubscriberName(String id, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetSubscriberName(id, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_AcceptVideoCall(long handle, SWIGTYPE_p__KN_ERROR err, short flag) {
    CdeApiJNI.KN_AcceptVideoCall(handle, SWIGTYPE_p__KN_ERROR.getCPtr(err), flag);
  }

  public static void KN_DualAudioForSameTalker(short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_DualAudioForSameTalker(flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_EnableStatsForVideoCall(short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_EnableStatsForVideoCall(flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_EndMediaTransmissionReq(long handle, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_EndMediaTransmissionReq(handle, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSupportedSourcesForVideoCall(KN_VideoSourceList pVideoSourceList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSupportedSourcesForVideoCall(KN_VideoSourceList.getCPtr(pVideoSourceList), pVideoSourceList, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_MuteMicForVideo(long handle, short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_MuteMicForVideo(handle, flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_PauseSpeakerForVideo(long handle, short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_PauseSpeakerForVideo(handle, flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_PauseVideoOnAppBG(int count) {
    CdeApiJNI.KN_PauseVideoOnAppBG(count);
  }

  public static void KN_ReceiveMediaTransmission(long handle, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_ReceiveMediaTransmission(handle, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_RejectVideoCall(long handle, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_RejectVideoCall(handle, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_ResumeVideoOnAppFG(int count) {
    CdeApiJNI.KN_ResumeVideoOnAppFG(count);
  }

  public static void KN_StartMediaTransmissionReq(long handle, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_StartMediaTransmissionReq(handle, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SwitchCamera(int count1, int count2) {
    CdeApiJNI.KN_SwitchCamera(count1, count2);
  }

  public static void KN_VideoCallSetTXOrientation(int count, KN_MCVDEO_TX_ORIENTATION mcvdeoTxOrientation) {
    CdeApiJNI.KN_VideoCallSetTXOrientation(count, mcvdeoTxOrientation.swigValue());
  }

  public static void KN_setVideoWindow(int count, KN_VIDEO_WINDOW_TYPE videoWindowType, WindowHandle pWindowHandle) {
    CdeApiJNI.KN_setVideoWindow(count, videoWindowType.swigValue(), WindowHandle.getCPtr(pWindowHandle), pWindowHandle);
  }
}
