/*
 * Holds the session-initiator codes as enum constants, each with its int code: INVALID 0, USER 1,
 * AUTO 2, INBOX_SYNC 3, MAX 4. The constructors fill in codes from a counter kept in SwigNext, and
 * swigToEnum() reverses the mapping by direct index or by search.
 */
package com.kn.jni;

public enum KN_FD_SESSION_INITIATOR {
  KN_FD_SESSION_INITIATOR_INVALID(0),
  KN_FD_SESSION_INITIATOR_USER,
  KN_FD_SESSION_INITIATOR_AUTO,
  KN_FD_SESSION_INITIATOR_INBOX_SYNC,
  KN_FD_SESSION_INITIATOR_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FD_SESSION_INITIATOR swigToEnum(int swigValue) {
    KN_FD_SESSION_INITIATOR[] swigValues = KN_FD_SESSION_INITIATOR.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The linear search covers codes whose position differs from their value; here every defined
    // code matches its position, so the loop only runs for codes that end up thrown.
    for (KN_FD_SESSION_INITIATOR swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_FD_SESSION_INITIATOR.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FD_SESSION_INITIATOR() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FD_SESSION_INITIATOR(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FD_SESSION_INITIATOR(KN_FD_SESSION_INITIATOR swigEnum) {
    // Copies another constant's code and moves the counter past it, so two constants can share one
    // code.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    /**
     * Starts at 0, so a first constant without an explicit code would get 0.
     */
    private static int next = 0;

    private SwigNext() {}
  }
}
