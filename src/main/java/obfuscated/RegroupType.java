package obfuscated;

/**
 * The kind of a regroup, as the page gets it; codes as KN_REGROUP_TYPE.
 */
public enum RegroupType {
   ENUM_REGROUP_TYPE_INVALID(0),
   ENUM_REGROUP_TYPE_USER(1),
   ENUM_REGROUP_TYPE_GROUP(2);

   private final int value;

   RegroupType(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
