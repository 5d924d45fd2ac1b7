/*
 * Enumeration with a single constant, ENUM_STRUCT_KN_LocationInfo.
 */
package obfuscated;

public enum StructType {
    ENUM_STRUCT_KN_LocationInfo
}
