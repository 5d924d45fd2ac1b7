/*
 * Public static int fields, one per attribute name. They are not final, so they are plain fields
 * that any code can reassign at run time, and each read sees the current value rather than a
 * compile-time constant.
 */
package obfuscated;

/**
 * This is the application-level class for resources IDs.
 */
public abstract class FontAttributeIds {

    public static int alpha = 2130903083;

    public static int font = 2130903264;

    public static int fontProviderAuthority = 2130903266;

    public static int fontProviderCerts = 2130903267;

    public static int fontProviderFetchStrategy = 2130903268;

    public static int fontProviderFetchTimeout = 2130903269;

    public static int fontProviderPackage = 2130903270;

    public static int fontProviderQuery = 2130903271;

    public static int fontProviderSystemFontFamily = 2130903272;

    public static int fontStyle = 2130903273;

    public static int fontVariationSettings = 2130903274;

    public static int fontWeight = 2130903275;

    public static int lStar = 2130903314;

    public static int nestedScrollViewStyle = 2130903441;

    public static int queryPatterns = 2130903481;

    public static int shortcutMatchRequired = 2130903509;

    public static int ttcIndex = 2130903614;

}
