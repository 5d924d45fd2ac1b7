/*
 * Mirrors a native enumeration of application actions and maps each constant to an int code and
 * back. Codes start at -1 and count up, so RESTART is 0 and RESTART_ON_BAD_STATE is 1.
 */
package com.kn.jni;

public enum app_action_type_enum {
  APP_ACTION_INVALID(-1),
  APP_ACTION_RESTART,
  APP_ACTION_RESTART_ON_BAD_STATE;

  public final int swigValue() {
    return swigValue;
  }

  public static app_action_type_enum swigToEnum(int swigValue) {
    app_action_type_enum[] swigValues = app_action_type_enum.class.getEnumConstants();
    // The ordinal fast path always misses here, because INVALID's -1 puts every code one below its
    // ordinal. For example, swigToEnum(0) finds -1 at index 0 and falls through to the scan, which
    // returns RESTART.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (app_action_type_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + app_action_type_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private app_action_type_enum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private app_action_type_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private app_action_type_enum(app_action_type_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
