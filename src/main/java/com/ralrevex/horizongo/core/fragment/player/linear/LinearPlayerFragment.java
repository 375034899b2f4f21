/*
 * Plays live TV channels in a fragment. A LinearPlayerOverlay shows titles, panels and errors, and
 * a NowPlayingPresenter selects channels and holds pending work. onCreateView builds both, onStart
 * and onResume call startPlayback to pick a channel, tuneToStation starts a station's stream, and
 * onPause detaches the listing listener and sink. The int playerState, the pinUnlocked flag and
 * the deferred flag are shared by most methods. Together they decide whether a channel may load,
 * whether a PIN prompt repeats, and whether errors go to the overlay or to a PlayerErrorHost. Most
 * error callbacks mark playback stopped, release the player and show a localized message.
 */
package com.ralrevex.horizongo.core.fragment.player.linear;

import app.R;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import app.listing.manager.ListingChangeListener;
import app.listing.manager.ListingController;
import app.listing.manager.ListingStore;
import app.ui.binding.PlayerOverlayBinding;
import app.detail.options.ErrorLogAction;
import app.detail.options.InvokeRunnable;
import app.detail.options.LinearPlayerStateListener;
import app.detail.options.PageFragmentFactory;
import app.detail.options.PlaybackResultHandler;
import app.detail.options.PlaybackStateHandler;
import app.detail.options.PlayerEventHandler;
import app.detail.options.PlayerLocationCheck;
import app.detail.options.StopPlaybackReference;
import app.detail.options.VolumeFadeListener;
import app.detail.options.MessageListener;
import app.settings.model.Settings;
import app.channels.lastwatched.NowPlayingPresenter;
import app.drm.SupportedDrmConfig;
import app.playback.thumbs.ThumbsPlaybackCache;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.ralrevex.horizongo.core.activity.player.VodActivity;

import app.language.ui.BasePlayerFragment;
import app.language.ui.PlaybackParams;
import app.player.channel.LinearPlayerOverlay;
import app.player.decoration.overlay.AbstractStillWatchingDecoration;
import app.breadcrumb.LinearOverlayCallback;
import app.drm.PlayerSurfaceView;
import app.drm.license.LicenseManager;
import app.guide.model.Station;
import app.guide.model.Video;
import app.drm.status.Listing;
import app.api.model.OespFailureResponse;
import app.analytics.AnalyticsContentMetadata;
import app.net.response.DashUtils;
import app.observable.Markers;
import app.log.LogFacade;
import app.entitlement.EntitledInfo;
import app.host.PlayerErrorHandler;
import app.host.PlayerErrorHost;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class LinearPlayerFragment extends BasePlayerFragment implements LinearOverlayCallback, ListingChangeListener, MessageListener {
    /**
     * Holds one KProperty describing isHomePlayer, filled in by the static initializer below.
     */
    public static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    /**
     * Request code for the VodActivity started by onMessage; onActivityResult reads a station id
     * only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_PLAYBACK_READY = 192;
    /**
     * Created at the start of onCreateView; before that every method that reads it throws
     * NullPointerException, so call them only once the view exists.
     */
    public LinearPlayerOverlay playerView2;
    public NowPlayingPresenter presenter;
    public boolean pinUnlocked;
    /**
     * Values used here: 1 means a PIN prompt is waiting and makes setPlaybackActive(true) call
     * onPinRequired again. 2 blocks loadStation and startStationPlayback and survives
     * startPlayback. 3 is set by handleRetryError and is turned back into 0 by startPlayback.
     */
    public int playerState;
    /**
     * Set by onFinish so that the next onBackPressed returns false once instead of asking the
     * overlay.
     */
    public boolean finishing;
    public ThumbsPlaybackCache analyticsTracker;
    public ListingController trackingHelper;
    public ListingStore playerLifecycle;
    /**
     * Volume fade started by onSessionExpired; releasePlayer, tuneToStation and onDestroyView
     * cancel it so that a later stream does not keep fading.
     */
    public ValueAnimator fadeAnimator;
    public String pendingPlayback;
    /**
     * Station id returned from the VodActivity flow; startPlayback selects it once, clears it, and
     * uses it in place of the presenter's current channel.
     */
    public String pendingStationId;
    /**
     * Set true in onPause and false in onStart, so onResume restarts playback only after a pause
     * that was not followed by onStart.
     */
    public boolean resumeOnStart;
    /**
     * Position and size for the root view; onCreateView applies it once and then clears it, so set
     * it through setSavedBounds before the view is created.
     */
    public Rect savedBounds;
    /**
     * When true, the error callbacks hand the error to a PlayerErrorHost instead of the overlay,
     * and deferPlayback pauses the player through the base class.
     */
    public boolean deferred;
    /**
     * Computed on the first call to isHomePlayer and cached after that; LazyThreadSafetyMode.NONE
     * means no locking, so read it from one thread only.
     */
    public final Lazy isHomePlayer$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PlayerLocationCheck(this));
    /**
     * Bound to the looper of the thread that creates the fragment. It carries the delayed stop
     * posted by onSessionExpired, and releasePlayer and tuneToStation remove all of its callbacks.
     */
    public final Handler handler = new Handler();

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LinearPlayerFragment.class), "isHomePlayer", "isHomePlayer()Z");
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
        Companion = new Companion(null);
    }

    /**
     * Static bridge that lets other classes start a station on this fragment through
     * tuneToStation.
     */
    public static final void access$tuneToStation(LinearPlayerFragment fragment, Station station, Settings settings2) {
        fragment.tuneToStation(station, settings2);
    }

    public static final PlayerSurfaceView access$getVideoPlayer(LinearPlayerFragment fragment) {
        return fragment.getVideoPlayer();
    }

    /**
     * Returns the overlay, throwing NullPointerException when onCreateView has not run yet.
     */
    public static final LinearPlayerOverlay access$getPlayerView$p(LinearPlayerFragment fragment) {
        LinearPlayerOverlay overlay = fragment.playerView2;
        if (overlay == null) {
            throw null;
        }
        return overlay;
    }

    /** Finds the closest host that handles player errors while playback is deferred. */
    private PlayerErrorHost findPlayerErrorHost() {
        // Search order: this fragment, the activity, each ancestor fragment, the activity's
        // top-level fragments, the direct children of each added top-level fragment, and last this
        // fragment's own children. The first match wins.
        Object self = this;
        if (self instanceof PlayerErrorHost) {
            return (PlayerErrorHost) self;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof PlayerErrorHost) {
            return (PlayerErrorHost) activity;
        }
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent instanceof PlayerErrorHost) {
                return (PlayerErrorHost) parent;
            }
            parent = parent.getParentFragment();
        }
        // Top-level fragments are scanned only when the activity is an AppCompatActivity; any
        // other activity goes straight to the check of this fragment's own children.
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof AppCompatActivity) {
            List<Fragment> fragments = hostActivity.getSupportFragmentManager().getFragments();
            PlayerErrorHost host = null;
            for (Fragment fragment : fragments) {
                if (fragment instanceof PlayerErrorHost) {
                    host = (PlayerErrorHost) fragment;
                    break;
                }
            }
            // When the first loop finds a top-level host, this deeper pass is skipped; otherwise
            // only one level of children below each added fragment is examined.
            if (host == null) {
                for (Fragment fragment : fragments) {
                    host = fragment.isAdded() ? findHostChild(fragment) : null;
                    if (host != null) {
                        break;
                    }
                }
            }
            if (host != null) {
                return host;
            }
        }
        // Returns null when nothing matched or this fragment is detached, and forwardErrorToHost
        // then shows nothing.
        return isAdded() ? findHostChild(this) : null;
    }

    /**
     * Looks only at direct children and returns the first one that implements PlayerErrorHost, or
     * null.
     */
    private static PlayerErrorHost findHostChild(Fragment fragment) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof PlayerErrorHost) {
                return (PlayerErrorHost) child;
            }
        }
        return null;
    }

    /** While playback is deferred, errors are shown by the hosting screen instead of the overlay. */
    private void forwardErrorToHost() {
        // Without a host, or when the host has no handler, the error is shown neither by the
        // overlay nor by a host.
        PlayerErrorHost host = findPlayerErrorHost();
        if (host != null) {
            PlayerErrorHandler errorHandler = host.getPlayerErrorHandler();
            if (errorHandler != null) {
                errorHandler.showError();
            }
        }
    }

    /**
     * Sets finishing before finishAffinity so that the back press that may follow is let through
     * by onBackPressed; without an activity only the flag changes.
     */
    @Override
    public void onFinish() {
        this.finishing = true;
        final Activity activity = getActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    /**
     * The still-watching prompt was left unanswered: playback ends as on finish.
     */
    @Override
    public void onOverlayDismissed() {
        onFinish();
    }

    /**
     * Runs super even when deferred, then either forwards to a host or stops, releases and shows
     * the unsupported-device message. The "NO_DRM" analytics event is sent only when a context
     * exists.
     */
    @Override
    public void logDeviceInfo() {
        super.logDeviceInfo();
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        // setStopped(true) comes before releasePlayer so that releasePlayer's isStopped check
        // passes and the presenter's pending request is cancelled as well.
        setStopped(true);
        releasePlayer();
        Context context = getContext();
        if (context != null) {
            LinearPlayerOverlay overlay = this.playerView2;
            if (overlay == null) {
                throw null;
            }
            overlay.showTitle(true, context.getString(R.string.player_error_device_unsupported), null);
            BasePlayerFragment.emitLinearErrorAnalytics$default(this, "Technical Error", "NO_DRM", null, 4, null);
        }
    }

    /**
     * Deferred errors go to the host without any analytics; otherwise a "Concurrency" event is
     * sent, playback is stopped and released, and the concurrency message is shown.
     */
    @Override
    public void onConcurrencyError() {
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        BasePlayerFragment.emitLinearErrorAnalytics$default(this, "Concurrency", null, null, 6, null);
        setStopped(true);
        releasePlayer();
        Context context = getContext();
        if (context != null) {
            LinearPlayerOverlay overlay = this.playerView2;
            if (overlay == null) {
                throw null;
            }
            overlay.showTitle(true, context.getString(R.string.player_error_concurrent), null);
        }
    }

    /**
     * Sets state 3, which no check in this class treats on its own, so the next startPlayback
     * turns it back into 0. Stopping is left to the base handler, since setStopped is not called
     * here.
     */
    @Override
    public void handleRetryError() {
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        super.handleRetryError();
        this.playerState = 3;
        Context context = getContext();
        if (context != null) {
            LinearPlayerOverlay overlay = this.playerView2;
            if (overlay == null) {
                throw null;
            }
            overlay.showTitle(true, context.getString(R.string.player_error_rooted), null);
        }
    }

    /**
     * State 2 survives startPlayback and keeps loadStation and startStationPlayback from asking
     * the presenter, until playStationIfAllowed or playChannel resets it while the PIN is
     * unlocked.
     */
    @Override
    public void onMaxDevices() {
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        super.onMaxDevices();
        this.playerState = 2;
        Context context = getContext();
        if (context != null) {
            LinearPlayerOverlay overlay = this.playerView2;
            if (overlay == null) {
                throw null;
            }
            overlay.showTitle(true, context.getString(R.string.settings_devices_maximum_subtitle), null);
        }
    }

    /**
     * Hides subtitles, drops every handler callback including onSessionExpired's delayed stop, and
     * cancels the volume fade. It cancels the presenter's pending request only when playback is
     * marked stopped, then lets the base class release the player.
     */
    @Override
    public void releasePlayer() {
        getBinding().setSubtitlesVisible(false);
        this.handler.removeCallbacksAndMessages(null);
        final ValueAnimator valueAnimator = this.fadeAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (isStopped()) {
            final NowPlayingPresenter nowPlayingPresenter = this.presenter;
            if (nowPlayingPresenter == null) {
                throw null;
            }
            nowPlayingPresenter.cancelPending();
        }
        super.releasePlayer();
    }

    /**
     * Fades out instead of stopping at once, and returns early when already stopped so that
     * repeated calls do not start another fade.
     */
    @Override
    public void onSessionExpired() {
        if (isStopped()) {
            return;
        }
        setStopped(true);
        final ValueAnimator valueAnimator = this.fadeAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.handler.removeCallbacksAndMessages(null);
        // The volume is reset to full first so the fade always starts at 1.0, even after an
        // earlier fade was cut short.
        final PlayerSurfaceView p = getVideoPlayer();
        if (p != null) {
            p.setVolume(1.0f);
        }
        if (getVideoPlayer() != null) {
            // The animator runs from 1.0 to 0.0 over 1000 ms, and the stop runnable is posted with
            // the same 1000 ms delay, so it fires as the volume reaches zero. Without a video
            // player neither is started.
            final ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
            ofFloat.addUpdateListener(new VolumeFadeListener(this));
            ofFloat.setDuration(1000L);
            ofFloat.start();
            this.fadeAnimator = ofFloat;
            final Handler handler = this.handler;
            final StopPlaybackReference stopPlayback = new StopPlaybackReference(this);
            handler.postDelayed(new InvokeRunnable(stopPlayback), 1000L);
        }
    }

    /**
     * Returns the presenter's current channel id; throws NullPointerException before onCreateView.
     */
    public final String getStationId() {
        NowPlayingPresenter nowPlayingPresenter = this.presenter;
        if (nowPlayingPresenter == null) {
            throw null;
        }
        return nowPlayingPresenter.getChannelId();
    }

    /**
     * Always consumes the key; the still-watching overlay is shown only while the top layout holds
     * focus.
     */
    @Override
    public boolean handleBackKey() {
        if (getBinding().mTopLayout.getHasFocus()) {
            final AbstractStillWatchingDecoration overlay = this.playerView2;
            if (overlay == null) {
                throw null;
            }
            overlay.show();
        }
        return true;
    }

    /**
     * Called from onStart and, after a pause, from onResume. State 2 is kept and any other state
     * becomes 0. A station id from the VodActivity result wins over the current channel and is
     * used once. With neither, no channel is selected, but startLoading runs in every case.
     */
    public final void startPlayback() {
        if (this.playerState != 2) {
            this.playerState = 0;
        }
        final String pendingStationId = this.pendingStationId;
        if (pendingStationId != null) {
            final NowPlayingPresenter presenter = this.presenter;
            if (presenter == null) {
                throw null;
            }
            presenter.clearChannelId();
            final NowPlayingPresenter presenter2 = this.presenter;
            if (presenter2 == null) {
                throw null;
            }
            presenter2.selectChannel(pendingStationId, new PlaybackStateHandler(this));
            this.pendingStationId = null;
        }
        else {
            final NowPlayingPresenter presenter3 = this.presenter;
            if (presenter3 == null) {
                throw null;
            }
            final String channelId = presenter3.getChannelId();
            if (channelId != null) {
                this.loadStation(channelId);
            }
        }
        final NowPlayingPresenter presenter4 = this.presenter;
        if (presenter4 == null) {
            throw null;
        }
        presenter4.startLoading();
    }

    public final boolean isPinUnlocked() {
        return this.pinUnlocked;
    }

    /**
     * Follows the same stop, release and message order as the other errors, with a "Blackout"
     * analytics event sent first.
     */
    @Override
    public void onBlackoutError() {
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        BasePlayerFragment.emitLinearErrorAnalytics$default(this, "Blackout", null, null, 6, null);
        setStopped(true);
        releasePlayer();
        Context context = getContext();
        if (context != null) {
            LinearPlayerOverlay overlay = this.playerView2;
            if (overlay == null) {
                throw null;
            }
            overlay.showTitle(true, context.getString(R.string.player_error_blackout), null);
        }
    }

    /**
     * Delegates to the overlay's showChannelStrip.
     */
    public final void hideOverlay() {
        final LinearPlayerOverlay playerView2 = this.playerView2;
        if (playerView2 == null) {
            throw null;
        }
        playerView2.showChannelStrip();
    }

    /**
     * With the PIN unlocked, the state becomes 0 and the base class handles the prompt. When
     * locked, the player is released and the state set to 1. Both paths then show the PIN title
     * and subtitle.
     */
    @Override
    public void onPinRequired() {
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        BasePlayerFragment.emitLinearErrorAnalytics$default(this, "PIN", null, null, 6, null);
        if (this.pinUnlocked) {
            this.playerState = 0;
            super.onPinRequired();
        }
        else {
            // Unlike the other errors, the stopped flag is cleared before releasePlayer, so
            // releasePlayer does not cancel the presenter's request, and onResume will not restart
            // playback from this state.
            this.setStopped(false);
            this.releasePlayer();
            // State 1 lets setPlaybackActive(true) or updatePinState(true) call onPinRequired
            // again, which then takes the unlocked branch because pinUnlocked was set just before.
            this.playerState = 1;
        }
        final LinearPlayerOverlay playerView2 = this.playerView2;
        if (playerView2 == null) {
            throw null;
        }
        final int titleRes = R.string.player_error_linear_pin_required_title;
        final String title = this.getResources().getString(titleRes);
        final int subtitleRes = R.string.player_error_linear_pin_required_subtitle;
        playerView2.showTitle(true, title, this.getResources().getString(subtitleRes));
    }

    /**
     * Stops receiving listing changes and detaches the overlay from the ListingStore;
     * resumeOnStart marks that onResume may need to restart playback.
     */
    @Override
    public void onPause() {
        final ListingController trackingHelper = this.trackingHelper;
        if (trackingHelper == null) {
            throw null;
        }
        trackingHelper.removeListener(this);
        final ListingStore playerLifecycle = this.playerLifecycle;
        if (playerLifecycle == null) {
            throw null;
        }
        playerLifecycle.clearSink();
        this.resumeOnStart = true;
        super.onPause();
    }

    /**
     * Reattaches what onPause removed. Example: a pause followed by a resume with no onStart
     * between, while playback is stopped, restarts playback here. When onStart ran, resumeOnStart
     * is already false and onStart has started playback itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        final ListingController trackingHelper = this.trackingHelper;
        if (trackingHelper == null) {
            throw null;
        }
        trackingHelper.addListener(this);
        final ListingStore playerLifecycle = this.playerLifecycle;
        if (playerLifecycle == null) {
            throw null;
        }
        final LinearPlayerOverlay playerView2 = this.playerView2;
        if (playerView2 == null) {
            throw null;
        }
        playerLifecycle.setSink(playerView2);
        if (this.resumeOnStart && this.isStopped()) {
            this.startPlayback();
        }
    }

    /**
     * Clears resumeOnStart so that the following onResume does not start playback a second time;
     * players that are not home players report a "liveTile" extra of "False".
     */
    @Override
    public void onStart() {
        super.onStart();
        this.resumeOnStart = false;
        if (!this.isHomePlayer()) {
            this.getSessionTracker().onExtras(MapsKt.mapOf(TuplesKt.to("liveTile", "False")));
        }
        this.startPlayback();
    }

    /**
     * Releases the overlay and cancels the fade before the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        final LinearPlayerOverlay playerView2 = this.playerView2;
        if (playerView2 == null) {
            throw null;
        }
        playerView2.release();
        final ValueAnimator valueAnimator = this.fadeAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Calls neither setStopped nor releasePlayer here; only super runs, then the geolocation
     * message is shown.
     */
    @Override
    public void onGeolocationError() {
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        super.onGeolocationError();
        final Context context = this.getContext();
        if (context != null) {
            final LinearPlayerOverlay playerView2 = this.playerView2;
            if (playerView2 == null) {
                throw null;
            }
            playerView2.showTitle(true, context.getString(R.string.player_error_geolocation), null);
        }
    }

    /**
     * Uses the stop, release and message sequence, with its own "Discarded stream" analytics
     * label.
     */
    @Override
    public void onDiscardedStream() {
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        BasePlayerFragment.emitLinearErrorAnalytics$default(this, "Discarded stream", null, null, 6, null);
        this.setStopped(true);
        this.releasePlayer();
        final Context context = this.getContext();
        if (context != null) {
            final LinearPlayerOverlay playerView2 = this.playerView2;
            if (playerView2 == null) {
                throw null;
            }
            playerView2.showTitle(true, context.getString(R.string.player_error_discarded_stream), null);
        }
    }

    /**
     * Stores the PIN state and passes it to the base class even before the view exists; the
     * overlay and presenter are touched only once isViewCreated is true. Locked: the overlay is
     * released and its panel shown. Unlocked: the coachmark is shown, the panel hidden, and
     * presenter auto refresh turned on.
     */
    @Override
    public void setPlaybackActive(final boolean pinUnlocked) {
        this.pinUnlocked = pinUnlocked;
        super.setPlaybackActive(pinUnlocked);
        if (!this.isViewCreated()) {
            return;
        }
        if (!pinUnlocked) {
            final LinearPlayerOverlay playerView2 = this.playerView2;
            if (playerView2 == null) {
                throw null;
            }
            playerView2.release();
        }
        else {
            final LinearPlayerOverlay playerView3 = this.playerView2;
            if (playerView3 == null) {
                throw null;
            }
            playerView3.showCoachmark();
        }
        final LinearPlayerOverlay playerView4 = this.playerView2;
        if (playerView4 == null) {
            throw null;
        }
        playerView4.setPanelVisible(!pinUnlocked, this.isHomePlayer());
        final NowPlayingPresenter presenter = this.presenter;
        if (presenter == null) {
            throw null;
        }
        presenter.setAutoRefresh(pinUnlocked);
        // Example: a PIN prompt left the state at 1, and setPlaybackActive(true) calls
        // onPinRequired here, which now sees pinUnlocked and sets the state to 0.
        if (pinUnlocked && this.playerState == 1) {
            this.onPinRequired();
        }
    }

    /**
     * One back press consumes the finishing flag and returns false; otherwise the overlay decides
     * whether back is handled.
     */
    @Override
    public boolean onBackPressed() {
        if (this.finishing) {
            this.finishing = false;
            return false;
        }
        final LinearPlayerOverlay playerView2 = this.playerView2;
        if (playerView2 == null) {
            throw null;
        }
        return playerView2.offerBack();
    }

    /**
     * Pending presenter work is cancelled only when playback is stopped; presenter state is saved
     * either way, and onCreateView reads it back through restoreState.
     */
    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.isStopped()) {
            final NowPlayingPresenter presenter = this.presenter;
            if (presenter == null) {
                throw null;
            }
            presenter.cancelPending();
        }
        final NowPlayingPresenter presenter2 = this.presenter;
        if (presenter2 == null) {
            throw null;
        }
        presenter2.saveState(bundle);
    }

    /**
     * Fetches programs for the station unless the state is 2, in which case nothing happens.
     */
    public final void startStationPlayback(final String s) {
        if (this.playerState != 2) {
            final NowPlayingPresenter presenter = this.presenter;
            if (presenter == null) {
                throw null;
            }
            presenter.fetchPrograms(s, new PlaybackResultHandler(this), new PlayerEventHandler(this));
        }
    }

    /**
     * Same as setPlaybackActive, except that the panel is always hidden and the base setter is
     * called directly, so this class's override does not run.
     */
    public final void updatePinState(final boolean pinUnlocked) {
        this.pinUnlocked = pinUnlocked;
        super.setPlaybackActive(pinUnlocked);
        if (!this.isViewCreated()) {
            return;
        }
        if (!pinUnlocked) {
            final LinearPlayerOverlay playerView2 = this.playerView2;
            if (playerView2 == null) {
                throw null;
            }
            playerView2.release();
        }
        else {
            final LinearPlayerOverlay playerView3 = this.playerView2;
            if (playerView3 == null) {
                throw null;
            }
            playerView3.showCoachmark();
        }
        final LinearPlayerOverlay playerView4 = this.playerView2;
        if (playerView4 == null) {
            throw null;
        }
        playerView4.setPanelVisible(false, this.isHomePlayer());
        final NowPlayingPresenter presenter = this.presenter;
        if (presenter == null) {
            throw null;
        }
        presenter.setAutoRefresh(pinUnlocked);
        if (pinUnlocked && this.playerState == 1) {
            this.onPinRequired();
        }
    }

    /**
     * Before the player has a track selector, the flag is only stored. onSurfaceReady passes it
     * back in here once the surface is ready, so the player is paused or resumed by it.
     */
    public final void deferPlayback(final boolean deferred) {
        this.deferred = deferred;
        if (this.getTrackSelector() == null) {
            return;
        }
        // Passes the inverse of the flag to the base setter directly, skipping this class's
        // override, so pinUnlocked, the overlay and the presenter are left as they are.
        super.setPlaybackActive(!deferred);
    }

    /**
     * Opens the options dialog for the current event when there is one, and always reports the
     * request as handled.
     */
    @Override
    public boolean onPlaybackRequested() {
        final NowPlayingPresenter presenter = this.presenter;
        if (presenter == null) {
            throw null;
        }
        final Listing currentEvent = presenter.getCurrentEvent();
        if (currentEvent != null) {
            this.showMoreOptions(currentEvent);
        }
        return true;
    }

    /**
     * The panel is shown only for the home player; cancelling the running view animation first
     * keeps a pending fade-out from overriding this fade-in.
     */
    @Override
    public void onPlayerShown() {
        final LinearPlayerOverlay playerView2 = this.playerView2;
        if (playerView2 == null) {
            throw null;
        }
        playerView2.setPanelVisible(this.isHomePlayer(), this.isHomePlayer());
        final View view = this.getView();
        if (view != null) {
            final ViewPropertyAnimator animate = view.animate();
            if (animate != null) {
                animate.cancel();
                animate.alpha(1.0f);
                animate.start();
            }
        }
    }

    /**
     * Starts the volume fade and delayed stop through onSessionExpired, forgets the channel, hides
     * the panel and fades the view to transparent.
     */
    @Override
    public void onPlayerHidden() {
        this.onSessionExpired();
        final NowPlayingPresenter presenter = this.presenter;
        if (presenter == null) {
            throw null;
        }
        presenter.clearChannelId();
        final LinearPlayerOverlay playerView2 = this.playerView2;
        if (playerView2 == null) {
            throw null;
        }
        playerView2.setPanelVisible(false, this.isHomePlayer());
        final View view = this.getView();
        if (view != null) {
            final ViewPropertyAnimator animate = view.animate();
            if (animate != null) {
                animate.cancel();
                animate.alpha(0.0f);
                animate.start();
            }
        }
    }

    public static final PlayerOverlayBinding access$getBinding(final LinearPlayerFragment linearPlayerFragment) {
        return linearPlayerFragment.getBinding();
    }

    public static final void access$showErrorByKey(final LinearPlayerFragment linearPlayerFragment, final String s) {
        linearPlayerFragment.showErrorByKey(s);
    }

    public static final void access$loadStation(final LinearPlayerFragment linearPlayerFragment, final String s) {
        linearPlayerFragment.loadStation(s);
    }

    /**
     * Lets other classes record a pending playback string on the fragment.
     */
    public static final void access$setPendingPlayback$p(final LinearPlayerFragment linearPlayerFragment, final String pendingPlayback) {
        linearPlayerFragment.pendingPlayback = pendingPlayback;
    }

    /**
     * Deferred errors go to the host; otherwise only the stream error message is shown, with no
     * stop, release or analytics.
     */
    @Override
    public void onPlayerError(final ExoPlaybackException ex) {
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        final Context context = this.getContext();
        if (context != null) {
            final LinearPlayerOverlay playerView2 = this.playerView2;
            if (playerView2 == null) {
                throw null;
            }
            playerView2.showTitle(true, context.getString(R.string.player_error_stream), null);
        }
    }

    /**
     * Sets state 2 after the base handler, which keeps channel loads blocked until playChannel or
     * playStationIfAllowed resets it while the PIN is unlocked.
     */
    @Override
    public void onError(final Throwable t) {
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        super.onError(t);
        this.playerState = 2;
        final Context context = this.getContext();
        if (context != null) {
            final LinearPlayerOverlay playerView2 = this.playerView2;
            if (playerView2 == null) {
                throw null;
            }
            playerView2.showTitle(true, context.getString(R.string.player_error_device_unregistered), null);
        }
    }

    /**
     * The overlay is created before the base view and the presenter after it. The overlay is then
     * inflated into the binding's top layout, which exists only once super.onCreateView has run,
     * and presenter state is restored from a saved bundle.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final Context context = this.getContext();
        if (context == null) {
            throw new IllegalStateException("onCreateView called without valid context");
        }
        this.playerView2 = new LinearPlayerOverlay(context, this, this);
        final View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.presenter = this.attachPresenter(new NowPlayingPresenter(context));
        final LinearPlayerOverlay playerView2 = this.playerView2;
        if (playerView2 == null) {
            throw null;
        }
        playerView2.inflateOverlay(this.getBinding().mTopLayout, this, this);
        final LinearPlayerOverlay playerView3 = this.playerView2;
        if (playerView3 == null) {
            throw null;
        }
        playerView3.setPanelVisible(this.isHomePlayer(), this.isHomePlayer());
        if (bundle != null) {
            final NowPlayingPresenter presenter = this.presenter;
            if (presenter == null) {
                throw null;
            }
            presenter.restoreState(bundle);
        }
        // Example: bounds Rect(100, 50, 740, 410) give leftMargin 100, topMargin 50, width 640 and
        // height 360. Existing MarginLayoutParams are reused, other params are replaced, and the
        // bounds are cleared so that they apply once.
        final Rect savedBounds = this.savedBounds;
        if (savedBounds != null) {
            if (onCreateView == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            final ViewGroup.LayoutParams layoutParams = onCreateView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) (!(layoutParams instanceof ViewGroup.MarginLayoutParams)
                    ? null : layoutParams);
            if (marginLayoutParams == null) {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(savedBounds.width(), savedBounds.height());
            }
            marginLayoutParams.leftMargin = savedBounds.left;
            marginLayoutParams.topMargin = savedBounds.top;
            marginLayoutParams.width = savedBounds.width();
            marginLayoutParams.height = savedBounds.height();
            onCreateView.setLayoutParams(marginLayoutParams);
            this.savedBounds = null;
        }
        // Auto start goes through this class's setPlaybackActive, so the overlay and presenter are
        // updated as for a PIN unlock.
        if (this.shouldAutoStart()) {
            this.setPlaybackActive(true);
        }
        return onCreateView;
    }

    /**
     * Stops and releases first, then maps the key through EntitledInfo.CREATOR.toErrorCode to the
     * string resource used as the title.
     */
    public final void showErrorByKey(final String s) {
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        this.setStopped(true);
        this.releasePlayer();
        final int stringRes = EntitledInfo.CREATOR.toErrorCode(s);
        final Context context = this.getContext();
        if (context != null) {
            final LinearPlayerOverlay playerView2 = this.playerView2;
            if (playerView2 == null) {
                throw null;
            }
            playerView2.showTitle(true, context.getString(stringRes), null);
        }
    }

    /**
     * The presenter selects the channel only outside state 2, but the overlay's search text is
     * updated either way.
     */
    public final void loadStation(final String searchText) {
        if (this.playerState != 2) {
            final NowPlayingPresenter presenter = this.presenter;
            if (presenter == null) {
                throw null;
            }
            presenter.selectChannel(searchText, new PlaybackResultHandler(this));
        }
        LinearPlayerOverlay p = this.playerView2;
        if (p == null) {
            throw null;
        }
        if (!(p instanceof LinearPlayerOverlay)) {
            p = null;
        }
        if (p != null) {
            p.setSearchText(searchText);
        }
    }

    /**
     * Example: with the PIN unlocked, a state of 2 becomes 0 and programs load; while locked,
     * state 2 stays and startStationPlayback does nothing.
     */
    public final void playStationIfAllowed(final String s) {
        if (this.pinUnlocked) {
            this.playerState = 0;
        }
        this.startStationPlayback(s);
    }

    /**
     * A null listing is ignored. The analytics label is "[id] title", so a null station gives
     * "[null] null".
     */
    @Override
    public void onListingChanged(final Listing listing, final Station station) {
        if (listing != null) {
            final AnalyticsContentMetadata track = new AnalyticsContentMetadata(new StringBuilder().append('[').append(station != null ? station.getStationId() : null).append("] ")
                    .append(station != null ? station.getTitle() : null).toString(), Boolean.valueOf(true), null, null, null, null, null,
                    station, 0, 124, null);
            track.setListing(listing);
            this.getSessionTracker().onListingUpdated(track);
        }
    }

    /**
     * Builds the same label as onListingChanged, but the station must not be null; the presenter's
     * current event is attached when there is one.
     */
    public final void reportStationStart(final Station station) {
        final AnalyticsContentMetadata track = new AnalyticsContentMetadata("[" + station.getStationId() + "] " + station.getTitle(), Boolean.valueOf(true), null, null, null,
                null, null, station, 0, 124, null);
        final NowPlayingPresenter presenter = this.presenter;
        if (presenter == null) {
            throw null;
        }
        final Listing currentEvent = presenter.getCurrentEvent();
        if (currentEvent != null) {
            track.setListing(currentEvent);
        }
        this.getSessionTracker().onListingUpdated(track);
    }

    /**
     * Stops and releases, then opens VodActivity for the given listing id with
     * REQUEST_PLAYBACK_READY; the station id it returns is picked up by startPlayback on the next
     * start or resume. Throws NullPointerException without a context.
     */
    @Override
    public void onMessage(final String s) {
        this.setStopped(true);
        this.releasePlayer();
        final VodActivity.Companion companion = VodActivity.Companion;
        final Context context = this.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.startActivityForResult(companion.createListingIdIntent(context, s, true, 0L, true), REQUEST_PLAYBACK_READY);
    }

    /**
     * After the base setup, the selected channel becomes the tracking criteria and the player is
     * passed to the session tracker. The stored deferred flag is then applied again through
     * deferPlayback, which acts only when getTrackSelector is non-null.
     */
    @Override
    public void onSurfaceReady(final PlayerSurfaceView playerSurfaceView) {
        super.onSurfaceReady(playerSurfaceView);
        final NowPlayingPresenter presenter = this.presenter;
        if (presenter == null) {
            throw null;
        }
        final Station station = presenter.findSelectedChannel();
        if (station != null) {
            final ListingController trackingHelper = this.trackingHelper;
            if (trackingHelper == null) {
                throw null;
            }
            trackingHelper.setCriteria(station);
        }
        this.getSessionTracker().onFailure(playerSurfaceView.getPlayer(), 1);
        this.deferPlayback(this.deferred);
    }

    /**
     * On state 4, a running session is stopped and released; when it is already stopped, only the
     * presenter's pending request is cancelled.
     */
    @Override
    public void onPlayerStateChanged(final boolean b, final int n) {
        super.onPlayerStateChanged(b, n);
        if (n == 4) {
            if (!this.isStopped()) {
                this.setStopped(true);
                this.releasePlayer();
            }
            else {
                final NowPlayingPresenter presenter = this.presenter;
                if (presenter == null) {
                    throw null;
                }
                presenter.cancelPending();
            }
        }
    }

    /**
     * Each position update releases the tracking helper and clears the playback manager. When
     * playback has ended, it also asks ThumbsPlaybackCache to clear streams and fetch defaults for
     * the current listing id, or for null without one.
     */
    @Override
    public void onPositionChanged(final long n) {
        super.onPositionChanged(n);
        final ListingController trackingHelper = this.trackingHelper;
        String listingId = null;
        if (trackingHelper == null) {
            throw null;
        }
        trackingHelper.release();
        if (isPlaybackEnded()) {
            final ThumbsPlaybackCache analyticsTracker = this.analyticsTracker;
            if (analyticsTracker == null) {
                throw null;
            }
            final NowPlayingPresenter presenter = this.presenter;
            if (presenter == null) {
                throw null;
            }
            final Listing currentEvent = presenter.getCurrentEvent();
            ThumbsPlaybackCache.clearStreamsAndFetchDefaults(analyticsTracker, null, currentEvent != null ? currentEvent.getListingId() : listingId, null, null, null, null, null, 101, null).onError(new ErrorLogAction(this)).observeOn(Markers.getSecond());
        }
        final LicenseManager playbackManager = this.getPlaybackManager();
        if (playbackManager != null) {
            playbackManager.clear();
        }
    }

    /**
     * Uses the same state rule as playStationIfAllowed, but selects the channel through
     * loadStation.
     */
    @Override
    public void playChannel(final String channelId) {
        if (this.pinUnlocked) {
            this.playerState = 0;
        }
        this.loadStation(channelId);
    }

    /**
     * Retuning first cancels the handler callbacks, the fade and the lowered volume left by
     * onSessionExpired, and makes the bottom layout opaque.
     */
    public final void tuneToStation(final Station station, final Settings settings2) {
        this.handler.removeCallbacksAndMessages(null);
        final ValueAnimator valueAnimator = this.fadeAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        final PlayerSurfaceView p = getVideoPlayer();
        if (p != null) {
            p.setVolume(1.0f);
        }
        getBinding().mBottomLayout.setAlpha(1.0f);
        final String stationId = station.getStationId();
        final NowPlayingPresenter presenter = this.presenter;
        if (presenter == null) {
            throw null;
        }
        // The pending URL holds a station id. Example: tuning again to the station already set,
        // while its player is playing, only clears the stopped flag and keeps the stream.
        if (Intrinsics.areEqual(stationId, presenter.getPendingUrl())) {
            final PlayerSurfaceView videoPlayer = getVideoPlayer();
            if (videoPlayer != null && videoPlayer.isPlaying()) {
                this.setStopped(false);
                return;
            }
        }
        final LinearPlayerOverlay playerView2 = this.playerView2;
        if (playerView2 == null) {
            throw null;
        }
        playerView2.showTitle(false, null, null);
        this.playerState = 0;
        final Video video = DashUtils.findDashRepresentation(station);
        // Without a DASH representation or streaming URL, the localized stream error text goes to
        // showErrorByKey, which stops and releases.
        if ((video != null ? video.getStreamingUrl() : null) == null) {
            LogFacade.debug("Could not find stream for station " + station.getStationId());
            final int errorRes = R.string.player_error_stream;
            final Context context = this.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.showErrorByKey(context.getString(errorRes));
            return;
        }
        final NowPlayingPresenter presenter2 = this.presenter;
        if (presenter2 == null) {
            throw null;
        }
        // Recorded before playback starts, so a repeat tune of this station while it plays takes
        // the early return above.
        presenter2.setPendingUrl(station.getStationId());
        if (this.getSessionTracker().isLoaded()) {
            this.getSessionTracker().onReset();
        }
        this.reportStationStart(station);
        // Multi-period DASH handling is turned on only when the setting is exactly true; null or
        // false leave it off.
        BasePlayerFragment.playVideo$default(this,
                new PlaybackParams(video.getContentLocator(), video.getStreamingUrl(), null, null, Intrinsics.areEqual(settings2.getFixMultiPeriodDash(), Boolean.valueOf(true))),
                new SupportedDrmConfig(true, true), true, false, false, 16, null);
    }

    /**
     * The overlay asks for the options of the listing it shows.
     */
    @Override
    public void showListingOptions(final Listing listing) {
        showMoreOptions(listing);
    }

    /**
     * Adds the dialog to the child fragment manager with the tag "more options"; commit is
     * asynchronous, so the dialog appears once the transaction runs.
     */
    @Override
    public void showMoreOptions(final Listing listing) {
        final NowPlayingPresenter presenter = this.presenter;
        if (presenter == null) {
            throw null;
        }
        final DialogFragment dialogFragment = PageFragmentFactory.createFragment(presenter.getClock(), listing, false);
        final FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.add(dialogFragment, "more options");
        beginTransaction.commit();
    }

    /**
     * Sends analytics only while not stopped. The code is "EXOPLAYER_ERROR_TYPE_" plus the
     * exception type, so type 1 gives "EXOPLAYER_ERROR_TYPE_1" and a null exception gives
     * "EXOPLAYER_ERROR_TYPE_null".
     */
    @Override
    public void onPlaybackError(final ExoPlaybackException ex) {
        super.onPlaybackError(ex);
        if (!this.isStopped()) {
            BasePlayerFragment.emitLinearErrorAnalytics$default(this, "Technical Error",
                    new StringBuilder().append("EXOPLAYER_ERROR_TYPE_")
                    .append(ex != null ? Integer.valueOf(ex.type) : null).toString(), null, 4, null);
        }
    }

    /**
     * Sends one analytics event per failure code; a null or empty list sends none, but playback is
     * still stopped and the message shown.
     */
    @Override
    public void onStreamsBlocked(final List<OespFailureResponse> list) {
        if (this.deferred) {
            forwardErrorToHost();
            return;
        }
        if (list != null) {
            for (final OespFailureResponse oespFailureResponse : list) {
                BasePlayerFragment.emitLinearErrorAnalytics$default(this, "Technical Error", oespFailureResponse.getCode(), null, 4, null);
            }
        }
        this.setStopped(true);
        this.releasePlayer();
        final Context context = this.getContext();
        if (context != null) {
            final LinearPlayerOverlay playerView2 = this.playerView2;
            if (playerView2 == null) {
                throw null;
            }
            playerView2.showTitle(true, context.getString(R.string.player_error_ckc), null);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result leaves the pending station unchanged, and a missing intent clears it.
        if (requestCode == REQUEST_PLAYBACK_READY && resultCode == Activity.RESULT_OK) {
            this.pendingStationId = intent != null ? intent.getStringExtra("extra_station_id") : null;
        }
    }

    /**
     * Takes effect only when called before onCreateView.
     */
    public final void setSavedBounds(final Rect savedBounds) {
        this.savedBounds = savedBounds;
    }

    /**
     * Live playback is never treated as replay content.
     */
    @Override
    public boolean isReplayContent() {
        return false;
    }

    public final boolean isHomePlayer() {
        return (Boolean) this.isHomePlayer$delegate.getValue();
    }

    /**
     * Static shortcut for Companion.newInstance.
     */
    public static LinearPlayerFragment newInstance(final int n) {
        return Companion.newInstance(n);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The location int is stored in the arguments under "playerLocation".
         */
        public final LinearPlayerFragment newInstance(final int n) {
            final LinearPlayerFragment playerFragment = new LinearPlayerFragment();
            final Bundle arguments = new Bundle();
            arguments.putInt("playerLocation", n);
            playerFragment.setArguments(arguments);
            return playerFragment;
        }

        /**
         * Constructor used by the static initializer with a null marker.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
