package obfuscated;

/**
 * The avatar colours an older version stored by name; the migration maps them to colour codes.
 */
public enum ColorEnum {
   ENUM_BLACK,
   ENUM_BLUE,
   ENUM_BROWN,
   ENUM_GREEN,
   ENUM_PURPLE
}
