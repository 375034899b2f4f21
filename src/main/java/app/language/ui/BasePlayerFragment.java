package app.language.ui;

import app.home.live.AbstractPlayerFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.R;
import app.analytics.events.VideoErrorEvents;
import app.api.model.OespFailureResponse;
import app.config.AppConfig;
import app.drm.BandwidthMeter;
import app.drm.MultiDrmSessionManager;
import app.drm.PlayerSurfaceView;
import app.drm.SupportedDrmConfig;
import app.drm.ThrottledRetryScheduler;
import app.drm.license.LicenseFetcherFactory;
import app.drm.license.LicenseManager;
import app.drm.resolve.StreamLanguage;
import app.drm.resolve.TrackInfoProvider;
import app.drm.status.Listing;
import app.jalreto.SettingsCache;
import app.language.ui.picker.LanguageSource;
import app.lifecycle.DisposableManager;
import app.lifecycle.LifecycleItem;
import app.listing.manager.ListingStore;
import app.log.LogFacade;
import app.personalization2.PersonalizationRepository;
import app.prefs2.PrefsReader;
import app.ticker2.TickScheduler;
import app.ui.binding.PlayerOverlayBinding;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.ralrevex.horizongo.core.activity.player.UnlockContentActivity;
import dagger.android.support.AndroidSupportInjection;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import okhttp3.OkHttpClient;

import java.util.List;

/**
 * Base of the linear and on-demand player screens. It owns the player overlay binding and one
 * PlayerSurfaceView, hands each stream to the ExoPlayer-based player of app/drm, takes the license
 * manager's events and turns them into the error hooks that subclasses override. The injected
 * fields are set by LanguageFragmentInjector.
 */
public abstract class BasePlayerFragment extends AbstractPlayerFragment implements LicenseManager.LicenseListener, PlayerSurfaceView.PositionListener, Player.Listener, LanguageSource {
    public LicenseFetcherFactory licenseFetcherFactory;
    public OkHttpClient httpClient;
    public TickScheduler tickScheduler;
    public ListingStore sessionTracker;
    public PrefsReader userPreferences;
    public ThrottledRetryScheduler playbackRetryPolicy;
    public VideoErrorEvents errorAnalytics;
    public SettingsCache appConfig;
    public PersonalizationRepository rxSource;
    public AppConfig playbackSource;
    public BandwidthMeter playerControls;
    public LicenseManager playbackManager;

    public PlayerOverlayBinding binding;
    public PlayerSurfaceView videoPlayer;
    public DefaultTrackSelector trackSelector;
    public PlaybackParams params;
    public SupportedDrmConfig drmConfig;
    public boolean live;
    public boolean withLicense;
    public boolean stopped;
    public boolean viewCreated;
    // Whether the overlay takes the keys; kept for a view made after onMutedChanged (a full-screen player keeps them).
    public boolean hasFocus = true;
    public final DisposableManager presenters = new DisposableManager();

    /** The screen that shows the player; it is told when playback has to end for good. */
    public interface PlayerHost {
        void stopAndFinish();
    }

    public final PersonalizationRepository getRxSource() {
        return this.rxSource;
    }

    public final ListingStore getSessionTracker() {
        return this.sessionTracker;
    }

    public final BandwidthMeter getPlayerControls() {
        return this.playerControls;
    }

    public final LicenseManager getPlaybackManager() {
        return this.playbackManager;
    }

    public final PlayerOverlayBinding getBinding() {
        return this.binding;
    }

    public final PlayerSurfaceView getVideoPlayer() {
        return this.videoPlayer;
    }

    /** Same view as getVideoPlayer; the language actions reach the player through this name. */
    public final PlayerSurfaceView getPlayerView() {
        return this.videoPlayer;
    }

    public final DefaultTrackSelector getTrackSelector() {
        return this.trackSelector;
    }

    /** The audio tracks of the stream; the options dialogs offer them through LanguageSource. */
    @Override
    public List<StreamLanguage> getLanguages() {
        return TrackInfoProvider.INSTANCE.getTrackInfos(C.TRACK_TYPE_AUDIO, requireContext(), videoPlayer == null ? null : videoPlayer.player, trackSelector);
    }

    @Override
    public List<StreamLanguage> getAllLanguages() {
        return TrackInfoProvider.INSTANCE.getTrackInfos(C.TRACK_TYPE_TEXT, requireContext(), videoPlayer == null ? null : videoPlayer.player, trackSelector);
    }

    @Override
    public StreamLanguage getDefaultLanguage() {
        return selectedOf(getLanguages());
    }

    @Override
    public StreamLanguage getSelectedLanguage() {
        return selectedOf(getAllLanguages());
    }

    private static StreamLanguage selectedOf(List<StreamLanguage> languages) {
        for (StreamLanguage language : languages) {
            if (language.isTrackSelected()) {
                return language;
            }
        }
        return null;
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    public final void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public final boolean isViewCreated() {
        return this.viewCreated;
    }

    /**
     * The players ask this from onPositionChanged, which PlayerSurfaceView.release calls after it has
     * let go of its player: playback has ended then, whether or not it played to the end.
     */
    public final boolean isPlaybackEnded() {
        PlayerSurfaceView player = this.videoPlayer;
        return player == null || player.player == null || player.isEnded();
    }

    /** Playback starts as soon as the view exists, unless a subclass waits for something. */
    public boolean shouldAutoStart() {
        return true;
    }

    public boolean isReplayContent() {
        return false;
    }

    /** The presenter is paused and destroyed together with this fragment. */
    public final <T extends LifecycleItem> T attachPresenter(T presenter) {
        return this.presenters.track(presenter);
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlayerOverlayBinding playerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_player, container, false);
        this.binding = playerBinding;
        playerBinding.mTopLayout.setHasFocus(this.hasFocus);
        PlayerSurfaceView surfaceView = new PlayerSurfaceView(inflater.getContext(), null, 0);
        // The surface goes first, so every overlay is drawn on top of the video.
        ((ViewGroup) playerBinding.getRoot()).addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.videoPlayer = surfaceView;
        this.viewCreated = true;
        return playerBinding.getRoot();
    }

    public void onSurfaceReady(PlayerSurfaceView playerSurfaceView) {
        playerSurfaceView.addAudioListener(this);
    }

    /**
     * Starts the stream of params on a fresh player. live selects the license refresh with the
     * player position as offset; withLicense sends the license data along; playWhenReady starts
     * playback once the stream is buffered.
     */
    public final void playVideo(PlaybackParams params, SupportedDrmConfig drmConfig, boolean live, boolean withLicense, boolean playWhenReady) {
        releasePlayer();
        this.stopped = false;
        this.params = params;
        this.drmConfig = drmConfig;
        this.live = live;
        this.withLicense = withLicense;
        PlayerSurfaceView surfaceView = this.videoPlayer;
        if (surfaceView == null || getContext() == null) {
            return;
        }
        LicenseManager licenseManager = this.playbackManager;
        if (licenseManager != null) {
            licenseManager.setListener(this);
            licenseManager.load(params.getContentLocator(), withLicense ? params.getLicenseData() : null, live ? surfaceView : null);
        }
        this.trackSelector = new DefaultTrackSelector(getContext());
        MultiDrmSessionManager drmSessionManager = new MultiDrmSessionManager(this.httpClient, params.getContentLocator(), licenseManager, this.licenseFetcherFactory, drmConfig);
        PlayerSurfaceView.attach$default(surfaceView, new DefaultRenderersFactory(getContext()), drmSessionManager, this.trackSelector, this, this.playerControls, null, 32, null);
        onSurfaceReady(surfaceView);
        surfaceView.setFrameListener(new DefaultMediaSourceFactory(getContext()).setDrmSessionManagerProvider(item -> drmSessionManager).createMediaSource(MediaItem.fromUri(params.getStreamingUrl())));
        if (playWhenReady) {
            surfaceView.play();
        }
    }

    public static void playVideo$default(BasePlayerFragment fragment, PlaybackParams params, SupportedDrmConfig drmConfig, boolean live, boolean withLicense, boolean playWhenReady, int mask, Object marker) {
        fragment.playVideo(params, drmConfig, live, withLicense, (mask & 16) != 0 ? true : playWhenReady);
    }

    /**
     * The flag says whether the player's overlay takes the remote's keys (the home page's controller
     * gives them to the page while it is shown), as the page fragments read it.
     */
    @Override
    public void onMutedChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (this.binding != null) {
            this.binding.mTopLayout.setHasFocus(hasFocus);
        }
    }

    /** Sends one linear playback error; playerState tells whether the player was still running. */
    public final void emitLinearErrorAnalytics(String errorId, String specific, String playerState) {
        VideoErrorEvents analytics = this.errorAnalytics;
        if (analytics != null) {
            analytics.sendLinearError(errorId, specific, playerState);
        }
    }

    public static void emitLinearErrorAnalytics$default(BasePlayerFragment fragment, String errorId, String specific, String playerState, int mask, Object marker) {
        if ((mask & 2) != 0) {
            specific = null;
        }
        if ((mask & 4) != 0) {
            playerState = null;
        }
        fragment.emitLinearErrorAnalytics(errorId, specific, playerState);
    }

    /** Sends one on-demand playback error. */
    public final void emitVodErrorAnalytics(String errorId, String specific) {
        VideoErrorEvents analytics = this.errorAnalytics;
        if (analytics != null) {
            analytics.sendVodError(errorId, specific);
        }
    }

    public final void emitVodErrorAnalytics(String errorId) {
        emitVodErrorAnalytics(errorId, null);
    }

    /** Stops the license refresh and releases the player; the surface view stays for the next stream. */
    public void releasePlayer() {
        LicenseManager licenseManager = this.playbackManager;
        if (licenseManager != null) {
            licenseManager.stop();
        }
        PlayerSurfaceView surfaceView = this.videoPlayer;
        if (surfaceView != null && surfaceView.player != null) {
            ViewGroup parent = (ViewGroup) surfaceView.getParent();
            surfaceView.release();
            // A PlayerSurfaceView can be attached once only, so the next stream gets a new one.
            if (parent != null && getContext() != null) {
                int index = parent.indexOfChild(surfaceView);
                parent.removeView(surfaceView);
                PlayerSurfaceView next = new PlayerSurfaceView(getContext(), null, 0);
                parent.addView(next, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                this.videoPlayer = next;
            }
        }
    }

    /** Tells the host screen that playback is over for good. */
    public final void finishHost() {
        FragmentActivity activity = getActivity();
        if (activity instanceof PlayerHost) {
            ((PlayerHost) activity).stopAndFinish();
        }
    }

    public void onFinish() {
        finishHost();
    }

    /** The device cannot play protected streams. */
    public void logDeviceInfo() {
        LogFacade.error(new IllegalStateException("NO_DRM"));
    }

    public void onConcurrencyError() {
        this.stopped = true;
        releasePlayer();
    }

    /** Retries ran out: playback stops. */
    public void handleRetryError() {
        this.stopped = true;
        releasePlayer();
    }

    public void onMaxDevices() {
        emitLinearErrorAnalytics("Max devices", null, null);
        this.stopped = true;
        releasePlayer();
    }

    /** Playback stops; the host, which calls this before it finishes (VodActivity.finish), finishes itself. */
    public void onSessionExpired() {
        this.stopped = true;
        releasePlayer();
    }

    public void onBlackoutError() {
        this.stopped = true;
        releasePlayer();
    }

    /** The licence asks for the parental PIN: playback pauses and the host screen asks for it (its onActivityResult takes request 26). */
    public void onPinRequired() {
        PlayerSurfaceView surfaceView = this.videoPlayer;
        if (surfaceView != null) {
            surfaceView.pause();
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(UnlockContentActivity.launcher.createIntent(activity, false), 26);
        }
    }

    public void onGeolocationError() {
        emitLinearErrorAnalytics("Geolocation", null, null);
        this.stopped = true;
        releasePlayer();
    }

    public void onDiscardedStream() {
        this.stopped = true;
        releasePlayer();
    }

    public boolean handleBackKey() {
        return false;
    }

    public boolean onBackPressed() {
        return handleBackKey();
    }

    /** Back reached through BackHandler (the home page's player); true when the player consumed it. */
    @Override
    public boolean offerBack() {
        return onBackPressed();
    }

    /** Called by the host screen on back; true when the player consumed it. */
    public final boolean handleBackPress() {
        return onBackPressed();
    }

    /** Opens the options of listing; a screen without an options dialog ignores it. */
    public void showMoreOptions(Listing listing) {
    }

    /** Resumes (true) or pauses (false) the license refresh and the player. */
    public void setPlaybackActive(boolean active) {
        LicenseManager licenseManager = this.playbackManager;
        PlayerSurfaceView surfaceView = this.videoPlayer;
        if (active) {
            if (licenseManager != null) {
                licenseManager.resume();
            }
            if (surfaceView != null && surfaceView.player != null) {
                surfaceView.play();
            }
        } else if (surfaceView != null && surfaceView.player != null) {
            surfaceView.pause();
        }
    }

    public boolean onPlaybackRequested() {
        return !this.stopped;
    }

    public void onPlayerShown() {
    }

    public void onPlayerHidden() {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (error instanceof ExoPlaybackException) {
            onPlayerError((ExoPlaybackException) error);
        }
    }

    /** A player error is retried through the retry policy; once it gives up, handleRetryError runs. */
    public void onPlayerError(ExoPlaybackException ex) {
        onPlaybackError(ex);
        final PlaybackParams current = this.params;
        ThrottledRetryScheduler retryPolicy = this.playbackRetryPolicy;
        if (current == null || retryPolicy == null || !retryPolicy.tryExecute(new RetryPlayback(this, current))) {
            handleRetryError();
        }
    }

    public void onPlaybackError(ExoPlaybackException ex) {
        LogFacade.error(ex);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 3 is ExoPlayer's ready state: a stream that plays again resets the retry count.
        if (playbackState == 3 && this.playbackRetryPolicy != null) {
            this.playbackRetryPolicy.reset();
        }
    }

    @Override
    public void onPositionChanged(long position) {
    }

    @Override
    public void onDiscarded() {
        onDiscardedStream();
    }

    @Override
    public void onPlaybackPaused() {
        setPlaybackActive(false);
    }

    @Override
    public void onPlaybackStarted() {
        setPlaybackActive(true);
    }

    @Override
    public void onParentalCredentialRequired() {
        onPinRequired();
    }

    @Override
    public void onStreamsStopped() {
        onSessionExpired();
    }

    @Override
    public void onStreamsBlocked(List<OespFailureResponse> errors) {
        onConcurrencyError();
    }

    @Override
    public void onError(Throwable error) {
        LogFacade.error(error);
    }

    @Override
    public void onIpBlocked() {
        onGeolocationError();
    }

    @Override
    public void onUnlicensed() {
        onBlackoutError();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenters.pauseAll();
    }

    @Override
    public void onDestroyView() {
        releasePlayer();
        this.viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.presenters.destroyAll();
        super.onDestroy();
    }

    /** Starts the same stream again when the retry policy allows it. */
    public static final class RetryPlayback extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
        public final BasePlayerFragment host;
        public final PlaybackParams params;

        public RetryPlayback(BasePlayerFragment host, PlaybackParams params) {
            super(0);
            this.host = host;
            this.params = params;
        }

        @Override
        public Unit invoke() {
            if (!this.host.isStopped()) {
                this.host.playVideo(this.params, this.host.drmConfig, this.host.live, this.host.withLicense, true);
            }
            return Unit.INSTANCE;
        }
    }
}
