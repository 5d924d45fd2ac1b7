package com.kn.jni;

/**
 * Lists the operation kinds exchanged with native code as integer codes. No constant sets an
 * explicit value, so codes equal declaration order, from 0 for KN_OPTYPE_CREATE_GROUP up to 75 for
 * KN_OPTYPE_UNKNOWN; inserting or reordering a constant shifts every later code and breaks
 * agreement with the native side. swigToEnum turns native codes back into constants.
 */
public enum KN_OPERATION_TYPE {
  /**
   * Code 0, as SwigNext.next starts at the default 0; KN_OPTYPE_LOGIN, the fourth constant, gets
   * 3.
   */
  KN_OPTYPE_CREATE_GROUP,
  KN_OPTYPE_DELETE_GROUP,
  KN_OPTYPE_GROUP_MODIFY,
  KN_OPTYPE_LOGIN,
  KN_OPTYPE_LOGOUT,
  KN_OPTYPE_ADD_CONTACT,
  KN_OPTYPE_DELETE_CONTACT,
  KN_OPTYPE_RENAME_CONTACT,
  KN_OPTYPE_ADD_MEMBERS,
  KN_OPTYPE_DEL_MEMBERS,
  KN_OPTYPE_UPDATE_GRP_NAME,
  KN_OPTYPE_UPDATE_MEMBER_NAME,
  KN_OPTYPE_UPDATE_SUBSCRIBER_NAME,
  KN_OPTYPE_UPDATE_GROUP,
  KN_OPTYPE_ACTIVATION,
  KN_OPTYPE_MSISDN_CHANGE_ACTIVATION,
  KN_OPTYPE_UPDATE_SELF_PRESENCE,
  KN_OPTYPE_ALL_REG_SUCCESS,
  KN_OPTYPE_UPDATE_FEATURE_SET,
  KN_OPTYPE_TRANSPORT,
  KN_OPTYPE_CAMPED_GROUP_UPDATE,
  KN_OPTYPE_ON_DMND_LOC_REQUEST,
  KN_OPTYPE_CREATE_TGSC_LIST,
  KN_OPTYPE_DELETE_TGSC_LIST,
  KN_OPTYPE_UPDATE_TGSC_LIST,
  KN_OPTYPE_ADD_GRP_TGSC_LIST,
  KN_OPTYPE_DEL_GRP_TGSC_LIST,
  KN_OPTYPE_UPDATE_GRP_TGSC_LIST,
  KN_OPTYPE_UPDATE_TGSC_LIST_NAME,
  KN_OPTYPE_UPDATE_TGSC_MODE,
  KN_OPTYPE_CLIENT_UPGRADE_QUERY,
  KN_OPTYPE_CQI_RESPONSE,
  KN_OPTYPE_MULTIDISP_RESPONSE,
  KN_OPTYPE_UPDATE_CAMP_SETTINGS,
  KN_OPTYPE_DEV_IDENTIFICATION_RESPONSE,
  KN_OPTYPE_USER_AUTHENTICATION_RESPONSE,
  KN_OPTYPE_ACCESS_TOKEN_RESPONSE,
  KN_OPTYPE_UPDATE_TARGET_USER_SERVICE_STATE,
  KN_OPTYPE_UPDATE_DISCRETE_LISTENING_STATE,
  KN_OPTYPE_EMERGENCY_UPDATE_CALL_RESPONSE,
  KN_OPTYPE_GROUP_ENABLE_SIMUL_SESSION_STATE,
  KN_OPTYPE_GROUP_DISABLE_SIMUL_SESSION_STATE,
  KN_OPTYPE_MS_SESSION_MODIFY,
  KN_OPTYPE_AFFILIATION_REQUEST,
  KN_OPTYPE_PDS,
  KN_OPTYPE_CALL_NOTIFICATION,
  KN_OPTYPE_SEND_PRIVACY_OPT_STATUS,
  KN_OPTYPE_FILEDISTRIBUTION_SERVICE,
  KN_OPTYPE_REMOTE_AFFILIATION_REQUEST,
  KN_OPTYPE_USER_PROFILE_FETCH_REQUEST,
  KN_OPTYPE_USER_PROFILE_LIST_FETCH_REQUEST,
  KN_OPTYPE_LOCATION_SUBSCRIPTION_REQUEST,
  KN_OPTYPE_LOCATION_UPDATE,
  KN_OPTYPE_SELF_AFFILIATION_PUBLISH,
  KN_OPTYPE_AUTORIZED_USERS_FETCH_REQUEST,
  KN_OPTYPE_MAP_CONFIG_INFO_FETCH_REQUEST,
  KN_OPTYPE_MAP_TOKEN_FETCH_REQUEST,
  KN_OPTYPE_VOICECALL_FLAG,
  KN_OPTYPE_DEVECE_PRESENCE_SEND_REQUEST,
  KN_OPTYPE_DEVECE_TELEMETRY_SEND_REQUEST,
  KN_OPTYPE_DEVECE_TELEMETRY_SUBSCRIBE,
  KN_OPTYPE_MID_CALL_ADD,
  KN_OPTYPE_FENCE_REQUEST,
  KN_OPTYPE_REGROUP_CREATE,
  KN_OPTYPE_REGROUP_DELETE,
  KN_OPTYPE_REGROUP_UPDATE,
  KN_OPTYPE_FETCH_CLIENT_SPC_DOC,
  KN_OPTYPE_UPDATE_CLIENT_SPC_DOC,
  KN_OPTYPE_GRP_ASTRO_CONVTL_FREQ_CHANGE_REQ,
  KN_OPTYPE_FETCH_CONF_PARTICIPANTS,
  KN_OPTYPE_FETCH_USER_REGROUP_INFO,
  KN_OPTYPE_FETCH_USER_REGROUP_LIST_START,
  KN_OPTYPE_FETCH_USER_REGROUP_LIST_INPROGRESS,
  KN_OPTYPE_FETCH_USER_REGROUP_LIST_END,
  KN_OPTYPE_FETCH_USER_REGROUP_LIST_FAIL,
  KN_OPTYPE_UNKNOWN;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because codes equal positions, any code from 0 to 75 is found by direct index; the loop is
   * reached only for other codes, finds no match and throws IllegalArgumentException.
   */
  public static KN_OPERATION_TYPE swigToEnum(int swigValue) {
    KN_OPERATION_TYPE[] swigValues = KN_OPERATION_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_OPERATION_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_OPERATION_TYPE.class + " with value " + swigValue);
  }

  /**
   * Enum constants are built in declaration order, so each takes the running counter and advances
   * it by one.
   */
  KN_OPERATION_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Fixes this code and restarts the counter after it, so constants declared later continue from
   * here.
   */
  KN_OPERATION_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  KN_OPERATION_TYPE(KN_OPERATION_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read or write the
   * enum's own non-constant static fields.
   */
  public static class SwigNext {
    private static int next;

    private SwigNext() {}
  }
}
