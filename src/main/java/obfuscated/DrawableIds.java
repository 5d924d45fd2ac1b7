/*
 * Holds a flat set of named int identifiers used to refer to images and shapes elsewhere in the
 * program. The class is abstract and declares no abstract methods, so it serves only as a holder
 * for its static fields and is never instantiated directly. Every field is public static but not
 * final, so none of them is a compile-time constant: they cannot be used as switch case labels,
 * and any code can overwrite one, which changes the value for every reader in the process.
 */
package obfuscated;

public  abstract class DrawableIds {
    /**
     * Fields are not in value order: back_arrow at 2131165268 is declared before
     * annunciator_presence_sb_pending at 2131165264. Look a value up by its name, not by its
     * position in the list.
     */
    public static int back_arrow = 2131165268;
    public static int blank_image = 2131165271;
    public static int blank_image1 = 2131165272;
    public static int annunciator_presence_sb_pending = 2131165264;
    public static int blank_image2 = 2131165273;
    public static int annunciator_self_presence_offline = 2131165267;
    public static int annunciator_self_presence_dnd = 2131165266;
    public static int annunciator_self_presence_available = 2131165265;
    public static int blank_image3 = 2131165274;
    public static int black_square = 2131165270;
    public static int button_background = 2131165283;
    public static int flash_auto = 2131165307;
    public static int focused_button_background = 2131165308;
    public static int gradient_top = 2131165312;
    public static int ic_attachment_picture_1 = 2131165313;
    public static int ic_camera_reverse = 2131165314;
    public static int ic_camera_reverse_gray = 2131165315;
    public static int ic_check = 2131165316;
    public static int ic_folder = 2131165321;
    public static int ic_overlay_pause = 2131165322;
    public static int action_bar_end_call = 2131165263;
    public static int self_presence_available = 2131165381;
    public static int call_cellular = 2131165284;
    public static int default_button_background = 2131165306;
    public static int ic_overlay_play = 2131165323;
    public static int pressed_button_background = 2131165365;
    public static int ic_provider = 2131165324;
    public static int ic_record = 2131165330;
    public static int oidc_refresh_light = 2131165360;
    public static int selector_button = 2131165380;
    public static int ic_chooser = 2131165317;
    public static int gradient_bottom = 2131165311;
    public static int presence_sb_pending_vector = 2131165364;
    public static int seekbar_ine = 2131165379;
    public static int vr_back_arrow = 2131165391;
    public static int vr_play = 2131165399;
    public static int ic_stop = 2131165333;
    public static int vr_pause = 2131165398;
    public static int vr_right = 2131165400;
    public static int vr_left = 2131165397;
    public static int rectangular_shape_purple_background_video = 2131165376;
    public static int recording_stop = 2131165372;
    public static int light_gray_square = 2131165342;
    public static int rectangular_shape_purple_background = 2131165375;
    public static int oidc_refresh_dark = 2131165359;
    public static int map_refresh_light = 2131165346;
    public static int vr_flash_auto = 2131165392;
    public static int vr_flash_off_gray = 2131165394;
    public static int vr_flash_on = 2131165395;
    public static int vr_flash_off = 2131165393;
    public static int vr_h_line = 2131165396;
    public static int ic_flash_off = 2131165320;
    public static int white_square = 2131165401;
    public static int ic_record_gray = 2131165331;
    public static int ic_flash = 2131165319;
    public static int ic_file = 2131165318;
    public static int rectangluar_shape_overlay_background_video = 2131165373;
    public static int overlay_circle = 2131165362;
    public static int oval_shape_overlay_background = 2131165361;
    public static int rectangular_shape_overlay_background = 2131165374;

    /**
     * Each file-type icon here has its own distinct value.
     */
    public static int icon_go_back_white = 2131165339;
    public static int icon_media_file_pdf = 2131165340;
    public static int icon_folder_directory = 2131165338;
    public static int icon_file_spreadsheet = 2131165336;
    public static int icon_file_word = 2131165337;
    public static int icon_file_ppt = 2131165335;
    public static int ic_ptx_attachment_file = 2131165325;

    /**
     * Spacing around the equals sign varies in this group; the declarations are otherwise the same
     * as the rest.
     */
    public static int bg_rounded=2131165269;
    public static int roundedbutton=2131165378;
    public static int left_in_circle = 2131165341;
    public static int right_in_circle = 2131165377;
    public static int ptt_icon=2131165366;

    /**
     * Each ptx_attachment_*_png field has a different value from its ic_ptx_attachment_*
     * counterpart, so the two names in a pair are not interchangeable.
     */
    public static int ptx_attachment_location_png = 2131165369;
    public static int ic_ptx_attachment_location = 2131165327;
    public static int ptx_attachment_video_png = 2131165370;
    public static int ic_ptx_attachment_video= 2131165328;
    public static int ptx_attachment_image_png= 2131165368;
    public static int ic_ptx_attachment_image = 2131165326;
    public static int ptx_attachment_file_png = 2131165367;


    public static int splash_screen_english = 2131165387;
    public static int logo = 2131165344;


    public static int loc_bg_rounded =  2131165343;

    public static int ptx_attachment_voice_png = 2131165371;
    public static int ic_ptx_attachment_voicemessage = 2131165329;

    /**
     * The presence entries below come in pairs: a plain name and a *_vector name, each with its
     * own value.
     */
    public static int ic_remove = 2131165332;
    public static int presence_sb_pending = 2131165363;
    public static int self_presence_available_vector = 2131165382;
    public static int self_presence_dnd = 2131165383;
    public static int self_presence_dnd_vector = 2131165384;
    public static int self_presence_offline = 2131165385;
    public static int self_presence_offline_vector = 2131165386;
}
