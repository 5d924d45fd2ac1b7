package com.kn.jni;

/**
 * STAND-IN for the native engine library (libcdeAndroidPort) and its JNI glue, which can't be had.
 * Pure Java: struct fields are kept per pointer in NativeHeap, arrays and int cells work there, and
 * the engine's API functions are answered by EngineStandIn, which calls the registered Callback.
 * Generated from the entry points that the com.kn.jni wrappers call; one line per entry point.
 * (KN_Generic_JSON's own object is taken as Object: that wrapper logs through the app's LogHelper.)
 */
public class CdeApiJNI {
  public static final void Callback_KN_OnAmbientCallDisconnectInfoCB(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnAmbientCallDisconnectInfoCBSwigExplicitCallback(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnCallAlertRecievedCB(long a0, Callback a1, long a2, KN_CallAlertInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnCallAlertRecievedCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_CallAlertInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnCallIncomingCB(long a0, Callback a1, long a2, long a3, long a4, KN_CallInfo a5, short a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnCallIncomingCBSwigExplicitCallback(long a0, Callback a1, long a2, long a3, long a4, KN_CallInfo a5, short a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnCallInfoChangeCB(long a0, Callback a1, long a2, long a3, KN_TalkerInfo a4, long a5, KN_CallSupplInfo a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnCallInfoChangeCBSwigExplicitCallback(long a0, Callback a1, long a2, long a3, KN_TalkerInfo a4, long a5, KN_CallSupplInfo a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnCallRingingCB(long a0, Callback a1, long a2, long a3, KN_RingingInfo a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnCallRingingCBSwigExplicitCallback(long a0, Callback a1, long a2, long a3, KN_RingingInfo a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnCallStatusChangeCB(long a0, Callback a1, long a2, int a3, int a4, int a5, int a6, long a7, KN_CallSupplInfo a8, short a9) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnCallStatusChangeCBSwigExplicitCallback(long a0, Callback a1, long a2, int a3, int a4, int a5, int a6, long a7, KN_CallSupplInfo a8, short a9) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnDataSessionStatusChangeCB(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnDataSessionStatusChangeCBSwigExplicitCallback(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnDisplayMissedCallAlertCB(long a0, Callback a1, int a2, long a3, KN_CallInfo a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnDisplayMissedCallAlertCBSwigExplicitCallback(long a0, Callback a1, int a2, long a3, KN_CallInfo a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnEmergencyAlertDeliveryStatusCB(long a0, Callback a1, int a2, long a3, short a4, long a5, int a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnEmergencyAlertDeliveryStatusCBSwigExplicitCallback(long a0, Callback a1, int a2, long a3, short a4, long a5, int a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnEmergencyAlertRecievedCB(long a0, Callback a1, long a2, KN_EmergencyAlertInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnEmergencyAlertRecievedCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_EmergencyAlertInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnEmergencyRejoinCB(long a0, Callback a1, long a2, KN_EmergencyRejoinInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnEmergencyRejoinCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_EmergencyRejoinInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnEnableLoggingCB(long a0, Callback a1, long a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnEnableLoggingCBSwigExplicitCallback(long a0, Callback a1, long a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnFileDistributionSessionRequestRcvdCB(long a0, Callback a1, long a2, long a3, KN_DataMessageInfo a4, long a5, KN_FileMetadataInfo a6, long a7, KN_FileMetadataInfo a8, int a9, long a10, KN_DataMessagePayloadContents a11) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnFileDistributionSessionRequestRcvdCBSwigExplicitCallback(long a0, Callback a1, long a2, long a3, KN_DataMessageInfo a4, long a5, KN_FileMetadataInfo a6, long a7, KN_FileMetadataInfo a8, int a9, long a10, KN_DataMessagePayloadContents a11) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnFileDistributionStatusCB(long a0, Callback a1, int a2, int a3, long a4, long a5, KN_DataMessageSessionInfo a6, long a7, KN_DataMessagePayloadContents a8, long a9) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnFileDistributionStatusCBSwigExplicitCallback(long a0, Callback a1, int a2, int a3, long a4, long a5, KN_DataMessageSessionInfo a6, long a7, KN_DataMessagePayloadContents a8, long a9) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnGenericInfoCB(long a0, Callback a1, long a2, KN_GenericEventInfo a3, long a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnGenericInfoCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_GenericEventInfo a3, long a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnGroupMgmtInfoChangeCB(long a0, Callback a1, int a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnGroupMgmtInfoChangeCBSwigExplicitCallback(long a0, Callback a1, int a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnInboxMessageDeleteCallBack(long a0, Callback a1, long a2, int a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnInboxMessageDeleteCallBackSwigExplicitCallback(long a0, Callback a1, long a2, int a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnInitCompleteCB(long a0, Callback a1, int a2, int a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnInitCompleteCBSwigExplicitCallback(long a0, Callback a1, int a2, int a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnIpaRecievedCB(long a0, Callback a1, long a2, KN_MemberIdentity a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnIpaRecievedCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_MemberIdentity a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnKapBtMsgReceivedCB(long a0, Callback a1, int a2, long a3, long a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnKapBtMsgReceivedCBSwigExplicitCallback(long a0, Callback a1, int a2, long a3, long a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnLocConfigReceivedCB(long a0, Callback a1, long a2, KN_Location_ConfigInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnLocConfigReceivedCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_Location_ConfigInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnLogUploadCompletedCB(long a0, Callback a1, long a2, KN_UploadLogDetails a3, short a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnLogUploadCompletedCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_UploadLogDetails a3, short a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnLogUploadRequestCB(long a0, Callback a1, long a2, KN_LogUpload_Req_Details a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnLogUploadRequestCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_LogUpload_Req_Details a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnLogUploadStatusCB(long a0, Callback a1, long a2, KN_LogUpload_Info_List a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnLogUploadStatusCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_LogUpload_Info_List a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnMCDBHistoryCB(long a0, Callback a1, long a2, KN_DocumentList a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnMCDBHistoryCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_DocumentList a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnMIDownloadAttStatusCallback(long a0, Callback a1, long a2, int a3, long a4, KN_MIFileInfo a5, int a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnMIDownloadAttStatusCallbackSwigExplicitCallback(long a0, Callback a1, long a2, int a3, long a4, KN_MIFileInfo a5, int a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnMISyncDataCallback(long a0, Callback a1, long a2, KN_MIString a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnMISyncDataCallbackSwigExplicitCallback(long a0, Callback a1, long a2, KN_MIString a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnMISyncStatusCallback(long a0, Callback a1, int a2, int a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnMISyncStatusCallbackSwigExplicitCallback(long a0, Callback a1, int a2, int a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnMIUpdateFlagsCallback(long a0, Callback a1, long a2, int a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnMIUpdateFlagsCallbackSwigExplicitCallback(long a0, Callback a1, long a2, int a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnPTXNotificationReceivedCB(long a0, Callback a1, long a2, KN_PTXNotificationInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnPTXNotificationReceivedCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_PTXNotificationInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnPublicSafetyMonitoringReqRecievedCB(long a0, Callback a1, String a2, long a3, KN_RemoteMntReqInfo a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnPublicSafetyMonitoringReqRecievedCBSwigExplicitCallback(long a0, Callback a1, String a2, long a3, KN_RemoteMntReqInfo a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnReConnectRequestCB(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnReConnectRequestCBSwigExplicitCallback(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnRemoteMonitoringReqDeliveryStatusCB(long a0, Callback a1, long a2, short a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnRemoteMonitoringReqDeliveryStatusCBSwigExplicitCallback(long a0, Callback a1, long a2, short a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnSelfPresenceChangeCB(long a0, Callback a1, long a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnSelfPresenceChangeCBSwigExplicitCallback(long a0, Callback a1, long a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnServerRequestSendingCB(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnServerRequestSendingCBSwigExplicitCallback(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnServerResponseRecievedCB(long a0, Callback a1, int a2, int a3, long a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnServerResponseRecievedCBSwigExplicitCallback(long a0, Callback a1, int a2, int a3, long a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnShortDataRcvdCB(long a0, Callback a1, long a2, KN_DataMessageInfo a3, long a4, KN_DataMessagePayloadContents a5, int a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnShortDataRcvdCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_DataMessageInfo a3, long a4, KN_DataMessagePayloadContents a5, int a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnShortDataReceiptMessageRcvdCB(long a0, Callback a1, long a2, KN_DataMessageInfo a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnShortDataReceiptMessageRcvdCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_DataMessageInfo a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnShortDataStatusCB(long a0, Callback a1, long a2, short a3, long a4, KN_DataMessageSessionInfo a5, int a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnShortDataStatusCBSwigExplicitCallback(long a0, Callback a1, long a2, short a3, long a4, KN_DataMessageSessionInfo a5, int a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnShutDownCompleteCB(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnShutDownCompleteCBSwigExplicitCallback(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnStatusMessageDeliveryStatusCB(long a0, Callback a1, long a2, short a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnStatusMessageDeliveryStatusCBSwigExplicitCallback(long a0, Callback a1, long a2, short a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnStatusMessageRecievedCB(long a0, Callback a1, int a2, long a3, KN_StatusMessageInfo a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnStatusMessageRecievedCBSwigExplicitCallback(long a0, Callback a1, int a2, long a3, KN_StatusMessageInfo a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnSubscriberConfigInfoChangeCB(long a0, Callback a1, long a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnSubscriberConfigInfoChangeCBSwigExplicitCallback(long a0, Callback a1, long a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnSyncStatusChangeCB(long a0, Callback a1, int a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnSyncStatusChangeCBSwigExplicitCallback(long a0, Callback a1, int a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnTelemetryNotifyReceivedCB(long a0, Callback a1, long a2, KN_DeviceTelemetryDetailList a3, long a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnTelemetryNotifyReceivedCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_DeviceTelemetryDetailList a3, long a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnUserCheckAlertDeliveryStatusCB(long a0, Callback a1, long a2, short a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnUserCheckAlertDeliveryStatusCBSwigExplicitCallback(long a0, Callback a1, long a2, short a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnUserCheckAlertRecievedCB(long a0, Callback a1, String a2, long a3, KN_UserCheckInfo a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnUserCheckAlertRecievedCBSwigExplicitCallback(long a0, Callback a1, String a2, long a3, KN_UserCheckInfo a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoCallIncomingCB(long a0, Callback a1, long a2, long a3, KN_CallInfo a4, short a5, int a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoCallIncomingCBSwigExplicitCallback(long a0, Callback a1, long a2, long a3, KN_CallInfo a4, short a5, int a6) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoCallIncomingExtdCB(long a0, Callback a1, long a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoCallIncomingExtdCBSwigExplicitCallback(long a0, Callback a1, long a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoCallStatsChangeCB(long a0, Callback a1, long a2, String a3, int a4, int a5) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoCallStatsChangeCBSwigExplicitCallback(long a0, Callback a1, long a2, String a3, int a4, int a5) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoCallStatusChangeCB(long a0, Callback a1, long a2, int a3, int a4, int a5, int a6, int a7, long a8, KN_VideoTalkerInfo a9) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoCallStatusChangeCBSwigExplicitCallback(long a0, Callback a1, long a2, int a3, int a4, int a5, int a6, int a7, long a8, KN_VideoTalkerInfo a9) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoCallStatusChangeExtdCB(long a0, Callback a1, long a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoCallStatusChangeExtdCBSwigExplicitCallback(long a0, Callback a1, long a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoPullRequestIncomingCB(long a0, Callback a1, long a2, long a3, KN_CallInfo a4, int a5) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoPullRequestIncomingCBSwigExplicitCallback(long a0, Callback a1, long a2, long a3, KN_CallInfo a4, int a5) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoPullRequestIncomingExtdCB(long a0, Callback a1, long a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnVideoPullRequestIncomingExtdCBSwigExplicitCallback(long a0, Callback a1, long a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnioPresenceNotifyReceivedCB(long a0, Callback a1, long a2, KN_DevicePresenceAndCapabilityList a3, long a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_OnioPresenceNotifyReceivedCBSwigExplicitCallback(long a0, Callback a1, long a2, KN_DevicePresenceAndCapabilityList a3, long a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_PLTUpdateSecureKeyInfoCB(long a0, Callback a1, String a2, String a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_PLTUpdateSecureKeyInfoCBSwigExplicitCallback(long a0, Callback a1, String a2, String a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_PltPutClientFSForCC(long a0, Callback a1, String a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_PltPutClientFSForCCSwigExplicitCallback(long a0, Callback a1, String a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_PltStartGetSubConfigCB(long a0, Callback a1, long a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_PltStartGetSubConfigCBSwigExplicitCallback(long a0, Callback a1, long a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_PltUpdateValueCB(long a0, Callback a1, int a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_PltUpdateValueCBSwigExplicitCallback(long a0, Callback a1, int a2, long a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_WatchDogActionCB(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_WatchDogActionCBSwigExplicitCallback(long a0, Callback a1, int a2) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_onIpaDeliveryStatusCb(long a0, Callback a1, long a2, short a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_onIpaDeliveryStatusCbSwigExplicitCallback(long a0, Callback a1, long a2, short a3, int a4) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_onPagerModeMsgReceivedCb(long a0, Callback a1, long a2, KN_PagerMsgInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_KN_onPagerModeMsgReceivedCbSwigExplicitCallback(long a0, Callback a1, long a2, KN_PagerMsgInfo a3) {
    // the native base class does nothing for this event
  }
  public static final void Callback_change_ownership(Callback a0, long a1, boolean a2) {
    // ownership of a director object stays with Java here
  }
  public static final void Callback_director_connect(Callback a0, long a1, boolean a2, boolean a3) {
    NativeHeap.connect(a1, a0);
  }
  public static final long ClientLCMSInfo_deny_info_get(long a0, ClientLCMSInfo a1) {
    return NativeHeap.field(a0, "deny_info");
  }
  public static final void ClientLCMSInfo_deny_info_set(long a0, ClientLCMSInfo a1, long a2, DenyStatusInfo a3) {
    NativeHeap.set(a0, "deny_info", a2);
  }
  public static final long ClientLCMSInfo_deviceDetails_get(long a0, ClientLCMSInfo a1) {
    return NativeHeap.field(a0, "deviceDetails");
  }
  public static final void ClientLCMSInfo_deviceDetails_set(long a0, ClientLCMSInfo a1, long a2) {
    NativeHeap.set(a0, "deviceDetails", a2);
  }
  public static final String ClientLCMSInfo_id_get(long a0, ClientLCMSInfo a1) {
    return NativeHeap.getString(a0, "id");
  }
  public static final void ClientLCMSInfo_id_set(long a0, ClientLCMSInfo a1, String a2) {
    NativeHeap.set(a0, "id", a2);
  }
  public static final int ClientLCMSInfo_status_get(long a0, ClientLCMSInfo a1) {
    return NativeHeap.getInt(a0, "status");
  }
  public static final void ClientLCMSInfo_status_set(long a0, ClientLCMSInfo a1, int a2) {
    NativeHeap.set(a0, "status", a2);
  }
  public static final long ClientLCMSInfo_upgrade_info_get(long a0, ClientLCMSInfo a1) {
    return NativeHeap.field(a0, "upgrade_info");
  }
  public static final void ClientLCMSInfo_upgrade_info_set(long a0, ClientLCMSInfo a1, long a2, UpgradeStatusInfo a3) {
    NativeHeap.set(a0, "upgrade_info", a2);
  }
  public static final String DenyStatusInfo_start_date_get(long a0, DenyStatusInfo a1) {
    return NativeHeap.getString(a0, "start_date");
  }
  public static final void DenyStatusInfo_start_date_set(long a0, DenyStatusInfo a1, String a2) {
    NativeHeap.set(a0, "start_date", a2);
  }
  public static final int DenyStatusInfo_status_code_get(long a0, DenyStatusInfo a1) {
    return NativeHeap.getInt(a0, "status_code");
  }
  public static final void DenyStatusInfo_status_code_set(long a0, DenyStatusInfo a1, int a2) {
    NativeHeap.set(a0, "status_code", a2);
  }
  public static final String DenyStatusInfo_status_txt_get(long a0, DenyStatusInfo a1) {
    return NativeHeap.getString(a0, "status_txt");
  }
  public static final void DenyStatusInfo_status_txt_set(long a0, DenyStatusInfo a1, String a2) {
    NativeHeap.set(a0, "status_txt", a2);
  }
  public static final String DenyStatusInfo_status_url_get(long a0, DenyStatusInfo a1) {
    return NativeHeap.getString(a0, "status_url");
  }
  public static final void DenyStatusInfo_status_url_set(long a0, DenyStatusInfo a1, String a2) {
    NativeHeap.set(a0, "status_url", a2);
  }
  public static final int DenyStatusInfo_user_notify_mand_get(long a0, DenyStatusInfo a1) {
    return NativeHeap.getInt(a0, "user_notify_mand");
  }
  public static final void DenyStatusInfo_user_notify_mand_set(long a0, DenyStatusInfo a1, int a2) {
    NativeHeap.set(a0, "user_notify_mand", a2);
  }
  public static final int KN_4RE_TelemetryInfo_triggerStatus_get(long a0, KN_4RE_TelemetryInfo a1) {
    return NativeHeap.getInt(a0, "triggerStatus");
  }
  public static final void KN_4RE_TelemetryInfo_triggerStatus_set(long a0, KN_4RE_TelemetryInfo a1, int a2) {
    NativeHeap.set(a0, "triggerStatus", a2);
  }
  public static final long KN_ABDG_Config_Info_maxABDG_get(long a0, KN_ABDG_Config_Info a1) {
    return NativeHeap.getLong(a0, "maxABDG");
  }
  public static final void KN_ABDG_Config_Info_maxABDG_set(long a0, KN_ABDG_Config_Info a1, long a2) {
    NativeHeap.set(a0, "maxABDG", a2);
  }
  public static final long KN_ABDG_Config_Info_maxLargeABDGInCorp_get(long a0, KN_ABDG_Config_Info a1) {
    return NativeHeap.getLong(a0, "maxLargeABDGInCorp");
  }
  public static final void KN_ABDG_Config_Info_maxLargeABDGInCorp_set(long a0, KN_ABDG_Config_Info a1, long a2) {
    NativeHeap.set(a0, "maxLargeABDGInCorp", a2);
  }
  public static final long KN_ABDG_Config_Info_maxUsersInLargeABDG_get(long a0, KN_ABDG_Config_Info a1) {
    return NativeHeap.getLong(a0, "maxUsersInLargeABDG");
  }
  public static final void KN_ABDG_Config_Info_maxUsersInLargeABDG_set(long a0, KN_ABDG_Config_Info a1, long a2) {
    NativeHeap.set(a0, "maxUsersInLargeABDG", a2);
  }
  public static final void KN_AcceptVideoCall(long a0, long a1, short a2) {
    EngineStandIn.KN_AcceptVideoCall(a0, a1, a2);
  }
  public static final void KN_AcquireFloor(long a0, long a1) {
    EngineStandIn.KN_AcquireFloor(a0, a1);
  }
  public static final void KN_ActivateService(long a0) {
    EngineStandIn.KN_ActivateService(a0);
  }
  public static final void KN_AddGroupsToTGScList(String a0, int a1, long a2, long a3) {
    EngineStandIn.KN_AddGroupsToTGScList(a0, a1, a2, a3);
  }
  public static final void KN_AddMembers(String a0, int a1, long a2, long a3) {
    EngineStandIn.KN_AddMembers(a0, a1, a2, a3);
  }
  public static final void KN_AddToFavorites(long a0, KN_FavoriteEntry a1, long a2) {
    EngineStandIn.KN_AddToFavorites(a0, a1, a2);
  }
  public static final long KN_CQIReqInfo_callOriginator_get(long a0, KN_CQIReqInfo a1) {
    return NativeHeap.field(a0, "callOriginator");
  }
  public static final void KN_CQIReqInfo_callOriginator_set(long a0, KN_CQIReqInfo a1, long a2, KN_MemberIdentity a3) {
    NativeHeap.set(a0, "callOriginator", a2);
  }
  public static final int KN_CQIReqInfo_pMemCount_get(long a0, KN_CQIReqInfo a1) {
    return NativeHeap.getInt(a0, "pMemCount");
  }
  public static final void KN_CQIReqInfo_pMemCount_set(long a0, KN_CQIReqInfo a1, int a2) {
    NativeHeap.set(a0, "pMemCount", a2);
  }
  public static final long KN_CQIReqInfo_pMemberIdentity_get(long a0, KN_CQIReqInfo a1) {
    return NativeHeap.field(a0, "pMemberIdentity");
  }
  public static final void KN_CQIReqInfo_pMemberIdentity_set(long a0, KN_CQIReqInfo a1, long a2, KN_MemberIdentity a3) {
    NativeHeap.set(a0, "pMemberIdentity", a2);
  }
  public static final long KN_CQIResInfo_cqiResultParam_get(long a0, KN_CQIResInfo a1) {
    return NativeHeap.field(a0, "cqiResultParam");
  }
  public static final void KN_CQIResInfo_cqiResultParam_set(long a0, KN_CQIResInfo a1, long a2) {
    NativeHeap.set(a0, "cqiResultParam", a2);
  }
  public static final short KN_CQIResInfo_remoteCount_get(long a0, KN_CQIResInfo a1) {
    return NativeHeap.getShort(a0, "remoteCount");
  }
  public static final void KN_CQIResInfo_remoteCount_set(long a0, KN_CQIResInfo a1, short a2) {
    NativeHeap.set(a0, "remoteCount", a2);
  }
  public static final short KN_CQI_CONFIG_DISPLAY_INFO_isSelfCqiIconDisp_get(long a0, KN_CQI_CONFIG_DISPLAY_INFO a1) {
    return NativeHeap.getShort(a0, "isSelfCqiIconDisp");
  }
  public static final void KN_CQI_CONFIG_DISPLAY_INFO_isSelfCqiIconDisp_set(long a0, KN_CQI_CONFIG_DISPLAY_INFO a1, short a2) {
    NativeHeap.set(a0, "isSelfCqiIconDisp", a2);
  }
  public static final short KN_CQI_CONFIG_DISPLAY_INFO_isTargetCqiIconDisp_get(long a0, KN_CQI_CONFIG_DISPLAY_INFO a1) {
    return NativeHeap.getShort(a0, "isTargetCqiIconDisp");
  }
  public static final void KN_CQI_CONFIG_DISPLAY_INFO_isTargetCqiIconDisp_set(long a0, KN_CQI_CONFIG_DISPLAY_INFO a1, short a2) {
    NativeHeap.set(a0, "isTargetCqiIconDisp", a2);
  }
  public static final int KN_CallAlertInfo_callAlertType_get(long a0, KN_CallAlertInfo a1) {
    return NativeHeap.getInt(a0, "callAlertType");
  }
  public static final void KN_CallAlertInfo_callAlertType_set(long a0, KN_CallAlertInfo a1, int a2) {
    NativeHeap.set(a0, "callAlertType", a2);
  }
  public static final long KN_CallAlertInfo_callOriginator_get(long a0, KN_CallAlertInfo a1) {
    return NativeHeap.field(a0, "callOriginator");
  }
  public static final void KN_CallAlertInfo_callOriginator_set(long a0, KN_CallAlertInfo a1, long a2, KN_MemberIdentity a3) {
    NativeHeap.set(a0, "callOriginator", a2);
  }
  public static final int KN_CallAlertInfo_callType_get(long a0, KN_CallAlertInfo a1) {
    return NativeHeap.getInt(a0, "callType");
  }
  public static final void KN_CallAlertInfo_callType_set(long a0, KN_CallAlertInfo a1, int a2) {
    NativeHeap.set(a0, "callType", a2);
  }
  public static final long KN_CallAlertInfo_event_timeStamp_get(long a0, KN_CallAlertInfo a1) {
    return NativeHeap.field(a0, "event_timeStamp");
  }
  public static final void KN_CallAlertInfo_event_timeStamp_set(long a0, KN_CallAlertInfo a1, long a2) {
    NativeHeap.set(a0, "event_timeStamp", a2);
  }
  public static final short KN_CallAlertInfo_isLocallyTriggeredMCA_get(long a0, KN_CallAlertInfo a1) {
    return NativeHeap.getShort(a0, "isLocallyTriggeredMCA");
  }
  public static final void KN_CallAlertInfo_isLocallyTriggeredMCA_set(long a0, KN_CallAlertInfo a1, short a2) {
    NativeHeap.set(a0, "isLocallyTriggeredMCA", a2);
  }
  public static final long KN_CallAlertInfo_reason_get(long a0, KN_CallAlertInfo a1) {
    return NativeHeap.field(a0, "reason");
  }
  public static final void KN_CallAlertInfo_reason_set(long a0, KN_CallAlertInfo a1, long a2) {
    NativeHeap.set(a0, "reason", a2);
  }
  public static final String KN_CallAlertInfo_sessionId_get(long a0, KN_CallAlertInfo a1) {
    return NativeHeap.getString(a0, "sessionId");
  }
  public static final void KN_CallAlertInfo_sessionId_set(long a0, KN_CallAlertInfo a1, String a2) {
    NativeHeap.set(a0, "sessionId", a2);
  }
  public static final long KN_CallAlertInfo_start_timeSTamp_get(long a0, KN_CallAlertInfo a1) {
    return NativeHeap.field(a0, "start_timeSTamp");
  }
  public static final void KN_CallAlertInfo_start_timeSTamp_set(long a0, KN_CallAlertInfo a1, long a2) {
    NativeHeap.set(a0, "start_timeSTamp", a2);
  }
  public static final long KN_CallAlertInfo_u_get(long a0, KN_CallAlertInfo a1) {
    return NativeHeap.field(a0, "u");
  }
  public static final long KN_CallAlertInfo_u_groupInfo_get(long a0, KN_CallAlertInfo_u a1) {
    return NativeHeap.field(a0, "groupInfo");
  }
  public static final void KN_CallAlertInfo_u_groupInfo_set(long a0, KN_CallAlertInfo_u a1, long a2, KN_CallAlert_GroupInfo a3) {
    NativeHeap.set(a0, "groupInfo", a2);
  }
  public static final long KN_CallAlertInfo_u_participantsInfo_get(long a0, KN_CallAlertInfo_u a1) {
    return NativeHeap.field(a0, "participantsInfo");
  }
  public static final void KN_CallAlertInfo_u_participantsInfo_set(long a0, KN_CallAlertInfo_u a1, long a2, KN_CallAlert_ParticipantInfo a3) {
    NativeHeap.set(a0, "participantsInfo", a2);
  }
  public static final String KN_CallAlert_GroupInfo_groupID_get(long a0, KN_CallAlert_GroupInfo a1) {
    return NativeHeap.getString(a0, "groupID");
  }
  public static final void KN_CallAlert_GroupInfo_groupID_set(long a0, KN_CallAlert_GroupInfo a1, String a2) {
    NativeHeap.set(a0, "groupID", a2);
  }
  public static final String KN_CallAlert_GroupInfo_groupName_get(long a0, KN_CallAlert_GroupInfo a1) {
    return NativeHeap.getString(a0, "groupName");
  }
  public static final void KN_CallAlert_GroupInfo_groupName_set(long a0, KN_CallAlert_GroupInfo a1, String a2) {
    NativeHeap.set(a0, "groupName", a2);
  }
  public static final int KN_CallAlert_ParticipantInfo_numOfParticipants_get(long a0, KN_CallAlert_ParticipantInfo a1) {
    return NativeHeap.getInt(a0, "numOfParticipants");
  }
  public static final void KN_CallAlert_ParticipantInfo_numOfParticipants_set(long a0, KN_CallAlert_ParticipantInfo a1, int a2) {
    NativeHeap.set(a0, "numOfParticipants", a2);
  }
  public static final long KN_CallAlert_ParticipantInfo_participantList_get(long a0, KN_CallAlert_ParticipantInfo a1) {
    return NativeHeap.field(a0, "participantList");
  }
  public static final void KN_CallAlert_ParticipantInfo_participantList_set(long a0, KN_CallAlert_ParticipantInfo a1, long a2) {
    NativeHeap.set(a0, "participantList", a2);
  }
  public static final long KN_CallDetail_call_id_get(long a0, KN_CallDetail a1) {
    return NativeHeap.getLong(a0, "call_id");
  }
  public static final void KN_CallDetail_call_id_set(long a0, KN_CallDetail a1, long a2) {
    NativeHeap.set(a0, "call_id", a2);
  }
  public static final int KN_CallDetail_endCallReason_get(long a0, KN_CallDetail a1) {
    return NativeHeap.getInt(a0, "endCallReason");
  }
  public static final void KN_CallDetail_endCallReason_set(long a0, KN_CallDetail a1, int a2) {
    NativeHeap.set(a0, "endCallReason", a2);
  }
  public static final short KN_CallDetail_releaseCall_get(long a0, KN_CallDetail a1) {
    return NativeHeap.getShort(a0, "releaseCall");
  }
  public static final void KN_CallDetail_releaseCall_set(long a0, KN_CallDetail a1, short a2) {
    NativeHeap.set(a0, "releaseCall", a2);
  }
  public static final String KN_CallHistCallParticipants_displayName_get(long a0, KN_CallHistCallParticipants a1) {
    return NativeHeap.getString(a0, "displayName");
  }
  public static final void KN_CallHistCallParticipants_displayName_set(long a0, KN_CallHistCallParticipants a1, String a2) {
    NativeHeap.set(a0, "displayName", a2);
  }
  public static final long KN_CallHistCallParticipants_numOfAdhocParticipants_get(long a0, KN_CallHistCallParticipants a1) {
    return NativeHeap.getLong(a0, "numOfAdhocParticipants");
  }
  public static final void KN_CallHistCallParticipants_numOfAdhocParticipants_set(long a0, KN_CallHistCallParticipants a1, long a2) {
    NativeHeap.set(a0, "numOfAdhocParticipants", a2);
  }
  public static final int KN_CallHistCallParticipants_type_get(long a0, KN_CallHistCallParticipants a1) {
    return NativeHeap.getInt(a0, "type");
  }
  public static final void KN_CallHistCallParticipants_type_set(long a0, KN_CallHistCallParticipants a1, int a2) {
    NativeHeap.set(a0, "type", a2);
  }
  public static final String[] KN_CallHistCallParticipants_u_adhocCallParticipantIds_get(long a0, int a1, KN_CallHistCallParticipants_u a2) {
    return NativeHeap.getStrings(a0, "CallHistCallParticipants_u_adhocCallParticipantIds");
  }
  public static final void KN_CallHistCallParticipants_u_adhocCallParticipantIds_set(long a0, KN_CallHistCallParticipants_u a1, long a2) {
    NativeHeap.set(a0, "adhocCallParticipantIds", a2);
  }
  public static final String KN_CallHistCallParticipants_u_contactId_get(long a0, KN_CallHistCallParticipants_u a1) {
    return NativeHeap.getString(a0, "contactId");
  }
  public static final void KN_CallHistCallParticipants_u_contactId_set(long a0, KN_CallHistCallParticipants_u a1, String a2) {
    NativeHeap.set(a0, "contactId", a2);
  }
  public static final long KN_CallHistCallParticipants_u_get(long a0, KN_CallHistCallParticipants a1) {
    return NativeHeap.field(a0, "u");
  }
  public static final String KN_CallHistCallParticipants_u_groupId_get(long a0, KN_CallHistCallParticipants_u a1) {
    return NativeHeap.getString(a0, "groupId");
  }
  public static final void KN_CallHistCallParticipants_u_groupId_set(long a0, KN_CallHistCallParticipants_u a1, String a2) {
    NativeHeap.set(a0, "groupId", a2);
  }
  public static final long KN_CallHistRecDetailsNew_Array_cast(long a0, KN_CallHistRecDetailsNew_Array a1) {
    return a0;
  }
  public static final long KN_CallHistRecDetailsNew_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_CallHistRecDetailsNew_Array_getitem(long a0, KN_CallHistRecDetailsNew_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_CallHistRecDetailsNew");
  }
  public static final void KN_CallHistRecDetailsNew_Array_setitem(long a0, KN_CallHistRecDetailsNew_Array a1, int a2, long a3, KN_CallHistRecDetails a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final long KN_CallHistRecDetails_callRec_get(long a0, KN_CallHistRecDetails a1) {
    return NativeHeap.field(a0, "callRec");
  }
  public static final void KN_CallHistRecDetails_callRec_set(long a0, KN_CallHistRecDetails a1, long a2, KN_CallHistRec a3) {
    NativeHeap.set(a0, "callRec", a2);
  }
  public static final long KN_CallHistRecDetails_participants_get(long a0, KN_CallHistRecDetails a1) {
    return NativeHeap.field(a0, "participants");
  }
  public static final void KN_CallHistRecDetails_participants_set(long a0, KN_CallHistRecDetails a1, long a2, KN_CallHistCallParticipants a3) {
    NativeHeap.set(a0, "participants", a2);
  }
  public static final long KN_CallHistRecNew_Array_cast(long a0, KN_CallHistRecNew_Array a1) {
    return a0;
  }
  public static final long KN_CallHistRecNew_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_CallHistRecNew_Array_getitem(long a0, KN_CallHistRecNew_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_CallHistRecNew");
  }
  public static final void KN_CallHistRecNew_Array_setitem(long a0, KN_CallHistRecNew_Array a1, int a2, long a3, KN_CallHistRec a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final int KN_CallHistRec_callDir_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.getInt(a0, "callDir");
  }
  public static final void KN_CallHistRec_callDir_set(long a0, KN_CallHistRec a1, int a2) {
    NativeHeap.set(a0, "callDir", a2);
  }
  public static final String KN_CallHistRec_callerName_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.getString(a0, "callerName");
  }
  public static final void KN_CallHistRec_callerName_set(long a0, KN_CallHistRec a1, String a2) {
    NativeHeap.set(a0, "callerName", a2);
  }
  public static final String KN_CallHistRec_callingPartyId_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.getString(a0, "callingPartyId");
  }
  public static final void KN_CallHistRec_callingPartyId_set(long a0, KN_CallHistRec a1, String a2) {
    NativeHeap.set(a0, "callingPartyId", a2);
  }
  public static final long KN_CallHistRec_durationInSecs_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.getLong(a0, "durationInSecs");
  }
  public static final void KN_CallHistRec_durationInSecs_set(long a0, KN_CallHistRec a1, long a2) {
    NativeHeap.set(a0, "durationInSecs", a2);
  }
  public static final int KN_CallHistRec_flags_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.getInt(a0, "flags");
  }
  public static final void KN_CallHistRec_flags_set(long a0, KN_CallHistRec a1, int a2) {
    NativeHeap.set(a0, "flags", a2);
  }
  public static final long KN_CallHistRec_id_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.getLong(a0, "id");
  }
  public static final void KN_CallHistRec_id_set(long a0, KN_CallHistRec a1, long a2) {
    NativeHeap.set(a0, "id", a2);
  }
  public static final long KN_CallHistRec_pAstroConvtlHistInfo_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.field(a0, "pAstroConvtlHistInfo");
  }
  public static final void KN_CallHistRec_pAstroConvtlHistInfo_set(long a0, KN_CallHistRec a1, long a2, KN_AstroConvtlHistInfo a3) {
    NativeHeap.set(a0, "pAstroConvtlHistInfo", a2);
  }
  public static final int KN_CallHistRec_recordType_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.getInt(a0, "recordType");
  }
  public static final void KN_CallHistRec_recordType_set(long a0, KN_CallHistRec a1, int a2) {
    NativeHeap.set(a0, "recordType", a2);
  }
  public static final long KN_CallHistRec_statusMessageID_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.field(a0, "statusMessageID");
  }
  public static final void KN_CallHistRec_statusMessageID_set(long a0, KN_CallHistRec a1, long a2, KN_StatusMessageIDs a3) {
    NativeHeap.set(a0, "statusMessageID", a2);
  }
  public static final long KN_CallHistRec_statusMessageValue_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.field(a0, "statusMessageValue");
  }
  public static final void KN_CallHistRec_statusMessageValue_set(long a0, KN_CallHistRec a1, long a2, KN_StatusMessageValue a3) {
    NativeHeap.set(a0, "statusMessageValue", a2);
  }
  public static final String KN_CallHistRec_threadId_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.getString(a0, "threadId");
  }
  public static final void KN_CallHistRec_threadId_set(long a0, KN_CallHistRec a1, String a2) {
    NativeHeap.set(a0, "threadId", a2);
  }
  public static final long KN_CallHistRec_timeStamp_get(long a0, KN_CallHistRec a1) {
    return NativeHeap.getLong(a0, "timeStamp");
  }
  public static final void KN_CallHistRec_timeStamp_set(long a0, KN_CallHistRec a1, long a2) {
    NativeHeap.set(a0, "timeStamp", a2);
  }
  public static final long KN_CallInfo_callOriginator_get(long a0, KN_CallInfo a1) {
    return NativeHeap.field(a0, "callOriginator");
  }
  public static final int KN_CallInfo_calltype_get(long a0, KN_CallInfo a1) {
    return NativeHeap.getInt(a0, "calltype");
  }
  public static final void KN_CallInfo_calltype_set(long a0, KN_CallInfo a1, int a2) {
    NativeHeap.set(a0, "calltype", a2);
  }
  public static final byte[] KN_CallInfo_displayName_get(long a0, KN_CallInfo a1) {
    return NativeHeap.getBytes(a0, "displayName");
  }
  public static final void KN_CallInfo_displayName_set(long a0, KN_CallInfo a1, String a2) {
    NativeHeap.set(a0, "displayName", a2);
  }
  public static final String KN_CallInfo_pCalledPartyId_get(long a0, KN_CallInfo a1) {
    return NativeHeap.getString(a0, "pCalledPartyId");
  }
  public static final void KN_CallInfo_pCalledPartyId_set(long a0, KN_CallInfo a1, String a2) {
    NativeHeap.set(a0, "pCalledPartyId", a2);
  }
  public static final void KN_CallInfo_pMemCount_set(long a0, KN_CallInfo a1, int a2) {
    NativeHeap.set(a0, "pMemCount", a2);
  }
  public static final void KN_CallInfo_pMemberIdentity_set(long a0, KN_CallInfo a1, long a2, KN_MemberIdentity a3) {
    NativeHeap.set(a0, "pMemberIdentity", a2);
  }
  public static final int KN_CallPermissionInfo_eCallInitiatePermVal_get(long a0, KN_CallPermissionInfo a1) {
    return NativeHeap.getInt(a0, "eCallInitiatePermVal");
  }
  public static final int KN_CallPermissionInfo_eCallReceivePermVal_get(long a0, KN_CallPermissionInfo a1) {
    return NativeHeap.getInt(a0, "eCallReceivePermVal");
  }
  public static final int KN_CallPermissionInfo_eInCallPermVal_get(long a0, KN_CallPermissionInfo a1) {
    return NativeHeap.getInt(a0, "eInCallPermVal");
  }
  public static final int KN_CallSupplInfo_eSuppServCallType_get(long a0, KN_CallSupplInfo a1) {
    return NativeHeap.getInt(a0, "eSuppServCallType");
  }
  public static final void KN_CallSupplInfo_eSuppServCallType_set(long a0, KN_CallSupplInfo a1, int a2) {
    NativeHeap.set(a0, "eSuppServCallType", a2);
  }
  public static final String KN_CallSupplInfo_emrgCancelledBy_get(long a0, KN_CallSupplInfo a1) {
    return NativeHeap.getString(a0, "emrgCancelledBy");
  }
  public static final void KN_CallSupplInfo_emrgCancelledBy_set(long a0, KN_CallSupplInfo a1, String a2) {
    NativeHeap.set(a0, "emrgCancelledBy", a2);
  }
  public static final void KN_CallSupplInfo_isHotMicReq_set(long a0, KN_CallSupplInfo a1, short a2) {
    NativeHeap.set(a0, "isHotMicReq", a2);
  }
  public static final void KN_CallSupplInfo_sEmrgOrgLocation_set(long a0, KN_CallSupplInfo a1, long a2, KN_LocationInfo a3) {
    NativeHeap.set(a0, "sEmrgOrgLocation", a2);
  }
  public static final String KN_CallSupplInfo_userInEmrg_get(long a0, KN_CallSupplInfo a1) {
    return NativeHeap.getString(a0, "userInEmrg");
  }
  public static final void KN_CallSupplInfo_userInEmrg_set(long a0, KN_CallSupplInfo a1, String a2) {
    NativeHeap.set(a0, "userInEmrg", a2);
  }
  public static final String KN_CampInfo_groupId_get(long a0, KN_CampInfo a1) {
    return NativeHeap.getString(a0, "groupId");
  }
  public static final void KN_CampInfo_groupId_set(long a0, KN_CampInfo a1, String a2) {
    NativeHeap.set(a0, "groupId", a2);
  }
  public static final String KN_CampInfo_groupName_get(long a0, KN_CampInfo a1) {
    return NativeHeap.getString(a0, "groupName");
  }
  public static final short KN_CampInfo_modeEnabled_get(long a0, KN_CampInfo a1) {
    return NativeHeap.getShort(a0, "modeEnabled");
  }
  public static final void KN_CampInfo_modeEnabled_set(long a0, KN_CampInfo a1, short a2) {
    NativeHeap.set(a0, "modeEnabled", a2);
  }
  public static final void KN_CampInfo_waitingPeriod_set(long a0, KN_CampInfo a1, short a2) {
    NativeHeap.set(a0, "waitingPeriod", a2);
  }
  public static final int KN_ChangeInfoList_SizeOfDeltaStruct_get(long a0, KN_ChangeInfoList a1) {
    return NativeHeap.getInt(a0, "SizeOfDeltaStruct");
  }
  public static final int KN_ChangeInfoList_count_get(long a0, KN_ChangeInfoList a1) {
    return NativeHeap.getInt(a0, "count");
  }
  public static final void KN_ChangeInfoList_count_set(long a0, KN_ChangeInfoList a1, int a2) {
    NativeHeap.set(a0, "count", a2);
  }
  public static final long KN_ChangeInfoList_pChangeInfo_get(long a0, KN_ChangeInfoList a1) {
    return NativeHeap.getLong(a0, "pChangeInfo");
  }
  public static final void KN_ChangeInfoList_pChangeInfo_set(long a0, KN_ChangeInfoList a1, long a2, KN_ChangeInfo a3) {
    NativeHeap.set(a0, "pChangeInfo", a2);
  }
  public static final long KN_Channel_Group_Info_Array_cast(long a0, KN_Channel_Group_Info_Array a1) {
    return a0;
  }
  public static final long KN_Channel_Group_Info_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_Channel_Group_Info_Array_getitem(long a0, KN_Channel_Group_Info_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_Channel_Group_Info");
  }
  public static final void KN_Channel_Group_Info_Array_setitem(long a0, KN_Channel_Group_Info_Array a1, int a2, long a3, KN_Channel_Group_Info a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final String KN_Channel_Group_Info_avatarID_get(long a0, KN_Channel_Group_Info a1) {
    return NativeHeap.getString(a0, "avatarID");
  }
  public static final void KN_Channel_Group_Info_avatarID_set(long a0, KN_Channel_Group_Info a1, String a2) {
    NativeHeap.set(a0, "avatarID", a2);
  }
  public static final String KN_Channel_Group_Info_channelIndex_get(long a0, KN_Channel_Group_Info a1) {
    return NativeHeap.getString(a0, "channelIndex");
  }
  public static final void KN_Channel_Group_Info_channelIndex_set(long a0, KN_Channel_Group_Info a1, String a2) {
    NativeHeap.set(a0, "channelIndex", a2);
  }
  public static final String KN_Channel_Group_Info_groupName_get(long a0, KN_Channel_Group_Info a1) {
    return NativeHeap.getString(a0, "groupName");
  }
  public static final void KN_Channel_Group_Info_groupName_set(long a0, KN_Channel_Group_Info a1, String a2) {
    NativeHeap.set(a0, "groupName", a2);
  }
  public static final String KN_Channel_Group_Info_grpID_get(long a0, KN_Channel_Group_Info a1) {
    return NativeHeap.getString(a0, "grpID");
  }
  public static final void KN_Channel_Group_Info_grpID_set(long a0, KN_Channel_Group_Info a1, String a2) {
    NativeHeap.set(a0, "grpID", a2);
  }
  public static final long KN_Channel_Group_Info_priority_get(long a0, KN_Channel_Group_Info a1) {
    return NativeHeap.getLong(a0, "priority");
  }
  public static final void KN_Channel_Group_Info_priority_set(long a0, KN_Channel_Group_Info a1, long a2) {
    NativeHeap.set(a0, "priority", a2);
  }
  public static final String KN_Channel_Group_Info_zoneID_get(long a0, KN_Channel_Group_Info a1) {
    return NativeHeap.getString(a0, "zoneID");
  }
  public static final void KN_Channel_Group_Info_zoneID_set(long a0, KN_Channel_Group_Info a1, String a2) {
    NativeHeap.set(a0, "zoneID", a2);
  }
  public static final String KN_Channel_Group_Info_zoneName_get(long a0, KN_Channel_Group_Info a1) {
    return NativeHeap.getString(a0, "zoneName");
  }
  public static final void KN_Channel_Group_Info_zoneName_set(long a0, KN_Channel_Group_Info a1, String a2) {
    NativeHeap.set(a0, "zoneName", a2);
  }
  public static final void KN_ClearAllCallHistRecs(String a0, long a1, long a2) {
    EngineStandIn.KN_ClearAllCallHistRecs(a0, a1, a2);
  }
  public static final int KN_ClientConfigInfo_fileLen_get(long a0, KN_ClientConfigInfo a1) {
    return NativeHeap.getInt(a0, "fileLen");
  }
  public static final void KN_ClientConfigInfo_fileLen_set(long a0, KN_ClientConfigInfo a1, int a2) {
    NativeHeap.set(a0, "fileLen", a2);
  }
  public static final String KN_ClientConfigInfo_pFileContent_get(long a0, KN_ClientConfigInfo a1) {
    return NativeHeap.getString(a0, "pFileContent");
  }
  public static final void KN_ClientConfigInfo_pFileContent_set(long a0, KN_ClientConfigInfo a1, String a2) {
    NativeHeap.set(a0, "pFileContent", a2);
  }
  public static final long KN_ClientSpcDocUpdateInfo_documentInfo_get(long a0, KN_ClientSpcDocUpdateInfo a1) {
    return NativeHeap.field(a0, "documentInfo");
  }
  public static final void KN_ClientSpcDocUpdateInfo_documentInfo_set(long a0, KN_ClientSpcDocUpdateInfo a1, long a2, KN_Document a3) {
    NativeHeap.set(a0, "documentInfo", a2);
  }
  public static final short KN_ClientSpcDocUpdateInfo_isShared_get(long a0, KN_ClientSpcDocUpdateInfo a1) {
    return NativeHeap.getShort(a0, "isShared");
  }
  public static final void KN_ClientSpcDocUpdateInfo_isShared_set(long a0, KN_ClientSpcDocUpdateInfo a1, short a2) {
    NativeHeap.set(a0, "isShared", a2);
  }
  public static final String KN_ClientSpcDocUpdateInfo_lastUpdateTime_get(long a0, KN_ClientSpcDocUpdateInfo a1) {
    return NativeHeap.getString(a0, "lastUpdateTime");
  }
  public static final void KN_ClientSpcDocUpdateInfo_lastUpdateTime_set(long a0, KN_ClientSpcDocUpdateInfo a1, String a2) {
    NativeHeap.set(a0, "lastUpdateTime", a2);
  }
  public static final String KN_ClientSpcDocUpdateInfo_revId_get(long a0, KN_ClientSpcDocUpdateInfo a1) {
    return NativeHeap.getString(a0, "revId");
  }
  public static final void KN_ClientSpcDocUpdateInfo_revId_set(long a0, KN_ClientSpcDocUpdateInfo a1, String a2) {
    NativeHeap.set(a0, "revId", a2);
  }
  public static final long KN_ClientSpcDocUpdateInfo_userInfo_get(long a0, KN_ClientSpcDocUpdateInfo a1) {
    return NativeHeap.field(a0, "userInfo");
  }
  public static final void KN_ClientSpcDocUpdateInfo_userInfo_set(long a0, KN_ClientSpcDocUpdateInfo a1, long a2, KN_ClientSpcDocUserInfo a3) {
    NativeHeap.set(a0, "userInfo", a2);
  }
  public static final String KN_ClientSpcDocUserInfo_profileIndex_get(long a0, KN_ClientSpcDocUserInfo a1) {
    return NativeHeap.getString(a0, "profileIndex");
  }
  public static final void KN_ClientSpcDocUserInfo_profileIndex_set(long a0, KN_ClientSpcDocUserInfo a1, String a2) {
    NativeHeap.set(a0, "profileIndex", a2);
  }
  public static final String KN_ClientSpcDocUserInfo_userId_get(long a0, KN_ClientSpcDocUserInfo a1) {
    return NativeHeap.getString(a0, "userId");
  }
  public static final void KN_ClientSpcDocUserInfo_userId_set(long a0, KN_ClientSpcDocUserInfo a1, String a2) {
    NativeHeap.set(a0, "userId", a2);
  }
  public static final String KN_ClientSpcDocfetchInfo_docId_get(long a0, KN_ClientSpcDocfetchInfo a1) {
    return NativeHeap.getString(a0, "docId");
  }
  public static final void KN_ClientSpcDocfetchInfo_docId_set(long a0, KN_ClientSpcDocfetchInfo a1, String a2) {
    NativeHeap.set(a0, "docId", a2);
  }
  public static final long KN_ClientSpcDocfetchInfo_userInfo_get(long a0, KN_ClientSpcDocfetchInfo a1) {
    return NativeHeap.field(a0, "userInfo");
  }
  public static final void KN_ClientSpcDocfetchInfo_userInfo_set(long a0, KN_ClientSpcDocfetchInfo a1, long a2, KN_ClientSpcDocUserInfo a3) {
    NativeHeap.set(a0, "userInfo", a2);
  }
  public static final long KN_ConfParticipantInfo_Array_cast(long a0, KN_ConfParticipantInfo_Array a1) {
    return a0;
  }
  public static final long KN_ConfParticipantInfo_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_ConfParticipantInfo_Array_getitem(long a0, KN_ConfParticipantInfo_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_ConfParticipantInfo");
  }
  public static final void KN_ConfParticipantInfo_Array_setitem(long a0, KN_ConfParticipantInfo_Array a1, int a2, long a3, KN_ConfParticipantInfo a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final String KN_ConfParticipantInfo_dispName_get(long a0, KN_ConfParticipantInfo a1) {
    return NativeHeap.getString(a0, "dispName");
  }
  public static final void KN_ConfParticipantInfo_dispName_set(long a0, KN_ConfParticipantInfo a1, String a2) {
    NativeHeap.set(a0, "dispName", a2);
  }
  public static final int KN_ConfParticipantInfo_startReason_get(long a0, KN_ConfParticipantInfo a1) {
    return NativeHeap.getInt(a0, "startReason");
  }
  public static final void KN_ConfParticipantInfo_startReason_set(long a0, KN_ConfParticipantInfo a1, int a2) {
    NativeHeap.set(a0, "startReason", a2);
  }
  public static final String KN_ConfParticipantInfo_teUri_get(long a0, KN_ConfParticipantInfo a1) {
    return NativeHeap.getString(a0, "teUri");
  }
  public static final void KN_ConfParticipantInfo_teUri_set(long a0, KN_ConfParticipantInfo a1, String a2) {
    NativeHeap.set(a0, "teUri", a2);
  }
  public static final int KN_ConfParticipantsReq_eConfCallType_get(long a0, KN_ConfParticipantsReq a1) {
    return NativeHeap.getInt(a0, "eConfCallType");
  }
  public static final void KN_ConfParticipantsReq_eConfCallType_set(long a0, KN_ConfParticipantsReq a1, int a2) {
    NativeHeap.set(a0, "eConfCallType", a2);
  }
  public static final int KN_ConfParticipantsReq_eConfParticipantsType_get(long a0, KN_ConfParticipantsReq a1) {
    return NativeHeap.getInt(a0, "eConfParticipantsType");
  }
  public static final void KN_ConfParticipantsReq_eConfParticipantsType_set(long a0, KN_ConfParticipantsReq a1, int a2) {
    NativeHeap.set(a0, "eConfParticipantsType", a2);
  }
  public static final String KN_ConfParticipantsReq_pTargetConfURI_get(long a0, KN_ConfParticipantsReq a1) {
    return NativeHeap.getString(a0, "pTargetConfURI");
  }
  public static final void KN_ConfParticipantsReq_pTargetConfURI_set(long a0, KN_ConfParticipantsReq a1, String a2) {
    NativeHeap.set(a0, "pTargetConfURI", a2);
  }
  public static final void KN_CreateGroup(int a0, String a1, int a2, long a3, byte[] a4, long a5, long a6) {
    EngineStandIn.KN_CreateGroup(a0, a1, a2, a3, a4, a5, a6);
  }
  public static final void KN_CreateNewTGScList(String a0, int a1, long a2, byte[] a3, long a4, short a5, long a6) {
    EngineStandIn.KN_CreateNewTGScList(a0, a1, a2, a3, a4, a5, a6);
  }
  public static final int KN_DataMessageDispositionInfo_eFDDispNotf_get(long a0, KN_DataMessageDispositionInfo a1) {
    return NativeHeap.getInt(a0, "eFDDispNotf");
  }
  public static final void KN_DataMessageDispositionInfo_eFDDispNotf_set(long a0, KN_DataMessageDispositionInfo a1, int a2) {
    NativeHeap.set(a0, "eFDDispNotf", a2);
  }
  public static final long KN_DataMessageDispositionInfo_stDispNotSessionInfo_get(long a0, KN_DataMessageDispositionInfo a1) {
    return NativeHeap.field(a0, "stDispNotSessionInfo");
  }
  public static final void KN_DataMessageDispositionInfo_stDispNotSessionInfo_set(long a0, KN_DataMessageDispositionInfo a1, long a2, KN_DataMessageInfo a3) {
    NativeHeap.set(a0, "stDispNotSessionInfo", a2);
  }
  public static final String KN_DataMessageInfo_callingGroupNAME_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.getString(a0, "callingGroupNAME");
  }
  public static final void KN_DataMessageInfo_callingGroupNAME_set(long a0, KN_DataMessageInfo a1, String a2) {
    NativeHeap.set(a0, "callingGroupNAME", a2);
  }
  public static final String KN_DataMessageInfo_displayName_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.getString(a0, "displayName");
  }
  public static final void KN_DataMessageInfo_displayName_set(long a0, KN_DataMessageInfo a1, String a2) {
    NativeHeap.set(a0, "displayName", a2);
  }
  public static final int KN_DataMessageInfo_eDataMsgCommType_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.getInt(a0, "eDataMsgCommType");
  }
  public static final void KN_DataMessageInfo_eDataMsgCommType_set(long a0, KN_DataMessageInfo a1, int a2) {
    NativeHeap.set(a0, "eDataMsgCommType", a2);
  }
  public static final int KN_DataMessageInfo_eDataMsgGrpIndType_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.getInt(a0, "eDataMsgGrpIndType");
  }
  public static final void KN_DataMessageInfo_eDataMsgGrpIndType_set(long a0, KN_DataMessageInfo a1, int a2) {
    NativeHeap.set(a0, "eDataMsgGrpIndType", a2);
  }
  public static final int KN_DataMessageInfo_memIdCount_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.getInt(a0, "memIdCount");
  }
  public static final void KN_DataMessageInfo_memIdCount_set(long a0, KN_DataMessageInfo a1, int a2) {
    NativeHeap.set(a0, "memIdCount", a2);
  }
  public static final short KN_DataMessageInfo_pIsDgroup_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.getShort(a0, "pIsDgroup");
  }
  public static final void KN_DataMessageInfo_pIsDgroup_set(long a0, KN_DataMessageInfo a1, short a2) {
    NativeHeap.set(a0, "pIsDgroup", a2);
  }
  public static final long KN_DataMessageInfo_pMemberIdentities_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.field(a0, "pMemberIdentities");
  }
  public static final void KN_DataMessageInfo_pMemberIdentities_set(long a0, KN_DataMessageInfo a1, long a2, KN_MemberIdentity a3) {
    NativeHeap.set(a0, "pMemberIdentities", a2);
  }
  public static final long KN_DataMessageInfo_pOriginator_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.field(a0, "pOriginator");
  }
  public static final void KN_DataMessageInfo_pOriginator_set(long a0, KN_DataMessageInfo a1, long a2, KN_MemberIdentity a3) {
    NativeHeap.set(a0, "pOriginator", a2);
  }
  public static final String KN_DataMessageInfo_pTerminatorPartyId_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.getString(a0, "pTerminatorPartyId");
  }
  public static final void KN_DataMessageInfo_pTerminatorPartyId_set(long a0, KN_DataMessageInfo a1, String a2) {
    NativeHeap.set(a0, "pTerminatorPartyId", a2);
  }
  public static final long KN_DataMessageInfo_stSessionInfo_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.field(a0, "stSessionInfo");
  }
  public static final void KN_DataMessageInfo_stSessionInfo_set(long a0, KN_DataMessageInfo a1, long a2, KN_DataMessageSessionInfo a3) {
    NativeHeap.set(a0, "stSessionInfo", a2);
  }
  public static final String KN_DataMessageInfo_subject_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.getString(a0, "subject");
  }
  public static final void KN_DataMessageInfo_subject_set(long a0, KN_DataMessageInfo a1, String a2) {
    NativeHeap.set(a0, "subject", a2);
  }
  public static final long KN_DataMessageInfo_uiTimeStamp_get(long a0, KN_DataMessageInfo a1) {
    return NativeHeap.getLong(a0, "uiTimeStamp");
  }
  public static final void KN_DataMessageInfo_uiTimeStamp_set(long a0, KN_DataMessageInfo a1, long a2) {
    NativeHeap.set(a0, "uiTimeStamp", a2);
  }
  public static final long KN_DataMessagePayloadContents_stPayload_get(long a0, KN_DataMessagePayloadContents a1) {
    return NativeHeap.field(a0, "stPayload");
  }
  public static final void KN_DataMessagePayloadContents_stPayload_set(long a0, KN_DataMessagePayloadContents a1, long a2) {
    NativeHeap.set(a0, "stPayload", a2);
  }
  public static final int KN_DataMessagePayloadContents_uiNumPayload_get(long a0, KN_DataMessagePayloadContents a1) {
    return NativeHeap.getInt(a0, "uiNumPayload");
  }
  public static final void KN_DataMessagePayloadContents_uiNumPayload_set(long a0, KN_DataMessagePayloadContents a1, int a2) {
    NativeHeap.set(a0, "uiNumPayload", a2);
  }
  public static final long KN_DataMessagePayloadPtr_Array_cast(long a0, KN_DataMessagePayloadPtr_Array a1) {
    return a0;
  }
  public static final long KN_DataMessagePayloadPtr_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_DataMessagePayloadPtr_Array_getitem(long a0, KN_DataMessagePayloadPtr_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_DataMessagePayloadPtr");
  }
  public static final void KN_DataMessagePayloadPtr_Array_setitem(long a0, KN_DataMessagePayloadPtr_Array a1, int a2, long a3, KN_DataMessagePayload a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final int KN_DataMessagePayload_eType_get(long a0, KN_DataMessagePayload a1) {
    return NativeHeap.getInt(a0, "eType");
  }
  public static final void KN_DataMessagePayload_eType_set(long a0, KN_DataMessagePayload a1, int a2) {
    NativeHeap.set(a0, "eType", a2);
  }
  public static final long KN_DataMessagePayload_pData_get(long a0, KN_DataMessagePayload a1) {
    return NativeHeap.field(a0, "pData");
  }
  public static final String KN_DataMessagePayload_pData_getString(long a0, KN_DataMessagePayload a1) {
    return NativeHeap.getString(a0, "pData");
  }
  public static final void KN_DataMessagePayload_pData_set(long a0, KN_DataMessagePayload a1, long a2) {
    NativeHeap.set(a0, "pData", a2);
  }
  public static final void KN_DataMessagePayload_pData_set_string(long a0, KN_DataMessagePayload a1, byte[] a2, int a3) {
    NativeHeap.set(a0, "pData", new String(a2, 0, a3));
  }
  public static final long KN_DataMessagePayload_uiLength_get(long a0, KN_DataMessagePayload a1) {
    return NativeHeap.getLong(a0, "uiLength");
  }
  public static final void KN_DataMessagePayload_uiLength_set(long a0, KN_DataMessagePayload a1, long a2) {
    NativeHeap.set(a0, "uiLength", a2);
  }
  public static final short KN_DataMessageSessionInfo_ApplicationID_get(long a0, KN_DataMessageSessionInfo a1) {
    return NativeHeap.getShort(a0, "ApplicationID");
  }
  public static final void KN_DataMessageSessionInfo_ApplicationID_set(long a0, KN_DataMessageSessionInfo a1, short a2) {
    NativeHeap.set(a0, "ApplicationID", a2);
  }
  public static final String KN_DataMessageSessionInfo_sConversationID_get(long a0, KN_DataMessageSessionInfo a1) {
    return NativeHeap.getString(a0, "sConversationID");
  }
  public static final void KN_DataMessageSessionInfo_sConversationID_set(long a0, KN_DataMessageSessionInfo a1, String a2) {
    NativeHeap.set(a0, "sConversationID", a2);
  }
  public static final long KN_DataMessageSessionInfo_sExtApplicationID_get(long a0, KN_DataMessageSessionInfo a1) {
    return NativeHeap.field(a0, "sExtApplicationID");
  }
  public static final void KN_DataMessageSessionInfo_sExtApplicationID_set(long a0, KN_DataMessageSessionInfo a1, long a2, KN_ExtApplicationID a3) {
    NativeHeap.set(a0, "sExtApplicationID", a2);
  }
  public static final String KN_DataMessageSessionInfo_sInReplyToMessageID_get(long a0, KN_DataMessageSessionInfo a1) {
    return NativeHeap.getString(a0, "sInReplyToMessageID");
  }
  public static final void KN_DataMessageSessionInfo_sInReplyToMessageID_set(long a0, KN_DataMessageSessionInfo a1, String a2) {
    NativeHeap.set(a0, "sInReplyToMessageID", a2);
  }
  public static final String KN_DataMessageSessionInfo_sMessageID_get(long a0, KN_DataMessageSessionInfo a1) {
    return NativeHeap.getString(a0, "sMessageID");
  }
  public static final void KN_DataMessageSessionInfo_sMessageID_set(long a0, KN_DataMessageSessionInfo a1, String a2) {
    NativeHeap.set(a0, "sMessageID", a2);
  }
  public static final void KN_DeleteGroup(String a0, long a1) {
    EngineStandIn.KN_DeleteGroup(a0, a1);
  }
  public static final void KN_DeleteMembers(String a0, int a1, String[] a2, long a3) {
    EngineStandIn.KN_DeleteMembers(a0, a1, a2, a3);
  }
  public static final void KN_DeleteTGScList(String a0, long a1) {
    EngineStandIn.KN_DeleteTGScList(a0, a1);
  }
  public static final int KN_Delivery_Report_noOfFailCntMissed_get(long a0, KN_Delivery_Report a1) {
    return NativeHeap.getInt(a0, "noOfFailCntMissed");
  }
  public static final void KN_Delivery_Report_noOfFailCntMissed_set(long a0, KN_Delivery_Report a1, int a2) {
    NativeHeap.set(a0, "noOfFailCntMissed", a2);
  }
  public static final int KN_Delivery_Report_noOfFailCntOffline_get(long a0, KN_Delivery_Report a1) {
    return NativeHeap.getInt(a0, "noOfFailCntOffline");
  }
  public static final void KN_Delivery_Report_noOfFailCntOffline_set(long a0, KN_Delivery_Report a1, int a2) {
    NativeHeap.set(a0, "noOfFailCntOffline", a2);
  }
  public static final int KN_Delivery_Report_noOfFailCntRejected_get(long a0, KN_Delivery_Report a1) {
    return NativeHeap.getInt(a0, "noOfFailCntRejected");
  }
  public static final void KN_Delivery_Report_noOfFailCntRejected_set(long a0, KN_Delivery_Report a1, int a2) {
    NativeHeap.set(a0, "noOfFailCntRejected", a2);
  }
  public static final int KN_Delivery_Report_noOfFailCntUnavailable_get(long a0, KN_Delivery_Report a1) {
    return NativeHeap.getInt(a0, "noOfFailCntUnavailable");
  }
  public static final void KN_Delivery_Report_noOfFailCntUnavailable_set(long a0, KN_Delivery_Report a1, int a2) {
    NativeHeap.set(a0, "noOfFailCntUnavailable", a2);
  }
  public static final int KN_Delivery_Report_noOfSuccessfulCalls_get(long a0, KN_Delivery_Report a1) {
    return NativeHeap.getInt(a0, "noOfSuccessfulCalls");
  }
  public static final void KN_Delivery_Report_noOfSuccessfulCalls_set(long a0, KN_Delivery_Report a1, int a2) {
    NativeHeap.set(a0, "noOfSuccessfulCalls", a2);
  }
  public static final int KN_Delivery_Report_totalCount_get(long a0, KN_Delivery_Report a1) {
    return NativeHeap.getInt(a0, "totalCount");
  }
  public static final void KN_Delivery_Report_totalCount_set(long a0, KN_Delivery_Report a1, int a2) {
    NativeHeap.set(a0, "totalCount", a2);
  }
  public static final String KN_DeviceAdditionalCapability_codec_get(long a0, KN_DeviceAdditionalCapability a1) {
    return NativeHeap.getString(a0, "codec");
  }
  public static final void KN_DeviceAdditionalCapability_codec_set(long a0, KN_DeviceAdditionalCapability a1, String a2) {
    NativeHeap.set(a0, "codec", a2);
  }
  public static final String KN_DeviceAdditionalCapability_makeModel_get(long a0, KN_DeviceAdditionalCapability a1) {
    return NativeHeap.getString(a0, "makeModel");
  }
  public static final void KN_DeviceAdditionalCapability_makeModel_set(long a0, KN_DeviceAdditionalCapability a1, String a2) {
    NativeHeap.set(a0, "makeModel", a2);
  }
  public static final String KN_DeviceAdditionalCapability_resolution_get(long a0, KN_DeviceAdditionalCapability a1) {
    return NativeHeap.getString(a0, "resolution");
  }
  public static final void KN_DeviceAdditionalCapability_resolution_set(long a0, KN_DeviceAdditionalCapability a1, String a2) {
    NativeHeap.set(a0, "resolution", a2);
  }
  public static final long KN_DeviceCapability_Array_cast(long a0, KN_DeviceCapability_Array a1) {
    return a0;
  }
  public static final long KN_DeviceCapability_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_DeviceCapability_Array_getitem(long a0, KN_DeviceCapability_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_DeviceCapability");
  }
  public static final void KN_DeviceCapability_Array_setitem(long a0, KN_DeviceCapability_Array a1, int a2, long a3, KN_DeviceCapability a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final short KN_DeviceCapability_cameraDetailCount_get(long a0, KN_DeviceCapability a1) {
    return NativeHeap.getShort(a0, "cameraDetailCount");
  }
  public static final void KN_DeviceCapability_cameraDetailCount_set(long a0, KN_DeviceCapability a1, short a2) {
    NativeHeap.set(a0, "cameraDetailCount", a2);
  }
  public static final long KN_DeviceCapability_cameraDetails_get(long a0, KN_DeviceCapability a1) {
    return NativeHeap.field(a0, "cameraDetails");
  }
  public static final void KN_DeviceCapability_cameraDetails_set(long a0, KN_DeviceCapability a1, long a2) {
    NativeHeap.set(a0, "cameraDetails", a2);
  }
  public static final String KN_DeviceCapability_capabilityType_get(long a0, KN_DeviceCapability a1) {
    return NativeHeap.getString(a0, "capabilityType");
  }
  public static final void KN_DeviceCapability_capabilityType_set(long a0, KN_DeviceCapability a1, String a2) {
    NativeHeap.set(a0, "capabilityType", a2);
  }
  public static final String KN_DeviceIdentityDetails_agencyID_get(long a0, KN_DeviceIdentityDetails a1) {
    return NativeHeap.getString(a0, "agencyID");
  }
  public static final void KN_DeviceIdentityDetails_agencyID_set(long a0, KN_DeviceIdentityDetails a1, String a2) {
    NativeHeap.set(a0, "agencyID", a2);
  }
  public static final String KN_DeviceIdentityDetails_officerID_get(long a0, KN_DeviceIdentityDetails a1) {
    return NativeHeap.getString(a0, "officerID");
  }
  public static final void KN_DeviceIdentityDetails_officerID_set(long a0, KN_DeviceIdentityDetails a1, String a2) {
    NativeHeap.set(a0, "officerID", a2);
  }
  public static final String KN_DeviceIdentityDetails_officerName_get(long a0, KN_DeviceIdentityDetails a1) {
    return NativeHeap.getString(a0, "officerName");
  }
  public static final void KN_DeviceIdentityDetails_officerName_set(long a0, KN_DeviceIdentityDetails a1, String a2) {
    NativeHeap.set(a0, "officerName", a2);
  }
  public static final int KN_DevicePresenceAndCapabilityList_itemCount_get(long a0, KN_DevicePresenceAndCapabilityList a1) {
    return NativeHeap.getInt(a0, "itemCount");
  }
  public static final void KN_DevicePresenceAndCapabilityList_itemCount_set(long a0, KN_DevicePresenceAndCapabilityList a1, int a2) {
    NativeHeap.set(a0, "itemCount", a2);
  }
  public static final long KN_DevicePresenceAndCapabilityList_list_get(long a0, KN_DevicePresenceAndCapabilityList a1) {
    return NativeHeap.field(a0, "list");
  }
  public static final void KN_DevicePresenceAndCapabilityList_list_set(long a0, KN_DevicePresenceAndCapabilityList a1, long a2) {
    NativeHeap.set(a0, "list", a2);
  }
  public static final long KN_DevicePresenceAndCapability_capabilities_get(long a0, KN_DevicePresenceAndCapability a1) {
    return NativeHeap.field(a0, "capabilities");
  }
  public static final void KN_DevicePresenceAndCapability_capabilities_set(long a0, KN_DevicePresenceAndCapability a1, long a2) {
    NativeHeap.set(a0, "capabilities", a2);
  }
  public static final short KN_DevicePresenceAndCapability_capabilityCount_get(long a0, KN_DevicePresenceAndCapability a1) {
    return NativeHeap.getShort(a0, "capabilityCount");
  }
  public static final void KN_DevicePresenceAndCapability_capabilityCount_set(long a0, KN_DevicePresenceAndCapability a1, short a2) {
    NativeHeap.set(a0, "capabilityCount", a2);
  }
  public static final long KN_DevicePresenceAndCapability_identityDetails_get(long a0, KN_DevicePresenceAndCapability a1) {
    return NativeHeap.field(a0, "identityDetails");
  }
  public static final void KN_DevicePresenceAndCapability_identityDetails_set(long a0, KN_DevicePresenceAndCapability a1, long a2, KN_DeviceIdentityDetails a3) {
    NativeHeap.set(a0, "identityDetails", a2);
  }
  public static final String KN_DevicePresenceAndCapability_mdn_get(long a0, KN_DevicePresenceAndCapability a1) {
    return NativeHeap.getString(a0, "mdn");
  }
  public static final void KN_DevicePresenceAndCapability_mdn_set(long a0, KN_DevicePresenceAndCapability a1, String a2) {
    NativeHeap.set(a0, "mdn", a2);
  }
  public static final int KN_DeviceStatusInfo_batteryAvailability_get(long a0, KN_DeviceStatusInfo a1) {
    return NativeHeap.getInt(a0, "batteryAvailability");
  }
  public static final void KN_DeviceStatusInfo_batteryAvailability_set(long a0, KN_DeviceStatusInfo a1, int a2) {
    NativeHeap.set(a0, "batteryAvailability", a2);
  }
  public static final short KN_DeviceStatusInfo_batteryCharging_get(long a0, KN_DeviceStatusInfo a1) {
    return NativeHeap.getShort(a0, "batteryCharging");
  }
  public static final void KN_DeviceStatusInfo_batteryCharging_set(long a0, KN_DeviceStatusInfo a1, short a2) {
    NativeHeap.set(a0, "batteryCharging", a2);
  }
  public static final int KN_DeviceStatusInfo_cellSignalStrength_get(long a0, KN_DeviceStatusInfo a1) {
    return NativeHeap.getInt(a0, "cellSignalStrength");
  }
  public static final void KN_DeviceStatusInfo_cellSignalStrength_set(long a0, KN_DeviceStatusInfo a1, int a2) {
    NativeHeap.set(a0, "cellSignalStrength", a2);
  }
  public static final int KN_DeviceStatusInfo_wifiSignalStrength_get(long a0, KN_DeviceStatusInfo a1) {
    return NativeHeap.getInt(a0, "wifiSignalStrength");
  }
  public static final void KN_DeviceStatusInfo_wifiSignalStrength_set(long a0, KN_DeviceStatusInfo a1, int a2) {
    NativeHeap.set(a0, "wifiSignalStrength", a2);
  }
  public static final int KN_DeviceTelemetryDetailList_itemCount_get(long a0, KN_DeviceTelemetryDetailList a1) {
    return NativeHeap.getInt(a0, "itemCount");
  }
  public static final void KN_DeviceTelemetryDetailList_itemCount_set(long a0, KN_DeviceTelemetryDetailList a1, int a2) {
    NativeHeap.set(a0, "itemCount", a2);
  }
  public static final long KN_DeviceTelemetryDetailList_telemetryList_get(long a0, KN_DeviceTelemetryDetailList a1) {
    return NativeHeap.field(a0, "telemetryList");
  }
  public static final void KN_DeviceTelemetryDetailList_telemetryList_set(long a0, KN_DeviceTelemetryDetailList a1, long a2) {
    NativeHeap.set(a0, "telemetryList", a2);
  }
  public static final String KN_DeviceTelemetryDetails_mdn_get(long a0, KN_DeviceTelemetryDetails a1) {
    return NativeHeap.getString(a0, "mdn");
  }
  public static final void KN_DeviceTelemetryDetails_mdn_set(long a0, KN_DeviceTelemetryDetails a1, String a2) {
    NativeHeap.set(a0, "mdn", a2);
  }
  public static final short KN_DeviceTelemetryDetails_telemetryInfoCount_get(long a0, KN_DeviceTelemetryDetails a1) {
    return NativeHeap.getShort(a0, "telemetryInfoCount");
  }
  public static final void KN_DeviceTelemetryDetails_telemetryInfoCount_set(long a0, KN_DeviceTelemetryDetails a1, short a2) {
    NativeHeap.set(a0, "telemetryInfoCount", a2);
  }
  public static final long KN_DeviceTelemetryDetails_telemetryInfo_get(long a0, KN_DeviceTelemetryDetails a1) {
    return NativeHeap.field(a0, "telemetryInfo");
  }
  public static final void KN_DeviceTelemetryDetails_telemetryInfo_set(long a0, KN_DeviceTelemetryDetails a1, long a2) {
    NativeHeap.set(a0, "telemetryInfo", a2);
  }
  public static final String KN_DocumentCursor_timestamp_get(long a0, KN_DocumentCursor a1) {
    return NativeHeap.getString(a0, "timestamp");
  }
  public static final void KN_DocumentCursor_timestamp_set(long a0, KN_DocumentCursor a1, String a2) {
    NativeHeap.set(a0, "timestamp", a2);
  }
  public static final int KN_DocumentList_count_get(long a0, KN_DocumentList a1) {
    return NativeHeap.getInt(a0, "count");
  }
  public static final void KN_DocumentList_count_set(long a0, KN_DocumentList a1, int a2) {
    NativeHeap.set(a0, "count", a2);
  }
  public static final long KN_DocumentList_documents_get(long a0, KN_DocumentList a1) {
    return NativeHeap.field(a0, "documents");
  }
  public static final void KN_DocumentList_documents_set(long a0, KN_DocumentList a1, long a2) {
    NativeHeap.set(a0, "documents", a2);
  }
  public static final long KN_DocumentNew_Array_cast(long a0, KN_DocumentNew_Array a1) {
    return a0;
  }
  public static final long KN_DocumentNew_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_DocumentNew_Array_getitem(long a0, KN_DocumentNew_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_DocumentNew");
  }
  public static final void KN_DocumentNew_Array_setitem(long a0, KN_DocumentNew_Array a1, int a2, long a3, KN_Document a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final int KN_Document_docError_get(long a0, KN_Document a1) {
    return NativeHeap.getInt(a0, "docError");
  }
  public static final void KN_Document_docError_set(long a0, KN_Document a1, int a2) {
    NativeHeap.set(a0, "docError", a2);
  }
  public static final String KN_Document_docId_get(long a0, KN_Document a1) {
    return NativeHeap.getString(a0, "docId");
  }
  public static final void KN_Document_docId_set(long a0, KN_Document a1, String a2) {
    NativeHeap.set(a0, "docId", a2);
  }
  public static final int KN_Document_docSize_get(long a0, KN_Document a1) {
    return NativeHeap.getInt(a0, "docSize");
  }
  public static final void KN_Document_docSize_set(long a0, KN_Document a1, int a2) {
    NativeHeap.set(a0, "docSize", a2);
  }
  public static final String KN_Document_document_get(long a0, KN_Document a1) {
    return NativeHeap.getString(a0, "document");
  }
  public static final void KN_Document_document_set(long a0, KN_Document a1, byte[] a2, int a3) {
    NativeHeap.set(a0, "document", a2);
  }
  public static final void KN_DualAudioForSameTalker(short a0, long a1) {
    EngineStandIn.KN_DualAudioForSameTalker(a0, a1);
  }
  public static final long KN_ESRI_Map_Layers_Array_Ex_Array_cast(long a0, KN_ESRI_Map_Layers_Array_Ex_Array a1) {
    return a0;
  }
  public static final long KN_ESRI_Map_Layers_Array_Ex_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_ESRI_Map_Layers_Array_Ex_Array_getitem(long a0, KN_ESRI_Map_Layers_Array_Ex_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_ESRI_Map_Layers_Array_Ex");
  }
  public static final void KN_ESRI_Map_Layers_Array_Ex_Array_setitem(long a0, KN_ESRI_Map_Layers_Array_Ex_Array a1, int a2, long a3, KN_ESRI_Map_Layers_Array_Ex a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final long KN_ESRI_Map_Layers_Array_Ex_featureMapContext_get(long a0, KN_ESRI_Map_Layers_Array_Ex a1) {
    return NativeHeap.field(a0, "featureMapContext");
  }
  public static final void KN_ESRI_Map_Layers_Array_Ex_featureMapContext_set(long a0, KN_ESRI_Map_Layers_Array_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "featureMapContext", a2);
  }
  public static final long KN_ESRI_Map_Layers_Array_Ex_geocodeContext_get(long a0, KN_ESRI_Map_Layers_Array_Ex a1) {
    return NativeHeap.field(a0, "geocodeContext");
  }
  public static final void KN_ESRI_Map_Layers_Array_Ex_geocodeContext_set(long a0, KN_ESRI_Map_Layers_Array_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "geocodeContext", a2);
  }
  public static final long KN_ESRI_Map_Layers_Array_Ex_geoprocessingContext_get(long a0, KN_ESRI_Map_Layers_Array_Ex a1) {
    return NativeHeap.field(a0, "geoprocessingContext");
  }
  public static final void KN_ESRI_Map_Layers_Array_Ex_geoprocessingContext_set(long a0, KN_ESRI_Map_Layers_Array_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "geoprocessingContext", a2);
  }
  public static final long KN_ESRI_Map_Layers_Array_Ex_imageContext_get(long a0, KN_ESRI_Map_Layers_Array_Ex a1) {
    return NativeHeap.field(a0, "imageContext");
  }
  public static final void KN_ESRI_Map_Layers_Array_Ex_imageContext_set(long a0, KN_ESRI_Map_Layers_Array_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "imageContext", a2);
  }
  public static final long KN_ESRI_Map_Layers_Array_Ex_layerId_get(long a0, KN_ESRI_Map_Layers_Array_Ex a1) {
    return NativeHeap.field(a0, "layerId");
  }
  public static final void KN_ESRI_Map_Layers_Array_Ex_layerId_set(long a0, KN_ESRI_Map_Layers_Array_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "layerId", a2);
  }
  public static final long KN_ESRI_Map_Layers_Array_Ex_layerName_get(long a0, KN_ESRI_Map_Layers_Array_Ex a1) {
    return NativeHeap.field(a0, "layerName");
  }
  public static final void KN_ESRI_Map_Layers_Array_Ex_layerName_set(long a0, KN_ESRI_Map_Layers_Array_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "layerName", a2);
  }
  public static final long KN_ESRI_Map_Layers_Array_Ex_mapLayerContext_get(long a0, KN_ESRI_Map_Layers_Array_Ex a1) {
    return NativeHeap.field(a0, "mapLayerContext");
  }
  public static final void KN_ESRI_Map_Layers_Array_Ex_mapLayerContext_set(long a0, KN_ESRI_Map_Layers_Array_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "mapLayerContext", a2);
  }
  public static final long KN_ESRI_Map_Layers_Ex_esriMapLayersArray_get(long a0, KN_ESRI_Map_Layers_Ex a1) {
    return NativeHeap.field(a0, "esriMapLayersArray");
  }
  public static final void KN_ESRI_Map_Layers_Ex_esriMapLayersArray_set(long a0, KN_ESRI_Map_Layers_Ex a1, long a2) {
    NativeHeap.set(a0, "esriMapLayersArray", a2);
  }
  public static final int KN_ESRI_Map_Layers_Ex_esriMapLayersCount_get(long a0, KN_ESRI_Map_Layers_Ex a1) {
    return NativeHeap.getInt(a0, "esriMapLayersCount");
  }
  public static final void KN_ESRI_Map_Layers_Ex_esriMapLayersCount_set(long a0, KN_ESRI_Map_Layers_Ex a1, int a2) {
    NativeHeap.set(a0, "esriMapLayersCount", a2);
  }
  public static final short KN_EmergencyAlertInfo_alertDeliveryInd_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.getShort(a0, "alertDeliveryInd");
  }
  public static final void KN_EmergencyAlertInfo_alertDeliveryInd_set(long a0, KN_EmergencyAlertInfo a1, short a2) {
    NativeHeap.set(a0, "alertDeliveryInd", a2);
  }
  public static final int KN_EmergencyAlertInfo_alertType_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.getInt(a0, "alertType");
  }
  public static final void KN_EmergencyAlertInfo_alertType_set(long a0, KN_EmergencyAlertInfo a1, int a2) {
    NativeHeap.set(a0, "alertType", a2);
  }
  public static final String KN_EmergencyAlertInfo_auId_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.getString(a0, "auId");
  }
  public static final void KN_EmergencyAlertInfo_auId_set(long a0, KN_EmergencyAlertInfo a1, String a2) {
    NativeHeap.set(a0, "auId", a2);
  }
  public static final int KN_EmergencyAlertInfo_cancelReason_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.getInt(a0, "cancelReason");
  }
  public static final void KN_EmergencyAlertInfo_cancelReason_set(long a0, KN_EmergencyAlertInfo a1, int a2) {
    NativeHeap.set(a0, "cancelReason", a2);
  }
  public static final int KN_EmergencyAlertInfo_emrgTargetType_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.getInt(a0, "emrgTargetType");
  }
  public static final void KN_EmergencyAlertInfo_emrgTargetType_set(long a0, KN_EmergencyAlertInfo a1, int a2) {
    NativeHeap.set(a0, "emrgTargetType", a2);
  }
  public static final String KN_EmergencyAlertInfo_emrgTarget_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.getString(a0, "emrgTarget");
  }
  public static final void KN_EmergencyAlertInfo_emrgTarget_set(long a0, KN_EmergencyAlertInfo a1, String a2) {
    NativeHeap.set(a0, "emrgTarget", a2);
  }
  public static final short KN_EmergencyAlertInfo_isAlertAck_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.getShort(a0, "isAlertAck");
  }
  public static final void KN_EmergencyAlertInfo_isAlertAck_set(long a0, KN_EmergencyAlertInfo a1, short a2) {
    NativeHeap.set(a0, "isAlertAck", a2);
  }
  public static final long KN_EmergencyAlertInfo_sDeviceStatusInfo_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.field(a0, "sDeviceStatusInfo");
  }
  public static final void KN_EmergencyAlertInfo_sDeviceStatusInfo_set(long a0, KN_EmergencyAlertInfo a1, long a2, KN_DeviceStatusInfo a3) {
    NativeHeap.set(a0, "sDeviceStatusInfo", a2);
  }
  public static final long KN_EmergencyAlertInfo_sEmrgOrgLocation_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.field(a0, "sEmrgOrgLocation");
  }
  public static final void KN_EmergencyAlertInfo_sEmrgOrgLocation_set(long a0, KN_EmergencyAlertInfo a1, long a2, KN_LocationInfo a3) {
    NativeHeap.set(a0, "sEmrgOrgLocation", a2);
  }
  public static final int KN_EmergencyAlertInfo_startReason_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.getInt(a0, "startReason");
  }
  public static final void KN_EmergencyAlertInfo_startReason_set(long a0, KN_EmergencyAlertInfo a1, int a2) {
    NativeHeap.set(a0, "startReason", a2);
  }
  public static final int KN_EmergencyAlertInfo_updateReason_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.getInt(a0, "updateReason");
  }
  public static final void KN_EmergencyAlertInfo_updateReason_set(long a0, KN_EmergencyAlertInfo a1, int a2) {
    NativeHeap.set(a0, "updateReason", a2);
  }
  public static final String KN_EmergencyAlertInfo_userInEmrg_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.getString(a0, "userInEmrg");
  }
  public static final void KN_EmergencyAlertInfo_userInEmrg_set(long a0, KN_EmergencyAlertInfo a1, String a2) {
    NativeHeap.set(a0, "userInEmrg", a2);
  }
  public static final String KN_EmergencyAlertInfo_userNameInEmrg_get(long a0, KN_EmergencyAlertInfo a1) {
    return NativeHeap.getString(a0, "userNameInEmrg");
  }
  public static final void KN_EmergencyAlertInfo_userNameInEmrg_set(long a0, KN_EmergencyAlertInfo a1, String a2) {
    NativeHeap.set(a0, "userNameInEmrg", a2);
  }
  public static final int KN_EmergencyRejoinInfo_emrgTargetType_get(long a0, KN_EmergencyRejoinInfo a1) {
    return NativeHeap.getInt(a0, "emrgTargetType");
  }
  public static final String KN_EmergencyRejoinInfo_emrgTarget_get(long a0, KN_EmergencyRejoinInfo a1) {
    return NativeHeap.getString(a0, "emrgTarget");
  }
  public static final short KN_EmergencyRejoinInfo_isUserInEmrg_get(long a0, KN_EmergencyRejoinInfo a1) {
    return NativeHeap.getShort(a0, "isUserInEmrg");
  }
  public static final void KN_EnableStatsForVideoCall(short a0, long a1) {
    EngineStandIn.KN_EnableStatsForVideoCall(a0, a1);
  }
  public static final void KN_EndCall(long a0, short a1, long a2) {
    EngineStandIn.KN_EndCall(a0, a1, a2);
  }
  public static final void KN_EndMediaTransmissionReq(long a0, long a1) {
    EngineStandIn.KN_EndMediaTransmissionReq(a0, a1);
  }
  public static final int KN_EngineBuildInfo_majorVersion_get(long a0, KN_EngineBuildInfo a1) {
    return NativeHeap.getInt(a0, "majorVersion");
  }
  public static final int KN_EngineBuildInfo_minorVersion_get(long a0, KN_EngineBuildInfo a1) {
    return NativeHeap.getInt(a0, "minorVersion");
  }
  public static final int KN_EngineBuildInfo_patchNum_get(long a0, KN_EngineBuildInfo a1) {
    return NativeHeap.getInt(a0, "patchNum");
  }
  public static final void KN_FavoriteEntry_entryId_set(long a0, KN_FavoriteEntry a1, String a2) {
    NativeHeap.set(a0, "entryId", a2);
  }
  public static final void KN_FavoriteEntry_entryType_set(long a0, KN_FavoriteEntry a1, int a2) {
    NativeHeap.set(a0, "entryType", a2);
  }
  public static final void KN_FenceRequest(long a0, KN_Fence_Rec_Info a1, long a2, KN_Fence_Info a3, long a4, long a5) {
    EngineStandIn.KN_FenceRequest(a0, a1, a2, a3, a4, a5);
  }
  public static final long KN_Fence_ConfigInfo_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_Fence_ConfigInfo_Array_getitem(long a0, KN_Fence_ConfigInfo_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_Fence_ConfigInfo");
  }
  public static final long KN_Fence_ConfigInfo_fenceComputeInterval_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getLong(a0, "fenceComputeInterval");
  }
  public static final int KN_Fence_ConfigInfo_fenceExpiryStatus_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getInt(a0, "fenceExpiryStatus");
  }
  public static final long KN_Fence_ConfigInfo_fenceIncludedAngle_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getLong(a0, "fenceIncludedAngle");
  }
  public static final String KN_Fence_ConfigInfo_fenceLat_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getString(a0, "fenceLat");
  }
  public static final String KN_Fence_ConfigInfo_fenceLong_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getString(a0, "fenceLong");
  }
  public static final int KN_Fence_ConfigInfo_fenceMode_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getInt(a0, "fenceMode");
  }
  public static final int KN_Fence_ConfigInfo_fenceOP_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getInt(a0, "fenceOP");
  }
  public static final long KN_Fence_ConfigInfo_fenceOffsetAngle_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getLong(a0, "fenceOffsetAngle");
  }
  public static final String KN_Fence_ConfigInfo_fenceOwner_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getString(a0, "fenceOwner");
  }
  public static final long KN_Fence_ConfigInfo_fencePeriod_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getLong(a0, "fencePeriod");
  }
  public static final long KN_Fence_ConfigInfo_fenceRadius_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getLong(a0, "fenceRadius");
  }
  public static final long KN_Fence_ConfigInfo_fenceRemainingPeriod_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getLong(a0, "fenceRemainingPeriod");
  }
  public static final int KN_Fence_ConfigInfo_fenceService_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getInt(a0, "fenceService");
  }
  public static final String KN_Fence_ConfigInfo_grpID_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getString(a0, "grpID");
  }
  public static final String KN_Fence_ConfigInfo_toneID_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getString(a0, "toneID");
  }
  public static final int KN_Fence_ConfigInfo_toneType_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getInt(a0, "toneType");
  }
  public static final String KN_Fence_ConfigInfo_triggerID_get(long a0, KN_Fence_ConfigInfo a1) {
    return NativeHeap.getString(a0, "triggerID");
  }
  public static final long KN_Fence_Info_Array_cast(long a0, KN_Fence_Info_Array a1) {
    return a0;
  }
  public static final long KN_Fence_Info_Array_getitem(long a0, KN_Fence_Info_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_Fence_Info");
  }
  public static final void KN_Fence_Info_Array_setitem(long a0, KN_Fence_Info_Array a1, int a2, long a3, KN_Fence_Info a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final long KN_Fence_Info_emerConfig_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.field(a0, "emerConfig");
  }
  public static final void KN_Fence_Info_emerConfig_set(long a0, KN_Fence_Info a1, long a2, KN_Fence_Location_Config a3) {
    NativeHeap.set(a0, "emerConfig", a2);
  }
  public static final String KN_Fence_Info_fenceCenterLat_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getString(a0, "fenceCenterLat");
  }
  public static final void KN_Fence_Info_fenceCenterLat_set(long a0, KN_Fence_Info a1, String a2) {
    NativeHeap.set(a0, "fenceCenterLat", a2);
  }
  public static final String KN_Fence_Info_fenceCenterLong_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getString(a0, "fenceCenterLong");
  }
  public static final void KN_Fence_Info_fenceCenterLong_set(long a0, KN_Fence_Info a1, String a2) {
    NativeHeap.set(a0, "fenceCenterLong", a2);
  }
  public static final long KN_Fence_Info_fenceComputeInterval_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getLong(a0, "fenceComputeInterval");
  }
  public static final void KN_Fence_Info_fenceComputeInterval_set(long a0, KN_Fence_Info a1, long a2) {
    NativeHeap.set(a0, "fenceComputeInterval", a2);
  }
  public static final String KN_Fence_Info_fenceCreateTime_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getString(a0, "fenceCreateTime");
  }
  public static final void KN_Fence_Info_fenceCreateTime_set(long a0, KN_Fence_Info a1, String a2) {
    NativeHeap.set(a0, "fenceCreateTime", a2);
  }
  public static final int KN_Fence_Info_fenceExpiryStatus_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getInt(a0, "fenceExpiryStatus");
  }
  public static final long KN_Fence_Info_fenceIncludedAngle_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getLong(a0, "fenceIncludedAngle");
  }
  public static final void KN_Fence_Info_fenceIncludedAngle_set(long a0, KN_Fence_Info a1, long a2) {
    NativeHeap.set(a0, "fenceIncludedAngle", a2);
  }
  public static final int KN_Fence_Info_fenceMode_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getInt(a0, "fenceMode");
  }
  public static final void KN_Fence_Info_fenceMode_set(long a0, KN_Fence_Info a1, int a2) {
    NativeHeap.set(a0, "fenceMode", a2);
  }
  public static final String KN_Fence_Info_fenceName_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getString(a0, "fenceName");
  }
  public static final void KN_Fence_Info_fenceName_set(long a0, KN_Fence_Info a1, String a2) {
    NativeHeap.set(a0, "fenceName", a2);
  }
  public static final int KN_Fence_Info_fenceOP_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getInt(a0, "fenceOP");
  }
  public static final void KN_Fence_Info_fenceOP_set(long a0, KN_Fence_Info a1, int a2) {
    NativeHeap.set(a0, "fenceOP", a2);
  }
  public static final long KN_Fence_Info_fenceOffsetAngle_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getLong(a0, "fenceOffsetAngle");
  }
  public static final void KN_Fence_Info_fenceOffsetAngle_set(long a0, KN_Fence_Info a1, long a2) {
    NativeHeap.set(a0, "fenceOffsetAngle", a2);
  }
  public static final String KN_Fence_Info_fenceOwner_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getString(a0, "fenceOwner");
  }
  public static final void KN_Fence_Info_fenceOwner_set(long a0, KN_Fence_Info a1, String a2) {
    NativeHeap.set(a0, "fenceOwner", a2);
  }
  public static final long KN_Fence_Info_fencePeriod_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getLong(a0, "fencePeriod");
  }
  public static final void KN_Fence_Info_fencePeriod_set(long a0, KN_Fence_Info a1, long a2) {
    NativeHeap.set(a0, "fencePeriod", a2);
  }
  public static final void KN_Fence_Info_fencePermission_set(long a0, KN_Fence_Info a1, long a2) {
    NativeHeap.set(a0, "fencePermission", a2);
  }
  public static final long KN_Fence_Info_fenceRadius_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getLong(a0, "fenceRadius");
  }
  public static final void KN_Fence_Info_fenceRadius_set(long a0, KN_Fence_Info a1, long a2) {
    NativeHeap.set(a0, "fenceRadius", a2);
  }
  public static final long KN_Fence_Info_fenceRemainingPeriod_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getLong(a0, "fenceRemainingPeriod");
  }
  public static final int KN_Fence_Info_fenceService_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getInt(a0, "fenceService");
  }
  public static final void KN_Fence_Info_fenceService_set(long a0, KN_Fence_Info a1, int a2) {
    NativeHeap.set(a0, "fenceService", a2);
  }
  public static final void KN_Fence_Info_fenceStatus_set(long a0, KN_Fence_Info a1, int a2) {
    NativeHeap.set(a0, "fenceStatus", a2);
  }
  public static final String KN_Fence_Info_fenceUpdateTime_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getString(a0, "fenceUpdateTime");
  }
  public static final void KN_Fence_Info_fenceUpdateTime_set(long a0, KN_Fence_Info a1, String a2) {
    NativeHeap.set(a0, "fenceUpdateTime", a2);
  }
  public static final String KN_Fence_Info_grpID_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getString(a0, "grpID");
  }
  public static final int KN_Fence_Info_initialMemberNotify_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getInt(a0, "initialMemberNotify");
  }
  public static final void KN_Fence_Info_initialMemberNotify_set(long a0, KN_Fence_Info a1, int a2) {
    NativeHeap.set(a0, "initialMemberNotify", a2);
  }
  public static final long KN_Fence_Info_nonEmerConfig_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.field(a0, "nonEmerConfig");
  }
  public static final void KN_Fence_Info_nonEmerConfig_set(long a0, KN_Fence_Info a1, long a2, KN_Fence_Location_Config a3) {
    NativeHeap.set(a0, "nonEmerConfig", a2);
  }
  public static final short KN_Fence_Info_notifyAU_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getShort(a0, "notifyAU");
  }
  public static final void KN_Fence_Info_notifyAU_set(long a0, KN_Fence_Info a1, short a2) {
    NativeHeap.set(a0, "notifyAU", a2);
  }
  public static final short KN_Fence_Info_notifyMemberBeforeAU_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getShort(a0, "notifyMemberBeforeAU");
  }
  public static final void KN_Fence_Info_notifyMemberBeforeAU_set(long a0, KN_Fence_Info a1, short a2) {
    NativeHeap.set(a0, "notifyMemberBeforeAU", a2);
  }
  public static final short KN_Fence_Info_notifyMember_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getShort(a0, "notifyMember");
  }
  public static final void KN_Fence_Info_notifyMember_set(long a0, KN_Fence_Info a1, short a2) {
    NativeHeap.set(a0, "notifyMember", a2);
  }
  public static final short KN_Fence_Info_reqDeliveryStatus_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getShort(a0, "reqDeliveryStatus");
  }
  public static final void KN_Fence_Info_reqDeliveryStatus_set(long a0, KN_Fence_Info a1, short a2) {
    NativeHeap.set(a0, "reqDeliveryStatus", a2);
  }
  public static final short KN_Fence_Info_selfFenceStatus_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getShort(a0, "selfFenceStatus");
  }
  public static final void KN_Fence_Info_selfFenceStatus_set(long a0, KN_Fence_Info a1, short a2) {
    NativeHeap.set(a0, "selfFenceStatus", a2);
  }
  public static final String KN_Fence_Info_toneID_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getString(a0, "toneID");
  }
  public static final void KN_Fence_Info_toneID_set(long a0, KN_Fence_Info a1, String a2) {
    NativeHeap.set(a0, "toneID", a2);
  }
  public static final int KN_Fence_Info_toneType_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getInt(a0, "toneType");
  }
  public static final void KN_Fence_Info_toneType_set(long a0, KN_Fence_Info a1, int a2) {
    NativeHeap.set(a0, "toneType", a2);
  }
  public static final String KN_Fence_Info_triggerID_get(long a0, KN_Fence_Info a1) {
    return NativeHeap.getString(a0, "triggerID");
  }
  public static final void KN_Fence_Info_triggerID_set(long a0, KN_Fence_Info a1, String a2) {
    NativeHeap.set(a0, "triggerID", a2);
  }
  public static final int KN_Fence_Intrvl_Conf_iDefault_Val_get(long a0, KN_Fence_Intrvl_Conf a1) {
    return NativeHeap.getInt(a0, "iDefault_Val");
  }
  public static final int KN_Fence_Intrvl_Conf_iMax_Val_get(long a0, KN_Fence_Intrvl_Conf a1) {
    return NativeHeap.getInt(a0, "iMax_Val");
  }
  public static final int KN_Fence_Intrvl_Conf_iMin_Val_get(long a0, KN_Fence_Intrvl_Conf a1) {
    return NativeHeap.getInt(a0, "iMin_Val");
  }
  public static final long KN_Fence_Location_Config_minIntvl_get(long a0, KN_Fence_Location_Config a1) {
    return NativeHeap.getLong(a0, "minIntvl");
  }
  public static final void KN_Fence_Location_Config_minIntvl_set(long a0, KN_Fence_Location_Config a1, long a2) {
    NativeHeap.set(a0, "minIntvl", a2);
  }
  public static final long KN_Fence_Location_Config_periodicIntvl_get(long a0, KN_Fence_Location_Config a1) {
    return NativeHeap.getLong(a0, "periodicIntvl");
  }
  public static final void KN_Fence_Location_Config_periodicIntvl_set(long a0, KN_Fence_Location_Config a1, long a2) {
    NativeHeap.set(a0, "periodicIntvl", a2);
  }
  public static final long KN_Fence_Location_Config_travelledDistance_get(long a0, KN_Fence_Location_Config a1) {
    return NativeHeap.getLong(a0, "travelledDistance");
  }
  public static final void KN_Fence_Location_Config_travelledDistance_set(long a0, KN_Fence_Location_Config a1, long a2) {
    NativeHeap.set(a0, "travelledDistance", a2);
  }
  public static final void KN_Fence_Rec_Info_displayName_set(long a0, KN_Fence_Rec_Info a1, String a2) {
    NativeHeap.set(a0, "displayName", a2);
  }
  public static final void KN_Fence_Rec_Info_eFenceRecType_set(long a0, KN_Fence_Rec_Info a1, int a2) {
    NativeHeap.set(a0, "eFenceRecType", a2);
  }
  public static final void KN_Fence_Rec_Info_memIdCount_set(long a0, KN_Fence_Rec_Info a1, int a2) {
    NativeHeap.set(a0, "memIdCount", a2);
  }
  public static final void KN_Fence_Rec_Info_pOriginator_set(long a0, KN_Fence_Rec_Info a1, long a2, KN_MemberIdentity a3) {
    NativeHeap.set(a0, "pOriginator", a2);
  }
  public static final void KN_Fence_Rec_Info_pTerminatorPartyId_set(long a0, KN_Fence_Rec_Info a1, String a2) {
    NativeHeap.set(a0, "pTerminatorPartyId", a2);
  }
  public static final long KN_Fence_Sub_Config_Info_blastInterval_get(long a0, KN_Fence_Sub_Config_Info a1) {
    return NativeHeap.field(a0, "blastInterval");
  }
  public static final void KN_Fence_Sub_Config_Info_blastInterval_set(long a0, KN_Fence_Sub_Config_Info a1, long a2, KN_Fence_Intrvl_Conf a3) {
    NativeHeap.set(a0, "blastInterval", a2);
  }
  public static final long KN_Fence_Sub_Config_Info_fenceDistanceInterval_get(long a0, KN_Fence_Sub_Config_Info a1) {
    return NativeHeap.field(a0, "fenceDistanceInterval");
  }
  public static final void KN_Fence_Sub_Config_Info_fenceDistanceInterval_set(long a0, KN_Fence_Sub_Config_Info a1, long a2, KN_Fence_Intrvl_Conf a3) {
    NativeHeap.set(a0, "fenceDistanceInterval", a2);
  }
  public static final long KN_Fence_Sub_Config_Info_fenceInterval_get(long a0, KN_Fence_Sub_Config_Info a1) {
    return NativeHeap.field(a0, "fenceInterval");
  }
  public static final void KN_Fence_Sub_Config_Info_fenceInterval_set(long a0, KN_Fence_Sub_Config_Info a1, long a2, KN_Fence_Intrvl_Conf a3) {
    NativeHeap.set(a0, "fenceInterval", a2);
  }
  public static final long KN_Fence_Sub_Config_Info_fencePeriodicInterval_get(long a0, KN_Fence_Sub_Config_Info a1) {
    return NativeHeap.field(a0, "fencePeriodicInterval");
  }
  public static final void KN_Fence_Sub_Config_Info_fencePeriodicInterval_set(long a0, KN_Fence_Sub_Config_Info a1, long a2, KN_Fence_Intrvl_Conf a3) {
    NativeHeap.set(a0, "fencePeriodicInterval", a2);
  }
  public static final long KN_Fence_Sub_Config_Info_fencePriority_get(long a0, KN_Fence_Sub_Config_Info a1) {
    return NativeHeap.field(a0, "fencePriority");
  }
  public static final void KN_Fence_Sub_Config_Info_fencePriority_set(long a0, KN_Fence_Sub_Config_Info a1, long a2) {
    NativeHeap.set(a0, "fencePriority", a2);
  }
  public static final short KN_Fence_Sub_Config_Info_isRadiusinMeters_get(long a0, KN_Fence_Sub_Config_Info a1) {
    return NativeHeap.getShort(a0, "isRadiusinMeters");
  }
  public static final void KN_Fence_Sub_Config_Info_isRadiusinMeters_set(long a0, KN_Fence_Sub_Config_Info a1, short a2) {
    NativeHeap.set(a0, "isRadiusinMeters", a2);
  }
  public static final long KN_Fence_Sub_Config_Info_maxBlastFencePerOwner_get(long a0, KN_Fence_Sub_Config_Info a1) {
    return NativeHeap.getLong(a0, "maxBlastFencePerOwner");
  }
  public static final void KN_Fence_Sub_Config_Info_maxBlastFencePerOwner_set(long a0, KN_Fence_Sub_Config_Info a1, long a2) {
    NativeHeap.set(a0, "maxBlastFencePerOwner", a2);
  }
  public static final int KN_Fence_Sub_Config_Info_maxGeoFencePerOwner_get(long a0, KN_Fence_Sub_Config_Info a1) {
    return NativeHeap.getInt(a0, "maxGeoFencePerOwner");
  }
  public static final void KN_Fence_Sub_Config_Info_maxGeoFencePerOwner_set(long a0, KN_Fence_Sub_Config_Info a1, int a2) {
    NativeHeap.set(a0, "maxGeoFencePerOwner", a2);
  }
  public static final long KN_Fence_Sub_Config_Info_tonePauseInterval_get(long a0, KN_Fence_Sub_Config_Info a1) {
    return NativeHeap.field(a0, "tonePauseInterval");
  }
  public static final void KN_Fence_Sub_Config_Info_tonePauseInterval_set(long a0, KN_Fence_Sub_Config_Info a1, long a2) {
    NativeHeap.set(a0, "tonePauseInterval", a2);
  }
  public static final void KN_FetchAuthorizedUsers(long a0) {
    EngineStandIn.KN_FetchAuthorizedUsers(a0);
  }
  public static final int KN_FetchCriteria_count_get(long a0, KN_FetchCriteria a1) {
    return NativeHeap.getInt(a0, "count");
  }
  public static final void KN_FetchCriteria_count_set(long a0, KN_FetchCriteria a1, int a2) {
    NativeHeap.set(a0, "count", a2);
  }
  public static final long KN_FetchCriteria_cursor_get(long a0, KN_FetchCriteria a1) {
    return NativeHeap.field(a0, "cursor");
  }
  public static final void KN_FetchCriteria_cursor_set(long a0, KN_FetchCriteria a1, long a2, KN_DocumentCursor a3) {
    NativeHeap.set(a0, "cursor", a2);
  }
  public static final int KN_FetchCriteria_fetchOrder_get(long a0, KN_FetchCriteria a1) {
    return NativeHeap.getInt(a0, "fetchOrder");
  }
  public static final void KN_FetchCriteria_fetchOrder_set(long a0, KN_FetchCriteria a1, int a2) {
    NativeHeap.set(a0, "fetchOrder", a2);
  }
  public static final int KN_FetchCriteria_sortOrder_get(long a0, KN_FetchCriteria a1) {
    return NativeHeap.getInt(a0, "sortOrder");
  }
  public static final void KN_FetchCriteria_sortOrder_set(long a0, KN_FetchCriteria a1, int a2) {
    NativeHeap.set(a0, "sortOrder", a2);
  }
  public static final short KN_FileMetadataInfo_bAutoDownload_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getShort(a0, "bAutoDownload");
  }
  public static final void KN_FileMetadataInfo_bAutoDownload_set(long a0, KN_FileMetadataInfo a1, short a2) {
    NativeHeap.set(a0, "bAutoDownload", a2);
  }
  public static final long KN_FileMetadataInfo_chContentDuration_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getLong(a0, "chContentDuration");
  }
  public static final void KN_FileMetadataInfo_chContentDuration_set(long a0, KN_FileMetadataInfo a1, long a2) {
    NativeHeap.set(a0, "chContentDuration", a2);
  }
  public static final String KN_FileMetadataInfo_chFileAvailableUntil_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getString(a0, "chFileAvailableUntil");
  }
  public static final void KN_FileMetadataInfo_chFileAvailableUntil_set(long a0, KN_FileMetadataInfo a1, String a2) {
    NativeHeap.set(a0, "chFileAvailableUntil", a2);
  }
  public static final String KN_FileMetadataInfo_chFileCreationDate_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getString(a0, "chFileCreationDate");
  }
  public static final void KN_FileMetadataInfo_chFileCreationDate_set(long a0, KN_FileMetadataInfo a1, String a2) {
    NativeHeap.set(a0, "chFileCreationDate", a2);
  }
  public static final String KN_FileMetadataInfo_chFileHash_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getString(a0, "chFileHash");
  }
  public static final void KN_FileMetadataInfo_chFileHash_set(long a0, KN_FileMetadataInfo a1, String a2) {
    NativeHeap.set(a0, "chFileHash", a2);
  }
  public static final String KN_FileMetadataInfo_chFileModifiedDate_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getString(a0, "chFileModifiedDate");
  }
  public static final void KN_FileMetadataInfo_chFileModifiedDate_set(long a0, KN_FileMetadataInfo a1, String a2) {
    NativeHeap.set(a0, "chFileModifiedDate", a2);
  }
  public static final String KN_FileMetadataInfo_chFileName_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getString(a0, "chFileName");
  }
  public static final void KN_FileMetadataInfo_chFileName_set(long a0, KN_FileMetadataInfo a1, String a2) {
    NativeHeap.set(a0, "chFileName", a2);
  }
  public static final String KN_FileMetadataInfo_chFilePath_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getString(a0, "chFilePath");
  }
  public static final void KN_FileMetadataInfo_chFilePath_set(long a0, KN_FileMetadataInfo a1, String a2) {
    NativeHeap.set(a0, "chFilePath", a2);
  }
  public static final String KN_FileMetadataInfo_chFileReadDate_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getString(a0, "chFileReadDate");
  }
  public static final void KN_FileMetadataInfo_chFileReadDate_set(long a0, KN_FileMetadataInfo a1, String a2) {
    NativeHeap.set(a0, "chFileReadDate", a2);
  }
  public static final String KN_FileMetadataInfo_chFileType_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getString(a0, "chFileType");
  }
  public static final void KN_FileMetadataInfo_chFileType_set(long a0, KN_FileMetadataInfo a1, String a2) {
    NativeHeap.set(a0, "chFileType", a2);
  }
  public static final String KN_FileMetadataInfo_sDownloadURL_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getString(a0, "sDownloadURL");
  }
  public static final void KN_FileMetadataInfo_sDownloadURL_set(long a0, KN_FileMetadataInfo a1, String a2) {
    NativeHeap.set(a0, "sDownloadURL", a2);
  }
  public static final long KN_FileMetadataInfo_uiFileSize_get(long a0, KN_FileMetadataInfo a1) {
    return NativeHeap.getLong(a0, "uiFileSize");
  }
  public static final void KN_FileMetadataInfo_uiFileSize_set(long a0, KN_FileMetadataInfo a1, long a2) {
    NativeHeap.set(a0, "uiFileSize", a2);
  }
  public static final void KN_Format_PhoneNumber(String a0, short a1, byte[] a2, short a3, long a4, long a5) {
    EngineStandIn.KN_Format_PhoneNumber(a0, a1, a2, a3, a4, a5);
  }
  public static final long KN_FrequencyInfoPtr_Struct_Array_cast(long a0, KN_FrequencyInfoPtr_Struct_Array a1) {
    return a0;
  }
  public static final long KN_FrequencyInfoPtr_Struct_Array_frompointer(long a0, KN_FrequencyInfo a1) {
    return a0;
  }
  public static final long KN_FrequencyInfoPtr_Struct_Array_getitem(long a0, KN_FrequencyInfoPtr_Struct_Array a1, int a2) {
    return (long) NativeHeap.itemValue(a0, a2, 0);
  }
  public static final void KN_FrequencyInfoPtr_Struct_Array_setitem(long a0, KN_FrequencyInfoPtr_Struct_Array a1, int a2, long a3, KN_FrequencyInfo a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final long KN_FrequencyInfo_Array_cast(long a0, KN_FrequencyInfo_Array a1) {
    return a0;
  }
  public static final long KN_FrequencyInfo_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_FrequencyInfo_Array_getitem(long a0, KN_FrequencyInfo_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_FrequencyInfo");
  }
  public static final void KN_FrequencyInfo_Array_setitem(long a0, KN_FrequencyInfo_Array a1, int a2, long a3, KN_FrequencyInfo a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final String KN_FrequencyInfo_frequencyName_get(long a0, KN_FrequencyInfo a1) {
    return NativeHeap.getString(a0, "frequencyName");
  }
  public static final void KN_FrequencyInfo_frequencyName_set(long a0, KN_FrequencyInfo a1, String a2) {
    NativeHeap.set(a0, "frequencyName", a2);
  }
  public static final int KN_FrequencyInfo_iFreqID_get(long a0, KN_FrequencyInfo a1) {
    return NativeHeap.getInt(a0, "iFreqID");
  }
  public static final void KN_FrequencyInfo_iFreqID_set(long a0, KN_FrequencyInfo a1, int a2) {
    NativeHeap.set(a0, "iFreqID", a2);
  }
  public static final int KN_FrequencyInfo_iFreq_OrderID_get(long a0, KN_FrequencyInfo a1) {
    return NativeHeap.getInt(a0, "iFreq_OrderID");
  }
  public static final void KN_FrequencyInfo_iFreq_OrderID_set(long a0, KN_FrequencyInfo a1, int a2) {
    NativeHeap.set(a0, "iFreq_OrderID", a2);
  }
  public static final String KN_GPS_Info_latitude_get(long a0, KN_GPS_Info a1) {
    return NativeHeap.getString(a0, "latitude");
  }
  public static final void KN_GPS_Info_latitude_set(long a0, KN_GPS_Info a1, long a2) {
    NativeHeap.set(a0, "latitude", a2);
  }
  public static final String KN_GPS_Info_longitude_get(long a0, KN_GPS_Info a1) {
    return NativeHeap.getString(a0, "longitude");
  }
  public static final void KN_GPS_Info_longitude_set(long a0, KN_GPS_Info a1, long a2) {
    NativeHeap.set(a0, "longitude", a2);
  }
  public static final void KN_GenericAPI(int a0, int a1, long a2, long a3, Object a4, long a5) {
    EngineStandIn.KN_GenericAPI(a0, a1, a2, a3, a5);
  }
  public static final long KN_GenericArgStructure_Array_cast(long a0, KN_GenericArgStructure_Array a1) {
    return a0;
  }
  public static final long KN_GenericArgStructure_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_GenericArgStructure_Array_getitem(long a0, KN_GenericArgStructure_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_GenericArgStructure");
  }
  public static final void KN_GenericArgStructure_Array_setitem(long a0, KN_GenericArgStructure_Array a1, int a2, long a3, KN_GenericArgStructure a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final int KN_GenericArgStructure_dataType_get(long a0, KN_GenericArgStructure a1) {
    return NativeHeap.getInt(a0, "dataType");
  }
  public static final void KN_GenericArgStructure_dataType_set(long a0, KN_GenericArgStructure a1, int a2) {
    NativeHeap.set(a0, "dataType", a2);
  }
  public static final long KN_GenericArgStructure_data_get(long a0, KN_GenericArgStructure a1) {
    return NativeHeap.field(a0, "data");
  }
  public static final void KN_GenericArgStructure_data_set(long a0, KN_GenericArgStructure a1, long a2) {
    NativeHeap.set(a0, "data", a2);
  }
  public static final int KN_GenericArgStructure_genericStringArrayLen_get(long a0, KN_GenericArgStructure a1) {
    return NativeHeap.getInt(a0, "genericStringArrayLen");
  }
  public static final void KN_GenericArgStructure_genericStringArrayLen_set(long a0, KN_GenericArgStructure a1, int a2) {
    NativeHeap.set(a0, "genericStringArrayLen", a2);
  }
  public static final int KN_GenericEventInfo_eventID_get(long a0, KN_GenericEventInfo a1) {
    return NativeHeap.getInt(a0, "eventID");
  }
  public static final void KN_GenericEventInfo_eventID_set(long a0, KN_GenericEventInfo a1, int a2) {
    NativeHeap.set(a0, "eventID", a2);
  }
  public static final long KN_GenericEventInfo_jsonDataLen_get(long a0, KN_GenericEventInfo a1) {
    return NativeHeap.getLong(a0, "jsonDataLen");
  }
  public static final void KN_GenericEventInfo_jsonDataLen_set(long a0, KN_GenericEventInfo a1, long a2) {
    NativeHeap.set(a0, "jsonDataLen", a2);
  }
  public static final String KN_GenericEventInfo_jsonData_get(long a0, KN_GenericEventInfo a1) {
    return NativeHeap.getString(a0, "jsonData");
  }
  public static final void KN_GenericEventInfo_jsonData_set(long a0, KN_GenericEventInfo a1, String a2) {
    NativeHeap.set(a0, "jsonData", a2);
  }
  public static final long KN_GenericString_Array_cast(long a0, KN_GenericString_Array a1) {
    return a0;
  }
  public static final long KN_GenericString_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_GenericString_Array_getitem(long a0, KN_GenericString_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_GenericString");
  }
  public static final void KN_GenericString_Array_setitem(long a0, KN_GenericString_Array a1, int a2, long a3, KN_GenericString a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final int KN_GenericString_bufLen_get(long a0, KN_GenericString a1) {
    return NativeHeap.getInt(a0, "bufLen");
  }
  public static final void KN_GenericString_bufLen_set(long a0, KN_GenericString a1, int a2) {
    NativeHeap.set(a0, "bufLen", a2);
  }
  public static final int KN_GenericString_bufSize_get(long a0, KN_GenericString a1) {
    return NativeHeap.getInt(a0, "bufSize");
  }
  public static final void KN_GenericString_bufSize_set(long a0, KN_GenericString a1, int a2) {
    NativeHeap.set(a0, "bufSize", a2);
  }
  public static final String KN_GenericString_pbuf_get(long a0, KN_GenericString a1) {
    return NativeHeap.getString(a0, "pbuf");
  }
  public static final void KN_GenericString_pbuf_set(long a0, KN_GenericString a1, String a2) {
    NativeHeap.set(a0, "pbuf", a2);
  }
  public static final String KN_Generic_JSON_aJson_get(long a0, Object a1) {
    return NativeHeap.getString(a0, "aJson");
  }
  public static final void KN_Generic_JSON_aJson_set(long a0, Object a1, String a2) {
    NativeHeap.set(a0, "aJson", a2);
  }
  public static final long KN_Generic_JSON_uiJsonLen_get(long a0, Object a1) {
    return NativeHeap.getLong(a0, "uiJsonLen");
  }
  public static final void KN_Generic_JSON_uiJsonLen_set(long a0, Object a1, long a2) {
    NativeHeap.set(a0, "uiJsonLen", a2);
  }
  public static final void KN_GetActiveFeatureSet(byte[] a0, long a1, long a2) {
    EngineStandIn.KN_GetActiveFeatureSet(a0, a1, a2);
  }
  public static final void KN_GetAllCallHistThreads(int a0, long a1, long a2) {
    EngineStandIn.KN_GetAllCallHistThreads(a0, a1, a2);
  }
  public static final void KN_GetAllContactsInfo(int a0, long a1, long a2) {
    EngineStandIn.KN_GetAllContactsInfo(a0, a1, a2);
  }
  public static final void KN_GetAllFenceInfo(long a0, long a1, long a2) {
    EngineStandIn.KN_GetAllFenceInfo(a0, a1, a2);
  }
  public static final void KN_GetAllGroupsInfo(int a0, int a1, long a2, long a3) {
    EngineStandIn.KN_GetAllGroupsInfo(a0, a1, a2, a3);
  }
  public static final void KN_GetAutoLoginState(long a0, long a1) {
    EngineStandIn.KN_GetAutoLoginState(a0, a1);
  }
  public static final void KN_GetCDEDialPlan(byte[] a0, int a1, long a2, byte[] a3, int a4, long a5, byte[] a6, int a7, long a8, long a9) {
    EngineStandIn.KN_GetCDEDialPlan(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9);
  }
  public static final void KN_GetCallHistRecDetails(long a0, long a1, KN_CallHistRecDetails a2, long a3) {
    EngineStandIn.KN_GetCallHistRecDetails(a0, a1, a2, a3);
  }
  public static final void KN_GetCallHistThreadParticipants(String a0, long a1, KN_CallHistCallParticipants a2, long a3) {
    EngineStandIn.KN_GetCallHistThreadParticipants(a0, a1, a2, a3);
  }
  public static final void KN_GetCallHistThreadedCallRecs(String a0, int a1, long a2, long a3) {
    EngineStandIn.KN_GetCallHistThreadedCallRecs(a0, a1, a2, a3);
  }
  public static final void KN_GetCampInfo(long a0, KN_CampInfo a1, long a2) {
    EngineStandIn.KN_GetCampInfo(a0, a1, a2);
  }
  public static final void KN_GetCampedGroupId(int a0, byte[] a1, long a2, long a3) {
    EngineStandIn.KN_GetCampedGroupId(a0, a1, a2, a3);
  }
  public static final void KN_GetCampingState(long a0, long a1) {
    EngineStandIn.KN_GetCampingState(a0, a1);
  }
  public static final void KN_GetChannelGroupCount(long a0, long a1) {
    EngineStandIn.KN_GetChannelGroupCount(a0, a1);
  }
  public static final void KN_GetChannelGroupList(long a0, int a1, long a2) {
    EngineStandIn.KN_GetChannelGroupList(a0, a1, a2);
  }
  public static final void KN_GetClientType(long a0, long a1) {
    EngineStandIn.KN_GetClientType(a0, a1);
  }
  public static final void KN_GetConfigInfo(int a0, long a1, long a2) {
    EngineStandIn.KN_GetConfigInfo(a0, a1, a2);
  }
  public static final void KN_GetEngineBuildInfo(long a0, KN_EngineBuildInfo a1, long a2) {
    EngineStandIn.KN_GetEngineBuildInfo(a0, a1, a2);
  }
  public static final void KN_GetFenceInfo(String a0, long a1, KN_Fence_Info a2, long a3) {
    EngineStandIn.KN_GetFenceInfo(a0, a1, a2, a3);
  }
  public static final void KN_GetGroupInfo(String a0, long a1, KN_GroupInfo a2, int a3, long a4, short a5, long a6) {
    EngineStandIn.KN_GetGroupInfo(a0, a1, a2, a3, a4, a5, a6);
  }
  public static final void KN_GetGroupName(String a0, short a1, byte[] a2, long a3, long a4) {
    EngineStandIn.KN_GetGroupName(a0, a1, a2, a3, a4);
  }
  public static final void KN_GetGroupStatusMessageValues(String a0, int a1, long a2, long a3) {
    EngineStandIn.KN_GetGroupStatusMessageValues(a0, a1, a2, a3);
  }
  public static final void KN_GetGrpMemberLocationInfo(String a0, int a1, long a2, long a3) {
    EngineStandIn.KN_GetGrpMemberLocationInfo(a0, a1, a2, a3);
  }
  public static final void KN_GetInboxDocuments(int a0, long a1, KN_DocumentList a2, long a3) {
    EngineStandIn.KN_GetInboxDocuments(a0, a1, a3);
  }
  public static final void KN_GetLocationPublishInterval(long a0, long a1) {
    EngineStandIn.KN_GetLocationPublishInterval(a0, a1);
  }
  public static final int KN_GetMaxAdhocGrpSizeValue() {
    return EngineStandIn.KN_GetMaxAdhocGrpSizeValue();
  }
  public static final void KN_GetMaxFavoriteCount(int a0, long a1, long a2) {
    EngineStandIn.KN_GetMaxFavoriteCount(a0, a1, a2);
  }
  public static final void KN_GetMaxGroupMembersLimit(int a0, long a1, long a2) {
    EngineStandIn.KN_GetMaxGroupMembersLimit(a0, a1, a2);
  }
  public static final void KN_GetMaxGroupsLimit(int a0, long a1, long a2) {
    EngineStandIn.KN_GetMaxGroupsLimit(a0, a1, a2);
  }
  public static final void KN_GetMaxNumOfContacts(long a0, long a1) {
    EngineStandIn.KN_GetMaxNumOfContacts(a0, a1);
  }
  public static final void KN_GetMemberInfo(String a0, String a1, long a2, KN_MemberInfo a3, long a4) {
    EngineStandIn.KN_GetMemberInfo(a0, a1, a2, a3, a4);
  }
  public static final void KN_GetNumOfCallHistThreadedCallRecs(String a0, long a1, long a2) {
    EngineStandIn.KN_GetNumOfCallHistThreadedCallRecs(a0, a1, a2);
  }
  public static final void KN_GetNumOfCallHistThreads(long a0, long a1) {
    EngineStandIn.KN_GetNumOfCallHistThreads(a0, a1);
  }
  public static final void KN_GetNumOfContactMembers(long a0, long a1) {
    EngineStandIn.KN_GetNumOfContactMembers(a0, a1);
  }
  public static final void KN_GetNumOfFences(long a0, long a1) {
    EngineStandIn.KN_GetNumOfFences(a0, a1);
  }
  public static final void KN_GetNumOfGroupMembers(String a0, long a1, long a2) {
    EngineStandIn.KN_GetNumOfGroupMembers(a0, a1, a2);
  }
  public static final void KN_GetNumOfGroupStatusMessages(String a0, long a1, long a2) {
    EngineStandIn.KN_GetNumOfGroupStatusMessages(a0, a1, a2);
  }
  public static final void KN_GetNumOfGroups(int a0, long a1, long a2) {
    EngineStandIn.KN_GetNumOfGroups(a0, a1, a2);
  }
  public static final void KN_GetNumOfInboxDocuments(long a0, long a1) {
    EngineStandIn.KN_GetNumOfInboxDocuments(a0, a1);
  }
  public static final void KN_GetSubscriberGroupCallPermission(String a0, long a1, KN_CallPermissionInfo a2, int a3, long a4) {
    EngineStandIn.KN_GetSubscriberGroupCallPermission(a0, a1, a2, a3, a4);
  }
  public static final void KN_GetSubscriberName(byte[] a0, int a1, long a2, long a3) {
    EngineStandIn.KN_GetSubscriberName(a0, a1, a2, a3);
  }
  public static final void KN_GetSubscriberPresenceStatus(long a0, long a1) {
    EngineStandIn.KN_GetSubscriberPresenceStatus(a0, a1);
  }
  public static final void KN_GetSubscriptionStatus(long a0, long a1) {
    EngineStandIn.KN_GetSubscriptionStatus(a0, a1);
  }
  public static final void KN_GetSubscriptionType(long a0, long a1) {
    EngineStandIn.KN_GetSubscriptionType(a0, a1);
  }
  public static final void KN_GetSupportedSourcesForVideoCall(long a0, KN_VideoSourceList a1, long a2) {
    EngineStandIn.KN_GetSupportedSourcesForVideoCall(a0, a1, a2);
  }
  public static final short KN_GetTGScMode(long a0) {
    return EngineStandIn.KN_GetTGScMode(a0);
  }
  public static final void KN_GetTUSMSAddress(byte[] a0, long a1, long a2) {
    EngineStandIn.KN_GetTUSMSAddress(a0, a1, a2);
  }
  public static final int KN_GroupAstroConvtlChangeInfo_ePrivacyStatus_get(long a0, KN_GroupAstroConvtlChangeInfo a1) {
    return NativeHeap.getInt(a0, "ePrivacyStatus");
  }
  public static final void KN_GroupAstroConvtlChangeInfo_ePrivacyStatus_set(long a0, KN_GroupAstroConvtlChangeInfo a1, int a2) {
    NativeHeap.set(a0, "ePrivacyStatus", a2);
  }
  public static final String KN_GroupAstroConvtlChangeInfo_fsGroupUri_get(long a0, KN_GroupAstroConvtlChangeInfo a1) {
    return NativeHeap.getString(a0, "fsGroupUri");
  }
  public static final void KN_GroupAstroConvtlChangeInfo_fsGroupUri_set(long a0, KN_GroupAstroConvtlChangeInfo a1, String a2) {
    NativeHeap.set(a0, "fsGroupUri", a2);
  }
  public static final int KN_GroupAstroConvtlChangeInfo_iFreqID_get(long a0, KN_GroupAstroConvtlChangeInfo a1) {
    return NativeHeap.getInt(a0, "iFreqID");
  }
  public static final void KN_GroupAstroConvtlChangeInfo_iFreqID_set(long a0, KN_GroupAstroConvtlChangeInfo a1, int a2) {
    NativeHeap.set(a0, "iFreqID", a2);
  }
  public static final short KN_GroupAstroConvtlDeltaInfo_bIsFreqSelectEnabled_get(long a0, KN_GroupAstroConvtlDeltaInfo a1) {
    return NativeHeap.getShort(a0, "bIsFreqSelectEnabled");
  }
  public static final void KN_GroupAstroConvtlDeltaInfo_bIsFreqSelectEnabled_set(long a0, KN_GroupAstroConvtlDeltaInfo a1, short a2) {
    NativeHeap.set(a0, "bIsFreqSelectEnabled", a2);
  }
  public static final short KN_GroupAstroConvtlDeltaInfo_bIsFreqSelectSyncON_get(long a0, KN_GroupAstroConvtlDeltaInfo a1) {
    return NativeHeap.getShort(a0, "bIsFreqSelectSyncON");
  }
  public static final void KN_GroupAstroConvtlDeltaInfo_bIsFreqSelectSyncON_set(long a0, KN_GroupAstroConvtlDeltaInfo a1, short a2) {
    NativeHeap.set(a0, "bIsFreqSelectSyncON", a2);
  }
  public static final String KN_GroupAstroConvtlDeltaInfo_fsGroupUri_get(long a0, KN_GroupAstroConvtlDeltaInfo a1) {
    return NativeHeap.getString(a0, "fsGroupUri");
  }
  public static final void KN_GroupAstroConvtlDeltaInfo_fsGroupUri_set(long a0, KN_GroupAstroConvtlDeltaInfo a1, String a2) {
    NativeHeap.set(a0, "fsGroupUri", a2);
  }
  public static final int KN_GroupAstroConvtlDeltaInfo_iFreqListCount_get(long a0, KN_GroupAstroConvtlDeltaInfo a1) {
    return NativeHeap.getInt(a0, "iFreqListCount");
  }
  public static final void KN_GroupAstroConvtlDeltaInfo_iFreqListCount_set(long a0, KN_GroupAstroConvtlDeltaInfo a1, int a2) {
    NativeHeap.set(a0, "iFreqListCount", a2);
  }
  public static final long KN_GroupAstroConvtlDeltaInfo_pFreqListInfo_get(long a0, KN_GroupAstroConvtlDeltaInfo a1) {
    return NativeHeap.field(a0, "pFreqListInfo");
  }
  public static final void KN_GroupAstroConvtlDeltaInfo_pFreqListInfo_set(long a0, KN_GroupAstroConvtlDeltaInfo a1, long a2, KN_FrequencyInfo a3) {
    NativeHeap.set(a0, "pFreqListInfo", a2);
  }
  public static final long KN_GroupAstroConvtlDeltaInfo_selectedFreqInfo_get(long a0, KN_GroupAstroConvtlDeltaInfo a1) {
    return NativeHeap.getLong(a0, "selectedFreqInfo");
  }
  public static final void KN_GroupAstroConvtlDeltaInfo_selectedFreqInfo_set(long a0, KN_GroupAstroConvtlDeltaInfo a1, long a2, KN_FrequencyInfo a3) {
    NativeHeap.set(a0, "selectedFreqInfo", a2);
  }
  public static final int KN_GroupAstroConvtlDeltaListInfo_iCount_get(long a0, KN_GroupAstroConvtlDeltaListInfo a1) {
    return NativeHeap.getInt(a0, "iCount");
  }
  public static final void KN_GroupAstroConvtlDeltaListInfo_iCount_set(long a0, KN_GroupAstroConvtlDeltaListInfo a1, int a2) {
    NativeHeap.set(a0, "iCount", a2);
  }
  public static final long KN_GroupAstroConvtlDeltaListInfo_pAstroConvtlDeltaListInfo_get(long a0, KN_GroupAstroConvtlDeltaListInfo a1) {
    return NativeHeap.field(a0, "pAstroConvtlDeltaListInfo");
  }
  public static final void KN_GroupAstroConvtlDeltaListInfo_pAstroConvtlDeltaListInfo_set(long a0, KN_GroupAstroConvtlDeltaListInfo a1, long a2, KN_GroupAstroConvtlDeltaInfo a3) {
    NativeHeap.set(a0, "pAstroConvtlDeltaListInfo", a2);
  }
  public static final int KN_GroupDataFromServer_changeBit_get(long a0, KN_GroupDataFromServer a1) {
    return NativeHeap.getInt(a0, "changeBit");
  }
  public static final void KN_GroupDataFromServer_changeBit_set(long a0, KN_GroupDataFromServer a1, char a2) {
    NativeHeap.set(a0, "changeBit", a2);
  }
  public static final long KN_GroupDataFromServer_mCallPermInfo_get(long a0, KN_GroupDataFromServer a1) {
    return NativeHeap.field(a0, "mCallPermInfo");
  }
  public static final void KN_GroupDataFromServer_mCallPermInfo_set(long a0, KN_GroupDataFromServer a1, long a2, KN_CallPermissionInfo a3) {
    NativeHeap.set(a0, "mCallPermInfo", a2);
  }
  public static final int KN_GroupDataFromServer_mClientType_get(long a0, KN_GroupDataFromServer a1) {
    return NativeHeap.getInt(a0, "mClientType");
  }
  public static final void KN_GroupDataFromServer_mClientType_set(long a0, KN_GroupDataFromServer a1, int a2) {
    NativeHeap.set(a0, "mClientType", a2);
  }
  public static final int KN_GroupDataFromServer_mContactType_get(long a0, KN_GroupDataFromServer a1) {
    return NativeHeap.getInt(a0, "mContactType");
  }
  public static final void KN_GroupDataFromServer_mContactType_set(long a0, KN_GroupDataFromServer a1, int a2) {
    NativeHeap.set(a0, "mContactType", a2);
  }
  public static final String KN_GroupDataFromServer_mName_get(long a0, KN_GroupDataFromServer a1) {
    return NativeHeap.getString(a0, "mName");
  }
  public static final void KN_GroupDataFromServer_mName_set(long a0, KN_GroupDataFromServer a1, String a2) {
    NativeHeap.set(a0, "mName", a2);
  }
  public static final int KN_GroupDataFromServer_mSupervisor_get(long a0, KN_GroupDataFromServer a1) {
    return NativeHeap.getInt(a0, "mSupervisor");
  }
  public static final void KN_GroupDataFromServer_mSupervisor_set(long a0, KN_GroupDataFromServer a1, char a2) {
    NativeHeap.set(a0, "mSupervisor", a2);
  }
  public static final String KN_GroupDataFromServer_mUri_get(long a0, KN_GroupDataFromServer a1) {
    return NativeHeap.getString(a0, "mUri");
  }
  public static final void KN_GroupDataFromServer_mUri_set(long a0, KN_GroupDataFromServer a1, String a2) {
    NativeHeap.set(a0, "mUri", a2);
  }
  public static final void KN_GroupFreqChangeInfo_fsGroupUri_set(long a0, KN_GroupFreqChangeInfo a1, String a2) {
    NativeHeap.set(a0, "fsGroupUri", a2);
  }
  public static final void KN_GroupFreqChangeInfo_iFreqID_set(long a0, KN_GroupFreqChangeInfo a1, int a2) {
    NativeHeap.set(a0, "iFreqID", a2);
  }
  public static final long KN_GroupInfo_Array_cast(long a0, KN_GroupInfo_Array a1) {
    return a0;
  }
  public static final long KN_GroupInfo_Array_getitem(long a0, KN_GroupInfo_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_GroupInfo");
  }
  public static final void KN_GroupInfo_Array_setitem(long a0, KN_GroupInfo_Array a1, int a2, long a3, KN_GroupInfo a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final String KN_GroupInfo_aBDGOwnerUri_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getString(a0, "aBDGOwnerUri");
  }
  public static final int KN_GroupInfo_attrType_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getInt(a0, "attrType");
  }
  public static final short KN_GroupInfo_bIsExtCorpGroup_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getShort(a0, "bIsExtCorpGroup");
  }
  public static final short KN_GroupInfo_bIsLocWatcher_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getShort(a0, "bIsLocWatcher");
  }
  public static final short KN_GroupInfo_bStatusMessageAllowed_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getShort(a0, "bStatusMessageAllowed");
  }
  public static final String KN_GroupInfo_displayNameLang_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getString(a0, "displayNameLang");
  }
  public static final String KN_GroupInfo_groupId_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getString(a0, "groupId");
  }
  public static final String KN_GroupInfo_groupName_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getString(a0, "groupName");
  }
  public static final long KN_GroupInfo_groupPrivilegeBitSet_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getLong(a0, "groupPrivilegeBitSet");
  }
  public static final int KN_GroupInfo_groupPrivilege_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getInt(a0, "groupPrivilege");
  }
  public static final int KN_GroupInfo_groupType_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getInt(a0, "groupType");
  }
  public static final int KN_GroupInfo_mCXGroupValue_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getInt(a0, "mCXGroupValue");
  }
  public static final long KN_GroupInfo_sCallPermInfo_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.field(a0, "sCallPermInfo");
  }
  public static final long KN_GroupInfo_uiServiseBit_get(long a0, KN_GroupInfo a1) {
    return NativeHeap.getLong(a0, "uiServiseBit");
  }
  public static final void KN_InitEngine(long a0) {
    EngineStandIn.KN_InitEngine(a0);
  }
  public static final short KN_IsFavorite(String a0, long a1) {
    return EngineStandIn.KN_IsFavorite(a0, a1);
  }
  public static final String KN_LocationInfo_altitude_get(long a0, KN_LocationInfo a1) {
    return NativeHeap.getString(a0, "altitude");
  }
  public static final void KN_LocationInfo_altitude_set(long a0, KN_LocationInfo a1, String a2) {
    NativeHeap.set(a0, "altitude", a2);
  }
  public static final String KN_LocationInfo_cellId_get(long a0, KN_LocationInfo a1) {
    return NativeHeap.getString(a0, "cellId");
  }
  public static final void KN_LocationInfo_cellId_set(long a0, KN_LocationInfo a1, String a2) {
    NativeHeap.set(a0, "cellId", a2);
  }
  public static final String KN_LocationInfo_horiztlAccuracy_get(long a0, KN_LocationInfo a1) {
    return NativeHeap.getString(a0, "horiztlAccuracy");
  }
  public static final void KN_LocationInfo_horiztlAccuracy_set(long a0, KN_LocationInfo a1, String a2) {
    NativeHeap.set(a0, "horiztlAccuracy", a2);
  }
  public static final String KN_LocationInfo_lac_get(long a0, KN_LocationInfo a1) {
    return NativeHeap.getString(a0, "lac");
  }
  public static final void KN_LocationInfo_lac_set(long a0, KN_LocationInfo a1, String a2) {
    NativeHeap.set(a0, "lac", a2);
  }
  public static final String KN_LocationInfo_latitude_get(long a0, KN_LocationInfo a1) {
    return NativeHeap.getString(a0, "latitude");
  }
  public static final void KN_LocationInfo_latitude_set(long a0, KN_LocationInfo a1, String a2) {
    NativeHeap.set(a0, "latitude", a2);
  }
  public static final String KN_LocationInfo_longitude_get(long a0, KN_LocationInfo a1) {
    return NativeHeap.getString(a0, "longitude");
  }
  public static final void KN_LocationInfo_longitude_set(long a0, KN_LocationInfo a1, String a2) {
    NativeHeap.set(a0, "longitude", a2);
  }
  public static final String KN_LocationInfo_mcc_get(long a0, KN_LocationInfo a1) {
    return NativeHeap.getString(a0, "mcc");
  }
  public static final void KN_LocationInfo_mcc_set(long a0, KN_LocationInfo a1, String a2) {
    NativeHeap.set(a0, "mcc", a2);
  }
  public static final String KN_LocationInfo_mnc_get(long a0, KN_LocationInfo a1) {
    return NativeHeap.getString(a0, "mnc");
  }
  public static final void KN_LocationInfo_mnc_set(long a0, KN_LocationInfo a1, String a2) {
    NativeHeap.set(a0, "mnc", a2);
  }
  public static final String KN_LocationInfo_timeStamp_get(long a0, KN_LocationInfo a1) {
    return NativeHeap.getString(a0, "timeStamp");
  }
  public static final void KN_LocationInfo_timeStamp_set(long a0, KN_LocationInfo a1, String a2) {
    NativeHeap.set(a0, "timeStamp", a2);
  }
  public static final String KN_LocationInfo_verticalAccuracy_get(long a0, KN_LocationInfo a1) {
    return NativeHeap.getString(a0, "verticalAccuracy");
  }
  public static final void KN_LocationInfo_verticalAccuracy_set(long a0, KN_LocationInfo a1, String a2) {
    NativeHeap.set(a0, "verticalAccuracy", a2);
  }
  public static final void KN_LocationSubscriptionRequest(String a0, short a1, long a2) {
    EngineStandIn.KN_LocationSubscriptionRequest(a0, a1, a2);
  }
  public static final int KN_Location_ConfigInfo_configScope_get(long a0, KN_Location_ConfigInfo a1) {
    return NativeHeap.getInt(a0, "configScope");
  }
  public static final long KN_Location_ConfigInfo_emerConfig_get(long a0, KN_Location_ConfigInfo a1) {
    return NativeHeap.field(a0, "emerConfig");
  }
  public static final long KN_Location_ConfigInfo_fenceConfig_get(long a0, KN_Location_ConfigInfo a1) {
    return NativeHeap.field(a0, "fenceConfig");
  }
  public static final long KN_Location_ConfigInfo_noOfFences_get(long a0, KN_Location_ConfigInfo a1) {
    return NativeHeap.getLong(a0, "noOfFences");
  }
  public static final long KN_Location_ConfigInfo_nonEmerConfig_get(long a0, KN_Location_ConfigInfo a1) {
    return NativeHeap.field(a0, "nonEmerConfig");
  }
  public static final long KN_Location_ConfigInfo_triggerCriterias_get(long a0, KN_Location_ConfigInfo a1) {
    return NativeHeap.getLong(a0, "triggerCriterias");
  }
  public static final short KN_Location_ConfigParams_isApplicable_get(long a0, KN_Location_ConfigParams a1) {
    return NativeHeap.getShort(a0, "isApplicable");
  }
  public static final long KN_Location_ConfigParams_lowBatteryPercentage_get(long a0, KN_Location_ConfigParams a1) {
    return NativeHeap.getLong(a0, "lowBatteryPercentage");
  }
  public static final long KN_Location_ConfigParams_maxGpsTimeout_get(long a0, KN_Location_ConfigParams a1) {
    return NativeHeap.getLong(a0, "maxGpsTimeout");
  }
  public static final long KN_Location_ConfigParams_maxStalenessTime_get(long a0, KN_Location_ConfigParams a1) {
    return NativeHeap.getLong(a0, "maxStalenessTime");
  }
  public static final long KN_Location_ConfigParams_periodicIntvl_get(long a0, KN_Location_ConfigParams a1) {
    return NativeHeap.getLong(a0, "periodicIntvl");
  }
  public static final long KN_Location_ConfigParams_travelledDistance_get(long a0, KN_Location_ConfigParams a1) {
    return NativeHeap.getLong(a0, "travelledDistance");
  }
  public static final String KN_Location_Info_accuracy_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "accuracy");
  }
  public static final String KN_Location_Info_altitude_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "altitude");
  }
  public static final String KN_Location_Info_avgVelocity_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "avgVelocity");
  }
  public static final int KN_Location_Info_battery_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getInt(a0, "battery");
  }
  public static final int KN_Location_Info_confidence_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getInt(a0, "confidence");
  }
  public static final int KN_Location_Info_ctonDensity_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getInt(a0, "ctonDensity");
  }
  public static final long KN_Location_Info_dataInfo_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getLong(a0, "dataInfo");
  }
  public static final int KN_Location_Info_deviceType_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getInt(a0, "deviceType");
  }
  public static final String KN_Location_Info_distFromLastFix_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "distFromLastFix");
  }
  public static final String KN_Location_Info_dop_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "dop");
  }
  public static final int KN_Location_Info_gpsStatus_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getInt(a0, "gpsStatus");
  }
  public static final String KN_Location_Info_gpsTSFromLastFix_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "gpsTSFromLastFix");
  }
  public static final String KN_Location_Info_hDirection_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "hDirection");
  }
  public static final String KN_Location_Info_hSpeed_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "hSpeed");
  }
  public static final String KN_Location_Info_latitude_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "latitude");
  }
  public static final int KN_Location_Info_locationType_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getInt(a0, "locationType");
  }
  public static final String KN_Location_Info_longitude_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "longitude");
  }
  public static final int KN_Location_Info_noOfUsedSatellites_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getInt(a0, "noOfUsedSatellites");
  }
  public static final int KN_Location_Info_noOfVisibleSatellites_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getInt(a0, "noOfVisibleSatellites");
  }
  public static final String KN_Location_Info_timeStamp_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "timeStamp");
  }
  public static final String KN_Location_Info_vAccuracy_get(long a0, KN_Location_Info a1) {
    return NativeHeap.getString(a0, "vAccuracy");
  }
  public static final long KN_LogUpload_InfoNew_Array_cast(long a0, KN_LogUpload_InfoNew_Array a1) {
    return a0;
  }
  public static final long KN_LogUpload_InfoNew_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_LogUpload_InfoNew_Array_getitem(long a0, KN_LogUpload_InfoNew_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_LogUpload_InfoNew");
  }
  public static final void KN_LogUpload_InfoNew_Array_setitem(long a0, KN_LogUpload_InfoNew_Array a1, int a2, long a3, KN_LogUpload_Info a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final long KN_LogUpload_Info_List_count_get(long a0, KN_LogUpload_Info_List a1) {
    return NativeHeap.getLong(a0, "count");
  }
  public static final void KN_LogUpload_Info_List_count_set(long a0, KN_LogUpload_Info_List a1, long a2) {
    NativeHeap.set(a0, "count", a2);
  }
  public static final long KN_LogUpload_Info_List_loguploadfileList_get(long a0, KN_LogUpload_Info_List a1) {
    return NativeHeap.field(a0, "loguploadfileList");
  }
  public static final void KN_LogUpload_Info_List_loguploadfileList_set(long a0, KN_LogUpload_Info_List a1, long a2) {
    NativeHeap.set(a0, "loguploadfileList", a2);
  }
  public static final long KN_LogUpload_Info_List_reqDetails_get(long a0, KN_LogUpload_Info_List a1) {
    return NativeHeap.field(a0, "reqDetails");
  }
  public static final void KN_LogUpload_Info_List_reqDetails_set(long a0, KN_LogUpload_Info_List a1, long a2, KN_LogUpload_Req_Details a3) {
    NativeHeap.set(a0, "reqDetails", a2);
  }
  public static final int KN_LogUpload_Req_Details_eLoguploadType_get(long a0, KN_LogUpload_Req_Details a1) {
    return NativeHeap.getInt(a0, "eLoguploadType");
  }
  public static final void KN_LogUpload_Req_Details_eLoguploadType_set(long a0, KN_LogUpload_Req_Details a1, int a2) {
    NativeHeap.set(a0, "eLoguploadType", a2);
  }
  public static final long KN_LogUpload_Req_Details_fileEndTime_get(long a0, KN_LogUpload_Req_Details a1) {
    return NativeHeap.getLong(a0, "fileEndTime");
  }
  public static final void KN_LogUpload_Req_Details_fileEndTime_set(long a0, KN_LogUpload_Req_Details a1, long a2) {
    NativeHeap.set(a0, "fileEndTime", a2);
  }
  public static final long KN_LogUpload_Req_Details_fileStartTime_get(long a0, KN_LogUpload_Req_Details a1) {
    return NativeHeap.getLong(a0, "fileStartTime");
  }
  public static final void KN_LogUpload_Req_Details_fileStartTime_set(long a0, KN_LogUpload_Req_Details a1, long a2) {
    NativeHeap.set(a0, "fileStartTime", a2);
  }
  public static final String KN_LogUpload_Req_Details_txn_id_get(long a0, KN_LogUpload_Req_Details a1) {
    return NativeHeap.getString(a0, "txn_id");
  }
  public static final void KN_LogUpload_Req_Details_txn_id_set(long a0, KN_LogUpload_Req_Details a1, String a2) {
    NativeHeap.set(a0, "txn_id", a2);
  }
  public static final void KN_Login(long a0) {
    EngineStandIn.KN_Login(a0);
  }
  public static final short KN_LoneworkerConfigInfo_loneWorkerPreAlarmTime_get(long a0, KN_LoneworkerConfigInfo a1) {
    return NativeHeap.getShort(a0, "loneWorkerPreAlarmTime");
  }
  public static final void KN_LoneworkerConfigInfo_loneWorkerPreAlarmTime_set(long a0, KN_LoneworkerConfigInfo a1, short a2) {
    NativeHeap.set(a0, "loneWorkerPreAlarmTime", a2);
  }
  public static final int KN_LoneworkerConfigInfo_noActivityAlarmTime_get(long a0, KN_LoneworkerConfigInfo a1) {
    return NativeHeap.getInt(a0, "noActivityAlarmTime");
  }
  public static final void KN_LoneworkerConfigInfo_noActivityAlarmTime_set(long a0, KN_LoneworkerConfigInfo a1, int a2) {
    NativeHeap.set(a0, "noActivityAlarmTime", a2);
  }
  public static final long KN_MCC_MNC_Info_cellId_get(long a0, KN_MCC_MNC_Info a1) {
    return NativeHeap.field(a0, "cellId");
  }
  public static final void KN_MCC_MNC_Info_cellId_set(long a0, KN_MCC_MNC_Info a1, long a2) {
    NativeHeap.set(a0, "cellId", a2);
  }
  public static final long KN_MCC_MNC_Info_lac_get(long a0, KN_MCC_MNC_Info a1) {
    return NativeHeap.field(a0, "lac");
  }
  public static final void KN_MCC_MNC_Info_lac_set(long a0, KN_MCC_MNC_Info a1, long a2) {
    NativeHeap.set(a0, "lac", a2);
  }
  public static final long KN_MCC_MNC_Info_mcc_get(long a0, KN_MCC_MNC_Info a1) {
    return NativeHeap.field(a0, "mcc");
  }
  public static final void KN_MCC_MNC_Info_mcc_set(long a0, KN_MCC_MNC_Info a1, long a2) {
    NativeHeap.set(a0, "mcc", a2);
  }
  public static final long KN_MCC_MNC_Info_mnc_get(long a0, KN_MCC_MNC_Info a1) {
    return NativeHeap.field(a0, "mnc");
  }
  public static final void KN_MCC_MNC_Info_mnc_set(long a0, KN_MCC_MNC_Info a1, long a2) {
    NativeHeap.set(a0, "mnc", a2);
  }
  public static final long KN_MCDAttachmentFetchRequestNew_Array_cast(long a0, KN_MCDAttachmentFetchRequestNew_Array a1) {
    return a0;
  }
  public static final long KN_MCDAttachmentFetchRequestNew_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_MCDAttachmentFetchRequestNew_Array_getitem(long a0, KN_MCDAttachmentFetchRequestNew_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_MCDAttachmentFetchRequestNew");
  }
  public static final void KN_MCDAttachmentFetchRequestNew_Array_setitem(long a0, KN_MCDAttachmentFetchRequestNew_Array a1, int a2, long a3, KN_MCDAttachmentFetchRequest a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final long KN_MCDAttachmentFetchRequest_attachmentId_get(long a0, KN_MCDAttachmentFetchRequest a1) {
    return NativeHeap.field(a0, "attachmentId");
  }
  public static final void KN_MCDAttachmentFetchRequest_attachmentId_set(long a0, KN_MCDAttachmentFetchRequest a1, long a2, KN_MCDAttachmentId a3) {
    NativeHeap.set(a0, "attachmentId", a2);
  }
  public static final int KN_MCDAttachmentFetchRequest_category_get(long a0, KN_MCDAttachmentFetchRequest a1) {
    return NativeHeap.getInt(a0, "category");
  }
  public static final void KN_MCDAttachmentFetchRequest_category_set(long a0, KN_MCDAttachmentFetchRequest a1, int a2) {
    NativeHeap.set(a0, "category", a2);
  }
  public static final String KN_MCDAttachmentFetchRequest_fileName_get(long a0, KN_MCDAttachmentFetchRequest a1) {
    return NativeHeap.getString(a0, "fileName");
  }
  public static final void KN_MCDAttachmentFetchRequest_fileName_set(long a0, KN_MCDAttachmentFetchRequest a1, String a2) {
    NativeHeap.set(a0, "fileName", a2);
  }
  public static final String KN_MCDAttachmentFetchRequest_path_get(long a0, KN_MCDAttachmentFetchRequest a1) {
    return NativeHeap.getString(a0, "path");
  }
  public static final void KN_MCDAttachmentFetchRequest_path_set(long a0, KN_MCDAttachmentFetchRequest a1, String a2) {
    NativeHeap.set(a0, "path", a2);
  }
  public static final int KN_MCDAttachmentFetchRequest_requestStatus_get(long a0, KN_MCDAttachmentFetchRequest a1) {
    return NativeHeap.getInt(a0, "requestStatus");
  }
  public static final void KN_MCDAttachmentFetchRequest_requestStatus_set(long a0, KN_MCDAttachmentFetchRequest a1, int a2) {
    NativeHeap.set(a0, "requestStatus", a2);
  }
  public static final long KN_MCDAttachmentFetchRequest_userData_get(long a0, KN_MCDAttachmentFetchRequest a1) {
    return NativeHeap.field(a0, "userData");
  }
  public static final void KN_MCDAttachmentFetchRequest_userData_set(long a0, KN_MCDAttachmentFetchRequest a1, long a2) {
    NativeHeap.set(a0, "userData", a2);
  }
  public static final String KN_MCDAttachmentId_MCDocumentId_get(long a0, KN_MCDAttachmentId a1) {
    return NativeHeap.getString(a0, "MCDocumentId");
  }
  public static final void KN_MCDAttachmentId_MCDocumentId_set(long a0, KN_MCDAttachmentId a1, String a2) {
    NativeHeap.set(a0, "MCDocumentId", a2);
  }
  public static final String KN_MCDAttachmentId_hash_get(long a0, KN_MCDAttachmentId a1) {
    return NativeHeap.getString(a0, "hash");
  }
  public static final void KN_MCDAttachmentId_hash_set(long a0, KN_MCDAttachmentId a1, String a2) {
    NativeHeap.set(a0, "hash", a2);
  }
  public static final long KN_MIAttachmentInfoNew_Array_cast(long a0, KN_MIAttachmentInfoNew_Array a1) {
    return a0;
  }
  public static final long KN_MIAttachmentInfoNew_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_MIAttachmentInfoNew_Array_getitem(long a0, KN_MIAttachmentInfoNew_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_MIAttachmentInfoNew");
  }
  public static final void KN_MIAttachmentInfoNew_Array_setitem(long a0, KN_MIAttachmentInfoNew_Array a1, int a2, long a3, KN_MIAttachmentInfo a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final short KN_MIFileInfo_bIsEncrypted_get(long a0, KN_MIFileInfo a1) {
    return NativeHeap.getShort(a0, "bIsEncrypted");
  }
  public static final void KN_MIFileInfo_bIsEncrypted_set(long a0, KN_MIFileInfo a1, short a2) {
    NativeHeap.set(a0, "bIsEncrypted", a2);
  }
  public static final String KN_MIFileInfo_chFileName_get(long a0, KN_MIFileInfo a1) {
    return NativeHeap.getString(a0, "chFileName");
  }
  public static final void KN_MIFileInfo_chFileName_set(long a0, KN_MIFileInfo a1, String a2) {
    NativeHeap.set(a0, "chFileName", a2);
  }
  public static final int KN_MIFileInfo_eFileCategory_get(long a0, KN_MIFileInfo a1) {
    return NativeHeap.getInt(a0, "eFileCategory");
  }
  public static final void KN_MIFileInfo_eFileCategory_set(long a0, KN_MIFileInfo a1, int a2) {
    NativeHeap.set(a0, "eFileCategory", a2);
  }
  public static final String KN_MIFileInfo_pFilePath_get(long a0, KN_MIFileInfo a1) {
    return NativeHeap.getString(a0, "pFilePath");
  }
  public static final void KN_MIFileInfo_pFilePath_set(long a0, KN_MIFileInfo a1, String a2) {
    NativeHeap.set(a0, "pFilePath", a2);
  }
  public static final String KN_MIFileInfo_sConversationID_get(long a0, KN_MIFileInfo a1) {
    return NativeHeap.getString(a0, "sConversationID");
  }
  public static final void KN_MIFileInfo_sConversationID_set(long a0, KN_MIFileInfo a1, String a2) {
    NativeHeap.set(a0, "sConversationID", a2);
  }
  public static final String KN_MIFileInfo_sDownloadURL_get(long a0, KN_MIFileInfo a1) {
    return NativeHeap.getString(a0, "sDownloadURL");
  }
  public static final void KN_MIFileInfo_sDownloadURL_set(long a0, KN_MIFileInfo a1, String a2) {
    NativeHeap.set(a0, "sDownloadURL", a2);
  }
  public static final String KN_MIFileInfo_sMessageID_get(long a0, KN_MIFileInfo a1) {
    return NativeHeap.getString(a0, "sMessageID");
  }
  public static final void KN_MIFileInfo_sMessageID_set(long a0, KN_MIFileInfo a1, String a2) {
    NativeHeap.set(a0, "sMessageID", a2);
  }
  public static final String KN_MIMessageSessionInfo_sConversationID_get(long a0, KN_MIMessageSessionInfo a1) {
    return NativeHeap.getString(a0, "sConversationID");
  }
  public static final void KN_MIMessageSessionInfo_sConversationID_set(long a0, KN_MIMessageSessionInfo a1, String a2) {
    NativeHeap.set(a0, "sConversationID", a2);
  }
  public static final String KN_MIMessageSessionInfo_sMessageID_get(long a0, KN_MIMessageSessionInfo a1) {
    return NativeHeap.getString(a0, "sMessageID");
  }
  public static final void KN_MIMessageSessionInfo_sMessageID_set(long a0, KN_MIMessageSessionInfo a1, String a2) {
    NativeHeap.set(a0, "sMessageID", a2);
  }
  public static final String KN_MIMessageSessionInfo_sObjectID_get(long a0, KN_MIMessageSessionInfo a1) {
    return NativeHeap.getString(a0, "sObjectID");
  }
  public static final void KN_MIMessageSessionInfo_sObjectID_set(long a0, KN_MIMessageSessionInfo a1, String a2) {
    NativeHeap.set(a0, "sObjectID", a2);
  }
  public static final long KN_MIString_jsonDataLen_get(long a0, KN_MIString a1) {
    return NativeHeap.getLong(a0, "jsonDataLen");
  }
  public static final void KN_MIString_jsonDataLen_set(long a0, KN_MIString a1, int a2) {
    NativeHeap.set(a0, "jsonDataLen", a2);
  }
  public static final String KN_MIString_pJsonData_get(long a0, KN_MIString a1) {
    return NativeHeap.getString(a0, "pJsonData");
  }
  public static final void KN_MIString_pJsonData_set(long a0, KN_MIString a1, String a2) {
    NativeHeap.set(a0, "pJsonData", a2);
  }
  public static final short KN_MISyncInput_autoDownload_get(long a0, KN_MISyncInput a1) {
    return NativeHeap.getShort(a0, "autoDownload");
  }
  public static final void KN_MISyncInput_autoDownload_set(long a0, KN_MISyncInput a1, short a2) {
    NativeHeap.set(a0, "autoDownload", a2);
  }
  public static final long KN_MISyncInput_objSearchInput_get(long a0, KN_MISyncInput a1) {
    return NativeHeap.field(a0, "objSearchInput");
  }
  public static final void KN_MISyncInput_objSearchInput_set(long a0, KN_MISyncInput a1, long a2) {
    NativeHeap.set(a0, "objSearchInput", a2);
  }
  public static final long KN_MI_Config_Info_maxSimulFdTxns_get(long a0, KN_MI_Config_Info a1) {
    return NativeHeap.getLong(a0, "maxSimulFdTxns");
  }
  public static final void KN_MI_Config_Info_maxSimulFdTxns_set(long a0, KN_MI_Config_Info a1, long a2) {
    NativeHeap.set(a0, "maxSimulFdTxns", a2);
  }
  public static final long KN_MI_Config_Info_maxSimulSdsTxns_get(long a0, KN_MI_Config_Info a1) {
    return NativeHeap.getLong(a0, "maxSimulSdsTxns");
  }
  public static final void KN_MI_Config_Info_maxSimulSdsTxns_set(long a0, KN_MI_Config_Info a1, long a2) {
    NativeHeap.set(a0, "maxSimulSdsTxns", a2);
  }
  public static final String KN_MSync_And_PTX_Config_Info_aAuthKey_get(long a0, KN_MSync_And_PTX_Config_Info a1) {
    return NativeHeap.getString(a0, "aAuthKey");
  }
  public static final String KN_MSync_And_PTX_Config_Info_aAuthURI_get(long a0, KN_MSync_And_PTX_Config_Info a1) {
    return NativeHeap.getString(a0, "aAuthURI");
  }
  public static final void KN_MSync_And_PTX_Config_Info_aAuthURI_set(long a0, KN_MSync_And_PTX_Config_Info a1, String a2) {
    NativeHeap.set(a0, "aAuthURI", a2);
  }
  public static final String KN_MSync_And_PTX_Config_Info_aPTT_Data_URI_get(long a0, KN_MSync_And_PTX_Config_Info a1) {
    return NativeHeap.getString(a0, "aPTT_Data_URI");
  }
  public static final void KN_MSync_And_PTX_Config_Info_aPTT_Data_URI_set(long a0, KN_MSync_And_PTX_Config_Info a1, String a2) {
    NativeHeap.set(a0, "aPTT_Data_URI", a2);
  }
  public static final String KN_MSync_And_PTX_Config_Info_aPTX_URI_get(long a0, KN_MSync_And_PTX_Config_Info a1) {
    return NativeHeap.getString(a0, "aPTX_URI");
  }
  public static final void KN_MSync_And_PTX_Config_Info_aPTX_URI_set(long a0, KN_MSync_And_PTX_Config_Info a1, String a2) {
    NativeHeap.set(a0, "aPTX_URI", a2);
  }
  public static final String KN_MSync_And_PTX_Config_Info_aPV_get(long a0, KN_MSync_And_PTX_Config_Info a1) {
    return NativeHeap.getString(a0, "aPV");
  }
  public static final void KN_MSync_And_PTX_Config_Info_aPV_set(long a0, KN_MSync_And_PTX_Config_Info a1, String a2) {
    NativeHeap.set(a0, "aPV", a2);
  }
  public static final String KN_MSync_And_PTX_Config_Info_aUserID_get(long a0, KN_MSync_And_PTX_Config_Info a1) {
    return NativeHeap.getString(a0, "aUserID");
  }
  public static final void KN_MSync_And_PTX_Config_Info_aUserID_set(long a0, KN_MSync_And_PTX_Config_Info a1, String a2) {
    NativeHeap.set(a0, "aUserID", a2);
  }
  public static final void KN_MakeCall(long a0, KN_CallInfo a1, long a2, long a3) {
    EngineStandIn.KN_MakeCall(a0, a1, a2, a3);
  }
  public static final long KN_MapStatsParams_mdnCount_get(long a0, KN_MapStatsParams a1) {
    return NativeHeap.getLong(a0, "mdnCount");
  }
  public static final void KN_MapStatsParams_mdnCount_set(long a0, KN_MapStatsParams a1, long a2) {
    NativeHeap.set(a0, "mdnCount", a2);
  }
  public static final long KN_MapStatsParams_numOfMapApiCall_get(long a0, KN_MapStatsParams a1) {
    return NativeHeap.field(a0, "numOfMapApiCall");
  }
  public static final void KN_MapStatsParams_numOfMapApiCall_set(long a0, KN_MapStatsParams a1, long a2) {
    NativeHeap.set(a0, "numOfMapApiCall", a2);
  }
  public static final long KN_MapStatsParams_pLocatedMdnList_get(long a0, KN_MapStatsParams a1) {
    return NativeHeap.field(a0, "pLocatedMdnList");
  }
  public static final void KN_MapStatsParams_pLocatedMdnList_set(long a0, KN_MapStatsParams a1, long a2) {
    NativeHeap.set(a0, "pLocatedMdnList", a2);
  }
  public static final String KN_Map_Provider_Info_Ex_aGoogleMapsAPIKey_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.getString(a0, "aGoogleMapsAPIKey");
  }
  public static final void KN_Map_Provider_Info_Ex_aGoogleMapsAPIKey_set(long a0, KN_Map_Provider_Info_Ex a1, String a2) {
    NativeHeap.set(a0, "aGoogleMapsAPIKey", a2);
  }
  public static final int KN_Map_Provider_Info_Ex_authType_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.getInt(a0, "authType");
  }
  public static final void KN_Map_Provider_Info_Ex_authType_set(long a0, KN_Map_Provider_Info_Ex a1, int a2) {
    NativeHeap.set(a0, "authType", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_baseUrl_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "baseUrl");
  }
  public static final void KN_Map_Provider_Info_Ex_baseUrl_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "baseUrl", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_cdnScriptPath_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "cdnScriptPath");
  }
  public static final void KN_Map_Provider_Info_Ex_cdnScriptPath_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "cdnScriptPath", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_cdnStyleSheetPath_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "cdnStyleSheetPath");
  }
  public static final void KN_Map_Provider_Info_Ex_cdnStyleSheetPath_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "cdnStyleSheetPath", a2);
  }
  public static final String KN_Map_Provider_Info_Ex_client_id_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.getString(a0, "client_id");
  }
  public static final void KN_Map_Provider_Info_Ex_client_id_set(long a0, KN_Map_Provider_Info_Ex a1, String a2) {
    NativeHeap.set(a0, "client_id", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_coordinatesSystem_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "coordinatesSystem");
  }
  public static final void KN_Map_Provider_Info_Ex_coordinatesSystem_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "coordinatesSystem", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_esriMapLayers_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "esriMapLayers");
  }
  public static final void KN_Map_Provider_Info_Ex_esriMapLayers_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_ESRI_Map_Layers_Ex a3) {
    NativeHeap.set(a0, "esriMapLayers", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_featureMapContext_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "featureMapContext");
  }
  public static final void KN_Map_Provider_Info_Ex_featureMapContext_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "featureMapContext", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_geocodeContext_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "geocodeContext");
  }
  public static final void KN_Map_Provider_Info_Ex_geocodeContext_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "geocodeContext", a2);
  }
  public static final int KN_Map_Provider_Info_Ex_geocodeSupported_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.getInt(a0, "geocodeSupported");
  }
  public static final void KN_Map_Provider_Info_Ex_geocodeSupported_set(long a0, KN_Map_Provider_Info_Ex a1, int a2) {
    NativeHeap.set(a0, "geocodeSupported", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_geoprocessingContext_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "geoprocessingContext");
  }
  public static final void KN_Map_Provider_Info_Ex_geoprocessingContext_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "geoprocessingContext", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_hostedMapLayerType_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "hostedMapLayerType");
  }
  public static final void KN_Map_Provider_Info_Ex_hostedMapLayerType_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "hostedMapLayerType", a2);
  }
  public static final int KN_Map_Provider_Info_Ex_iMapProviderId_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.getInt(a0, "iMapProviderId");
  }
  public static final void KN_Map_Provider_Info_Ex_iMapProviderId_set(long a0, KN_Map_Provider_Info_Ex a1, int a2) {
    NativeHeap.set(a0, "iMapProviderId", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_imageContext_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "imageContext");
  }
  public static final void KN_Map_Provider_Info_Ex_imageContext_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "imageContext", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_layerName_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "layerName");
  }
  public static final void KN_Map_Provider_Info_Ex_layerName_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "layerName", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_mapLayerContext_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "mapLayerContext");
  }
  public static final void KN_Map_Provider_Info_Ex_mapLayerContext_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "mapLayerContext", a2);
  }
  public static final String KN_Map_Provider_Info_Ex_secret_key_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.getString(a0, "secret_key");
  }
  public static final void KN_Map_Provider_Info_Ex_secret_key_set(long a0, KN_Map_Provider_Info_Ex a1, String a2) {
    NativeHeap.set(a0, "secret_key", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_tokenRefreshTime_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.getLong(a0, "tokenRefreshTime");
  }
  public static final void KN_Map_Provider_Info_Ex_tokenRefreshTime_set(long a0, KN_Map_Provider_Info_Ex a1, long a2) {
    NativeHeap.set(a0, "tokenRefreshTime", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_token_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "token");
  }
  public static final void KN_Map_Provider_Info_Ex_token_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "token", a2);
  }
  public static final long KN_Map_Provider_Info_Ex_version_get(long a0, KN_Map_Provider_Info_Ex a1) {
    return NativeHeap.field(a0, "version");
  }
  public static final void KN_Map_Provider_Info_Ex_version_set(long a0, KN_Map_Provider_Info_Ex a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "version", a2);
  }
  public static final String KN_Map_Provider_Info_client_id_get(long a0, KN_Map_Provider_Info a1) {
    return NativeHeap.getString(a0, "client_id");
  }
  public static final void KN_Map_Provider_Info_client_id_set(long a0, KN_Map_Provider_Info a1, String a2) {
    NativeHeap.set(a0, "client_id", a2);
  }
  public static final String KN_Map_Provider_Info_geo_cell_uri_get(long a0, KN_Map_Provider_Info a1) {
    return NativeHeap.getString(a0, "geo_cell_uri");
  }
  public static final void KN_Map_Provider_Info_geo_cell_uri_set(long a0, KN_Map_Provider_Info a1, String a2) {
    NativeHeap.set(a0, "geo_cell_uri", a2);
  }
  public static final String KN_Map_Provider_Info_geo_wifi_uri_get(long a0, KN_Map_Provider_Info a1) {
    return NativeHeap.getString(a0, "geo_wifi_uri");
  }
  public static final void KN_Map_Provider_Info_geo_wifi_uri_set(long a0, KN_Map_Provider_Info a1, String a2) {
    NativeHeap.set(a0, "geo_wifi_uri", a2);
  }
  public static final String KN_Map_Provider_Info_pri_cell_uri_get(long a0, KN_Map_Provider_Info a1) {
    return NativeHeap.getString(a0, "pri_cell_uri");
  }
  public static final void KN_Map_Provider_Info_pri_cell_uri_set(long a0, KN_Map_Provider_Info a1, String a2) {
    NativeHeap.set(a0, "pri_cell_uri", a2);
  }
  public static final String KN_Map_Provider_Info_pri_wifi_uri_get(long a0, KN_Map_Provider_Info a1) {
    return NativeHeap.getString(a0, "pri_wifi_uri");
  }
  public static final void KN_Map_Provider_Info_pri_wifi_uri_set(long a0, KN_Map_Provider_Info a1, String a2) {
    NativeHeap.set(a0, "pri_wifi_uri", a2);
  }
  public static final String KN_Map_Provider_Info_secret_key_get(long a0, KN_Map_Provider_Info a1) {
    return NativeHeap.getString(a0, "secret_key");
  }
  public static final void KN_Map_Provider_Info_secret_key_set(long a0, KN_Map_Provider_Info a1, String a2) {
    NativeHeap.set(a0, "secret_key", a2);
  }
  public static final long KN_MemberIdentity_Array_cast(long a0, KN_MemberIdentity_Array a1) {
    return a0;
  }
  public static final long KN_MemberIdentity_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_MemberIdentity_Array_getitem(long a0, KN_MemberIdentity_Array a1, int a2) {
    return (long) NativeHeap.itemValue(a0, a2, 0);
  }
  public static final void KN_MemberIdentity_Array_setitem(long a0, KN_MemberIdentity_Array a1, int a2, long a3, KN_MemberIdentity a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final long KN_MemberIdentity_Struct_Array_cast(long a0, KN_MemberIdentity_Struct_Array a1) {
    return a0;
  }
  public static final long KN_MemberIdentity_Struct_Array_frompointer(long a0, KN_MemberIdentity a1) {
    return a0;
  }
  public static final long KN_MemberIdentity_Struct_Array_getitem(long a0, KN_MemberIdentity_Struct_Array a1, int a2) {
    return (long) NativeHeap.itemValue(a0, a2, 0);
  }
  public static final void KN_MemberIdentity_Struct_Array_setitem(long a0, KN_MemberIdentity_Struct_Array a1, int a2, long a3, KN_MemberIdentity a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final String KN_MemberIdentity_dtmf_get(long a0, KN_MemberIdentity a1) {
    return NativeHeap.getString(a0, "dtmf");
  }
  public static final void KN_MemberIdentity_dtmf_set(long a0, KN_MemberIdentity a1, String a2) {
    NativeHeap.set(a0, "dtmf", a2);
  }
  public static final String KN_MemberIdentity_name_get(long a0, KN_MemberIdentity a1) {
    return NativeHeap.getString(a0, "name");
  }
  public static final void KN_MemberIdentity_name_set(long a0, KN_MemberIdentity a1, String a2) {
    NativeHeap.set(a0, "name", a2);
  }
  public static final String KN_MemberIdentity_phoneNumber_get(long a0, KN_MemberIdentity a1) {
    return NativeHeap.getString(a0, "phoneNumber");
  }
  public static final void KN_MemberIdentity_phoneNumber_set(long a0, KN_MemberIdentity a1, String a2) {
    NativeHeap.set(a0, "phoneNumber", a2);
  }
  public static final String KN_MemberIdentity_uri_get(long a0, KN_MemberIdentity a1) {
    return NativeHeap.getString(a0, "uri");
  }
  public static final void KN_MemberIdentity_uri_set(long a0, KN_MemberIdentity a1, String a2) {
    NativeHeap.set(a0, "uri", a2);
  }
  public static final long KN_MemberInfo_Array_cast(long a0, KN_MemberInfo_Array a1) {
    return a0;
  }
  public static final long KN_MemberInfo_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_MemberInfo_Array_getitem(long a0, KN_MemberInfo_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_MemberInfo");
  }
  public static final void KN_MemberInfo_Array_setitem(long a0, KN_MemberInfo_Array a1, int a2, long a3, KN_MemberInfo a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final int KN_MemberInfo_cameraType_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getInt(a0, "cameraType");
  }
  public static final void KN_MemberInfo_cameraType_set(long a0, KN_MemberInfo a1, int a2) {
    NativeHeap.set(a0, "cameraType", a2);
  }
  public static final int KN_MemberInfo_clientType_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getInt(a0, "clientType");
  }
  public static final void KN_MemberInfo_clientType_set(long a0, KN_MemberInfo a1, int a2) {
    NativeHeap.set(a0, "clientType", a2);
  }
  public static final short KN_MemberInfo_isAuthorizedUser_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getShort(a0, "isAuthorizedUser");
  }
  public static final void KN_MemberInfo_isAuthorizedUser_set(long a0, KN_MemberInfo a1, short a2) {
    NativeHeap.set(a0, "isAuthorizedUser", a2);
  }
  public static final short KN_MemberInfo_isDiscreteListeningEnabled_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getShort(a0, "isDiscreteListeningEnabled");
  }
  public static final void KN_MemberInfo_isDiscreteListeningEnabled_set(long a0, KN_MemberInfo a1, short a2) {
    NativeHeap.set(a0, "isDiscreteListeningEnabled", a2);
  }
  public static final short KN_MemberInfo_isFavorite_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getShort(a0, "isFavorite");
  }
  public static final void KN_MemberInfo_isFavorite_set(long a0, KN_MemberInfo a1, short a2) {
    NativeHeap.set(a0, "isFavorite", a2);
  }
  public static final short KN_MemberInfo_isPBXContact_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getShort(a0, "isPBXContact");
  }
  public static final void KN_MemberInfo_isPBXContact_set(long a0, KN_MemberInfo a1, short a2) {
    NativeHeap.set(a0, "isPBXContact", a2);
  }
  public static final short KN_MemberInfo_isServiceEnabled_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getShort(a0, "isServiceEnabled");
  }
  public static final void KN_MemberInfo_isServiceEnabled_set(long a0, KN_MemberInfo a1, short a2) {
    NativeHeap.set(a0, "isServiceEnabled", a2);
  }
  public static final int KN_MemberInfo_mPrivilege_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getInt(a0, "mPrivilege");
  }
  public static final void KN_MemberInfo_mPrivilege_set(long a0, KN_MemberInfo a1, int a2) {
    NativeHeap.set(a0, "mPrivilege", a2);
  }
  public static final int KN_MemberInfo_memberCorp_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getInt(a0, "memberCorp");
  }
  public static final void KN_MemberInfo_memberCorp_set(long a0, KN_MemberInfo a1, int a2) {
    NativeHeap.set(a0, "memberCorp", a2);
  }
  public static final long KN_MemberInfo_memberIdentity_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.field(a0, "memberIdentity");
  }
  public static final void KN_MemberInfo_memberIdentity_set(long a0, KN_MemberInfo a1, long a2, KN_MemberIdentity a3) {
    NativeHeap.set(a0, "memberIdentity", a2);
  }
  public static final String KN_MemberInfo_memberUA_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getString(a0, "memberUA");
  }
  public static final void KN_MemberInfo_memberUA_set(long a0, KN_MemberInfo a1, String a2) {
    NativeHeap.set(a0, "memberUA", a2);
  }
  public static final int KN_MemberInfo_membericontype_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getInt(a0, "membericontype");
  }
  public static final void KN_MemberInfo_membericontype_set(long a0, KN_MemberInfo a1, int a2) {
    NativeHeap.set(a0, "membericontype", a2);
  }
  public static final int KN_MemberInfo_membertype_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.getInt(a0, "membertype");
  }
  public static final void KN_MemberInfo_membertype_set(long a0, KN_MemberInfo a1, int a2) {
    NativeHeap.set(a0, "membertype", a2);
  }
  public static final long KN_MemberInfo_remoteOperationPerms_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.field(a0, "remoteOperationPerms");
  }
  public static final void KN_MemberInfo_remoteOperationPerms_set(long a0, KN_MemberInfo a1, long a2, KN_RemoteOperationPerms a3) {
    NativeHeap.set(a0, "remoteOperationPerms", a2);
  }
  public static final long KN_MemberInfo_stLocationInfo_get(long a0, KN_MemberInfo a1) {
    return NativeHeap.field(a0, "stLocationInfo");
  }
  public static final void KN_MemberInfo_stLocationInfo_set(long a0, KN_MemberInfo a1, long a2, KN_Location_Info a3) {
    NativeHeap.set(a0, "stLocationInfo", a2);
  }
  public static final long KN_MemberLocInfo_Array_cast(long a0, KN_MemberLocInfo_Array a1) {
    return a0;
  }
  public static final long KN_MemberLocInfo_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_MemberLocInfo_Array_getitem(long a0, KN_MemberLocInfo_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_MemberLocInfo");
  }
  public static final void KN_MemberLocInfo_Array_setitem(long a0, KN_MemberLocInfo_Array a1, int a2, long a3, KN_MemberLocInfo a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final long KN_MemberLocInfo_memberIdentity_get(long a0, KN_MemberLocInfo a1) {
    return NativeHeap.field(a0, "memberIdentity");
  }
  public static final void KN_MemberLocInfo_memberIdentity_set(long a0, KN_MemberLocInfo a1, long a2, KN_MemberIdentity a3) {
    NativeHeap.set(a0, "memberIdentity", a2);
  }
  public static final long KN_MemberLocInfo_stLocationInfo_get(long a0, KN_MemberLocInfo a1) {
    return NativeHeap.field(a0, "stLocationInfo");
  }
  public static final void KN_MemberLocInfo_stLocationInfo_set(long a0, KN_MemberLocInfo a1, long a2, KN_Location_Info a3) {
    NativeHeap.set(a0, "stLocationInfo", a2);
  }
  public static final int KN_MessageStoreProfileIndexList_profilesCount_get(long a0, KN_MessageStoreProfileIndexList a1) {
    return NativeHeap.getInt(a0, "profilesCount");
  }
  public static final void KN_MessageStoreProfileIndexList_profilesCount_set(long a0, KN_MessageStoreProfileIndexList a1, int a2) {
    NativeHeap.set(a0, "profilesCount", a2);
  }
  public static final long KN_MessageStoreProfileIndexList_profiles_get(long a0, KN_MessageStoreProfileIndexList a1) {
    return NativeHeap.field(a0, "profiles");
  }
  public static final void KN_MessageStoreProfileIndexList_profiles_set(long a0, KN_MessageStoreProfileIndexList a1, long a2) {
    NativeHeap.set(a0, "profiles", a2);
  }
  public static final void KN_MuteMicForVideo(long a0, short a1, long a2) {
    EngineStandIn.KN_MuteMicForVideo(a0, a1, a2);
  }
  public static final int KN_NWK_INFO_eAvailIpfamily_get(long a0, KN_NWK_INFO a1) {
    return NativeHeap.getInt(a0, "eAvailIpfamily");
  }
  public static final void KN_NWK_INFO_eAvailIpfamily_set(long a0, KN_NWK_INFO a1, int a2) {
    NativeHeap.set(a0, "eAvailIpfamily", a2);
  }
  public static final int KN_NWK_INFO_eBearerType_get(long a0, KN_NWK_INFO a1) {
    return NativeHeap.getInt(a0, "eBearerType");
  }
  public static final void KN_NWK_INFO_eBearerType_set(long a0, KN_NWK_INFO a1, int a2) {
    NativeHeap.set(a0, "eBearerType", a2);
  }
  public static final int KN_NetworkInfo_lac_get(long a0, KN_NetworkInfo a1) {
    return NativeHeap.getInt(a0, "lac");
  }
  public static final void KN_NetworkInfo_lac_set(long a0, KN_NetworkInfo a1, int a2) {
    NativeHeap.set(a0, "lac", a2);
  }
  public static final int KN_NetworkInfo_mcc_get(long a0, KN_NetworkInfo a1) {
    return NativeHeap.getInt(a0, "mcc");
  }
  public static final void KN_NetworkInfo_mcc_set(long a0, KN_NetworkInfo a1, int a2) {
    NativeHeap.set(a0, "mcc", a2);
  }
  public static final int KN_NetworkInfo_mnc_get(long a0, KN_NetworkInfo a1) {
    return NativeHeap.getInt(a0, "mnc");
  }
  public static final void KN_NetworkInfo_mnc_set(long a0, KN_NetworkInfo a1, int a2) {
    NativeHeap.set(a0, "mnc", a2);
  }
  public static final long KN_New_Loc_Info_Array_cast(long a0, KN_New_Loc_Info_Array a1) {
    return a0;
  }
  public static final long KN_New_Loc_Info_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_New_Loc_Info_Array_getitem(long a0, KN_New_Loc_Info_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_New_Loc_Info");
  }
  public static final void KN_New_Loc_Info_Array_setitem(long a0, KN_New_Loc_Info_Array a1, int a2, long a3, KN_New_Loc_Info a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final long KN_New_Loc_Info_gpsInfo_get(long a0, KN_New_Loc_Info a1) {
    return NativeHeap.field(a0, "gpsInfo");
  }
  public static final void KN_New_Loc_Info_gpsInfo_set(long a0, KN_New_Loc_Info a1, long a2, KN_GPS_Info a3) {
    NativeHeap.set(a0, "gpsInfo", a2);
  }
  public static final int KN_New_Loc_Info_groupIDCount_get(long a0, KN_New_Loc_Info a1) {
    return NativeHeap.getInt(a0, "groupIDCount");
  }
  public static final void KN_New_Loc_Info_groupIDCount_set(long a0, KN_New_Loc_Info a1, int a2) {
    NativeHeap.set(a0, "groupIDCount", a2);
  }
  public static final String[] KN_New_Loc_Info_groupIDList_get(long a0, KN_New_Loc_Info a1) {
    return NativeHeap.getStrings(a0, "groupIDList");
  }
  public static final void KN_New_Loc_Info_groupIDList_set(long a0, KN_New_Loc_Info a1, long a2) {
    NativeHeap.set(a0, "groupIDList", a2);
  }
  public static final long KN_New_Loc_Info_locInfo_get(long a0, KN_New_Loc_Info a1) {
    return NativeHeap.field(a0, "locInfo");
  }
  public static final void KN_New_Loc_Info_locInfo_set(long a0, KN_New_Loc_Info a1, long a2, KN_Location_Info a3) {
    NativeHeap.set(a0, "locInfo", a2);
  }
  public static final String KN_New_Loc_Info_name_get(long a0, KN_New_Loc_Info a1) {
    return NativeHeap.getString(a0, "name");
  }
  public static final void KN_New_Loc_Info_name_set(long a0, KN_New_Loc_Info a1, String a2) {
    NativeHeap.set(a0, "name", a2);
  }
  public static final long KN_New_Loc_Info_reportType_get(long a0, KN_New_Loc_Info a1) {
    return NativeHeap.getLong(a0, "reportType");
  }
  public static final void KN_New_Loc_Info_reportType_set(long a0, KN_New_Loc_Info a1, long a2) {
    NativeHeap.set(a0, "reportType", a2);
  }
  public static final long KN_New_Loc_Info_triggerInfo_get(long a0, KN_New_Loc_Info a1) {
    return NativeHeap.getLong(a0, "triggerInfo");
  }
  public static final void KN_New_Loc_Info_triggerInfo_set(long a0, KN_New_Loc_Info a1, long a2) {
    NativeHeap.set(a0, "triggerInfo", a2);
  }
  public static final String KN_New_Loc_Info_uri_get(long a0, KN_New_Loc_Info a1) {
    return NativeHeap.getString(a0, "uri");
  }
  public static final void KN_New_Loc_Info_uri_set(long a0, KN_New_Loc_Info a1, String a2) {
    NativeHeap.set(a0, "uri", a2);
  }
  public static final int KN_Notify_Location_count_get(long a0, KN_Notify_Location a1) {
    return NativeHeap.getInt(a0, "count");
  }
  public static final void KN_Notify_Location_count_set(long a0, KN_Notify_Location a1, int a2) {
    NativeHeap.set(a0, "count", a2);
  }
  public static final long KN_Notify_Location_locInfo_get(long a0, KN_Notify_Location a1) {
    return NativeHeap.field(a0, "locInfo");
  }
  public static final void KN_Notify_Location_locInfo_set(long a0, KN_Notify_Location a1, long a2) {
    NativeHeap.set(a0, "locInfo", a2);
  }
  public static final String KN_ON_FENCE_REQUEST_DATA_triggerID_get(long a0, KN_ON_FENCE_REQUEST_DATA a1) {
    return NativeHeap.getString(a0, "triggerID");
  }
  public static final void KN_ON_FENCE_REQUEST_DATA_triggerID_set(long a0, KN_ON_FENCE_REQUEST_DATA a1, String a2) {
    NativeHeap.set(a0, "triggerID", a2);
  }
  public static final long KN_ON_FENCE_REQUEST_DATA_uiFenceID_get(long a0, KN_ON_FENCE_REQUEST_DATA a1) {
    return NativeHeap.getLong(a0, "uiFenceID");
  }
  public static final void KN_ON_FENCE_REQUEST_DATA_uiFenceID_set(long a0, KN_ON_FENCE_REQUEST_DATA a1, long a2) {
    NativeHeap.set(a0, "uiFenceID", a2);
  }
  public static final long KN_ObjSearchInput_Array_cast(long a0, KN_ObjSearchInput_Array a1) {
    return a0;
  }
  public static final long KN_ObjSearchInput_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_ObjSearchInput_Array_getitem(long a0, KN_ObjSearchInput_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_ObjSearchInput");
  }
  public static final void KN_ObjSearchInput_Array_setitem(long a0, KN_ObjSearchInput_Array a1, int a2, long a3, KN_ObjSearchInput a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final String KN_ObjSearchInput_globalChkpnt_get(long a0, KN_ObjSearchInput a1) {
    return NativeHeap.getString(a0, "globalChkpnt");
  }
  public static final void KN_ObjSearchInput_globalChkpnt_set(long a0, KN_ObjSearchInput a1, String a2) {
    NativeHeap.set(a0, "globalChkpnt", a2);
  }
  public static final String KN_ObjSearchInput_intermediateChkpnt_get(long a0, KN_ObjSearchInput a1) {
    return NativeHeap.getString(a0, "intermediateChkpnt");
  }
  public static final void KN_ObjSearchInput_intermediateChkpnt_set(long a0, KN_ObjSearchInput a1, String a2) {
    NativeHeap.set(a0, "intermediateChkpnt", a2);
  }
  public static final String KN_ObjSearchInput_lastSyncTime_get(long a0, KN_ObjSearchInput a1) {
    return NativeHeap.getString(a0, "lastSyncTime");
  }
  public static final void KN_ObjSearchInput_lastSyncTime_set(long a0, KN_ObjSearchInput a1, String a2) {
    NativeHeap.set(a0, "lastSyncTime", a2);
  }
  public static final int KN_ObjSearchInput_objectType_get(long a0, KN_ObjSearchInput a1) {
    return NativeHeap.getInt(a0, "objectType");
  }
  public static final void KN_ObjSearchInput_objectType_set(long a0, KN_ObjSearchInput a1, int a2) {
    NativeHeap.set(a0, "objectType", a2);
  }
  public static final short KN_PDS_ConfigInfo_isPDSEnabled_get(long a0, KN_PDS_ConfigInfo a1) {
    return NativeHeap.getShort(a0, "isPDSEnabled");
  }
  public static final void KN_PDS_ConfigInfo_isPDSEnabled_set(long a0, KN_PDS_ConfigInfo a1, short a2) {
    NativeHeap.set(a0, "isPDSEnabled", a2);
  }
  public static final long KN_PDS_ConfigInfo_maxPageSize_get(long a0, KN_PDS_ConfigInfo a1) {
    return NativeHeap.getLong(a0, "maxPageSize");
  }
  public static final void KN_PDS_ConfigInfo_maxPageSize_set(long a0, KN_PDS_ConfigInfo a1, long a2) {
    NativeHeap.set(a0, "maxPageSize", a2);
  }
  public static final int KN_PDS_ConfigInfo_minCharForPDS_get(long a0, KN_PDS_ConfigInfo a1) {
    return NativeHeap.getInt(a0, "minCharForPDS");
  }
  public static final void KN_PDS_ConfigInfo_minCharForPDS_set(long a0, KN_PDS_ConfigInfo a1, int a2) {
    NativeHeap.set(a0, "minCharForPDS", a2);
  }
  public static final int KN_PDS_ResultInfo_errorCode_get(long a0, KN_PDS_ResultInfo a1) {
    return NativeHeap.getInt(a0, "errorCode");
  }
  public static final void KN_PDS_ResultInfo_errorCode_set(long a0, KN_PDS_ResultInfo a1, int a2) {
    NativeHeap.set(a0, "errorCode", a2);
  }
  public static final long KN_PDS_ResultInfo_searchResponseStrLen_get(long a0, KN_PDS_ResultInfo a1) {
    return NativeHeap.getLong(a0, "searchResponseStrLen");
  }
  public static final void KN_PDS_ResultInfo_searchResponseStrLen_set(long a0, KN_PDS_ResultInfo a1, long a2) {
    NativeHeap.set(a0, "searchResponseStrLen", a2);
  }
  public static final long KN_PDS_ResultInfo_searchTxnId_get(long a0, KN_PDS_ResultInfo a1) {
    return NativeHeap.getLong(a0, "searchTxnId");
  }
  public static final void KN_PDS_ResultInfo_searchTxnId_set(long a0, KN_PDS_ResultInfo a1, long a2) {
    NativeHeap.set(a0, "searchTxnId", a2);
  }
  public static final long KN_PLT_ACCESS_TOK_INFO_iBufLen_get(long a0, KN_PLT_ACCESS_TOK_INFO a1) {
    return NativeHeap.getLong(a0, "iBufLen");
  }
  public static final void KN_PLT_ACCESS_TOK_INFO_iBufLen_set(long a0, KN_PLT_ACCESS_TOK_INFO a1, long a2) {
    NativeHeap.set(a0, "iBufLen", a2);
  }
  public static final String KN_PLT_ACCESS_TOK_INFO_pAccessTokenBuf_get(long a0, KN_PLT_ACCESS_TOK_INFO a1) {
    return NativeHeap.getString(a0, "pAccessTokenBuf");
  }
  public static final void KN_PLT_ACCESS_TOK_INFO_pAccessTokenBuf_set(long a0, KN_PLT_ACCESS_TOK_INFO a1, String a2) {
    NativeHeap.set(a0, "pAccessTokenBuf", a2);
  }
  public static final String KN_PLT_IP_INFO_DataIpAddress_get(long a0, KN_PLT_IP_INFO a1) {
    return NativeHeap.getString(a0, "DataIpAddress");
  }
  public static final void KN_PLT_IP_INFO_DataIpAddress_set(long a0, KN_PLT_IP_INFO a1, long a2) {
    NativeHeap.set(a0, "DataIpAddress", a2);
  }
  public static final int KN_PLT_IP_INFO_address_family_get(long a0, KN_PLT_IP_INFO a1) {
    return NativeHeap.getInt(a0, "address_family");
  }
  public static final void KN_PLT_IP_INFO_address_family_set(long a0, KN_PLT_IP_INFO a1, int a2) {
    NativeHeap.set(a0, "address_family", a2);
  }
  public static final long KN_POC_GRP_DATA_T_data_get(long a0, KN_POC_GRP_DATA_T a1) {
    return NativeHeap.field(a0, "data");
  }
  public static final String KN_POC_GRP_DATA_T_data_memberUri_get(long a0, KN_POC_GRP_DATA_T_data a1) {
    return NativeHeap.getString(a0, "memberUri");
  }
  public static final void KN_POC_GRP_DATA_T_data_memberUri_set(long a0, KN_POC_GRP_DATA_T_data a1, String a2) {
    NativeHeap.set(a0, "memberUri", a2);
  }
  public static final String KN_POC_GRP_DATA_T_data_newGrpId_get(long a0, KN_POC_GRP_DATA_T_data a1) {
    return NativeHeap.getString(a0, "newGrpId");
  }
  public static final void KN_POC_GRP_DATA_T_data_newGrpId_set(long a0, KN_POC_GRP_DATA_T_data a1, String a2) {
    NativeHeap.set(a0, "newGrpId", a2);
  }
  public static final String KN_POC_GRP_DATA_T_grpId_get(long a0, KN_POC_GRP_DATA_T a1) {
    return NativeHeap.getString(a0, "grpId");
  }
  public static final void KN_POC_GRP_DATA_T_grpId_set(long a0, KN_POC_GRP_DATA_T a1, String a2) {
    NativeHeap.set(a0, "grpId", a2);
  }
  public static final long KN_PTXNotificationInfo_notificationMessage_get(long a0, KN_PTXNotificationInfo a1) {
    return NativeHeap.field(a0, "notificationMessage");
  }
  public static final void KN_PTXNotificationInfo_notificationMessage_set(long a0, KN_PTXNotificationInfo a1, long a2, KN_PushNotificationInfo a3) {
    NativeHeap.set(a0, "notificationMessage", a2);
  }
  public static final int KN_PTXNotificationInfo_notificationType_get(long a0, KN_PTXNotificationInfo a1) {
    return NativeHeap.getInt(a0, "notificationType");
  }
  public static final void KN_PTXNotificationInfo_notificationType_set(long a0, KN_PTXNotificationInfo a1, int a2) {
    NativeHeap.set(a0, "notificationType", a2);
  }
  public static final String KN_PTXNotificationInfo_ptxMetaDocID_get(long a0, KN_PTXNotificationInfo a1) {
    return NativeHeap.getString(a0, "ptxMetaDocID");
  }
  public static final void KN_PTXNotificationInfo_ptxMetaDocID_set(long a0, KN_PTXNotificationInfo a1, String a2) {
    NativeHeap.set(a0, "ptxMetaDocID", a2);
  }
  public static final String KN_PagerMsgInfo_messageContent_get(long a0, KN_PagerMsgInfo a1) {
    return NativeHeap.getString(a0, "messageContent");
  }
  public static final String KN_PagerMsgInfo_pSenderId_get(long a0, KN_PagerMsgInfo a1) {
    return NativeHeap.getString(a0, "pSenderId");
  }
  public static final String KN_ParticipantInfo_contactID_get(long a0, KN_ParticipantInfo a1) {
    return NativeHeap.getString(a0, "contactID");
  }
  public static final void KN_ParticipantInfo_contactID_set(long a0, KN_ParticipantInfo a1, String a2) {
    NativeHeap.set(a0, "contactID", a2);
  }
  public static final String KN_ParticipantInfo_groupID_get(long a0, KN_ParticipantInfo a1) {
    return NativeHeap.getString(a0, "groupID");
  }
  public static final void KN_ParticipantInfo_groupID_set(long a0, KN_ParticipantInfo a1, String a2) {
    NativeHeap.set(a0, "groupID", a2);
  }
  public static final void KN_PauseSpeakerForVideo(long a0, short a1, long a2) {
    EngineStandIn.KN_PauseSpeakerForVideo(a0, a1, a2);
  }
  public static final void KN_PauseVideoOnAppBG(int a0) {
    EngineStandIn.KN_PauseVideoOnAppBG(a0);
  }
  public static final int KN_PersonDownConfigInfo_angleAlertValue_get(long a0, KN_PersonDownConfigInfo a1) {
    return NativeHeap.getInt(a0, "angleAlertValue");
  }
  public static final void KN_PersonDownConfigInfo_angleAlertValue_set(long a0, KN_PersonDownConfigInfo a1, int a2) {
    NativeHeap.set(a0, "angleAlertValue", a2);
  }
  public static final short KN_PersonDownConfigInfo_freeFallAcceleration_get(long a0, KN_PersonDownConfigInfo a1) {
    return NativeHeap.getShort(a0, "freeFallAcceleration");
  }
  public static final void KN_PersonDownConfigInfo_freeFallAcceleration_set(long a0, KN_PersonDownConfigInfo a1, short a2) {
    NativeHeap.set(a0, "freeFallAcceleration", a2);
  }
  public static final short KN_PersonDownConfigInfo_preAlarmTimeAngleAlert_get(long a0, KN_PersonDownConfigInfo a1) {
    return NativeHeap.getShort(a0, "preAlarmTimeAngleAlert");
  }
  public static final void KN_PersonDownConfigInfo_preAlarmTimeAngleAlert_set(long a0, KN_PersonDownConfigInfo a1, short a2) {
    NativeHeap.set(a0, "preAlarmTimeAngleAlert", a2);
  }
  public static final short KN_PersonDownConfigInfo_preAlarmTimeFreeFall_get(long a0, KN_PersonDownConfigInfo a1) {
    return NativeHeap.getShort(a0, "preAlarmTimeFreeFall");
  }
  public static final void KN_PersonDownConfigInfo_preAlarmTimeFreeFall_set(long a0, KN_PersonDownConfigInfo a1, short a2) {
    NativeHeap.set(a0, "preAlarmTimeFreeFall", a2);
  }
  public static final short KN_PersonDownConfigInfo_preAlarmTimeNoMovement_get(long a0, KN_PersonDownConfigInfo a1) {
    return NativeHeap.getShort(a0, "preAlarmTimeNoMovement");
  }
  public static final void KN_PersonDownConfigInfo_preAlarmTimeNoMovement_set(long a0, KN_PersonDownConfigInfo a1, short a2) {
    NativeHeap.set(a0, "preAlarmTimeNoMovement", a2);
  }
  public static final int KN_PersonDownConfigInfo_preAlertTimeNoMovement_get(long a0, KN_PersonDownConfigInfo a1) {
    return NativeHeap.getInt(a0, "preAlertTimeNoMovement");
  }
  public static final void KN_PersonDownConfigInfo_preAlertTimeNoMovement_set(long a0, KN_PersonDownConfigInfo a1, int a2) {
    NativeHeap.set(a0, "preAlertTimeNoMovement", a2);
  }
  public static final short KN_PersonDownConfigInfo_preAlertTimeTilt_get(long a0, KN_PersonDownConfigInfo a1) {
    return NativeHeap.getShort(a0, "preAlertTimeTilt");
  }
  public static final void KN_PersonDownConfigInfo_preAlertTimeTilt_set(long a0, KN_PersonDownConfigInfo a1, short a2) {
    NativeHeap.set(a0, "preAlertTimeTilt", a2);
  }
  public static final long KN_PresentityInfo_Array_cast(long a0, KN_PresentityInfo_Array a1) {
    return a0;
  }
  public static final long KN_PresentityInfo_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_PresentityInfo_Array_getitem(long a0, KN_PresentityInfo_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_PresentityInfo");
  }
  public static final void KN_PresentityInfo_Array_setitem(long a0, KN_PresentityInfo_Array a1, int a2, long a3, KN_Presentity_Info a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final long KN_Presentity_Info_gps_Info_get(long a0, KN_Presentity_Info a1) {
    return NativeHeap.field(a0, "gps_Info");
  }
  public static final void KN_Presentity_Info_gps_Info_set(long a0, KN_Presentity_Info a1, long a2, KN_GPS_Info a3) {
    NativeHeap.set(a0, "gps_Info", a2);
  }
  public static final long KN_Presentity_Info_mcc_mnc_Info_get(long a0, KN_Presentity_Info a1) {
    return NativeHeap.field(a0, "mcc_mnc_Info");
  }
  public static final void KN_Presentity_Info_mcc_mnc_Info_set(long a0, KN_Presentity_Info a1, long a2, KN_MCC_MNC_Info a3) {
    NativeHeap.set(a0, "mcc_mnc_Info", a2);
  }
  public static final int KN_Presentity_Info_presenceStatus_get(long a0, KN_Presentity_Info a1) {
    return NativeHeap.getInt(a0, "presenceStatus");
  }
  public static final void KN_Presentity_Info_presenceStatus_set(long a0, KN_Presentity_Info a1, int a2) {
    NativeHeap.set(a0, "presenceStatus", a2);
  }
  public static final String KN_Presentity_Info_timeStamp_get(long a0, KN_Presentity_Info a1) {
    return NativeHeap.getString(a0, "timeStamp");
  }
  public static final void KN_Presentity_Info_timeStamp_set(long a0, KN_Presentity_Info a1, String a2) {
    NativeHeap.set(a0, "timeStamp", a2);
  }
  public static final String KN_Presentity_Info_uri_get(long a0, KN_Presentity_Info a1) {
    return NativeHeap.getString(a0, "uri");
  }
  public static final void KN_Presentity_Info_uri_set(long a0, KN_Presentity_Info a1, String a2) {
    NativeHeap.set(a0, "uri", a2);
  }
  public static final long KN_Presentity_List_count_get(long a0, KN_Presentity_List a1) {
    return NativeHeap.getLong(a0, "count");
  }
  public static final void KN_Presentity_List_count_set(long a0, KN_Presentity_List a1, long a2) {
    NativeHeap.set(a0, "count", a2);
  }
  public static final int KN_Presentity_List_defaultPresenceStatus_get(long a0, KN_Presentity_List a1) {
    return NativeHeap.getInt(a0, "defaultPresenceStatus");
  }
  public static final void KN_Presentity_List_defaultPresenceStatus_set(long a0, KN_Presentity_List a1, int a2) {
    NativeHeap.set(a0, "defaultPresenceStatus", a2);
  }
  public static final long KN_Presentity_List_presentityList_get(long a0, KN_Presentity_List a1) {
    return NativeHeap.field(a0, "presentityList");
  }
  public static final void KN_Presentity_List_presentityList_set(long a0, KN_Presentity_List a1, long a2) {
    NativeHeap.set(a0, "presentityList", a2);
  }
  public static final int KN_PrivStatusInfo_ePrivacyStatus_get(long a0, KN_PrivStatusInfo a1) {
    return NativeHeap.getInt(a0, "ePrivacyStatus");
  }
  public static final void KN_PrivStatusInfo_ePrivacyStatus_set(long a0, KN_PrivStatusInfo a1, int a2) {
    NativeHeap.set(a0, "ePrivacyStatus", a2);
  }
  public static final long KN_PublicSafetyConfigInfo_loneworkerConfigInfo_get(long a0, KN_PublicSafetyConfigInfo a1) {
    return NativeHeap.field(a0, "loneworkerConfigInfo");
  }
  public static final void KN_PublicSafetyConfigInfo_loneworkerConfigInfo_set(long a0, KN_PublicSafetyConfigInfo a1, long a2, KN_LoneworkerConfigInfo a3) {
    NativeHeap.set(a0, "loneworkerConfigInfo", a2);
  }
  public static final long KN_PublicSafetyConfigInfo_persondownConfigInfo_get(long a0, KN_PublicSafetyConfigInfo a1) {
    return NativeHeap.field(a0, "persondownConfigInfo");
  }
  public static final void KN_PublicSafetyConfigInfo_persondownConfigInfo_set(long a0, KN_PublicSafetyConfigInfo a1, long a2, KN_PersonDownConfigInfo a3) {
    NativeHeap.set(a0, "persondownConfigInfo", a2);
  }
  public static final int KN_PushNotificationInfo_eAPNSNotificationtype_get(long a0, KN_PushNotificationInfo a1) {
    return NativeHeap.getInt(a0, "eAPNSNotificationtype");
  }
  public static final void KN_PushNotificationInfo_eAPNSNotificationtype_set(long a0, KN_PushNotificationInfo a1, int a2) {
    NativeHeap.set(a0, "eAPNSNotificationtype", a2);
  }
  public static final long KN_PushNotificationInfo_noti_received_timestamp_get(long a0, KN_PushNotificationInfo a1) {
    return NativeHeap.getLong(a0, "noti_received_timestamp");
  }
  public static final void KN_PushNotificationInfo_noti_received_timestamp_set(long a0, KN_PushNotificationInfo a1, long a2) {
    NativeHeap.set(a0, "noti_received_timestamp", a2);
  }
  public static final long KN_PushNotificationInfo_sJsonMsg_get(long a0, KN_PushNotificationInfo a1) {
    return NativeHeap.field(a0, "sJsonMsg");
  }
  public static final void KN_PushNotificationInfo_sJsonMsg_set(long a0, KN_PushNotificationInfo a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "sJsonMsg", a2);
  }
  public static final int KN_REQ_ODL_T_notifyInterval_get(long a0, KN_REQ_ODL_T a1) {
    return NativeHeap.getInt(a0, "notifyInterval");
  }
  public static final void KN_REQ_ODL_T_notifyInterval_set(long a0, KN_REQ_ODL_T a1, int a2) {
    NativeHeap.set(a0, "notifyInterval", a2);
  }
  public static final String KN_REQ_ODL_T_uri_get(long a0, KN_REQ_ODL_T a1) {
    return NativeHeap.getString(a0, "uri");
  }
  public static final void KN_REQ_ODL_T_uri_set(long a0, KN_REQ_ODL_T a1, String a2) {
    NativeHeap.set(a0, "uri", a2);
  }
  public static final void KN_ReConnect(long a0) {
    EngineStandIn.KN_ReConnect(a0);
  }
  public static final void KN_ReceiveMediaTransmission(long a0, long a1) {
    EngineStandIn.KN_ReceiveMediaTransmission(a0, a1);
  }
  public static final void KN_Regroup_Create(long a0, KN_Regroup_RequestInfo a1, byte[] a2, long a3, long a4, String[] a5) {
    EngineStandIn.KN_Regroup_Create(a0, a1, a2, a3, a4, a5);
  }
  public static final void KN_Regroup_Delete(String a0, long a1) {
    EngineStandIn.KN_Regroup_Delete(a0, a1);
  }
  public static final int KN_Regroup_FetchedRegroupInfo_eError_get(long a0, KN_Regroup_FetchedRegroupInfo a1) {
    return NativeHeap.getInt(a0, "eError");
  }
  public static final void KN_Regroup_FetchedRegroupInfo_eError_set(long a0, KN_Regroup_FetchedRegroupInfo a1, int a2) {
    NativeHeap.set(a0, "eError", a2);
  }
  public static final long KN_Regroup_FetchedRegroupInfo_regroup_info_get(long a0, KN_Regroup_FetchedRegroupInfo a1) {
    return NativeHeap.field(a0, "regroup_info");
  }
  public static final void KN_Regroup_FetchedRegroupInfo_regroup_info_set(long a0, KN_Regroup_FetchedRegroupInfo a1, long a2, KN_Regroup_ResponseInfo a3) {
    NativeHeap.set(a0, "regroup_info", a2);
  }
  public static final String KN_Regroup_FetchedRegroupInfo_sProfileIndex_get(long a0, KN_Regroup_FetchedRegroupInfo a1) {
    return NativeHeap.getString(a0, "sProfileIndex");
  }
  public static final void KN_Regroup_FetchedRegroupInfo_sProfileIndex_set(long a0, KN_Regroup_FetchedRegroupInfo a1, String a2) {
    NativeHeap.set(a0, "sProfileIndex", a2);
  }
  public static final String KN_Regroup_FetchedRegroupInfo_sRegroupURI_get(long a0, KN_Regroup_FetchedRegroupInfo a1) {
    return NativeHeap.getString(a0, "sRegroupURI");
  }
  public static final void KN_Regroup_FetchedRegroupInfo_sRegroupURI_set(long a0, KN_Regroup_FetchedRegroupInfo a1, String a2) {
    NativeHeap.set(a0, "sRegroupURI", a2);
  }
  public static final String KN_Regroup_FetchedRegroupInfo_sTransactionID_get(long a0, KN_Regroup_FetchedRegroupInfo a1) {
    return NativeHeap.getString(a0, "sTransactionID");
  }
  public static final void KN_Regroup_FetchedRegroupInfo_sTransactionID_set(long a0, KN_Regroup_FetchedRegroupInfo a1, String a2) {
    NativeHeap.set(a0, "sTransactionID", a2);
  }
  public static final long KN_Regroup_FetchedRegroupInfo_uiLastUpdateTime_get(long a0, KN_Regroup_FetchedRegroupInfo a1) {
    return NativeHeap.getLong(a0, "uiLastUpdateTime");
  }
  public static final void KN_Regroup_FetchedRegroupInfo_uiLastUpdateTime_set(long a0, KN_Regroup_FetchedRegroupInfo a1, long a2) {
    NativeHeap.set(a0, "uiLastUpdateTime", a2);
  }
  public static final void KN_Regroup_GetAllReGroupsInfo(int a0, long a1, int a2, long a3) {
    EngineStandIn.KN_Regroup_GetAllReGroupsInfo(a0, a1, a2, a3);
  }
  public static final void KN_Regroup_GetAllRegroupParticipants(String a0, String[] a1, long a2, long a3) {
    EngineStandIn.KN_Regroup_GetAllRegroupParticipants(a0, a1, a2, a3);
  }
  public static final void KN_Regroup_GetNumOfReGroups(int a0, long a1, long a2) {
    EngineStandIn.KN_Regroup_GetNumOfReGroups(a0, a1, a2);
  }
  public static final long KN_Regroup_ListFetchInfo_pData_get(long a0, KN_Regroup_ListFetchInfo a1) {
    return NativeHeap.field(a0, "pData");
  }
  public static final void KN_Regroup_ListFetchInfo_pData_set(long a0, KN_Regroup_ListFetchInfo a1, long a2) {
    NativeHeap.set(a0, "pData", a2);
  }
  public static final long KN_Regroup_ListFetchInfo_uiNumUserRegroupsUpdated_get(long a0, KN_Regroup_ListFetchInfo a1) {
    return NativeHeap.getLong(a0, "uiNumUserRegroupsUpdated");
  }
  public static final void KN_Regroup_ListFetchInfo_uiNumUserRegroupsUpdated_set(long a0, KN_Regroup_ListFetchInfo a1, long a2) {
    NativeHeap.set(a0, "uiNumUserRegroupsUpdated", a2);
  }
  public static final int KN_Regroup_RequestInfo_eRegroupType_get(long a0, KN_Regroup_RequestInfo a1) {
    return NativeHeap.getInt(a0, "eRegroupType");
  }
  public static final void KN_Regroup_RequestInfo_eRegroupType_set(long a0, KN_Regroup_RequestInfo a1, int a2) {
    NativeHeap.set(a0, "eRegroupType", a2);
  }
  public static final long KN_Regroup_RequestInfo_pDisplayName_get(long a0, KN_Regroup_RequestInfo a1) {
    return NativeHeap.field(a0, "pDisplayName");
  }
  public static final void KN_Regroup_RequestInfo_pDisplayName_set(long a0, KN_Regroup_RequestInfo a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "pDisplayName", a2);
  }
  public static final String KN_Regroup_RequestInfo_sDisplayNameLang_get(long a0, KN_Regroup_RequestInfo a1) {
    return NativeHeap.getString(a0, "sDisplayNameLang");
  }
  public static final void KN_Regroup_RequestInfo_sDisplayNameLang_set(long a0, KN_Regroup_RequestInfo a1, String a2) {
    NativeHeap.set(a0, "sDisplayNameLang", a2);
  }
  public static final long KN_Regroup_RequestInfo_saParticipantURIs_get(long a0, KN_Regroup_RequestInfo a1) {
    return NativeHeap.field(a0, "saParticipantURIs");
  }
  public static final void KN_Regroup_RequestInfo_saParticipantURIs_set(long a0, KN_Regroup_RequestInfo a1, long a2) {
    NativeHeap.set(a0, "saParticipantURIs", a2);
  }
  public static final long KN_Regroup_RequestInfo_saRemoveURIs_get(long a0, KN_Regroup_RequestInfo a1) {
    return NativeHeap.field(a0, "saRemoveURIs");
  }
  public static final void KN_Regroup_RequestInfo_saRemoveURIs_set(long a0, KN_Regroup_RequestInfo a1, long a2) {
    NativeHeap.set(a0, "saRemoveURIs", a2);
  }
  public static final long KN_Regroup_RequestInfo_uiParticipantURICount_get(long a0, KN_Regroup_RequestInfo a1) {
    return NativeHeap.getLong(a0, "uiParticipantURICount");
  }
  public static final void KN_Regroup_RequestInfo_uiParticipantURICount_set(long a0, KN_Regroup_RequestInfo a1, long a2) {
    NativeHeap.set(a0, "uiParticipantURICount", a2);
  }
  public static final long KN_Regroup_RequestInfo_uiRemoveURICount_get(long a0, KN_Regroup_RequestInfo a1) {
    return NativeHeap.getLong(a0, "uiRemoveURICount");
  }
  public static final void KN_Regroup_RequestInfo_uiRemoveURICount_set(long a0, KN_Regroup_RequestInfo a1, long a2) {
    NativeHeap.set(a0, "uiRemoveURICount", a2);
  }
  public static final short KN_Regroup_ResponseInfo_bIsBroadcaster_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getShort(a0, "bIsBroadcaster");
  }
  public static final void KN_Regroup_ResponseInfo_bIsBroadcaster_set(long a0, KN_Regroup_ResponseInfo a1, short a2) {
    NativeHeap.set(a0, "bIsBroadcaster", a2);
  }
  public static final short KN_Regroup_ResponseInfo_bIsLocWatcher_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getShort(a0, "bIsLocWatcher");
  }
  public static final void KN_Regroup_ResponseInfo_bIsLocWatcher_set(long a0, KN_Regroup_ResponseInfo a1, short a2) {
    NativeHeap.set(a0, "bIsLocWatcher", a2);
  }
  public static final short KN_Regroup_ResponseInfo_bIsSupervisorOverride_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getShort(a0, "bIsSupervisorOverride");
  }
  public static final void KN_Regroup_ResponseInfo_bIsSupervisorOverride_set(long a0, KN_Regroup_ResponseInfo a1, short a2) {
    NativeHeap.set(a0, "bIsSupervisorOverride", a2);
  }
  public static final short KN_Regroup_ResponseInfo_bStatusMessageAllowed_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getShort(a0, "bStatusMessageAllowed");
  }
  public static final void KN_Regroup_ResponseInfo_bStatusMessageAllowed_set(long a0, KN_Regroup_ResponseInfo a1, short a2) {
    NativeHeap.set(a0, "bStatusMessageAllowed", a2);
  }
  public static final int KN_Regroup_ResponseInfo_eMemberPrivilege_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getInt(a0, "eMemberPrivilege");
  }
  public static final void KN_Regroup_ResponseInfo_eMemberPrivilege_set(long a0, KN_Regroup_ResponseInfo a1, int a2) {
    NativeHeap.set(a0, "eMemberPrivilege", a2);
  }
  public static final int KN_Regroup_ResponseInfo_eRegroupOperationtype_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getInt(a0, "eRegroupOperationtype");
  }
  public static final void KN_Regroup_ResponseInfo_eRegroupOperationtype_set(long a0, KN_Regroup_ResponseInfo a1, int a2) {
    NativeHeap.set(a0, "eRegroupOperationtype", a2);
  }
  public static final int KN_Regroup_ResponseInfo_eRegroupType_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getInt(a0, "eRegroupType");
  }
  public static final void KN_Regroup_ResponseInfo_eRegroupType_set(long a0, KN_Regroup_ResponseInfo a1, int a2) {
    NativeHeap.set(a0, "eRegroupType", a2);
  }
  public static final long KN_Regroup_ResponseInfo_pDisplayName_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.field(a0, "pDisplayName");
  }
  public static final void KN_Regroup_ResponseInfo_pDisplayName_set(long a0, KN_Regroup_ResponseInfo a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "pDisplayName", a2);
  }
  public static final long KN_Regroup_ResponseInfo_sCallPermInfo_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.field(a0, "sCallPermInfo");
  }
  public static final void KN_Regroup_ResponseInfo_sCallPermInfo_set(long a0, KN_Regroup_ResponseInfo a1, long a2, KN_CallPermissionInfo a3) {
    NativeHeap.set(a0, "sCallPermInfo", a2);
  }
  public static final String KN_Regroup_ResponseInfo_sDisplayNameLang_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getString(a0, "sDisplayNameLang");
  }
  public static final void KN_Regroup_ResponseInfo_sDisplayNameLang_set(long a0, KN_Regroup_ResponseInfo a1, String a2) {
    NativeHeap.set(a0, "sDisplayNameLang", a2);
  }
  public static final String KN_Regroup_ResponseInfo_sOwnerURI_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getString(a0, "sOwnerURI");
  }
  public static final void KN_Regroup_ResponseInfo_sOwnerURI_set(long a0, KN_Regroup_ResponseInfo a1, String a2) {
    NativeHeap.set(a0, "sOwnerURI", a2);
  }
  public static final String KN_Regroup_ResponseInfo_sRegroupURI_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getString(a0, "sRegroupURI");
  }
  public static final void KN_Regroup_ResponseInfo_sRegroupURI_set(long a0, KN_Regroup_ResponseInfo a1, String a2) {
    NativeHeap.set(a0, "sRegroupURI", a2);
  }
  public static final String[] KN_Regroup_ResponseInfo_saParticipantURIs_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getStrings(a0, "saParticipantURIs");
  }
  public static final void KN_Regroup_ResponseInfo_saParticipantURIs_set(long a0, KN_Regroup_ResponseInfo a1, long a2) {
    NativeHeap.set(a0, "saParticipantURIs", a2);
  }
  public static final long KN_Regroup_ResponseInfo_uiParticipantURICount_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getLong(a0, "uiParticipantURICount");
  }
  public static final void KN_Regroup_ResponseInfo_uiParticipantURICount_set(long a0, KN_Regroup_ResponseInfo a1, long a2) {
    NativeHeap.set(a0, "uiParticipantURICount", a2);
  }
  public static final long KN_Regroup_ResponseInfo_uiServiseBit_get(long a0, KN_Regroup_ResponseInfo a1) {
    return NativeHeap.getLong(a0, "uiServiseBit");
  }
  public static final void KN_Regroup_ResponseInfo_uiServiseBit_set(long a0, KN_Regroup_ResponseInfo a1, long a2) {
    NativeHeap.set(a0, "uiServiseBit", a2);
  }
  public static final long KN_Regroup_Response_Info_Array_cast(long a0, KN_Regroup_Response_Info_Array a1) {
    return a0;
  }
  public static final long KN_Regroup_Response_Info_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_Regroup_Response_Info_Array_getitem(long a0, KN_Regroup_Response_Info_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_Regroup_Response_Info");
  }
  public static final void KN_Regroup_Response_Info_Array_setitem(long a0, KN_Regroup_Response_Info_Array a1, int a2, long a3, KN_Regroup_ResponseInfo a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final void KN_Regroup_Update(String a0, long a1, KN_Regroup_RequestInfo a2, long a3, String[] a4, String[] a5) {
    EngineStandIn.KN_Regroup_Update(a0, a1, a2, a3, a4, a5);
  }
  public static final void KN_RejectVideoCall(long a0, long a1) {
    EngineStandIn.KN_RejectVideoCall(a0, a1);
  }
  public static final void KN_ReleaseFloor(long a0, long a1) {
    EngineStandIn.KN_ReleaseFloor(a0, a1);
  }
  public static final int KN_RemoteMntReqInfo_pubSafetyModeStatus_get(long a0, KN_RemoteMntReqInfo a1) {
    return NativeHeap.getInt(a0, "pubSafetyModeStatus");
  }
  public static final void KN_RemoteMntReqInfo_pubSafetyModeStatus_set(long a0, KN_RemoteMntReqInfo a1, int a2) {
    NativeHeap.set(a0, "pubSafetyModeStatus", a2);
  }
  public static final int KN_RemoteMntReqInfo_publicSafetyMode_get(long a0, KN_RemoteMntReqInfo a1) {
    return NativeHeap.getInt(a0, "publicSafetyMode");
  }
  public static final void KN_RemoteMntReqInfo_publicSafetyMode_set(long a0, KN_RemoteMntReqInfo a1, int a2) {
    NativeHeap.set(a0, "publicSafetyMode", a2);
  }
  public static final short KN_RemoteOperationPerms_bAmbientListeningAllowed_get(long a0, KN_RemoteOperationPerms a1) {
    return NativeHeap.getShort(a0, "bAmbientListeningAllowed");
  }
  public static final short KN_RemoteOperationPerms_bDiscreteListeningAllowed_get(long a0, KN_RemoteOperationPerms a1) {
    return NativeHeap.getShort(a0, "bDiscreteListeningAllowed");
  }
  public static final short KN_RemoteOperationPerms_bIsEmrgOprAllowed_get(long a0, KN_RemoteOperationPerms a1) {
    return NativeHeap.getShort(a0, "bIsEmrgOprAllowed");
  }
  public static final short KN_RemoteOperationPerms_bServiceChangeAllowed_get(long a0, KN_RemoteOperationPerms a1) {
    return NativeHeap.getShort(a0, "bServiceChangeAllowed");
  }
  public static final short KN_RemoteOperationPerms_bUserCheckAllowed_get(long a0, KN_RemoteOperationPerms a1) {
    return NativeHeap.getShort(a0, "bUserCheckAllowed");
  }
  public static final void KN_RemoveCampedGroup(String a0, long a1) {
    EngineStandIn.KN_RemoveCampedGroup(a0, a1);
  }
  public static final void KN_RemoveFromFavorites(String a0, long a1) {
    EngineStandIn.KN_RemoveFromFavorites(a0, a1);
  }
  public static final void KN_RemoveGroupsFromTGScList(String a0, int a1, String[] a2, long a3) {
    EngineStandIn.KN_RemoveGroupsFromTGScList(a0, a1, a2, a3);
  }
  public static final void KN_ResumeVideoOnAppFG(int a0) {
    EngineStandIn.KN_ResumeVideoOnAppFG(a0);
  }
  public static final long KN_RingingInfo_callOriginator_get(long a0, KN_RingingInfo a1) {
    return NativeHeap.field(a0, "callOriginator");
  }
  public static final int KN_RingingInfo_calltype_get(long a0, KN_RingingInfo a1) {
    return NativeHeap.getInt(a0, "calltype");
  }
  public static final byte[] KN_RingingInfo_displayName_get(long a0, KN_RingingInfo a1) {
    return NativeHeap.getBytes(a0, "displayName");
  }
  public static final short KN_RingingInfo_isFullDuplexCall_get(long a0, KN_RingingInfo a1) {
    return NativeHeap.getShort(a0, "isFullDuplexCall");
  }
  public static final void KN_SendDataMessageDisposition(long a0, KN_DataMessageDispositionInfo a1, long a2) {
    EngineStandIn.KN_SendDataMessageDisposition(a0, a2);
  }
  public static final void KN_SendEmergencyAlert(String a0, long a1, long a2, KN_EmergencyAlertInfo a3, long a4) {
    EngineStandIn.KN_SendEmergencyAlert(a0, a1, a2, a3, a4);
  }
  public static final void KN_SendInstantPersonalAlert(String a0, long a1, long a2) {
    EngineStandIn.KN_SendInstantPersonalAlert(a0, a1, a2);
  }
  public static final void KN_SendShortDataMessage(long a0, KN_DataMessageInfo a1, long a2, KN_DataMessagePayloadContents a3, long a4, long a5) {
    EngineStandIn.KN_SendShortDataMessage(a0, a2, a4, a5);
  }
  public static final void KN_SendStatusMessage(long a0, KN_StatusMessageInfo a1, long a2, long a3) {
    EngineStandIn.KN_SendStatusMessage(a0, a2, a3);
  }
  public static final void KN_SendUserCheckAlert(String a0, long a1, long a2, KN_UserCheckInfo a3, long a4) {
    EngineStandIn.KN_SendUserCheckAlert(a0, a1, a2, a3, a4);
  }
  public static final void KN_SetActivationCode(String a0, long a1) {
    EngineStandIn.KN_SetActivationCode(a0, a1);
  }
  public static final void KN_SetCampInfo(long a0, KN_CampInfo a1, long a2) {
    EngineStandIn.KN_SetCampInfo(a0, a1, a2);
  }
  public static final void KN_SetCampedGroup(String a0, long a1) {
    EngineStandIn.KN_SetCampedGroup(a0, a1);
  }
  public static final void KN_SetCampingState(int a0, long a1) {
    EngineStandIn.KN_SetCampingState(a0, a1);
  }
  public static final void KN_SetClientFeatureSet(String a0, long a1) {
    EngineStandIn.KN_SetClientFeatureSet(a0, a1);
  }
  public static final void KN_SetDiscreteListeningState(String a0, int a1, long a2) {
    EngineStandIn.KN_SetDiscreteListeningState(a0, a1, a2);
  }
  public static final void KN_SetMemberName(String a0, String a1, String a2, long a3) {
    EngineStandIn.KN_SetMemberName(a0, a1, a2, a3);
  }
  public static final void KN_SetSubscriberAvailabilityStatus(int a0, long a1) {
    EngineStandIn.KN_SetSubscriberAvailabilityStatus(a0, a1);
  }
  public static final void KN_SetSubscriberName(String a0, long a1) {
    EngineStandIn.KN_SetSubscriberName(a0, a1);
  }
  public static final void KN_SetTGScMode(short a0, long a1) {
    EngineStandIn.KN_SetTGScMode(a0, a1);
  }
  public static final void KN_SetTargetUserServiceState(String a0, int a1, long a2) {
    EngineStandIn.KN_SetTargetUserServiceState(a0, a1, a2);
  }
  public static final void KN_ShutdownEngine(long a0, long a1) {
    EngineStandIn.KN_ShutdownEngine(a0, a1);
  }
  public static final void KN_StartEngine(long a0) {
    EngineStandIn.KN_StartEngine(a0);
  }
  public static final void KN_StartFileDistribution(long a0, KN_DataMessageInfo a1, long a2, KN_FileMetadataInfo a3, long a4, KN_FileMetadataInfo a5, long a6, long a7) {
    EngineStandIn.KN_StartFileDistribution(a0, a2, a4, a6, a7);
  }
  public static final void KN_StartMediaTransmissionReq(long a0, long a1) {
    EngineStandIn.KN_StartMediaTransmissionReq(a0, a1);
  }
  public static final void KN_StatusMessageInfo_smParticipantInfo_set(long a0, KN_StatusMessageInfo a1, long a2, KN_ParticipantInfo a3) {
    NativeHeap.set(a0, "smParticipantInfo", a2);
  }
  public static final void KN_StatusMessageInfo_originator_set(long a0, KN_StatusMessageInfo a1, long a2, KN_ParticipantInfo a3) {
    NativeHeap.set(a0, "originator", a2);
  }
  public static final void KN_StatusMessageInfo_smID_set(long a0, KN_StatusMessageInfo a1, long a2, KN_StatusMessageIDs a3) {
    NativeHeap.set(a0, "smID", a2);
  }
  public static final void KN_StatusMessageInfo_smValue_set(long a0, KN_StatusMessageInfo a1, long a2, KN_StatusMessageValue a3) {
    NativeHeap.set(a0, "smValue", a2);
  }
  public static final void KN_StatusMessageInfo_smLocationInfo_set(long a0, KN_StatusMessageInfo a1, long a2, KN_LocationInfo a3) {
    NativeHeap.set(a0, "smLocationInfo", a2);
  }
  public static final void KN_StatusMessageInfo_smParticipantType_set(long a0, KN_StatusMessageInfo a1, int a2) {
    NativeHeap.set(a0, "smParticipantType", a2);
  }
  public static final void KN_StatusMessageInfo_event_timeStamp_set(long a0, KN_StatusMessageInfo a1, long a2) {
    NativeHeap.set(a0, "event_timeStamp", a2);
  }
  public static final long KN_StatusMessageText_formText_get(long a0, KN_StatusMessageText a1) {
    return NativeHeap.field(a0, "formText");
  }
  public static final void KN_StatusMessageText_formText_set(long a0, KN_StatusMessageText a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "formText", a2);
  }
  public static final long KN_StatusMessageText_longDescText_get(long a0, KN_StatusMessageText a1) {
    return NativeHeap.field(a0, "longDescText");
  }
  public static final void KN_StatusMessageText_longDescText_set(long a0, KN_StatusMessageText a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "longDescText", a2);
  }
  public static final long KN_StatusMessageText_shortDescText_get(long a0, KN_StatusMessageText a1) {
    return NativeHeap.field(a0, "shortDescText");
  }
  public static final void KN_StatusMessageText_shortDescText_set(long a0, KN_StatusMessageText a1, long a2, KN_GenericString a3) {
    NativeHeap.set(a0, "shortDescText", a2);
  }
  public static final long KN_StatusMessageValue_Array_cast(long a0, KN_StatusMessageValue_Array a1) {
    return a0;
  }
  public static final long KN_StatusMessageValue_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_StatusMessageValue_Array_getitem(long a0, KN_StatusMessageValue_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_StatusMessageValue");
  }
  public static final void KN_StatusMessageValue_Array_setitem(long a0, KN_StatusMessageValue_Array a1, int a2, long a3, KN_StatusMessageValue a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final int KN_StatusMessageValue_orderID_get(long a0, KN_StatusMessageValue a1) {
    return NativeHeap.getInt(a0, "orderID");
  }
  public static final void KN_StatusMessageValue_orderID_set(long a0, KN_StatusMessageValue a1, int a2) {
    NativeHeap.set(a0, "orderID", a2);
  }
  public static final int KN_StatusMessageValue_statusMsgID_get(long a0, KN_StatusMessageValue a1) {
    return NativeHeap.getInt(a0, "statusMsgID");
  }
  public static final void KN_StatusMessageValue_statusMsgID_set(long a0, KN_StatusMessageValue a1, int a2) {
    NativeHeap.set(a0, "statusMsgID", a2);
  }
  public static final long KN_StatusMessageValue_statusMsgText_get(long a0, KN_StatusMessageValue a1) {
    return NativeHeap.field(a0, "statusMsgText");
  }
  public static final void KN_StatusMessageValue_statusMsgText_set(long a0, KN_StatusMessageValue a1, long a2, KN_StatusMessageText a3) {
    NativeHeap.set(a0, "statusMsgText", a2);
  }
  public static final int KN_StatusMessageValue_statusMsgType_get(long a0, KN_StatusMessageValue a1) {
    return NativeHeap.getInt(a0, "statusMsgType");
  }
  public static final void KN_StatusMessageValue_statusMsgType_set(long a0, KN_StatusMessageValue a1, int a2) {
    NativeHeap.set(a0, "statusMsgType", a2);
  }
  public static final void KN_StopEngine(long a0) {
    EngineStandIn.KN_StopEngine(a0);
  }
  public static final int KN_SubscriberConfigInfo_configInfoType_get(long a0, KN_SubscriberConfigInfo a1) {
    return NativeHeap.getInt(a0, "configInfoType");
  }
  public static final void KN_SubscriberConfigInfo_configInfoType_set(long a0, KN_SubscriberConfigInfo a1, int a2) {
    NativeHeap.set(a0, "configInfoType", a2);
  }
  public static final long KN_SubscriberConfigInfo_data_get(long a0, KN_SubscriberConfigInfo a1) {
    return NativeHeap.field(a0, "data");
  }
  public static final void KN_SubscriberConfigInfo_data_set(long a0, KN_SubscriberConfigInfo a1, long a2) {
    NativeHeap.set(a0, "data", a2);
  }
  public static final long KN_SubscriberInfo_Array_cast(long a0, KN_SubscriberInfo_Array a1) {
    return a0;
  }
  public static final long KN_SubscriberInfo_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_SubscriberInfo_Array_getitem(long a0, KN_SubscriberInfo_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_SubscriberInfo");
  }
  public static final void KN_SubscriberInfo_Array_setitem(long a0, KN_SubscriberInfo_Array a1, int a2, long a3, KN_SubscriberConfigInfo a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final void KN_SwitchCamera(int a0, int a1) {
    EngineStandIn.KN_SwitchCamera(a0, a1);
  }
  public static final long KN_TGSC_Config_Info_groupDefaultPriority_get(long a0, KN_TGSC_Config_Info a1) {
    return NativeHeap.getLong(a0, "groupDefaultPriority");
  }
  public static final void KN_TGSC_Config_Info_groupDefaultPriority_set(long a0, KN_TGSC_Config_Info a1, long a2) {
    NativeHeap.set(a0, "groupDefaultPriority", a2);
  }
  public static final short KN_TGSC_Config_Info_isEditEnable_get(long a0, KN_TGSC_Config_Info a1) {
    return NativeHeap.getShort(a0, "isEditEnable");
  }
  public static final void KN_TGSC_Config_Info_isEditEnable_set(long a0, KN_TGSC_Config_Info a1, short a2) {
    NativeHeap.set(a0, "isEditEnable", a2);
  }
  public static final long KN_TGSC_Config_Info_maxNoChannels_get(long a0, KN_TGSC_Config_Info a1) {
    return NativeHeap.getLong(a0, "maxNoChannels");
  }
  public static final void KN_TGSC_Config_Info_maxNoChannels_set(long a0, KN_TGSC_Config_Info a1, long a2) {
    NativeHeap.set(a0, "maxNoChannels", a2);
  }
  public static final long KN_TGSC_Config_Info_maxNoGrpsInScanList_get(long a0, KN_TGSC_Config_Info a1) {
    return NativeHeap.getLong(a0, "maxNoGrpsInScanList");
  }
  public static final void KN_TGSC_Config_Info_maxNoGrpsInScanList_set(long a0, KN_TGSC_Config_Info a1, long a2) {
    NativeHeap.set(a0, "maxNoGrpsInScanList", a2);
  }
  public static final long KN_TGSC_Config_Info_maxNoScanLists_get(long a0, KN_TGSC_Config_Info a1) {
    return NativeHeap.getLong(a0, "maxNoScanLists");
  }
  public static final void KN_TGSC_Config_Info_maxNoScanLists_set(long a0, KN_TGSC_Config_Info a1, long a2) {
    NativeHeap.set(a0, "maxNoScanLists", a2);
  }
  public static final long KN_TGSC_Config_Info_maxPriority_get(long a0, KN_TGSC_Config_Info a1) {
    return NativeHeap.getLong(a0, "maxPriority");
  }
  public static final void KN_TGSC_Config_Info_maxPriority_set(long a0, KN_TGSC_Config_Info a1, long a2) {
    NativeHeap.set(a0, "maxPriority", a2);
  }
  public static final short KN_TGSC_Config_Info_modeChangeCapability_get(long a0, KN_TGSC_Config_Info a1) {
    return NativeHeap.getShort(a0, "modeChangeCapability");
  }
  public static final void KN_TGSC_Config_Info_modeChangeCapability_set(long a0, KN_TGSC_Config_Info a1, short a2) {
    NativeHeap.set(a0, "modeChangeCapability", a2);
  }
  public static final long KN_TGSC_LIST_Change_Info_noOfLists_get(long a0, KN_TGSC_LIST_Change_Info a1) {
    return NativeHeap.getLong(a0, "noOfLists");
  }
  public static final void KN_TGSC_LIST_Change_Info_noOfLists_set(long a0, KN_TGSC_LIST_Change_Info a1, long a2) {
    NativeHeap.set(a0, "noOfLists", a2);
  }
  public static final String[] KN_TGSC_LIST_Change_Info_pScanListId_get(long a0, KN_TGSC_LIST_Change_Info a1) {
    return NativeHeap.getStrings(a0, "pScanListId");
  }
  public static final long KN_TGSc_Group_Info_Array_cast(long a0, KN_TGSc_Group_Info_Array a1) {
    return a0;
  }
  public static final long KN_TGSc_Group_Info_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_TGSc_Group_Info_Array_getitem(long a0, KN_TGSc_Group_Info_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_TGSc_Group_Info");
  }
  public static final void KN_TGSc_Group_Info_Array_setitem(long a0, KN_TGSc_Group_Info_Array a1, int a2, long a3, KN_TGSc_Group_Info a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final String KN_TGSc_Group_Info_grpID_get(long a0, KN_TGSc_Group_Info a1) {
    return NativeHeap.getString(a0, "grpID");
  }
  public static final void KN_TGSc_Group_Info_grpID_set(long a0, KN_TGSc_Group_Info a1, String a2) {
    NativeHeap.set(a0, "grpID", a2);
  }
  public static final long KN_TGSc_Group_Info_priority_get(long a0, KN_TGSc_Group_Info a1) {
    return NativeHeap.getLong(a0, "priority");
  }
  public static final void KN_TGSc_Group_Info_priority_set(long a0, KN_TGSc_Group_Info a1, long a2) {
    NativeHeap.set(a0, "priority", a2);
  }
  public static final long KN_TalkerInfo_pCurrentTalker_get(long a0, KN_TalkerInfo a1) {
    return NativeHeap.field(a0, "pCurrentTalker");
  }
  public static final void KN_TrackAppEvent(int a0, long a1) {
    EngineStandIn.KN_TrackAppEvent(a0, a1);
  }
  public static final void KN_TrackUserAction(int a0, int a1, long a2) {
    EngineStandIn.KN_TrackUserAction(a0, a1, a2);
  }
  public static final void KN_UpdateCall(long a0, long a1, KN_CallSupplInfo a2, long a3) {
    EngineStandIn.KN_UpdateCall(a0, a1, a2, a3);
  }
  public static final void KN_UpdateGroup(String a0, String a1, int a2, long a3, long a4) {
    EngineStandIn.KN_UpdateGroup(a0, a1, a2, a3, a4);
  }
  public static final void KN_UpdateGroupsInTGScList(String a0, int a1, long a2, long a3) {
    EngineStandIn.KN_UpdateGroupsInTGScList(a0, a1, a2, a3);
  }
  public static final void KN_UpdateTGScList(String a0, int a1, long a2, String a3, short a4, long a5) {
    EngineStandIn.KN_UpdateTGScList(a0, a1, a2, a3, a4, a5);
  }
  public static final void KN_Update_Group_AstroConv_Freq(long a0, KN_GroupFreqChangeInfo a1, long a2) {
    EngineStandIn.KN_Update_Group_AstroConv_Freq(a0, a1, a2);
  }
  public static final short KN_UserCheckInfo_bBatteryCharging_get(long a0, KN_UserCheckInfo a1) {
    return NativeHeap.getShort(a0, "bBatteryCharging");
  }
  public static final short KN_UserCheckInfo_bEmergencyStatus_get(long a0, KN_UserCheckInfo a1) {
    return NativeHeap.getShort(a0, "bEmergencyStatus");
  }
  public static final int KN_UserCheckInfo_eUserCheckType_get(long a0, KN_UserCheckInfo a1) {
    return NativeHeap.getInt(a0, "eUserCheckType");
  }
  public static final void KN_UserCheckInfo_eUserCheckType_set(long a0, KN_UserCheckInfo a1, int a2) {
    NativeHeap.set(a0, "eUserCheckType", a2);
  }
  public static final int KN_UserCheckInfo_iBatteryAvailability_get(long a0, KN_UserCheckInfo a1) {
    return NativeHeap.getInt(a0, "iBatteryAvailability");
  }
  public static final int KN_UserCheckInfo_iCellSignalStrength_get(long a0, KN_UserCheckInfo a1) {
    return NativeHeap.getInt(a0, "iCellSignalStrength");
  }
  public static final int KN_UserCheckInfo_iWifiSignalStrength_get(long a0, KN_UserCheckInfo a1) {
    return NativeHeap.getInt(a0, "iWifiSignalStrength");
  }
  public static final int KN_UserCheckInfo_reqInfoBit_get(long a0, KN_UserCheckInfo a1) {
    return NativeHeap.getInt(a0, "reqInfoBit");
  }
  public static final void KN_UserCheckInfo_reqInfoBit_set(long a0, KN_UserCheckInfo a1, int a2) {
    NativeHeap.set(a0, "reqInfoBit", a2);
  }
  public static final long KN_UserCheckInfo_stLocationInfo_get(long a0, KN_UserCheckInfo a1) {
    return NativeHeap.field(a0, "stLocationInfo");
  }
  public static final void KN_VideoCallSetTXOrientation(int a0, int a1) {
    EngineStandIn.KN_VideoCallSetTXOrientation(a0, a1);
  }
  public static final long KN_VideoSourceList_count_get(long a0, KN_VideoSourceList a1) {
    return NativeHeap.getLong(a0, "count");
  }
  public static final void KN_VideoSourceList_count_set(long a0, KN_VideoSourceList a1, long a2) {
    NativeHeap.set(a0, "count", a2);
  }
  public static final long KN_VideoSourceList_sources_get(long a0, KN_VideoSourceList a1) {
    return NativeHeap.field(a0, "sources");
  }
  public static final void KN_VideoSourceList_sources_set(long a0, KN_VideoSourceList a1, long a2) {
    NativeHeap.set(a0, "sources", a2);
  }
  public static final long KN_VideoSource_Array_cast(long a0, KN_VideoSource_Array a1) {
    return a0;
  }
  public static final long KN_VideoSource_Array_frompointer(long a0) {
    return a0;
  }
  public static final long KN_VideoSource_Array_getitem(long a0, KN_VideoSource_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "KN_VideoSource");
  }
  public static final void KN_VideoSource_Array_setitem(long a0, KN_VideoSource_Array a1, int a2, long a3, KN_VideoSource a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final long KN_VideoSource_index_get(long a0, KN_VideoSource a1) {
    return NativeHeap.getLong(a0, "index");
  }
  public static final void KN_VideoSource_index_set(long a0, KN_VideoSource a1, long a2) {
    NativeHeap.set(a0, "index", a2);
  }
  public static final String KN_VideoSource_name_get(long a0, KN_VideoSource a1) {
    return NativeHeap.getString(a0, "name");
  }
  public static final void KN_VideoSource_name_set(long a0, KN_VideoSource a1, String a2) {
    NativeHeap.set(a0, "name", a2);
  }
  public static final int KN_VideoSource_position_get(long a0, KN_VideoSource a1) {
    return NativeHeap.getInt(a0, "position");
  }
  public static final void KN_VideoSource_position_set(long a0, KN_VideoSource a1, int a2) {
    NativeHeap.set(a0, "position", a2);
  }
  public static final int KN_VideoSource_sorceType_get(long a0, KN_VideoSource a1) {
    return NativeHeap.getInt(a0, "sorceType");
  }
  public static final void KN_VideoSource_sorceType_set(long a0, KN_VideoSource a1, int a2) {
    NativeHeap.set(a0, "sorceType", a2);
  }
  public static final int KN_VideoTalkerInfo_camSwitchStatus_get(long a0, KN_VideoTalkerInfo a1) {
    return NativeHeap.getInt(a0, "camSwitchStatus");
  }
  public static final void KN_VideoTalkerInfo_camSwitchStatus_set(long a0, KN_VideoTalkerInfo a1, int a2) {
    NativeHeap.set(a0, "camSwitchStatus", a2);
  }
  public static final String KN_VideoTalkerInfo_cameraID_get(long a0, KN_VideoTalkerInfo a1) {
    return NativeHeap.getString(a0, "cameraID");
  }
  public static final void KN_VideoTalkerInfo_cameraID_set(long a0, KN_VideoTalkerInfo a1, String a2) {
    NativeHeap.set(a0, "cameraID", a2);
  }
  public static final String KN_VideoTalkerInfo_talkerURI_get(long a0, KN_VideoTalkerInfo a1) {
    return NativeHeap.getString(a0, "talkerURI");
  }
  public static final void KN_VideoTalkerInfo_talkerURI_set(long a0, KN_VideoTalkerInfo a1, String a2) {
    NativeHeap.set(a0, "talkerURI", a2);
  }
  public static final void KN_setVideoWindow(int a0, int a1, long a2, WindowHandle a3) {
    EngineStandIn.KN_setVideoWindow(a0, a1, a2, a3);
  }
  public static final String UpgradeStatusInfo_dwnld_url_get(long a0, UpgradeStatusInfo a1) {
    return NativeHeap.getString(a0, "dwnld_url");
  }
  public static final void UpgradeStatusInfo_dwnld_url_set(long a0, UpgradeStatusInfo a1, String a2) {
    NativeHeap.set(a0, "dwnld_url", a2);
  }
  public static final String UpgradeStatusInfo_level_get(long a0, UpgradeStatusInfo a1) {
    return NativeHeap.getString(a0, "level");
  }
  public static final void UpgradeStatusInfo_level_set(long a0, UpgradeStatusInfo a1, String a2) {
    NativeHeap.set(a0, "level", a2);
  }
  public static final String UpgradeStatusInfo_relnotes_url_get(long a0, UpgradeStatusInfo a1) {
    return NativeHeap.getString(a0, "relnotes_url");
  }
  public static final void UpgradeStatusInfo_relnotes_url_set(long a0, UpgradeStatusInfo a1, String a2) {
    NativeHeap.set(a0, "relnotes_url", a2);
  }
  public static final String UpgradeStatusInfo_type_get(long a0, UpgradeStatusInfo a1) {
    return NativeHeap.getString(a0, "type");
  }
  public static final void UpgradeStatusInfo_type_set(long a0, UpgradeStatusInfo a1, String a2) {
    NativeHeap.set(a0, "type", a2);
  }
  public static final String UpgradeStatusInfo_version_get(long a0, UpgradeStatusInfo a1) {
    return NativeHeap.getString(a0, "version");
  }
  public static final void UpgradeStatusInfo_version_set(long a0, UpgradeStatusInfo a1, String a2) {
    NativeHeap.set(a0, "version", a2);
  }
  public static final void VendorCallback_change_ownership(VendorCallback a0, long a1, boolean a2) {
    // ownership of a director object stays with Java here
  }
  public static final void VendorCallback_director_connect(VendorCallback a0, long a1, boolean a2, boolean a3) {
    NativeHeap.connect(a1, a0);
  }
  public static final short VendorCallback_kn_plt_vendor_alarm_funcs(long a0, VendorCallback a1, long a2, kn_vendor_alarm_interface a3) {
    return 0; // the native base class offers no implementation
  }
  public static final short VendorCallback_kn_plt_vendor_alarm_funcsSwigExplicitVendorCallback(long a0, VendorCallback a1, long a2, kn_vendor_alarm_interface a3) {
    return 0; // the native base class offers no implementation
  }
  public static final short VendorCallback_kn_plt_vendor_getFactoryImpls(long a0, VendorCallback a1, long a2, kn_plt_platform_interface a3, long a4, kn_plt_audio_device_interface a5) {
    return 0; // the native base class offers no implementation
  }
  public static final short VendorCallback_kn_plt_vendor_getFactoryImplsSwigExplicitVendorCallback(long a0, VendorCallback a1, long a2, kn_plt_platform_interface a3, long a4, kn_plt_audio_device_interface a5) {
    return 0; // the native base class offers no implementation
  }
  public static final short VendorCallback_kn_plt_vendor_getHookImpls(long a0, VendorCallback a1, long a2, kn_plt_vendor_hook_funcs a3) {
    return 0; // the native base class offers no implementation
  }
  public static final short VendorCallback_kn_plt_vendor_getHookImplsSwigExplicitVendorCallback(long a0, VendorCallback a1, long a2, kn_plt_vendor_hook_funcs a3) {
    return 0; // the native base class offers no implementation
  }
  public static final short VendorCallback_kn_plt_vendor_getKapBtImpls(long a0, VendorCallback a1, long a2, kn_plt_kap_bt_interface a3) {
    return 0; // the native base class offers no implementation
  }
  public static final short VendorCallback_kn_plt_vendor_getKapBtImplsSwigExplicitVendorCallback(long a0, VendorCallback a1, long a2, kn_plt_kap_bt_interface a3) {
    return 0; // the native base class offers no implementation
  }
  public static final void WindowHandle_setWindow(long a0, WindowHandle a1, Object a2) {
    NativeHeap.set(a0, "window", a2);
  }
  public static final long WindowHandle_window_get(long a0, WindowHandle a1) {
    return NativeHeap.field(a0, "window");
  }
  public static final void WindowHandle_window_set(long a0, WindowHandle a1, long a2) {
    NativeHeap.set(a0, "window", a2);
  }
  public static final long _kn_plt_send_authcode_req_info_redirectUri_get(long a0, _kn_plt_send_authcode_req_info a1) {
    return NativeHeap.field(a0, "redirectUri");
  }
  public static final void _kn_plt_send_authcode_req_info_redirectUri_set(long a0, _kn_plt_send_authcode_req_info a1, long a2) {
    NativeHeap.set(a0, "redirectUri", a2);
  }
  public static final long _kn_plt_send_authcode_req_info_reqUriString_get(long a0, _kn_plt_send_authcode_req_info a1) {
    return NativeHeap.field(a0, "reqUriString");
  }
  public static final void _kn_plt_send_authcode_req_info_reqUriString_set(long a0, _kn_plt_send_authcode_req_info a1, long a2) {
    NativeHeap.set(a0, "reqUriString", a2);
  }
  public static final long cqiInfo_Array_cast(long a0, cqiInfo_Array a1) {
    return a0;
  }
  public static final long cqiInfo_Array_frompointer(long a0) {
    return a0;
  }
  public static final long cqiInfo_Array_getitem(long a0, cqiInfo_Array a1, int a2) {
    return NativeHeap.item(a0, a2, "cqiInfo");
  }
  public static final void cqiInfo_Array_setitem(long a0, cqiInfo_Array a1, int a2, long a3, cqiInfo a4) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final int cqiInfo_cqiCatagory_get(long a0, cqiInfo a1) {
    return NativeHeap.getInt(a0, "cqiCatagory");
  }
  public static final void cqiInfo_cqiCatagory_set(long a0, cqiInfo a1, int a2) {
    NativeHeap.set(a0, "cqiCatagory", a2);
  }
  public static final String cqiInfo_requestedMDN_get(long a0, cqiInfo a1) {
    return NativeHeap.getString(a0, "requestedMDN");
  }
  public static final void cqiInfo_requestedMDN_set(long a0, cqiInfo a1, String a2) {
    NativeHeap.set(a0, "requestedMDN", a2);
  }
  public static final void delete_Callback(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_ClientLCMSInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_DenyStatusInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_4RE_TelemetryInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ABDG_Config_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_AstroConvtlHistInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CQIReqInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CQIResInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CQI_CONFIG_DISPLAY_INFO(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallAlertInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallAlertInfo_u(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallAlert_GroupInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallAlert_ParticipantInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallDetail(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallHistCallParticipants(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallHistCallParticipants_u(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallHistRec(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallHistRecDetails(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallHistRecDetailsNew_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallHistRecNew_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallPermissionInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CallSupplInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_CampInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ChangeInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ChangeInfoList(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Channel_Group_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Channel_Group_Info_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ClientConfigInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ClientSpcDocUpdateInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ClientSpcDocUserInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ClientSpcDocfetchInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ConfParticipantInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ConfParticipantInfo_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ConfParticipantsReq(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DataMessageDispositionInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DataMessageInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DataMessagePayload(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DataMessagePayloadContents(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DataMessagePayloadPtr_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DataMessageSessionInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Delivery_Report(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DeviceAdditionalCapability(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DeviceCapability(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DeviceCapability_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DeviceIdentityDetails(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DevicePresenceAndCapability(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DevicePresenceAndCapabilityList(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DeviceStatusInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DeviceTelemetryDetailList(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DeviceTelemetryDetails(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Document(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DocumentCursor(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DocumentList(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_DocumentNew_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ESRI_Map_Layers_Array_Ex(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ESRI_Map_Layers_Array_Ex_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ESRI_Map_Layers_Ex(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_EmergencyAlertInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_EmergencyRejoinInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_EngineBuildInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ExtApplicationID(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_FavoriteEntry(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Fence_ConfigInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Fence_ConfigInfo_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Fence_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Fence_Info_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Fence_Intrvl_Conf(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Fence_Location_Config(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Fence_Rec_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Fence_Sub_Config_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_FetchCriteria(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_FileMetadataInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_FrequencyInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_FrequencyInfoPtr_Struct_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_FrequencyInfo_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GPS_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GenericArgStructure(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GenericArgStructure_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GenericEventInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GenericString(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GenericString_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Generic_JSON(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GroupAstroConvtlChangeInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GroupAstroConvtlDeltaInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GroupAstroConvtlDeltaListInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GroupDataFromServer(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GroupFreqChangeInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GroupInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_GroupInfo_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_LocationInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Location_ConfigInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Location_ConfigParams(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Location_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_LogUpload_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_LogUpload_InfoNew_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_LogUpload_Info_List(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_LogUpload_Req_Details(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_LoneworkerConfigInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MCC_MNC_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MCDAttachmentFetchRequest(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MCDAttachmentFetchRequestNew_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MCDAttachmentId(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MIAttachmentInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MIAttachmentInfoNew_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MIFileInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MIMessageSessionInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MIString(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MISyncInput(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MI_Config_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MSync_And_PTX_Config_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MapStatsParams(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Map_Provider_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Map_Provider_Info_Ex(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MemberIdentity(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MemberIdentity_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MemberIdentity_Struct_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MemberInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MemberInfo_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MemberLocInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MemberLocInfo_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_MessageStoreProfileIndexList(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_NWK_INFO(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_NetworkInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_New_Loc_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_New_Loc_Info_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Notify_Location(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ON_FENCE_REQUEST_DATA(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ObjSearchInput(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ObjSearchInput_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_PDS_ConfigInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_PDS_ResultInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_PLT_ACCESS_TOK_INFO(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_PLT_IP_INFO(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_POC_GRP_DATA_T(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_POC_GRP_DATA_T_data(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_PTXNotificationInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_PagerMsgInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_ParticipantInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_PersonDownConfigInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_PresentityInfo_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Presentity_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Presentity_List(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_PrivStatusInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_PublicSafetyConfigInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_PushNotificationInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_REQ_ODL_T(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Regroup_FetchedRegroupInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Regroup_ListFetchInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Regroup_RequestInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Regroup_ResponseInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_Regroup_Response_Info_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_RemoteMntReqInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_RemoteOperationPerms(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_RingingInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_StatusMessageIDs(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_StatusMessageInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_StatusMessageText(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_StatusMessageValue(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_StatusMessageValue_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_SubscriberConfigInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_SubscriberInfo_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_TGSC_Config_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_TGSC_LIST_Change_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_TGSc_Group_Info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_TGSc_Group_Info_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_TalkerInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_UploadLogDetails(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_UserCheckInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_VideoSource(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_VideoSourceList(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_VideoSource_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_KN_VideoTalkerInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_UpgradeStatusInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_VendorCallback(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_WindowHandle(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete__kn_plt_send_authcode_req_info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_cqiInfo(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_cqiInfo_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_int_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_intp(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kap_bt_accessory_info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kap_bt_call_setup_param_info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kap_bt_param_info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kn_plt_app_config_info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kn_plt_audio_device_interface(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kn_plt_audio_resource_info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kn_plt_kap_bt_callbacks_info(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kn_plt_kap_bt_interface(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kn_plt_platform_interface(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kn_plt_user_credentials(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kn_plt_vendor_hook_funcs(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_kn_vendor_alarm_interface(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_unsigned_intp(long a0) {
    NativeHeap.free(a0);
  }
  public static final void delete_unsignedint_Array(long a0) {
    NativeHeap.free(a0);
  }
  public static final void free(long a0) {
    EngineStandIn.free(a0);
  }
  public static final int get_enum_KN_AUTOLOGIN_STATE(long a0) {
    return EngineStandIn.get_enum_KN_AUTOLOGIN_STATE(a0);
  }
  public static final int get_enum_KN_CAMPING_STATE(long a0) {
    return EngineStandIn.get_enum_KN_CAMPING_STATE(a0);
  }
  public static final int get_enum_KN_CLIENT_TYPE(long a0) {
    return EngineStandIn.get_enum_KN_CLIENT_TYPE(a0);
  }
  public static final int get_enum_KN_ERROR(long a0) {
    return EngineStandIn.get_enum_KN_ERROR(a0);
  }
  public static final int get_enum_KN_PRESENCE_STATUS(long a0) {
    return EngineStandIn.get_enum_KN_PRESENCE_STATUS(a0);
  }
  public static final int get_enum_KN_SUBSCRIPTION_STATUS(long a0) {
    return EngineStandIn.get_enum_KN_SUBSCRIPTION_STATUS(a0);
  }
  public static final int get_enum_KN_SUBSCRIPTION_TYPE(long a0) {
    return EngineStandIn.get_enum_KN_SUBSCRIPTION_TYPE(a0);
  }
  public static final long int_Array_cast(long a0, int_Array a1) {
    return a0;
  }
  public static final long int_Array_frompointer(long a0) {
    return a0;
  }
  public static final int int_Array_getitem(long a0, int_Array a1, int a2) {
    return (int) NativeHeap.itemValue(a0, a2, 0);
  }
  public static final void int_Array_setitem(long a0, int_Array a1, int a2, int a3) {
    NativeHeap.setItem(a0, a2, a3);
  }
  public static final void intp_assign(long a0, intp a1, int a2) {
    NativeHeap.setCell(a0, a2);
  }
  public static final long intp_cast(long a0, intp a1) {
    return a0;
  }
  public static final long intp_frompointer(long a0) {
    return a0;
  }
  public static final int intp_value(long a0, intp a1) {
    return NativeHeap.cellInt(a0);
  }
  public static final String kap_bt_accessory_info_chModelName_get(long a0, kap_bt_accessory_info a1) {
    return NativeHeap.getString(a0, "chModelName");
  }
  public static final void kap_bt_accessory_info_chModelName_set(long a0, kap_bt_accessory_info a1, String a2) {
    NativeHeap.set(a0, "chModelName", a2);
  }
  public static final int kap_bt_accessory_info_eAccType_get(long a0, kap_bt_accessory_info a1) {
    return NativeHeap.getInt(a0, "eAccType");
  }
  public static final void kap_bt_accessory_info_eAccType_set(long a0, kap_bt_accessory_info a1, int a2) {
    NativeHeap.set(a0, "eAccType", a2);
  }
  public static final short kap_bt_accessory_info_isBtScoCapable_get(long a0, kap_bt_accessory_info a1) {
    return NativeHeap.getShort(a0, "isBtScoCapable");
  }
  public static final void kap_bt_accessory_info_isBtScoCapable_set(long a0, kap_bt_accessory_info a1, short a2) {
    NativeHeap.set(a0, "isBtScoCapable", a2);
  }
  public static final short kap_bt_accessory_info_isMultifuncCapable_get(long a0, kap_bt_accessory_info a1) {
    return NativeHeap.getShort(a0, "isMultifuncCapable");
  }
  public static final void kap_bt_accessory_info_isMultifuncCapable_set(long a0, kap_bt_accessory_info a1, short a2) {
    NativeHeap.set(a0, "isMultifuncCapable", a2);
  }
  public static final short kap_bt_accessory_info_isOSMCapable_get(long a0, kap_bt_accessory_info a1) {
    return NativeHeap.getShort(a0, "isOSMCapable");
  }
  public static final void kap_bt_accessory_info_isOSMCapable_set(long a0, kap_bt_accessory_info a1, short a2) {
    NativeHeap.set(a0, "isOSMCapable", a2);
  }
  public static final int kap_bt_call_setup_param_info_eCallType_get(long a0, kap_bt_call_setup_param_info a1) {
    return NativeHeap.getInt(a0, "eCallType");
  }
  public static final void kap_bt_call_setup_param_info_eCallType_set(long a0, kap_bt_call_setup_param_info a1, int a2) {
    NativeHeap.set(a0, "eCallType", a2);
  }
  public static final int kap_bt_call_setup_param_info_eCallcategory_get(long a0, kap_bt_call_setup_param_info a1) {
    return NativeHeap.getInt(a0, "eCallcategory");
  }
  public static final void kap_bt_call_setup_param_info_eCallcategory_set(long a0, kap_bt_call_setup_param_info a1, int a2) {
    NativeHeap.set(a0, "eCallcategory", a2);
  }
  public static final long kap_bt_call_setup_param_info_paramInfo_get(long a0, kap_bt_call_setup_param_info a1) {
    return NativeHeap.field(a0, "paramInfo");
  }
  public static final void kap_bt_call_setup_param_info_paramInfo_set(long a0, kap_bt_call_setup_param_info a1, long a2, kap_bt_param_info a3) {
    NativeHeap.set(a0, "paramInfo", a2);
  }
  public static final long kn_plt_app_config_info_dbFilesDirPath_get(long a0, kn_plt_app_config_info a1) {
    return NativeHeap.field(a0, "dbFilesDirPath");
  }
  public static final void kn_plt_app_config_info_dbFilesDirPath_set(long a0, kn_plt_app_config_info a1, long a2) {
    NativeHeap.set(a0, "dbFilesDirPath", a2);
  }
  public static final long kn_plt_app_config_info_defaultConfigFileDirPath_get(long a0, kn_plt_app_config_info a1) {
    return NativeHeap.field(a0, "defaultConfigFileDirPath");
  }
  public static final void kn_plt_app_config_info_defaultConfigFileDirPath_set(long a0, kn_plt_app_config_info a1, long a2) {
    NativeHeap.set(a0, "defaultConfigFileDirPath", a2);
  }
  public static final long kn_plt_app_config_info_logFilesDirPath_get(long a0, kn_plt_app_config_info a1) {
    return NativeHeap.field(a0, "logFilesDirPath");
  }
  public static final void kn_plt_app_config_info_logFilesDirPath_set(long a0, kn_plt_app_config_info a1, long a2) {
    NativeHeap.set(a0, "logFilesDirPath", a2);
  }
  public static final long kn_plt_app_config_info_securityCertFilesDirPath_get(long a0, kn_plt_app_config_info a1) {
    return NativeHeap.field(a0, "securityCertFilesDirPath");
  }
  public static final void kn_plt_app_config_info_securityCertFilesDirPath_set(long a0, kn_plt_app_config_info a1, long a2) {
    NativeHeap.set(a0, "securityCertFilesDirPath", a2);
  }
  public static final long kn_plt_app_config_info_toneFilesDirPath_get(long a0, kn_plt_app_config_info a1) {
    return NativeHeap.field(a0, "toneFilesDirPath");
  }
  public static final void kn_plt_app_config_info_toneFilesDirPath_set(long a0, kn_plt_app_config_info a1, long a2) {
    NativeHeap.set(a0, "toneFilesDirPath", a2);
  }
  public static final long kn_plt_audio_device_interface_close_get(long a0, kn_plt_audio_device_interface a1) {
    return NativeHeap.field(a0, "close");
  }
  public static final void kn_plt_audio_device_interface_close_set(long a0, kn_plt_audio_device_interface a1, long a2) {
    NativeHeap.set(a0, "close", a2);
  }
  public static final long kn_plt_audio_device_interface_init_get(long a0, kn_plt_audio_device_interface a1) {
    return NativeHeap.field(a0, "init");
  }
  public static final void kn_plt_audio_device_interface_init_set(long a0, kn_plt_audio_device_interface a1, long a2) {
    NativeHeap.set(a0, "init", a2);
  }
  public static final long kn_plt_audio_device_interface_open_get(long a0, kn_plt_audio_device_interface a1) {
    return NativeHeap.field(a0, "open");
  }
  public static final void kn_plt_audio_device_interface_open_set(long a0, kn_plt_audio_device_interface a1, long a2) {
    NativeHeap.set(a0, "open", a2);
  }
  public static final long kn_plt_audio_device_interface_shutdown_get(long a0, kn_plt_audio_device_interface a1) {
    return NativeHeap.field(a0, "shutdown");
  }
  public static final void kn_plt_audio_device_interface_shutdown_set(long a0, kn_plt_audio_device_interface a1, long a2) {
    NativeHeap.set(a0, "shutdown", a2);
  }
  public static final long kn_plt_audio_device_interface_start_get(long a0, kn_plt_audio_device_interface a1) {
    return NativeHeap.field(a0, "start");
  }
  public static final void kn_plt_audio_device_interface_start_set(long a0, kn_plt_audio_device_interface a1, long a2) {
    NativeHeap.set(a0, "start", a2);
  }
  public static final long kn_plt_audio_device_interface_stop_get(long a0, kn_plt_audio_device_interface a1) {
    return NativeHeap.field(a0, "stop");
  }
  public static final void kn_plt_audio_device_interface_stop_set(long a0, kn_plt_audio_device_interface a1, long a2) {
    NativeHeap.set(a0, "stop", a2);
  }
  public static final int kn_plt_audio_resource_info_eAudioResourceMICInfo_get(long a0, kn_plt_audio_resource_info a1) {
    return NativeHeap.getInt(a0, "eAudioResourceMICInfo");
  }
  public static final void kn_plt_audio_resource_info_eAudioResourceMICInfo_set(long a0, kn_plt_audio_resource_info a1, int a2) {
    NativeHeap.set(a0, "eAudioResourceMICInfo", a2);
  }
  public static final int kn_plt_audio_resource_info_eAudioResourceSpeakerInfo_get(long a0, kn_plt_audio_resource_info a1) {
    return NativeHeap.getInt(a0, "eAudioResourceSpeakerInfo");
  }
  public static final void kn_plt_audio_resource_info_eAudioResourceSpeakerInfo_set(long a0, kn_plt_audio_resource_info a1, int a2) {
    NativeHeap.set(a0, "eAudioResourceSpeakerInfo", a2);
  }
  public static final long kn_plt_kap_bt_callbacks_info_on_kap_bt_conn_state_change_cb_get(long a0, kn_plt_kap_bt_callbacks_info a1) {
    return NativeHeap.field(a0, "on_kap_bt_conn_state_change_cb");
  }
  public static final void kn_plt_kap_bt_callbacks_info_on_kap_bt_conn_state_change_cb_set(long a0, kn_plt_kap_bt_callbacks_info a1, long a2) {
    NativeHeap.set(a0, "on_kap_bt_conn_state_change_cb", a2);
  }
  public static final long kn_plt_kap_bt_callbacks_info_on_kap_bt_msg_recv_cb_get(long a0, kn_plt_kap_bt_callbacks_info a1) {
    return NativeHeap.field(a0, "on_kap_bt_msg_recv_cb");
  }
  public static final void kn_plt_kap_bt_callbacks_info_on_kap_bt_msg_recv_cb_set(long a0, kn_plt_kap_bt_callbacks_info a1, long a2) {
    NativeHeap.set(a0, "on_kap_bt_msg_recv_cb", a2);
  }
  public static final long kn_plt_kap_bt_callbacks_info_on_kap_bt_state_change_cb_get(long a0, kn_plt_kap_bt_callbacks_info a1) {
    return NativeHeap.field(a0, "on_kap_bt_state_change_cb");
  }
  public static final void kn_plt_kap_bt_callbacks_info_on_kap_bt_state_change_cb_set(long a0, kn_plt_kap_bt_callbacks_info a1, long a2) {
    NativeHeap.set(a0, "on_kap_bt_state_change_cb", a2);
  }
  public static final long kn_plt_kap_bt_interface_plt_vendor_kap_bt_deregister_callbacks_get(long a0, kn_plt_kap_bt_interface a1) {
    return NativeHeap.field(a0, "plt_vendor_kap_bt_deregister_callbacks");
  }
  public static final void kn_plt_kap_bt_interface_plt_vendor_kap_bt_deregister_callbacks_set(long a0, kn_plt_kap_bt_interface a1, long a2) {
    NativeHeap.set(a0, "plt_vendor_kap_bt_deregister_callbacks", a2);
  }
  public static final long kn_plt_kap_bt_interface_plt_vendor_kap_bt_initiate_connection_get(long a0, kn_plt_kap_bt_interface a1) {
    return NativeHeap.field(a0, "plt_vendor_kap_bt_initiate_connection");
  }
  public static final void kn_plt_kap_bt_interface_plt_vendor_kap_bt_initiate_connection_set(long a0, kn_plt_kap_bt_interface a1, long a2) {
    NativeHeap.set(a0, "plt_vendor_kap_bt_initiate_connection", a2);
  }
  public static final long kn_plt_kap_bt_interface_plt_vendor_kap_bt_register_callbacks_get(long a0, kn_plt_kap_bt_interface a1) {
    return NativeHeap.field(a0, "plt_vendor_kap_bt_register_callbacks");
  }
  public static final void kn_plt_kap_bt_interface_plt_vendor_kap_bt_register_callbacks_set(long a0, kn_plt_kap_bt_interface a1, long a2) {
    NativeHeap.set(a0, "plt_vendor_kap_bt_register_callbacks", a2);
  }
  public static final long kn_plt_kap_bt_interface_plt_vendor_kap_bt_release_connection_get(long a0, kn_plt_kap_bt_interface a1) {
    return NativeHeap.field(a0, "plt_vendor_kap_bt_release_connection");
  }
  public static final void kn_plt_kap_bt_interface_plt_vendor_kap_bt_release_connection_set(long a0, kn_plt_kap_bt_interface a1, long a2) {
    NativeHeap.set(a0, "plt_vendor_kap_bt_release_connection", a2);
  }
  public static final long kn_plt_kap_bt_interface_plt_vendor_kap_bt_send_msg_get(long a0, kn_plt_kap_bt_interface a1) {
    return NativeHeap.field(a0, "plt_vendor_kap_bt_send_msg");
  }
  public static final void kn_plt_kap_bt_interface_plt_vendor_kap_bt_send_msg_set(long a0, kn_plt_kap_bt_interface a1, long a2) {
    NativeHeap.set(a0, "plt_vendor_kap_bt_send_msg", a2);
  }
  public static final long kn_plt_platform_interface_action_get(long a0, kn_plt_platform_interface a1) {
    return NativeHeap.field(a0, "action");
  }
  public static final void kn_plt_platform_interface_action_set(long a0, kn_plt_platform_interface a1, long a2) {
    NativeHeap.set(a0, "action", a2);
  }
  public static final long kn_plt_platform_interface_createLogEntry_get(long a0, kn_plt_platform_interface a1) {
    return NativeHeap.field(a0, "createLogEntry");
  }
  public static final void kn_plt_platform_interface_createLogEntry_set(long a0, kn_plt_platform_interface a1, long a2) {
    NativeHeap.set(a0, "createLogEntry", a2);
  }
  public static final long kn_plt_platform_interface_get_get(long a0, kn_plt_platform_interface a1) {
    return NativeHeap.field(a0, "get");
  }
  public static final void kn_plt_platform_interface_get_set(long a0, kn_plt_platform_interface a1, long a2) {
    NativeHeap.set(a0, "get", a2);
  }
  public static final long kn_plt_platform_interface_init_get(long a0, kn_plt_platform_interface a1) {
    return NativeHeap.field(a0, "init");
  }
  public static final void kn_plt_platform_interface_init_set(long a0, kn_plt_platform_interface a1, long a2) {
    NativeHeap.set(a0, "init", a2);
  }
  public static final long kn_plt_platform_interface_registerForEvents_get(long a0, kn_plt_platform_interface a1) {
    return NativeHeap.field(a0, "registerForEvents");
  }
  public static final void kn_plt_platform_interface_registerForEvents_set(long a0, kn_plt_platform_interface a1, long a2) {
    NativeHeap.set(a0, "registerForEvents", a2);
  }
  public static final long kn_plt_platform_interface_shutdown_get(long a0, kn_plt_platform_interface a1) {
    return NativeHeap.field(a0, "shutdown");
  }
  public static final void kn_plt_platform_interface_shutdown_set(long a0, kn_plt_platform_interface a1, long a2) {
    NativeHeap.set(a0, "shutdown", a2);
  }
  public static final void kn_plt_set_log_to_console(short a0) {
    EngineStandIn.kn_plt_set_log_to_console(a0);
  }
  public static final void kn_plt_set_log_to_file(short a0) {
    EngineStandIn.kn_plt_set_log_to_file(a0);
  }
  public static final String kn_plt_user_credentials_password_get(long a0, kn_plt_user_credentials a1) {
    return NativeHeap.getString(a0, "password");
  }
  public static final void kn_plt_user_credentials_password_set(long a0, kn_plt_user_credentials a1, String a2) {
    NativeHeap.set(a0, "password", a2);
  }
  public static final String kn_plt_user_credentials_user_id_get(long a0, kn_plt_user_credentials a1) {
    return NativeHeap.getString(a0, "user_id");
  }
  public static final void kn_plt_user_credentials_user_id_set(long a0, kn_plt_user_credentials a1, String a2) {
    NativeHeap.set(a0, "user_id", a2);
  }
  public static final int kn_plt_vendor_getFactoryImpls(long a0, kn_plt_platform_interface a1, long a2, kn_plt_audio_device_interface a3) {
    return EngineStandIn.kn_plt_vendor_getFactoryImpls(a0, a1, a2, a3);
  }
  public static final int kn_plt_vendor_getHookImpls(long a0, kn_plt_vendor_hook_funcs a1) {
    return EngineStandIn.kn_plt_vendor_getHookImpls(a0, a1);
  }
  public static final long new_Callback() {
    return NativeHeap.alloc("Callback");
  }
  public static final long new_ClientLCMSInfo() {
    return NativeHeap.alloc("ClientLCMSInfo");
  }
  public static final long new_DenyStatusInfo() {
    return NativeHeap.alloc("DenyStatusInfo");
  }
  public static final long new_KN_4RE_TelemetryInfo() {
    return NativeHeap.alloc("KN_4RE_TelemetryInfo");
  }
  public static final long new_KN_ABDG_Config_Info() {
    return NativeHeap.alloc("KN_ABDG_Config_Info");
  }
  public static final long new_KN_AUTOLOGIN_STATE() {
    return EngineStandIn.new_KN_AUTOLOGIN_STATE();
  }
  public static final long new_KN_AstroConvtlHistInfo() {
    return NativeHeap.alloc("KN_AstroConvtlHistInfo");
  }
  public static final long new_KN_CAMPING_STATE() {
    return EngineStandIn.new_KN_CAMPING_STATE();
  }
  public static final long new_KN_CLIENT_TYPE() {
    return EngineStandIn.new_KN_CLIENT_TYPE();
  }
  public static final long new_KN_CQIReqInfo() {
    return NativeHeap.alloc("KN_CQIReqInfo");
  }
  public static final long new_KN_CQIResInfo() {
    return NativeHeap.alloc("KN_CQIResInfo");
  }
  public static final long new_KN_CQI_CONFIG_DISPLAY_INFO() {
    return NativeHeap.alloc("KN_CQI_CONFIG_DISPLAY_INFO");
  }
  public static final long new_KN_CallAlertInfo() {
    return NativeHeap.alloc("KN_CallAlertInfo");
  }
  public static final long new_KN_CallAlertInfo_u() {
    return NativeHeap.alloc("KN_CallAlertInfo_u");
  }
  public static final long new_KN_CallAlert_GroupInfo() {
    return NativeHeap.alloc("KN_CallAlert_GroupInfo");
  }
  public static final long new_KN_CallAlert_ParticipantInfo() {
    return NativeHeap.alloc("KN_CallAlert_ParticipantInfo");
  }
  public static final long new_KN_CallDetail() {
    return NativeHeap.alloc("KN_CallDetail");
  }
  public static final long new_KN_CallHistCallParticipants() {
    return NativeHeap.alloc("KN_CallHistCallParticipants");
  }
  public static final long new_KN_CallHistCallParticipants_u() {
    return NativeHeap.alloc("KN_CallHistCallParticipants_u");
  }
  public static final long new_KN_CallHistRec() {
    return NativeHeap.alloc("KN_CallHistRec");
  }
  public static final long new_KN_CallHistRecDetails() {
    return NativeHeap.alloc("KN_CallHistRecDetails");
  }
  public static final long new_KN_CallHistRecDetailsNew_Array(int a0) {
    return NativeHeap.allocArray("KN_CallHistRecDetailsNew_Array", a0);
  }
  public static final long new_KN_CallHistRecNew_Array(int a0) {
    return NativeHeap.allocArray("KN_CallHistRecNew_Array", a0);
  }
  public static final long new_KN_CallInfo() {
    return NativeHeap.alloc("KN_CallInfo");
  }
  public static final long new_KN_CallPermissionInfo() {
    return NativeHeap.alloc("KN_CallPermissionInfo");
  }
  public static final long new_KN_CallSupplInfo() {
    return NativeHeap.alloc("KN_CallSupplInfo");
  }
  public static final long new_KN_CampInfo() {
    return NativeHeap.alloc("KN_CampInfo");
  }
  public static final long new_KN_ChangeInfo() {
    return NativeHeap.alloc("KN_ChangeInfo");
  }
  public static final long new_KN_ChangeInfoList() {
    return NativeHeap.alloc("KN_ChangeInfoList");
  }
  public static final long new_KN_Channel_Group_Info() {
    return NativeHeap.alloc("KN_Channel_Group_Info");
  }
  public static final long new_KN_Channel_Group_Info_Array(int a0) {
    return NativeHeap.allocArray("KN_Channel_Group_Info_Array", a0);
  }
  public static final long new_KN_ClientConfigInfo() {
    return NativeHeap.alloc("KN_ClientConfigInfo");
  }
  public static final long new_KN_ClientSpcDocUpdateInfo() {
    return NativeHeap.alloc("KN_ClientSpcDocUpdateInfo");
  }
  public static final long new_KN_ClientSpcDocUserInfo() {
    return NativeHeap.alloc("KN_ClientSpcDocUserInfo");
  }
  public static final long new_KN_ClientSpcDocfetchInfo() {
    return NativeHeap.alloc("KN_ClientSpcDocfetchInfo");
  }
  public static final long new_KN_ConfParticipantInfo() {
    return NativeHeap.alloc("KN_ConfParticipantInfo");
  }
  public static final long new_KN_ConfParticipantInfo_Array(int a0) {
    return NativeHeap.allocArray("KN_ConfParticipantInfo_Array", a0);
  }
  public static final long new_KN_ConfParticipantsReq() {
    return NativeHeap.alloc("KN_ConfParticipantsReq");
  }
  public static final long new_KN_DataMessageDispositionInfo() {
    return NativeHeap.alloc("KN_DataMessageDispositionInfo");
  }
  public static final long new_KN_DataMessageInfo() {
    return NativeHeap.alloc("KN_DataMessageInfo");
  }
  public static final long new_KN_DataMessagePayload() {
    return NativeHeap.alloc("KN_DataMessagePayload");
  }
  public static final long new_KN_DataMessagePayloadContents() {
    return NativeHeap.alloc("KN_DataMessagePayloadContents");
  }
  public static final long new_KN_DataMessagePayloadPtr_Array(int a0) {
    return NativeHeap.allocArray("KN_DataMessagePayloadPtr_Array", a0);
  }
  public static final long new_KN_DataMessageSessionInfo() {
    return NativeHeap.alloc("KN_DataMessageSessionInfo");
  }
  public static final long new_KN_Delivery_Report() {
    return NativeHeap.alloc("KN_Delivery_Report");
  }
  public static final long new_KN_DeviceAdditionalCapability() {
    return NativeHeap.alloc("KN_DeviceAdditionalCapability");
  }
  public static final long new_KN_DeviceCapability() {
    return NativeHeap.alloc("KN_DeviceCapability");
  }
  public static final long new_KN_DeviceCapability_Array(int a0) {
    return NativeHeap.allocArray("KN_DeviceCapability_Array", a0);
  }
  public static final long new_KN_DeviceIdentityDetails() {
    return NativeHeap.alloc("KN_DeviceIdentityDetails");
  }
  public static final long new_KN_DevicePresenceAndCapability() {
    return NativeHeap.alloc("KN_DevicePresenceAndCapability");
  }
  public static final long new_KN_DevicePresenceAndCapabilityList() {
    return NativeHeap.alloc("KN_DevicePresenceAndCapabilityList");
  }
  public static final long new_KN_DeviceStatusInfo() {
    return NativeHeap.alloc("KN_DeviceStatusInfo");
  }
  public static final long new_KN_DeviceTelemetryDetailList() {
    return NativeHeap.alloc("KN_DeviceTelemetryDetailList");
  }
  public static final long new_KN_DeviceTelemetryDetails() {
    return NativeHeap.alloc("KN_DeviceTelemetryDetails");
  }
  public static final long new_KN_Document() {
    return NativeHeap.alloc("KN_Document");
  }
  public static final long new_KN_DocumentCursor() {
    return NativeHeap.alloc("KN_DocumentCursor");
  }
  public static final long new_KN_DocumentList() {
    return NativeHeap.alloc("KN_DocumentList");
  }
  public static final long new_KN_DocumentNew_Array(int a0) {
    return NativeHeap.allocArray("KN_DocumentNew_Array", a0);
  }
  public static final long new_KN_ERROR() {
    return EngineStandIn.new_KN_ERROR();
  }
  public static final long new_KN_ESRI_Map_Layers_Array_Ex() {
    return NativeHeap.alloc("KN_ESRI_Map_Layers_Array_Ex");
  }
  public static final long new_KN_ESRI_Map_Layers_Array_Ex_Array(int a0) {
    return NativeHeap.allocArray("KN_ESRI_Map_Layers_Array_Ex_Array", a0);
  }
  public static final long new_KN_ESRI_Map_Layers_Ex() {
    return NativeHeap.alloc("KN_ESRI_Map_Layers_Ex");
  }
  public static final long new_KN_EmergencyAlertInfo() {
    return NativeHeap.alloc("KN_EmergencyAlertInfo");
  }
  public static final long new_KN_EmergencyRejoinInfo() {
    return NativeHeap.alloc("KN_EmergencyRejoinInfo");
  }
  public static final long new_KN_EngineBuildInfo() {
    return NativeHeap.alloc("KN_EngineBuildInfo");
  }
  public static final long new_KN_ExtApplicationID() {
    return NativeHeap.alloc("KN_ExtApplicationID");
  }
  public static final long new_KN_FavoriteEntry() {
    return NativeHeap.alloc("KN_FavoriteEntry");
  }
  public static final long new_KN_Fence_ConfigInfo() {
    return NativeHeap.alloc("KN_Fence_ConfigInfo");
  }
  public static final long new_KN_Fence_ConfigInfo_Array(int a0) {
    return NativeHeap.allocArray("KN_Fence_ConfigInfo_Array", a0);
  }
  public static final long new_KN_Fence_Info() {
    return NativeHeap.alloc("KN_Fence_Info");
  }
  public static final long new_KN_Fence_Info_Array(int a0) {
    return NativeHeap.allocArray("KN_Fence_Info_Array", a0);
  }
  public static final long new_KN_Fence_Intrvl_Conf() {
    return NativeHeap.alloc("KN_Fence_Intrvl_Conf");
  }
  public static final long new_KN_Fence_Location_Config() {
    return NativeHeap.alloc("KN_Fence_Location_Config");
  }
  public static final long new_KN_Fence_Rec_Info() {
    return NativeHeap.alloc("KN_Fence_Rec_Info");
  }
  public static final long new_KN_Fence_Sub_Config_Info() {
    return NativeHeap.alloc("KN_Fence_Sub_Config_Info");
  }
  public static final long new_KN_FetchCriteria() {
    return NativeHeap.alloc("KN_FetchCriteria");
  }
  public static final long new_KN_FileMetadataInfo() {
    return NativeHeap.alloc("KN_FileMetadataInfo");
  }
  public static final long new_KN_FrequencyInfo() {
    return NativeHeap.alloc("KN_FrequencyInfo");
  }
  public static final long new_KN_FrequencyInfoPtr_Struct_Array(int a0) {
    return NativeHeap.allocArray("KN_FrequencyInfoPtr_Struct_Array", a0);
  }
  public static final long new_KN_FrequencyInfo_Array(int a0) {
    return NativeHeap.allocArray("KN_FrequencyInfo_Array", a0);
  }
  public static final long new_KN_GPS_Info() {
    return NativeHeap.alloc("KN_GPS_Info");
  }
  public static final long new_KN_GenericArgStructure() {
    return NativeHeap.alloc("KN_GenericArgStructure");
  }
  public static final long new_KN_GenericArgStructure_Array(int a0) {
    return NativeHeap.allocArray("KN_GenericArgStructure_Array", a0);
  }
  public static final long new_KN_GenericEventInfo() {
    return NativeHeap.alloc("KN_GenericEventInfo");
  }
  public static final long new_KN_GenericString() {
    return NativeHeap.alloc("KN_GenericString");
  }
  public static final long new_KN_GenericString_Array(int a0) {
    return NativeHeap.allocArray("KN_GenericString_Array", a0);
  }
  public static final long new_KN_Generic_JSON() {
    return NativeHeap.alloc("KN_Generic_JSON");
  }
  public static final long new_KN_GroupAstroConvtlChangeInfo() {
    return NativeHeap.alloc("KN_GroupAstroConvtlChangeInfo");
  }
  public static final long new_KN_GroupAstroConvtlDeltaInfo() {
    return NativeHeap.alloc("KN_GroupAstroConvtlDeltaInfo");
  }
  public static final long new_KN_GroupAstroConvtlDeltaListInfo() {
    return NativeHeap.alloc("KN_GroupAstroConvtlDeltaListInfo");
  }
  public static final long new_KN_GroupDataFromServer() {
    return NativeHeap.alloc("KN_GroupDataFromServer");
  }
  public static final long new_KN_GroupFreqChangeInfo() {
    return NativeHeap.alloc("KN_GroupFreqChangeInfo");
  }
  public static final long new_KN_GroupInfo() {
    return NativeHeap.alloc("KN_GroupInfo");
  }
  public static final long new_KN_GroupInfo_Array(int a0) {
    return NativeHeap.allocArray("KN_GroupInfo_Array", a0);
  }
  public static final long new_KN_LocationInfo() {
    return NativeHeap.alloc("KN_LocationInfo");
  }
  public static final long new_KN_Location_ConfigInfo() {
    return NativeHeap.alloc("KN_Location_ConfigInfo");
  }
  public static final long new_KN_Location_ConfigParams() {
    return NativeHeap.alloc("KN_Location_ConfigParams");
  }
  public static final long new_KN_Location_Info() {
    return NativeHeap.alloc("KN_Location_Info");
  }
  public static final long new_KN_LogUpload_Info() {
    return NativeHeap.alloc("KN_LogUpload_Info");
  }
  public static final long new_KN_LogUpload_InfoNew_Array(int a0) {
    return NativeHeap.allocArray("KN_LogUpload_InfoNew_Array", a0);
  }
  public static final long new_KN_LogUpload_Info_List() {
    return NativeHeap.alloc("KN_LogUpload_Info_List");
  }
  public static final long new_KN_LogUpload_Req_Details() {
    return NativeHeap.alloc("KN_LogUpload_Req_Details");
  }
  public static final long new_KN_LoneworkerConfigInfo() {
    return NativeHeap.alloc("KN_LoneworkerConfigInfo");
  }
  public static final long new_KN_MCC_MNC_Info() {
    return NativeHeap.alloc("KN_MCC_MNC_Info");
  }
  public static final long new_KN_MCDAttachmentFetchRequest() {
    return NativeHeap.alloc("KN_MCDAttachmentFetchRequest");
  }
  public static final long new_KN_MCDAttachmentFetchRequestNew_Array(int a0) {
    return NativeHeap.allocArray("KN_MCDAttachmentFetchRequestNew_Array", a0);
  }
  public static final long new_KN_MCDAttachmentId() {
    return NativeHeap.alloc("KN_MCDAttachmentId");
  }
  public static final long new_KN_MIAttachmentInfo() {
    return NativeHeap.alloc("KN_MIAttachmentInfo");
  }
  public static final long new_KN_MIAttachmentInfoNew_Array(int a0) {
    return NativeHeap.allocArray("KN_MIAttachmentInfoNew_Array", a0);
  }
  public static final long new_KN_MIFileInfo() {
    return NativeHeap.alloc("KN_MIFileInfo");
  }
  public static final long new_KN_MIMessageSessionInfo() {
    return NativeHeap.alloc("KN_MIMessageSessionInfo");
  }
  public static final long new_KN_MIString() {
    return NativeHeap.alloc("KN_MIString");
  }
  public static final long new_KN_MISyncInput() {
    return NativeHeap.alloc("KN_MISyncInput");
  }
  public static final long new_KN_MI_Config_Info() {
    return NativeHeap.alloc("KN_MI_Config_Info");
  }
  public static final long new_KN_MSync_And_PTX_Config_Info() {
    return NativeHeap.alloc("KN_MSync_And_PTX_Config_Info");
  }
  public static final long new_KN_MapStatsParams() {
    return NativeHeap.alloc("KN_MapStatsParams");
  }
  public static final long new_KN_Map_Provider_Info() {
    return NativeHeap.alloc("KN_Map_Provider_Info");
  }
  public static final long new_KN_Map_Provider_Info_Ex() {
    return NativeHeap.alloc("KN_Map_Provider_Info_Ex");
  }
  public static final long new_KN_MemberIdentity() {
    return NativeHeap.alloc("KN_MemberIdentity");
  }
  public static final long new_KN_MemberIdentity_Array(int a0) {
    return NativeHeap.allocArray("KN_MemberIdentity_Array", a0);
  }
  public static final long new_KN_MemberIdentity_Struct_Array(int a0) {
    return NativeHeap.allocArray("KN_MemberIdentity_Struct_Array", a0);
  }
  public static final long new_KN_MemberInfo() {
    return NativeHeap.alloc("KN_MemberInfo");
  }
  public static final long new_KN_MemberInfo_Array(int a0) {
    return NativeHeap.allocArray("KN_MemberInfo_Array", a0);
  }
  public static final long new_KN_MemberLocInfo() {
    return NativeHeap.alloc("KN_MemberLocInfo");
  }
  public static final long new_KN_MemberLocInfo_Array(int a0) {
    return NativeHeap.allocArray("KN_MemberLocInfo_Array", a0);
  }
  public static final long new_KN_MessageStoreProfileIndexList() {
    return NativeHeap.alloc("KN_MessageStoreProfileIndexList");
  }
  public static final long new_KN_NWK_INFO() {
    return NativeHeap.alloc("KN_NWK_INFO");
  }
  public static final long new_KN_NetworkInfo() {
    return NativeHeap.alloc("KN_NetworkInfo");
  }
  public static final long new_KN_New_Loc_Info() {
    return NativeHeap.alloc("KN_New_Loc_Info");
  }
  public static final long new_KN_New_Loc_Info_Array(int a0) {
    return NativeHeap.allocArray("KN_New_Loc_Info_Array", a0);
  }
  public static final long new_KN_Notify_Location() {
    return NativeHeap.alloc("KN_Notify_Location");
  }
  public static final long new_KN_ON_FENCE_REQUEST_DATA() {
    return NativeHeap.alloc("KN_ON_FENCE_REQUEST_DATA");
  }
  public static final long new_KN_ObjSearchInput() {
    return NativeHeap.alloc("KN_ObjSearchInput");
  }
  public static final long new_KN_ObjSearchInput_Array(int a0) {
    return NativeHeap.allocArray("KN_ObjSearchInput_Array", a0);
  }
  public static final long new_KN_PDS_ConfigInfo() {
    return NativeHeap.alloc("KN_PDS_ConfigInfo");
  }
  public static final long new_KN_PDS_ResultInfo() {
    return NativeHeap.alloc("KN_PDS_ResultInfo");
  }
  public static final long new_KN_PLT_ACCESS_TOK_INFO() {
    return NativeHeap.alloc("KN_PLT_ACCESS_TOK_INFO");
  }
  public static final long new_KN_PLT_IP_INFO() {
    return NativeHeap.alloc("KN_PLT_IP_INFO");
  }
  public static final long new_KN_POC_GRP_DATA_T() {
    return NativeHeap.alloc("KN_POC_GRP_DATA_T");
  }
  public static final long new_KN_POC_GRP_DATA_T_data() {
    return NativeHeap.alloc("KN_POC_GRP_DATA_T_data");
  }
  public static final long new_KN_PRESENCE_STATUS() {
    return EngineStandIn.new_KN_PRESENCE_STATUS();
  }
  public static final long new_KN_PTXNotificationInfo() {
    return NativeHeap.alloc("KN_PTXNotificationInfo");
  }
  public static final long new_KN_PagerMsgInfo() {
    return NativeHeap.alloc("KN_PagerMsgInfo");
  }
  public static final long new_KN_ParticipantInfo() {
    return NativeHeap.alloc("KN_ParticipantInfo");
  }
  public static final long new_KN_PersonDownConfigInfo() {
    return NativeHeap.alloc("KN_PersonDownConfigInfo");
  }
  public static final long new_KN_PresentityInfo_Array(int a0) {
    return NativeHeap.allocArray("KN_PresentityInfo_Array", a0);
  }
  public static final long new_KN_Presentity_Info() {
    return NativeHeap.alloc("KN_Presentity_Info");
  }
  public static final long new_KN_Presentity_List() {
    return NativeHeap.alloc("KN_Presentity_List");
  }
  public static final long new_KN_PrivStatusInfo() {
    return NativeHeap.alloc("KN_PrivStatusInfo");
  }
  public static final long new_KN_PublicSafetyConfigInfo() {
    return NativeHeap.alloc("KN_PublicSafetyConfigInfo");
  }
  public static final long new_KN_PushNotificationInfo() {
    return NativeHeap.alloc("KN_PushNotificationInfo");
  }
  public static final long new_KN_REQ_ODL_T() {
    return NativeHeap.alloc("KN_REQ_ODL_T");
  }
  public static final long new_KN_Regroup_FetchedRegroupInfo() {
    return NativeHeap.alloc("KN_Regroup_FetchedRegroupInfo");
  }
  public static final long new_KN_Regroup_ListFetchInfo() {
    return NativeHeap.alloc("KN_Regroup_ListFetchInfo");
  }
  public static final long new_KN_Regroup_RequestInfo() {
    return NativeHeap.alloc("KN_Regroup_RequestInfo");
  }
  public static final long new_KN_Regroup_ResponseInfo() {
    return NativeHeap.alloc("KN_Regroup_ResponseInfo");
  }
  public static final long new_KN_Regroup_Response_Info_Array(int a0) {
    return NativeHeap.allocArray("KN_Regroup_Response_Info_Array", a0);
  }
  public static final long new_KN_RemoteMntReqInfo() {
    return NativeHeap.alloc("KN_RemoteMntReqInfo");
  }
  public static final long new_KN_RemoteOperationPerms() {
    return NativeHeap.alloc("KN_RemoteOperationPerms");
  }
  public static final long new_KN_RingingInfo() {
    return NativeHeap.alloc("KN_RingingInfo");
  }
  public static final long new_KN_SUBSCRIPTION_STATUS() {
    return EngineStandIn.new_KN_SUBSCRIPTION_STATUS();
  }
  public static final long new_KN_SUBSCRIPTION_TYPE() {
    return EngineStandIn.new_KN_SUBSCRIPTION_TYPE();
  }
  public static final long new_KN_StatusMessageIDs() {
    return NativeHeap.alloc("KN_StatusMessageIDs");
  }
  public static final long new_KN_StatusMessageInfo() {
    return NativeHeap.alloc("KN_StatusMessageInfo");
  }
  public static final long new_KN_StatusMessageText() {
    return NativeHeap.alloc("KN_StatusMessageText");
  }
  public static final long new_KN_StatusMessageValue() {
    return NativeHeap.alloc("KN_StatusMessageValue");
  }
  public static final long new_KN_StatusMessageValue_Array(int a0) {
    return NativeHeap.allocArray("KN_StatusMessageValue_Array", a0);
  }
  public static final long new_KN_SubscriberConfigInfo() {
    return NativeHeap.alloc("KN_SubscriberConfigInfo");
  }
  public static final long new_KN_SubscriberInfo_Array(int a0) {
    return NativeHeap.allocArray("KN_SubscriberInfo_Array", a0);
  }
  public static final long new_KN_TGSC_Config_Info() {
    return NativeHeap.alloc("KN_TGSC_Config_Info");
  }
  public static final long new_KN_TGSC_LIST_Change_Info() {
    return NativeHeap.alloc("KN_TGSC_LIST_Change_Info");
  }
  public static final long new_KN_TGSc_Group_Info() {
    return NativeHeap.alloc("KN_TGSc_Group_Info");
  }
  public static final long new_KN_TGSc_Group_Info_Array(int a0) {
    return NativeHeap.allocArray("KN_TGSc_Group_Info_Array", a0);
  }
  public static final long new_KN_TalkerInfo() {
    return NativeHeap.alloc("KN_TalkerInfo");
  }
  public static final long new_KN_UploadLogDetails() {
    return NativeHeap.alloc("KN_UploadLogDetails");
  }
  public static final long new_KN_UserCheckInfo() {
    return NativeHeap.alloc("KN_UserCheckInfo");
  }
  public static final long new_KN_VideoSource() {
    return NativeHeap.alloc("KN_VideoSource");
  }
  public static final long new_KN_VideoSourceList() {
    return NativeHeap.alloc("KN_VideoSourceList");
  }
  public static final long new_KN_VideoSource_Array(int a0) {
    return NativeHeap.allocArray("KN_VideoSource_Array", a0);
  }
  public static final long new_KN_VideoTalkerInfo() {
    return NativeHeap.alloc("KN_VideoTalkerInfo");
  }
  public static final long new_UpgradeStatusInfo() {
    return NativeHeap.alloc("UpgradeStatusInfo");
  }
  public static final long new_VendorCallback() {
    return NativeHeap.alloc("VendorCallback");
  }
  public static final long new_WindowHandle() {
    return NativeHeap.alloc("WindowHandle");
  }
  public static final long new__kn_plt_send_authcode_req_info() {
    return NativeHeap.alloc("_kn_plt_send_authcode_req_info");
  }
  public static final long new_cqiInfo() {
    return NativeHeap.alloc("cqiInfo");
  }
  public static final long new_cqiInfo_Array(int a0) {
    return NativeHeap.allocArray("cqiInfo_Array", a0);
  }
  public static final long new_int_Array(int a0) {
    return NativeHeap.allocArray("int_Array", a0);
  }
  public static final long new_intp() {
    return NativeHeap.alloc("intp");
  }
  public static final long new_kap_bt_accessory_info() {
    return NativeHeap.alloc("kap_bt_accessory_info");
  }
  public static final long new_kap_bt_call_setup_param_info() {
    return NativeHeap.alloc("kap_bt_call_setup_param_info");
  }
  public static final long new_kap_bt_param_info() {
    return NativeHeap.alloc("kap_bt_param_info");
  }
  public static final long new_kn_plt_app_config_info() {
    return NativeHeap.alloc("kn_plt_app_config_info");
  }
  public static final long new_kn_plt_audio_device_interface() {
    return NativeHeap.alloc("kn_plt_audio_device_interface");
  }
  public static final long new_kn_plt_audio_resource_info() {
    return NativeHeap.alloc("kn_plt_audio_resource_info");
  }
  public static final long new_kn_plt_kap_bt_callbacks_info() {
    return NativeHeap.alloc("kn_plt_kap_bt_callbacks_info");
  }
  public static final long new_kn_plt_kap_bt_interface() {
    return NativeHeap.alloc("kn_plt_kap_bt_interface");
  }
  public static final long new_kn_plt_platform_interface() {
    return NativeHeap.alloc("kn_plt_platform_interface");
  }
  public static final long new_kn_plt_user_credentials() {
    return NativeHeap.alloc("kn_plt_user_credentials");
  }
  public static final long new_kn_plt_vendor_hook_funcs() {
    return NativeHeap.alloc("kn_plt_vendor_hook_funcs");
  }
  public static final long new_kn_vendor_alarm_interface() {
    return NativeHeap.alloc("kn_vendor_alarm_interface");
  }
  public static final long new_unsigned_intp() {
    return NativeHeap.alloc("unsigned_intp");
  }
  public static final long new_unsignedint_Array(int a0) {
    return NativeHeap.allocArray("unsignedint_Array", a0);
  }
  public static final void setCallback(long a0, Callback a1) {
    EngineStandIn.setCallback(a0, a1);
  }
  public static final void setVendorCallback(long a0, VendorCallback a1) {
    EngineStandIn.setVendorCallback(a0, a1);
  }
  public static final void unsigned_intp_assign(long a0, unsigned_intp a1, long a2) {
    NativeHeap.setCell(a0, a2);
  }
  public static final long unsigned_intp_cast(long a0, unsigned_intp a1) {
    return a0;
  }
  public static final long unsigned_intp_value(long a0, unsigned_intp a1) {
    return NativeHeap.cellLong(a0);
  }
  public static final long unsignedint_Array_frompointer(long a0) {
    return a0;
  }
  public static final long unsignedint_Array_getitem(long a0, unsignedint_Array a1, int a2) {
    return (long) NativeHeap.itemValue(a0, a2, 0);
  }
}
