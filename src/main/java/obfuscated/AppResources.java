package obfuscated;

/**
 * String resource ids of the version tags that the logs print.
 * The fields are static and not final, like the other id holders here; each takes its value from
 * com.evtara.ptt.R, so it always names a resource that the build has.
 */
public abstract class AppResources {
    public static int app_android_cbl_tag = com.evtara.ptt.R.string.app_android_cbl_tag;
    public static int app_platform_version_tag = com.evtara.ptt.R.string.app_platform_version_tag;
}
