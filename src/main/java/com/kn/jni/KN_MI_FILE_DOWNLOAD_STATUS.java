/*
 * Maps native file download status codes to Java constants and back: swigValue gives the int of a
 * constant, and swigToEnum finds the constant for an int. INVALID is pinned to 0 and each later
 * constant takes the next number, so INPROGRESS is 1 and NOT_DOWNLOAD is 4.
 */
package com.kn.jni;

/*This enumeration reflects the download status of a file*/
public enum KN_MI_FILE_DOWNLOAD_STATUS {
  MI_SERV_FDS_FILE_DOWNLOAD_INVALID(0),
  MI_SERV_FDS_FILE_DOWNLOAD_INPROGRESS,
  MI_SERV_FDS_FILE_DOWNLOAD_FAILED,
  MI_SERV_FDS_FILE_DOWNLOAD_SUCCESS,
  MI_SERV_FDS_FILE_NOT_DOWNLOAD;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, then scans every constant; an unknown value such as 5
   * throws IllegalArgumentException.
   */
  public static KN_MI_FILE_DOWNLOAD_STATUS swigToEnum(int swigValue) {
    KN_MI_FILE_DOWNLOAD_STATUS[] swigValues = KN_MI_FILE_DOWNLOAD_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_MI_FILE_DOWNLOAD_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_MI_FILE_DOWNLOAD_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_MI_FILE_DOWNLOAD_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_MI_FILE_DOWNLOAD_STATUS(int swigValue) {
    // Resets the counter so that the constants declared after this one continue from this value
    // plus one.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_MI_FILE_DOWNLOAD_STATUS(KN_MI_FILE_DOWNLOAD_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Keeps the running counter outside the enum, because enum constructors may not read the enum's
   * own static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
