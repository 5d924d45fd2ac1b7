/*
 * Lists ten alert kinds, each carrying an int code. allValues() builds a new array on every call,
 * in declaration order, so a caller can change its copy without affecting other callers.
 */
package obfuscated;

/**
 * Each constant keeps a fixed numeric code from 1 to 10, read with getValue() (or getInt()).
 */
public enum AlertType {
   ENUM_INSTANT_PERSONAL_ALERT(1),
   ENUM_MISSED_CALL_ALERT(2),
   ENUM_CALL_ALERT_TYPE_MISSED(3),
   ENUM_PAGER_MSG_ALERT(4),
   ENUM_CALL_ALERT_TYPE_END(5),
   ENUM_PTX_MSG(6),
   ENUM_ALERT_TYPE_EMERGENCY(7),
   ENUM_ALERT_TYPE_SM(8),
   ENUM_CALL_ALERT_TYPE_MCVIDEO(9),
   ENUM_ALERT_ATTENTION(10);

   public int value;

   AlertType(int value) {
      this.value = value;
   }

   /**
    * Returns the same ten constants as values(), in the same order.
    */
   public static AlertType[] allValues() {
      return new AlertType[]{ENUM_INSTANT_PERSONAL_ALERT, ENUM_MISSED_CALL_ALERT, ENUM_CALL_ALERT_TYPE_MISSED, ENUM_PAGER_MSG_ALERT, ENUM_CALL_ALERT_TYPE_END, ENUM_PTX_MSG, ENUM_ALERT_TYPE_EMERGENCY, ENUM_ALERT_TYPE_SM, ENUM_CALL_ALERT_TYPE_MCVIDEO, ENUM_ALERT_ATTENTION};
   }

   public int getValue() {
      return this.value;
   }

   /**
    * Delegates to getValue(), so the two accessors always return the same code.
    */
   public int getInt() {
      return getValue();
   }
}
