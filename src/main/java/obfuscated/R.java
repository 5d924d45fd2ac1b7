package obfuscated;

/**
 * Resource ids for the files of this package that import obfuscated.R. The fields are static and not
 * final, like the other id holders here; each takes its value from com.evtara.ptt.R.
 */
public final class R {
    private R() {}

    public static final class drawable {
        public static int bg_rounded = com.evtara.ptt.R.drawable.bg_rounded;
    }

    public static final class id {
        public static int tv = com.evtara.ptt.R.id.tv;
        public static int video_source_list_view = com.evtara.ptt.R.id.video_source_list_view;
        public static int video_source_name = com.evtara.ptt.R.id.video_source_name;
        public static int video_source_select = com.evtara.ptt.R.id.video_source_select;
    }

    public static final class layout {
        public static int custom_toast = com.evtara.ptt.R.layout.custom_toast;
        public static int video_source_list = com.evtara.ptt.R.layout.video_source_list;
        public static int video_source_list_item = com.evtara.ptt.R.layout.video_source_list_item;
    }

    public static final class styleable {
        public static int[] CompoundButton = com.evtara.ptt.R.styleable.CompoundButton;
        public static int CompoundButton_android_button = com.evtara.ptt.R.styleable.CompoundButton_android_button;
        public static int CompoundButton_buttonCompat = com.evtara.ptt.R.styleable.CompoundButton_buttonCompat;
        public static int CompoundButton_buttonTint = com.evtara.ptt.R.styleable.CompoundButton_buttonTint;
        public static int CompoundButton_buttonTintMode = com.evtara.ptt.R.styleable.CompoundButton_buttonTintMode;
    }
}
