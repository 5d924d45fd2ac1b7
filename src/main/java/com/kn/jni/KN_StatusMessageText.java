/*
 * Wraps one native status-message text record, reached through the pointer in swigCPtr, that holds
 * three string fields: form, long description and short description. Each getter reads a field's
 * native pointer and wraps it without ownership. Each setter writes the native field and also
 * stores the Java KN_GenericString in a matching private field. delete frees the native record
 * only when this object owns it, and finalize calls delete.
 */
package com.kn.jni;

public class KN_StatusMessageText {

    /**
     * Wraps an existing native pointer. When swigCMemOwn is true, delete frees the record; when it
     * is false, delete only detaches from it.
     */
    public KN_StatusMessageText(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }
     
    /**
     * Each of these holds only the last wrapper passed to its setter. The getters never read them
     * and build a fresh wrapper on each call.
     */
    KN_GenericString longDescString = null;
    KN_GenericString shortDescString = null;
    KN_GenericString formString = null;
    public KN_StatusMessageText() {
        this(CdeApiJNI.new_KN_StatusMessageText(), true);
    }

    /**
     * Returns 0 for a null argument, so a setter given null passes a 0 pointer to the native side.
     */
    public static long getCPtr(KN_StatusMessageText text) {
        return text == null ? 0L : text.swigCPtr;
    }

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    private void setFormString(KN_GenericString formString)
    {
        this.formString = formString;
    }
    
    private void setLongDescString(KN_GenericString longDescString)
    {
        this.longDescString = longDescString;
    }
    
    private void setShortDescString(KN_GenericString shortDescString)
    {
        this.shortDescString = shortDescString;
    }
    
    /**
     * swigCMemOwn is cleared before the native delete and swigCPtr is zeroed after it, so a repeat
     * call, such as the one from finalize, does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_StatusMessageText(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }

    }

    public void finalize() {
        this.delete();
    }

    public KN_GenericString getFormText() {
        long cPtr = CdeApiJNI.KN_StatusMessageText_formText_get(this.swigCPtr, this);
        // The wrapper is built with ownership false, so deleting it never frees the native field.
        // A 0 pointer gives null.
        return cPtr == 0L ? null : new KN_GenericString(cPtr, false);
    }

    public KN_GenericString getLongDescText() {
        long cPtr = CdeApiJNI.KN_StatusMessageText_longDescText_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new KN_GenericString(cPtr, false);
    }

    public KN_GenericString getShortDescText() {
        long cPtr = CdeApiJNI.KN_StatusMessageText_shortDescText_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new KN_GenericString(cPtr, false);
    }

    // The Java-side reference keeps the native string alive while this object uses it
    public void setFormText(KN_GenericString string) {
        CdeApiJNI.KN_StatusMessageText_formText_set(this.swigCPtr, this, KN_GenericString.getCPtr(string), string);
        setFormString(string);
    }

    public void setLongDescText(KN_GenericString string) {
        CdeApiJNI.KN_StatusMessageText_longDescText_set(this.swigCPtr, this, KN_GenericString.getCPtr(string), string);
        setLongDescString(string);
    }

    public void setShortDescText(KN_GenericString string) {
        CdeApiJNI.KN_StatusMessageText_shortDescText_set(this.swigCPtr, this, KN_GenericString.getCPtr(string), string);
        setShortDescString(string); 
    }
}
