/*
 * Gives each drawable a fixed int identifier as a public static final constant, so code can name a
 * drawable while passing only an int. There are no methods and no mutable state; every member is a
 * literal compile-time constant. The values rise strictly down the list, in four runs of
 * consecutive numbers separated by gaps. Because javac inlines such constants into the classes
 * that read them, those classes hold copies of the numbers rather than references to this class,
 * so a changed value here only reaches them after they are recompiled.
 */
package app.res;

/**
 * Holds only constants from 2131165485 to 2131165917, a range that does not overlap the
 * identifiers in LayoutIds (which start at 2131492864), so an int taken from one of these two
 * classes never equals one taken from the other.
 */
public final class DrawableIds {
	/**
	 * First of 86 consecutive identifiers: each following line adds one, so abc_vector_test is
	 * 2131165485 + 85 = 2131165570. Inserting or removing a name in this run without renumbering
	 * the rest would either give two names one value or open a hole in the sequence.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165485;
	public static final int abc_action_bar_item_background_material = 2131165486;
	public static final int abc_btn_borderless_material = 2131165487;
	public static final int abc_btn_check_material = 2131165488;
	public static final int abc_btn_check_material_anim = 2131165489;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165490;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165491;
	public static final int abc_btn_colored_material = 2131165492;
	public static final int abc_btn_default_mtrl_shape = 2131165493;
	public static final int abc_btn_radio_material = 2131165494;
	public static final int abc_btn_radio_material_anim = 2131165495;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165496;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165497;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165498;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165499;
	public static final int abc_cab_background_internal_bg = 2131165500;
	public static final int abc_cab_background_top_material = 2131165501;
	public static final int abc_cab_background_top_mtrl_alpha = 2131165502;
	public static final int abc_control_background_material = 2131165503;
	public static final int abc_dialog_material_background = 2131165504;
	public static final int abc_edit_text_material = 2131165505;
	public static final int abc_ic_ab_back_material = 2131165506;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165507;
	public static final int abc_ic_clear_material = 2131165508;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165509;
	public static final int abc_ic_go_search_api_material = 2131165510;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165511;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165512;
	/**
	 * Since every value in this class is distinct and a compile-time constant, any of them can
	 * serve as a case label in a switch over a drawable id; two equal values in one switch would
	 * be rejected by the compiler.
	 */
	public static final int abc_ic_menu_overflow_material = 2131165513;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165514;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165515;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165516;
	public static final int abc_ic_search_api_material = 2131165517;
	public static final int abc_ic_star_black_16dp = 2131165518;
	public static final int abc_ic_star_black_36dp = 2131165519;
	public static final int abc_ic_star_black_48dp = 2131165520;
	public static final int abc_ic_star_half_black_16dp = 2131165521;
	public static final int abc_ic_star_half_black_36dp = 2131165522;
	public static final int abc_ic_star_half_black_48dp = 2131165523;
	public static final int abc_ic_voice_search_api_material = 2131165524;
	public static final int abc_item_background_holo_dark = 2131165525;
	public static final int abc_item_background_holo_light = 2131165526;
	public static final int abc_list_divider_material = 2131165527;
	public static final int abc_list_divider_mtrl_alpha = 2131165528;
	public static final int abc_list_focused_holo = 2131165529;
	public static final int abc_list_longpressed_holo = 2131165530;
	public static final int abc_list_pressed_holo_dark = 2131165531;
	public static final int abc_list_pressed_holo_light = 2131165532;
	public static final int abc_list_selector_background_transition_holo_dark = 2131165533;
	public static final int abc_list_selector_background_transition_holo_light = 2131165534;
	public static final int abc_list_selector_disabled_holo_dark = 2131165535;
	public static final int abc_list_selector_disabled_holo_light = 2131165536;
	public static final int abc_list_selector_holo_dark = 2131165537;
	public static final int abc_list_selector_holo_light = 2131165538;
	/**
	 * Order in this run follows the names, and the values only ever climb, so comparing two of
	 * these ints tells which name comes first in this list and nothing more.
	 */
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165539;
	public static final int abc_popup_background_mtrl_mult = 2131165540;
	public static final int abc_ratingbar_indicator_material = 2131165541;
	public static final int abc_ratingbar_material = 2131165542;
	public static final int abc_ratingbar_small_material = 2131165543;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165544;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165545;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165546;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165547;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165548;
	public static final int abc_seekbar_thumb_material = 2131165549;
	public static final int abc_seekbar_tick_mark_material = 2131165550;
	public static final int abc_seekbar_track_material = 2131165551;
	public static final int abc_spinner_mtrl_am_alpha = 2131165552;
	public static final int abc_spinner_textfield_background_material = 2131165553;
	public static final int abc_switch_thumb_material = 2131165554;
	public static final int abc_switch_track_mtrl_alpha = 2131165555;
	public static final int abc_tab_indicator_material = 2131165556;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165557;
	public static final int abc_text_cursor_material = 2131165558;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131165559;
	public static final int abc_text_select_handle_left_mtrl_light = 2131165560;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131165561;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131165562;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131165563;
	public static final int abc_text_select_handle_right_mtrl_light = 2131165564;
	public static final int abc_textfield_activated_mtrl_alpha = 2131165565;
	public static final int abc_textfield_default_mtrl_alpha = 2131165566;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165567;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165568;
	public static final int abc_textfield_search_material = 2131165569;
	/**
	 * Last of the first run; the next constant is 2131165639, so the 68 numbers 2131165571 through
	 * 2131165638 belong to no name in this class.
	 */
	public static final int abc_vector_test = 2131165570;
	/**
	 * Second run of eight consecutive values, 2131165639 through 2131165646, each one greater than
	 * the line before.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131165639;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165640;
	public static final int btn_checkbox_unchecked_mtrl = 2131165641;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165642;
	public static final int btn_radio_off_mtrl = 2131165643;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131165644;
	public static final int btn_radio_on_mtrl = 2131165645;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131165646;
	/**
	 * Third run: twelve consecutive values from 2131165894 to 2131165905, reached after skipping
	 * the 247 numbers 2131165647 through 2131165893.
	 */
	public static final int notification_action_background = 2131165894;
	public static final int notification_bg = 2131165895;
	public static final int notification_bg_low = 2131165896;
	public static final int notification_bg_low_normal = 2131165897;
	public static final int notification_bg_low_pressed = 2131165898;
	public static final int notification_bg_normal = 2131165899;
	public static final int notification_bg_normal_pressed = 2131165900;
	public static final int notification_icon_background = 2131165901;
	public static final int notification_template_icon_bg = 2131165902;
	public static final int notification_template_icon_low_bg = 2131165903;
	public static final int notification_tile_bg = 2131165904;
	public static final int notify_panel_notification_icon_bg = 2131165905;
	/**
	 * Final run of two, after skipping the ten numbers 2131165906 through 2131165915; 2131165917
	 * is the largest drawable identifier and sits below Integer.MAX_VALUE (2147483647), so every
	 * value in this class is a positive int.
	 */
	public static final int tooltip_frame_dark = 2131165916;
	public static final int tooltip_frame_light = 2131165917;
}
