/*
 * Turns the root view of an inflated layout into the generated binding object for that layout,
 * under the androidx data binding DataBinderMapper contract. getDataBinder converts the layout
 * resource id to an internal id through INTERNAL_LAYOUT_ID_LOOKUP, which the static block fills
 * once when the class loads. It then reads the root view's tag and passes both to the group method
 * that owns that internal id. Each group method accepts one tag string per layout and either
 * builds the binding or throws. An unregistered layout yields null, and a registered one with a
 * null or unexpected tag raises an exception.
 */
package app.base2;

import app.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityDefaultOptionsBinding;
import app.ui.binding.ActorCrewBindingImpl;
import app.ui.binding.JalretoBinding;
import app.ui.binding.BlurredImageBindingImpl;
import app.ui.binding.BorderedImageBinding;
import app.ui.binding.BorderedImageTextBinding;
import app.ui.binding.BorderedLabelBinding;
import app.ui.binding.BorderedTextBinding;
import app.ui.binding.BreadcrumbBinding;
import app.ui.binding.BreadcrumbFrameBinding;
import app.ui.binding.BreadcrumbViewAnimatorBinding;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.ChannelListBinding;
import app.ui.binding.ChannelStripBinding;
import app.ui.binding.ChannelStripItemBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.ContentTextBinding;
import app.ui.binding.ContinueWatchingItemBinding;
import app.ui.binding.CoachmarkOverlayBinding;
import app.ui.binding.FragmentContinueWatchingBinding;
import app.ui.binding.DetailActionButtonBinding;
import app.ui.binding.DetailHeaderBinding;
import app.ui.binding.DetailLabelsBinding;
import app.ui.binding.DetailLanesBinding;
import app.ui.binding.DetailMoreInformationBinding;
import app.ui.binding.DetailQuickLookBindingImpl;
import app.ui.binding.EpgEventDetailBinding;
import app.ui.binding.DetailSeasonBindingImpl;
import app.ui.binding.ActivityLoginFailedBinding;
import app.ui.binding.LayoutDetailTitleBindingImpl;
import app.ui.binding.ActivityDetailBinding;
import app.ui.binding.EditRecyclerBinding;
import app.ui.binding.EndOfAssetBinding;
import app.ui.binding.EpgBindingImpl;
import app.ui.binding.BingeDecorationBinding;
import app.ui.binding.EpisodeCardBindingImpl;
import app.ui.binding.ErrorMessageBinding;
import app.ui.binding.ErrorViewBinding;
import app.ui.binding.FaqBinding;
import app.ui.binding.FeedSortBinding;
import app.ui.binding.FixedRowBinding;
import app.ui.binding.FragmentContainerBinding;
import app.ui.binding.FrequencyChannelBinding;
import app.ui.binding.FrequencyChannelSearchBinding;
import app.ui.binding.FrequencyChannelSmallBinding;
import app.ui.binding.FrequencyVideoBinding;
import app.ui.binding.GenreItemBinding;
import app.ui.binding.HardZapEntryBinding;
import app.ui.binding.HomeHeaderBinding;
import app.ui.binding.HomeRecyclerBinding;
import app.ui.binding.HorizonFrameBinding;
import com.ralrevex.horizongo.core.databinding.ActivityLoginSsoBinding;
import app.ui.binding.HorizonLabelBinding;
import app.ui.binding.IconLabelViewBinding;
import app.ui.binding.LayoutOptionItemBinding;
import app.ui.binding.ImageCollectionItemBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.LaneBinding;
import app.ui.binding.LayoutGenreItemBinding;
import app.ui.binding.LayoutOptionItemSingleCheckableBinding;
import app.ui.binding.LegalSettingsBinding;
import app.ui.binding.LightButtonBinding;
import app.ui.binding.LightFontTextBinding;
import app.ui.binding.LiveTvBinding;
import app.ui.binding.LiveTvCardBinding;
import app.ui.binding.LogoBinding;
import app.ui.binding.LogoOrTitleBinding;
import app.ui.binding.NetworkDeviceBinding;
import app.ui.binding.NetworkErrorBinding;
import app.ui.binding.NumericChannelBinding;
import app.ui.binding.OnboardingBinding;
import app.ui.binding.OptionItemBinding;
import app.ui.binding.OptionSelectorBinding;
import app.ui.binding.PageIndicatorBinding;
import app.ui.binding.PinEntryBinding;
import app.ui.binding.PlayerBinding;
import app.ui.binding.PlayerMoreInfoBinding;
import app.ui.binding.PlayerSubtitlesBinding;
import app.ui.binding.PosterBinding;
import app.ui.binding.HomePosterBindingImpl;
import app.ui.binding.EpisodePosterBinding;
import app.ui.binding.BoundPosterBindingImpl;
import app.ui.binding.ProfileHeaderBinding;
import app.ui.binding.ProfileIndicatorBinding;
import app.ui.binding.ProfileSettingsBinding;
import app.ui.binding.ProgressBindingImpl;
import app.ui.binding.ProgressListBinding;
import app.ui.binding.RentedBinding;
import app.ui.binding.FrequencyPageBinding;
import app.ui.binding.ProgressListContentBinding;
import app.ui.binding.ProvidersBinding;
import app.ui.binding.ActivityRecordingGroupBinding;
import app.ui.binding.ActivityDetailProviderBinding;
import app.ui.binding.QuickLookBinding;
import app.ui.binding.RatingPromptBinding;
import app.ui.binding.RecentlyWatchedBindingImpl;
import app.ui.binding.RecordingsListBinding;
import app.ui.binding.RecyclerContainerBinding;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.binding.ReminderBindingImpl;
import app.ui.binding.ScrollDetailsBinding;
import app.ui.binding.ScrollTextBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.SearchPosterItemBinding;
import app.ui.binding.SearchRemoveBinding;
import app.ui.binding.FragmentOptionSelectorBinding;
import app.ui.binding.SelectableTextBinding;
import app.ui.binding.SelectorRecyclerBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SettingsListBinding;
import app.ui.binding.ActivityLoginManualBinding;
import app.ui.binding.SideChannelStripBindingImpl;
import app.ui.binding.SideMenuBinding;
import app.ui.binding.SingleTextBinding;
import app.ui.binding.SwitchButtonsBindingImpl;
import app.ui.binding.TabsPageBinding;
import app.ui.binding.TextBinding;
import app.ui.binding.TextColorBinding;
import app.ui.binding.TextOverlayBinding;
import app.ui.binding.TextPairBinding;
import app.ui.binding.TitleBarBinding;
import app.ui.binding.TitleButtonBinding;
import app.ui.binding.ToggleRowBindingImpl;
import app.ui.binding.ToggleSettingItemBinding;
import app.ui.binding.TrailerPlayBinding;
import app.ui.binding.UncertifiedDeviceBinding;
import app.ui.binding.VodControlsBinding;
import app.ui.binding.VodPlayerBinding;
import app.ui.binding.ZoomingItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a layout resource id to the binding class for it in two steps. First,
 * INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into an internal id from 1 to 129. Then the
 * internal id and the root view's tag pick the binding constructor. The switch over internal ids
 * is split across three methods, one per block of 50 ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 129 with no gaps or repeats. The value decides which group method
   * handles the id, by (id - 1) / 50. A new layout therefore needs three things: a constant, a put
   * in the static block, and a case in the group method for its number. If any one is missing,
   * getDataBinder returns null for that layout.
   */
  private static final int LAYOUT_ACTIVITYADULTRECORDINGS = 1;

  /**
   * Constant names repeat the layout file name in upper case with the underscores dropped, but a
   * layout's binding class is set only by its case. Id 2 is paired with activity_country_select in
   * the static block, and its case builds a LogoBinding, so the class cannot be read off the
   * constant's name.
   */
  private static final int LAYOUT_ACTIVITYCOUNTRYSELECT = 2;

  /**
   * Each constant is private static final and set from an int literal, so it is a compile-time
   * constant. The switch statements in the group methods need this, because case labels must be
   * constant expressions. A value computed at run time would not compile as a label.
   */
  private static final int LAYOUT_ACTIVITYDEFAULTOPTIONS = 3;

  private static final int LAYOUT_ACTIVITYDETAIL = 4;

  private static final int LAYOUT_ACTIVITYDETAILPROVIDER = 5;

  private static final int LAYOUT_ACTIVITYEDITCOLLECTION = 6;

  private static final int LAYOUT_ACTIVITYFAQ = 7;

  private static final int LAYOUT_ACTIVITYFEEDGRID = 8;

  private static final int LAYOUT_ACTIVITYFREQUENCYCHANNELDETAIL = 9;

  private static final int LAYOUT_ACTIVITYGENERICERROR = 10;

  private static final int LAYOUT_ACTIVITYLEGALINFORMATION = 11;

  private static final int LAYOUT_ACTIVITYLINEAR = 12;

  private static final int LAYOUT_ACTIVITYLINEARREMINDER = 13;

  private static final int LAYOUT_ACTIVITYLOGINFAILED = 14;

  private static final int LAYOUT_ACTIVITYLOGINLOADING = 15;

  private static final int LAYOUT_ACTIVITYLOGINMANUAL = 16;

  private static final int LAYOUT_ACTIVITYMAIN = 17;

  private static final int LAYOUT_ACTIVITYNETWORK = 18;

  private static final int LAYOUT_ACTIVITYONBOARDING = 19;

  private static final int LAYOUT_ACTIVITYPLAYERFREQUENCY = 20;

  private static final int LAYOUT_ACTIVITYRATE = 21;

  private static final int LAYOUT_ACTIVITYRECORDINGGROUP = 22;

  private static final int LAYOUT_ACTIVITYSEARCH = 23;

  private static final int LAYOUT_ACTIVITYSETTINGSCUSTOM = 24;

  private static final int LAYOUT_ACTIVITYSETTINGSPASS = 25;

  private static final int LAYOUT_ACTIVITYSUCCESS = 26;

  private static final int LAYOUT_ACTIVITYUNCERTIFIEDDEVICE = 27;

  private static final int LAYOUT_ACTIVITYVOD = 28;

  private static final int LAYOUT_ACTIVITYWELCOME = 29;

  private static final int LAYOUT_FRAGMENTANONYMOUSPLAYER = 30;

  private static final int LAYOUT_FRAGMENTCONTINUEWATCHING = 31;

  private static final int LAYOUT_FRAGMENTCREATEPROFILESTEP = 32;

  private static final int LAYOUT_FRAGMENTDRAGGABLEOPTIONSELECTOR = 33;

  private static final int LAYOUT_FRAGMENTENDOFASSET = 34;

  private static final int LAYOUT_FRAGMENTEPGNEW = 35;

  private static final int LAYOUT_FRAGMENTFREQUENCYPAGE = 36;

  private static final int LAYOUT_FRAGMENTFULLTEXT = 37;

  private static final int LAYOUT_FRAGMENTGENERICFEEDS = 38;

  private static final int LAYOUT_FRAGMENTHOME = 39;

  private static final int LAYOUT_FRAGMENTHOMEMENU = 40;

  private static final int LAYOUT_FRAGMENTLIVETV = 41;

  private static final int LAYOUT_FRAGMENTMIGRATEEOS1 = 42;

  private static final int LAYOUT_FRAGMENTMIGRATEEOS2 = 43;

  private static final int LAYOUT_FRAGMENTMIGRATEEOS3 = 44;

  private static final int LAYOUT_FRAGMENTONBOARDINGACCEPT = 45;

  private static final int LAYOUT_FRAGMENTONBOARDINGTOGGLE = 46;

  private static final int LAYOUT_FRAGMENTOPTIONSELECTOR = 47;

  private static final int LAYOUT_FRAGMENTPIN = 48;

  private static final int LAYOUT_FRAGMENTPLAYER = 49;

  /**
   * Id 50 is the last value in the first block. If it were changed to 51 or more, getDataBinder
   * would send it to bindLayoutsGroupTwo. That switch has no case for it, so the call would return
   * null even though the constant, the put and the case still agree with each other.
   */
  private static final int LAYOUT_FRAGMENTPROFILESWITCHER = 50;

  private static final int LAYOUT_FRAGMENTPROVIDERS = 51;

  private static final int LAYOUT_FRAGMENTRECORDINGS = 52;

  private static final int LAYOUT_FRAGMENTRENTED = 53;

  private static final int LAYOUT_FRAGMENTSETTINGS = 54;

  private static final int LAYOUT_FRAGMENTTAB = 55;

  private static final int LAYOUT_FRAGMENTWATCHLIST = 56;

  private static final int LAYOUT_LAYOUTACTORCREW = 57;

  /**
   * The static block pairs this constant with R.layout.layout_jalreto_item, and its case checks
   * the tag "layout/layout_jalreto_item_0". The constant's name appears in neither string. To find
   * where this layout is handled, search by its resource name rather than by this constant.
   */
  private static final int LAYOUT_LAYOUTASPOTITEM = 58;

  private static final int LAYOUT_LAYOUTBINGEDECORATION = 59;

  private static final int LAYOUT_LAYOUTBOUNDPOSTERITEM = 60;

  private static final int LAYOUT_LAYOUTBREADCRUMBBAR = 61;

  private static final int LAYOUT_LAYOUTBREADCRUMBTOPDECORATION = 62;

  private static final int LAYOUT_LAYOUTCHANNELSTRIP = 63;

  private static final int LAYOUT_LAYOUTCHANNELSTRIPITEM = 64;

  private static final int LAYOUT_LAYOUTCHANNELSTRIPSIDE = 65;

  private static final int LAYOUT_LAYOUTCONTINUEWATCHINGITEM = 66;

  private static final int LAYOUT_LAYOUTCONTINUEWATCHINGTRIGGER = 67;

  private static final int LAYOUT_LAYOUTCUSTOMTOAST = 68;

  private static final int LAYOUT_LAYOUTDETAILEPISODEITEM = 69;

  private static final int LAYOUT_LAYOUTDETAILHEADER = 70;

  private static final int LAYOUT_LAYOUTDETAILLANES = 71;

  private static final int LAYOUT_LAYOUTDETAILMOREINFORMATION = 72;

  private static final int LAYOUT_LAYOUTDETAILQUICKLOOK = 73;

  private static final int LAYOUT_LAYOUTDETAILSEASON = 74;

  private static final int LAYOUT_LAYOUTDETAILTITLE = 75;

  private static final int LAYOUT_LAYOUTDETAILTRAILER = 76;

  private static final int LAYOUT_LAYOUTDISCOVERHEADER = 77;

  private static final int LAYOUT_LAYOUTDRAGGABLEOPTIONITEM = 78;

  private static final int LAYOUT_LAYOUTEPGEVENTDETAIL = 79;

  private static final int LAYOUT_LAYOUTEPISODEPOSTERITEM = 80;

  private static final int LAYOUT_LAYOUTFILTERMENU = 81;

  private static final int LAYOUT_LAYOUTFREQUENCYCATEGORY = 82;

  private static final int LAYOUT_LAYOUTFREQUENCYCHANNEL = 83;

  private static final int LAYOUT_LAYOUTFREQUENCYCHANNELHEADER = 84;

  private static final int LAYOUT_LAYOUTFREQUENCYCHANNELSEARCH = 85;

  private static final int LAYOUT_LAYOUTFREQUENCYCHANNELSMALL = 86;

  private static final int LAYOUT_LAYOUTFREQUENCYCHANNELSMALLALL = 87;

  private static final int LAYOUT_LAYOUTFREQUENCYCHANNELSPECIAL = 88;

  private static final int LAYOUT_LAYOUTFREQUENCYMORELIKETHISDECORATION = 89;

  private static final int LAYOUT_LAYOUTFREQUENCYMORELIKETHISLOADING = 90;

  private static final int LAYOUT_LAYOUTFREQUENCYPROMOCHANNEL = 91;

  private static final int LAYOUT_LAYOUTFREQUENCYVIDEO = 92;

  private static final int LAYOUT_LAYOUTFREQUENCYVIDEOCONTROLS = 93;

  private static final int LAYOUT_LAYOUTGENREITEM = 94;

  private static final int LAYOUT_LAYOUTGRIDSELECTOR = 95;

  private static final int LAYOUT_LAYOUTGROUPEDPOSTERITEM = 96;

  private static final int LAYOUT_LAYOUTHARDZAPITEM = 97;

  private static final int LAYOUT_LAYOUTHOMEPOSTERITEM = 98;

  private static final int LAYOUT_LAYOUTIMAGECOLLECTION = 99;

  private static final int LAYOUT_LAYOUTITEMALLCHANNELS = 100;

  /**
   * 101 starts the third block: (101 - 1) / 50 = 2, so cases from here to 129 belong in
   * bindLayoutsGroupThree.
   */
  private static final int LAYOUT_LAYOUTITEMPERSONALIZATIONGENREITEM = 101;

  private static final int LAYOUT_LAYOUTITEMPOPULARSEARCH = 102;

  private static final int LAYOUT_LAYOUTITEMPROFILESWITCHERPROFILEITEM = 103;

  private static final int LAYOUT_LAYOUTITEMRECENTSEARCH = 104;

  private static final int LAYOUT_LAYOUTLANESLANE = 105;

  private static final int LAYOUT_LAYOUTLANESTITLEITEMNOPAD = 106;

  private static final int LAYOUT_LAYOUTLINEARNUMERICINPUT = 107;

  private static final int LAYOUT_LAYOUTLIVETVCHANNELITEM = 108;

  private static final int LAYOUT_LAYOUTLIVETVRECENTITEM = 109;

  private static final int LAYOUT_LAYOUTLIVETVTITLE = 110;

  private static final int LAYOUT_LAYOUTNETWORKANALYZER = 111;

  private static final int LAYOUT_LAYOUTOPTIONITEM = 112;

  private static final int LAYOUT_LAYOUTOPTIONITEMLOADING = 113;

  private static final int LAYOUT_LAYOUTOPTIONITEMPAIR = 114;

  private static final int LAYOUT_LAYOUTOPTIONITEMSINGLECHECKABLE = 115;

  private static final int LAYOUT_LAYOUTOPTIONMOREINFOHEADER = 116;

  private static final int LAYOUT_LAYOUTPAUSEDIDLEDECORATION = 117;

  private static final int LAYOUT_LAYOUTPLAYERLINEARDECORATION = 118;

  private static final int LAYOUT_LAYOUTPLAYERVODDECORATION = 119;

  private static final int LAYOUT_LAYOUTPOSTERTRIGGER = 120;

  private static final int LAYOUT_LAYOUTQUICKSCROLLITEM = 121;

  private static final int LAYOUT_LAYOUTRECORDINGRETENTIONTOGGLE = 122;

  private static final int LAYOUT_LAYOUTSAVEDGRIDHEADER = 123;

  private static final int LAYOUT_LAYOUTSEARCHCHANNEL = 124;

  private static final int LAYOUT_LAYOUTSEARCHPOSTERITEM = 125;

  private static final int LAYOUT_LAYOUTSEASONMENU = 126;

  private static final int LAYOUT_LAYOUTVODCONTROLS = 127;

  /**
   * Ids 128 and 129 come after the layout_ entries rather than in name order with the other
   * activity layouts. Only the number matters to dispatch, and both fall in the third block
   * because (128 - 1) / 50 = 2 and (129 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ACTIVITYLOGINSSO = 128;

  /**
   * As the highest id, 129 equals the count of registered layouts. The next layout added would
   * take 130, and its case would go in bindLayoutsGroupThree. From 151 on, getDataBinder would
   * also need a fourth group method and a case 3 in its dispatch switch, since (151 - 1) / 50 = 3.
   */
  private static final int LAYOUT_ACTIVITYSPLASHRELOADPROFILE = 129;

  /**
   * Maps LayoutIds values to the internal ids above. The capacity of 129 equals the number of puts
   * in the static block, so filling it needs no growth; SparseIntArray still grows if more entries
   * are added. A key that is absent reads back as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(129);

  static {
    // The static initializer runs once, when the class is first initialized, so the table is
    // complete before any getDataBinder call can read it. Each put maps a generated R.layout
    // resource id to an internal id constant. SparseIntArray keeps its keys sorted and finds them
    // by binary search, so the order of these puts has no effect on lookups. A second put with a
    // key already present would replace the earlier value rather than add an entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adult_recordings, LAYOUT_ACTIVITYADULTRECORDINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_select, LAYOUT_ACTIVITYCOUNTRYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_default_options, LAYOUT_ACTIVITYDEFAULTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_provider, LAYOUT_ACTIVITYDETAILPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_collection, LAYOUT_ACTIVITYEDITCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_grid, LAYOUT_ACTIVITYFEEDGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_frequency_channel_detail, LAYOUT_ACTIVITYFREQUENCYCHANNELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generic_error, LAYOUT_ACTIVITYGENERICERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_legal_information, LAYOUT_ACTIVITYLEGALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linear, LAYOUT_ACTIVITYLINEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linear_reminder, LAYOUT_ACTIVITYLINEARREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_failed, LAYOUT_ACTIVITYLOGINFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_loading, LAYOUT_ACTIVITYLOGINLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_manual, LAYOUT_ACTIVITYLOGINMANUAL);
    // Worked trace: activity_main is stored under 17. getDataBinder computes (17 - 1) / 50 = 0 and
    // calls bindLayoutsGroupOne, where the tag "layout/activity_main_0" yields a
    // FragmentContainerBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network, LAYOUT_ACTIVITYNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player_frequency, LAYOUT_ACTIVITYPLAYERFREQUENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rate, LAYOUT_ACTIVITYRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recording_group, LAYOUT_ACTIVITYRECORDINGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_custom, LAYOUT_ACTIVITYSETTINGSCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_pass, LAYOUT_ACTIVITYSETTINGSPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_success, LAYOUT_ACTIVITYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uncertified_device, LAYOUT_ACTIVITYUNCERTIFIEDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vod, LAYOUT_ACTIVITYVOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anonymous_player, LAYOUT_FRAGMENTANONYMOUSPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_continue_watching, LAYOUT_FRAGMENTCONTINUEWATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_profile_step, LAYOUT_FRAGMENTCREATEPROFILESTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draggable_option_selector, LAYOUT_FRAGMENTDRAGGABLEOPTIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_of_asset, LAYOUT_FRAGMENTENDOFASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epg_new, LAYOUT_FRAGMENTEPGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_frequency_page, LAYOUT_FRAGMENTFREQUENCYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_text, LAYOUT_FRAGMENTFULLTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generic_feeds, LAYOUT_FRAGMENTGENERICFEEDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_menu, LAYOUT_FRAGMENTHOMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_tv, LAYOUT_FRAGMENTLIVETV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_migrate_eos1, LAYOUT_FRAGMENTMIGRATEEOS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_migrate_eos2, LAYOUT_FRAGMENTMIGRATEEOS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_migrate_eos3, LAYOUT_FRAGMENTMIGRATEEOS3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_accept, LAYOUT_FRAGMENTONBOARDINGACCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_toggle, LAYOUT_FRAGMENTONBOARDINGTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_option_selector, LAYOUT_FRAGMENTOPTIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin, LAYOUT_FRAGMENTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_switcher, LAYOUT_FRAGMENTPROFILESWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_providers, LAYOUT_FRAGMENTPROVIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recordings, LAYOUT_FRAGMENTRECORDINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rented, LAYOUT_FRAGMENTRENTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab, LAYOUT_FRAGMENTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watchlist, LAYOUT_FRAGMENTWATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_actor_crew, LAYOUT_LAYOUTACTORCREW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jalreto_item, LAYOUT_LAYOUTASPOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_binge_decoration, LAYOUT_LAYOUTBINGEDECORATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bound_poster_item, LAYOUT_LAYOUTBOUNDPOSTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_breadcrumb_bar, LAYOUT_LAYOUTBREADCRUMBBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_breadcrumb_top_decoration, LAYOUT_LAYOUTBREADCRUMBTOPDECORATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_channel_strip, LAYOUT_LAYOUTCHANNELSTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_channel_strip_item, LAYOUT_LAYOUTCHANNELSTRIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_channel_strip_side, LAYOUT_LAYOUTCHANNELSTRIPSIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_continue_watching_item, LAYOUT_LAYOUTCONTINUEWATCHINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_continue_watching_trigger, LAYOUT_LAYOUTCONTINUEWATCHINGTRIGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_toast, LAYOUT_LAYOUTCUSTOMTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_episode_item, LAYOUT_LAYOUTDETAILEPISODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_header, LAYOUT_LAYOUTDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_lanes, LAYOUT_LAYOUTDETAILLANES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_more_information, LAYOUT_LAYOUTDETAILMOREINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_quick_look, LAYOUT_LAYOUTDETAILQUICKLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_season, LAYOUT_LAYOUTDETAILSEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_title, LAYOUT_LAYOUTDETAILTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_trailer, LAYOUT_LAYOUTDETAILTRAILER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_header, LAYOUT_LAYOUTDISCOVERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_draggable_option_item, LAYOUT_LAYOUTDRAGGABLEOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_epg_event_detail, LAYOUT_LAYOUTEPGEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_episode_poster_item, LAYOUT_LAYOUTEPISODEPOSTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_menu, LAYOUT_LAYOUTFILTERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_category, LAYOUT_LAYOUTFREQUENCYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_channel, LAYOUT_LAYOUTFREQUENCYCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_channel_header, LAYOUT_LAYOUTFREQUENCYCHANNELHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_channel_search, LAYOUT_LAYOUTFREQUENCYCHANNELSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_channel_small, LAYOUT_LAYOUTFREQUENCYCHANNELSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_channel_small_all, LAYOUT_LAYOUTFREQUENCYCHANNELSMALLALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_channel_special, LAYOUT_LAYOUTFREQUENCYCHANNELSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_more_like_this_decoration, LAYOUT_LAYOUTFREQUENCYMORELIKETHISDECORATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_more_like_this_loading, LAYOUT_LAYOUTFREQUENCYMORELIKETHISLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_promo_channel, LAYOUT_LAYOUTFREQUENCYPROMOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_video, LAYOUT_LAYOUTFREQUENCYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frequency_video_controls, LAYOUT_LAYOUTFREQUENCYVIDEOCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_genre_item, LAYOUT_LAYOUTGENREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grid_selector, LAYOUT_LAYOUTGRIDSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grouped_poster_item, LAYOUT_LAYOUTGROUPEDPOSTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hard_zap_item, LAYOUT_LAYOUTHARDZAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_poster_item, LAYOUT_LAYOUTHOMEPOSTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_collection, LAYOUT_LAYOUTIMAGECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_all_channels, LAYOUT_LAYOUTITEMALLCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_personalization_genre_item, LAYOUT_LAYOUTITEMPERSONALIZATIONGENREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_popular_search, LAYOUT_LAYOUTITEMPOPULARSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_profile_switcher_profile_item, LAYOUT_LAYOUTITEMPROFILESWITCHERPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_recent_search, LAYOUT_LAYOUTITEMRECENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lanes_lane, LAYOUT_LAYOUTLANESLANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lanes_title_item_no_pad, LAYOUT_LAYOUTLANESTITLEITEMNOPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_linear_numeric_input, LAYOUT_LAYOUTLINEARNUMERICINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_tv_channel_item, LAYOUT_LAYOUTLIVETVCHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_tv_recent_item, LAYOUT_LAYOUTLIVETVRECENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_tv_title, LAYOUT_LAYOUTLIVETVTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_analyzer, LAYOUT_LAYOUTNETWORKANALYZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_option_item, LAYOUT_LAYOUTOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_option_item_loading, LAYOUT_LAYOUTOPTIONITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_option_item_pair, LAYOUT_LAYOUTOPTIONITEMPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_option_item_single_checkable, LAYOUT_LAYOUTOPTIONITEMSINGLECHECKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_option_more_info_header, LAYOUT_LAYOUTOPTIONMOREINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_paused_idle_decoration, LAYOUT_LAYOUTPAUSEDIDLEDECORATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_player_linear_decoration, LAYOUT_LAYOUTPLAYERLINEARDECORATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_player_vod_decoration, LAYOUT_LAYOUTPLAYERVODDECORATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_poster_trigger, LAYOUT_LAYOUTPOSTERTRIGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quickscroll_item, LAYOUT_LAYOUTQUICKSCROLLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recording_retention_toggle, LAYOUT_LAYOUTRECORDINGRETENTIONTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_saved_grid_header, LAYOUT_LAYOUTSAVEDGRIDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_channel, LAYOUT_LAYOUTSEARCHCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_poster_item, LAYOUT_LAYOUTSEARCHPOSTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_season_menu, LAYOUT_LAYOUTSEASONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vod_controls, LAYOUT_LAYOUTVODCONTROLS);
    // activity_login_sso registers under 128. Because (128 - 1) / 50 = 2, its case sits in
    // bindLayoutsGroupThree, not near the other activity layouts in bindLayoutsGroupOne.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_sso, LAYOUT_ACTIVITYLOGINSSO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_reload_profile, LAYOUT_ACTIVITYSPLASHRELOADPROFILE);
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the root view's tag with the one string its
   * layout should carry, of the form "layout/<name>_0". A match builds the binding from the
   * component and the view. Any other tag throws IllegalArgumentException naming the layout and
   * quoting the tag received. Example: id 17 with tag "layout/activity_main_0" returns a
   * FragmentContainerBinding, while the same id with "layout/activity_main_1" throws.
   */
  public final ViewDataBinding bindLayoutsGroupOne(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      case LAYOUT_ACTIVITYADULTRECORDINGS: {
        // equals is called on the string literal, not on the tag, so a null tag compares false
        // instead of raising NullPointerException. getDataBinder, however, has already thrown
        // before it could pass a null tag in. The match is exact: the prefix, the name and the _0
        // suffix must all agree.
        if("layout/activity_adult_recordings_0".equals(tag)) {
          return new BreadcrumbBinding(component, view);
        }
        // The message is built by string concatenation, so whatever the tag's toString returns
        // appears after "Received:". A tag of another type, such as an Integer holding 5, would
        // print as 5 and still take this throw, because it never equals a String.
        throw new IllegalArgumentException("The tag for activity_adult_recordings is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCOUNTRYSELECT: {
        if("layout/activity_country_select_0".equals(tag)) {
          return new LogoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_select is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDEFAULTOPTIONS: {
        if("layout/activity_default_options_0".equals(tag)) {
          return new ActivityDefaultOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_default_options is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDETAIL: {
        if("layout/activity_detail_0".equals(tag)) {
          return new ActivityDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDETAILPROVIDER: {
        if("layout/activity_detail_provider_0".equals(tag)) {
          return new ActivityDetailProviderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_provider is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYEDITCOLLECTION: {
        if("layout/activity_edit_collection_0".equals(tag)) {
          return new EditRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_collection is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFAQ: {
        if("layout/activity_faq_0".equals(tag)) {
          return new FaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      // Id 8, activity_feed_grid, builds a ProfileHeaderBinding. Nothing ties the class name to
      // the layout name. Renaming the layout means changing the tag string, the exception text and
      // the put, while the constructor call stays as written.
      case LAYOUT_ACTIVITYFEEDGRID: {
        if("layout/activity_feed_grid_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_grid is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFREQUENCYCHANNELDETAIL: {
        if("layout/activity_frequency_channel_detail_0".equals(tag)) {
          return new RecyclerFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_frequency_channel_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYGENERICERROR: {
        if("layout/activity_generic_error_0".equals(tag)) {
          return new ErrorViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_generic_error is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLEGALINFORMATION: {
        if("layout/activity_legal_information_0".equals(tag)) {
          return new LegalSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_legal_information is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLINEAR: {
        if("layout/activity_linear_0".equals(tag)) {
          // activity_linear at id 12 builds HorizonFrameBinding, and so does
          // activity_splash_reload_profile at id 129 in bindLayoutsGroupThree. One class therefore
          // serves two layouts, and a change to its constructor touches both cases.
          return new HorizonFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_linear is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLINEARREMINDER: {
        if("layout/activity_linear_reminder_0".equals(tag)) {
          return new ReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_linear_reminder is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGINFAILED: {
        if("layout/activity_login_failed_0".equals(tag)) {
          return new ActivityLoginFailedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_failed is invalid. Received: " + tag);
      }
      // Worked trace: activity_login_loading is id 15, and (15 - 1) / 50 = 0, so it arrives here.
      // With the tag "layout/activity_login_loading_0" the result is a ProgressBindingImpl,
      // returned typed as ViewDataBinding.
      case LAYOUT_ACTIVITYLOGINLOADING: {
        if("layout/activity_login_loading_0".equals(tag)) {
          return new ProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_loading is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGINMANUAL: {
        if("layout/activity_login_manual_0".equals(tag)) {
          return new ActivityLoginManualBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_manual is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMAIN: {
        if("layout/activity_main_0".equals(tag)) {
          return new FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNETWORK: {
        if("layout/activity_network_0".equals(tag)) {
          return new NetworkErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYONBOARDING: {
        if("layout/activity_onboarding_0".equals(tag)) {
          return new OnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPLAYERFREQUENCY: {
        if("layout/activity_player_frequency_0".equals(tag)) {
          // activity_player_frequency at id 20 builds PlayerBinding, while fragment_player at id
          // 49 builds PlayerSubtitlesBinding. Each layout gets exactly the class its case names,
          // and no code here picks a class by layout family.
          return new PlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player_frequency is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRATE: {
        if("layout/activity_rate_0".equals(tag)) {
          return new RatingPromptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rate is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRECORDINGGROUP: {
        if("layout/activity_recording_group_0".equals(tag)) {
          return new ActivityRecordingGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recording_group is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSEARCH: {
        if("layout/activity_search_0".equals(tag)) {
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      // activity_settings_custom at id 24 builds SettingsBinding, and its neighbour
      // activity_settings_pass at id 25 builds TitleBarBinding. Layouts with similar names are not
      // guaranteed similar binding classes, so each case has to be checked on its own when
      // editing.
      case LAYOUT_ACTIVITYSETTINGSCUSTOM: {
        if("layout/activity_settings_custom_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_custom is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSETTINGSPASS: {
        if("layout/activity_settings_pass_0".equals(tag)) {
          return new TitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_pass is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSUCCESS: {
        if("layout/activity_success_0".equals(tag)) {
          return new TitleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_success is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUNCERTIFIEDDEVICE: {
        if("layout/activity_uncertified_device_0".equals(tag)) {
          return new UncertifiedDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_uncertified_device is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVOD: {
        if("layout/activity_vod_0".equals(tag)) {
          return new BlurredImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vod is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWELCOME: {
        if("layout/activity_welcome_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // fragment_anonymous_player, id 30, is the first fragment layout, yet it is still handled in
      // this method. Dispatch looks only at the number, and (30 - 1) / 50 = 0, so layout kind
      // plays no part in which group method is used.
      case LAYOUT_FRAGMENTANONYMOUSPLAYER: {
        if("layout/fragment_anonymous_player_0".equals(tag)) {
          return new BreadcrumbViewAnimatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anonymous_player is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCONTINUEWATCHING: {
        if("layout/fragment_continue_watching_0".equals(tag)) {
          return new FragmentContinueWatchingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_continue_watching is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCREATEPROFILESTEP: {
        if("layout/fragment_create_profile_step_0".equals(tag)) {
          return new ProfileSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_profile_step is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDRAGGABLEOPTIONSELECTOR: {
        if("layout/fragment_draggable_option_selector_0".equals(tag)) {
          return new SelectorRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_draggable_option_selector is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTENDOFASSET: {
        if("layout/fragment_end_of_asset_0".equals(tag)) {
          return new EndOfAssetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_end_of_asset is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEPGNEW: {
        if("layout/fragment_epg_new_0".equals(tag)) {
          // fragment_epg_new, id 35: a view tagged "layout/fragment_epg_new_0" yields an
          // EpgBindingImpl. A view inflated from another layout but passed with this layout id
          // carries a different tag. It reaches the throw below instead of being bound to a class
          // built for a different view tree.
          return new EpgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_epg_new is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFREQUENCYPAGE: {
        if("layout/fragment_frequency_page_0".equals(tag)) {
          return new FrequencyPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_frequency_page is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFULLTEXT: {
        if("layout/fragment_full_text_0".equals(tag)) {
          return new ScrollDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_full_text is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTGENERICFEEDS: {
        if("layout/fragment_generic_feeds_0".equals(tag)) {
          return new ChannelListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_generic_feeds is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOME: {
        if("layout/fragment_home_0".equals(tag)) {
          return new HomeRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMEMENU: {
        if("layout/fragment_home_menu_0".equals(tag)) {
          return new SideMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_menu is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLIVETV: {
        if("layout/fragment_live_tv_0".equals(tag)) {
          return new LiveTvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_tv is invalid. Received: " + tag);
      }
      // The three migrate layouts, ids 42 to 44, build ButtonRowBinding, TextOverlayBinding and
      // DetailLabelsBinding in that order. Their names differ only in the digit before _0, so each
      // tag string must keep its own digit for the right case to match.
      case LAYOUT_FRAGMENTMIGRATEEOS1: {
        if("layout/fragment_migrate_eos1_0".equals(tag)) {
          return new ButtonRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_migrate_eos1 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMIGRATEEOS2: {
        if("layout/fragment_migrate_eos2_0".equals(tag)) {
          return new TextOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_migrate_eos2 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMIGRATEEOS3: {
        if("layout/fragment_migrate_eos3_0".equals(tag)) {
          return new DetailLabelsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_migrate_eos3 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTONBOARDINGACCEPT: {
        if("layout/fragment_onboarding_accept_0".equals(tag)) {
          return new ScrollTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_accept is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTONBOARDINGTOGGLE: {
        if("layout/fragment_onboarding_toggle_0".equals(tag)) {
          return new ToggleSettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_toggle is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTOPTIONSELECTOR: {
        if("layout/fragment_option_selector_0".equals(tag)) {
          return new FragmentOptionSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_option_selector is invalid. Received: " + tag);
      }
      // fragment_pin, id 48, builds PinEntryBinding. A mismatched tag produces a message beginning
      // "The tag for fragment_pin is invalid", which names the layout directly, so the failing
      // layout can be found without mapping the internal id back by hand.
      case LAYOUT_FRAGMENTPIN: {
        if("layout/fragment_pin_0".equals(tag)) {
          return new PinEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pin is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPLAYER: {
        if("layout/fragment_player_0".equals(tag)) {
          return new PlayerSubtitlesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPROFILESWITCHER: {
        if("layout/fragment_profile_switcher_0".equals(tag)) {
          return new RecyclerContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_switcher is invalid. Received: " + tag);
      }
    }
    // The switch has no default branch, so an id with no case here ends at this null.
    // getDataBinder sends only ids 1 to 50 to this method, and each of those has a case, so on
    // that path the switch always returns or throws before this line.
    return null;
  }

  /**
   * Handles ids 51 to 100 with the same pattern as bindLayoutsGroupOne: an exact tag match builds
   * the binding, any other tag throws IllegalArgumentException, and an id without a case returns
   * null. Example: layout_channel_strip is id 63, (63 - 1) / 50 = 1, and the tag
   * "layout/layout_channel_strip_0" yields a ChannelStripBinding.
   */
  public final ViewDataBinding bindLayoutsGroupTwo(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // fragment_providers is id 51, the smallest value for which (id - 1) / 50 equals 1. Fragment
      // layouts 51 to 56 are therefore handled here, apart from fragment layouts 30 to 50 in the
      // first method.
      case LAYOUT_FRAGMENTPROVIDERS: {
        if("layout/fragment_providers_0".equals(tag)) {
          return new ProvidersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_providers is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRECORDINGS: {
        if("layout/fragment_recordings_0".equals(tag)) {
          return new RecordingsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recordings is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRENTED: {
        if("layout/fragment_rented_0".equals(tag)) {
          return new RentedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rented is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGS: {
        if("layout/fragment_settings_0".equals(tag)) {
          return new SettingsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTAB: {
        if("layout/fragment_tab_0".equals(tag)) {
          return new TabsPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWATCHLIST: {
        if("layout/fragment_watchlist_0".equals(tag)) {
          return new ProgressListContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watchlist is invalid. Received: " + tag);
      }
      // layout_actor_crew at id 57 is the first layout_ entry and builds ActorCrewBindingImpl. The
      // mapper treats classes whose names end in Impl the same as the rest and calls the same
      // two-argument constructor with the component and the view.
      case LAYOUT_LAYOUTACTORCREW: {
        if("layout/layout_actor_crew_0".equals(tag)) {
          return new ActorCrewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_actor_crew is invalid. Received: " + tag);
      }
      // The case label is the constant that the static block pairs with
      // R.layout.layout_jalreto_item, which is how this layout reaches here under id 58. A
      // matching tag yields a JalretoBinding.
      case LAYOUT_LAYOUTASPOTITEM: {
        if("layout/layout_jalreto_item_0".equals(tag)) {
          return new JalretoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jalreto_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTBINGEDECORATION: {
        if("layout/layout_binge_decoration_0".equals(tag)) {
          return new BingeDecorationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_binge_decoration is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTBOUNDPOSTERITEM: {
        if("layout/layout_bound_poster_item_0".equals(tag)) {
          return new BoundPosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bound_poster_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTBREADCRUMBBAR: {
        if("layout/layout_breadcrumb_bar_0".equals(tag)) {
          return new HomeHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_breadcrumb_bar is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTBREADCRUMBTOPDECORATION: {
        if("layout/layout_breadcrumb_top_decoration_0".equals(tag)) {
          return new BreadcrumbFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_breadcrumb_top_decoration is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCHANNELSTRIP: {
        if("layout/layout_channel_strip_0".equals(tag)) {
          return new ChannelStripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_channel_strip is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCHANNELSTRIPITEM: {
        if("layout/layout_channel_strip_item_0".equals(tag)) {
          return new ChannelStripItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_channel_strip_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCHANNELSTRIPSIDE: {
        if("layout/layout_channel_strip_side_0".equals(tag)) {
          return new SideChannelStripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_channel_strip_side is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCONTINUEWATCHINGITEM: {
        if("layout/layout_continue_watching_item_0".equals(tag)) {
          return new ContinueWatchingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_continue_watching_item is invalid. Received: " + tag);
      }
      // layout_continue_watching_trigger at id 67 builds LightFontTextBinding, while
      // layout_continue_watching_item at 66 builds ContinueWatchingItemBinding. Neighbouring ids
      // with related names can map to unrelated binding classes.
      case LAYOUT_LAYOUTCONTINUEWATCHINGTRIGGER: {
        if("layout/layout_continue_watching_trigger_0".equals(tag)) {
          return new LightFontTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_continue_watching_trigger is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCUSTOMTOAST: {
        if("layout/layout_custom_toast_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_toast is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDETAILEPISODEITEM: {
        if("layout/layout_detail_episode_item_0".equals(tag)) {
          return new EpisodeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_episode_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDETAILHEADER: {
        if("layout/layout_detail_header_0".equals(tag)) {
          return new DetailHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_header is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDETAILLANES: {
        if("layout/layout_detail_lanes_0".equals(tag)) {
          return new DetailLanesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_lanes is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDETAILMOREINFORMATION: {
        if("layout/layout_detail_more_information_0".equals(tag)) {
          return new DetailMoreInformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_more_information is invalid. Received: " + tag);
      }
      // Ids 73 to 75 build DetailQuickLookBindingImpl, DetailSeasonBindingImpl and
      // LayoutDetailTitleBindingImpl. Each case tests only its own tag string. A view tagged
      // "layout/layout_detail_season_0" that arrives with id 73 therefore fails the quick look
      // check and throws.
      case LAYOUT_LAYOUTDETAILQUICKLOOK: {
        if("layout/layout_detail_quick_look_0".equals(tag)) {
          return new DetailQuickLookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_quick_look is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDETAILSEASON: {
        if("layout/layout_detail_season_0".equals(tag)) {
          return new DetailSeasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_season is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDETAILTITLE: {
        if("layout/layout_detail_title_0".equals(tag)) {
          return new LayoutDetailTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_title is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDETAILTRAILER: {
        if("layout/layout_detail_trailer_0".equals(tag)) {
          return new TrailerPlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_trailer is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDISCOVERHEADER: {
        if("layout/layout_discover_header_0".equals(tag)) {
          return new PageIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_discover_header is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDRAGGABLEOPTIONITEM: {
        if("layout/layout_draggable_option_item_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_draggable_option_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTEPGEVENTDETAIL: {
        if("layout/layout_epg_event_detail_0".equals(tag)) {
          return new EpgEventDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_epg_event_detail is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTEPISODEPOSTERITEM: {
        if("layout/layout_episode_poster_item_0".equals(tag)) {
          return new EpisodePosterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_episode_poster_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFILTERMENU: {
        if("layout/layout_filter_menu_0".equals(tag)) {
          return new FeedSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_menu is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFREQUENCYCATEGORY: {
        if("layout/layout_frequency_category_0".equals(tag)) {
          return new BorderedImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_category is invalid. Received: " + tag);
      }
      // Ids 83 to 88 are the frequency channel variants. The channel, search and small layouts
      // build classes named after the layout. The header, small_all and special layouts build
      // DetailActionButtonBinding, BorderedTextBinding and ZoomingItemBinding.
      case LAYOUT_LAYOUTFREQUENCYCHANNEL: {
        if("layout/layout_frequency_channel_0".equals(tag)) {
          return new FrequencyChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_channel is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFREQUENCYCHANNELHEADER: {
        if("layout/layout_frequency_channel_header_0".equals(tag)) {
          return new DetailActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_channel_header is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFREQUENCYCHANNELSEARCH: {
        if("layout/layout_frequency_channel_search_0".equals(tag)) {
          return new FrequencyChannelSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_channel_search is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFREQUENCYCHANNELSMALL: {
        if("layout/layout_frequency_channel_small_0".equals(tag)) {
          return new FrequencyChannelSmallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_channel_small is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFREQUENCYCHANNELSMALLALL: {
        if("layout/layout_frequency_channel_small_all_0".equals(tag)) {
          return new BorderedTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_channel_small_all is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFREQUENCYCHANNELSPECIAL: {
        if("layout/layout_frequency_channel_special_0".equals(tag)) {
          return new ZoomingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_channel_special is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFREQUENCYMORELIKETHISDECORATION: {
        if("layout/layout_frequency_more_like_this_decoration_0".equals(tag)) {
          return new LaneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_more_like_this_decoration is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFREQUENCYMORELIKETHISLOADING: {
        if("layout/layout_frequency_more_like_this_loading_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_more_like_this_loading is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFREQUENCYPROMOCHANNEL: {
        if("layout/layout_frequency_promo_channel_0".equals(tag)) {
          return new BorderedImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_promo_channel is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFREQUENCYVIDEO: {
        if("layout/layout_frequency_video_0".equals(tag)) {
          return new FrequencyVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_video is invalid. Received: " + tag);
      }
      // layout_frequency_video_controls, id 93, builds VodPlayerBinding here, while
      // layout_vod_controls, id 127, builds VodControlsBinding in bindLayoutsGroupThree. These two
      // control layouts sit in different group methods because 93 and 127 fall in different blocks
      // of 50.
      case LAYOUT_LAYOUTFREQUENCYVIDEOCONTROLS: {
        if("layout/layout_frequency_video_controls_0".equals(tag)) {
          return new VodPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_frequency_video_controls is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTGENREITEM: {
        if("layout/layout_genre_item_0".equals(tag)) {
          return new LayoutGenreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_genre_item is invalid. Received: " + tag);
      }
      // layout_grid_selector at id 95 builds ProgressListBinding, while fragment_watchlist at id
      // 56 builds the separate ProgressListContentBinding. The two similarly named classes are not
      // interchangeable, and each layout is tied to exactly one of them.
      case LAYOUT_LAYOUTGRIDSELECTOR: {
        if("layout/layout_grid_selector_0".equals(tag)) {
          return new ProgressListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_grid_selector is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTGROUPEDPOSTERITEM: {
        if("layout/layout_grouped_poster_item_0".equals(tag)) {
          return new PosterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_grouped_poster_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTHARDZAPITEM: {
        if("layout/layout_hard_zap_item_0".equals(tag)) {
          return new HardZapEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hard_zap_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTHOMEPOSTERITEM: {
        if("layout/layout_home_poster_item_0".equals(tag)) {
          return new HomePosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_poster_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTIMAGECOLLECTION: {
        if("layout/layout_image_collection_0".equals(tag)) {
          return new ImageCollectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_collection is invalid. Received: " + tag);
      }
      // layout_item_all_channels at id 100 is the last case in this method and builds
      // BorderedLabelBinding. (100 - 1) / 50 = 1 keeps it here.
      case LAYOUT_LAYOUTITEMALLCHANNELS: {
        if("layout/layout_item_all_channels_0".equals(tag)) {
          return new BorderedLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_all_channels is invalid. Received: " + tag);
      }
    }
    // Reached only for ids without a case in this method. getDataBinder routes only 51 to 100
    // here, and each of those has a case, so on that path the switch returns or throws first.
    return null;
  }

  /**
   * Handles internal ids 101 to 129, a partly filled third block of 50. Ids 130 to 150 would also
   * be routed here, and with no case they return null.
   */
  public final ViewDataBinding bindLayoutsGroupThree(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases run in id order from 101 to 129, the same order as the constants and the puts. Keeping
    // that order makes a missing case stand out when the three lists are compared.
    switch (internalId) {
      // layout_item_personalization_genre_item is id 101 and builds GenreItemBinding.
      // layout_genre_item at id 94 builds LayoutGenreItemBinding in bindLayoutsGroupTwo, so the
      // two genre layouts use different classes and different group methods.
      case LAYOUT_LAYOUTITEMPERSONALIZATIONGENREITEM: {
        if("layout/layout_item_personalization_genre_item_0".equals(tag)) {
          return new GenreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_personalization_genre_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTITEMPOPULARSEARCH: {
        if("layout/layout_item_popular_search_0".equals(tag)) {
          return new LightButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_popular_search is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTITEMPROFILESWITCHERPROFILEITEM: {
        if("layout/layout_item_profile_switcher_profile_item_0".equals(tag)) {
          return new ProfileIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_profile_switcher_profile_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTITEMRECENTSEARCH: {
        if("layout/layout_item_recent_search_0".equals(tag)) {
          return new SearchRemoveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_recent_search is invalid. Received: " + tag);
      }
      // layout_lanes_lane, id 105: (105 - 1) / 50 = 2 routes it here, and the tag
      // "layout/layout_lanes_lane_0" yields a FixedRowBinding.
      case LAYOUT_LAYOUTLANESLANE: {
        if("layout/layout_lanes_lane_0".equals(tag)) {
          return new FixedRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lanes_lane is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTLANESTITLEITEMNOPAD: {
        if("layout/layout_lanes_title_item_no_pad_0".equals(tag)) {
          return new TextColorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lanes_title_item_no_pad is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTLINEARNUMERICINPUT: {
        if("layout/layout_linear_numeric_input_0".equals(tag)) {
          return new NumericChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_linear_numeric_input is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTLIVETVCHANNELITEM: {
        if("layout/layout_live_tv_channel_item_0".equals(tag)) {
          return new LiveTvCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_tv_channel_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTLIVETVRECENTITEM: {
        if("layout/layout_live_tv_recent_item_0".equals(tag)) {
          return new RecentlyWatchedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_tv_recent_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTLIVETVTITLE: {
        if("layout/layout_live_tv_title_0".equals(tag)) {
          return new TextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_tv_title is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTNETWORKANALYZER: {
        if("layout/layout_network_analyzer_0".equals(tag)) {
          return new NetworkDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_analyzer is invalid. Received: " + tag);
      }
      // Ids 112 to 115 are the option item layouts. Of these four, only layout_option_item and
      // layout_option_item_single_checkable build classes named after their layout. The loading
      // and pair variants build OptionItemBinding and ContentTextBinding.
      case LAYOUT_LAYOUTOPTIONITEM: {
        if("layout/layout_option_item_0".equals(tag)) {
          return new LayoutOptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_option_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTOPTIONITEMLOADING: {
        if("layout/layout_option_item_loading_0".equals(tag)) {
          return new OptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_option_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTOPTIONITEMPAIR: {
        if("layout/layout_option_item_pair_0".equals(tag)) {
          return new ContentTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_option_item_pair is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTOPTIONITEMSINGLECHECKABLE: {
        if("layout/layout_option_item_single_checkable_0".equals(tag)) {
          return new LayoutOptionItemSingleCheckableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_option_item_single_checkable is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTOPTIONMOREINFOHEADER: {
        if("layout/layout_option_more_info_header_0".equals(tag)) {
          return new PlayerMoreInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_option_more_info_header is invalid. Received: " + tag);
      }
      // The three decoration layouts, ids 117 to 119, build QuickLookBinding,
      // CoachmarkOverlayBinding and ErrorMessageBinding. Like every case, each one returns on its
      // first match, so it needs no break.
      case LAYOUT_LAYOUTPAUSEDIDLEDECORATION: {
        if("layout/layout_paused_idle_decoration_0".equals(tag)) {
          return new QuickLookBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_paused_idle_decoration is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTPLAYERLINEARDECORATION: {
        if("layout/layout_player_linear_decoration_0".equals(tag)) {
          return new CoachmarkOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_player_linear_decoration is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTPLAYERVODDECORATION: {
        if("layout/layout_player_vod_decoration_0".equals(tag)) {
          return new ErrorMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_player_vod_decoration is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTPOSTERTRIGGER: {
        if("layout/layout_poster_trigger_0".equals(tag)) {
          return new IconLabelViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_poster_trigger is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTQUICKSCROLLITEM: {
        if("layout/layout_quickscroll_item_0".equals(tag)) {
          return new SelectableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_quickscroll_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTRECORDINGRETENTIONTOGGLE: {
        if("layout/layout_recording_retention_toggle_0".equals(tag)) {
          return new ToggleRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recording_retention_toggle is invalid. Received: " + tag);
      }
      // layout_saved_grid_header at id 123 builds SwitchButtonsBindingImpl, and
      // layout_recording_retention_toggle at id 122 builds ToggleRowBindingImpl. Both are reached
      // only through this method, because (122 - 1) / 50 and (123 - 1) / 50 both equal 2.
      case LAYOUT_LAYOUTSAVEDGRIDHEADER: {
        if("layout/layout_saved_grid_header_0".equals(tag)) {
          return new SwitchButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_saved_grid_header is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSEARCHCHANNEL: {
        if("layout/layout_search_channel_0".equals(tag)) {
          return new LogoOrTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_channel is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSEARCHPOSTERITEM: {
        if("layout/layout_search_poster_item_0".equals(tag)) {
          return new SearchPosterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_poster_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSEASONMENU: {
        if("layout/layout_season_menu_0".equals(tag)) {
          return new HorizonLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_season_menu is invalid. Received: " + tag);
      }
      // Tag "layout/layout_vod_controls_0" with id 127 yields a VodControlsBinding; any other tag
      // throws with a message naming layout_vod_controls.
      case LAYOUT_LAYOUTVODCONTROLS: {
        if("layout/layout_vod_controls_0".equals(tag)) {
          return new VodControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vod_controls is invalid. Received: " + tag);
      }
      // ActivityLoginSsoBinding is the one binding class here imported from a package outside
      // app.ui.binding. It is still built the same way, from the component and the root view, so a
      // change to its constructor affects this case too.
      case LAYOUT_ACTIVITYLOGINSSO: {
        if("layout/activity_login_sso_0".equals(tag)) {
          return new ActivityLoginSsoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_sso is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLASHRELOADPROFILE: {
        if("layout/activity_splash_reload_profile_0".equals(tag)) {
          // This is the second layout that builds HorizonFrameBinding. The tag
          // "layout/activity_splash_reload_profile_0" is what separates this case from
          // activity_linear's. A view from one of these layouts passed with the other layout's id
          // throws rather than binding.
          return new HorizonFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_reload_profile is invalid. Received: " + tag);
      }
    }
    // Reached for ids 130 to 150, which the dispatch sends here but no constant uses.
    return null;
  }

  /**
   * Binds a single root view. The layout id is translated, the tag is read, and the group method
   * is chosen from the internal id. Exceptions from a group method pass straight to the caller.
   * Example: for R.layout.fragment_home the table gives 39, (39 - 1) / 50 = 0, and
   * bindLayoutsGroupOne matches "layout/fragment_home_0" and returns a HomeRecyclerBinding. An
   * unregistered layout id returns null before the view is touched, so view is dereferenced only
   * for registered layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key that was never put, so 0 means the layout id is not
    // one of the 129 registered here. That is why internal ids start at 1 and none may be 0.
    // Returning null rather than throwing reports that this mapper has no binding for the layout.
    if(internalId <= 0) {
      return null;
    }
    // The tag is read once and passed down. Each group method compares against this same object
    // and never calls getTag itself.
    Object tag = view.getTag();
    if(tag == null) {
      // A registered layout whose root has no tag cannot be checked against any case. This throws
      // RuntimeException here instead of letting a group method report it as an invalid tag.
      throw new RuntimeException("view must have a tag");
    }
    // Layouts are split into groups of 50 internal ids
    switch((internalId - 1) / 50) {
      // Worked numbers for the grouping: ids 1 to 50 give (id - 1) / 50 = 0, ids 51 to 100 give 1,
      // and ids 101 to 129 give 2. So 50 goes to group one (49 / 50 = 0) and 51 goes to group two
      // (50 / 50 = 1). An internal id of 151 or more matches no case here and falls through to the
      // null return below.
      case 0: {
        // Ids 1 to 50 land here. An IllegalArgumentException from a tag mismatch propagates out of
        // getDataBinder unchanged.
        return bindLayoutsGroupOne(component, view, internalId, tag);
      }
      case 1: {
        // Ids 51 to 100 land here, with the same propagation of tag errors.
        return bindLayoutsGroupTwo(component, view, internalId, tag);
      }
      case 2: {
        // Ids 101 to 129 land here.
        return bindLayoutsGroupThree(component, view, internalId, tag);
      }
    }
    return null;
  }

  /**
   * Variant for an array of root views, which the framework uses when a layout inflates to several
   * top-level views. It applies the same early checks as the single-view version. A null or empty
   * array returns null, an unregistered layout id returns null, and a missing tag on the first
   * view throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the table lookup, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup, and the same meaning of 0 as an unregistered layout, as in the single-view
    // version.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId <= 0) {
      return null;
    }
    // Only the first view's tag is read; views after index 0 are not inspected.
    Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Returns a new one-element list on each call, holding a fresh instance of the base adapters
   * library's DataBinderMapperImpl. The initial capacity of 1 matches that single entry. The
   * framework can then also consult that mapper for layouts this one does not register, for which
   * getDataBinder here returns null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class is written with its full package name because this class shares the simple name
    // DataBinderMapperImpl, and importing it would clash with that name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
