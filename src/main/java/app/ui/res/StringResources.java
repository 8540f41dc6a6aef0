/*
 * Names a second set of fixed int values, here for text entries, under the same compile-time
 * constant rules as the other class: each static final int literal is copied into the classes that
 * read it, so a changed value needs those classes recompiled. These entries are grouped rather
 * than sorted by value, so a value's neighbours in the file tell nothing about where it sits in
 * the range. No two values repeat.
 */
package app.ui.res;

public final class StringResources {
	/**
	 * search_menu_title is listed first, yet its value, 2131820798, is near the top of the range,
	 * just below status_bar_notification_info_overflow at 2131820800.
	 */
	public static final int search_menu_title = 2131820798;
	/**
	 * The abc_ block and the entries through ad_active run consecutively from 2131820544 to
	 * 2131820572, the lowest values in the class.
	 */
	public static final int abc_action_bar_home_description = 2131820544;
	public static final int abc_action_bar_up_description = 2131820545;
	public static final int abc_action_menu_overflow_description = 2131820546;

	public static final int abc_action_mode_done = 2131820547;
	public static final int abc_activity_chooser_view_see_all = 2131820548;
	public static final int abc_activitychooserview_choose_application = 2131820549;
	public static final int abc_capital_off = 2131820550;
	public static final int abc_capital_on = 2131820551;
	public static final int abc_menu_alt_shortcut_label = 2131820552;
	public static final int abc_menu_ctrl_shortcut_label = 2131820553;
	public static final int abc_menu_delete_shortcut_label = 2131820554;
	public static final int abc_menu_enter_shortcut_label = 2131820555;
	public static final int abc_menu_function_shortcut_label = 2131820556;
	public static final int abc_menu_meta_shortcut_label = 2131820557;
	public static final int abc_menu_shift_shortcut_label = 2131820558;
	public static final int abc_menu_space_shortcut_label = 2131820559;
	public static final int abc_menu_sym_shortcut_label = 2131820560;
	public static final int abc_prepend_shortcut_label = 2131820561;
	public static final int abc_search_hint = 2131820562;
	public static final int abc_searchview_description_clear = 2131820563;
	public static final int abc_searchview_description_query = 2131820564;
	public static final int abc_searchview_description_search = 2131820565;
	public static final int abc_searchview_description_submit = 2131820566;
	public static final int abc_searchview_description_voice = 2131820567;
	public static final int abc_shareactionprovider_share_with = 2131820568;
	public static final int abc_shareactionprovider_share_with_application = 2131820569;

	public static final int abc_toolbar_collapse_description = 2131820570;

	public static final int ad = 2131820571;

	public static final int ad_active = 2131820572;

	public static final int collapse_txt = 2131820589;
	/**
	 * The common_ strings run consecutively from 2131820590 to 2131820607, directly after
	 * collapse_txt at 2131820589.
	 */
	public static final int common_google_play_services_enable_button = 2131820590;
	public static final int common_google_play_services_enable_text = 2131820591;
	public static final int common_google_play_services_enable_title = 2131820592;
	public static final int common_google_play_services_install_button = 2131820593;
	public static final int common_google_play_services_install_text = 2131820594;
	public static final int common_google_play_services_install_title = 2131820595;
	public static final int common_google_play_services_notification_channel_name = 2131820596;
	public static final int common_google_play_services_notification_ticker = 2131820597;
	public static final int common_google_play_services_unknown_issue = 2131820598;
	public static final int common_google_play_services_unsupported_text = 2131820599;
	public static final int common_google_play_services_update_button = 2131820600;
	public static final int common_google_play_services_update_text = 2131820601;
	public static final int common_google_play_services_update_title = 2131820602;
	public static final int common_google_play_services_updating_text = 2131820603;
	public static final int common_google_play_services_wear_update_text = 2131820604;
	public static final int common_open_on_phone = 2131820605;
	public static final int common_signin_button_text = 2131820606;
	public static final int common_signin_button_text_long = 2131820607;

	/**
	 * debug_title at 2131820617 and destroy_ad at 2131820619 leave 2131820618 unnamed in this
	 * class.
	 */
	public static final int debug_title = 2131820617;

	public static final int destroy_ad = 2131820619;
	/**
	 * The 32 exo_ strings fill 2131820624 to 2131820655 with no gaps.
	 */
	public static final int exo_controls_fastforward_description = 2131820624;
	public static final int exo_controls_fullscreen_description = 2131820625;
	public static final int exo_controls_next_description = 2131820626;
	public static final int exo_controls_pause_description = 2131820627;
	public static final int exo_controls_play_description = 2131820628;
	public static final int exo_controls_previous_description = 2131820629;
	public static final int exo_controls_repeat_all_description = 2131820630;
	public static final int exo_controls_repeat_off_description = 2131820631;
	public static final int exo_controls_repeat_one_description = 2131820632;
	public static final int exo_controls_rewind_description = 2131820633;
	public static final int exo_controls_shuffle_description = 2131820634;
	public static final int exo_controls_stop_description = 2131820635;
	public static final int exo_download_completed = 2131820636;
	public static final int exo_download_description = 2131820637;
	public static final int exo_download_downloading = 2131820638;
	public static final int exo_download_failed = 2131820639;
	public static final int exo_download_notification_channel_name = 2131820640;
	public static final int exo_download_removing = 2131820641;
	public static final int exo_item_list = 2131820642;
	public static final int exo_track_bitrate = 2131820643;
	public static final int exo_track_mono = 2131820644;
	public static final int exo_track_resolution = 2131820645;
	public static final int exo_track_selection_auto = 2131820646;
	public static final int exo_track_selection_none = 2131820647;
	public static final int exo_track_selection_title_audio = 2131820648;
	public static final int exo_track_selection_title_text = 2131820649;
	public static final int exo_track_selection_title_video = 2131820650;
	public static final int exo_track_stereo = 2131820651;
	public static final int exo_track_surround = 2131820652;
	public static final int exo_track_surround_5_point_1 = 2131820653;
	public static final int exo_track_surround_7_point_1 = 2131820654;
	public static final int exo_track_unknown = 2131820655;

	/**
	 * gg_exposed_shared_pref_name (2131820662) is declared before expand_txt (2131820656),
	 * although its value is six higher.
	 */
	public static final int gg_exposed_shared_pref_name = 2131820662;

	public static final int expand_txt = 2131820656;

	public static final int status_bar_notification_info_overflow = 2131820800;

	/**
	 * sdk_without_android_version (2131820797) and sdk_without_adunits (2131820796) have adjacent
	 * values but are declared in reverse order.
	 */
	public static final int sdk_without_android_version = 2131820797;
	public static final int sdk_without_adunits = 2131820796;
	public static final int no_ad_available_at_the_moment = 2131820760;
	public static final int s1 = 2131820785;
	public static final int s2 = 2131820786;
	public static final int s3 = 2131820787;
	public static final int s4 = 2131820788;
	public static final int s5 = 2131820789;
	public static final int s6 = 2131820790;
	public static final int s7 = 2131820791;
	/**
	 * These three are declared out of value order: ad_error is 2131820573, ad_ready_for_applying
	 * 2131820574 and ad_unavailable 2131820575, all just above ad_active at 2131820572.
	 */
	public static final int ad_unavailable = 2131820575;
	public static final int ad_error = 2131820573;
	public static final int ad_ready_for_applying = 2131820574;
}
