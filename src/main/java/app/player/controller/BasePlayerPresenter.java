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
import app.settings.model.Settings2;
import app.ui.datetime.TimeFormatter;
import app.watchlist2.WatchlistApi;
import b.h.r;
import b.h.t;
import b.h.u;
import b.h.w;
import b.l.l_2;
import c.g.b.a.K;
import c.g.b.a.M;
import c.g.b.a.h_2;
import c.g.b.a.z;
import c.g.b.a.j.A;
import media.playout.resolve.PlayoutRepository;

import java.util.List;

/**
 * Base presenter that turns player position into displayed state and tracks seeks. It keeps at
 * most one pending load, watchlist check and bookmark refresh at a time.
 */
public abstract class BasePlayerPresenter extends LifecycleItem implements PlaybackEventListener, PlayerLiveState {
    public final PlaybackController controller;
    public final i.f.a.e_2<StreamSource, Boolean, PlayerPermissions, Settings2, i.x> onPlayerEvent;
    public final i.f.a.b_2<String, i.x> onError;
    public final u<String> titleLive = new u<>();
    public final u<String> statusLineLive = new u<>();
    public final u<Long> durationLive = new u<>();
    public final t progressLive = new t();
    public final u<String> subtitleLive = new u<>();
    public final r pausedLive = new r();
    public final r loadingLive = new r();
    public final r bufferingLive = new r();
    public final r visibleLive = new r();
    public final u<String> errorLive = new u<>();
    public boolean playWhenReady;
    public boolean seeking;
    public long startOffset;
    public final u<List<Image>> recommendations = new u<>();
    public final u<List<CategorySummary>> playlist = new u<>();
    public final DistinctLiveData<String> durationText = new DistinctLiveData<>();
    public final DistinctLiveData<String> remainingText = new DistinctLiveData<>();
    public final DistinctLiveData<String> elapsedText = new DistinctLiveData<>();
    public final u<MediaItem> currentVideo = new u<>();
    public final u<String> timeLive = new u<>();
    public final w bufferLive = new w();
    public final w playedLive = new w();
    public final u<Long> remainingTime = new u<>();
    public final u<String> artistLive = new u<>();
    public final r retryState = new r();
    public final u<String> descriptionState = new u<>();
    public final w progressWindowState = new w();
    public String displayName;
    public String detailText;
    public long playbackDuration;
    public boolean durationKnown;
    public boolean completed;
    public K player;
    public PlayoutRepository playerModel;
    public c.h.a.a.w<Boolean> pendingCheck;
    public ObservableFuture<EntitledInfo> pendingLoad;
    public ObservableFuture<?> pendingUpdate;
    public final r visibilityFlag = new r();
    public WatchlistApi watchlistApi;
    public BookmarkSource loader;
    public ContinueWatchingRepository analytics;
    public ListingStore progressReporter;
    public String query = "";
    /**
     * -1 means no seek is pending. seekTo sets it and resetPlayback applies and clears it.
     */
    public long pendingSeek = -1;
    /**
     * Every permission starts false until an entitlement result replaces it.
     */
    public PlayerPermissions playState = new PlayerPermissions(false, false, false, false);

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(i.f.b.g_2 marker) {
            this();
        }
    }

    public BasePlayerPresenter(i.f.a.e_2<? super StreamSource, ? super Boolean, ? super PlayerPermissions, ? super Settings2, i.x> onPlayerEvent, i.f.a.b_2<? super String, i.x> onError, PlaybackController controller) {
        this.onPlayerEvent = (i.f.a.e_2<StreamSource, Boolean, PlayerPermissions, Settings2, i.x>) onPlayerEvent;
        this.onError = (i.f.a.b_2<String, i.x>) onError;
        this.controller = controller;
    }

    public static final i.f.a.b_2 getErrorCallback$protected(BasePlayerPresenter presenter) {
        return presenter.onError;
    }

    /**
     * Displayed times are relative to startOffset. For example, position 65000 with offset 5000
     * shows 60000.
     */
    public final void updateProgress(l_2 owner, long position, K currentPlayer) {
        this.getCurrentTime().a(TimeFormatter.formatDuration(Long.valueOf(position - this.getStartOffset())));
        this.updateTimeState();
        long duration = currentPlayer.getDuration();
        // A duration of zero or less is treated as unknown: remaining time is cleared and progress
        // is zeroed.
        if (duration <= 0) {
            this.remainingTime.a((Long) null);
            this.getPlayTime().b(0);
            this.getProgress().a(0.0);
            return;
        }
        Long currentDuration = (Long) this.getDuration().b();
        // Duration and its label are republished only when the value changes.
        if (currentDuration == null || duration != currentDuration) {
            this.getDuration().a(Long.valueOf(duration));
            this.getStatusLine().a(TimeFormatter.formatDuration(Long.valueOf(duration - this.getStartOffset())));
        }
        // Reports the duration in whole seconds once per source; prepareSource re-arms this.
        // progressReporter must be set, or this throws NullPointerException.
        if (!this.durationKnown) {
            this.durationKnown = true;
            ListingCallback cb = this.progressReporter;
            if (null == cb) {
                throw null;
            }
            cb.onPosition((int) (duration / 1000));
        }
        // Example: position 30000 of duration 120000 gives 0.25, so the seek position is 2500 on a
        // 0 to 10000 scale.
        double progress = ((double) position) / ((double) duration);
        int seekPosition = (int) (progress * 10000);
        // Remaining time is in whole seconds and never negative. For example, (120000 - 30000) /
        // 1000 = 90.
        long remaining = Math.max(0, (currentPlayer.getDuration() - position) / 1000);
        this.remainingTime.a(Long.valueOf(remaining));
        this.getPlayTime().b(seekPosition);
        this.getProgress().a(progress);
        // At 95% the item is marked completed once per source and bookmarks are refreshed. Any
        // earlier refresh is cancelled first.
        if (!this.completed && progress >= 0.95F) {
            this.completed = true;
            CatalogItem currentItem = (MediaItem) this.currentVideo.b();
            if (currentItem != null) {
                ObservableFuture<?> oldPending = this.pendingUpdate;
                if (oldPending != null) {
                    oldPending.cancel();
                }
                BookmarkSource source = this.loader;
                if (null == source) {
                    throw null;
                }
                String id = currentItem.getId();
                // completed stays true even when the id is null, so no refresh is attempted again
                // for this source.
                if (id == null) {
                    return;
                }
                this.pendingUpdate = source.refreshBookmarks(id).onSuccess(new UnitResultAction(this, owner)).onFailure(new ErrorLogger(this, owner)).bindTo(owner);
            }
        }
    }

    /**
     * Does nothing while seeking, so the player's own position cannot overwrite the position being
     * dragged to.
     */
    public void updatePlayback(l_2 owner) {
        this.updateTimeState();
        if (!this.seeking) {
            K k1 = this.player;
            Throwable error = null;
            if (k1 != null) {
                updateProgress(owner, k1.r(), k1);
                ListingCallback cb = this.progressReporter;
                if (null == cb) {
                    throw null;
                }
                // Converts the 0 to 10000 play time back to a fraction from 0 to 1.
                cb.onScale(this.getPlayTime().b() / 10000.0d);
                return;
            }
            // With no player attached, only a debug-level log is written.
            Object[] args = new Object[0];
            Logger logger = Logger.INSTANCE;
            String tag = getClass().getSimpleName();
            if (logger.isEnabled()) {
                i.k_2 split = logger.extractThrowable(args);
                logger.log(3, tag, logger.prepare(logger.format("No player to update time for", split != null ? (Object[]) split.d() : null)),
                        split != null ? (Throwable) split.c() : error);
            }
        }
    }

    public final void updateTimeState() {
        // The paused flag takes the controller's setMuted result for the negated canSkipForward
        // permission. The buffering flag mirrors canSkipBackward.
        this.getPausedFlag().a(this.getController().setMuted(!this.playState.getCanSkipForward()));
        this.getBufferingFlag().a(this.playState.getCanSkipBackward());
    }

    /**
     * Clamps to [0, duration] only when the duration is known. For example, 150000 with duration
     * 120000 becomes 120000, and -500 becomes 0.
     */
    public void seekTo(l_2 owner, long position, boolean userInitiated) {
        Long duration = (Long) this.getDuration().b();
        long positionMs = position;
        if (duration != null) {
            positionMs = Math.min(positionMs, duration);
            positionMs = Math.max(0, positionMs);
        }
        // seeking stays true until resetPlayback. It is set even when no player is attached, in
        // which case pendingSeek is not stored.
        this.seeking = true;
        K k1 = this.player;
        if (k1 != null) {
            this.pendingSeek = positionMs;
            updateProgress(owner, positionMs, k1);
            ListingCallback cb = this.progressReporter;
            if (null == cb) {
                throw null;
            }
            cb.onTimestamp(positionMs, false, userInitiated);
        }
    }

    /**
     * Cancels every outstanding request. The fields keep their references afterwards.
     */
    public void cancelPendingLoads() {
        ObservableFuture fVar = this.pendingLoad;
        if (fVar != null) {
            fVar.cancel();
        }
        fVar = this.pendingCheck;
        if (fVar != null) {
            fVar.cancel();
        }
        fVar = this.pendingUpdate;
        if (fVar != null) {
            fVar.cancel();
        }
    }

    public abstract void loadSource(l_2 owner, String url, String title);

    /**
     * Resets per-source flags so the new source reports its duration and completion again.
     */
    public void prepareSource(Context context, l_2 owner, String itemId, String source) {
        this.completed = false;
        this.durationKnown = false;
    }

    public final void checkWatchlist(l_2 owner) {
        // The previous check is cancelled even when the query is empty and no new check starts.
        ObservableFuture fVar = this.pendingCheck;
        if (fVar != null) {
            fVar.cancel();
        }
        if (this.query.length() == 0) {
            return;
        }
        WatchlistApi api = this.watchlistApi;
        if (null == api) {
            // watchlistApi must be set before a non-empty query is checked.
            throw null;
        }
        this.pendingCheck = api.isInWatchlist(this.query).onSuccess(new VisibilityHandler(this)).onFailure(new PlaybackErrorHandler2(this)).bindTo(owner);
    }

    public final void loadRecommendation(Context context, l_2 lifecycleOwner, ObservableFuture<EntitledInfo> loadDataStream, String str2, String str3) {
        // Cancelling the previous load means only the latest entitlement result reaches
        // loadSource. str2 and str3 are passed on as its url and title.
        ObservableFuture fVar3 = this.pendingLoad;
        if (fVar3 != null) {
            fVar3.cancel();
        }
        this.pendingLoad = loadDataStream.onSuccess(new LoadResultHandler(this, context, lifecycleOwner, str2, str3)).onFailure(new LoadErrorHandler(this)).bindTo(lifecycleOwner);
    }

    public void setPlayer(K player) {
        K k = this.player;
        // Detaches this listener from the old player before switching, so only the current player
        // sends callbacks.
        if (null != k) {
            k.b(this);
        }
        this.player = player;
        boolean z = true;
        r ocb = this.getLoadingFlag();
        // The loading flag is true only when the new player is non-null and g() returns true.
        if (player == null || !player.g()) {
            z = false;
        }
        ocb.a(z);
        if (player != null) {
            player.a(this);
        }
    }

    public abstract boolean supportsSeek();

    public final u<Long> getRemainingTime() {
        return remainingTime;
    }

    public final u<List<CategorySummary>> getPlaylist() {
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

    public final u<List<Image>> getRecommendations() {
        return recommendations;
    }

    public final String getQuery() {
        return query;
    }

    public final u<MediaItem> getCurrentVideo() {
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
        // Throws NullPointerException if the repository was never assigned.
        if (repository == null) {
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

    public w getBufferLive() {
        return bufferLive;
    }

    public final i.f.a.e_2<StreamSource, Boolean, PlayerPermissions, Settings2, i.x> getOnPlayerEvent() {
        return onPlayerEvent;
    }

    public final DistinctLiveData<String> getRemainingText() {
        return remainingText;
    }

    public final r getVisibilityFlag() {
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

    /**
     * These listener callbacks forward to the interface's default implementations.
     */
    @Override
    public void b(boolean enabled) {
        PlaybackEventListener.DefaultImpls.onShuffleModeEnabledChanged(this, enabled);
    }

    @Override
    public void c(int mode) {
        PlaybackEventListener.DefaultImpls.onRepeatModeChanged(this, mode);
    }

    @Override
    public void e(int reason) {
        PlaybackEventListener.DefaultImpls.onPositionDiscontinuity(this, reason);
    }

    @Override
    public void u() {
        PlaybackEventListener.DefaultImpls.onSeekProcessed(this);
    }

    @Override
    public void a(boolean loading) {
        PlaybackEventListener.DefaultImpls.onLoadingChanged(this, loading);
    }

    @Override
    public void a(z parameters) {
        PlaybackEventListener.DefaultImpls.onPlaybackParametersChanged(this, parameters);
    }

    @Override
    public void a(h_2 error) {
        PlaybackEventListener.DefaultImpls.onPlayerError(this, error);
    }

    @Override
    public void a(boolean ready, int state) {
        PlaybackEventListener.DefaultImpls.onPlayerStateChanged(this, ready, state);
    }

    @Override
    public void a(M timeline, Object manifest, int reason) {
        PlaybackEventListener.DefaultImpls.onTimelineChanged(this, timeline, manifest, reason);
    }

    @Override
    public void a(A trackGroups, c.g.b.a.l.l_2 trackSelections) {
        PlaybackEventListener.DefaultImpls.onTracksChanged(this, trackGroups, trackSelections);
    }

    @Override
    public r getLoadingFlag() {
        return loadingLive;
    }

    @Override
    public u<String> getArtist() {
        return artistLive;
    }

    @Override
    public r getRetryFlag() {
        return retryState;
    }

    @Override
    public u<String> getDescription() {
        return descriptionState;
    }

    @Override
    public u<String> getErrorMessage() {
        return errorLive;
    }

    @Override
    public u<Long> getDuration() {
        return durationLive;
    }

    @Override
    public u<String> getTitle() {
        return titleLive;
    }

    // Ends seeking and applies the pending seek position, if any.
    @Override
    public void resetPlayback() {
        seeking = false;
        long seekPosition = pendingSeek;
        if (seekPosition != -1L) {
            c.g.b.a.b_2 seekable = player;
            if (seekable != null) {
                seekable.a(seekPosition);
            }
        }
        // Cleared even when no player is attached, so a pending seek is then dropped.
        pendingSeek = -1L;
        updateTimeState();
    }

    @Override
    public r getBufferingFlag() {
        return bufferingLive;
    }

    @Override
    public w getSeekPosition() {
        return progressWindowState;
    }

    @Override
    public w getPlayTime() {
        return playedLive;
    }

    @Override
    public u<String> getSubtitle() {
        return subtitleLive;
    }

    @Override
    public r getPausedFlag() {
        return pausedLive;
    }

    @Override
    public t getProgress() {
        return progressLive;
    }

    @Override
    public u<String> getStatusLine() {
        return statusLineLive;
    }

    @Override
    public long getStartOffset() {
        return startOffset;
    }

    @Override
    public u<String> getCurrentTime() {
        return timeLive;
    }

    @Override
    public PlaybackController getController() {
        return controller;
    }

    @Override
    public r getVisibleFlag() {
        return visibleLive;
    }

    @Override
    public long getPosition() {
        long position;
        // While seeking this returns pendingSeek. It can be -1 if seekTo ran without a player.
        // Without a player and not seeking, it returns 0.
        if (seeking) {
            position = pendingSeek;
        } else {
            K k1 = player;
            position = k1 != null ? k1.r() : 0L;
        }
        return position;
    }
}
