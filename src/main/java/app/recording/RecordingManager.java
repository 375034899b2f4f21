/*
 * Drives recording actions for one listing and then shows a result message. The actions are
 * starting a recording, loading its status, and cancelling or toggling a single or series
 * recording. Each command sets busy, chains ObservableFutures from the repositories and observes
 * them for a lifecycle owner, with separate handler objects receiving success or error. Running
 * work is held in two slots: pendingAction for startRecordingFor, and pendingUpdate, which
 * loadStatus and updateRecording share. A new call cancels the earlier work in the same slot.
 * updateRecording does nothing beyond that cancelling while currentRecording is null.
 */
package app.recording;

import app.R;
import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.jalreto.SettingsCache;
import app.channels.ChannelRepository;
import app.drm.status.Listing;
import app.image.CatalogItem;
import app.listing.ListingRepository;
import app.model.recording.ImageUrls;
import app.net.response.LifecycleUtils;
import app.observable.ObservableFuture;
import app.recording2.RecordingsRepository;
import app.settings.model.Settings;
import app.timesync.TimeProvider;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Runs the recording actions for a listing and holds the state shared with
 * its presentation.
 */
public final class RecordingManager {

    public final Context context;
    /**
     * Source of the listing-by-id fetch, the recording count and the recording plan calls.
     */
    public final RecordingsRepository recordingApi;
    /**
     * Used only to fetch a listing by id when startRecordingFor is given no listing.
     */
    public final ListingRepository configProvider;
    /**
     * Looks up the channel by station id in loadStatus.
     */
    public final ChannelRepository networkClient;
    /**
     * Supplies Settings to startRecordingFor, loadStatus and the settings-dependent message
     * choices in showMessage.
     */
    public final SettingsCache repository;
    /**
     * Range check on a listing's start and end times, used when a series request has no media
     * group id.
     */
    public final TimeProvider preferences;

    /**
     * The listing the recording actions apply to.
     */
    public Listing currentRecording;

    /**
     * An error listener, if requested, to receive error messages.
     */
    public Function1<? super String, Unit> onError;

    /**
     * The current ongoing update request.  Only one can be processed at a time.
     */
    public ObservableFuture<?> pendingUpdate;

    /**
     * The current ongoing start request.  Only one can be processed at a time.
     */
    public ObservableFuture<?> pendingAction;

    /**
     * Currently fetched image information.
     */
    public final ObservableField<ImageUrls> stateLiveData;

    /**
     * Cleared whenever startRecordingFor begins a request.
     */
    public final ObservableBoolean loadingState;

    /**
     * Set while a request is running.
     */
    public final ObservableBoolean busy;

    public RecordingManager(final Context context,
            final RecordingsRepository recordingsRepository,
            final ListingRepository allListingsListingRepository,
            final ChannelRepository channelRepository, final SettingsCache settingsCache,
            final TimeProvider preferences) {
        this.context = context;
        recordingApi = recordingsRepository;
        configProvider = allListingsListingRepository;
        networkClient = channelRepository;
        repository = settingsCache;
        this.preferences = preferences;
        stateLiveData = new ObservableField<>();
        loadingState = new ObservableBoolean();
        busy = new ObservableBoolean();
    }

    /**
     * Static forwarders to the instance method and fields, giving other classes in the package one
     * call per member.
     */
    public static void showMessage(final RecordingManager manager, final LifecycleOwner lifecycleOwner,
            final int requestCode, final boolean confirmed, final boolean requestSeries,
            final boolean programError, final String title) {
        manager.showMessage(lifecycleOwner, requestCode, confirmed, requestSeries, programError, title);
    }

    public static Listing getCurrentRecording(final RecordingManager manager) {
        return manager.currentRecording;
    }

    public static Function1<? super String, Unit> getOnError(final RecordingManager manager) {
        return manager.onError;
    }

    public static RecordingsRepository getRecordingApi(final RecordingManager manager) {
        return manager.recordingApi;
    }

    public static TimeProvider getPreferences(final RecordingManager manager) {
        return manager.preferences;
    }

    public static Context getContext(final RecordingManager manager) {
        return manager.context;
    }

    public static void setCurrentRecording(final RecordingManager manager, final Listing recording) {
        manager.currentRecording = recording;
    }

    public static void setOnError(final RecordingManager manager, final Function1<? super String, Unit> onError) {
        manager.onError = onError;
    }

    /*---------------------------------------------------------------------------------------------
     * General Property Access
     *-------------------------------------------------------------------------------------------*/

    public ObservableBoolean getBusy() {
        return busy;
    }

    public ObservableBoolean getLoadingState() {
        return loadingState;
    }

    public ObservableField<ImageUrls> getStateLiveData() {
        return stateLiveData;
    }

    /*---------------------------------------------------------------------------------------------
     * Property Accessors
     *-------------------------------------------------------------------------------------------*/

    /**
     * Does the currently fetched recording information supply a title?
     * @return <code>true</code> when the information is present, <code>false</code> otherwise
     */
    public boolean hasTitle() {
        // True only when a value is present and its backdrop URL is non-null and non-empty; a
        // missing value, a null URL or an empty string each give false.
        ImageUrls value = stateLiveData.get();
        return value != null && value.getBackdropUrl() != null && value.getBackdropUrl().length() > 0;
    }

    /**
     * Does the current listing record a single airing and supply a title?
     * @return <code>true</code> when it does, <code>false</code> otherwise
     */
    public boolean isSingleWithTitle() {
        // Also needs the poster URL to equal "single"; with no value the compared string is null,
        // which never matches.
        ImageUrls value = stateLiveData.get();
        return Objects.equals(value != null ? value.getPosterUrl() : null, "single") && hasTitle();
    }

    /*---------------------------------------------------------------------------------------------
     * Commands
     *-------------------------------------------------------------------------------------------*/

    public void cancelRecording(final LifecycleOwner lifecycleOwner, final boolean confirmed) {
        // Action 0 makes updateRecording use request code 2, and the confirmed flag becomes its
        // requestSeries argument.
        updateRecording(lifecycleOwner, confirmed, 0);
    }

    public void toggleRecording(LifecycleOwner lifecycleOwner, final boolean confirmed) {
        // Action 1 maps to request code 1; confirmed again becomes requestSeries.
        updateRecording(lifecycleOwner, confirmed, 1);
    }

    public void startRecording(final LifecycleOwner lifecycleOwner, final Listing listing,
            final Function1<? super String, Unit> onError) {
        // Uses the listing's own id, so the listing fetch is skipped but the recording fetch still
        // runs for that id.
        startRecordingFor(lifecycleOwner, listing.getListingId(), listing, onError);
    }

    public void startRecordingFor(final LifecycleOwner lifecycleOwner, final String listingId,
            final Listing listing, final Function1<? super String, Unit> onError) {
        // Replaces any listener from an earlier call; getOnError reads it.
        this.onError = onError;

        // ResetAction is registered with the lifecycle through observeStop on every call.
        LifecycleUtils.observeStop(lifecycleOwner.getLifecycle(), new ResetAction(this));

        // Cancel the pending action, if it exists
        if (pendingAction != null) {
            pendingAction.cancel();
        }
        busy.set(true);
        loadingState.set(false);

        ObservableFuture<Settings> settingsFuture = repository.getSettings();
        // A listing that is passed in is wrapped in a finished future; only a null listing causes
        // a fetch by id.
        ObservableFuture<Listing> listingFuture = listing != null ? ObservableFuture.Companion.just(listing) : configProvider.getListing(listingId);
        ObservableFuture<?> recordingFuture = recordingApi.fetchListing(listingId);

        // The three results are combined by zip and go to LoadedResultHandler on success or
        // LoadErrorHandler on error. The observed future is kept so the next call can cancel it.
        pendingAction = ObservableFuture.Companion.zip(
                        settingsFuture,
                        listingFuture,
                        recordingFuture
                )
                .onSuccess(new LoadedResultHandler(this))
                .onError(new LoadErrorHandler(this))
                .observe(lifecycleOwner);
    }

    public void loadStatus(final LifecycleOwner lifecycleOwner, final boolean subscribe,
            final Boolean forceUpdate,
            final Function1<? super RecordingsListViewModel.CapacityState, Unit> onLoaded) {
        // Cancel any pending update request, as we do not need it anymore
        if (pendingUpdate != null) {
            pendingUpdate.cancel();
        }

        busy.set(true);
        // With no current recording, or no station id, an empty string is used for the channel
        // lookup instead of null.
        String stationId = currentRecording != null ? currentRecording.getStationId() : null;
        if (stationId == null) {
            stationId = "";
        }
        // Channel and settings are combined. LoadRequestFactory then builds the follow-up request
        // from them together with forceUpdate and subscribe, and the caller's onLoaded is handed
        // to PlaybackCallbackHandler.
        pendingUpdate = ObservableFuture.Companion.zip(
                networkClient.findChannelByStationId(true, stationId),
                repository.getSettings()
                )
                .flatMap(new LoadRequestFactory(this, forceUpdate, subscribe))
                .onSuccess(new PlaybackCallbackHandler(this, onLoaded, lifecycleOwner, subscribe))
                .onError(new BlackoutErrorHandler(this, lifecycleOwner))
                .observe(lifecycleOwner);
    }

    public void updateRecording(final LifecycleOwner lifecycleOwner, final boolean requestSeries,
            final int recordingAction) {
        // Because loadStatus uses the same slot, starting either method cancels the other's
        // running request.
        if (pendingUpdate != null) {
            pendingUpdate.cancel();
        }

        Listing recording = this.currentRecording;
        // Without a current recording nothing further happens, and busy keeps its value.
        if (recording != null) {
            busy.set(true);
            // Action 0 gives 2 and any other value gives 1; for example, toggleRecording's action
            // 1 gives 1.
            final int requestCode = recordingAction == 0 ? 2 : 1;

            // Not a series request: handle the single recording
            if (!requestSeries) {
                // The second argument is true only for action 0.
                pendingUpdate = recordingApi.countRecordings(recording.getListingId(), recordingAction == 0, false)
                        .onSuccess(new StringIntResultHandler(this, lifecycleOwner, requestCode, requestSeries, recording))
                        .onError(new RetryFailureHandler(this, lifecycleOwner, requestCode, recording))
                        .observe(lifecycleOwner);
            } else {
                // A series request needs a media group id; without one, report the failure right away
                String mediaGroupId = recording.getMediaGroupId();
                if (mediaGroupId == null || StringsKt.isBlank(mediaGroupId)) {
                    // The time-range result becomes programError for the message. Because
                    // confirmed is false, showMessage picks the general failure text for request
                    // code 1 or 2, and mask 8 forces requestSeries to false. busy is cleared here
                    // because no request was started.
                    boolean programError = preferences.isWithinRange(recording.getStartTime(), recording.getEndTime());
                    CatalogItem catalogItem = recording.getProgram();
                    showMessage$default(this, lifecycleOwner, requestCode, false, false, programError,
                            catalogItem != null ? catalogItem.getTitle() : null, 8, null);
                    busy.set(false);
                    return;
                }
                // The recording action is passed to planListingRecording as it is, and both
                // handlers receive the request code and the listing.
                pendingUpdate = recordingApi.planListingRecording(recording, recordingAction)
                        .onSuccess(new RetryLoadHandler(this, lifecycleOwner, requestCode, requestSeries, recording))
                        .onError(new FailureHandler(this, lifecycleOwner, requestCode, recording))
                        .observe(lifecycleOwner);
            }
        }
    }

    /**
     * Calls {@link #showMessage(LifecycleOwner, int, boolean, boolean, boolean, String)} with the
     * arguments flagged in the mask replaced by their default values.
     */
    public static void showMessage$default(RecordingManager manager, LifecycleOwner lifecycleOwner,
            int requestCode, boolean confirmed, boolean requestSeries, boolean programError, String title,
            int mask, Object marker) {
        // Each mask bit replaces one argument: 8 replaces requestSeries, 0x10 replaces
        // programError and 0x20 replaces title. For example, mask 8 from updateRecording keeps
        // programError and title and sets requestSeries to false. marker is never read.
        manager.showMessage(lifecycleOwner, requestCode, confirmed,
                (mask & 8) != 0 ? false : requestSeries,
                (mask & 0x10) != 0 ? false : programError,
                (mask & 0x20) != 0 ? null : title);
    }

    public void showMessage(LifecycleOwner lifecycleOwner, int requestCode, boolean confirmed,
            boolean requestSeries, boolean programError, String title) {
        ObservableFuture<String> messageFuture;

        // Codes 1 and 2 come from updateRecording; 3 always gives the blackout text whatever the
        // flags; any other code, 0 included, takes the default branch.
        switch (requestCode) {
            case 1:
                // If this was a series recording request
                if (requestSeries && confirmed) {
                    // With programError set, the text depends on settings and so arrives through a
                    // settings fetch; otherwise a finished future carries a fixed string.
                    if (programError) {
                        messageFuture = repository.getSettings().flatMap(new LiveCancelMessageProvider(this));
                    } else {
                        messageFuture = ObservableFuture.Companion.just(context.getString(R.string.recording_message_series_cancel_success));
                    }
                } else if (confirmed) {
                    if (programError) {
                        messageFuture = repository.getSettings().flatMap(new CancelSuccessMessage(this));
                    } else {
                        messageFuture = ObservableFuture.Companion.just(context.getString(R.string.recording_message_single_cancel_success));
                    }
                } else {
                    messageFuture = ObservableFuture.Companion.just(context.getString(R.string.recording_message_failed_general));
                }
                break;
            // The delete texts never depend on settings or on programError.
            case 2:
                if (requestSeries && confirmed) {
                    messageFuture = ObservableFuture.Companion.just(context.getString(R.string.recording_message_series_delete_success));
                } else if (confirmed) {
                    messageFuture = ObservableFuture.Companion.just(context.getString(R.string.recording_message_single_delete_success));
                } else {
                    messageFuture = ObservableFuture.Companion.just(context.getString(R.string.recording_message_failed_general));
                }
                break;
            case 3:
                messageFuture = ObservableFuture.Companion.just(context.getString(R.string.ndvr_blackout_error_message));
                break;
            default:
                // If this was a series recording request
                if (requestSeries && confirmed) {
                    if (programError) {
                        messageFuture = repository.getSettings().flatMap(new SeriesPlanSuccessMessage(this));
                    } else {
                        messageFuture = ObservableFuture.Companion.just(context.getString(R.string.recording_message_series_plan_success));
                    }
                } else if (confirmed) {
                    if (programError) {
                        // Only this branch passes the title on.
                        messageFuture = repository.getSettings().flatMap(new LivePlanSuccessMessage(this, title));
                    } else {
                        messageFuture = ObservableFuture.Companion.just(context.getString(R.string.recording_message_single_plan_success));
                    }
                } else {
                    messageFuture = ObservableFuture.Companion.just(context.getString(R.string.recording_message_failed_general));
                }
                break;
        }
        // Whichever branch ran, the chosen text is passed to a CallbackForwarder when its future
        // succeeds.
        messageFuture.onSuccess(new CallbackForwarder(this)).observe(lifecycleOwner);
    }
}
