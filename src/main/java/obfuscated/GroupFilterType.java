package obfuscated;

/**
 * Which groups a list holds (the group's subscription type on the page); codes as KN_GRP_FILTER_TYPE.
 */
public enum GroupFilterType {
   ENUM_GROUP_FILTER_PRE_ARRANGED(0),
   ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED(1),
   ENUM_GROUP_FILTER_ALL(2),
   ENUM_INVALID_FILTER_TYPE(3);

   private final int value;

   GroupFilterType(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
