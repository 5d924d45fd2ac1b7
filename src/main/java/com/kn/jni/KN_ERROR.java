package com.kn.jni;

public enum KN_ERROR {
  KN_SUCCESS,
  KN_FAILURE,
  KN_INVALID_SIZE,
  KN_INVALID_COUNT,
  KN_INVALID_MEMBER,
  KN_INVALID_NUMBER_SIZE,
  KN_NETWORK_ERROR,
  KN_MEMBER_ALREADY_EXISTS,
  KN_GROUP_ALREADY_EXISTS,
  KN_MAX_GROUPS_EXCEEDED,
  KN_GROUP_MEMBER_LIMIT_REACHED,
  KN_MAX_FAVORITE_CONTACT_REACHED,
  KN_MAX_FAVORITE_GROUP_REACHED,
  KN_CANNOT_ADD_SELF_URI,
  KN_CANNOT_CALL_TO_SELF_MDN,
  KN_MEMBER_OFFLINE,
  KN_MEMBER_DND,
  KN_HIGHER_PRIORITY_CALL_PENDING,
  KN_POC_TOO_FREQUENT_FLR_REQUESTS,
  KN_FD_UNSUPPORTED_FILE_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_ERROR swigToEnum(int swigValue) {
    KN_ERROR[] swigValues = KN_ERROR.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_ERROR swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_ERROR.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_ERROR() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_ERROR(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_ERROR(KN_ERROR swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
