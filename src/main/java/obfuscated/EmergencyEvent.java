package obfuscated;

/**
 * Emergency key events passed to the web UI (PlatformSpec.emrgKeyPresssed) and to the repeat
 * alarm handler; the code is the declaration order.
 */
public enum EmergencyEvent {
   ENUM_EVENT_DECLARE,
   ENUM_EVENT_CANCEL,
   ENUM_EVENT_KEYDOWN,
   ENUM_EVENT_KEYUP;

   public int getValue() {
      return ordinal();
   }

   public int getCode() {
      return getValue();
   }
}
