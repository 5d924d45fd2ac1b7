/*
 * Wraps a native record that holds a JSON string and its length, and reads or writes both through
 * CdeApiJNI using the handle. finalize logs a message before calling delete. delete frees the
 * native record only when this wrapper owns it.
 */
package com.kn.jni;

import obfuscated.LogHelper;

public class KN_Generic_JSON {
    private long swigCPtr;
    /**
     * If swigCMemOwn is true, Java has ownership of swigCPtr
     */
    protected boolean swigCMemOwn;

    public KN_Generic_JSON(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public KN_Generic_JSON() {
        this(CdeApiJNI.new_KN_Generic_JSON(), true);
    }

    public static long getCPtr(KN_Generic_JSON obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void finalize() {
        // The message is logged on every finalize, even when the wrapper owns nothing.
        LogHelper.log("KN_Generic_JSON","finalize delete()");
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // The flag is cleared before the free and the handle is zeroed afterwards, so
                // later calls skip the native delete.
                swigCMemOwn = false;
                CdeApiJNI.delete_KN_Generic_JSON(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * The string goes to the native field unchanged. The length field is set separately by
     * setUiJsonLen.
     */
    public void setAJson(String value) {
    	CdeApiJNI.KN_Generic_JSON_aJson_set(swigCPtr, this, value);
	}

    public String getAJson() {
        return CdeApiJNI.KN_Generic_JSON_aJson_get(swigCPtr, this);
    }

    public void setUiJsonLen(long value) {
        CdeApiJNI.KN_Generic_JSON_uiJsonLen_set(swigCPtr, this, value);
    }

    public long getUiJsonLen() {
        return CdeApiJNI.KN_Generic_JSON_uiJsonLen_get(swigCPtr, this);
    }

}
