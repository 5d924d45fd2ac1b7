package obfuscated;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * HTML to styled text, through AndroidX HtmlCompat.
 */
public class HtmlUtil {
   public static Spanned fromHtml(String source, int flags) {
      return HtmlCompat.fromHtml(source, flags);
   }
}
