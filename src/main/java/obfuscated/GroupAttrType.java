package obfuscated;

/**
 * A group's attribute type; the codes are the engine's KN_GRP_ATTR_TYPE codes, which the page also gets.
 */
public enum GroupAttrType {
   ENUM_GRP_ATTR_NORMAL(0),
   ENUM_GRP_ATTR_BROADCAST(1),
   ENUM_GRP_ATTR_ABDG(100),
   ENUM_GRP_ATTR_USER_REGROUP(104),
   ENUM_GRP_ATTR_GROUP_REGROUP(105),
   ENUM_GRP_ATTR_INVALID(106);

   private final int value;

   GroupAttrType(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }

   /** The code as the channel status sends it ("grptype"). */
   public int getTypeValue() {
      return getValue();
   }
}
