/*
 * Holds attribute resource identifiers as static int fields, one per attribute name.
 */
package obfuscated;

public abstract class ResourceAttrs
{
    public static int
        excludeFromRecent       = 0x7f040002,
        isTablet                = 0x7f040003,
        use_activity            = 0x7f040004,
        use_provider            = 0x7f040005;
}
