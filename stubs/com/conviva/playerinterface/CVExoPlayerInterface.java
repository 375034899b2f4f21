// Stands in for com.conviva.playerinterface.CVExoPlayerInterface (Conviva's ExoPlayer module, served by no registry):
// listens to an ExoPlayer and reports its state, bitrate and errors to a PlayerStateManager until cleanup().
package com.conviva.playerinterface;

import com.conviva.api.Client;
import com.conviva.api.ConvivaException;
import com.conviva.api.player.PlayerStateManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;

public class CVExoPlayerInterface implements AnalyticsListener {
    private final PlayerStateManager playerStateManager;
    private ExoPlayer player;

    public CVExoPlayerInterface(PlayerStateManager playerStateManager, ExoPlayer player) {
        this.playerStateManager = playerStateManager;
        this.player = player;
        player.addAnalyticsListener(this);
        reportState(player.getPlaybackState(), player.isPlaying());
    }

    // Stops listening; later player events are no longer reported.
    public void cleanup() {
        if (player != null) {
            player.removeAnalyticsListener(this);
            player = null;
        }
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        if (player != null) {
            reportState(state, player.isPlaying());
        }
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        if (player != null) {
            reportState(player.getPlaybackState(), isPlaying);
        }
    }

    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
        if (mediaLoadData.trackFormat != null && mediaLoadData.trackFormat.bitrate > 0) {
            try {
                playerStateManager.setBitrateKbps(mediaLoadData.trackFormat.bitrate / 1000);
            } catch (ConvivaException ignored) {
                // The manager was released while the player still ran.
            }
        }
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        try {
            playerStateManager.sendError(error.getErrorCodeName() + ": " + error.getMessage(), Client.ErrorSeverity.FATAL);
            playerStateManager.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
        } catch (ConvivaException ignored) {
            // The manager was released while the player still ran.
        }
    }

    private void reportState(int playbackState, boolean isPlaying) {
        PlayerStateManager.PlayerState state;
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                state = PlayerStateManager.PlayerState.BUFFERING;
                break;
            case Player.STATE_READY:
                state = isPlaying ? PlayerStateManager.PlayerState.PLAYING : PlayerStateManager.PlayerState.PAUSED;
                break;
            default:
                state = PlayerStateManager.PlayerState.STOPPED;
                break;
        }
        try {
            playerStateManager.setPlayerState(state);
        } catch (ConvivaException ignored) {
            // The manager was released while the player still ran.
        }
    }
}
