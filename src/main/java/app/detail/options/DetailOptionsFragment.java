/*
 * Drives an options list for one listing, shown beside a header tile, from which recordings can be
 * booked or edited, audio or subtitle languages picked, or full details opened. onStart cancels
 * earlier requests, fetches the session, starts the recording view model and watches its busy
 * flag; loadListing fetches the listing and entitlement together, and the handlers call back into
 * loadRecordingStatus, refreshState or updateItems. Subclasses supply the options through
 * getOptionItems. focusState records whether key focus is on the list or on the header, and the
 * header binding from createHeaderView must exist before focus moves or item updates run.
 */
package app.detail.options;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.R;
import app.account.model.Customer;
import app.account.model.WebSession;
import app.observable.ObservableFuture;
import app.channels.ChannelRepository;
import app.channels.lastwatched.ChannelDetailsViewModel;
import app.common.data.ParcelableList;
import app.analytics.events.WatchlistEvents;
import app.content.mapping.MediaRepository;
import app.drm.status.Listing;
import app.language.ui.picker.LanguagePickerFragment;
import app.language.ui.picker.LanguageSource;
import app.listing.ListingRepository;
import app.login.session.SessionManager;
import app.model.recording.ImageUrls;
import app.recording.RecordingManager;
import app.recording2.RecordingsRepository;
import app.recordings.ui.RecordingFragment;
import app.timesync.TimeProvider;
import app.ui.binding.PosterTileBinding;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.observe.LiveDataObserveKt;
import app.ui.options.LoadingOption;
import app.ui.options2.CheckableOptionFragment;
import app.watchlist2.WatchlistApi;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingsActivity;
import com.ralrevex.horizongo.core.activity.settings.ReplayOptionActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DetailOptionsFragment extends CheckableOptionFragment<LoadingOption>
        implements RecordingFragment.OptionsListener {
    /**
     * Option ids that onItemSelected switches on; OPTION_REPLAY_SUBSCRIPTION is instead the
     * request code used by openReplayOptions.
     */
    private static final int OPTION_EDIT = 69;
    private static final int OPTION_SELECT_AUDIO = 12;
    private static final int OPTION_SELECT_SUBTITLE = 13;
    private static final int OPTION_REPLAY_SUBSCRIPTION = 11;
    /**
     * Values of focusState: FOCUS_RIGHT while the option list holds focus, FOCUS_OTHER while the
     * header tile does.
     */
    private static final int FOCUS_OTHER = 0;
    private static final int FOCUS_RIGHT = 1;
    private static final String EXTRA_LISTING_ID = "listingId";
    /**
     * Tags for the language pickers added to the child fragment manager and for the recording
     * dialogs shown on the activity's fragment manager.
     */
    private static final String DIALOG_AUDIO = "AudioSelector";
    private static final String DIALOG_SUBTITLE = "SubtitleSelector";
    private static final String DIALOG_RECORD = "book recording";
    private static final String DIALOG_SERIES_RECORD = "edit series recording";
    private static final String DIALOG_EDIT_SINGLE = "edit single recording";
    private static final String DIALOG_EPISODE_RECORD = "edit episode recording";

    /**
     * Read by isSeriesRecordable and isEpisodeRecordable; while it is null both return false.
     */
    public WebSession recordingStatus;
    /**
     * Chooses, in refreshRecordingStatus, between the watchlist removal request and the
     * channel-then-replay request.
     */
    public boolean singleRecording;
    /**
     * In-flight requests are kept so later calls can cancel them: onStart cancels details,
     * listing, settings and pendingRequest, and refreshRecordingStatus cancels record and
     * episodes.
     */
    public ObservableFuture<?> pendingDetailsRequest;
    public ObservableFuture<?> pendingListingRequest;
    public ObservableFuture<?> pendingRecordRequest;
    public ObservableFuture<?> pendingSettingsRequest;
    public ObservableFuture<?> pendingEpisodesRequest;
    public ObservableFuture<?> pendingRequest;
    public WatchlistApi watchlistApi;
    public RecordingsRepository recordingRepository;
    public ListingRepository listingRepository;
    public SessionManager settingsRepository;
    public MediaRepository episodeRepository;
    public WatchlistEvents appConfig;
    public TimeProvider timeProvider;
    public RecordingManager detailViewModel;
    public ChannelRepository recordingService;
    public TimeProvider preferenceStore;
    public PosterTileBinding binding2;
    public Listing listing;
    public boolean playable;
    public boolean unscheduled;
    /**
     * Replaced from the fragment arguments in onCreate, which runs before onStart issues any
     * request.
     */
    public String listingId = "";
    /**
     * When true, a loaded listing goes on to loadRecordingStatus; when false, refreshState and the
     * listing handlers turn editing off instead.
     */
    public boolean loaded = true;
    /**
     * Starts on the list, so the first up press goes through the list branch of canMoveUp.
     */
    public int focusState = FOCUS_RIGHT;
    /**
     * Also feeds the loading indicator, which is shown when editable is true or the recording view
     * model reports busy.
     */
    public boolean editable = true;
    /**
     * Created with the fragment so createHeaderView can bind it before ListingLoadedHandler fills
     * it from the listing.
     */
    public final ChannelDetailsViewModel presenter = new ChannelDetailsViewModel();

    static {
        new Companion(null);
    }

    /**
     * These static accessors let the handler classes in this package reach the fragment's
     * bindings, presenter and loading steps; viewModelOf returns the list binding.
     */
    public static final RecyclerLayoutBinding viewModelOf(DetailOptionsFragment fragment) {
        return fragment.getBinding();
    }

    public static final PosterTileBinding bindingOf(DetailOptionsFragment fragment) {
        return fragment.binding2;
    }

    public static final ChannelDetailsViewModel presenterOf(DetailOptionsFragment fragment) {
        return fragment.presenter;
    }

    public static final void loadRecordingStatusOf(DetailOptionsFragment fragment) {
        fragment.loadRecordingStatus();
    }

    public static final void refreshStateOf(DetailOptionsFragment fragment) {
        fragment.refreshState();
    }

    public static final void openDetailsOf(DetailOptionsFragment fragment) {
        fragment.openDetails();
    }

    public static final void loadEpisodesOf(DetailOptionsFragment fragment, String mediaGroup) {
        fragment.loadEpisodes(mediaGroup);
    }

    @Override
    public boolean canMoveUp() {
        // Only the list state handles up; from the header, returning false leaves the press to the
        // caller.
        if (focusState == FOCUS_RIGHT) {
            if (getAdapter().canMoveUp()) {
                return true;
            } else {
                // At the top of the list the press is still consumed, but focus jumps to the
                // header tile and focusState records that.
                focusState = FOCUS_OTHER;
                binding2.getRoot().requestFocus();
                getAdapter().allowsCasting();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canMenu() {
        // While the header has focus, menu handling falls back to the base fragment.
        return focusState == FOCUS_RIGHT ? getAdapter().canMenu() : super.canMenu();
    }

    @Override
    public boolean canMoveRight() {
        boolean canMoveRight;
        // From the header, right moves focus back into the list, unless the list is empty, in
        // which case false leaves focus on the header.
        if (focusState == FOCUS_OTHER) {
            if (getAdapter().getItemCount() == 0) {
                return false;
            }
            getAdapter().allowsSeek();
            getBinding().getRoot().requestFocus();
            canMoveRight = true;
            focusState = FOCUS_RIGHT;
        } else {
            // Inside the list, the adapter decides whether a right move stays in it.
            canMoveRight = getAdapter().canMoveRight();
        }
        return canMoveRight;

    }

    @Override
    public void onGoToRecordings() {
        // Recording dialog callback that opens the recordings screen.
        requireActivity().startActivity(RecordingsActivity.Companion.newIntent(requireContext(), null, false));
    }

    @Override
    public void updateItems() {
        super.updateItems();
        // The list is focusable only when it has items; when empty, a FocusRequestRunnable is
        // posted on the header container so it runs after this update rather than during it.
        boolean itemsAvailable = getAdapter().getItemCount() > 0;
        getBinding().recyclerView.setFocusable(itemsAvailable);
        if (itemsAvailable) {
            getAdapter().allowsSeek();
            // A non-empty list always resets focusState to the list, even if the header had focus.
            focusState = FOCUS_RIGHT;
        } else {
            binding2.container.post(new FocusRequestRunnable(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The listing id argument is required: missing arguments or a missing id throw a
        // null-pointer exception here instead of failing later in a request.
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        String id = arguments.getString(EXTRA_LISTING_ID);
        if (id == null) {
            Intrinsics.throwNpe();
        }
        listingId = id;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAdapter().allowsSeek();
        // Since editable is set true just before, the loading indicator is shown on every view
        // creation whatever the busy flag says.
        editable = true;
        getBinding().setLoading(editable || getDetailViewModel().getBusy().get());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Earlier requests are cancelled so a restart does not leave old callbacks writing into
        // this fragment alongside the new ones.
        if (pendingDetailsRequest != null) {
            pendingDetailsRequest.cancel();
        }
        if (pendingListingRequest != null) {
            pendingListingRequest.cancel();
        }
        if (pendingSettingsRequest != null) {
            pendingSettingsRequest.cancel();
        }
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        loadPlaybackSettings();
        // The view model gets the listing id and the current listing, which may still be null on
        // the first start; its messages go to ToastMessageHandler, and StateUpdateHandler watches
        // the busy flag.
        getDetailViewModel().startRecordingFor(getLifecycleOwner(), listingId, listing, new ToastMessageHandler(this));
        LiveDataObserveKt.observe(getDetailViewModel().getBusy(), getLifecycleOwner(), new StateUpdateHandler(this));

    }

    public final void loadPlaybackSettings() {
        // Stored so onStart can cancel it; success goes to ResultCallback and errors to
        // ErrorDialogHandler, both tied to the fragment's lifecycle owner.
        pendingSettingsRequest = settingsRepository.fetchSession(false)
                .onSuccess(new ResultCallback(this))
                .onError(new ErrorDialogHandler(this))
                .bindTo(getLifecycleOwner());
    }

    public final void loadRecordingStatus() {
        // Without a listing or a media group there is nothing to look up, so the listing counts as
        // unscheduled, editing is turned off and the header is deselected.
        if (listing == null || listing.getMediaGroupId() == null) {
            unscheduled = true;
            editable = false;
            RecyclerLayoutBinding binding = getBinding();
            boolean loading = editable;
            // editable was just cleared, so this is always false and the loading indicator is
            // hidden.
            loading = loading && getDetailViewModel().getBusy().get();
            binding.setLoading(loading);
            binding2.setSelectedState(false);
            // Rebuilds the options so they reflect the non-editable state.
            updateItems();
            return;
        }

        // Otherwise the watchlist is asked about the media group, and LoadedStateHandler or
        // NotFoundAwareErrorHandler continues from the answer.
        pendingDetailsRequest = watchlistApi.isInWatchlist(listing.getMediaGroupId())
                .onSuccess(new LoadedStateHandler(this))
                .onError(new NotFoundAwareErrorHandler(this))
                .bindTo(getLifecycleOwner());
    }

    // Loads the listing first if it is missing, otherwise the recording status when allowed
    public final void refreshState() {
        if (listing == null) {
            loadListing();
        } else if (loaded) {
            loadRecordingStatus();
        } else {
            // The listing is known but loaded is false, so the same non-editable path is taken as
            // in the listing handlers; the indicator then follows only the busy flag.
            editable = false;
            getBinding().setLoading(editable || getDetailViewModel().getBusy().get());
            binding2.setSelectedState(false);
            updateItems();
        }
    }

    public final void loadListing() {
        // Listing and entitlement are requested together; ListingLoadedHandler receives both as
        // one pair, and LoadErrorHandler handles a failure of the zipped request.
        pendingListingRequest = ObservableFuture.Companion.zip(listingRepository.getListing(listingId), listingRepository.getEntitlement(listingId))
                .onSuccess(new ListingLoadedHandler(this))
                .onError(new LoadErrorHandler(this))
                .bindTo(getLifecycleOwner());
    }

    public final void loadEpisodes(String mediaGroup) {
        // MyVideosHandler gets the media group id along with the result; the future is stored so
        // refreshRecordingStatus can cancel it.
        pendingEpisodesRequest = episodeRepository.getMediaGroup(mediaGroup)
                .onSuccess(new MyVideosHandler(this, mediaGroup))
                .onError(new GenericErrorHandler(this))
                .bindTo(getLifecycleOwner());
    }

    public final boolean isSeriesRecordable() {
        WebSession recordingStatus = this.recordingStatus;
        // Each step tolerates null: no session, no customer or a null opt-in flag all give false,
        // and only an explicit true gives true.
        Customer customer = recordingStatus == null ? null : recordingStatus.getCustomer();
        Boolean replayTvOptedIn = (customer == null) ? null : customer.getReplayTvOptedIn();
        return Boolean.TRUE.equals(replayTvOptedIn);
    }

    public final boolean isEpisodeRecordable() {
        WebSession recordingStatus = this.recordingStatus;
        Customer customer = recordingStatus == null ? null : recordingStatus.getCustomer();
        // Same null-tolerant chain as isSeriesRecordable, but on the replay availability flag.
        Boolean replayTvAvailable = (customer == null) ? null : customer.getReplayTvAvailable();
        return Boolean.TRUE.equals(replayTvAvailable);
    }

    @Override
    public final List<LoadingOption> buildItems() {
        List<LoadingOption> items = getOptionItems();
        // A subclass may return null; it becomes an empty list so the base fragment always gets a
        // list.
        if (items == null) {
            return CollectionsKt.emptyList();
        }
        return items;
    }

    /**
     * Options for the concrete detail screen; may return null.
     */
    public abstract List<LoadingOption> getOptionItems();

    public final void addRecordingOptions(List<LoadingOption> items, boolean singleAvailable) {
        // Nothing is added while the view model's loading state is false.
        if (!getDetailViewModel().getLoadingState().get()) {
            return;
        }
        int editText;
        // An existing recording state gives the edit label; with no state, the record label
        // appears only when singleAvailable is true. For example, loading state true, no state and
        // singleAvailable false adds nothing.
        if (getDetailViewModel().getStateLiveData().get() != null) {
            editText = R.string.detail_button_edit_recording;
        } else if (singleAvailable) {
            editText = R.string.detail_button_record;
        } else {
            return;
        }
        // Both labels share OPTION_EDIT, so onItemSelected picks booking or editing from the same
        // recording state.
        items.add(new LoadingOption(OPTION_EDIT, requireContext().getString(editText), null));
    }

    @Override
    public View createHeaderView(ViewGroup container) {
        // binding2 is assigned here and later used by focus moves, updateItems and the handlers,
        // so this must run before them.
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_option_more_info_header, container, false);
        if (binding == null) {
            Intrinsics.throwNpe();
        }
        binding2 = (PosterTileBinding) binding;
        // The header starts selected and the non-editable paths deselect it; clicks go to
        // ActionClickListener.
        binding2.setSelectedState(true);
        binding2.setPosterItem(presenter);
        binding2.getRoot().setOnClickListener(new ActionClickListener(this));
        return binding2.getRoot();
    }

    public void onItemSelected(LoadingOption option) {
        // A language source is searched in this order: this fragment, its activity, then each
        // ancestor fragment from the nearest up; the first match wins.
        LanguageSource languageSource = null;
        if (this instanceof LanguageSource) {
            languageSource = (LanguageSource) this;
        } else if (getActivity() instanceof LanguageSource) {
            languageSource = (LanguageSource) getActivity();
        } else {
            Fragment target = getParentFragment();
            while (target != null) {
                if (target instanceof LanguageSource) {
                    languageSource = (LanguageSource) target;
                    break;
                }
                target = target.getParentFragment();
            }

            if (languageSource == null) {
                // Fall back to the activity's fragments, then their children, then this fragment's children
                FragmentActivity activity = getActivity();
                if (activity instanceof AppCompatActivity) {
                    List<Fragment> fragments = ((AppCompatActivity) activity).getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof LanguageSource) {
                            languageSource = (LanguageSource) fragment;
                            break;
                        }
                    }
                    if (languageSource == null) {
                        for (Fragment fragment : fragments) {
                            if (fragment.isAdded()) {
                                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                                    if (child instanceof LanguageSource) {
                                        languageSource = (LanguageSource) child;
                                        break;
                                    }
                                }
                            }
                            if (languageSource != null) {
                                break;
                            }
                        }
                    }
                }

                if (languageSource == null && isAdded()) {
                    for (Fragment child : getChildFragmentManager().getFragments()) {
                        if (child instanceof LanguageSource) {
                            languageSource = (LanguageSource) child;
                            break;
                        }
                    }
                }
            }
        }


        // Every option except OPTION_EDIT, which never uses it, fails here when no source is found.
        if (languageSource == null && option.getId() != OPTION_EDIT) {
            throw new IllegalStateException("Called onOptionSelected on fragment that does not have a valid parent");
        }

        switch (option.getId()) {
            // Audio picker: built from getLanguages with the default language and a false flag;
            // the subtitle picker below uses getAllLanguages, the selected language and a true
            // flag. Both are added to the child fragment manager under their tags.
            case OPTION_SELECT_AUDIO: {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                LanguagePickerFragment fragment = LanguagePickerFragment.FACTORY.newInstance(
                        new ParcelableList<>(languageSource.getLanguages()),
                        OPTION_SELECT_AUDIO,
                        false,
                        languageSource.getDefaultLanguage());
                transaction.add(fragment, DIALOG_AUDIO);
                transaction.commit();
                break;
            }
            case OPTION_SELECT_SUBTITLE: {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                LanguagePickerFragment fragment = LanguagePickerFragment.FACTORY.newInstance(
                        new ParcelableList<>(languageSource.getAllLanguages()),
                        OPTION_SELECT_SUBTITLE,
                        true,
                        languageSource.getSelectedLanguage());
                transaction.add(fragment, DIALOG_SUBTITLE);
                transaction.commit();
                break;
            }
            case OPTION_EDIT:
                // No recording state means booking; otherwise isSingleWithTitle is checked before
                // hasTitle, so it wins when both hold, and a single recording is edited only when
                // neither holds.
                if (getDetailViewModel().getStateLiveData().get() == null) {
                    bookRecording();
                } else {
                    if (getDetailViewModel().isSingleWithTitle()) {
                        editEpisodeRecording();
                    } else if (getDetailViewModel().hasTitle()) {
                        editSeriesRecording();
                    } else {
                        editSingleRecording();
                    }
                }
                break;
        }
    }


    public final void bookRecording() {
        // Shown on the activity's fragment manager, not the child manager, under DIALOG_RECORD.
        RecordingFragment.Companion.newInstance().show(requireActivity().getSupportFragmentManager(), DIALOG_RECORD);
    }

    public final void editSeriesRecording() {
        // The state is cast to ImageUrls and its thumbnail URL is passed as the state string; a
        // missing state or URL shows nothing. The three edit methods differ only in factory and
        // tag.
        ImageUrls recordingState = (ImageUrls) getDetailViewModel().getStateLiveData().get();
        if (recordingState != null) {
            String state = recordingState.getThumbnailUrl();
            if (state != null) {
                RecordingFragment.Companion.fromStateSeries(state).show(requireActivity().getSupportFragmentManager(), DIALOG_SERIES_RECORD);
            }
        }
    }

    public final void editEpisodeRecording() {
        ImageUrls recordingState = (ImageUrls) getDetailViewModel().getStateLiveData().get();
        if (recordingState != null) {
            String state = recordingState.getThumbnailUrl();
            if (state != null) {
                RecordingFragment.Companion.fromState(state).show(requireActivity().getSupportFragmentManager(), DIALOG_EPISODE_RECORD);
            }
        }
    }

    public final void editSingleRecording() {
        ImageUrls recordingState = (ImageUrls) getDetailViewModel().getStateLiveData().get();
        if (recordingState != null) {
            String state = recordingState.getThumbnailUrl();
            if (state != null) {
                RecordingFragment.Companion.fromStateSingle(state).show(requireActivity().getSupportFragmentManager(), DIALOG_EDIT_SINGLE);
            }
        }
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void refreshRecordingStatus() {
        Listing listing = this.listing;
        // Every link from listing to program title must be present, otherwise nothing is
        // requested.
        if (listing == null || listing.getMediaGroupId() == null || listing.getProgram() == null || listing.getProgram().getTitle() == null) {
            return;
        }

        String mediaGroupId = listing.getMediaGroupId();
        String eventTitle = listing.getProgram().getTitle();

        // Earlier record and episodes requests are cancelled so only this refresh reports back.
        if (pendingRecordRequest != null) {
            pendingRecordRequest.cancel();
        }
        if (pendingEpisodesRequest != null) {
            pendingEpisodesRequest.cancel();
        }

        ObservableFuture currentStatus;

        if (singleRecording) {
            String imi = listing.getScCridImi();
            // The removal uses the listing's scCridImi when present and falls back to its listing
            // id.
            currentStatus = watchlistApi.deleteFromWatchlist(imi == null ? listing.getListingId() : imi, mediaGroupId);
        } else {
            // The channel lookup passes true for signed-in users and false for anonymous ones,
            // then ReplayRequestFunction chains the next request from the listing, title and media
            // group.
            currentStatus = recordingService.findChannelByStationId(!settingsRepository.isAnonymous(), listing.getStationId())
                    .flatMap(new ReplayRequestFunction(this, listing, eventTitle, mediaGroupId));
        }

        // Both branches end in the same handlers: PlaybackTargetHandler gets the media group and
        // listing, and ErrorActivityHandler gets any failure.
        pendingRecordRequest = currentStatus
                .onSuccess(new PlaybackTargetHandler(this, mediaGroupId, listing))
                .onError(new ErrorActivityHandler(this))
                .bindTo(getLifecycleOwner());
    }

    public final String getListingId() {
        return listingId;
    }

    public final RecordingsRepository getRecordingRepository() {
        return recordingRepository;
    }

    public final RecordingManager getDetailViewModel() {
        return detailViewModel;
    }

    public final WatchlistEvents getAppConfig() {
        return appConfig;
    }

    /**
     * Read by ListingLoadedHandler when deciding whether the listing is playable.
     */
    public final TimeProvider getPreferences() {
        return preferenceStore;
    }

    public final Listing getListing() {
        return listing;
    }

    public final void setListing(Listing listing) {
        this.listing = listing;
    }

    public final boolean isUnscheduled() {
        return unscheduled;
    }

    @Override
    public void setRecordOption(boolean single, Boolean strict) {
        // The OptionsListener callbacks from the recording dialog go straight to the recording
        // view model; only the record option passes a RecordingQuotaHandler.
        getDetailViewModel().loadStatus(getLifecycleOwner(), single, strict, new RecordingQuotaHandler(this));
    }

    @Override
    public void setCancelOption(boolean single) {
        getDetailViewModel().toggleRecording(getLifecycleOwner(), single);
    }

    @Override
    public void setDeleteOption(boolean single) {
        getDetailViewModel().cancelRecording(getLifecycleOwner(), single);
    }

    public final boolean isPlayable() {
        return playable;
    }

    public final void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public final void setUnscheduled(boolean unscheduled) {
        this.unscheduled = unscheduled;
    }

    public final boolean isSingleRecording() {
        return singleRecording;
    }

    public final void setSingleRecording(boolean singleRecording) {
        this.singleRecording = singleRecording;
    }

    public final boolean isEditable() {
        return editable;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final void setRecordingStatus(WebSession recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    public final void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public final void openDetails() {
        Listing listing = this.listing;
        // Nothing happens until a listing is loaded; a detached fragment throws instead.
        if (listing == null) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Action called on detached fragment");
        }
        // After launching the detail screen, the fragment removes itself from the parent's child
        // manager, or from the activity's manager when there is no parent; commitAllowingStateLoss
        // avoids the exception a plain commit throws once state is saved.
        startActivity(DetailActivity.Companion.createIntent(activity, listing.getListingId(), listing, true));
        Fragment parent = getParentFragment();
        if (parent != null) {
            FragmentTransaction transaction = parent.getChildFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        }
    }

    public final void openReplayOptions() {
        // The result comes back with request code OPTION_REPLAY_SUBSCRIPTION.
        startActivityForResult(new Intent(getContext(), ReplayOptionActivity.class), OPTION_REPLAY_SUBSCRIPTION);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
