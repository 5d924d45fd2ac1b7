package obfuscated;

/**
 * Self and contact presence as the client shows it. getValue() is the number sent to the web UI:
 * the declaration order, which follows the engine's own presence order (offline, available, dnd).
 */
public enum PresenceState {
   ENUM_PRESENCE_OFFLINE,
   ENUM_PRESENCE_AVAILABLE,
   ENUM_PRESENCE_DND,
   ENUM_PRESENCE_PENDING,
   ENUM_PRESENCE_PENDING_VECTOR,
   ENUM_PRESENCE_UNKNOWN;

   public int getValue() {
      return ordinal();
   }
}
