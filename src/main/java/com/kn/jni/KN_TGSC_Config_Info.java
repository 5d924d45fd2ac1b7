/*
 * Wraps a native configuration record with seven fields: five carried as long and two as short.
 * Every getter and setter forwards to CdeApiJNI with the stored pointer and this object, and no
 * Java-side copy is kept, so each read returns the current native value. delete frees the record
 * only when this wrapper owns it, and finalize calls delete.
 */
package com.kn.jni;

public class KN_TGSC_Config_Info {
    /**
     * Pass true only when this wrapper should free the native record in delete. With false, delete
     * just zeroes the pointer.
     */
    public KN_TGSC_Config_Info(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public KN_TGSC_Config_Info() {
        this(CdeApiJNI.new_KN_TGSC_Config_Info(), true);
    }

    public static long getCPtr(KN_TGSC_Config_Info info) {
        return info == null ? 0L : info.swigCPtr;
    }

    protected boolean swigCMemOwn;
    private long swigCPtr;

    /**
     * swigCMemOwn is cleared before the native delete, so the record is freed at most once.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_TGSC_Config_Info(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void finalize() {
        this.delete();
    }

    public long getGroupDefaultPriority() {
        return CdeApiJNI.KN_TGSC_Config_Info_groupDefaultPriority_get(this.swigCPtr, this);
    }

    /**
     * The value is returned as a short with no mapping to boolean, so its meaning depends on the
     * native side.
     */
    public short getIsEditEnable() {
        return CdeApiJNI.KN_TGSC_Config_Info_isEditEnable_get(this.swigCPtr, this);
    }

    public long getMaxNoChannels() {
        return CdeApiJNI.KN_TGSC_Config_Info_maxNoChannels_get(this.swigCPtr, this);
    }

    public long getMaxNoGrpsInScanList() {
        return CdeApiJNI.KN_TGSC_Config_Info_maxNoGrpsInScanList_get(this.swigCPtr, this);
    }

    public long getMaxNoScanLists() {
        return CdeApiJNI.KN_TGSC_Config_Info_maxNoScanLists_get(this.swigCPtr, this);
    }

    public long getMaxPriority() {
        return CdeApiJNI.KN_TGSC_Config_Info_maxPriority_get(this.swigCPtr, this);
    }

    public short getModeChangeCapability() {
        return CdeApiJNI.KN_TGSC_Config_Info_modeChangeCapability_get(this.swigCPtr, this);
    }

    /**
     * Each setter writes straight to native memory. Nothing is range-checked on the Java side, so
     * the value is passed exactly as given.
     */
    public void setGroupDefaultPriority(long priority) {
        CdeApiJNI.KN_TGSC_Config_Info_groupDefaultPriority_set(this.swigCPtr, this, priority);
    }

    public void setIsEditEnable(short isEditEnable) {
        CdeApiJNI.KN_TGSC_Config_Info_isEditEnable_set(this.swigCPtr, this, isEditEnable);
    }

    public void setMaxNoChannels(long maxNoChannels) {
        CdeApiJNI.KN_TGSC_Config_Info_maxNoChannels_set(this.swigCPtr, this, maxNoChannels);
    }

    public void setMaxNoGrpsInScanList(long maxNoGrpsInScanList) {
        CdeApiJNI.KN_TGSC_Config_Info_maxNoGrpsInScanList_set(this.swigCPtr, this, maxNoGrpsInScanList);
    }

    public void setMaxNoScanLists(long maxNoScanLists) {
        CdeApiJNI.KN_TGSC_Config_Info_maxNoScanLists_set(this.swigCPtr, this, maxNoScanLists);
    }

    public void setMaxPriority(long maxPriority) {
        CdeApiJNI.KN_TGSC_Config_Info_maxPriority_set(this.swigCPtr, this, maxPriority);
    }

    public void setModeChangeCapability(short modeChangeCapability) {
        CdeApiJNI.KN_TGSC_Config_Info_modeChangeCapability_set(this.swigCPtr, this, modeChangeCapability);
    }
}
