/*
 * Lists failure reasons as Java constants, each carrying an int code that swigValue returns and
 * swigToEnum maps back. The first two constants set their codes explicitly, and every later
 * constant counts up from the previous code through the shared SwigNext counter. swigToEnum throws
 * IllegalArgumentException for a code no constant holds.
 */
package com.kn.jni;

/**
 * Failure reasons.
 **/
public enum kn_kap_bt_failure_reason_enum {
  /**
   * 0xFFFFFFFF is -1 as a Java int, so the counter is left at 0 after this constant.
   */
  KN_KAP_BT_FAILURE_REASON_INVALID(0xFFFFFFFF),
  KN_KAP_BT_FAILURE_REASON_GENERIC_FAILURE(0x00000000),
  /**
   * Implicit codes start here: this constant gets 1 and the run ends at 41 for the last constant,
   * so inserting or moving a constant shifts the codes of those after it.
   */
  KN_KAP_BT_FAILURE_REASON_FC_FR_NOT_SUPPORTED,
  KN_KAP_BT_FAILURE_REASON_OFFLINE_MODE_NO_CONNECTION,
  KN_KAP_BT_FAILURE_REASON_IMPROPER_REQUEST,
  KN_KAP_BT_FAILURE_REASON_ACCESSORY_NOT_SUPPORTED,
  KN_KAP_BT_FAILURE_REASON_IMPROPER_URI,
  KN_KAP_BT_FAILURE_REASON_IMPROPER_CALL_TYPE,
  KN_KAP_BT_FAILURE_REASON_CALL_TYPE_NOT_SUPPORTED,
  KN_KAP_BT_FAILURE_REASON_INVALID_URI,
  KN_KAP_BT_FAILURE_REASON_IPA_NOT_SUPPORTED,
  KN_KAP_BT_FAILURE_REASON_SELF_PRESENCE_IS_DND,
  KN_KAP_BT_FAILURE_REASON_END_OF_LIST_OR_EMPTY_LIST,
  KN_KAP_BT_FAILURE_REASON_DND_NOT_SUPPORTED_RADIO_MODE,
  KN_KAP_BT_FAILURE_REASON_LOGOUT_NOT_SUPPORTED_MCDEVICE,
  KN_KAP_BT_FAILURE_REASON_EMERGENCY_FEATURE_NOT_SUPPORTED,
  KN_KAP_BT_FAILURE_REASON_NO_EMERGENCY_DESTINATION,
  KN_KAP_BT_FAILURE_REASON_EMERGENCY_INITIATION_OR_CANCELATION_NOT_SUPPORTED,
  KN_KAP_BT_FAILURE_REASON_EMPTY_GROUPS_LIST,
  KN_KAP_BT_FAILURE_REASON_OSM_FEATURE_IS_NOT_SUPPORTED,
  KN_KAP_BT_FAILURE_REASON_OSM_IS_NOT_ASSIGNED_TO_THE_SELECT_GROUP,
  KN_KAP_BT_FAILURE_REASON_NO_OTC_SLOT_CONFIGURED,
  KN_KAP_BT_FAILURE_REASON_OTC_FEATURE_NOT_SUPPORTED,
  KN_KAP_BT_FAILURE_REASON_NO_ACTIVE_CALL,
  KN_KAP_BT_FAILURE_REASON_RINGING_TIMEOUT,
  KN_KAP_BT_FAILURE_REASON_FEATURE_NOT_SUPPORTED_STD_CLIENT,
  KN_KAP_BT_FAILURE_REASON_OSM_IS_NOT_ASSIGNED_TO_THE_GROUP,
  KN_KAP_BT_FAILURE_REASON_PTX_FEATURE_IS_NOT_SUPPORTED,
  KN_KAP_BT_FAILURE_REASON_INVALID_MESSAGE_LENGTH,
  KN_KAP_BT_FAILURE_REASON_NO_ACTIVE_VIDEO_CALL,
  KN_KAP_BT_FAILURE_REASON_IMPROPER_OSM_DATA,
  KN_KAP_BT_FAILURE_REASON_MCVIDEO_FEATURE_IS_NOT_SUPPORTED,
  KN_KAP_BT_FAILURE_REASON_NO_SUBSCRIPTION_FOUND,
  KN_KAP_BT_FAILURE_REASON_AL_FEATURE_IS_NOT_SUPPORTED,
  KN_KAP_BT_FAILURE_REASON_IMPROPER_ZONE_OR_CHANNEL,
  KN_KAP_BT_FAILURE_REASON_CAT_PROHIBITED_SCAN_MODE_CHANGE,
  KN_KAP_BT_FAILURE_REASON_NOT_IN_EMERGENCY,
  KN_KAP_BT_FAILURE_REASON_COULD_NOT_PROCESS_THE_REQUEST,
  KN_KAP_BT_FAILURE_REASON_INTERNAL_SERVER_ERROR,
  KN_KAP_BT_FAILURE_REASON_REQUEST_TIMEOUT,
  KN_KAP_BT_FAILURE_REASON_SERVER_NOT_FOUND,
  /* PTT call in progress. */
  KN_KAP_BT_FAILURE_REASON_PTT_CALL_IS_IN_PROGRESS,
  /* VIDEO call in progress. */
  KN_KAP_BT_FAILURE_REASON_VIDEO_CALL_IS_IN_PROGRESS,
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_kap_bt_failure_reason_enum swigToEnum(int swigValue) {
    kn_kap_bt_failure_reason_enum[] swigValues = kn_kap_bt_failure_reason_enum.class.getEnumConstants();
    // The constant at position i holds code i - 1 (position 0 holds -1), so this shortcut never
    // matches here; swigToEnum(0) falls through to the scan and finds GENERIC_FAILURE at position
    // 1.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_kap_bt_failure_reason_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kn_kap_bt_failure_reason_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_failure_reason_enum() {
    // Enum constructors run in declaration order, so reading and bumping the counter gives each
    // implicit constant the code after its predecessor.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_failure_reason_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_failure_reason_enum(kn_kap_bt_failure_reason_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields, which are initialized only after the constants.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
