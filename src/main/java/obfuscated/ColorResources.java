package obfuscated;

/**
 * Colour resource ids.
 * The fields are static and not final, like the other id holders here; each takes its value from
 * com.evtara.ptt.R, so it always names a resource that the build has.
 */
public abstract class ColorResources {
    public static int oidc_layout_color = com.evtara.ptt.R.color.oidc_layout_color;
    public static int status_bar_color = com.evtara.ptt.R.color.status_bar_color;
}
