package com.kn.jni;

public enum KN_FLOOR_STATUS_REASON {
  KN_REVOKE_REASON_CODE_0,
  KN_REVOKE_REASON_CODE_1,
  KN_REVOKE_REASON_CODE_2,
  KN_REVOKE_REASON_CODE_3,
  KN_REVOKE_REASON_CODE_4,
  KN_DISCONNECT_REASON_NORMAL,
  KN_DISCONNECT_REASON_CALL_TO_A_NON_FENMEZO_USER,
  KN_DISCONNECT_CALL_TO_A_DELETED_GROUP,
  KN_DISCONNECT_REASON_CALL_TO_AN_OFFLINE_USER,
  KN_DISCONNECT_REASON_CALL_TO_A_DEACTIVATED_USER,
  KN_DISCONNECT_REASON_CALL_TO_A_DND_USER,
  KN_DISCONNECT_REASON_USER_TEMPORARY_UNAVAILABLE,
  KN_DISCONNECT_REASON_USER_OUT_OF_COVERAGE_AREA,
  KN_DISCONNECT_REASON_TEMPORARY_FAILURE,
  KN_DISCONNECT_REASON_ALL_GROUP_MEMEBERS_ARE_UNAVAILABLE,
  KN_DISCONNECT_REASON_USER_BUSY,
  KN_DISCONNECT_REASON_CALL_TO_A_ZERO_MEMBER_GROUP,
  KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ONE_TO_ONE,
  KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ONE_TO_ONE,
  KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_PRE_ARRANGED,
  KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_PRE_ARRANGED,
  KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ADHOC,
  KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ADHOC,
  KN_REASON_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FLOOR_STATUS_REASON swigToEnum(int swigValue) {
    KN_FLOOR_STATUS_REASON[] swigValues = KN_FLOOR_STATUS_REASON.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FLOOR_STATUS_REASON swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_FLOOR_STATUS_REASON.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FLOOR_STATUS_REASON() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FLOOR_STATUS_REASON(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FLOOR_STATUS_REASON(KN_FLOOR_STATUS_REASON swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
