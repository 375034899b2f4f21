/*
 * Maps drawable names to fixed int identifiers, one public static final field per name, with no
 * methods and no instance state. Fields given a value in their declaration are compile-time
 * constants, so javac copies the number into every class that reads them. Fields declared without
 * a value are blank finals; the static block sets each of them once, and other classes read them
 * at run time after this class has been initialised. Going down the list, the names run in
 * character order and the values rise strictly, from 2131230721 to 2131231054, so no two fields
 * share a value.
 */
package app.base2;

/**
 * Holds only static fields, and final stops any subclass from adding to them. Reading one of the
 * compile-time constants from another class does not initialise this class, because the number is
 * already copied into that class. Reading any blank final does initialise it, and the static block
 * then runs first.
 */
public final class Drawables {
    /**
     * Lowest value in the class. Each entry that follows is at least one higher: the next field,
     * abc_action_bar_item_background_material, holds 2131230722.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230721;
    public static final int abc_action_bar_item_background_material = 2131230722;
    public static final int abc_btn_borderless_material = 2131230723;
    public static final int abc_btn_check_material = 2131230724;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230725;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230726;
    public static final int abc_btn_colored_material = 2131230727;
    public static final int abc_btn_default_mtrl_shape = 2131230728;
    public static final int abc_btn_radio_material = 2131230729;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230732;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230733;
    public static final int abc_cab_background_internal_bg = 2131230734;
    public static final int abc_cab_background_top_material = 2131230735;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230736;
    public static final int abc_control_background_material = 2131230737;
    public static final int abc_dialog_material_background = 2131230738;
    public static final int abc_edit_text_material = 2131230739;
    public static final int abc_ic_ab_back_material = 2131230740;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230741;
    public static final int abc_ic_clear_material = 2131230742;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230743;
    public static final int abc_ic_go_search_api_material = 2131230744;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230745;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230746;
    public static final int abc_ic_menu_overflow_material = 2131230747;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230748;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230749;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230750;
    public static final int abc_ic_search_api_material = 2131230751;
    public static final int abc_ic_star_black_16dp = 2131230752;
    public static final int abc_ic_star_black_36dp = 2131230753;
    public static final int abc_ic_star_black_48dp = 2131230754;
    public static final int abc_ic_star_half_black_16dp = 2131230755;
    public static final int abc_ic_star_half_black_36dp = 2131230756;
    public static final int abc_ic_star_half_black_48dp = 2131230757;
    public static final int abc_ic_voice_search_api_material = 2131230758;
    public static final int abc_item_background_holo_dark = 2131230759;
    public static final int abc_item_background_holo_light = 2131230760;
    public static final int abc_list_divider_material = 2131230761;
    public static final int abc_list_divider_mtrl_alpha = 2131230762;
    public static final int abc_list_focused_holo = 2131230763;
    public static final int abc_list_longpressed_holo = 2131230764;
    public static final int abc_list_pressed_holo_dark = 2131230765;
    public static final int abc_list_pressed_holo_light = 2131230766;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230767;
    public static final int abc_list_selector_background_transition_holo_light = 2131230768;
    public static final int abc_list_selector_disabled_holo_dark = 2131230769;
    public static final int abc_list_selector_disabled_holo_light = 2131230770;
    public static final int abc_list_selector_holo_dark = 2131230771;
    public static final int abc_list_selector_holo_light = 2131230772;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230773;
    public static final int abc_popup_background_mtrl_mult = 2131230774;
    public static final int abc_ratingbar_indicator_material = 2131230775;
    public static final int abc_ratingbar_material = 2131230776;
    public static final int abc_ratingbar_small_material = 2131230777;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230778;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230779;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230780;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230781;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230782;
    public static final int abc_seekbar_thumb_material = 2131230783;
    public static final int abc_seekbar_tick_mark_material = 2131230784;
    public static final int abc_seekbar_track_material = 2131230785;
    public static final int abc_spinner_mtrl_am_alpha = 2131230786;
    public static final int abc_spinner_textfield_background_material = 2131230787;
    public static final int abc_switch_thumb_material = 2131230788;
    public static final int abc_switch_track_mtrl_alpha = 2131230789;
    public static final int abc_tab_indicator_material = 2131230790;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230791;
    public static final int abc_text_cursor_material = 2131230792;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230793;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230794;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230795;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230796;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230797;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230798;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230799;
    public static final int abc_textfield_default_mtrl_alpha = 2131230800;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_material = 2131230803;
    /**
     * Last of the abc_ run. It ends at 2131230804, and the background_ names carry on from
     * 2131230805.
     */
    public static final int abc_vector_test = 2131230804;
    public static final int background_generic_error = 2131230805;
    /**
     * Blank final, so it is not a constant expression and can't be a case label in a switch
     * statement. Its value, set in the static block, is 2131230806, which lies between
     * background_generic_error (2131230805) and background_now_light (2131230807).
     */
    public static final int background_now;
    public static final int background_now_light = 2131230807;
    /**
     * Set to 2131230808 in the static block. Its _active, _normal and _selected variants hold
     * compile-time constants 2131230809 to 2131230811, so the base name and its variants behave
     * differently when other classes are compiled against them.
     */
    public static final int background_season_picker;
    public static final int background_season_picker_active = 2131230809;
    public static final int background_season_picker_normal = 2131230810;
    public static final int background_season_picker_selected = 2131230811;
    public static final int background_uncertified_device = 2131230812;
    public static final int best_of_web_background_overlay = 2131230813;
    public static final int breadcrumb_logo = 2131230814;
    public static final int circle_white_12dp = 2131230815;
    public static final int coachmark_background_left = 2131230816;
    public static final int coachmark_background_right = 2131230817;
    public static final int country_selector_orb = 2131230818;
    public static final int dashed_line = 2131230819;
    /**
     * Blank final set to 2131230820, one below the four default_primary_button_background_
     * variants, which run in character order from _enabled_disabled (2131230821) to _right
     * (2131230824).
     */
    public static final int default_primary_button_background;
    public static final int default_primary_button_background_enabled_disabled = 2131230821;
    public static final int default_primary_button_background_left = 2131230822;
    public static final int default_primary_button_background_no_transparent = 2131230823;
    public static final int default_primary_button_background_right = 2131230824;
    public static final int detail_bottom_overlay = 2131230825;
    public static final int detail_overlay = 2131230826;
    public static final int digibox = 2131230827;
    public static final int end_of_asset_overlay_side = 2131230828;
    public static final int episode_card_overlay = 2131230829;
    /**
     * This field and episode_text_overlay are adjacent blank finals, set to 2131230830 and
     * 2131230831. They sit between episode_card_overlay (2131230829) and exo_controls_fastforward
     * (2131230832).
     */
    public static final int episode_placeholder;
    public static final int episode_text_overlay;
    /**
     * The exo_ fields are all compile-time constants with no gaps, from 2131230832 here to
     * exo_notification_stop at 2131230862. Within each prefix they follow character order, so
     * fastforward comes before next and pause.
     */
    public static final int exo_controls_fastforward = 2131230832;
    public static final int exo_controls_fullscreen_enter = 2131230833;
    public static final int exo_controls_fullscreen_exit = 2131230834;
    public static final int exo_controls_next = 2131230835;
    public static final int exo_controls_pause = 2131230836;
    public static final int exo_controls_play = 2131230837;
    public static final int exo_controls_previous = 2131230838;
    public static final int exo_controls_repeat_all = 2131230839;
    public static final int exo_controls_repeat_off = 2131230840;
    public static final int exo_controls_repeat_one = 2131230841;
    public static final int exo_controls_rewind = 2131230842;
    public static final int exo_controls_shuffle = 2131230843;
    public static final int exo_edit_mode_logo = 2131230844;
    public static final int exo_icon_fastforward = 2131230845;
    public static final int exo_icon_next = 2131230846;
    public static final int exo_icon_pause = 2131230847;
    public static final int exo_icon_play = 2131230848;
    public static final int exo_icon_previous = 2131230849;
    public static final int exo_icon_rewind = 2131230850;
    public static final int exo_icon_stop = 2131230851;
    public static final int exo_media_action_repeat_all = 2131230852;
    public static final int exo_media_action_repeat_off = 2131230853;
    public static final int exo_media_action_repeat_one = 2131230854;
    public static final int exo_notification_fastforward = 2131230855;
    public static final int exo_notification_next = 2131230856;
    public static final int exo_notification_pause = 2131230857;
    public static final int exo_notification_play = 2131230858;
    public static final int exo_notification_previous = 2131230859;
    public static final int exo_notification_rewind = 2131230860;
    public static final int exo_notification_small_icon = 2131230861;
    public static final int exo_notification_stop = 2131230862;
    /**
     * Constant 2131230863. The thirteen blank finals after it, frequency_more_overlay and the
     * genre_icon_ names, take the next thirteen values, 2131230864 to 2131230876.
     */
    public static final int focus_border = 2131230863;
    public static final int frequency_more_overlay;
    /**
     * Each genre_icon_ field is a blank final. Because these values reach other classes only at
     * run time, changing one here takes effect there without recompiling them, unlike the fields
     * given values in their declarations.
     */
    public static final int genre_icon_action;
    public static final int genre_icon_comedy;
    public static final int genre_icon_drama;
    public static final int genre_icon_family;
    public static final int genre_icon_gameshows;
    public static final int genre_icon_music;
    public static final int genre_icon_news;
    public static final int genre_icon_reality;
    public static final int genre_icon_romance;
    public static final int genre_icon_sports;
    public static final int genre_icon_thriller;
    public static final int genre_icon_travel;
    /**
     * Constant 2131230877, wedged between the last genre icon (2131230876) and
     * highlight_foreground, a blank final at 2131230878.
     */
    public static final int hard_zap_background = 2131230877;
    public static final int highlight_foreground;
    public static final int home_overlay = 2131230879;
    /**
     * Constant 2131230880, just ahead of the ic_age_ run, which is ordered by name rather than by
     * age number.
     */
    public static final int ic_actors_placeholder = 2131230880;
    /**
     * Because order follows characters, ic_age_10 through ic_age_18 take 2131230881 to 2131230889
     * and ic_age_3 follows at 2131230890. So ic_age_3 is numerically greater than ic_age_18, and
     * no age can be turned into an ID by adding an offset to ic_age_10.
     */
    public static final int ic_age_10;
    public static final int ic_age_11;
    public static final int ic_age_12;
    public static final int ic_age_13;
    public static final int ic_age_14;
    public static final int ic_age_15;
    public static final int ic_age_16;
    public static final int ic_age_17;
    public static final int ic_age_18;
    public static final int ic_age_3;
    public static final int ic_age_4;
    public static final int ic_age_5;
    public static final int ic_age_6;
    public static final int ic_age_7;
    public static final int ic_age_8;
    public static final int ic_age_9;
    /**
     * After the digits come the letter-suffixed names, since '9' sorts before 'a': ic_age_ag
     * (2131230897), ic_age_g, ic_age_o_a and ic_age_pg (2131230900). All of them are blank finals.
     */
    public static final int ic_age_ag;
    public static final int ic_age_g;
    public static final int ic_age_o_a;
    public static final int ic_age_pg;
    public static final int ic_arrow_down = 2131230901;
    /**
     * Blank final at 2131230902. Its _active and _inactive variants are constants at 2131230903
     * and 2131230904. The same pattern repeats for ic_checkbox_delete, the ic_home_menu_ groups
     * and ic_lg_icon_trash.
     */
    public static final int ic_backspace;
    public static final int ic_backspace_active = 2131230903;
    public static final int ic_backspace_inactive = 2131230904;
    public static final int ic_banner = 2131230905;
    public static final int ic_checkbox_delete;
    public static final int ic_checkbox_delete_checked = 2131230907;
    public static final int ic_checkbox_delete_checked_white = 2131230908;
    public static final int ic_checkbox_delete_unchecked = 2131230909;
    public static final int ic_checkbox_personalization_genres = 2131230910;
    /**
     * The seven blank finals from ic_checkmark to ic_cross take the seven consecutive values
     * 2131230911 to 2131230917.
     */
    public static final int ic_checkmark;
    public static final int ic_checkmark_thick;
    public static final int ic_clock;
    public static final int ic_clock_active;
    public static final int ic_clock_no_pad;
    public static final int ic_country;
    public static final int ic_cross;
    /**
     * Constant 2131230918. The next field, ic_detail_record, holds 2131230920, and no field in
     * this class holds 2131230919, so IDs can't be reached from one another by counting along the
     * list.
     */
    public static final int ic_cross_close = 2131230918;
    public static final int ic_detail_record;
    public static final int ic_detail_record_planned;
    public static final int ic_diagnostics;
    public static final int ic_edit = 2131230923;
    public static final int ic_eos_aligned_content = 2131230924;
    public static final int ic_eos_synchronisation = 2131230925;
    public static final int ic_eos_watch_everywhere = 2131230926;
    public static final int ic_favorite_off;
    public static final int ic_favorite_on;
    public static final int ic_grid;
    public static final int ic_heart;
    public static final int ic_home_menu_home;
    /**
     * The _active and _inactive constants follow their blank-final base name. Here
     * ic_home_menu_home is 2131230931, this field 2131230932 and the inactive one 2131230933. The
     * movies_series, saved, settings, watch_tv and web_feed groups follow the same layout.
     */
    public static final int ic_home_menu_home_active = 2131230932;
    public static final int ic_home_menu_home_inactive = 2131230933;
    public static final int ic_home_menu_movies_series;
    public static final int ic_home_menu_movies_series_active = 2131230935;
    public static final int ic_home_menu_movies_series_inactive = 2131230936;
    public static final int ic_home_menu_round_background = 2131230937;
    public static final int ic_home_menu_round_background_dark = 2131230938;
    public static final int ic_home_menu_saved;
    public static final int ic_home_menu_saved_active = 2131230940;
    public static final int ic_home_menu_saved_inactive = 2131230941;
    /**
     * Unlike the other ic_home_menu_ groups, the search entry is a compile-time constant
     * (2131230942) and has no _active sibling. Its neighbours are _icon_brand (2131230943) and
     * _inactive (2131230944).
     */
    public static final int ic_home_menu_search = 2131230942;
    public static final int ic_home_menu_search_icon_brand = 2131230943;
    public static final int ic_home_menu_search_inactive = 2131230944;
    public static final int ic_home_menu_settings;
    public static final int ic_home_menu_settings_active = 2131230946;
    public static final int ic_home_menu_settings_inactive = 2131230947;
    public static final int ic_home_menu_watch_tv;
    public static final int ic_home_menu_watch_tv_active = 2131230949;
    public static final int ic_home_menu_watch_tv_inactive = 2131230950;
    public static final int ic_home_menu_web_feed;
    public static final int ic_home_menu_web_feed_active = 2131230952;
    public static final int ic_home_menu_web_feed_inactive = 2131230953;
    /**
     * Holds 2131230955, while the field before it, ic_home_menu_web_feed_inactive, holds
     * 2131230953. No field holds 2131230954.
     */
    public static final int ic_icon_info = 2131230955;
    public static final int ic_icon_virtual_profile;
    public static final int ic_information;
    public static final int ic_launcher_channel_icon;
    public static final int ic_lg_icon_check_open;
    public static final int ic_lg_icon_power;
    /**
     * Like ic_lg_icon_tv_default after it, each ic_lg_icon_ entry follows character order. Check,
     * power and trash come before tv, giving 2131230959 up to 2131230964.
     */
    public static final int ic_lg_icon_trash = 2131230961;
    public static final int ic_lg_icon_trash_active = 2131230962;
    public static final int ic_lg_icon_trash_inactive = 2131230963;
    public static final int ic_lg_icon_tv_default;
    public static final int ic_linear_missing_placeholder;
    public static final int ic_lock;
    public static final int ic_login_password = 2131230967;
    public static final int ic_login_password_selected = 2131230968;
    public static final int ic_login_username_selected = 2131230969;
    public static final int ic_mic = 2131230970;
    public static final int ic_mic_default = 2131230971;
    public static final int ic_mic_selected = 2131230972;
    public static final int ic_more_dots;
    public static final int ic_more_large_vod = 2131230974;
    public static final int ic_movies_series;
    public static final int ic_network_check;
    public static final int ic_network_device = 2131230977;
    public static final int ic_network_ethernet = 2131230978;
    public static final int ic_network_internet = 2131230979;
    public static final int ic_network_modem = 2131230980;
    public static final int ic_network_questionmark = 2131230981;
    public static final int ic_network_servers = 2131230982;
    public static final int ic_network_wifi = 2131230983;
    /**
     * Blank final set to 2131230984. ic_play comes next at 2131230986, and 2131230985 is held by
     * no field.
     */
    public static final int ic_order_editing;
    public static final int ic_play;
    public static final int ic_play_small = 2131230987;
    public static final int ic_plus;
    public static final int ic_profile;
    public static final int ic_questionmark;
    public static final int ic_recording;
    public static final int ic_recording_failed;
    public static final int ic_recording_ongoing;
    public static final int ic_recording_planned;
    public static final int ic_recordings_trigger;
    public static final int ic_replay;
    public static final int ic_replay_inline;
    /**
     * ic_settings_pg is 2131230999 and ic_slice is 2131231001. Neither the value after
     * ic_replay_inline (2131230998) nor the one between these two (2131231000) is held by any
     * field.
     */
    public static final int ic_settings_pg;
    public static final int ic_slice;
    public static final int ic_sort;
    public static final int ic_star = 2131231003;
    public static final int ic_subtitles;
    public static final int ic_vod_fastforward = 2131231005;
    public static final int ic_vod_missing_placeholder;
    public static final int ic_vod_pause;
    public static final int ic_vod_play;
    public static final int ic_vod_rewind = 2131231009;
    public static final int ic_warning;
    public static final int ic_web_feed;
    public static final int landscape_card_overlay;
    /**
     * The base login_edit_text_background is a constant (2131231013), while its _active and
     * _inactive variants below are blank finals (2131231014 and 2131231015). This is the reverse
     * of the home menu layout.
     */
    public static final int login_edit_text_background = 2131231013;
    public static final int login_edit_text_background_active;
    public static final int login_edit_text_background_inactive;
    public static final int login_edit_text_empty = 2131231016;
    public static final int login_edit_text_icon_password = 2131231017;
    public static final int login_edit_text_icon_username = 2131231018;
    public static final int logo = 2131231019;
    public static final int more_info_header_background = 2131231020;
    public static final int no_trailer_image = 2131231021;
    /**
     * The notification_ and notify_ fields are contiguous constants from 2131231022 to 2131231033.
     * notification_bg_low and its variants sort ahead of notification_bg_normal because 'l'
     * precedes 'n'.
     */
    public static final int notification_action_background = 2131231022;
    public static final int notification_bg = 2131231023;
    public static final int notification_bg_low = 2131231024;
    public static final int notification_bg_low_normal = 2131231025;
    public static final int notification_bg_low_pressed = 2131231026;
    public static final int notification_bg_normal = 2131231027;
    public static final int notification_bg_normal_pressed = 2131231028;
    public static final int notification_icon_background = 2131231029;
    public static final int notification_template_icon_bg = 2131231030;
    public static final int notification_template_icon_low_bg = 2131231031;
    public static final int notification_tile_bg = 2131231032;
    public static final int notify_panel_notification_icon_bg = 2131231033;
    /**
     * num_keyboard_background (2131231034) sorts before numeric_input_background (2131231035)
     * because '_' precedes 'e' in character order. Both are blank finals.
     */
    public static final int num_keyboard_background;
    public static final int numeric_input_background;
    public static final int options_selector_background = 2131231036;
    public static final int play_button_background;
    public static final int player_bottom_overlay;
    public static final int player_bottom_overlay_ad;
    public static final int player_coach_background = 2131231040;
    public static final int player_paused_overlay = 2131231041;
    public static final int poster_watched_overlay;
    public static final int quickscroll_item_background = 2131231043;
    public static final int search_mic_background = 2131231044;
    public static final int special_background = 2131231045;
    /**
     * Blank final at 2131231047. special_background above holds 2131231045, and no field holds
     * 2131231046.
     */
    public static final int tab_background;
    public static final int tab_bg_selected = 2131231048;
    public static final int tooltip_frame_dark = 2131231049;
    public static final int tooltip_frame_light = 2131231050;
    public static final int top_overlay = 2131231051;
    /**
     * Blank final set to 2131231052, the last value assigned in the static block.
     */
    public static final int transparent_or_focus;
    public static final int vod_button = 2131231053;
    /**
     * Highest value in the class. A new field must not reuse any value already held here.
     */
    public static final int vod_progress = 2131231054;

    static {
        // Runs once, when the class is initialised. It must assign each blank final exactly once,
        // or the compiler rejects the class. Any new field declared without a value needs its
        // assignment added here. Before this block runs the fields read as 0, but nothing in the
        // class reads them.
        background_now = 2131230806;
        background_season_picker = 2131230808;
        default_primary_button_background = 2131230820;
        episode_placeholder = 2131230830;
        episode_text_overlay = 2131230831;
        frequency_more_overlay = 2131230864;
        genre_icon_action = 2131230865;
        genre_icon_comedy = 2131230866;
        genre_icon_drama = 2131230867;
        genre_icon_family = 2131230868;
        genre_icon_gameshows = 2131230869;
        genre_icon_music = 2131230870;
        genre_icon_news = 2131230871;
        genre_icon_reality = 2131230872;
        genre_icon_romance = 2131230873;
        genre_icon_sports = 2131230874;
        genre_icon_thriller = 2131230875;
        genre_icon_travel = 2131230876;
        highlight_foreground = 2131230878;
        // Assigned in the same name order as the declarations, so these twenty ic_age_ values run
        // from 2131230881 to 2131230900 without a break.
        ic_age_10 = 2131230881;
        ic_age_11 = 2131230882;
        ic_age_12 = 2131230883;
        ic_age_13 = 2131230884;
        ic_age_14 = 2131230885;
        ic_age_15 = 2131230886;
        ic_age_16 = 2131230887;
        ic_age_17 = 2131230888;
        ic_age_18 = 2131230889;
        ic_age_3 = 2131230890;
        ic_age_4 = 2131230891;
        ic_age_5 = 2131230892;
        ic_age_6 = 2131230893;
        ic_age_7 = 2131230894;
        ic_age_8 = 2131230895;
        ic_age_9 = 2131230896;
        ic_age_ag = 2131230897;
        ic_age_g = 2131230898;
        ic_age_o_a = 2131230899;
        ic_age_pg = 2131230900;
        ic_backspace = 2131230902;
        ic_checkbox_delete = 2131230906;
        ic_checkmark = 2131230911;
        ic_checkmark_thick = 2131230912;
        ic_clock = 2131230913;
        ic_clock_active = 2131230914;
        ic_clock_no_pad = 2131230915;
        ic_country = 2131230916;
        ic_cross = 2131230917;
        ic_detail_record = 2131230920;
        ic_detail_record_planned = 2131230921;
        ic_diagnostics = 2131230922;
        ic_favorite_off = 2131230927;
        ic_favorite_on = 2131230928;
        ic_grid = 2131230929;
        ic_heart = 2131230930;
        ic_home_menu_home = 2131230931;
        ic_home_menu_movies_series = 2131230934;
        ic_home_menu_saved = 2131230939;
        ic_home_menu_settings = 2131230945;
        ic_home_menu_watch_tv = 2131230948;
        ic_home_menu_web_feed = 2131230951;
        ic_icon_virtual_profile = 2131230956;
        ic_information = 2131230957;
        ic_launcher_channel_icon = 2131230958;
        ic_lg_icon_check_open = 2131230959;
        ic_lg_icon_power = 2131230960;
        ic_lg_icon_tv_default = 2131230964;
        ic_linear_missing_placeholder = 2131230965;
        ic_lock = 2131230966;
        ic_more_dots = 2131230973;
        ic_movies_series = 2131230975;
        ic_network_check = 2131230976;
        ic_order_editing = 2131230984;
        ic_play = 2131230986;
        ic_plus = 2131230988;
        ic_profile = 2131230989;
        ic_questionmark = 2131230990;
        ic_recording = 2131230991;
        ic_recording_failed = 2131230992;
        ic_recording_ongoing = 2131230993;
        ic_recording_planned = 2131230994;
        ic_recordings_trigger = 2131230995;
        ic_replay = 2131230996;
        ic_replay_inline = 2131230997;
        ic_settings_pg = 2131230999;
        ic_slice = 2131231001;
        ic_sort = 2131231002;
        ic_subtitles = 2131231004;
        ic_vod_missing_placeholder = 2131231006;
        ic_vod_pause = 2131231007;
        ic_vod_play = 2131231008;
        ic_warning = 2131231010;
        ic_web_feed = 2131231011;
        landscape_card_overlay = 2131231012;
        login_edit_text_background_active = 2131231014;
        login_edit_text_background_inactive = 2131231015;
        num_keyboard_background = 2131231034;
        numeric_input_background = 2131231035;
        play_button_background = 2131231037;
        player_bottom_overlay = 2131231038;
        player_bottom_overlay_ad = 2131231039;
        poster_watched_overlay = 2131231042;
        tab_background = 2131231047;
        // Final assignment. Once the block finishes, every field in the class holds its value.
        transparent_or_focus = 2131231052;
    }
}
