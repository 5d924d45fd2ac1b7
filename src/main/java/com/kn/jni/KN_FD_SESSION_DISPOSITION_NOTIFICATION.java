/*
 * Converts between integer disposition-notification codes and enum constants: swigValue() gives a
 * constant's code and swigToEnum() returns the constant for a code. The codes are INVALID 0,
 * FILE_DOWNLOAD_COMPLETE 1, FILE_DOWNLOAD_DEFERRED 2 and MAX 3, set during class initialization by
 * a counter in the nested SwigNext class.
 */
package com.kn.jni;

public enum KN_FD_SESSION_DISPOSITION_NOTIFICATION {
  KN_FD_SESSION_DISPOSITION_NOTIFICATION_INVALID(0),
  KN_FD_SESSION_DISPOSITION_NOTIFICATION_FILE_DOWNLOAD_COMPLETE,
  KN_FD_SESSION_DISPOSITION_NOTIFICATION_FILE_DOWNLOAD_DEFERRED,
  KN_FD_SESSION_DISPOSITION_NOTIFICATION_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FD_SESSION_DISPOSITION_NOTIFICATION swigToEnum(int swigValue) {
    KN_FD_SESSION_DISPOSITION_NOTIFICATION[] swigValues = KN_FD_SESSION_DISPOSITION_NOTIFICATION.class.getEnumConstants();
    // The bounds test comes first so the array index cannot go out of range, and the value test
    // confirms that the constant at that position really carries this code.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FD_SESSION_DISPOSITION_NOTIFICATION swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Raised for any code that no constant carries.
    throw new IllegalArgumentException("No enum " + KN_FD_SESSION_DISPOSITION_NOTIFICATION.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FD_SESSION_DISPOSITION_NOTIFICATION() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FD_SESSION_DISPOSITION_NOTIFICATION(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter so the next implicit constant continues from here: a code of 0 sets next
    // to 1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FD_SESSION_DISPOSITION_NOTIFICATION(KN_FD_SESSION_DISPOSITION_NOTIFICATION swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
