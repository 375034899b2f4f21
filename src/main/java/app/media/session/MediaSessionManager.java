package app.media.session;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import c.g.b.a.e.a.c_2;
import c.g.b.a.i_2;
import app.player.controller.BasePlayerPresenter;
import app.entitlement.PlayerPermissions;
import i.f.b.g_2;

public final class MediaSessionManager {

    public final MediaSessionCompat session;
    public final PlaybackActions actions;
    public final c_2 connector;

    static {
        new ConstructorMarker(null);
    }

    private static final class ConstructorMarker {

        public ConstructorMarker() {
        }

        public ConstructorMarker(g_2 marker) {
            this();
        }
    }

    public MediaSessionManager(Context context) {
        this.session = new MediaSessionCompat(context, "HorizonSession");
        this.actions = new PlaybackActions();
        // The connector gets this same PlaybackActions instance, and applyPlaybackOptions changes
        // it in place rather than replacing it.
        this.connector = new c_2(this.session, actions);
    }

    public final void activate() {
        this.session.a(true);
    }

    public final void applyPlaybackOptions(PlayerPermissions playerPermissions) {
        // Seekable follows canSkipBackward, so the combined flag in PlaybackActions needs both the
        // forward and the backward skip permission.
        this.actions.setPlayable(playerPermissions.getCanPause());
        this.actions.setSkippable(playerPermissions.getCanSkipForward());
        this.actions.setSeekable(playerPermissions.getCanSkipBackward());
    }

    public final void deactivate() {
        this.session.a(false);
    }

    /**
     * A released MediaSessionCompat can't be reused, so create a new manager after this.
     */
    public final void release() {
        this.session.release();
    }

    /**
     * Metadata is rebuilt from the presenter's current values on every call.
     */
    public final void setMetadata(BasePlayerPresenter basePlayerPresenter) {
        this.session.setMetadata(MediaMetadataKt.toMediaMetadata(basePlayerPresenter));
    }

    public final void setPlayer(i_2 player) {
        this.connector.a(player, null, new c_2.b_2[0]);
    }
}
