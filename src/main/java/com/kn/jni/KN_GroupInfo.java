package com.kn.jni;

public class KN_GroupInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_GroupInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_GroupInfo() {
    this(CdeApiJNI.new_KN_GroupInfo(), true);
  }

  public static long getCPtr(KN_GroupInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GroupInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getGroupId() {
    return CdeApiJNI.KN_GroupInfo_groupId_get(swigCPtr, this);
  }

  public int getMCXGroupValue() {
    return CdeApiJNI.KN_GroupInfo_mCXGroupValue_get(swigCPtr, this);
  }

  public KN_GRP_ATTR_TYPE getAttrType() {
    return KN_GRP_ATTR_TYPE.swigToEnum(CdeApiJNI.KN_GroupInfo_attrType_get(swigCPtr, this));
  }

  public String getABDGOwnerUri() {
    return CdeApiJNI.KN_GroupInfo_aBDGOwnerUri_get(swigCPtr, this);
  }

  public String getGroupName() {
    return CdeApiJNI.KN_GroupInfo_groupName_get(swigCPtr, this);
  }

  public String getDisplayNameLang() {
    return CdeApiJNI.KN_GroupInfo_displayNameLang_get(swigCPtr, this);
  }

  public long getUiServiseBit() {
    return CdeApiJNI.KN_GroupInfo_uiServiseBit_get(swigCPtr, this);
  }

  public long getGroupPrivilegeBitSet() {
    return CdeApiJNI.KN_GroupInfo_groupPrivilegeBitSet_get(swigCPtr, this);
  }

  public short getBIsExtCorpGroup() {
    return CdeApiJNI.KN_GroupInfo_bIsExtCorpGroup_get(swigCPtr, this);
  }

  public short getBIsLocWatcher() {
    return CdeApiJNI.KN_GroupInfo_bIsLocWatcher_get(swigCPtr, this);
  }

  public short getBStatusMessageAllowed() {
    return CdeApiJNI.KN_GroupInfo_bStatusMessageAllowed_get(swigCPtr, this);
  }

  public KN_CallPermissionInfo getSCallPermInfo() {
    long cPtr = CdeApiJNI.KN_GroupInfo_sCallPermInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_CallPermissionInfo(cPtr, false);
  }

  public KN_GRP_TYPE getGroupType() {
    return KN_GRP_TYPE.swigToEnum(CdeApiJNI.KN_GroupInfo_groupType_get(swigCPtr, this));
  }

  public KN_GROUP_PRIVILEGE getGroupPrivilege() {
    return KN_GROUP_PRIVILEGE.swigToEnum(CdeApiJNI.KN_GroupInfo_groupPrivilege_get(swigCPtr, this));
  }
}
