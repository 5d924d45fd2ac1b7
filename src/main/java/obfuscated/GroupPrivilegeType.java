package obfuscated;

/**
 * The user's privilege in a group, as the page gets it; codes as KN_GROUP_PRIVILEGE.
 */
public enum GroupPrivilegeType {
   ENUM_PRIVILEGE_NORMAL(0),
   ENUM_PRIVILEGE_SUPERVISOR(1),
   ENUM_PRIVILEGE_DISPATCHER(2),
   ENUM_PRIVILEGE_INTER_OP(3),
   ENUM_PRIVILEGE_INVALID(7);

   private final int value;

   GroupPrivilegeType(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
