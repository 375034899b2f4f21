/*
 * Hosts a web-based player inside an aspect-ratio layout and exposes it through two control
 * interfaces. Until initialize runs, player is Player.NULL_PLAYER. initialize creates a
 * WebViewPlayer, stores the listener and loads the media, handing the player a PlayerEventRelay
 * built from this view and the player. Playback and time calls pass through checkInitialized and
 * forward to the player, and the transport methods are built from getCurrentTime, getDuration and
 * seekTo. Detaching from the window releases the web player and nulls the player, listener and
 * handler, after which checked calls throw.
 */
package com.quavarix.android.sdk.playback;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import player.webview.AspectRatioLayout;
import player.webview.Player;
import player.webview.PlayerControls;
import player.webview.PlayerEventRelay;
import player.webview.PlayerListener;
import player.webview.WebViewPlayer;
import player.webview.plugins.ConvivaAdTracker;
import player.webview.plugins.ConvivaConfig;
import app.client.AbstractClient.ClientInfo;
import app.player.controller.PlaybackController;

public class FrequencyPlayerView extends AspectRatioLayout implements PlayerControls, PlaybackController {

    /**
     * Created in the constructor with the no-argument Handler constructor, so it is bound to the
     * Looper of the thread that builds the view.
     */
    public Handler handler;
    public Player player;
    public WebViewPlayer innerPlayer;
    public PlayerListener eventListener;

    public FrequencyPlayerView(Context context) {
        this(context, null);
    }

    public FrequencyPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.handler = new Handler();
        // The placeholder lets checked calls pass before initialize, since checkInitialized
        // rejects only null, which is set on detach.
        this.player = Player.NULL_PLAYER;
        this.eventListener = null;
    }

    /**
     * These static accessors return null once the view has been detached.
     */
    public static Handler handlerOf(FrequencyPlayerView view) {
        return view.handler;
    }

    public static PlayerListener eventListenerOf(FrequencyPlayerView view) {
        return view.eventListener;
    }

    public boolean isPlaying() {
        this.checkInitialized();
        return this.player.isPlaying();
    }

    public void pause() {
        this.checkInitialized();
        this.player.pause();
    }

    public void play() {
        this.checkInitialized();
        this.player.play();
    }

    public void stop() {
        this.checkInitialized();
        this.player.stop();
    }

    public void initialize(Context context, String shortcode, String trackingEpisodeId, String playerToken, ConvivaConfig convivaConfig, ConvivaAdTracker convivaAdTracker, PlayerListener listener) {
        this.innerPlayer = new WebViewPlayer();
        this.player = this.innerPlayer;
        this.eventListener = listener;
        // Both fields are assigned before loading, so the player and listener are already in place
        // when the relay is built.
        this.initializePlayer(this.player, context, shortcode, trackingEpisodeId, playerToken, convivaConfig, convivaAdTracker);
    }

    public void setEventListener(PlayerListener listener) {
        this.eventListener = listener;
    }

    public final void initializePlayer(Player player, Context context, String shortcode, String trackingEpisodeId, String playerToken, ConvivaConfig convivaConfig, ConvivaAdTracker convivaAdTracker) {
        // The relay is given both this view and the player being loaded.
        player.load(context, shortcode, trackingEpisodeId, playerToken, convivaConfig, convivaAdTracker, new PlayerEventRelay(this, player));
    }

    @Override
    public double getCurrentTime() {
        this.checkInitialized();
        return this.player.getCurrentTime();
    }

    @Override
    public double getDuration() {
        this.checkInitialized();
        return this.player.getDuration();
    }

    @Override
    public void seekTo(double time) {
        this.checkInitialized();
        this.player.seekTo(time);
    }

    /**
     * The transport controls of the player screen work in milliseconds and in the same steps as the
     * on-demand player: back 10 seconds, forward 30 seconds.
     */
    @Override
    public long getCurrentPosition() {
        // Converts seconds to milliseconds, with the cast truncating: 12.5 s gives 12500 and
        // 12.0004 s gives 12000.
        return (long) (this.getCurrentTime() * 1000L);
    }

    @Override
    public boolean skipForward(boolean limitToWatched) {
        // The web player keeps no watched mark, so limitToWatched changes nothing here.
        this.seekTo(Math.min(this.getCurrentTime() + 30, this.getDuration()));
        // Reports success even when the jump was clamped: at 80 s of 100 s the seek lands at 100
        // s.
        return true;
    }

    @Override
    public boolean canSkipForward(boolean limitToWatched) {
        // At 75 s of 100 s, 105 exceeds 100, so this answers false even though skipForward would
        // still move to the end.
        return this.getCurrentTime() + 30 <= this.getDuration();
    }

    @Override
    public void resume() {
        this.play();
    }

    @Override
    public void rewind() {
        // At 25 s this seeks to 15 s; at 4 s the max clamps the target to 0.
        this.seekTo(Math.max(0, this.getCurrentTime() - 10));
    }

    @Override
    public void restart() {
        this.seekTo(0);
    }

    @Override
    public void syncPosition() {
        // Called before each backward seek; the position is read from the player every time, so
        // there is nothing to bring up to date.
    }

    public void setOption(String key, boolean value) {
        // Unlike the playback calls, this goes straight to player without checkInitialized.
        this.player.loadVideo(key, value);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is nulled after release, so a second detach finds null and skips the release.
        WebViewPlayer innerPlayer = this.innerPlayer;
        if (innerPlayer != null) {
            innerPlayer.release();
            this.innerPlayer = null;
        }

        // With player null, every checked call afterwards throws from checkInitialized.
        this.player = null;
        this.eventListener = null;
        this.handler = null;
    }

    public final void checkInitialized() {
        if (this.player == null) {
            // Being an Error rather than an Exception, this is not caught by a catch (Exception)
            // block.
            throw new Error("Player not initialized");
        }
    }

    public void setClientInfos(ClientInfo clientInfos) {
        // Passes the client info to the current player's tracker without checkInitialized.
        this.player.setTracker(clientInfos);
    }
}
