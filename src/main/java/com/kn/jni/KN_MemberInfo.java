/*
 * Wraps one native member-info structure, and each getter and setter passes the handle and this to
 * a matching CdeApiJNI accessor. Enum-typed fields cross the boundary as their swigValue integers
 * and come back through swigToEnum, and flag fields are plain shorts. Nested structures are
 * returned as wrappers that do not own their address. The handle stays valid from construction
 * until delete or finalize sets it to 0.
 */
package com.kn.jni;

public class KN_MemberInfo {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    /**
     * With cMemoryOwn false this object never frees cPtr; with true, delete passes it to
     * delete_KN_MemberInfo exactly once.
     */
    public KN_MemberInfo(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public KN_MemberInfo() {
        // Allocates a new native structure and takes ownership of it.
        this(CdeApiJNI.new_KN_MemberInfo(), true);
    }

    public static long getCPtr(KN_MemberInfo obj) {
        // A null wrapper maps to address 0, and the setters of other structures pass that 0 for a
        // null value.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        delete();
    }

    /**
     * The ownership flag is cleared before the native delete and the handle is zeroed after it, so
     * repeated calls, whether explicit or from finalize, free the native memory at most once.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CdeApiJNI.delete_KN_MemberInfo(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public KN_CAMERA_TYPE getCameraType() {
        // The native integer is mapped back to an enum constant through swigToEnum, the same path
        // every enum-typed getter here takes.
        return KN_CAMERA_TYPE.swigToEnum(CdeApiJNI.KN_MemberInfo_cameraType_get(swigCPtr, this));
    }

    public KN_CLIENT_TYPE getClientType() {
        return KN_CLIENT_TYPE.swigToEnum(CdeApiJNI.KN_MemberInfo_clientType_get(swigCPtr, this));
    }

    /**
     * Flag fields are passed as short values exactly as the native accessor returns them, with no
     * conversion to boolean.
     */
    public short getIsAuthorizedUser() {
        return CdeApiJNI.KN_MemberInfo_isAuthorizedUser_get(swigCPtr, this);
    }

    public short getIsDiscreteListeningEnabled() {
        return CdeApiJNI.KN_MemberInfo_isDiscreteListeningEnabled_get(swigCPtr, this);
    }

    public short getIsFavorite() {
        return CdeApiJNI.KN_MemberInfo_isFavorite_get(swigCPtr, this);
    }

    public short getIsPBXContact() {
        return CdeApiJNI.KN_MemberInfo_isPBXContact_get(swigCPtr, this);
    }

    public short getIsServiceEnabled() {
        return CdeApiJNI.KN_MemberInfo_isServiceEnabled_get(swigCPtr, this);
    }

    public KN_MEMBER_PRIVILEGE getMPrivilege() {
        return KN_MEMBER_PRIVILEGE.swigToEnum(CdeApiJNI.KN_MemberInfo_mPrivilege_get(swigCPtr, this));
    }

    public KN_MEMBER_CORP getMemberCorp() {
        return KN_MEMBER_CORP.swigToEnum(CdeApiJNI.KN_MemberInfo_memberCorp_get(swigCPtr, this));
    }

    public KN_MemberIdentity getMemberIdentity() {
        long cPtr = CdeApiJNI.KN_MemberInfo_memberIdentity_get(swigCPtr, this);
        // A zero address gives null; otherwise the wrapper is non-owning, so deleting it never
        // frees the memory behind this member's field.
        return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
    }

    public String getMemberUA() {
        // The string comes straight from the native accessor and no copy is kept on the Java side.
        return CdeApiJNI.KN_MemberInfo_memberUA_get(swigCPtr, this);
    }

    public KN_PRESENCE_STATUS getMembericontype() {
        return KN_PRESENCE_STATUS.swigToEnum(CdeApiJNI.KN_MemberInfo_membericontype_get(swigCPtr, this));
    }

    public KN_MEMBER_TYPE getMembertype() {
        return KN_MEMBER_TYPE.swigToEnum(CdeApiJNI.KN_MemberInfo_membertype_get(swigCPtr, this));
    }

    public KN_RemoteOperationPerms getRemoteOperationPerms() {
        long cPtr = CdeApiJNI.KN_MemberInfo_remoteOperationPerms_get(swigCPtr, this);
        return (cPtr == 0) ? null : new KN_RemoteOperationPerms(cPtr, false);
    }

    public KN_Location_Info getStLocationInfo() {
        long cPtr = CdeApiJNI.KN_MemberInfo_stLocationInfo_get(swigCPtr, this);
        return (cPtr == 0) ? null : new KN_Location_Info(cPtr, false);
    }

    public void setCameraType(KN_CAMERA_TYPE value) {
        // value.swigValue() is called before the native setter, so a null enum throws
        // NullPointerException and the field is left unchanged.
        CdeApiJNI.KN_MemberInfo_cameraType_set(swigCPtr, this, value.swigValue());
    }

    public void setClientType(KN_CLIENT_TYPE value) {
        CdeApiJNI.KN_MemberInfo_clientType_set(swigCPtr, this, value.swigValue());
    }

    public void setIsAuthorizedUser(short value) {
        CdeApiJNI.KN_MemberInfo_isAuthorizedUser_set(swigCPtr, this, value);
    }

    public void setIsDiscreteListeningEnabled(short value) {
        CdeApiJNI.KN_MemberInfo_isDiscreteListeningEnabled_set(swigCPtr, this, value);
    }

    public void setIsFavorite(short value) {
        CdeApiJNI.KN_MemberInfo_isFavorite_set(swigCPtr, this, value);
    }

    public void setIsPBXContact(short value) {
        CdeApiJNI.KN_MemberInfo_isPBXContact_set(swigCPtr, this, value);
    }

    public void setIsServiceEnabled(short value) {
        CdeApiJNI.KN_MemberInfo_isServiceEnabled_set(swigCPtr, this, value);
    }

    public void setMPrivilege(KN_MEMBER_PRIVILEGE value) {
        CdeApiJNI.KN_MemberInfo_mPrivilege_set(swigCPtr, this, value.swigValue());
    }

    public void setMemberCorp(KN_MEMBER_CORP value) {
        CdeApiJNI.KN_MemberInfo_memberCorp_set(swigCPtr, this, value.swigValue());
    }

    public void setMemberIdentity(KN_MemberIdentity value) {
        // Only the native address of value reaches the structure, through getCPtr, which passes 0
        // when value is null.
        CdeApiJNI.KN_MemberInfo_memberIdentity_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
    }

    public void setMemberUA(String value) {
        CdeApiJNI.KN_MemberInfo_memberUA_set(swigCPtr, this, value);
    }

    public void setMembericontype(KN_PRESENCE_STATUS value) {
        CdeApiJNI.KN_MemberInfo_membericontype_set(swigCPtr, this, value.swigValue());
    }

    public void setMembertype(KN_MEMBER_TYPE value) {
        CdeApiJNI.KN_MemberInfo_membertype_set(swigCPtr, this, value.swigValue());
    }

    public void setRemoteOperationPerms(KN_RemoteOperationPerms value) {
        CdeApiJNI.KN_MemberInfo_remoteOperationPerms_set(swigCPtr, this, KN_RemoteOperationPerms.getCPtr(value), value);
    }

    public void setStLocationInfo(KN_Location_Info value) {
        CdeApiJNI.KN_MemberInfo_stLocationInfo_set(swigCPtr, this, KN_Location_Info.getCPtr(value), value);
    }
}
