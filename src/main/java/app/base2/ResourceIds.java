/*
 * Holds a flat table of named int constants and nothing else, with no methods, no changing state
 * and no required order of calls. Each value is fixed at compile time, differs from every other
 * value here, and rises with declaration order, from 2131296262 at action0 to 2131296750 at zoom.
 * Callers can only read these names, compare them with ==, or use them as switch labels. Because
 * each field is a constant variable, the Java compiler copies its value straight into every class
 * that names it.
 */
package app.base2;

/**
 * Declared final, so no subclass can add to or shadow the table. No constructor is declared, so
 * Java supplies a default public one; an instance would carry no fields, since every member is
 * static. Reading one of these constant variables does not trigger initialization of this class. A
 * caller compiled against an older value keeps that value until it is recompiled, so any change to
 * a number here must be followed by rebuilding every class that uses it.
 */
public final class ResourceIds {
    /**
     * action0 holds the smallest value in the table, 2131296262, so no int below it matches any
     * constant here. The whole table spans 2131296262 to 2131296750 inclusive, which is 489
     * possible values for 478 constants.
     */
    public static final int action0 = 2131296262;
    /**
     * action_bar through action_bar_title are seven constants with consecutive values 2131296263
     * to 2131296269. Their difference, 2131296269 - 2131296263 = 6, is one less than the count of
     * the run, which holds only while nothing is inserted between them.
     */
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_container = 2131296270;
    public static final int action_context_bar = 2131296271;
    public static final int action_divider = 2131296272;
    public static final int action_image = 2131296273;
    public static final int action_menu_divider = 2131296274;
    public static final int action_menu_presenter = 2131296275;
    public static final int action_mode_bar = 2131296276;
    public static final int action_mode_bar_stub = 2131296277;
    public static final int action_mode_close_button = 2131296278;
    public static final int action_text = 2131296279;
    public static final int actions = 2131296280;
    public static final int activity_chooser_view_content = 2131296281;
    public static final int actor_crew = 2131296282;
    public static final int actor_crew_recycler = 2131296283;
    public static final int actor_image_text = 2131296284;
    public static final int actor_image_view = 2131296285;
    public static final int ad_timeout_label = 2131296286;
    public static final int add = 2131296287;
    public static final int alertTitle = 2131296288;
    /**
     * always is 2131296290, two above alertTitle at 2131296288, so 2131296289 belongs to no
     * constant here. Code that walks the range by adding 1 must expect such holes: there are 11
     * unused values between action0 and zoom, which is why 478 constants span 489 values.
     */
    public static final int always = 2131296290;
    /**
     * jalreto_image and jalreto_view take 2131296291 and 2131296292, the first values after the
     * hole above. Giving another name either value would make two constants equal, and any switch
     * that listed both would then fail to compile, because Java rejects duplicate case labels.
     */
    public static final int jalreto_image = 2131296291;
    public static final int jalreto_view = 2131296292;
    public static final int async = 2131296293;
    public static final int back_to_now = 2131296294;
    public static final int beginning = 2131296295;
    public static final int blocking = 2131296296;
    public static final int bottom = 2131296297;
    public static final int bottom_container = 2131296298;
    public static final int breadCrumb = 2131296299;
    public static final int breadcrumb_bar = 2131296300;
    public static final int browser_actions_header_text = 2131296301;
    public static final int browser_actions_menu_item_icon = 2131296302;
    public static final int browser_actions_menu_item_text = 2131296303;
    public static final int browser_actions_menu_items = 2131296304;
    public static final int browser_actions_menu_view = 2131296305;
    public static final int btn_next = 2131296306;
    public static final int btn_toggle_select_all = 2131296307;
    public static final int buttonPanel = 2131296308;
    /**
     * button_back through button_test_connection are 15 constants with consecutive values
     * 2131296309 to 2131296323. Each value is set by its place in the run, not by its name, so
     * button_retry (2131296317) and button_retry_login (2131296318) are adjacent only because no
     * name falls between them.
     */
    public static final int button_back = 2131296309;
    public static final int button_change_country = 2131296310;
    public static final int button_clear_recent_searches = 2131296311;
    public static final int button_confirm = 2131296312;
    public static final int button_continue = 2131296313;
    public static final int button_exit = 2131296314;
    public static final int button_extra = 2131296315;
    public static final int button_manual_login = 2131296316;
    public static final int button_retry = 2131296317;
    public static final int button_retry_login = 2131296318;
    public static final int button_return_to_homepage = 2131296319;
    public static final int button_search_item = 2131296320;
    public static final int button_search_remove = 2131296321;
    public static final int button_skip_login = 2131296322;
    public static final int button_test_connection = 2131296323;
    public static final int cancel_action = 2131296324;
    public static final int card = 2131296325;
    public static final int card_image_container = 2131296326;
    public static final int catalog_switcher = 2131296327;
    public static final int center = 2131296328;
    /**
     * center_label is 2131296330, which skips 2131296329 after center at 2131296328. center and
     * center_label therefore differ by 2, not 1.
     */
    public static final int center_label = 2131296330;
    /**
     * channel_description is 2131296332, which skips 2131296331. From here, each value is one
     * above the one before, up to chronometer at 2131296349.
     */
    public static final int channel_description = 2131296332;
    public static final int channel_genre = 2131296333;
    public static final int channel_logo = 2131296334;
    public static final int channel_logo_box = 2131296335;
    /**
     * The eleven channel_strip constants run consecutively from 2131296336 to 2131296346 in name
     * order, not in any on-screen order. As a result, channel_strip_left (2131296339) and
     * channel_strip_right (2131296342) differ by 3, and no arithmetic on one reliably yields the
     * other.
     */
    public static final int channel_strip_center = 2131296336;
    public static final int channel_strip_image = 2131296337;
    public static final int channel_strip_item_root = 2131296338;
    public static final int channel_strip_left = 2131296339;
    public static final int channel_strip_next_channel_title = 2131296340;
    public static final int channel_strip_previous_channel_title = 2131296341;
    public static final int channel_strip_right = 2131296342;
    public static final int channel_strip_root = 2131296343;
    public static final int channel_strip_side_root = 2131296344;
    public static final int channel_strip_time_container = 2131296345;
    public static final int channel_strip_title = 2131296346;
    public static final int channel_title = 2131296347;
    public static final int checkbox = 2131296348;
    public static final int chronometer = 2131296349;
    /**
     * coachmark_container is 2131296352, three above chronometer at 2131296349, so both 2131296350
     * and 2131296351 are unused here. Two values in a row are skipped in only one other place,
     * just before filterMenu.
     */
    public static final int coachmark_container = 2131296352;
    public static final int collapseActionView = 2131296353;
    public static final int container_text = 2131296354;
    public static final int content = 2131296355;
    public static final int contentPanel = 2131296356;
    public static final int continue_watching_play = 2131296357;
    public static final int continue_watching_recycler = 2131296358;
    public static final int continue_watching_root = 2131296359;
    public static final int countdown = 2131296360;
    public static final int custom = 2131296361;
    public static final int customPanel = 2131296362;
    public static final int dataBinding = 2131296363;
    public static final int date_selector = 2131296364;
    public static final int decor_content_parent = 2131296365;
    public static final int default_activity_button = 2131296366;
    /**
     * These four values run from 2131296367 to 2131296370. Each button constant is exactly one
     * below its progress partner; for example, delete_selected_progress 2131296370 minus
     * delete_selected_button 2131296369 is 1. That pairing holds only while no constant is added
     * between them.
     */
    public static final int delete_all_button = 2131296367;
    public static final int delete_all_progress = 2131296368;
    public static final int delete_selected_button = 2131296369;
    public static final int delete_selected_progress = 2131296370;
    public static final int description = 2131296371;
    /**
     * The sixteen detail constants hold consecutive values from 2131296372 (detail_background) to
     * 2131296387 (detail_trailer_title). Within this run the order follows character codes, where
     * '_' (95) sorts before lowercase letters. That is why detail_more_info_description is
     * 2131296381 and detail_more_information is 2131296382.
     */
    public static final int detail_background = 2131296372;
    public static final int detail_cast_and_trailer_container = 2131296373;
    public static final int detail_gradient = 2131296374;
    public static final int detail_header_action_buttons = 2131296375;
    public static final int detail_header_anonymous = 2131296376;
    public static final int detail_header_more_information = 2131296377;
    public static final int detail_header_quick_look = 2131296378;
    public static final int detail_header_title = 2131296379;
    public static final int detail_lanes = 2131296380;
    public static final int detail_more_info_description = 2131296381;
    public static final int detail_more_information = 2131296382;
    public static final int detail_out_of_contract_title = 2131296383;
    public static final int detail_quick_look = 2131296384;
    public static final int detail_strip = 2131296385;
    public static final int detail_title = 2131296386;
    public static final int detail_trailer_title = 2131296387;
    public static final int device_text_name = 2131296388;
    public static final int device_text_status = 2131296389;
    public static final int diagnostics_frame_error = 2131296390;
    public static final int diagnostics_speed_line = 2131296391;
    public static final int disableHome = 2131296392;
    public static final int dismiss = 2131296393;
    public static final int dropdown_container = 2131296394;
    public static final int edit_button = 2131296395;
    public static final int edit_collection_root = 2131296396;
    public static final int edit_query = 2131296397;
    public static final int edit_recycler = 2131296398;
    public static final int edit_text_password = 2131296399;
    public static final int edit_text_profile_name = 2131296400;
    public static final int edit_text_username = 2131296401;
    public static final int end = 2131296402;
    public static final int end_of_asset_recycler = 2131296403;
    public static final int end_padder = 2131296404;
    public static final int eos_button_next = 2131296405;
    public static final int eos_button_skip = 2131296406;
    public static final int eos_migration_section_title = 2131296407;
    public static final int eos_migration_subtitle = 2131296408;
    public static final int eos_migration_title = 2131296409;
    public static final int epg_detail = 2131296410;
    public static final int epg_detail_title = 2131296411;
    public static final int epg_epg = 2131296412;
    public static final int epg_poster = 2131296413;
    /**
     * The thirteen episode constants are consecutive, 2131296414 to 2131296426. episode_now_badge
     * (2131296420) and episode_now_badge_data (2131296421) are adjacent, but that adjacency would
     * not survive a new name sorted between them.
     */
    public static final int episode_air_date = 2131296414;
    public static final int episode_broadcast_data = 2131296415;
    public static final int episode_description = 2131296416;
    public static final int episode_duration = 2131296417;
    public static final int episode_duration_title = 2131296418;
    public static final int episode_image_frame = 2131296419;
    public static final int episode_now_badge = 2131296420;
    public static final int episode_now_badge_data = 2131296421;
    public static final int episode_play = 2131296422;
    public static final int episode_replay_data = 2131296423;
    public static final int episode_screengrab_image = 2131296424;
    public static final int episode_title = 2131296425;
    public static final int episode_top_label = 2131296426;
    public static final int error_container = 2131296427;
    public static final int error_description_label = 2131296428;
    public static final int error_stacktrace = 2131296429;
    public static final int error_title_label = 2131296430;
    public static final int event_detail_coachmark = 2131296431;
    /**
     * The 22 exo constants hold consecutive values 2131296432 to 2131296453, so
     * exo_track_selection_view minus exo_ad_overlay is 21. exo_pause (2131296443) sits just below
     * exo_play (2131296444), so code that switches between the two has to name each one rather
     * than add or subtract 1 in a fixed direction.
     */
    public static final int exo_ad_overlay = 2131296432;
    public static final int exo_artwork = 2131296433;
    public static final int exo_buffering = 2131296434;
    public static final int exo_content_frame = 2131296435;
    public static final int exo_controller = 2131296436;
    public static final int exo_controller_placeholder = 2131296437;
    public static final int exo_duration = 2131296438;
    public static final int exo_error_message = 2131296439;
    public static final int exo_ffwd = 2131296440;
    public static final int exo_next = 2131296441;
    public static final int exo_overlay = 2131296442;
    public static final int exo_pause = 2131296443;
    public static final int exo_play = 2131296444;
    public static final int exo_position = 2131296445;
    public static final int exo_prev = 2131296446;
    public static final int exo_progress = 2131296447;
    public static final int exo_repeat_toggle = 2131296448;
    public static final int exo_rew = 2131296449;
    public static final int exo_shuffle = 2131296450;
    public static final int exo_shutter = 2131296451;
    public static final int exo_subtitles = 2131296452;
    public static final int exo_track_selection_view = 2131296453;
    public static final int expand_activities_button = 2131296454;
    public static final int expanded_menu = 2131296455;
    public static final int faq_root = 2131296456;
    public static final int faq_scroll = 2131296457;
    public static final int feed_grid_genres = 2131296458;
    public static final int feed_grid_sort = 2131296459;
    public static final int feed_grid_sort_label = 2131296460;
    public static final int feed_grid_title = 2131296461;
    public static final int feed_recycler = 2131296462;
    public static final int fill = 2131296463;
    /**
     * filterMenu is 2131296466, three above fill at 2131296463, which skips 2131296464 and
     * 2131296465. Despite their different spellings, filterMenu and filter_selector (2131296467)
     * end up with adjacent values.
     */
    public static final int filterMenu = 2131296466;
    public static final int filter_selector = 2131296467;
    public static final int fit = 2131296468;
    public static final int fixed_height = 2131296469;
    public static final int fixed_width = 2131296470;
    public static final int forever = 2131296471;
    public static final int fragment_container = 2131296472;
    public static final int fragment_main = 2131296473;
    public static final int fragment_menu = 2131296474;
    public static final int fragment_option_selector = 2131296475;
    public static final int fragment_player = 2131296476;
    public static final int fragment_player_over = 2131296477;
    public static final int fragment_scroll = 2131296478;
    public static final int full_decoration_container = 2131296479;
    public static final int genre_checkmark = 2131296480;
    public static final int genre_image = 2131296481;
    public static final int genre_image_frame = 2131296482;
    public static final int genre_image_text = 2131296483;
    public static final int genre_name = 2131296484;
    /**
     * gridSelector is 2131296486, which skips 2131296485 after genre_name at 2131296484.
     * gridSelector minus genre_name is therefore 2.
     */
    public static final int gridSelector = 2131296486;
    public static final int group_divider = 2131296487;
    public static final int hard_zap_recycler = 2131296488;
    public static final int header_carousel_indicator = 2131296489;
    public static final int header_container = 2131296490;
    public static final int home = 2131296491;
    public static final int homeAsUp = 2131296492;
    public static final int home_fragment_root = 2131296493;
    public static final int home_logo = 2131296494;
    public static final int home_recycler = 2131296495;
    public static final int home_time = 2131296496;
    public static final int icon = 2131296497;
    public static final int icon_group = 2131296498;
    public static final int ifRoom = 2131296499;
    public static final int image = 2131296500;
    public static final int image_collection = 2131296501;
    public static final int info = 2131296502;
    public static final int info_container = 2131296503;
    public static final int information_view = 2131296504;
    public static final int inputNextChannel = 2131296505;
    public static final int inputText = 2131296506;
    /**
     * italic is 2131296508, which skips 2131296507 after inputText at 2131296506.
     */
    public static final int italic = 2131296508;
    public static final int item_touch_helper_previous_elevation = 2131296509;
    public static final int label = 2131296510;
    public static final int lane_container = 2131296511;
    public static final int lane_recycler = 2131296512;
    public static final int lane_title = 2131296513;
    public static final int left = 2131296514;
    public static final int left_container = 2131296515;
    public static final int legal_information_root = 2131296516;
    public static final int legal_scrollview = 2131296517;
    /**
     * line1 is 2131296518 and line3 is 2131296519, and there is no line2 constant here. The digit
     * in a name therefore says nothing about its value: line1 + 2 gives 2131296520, which is
     * linear_decoration_root.
     */
    public static final int line1 = 2131296518;
    public static final int line3 = 2131296519;
    public static final int linear_decoration_root = 2131296520;
    public static final int listMode = 2131296521;
    public static final int list_item = 2131296522;
    public static final int livetv_recycler = 2131296523;
    public static final int loading = 2131296524;
    public static final int loading_generation_id = 2131296525;
    public static final int loading_logo = 2131296526;
    public static final int logo = 2131296527;
    public static final int media_actions = 2131296528;
    public static final int menu_bottom = 2131296529;
    public static final int menu_fragment_root = 2131296530;
    public static final int menu_top = 2131296531;
    public static final int menu_view = 2131296532;
    public static final int message = 2131296533;
    public static final int middle = 2131296534;
    public static final int more_info = 2131296535;
    public static final int movies_series_fragment_root = 2131296536;
    public static final int movies_series_quick_scroll = 2131296537;
    public static final int movies_series_recycler = 2131296538;
    public static final int multiply = 2131296539;
    public static final int network_analyzer = 2131296540;
    public static final int network_device_line = 2131296541;
    public static final int network_internet_line = 2131296542;
    public static final int network_server_line = 2131296543;
    public static final int never = 2131296544;
    public static final int none = 2131296545;
    public static final int normal = 2131296546;
    public static final int notification_background = 2131296547;
    public static final int notification_main_column = 2131296548;
    public static final int notification_main_column_container = 2131296549;
    public static final int numeric_input = 2131296550;
    public static final int numeric_keyboard = 2131296551;
    public static final int numeric_zap_root = 2131296552;
    public static final int onAttachStateChangeListener = 2131296553;
    public static final int onDateChanged = 2131296554;
    /**
     * The seven onboarding constants are consecutive, 2131296555 to 2131296561, and the run is
     * followed directly by a hole.
     */
    public static final int onboarding_container = 2131296555;
    public static final int onboarding_description = 2131296556;
    public static final int onboarding_label = 2131296557;
    public static final int onboarding_progress = 2131296558;
    public static final int onboarding_step = 2131296559;
    public static final int onboarding_title = 2131296560;
    public static final int onboarding_toggle_switch = 2131296561;
    /**
     * parentPanel is 2131296563, which skips 2131296562 after onboarding_toggle_switch at
     * 2131296561.
     */
    public static final int parentPanel = 2131296563;
    public static final int parental_pin_root = 2131296564;
    public static final int pause_indicator = 2131296565;
    public static final int placeholder = 2131296566;
    /**
     * player through player_visual_scrubber are seven consecutive values, 2131296567 to
     * 2131296573. Distinct names such as player and player_root (2131296570) always compare
     * unequal with ==, so the two can never be confused at runtime.
     */
    public static final int player = 2131296567;
    public static final int player_decoration = 2131296568;
    public static final int player_loading = 2131296569;
    public static final int player_root = 2131296570;
    public static final int player_root_frame = 2131296571;
    public static final int player_subtitles = 2131296572;
    public static final int player_visual_scrubber = 2131296573;
    public static final int popular_searches = 2131296574;
    public static final int popular_searches_container = 2131296575;
    public static final int poster = 2131296576;
    public static final int poster_image_frame = 2131296577;
    public static final int poster_subtitle = 2131296578;
    public static final int poster_subtitle_container = 2131296579;
    public static final int poster_title = 2131296580;
    public static final int profile_icon = 2131296581;
    public static final int profile_name = 2131296582;
    /**
     * In both pairs here, the clone constant is exactly one above its base: program_time_view is
     * 2131296583 and its clone is 2131296584, and program_title_view is 2131296585 and its clone
     * is 2131296586. Adding 1 to a base gives its clone for these two pairs only.
     */
    public static final int program_time_view = 2131296583;
    public static final int program_time_view_clone = 2131296584;
    public static final int program_title_view = 2131296585;
    public static final int program_title_view_clone = 2131296586;
    public static final int progressBar = 2131296587;
    public static final int progress_circular = 2131296588;
    public static final int progress_horizontal = 2131296589;
    public static final int provider_detail_cover = 2131296590;
    public static final int provider_detail_cover_background = 2131296591;
    public static final int provider_detail_description = 2131296592;
    public static final int provider_detail_header = 2131296593;
    public static final int provider_detail_title = 2131296594;
    public static final int provider_image = 2131296595;
    public static final int provider_title = 2131296596;
    public static final int providers_recycler = 2131296597;
    public static final int quicklook = 2131296598;
    public static final int radio = 2131296599;
    public static final int rating_close = 2131296600;
    public static final int recent_searches = 2131296601;
    public static final int recent_searches_container = 2131296602;
    public static final int recently_watched_root = 2131296603;
    public static final int recommendations_recycler = 2131296604;
    public static final int recycler = 2131296605;
    public static final int recycler_container = 2131296606;
    public static final int retrieve_credentials_url_label = 2131296607;
    public static final int right = 2131296608;
    public static final int right_icon = 2131296609;
    public static final int right_side = 2131296610;
    public static final int root_container = 2131296611;
    public static final int screen = 2131296612;
    public static final int scrollIndicatorDown = 2131296613;
    public static final int scrollIndicatorUp = 2131296614;
    public static final int scrollView = 2131296615;
    public static final int scrollViewTabs = 2131296616;
    /**
     * The thirteen search constants are consecutive, 2131296617 to 2131296629, so search_voice_btn
     * minus search_badge is 12.
     */
    public static final int search_badge = 2131296617;
    public static final int search_bar = 2131296618;
    public static final int search_button = 2131296619;
    public static final int search_close_btn = 2131296620;
    public static final int search_edit_frame = 2131296621;
    public static final int search_go_btn = 2131296622;
    public static final int search_input = 2131296623;
    public static final int search_mag_icon = 2131296624;
    public static final int search_mic = 2131296625;
    public static final int search_plate = 2131296626;
    public static final int search_results = 2131296627;
    public static final int search_src_text = 2131296628;
    public static final int search_voice_btn = 2131296629;
    public static final int seasonMenu = 2131296630;
    public static final int season_button = 2131296631;
    public static final int season_lane_title = 2131296632;
    public static final int season_picker = 2131296633;
    public static final int season_recycler = 2131296634;
    public static final int season_root = 2131296635;
    public static final int section_alignment_title = 2131296636;
    public static final int section_everywhere_title = 2131296637;
    public static final int section_sync_title = 2131296638;
    public static final int select_dialog_listview = 2131296639;
    public static final int selector_recycler = 2131296640;
    public static final int selector_recycler_container = 2131296641;
    public static final int set_generation_id = 2131296642;
    /**
     * The ten settings constants run from 2131296643 to 2131296652 with no gaps.
     */
    public static final int settings_container = 2131296643;
    public static final int settings_description = 2131296644;
    public static final int settings_fragment = 2131296645;
    public static final int settings_icon = 2131296646;
    public static final int settings_item_picture = 2131296647;
    public static final int settings_item_title_view = 2131296648;
    public static final int settings_recycler = 2131296649;
    public static final int settings_root = 2131296650;
    public static final int settings_tabs = 2131296651;
    public static final int settings_title = 2131296652;
    public static final int shortcut = 2131296653;
    public static final int showCustom = 2131296654;
    public static final int showHome = 2131296655;
    public static final int showTitle = 2131296656;
    public static final int sorting_selector = 2131296657;
    public static final int spacer = 2131296658;
    public static final int spherical_view = 2131296659;
    public static final int split_action_bar = 2131296660;
    public static final int src_atop = 2131296661;
    public static final int src_in = 2131296662;
    public static final int src_over = 2131296663;
    public static final int stars = 2131296664;
    public static final int start = 2131296665;
    public static final int status_bar_latest_event_content = 2131296666;
    /**
     * The four still_watching constants are 2131296667 to 2131296670, one apart in name order.
     */
    public static final int still_watching_actions = 2131296667;
    public static final int still_watching_button = 2131296668;
    public static final int still_watching_root = 2131296669;
    public static final int still_watching_timeout = 2131296670;
    public static final int stream_image = 2131296671;
    public static final int submenuarrow = 2131296672;
    public static final int submit_area = 2131296673;
    public static final int subtitle_container = 2131296674;
    public static final int subtitle_left = 2131296675;
    public static final int subtitle_right = 2131296676;
    public static final int surface_view = 2131296677;
    public static final int switch_buttons = 2131296678;
    public static final int tabMode = 2131296679;
    public static final int tab_background = 2131296680;
    public static final int tab_root = 2131296681;
    public static final int tabs = 2131296682;
    /**
     * tag_transition_group, tag_unhandled_key_event_manager and tag_unhandled_key_listeners are
     * plain ints like every other field, holding 2131296683 to 2131296685. Nothing in their type
     * separates them from the other constants.
     */
    public static final int tag_transition_group = 2131296683;
    public static final int tag_unhandled_key_event_manager = 2131296684;
    public static final int tag_unhandled_key_listeners = 2131296685;
    public static final int target = 2131296686;
    public static final int terms_view = 2131296687;
    public static final int text = 2131296688;
    public static final int text2 = 2131296689;
    public static final int textSpacerNoButtons = 2131296690;
    public static final int textSpacerNoTitle = 2131296691;
    /**
     * textView (2131296692) and textview (2131296708) differ only in letter case. Java names are
     * case-sensitive, so these are two separate constants whose values are 16 apart.
     */
    public static final int textView = 2131296692;
    public static final int textWatcher = 2131296693;
    /**
     * The four pin constants hold 2131296694 (first), 2131296695 (fourth), 2131296702 (second) and
     * 2131296705 (third), following alphabetical rather than counting order. text_first_pin + 1 is
     * therefore text_fourth_pin, not text_second_pin, so each pin field has to be named on its
     * own.
     */
    public static final int text_first_pin = 2131296694;
    public static final int text_fourth_pin = 2131296695;
    public static final int text_head_desc = 2131296696;
    public static final int text_head_title = 2131296697;
    public static final int text_menu_search = 2131296698;
    public static final int text_menu_settings = 2131296699;
    public static final int text_page_title = 2131296700;
    public static final int text_pin_error = 2131296701;
    public static final int text_second_pin = 2131296702;
    public static final int text_settings_item = 2131296703;
    public static final int text_settings_item_sub = 2131296704;
    public static final int text_third_pin = 2131296705;
    public static final int text_title = 2131296706;
    public static final int texture_view = 2131296707;
    public static final int textview = 2131296708;
    public static final int textview_confirm_button = 2131296709;
    public static final int thumbnail = 2131296710;
    public static final int time = 2131296711;
    public static final int title = 2131296712;
    public static final int titleDividerNoCustom = 2131296713;
    public static final int title_container = 2131296714;
    public static final int title_template = 2131296715;
    public static final int to_prime_time = 2131296716;
    public static final int toggle_switch = 2131296717;
    public static final int top = 2131296718;
    public static final int topPanel = 2131296719;
    public static final int top_container = 2131296720;
    public static final int top_label = 2131296721;
    public static final int trailer_image = 2131296722;
    public static final int trailer_image_frame = 2131296723;
    public static final int trailer_play = 2131296724;
    public static final int trailer_view = 2131296725;
    public static final int uniform = 2131296726;
    public static final int up = 2131296727;
    public static final int useLogo = 2131296728;
    public static final int versionLabel = 2131296729;
    public static final int vertical = 2131296730;
    public static final int view_animator = 2131296731;
    public static final int view_detail_header = 2131296732;
    public static final int view_detail_lanes = 2131296733;
    public static final int view_pin_code = 2131296734;
    /**
     * vod_control_forward is 2131296736, which skips 2131296735 after view_pin_code at 2131296734.
     * This is the last hole in the table. The seven vod constants then run consecutively from
     * 2131296736 to 2131296742.
     */
    public static final int vod_control_forward = 2131296736;
    public static final int vod_control_more = 2131296737;
    public static final int vod_control_play_pause = 2131296738;
    public static final int vod_control_progress = 2131296739;
    public static final int vod_control_rewind = 2131296740;
    public static final int vod_controls_root = 2131296741;
    public static final int vod_decoration_root = 2131296742;
    public static final int watch_now_button = 2131296743;
    public static final int watchlist_recycler = 2131296744;
    public static final int watchlist_root = 2131296745;
    public static final int web_recommendations_recycler = 2131296746;
    public static final int when_playing = 2131296747;
    public static final int withText = 2131296748;
    public static final int wrap_content = 2131296749;
    /**
     * zoom is the largest value, 2131296750. Integer.MAX_VALUE (2147483647) minus zoom is
     * 16186897, so adding more than that to any constant here wraps silently to a negative int
     * without throwing.
     */
    public static final int zoom = 2131296750;
}
