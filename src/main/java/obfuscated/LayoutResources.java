package obfuscated;

/**
 * Layout resource ids.
 * The fields are static and not final, like the other id holders here; each takes its value from
 * com.evtara.ptt.R, so it always names a resource that the build has.
 */
public abstract class LayoutResources {
    public static int activity_oidc = com.evtara.ptt.R.layout.activity_oidc;
    public static int layout_file_preview = com.evtara.ptt.R.layout.layout_file_preview;
    public static int layout_image_preview = com.evtara.ptt.R.layout.layout_image_preview;
    public static int main = com.evtara.ptt.R.layout.main;
    public static int notification = com.evtara.ptt.R.layout.notification;
    public static int sublcderror = com.evtara.ptt.R.layout.sublcderror;
    public static int time_line_view = com.evtara.ptt.R.layout.time_line_view;
}
