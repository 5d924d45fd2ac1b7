package obfuscated;

/**
 * HTML markup that the engine puts into display lines.
 */
public class HtmlTokens {
   public static final String lineBreakTag = "<br>";
   public static final String spaceTag = "&nbsp;";
}
