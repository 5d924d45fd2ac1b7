/*
 * Holds a flat table of named integer values as public static fields of an abstract class, read by
 * name from elsewhere in the program. The fields carry no logic and nothing here ties them to one
 * another; each name maps to one distinct number, and the numbers rise in declaration order.
 */
package obfuscated;

/**
 * Being abstract keeps the class from being created directly, and it is used only through its
 * static fields. The fields are not final, so any code can reassign them at run time, and readers
 * see whatever value was last stored rather than a copy fixed into their own code at compile time.
 */
public abstract class DimenIds {
    /**
     * Because these fields are not constant expressions, they cannot serve as case labels in a
     * switch statement; code that branches on them has to compare with if-else instead.
     */
    public static int Action_Toolbar_Height = 2131099648;
    public static int Default_Single_Avatar_Height = 2131099649;
    public static int Default_Single_Avatar_Width = 2131099650;
    public static int Fav_4Img_Avatar_Bottom_Left_Spacing = 2131099651;
    public static int Fav_4Img_Avatar_Bottom_Middle_Spacing = 2131099652;
    public static int Fav_4Img_Avatar_Bottom_Right_Spacing = 2131099653;
    public static int Fav_4Img_Avatar_Bottom_Spacing = 2131099654;
    public static int Fav_4Img_Avatar_Img_Height = 2131099655;
    public static int Fav_4Img_Avatar_Img_Width = 2131099656;
    public static int Fav_4Img_Avatar_Middle_Spacing = 2131099657;
    public static int Fav_4Img_Avatar_Top_Left_Spacing = 2131099658;
    public static int Fav_4Img_Avatar_Top_Middle_Spacing = 2131099659;
    public static int Fav_4Img_Avatar_Top_Right_Spacing = 2131099660;
    public static int Fav_4Img_Avatar_Top_Spacing = 2131099661;
    public static int Fav_Avatar_Img_Radii = 2131099662;
    public static int Fav_Height = 2131099663;
    public static int Fav_Single_Avatar_Bottom_Spacing = 2131099664;
    public static int Fav_Single_Avatar_Img_Height = 2131099665;
    public static int Fav_Single_Avatar_Img_Width = 2131099666;
    public static int Fav_Single_Avatar_Left_Spacing = 2131099667;
    public static int Fav_Single_Avatar_Right_Spacing = 2131099668;
    public static int Fav_Single_Avatar_Top_Spacing = 2131099669;
    public static int Tab_Height = 2131099670;
    /**
     * Numbering is not contiguous: the capitalised names above form one run ending at 2131099670,
     * and this lowercase group starts at 2131099752, so a value cannot be worked out from its
     * neighbour's position in the list.
     */
    public static int btn_cancel_height = 2131099752;
    public static int btn_cancel_img_preview_height = 2131099753;
    public static int btn_cancel_img_preview_width = 2131099754;
    public static int btn_cancel_width = 2131099755;
    public static int btn_save_height = 2131099756;
    public static int btn_save_width = 2131099757;
    public static int btn_send_img_height = 2131099758;
    public static int btn_send_img_width = 2131099759;
    public static int conv_linear_list_item_height = 2131099767;
    public static int conv_list_item_textview_height = 2131099768;
    public static int conv_relative_list_item_height = 2131099769;
    public static int frames_video_height = 2131099775;
    public static int ic_remove_height = 2131099783;
    public static int ic_remove_width = 2131099784;
    public static int image_preview_call_widget_height = 2131099785;
    public static int image_preview_call_widget_width = 2131099786;
    public static int list_item_padding = 2131099790;
    public static int list_padding = 2131099791;
    public static int max_pnp_button_Size = 2131099792;
    public static int min_pnp_button_Size = 2131099793;
    public static int photo_video_layout_height = 2131099809;
    public static int play_pause_layout_height = 2131099810;
    public static int play_pause_layout_width = 2131099811;
    public static int progress_line_height = 2131099812;
    public static int step_granularity_pnp_button = 2131099820;
    public static int video_preview_call_widget_height = 2131099833;
    public static int video_preview_call_widget_width = 2131099834;
    public static int video_record_btm_layout_height = 2131099835;
    public static int video_record_photo_text_size = 2131099836;
    public static int video_record_photo_video_padding_bottom = 2131099837;
    public static int video_record_photo_video_padding_left = 2131099838;
    public static int video_record_photo_video_padding_right = 2131099839;
    public static int video_record_photo_video_padding_top = 2131099840;
    public static int video_record_timer_bottom = 2131099841;
    public static int video_record_timer_left = 2131099842;
    public static int video_record_timer_right = 2131099843;
    public static int video_record_timer_size = 2131099844;
    public static int video_record_timer_top = 2131099845;
    public static int video_record_video_text_size = 2131099846;
    public static int vr_flip_camera_height = 2131099847;
    public static int vr_flip_camera_width = 2131099848;
    public static int vr_gradient_bottom_overlay_height = 2131099849;
    public static int vr_gradient_top_overlay_height = 2131099850;
    public static int vr_open_gallery_height = 2131099851;
    public static int vr_open_gallery_marginStart = 2131099852;
    public static int vr_open_gallery_width = 2131099853;
    public static int vr_start_record_height = 2131099854;
    public static int vr_start_record_width = 2131099855;
    /**
     * Last and largest value in the table; any new name needs a value no other field holds, since
     * two fields sharing one could not be told apart by code comparing values.
     */
    public static int vr_top_overlay_height = 2131099856;
}
