/*
 * Holds integer IDs for dimension values as static final int fields, read by other code that needs
 * a dimension ID. Most fields get their number right where they are declared. A smaller set is
 * declared without a value and filled in by the static block at the end of the class. The class
 * has no methods and no instance state. Going by field order, the numbers rise steadily, and the
 * values set in the static block fill the gaps left between the ones set inline.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed. Its only role is to hold these constants, so
 * callers read the fields through the class name and never build an instance.
 */
public final class Dimen {
    /**
     * A final int set from a literal like this one is a constant variable. javac copies its value
     * into every class that reads it, and such reads do not start initialization of this class. As
     * a result, changing the number here has no effect on callers until they are recompiled as
     * well. Because it is a constant expression, the field may also be used as a switch case
     * label.
     */
    public static final int abc_action_bar_content_inset_material = 2131165844;
    public static final int abc_action_bar_content_inset_with_nav = 2131165845;
    public static final int abc_action_bar_default_height_material = 2131165846;
    public static final int abc_action_bar_default_padding_end_material = 2131165847;
    public static final int abc_action_bar_default_padding_start_material = 2131165848;
    public static final int abc_action_bar_elevation_material = 2131165849;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
    /**
     * A blank final like this gets its value only in the static block below, so it is not a
     * constant expression. Reads load the field at run time, and the first read starts
     * initialization of this class. It cannot be used as a switch case label. Unlike the inline
     * fields, a new value here is seen by callers without recompiling them.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    /**
     * Numbering picks up again after the two blank finals above. 2131165852 is followed by
     * 2131165855 here, and the missing 2131165853 and 2131165854 are the values the static block
     * gives to the stacked max height and tab max width fields.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
    public static final int abc_action_button_min_height_material = 2131165857;
    public static final int abc_action_button_min_width_material = 2131165858;
    public static final int abc_action_button_min_width_overflow_material = 2131165859;
    public static final int abc_alert_dialog_button_bar_height = 2131165860;
    public static final int abc_alert_dialog_button_dimen = 2131165861;
    public static final int abc_button_inset_horizontal_material = 2131165862;
    public static final int abc_button_inset_vertical_material = 2131165863;
    public static final int abc_button_padding_horizontal_material = 2131165864;
    public static final int abc_button_padding_vertical_material = 2131165865;
    /**
     * These two fields also get their values later in the class, as 2131165866 and 2131165867.
     * Those values sit between the inline 2131165865 above and 2131165868 below.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131165868;
    public static final int abc_control_inset_material = 2131165869;
    public static final int abc_control_padding_material = 2131165870;
    public static final int abc_dialog_corner_radius_material = 2131165871;
    public static final int abc_dialog_fixed_height_major = 2131165872;
    public static final int abc_dialog_fixed_height_minor = 2131165873;
    public static final int abc_dialog_fixed_width_major = 2131165874;
    public static final int abc_dialog_fixed_width_minor = 2131165875;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
    public static final int abc_dialog_list_padding_top_no_title = 2131165877;
    public static final int abc_dialog_min_width_major = 2131165878;
    public static final int abc_dialog_min_width_minor = 2131165879;
    public static final int abc_dialog_padding_material = 2131165880;
    public static final int abc_dialog_padding_top_material = 2131165881;
    public static final int abc_dialog_title_divider_material = 2131165882;
    public static final int abc_disabled_alpha_material_dark = 2131165883;
    public static final int abc_disabled_alpha_material_light = 2131165884;
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 2131165887;
    public static final int abc_edit_text_inset_bottom_material = 2131165888;
    public static final int abc_edit_text_inset_horizontal_material = 2131165889;
    public static final int abc_edit_text_inset_top_material = 2131165890;
    public static final int abc_floating_window_z = 2131165891;
    public static final int abc_list_item_height_large_material = 2131165892;
    public static final int abc_list_item_height_material = 2131165893;
    public static final int abc_list_item_height_small_material = 2131165894;
    public static final int abc_list_item_padding_horizontal_material = 2131165895;
    public static final int abc_panel_menu_list_width = 2131165896;
    public static final int abc_progress_bar_height_material = 2131165897;
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 2131165900;
    public static final int abc_seekbar_track_progress_height_material = 2131165901;
    public static final int abc_select_dialog_padding_start_material = 2131165902;
    public static final int abc_switch_padding = 2131165903;
    public static final int abc_text_size_body_1_material = 2131165904;
    public static final int abc_text_size_body_2_material = 2131165905;
    public static final int abc_text_size_button_material = 2131165906;
    public static final int abc_text_size_caption_material = 2131165907;
    public static final int abc_text_size_display_1_material = 2131165908;
    public static final int abc_text_size_display_2_material = 2131165909;
    public static final int abc_text_size_display_3_material = 2131165910;
    public static final int abc_text_size_display_4_material = 2131165911;
    public static final int abc_text_size_headline_material = 2131165912;
    public static final int abc_text_size_large_material = 2131165913;
    public static final int abc_text_size_medium_material = 2131165914;
    public static final int abc_text_size_menu_header_material = 2131165915;
    public static final int abc_text_size_menu_material = 2131165916;
    public static final int abc_text_size_small_material = 2131165917;
    public static final int abc_text_size_subhead_material = 2131165918;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165919;
    public static final int abc_text_size_title_material = 2131165920;
    public static final int abc_text_size_title_material_toolbar = 2131165921;
    /**
     * The sequence jumps here from 2131165921 to 2131165934, and no field in this class has a
     * number in between. The values are not evenly spaced, so one field's ID cannot be worked out
     * by adding an offset to its neighbour's.
     */
    public static final int compat_button_inset_horizontal_material = 2131165934;
    public static final int compat_button_inset_vertical_material = 2131165935;
    public static final int compat_button_padding_horizontal_material = 2131165936;
    public static final int compat_button_padding_vertical_material = 2131165937;
    public static final int compat_control_corner_material = 2131165938;
    public static final int compat_notification_large_icon_max_height = 2131165939;
    public static final int compat_notification_large_icon_max_width = 2131165940;
    public static final int disabled_alpha_material_dark = 2131165990;
    public static final int disabled_alpha_material_light = 2131165991;
    public static final int highlight_alpha_material_colored = 2131166000;
    public static final int highlight_alpha_material_dark = 2131166001;
    public static final int highlight_alpha_material_light = 2131166002;
    public static final int hint_alpha_material_dark = 2131166003;
    public static final int hint_alpha_material_light = 2131166004;
    public static final int hint_pressed_alpha_material_dark = 2131166005;
    public static final int hint_pressed_alpha_material_light = 2131166006;
    /**
     * Another jump, from 2131166006 to 2131166185. The notification fields that follow are
     * numbered one apart, up to 2131166199.
     */
    public static final int notification_action_icon_size = 2131166185;
    public static final int notification_action_text_size = 2131166186;
    public static final int notification_big_circle_margin = 2131166187;
    public static final int notification_content_margin_start = 2131166188;
    public static final int notification_large_icon_height = 2131166189;
    public static final int notification_large_icon_width = 2131166190;
    public static final int notification_main_column_padding_top = 2131166191;
    public static final int notification_media_narrow_margin = 2131166192;
    public static final int notification_right_icon_size = 2131166193;
    public static final int notification_right_side_padding_top = 2131166194;
    public static final int notification_small_icon_background_padding = 2131166195;
    public static final int notification_small_icon_size_as_large = 2131166196;
    public static final int notification_subtext_size = 2131166197;
    public static final int notification_top_pad = 2131166198;
    public static final int notification_top_pad_large_text = 2131166199;
    public static final int tooltip_corner_radius = 2131166220;
    public static final int tooltip_horizontal_padding = 2131166221;
    public static final int tooltip_margin = 2131166222;
    /**
     * The tooltip group mixes the two styles. Four of its fields are blank finals, and
     * tooltip_vertical_padding, set inline to 2131166225, lies between them in the numbering.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131166225;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // The static initializer runs once, when the class is initialized and before any blank
        // final can be read. Java requires each blank final to be assigned here exactly once, so
        // leaving one out or assigning it twice will not compile. No assignment reads another
        // field, which means the order of these lines does not affect the result.
        abc_action_bar_stacked_max_height = 2131165853;
        abc_action_bar_stacked_tab_max_width = 2131165854;
        abc_cascading_menus_min_smallest_width = 2131165866;
        abc_config_prefDialogWidth = 2131165867;
        abc_dropdownitem_icon_width = 2131165885;
        abc_dropdownitem_text_padding_left = 2131165886;
        abc_search_view_preferred_height = 2131165898;
        abc_search_view_preferred_width = 2131165899;
        tooltip_precise_anchor_extra_offset = 2131166223;
        tooltip_precise_anchor_threshold = 2131166224;
        // The last two tooltip values, 2131166226 and 2131166227, come right after the inline
        // 2131166225. They close the numbering of this class.
        tooltip_y_offset_non_touch = 2131166226;
        tooltip_y_offset_touch = 2131166227;
    }
}
