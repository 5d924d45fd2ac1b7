/*
 * Wraps a native configuration record that holds five directory-path fields: tone files, default
 * config files, database files, log files and security certificates. The object keeps the record's
 * address. The no-argument constructor allocates a new record and owns it. The two-argument
 * constructor adopts an existing address with the ownership flag the caller gives. Each setter
 * writes a raw unsigned-char pointer into the record and each getter reads one back, through
 * static native calls keyed by the stored address.
 */
package com.kn.jni;

public class kn_plt_app_config_info {
  /**
   * Native address of the record, reset to zero by delete.
   */
  private long swigCPtr;
  /**
   * When true, delete frees the native record; when false, the record belongs to someone else and
   * is only forgotten.
   */
  protected boolean swigCMemOwn;

  public kn_plt_app_config_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public kn_plt_app_config_info() {
    this(CdeApiJNI.new_kn_plt_app_config_info(), true);
  }

  public static long getCPtr(kn_plt_app_config_info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the free, so a later call, including the one from finalize,
        // cannot free the same record twice.
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_app_config_info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setToneFilesDirPath(SWIGTYPE_p_unsigned_char value) {
    // A null value is sent as address zero.
    CdeApiJNI.kn_plt_app_config_info_toneFilesDirPath_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getToneFilesDirPath() {
    long cPtr = CdeApiJNI.kn_plt_app_config_info_toneFilesDirPath_get(swigCPtr, this);
    // The wrapper is built without ownership, so deleting it never frees the path buffer; a zero
    // address comes back as null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setDefaultConfigFileDirPath(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.kn_plt_app_config_info_defaultConfigFileDirPath_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getDefaultConfigFileDirPath() {
    long cPtr = CdeApiJNI.kn_plt_app_config_info_defaultConfigFileDirPath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setDbFilesDirPath(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.kn_plt_app_config_info_dbFilesDirPath_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getDbFilesDirPath() {
    long cPtr = CdeApiJNI.kn_plt_app_config_info_dbFilesDirPath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setLogFilesDirPath(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.kn_plt_app_config_info_logFilesDirPath_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getLogFilesDirPath() {
    long cPtr = CdeApiJNI.kn_plt_app_config_info_logFilesDirPath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setSecurityCertFilesDirPath(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.kn_plt_app_config_info_securityCertFilesDirPath_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getSecurityCertFilesDirPath() {
    long cPtr = CdeApiJNI.kn_plt_app_config_info_securityCertFilesDirPath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

}
