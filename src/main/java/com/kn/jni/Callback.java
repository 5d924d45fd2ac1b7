/*
 * Wraps a native callback object held as a raw pointer and passes each event method on to a
 * matching native entry in CdeApiJNI, so that a Java subclass can override the event methods and
 * receive events. Each event method picks one of two native entries by testing the object's exact
 * class. It turns enum arguments into their swigValue() ints, and it passes each wrapper argument
 * as its native pointer plus the Java object itself. All methods share the pointer and the
 * ownership flag. The constructors set them, and delete, finalize, swigDirectorDisconnect and the
 * two ownership methods change them.
 */
package com.kn.jni;

public class Callback {
  /**
   * True while this Java object must free the native object. delete frees memory only when this is
   * set, and swigDirectorDisconnect, swigReleaseOwnership and swigTakeOwnership each rewrite it.
   */
  protected boolean swigCMemOwn;
  /**
   * Address of the native object, sent as the first argument of every CdeApiJNI call in this
   * class. It is zero after delete, and getCPtr also reports zero for a null Callback.
   */
  private long swigCPtr;

  /**
   * Wraps a pointer that already exists. It creates nothing and does not connect the director
   * link. With cMemoryOwn true, a later delete or finalize frees that pointer, so at most one
   * owning wrapper may exist per native object.
   */
  public Callback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public Callback() {
    // Creates a new native object and marks it owned, so a later delete or finalize frees it.
    this(CdeApiJNI.new_Callback(), true);
    // This must run after this() has stored the pointer. It links the native object back to this
    // Java instance, so native calls of the event methods reach any overrides in a subclass.
    CdeApiJNI.Callback_director_connect(this, swigCPtr, swigCMemOwn, false);
  }

  /**
   * Static, so it also accepts null: getCPtr(null) returns 0, which lets a caller hand native code
   * a zero pointer for no callback. For an object that has been deleted it also returns 0.
   */
  public static long getCPtr(Callback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * swigValue() is called on the release reason before either native entry runs, so a null reason
   * throws NullPointerException in Java and no native call is made.
   */
  public void KN_OnAmbientCallDisconnectInfoCB(
      KN_AMB_CALL_RELEASE_REASON callReleaseReason) {
    // The exact-class test picks the native entry. A plain Callback makes the normal virtual call.
    // A subclass gets the SwigExplicitCallback entry, which runs the native base version directly,
    // so an override that calls super does not bounce back into the Java override and recurse.
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnAmbientCallDisconnectInfoCB(swigCPtr, this,
              /* SWIG_intValue */          callReleaseReason.swigValue());
    } else {
      // Same argument list as the plain branch; only the entry point differs.
      CdeApiJNI
              .Callback_KN_OnAmbientCallDisconnectInfoCBSwigExplicitCallback(
                      swigCPtr, this,

                      callReleaseReason.swigValue());
    }
  }

  /**
   * The parameter has the same name as its type, and Java reads such a simple name as the
   * variable. getCPtr is static, so calling it through the parameter still resolves to the type's
   * method. The object itself is passed next to its pointer, which keeps the wrapper reachable
   * while native code reads through that pointer.
   */
  public void KN_OnCallAlertRecievedCB(KN_CallAlertInfo KN_CallAlertInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnCallAlertRecievedCB(swigCPtr, this,
              KN_CallAlertInfo.getCPtr(KN_CallAlertInfo),
              KN_CallAlertInfo);
    } else {
      CdeApiJNI
              .Callback_KN_OnCallAlertRecievedCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      KN_CallAlertInfo.getCPtr(KN_CallAlertInfo),
                      KN_CallAlertInfo);
    }
  }

  /**
   * The call and transmission ids and the emergency flag go through unchanged. Only the call info
   * is converted, into a pointer followed by the object. Both branches pass the same six event
   * values in the same order.
   */
  public void KN_OnCallIncomingCB(long getCallID, long getTransmissionID,
                                  KN_CallInfo getCallInfo, short isEmergencyCall) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnCallIncomingCB(swigCPtr, this, getCallID,
              getTransmissionID,
              KN_CallInfo.getCPtr(getCallInfo), getCallInfo,
              isEmergencyCall);
    } else {
      CdeApiJNI.Callback_KN_OnCallIncomingCBSwigExplicitCallback(swigCPtr,
              this, getCallID, getTransmissionID,
              KN_CallInfo.getCPtr(getCallInfo), getCallInfo,
              isEmergencyCall);
    }
  }

  /**
   * Two wrapper arguments, the talker info and the supplementary info, each travel as a
   * pointer-and-object pair after the call id. Keeping each pair together matters because the
   * native entry reads the arguments by position.
   */
  public void KN_OnCallInfoChangeCB(long getCallID,
                                    KN_TalkerInfo KN_TalkerInfo,
                                    KN_CallSupplInfo KN_CallSupplInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnCallInfoChangeCB(swigCPtr, this, getCallID,
              KN_TalkerInfo.getCPtr(KN_TalkerInfo), KN_TalkerInfo,
              KN_CallSupplInfo.getCPtr(KN_CallSupplInfo),
              KN_CallSupplInfo);
    } else {
      CdeApiJNI.Callback_KN_OnCallInfoChangeCBSwigExplicitCallback(
              swigCPtr, this, getCallID,
              KN_TalkerInfo.getCPtr(KN_TalkerInfo), KN_TalkerInfo,
              KN_CallSupplInfo.getCPtr(KN_CallSupplInfo),
              KN_CallSupplInfo);
    }
  }

  /**
   * Sends the call id as is, then the ringing info as its pointer and object. The parameter name
   * again hides the type name, which does no harm because getCPtr is static.
   */
  public void KN_OnCallRingingCB(long getCallID, KN_RingingInfo KN_RingingInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnCallRingingCB(swigCPtr, this, getCallID,
              KN_RingingInfo.getCPtr(KN_RingingInfo),
              KN_RingingInfo);
    } else {
      CdeApiJNI.Callback_KN_OnCallRingingCBSwigExplicitCallback(swigCPtr,
              this, getCallID,
              KN_RingingInfo.getCPtr(KN_RingingInfo),
              KN_RingingInfo);
    }
  }

  /**
   * Four enums are reduced to ints in this order: status, floor status, floor status reason,
   * speaking user type. A null in any of them throws before the native call. The supplementary
   * info follows as a pointer and object, and the user count goes through as a short.
   */
  public void KN_OnCallStatusChangeCB(long getCallID,
                                      KN_CALL_STATUS status,
                                      KN_FLOOR_STATUS floorStatus,
                                      KN_FLOOR_STATUS_REASON floorStatusReason,
                                      KN_USER_TYPE speakingUserType,
                                      KN_CallSupplInfo KN_CallSupplInfo, short getNumberOfUsers) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnCallStatusChangeCB(swigCPtr, this, getCallID,
              /* SWIG_intValue */status.swigValue(),
              /* SWIG_intValue */floorStatus.swigValue(),
              /* SWIG_intValue */floorStatusReason.swigValue(),
              /* SWIG_intValue */speakingUserType.swigValue(),
              KN_CallSupplInfo.getCPtr(KN_CallSupplInfo),
              KN_CallSupplInfo, getNumberOfUsers);
    } else {
      CdeApiJNI.Callback_KN_OnCallStatusChangeCBSwigExplicitCallback(
              swigCPtr, this, getCallID,
              /* SWIG_intValue */status.swigValue(),
              /* SWIG_intValue */floorStatus.swigValue(),
              /* SWIG_intValue */floorStatusReason.swigValue(),
              /* SWIG_intValue */speakingUserType.swigValue(),
              KN_CallSupplInfo.getCPtr(KN_CallSupplInfo),
              KN_CallSupplInfo, getNumberOfUsers);
    }
  }

  /**
   * The single enum becomes its int before the native call. Both branches receive exactly that int
   * after the pointer and this.
   */
  public void KN_OnDataSessionStatusChangeCB(
          KN_DATA_SESSION_STATUS getDataSessionStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnDataSessionStatusChangeCB(swigCPtr, this,
              /* SWIG_intValue */    getDataSessionStatus.swigValue());
    } else {
      CdeApiJNI.Callback_KN_OnDataSessionStatusChangeCBSwigExplicitCallback(
              swigCPtr, this,
              /* SWIG_intValue */    getDataSessionStatus.swigValue());
    }
  }

  /**
   * The alert priority is converted first and then the call info. This order mirrors the parameter
   * list, and both native entries expect the same positional layout.
   */
  public void KN_OnDisplayMissedCallAlertCB(
          KN_ALERT_TYPE getAlertPriority, KN_CallInfo KN_CallInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnDisplayMissedCallAlertCB(swigCPtr, this,
              /* SWIG_intValue */          getAlertPriority.swigValue(),
              KN_CallInfo.getCPtr(KN_CallInfo),
              KN_CallInfo);
    } else {
      CdeApiJNI.Callback_KN_OnDisplayMissedCallAlertCBSwigExplicitCallback(
              swigCPtr, this,
              /* SWIG_intValue */          getAlertPriority.swigValue(),
              KN_CallInfo.getCPtr(KN_CallInfo),
              KN_CallInfo);
    }
  }

  /**
   * The parameter named KN_EMERGENCY_ALERT_TYPE hides its type, so swigValue() runs on the
   * argument value. The opaque user data becomes a bare pointer through SWIGTYPE_p_void.getCPtr
   * and, unlike the struct wrappers, no object is sent beside it. The API status enum goes last as
   * an int.
   */
  public void KN_OnEmergencyAlertDeliveryStatusCB(
          KN_EMERGENCY_ALERT_TYPE KN_EMERGENCY_ALERT_TYPE,
          long getRequestID, short delStatus,
          SWIGTYPE_p_void pUserData, KN_ERROR getAPIStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnEmergencyAlertDeliveryStatusCB(
                      swigCPtr,
                      this,

                      KN_EMERGENCY_ALERT_TYPE.swigValue(),
                      getRequestID,
                      delStatus,
                      SWIGTYPE_p_void.getCPtr(pUserData),
                      /* SWIG_intValue */        getAPIStatus.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnEmergencyAlertDeliveryStatusCBSwigExplicitCallback(
                      swigCPtr,
                      this,

                      KN_EMERGENCY_ALERT_TYPE.swigValue(),
                      getRequestID,
                      delStatus,
                      SWIGTYPE_p_void.getCPtr(pUserData),
                      /* SWIG_intValue */        getAPIStatus.swigValue());
    }
  }

  /**
   * Passes one wrapper as a pointer-and-object pair. The pointer and object come from the same
   * parameter, so they always describe the same alert.
   */
  public void KN_OnEmergencyAlertRecievedCB(
          KN_EmergencyAlertInfo KN_EmergencyAlertInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnEmergencyAlertRecievedCB(
                      swigCPtr,
                      this,
                      KN_EmergencyAlertInfo
                              .getCPtr(KN_EmergencyAlertInfo),
                      KN_EmergencyAlertInfo);
    } else {
      CdeApiJNI
              .Callback_KN_OnEmergencyAlertRecievedCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      KN_EmergencyAlertInfo
                              .getCPtr(KN_EmergencyAlertInfo),
                      KN_EmergencyAlertInfo);
    }
  }

  /**
   * Same pattern with the rejoin info. No enum is involved, so nothing here calls a method on the
   * argument value that could throw for null.
   */
  public void KN_OnEmergencyRejoinCB(KN_EmergencyRejoinInfo KN_EmergencyRejoinInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnEmergencyRejoinCB(swigCPtr, this,
              KN_EmergencyRejoinInfo.getCPtr(KN_EmergencyRejoinInfo),
              KN_EmergencyRejoinInfo);
    } else {
      CdeApiJNI.Callback_KN_OnEmergencyRejoinCBSwigExplicitCallback(
              swigCPtr,
              this,
              KN_EmergencyRejoinInfo.getCPtr(KN_EmergencyRejoinInfo),
              KN_EmergencyRejoinInfo);
    }
  }

  /**
   * The only event value is a plain long, so nothing is converted and Java does no null check. The
   * value reaches either native entry unchanged.
   */
  public void KN_OnEnableLoggingCB(long getApiStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnEnableLoggingCB(swigCPtr, this,
              getApiStatus);
    } else {
      CdeApiJNI.Callback_KN_OnEnableLoggingCBSwigExplicitCallback(
              swigCPtr, this, getApiStatus);
    }
  }

  /**
   * Sends the request id, the message info, two file metadata objects of the same type, the
   * receipt type as an int and the payload contents. The two metadata arguments share a type, so
   * swapping them would still compile, and the native entry tells them apart only by position.
   */
  public void KN_OnFileDistributionSessionRequestRcvdCB(
          long getRequestId,
          KN_DataMessageInfo KN_DataMessageInfo,
          KN_FileMetadataInfo KN_FileMetadataInfo,
          KN_FileMetadataInfo KN_FileMetadataInfo2,
          KN_DATA_MSG_RECEIPT_TYPE getSessionReceiptType,
          KN_DataMessagePayloadContents KN_DataMessagePayloadContents) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnFileDistributionSessionRequestRcvdCB(
                      swigCPtr,
                      this,
                      getRequestId,
                      KN_DataMessageInfo
                              .getCPtr(KN_DataMessageInfo),
                      KN_DataMessageInfo,
                      KN_FileMetadataInfo
                              .getCPtr(KN_FileMetadataInfo),
                      KN_FileMetadataInfo,
                      KN_FileMetadataInfo2
                              .getCPtr(KN_FileMetadataInfo2),
                      KN_FileMetadataInfo2,
                      /* SWIG_intValue */          getSessionReceiptType.swigValue(),
                      KN_DataMessagePayloadContents
                              .getCPtr(KN_DataMessagePayloadContents),
                      KN_DataMessagePayloadContents);
    } else {
      CdeApiJNI
              .Callback_KN_OnFileDistributionSessionRequestRcvdCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      getRequestId,
                      KN_DataMessageInfo
                              .getCPtr(KN_DataMessageInfo),
                      KN_DataMessageInfo,
                      KN_FileMetadataInfo
                              .getCPtr(KN_FileMetadataInfo),
                      KN_FileMetadataInfo,
                      KN_FileMetadataInfo2
                              .getCPtr(KN_FileMetadataInfo2),
                      KN_FileMetadataInfo2,
                      /* SWIG_intValue */          getSessionReceiptType.swigValue(),
                      KN_DataMessagePayloadContents
                              .getCPtr(KN_DataMessagePayloadContents),
                      KN_DataMessagePayloadContents);
    }
  }

  /**
   * Sends the operation type and server response code as ints, then the request id, then the
   * session info and payload as pointer-and-object pairs. The user data is last, as a bare
   * pointer.
   */
  public void KN_OnFileDistributionStatusCB(
          KN_OPERATION_TYPE getOpType, KN_SERVER_RESPONSE_CODE getServerStatus,
          long getRequestID,
          KN_DataMessageSessionInfo KN_DataMessageSessionInfo,
          KN_DataMessagePayloadContents KN_DataMessagePayloadContents,
          SWIGTYPE_p_void pUserData) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnFileDistributionStatusCB(
                      swigCPtr,
                      this,
                      /* SWIG_intValue */                            getOpType.swigValue(),
                      /* SWIG_intValue */        getServerStatus.swigValue(),
                      getRequestID,
                      KN_DataMessageSessionInfo
                              .getCPtr(KN_DataMessageSessionInfo),
                      KN_DataMessageSessionInfo,
                      KN_DataMessagePayloadContents
                              .getCPtr(KN_DataMessagePayloadContents),
                      KN_DataMessagePayloadContents,
                      SWIGTYPE_p_void.getCPtr(pUserData));
    } else {
      CdeApiJNI
              .Callback_KN_OnFileDistributionStatusCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      /* SWIG_intValue */                            getOpType.swigValue(),
                      /* SWIG_intValue */        getServerStatus.swigValue(),
                      getRequestID,
                      KN_DataMessageSessionInfo
                              .getCPtr(KN_DataMessageSessionInfo),
                      KN_DataMessageSessionInfo,
                      KN_DataMessagePayloadContents
                              .getCPtr(KN_DataMessagePayloadContents),
                      KN_DataMessagePayloadContents,
                      SWIGTYPE_p_void.getCPtr(pUserData));
    }
  }

  /**
   * The error parameter is a pointer wrapper, not an enum, so only its address crosses to native
   * code, after the generic event info pair.
   */
  public void KN_OnGenericInfoCB(KN_GenericEventInfo KN_GenericEventInfo,
                                 SWIGTYPE_p__KN_ERROR enErr) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnGenericInfoCB(swigCPtr, this,
              KN_GenericEventInfo.getCPtr(KN_GenericEventInfo),
              KN_GenericEventInfo,
              SWIGTYPE_p__KN_ERROR.getCPtr(enErr));
    } else {
      CdeApiJNI.Callback_KN_OnGenericInfoCBSwigExplicitCallback(
              swigCPtr, this,
              KN_GenericEventInfo.getCPtr(KN_GenericEventInfo),
              KN_GenericEventInfo,
              SWIGTYPE_p__KN_ERROR.getCPtr(enErr));
    }
  }

  /**
   * Sends the database status as an int followed by the opaque value as a bare pointer. Java never
   * reads or checks what that pointer refers to.
   */
  public void KN_OnGroupMgmtInfoChangeCB(
          KN_DB_STATUS getMyGroupDBStatus, SWIGTYPE_p_void pSetVal) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnGroupMgmtInfoChangeCB(swigCPtr, this,
              /* SWIG_intValue */      getMyGroupDBStatus.swigValue(),
              SWIGTYPE_p_void.getCPtr(pSetVal));
    } else {
      CdeApiJNI.Callback_KN_OnGroupMgmtInfoChangeCBSwigExplicitCallback(
              swigCPtr, this,
              /* SWIG_intValue */      getMyGroupDBStatus.swigValue(),
              SWIGTYPE_p_void.getCPtr(pSetVal));
    }
  }

  /**
   * Sends the delete request id unchanged, then two enum ints: delete status and API status. A
   * null in either enum throws in Java before native code runs.
   */
  public void KN_OnInboxMessageDeleteCallBack(
          long deleteRequestId,
          KN_MI_MSG_DELETE_STATUS deleteStatus, KN_ERROR apiStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnInboxMessageDeleteCallBack(
                      swigCPtr,
                      this,
                      deleteRequestId,
                      /* SWIG_intValue */      deleteStatus.swigValue(),
                      /* SWIG_intValue */  apiStatus.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnInboxMessageDeleteCallBackSwigExplicitCallback(
                      swigCPtr,
                      this,
                      deleteRequestId,
                      /* SWIG_intValue */      deleteStatus.swigValue(),
                      /* SWIG_intValue */  apiStatus.swigValue());
    }
  }

  /**
   * Both arguments are enums, turned into ints in this order: application status, then error code.
   * Their order matches the native entry's parameters, not alphabetical or any other order.
   */
  public void KN_OnInitCompleteCB(KN_STATUS appStatus,
                                  KN_ERROR apiErrorCode) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnInitCompleteCB(swigCPtr, this,
              /* SWIG_intValue */                appStatus.swigValue(),
              /* SWIG_intValue */                apiErrorCode.swigValue());
    } else {
      CdeApiJNI.Callback_KN_OnInitCompleteCBSwigExplicitCallback(
              swigCPtr, this,
              /* SWIG_intValue */                appStatus.swigValue(),
              /* SWIG_intValue */                apiErrorCode.swigValue());
    }
  }

  /**
   * Sends the member identity as a pointer and object. Because the parameter shares its type's
   * name, the static getCPtr is reached through the argument expression.
   */
  public void KN_OnIpaRecievedCB(KN_MemberIdentity KN_MemberIdentity) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnIpaRecievedCB(swigCPtr, this,
              KN_MemberIdentity.getCPtr(KN_MemberIdentity),
              KN_MemberIdentity);
    } else {
      CdeApiJNI.Callback_KN_OnIpaRecievedCBSwigExplicitCallback(
              swigCPtr, this,
              KN_MemberIdentity.getCPtr(KN_MemberIdentity),
              KN_MemberIdentity);
    }
  }

  /**
   * Sends the event enum as an int, then two opaque pointers: the received session data and the
   * user data. Swapping them would go unnoticed at compile time because both are SWIGTYPE_p_void.
   */
  public void KN_OnKapBtMsgReceivedCB(
          kn_kap_bt_incoming_acc_event_enum dataSessionEvent,
          SWIGTYPE_p_void sessionRxData, SWIGTYPE_p_void userData) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnKapBtMsgReceivedCB(
              swigCPtr,
              this,
              /* SWIG_intValue */           dataSessionEvent.swigValue(),
              SWIGTYPE_p_void.getCPtr(sessionRxData),
              SWIGTYPE_p_void.getCPtr(userData));
    } else {
      CdeApiJNI
              .Callback_KN_OnKapBtMsgReceivedCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      /* SWIG_intValue */           dataSessionEvent.swigValue(),
                      SWIGTYPE_p_void.getCPtr(sessionRxData),
                      SWIGTYPE_p_void.getCPtr(userData));
    }
  }

  /**
   * Here the parameter name differs from its type, so getCPtr is called on KN_Location_ConfigInfo
   * directly. The effect is the same as in the methods where the name hides the type.
   */
  public void KN_OnLocConfigReceivedCB(KN_Location_ConfigInfo locConfigInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnLocConfigReceivedCB(swigCPtr, this,
              KN_Location_ConfigInfo.getCPtr(locConfigInfo),
              locConfigInfo);
    } else {
      CdeApiJNI.Callback_KN_OnLocConfigReceivedCBSwigExplicitCallback(
              swigCPtr,
              this,
              KN_Location_ConfigInfo.getCPtr(locConfigInfo),
              locConfigInfo);
    }
  }

  /**
   * The log details travel as a pointer-and-object pair. The error flag goes through as a short,
   * without conversion.
   */
  public void KN_OnLogUploadCompletedCB(
          KN_UploadLogDetails KN_UploadLogDetails,
          short erruploading) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnLogUploadCompletedCB(swigCPtr, this,
              KN_UploadLogDetails.getCPtr(KN_UploadLogDetails),
              KN_UploadLogDetails, erruploading);
    } else {
      CdeApiJNI.Callback_KN_OnLogUploadCompletedCBSwigExplicitCallback(
              swigCPtr, this,
              KN_UploadLogDetails.getCPtr(KN_UploadLogDetails),
              KN_UploadLogDetails, erruploading);
    }
  }

  /**
   * Sends the request details as a pointer and object; the static getCPtr is called on the type,
   * and the variable is passed into it.
   */
  public void KN_OnLogUploadRequestCB(
          KN_LogUpload_Req_Details LogUpload_Req_Details) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnLogUploadRequestCB(
                      swigCPtr,
                      this,
                      KN_LogUpload_Req_Details
                              .getCPtr(LogUpload_Req_Details),
                      LogUpload_Req_Details);
    } else {
      CdeApiJNI
              .Callback_KN_OnLogUploadRequestCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      KN_LogUpload_Req_Details
                              .getCPtr(LogUpload_Req_Details),
                      LogUpload_Req_Details);
    }
  }

  /**
   * The parameter KN_LOG_UPLOAD_STATUS hides its type name, so swigValue() reads the argument's
   * value. The info list pair comes first and the status int last.
   */
  public void KN_OnLogUploadStatusCB(
          KN_LogUpload_Info_List Upload_Info_List,
          KN_LOG_UPLOAD_STATUS KN_LOG_UPLOAD_STATUS) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnLogUploadStatusCB(
                      swigCPtr,
                      this,
                      KN_LogUpload_Info_List
                              .getCPtr(Upload_Info_List),
                      Upload_Info_List,
                      /* SWIG_intValue */              KN_LOG_UPLOAD_STATUS.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnLogUploadStatusCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      KN_LogUpload_Info_List
                              .getCPtr(Upload_Info_List),
                      Upload_Info_List,
                      /* SWIG_intValue */              KN_LOG_UPLOAD_STATUS.swigValue());
    }
  }

  /**
   * Sends the document list as a pointer followed by the list object. The object keeps the Java
   * wrapper reachable during the call.
   */
  public void KN_OnMCDBHistoryCB(KN_DocumentList zDocumentlist) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnMCDBHistoryCB(swigCPtr, this,
              KN_DocumentList.getCPtr(zDocumentlist),
              zDocumentlist);
    } else {
      CdeApiJNI.Callback_KN_OnMCDBHistoryCBSwigExplicitCallback(
              swigCPtr, this,
              KN_DocumentList.getCPtr(zDocumentlist),
              zDocumentlist);
    }
  }

  /**
   * Sends the download request id, the file download status as an int, the file info as a pointer
   * and object, and the API status as an int, in exactly that positional order for both entries.
   */
  public void KN_OnMIDownloadAttStatusCallback(
          long DownloadRequestId,
          KN_MI_FILE_DOWNLOAD_STATUS FileDownloadStatus,
          KN_MIFileInfo MIFileInfo, KN_ERROR APIStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnMIDownloadAttStatusCallback(
                      swigCPtr,
                      this,
                      DownloadRequestId,
                      /* SWIG_intValue */              FileDownloadStatus.swigValue(),
                      KN_MIFileInfo.getCPtr(MIFileInfo),
                      MIFileInfo,
                      /* SWIG_intValue */          APIStatus.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnMIDownloadAttStatusCallbackSwigExplicitCallback(
                      swigCPtr,
                      this,
                      DownloadRequestId,
                      /* SWIG_intValue */              FileDownloadStatus.swigValue(),
                      KN_MIFileInfo.getCPtr(MIFileInfo),
                      MIFileInfo,
                      /* SWIG_intValue */          APIStatus.swigValue());
    }
  }

  /**
   * Sends the string wrapper as a pointer and object; there are no other event values.
   */
  public void KN_OnMISyncDataCallback(KN_MIString StringObject) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnMISyncDataCallback(swigCPtr, this,
              KN_MIString.getCPtr(StringObject),
              StringObject);
    } else {
      CdeApiJNI.Callback_KN_OnMISyncDataCallbackSwigExplicitCallback(
              swigCPtr, this,
              KN_MIString.getCPtr(StringObject),
              StringObject);
    }
  }

  /**
   * Two enum ints, sync status then API status, follow the pointer and this.
   */
  public void KN_OnMISyncStatusCallback(KN_MI_SYNC_STATUS SyncStatus,
                                        KN_ERROR APIStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnMISyncStatusCallback(swigCPtr, this,
              /* SWIG_intValue */      SyncStatus.swigValue(),
              /* SWIG_intValue */  APIStatus.swigValue());
    } else {
      CdeApiJNI.Callback_KN_OnMISyncStatusCallbackSwigExplicitCallback(
              swigCPtr, this,
              /* SWIG_intValue */      SyncStatus.swigValue(),
              /* SWIG_intValue */  APIStatus.swigValue());
    }
  }

  /**
   * Sends the command request id unchanged, then the flag update status and the API status as
   * ints.
   */
  public void KN_OnMIUpdateFlagsCallback(long CommandRequestId,
                                         KN_MI_FLAG_UPDATE_STATUS FlagUpdateStatus,
                                         KN_ERROR APIStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnMIUpdateFlagsCallback(
                      swigCPtr,
                      this,
                      CommandRequestId,
                      /* SWIG_intValue */          FlagUpdateStatus.swigValue(),
                      /* SWIG_intValue */  APIStatus.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnMIUpdateFlagsCallbackSwigExplicitCallback(
                      swigCPtr,
                      this,
                      CommandRequestId,
                      /* SWIG_intValue */          FlagUpdateStatus.swigValue(),
                      /* SWIG_intValue */  APIStatus.swigValue());
    }
  }

  /**
   * Sends the notification info as a pointer and object. The parameter hides its type name, and
   * the static lookup still works.
   */
  public void KN_OnPTXNotificationReceivedCB(
          KN_PTXNotificationInfo KN_PTXNotificationInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnPTXNotificationReceivedCB(swigCPtr, this,
              KN_PTXNotificationInfo
                      .getCPtr(KN_PTXNotificationInfo),
              KN_PTXNotificationInfo);
    } else {
      CdeApiJNI
              .Callback_KN_OnPTXNotificationReceivedCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      KN_PTXNotificationInfo
                              .getCPtr(KN_PTXNotificationInfo),
                      KN_PTXNotificationInfo);
    }
  }

  /**
   * The request call id is a Java String handed to native code as is, unlike the numeric request
   * ids elsewhere. The monitoring request info follows as a pointer and object.
   */
  public void KN_OnPublicSafetyMonitoringReqRecievedCB(
          String requestCallID,
          KN_RemoteMntReqInfo RemoteMntReqInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnPublicSafetyMonitoringReqRecievedCB(
                      swigCPtr,
                      this,

                      requestCallID,
                      KN_RemoteMntReqInfo
                              .getCPtr(RemoteMntReqInfo),
                      RemoteMntReqInfo);
    } else {
      CdeApiJNI
              .Callback_KN_OnPublicSafetyMonitoringReqRecievedCBSwigExplicitCallback(
                      swigCPtr,
                      this,

                      requestCallID,
                      KN_RemoteMntReqInfo
                              .getCPtr(RemoteMntReqInfo),
                      RemoteMntReqInfo);
    }
  }

  /**
   * Only the reconnect reason is sent, as its enum int. A null reason throws before native code
   * runs.
   */
  public void KN_OnReConnectRequestCB(KN_RECONNECT_REASON reconReason) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnReConnectRequestCB(swigCPtr, this,
              /* SWIG_intValue */        reconReason.swigValue());
    } else {
      CdeApiJNI.Callback_KN_OnReConnectRequestCBSwigExplicitCallback(
              swigCPtr, this,
              /* SWIG_intValue */        reconReason.swigValue());
    }
  }

  /**
   * Sends the request id and delivery status unchanged, then the API status enum as an int.
   */
  public void KN_OnRemoteMonitoringReqDeliveryStatusCB(
          long RequestId, short DelStatus,
          KN_ERROR APIStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnRemoteMonitoringReqDeliveryStatusCB(
                      swigCPtr,
                      this,
                      RequestId,
                      DelStatus,
                      /* SWIG_intValue */          APIStatus.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnRemoteMonitoringReqDeliveryStatusCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      RequestId,
                      DelStatus,
                      /* SWIG_intValue */          APIStatus.swigValue());
    }
  }

  /**
   * The presence status arrives as a pointer wrapper rather than an enum, so only its address is
   * sent and nothing is converted to an int.
   */
  public void KN_OnSelfPresenceChangeCB(
          SWIGTYPE_p_KN_PRESENCE_STATUS eStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnSelfPresenceChangeCB(swigCPtr, this,
              SWIGTYPE_p_KN_PRESENCE_STATUS.getCPtr(eStatus));
    } else {
      CdeApiJNI
              .Callback_KN_OnSelfPresenceChangeCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      SWIGTYPE_p_KN_PRESENCE_STATUS.getCPtr(eStatus));
    }
  }

  /**
   * Sends the operation type of the outgoing request as its int. This is the only event value.
   */
  public void KN_OnServerRequestSendingCB(KN_OPERATION_TYPE getOpType_Send) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnServerRequestSendingCB(swigCPtr, this,
              /* SWIG_intValue */                  getOpType_Send.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnServerRequestSendingCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      /* SWIG_intValue */                  getOpType_Send.swigValue());
    }
  }

  /**
   * Sends the operation type and the response code as ints, then the user data as a bare pointer,
   * matching the order in KN_OnFileDistributionStatusCB for those three values.
   */
  public void KN_OnServerResponseRecievedCB(
          KN_OPERATION_TYPE getOpType_Rcvd,
          KN_SERVER_RESPONSE_CODE getServerStatus_Rcvd,
          SWIGTYPE_p_void pUserData_Rcvd) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnServerResponseRecievedCB(
                      swigCPtr,
                      this,
                      /* SWIG_intValue */                            getOpType_Rcvd.swigValue(),
                      /* SWIG_intValue */            getServerStatus_Rcvd.swigValue(),
                      SWIGTYPE_p_void
                              .getCPtr(pUserData_Rcvd));
    } else {
      CdeApiJNI
              .Callback_KN_OnServerResponseRecievedCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      /* SWIG_intValue */                            getOpType_Rcvd.swigValue(),
                      /* SWIG_intValue */            getServerStatus_Rcvd.swigValue(),
                      SWIGTYPE_p_void
                              .getCPtr(pUserData_Rcvd));
    }
  }

  /**
   * Sends the message info pair, then the payload pair, then the receipt type as an int. Each
   * pair's pointer and object come from the same parameter.
   */
  public void KN_OnShortDataRcvdCB(
          KN_DataMessageInfo KN_DataMessageInfo,
          KN_DataMessagePayloadContents KN_DataMessagePayloadContents,
          KN_DATA_MSG_RECEIPT_TYPE getReceiptType) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnShortDataRcvdCB(
                      swigCPtr,
                      this,
                      KN_DataMessageInfo
                              .getCPtr(KN_DataMessageInfo),
                      KN_DataMessageInfo,
                      KN_DataMessagePayloadContents
                              .getCPtr(KN_DataMessagePayloadContents),
                      KN_DataMessagePayloadContents,
                      /* SWIG_intValue */          getReceiptType.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnShortDataRcvdCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      KN_DataMessageInfo
                              .getCPtr(KN_DataMessageInfo),
                      KN_DataMessageInfo,
                      KN_DataMessagePayloadContents
                              .getCPtr(KN_DataMessagePayloadContents),
                      KN_DataMessagePayloadContents,
                      /* SWIG_intValue */          getReceiptType.swigValue());
    }
  }

  /**
   * Sends only the message info pair and the receipt type. It has no payload argument, unlike
   * KN_OnShortDataRcvdCB.
   */
  public void KN_OnShortDataReceiptMessageRcvdCB(
          KN_DataMessageInfo KN_DataMessageInfo,
          KN_DATA_MSG_RECEIPT_TYPE getReceiptType) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnShortDataReceiptMessageRcvdCB(
                      swigCPtr,
                      this,
                      KN_DataMessageInfo
                              .getCPtr(KN_DataMessageInfo),
                      KN_DataMessageInfo,
                      /* SWIG_intValue */          getReceiptType.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnShortDataReceiptMessageRcvdCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      KN_DataMessageInfo
                              .getCPtr(KN_DataMessageInfo),
                      KN_DataMessageInfo,
                      /* SWIG_intValue */          getReceiptType.swigValue());
    }
  }

  /**
   * Sends the request id and message status unchanged, then the session info as a pointer and
   * object, then the API status as an int.
   */
  public void KN_OnShortDataStatusCB(long getRequestID,
                                     short getDataMessageStatus,
                                     KN_DataMessageSessionInfo KN_DataMessageSessionInfo,
                                     KN_ERROR getAPIStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnShortDataStatusCB(swigCPtr, this,
              getRequestID, getDataMessageStatus,
              KN_DataMessageSessionInfo
                      .getCPtr(KN_DataMessageSessionInfo),
              KN_DataMessageSessionInfo,
              /* SWIG_intValue */          getAPIStatus.swigValue());
    } else {
      CdeApiJNI.Callback_KN_OnShortDataStatusCBSwigExplicitCallback(
              swigCPtr, this, getRequestID,
              getDataMessageStatus,
              KN_DataMessageSessionInfo
                      .getCPtr(KN_DataMessageSessionInfo),
              KN_DataMessageSessionInfo,
              /* SWIG_intValue */          getAPIStatus.swigValue());
    }
  }

  /**
   * Sends the shutdown reason as its enum int; no other event values cross.
   */
  public void KN_OnShutDownCompleteCB(KN_SHUTDOWN_REASON appShutdownReason) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnShutDownCompleteCB(swigCPtr, this,
              /* SWIG_intValue */            appShutdownReason.swigValue());
    } else {
      CdeApiJNI.Callback_KN_OnShutDownCompleteCBSwigExplicitCallback(
              swigCPtr, this,
              /* SWIG_intValue */            appShutdownReason.swigValue());
    }
  }

  /**
   * Same layout as the other delivery-status methods: request id, delivery status as a short, and
   * API status as an int.
   */
  public void KN_OnStatusMessageDeliveryStatusCB(
          long getStatusRequestID,
          short getDelStatus, KN_ERROR getAPIStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnStatusMessageDeliveryStatusCB(swigCPtr,
              this, getStatusRequestID,
              getDelStatus,
              /* SWIG_intValue */          getAPIStatus.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnStatusMessageDeliveryStatusCBSwigExplicitCallback(
                      swigCPtr, this, getStatusRequestID,
                      getDelStatus,
                      /* SWIG_intValue */          getAPIStatus.swigValue());
    }
  }

  /**
   * Sends the alert type as an int first, then the status message info as a pointer and object.
   */
  public void KN_OnStatusMessageRecievedCB(
          KN_STATUS_MESSAGE_ALERT_TYPE getAlertType,
          KN_StatusMessageInfo KN_StatusMessageInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnStatusMessageRecievedCB(
                      swigCPtr,
                      this,
                      /* SWIG_intValue */          getAlertType.swigValue(),
                      KN_StatusMessageInfo
                              .getCPtr(KN_StatusMessageInfo),
                      KN_StatusMessageInfo);
    } else {
      CdeApiJNI
              .Callback_KN_OnStatusMessageRecievedCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      /* SWIG_intValue */          getAlertType.swigValue(),
                      KN_StatusMessageInfo
                              .getCPtr(KN_StatusMessageInfo),
                      KN_StatusMessageInfo);
    }
  }

  /**
   * Sends a pointer-to-pointer wrapper and a list length. Java passes the length through without
   * checking it against the list, so the two must agree before the call.
   */
  public void KN_OnSubscriberConfigInfoChangeCB(
          SWIGTYPE_p_p_KN_SubscriberConfigInfo ptSubcriberConfigInfo,
          long subscriberConfigInfoListLen) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnSubscriberConfigInfoChangeCB(swigCPtr,
              this,
              SWIGTYPE_p_p_KN_SubscriberConfigInfo
                      .getCPtr(ptSubcriberConfigInfo),
              subscriberConfigInfoListLen);
    } else {
      CdeApiJNI
              .Callback_KN_OnSubscriberConfigInfoChangeCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      SWIGTYPE_p_p_KN_SubscriberConfigInfo
                              .getCPtr(ptSubcriberConfigInfo),
                      subscriberConfigInfoListLen);
    }
  }

  /**
   * Sends the sync status as an int and the opaque value as a bare pointer, in the same shape as
   * KN_OnGroupMgmtInfoChangeCB.
   */
  public void KN_OnSyncStatusChangeCB(KN_SYNC_STATUS getSyncStatus,
                                      SWIGTYPE_p_void pSetVal) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnSyncStatusChangeCB(swigCPtr, this,
              /* SWIG_intValue */      getSyncStatus.swigValue(),
              SWIGTYPE_p_void.getCPtr(pSetVal));
    } else {
      CdeApiJNI.Callback_KN_OnSyncStatusChangeCBSwigExplicitCallback(
              swigCPtr, this,
              /* SWIG_intValue */      getSyncStatus.swigValue(),
              SWIGTYPE_p_void.getCPtr(pSetVal));
    }
  }

  /**
   * Sends the telemetry list as a pointer and object, then the error wrapper as a bare pointer.
   */
  public void KN_OnTelemetryNotifyReceivedCB(
          KN_DeviceTelemetryDetailList KN_DeviceTelemetryDetailList,
          SWIGTYPE_p__KN_ERROR enErr) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnTelemetryNotifyReceivedCB(
              swigCPtr,
              this,
              KN_DeviceTelemetryDetailList
                      .getCPtr(KN_DeviceTelemetryDetailList),
              KN_DeviceTelemetryDetailList,
              SWIGTYPE_p__KN_ERROR.getCPtr(enErr));
    } else {
      CdeApiJNI
              .Callback_KN_OnTelemetryNotifyReceivedCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      KN_DeviceTelemetryDetailList
                              .getCPtr(KN_DeviceTelemetryDetailList),
                      KN_DeviceTelemetryDetailList,
                      SWIGTYPE_p__KN_ERROR.getCPtr(enErr));
    }
  }

  /**
   * Sends the request id, delivery status and API status int. The id here is a long, while the
   * matching received method takes a String.
   */
  public void KN_OnUserCheckAlertDeliveryStatusCB(
          long requestCallID, short delStatus,
          KN_ERROR APIStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnUserCheckAlertDeliveryStatusCB(
                      swigCPtr,
                      this,
                      requestCallID,
                      delStatus,
                      /* SWIG_intValue */          APIStatus.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnUserCheckAlertDeliveryStatusCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      requestCallID,
                      delStatus,
                      /* SWIG_intValue */          APIStatus.swigValue());
    }
  }

  /**
   * The request call id is a String. The user check info follows as a pointer and object,
   * mirroring KN_OnPublicSafetyMonitoringReqRecievedCB.
   */
  public void KN_OnUserCheckAlertRecievedCB(
          String requestCallID,
          KN_UserCheckInfo KN_UserCheckInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnUserCheckAlertRecievedCB(
                      swigCPtr,
                      this,

                      requestCallID,
                      KN_UserCheckInfo
                              .getCPtr(KN_UserCheckInfo),
                      KN_UserCheckInfo);
    } else {
      CdeApiJNI
              .Callback_KN_OnUserCheckAlertRecievedCBSwigExplicitCallback(
                      swigCPtr,
                      this,

                      requestCallID,
                      KN_UserCheckInfo
                              .getCPtr(KN_UserCheckInfo),
                      KN_UserCheckInfo);
    }
  }

  /**
   * Sends the call id, the call info pair and the emergency flag, then the answer mode as an int.
   * Unlike KN_OnCallIncomingCB, it has no transmission id.
   */
  public void KN_OnVideoCallIncomingCB(long getCallID,
                                       KN_CallInfo getCallInfo, short isEmergencyCall,
                                       KN_MCVDEO_PRIV_ANSWER_MODE answerMode) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnVideoCallIncomingCB(swigCPtr, this,
              getCallID,
              KN_CallInfo.getCPtr(getCallInfo), getCallInfo,
              isEmergencyCall,
              /* SWIG_intValue */          answerMode.swigValue());
    } else {
      CdeApiJNI.Callback_KN_OnVideoCallIncomingCBSwigExplicitCallback(
              swigCPtr, this, getCallID,
              KN_CallInfo.getCPtr(getCallInfo), getCallInfo,
              isEmergencyCall,
              /* SWIG_intValue */          answerMode.swigValue());
    }
  }

  /**
   * The model manager value is a plain long and goes through untouched, while the struct is a
   * wrapper reduced to its pointer. Java checks neither one.
   */
  public void KN_OnVideoCallIncomingExtdCB(
          long videoIncomingCallExModelManagerPtr,
          SWIGTYPE_p_void videoIncomingCallExStruct) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnVideoCallIncomingExtdCB(
                      swigCPtr,
                      this,
                      videoIncomingCallExModelManagerPtr,
                      SWIGTYPE_p_void
                              .getCPtr(videoIncomingCallExStruct));
    } else {
      CdeApiJNI
              .Callback_KN_OnVideoCallIncomingExtdCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      videoIncomingCallExModelManagerPtr,
                      SWIGTYPE_p_void
                              .getCPtr(videoIncomingCallExStruct));
    }
  }

  /**
   * The text buffer and its length are separate arguments, and Java never compares bufferLen with
   * buffer.length(). The stats info type becomes an int last.
   */
  public void KN_OnVideoCallStatsChangeCB(long getCallID,
                                          String buffer,
                                          int bufferLen,
                                          VIDEO_STAT_INTO_TYPE_E videoInfoType) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnVideoCallStatsChangeCB(swigCPtr, this,
              getCallID, buffer,
              bufferLen,
              /* SWIG_intValue */          videoInfoType.swigValue());
    } else {
      CdeApiJNI.Callback_KN_OnVideoCallStatsChangeCBSwigExplicitCallback(
              swigCPtr, this, getCallID, buffer,
              bufferLen,
              /* SWIG_intValue */          videoInfoType.swigValue());
    }
  }

  /**
   * Four enums become ints in order: call status, transmission status, transmission reason,
   * speaking user type. The info length and the talker info pair follow. Java does not relate
   * videoInfoLen to the talker info.
   */
  public void KN_OnVideoCallStatusChangeCB(
          long getCallID,
          KN_CALL_STATUS videoCallStatus,
          KN_VIDEO_TRANSMISSION_STATUS videoTransmissionStatus,
          KN_VIDEO_TRANSMISSION_STATUS_REASON videoTransmissionReason,
          KN_USER_TYPE speakingUserType, int videoInfoLen,
          KN_VideoTalkerInfo KN_VideoTalkerInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnVideoCallStatusChangeCB(
                      swigCPtr,
                      this,
                      getCallID,
                      /* SWIG_intValue */              videoCallStatus.swigValue(),
                      /* SWIG_intValue */              videoTransmissionStatus.swigValue(),
                      /* SWIG_intValue */              videoTransmissionReason.swigValue(),
                      /* SWIG_intValue */              speakingUserType.swigValue(),
                      videoInfoLen,
                      KN_VideoTalkerInfo
                              .getCPtr(KN_VideoTalkerInfo),
                      KN_VideoTalkerInfo);
    } else {
      CdeApiJNI
              .Callback_KN_OnVideoCallStatusChangeCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      getCallID,
                      /* SWIG_intValue */              videoCallStatus.swigValue(),
                      /* SWIG_intValue */              videoTransmissionStatus.swigValue(),
                      /* SWIG_intValue */              videoTransmissionReason.swigValue(),
                      /* SWIG_intValue */              speakingUserType.swigValue(),
                      videoInfoLen,
                      KN_VideoTalkerInfo
                              .getCPtr(KN_VideoTalkerInfo),
                      KN_VideoTalkerInfo);
    }
  }

  /**
   * Same shape as KN_OnVideoCallIncomingExtdCB: a raw long and an opaque struct pointer, both
   * passed on without inspection.
   */
  public void KN_OnVideoCallStatusChangeExtdCB(
          long videoCallStatusChangeModelManagerPtr,
          SWIGTYPE_p_void videoCallStatusChangeExStruct) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnVideoCallStatusChangeExtdCB(
                      swigCPtr,
                      this,
                      videoCallStatusChangeModelManagerPtr,
                      SWIGTYPE_p_void
                              .getCPtr(videoCallStatusChangeExStruct));
    } else {
      CdeApiJNI
              .Callback_KN_OnVideoCallStatusChangeExtdCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      videoCallStatusChangeModelManagerPtr,
                      SWIGTYPE_p_void
                              .getCPtr(videoCallStatusChangeExStruct));
    }
  }

  /**
   * Sends the call id, the call info pair and the answer mode int. It has no emergency flag,
   * unlike KN_OnVideoCallIncomingCB.
   */
  public void KN_OnVideoPullRequestIncomingCB(long getCallID,
                                              KN_CallInfo getCallInfo,
                                              KN_MCVDEO_PRIV_ANSWER_MODE answerMode) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_OnVideoPullRequestIncomingCB(swigCPtr,
              this, getCallID,
              KN_CallInfo.getCPtr(getCallInfo), getCallInfo,
              /* SWIG_intValue */          answerMode.swigValue());
    } else {
      CdeApiJNI
              .Callback_KN_OnVideoPullRequestIncomingCBSwigExplicitCallback(
                      swigCPtr, this, getCallID,
                      KN_CallInfo.getCPtr(getCallInfo), getCallInfo,
                      /* SWIG_intValue */          answerMode.swigValue());
    }
  }

  /**
   * Sends a raw long and an opaque struct pointer, the same as the other extended video methods.
   */
  public void KN_OnVideoPullRequestIncomingExtdCB(
          long videoIncomingCallExModelManagerPtr,
          SWIGTYPE_p_void videoIncomingCallExStruct) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnVideoPullRequestIncomingExtdCB(
                      swigCPtr,
                      this,
                      videoIncomingCallExModelManagerPtr,
                      SWIGTYPE_p_void
                              .getCPtr(videoIncomingCallExStruct));
    } else {
      CdeApiJNI
              .Callback_KN_OnVideoPullRequestIncomingExtdCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      videoIncomingCallExModelManagerPtr,
                      SWIGTYPE_p_void
                              .getCPtr(videoIncomingCallExStruct));
    }
  }

  /**
   * Sends the presence and capability list as a pointer and object, then the error wrapper as a
   * bare pointer.
   */
  public void KN_OnioPresenceNotifyReceivedCB(
          KN_DevicePresenceAndCapabilityList KN_DevicePresenceAndCapabilityList,
          SWIGTYPE_p__KN_ERROR enErr) {
    if (getClass() == Callback.class) {
      CdeApiJNI
              .Callback_KN_OnioPresenceNotifyReceivedCB(
                      swigCPtr,
                      this,
                      KN_DevicePresenceAndCapabilityList
                              .getCPtr(KN_DevicePresenceAndCapabilityList),
                      KN_DevicePresenceAndCapabilityList,
                      SWIGTYPE_p__KN_ERROR.getCPtr(enErr));
    } else {
      CdeApiJNI
              .Callback_KN_OnioPresenceNotifyReceivedCBSwigExplicitCallback(
                      swigCPtr,
                      this,
                      KN_DevicePresenceAndCapabilityList
                              .getCPtr(KN_DevicePresenceAndCapabilityList),
                      KN_DevicePresenceAndCapabilityList,
                      SWIGTYPE_p__KN_ERROR.getCPtr(enErr));
    }
  }

  /**
   * Both arguments are Java Strings passed straight through in this order: fid first, then the
   * configuration payload.
   */
  public void KN_PLTUpdateSecureKeyInfoCB(String fid,
                                          String oemConfigurationPayload) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_PLTUpdateSecureKeyInfoCB(swigCPtr, this,
              fid, oemConfigurationPayload);
    } else {
      CdeApiJNI.Callback_KN_PLTUpdateSecureKeyInfoCBSwigExplicitCallback(
              swigCPtr, this, fid, oemConfigurationPayload);
    }
  }

  /**
   * The only event value is the file name String, passed on unchanged.
   */
  public void KN_PltPutClientFSForCC(String filename) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_PltPutClientFSForCC(swigCPtr, this,
              filename);
    } else {
      CdeApiJNI.Callback_KN_PltPutClientFSForCCSwigExplicitCallback(
              swigCPtr, this, filename);
    }
  }

  /**
   * The model manager value crosses as a plain long; Java does nothing with it.
   */
  public void KN_PltStartGetSubConfigCB(long modelMgrPtr) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_PltStartGetSubConfigCB(swigCPtr, this,
              modelMgrPtr);
    } else {
      CdeApiJNI.Callback_KN_PltStartGetSubConfigCBSwigExplicitCallback(
              swigCPtr, this, modelMgrPtr);
    }
  }

  /**
   * Sends the value type as an int and the value itself as an opaque pointer. Java ties neither
   * the pointer's type nor its contents to the value type.
   */
  public void KN_PltUpdateValueCB(KN_PLTUPDATE_VAL_T valuetype,
                                  SWIGTYPE_p_void ptr) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_PltUpdateValueCB(swigCPtr, this,
              /* SWIG_intValue */          valuetype.swigValue(),
              SWIGTYPE_p_void.getCPtr(ptr));
    } else {
      CdeApiJNI.Callback_KN_PltUpdateValueCBSwigExplicitCallback(
              swigCPtr, this,
              /* SWIG_intValue */          valuetype.swigValue(),
              SWIGTYPE_p_void.getCPtr(ptr));
    }
  }

  /**
   * Sends only the action type, turned into its int with swigValue().
   */
  public void KN_WatchDogActionCB(app_action_type_enum actionType) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_WatchDogActionCB(swigCPtr, this,
              /* SWIG_intValue */              actionType.swigValue());
    } else {
      CdeApiJNI.Callback_KN_WatchDogActionCBSwigExplicitCallback(
              swigCPtr, this,
              /* SWIG_intValue */              actionType.swigValue());
    }
  }

  /**
   * Sends the request id, delivery status and API status int, the same layout as the other
   * delivery-status methods.
   */
  public void KN_onIpaDeliveryStatusCb(long reqId, short DelStatus,
                                       KN_ERROR APIStatus) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_onIpaDeliveryStatusCb(swigCPtr, this,
              reqId, DelStatus,
              /* SWIG_intValue */          APIStatus.swigValue());
    } else {
      CdeApiJNI.Callback_KN_onIpaDeliveryStatusCbSwigExplicitCallback(
              swigCPtr, this, reqId, DelStatus,
              /* SWIG_intValue */          APIStatus.swigValue());
    }
  }

  /**
   * Sends the pager message info as a pointer and object; there are no other event values.
   */
  public void KN_onPagerModeMsgReceivedCb(
          KN_PagerMsgInfo KN_PagerMsgInfo) {
    if (getClass() == Callback.class) {
      CdeApiJNI.Callback_KN_onPagerModeMsgReceivedCb(swigCPtr, this,
              KN_PagerMsgInfo.getCPtr(KN_PagerMsgInfo),
              KN_PagerMsgInfo);
    } else {
      CdeApiJNI.Callback_KN_onPagerModeMsgReceivedCbSwigExplicitCallback(
              swigCPtr, this,
              KN_PagerMsgInfo.getCPtr(KN_PagerMsgInfo),
              KN_PagerMsgInfo);
    }
  }

  /**
   * Synchronized, so concurrent calls from the finalizer and user code cannot free the native
   * object twice. After it runs, every event method passes a zero pointer to native code.
   */
  public synchronized void delete() {
    // Repeat calls do nothing. For example, with pointer 42 and ownership set, the first call
    // frees the object and sets the pointer to 0, and a second call skips this whole block.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so even a re-entrant call cannot free again.
        swigCMemOwn = false;
        CdeApiJNI.delete_Callback(swigCPtr);
      }
      // The pointer is cleared even when this object did not own it, so a wrapper without
      // ownership simply forgets the address.
      swigCPtr = 0;
    }
  }

  /**
   * Relies on delete being safe to repeat, so running it here after an explicit delete has no
   * effect.
   */
  @Override
  public void finalize() {
    delete();
  }

  /**
   * Clears ownership first, so the delete that follows only zeroes the pointer and never frees the
   * native object. With pointer 42 and ownership set, the result is pointer 0, ownership false,
   * and no native free.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Stops Java from freeing the native object on delete, and reports the change to native code
   * through Callback_change_ownership with false.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    CdeApiJNI.Callback_change_ownership(this, swigCPtr, false);
  }

  /**
   * Makes delete and finalize free the native object again, and reports the change to native code
   * with true. If another wrapper also owns this pointer, both would free it.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    CdeApiJNI.Callback_change_ownership(this, swigCPtr, true);
  }

}
