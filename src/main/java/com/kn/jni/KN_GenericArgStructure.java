/*
 * Wraps a native record holding a data-type code, a data pointer and a string-array length, each
 * read and written through CdeApiJNI. As with KN_GPS_Info, delete frees the native record only
 * when this object owns it and then zeroes the pointer. The wrapper can also hold a reference to
 * any Java object for as long as the wrapper itself is reachable.
 */
package com.kn.jni;

public class KN_GenericArgStructure {
    private long swigCPtr;
    protected boolean  swigCMemOwn;
    private Object localObject = null;
    public KN_GenericArgStructure(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }
    public static long getCPtr(KN_GenericArgStructure obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
    @Override
    public void finalize() {
      delete();
    }
    public synchronized void delete() {
    if (swigCPtr != 0) {
            if (swigCMemOwn) {
        swigCMemOwn = false;
                CdeApiJNI.delete_KN_GenericArgStructure(swigCPtr);
            }
        swigCPtr = 0;
        }
    }
    /**
     * Stores the int without checking it. getDataType converts it with
     * KN_GENERIC_DATA_TYPE.swigToEnum, so a value outside 0 to 3, such as 4, makes the getter
     * throw IllegalArgumentException.
     */
    public void setDataType( int value) {
        CdeApiJNI.KN_GenericArgStructure_dataType_set(swigCPtr, this, value);
    }
    public KN_GENERIC_DATA_TYPE getDataType() {
    return KN_GENERIC_DATA_TYPE.swigToEnum(CdeApiJNI.KN_GenericArgStructure_dataType_get(swigCPtr, this));
    }
    public void setData(SWIGTYPE_p_void value) {
        CdeApiJNI.KN_GenericArgStructure_data_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
    }
    /**
     * A zero native pointer comes back as null rather than as a wrapper.
     */
    public SWIGTYPE_p_void getData() {
        long cPtr = CdeApiJNI.KN_GenericArgStructure_data_get(swigCPtr, this);
        return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
    }
    public void setGenericStringArrayLen( int value) {
        CdeApiJNI.KN_GenericArgStructure_genericStringArrayLen_set(swigCPtr, this, value);
    }
    public int getGenericStringArrayLen() {
        return CdeApiJNI.KN_GenericArgStructure_genericStringArrayLen_get(swigCPtr, this);
    }
    public KN_GenericArgStructure() {
        this(CdeApiJNI.new_KN_GenericArgStructure(), true);
    }

  /**
   * Only stores the reference on this Java object; nothing is passed to the native record.
   */
  public void setGenericObject (Object object){
        localObject = object;
  }

}
