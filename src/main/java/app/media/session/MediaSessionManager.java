package app.media.session;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import app.player.controller.BasePlayerPresenter;
import app.entitlement.PlayerPermissions;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MediaSessionManager {

    public final MediaSessionCompat session;
    public final PlaybackActions actions;
    public final MediaSessionConnector connector;
    private ExoPlayer player;
    private androidx.databinding.Observable titleObservable;

    static {
        new ConstructorMarker(null);
    }

    private static final class ConstructorMarker {

        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MediaSessionManager(Context context) {
        this.session = new MediaSessionCompat(context, "HorizonSession");
        this.actions = new PlaybackActions();
        // applyPlaybackOptions changes this same PlaybackActions instance in place and hands its
        // mask to the connector, as setPlayer and each timeline change do.
        this.connector = new MediaSessionConnector(this.session);
    }

    public final void activate() {
        this.session.setActive(true);
    }

    public final void applyPlaybackOptions(PlayerPermissions playerPermissions) {
        // Seekable follows canSkipBackward, so the combined flag in PlaybackActions needs both the
        // forward and the backward skip permission.
        this.actions.setPlayable(playerPermissions.getCanPause());
        this.actions.setSkippable(playerPermissions.getCanSkipForward());
        this.actions.setSeekable(playerPermissions.getCanSkipBackward());
        this.connector.setEnabledPlaybackActions(this.actions.getSupportedPlaybackActions(this.player));
    }

    public final void deactivate() {
        this.session.setActive(false);
    }

    /**
     * A released MediaSessionCompat can't be reused, so create a new manager after this.
     */
    public final void release() {
        if (this.player != null) {
            this.player.removeListener(this.timelineListener);
        }
        if (this.titleObservable != null) {
            this.titleObservable.removeOnPropertyChangedCallback(this.titleCallback);
            this.titleObservable = null;
        }
        this.session.release();
    }

    /**
     * Metadata is rebuilt from the presenter's current values on every call; the connector, which
     * republishes the metadata on each player event, takes it from the presenter too.
     */
    public final void setMetadata(BasePlayerPresenter basePlayerPresenter) {
        this.connector.setMediaMetadataProvider(player -> MediaMetadataKt.toMediaMetadata(basePlayerPresenter));
        // The title comes with the item's group, after the stream may have started.
        if (this.titleObservable != null) {
            this.titleObservable.removeOnPropertyChangedCallback(this.titleCallback);
        }
        this.titleObservable = basePlayerPresenter.getTitle();
        this.titleObservable.addOnPropertyChangedCallback(this.titleCallback);
    }

    private final androidx.databinding.Observable.OnPropertyChangedCallback titleCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            connector.invalidateMediaSessionMetadata();
        }
    };

    public final void setPlayer(ExoPlayer player) {
        if (this.player != null) {
            this.player.removeListener(this.timelineListener);
        }
        this.player = player;
        this.connector.setPlayer(player);
        // This connector asks no controller for the actions, and the mask depends on the player's
        // timeline: it is handed over again whenever the timeline changes.
        if (player != null) {
            player.addListener(this.timelineListener);
        }
        this.connector.setEnabledPlaybackActions(this.actions.getSupportedPlaybackActions(player));
    }

    private final Player.Listener timelineListener = new Player.Listener() {
        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            connector.setEnabledPlaybackActions(actions.getSupportedPlaybackActions(player));
        }
    };
}
