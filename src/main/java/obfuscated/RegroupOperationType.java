package obfuscated;

/**
 * What happened to a regroup (regroupOpType on the page), in KN_OPERATION_TYPE's order.
 */
public enum RegroupOperationType {
   ENUM_OPTYPE_REGROUP_CREATE(0),
   ENUM_OPTYPE_REGROUP_DELETE(1),
   ENUM_OPTYPE_REGROUP_UPDATE(2);

   private final int value;

   RegroupOperationType(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
