package obfuscated;

/**
 * Camping on the selected group, as the engine reports it (KN_CAMPING_STATE order); NOT_ALLOWED when the policy forbids camping.
 */
public enum CampingState {
   ENUM_CAMPING_STATE_OFF(0),
   ENUM_CAMPING_STATE_ON(1),
   ENUM_CAMPING_STATE_INVALID(2),
   ENUM_CAMPING_STATE_NOT_ALLOWED(3);

   private final int value;

   CampingState(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
