/*
 * Gives names to fixed int values that other code passes around as identifiers instead of
 * repeating the raw numbers. The class has no methods and no mutable state. Every member is a
 * static final int set from a literal, so Java treats each one as a compile-time constant and
 * copies its value into any class that reads it. Because of that copying, a changed value only
 * reaches callers once they are recompiled too. No two constants here share a value, so they can
 * serve as distinct case labels in one switch.
 */
package app.ui.res;

/**
 * Declared final, so no subclass can add or shadow names; code reads each value through the class
 * name, as in IdResources.title, and needs no instance.
 */
public final class IdResources {
	/**
	 * This name sorts first and holds the lowest value because the list runs in character-code
	 * order of the names, and uppercase G (code 71) comes before every lowercase letter (a is 97).
	 * Values rise down the list, so a new constant placed by that order keeps the pattern only
	 * with a value between its neighbours.
	 */
	public static final int GGTextView = 2131361810;
	/**
	 * The gap from 2131361810 above to 2131361844 here holds no constant of this class, so a value
	 * in that range matches none of these names.
	 */
	public static final int accessibility_action_clickable_span = 2131361844;
	/**
	 * The 32 numbered actions take consecutive values from 2131361845 to 2131361876 in name order,
	 * not numeric order: _1 is 2131361846, _10 follows it at 2131361847, and _2 only comes at
	 * 2131361857, after _19. Code that needs action n must pick the named constant; 2131361845 + n
	 * gives the wrong one for most n.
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
	public static final int accessibility_custom_action_9 = 2131361876;
	/**
	 * action0 precedes action_bar because the digit 0 (code 48) sorts before the underscore (code
	 * 95); the values from here stay consecutive through add at 2131361900.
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

	/**
	 * adIcon and adIconLayout come before ad_choices_container because uppercase I (code 73) sorts
	 * below the underscore (code 95).
	 */
	public static final int adIcon = 2131361897;
	public static final int adIconLayout = 2131361898;

	public static final int ad_choices_container = 2131361899;
	public static final int add = 2131361900;
	/**
	 * Values jump from 2131361900 to 2131361905 here; the four numbers between are not assigned to
	 * any name in this class.
	 */
	public static final int adjust_height = 2131361905;
	public static final int adjust_width = 2131361906;
	public static final int admob_unifiedad_root = 2131361907;

	public static final int alertTitle = 2131361908;
	public static final int always = 2131361913;
	public static final int async = 2131361918;
	public static final int auto = 2131361919;

	public static final int bannerAdContainer = 2131361927;
	public static final int blocking = 2131361934;
	public static final int bottom = 2131361937;
	public static final int bottomBar = 2131361938;
	public static final int browser_actions_header_text = 2131361942;
	public static final int browser_actions_menu_item_icon = 2131361943;
	public static final int browser_actions_menu_item_text = 2131361944;
	public static final int browser_actions_menu_items = 2131361945;
	public static final int browser_actions_menu_view = 2131361946;

	public static final int buttonPanel = 2131361967;
	public static final int cancel_action = 2131361969;

	public static final int checkbox = 2131361979;
	public static final int checked = 2131361980;
	public static final int chronometer = 2131361987;
	public static final int close = 2131361992;
	public static final int closeButtonLayout = 2131361993;

	public static final int constraintLayout = 2131362006;
	public static final int constraintLayout2 = 2131362007;
	public static final int constraintLayout3 = 2131362008;
	public static final int constraintLayout4 = 2131362009;
	public static final int constraintLayout5 = 2131362010;
	/**
	 * content is 2131362012, two above constraintLayout5 at 2131362010, so 2131362011 matches no
	 * name here.
	 */
	public static final int content = 2131362012;
	public static final int contentBg = 2131362013;
	public static final int contentPanel = 2131362014;
	public static final int ctaText = 2131362027;
	public static final int custom = 2131362028;
	public static final int customPanel = 2131362030;
	public static final int dark = 2131362040;
	public static final int decor_content_parent = 2131362044;
	public static final int default_activity_button = 2131362045;

	public static final int dialog_button = 2131362053;
	public static final int divider = 2131362059;
	public static final int edit_query = 2131362073;
	public static final int end = 2131362075;
	public static final int end_padder = 2131362076;
	/**
	 * The 21 exo_ entries sit in one unbroken run, 2131362082 to 2131362102, so each value follows
	 * its alphabetical place in the run exactly.
	 */
	public static final int exo_artwork = 2131362082;
	public static final int exo_buffering = 2131362083;
	public static final int exo_content_frame = 2131362084;
	public static final int exo_controller = 2131362085;
	public static final int exo_controller_placeholder = 2131362086;
	public static final int exo_duration = 2131362087;
	public static final int exo_error_message = 2131362088;
	public static final int exo_ffwd = 2131362089;
	public static final int exo_next = 2131362090;
	public static final int exo_overlay = 2131362091;
	public static final int exo_pause = 2131362092;
	public static final int exo_play = 2131362093;
	public static final int exo_position = 2131362094;
	public static final int exo_prev = 2131362095;
	public static final int exo_progress = 2131362096;
	public static final int exo_repeat_toggle = 2131362097;
	public static final int exo_rew = 2131362098;
	public static final int exo_shuffle = 2131362099;
	public static final int exo_shutter = 2131362100;
	public static final int exo_subtitles = 2131362101;
	public static final int exo_track_selection_view = 2131362102;
	/**
	 * expand_activities_button comes before expanded_menu because the underscore (code 95) sorts
	 * ahead of lowercase e (code 101).
	 */
	public static final int expand_activities_button = 2131362103;
	public static final int expanded_menu = 2131362104;
	public static final int fan_unifiedad_root = 2131362106;
	public static final int fill = 2131362107;
	public static final int fit = 2131362115;

	public static final int fixed_height = 2131362119;
	public static final int fixed_width = 2131362120;
	public static final int forever = 2131362130;
	/**
	 * ggLogo and gg_Logo are separate constants with adjacent values, 2131362131 and 2131362132.
	 * Both are plain ints, so the compiler accepts either one where the other is meant.
	 */
	public static final int ggLogo = 2131362131;
	public static final int gg_Logo = 2131362132;
	public static final int gg_container = 2131362133;
	public static final int gg_engagement_frame = 2131362134;

	public static final int gone = 2131362142;

	public static final int group_divider = 2131362150;
	public static final int guideline = 2131362153;
	public static final int home = 2131362159;
	public static final int icon = 2131362172;
	public static final int icon_group = 2131362173;
	public static final int icon_only = 2131362174;
	public static final int image = 2131362178;
	public static final int info = 2131362185;
	public static final int invisible = 2131362187;
	public static final int italic = 2131362188;
	public static final int item_touch_helper_previous_elevation = 2131362189;

	public static final int largeImgContainer = 2131362206;
	public static final int left = 2131362212;
	public static final int light = 2131362215;
	public static final int line1 = 2131362216;
	public static final int line3 = 2131362217;
	public static final int linearLayout2 = 2131362219;
	public static final int listMode = 2131362220;
	public static final int list_item = 2131362222;
	public static final int media_actions = 2131362228;
	public static final int message = 2131362231;
	public static final int mopub_privacy_icon = 2131362240;
	public static final int multiply = 2131362263;
	public static final int nativeAdLayout = 2131362266;
	public static final int never = 2131362268;
	public static final int nextIcon = 2131362269;
	public static final int none = 2131362272;
	public static final int normal = 2131362273;
	public static final int notification_background = 2131362274;
	public static final int notification_main_column = 2131362275;
	public static final int notification_main_column_container = 2131362276;
	public static final int off = 2131362277;

	public static final int on = 2131362279;
	public static final int packed = 2131362284;
	public static final int parent = 2131362286;
	public static final int parentPanel = 2131362287;
	public static final int percent = 2131362295;
	public static final int progress_circular = 2131362300;
	public static final int progress_horizontal = 2131362301;
	public static final int radio = 2131362303;
	public static final int ratedLabel = 2131362305;
	public static final int rating_bar = 2131362306;
	public static final int right = 2131362318;
	public static final int right_icon = 2131362320;
	public static final int right_side = 2131362321;
	public static final int screen = 2131362350;
	public static final int scrollIndicatorDown = 2131362352;
	public static final int scrollIndicatorUp = 2131362353;
	public static final int scrollView = 2131362354;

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
	public static final int shortcut = 2131362370;

	public static final int spacer = 2131362384;
	public static final int split_action_bar = 2131362388;
	public static final int spread = 2131362389;
	public static final int spread_inside = 2131362390;
	public static final int src_atop = 2131362392;
	public static final int src_in = 2131362393;
	public static final int src_over = 2131362394;
	public static final int standard = 2131362395;
	public static final int start = 2131362396;

	public static final int status_bar_latest_event_content = 2131362404;
	public static final int submenuarrow = 2131362413;
	public static final int submit_area = 2131362414;
	public static final int surface_view = 2131362415;
	public static final int tabMode = 2131362416;
	/**
	 * The eight tag_ constants run consecutively from 2131362417 to 2131362424, right after
	 * tabMode at 2131362416.
	 */
	public static final int tag_accessibility_actions = 2131362417;
	public static final int tag_accessibility_clickable_spans = 2131362418;
	public static final int tag_accessibility_heading = 2131362419;
	public static final int tag_accessibility_pane_title = 2131362420;
	public static final int tag_screen_reader_focusable = 2131362421;
	public static final int tag_transition_group = 2131362422;
	public static final int tag_unhandled_key_event_manager = 2131362423;
	public static final int tag_unhandled_key_listeners = 2131362424;
	public static final int text = 2131362429;
	public static final int text2 = 2131362430;
	public static final int textSpacerNoButtons = 2131362433;
	public static final int textSpacerNoTitle = 2131362434;
	public static final int textView2 = 2131362436;
	/**
	 * texture_view follows textView2 because uppercase V (code 86) sorts before lowercase u (code
	 * 117), and its value skips from 2131362436 to 2131362450.
	 */
	public static final int texture_view = 2131362450;
	public static final int time = 2131362451;
	public static final int title = 2131362452;
	public static final int titleDividerNoCustom = 2131362453;
	public static final int title_template = 2131362454;
	public static final int top = 2131362459;
	public static final int topPanel = 2131362460;

	public static final int unchecked = 2131362488;
	/**
	 * The twelve unified constants take consecutive values from 2131362490 to 2131362501.
	 * unifiedRatingAndStore lands between unifiedRating and unifiedStore because a name that
	 * extends a shared prefix sorts after the prefix alone.
	 */
	public static final int unifiedAdvertiser = 2131362490;
	public static final int unifiedBigImage = 2131362491;
	public static final int unifiedClose = 2131362492;
	public static final int unifiedCta = 2131362493;
	public static final int unifiedDescription = 2131362494;
	public static final int unifiedHeadline = 2131362495;
	public static final int unifiedIcon = 2131362496;
	public static final int unifiedMediaView = 2131362497;
	public static final int unifiedPrice = 2131362498;
	public static final int unifiedRating = 2131362499;
	public static final int unifiedRatingAndStore = 2131362500;
	public static final int unifiedStore = 2131362501;
	public static final int uniform = 2131362502;
	public static final int up = 2131362504;
	public static final int view = 2131362506;
	public static final int wide = 2131362511;
	public static final int wrap = 2131362516;
	/**
	 * wrap and wrap_content are distinct values, 2131362516 and 2131362517; the shorter name comes
	 * first because it is a prefix of the longer.
	 */
	public static final int wrap_content = 2131362517;
	/**
	 * zoom holds the largest value in the class, so every identifier here lies between 2131361810
	 * and 2131362523 inclusive.
	 */
	public static final int zoom = 2131362523;
}
