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

  public static int get_enum_KN_AUTOLOGIN_STATE(SWIGTYPE_p_KN_AUTOLOGIN_STATE pAutologinState) {
    return CdeApiJNI.get_enum_KN_AUTOLOGIN_STATE(SWIGTYPE_p_KN_AUTOLOGIN_STATE.getCPtr(pAutologinState));
  }

  public static int get_enum_KN_CAMPING_STATE(SWIGTYPE_p_KN_CAMPING_STATE pCampingState) {
    return CdeApiJNI.get_enum_KN_CAMPING_STATE(SWIGTYPE_p_KN_CAMPING_STATE.getCPtr(pCampingState));
  }

  public static int get_enum_KN_CLIENT_TYPE(SWIGTYPE_p_KN_CLIENT_TYPE pClientType) {
    return CdeApiJNI.get_enum_KN_CLIENT_TYPE(SWIGTYPE_p_KN_CLIENT_TYPE.getCPtr(pClientType));
  }

  public static int get_enum_KN_ERROR(SWIGTYPE_p__KN_ERROR err) {
    return CdeApiJNI.get_enum_KN_ERROR(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static int get_enum_KN_PRESENCE_STATUS(SWIGTYPE_p_KN_PRESENCE_STATUS pPresenceStatus) {
    return CdeApiJNI.get_enum_KN_PRESENCE_STATUS(SWIGTYPE_p_KN_PRESENCE_STATUS.getCPtr(pPresenceStatus));
  }

  public static int get_enum_KN_SUBSCRIPTION_STATUS(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS pSubscriptionStatus) {
    return CdeApiJNI.get_enum_KN_SUBSCRIPTION_STATUS(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS.getCPtr(pSubscriptionStatus));
  }

  public static int get_enum_KN_SUBSCRIPTION_TYPE(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE pSubscriptionType) {
    return CdeApiJNI.get_enum_KN_SUBSCRIPTION_TYPE(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE.getCPtr(pSubscriptionType));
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

  public static void KN_ClearAllCallHistRecs(String threadId, SWIGTYPE_p_unsigned_int pRecId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_ClearAllCallHistRecs(threadId, SWIGTYPE_p_unsigned_int.getCPtr(pRecId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetAllCallHistThreads(int count, SWIGTYPE_p_p__KN_CallHistRecDetails pCallhistrecdetailsList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetAllCallHistThreads(count, SWIGTYPE_p_p__KN_CallHistRecDetails.getCPtr(pCallhistrecdetailsList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCallHistRecDetails(long recId, KN_CallHistRecDetails pCallHistRecDetails, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCallHistRecDetails(recId, KN_CallHistRecDetails.getCPtr(pCallHistRecDetails), pCallHistRecDetails, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCallHistThreadParticipants(String threadId, KN_CallHistCallParticipants pCallHistCallParticipants, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCallHistThreadParticipants(threadId, KN_CallHistCallParticipants.getCPtr(pCallHistCallParticipants), pCallHistCallParticipants, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCallHistThreadedCallRecs(String threadId, int count, SWIGTYPE_p_p__KN_CallHistRec pCallhistrecList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCallHistThreadedCallRecs(threadId, count, SWIGTYPE_p_p__KN_CallHistRec.getCPtr(pCallhistrecList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfCallHistThreadedCallRecs(String threadId, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfCallHistThreadedCallRecs(threadId, SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfCallHistThreads(SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfCallHistThreads(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_AcquireFloor(long callId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_AcquireFloor(callId, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_EndCall(long callId, short releaseCall, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_EndCall(callId, releaseCall, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_MakeCall(KN_CallInfo pCallInfo, SWIGTYPE_p_unsigned_int pCallId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_MakeCall(KN_CallInfo.getCPtr(pCallInfo), pCallInfo, SWIGTYPE_p_unsigned_int.getCPtr(pCallId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_ReleaseFloor(long callId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_ReleaseFloor(callId, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SendEmergencyAlert(String uri, SWIGTYPE_p_unsigned_int pId, KN_EmergencyAlertInfo pEmergencyAlertInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SendEmergencyAlert(uri, SWIGTYPE_p_unsigned_int.getCPtr(pId), KN_EmergencyAlertInfo.getCPtr(pEmergencyAlertInfo), pEmergencyAlertInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SendInstantPersonalAlert(String uri, SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SendInstantPersonalAlert(uri, SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SendStatusMessage(KN_StatusMessageInfo pStatusMessageInfo, SWIGTYPE_p_unsigned_int pRequestId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SendStatusMessage(KN_StatusMessageInfo.getCPtr(pStatusMessageInfo), pStatusMessageInfo, SWIGTYPE_p_unsigned_int.getCPtr(pRequestId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SendUserCheckAlert(String uri, SWIGTYPE_p_unsigned_int pId, KN_UserCheckInfo pUserCheckInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SendUserCheckAlert(uri, SWIGTYPE_p_unsigned_int.getCPtr(pId), KN_UserCheckInfo.getCPtr(pUserCheckInfo), pUserCheckInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetDiscreteListeningState(String uri, KN_SUPPL_SERVICE_STATE supplServiceState, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetDiscreteListeningState(uri, supplServiceState.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetTargetUserServiceState(String uri, KN_SUPPL_SERVICE_STATE supplServiceState, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetTargetUserServiceState(uri, supplServiceState.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_UpdateCall(long callId, KN_CallSupplInfo pCallSupplInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_UpdateCall(callId, KN_CallSupplInfo.getCPtr(pCallSupplInfo), pCallSupplInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_AddMembers(String listId, int count, SWIGTYPE_p_p__KN_MemberIdentity pMemberIdentityList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_AddMembers(listId, count, SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(pMemberIdentityList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_DeleteMembers(String listId, int count, String[] uris, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_DeleteMembers(listId, count, uris, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetAllContactsInfo(int count, SWIGTYPE_p_p__KN_MemberInfo pMemberinfoList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetAllContactsInfo(count, SWIGTYPE_p_p__KN_MemberInfo.getCPtr(pMemberinfoList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetMemberInfo(String listId, String uri, KN_MemberInfo pMemberInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetMemberInfo(listId, uri, KN_MemberInfo.getCPtr(pMemberInfo), pMemberInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfContactMembers(SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfContactMembers(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetMemberName(String listId, String uri, String name, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetMemberName(listId, uri, name, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_ActivateService(SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_ActivateService(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_FetchAuthorizedUsers(SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_FetchAuthorizedUsers(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetActiveFeatureSet(byte[] buffer, SWIGTYPE_p_int pLength, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetActiveFeatureSet(buffer, SWIGTYPE_p_int.getCPtr(pLength), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetAutoLoginState(SWIGTYPE_p_KN_AUTOLOGIN_STATE pAutologinState, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetAutoLoginState(SWIGTYPE_p_KN_AUTOLOGIN_STATE.getCPtr(pAutologinState), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCDEDialPlan(byte[] countryCode, int countryCodeSize, SWIGTYPE_p_int pCountryCodeLength, byte[] idc, int idcSize, SWIGTYPE_p_int pIdcLength, byte[] ndc, int ndcSize, SWIGTYPE_p_int pNdcLength, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCDEDialPlan(countryCode, countryCodeSize, SWIGTYPE_p_int.getCPtr(pCountryCodeLength), idc, idcSize, SWIGTYPE_p_int.getCPtr(pIdcLength), ndc, ndcSize, SWIGTYPE_p_int.getCPtr(pNdcLength), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetClientType(SWIGTYPE_p_KN_CLIENT_TYPE pClientType, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetClientType(SWIGTYPE_p_KN_CLIENT_TYPE.getCPtr(pClientType), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetConfigInfo(KN_CONFIG_INFO_TYPE configInfoType, SWIGTYPE_p_void pData, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetConfigInfo(configInfoType.swigValue(), SWIGTYPE_p_void.getCPtr(pData), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetEngineBuildInfo(KN_EngineBuildInfo pEngineBuildInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetEngineBuildInfo(KN_EngineBuildInfo.getCPtr(pEngineBuildInfo), pEngineBuildInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetLocationPublishInterval(SWIGTYPE_p_int pValue, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetLocationPublishInterval(SWIGTYPE_p_int.getCPtr(pValue), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSubscriptionStatus(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS pSubscriptionStatus, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSubscriptionStatus(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS.getCPtr(pSubscriptionStatus), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSubscriptionType(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE pSubscriptionType, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSubscriptionType(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE.getCPtr(pSubscriptionType), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetTUSMSAddress(byte[] buffer, SWIGTYPE_p_int pLength, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetTUSMSAddress(buffer, SWIGTYPE_p_int.getCPtr(pLength), SWIGTYPE_p__KN_ERROR.getCPtr(err));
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

  public static void KN_SetClientFeatureSet(String featureSet, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetClientFeatureSet(featureSet, SWIGTYPE_p__KN_ERROR.getCPtr(err));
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

  public static void setCallback(Callback callback) {
    CdeApiJNI.setCallback(Callback.getCPtr(callback), callback);
  }

  public static void setVendorCallback(VendorCallback callback) {
    CdeApiJNI.setVendorCallback(VendorCallback.getCPtr(callback), callback);
  }

  public static void KN_AddToFavorites(KN_FavoriteEntry pFavoriteEntry, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_AddToFavorites(KN_FavoriteEntry.getCPtr(pFavoriteEntry), pFavoriteEntry, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static short KN_IsFavorite(String uri, SWIGTYPE_p__KN_ERROR err) {
    return CdeApiJNI.KN_IsFavorite(uri, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_RemoveFromFavorites(String uri, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_RemoveFromFavorites(uri, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_AddGroupsToTGScList(String groupId, int count, SWIGTYPE_p_p_KN_TGSc_Group_Info pTgscGroupInfoList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_AddGroupsToTGScList(groupId, count, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pTgscGroupInfoList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_CreateGroup(KN_GRP_TYPE grpType, String groupName, int count, SWIGTYPE_p_p__KN_MemberIdentity pMemberIdentityList, byte[] groupIdBuffer, SWIGTYPE_p_int pGroupIdLength, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_CreateGroup(grpType.swigValue(), groupName, count, SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(pMemberIdentityList), groupIdBuffer, SWIGTYPE_p_int.getCPtr(pGroupIdLength), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_CreateNewTGScList(String groupId, int count, SWIGTYPE_p_p_KN_TGSc_Group_Info pTgscGroupInfoList, byte[] buffer, SWIGTYPE_p_int pLength, short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_CreateNewTGScList(groupId, count, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pTgscGroupInfoList), buffer, SWIGTYPE_p_int.getCPtr(pLength), flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_DeleteGroup(String groupId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_DeleteGroup(groupId, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_DeleteTGScList(String groupId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_DeleteTGScList(groupId, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetAllGroupsInfo(KN_GRP_FILTER_TYPE grpFilterType, int count, SWIGTYPE_p_p__KN_GroupInfo pGroupinfoList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetAllGroupsInfo(grpFilterType.swigValue(), count, SWIGTYPE_p_p__KN_GroupInfo.getCPtr(pGroupinfoList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCampInfo(KN_CampInfo pCampInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCampInfo(KN_CampInfo.getCPtr(pCampInfo), pCampInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCampedGroupId(int count, byte[] buffer, SWIGTYPE_p_int pLength, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCampedGroupId(count, buffer, SWIGTYPE_p_int.getCPtr(pLength), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetCampingState(SWIGTYPE_p_KN_CAMPING_STATE pCampingState, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetCampingState(SWIGTYPE_p_KN_CAMPING_STATE.getCPtr(pCampingState), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetChannelGroupCount(SWIGTYPE_p_unsigned_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetChannelGroupCount(SWIGTYPE_p_unsigned_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetChannelGroupList(SWIGTYPE_p_p_KN_Channel_Group_Info pChannelGroupInfoList, int count, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetChannelGroupList(SWIGTYPE_p_p_KN_Channel_Group_Info.getCPtr(pChannelGroupInfoList), count, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetGroupInfo(String groupId, KN_GroupInfo pGroupInfo, int count, SWIGTYPE_p_p__KN_MemberInfo pMemberInfoList, short locationPublishingMembers, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetGroupInfo(groupId, KN_GroupInfo.getCPtr(pGroupInfo), pGroupInfo, count, SWIGTYPE_p_p__KN_MemberInfo.getCPtr(pMemberInfoList), locationPublishingMembers, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetGroupName(String groupId, short flag, byte[] buffer, SWIGTYPE_p_int pLength, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetGroupName(groupId, flag, buffer, SWIGTYPE_p_int.getCPtr(pLength), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetGroupStatusMessageValues(String groupId, int count, SWIGTYPE_p_p__KN_StatusMessageValue pStatusmessagevalueList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetGroupStatusMessageValues(groupId, count, SWIGTYPE_p_p__KN_StatusMessageValue.getCPtr(pStatusmessagevalueList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfGroupMembers(String groupId, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfGroupMembers(groupId, SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfGroupStatusMessages(String groupId, SWIGTYPE_p_unsigned_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfGroupStatusMessages(groupId, SWIGTYPE_p_unsigned_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfGroups(KN_GRP_FILTER_TYPE grpFilterType, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfGroups(grpFilterType.swigValue(), SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSubscriberGroupCallPermission(String groupId, KN_CallPermissionInfo pCallPermissionInfo, int count, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSubscriberGroupCallPermission(groupId, KN_CallPermissionInfo.getCPtr(pCallPermissionInfo), pCallPermissionInfo, count, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static short KN_GetTGScMode(SWIGTYPE_p__KN_ERROR err) {
    return CdeApiJNI.KN_GetTGScMode(SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Regroup_Create(KN_Regroup_RequestInfo pRegroupRequestInfo, byte[] buffer, SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err, String[] uris) {
    CdeApiJNI.KN_Regroup_Create(KN_Regroup_RequestInfo.getCPtr(pRegroupRequestInfo), pRegroupRequestInfo, buffer, SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err), uris);
  }

  public static void KN_Regroup_Delete(String groupId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Regroup_Delete(groupId, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Regroup_GetAllReGroupsInfo(KN_REGROUP_TYPE regroupType, SWIGTYPE_p_p_KN_Regroup_ResponseInfo pRegroupResponseinfoList, int count, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Regroup_GetAllReGroupsInfo(regroupType.swigValue(), SWIGTYPE_p_p_KN_Regroup_ResponseInfo.getCPtr(pRegroupResponseinfoList), count, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Regroup_GetAllRegroupParticipants(String groupId, String[] uris, long value, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Regroup_GetAllRegroupParticipants(groupId, uris, value, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Regroup_GetNumOfReGroups(KN_REGROUP_TYPE regroupType, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Regroup_GetNumOfReGroups(regroupType.swigValue(), SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Regroup_Update(String groupId, KN_Regroup_RequestInfo pRegroupRequestInfo, SWIGTYPE_p__KN_ERROR err, String[] uris1, String[] uris2) {
    CdeApiJNI.KN_Regroup_Update(groupId, KN_Regroup_RequestInfo.getCPtr(pRegroupRequestInfo), pRegroupRequestInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err), uris1, uris2);
  }

  public static void KN_RemoveCampedGroup(String groupId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_RemoveCampedGroup(groupId, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_RemoveGroupsFromTGScList(String groupId, int count, String[] uris, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_RemoveGroupsFromTGScList(groupId, count, uris, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetCampInfo(KN_CampInfo pCampInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetCampInfo(KN_CampInfo.getCPtr(pCampInfo), pCampInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetCampedGroup(String groupId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetCampedGroup(groupId, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetCampingState(KN_CAMPING_STATE campingState, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetCampingState(campingState.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetTGScMode(short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetTGScMode(flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_UpdateGroup(String groupId, String groupName, int count, SWIGTYPE_p_p__KN_MemberIdentity pMemberIdentityList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_UpdateGroup(groupId, groupName, count, SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(pMemberIdentityList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_UpdateGroupsInTGScList(String groupId, int count, SWIGTYPE_p_p_KN_TGSc_Group_Info pTgscGroupInfoList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_UpdateGroupsInTGScList(groupId, count, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pTgscGroupInfoList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_UpdateTGScList(String groupId1, int count, SWIGTYPE_p_p_KN_TGSc_Group_Info pTgscGroupInfoList, String groupId2, short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_UpdateTGScList(groupId1, count, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pTgscGroupInfoList), groupId2, flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Update_Group_AstroConv_Freq(KN_GroupFreqChangeInfo pGroupFreqChangeInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Update_Group_AstroConv_Freq(KN_GroupFreqChangeInfo.getCPtr(pGroupFreqChangeInfo), pGroupFreqChangeInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_FenceRequest(KN_Fence_Rec_Info pFenceRecInfo, KN_Fence_Info pFenceInfo, SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_FenceRequest(KN_Fence_Rec_Info.getCPtr(pFenceRecInfo), pFenceRecInfo, KN_Fence_Info.getCPtr(pFenceInfo), pFenceInfo, SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetAllFenceInfo(SWIGTYPE_p_int pCount, SWIGTYPE_p_p__KN_Fence_Info pFenceInfoList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetAllFenceInfo(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p_p__KN_Fence_Info.getCPtr(pFenceInfoList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetFenceInfo(String fenceId, KN_Fence_Info pFenceInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetFenceInfo(fenceId, KN_Fence_Info.getCPtr(pFenceInfo), pFenceInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetGrpMemberLocationInfo(String uri, int count, SWIGTYPE_p_p__KN_MemberLocInfo pMemberlocinfoList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetGrpMemberLocationInfo(uri, count, SWIGTYPE_p_p__KN_MemberLocInfo.getCPtr(pMemberlocinfoList), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfFences(SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfFences(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_LocationSubscriptionRequest(String uri, short subscribe, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_LocationSubscriptionRequest(uri, subscribe, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_Format_PhoneNumber(String phoneNumber, short phoneNumberLength, byte[] buffer, short bufferSize, SWIGTYPE_p_int pLength, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_Format_PhoneNumber(phoneNumber, phoneNumberLength, buffer, bufferSize, SWIGTYPE_p_int.getCPtr(pLength), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static int KN_GetMaxAdhocGrpSizeValue() {
    return CdeApiJNI.KN_GetMaxAdhocGrpSizeValue();
  }

  public static void KN_GetMaxFavoriteCount(KN_FAVORITE_TYPE favoriteType, SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetMaxFavoriteCount(favoriteType.swigValue(), SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetMaxGroupMembersLimit(KN_GRP_TYPE grpType, SWIGTYPE_p_int pValue, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetMaxGroupMembersLimit(grpType.swigValue(), SWIGTYPE_p_int.getCPtr(pValue), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetMaxGroupsLimit(KN_GRP_TYPE grpType, SWIGTYPE_p_int pValue, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetMaxGroupsLimit(grpType.swigValue(), SWIGTYPE_p_int.getCPtr(pValue), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetMaxNumOfContacts(SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetMaxNumOfContacts(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSubscriberName(byte[] buffer, int bufferSize, SWIGTYPE_p_int pLength, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSubscriberName(buffer, bufferSize, SWIGTYPE_p_int.getCPtr(pLength), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSubscriberPresenceStatus(SWIGTYPE_p_KN_PRESENCE_STATUS pPresenceStatus, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSubscriberPresenceStatus(SWIGTYPE_p_KN_PRESENCE_STATUS.getCPtr(pPresenceStatus), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetSubscriberAvailabilityStatus(KN_AVAILABILITY_STATUS availabilityStatus, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetSubscriberAvailabilityStatus(availabilityStatus.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetSubscriberName(String name, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetSubscriberName(name, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_AcceptVideoCall(long callId, SWIGTYPE_p__KN_ERROR err, short flag) {
    CdeApiJNI.KN_AcceptVideoCall(callId, SWIGTYPE_p__KN_ERROR.getCPtr(err), flag);
  }

  public static void KN_DualAudioForSameTalker(short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_DualAudioForSameTalker(flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_EnableStatsForVideoCall(short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_EnableStatsForVideoCall(flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_EndMediaTransmissionReq(long callId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_EndMediaTransmissionReq(callId, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetSupportedSourcesForVideoCall(KN_VideoSourceList pVideoSourceList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetSupportedSourcesForVideoCall(KN_VideoSourceList.getCPtr(pVideoSourceList), pVideoSourceList, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_MuteMicForVideo(long callId, short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_MuteMicForVideo(callId, flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_PauseSpeakerForVideo(long callId, short flag, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_PauseSpeakerForVideo(callId, flag, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_PauseVideoOnAppBG(int callId) {
    CdeApiJNI.KN_PauseVideoOnAppBG(callId);
  }

  public static void KN_ReceiveMediaTransmission(long callId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_ReceiveMediaTransmission(callId, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_RejectVideoCall(long callId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_RejectVideoCall(callId, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_ResumeVideoOnAppFG(int callId) {
    CdeApiJNI.KN_ResumeVideoOnAppFG(callId);
  }

  public static void KN_StartMediaTransmissionReq(long callId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_StartMediaTransmissionReq(callId, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SwitchCamera(int callId1, int callId2) {
    CdeApiJNI.KN_SwitchCamera(callId1, callId2);
  }

  public static void KN_VideoCallSetTXOrientation(int callId, KN_MCVDEO_TX_ORIENTATION mcvdeoTxOrientation) {
    CdeApiJNI.KN_VideoCallSetTXOrientation(callId, mcvdeoTxOrientation.swigValue());
  }

  public static void KN_setVideoWindow(int callId, KN_VIDEO_WINDOW_TYPE videoWindowType, WindowHandle pWindowHandle) {
    CdeApiJNI.KN_setVideoWindow(callId, videoWindowType.swigValue(), WindowHandle.getCPtr(pWindowHandle), pWindowHandle);
  }

  public static void KN_GenericAPI(KN_GENERIC_API_ID apiId, int argCount, SWIGTYPE_p_p_KN_GenericArgStructure pArgList, KN_Generic_JSON pResult, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GenericAPI(apiId.swigValue(), argCount, SWIGTYPE_p_p_KN_GenericArgStructure.getCPtr(pArgList), KN_Generic_JSON.getCPtr(pResult), pResult, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SetActivationCode(String activationCode, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SetActivationCode(activationCode, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SendShortDataMessage(KN_DataMessageInfo pDataMessageInfo, KN_DataMessagePayloadContents pPayloadContents, SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SendShortDataMessage(KN_DataMessageInfo.getCPtr(pDataMessageInfo), pDataMessageInfo, KN_DataMessagePayloadContents.getCPtr(pPayloadContents), pPayloadContents, SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_SendDataMessageDisposition(KN_DataMessageDispositionInfo pDispositionInfo, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_SendDataMessageDisposition(KN_DataMessageDispositionInfo.getCPtr(pDispositionInfo), pDispositionInfo, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_StartFileDistribution(KN_DataMessageInfo pDataMessageInfo, KN_FileMetadataInfo pFileMetadataInfo, KN_FileMetadataInfo pThumbnailMetadataInfo, SWIGTYPE_p_unsigned_int pId, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_StartFileDistribution(KN_DataMessageInfo.getCPtr(pDataMessageInfo), pDataMessageInfo, KN_FileMetadataInfo.getCPtr(pFileMetadataInfo), pFileMetadataInfo, KN_FileMetadataInfo.getCPtr(pThumbnailMetadataInfo), pThumbnailMetadataInfo, SWIGTYPE_p_unsigned_int.getCPtr(pId), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetNumOfInboxDocuments(SWIGTYPE_p_int pCount, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetNumOfInboxDocuments(SWIGTYPE_p_int.getCPtr(pCount), SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }

  public static void KN_GetInboxDocuments(int count, KN_DocumentList pDocumentList, SWIGTYPE_p__KN_ERROR err) {
    CdeApiJNI.KN_GetInboxDocuments(count, KN_DocumentList.getCPtr(pDocumentList), pDocumentList, SWIGTYPE_p__KN_ERROR.getCPtr(err));
  }
}
