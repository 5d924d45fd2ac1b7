package obfuscated;

/**
 * A contact's subscription (KN_MEMBER_TYPE order), then the user's own subscription kinds whose group limits the engine keeps.
 */
public enum SubscriptionType {
   ENUM_INVALID(0),
   ENUM_PUBLIC_SUBSCRIPTION(1),
   ENUM_CORPORATE_SUBSCRIPTION(2),
   ENUM_PUBLIC_CORPORATE_SUBSCRIPTION(3),
   ENUM_SUBCRIPTION_TYPE_PUBLIC(4),
   ENUM_SUBCRIPTION_TYPE_CORPORATE(5);

   private final int value;

   SubscriptionType(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }

   /** The code as the usage info sends it ("subscriptiontype"). */
   public int getCode() {
      return getValue();
   }
}
