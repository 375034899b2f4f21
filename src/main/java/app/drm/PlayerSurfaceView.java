/*
 * Hosts a single SimpleExoPlayer on a SurfaceView for the view's whole life. attach() builds the
 * player once, and the video surface is bound by attach() or surfaceCreated(), whichever runs
 * second; setFrameListener() then loads and prepares the media source. Listeners added through the
 * view are recorded so release() can detach them, report the last position, stop the player and
 * pass it to a background thread. surfaceDestroyed() calls release(), after which the player field
 * stays null, and getOffset() serves other threads by running the position query on the player's
 * application looper.
 */
package app.drm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.drm.license.LicenseManager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.LoadControl;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class PlayerSurfaceView extends SurfaceView implements SurfaceHolder.Callback, LicenseManager.OffsetProvider {

    /**
     * Null before attach() and again after release(). Methods that need it throw
     * NullPointerException while it is null, whereas getVolume, setVolume, isPlaying, getOffset
     * and release fall back to a default or do nothing.
     */
    public SimpleExoPlayer player;
    /**
     * Kept from surfaceCreated() so that an attach() coming later can bind it.
     */
    public Surface surface;
    public PositionListener positionListener;
    /**
     * Both lists mirror what was added to the player, so release() can remove exactly those
     * listeners.
     */
    public final List<Player.Listener> listeners = new ArrayList<>();
    public final List<Player.Listener> textListeners = new ArrayList<>();
    public AnalyticsListener videoDebugListener;
    /**
     * The media source last set, reloaded by applyFrameListener() and cleared by release().
     */
    public MediaSource frameListener;
    /**
     * Set by the first attach() and never reset, so a view hosts at most one player.
     */
    public boolean used;

    public interface PositionListener {
        void onPositionChanged(long position);
    }

    /**
     * The listener is recorded before the player is checked, so a call without a player leaves it
     * in textListeners and then throws.
     */
    public final void addTextListener(Player.Listener listener) {
        this.textListeners.add(listener);
        SimpleExoPlayer k = this.player;
        if (k != null) {
            k.addListener(listener);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final SimpleExoPlayer getPlayer() {
        SimpleExoPlayer k = this.player;
        if (k != null) {
            return k;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void setFrameListener(MediaSource frameListener) {
        this.frameListener = frameListener;
        SimpleExoPlayer k = this.player;
        if (k != null) {
            // A seek made before the source (a resume point) is where it starts; prepare(source)
            // would reset it to the default position.
            long pending = k.getCurrentPosition();
            // E.g. a seek to 30000 ms before this call gives pending 30000 and playback starts
            // there; with 0 the source's default start position applies.
            if (pending > 0) {
                k.setMediaSource(frameListener, pending);
            } else {
                k.setMediaSource(frameListener);
            }
            k.prepare();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * resetPosition false keeps the player's current position; with no stored source this does
     * nothing, even without a player.
     */
    public final void applyFrameListener() {
        MediaSource rVar = this.frameListener;
        if (rVar != null) {
            SimpleExoPlayer k = this.player;
            if (k != null) {
                k.setMediaSource(rVar, false);
                k.prepare();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * A second call finds player null and does nothing.
     */
    public final void release() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            // The fields are cleared first, so any call made after this point sees no player.
            this.player = null;
            this.frameListener = null;
            PositionListener positionListener = this.positionListener;
            if (positionListener != null) {
                // The position is taken before the listeners are removed and the player is
                // stopped.
                positionListener.onPositionChanged(player.getCurrentPosition());
            }
            this.positionListener = null;
            for (Player.Listener listener : this.listeners) {
                player.removeListener(listener);
            }
            this.listeners.clear();
            for (Player.Listener listener : this.textListeners) {
                player.removeListener(listener);
            }
            this.textListeners.clear();
            if (this.videoDebugListener != null) {
                player.removeAnalyticsListener(this.videoDebugListener);
                this.videoDebugListener = null;
            }
            player.setPlayWhenReady(false);
            player.stop();
            setVisibility(GONE);
            // The rest of the teardown runs on a new thread named "Player Releaser" in
            // PlayerStopAndRemoveTask, which receives the player and this view.
            new Thread(new PlayerStopAndRemoveTask(player, this), "Player Releaser").start();
        }
    }

    /**
     * True only when getPlayWhenReady() holds and the position equals the duration exactly. Needs a player.
     */
    public final boolean isEnded() {
        SimpleExoPlayer player = this.player;
        if (player == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (player.getPlayWhenReady()) {
            SimpleExoPlayer player3 = this.player;
            if (player3 != null) {
                long position = player3.getCurrentPosition();
                SimpleExoPlayer player4 = this.player;
                if (player4 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (position == player4.getDuration()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        return false;
    }

    /**
     * READY and BUFFERING both count, so a stall while playWhenReady holds still reads as playing;
     * without a player the result is false.
     */
    public final boolean isPlaying() {
        SimpleExoPlayer player = this.player;
        if (player != null && player.getPlayWhenReady()) {
            SimpleExoPlayer player3 = this.player;
            if (player3 != null && player3.getPlaybackState() == Player.STATE_READY) {
                return true;
            }
            SimpleExoPlayer player4 = this.player;
            if (player4 != null && player4.getPlaybackState() == Player.STATE_BUFFERING) {
                return true;
            }
        }
        return false;
    }

    public final void pause() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            player.setPlayWhenReady(false);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void play() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            player.setPlayWhenReady(true);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void addAudioListener(Player.Listener listener) {
        this.listeners.add(listener);
        SimpleExoPlayer k = this.player;
        if (k != null) {
            k.addListener(listener);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Only one analytics listener is kept through this method: a new one detaches and replaces the
     * previous one.
     */
    public final void setVideoDebugListener(AnalyticsListener listener) {
        SimpleExoPlayer k = this.player;
        if (k != null) {
            if (this.videoDebugListener != null) {
                k.removeAnalyticsListener(this.videoDebugListener);
            }
            this.videoDebugListener = listener;
            k.addAnalyticsListener(listener);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final float getVolume() {
        SimpleExoPlayer k = this.player;
        return k != null ? k.getVolume() : 1.0f;
    }

    /**
     * Without a player the value is dropped, not stored for a later player.
     */
    public final void setVolume(float value) {
        SimpleExoPlayer k = this.player;
        if (k != null) {
            k.setVolume(value);
        }
    }

    /**
     * A second call throws IllegalStateException, even after release(). A null load controller is
     * replaced by a new com.google.android.exoplayer2.DefaultLoadControl.
     */
    public final void attach(RenderersFactory renderersFactory, DrmSessionManager drmSessionManager, TrackSelector trackSelector, PositionListener positionListener, com.google.android.exoplayer2.upstream.BandwidthMeter bandwidthMeter, LoadControl defaultLoadController) {
        if (!this.used) {
            // used is set before the player is built, so even a failed build blocks any later
            // attach().
            this.used = true;
            this.positionListener = positionListener;
            if (defaultLoadController == null) {
                defaultLoadController = new com.google.android.exoplayer2.DefaultLoadControl();
            }
            // The DRM manager reaches the player through the sources its media source factory builds.
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(getContext(), renderersFactory, trackSelector, new DefaultMediaSourceFactory(getContext()).setDrmSessionManagerProvider(mediaItem -> drmSessionManager), defaultLoadController, bandwidthMeter, new DefaultAnalyticsCollector(Clock.DEFAULT)).build();
            com.google.android.exoplayer2.audio.AudioAttributes.Builder builder = new com.google.android.exoplayer2.audio.AudioAttributes.Builder();
            // handleAudioFocus is false, so the player does not manage audio focus itself.
            builder.setUsage(1);
            player.setAudioAttributes(builder.build(), false);
            this.player = player;
            // Covers the order where surfaceCreated() ran before attach(); in the other order
            // surfaceCreated() binds the surface itself.
            Surface surfaceOpt = this.surface;
            if (surfaceOpt != null) {
                SimpleExoPlayer k = this.player;
                if (k != null) {
                    k.setVideoSurface(surfaceOpt);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            throw new IllegalStateException("Player view can only be used once");
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        this.surface = holder.getSurface();
        SimpleExoPlayer k = this.player;
        if (k != null) {
            k.setVideoSurface(this.surface);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Because attach() refuses a second call, losing the surface ends playback in this view for
     * good.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surface = null;
        release();
    }

    /**
     * Null when no player is attached, or when the player's thread does not answer within a second.
     */
    @Override
    public Long getOffset() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            // The player answers on its own thread only; the licence refresh asks from the DRM thread.
            FutureTask<Long> position = new FutureTask<>(player::getCurrentPosition);
            // On the player's own looper the task runs inline, since posting it there and then
            // blocking in get() would stall that looper until the timeout.
            if (Looper.myLooper() == player.getApplicationLooper()) {
                position.run();
            } else {
                new Handler(player.getApplicationLooper()).post(position);
            }
            try {
                // A timeout, an interrupt or an exception thrown by getCurrentPosition all give
                // null.
                return position.get(1, TimeUnit.SECONDS);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Mask bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0 before the
     * three-argument constructor runs.
     */
    public PlayerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Mask bit 32 drops the given load control, so attach() creates a new DefaultLoadControl;
     * every other argument passes through as given.
     */
    public static void attach$default(PlayerSurfaceView playerSurfaceView, RenderersFactory renderersFactory, DrmSessionManager drmSessionManager, TrackSelector trackSelector, PositionListener positionListener, com.google.android.exoplayer2.upstream.BandwidthMeter bandwidthMeter, LoadControl loadControl, int mask, Object marker) {
        if ((mask & 32) != 0) {
            loadControl = null;
        }
        playerSurfaceView.attach(renderersFactory, drmSessionManager, trackSelector, positionListener, bandwidthMeter, loadControl);
    }

    /**
     * Registering as the holder's callback is what makes surfaceCreated() and surfaceDestroyed()
     * run.
     */
    public PlayerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }
}
