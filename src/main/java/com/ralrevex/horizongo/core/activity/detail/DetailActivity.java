/*
 * Shows the detail page of a listing or a media group and routes every action on it. onCreate
 * reads the ids and parcelables from the intent extras and builds a DetailActivityPresenter, and
 * each onResume asks that presenter to load the page. The view model it builds comes back through
 * the helper objects in app.detail.bind, which call the static forward methods. onViewModelCreated
 * then binds that view model to the layout and the lanes. Button presses, season picks and episode
 * focus update the fields and start player or detail intents or show option dialogs. IntentBuilder
 * writes the same extra keys that onCreate reads, so the keys and the factories must change
 * together.
 */
package com.ralrevex.horizongo.core.activity.detail;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.analytics.SectionTracker;
import app.base.activity.BaseActivity;
import app.browse.Navigator;
import app.detail.DetailActivityPresenter;
import app.detail.DetailViewModel;
import app.detail.bind.ButtonPressedRef;
import app.detail.bind.DescriptionRef;
import app.detail.bind.DetailActivityResultLambda;
import app.detail.bind.DetailResultCallback;
import app.detail.bind.EpisodeFocusFunction;
import app.detail.bind.EpisodeFocusRef;
import app.detail.bind.OpenDescriptionRef;
import app.detail.bind.OpenListingRef;
import app.detail.bind.OpenTrailerRef;
import app.detail.bind.PlayErrorMessageLambda;
import app.detail.bind.PlayVodRef;
import app.detail.bind.SearchStarter;
import app.detail.bind.SeasonSelectedRef;
import app.detail.bind.ViewModelCreatedRef;
import app.detail.options.PageFragmentFactory;
import app.detail.options.VodOptionsFragment;
import app.drm.status.Listing;
import app.guide.feed.EpisodeListPresenter;
import app.image.MediaItem;
import app.drm.resolve.StreamLanguage;
import app.language.ui.picker.LanguageSource;
import app.media.detail.DetailMedia;
import app.media.detail.DetailMediaGroup;
import app.timesync.TimeProvider;
import app.ui.binding.ActivityDetailBinding;
import app.ui.fulltext.FullTextFragment;
import app.vod.player.SeriesPresenter;

import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView.DetailButton;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.view.KeyEvent;
import app.vod.player.VodPresenter;
import com.ralrevex.horizongo.core.view.component.detail.DetailHeaderView;
import com.ralrevex.horizongo.core.view.component.detail.DetailLanesView;

/**
 * Detail page of a listing or a media group. The extras pick the load: a listing id loads the
 * listing, otherwise the media group (by id, from a catalog item or as given).
 */
public final class DetailActivity extends BaseActivity implements LanguageSource {
    /**
     * Built with the marker constructor and null, which only calls through to the private
     * constructor.
     */
    public static final IntentBuilder Companion = new IntentBuilder(null);

    /**
     * IntentBuilder writes these keys and onCreate reads them; renaming a key on one side only
     * leaves its extra unread.
     */
    private static final String EXTRA_LISTING_ID = "listingId";
    private static final String EXTRA_LISTING = "listing";
    private static final String EXTRA_AUDIO_ENABLED = "audioEnabled";
    private static final String EXTRA_MEDIA_GROUP_ID = "mediaGroupId";
    private static final String EXTRA_MEDIA_ITEM_ID = "mediaItemId";
    private static final String EXTRA_SEASON_ID = "seasonId";
    private static final String EXTRA_MEDIA = "media";
    private static final String EXTRA_MEDIA_GROUP = "mediaGroup";

    /**
     * Neither field is set in this class; playbackResolver is read only by openOptions, which
     * hands it to PageFragmentFactory.
     */
    public SectionTracker analytics;
    public TimeProvider playbackResolver;

    public ActivityDetailBinding binding;
    /**
     * Stays null when onCreate finishes early, which is why onResume checks it before loading.
     */
    public DetailActivityPresenter presenter;
    /**
     * Null until onViewModelCreated runs, so every method that uses it checks for null first or
     * runs only after loading.
     */
    public DetailViewModel viewModel;
    // -1 until a view takes the focus; then the position that had it.
    public int focusState = -1;
    /**
     * Non-null means the page loads as a listing; onListingEpisodeFocus overwrites it, so the next
     * resume and openOptions use the focused episode's listing.
     */
    public String listingId;
    public String mediaGroupId;
    public String mediaItemId;
    /**
     * Overwritten by onEpisodeFocus and passed on by playVod, so a new page opens on the season
     * that last had focus.
     */
    public String seasonId;
    public boolean audioEnabled;
    public Listing listing;
    public DetailMedia media;
    public DetailMediaGroup mediaGroup;

    /**
     * Static entry points for the helper objects in app.detail.bind that call back into the activity.
     */
    public static final ActivityDetailBinding getBinding(DetailActivity activity) {
        return activity.binding;
    }

    public static final DetailViewModel getViewModel(DetailActivity activity) {
        return activity.viewModel;
    }

    public static final int getFocusState(DetailActivity activity) {
        return activity.focusState;
    }

    public static final void updateFocus(DetailActivity activity) {
        activity.updateFocus();
    }

    public static final void forwardScrollToTop(DetailActivity activity, boolean toTop) {
        activity.scrollToTop(toTop);
    }

    public static final void forwardViewModel(DetailActivity activity, DetailViewModel model, boolean dismissReminderDialogData) {
        activity.onViewModelCreated(model, dismissReminderDialogData);
    }

    public static final void forwardListingOpen(DetailActivity activity, Listing listing) {
        activity.openListing(listing);
    }

    public static final void forwardMediaGroup(DetailActivity activity, String id, DetailMediaGroup mediaGroup) {
        activity.playVod(id, mediaGroup);
    }

    public static final void forwardDescription(DetailActivity activity, String description) {
        activity.openDescription(description);
    }

    public static final void forwardSeasonIndex(DetailActivity activity, int index) {
        activity.onSeasonSelected(index);
    }

    public static final void forwardSeason(DetailActivity activity, String seasonId) {
        activity.onEpisodeFocus(seasonId);
    }

    public static final void forwardListing(DetailActivity activity, String listingId) {
        activity.onListingEpisodeFocus(listingId);
    }

    public static final void forwardVod(DetailActivity activity, MediaItem mediaItem) {
        activity.openTrailer(mediaItem);
    }

    public static final void forwardActionButton(DetailActivity activity, DetailButton detailButton) {
        activity.onButtonPressed(detailButton);
    }

    /**
     * Kotlin callers reach the factories as DetailActivity.intentForX; Java callers go through
     * Companion.
     */
    public static final Intent intentForListing(Context context, String listingId, Listing listing) {
        // Same as the four-argument form with audioEnabled false.
        return Companion.intentForListing(context, listingId, listing, false);
    }

    public static final Intent intentForListing(Context context, String listingId, Listing listing, boolean audioEnabled) {
        return Companion.intentForListing(context, listingId, listing, audioEnabled);
    }

    public static final Intent intentForMediaGroup(Context context, String mediaGroupId) {
        // No item or season id: the new page opens on the group alone.
        return Companion.intentForMediaGroup(context, mediaGroupId, null, null);
    }

    public static final Intent intentForMediaGroup(Context context, String mediaGroupId, String mediaItemId, String seasonId) {
        return Companion.intentForMediaGroup(context, mediaGroupId, mediaItemId, seasonId);
    }

    public static final Intent intentForMediaGroupInfo(Context context, DetailMedia media) {
        return Companion.intentForMediaGroupInfo(context, media, null, null);
    }

    public static final Intent intentForMediaGroupInfo(Context context, DetailMedia media, String mediaItemId) {
        return Companion.intentForMediaGroupInfo(context, media, mediaItemId, null);
    }

    public static final Intent intentForCatalogItem(Context context, DetailMedia media) {
        // Same intent as intentForMediaGroupInfo without an item or season id; the group id is
        // taken from media in onCreate.
        return Companion.intentForMediaGroupInfo(context, media, null, null);
    }

    public static final Intent intentForDetailMediaGroup(Context context, DetailMedia media) {
        return Companion.intentForMediaGroupInfo(context, media, null, null);
    }

    public static final Intent intentForDetailMediaGroup(Context context, DetailMediaGroup mediaGroup) {
        return Companion.intentForDetailMediaGroup(context, mediaGroup, null, null);
    }

    public static final Intent intentForDetailMediaGroup(Context context, DetailMediaGroup mediaGroup, String mediaItemId, String seasonId) {
        return Companion.intentForDetailMediaGroup(context, mediaGroup, mediaItemId, seasonId);
    }

    public static final Intent createIntent(Context context, String mediaGroupId, String mediaItemId, String seasonId) {
        // Same as intentForMediaGroup with all three ids.
        return Companion.intentForMediaGroup(context, mediaGroupId, mediaItemId, seasonId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_detail);
        // The loading state holds until onViewModelCreated clears it.
        binding.setLoading(true);
        binding.mItemHolder.actionButtonView.setButtonListener(new ButtonPressedRef(this));
        binding.mItemHolder.headerView.setDescriptionOpenListener(new DescriptionRef(this));
        binding.mDetailHolder.detailLanes.setActorClickListener(new SearchStarter(this));
        // The scroll view gets the keys that neither the header nor the lanes took.
        binding.scrollView.setKeyListener((keyCode, event) -> movePart(keyCode, event));

        Intent intent = getIntent();
        // Absent string and parcel extras read as null and the flag reads as false, so each
        // factory fills only the fields of its own kind.
        listingId = intent.getStringExtra(EXTRA_LISTING_ID);
        listing = intent.getParcelableExtra(EXTRA_LISTING);
        audioEnabled = intent.getBooleanExtra(EXTRA_AUDIO_ENABLED, false);
        mediaGroupId = intent.getStringExtra(EXTRA_MEDIA_GROUP_ID);
        mediaItemId = intent.getStringExtra(EXTRA_MEDIA_ITEM_ID);
        seasonId = intent.getStringExtra(EXTRA_SEASON_ID);
        media = intent.getParcelableExtra(EXTRA_MEDIA);
        mediaGroup = intent.getParcelableExtra(EXTRA_MEDIA_GROUP);
        // The group id comes from the explicit extra first, then from media, then from mediaGroup;
        // for example, intentForMediaGroupInfo puts a null id, so the id is media.getId().
        if (mediaGroupId == null && media != null) {
            mediaGroupId = media.getId();
        }
        if (mediaGroupId == null && mediaGroup != null) {
            mediaGroupId = mediaGroup.getId();
        }
        // A listing id wins over a group id, so an intent carrying both loads the listing.
        String mediaId = listingId != null ? listingId : mediaGroupId;
        if (mediaId == null) {
            // Nothing to show: every factory puts one of the ids.
            finish();
            return;
        }
        // Only a DetailMediaGroup parcel supplies a title; listings and id-only groups start with
        // an empty one.
        String title = mediaGroup != null && mediaGroup.getTitle() != null ? mediaGroup.getTitle() : "";

        // The presenter gets the chosen id, the title and the callback objects, each built on this
        // activity, before any load is asked of it.
        presenter = track(new DetailActivityPresenter(this, new ResultCallback(this), mediaId, title,
                new ViewModelCreatedRef(this), new OpenListingRef(this), new PlayVodRef(this),
                new OpenDescriptionRef(this), new PlayErrorMessageLambda(this)));
        // Hands over the saved state, which is null on a first start, so the presenter sees it
        // before the first load in onResume.
        presenter.setBundle(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            // onCreate finished the screen: it had no id to load.
            return;
        }
        DetailViewModel model = viewModel;
        if (model != null) {
            // Resumes the existing view model first, so the load below runs against the cleared
            // page.
            model.onResume(this);
        }
        // The view model's resume clears the page, so each resume loads it (again): the presenter
        // reuses the view model it built, which then shows what changed meanwhile, such as a resume point.
        if (listingId != null) {
            // Without a Listing parcel, a Listing with only the id and every other field null is
            // passed, so loadListingById always receives a listing; the field itself stays null.
            Listing known = listing != null ? listing : new Listing(listingId, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null);
            presenter.loadListingById(this, listingId, known);
        } else {
            // Either parcel may be null here; the presenter gets whichever the intent carried
            // along with the id resolved in onCreate.
            presenter.loadMediaItemFromSource(this, mediaGroupId, media, mediaGroup);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DetailViewModel model = viewModel;
        // Before the first view model exists, nothing but the superclass state is saved.
        if (model != null) {
            model.saveState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22 is the request code DetailActivityResultLambda starts with.
        if (requestCode == 22 && resultCode == RESULT_OK && viewModel != null) {
            // Reloads the page after the on-demand flow that DetailActivityResultLambda started
            // returns with OK.
            viewModel.refresh();
        }
    }

    public final void onViewModelCreated(DetailViewModel model, boolean dismissReminderDialogData) {
        // A reload hands back the same instance, and this check keeps track from being called for
        // it again on each resume.
        if (viewModel != model) {
            viewModel = track(model);
        }
        binding.setViewModel(model);
        // Clears the loading state only after the view model is bound, so the page never shows
        // empty fields.
        binding.setLoading(false);
        binding.mDetailHolder.detailLanes.setLanesData(model.getOwner(), new OpenTrailerRef(this), new Navigator(this, null));
        // Series view models bind their season controller, and episode-list view models bind their
        // episode list; any other view model gets no season lane.
        if (model instanceof SeriesPresenter) {
            binding.mDetailHolder.detailLanes.bindSeason(((SeriesPresenter) model).mediaListController, new SeasonSelectedRef(this), new EpisodeFocusRef(this));
        } else if (model instanceof EpisodeListPresenter) {
            binding.mDetailHolder.detailLanes.bindSeason(((EpisodeListPresenter) model).episodeList, new SeasonSelectedRef(this), new EpisodeFocusFunction(this));
        }
    }

    public final void openListing(Listing listing) {
        // Opens a new detail page for that listing with audioEnabled false.
        startActivity(intentForListing(this, listing.getListingId(), listing));
    }

    public final void playVod(String id, DetailMediaGroup mediaGroup) {
        // Opens another detail page rather than a player: the group parcel with the chosen item id
        // and the season that last had focus.
        startActivity(intentForDetailMediaGroup(this, mediaGroup, id, seasonId));
    }

    public final void openDescription(String description) {
        Fragment fragment = FullTextFragment.factory.newInstance(description, null, null);
        // Added over the whole content with a back-stack entry, so Back removes the text before it
        // can close the page.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    public final void onSeasonSelected(int index) {
        // Leaving -1 before updateFocus runs means updateFocus does nothing; for example, picking
        // index 2 keeps the focus where the user put it.
        focusState = index;
        // The index must lie within getSortedSeasons, because List.get throws for any other value.
        if (viewModel instanceof SeriesPresenter) {
            ((SeriesPresenter) viewModel).loadSeason(this, ((SeriesPresenter) viewModel).getSortedSeasons().get(index));
        }
        updateFocus();
    }

    public final void onEpisodeFocus(String seasonId) {
        this.seasonId = seasonId;
    }

    public final void onListingEpisodeFocus(String listingId) {
        this.listingId = listingId;
    }

    public final void openTrailer(MediaItem mediaItem) {
        DetailViewModel model = viewModel;
        if (model != null) {
            // Starts the view model's on-demand player intent with its flag false.
            startActivity(model.createVodIntent(this, false));
        }
    }

    /**
     * Types as DetailHeaderViewModel builds them: 1 live, 2 continue or replay, 3 on demand, 4 from the
     * start; 5, 6, 7 and 9 (record, edit recording, watchlist, reminder) open the listing's options.
     */
    public final void onButtonPressed(DetailButton detailButton) {
        DetailViewModel model = viewModel;
        // Presses that arrive before the first view model exists are ignored.
        if (model == null) {
            return;
        }
        switch (detailButton.type) {
            case 1:
                startActivity(model.createLinearIntent(this));
                break;
            case 2:
                startActivity(model.createPlayerIntent(this, true));
                break;
            case 3:
                // Type 3 goes through the view model, which starts for a result, so
                // onActivityResult can refresh the page afterwards.
                model.prepareIntent(this, this, new DetailActivityResultLambda(this));
                break;
            case 4:
                startActivity(model.createPlayerIntent(this, false));
                break;
            case 5:
            case 6:
            case 7:
            case 9:
                openOptions();
                break;
            // Type 8 and any value outside the listed ones do nothing.
            default:
                break;
        }
    }

    /**
     * A listing with its times gets the options for past, present or future; otherwise the on
     * demand options by id.
     */
    public final void openOptions() {
        if (listingId == null) {
            // A title on demand has no listing options: its watchlist button adds or removes it.
            if (viewModel instanceof VodPresenter) {
                ((VodPresenter) viewModel).requestPlayback(this);
            }
            return;
        }
        DialogFragment dialog;
        // An episode list's own listing, which may be a later episode than the one the intent
        // carried, takes precedence over the listing field.
        Listing shown = viewModel instanceof EpisodeListPresenter ? ((EpisodeListPresenter) viewModel).listing : listing;
        // Both times are needed to tell past, present and future; for example, with no parcel and
        // no episode list, shown is null and the on-demand options open by id.
        if (shown != null && shown.getStartTime() != null && shown.getEndTime() != null) {
            dialog = PageFragmentFactory.createFragment(playbackResolver, shown, true);
        } else {
            dialog = VodOptionsFragment.FACTORY.newInstance(listingId, true);
        }
        // The dialog is shown under the tag "options" in the support fragment manager.
        dialog.show(getSupportFragmentManager(), "options");
    }

    public final void scrollToTop(boolean toTop) {
        // A false argument leaves the scroll position unchanged.
        if (toTop) {
            binding.scrollView.scrollTo(0, 0);
        }
    }

    public final void updateFocus() {
        if (focusState == -1) {
            // Focus goes to the scroll view first, so its key listener, movePart, receives the
            // arrow keys.
            binding.scrollView.requestFocus();
            // The page opens on the header's buttons.
            if (!binding.mItemHolder.headerView.getHasFocus() && !binding.mDetailHolder.detailLanes.getHasFocus()) {
                binding.mItemHolder.headerView.allowsSeek();
            }
        }
    }

    /**
     * Down from the header hands the focus to the lanes under it; up from the top lane gives it back.
     */
    public final boolean movePart(int keyCode, KeyEvent event) {
        DetailHeaderView header = binding.mItemHolder.headerView;
        DetailLanesView lanes = binding.mDetailHolder.detailLanes;
        // Key ups are not consumed and pass on; only key downs can move the focus.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // The move happens only when the target's allowsSeek returns true; the source's
        // allowsCasting then runs and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && header.getHasFocus() && lanes.allowsSeek()) {
            header.allowsCasting();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && lanes.getHasFocus() && header.allowsSeek()) {
            lanes.allowsCasting();
            return true;
        }
        // Every other key returns false, so the platform's own focus search handles it.
        return false;
    }

    // The listing's options look for the playing stream's languages; nothing plays on this page.
    @Override
    public List<StreamLanguage> getLanguages() {
        return Collections.emptyList();
    }

    @Override
    public List<StreamLanguage> getAllLanguages() {
        return Collections.emptyList();
    }

    @Override
    public StreamLanguage getDefaultLanguage() {
        // With no languages, no default and no selection is given either.
        return null;
    }

    @Override
    public StreamLanguage getSelectedLanguage() {
        return null;
    }

    /**
     * Runs DetailResultCallback whenever the view model's loading flag changes.
     */
    static final class ResultCallback extends Observable.OnPropertyChangedCallback {
        private final DetailResultCallback callback;

        ResultCallback(DetailActivity activity) {
            // Holds the activity only through the DetailResultCallback built here.
            callback = new DetailResultCallback(activity);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Reports true only when the sender is an ObservableBoolean that is now true; an
            // ObservableBoolean turning false, or any other sender, reports false.
            boolean success = sender instanceof ObservableBoolean && ((ObservableBoolean) sender).get();
            // Also passes this callback itself to DetailResultCallback along with the result.
            callback.invoke(success, this);
        }
    }

    public static final class IntentBuilder {
        private IntentBuilder() {
        }

        /* synthetic */
        public IntentBuilder(DefaultConstructorMarker marker) {
            // Reached only through the Companion field, which passes null.
            this();
        }

        public final Intent intentForListing(Context context, String listingId, Listing listing, boolean audioEnabled) {
            // Puts the listing extras only, so onCreate finds a listing id and loads the listing.
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra(EXTRA_LISTING_ID, listingId);
            intent.putExtra(EXTRA_LISTING, listing);
            intent.putExtra(EXTRA_AUDIO_ENABLED, audioEnabled);
            return intent;
        }

        public final Intent createIntent(Context context, String listingId, Listing listing, boolean audioEnabled) {
            // Alias of intentForListing with the same four arguments.
            return intentForListing(context, listingId, listing, audioEnabled);
        }

        public final Intent newIntent(Context context, String listingId, Listing listing, boolean audioEnabled) {
            return intentForListing(context, listingId, listing, audioEnabled);
        }

        public final Intent intentForMediaGroup(Context context, String mediaGroupId, String mediaItemId, String seasonId) {
            Intent intent = new Intent(context, DetailActivity.class);
            // Null ids are still put as extras, and onCreate reads them back as null.
            intent.putExtra(EXTRA_MEDIA_GROUP_ID, mediaGroupId);
            intent.putExtra(EXTRA_MEDIA_ITEM_ID, mediaItemId);
            intent.putExtra(EXTRA_SEASON_ID, seasonId);
            return intent;
        }

        public final Intent intentForMediaItem(Context context, String mediaItemId, String seasonId) {
            // The item id is used as both the group id and the item id; for example, "abc" yields
            // mediaGroupId "abc" and mediaItemId "abc".
            return intentForMediaGroup(context, mediaItemId, mediaItemId, seasonId);
        }

        public final Intent intentForMediaGroupInfo(Context context, DetailMedia media, String mediaItemId, String seasonId) {
            // The group id is left null, so onCreate takes it from media.getId().
            Intent intent = intentForMediaGroup(context, null, mediaItemId, seasonId);
            intent.putExtra(EXTRA_MEDIA, media);
            return intent;
        }

        public final Intent intentForDetailMediaGroup(Context context, DetailMediaGroup mediaGroup, String mediaItemId, String seasonId) {
            Intent intent = intentForMediaGroup(context, null, mediaItemId, seasonId);
            // As with media, onCreate takes the id from this parcel, and also the page title.
            intent.putExtra(EXTRA_MEDIA_GROUP, mediaGroup);
            return intent;
        }

        /*
         * Default-argument forms: bit 8 of mask leaves audioEnabled false, 12 leaves mediaItemId and
         * seasonId null.
         */
        public static Intent intentForListing$default(IntentBuilder builder, Context context, String listingId, Listing listing, boolean audioEnabled, int mask, Object marker) {
            // For example, mask 8 with audioEnabled true yields false, and mask 0 keeps the value
            // given.
            return builder.intentForListing(context, listingId, listing, (mask & 8) != 0 ? false : audioEnabled);
        }

        public static Intent intentForListing$default(IntentBuilder builder, Context context, String listingId, String channelId, boolean audioEnabled, int mask, Object marker) {
            return builder.intentForListing(context, listingId, null, (mask & 8) != 0 ? false : audioEnabled);
        }

        public static Intent newIntent$default(IntentBuilder builder, Context context, String listingId, Listing listing, boolean audioEnabled, int mask, Object marker) {
            return intentForListing$default(builder, context, listingId, listing, audioEnabled, mask, marker);
        }

        public static Intent intentForDetailMediaGroup$default(IntentBuilder builder, Context context, String listingId, Listing listing, boolean audioEnabled, int mask, Object marker) {
            return intentForListing$default(builder, context, listingId, listing, audioEnabled, mask, marker);
        }

        public static Intent createIntent(IntentBuilder builder, Context context, String mediaGroupId, String mediaItemId, String seasonId, int mask, Object marker) {
            // Mask 4 drops only mediaItemId and mask 12 drops both ids; for example, mask 12
            // yields an intent with the group id alone.
            return builder.intentForMediaGroup(context, mediaGroupId, (mask & 4) != 0 ? null : mediaItemId, (mask & 8) != 0 ? null : seasonId);
        }

        public static Intent createIntent(IntentBuilder builder, Context context, DetailMedia media, String mediaItemId, String seasonId, int mask, Object marker) {
            // Same masks as above, applied to the media form, whose group id onCreate takes from
            // media.
            return builder.intentForMediaGroupInfo(context, media, (mask & 4) != 0 ? null : mediaItemId, (mask & 8) != 0 ? null : seasonId);
        }
    }
}
