/*
 * Holds a flat table of named int constants that other code reads by name, with no methods, no
 * mutable state and no call order to respect. Every field is a public static final int set from a
 * literal, so each is a compile-time constant that javac copies into any class using it, and
 * changing a value here does not reach classes compiled earlier until they are rebuilt. The fields
 * fall into two runs, the first ending at white_skin_value_bar and the second starting at
 * CropOverlayView. Each run is sorted by name and ascending by value, and the two runs' values
 * interleave without any two fields sharing a number.
 */
package app.editor.ids;

/**
 * Declared final so it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static, and callers
 * read the fields through the class name, as in ViewIds.add_text_btn.
 */
public final class ViewIds {

    /**
     * Values in this first run rise with the names in alphabetical order but are not consecutive:
     * add_text_btn through add_text_edit_text take four adjacent numbers, then apply jumps to
     * 2131361916. The gaps are filled by fields of the second run, for example add at 2131361900
     * just below add_text_btn and alertTitle at 2131361908 just above add_text_edit_text, so a new
     * constant must avoid every number already taken in either run, not only in its own.
     */
    public static final int add_text_btn = 2131361901;
    public static final int add_text_color_picker_recycler_view = 2131361902;
    public static final int add_text_done_tv = 2131361903;
    public static final int add_text_edit_text = 2131361904;
    public static final int apply = 2131361916;
    public static final int back_btn = 2131361923;
    public static final int back_to_main = 2131361924;
    public static final int back_to_type = 2131361925;
    public static final int banner_flipper = 2131361929;
    public static final int bottom_gallery = 2131361939;
    public static final int brightness_panel = 2131361941;
    public static final int brush_btn = 2131361947;
    public static final int brush_icon = 2131361948;
    /**
     * btn_beauty through btn_text hold the nine consecutive values 2131361958 to 2131361966, and
     * buttonPanel in the second run takes the very next number, 2131361967, so no new value fits
     * between them.
     */
    public static final int btn_beauty = 2131361958;
    public static final int btn_brightness = 2131361959;
    public static final int btn_contrast = 2131361960;
    public static final int btn_crop = 2131361961;
    public static final int btn_filter = 2131361962;
    public static final int btn_paint = 2131361963;
    public static final int btn_rotate = 2131361964;
    public static final int btn_stickers = 2131361965;
    public static final int btn_text = 2131361966;
    /**
     * color_picker_view at 2131362003 sits exactly between color_panel_view (2131362002) and
     * colors (2131362004) of the second run, which shows how tightly the two runs are woven
     * together.
     */
    public static final int color_picker_view = 2131362003;
    public static final int contrast_panel = 2131362015;
    public static final int crop_panel = 2131362026;
    public static final int custom_paint_view = 2131362032;
    public static final int eraser_btn = 2131362079;
    public static final int eraser_icon = 2131362080;
    public static final int filter_image = 2131362112;
    public static final int filter_name = 2131362113;
    public static final int filter_recycler = 2131362114;
    public static final int flipper = 2131362127;
    public static final int grid = 2131362148;
    /**
     * Used by its full name as it stands; this field and the next differ only in their last word
     * and hold the consecutive values 2131362162 and 2131362163, like any other pair in the run.
     */
    public static final int iamutkarshtiwari_github_io_ananas_TAG_STICKERS_COUNT = 2131362162;
    public static final int iamutkarshtiwari_github_io_ananas_TAG_STICKERS_PATH = 2131362163;
    public static final int icon = 2131362172;
    public static final int img = 2131362184;
    public static final int main_image = 2131362226;
    public static final int ratio_list_group = 2131362308;
    public static final int redo_btn = 2131362313;
    public static final int redo_undo_panel = 2131362314;
    public static final int rotate_left = 2131362327;
    public static final int rotate_panel = 2131362328;
    public static final int rotate_right = 2131362329;
    public static final int rvColors = 2131362333;
    public static final int save_btn = 2131362342;
    public static final int sbOpacity = 2131362346;
    public static final int sbSize = 2131362347;
    public static final int seekBar = 2131362366;
    public static final int settings = 2131362369;
    public static final int smooth_value_bar = 2131362378;
    public static final int sticker_border = 2131362405;
    public static final int sticker_delete_btn = 2131362406;
    public static final int sticker_panel = 2131362407;
    public static final int stickers_list = 2131362408;
    public static final int stickers_type_list = 2131362409;
    public static final int text = 2131362429;
    public static final int text_sticker_panel = 2131362439;
    public static final int text_sticker_panel_frame = 2131362440;
    public static final int text_sticker_tv = 2131362441;
    public static final int undo_btn = 2131362489;
    /**
     * The first run ends here, and the next field drops back to 2131361802, so the file as a whole
     * is not sorted by value and code that needs the constants in numeric order must sort them
     * itself.
     */
    public static final int white_skin_value_bar = 2131362510;
    /**
     * The second run opens with the capitalised names because its order is plain character order,
     * in which uppercase letters come before every lowercase one. Its first value, 2131361802, is
     * the smallest in the class, and ImageView_image at 2131361811 shows this run skipping numbers
     * too.
     */
    public static final int CropOverlayView = 2131361802;
    public static final int CropProgressBar = 2131361803;
    public static final int ImageView_image = 2131361811;
    public static final int accessibility_action_clickable_span = 2131361844;
    /**
     * The numbered accessibility fields follow character order, not numeric order: after
     * accessibility_custom_action_1 at 2131361846 comes _10 at 2131361847, and _2 appears only at
     * 2131361857, after _19. Adding a number n to the value of _0 therefore gives the right field
     * only for n of 0 or 1; for n = 2 it gives 2131361847, which is _10.
     */
    public static final int accessibility_custom_action_0 = 2131361845;
    public static final int accessibility_custom_action_1 = 2131361846;
    public static final int accessibility_custom_action_10 = 2131361847;
    public static final int accessibility_custom_action_11 = 2131361848;
    public static final int accessibility_custom_action_12 = 2131361849;
    public static final int accessibility_custom_action_13 = 2131361850;
    public static final int accessibility_custom_action_14 = 2131361851;
    public static final int accessibility_custom_action_15 = 2131361852;
    public static final int accessibility_custom_action_16 = 2131361853;
    public static final int accessibility_custom_action_17 = 2131361854;
    public static final int accessibility_custom_action_18 = 2131361855;
    public static final int accessibility_custom_action_19 = 2131361856;
    public static final int accessibility_custom_action_2 = 2131361857;
    public static final int accessibility_custom_action_20 = 2131361858;
    public static final int accessibility_custom_action_21 = 2131361859;
    public static final int accessibility_custom_action_22 = 2131361860;
    public static final int accessibility_custom_action_23 = 2131361861;
    public static final int accessibility_custom_action_24 = 2131361862;
    public static final int accessibility_custom_action_25 = 2131361863;
    public static final int accessibility_custom_action_26 = 2131361864;
    public static final int accessibility_custom_action_27 = 2131361865;
    public static final int accessibility_custom_action_28 = 2131361866;
    public static final int accessibility_custom_action_29 = 2131361867;
    public static final int accessibility_custom_action_3 = 2131361868;
    public static final int accessibility_custom_action_30 = 2131361869;
    public static final int accessibility_custom_action_31 = 2131361870;
    public static final int accessibility_custom_action_4 = 2131361871;
    public static final int accessibility_custom_action_5 = 2131361872;
    public static final int accessibility_custom_action_6 = 2131361873;
    public static final int accessibility_custom_action_7 = 2131361874;
    public static final int accessibility_custom_action_8 = 2131361875;
    /**
     * _9 closes the group at 2131361876, so the 32 fields from _0 to _31 fill the 32 consecutive
     * values 2131361845 to 2131361876 with no gap.
     */
    public static final int accessibility_custom_action_9 = 2131361876;
    /**
     * action0 follows the accessibility group at 2131361877 and comes before action_bar because in
     * character order the digit 0 sorts ahead of the underscore.
     */
    public static final int action0 = 2131361877;
    public static final int action_bar = 2131361878;
    public static final int action_bar_activity_content = 2131361879;
    public static final int action_bar_container = 2131361880;
    public static final int action_bar_root = 2131361881;
    public static final int action_bar_spinner = 2131361882;
    public static final int action_bar_subtitle = 2131361883;
    public static final int action_bar_title = 2131361884;
    public static final int action_container = 2131361885;
    public static final int action_context_bar = 2131361886;
    public static final int action_divider = 2131361887;
    public static final int action_image = 2131361888;
    public static final int action_menu_divider = 2131361889;
    public static final int action_menu_presenter = 2131361890;
    public static final int action_mode_bar = 2131361891;
    public static final int action_mode_bar_stub = 2131361892;
    public static final int action_mode_close_button = 2131361893;
    public static final int action_text = 2131361894;
    public static final int actions = 2131361895;
    public static final int activity_chooser_view_content = 2131361896;
    public static final int add = 2131361900;
    public static final int alertTitle = 2131361908;
    public static final int all = 2131361910;
    public static final int alpha = 2131361911;
    public static final int alphaLabel = 2131361912;
    public static final int always = 2131361913;
    public static final int async = 2131361918;
    public static final int auto = 2131361919;
    public static final int banner = 2131361926;
    public static final int beginning = 2131361933;
    public static final int blocking = 2131361934;
    public static final int blueSeekBar = 2131361935;
    public static final int blueToolTip = 2131361936;
    public static final int bottom = 2131361937;
    public static final int buttonPanel = 2131361967;
    public static final int cancel_action = 2131361969;
    public static final int center = 2131361971;
    public static final int centerCrop = 2131361972;
    public static final int centerInside = 2131361973;
    public static final int center_horizontal = 2131361974;
    public static final int center_vertical = 2131361975;
    public static final int chains = 2131361977;
    /**
     * checkBox and checkbox differ only in letter case, and Java names are case-sensitive, so they
     * are two distinct fields with the values 2131361978 and 2131361979. A slip in case compiles
     * without error and silently selects the other value.
     */
    public static final int checkBox = 2131361978;
    public static final int checkbox = 2131361979;
    public static final int checked = 2131361980;
    public static final int checkmark = 2131361981;
    public static final int chronometer = 2131361987;
    public static final int clip_horizontal = 2131361990;
    public static final int clip_vertical = 2131361991;
    /**
     * codHex through color_panel_view take the nine consecutive values 2131361994 to 2131362002,
     * and color_picker_view from the first run follows at 2131362003.
     */
    public static final int codHex = 2131361994;
    public static final int collapseActionView = 2131361995;
    public static final int color = 2131361996;
    public static final int colorNew = 2131361997;
    public static final int colorOld = 2131361998;
    public static final int colorView = 2131361999;
    public static final int colorWheel = 2131362000;
    public static final int color_panel_more = 2131362001;
    public static final int color_panel_view = 2131362002;
    public static final int colors = 2131362004;
    public static final int container = 2131362011;
    public static final int content = 2131362012;
    public static final int contentPanel = 2131362014;
    public static final int coordinator = 2131362016;
    public static final int cropImageView = 2131362019;
    public static final int crop_image_menu_crop = 2131362020;
    public static final int crop_image_menu_flip = 2131362021;
    public static final int crop_image_menu_flip_horizontally = 2131362022;
    public static final int crop_image_menu_flip_vertically = 2131362023;
    public static final int crop_image_menu_rotate_left = 2131362024;
    public static final int crop_image_menu_rotate_right = 2131362025;
    public static final int custom = 2131362028;
    public static final int customMessage = 2131362029;
    public static final int customPanel = 2131362030;
    public static final int customView = 2131362031;
    public static final int decor_content_parent = 2131362044;
    public static final int default_activity_button = 2131362045;
    public static final int design_bottom_sheet = 2131362048;
    public static final int design_menu_item_action_area = 2131362049;
    public static final int design_menu_item_action_area_stub = 2131362050;
    public static final int design_menu_item_text = 2131362051;
    public static final int design_navigation_view = 2131362052;
    public static final int dialog_button = 2131362053;
    public static final int disableHome = 2131362056;
    /**
     * editText is a separate field from add_text_edit_text in the first run; they have different
     * values, 2131362072 and 2131361904, so the two names cannot be swapped for one another.
     */
    public static final int editText = 2131362072;
    public static final int edit_query = 2131362073;
    public static final int emptyView = 2131362074;
    public static final int end = 2131362075;
    public static final int end_padder = 2131362076;
    public static final int enterAlways = 2131362077;
    public static final int enterAlwaysCollapsed = 2131362078;
    public static final int exitUntilCollapsed = 2131362081;
    public static final int expand_activities_button = 2131362103;
    public static final int expanded_menu = 2131362104;
    public static final int fill = 2131362107;
    public static final int fill_horizontal = 2131362108;
    public static final int fill_vertical = 2131362109;
    public static final int filled = 2131362110;
    public static final int filter = 2131362111;
    public static final int fitCenter = 2131362116;
    public static final int fixed = 2131362118;
    public static final int forever = 2131362130;
    public static final int ghost_view = 2131362135;
    public static final int glide_custom_view_target_tag = 2131362141;
    public static final int gone = 2131362142;
    public static final int greenSeekBar = 2131362146;
    public static final int greenToolTip = 2131362147;
    public static final int gridView = 2131362149;
    public static final int group_divider = 2131362150;
    public static final int height = 2131362154;
    public static final int hexEditText = 2131362155;
    public static final int hexLabel = 2131362156;
    public static final int hexLayout = 2131362157;
    public static final int home = 2131362159;
    public static final int homeAsUp = 2131362160;
    public static final int icon_group = 2131362173;
    public static final int ifRoom = 2131362175;
    public static final int image = 2131362178;
    public static final int info = 2131362185;
    public static final int inputLayout = 2131362186;
    public static final int invisible = 2131362187;
    public static final int italic = 2131362188;
    public static final int item_touch_helper_previous_elevation = 2131362189;
    public static final int label = 2131362204;
    public static final int labeled = 2131362205;
    public static final int largeLabel = 2131362207;
    public static final int left = 2131362212;
    public static final int line1 = 2131362216;
    public static final int line3 = 2131362217;
    public static final int listMode = 2131362220;
    public static final int listView = 2131362221;
    public static final int list_item = 2131362222;
    public static final int masked = 2131362227;
    public static final int media_actions = 2131362228;
    public static final int message = 2131362231;
    public static final int middle = 2131362232;
    public static final int mini = 2131362233;
    public static final int mtrl_child_content_container = 2131362251;
    public static final int mtrl_internal_children_alpha_tag = 2131362252;
    public static final int multiply = 2131362263;
    public static final int navigation_header_container = 2131362267;
    public static final int never = 2131362268;
    public static final int none = 2131362272;
    public static final int normal = 2131362273;
    public static final int notification_background = 2131362274;
    public static final int notification_main_column = 2131362275;
    public static final int notification_main_column_container = 2131362276;
    public static final int off = 2131362277;
    public static final int okColorButton = 2131362278;
    public static final int on = 2131362279;
    public static final int onTouch = 2131362280;
    public static final int outline = 2131362282;
    public static final int oval = 2131362283;
    public static final int packed = 2131362284;
    public static final int parallax = 2131362285;
    public static final int parent = 2131362286;
    public static final int parentPanel = 2131362287;
    public static final int parent_matrix = 2131362289;
    public static final int percent = 2131362295;
    public static final int pin = 2131362296;
    public static final int progressBar = 2131362299;
    public static final int progress_circular = 2131362300;
    public static final int progress_horizontal = 2131362301;
    public static final int radio = 2131362303;
    public static final int rectangle = 2131362309;
    public static final int redSeekBar = 2131362311;
    public static final int redToolTip = 2131362312;
    public static final int right = 2131362318;
    public static final int right_icon = 2131362320;
    public static final int right_side = 2131362321;
    public static final int ripple = 2131362323;
    public static final int rotate_buttons = 2131362326;
    public static final int save_non_transition_alpha = 2131362343;
    public static final int screen = 2131362350;
    public static final int scroll = 2131362351;
    public static final int scrollIndicatorDown = 2131362352;
    public static final int scrollIndicatorUp = 2131362353;
    public static final int scrollView = 2131362354;
    public static final int scrollable = 2131362355;
    public static final int search_badge = 2131362356;
    public static final int search_bar = 2131362357;
    public static final int search_button = 2131362358;
    public static final int search_close_btn = 2131362359;
    public static final int search_edit_frame = 2131362360;
    public static final int search_go_btn = 2131362361;
    public static final int search_mag_icon = 2131362362;
    public static final int search_plate = 2131362363;
    public static final int search_src_text = 2131362364;
    public static final int search_voice_btn = 2131362365;
    public static final int select_dialog_listview = 2131362367;
    public static final int selected = 2131362368;
    public static final int shortcut = 2131362370;
    public static final int showCustom = 2131362371;
    public static final int showHome = 2131362372;
    public static final int showTitle = 2131362373;
    public static final int smallLabel = 2131362377;
    public static final int snackbar_action = 2131362379;
    public static final int snackbar_text = 2131362380;
    public static final int snap = 2131362381;
    public static final int spacer = 2131362384;
    public static final int spinner = 2131362386;
    public static final int split_action_bar = 2131362388;
    public static final int spread = 2131362389;
    public static final int spread_inside = 2131362390;
    public static final int src_atop = 2131362392;
    public static final int src_in = 2131362393;
    public static final int src_over = 2131362394;
    public static final int start = 2131362396;
    public static final int status_bar_latest_event_content = 2131362404;
    /**
     * Used by its name as it stands; its value, 2131362410, directly follows stickers_type_list
     * (2131362409) from the first run.
     */
    public static final int stoke_width_seekbar = 2131362410;
    public static final int stretch = 2131362412;
    public static final int submenuarrow = 2131362413;
    public static final int submit_area = 2131362414;
    public static final int tabMode = 2131362416;
    /**
     * The tag_ fields hold the eight consecutive values 2131362417 to 2131362424, directly after
     * tabMode at 2131362416, so code that checks for this group can test for a value in that
     * closed range.
     */
    public static final int tag_accessibility_actions = 2131362417;
    public static final int tag_accessibility_clickable_spans = 2131362418;
    public static final int tag_accessibility_heading = 2131362419;
    public static final int tag_accessibility_pane_title = 2131362420;
    public static final int tag_screen_reader_focusable = 2131362421;
    public static final int tag_transition_group = 2131362422;
    public static final int tag_unhandled_key_event_manager = 2131362423;
    public static final int tag_unhandled_key_listeners = 2131362424;
    public static final int text2 = 2131362430;
    public static final int textEraseSize = 2131362432;
    public static final int textSpacerNoButtons = 2131362433;
    public static final int textSpacerNoTitle = 2131362434;
    public static final int textinput_counter = 2131362444;
    public static final int textinput_error = 2131362445;
    public static final int textinput_helper_text = 2131362446;
    public static final int time = 2131362451;
    /**
     * title sits at 2131362452 between time (2131362451) and titleDividerNoCustom (2131362453),
     * one more spot where neighbouring names hold neighbouring values.
     */
    public static final int title = 2131362452;
    public static final int titleDividerNoCustom = 2131362453;
    public static final int title_template = 2131362454;
    public static final int tools = 2131362458;
    public static final int top = 2131362459;
    public static final int topPanel = 2131362460;
    public static final int touch_outside = 2131362461;
    public static final int transition_current_scene = 2131362464;
    public static final int transition_layout_save = 2131362465;
    public static final int transition_position = 2131362466;
    public static final int transition_scene_layoutid_cache = 2131362467;
    public static final int transition_transform = 2131362468;
    public static final int transparencyBox = 2131362469;
    public static final int txtBrushSize = 2131362483;
    public static final int txtOpacity = 2131362484;
    public static final int unchecked = 2131362488;
    public static final int uniform = 2131362502;
    public static final int unlabeled = 2131362503;
    public static final int up = 2131362504;
    public static final int useLogo = 2131362505;
    public static final int view_offset_helper = 2131362507;
    public static final int visible = 2131362509;
    public static final int width = 2131362512;
    public static final int withText = 2131362513;
    public static final int work_space = 2131362515;
    public static final int wrap = 2131362516;
    /**
     * wrap_content holds 2131362517, the largest value in the class, and the smallest is
     * CropOverlayView at 2131361802, so every field lies in a span of 716 numbers. The largest
     * value leaves only 16121130 below Integer.MAX_VALUE, so adding a bigger offset to any of
     * these values overflows to a negative int.
     */
    public static final int wrap_content = 2131362517;
}
