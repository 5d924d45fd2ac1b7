package obfuscated;

/**
 * Style resource ids.
 * The fields are static and not final, like the other id holders here; each takes its value from
 * com.evtara.ptt.R, so it always names a resource that the build has.
 */
public abstract class StyleResources {
    public static int PTTCustomTheme2 = com.evtara.ptt.R.style.PTTCustomTheme2;
}
