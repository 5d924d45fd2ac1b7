/*
 * Holds a flat table of named int values as public static fields with no logic; the abstract class
 * is never instantiated, and code reads entries as IdResources.name. Values rise strictly in the
 * same order as the field names sort, with the uppercase names first, and no two entries share a
 * value, so each name maps to one number and each number back to one name.
 */
package obfuscated;

/**
 * The fields are not final, so they are not compile-time constants: the compiler cannot inline
 * them, they cannot be used as case labels in a switch statement, and callers must compare them
 * with == in if chains instead. Any code may also reassign a field, which changes it for every
 * reader, and because the fields are not volatile, another thread is not guaranteed to see such a
 * write.
 */
public abstract class IdResources {
    /**
     * Consecutive names can differ by one, as TextView01, TextView02 and TextViewDate do at
     * 2131230730, 2131230731 and 2131230732.
     */
    public static int TextView01 = 2131230730;
    public static int TextView02 = 2131230731;
    public static int TextViewDate = 2131230732;
    /**
     * Gaps appear between neighbours: back_btn is 78 above TextViewDate, so the values cannot be
     * walked as array indices or stepped by one to reach the next name.
     */
    public static int back_btn = 2131230810;
    public static int btn_cancel = 2131230823;
    public static int btn_cancel_img_preview = 2131230824;
    public static int btn_cancel_layout = 2131230825;
    public static int btn_file_picker = 2131230826;
    public static int btn_img_cancel_layout = 2131230827;
    public static int btn_img_retake_layout = 2131230828;
    public static int btn_img_select_layout = 2131230829;
    public static int btn_img_send_layout = 2131230830;
    public static int btn_proceed = 2131230831;
    public static int btn_retake_img_preview = 2131230832;
    public static int btn_save = 2131230833;
    public static int btn_save_layout = 2131230834;
    public static int btn_send_img = 2131230835;
    public static int btn_video_retake = 2131230836;
    public static int btn_zoom_in = 2131230837;
    public static int btn_zoom_in_select_layout = 2131230838;
    public static int btn_zoom_out = 2131230839;
    public static int btn_zoom_out_select_layout = 2131230840;
    /**
     * callType sits 4 above btn_zoom_out_select_layout, another gap; a new name keeps the sorted
     * pattern only if its value falls between those of its neighbours.
     */
    public static int callType = 2131230844;
    public static int content_view_dlg = 2131230864;
    public static int custom_btn_dlg = 2131230870;
    public static int custom_dialog_top = 2131230871;
    public static int custom_progressbar_view = 2131230872;
    public static int custom_range_seekbar_view = 2131230873;
    public static int displayName = 2131230888;
    public static int end_conversation = 2131230903;
    public static int error = 2131230905;
    public static int fd_Icon = 2131230908;
    public static int header_dlg = 2131230923;
    public static int image_preview_call_widget = 2131230936;
    public static int image_preview_receiver_name = 2131230937;
    public static int img_preview_layout = 2131230938;
    public static int in_progress_text = 2131230940;
    public static int iv_icon = 2131230947;
    public static int iv_image_preview = 2131230948;
    public static int iv_play_layout = 2131230949;
    public static int iv_video_pause = 2131230950;
    public static int iv_video_play = 2131230951;
    public static int layout_file_preview = 2131230955;
    public static int layout_image_preview = 2131230956;
    public static int layout_video_trimmer = 2131230957;
    public static int line_phone_infomation_Text = 2131230963;
    public static int ll_btn_layout = 2131230968;
    public static int loading_layout = 2131230969;
    public static int main_layout = 2131230970;
    public static int mandatory_tv = 2131230971;
    public static int oidc_top_layout = 2131230990;
    public static int ok = 2131230991;
    public static int openImageGalleryBtn = 2131230994;
    public static int openVideoGalleryBtn = 2131230995;
    public static int permissionLL = 2131231004;
    public static int phone_cancel_button = 2131231005;
    public static int phone_msg_Text = 2131231006;
    public static int phone_ok_button = 2131231007;
    public static int phone_perm_top = 2131231008;
    public static int photo_video_layout = 2131231009;
    public static int play_pause_layout = 2131231010;
    public static int prominence_top_payout = 2131231016;
    public static int range_bar_line = 2131231018;
    public static int refresh_btn = 2131231021;
    public static int refresh_layout = 2131231022;
    public static int refresh_layout_eng = 2131231023;
    public static int remember_text = 2131231024;
    public static int remember_user_layout = 2131231025;
    public static int rl_bottom = 2131231030;
    public static int rl_btn_layout = 2131231031;
    public static int rl_image_preview_parent_layout = 2131231032;
    public static int rl_parent_view = 2131231033;
    public static int rl_surface_view = 2131231034;
    public static int rl_time_duration_layout = 2131231035;
    /**
     * save and btn_save are separate entries with different values, 2131231036 and 2131230833, so
     * similar names do not imply shared values.
     */
    public static int save = 2131231036;
    public static int second_title_ll = 2131231052;
    public static int seekbar = 2131231053;
    public static int size_layout = 2131231062;
    public static int talkerName = 2131231102;
    public static int textLayout = 2131231105;
    public static int time_line_main = 2131231109;
    public static int timeline_view = 2131231110;
    public static int title_layout = 2131231113;
    public static int top_line = 2131231118;
    public static int trim_layout = 2131231122;
    public static int tv_exit = 2131231124;
    public static int tv_file_size = 2131231125;
    public static int tv_first_title = 2131231126;
    public static int tv_name = 2131231127;
    public static int tv_time_selection = 2131231128;
    public static int tv_trimmed_video_duration = 2131231129;
    public static int txt_info = 2131231130;
    public static int video_preview_call_widget = 2131231137;
    public static int video_preview_receiver_name = 2131231138;
    public static int video_record_btm_layout = 2131231139;
    public static int video_record_call_widget_layout = 2131231140;
    public static int video_record_container = 2131231141;
    public static int video_record_flash_icon = 2131231142;
    public static int video_record_options = 2131231143;
    public static int video_record_photo_text = 2131231144;
    public static int video_record_texture_view = 2131231145;
    public static int video_record_timer = 2131231146;
    public static int video_record_video_text = 2131231147;
    public static int video_view = 2131231151;
    public static int vr_back_btn = 2131231159;
    public static int vr_flip_camera_icon = 2131231160;
    public static int vr_gradient_top_overlay = 2131231161;
    public static int vr_open_gallery = 2131231162;
    public static int vr_start_record = 2131231163;
    public static int vr_top_overlay = 2131231164;
    public static int webview_layout = 2131231165;
    /**
     * zc holds the largest value, 2131231174, which is 444 above TextView01, so all entries fit in
     * a span of 445 numbers, well inside the int range.
     */
    public static int zc = 2131231174;
}
