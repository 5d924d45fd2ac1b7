/*
 * Wraps a native token record that holds a buffer length and a string buffer, with each accessor
 * forwarding to CdeApiJNI on the stored pointer. Memory allocated by the no-argument constructor
 * is owned and freed once by delete or finalize. Wrappers built from a pointer with ownership
 * false never free it.
 */
package com.kn.jni;

public class KN_PLT_ACCESS_TOK_INFO {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public KN_PLT_ACCESS_TOK_INFO(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public KN_PLT_ACCESS_TOK_INFO() {
        this(CdeApiJNI.new_KN_PLT_ACCESS_TOK_INFO(), true);
    }

    public static long getCPtr(KN_PLT_ACCESS_TOK_INFO obj) {
        if (obj == null) {
            return 0L;
        }
        return obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_PLT_ACCESS_TOK_INFO(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public void setIBufLen(long value) {
        CdeApiJNI.KN_PLT_ACCESS_TOK_INFO_iBufLen_set(this.swigCPtr, this, value);
    }

    public long getIBufLen() {
        return CdeApiJNI.KN_PLT_ACCESS_TOK_INFO_iBufLen_get(this.swigCPtr, this);
    }

    public void setPAccessTokenBuf(String value) {
        // Only the string is passed here; the length field has its own setter.
        CdeApiJNI.KN_PLT_ACCESS_TOK_INFO_pAccessTokenBuf_set(this.swigCPtr, this, value);
    }

    public String getPAccessTokenBuf() {
        return CdeApiJNI.KN_PLT_ACCESS_TOK_INFO_pAccessTokenBuf_get(this.swigCPtr, this);
    }
}
