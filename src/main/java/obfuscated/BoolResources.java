package obfuscated;

/**
 * Bool resource ids.
 * The fields are static and not final, like the other id holders here; each takes its value from
 * com.evtara.ptt.R, so it always names a resource that the build has.
 */
public abstract class BoolResources {
    public static int isTablet = com.evtara.ptt.R.bool.isTablet;
}
