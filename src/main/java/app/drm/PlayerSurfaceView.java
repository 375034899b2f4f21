package app.drm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.drm.license.LicenseManager;

import c.g.b.a.A.b_2;
import c.g.b.a.H;
import c.g.b.a.K;
import c.g.b.a.d.q;
import c.g.b.a.d.u;
import c.g.b.a.j.r;
import c.g.b.a.j_2;
import c.g.b.a.k.l_2;
import c.g.b.a.l.m_2;
import c.g.b.a.n.e_2;
import c.g.b.a.p.s;
import c.g.b.a.t;

import i.f.b.g_2;
import i.f.b.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * SurfaceView that owns one player for its lifetime. attach() may run only once, and the surface
 * may arrive before or after it.
 */
public final class PlayerSurfaceView extends SurfaceView implements SurfaceHolder.Callback, LicenseManager.OffsetProvider {

    public K player;
    public Surface surface;
    public PositionListener positionListener;
    /**
     * Listeners are kept so release() can detach each one from the player.
     */
    public final List<b_2> listeners = new ArrayList<>();
    public final List<l_2> textListeners = new ArrayList<>();
    public r frameListener;
    public boolean used;

    public interface PositionListener {
        void onPositionChanged(long position);
    }

    /**
     * The listener is recorded before the player check. Without a player (before attach or after
     * release), the method ends in an exception.
     */
    public final void addTextListener(l_2 listener) {
        this.textListeners.add(listener);
        K k = this.player;
        if (k != null) {
            k.a(listener);
        } else {
            k_2.a();
            throw null;
        }
    }

    public final K getPlayer() {
        K k = this.player;
        if (k != null) {
            return k;
        }
        k_2.a();
        throw null;
    }

    public final void setFrameListener(r frameListener) {
        this.frameListener = frameListener;
        K k = this.player;
        if (k != null) {
            k.a(frameListener);
        } else {
            k_2.a();
            throw null;
        }
    }

    /**
     * Does nothing when no frame listener was set, but still needs a player when one was.
     */
    public final void applyFrameListener() {
        r rVar = this.frameListener;
        if (rVar != null) {
            K k = this.player;
            if (k != null) {
                k.a(rVar);
            } else {
                k_2.a();
                throw null;
            }
        }
    }

    /**
     * The fields are cleared first, so a second call does nothing. The final position is reported
     * before listeners are detached. After stop, the last teardown runs on a separate thread named
     * "Player Releaser".
     */
    public final void release() {
        K player2 = this.player;
        if (player2 != null) {
            this.player = null;
            this.frameListener = null;
            PositionListener player3 = this.positionListener;
            if (player3 != null) {
                player3.onPositionChanged(player2.r());
            }
            this.positionListener = null;
            for (b_2 listener : this.listeners) {
                player2.b(listener);
            }
            this.listeners.clear();
            for (l_2 listener : this.textListeners) {
                player2.b(listener);
            }
            this.textListeners.clear();
            player2.b((s) null);
            player2.c(false);
            player2.stop();
            setVisibility(GONE);
            new Thread(new PlayerStopAndRemoveTask(player2, this), "Player Releaser").start();
        }
    }

    /**
     * True only when g() holds and the position equals the duration exactly. Needs a player.
     */
    public final boolean isEnded() {
        K player2 = this.player;
        if (player2 == null) {
            k_2.a();
            throw null;
        }
        if (player2.g()) {
            K player3 = this.player;
            if (player3 != null) {
                long position = player3.r();
                K player4 = this.player;
                if (player4 == null) {
                    k_2.a();
                    throw null;
                } else if (position == player4.getDuration()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                k_2.a();
                throw null;
            }
        }
        return false;
    }

    /**
     * Unlike most methods here, this returns false instead of throwing when there is no player.
     */
    public final boolean isPlaying() {
        K player2 = this.player;
        if (player2 != null && player2.g()) {
            K player3 = this.player;
            if (player3 != null && player3.a() == 3) {
                return true;
            }
            K player4 = this.player;
            if (player4 != null && player4.a() == 2) {
                return true;
            }
        }
        return false;
    }

    public final void pause() {
        K player2 = this.player;
        if (player2 != null) {
            player2.c(false);
        } else {
            k_2.a();
            throw null;
        }
    }

    public final void play() {
        K player2 = this.player;
        if (player2 != null) {
            player2.c(true);
        } else {
            k_2.a();
            throw null;
        }
    }

    public final void addAudioListener(b_2 listener) {
        this.listeners.add(listener);
        K k = this.player;
        if (k != null) {
            k.a(listener);
        } else {
            k_2.a();
            throw null;
        }
    }

    public final void setVideoDebugListener(s listener) {
        K k = this.player;
        if (k != null) {
            k.b(listener);
        } else {
            k_2.a();
            throw null;
        }
    }

    /**
     * Without a player, the volume reads as 1.0 and setVolume is silently ignored.
     */
    public final float getVolume() {
        K k = this.player;
        return k != null ? k.v() : 1.0f;
    }

    public final void setVolume(float value) {
        K k = this.player;
        if (k != null) {
            k.a(value);
        }
    }

    /**
     * A second call throws IllegalStateException, even after release(). A null load controller is
     * replaced by a new c.g.b.a.e_2.
     */
    public final void attach(H renderersFactory, q<u> drmSessionManager, m_2 trackSelector, PositionListener positionListener, e_2 bandwidthMeter, t defaultLoadController) {
        if (!this.used) {
            this.used = true;
            this.positionListener = positionListener;
            if (defaultLoadController == null) {
                defaultLoadController = new c.g.b.a.e_2();
            }
            K player2 = j_2.a(getContext(), renderersFactory, trackSelector, defaultLoadController, drmSessionManager, bandwidthMeter);
            c.g.b.a.b.i_2.a_2 builder = new c.g.b.a.b.i_2.a_2();
            builder.a(1);
            player2.a(builder.a());
            this.player = player2;
            // If the surface already exists, it is bound now, because surfaceCreated has already
            // run.
            Surface surfaceOpt = this.surface;
            if (surfaceOpt != null) {
                K k = this.player;
                if (k != null) {
                    k.a(surfaceOpt);
                } else {
                    k_2.a();
                    throw null;
                }
            }
        } else {
            throw new IllegalStateException("Player view can only be used once");
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        this.surface = holder.getSurface();
        K k = this.player;
        if (k != null) {
            k.a(this.surface);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Destroying the surface releases the player for good, because used stays true and attach()
     * cannot run again.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surface = null;
        release();
    }

    /**
     * Null when no player is attached.
     */
    @Override
    public Long getOffset() {
        K player2 = this.player;
        if (player2 != null) {
            return Long.valueOf(player2.r());
        }
        return null;
    }

    /**
     * Bit 2 of mask drops attrs and bit 4 zeroes defStyleAttr. For example, mask 6 applies both
     * defaults.
     */
    public PlayerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int mask, g_2 marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Bit 32 of mask drops loadControl, which attach() then replaces with its default.
     */
    public static void attach$default(PlayerSurfaceView playerSurfaceView, H renderersFactory, q drmSessionManager, m_2 trackSelector, PositionListener positionListener, e_2 bandwidthMeter, t loadControl, int mask, Object marker) {
        if ((mask & 32) != 0) {
            loadControl = null;
        }
        playerSurfaceView.attach(renderersFactory, drmSessionManager, trackSelector, positionListener, bandwidthMeter, loadControl);
    }

    public PlayerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }
}
