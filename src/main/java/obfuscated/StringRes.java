package obfuscated;

/**
 * String resource ids.
 * The fields are static and not final, like the other id holders here; each takes its value from
 * com.evtara.ptt.R, so it always names a resource that the build has.
 */
public abstract class StringRes {
    public static int str_att_need_touch_shw_app = com.evtara.ptt.R.string.str_att_need_touch_shw_app;
    public static int str_enable_gps_message = com.evtara.ptt.R.string.str_enable_gps_message;
    public static int str_enable_gps_title = com.evtara.ptt.R.string.str_enable_gps_title;
    public static int str_loading_image = com.evtara.ptt.R.string.str_loading_image;
    public static int str_loading_video = com.evtara.ptt.R.string.str_loading_video;
    public static int str_no = com.evtara.ptt.R.string.str_no;
    public static int str_no_connection = com.evtara.ptt.R.string.str_no_connection;
    public static int str_presence_available = com.evtara.ptt.R.string.str_presence_available;
    public static int str_presence_dlg_title = com.evtara.ptt.R.string.str_presence_dlg_title;
    public static int str_presence_offline = com.evtara.ptt.R.string.str_presence_offline;
    public static int str_something_wrong = com.evtara.ptt.R.string.str_something_wrong;
    public static int str_yes = com.evtara.ptt.R.string.str_yes;
}
