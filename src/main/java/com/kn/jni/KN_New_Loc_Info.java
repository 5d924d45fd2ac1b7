/*
 * Holds a native location-notification record behind the address in swigCPtr and reads or writes
 * each of its fields through a matching CdeApiJNI native call, passing both the address and this.
 * Ownership decides cleanup: an instance built with the no-argument constructor owns its memory,
 * while a wrapper built from a raw address owns it only when told to. Nested records come back as
 * wrappers that never own their memory.
 */
package com.kn.jni;

public class KN_New_Loc_Info {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address; with cMemoryOwn false, delete only detaches and never frees.
   */
  public KN_New_Loc_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_New_Loc_Info() {
    this(CdeApiJNI.new_KN_New_Loc_Info(), true);
  }

  /**
   * Maps a null wrapper to address 0.
   */
  public static long getCPtr(KN_New_Loc_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free, so a later call, such as from finalize after an
   * explicit delete, never frees twice; the address is zeroed in both cases.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_New_Loc_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setName(String value) {
    CdeApiJNI.KN_New_Loc_Info_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return CdeApiJNI.KN_New_Loc_Info_name_get(swigCPtr, this);
  }

  public void setUri(String value) {
    CdeApiJNI.KN_New_Loc_Info_uri_set(swigCPtr, this, value);
  }

  public String getUri() {
    return CdeApiJNI.KN_New_Loc_Info_uri_get(swigCPtr, this);
  }

  /**
   * Only the raw address of value is passed, while getGroupIDList returns a Java String array.
   */
  public void setGroupIDList(SWIGTYPE_p_p_char value) {
    CdeApiJNI.KN_New_Loc_Info_groupIDList_set(swigCPtr, this, SWIGTYPE_p_p_char.getCPtr(value));
  }

  public String[] getGroupIDList() {
    return CdeApiJNI.KN_New_Loc_Info_groupIDList_get(swigCPtr, this);
  }

  public void setGroupIDCount(int value) {
    CdeApiJNI.KN_New_Loc_Info_groupIDCount_set(swigCPtr, this, value);
  }

  public int getGroupIDCount() {
    return CdeApiJNI.KN_New_Loc_Info_groupIDCount_get(swigCPtr, this);
  }

  public void setLocInfo(KN_Location_Info value) {
    CdeApiJNI.KN_New_Loc_Info_locInfo_set(swigCPtr, this, KN_Location_Info.getCPtr(value), value);
  }

  public KN_Location_Info getLocInfo() {
    long cPtr = CdeApiJNI.KN_New_Loc_Info_locInfo_get(swigCPtr, this);
    // A zero address gives null rather than a wrapper.
    return (cPtr == 0) ? null : new KN_Location_Info(cPtr, false);
  }

  public void setTriggerInfo(long value) {
    CdeApiJNI.KN_New_Loc_Info_triggerInfo_set(swigCPtr, this, value);
  }

  public long getTriggerInfo() {
    return CdeApiJNI.KN_New_Loc_Info_triggerInfo_get(swigCPtr, this);
  }

  public void setReportType(long value) {
    CdeApiJNI.KN_New_Loc_Info_reportType_set(swigCPtr, this, value);
  }

  public long getReportType() {
    return CdeApiJNI.KN_New_Loc_Info_reportType_get(swigCPtr, this);
  }

  public void setGpsInfo(KN_GPS_Info value) {
    CdeApiJNI.KN_New_Loc_Info_gpsInfo_set(swigCPtr, this, KN_GPS_Info.getCPtr(value), value);
  }

  public KN_GPS_Info getGpsInfo() {
    long cPtr = CdeApiJNI.KN_New_Loc_Info_gpsInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GPS_Info(cPtr, false);
  }

}
