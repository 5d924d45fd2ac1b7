package obfuscated;

/**
 * A group member's privilege; codes in KN_MEMBER_PRIVILEGE order, which the page also uses.
 */
public enum MemberPrivilegeType {
   ENUM_PRIVILEGE_INVALID(0),
   ENUM_PRIVILEGE_NORMAL(1),
   ENUM_PRIVILEGE_SUPERVISOR(2),
   ENUM_PRIVILEGE_DISPATCHER(3),
   ENUM_PRIVILEGE_INTER_OP(4);

   private final int value;

   MemberPrivilegeType(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
