/*
 * Base presenter for a video player screen. It keeps a set of data-binding observables in step
 * with a SimpleExoPlayer so a view can show time, progress, flags and errors. An entitlement load
 * started by loadRecommendation reaches the subclass's loadSource through LoadResultHandler.
 * setPlayer attaches the presenter as a player listener. updatePlayback and updateProgress turn
 * the player position into text, a progress fraction and remaining seconds, and report them to
 * progressReporter. seekTo and resetPlayback form a two-step seek that shares the seeking and
 * pendingSeek fields. Each async call keeps its ObservableFuture in a field, so a newer call or
 * cancelPendingLoads can cancel it.
 */
package app.player.controller;

import android.content.Context;

import app.listing.manager.ListingCallback;
import app.bookmarks.BookmarkSource;
import app.continuewatching2.ContinueWatchingRepository;
import app.drm.PlaybackEventListener;
import app.entitlement.EntitledInfo;
import app.entitlement.PlayerPermissions;
import app.format.Logger;
import app.guide.model.Image;
import app.image.CatalogItem;
import app.image.CategorySummary;
import app.image.MediaItem;
import app.lifecycle.LifecycleItem;
import app.listing.manager.ListingStore;
import app.rating2.livedata.DistinctLiveData;
import app.media.session.StreamSource;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import app.ui.datetime.TimeFormatter;
import app.watchlist2.WatchlistApi;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Tracks;
import media.playout.resolve.PlayoutRepository;

import java.util.List;

/**
 * Subclasses supply loadSource and supportsSeek. The PlayerLiveState getters return the observable
 * fields declared below, so the view and this class write to the same objects.
 */
public abstract class BasePlayerPresenter extends LifecycleItem implements PlaybackEventListener, PlayerLiveState {
    public final PlaybackController controller;
    public final kotlin.jvm.functions.Function4<StreamSource, Boolean, PlayerPermissions, Settings, kotlin.Unit> onPlayerEvent;
    /**
     * Called through getErrorCallback$protected by LoadResultHandler with the not-entitled reason,
     * which may be null.
     */
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onError;
    public final ObservableField<String> titleLive = new ObservableField<>();
    public final ObservableField<String> statusLineLive = new ObservableField<>();
    public final ObservableField<Long> durationLive = new ObservableField<>();
    public final ObservableDouble progressLive = new ObservableDouble();
    public final ObservableField<String> subtitleLive = new ObservableField<>();
    public final ObservableBoolean pausedLive = new ObservableBoolean();
    public final ObservableBoolean loadingLive = new ObservableBoolean();
    public final ObservableBoolean bufferingLive = new ObservableBoolean();
    public final ObservableBoolean visibleLive = new ObservableBoolean();
    public final ObservableField<String> errorLive = new ObservableField<>();
    /**
     * playWhenReady is only stored and read through its accessors here; the loading flag in
     * setPlayer reads the player's own playWhenReady instead.
     */
    public boolean playWhenReady;
    /**
     * True from seekTo until resetPlayback. While it is set, updatePlayback skips its player reads
     * and getPosition returns pendingSeek.
     */
    public boolean seeking;
    /**
     * Subtracted from positions and durations only when they are formatted as text, never from the
     * progress fraction.
     */
    public long startOffset;
    public final ObservableField<List<Image>> recommendations = new ObservableField<>();
    public final ObservableField<List<CategorySummary>> playlist = new ObservableField<>();
    public final DistinctLiveData<String> durationText = new DistinctLiveData<>();
    public final DistinctLiveData<String> remainingText = new DistinctLiveData<>();
    public final DistinctLiveData<String> elapsedText = new DistinctLiveData<>();
    public final ObservableField<MediaItem> currentVideo = new ObservableField<>();
    public final ObservableField<String> timeLive = new ObservableField<>();
    public final ObservableInt bufferLive = new ObservableInt();
    public final ObservableInt playedLive = new ObservableInt();
    public final ObservableField<Long> remainingTime = new ObservableField<>();
    public final ObservableField<String> artistLive = new ObservableField<>();
    public final ObservableBoolean retryState = new ObservableBoolean();
    public final ObservableField<String> descriptionState = new ObservableField<>();
    public final ObservableInt progressWindowState = new ObservableInt();
    public String displayName;
    public String detailText;
    public long playbackDuration;
    /**
     * Makes progressReporter.onPosition receive the duration once per source; prepareSource clears
     * it.
     */
    public boolean durationKnown;
    /**
     * Set once progress reaches 95%, so the bookmark refresh runs at most once per source until
     * prepareSource or setCompleted clears it.
     */
    public boolean completed;
    public SimpleExoPlayer player;
    public PlayoutRepository playerModel;
    /**
     * The three futures hold the latest watchlist check, entitlement load and bookmark refresh, so
     * each can be cancelled before it is replaced.
     */
    public app.observable.ObservableFuture<Boolean> pendingCheck;
    public ObservableFuture<EntitledInfo> pendingLoad;
    public ObservableFuture<?> pendingUpdate;
    public final ObservableBoolean visibilityFlag = new ObservableBoolean();
    public WatchlistApi watchlistApi;
    public BookmarkSource loader;
    public ContinueWatchingRepository analytics;
    public ListingStore progressReporter;
    /**
     * An empty query makes checkWatchlist return without calling watchlistApi.
     */
    public String query = "";
    /**
     * -1 means no seek is waiting to be applied by resetPlayback.
     */
    public long pendingSeek = -1;
    /**
     * All four permissions start false until an entitled result replaces them in
     * LoadResultHandler.
     */
    public PlayerPermissions playState = new PlayerPermissions(false, false, false, false);

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public BasePlayerPresenter(kotlin.jvm.functions.Function4<? super StreamSource, ? super Boolean, ? super PlayerPermissions, ? super Settings, kotlin.Unit> onPlayerEvent, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onError, PlaybackController controller) {
        this.onPlayerEvent = (kotlin.jvm.functions.Function4<StreamSource, Boolean, PlayerPermissions, Settings, kotlin.Unit>) onPlayerEvent;
        this.onError = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) onError;
        this.controller = controller;
    }

    /**
     * Static accessor that lets LoadResultHandler invoke onError.
     */
    public static final kotlin.jvm.functions.Function1 getErrorCallback$protected(BasePlayerPresenter presenter) {
        return presenter.onError;
    }

    /**
     * Takes position and duration in milliseconds. For position 45,000 and duration 60,000 it sets
     * progress 0.75, play time 7500 and remaining 15 seconds. The current-time text shows position
     * minus startOffset.
     */
    public final void updateProgress(LifecycleOwner owner, long position, SimpleExoPlayer currentPlayer) {
        this.getCurrentTime().set(TimeFormatter.formatDuration(Long.valueOf(position - this.getStartOffset())));
        this.updateTimeState();
        long duration = currentPlayer.getDuration();
        // ExoPlayer reports an unknown duration as a negative value, so a non-positive duration
        // clears the remaining time and zeroes progress instead of dividing by it.
        if (duration <= 0) {
            this.remainingTime.set((Long) null);
            this.getPlayTime().set(0);
            this.getProgress().set(0.0);
            return;
        }
        Long currentDuration = this.getDuration().get();
        // The status line is reformatted only when the duration changes, not on every tick.
        if (currentDuration == null || duration != currentDuration) {
            this.getDuration().set(Long.valueOf(duration));
            this.getStatusLine().set(TimeFormatter.formatDuration(Long.valueOf(duration - this.getStartOffset())));
        }
        if (!this.durationKnown) {
            this.durationKnown = true;
            ListingCallback cb = this.progressReporter;
            if (null == cb) {
                // progressReporter must be set before playback updates start; when it is missing,
                // throw null raises a NullPointerException.
                throw null;
            }
            // Whole seconds, truncated: 125,900 ms is reported as 125.
            cb.onPosition((int) (duration / 1000));
        }
        double progress = ((double) position) / ((double) duration);
        // Scales the fraction into an int from 0 to 10000 for the play-time observable: 0.5
        // becomes 5000.
        int seekPosition = (int) (progress * 10000);
        // Clamped at 0 so a position past the end, such as after a seek, never shows negative
        // seconds.
        long remaining = Math.max(0, (currentPlayer.getDuration() - position) / 1000);
        this.remainingTime.set(Long.valueOf(remaining));
        this.getPlayTime().set(seekPosition);
        this.getProgress().set(progress);
        // The 0.95 float threshold is compared as a double. With a 60,000 ms duration it first
        // trips at a position of about 57,000 ms.
        if (!this.completed && progress >= 0.95F) {
            this.completed = true;
            CatalogItem currentItem = (MediaItem) this.currentVideo.get();
            if (currentItem != null) {
                // Cancels any earlier refresh so only one bookmark refresh is in flight.
                ObservableFuture<?> oldPending = this.pendingUpdate;
                if (oldPending != null) {
                    oldPending.cancel();
                }
                BookmarkSource source = this.loader;
                if (null == source) {
                    throw null;
                }
                String id = currentItem.getId();
                if (id == null) {
                    // completed stays true here, so an item with no id is not retried for this
                    // source.
                    return;
                }
                // The future is kept in pendingUpdate so cancelPendingLoads or a later completion
                // can cancel it.
                this.pendingUpdate = source.refreshBookmarks(id).onSuccess(new UnitResultAction(this, owner)).onFailure(new ErrorLogger(this, owner)).bindTo(owner);
            }
        }
    }

    /**
     * The periodic tick. Time-state flags refresh even while seeking, but position and progress
     * come from the player only when no seek is in progress, so the bar does not jump back to the
     * old position.
     */
    public void updatePlayback(LifecycleOwner owner) {
        this.updateTimeState();
        if (!this.seeking) {
            SimpleExoPlayer currentPlayer = this.player;
            Throwable error = null;
            if (currentPlayer != null) {
                updateProgress(owner, currentPlayer.getCurrentPosition(), currentPlayer);
                ListingCallback cb = this.progressReporter;
                if (null == cb) {
                    throw null;
                }
                // The fraction is rebuilt from the rounded play time, so it has 1/10000 precision:
                // a play time of 7500 is reported as 0.75.
                cb.onScale(this.getPlayTime().get() / 10000.0d);
                return;
            }
            // With no player attached, only a debug line is logged, and only when logging is
            // enabled. No throwable is attached, since args is empty and error is null.
            Object[] args = new Object[0];
            Logger logger = Logger.INSTANCE;
            String tag = getClass().getSimpleName();
            if (logger.getLogEnabled()) {
                kotlin.Pair split = logger.extractThrowable(args);
                logger.logChunked(android.util.Log.DEBUG, tag, logger.withThreadName(logger.formatPlaceholders("No player to update time for", split != null ? (Object[]) split.component2() : null)),
                        split != null ? (Throwable) split.component1() : error);
            }
        }
    }

    /**
     * Called on every progress update and after each seek ends, so both flags follow playState as
     * soon as it changes.
     */
    public final void updateTimeState() {
        // The paused flag takes the controller's canSkipForward result for the negated
        // canSkipForward permission. The buffering flag mirrors canSkipBackward.
        this.getPausedFlag().set(this.getController().canSkipForward(!this.playState.getCanSkipForward()));
        this.getBufferingFlag().set(this.playState.getCanSkipBackward());
    }

    /**
     * Clamps the target to the range 0 to duration when the duration is known. With a duration of
     * 60,000, a target of 75,000 becomes 60,000 and -500 becomes 0. With no known duration, the
     * value passes through unchanged.
     */
    public void seekTo(LifecycleOwner owner, long position, boolean userInitiated) {
        Long duration = this.getDuration().get();
        long positionMs = position;
        if (duration != null) {
            positionMs = Math.min(positionMs, duration);
            positionMs = Math.max(0, positionMs);
        }
        // The player itself is not moved here; resetPlayback applies the stored target. Progress
        // is updated right away so the UI shows the target while dragging.
        this.seeking = true;
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            this.pendingSeek = positionMs;
            updateProgress(owner, positionMs, currentPlayer);
            ListingCallback cb = this.progressReporter;
            if (null == cb) {
                throw null;
            }
            // The second argument is always false here; userInitiated is passed through from the
            // caller.
            cb.onTimestamp(positionMs, false, userInitiated);
        }
    }

    /**
     * Cancels the entitlement load, the watchlist check and the bookmark refresh. The fields keep
     * their cancelled futures.
     */
    public void cancelPendingLoads() {
        ObservableFuture pending = this.pendingLoad;
        if (pending != null) {
            pending.cancel();
        }
        pending = this.pendingCheck;
        if (pending != null) {
            pending.cancel();
        }
        pending = this.pendingUpdate;
        if (pending != null) {
            pending.cancel();
        }
    }

    /**
     * Called by LoadResultHandler only after an entitled result, with the url and title captured
     * by loadRecommendation.
     */
    public abstract void loadSource(LifecycleOwner owner, String url, String title);

    /**
     * Resets the per-source flags so the next source reports its duration and 95% completion
     * again. The other parameters are unused at this level.
     */
    public void prepareSource(Context context, LifecycleOwner owner, String itemId, String source) {
        this.completed = false;
        this.durationKnown = false;
    }

    /**
     * The previous check is cancelled even when the query is empty, so a stale result cannot
     * overwrite visibilityFlag. VisibilityHandler writes the new result into it.
     */
    public final void checkWatchlist(LifecycleOwner owner) {
        ObservableFuture previousCheck = this.pendingCheck;
        if (previousCheck != null) {
            previousCheck.cancel();
        }
        if (this.query.length() == 0) {
            return;
        }
        WatchlistApi api = this.watchlistApi;
        if (null == api) {
            // watchlistApi must be set before a check with a non-empty query; otherwise throw null
            // raises a NullPointerException.
            throw null;
        }
        this.pendingCheck = api.isInWatchlist(this.query).onSuccess(new VisibilityHandler(this)).onFailure(new WatchlistCheckErrorLogger(this)).bindTo(owner);
    }

    public final void loadRecommendation(Context context, LifecycleOwner lifecycleOwner, ObservableFuture<EntitledInfo> loadDataStream, String url, String title) {
        // Cancelling the previous load means only the latest entitlement result reaches
        // loadSource, which is passed url and title.
        ObservableFuture previousLoad = this.pendingLoad;
        if (previousLoad != null) {
            previousLoad.cancel();
        }
        // Failures go to LoadErrorHandler, which only logs them.
        this.pendingLoad = loadDataStream.onSuccess(new LoadResultHandler(this, context, lifecycleOwner, url, title)).onFailure(new LoadErrorHandler(this)).bindTo(lifecycleOwner);
    }

    /**
     * Removing the listener from the old player stops its events reaching this presenter after a
     * swap. Passing null detaches the player and clears the loading flag.
     */
    public void setPlayer(SimpleExoPlayer player) {
        SimpleExoPlayer oldPlayer = this.player;
        if (null != oldPlayer) {
            oldPlayer.removeListener(this);
        }
        this.player = player;
        boolean loading = true;
        ObservableBoolean loadingFlag = this.getLoadingFlag();
        // The loading flag is true only when the new player is non-null and getPlayWhenReady() returns true.
        if (player == null || !player.getPlayWhenReady()) {
            loading = false;
        }
        loadingFlag.set(loading);
        if (player != null) {
            player.addListener(this);
        }
    }

    public abstract boolean supportsSeek();

    public final ObservableField<Long> getRemainingTime() {
        return remainingTime;
    }

    public final ObservableField<List<CategorySummary>> getPlaylist() {
        return playlist;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final DistinctLiveData<String> getDurationText() {
        return durationText;
    }

    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    public final ObservableField<List<Image>> getRecommendations() {
        return recommendations;
    }

    public final String getQuery() {
        return query;
    }

    public final ObservableField<MediaItem> getCurrentVideo() {
        return currentVideo;
    }

    public final DistinctLiveData<String> getElapsedText() {
        return elapsedText;
    }

    public final PlayerPermissions getPlayState() {
        return playState;
    }

    public final PlayoutRepository getPlayerModel() {
        PlayoutRepository repository = playerModel;
        if (repository == null) {
            // playerModel must be set before this getter is used; otherwise throw null raises a
            // NullPointerException.
            throw null;
        }
        return repository;
    }

    public long getPlaybackDuration() {
        return playbackDuration;
    }

    public final String getDetailText() {
        return detailText;
    }

    public ObservableInt getBufferLive() {
        return bufferLive;
    }

    public final kotlin.jvm.functions.Function4<StreamSource, Boolean, PlayerPermissions, Settings, kotlin.Unit> getOnPlayerEvent() {
        return onPlayerEvent;
    }

    public final DistinctLiveData<String> getRemainingText() {
        return remainingText;
    }

    public final ObservableBoolean getVisibilityFlag() {
        return visibilityFlag;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    public final void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public final void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public final void setDurationKnown(boolean durationKnown) {
        this.durationKnown = durationKnown;
    }

    public void setPlaybackDuration(long playbackDuration) {
        this.playbackDuration = playbackDuration;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setPlayState(PlayerPermissions playState) {
        this.playState = playState;
    }

    public final void updateLabel(String label) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {
        // Each player-listener callback in this class forwards to
        // PlaybackEventListener.DefaultImpls, so the presenter adds no handling of its own for
        // these events.
        PlaybackEventListener.DefaultImpls.onShuffleModeEnabledChanged(this, enabled);
    }

    @Override
    public void onRepeatModeChanged(int mode) {
        PlaybackEventListener.DefaultImpls.onRepeatModeChanged(this, mode);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        PlaybackEventListener.DefaultImpls.onPositionDiscontinuity(this, reason);
    }

    public void onSeekProcessed() {
        PlaybackEventListener.DefaultImpls.onSeekProcessed(this);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        PlaybackEventListener.DefaultImpls.onLoadingChanged(this, loading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        PlaybackEventListener.DefaultImpls.onPlaybackParametersChanged(this, parameters);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        PlaybackEventListener.DefaultImpls.onPlayerError(this, error);
    }

    @Override
    public void onPlayerStateChanged(boolean ready, int state) {
        PlaybackEventListener.DefaultImpls.onPlayerStateChanged(this, ready, state);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        PlaybackEventListener.DefaultImpls.onTimelineChanged(this, timeline, reason);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        PlaybackEventListener.DefaultImpls.onTracksChanged(this, tracks);
    }

    @Override
    public ObservableBoolean getLoadingFlag() {
        return loadingLive;
    }

    @Override
    public ObservableField<String> getArtist() {
        return artistLive;
    }

    @Override
    public ObservableBoolean getRetryFlag() {
        return retryState;
    }

    @Override
    public ObservableField<String> getDescription() {
        return descriptionState;
    }

    @Override
    public ObservableField<String> getErrorMessage() {
        return errorLive;
    }

    @Override
    public ObservableField<Long> getDuration() {
        return durationLive;
    }

    @Override
    public ObservableField<String> getTitle() {
        return titleLive;
    }

    // Ends seeking and applies the pending seek position, if any.
    @Override
    public void resetPlayback() {
        seeking = false;
        long seekPosition = pendingSeek;
        // The target is dropped without seeking when no player is attached.
        if (seekPosition != -1L) {
            com.google.android.exoplayer2.BasePlayer seekable = player;
            if (seekable != null) {
                seekable.seekTo(seekPosition);
            }
        }
        // Cleared in every case so a later reset does not seek again.
        pendingSeek = -1L;
        updateTimeState();
    }

    @Override
    public ObservableBoolean getBufferingFlag() {
        return bufferingLive;
    }

    @Override
    public ObservableInt getSeekPosition() {
        return progressWindowState;
    }

    @Override
    public ObservableInt getPlayTime() {
        return playedLive;
    }

    @Override
    public ObservableField<String> getSubtitle() {
        return subtitleLive;
    }

    @Override
    public ObservableBoolean getPausedFlag() {
        return pausedLive;
    }

    @Override
    public ObservableDouble getProgress() {
        return progressLive;
    }

    @Override
    public ObservableField<String> getStatusLine() {
        return statusLineLive;
    }

    @Override
    public long getStartOffset() {
        return startOffset;
    }

    @Override
    public ObservableField<String> getCurrentTime() {
        return timeLive;
    }

    @Override
    public PlaybackController getController() {
        return controller;
    }

    @Override
    public ObservableBoolean getVisibleFlag() {
        return visibleLive;
    }

    @Override
    public long getPosition() {
        // While seeking, this returns the seek target rather than the player's real position. It
        // returns 0 when no player is attached.
        long position;
        if (seeking) {
            position = pendingSeek;
        } else {
            SimpleExoPlayer currentPlayer = player;
            position = currentPlayer != null ? currentPlayer.getCurrentPosition() : 0L;
        }
        return position;
    }
}
